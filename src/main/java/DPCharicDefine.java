/**
 * Holds a static table of four character entries, each built by a factory that copies its eight
 * arguments into a new STDPOneCharicList.
 */
class DPCharicDefine {
	static STDPOneCharicList g_pCharicDataInit(int wBuyCash,
			int wBuyMoney,
			String szAniCharic,
			int cBuyType,
			int cShowType,
			String szName,
			String szDesc,
			String szDescAfter){
		STDPOneCharicList charicList=new STDPOneCharicList();
		charicList.wBuyCash=wBuyCash;
		charicList.wBuyMoney=wBuyMoney;
		charicList.szAniCharic=szAniCharic;
		charicList.cBuyType=cBuyType;
		charicList.cShowType=cShowType;
		charicList.szName=szName;
		charicList.szDesc=szDesc;
		charicList.szDescAfter=szDescAfter;
		return charicList;
	}
	/**
	 * Entry 1 has zero cash and money prices and buy type 8, unlike the others with type 6;
	 * cShowType is 0 in all.
	 */
	static STDPOneCharicList []g_pCharicData = {
			// --0
			g_pCharicDataInit
			(500,
			 500,
			"ani_room_dummy_charic.txt",
			6,
			0,
			"龙泡泡",
			"他的长剑可以瞬间斩断讨厌的木桩.",
			"要购买么？"),
			// --1
			g_pCharicDataInit
			(0,
			 0,
			"ani_room_charic_clean.txt",
			8,
			0,
			"美泡泡",
			"清理猫爪印.达到条件就能使用他!",
			"要购买么？"),
			// --2
			g_pCharicDataInit
			(600,
			600,
			"ani_room_ice_charic.txt",
			6,
			0,
			"红泡泡",
			"聚于热情的魔棒可以让冰块瞬间融化.",
			"要购买么？"),
			// --3
			g_pCharicDataInit
			(700,
			 700,
			"ani_room_monster_charic.txt",
			6,
			0,
			"锤泡泡",
			"天生神力,有了他就不怕疯狂兔子了.",
			"要购买么？")
	};
}
