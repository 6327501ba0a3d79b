/*
 * A modal message box with up to two buttons and a scrollable, word-wrapped message area.
 * ShowMessageBox wraps the text, loads the button images for the chosen kind, picks the focused
 * button and sizes the scroll thumb. Key and touch handlers then move focus, scroll the visible
 * first line m_nCurShowIdx, or press a button. OkKey and DeleteKey hide the box and report the
 * choice through CMainFrame callbacks. OnTimer toggles a one-pixel flag that OnPaint uses to bob
 * the focused button. Almost all state is static, so every instance shares it.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class CMessageBox {
	static final int MB_OK = 0;
	static final int MB_OK_CANCEL = 1;
	static final int MB_CONTINUE_DELETE = 2;

	static int m_nCurFocusIdx;
	static int m_nBtnNum;
	static int m_eBtnKind;
	static int m_nCurShowIdx;
	static boolean m_bIsVisible;

	/**
	 * The only per-instance field; it holds the wrapped message lines whose count drives all
	 * scroll limits.
	 */
	CSWLColorString m_strMessageList;
	static int m_nMaxMessageLineNum;
	static int m_nMoveTickSelItem;
	static int m_nMoveYOffset;

	static Image m_pImgBack;
	static Image m_pImgScrollBar;
	static final int m_sMaxBtnNum = 2;
	static Image m_pImgBtn[] = new Image[m_sMaxBtnNum];

	boolean IsVisible() {
		return m_bIsVisible;
	}

	static Image m_pImgScrollUp;
	static Image m_pImgScrollDown;
	static Image m_pImgScrollBg;
	static int m_nScrollBarSize;
	static int m_nHeightText; // 한줄 높이

	final static int SCROLL_UP = -1;
	final static int SCROLL_DOWN = 1;
	
	final static int POS_X_IMG_BACK = 18;
	final static int POS_Y_IMG_BACK = 74;
	final static int POS_X_TEXT_MESSAGE = 38;
	final static int POS_Y_TEXT_MESSAGE = 104;
	final static int WIDTH_TEXT_MESSAGE = 185-45; //가로 길이
	final static int HEIGHT_TEXT_MESSAGE = 91; //텍스트 출력 영역 높이
	final static int HEIGHT_TEXT_ONE_LINE = 14; //텍스트 한줄 높이
	
	final static int POS_X_IMG_SCROLL_UP = 194;
	final static int POS_Y_IMG_SCROLL_UP = 89;
	final static int POS_X_IMG_SCROLL_DOWN = 194;
	final static int POS_Y_IMG_SCROLL_DOWN = 189;
	final static int POS_X_IMG_SCROLL_BG = 201;
	final static int POS_Y_IMG_SCROLL_BG = 106;
	final static int POS_X_IMG_SCROLL_THUMB = 195;
	final static int POS_Y_IMG_SCROLL_THUMB = 106;
	final static int HEIGHT_SCROLL = 83;
	
	final static int GAP_LEFT_BTN = 32; //인덱스 0인 버튼 왼쪽 좌표
	final static int GAP_RIGHT_BTN = 32; //마지막 버튼 오른쪽 좌표
	final static int POS_X_IMG_BTN_1 = 50;
	final static int POS_Y_IMG_BTN = 219;
	final static int MOVE_HEIGHT_BTN = 2;
	
	final static int POS_X_ANI_SELECT_BTN = 50;
	final static int DIFF_Y_ANI_SELECT_BTN = 8;
	final static int MOVE_TICK_SELECT_ITEM = 7;

	/**
	 * Resets the shared static state, so creating a new box also resets any earlier one.
	 */
	CMessageBox() {
		// 초기화
		m_nCurFocusIdx = 0;
		m_nBtnNum = 1;
		m_eBtnKind = MB_OK;
		m_nCurShowIdx = 0;
		m_bIsVisible = false;
		m_nMoveTickSelItem = 0;
		m_nMoveYOffset = 0;

		// 배경,
		m_pImgBack = Yulib.LoadImage("Popup_bg.png"); 
	

		m_pImgScrollBar = Yulib.LoadImage("Popup_Obj_1.png");

		// 스크롤
		m_pImgScrollUp = Yulib.LoadImage("Obj_02.png");
		m_pImgScrollDown = Yulib.LoadImage("Obj_02.png");
		m_pImgScrollBg = Yulib.LoadImage("Obj_05_Line.png");

		// 버튼
		for (int i = 0; i < m_sMaxBtnNum; ++i)
			m_pImgBtn[i] = null;

		// 메세지 읽을 수 있는 갯수 구하기.
		m_nHeightText = Font.getDefaultFont().getHeight();
		// Number of whole lines that fit the text area; for example, a 15-pixel font gives 91 / 15
		// = 6 lines.
		m_nMaxMessageLineNum = HEIGHT_TEXT_MESSAGE / m_nHeightText;

		m_strMessageList = new CSWLColorString();
		
		//image font 사용하기로 함.
		m_strMessageList.SetUseImgFont(true);
	}
		
	void DestoryCMessageBox() {
		m_pImgBack = null;
		m_pImgScrollBar = null;
		m_pImgScrollUp = null;
		m_pImgScrollDown = null;
		m_pImgScrollBg = null;

		for (int i = 0; i < m_sMaxBtnNum; ++i) {
			m_pImgBtn[i] = null;
		}
	}

	int OnSWLKeyUp(STSWLEventKey stEvent) {
		switch (stEvent.key) {
		// 다음 버튼
		case -4:
		case 54: {
			// Wraps focus past the last button; with two buttons, index 1 becomes (1 + 1) % 2 = 0.
			m_nCurFocusIdx = (m_nCurFocusIdx + 1) % m_nBtnNum;
		}
			break;

		// 이전 버튼
		case -3:
		case 52: {
			// Adding m_nBtnNum keeps the operand non-negative, because Java's % keeps the
			// dividend's sign; index 0 of two becomes (0 - 1 + 2) % 2 = 1.
			m_nCurFocusIdx = (m_nCurFocusIdx - 1 + m_nBtnNum) % m_nBtnNum;
		}
			break;

		// 선택
		case -5:
		case 53: {
			OkKey();
		}
		break;

		// 취소
		case -7:
			DeleteKey();
			break;
		}
		return 0;
	}
    
    /**
     * Key presses only scroll the text by one line, while focus changes and selection happen on
     * key release.
     */
    int OnSWLKeyDown(STSWLEventKey stEvent) {
        switch (stEvent.key) {
            case 56:
            case -2:
                ScrollMessage(SCROLL_DOWN);
                break;
                
            case 50:
            case -1:
                ScrollMessage(SCROLL_UP);
                break;

            default:   break;
        }

        return 0;
    }

	int OnSWLTouchDown(STSWLEventTouch stEvent) {
		return 0;
	}

	int OnSWLTouchUp(STSWLEventTouch stEvent) {
		// 버튼 이벤트
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;
		
		// Splits the background width, minus both side gaps, into equal slots and centres each
		// button in its slot. With a 204-pixel background and two buttons the slot is 70, so a
		// 50-pixel button 1 sits at 50 + 70 + 10 = 130.
		int nTemp = (m_pImgBack.getWidth() - GAP_LEFT_BTN - GAP_RIGHT_BTN) / m_nBtnNum;
		for (int i = 0; i < m_nBtnNum; ++i) {
			int x = POS_X_IMG_BTN_1 + nTemp * i
					+ ((nTemp - m_pImgBtn[i].getWidth()) >> 1);
			CSWLRect rtMenu = new CSWLRect(
				x, POS_Y_IMG_BTN,
                x + m_pImgBtn[i].getWidth(), POS_Y_IMG_BTN + m_pImgBtn[i].getHeight());
			if (rtMenu.PtInRect(ptTouch)) {
				// Tapping the already-focused button presses it, while tapping another button only
				// moves focus there.
				if (m_nCurFocusIdx == i){
					OkKey();
                }
				else{
                        m_nCurFocusIdx = i;
				}
				
				return 0;
			}
		}

		// 더 밀수 없으면 스크롤하지 않는다.
		if (m_strMessageList.GetLineCount() <= m_nMaxMessageLineNum)
			return 0;
		
		// 스크롤 업 버튼 이벤트
		CSWLRect rtScrlUp = new CSWLRect(
			POS_X_IMG_SCROLL_UP, POS_Y_IMG_SCROLL_UP, 
            POS_X_IMG_SCROLL_UP + m_pImgScrollUp.getWidth() , POS_Y_IMG_SCROLL_UP + m_pImgScrollUp.getHeight());
		if (rtScrlUp.PtInRect(ptTouch)) {
			// 이동
			m_nCurShowIdx--;

			// 남은 스크롤 없으면 0으로
			if (m_nCurShowIdx < 0)
				m_nCurShowIdx = 0;

			return 0;
		}

		// 스크롤 다운 버튼 이벤트
		CSWLRect rtScrlDown = new CSWLRect(
			POS_X_IMG_SCROLL_DOWN, POS_Y_IMG_SCROLL_DOWN,
			POS_X_IMG_SCROLL_DOWN + m_pImgScrollDown.getWidth(), POS_Y_IMG_SCROLL_DOWN + m_pImgScrollDown.getHeight());
		if (rtScrlDown.PtInRect(ptTouch)) {
			// 이동
			int nMax = m_strMessageList.GetLineCount() - m_nMaxMessageLineNum;
			m_nCurShowIdx++;

			// 남은 스크롤 없으면 최대값으로
			if (m_nCurShowIdx > nMax){
				m_nCurShowIdx = nMax;
            }
			return 0;
		}

		// 스크롤 썸네일 이벤트
		CSWLRect rtScrlBg = new CSWLRect(
			POS_X_IMG_SCROLL_UP, POS_Y_IMG_SCROLL_UP, POS_X_IMG_SCROLL_UP
					+ m_pImgScrollUp.getWidth(), POS_Y_IMG_SCROLL_DOWN);
		// The track spans from the top of the up arrow to the top of the down arrow, and a tap on
		// it pages by three lines toward the tap.
		if (rtScrlBg.PtInRect(ptTouch)) {
			// 이동
			int nMax = m_strMessageList.GetLineCount() - m_nMaxMessageLineNum;
			int nStep = HEIGHT_SCROLL;
			// Maps the first visible line onto the track, using the same formula as DrawScroll.
			// With 12 lines, 6 visible and a 41-pixel thumb, index 3 gives 3 * (83 - 41) / 6 = 21.
			int nScrollPos = m_nCurShowIdx * (nStep - m_nScrollBarSize) / nMax;
			if (POS_Y_IMG_SCROLL_THUMB + nScrollPos > ptTouch.y) {
				m_nCurShowIdx -= 3;
				if (m_nCurShowIdx < 0) {
					m_nCurShowIdx = 0;
				}
			} else if (POS_Y_IMG_SCROLL_THUMB + nScrollPos + m_nScrollBarSize < ptTouch.y) {
				m_nCurShowIdx += 3;
				if (m_nCurShowIdx > nMax) {
					m_nCurShowIdx = nMax;
				}
			}
		}

		return 0;
	}

	int OnTimer(int nParam1, int nParam2) {
		++m_nMoveTickSelItem;
		if (m_nMoveTickSelItem >= MOVE_TICK_SELECT_ITEM) {
			// Flips the offset between 0 and 1 every MOVE_TICK_SELECT_ITEM ticks. DrawButton
			// scales it by MOVE_HEIGHT_BTN, so the focused button moves 2 pixels.
			m_nMoveYOffset = m_nMoveYOffset ^ 1;
			m_nMoveTickSelItem = 0;
		}
		return 0;
	}

	int OnPaint(int nParam1, int nParam2) {
		DrawBg();
		DrawScroll();
		DrawButton();
		DrawMessageText();
		
		return 0;
	}

	void DrawBg() {
		Yulib.Draw(m_pImgBack, POS_X_IMG_BACK, POS_Y_IMG_BACK);
	}

	void DrawScroll() {
		Yulib.Draw(m_pImgScrollBg, POS_X_IMG_SCROLL_BG, POS_Y_IMG_SCROLL_BG, m_pImgScrollBg.getWidth(), HEIGHT_SCROLL);
		Yulib.Draw(m_pImgScrollUp, POS_X_IMG_SCROLL_UP, POS_Y_IMG_SCROLL_UP);
		Yulib.Draw(m_pImgScrollDown, POS_X_IMG_SCROLL_DOWN, POS_Y_IMG_SCROLL_DOWN);

		int nMax = m_strMessageList.GetLineCount() - m_nMaxMessageLineNum;
		// When all text fits, nMax is zero or less, so the thumb stays at the top and no division
		// by zero occurs.
		int nScrollPos = (nMax > 0) ? m_nCurShowIdx * (HEIGHT_SCROLL - m_nScrollBarSize) / nMax : 0;
		Yulib.Draw(m_pImgScrollBar, POS_X_IMG_SCROLL_THUMB, POS_Y_IMG_SCROLL_THUMB + nScrollPos,
				m_pImgScrollBar.getWidth(), m_nScrollBarSize);
	}

	void DrawButton() {

		int nTemp = (m_pImgBack.getWidth() - GAP_LEFT_BTN - GAP_RIGHT_BTN) / m_nBtnNum;
		int nOffY = m_nMoveYOffset * MOVE_HEIGHT_BTN;

		for (int i = 0; i < m_nBtnNum; ++i) {
			if (m_nCurFocusIdx == i) {
				Yulib.Draw(m_pImgBtn[i], POS_X_IMG_BTN_1 + nTemp
								* i
								+ ((nTemp - m_pImgBtn[i].getWidth()) >> 1),
						POS_Y_IMG_BTN + nOffY);
			} else{
				Yulib.Draw(m_pImgBtn[i], POS_X_IMG_BTN_1 + nTemp
								* i
								+ ((nTemp - m_pImgBtn[i].getWidth()) >> 1),
						POS_Y_IMG_BTN );
            }
		}
	}

	void DrawMessageText() {
		Graphics g = Yulib.m_g;
		g.setColor(0);

		//DrawImgText()은 현재 스크롤링 되고 있는 색스트링으로 문자 그리기
		Yulib.DrawImgText(CSWLColorString.m_szContent, POS_X_TEXT_MESSAGE, POS_Y_TEXT_MESSAGE,
                g.getFont().getHeight(), 7,
				m_nCurShowIdx, 6, 0);
	}

	void ShowMessageBox(String lpMessage, int eBtnKind, int nDefBtnIdx)
	{
		if (lpMessage == null)
			return;

		InitText();

        // Wraps the message to the 140-pixel text width.
        m_strMessageList.MakeMultiline(lpMessage, WIDTH_TEXT_MESSAGE, "/r/n");
		
		// load bitmap
		if (m_pImgBtn[0] != null)
			for (int i = 0; i < m_sMaxBtnNum; ++i)
				m_pImgBtn[i] = null;

		switch (eBtnKind) {
        case MB_OK:
            m_nBtnNum = 1;
            m_pImgBtn[0] = Yulib.LoadImage("Popup_Btm_Conform.png");
            break;
        case MB_OK_CANCEL:
            m_nBtnNum = 2;
            m_pImgBtn[0] = Yulib.LoadImage("Popup_Btm_Conform.png");
            m_pImgBtn[1] = Yulib.LoadImage("Popup_Btm_Cancel.png");
            break;
        case MB_CONTINUE_DELETE:
            m_nBtnNum = 2;
            m_pImgBtn[0] = Yulib.LoadImage("Popup_Btm_Reload.png");
            m_pImgBtn[1] = Yulib.LoadImage("Popup_Btm_Del.png");
            break;
		}
		
		m_eBtnKind = eBtnKind;
		m_nCurFocusIdx = nDefBtnIdx;
		m_bIsVisible = true;

		// 스크롤바 구하기.
		m_nScrollBarSize = (m_nMaxMessageLineNum < m_strMessageList.GetLineCount()) ? HEIGHT_SCROLL
				* m_nMaxMessageLineNum / m_strMessageList.GetLineCount()
				: HEIGHT_SCROLL;
	}

	void InitText() {
		m_nCurShowIdx = 0;
	}

	void ScrollMessage(int eScroll) {
		
		// 더 밀수 없으면 스크롤하지 않는다.
		if (m_strMessageList.GetLineCount() <= m_nMaxMessageLineNum) {
			return;
		}

		// 이동
		int nMax = m_strMessageList.GetLineCount() - m_nMaxMessageLineNum;
		// Moves one line and clamps the result to the range 0 to nMax.
		m_nCurShowIdx += eScroll;

		// 범위를 벗어나면 끝값으로
		if (m_nCurShowIdx > nMax) {
			m_nCurShowIdx = nMax;
		} else if (m_nCurShowIdx < 0) {
			m_nCurShowIdx = 0;
		}
	}

	void OkKey() {
		switch (m_eBtnKind) {
		case MB_OK:
			m_bIsVisible = false;
			CMainFrame.cbBtnOk();
			break;

		case MB_OK_CANCEL:
		case MB_CONTINUE_DELETE:
			m_bIsVisible = false;
			// On two-button kinds, index 0 reports OK and index 1 reports cancel.
			// MB_CONTINUE_DELETE reuses these callbacks for its reload and delete buttons.
			switch (m_nCurFocusIdx) {
			case 0:
				CMainFrame.cbBtnOk();
				break;

			case 1:
				CMainFrame.cbBtnCancel();
				break;
			}
			break;
		}
	}

	/**
	 * The cancel key closes only MB_OK and MB_OK_CANCEL boxes; an MB_CONTINUE_DELETE box stays
	 * visible and unchanged.
	 */
	void DeleteKey() {
		switch (m_eBtnKind) {
		case MB_OK:
			m_bIsVisible = false;
			CMainFrame.cbBtnOk();
			break;

		case MB_OK_CANCEL:
			m_bIsVisible = false;
			CMainFrame.cbBtnCancel();
			break;

		default:
			break;
		}
	}
}
