/**
 * Pack list header holding the watermark, the list version and the pack count.
 */
class STDPPackListHD {
	int dwWaterMark;
	int dwPackListVer;
	int wPackCnt;
}
