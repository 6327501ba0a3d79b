/**
 * Level record: a header that stays null until assigned, and a one-byte data array.
 */
class STDPLvl {
	STDPLvlHD stHD;		
	byte pData[] = new byte[1];
}
