/**
 * Holds an option byte and an int scale value.
 */
class STImgOptScale
{
	byte				cOpt;  
	int				wScale;
};
