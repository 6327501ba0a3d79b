/*
 * Draws a prompt for returning to the main menu and handles keys for it without extending
 * CMainViewBase. Key-up and key-down map the same two keys to different actions, and each action
 * updates the static EndMenu flag or the game-menu state.
 */
import javax.microedition.lcdui.Graphics;

class CMainViewEndMenu
{
	
	static boolean EndMenu = false;

	static void DrawEndMenu()
	{
		// The clip is reset to the whole 240x320 area first, so a clip left by earlier drawing
		// cannot cut off the fill.
		Yulib.m_g.setClip(0, 0, 240, 320);
		Yulib.m_g.setColor(0x0 );
		Yulib.m_g.fillRect(0, 0, 240, 320);
		Yulib.m_g.setColor(255, 255, 255);
		
		CKDotMatrixFont.m_Instance.drawString(Yulib.m_g, "是否返回主菜单", 120, 160, Graphics.HCENTER|Graphics.TOP);
		CKDotMatrixFont.m_Instance.drawString(Yulib.m_g, "是", 2 ,318, Graphics.LEFT | Graphics.BOTTOM);
		CKDotMatrixFont.m_Instance.drawString(Yulib.m_g, "否", 238,318, Graphics.RIGHT|Graphics.BOTTOM);
	}

	int OnTimer(int nParam1, int nParam2)
	{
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
				EndMenu = false;
				MainCanvas.m_bShowGameMenu = true;
				break;
				
			case -6:
				// On release, key -6 calls destroyApp(true) on MainCanvas.mdl.
				MainCanvas.mdl.destroyApp(true);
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
				EndMenu = false;
				MainCanvas.m_bShowGameMenu = true;
				break;
				
			case -6:
			{
				CMainFrame.SetMainView(3, 0,0,0, true);
				CMainViewGame.SetShowGameMenu(false);
				EndMenu = false;
			}
			break;
			
		default:
			break;
		}
		return 0;
	}

}
