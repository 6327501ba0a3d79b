/**
 * Holds a point and a CSWLAni created per instance, plus int type and frame count fields.
 */
class STReward
{
	CSWLPoint			ptPos = new CSWLPoint();
	int				nType;
	int				nFrameCnt;
	CSWLAni				pAniClosedGiftBox = new CSWLAni(); 
};
