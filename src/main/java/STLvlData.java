/**
 * Pairs an STDPLvlHD header with one STRndData reference. Both start null.
 */
class STLvlData
{
	STDPLvlHD			stHD;
	STRndData			pRnd;
};
