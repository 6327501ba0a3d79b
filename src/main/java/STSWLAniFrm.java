/**
 * Holds per-frame ints: an elapse value, two datum coordinates, an image count and an option
 * count.
 */
class STSWLAniFrm
{
	int		  wElapse;
	int	  sDatumX;
	int	  sDatumY;
	int	  cImgCnt;
	int	  cFrmOptCnt;
								   
};
