/**
 * Wraps a single int elapse value that defaults to 0.
 */
class STObstacleMoment
{
	int	dwGenElapse;
};
