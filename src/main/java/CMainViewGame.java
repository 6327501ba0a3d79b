/*
 * Runs the in-game play screen: it loads the current level's data, picks a time limit from the
 * selected pack's header table, builds the round view and its obstacle, and passes key, touch,
 * timer and paint events on to the pointer, menu, cookie, gift box, obstacle and round. OnTimer
 * drives m_eGameState: a cleared round either slides into the next round (CLEAR_ROUND, then IDLE)
 * or, after the last round, switches to the level-clear view once (CLEAR_LEVEL). SetDrawFind takes
 * each click result and updates the combo chain, the three-character progress, the flying stars
 * and the time penalty, which OnTimer then animates and OnPaint draws. Several static fields
 * (m_bPause, m_pMenu, m_pPointer, m_bFind, m_bDrawFindAni) and the MainCanvas game clocks are
 * shared with other classes. The constructor must run before any event, and DestroyCMainView
 * releases the screen and saves the wrong-click total.
 */
import javax.microedition.lcdui.Image;

class CMainViewGame extends CMainViewBase// 游戏主画面
{
	/**
	 * Values of m_eGameState: OnTimer moves from IDLE to CLEAR_ROUND when a cleared round has a
	 * successor, back to IDLE once the slide passes 240 px, and to CLEAR_LEVEL after the last
	 * round.
	 */
	static final int GAME_STATE_IDLE = 0;
	static final int GAME_STATE_CLEAR_ROUND_ANI = 1;
	static final int GAME_STATE_CLEAR_ROUND = 2;
	static final int GAME_STATE_CLEAR_LEVEL = 3;
	
	static final int MAX_GAME_STATE = 4;

	CGamePointer GetPointer() {return m_pPointer;}

	boolean IsTouchDrag(){return m_bTouchDrag;}
	
	int m_eGameState = GAME_STATE_IDLE;
	/**
	 * The Cur/Next pairs exist together only while a round slides out; OnTimer then moves the Next
	 * view and obstacle into Cur and nulls the Next fields.
	 */
	CViewGameBase m_pViewGameCur;//游戏界面
	CObstacleBase m_pObstacleCur;//目前的特殊器具界面
	CViewGameBase m_pViewGameNext;//下一界面
	CObstacleBase m_pObstacleNext;

	/**
	 * Static so the static SetShowGameMenu can reset its key state; the constructor replaces it
	 * for each new screen, so GetPointer returns this screen's pointer.
	 */
	static CGamePointer m_pPointer = new CGamePointer();//鼠标点绘制类
	CDPLvl m_lpDPLvl = new CDPLvl();//关卡数据加载
	STDPLvlHD m_stLvlHD = new STDPLvlHD();//关卡文件头

	CWndSkinBack m_pWndSkinBack;//背景图片
	CWndSkinTimeBar m_pWndSkinTimeBar;//游戏进度条

	//////////////////////////////////////////////////////////////////////////
	// 专供画面切离的时候使用的成员
	int m_nSlideOffX;//画面切离的时候用来滑动游戏画面的x坐标
	
	//////////////////////////////////////////////////////////////////////////
	// 目标物绘制
	int m_nFrameCnt;				// 绘制帧数设置
	/**
	 * Filled by SetDrawFind only on a correct find, with nBackImgCnt entries, so that count must
	 * not exceed 3.
	 */
	CSWLPoint		m_ptFindAniPos[] = new CSWLPoint[3];					// 目标物动画绘制点(最多3个点)
	int 	m_nAniIdx;								// 目标背后动画索引
	static boolean			m_bFind;				// 是否为目标物检索成功
	/**
	 * SetDrawFind sets this to 1 for a correct click and 0 for a wrong one.
	 */
	static int 		num;
	
	/**
	 * While true, OnTimer advances either the check animation or the wrong-mark sequence and
	 * OnPaint calls DrawFindAni; OnTimer clears it when either sequence ends.
	 */
	static boolean m_bDrawFindAni;	// 现在是否正在绘制动画
	CSWLAni		m_pAniCheck;				// 目标物动画

	Image		m_pImgWrong[] = new Image[2];
	CSWLPoint		m_ptWrong = new CSWLPoint();			// 目标物错误记号绘制点
	/**
	 * Counts ticks between jitter steps of the wrong mark; with the current check of >= 1 the mark
	 * moves on every tick from frame WRONG_ANI_TICK on.
	 */
	int 	m_nWrongTick;							// 错误记号抖动的计时

	//////////////////////////////////////////////////////////////////////////
	// 背景绘制
	int 	m_nBackImgCnt;							// 背景中图片个数
	
	/**
	 * While true, OnTimer stops right after the menu's Process, so rounds, pointer, obstacles,
	 * time bar, combo timing, stars and gift boxes do not advance; the menu, first-time messages,
	 * the cookie notice and the third correct find all set it.
	 */
	static boolean m_bPause;

	//////////////////////////////////////////////////////////////////////////
	// 关卡进度比例文字
	Image 		m_pImgLevel;							// 关卡文字数字头图片
	Image 		m_pImgLevelNum;								// 关卡数字图片
	Image 		m_pImgLevelMinus;									// 关卡数字图片
	
	//////////////////////////////////////////////////////////////////////////
	// kuki类相关成员
	CViewCookie m_pViewCookie;	// kuki
	
	//////////////////////////////////////////////////////////////////////////
	// Combo系统
	long 	m_qwPrevFindTick;					// 正确选出目标物的上一个时间
	/**
	 * Timestamp of the last correct find in the current chain; 0 means no chain is running, which
	 * both the combo expiry in OnTimer and the combo logic in SetDrawFind test for.
	 */
	long 	m_qwPrevComboTick;						// 上次combo时间
	/**
	 * Set when the combo label finishes (m_nComboTick passes COMBO_TICK) and cleared on a wrong
	 * click or when the chain expires; DrawCharic draws the double-combo hints only while it is
	 * true.
	 */
	boolean 	m_bDrawComboTime;
	CSWLPoint m_ptComboTime = new CSWLPoint();					// combo的提示数字图x坐标
	int		m_nComboTimeRemain;
	int		m_nComboTimeClrIdx;
	int		m_nComboTimeMove;

	/**
	 * The click point saved here is also the anchor DrawCombo places the combo label on.
	 */
	boolean 	m_bDrawScan;																// 缩放点绘制
	long 	m_qwScanStartTick;															// 缩放点绘制开始时间
	CSWLPoint m_ptScan = new CSWLPoint();		// 缩放点坐标

	/**
	 * -1 means no warning; cbTimeWarning sets 0, OnTimer counts it up to WARNING_PLAY_TICK and
	 * back to -1, and OnPaint draws the red frame while it is >= 0.
	 */
	int		m_nWarningTick = -1;

	//////////////////////////////////////////////////////////////////////////
	// 道具系统
	CViewGiftBox m_pGiftBox;

	//////////////////////////////////////////////////////////////////////////
	// 角色动作种类
	static final int CHARIC_STUN = 0;
	static final int CHARIC_ACTIVATE = 1;
	static final int CHARIC_IDLE = 2;
	static final int CHARIC_DANCE = 3;
	static final int CHARIC_DESPAIR = 4;
	static final int CHARIC_NONE = 5;

	static final int	m_sCharicNum				= 3;										// 角色数量
	
	/**
	 * SetDrawFind stores the clamped click colour in the slot of the character being activated,
	 * and that slot's stars take the same colour.
	 */
	int[]	m_clrCharic = new int[3];									// 角色颜色

	int m_eCharicActionKind;				// 正在播放的角色动作
	/**
	 * Number of correct finds this round, reset to 0 when a new round slides in; it indexes
	 * m_clrCharic and the star targets, so it must be below 3 when a correct find arrives.
	 */
	int  		m_nActiveCharicNum;	// 已activate的角色数量

	Image	m_pImgCharicStun;
	Image 	m_pImgCharicStun1[]  = new Image[4];					// 小的角色画入动画图像
	Image 		m_pImgCharicStun2[] = new Image[4];
	Image 		m_pImgCharicStun3[] = new Image[4];

	Image 	m_pImgCharicBig1[]  = new Image[4];						// 角色跳舞动画图像
	Image 		m_pImgCharicBig2[] = new Image[4];
	Image 		m_pImgCharicBig3[] = new Image[4];
	
	CSWLAni m_pAniCharicActivate;

	/**
	 * While true, a cleared round waits in OnTimer until MainCanvas.m_count1 is a multiple of 80
	 * before advancing; it is re-armed each time the next round is built.
	 */
	boolean 	m_bPlayRoundClrAni = true;								// 轮的结果动画正在执行
	
	CSWLAni 	m_pAniCharicClear[] = new CSWLAni[m_sCharicNum];						// 轮结束时的角色动画

	// 胜利星星
	CSWLList 	m_listStar = new CSWLList();									// 星星列表
	Image 		m_pImgBigStar;											// 大星星图
	Image 		m_pImgSmallStar;										// 小星星图

	/**
	 * Added to the saved wrong-click total in DestroyCMainView.
	 */
	int		m_nWrongCnt;													// 找错的次数

	/**
	 * Static so SetShowGameMenu can create or toggle it without an instance; the constructor
	 * replaces it and binds it to this view.
	 */
	static CViewGameMenu m_pMenu = new CViewGameMenu();

	//////////////////////////////////////////////////////////////////////////
	// 礼物
	long				m_qwPrevGiftBoxGenTick;								// 上次的礼物盒产生时间

	/**
	 * Latched true on the first warning tick, restamping the BGM wait time only that once.
	 */
	boolean m_bPlayWarningBGM;

	//////////////////////////////////////////////////////////////////////////
	// 首次提示信息种类
	static final int MESSAGE_FIRST_FRB = 0;
	static final int MESSAGE_FIRST_FLB = 1;
	static final int MESSAGE_FIRST_TRIPPLE = 2;
	static final int MESSAGE_FIRST_COOKIE = 3;
	static final int MESSAGE_NONE = 4;
	int 	m_eMessageKind = MESSAGE_NONE;

	//////////////////////////////////////////////////////////////////////////
	CSWLPoint m_ptTouchDownPos = new CSWLPoint();
	boolean 	m_bTouchDrag;
	
	/**
	 * Restamped each time play resumes: slide end, menu close, message OK and the first warning
	 * tick.
	 */
	static long 	m_qwWaitBGMStartTick;
	int 		m_szCurBGMName;

	//////////////////////////////////////////////////////////////////////////
	// 画面调整数据
	static final int POS_X_SKIN_BACK					= 0;	// 背景左上角坐标
	static final int POS_Y_SKIN_BACK					= 0;
	static final int POS_X_SKIN_TIMEBAR					= 0;	// 进度条左上角坐标
	static final int POS_Y_SKIN_TIMEBAR = 310;
	/**
	 * From this value of m_nFrameCnt on, a wrong click shows the second wrong image and the mark
	 * starts to jitter.
	 */
	static final int WRONG_ANI_TICK = 5;					// 错误绘制状态下动画的帧速

	// 关卡进度比例文字
	static final int POS_X_LEVEL_NUM = 220;					// 关卡数字图片绘制坐标
	static final int POS_Y_LEVEL_NUM = 27;									// 关卡数字图片绘制坐标
	static final int POS_Y_LEVEL_OBJ = POS_Y_LEVEL_NUM + 7;								// 关卡文字绘制坐标
	static final int DIFF_X_LEVEL_NUM = 1;									// 关卡数字图片绘制坐标x偏差
	static final int DIFF_X_LEVEL_OBJ = 3;							// 关卡文字绘制坐标x偏差

	static final int TIME_FIND_WRONG = -10000;					// 找错目标物的时候将游戏总结时间减去该时间
	/**
	 * Window in milliseconds of System.currentTimeMillis between correct finds that keeps a combo
	 * chain alive.
	 */
	static final int ELAPSE_COMBO = 10000;					// combo间距时间
	static final int DEFAULT_COMBO_COUNT = 0;				// 默认combo数量
	static final int ELAPSE_FIND_OBJ_ANI_SCAN			= 400;												// 放大缩小动画帧更新间隔
	static final int WARNING_PLAY_TICK					= 40;												// 限时告警动画

	static final int DIFF_X_COMBO						= -33;												// combo图片绘制坐标x偏差
	static final int DIFF_Y_COMBO						= -20;												// combo图片绘制坐标y偏差
	static final int DIFF_X_COMBO_NUMBER1				= -53;												// combo图片绘制坐标x偏差
	static final int DIFF_Y_COMBO_NUMBER1				= -19;												// combo图片绘制坐标y偏差
	static final int DIFF_X_DOUBLE_COMBO				= -32;												// 双combo图片绘制坐标x偏差
	static final int DIFF_Y_DOUBLE_COMBO				= -51;												// 双combo图片绘制坐标y偏差
	static final int POS_X_COMBO_TIME_START				= -72;
	static final int POS_Y_COMBO_TIME_START				= -3;
	/**
	 * The combo time bar covers POS_X_COMBO_TIME_END - POS_X_COMBO_TIME_START = 314 - (-72) = 386
	 * px, the 386 in OnTimer's m_nComboTimeMove formula.
	 */
	static final int POS_X_COMBO_TIME_END				= 314;
	static final int MOVE_Y_COMBO_TIME					= -5;
	static final int DIFF_X_DOUBLE_COMBO_TIME			= 1;
	static final int DIFF_Y_DOUBLE_COMBO_TIME			= -4;
	static final int DIFF_X_DOUBLE_COMBO_TIME_PREV		= 7;
	static final int DIFF_Y_DOUBLE_COMBO_TIME_PREV		= -1;
	static final int POS_X_CHARIC						= 5;												// 角色绘制坐标x
	static final int POS_Y_CHARIC						= 11;												// 角色绘制坐标y
	static final int DIFF_X_CHARIC						= 42;												// 角色之间的x间距

	// Combo相关
	int m_nCurComboCnt = DEFAULT_COMBO_COUNT;				// 本轮combo的数量
	int m_nTotalComboCnt = DEFAULT_COMBO_COUNT;				// 所有轮combo的总和
	int 	m_nComboTick = -1;								// combo消亡动画计时器
	Image 		m_pImgCombo;											// combo图片
	Image 		m_pImgComboNumber;										// combo数字图片
	Image 		m_pImgDoubleCombo;										// 双combo图片
	Image 		m_pImgDoubleComboEf;									// 双combo光晕效果
	Image 		m_pImgDoubleComboPrev;									// 双combo提示

	boolean 	m_isDoubleCombo;										// 双combo标签

	static final int COMBO_CLR_DEFAULT					= 0;												// 默认combo颜色
	/**
	 * m_nComboTimeClrIdx is min(combo count, 7), so combos of 7 or more share the last colour
	 * group.
	 */
	static final int MAX_COMBO_CLR						= 8;												// combo颜色显示组数
	static final int DIFF_X_COMBO_NUMBER10				= -67;												// combo图片绘制坐标x偏差
	static final int DIFF_Y_COMBO_NUMBER10				= -10;												// combo图片绘制坐标y偏差
	/**
	 * Timer ticks the combo label lasts; DrawCombo lifts it 3 px per tick for ticks 0 to 2 and
	 * holds it 6 px up afterwards.
	 */
	static final int COMBO_TICK							= 5;												// combo动画的切换时间
	static final int ROUND_CLEAR_TICK					= 50;												// round划走时间

	static final int POS_X_RND_CLR_SMALL_CHARIC			= 5;												// 小角色的画入坐标x
	static final int POS_Y_RND_CLR_SMALL_CHARIC			= 20;												// 小角色的画入坐标y
	static final int DIFF_X_RND_CLR_SMALL_CHARIC		= 42;												// 小角色的画入坐标x对应角色序号铺满的差
	static final int POS_X_RND_CLR_BIG_CHARIC			= 12;												// 大角色的画入坐标x
	static final int POS_Y_RND_CLR_BIG_CHARIC			= 50;												// 大角色的画入坐标y
	static final int DIFF_X_RND_CLR_BIG_CHARIC			= 72;												// 大角色的画入坐标x对应角色序号铺满的差
	static final int POS_X_RND_CLR_DANCE				= 12;												// 大角色的跳舞坐标x
	static final int POS_Y_RND_CLR_DANCE				= 137;												// 大角色的跳舞坐标y
	static final int DIFF_Y_RND_CLR_DANCE				= 72;												// 大角色的跳舞坐标y对应角色序号铺满的差

	/**
	 * Must match the seven rows of g_nStarSpeed and g_bBigStar, which SetDrawFind indexes by star
	 * number.
	 */
	static final int NUM_STAR							= 7;												// 星星发射个数
	static final int STAR_SPREAD_TICK					= 5;												// 星星散开到最大的时间
	static final int STAR_WRONG_SPEED					= 20;												// 星星掉落速度
	static final int POS_Y_STAR_LIMIT			= 380;	// 星星飞出去的最大范围

	/**
	 * Initial per-tick (dx, dy) for each star index; OnTimer later replaces it when the spread
	 * phase ends.
	 */
	static int[][] g_nStarSpeed =											// 星星速度表
	{
		{-7, -9}, {-12, 3}, {7, 0}, {-13, -3}, {7, -6}, {-7, 11}, {5, 9}
	};
	static boolean[] g_bBigStar =
	{true, true, true, false, false, false, false};		// 不同速度的星星对应的大小

	static final int MOVE_IMG_WRONG = 2;
	static final int LIMIT_X_IMG_WRONG = 3;
	static final int LIMIT_Y_IMG_WRONG = 3;
	static final int MOVE_IMG_WRONG_TICK = 1;

	static final int POS_X_GIFT_BOX_MIN = 20;
	static final int POS_X_GIFT_BOX_MAX = 180;
	static final int POS_Y_GIFT_BOX_MIN = 20;
	static final int POS_Y_GIFT_BOX_MAX = 190;
	static final int TICK_GIFT_BOX_REGEN = 50000;

	/**
	 * A touch counts as a drag once it has moved more than 10 px from the press on either axis.
	 */
	static final int DIST_TOUCH_DRAG = 10;

	// 各包的关卡头数据，第一列为关卡时间
	static int[][] level_header1 = {{2055, 3, 6, 33}, {1755, 3, 6, 33}, {1800, 3, 6, 33}, {1555, 3, 5, 33},
			{1585, 3, 5, 33}, {1615, 3, 5, 33}, {1645, 3, 5, 33}, {1675, 3, 5, 33}, {1705, 3, 5, 33}, {1735, 3, 4, 33}};
	static int[][] level_header3 = {{800, 3, 4, 26}, {800, 3, 4, 26}, {800, 3, 4, 26}, {800, 3, 4, 26},
			{1000, 3, 4, 26}, {1100, 3, 4, 26}, {1200, 3, 4, 26}, {1300, 3, 4, 26}, {1500, 3, 3, 26}, {1500, 3, 3, 26}};
	static int[][] level_header4 = {{600, 3, 6, 26}, {655, 3, 6, 26}, {710, 3, 6, 26}, {765, 3, 5, 26}, {820, 3, 5, 26},
			{875, 3, 5, 26}, {930, 3, 5, 26}, {985, 3, 4, 26}, {1040, 3, 4, 26}, {1095, 3, 4, 26}};
	static int[][] level_header2 = {{1765, 3, 4, 33}, {1795, 3, 4, 33}, {1825, 3, 4, 33}, {1855, 3, 4, 33},
			{1885, 3, 4, 33}, {1915, 3, 3, 33}, {1945, 3, 3, 33}, {1975, 3, 3, 33}, {2005, 3, 3, 33}, {2035, 3, 3, 33}};
	/**
	 * Set by the constructor from CMainViewSelPack.m_nSelPackIdx: 0 to level_header1, 1 to
	 * level_header2, 2 to level_header3, 3 to level_header4; other indices leave it unchanged.
	 */
	static int[][] level_header;

	Image GameMenu;
	static boolean MainViewGameON;

	CMainViewGame()
	{
		GameMenu = Yulib.LoadImage("menu.png");
		
		m_bPlayRoundClrAni = true;
		
		// Resets every per-screen field even where the declaration already initialises it, since
		// several fields the other code reads are static and carry values over from a previous
		// screen.
		m_eGameState = GAME_STATE_IDLE;
		m_qwPrevFindTick = 0;
		m_qwPrevComboTick = 0;
		m_nCurComboCnt = DEFAULT_COMBO_COUNT;
		m_nTotalComboCnt = DEFAULT_COMBO_COUNT;
		m_bDrawScan = false;
		m_nWarningTick = -1;
		m_nComboTick = -1;
		m_bDrawComboTime = false;
		m_nComboTimeRemain = 0;
		m_nComboTimeClrIdx = 0;
		m_nComboTimeMove = 0;
		m_bDrawFindAni = false;
		m_bFind = false;
		num = 0;
		m_nSlideOffX = 0;
		m_nFrameCnt = 0;
		
		m_nAniIdx = 0;								// 目标背后动画索引
		
		m_nBackImgCnt = 0;

		m_isDoubleCombo = false;

		m_bPause = false;

		m_qwScanStartTick = 0;
		
		m_nWrongCnt = 0;
		
		m_bPlayWarningBGM = false;
		
		m_eMessageKind = MESSAGE_NONE;
		
		m_bTouchDrag = false;

		m_qwWaitBGMStartTick = 0;
		
		// 游戏时计是计时器的子计时器，实现暂停不加时的功能
		MainCanvas.g_pGameClock = new CSWLClock();
		// Clocks must exist before the character animations below are bound to g_pGameClock; the
		// first-time messages pause g_pGameClock, while the menu and the third find pause only
		// g_pGameTimeClock.
		MainCanvas.g_pGameClock.Init(MainCanvas.g_pInterfaceClock, 0);
		MainCanvas.g_pGameTimeClock = new CSWLClock();
		MainCanvas.g_pGameTimeClock.Init(MainCanvas.g_pGameClock, 0);

		// 从前面一个画面得到现在关卡的总体数据信息
		m_lpDPLvl = CMainFrame.g_pMainDoc.GetCurrentLevelData();
		m_lpDPLvl.GetLevelHeader(m_stLvlHD);
		CSWLRect rtScreen = new CSWLRect();
		CSWLScreen.GetSystemScreenRect(rtScreen);

		//////////////////////////////////////////////////////////////////////////
		// 鼠标指针
		m_pPointer = new CGamePointer();
		m_pPointer.SetAni("ani_pointer.txt");
		m_pPointer.SetPos(rtScreen.CenterPoint());

		//////////////////////////////////////////////////////////////////////////
		// 其他必要的图片
		//          背    景
		m_pWndSkinBack = new CWndSkinBack();
		// 进度条
		m_pWndSkinTimeBar = new CWndSkinTimeBar();
		// Picks the header table for the selected pack before the time bar starts; StartGame below
		// indexes it by the current level.
		if(CMainViewSelPack.m_nSelPackIdx == 0) {
		    level_header=level_header1;
		}
		else if(CMainViewSelPack.m_nSelPackIdx == 1) {
		    level_header=level_header2;
		}
		else if(CMainViewSelPack.m_nSelPackIdx == 2) {
		    level_header=level_header3;
		}
		else if(CMainViewSelPack.m_nSelPackIdx == 3) {
		    level_header=level_header4;
		}
		// Example: pack 0, level 0 passes 2055; this view is passed as well so the time bar can
		// reach it.
		m_pWndSkinTimeBar.StartGame(level_header[CMainFrame.g_pMainDoc.GetCurrentLevel()][0], this);

		//////////////////////////////////////////////////////////////////////////
		// 目标物
		CDPRnd lpRnd = m_lpDPLvl.GetCurrentRoundData();
		// With no round data the constructor stops here, leaving the images, cookie, gift box,
		// character animations and the new menu unset.
		if(lpRnd == null)
			return;

		// 生成第一个要玩的轮
		m_pViewGameCur = CreateRound(m_pViewGameCur, lpRnd);
		
		m_pObstacleCur = CreateObstacle(m_pObstacleCur, lpRnd);
		
		m_pAniCheck = new CSWLAni();
		m_pImgWrong[0] = Yulib.LoadImage("Error_1.png");
		m_pImgWrong[1] = Yulib.LoadImage("Error_2.png");
		
		m_pImgLevel = Yulib.LoadImage("Number_5_Obj_1.png");
		m_pImgLevelNum = Yulib.LoadImage("Number_5_W13.png");
		m_pImgLevelMinus = Yulib.LoadImage("Number_5_Obj_2.png");
		
		m_pViewCookie = new CViewCookie();
		// The cookie view gets the same pointer and level data as the round, and StartRound is
		// repeated after each slide in OnTimer.
		m_pViewCookie.SetGameView(this);		// 将游戏轮画面设定为父亲
		m_pViewCookie.SetPointer(m_pPointer);		// 设定道具操作鼠标
		m_pViewCookie.SetLevelData(m_lpDPLvl);		// 设定道具使用关卡数据
		m_pViewCookie.StartRound();
		
		m_pImgCombo = Yulib.LoadImage("Combo.png");
		m_pImgComboNumber = Yulib.LoadImage("Combo_Number_W27.png");
		m_pImgDoubleCombo = Yulib.LoadImage("Combo_Double.png");
		m_pImgDoubleComboEf = Yulib.LoadImage("Combo_Double_Obj_1.png");
		m_pImgDoubleComboPrev = Yulib.LoadImage("Combo_Double_Obj_2.png");
		String szFileName = "";

		//////////////////////////////////////////////////////////////////////////
		// 道具类的生成
		m_pGiftBox = new CViewGiftBox();
		m_pGiftBox.SetGameView(this);

		//////////////////////////////////////////////////////////////////////////
		// 角色图像加载
		m_eCharicActionKind = CHARIC_STUN;
		m_nActiveCharicNum = 0;
		m_pImgCharicStun = Yulib.LoadImage("Ui_Character_05.png");
		for(int i = 0;i < 4;i++){
			szFileName = "Ui_Character_0" + (i + 1) + ".png";
			m_pImgCharicStun1[i] = Yulib.LoadImage(szFileName);
		}
		for(int i = 0; i < 4; i++){
			szFileName = "Ui_Character_1" + (i + 1) + ".png";
			m_pImgCharicStun2[i]= Yulib.LoadImage(szFileName);
		}
		for(int i = 0; i < 4; i++){
			szFileName = "Ui_Character_2" + (i + 1) + ".png";
			m_pImgCharicStun3[i] = Yulib.LoadImage(szFileName);
		}
		for(int i = 0;i < 4;i++){
			szFileName = "Ui_Character_Big_0" + (i + 1) + ".png";
			m_pImgCharicBig1[i] = Yulib.LoadImage(szFileName);
		}
		for(int i = 0; i < 4; i++){
			szFileName = "Ui_Character_Big_1" + (i + 1) + ".png";
			m_pImgCharicBig2[i]= Yulib.LoadImage(szFileName);
		}
		for(int i = 0; i < 4; i++){
			szFileName = "Ui_Character_Big_2" + (i + 1) + ".png";
			m_pImgCharicBig3[i] = Yulib.LoadImage(szFileName);
		}
		m_pAniCharicActivate = new CSWLAni();
		m_pAniCharicActivate.SetClock(MainCanvas.g_pGameClock);
		m_pAniCharicActivate.LoadFromRes("ani_charic_activate.txt");
		
		// Starts the activation animation so that its first Process in OnTimer has a running
		// animation.
		m_pAniCharicActivate.Play(false);
		
		// One round-clear animation per character, bound to the game clock so they stop while it
		// is paused.
		for(int i = 0;i < m_sCharicNum;i++){
			m_pAniCharicClear[i] = new CSWLAni();
			m_pAniCharicClear[i].SetClock(MainCanvas.g_pGameClock);
			szFileName = "ani_charic_clear_" + (i + 1) + ".txt";
			m_pAniCharicClear[i].LoadFromRes(szFileName);
		}
		m_pImgBigStar = Yulib.LoadImage("Star_1.png");
		m_pImgSmallStar = Yulib.LoadImage("Star_2.png");
		
		// Paired with CDPSaveGame.Clear in DestroyCMainView; OnTimer stores the remaining time and
		// combo count into it when the level clears.
		CDPSaveGame.Init();

		for(int i = 0;i < m_sCharicNum;i++){
			// Characters stay black until SetDrawFind colours the slot of each correct find.
			m_clrCharic[i] = SWLGrpDefine.RGB(0, 0, 0);
		}
		
		m_pMenu = new CViewGameMenu();
		m_pMenu.SetGameView(this);	

		//////////////////////////////////////////////////////////////////////////
		m_nWrongTick = 0;

		// The gift box timer starts now, so the first box appears about TICK_GIFT_BOX_REGEN (50000
		// ms) later.
		m_qwPrevGiftBoxGenTick = System.currentTimeMillis();

		m_pPointer.ResetKeyState();
		
		m_szCurBGMName = 0;

		// Starts the BGM wait from construction time.
		m_qwWaitBGMStartTick = System.currentTimeMillis();
	}
	/**
	 * Releases this screen's references and saves statistics; m_pViewGameCur must still be set
	 * because it is destroyed here, and once the clocks are nulled no OnTimer, SetDrawFind or
	 * OnMessageBoxOk may run.
	 */
	void DestroyCMainView()
	{
		// Resets the static menu cursor so the next game opens the menu at its first entry.
		CViewGameMenu.m_nCurPos = 0;
		m_pWndSkinBack = null;
		m_pWndSkinTimeBar = null;
		m_pObstacleCur = null;
		m_pObstacleNext = null;
		
		m_pPointer = null;
		m_pViewGameCur.DestoryCViewGame();
 		m_pViewGameCur = null;
		m_pViewGameNext = null;
		
		m_stLvlHD = null;
		
		for(int i = 0; i < 3;i++){
			m_ptFindAniPos[i] = null;
		}
		m_ptFindAniPos = null;
		m_ptWrong = null;
		
		m_ptComboTime = null;
		
		m_ptScan = null;
		
		m_pImgLevel = null;
		m_pImgLevelNum = null;
		m_pImgLevelMinus = null;

		// 目标物
		m_pAniCheck = null;
		
		m_pImgWrong[0] = null;
		m_pImgWrong[1] = null;
		m_pViewCookie = null;
		
		m_pImgCombo = null;
		m_pImgComboNumber = null;
		m_pImgDoubleCombo = null;
		m_pImgDoubleComboEf = null;
		m_pImgDoubleComboPrev = null;

		m_pGiftBox = null;
		
		m_pImgCharicStun = null;
		for(int i = 0; i < 4; i++){
			m_pImgCharicStun1[i] = null;
			m_pImgCharicStun2[i] = null;
			m_pImgCharicStun3[i] = null;
			m_pImgCharicBig1[i] =  null;
			m_pImgCharicBig2[i] =  null;
			m_pImgCharicBig3[i] =  null;
		}
		m_pImgCharicStun1 = null;
		m_pImgCharicStun2 = null;
		m_pImgCharicStun3 = null;
		m_pImgCharicBig1  = null;
		m_pImgCharicBig2  = null;
		m_pImgCharicBig3  = null;

		m_pAniCharicActivate = null;
		
		for(int i = 0; i < m_sCharicNum;i++){
			m_pAniCharicClear[i] = null;
		}
		m_pAniCharicClear = null;

		// Empties the star list before the star images are released.
		DeleteAllStar();
		MainCanvas.g_pGameTimeClock = null;
		MainCanvas.g_pGameClock = null;

		m_pImgBigStar = null;
		m_pImgSmallStar = null;

		m_pMenu = null;

		m_ptTouchDownPos = null;
		
		// Adds this screen's wrong clicks to the stored total before saving achievements.
		int nWrong = CDPSaveAchieve.GetWrong();
		CDPSaveAchieve.SetWrong(m_nWrongCnt + nWrong);
		
		CDPSaveAchieve.SaveSaveData();

		// 记录节点
		CDPSaveGame.Clear();

	}
	/**
	 * Points CViewGameFDP.UseImg_fdp_data at the selected pack's table, then reads column 0 of
	 * [level][round] as the round type: 0 builds CViewGameFDP, 1 CViewGameFLB, 2 CViewGameFRB, and
	 * any other value returns null; the returned view is already linked to this screen, the
	 * pointer and the round data.
	 */
	CViewGameBase CreateRound(CViewGameBase ppViewGame, CDPRnd lpRnd)
	{
		if(CMainViewSelPack.m_nSelPackIdx == 0)
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data1;
		else if(CMainViewSelPack.m_nSelPackIdx == 1) 
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data2; 
		else if(CMainViewSelPack.m_nSelPackIdx == 2) 
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data3; 
		else if(CMainViewSelPack.m_nSelPackIdx == 3) 
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data4;

		// The level comes from the document instance and the round from the static CMainDoc
		// accessor; both must be in range for the pack's table.
		int cRoundType = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][0];//返回关对应轮的type
		// The round data keeps the type for the first-time hints and the game clear's count by type.
		lpRnd.m_cRndType = cRoundType;
		switch(cRoundType)
		{
			case 0: ppViewGame = new CViewGameFDP(); break;
			case 1: ppViewGame = new CViewGameFLB(); break;
			case 2: ppViewGame = new CViewGameFRB(); break;
			default: return null;
		}
		ppViewGame.SetGameView(this);
		ppViewGame.SetPointer(m_pPointer);
		ppViewGame.SetRoundData(lpRnd);
		return ppViewGame;
	}

	/**
	 * Reads column 1 of the same [level][round] row: 0 or an unlisted value returns null (no
	 * obstacle), 1 to 7 build one of the obstacle classes, linked to this screen and the round
	 * data.
	 */
	CObstacleBase CreateObstacle(CObstacleBase ppObstacle, CDPRnd lpRnd)
	{

		if(CMainViewSelPack.m_nSelPackIdx == 0)
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data1;
		else if(CMainViewSelPack.m_nSelPackIdx == 1) 
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data2; 
		else if(CMainViewSelPack.m_nSelPackIdx == 2) 
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data3; 
		else if(CMainViewSelPack.m_nSelPackIdx == 3) 
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data4;
		// Example: a row whose column 1 is 3 builds CObstacleIce; OnSWLTouchDown also checks this
		// column to decide whether a release can become a drag.
		int cObstacleType = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][1];
		switch(cObstacleType)
		{
			case 0: return null;
			case 1: ppObstacle = new CObstacleDummy(); break;
			case 2: ppObstacle = new CObstacleCurtain(); break;
			case 3: ppObstacle = new CObstacleIce(); break;
			case 4: ppObstacle = new CObstacleDark(); break;
			case 5: ppObstacle = new CObstacleMonster(); break;
			case 6: ppObstacle = new CObstacleCat(); break;
			case 7: ppObstacle = new CObstacleMoment(); break;
			default: return null;
		}
		ppObstacle.SetGameView(this);			// 将初始自身的指针传给大家
		ppObstacle.SetRoundData(lpRnd);			// 将初始关卡数据传给大家
		return ppObstacle;
	}
	
	/**
	 * While the menu is open key presses go nowhere; otherwise only the pointer receives them.
	 */
	int OnSWLKeyDown(STSWLEventKey stEvent)
	{
		if(m_pMenu.IsShow())
			return 0;
		if(m_pPointer != null)
			m_pPointer.OnSWLKeyDown(stEvent);
		return 0;
	}

	/**
	 * Key releases go to the menu while it is open and are dropped while the pointer is stopped;
	 * otherwise the pointer sees every key, then the gift box and obstacle may each consume it by
	 * returning > 0 before the round view gets it.
	 */
	int OnSWLKeyUp(STSWLEventKey stEvent)
	{
		if(CMainViewGame.m_pMenu.IsShow())
			return CMainViewGame.m_pMenu.OnSWLKeyUp(stEvent);
		
		if(m_pPointer.IsStop())
			return 0;
		
		switch(stEvent.key)
		{
			// Menu key: loads the menu background and decoration images if any is missing, reloads
			// the four item images each time, then opens the menu, which also pauses play; the key
			// is still passed on below.
			case -6:
				if(CMainViewGame.m_pMenu.m_pImgBg == null
					|| CMainViewGame.m_pMenu.m_pImgDeco == null
					|| CMainViewGame.m_pMenu.m_pImgDecoMirror == null
					)
				{
					CMainViewGame.m_pMenu.m_pImgBg = Yulib.LoadImage("Obstacle_Curtain_1.png");
					CMainViewGame.m_pMenu.m_pImgDeco = Yulib.LoadImage("Obstacle_Curtain_3.png");
					CMainViewGame.m_pMenu.m_pImgDecoMirror = Yulib.LoadImage("Obstacle_Curtain_3.png");
					
				}
				
				for(int i = 0;i < 4;i++){
					CMainViewGame.m_pMenu.m_pImgMenu[i] = Yulib.LoadImage(CViewGameMenu.g_MenuNameList[i]);
				}
				 SetShowGameMenu(true);
				break;
		}
		
		if(m_pPointer != null)
			m_pPointer.OnSWLKeyUp(stEvent);

		if(m_pGiftBox != null)
			if(m_pGiftBox.OnSWLKeyUp(stEvent) > 0)
				return 0;
		if(m_pObstacleCur != null)
			if(m_pObstacleCur.OnSWLKeyUp(stEvent) > 0)
				return 0;
		// m_pViewGameCur must be set here, as it is not null-checked.
		m_pViewGameCur.OnSWLKeyUp(stEvent);		// 键盘响应
		
		return 0;
	}
	
	/**
	 * MainCanvas sends a release as OnSWLTouchDrag then OnSWLTouchDown, and a press as
	 * OnSWLTouchUp: the release clicks or drags, the press marks where the touch began.
	 */
	int OnSWLTouchDown(STSWLEventTouch stEvent)
	{
		//////////////////////////////////////////////////////////////////////////
		// Touch Click with Obstacle Control
		if(m_pViewGameCur!= null){
			// Once a round is cleared, touches are ignored until the next round takes over.
			if(m_pViewGameCur.GetClearRound())
				return 0;
		}
		// 游戏菜单的特殊处理
		if(m_pMenu != null){
			// The menu handles this release through its own OnSWLTouchUp.
			if(m_pMenu.IsShow())
				return m_pMenu.OnSWLTouchUp(stEvent);
		}
		
		if(m_pPointer != null){
			if(m_pPointer.IsStop())
				return 0;	
		}
		
		if(m_pPointer != null){
			m_pPointer.OnSWLTouchUp(stEvent);
		}
		
		// A release can turn into a drag here only in rounds whose pack row gives an obstacle;
		// OnSWLTouchDrag may already have set the flag. Example: press at (100,100), release at
		// (105,112): dy = 12 > 10, so it is a drag.
		if(!m_bTouchDrag
			&& CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][1] != 0)
		{
			CSWLPoint ptTouch = new CSWLPoint();
			ptTouch.x = stEvent.x;
			ptTouch.y = stEvent.y;
			
			int x = ptTouch.x - m_ptTouchDownPos.x;
			int y = ptTouch.y - m_ptTouchDownPos.y;
			if(x > DIST_TOUCH_DRAG || x < -DIST_TOUCH_DRAG
			|| y > DIST_TOUCH_DRAG || y < -DIST_TOUCH_DRAG
			)
				m_bTouchDrag = true;
		}
		if(m_bTouchDrag)
			TouchDrag(stEvent);
		else
			TouchClick(stEvent);

		// Cleared so the next touch starts as a click.
		m_bTouchDrag = false;
		int m_pBgDraw = -1;
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;
		// A release in the top 20 px maps x / 200 to a button; on a 240 px wide screen x 200..239
		// gives 1, which opens the menu (x = 215 gives 215 / 200 = 1).
		if(ptTouch.y <= 20)
			m_pBgDraw = ptTouch.x / 200;
		
		switch(m_pBgDraw)
		{
			// the menu tap does what the menu key -6 does, which also loads the menu's images
			case 1: STSWLEventKey stKey = new STSWLEventKey(); stKey.key = -6; OnSWLKeyUp(stKey); break;
			default:break;
		}
		return 0;
	}
	
	/**
	 * Handles the press: it is ignored after a round clear, while the menu is open or while the
	 * pointer is stopped, otherwise it records the start point, clears the drag flag and offers
	 * the touch to the pointer, then the obstacle.
	 */
	int OnSWLTouchUp(STSWLEventTouch stEvent)
	{
		//////////////////////////////////////////////////////////////////////////
		// Touch Down Control
		
		if(m_pViewGameCur!= null){
			if(m_pViewGameCur.GetClearRound())
				return 0;
		}
		
		if(m_pMenu != null){
			if(m_pMenu.IsShow())
				return 0;
		}
		
		if(m_pPointer != null){
			if(m_pPointer.IsStop())
				return 0;
		}
		
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x= stEvent.x;
		ptTouch.y = stEvent.y;

		// Saved as a new object each press, so later drag distances compare against this exact
		// point.
		m_ptTouchDownPos = ptTouch;
		m_bTouchDrag = false;
		
		//Touch在Pointer部分的时候不再往下发信息
		if(m_pPointer != null)
			if(m_pPointer.OnSWLTouchDown(stEvent) == -1)
				return 0;
		
		// The obstacle receives the press only if the pointer did not return -1.
		if(m_pObstacleCur != null)
			m_pObstacleCur.OnSWLTouchDown(stEvent);
		
		return 0;
	}
	
	/**
	 * Touch movement: after the same three guards as a press, it latches m_bTouchDrag once the
	 * finger is more than DIST_TOUCH_DRAG from the press, then forwards the move to the pointer
	 * and the obstacle.
	 */
	int OnSWLTouchDrag(STSWLEventTouch stEvent)
	{
		//////////////////////////////////////////////////////////////////////////
		// Touch Drag in GameView

		if(m_pViewGameCur!= null)
			if(m_pViewGameCur.GetClearRound())
				return 0;
		
		// 游戏菜单的特殊处理
		if(m_pMenu != null)
			if(m_pMenu.IsShow())
				return 0;
		
		if(m_pPointer != null)
			if(m_pPointer.IsStop())
				return 0;
		
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;
		
		// The check runs only until the flag is set; it stays set until the release in
		// OnSWLTouchDown clears it.
		if(!m_bTouchDrag)
		{
			int x = ptTouch.x - m_ptTouchDownPos.x;
			int y = ptTouch.y - m_ptTouchDownPos.y;
			if(x > DIST_TOUCH_DRAG || x < -DIST_TOUCH_DRAG
				|| y > DIST_TOUCH_DRAG || y < -DIST_TOUCH_DRAG)
				m_bTouchDrag = true;
		}

		if(m_pPointer != null)
			m_pPointer.OnSWLTouchDrag(stEvent);
		
		if(m_pObstacleCur != null)
			m_pObstacleCur.OnSWLTouchDrag(stEvent);
		return 0;
	}

	int aaa = 0;
	
	int OnTimer(int nParam1,int nParam2)
	{
		// The base class timer runs first on every tick, even while paused.
		super.OnTimer(nParam1, nParam2);
		
		//////////////////////////////////////////////////////////////////////////
		// 滑入滑出动画程序
		if(m_eGameState == GAME_STATE_CLEAR_ROUND)
		{
			// Slides 20 px per tick; the swap happens on the 13th tick, when the offset reaches
			// 260 > 240, so both pages are drawn for 12 ticks.
			m_nSlideOffX += 20;

			if(m_nSlideOffX > 240)
			{
				// Promotes the next round and obstacle to current and returns to IDLE with the
				// slide offset reset.
				m_pViewGameCur = null;
				m_pViewGameCur = m_pViewGameNext;
				m_pViewGameNext = null;
				
				m_pObstacleCur = m_pObstacleNext;
				m_pObstacleNext = null;
				
				m_eGameState = GAME_STATE_IDLE;
				m_nSlideOffX = 0;
				
				m_qwWaitBGMStartTick = System.currentTimeMillis();

				if(m_pViewCookie != null)
					m_pViewCookie.StartRound();
				
				// Undoes the pause set when the third character activated and resumes the time
				// clock paused by the third correct find in SetDrawFind.
				m_bPause = false;
				MainCanvas.g_pGameTimeClock.Resume();
				m_nActiveCharicNum = 0;
				
				m_eCharicActionKind = CHARIC_STUN;
				
				// Read after SetNextRound ran in the clear branch, so this is the round that just
				// slid in.
				CDPRnd lpRnd = m_lpDPLvl.GetCurrentRoundData();
				
				if(m_pPointer != null)
					m_pPointer.ResetKeyState();
				
				// 检测是否需要显示提示文字
				if(CDPSaveData.GetFirstLB() && lpRnd != null)
				{
					if(lpRnd.GetRoundType() == 1)
					{
						m_bPause = true;
						MainCanvas.g_pGameClock.Pause();

						CMainFrame.ShowMessageBox("问题和答案有错误的地方,请找到!!!", 0, 0);
						
						m_eMessageKind = MESSAGE_FIRST_FLB;
					}
				}
				if(CDPSaveData.GetFirstRB() && lpRnd != null)
				{
					if(lpRnd.GetRoundType() == 2)
					{
						m_bPause = true;
						MainCanvas.g_pGameClock.Pause();

						CMainFrame.ShowMessageBox("找到下面数字中颜色不同的数字!!!", 0, 0);

						m_eMessageKind = MESSAGE_FIRST_FRB;
					}
				}
				if(CDPSaveData.GetFirstTripple() && lpRnd != null)
				{
					if(lpRnd.GetRoundType() == 0)
					{
						// For type 0 rounds the hint shows only when the FDP data's cImgProperty
						// equals 4.
						STDPRndFDP stFDP = new STDPRndFDP();
						stFDP = lpRnd.GetFDP(stFDP);
						if(stFDP.cImgProperty == 4)
						{
							m_bPause = true;
							MainCanvas.g_pGameClock.Pause();

							CMainFrame.ShowMessageBox("找出与其他两张不同的地方!", 0, 0);
							
							m_eMessageKind = MESSAGE_FIRST_TRIPPLE;
						}
					}
				}
				
				// 游戏初始绘制画面
				if(m_pPointer != null)
					m_pPointer.StartRound();
			}
		}
		else if(m_pViewGameCur != null)
		{
			// 轮的划动动画程序
			if(m_pViewGameCur.GetClearRound())
			{
				// Holds the cleared round on screen until MainCanvas.m_count1 reaches a multiple
				// of 80, so the wait lasts up to 80 frames depending on where the counter stands.
				if(m_bPlayRoundClrAni)
				{
					if(MainCanvas.m_count1 % 80 == 0)
					{
						m_bPlayRoundClrAni = false;
					}
				}
				else if(!CMainDoc.IsExistNextRound())
				{
					// The state check makes the level-clear save and the view switch happen once:
					// remaining time and total combos go to CDPSaveGame before main view 9 is set.
					if(m_eGameState != GAME_STATE_CLEAR_LEVEL) {
						if(m_pWndSkinTimeBar != null)
						{
							CDPSaveGame.SetRemainTime(m_pWndSkinTimeBar.GetRemainTime());
						}
						m_nTotalComboCnt += m_nCurComboCnt;
						CDPSaveGame.SetComboCnt(m_nTotalComboCnt);
						m_eGameState = GAME_STATE_CLEAR_LEVEL;
						CMainFrame.SetMainView(9, 0, 0, 0, true);
						return 0;
					}
				}
				else
				{
					// Advances to the next round: re-arms the clear wait, clears the cleared flag
					// so this branch is not re-entered, builds the next round and obstacle, drops
					// the current obstacle at once and starts the slide.
					m_bPlayRoundClrAni = true;

					// 移动到下一轮
					{
						if(m_pViewGameCur!=null)
							m_pViewGameCur.SetClearRound(false);
					}
					m_lpDPLvl.SetNextRound();
					// 根据当前要创建的关卡种类，创建不同的动画
					CDPRnd lpRnd = m_lpDPLvl.GetCurrentRoundData();
					if(lpRnd == null)
					{
						// Returns -1 without starting a slide when the level has no data for the
						// next round.
						return -1;
					}
					
					m_pViewGameNext = CreateRound(m_pViewGameNext, lpRnd);
					m_pObstacleNext = CreateObstacle(m_pObstacleNext, lpRnd);
					m_pObstacleCur = null;
					m_nSlideOffX = 0;
					m_eGameState = GAME_STATE_CLEAR_ROUND;
					m_pViewCookie.EndRound();
					if(m_pGiftBox != null)
						m_pGiftBox.EndRound();
				}
			}
		}

		// 游戏菜单的特殊处理
		if(m_pMenu != null)
			m_pMenu.Process();
		
		// Everything below advances game state, so a pause freezes it while the menu above still
		// runs.
		if(m_bPause)
			return 0;
		
		//////////////////////////////////////////////////////////////////////////
		if(m_pViewGameNext != null)
			m_pViewGameNext.Process();						// 对于游戏等待可以异步控制
		if(m_pViewGameCur != null)
			m_pViewGameCur.Process();						// 对于游戏等待可以异步控制
		if(m_pPointer != null)
			m_pPointer.Process();					// 鼠标点必须一直同步控制
		
		if(m_pObstacleCur!=null)
			m_pObstacleCur.Process();
		
		// 背景与进度条
		if(m_pWndSkinBack != null)
			m_pWndSkinBack.Process();

		if(m_pWndSkinTimeBar != null)
			m_pWndSkinTimeBar.Process();

		if(m_pViewCookie != null)
			m_pViewCookie.Process();
		
		// combo程序
		long qwCurGameTick = System.currentTimeMillis();
		long qwCurGameTimeTick = System.currentTimeMillis();

		// combo即将消失的显示动画
		if(m_nComboTick != -1)
		{
			// m_nComboTick starts at 0 in SetDrawFind; on the tick it passes COMBO_TICK the label
			// ends and the combo time bar starts from the left.
			m_nComboTick++;
			if(m_nComboTick > COMBO_TICK)
			{
				m_nComboTick = -1;
				m_bDrawComboTime = true;
				m_ptComboTime.x = POS_X_COMBO_TIME_START;
				m_nComboTimeClrIdx = SWLDefine.MIN(m_nCurComboCnt, MAX_COMBO_CLR - 1);
				m_isDoubleCombo = false;
				// Step of the time bar in 1/1000 px per 67 ms: 386 px times 1000 over the
				// remaining window in 67 ms steps. Example: 500 ms after the find, (10000 - 500) /
				// 67 = 141 steps, 386000 / 141 = 2737.
				m_nComboTimeMove = (int)(386000L / ((ELAPSE_COMBO - (qwCurGameTimeTick - m_qwPrevComboTick)) / 67L));
			}
		}
		
		// 检查是否正在播放画面
		if(m_bDrawFindAni)
		{
			if(m_bFind)
			{
				// When the check animation finishes, the round is told the find animation ended,
				// one more character activates and its activation animation starts.
				if(m_pAniCheck.Process() == 0)
				{
					m_bDrawFindAni = false;
					m_pViewGameCur.EndFindAni();
					m_nActiveCharicNum++;
					m_eCharicActionKind = CHARIC_ACTIVATE;
					
					if(m_pAniCharicActivate != null){
						m_pAniCharicActivate.Play(false);
					}
				}
			}
			else
			{
				// Wrong click sequence: frame 1 sets the despair action, frames from
				// WRONG_ANI_TICK show the jittering mark, and past frame 10 the sequence ends and
				// the counter resets, so it lasts 11 ticks.
				m_bDrawComboTime = false;
				m_nFrameCnt++;
				if(m_nFrameCnt == 1){
					m_eCharicActionKind = CHARIC_DESPAIR;
				}

				if(m_nFrameCnt > 10)
				{
					m_bDrawFindAni = false;

					// 绘制框线清0
					m_nFrameCnt = 0;
					
					if(m_pViewGameCur != null)
						m_pViewGameCur.EndFindAni();
				}
				
				if(m_nFrameCnt >= WRONG_ANI_TICK)
				{
					m_nWrongTick++;
					if(m_nWrongTick >= 1)
					{
						if(m_pImgWrong[0] == null)
							m_pImgWrong[0] = Yulib.LoadImage("Error_1.png");
						
						// Centre of the 240 x 260 game area that starts at y 50; with a 100 px
						// wide mark, x = (240 - 100) / 2 = 70.
						int nPosX = 0 + (240 - m_pImgWrong[0].getWidth()) / 2;
						int nPosY = 50 + (260 - m_pImgWrong[0].getHeight()) / 2;
					
						m_nWrongTick = 0;
						
						if(m_ptWrong == null)
							m_ptWrong = new CSWLPoint();
						// Moves the mark by a random step in each axis but keeps it within
						// LIMIT_X_IMG_WRONG / LIMIT_Y_IMG_WRONG px of the centre.
						m_ptWrong.x = Yulib.SWL_Limit(m_ptWrong.x + Yulib.RAND(-2, 2), nPosX - LIMIT_X_IMG_WRONG, nPosX + LIMIT_X_IMG_WRONG);
						m_ptWrong.y = Yulib.SWL_Limit(m_ptWrong.y + Yulib.RAND(-2, 2), nPosY - LIMIT_Y_IMG_WRONG, nPosY + LIMIT_Y_IMG_WRONG);
					}

				}
			}
		}
		// Ends the chain after ELAPSE_COMBO ms without a correct find, folding its count into the
		// total.
		if(m_qwPrevComboTick > 0 && qwCurGameTimeTick - m_qwPrevComboTick > ELAPSE_COMBO)		// 一定时间Combo就会被清0
		{
			m_qwPrevComboTick = 0;
			m_nTotalComboCnt += m_nCurComboCnt;
			m_nCurComboCnt = 0;
			m_bDrawComboTime = false;
			m_ptComboTime.x = POS_X_COMBO_TIME_START;

		}

		// 限时告警处理
		if(m_nWarningTick >= 0)
		{
			m_nWarningTick++;
			if(m_nWarningTick > WARNING_PLAY_TICK)
			{
				m_nWarningTick = -1;
			}
			// Tested after the reset above, so the latch only fires on ticks still inside the
			// warning.
			if(!m_bPlayWarningBGM && m_nWarningTick >= 0)
			{
				m_bPlayWarningBGM = true;
				m_qwWaitBGMStartTick = System.currentTimeMillis();
			}
		}
		
		// 道具控制程序
		if(m_pGiftBox != null)
			m_pGiftBox.Process();
		

		// 角色动画更新
		switch(m_eCharicActionKind)
		{
		case CHARIC_NONE:
			break;
		    case CHARIC_STUN:
		        break;
		    case CHARIC_ACTIVATE:
				// With all three characters found and the activation animation at frame 2 or
				// later, the round-clear sequence begins: the first clear animation plays, play
				// pauses, stars are cleared and CHARIC_NONE makes OnPaint switch to
				// DrawRoundClrAni once the round reports cleared.
				if(m_nActiveCharicNum == 3 && m_pAniCharicActivate.GetCurrentFrmIdx() >= 2 && !m_bPause)
				{
					
					m_pAniCharicClear[0].Play(false);
					m_bPause = true;
					
					m_eCharicActionKind = CHARIC_NONE;
					DeleteAllStar();
					break;
				}
		    	if(m_pAniCharicActivate != null){
			        // When the activation animation ends the first character idles, while with two
			        // or more the action turns to dance.
			        if(m_pAniCharicActivate.Process() == 0)
					{
						if(m_nActiveCharicNum == 1)
				        {
				            m_eCharicActionKind = CHARIC_IDLE;
				        }
						else
							m_eCharicActionKind = CHARIC_DANCE;// 角色开始跳舞
					}
		    	}
		        break;
		    case CHARIC_IDLE:
		        break;
		    case CHARIC_DANCE:
		        break;
		    default:
		        break;
		}
		
		// 星星更新
		STOneStar lpStar = new STOneStar();
		lpStar = m_listStar.GetHeadData(lpStar);
		while(lpStar != null)
		{
			// A star is removed once within 25 px of its target or below y 380; the current node
			// is taken before stepping forward, so deleting it does not break the walk.
			if(IsArriveDest(lpStar) || lpStar.ptCur.y > POS_Y_STAR_LIMIT)
			{
				STSWLListNode lpDelNode = m_listStar.GetCurrent();
				lpStar = null;
				lpStar = m_listStar.GetNextData(lpStar);
				
				m_listStar.Delete(lpDelNode);
				continue;
			}

			// The spread lasts STAR_SPREAD_TICK steps of 67 ms (335 ms) from launch; after that,
			// stars from a correct find head for their character in 7 to 13 steps, while stars
			// from a wrong click keep a fifth of their x speed and fall 20 px per tick.
			if(lpStar.bSpread && ((qwCurGameTick - lpStar.qwStartTick) / 67) >= STAR_SPREAD_TICK)
			{
				lpStar.bSpread = false;
				if(lpStar.bFind){
					int nRand = Yulib.RAND(7, 13);
					// Example: dx = -140 with nRand = 10 gives -14, and since -140 % 10 == 0 it
					// becomes -13; a wrong star with cx = -7 gets -7 / 5 = -1.
					lpStar.siSpeed.SetSize((lpStar.ptDest.x - lpStar.ptCur.x) / nRand, (lpStar.ptDest.y - lpStar.ptCur.y) / nRand);
					if((lpStar.ptDest.x - lpStar.ptCur.x) % nRand == 0)
						lpStar.siSpeed.cx++;
					if((lpStar.ptDest.y - lpStar.ptCur.y) % nRand == 0)
						lpStar.siSpeed.cy++;
				}
				else{
					lpStar.siSpeed.SetSize(lpStar.siSpeed.cx / STAR_SPREAD_TICK, STAR_WRONG_SPEED);
				}
			}

			lpStar.ptCur.Offset(lpStar.siSpeed.cx, lpStar.siSpeed.cy);
			
			lpStar = m_listStar.GetNextData(lpStar);
		}

		// 礼物盒产生
		if(m_qwPrevGiftBoxGenTick + TICK_GIFT_BOX_REGEN <= qwCurGameTimeTick)
		{
			cbGenerateGiftBox(new CSWLPoint(Yulib.RAND(POS_X_GIFT_BOX_MIN, POS_X_GIFT_BOX_MAX), Yulib.RAND(POS_Y_GIFT_BOX_MIN, POS_Y_GIFT_BOX_MAX)));
			m_qwPrevGiftBoxGenTick = qwCurGameTimeTick;
		}
		
		return 0;
	}
	/**
	 * Paints in back-to-front order, so each later call covers earlier ones: round pages first,
	 * the menu last.
	 */
	int OnPaint(int nParam1,int nParam2)
	{
		//////////////////////////////////////////////////////////////////////////
		// 游戏画面控制类
		if(m_pViewGameNext != null)
			m_pViewGameNext.Draw(240 - m_nSlideOffX, 50);					// 显示画面（下一页）
		if(m_pObstacleNext != null)
			m_pObstacleNext.Draw(240 - m_nSlideOffX, 50);

		if(m_pViewGameCur != null)
			m_pViewGameCur.Draw(-m_nSlideOffX, 50);					// 显示画面（当前页）
		
		DrawSkinBack();																// 绘制背景
		DrawLevel();																// 绘制关卡数字
		
		// 绘制角色(非跳舞)
		if(m_eCharicActionKind != CHARIC_NONE)
			DrawCharic();

		if(m_pObstacleCur != null)
			m_pObstacleCur.Draw(0,50);					// 显示阻碍物
		
		// 限时告警
		if(m_nWarningTick >= 0)
			DrawWarning();

		DrawSkinTimeBar();															// 绘制进度条
		
		if(m_pGiftBox != null)
			m_pGiftBox.Draw(0,50);

		// 特殊道具的控制类
		if(m_pViewCookie != null)
			m_pViewCookie.Draw(0,50);

		// 鼠标指针绘制
		if(m_pPointer != null)
			m_pPointer.Draw();
		// 目标物绘制
		if(m_bDrawFindAni)
			DrawFindAni();

		if(m_nComboTick >= 0 && m_nCurComboCnt > 0)
			DrawCombo();
		
		// 游戏轮Table清除的时候播放的动画
		if(m_pViewGameCur != null && m_eCharicActionKind == CHARIC_NONE && m_pViewGameCur.GetClearRound())
			DrawRoundClrAni();

		if(m_eCharicActionKind != CHARIC_NONE)
			DrawStar();
		
		// 游戏菜单的特殊处理
		if(m_pMenu != null)
			if(m_pMenu.IsShow())
				m_pMenu.Draw(0, 50);
		
		return 0;
	}

	//////////////////////////////////////////////////////////////////////////
	// Draw functions
	void DrawSkinBack()
	{
		if(m_pWndSkinBack != null){
			m_pWndSkinBack.Draw(POS_X_SKIN_BACK, POS_Y_SKIN_BACK);
		}
	}

	void DrawSkinTimeBar()
	{
		if(m_pWndSkinTimeBar != null)
			m_pWndSkinTimeBar.Draw(POS_X_SKIN_TIMEBAR, POS_Y_SKIN_TIMEBAR);
	}

	//////////////////////////////////////////////////////////////////////////
	// 目标物专用程序
	void	SetDrawFind(CSWLPoint ptClick, CSWLPoint[] ptPos, int 	nBackImgCnt, int 	nAniIdx, boolean 	bFind)
	{
		// The click point also becomes the combo label's anchor in DrawCombo.
		m_qwScanStartTick = System.currentTimeMillis();
		m_bDrawScan = true;
		m_ptScan = ptClick;

		m_nBackImgCnt = nBackImgCnt;
		m_nAniIdx = nAniIdx;
		m_bFind = bFind;
		if(m_bFind)
		{
			num = 1;
		}
		else
		{
			num = 0;
		}

		// Takes the graphics context's current colour and clamps each channel to 40..215; pure red
		// (255,0,0) becomes (215,40,40).
		int clrClick = Yulib.m_g.getColor();
		int[] bClr=new int[3];
		bClr[0] = Yulib.SWL_Limit(SWLGrpDefine.RGB_R(clrClick), 40, 215);
		bClr[1] = Yulib.SWL_Limit(SWLGrpDefine.RGB_G(clrClick), 40, 215);
		bClr[2] = Yulib.SWL_Limit(SWLGrpDefine.RGB_B(clrClick), 40, 215);
		clrClick = SWLGrpDefine.RGB(bClr[0], bClr[1], bClr[2]);
		
		if(m_bFind)
		{
			// Allocates all three points every time before copying nBackImgCnt of them, so
			// nBackImgCnt must be at most 3 and ptPos must hold that many.
			for(int i = 0; i < 3;i++){
				m_ptFindAniPos[i] = new CSWLPoint();
			}
			
			for(int i = 0; i < nBackImgCnt;i++)
			{
				m_ptFindAniPos[i].x = ptPos[i].x;
				m_ptFindAniPos[i].y = ptPos[i].y;
			}

			// combo相关
	        long qwCurTick = System.currentTimeMillis();
			long qwElapse = qwCurTick - m_qwPrevComboTick;
			// A correct find within ELAPSE_COMBO (10000 ms) of the previous one extends the combo
			// and starts its display (m_nComboTick), which OnTimer follows with the combo time.
			// If it lands 3000–3900 ms or 8000–8900 ms after the previous find, it counts twice
			// and sets the double flag. The first find of a chain adds nothing here; it only
			// starts the timer below. For example, finds at 0, 3500 and 5000 ms give a count of 0,
			// then 2, then 3.
			if(m_qwPrevComboTick > 0 && qwElapse <= ELAPSE_COMBO)
			{
		        if(qwElapse >= 3000 && qwElapse <= 3900
		        || qwElapse >= 8000 && qwElapse <= 8900)
		        {
		            m_nCurComboCnt += 2;
					m_isDoubleCombo = true;
		        }
		        else
		        {
		            m_nCurComboCnt += 1;
		        }
				m_nComboTick = 0;
			}
		    // The first find of a chain only stamps these times, which starts the ELAPSE_COMBO
		    // window.
		    m_qwPrevFindTick = System.currentTimeMillis();
		    m_qwPrevComboTick = System.currentTimeMillis();
			
			// 角色着色
		    m_clrCharic[m_nActiveCharicNum] = clrClick;

			// 找到第三个目标时暂停
			if(m_nActiveCharicNum == 2)
			{
				m_pPointer.Stop(1600);
				MainCanvas.g_pGameTimeClock.Pause();
			}

			// 星星发射
			for(int i = 0; i < NUM_STAR; i++)
			{
				STOneStar lpStar = new STOneStar();
				lpStar.bFind = true;
				lpStar.ptCur.SetPoint(ptClick.x, ptClick.y);
				lpStar.siSpeed.SetSize(g_nStarSpeed[i][0], g_nStarSpeed[i][1]);
				lpStar.clrStar = m_clrCharic[m_nActiveCharicNum];
				lpStar.bBigStar = g_bBigStar[i];
				lpStar.qwStartTick = System.currentTimeMillis();
				if(lpStar.bBigStar)
					lpStar.ptDest = new CSWLPoint(POS_X_CHARIC + m_nActiveCharicNum * DIFF_X_CHARIC + 10, 19);
				else
					lpStar.ptDest = new CSWLPoint(POS_X_CHARIC + m_nActiveCharicNum * DIFF_X_CHARIC + 12, 21);
				lpStar.bSpread = true;
				m_listStar.Add(lpStar);
			}
		}
		else
		{

			// combo相关
			if(m_qwPrevComboTick > 0)
			{
				m_qwPrevFindTick = 0;
				m_qwPrevComboTick = 0;
				m_nTotalComboCnt += m_nCurComboCnt;
				m_nCurComboCnt = 0;
			}

			// 在进度条上扣10秒
			m_pWndSkinTimeBar.AddExtraTime(TIME_FIND_WRONG);
			
			m_bDrawComboTime = false;

			// 找错时的星星发射
			for(int i = 0; i < NUM_STAR; i++)
			{
				STOneStar lpStar = new STOneStar();
				lpStar.bFind = false;
				lpStar.ptCur.SetPoint(ptClick.x, ptClick.y);
				lpStar.siSpeed.SetSize(g_nStarSpeed[i][0], g_nStarSpeed[i][1]);
				lpStar.clrStar = clrClick;
				lpStar.bBigStar = g_bBigStar[i];
				lpStar.qwStartTick = System.currentTimeMillis();
				// Wrong-click stars target the next slot's corner, but they fall off once their
				// spread ends and are removed by the y limit instead.
				lpStar.ptDest = new CSWLPoint(POS_X_CHARIC + m_nActiveCharicNum * DIFF_X_CHARIC, POS_Y_CHARIC);
				lpStar.bSpread = true;
				m_listStar.Add(lpStar);
			}
			
			m_nWrongCnt ++;

			// 错误记号放在游戏区域中央
			m_ptWrong.x = 0 + (240 - m_pImgWrong[0].getWidth()) / 2;
			m_ptWrong.y = 50 + (260 - m_pImgWrong[0].getHeight()) / 2;
		}
	}

	/**
	 * A correct find draws the check animation at each found position; a wrong click draws the
	 * first mark and, from frame WRONG_ANI_TICK, the second mark on top.
	 */
	void DrawFindAni()
	{
		if(m_bFind)
		{
			for(int i = 0; i < m_nBackImgCnt; i++)
			{
				m_pAniCheck.Draw(m_ptFindAniPos[i].x, m_ptFindAniPos[i].y);
			}
		}
		else
		{
			Yulib.m_g.drawImage(m_pImgWrong[0], m_ptWrong.x, m_ptWrong.y, 0);
			if(m_nFrameCnt >= WRONG_ANI_TICK)
				Yulib.m_g.drawImage(m_pImgWrong[1], m_ptWrong.x, m_ptWrong.y, 0);
		}
	}
	
	/**
	 * Time-bar callback; switches straight to main view 8.
	 */
	void	cbTimeOver()
	{
		// 游戏剩余时间不够的时候调用直接时间到了画面
		CMainFrame.SetMainView(8, 0, 1, 1, true);
	}
	
	void	cbGenerateGiftBox(CSWLPoint ptPos)
	{
		if(m_pGiftBox != null)
			m_pGiftBox.CreateGiftBox(ptPos);
	}
	
	void	cbSetExtraTime(int 	nExtraTime)
	{
		// Positive or negative milliseconds-style offsets go straight to the time bar; SetDrawFind
		// uses it with TIME_FIND_WRONG.
		m_pWndSkinTimeBar.AddExtraTime(nExtraTime);
	}

	void	cbCreateCookie(CSWLPoint ptPos, int eType)
	{
		m_pViewCookie.CreateCookie(ptPos, eType);
	}
	
	CSWLPoint GetFindObjPos()
	{
		// m_pViewGameCur must be set.
		return m_pViewGameCur.GetFindObjPos();
	}

	// 绘制关卡与轮的数字(关卡-轮)
	void 	DrawLevel()
	{
		// Draws right to left from x = 220: the round number (round index + 1) first, then the
		// minus sign, the level number and the level label, each placed left of what nWidth says
		// is already used, with DrawImgNumber's return value taken as its drawn width.
		int nWidth = MainCanvas.DrawImgNumber(POS_X_LEVEL_NUM, POS_Y_LEVEL_NUM, m_pImgLevelNum, CMainDoc.GetCurrentRound() + 1, 3, 0) + DIFF_X_LEVEL_NUM;
		nWidth += m_pImgLevelMinus.getWidth();
		Yulib.m_g.drawImage(m_pImgLevelMinus, POS_X_LEVEL_NUM - nWidth - 1, 35, 0);
		nWidth += MainCanvas.DrawImgNumber(POS_X_LEVEL_NUM - nWidth - 1, POS_Y_LEVEL_NUM, m_pImgLevelNum,
				CMainFrame.g_pMainDoc.GetCurrentLevel() + 1, 3, 0);
		nWidth += DIFF_X_LEVEL_OBJ + m_pImgLevel.getWidth();
		Yulib.m_g.drawImage(m_pImgLevel, POS_X_LEVEL_NUM - nWidth + 1, 30, 0);
	}

	void	cbTimeWarning()
	{
		m_nWarningTick = 0;
	}

	/**
	 * Draws a 2 px red frame inside the 240 x 260 game area at y 50: left edge, bottom at y 308,
	 * right at x 238, top.
	 */
	void	DrawWarning()
	{
		Yulib.m_g.setColor(SWLGrpDefine.RGB(225, 0, 0));
		int nAlpha = m_nWarningTick % 20;
		if(nAlpha > 10)
			nAlpha = 20 - nAlpha;
		nAlpha = 32 * nAlpha / 10;
		// 游戏区域四周的红框
		Yulib.m_g.fillRect(0, 50, 2, 260);
		Yulib.m_g.fillRect(0, 308, 240, 2);
		Yulib.m_g.fillRect(238, 50, 2, 260);
		Yulib.m_g.fillRect(0, 50, 240, 2);
	}

	void	DrawCombo()
	{
		// The number image holds ten equal-width digit cells, so digit d starts at d * nWidth.
		int nWidth = m_pImgComboNumber.getWidth() / 10;
		int nDiff = 0;
		// 防止combo图片超出画面左边
		if(m_nCurComboCnt >= 10)
			nDiff = m_ptScan.x + DIFF_X_COMBO_NUMBER10;
		else
			nDiff = m_ptScan.x + DIFF_X_COMBO_NUMBER1;
		// Shifts the whole label right by however far its leftmost piece would pass x = 0;
		// example: click x = 40 with a combo of 12 gives 40 - 67 = -27, so nDiff = 27.
		if(nDiff < 0)
			nDiff = -nDiff;
		else
			nDiff = 0;

		if(m_nComboTick < 3)
		{
			Yulib.m_g.drawImage(m_pImgCombo, m_ptScan.x + DIFF_X_COMBO + nDiff, m_ptScan.y + DIFF_Y_COMBO - 3 * m_nComboTick, 0);
			if(m_nCurComboCnt < 10)
			{
				Yulib.m_g.drawRegion(m_pImgComboNumber, m_nCurComboCnt * nWidth, 0, nWidth,
						m_pImgComboNumber.getHeight(), 0, m_ptScan.x + DIFF_X_COMBO_NUMBER1 + nDiff, m_ptScan.y + DIFF_Y_COMBO_NUMBER1 - 3 * m_nComboTick,
						0);
			}
			else
			{
				// Two-digit counts draw the ones digit at the one-digit spot and the tens digit
				// further left; for 12 that is cell 2, then cell 1.
				Yulib.m_g.drawRegion(m_pImgComboNumber, m_nCurComboCnt % 10 * nWidth, 0, nWidth,
						m_pImgComboNumber.getHeight(), 0, m_ptScan.x + DIFF_X_COMBO_NUMBER1 + nDiff, m_ptScan.y + DIFF_Y_COMBO_NUMBER1 - 3 * m_nComboTick,
						0);
				Yulib.m_g.drawRegion(m_pImgComboNumber, m_nCurComboCnt / 10 * nWidth, 0, nWidth,
						m_pImgComboNumber.getHeight(), 0, m_ptScan.x + DIFF_X_COMBO_NUMBER10 + nDiff, m_ptScan.y + DIFF_Y_COMBO_NUMBER10 - 3 * m_nComboTick,
						0);
			}
			if(m_isDoubleCombo)
				Yulib.m_g.drawImage(m_pImgDoubleCombo, m_ptScan.x + DIFF_X_DOUBLE_COMBO + nDiff, m_ptScan.y + DIFF_Y_DOUBLE_COMBO - 3 * m_nComboTick, 0);
		}
		else
		{
			Yulib.m_g.drawImage(m_pImgCombo, m_ptScan.x + DIFF_X_COMBO + nDiff, m_ptScan.y + DIFF_Y_COMBO - 6, 0);
			if(m_nCurComboCnt < 10)
			{
				Yulib.m_g.drawRegion(m_pImgComboNumber, m_nCurComboCnt * nWidth, 0, nWidth,
						m_pImgComboNumber.getHeight(), 0, m_ptScan.x + DIFF_X_COMBO_NUMBER1 + nDiff, m_ptScan.y + DIFF_Y_COMBO_NUMBER1 - 6, 0);
			}
			else
			{
				Yulib.m_g.drawRegion(m_pImgComboNumber, m_nCurComboCnt % 10 * nWidth, 0, nWidth,
						m_pImgComboNumber.getHeight(), 0, m_ptScan.x + DIFF_X_COMBO_NUMBER1 + nDiff, m_ptScan.y + DIFF_Y_COMBO_NUMBER1 - 6, 0);
				Yulib.m_g.drawRegion(m_pImgComboNumber, m_nCurComboCnt / 10 * nWidth, 0, nWidth,
						m_pImgComboNumber.getHeight(), 0, m_ptScan.x + DIFF_X_COMBO_NUMBER10 + nDiff, m_ptScan.y + DIFF_Y_COMBO_NUMBER10 - 6, 0);
			}
			if(m_isDoubleCombo)
				Yulib.m_g.drawImage(m_pImgDoubleCombo, m_ptScan.x + DIFF_X_DOUBLE_COMBO + nDiff, m_ptScan.y + DIFF_Y_DOUBLE_COMBO - 6, 0);
		}
	}

	/**
	 * Draws the animated frames for the found characters in slots 0 to n-1, the stun image for
	 * every slot not yet found, then the double-combo countdown.
	 */
	void	DrawCharic()
	{
		for(int i = 0; i < m_nActiveCharicNum - 1; i++)
		{
			if(m_eCharicActionKind == CHARIC_IDLE || m_eCharicActionKind == CHARIC_DESPAIR) {}
		}
		if(m_nActiveCharicNum > 0)
		{
			switch(m_eCharicActionKind)
			{
				case CHARIC_STUN:
					Yulib.m_g.drawImage(m_pImgCharicStun, POS_X_CHARIC + (m_nActiveCharicNum - 1) * DIFF_X_CHARIC, POS_Y_CHARIC, 0);
					break;
				case CHARIC_ACTIVATE:
					if(m_nActiveCharicNum == 1)
						Yulib.DrawAni(m_pImgCharicStun1, POS_X_CHARIC + (m_nActiveCharicNum - 1) * DIFF_X_CHARIC, POS_Y_CHARIC);
					if(m_nActiveCharicNum == 2)
					{
						Yulib.DrawAni(m_pImgCharicStun2, POS_X_CHARIC + (m_nActiveCharicNum - 1) * DIFF_X_CHARIC, POS_Y_CHARIC);
						Yulib.DrawAni(m_pImgCharicStun1, POS_X_CHARIC + (m_nActiveCharicNum - 2) * DIFF_X_CHARIC, POS_Y_CHARIC);
					}
					if(m_nActiveCharicNum == 3)
					{
						Yulib.DrawAni(m_pImgCharicStun3, POS_X_CHARIC + (m_nActiveCharicNum - 1) * DIFF_X_CHARIC, POS_Y_CHARIC);
						Yulib.DrawAni(m_pImgCharicStun2, POS_X_CHARIC + (m_nActiveCharicNum - 2) * DIFF_X_CHARIC, POS_Y_CHARIC);
						Yulib.DrawAni(m_pImgCharicStun1, POS_X_CHARIC + (m_nActiveCharicNum - 3) * DIFF_X_CHARIC, POS_Y_CHARIC);
					}
					break;
				case CHARIC_IDLE:
					if(m_nActiveCharicNum == 1)
						Yulib.DrawAni(m_pImgCharicStun1, POS_X_CHARIC + (m_nActiveCharicNum - 1) * DIFF_X_CHARIC, POS_Y_CHARIC);
					if(m_nActiveCharicNum == 2)
					{
						Yulib.DrawAni(m_pImgCharicStun2, POS_X_CHARIC + (m_nActiveCharicNum - 1) * DIFF_X_CHARIC, POS_Y_CHARIC);
						Yulib.DrawAni(m_pImgCharicStun1, POS_X_CHARIC + (m_nActiveCharicNum - 2) * DIFF_X_CHARIC, POS_Y_CHARIC);
					}
					if(m_nActiveCharicNum == 3)
					{
						Yulib.DrawAni(m_pImgCharicStun3, POS_X_CHARIC + (m_nActiveCharicNum - 1) * DIFF_X_CHARIC, POS_Y_CHARIC);
						Yulib.DrawAni(m_pImgCharicStun2, POS_X_CHARIC + (m_nActiveCharicNum - 2) * DIFF_X_CHARIC, POS_Y_CHARIC);
						Yulib.DrawAni(m_pImgCharicStun1, POS_X_CHARIC + (m_nActiveCharicNum - 3) * DIFF_X_CHARIC, POS_Y_CHARIC);
					}
					break;
				case CHARIC_DANCE:
					if(m_nActiveCharicNum == 1)
						Yulib.DrawAni(m_pImgCharicStun1, POS_X_CHARIC + (m_nActiveCharicNum - 1) * DIFF_X_CHARIC, POS_Y_CHARIC);
					if(m_nActiveCharicNum == 2)
					{
						Yulib.DrawAni(m_pImgCharicStun2, POS_X_CHARIC + (m_nActiveCharicNum - 1) * DIFF_X_CHARIC, POS_Y_CHARIC);
						Yulib.DrawAni(m_pImgCharicStun1, POS_X_CHARIC + (m_nActiveCharicNum - 2) * DIFF_X_CHARIC, POS_Y_CHARIC);
					}
					if(m_nActiveCharicNum == 3)
					{
						Yulib.DrawAni(m_pImgCharicStun3, POS_X_CHARIC + (m_nActiveCharicNum - 1) * DIFF_X_CHARIC, POS_Y_CHARIC);
						Yulib.DrawAni(m_pImgCharicStun2, POS_X_CHARIC + (m_nActiveCharicNum - 2) * DIFF_X_CHARIC, POS_Y_CHARIC);
						Yulib.DrawAni(m_pImgCharicStun1, POS_X_CHARIC + (m_nActiveCharicNum - 3) * DIFF_X_CHARIC, POS_Y_CHARIC);
					}
					break;
				case CHARIC_DESPAIR:
					if(m_nActiveCharicNum == 1)
						Yulib.DrawAni(m_pImgCharicStun1, POS_X_CHARIC + (m_nActiveCharicNum - 1) * DIFF_X_CHARIC, POS_Y_CHARIC);
					if(m_nActiveCharicNum == 2)
					{
						Yulib.DrawAni(m_pImgCharicStun2, POS_X_CHARIC + (m_nActiveCharicNum - 1) * DIFF_X_CHARIC, POS_Y_CHARIC);
						Yulib.DrawAni(m_pImgCharicStun1, POS_X_CHARIC + (m_nActiveCharicNum - 2) * DIFF_X_CHARIC, POS_Y_CHARIC);
					}
					if(m_nActiveCharicNum == 3)
					{
						Yulib.DrawAni(m_pImgCharicStun3, POS_X_CHARIC + (m_nActiveCharicNum - 1) * DIFF_X_CHARIC, POS_Y_CHARIC);
						Yulib.DrawAni(m_pImgCharicStun2, POS_X_CHARIC + (m_nActiveCharicNum - 2) * DIFF_X_CHARIC, POS_Y_CHARIC);
						Yulib.DrawAni(m_pImgCharicStun1, POS_X_CHARIC + (m_nActiveCharicNum - 3) * DIFF_X_CHARIC, POS_Y_CHARIC);
					}
					break;
				default:
					break;
			}
		}
		// 尚未激活的角色
		for(int i = m_nActiveCharicNum; i < m_sCharicNum; i++)
		{
			Yulib.m_g.drawImage(m_pImgCharicStun, POS_X_CHARIC + i * DIFF_X_CHARIC, POS_Y_CHARIC, 0);
		}
		// The countdown below shows only after the combo label has finished.
		if(!m_bDrawComboTime)
			return;

		// 双combo提示
		long qwCurTime = System.currentTimeMillis() - m_qwPrevComboTick;
		Yulib.m_g.setColor(SWLGrpDefine.RGB(0, 0, 0));
		// Milliseconds since the last find: 1700–2200 shows the hint, 2200–2600 adds one dot,
		// 2600–3000 two dots, the same again 5000 ms later, leading up to the 3000–3900 and
		// 8000–8900 windows in which SetDrawFind counts a find twice.
		if(qwCurTime >= 1700 && qwCurTime <= 2200 || qwCurTime >= 6700 && qwCurTime <= 7200)
		{
			Yulib.m_g.drawImage(m_pImgDoubleComboPrev, POS_X_CHARIC + DIFF_X_CHARIC * m_nActiveCharicNum + 7, 10, 0);
		}
		else if(qwCurTime > 2200 && qwCurTime <= 2600 || qwCurTime > 7200 && qwCurTime <= 7600)
		{
			Yulib.m_g.drawImage(m_pImgDoubleComboPrev, POS_X_CHARIC + DIFF_X_CHARIC * m_nActiveCharicNum + 7, 10, 0);
			Yulib.m_g.fillRect(POS_X_CHARIC + DIFF_X_CHARIC * m_nActiveCharicNum + 7 + 9, 16, 2, 2);
		}
		else if(qwCurTime > 2600 && qwCurTime <= 3000 || qwCurTime > 7600 && qwCurTime <= 8000)
		{
			Yulib.m_g.drawImage(m_pImgDoubleComboPrev, POS_X_CHARIC + DIFF_X_CHARIC * m_nActiveCharicNum + 7, 10, 0);
			Yulib.m_g.fillRect(POS_X_CHARIC + DIFF_X_CHARIC * m_nActiveCharicNum + 7 + 9, 16, 2, 2);
			Yulib.m_g.fillRect(POS_X_CHARIC + DIFF_X_CHARIC * m_nActiveCharicNum + 7 + 13, 16, 2, 2);
		}
		if(qwCurTime >= 3000 && qwCurTime <= 3900 || qwCurTime >= 8000 && qwCurTime <= 8900)
		{
			// During the double window the effect bobs: at 3450 ms, 450 / 100 = 4 and 4 / 3 = 1,
			// so y = 6.
			Yulib.m_g.drawImage(m_pImgDoubleComboEf, POS_X_CHARIC + DIFF_X_CHARIC * m_nActiveCharicNum + 1,
					7 - (int)(qwCurTime % 1000 / 100) / 3, 0);
		}
	}

	/**
	 * Draws the three big characters 72 px apart (x 12, 84, 156) at y 137, shifted left with the
	 * slide offset so they leave with the outgoing round.
	 */
	void	DrawRoundClrAni()
	{
		if(m_pAniCharicClear[0].IsPlay())
		{
			Yulib.DrawAni(m_pImgCharicBig1, POS_X_RND_CLR_DANCE - m_nSlideOffX, POS_Y_RND_CLR_DANCE);
			Yulib.DrawAni(m_pImgCharicBig2, POS_X_RND_CLR_DANCE + DIFF_X_RND_CLR_BIG_CHARIC - m_nSlideOffX, POS_Y_RND_CLR_DANCE);
			Yulib.DrawAni(m_pImgCharicBig3, POS_X_RND_CLR_DANCE + 2 * DIFF_X_RND_CLR_BIG_CHARIC - m_nSlideOffX, POS_Y_RND_CLR_DANCE);
		}
		else if(m_pAniCharicClear[1].IsPlay())
		{
			Yulib.DrawAni(m_pImgCharicBig1, POS_X_RND_CLR_DANCE - m_nSlideOffX, POS_Y_RND_CLR_DANCE);
			Yulib.DrawAni(m_pImgCharicBig2, POS_X_RND_CLR_DANCE + DIFF_X_RND_CLR_BIG_CHARIC - m_nSlideOffX, POS_Y_RND_CLR_DANCE);
			Yulib.DrawAni(m_pImgCharicBig3, POS_X_RND_CLR_DANCE + 2 * DIFF_X_RND_CLR_BIG_CHARIC - m_nSlideOffX, POS_Y_RND_CLR_DANCE);
		}
		else
		{
			Yulib.DrawAni(m_pImgCharicBig1, POS_X_RND_CLR_DANCE - m_nSlideOffX, POS_Y_RND_CLR_DANCE);
			Yulib.DrawAni(m_pImgCharicBig2, POS_X_RND_CLR_DANCE + DIFF_X_RND_CLR_BIG_CHARIC - m_nSlideOffX, POS_Y_RND_CLR_DANCE);
			Yulib.DrawAni(m_pImgCharicBig3, POS_X_RND_CLR_DANCE + 2 * DIFF_X_RND_CLR_BIG_CHARIC - m_nSlideOffX, POS_Y_RND_CLR_DANCE);
		}
	}

	void	DrawStar()
	{
		STOneStar lpStar = new STOneStar();
		lpStar = m_listStar.GetHeadData(lpStar);
		// Stars are clipped to the 240 x 300 band starting at y 20.
		Yulib.m_g.setClip(0, 20, 240, 300);
		for(; lpStar != null; lpStar = m_listStar.GetNextData(lpStar))
		{
			if(lpStar.bBigStar)
				Yulib.m_g.drawImage(m_pImgBigStar, lpStar.ptCur.x, lpStar.ptCur.y, 0);
			else
				Yulib.m_g.drawImage(m_pImgSmallStar, lpStar.ptCur.x, lpStar.ptCur.y, 0);
		}
		for(int i = 0; i < 3; i++) {}
	}

	// 星星是否已到达目标点附近
	static boolean IsArriveDest(STOneStar lpStar)
	{
		// True when the star is within 25 px of its target on both axes, bounds included; a star
		// at (80,40) aiming at (57,19) has dx 23, dy 21, so it arrives.
		return lpStar.ptDest.x + 25 >= lpStar.ptCur.x && lpStar.ptDest.x - 25 <= lpStar.ptCur.x
				&& lpStar.ptDest.y + 25 >= lpStar.ptCur.y && lpStar.ptDest.y - 25 <= lpStar.ptCur.y;
	}
	
	// 星星删除程序
	void	DeleteAllStar()
	{
		STOneStar lpStar = new STOneStar();
		// Deletes from the head until the list reports no items.
		while(m_listStar.GetCount() > 0)
		{
			lpStar = m_listStar.Item(0, lpStar);
			lpStar = null;
			m_listStar.Delete(0);
		}
	}

	// MessageBox ok程序
	void	OnMessageBoxOk()
	{
		// Turns off the first-time flag for the message just confirmed, saves the flags and lifts
		// the pause set when the message was shown.
		switch(m_eMessageKind)
		{
			case MESSAGE_FIRST_FRB:
				CDPSaveData.SetFirstRB(false);
				break;
			case MESSAGE_FIRST_FLB:
				CDPSaveData.SetFirstLB(false);
				break;
			case MESSAGE_FIRST_TRIPPLE:
				CDPSaveData.SetFirstTripple(false);
				break;
			case MESSAGE_FIRST_COOKIE:
				CDPSaveData.SetFirstEatCookie(false);
				break;
			default:
				break;
		}
		m_qwWaitBGMStartTick = System.currentTimeMillis();
		CDPSaveData.SaveSaveData();
		m_bPause = false;
		MainCanvas.g_pGameClock.Resume();
	}

	/**
	 * Static so the menu can be opened or closed without an instance; the pause flag mirrors the
	 * menu, opening stops effects and pauses the time clock, and closing resumes it and restamps
	 * the BGM wait.
	 */
	static void SetShowGameMenu(boolean isShow)
	{
		m_bPause = isShow;
		MainCanvas.m_bShowGameMenu = isShow;
		if(m_pMenu == null)
			m_pMenu = new CViewGameMenu();
		m_pMenu.SetShow(isShow);
		if(m_pPointer != null)
			m_pPointer.ResetKeyState();
		if(m_bPause)
		{
			MainCanvas.StopEffect();
			// The clock is null-checked because DestroyCMainView clears it.
			if(MainCanvas.g_pGameTimeClock != null)
				MainCanvas.g_pGameTimeClock.Pause();
		}
		else
		{
			m_qwWaitBGMStartTick = System.currentTimeMillis();
			if(MainCanvas.g_pGameTimeClock != null)
				MainCanvas.g_pGameTimeClock.Resume();
		}
	}

	/**
	 * Pauses the game clock and shows the cookie notice; OnMessageBoxOk later clears the
	 * first-cookie flag and resumes.
	 */
	void ShowCookieExplain()
	{
		m_bPause = true;
		MainCanvas.g_pGameClock.Pause();
		CMainFrame.ShowMessageBox("获得曲奇!", 0, 0);
		m_eMessageKind = MESSAGE_FIRST_COOKIE;
		m_pPointer.ResetKeyState();
	}

	int OnViewFadeInEnd()
	{
		// Fade-in done: sets the base view state to 2 and starts the pointer for the first round.
		CMainViewBase.m_eViewState = 2;
		m_pPointer.StartRound();
		CDPRnd lpRnd = m_lpDPLvl.GetCurrentRoundData();
		// 检测是否需要显示提示文字
		if(CDPSaveData.GetFirstLB() && lpRnd.GetRoundType() == 1)
		{
			m_bPause = true;
			MainCanvas.g_pGameClock.Pause();
			CMainFrame.ShowMessageBox("问题和答案有错误的地方,请找到!!!", 0, 0);
			m_eMessageKind = MESSAGE_FIRST_FLB;
		}
		if(CDPSaveData.GetFirstRB() && lpRnd.GetRoundType() == 2)
		{
			m_bPause = true;
			MainCanvas.g_pGameClock.Pause();
			CMainFrame.ShowMessageBox("找到下面数字中颜色不同的数字!!!", 0, 0);
			m_eMessageKind = MESSAGE_FIRST_FRB;
		}
		if(CDPSaveData.GetFirstTripple() && lpRnd.GetRoundType() == 0)
		{
			STDPRndFDP stFDP = new STDPRndFDP();
			stFDP = lpRnd.GetFDP(stFDP);
			if(stFDP.cImgProperty == 4)
			{
				m_bPause = true;
				MainCanvas.g_pGameClock.Pause();
				CMainFrame.ShowMessageBox("找出与其他两张不同的地方!", 0, 0);
				m_eMessageKind = MESSAGE_FIRST_TRIPPLE;
			}
		}
		return 0;
	}

	/**
	 * Drags matter only to the current obstacle.
	 */
	void TouchDrag(STSWLEventTouch stEvent)
	{
		if(m_pObstacleCur != null)
			m_pObstacleCur.TouchDrag(stEvent);
	}

	void TouchClick(STSWLEventTouch stEvent)
	{
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;
		// Clicks outside the game rectangle below the 50 px top strip are ignored and do not move
		// the pointer.
		CSWLRect rtGameArea = new CSWLRect(0, 50, 240, 310);
		if(!rtGameArea.PtInRect(ptTouch))
			return;

		if(m_pPointer != null)
			m_pPointer.SetPos(ptTouch);

		boolean bClick = false;
		// 除了黑暗障碍物以外，点中道具后不再往下传递
		if(m_pViewCookie != null && m_pViewCookie.TouchClick(stEvent) > 0)
		{
			bClick = true;
			// A click taken by the cookie or the gift box still reaches the obstacle when its kind
			// is 4.
			if(m_pObstacleCur != null && m_pObstacleCur.GetObstacleKind() != 4)
				return;
		}
		if(m_pGiftBox != null && m_pGiftBox.TouchClick(stEvent) > 0)
		{
			bClick = true;
			if(m_pObstacleCur != null && m_pObstacleCur.GetObstacleKind() != 4)
				return;
		}
		// The obstacle can consume the click; the round view receives it only when nothing before
		// claimed it.
		if(m_pObstacleCur != null && m_pObstacleCur.TouchClick(stEvent) > 0)
			return;
		if(m_pViewGameCur != null && !bClick)
			m_pViewGameCur.TouchClick(stEvent);
	}
}
