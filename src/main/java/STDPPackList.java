/**
 * A pack list header plus three pack entries, allocated up front by the constructor.
 */
class STDPPackList {
	STDPPackListHD stHD = new STDPPackListHD();
	STDPOnePackList pData[] = new STDPOnePackList[3];
	
	STDPPackList(){
		for(int i=0;i < 3;i++){
			pData[i] = new STDPOnePackList();
		}
	}
}
