/*
 * Shows the level-clear results screen and records the level's outcome once, when the view is
 * built. The constructor resets the shared static state and calls InitData, which scores the run,
 * updates saved scores, medals, cookies, unlocks and rewards, and then InitImg loads the art.
 * OnTimer advances a frame counter that reveals each part of the results in turn; OnPaint and the
 * Draw helpers read that counter and m_eAniState. Key and touch handlers can skip the animation,
 * and once the view is idle they leave for another view. After the animation ends,
 * m_eMessageBoxStatus chains reward boxes between OnTimer and OnMessageBoxOk.
 */
import javax.microedition.lcdui.Image;

class CMainViewGameClear extends CMainViewBase
{
	/**
	 * Sub-states run ENTER, then ANI, then IDLE. ENTER lasts one timer tick, ANI runs until the
	 * frame counter reaches ANI_END, and only IDLE accepts navigation input.
	 */
	static final int  SUB_STATE_ENTER       = 0;
	static final int  SUB_STATE_ANI         = 1;
	static final int  SUB_STATE_IDLE        = 2;
	static final int  MAX_STATE             = 3;

	/**
	 * Each ANI_* value is the frame number at which that stage starts: CLEAR text 4, remaining
	 * time 19, bonus 22, combo 25, total 28, grade 34, grade end 36, best record 40, buttons 44,
	 * end 50. Stages are compared with >= when drawing, so the order of these values matters.
	 */
	static final int  ANI_FADE_IN           = 0; //渐显 
	static final int  ANI_CLEAR_TEXT        = 4; //CLEAR文字 
	static final int  ANI_REMAINTIME_TEXT   = ANI_CLEAR_TEXT + 15;//剩余时间
	static final int  ANI_BONUS_TEXT        = ANI_REMAINTIME_TEXT + 3;  //BONUS
	static final int  ANI_COMBO_TEXT        = ANI_BONUS_TEXT + 3; //COMBO
	static final int  ANI_RECORD_TEXT       = ANI_COMBO_TEXT + 3; //总分
	static final int  ANI_GRADE             = ANI_RECORD_TEXT + 6; //勋章 
	static final int  ANI_GRADE_END         = ANI_GRADE + 2;
	static final int  ANI_BEST_RECORD       = ANI_GRADE_END + 4; //最高分
	static final int  ANI_BTN_NAVI          = ANI_BEST_RECORD + 4; //按钮
	static final int  ANI_END               = ANI_BTN_NAVI + 6;

	/**
	 * These fields are static, so they are shared by every instance and keep their values between
	 * views; the constructor resets them before InitData fills them.
	 */
	static int    m_nShowTextNum;      //显示的文字数 
	static int    m_nCash        =0;   //获得的饼干
	static int    m_nPoint       =0;   //分数
	static int    m_nLevel       =0;   //当前关卡
	static int    m_nCombo       =0;   //COMBO 
	static int    m_nRemainTime  =0;   //剩余时间
	static int    m_nBonus       =0;   //BONUS 
	static int    m_nBlinkTick;
	static int    m_nFrameCnt;
	static int    m_eSubState    =0;   //当前状态
	static int    m_eAniState    =0;   //当前动画状态
	static boolean   m_bBestScore   =false; //最高分
	/**
	 * Rank index from GetRankByScore. Values 0 to 2 draw a column of the trophy sheet and 3 to 6
	 * draw a letter grade, and a lower value counts as better when compared with GetOpenNextRank.
	 */
	static int    m_nGrade;            //勋章用的RANK 
	
	Image        m_pImgBackWall;       //背景1
	Image        m_pImgBackGrass;      //背景2
	Image        m_pImgBtnNavi;        //按钮
	
	/**
	 * Number of CLEAR letter images. It sizes m_pImgClear and m_ptClear, and m_nShowTextNum must
	 * never exceed it.
	 */
	static final int m_sClearTextNum  =5;
	Image[]  m_pImgClear =  new Image[m_sClearTextNum];//CLEAR文字 
	Image[]  m_pImgDecoStar     =new Image[2];     //装饰星星
	CSWLAni      m_pAniCharicDance;                 //角色舞蹈 
	Image        m_pImgRemainTime;    //剩余时间
	Image        m_pImgCookieText;
	Image        m_pImgPointText;
	Image        m_pImgPoint;         //点
	Image        m_pImgNumberSmall;   //小数字
	Image        m_pImgNumberBig;     //大数字
	Image        m_pImgDot;
	Image        m_pImgPiece;
	Image        m_pImgGet;
	Image        m_pImgBonusText;     //BONUS文字
	Image        m_pImgComboText;     //COMBO文字
	Image        m_pImgDividingLine;  //分割线
	Image        m_pImgMulti;         //乘号
	Image        m_pImgEqual;         //等号
	Image        m_pImgBestRecord;    //BestRecord 
	Image        m_pImgBestRecordTwice; 
	Image        m_pImgTrophy;        //奖杯
	Image        m_pImgTrophyTwice;
	Image        m_pImgGrade;         //等级
	Image        m_pImgGradeTwice; 
	Image        m_pImgBlink;
	
	CSWLAni      m_pAniGoldEffect;    //金牌特效
	Image        m_pImgTxtLV ;
	Image        m_pImgNumLvl ;
	/**
	 * Row indices into the button sheet for the left, middle and right button slices. A middle
	 * value of -1 marks the pack's last level and switches DrawBtnNavi to a fixed source row.
	 */
	static int[] m_nBtnNaviIdxList =new int[3];
	Image        m_pImgOpenNextLvl ;			// 下一关解锁
	/**
	 * Current on-screen positions of the CLEAR letters. Each one jitters within one pixel of its
	 * home pair in g_nClearPos.
	 */
	CSWLPoint[]  m_ptClear = new CSWLPoint[m_sClearTextNum]; //CLEAR文字 
	/**
	 * Position of the trophy or grade. It starts at a random point inside the LIMIT_* box, and
	 * OnTimer bobs or shakes it.
	 */
	CSWLPoint    m_ptTrophy = new CSWLPoint();
	CSWLPoint[]  m_ptTextDeco  = new CSWLPoint[2];                  //装饰星星
	Image        m_pImgCookie; //饼干
	
	
	/**
	 * Message-box states come in pairs. SHOW_x means a box is waiting, and OnTimer shows it once
	 * the animation has ended and changes it to DRAW_x. DRAW_x means the box is on screen, and
	 * OnMessageBoxOk then picks the next pending reward.
	 */
	static final int SHOW_GET_COOKIE_CHARIC   = 0;
	static final int DRAW_GET_COOKIE_CHARIC   = 1;	
	static final int SHOW_GET_GOLD_CHARIC    = 2; 
	static final int DRAW_GET_GOLD_CHARIC    = 3; 
	static final int SHOW_GET_CLEAN_CHARIC    = 4; 
	static final int DRAW_GET_CLEAN_CHARIC    = 5; 
	static final int SHOW_GET_DUMMY_SKIN      = 6;
	static final int DRAW_GET_DUMMY_SKIN      = 7;	
	static final int SHOW_GET_ICE_SKIN        = 8;
	static final int DRAW_GET_ICE_SKIN        = 9;	
	static final int SHOW_GET_MONSTER_SKIN    = 10;
	static final int DRAW_GET_MONSTER_SKIN    = 11;	
	static final int SHOW_GET_DESERT_SKIN     = 12;
	static final int DRAW_GET_DESERT_SKIN     = 13;	
	static final int SHOW_ACHIEVE_LIST        = 14;
	static final int DRAW_ACHIEVE_LIST        = 15;	
	static final int STATUS_MESSAGE_BOX_NONE  = 16;
	static int m_eMessageBoxStatus ;
	
	/**
	 * The navigation bar is 24 pixels high starting at y 296, so it ends at y 320. Touches at or
	 * below y 296 are treated as button presses.
	 */
	static final int POS_X_IMG_BTN_NAVI            = 0;
	static final int POS_Y_IMG_BTN_NAVI            = 272+24;
	static final int HEIGHT_IMG_BTN_NAVI           = 24;
	static final int IDX_IMG_BTN_NAVI              = 7;
	static final int IDX_IMG_BTN_NAVI_LAST_LVL     = 6;
	
	static final int POS_X_IMG_BACK_SCRAWL         =0;
	static final int POS_Y_IMG_BACK_SCRAWL         =0;
	
	static final int RGB_FADE_IN=0;
	static final int CHARIC_TICK =8;
	/**
	 * While the CLEAR stage runs, one more letter appears every CLEAR_TICK frames.
	 */
	static final int CLEAR_TICK    = 3; 
	static final int POS_X_IMG_REMAIN_TIME         = 9;
	static final int POS_Y_IMG_REMAIN_TIME         = 120;
	static final int POS_X_NUM_REMAIN_TIME         = 121;
	static final int POS_Y_NUM_REMAIN_TIME         = 120;
	static final int POS_X_IMG_BONUS               =9;
	static final int POS_Y_IMG_BONUS               =145;
	static final int POS_X_NUM_BONUS               =121;
	static final int POS_Y_NUM_BONUS               =145;
	static final int POS_X_IMG_COMBO               =9;
	static final int POS_Y_IMG_COMBO               =170;
	static final int POS_X_NUM_COMBO               =121;
	static final int POS_Y_NUM_COMBO               =170;
	static final int POS_X_IMG_DIVLINE             =4;
	static final int POS_Y_IMG_DIVLINE             =190;
	static final int POS_X_IMG_POINT               =12;
	static final int POS_Y_IMG_POINT               =197;
	static final int POS_X_NUM_POINT               =121;
	static final int POS_Y_NUM_POINT               =197;
	static final int POS_X_IMG_COOKIE              =11;
	static final int POS_Y_IMG_COOKIE              =272;
	static final int GAP_NUM_SMALL                 =-2;
	static final int GAP_NUM_BIG                   =-2;
	static final int POS_X_IMG_CHARIC              =130;
	static final int POS_Y_IMG_CHARIC              =203;
	static final int POS_X_IMG_BEST_RECORD         =137;
	static final int POS_Y_IMG_BEST_RECORD         =200;
	/**
	 * The trophy's starting x is chosen between 149 and 153 and its y between 95 and 116.
	 */
	static final int LIMIT_LEFT_IMG_TROPHY         =149;
	static final int LIMIT_TOP_IMG_TROPHY          =95;
	static final int LIMIT_RIGHT_IMG_TROPHY        =153;
	static final int LIMIT_BOTTOM_IMG_TROPHY       =116;
	static final int POS_X_IMG_TROPHY_TWICE        =105;
	static final int POS_Y_IMG_TROPHY_TWICE        =87;
	/**
	 * Offset from the trophy position at which the gold effect animation is drawn.
	 */
	static final int DIFF_X_ANI_TROPHY_EFFECT      =-25;
	static final int DIFF_Y_ANI_TROPHY_EFFECT      =3;
	static final int POS_X_TXTLV                   = 10;	//Lv位置
	static final int POS_Y_TXTLV                   = 99;
	
	static final int POS_X_LV_NUM                  = 33 ;
	static final int POS_Y_LV_NUM                  = 92;
	                                                 //0   1   2   3   4
	static int[] g_nClearPos = {23,37, 64,38, 99,36, 138,36, 179,37};

	static final int POS_X_IMG_DECO_STAR1          =126; //装饰星星1
	static final int POS_Y_IMG_DECO_STAR1          =0;
	static final int POS_X_IMG_DECO_STAR2          =185; //装饰星星2
	static final int POS_Y_IMG_DECO_STAR2          =0;
	static final int POS_X_RECT_TEXT_BG            =3;
	static final int POS_Y_RECT_TEXT_BG            =93;
	static final int WIDTH_RECT_TEXT_BG            =140; 
	static final int HEIGHT_RECT_TEXT_BG           =133;
	static final int POS_Y_IMG_BACK_GRASS          =229;
	static final int POS_X_IMG_OPEN_NEXT_LVL       =10;     
	static final int POS_Y_IMG_OPEN_NEXT_LVL       =246;

	/**
	 * Grade names by rank index: indices 0 to 2 are the three bubble medals and indices 3 to 6 are
	 * letters A to D, matching the trophy and grade branches in DrawRecord.
	 */
	static final String[] g_strGradeList  = {
		"金泡泡",
		"银泡泡",
		"铜泡泡",
		"A",
		"B",
		"C",
		"D"};
	
	static final int NUM_EAT_SULK      =33;
	static final int NUM_GOLD_GRADE    =10;
	
	/**
	 * Resets the round and the shared statics, then runs InitData before InitImg. InitImg needs
	 * the m_nGrade that InitData computes to decide whether to create m_pAniGoldEffect.
	 * Constructing the view therefore saves the results as a side effect.
	 */
	CMainViewGameClear()
	{
		System.out.println("实例化CMainViewGameClear...");
		if (CMainDoc.GetCurrentPackID() > 0)
		{
			CMainDoc.SetCurrentRound(0);
		}
		CViewGameBase.m_bClearRound = false;
		
		m_nShowTextNum  = 0;
		m_nFrameCnt     = 0;
		m_nCash         = 0;
		m_nPoint        = 0;
		m_nLevel        = 0;
		m_nCombo        = 0;
		m_nRemainTime   = 0;
		m_nBonus        = 0;
		m_bBestScore    = false;
		// Starts at the last index of g_strGradeList until InitData sets the real rank.
		m_nGrade        = 6;
		m_pAniGoldEffect = null;
		
		m_eSubState = SUB_STATE_ENTER;
		m_eAniState = ANI_FADE_IN;
		
		m_eMessageBoxStatus=STATUS_MESSAGE_BOX_NONE;
		
		// 生成分数数据
		InitData(); 
		
		// 图片等的初始化
		InitImg();
		
		// Creates the letter points and places each one at its x, y pair in g_nClearPos. For
		// example, letter 2 starts at (99, 36).
		for (int i = 0; i < m_sClearTextNum; i++)
		{
			m_ptClear[i] = new CSWLPoint();
		}
		
		for (int i = 0; i < m_sClearTextNum; i++)
		{
			m_ptClear[i].SetPoint(g_nClearPos[i * 2], g_nClearPos[i * 2 + 1]);
		}
		
		// The random start is only a starting point; OnTimer then moves y around it.
		m_ptTrophy.SetPoint(Yulib.RAND(LIMIT_LEFT_IMG_TROPHY, LIMIT_RIGHT_IMG_TROPHY),
		Yulib.RAND(LIMIT_TOP_IMG_TROPHY, LIMIT_BOTTOM_IMG_TROPHY));
		
		for (int i = 0; i < 2; i++)
		{
			m_ptTextDeco[i] = new CSWLPoint();
		}
		
		m_ptTextDeco[0].SetPoint(POS_X_IMG_DECO_STAR1, POS_Y_IMG_DECO_STAR1);
		m_ptTextDeco[1].SetPoint(POS_X_IMG_DECO_STAR2, POS_Y_IMG_DECO_STAR2);
		
		MainCanvas.PlayEffect(1, true);
	}
	
	/**
	 * Drops the references to the view's images and animations.
	 */
	void DestroyCMainView()
	{
		m_pImgBackWall = null;
		m_pImgBackGrass = null;
		m_pImgBtnNavi = null;
		
		for (int i = 0; i < m_sClearTextNum; ++i)
		{
			m_pImgClear[i] = null;
		}
		
		m_pImgDecoStar[0] = null;
		m_pImgDecoStar[1] = null;
		m_pAniCharicDance = null;
		m_pImgRemainTime = null;
		m_pImgPointText = null;
		m_pImgPoint = null;
		m_pImgNumberSmall = null;
		m_pImgNumberBig = null;
		m_pImgBonusText = null;
		m_pImgComboText = null;
		m_pImgDividingLine = null;
		m_pImgPiece   =   null;
		m_pImgMulti   =   null;
		m_pImgEqual   =   null;
		m_pImgBestRecord = null;
		m_pImgTrophy = null;
		m_pImgGrade = null;
		m_pImgTrophyTwice = null;
		m_pImgGradeTwice  = null;
		m_pImgBlink  = null;
		m_pImgGet =null;
		m_pAniGoldEffect = null;
		m_pImgTxtLV    = null ;
		m_pImgNumLvl   = null ;
		m_pImgOpenNextLvl = null ;
		
	}
	
	/**
	 * Scores the finished level and saves the progress that follows from it. This includes the
	 * best score and total score, medal counts, the first-clear round counters, the level state,
	 * cookies, unlocking the next level and the first reward message. Each of these steps reads
	 * the current level from CMainFrame.g_pMainDoc, so that level must still be the cleared one
	 * when this runs.
	 */
	void InitData()
	{
		// The saved remaining time is divided by 100 and truncated. For example, 4567 becomes 45.
		m_nRemainTime = CDPSaveGame.GetRemainTime() / 100;
        
		m_nCombo = CDPSaveGame.GetComboCnt();
		m_nCash = CDPSaveGame.GetEatCookie();
		
		// The total is remaining time plus combo points plus bonus. Combo points are 3 times the
		// triangular number of the combo count, which is always whole because (c+1)*c is even. For
		// example, time 45, combo 4 and bonus 10 give 45 + 30 + 10 = 85.
		m_nBonus = CDPSaveGame.GetBonus(); //Bonus
		// 分数 = 剩余时间 + COMBO得分 + BONUS
		m_nPoint = m_nRemainTime + (m_nCombo + 1) * m_nCombo / 2 * 3 + m_nBonus;
		
		// The rank is derived from this run's score, not from the best score.
		m_nGrade  = CMainFrame.g_pMainDoc.GetCurrentLevelData()
		.GetRankByScore(CMainFrame.g_pMainDoc.GetCurrentLevel(), m_nPoint);
		
		CDPPackInfo  lpPackInfo;  //当前包的关卡信息
		int          nPrevScore;  //以前的分数
		
		boolean bGetMedal=false; //是否获得勋章
		
		lpPackInfo = CMainFrame.g_pMainDoc.GetCurrentPackInfoData();
		nPrevScore = lpPackInfo.GetLevelScore(CMainFrame.g_pMainDoc.GetCurrentLevel());
		// Progress updates only on a strict improvement. An equal score leaves the saved score,
		// total and medals unchanged and does not set m_bBestScore.
		if (nPrevScore < m_nPoint)
		{
			lpPackInfo.SetLevelScore(CMainFrame.g_pMainDoc.GetCurrentLevel(), m_nPoint);
			m_bBestScore = true;
			
			int nTotalScore = CDPSaveData.GetTotalScore();
			// The total score changes by the improvement only. For example, an old best of 60 and
			// a new 85 add 25.
			nTotalScore += m_nPoint - nPrevScore;
			CDPSaveData.SetTotalScore(nTotalScore); //更新总分
			
			//刷新勋章统计
			int nPrevGrade = CMainFrame.g_pMainDoc.GetCurrentLevelData().GetRankByScore(CMainFrame.g_pMainDoc.GetCurrentLevel(), nPrevScore); //以前的勋章等级
			// The medal tally moves from the old rank to the new one, so a level counts at most
			// once. Ranks above 2 hold no medal.
			if (nPrevGrade <= 2)
			{
				int [] nMedalCnt   = CDPSaveData.GetMedal();
				nMedalCnt[nPrevGrade]--;
			}
			if (m_nGrade <= 2)
			{
				int [] nMedalCnt = CDPSaveData.GetMedal();
				nMedalCnt[m_nGrade]++;
				bGetMedal      = true;
			}
		}
		else
		{
			m_bBestScore = false;
		}
		// Round-type counters are raised once per round of the level, only while the level is not
		// yet in state 2. Because state 2 is set right after, replaying a cleared level does not
		// count its rounds again.
		if (lpPackInfo.GetLevelState(CMainFrame.g_pMainDoc.GetCurrentLevel()) != 2)
		{
			int nFindPic = CDPSaveAchieve.GetFindPic();
			int nFindLB  = CDPSaveAchieve.GetFindLB();
			int nFindRB  = CDPSaveAchieve.GetFindRB();
			for (int i = 0; i < CMainFrame.g_pMainDoc.GetCurrentLevelData().GetRoundCount(); ++i)
			{
				switch (CMainFrame.g_pMainDoc.GetCurrentLevelData().GetRoundData(i).GetRoundType())
				{
				case 0:
					nFindPic++;
					break;
				case 1:
					nFindLB++;
					break;
				case 2:
					nFindRB++;
					break;
				default:
					break;
				}
			}
			CDPSaveAchieve.SetFindPic(nFindPic);
			CDPSaveAchieve.SetFindLB(nFindLB);
			CDPSaveAchieve.SetFindRB(nFindRB);
		}
		// The level is marked with state 2 whether or not the score improved.
		lpPackInfo.SetLevelState(CMainFrame.g_pMainDoc.GetCurrentLevel(), 2);
		CDPSaveGame.SaveFindObjInLevel(CMainFrame.g_pMainDoc.GetCurrentLevel());
		
		// This run's cookies are added both to the spendable cash and to the lifetime cookie
		// total.
		int nMyCash   = CDPSaveData.GetMyCash();
		CDPSaveData.SetMyCash(m_nCash + nMyCash);
		
		int nTotalCookie = CDPSaveAchieve.GetTotalCookie();
		nTotalCookie += m_nCash;
		CDPSaveAchieve.SetTotalCookie(nTotalCookie);
		
		// CDPSaveAchieve.SaveSaveData runs only when CDPSaveData.SaveSaveData returns zero or
		// less.
		if (CDPSaveData.SaveSaveData() <= 0)
		{
			CDPSaveAchieve.SaveSaveData();
		}
		
		m_nLevel      = CMainFrame.g_pMainDoc.GetCurrentLevel();
		m_pImgOpenNextLvl = null;
		// The next level is unlocked only if this is not the pack's last level, the next level is
		// still in state 0, and the rank is at least as good as GetOpenNextRank (equal or a lower
		// index). When unlocked, the banner image is loaded, and DrawRecord uses a non-null image
		// as the signal to show it.
		if (m_nLevel    <  lpPackInfo.GetLevelCount() - 1 && lpPackInfo.GetLevelState(m_nLevel + 1) == 0 && CMainFrame.g_pMainDoc.GetCurrentLevelData().GetOpenNextRank() >= m_nGrade)
		{
			lpPackInfo.SetLevelState(m_nLevel + 1, 1);
			m_pImgOpenNextLvl = Yulib.LoadImage("Game_Clear_Obj_11.png");
		}
		lpPackInfo.SavePackInfo(CMainDoc.GetCurrentPackID());
		
		// Only the first reward that applies is granted here, in the same order OnMessageBoxOk
		// uses. The others are granted later, one per OK press. The clean charic needs a medal
		// earned in this run, and without any reward the state goes straight to the achievement
		// list.
		if (!CDPCharic.HaveCharic(1) && bGetMedal)
		{
			m_eMessageBoxStatus = SHOW_GET_CLEAN_CHARIC;
			CDPCharic.BuyCharic(1);
			CDPCharic.SaveCharicData();
		}
		else if (!CDPSkinBack.GetSkinData(1).bGet && CDPSaveAchieve.GetCutDummy() >= 1000) // 获得新背景
		{
			m_eMessageBoxStatus = SHOW_GET_DUMMY_SKIN;
			CDPSkinBack.GetSkinData(1).bGet = true;
			CDPSkinBack.SaveSkinData();
		}
		else if (!CDPSkinBack.GetSkinData(2).bGet && CDPSaveAchieve.GetCrackIce() >= 1000) // 获得新背景
		{
			m_eMessageBoxStatus = SHOW_GET_ICE_SKIN;
			CDPSkinBack.GetSkinData(2).bGet = true;
			CDPSkinBack.SaveSkinData();
		}
		else if (!CDPSkinBack.GetSkinData(3).bGet && CDPSaveAchieve.GetHitMonster() >= 300) // 获得新背景
		{
			m_eMessageBoxStatus = SHOW_GET_MONSTER_SKIN;
			CDPSkinBack.GetSkinData(3).bGet = true;
			CDPSkinBack.SaveSkinData();
		}
		else if (!CDPSkinBack.GetSkinData(4).bGet && m_nLevel >= 9) // 获得新背景 
		{
			m_eMessageBoxStatus = SHOW_GET_DESERT_SKIN;
			CDPSkinBack.GetSkinData(4).bGet = true;
			CDPSkinBack.SaveSkinData();
		}
		else     // 显示新获得的成就
		{
			m_eMessageBoxStatus = SHOW_ACHIEVE_LIST;
		}
		
		// Stores the pack's found-object count and writes the pack list file.
		CDPPackListInfo.SetFindObjCnt(CMainDoc.GetCurrentPackID(), 
		CMainFrame.g_pMainDoc.GetCurrentPackInfoData().GetFindObjCntInPack());
		CDPPackListInfo.SavePackListInfoFile("pack_list_info.txt");
	}
	
	/**
	 * Loads every image and animation the screen draws. It must run after InitData, because the
	 * gold effect is created only for rank 0 and the button layout depends on whether the current
	 * level is the pack's last.
	 */
	void InitImg()
	{System.out.println("1111111111111");
		m_pImgBackWall = Yulib.LoadImage("Menu_Bg_05.png");
		m_pImgBackGrass = Yulib.LoadImage("Menu_Bg_02.png");
		m_pImgBtnNavi  = Yulib.LoadImage("Nevi_All_H24.png");
		
		m_pAniCharicDance = new CSWLAni();
		m_pAniCharicDance.SetClock(MainCanvas.g_pInterfaceClock);
		m_pAniCharicDance.LoadFromRes("ani_charic_dance_big.txt");  //角色舞蹈
		m_pAniCharicDance.Play(true);
		
		String szFileName = "";
		for (int i = 0; i < m_sClearTextNum; ++i)
		{
			szFileName = "Game_Clear_Text_" + (i + 1) + ".png";
			
			m_pImgClear[i] = Yulib.LoadImage(szFileName);
		}
		
		m_pImgDecoStar[0] = Yulib.LoadImage("Game_Clear_Obj_12.png");
		m_pImgDecoStar[1] = Yulib.LoadImage("Game_Clear_Obj_13.png");
		
		m_pImgRemainTime = Yulib.LoadImage("Game_Clear_Obj_01.png");
		m_pImgPointText = Yulib.LoadImage("Game_Clear_Obj_05.png");
		m_pImgPoint = Yulib.LoadImage("Game_Clear_Obj_04.png");
		m_pImgNumberSmall = Yulib.LoadImage("Number_1_W10.png");
		m_pImgNumberBig = Yulib.LoadImage("Number_5_W13.png");
		m_pImgPiece = Yulib.LoadImage("Number_5_won.png");
		m_pImgGet = Yulib.LoadImage("Game_Clear_Obj_07.png");
		m_pImgBonusText = Yulib.LoadImage("Game_Clear_Obj_02.png");
		m_pImgComboText = Yulib.LoadImage("Game_Clear_Obj_03.png");
		m_pImgDividingLine = Yulib.LoadImage("Game_Clear_Obj_10.png");
		m_pImgBestRecord = Yulib.LoadImage("Score_Bestrecord.png");
		m_pImgTrophy = Yulib.LoadImage("Score_Large_1_W80.png");
		m_pImgGrade = Yulib.LoadImage("Score_Large_2_W80.png");
		m_pImgBlink   =   Yulib.LoadImage("Score_Large_1_R.png");
		m_pImgTrophyTwice = Yulib.LoadImage("Score_Large_1_W80.png");
		m_pImgGradeTwice  = Yulib.LoadImage("Score_Large_2_W80.png");
		
		// m_pAniGoldEffect stays null for any other rank. Every Play and Draw call on it is
		// guarded by m_nGrade == 0.
		if (m_nGrade    == 0)
		{
			m_pAniGoldEffect   = new CSWLAni();
			m_pAniGoldEffect.SetClock(MainCanvas.g_pInterfaceClock);
			m_pAniGoldEffect.LoadFromRes("ani_clear_gold_effect.txt");
		}
		m_pImgTxtLV  = Yulib.LoadImage("Number_5_Obj_1.png");
		m_pImgNumLvl = Yulib.LoadImage("Number_5_W13.png");
		
		// CDPPack.Lvl is set here and compared with Max_Lvl - 1 to choose the button layout.
		// OnSWLKeyUp uses the same test.
		CDPPack.Lvl = CMainFrame.g_pMainDoc.GetCurrentLevel();
		if (CDPPack.Lvl  == CDPPack.Max_Lvl - 1)
		{
			m_nBtnNaviIdxList[0] = 5;
			m_nBtnNaviIdxList[1] = -1;
			m_nBtnNaviIdxList[2] = 5;
		}
		else
		{
			m_nBtnNaviIdxList[0] = 5;
			m_nBtnNaviIdxList[1] = 5;
			m_nBtnNaviIdxList[2] = 5;
		}
		m_pImgCookie    = Yulib.LoadImage("Number_1_Cash.png"); //饼干
	}
	
	/**
	 * Before IDLE, the keys -5 and '5' skip the animation, and every other key is ignored with -1.
	 * In IDLE, the key codes choose where to go next.
	 */
	int OnSWLKeyUp(STSWLEventKey stEvent)
	{
		if (m_eSubState != SUB_STATE_IDLE)
		{
			// Skipping jumps both the stage and the frame counter to ANI_END and shows all 5
			// letters. It also starts the gold effect, because the frame that normally starts it
			// is jumped over. The next tick then shows any pending message box.
			if (stEvent.key == -5 || stEvent.key == '5')
			{
				if (m_eAniState < ANI_END)
				{
					m_eAniState = ANI_END;
					m_nFrameCnt = ANI_END;
					m_eSubState = SUB_STATE_IDLE;
					m_nShowTextNum = 5;
					if (m_nGrade == 0)
						m_pAniGoldEffect.Play(true);
					return 0;
				}
			}
			return -1;
		}
		
		switch (stEvent.key)
		{
		// Leaves to view 4 on the pack's last level and to view 5 otherwise.
		case -7:
			if (CDPPack.Lvl == CDPPack.Max_Lvl - 1)
			{
				CMainFrame.SetMainView(4, 0, 0, 0, true);
			}
			else
			{
				CMainFrame.SetMainView(5, 0, 0, 0, true);
			}
			break;
		// Advances to the next level unless this is the last one. Reading the current level again
		// here keeps CDPPack.Lvl in step with the document.
		case -6:
		case -5:
		case '5':
			CDPPack.Lvl = CMainFrame.g_pMainDoc.GetCurrentLevel();
			System.out.println("(CDPPack.Lvl ==" + CDPPack.Lvl );
			if (CDPPack.Lvl == CDPPack.Max_Lvl - 1)
			{
				System.out.println("1111111111111111");
			}
			else
			{
				int  nLvl;
				nLvl = CMainFrame.g_pMainDoc.GetCurrentLevel();
				
				// The next level may be entered if it is already unlocked (state above 0) or if
				// this run's rank meets its requirement. Otherwise a message box explains the
				// requirement and the view stays.
				if (CMainFrame.g_pMainDoc.GetCurrentPackInfoData().GetLevelState(nLvl + 1) > 0
				|| CMainFrame.g_pMainDoc.GetCurrentLevelData().GetOpenNextRank() >= m_nGrade)
				{
					CMainFrame.g_pMainDoc.SetCurrentLevel(++nLvl);
					CMainFrame.SetMainView(7, 0, 2, 1, true);
				}
				else
				{
					String szMessage   = "";
					
					szMessage = "达成上一关要求，才能开启新关卡.";
					CMainFrame.ShowMessageBox(szMessage, 0, 0);
				}
			}
			break;
		// Opens view 7 with the same arguments used after advancing a level, but without changing
		// the current level.
		case 35:
			
			CMainFrame.SetMainView(7, 0, 2, 1, true);
			break;
		}
		return 0;
	}
	
	int OnSWLTouchDown(STSWLEventTouch stEvent)
	{
		return 0;
	}
	
	/**
	 * Any touch during the animation skips it in the same way as the skip key. After IDLE, only
	 * touches on the bottom navigation bar have an effect.
	 */
	int OnSWLTouchUp(STSWLEventTouch stEvent)
	{
		CSWLPoint   ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;
		
		if (m_eSubState != SUB_STATE_IDLE)
		{
			if (m_eAniState < ANI_END)
			{
				m_eAniState = ANI_END;
				m_nFrameCnt = ANI_END;
				m_eSubState = SUB_STATE_IDLE;
				m_nShowTextNum = 5;
				if (m_nGrade == 0)
					m_pAniGoldEffect.Play(true);
				return 0;
			}
			return -1;
		}
		
		// The 240-pixel bar is split into three 80-pixel columns: 0 for next level, 1 for view 7,
		// 2 for view 5. For example, x 170 gives 170 / 80 = 2. An x of 240 or more gives 3, which
		// matches no case.
		if (ptTouch.y >= POS_Y_IMG_BTN_NAVI)
		{
			switch (ptTouch.x    /    (240 / 3))
			{
			case 0:
				// The left column does nothing when no next level exists; otherwise it uses the
				// same gate as the key handler.
				if (!CMainDoc.IsExistNextLevel())
					break;
				int  nLvl;
				nLvl = CMainFrame.g_pMainDoc.GetCurrentLevel();
				
				if (CMainFrame.g_pMainDoc.GetCurrentPackInfoData().GetLevelState(nLvl + 1) > 0
				|| CMainFrame.g_pMainDoc.GetCurrentLevelData().GetOpenNextRank() >= m_nGrade)
				{
					CMainFrame.g_pMainDoc.SetCurrentLevel(++nLvl);
					CMainFrame.SetMainView(7, 0, 2, 1, true);
				}
				else
				{
					String szMessage   = "";
					
					szMessage = "达成上一关要求，才能开启新关卡.";
					CMainFrame.ShowMessageBox(szMessage, 0, 0);
				}
				break;
			case 1:
				CMainFrame.SetMainView(7, 0, 2, 1, true);
				
				break;
			case 2:
				CMainFrame.SetMainView(5, 0, 0, 0, true);
				break;
			}
		}
		return 0;
	}
	
	/**
	 * The first tick only moves from ENTER to ANI without counting a frame. Every later tick,
	 * including after IDLE, advances the frame counter and the animations, moves stage by frame
	 * number, runs the message-box chain, and moves the trophy and the letters.
	 */
	int OnTimer(int nParam1, int nParam2)
	{
		switch (m_eSubState)
		{
		case SUB_STATE_ENTER:
			m_eSubState = SUB_STATE_ANI;
			return 0;
			
		default:
			m_nFrameCnt++;
			m_pAniCharicDance.Process();
			// Letters appear while the stage is CLEAR, on frames divisible by 3. The check runs
			// before the stage switch, so frames 5 to 19 count, and frames 6, 9, 12, 15 and 18
			// raise the count to exactly 5.
			if (m_eAniState     == ANI_CLEAR_TEXT && m_nFrameCnt % CLEAR_TICK == 0)
				m_nShowTextNum++;
			if (m_pAniGoldEffect   !=   null)
				m_pAniGoldEffect.Process();
			
			// Stages change only on the exact frame that matches an ANI_* value. Between those
			// frames the last stage set stays in force.
			switch (m_nFrameCnt)
			{
			case ANI_FADE_IN :
				
				m_eAniState = ANI_FADE_IN;
				break;
			case ANI_CLEAR_TEXT:
				m_eAniState = ANI_CLEAR_TEXT;
				break;
			case ANI_REMAINTIME_TEXT:
				m_eAniState = ANI_REMAINTIME_TEXT;
				break;
			case ANI_BONUS_TEXT:
				m_eAniState = ANI_BONUS_TEXT;
				break;
			case ANI_COMBO_TEXT:
				m_eAniState    = ANI_COMBO_TEXT;
				break;
			case ANI_RECORD_TEXT:
				m_eAniState = ANI_RECORD_TEXT;
				break;
			// The gold effect starts when the grade stage begins. The skip paths start it
			// themselves.
			case ANI_GRADE:
				m_eAniState    = ANI_GRADE;
				if (m_nGrade == 0)
				{
					m_pAniGoldEffect.Play(true);
				}
				break;
			case ANI_GRADE_END:
				m_eAniState    = ANI_GRADE_END;
				break;
			case ANI_BEST_RECORD:
				m_eAniState    = ANI_BEST_RECORD;
				break;
			case ANI_BTN_NAVI:
				m_eAniState    = ANI_BTN_NAVI;
				break;
			// Reaching ANI_END also ends the ANI sub-state, which enables navigation input.
			case ANI_END:
				m_eAniState    = ANI_END;
				m_eSubState    = SUB_STATE_IDLE;
				break;
			default:
				break;
			}
			// At most one pending box is shown per tick, and only after the animation has ended.
			// The DRAW_x state then stops it from being shown again until OnMessageBoxOk moves on.
			if (m_eAniState == ANI_END && m_eMessageBoxStatus == CMainViewGameClear.SHOW_GET_COOKIE_CHARIC)
			{
				CMainFrame.ShowMessageBox("已经和豆泡泡成为朋友了.", 0, 0);
				m_eMessageBoxStatus = DRAW_GET_COOKIE_CHARIC;
			}
			else if (m_eAniState == ANI_END && m_eMessageBoxStatus == CMainViewGameClear.SHOW_GET_GOLD_CHARIC)
			{
				CMainFrame.ShowMessageBox("得到了帮手金泡泡.", 0, 0);
				m_eMessageBoxStatus = DRAW_GET_GOLD_CHARIC;
			}
			else if (m_eAniState == ANI_END
			&& m_eMessageBoxStatus == CMainViewGameClear.SHOW_GET_CLEAN_CHARIC)
			{
				CMainFrame.ShowMessageBox("得到了帮手美泡泡.", 0, 0);
				m_eMessageBoxStatus = DRAW_GET_CLEAN_CHARIC;
			}
			else if (m_eAniState == ANI_END
			&& m_eMessageBoxStatus == CMainViewGameClear.SHOW_GET_DUMMY_SKIN)
			{
				CMainFrame.ShowMessageBox("可以使用布景童年麦田.", 0, 0);
				m_eMessageBoxStatus = DRAW_GET_DUMMY_SKIN;
			}
			else if (m_eAniState == ANI_END
			&& m_eMessageBoxStatus == CMainViewGameClear.SHOW_GET_ICE_SKIN)
			{
				CMainFrame.ShowMessageBox("可以使用布景企鹅之家.", 0, 0);
				m_eMessageBoxStatus = DRAW_GET_ICE_SKIN;
			}
			else if (m_eAniState == ANI_END
			&& m_eMessageBoxStatus == CMainViewGameClear.SHOW_GET_MONSTER_SKIN)
			{
				CMainFrame.ShowMessageBox("可以使用布景疯狂兔子.", 0, 0);
				m_eMessageBoxStatus = DRAW_GET_MONSTER_SKIN;
			}
			else if (m_eAniState == ANI_END
			&& m_eMessageBoxStatus == CMainViewGameClear.SHOW_GET_DESERT_SKIN)
			{
				CMainFrame.ShowMessageBox("可以使用布景生命绿洲.", 0, 0);
				m_eMessageBoxStatus = DRAW_GET_DESERT_SKIN;
			}
			else if (m_eAniState == ANI_END
			&& m_eMessageBoxStatus == CMainViewGameClear.SHOW_ACHIEVE_LIST)
			{
				// Fetches the text of newly earned achievements and their count, with 4096 passed
				// as the size limit.
				StringBuffer szAchieve = new StringBuffer();
				int nAchieve   = CDPSaveAchieve.GetAchieve(szAchieve,
				4096);
				// Each achievement adds 10 cookies to cash and to the lifetime total; for example,
				// 3 achievements add 30. A count of zero or less ends the chain at
				// STATUS_MESSAGE_BOX_NONE.
				if (nAchieve   > 0)
				{
					CMainFrame.ShowMessageBox(szAchieve.toString(), 0, 0);
					m_eMessageBoxStatus = DRAW_ACHIEVE_LIST;
					// 每个成就奖励10个饼干
					CDPSaveData.SetMyCash(CDPSaveData.GetMyCash()
					+ nAchieve    * 10);
					CDPSaveAchieve.SetTotalCookie( CDPSaveAchieve.GetTotalCookie()
					+ nAchieve    * 10);
					if (CDPSaveData.SaveSaveData() <= 0)
					{
						CDPSaveAchieve.SaveSaveData();
					}
				}
				else
				{
					m_eMessageBoxStatus = STATUS_MESSAGE_BOX_NONE;
				}
			}
			
			// Medal ranks bob on a 16-frame cycle. The trophy does not move on frames where (frame
			// - 36) is a multiple of 4, and that early return also skips the letter jitter and the
			// base timer on that tick.
			if (m_nGrade    <= 2)
			{
				//奖杯上下浮动
				if ((m_nFrameCnt - ANI_GRADE_END) % 4 == 0)
					return 0;
				
				// Traced from frame 36: frames 37 to 39 and 41 to 43 move up one pixel each, then
				// 45 to 47 and 49 to 51 move down one pixel each. The net change over a cycle is
				// zero.
				switch (((m_nFrameCnt - ANI_GRADE_END) / 4) % 4)
				{
				case 0:
					m_ptTrophy.y--;
					break;
				case 1:
					m_ptTrophy.y--;
					break;
				case 2:
					m_ptTrophy.y++;
					break;
				case 3:
					m_ptTrophy.y++;
					break;
				}
			}
			else //等级轻微震动
			{
				// Letter grades shake once: up 2 on frame 37 and back on frame 38.
				if (m_nFrameCnt > ANI_GRADE_END)
				{
					if (m_nFrameCnt - ANI_GRADE_END == 1)
					{
						m_ptTrophy.y -= 2;
					}
					else if (m_nFrameCnt - ANI_GRADE_END == 2)
					{
						m_ptTrophy.y += 2;
					}
				}
			}
			
			//CLEAR文字和装饰星星抖动
			for (int i = 0; i < m_nShowTextNum; i++)
			{
				// A random step of -2 to 2 is clamped to one pixel either side of the home
				// position, so a letter never drifts more than 1 pixel.
				m_ptClear[i].x = Yulib.SWL_Limit(m_ptClear[i].x + Yulib.RAND( -2, 2), g_nClearPos[i * 2] - 1, g_nClearPos[i * 2] + 1);
				m_ptClear[i].y = Yulib.SWL_Limit(m_ptClear[i].y + Yulib.RAND( -2, 2), g_nClearPos[i * 2 + 1] - 1, g_nClearPos[i * 2 + 1] + 1);
				
				// The first star jitters once the fourth letter is showing and the second once the
				// fifth is showing. These are the same thresholds DrawClear uses to draw the
				// stars.
				if (i    == 3)
				{
					m_ptTextDeco[0].x = Yulib.SWL_Limit(m_ptTextDeco[0].x + Yulib.RAND( -2, 2), POS_X_IMG_DECO_STAR1 - 1, POS_X_IMG_DECO_STAR1 + 1);
					m_ptTextDeco[0].y = Yulib.SWL_Limit(m_ptTextDeco[0].y + Yulib.RAND( -2, 2), POS_Y_IMG_DECO_STAR1 - 1, POS_Y_IMG_DECO_STAR1 + 1);
				}
				if (i    == 4)
				{
					m_ptTextDeco[1].x = Yulib.SWL_Limit(m_ptTextDeco[1].x + Yulib.RAND( -2, 2), POS_X_IMG_DECO_STAR2 - 1, POS_X_IMG_DECO_STAR2 + 1);
					m_ptTextDeco[1].y = Yulib.SWL_Limit(m_ptTextDeco[1].y + Yulib.RAND( -2, 2), POS_Y_IMG_DECO_STAR2 - 1, POS_Y_IMG_DECO_STAR2 + 1);
				}
			}
			
			// Reached only on ticks that did not return early in the trophy branch.
			super.OnTimer(nParam1, nParam2);
			break;
		}
		return 0;
	}
	
	/**
	 * Draws the layers back to front and then lays the fade over the whole screen.
	 */
	int OnPaint(int nParam1, int nParam2)
	{
		DrawBack();
		DrawClear();
		DrawRecord();
		DrawCharic();
		
		CSWLRect   rtScreen = new CSWLRect();
		CSWLScreen.GetSystemScreenRect(rtScreen);
		
		//渐显
		if (m_eAniState == ANI_FADE_IN)
		{
			// The fade only runs in stage 0. The value passed drops by 8 per frame, 32, 24, 16, 8
			// for frames 0 to 3, and stops at frame 4 when the CLEAR stage begins.
			Yulib.m_g.setColor(0x000000);
			Yulib.FillRect(rtScreen, 0x20 - m_nFrameCnt * 8);
		}
		
		return 0;
	}
	
	/**
	 * Draws the two background images, the sliding navigation bar and the level number.
	 */
	void DrawBack()
	{
		Yulib.m_g.drawImage(m_pImgBackWall, POS_X_IMG_BACK_SCRAWL, POS_Y_IMG_BACK_SCRAWL, 0);
		Yulib.m_g.drawImage(m_pImgBackGrass, POS_X_IMG_BACK_SCRAWL, POS_Y_IMG_BACK_GRASS , 0);
		//按钮从下方滑入
		if (m_eAniState == ANI_BTN_NAVI)
		{
			// The bar rises 8 pixels every second frame. Its offset is 24 at frame 44, 16 at frame
			// 46 and 8 at frames 48 and 49, and it is drawn at offset 0 from frame 50 on.
			int nDiffY = 8 * ((m_nFrameCnt - ANI_BTN_NAVI) / 2);
			DrawBtnNavi(0, HEIGHT_IMG_BTN_NAVI - nDiffY);
		}
		else if (m_eAniState > ANI_BTN_NAVI)
		{
			DrawBtnNavi(0, 0);
		}
		
		// Levels are stored from 0, so 1 is added for display; level index 4 shows as 5.
		Yulib.m_g.drawImage(m_pImgTxtLV, POS_X_TXTLV, POS_Y_TXTLV, 0);
		MainCanvas.DrawImgNumber(41, 95
		, this.m_pImgNumLvl, m_nLevel + 1, 1, 0);
	
	}
	
	/**
	 * Draws only as many letters as m_nShowTextNum, which is why that count must stay within the 5
	 * loaded images.
	 */
	void DrawClear()
	{
		if (m_nShowTextNum >= 4)
		{
			Yulib.m_g.drawImage(m_pImgDecoStar[0], m_ptTextDeco[0].x, m_ptTextDeco[0].y, 0);
		}
		if (m_nShowTextNum >= 5)
		{
			Yulib.m_g.drawImage(m_pImgDecoStar[1], m_ptTextDeco[1].x, m_ptTextDeco[1].y, 0);
		}
		for (int i = 0; i < m_nShowTextNum; ++i)
		{
			Yulib.m_g.drawImage(m_pImgClear[i], m_ptClear[i].x, m_ptClear[i].y, 0);
		}
	}
	
	/**
	 * Each result row appears once the stage reaches its ANI_* frame and then stays. The cookie
	 * line is drawn from the first frame. The trophy or grade swaps from its enlarged image during
	 * the grade stage to the moving one afterwards.
	 */
	void DrawRecord()
	{
		int nWidth = 0;
		int nPosX = 0;
		
		// 1. 剩余时间
		if (m_eAniState >= ANI_REMAINTIME_TEXT)
		{
			Yulib.m_g.drawImage(m_pImgRemainTime, POS_X_IMG_REMAIN_TIME, POS_Y_IMG_REMAIN_TIME , 0);
			
			nPosX = m_pImgRemainTime.getWidth() + POS_X_IMG_REMAIN_TIME + 2;
			
			MainCanvas.DrawImgNumber(POS_X_NUM_REMAIN_TIME - 2 , POS_Y_NUM_REMAIN_TIME, m_pImgNumberSmall, m_nRemainTime, 3,  GAP_NUM_BIG);
			Yulib.m_g.drawImage(m_pImgPoint, POS_X_NUM_REMAIN_TIME, POS_Y_NUM_REMAIN_TIME , 0);
		}
		
		// 2. BONUS
		if (m_eAniState >= ANI_BONUS_TEXT)
		{
			Yulib.m_g.drawImage(m_pImgBonusText, POS_X_IMG_BONUS, POS_Y_IMG_BONUS , 0);
			
			MainCanvas.DrawImgNumber(POS_X_NUM_BONUS - 2, POS_Y_NUM_BONUS, m_pImgNumberSmall, m_nBonus, 3,  GAP_NUM_SMALL);
			Yulib.m_g.drawImage(m_pImgPoint, POS_X_NUM_BONUS, POS_Y_NUM_BONUS , 0);
		}
		
		// 3. COMBO
		if (m_eAniState >= ANI_COMBO_TEXT)
		{
			nPosX = MainCanvas.DrawImgNumber(POS_X_IMG_COMBO, POS_Y_IMG_COMBO, m_pImgNumberSmall, m_nCombo, 1,  GAP_NUM_SMALL);
			
			nPosX += POS_X_IMG_COMBO;
			Yulib.m_g.drawImage(m_pImgComboText, POS_X_IMG_COMBO, POS_Y_IMG_COMBO , 0);
			
			// Combo points use the same formula as InitData, so the rows add up to m_nPoint.
			MainCanvas.DrawImgNumber(POS_X_NUM_COMBO - 2, POS_Y_NUM_COMBO, m_pImgNumberSmall, (m_nCombo + 1) * m_nCombo / 2 * 3, 3,  GAP_NUM_SMALL);
			Yulib.m_g.drawImage(m_pImgPoint, POS_X_NUM_COMBO, POS_Y_NUM_COMBO , 0);
		}
		
		// 4. 总分
		if (m_eAniState >= ANI_RECORD_TEXT)
		{
			Yulib.m_g.drawImage(m_pImgDividingLine, POS_X_IMG_DIVLINE, POS_Y_IMG_DIVLINE , 0);
			Yulib.m_g.drawImage(m_pImgPointText, POS_X_IMG_POINT, POS_Y_IMG_POINT , 0);
			MainCanvas.DrawImgNumber(POS_X_NUM_POINT - 2, POS_Y_NUM_POINT
			, m_pImgNumberBig, m_nPoint, 3,  GAP_NUM_BIG);
			Yulib.m_g.drawImage(m_pImgPoint, POS_X_NUM_POINT, POS_Y_NUM_POINT + 4,
			0);
		}
		//本关获得的饼干
		Yulib.Draw(m_pImgCookie,POS_X_IMG_COOKIE,POS_Y_IMG_COOKIE);
		// The cookie count is placed after the icon, and the value returned by DrawImgNumber is
		// added to nPosX before placing the text image.
		nPosX =POS_X_IMG_COOKIE +m_pImgCookie.getWidth();
		
		nPosX += MainCanvas.DrawImgNumber(nPosX+8,POS_Y_IMG_COOKIE+4,
		m_pImgNumberSmall,m_nCash,1,GAP_NUM_SMALL);
		nPosX += 2;
		Yulib.m_g.drawImage(m_pImgGet,(int)nPosX+4, POS_Y_IMG_COOKIE+3,0);
		
		// During the grade stage the enlarged image is drawn at a fixed spot. After it, or
		// whenever the view is idle (for example after a skip), the image is drawn at the moving
		// m_ptTrophy.
		switch (m_nGrade)
		{
		case 0:
		case 1:
		case 2:
			if (m_eAniState == ANI_GRADE)
			{
				// The trophy sheet holds three equal columns, selected by rank 0 to 2.
				nWidth = m_pImgTrophyTwice.getWidth() / 3;
				Yulib.m_g.drawRegion(m_pImgTrophyTwice, nWidth * (m_nGrade - 0), 0, nWidth, m_pImgTrophyTwice.getHeight(), 0, POS_X_IMG_TROPHY_TWICE, POS_Y_IMG_TROPHY_TWICE, 0);
			}
			else if (m_eAniState > ANI_GRADE || m_eSubState == SUB_STATE_IDLE)
			{
				nWidth = m_pImgTrophy.getWidth() / 3;
				Yulib.m_g.drawRegion(m_pImgTrophy, nWidth * (m_nGrade - 0), 0, nWidth, m_pImgTrophy.getHeight(), 0, m_ptTrophy.x, m_ptTrophy.y, 0);
				if (m_nGrade    == 0)
				{
					m_pAniGoldEffect.Draw(m_ptTrophy.x + DIFF_X_ANI_TROPHY_EFFECT, m_ptTrophy.y + DIFF_Y_ANI_TROPHY_EFFECT);
				}
			}
			break;
		case 3:
		case 4:
		case 5:
		case 6:
			if (m_eAniState == ANI_GRADE)
			{
				// The grade sheet holds five columns. Column 0 is drawn first as a base, then
				// column m_nGrade - 2 on top; for example, rank 5 uses column 3.
				nWidth = m_pImgGradeTwice.getWidth() / 5;
				Yulib.Draw(m_pImgGradeTwice, POS_X_IMG_TROPHY_TWICE, POS_Y_IMG_TROPHY_TWICE, nWidth);
				Yulib.Draw(m_pImgGradeTwice, POS_X_IMG_TROPHY_TWICE, POS_Y_IMG_TROPHY_TWICE, nWidth, m_pImgGradeTwice.getHeight(), nWidth * (m_nGrade - 3 + 1), 0);
			}
			else if (m_eAniState > ANI_GRADE || m_eSubState == SUB_STATE_IDLE)
			{
				nWidth = m_pImgGrade.getWidth() / 5;
				Yulib.Draw(m_pImgGrade, m_ptTrophy.x, m_ptTrophy.y, nWidth);
				Yulib.Draw(m_pImgGrade, m_ptTrophy.x, m_ptTrophy.y, nWidth, m_pImgGrade.getHeight(), nWidth * (m_nGrade - 3 + 1), 0);
			}
			break;
		default:
			break;
			
		}
		
		if (m_bBestScore)   //最高分
		{
			if (m_eAniState >= ANI_BEST_RECORD)
			{
				// Blinks on a 4-frame cycle: shown for two frames, hidden for two.
				if (m_nFrameCnt / 2 % 2 == 0)
				{
					Yulib.Draw(m_pImgBestRecord, POS_X_IMG_BEST_RECORD, POS_Y_IMG_BEST_RECORD);
				}
				
			}
		}
		
		// The unlock banner appears from the grade-end stage on, and only if InitData loaded it.
		if (m_pImgOpenNextLvl != null && m_eAniState >= ANI_GRADE_END)
		{
			Yulib.Draw(m_pImgOpenNextLvl, POS_X_IMG_OPEN_NEXT_LVL, POS_Y_IMG_OPEN_NEXT_LVL);
		}
	}
	
	void DrawCharic()
	{
		m_pAniCharicDance.Draw(POS_X_IMG_CHARIC, POS_Y_IMG_CHARIC);
	}
	
	//绘制底部的按钮
	void DrawBtnNavi(int x, int y)
	{
		// Clears a black strip one pixel taller than the bar, then draws three slices of the sheet
		// side by side: 91, 69 and 80 pixels wide, totalling 240. Each slice's source row is its
		// index times 24.
		Yulib.m_g.setColor(0x000000);
		Yulib.m_g.fillRect(POS_X_IMG_BTN_NAVI, POS_Y_IMG_BTN_NAVI - 1, 240,
		HEIGHT_IMG_BTN_NAVI + 1);
		// On the last level the left slice is left out.
		if (m_nBtnNaviIdxList[1] != -1)
		{
			Yulib.Draw(m_pImgBtnNavi, x + POS_X_IMG_BTN_NAVI, y + POS_Y_IMG_BTN_NAVI
			, 91, HEIGHT_IMG_BTN_NAVI, 0, m_nBtnNaviIdxList[0] * HEIGHT_IMG_BTN_NAVI);
		}
		// On the last level the middle slice is taken from source row 120, which is 5 × 24,
		// instead of from the index list.
		if (m_nBtnNaviIdxList[1] == -1)
		{
			Yulib.Draw(m_pImgBtnNavi, x + POS_X_IMG_BTN_NAVI + 91
			, y + POS_Y_IMG_BTN_NAVI, 69, HEIGHT_IMG_BTN_NAVI
			, 91
			, 120);
		}
		else
		{
			Yulib.Draw(m_pImgBtnNavi, x + POS_X_IMG_BTN_NAVI + 91
			, y + POS_Y_IMG_BTN_NAVI, 69, HEIGHT_IMG_BTN_NAVI
			, 91
			, m_nBtnNaviIdxList[1] * HEIGHT_IMG_BTN_NAVI);
		}
		// The right slice always comes from the last entry of the list.
		Yulib.Draw(m_pImgBtnNavi, x + POS_X_IMG_BTN_NAVI + 160
		, y + POS_Y_IMG_BTN_NAVI, 80, HEIGHT_IMG_BTN_NAVI
		, 160
		, m_nBtnNaviIdxList[2] * HEIGHT_IMG_BTN_NAVI);
	}
	
	
	
	/**
	 * Called when a message box is confirmed. Each case checks the next reward in order and falls
	 * through to the following one when the reward is already owned or not earned. The first
	 * reward granted sets its SHOW state and returns, so OnTimer shows it on the next tick.
	 */
	void OnMessageBoxOk()
	{
		switch (m_eMessageBoxStatus)
		{
		// Unlike InitData, the clean charic here needs any saved medal, not a medal earned in this
		// run.
		case DRAW_GET_COOKIE_CHARIC:
		case DRAW_GET_GOLD_CHARIC:
			{
				int [] nMedalCnt    = CDPSaveData.GetMedal();
				
				if (!CDPCharic.HaveCharic(1)
				&& (nMedalCnt[0] > 0 || nMedalCnt[1] > 0 || nMedalCnt[2] > 0))
				{
					m_eMessageBoxStatus    = SHOW_GET_CLEAN_CHARIC;
					CDPCharic.BuyCharic(1);
					CDPCharic.SaveCharicData();
					return;
				}
			}
		case DRAW_GET_CLEAN_CHARIC:
			if (!CDPSkinBack.GetSkinData(1).bGet
			&& CDPSaveAchieve.GetCutDummy() >= 1000)
			{
				m_eMessageBoxStatus   = SHOW_GET_DUMMY_SKIN;
				CDPSkinBack.GetSkinData(1).bGet = true;
				CDPSkinBack.SaveSkinData();
				return;
			}
		
		case DRAW_GET_DUMMY_SKIN:
			if (!CDPSkinBack.GetSkinData(2).bGet
			&& CDPSaveAchieve.GetCrackIce() >= 1000)
			{
				m_eMessageBoxStatus   = SHOW_GET_ICE_SKIN;
				CDPSkinBack.GetSkinData(2).bGet = true;
				CDPSkinBack.SaveSkinData();
				return;
			}
		
		case DRAW_GET_ICE_SKIN:
			if (!CDPSkinBack.GetSkinData(3).bGet
			&& CDPSaveAchieve.GetHitMonster() >= 300)
			{
				m_eMessageBoxStatus   = SHOW_GET_MONSTER_SKIN;
				CDPSkinBack.GetSkinData(3).bGet = true;
				CDPSkinBack.SaveSkinData();
				return;
			}
		case DRAW_GET_MONSTER_SKIN:
			if (!CDPSkinBack.GetSkinData(4).bGet
			&& m_nLevel >= 9)
			{
				m_eMessageBoxStatus   = SHOW_GET_DESERT_SKIN;
				CDPSkinBack.GetSkinData(4).bGet = true;
				CDPSkinBack.SaveSkinData();
				return;
			}
		// When no further reward applies, the state returns to SHOW_ACHIEVE_LIST. The list is
		// fetched again on the next tick, and the chain ends only when that fetch reports no
		// achievements.
		case DRAW_GET_DESERT_SKIN:
		case DRAW_ACHIEVE_LIST:
			m_eMessageBoxStatus = SHOW_ACHIEVE_LIST;
			break;
		default:
			break;
		}
	}
}
