/**
 * Holds an image file name that starts empty, two draw offsets and an option count, all
 * initialized to zero.
 */
class STSWLAniImg
{
	String	szImgFileName	= "";
	int	sDrawX	= 0;
	int	sDrawY	= 0;
	int		cImgOptCnt	= 0;	        
};
