/**
 * One pack's list entry: charge IDs and prices for unlimited, 30-day and change purchases, plus
 * object and level counts.
 */
class STDPOnePackList {
	int dwPackSize;				//	팩 크기
	int dwChargeIDUnlimited;	//	무제한 팩 충전 아이디
	int dwChargeIDOneday;		//	30일 팩 충전 아이디
	int dwChargeIDChange;		//	교체용 팩 충전 아이디
	int dwInsertVer;			//	팩 리스트 버전
	int wUnlimitedBuyCash;		//	무제한 사용 가격 [US CASH]
	int wUnlimitedBuyMoney;	//	무제한 사용 가격 [한국 원]
	int wOnedayBuyCash;		//	30일 사용 가격 [US CASH]
	int wOnedayBuyMoney;		//	30일 사용 가격 [한국 원]
	int wPackID;					//	팩 ID
	int wObjCnt;				//	배경표현 이미지 개수 
	int cLvlCnt;					//	레벨 개수
	int cHotFlag;					//	Hot Flag
	String szPackName = "";					//	팩 이름
	String szThumbName = "";				//	팩 이미지
	String szPackFile = "";					//	팩 이름
	String szResFile = "";					//	리소스 이름
}
