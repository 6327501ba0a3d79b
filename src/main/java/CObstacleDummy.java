/*
 * Runs a timed scarecrow obstacle on a six-slot grid, with slots 0-2 in a left column and slots
 * 3-5 in a mirrored right column, three rows each. SetRoundData loads a round's timing and health
 * from the pack table and places the opening dummies. Process is then called every frame: it
 * spawns batches of dummies on a timer and steps each slot through generate, idle sway, cut and
 * die. Key presses, taps and vertical swipes all end in the static CutDummy(int), which lowers a
 * slot's health. Draw paints every slot from the same shared static slot array and counters.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

class CObstacleDummy extends CObstacleBase
{
    /**
     * Per-slot swipe progress: DRAG_UP or DRAG_DOWN records which edge of the row band the touch
     * entered from, and DRAG_OUT means no stroke is under way.
     */
    static final int DRAG_UP=0, DRAG_DOWN=1, DRAG_OUT=2;

	static final int MAX_SLOT_CNT=6;

	/**
	 * Round-level spawn cycle: wait m_dwFirstGenElapse, spawn, then wait m_dwReGenElapse before
	 * each later spawn. GENERATING lasts a single Process call.
	 */
	static final int OBSTACLE_STATE_PRE_FIRSTGEN=0;
	static final int OBSTACLE_STATE_AFTER_FIRSTGEN=1;
	static final int OBSTACLE_STATE_GENERATING=2;
	static final int MAX_OBSTACLE_STATE=3;

	/**
	 * Slot lifecycle: NONE -> GEN (10 frames) or IDLE directly -> CUT (9 frames) -> IDLE, or DIE
	 * (7 frames) -> NONE.
	 */
	static final int SLOT_STATE_NONE=0;
	static final int SLOT_STATE_IDLE=1;
	static final int SLOT_STATE_GEN=2;
	static final int SLOT_STATE_CUT=3;
	static final int SLOT_STATE_DIE=4;
	static final int MAX_SLOT_STATE=5;

	/**
	 * Per-slot state. The tick fields count Process calls, not clock time.
	 */
	class STSlot
	{
		int  nState;
		/**
		 * Set from m_dwHealth at spawn. A slot becomes NONE only after dying with 0 health, so
		 * empty slots always fail the health test in CutDummy.
		 */
		int  nHealth;
		/**
		 * The keypad digit that cuts this slot; Draw shows the same digit.
		 */
		int  nHitNum;
		int  nGenTick;
		int  nIdleMoveTick;
		/**
		 * Toggled between 0 and 1 every 6 idle frames. While it is 1, left dummies are drawn 5 px
		 * left and right dummies 5 px right.
		 */
		int  nIdleMoveDir;
		int  nCutTick;
		int  nDieTick;
		CSWLAni pAniCharic;
		int eDragPos;
	}

	/**
	 * When true, one cut kills a dummy and the character animation plays out before the cut timer
	 * advances.
	 */
	static boolean     m_bCharic;
	static int         m_dwObstacleState;
	static int         m_dwFirstGenElapse;
	static int         m_dwReGenElapse;
	static int         m_dwGenCnt;
	static int         m_dwHealth;

    /**
     * Static, so every instance shares the same slots. Init replaces the entries with fresh slots
     * in state NONE.
     */
    static STSlot[] m_stSlot = new STSlot[MAX_SLOT_CNT];
	/**
	 * Count of slots not in NONE. It rises in GenerateDummy and falls when a DIE finishes, so
	 * GenerateDummy's random search for an empty slot always has one to find.
	 */
	static int  m_nCurDummyCnt;

	Image  m_pImgDummyBody;
	Image  m_pImgDummyHead;
	Image  m_pImgDummyTear;
	Image  m_pImgDummyAngry;
	Image  m_pImgDummyAngryMirror;
	Image  m_pImgCut;
	Image  m_pImgCutMirror;
	Image  m_pImgDummyBodyMirror;
	Image  m_pImgDummyHeadMirror;
	Image  m_pImgDummyTearMirror;
	Image  m_pImgDummyNumber;
	Image  m_pImgDummyScarecrow;
	/**
	 * True until the first GenerateDummy call with a non-zero count. That call turns on
	 * m_bShowClick, the touch hint, which the first successful cut turns off.
	 */
	static boolean       m_bFirstGen;
	static boolean       m_bShowClick;
	/**
	 * Dummies killed this session; added to the saved total when the obstacle is destroyed.
	 */
	static int  m_nCutDummy;

	/**
	 * Last touch point in game coordinates, set by touch-down and updated by every drag so each
	 * drag event compares against the previous one.
	 */
	CSWLPoint    m_ptPrevTouchPos=new CSWLPoint();

	/**
	 * Slot i sits at column offset i/3*SLOT_WIDTH and row offset i%3*SLOT_HEIGHT. For example,
	 * slot 4 is at (120, 83).
	 */
	static final int SLOT_WIDTH=(120);
	static final int SLOT_HEIGHT=(83);
	static final int VERT_SLOT_CNT=(3);
	static final int IDLE_MOVE_X=(5); // l/r move
	static final int GIFT_BOX_RATE=30;
	static final int REGEN_GIFT_BOX_RATE=0;

	/**
	 * HEIGHT_DUMMY is the thickness of the horizontal band a swipe must cross in OnSWLTouchDrag.
	 */
	static final int WIDTH_DUMMY=100;
	static final int HEIGHT_DUMMY=32;

	/**
	 * Resets only the static flags and the counter. Slots and images are created later by Init
	 * through SetRoundData, which must run before Process, Draw or any cut.
	 */
	CObstacleDummy() 
	{
		m_dwObstacleState=OBSTACLE_STATE_PRE_FIRSTGEN;
		m_bCharic=CDPCharic.HaveCharic(0);
		m_bShowClick=false;
		m_bFirstGen=true;
		m_nCutDummy=0;
		m_nCurDummyCnt=0;
		m_pAniTouch=null;
	}
    /**
     * Releases images and animations, then adds this session's kills to the saved achievement
     * count. No Process, Draw or cut may follow, since they use the released references.
     */
    void DestoryCObstacle()
{
	Free();

	if( m_nCutDummy>0 )
	{
		int nCutDummy=CDPSaveAchieve.GetCutDummy();
		CDPSaveAchieve.SetCutDummy(nCutDummy+m_nCutDummy);
	}
}
	int Init()
	{
		m_pImgDummyBody=Yulib.LoadImage("Obstacle_scarecrow_01.png");
		// Each mirror image is loaded from the same file as its plain image; Draw flips it with
		// TRANS_MIRROR.
		m_pImgDummyBodyMirror=Yulib.LoadImage("Obstacle_scarecrow_01.png");
		m_pImgDummyHead=Yulib.LoadImage("Obstacle_scarecrow_02.png");
		m_pImgDummyHeadMirror=Yulib.LoadImage("Obstacle_scarecrow_02.png");
		m_pImgDummyTear=Yulib.LoadImage("Obstacle_scarecrow_03.png");
		m_pImgDummyTearMirror=Yulib.LoadImage("Obstacle_scarecrow_03.png");
		m_pImgDummyNumber=Yulib.LoadImage("Obstacle_number_W20.png");
		m_pImgDummyScarecrow=Yulib.LoadImage("Obstacle_scarecrow_04.png");
		m_pImgDummyAngry=Yulib.LoadImage("Obstacle_scarecrow_05.png");
		m_pImgDummyAngryMirror=Yulib.LoadImage("Obstacle_scarecrow_05.png");
		m_pImgCut=Yulib.LoadImage("Obstacle_scarecrow_ef_01.png");
		m_pImgCutMirror=Yulib.LoadImage("Obstacle_scarecrow_ef_01.png");

		for(int i=0;i<MAX_SLOT_CNT;i++)
			m_stSlot[i]=new STSlot();

		// Left-column slots get the normal character animation and right-column slots the mirrored
		// one.
		for(int i=0;i<VERT_SLOT_CNT;i++)
		{
		m_stSlot[i].pAniCharic=new CSWLAni();
		m_stSlot[i].pAniCharic.SetClock(MainCanvas.g_pGameClock);
		m_stSlot[i].pAniCharic.LoadFromRes("ani_dummy_charic.txt");
		}

		for(int i=VERT_SLOT_CNT;i<VERT_SLOT_CNT*2;i++)
		{
		m_stSlot[i].pAniCharic=new CSWLAni();
		m_stSlot[i].pAniCharic.SetClock(MainCanvas.g_pGameClock);
		m_stSlot[i].pAniCharic.LoadFromRes("ani_dummy_charic_mirror.txt");
		}

		m_nGiftBoxRate=GIFT_BOX_RATE;
		m_nGiftBoxRateRegen=REGEN_GIFT_BOX_RATE;

		return 0;
	}

	void Free()
	{
		m_pImgDummyBody=null;
		m_pImgDummyBodyMirror=null;
		m_pImgDummyHead=null;
		m_pImgDummyHeadMirror=null;
		m_pImgDummyTear=null;
		m_pImgDummyTearMirror=null;
		m_pImgDummyNumber=null;
		m_pImgDummyScarecrow=null;
		m_pImgDummyAngry=null;
		m_pImgDummyAngryMirror=null;
		m_pImgCut=null;
		m_pImgCutMirror=null;

		for(int i=0;i<MAX_SLOT_CNT;i++)
			m_stSlot[i].pAniCharic=null;

		m_pAniTouch=null;
	}

	
	void SetRoundData(CDPRnd lpRnd)
	{
		// Init recreates all slots as empty, so a new round starts with an empty grid.
		Init();

		STObstacleDummy stDummy=new STObstacleDummy();
		stDummy = lpRnd.GetObstacleDummy(stDummy);

		// 선택된 팩의 fdp 데이터 사용
		if(CMainViewSelPack.m_nSelPackIdx==0) {
			// A pack index outside 0-3 keeps whichever table was selected before.
			CViewGameFDP.UseImg_fdp_data=CViewGameFDP.UseImg_fdp_data1;
		}
		else if(CMainViewSelPack.m_nSelPackIdx==1) {
			CViewGameFDP.UseImg_fdp_data=CViewGameFDP.UseImg_fdp_data2;
		}
		else if(CMainViewSelPack.m_nSelPackIdx==2) {
			CViewGameFDP.UseImg_fdp_data=CViewGameFDP.UseImg_fdp_data3;
		}
		else if(CMainViewSelPack.m_nSelPackIdx==3) {
			CViewGameFDP.UseImg_fdp_data=CViewGameFDP.UseImg_fdp_data4;
		}

		// 데이터 종류([0])에 따라 읽는 위치가 다름
		int     m_cBeginState = 0;
		// Column [0] gives the record layout, and the five values sit at 7-11, 11-15 or 9-13. The
		// order is always: first-spawn delay, respawn delay, starting count, batch count, health.
		// Any other layout value leaves the previous round's values in place.
		if( CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][0]==0) {
			m_dwFirstGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][7];
			m_dwReGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][8];
			m_cBeginState = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][9];
			m_dwGenCnt = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][10];
			m_dwHealth = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][11];
		}
		else if( CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][0]==1) {
			m_dwFirstGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][11];
			m_dwReGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][12];
			m_cBeginState = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][13];
			m_dwGenCnt = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][14];
			m_dwHealth = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][15];
		}
		else if( CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][0]==2) {
			m_dwFirstGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][9];
			m_dwReGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][10];
			m_cBeginState = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][11];
			m_dwGenCnt = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][12];
			m_dwHealth = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][13];
		}

		// 시작 시 배치되는 허수아비
		GenerateDummy(m_cBeginState, true);

	// The first-spawn delay in Process is measured from this tick.
	m_qwGameStartTick=GetCurrentTick();
	}

	/**
	 * Returns the number of slots still empty. Example: with 4 occupied and nGenCnt 3, only 2 are
	 * placed and 0 is returned.
	 */
	int GenerateDummy(int nGenCnt, boolean bBeginState) // 빈 슬롯 수만큼만 생성
	{
		int nGenSlotIdx;

		int nRealGenCnt=SWLDefine.MIN(MAX_SLOT_CNT - m_nCurDummyCnt, nGenCnt);

		// generating.
		for(int i=0;i<nRealGenCnt;i++)
		{
			// Rejection sampling. It ends because nRealGenCnt never exceeds the number of NONE
			// slots.
			while( true ) // 빈 슬롯을 무작위로 선택
			{
				nGenSlotIdx=Yulib.RAND(0, MAX_SLOT_CNT);
				if( m_stSlot[nGenSlotIdx].nState==SLOT_STATE_NONE )
					break;
			}

			m_stSlot[nGenSlotIdx].nHealth=m_dwHealth;

			// state gen set.
			m_stSlot[nGenSlotIdx].nGenTick=0;
			m_stSlot[nGenSlotIdx].nIdleMoveTick=0;
			m_stSlot[nGenSlotIdx].nIdleMoveDir=0;
			// Slot 0->1, 1->4, 2->7, 3->3, 4->6, 5->9, which matches the digit keys handled in
			// OnSWLKeyUp.
			switch(nGenSlotIdx)
			{
			case 0:  m_stSlot[nGenSlotIdx].nHitNum=1;  break;
			case 1:  m_stSlot[nGenSlotIdx].nHitNum=4;  break;
			case 2:  m_stSlot[nGenSlotIdx].nHitNum=7;  break;

            case 3:  m_stSlot[nGenSlotIdx].nHitNum=3;
					break;
			case 4:  m_stSlot[nGenSlotIdx].nHitNum=6;
					break;
			case 5:  m_stSlot[nGenSlotIdx].nHitNum=9;
					break;
			}
			// Dummies placed at round start skip the 10-frame spawn phase.
			if( bBeginState )
				m_stSlot[nGenSlotIdx].nState=SLOT_STATE_IDLE; // 게임시작 달리 
			else
				m_stSlot[nGenSlotIdx].nState=SLOT_STATE_GEN;  // (게임진행 중)

			if( m_bFirstGen )
			{
			}
		}

		// This tests the requested count, not the placed count, so a request that finds the grid
		// full still uses up the first-spawn hint.
		if( m_bFirstGen && nGenCnt!=0 )
		{
			m_bShowClick=true;
			m_bFirstGen=false;
		}

		m_nCurDummyCnt+=nRealGenCnt;

		return MAX_SLOT_CNT-m_nCurDummyCnt;  // 남은 빈 슬롯 수
	}

	/**
	 * Shared by keys, taps and swipes. A cut during CUT restarts the 9-frame cut timer, while GEN
	 * and DIE slots cannot be cut. If m_dwHealth is 0, spawned dummies can never be cut.
	 */
	static void CutDummy(int nSlotIdx)
	{
		// 생성 중이거나 죽는 중, 또는 이미 체력이 없는 슬롯은 무시
		if( m_stSlot[nSlotIdx].nState==SLOT_STATE_GEN
			|| m_stSlot[nSlotIdx].nState==SLOT_STATE_DIE
			|| m_stSlot[nSlotIdx].nHealth==0 )
			return;

		m_stSlot[nSlotIdx].nState=SLOT_STATE_CUT;
		m_stSlot[nSlotIdx].nCutTick=0;
		m_stSlot[nSlotIdx].pAniCharic.Play(true);

		m_bShowClick=false;

		// Vibration fires only on the cut that empties the health.
		if( m_bCharic )  // 캐릭터가 있으면 한 번에 베어짐
		{
			m_stSlot[nSlotIdx].nHealth=0;

			MainCanvas.Vibrator(300);
		}
		else
		{
			m_stSlot[nSlotIdx].nHealth--;
			if( m_stSlot[nSlotIdx].nHealth<=0 )
				MainCanvas.Vibrator(300);
		}
	}

	/**
	 * Returns 1 when the point lands on a row holding an idle, cut or dying dummy; CutDummy(int)
	 * may still ignore that slot. Returns 0 on a miss.
	 */
	int CutDummy(CSWLPoint ptPos) // 터치지점의 dummy 
	{
		int nRet;
		CSWLPoint ptGamePos=new CSWLPoint();
		ptGamePos.x=ptPos.x-0;
		// Screen y is shifted up by 50 to game coordinates. x is not shifted.
		ptGamePos.y=ptPos.y-50; // pt인식 범위
		CSWLRect rtGame=new CSWLRect(0, 0, 240, 260);

		if( rtGame.PtInRect( ptGamePos ) )
		{
			// The half at x 120 decides the column, so only that column's three slots are tested.
			if( ptGamePos.x<120 )
			{
				switch( nRet=CutLeftDummy( ptGamePos ) )
				{
				case -2:
					return 0;

				case -1:
					return -1;

				// The hit index is also the slot index.
				case 0: case 1: case 2:
					CutDummy(nRet); return 1;
				}
			}
			else
			{
				switch( nRet=CutRightDummy( ptGamePos ) )
				{
				case -2:
					return 0;

				case -1:
					return -1;

				case 3: case 4: case 5: // 3,4,5
					CutDummy(nRet); return 1;
				}
			}
		}

		return 0;
	}

	/**
	 * Only rows are tested, not dummy shapes. Row bands are y 1-84, 86-174 and 176-249, so y of
	 * exactly 85 or 175 misses. The slot must be IDLE, CUT or DIE.
	 */
	int CutLeftDummy( CSWLPoint ptPos )
	{
		// 해당 줄의 slot index 반환, 없으면 -2
		for(int i=0;i<MAX_SLOT_CNT/2;i++) 
		{
			final CSWLPoint ptImgPos= new CSWLPoint(ptPos.x, ptPos.y);

			switch( m_stSlot[i].nState )
			{
			case SLOT_STATE_GEN:
				ptImgPos.Offset(-(i/VERT_SLOT_CNT*SLOT_WIDTH-40),
					           -(i%VERT_SLOT_CNT*SLOT_HEIGHT+13));
				break;

			case SLOT_STATE_IDLE:
			case SLOT_STATE_CUT:
				int nOffX;
				if( m_stSlot[i].nIdleMoveDir>0 )
					nOffX=-IDLE_MOVE_X;
				else
					nOffX=0;
				ptImgPos.Offset(-(i/VERT_SLOT_CNT*SLOT_WIDTH+nOffX), -(i%VERT_SLOT_CNT*SLOT_HEIGHT+3));
				if( i==0 && ( ptPos.y>0 && ptPos.y<85 )
					|| i==1 && ( ptPos.y>85 && ptPos.y<175 )
					|| i==2 && ( ptPos.y>175 && ptPos.y<250 ) )
					return i;
				break;

			case SLOT_STATE_DIE:
				int nOffX2=m_stSlot[i].nDieTick*3;
				int nOffY=m_stSlot[i].nDieTick*3;
				ptImgPos.Offset(-(i/VERT_SLOT_CNT*SLOT_WIDTH), -(i%VERT_SLOT_CNT*SLOT_HEIGHT+3));
				if( i==0 && ( ptPos.y>0 && ptPos.y<85 )
					|| i==1 && ( ptPos.y>85 && ptPos.y<175 )
					|| i==2 && ( ptPos.y>175 && ptPos.y<250 ) )
					return i;
				break;
			}
		}
		
		// -2 is the caller's miss code.
		return -2;
	}

	/**
	 * Same row bands as CutLeftDummy for slots 3-5. It returns 0 on a miss, and the callers'
	 * right-column switch then falls through to their own return 0.
	 */
	int CutRightDummy( CSWLPoint ptPos )
	{
		// 해당 줄의 slot index 반환, 없으면 0
		for(int i=MAX_SLOT_CNT/2;i<MAX_SLOT_CNT;i++) 
		{
			final CSWLPoint ptImgPos= new CSWLPoint(ptPos.x, ptPos.y);
			int nOffX;

			switch( m_stSlot[i].nState )
			{
			case SLOT_STATE_GEN:
				ptImgPos.Offset(-(i/VERT_SLOT_CNT*SLOT_WIDTH+62), -(i%VERT_SLOT_CNT*SLOT_HEIGHT+13));
				break;

			case SLOT_STATE_IDLE:
			case SLOT_STATE_CUT:
				if( m_stSlot[i].nIdleMoveDir>0 )
					nOffX=IDLE_MOVE_X;
				else
					nOffX=0;
				ptImgPos.Offset(-(i/VERT_SLOT_CNT*SLOT_WIDTH+nOffX+WIDTH_DUMMY-30), -(i%VERT_SLOT_CNT*SLOT_HEIGHT+3));
				if( i==3 && ( ptPos.y>0 && ptPos.y<85 )
					|| i==4 && ( ptPos.y>85 && ptPos.y<175 )
					|| i==5 && ( ptPos.y>175 && ptPos.y<250 ) )
					return i;
				break;

			case SLOT_STATE_DIE:
				int nOffX2=m_stSlot[i].nDieTick*-3;
				int nOffY=m_stSlot[i].nDieTick*3;
				ptImgPos.Offset(-(i/VERT_SLOT_CNT*SLOT_WIDTH+WIDTH_DUMMY-30), -(i%VERT_SLOT_CNT*SLOT_HEIGHT+3));
				if( i==3 && ( ptPos.y>0 && ptPos.y<85 )
					|| i==4 && ( ptPos.y>85 && ptPos.y<175 )
					|| i==5 && ( ptPos.y>175 && ptPos.y<250 ) )
					return i;
				break;
			}
		}
		return 0;
	}

	/**
	 * Digit keys 1/4/7 cut the left column and 3/6/9 the right column, top to bottom, and return
	 * 0. Key -5 cuts at the on-screen pointer position and returns that result.
	 */
	int OnSWLKeyUp(STSWLEventKey stEvent)
	{
		switch(stEvent.key)
		{
		case -5 :
			{
				CSWLPoint ptCursorPos=new CSWLPoint();
				ptCursorPos=m_lpGameView.GetPointer().GetPos(ptCursorPos);
				return CutDummy(ptCursorPos);
			}
		case 49: CutDummy(0); break;
		case 52: CutDummy(1); break;
		case 55: CutDummy(2); break;
		case 51: CutDummy(3); break;
		case 54: CutDummy(4); break;
		case 57: CutDummy(5); break;
		}

		return 0;
	}

	/**
	 * Runs the same hit test as CutDummy(CSWLPoint) without cutting, returning 1 if a tap here
	 * would reach a dummy row.
	 */
	int TouchClick(STSWLEventTouch stEvent)
	{
		int nRet;
		CSWLPoint ptTouch=new CSWLPoint();
		ptTouch.x=stEvent.x;
		ptTouch.y=stEvent.y;
		ptTouch.x-=0;
		ptTouch.y-=50;
		CSWLRect rtGame=new CSWLRect(0, 0, 240, 260);

		if( rtGame.PtInRect( ptTouch ) )
		{
			if( ptTouch.x<120 )
			{
				switch( nRet=CutLeftDummy( ptTouch ) )
				{
				case -2:
					return 0;

				case -1:
					return -1;

				case 0: case 1: case 2:
					return 1;
				}
			}
			else
			{
				switch( nRet=CutRightDummy( ptTouch ) )
				{
				case -2:
					return 0;

				case -1:
					return -1;

				case 3: case 4: case 5: // 3,4,5
					return 1;
				}
			}
		}
		return 0;
	}

	int OnSWLTouchDown(STSWLEventTouch stEvent)
	{
		CSWLPoint ptTouch=new CSWLPoint();
		ptTouch.x=stEvent.x;
		ptTouch.y=stEvent.y;
		// Drag coordinates use a 56 px shift, 6 px more than the tap and key paths.
		ptTouch.y-=(50+6); // CViewGame::m_nGameMarginTop, game margin
		m_ptPrevTouchPos=ptTouch;
		return 0;
	}

	/**
	 * A cut needs a vertical stroke through a row band, in one of two ways. The first is a single
	 * drag step that jumps from one side of the band to the other. The second is an entry from one
	 * side, noted in eDragPos, followed by an exit on the opposite side. The x position picks the
	 * column: 100 or less is the left dummy, 140 or more the right dummy, and 101-139 cuts
	 * nothing.
	 */
	int OnSWLTouchDrag(STSWLEventTouch stEvent)
	{
		CSWLPoint ptTouch=new CSWLPoint();
		ptTouch.x=stEvent.x;
		ptTouch.y=stEvent.y;
		ptTouch.y-=(50+6); // CViewGame::m_nGameMarginTop, game margin

		int nTop, nBottom;
		for(int i=0;i<3;i++)
		{
		 	// Band for row i: row 0 is y 25-57, row 1 is 108-140, row 2 is 191-223.
		 	nTop=i*83 + 25;
			nBottom=nTop+HEIGHT_DUMMY;
			// Both points on the same side of the band, so any half-finished stroke in this row is
			// cancelled.
			if( (ptTouch.y<nTop && m_ptPrevTouchPos.y<nTop)
				|| (ptTouch.y>nBottom && m_ptPrevTouchPos.y>nBottom) )
			{
				m_stSlot[i].eDragPos=DRAG_OUT;
				m_stSlot[i+3].eDragPos=DRAG_OUT;
			}
			else if( (ptTouch.y<nTop) && m_ptPrevTouchPos.y>=nBottom ) // crossed upward
			{
				// Midpoint of the jump. Example: from (50,20) to (70,70) on row 0 gives midpoint
				// 60 and cuts slot 0.
				if( (ptTouch.x + m_ptPrevTouchPos.x)/2<=100 )
					CutDummy(i);
				else if( (ptTouch.x + m_ptPrevTouchPos.x)/2>=140 )
					CutDummy(i+3);
			}
			else if( ptTouch.y>nBottom && m_ptPrevTouchPos.y<nTop ) // crossed downward
			{
				if( (ptTouch.x + m_ptPrevTouchPos.x)/2<=100 )
					CutDummy(i);
				else if( (ptTouch.x + m_ptPrevTouchPos.x)/2>=140 )
					CutDummy(i+3);
			}
			else if( ptTouch.y>=nTop && m_ptPrevTouchPos.y>=nTop
				&& ptTouch.y<=nBottom && m_ptPrevTouchPos.y<=nBottom ) // stays within the line
			{
				// Moving inside the band clears one side's pending stroke: the left slot when x is
				// over 100, otherwise the right slot.
				if( ptTouch.x>100 )
					m_stSlot[i].eDragPos=DRAG_OUT;
				else if( ptTouch.x<140 )
					m_stSlot[i+3].eDragPos=DRAG_OUT;
			}
			else if( ptTouch.y>=nTop && ptTouch.y<=nBottom )
			{												// condition1
				// Entered from above, so the stroke must leave below; entered from below, so it
				// must leave above.
				if( m_ptPrevTouchPos.y<nTop ) // down
				{
					if( ptTouch.x<=100 )
						m_stSlot[i].eDragPos=DRAG_DOWN;
					if( ptTouch.x>=140 )
						m_stSlot[i+3].eDragPos=DRAG_DOWN;
				}
				else
				{
					if( ptTouch.x<=100 ) // up
						m_stSlot[i].eDragPos=DRAG_UP;
					if( ptTouch.x>=140 )
						m_stSlot[i+3].eDragPos=DRAG_UP;
				}
			}
			else if( m_ptPrevTouchPos.y>=nTop && m_ptPrevTouchPos.y<=nBottom )
			{												// condition2. b->down, u->up
				// Leaving the band cuts only if the exit is opposite the recorded entry. Both
				// slots in the row are then reset either way.
				if( ptTouch.y<=nTop ) // left upward
				{
					if( m_ptPrevTouchPos.x<=100 && m_stSlot[i].eDragPos==DRAG_UP )
						CutDummy(i);
					if( m_ptPrevTouchPos.x>=140 && m_stSlot[i+3].eDragPos==DRAG_UP )
						CutDummy(i+3);
					m_stSlot[i].eDragPos=DRAG_OUT;
					m_stSlot[i+3].eDragPos=DRAG_OUT;
				}
				else
				{
					if( m_ptPrevTouchPos.x<=100 && m_stSlot[i].eDragPos==DRAG_DOWN )
						CutDummy(i);
					if( m_ptPrevTouchPos.x>=140 && m_stSlot[i+3].eDragPos==DRAG_DOWN )
						CutDummy(i+3);
					m_stSlot[i].eDragPos=DRAG_OUT;
					m_stSlot[i+3].eDragPos=DRAG_OUT;
				}
			}
		}
		// Kept for the next drag event.
		m_ptPrevTouchPos=ptTouch;

		return 0;
	}

	/**
	 * The spawn timer uses clock ticks, while slot animations advance once per call.
	 */
	int Process()
	{
		final long qwCurTick=GetCurrentTick();
		switch(m_dwObstacleState)
		{
		case OBSTACLE_STATE_PRE_FIRSTGEN: // 처음생성은 시간
			// The tick difference is cut to int before the comparison with the table delay.
			if( (int) (qwCurTick-m_qwGameStartTick) > m_dwFirstGenElapse )
				m_dwObstacleState=OBSTACLE_STATE_GENERATING;
			break;

		case OBSTACLE_STATE_AFTER_FIRSTGEN: // 재생성 시간
			if( (int)(qwCurTick-m_qwGameStartTick) > m_dwReGenElapse )
				m_dwObstacleState=OBSTACLE_STATE_GENERATING;
			break;

		// Restarting the tick here makes each respawn delay count from the previous spawn.
		case OBSTACLE_STATE_GENERATING: // 생성하자.
			GenerateDummy(m_dwGenCnt, false);
			m_qwGameStartTick=GetCurrentTick();
			m_dwObstacleState=OBSTACLE_STATE_AFTER_FIRSTGEN;
			break;

		default: break;
		}

		// GEN, IDLE, CUT and DIE are each advanced here; NONE slots do nothing.
		for(int i=0;i<MAX_SLOT_CNT;i++)
		{
			switch(m_stSlot[i].nState)
			{
			case SLOT_STATE_IDLE: // 서있고 아무 이상없는 상태
				m_stSlot[i].nIdleMoveTick++;
				if( m_stSlot[i].nIdleMoveTick==6 )
				{
					m_stSlot[i].nIdleMoveDir^=1;
					m_stSlot[i].nIdleMoveTick=0;
				}
				break;

			case SLOT_STATE_GEN: // 생성중
				m_stSlot[i].nGenTick++;
				if( m_stSlot[i].nGenTick==10 )
					m_stSlot[i].nState=SLOT_STATE_IDLE;
				break;

			// With the character, the cut timer is held until the animation reaches frame 4, so
			// the 9 cut frames start from the strike.
			case SLOT_STATE_CUT: // charic설정에 따라 공격달라짐
				if(m_bCharic)
				{
					if( m_stSlot[i].pAniCharic.Process() == 0 )
						m_stSlot[i].pAniCharic.Show(false);
					if(m_stSlot[i].pAniCharic.GetCurrentFrmIdx()<4)
						break;
				}
				m_stSlot[i].nCutTick++;
				// Health is only checked once the cut finishes, so a dummy cut to 0 stays visible
				// in CUT for the full 9 frames.
				if( m_stSlot[i].nCutTick==9 ) // 공격 완료
				{
					if( m_stSlot[i].nHealth==0 ) // die 처리 - 선물상자셋팅
					{
						m_stSlot[i].nDieTick=0;
						m_stSlot[i].nState=SLOT_STATE_DIE;

						CSWLPoint ptPos=new CSWLPoint();
						// Gift box at the slot's centre. Example: slot 4 gives (1*120+60, 1*83+41)
						// = (180, 124).
						ptPos.x=i/3*SLOT_WIDTH+60;
						ptPos.y=i%3*SLOT_HEIGHT+41;
						GenerateGiftBox(ptPos);
						m_nCutDummy++;
					}
					else // 죽을만큼의 데미지가 아니므로
						m_stSlot[i].nState=SLOT_STATE_IDLE;
				}
				break;

			// m_nCurDummyCnt drops only when the slot is truly empty, so the slot cannot be reused
			// during the death animation.
			case SLOT_STATE_DIE:
				m_stSlot[i].nDieTick++;
				if( m_stSlot[i].nDieTick==7 ) // die 완료
				{
					m_stSlot[i].nState=SLOT_STATE_NONE;
					m_nCurDummyCnt--;
				}
				break;
			}
		}

		return 0;
	}

	/**
	 * Slots are drawn first, then character attacks on top, then at most one touch hint. A slot in
	 * GEN shows only its head.
	 */
	void Draw(int x, int y)
	{
		int nWidth, nOffX;

		for(int i=0;i<MAX_SLOT_CNT;i++)
		{
			switch(m_stSlot[i].nState)
			{
			case SLOT_STATE_GEN:
				if(i<VERT_SLOT_CNT)
				{
					Yulib.m_g.drawImage(m_pImgDummyHead, x+i/VERT_SLOT_CNT*SLOT_WIDTH-40,
						y+i%VERT_SLOT_CNT*SLOT_HEIGHT+13, 0);
				}
				else // 미러
				{
					Yulib.m_g.drawRegion(m_pImgDummyHeadMirror, 0, 0, m_pImgDummyHeadMirror.getWidth(),
						             m_pImgDummyHeadMirror.getHeight(), Sprite.TRANS_MIRROR, 
							         x+i/VERT_SLOT_CNT*SLOT_WIDTH+62,
							         y+i%VERT_SLOT_CNT*SLOT_HEIGHT+13, 0);
				}
				break;

			case SLOT_STATE_IDLE: case SLOT_STATE_CUT:
				if(i<VERT_SLOT_CNT)
				{
					if( m_stSlot[i].nIdleMoveDir>0 )
						nOffX=-IDLE_MOVE_X;
					else
						nOffX=0;
					Yulib.m_g.drawImage(m_pImgDummyBody,  x+i/VERT_SLOT_CNT*SLOT_WIDTH+nOffX,
						             y+i%VERT_SLOT_CNT*SLOT_HEIGHT+3, 0);
					Yulib.m_g.drawImage(m_pImgDummyHead,  x+22+i/VERT_SLOT_CNT*SLOT_WIDTH+nOffX,
						             y+i%VERT_SLOT_CNT*SLOT_HEIGHT+13, 0);
					// The angry face appears from the third cut frame onward. The cut effect is
					// shown only when no character animation takes its place.
					if( m_stSlot[i].nState==SLOT_STATE_CUT && m_stSlot[i].nCutTick>=3 )
						Yulib.m_g.drawImage(m_pImgDummyAngry, x+70+i/VERT_SLOT_CNT*SLOT_WIDTH+nOffX,
							                y+i%VERT_SLOT_CNT*SLOT_HEIGHT+16, 0);
					if( !m_bCharic && m_stSlot[i].nState==SLOT_STATE_CUT )
						Yulib.m_g.drawImage(m_pImgCut, x+5+i/VERT_SLOT_CNT*SLOT_WIDTH+nOffX,
							                y+i%VERT_SLOT_CNT*SLOT_HEIGHT+19, 0);
					Yulib.m_g.drawImage(m_pImgDummyScarecrow, x+20+i/VERT_SLOT_CNT*SLOT_WIDTH+nOffX,
										y+i%VERT_SLOT_CNT*SLOT_HEIGHT+35, 0);
					// The number image is a strip of ten equal glyphs. Source x = digit*nWidth,
					// where the digit is (3i+1)%10 on the left (slots 0,1,2 give 1,4,7).
					nWidth=m_pImgDummyNumber.getWidth()/10;
					Yulib.m_g.drawRegion(m_pImgDummyNumber, (i*3+1)%10*nWidth, 0,
						nWidth, m_pImgDummyNumber.getHeight(), 0,
						x+25+i/VERT_SLOT_CNT*SLOT_WIDTH+nOffX,
						y+i%VERT_SLOT_CNT*SLOT_HEIGHT+40, 0);

				}
				else // 미러
				{
					if( m_stSlot[i].nIdleMoveDir>0 )
						nOffX=IDLE_MOVE_X;
					else
						nOffX=0;
					Yulib.m_g.drawRegion(m_pImgDummyBodyMirror, 0, 0, m_pImgDummyBodyMirror.getWidth(),
						m_pImgDummyBodyMirror.getHeight(), Sprite.TRANS_MIRROR, 
						x+i/VERT_SLOT_CNT*SLOT_WIDTH+70+nOffX,
						y+i%VERT_SLOT_CNT*SLOT_HEIGHT+3, 0);
					Yulib.m_g.drawRegion(m_pImgDummyHeadMirror, 0, 0, 
						m_pImgDummyHeadMirror.getWidth(),
						m_pImgDummyHeadMirror.getHeight(), Sprite.TRANS_MIRROR,
						x+i/VERT_SLOT_CNT*SLOT_WIDTH+nOffX,
						y+i%VERT_SLOT_CNT*SLOT_HEIGHT+13, 0);
					if( m_stSlot[i].nState==SLOT_STATE_CUT && m_stSlot[i].nCutTick>=3 )
						Yulib.m_g.drawRegion(m_pImgDummyAngryMirror, 0, 0, 
							m_pImgDummyAngryMirror.getWidth(),
							m_pImgDummyAngryMirror.getHeight(), Sprite.TRANS_MIRROR,
							x+i/VERT_SLOT_CNT*SLOT_WIDTH+13+nOffX,
							y+i%VERT_SLOT_CNT*SLOT_HEIGHT+16, 0);
					if( !m_bCharic && m_stSlot[i].nState==SLOT_STATE_CUT )
						Yulib.m_g.drawRegion(m_pImgCutMirror, 0, 0,
							m_pImgCutMirror.getWidth(), m_pImgCutMirror.getHeight(), Sprite.TRANS_MIRROR,
							x+i/VERT_SLOT_CNT*SLOT_WIDTH+51+nOffX,
							y+i%VERT_SLOT_CNT*SLOT_HEIGHT+19, 0);
					Yulib.m_g.drawImage(m_pImgDummyScarecrow, x+i/VERT_SLOT_CNT*SLOT_WIDTH+70+nOffX,
							              y+i%VERT_SLOT_CNT*SLOT_HEIGHT+35, 0);
					nWidth=m_pImgDummyNumber.getWidth()/10;
					// (i+2i-6)%10 = 3i-6 gives digits 3,6,9 for slots 3,4,5.
					Yulib.m_g.drawRegion(m_pImgDummyNumber, (i+(i<<1)-6)%10*nWidth, 0, nWidth,
						m_pImgDummyNumber.getHeight(), 0,
						x+i/VERT_SLOT_CNT*SLOT_WIDTH+75+nOffX,
						y+i%VERT_SLOT_CNT*SLOT_HEIGHT+40, 0);

				}
				break;

			// Head and tear slide down 5 px per die frame, up to 30 px after 6 frames, toward the
			// grid centre (right on the left column, left on the right column). The body stays
			// put.
			case SLOT_STATE_DIE: // die 은 사라지는 애니와 비슷하게
				if(i<VERT_SLOT_CNT)
				{
					nOffX=m_stSlot[i].nDieTick*5;
					int nOffY=m_stSlot[i].nDieTick*5;
					Yulib.m_g.drawImage(m_pImgDummyBody, x+i/VERT_SLOT_CNT*SLOT_WIDTH,
						             y+i%VERT_SLOT_CNT*SLOT_HEIGHT+3, 0);
					Yulib.m_g.drawImage(m_pImgDummyHead, x+22+i/VERT_SLOT_CNT*SLOT_WIDTH+nOffX,
						             y+i%VERT_SLOT_CNT*SLOT_HEIGHT+13+nOffY, 0);
					Yulib.m_g.drawImage(m_pImgDummyTear, x+52+i/VERT_SLOT_CNT*SLOT_WIDTH+nOffX,
						             y+i%VERT_SLOT_CNT*SLOT_HEIGHT+22+nOffY, 0);
				}
				else // 미러
				{
					nOffX=m_stSlot[i].nDieTick*-5;
					int nOffY=m_stSlot[i].nDieTick*5;
					Yulib.m_g.drawRegion(m_pImgDummyBodyMirror, 0, 0, m_pImgDummyBodyMirror.getWidth(),
						m_pImgDummyBodyMirror.getHeight(), Sprite.TRANS_MIRROR, 
						x+i/VERT_SLOT_CNT*SLOT_WIDTH+70,
						y+i%VERT_SLOT_CNT*SLOT_HEIGHT+3, 0);
					Yulib.m_g.drawRegion(m_pImgDummyHeadMirror, 0, 0, m_pImgDummyHeadMirror.getWidth(),
						m_pImgDummyHeadMirror.getHeight(), Sprite.TRANS_MIRROR,
						x+i/VERT_SLOT_CNT*SLOT_WIDTH+nOffX,
						y+i%VERT_SLOT_CNT*SLOT_HEIGHT+13+nOffY, 0);
					Yulib.m_g.drawRegion(m_pImgDummyTearMirror, 0, 0, m_pImgDummyTearMirror.getWidth(),
						m_pImgDummyTearMirror.getHeight(), Sprite.TRANS_MIRROR,
						x+i/VERT_SLOT_CNT*SLOT_WIDTH+48+nOffX,
						y+i%VERT_SLOT_CNT*SLOT_HEIGHT+22+nOffY, 0);
				}
					// This draw sits outside the side branch, so it uses whichever nOffX the
					// branch just set.
					Yulib.m_g.drawImage(m_pImgDummyScarecrow, x+i/VERT_SLOT_CNT*SLOT_WIDTH+nOffX,
										y+i%VERT_SLOT_CNT*SLOT_HEIGHT+39, 0);
				break;
			}
		}

		// Drawn after every slot so the attack animation overlaps neighbouring dummies.
		if(m_bCharic)
		{
			for(int i=0;i<MAX_SLOT_CNT;i++)
			{
				if( m_stSlot[i].nState==SLOT_STATE_CUT )
				{
					if(i<VERT_SLOT_CNT)
					{
						m_stSlot[i].pAniCharic.Draw(x+i/VERT_SLOT_CNT*SLOT_WIDTH-36, y+i%VERT_SLOT_CNT*SLOT_HEIGHT-1);
					}
					else
					{
						m_stSlot[i].pAniCharic.Draw(x+i/VERT_SLOT_CNT*SLOT_WIDTH-47, y+i%VERT_SLOT_CNT*SLOT_HEIGHT-1);
					}
				}
			}
		}

		if( m_bShowClick )	
		{
			for(int i=0;i<MAX_SLOT_CNT;i++)
			{
				if( m_stSlot[i].nState==SLOT_STATE_IDLE )
				{
					if(i< VERT_SLOT_CNT)
						DrawTouchUp(x + i/VERT_SLOT_CNT*SLOT_WIDTH+SLOT_WIDTH/2-60,
							        y + i%VERT_SLOT_CNT*SLOT_HEIGHT-30, 0);
					else 
						DrawTouchUp(x + i/VERT_SLOT_CNT*SLOT_WIDTH+SLOT_WIDTH/2-10,
							        y + i%VERT_SLOT_CNT*SLOT_HEIGHT-30, 0);
					// Only the first idle dummy in slot order gets the hint. Returning here also
					// ends Draw, so nothing may be added after this loop.
					return;
				}
			}
		}
	}
}
