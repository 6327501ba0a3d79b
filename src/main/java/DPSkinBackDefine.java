/**
 * Defines a fixed table of five background skins, each built by SkinBackDataInit, which copies its
 * ten arguments into a new STSkinBackData with no checks. Entry 0 is free at zero cost; entries 1
 * to 4 set both the cash and the money flag and cost 500 in each.
 */
class DPSkinBackDefine
{
	/**
	 * Equals the entry count of g_pSkinBackData, but nothing in the code ties the two, so both are
	 * kept in step by hand.
	 */
	static final int NUM_SKIN_BACK_DATA			= 5;
	
	static STSkinBackData	SkinBackDataInit(String strName, String strDesc, String strOpenDesc, String strImgFile, int cBuyType,
											   int wBuyCash, int wBuyMoney, int clrRed, int clrGreen, int clrBlue)
	{
		STSkinBackData ret	= new STSkinBackData();
		
		ret.strName			= strName;
		ret.strDesc			= strDesc;
		ret.strOpenDesc		= strOpenDesc;
		ret.strImgFile		= strImgFile;
		ret.cBuyType		= cBuyType;
		ret.wBuyCash		= wBuyCash;
		ret.wBuyMoney		= wBuyMoney;
		ret.clrRed			= clrRed;
		ret.clrGreen		= clrGreen;
		ret.clrBlue			= clrBlue;
		
		return ret;
	}
		
	/**
	 * Filled once when the class is initialised; the array index is the skin number in each
	 * comment, name and open text are empty strings, and the last three values are red, green and
	 * blue parts within 0 to 255.
	 */
	static STSkinBackData	g_pSkinBackData[] = {		
		//0
		SkinBackDataInit("", "充满着艺术气息的喷泉.黄金般的花园.华丽的布景.", "", "Skin_img_1.png", GameDefine.DP_SKIN_BACK_BUY_FREE, 0, 0, 165, 190, 25),		
		//1
		SkinBackDataInit("", "布满鲜花的墙壁.充满着春天的气息.温馨的布景.", "", "Skin_img_2.png", GameDefine.DP_SKIN_BACK_BUY_CASH|GameDefine.DP_SKIN_BACK_BUY_MONEY, 500, 500, 0, 76, 143),		
		//2
		SkinBackDataInit("", "来到泡泡村的疯狂兔子.现在终于安静下来了.", "", "Skin_img_3.png", GameDefine.DP_SKIN_BACK_BUY_CASH|GameDefine.DP_SKIN_BACK_BUY_MONEY, 500, 500, 114, 167, 0),
		//3
		SkinBackDataInit("", "糊涂的小企鹅,由冰块盖起的墙壁和房子.明亮的布景.", "", "Skin_img_4.png", GameDefine.DP_SKIN_BACK_BUY_CASH|GameDefine.DP_SKIN_BACK_BUY_MONEY, 500, 500, 160, 213, 95),		
		//4
		SkinBackDataInit("", "金色的麦田,可爱的稻草人,成群的飞鸟.童真的布景.", "", "Skin_img_5.png", GameDefine.DP_SKIN_BACK_BUY_CASH|GameDefine.DP_SKIN_BACK_BUY_MONEY, 500, 500, 218, 157, 110),
	};	
}
