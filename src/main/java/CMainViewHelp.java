/*
 * Runs the help screen. The constructor loads the images, the page count and the first page's
 * text, and it records the previous view so the back key or the background's back button can
 * return to it. Key and touch handlers change the page, wrapping at either end, or move the
 * first-visible-line index through ScrollMessage or a thumb drag; every page change goes through
 * SetPageText, which resets that index. OnPaint draws the background, the current page's strings,
 * the page counter and, when the text has more lines than fit, the scroll bar. The page and scroll
 * state lives in static fields, and the constructor resets them.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

class CMainViewHelp extends CMainViewBase
{
	/**
	 * Amounts added to m_nCurShowIdx by ScrollMessage: one line for the arrow keys and arrow
	 * buttons, three lines for a tap on the scroll track.
	 */
	static final int SCROLL_UP = -1;
	static final int SCROLL_DOWN = 1;
	static final int SCROLL_THUMB_UP = -3;
	static final int SCROLL_THUMB_DOWN = 3;
	static final int NONE = 0;
	static final int UP_KEY = 1;
	static final int DOWN_KEY = 2;
	static final int LEFT_KEY = 3;
	static final int RIGHT_KEY = 4;
	/**
	 * Zero-based page index; the counter shows it plus one.
	 */
	static int m_nCurPageNum;
	/**
	 * Taken from the help data; the wrapping page arithmetic needs it to be positive.
	 */
	static int m_nNumofPage;
	/**
	 * Set to 4 in InitData; the page scrolls only when m_strPage holds more lines than this.
	 */
	static int m_nMaxTextLine;
	/**
	 * Index of the first visible line, kept between 0 and the line count minus m_nMaxTextLine.
	 */
	static int m_nCurShowIdx;

	CSWLStringList m_strPage;

	/**
	 * Holds NONE or one of the four direction codes; DrawPage shows the pushed arrow image for
	 * LEFT_KEY or RIGHT_KEY until key-up sets it back to NONE.
	 */
	static int m_eKeyPress;

	Image	m_pImgTitle;

	CSubMenuBg	m_pBgDraw;
	Image m_pImgLeftBtnNormal;
	Image m_pImgRightBtnNormal;
	Image m_pImgLeftBtnPush;
	Image m_pImgRightBtnPush;
	Image m_pImgNumber;
	Image m_pImgSlash;
	Image m_pImgScrollBar;
	Image m_pImgScrollUpBtnNormal;
	Image m_pImgScrollDownBtnNormal;
	Image m_pImgScrollBack;
	Image m_pImgPageDataBack;

	/**
	 * Set when a touch-down lands on the thumb and cleared on every touch-up; OnSWLTouchDrag moves
	 * the thumb only while it is set.
	 */
	static boolean m_bTouchThumb;
	/**
	 * Thumb top minus the touch y (zero or negative), added back on drag so the thumb keeps the
	 * point where it was grabbed.
	 */
	static int m_nDiffThumb;

	static final int IDX_IMG_BTN_NAVI_1                                        = 1;
	static final int IDX_IMG_BTN_NAVI_2                                        = 1;
	static final int IDX_IMG_BTN_NAVI_3                                        = 1;
	
	static final int POS_X_IMG_PAGEDATA_BACK                                   = 8+9;
	static final int POS_Y_IMG_PAGEDATA_BACK                                   = 40+9;
	static final int WIDTH_IMG_PAGEDATA_BACK                                   = 189;
	static final int HEIGHT_IMG_PAGEDATA_BACK                                  = 233;
	
	static final int POS_X_TEXT_PAGEDATA                                       = 3;
	static final int POS_Y_TEXT_PAGEDATA                                       = 67;
	static final int WIDTH_TEXT_PAGEDATA                                       = 165;
	static final int HEIGHT_TEXT_PAGEDATA                                      = 200;
	static final int HEIGHT_TEXT_ONE_LINE                                      = 50;
	
	static final int POS_X_IMG_PAGE_LEFT                                       = 8+148;
	static final int POS_Y_IMG_PAGE_LEFT                                       = 0+9+22;
	static final int POS_X_IMG_PAGE_RIGHT                                      = 203+8;
	static final int POS_Y_IMG_PAGE_RIGHT                                      = 0+9+22;
	static final int POS_X_NUM_PAGE 	                                       = 209;
	static final int POS_Y_NUM_PAGE 	                                       = 0+8+24;
	static final int GAP_X_NUM_PAGE                                            = -2;
	static final int POS_Y_SLASH_PAGE                                          = 22+8;
	
	static final int POS_X_IMG_SCROLL_BAR                                      = 203+8;
	static final int POS_Y_IMG_SCROLL_BAR                                      = 63+9;
	/**
	 * Pixel travel of the thumb, mapped linearly onto the index range 0..nMax.
	 */
	static final int HEIGHT_SCROLL                                             = 159;
	
	static final int POS_X_IMG_SCROLL_UP                                       = 208+8;
	static final int POS_Y_IMG_SCROLL_UP                                       = 47+9;
	static final int POS_X_IMG_SCROLL_DOWN                                     = 208+8;
	static final int POS_Y_IMG_SCROLL_DOWN                                     = 261+9;
	
	static final int POS_X_IMG_SCROLL_BACK                                     = 213+8;
	static final int POS_Y_IMG_SCROLL_BACK                                     = 63+9;
	
	static final int NUM_APP_GRADE_INFO_PAGE                                   = 15;

	static final int DIFF_X_TEXT   = 90;

	static final int POS_X_RECT = 18;
	static final int POS_Y_RECT = 65;
	static final int WIDTH_RECT = 93;
	static final int HEIGHT_RECT = 19;
	static final int CLR_RECT = SWLGrpDefine.RGB(36, 146, 0);

	CMainViewHelp()
	{
		System.out.println("实例化 CMainViewHelp。。。。。");
		// Stored before this view takes over, so that back navigation can return to it.
		CMainFrame.OldMainView = CMainFrame.GetMainView();

		m_nCurPageNum = 0;
		m_nNumofPage = 0;
		m_nCurShowIdx = 0;
		m_eKeyPress = NONE;
		
		// Must exist before InitData, because SetPageText clears and refills it.
		m_strPage = new CSWLStringList();
		
		InitImg();

		InitData();
	}

	void DestroyCMainView()
	{
		m_pBgDraw.DestoryCSubMenuBg();
		m_pBgDraw=null;
		m_pImgTitle=null;
		m_pImgLeftBtnNormal=null;
		m_pImgRightBtnNormal=null;
		m_pImgLeftBtnPush=null;
		m_pImgRightBtnPush=null;
		m_pImgNumber=null;
		m_pImgSlash=null;
		m_pImgScrollBar=null;
		m_pImgScrollUpBtnNormal=null;
		m_pImgScrollDownBtnNormal=null;
		m_pImgScrollBack=null;
		m_pImgPageDataBack=null;		
	}

	void InitImg()
	{
		m_pImgTitle = Yulib.LoadImage("Menu_4_Btm.png");
		
		m_pBgDraw = new CSubMenuBg(new int[]{IDX_IMG_BTN_NAVI_1, IDX_IMG_BTN_NAVI_2, IDX_IMG_BTN_NAVI_3}, m_pImgTitle);

		m_pImgLeftBtnNormal = Yulib.LoadImage("Obj_01.png");
		m_pImgLeftBtnPush = Yulib.LoadImage("Obj_03.png");
		m_pImgRightBtnNormal = Yulib.LoadImage("Obj_01.png");
		m_pImgRightBtnPush = Yulib.LoadImage("Obj_03.png");
		m_pImgNumber = Yulib.LoadImage("Number_1_W10.png");
		m_pImgSlash = Yulib.LoadImage("Number_1_Bar.png");

		m_pImgScrollBar = Yulib.LoadImage("Scroll.png");
		m_pImgScrollUpBtnNormal = Yulib.LoadImage("Obj_02.png");
		m_pImgScrollDownBtnNormal = Yulib.LoadImage("Obj_02.png");
		m_pImgScrollBack = Yulib.LoadImage("Obj_04_Line.png");

		m_pImgPageDataBack = Yulib.LoadImage("Menu_Bg_03.png");
	}

	void InitData()
	{
		m_nNumofPage = CDPHelpData.GetNumofPage();
		SetPageText(m_nCurPageNum);
		m_nMaxTextLine = 4;
	}

	/**
	 * Clears m_strPage and refills it from the page text at WIDTH_TEXT_PAGEDATA; its line count
	 * drives every scroll check. The scroll index is reset because the old index may exceed the
	 * new page's range.
	 */
	void SetPageText(int nPageNum)
	{
		m_nCurShowIdx = 0;

		m_strPage.Clear();
		String szTemp = "";
		szTemp = CDPHelpData.GetPage(nPageNum, szTemp, 4096);
		Yulib.GetImgMultiLineStr(szTemp, m_strPage, WIDTH_TEXT_PAGEDATA, "/r/n");
	}

	/**
	 * Key -7 returns to the previous view; releasing any direction key, digit or key code, clears
	 * the pushed-arrow state.
	 */
	int OnSWLKeyUp(STSWLEventKey stEvent)
	{
		switch(stEvent.key) {
		case -7:
			CMainFrame.SetMainView(CMainFrame.OldMainView, 0, 0, 0, true);
			break;
		case '2':
		case -1:
			m_eKeyPress = NONE;
			break;
		case '8':
		case -2:
			m_eKeyPress = NONE;
			break;
		case '4':
		case -3:
			m_eKeyPress = NONE;
			break;
		case '6':
		case -4:
			m_eKeyPress = NONE;
			break;
		default:
			break;
		}

		return 0;
	}

	/**
	 * Digit keys 2/8 and codes -1/-2 scroll one line, and 4/6 and -3/-4 change page, so both key
	 * sets act the same.
	 */
	int OnSWLKeyDown(STSWLEventKey stEvent)
	{
		switch(stEvent.key) {
		case -7:
			CMainFrame.SetMainView(CMainFrame.OldMainView, 0, 0, 0, true);
			break;
		case '2':
		case -1:
			m_eKeyPress = UP_KEY;
			ScrollMessage(SCROLL_UP);
			break;
		case '8':
		case -2:
			m_eKeyPress = DOWN_KEY;
			ScrollMessage(SCROLL_DOWN);
			break;
		case '4':
		case -3:
			m_eKeyPress = LEFT_KEY;
			// Adding m_nNumofPage keeps the operand non-negative before %, so with 5 pages, going
			// left from page 0 gives (0-1+5)%5 = 4.
			m_nCurPageNum = (m_nCurPageNum - 1 + m_nNumofPage) % m_nNumofPage;
			SetPageText(m_nCurPageNum);
			break;
		case '6':
		case -4:
			m_eKeyPress = RIGHT_KEY;
			// With 5 pages, page 4 gives (4+1)%5 = 0, wrapping to the first page.
			m_nCurPageNum = (m_nCurPageNum + 1) % m_nNumofPage;
			SetPageText(m_nCurPageNum);
			break;
		default:
			break;
		}

		return 0;
	}

	/**
	 * Starts a thumb drag only when the page scrolls and the touch falls inside the thumb's
	 * current rectangle.
	 */
	int OnSWLTouchDown(STSWLEventTouch stEvent)
	{
		CSWLPoint ptTouch = new CSWLPoint();
		
		if (m_strPage.GetListCount() > m_nMaxTextLine)
		{
			ptTouch.x = stEvent.x;
			ptTouch.y = stEvent.y;
			int nMax = m_strPage.GetListCount() - m_nMaxTextLine;
			// Same thumb position as DrawScroll uses: with 10 lines, nMax = 6 and index 3 give
			// 3*159/6 = 79, so the thumb top is at 72+79 = 151.
			int nScrollPos = (m_nCurShowIdx * HEIGHT_SCROLL) / nMax;
			CSWLRect rtScrlBar = new CSWLRect(POS_X_IMG_SCROLL_BAR, POS_Y_IMG_SCROLL_BAR+nScrollPos, POS_X_IMG_SCROLL_BAR+m_pImgScrollBar.getWidth(), POS_Y_IMG_SCROLL_BAR+nScrollPos+m_pImgScrollBar.getHeight());
			if (rtScrlBar.PtInRect(ptTouch))
			{
				m_bTouchThumb = true;
				// A touch at y 160 on a thumb at 151 stores -9.
				m_nDiffThumb = rtScrlBar.top - ptTouch.y;
			}
		}

		return 0;
	}

	/**
	 * Ends any drag, then hit-tests in order: left arrow, right arrow, then the scroll controls if
	 * the page scrolls, then the background. The first hit handles the touch and returns.
	 */
	int OnSWLTouchUp(STSWLEventTouch stEvent)
	{
		m_bTouchThumb = false;

		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;

		CSWLRect rtLeft = new CSWLRect(POS_X_IMG_PAGE_LEFT, POS_Y_IMG_PAGE_LEFT, POS_X_IMG_PAGE_LEFT+m_pImgLeftBtnNormal.getWidth(), POS_Y_IMG_PAGE_LEFT+m_pImgLeftBtnNormal.getHeight());
		if (rtLeft.PtInRect(ptTouch))
		{
			m_nCurPageNum = (m_nCurPageNum - 1 + m_nNumofPage) % m_nNumofPage;
			SetPageText(m_nCurPageNum);
			return 0;
		}

		CSWLRect rtRight = new CSWLRect(POS_X_IMG_PAGE_RIGHT, POS_Y_IMG_PAGE_RIGHT, POS_X_IMG_PAGE_RIGHT+m_pImgRightBtnNormal.getWidth(), POS_Y_IMG_PAGE_RIGHT+m_pImgRightBtnNormal.getHeight());
		if (rtRight.PtInRect(ptTouch))
		{
			m_nCurPageNum = (m_nCurPageNum + 1) % m_nNumofPage;
			SetPageText(m_nCurPageNum);
			return 0;
		}

		if (m_strPage.GetListCount() > m_nMaxTextLine)
		{
			CSWLRect rtScrlUp = new CSWLRect(POS_X_IMG_SCROLL_UP, POS_Y_IMG_SCROLL_UP, POS_X_IMG_SCROLL_UP+m_pImgScrollUpBtnNormal.getWidth(), POS_Y_IMG_SCROLL_UP+m_pImgScrollUpBtnNormal.getHeight());
			if (rtScrlUp.PtInRect(ptTouch))
			{
				ScrollMessage(SCROLL_UP);
				return 0;
			}
	
			CSWLRect rtScrlDown = new CSWLRect(POS_X_IMG_SCROLL_DOWN, POS_Y_IMG_SCROLL_DOWN, POS_X_IMG_SCROLL_DOWN+m_pImgScrollDownBtnNormal.getWidth(), POS_Y_IMG_SCROLL_DOWN+m_pImgScrollDownBtnNormal.getHeight());
			if (rtScrlDown.PtInRect(ptTouch))
			{
				ScrollMessage(SCROLL_DOWN);
				return 0;
			}
	
			// The track spans from the top of the up button to the top of the down button. It is
			// tested after both buttons, so they take precedence; a tap on the thumb itself does
			// nothing, and a tap above or below it moves three lines.
			CSWLRect rtScrlBg = new CSWLRect(POS_X_IMG_SCROLL_UP, POS_Y_IMG_SCROLL_UP, POS_X_IMG_SCROLL_UP+m_pImgScrollUpBtnNormal.getWidth(), POS_Y_IMG_SCROLL_DOWN);
			if (rtScrlBg.PtInRect(ptTouch))
			{
				int nMax = m_strPage.GetListCount() - m_nMaxTextLine;
				int nScrollPos = (m_nCurShowIdx * HEIGHT_SCROLL) / nMax;
				CSWLRect rtScrlBar = new CSWLRect(POS_X_IMG_SCROLL_BAR, POS_Y_IMG_SCROLL_BAR+nScrollPos, POS_X_IMG_SCROLL_BAR+m_pImgScrollBar.getWidth(), POS_Y_IMG_SCROLL_BAR+nScrollPos+m_pImgScrollBar.getHeight());
				if (rtScrlBar.PtInRect(ptTouch))
				{
				}
				else if (ptTouch.y < rtScrlBar.top)
					ScrollMessage(SCROLL_THUMB_UP);
				else
					ScrollMessage(SCROLL_THUMB_DOWN);
	
				return 0;
			}
		}

		// Touches nothing else claimed go to the background; a result of 2 returns to the previous
		// view.
		switch(m_pBgDraw.OnSWLTouchUp(stEvent))
		{
		case 2:
			CMainFrame.SetMainView(CMainFrame.OldMainView, 0, 0, 0, true);
			break;
		default:
			break;
		}

		return 0;
	}

	/**
	 * Clamps y plus the grab offset to 72..231, then scales it: with nMax 6 and y 180, offset -9
	 * gives 171, and 6*99/159 truncates to index 3.
	 */
	int OnSWLTouchDrag(STSWLEventTouch stEvent)
	{
		CSWLPoint ptTouch = new CSWLPoint();

		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;

		if(m_bTouchThumb) {
			int nMax = m_strPage.GetListCount() - m_nMaxTextLine;
			int nScrollY = Yulib.SWL_Limit(ptTouch.y + m_nDiffThumb, POS_Y_IMG_SCROLL_BAR,POS_Y_IMG_SCROLL_BAR + HEIGHT_SCROLL);
			m_nCurShowIdx = nMax * (nScrollY - POS_Y_IMG_SCROLL_BAR) / HEIGHT_SCROLL;
		}

		return 0;
	}

	/**
	 * Advances the background's animation before the base class timer work.
	 */
	int OnTimer(int nParam1, int nParam2)
	{
		m_pBgDraw.Process();
		super.OnTimer(nParam1, nParam2);
		return 0;
	}

	/**
	 * Drawing order sets layering: background first, then text, counter and scroll bar on top.
	 */
	int OnPaint(int nParam1, int nParam2)
	{
		m_pBgDraw.Draw(0, 0);

		DrawText();

		DrawPage();

		// Drawn only when the page scrolls, as the touch code handles the scroll controls only then.
		if (m_strPage.GetListCount() > m_nMaxTextLine)
			DrawScroll();

		return 0;
	}

	/**
	 * Does nothing when every line fits; otherwise clamps the result, so with 10 lines (nMax 6)
	 * index 5 plus 3 stops at 6.
	 */
	void ScrollMessage(int eScroll)
	{
		if (m_strPage.GetListCount() <= m_nMaxTextLine)
			return;

		int nMax = m_strPage.GetListCount() - m_nMaxTextLine;

		m_nCurShowIdx += eScroll;

		if (m_nCurShowIdx > nMax)
			m_nCurShowIdx = nMax;
		else if (m_nCurShowIdx < 0)
			m_nCurShowIdx = 0;
	}
	Font fontMedium = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
            Font.SIZE_MEDIUM);
	/**
	 * Draws each string in the current page's row of the help table, one every
	 * HEIGHT_TEXT_ONE_LINE pixels, so entry i lands at y 67+50*i.
	 */
	void DrawText()
	{
		for(int i = 0; i<CDPHelpDataDefine.g_strHelpString[m_nCurPageNum].length; i++)
		{
			Yulib.DrawImgText(CDPHelpDataDefine.g_strHelpString[m_nCurPageNum][i], POS_X_TEXT_PAGEDATA, POS_Y_TEXT_PAGEDATA+i*HEIGHT_TEXT_ONE_LINE, 20, 10, 0, 6, 0);
		}
	}

	/**
	 * The right arrow uses the same image as the left, drawn mirrored with TRANS_MIRROR.
	 */
	void DrawPage()
	{
		Image pImgLeft = m_pImgLeftBtnNormal;
		Image pImgRight = m_pImgRightBtnNormal;
		switch(m_eKeyPress) {
		case LEFT_KEY: //left;
			pImgLeft = m_pImgLeftBtnPush;
			break;
		case RIGHT_KEY: //right;
			pImgRight = m_pImgRightBtnPush;
			break;
		default:
			break;
		}


		Yulib.Draw(pImgLeft, POS_X_IMG_PAGE_LEFT, POS_Y_IMG_PAGE_LEFT);
		Yulib.m_g.drawRegion(pImgRight, 0, 0, pImgRight.getWidth(), pImgRight.getHeight(), Sprite.TRANS_MIRROR,POS_X_IMG_PAGE_RIGHT, POS_Y_IMG_PAGE_RIGHT, 0);
		
		// The total is drawn first; its return value plus the slash width, subtracted from
		// POS_X_NUM_PAGE, places the slash. The current page number, one-based, is then drawn from
		// that same x.
		int nPosX = MainCanvas.DrawImgNumber(POS_X_NUM_PAGE, POS_Y_NUM_PAGE, m_pImgNumber, m_nNumofPage, 3, GAP_X_NUM_PAGE);	
		nPosX = POS_X_NUM_PAGE - (nPosX+m_pImgSlash.getWidth())+3;
		Yulib.Draw(m_pImgSlash, nPosX, POS_Y_SLASH_PAGE);
	
		MainCanvas.DrawImgNumber(nPosX, POS_Y_NUM_PAGE, m_pImgNumber, m_nCurPageNum + 1, 3, GAP_X_NUM_PAGE);
	}

	/**
	 * The thumb offset is 0 at the top; otherwise it uses the touch-down formula, so the hit area
	 * matches the drawn thumb and reaches 159 at the last index.
	 */
	void DrawScroll()
	{
		Yulib.Draw(m_pImgScrollBack, POS_X_IMG_SCROLL_BACK, POS_Y_IMG_SCROLL_BACK);
		Image pImgDown = m_pImgScrollDownBtnNormal;
		Image pImgUp = m_pImgScrollUpBtnNormal;
		Yulib.Draw(pImgDown, POS_X_IMG_SCROLL_DOWN, POS_Y_IMG_SCROLL_DOWN);
		Yulib.Draw(pImgUp, POS_X_IMG_SCROLL_UP, POS_Y_IMG_SCROLL_UP);

		int nScrollPos = 0;
		if(m_nCurShowIdx > 0 && m_strPage.GetListCount() >= m_nMaxTextLine)
		{
			int nMax = m_strPage.GetListCount() - m_nMaxTextLine;
			nScrollPos = (m_nCurShowIdx * HEIGHT_SCROLL) / nMax;
		}

		Yulib.Draw(m_pImgScrollBar, POS_X_IMG_SCROLL_BAR, POS_Y_IMG_SCROLL_BAR+nScrollPos);
	}


}
