/*
 * Holds a menu image, which starts null, and a point and a size created per instance.
 */
import javax.microedition.lcdui.Image;

class STMenu
{
	Image				pImgNormal;   
	CSWLPoint			ptPos = new CSWLPoint();
	CSWLSize			siNormal = new CSWLSize();
};
