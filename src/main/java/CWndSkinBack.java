/*
 * Loads the background image of the current skin when constructed and draws it at the given
 * position.
 */
import javax.microedition.lcdui.Image;

class CWndSkinBack
{
	Image m_pImgBack;

	CWndSkinBack()
	{
		STSkinBack lpSkinBack = CDPSkinBack.GetCurrentSkinData();
		
		m_pImgBack = Yulib.LoadImage(lpSkinBack.szImgFile);
	}
	
	void DestoryCWndSkinBack()
	{
		m_pImgBack = null;
	}

	void Process()
	{

	}

	void Draw(int x, int y)
	{
		Yulib.m_g.drawImage(m_pImgBack, x, y, 0);
	}
}
