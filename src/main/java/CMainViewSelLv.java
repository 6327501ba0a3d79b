/*
 * Shows a scrolling list of the current pack's levels, five rows at a time, with a selection
 * highlight, a scroll bar, the selected level's medal numbers and the player's cash. Two static
 * indices, the first visible row and the selected level, are shared by painting, keys and touch.
 * The key and scroll-button handlers move them while keeping the selection inside the five-row
 * window. OnPaint fills the per-row fields through SetLvData and then draws each row with
 * OnPaint1, so those fields hold the row being drawn. Confirming an unlocked level stores it as
 * current in the main document and switches to view 7.
 */
import javax.microedition.lcdui.Image;

class CMainViewSelLv extends CMainViewBase
{

	/////////////////////////////////////////////////
	class STLevel
	{
		int wScore;
		byte cState;
		byte cObjCnt;
		byte cFindObjCnt;
		byte cRank;	
	};
	
	/////////////////////////////////////////////////
	int GetSelIdx()
	{
		return m_nSelectIdx;
	}
	//////////////////////////////////////////////////
	
	Image m_pImgBack3;

	Image m_pImgViewTitle;

	Image m_pImgScrlBack;
	Image m_pImgScrlBtn1;
	Image m_pImgScrlBtn2;
	Image m_pImgScrlThumb;
	Image m_pImgListSeperator;
	Image m_pImgTxtLvl;

	Image m_pImgMedalScoreBack;
	Image m_pImgNumMedalScore;

	Image m_pImgTxtGrade;
		 
	Image m_pImgTitleBg;
	Image m_pImgTxtLvlBg;

	/**
	 * Static, so both indices outlive an instance; the constructor resets them to 0.
	 */
	static int m_nShowStartIdx;//!< 表示开始的项目索引
	
	static int m_nSelectIdx;   //!< 选择的项目索引

	Image m_pImgCookie;
	Image m_pImgCookieNum;
	Image m_pImgCookieMulti;
	
	/**
	 * Set by OnSWLTouchDown when a press lands on the thumb. While it is set, drags scroll the
	 * list and the next touch-up only clears it. m_nDiffThumb holds the thumb top minus the press
	 * y, which is zero or negative, so the grab point stays under the finger.
	 */
	static boolean m_bTouchThumb;
	static int m_nDiffThumb;
	
	static final int OFF_Y_SELECT_MOVE = -2;

	static final int POS_X_VIEW_TITLE = 29;
	static final int POS_Y_VIEW_TITLE = 10;
	static final int POS_X_IMG_TITLE_BG = 3;
	static final int POS_Y_IMG_TITLE_BG = 0;
	static final int POS_X_SCRL_BACK = 221;
	static final int POS_Y_SCRL_BACK = 86;
	static final int POS_X_SCRL_BTN1 = 216;
	static final int POS_Y_SCRL_BTN1 = 70;
	static final int POS_X_SCRL_BTN2 = 216;
	static final int POS_Y_SCRL_BTN2 = 234;
	static final int POS_X_SCRL_THUMB = 211;
	static final int POS_Y_SCRL_THUMB = 86;
	static final int HEIGHT_SCRL_THUMB = 148;
	
	static final int POS_X_LIST_BACK = 10;
	static final int POS_Y_LIST_BACK = 78;
	static final int WIDTH_LIST_BACK = 197;
	static final int HEIGHT_LIST_BACK = 167;
	
	static final int POS_X_LIST_SEPERATOR1 = 75;
	static final int POS_Y_LIST_SEPERATOR1 = 83;
	static final int POS_X_LIST_SEPERATOR2 = 150;
	static final int POS_Y_LIST_SEPERATOR2 = 83;
	static final int POS_X_LIST_HEADER = 29;
	static final int POS_Y_LIST_HEADER = 57;

	
	static final int POS_X_LIST_START = 20;
	static final int POS_Y_LIST_START = 91;
	static final int GAP_Y_LIST = 30;
	static final int WIDTH_LIST = 180;
	static final int HEIGHT_LIST = 25;
	
	static final int POS_X_MEDALSCORE_BACK = 6;
	static final int POS_Y_MEDALSCORE_BACK = 255;
	static final int POS_X_GOLDMEDAL = 15;
	static final int POS_Y_GOLDMEDAL = 260;
	static final int POS_X_SILVERMEDAL = 87;
	static final int POS_Y_SILVERMEDAL = 260;
	static final int POS_X_BRONZEMEDAL = 159;
	static final int POS_Y_BRONZEMEDAL = 260;
	static final int POS_X_GOLDMEDAL_SCORE = 46;
	static final int POS_Y_GOLDMEDAL_SCORE = 266;
	static final int POS_X_SILVERMEDAL_SCORE = 118;
	static final int POS_Y_SILVERMEDAL_SCORE = 266;
	static final int POS_X_BRONZEMEDAL_SCORE = 190;
	static final int POS_Y_BRONZEMEDAL_SCORE = 266;

	/**
	 * Rows visible at once. Scroll logic runs only when the level count exceeds this, which also
	 * keeps the divisor count minus 5 in the thumb formulas above zero.
	 */
	static final int MAX_LIST_SHOW = 5;

	static final int CLR_NUM_MEDALSCORE = SWLGrpDefine.RGB(52, 82, 24);
	static final int CLR_NUM_SOURCE = SWLGrpDefine.RGB(0, 0, 0);
	
	static final int POS_X_IMG_TXT_GRADE = 12;
	static final int POS_Y_IMG_TXT_GRADE = 246;

	static final int POS_X_ANI_COOKIE = 185;
	static final int POS_Y_ANI_COOKIE = 8;

	static final int POS_Y_IMG_BTN_NAVI = 296;

	/**
	 * Seven entries, in the order of the rank values OnPaint1 switches on: 0 to 2 are medals and 3
	 * to 6 are grades.
	 */
	static final String[][] g_strGradeList = 
	{
		{"金泡泡"},
		{"银泡泡"},
		{"铜泡泡"},
		{"A"},
		{"B"},
		{"C"},
		{"D"}			
	};

	static boolean m_pSelLvLock = false;
	int m_wScore;
	/**
	 * Loads every image and the select animation, then resets both list indices to 0. Sound effect
	 * 1 plays only when the document has current pack info.
	 */
	CMainViewSelLv()
	{
		System.out.println("实例化 CMainViewSelLv。。。。");
		
		m_pAniSelect = new CSWLAni();
		m_pAniSelect.SetClock(MainCanvas.g_pInterfaceClock);
		m_pAniSelect.LoadFromRes("ani_check_2.txt");

		m_pImgTxtLV = Yulib.LoadImage("Number_5_Obj_1.png");
		m_pImgNumLvl = Yulib.LoadImage("Number_5_W13.png");
		m_pImgTxtLVBack = Yulib.LoadImage("Number_4_Obj.png");
		m_pImgNew = Yulib.LoadImage("Lvchoice_Obj_03.png");
		m_pImgClose = Yulib.LoadImage("Lvchoice_Obj_04.png");
		m_pImgDotLine = Yulib.LoadImage("Lvchoice_Obj_02.png");
		m_pImgNumScore = Yulib.LoadImage("Number_2_W7.png");
		m_pImgFindObjSlash = Yulib.LoadImage("Number_2_Bar.png");
		m_pImgGrade = Yulib.LoadImage("Score_Regular_2_W30.png");
		m_pImgMedal = Yulib.LoadImage("Score_Regular_1_W30.png");
											
		
		m_nShowStartIdx = 0;
		m_nSelectIdx = 0;
		
		m_pImgBack3 = Yulib.LoadImage("Nevi_All_H24.png");
		CreateScrlBar();

		
		m_pImgViewTitle = Yulib.LoadImage("Menu__1_2.png");
		m_pImgListSeperator = Yulib.LoadImage("Obj_05_Line.png");
		m_pImgTxtLvl = Yulib.LoadImage("Lvchoice_Obj_01.png");
		m_pImgMedal = Yulib.LoadImage("Score_Regular_1_W30.png");
		m_pImgMedalScoreBack = Yulib.LoadImage("Lvchoice_Obj_05.png");		
		// Built from the same digit strip as m_pImgNumScore, passing black as the source colour
		// and the green CLR_NUM_MEDALSCORE as the target.
		m_pImgNumMedalScore = Yulib.getPalettedImage("Number_2_W7.png", CLR_NUM_SOURCE, CLR_NUM_MEDALSCORE);
		m_pImgTxtGrade = Yulib.LoadImage("Lvchoice_Obj_06.png");
		m_pImgTitleBg = Yulib.LoadImage("Menu_Bg_04.png");
		m_pImgTxtLvlBg = Yulib.LoadImage("Lvchoice_Obj_01_1.png");

		m_pImgCookie = Yulib.LoadImage("Number_1_Cash.png");
		m_pImgCookieNum = Yulib.LoadImage("Number_1_W10.png");
		m_pImgCookieMulti = Yulib.LoadImage("Number_1_Cash_x.png");
		
		CDPPackInfo lpPackInfo = CMainFrame.g_pMainDoc.GetCurrentPackInfoData();
		if(lpPackInfo == null)
		{
			return;
		}
		
		MainCanvas.PlayEffect(1, true);
	}
	
	//////////////////////////////////
	int GetState()
	{
		// Reads the state that SetLvData cached during painting, so it reflects the selected level
		// only after that level's row has been painted.
		return m_cState[m_nSelectIdx];
	}

	/////////////////////////////////////////////////
			  
	int[] m_cState = new int[10];  //!< 状态
	/**
	 * These per-row fields are overwritten by SetLvData for every row drawn, so they hold valid
	 * data only between SetLvData and the OnPaint1 call that follows it.
	 */
	int m_cObjCnt;			//!< 泡泡数量
	int m_cFindObjCnt;		//!< 找到的泡泡数量
	int m_cRank;			//!< 排名
	int m_cLvIdx;			//!< 目标关卡
	boolean m_bSelect;			//!< 是否被选择
	
	Image m_pImgTxtLV;				//!< 关卡文字
	Image m_pImgNumLvl;			//!< 关卡数
	Image m_pImgTxtLVBack;
	Image m_pImgNew;				//!< 新关卡文字
	Image m_pImgClose;				//!< 封卡文字
	Image m_pImgDotLine;			//!< 绿点虚线
	Image m_pImgNumScore;			//!< 分数
	Image m_pImgFindObjSlash;		//!< 找到泡泡的数量
	Image m_pImgMedal;				//!< 金银铜
	Image m_pImgGrade;				//!< 评分
	
	CSWLAni m_pAniSelect;			//!< 选择	
	
	/**
	 * m_nMoveFlagSelItem alternates between 0 and 1 and is added to the y of the new-level label,
	 * which makes the label bob by 1 pixel.
	 */
	static int m_nMoveTickSelItem;        //!< 选择移动时钟//初始化为0
	static int m_nMoveFlagSelItem;        //!< 选择移动标识	//初始化为0
	
	////////////////////////////////
	static final int POS_X_TXTLV_BACK = 0;
	/**
	 * Offsets from here down are relative to the row origin passed to OnPaint1.
	 */
	static final int POS_Y_TXTLV_BACK = 12;
	static final int POS_X_TXTLV = POS_X_TXTLV_BACK + 6;
	static final int POS_Y_TXTLV = POS_Y_TXTLV_BACK - 4;
	static final int POS_X_LVLNUM = POS_X_TXTLV_BACK + 28;
	static final int POS_Y_LVLNUM = POS_Y_TXTLV_BACK - 11;
	static final int POS_X_CLOSE = 74;
	/**
	 * POS_Y_SELECT is referenced by qualified name because it is declared further down, and Java
	 * rejects a simple-name forward reference in a field initializer. With POS_Y_SELECT at 14 this
	 * gives 9, and POS_Y_OPEN below gives 7.
	 */
	static final int POS_Y_CLOSE = CMainViewSelLv.POS_Y_SELECT -5;
	static final int POS_X_OPEN = POS_X_CLOSE + 3;
	static final int POS_Y_OPEN = POS_Y_CLOSE - 2;
	static final int POS_X_SCORE = POS_X_CLOSE + 20;
	static final int POS_Y_SCORE = CMainViewSelLv.POS_Y_SELECT - 5;
	static final int POS_X_MEDAL = POS_X_CLOSE + 68;
	static final int POS_Y_MEDAL = CMainViewSelLv.POS_Y_SELECT -11;
	static final int POS_X_RANK = POS_X_CLOSE + 68;
	static final int POS_Y_RANK = POS_Y_MEDAL;
	static final int POS_X_GOLD_EFFECT = POS_X_CLOSE + 68;
	static final int POS_Y_GOLD_EFFECT = CMainViewSelLv.POS_Y_SELECT - 6;
	static final int POS_X_DOTLINE = POS_X_CLOSE + 75;
	static final int POS_Y_DOTLINE = CMainViewSelLv.POS_Y_SELECT - 1;
	static final int POS_X_FINDOBJ = POS_X_CLOSE + 88;
	static final int POS_Y_FINDOBJ = CMainViewSelLv.POS_Y_SELECT -5;
	static final int POS_X_SELECT = 23;
	static final int POS_Y_SELECT	= 14;
	
	
	/**
	 * OnTimer1 ticks per half-period of the flag: 7 ticks at 0, then 7 at 1.
	 */
	static final int MOVE_TICK_SELECT_ITEM = 7;
	static final int MOVE_Y_SELECT_ITEM = 2;
	
	////////////////////////////////////////////////
	
	void DestoryCWndOneSelLv()
	{
		m_pAniSelect = null;

		m_pImgTxtLV = null;
		m_pImgNumLvl = null;
		m_pImgTxtLVBack = null;
		m_pImgNew = null;
		m_pImgClose = null;
		m_pImgDotLine = null;
		m_pImgNumScore = null;
		m_pImgFindObjSlash = null;
		m_pImgGrade = null;
		m_pImgMedal = null;
	}
	
	////////////////////////////////
	void SetLvData(int cLvIdx)
	{
		// Converts a visible row to an absolute level; row 2 with start index 7 gives level 9. It
		// then copies that level's state, score, counts and rank from the current pack into the
		// shared fields.
		m_cLvIdx = cLvIdx + m_nShowStartIdx;

		
		CDPPack lpPack = CMainFrame.g_pMainDoc.GetCurrentPackData();
		CDPPackInfo lpPackInfo = CMainFrame.g_pMainDoc.GetCurrentPackInfoData();
		
		m_cState[m_cLvIdx] = lpPackInfo.GetLevelState(m_cLvIdx);
		m_wScore = lpPackInfo.GetLevelScore(m_cLvIdx);
		m_cObjCnt = lpPackInfo.GetObjCntInLevel(m_cLvIdx);
		m_cFindObjCnt = lpPackInfo.GetFindObjCntInLevel(m_cLvIdx);
		// The rank comes from the stored score through the pack and picks the medal or grade frame
		// in OnPaint1.
		m_cRank = lpPack.GetRankByScore(m_cLvIdx, m_wScore);
	}
	////////////////////////////////////////////
	
	void SetSelect(boolean bSelect)
	{
		m_bSelect = bSelect;
		// Replays the select animation on every call, deselect included, so the false-then-true
		// pair in the handlers restarts it after each selection move.
		m_pAniSelect.Play(true);
	}
	
	//////////////////////////////////////
	int OnSWLKeyUp1(STSWLEventKey stEvent)
	{
		return 0;	
	}
	
	int OnTimer1(int nParam1, int nParam2)
	{
		// OnTimer calls this once on every tick. The flag therefore flips after 7 ticks, and the
		// animation advances once per tick.
		m_nMoveTickSelItem++;
		if(m_nMoveTickSelItem >= MOVE_TICK_SELECT_ITEM)
		{
			m_nMoveFlagSelItem = m_nMoveFlagSelItem ^ 1;
			m_nMoveTickSelItem = 0;
		}
		m_pAniSelect.Process();
		
		return 0;	
	}

	int OnPaint1(int x, int y, int nLvlIdx)
	{
		
		Yulib.Draw(m_pImgTxtLVBack, x + POS_X_TXTLV_BACK - 3, y + POS_Y_TXTLV_BACK);
		Yulib.Draw(m_pImgTxtLV, x + POS_X_TXTLV - 3, y + POS_Y_TXTLV);
		// Shows the one-based number taken from m_cLvIdx as set by the preceding SetLvData, so
		// level 0 is shown as 1.
		MainCanvas.DrawImgNumber(x + POS_X_LVLNUM+3, y + POS_Y_LVLNUM + 3, m_pImgNumLvl, m_cLvIdx + 1, 1, 0);
			
		// When called from OnPaint, nLvlIdx equals m_cLvIdx. State 2 draws the score and a rank
		// image, 0 a closed label, and 1 the bobbing new label; any other state shows only the
		// level number.
		switch(m_cState[nLvlIdx])
		{
		case 2: // 已通关
			
			MainCanvas.DrawImgNumber(x + POS_X_SCORE + 12, y + POS_Y_SCORE,
					m_pImgNumScore, m_wScore, 3, 0);
			
			switch(m_cRank)
			{
			case 0: // 金
			case 1: // 银
			case 2: // 铜
				{
					// The medal strip holds 3 equal frames and the grade strip 4, and the frame is
					// chosen by rank. For example, rank 1 (silver) takes medal frame 1 and rank 5
					// (C) takes grade frame 5-3 = 2.
					int nImgWidth = m_pImgMedal.getWidth()/3;
					int nImgHeight = m_pImgMedal.getHeight();
					Yulib.Draw(m_pImgMedal, x + POS_X_MEDAL, y + POS_Y_MEDAL,
							nImgWidth, nImgHeight, nImgWidth*(m_cRank-0), 0);

				}
				break;
			case 3: // A
			case 4: // B
			case 5: // C
			case 6: // D
				{
					int nImgWidth = m_pImgGrade.getWidth()/4;
					int nImgHeight = m_pImgGrade.getHeight();
					Yulib.Draw(m_pImgGrade, x + POS_X_MEDAL, y + POS_Y_MEDAL,
							nImgWidth, nImgHeight, nImgWidth*(m_cRank-3), 0);
				}
				break;
			default:
				break;
			}
			break;
		case 0: // 未开启
			Yulib.Draw(m_pImgClose, x + POS_X_CLOSE, y + POS_Y_CLOSE);
			Yulib.Draw(m_pImgDotLine, x + POS_X_DOTLINE, y + POS_Y_DOTLINE);

			break;

		case 1: // 新关卡
			Yulib.Draw(m_pImgNew, x + POS_X_OPEN, y + POS_Y_OPEN + m_nMoveFlagSelItem);
			Yulib.Draw(m_pImgDotLine, x + POS_X_DOTLINE, y + POS_Y_DOTLINE);
			break;
			
		default:
			break;
		}
		
		return 0;
	}
	
/////////////////////////////////////////////////////////////////////////////////////////
// CMainViewBase

	void CreateScrlBar()
	{
		// Both arrow buttons load the same image. The touch code takes its hit-box sizes from
		// these images, so they must be loaded before touch handling runs.
		m_pImgScrlBack = Yulib.LoadImage("Obj_04_Line.png");
		m_pImgScrlBtn1 = Yulib.LoadImage("Obj_02.png");
		m_pImgScrlBtn2 = Yulib.LoadImage("Obj_02.png");
		m_pImgScrlThumb = Yulib.LoadImage("Scroll.png");
	}

	
	void DestroyCMainView()
	{
		// Drops every image reference, including those of the scroll bar, so the view cannot paint
		// afterwards.
		DestoryCWndOneSelLv();
		m_pImgBack3 = null;
		DestroyScrlBar();
		m_pImgViewTitle = null;
		m_pImgListSeperator = null;
		m_pImgTxtLvl = null;
		m_pImgMedal = null;
		m_pImgMedalScoreBack = null;
		m_pImgNumMedalScore = null;
		m_pImgTxtGrade = null;
		m_pImgTitleBg = null;
		m_pImgTxtLvlBg = null;

		m_pImgCookie = null;
		m_pImgCookieNum = null;
		m_pImgCookieMulti = null;
	}
	
	void DestroyScrlBar()
	{
		m_pImgScrlBack = null;
		m_pImgScrlBtn1 = null;
		m_pImgScrlBtn2 = null;
		m_pImgScrlThumb = null;
	}
	
	void OnInitView()
	{
		SetSelect(false);
		// Brings a selection that lies beyond the first page into view as the bottom row;
		// selection 7 gives start 3. A smaller selection keeps the current start index.
		if(m_nSelectIdx - MAX_LIST_SHOW >= 0)
		{
			m_nShowStartIdx = m_nSelectIdx - (MAX_LIST_SHOW - 1);
		}
		SetSelect(true);	
	}

	int OnSWLKeyUp(STSWLEventKey stEvent)
	{
		CDPPackInfo lpPackInfo;
		int nLevelCnt;
		switch(stEvent.key)
		{
		case -6:
		case -5:                                  //!< 按下 OK 键时
		case 53:                                  //!< 按下 5 时
			 // A locked level (state 0) only shows a message. Any other level becomes the
			 // document's current level, and view 7 opens.
			 if(GetState() == 0)
			 {
				 String szMessage = "";
				 szMessage = "达成上一关要求，才能开启新关卡.";
				 CMainFrame.ShowMessageBox(szMessage, 0, 0);
			 }
			 else
			 {
				 CMainFrame.g_pMainDoc.SetCurrentLevel(m_nSelectIdx);
				 CMainFrame.SetMainView(7, 0, 0, 0, true);					
			 }
			 break;
		
		case 50:                                  //!< 按下 2 时
		case -1:                                  //!< 按下向上移动键时
			 lpPackInfo = CMainFrame.g_pMainDoc.GetCurrentPackInfoData();
			 nLevelCnt = lpPackInfo.GetLevelCount();
			 
			 SetSelect(false);
			 // Moving up from the first level wraps to the last and shows the final page; with 12
			 // levels the selection becomes 11 and the start becomes max(0, 7) = 7. Otherwise the
			 // window scrolls only when the selection leaves its top.
			 if(--m_nSelectIdx < 0)
			 {	
				 m_nSelectIdx = nLevelCnt - 1;
				 m_nShowStartIdx = SWLDefine.MAX(0, nLevelCnt - MAX_LIST_SHOW);
			 }
			 else if(m_nSelectIdx < m_nShowStartIdx)
			 {
				 m_nShowStartIdx = m_nSelectIdx;
			 }
			 SetSelect(true);
			 break;
		case 56:        //按下了8按钮
		case -2:                                  // !< 按下向下移动键时
			 lpPackInfo = CMainFrame.g_pMainDoc.GetCurrentPackInfoData();
			 nLevelCnt = lpPackInfo.GetLevelCount();
			
			SetSelect(false);
			 // Moving down past the last level wraps to level 0 and the top page. Otherwise,
			 // leaving the bottom makes the selection the bottom row; selection 5 with start 0
			 // gives start 1.
			 if(++m_nSelectIdx == nLevelCnt)
			 {
				 m_nSelectIdx = 0;
				 m_nShowStartIdx = 0;
			 }
			 else if(m_nSelectIdx >= m_nShowStartIdx + MAX_LIST_SHOW)
			 {
				 m_nShowStartIdx = m_nSelectIdx - (MAX_LIST_SHOW - 1);
			 }
			 SetSelect(true);
		     break;
		case -7:                                  //!< 返回
			// Back leads to view 4.
			CMainFrame.SetMainView(4, 0, 0, 0, true);

			 break;
			
			 default:
			break;	
		}
		return 0;
	}
	
	int OnSWLTouchUp(STSWLEventTouch stEvent)
	{
	   CSWLPoint ptTouch = new CSWLPoint();
	   ptTouch.x = stEvent.x; ptTouch.y = stEvent.y;
	   
	   CDPPackInfo lpPackInfo = CMainFrame.g_pMainDoc.GetCurrentPackInfoData();
	   
	   // A touch-up that ends a thumb drag does nothing else, so releasing the thumb over a row
	   // does not select that row.
	   if(m_bTouchThumb)
	   {
		   m_bTouchThumb = false;
		   return 0;
	   }
	   
	   int nLvlCnt = lpPackInfo.GetLevelCount();
	   CSWLRect rtLevelList = new CSWLRect(POS_X_LIST_BACK, POS_Y_LIST_BACK, POS_X_LIST_BACK + WIDTH_LIST_BACK,
		   POS_Y_LIST_BACK + HEIGHT_LIST_BACK);
	   if(rtLevelList.PtInRect(ptTouch))          //如果在list表里面
	   {
		   int nShowLvlCnt = SWLDefine.MIN(lpPackInfo.GetLevelCount(), MAX_LIST_SHOW);
		   for(int i=0; i<nShowLvlCnt; i++)
		   {
			   // Row i spans y from 91+30i to 116+30i. Taps in the 5-pixel gaps between rows hit
			   // no row.
			   CSWLRect rtLevel = new CSWLRect(POS_X_LIST_START, POS_Y_LIST_START + i*GAP_Y_LIST, POS_X_LIST_START + WIDTH_LIST,
					   POS_Y_LIST_START + i*GAP_Y_LIST + HEIGHT_LIST);
			   
			   if(rtLevel.PtInRect(ptTouch)) //在某个关上面
			   {
				   // A tap on the row already selected acts like OK; a tap on any other row only
				   // moves the selection.
				   if(m_nSelectIdx == i + m_nShowStartIdx)
				   {
					   if(GetState() == 0)
						 {
							 String szMessage = "";
							 szMessage = "达成上一关要求，才能开启新关卡.";
							 CMainFrame.ShowMessageBox(szMessage, 0, 0);
						 }
						 else
						 {
							 CMainFrame.g_pMainDoc.SetCurrentLevel(m_nSelectIdx);
							 CMainFrame.SetMainView(7, 0, 0, 0, true);
							 return 0;
						 }
				   }
				   else
				   {
					   SetSelect(false);
					   m_nSelectIdx = i + m_nShowStartIdx;
					   SetSelect(true);
				   }
			   }
		   }
	   }
	   
	   // Scroll controls respond only when there are more levels than rows, which keeps nLvlCnt
	   // minus 5 positive for the clamps and the thumb division.
	   if( nLvlCnt > MAX_LIST_SHOW) //如果关卡数大于5
	   {
		   CSWLRect rtScrlUp = new CSWLRect(POS_X_SCRL_BTN1, POS_Y_SCRL_BTN1, POS_X_SCRL_BTN1 + m_pImgScrlBtn1.getWidth(),
				POS_Y_SCRL_BTN1 + m_pImgScrlBtn1.getHeight());

		   if(rtScrlUp.PtInRect(ptTouch))
		   {
			   SetSelect(false);
			   // Scrolls up one row, clamped at 0. If the selection falls below the window, it is
			   // pulled up to the new bottom row.
			   if(--m_nShowStartIdx < 0)
			   {
				   m_nShowStartIdx = 0;
			   }
			   if(m_nShowStartIdx + MAX_LIST_SHOW <= m_nSelectIdx)
			   {
				   m_nSelectIdx = m_nShowStartIdx + MAX_LIST_SHOW -1;
			   }
			   SetSelect(true);
			   return 0;
		   }
		   
		   CSWLRect rtScrlDown = new CSWLRect(POS_X_SCRL_BTN2, POS_Y_SCRL_BTN2, POS_X_SCRL_BTN2 + m_pImgScrlBtn2.getWidth(),
				POS_Y_SCRL_BTN2 + m_pImgScrlBtn2.getHeight());
		   if(rtScrlDown.PtInRect(ptTouch))
		   {
			   SetSelect(false);
			   // Scrolls down one row, clamped at count minus 5. If the selection is above the
			   // window, it becomes the new top row.
			   if(++m_nShowStartIdx > nLvlCnt - MAX_LIST_SHOW)
			   {
				   m_nShowStartIdx = nLvlCnt - MAX_LIST_SHOW;
			   }
			   if(m_nSelectIdx < m_nShowStartIdx)
			   {
				   m_nSelectIdx = m_nShowStartIdx;
			   }
			   SetSelect(true);
			   return 0;
		   }
		   
		   // The track area spans the button width from the top of the up button to the top of the
		   // down button. The buttons are tested first, so they win where this area overlaps the
		   // up button.
		   CSWLRect rtScrlBg = new CSWLRect(POS_X_SCRL_BTN1, POS_Y_SCRL_BTN1, POS_X_SCRL_BTN1 + m_pImgScrlBtn1.getWidth(),
				POS_Y_SCRL_BTN2);
		   if(rtScrlBg.PtInRect(ptTouch))
		   {
			   // The thumb hit area is placed from the start index, the same way DrawScrlBar
			   // places the thumb.
			   int nPosY = (HEIGHT_SCRL_THUMB - m_pImgScrlThumb.getHeight())*m_nShowStartIdx
			   /(lpPackInfo.GetLevelCount()-MAX_LIST_SHOW);
			   CSWLRect rtScrlBar = new CSWLRect(POS_X_SCRL_THUMB, POS_Y_SCRL_THUMB + nPosY, 
					POS_X_SCRL_THUMB+m_pImgScrlThumb.getWidth(),
					POS_Y_SCRL_THUMB + nPosY + m_pImgScrlThumb.getHeight());
			   // A tap on the thumb itself changes nothing. A tap above it pages up three rows and
			   // a tap below pages down three, with the same clamps as the arrow buttons.
			   if(rtScrlBar.PtInRect(ptTouch))
			   {
				   return 0;
			   }
			   else if(ptTouch.y < rtScrlBar.top)
			   {
				   SetSelect(false);
				   m_nShowStartIdx -= 3;
				   if(m_nShowStartIdx < 0)
				   {
					   m_nShowStartIdx = 0;
				   }
				   if(m_nShowStartIdx + MAX_LIST_SHOW <= m_nSelectIdx)
				   {
					   m_nSelectIdx = m_nShowStartIdx + MAX_LIST_SHOW -1;
				   }
				   SetSelect(true);
				   return 0;
			   }
			   else
			   {
				   SetSelect(false);
				   m_nShowStartIdx += 3;
				   if(m_nShowStartIdx > nLvlCnt - MAX_LIST_SHOW)
				   {
					   m_nShowStartIdx = nLvlCnt - MAX_LIST_SHOW;
				   }
				   if(m_nSelectIdx < m_nShowStartIdx)
				   {
					   m_nSelectIdx = m_nShowStartIdx;
				   }
				   SetSelect(true);
				   return 0;
			   }
		   }
	   }

	   // The bottom strip is split into 80-pixel columns. Only column 0 (x below 80) is handled,
	   // and it acts like OK.
	   if(ptTouch.y >= POS_Y_IMG_BTN_NAVI)             //下面那个的提示显示
	   {
		   switch(ptTouch.x/80)
		   {
		  		case 0:
			   		 if(GetState() == 0)
					 {
						 String szMessage = "";
						 szMessage = "达成上一关要求，才能开启新关卡.";
						 CMainFrame.ShowMessageBox(szMessage, 0, 0);
					 }
			   		 else
			   		 {
						 CMainFrame.g_pMainDoc.SetCurrentLevel(m_nSelectIdx);
						 CMainFrame.SetMainView(7, 0, 0, 0, true);					
			   		 }
			   break;		   

		   
		   default:
		   
		   break;
		   }
	   }
	   
	   return 0;
	}
	
	/**
	 * Only starts a thumb drag; taps and scrolling are decided on touch-up.
	 */
	int OnSWLTouchDown(STSWLEventTouch stEvent)
	{
		CDPPackInfo lpPackInfo = CMainFrame.g_pMainDoc.GetCurrentPackInfoData();
		
		int nLvlCnt = lpPackInfo.GetLevelCount();
		 if(nLvlCnt > MAX_LIST_SHOW)
		 {
			 CSWLPoint ptTouch = new CSWLPoint();
			 ptTouch.x = stEvent.x; ptTouch.y = stEvent.y;
			 int nPosY = (HEIGHT_SCRL_THUMB - m_pImgScrlThumb.getHeight())*m_nShowStartIdx
			 /(lpPackInfo.GetLevelCount()-MAX_LIST_SHOW);
			 CSWLRect rtScrlBar = new CSWLRect(POS_X_SCRL_THUMB, POS_Y_SCRL_THUMB+nPosY,
					 POS_X_SCRL_THUMB + m_pImgScrlThumb.getWidth(),
					 POS_Y_SCRL_THUMB + nPosY + m_pImgScrlThumb.getHeight());
			 if(rtScrlBar.PtInRect(ptTouch))
			 {
				 m_bTouchThumb = true;
				 // A thumb top of 146 with a press at 150 stores -4.
				 m_nDiffThumb = rtScrlBar.top - ptTouch.y;
			 }
		 }
		 
		return 0;
	} 
	
	int OnSWLTouchDrag(STSWLEventTouch stEvent)
	{
		if(m_bTouchThumb)
		{
			CSWLPoint ptTouch = new CSWLPoint();
			ptTouch.x = stEvent.x; ptTouch.y = stEvent.y;
			
			CDPPackInfo lpPackInfo = CMainFrame.g_pMainDoc.GetCurrentPackInfoData();
			int nMax = lpPackInfo.GetLevelCount() - MAX_LIST_SHOW;
			int nHeight = HEIGHT_SCRL_THUMB - m_pImgScrlThumb.getHeight();
			// Maps the thumb top back to a start index by clamping the pointer plus the grab
			// offset into the track and then scaling. With 12 levels (nMax 7), nHeight 120 and a
			// thumb top of 146, the start is 7*60/120 = 3; the integer division rounds down.
			int nScrollY = Yulib.SWL_Limit(ptTouch.y+m_nDiffThumb, POS_Y_SCRL_THUMB,
					POS_Y_SCRL_THUMB + nHeight);
			m_nShowStartIdx = (nMax * (nScrollY - POS_Y_SCRL_THUMB))/(nHeight);
			// Only the start index changes here. When the selection falls outside the window, the
			// select animation restarts but the selection index stays the same.
			if(m_nSelectIdx < m_nShowStartIdx)
			{
				SetSelect(false);
				SetSelect(true);
			}
			else if(m_nSelectIdx >= m_nShowStartIdx + MAX_LIST_SHOW)
			{
				SetSelect(false);
				SetSelect(true);
			}
			
		}
		
		return 0;
	}


	/**
	 * Returns early, without calling the base timer, when there is no pack info.
	 */
	int OnTimer(int nParam1, int nParam2)
	{
		CDPPackInfo lpPackInfo = CMainFrame.g_pMainDoc.GetCurrentPackInfoData();
		if(lpPackInfo == null)
		{
			return 0;
		}
		int nLevelCnt = lpPackInfo.GetLevelCount();
		// Runs the row timer once per tick, so the blink and the select animation keep the same
		// speed for any level count.
		if(nLevelCnt > 0)
		{
			OnTimer1(nParam1, nParam2);
		}
				
		super.OnTimer(nParam1, nParam2);
		
		return 0;
	}

	int OnPaint(int nParam1, int nParam2)
	{
		DrawBackground(0, 0);
		Yulib.Draw(m_pImgTitleBg, POS_X_IMG_TITLE_BG, POS_Y_IMG_TITLE_BG);
		Yulib.Draw(m_pImgViewTitle, POS_X_VIEW_TITLE, POS_Y_VIEW_TITLE);
		DrawScrlBar(0, 0);

		Yulib.Draw(m_pImgListSeperator, POS_X_LIST_SEPERATOR1, POS_Y_LIST_SEPERATOR1);
		Yulib.Draw(m_pImgListSeperator, POS_X_LIST_SEPERATOR2, POS_Y_LIST_SEPERATOR2);

		Yulib.Draw(m_pImgTxtLvlBg, POS_X_LIST_HEADER - 5, POS_Y_LIST_HEADER+5);
		Yulib.Draw(m_pImgTxtLvl, POS_X_LIST_HEADER, POS_Y_LIST_HEADER);
		
		CDPPackInfo lpPackInfo = CMainFrame.g_pMainDoc.GetCurrentPackInfoData();
		int nLevelCnt = lpPackInfo.GetLevelCount();
		
		// With fewer than five levels, only those rows are drawn; otherwise exactly five rows are
		// drawn from the start index. Each row calls SetLvData before OnPaint1 so the shared
		// fields match that row.
		if(nLevelCnt < CMainViewSelLv.MAX_LIST_SHOW)
		{
			for(int i=0; i<nLevelCnt; i++)
			{
				SetLvData(i);
				
				OnPaint1(POS_X_LIST_START, POS_Y_LIST_START + i*GAP_Y_LIST, i+m_nShowStartIdx);
				
				// The highlight appears only when the selection lies inside the window. It is
				// drawn at the selection's row offset plus POS_X_SELECT and POS_Y_SELECT.
				if(m_nSelectIdx >= m_nShowStartIdx && (m_nSelectIdx-m_nShowStartIdx) < CMainViewSelLv.MAX_LIST_SHOW)
				{
					m_pAniSelect.Draw(POS_X_LIST_START + POS_X_SELECT, POS_Y_LIST_START + 
							(m_nSelectIdx-m_nShowStartIdx)*GAP_Y_LIST + POS_Y_SELECT);
				}				
			}
		}
		else
		{
			for(int i=0; i<CMainViewSelLv.MAX_LIST_SHOW; i++)
			{
				SetLvData(i);				
				OnPaint1(POS_X_LIST_START, POS_Y_LIST_START+i*GAP_Y_LIST, i+m_nShowStartIdx);
							
				if(m_nSelectIdx >= m_nShowStartIdx && (m_nSelectIdx-m_nShowStartIdx) < MAX_LIST_SHOW)
				{
					m_pAniSelect.Draw(POS_X_LIST_START + POS_X_SELECT, POS_Y_LIST_START + 
							(m_nSelectIdx-m_nShowStartIdx)*GAP_Y_LIST + POS_Y_SELECT);
				}
			}
		}		

/////////////////////////////////		
		DrawMedalScore(0, 0);
		// An x of 50 anchors the cash group at 50+185 = 235.
		DrawCookie(POS_X_ANI_COOKIE-135, 0);

		return 0;
	}
	
	void DrawBackground(int x, int y)
	{
		 // Draws the 240 by 24 strip from the image's top-left corner at the fixed navigation-bar
		 // y, whatever x and y are passed.
		 Yulib.Draw(m_pImgBack3, 0, POS_Y_IMG_BTN_NAVI, 240, 24, 0, 0);
	}
	
	void DrawScrlBar(int x, int y)
	{
		// The track is drawn 148 pixels high (HEIGHT_SCRL_THUMB), from y 86 to 234, where the down
		// button starts.
		Yulib.Draw(m_pImgScrlBack, POS_X_SCRL_BACK, POS_Y_SCRL_BACK, 
				m_pImgScrlBack.getWidth(), HEIGHT_SCRL_THUMB);
		
		Yulib.Draw(m_pImgScrlBtn1, POS_X_SCRL_BTN1 , POS_Y_SCRL_BTN1);
		Yulib.Draw(m_pImgScrlBtn2, POS_X_SCRL_BTN2 , POS_Y_SCRL_BTN2);
		
		CDPPackInfo lpPackInfo =  CMainFrame.g_pMainDoc.GetCurrentPackInfoData();
		int nPosY = 0;
		// The thumb offset grows linearly with the start index, from 0 at start 0 to the track
		// height minus the thumb height on the last page. With five or fewer levels, the thumb
		// stays at the top.
		if(lpPackInfo.GetLevelCount() > MAX_LIST_SHOW)
		{
			nPosY = (HEIGHT_SCRL_THUMB - m_pImgScrlThumb.getHeight())*m_nShowStartIdx
			/(lpPackInfo.GetLevelCount() - MAX_LIST_SHOW);
		}
		
		Yulib.Draw(m_pImgScrlThumb, POS_X_SCRL_THUMB, POS_Y_SCRL_THUMB + nPosY);
	}
	
	void DrawMedalScore(int x, int y)
	{
		Yulib.Draw(m_pImgMedalScoreBack, POS_X_MEDALSCORE_BACK, POS_Y_MEDALSCORE_BACK);
		int nMedalWidth = m_pImgMedal.getWidth()/3;
		int nMedalHeight = m_pImgMedal.getHeight();
		Yulib.Draw(m_pImgMedal, POS_X_GOLDMEDAL, POS_Y_GOLDMEDAL, nMedalWidth, nMedalHeight, 0, 0);
		int nPos = 0;
		
		// Columns 4, 5 and 6 of the selected level's row in CDPLvl.level_header supply the gold,
		// silver and bronze numbers, so these follow the selection rather than the rows shown.
		nPos = CDPLvl.level_header[m_nSelectIdx][4];
		MainCanvas.DrawImgNumber(POS_X_GOLDMEDAL_SCORE, POS_Y_GOLDMEDAL_SCORE, 
			m_pImgNumMedalScore, nPos, 1, 0);
		
		Yulib.Draw(m_pImgMedal, POS_X_SILVERMEDAL, POS_Y_SILVERMEDAL, nMedalWidth, nMedalHeight, 
			nMedalWidth, 0);
		
		nPos = CDPLvl.level_header[m_nSelectIdx][5];
		MainCanvas.DrawImgNumber(POS_X_SILVERMEDAL_SCORE, POS_Y_SILVERMEDAL_SCORE, 
			m_pImgNumMedalScore, nPos, 1, 0);
		
		Yulib.Draw(m_pImgMedal, POS_X_BRONZEMEDAL, POS_Y_BRONZEMEDAL, nMedalWidth, nMedalHeight, 
			nMedalWidth*2, 0);
			
		nPos = CDPLvl.level_header[m_nSelectIdx][6];
		MainCanvas.DrawImgNumber(POS_X_BRONZEMEDAL_SCORE, POS_Y_BRONZEMEDAL_SCORE, 
			m_pImgNumMedalScore, nPos, 1, 0);
		
		Yulib.Draw(m_pImgTxtGrade, POS_X_IMG_TXT_GRADE, POS_Y_IMG_TXT_GRADE);

		
	}

	void DrawCookie(int x, int y)
	{		
		// Lays out right to left: first the width returned for the cash digits, then the multiply
		// sign, then the icon. Each piece is placed at the anchor minus the running width.
		int nWidth = MainCanvas.DrawImgNumber(x + POS_X_ANI_COOKIE, 
							y + POS_Y_ANI_COOKIE+4, 
							m_pImgCookieNum, 
							CDPSaveData.GetMyCash(), 
							3, -2);
		
		nWidth += m_pImgCookieMulti.getWidth();
		// MIDP treats anchor 0 as top-left.
		Yulib.m_g.drawImage(m_pImgCookieMulti, x + POS_X_ANI_COOKIE - nWidth, y + POS_Y_ANI_COOKIE + 6, 0);
		
		nWidth += m_pImgCookie.getWidth();
		Yulib.Draw(m_pImgCookie, x + POS_X_ANI_COOKIE - nWidth, y + POS_Y_ANI_COOKIE);
	}
}
