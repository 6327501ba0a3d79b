/**
 * A header plus 28 entries, all allocated up front by the constructor.
 */
class STDPImgSet {
	STDPImgSetHD stHD = new STDPImgSetHD();
	STDPImgSetData pData[] = new STDPImgSetData[28];
	
	STDPImgSet(){
		for(int i=0;i <  28;i++){
			pData[i] = new STDPImgSetData();
		}
	}
}
