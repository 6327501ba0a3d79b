/**
 * Holds an option byte and three char values; char is unsigned 16-bit in Java.
 */
class STImgOptCalClr
{
	byte				cOpt;     
	char				cCalRed;  
	char				cCalGreen;
	char				cCalBlue; 
};
