/*
 * Pause menu with four rows: continue, option, help and main menu. While none of the static flags
 * of the help, option or end-menu screens is set, Draw paints the background, the decoration and
 * its mirror, the four centered item images and a check animation on the cursor row, and key-up
 * moves or activates the cursor. Activating an entry either closes the menu or creates a fresh
 * sub-screen instance and raises its flag. From then on, Draw and key events go to that sub-screen
 * until the sub-screen clears its own flag. The cursor, the game view and the sub-screen instances
 * are static, so every instance shares them.
 */
import javax.microedition.lcdui.Image;

class CViewGameMenu {
	
	//============================================================
	
	static boolean m_bShow;
	
	void SetShow( boolean bShow ) {m_bShow = bShow;}
	boolean IsShow() {return m_bShow;}
	
	Image m_pImgBg;
	Image m_pImgDeco;
	Image m_pImgDecoMirror;
	Image [] m_pImgMenu = new Image [4];
	
	/**
	 * Created with the object; the constructor then binds, loads and starts it before the first
	 * Process or Draw.
	 */
	CSWLAni m_pAniCheck = new CSWLAni();
	
	//============================================================

	static final String NAME_IMG_BG        = "Obstacle_Curtain_1.png";
	static final String NAME_IMG_DECO      = "Obstacle_Curtain_3.png";
	
	static final String [] g_MenuNameList =
	{
		"Menu_7_1_Btm.png",
		"Menu_3_Btm.png",
		"Menu_4_Btm.png",
		"Menu_7_3_Btm.png",
	};
	
	static final String NAME_ANI_CHECK = "ani_check_1.txt";
	
	static final int POS_X_IMG_BG   = 0;
	static final int POS_Y_IMG_BG   = 0;
	
	static final int POS_X_IMG_DECO   = 0;
	static final int POS_Y_IMG_DECO   = 0;
	
	/**
	 * Row i starts at y = 47 + 33 * i, so the four rows sit at 47, 80, 113 and 146.
	 */
	static final int POS_Y_IMG_MENU  = 47;
	static final int DIFF_Y_IMG_MENU = 33;

	/**
	 * The check sits 12 pixels into its row; with the cursor on Help (2) it is drawn at y = 47 +
	 * 66 + 12 = 125.
	 */
	static final int DIFF_Y_ANI_CHECK = 12;
	
	//============================================================
	
	CViewGameMenu() {
		m_pAniCheck.SetClock( MainCanvas.g_pInterfaceClock );
		m_pAniCheck.LoadAni( NAME_ANI_CHECK, true, null );
		m_pAniCheck.Play( false );
		
	}
	
	/**
	 * After this m_pAniCheck is null, so Process and Draw must not be called on this instance
	 * again.
	 */
	void DestoryCViewGameMenu() {
		m_pViewGame   = null;
		m_pImgBg      = null;
		m_pImgDeco    = null;
		m_pImgDecoMirror = null;
		
		for( int i = 0; i < 4; ++i )
			m_pImgMenu[i] = null;
		
		m_pAniCheck.DestoryCSWLAni();
		m_pAniCheck = null;
	}
	
	//============================================================
	
	static final int MENU_CONTINUE  = 0;
	static final int MENU_OPTION    = 1;
	static final int MENU_HELP      = 2;
	static final int MENU_MAIN_MENU = 3;
	static final int MENU_MAX       = 4;
	
	static int           m_eMenu;
	/**
	 * Static, so it is shared by every instance and cleared for all of them by
	 * DestoryCViewGameMenu.
	 */
	static CMainViewGame m_pViewGame;
	static int  m_nCurPos;
	
	void SetGameView( CMainViewGame lpView ) { m_pViewGame = lpView; }

	static CViewGameMenuHelp           GameMenuHelp   ; //游戏帮助
	static CViewGameMenuOption         GameMenuOption ; //游戏设定
	static CMainViewEndMenu 		   ViewEndMenu    ; //退出菜单
	
	//============================================================
	
	int Process() { m_pAniCheck.Process(); return 0; }
	
	int Draw( int dx, int dy ) {
		// sub menus, when open, are painted instead of this menu
		if(!CViewGameMenuHelp.m_bShowHelp && !CViewGameMenuOption.m_bShowOption && !CMainViewEndMenu.EndMenu)

		{		
		Yulib.m_g.drawImage( m_pImgBg, dx + POS_X_IMG_BG, dy + POS_Y_IMG_BG, 0 );
		Yulib.m_g.drawImage( m_pImgDeco, POS_X_IMG_DECO, dy + POS_Y_IMG_DECO, 0 );
		// The mirror image is placed directly to the right of the decoration, starting at its
		// width.
		Yulib.m_g.drawImage( m_pImgDecoMirror, 
				dx + POS_X_IMG_DECO + m_pImgDeco.getWidth(), dy + POS_Y_IMG_DECO, 0);
		
		for( int i = 0; i < 4; ++i )
		
			Yulib.m_g.drawImage( m_pImgMenu[i], dx + (240 - m_pImgMenu[i].getWidth())/2, dy+POS_Y_IMG_MENU + DIFF_Y_IMG_MENU * i, 0 );
		// x = dx + 120 is the horizontal middle of that same 240-pixel width.
		m_pAniCheck.Draw( dx + 120, dy + POS_Y_IMG_MENU + DIFF_Y_IMG_MENU * m_nCurPos + DIFF_Y_ANI_CHECK );
		}else if(CViewGameMenuHelp.m_bShowHelp){
			GameMenuHelp.OnPaint(0,0);
		}else if(CViewGameMenuOption.m_bShowOption)
		{
			GameMenuOption.OnPaint(0,0);
		}else if(CMainViewEndMenu.EndMenu)
		{
			ViewEndMenu.OnPaint(0,0);
		}
		
		return 0;
	}
	
	//============================================================

	int OnSWLKeyUp( STSWLEventKey stEvent ) {

		if(!CViewGameMenuHelp.m_bShowHelp && !CViewGameMenuOption.m_bShowOption && !CMainViewEndMenu.EndMenu)
		{
			switch(stEvent.key){
			
				case -1: //up
				// 50, 56 and 53 are the MIDP key codes for the digits 2, 8 and 5.
				case 50:    
				
					// Adding MENU_MAX keeps the operand non-negative, so moving up from 0 gives (0
					// - 1 + 4) % 4 = 3.
					m_nCurPos = ( m_nCurPos - 1 + MENU_MAX ) % MENU_MAX;
					m_pAniCheck.Play( false );
					break;
			
				case -2: //down
				case 56:       
				
					m_nCurPos = ( m_nCurPos + 1 ) % MENU_MAX;
					m_pAniCheck.Play( false );
					break;
					
				case -5: //enter	
				case 53:
				
					switch( m_nCurPos )
					{
						case MENU_CONTINUE  :	 
							DeleteImage();
							CMainViewGame.SetShowGameMenu( false );
							MainCanvas.PlayEffect( 0, true );
							break;
						case MENU_OPTION    : 
							// Each activation builds a new sub-screen, which loads its images in
							// its constructor.
							GameMenuOption=new CViewGameMenuOption();
							CViewGameMenuOption.m_bShowOption=true;
							break; 	
						case MENU_HELP      : 
							
							GameMenuHelp=new CViewGameMenuHelp();
							CViewGameMenuHelp.m_bShowHelp = true; 
							break;
						case MENU_MAIN_MENU : 
							
							ViewEndMenu = new CMainViewEndMenu();
							CMainViewEndMenu.EndMenu = true;
							break;
						default: break;
					}
					
					break;
					
				case -7: //soft key
						// The cursor goes back to Continue so the menu reopens there.
						m_nCurPos = MENU_CONTINUE;
						CMainViewGame.SetShowGameMenu( false );
						MainCanvas.PlayEffect( 0, true );
						DeleteImage();
					break;
					default :break;
			}
		}
		else if(CViewGameMenuHelp.m_bShowHelp)
		{
			// One key-up is passed to the help screen as a press and then a release, so its
			// scrolling, paging and closing all happen here.
			GameMenuHelp.OnSWLKeyDown(stEvent);
			GameMenuHelp.OnSWLKeyUp(stEvent);
		}else if(CViewGameMenuOption.m_bShowOption)//选项菜单
		{
			GameMenuOption.OnSWLKeyUp(stEvent);	
			GameMenuOption.OnSWLKeyDown(stEvent);
		}else if(CMainViewEndMenu.EndMenu)
		{
			// The end menu receives only the key-down call.
			ViewEndMenu.OnSWLKeyDown(stEvent);
		}
		
		return 0;
	}
		
	/**
	 * Drops only the images; the check animation stays alive, unlike in DestoryCViewGameMenu.
	 */
	void DeleteImage()
	{
		m_pImgBg      = null; 
		m_pImgDeco    = null; 
		m_pImgDecoMirror= null;         
		 
		for( int i = 0; i < 4; ++i )
		
			m_pImgMenu[i] = null;
	}
	int OnSWLTouchUp( STSWLEventTouch stEvent ) {
			
		return 0;
	}
}
