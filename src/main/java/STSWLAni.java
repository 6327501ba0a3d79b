/**
 * Holds four int fields: a width, a height, a frame count and an option count.
 */
class STSWLAni
{
	int				cWidth;
	int				cHeight;
	int				cFrmCnt;
	int				cAniOptCnt;
	
};
