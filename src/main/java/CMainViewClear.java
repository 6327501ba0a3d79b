/*
 * Shows a full-screen prompt for clearing saved pack data and acts on two keys. OnPaint redraws
 * the prompt each time it is called, and the key-up and key-down handlers share the same key
 * mapping.
 */
import javax.microedition.lcdui.Graphics;

class CMainViewClear extends CMainViewBase
{
	
	static boolean EndMenu = false;

	/**
	 * Fills the fixed 240x320 area black, then draws the prompt centred and the two answers at the
	 * bottom corners in white.
	 */
	void DrawEndMenu()
	{
		Yulib.m_g.setColor(0x0 );
		Yulib.m_g.fillRect(0, 0, 240, 320);
		Yulib.m_g.setColor(255, 255, 255);
		
		CKDotMatrixFont.m_Instance.drawString(Yulib.m_g, "是否清除记录", Yulib.swWidth/2, Yulib.swHeight/2, Graphics.HCENTER|Graphics.TOP);
		CKDotMatrixFont.m_Instance.drawString(Yulib.m_g, "是", 0, Yulib.swHeight - Yulib.m_g.getFont().getHeight() - 2, Graphics.LEFT | Graphics.TOP);
		CKDotMatrixFont.m_Instance.drawString(Yulib.m_g, "否", Yulib.swWidth, Yulib.swHeight - Yulib.m_g.getFont().getHeight() - 2, Graphics.RIGHT|Graphics.TOP);
	}

	int OnTimer(int nParam1, int nParam2)
	{
		super.OnTimer(nParam1, nParam2);
		
		return 0;
	}
	
	int OnPaint(int nParam1, int nParam2)
	{
		DrawEndMenu();
		return 0;
	}
	
	int OnSWLKeyUp(STSWLEventKey stEvent)
	{
		switch(stEvent.key)
		{
		case -7:
			CMainFrame.SetMainView(3, 0,0,0, true);			
			break;
			
		// A new CDPPackInfo is used only to run ClearPackInfo before the switch to view 4, while
		// key -7 returns to view 3 without clearing.
		case -6:
			{
				CDPPackInfo lpPackInfo = new CDPPackInfo();
				lpPackInfo.ClearPackInfo();
				CMainFrame.SetMainView(4, 0,0,0, true);
			}
			break;
			
		default:
			break;
		}
		
		return 0;
	}
	
	int OnSWLKeyDown(STSWLEventKey stEvent)
	{
		switch(stEvent.key)
		{
		case -7:
			CMainFrame.SetMainView(3, 0,0,0, true);
			break;
			
		case -6:
			{
				CDPPackInfo lpPackInfo = new CDPPackInfo();
				lpPackInfo.ClearPackInfo();
				CMainFrame.SetMainView(4, 0,0,0, true);
			}
			break;
			
		default:
			break;
		}
		return 0;
	}

}
