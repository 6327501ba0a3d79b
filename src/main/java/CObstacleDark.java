/*
 * Draws a shadow around the game pointer with a clear circle in it, and changes that circle's
 * radius. Input makes it grow in steps, and idle time makes it shrink again. SetRoundData picks
 * the timing table for the selected pack, reads the delays and the hole layout, then calls Init to
 * load images. Process runs once per frame: it grows the target radius while m_bTouchDown is set,
 * animates m_dwRadius toward the target, and starts timed shrink steps when idle. Draw, DrawShdow
 * and SetDarkCircle render from that shared radius state. When m_bCharic is set, a character
 * animation replaces the stepwise growth and jumps the target to MAX_RADIUS.
 */
import javax.microedition.lcdui.Image;

class CObstacleDark extends CObstacleBase {
	/**
	 * Radius currently drawn. It is 0 until SetRoundData sets MIN_RADIUS. Draw turns it into a
	 * shadow image index (radius / 10 - 1), so it must stay between 10 and 99.
	 */
	int m_dwRadius;
	/**
	 * Radius that m_dwRadius moves toward. It changes in steps of MODIFY_RADIUS_TICK * 2 = 10, or
	 * jumps to MAX_RADIUS when m_bCharic is set.
	 */
	int m_dwTargetRadius;
	/**
	 * Radius animation frame. -1 means no animation is running, and only then does Process run the
	 * shrink timer.
	 */
	int m_nFrameCnt;
	/**
	 * Tick of the last grow or shrink step; the shrink delays are measured from it.
	 */
	long m_qwInputTime;
	/**
	 * Target radius stored at the last grow step. Process compares it with m_dwRadius to tell the
	 * first shrink step from later ones and to count the steps already taken.
	 */
	int m_dwInutRadius;
	/**
	 * Column 7 of the round row: delay before the first shrink step after a grow, in the same
	 * units as GetCurrentTick.
	 */
	int m_dwFirstDownElapse;
	/**
	 * Column 8: base delay between later shrink steps, which m_dwAcceleration shortens.
	 */
	int m_dwNextDownElapse;
	/**
	 * Column 9: amount taken off the shrink delay for each shrink step already done.
	 */
	int m_dwAcceleration;
	/**
	 * Gap between the radius and MAX_RADIUS when a character grow starts; used to interpolate the
	 * radius over animation frames 5 to 7.
	 */
	int m_dwDiffRadius;

	static final int BACK_PROP_NONE = 0;
	static final int BACK_PROP_HORI = 1;
	static final int BACK_PROP_MIRROR = 2;
	static final int BACK_PROP_HORI_MIRROR = 3;
	static final int BACK_PROP_TRIPPLE = 4;
	static final int BACK_PROP_SLIDE = 5;
	static final int BACK_PROP_ONE = 6;
	static final int MAX_DP_BACK_PROP = 7;
	/**
	 * Hole layout set by SetRoundData; SetDarkCircle switches on it to decide where copies of the
	 * hole are repeated.
	 */
	int m_eImgPropType;

	static final int CLICK_BRIGHT = 0;
	static final int CLICK_DARK = 1;
	static final int CLICK_BULB = 2;
	/**
	 * Process sets CLICK_BULB after a grow step and OnSWLTouchDown resets CLICK_BRIGHT; TouchClick
	 * returns a result based on it.
	 */
	int m_eClickType;

	/**
	 * Tick of the last grow step or touch down. A new grow step needs more than GROW_TIME ticks
	 * after it.
	 */
	long m_qwPrevGrowTick;
	/**
	 * Static, so every instance shares it. TouchClick, release of key 48 and a drag set it;
	 * OnSWLTouchDown and Init clear it. While it is true, Process grows the circle once per
	 * GROW_TIME.
	 */
	static boolean m_bTouchDown;

	static final int MIN_RADIUS = 10;
	static final int MAX_RADIUS = 90;
	static final int MODIFY_RADIUS_TICK = 5;
	static final int GIFT_BOX_RATE = 90;
	static final int REGEN_GIFT_BOX_RATE = 10;
	static final int GROW_TIME = 330;
	/**
	 * Color used to fill the holes; SetDarkCircle passes it to every transparent FillCircle.
	 */
	static int DEFAULT_TRANS_CLR = 16711935;

	CObstacleDark() { 
		m_dwRadius = 0;
		m_dwTargetRadius = MIN_RADIUS;
		m_nFrameCnt = -1;
		m_eClickType = CLICK_BRIGHT;
		// Reads column 10 from whatever table UseImg_fdp_data refers to at construction time.
		// SetRoundData may switch tables later without reading this value again.
		darkType = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][10];
	}; 
	
	void DestoryCObstacle()
	{
		// Only drops references and detaches the pointer animation, through Free.
		Free();
	}

	// 기능 : 초기화
	// 입력 : 없음
	// 출력 : 반환값(0-정상, 0이외-비정상)
	int Init() 
	{
			m_pImgButton[0] = Yulib.LoadImage("Obstacle_Curtain_button_1.png"); //images
			m_pImgButton[1] = Yulib.LoadImage("Obstacle_Curtain_button_2.png"); //images
			
			m_pImgPaopao[0] = Yulib.LoadImage("Obstacle_Paper_Button_1.png");
			m_pImgPaopao[1] = Yulib.LoadImage("Obstacle_Paper_Button_2.png");
			
			m_pImgNumber = Yulib.LoadImage("Obstacle_number_W20.png");
			m_pImgClear = Yulib.LoadImage("Game_Clear_Obj_03.png");

		// Gift box rates go to base class fields, which the base GenerateGiftBox called from
		// Process presumably reads.
		m_nGiftBoxRate = GIFT_BOX_RATE;
		m_nGiftBoxRateRegen = REGEN_GIFT_BOX_RATE;
		// Starting the grow timer here means the first growth needs GROW_TIME ticks after Init.
		m_qwPrevGrowTick = GetCurrentTick();
		m_bTouchDown = false;
		m_nObstacleKind = 4;
		// Loads the nine shadow images shdow_1 to shdow_9. Draw picks one with radius / 10 - 1, so
		// radius 10 uses index 0 and radius 90 uses index 8.
		for (int i=0; i<9; i++)
		{
			String Shdow = "shdow_" + (i+1) + ".png";
			m_pImgShdow[i] = Yulib.LoadImage(Shdow);
		}

		return 0;
	}

	void Free() 
	{
			// Detaches m_pAniPointer from the game pointer before the references are dropped, so
			// the pointer no longer holds this animation.
			lpPointer = m_lpGameView.GetPointer();
			lpPointer.SetAniPointer(null);
			m_pAniPointer = null;
			m_pAniCharic = null;
			for(int i = 0; i < 2; i++){
				m_pImgButton[i] = null;
				m_pImgPaopao[i] = null;
			}
			m_pImgNumber = null;
			m_pImgClear = null;
	}

	CSWLAni		m_pAniPointer;
	CSWLAni		m_pAniCharic;

	// 기능 : 라운드 데이터를 가지고 초기화
	// 입력 : 스튜디오로 부터 읽은 라운드 데이터
	// 출력 : 없음
	void SetRoundData(CDPRnd lpRnd)
	{
		// Starting at MIN_RADIUS makes the shadow index 0; the constructor's radius of 0 would
		// give index -1.
		m_dwRadius = MIN_RADIUS;

		// The character animations are created only here. Process, Draw and SetDarkCircle use them
		// only when m_bCharic is true, so this call must come before those when the flag is set.
		if(m_bCharic == true){
			m_pAniPointer = new CSWLAni();
			m_pAniPointer.SetClock(MainCanvas.g_pGameClock);
			m_pAniPointer.LoadFromRes("ani_dark_charic_pointer.txt");
			m_pAniCharic = new CSWLAni();
			m_pAniCharic.SetClock(MainCanvas.g_pGameClock);
			m_pAniCharic.LoadFromRes("ani_dark_charic.txt");
		   }
		// Pack index 0 to 3 selects the matching table; any other value keeps the table assigned
		// before.
		if (CMainViewSelPack.m_nSelPackIdx == 0)
		{
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data1; 
		}
		else if (CMainViewSelPack.m_nSelPackIdx == 1)
		{
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data2;
		}
		else if (CMainViewSelPack.m_nSelPackIdx == 2)
		{
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data3;
		}
		else if (CMainViewSelPack.m_nSelPackIdx == 3)
		{
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data4;
		}
			
		// Rows are indexed by level and round; the same row supplies column 10 to the constructor.
		m_dwFirstDownElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][7];
		m_dwNextDownElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][8];
		m_dwAcceleration = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][9];
		
		
		// A round type other than 0, 1 or 2 leaves the previous m_eImgPropType in place.
		switch (lpRnd.GetRoundType()) 
		{
			case 0 : 
				STDPRndFDP stFDP = new STDPRndFDP();
				lpRnd.GetFDP(stFDP);
				m_eImgPropType = stFDP.cImgProperty;
				break;
				
			case 1 : 
				m_eImgPropType = BACK_PROP_ONE;
				break;
				
			case 2 : 
				m_eImgPropType = BACK_PROP_NONE;
				break;
		}

		// Init runs after the timing fields are set. It loads the images and also resets
		// m_bTouchDown and the grow tick.
		Init();

		// Records the game start tick after Init has finished loading.
		m_qwGameStartTick = GetCurrentTick();
		

	}

	// 기능 : 포인터 위치에 밝은 원 영역을 그림
	// 입력 : 없음
	// 출력 : 없음
	void SetDarkCircle()
	{
		lpPointer = m_lpGameView.GetPointer();

		CSWLPoint ptPointer = new CSWLPoint();
		lpPointer.GetPos(ptPointer);

		// Moves the point up by 50, the same offset Process uses when it places a gift box, so the
		// hole sits above the touch point.
		ptPointer.Offset(0, -50);

		Yulib.m_g.setColor(DEFAULT_TRANS_CLR);
		if(m_bCharic == true && m_pAniCharic.GetCurrentFrmIdx() >= 5 || m_nFrameCnt >= 0){
			 Yulib.m_g.setColor(DEFAULT_TRANS_CLR);
		}
		
		// While the radius animates, the outer radius is the larger of current and target and the
		// inner radius is the smaller. For example, shrinking from 50 toward 40 gives outer 50 and
		// inner 40.
		int dwRadius = SWLDefine.MAX(m_dwRadius, m_dwTargetRadius);
		int dwInRadius = SWLDefine.MIN(m_dwRadius, m_dwTargetRadius);
		// Each layout repeats the hole in a 3x3 grid. The copies are shifted by the tile width
		// (240, or 120 for the half layouts) and by 260 vertically, so a hole near an edge also
		// shows on the opposite side.
		switch (m_eImgPropType)
		{
		case BACK_PROP_NONE :
		case BACK_PROP_MIRROR :
		case BACK_PROP_SLIDE :
			Yulib.FillCircle(ptPointer.x, ptPointer.y, dwRadius, DEFAULT_TRANS_CLR); 
			Yulib.FillCircle(ptPointer.x + 240, ptPointer.y, dwRadius, DEFAULT_TRANS_CLR); 
			Yulib.FillCircle(ptPointer.x - 240, ptPointer.y, dwRadius, DEFAULT_TRANS_CLR); 
			Yulib.FillCircle(ptPointer.x, ptPointer.y + 260, dwRadius, DEFAULT_TRANS_CLR); 
			Yulib.FillCircle(ptPointer.x + 240, ptPointer.y + 260, dwRadius, DEFAULT_TRANS_CLR); 
			Yulib.FillCircle(ptPointer.x - 240, ptPointer.y + 260, dwRadius, DEFAULT_TRANS_CLR);
			Yulib.FillCircle(ptPointer.x, ptPointer.y - 260, dwRadius, DEFAULT_TRANS_CLR); 
			Yulib.FillCircle(ptPointer.x + 240, ptPointer.y - 260, dwRadius, DEFAULT_TRANS_CLR); 
			Yulib.FillCircle(ptPointer.x - 240, ptPointer.y - 260, dwRadius, DEFAULT_TRANS_CLR);
			
			// && binds tighter than ||, so this reads as (m_bCharic and character frame >= 5) or
			// (a radius animation frame is running). m_pAniCharic is only dereferenced when
			// m_bCharic is true. The black discs followed by smaller transparent discs leave a
			// black ring between the inner and outer radius.
			if(m_bCharic && m_pAniCharic.GetCurrentFrmIdx() >= 5 || m_nFrameCnt >= 0){
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x + 240, ptPointer.y, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x - 240, ptPointer.y, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y + 260, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x + 240, ptPointer.y + 260, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x - 240, ptPointer.y + 260, dwRadius, SWLGrpDefine.RGB(0,0,0));
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y - 260, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x + 240, ptPointer.y - 260, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x - 240, ptPointer.y - 260, dwRadius, SWLGrpDefine.RGB(0,0,0));
		 		
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y, dwInRadius, DEFAULT_TRANS_CLR); 
		 		Yulib.FillCircle(ptPointer.x + 240, ptPointer.y, dwInRadius, DEFAULT_TRANS_CLR); 
		 		Yulib.FillCircle(ptPointer.x - 240, ptPointer.y, dwInRadius, DEFAULT_TRANS_CLR); 
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y + 260, dwInRadius, DEFAULT_TRANS_CLR); 
		 		Yulib.FillCircle(ptPointer.x + 240, ptPointer.y + 260, dwInRadius, DEFAULT_TRANS_CLR); 
		 		Yulib.FillCircle(ptPointer.x - 240, ptPointer.y + 260, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y - 260, dwInRadius, DEFAULT_TRANS_CLR); 
		 		Yulib.FillCircle(ptPointer.x + 240, ptPointer.y - 260, dwInRadius, DEFAULT_TRANS_CLR); 
		 		Yulib.FillCircle(ptPointer.x - 240, ptPointer.y - 260, dwInRadius, DEFAULT_TRANS_CLR);
			}
			
			break;
		// Horizontal layouts clip to the half of the width that holds the pointer (x below 120, or
		// from 120 rightward) and repeat the hole every 120.
		case BACK_PROP_HORI :
		case BACK_PROP_HORI_MIRROR :
			if (ptPointer.x < 120) {
				Yulib.m_g.setClip(0, 0, 120, 260);
			}
			else { 
				Yulib.m_g.setClip(120, 0, 240, 260);
			}

			Yulib.FillCircle(ptPointer.x, ptPointer.y, dwRadius, DEFAULT_TRANS_CLR);
			Yulib.FillCircle(ptPointer.x + 120, ptPointer.y, dwRadius, DEFAULT_TRANS_CLR);
			Yulib.FillCircle(ptPointer.x - 120, ptPointer.y, dwRadius, DEFAULT_TRANS_CLR);
			Yulib.FillCircle(ptPointer.x, ptPointer.y + 260, dwRadius, DEFAULT_TRANS_CLR);
			Yulib.FillCircle(ptPointer.x + 120, ptPointer.y + 260, dwRadius, DEFAULT_TRANS_CLR);
			Yulib.FillCircle(ptPointer.x - 120, ptPointer.y + 260, dwRadius, DEFAULT_TRANS_CLR);
			Yulib.FillCircle(ptPointer.x, ptPointer.y - 260, dwRadius, DEFAULT_TRANS_CLR);
			Yulib.FillCircle(ptPointer.x + 120, ptPointer.y - 260, dwRadius, DEFAULT_TRANS_CLR);
			Yulib.FillCircle(ptPointer.x - 120, ptPointer.y - 260, dwRadius, DEFAULT_TRANS_CLR);
			
			if(m_bCharic == true && m_pAniCharic.GetCurrentFrmIdx() >= 5 || m_nFrameCnt >= 0){
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y, dwRadius, SWLGrpDefine.RGB(0,0,0));
		 		Yulib.FillCircle(ptPointer.x + 120, ptPointer.y, dwRadius, SWLGrpDefine.RGB(0,0,0));
		 		Yulib.FillCircle(ptPointer.x - 120, ptPointer.y, dwRadius, SWLGrpDefine.RGB(0,0,0));
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y + 260, dwRadius, SWLGrpDefine.RGB(0,0,0));
		 		Yulib.FillCircle(ptPointer.x + 120, ptPointer.y + 260, dwRadius, SWLGrpDefine.RGB(0,0,0));
		 		Yulib.FillCircle(ptPointer.x - 120, ptPointer.y + 260, dwRadius, SWLGrpDefine.RGB(0,0,0));
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y - 260, dwRadius, SWLGrpDefine.RGB(0,0,0));
		 		Yulib.FillCircle(ptPointer.x + 120, ptPointer.y - 260, dwRadius, SWLGrpDefine.RGB(0,0,0));
		 		Yulib.FillCircle(ptPointer.x - 120, ptPointer.y - 260, dwRadius, SWLGrpDefine.RGB(0,0,0));
		 		
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x + 120, ptPointer.y, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x - 120, ptPointer.y, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y + 260, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x + 120, ptPointer.y + 260, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x - 120, ptPointer.y + 260, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y - 260, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x + 120, ptPointer.y - 260, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x - 120, ptPointer.y - 260, dwInRadius, DEFAULT_TRANS_CLR);
			}
			break;
		// BACK_PROP_ONE draws only this first set; the second switch below has no case for it.
		case BACK_PROP_ONE :
		{
			Yulib.FillCircle(ptPointer.x, ptPointer.y, dwRadius, DEFAULT_TRANS_CLR); 
			Yulib.FillCircle(ptPointer.x + 240, ptPointer.y, dwRadius, DEFAULT_TRANS_CLR); 
			Yulib.FillCircle(ptPointer.x - 240, ptPointer.y, dwRadius, DEFAULT_TRANS_CLR); 
			Yulib.FillCircle(ptPointer.x, ptPointer.y + 260, dwRadius, DEFAULT_TRANS_CLR); 
			Yulib.FillCircle(ptPointer.x + 240, ptPointer.y + 260, dwRadius, DEFAULT_TRANS_CLR); 
			Yulib.FillCircle(ptPointer.x - 240, ptPointer.y + 260, dwRadius, DEFAULT_TRANS_CLR);
			Yulib.FillCircle(ptPointer.x, ptPointer.y - 260, dwRadius, DEFAULT_TRANS_CLR); 
			Yulib.FillCircle(ptPointer.x + 240, ptPointer.y - 260, dwRadius, DEFAULT_TRANS_CLR); 
			Yulib.FillCircle(ptPointer.x - 240, ptPointer.y - 260, dwRadius, DEFAULT_TRANS_CLR);
			
			if(m_bCharic == true && m_pAniCharic.GetCurrentFrmIdx() >= 5 || m_nFrameCnt >= 0){
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x + 240, ptPointer.y, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x - 240, ptPointer.y, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y + 260, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x + 240, ptPointer.y + 260, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x - 240, ptPointer.y + 260, dwRadius, SWLGrpDefine.RGB(0,0,0));
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y - 260, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x + 240, ptPointer.y - 260, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x - 240, ptPointer.y - 260, dwRadius, SWLGrpDefine.RGB(0,0,0));
		 		
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y, dwInRadius, DEFAULT_TRANS_CLR); 
		 		Yulib.FillCircle(ptPointer.x + 240, ptPointer.y, dwInRadius, DEFAULT_TRANS_CLR); 
		 		Yulib.FillCircle(ptPointer.x - 240, ptPointer.y, dwInRadius, DEFAULT_TRANS_CLR); 
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y + 260, dwInRadius, DEFAULT_TRANS_CLR); 
		 		Yulib.FillCircle(ptPointer.x + 240, ptPointer.y + 260, dwInRadius, DEFAULT_TRANS_CLR); 
		 		Yulib.FillCircle(ptPointer.x - 240, ptPointer.y + 260, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y - 260, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x + 240, ptPointer.y - 260, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x - 240, ptPointer.y - 260, dwInRadius, DEFAULT_TRANS_CLR);
		 	}
			
		}
			break;
		}
		

		// clipRect intersects the current clip with the left strip 120 wide before the second,
		// shifted set of holes is drawn.
		Yulib.m_g.clipRect(0, 0, 120, 260);
		switch (m_eImgPropType)
		{
		// MIRROR falls through to the NONE/SLIDE code after flipping x about 240. The y is then
		// shifted by half of 260 and wrapped. Example: pointer (200, 100) becomes x 40, y (100 +
		// 130) % 260 = 230.
		case BACK_PROP_MIRROR :
			ptPointer.x = 240 - ptPointer.x;
		case BACK_PROP_NONE :
		case BACK_PROP_SLIDE :
			ptPointer.y = (ptPointer.y + 130) % 260;

			Yulib.FillCircle(ptPointer.x, ptPointer.y, dwRadius, DEFAULT_TRANS_CLR); 
			Yulib.FillCircle(ptPointer.x + 240, ptPointer.y, dwRadius, DEFAULT_TRANS_CLR); 
			Yulib.FillCircle(ptPointer.x - 240, ptPointer.y, dwRadius, DEFAULT_TRANS_CLR); 
			Yulib.FillCircle(ptPointer.x, ptPointer.y + 260, dwRadius, DEFAULT_TRANS_CLR); 
			Yulib.FillCircle(ptPointer.x + 240, ptPointer.y + 260, dwRadius, DEFAULT_TRANS_CLR); 
			Yulib.FillCircle(ptPointer.x - 240, ptPointer.y + 260, dwRadius, DEFAULT_TRANS_CLR);
			Yulib.FillCircle(ptPointer.x, ptPointer.y - 260, dwRadius, DEFAULT_TRANS_CLR); 
			Yulib.FillCircle(ptPointer.x + 240, ptPointer.y - 260, dwRadius, DEFAULT_TRANS_CLR); 
			Yulib.FillCircle(ptPointer.x - 240, ptPointer.y - 260, dwRadius, DEFAULT_TRANS_CLR);
			
			if(m_bCharic == true && m_pAniCharic.GetCurrentFrmIdx() >= 5 || m_nFrameCnt >= 0){
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x + 240, ptPointer.y, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x - 240, ptPointer.y, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y + 260, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x + 240, ptPointer.y + 260, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x - 240, ptPointer.y + 260, dwRadius, SWLGrpDefine.RGB(0,0,0));
		 		
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y - 260, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x + 240, ptPointer.y - 260, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x - 240, ptPointer.y - 260, dwRadius, SWLGrpDefine.RGB(0,0,0));
		 		
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y, dwInRadius, DEFAULT_TRANS_CLR); 
		 		Yulib.FillCircle(ptPointer.x + 240, ptPointer.y, dwInRadius, DEFAULT_TRANS_CLR); 
		 		Yulib.FillCircle(ptPointer.x - 240, ptPointer.y, dwInRadius, DEFAULT_TRANS_CLR); 
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y + 260, dwInRadius, DEFAULT_TRANS_CLR); 
		 		Yulib.FillCircle(ptPointer.x + 240, ptPointer.y + 260, dwInRadius, DEFAULT_TRANS_CLR); 
		 		Yulib.FillCircle(ptPointer.x - 240, ptPointer.y + 260, dwInRadius, DEFAULT_TRANS_CLR);

		 		Yulib.FillCircle(ptPointer.x, ptPointer.y - 260, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x + 240, ptPointer.y - 260, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x - 240, ptPointer.y - 260, dwInRadius, DEFAULT_TRANS_CLR);
		 	}
			
			break;
		// HORI_MIRROR mirrors x inside the 240 width and then falls through to HORI, which shifts
		// x by half and wraps. Example: x 50 gives (120 - 50 + 240) % 240 = 70, then (70 + 120) %
		// 240 = 190, so the right half is clipped.
		case BACK_PROP_HORI_MIRROR :
			ptPointer.x = (120 - ptPointer.x + 240) % 240;
		case BACK_PROP_HORI :
			ptPointer.x = (ptPointer.x + 120) % 240;
			// setClip replaces the strip clip set above with the half that holds the shifted
			// point.
			if (ptPointer.x < 120) {
				Yulib.m_g.setClip(0, 0, 120, 260);
			}
			else { 
				Yulib.m_g.setClip(120, 0, 240, 260);
			}

			Yulib.FillCircle(ptPointer.x, ptPointer.y, dwRadius, DEFAULT_TRANS_CLR);
			Yulib.FillCircle(ptPointer.x + 120, ptPointer.y, dwRadius, DEFAULT_TRANS_CLR);
			Yulib.FillCircle(ptPointer.x - 120, ptPointer.y, dwRadius, DEFAULT_TRANS_CLR);
			Yulib.FillCircle(ptPointer.x, ptPointer.y + 260, dwRadius, DEFAULT_TRANS_CLR);
			Yulib.FillCircle(ptPointer.x + 120, ptPointer.y + 260, dwRadius, DEFAULT_TRANS_CLR);
			Yulib.FillCircle(ptPointer.x - 120, ptPointer.y + 260, dwRadius, DEFAULT_TRANS_CLR);
			Yulib.FillCircle(ptPointer.x, ptPointer.y - 260, dwRadius, DEFAULT_TRANS_CLR);
			Yulib.FillCircle(ptPointer.x + 120, ptPointer.y - 260, dwRadius, DEFAULT_TRANS_CLR);
			Yulib.FillCircle(ptPointer.x - 120, ptPointer.y - 260, dwRadius, DEFAULT_TRANS_CLR);
			
			if(m_bCharic == true && m_pAniCharic.GetCurrentFrmIdx() >= 5 || m_nFrameCnt >= 0){
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x + 120, ptPointer.y, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x - 120, ptPointer.y, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y + 260, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x + 120, ptPointer.y + 260, dwRadius, SWLGrpDefine.RGB(0,0,0)); 
		 		Yulib.FillCircle(ptPointer.x - 120, ptPointer.y + 260, dwRadius, SWLGrpDefine.RGB(0,0,0));
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y - 260, dwRadius, SWLGrpDefine.RGB(0,0,0));
		 		Yulib.FillCircle(ptPointer.x + 120, ptPointer.y - 260, dwRadius, SWLGrpDefine.RGB(0,0,0));
		 		Yulib.FillCircle(ptPointer.x - 120, ptPointer.y - 260, dwRadius, SWLGrpDefine.RGB(0,0,0));
		 		
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x + 120, ptPointer.y, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x - 120, ptPointer.y, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y + 260, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x + 120, ptPointer.y + 260, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x - 120, ptPointer.y + 260, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x, ptPointer.y - 260, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x + 120, ptPointer.y - 260, dwInRadius, DEFAULT_TRANS_CLR);
		 		Yulib.FillCircle(ptPointer.x - 120, ptPointer.y - 260, dwInRadius, DEFAULT_TRANS_CLR);
		 	}
		
			break;
		}


		Yulib.m_g.clipRect(0, 0, 120, 260);
		if(m_bCharic == true && m_pAniCharic.GetCurrentFrmIdx() >= 5 || m_nFrameCnt >= 0){
			Yulib.m_g.clipRect(0, 0 , 120 , 260);
		}
		// Leaves the drawing color set to black for whatever is drawn next.
		Yulib.m_g.setColor(SWLGrpDefine.RGB(0,0,0));
	}

	int OnSWLKeyUp(STSWLEventKey stEvent)
	{
		// Releasing key code 48 has the same effect as a touch click: growth starts.
		switch(stEvent.key) {
		case 48:
			{
				m_bTouchDown = true;
			}
			break;
		}
		return 0;
	}
    // 기능 : 터치 이벤트를 받았을 경우
    // 입력 : 키 데이터
    // 출력 : 반환값(0-정상, 0이외-비정상)
	int TouchClick(STSWLEventTouch stEvent)
	{
		// Returns 0 while no grow step has happened since the last touch down (CLICK_BRIGHT).
		// After Process has grown the circle (CLICK_BULB), it returns 1.
		m_bTouchDown = true;
		switch(m_eClickType) {
		case CLICK_BRIGHT:
			return 0;
		case CLICK_DARK:
			return 1;
		case CLICK_BULB:
			return 1;
		default:
			return 0;
		}
	}


	int OnSWLTouchDown(STSWLEventTouch stEvent)
	{

		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;

		ptTouch.y -= 50;

		// Restarting the grow tick delays the next grow step by GROW_TIME after the touch.
		m_qwPrevGrowTick = GetCurrentTick();

		// Clearing the shared flag stops growth until a click, drag or key release sets it again.
		m_bTouchDown = false;

			m_eClickType = CLICK_BRIGHT;
		return 0;
	}

	/**
	 * Reassigned from m_lpGameView.GetPointer() before each use below.
	 */
	CGamePointer lpPointer = new CGamePointer();

	int OnSWLTouchDrag(STSWLEventTouch stEvent)
	{
		// The flag is set only when the game view reports a drag, so dragging grows the circle
		// too.
		if ((m_bTouchDown == false) && m_lpGameView.IsTouchDrag()) 
		{
			m_bTouchDown = true;
		}
		return 0;
	}

	// 기능 : 로직을 수행함(매 프레임마다 호출됨)
	// 입력 : 없음
	// 출력 : 반환값(0-정상, 0이외-비정상)
	int Process() 
	{
		long qwCurTick = GetCurrentTick();

		// At most one grow step per GROW_TIME ticks, and the comparison is strict. For example,
		// with GROW_TIME 330 and the last grow at tick 1000, the next step happens from tick 1331.
		if (m_bTouchDown && (m_qwPrevGrowTick + GROW_TIME < qwCurTick)) 
		{
			m_eClickType = CLICK_BULB;

			m_qwInputTime = qwCurTick;
			m_qwPrevGrowTick = qwCurTick;

			// Once the target reaches MAX_RADIUS, no more grow steps happen. Without the
			// character, the target goes 10, 20, … 90 and reaches MAX after eight steps, because
			// 80 is a multiple of 10.
			if(m_dwTargetRadius != MAX_RADIUS)
			{
				m_nFrameCnt = 0;
				if(m_bCharic == true){
					m_dwTargetRadius = MAX_RADIUS;
					m_dwDiffRadius = m_dwTargetRadius - m_dwRadius;

					m_pAniCharic.Play(false);
					lpPointer = m_lpGameView.GetPointer();
					lpPointer.SetAniPointer(m_pAniPointer);
				}
				else m_dwTargetRadius += MODIFY_RADIUS_TICK * 2;

				// Stores the grown target so the shrink logic can measure later steps from it.
				m_dwInutRadius = m_dwTargetRadius;

				// A gift box is created only on the step that reaches MAX_RADIUS, at the pointer
				// shifted up by 50 like the hole.
				if (m_dwTargetRadius == MAX_RADIUS) {
					lpPointer = m_lpGameView.GetPointer();

					CSWLPoint ptPointer = new CSWLPoint();
					lpPointer.GetPos(ptPointer);

					ptPointer.Offset(0, -50);

					GenerateGiftBox(ptPointer);
				}
			}
		}

		// Animation phase: moves m_dwRadius toward m_dwTargetRadius; shrink timing is paused until
		// the frame count returns to -1.
		if (m_nFrameCnt >= 0) 
		{
			if(m_bCharic == true){
				lpPointer = m_lpGameView.GetPointer();
				lpPointer.Show(false);

				// A return of 0 from the animation's Process is taken as its end. The pointer is
				// shown again and the radius snaps to the target.
				if(m_pAniCharic.Process() == 0){
					m_pAniCharic.Show(false);
					lpPointer.Show(true);	
					m_nFrameCnt = -1;
					m_dwRadius = m_dwTargetRadius;
				}
				else{
					if(m_pAniCharic.GetCurrentFrmIdx() >= 5){
						// Interpolates over frames 5 to 7. With target 90 and gap 80: frame 5
						// gives 90 - 160/3 = 37, frame 6 gives 90 - 80/3 = 64, and frame 7 gives
						// 90.
						m_dwRadius = m_dwTargetRadius - (m_dwDiffRadius * ( 7 - m_pAniCharic.GetCurrentFrmIdx())) / 3 ;
					}
				}
			}
			else{
				// Without the character, frames 0 to 5 move the radius by 2 per frame, reaching
				// the target at frame 5. Growing from 20 to 30 gives 20, 22, 24, 26, 28, 30.
				// Shrinking uses the mirrored formula from target + 10.
				if (m_dwRadius < m_dwTargetRadius) 
				{
					m_dwRadius = m_dwTargetRadius - (MODIFY_RADIUS_TICK * 2 - (m_nFrameCnt * (MODIFY_RADIUS_TICK * 2) / 5));
				}
				else 
				{
					m_dwRadius = m_dwTargetRadius + (MODIFY_RADIUS_TICK * 2 - (m_nFrameCnt * (MODIFY_RADIUS_TICK * 2) / 5));
				}
			}

			// Only the non-character path counts frames; the character path ends through its
			// animation.
			if(m_bCharic == false)
				m_nFrameCnt++;

			if(m_bCharic == false){
				// After frame 5 the count becomes 6 and is reset to -1, which ends the animation
				// phase.
				if (m_nFrameCnt > 5)
				{	
					m_nFrameCnt = -1;
				}
			}
		}
		else if (m_dwRadius > MIN_RADIUS)
		{

			// m_dwRadius still equals the last grown target, so no shrink step has happened yet
			// and the longer first delay applies.
			if (m_dwInutRadius == m_dwRadius) {
				if (qwCurTick >= m_dwFirstDownElapse + m_qwInputTime) {
					lpPointer = m_lpGameView.GetPointer();
					lpPointer.SetAniPointer(null);

					// Shrinks by one step of 10 and starts the six-frame animation; the input time
					// restarts the delay for the next step.
					m_dwTargetRadius -= MODIFY_RADIUS_TICK * 2;

					m_nFrameCnt = 0;

					m_qwInputTime = qwCurTick;
				}
			}
			else {
				// 기능 : 첫번째 반지름 변화가 있은후
				int dwAccel = ((m_dwInutRadius - m_dwRadius) / (MODIFY_RADIUS_TICK * 2) - 1) * m_dwAcceleration;
				// The delay shortens by m_dwAcceleration for each shrink step past the first, and
				// never goes below 0. Example: grown to 90, now 70, acceleration 50, base 300: (20
				// / 10 - 1) * 50 = 50, so the wait is 250; at 60 it is 200.
				int dwNextTime = (m_dwNextDownElapse < dwAccel) ? 0 : (m_dwNextDownElapse - dwAccel);

				if (qwCurTick >= dwNextTime + m_qwInputTime) {

					lpPointer = m_lpGameView.GetPointer();
					lpPointer.SetAniPointer(null);

					m_dwTargetRadius -= MODIFY_RADIUS_TICK * 2;

					m_nFrameCnt = 0;

					m_qwInputTime = qwCurTick;
				}
			}
		}

		return 0;
	}

	/**
	 * Frame counter for the blinking in DrawTouchUp.
	 */
	int count;
	void Draw(int x, int y) 
	{
		// The pointer position is where both the shadow and the touch hint are drawn.
		lpPointer = m_lpGameView.GetPointer();

		CSWLPoint ptPos = new CSWLPoint();
		
		ptPos = lpPointer.GetPos(ptPos);

			// Picks the shadow size from the radius: 10 gives 0, 37 gives 2, 90 gives 8.
			// Intermediate animation radii map to the nearest smaller image.
			DrawShdow(ptPos.x, ptPos.y,  m_dwRadius / 10 - 1);

		// 확대이미지 사용
		if(m_bCharic == true && m_pAniCharic.IsShow()) {
			lpPointer.Show(true);
			lpPointer.Draw();
			lpPointer.Show(false);
			m_pAniCharic.Draw(ptPos.x, ptPos.y - 8);
		}

		// The touch hint is drawn only while the circle is at its smallest radius.
		if(m_dwRadius == MIN_RADIUS){
			DrawTouchUp(ptPos.x, ptPos.y);
		}
    }

	Image []m_pImgButton = new Image[2];
	Image []m_pImgPaopao = new Image[2];
	Image m_pImgNumber;
	Image m_pImgClear;
	
	void DrawTouchUp(int x, int y){
		// The count runs 1 to 20 and then 0, a period of 21 draws. Values 0 to 9 show the first
		// button images and 10 to 20 show the second, which makes them blink.
		count++;
		
		if(count > 20)
			count = 0;
		
		if(count < 10){                                               
			Yulib.m_g.drawImage(m_pImgButton[0], x + 20, y + 40, 0);
			Yulib.m_g.drawImage(m_pImgPaopao[0], x + 45, y + 40, 0);
		}
		else if(10 <= count && count <= 20){
			Yulib.m_g.drawImage(m_pImgButton[1], x + 20, y + 40, 0);
			Yulib.m_g.drawImage(m_pImgPaopao[1],x + 45 ,y + 40 , 0);
		}
		
		Yulib.m_g.drawImage(m_pImgClear, x + 17, y + 48, 0);
		
		// The number image is a strip split into ten equal cells; the cell at column 0 is drawn.
		int nWidth = m_pImgNumber.getWidth() / 10;
		
			Yulib.m_g.drawRegion(m_pImgNumber , 0 * nWidth, 0, nWidth, m_pImgNumber.getHeight(), 0, x + 53, y + 45, 0);
	}
	
	Image [] m_pImgShdow = new Image[9];
	/**
	 * Chooses the DrawShdow layout. 0 uses the unrotated quarter images; any other value uses the
	 * 90-degree variants with the axes swapped.
	 */
	int darkType = 0;
	void DrawShdow(int x, int y , int i){
		// Every shadow image is drawn with the size of image 0, so all nine must share its
		// dimensions.
		int width = m_pImgShdow[0].getWidth();    
		int height = m_pImgShdow[0].getHeight();
		
		// setClip replaces any clip with the rectangle from (0, 50), 240 wide and 260 high.
		Yulib.m_g.setClip(0, 50 , 240 , 260 );
		// Four draws build a full shadow from one quarter image. Standard Sprite transforms 0
		// (none), 2 (mirror), 1 (mirror rot180) and 3 (rot180) use Graphics anchors 40 (bottom
		// right), 36 (bottom left), 24 (top right) and 20 (top left), so the four copies meet at
		// the point.
		if(darkType == 0){
			Yulib.m_g.drawRegion(m_pImgShdow[i],  0 , 0 ,  width, height, 0, x, y, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i],  0 , 0 ,  width, height, 2,  x, y, 36);
			Yulib.m_g.drawRegion(m_pImgShdow[i],  0 , 0 ,  width, height, 1,  x, y, 24);
			Yulib.m_g.drawRegion(m_pImgShdow[i],  0 , 0 ,  width, height, 3,  x, y, 20);
			
			
			// The shadow repeats every 130 vertically and every 240 horizontally. The outer copies
			// draw only the quadrants that face back toward the point: y + 260 draws the upper
			// pair, x + 240 the left pair.
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 0,  x, y + 130, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 2,  x, y + 130, 36);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 1,  x, y + 130, 24);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 3,  x, y + 130, 20);
	
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 0,  x, y + 260, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i],  0 , 0 ,  width, height, 2,  x, y + 260, 36);
	
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 0,  x, y - 130, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 2,  x, y - 130, 36);
			Yulib.m_g.drawRegion(m_pImgShdow[i],  0 , 0 ,  width, height, 1,  x, y - 130, 24);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 3,  x, y - 130, 20);
			
			Yulib.m_g.drawRegion(m_pImgShdow[i],  0 , 0 ,  width, height, 1,  x, y - 260, 24);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 3,  x, y - 260, 20);
			
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 2,  x - 240, y, 36);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 3,  x - 240, y, 20);
	
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 2,  x - 240, y + 130, 36);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 3,  x - 240, y + 130, 20);	
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 2,  x - 240, y + 260, 36);
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 2,  x - 240, y - 130, 36);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 3,  x - 240, y - 130, 20);	
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 3,  x - 240, y - 260, 20);
	
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 0,  x + 240, y, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 1,  x + 240, y, 24);
	
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 0,  x + 240, y + 130, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 1,  x + 240, y + 130, 24);	
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 0,  x + 240, y + 260, 40);
		
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 0,  x + 240, y - 130, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 1,  x + 240, y - 130, 24);	
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 1,  x + 240, y - 260, 24);
		}
		else{
			// Transforms 4 to 7 are the Sprite variants turned by 90 or 270 degrees, so the
			// quarter is transposed. Here the pattern repeats every 240 vertically and every 130
			// horizontally, with columns at ±130 and ±260.
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 4, x, y, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 5,  x, y, 36);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 6,  x, y, 24);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 7, x, y, 20);
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 4,  x, y + 240, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 5,  x, y + 240, 36);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 6,  x, y + 240, 24);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 7, x, y + 240, 20);	
		
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 4,  x, y + 480, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 5,  x, y + 480, 36);
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 4,  x, y - 240, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 5,  x, y - 240, 36);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 6,  x, y - 240, 24);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 7, x, y - 240, 20);	
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 6,  x, y - 480, 24);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 7, x, y - 480, 20);	
								
			//왼쪽
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 5, x - 130, y, 36);
			// The left columns draw the right-hand quadrants first, then the left-hand ones below;
			// the rows at ±480 keep only the quadrants facing the point.
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 7, x - 130, y, 20);
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 5, x - 130, y + 240, 36);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 7, x - 130, y + 240, 20);	
		
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 5, x - 130, y + 480, 36);
				
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 5, x - 130, y - 240, 36);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 7, x - 130, y - 240, 20);	
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 7, x - 130, y - 480, 20);
				
								
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 4, x - 130, y, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 6, x - 130, y, 24);
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 4, x - 130, y + 240, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 6, x- 130, y + 240, 24);	
		
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 4, x - 130, y + 480, 40);
				
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 4, x - 130, y - 240, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 6, x - 130, y - 240, 24);	
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 6, x - 130, y - 480, 24);
				
			
			//2번째 행

			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 5, x - 260, y, 36);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 7, x - 260, y, 20);
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 5, x - 260, y + 240, 36);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 7, x - 260, y + 240, 20);	
		
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 5, x - 260, y + 480, 36);
				
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 5, x - 260, y - 240, 36);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 7, x - 260, y - 240, 20);	
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 7, x - 260, y - 480, 20);
				
								
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 4, x - 260, y, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 6, x - 260, y, 24);
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 4, x - 260, y + 240, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 6, x- 260, y + 240, 24);	
		
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 4, x - 260, y + 480, 40);
				
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 4, x - 260, y - 240, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 6, x - 260, y - 240, 24);	
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 6, x - 260, y - 480, 24);
				
			
			
			// 오른쪽
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 4, x + 130, y, 40);
			// The right columns mirror the left ones, with the same anchors at x + 130 and x +
			// 260.
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 6, x + 130, y, 24);
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 4, x + 130, y + 240, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 6, x + 130, y + 240, 24);	
		
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 4, x + 130, y + 480, 40);
				
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 4, x + 130, y - 240, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 6, x + 130, y - 240, 24);	
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 6, x + 130, y - 480, 24);

			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 5, x + 130, y, 36);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 7, x + 130, y, 20);
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 5, x + 130, y + 240, 36);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 7, x + 130, y + 240, 20);	
		
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 5, x + 130, y + 480, 36);
				
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 5, x + 130, y - 240, 36);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 7, x + 130, y - 240, 20);	
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 7, x + 130, y - 480, 20);
				
								
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 4, x + 260, y, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 6, x + 260, y, 24);
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 4, x + 260, y + 240, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 6, x + 260, y + 240, 24);	
		
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 4, x + 260, y + 480, 40);
				
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 4, x + 260, y - 240, 40);
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 6, x + 260, y - 240, 24);	
			
			Yulib.m_g.drawRegion(m_pImgShdow[i], 0 , 0 ,  width, height, 6, x + 260, y - 480, 24);
	
		}
	}
	

}
