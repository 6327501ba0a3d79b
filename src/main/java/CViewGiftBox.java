/*
 * Manages the gift boxes on the game screen. A click or the select key opens a closed box and
 * rolls a reward. The entry then plays a short reward animation and is removed. Each STReward in
 * m_listGiftBox changes its nType from REWARD_CLOSE_BOX to a reward type in place. Process
 * advances each entry's nFrameCnt once per call and deletes the entry once its pAniClosedGiftBox
 * is nulled. Radar rewards add short-lived rectangles to m_listFindObj, which Process fills
 * directly, while ClickGiftBox reuses the offset stored by the latest Draw.
 */
import javax.microedition.lcdui.Image;

class CViewGiftBox {
	final static int REWARD_CLOSE_BOX = 0;
	final static int REWARD_CASH_WINK = 1;
	final static int REWARD_CASH_KISS = 2;
	final static int REWARD_CASH_HI = 3;
	final static int REWARD_RADAR = 4;
	final static int REWARD_TIME_UP = 5;

	/**
	 * Receives cookie and extra-time callbacks and supplies the pointer and find-object positions;
	 * it is dereferenced without a null check, so SetGameView must come before any click or
	 * reward.
	 */
	CMainViewGame m_lpGameView;
	CSWLRect m_rtTracking;

	void SetGameView(CMainViewGame lpView) {
		m_lpGameView = lpView;
	}

	/**
	 * Live STReward entries, removed by Process when their animation reference is null, or all at
	 * once by Clear.
	 */
	CSWLList m_listGiftBox = new CSWLList();

	/**
	 * Radar rectangles, each filled on eight Process calls before removal.
	 */
	CSWLList m_listFindObj = new CSWLList();
	Image m_pImgOpenGiftBox;
	Image m_pImgBonus;
	Image m_pImgNum1;
	Image m_pImgNum2;
	Image m_pImgTimeUp;
	Image m_pImgTracking;
	Image m_pImgTrackingObj;
	Image m_pImgSecond;

	CSWLPoint m_pWrongPosList[] = new CSWLPoint[3];

	static final int DIFF_X_BONUS = -17;
	static final int DIFF_Y_BONUS = -2;

	static final int DIFF_X_BONUS_NUM = 36;
	static final int DIFF_Y_BONUS_NUM = 5;

	static final int MOVE_Y_BONUS = -3;
	static final int DIFF_X_TIME_UP = -7;
	static final int DIFF_Y_TIME_UP = -34;

	static final int MOVE_Y_TIME_UP = -3;
	/**
	 * GenerateReward sums the first five entries as cumulative cut points 3, 10, 25, 50 and 75 for
	 * its roll.
	 */
	static int g_nRewardRate[] = { 3, 7, 15, 25, 25, 15, 10 }; // 宝箱掉落道具的可能性设定

	// 获得道具动画总帧数
	static final int CLOSED_BOX_FRAME = 160;
	/**
	 * An unopened closed box is dropped once its counter passes 160, on its 161st Process call.
	 */
	static final int CLOSED_BOX_ALPHA_FRAME = 10;

	static final int OPEN_BOX_FRAME = 10;
	static final int OPEN_BOX_ALPHA_FRAME = 8;

	static final int COOKIE_FRAME = 8;

	static final int RADAR_FRAME = 10;
	static final int RADAR_RECT_WIDTH = 80; // radar的矩形
	static final int RADAR_RECT_HEIGHT = 80;
	static final int RADAR_SPREAD_FRAME = 3; // radar扩展过程占用的帧数
	static final int RADAR_FIND_FRAME = 2; // radar寻找帧数
	static final int RADAR_DISAPPEAR_FRAME = 2; // radar消失帧数
	static final int TIME_UP_FRAME = 9;
	static final int BONUS_FRAME = 9;

	static final int TIME_UP_ADD_TIME = 10000;
	static final int WIDTH_FIND_POS = 5;
	static final int HEIGHT_FIND_POS = 5;

	/**
	 * Static, so the position of the most recently drawn closed box is shared by every instance.
	 */
	static int ClosedBoxX;
	static int ClosedBoxY;
	/**
	 * Offset from the latest Draw call, reused by ClickGiftBox so hit tests line up with where
	 * boxes were drawn.
	 */
	int m_nDrawX;
	int m_nDrawY;

	CViewGiftBox() {
		InitImg();
	}

	void DestoryCViewGiftBox() {
		Clear();
		Yulib.SAFE_DETACH_IMG(m_pImgOpenGiftBox);
		Yulib.SAFE_DETACH_IMG(m_pImgBonus);
		Yulib.SAFE_DETACH_IMG(m_pImgNum1);
		Yulib.SAFE_DETACH_IMG(m_pImgNum2);
		Yulib.SAFE_DETACH_IMG(m_pImgTimeUp);
		Yulib.SAFE_DETACH_IMG(m_pImgTracking);
		Yulib.SAFE_DETACH_IMG(m_pImgTrackingObj);
		Yulib.SAFE_DETACH_IMG(m_pImgSecond);
	}

	void InitImg() {
		m_pImgOpenGiftBox = Yulib.LoadImage("Bluebox_02.png");
		m_pImgBonus = Yulib.LoadImage("Bluebox_Bonus.png");
		m_pImgNum1 = Yulib.LoadImage("Bluebox_Bonus_1.png");
		m_pImgNum2 = Yulib.LoadImage("Bluebox_Bonus_2.png");
		m_pImgTimeUp = Yulib.LoadImage("Bluebox_Timeup.png");
		m_pImgTracking = Yulib.LoadImage("Bluebox_Where.png");
		m_pImgTrackingObj = Yulib.LoadImage("Bluebox_Where_Obj.png");
		m_pImgSecond = Yulib.LoadImage("Number_1_Sec.png");

	}

	/**
	 * Only key code -5 opens a box, at the game view pointer's position; any other key returns 0.
	 */
	int OnSWLKeyUp(STSWLEventKey stEvent) {
		CSWLPoint ptCursorPos;
		switch (stEvent.key) {
		case -5:
			ptCursorPos = new CSWLPoint();
			ptCursorPos = m_lpGameView.GetPointer().GetPos(ptCursorPos);
			return ClickGiftBox(ptCursorPos);
		default:
			break;
		}
		return 0;
	}

	int TouchClick(STSWLEventTouch stEvent)
	{
		CSWLPoint ptTouch=new CSWLPoint();
		ptTouch.x= stEvent.x;
		ptTouch.y= stEvent.y;
		return ClickGiftBox(ptTouch);
	}
	
	int Process() {
		STReward pReward = null;;
		pReward = (STReward) m_listGiftBox.GetHeadData(pReward);

		while (pReward != null) {
			pReward.nFrameCnt++;

			switch (pReward.nType) {
			case REWARD_CLOSE_BOX:

				ProcClosedBox(pReward);
				break;
			case REWARD_CASH_WINK:
			case REWARD_CASH_KISS:
			case REWARD_CASH_HI:
				ProcCookie(pReward);
				break;
			case REWARD_RADAR:

				// When the first FDP flag for the current level and round is nonzero, a radar
				// reward runs as a time-up, matching GenerateReward, which grants extra time in
				// that case.
				if (CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc
						.GetCurrentRound()][0] == 0) {
					ProcRadar(pReward);
				} else
					ProcTimeUp(pReward);
				break;
			case REWARD_TIME_UP:
				ProcTimeUp(pReward);
				break;
			}
			// The node is captured and the cursor advanced before Delete, so the walk continues
			// with the following entry.
			if (pReward.pAniClosedGiftBox == null) {
				STSWLListNode pDelNode = m_listGiftBox.GetCurrent();
				pReward = m_listGiftBox.GetNextData(pReward);
				m_listGiftBox.Delete(pDelNode);
			} else
				pReward = m_listGiftBox.GetNextData(pReward);
		}

		STFindObj lpFindObj = null;
		lpFindObj = (STFindObj) m_listFindObj.GetHeadData(lpFindObj);

		Yulib.m_g.setColor(0xff00ff);
		while (lpFindObj != null) {
			lpFindObj.nFrameCnt++;
			ProcFindObj(lpFindObj);

			// Counter 8 is the last filled frame, since 8 > RADAR_FRAME - 3 (7) removes the
			// rectangle after that fill.
			if (lpFindObj.nFrameCnt > RADAR_FRAME - 3) {

				STSWLListNode pDelNode = m_listFindObj.GetCurrent();
				lpFindObj = m_listFindObj.GetNextData(lpFindObj);
				pDelNode.data = null;
				m_listFindObj.Delete(pDelNode);

			} else
				lpFindObj = m_listFindObj.GetNextData(lpFindObj);

		}

		return 0;
	}

	int Draw(int x, int y) {
		// Clips drawing to 240x300 starting 20 pixels down, so boxes never paint over the top
		// strip.
		Yulib.m_g.setClip(0, 20, 240, 300);
		m_nDrawX = x;
		m_nDrawY = y;
		STReward pReward = new STReward();
		for (pReward = (STReward) m_listGiftBox.GetHeadData(pReward); pReward != null; pReward = (STReward) m_listGiftBox
				.GetNextData(pReward)) {
			switch (pReward.nType) {
			case REWARD_CLOSE_BOX:
				DrawClosedBox(x, y, pReward);
				break;
			case REWARD_CASH_WINK:
			case REWARD_CASH_KISS:
			case REWARD_CASH_HI:
				DrawCookie(x, y, pReward);
				break;
			case REWARD_RADAR:
				if (CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc
						.GetCurrentRound()][0] == 0)
					DrawRadar(x, y, pReward);
				else
					DrawTimeUp(x, y, pReward);
				break;
			case REWARD_TIME_UP:
				DrawTimeUp(x, y, pReward);
				break;
			}
		}

		return 0;
	}

	/**
	 * The caller's point object itself is stored and shifted so the animation is centred on it; a
	 * 40x40 first frame at (100, 100) is stored at (80, 80).
	 */
	void CreateGiftBox(CSWLPoint ptPos) {
		STReward pReward = new STReward();
		pReward.nFrameCnt = 0;
		pReward.nType = REWARD_CLOSE_BOX;
		pReward.ptPos = ptPos;

		pReward.pAniClosedGiftBox = new CSWLAni();
		pReward.pAniClosedGiftBox.SetClock(MainCanvas.g_pGameClock);
		pReward.pAniClosedGiftBox.LoadFromRes("ani_closed_box.txt");
		pReward.pAniClosedGiftBox.Play(true);

		pReward.ptPos.Offset(-pReward.pAniClosedGiftBox.GetCurFrmWidth() / 2,
				-pReward.pAniClosedGiftBox.GetCurFrmHeight() / 2);

		m_listGiftBox.Add(pReward);

	}

	/**
	 * Removes head entries until each list is empty; only the gift list is null-checked.
	 */
	void Clear() {
		if (m_listGiftBox == null)
			return;

		while (m_listGiftBox.GetCount() > 0) {
			STReward lpGiftBox = null;
			lpGiftBox = (STReward) m_listGiftBox.Item(0, lpGiftBox);

			if (lpGiftBox != null) {
				lpGiftBox.pAniClosedGiftBox = null;
				lpGiftBox = null;
			}

			m_listGiftBox.Delete(0);

		}

		while (m_listFindObj.GetCount() > 0) {
			STFindObj lpFindObj = null;
			lpFindObj = (STFindObj) m_listFindObj.Item(0, lpFindObj);
			lpFindObj = null;
			m_listFindObj.Delete(0);
		}
	}

	void EndRound() {
		Clear();
	}

	void GenerateReward(STReward pReward) {
		// A roll of 40 passes 3, 10 and 25 and stops at 50 (i = 3), giving type 4, REWARD_RADAR; a
		// roll of 75 or more matches none, so the entry stays a closed box with its counter
		// unchanged.
		int nType = Yulib.RAND(0, 99);
		int nRate = 0;
		int i;
		for (i = 0; i < 5; ++i) {
			nRate += g_nRewardRate[i];
			if (nType < nRate) {
				pReward.nType = i + 1;
				pReward.nFrameCnt = 0;
				break;
			}
		}
		switch (pReward.nType) {
		case REWARD_CASH_WINK:
		case REWARD_CASH_KISS:
		case REWARD_CASH_HI:
			// Cookies spawn 5 right and 10 above the box, with index 0 to 2 for wink, kiss and hi.
			m_lpGameView.cbCreateCookie(new CSWLPoint(pReward.ptPos.x + 5,
					pReward.ptPos.y - 10), pReward.nType - 1);
			break;
		case REWARD_RADAR:
			if (CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc
					.GetCurrentLevel()][CMainDoc.GetCurrentRound()][0] != 0)
				m_lpGameView.cbSetExtraTime((int) TIME_UP_ADD_TIME);
			break;
		case REWARD_TIME_UP:
			m_lpGameView.cbSetExtraTime((int) TIME_UP_ADD_TIME);
			break;
		}
	}

	/**
	 * Shifts the find position up-left by 15 plus a random 0 to 50 per axis, so the target lies 15
	 * to 65 pixels inside the 80x80 rectangle's left and top edges.
	 */
	void GenerateFindObj() {
		STFindObj pFindObj = new STFindObj();

		pFindObj.ptPos = m_lpGameView.GetFindObjPos();
		pFindObj.nFrameCnt = 0;

		pFindObj.ptPos.Offset(-WIDTH_FIND_POS * 3, -HEIGHT_FIND_POS * 3);
		pFindObj.ptPos.Offset(-Yulib.RAND(0, WIDTH_FIND_POS * 10),
				-Yulib.RAND(0, HEIGHT_FIND_POS * 10));
		m_listFindObj.Add(pFindObj);

	}

	/**
	 * Hits are tested against each closed box's own position at the last Draw offset. The test
	 * uses a 45x42 area with exclusive edges. Returns 1 on a hit and 0 otherwise.
	 */
	int ClickGiftBox(CSWLPoint ptPos) {
		STReward pReward;
		pReward = null;
		CSWLPoint ptCurPos;
		for (pReward = (STReward) m_listGiftBox.GetHeadData(pReward); pReward != null; pReward = (STReward) m_listGiftBox
				.GetNextData(pReward)) {
			switch (pReward.nType) {
			case REWARD_CLOSE_BOX:// 点击了宝箱
				ptCurPos = ptPos;
				int nBoxX = m_nDrawX + (int) pReward.ptPos.x - 2;
				int nBoxY = m_nDrawY + (int) pReward.ptPos.y - 4;
				for (int i = 0; i < 5 * 5; i++) {
					// Edges are exclusive: with nBoxX = 100, x = 100 and x = 145 miss while 101 to
					// 144 hit; the first closed box hit in list order opens, so one click opens at
					// most one box.
					if (ptCurPos.x > nBoxX
							&& ptCurPos.x < nBoxX
									+ 45
							&& ptCurPos.y > nBoxY
							&& ptCurPos.y < nBoxY
									+ 42)// 点中了宝箱
					{
						GenerateReward(pReward);
						return 1;
					} 
				}

				break;
			}
		}
		return 0;
	}

	/**
	 * Advances the box animation each call; past CLOSED_BOX_FRAME the reference is dropped, so
	 * Process deletes the unopened box.
	 */
	void ProcClosedBox(STReward pReward) {
		if (pReward.pAniClosedGiftBox == null)
			pReward.pAniClosedGiftBox = new CSWLAni();

		pReward.pAniClosedGiftBox.Process();
		if (pReward.nFrameCnt > CLOSED_BOX_FRAME) {
			pReward.pAniClosedGiftBox = null;
			pReward = null;
		}
	}

	void ProcCookie(STReward pReward) {
		if (pReward.nFrameCnt > COOKIE_FRAME) {
			pReward.pAniClosedGiftBox = null;
			pReward = null;
		}
	}

	/**
	 * The find rectangle is spawned once, on the third call after the reward; the entry ends after
	 * counter 10.
	 */
	void ProcRadar(STReward pReward) {
		if (pReward.nFrameCnt == RADAR_SPREAD_FRAME)
			GenerateFindObj();

		if (pReward.nFrameCnt > RADAR_FRAME) {
			pReward.pAniClosedGiftBox = null;
			pReward = null;
		}
	}

	/**
	 * Nulling the animation reference after counter 9 is the removal signal Process checks.
	 */
	void ProcTimeUp(STReward pReward) {
		if (pReward.nFrameCnt > TIME_UP_FRAME) {
			pReward.pAniClosedGiftBox = null;
			pReward = null;
		}
	}

	void ProcBonus(STReward pReward) {
		if (pReward.nFrameCnt > BONUS_FRAME) {
			pReward.pAniClosedGiftBox = null;
			pReward = null;
		}
	}

	void ProcFindObj(STFindObj pFindObj) {
		int nLeft;
		int nRight;
		int nTop;
		int nBottom;
		// Only counter 1 reaches this branch from Process, giving a rectangle halfway between the
		// 240x260 area and the target; for x = 100, left = 100*1/2 = 50 and right = 180 +
		// (240-180)*1/2 = 210.
		if (pFindObj.nFrameCnt < RADAR_FIND_FRAME) {
			nLeft = (int) pFindObj.ptPos.x * pFindObj.nFrameCnt
					/ RADAR_FIND_FRAME;
			nRight = (int) pFindObj.ptPos.x + RADAR_RECT_WIDTH
					+ (240 - (pFindObj.ptPos.x + RADAR_RECT_WIDTH))
					* (RADAR_FIND_FRAME - pFindObj.nFrameCnt)
					/ RADAR_FIND_FRAME;
			nTop = (int) pFindObj.ptPos.y * pFindObj.nFrameCnt
					/ RADAR_FIND_FRAME;
			nBottom = (int) pFindObj.ptPos.y + RADAR_RECT_HEIGHT
					+ (260 - (pFindObj.ptPos.y + RADAR_RECT_HEIGHT))
					* (RADAR_FIND_FRAME - pFindObj.nFrameCnt)
					/ RADAR_FIND_FRAME;
		} else {
			// From counter 2 the rectangle is the fixed 80x80 area at the target.
			nLeft = (int) pFindObj.ptPos.x;
			nRight = (int) pFindObj.ptPos.x + RADAR_RECT_WIDTH;
			nTop = (int) pFindObj.ptPos.y;
			nBottom = (int) pFindObj.ptPos.y + RADAR_RECT_HEIGHT;

		}
		// fillRect takes width and height, not the right and bottom edges
		Yulib.m_g.fillRect(nLeft, nTop, nRight - nLeft, nBottom - nTop);

	}

	void DrawClosedBox(int x, int y, STReward pReward) {
		// Returns before recording ClosedBoxX/Y.
		if (null == pReward.pAniClosedGiftBox)
			return;
		// Each timing branch draws at the same (-2, -4) offset that ClickGiftBox assumes.
		if (pReward.nFrameCnt < CLOSED_BOX_ALPHA_FRAME) {
			pReward.pAniClosedGiftBox.Draw(x + (int) pReward.ptPos.x - 2, y
					+ (int) pReward.ptPos.y - 4);
		} else if (pReward.nFrameCnt > CLOSED_BOX_FRAME - CLOSED_BOX_ALPHA_FRAME) {
			pReward.pAniClosedGiftBox.Draw(x + (int) pReward.ptPos.x - 2, y
					+ (int) pReward.ptPos.y - 4);
		} else {
			pReward.pAniClosedGiftBox.Draw(x + (int) pReward.ptPos.x - 2, y
					+ (int) pReward.ptPos.y - 4);
		}
		ClosedBoxX = x + (int) pReward.ptPos.x - 2;
		ClosedBoxY = y + (int) pReward.ptPos.y - 4;
	}

	/**
	 * The open box image shows only while the counter is below OPEN_BOX_FRAME (10).
	 */
	void DrawOpenBox(int x, int y, STReward pReward) {
		if (pReward.nFrameCnt < OPEN_BOX_FRAME - OPEN_BOX_ALPHA_FRAME) {
			Yulib.Draw(m_pImgOpenGiftBox, x + (int) pReward.ptPos.x,
					y + (int) pReward.ptPos.y);
		} else if (pReward.nFrameCnt < OPEN_BOX_FRAME) {
			Yulib.Draw(m_pImgOpenGiftBox, x + (int) pReward.ptPos.x,
					y + (int) pReward.ptPos.y);
		}
	}

	void DrawCookie(int x, int y, STReward pReward) {
		DrawOpenBox(x, y, pReward);

	}

	void DrawRadar(int x, int y, STReward pReward) {
		DrawOpenBox(x, y, pReward);

		// The tracking image rises 3 pixels every two frames, 12 pixels above the box at counter 8
		// or 9.
		if (pReward.nFrameCnt < 14) {
			Yulib.Draw(m_pImgTracking, x + (int) pReward.ptPos.x, y
					+ (int) pReward.ptPos.y - ((pReward.nFrameCnt / 2)) * 3);

		}
		// 找到目标
		else if (pReward.nFrameCnt < 30) {
			int ptObjx = 20;
			int ptObjy = 20;

			ptObjx = CViewGameFDP.m_stBackList[CViewGameFDP.nIdx % CViewGameFDP.m_nBackImgCnt].ptDraw.x
					+ CViewGameFDP.m_stObjList[CViewGameFDP.m_stFindObj[CViewGameFDP.nIdx].nObjSetIdx][0].ptDraw.x
					+ CViewGameFDP.m_stObjList[CViewGameFDP.m_stFindObj[CViewGameFDP.nIdx].nObjSetIdx][0].ptDatum.x
					- ptObjx;

			ptObjy = CViewGameFDP.m_stBackList[CViewGameFDP.nIdx % CViewGameFDP.m_nBackImgCnt].ptDraw.y
					+ CViewGameFDP.m_stObjList[CViewGameFDP.m_stFindObj[CViewGameFDP.nIdx].nObjSetIdx][1].ptDraw.y
					+ CViewGameFDP.m_stObjList[CViewGameFDP.m_stFindObj[CViewGameFDP.nIdx].nObjSetIdx][1].ptDatum.y
					- ptObjy;

			// One marker forms four corners: as-is at top left, then with MIDP transforms 2
			// (mirror), 1 (vertical flip) and 3 (rotate 180) at 65-pixel offsets.
			Yulib.Draw(m_pImgTrackingObj, ptObjx, ptObjy);

			Yulib.m_g.drawRegion(m_pImgTrackingObj, 0, 0, m_pImgTrackingObj
					.getWidth(), m_pImgTrackingObj.getHeight(), 2,
					ptObjx + 65, ptObjy, 0);
			Yulib.m_g.drawRegion(m_pImgTrackingObj, 0, 0, m_pImgTrackingObj
					.getWidth(), m_pImgTrackingObj.getHeight(), 1, ptObjx,
					ptObjy + 65, 0);
			Yulib.m_g.drawRegion(m_pImgTrackingObj, 0, 0, m_pImgTrackingObj
					.getWidth(), m_pImgTrackingObj.getHeight(), 3,
					ptObjx + 65, ptObjy + 65, 0);
		}
	}

	void DrawTimeUp(int x, int y, STReward pReward) {
		DrawOpenBox(x, y, pReward);

		// Placed 7 left and 34 above the box, rising 2 pixels every two frames, 4 pixels higher at
		// counter 5.
		if (pReward.nFrameCnt < TIME_UP_FRAME + 7) {
			Yulib.Draw(m_pImgTimeUp, x + (int) pReward.ptPos.x + DIFF_X_TIME_UP,
					y + (int) pReward.ptPos.y + DIFF_Y_TIME_UP
							- (pReward.nFrameCnt / 2) * 2);
		}
	}

}
