/*
 * Moves and draws the game pointer, driven either by arrow keys or by touch. Key events set four
 * direction flags that CalMoveDir turns into one of eight directions. Each Process call then
 * advances the position by a speed-based step with sub-pixel carry, and wraps it to the far side
 * when it leaves the play area. Touch events clear the key flags and place the pointer directly,
 * keeping the grab offset. SetAni and SetPos(CSWLPoint) must run before Process, Draw or touch
 * handling, since those use the animation and position objects.
 */
import javax.microedition.lcdui.Image;

class CGamePointer {
	static final int	SWL_CURSOR_DEFAULT_SPEED	=	9000;
	static final int	SWL_CURSOR_DEFAULT_MAXSPEED=	20000;
	static final int	SWL_CURSOR_DEFAULT_ACCEL	=	1000;

	/**
	 * Speeds are in thousandths; the minimum is the option value times 1000, so option 9 gives
	 * 9000.
	 */
	int m_nMinSpeed1000;
	int m_nMaxSpeed1000;	// 최대속도
	int m_nAccel1000;	// 커서 가속도
	int m_nSpeed1000;	// 커서 현재속도.

	CSWLAni	m_pAniPointer;

	CSWLPoint m_ptPos;

	CSWLAni  m_pAniDefault;

	boolean m_bLeftKey;
	boolean m_bRightKey;
	boolean m_bUpKey;
	boolean m_bDownKey;
	int m_nMoveDir;

	void	Show(boolean bShow) {	m_bShow = bShow;}
	boolean	IsAround( ){return m_bAround;}
	boolean	IsStop( ) { return m_bStop; }
	int 	GetSpeed( ) { return m_nSpeed1000; }
	void	StartRound( ){
		m_pAniPointerStartEf.Play(false);
	}//Pointer start effect

	/**
	 * Movement left below one pixel, in two-millionths of a pixel, carried between GetMoveDistance
	 * calls on both axes.
	 */
	CSWLSize m_siRemainPixel;
	boolean m_bShow;
	CSWLRect m_rtGameArea; 
	boolean m_bStop;
	long m_qwStopStartTime;
	int m_dwStopPeriod;
	boolean m_bAround;
	long m_qwMoveStartTick;

	Image m_pImgPointEffect;
	CSWLAni m_pAniPointerStartEf;

	boolean m_bTouchStart;
	/**
	 * Offset from a touch to the pointer's top-left corner, kept until touch up so drags move the
	 * pointer without a jump.
	 */
	CSWLPoint m_ptDiff;
	static final int CURSOR_MOVEDIR_NONE	    = 0; // 커서가 움직이고 있지 않은 상태
	static final int CURSOR_MOVEDIR_SOUTH	    = 1; // 커서가 남쪽방향으로 움직이고 있는 상태
	static final int CURSOR_MOVEDIR_SOUTHWEST   = 2; // 커서가 남서쪽방향으로 움직이고 있는 상태
	static final int CURSOR_MOVEDIR_WEST	    = 3; // 커서가 서쪽방향으로 움직이고 있는 상태
	static final int CURSOR_MOVEDIR_NORTHWEST   = 4; // 커서가 북서쪽방향으로 움직이고 있는 상태
	static final int CURSOR_MOVEDIR_NORTH	    = 5; // 커서가 북쪽방향으로 움직이고 있는 상태
	static final int CURSOR_MOVEDIR_NORTHEAST   = 6; // 커서가 북동쪽방향으로 움직이고 있는 상태
	static final int CURSOR_MOVEDIR_EAST	    = 7; // 커서가 동쪽방향으로 움직이고 있는 상태
	static final int CURSOR_MOVEDIR_SOUTHEAST   = 8; // 커서가 남동쪽방향으로 움직이고 있는 상태
	static final int MAX_CURSOR_MOVEDIR_KIND    = 9; // 커서 이동방향 종류수

	CGamePointer( ) {
		m_qwMoveStartTick = 0;
		m_nMinSpeed1000 = (int)(CDPOptionData.GetPointerSpeed( ))*1000;
		m_nMaxSpeed1000 = 20000;
		m_nAccel1000 = 1000;
		m_nSpeed1000 = 0;
		m_bLeftKey  = false;
		m_bRightKey = false;
		m_bUpKey    = false;
		m_bDownKey  = false;
		m_nMoveDir = CURSOR_MOVEDIR_NONE;
		m_siRemainPixel = new CSWLSize();
		m_siRemainPixel.SetSize(0,0);
		m_pAniPointer = null;
		m_ptDiff = new CSWLPoint();
		m_bShow = true;
		m_rtGameArea = new CSWLRect();
		m_rtGameArea.left = 0;
		m_rtGameArea.top = 50;
		m_rtGameArea.right = 240;
		m_rtGameArea.bottom = 310;
		m_pImgPointEffect = Yulib.LoadImage("Pointer_Ef_06.png");
		m_pAniPointerStartEf = new CSWLAni();
		m_pAniPointerStartEf.SetClock(MainCanvas.g_pGameClock);

	}
	void DestoryCGamePointer( ) {
		m_pAniDefault = null;
		m_pImgPointEffect = null;
		m_pAniPointerStartEf = null;
	}
	void SetAni(String lpFileName) {
		if(lpFileName == null) return;
		m_pAniDefault = new CSWLAni();
		m_pAniDefault.SetClock(MainCanvas.g_pInterfaceClock);
		m_pAniDefault.LoadFromRes( lpFileName );
		m_pAniDefault.Play(true);
		m_pAniPointer = m_pAniDefault;
	}
	void SetPos(int x, int y)
	{
		m_ptPos.SetPoint(x, y);
	}
	void SetPos(CSWLPoint ptPos)
	{
		// The passed object itself becomes the position, and the clamp writes into it, so the
		// caller must not reuse it.
		m_ptPos = ptPos;
		m_ptPos.x = Yulib.SWL_Limit(m_ptPos.x, 0, 240);
		m_ptPos.y = Yulib.SWL_Limit(m_ptPos.y, 50, 310);
	}	
	/**
	 * Returns the internal position object, not a copy, whatever is passed in.
	 */
	CSWLPoint GetPos(CSWLPoint ptPos) { ptPos = m_ptPos; return ptPos; }
	void Stop(int dwTime)
	{
		// Process clears the stop flag once the elapsed time exceeds this period; clearing the
		// keys halts key movement at once.
		m_qwStopStartTime = System.currentTimeMillis();
		m_dwStopPeriod = dwTime;
		m_bStop = true;
		ResetKeyState( );
	}
	void SetAniPointer(CSWLAni pPointer)
	{
		if (pPointer != null) 
			m_pAniPointer = pPointer;
		else 
			m_pAniPointer = m_pAniDefault;
		// Passing null needs SetAni to have run first, since the default animation is what gets
		// played.
		m_pAniPointer.Play(true);
	}
	CSWLPoint GetMoveDistance(int cDir,int wSpeed1000,CSWLSize siRemainPixel)
	{
		/* 대략 간단히.*/
		int nDegreeValX;
		int nDegreeValY;
		// Straight moves use full speed on their axis; diagonals scale both axes by Yulib's cosine
		// and sine of 45 degrees.
		if(cDir==CURSOR_MOVEDIR_SOUTH||cDir==CURSOR_MOVEDIR_WEST||
				cDir==CURSOR_MOVEDIR_NORTH||cDir==CURSOR_MOVEDIR_EAST){
			nDegreeValX = 1000;
			nDegreeValY = 1000;
		}else{
			nDegreeValX = Yulib.GetCos1000(45);
			nDegreeValY = Yulib.GetSin1000(45);
		}
		CSWLSize siDistance1000 = new CSWLSize();
		CSWLSize siDistance = new CSWLSize();
		siDistance1000.cx = wSpeed1000*nDegreeValX + siRemainPixel.cx;
		siDistance1000.cy = wSpeed1000*nDegreeValY + siRemainPixel.cy;
		
		// 픽셀 단위로 나눈 나머지는 다음 이동에 이월한다
		siDistance.cx = siDistance1000.cx / (1000*1000*2);
		siDistance.cy = siDistance1000.cy / (1000*1000*2);
		siRemainPixel.cx = siDistance1000.cx - siDistance.cx*(1000*1000*2);
		siRemainPixel.cy = siDistance1000.cy - siDistance.cy*(1000*1000*2);
		
		CSWLPoint ptDistance = new CSWLPoint(0,0);
		switch(cDir) {
		case CURSOR_MOVEDIR_SOUTH:
			ptDistance.y = siDistance.cy;
			break;       
		case CURSOR_MOVEDIR_SOUTHWEST:
			ptDistance.x = -siDistance.cx; 
			ptDistance.y =  siDistance.cy; 
			break;
		case CURSOR_MOVEDIR_WEST:
			ptDistance.x = -siDistance.cx; 
			break;
		case CURSOR_MOVEDIR_NORTHWEST:
			ptDistance.x = -siDistance.cx; 
			ptDistance.y = -siDistance.cy; 
			break;
		case CURSOR_MOVEDIR_NORTH:
			ptDistance.y = -siDistance.cy; 
			break;
		case CURSOR_MOVEDIR_NORTHEAST:
			ptDistance.x =  siDistance.cx; 
			ptDistance.y = -siDistance.cy; 
			break;
		case CURSOR_MOVEDIR_EAST:
			ptDistance.x =  siDistance.cx; 
			break;
		case CURSOR_MOVEDIR_SOUTHEAST:
			ptDistance.x =  siDistance.cx; 
			ptDistance.y =  siDistance.cy; 
			break;
		}
		return ptDistance;
	}
	void OnSWLKeyUp(STSWLEventKey stEvent)
	{
		// Sets the arrow's flag and clears the opposite one, so up and down, or left and right,
		// are never set together.
		switch(stEvent.key) {
		case -1:	// up
			m_bUpKey = true;
			if (m_bDownKey)m_bDownKey = false;
			break;
		case -2:	// down
			m_bDownKey = true;
			if (m_bUpKey) m_bUpKey = false;
			break;
		case -3:	// left
			m_bLeftKey = true;
			if (m_bRightKey) m_bRightKey = false;
			break;
		case -4:	// right
			m_bRightKey = true;
			if (m_bLeftKey) m_bLeftKey = false;
			break;
		}
		int nMoveDir = CalMoveDir( );
		// A new direction restarts at minimum speed; starting from rest stamps the move start
		// time, and reaching no direction zeros speed and time.
		if (nMoveDir != m_nMoveDir) m_nSpeed1000 = m_nMinSpeed1000;
		if (m_nMoveDir==CURSOR_MOVEDIR_NONE&&nMoveDir!=CURSOR_MOVEDIR_NONE)
			m_qwMoveStartTick = System.currentTimeMillis();
		m_nMoveDir = nMoveDir;
		if (m_nMoveDir==CURSOR_MOVEDIR_NONE)
		{
			m_nSpeed1000 = 0;
			m_qwMoveStartTick = 0;
		}
	}
	void OnSWLKeyDown(STSWLEventKey stEvent)
	{
		// Only clears this arrow's flag, so releasing one key of a diagonal keeps movement along
		// the other axis.
		switch(stEvent.key) {
		case -1:	// up
			m_bUpKey = false;
			break;
		case -2:	// down
			m_bDownKey = false;
			break;
		case -3:	// left
			m_bLeftKey = false;
			break;
		case -4:	// right
			m_bRightKey = false;
			break;
		}
		int nMoveDir = CalMoveDir( );
		if (nMoveDir != m_nMoveDir) m_nSpeed1000 = m_nMinSpeed1000;
		m_nMoveDir = nMoveDir;
		if (m_nMoveDir==CURSOR_MOVEDIR_NONE)
		{
			m_nSpeed1000 = 0;
			m_qwMoveStartTick = 0;
		}
	}
	int OnSWLTouchUp(STSWLEventTouch stEvent) 
	{
		m_ptDiff.x = 0;
		m_ptDiff.y = 0;
		m_bTouchStart = false;
		return 0;
	}
	int OnSWLTouchDown(STSWLEventTouch stEvent) 
	{
		m_bTouchStart = true;
		ResetKeyState( );
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;
		CSWLRect rtPointer = new CSWLRect(m_ptPos.x, m_ptPos.y, m_ptPos.x+m_pAniPointer.GetCurFrmWidth(), m_ptPos.y+m_pAniPointer.GetCurFrmHeight());
		if (rtPointer.PtInRect(ptTouch)) {
			// Example: pointer at (100,100) touched at (110,105) gives an offset of (-10,-5), so
			// it stays put; dragging to (130,125) puts it at (120,120). A touch outside the frame
			// keeps the earlier offset, which touch up zeroes.
			m_ptDiff.x = m_ptPos.x-ptTouch.x;
			m_ptDiff.y = m_ptPos.y-ptTouch.y;
		}
		ptTouch.x += m_ptDiff.x;
		ptTouch.y += m_ptDiff.y;
		SetPos(ptTouch);
		return 0;
	}

	int OnSWLTouchDrag(STSWLEventTouch stEvent) 
	{
		m_bTouchStart = true;
		ResetKeyState();
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;
		ptTouch.x += m_ptDiff.x;
		ptTouch.y += m_ptDiff.y;
		SetPos(ptTouch);
		return 0;
	}
	int CalMoveDir( )
	{
		int nMoveDir;
		// Horizontal keys are checked first and paired with a vertical key for diagonals; left
		// plus up gives north-west.
		if(m_bLeftKey)
		{
			if(m_bUpKey) nMoveDir = CURSOR_MOVEDIR_NORTHWEST;
			else if(m_bDownKey) nMoveDir = CURSOR_MOVEDIR_SOUTHWEST;
			else nMoveDir = CURSOR_MOVEDIR_WEST;
		}
		else if(m_bRightKey)
		{
			if(m_bUpKey) nMoveDir = CURSOR_MOVEDIR_NORTHEAST;
			else if(m_bDownKey) nMoveDir = CURSOR_MOVEDIR_SOUTHEAST;
			else nMoveDir = CURSOR_MOVEDIR_EAST;
		}
		else if(m_bUpKey)
			nMoveDir = CURSOR_MOVEDIR_NORTH;
		else if(m_bDownKey) 
			nMoveDir = CURSOR_MOVEDIR_SOUTH;
		else 
			nMoveDir = CURSOR_MOVEDIR_NONE;
		return nMoveDir;
	}
	void Process( )
	{
		m_pAniPointer.Process( );
		long qwCurTick = System.currentTimeMillis();
		if (m_bStop && (int)(qwCurTick-m_qwStopStartTime)>m_dwStopPeriod) 
			m_bStop = false;

			if(m_pAniPointerStartEf.IsPlay()==true)
				m_pAniPointerStartEf.Process();
		
		if (m_nMoveDir == CURSOR_MOVEDIR_NONE) return;
		// Speed is reset to the minimum every frame, so key movement runs at a constant rate.
		m_nSpeed1000 = m_nMinSpeed1000*1;
		
		CSWLPoint ptNext = GetMoveDistance(m_nMoveDir, m_nSpeed1000, m_siRemainPixel);
		m_ptPos.x += ptNext.x;
		m_ptPos.y += ptNext.y;

		// 게임 영역을 벗어나면 반대편으로 넘어간다
		if(m_rtGameArea.PtInRect(m_ptPos) == false) {
			if(m_ptPos.x > m_rtGameArea.right) m_ptPos.x -= m_rtGameArea.Width();
			else if(m_ptPos.x < m_rtGameArea.left) m_ptPos.x += m_rtGameArea.Width();
			if(m_ptPos.y > m_rtGameArea.bottom) m_ptPos.y -= m_rtGameArea.Height();
			else if(m_ptPos.y < m_rtGameArea.top) m_ptPos.y += m_rtGameArea.Height();
			m_bAround = true;
		}
		else {
			if (m_bAround) m_bAround = false;
		}
	}
	void Draw( )
	{
		if(m_bShow==false) 
			return;
		// The effect image is drawn first, so the pointer animation appears on top of it at the
		// same corner.
		Yulib.m_g.setClip(0, 0, 240, 320);
		Yulib.m_g.drawImage(m_pImgPointEffect, m_ptPos.x, m_ptPos.y, 0);
		m_pAniPointer.Draw(m_ptPos.x, m_ptPos.y);
	}
	void cbChangeOption(boolean lpCaller) {
		// Only a true argument re-reads the speed option; the new minimum applies from the next
		// Process call.
		if(lpCaller)
			OnChangeOption( );
	}
	void OnChangeOption( ) {
		m_nMinSpeed1000 = (int)(CDPOptionData.GetPointerSpeed( ))*1000;
	}
	void ResetKeyState( ) {
		m_bLeftKey = false;
		m_bRightKey = false;
		m_bUpKey = false;
		m_bDownKey = false;
		m_nMoveDir = CURSOR_MOVEDIR_NONE;
		m_nSpeed1000 = 0;
		m_qwMoveStartTick = 0;
	}
	void SetSpeedZero( ) {
		m_nSpeed1000 = 0;
		// Unlike ResetKeyState, this stamps the current time and keeps the key flags, so Process
		// restores the minimum speed on its next move.
		m_qwMoveStartTick = System.currentTimeMillis();
	}
	boolean IsMove( ) {
		return (boolean)((m_bDownKey||m_bRightKey||m_bLeftKey||m_bUpKey));
	}
}
