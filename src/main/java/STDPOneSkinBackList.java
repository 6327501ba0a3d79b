/**
 * Skin background entry. Name and description are fixed char buffers of 40 and 256.
 */
class STDPOneSkinBackList {
	int wBuyCash;			//	미국 캐시
	int wBuyMoney;		//	한국 원
	int wImgID;
	int cBuyType;				//	구매 방식 ID
	char szName[] = new char[40];						//	이름
	char szDesc[] = new char[256];						//	설명
}
