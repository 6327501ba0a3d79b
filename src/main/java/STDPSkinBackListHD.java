/**
 * Skin background list header: an int watermark, with the list count held in a byte.
 */
class STDPSkinBackListHD 
{
	int dwWaterMark;
	byte cListCnt;
}
