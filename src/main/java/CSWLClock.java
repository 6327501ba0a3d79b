//-------------------------------------------------------------------------------------------------
class CSWLClock {
	private long m_qwStartTime;		// 타이머 시작 시간
	private long m_qwStartPauseTime;	// 일시 정지 시작 시간
	private long m_qwPausedTime;		// 일시정지로 정지한 총 시간
	private boolean m_bPause;			// 일시 정지 중 유무

	/**
	 * When set, every time reading comes from the parent's GetCurrentTime, so pausing the parent
	 * also freezes this clock.
	 */
	private CSWLClock m_lpParentClock;	// 자신의 타이머의 부모 타이머=Master 타이머

	public CSWLClock() {
		Init(null, 0);
	}
	
	public CSWLClock(CSWLClock lpParentClock) {
		Init(lpParentClock, 0);
	}
	
	// 시작시 현재 시간으로 리셋 시킨다
	void Init(CSWLClock lpParentClock, int nPastTime) {
		m_lpParentClock = lpParentClock;
		
		if (m_lpParentClock != null)
			m_qwStartTime = m_lpParentClock.GetCurrentTime();
		else
			m_qwStartTime = System.currentTimeMillis();
		
		// Backdates the start so the clock reads as already running; with nPastTime 500,
		// GetCurrentTime returns about 500 right after Init.
		m_qwStartTime -= nPastTime;
		
		m_qwStartPauseTime = 0;
		m_qwPausedTime = 0;
		m_bPause = false;
	}

	long GetCurrentTime() {
		long qwCurTick;
		
		// While paused, the tick is frozen at the pause start, so the result stays constant until
		// Resume.
		if (m_bPause)
			qwCurTick = m_qwStartPauseTime;
		else if (m_lpParentClock != null)
			qwCurTick = m_lpParentClock.GetCurrentTime();
		else
			qwCurTick = System.currentTimeMillis();
		
		return (qwCurTick - m_qwStartTime - m_qwPausedTime);
	}

	void Pause() {
		// A repeated Pause keeps the first pause start.
		if (m_bPause)	return;
		
		if (m_lpParentClock != null)
			m_qwStartPauseTime = m_lpParentClock.GetCurrentTime();
		else	
			m_qwStartPauseTime = System.currentTimeMillis();
		
		m_bPause = true;
	}

	void Resume() {
		if (!m_bPause)	return;
		
		long qwCurTick;
		
		if (m_lpParentClock != null)
			qwCurTick = m_lpParentClock.GetCurrentTime();
		else	
			qwCurTick = System.currentTimeMillis();
		
		// Adds the paused span so time continues where it stopped; pausing at tick 1000 and
		// resuming at 1300 adds 300.
		m_qwPausedTime += (qwCurTick - m_qwStartPauseTime);
		m_qwStartPauseTime = 0;
		m_bPause = false;
	}

}
