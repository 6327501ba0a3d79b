/**
 * Holds a pack record: an id, purchase day fields, counts and flags as ints, and a date string
 * that starts empty.
 */
class STOnePackListInfo
{
	int		wPackID;
	int	wBuyYear;
	int	wBuyYearDay;
	int	wFindObjCnt;
	int	wObjCnt;
	int		cPackDataExist;
	int		cThumbnailExist;
	int		cBuyFlag;
	String			szBuyDate = "";
};
