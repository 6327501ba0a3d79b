/*
 * Shows an "About" screen with text pages, left and right page buttons, a page counter and scroll
 * controls. The constructor records the view to return to, loads images and sets the page count
 * and first page text. Key and touch handlers change the static state (current page, first shown
 * line, pressed key, thumb drag), and OnPaint draws from that state. Text lines are drawn from
 * CDPAboutDataDefine.g_strAboutString, while the line count in m_strPage drives the scroll logic.
 * The right soft key (-7), or a result of 2 from the background's touch handler, returns to
 * CMainFrame.OldMainView.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class CMainViewAbout extends CMainViewBase {
	/**
	 * Step sizes added to m_nCurShowIdx: one line for keys and arrow buttons, three for taps on
	 * the track.
	 */
	static final int SCROLL_UP = -1;
	static final int SCROLL_DOWN = 1;
	static final int SCROLL_THUMB_UP = -3;
	static final int SCROLL_THUMB_DOWN = 3;

	/**
	 * Values for m_eKeyPress; DrawPage only reacts to LEFT_KEY and RIGHT_KEY.
	 */
	static final int NONE = 0;
	static final int UP_KEY = 1;
	static final int DOWN_KEY = 2;
	static final int LEFT_KEY = 3;
	static final int RIGHT_KEY = 4;

	static int m_nCurPageNum; // 当前的页面序号   0 ~ m_nNumofPage - 1
	static int m_nNumofPage; // 总的页面数目
	static int m_nMaxTextLine; // 一个页面可以显示的最大行数
	static int m_nCurShowIdx; // 当前显示的首行序号
	CSWLStringList m_strPage; // 当前的页面上显示的字符串

	static int m_eKeyPress; // 按键判断

	Image m_pImgTitle; // 标题的图片
	CSubMenuBg m_pBgDraw; // 标题背景的绘制，包括背景、标题以及关闭血色

	Image m_pImgLeftBtnNormal; //左页按钮
	Image m_pImgRightBtnNormal; //右页按钮
	Image m_pImgLeftBtnPush;
	Image m_pImgRightBtnPush;

	Image m_pImgNumber; // 各种页面数字
	Image m_pImgSlash; // 斜杠"/"

	Image m_pImgScrollBar; // 滑块   
	Image m_pImgScrollUpBtnNormal; // 上滑按钮
	Image m_pImgScrollDownBtnNormal; // 下滑按钮
	Image m_pImgScrollBack; // 滚动栏后面的图片

	Image m_pImgPageDataBack;
	/**
	 * Set when a touch-down lands on the thumb and cleared on every touch-up; m_nDiffThumb is
	 * thumb top minus touch y, so a drag keeps the grab offset.
	 */
	static boolean m_bTouchThumb;
	static int m_nDiffThumb;

	// 标题图片上的序号
	final static int IDX_IMG_BTN_NAVI_1 = 1;
	final static int IDX_IMG_BTN_NAVI_2 = 1;
	final static int IDX_IMG_BTN_NAVI_3 = 1;

	// 页面背景文本处图片位置
	final static int POS_X_IMG_PAGEDATA_BACK = 17;
	final static int POS_Y_IMG_PAGEDATA_BACK = 49;
	final static int WIDTH_IMG_PAGEDATA_BACK = 189;
	final static int HEIGHT_IMG_PAGEDATA_BACK = 233;

	// 文本内容区域
	final static int POS_X_TEXT_PAGEDATA = 90;
	final static int POS_Y_TEXT_PAGEDATA = 67;
	final static int WIDTH_TEXT_PAGEDATA = 165;
	final static int HEIGHT_TEXT_PAGEDATA = 200;
	final static int HEIGHT_TEXT_ONE_LINE = 32;

	// 左右页面指示按钮的位置
	final static int POS_X_IMG_PAGE_LEFT = 156;
	final static int POS_Y_IMG_PAGE_LEFT = 31;
	final static int POS_X_IMG_PAGE_RIGHT = 211;
	final static int POS_Y_IMG_PAGE_RIGHT = 31;

	// 页面序号数字的位置
	final static int POS_X_NUM_PAGE = 209;
	final static int POS_Y_NUM_PAGE = 32;
	final static int GAP_X_NUM_PAGE = -2;

	// 斜杠"/"也就是页面数字分隔符的位置
	final static int POS_Y_SLASH_PAGE = 30;

	// 滑动条的各个部件的位置
	final static int POS_X_IMG_SCROLL_BAR = 211;
	final static int POS_Y_IMG_SCROLL_BAR = 72;
	/**
	 * Track length in pixels: the thumb top moves from 72 to 231.
	 */
	final static int HEIGHT_SCROLL = 159;

	final static int POS_X_IMG_SCROLL_UP = 216;
	final static int POS_Y_IMG_SCROLL_UP = 56;

	final static int POS_X_IMG_SCROLL_DOWN = 216;
	final static int POS_Y_IMG_SCROLL_DOWN = 270;

	final static int POS_X_IMG_SCROLL_BACK = 221;
	final static int POS_Y_IMG_SCROLL_BACK = 72;

	final static int NUM_APP_GRADE_INFO_PAGE = 15; // 分级信息页的数目
	final static int DIFF_X_TEXT = 90;

	final static int POS_X_RECT = 18;
	final static int POS_Y_RECT = 65;
	final static int WIDTH_RECT = 93;
	final static int HEIGHT_RECT = 19;
	final static int CLR_RECT = SWLGrpDefine.RGB(36, 146, 0);

	CMainViewAbout() {
		System.out.println("实例化 CMainViewAbout。。。。。");
		// Captured before this view becomes current, so each close path can switch back to it.
		CMainFrame.OldMainView = CMainFrame.GetMainView();

		m_nCurPageNum = 0;
		m_nNumofPage = 0;
		m_nCurShowIdx = 0;

		m_eKeyPress = NONE;

		m_strPage = new CSWLStringList(); // 当前的页面上显示的字符串

		InitImg();

		// Must follow the creation of m_strPage, because SetPageText clears and refills it.
		InitData();
	}

	/**
	 * After this runs the images are null, so no paint or touch handler may run on this instance.
	 */
	void DestroyCMainView() {
		m_pBgDraw.DestoryCSubMenuBg();
		m_pBgDraw = null;
		m_pImgTitle = null;

		m_pImgLeftBtnNormal = null;
		m_pImgRightBtnNormal = null;
		m_pImgLeftBtnPush = null;
		m_pImgRightBtnPush = null;

		m_pImgNumber = null;
		m_pImgSlash = null;

		m_pImgScrollBar = null;
		m_pImgScrollUpBtnNormal = null;
		m_pImgScrollDownBtnNormal = null;
		m_pImgScrollBack = null;

		m_pImgPageDataBack = null;
	}

	void InitImg() {
		m_pImgTitle = Yulib.LoadImage("Menu_5_Btm.png");
		int[] nIdxList = new int[] { IDX_IMG_BTN_NAVI_1, IDX_IMG_BTN_NAVI_2, IDX_IMG_BTN_NAVI_3 };
		m_pBgDraw = new CSubMenuBg(nIdxList, m_pImgTitle);

		// 左右页面Btn
		m_pImgLeftBtnNormal = Yulib.LoadImage("Obj_01.png");
		m_pImgLeftBtnPush = Yulib.LoadImage("Obj_03.png");

		// Both buttons use the same images; DrawPage mirrors the right one.
		m_pImgRightBtnNormal = Yulib.LoadImage("Obj_01.png");
		m_pImgRightBtnPush = Yulib.LoadImage("Obj_03.png");

		// 页面的数字
		m_pImgNumber = Yulib.LoadImage("Number_1_W10.png");

		// 页面数字的斜杠
		m_pImgSlash = Yulib.LoadImage("Number_1_Bar.png");

		// 滚动栏
		m_pImgScrollBar = Yulib.LoadImage("Scroll.png");
		m_pImgScrollUpBtnNormal = Yulib.LoadImage("Obj_02.png");
		m_pImgScrollDownBtnNormal = Yulib.LoadImage("Obj_02.png");
		m_pImgScrollBack = Yulib.LoadImage("Obj_04_Line.png");

		m_pImgPageDataBack = Yulib.LoadImage("Menu_Bg_03.png");
	}

	void InitData() {
		// 页面的数目
		m_nNumofPage = 2;

		// 设置当前页的文本
		SetPageText(m_nCurPageNum);

		// 设置一个页面的显示的最大文本行数
		m_nMaxTextLine = 6;
	}

	// 设置对应的页面上要显示的文本
	void SetPageText(int nPageNum) {
		// 当前从第一行开始显示
		m_nCurShowIdx = 0;
		m_strPage.Clear();
		String szTemp = "";
		szTemp = CDPHelpData.GetPage(nPageNum, szTemp, 4096);
		// Receives m_strPage, cleared above; its list count is what the scroll code treats as the
		// number of text lines.
		Yulib.GetImgMultiLineStr(szTemp, m_strPage, WIDTH_TEXT_PAGEDATA, "/r/n");
	}

	int OnSWLKeyUp(STSWLEventKey stEvent) {

		switch (stEvent.key) {
			case -7: // 右软键
				CMainFrame.SetMainView(CMainFrame.OldMainView, 0, 0, 0, true);
				break;
			case -4:
			case -3:
			case -2:
			case -1:
			case 50:
			case 52:
			case 54:
			case 56:
				// Releasing any direction key returns both page buttons to their normal image.
				m_eKeyPress = NONE;
				break;
		}
		return 0;
	}

	int OnSWLKeyDown(STSWLEventKey stEvent) {
		switch (stEvent.key) {
			case -7: // 右软键
				CMainFrame.SetMainView(CMainFrame.OldMainView, 0, 0, 0, true);
				break;
			case -4:
			case 54:
				m_eKeyPress = RIGHT_KEY;
				// Wraps forward; with 2 pages, page 1 goes to 0.
				m_nCurPageNum = (m_nCurPageNum + 1) % m_nNumofPage;
				SetPageText(m_nCurPageNum);
				break;

			case -3:
			case 52:
				m_eKeyPress = LEFT_KEY;
				// Adding the page count before the modulo avoids a negative remainder: page 0
				// gives (0 - 1 + 2) % 2 = 1.
				m_nCurPageNum = (m_nCurPageNum - 1 + m_nNumofPage) % m_nNumofPage;
				SetPageText(m_nCurPageNum);
				break;

			case -2:
			case 56:
				m_eKeyPress = DOWN_KEY;
				ScrollMessage(SCROLL_DOWN);
				break;

			case -1:
			case 50:
				m_eKeyPress = UP_KEY;
				ScrollMessage(SCROLL_UP);
				break;
		}

		return 0;
	}

	int OnSWLTouchDown(STSWLEventTouch stEvent) {
		// The thumb is only hit-tested when there are more lines than fit, which also keeps nMax
		// above zero for the division.
		if (m_strPage.GetListCount() > m_nMaxTextLine) {
			CSWLPoint ptTouch = new CSWLPoint();
			ptTouch.x = stEvent.x;
			ptTouch.y = stEvent.y;

			int nMax = m_strPage.GetListCount() - m_nMaxTextLine;
			// Thumb offset grows in proportion to the first shown line: 10 lines with 6 visible
			// give nMax 4, and index 2 gives 2*159/4 = 79.
			int nScrollPos = (m_nCurShowIdx * HEIGHT_SCROLL) / nMax;

			CSWLRect rtScrlBar =
				new CSWLRect(POS_X_IMG_SCROLL_BAR, POS_Y_IMG_SCROLL_BAR + nScrollPos, POS_X_IMG_SCROLL_BAR
					+ m_pImgScrollBar.getWidth(), POS_Y_IMG_SCROLL_BAR + nScrollPos + m_pImgScrollBar.getHeight());

			if (rtScrlBar.PtInRect(ptTouch)) {
				m_bTouchThumb = true;
				m_nDiffThumb = rtScrlBar.top - ptTouch.y;
			}
		}
		return 0;
	}

	int OnSWLTouchUp(STSWLEventTouch stEvent) {
		// Hit tests run in order: page buttons, scroll arrows, track, then the background; the
		// first match returns.
		m_bTouchThumb = false;
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;

		CSWLRect rtLeft =
			new CSWLRect(POS_X_IMG_PAGE_LEFT, POS_Y_IMG_PAGE_LEFT, POS_X_IMG_PAGE_LEFT
				+ m_pImgLeftBtnNormal.getWidth(), POS_Y_IMG_PAGE_LEFT + m_pImgLeftBtnNormal.getHeight());
		if (rtLeft.PtInRect(ptTouch)) {
			m_nCurPageNum = (m_nCurPageNum - 1 + m_nNumofPage) % m_nNumofPage;
			SetPageText(m_nCurPageNum);
			return 0;
		}

		CSWLRect rtRight =
			new CSWLRect(POS_X_IMG_PAGE_RIGHT, POS_Y_IMG_PAGE_RIGHT, POS_X_IMG_PAGE_RIGHT
				+ m_pImgRightBtnNormal.getWidth(), POS_Y_IMG_PAGE_RIGHT + m_pImgRightBtnNormal.getHeight());
		if (rtRight.PtInRect(ptTouch)) {
			m_nCurPageNum = (m_nCurPageNum + 1) % m_nNumofPage;
			SetPageText(m_nCurPageNum);
			return 0;
		}

		if (m_strPage.GetListCount() > m_nMaxTextLine) {
			CSWLRect rtScrlUp =
				new CSWLRect(POS_X_IMG_SCROLL_UP, POS_Y_IMG_SCROLL_UP, POS_X_IMG_SCROLL_UP
					+ m_pImgScrollUpBtnNormal.getWidth(), POS_Y_IMG_SCROLL_UP + m_pImgScrollUpBtnNormal.getHeight());
			if (rtScrlUp.PtInRect(ptTouch)) {
				ScrollMessage(SCROLL_UP);

				return 0;
			}

			CSWLRect rtScrlDown =
				new CSWLRect(POS_X_IMG_SCROLL_DOWN, POS_Y_IMG_SCROLL_DOWN, POS_X_IMG_SCROLL_DOWN
					+ m_pImgScrollDownBtnNormal.getWidth(), POS_Y_IMG_SCROLL_DOWN
					+ m_pImgScrollDownBtnNormal.getHeight());
			if (rtScrlDown.PtInRect(ptTouch)) {
				ScrollMessage(SCROLL_DOWN);

				return 0;
			}

			// The track spans from the top of the up arrow to the top of the down arrow and is as
			// wide as the up arrow.
			CSWLRect rtScrlBg =
				new CSWLRect(POS_X_IMG_SCROLL_UP, POS_Y_IMG_SCROLL_UP, POS_X_IMG_SCROLL_UP
					+ m_pImgScrollUpBtnNormal.getWidth(), POS_Y_IMG_SCROLL_DOWN);
			if (rtScrlBg.PtInRect(ptTouch)) {
				int nMax = m_strPage.GetListCount() - m_nMaxTextLine;
				int nScrollPos = (m_nCurShowIdx * HEIGHT_SCROLL) / nMax;
				CSWLRect rtScrlBar =
					new CSWLRect(POS_X_IMG_SCROLL_BAR, POS_Y_IMG_SCROLL_BAR + nScrollPos, POS_X_IMG_SCROLL_BAR
						+ m_pImgScrollBar.getWidth(), POS_Y_IMG_SCROLL_BAR + nScrollPos + m_pImgScrollBar.getHeight());
				// A tap on the thumb itself does nothing; a tap above it scrolls three lines up
				// and one below scrolls three lines down.
				if (rtScrlBar.PtInRect(ptTouch)) {
				}
				else {
					if (ptTouch.y < rtScrlBar.top) {
						ScrollMessage(SCROLL_THUMB_UP);
						return 0;
					}
					else {
						ScrollMessage(SCROLL_THUMB_DOWN);
						return 0;
					}
				}
				return 0;
			}

		}

		// A result of 2 from the background handler closes this view.
		switch (m_pBgDraw.OnSWLTouchUp(stEvent)) {
			case 2:
				CMainFrame.SetMainView(CMainFrame.OldMainView, 0, 0, 0, true);
				break;
		}
		return 0;
	}

	int OnSWLTouchDrag(STSWLEventTouch stEvent) {
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;

		if (m_bTouchThumb) {
			int nMax = m_strPage.GetListCount() - m_nMaxTextLine;
			// Clamps the dragged thumb top to the track so the line index stays within 0..nMax.
			int nScrollY =
				Yulib.SWL_Limit(ptTouch.y + m_nDiffThumb, POS_Y_IMG_SCROLL_BAR, POS_Y_IMG_SCROLL_BAR
					+ HEIGHT_SCROLL);
			// Maps the thumb position back to a line: with nMax 4 and the thumb 80 pixels down,
			// 4*80/159 = 2.
			m_nCurShowIdx = nMax * (nScrollY - POS_Y_IMG_SCROLL_BAR) / HEIGHT_SCROLL;
		}

		return 0;
	}

	int OnTimer(int nParam1, int nParam2) {
		m_pBgDraw.Process();
		super.OnTimer(nParam1, nParam2);
		return 0;
	}

	int OnPaint(int nParam1, int nParam2) {
		m_pBgDraw.Draw(0, 0);
		DrawText();
		DrawPage();
		return 0;
	}

	void ScrollMessage(int eScroll) {
		// With every line visible there is nothing to scroll, and the clamp below would go
		// negative.
		if (m_strPage.GetListCount() <= m_nMaxTextLine) return;
		int nMax = m_strPage.GetListCount() - m_nMaxTextLine;
		// Clamped into 0..nMax: with nMax 4 and index 3, a step of +3 gives 6, which becomes 4.
		m_nCurShowIdx += eScroll;
		if (m_nCurShowIdx > nMax) {
			m_nCurShowIdx = nMax;
		}
		else if (m_nCurShowIdx < 0) {
			m_nCurShowIdx = 0;
		}
	}

	// 绘制文本
	void DrawText() {
		for (int i = 0; i < CDPAboutDataDefine.g_strAboutString[m_nCurPageNum].length; i++) {

			Yulib.m_g.setColor(0, 0, 0);
			// Each line is centered on x 120, starting at y 60 and 20 pixels apart; m_Instance
			// must already be created and loaded.
			CKDotMatrixFont.m_Instance.drawString(Yulib.m_g,
				CDPAboutDataDefine.g_strAboutString[m_nCurPageNum][i], 120, 60 + i * 20, Graphics.HCENTER
					| Graphics.TOP);

		}

	}

	// 绘制页面按钮和页码
	void DrawPage() {
		Image pImgLeft = m_pImgLeftBtnNormal;
		Image pImgRight = m_pImgRightBtnNormal;
		// The last pressed direction shows its pushed image until the key is released.
		switch (m_eKeyPress) {
			case LEFT_KEY:
				pImgLeft = m_pImgLeftBtnPush;
				break;
			case RIGHT_KEY:
				pImgRight = m_pImgRightBtnPush;
				break;
		}

		// 左右页面Btn，右按钮水平镜像绘制
		Yulib.Draw(pImgLeft, POS_X_IMG_PAGE_LEFT, POS_Y_IMG_PAGE_LEFT);
		// In MIDP, transform 2 is the horizontal mirror and anchor 0 means top-left.
		Yulib.m_g.drawRegion(pImgRight, 0, 0, pImgRight.getWidth(), pImgRight.getHeight(), 2,
			POS_X_IMG_PAGE_RIGHT, POS_Y_IMG_PAGE_RIGHT, 0);

		// 当前页面所在的序号/总页面数目
		int nPosX;
		// The total page count is drawn first; its return value and the slash width set the slash
		// x.
		nPosX = MainCanvas.DrawImgNumber(POS_X_NUM_PAGE, POS_Y_NUM_PAGE, m_pImgNumber, m_nNumofPage, 3, GAP_X_NUM_PAGE);

		nPosX = POS_X_NUM_PAGE - (nPosX + m_pImgSlash.getWidth()) + 3;
		Yulib.Draw(m_pImgSlash, nPosX, POS_Y_SLASH_PAGE);
		// The current page is shown 1-based at the same x as the slash.
		MainCanvas.DrawImgNumber(nPosX, POS_Y_NUM_PAGE, m_pImgNumber, m_nCurPageNum + 1, 3, GAP_X_NUM_PAGE);
	}

	// 绘制页面滚动条
	void DrawScroll() {
		Yulib.Draw(m_pImgScrollBack, POS_X_IMG_SCROLL_BACK, POS_Y_IMG_SCROLL_BACK);

		Image pImgDown = m_pImgScrollDownBtnNormal;
		Image pImgUp = m_pImgScrollUpBtnNormal;
		Yulib.Draw(pImgDown, POS_X_IMG_SCROLL_DOWN, POS_Y_IMG_SCROLL_DOWN);
		Yulib.Draw(pImgUp, POS_X_IMG_SCROLL_UP, POS_Y_IMG_SCROLL_UP);

		int nScrollPos = 0;
		// 已向下滚动时根据当前显示行计算滑动块的位置
		if (m_nCurShowIdx > 0 && m_strPage.GetListCount() >= m_nMaxTextLine) {
			int nMax = m_strPage.GetListCount() - m_nMaxTextLine;
			nScrollPos = (m_nCurShowIdx * HEIGHT_SCROLL) / nMax;
		}
		// The thumb top ranges from 72 to 72 + 159 when the first shown line equals nMax.
		Yulib.Draw(m_pImgScrollBar, POS_X_IMG_SCROLL_BAR, POS_Y_IMG_SCROLL_BAR + nScrollPos);
	}

}
