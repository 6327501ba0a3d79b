/**
 * Character entry with its prices, purchase type, text, animation file and owned flag.
 */
class STCharic {
	int wBuyCash;			//	미국 캐시
	int wBuyMoney;		//	한국 원
	int cBuyType;				//	구매 방식 ID
	int cShowType;				//	File ID
	boolean bGet;					//	캐릭 획득 여부
	String szName = "";						//	이름
	String szDesc = "";						//	설명
	String szDescAfter = "";
	String szAniFile = "";						//	파일명
}
