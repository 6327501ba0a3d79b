/*
 * Help screen that shows paged help text, a "current/total" page counter, left and right page
 * buttons and scroll controls. The constructor stores the current main view, resets the static
 * paging state, loads images and then loads the page count and the first page's wrapped lines into
 * m_strPage. Key-down steps pages with wraparound, scrolls, or closes the screen and drops its
 * images, while key-up clears the pressed-button highlight. Touches are tested in order against
 * the page buttons, the scroll arrows and the scroll track, then passed to the background, where a
 * result of 2 restores the stored main view. A thumb drag maps the finger's y position to the
 * first visible line.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

class CViewGameMenuHelp{
	/**
	 * Amounts added to m_nCurShowIdx: the arrows move one line, and a click on the track moves
	 * three.
	 */
	static final int SCROLL_UP         = -1;
	static final int SCROLL_DOWN       =  1;
	static final int SCROLL_THUMB_UP   = -3;
	static final int SCROLL_THUMB_DOWN =  3;
	
	/**
	 * Remembers which direction key is held; DrawPage only uses LEFT_KEY and RIGHT_KEY to pick the
	 * pushed button image.
	 */
	static final int NONE	    = 0;
	static final int UP_KEY 	= 1;
	static final int DOWN_KEY	= 2;
	static final int LEFT_KEY	= 3;
	static final int RIGHT_KEY	= 4;
	
	/**
	 * Static paging state shared by all instances; the constructor resets it each time the screen
	 * opens.
	 */
	static int            m_nCurPageNum;
	static int            m_nNumofPage;
	static int            m_nMaxTextLine;
	static int            m_nCurShowIdx;
	
	static CSWLStringList m_strPage;
	static int            m_eKeyPress;
		
	Image      m_pImgTitle;
	CSubMenuBg m_pBgDraw;
		
	Image      m_pImgLeftBtnNormal;
	Image      m_pImgRightBtnNormal;
	Image      m_pImgLeftBtnPush;
	Image      m_pImgRightBtnPush;
	Image      m_pImgNumber;
	Image      m_pImgSlash;
		
	Image      m_pImgScrollBar;
	Image      m_pImgScrollUpBtnNormal;
	Image      m_pImgScrollDownBtnNormal;
	Image      m_pImgScrollBack;
	Image      m_pImgPageDataBack;

	/**
	 * Set on touch-down over the thumb and cleared on every touch-up; m_nDiffThumb is the thumb
	 * top minus the touch y.
	 */
	static boolean      m_bTouchThumb;
	static int m_nDiffThumb;
	
	/**
	 * All three values are 1 and are passed together to CSubMenuBg.
	 */
	static final int IDX_IMG_BTN_NAVI_1  = 1;
	static final int IDX_IMG_BTN_NAVI_2  = 1;
	static final int IDX_IMG_BTN_NAVI_3  = 1;
	
	static final int POS_X_IMG_PAGEDATA_BACK= 17;
	static final int POS_Y_IMG_PAGEDATA_BACK= 49;
	static final int WIDTH_IMG_PAGEDATA_BACK= 189;
	static final int HEIGHT_IMG_PAGEDATA_BACK= 233;
	
	static final int POS_X_TEXT_PAGEDATA    = 3;
	static final int POS_Y_TEXT_PAGEDATA    = 67;
	static final int WIDTH_TEXT_PAGEDATA    = 165;
	static final int HEIGHT_TEXT_PAGEDATA   = 200;
	
	/**
	 * Vertical spacing between drawn help lines; the line at index 2 is drawn at y = 67 + 84 =
	 * 151.
	 */
	static final int HEIGHT_TEXT_ONE_LINE   = 42;
	
	static final int POS_X_IMG_PAGE_LEFT    = 156; //230 - 7 - 67;
	static final int POS_Y_IMG_PAGE_LEFT    = 31;
	static final int POS_X_IMG_PAGE_RIGHT   = 211;
	static final int POS_Y_IMG_PAGE_RIGHT   = 31;
	static final int POS_X_NUM_PAGE         = 209;
	static final int POS_Y_NUM_PAGE         = 32;
	static final int GAP_X_NUM_PAGE         = -2;
	static final int POS_Y_SLASH_PAGE       = 30;
	
	static final int POS_X_IMG_SCROLL_BAR   = 211;
	static final int POS_Y_IMG_SCROLL_BAR   = 72;
	/**
	 * The thumb's top travels over 159 pixels, from y 72 to y 231.
	 */
	static final int HEIGHT_SCROLL          = 159;
	
	static final int POS_X_IMG_SCROLL_UP    = 216;
	static final int POS_Y_IMG_SCROLL_UP    = 56;
	static final int POS_X_IMG_SCROLL_DOWN  = 216;
	static final int POS_Y_IMG_SCROLL_DOWN  = 270;
	static final int POS_X_IMG_SCROLL_BACK  = 221;
	static final int POS_Y_IMG_SCROLL_BACK  = 72;
	
	static final int NUM_APP_GRADE_INFO_PAGE = 15;
	static final int DIFF_X_TEXT = 90;

	static final int POS_X_RECT = 18;
	static final int POS_Y_RECT = 65;
	static final int WIDTH_RECT = 93;
	static final int HEIGHT_RECT = 19;
	static final int CLR_RECT  = SWLGrpDefine.RGB(36,146,0);
	
	static boolean m_bShowHelp;
	CViewGameMenuHelp()
	{
		System.out.println("实例化 CViewGameMenuHelp。。。。。");
		// The view that is current now is saved so a background return touch can put it back.
		CMainFrame.OldMainView=CMainFrame.GetMainView();
		m_nCurPageNum = 0;
		m_nNumofPage  = 0;
		m_nCurShowIdx = 0;
		m_eKeyPress   = 0;
		
		m_strPage              = new CSWLStringList();
		InitImg();
		InitData();
	}
	void DestroyCMainView()
	{
		
		m_pBgDraw.DestoryCSubMenuBg();
		m_pBgDraw = null;
		
		m_pImgTitle             = null;
		m_pImgLeftBtnNormal     = null;
		m_pImgRightBtnNormal    = null;
		m_pImgLeftBtnPush       = null;
		m_pImgRightBtnPush      = null;
		m_pImgNumber            = null;
		m_pImgSlash             = null;
		m_pImgScrollBar         = null;
		m_pImgScrollUpBtnNormal = null;
		m_pImgScrollDownBtnNormal=null;
		m_pImgScrollBack        = null;
		m_pImgPageDataBack      = null;

	}
	
	/**
	 * The page buttons on both sides share the same normal and pushed images; DrawPage mirrors the
	 * right one.
	 */
	void InitImg()
	{
		m_pImgTitle = Yulib.LoadImage( "Menu_4_Btm.png" );
		int [] nIdxList = new int [3];
			nIdxList[0] = IDX_IMG_BTN_NAVI_1;
			nIdxList[1] = IDX_IMG_BTN_NAVI_2;
			nIdxList[2] = IDX_IMG_BTN_NAVI_3;
		m_pBgDraw = new CSubMenuBg( nIdxList, m_pImgTitle );
		
		m_pImgLeftBtnNormal     = Yulib.LoadImage( "Obj_01.png" );
		m_pImgLeftBtnPush       = Yulib.LoadImage( "Obj_03.png" );
		m_pImgRightBtnNormal    = Yulib.LoadImage( "Obj_01.png" );
		m_pImgRightBtnPush      = Yulib.LoadImage( "Obj_03.png" );
		m_pImgNumber            = Yulib.LoadImage( "Number_1_W10.png" );
		m_pImgSlash             = Yulib.LoadImage( "Number_1_Bar.png" );
		m_pImgScrollBar         = Yulib.LoadImage( "Scroll.png" );
		m_pImgScrollUpBtnNormal = Yulib.LoadImage( "Obj_02.png" );
		m_pImgScrollDownBtnNormal=Yulib.LoadImage( "Obj_02.png" );
		m_pImgScrollBack        = Yulib.LoadImage( "Obj_04_Line.png" );
		m_pImgPageDataBack      = Yulib.LoadImage( "Menu_Bg_03.png" );
		
	}
	
	void InitData()
	{
		// The page count must be at least 1, because page stepping takes the page number modulo
		// this count.
		m_nNumofPage = CDPHelpData.GetNumofPage();
		SetPageText( m_nCurPageNum );
		// Four lines fit on screen; the scroll range is the line count minus this.
		m_nMaxTextLine = 4;
	}
	
	/**
	 * Static so it can be called with static state only; it always resets scrolling to the top
	 * before loading.
	 */
	static void SetPageText( int nPageNum )
	{
		m_nCurShowIdx = 0;
		m_strPage.Clear();
		String szTemp = "";
		szTemp = CDPHelpData.GetPage( nPageNum, szTemp, 4096 );
		// The page text is split into lines that fit 165 pixels, using "/r/n" as the separator,
		// and the lines are appended to m_strPage.
		Yulib.GetImgMultiLineStr( szTemp, m_strPage, WIDTH_TEXT_PAGEDATA, "/r/n" );
	}

	/**
	 * The soft key only lowers the flag here; any direction key ends the pressed highlight.
	 */
	int OnSWLKeyUp( STSWLEventKey stEvent )
	{
		switch(stEvent.key){
		case -7 :
			m_bShowHelp = false;
			break;
		case -1: //up
		case -2: //down
		case -3:
		case -4:
		case 50:
		case 52:
		case 54:
		case 56:
			m_eKeyPress = NONE;
			break;
		}
		return 0;
	}
	
	int OnSWLKeyDown( STSWLEventKey stEvent )
	{
		switch(stEvent.key){
		// Closing lowers the help flag, asks for the game menu and drops this screen's images, so
		// no further paint or timer call may reach this instance.
		case -7 :
			m_bShowHelp = false;
			MainCanvas.m_bShowGameMenu = true;
			DestroyCMainView();
			
			break;
		case -1: //up
		case 50:
			m_eKeyPress = UP_KEY;
			ScrollMessage( SCROLL_UP );
			break;
		case -2: //down
		case 56:
			m_eKeyPress = DOWN_KEY;
			ScrollMessage( SCROLL_DOWN );
			break;
		case -3:
		case 52:
			m_eKeyPress = LEFT_KEY;
			// Wraps backward: with 5 pages, page 0 becomes (0 - 1 + 5) % 5 = 4.
			m_nCurPageNum = ( m_nCurPageNum - 1 + m_nNumofPage ) % m_nNumofPage;	
			SetPageText( m_nCurPageNum );
			break;
		case -4:
		case 54:
			m_eKeyPress = RIGHT_KEY;
			m_nCurPageNum  = ( m_nCurPageNum + 1 ) % m_nNumofPage;
			SetPageText( m_nCurPageNum );
			break;
		}
		
		return 0;
	}
		
	int OnSWLTouchDown( STSWLEventTouch stEvent )
	{
		// A thumb exists only when the page has more lines than fit on screen.
		if( m_strPage.GetListCount() > m_nMaxTextLine ) {
			CSWLPoint ptTouch = new CSWLPoint();
			ptTouch.x = stEvent.x;
			ptTouch.y = stEvent.y;
			int nMax       = m_strPage.GetListCount() - m_nMaxTextLine;
				// The thumb offset scales the line index over 159 pixels; with 10 lines, nMax = 6
				// and index 3 gives 3 * 159 / 6 = 79.
				int nScrollPos = ( m_nCurShowIdx * HEIGHT_SCROLL ) / nMax;
			CSWLRect rtScrlBar = new CSWLRect( POS_X_IMG_SCROLL_BAR, POS_Y_IMG_SCROLL_BAR + nScrollPos, 
					POS_X_IMG_SCROLL_BAR + m_pImgScrollBar.getWidth(),
					POS_Y_IMG_SCROLL_BAR + nScrollPos + m_pImgScrollBar.getHeight() );
			if( rtScrlBar.PtInRect( ptTouch ) == true )
			{
				m_bTouchThumb = true;
				// Zero or negative; the drag adds it back so the thumb keeps its grip point
				// instead of jumping to the finger.
				m_nDiffThumb  = rtScrlBar.top - ptTouch.y;
			}
		}
		
		return 0;
	}
	int OnSWLTouchUp( STSWLEventTouch stEvent )
	{
		m_bTouchThumb = false;
		
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;
		
		// Hit tests run in a fixed order, and the first match handles the touch and returns.
		CSWLRect rtLeft = new CSWLRect( POS_X_IMG_PAGE_LEFT, POS_Y_IMG_PAGE_LEFT,
					POS_X_IMG_PAGE_LEFT + m_pImgLeftBtnNormal.getWidth(), POS_Y_IMG_PAGE_LEFT + m_pImgLeftBtnNormal.getHeight() );
		if( rtLeft.PtInRect( ptTouch ) == true )
		{
			m_nCurPageNum = ( m_nCurPageNum - 1 + m_nNumofPage ) % m_nNumofPage;	
			SetPageText( m_nCurPageNum );
			return 0;
		}
		
		CSWLRect rtRight = new CSWLRect( POS_X_IMG_PAGE_RIGHT, POS_Y_IMG_PAGE_RIGHT,
					POS_X_IMG_PAGE_RIGHT + m_pImgRightBtnNormal.getWidth(), POS_Y_IMG_PAGE_RIGHT + m_pImgRightBtnNormal.getHeight() );
		if( rtRight.PtInRect( ptTouch ) == true )
		{
			m_nCurPageNum  = ( m_nCurPageNum + 1 ) % m_nNumofPage;
			SetPageText( m_nCurPageNum );
			return 0;
		}
			
		if( m_strPage.GetListCount() > m_nMaxTextLine ) {		
			CSWLRect rtScrlUp = new CSWLRect( POS_X_IMG_SCROLL_UP, POS_Y_IMG_SCROLL_UP,
							POS_X_IMG_SCROLL_UP + m_pImgScrollUpBtnNormal.getWidth(), POS_Y_IMG_SCROLL_UP + m_pImgScrollUpBtnNormal.getHeight() );
			if( rtScrlUp.PtInRect( ptTouch ) == true )
			{
				ScrollMessage( SCROLL_UP );
				return 0;
			}
			CSWLRect rtScrlDown = new CSWLRect( POS_X_IMG_SCROLL_DOWN, POS_Y_IMG_SCROLL_DOWN,
							POS_X_IMG_SCROLL_DOWN + m_pImgScrollDownBtnNormal.getWidth(), POS_Y_IMG_SCROLL_DOWN + m_pImgScrollDownBtnNormal.getHeight() );
			if( rtScrlDown.PtInRect( ptTouch ) == true )
			{
				ScrollMessage( SCROLL_DOWN );
				return 0;
			}
			// The track runs from the top of the up arrow to the top of the down arrow; the arrows
			// are tested first, so only the bar area between them reaches this test.
			CSWLRect rtScrlBg = new CSWLRect( POS_X_IMG_SCROLL_UP, POS_Y_IMG_SCROLL_UP,
							POS_X_IMG_SCROLL_UP + m_pImgScrollUpBtnNormal.getWidth(), POS_Y_IMG_SCROLL_DOWN );
			if( rtScrlBg.PtInRect( ptTouch ) == true )
			{
				int nMax       = m_strPage.GetListCount() - m_nMaxTextLine;
				int nScrollPos = ( m_nCurShowIdx * HEIGHT_SCROLL ) / nMax;
				CSWLRect rtScrlBar = new CSWLRect( POS_X_IMG_SCROLL_BAR, POS_Y_IMG_SCROLL_BAR + nScrollPos, 
						POS_X_IMG_SCROLL_BAR + m_pImgScrollBar.getWidth(),
						POS_Y_IMG_SCROLL_BAR + nScrollPos + m_pImgScrollBar.getHeight() );
				// A tap on the thumb itself does nothing; above it the text scrolls up three
				// lines, below it down three.
				if( rtScrlBar.PtInRect( ptTouch ) == true ) return 0;
				if( ptTouch.y < rtScrlBar.top )
				{
					ScrollMessage( SCROLL_THUMB_UP );
					return 0;
				}
				else
				{
					ScrollMessage( SCROLL_THUMB_DOWN );
					return 0;
				}
			}
		}
		// Reached only when no help control was hit.
		switch( m_pBgDraw.OnSWLTouchUp( stEvent ) )
		{
		case 2 : //menu return
			CMainFrame.SetMainView(CMainFrame.OldMainView,0,0,0,true);
		}
		return 0;
	}
	
	int OnSWLTouchDrag( STSWLEventTouch stEvent )
	{
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;
		if( m_bTouchThumb == true )
		{
			int nMax      = m_strPage.GetListCount() - m_nMaxTextLine;
			// The y value is clamped to the track, from 72 to 231, and then mapped to a line; with
			// nMax 6 and y 151 that gives 6 * 79 / 159 = 2.
			int nScrollY = Yulib.SWL_Limit( ptTouch.y + m_nDiffThumb, POS_Y_IMG_SCROLL_BAR, POS_Y_IMG_SCROLL_BAR + HEIGHT_SCROLL );
			m_nCurShowIdx = ( nMax * ( nScrollY - POS_Y_IMG_SCROLL_BAR ) ) / HEIGHT_SCROLL;
		}
		
		return 0;
	}

		
	int OnTimer( int nParam1, int nParam2 )
	{		
		// Only the background advances per tick; text and scroll state change only on input.
		m_pBgDraw.Process();
		return 0;
	}
	
	int OnPaint( int nParam1, int nParam2 )
	{
		// 画背景清除缓存
		Yulib.m_g.setClip(0,0,240,320);
		m_pBgDraw.Draw(0,0);
		
		// A black fill over the top 300 rows follows the background, and the color is left white
		// for the text and counter.
		Yulib.m_g.setColor(0);
		Yulib.m_g.fillRect(0,0,240,300);
		Yulib.m_g.setColor(255,255,255);
	
		DrawText();
		DrawPage();
		
		return 0;
	}
	
	void ScrollMessage( int eScroll )
	{
		// Text that fits on screen never scrolls, so the index stays 0.
		if( m_strPage.GetListCount() <= m_nMaxTextLine ) return;
		
		int nMax = m_strPage.GetListCount() - m_nMaxTextLine;
		m_nCurShowIdx += eScroll;
		// The result is clamped to the range 0 to nMax; with nMax 6, index 5 plus 3 becomes 6.
		if( m_nCurShowIdx > nMax )
			m_nCurShowIdx = nMax;
		else if( m_nCurShowIdx < 0 )
			m_nCurShowIdx = 0;
		
		return;
	}
	
	void DrawText()
	{
		// The lines come from the static help table for the current page, not from m_strPage, and
		// are drawn 42 pixels apart starting at y 67.
		for(int i=0;i<CDPHelpDataDefine.g_strHelpString[m_nCurPageNum].length;i++){
			Yulib.DrawImgText( CDPHelpDataDefine.g_strHelpString[m_nCurPageNum][i], 
					POS_X_TEXT_PAGEDATA, POS_Y_TEXT_PAGEDATA + i * HEIGHT_TEXT_ONE_LINE, POS_X_RECT, 10, 0, 6, 0 );
		}
	}
	
	void DrawPage()
	{
		Image pImgLeft  = m_pImgLeftBtnNormal;
		Image pImgRight = m_pImgRightBtnNormal;
		// The pushed image shows only between a left or right key-down and the matching key-up.
		switch( m_eKeyPress )
		{
			case LEFT_KEY:  pImgLeft = m_pImgLeftBtnPush; break;
			case RIGHT_KEY: pImgRight = m_pImgRightBtnPush;break;
		}
		
				
			Yulib.Draw( pImgLeft, POS_X_IMG_PAGE_LEFT, POS_Y_IMG_PAGE_LEFT );
		
			// the right button is the left image drawn mirrored
			Yulib.m_g.drawRegion( pImgRight,0,0,pImgRight.getWidth(),pImgRight.getHeight(),Sprite.TRANS_MIRROR,POS_X_IMG_PAGE_RIGHT,POS_Y_IMG_PAGE_RIGHT,0 );
			
			// The total is drawn first at x 209; its return value and the slash width then place
			// the slash to its left, and the 1-based current page is drawn from there.
			int nPosX = MainCanvas.DrawImgNumber( POS_X_NUM_PAGE, POS_Y_NUM_PAGE,
					          m_pImgNumber, m_nNumofPage, 3, GAP_X_NUM_PAGE );
			nPosX = POS_X_NUM_PAGE - ( nPosX + m_pImgSlash.getWidth() ) + 3;
			Yulib.Draw( m_pImgSlash, nPosX, POS_Y_SLASH_PAGE );
			MainCanvas.DrawImgNumber( nPosX, POS_Y_NUM_PAGE, m_pImgNumber, m_nCurPageNum + 1, 3, GAP_X_NUM_PAGE );
		
	}
	
	/**
	 * The thumb stays at the top of the track until the first visible line moves past 0.
	 */
	void DrawScroll()
	{
			Yulib.Draw( m_pImgScrollBack, POS_X_IMG_SCROLL_BACK, POS_Y_IMG_SCROLL_BACK );
			Image pImgDown = m_pImgScrollDownBtnNormal;
			Image pImgUp   = m_pImgScrollUpBtnNormal;
					
			Yulib.Draw( pImgDown, POS_X_IMG_SCROLL_DOWN, POS_Y_IMG_SCROLL_DOWN );
			Yulib.Draw( pImgUp, POS_X_IMG_SCROLL_UP, POS_Y_IMG_SCROLL_UP );
	
			int nScrollPos = 0;
			if( m_nCurShowIdx > 0 && m_strPage.GetListCount() >= m_nMaxTextLine ) {
				int nMax = m_strPage.GetListCount() - m_nMaxTextLine;
				nScrollPos = ( m_nCurShowIdx * HEIGHT_SCROLL ) / nMax;
			}
			
			Yulib.Draw( m_pImgScrollBar, POS_X_IMG_SCROLL_BAR, POS_Y_IMG_SCROLL_BAR + nScrollPos );
		return ;
	}
	
}
