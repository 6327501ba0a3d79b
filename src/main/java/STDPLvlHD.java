/**
 * Level header with a time limit, a 10-by-7 rank-time table and four-slot cash arrays.
 */
class STDPLvlHD {
	int wLimitTime;
	int wRankTime[][] = new int[10][7];
	int wCreateCashPeriod;
	int wCashLifeTime[] = new int[ 4 ];
	int cRndCnt;
	int cCreateCashRate[] = new int[ 4 ];
	int cOpenNextRank;
}
