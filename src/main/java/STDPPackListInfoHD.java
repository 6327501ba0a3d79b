/**
 * Header holding only the list count, stored as an int.
 */
class STDPPackListInfoHD  {
	int cListCnt;	
}
