/**
 * Holds two byte fields, an int count and an int array. The array starts null.
 */
class STFindObjList
{
	byte				cLevel;
	byte				cRound;
	int	nObjCnt;
	int[]				pFindObj;
			
};
