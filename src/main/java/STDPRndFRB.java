/**
 * Integer fields for a seed range and for create, move and rotation counts.
 */
class STDPRndFRB 
{
	int cCreateSeedMin;
	int cCreateSeedMax;
	int cTotCreateCnt;
	int cHoriMoveCnt;
	int cVertMoveCnt;
	int cRotationCnt;
}
