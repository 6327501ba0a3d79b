/**
 * Groups three byte fields: an option, an effect type and an alpha value.
 */
class STImgOptFx
{
	byte				cOpt;   	
	byte				cFxType;	
	byte				cAlpha; 	 
};
