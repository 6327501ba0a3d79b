/**
 * Holds an option byte, a byte count and a one-element array of STImgOptChngClrOne.
 */
class STImgOptChngClr
{
	byte				cOpt;
	byte				cClrCnt;
	STImgOptChngClrOne[]			pClrOne = new STImgOptChngClrOne[1];
};
