/**
 * Holds option defaults: volume starts at 1, vibration at false and pointer speed at 9.
 */
class STOption
{
	int		cVolume = 1;
	boolean			bVibration;
	int		cPointerSpeed = 9;
};
