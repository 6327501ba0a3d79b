/*
 * Pairs an image, which starts null, with a point created per instance.
 */
import javax.microedition.lcdui.Image;

class STMenuBackItem
{
	Image				m_pImgItem = null;
	CSWLPoint			ptItem = new CSWLPoint();
};
