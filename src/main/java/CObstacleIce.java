/*
 * Runs a 3 by 3 grid of ice blocks that cover the board, and the ice balls that fly in to refill
 * it during a round. SetRoundData reads spawn timing, counts and hardness from the level table,
 * calls Init to build fresh slots, and may place starting ice. After that, each frame Process runs
 * a timer state machine that calls GenerateIce, then steps every slot through flight, fade-in,
 * idle and crack states; Draw renders the result. Key, pointer and touch handlers change slot
 * health through CutIce and CrackIce. All slot data and counters are static and shared with the
 * static GenerateIce, and DestoryCObstacle adds the round's broken-ice total to the saved
 * achievement.
 */
import javax.microedition.lcdui.Image;

class CObstacleIce extends CObstacleBase{

	/**
	 * Slots are row-major: column is i % HORI_ICE_SLOT_CNT and row is i / HORI_ICE_SLOT_CNT, so
	 * slot 5 is column 2, row 1.
	 */
	static final int	MAX_SLOT_CNT				= 9;
	
	/**
	 * Round-level timer states: waiting for the first spawn, waiting for a regen interval, and
	 * spawning on the current Process call.
	 */
	static final int	OBSTACLE_STATE_PRE_FIRSTGEN			= 0;
	static final int	OBSTACLE_STATE_AFTER_FIRSTGEN		= 1;
	static final int	OBSTACLE_STATE_GENERATING			= 2;
	static final int	MAX_OBSTACLE_STATE					= 3;

	/**
	 * Per-slot states; a new STSlot starts at 0, which is SLOT_STATE_NONE, an empty cell.
	 */
	static final int	SLOT_STATE_NONE				= 0;
	static final int	SLOT_STATE_IDLE				= 1;
	static final int	SLOT_STATE_GEN				= 2;
	static final int	SLOT_STATE_GEN_ANI			= 3;
	static final int	SLOT_STATE_GEN_END			= 4;
	static final int	SLOT_STATE_CRACK_START		= 5;
	static final int	SLOT_STATE_CRACK			= 6;
	static final int	SLOT_STATE_CRACK_ANI		= 7;
	static final int	MAX_SLOT_STATE				= 8;
	
	/**
	 * Init loads Obstacle_Ice_Bg_3 into index 0 and Bg_1 into index 2, and Draw picks index
	 * nHealth-1, so health 1 shows FRAGILE and health 3 shows HARD.
	 */
	static final int	ICE_IMG_FRAGILE	= 0;
	static final int	ICE_IMG_HALF	= 1;
	static final int	ICE_IMG_HARD	= 2;
	static final int	MAX_ICE_IMG		= 3;
	
	/**
	 * One grid cell: health counts visible ice layers, hardness counts the hits left before the
	 * next layer goes, and the points hold an ice ball's flight from ptStart to the slot centre
	 * ptEnd.
	 */
	class STSlot
	{
		int		nState;
		int		nHealth;
		int 	nHardness;
		/**
		 * After GenerateIce sets ptCur = ptStart, both fields refer to the same object, so moving
		 * ptCur in Process also moves ptStart.
		 */
		CSWLPoint	ptStart = new CSWLPoint();
		CSWLPoint	ptEnd	= new CSWLPoint();
		CSWLPoint	ptCur	= new CSWLPoint();
		int		nMoveTickCnt;
		int		nGenTick;
		int		nGenAlpha;
		int		nYIntercept;
		
		CSWLAni	pAniCrack;
		CSWLAni	pAniCharic;
	};

	/**
	 * These fields are static, so they outlive an instance; the constructor resets only the ice
	 * count and the timer state.
	 */
	static int		m_dwObstacleState	= 0;
	static int		m_dwFirstGenElapse;		// 처음 아이스가 언제 생길 것인가
	static int		m_dwReGenElapse;		// 다음에 생성되는 아이스 간격
	static int		m_dwGenIceCnt;			// 생성되는 아이스 개수
	static int		m_dwCurIceCnt;			// 현재 화면내의 아이스 개수
	static int		m_dwHardness;			// 아이스 깨지기 까지 치는 횟수
	/**
	 * Filled by Init; Free, Process and Draw all dereference the entries, so Init must run before
	 * any of them.
	 */
	static STSlot[] m_stSlot			= new STSlot[MAX_SLOT_CNT];
	Image[] m_pImgIce = new Image[MAX_ICE_IMG];
	Image m_pImgIceBall;
	Image	m_pNumber;

	/**
	 * Nothing here sets this back to true, so only the very first GenerateIce call turns on the
	 * click hint.
	 */
	static boolean m_bFirstGen = true;		// 첫 생성된 ice인가
	static boolean m_bShowClick = false;		// 클릭 표시를 할 것인가	
	/**
	 * Added to the saved achievement total in DestoryCObstacle and then cleared.
	 */
	static int m_nCrackCnt;					// 깨진 얼음 개수
	static boolean m_bCrackTouch = false;	// 터치로 인한 CrackIce였는가

	static final int HORI_ICE_SLOT_CNT = 3;
	static final int	ICE_SLOT_WIDTH				= 80;
	static final int	ICE_SLOT_HEIGHT				= 87;
	static final int	ICEBALL_MOVE_PIXEL_Y		= 20;
	static final int ICE_HEALTH = 3;
	/**
	 * Full health given to every ice block; 3 matches the three ice images.
	 */
	static int m_dwIceHealth = ICE_HEALTH;	// 얼음 내구성
	/**
	 * Copied by Init into the base class gift-box rate fields.
	 */
	static final int	GIFT_BOX_RATE			= 30;	// 얼음 깼을 때 기프트 상자 확률
	static final int 	REGEN_GIFT_BOX_RATE		= 0;	//	얼음 재생성시 기프트 상자 확률

	/**
	 * m_bCharic, taken from HaveCharic(2), switches every hit and crack path to the branch where
	 * one hit breaks a block. Slots are not created here but in Init.
	 */
	CObstacleIce(){
		m_bCharic = CDPCharic.HaveCharic(2);
		m_dwCurIceCnt = 0;
		m_dwObstacleState = 0;
	}

	/**
	 * Zeroing m_nCrackCnt after saving keeps a second call from adding the same cracks twice.
	 */
	void DestoryCObstacle(){
		Free();
		if(m_nCrackCnt>0){
			int i = CDPSaveAchieve.GetCrackIce();
			CDPSaveAchieve.SetCrackIce(i+m_nCrackCnt);
			m_nCrackCnt = 0;
		}
	}


	/**
	 * Replaces every slot with a new zeroed STSlot, so all cells become empty with health 0. Each
	 * slot gets its own crack and character animation, both driven by the game clock. Always
	 * returns 0.
	 */
	int Init(){
		String szFileName = "";
		for (int i=0; i<MAX_ICE_IMG; i++)
		{
			// Builds names counting down: i = 0 loads "Obstacle_Ice_Bg_3.png".
			szFileName = "Obstacle_Ice_Bg_" + (MAX_ICE_IMG - i) + ".png";
			m_pImgIce[i] = Yulib.LoadImage(szFileName);
		}
		m_pImgIceBall = Yulib.LoadImage("Obstacle_Ice_Ball.png");
		m_pNumber = Yulib.LoadImage("Obstacle_number_W20.png");
		
		for(int i =0; i<MAX_SLOT_CNT; i++){
			m_stSlot[i] = new STSlot();
		}

		for(int i=0; i<MAX_SLOT_CNT; i++){
			m_stSlot[i].pAniCrack = new CSWLAni();
			m_stSlot[i].pAniCrack.SetClock(MainCanvas.g_pGameClock);
			m_stSlot[i].pAniCrack.LoadFromRes("ani_crack_ice.txt");
			m_stSlot[i].pAniCharic = new CSWLAni();
			m_stSlot[i].pAniCharic.SetClock(MainCanvas.g_pGameClock);			
			m_stSlot[i].pAniCharic.LoadFromRes("ani_ice_charic.txt");
		}
		m_nGiftBoxRate = GIFT_BOX_RATE;
		m_nGiftBoxRateRegen = REGEN_GIFT_BOX_RATE;
		
		return 0;
	}

	/**
	 * Drops image and animation references; Process or Draw after this would dereference nulls
	 * until Init runs again.
	 */
	void Free(){
		for (int i=0; i<MAX_ICE_IMG; i++)
			m_pImgIce[i] = null;
		
		m_pImgIceBall = null;
		m_pNumber = null;

		for(int i=0; i<MAX_SLOT_CNT; i++){
			m_stSlot[i].pAniCrack = null;
			m_stSlot[i].pAniCharic = null;
		}

		m_pAniTouch = null;
	}

	void SetRoundData(CDPRnd lpRnd){
		// Init runs first so leftover slots from an earlier round are cleared before any starting
		// ice is placed. Before reading values, the frame table is chosen by pack index 0 to 3;
		// any other index keeps the table already set.
		Init();
		STObstacleIce stIce = new STObstacleIce();
		stIce = lpRnd.GetObstacleIce(stIce);

		// 프레임 이미지 사용 할 때
		if(CMainViewSelPack.m_nSelPackIdx == 0)
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data1;
		else if(CMainViewSelPack.m_nSelPackIdx == 1)
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data2;
		else if(CMainViewSelPack.m_nSelPackIdx == 2)
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data3;
		else if(CMainViewSelPack.m_nSelPackIdx == 3)
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data4;

		// Column 0 of the level/round row selects the layout. The five values always come in the
		// same order: first-spawn delay, regen interval, starting ice, ice per spawn, hardness.
		// Layout 0 reads columns 7 to 11, layout 1 reads 11 to 15 and layout 2 reads 9 to 13. Any
		// other layout value leaves the previous statics in place and places no starting ice.
		int nBeginState = 0;

		if ( CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][0] == 0 ) {
			m_dwFirstGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][7];
			m_dwReGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][8];
			nBeginState = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][9];
			m_dwGenIceCnt = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][10];
			m_dwHardness = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][11];
		}
		else if ( CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][0] == 1 ) {
			m_dwFirstGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][11];
			m_dwReGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][12];
			nBeginState = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][13];
			m_dwGenIceCnt = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][14];
			m_dwHardness = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][15];
		}
		else if ( CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][0] == 2 ) {
			m_dwFirstGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][9];
			m_dwReGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][10];
			nBeginState = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][11];
			m_dwGenIceCnt = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][12];
			m_dwHardness = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][13];
		}		

		if(nBeginState>0)
			GenerateIce(nBeginState, true);

		// Set last, so the first-spawn delay counts from the end of setup.
		m_qwGameStartTick = GetCurrentTick();
	}
	
	/**
	 * Returns the number of free slots left after spawning, for example 0 once all nine are
	 * filled.
	 */
	static int GenerateIce(int nGenCnt, boolean bBeginState){
		// Clamps the request to the free cells: with 7 ice on the board and 4 requested, only
		// min(2, 4) = 2 are made.
		int nRealGenCnt = SWLDefine.MIN(MAX_SLOT_CNT - m_dwCurIceCnt, nGenCnt);
		int nGenSlotIdx;

		for(int i=0; i<nRealGenCnt; i++){
			while(true){
				// Retries random indices until it hits an empty cell; this ends only while
				// m_dwCurIceCnt matches the number of non-empty slots.
				nGenSlotIdx = Yulib.RAND(0, MAX_SLOT_CNT);
				if(m_stSlot[nGenSlotIdx].nState==SLOT_STATE_NONE)
					break;
			}
			// Starting ice appears at once, idle and at full health, without any flight.
			if(bBeginState){
				m_stSlot[nGenSlotIdx].nState = SLOT_STATE_IDLE;
				m_stSlot[nGenSlotIdx].nHealth = m_dwIceHealth;
				m_stSlot[nGenSlotIdx].nHardness = m_dwHardness;
			}else{	// 게임도중 얼음이 추가될 때
				// Health stays 0 in flight, so CutIce and CrackIce ignore the cell until Process
				// sets full health on arrival.
				m_stSlot[nGenSlotIdx].nState = SLOT_STATE_GEN;
				m_stSlot[nGenSlotIdx].nHealth = 0;	// 생성중일 때는 0
				m_stSlot[nGenSlotIdx].nHardness = m_dwHardness;
				m_stSlot[nGenSlotIdx].nMoveTickCnt = 0;	// 현재는 쓰이지 않는다
				// Target is the cell centre: slot 5 (column 2, row 1) gives (2*80+40, 1*87+43) =
				// (200, 130).
				m_stSlot[nGenSlotIdx].ptEnd.x = (nGenSlotIdx%HORI_ICE_SLOT_CNT)*80+40;
				m_stSlot[nGenSlotIdx].ptEnd.y = (nGenSlotIdx/HORI_ICE_SLOT_CNT)*ICE_SLOT_HEIGHT+43;
				// With k = GetSqrt1000(3) taken as a slope scaled by 1000, the line through the
				// target is y = k*x/1000 + nYIntercept.
				m_stSlot[nGenSlotIdx].nYIntercept = m_stSlot[nGenSlotIdx].ptEnd.y - 1*Yulib.GetSqrt1000(3)*m_stSlot[nGenSlotIdx].ptEnd.x/1000;
				m_stSlot[nGenSlotIdx].ptStart.y = 0;
				// Solves that line at y = 0 for the start x, so every ball enters from the top
				// edge on the same slope.
				m_stSlot[nGenSlotIdx].ptStart.x = (m_stSlot[nGenSlotIdx].ptStart.y - m_stSlot[nGenSlotIdx].nYIntercept)*1000/Yulib.GetSqrt1000(3);
				m_stSlot[nGenSlotIdx].ptCur = m_stSlot[nGenSlotIdx].ptStart;
			}
			if(m_bFirstGen){
			}
		}

		// The first spawn of the session shows the touch hint on the first filled cell.
		if(m_bFirstGen){
			m_bShowClick = true;
			m_bFirstGen = false;
		}
		
		// Balls still in flight are counted too, so Process will not spawn beyond nine.
		m_dwCurIceCnt += nRealGenCnt;
		return MAX_SLOT_CNT - m_dwCurIceCnt;
	}

	/**
	 * Key-driven hit. It is ignored for flying balls, GEN_END and any cell at health 0, which
	 * includes empty cells.
	 */
	void CutIce(int nSlotIdx){
		if(!(
			m_stSlot[nSlotIdx].nState==SLOT_STATE_GEN ||
			m_stSlot[nSlotIdx].nState==SLOT_STATE_GEN_END ||
			m_stSlot[nSlotIdx].nHealth==0
			)){
			// Going back to IDLE cuts short any crack animation still running on this cell.
			m_stSlot[nSlotIdx].nState = SLOT_STATE_IDLE;
			m_stSlot[nSlotIdx].nGenTick = 0;
			m_stSlot[nSlotIdx].pAniCharic.Play(true);
			m_bShowClick = false;
			
			// With m_bCharic a single press breaks the block outright.
			if(m_bCharic){
				m_stSlot[nSlotIdx].nHealth = 0;
				m_stSlot[nSlotIdx].nState = SLOT_STATE_CRACK_START;
				MainCanvas.Vibrator(300);
			}else{
				// Without m_bCharic each press removes one health layer and ignores nHardness.
				// Health 3 needs three presses, and the crack sequence only starts on the last
				// one.
				m_stSlot[nSlotIdx].nHealth--;
				if(m_stSlot[nSlotIdx].nHealth<=0){
					m_stSlot[nSlotIdx].nState = SLOT_STATE_CRACK_START;
					MainCanvas.Vibrator(300);
				}
			}
		}
	}

	/**
	 * Returns 1 when the point was taken as a hit on ice, and 0 otherwise.
	 */
	int CrackIce(CSWLPoint ptPos){
		// Treats the grid's top-left as (0, 50) in screen space: the point (170, 160) gives row
		// 110/87 = 1 and column 170/80 = 2, which is index 5. Only an index above 8 is rejected
		// here.
		int nIdx = (ptPos.y - 50)/ICE_SLOT_HEIGHT * HORI_ICE_SLOT_CNT + (ptPos.x - 0)/ICE_SLOT_WIDTH;
		if(nIdx>8){
			return 0;
		}

		// Empty cells, flying balls and fully broken ice are all at health 0 and do not absorb the
		// hit.
		if(m_stSlot[nIdx].nHealth == 0){
			return 0;
		}else{
			// In m_bCharic mode only idle ice can be hit; a cell already cracking still consumes
			// the input and returns 1.
			if(m_bCharic){
				if(m_stSlot[nIdx].nState == SLOT_STATE_IDLE){
					// 치고난후의 상태이면 다음 단계가 있을 수 있으므로 pass
				}else{
					return 1;	// 선택되었으나 맞지는 않음. 현재는 그냥 return 1
				}
			}
			
			// Every accepted hit restarts the crack animation, even when no health layer is lost.
			if(m_stSlot[nIdx].nHealth>0){
				m_stSlot[nIdx].nState = SLOT_STATE_CRACK_START;
				if(m_bCharic){
					
				}else{
					// Each hit spends one hardness point, and at 0 one layer goes and hardness
					// refills. With hardness 2 and health 3, breaking the block takes 6 hits.
					m_stSlot[nIdx].nHardness--;
					if(m_stSlot[nIdx].nHardness<=0){
						m_stSlot[nIdx].nHealth--;
						m_stSlot[nIdx].nHardness = m_dwHardness;
					}
				}
							
				if(m_bShowClick){
					m_bShowClick = false;
				}
	
				// Vibrates on every hit in m_bCharic mode, otherwise only when the last layer
				// goes.
				if(m_bCharic){
					MainCanvas.Vibrator(300);
				}else{
					if(m_stSlot[nIdx].nHealth==0){
						MainCanvas.Vibrator(300);
					}
				}
				return 1;				
			}
		}
		return 0;
	}
	
	/**
	 * Keys '1' to '9' (codes 49 to 57) hit slots 0 to 8 through CutIce and return 0. Every other
	 * listed code falls into default and is ignored.
	 */
	int OnSWLKeyUp(final STSWLEventKey stEvent)
	{
		switch ( stEvent.key )
		{
		case 49: // '1'
			CutIce(0);
			break;
		case 50: // '2'
			CutIce(1);
			break;
		case 51: // '3'
			CutIce(2);
			break;
		case 52: // '4'
			CutIce(3);
			break;
		case 53: // '5'
			CutIce(4);
			break;
		case 54: // '6'
			CutIce(5);
			break;
		case 55: // '7'
			CutIce(6);
			break;
		case 56: // '8'
			CutIce(7);
			break;
		case 57: // '9'
			CutIce(8);
			break;
		case 48: // '0'
		case 58: // ':'
		case 59: // ';'
		case 60: // '<'
		case 61: // '='
		case 62: // '>'
		case 63: // '?'
		case 64: // '@'
		case 65: // 'A'
		case 66: // 'B'
		case 67: // 'C'
		case 68: // 'D'
		case 69: // 'E'
		case 70: // 'F'
		case 71: // 'G'
		case 72: // 'H'
		case 73: // 'I'
		case 74: // 'J'
		case 75: // 'K'
		case 76: // 'L'
		case 77: // 'M'
		case 78: // 'N'
		case 79: // 'O'
		case 80: // 'P'
		case 81: // 'Q'
		case 82: // 'R'
		case 83: // 'S'
		case 84: // 'T'
		case 85: // 'U'
		case 86: // 'V'
		case 87: // 'W'
		case 88: // 'X'
		case 89: // 'Y'
		case 90: // 'Z'
		case 91: // '['
		case 92: // '\\'
		case 93: // ']'
		case 94: // '^'
		case 95: // '_'
		case 96: // '`'
		default:
			break;
		// Key code -5 hits the ice under the game view's pointer, using the same path as a touch,
		// and returns CrackIce's result.
		case -5:
		{
			// 클릭으로 얼음 크랙
			CSWLPoint	ptCursorPos	= new CSWLPoint();
			ptCursorPos	= m_lpGameView.GetPointer().GetPos(ptCursorPos);
			return CrackIce(ptCursorPos);
		}
		};
		return 0;
	}

	/**
	 * Reports the click that follows a successful touch-down as handled exactly once, then clears
	 * the flag so later clicks pass through.
	 */
	int TouchClick(final STSWLEventTouch stEvent)
	{
		if (m_bCrackTouch)
		{
			m_bCrackTouch = false;
			return 1;
		} 
		return 0;
	}

	/**
	 * Cracks on touch-down. A hit sets m_bCrackTouch so that TouchClick also swallows the matching
	 * click.
	 */
	int OnSWLTouchDown(final STSWLEventTouch stEvent)
	{
		CSWLPoint	ptTouch	= new CSWLPoint();
		ptTouch.x	= stEvent.x;
		ptTouch.y	= stEvent.y;
		if (CrackIce(ptTouch) > 0)
		{
			m_bCrackTouch = true;
			return 1;
		} 
		return 0;
	}

	int OnSWLTouchDrag(final STSWLEventTouch stEvent)
	{
		return 0;
	}

	/**
	 * The timer part moves PRE_FIRSTGEN or AFTER_FIRSTGEN to GENERATING once its delay passes and
	 * a cell is free. Ice is spawned on the next call, which also restarts the timer. While all
	 * nine cells are filled the timer keeps running, so a spawn follows soon after a cell frees.
	 */
	int Process(){
		long qwCurTick = GetCurrentTick();

		switch( m_dwObstacleState ) {
		case OBSTACLE_STATE_PRE_FIRSTGEN:
			if((int)(qwCurTick - m_qwGameStartTick) > (int)m_dwFirstGenElapse && MAX_SLOT_CNT!=m_dwCurIceCnt){	// 첫 생성 대기 시간이 지났다면
				m_dwObstacleState = OBSTACLE_STATE_GENERATING;
			}
			break;
		case OBSTACLE_STATE_AFTER_FIRSTGEN:
			if((int)(qwCurTick - m_qwGameStartTick) > (int)m_dwReGenElapse && MAX_SLOT_CNT!=m_dwCurIceCnt){	// 재생성 간격만큼 지났다면
					m_dwObstacleState = OBSTACLE_STATE_GENERATING;
			}
			break;
		case OBSTACLE_STATE_GENERATING:
			{
				// Spawned ice starts in flight, not idle.
				GenerateIce(m_dwGenIceCnt, false);
				m_qwGameStartTick = GetCurrentTick();
				m_dwObstacleState = OBSTACLE_STATE_AFTER_FIRSTGEN;
			}
			break;
		default:
			break;
		}
		// Then each slot advances one step of its own state machine.
		for(int i=0; i<MAX_SLOT_CNT; i++){
			switch(m_stSlot[i].nState){
			// The ball drops 20 px per call along its line. A row-0 target at y = 43 is reached at
			// y = 40 after two steps, since 3 is within the 10 px tolerance.
			case SLOT_STATE_GEN:
				 m_stSlot[i].ptCur.y += ICEBALL_MOVE_PIXEL_Y;
				 m_stSlot[i].ptCur.x = (m_stSlot[i].ptCur.y-m_stSlot[i].nYIntercept)*1000/Yulib.GetSqrt1000(3);
				 // Full health is restored on arrival, so the block can already be hit during its
				 // fade-in.
				 if(Math.abs(m_stSlot[i].ptEnd.x - m_stSlot[i].ptCur.x) <= 10 && Math.abs(m_stSlot[i].ptEnd.y - m_stSlot[i].ptCur.y) <= 10){
				 	m_stSlot[i].nState = SLOT_STATE_GEN_ANI;
					m_stSlot[i].nGenAlpha = 0;
					m_stSlot[i].nGenTick = 0;
					m_stSlot[i].nHealth = m_dwIceHealth;
				 }
				break;
			// Alpha grows by 8 on every second tick, so it reaches exactly 32 on tick 8 and the
			// cell turns idle.
			case SLOT_STATE_GEN_ANI:
				{
					m_stSlot[i].nGenTick++;
					if(m_stSlot[i].nGenTick%2==0)
						m_stSlot[i].nGenAlpha += 8;
					if(m_stSlot[i].nGenAlpha==32){
				 		m_stSlot[i].nState = SLOT_STATE_IDLE;
				 	}
				}
				break;
			// Starts the animation for this mode and moves on, so the crack begins within one
			// Process call of the hit.
			case SLOT_STATE_CRACK_START:
				if(!m_bCharic)
					m_stSlot[i].pAniCrack.Play(false);
				m_stSlot[i].nState = SLOT_STATE_CRACK;
				m_stSlot[i].nGenAlpha = 32;
			
				if (m_bCharic)
				{
					m_stSlot[i].pAniCharic.Play(false);
				}
				
				break;				
			// In m_bCharic mode the character animation drives the break. Its frame 1 starts the
			// crack and drops health to m_dwIceHealth-1, frames 3 and 4 lower the alpha, and a 0
			// from its Process moves the cell to CRACK_ANI.
			case SLOT_STATE_CRACK:

				if (m_bCharic)
				{
					if(m_stSlot[i].pAniCharic.Process()==0)
						m_stSlot[i].nState = SLOT_STATE_CRACK_ANI;
					
					if(m_stSlot[i].pAniCharic.GetCurrentFrmIdx() == 1){
						m_stSlot[i].pAniCrack.Play(false);
						m_stSlot[i].nHealth = m_dwIceHealth-1;
					}else if(m_stSlot[i].pAniCharic.GetCurrentFrmIdx() == 3){
						m_stSlot[i].nGenAlpha = 16;
					}else if(m_stSlot[i].pAniCharic.GetCurrentFrmIdx() == 4){
						m_stSlot[i].nGenAlpha = 8;
					}

					if(m_stSlot[i].pAniCrack.Process()==0)
						m_stSlot[i].pAniCrack.Show(false);
				}
				else
				{
					// Alpha follows the crack frame, 24, 16, 8, then 0 from frame 3 on.
					if(m_stSlot[i].pAniCrack.Process()==0){
						m_stSlot[i].nState = SLOT_STATE_CRACK_ANI;
					}else{
						switch(m_stSlot[i].pAniCrack.GetCurrentFrmIdx()){
						case 0:m_stSlot[i].nGenAlpha = 24;break;
						case 1:m_stSlot[i].nGenAlpha = 16;break;
						case 2:m_stSlot[i].nGenAlpha = 8;break;
						default:m_stSlot[i].nGenAlpha = 0;break;
						}
					}
				}

				if (m_bCharic)
				{
				}
				else
				{
					// Any frame up to count-2 moves on: with 5 frames, indices 0 to 3 pass, so the
					// cell usually spends only one call here.
					if(m_stSlot[i].pAniCrack.GetCurrentFrmIdx() <= m_stSlot[i].pAniCrack.GetFrameCount()-2)
						m_stSlot[i].nState = SLOT_STATE_CRACK_ANI;
				}
				break;
			// In m_bCharic mode the block is removed right away. Otherwise the cell waits for the
			// crack animation to finish, then removes the block at health 0 or returns to IDLE
			// with layers left.
			case SLOT_STATE_CRACK_ANI:
				if (m_bCharic)
				{
					m_stSlot[i].nHealth = 0;
					m_stSlot[i].nState = SLOT_STATE_NONE;
					m_dwCurIceCnt--;
					// Drops the gift box at the cell centre, for example (40, 43) for slot 0.
					CSWLPoint	t_ptPos = new CSWLPoint((i%HORI_ICE_SLOT_CNT)*ICE_SLOT_WIDTH+ICE_SLOT_WIDTH/2,i/HORI_ICE_SLOT_CNT*ICE_SLOT_HEIGHT + 43);
					GenerateGiftBox(t_ptPos);
				}
				else
				{
					if(m_stSlot[i].pAniCrack.Process()==0){
						if(m_stSlot[i].nHealth==0){
					 		m_stSlot[i].nState = SLOT_STATE_NONE;
					 		m_dwCurIceCnt--;
					 		CSWLPoint	t_ptPos = new CSWLPoint((i%HORI_ICE_SLOT_CNT)*ICE_SLOT_WIDTH+ICE_SLOT_WIDTH/2,i/HORI_ICE_SLOT_CNT*ICE_SLOT_HEIGHT + 43);
							GenerateGiftBox(t_ptPos);
						}else{
							m_stSlot[i].nState = SLOT_STATE_IDLE;
						}
					}else{
						switch(m_stSlot[i].pAniCrack.GetCurrentFrmIdx()){
						case 0:m_stSlot[i].nGenAlpha = 24;break;
						case 1:m_stSlot[i].nGenAlpha = 16;break;
						case 2:m_stSlot[i].nGenAlpha = 8;break;
						default:m_stSlot[i].nGenAlpha = 0;break;
						};
					}
				}
				// 실제 얼음이 다 깨졌을 때만
				if(m_stSlot[i].nHealth==0 && m_stSlot[i].nState==SLOT_STATE_NONE){
					// Counted only in the call that empties the cell, because this case runs only
					// for CRACK_ANI slots.
					m_nCrackCnt++;
				}
				break;
			}
		}			

		return 0;
	}

	/**
	 * Draws all cells offset by (x, y): ice layers with slot numbers, then balls and animations,
	 * then the click hint.
	 */
	void Draw(int x, int y){
		for (int i=0; i<MAX_SLOT_CNT; ++i)
		{
			// 얼음이 다 깨진게 아닐 때
			if((m_stSlot[i].nState==SLOT_STATE_CRACK || m_stSlot[i].nState==SLOT_STATE_CRACK_ANI) && m_stSlot[i].nHealth>1){
				// While a layer is cracking, the next weaker image is drawn beneath it: health 3
				// puts index 1 under index 2.
				Yulib.m_g.drawImage(m_pImgIce[m_stSlot[i].nHealth-2], x+(i%HORI_ICE_SLOT_CNT)*ICE_SLOT_WIDTH, y+((i/HORI_ICE_SLOT_CNT)*ICE_SLOT_HEIGHT), 0);
			}
				if(m_stSlot[i].nHealth>0){

					Yulib.m_g.drawImage(m_pImgIce[m_stSlot[i].nHealth-1], x+(i%HORI_ICE_SLOT_CNT)*ICE_SLOT_WIDTH, y+(i/HORI_ICE_SLOT_CNT*ICE_SLOT_HEIGHT), 0);

					// The digit strip holds ten equal-width glyphs. Slot i shows digit (i+1) % 10,
					// so slot 4 is labelled 5.
					int nWidth = m_pNumber.getWidth()/10;
					Yulib.m_g.drawRegion(m_pNumber, ((i+1)%10)*nWidth, 0, nWidth, m_pNumber.getHeight(), 0, 
							x+(i%HORI_ICE_SLOT_CNT)*ICE_SLOT_WIDTH+32, 
							y+(i/HORI_ICE_SLOT_CNT*ICE_SLOT_HEIGHT)+37, 
						0
							);
			}
		}


		// Drawn in a second pass so balls and crack animations appear above every ice block.
		for (int i=0; i<MAX_SLOT_CNT; ++i)
		{
			int nOffX,nOffY;
			switch(m_stSlot[i].nState){
			case SLOT_STATE_GEN:
				// Centres the ball image on ptCur.
				nOffX = m_pImgIceBall.getWidth()>>1;
				nOffY = m_pImgIceBall.getHeight()>>1;
				Yulib.m_g.drawImage( m_pImgIceBall, x+m_stSlot[i].ptCur.x - nOffX, y+m_stSlot[i].ptCur.y - nOffY, 0);
				break;
			case SLOT_STATE_GEN_ANI:
				nOffX = m_pImgIceBall.getWidth()>>1;
				nOffY = m_pImgIceBall.getHeight()>>1;
				
				Yulib.m_g.drawImage( m_pImgIceBall, x+m_stSlot[i].ptCur.x - nOffX, y+m_stSlot[i].ptCur.y - nOffY, 0);
				break;
			case SLOT_STATE_CRACK:
			case SLOT_STATE_CRACK_ANI:
				// The crack animation is drawn 10 px left of and 20 px above the cell, and the
				// character animation 48 px above it.
				m_stSlot[i].pAniCrack.Draw(x+(i%HORI_ICE_SLOT_CNT)*ICE_SLOT_WIDTH - 10, y+(i/HORI_ICE_SLOT_CNT*ICE_SLOT_HEIGHT - 20));
				if (m_bCharic)
				{
					m_stSlot[i].pAniCharic.Draw(x+(i%HORI_ICE_SLOT_CNT)*ICE_SLOT_WIDTH, y+(i/HORI_ICE_SLOT_CNT*ICE_SLOT_HEIGHT - 48));
				}
				
				break;
			};			
		}
		
		// 클릭 표시
		if(m_bShowClick){
			// The hint goes only on the first cell in index order that has ice.
			for (int i=0; i<MAX_SLOT_CNT; ++i)
			{
				if(m_stSlot[i].nHealth>0){
					DrawTouchUp(x +(i%HORI_ICE_SLOT_CNT)*ICE_SLOT_WIDTH, y + (i/HORI_ICE_SLOT_CNT*ICE_SLOT_HEIGHT - 20), 0);
					break;
				}
			}
		}		
	}
}
