/**
 * Holds three source byte values and three destination byte values. Each byte is signed in Java
 * (-128 to 127).
 */
class STImgOptChngClrOne
{
	byte	cSrcRed;  
	byte	cSrcGreen;
	byte	cSrcBlue; 
			 
	byte	cDestRed; 
	byte	cDestGreen;
	byte	cDestBlue; 
};;
