/**
 * Holds an STDPRndHD reference together with an index.
 */
class Slot {

	STDPRndHD target;
	int index;
}
