/**
 * Holds one skin entry. Every field starts at zero, false or an empty string.
 */
class STSkinBack
{
	int		wBuyCash = 0;
	int		wBuyMoney = 0;
	int		cBuyType = 0;
	boolean			bGet = false;
	int		clrBack = 0;
	String			szName = "";
	String			szDesc = "";
	String			szDescAfter = "";
	String			szImgFile = "";
};
