/**
 * Holds an option byte and an int id, both defaulting to 0.
 */
class STImgOptSetPal
{
	byte				cOpt;   
	int				dwLIPID;
};
