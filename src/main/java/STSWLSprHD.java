/**
 * Holds sprite header ints: two sizes, a flag word, and a width and a height.
 */
class STSWLSprHD
{
	int			        dwSprSize;
	int				    dwAlphaSize;
	int				    dwFlag;
	int				    wWidth, wHeight;       
	
};
