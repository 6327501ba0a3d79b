/**
 * Holds five int settings matching the STObstacleIce and STObstacleDummy layout.
 */
class STObstacleMonster
{
	int	wFirstGenElapse;
	int		wRegenElapse;
	int		cBeginState;
	int		cGenCnt;
	int		cHealth;
};
