/**
 * Holds an option byte and an int degree value.
 */
class STImgOptRotate
{
	byte				cOpt;   
	int				wDegree;
};
