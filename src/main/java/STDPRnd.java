/**
 * Random-data record: a header that stays null until assigned, and a one-byte data array.
 */
class STDPRnd {
	STDPRndHD stHD;
	byte pData[] = new byte[1];
}
