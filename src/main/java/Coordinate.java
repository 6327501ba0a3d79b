class Coordinate {
	
	/**
	 * Three plain offset fields; nothing here fixes their units.
	 */
	int offsetX;  
	int offsetY;
	int offsetZ;
}
