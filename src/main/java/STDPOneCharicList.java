/**
 * Character list entry carrying the same price and type fields as STCharic.
 */
class STDPOneCharicList {
	int wBuyCash;			//	미국 캐시
	int wBuyMoney;		//	한국 원
	String szAniCharic;
	int cBuyType;				//	구매 방식 ID
	int cShowType;				//	File ID
	String szName;						//	이름
	String szDesc;						//	설명
	String szDescAfter;						//	설명
}
