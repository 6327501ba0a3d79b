/*
 * Runs a two-step exit dialog. SCREEN_1 asks for confirmation and SCREEN_2 shows the exit image,
 * and m_nNetWorkScreen decides both what drawNetWork paints and what keys -7 and -6 do. The
 * constructor loads all the images, and only key releases are acted on.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

class CMainViewExit extends CMainViewBase
{
	static boolean EndMenu = false;
	
	static final int SCREEN_1 =0;
	static final int SCREEN_2 =1;
	
	/**
	 * Starts at SCREEN_1 (0), because int fields default to 0.
	 */
	int m_nNetWorkScreen;
	
	Image m_imgNetWork;
	Image[] m_imgButton;
	
	
	CMainViewExit()
	{
		loadNetWork();
	}

	int OnTimer(int nParam1, int nParam2)
	{
		return 0;
	}
	
	int OnPaint(int nParam1, int nParam2)
	{
		
		drawNetWork(Yulib.m_g);
		return 0;
	}
	
	int OnSWLKeyUp(STSWLEventKey stEvent)
	{
		
		switch(stEvent.key)
		{
			// Key -7 moves from SCREEN_1 to SCREEN_2, and on SCREEN_2 it ends the MIDlet with
			// notifyDestroyed.
			case -7:
				switch(m_nNetWorkScreen)
				{
					case SCREEN_1:
						m_nNetWorkScreen=SCREEN_2;
						keyCode=0;
					break;
					case SCREEN_2://退出
						((MIDlet)MainCanvas.mdl).notifyDestroyed() ;
					break;
				}
				break;
				
			case -6:
				switch(m_nNetWorkScreen)
				{
					case SCREEN_1:// 返回菜单
						CMainFrame.SetMainView(3, 0,0,0, true);
						// releaseNetWork nulls the images, which the SCREEN_1 branch of
						// drawNetWork tolerates through its null checks.
						releaseNetWork();
					break;
					case SCREEN_2:
						MainCanvas.connectNet=false;
					break;
				}
				break;
			
			default:
				break;
		}
		return 0;
	}
	int keyCode=0;
	int OnSWLKeyDown(STSWLEventKey stEvent)
	{
		
		switch(stEvent.key)
		{
			
			default:
				break;
		}
		return 0;
	}
	

		public void drawNetWork(Graphics g)
		{
			g.setColor(0x0 );
			g.fillRect(0, 0, 240, 320);
			switch(m_nNetWorkScreen)
			{
				case SCREEN_1:
					g.setColor(255,255,255);
					CKDotMatrixFont.m_Instance.drawString(g, "确认退出", 120, Yulib.swHeight/2-10, Graphics.HCENTER|Graphics.TOP);
					if(m_imgButton!=null&&m_imgButton[0]!=null)
						g.drawImage(m_imgButton[0], 0, 320, Graphics.LEFT | Graphics.BOTTOM);
					if(m_imgButton!=null&&m_imgButton[1]!=null)
						g.drawImage(m_imgButton[1], 240, 320, Graphics.RIGHT | Graphics.BOTTOM);
				break; 
				case SCREEN_2:
					g.drawImage(m_imgNetWork, Yulib.swWidth/2, Yulib.swHeight/2, Graphics.HCENTER | Graphics.VCENTER);
					g.drawImage(m_imgButton[3], 0, 320, Graphics.LEFT | Graphics.BOTTOM);
					g.drawImage(m_imgButton[2], 240, 320, Graphics.RIGHT | Graphics.BOTTOM);
				break;
				default:
				break;
			
			}
		}
	public void loadNetWork()
	{
		m_imgNetWork=load_Image("exit");
		
		m_imgButton=new Image[4];
		
		for(int i=0;i<4;i++)
		{
			// Buttons are named 00 to 03; drawNetWork uses 0 and 1 on SCREEN_1 and 3 and 2 on
			// SCREEN_2.
			m_imgButton[i]=load_Image("0"+i);
		}
		
	}
	public void releaseNetWork()
	{
		m_imgNetWork=null;
		m_imgButton=null;
	}
	/**
	 * Loads /logo/<Name>.png, so "01" gives /logo/01.png; any failure is logged and returns null
	 * instead of throwing.
	 */
	public  Image load_Image( String Name){
			try{
				return Image.createImage("/logo/"+Name+".png");
			}catch(Exception e){
				System.out.println("load_Image:"+Name+" don't exist!");
				return null;
			}	  
		}
}
