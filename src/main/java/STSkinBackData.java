/**
 * Holds skin source data: four strings that start null, three price or type ints and three color
 * channels.
 */
class STSkinBackData
{
	String	strName;
	String	strDesc;
	String	strOpenDesc;
	String	strImgFile;
	int		cBuyType;
	int		wBuyCash;
	int		wBuyMoney;
	int		clrRed, clrGreen, clrBlue;
};
