/**
 * Pack file header: watermark, version, pack ID, image set count and level count.
 */
class STDPPackHD {
	int dwWaterMark;		//	워터마크		
	int dwPackVersion;		//	팩 버전			
	int wPackID;			//	팩 아이디(번호)		
	int cImgSetCnt;		//	전체 이미지 세트 개수	
	int cLvlCnt;			//	레벨 개수		
	String szPackName = "";			//	팩 이름			
}
