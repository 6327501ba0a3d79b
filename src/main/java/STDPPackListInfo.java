/**
 * A header that stays null until assigned, and a one-slot array whose slot also starts null.
 */
class STDPPackListInfo  {
	STDPPackListInfoHD stHD;
	STOnePackListInfo pData[] = new STOnePackListInfo[1];
}
