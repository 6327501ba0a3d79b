/**
 * Pairs a CSWLPoint position with an int frame count. The point starts null.
 */
class STFindObj
{
	CSWLPoint			ptPos;   
	int						nFrameCnt;   
};
