/*
 * Runs a cat obstacle: after a delay read from a per-level table, a cat walks in a straight line
 * between the screen's side edges and leaves footprints that the player erases by key press, tap
 * or drag. SetRoundData calls Init and loads the delays and footprint health. Process then repeats
 * a cycle: wait, pick a path (DecideCatPath), pre-plan footprints into a hidden list
 * (GenerateFootprint), and move each one into the visible list once the cat reaches it. Input
 * handlers lower footprint health, and Process finishes a running erase. Free adds the number of
 * cleared footprints to a saved total. Many methods share the lpFootprint field and the lists'
 * internal cursor as iteration state.
 */
import javax.microedition.lcdui.Image;

class CObstacleCat extends CObstacleBase{
	
	static final int DRAG_NONE = 0;
	/**
	 * Direction bit flags: diagonals combine one horizontal and one vertical bit, so
	 * DRAG_RIGHT_DOWN is 2|8 = 10. GetDirection builds them by addition, which equals OR because
	 * each bit is added at most once.
	 */
	static final int DRAG_LEFT = 1;
	static final int DRAG_RIGHT = 2;
	static final int DRAG_UP = 4;
	static final int DRAG_DOWN = 8;
	static final int DRAG_LEFT_UP = (DRAG_LEFT | DRAG_UP);
	static final int DRAG_LEFT_DOWN = (DRAG_LEFT | DRAG_DOWN);
	static final int DRAG_RIGHT_UP = (DRAG_RIGHT | DRAG_UP);
	static final int DRAG_RIGHT_DOWN = (DRAG_RIGHT | DRAG_DOWN);
	
	/**
	 * Direction of the latest drag segment. OnSWLTouchDrag sets it before calling ProcessDrag,
	 * which compares it with each footprint's stored direction.
	 */
	int m_eDragDirection;
	
	//Object State
	
	static final int OBSTACLE_STATE_PRE_FIRSTGEN = 0;
	/**
	 * Process goes from PRE_FIRSTGEN to GENERATING after m_dwFirstGenElapse ticks, from GENERATING
	 * to AFTER_FIRSTGEN when the cat reaches its end x, and from AFTER_FIRSTGEN back to GENERATING
	 * after m_dwReGenElapse ticks.
	 */
	static final int OBSTACLE_STATE_AFTER_FIRSTGEN = 1;
	static final int OBSTACLE_STATE_GENERATING = 2;
	static final int MAX_OBSTACLE_STATE = 3;
	int m_dwObstacleState;
	
	//Timer
	boolean m_bFirstGen;
	/**
	 * Both delays are compared against GetCurrentTick() minus m_qwGameStartTick.
	 */
	int m_dwFirstGenElapse;
	int m_dwReGenElapse;
	
	//Foot Print
	int m_dwFootprintCnt;
	/**
	 * Health given to each new footprint: one successful key erase or drag stroke removes one
	 * point, or all of it when m_bCharic is true.
	 */
	int m_dwFootprintHealth;
	/**
	 * Footprints the cat has already passed, which can be drawn and erased; m_listTempFootprint
	 * holds planned ones the cat has not yet reached.
	 */
	CSWLList m_listFootprint = new CSWLList();
	CSWLList m_listTempFootprint = new CSWLList();
	
	boolean m_bShowCat;
	
	CSWLPoint m_ptCatStart = new CSWLPoint();
	CSWLPoint m_ptCatEnd = new CSWLPoint();
	CSWLPoint m_ptCatCur = new CSWLPoint();
	/**
	 * Slope of the cat's path as dy/dx times 1000, kept in integer fixed point; for example, start
	 * (240,100) and end (0,160) give 60*1000/-240 = -250.
	 */
	int m_nSlope1000;
	/**
	 * Signed step in x, -1 when walking left, +1 when walking right; Process applies it once per
	 * 200 ticks.
	 */
	int m_nMoveXCatPerTick;
	long m_qwMoveStartTick;
	int m_dwCurFootprint;
	
	//Image
	CSWLAni m_pAniEraser;
	CSWLAni m_pAniCat;
	CSWLAni m_pAniCatMirror;
	Image m_pImgFootprint;
	Image m_pImgFootprintMirror;
	
	// Eraser없애기 연출
	int m_nEraseTick;
	/**
	 * Footprint node whose erase animation is running. It is used while m_nEraseTick is 0 or more;
	 * -1 means no animation.
	 */
	STSWLListNode m_lpEraseNode;
	
	/**
	 * Footprints cleared during this round; Free adds it to the saved total.
	 */
	int m_nClearFootprint;
	CSWLPoint m_ptPrevDragPos = new CSWLPoint();
	
	static final int MOVE_X_PIXEL_PER_TICK = 1;
	static final int GIFT_BOX_RATE = 40;
	static final int REGEN_GIFT_BOX_RATE = 10;
	/**
	 * Compared with nTotalDragDist, which sums squared lengths of drag segments: two 20 px strokes
	 * give 400+400 = 800 and do not clear, while a third gives 1200 and does.
	 */
	static final int DIST_CLEAR_FOOTPRINT = 900/*30픽셀의 거리이상 드래그 해야만 지울 수 있다*/; 
	
	/**
	 * Only forwards to Free, so the saved clear count is updated here too.
	 */
	void DestoryCObstacle() {
	    Free();
	}

	CObstacleCat()
	{
		m_dwFirstGenElapse = 0;
		m_dwReGenElapse = 0;
		m_dwFootprintCnt = 0;
		m_dwFootprintHealth = 0;
		m_nMoveXCatPerTick = 0;
		m_qwMoveStartTick = 0;
		
		m_pAniEraser = null;
		m_pAniCat = null;
		m_pAniCatMirror = null;
		m_pImgFootprint = null;
		m_pImgFootprintMirror = null;
		
		m_bFirstGen = true;
		
		m_bShowCat = false;
		
		m_dwObstacleState = OBSTACLE_STATE_PRE_FIRSTGEN;
		
		// -1 marks the idle eraser: OnSWLKeyUp accepts a click only while it is negative, and
		// Process only advances the animation while it is 0 or more.
		m_nEraseTick = -1;
		m_lpEraseNode = null;
		
		m_pAniTouch = null;
	}
	
	/**
	 * Loads the left- and right-walking cat animations and the footprint image, and prepares the
	 * eraser animation hidden. Returns 0 in every case.
	 */
	int Init()
	{	
		m_pAniCat = new CSWLAni();
		m_pAniCat.SetClock(MainCanvas.g_pGameClock);
		m_pAniCat.LoadFromRes("ani_cat.txt");
		
		m_pAniCatMirror = new CSWLAni();
		m_pAniCatMirror.SetClock(MainCanvas.g_pGameClock);
		m_pAniCatMirror.LoadFromRes("ani_cat_mirror.txt");
		
 		m_pImgFootprint = Yulib.LoadImage("Obstacle_Cat_Fut.png");
		
 		CSWLImgOpt imgOpt = new CSWLImgOpt();
        imgOpt.Mirror();
        m_pImgFootprintMirror = Yulib.LoadImage("Obstacle_Cat_Fut.png");
		
 		// Starts the first-appearance delay; SetRoundData resets it again after reading the table.
 		m_qwGameStartTick = GetCurrentTick();
 		
 		// With this flag set, a single erase sets a footprint's health straight to 0 instead of
 		// lowering it by one.
 		m_bCharic = CDPCharic.HaveCharic(1);
 		m_pAniEraser = new CSWLAni();
		m_pAniEraser.SetClock(MainCanvas.g_pGameClock);
		if(m_bCharic) {
		}
		m_pAniEraser.Show(false);
		
		m_nClearFootprint = 0;
		
		// Gift-box rates for the base class: 40 for ordinary use and 10 for the regen case.
		m_nGiftBoxRate = GIFT_BOX_RATE;
		m_nGiftBoxRateRegen = REGEN_GIFT_BOX_RATE;
		
		return 0;
	}
	
	/**
	 * Drops image and animation references, empties both footprint lists and banks
	 * m_nClearFootprint into CDPSaveAchieve. The counter is not reset here, so a second call would
	 * add the same count again.
	 */
	void Free()
	{
		m_pAniEraser = null;
		m_pAniCat = null;
		m_pAniCatMirror = null;
		m_pImgFootprint = null;
		m_pImgFootprintMirror = null;
		while(m_listFootprint.GetCount() > 0) {
			lpFootprint = m_listFootprint.Item(0, lpFootprint);
			lpFootprint = null;
			m_listFootprint.Delete(0);
		}
		ClearTempFootPrint();
		
		if(m_nClearFootprint > 0) {
			int nClearFootprint = CDPSaveAchieve.GetClearFootprint();
			CDPSaveAchieve.SetClearFootprint(nClearFootprint + m_nClearFootprint);
		}
		m_pAniTouch = null;
	}
	
	void ClearTempFootPrint() {
		while(m_listTempFootprint.GetCount() > 0) {
			lpFootprint = m_listTempFootprint.Item(0, lpFootprint);
			lpFootprint = null;
			m_listTempFootprint.Delete(0);
		}
	}	

	/**
	 * Loads this round's timing and health. The table is chosen by the selected pack (0 to 3; any
	 * other index keeps whatever table was set before), and the row is indexed by current level
	 * and round.
	 */
	@Override
	void SetRoundData(CDPRnd lpRnd)
	{
		Init();
		
		if(CMainViewSelPack.m_nSelPackIdx == 0)
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data1;
		else if(CMainViewSelPack.m_nSelPackIdx == 1)
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data2;
		else if(CMainViewSelPack.m_nSelPackIdx == 2)
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data3;
		else if(CMainViewSelPack.m_nSelPackIdx == 3)
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data4;
				
		// fdp_data추출규칙
		// [Level][Round][구간]
		
		// 첫번째 구간 값에 따라 출현 시간과 발자국 체력을 읽는다
		if(CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][0] == 0)
		{
			// Type 0 reads columns 7, 8 and 10; type 1 reads 11, 12 and 14; type 2 reads 9, 10 and
			// 12. Any other type leaves the previous values, which are 0 after construction. The
			// count is 1 for each type.
			m_dwFirstGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][7];
			m_dwReGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][8];
			m_dwFootprintCnt = 1;
			m_dwFootprintHealth = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][10];		
		}
		else if(CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][0] == 1)
		{
			m_dwFirstGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][11];
			m_dwReGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][12];
			m_dwFootprintCnt = 1;
			m_dwFootprintHealth = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][14];
		}
		else if(CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][0] == 2)
		{
			m_dwFirstGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][9];
			m_dwReGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][10];
			m_dwFootprintCnt = 1;
			m_dwFootprintHealth = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][12];
		}
				
		// Restarts the first-appearance clock from now, after the table has been read.
		m_qwGameStartTick = GetCurrentTick();
	}
	
	/**
	 * Picks a random side to start from and the opposite side to end at, each with a random
	 * height. Also starts the matching walk animation and sets the timers Process uses for
	 * movement and regen.
	 */
	void DecideCatPath()
	{
		CSWLRect rtScreen = new CSWLRect();
		
	    CSWLScreen.GetSystemScreenRect(rtScreen);
	    
	    if(Yulib.RAND(0, 2) == 1) {
	    	m_ptCatStart.x = rtScreen.left;
	    }else {
	    	m_ptCatStart.x = rtScreen.right;
	    }
	    	
	    m_ptCatStart.y = Yulib.RAND(30, 230);
	    
	    // The opposite edge is chosen by testing start x > 0, so the left edge is treated as x 0.
	    if(m_ptCatStart.x > 0) {
	    	m_ptCatEnd.x = rtScreen.left;
	    }else {
	    	m_ptCatEnd.x = rtScreen.right;	    	
	    }
	    
	    m_ptCatEnd.y = Yulib.RAND(30, 230);
	    	    
	    // The divisor is the screen width and is nonzero as long as left and right differ; a path
	    // from 240 to 0 divides by -240.
	    m_nSlope1000 = (m_ptCatEnd.y - m_ptCatStart.y)*1000 / (m_ptCatEnd.x - m_ptCatStart.x);
	    if(m_ptCatStart.x > m_ptCatEnd.x) {
	    	m_nMoveXCatPerTick = -MOVE_X_PIXEL_PER_TICK;
	    	// The cat walking left uses m_pAniCat and the cat walking right uses the mirror; Draw
	    	// and HitTest make the same choice.
	    	m_pAniCat.Play(true);
	    }
	    else {
	    	m_nMoveXCatPerTick = MOVE_X_PIXEL_PER_TICK;
	    	m_pAniCatMirror.Play(true);
	    }
	    	    
	    m_ptCatCur = new CSWLPoint(m_ptCatStart.x, m_ptCatStart.y);
	    
	    m_qwMoveStartTick = GetCurrentTick();
	    
	    m_bShowCat = true;
	    
	    // The regen delay in AFTER_FIRSTGEN is measured from the start of this walk, not its end.
	    // Crossing 240 px at one pixel per 200 ticks takes 48000 ticks, so any shorter regen delay
	    // restarts the cat on the next Process call.
	    m_qwGameStartTick = m_qwMoveStartTick;
	    
	    m_dwCurFootprint = 0;
	}
	
	/**
	 * Splits the path's width into m_dwFootprintCnt equal bands and puts one footprint at a random
	 * x in each band, on the cat's line. Replaces any footprints still pending from an earlier
	 * pass.
	 */
	void GenerateFootprint()
	{
		CSWLPoint ptFootprint = new CSWLPoint();
		int nCX;
		int i;

		ClearTempFootPrint();
		
		// m_dwFootprintCnt must be above 0. With the count of 1 set by SetRoundData, the band is
		// the full width, e.g. 240.
		nCX = Math.abs(m_ptCatStart.x - m_ptCatEnd.x) / m_dwFootprintCnt;
		
		for(i = 0; i < m_dwFootprintCnt; i++)
		{
			if(m_ptCatStart.x > m_ptCatEnd.x) {
				ptFootprint.x = Yulib.RAND(m_ptCatStart.x - (i+1)*nCX, m_ptCatStart.x - (i)*nCX);
				// Both branches use the line's y at x 0 as the intercept: here the end point is on
				// the left edge. With end (0,160) and slope -250, x 120 gives 160 - 30 = 130.
				ptFootprint.y = m_ptCatEnd.y + m_nSlope1000*(ptFootprint.x)/1000;
			}
			else {
				ptFootprint.x = Yulib.RAND(m_ptCatStart.x + (i)*nCX, m_ptCatStart.x + (i+1)*nCX);
				ptFootprint.y = m_ptCatStart.y + m_nSlope1000*(ptFootprint.x)/1000;
			}
			
			STFootprint pFootprint = new STFootprint();
			pFootprint.ptPos = ptFootprint;
			pFootprint.dwHealth = m_dwFootprintHealth;
			
			if(m_ptCatStart.x > m_ptCatEnd.x) {
				// Draw picks m_pImgFootprint for nDirection 1 (cat walking left) and the mirror
				// image for 0.
				pFootprint.nDirection = 1;
			}
			else {
				pFootprint.nDirection = 0;
			}
			
			m_listTempFootprint.Add(pFootprint);
		}	
	}
	
	/**
	 * Tests the game pointer's current position against the visible footprints; returns null when
	 * there is no pointer.
	 */
	STSWLListNode CheckPtInFootprint()
	{
		CGamePointer lpPointer = m_lpGameView.GetPointer();
		
		if(lpPointer != null){
			CSWLPoint ptPointer = new CSWLPoint();
			ptPointer = lpPointer.GetPos(ptPointer);
			return this.CheckPtInFootprint(ptPointer);
		}
		return null;
	}
	
	/**
	 * Walks the visible list from tail to head and returns the list's current node at the first
	 * footprint whose image rectangle contains the point. This relies on GetTailData and
	 * GetPrevData moving the list cursor, and it overwrites the shared lpFootprint.
	 */
	STSWLListNode CheckPtInFootprint(CSWLPoint ptPointer)
	{
		CSWLRect rtFootprint = new CSWLRect();
		lpFootprint = m_listFootprint.GetTailData(lpFootprint);
		while(lpFootprint != null) {
			// 발자국 영역 구하기
			rtFootprint.left = lpFootprint.ptPos.x - (m_pImgFootprint.getWidth()>>1);
			rtFootprint.right = rtFootprint.left + m_pImgFootprint.getWidth();
			// The hit rectangle is moved 50 px down from the drawn position, the same shift that
			// HitTest and ProcessDrag use.
			rtFootprint.top = 50 + lpFootprint.ptPos.y - (m_pImgFootprint.getHeight()>>1);
			rtFootprint.bottom = rtFootprint.top + m_pImgFootprint.getHeight();
			if(rtFootprint.PtInRect(ptPointer))
				return m_listFootprint.GetCurrent();
			
			lpFootprint = m_listFootprint.GetPrevData(lpFootprint);
		}
		return null;
	}
	
	@Override
	int OnSWLKeyUp(STSWLEventKey stEvent)
	{
		switch(stEvent.key)
		{
		// Key -5 first gives way to the cat: if the cat is under the cursor, -1 is returned and
		// nothing is erased.
		case -5:
			if(m_bShowCat)	{ //고양이가 나타났다면
				CSWLPoint ptCursorPos = new CSWLPoint();
				ptCursorPos = m_lpGameView.GetPointer().GetPos(ptCursorPos);
				if(HitTest(ptCursorPos) > 0) { // 고양이를 터치한 경우
					return -1;
				}
			}
			// The eraser is shown only while Process found a footprint under the pointer, so only
			// then can this key start an erase.
			if(m_pAniEraser.IsShow()) {
				
				STSWLListNode lpDelNode = CheckPtInFootprint();
				
				if(lpDelNode != null) {
					STFootprint lpFootprint = lpDelNode.STFootprintdata;
					
					// Returns 1 after starting an erase, and -1 for a footprint that cannot be hit
					// now (no health left, or an erase already running). Process waits for the
					// animation, then removes the footprint if its health is 0.
					if((m_bCharic || lpFootprint.dwHealth > 0) && m_nEraseTick < 0) {	//지우기 모션 중에는 클릭 불가
						lpFootprint.dwHealth--;	
						if(lpFootprint.dwHealth <= 0) {
							MainCanvas.Vibrator(300);
						}
						// 지우기 모션을 시작해야 함
						m_nEraseTick = 0;
						m_lpEraseNode = lpDelNode;
						m_pAniEraser.Play(false);
						
						if(m_bFirstGen)
							m_bFirstGen = false;
						
						return 1;
					}
					return -1;					
				}
			}
			break;
		default:
			break;
		}
		return 0;
	}

	/**
	 * Only reports a hit and changes no state: -1 when the touch lands on the cat or a footprint,
	 * 0 otherwise.
	 */
	@Override
	int TouchClick(STSWLEventTouch stEvent)
	{
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;
		
		if(m_bShowCat)	{ //고양이가 나타났다면
			if(HitTest(ptTouch) > 0) { // 고양이를 터치한 경우
				return -1;
			}
		}
		STSWLListNode lpDelNode = CheckPtInFootprint(ptTouch);
		if (lpDelNode != null)
			return -1;
		
		return 0;
	}
	
	/**
	 * Clears the drag direction and accumulated distance of every visible footprint, so the next
	 * stroke starts from nothing.
	 */
	@Override 
	int TouchDrag(STSWLEventTouch stEvent)
	{
		STFootprint lpFootNode = null;
		lpFootNode = m_listFootprint.GetHeadData(lpFootNode);
		while(lpFootNode != null){
			lpFootNode.eDragDirection = DRAG_NONE;
			lpFootNode.nTotalDragDist = 0;
			lpFootNode = m_listFootprint.GetNextData(lpFootNode);
		}
		
		return 0;
	}
	
	/**
	 * Stores the touch-down point so that the first drag segment is measured from it.
	 */
	@Override
	int OnSWLTouchDown(STSWLEventTouch stEvent)
	{
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;
		m_ptPrevDragPos = ptTouch;
		
		return 0;
	}
	
	/**
	 * Shared cursor for list walks in Free, CheckPtInFootprint, OnSWLTouchDrag, Process and Draw.
	 * Each walk overwrites it, so its value means nothing between calls.
	 */
	STFootprint lpFootprint = new STFootprint();
	/**
	 * Treats the move from the previous drag point to this one as a segment and runs ProcessDrag
	 * on each visible footprint, tail to head. Any footprint for which ProcessDrag returns true
	 * and whose health is 0 or less is removed and counted here, without a gift box.
	 */
	@Override
	int OnSWLTouchDrag(STSWLEventTouch stEvent)
	{
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;ptTouch.y = stEvent.y;
		
		// 드래그 방향.
		m_eDragDirection = GetDirection(m_ptPrevDragPos, ptTouch);
		
		// 선분과 직사각형과 교차 판별을 이용하여, 방향을 정한다.
		lpFootprint = m_listFootprint.GetTailData(lpFootprint);
		while(lpFootprint != null) {
			if(!ProcessDrag(m_ptPrevDragPos, ptTouch, lpFootprint))// 리턴값이 false일 경우에는 지워선 안 됨..
			{
				lpFootprint = m_listFootprint.GetPrevData(lpFootprint);
				continue;
			}
			
			if(lpFootprint.dwHealth > 0)//체력이 남은 경우, 아무 처리 없이 넘어간다.
			{
				lpFootprint = m_listFootprint.GetPrevData(lpFootprint);
				continue;
			}
			// The node is taken before GetPrevData moves the cursor, then deleted after the cursor
			// has moved on.
			STSWLListNode lpDelNode = m_listFootprint.GetCurrent();
			lpFootprint = m_listFootprint.GetPrevData(lpFootprint);
			lpDelNode.data = null; //free
			m_listFootprint.Delete(lpDelNode);
			m_nClearFootprint ++;
		}
		// The end of this segment becomes the start of the next one.
		m_ptPrevDragPos = ptTouch;
		
		return 0;
	}
	
	/**
	 * Advances the state machine, moves the cat and reveals footprints, finishes any erase
	 * animation, and switches the cursor between pointer and eraser. Returns 0 in every case.
	 */
	@Override
	int Process()
	{
		long qwCurTick = GetCurrentTick();
				
		switch(m_dwObstacleState)
		{
		case OBSTACLE_STATE_PRE_FIRSTGEN:
			// The elapsed tick count is cast to int before it is compared with the delay.
			if((int)(qwCurTick - m_qwGameStartTick) > m_dwFirstGenElapse) {
				ShowObstacle(true);
				DecideCatPath();
				GenerateFootprint();
				m_dwObstacleState = OBSTACLE_STATE_GENERATING;
			}
			break;
		case OBSTACLE_STATE_AFTER_FIRSTGEN:
			if((int)(qwCurTick - m_qwGameStartTick) > m_dwReGenElapse) {
				ShowObstacle(true);
				DecideCatPath();
				GenerateFootprint();
				m_dwObstacleState = OBSTACLE_STATE_GENERATING;
			}
			
			break;
		case OBSTACLE_STATE_GENERATING:
			// The cat moves one step per full 200 ticks: after 1000 ticks a cat walking left from
			// 240 is at x 235. y then follows the slope relative to the start point.
			m_ptCatCur.x = m_ptCatStart.x + m_nMoveXCatPerTick*((int)(qwCurTick - m_qwMoveStartTick)/200);
			m_ptCatCur.y = m_ptCatStart.y + m_nSlope1000*(m_ptCatCur.x - m_ptCatStart.x)/1000;
			//Check discrimination
			lpFootprint = m_listTempFootprint.GetHeadData(lpFootprint);
			
			while(lpFootprint != null) {
				STSWLListNode lpDelNode = null;
				if(m_ptCatStart.x > m_ptCatEnd.x){
					// A footprint becomes visible once the cat's x reaches it: at or left of the
					// cat for a cat walking left, at or right of it for a cat walking right.
					if(lpFootprint.ptPos.x >= m_ptCatCur.x)
					{
						lpDelNode = m_listTempFootprint.GetCurrent();
					}	
				}
				else {
					if(lpFootprint.ptPos.x <= m_ptCatCur.x) {
						lpDelNode = m_listTempFootprint.GetCurrent();
					}	
				}
				// The cursor moves on before the node is deleted, so deleting it does not break
				// the walk.
				lpFootprint = m_listTempFootprint.GetNextData(lpFootprint);
				
				if(lpDelNode != null){
					// Copy
					STFootprint lpDelFootprint = lpDelNode.STFootprintdata;
					
					STFootprint pTemp = new STFootprint();
					
					pTemp.ptPos = lpDelFootprint.ptPos;
					pTemp.dwHealth = lpDelFootprint.dwHealth;
					pTemp.nDirection = lpDelFootprint.nDirection;
					pTemp.eDragDirection = lpDelFootprint.eDragDirection;
					pTemp.nTotalDragDist = lpDelFootprint.nTotalDragDist;
					
					m_listFootprint.Add(pTemp);
					
					lpDelFootprint = null;
					
					m_listTempFootprint.Delete(lpDelNode);
				}
				
			}
			// 끝까지 나왔으니, 리젠 1번 쉬잔,,,
			if(m_ptCatStart.x == 240 && m_ptCatCur.x <= m_ptCatEnd.x
				|| m_ptCatStart.x == 0 && m_ptCatCur.x >= m_ptCatEnd.x) {
				m_dwObstacleState = OBSTACLE_STATE_AFTER_FIRSTGEN;
				
				m_pAniCat.Stop();
				m_pAniCatMirror.Stop();
				m_bShowCat = false;
			}
			else {
				m_pAniCat.Process();
				m_pAniCatMirror.Process();
			}
			
			break;
		default:
			break;
		}
		
		// Eraser 연출...
		if(m_nEraseTick >= 0) {			
			
			m_pAniEraser.Process();
			// The animation ends once the counter passes 2, i.e. on the third Process call after
			// it started, for either value of m_bCharic.
			m_nEraseTick++;
			
			if(( m_bCharic == false && m_nEraseTick > 2 ) || ( m_bCharic == true && m_nEraseTick > 2 ))
			{
				m_nEraseTick = -1;
				lpFootprint = m_lpEraseNode.STFootprintdata;
				
				if(m_bCharic) {
					lpFootprint.dwHealth = 0;
				}
				
				// Only a fully erased footprint gives a gift box at its position, is removed from
				// the visible list and is counted.
				if(lpFootprint.dwHealth == 0) {
					GenerateGiftBox(new CSWLPoint(lpFootprint.ptPos.x, lpFootprint.ptPos.y));
					lpFootprint = null;
					m_listFootprint.Delete(m_lpEraseNode);
					
					m_nClearFootprint ++;
				}
													
				// Targets again whatever footprint is now under the pointer, so the eraser stays
				// visible if another footprint is there.
				m_lpEraseNode = CheckPtInFootprint();
				
				m_pAniEraser.Play(false);
				m_pAniEraser.Stop();
				
				if(m_lpEraseNode != null)
					m_pAniEraser.Show(true);
			}
		}
		else {
			// While idle, the eraser replaces the pointer over a footprint; a cat under the
			// pointer takes priority and brings the pointer back.
			if(CheckPtInFootprint() != null) {
				m_lpGameView.GetPointer().Show(false);
				m_pAniEraser.Show(true);
			}
			else {
				m_lpGameView.GetPointer().Show(true);
				m_pAniEraser.Show(false);
			}
			if(m_bShowCat) {
				CSWLPoint ptCursorPos = new CSWLPoint();
				m_lpGameView.GetPointer().GetPos(ptCursorPos);
				if(HitTest(ptCursorPos) > 0) { // 고양이를 터치한 경우
					m_pAniEraser.Show(false);
					m_lpGameView.GetPointer().Show(true);
				}
			}

		}
		// Leaves the shared cursor at the head of the visible list.
		lpFootprint = m_listFootprint.GetHeadData(lpFootprint);
		return 0;
	}
	
	/**
	 * Draws nothing unless the obstacle is shown. Footprints are drawn centred on their positions
	 * from tail to head, then the tutorial hint, then the cat at its current point.
	 */
	@Override
	void Draw(int x, int y)
	{		
		// 발자국 이미지 출력
		if(!m_bShowObstacle)
			return;
		
		Image lpImgFootprint = null;
		lpFootprint = m_listFootprint.GetTailData(lpFootprint);
		while(lpFootprint != null) {
			if(lpFootprint.nDirection > 0)
				lpImgFootprint = m_pImgFootprint;
			else
				lpImgFootprint = m_pImgFootprintMirror;
			Yulib.Draw(lpImgFootprint, x + lpFootprint.ptPos.x - (lpImgFootprint.getWidth()>>1), y + lpFootprint.ptPos.y - (lpImgFootprint.getHeight()>>1));
			
			lpFootprint = m_listFootprint.GetPrevData(lpFootprint);
		}
		
		// 첫번째 포커스는 tail이 담당한다
		lpFootprint = m_listFootprint.GetTailData(lpFootprint);
		// While m_bFirstGen is true, the hint goes above the tail footprint. lpImgFootprint is
		// still the image from the last loop pass, which ran because the list is not empty.
		if(lpFootprint != null && m_bFirstGen == true)
			DrawTouchUp(x + lpFootprint.ptPos.x - (lpImgFootprint.getWidth()>>1), y + lpFootprint.ptPos.y - lpImgFootprint.getHeight(), 1); 
		
		// 고양이 이미지 출력
		if(m_bShowCat) {
			CSWLAni lpAniCat = null;
			
			if(m_ptCatStart.x > m_ptCatEnd.x) {
				lpAniCat = m_pAniCat;
			}
			else {
				lpAniCat = m_pAniCatMirror;
			}
			lpAniCat.Draw(x + m_ptCatCur.x, y + m_ptCatCur.y);
		}
		
		if(m_pAniEraser != null) {
			CGamePointer lpPointer = m_lpGameView.GetPointer();
			CSWLPoint ptPointer = new CSWLPoint();
			lpPointer.GetPos(ptPointer);
		}
		
	}
	
	/**
	 * 터치한 좌표가 현재 고양이가 있는 위치와 겹치는지를 판별하는
	 * 
	 * @param ptPos
	 * @return int, 적중한 고양이가 있으면 1, 없으면 0을 리턴한다.
	 */
	int HitTest(CSWLPoint ptPos)
	{
		CSWLAni lpAniCat = null; 
		if(m_ptCatStart.x > m_ptCatEnd.x) { 
			lpAniCat = m_pAniCat;      
		} 
		else { 
			lpAniCat = m_pAniCatMirror; 
		} 
		
		CSWLPoint ptDatum = new CSWLPoint(); 
		lpAniCat.GetCurFrmDatum(ptDatum);
		
		CSWLPoint ptCurPos = new CSWLPoint(ptPos.x, ptPos.y);
		// Moves the point into the current frame's own coordinates by removing the cat's position
		// less the frame datum, plus the same 50 px y shift used for footprints.
		ptCurPos.Offset(-(m_ptCatCur.x - ptDatum.x), -(m_ptCatCur.y - ptDatum.y + 50));
				
		lpAniCat.HitTest(ptCurPos);      
		
		// 채색되지 않은 영역은 터치가 되지 않기 때문에 HitTest를 이용하여 영역 판별을 한다.      
		
		int nHit = 0;      
		if(lpAniCat.HitTest(ptCurPos)) {
			nHit = 1;
		} else {
			nHit = 0;
		}
		
		return nHit;
	}
	
	// 두 점 사이의 드래그 방향 플래그를 구한다.
	int GetDirection(CSWLPoint ptPos1, CSWLPoint ptPos2) {
		CSWLPoint ptDiff = new CSWLPoint();
		ptDiff.x = ptPos2.x - ptPos1.x;
		ptDiff.y = ptPos2.y - ptPos1.y;
		int nRet = 0;
		if(ptDiff.x > 0 && ptDiff.y < ptDiff.x*2 && ptDiff.y > -ptDiff.x*2) {
			nRet += DRAG_LEFT;
		}
		if(ptDiff.x < 0 && ptDiff.y < -ptDiff.x*2 && ptDiff.y > ptDiff.x*2) {
			nRet += DRAG_RIGHT;
		}
		if(ptDiff.y > 0 && ptDiff.x < ptDiff.y*2 && ptDiff.x > -ptDiff.y*2) {
			nRet += DRAG_UP;
		}
		if(ptDiff.y < 0 && ptDiff.x < -ptDiff.y*2 && ptDiff.x > ptDiff.y*2) {
			nRet += DRAG_DOWN;
		}
		return nRet;
	}
	
	// 이 선분의 실제 교차점을 리턴한다..
	void GetOverlapPos(CSWLPoint ptPos1, CSWLPoint ptPos2, CSWLPoint ptOverlapPos1, CSWLPoint ptOverlapPos2, CSWLRect rtRect)
	{
		if(rtRect.PtInRect(ptPos1)) {
			ptOverlapPos1.x = ptPos1.x;
			ptOverlapPos1.y = ptPos1.y;
		}
		else {
			// 선분이 수직선인 경우.
			if(((ptPos2.x - ptPos1.x) == 0)) {
				if(ptPos2.y > ptPos1.y) {
					ptOverlapPos1.x = ptPos1.x;
					if(ptPos1.y < rtRect.top)
						ptOverlapPos1.y = rtRect.top;
					else
						ptOverlapPos1.y = ptPos1.y;
				}
				else {
					ptOverlapPos1.x = ptPos1.x;
					if(ptPos1.y > rtRect.bottom)
						ptOverlapPos1.y = rtRect.bottom;
					else
						ptOverlapPos1.y = ptPos1.y;				
				}
			}
			else {
				// 기울기 m = (y2 - y1) / (x2 - x1) (1000배), 절편 b = y1 - m*x1
				int nSlope1000 = (ptPos2.y - ptPos1.y)*1000/(ptPos2.x - ptPos1.x);
				int nB = ptPos1.y - nSlope1000*ptPos1.x/1000;
				int nY;
				// The entry side is the left edge for a segment moving right; if the line's y
				// there falls outside the rectangle, the crossing is on the top edge (slope > 0)
				// or the bottom edge.
				if(ptPos2.x > ptPos1.x) {
					nY = nSlope1000*rtRect.left/1000 + nB;
					if (nY <= rtRect.bottom && nY >= rtRect.top) {
						ptOverlapPos1.x = rtRect.left;
						ptOverlapPos1.y = nY;
					}
					else {
						if(nSlope1000 > 0) {
							ptOverlapPos1.x = ((rtRect.top - nB)*1000)/nSlope1000;
							ptOverlapPos1.y = rtRect.top;
						}
						else {
							ptOverlapPos1.x = ((rtRect.bottom - nB)*1000)/nSlope1000;
							ptOverlapPos1.y = rtRect.bottom;
						}
					}
				}
				else {
					nY = nSlope1000*rtRect.right/1000 + nB;
					if (nY <= rtRect.bottom && nY >= rtRect.top) {
						ptOverlapPos1.x = rtRect.right;
						ptOverlapPos1.y = nY;
					}
					else {
						if(nSlope1000 < 0) {
							ptOverlapPos1.x = ((rtRect.top - nB)*1000)/nSlope1000;
							ptOverlapPos1.y = rtRect.top;
						}
						else {
							ptOverlapPos1.x = ((rtRect.bottom - nB)*1000)/nSlope1000;
							ptOverlapPos1.y = rtRect.bottom;
						}
					}
				}
			}
		}
		
		if(rtRect.PtInRect(ptPos2)) {
			ptOverlapPos2.x = ptPos2.x;
			ptOverlapPos2.y = ptPos2.y;
		}
		else {
			// 선분이 수직선인 경우.
			if(((ptPos2.x - ptPos1.x) == 0)) {
				if(ptPos1.y > ptPos2.y) {
					ptOverlapPos2.x = ptPos2.x;
					if(ptPos2.y < rtRect.top)
						ptOverlapPos2.y = rtRect.top;
					else
						ptOverlapPos2.y = ptPos2.y;
				}
				else {
					ptOverlapPos2.x = ptPos2.x;
					if(ptPos2.y > rtRect.bottom)
						ptOverlapPos2.y = rtRect.bottom;
					else
						ptOverlapPos2.y = ptPos2.y;				
				}
			}
			else {
				// 기울기 m = (y2 - y1) / (x2 - x1) (1000배), 절편 b = y1 - m*x1
				int nSlope1000 = (ptPos2.y - ptPos1.y)*1000/(ptPos2.x - ptPos1.x);
				int nB = ptPos1.y - nSlope1000*ptPos1.x/1000;
				int nY;
				// The exit point mirrors the entry logic: the left edge for a segment moving left,
				// the right edge otherwise, and the top or bottom edge when the side test misses.
				if(ptPos1.x > ptPos2.x) {
					nY = nSlope1000*rtRect.left/1000 + nB;
					if (nY <= rtRect.bottom && nY >= rtRect.top) {
						ptOverlapPos2.x = rtRect.left;
						ptOverlapPos2.y = nY;
					}
					else {
						if(nSlope1000 > 0) {
							ptOverlapPos2.x = ((rtRect.top - nB)*1000)/nSlope1000;
							ptOverlapPos2.y = rtRect.top;
						}
						else {
							ptOverlapPos2.x = ((rtRect.bottom - nB)*1000)/nSlope1000;
							ptOverlapPos2.y = rtRect.bottom;
						}
					}
				}
				else {
					nY = nSlope1000*rtRect.right/1000 + nB;
					if (nY <= rtRect.bottom && nY >= rtRect.top) {
						ptOverlapPos2.x = rtRect.right;
						ptOverlapPos2.y = nY;
					}
					else {
						if(nSlope1000 < 0) {
							ptOverlapPos2.x = ((rtRect.top - nB)*1000)/nSlope1000;
							ptOverlapPos2.y = rtRect.top;
						}
						else {
							ptOverlapPos2.x = ((rtRect.bottom - nB)*1000)/nSlope1000;
							ptOverlapPos2.y = rtRect.bottom;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Adds the squared length of the part of the drag segment inside the footprint to its running
	 * total, and takes one health point each time the total passes DIST_CLEAR_FOOTPRINT. Returns
	 * false only when the clear must wait for an erase animation to finish.
	 */
	boolean ProcessDrag(CSWLPoint ptPos1, CSWLPoint ptPos2, STFootprint lpFootprint)
	{
		// 선분과 직사각형과 교차 판별을 이용하여, 방향을 정한다.
		CSWLRect rtFoot = new CSWLRect(lpFootprint.ptPos.x - m_pImgFootprint.getWidth()/2, lpFootprint.ptPos.y - m_pImgFootprint.getHeight()/2 + 50,
										lpFootprint.ptPos.x + m_pImgFootprint.getWidth()/2, lpFootprint.ptPos.y + m_pImgFootprint.getHeight()/2 + 50);
		// 드래그 선분이 조각과 교차가 될 경우.
		if(MainCanvas.IsOverlapLine(ptPos1, ptPos2, rtFoot)) {
			// 드래그한 선분 중에서 조각 이미지와 겹치는 만큼의 실제 좌표1 및 좌표2
			CSWLPoint ptOverlapPos1 = new CSWLPoint();
			CSWLPoint ptOverlapPos2 = new CSWLPoint();
			
			// 이 선분의 실제 교차점을 리턴한다..
			GetOverlapPos(ptPos1, ptPos2, ptOverlapPos1, ptOverlapPos2, rtFoot);
			
			// (교차된 선분을 이용하여 거리의 제곱을 구한다.)
			int nDistInRect = Yulib.SWL_Sqr((ptOverlapPos1).x - (ptOverlapPos2).x)
				+ Yulib.SWL_Sqr((ptOverlapPos1).y - (ptOverlapPos2).y);

			// 보유한 드래그 값이 있다면 누적하고, 없으면 방향이 다를 때 새로 시작한다.
			if(lpFootprint.nTotalDragDist > 0) {
				lpFootprint.nTotalDragDist += nDistInRect;
			}
			else {
				// A new total starts only when this stroke's direction differs from the one stored
				// at the last clear, so clearing again needs a change of direction. A total of 0
				// stays 0 if the crossing has no length.
				if(lpFootprint.eDragDirection != m_eDragDirection) {
					lpFootprint.eDragDirection = DRAG_NONE;
					lpFootprint.nTotalDragDist = nDistInRect;
				}
			}
			
			if(lpFootprint.nTotalDragDist > DIST_CLEAR_FOOTPRINT) {
				if((m_bCharic || lpFootprint.dwHealth <= 0) && m_nEraseTick >= 0) {
					return false;// 지우개 모션이 끝나기 전엔 지우면 안 된다.
				}
				
				// The total is reset and the direction stored, so the next point needs a fresh 900
				// in a different direction.
				lpFootprint.nTotalDragDist = 0;
				lpFootprint.eDragDirection = m_eDragDirection;
				
				if(m_bCharic)
					lpFootprint.dwHealth = 0;
				else
					--lpFootprint.dwHealth;
				
				if(lpFootprint.dwHealth <= 0) {
					if(m_bCharic) {
						MainCanvas.Vibrator(500);
					}
					else {
						MainCanvas.Vibrator(300);
					}
				}
				// Tutorial
				if(m_bFirstGen)
					m_bFirstGen = false;
			}
			
			// 끝점이 조각 밖이면 초기화
			if(!rtFoot.PtInRect(ptPos2)) {
				lpFootprint.eDragDirection = DRAG_NONE;
				lpFootprint.nTotalDragDist = 0;
			}
		}
		// 충돌이 되지 않는 경우에는 eDragDirection을 초기화
		else {
			lpFootprint.eDragDirection = DRAG_NONE;
			lpFootprint.nTotalDragDist = 0;
		}
		
		return true;
	}
}
