/**
 * Pairs an STSWLSprHD header with an int pixel array and a byte alpha array. All three start null.
 */
class STSWLSpr
{
	STSWLSprHD			stHD;
	int[]		pImg;
	byte[]		pAlpha;
	

};
