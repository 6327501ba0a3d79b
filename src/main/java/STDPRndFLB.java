/**
 * Seed ranges for add and multiply, plus formula counts per kind.
 */
class STDPRndFLB {
	int cAddSeedMin;						//	Add Seed Min
	int cAddSeedMax;						//	Add Seed Max
	int cMulSeedMin;						//	Multiple Seed Min
	int cMulSeedMax;						//	Multiple Seed Max
	int cTotFormulaCnt;
	int cAddFormulaCnt;
	int cSubFormulaCnt;
	int cMulFormulaCnt;
}
