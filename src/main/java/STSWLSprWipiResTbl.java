/**
 * Holds an int count and an int id array that starts with one element.
 */
class STSWLSprWipiResTbl
{
	int	dwListCnt;	
	int[]	pdwSprID = new int[1];
	
};
