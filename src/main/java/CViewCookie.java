/*
 * Manages the on-screen cash cookies of a game round: it spawns them at random spots on a timer,
 * runs each one through create, idle, disappear and eat states, and draws the matching images.
 * Process is called every frame to spawn cookies, advance their ticks, check whether the pointer's
 * path crossed one, and delete finished cookies from m_listCookieList. TouchClick and CheckEat are
 * the two ways a cookie is eaten, and both add cash to m_nCookie and report it to CDPSaveGame.
 * SetGameView, SetPointer and SetLevelData must be called before StartRound, because Process,
 * CheckEat and StartRound use the pointer and game view without null checks.
 */
import javax.microedition.lcdui.Image;

class CViewCookie {
    /**
     * Cookie states stored in STCookie.eState; Process and Draw switch on them, and every other
     * value is ignored.
     */
    static final int		COOKIE_CREATE		= 0;
    static final int		COOKIE_IDLE			= 1;
    static final int		COOKIE_DISAPPEAR	= 2;
    static final int		COOKIE_EAT			= 3;

    void SetGameView( CMainViewGame lpView )	{
		m_lpGameView = lpView;
	}


	void SetPointer( CGamePointer lpPointer ) {
		m_lpPointer = lpPointer;
	}


	// -----------------------------------------------------
    // Fields - [1]
	int						m_wCreateCashPeriod;
	/**
	 * Lifetime per cookie type (0 wink, 1 kiss, 2 hi, 3 sulk) in units of 100 ms; Idle multiplies
	 * by 100, so a value of 50 keeps the cookie for 5000 ms after creation.
	 */
	int[]						m_wCashLifeTime				= new int[4];	// 쿠키 존재 시간 
	/**
	 * Percent weights per type, added up in CreateCookie; the sum is expected to reach 100 so
	 * every roll finds a type.
	 */
	int[]						m_cCreateCashRate			= new int[4];	// 쿠키 생성 확률

		/**
		 * When false, Process does nothing; StartRound sets it and EndRound clears it.
		 */
		boolean						m_bShow;
	/**
	 * Set by EndRound and read by StartRound to push the next spawn time back by the length of the
	 * pause.
	 */
	long						m_qwRoundEndTime;							// Round 종료 시간

	/**
	 * Holds every live cookie; Process deletes entries once Disappear or Eat returns null.
	 */
	CSWLList 					m_listCookieList  			= new CSWLList();

    CViewCookie() {
        m_wCreateCashPeriod = 0;

        m_lpPointer = null;
        m_lpGameView = null;


        m_qwNextCreateTick = 0;
        m_nFrameCnt = 0;

        m_nCookie				= 0;

        m_nEatSulkCash = 0;

        // Sulk-cookie eat count carries over between sessions through CDPSaveData and is written
        // back in DestoryCViewCookie.
        m_nEatSulkCash = CDPSaveData.GetEatSulkCash();

		// Images must be loaded here, because TouchClick and CheckEat read m_pImgCashNormal's size
		// for their hit rectangles.
		InitImg();
    }

    void DestoryCViewCookie() {
        ClearCookie();

        m_pImgCashNormal = null;
        m_pImgCashWink = null;
        for( int i = 0; i < 2; i++ ) {
            m_pImgCashKiss[i] = null;
            m_pImgCashHi[i] = null;
            m_pImgCashSulk[i] = null;
            m_pImgCashSulkEffect[i] = null;
        }

        m_pAniPointer = null;

        for( int i = 0; i < 3; i++ ) {
            m_pImgCursorEffect[i] = null;
            m_pImgCashMissEffect[i] = null;
        }

        m_pAniCharic = null;

        m_pImgNumber = null;
		m_pImgPlus = null;

        // The sulk count is saved only when m_bCharic is false.
        if( m_bCharic == false ) {
            CDPSaveData.SetEatSulkCash(m_nEatSulkCash);
            CDPSaveData.SaveSaveData();
        }
    }

    void ClearCookie() {
        if( m_listCookieList == null ) {
            return;
        }

        // Always removes the head entry, so the loop ends once the count reaches zero.
        while( m_listCookieList.GetCount() > 0 ) {
            STCookie lpCookie = null;
            lpCookie = m_listCookieList.Item(0, lpCookie);
            lpCookie = null;
            m_listCookieList.Delete(0);
        }
    }

	// -----------------------------------------------------
    // Fields - [3]
    Image				m_pImgCashNormal;
    Image				m_pImgCashWink;
    /**
     * Two-frame pairs; the draw methods pick the index with (tick / 2) % 2, so the frame changes
     * every two ticks.
     */
    Image[]				m_pImgCashKiss			= new Image[2];
    Image[]				m_pImgCashHi			= new Image[2];
    Image[]				m_pImgCashSulk			= new Image[2];
    Image[]				m_pImgCashSulkEffect	= new Image[2];

    CSWLAni				m_pAniPointer;
    /**
     * Cursor and miss frames drawn around the pointer and the cookie while a sulk cookie's eat
     * animation plays.
     */
    Image[]	 			m_pImgCursorEffect		= new Image[3];
    Image[]				m_pImgCashMissEffect	= new Image[3];
    Image				m_pImgNumber;
	Image				m_pImgPlus;

    CSWLAni				m_pAniCharic;
    /**
     * Top-left of the character animation, set to the eaten cookie's position offset by (-10,
     * -54).
     */
    CSWLPoint			m_ptAniCharic;

    void InitImg() {
        m_pImgCashNormal = Yulib.LoadImage("Cookie_01.png");

        // 눈 끔벅 음식 쿠키
        m_pImgCashWink = Yulib.LoadImage("Cookie_02.png");

        m_pImgCashKiss[0] = Yulib.LoadImage("Cookie_03.png");
        m_pImgCashKiss[1] = Yulib.LoadImage("Cookie_04.png");

        m_pImgCashHi[0] = Yulib.LoadImage("Cookie_05.png");
        m_pImgCashHi[1] = Yulib.LoadImage("Cookie_06.png");

        m_pImgCashSulk[0] = Yulib.LoadImage("Cookie_07.png");
        m_pImgCashSulk[1] = Yulib.LoadImage("Cookie_08.png");

        m_pImgCashSulkEffect[0] = Yulib.LoadImage("Cookie_08_Obj_01.png");
        m_pImgCashSulkEffect[1] = Yulib.LoadImage("Cookie_08_Obj_02.png");

        m_pAniPointer = new CSWLAni();
        m_pAniPointer.SetClock(MainCanvas.g_pGameClock);
        m_pAniPointer.LoadFromRes("ani_pointer.txt");
        // Plays in a loop and is advanced on each Process call; it is drawn only during a sulk
        // cookie's eat animation.
        m_pAniPointer.Play(true);

        String szFileName = "";
        for( int i = 0; i < 3; i++ ) {
            // Builds Cookie_08_Obj_03.png, _04 and _05 for i = 0, 1, 2.
            szFileName = new StringBuffer().append("Cookie_08_Obj_0").append(i + 3).append(".png").toString();
            m_pImgCursorEffect[i] = Yulib.LoadImage(szFileName);
        }
        m_pImgCashMissEffect[0] = Yulib.LoadImage("Cookie_08_Obj_07.png");
        m_pImgCashMissEffect[1] = Yulib.LoadImage("Cookie_08_Obj_06.png");
        m_pImgCashMissEffect[2] = Yulib.LoadImage("Cookie_08_Obj_07.png");

        m_pImgNumber = Yulib.LoadImage("Number_1_W10.png");
		m_pImgPlus = Yulib.LoadImage("Cookie_Obj.png");

        m_pAniCharic = new CSWLAni();
        m_pAniCharic.SetClock(MainCanvas.g_pGameClock);
        // Hidden until an eat calls Play; Process hides it again once its Process returns 0.
        m_pAniCharic.Show( false );
    }


    void SetLevelData( CDPLvl lpLvl ) {
        STDPLvlHD stLvl = new STDPLvlHD();
        stLvl = lpLvl.GetLevelHeader(stLvl);

        m_wCreateCashPeriod = stLvl.wCreateCashPeriod;
        for( int i = 0; i < 4; i++ ) {
            m_wCashLifeTime[i] = stLvl.wCashLifeTime[i];
            m_cCreateCashRate[i] = stLvl.cCreateCashRate[i];
        }

        // Stores only the spawn period in ms, such as 5 s giving 5000. StartRound later adds the
        // time since m_qwRoundEndTime, which is still zero before the first EndRound, so the value
        // becomes an absolute time one period from now.
        m_qwNextCreateTick = m_wCreateCashPeriod * 1000;

        // Seeds the previous pointer position so CheckEat's first swept segment does not start
        // from an old spot.
        if( m_lpPointer != null ) {
            CSWLPoint ptPos = new CSWLPoint();
            ptPos = m_lpPointer.GetPos(ptPos);
            m_ptPrevPos.x = ptPos.x;
            m_ptPrevPos.y = ptPos.y;
        }
    }

	// -----------------------------------------------------
    // Fields - [4]
    long						m_qwNextCreateTick;
    /**
     * Pointer position at the end of the last Process call; with the current position it forms the
     * segment CheckEat tests against each cookie.
     */
    CSWLPoint							m_ptPrevPos = new CSWLPoint();						// 이전 틱 포인터 위치
    CGamePointer						m_lpPointer;
    CMainViewGame						m_lpGameView;

    /**
     * Runs 0,1,0,1 across Process calls, so cookie ticks advance on every second frame.
     */
    int						m_nFrameCnt;
    /**
     * When true, each eat adds twice the cash and shows two +N effects plus the character
     * animation.
     */
    boolean					m_bCharic;

    /**
     * Running cash total for the round, written through CDPSaveGame.SetEatCookie after every eat.
     */
    int									m_nCookie;
	int									m_nEatSulkCash;

    // -----------------------------------------------------
    // Const
    static final int				COOKIE_POS_LEFT		= 20;			// 쿠키의 화면내 범위 설정

    /**
     * Spawn area for a cookie's top-left corner, passed as the bounds of Yulib.RAND in
     * CreateCookie.
     */
    static final int				COOKIE_POS_RIGHT	= 200;

    static final int				COOKIE_POS_TOP		= 20;

    static final int				COOKIE_POS_BOTTOM	= 220;

    /**
     * Both offsets are subtracted from y, so the +N text starts 28 or 25 px below the cookie
     * position and moves up as the tick grows.
     */
    static final int					DIFF_Y_PLUS			= -28;

    static final int					DIFF_Y_NUMBER		= -25;

    static final int					FRAME_CNT		= 2;

    /**
     * Counted in cookie ticks, which advance every FRAME_CNT frames, so the create phase lasts
     * about 360 Process calls.
     */
    static final int					CREATE_FRAME	= 180;	// 쿠키 애니메이션 프레임 수

    static final int					DISAPPEAR_FRAME	= 8;

    static final int					EAT_FRAME	= 7;

    static final int					EAT_CHARIC_FRAME	= 11;

    static final int					EAT_SULK_FRAME	= 8;

    /**
     * Idle ticks wrap at these values so the idle animation loops; wink uses a shorter cycle.
     */
    static final int				IDLE_FRAME_WINK	= 22;

	static final int				IDLE_FRAME_OTHERS	= 26;

    static final int					WIDTH_FIND_POS	= 5;	// 찾을 주변 좌표 (Width)

    static final int					HEIGHT_FIND_POS	= 5;	// (Height)

	/**
	 * Cash per type; the matching nCash in DrawEat holds the same numbers for the +N display.
	 */
	static final int					ADD_CASH_WINK	= 3;

	static final int					ADD_CASH_KISS	= 2;

	static final int					ADD_CASH_HI	= 1;

    // -----------------------------------------------------
    // Input
    int OnSWLKeyUp(STSWLEventKey stEvent) {
        // Keys are ignored; returns 0 every time.
        return 0;
    }


    int TouchClick(STSWLEventTouch stEvent) {
        // Returns 1 when the touch lands on a cookie, even one already being eaten, and 0 when it
        // hits none.
        CSWLPoint ptTouch = new CSWLPoint();
        ptTouch.x = stEvent.x;
        ptTouch.y = stEvent.y;

        CSWLPoint ptFindPos;
        CSWLRect rtCookie;
        STCookie lpCookie	= null;

        for( lpCookie = m_listCookieList.GetHeadData(lpCookie); lpCookie != null; lpCookie = m_listCookieList.GetNextData(lpCookie) ) {
            rtCookie = new CSWLRect();
            rtCookie.left	= lpCookie.ptPos.x + 0;
            // The hit rectangle has the normal image's size but sits 50 px below the cookie's
            // position.
            rtCookie.top	= lpCookie.ptPos.y + 50;
            rtCookie.right	= rtCookie.left + m_pImgCashNormal.getWidth();
            rtCookie.bottom	= rtCookie.top + m_pImgCashNormal.getHeight();

            // 터치 위치 주변 좌표까지 검사
            for( int i = 0; i < (HEIGHT_FIND_POS * WIDTH_FIND_POS); i++ ) {
                // Probes a 5x5 grid centred on the touch. Index i gives dx = i/5 - 2 and dy = i%5
                // - 2, so i = 7 probes (x-1, y), and the first cookie in list order with any probe
                // inside wins.
                ptFindPos = new CSWLPoint((ptTouch.x - (WIDTH_FIND_POS / 2)) + (i / HEIGHT_FIND_POS), (ptTouch.y - (HEIGHT_FIND_POS / 2)) + (i % HEIGHT_FIND_POS));

                if( rtCookie.PtInRect(ptFindPos) ) {
                    // An eaten cookie still takes the touch, which stops a second award.
                    if( lpCookie.eState == COOKIE_EAT ) {
                        return 1;
                    }

                    switch( lpCookie.cType ) {
                        case 0: {
                            m_nCookie+=ADD_CASH_WINK;
                            // With the character active each cash type pays double; for example, a
                            // kiss cookie adds 2 + 2 = 4.
                            if( m_bCharic ) {
                                m_nCookie += ADD_CASH_WINK;
                            }
                        }
                            break;

                        case 1: {
 m_nCookie+=ADD_CASH_KISS;
                            if( m_bCharic ) {
                                m_nCookie += ADD_CASH_KISS;
                            }
                        }
							break;

                        case 2: {
m_nCookie+=ADD_CASH_HI;
                            if( m_bCharic ) {
                                m_nCookie += ADD_CASH_HI;
                            }
                        }
							break;

                        case 3: {
                            // A sulk cookie gives no cash: it stops and hides the pointer, and Eat
                            // shows it again when the sulk animation ends.
                            m_lpPointer.Stop(1600);
                            m_lpPointer.Show(false);

                            m_nEatSulkCash++;
                        }
                            break;
                    }

                    CDPSaveGame.SetEatCookie(m_nCookie);

                    // The explanation is shown on every eat while the save flag reports the first
                    // eat.
                    if( CDPSaveData.GetFirstEatCookie() == true ) {
                        m_lpGameView.ShowCookieExplain();
                    }

                    // Restarting the tick makes DrawEat and Eat time the eat animation from zero.
                    lpCookie.cTick = 0;
                    lpCookie.eState = COOKIE_EAT;

                    // Only cash cookies trigger the character animation and zero the pointer's
                    // speed.
                    if( lpCookie.cType != 3 ) {
                        m_ptAniCharic = new CSWLPoint(lpCookie.ptPos.x, lpCookie.ptPos.y);
						m_ptAniCharic.Offset(-10, -54);
                        m_pAniCharic.Play( false );

                        m_lpPointer.SetSpeedZero();
                    }

                    Eat(lpCookie);
                    return 1;
                }
            }
        }

        return 0;
    }


    int Process() {
        if( m_bShow == false ) {
            return 0;
        }

        long nCurrentTick = System.currentTimeMillis();
        // The next spawn is timed from the current time, not from the old target, so a late frame
        // does not cause a burst of spawns.
        if( m_qwNextCreateTick <= nCurrentTick ) {
            CreateCookie();
            m_qwNextCreateTick = nCurrentTick;
            m_qwNextCreateTick += m_wCreateCashPeriod * 1000;
        }

        // 애니메이션 속도를 줄이기 위한 프레임 카운트
        m_nFrameCnt++;
        // Wraps to 0 at FRAME_CNT; the cookie loop below advances ticks only when it is 0.
        if( m_nFrameCnt >= FRAME_CNT ) {
            m_nFrameCnt = 0;
        }

        m_pAniPointer.Process();

        // The character animation is advanced only while visible and hidden when its Process
        // returns 0.
        if( m_pAniCharic.IsShow() == true ) {
            if( m_pAniCharic.Process() == 0 ) {
                m_pAniCharic.Show( false );
            }
        }

        STCookie lpCookie = null;

        lpCookie = m_listCookieList.GetHeadData(lpCookie);
        while( lpCookie != null ) {
            if( m_nFrameCnt <= 0 ) {
                lpCookie.cTick++;
            }

            // The eat check runs before the state handler, so a cookie can be eaten in its create,
            // idle or disappear state.
            CheckEat(lpCookie);

            switch( lpCookie.eState ) {
                case COOKIE_CREATE: {
                    Create(lpCookie);
                }
                    break;

                case COOKIE_IDLE: {
                    Idle(lpCookie);
                }
                    break;

                case COOKIE_DISAPPEAR: {
                    // Disappear and Eat return null when the cookie is finished, which marks it
                    // for deletion below.
                    lpCookie = Disappear(lpCookie);
                }
                    break;

                case COOKIE_EAT: {
                    lpCookie = Eat(lpCookie);
                }
                    break;

				default:
					break;
            }

            if( lpCookie == null ) {
                // The current node is taken before the cursor moves on, so deleting it does not
                // skip the next cookie.
                STSWLListNode pNode = m_listCookieList.GetCurrent();
                lpCookie = m_listCookieList.GetNextData(lpCookie);
                m_listCookieList.Delete(pNode);
            } else {
                lpCookie = m_listCookieList.GetNextData(lpCookie);
            }
        }

        // Updated only after all cookies are checked, so every CheckEat in this call tests the
        // same segment.
        CSWLPoint ptPos = new CSWLPoint();
        ptPos = m_lpPointer.GetPos(ptPos);
        m_ptPrevPos.x = ptPos.x;
        m_ptPrevPos.y = ptPos.y;


        return 0;
    }


    int Draw(int x, int y) {
        // Resets the clip to a full 240x320 screen before drawing.
        Yulib.m_g.setClip(0, 0, 240, 320);

        if( m_bCharic == true ) {
            // Character frames 0 and 1 are drawn under the cookies, and frames 2 and later are
            // drawn over them.
            if( m_pAniCharic.GetCurrentFrmIdx() < 2 ) {
                m_pAniCharic.Draw(x + m_ptAniCharic.x, y + m_ptAniCharic.y);
            }
        }

        STCookie lpCookie = null;

        for( lpCookie = m_listCookieList.GetHeadData(lpCookie); lpCookie != null; lpCookie = m_listCookieList.GetNextData(lpCookie) ) {
            switch( lpCookie.eState ) {
                case COOKIE_CREATE: {
                    DrawCreate(x, y, lpCookie);
                }
                    break;

                case COOKIE_IDLE: {
                    DrawIdle(x, y, lpCookie);
                }
                    break;

                case COOKIE_DISAPPEAR: {
                    DrawDisappear(x, y, lpCookie);
                }
                    break;

                case COOKIE_EAT: {
                    DrawEat(x, y, lpCookie);
                }
                    break;

				default:
					break;
            }
        }

        if( m_bCharic == true ) {
            if( m_pAniCharic.GetCurrentFrmIdx() >= 2 ) {
                m_pAniCharic.Draw(x + m_ptAniCharic.x, y + m_ptAniCharic.y);
            }
        }

        return 0;
    }

	// -----------------------------------------------------
    // Function - [0]
    void CreateCookie() {
        CSWLPoint ptPos = new CSWLPoint();

        // A random top-left within the COOKIE_POS bounds.
        ptPos.x = Yulib.RAND(COOKIE_POS_LEFT, COOKIE_POS_RIGHT);
        ptPos.y = Yulib.RAND(COOKIE_POS_TOP, COOKIE_POS_BOTTOM);

        CreateCookie(ptPos);
    }


    void CreateCookie(CSWLPoint ptPos) {
        STCookie pCookie = new STCookie();

        pCookie.ptPos.x = ptPos.x;
        pCookie.ptPos.y = ptPos.y;

        pCookie.qwCreateTime = System.currentTimeMillis();

        // Picks the type by cumulative weight. With rates {40,30,20,10} a roll of 75 passes 40 and
        // 70 and stops at 90, giving type 2; if the rates add up to less than the roll, cType
        // keeps its STCookie default.
        int nType = Yulib.RAND(1, 100);

        int nRate = 0;
        for( int i = 0; i < 4; i++ ) {
            nRate += m_cCreateCashRate[i];

            if( nType <= nRate ) {
                pCookie.cType = i;
                break;
            }
        }

        m_listCookieList.Add(pCookie);
    }

	// 이미 먹은 상태의 쿠키를 바로 생성한다
	void CreateCookie(CSWLPoint ptPos, int eType) {
        // Makes a cookie that starts in the eat state and pays out at once, without any touch or
        // sweep check.
        STCookie pCookie = new STCookie();

        pCookie.ptPos.x = ptPos.x;
        pCookie.ptPos.y = ptPos.y;

        pCookie.qwCreateTime = System.currentTimeMillis();
        pCookie.cType = eType;
        pCookie.eState = COOKIE_EAT;
        pCookie.cTick = 0;

        // No case for type 3, so a sulk cookie made here adds no cash and leaves the pointer and
        // sulk count untouched.
        switch( pCookie.cType )	{
            case 0:	{
 m_nCookie +=ADD_CASH_WINK;
                if( m_bCharic == true ) {	
					m_nCookie += ADD_CASH_WINK;
				}
            }
				break;
			
			case 1:	{
				m_nCookie +=ADD_CASH_KISS;
				if( m_bCharic == true ) {	
					m_nCookie += ADD_CASH_KISS;
				}
			}	break;

			case 2:	{
				 m_nCookie +=ADD_CASH_HI;
				if( m_bCharic == true ) {	
					m_nCookie +=ADD_CASH_HI;
				}
			}
				break;
		}

		CDPSaveGame.SetEatCookie(m_nCookie);

        if( CDPSaveData.GetFirstEatCookie() == true ) {
            m_lpGameView.ShowCookieExplain();
        }

		// Unlike the touch and sweep paths, this plays the character animation for every type,
		// sulk included.
		m_ptAniCharic = new CSWLPoint(pCookie.ptPos.x, pCookie.ptPos.y);
		m_ptAniCharic.Offset(-10, -54);
        m_pAniCharic.Play( false );
		
		
		m_listCookieList.Add(pCookie);
    }



    // -----------------------------------------------------
    // Function - [00]
    void StartRound() {
        m_bShow = true;

        // Shifts the pending spawn time by the length of the pause, so the time left until the
        // next spawn carries over from EndRound.
        m_qwNextCreateTick += System.currentTimeMillis() - m_qwRoundEndTime;

        m_lpPointer.Show( true );
    }


    void EndRound() {
        // Cookies are discarded instead of paused, so a new round starts with an empty list.
        m_qwRoundEndTime = System.currentTimeMillis();

        ClearCookie();

        m_bShow = false;
    }

	// -----------------------------------------------------
    // Function - [1]
    void CheckEat(STCookie lpCookie) {
        // Skips the check unless the screen is being dragged or the pointer is moving, and also
        // skips eaten cookies or a pointer for which IsAround reports true.
        if( ( m_lpGameView.IsTouchDrag() == false ) && ( m_lpPointer.IsMove() == false ) ) {
            return;
        }

        if( ( lpCookie.eState == COOKIE_EAT ) || ( m_lpPointer.IsAround() == true ) ) {
            return;
        }

        CSWLPoint ptPos = new CSWLPoint();
        ptPos = m_lpPointer.GetPos(ptPos);

        CSWLRect rtCookie = new CSWLRect();
        rtCookie.left	= lpCookie.ptPos.x + 0;
        // Same rectangle as in TouchClick, 50 px below the cookie's position.
        rtCookie.top	= lpCookie.ptPos.y + 50;
        rtCookie.right	= rtCookie.left + m_pImgCashNormal.getWidth();
        rtCookie.bottom	= rtCookie.top + m_pImgCashNormal.getHeight();

        // Tests whether the pointer's path since the last Process crossed the cookie, so a fast
        // pointer cannot jump over it.
        if( MainCanvas.IsOverlapLine(m_ptPrevPos, ptPos, rtCookie) ) {
            if( m_ptPrevPos.x > ptPos.x ) {
                // Nudges the cookie along the pointer's direction by speed / 2000 on each moving
                // axis; for example, a speed of 6000 moves it 3 px.
                lpCookie.ptPos.x -= m_lpPointer.GetSpeed() / 2000;
            } else if( m_ptPrevPos.x < ptPos.x ) {
                lpCookie.ptPos.x += m_lpPointer.GetSpeed() / 2000;
            }

            if( m_ptPrevPos.y > ptPos.y ) {
                lpCookie.ptPos.y -= m_lpPointer.GetSpeed() / 2000;
            } else if( m_ptPrevPos.y < ptPos.y ) {
                lpCookie.ptPos.y += m_lpPointer.GetSpeed() / 2000;
            }
			
			switch( lpCookie.cType ) {
                case 0: {
 m_nCookie+=ADD_CASH_WINK;
                    if( m_bCharic ) {	
						m_nCookie += ADD_CASH_WINK;
					}
                }
					break;

                case 1: {
                    m_nCookie+=ADD_CASH_KISS;
                    if( m_bCharic ) {	
						m_nCookie += ADD_CASH_KISS;	
					}
                }
					break;

                case 2: {
                    m_nCookie+=ADD_CASH_HI;
                    if( m_bCharic == true ) {	
						m_nCookie +=ADD_CASH_HI;
					}
                }
					break;

                case 3: {
                    m_lpPointer.Stop(1600);
                    m_lpPointer.Show(false);
                    m_nEatSulkCash++;
                }
					break;

				default:
					break;
            }

            CDPSaveGame.SetEatCookie(m_nCookie);

            if( CDPSaveData.GetFirstEatCookie() == true ) {
                m_lpGameView.ShowCookieExplain();
            }

            // From here on this matches TouchClick: the cookie enters the eat state at tick 0, and
            // cash cookies also start the character animation and stop the pointer.
            lpCookie.cTick = 0;
            lpCookie.eState = COOKIE_EAT;

            if( lpCookie.cType != 3 ) {
                m_ptAniCharic = new CSWLPoint(lpCookie.ptPos.x, lpCookie.ptPos.y);
				m_ptAniCharic.Offset(-10, -54);
                m_pAniCharic.Play( false );

                m_lpPointer.SetSpeedZero();
            }
        }
    }


    /**
     * Stays in the create state until the tick passes CREATE_FRAME, then restarts the tick and
     * moves to idle.
     */
    void Create(STCookie lpCookie) {
        // Create 애니메이션 프레임에 도달하면 Idle 상태로 변경
        if( lpCookie.cTick > CREATE_FRAME ) {
            lpCookie.cTick = 0;
            lpCookie.eState = COOKIE_IDLE;
        }
    }


    void Idle(STCookie lpCookie) {
        long qwCurTick = System.currentTimeMillis();

        // Lifetime counts from creation, so time spent in the create state is part of it; once it
        // runs out, the cookie moves to disappear with its tick reset.
        if( (qwCurTick - lpCookie.qwCreateTime) > (m_wCashLifeTime[lpCookie.cType] * 100) ) {
            lpCookie.cTick = 0;
            lpCookie.eState = COOKIE_DISAPPEAR;
            return;
        }

        if( lpCookie.cType == 0 ) {
            lpCookie.cTick %= IDLE_FRAME_WINK;
        } else {
            lpCookie.cTick %= IDLE_FRAME_OTHERS;
        }
    }


    STCookie Disappear(STCookie lpCookie) {
        // Returns null after DISAPPEAR_FRAME ticks, which makes Process delete the cookie.
        if( (lpCookie.cTick) > DISAPPEAR_FRAME ) {
            lpCookie = null;
        }
        return lpCookie;
    }


    STCookie Eat(STCookie lpCookie) {
        // Cash cookies end after EAT_FRAME ticks and sulk cookies after EAT_SULK_FRAME; the sulk
        // case also shows the pointer hidden at eat time.
        if( (lpCookie.cType != 3) && (lpCookie.cTick > EAT_FRAME) ) {
            lpCookie = null;
        } else if( (lpCookie.cType == 3) && (lpCookie.cTick > EAT_SULK_FRAME) ) {
            lpCookie = null;
            m_lpPointer.Show(true);
        }
        return lpCookie;
    }

	// -----------------------------------------------------
    // Function - [2]
    void DrawCreate(int x, int y, STCookie lpCookie) {
        Yulib.Draw(m_pImgCashNormal, x + lpCookie.ptPos.x, y + lpCookie.ptPos.y);
    }


    /**
     * Types 1 to 3 show the normal image for ticks 0–9 and then alternate their pair every two
     * ticks: ticks 10–11 give index 1, 12–13 give index 0, until Idle wraps the tick.
     */
    void DrawIdle(int x, int y, STCookie lpCookie) {
        Image pImgCash = null;

        switch( lpCookie.cType ) {
            case 0: {
                // A wink cookie blinks only on ticks 10 and 11 of its 22-tick loop.
                if( ( lpCookie.cTick == 10 ) || ( lpCookie.cTick == 11 ) ) {
                    pImgCash = m_pImgCashWink;
                } else {
                    pImgCash = m_pImgCashNormal;
                }
            }
				break;

            case 1: {
                if( lpCookie.cTick < 10 ) {
                    pImgCash = m_pImgCashNormal;
                } else {
                    pImgCash = m_pImgCashKiss[ ( ( lpCookie.cTick / 2 ) % 2 )];
                }
            }
				break;

            case 2: {
                if( lpCookie.cTick < 10 ) {
                    pImgCash = m_pImgCashNormal;
                } else {
                    pImgCash = m_pImgCashHi[ ( ( lpCookie.cTick / 2 ) % 2 )];
                }
            }
				break;

            case 3: {
                if( lpCookie.cTick < 10 ) {
                    pImgCash = m_pImgCashNormal;
                } else {
                    pImgCash = m_pImgCashSulk[ ( ( lpCookie.cTick / 2 ) % 2 )];
                }
            }
				break;

			default:
				break;
        }

        Yulib.Draw(pImgCash, x + lpCookie.ptPos.x, y + lpCookie.ptPos.y);
    }


    void DrawDisappear(int x, int y, STCookie lpCookie) {
        Yulib.Draw(m_pImgCashNormal, x + lpCookie.ptPos.x, y + lpCookie.ptPos.y);
    }


    void DrawEat(int x, int y, STCookie lpCookie) {
        int nCash = 0;
        Image pImgCash = null;

        // Halving the tick slows the frame swaps to one change every two ticks.
        int nTick = lpCookie.cTick / 2;

        switch( lpCookie.cType ) {
            case 0: {
                nCash = 3;
 pImgCash = m_pImgCashWink;
            }
				break;

            case 1: {
 nCash = 2;
                pImgCash = m_pImgCashKiss[ ( nTick % 2 )];
            }
				break;

            case 2: {
                nCash = 1;
pImgCash = m_pImgCashHi[ ( nTick % 2 )];
            }
				break;

            case 3: {
                pImgCash = m_pImgCashSulk[ ( nTick % 2 )];
            }
				break;

			default:
				break;
        }

        if( lpCookie.cType != 3 ) {	// 쿠키가 삐진 상태가 아니면
            // 캐릭터가 있으면 일정 틱 이후 양쪽으로 갈라지는 +N 이펙트 표시
            if( m_bCharic == true ) {
                // The two +N pops spread apart from tick 4 on. nDiffX = min((tick-4)*7, 20) gives
                // 0, 7, 14 and then 20 for ticks 4 to 7, while each pop rises 3 px per tick.
                if( lpCookie.cTick >= 4 ) {
                    int nDiffX = SWLDefine.MIN( ( lpCookie.cTick - 4 ) * 7, 20 );
                    Yulib.Draw( m_pImgPlus, x + lpCookie.ptPos.x + nDiffX, y + lpCookie.ptPos.y - DIFF_Y_PLUS - ( ( lpCookie.cTick - 4 ) * 3 ) );
                    MainCanvas.DrawImgNumber( x + lpCookie.ptPos.x + nDiffX + m_pImgPlus.getWidth(), y + lpCookie.ptPos.y - DIFF_Y_NUMBER - ( ( lpCookie.cTick - 4 ) * 3 ), m_pImgNumber, nCash, 1, 0);

                    Yulib.Draw( pImgCash, x + lpCookie.ptPos.x + nDiffX, y + lpCookie.ptPos.y );

                    Yulib.Draw( m_pImgPlus, x + lpCookie.ptPos.x - nDiffX, y + lpCookie.ptPos.y - DIFF_Y_PLUS - ( ( lpCookie.cTick - 4 ) * 3 ) );
                    MainCanvas.DrawImgNumber( x + lpCookie.ptPos.x - nDiffX + m_pImgPlus.getWidth(), y + lpCookie.ptPos.y - DIFF_Y_NUMBER - ( ( lpCookie.cTick - 4 ) * 3 ), m_pImgNumber, nCash, 1, 0);
                }
                // The plain cookie stays under the split copies only for ticks 0–5.
                if( lpCookie.cTick < 6 ) {
                    Yulib.Draw(m_pImgCashNormal, x + lpCookie.ptPos.x, y + lpCookie.ptPos.y);
                }
            } else {
                // Without the character there is a single +N that rises 3 px for every two ticks.
                if( lpCookie.cTick < 16 ) {
                    Yulib.Draw( m_pImgPlus, x + lpCookie.ptPos.x, y + lpCookie.ptPos.y - DIFF_Y_PLUS - ( ( lpCookie.cTick / 2 ) * 3 ) );
                    MainCanvas.DrawImgNumber( x + lpCookie.ptPos.x + m_pImgPlus.getWidth(), y + lpCookie.ptPos.y - DIFF_Y_NUMBER - ( ( lpCookie.cTick / 2 ) * 3 ), m_pImgNumber, nCash, 1, 0);
                }
            }
        } else {
            // The sulk effect is drawn only for ticks 0–3. nTick becomes 0 for ticks 0–1 and 2 for
            // ticks 2–3, which chooses the cursor and miss frames in the switch below.
            if( nTick < 2 ) {
                nTick *= FRAME_CNT;

                Yulib.Draw(pImgCash, x + lpCookie.ptPos.x, y + lpCookie.ptPos.y);

                if( ( nTick % FRAME_CNT ) == 0 ) {
                    Yulib.Draw(m_pImgCashSulkEffect[1], x + lpCookie.ptPos.x + 32, y + lpCookie.ptPos.y - 21);
                } else {
                    Yulib.Draw(m_pImgCashSulkEffect[0], x + lpCookie.ptPos.x + 33, y + lpCookie.ptPos.y - 14);
                }

                CSWLPoint ptPointer = new CSWLPoint();
                ptPointer = m_lpPointer.GetPos(ptPointer);

                // The pointer is drawn here while its normal display is hidden by the sulk eat.
                m_pAniPointer.Draw(ptPointer.x, ptPointer.y);

                switch( nTick ) {
                    case 0: {
                        Yulib.Draw(m_pImgCursorEffect[0], ptPointer.x - 6, ptPointer.y - 3);
                    }
						break;

                    case 1: {
                        Yulib.Draw(m_pImgCashMissEffect[0], x + lpCookie.ptPos.x - 9, y + lpCookie.ptPos.y + 3);
                        Yulib.Draw(m_pImgCursorEffect[1], ptPointer.x - 4, ptPointer.y);
                    }
						break;

                    case 2: {
                        Yulib.Draw(m_pImgCashMissEffect[1], x + lpCookie.ptPos.x - 9, y + lpCookie.ptPos.y + 3);
                        Yulib.Draw(m_pImgCursorEffect[2], ptPointer.x - 3, ptPointer.y - 2);
                    }
						break;

                    case 3: {
                        Yulib.Draw(m_pImgCashMissEffect[2], x + lpCookie.ptPos.x - 9, y + lpCookie.ptPos.y + 3);
                        Yulib.Draw(m_pImgCursorEffect[1], ptPointer.x, ptPointer.y);
                    }
						break;

                    default: {
                        // Cycles the miss frame by nTick % 3 and the cursor frame between indices
                        // 1 and 2.
                        Yulib.Draw(m_pImgCashMissEffect[( nTick % 3 )], x + lpCookie.ptPos.x, y + lpCookie.ptPos.y);
                        Yulib.Draw(m_pImgCursorEffect[( ( nTick % FRAME_CNT ) + 1 )], ptPointer.x, ptPointer.y);
                    }
						break;
                }
            }
        }
    }
}
