/**
 * Holds four int timing, count and health settings, all defaulting to 0.
 */
class STObstacleCat
{
	int wFirstGenElapse;
	int		wRegenElapse;
	int		cGenCnt;
	int		cHealth;
};
