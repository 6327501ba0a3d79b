/**
 * Holds a point that is created with each instance, plus four int fields.
 */
class STFootprint
{
	CSWLPoint			ptPos = new CSWLPoint();
	int				dwHealth ;
	int				nDirection;
	int				nTotalDragDist;
	int				eDragDirection;
};
