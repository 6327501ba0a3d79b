/*
 * Shows a startup logo screen: the constructor loads a title image and two caption images, and
 * each paint clears the 240x320 area to black and draws whatever is still loaded. Soft key events
 * set the sound volume or switch the main view, and each handled key releases the images. After
 * that, later paints show only the black fill.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CMainViewLogo extends CMainViewBase{
	Image          sjmTitleImage=null; 
	static boolean GlogoFlag = false;
	static boolean LogoMenu  = false;
	Image[]        m_imgLogoTitle = new Image[2];
	int            WX = 240;
	int            WY = 320;
	int cx = 0;
	int cy = 0;

	public CMainViewLogo(){
		System.out.println("实例化 CMainViewLogo。。。。。");
		// With the fixed 240x320 size this gives cx = 120 and cy = 160. Only cx is used later, to
		// centre the captions.
		cx = this.WX / 2;
		cy = this.WY / 2;
		System.out.println("cx =========="+cx);
		System.out.println("cy =========="+cy);
		initLOGOINTRO();
		init_logotitle();
	}
    int OnTimer(int eventId,int eventData){
        return 0;
    }
    int OnPaint(int clipX,int clipY){
    	DrawLogoIntro(Yulib.m_g);
    	return 0;
    }
    int OnSWLKeyUp(STSWLEventKey stEvent){
        // soft keys choose sound off (-7) or on (-6)
        switch (stEvent.key){
            case -7 : 
            	CDPOptionData.SetVolume(0);
            	CMainFrame.SetMainView(17, 0, 0, 0, true);
                LogoMenu = false;
                releaselogotitle();
            	break;
            case -6 :
            	CDPOptionData.SetVolume(1);
            	CMainFrame.SetMainView(17, 0, 0, 0, true);
                GlogoFlag = true;
                LogoMenu = false;
                releaselogotitle();
            	break;
            default : 
                break;
        }
        
        return 0;	
    }
    /**
     * On key down, -6 switches to view 3, and both keys release the images.
     */
    int OnSWLKeyDown(STSWLEventKey stEvent){
        switch (stEvent.key){
            case -7 :    
                LogoMenu = false;
                releaselogotitle();
            	break;
            case -6 :
            	CMainFrame.SetMainView(3, 0, 0, 0, true);
                GlogoFlag = true;
                LogoMenu = false;
                releaselogotitle();
            	break;

            default : 
                break;
        }
        
        return 0;	
    }
    public Image load_Image(String imgName)
    {
    	try
    	{
    		// A name such as "s0" maps to "/logo/s0.png". Any failure returns null instead of
    		// throwing.
    		return Image.createImage("/logo/"+imgName+".png");
    	}
    	catch (Exception e)
    	{
    		System.out.println("load_Image:" + imgName + " don't exist!");
    		return null;
    	}
    }
    boolean[] logoSound = {false,false};
  void DrawLogoIntro(Graphics g )
  {
	g.setColor(0);
          g.fillRect(0, 0, WX, WY);
          if (sjmTitleImage != null)
              g.drawImage(sjmTitleImage, 0, 15, 0);
          // After releaselogotitle this array is null, so the captions are skipped.
          if (m_imgLogoTitle != null)
              drawLogoTitle(g);
  }
    
public void initLOGOINTRO()
	{

		if ( sjmTitleImage == null )
			try{ sjmTitleImage = Image.createImage( "/sjm/"+  "3.png"  ) ; }
				catch ( IOException ex ){ } 
        }

	public void drawLogoTitle(Graphics g)
	{
		// The clip limits drawing to the bottom 100 rows, y 220 to 319.
		g.setClip(0, WY - 100, WX,  100);
		// Image 0 sits at y = 265 and image 1 at y = 220. An 80-pixel-wide image gets x = 120 - 40
		// = 80.
		g.drawImage(m_imgLogoTitle[0], cx - m_imgLogoTitle[0].getWidth()/ 2, WY - 55, Graphics.LEFT | Graphics.TOP);	
		g.drawImage(m_imgLogoTitle[1], cx - m_imgLogoTitle[1].getWidth()/ 2, WY - 100, Graphics.LEFT | Graphics.TOP);	
	}

	public void init_logotitle()
	{
			try
			{
				for (int i=0;i<2;i++)
				{
					m_imgLogoTitle[i] = load_Image("s" + i );
				}
			}
			catch(Exception e){
			}
	}

	public void releaselogotitle()
	{
		sjmTitleImage=null;
		m_imgLogoTitle = null;
	}
}
