/*
 * Runs the game-over screen: it loads the level and banner images, shows one skin award or the
 * achievement list in message boxes, and animates eight game-over text pieces plus a character
 * whose ring image swaps. OnTimer moves the sub-state from ENTER to ANIBACK to IDLE, reveals one
 * text piece every MOVE_TICK_RING ticks once idle, and jiggles the revealed pieces. OnPaint draws
 * only the background until the state is IDLE. Once all pieces are shown, key and touch input
 * switch to another view, and OnMessageBoxOk moves the award chain forward after each box is
 * closed. State lives in static fields, so the constructor must reset it for each new screen.
 */
import javax.microedition.lcdui.Image;

class CMainViewGameOver extends CMainViewBase 
{
	
	static  final int SUB_STATE_ENTER		= 0;
	static  final int SUB_STATE_ANIBACK		= 1;
	static  final int SUB_STATE_IDLE		= 2;
	static  final int MAX_STATE				= 3;

	/**
	 * Number of text pieces revealed so far, from 0 to m_sTimeOverImgNum; DrawText and the jitter
	 * loop only touch this many entries.
	 */
	static int m_nTimeOverTextNum = 0;
	/**
	 * Counts timer ticks up to MOVE_TICK_RING; each time it wraps, the ring image swaps and one
	 * more piece may be revealed.
	 */
	static int m_nMoveTickRing = 0;
	static boolean m_bDrawMirror = false;
	static int m_nLevel;
	static int m_eSubState = 0;
	
	Image		m_pImgBackWall;
	Image		m_pImgBackGrass;
	Image		m_pImgLevel;
	Image		m_pImgLevelNum;
	
	static final int m_sTimeOverImgNum = 8;
	
	Image[]		m_pImgTimeOver = new Image[m_sTimeOverImgNum];
	
	
	Image		m_pImgCharic;
	Image		m_pImgRing1;
	Image		m_pImgRing2;
	Image 		m_pImgBtnNavi;
	
	
	static final  int SHOW_GET_COOKIE_CHARIC 	= 0;
	static final  int DRAW_GET_COOKIE_CHARIC 	= 1;
	static final  int SHOW_GET_DUMMY_SKIN		= 2;
	static final  int DRAW_GET_DUMMY_SKIN		= 3;
	static final  int SHOW_GET_ICE_SKIN			= 4;
	static final  int DRAW_GET_ICE_SKIN			= 5;
	static final  int SHOW_GET_MONSTER_SKIN		= 6;
	static final  int DRAW_GET_MONSTER_SKIN		= 7;
	static final  int SHOW_ACHIEVE_LIST			= 8;
	static final  int DRAW_ACHIEVE_LIST			= 9;
	static final  int STATUS_MESSAGE_BOX_NONE	= 10;
	
	
	/**
	 * Holds a SHOW_* value while a box is waiting to be opened and a DRAW_* value while it is on
	 * screen; STATUS_MESSAGE_BOX_NONE ends the chain.
	 */
	static int 					m_eMessageBoxStatus;
	
	/**
	 * Current, jiggled positions of the text pieces; g_sTimeoverPosList keeps their fixed base
	 * positions.
	 */
	CSWLPoint[] 				m_ptTimeOver = new CSWLPoint[8];
	
	static final int POS_X_IMG_BACK_WALL 		= 0;
	static final int POS_Y_IMG_BACK_WALL 		= 0;
	
	static final int POS_X_IMG_BACK_GRASS		= 0;
	static final int DIFF_Y_IMG_BACK_GRASS		= 90;
	
	static final int POS_Y_IMG_LEVEL_TEXT		= 11;
	static final int POS_X_IMG_LEVEL_NUM		= 230; 		
	static final int POS_Y_IMG_LEVEL_NUM		= 4;    	
	
	
	
	static final int POS_X_IMG_CHARIC			= 140;
	static final int POS_Y_IMG_CHARIC			= 230;
	
	static final int POS_X_IMG_RING1			= 137;
	static final int POS_Y_IMG_RING1			= 193;
	
	static final int POS_X_IMG_RING2			= 137;
	static final int POS_Y_IMG_RING2			= 191;
	
	static final int MOVE_TICK_RING				= 6;
	
	static final int POS_X_IMG_BTN_NAVI			= 0	;
	static final int POS_Y_IMG_BTN_NAVI			= 296	;
	static final int HEIGHT_IMG_BTN_NAVI		= 24	;
	static final int IDX_IMG_BTN_NAVI			= 6;
	
	// Base x, y position of each game-over text piece
	static final int g_sTimeoverPosList [] = 
		{	
		  16, 31,
		  60, 68,
		  84, 62,
		  141, 40,
		  
		  33, 116,
		  93, 119,
		  129, 127,
		  166, 117		
		};  
	static final int NUM_EAT_SULK		= 33;
	
	CMainViewGameOver()
	{
		m_nMoveTickRing = 0;
		m_nTimeOverTextNum = 0;
		m_bDrawMirror = false;
		m_nLevel = 1;
		m_eSubState = SUB_STATE_ENTER;
		
		m_eMessageBoxStatus = STATUS_MESSAGE_BOX_NONE;
		
		InitImg();
		
		// The checks run in order and at most one award is granted here; OnMessageBoxOk checks the
		// remaining awards after each box closes. Each award is saved right away, so it is never
		// shown twice.
		if(CDPSkinBack.GetSkinData(1).bGet == false && CDPSaveAchieve.GetCutDummy() >= 1000)
		{
			m_eMessageBoxStatus = SHOW_GET_DUMMY_SKIN;
			CDPSkinBack.GetSkinData(1).bGet = true;
			CDPSkinBack.SaveSkinData();
		}
		else if( CDPSkinBack.GetSkinData(2).bGet == false && CDPSaveAchieve.GetCrackIce() >= 1000) 
		{
			m_eMessageBoxStatus = SHOW_GET_ICE_SKIN;
			CDPSkinBack.GetSkinData(2).bGet = true;
			CDPSkinBack.SaveSkinData();
		}
		else if( CDPSkinBack.GetSkinData(3).bGet == false && CDPSaveAchieve.GetHitMonster() >= 300 ) 
		{
			m_eMessageBoxStatus = SHOW_GET_MONSTER_SKIN;
			CDPSkinBack.GetSkinData(3).bGet = true;
			CDPSkinBack.SaveSkinData();
		}
		else	
		{			
			m_eMessageBoxStatus = SHOW_ACHIEVE_LIST;
		}
		
		
		// GetCurrentLevel is zero-based and the screen shows a one-based level.
		m_nLevel = CMainFrame.g_pMainDoc.GetCurrentLevel() + 1;
		
		for(int i = 0; i < 8;i++)
		{
			m_ptTimeOver[i] = new CSWLPoint();
		}
		
		
		
		// Seeds each piece at its base position; pair i sits at indices 2i and 2i+1, so piece 3
		// starts at (141, 40).
		for(int i = 0; i < m_sTimeOverImgNum;i++)
		{
			m_ptTimeOver[i].SetPoint(g_sTimeoverPosList[i * 2],g_sTimeoverPosList[i * 2 + 1]);;
		}
		
	 
		 MainCanvas.PlayEffect(1,true);		
	}
	
	void DestroyCMainView()
	{
		m_pImgBackWall = null;
		m_pImgBackGrass = null;
		m_pImgLevel = null;
		m_pImgLevelNum = null;
		
		for(int i = 0; i < m_sTimeOverImgNum; i++)
		{
			m_pImgTimeOver[i] = null;
		}
		
		m_pImgCharic = null;
		m_pImgRing1 = null;
		m_pImgRing2 = null;
		m_pImgBtnNavi = null;
	}
	
	void InitImg()
	{
		m_pImgBackWall 				= Yulib.LoadImage("Menu_Bg_05.png")			;
		m_pImgBackGrass				= Yulib.LoadImage("Menu_Bg_02.png")			;
		m_pImgLevel					= Yulib.LoadImage("Number_5_Obj_1.png")	;
		m_pImgLevelNum				= Yulib.LoadImage("Number_5_W13.png")	;
		String szFileName = "";
		
		for(int i = 0; i < m_sTimeOverImgNum; i++)
		{
			szFileName = "Game_Over_Text_"+(i+1)+".png";
			m_pImgTimeOver[i] = Yulib.LoadImage(szFileName);
		}
		
		m_pImgCharic = Yulib.LoadImage("Character_Die_1.png");
		m_pImgRing1 = Yulib.LoadImage("Character_Die_2.png");
		m_pImgRing2 = Yulib.LoadImage("Character_Die_2.png");
		m_pImgBtnNavi = Yulib.LoadImage("Nevi_All_H24.png");
	}
		
	int OnSWLKeyUp(STSWLEventKey stEvent)
			{
		
				// While the reveal animation is still running, any key skips it: all pieces are
				// shown at once and the key is consumed.
				if(m_nTimeOverTextNum != m_sTimeOverImgNum)
				{
					m_eSubState = SUB_STATE_IDLE;
					m_nTimeOverTextNum = m_sTimeOverImgNum;
					return 0;
				}
				
				switch(stEvent.key)
				{
				case -7:
					CMainFrame.SetMainView(5,0,0,0,true);
					break;
					
				case 35:
					CMainFrame.SetMainView(7,0,0,0,true);
					
					break;
				}
		return 0;
			}
	
	int OnSWLTouchDown(STSWLEventTouch stEvent)
			{
				return 0;
			}
	
	int OnSWLTouchUp(STSWLEventTouch stEvent)
			{
				CSWLPoint ptTouch = new CSWLPoint();
				ptTouch.x = stEvent.x;
				ptTouch.y = stEvent.y;
				
				// The first touch skips the reveal the same way a key does; buttons only respond
				// after all eight pieces are visible.
				if(m_nTimeOverTextNum != 8)
				{
					m_eSubState = SUB_STATE_IDLE;
					m_nTimeOverTextNum = m_sTimeOverImgNum;
					return 0;
				}
				
				// Only touches on the 24-pixel button bar at the bottom count.
				if(ptTouch.y >= POS_Y_IMG_BTN_NAVI)
				{
					// Splits the bar into 80-pixel columns: x 80–159 gives 1 and x 160–239 gives
					// 2, while column 0 does nothing.
					switch(ptTouch.x / 80)
					{
					case 1:
						CMainFrame.SetMainView(7,0,0,0,true);
						break;
							
					case 2:
						CMainFrame.SetMainView(5,0,0,0,true);
						break;
					}
				}
				
				
				
		
				return 0;
			}
	
	int OnTimer(int nParam1,int nParam2)
			{
				m_nMoveTickRing++;
				if(m_nMoveTickRing >= MOVE_TICK_RING)
				{
					m_bDrawMirror = !(m_bDrawMirror);
					m_nMoveTickRing = 0;
					
					// Pieces are only revealed in IDLE, so the first reveal waits for the two
					// state steps below.
					if(m_nTimeOverTextNum < m_sTimeOverImgNum)
					{
						
						if(SUB_STATE_IDLE == m_eSubState)
						{
							m_nTimeOverTextNum ++;	
						}
					}
				}
				
				// ENTER and ANIBACK each last one tick, so painting of the text and character
				// starts on the third timer call.
				switch(m_eSubState)
				{
				case SUB_STATE_ENTER:
					m_eSubState = SUB_STATE_ANIBACK;
					break;
					
				case SUB_STATE_ANIBACK:
					m_eSubState = SUB_STATE_IDLE;
					break;
					
				case SUB_STATE_IDLE:
					{
						// Message boxes are held back until every text piece is on screen.
						if(m_nTimeOverTextNum < m_sTimeOverImgNum)
							break;
						
						 
						 if(m_eMessageBoxStatus == SHOW_GET_COOKIE_CHARIC)
						{
							 CMainFrame.ShowMessageBox("\u5f97\u5230\u4e86\u5e2e\u624b\u8c46\u6ce1\u6ce1.",0,0);
							 m_eMessageBoxStatus = DRAW_GET_COOKIE_CHARIC;
						}
						else if(m_eMessageBoxStatus == SHOW_GET_DUMMY_SKIN)
						 {
							 CMainFrame.ShowMessageBox("\u53ef\u4ee5\u4f7f\u7528\u5e03\u666f\u7ae5\u5e74\u9ea6\u7530.",0,0);
							 m_eMessageBoxStatus = DRAW_GET_DUMMY_SKIN;
						 }
						 else if(m_eMessageBoxStatus == SHOW_GET_ICE_SKIN)
						 {
							 CMainFrame.ShowMessageBox("\u53ef\u4ee5\u4f7f\u7528\u5e03\u666f\u4f01\u9e45\u4e4b\u5bb6.",0,0);
							 m_eMessageBoxStatus = DRAW_GET_ICE_SKIN;
						 }
						 else if(m_eMessageBoxStatus == SHOW_GET_MONSTER_SKIN)
						 {
							 CMainFrame.ShowMessageBox("\u53ef\u4ee5\u4f7f\u7528\u5e03\u666f\u75af\u72c2\u5154\u5b50.",0,0);
							 m_eMessageBoxStatus = DRAW_GET_MONSTER_SKIN;
						 }
						 else if(m_eMessageBoxStatus == SHOW_ACHIEVE_LIST)
						 {
							 StringBuffer szAchieve = new StringBuffer();
							 
							 
							 // The achievement box is shown only if GetAchieve returns a value
							 // above 0. Otherwise the chain stops and no box appears.
							 if(CDPSaveAchieve.GetAchieve(szAchieve,4096) > 0)
							 {
								 CMainFrame.ShowMessageBox(szAchieve.toString(),0,0);
								 m_eMessageBoxStatus = DRAW_ACHIEVE_LIST;
							 }
							 else
							 {
								 m_eMessageBoxStatus = STATUS_MESSAGE_BOX_NONE;
							 }
						 }
					}
					break;
				}
				
				
				
				
				// Moves each revealed piece by a random -2..2 and clamps it to base ±1. A piece at
				// base x 16 therefore stays within 15–17.
				for(int i = 0 ; i < m_nTimeOverTextNum;i++)	
				{
					m_ptTimeOver[i].x = Yulib.SWL_Limit(m_ptTimeOver[i].x + Yulib.RAND(-2,2),g_sTimeoverPosList[i * 2] -1  ,g_sTimeoverPosList[i * 2] + 1);
					m_ptTimeOver[i].y = Yulib.SWL_Limit(m_ptTimeOver[i].y + Yulib.RAND(-2,2),g_sTimeoverPosList[i * 2 + 1] -1  ,g_sTimeoverPosList[i * 2 +1 ] + 1);
				}
				
				
				super.OnTimer(nParam1,nParam2);
				
				return 0;
			}
	
	int OnPaint(int nParam1,int nParam2)
	{
	
		DrawBg();
		
		// Before IDLE, only the background is painted, so no text or character flashes up during
		// the entry steps.
		if(m_eSubState == SUB_STATE_IDLE)
		{
			DrawText(m_nTimeOverTextNum);
			DrawCharic();
		}
		
		return 0;
	}
	
	void DrawBg()
	{
		Yulib.Draw(m_pImgBackWall,POS_X_IMG_BACK_WALL,POS_Y_IMG_BACK_WALL);
		
		
		
		CSWLRect rtScreen = new CSWLRect();
		CSWLScreen.GetSystemScreenRect(rtScreen);
		
		// Fills a 90-pixel strip along the bottom of the screen by tiling the grass image across
		// its full width.
		DrawImageCopy3(POS_X_IMG_BACK_GRASS,rtScreen.bottom - DIFF_Y_IMG_BACK_GRASS,
							  rtScreen.Width(),DIFF_Y_IMG_BACK_GRASS,
							  m_pImgBackGrass,0,0,
							  m_pImgBackGrass.getWidth(),
							  m_pImgBackGrass.getHeight());
		
		
		// The width from DrawImgNumber plus the label width sets where the label goes. If the two
		// add up to 50, the label is drawn at x 181, just left of the number.
		int nWidth = MainCanvas.DrawImgNumber(POS_X_IMG_LEVEL_NUM,POS_Y_IMG_LEVEL_NUM,
							m_pImgLevelNum,m_nLevel,3,-1);
		
		nWidth += m_pImgLevel.getWidth();
		
		Yulib.Draw(m_pImgLevel,POS_X_IMG_LEVEL_NUM - nWidth + 1,
				   POS_Y_IMG_LEVEL_TEXT);
		
		DrawBtnNavi(1,5,5);
	}
	
	void DrawText(int nNum)
	{
		for(int i = 0; i < nNum; i++)
		{
			Yulib.Draw(m_pImgTimeOver[i],m_ptTimeOver[i].x,m_ptTimeOver[i].y);
		}
	}
	
	void DrawCharic()
	{
		Yulib.Draw(m_pImgCharic,POS_X_IMG_CHARIC,POS_Y_IMG_CHARIC);
		if(m_bDrawMirror)
		{
			Yulib.Draw(m_pImgRing2,POS_X_IMG_RING2,POS_Y_IMG_RING2);
		}
		else
		{
			Yulib.Draw(m_pImgRing1,POS_X_IMG_RING1,POS_Y_IMG_RING1);
		}
	}
	
	// Tiles the source image horizontally across the destination width
	static	void DrawImageCopy3(int dx, int dy, 
	int dw, int dh, Image lpImg, int sx, int sy,
	int sw, int sh) 
	{
		// Stops on an empty target area; this also keeps dw / sw below from dividing by zero when
		// dw is 0.
		if(dw <= 0 || dh <= 0)
		{
			return;
		}
		
		if(dw < sw){
			sw = dw;
		}
		
		if(sh > dh){
			sh = dh;
		}
		
		// Draws whole tiles and then a partial one. For dw 240 and sw 100 that is tiles at dx and
		// dx+100, then a 40-pixel piece at dx+200.
		int nDrawNum = dw / sw;
		int i;
		int nRemain;
		
		for(i = 0; i < nDrawNum; i++)
		{
			Yulib.Draw(lpImg, dx + i * sw, dy, sw, dh, sx, sy);
		}
		
		nRemain = dw  % sw;
		
		if(nRemain != 0)
		{
			Yulib.Draw(lpImg,dx + i * sw, dy, nRemain, dh, sx, sy);
		}
	}
	
	void DrawBtnNavi(int nIdx1,int nIdx2,int nIdx3)
	{
		// Draws three slices of the button strip at x 0, 91 and 160, 91, 69 and 80 pixels wide,
		// each taking row nIdx × 24 of the sheet.
		Yulib.Draw(	m_pImgBtnNavi,0,POS_Y_IMG_BTN_NAVI,91,HEIGHT_IMG_BTN_NAVI,0,nIdx1 * HEIGHT_IMG_BTN_NAVI);
		Yulib.Draw(	m_pImgBtnNavi,91,POS_Y_IMG_BTN_NAVI,69,HEIGHT_IMG_BTN_NAVI,91,nIdx2 * HEIGHT_IMG_BTN_NAVI);
		Yulib.Draw(	m_pImgBtnNavi,160,POS_Y_IMG_BTN_NAVI,80,HEIGHT_IMG_BTN_NAVI,160,nIdx3 * HEIGHT_IMG_BTN_NAVI);
	}
	

	
	/**
	 * Called when a box is dismissed. Starting from the award just shown, it tries each later
	 * award in turn. The next timer tick in IDLE opens the box.
	 */
	void OnMessageBoxOk()
	{
		switch(m_eMessageBoxStatus)
		{
		// If this award does not apply, control falls through to check the next award. When none
		// apply, it ends at SHOW_ACHIEVE_LIST.
		case DRAW_GET_COOKIE_CHARIC:
			if(CDPSkinBack.GetSkinData(1).bGet == false && CDPSaveAchieve.GetCutDummy() >= 1000)
			{
				m_eMessageBoxStatus = SHOW_GET_DUMMY_SKIN;
				CDPSkinBack.GetSkinData(1).bGet = true;
				CDPSkinBack.SaveSkinData();
				break;
			}
		case DRAW_GET_DUMMY_SKIN:	
			if( CDPSkinBack.GetSkinData(2).bGet == false && CDPSaveAchieve.GetCrackIce() >= 1000) 
			{
				m_eMessageBoxStatus = SHOW_GET_ICE_SKIN;
				CDPSkinBack.GetSkinData(2).bGet = true;
				CDPSkinBack.SaveSkinData();
				break;
			}
		case DRAW_GET_ICE_SKIN:	
			if( CDPSkinBack.GetSkinData(3).bGet == false && CDPSaveAchieve.GetHitMonster() >= 300 ) 
			{
				m_eMessageBoxStatus = SHOW_GET_MONSTER_SKIN;
				CDPSkinBack.GetSkinData(3).bGet = true;
				CDPSkinBack.SaveSkinData();
				break;
			}			
		// After the last award, or after the achievement list itself, the status is set back to
		// SHOW_ACHIEVE_LIST, so the timer tries to show the list again.
		case DRAW_GET_MONSTER_SKIN:
		case DRAW_ACHIEVE_LIST:
			m_eMessageBoxStatus = SHOW_ACHIEVE_LIST;
			break;
		}
	}
	
}
