/**
 * Carries the x and y coordinates and the key code of a touch event.
 */
class STSWLEventTouch
{
	int				x;
	int				y;
	int				key;
};
