/**
 * Groups an int state, a position, two int deltas and a health value with three CSWLAni objects.
 * All three CSWLAni objects are created with each instance.
 */
class STMonster
{         
	int				nState; 
	CSWLPoint			ptCur = new CSWLPoint();
	int				nDeltaX;                 
	int				nDeltaY;                 
	int				nHealth;

	CSWLAni				pAniMonNormal = new CSWLAni();
	CSWLAni				pAniMonHit =new CSWLAni();
	CSWLAni				pAniCharic = new CSWLAni();
};
