/**
 * Holds five int settings: two elapse values, an acceleration, a begin state and a health value.
 */
class STObstacleCurtain
{
	int wFirstDownElapse;
	int	    wNextDownElapse;
	int	wAcceleration;
	int		cBeginState;
	int		cHealth; 
};
