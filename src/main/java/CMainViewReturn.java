/*
 * Shows a black screen with a centred message and a label in the bottom-right corner; key code -7,
 * on press or release, switches the main frame to view 3.
 */
import javax.microedition.lcdui.Graphics;

class CMainViewReturn extends CMainViewBase {
	static boolean         	EndMenu = false;
	void DrawEndMenu(){
		Yulib.m_g.setColor(0x00000000);
		// The fill size is fixed at 240 by 320, while the text positions follow Yulib.swWidth and
		// swHeight.
		Yulib.m_g.fillRect(0,0,240,320);
		Yulib.m_g.setColor(0xffffff);
		Yulib.m_g.drawString("没有存储记录",Yulib.swWidth / 2,Yulib.swHeight /2,Graphics.HCENTER|Graphics.TOP);
		Yulib.m_g.drawString("返回",Yulib.swWidth,Yulib.swHeight-Yulib.m_g.getFont().getHeight()-2,Graphics.RIGHT|Graphics.TOP);
		
	}

	int OnTimer(int nParam1, int nParam2) {
		super.OnTimer(nParam1, nParam2);
		return 0;
	}
	int OnPaint(int nParam1, int nParam2){
		DrawEndMenu();		
		return 0;
	}
	int OnSWLKeyUp(STSWLEventKey stEvent) {
		switch (stEvent.key) {
		case -7 :
			// 메인메뉴 표시
			CMainFrame.SetMainView(3, 0, 0, 0, true);
			break;		
		default :
		break;
		}
		return 0;		
	}
	int OnSWLKeyDown(STSWLEventKey stEvent) {
		switch (stEvent.key) {
			case -7 :
				CMainFrame.SetMainView(3, 0, 0, 0, true);
				break;
	
			default :
				break;
		}
		return 0;	
	}
}
