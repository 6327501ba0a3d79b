/**
 * Holds two int elapse values and an int acceleration, with no behavior.
 */
class STObstacleDark
{
	int wFirstDownElapse;
	int	wNextDownElapse;
	int	wAcceleration;
};
