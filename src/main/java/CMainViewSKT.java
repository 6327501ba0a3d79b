/*
 * Plays a start-up splash whose stages are counted in paint calls, not timer ticks. The
 * constructor loads a background, five static and three changing images from /logo/, and a MIDI
 * player for /sound/g.mid. Paints 1 to 19 start the sound and draw three static images, paints 20
 * to 39 rotate the changing images, and paints 40 to 59 draw another static trio. From paint 60
 * the sound stops, the frame switches to view 1 and the images are released.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class CMainViewSKT  extends CMainViewBase{
	Image      m_imgBg;
	Image[]  m_imgStatic;
	Image[]  m_imgDynamic;
	Image[]  m_imgLogoTitle=new Image[2];	
	/**
	 * The three slot indices start one apart and each advance modulo 3 per paint, so the slots
	 * always show different images: 0,1,2 then 1,2,0 then 2,0,1.
	 */
	int bianhua=0;
	int bianhua1=1;
	int bianhua2=2;
	int re_count;
	
	public CMainViewSKT(){
		System.out.println("实例化 CMainViewSKT。。。。。");
		init_skt();//载入startLogo ;
		loadResourceLogo();
	}

	public void init_skt() {
		// Static images use the names 0 to 4 and changing ones 5 to 7; load_Image already turns a
		// missing file into null.
		try{
		m_imgBg = load_Image("bg");
	    m_imgStatic = new Image[5];
		for (int i = 0; i < m_imgStatic.length; i++) {
			m_imgStatic[i] = load_Image(""+i);
		}
		m_imgDynamic = new Image[3];
		for (int i = 0; i < m_imgDynamic.length; i++) {
			m_imgDynamic[i] = load_Image(""+(i+5));	
			
		}
		}catch(Exception e){
			
		}
		re_count=0;
	}
	int OnTimer(int nParam1, int nParam2) {
		return 0;
	}

	int OnPaint(int nParam1, int nParam2) {
		draw_skt(Yulib.m_g);
		return 0;
	}

	int OnSWLKeyUp(STSWLEventKey stEvent) {
		return 0;
	}

	int OnSWLKeyDown(STSWLEventKey stEvent) {
		
		return 0;

	}
	
	/**
	 * Fixed centre point used for every image, independent of Yulib.swWidth and swHeight.
	 */
	int cx=120;
	int cy=160;
	/**
	 * Static, so one player is shared by all instances; loadResourceLogo creates it only while it
	 * is null.
	 */
	static Player mPlayerLogo;//logo声音
	public void draw_skt(Graphics g){
		re_count++;
		g.drawImage(m_imgBg, cx, cy,Graphics.HCENTER|Graphics.VCENTER);
		if(re_count<20){
			// Sound starts only on the first paint, with the stored volume acting as an on-off
			// switch.
			if(re_count==1){
				playLogo(CDPOptionData.GetVolume());
			}
			g.drawImage(m_imgStatic[0], cx-(m_imgStatic[0].getWidth())-2,cy+12,
    			 Graphics.HCENTER|Graphics.VCENTER);
   		 g.drawImage(m_imgStatic[1], cx+2, cy+12, 
 			 Graphics.HCENTER|Graphics.VCENTER);
   		 g.drawImage(m_imgStatic[2], cx+(m_imgStatic[2].getWidth())+6,cy+12,
 			 Graphics.HCENTER|Graphics.VCENTER);
	   }else if(re_count<40){
		   g.drawImage(m_imgDynamic[bianhua], cx-m_imgDynamic[0].getWidth()-2,cy+12,
	    			 Graphics.HCENTER|Graphics.VCENTER);
	   		 g.drawImage(m_imgDynamic[bianhua1], cx+2, cy+12, 
	 			 Graphics.HCENTER|Graphics.VCENTER);
	   		 g.drawImage(m_imgDynamic[bianhua2], cx+m_imgDynamic[0].getWidth()+6,cy+12,
	 			 Graphics.HCENTER|Graphics.VCENTER);
	   		 bianhua++;
	   		 if(bianhua==3)bianhua=0;
	   		 bianhua1++;
	   		 if(bianhua1==3)bianhua1=0;
	   		 bianhua2++;
	   		 if(bianhua2==3)bianhua2=0;
	   		
	   		
	   		 
	   }else if(re_count<60){
		   g.drawImage(m_imgStatic[3], cx-m_imgStatic[3].getWidth()-2,cy+12,
	    			 Graphics.HCENTER|Graphics.VCENTER);
	   		 g.drawImage(m_imgStatic[0], cx+2, cy+12, 
	 			 Graphics.HCENTER|Graphics.VCENTER);
	   		 g.drawImage(m_imgStatic[4], cx+m_imgStatic[4].getWidth()+7,cy+12,
	 			 Graphics.HCENTER|Graphics.VCENTER);
	   }else if(re_count>=60){
		   // The sound is stopped before the view changes, then the images are dropped.
		   playStopLogo();
		   CMainFrame.SetMainView(1, 0, 0, 0, true);
		   releaseskt();
	   }
		
	}
	public Image load_Image(String imgName) {
		try {
			return Image.createImage("/logo/" + imgName + ".png");

		} catch (Exception e) {
			System.out.println("load_Image:" + imgName + " don't exist!");
		}
		return null;
	}
	public void releaseskt() {
		m_imgBg = null;
		m_imgStatic=null;
		m_imgDynamic=null;
	}
	/**停止播放logo音乐*/
	public static void playStopLogo()
	{
		try{
			if(mPlayerLogo!=null)
			{
				// Closing and nulling lets a later loadResourceLogo build a fresh player.
				mPlayerLogo.stop();
				mPlayerLogo.close();
				mPlayerLogo=null;
			}

		}catch (Exception ioexception)
		{
			ioexception.printStackTrace();
		}

	}
	/**加载logo音乐*/
	private void loadResourceLogo()
	{
		try{
			if(mPlayerLogo==null)
			{
				mPlayerLogo = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/g.mid"), "audio/midi");  
			}
		}catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	/**播放logo音乐*/
	public synchronized void playLogo(int Sound)
	{	
		

		
		// A volume of 0 or less stops any playing logo sound instead.
		if(Sound>0){

			try {
				
				if (mPlayerLogo != null) {
				
				// Realize and prefetch bring the player to a state where its VolumeControl can be
				// fetched; level 75 is on the 0 to 100 scale, and a loop count of 1 plays the tune
				// once.
				mPlayerLogo.realize();
				
				mPlayerLogo.prefetch();
				
				VolumeControl w = (VolumeControl) ((Controllable) mPlayerLogo)
						.getControl("VolumeControl");
				w.setLevel(75);
				
				mPlayerLogo.setLoopCount(1);
				
				mPlayerLogo.start();
				}
				
		    }catch (MediaException ex) {
				                      }
		} 
		
	
	else
	{
		    playStopLogo();
	}
	}
	
}
