/*
 * Hosts the game's full-screen canvas, its frame loop and its input and sound routing. The
 * constructor sets a fixed 240x320 virtual screen, builds the core objects in AppInit and starts a
 * thread whose run loop repaints and sleeps forever. Each paint advances the main frame and then
 * draws it, so the loop's sleep time sets the game speed. Keys and touches go to CMainFrame or
 * change static menu state directly. Static helpers draw through the shared Yulib.m_g, which paint
 * sets before any drawing. Music uses one shared Player that PlayEffect replaces each time.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

class MainCanvas extends Canvas implements Runnable {
	/**
	 * When run finds this false it opens a portal page, destroys the MIDlet and sets it back to
	 * true.
	 */
	static boolean connectNet=true;
	

	static final int SWL_IMG_PIECE_1			= 0;
	static final int SWL_IMG_PIECE_H3			= 1;
	static final int SWL_IMG_PIECE_V3			= 2;
	static final int SWL_IMG_PIECE_9			= 3;
	 /**
	  * Returns without drawing when w or h is zero or negative; the drawn size comes from sw and
	  * sh, dwFlag is the drawRegion transform, and anchor 0 places the region by its top-left
	  * corner.
	  */
	 static void DrawImage(int x,int y,int w,int h,Image lpImg,int dwFlag,int sx,int sy,int sw,int sh)
    {
    	 if(w<=0||h<=0)  return ;
    
    	 Yulib.m_g.drawRegion(lpImg, sx, sy, sw, sh,  dwFlag, x, y,0);
    	
    }
    /**
     * The digit strip image holds ten equal glyphs, 0 to 9, side by side; the result is the drawn
     * width in pixels, or 0 for an unknown align.
     */
    static int DrawImgNumber(int dx,int dy,Image lpImg,int num, int align, int nCharGap)
    {
    	char[] number=new char[10];
		String number1="";
		number1=CSWLStrUtil.ItoA(num,number,10);
		int nCipher=number1.length();
        int x, nImgW, nImgH, nCharW, nNumW;

        nImgW	= lpImg.getWidth();
        nImgH	= lpImg.getHeight();
        // Example: a 100-pixel-wide strip gives nCharW 10, and num 123 with nCharGap 2 gives nNumW
        // 3*12-2 = 34; centre starts at dx-17 and right starts at dx-33, so the last pixel lands
        // on dx.
        nCharW	= nImgW / 10;
        nNumW	= nCipher * (nCharW + nCharGap) - nCharGap;

        // 1: left, 2: centre, 3: right
        switch (align)
        {
            case 1:		
					x = dx;	 
					break;
            case 2:	
					x = dx - (nNumW >> 1);	 
					break;
            case 3:	
					x = dx - (nNumW - 1);	 
					break;
            
            default:	
					return 0;
        }
        

        for ( int i=0; i < nCipher; i++)
        {
            try
            {
				// Reads each glyph index from the char buffer passed to ItoA rather than from the
				// returned string; a failure on one digit is logged and the remaining digits are
				// still drawn.
				Yulib.m_g.drawRegion(lpImg, (number[i] - '0') * nCharW , 0, nCharW, nImgH,  0, x + i * (nCharW + nCharGap), dy,0);
			
            }
            catch(Exception e){System.out.println("DrawImgNumber Error!");
            }
        }

        return nNumW;
    }
	/**
	 * Returns true if the segment between the two points roughly touches the rectangle, using
	 * integer math with the slope scaled by 1000.
	 */
	static boolean IsOverlapLine(CSWLPoint ptPos1, CSWLPoint ptPos2, CSWLRect rtArea)
    {
        int left, right, top, bottom;

        // check Rough tiles Overlap  by x
        left = ptPos1.x;
        right = ptPos2.x;
        // check Rough tiles Overlap  by y
        top = ptPos1.y;
        bottom = ptPos2.y;

        if (left > right)	// Swap
        {
        	left = ptPos2.x;
        	right = ptPos1.x;
        }
        if (top > bottom)	// Swap
        {
        	top = ptPos2.y;
        	bottom = ptPos1.y;
        }

        // Rejects segments whose bounding box misses the rectangle.
        if (left > rtArea.right || right < rtArea.left || top > rtArea.bottom || bottom < rtArea.top) return false;

        // Not strict detect
        if (left == right || top == bottom) return true;
        // A segment that is vertical or horizontal, or whose x or y span fits inside the
        // rectangle, counts as overlapping without further tests; the slope division below is only
        // reached when the x values differ.
        if ((left >= rtArea.left && right <= rtArea.right) || (top >= rtArea.top && bottom <= rtArea.bottom)) return true;

        int nSlope, nB, leftY, rightY;
        // y = kx + b;	(k = dy / dx, b = y - kx)
        nSlope = ((ptPos2.y - ptPos1.y) * 1000) / (ptPos2.x - ptPos1.x);
        nB = ptPos1.y - nSlope * ptPos1.x / 1000;

        // Only the line's crossings of the rectangle's left and right edges are tested. Example:
        // (0,0) to (10,20) against left 4, right 20, top 0, bottom 5 gives slope 2000 and nB 0, so
        // leftY is 8 and rightY is 40; both fall outside 0..5 and the result is false.
        leftY = rtArea.left * nSlope / 1000 + nB;
        rightY = rtArea.right * nSlope / 1000 + nB;

        if (leftY >= rtArea.top && leftY <= rtArea.bottom && left <= rtArea.left) return true;
        if (rightY >= rtArea.top && rightY <= rtArea.bottom && right >= rtArea.right) return true;

        return false;
    }
    public K_touch k_Touch_Key;
    
	static String[] SndFile = 
	{ 	"bgm_game_01",
		"bgm_menu"
	};

	static final int SND_BGM_GAME_01			= 0;
	static final int SND_BGM_MENU				= 1;

	/**
	 * Indexed by the SND_ constants, like SndFile.
	 */
	static byte[] SndFileCnt = //0에서 midi 1 에서 wave
	{
		0,		// SND_BGM_GAME_01
		0			// SND_BGM_MENU
	};
	

	static boolean m_bPlaySound = false;
	static boolean m_bLoop		= false;

	static int m_sndID;
	/**
	 * mPlayer is the one player PlayEffect uses, while mPlayer1 caches one player per sound ID for
	 * loadSound and playSound.
	 */
	static Player mPlayer = null;
	static Player[] mPlayer1 = new Player[2];

	/**
	 * Creates the player for this ID from /sound/ only on the first call, then prefetches it; any
	 * failure, including a missing resource, is swallowed.
	 */
	static void loadSound(int sndID)
	{
		m_sndID = sndID;
		String SndSring1="";
		String SndSring2="";
		String SoundName = "";

		if(SndFileCnt[sndID] == 0)
		{
			SndSring1 = ".mid";
			SndSring2 = "audio/midi";
		}
		else
		{
			SndSring1 = ".wav";
			SndSring2 = "audio/x-wav";
		}
		try
	    {
			if (mPlayer1[m_sndID] == null && SndSring1 != "" && SndSring2 != "")
	        {
	            SoundName = "/sound/"+SndFile[sndID]+SndSring1;
	            mPlayer1[m_sndID] = Manager.createPlayer(SoundName.getClass().getResourceAsStream(SoundName), SndSring2);
	        }

	        mPlayer1[m_sndID].prefetch();
	        
	    } 
		catch (Exception e) {}
	}
	/**
	 * Plays a player that loadSound cached, once, and sets m_bPlaySound even when nothing was
	 * started.
	 */
	static void playSound(int sndID)
	{
		try
		{
			if (mPlayer1[sndID] != null)
			{
				mPlayer1[sndID].setLoopCount(1);
				mPlayer1[sndID].start();
			}
		} 
		catch (Exception e) {}
		m_bPlaySound = true;
	}	
	/**
	 * Releases the current shared player first, so the null check below always builds a new
	 * player, loaded from the resource root rather than /sound/.
	 */
	static void PlayEffect(int sndID, boolean bLoop)
	{
		StopEffect();

		m_sndID = sndID;

		String SndSring1="";
		String SndSring2="";
		String SoundName = "";

		if(SndFileCnt[sndID] == 0)
		{
			SndSring1 = ".mid";
			SndSring2 = "audio/midi";
		}
		else
		{
			SndSring1 = ".wav";
			SndSring2 = "audio/x-wav";
		}

		try
	    {
			if (mPlayer == null && SndSring1 != "" && SndSring2 != "")
	        {
	            SoundName = "/"+SndFile[sndID]+SndSring1;
	            mPlayer = Manager.createPlayer(SoundName.getClass().getResourceAsStream(SoundName), SndSring2);
	        }
	        mPlayer.prefetch();
	        
	        if(mPlayer != null)
			{
				if(bLoop)
					mPlayer.setLoopCount(-1);
				else
					mPlayer.setLoopCount(1);

				// The player is prepared either way but only starts when the volume option is 1.
				if(CDPOptionData.GetVolume() == 1)
					mPlayer.start();
			}
	    } 
		catch (Exception e) {}

		// m_bPlaySound is set only for MIDI entries.
		if(SndFileCnt[sndID] == 0)
			m_bPlaySound = true;

		m_bLoop = bLoop;
	}
	static void StopEffect()
	{
		try
		{
			// Stops, deallocates and closes the player, then drops it so the next PlayEffect
			// creates a fresh one.
			if(mPlayer != null)
			{
				mPlayer.stop();
				mPlayer.deallocate();
				mPlayer.close();
				mPlayer = null;
			}
		}
		catch (Exception ioexception)
		{
			ioexception.printStackTrace();
		}


		

		m_bPlaySound = false;
	}

	static int nLastvol;
	
	static void Vibrator(int milisec){};			
	
	static public MainCanvas disp;
	static ZCMidlet mdl;
	/**
	 * Sets the virtual screen size before AppInit and starts the frame thread last, so the loop's
	 * repaints run after g_pMain has been created.
	 */
	public MainCanvas(ZCMidlet midLet) 
	{
		mdl=midLet;
		disp=this;
		 
		setFullScreenMode(true);
		 Yulib.swWidth=240;
		 Yulib.swHeight=320;
		 CKDotMatrixFont.getInstance().loadFontData("asd");
		 k_Touch_Key = new K_touch();
			bRender=true;
		 AppInit();
	
		 new Thread(this).start();
	}
	Font fontSmall=Font.getFont(0, 0, Font.SIZE_SMALL);
	boolean bRender;
	/**
	 * Draws heap use in kilobytes at the top left as Use, Total and Free.
	 */
	public static void paintUsedmem(Graphics g){
		long t = Runtime.getRuntime().totalMemory()/1024;
		long f = Runtime.getRuntime().freeMemory()/1024;
		
		g.setColor(0xff0000);
		String usage ="Use:"+(t-f)+" Total:"+t+" Free:"+f;
		
		CKDotMatrixFont.m_Instance.drawString(g, usage, 10, 10, 0);
	}
	protected void paint(Graphics g) 
	{
		// Drawing goes through the graphics returned by K_touch, and Yulib.m_g is set here so that
		// static draw helpers such as DrawImage use this frame's graphics.
		g = k_Touch_Key.Init_Graphics(this, g);
		Yulib.m_g=g;
		Yulib.m_g.setFont(fontSmall);
		// While m_bPaused is set, only the resume prompt is drawn and the game is not advanced.
		if(m_bPaused){
			Yulib.m_g.setColor(0, 0,0);
			Yulib.m_g.setClip(0,0,Yulib.swWidth,Yulib.swHeight);
			Yulib.m_g.fillRect(0,0,Yulib.swWidth,Yulib.swHeight);
			Yulib.m_g.setColor(255,255,255);
			CKDotMatrixFont.m_Instance.drawString(Yulib.m_g , "请按确认键或", Yulib.swWidth/2,  Yulib.swHeight/2-10,17);
			CKDotMatrixFont.m_Instance.drawString(Yulib.m_g , "点击屏幕继续", Yulib.swWidth/2,  Yulib.swHeight/2+10,17);
		}else{
		if(!bRender){
			return;
		}
		
		// The timer tick runs inside paint, so game logic advances once per drawn frame.
		g_pMain.OnTimer(0,0);
		g_pMain.OnPaint(0, 0);
		}
		// Restores the graphics and draws the on-screen keyboard over the frame, also while
		// paused.
		g = k_Touch_Key.Resume_Graphics(g);
		k_Touch_Key.DrawKeyBoard(g);
		
	}
	static int m_count = 0;
	static int m_count1 = 0;
	public void run() {
		
		while(true){
			// m_count wraps from 0 to 19 and m_count1 from 0 to 79, one step per frame.
			m_count++;
			if(m_count>=20){
				
				
				m_count=0;
			}
			m_count1++;
			if(m_count1>=80){
				m_count1=0;
			}
			repaint();
			// serviceRepaints waits until paint has finished before the thread sleeps.
			serviceRepaints();
			try { 
				if(CMainFrame.m_eNextMainView!=0&&CMainFrame.m_eNextMainView!=17){
				// Outside views 0 and 17 the frame delay follows the pointer speed option:
				// 70-(speed-5)*10 ms, so speed 7 gives 50 ms and speed 11 gives 10 ms; views 0 and
				// 17 use a fixed 140 ms.
				Thread.sleep(70-(CDPOptionData.GetPointerSpeed()-5)*10);
				}else{
					Thread.sleep(140);
				}
				} catch (Exception e) {
			    e.printStackTrace();
		    }
			if(!connectNet){
				try{

					mdl.platformRequest( "http://portal.example/go" );
					}catch(Exception e){
						
					}
					
					mdl.destroyApp(true);
					connectNet=true;
			}

		}
	}
	
	

	
	
	 boolean m_bPaused=false;
	/* Global */
	static final int		LEN_PHONENUMBER_BUF			= 16;
	static final int		LEN_PLATFORM_VER_BUF		= 40;
	static final int		LEN_MCID_BUF				= 16;

	
	/* Inner Class */
	class STAppInfo
	{
		/**
		 * szPlatformVer is sized by LEN_PLATFORM_VER_BUF and cPlatformVer holds three bytes; only
		 * szMIN, szMDN and these arrays are set in the constructor.
		 */
		String szMIN;
		String			szMDN;						// Mobile directory number
		char[] szPlatformVer;
		String			szMCID;						// Mobile Contents Identifier
		
		byte		cPlatformVerCnt;
		byte[]		cPlatformVer;

		STAppInfo() 
		{ 		
			szMIN="";	cPlatformVer=new byte[3]; szPlatformVer=new char[LEN_PLATFORM_VER_BUF];		szMDN="";  
  
		};
	}

	
	/* static member variable */
	static STAppInfo		g_pAppInfo = null;
	static CSWLClock		g_pInterfaceClock = null;
	static CSWLClock		g_pGameClock = null;
	static CSWLClock		g_pGameTimeClock = null;

	/* member variable */
	CSWLScreen				g_pScreen = null;
	CSWLClock				g_pSWLClock = null;
	CMainFrame				g_pMain = null;

	/**
	 * Builds the screen, clocks and main frame in order, stopping early if the screen or frame
	 * fails to initialise.
	 */
	void AppInit()
	{
		
		g_pAppInfo = new STAppInfo();

		g_pAppInfo.szMCID = "0000000000";

		g_pScreen = new CSWLScreen(); 
			
		if (!g_pScreen.Init(false))		return;

		g_pSWLClock = new CSWLClock();

			g_pInterfaceClock = new CSWLClock();
			g_pInterfaceClock.Init(g_pSWLClock, 0);
		
		g_pMain = new CMainFrame();
		if (!g_pMain.Create())			return;
		// The cast to int happens before the remainder, so the seed lies between -32767 and 32767
		// and can be negative.
		Yulib.SRAND((int) System.currentTimeMillis()%32768);	
	}
	STSWLEventKey  stEvent;
	static boolean m_bShowGameMenu;
	/**
	 * While paused only key -5 resumes; otherwise a press is passed on as OnSWLKeyUp.
	 */
	protected void keyPressed(int param) {
	
		 stEvent=new STSWLEventKey();
		 stEvent.key=param;
		 if(m_bPaused){
			if(param==-5)
			  {showCallBack();m_bPaused=false;  }   
		 }else {
		g_pMain.OnSWLKeyUp(stEvent);
		 }
		
   }
    protected void keyReleased(int param) 
    { 
		
		STSWLEventKey stEvent=new STSWLEventKey();
		stEvent.key=param;
		// Any key release clears the touch-down flag on CObstacleDark before passing the event on
		// as OnSWLKeyDown.
		CObstacleDark.m_bTouchDown = false;
		
		
		g_pMain.OnSWLKeyDown(stEvent);
		
    } 
    protected void pointerPressed(int x, int y) 
    {
		 
		 // While paused, any tap with x above 0 resumes.
		 if(m_bPaused){
				if(x>0)
				  {showCallBack();m_bPaused=false;  }  
			 }else {
		// A tap on an on-screen key is handled as that key press and goes no further.
		int key_k=k_Touch_Key.K_getKey(x,y);
		if(key_k!=0)	{
			keyPressed(key_k);
			return;
		}
		// The hit boxes below test coordinates after K_touch has mapped them, not the raw screen
		// coordinates.
		x=k_Touch_Key.getTouchX(x);
		y=k_Touch_Key.getTouchY(y);
		stEvent1=new STSWLEventTouch(); 
		 stEvent1.x=x;stEvent1.y=y;
		 g_pMain.OnSWLTouchUp(stEvent1);
			//左
			if((x<60)&&(y>305)&&(y<320)){
				keyPressed(-6);
			}
			//右
			if((x>190)&&(y>305)&&(y<320)){
				keyPressed(-7);
			}	
			//中
			if((x<170)&&(x>80)&&(y>305)&&(y<320)){
				keyPressed(-5);
			}
			 if(CViewGameMenuOption.m_bShowOption){
				 // Both hit boxes in the row at y 71 to 89 toggle cVolume between 0 and 1.
				 if(x>130&&x<160&&y>70&&y<90)
				 {
					 CViewGameMenuOption.m_nCurFocusIdx = 0;
					if( CViewGameMenuOption.m_pOption.cVolume == 1 )
					{
						CViewGameMenuOption.m_pOption.cVolume = 0;
						
					}
					else
					{
						CViewGameMenuOption.m_pOption.cVolume = 1;
					}     

				 }

				 if(x>200&&x<230&&y>70&&y<90)
				 {
					 CViewGameMenuOption.m_nCurFocusIdx = 0;
					if( CViewGameMenuOption.m_pOption.cVolume == 1 )
					{
						CViewGameMenuOption.m_pOption.cVolume = 0;
					}
					else
					{
						CViewGameMenuOption.m_pOption.cVolume = 1;
					}
				 } 
 
				 if(x>130&&x<160&&y>95&&y<120)
				 {
					 CViewGameMenuOption.m_nCurFocusIdx = 1;
					CViewGameMenuOption.m_pOption.cPointerSpeed -= 2;
					// Each step moves the speed by 2 and wraps within 7 to 11, so it cycles 7, 9,
					// 11; for example 7-2 = 5 becomes 11 and 11+2 = 13 becomes 7.
					if( CViewGameMenuOption.m_pOption.cPointerSpeed > 11 )
					{
						CViewGameMenuOption.m_pOption.cPointerSpeed = 7;
					}
					else if( CViewGameMenuOption.m_pOption.cPointerSpeed < 7 )
					{
						CViewGameMenuOption.m_pOption.cPointerSpeed = 11;
					}  
				 }
					// 速度增大
				 if(x>200&&x<230&&y>95&&y<120)
				 {
					 CViewGameMenuOption.m_nCurFocusIdx = 1;
					 CViewGameMenuOption.m_nCurFocusIdx = 1;
					CViewGameMenuOption.m_pOption.cPointerSpeed += 2;
					if( CViewGameMenuOption.m_pOption.cPointerSpeed > 11 )
					{
						CViewGameMenuOption.m_pOption.cPointerSpeed = 7;
					}
					else if( CViewGameMenuOption.m_pOption.cPointerSpeed < 7 )
					{
						CViewGameMenuOption.m_pOption.cPointerSpeed = 11;
					}
				 }

			} else if(CViewGameMenuHelp.m_bShowHelp) {
				
				//上一页
				
				if(x>145&&y>25&&x<185&&y<55)
				{
					CViewGameMenuHelp.m_eKeyPress = 3;
					CViewGameMenuHelp.m_nCurPageNum--;
					// Adding m_nNumofPage before the remainder keeps the page index in range; with
					// 4 pages, page 0 goes back to 3.
					CViewGameMenuHelp.m_nCurPageNum = (CViewGameMenuHelp.m_nCurPageNum + CViewGameMenuHelp.m_nNumofPage) % CViewGameMenuHelp.m_nNumofPage;
					CViewGameMenuHelp.SetPageText(CViewGameMenuHelp.m_nCurPageNum);
				}
				//下一页
				
				if(x>200&&y>25&&x<235&&y<55)
				{
					CViewGameMenuHelp.m_eKeyPress = 4;
					CViewGameMenuHelp.m_nCurPageNum++;
					CViewGameMenuHelp.m_nCurPageNum = CViewGameMenuHelp.m_nCurPageNum % CViewGameMenuHelp.m_nNumofPage;
					CViewGameMenuHelp.SetPageText(CViewGameMenuHelp.m_nCurPageNum);
					
				}
			}
			if(CMainFrame.GetMainView()==2){
				
				if(!CMainViewGame.m_bPause){
					// In the running game, when this level and round's entry has flag 1, taps in
					// six boxes cut the matching dummy.
					if(CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][1]==1){
						// left column boxes 0-2, right column boxes 3-5
						if(x>0&&x<115&&y>63&&y<132)CObstacleDummy.CutDummy(0);
						if(x>125&&x<240&&y>63&&y<132)CObstacleDummy.CutDummy(3);
						if(x>0&&x<115&&y>145&&y<215)CObstacleDummy.CutDummy(1);
						if(x>125&&x<240&&y>145&&y<215)CObstacleDummy.CutDummy(4);
						if(x>0&&x<115&&y>230&&y<298)CObstacleDummy.CutDummy(2);
						if(x>125&&x<240&&y>230&&y<298)CObstacleDummy.CutDummy(5);
				}
				
				}
				else if(m_bShowGameMenu){
					
						// While the game is paused with its menu shown, tap rows by y choose
						// resume, options, help or the end menu, and each choice hides the menu.
						if(x>0&&y>90&&y<129){CViewGameMenu.m_nCurPos=0;	 CViewGameMenu.m_pViewGame.SetShowGameMenu(false);PlayEffect(SND_BGM_GAME_01, true);m_bShowGameMenu=false;}//进入游戏
						if(x>0&&y>130&&y<160){System.out.println("11111111111111111111")	;CViewGameMenu.m_nCurPos=1;CViewGameMenu.GameMenuOption=new CViewGameMenuOption();CViewGameMenuOption.m_bShowOption=true;m_bShowGameMenu=false;}//进入选项 
						if(x>0&&y>161&&y<192){ System.out.println("11111111111111111111")	;CViewGameMenu.m_nCurPos=2;CViewGameMenu.GameMenuHelp=new CViewGameMenuHelp();CViewGameMenuHelp.m_bShowHelp=true;m_bShowGameMenu=false;}//进入帮助  
						if(x>0&&y>193&&y<225){System.out.println("11111111111111111111")	;CViewGameMenu.m_nCurPos=3; CViewGameMenu.ViewEndMenu=new CMainViewEndMenu();CMainViewEndMenu.EndMenu=true;m_bShowGameMenu=false;}//退出 
						
				}
		}}
			 
	
	 }

    protected void pointerReleased(int x, int y) 
    {
		int key_k=this.k_Touch_Key.K_getKey(x, y);
		if(key_k!=0)	{
			this.k_Touch_Key.pointerReleased();
			this.keyReleased(key_k);
			return;
		}
		// Uses raw coordinates shifted by a fixed offset that depends on whether K_touch reports a
		// landscape screen (S_W > S_H), and delivers a drag followed by a down event.
		stEvent1=new STSWLEventTouch();
		if(K_touch.S_W>K_touch.S_H)
		{
		 stEvent1.x=x-200;
		 stEvent1.y=y-20;
		}
		else 
		{
			stEvent1.x=x-60;
			stEvent1.y=y-30;
		}
		g_pMain.OnSWLTouchDrag(stEvent1);
			g_pMain.OnSWLTouchDown(stEvent1);
		
		
			
    
    }
    /**
     * A single touch event object shared by pointerPressed and pointerReleased, replaced on each
     * touch.
     */
    STSWLEventTouch stEvent1;
    
    protected void showNotify() 
    {

	} 
    /**
     * Hiding stops rendering and music and sets m_bPaused so the next paint shows the resume prompt.
     */
    protected void hideNotify() 
    { 	bRender=false;
		StopEffect();
		CMainViewSKT.playStopLogo();
		m_bPaused=true;
    }
    /**
     * Turns rendering back on and restarts the music for the current view: menu music for the
     * listed views, and game music for view 2 unless the game is paused.
     */
    public void showCallBack(){
    	bRender=true;
		if( CMainFrame.GetMainView() == 3 ||
				CMainFrame.GetMainView() == 1 ||
				CMainFrame.GetMainView() == 4 ||
				CMainFrame.GetMainView() == 5 ||
				CMainFrame.GetMainView() == 19 ||
				CMainFrame.GetMainView() == 20 ||
				CMainFrame.GetMainView() == 21 ||
				CMainFrame.GetMainView() == 15 ||
				CMainFrame.GetMainView() == 8 || 
				CMainFrame.GetMainView() == 7 || 
				CMainFrame.GetMainView() == 9 )
		{
			PlayEffect(SND_BGM_MENU, true);
		}
		else if(CMainFrame.GetMainView() == 2 )
		{
			if(!CMainViewGame.m_bPause)
			{
				PlayEffect((int)SND_BGM_GAME_01, true);
			}  
		} 
		
    }

}
