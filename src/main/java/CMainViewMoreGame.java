/*
 * Shows a full-screen black page with one image centred and two button images in the bottom
 * corners, all loaded from /logo/ when the view is constructed. Key code -7, on press or release,
 * switches the main frame to view 3 and drops the image references; key code -6 only clears
 * MainCanvas.connectNet.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CMainViewMoreGame extends CMainViewBase {
	static final int SCREEN_1=0,SCREEN_2=1;
	int m_nNetWorkScreen;
	Image m_imgNetWork;
	Image[]  m_imgButton;
	public CMainViewMoreGame() {
		loadNetWork();
	}

	/**
	 * Resolves the name to /logo/<name>.png; any creation failure is printed and turns into a null
	 * return rather than an exception.
	 */
	public Image load_Image(String imgName) {
		try {
			return Image.createImage("/logo/" + imgName + ".png");

		} catch (Exception e) {
			System.out.println("load_Image:" + imgName + " don't exist!");
		}
		return null;
	}

	@Override
	int OnTimer(int nParam1, int nParam2) {
		return 0;
	}

	@Override
	int OnPaint(int nParam1, int nParam2) {
		drawNetWork1(Yulib.m_g);
		return 0;
	}

	@Override
	int OnSWLKeyUp(STSWLEventKey stEvent) {
		switch(stEvent.key){
		case -7:
			CMainFrame.SetMainView(3, 0, 0, 0, true);
			releaseNetWork();
			break;
			
		case -6:
			MainCanvas.connectNet=false;
			break;
		
		}
		return 0;
	}

	@Override
	int OnSWLKeyDown(STSWLEventKey stEvent) {

		switch(stEvent.key){
		case -7:
			CMainFrame.SetMainView(3, 0, 0, 0, true);
			releaseNetWork();
			break;
			
		// The view stays current until the MIDlet ends, so its images stay for drawNetWork1.
		case -6:
			MainCanvas.connectNet=false;
			break;
		
		}
		return 0;
	}
	
	public void releaseNetWork() {
		m_imgNetWork = null;
		m_imgButton=null;
	}
	
	public void loadNetWork() {
		m_imgNetWork = load_Image("exit");
		// Loads images 00 to 03, though painting uses only entries 0 and 1.
		m_imgButton=new Image[4];
		for(int i=0;i<4;i++){
			m_imgButton[i]=load_Image("0"+i);			
		}
	}
	
	public void drawNetWork1(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0,0,Yulib.swWidth,Yulib.swHeight);
		
		g.drawImage(m_imgNetWork, Yulib.swWidth / 2, Yulib.swHeight / 2, Graphics.VCENTER|Graphics.HCENTER );
		// The anchors place image 1 flush with the bottom-left corner and image 0 flush with the
		// bottom-right corner.
		g.drawImage(m_imgButton[1], 0,Yulib.swHeight ,Graphics.LEFT| Graphics.BOTTOM);
		g.drawImage(m_imgButton[0], Yulib.swWidth,Yulib.swHeight ,Graphics.RIGHT| Graphics.BOTTOM);
	}


}
