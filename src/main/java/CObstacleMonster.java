/*
 * Runs a round's monster obstacle: it reads the round's timing, count and health settings, spawns
 * monsters that bounce around a 250 by 260 area, and lets the player hit them by touch or by a
 * number key. The game loop drives it: SetRoundData first, then Process and Draw each frame, with
 * the key and touch handlers in between. Process runs a small timer state machine that adds one
 * more batch after a delay, and it removes monsters whose health reaches zero once their hit
 * animation stops. The list iterators share the cursor field lpMonster, so these methods must not
 * be nested.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

//---------------------------------------------------------------------------
class CObstacleMonster extends CObstacleBase {
	/**
	 * Process moves from PRE_FIRSTGEN to GENERATING once the first-generation delay has passed,
	 * spawns one batch, then parks in AFTER_FIRSTGEN, which does nothing.
	 */
	static final int OBSTACLE_STATE_PRE_FIRSTGEN = 0;
	static final int OBSTACLE_STATE_AFTER_FIRSTGEN = 1;
	static final int OBSTACLE_STATE_GENERATING = 2;
	static final int MAX_OBSTACLE_STATE = 3;

	/**
	 * An IDLE monster moves and can be hit; a HIT monster stays still while its hit animation
	 * plays, then goes back to IDLE or is removed.
	 */
	static final int MONSTER_STATE_IDLE = 0;
	static final int MONSTER_STATE_HIT = 1;
	static final int MAX_MONSTER_STATE = 2;

	CObstacleMonster() {
		m_dwObstacleState = OBSTACLE_STATE_PRE_FIRSTGEN;
		m_dwFirstGenElapse = 0;
		m_dwReGenElapse = 0;
		m_dwGenCount = 0;
		m_dwHealth = 0;
		m_bFirstGen = true;
		m_bShowClick = false;
		m_nHitMonsterCnt = 0;
		m_bHitTouch = false;
		m_pAniTouch = null;
		RndMonsterNum = Yulib.RAND(1, 10);
		// When this is set, the first hit on a monster plays the extra animation, which later
		// drops the monster's health to zero, instead of costing one point of health.
		m_bCharic = CDPCharic.HaveCharic(3);
		m_pNumber = Yulib.LoadImage("Obstacle_number_W20.png");
	}

	/**
	 * Adds this obstacle's hit count to the saved achievement total. Only a nonzero count does a
	 * read and a write.
	 */
	void DestoryCObstacle() {
		Free();
		if (m_nHitMonsterCnt > 0) {
			int nHitMonster = CDPSaveAchieve.GetHitMonster();
			CDPSaveAchieve.SetHitMonster(nHitMonster + m_nHitMonsterCnt);
		}
	}

	int Init() {
		m_nGiftBoxRate = GIFT_BOX_RATE;
		m_nGiftBoxRateRegen = REGEN_GIFT_BOX_RATE;

		return (0);
	}

	void Free() {

		// Always removes index 0, so the loop ends when the list is empty.
		while (m_listMonster.GetCount() > 0) {
			lpMonster = m_listMonster.Item(0, lpMonster);
			lpMonster.pAniMonHit = null;
			lpMonster.pAniMonNormal = null;
			lpMonster.pAniCharic = null;
			lpMonster = null;
			m_listMonster.Delete(0);
		}
		m_pAniTouch = null;
		m_pNumber = null;
	}

	/**
	 * The row [level][round] is the round's settings. Column 0 picks where the monster fields sit:
	 * type 0 reads columns 7 to 11, type 1 reads 11 to 15, type 2 reads 9 to 13, each in the order
	 * first-gen delay, regen delay, starting count, batch count, health. Any other type leaves the
	 * fields as they were and starts with no monsters.
	 */
	void SetRoundData(CDPRnd lpRnd) {
		// select the round data table according to the selected pack
		if (CMainViewSelPack.m_nSelPackIdx == 0)
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data1;
		else if (CMainViewSelPack.m_nSelPackIdx == 1)
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data2;
		else if (CMainViewSelPack.m_nSelPackIdx == 2)
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data3;
		else if (CMainViewSelPack.m_nSelPackIdx == 3)
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data4;

		int m_cBeginState = 0;

		// column offsets of the monster settings depend on the round type in column 0
		if (CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc
				.GetCurrentLevel()][CMainDoc.GetCurrentRound()][0] == 0)
		{
			m_dwFirstGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc
					.GetCurrentLevel()][CMainDoc.GetCurrentRound()][7];
			m_dwReGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc
					.GetCurrentLevel()][CMainDoc.GetCurrentRound()][8];
			m_cBeginState = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc
					.GetCurrentLevel()][CMainDoc.GetCurrentRound()][9];
			m_dwGenCount = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc
					.GetCurrentLevel()][CMainDoc.GetCurrentRound()][10];
			m_dwHealth = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc
					.GetCurrentLevel()][CMainDoc.GetCurrentRound()][11];
		} else if (CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc
				.GetCurrentLevel()][CMainDoc.GetCurrentRound()][0] == 1) {

			m_dwFirstGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc
					.GetCurrentLevel()][CMainDoc.GetCurrentRound()][11];
			m_dwReGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc
					.GetCurrentLevel()][CMainDoc.GetCurrentRound()][12];
			m_cBeginState = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc
					.GetCurrentLevel()][CMainDoc.GetCurrentRound()][13];
			m_dwGenCount = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc
					.GetCurrentLevel()][CMainDoc.GetCurrentRound()][14];
			m_dwHealth = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc
					.GetCurrentLevel()][CMainDoc.GetCurrentRound()][15];
		} else if (CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc
				.GetCurrentLevel()][CMainDoc.GetCurrentRound()][0] == 2) {

			m_dwFirstGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc
					.GetCurrentLevel()][CMainDoc.GetCurrentRound()][9];
			m_dwReGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc
					.GetCurrentLevel()][CMainDoc.GetCurrentRound()][10];
			m_cBeginState = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc
					.GetCurrentLevel()][CMainDoc.GetCurrentRound()][11];
			m_dwGenCount = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc
					.GetCurrentLevel()][CMainDoc.GetCurrentRound()][12];
			m_dwHealth = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc
					.GetCurrentLevel()][CMainDoc.GetCurrentRound()][13];

		}
		// The start tick is stamped after the starting monsters are built, so the first-generation
		// delay in Process counts from the end of setup.
		Init();
		// Generate monster
		GenerateMonster(m_cBeginState);
		m_qwGameStartTick = GetCurrentTick();
	}

	/**
	 * Reassigned for every monster built; the list keeps the references.
	 */
	STMonster pMonster = new STMonster();
	/**
	 * Set by OnSWLTouchDown before the point hit test reads it.
	 */
	CSWLPoint ptTouch;

	/**
	 * Builds nGenCnt monsters at (120,130) with full health. A count of zero or less adds nothing.
	 * The first monster ever built turns on the touch hint.
	 */
	int GenerateMonster(int nGenCnt) {

		for (int i = 0; i < nGenCnt; i++) {
			pMonster = new STMonster();
			pMonster.nState = MONSTER_STATE_IDLE;
			pMonster.nHealth = m_dwHealth;

			pMonster.ptCur.x = 120;
			pMonster.ptCur.y = 130;

			int nXSign;
			if (Yulib.RAND(0, 2) == 1)
				nXSign = 1;
			else
				nXSign = -1;

			pMonster.nDeltaX = Yulib.RAND(3, 6);

			int nYSign;
			if (Yulib.RAND(0, 2) == 1)
				nYSign = 1;
			else
				nYSign = -1;

			// total speed along both axes is kept at 9
			pMonster.nDeltaY = 9 - pMonster.nDeltaX;

			pMonster.nDeltaX *= nXSign;
			pMonster.nDeltaY *= nYSign;

			pMonster.pAniMonNormal = new CSWLAni();
			pMonster.pAniMonNormal.SetClock(MainCanvas.g_pGameClock);
			pMonster.pAniMonNormal.LoadFromRes("ani_monster_normal.txt");

			pMonster.pAniMonHit = new CSWLAni();
			pMonster.pAniMonHit.SetClock(MainCanvas.g_pGameClock);
			pMonster.pAniMonHit.LoadFromRes("ani_monster_hit.txt");

			pMonster.pAniMonNormal.Play(true);

			pMonster.pAniCharic = new CSWLAni();
			pMonster.pAniCharic.SetClock(MainCanvas.g_pGameClock);
			pMonster.pAniCharic.LoadFromRes("ani_monster_charic.txt");

			m_listMonster.Add(pMonster);

			if (m_bFirstGen) {
				m_bFirstGen = false;
				m_bShowClick = true;
			}
		}
		return (0);
	}

	int OnSWLKeyUp(STSWLEventKey stEvent) {
		switch (stEvent.key) {
		case Canvas.KEY_NUM1:
		case Canvas.KEY_NUM2:
		case Canvas.KEY_NUM3:
		case Canvas.KEY_NUM4:
		case Canvas.KEY_NUM5:
		case Canvas.KEY_NUM6:
		case Canvas.KEY_NUM7:
		case Canvas.KEY_NUM8:
		case Canvas.KEY_NUM9:
			HitMonster(stEvent);
			break;
		default:
			break;
		}
		return (0);
	}

	int TouchClick(STSWLEventTouch stEvent) {
		if (m_bHitTouch) {
			m_bHitTouch = false;
			return (1);
		}

		return (0);
	}

	int OnSWLTouchDown(STSWLEventTouch stEvent) {
		ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;

		if (HitMonster(ptTouch) > 0) {
			m_bHitTouch = true;
			return (1);
		}
		return (0);
	}

	/**
	 * Returns 0 on every path. The timer runs first, so a batch spawned this frame also moves this
	 * frame.
	 */
	int Process() {
		long qwCurTick = GetCurrentTick();

		switch (m_dwObstacleState) {
		case OBSTACLE_STATE_PRE_FIRSTGEN:
			// The tick difference is cast to int before the compare with the delay.
			if ((int) (qwCurTick - m_qwGameStartTick) > m_dwFirstGenElapse) {
				m_dwObstacleState = OBSTACLE_STATE_GENERATING;
			}
			break;
		case OBSTACLE_STATE_AFTER_FIRSTGEN:
			break;
		case OBSTACLE_STATE_GENERATING:
			GenerateMonster(m_dwGenCount);
			m_qwGameStartTick = GetCurrentTick();
			m_dwObstacleState = OBSTACLE_STATE_AFTER_FIRSTGEN;
			break;
		default:
			break;
		}

		CSWLRect rtMonster = new CSWLRect();
		CSWLSize siAni = new CSWLSize();
		CSWLPoint ptDatum = new CSWLPoint();

		// Head to tail. The next node is fetched before a finished monster is deleted, so the walk
		// goes on from a node that is still in the list.
		lpMonster = m_listMonster.GetHeadData(lpMonster);

		while (lpMonster != null) {

			STSWLListNode lpDelNode = null;
			switch (lpMonster.nState) {
			case MONSTER_STATE_IDLE:
				lpMonster.pAniMonNormal.Process();
				// Half the delta per frame, with Java division truncating toward zero: nDeltaX -5
				// moves 2 pixels left each frame.
				lpMonster.ptCur.x += lpMonster.nDeltaX / 2;
				lpMonster.ptCur.y += lpMonster.nDeltaY / 2;

				lpMonster.pAniMonNormal.GetAniSize(siAni);
				lpMonster.pAniMonNormal.GetCurFrmDatum(ptDatum);
				rtMonster.SetRectEmpty();
				rtMonster.right = siAni.cx;
				rtMonster.bottom = siAni.cy;
				// The rectangle is the animation frame placed so that its datum point sits on
				// ptCur.
				rtMonster.OffsetRect(lpMonster.ptCur.x - ptDatum.x, lpMonster.ptCur.y - ptDatum.y);

				// bounce off the edges of the play area
				if (rtMonster.left <= 0) {
					// Example: a left edge of -3 moves ptCur 3 to the right so the edge rests at
					// 0, and the X direction flips.
					lpMonster.ptCur.x -= rtMonster.left;
					lpMonster.nDeltaX *= -1;
				} else if (rtMonster.right >= 250) {
					// Example: a right edge of 254 moves ptCur 4 to the left.
					lpMonster.ptCur.x -= rtMonster.right - 250;
					lpMonster.nDeltaX *= -1;
				}

				if (rtMonster.top <= 0) {
					lpMonster.ptCur.y -= rtMonster.top;
					lpMonster.nDeltaY *= -1;
				} else if (rtMonster.bottom >= 260) {
					lpMonster.ptCur.y -= rtMonster.bottom - 260;
					lpMonster.nDeltaY *= -1;
				}
				break;
			case MONSTER_STATE_HIT:
				// Without the extra animation, a hit monster goes back to IDLE when Process on its
				// hit animation returns 0. With it, Process returning 0 on the extra animation
				// sets health to zero instead.
				if (lpMonster.pAniMonHit.Process() == 0 && !m_bCharic) {
					lpMonster.nState = MONSTER_STATE_IDLE;
					lpMonster.pAniMonNormal.Play(true);
				} else if (lpMonster.pAniCharic.Process() == 0 && m_bCharic) {
					lpMonster.nHealth = 0;
				}

				// Removal waits until the hit animation has stopped. The monster is marked for
				// deletion, a gift box is dropped at its spot and the kill counter goes up.
				if (!lpMonster.pAniMonHit.IsPlay() && lpMonster.nHealth == 0) {
					lpDelNode = m_listMonster.GetCurrent();

					GenerateGiftBox(lpMonster.ptCur);
					m_nHitMonsterCnt++;
				}
				break;
			default:
				break;
			}

			lpMonster = m_listMonster.GetNextData(lpMonster);

			if (lpDelNode != null) {
				STMonster lpDelMonster = lpDelNode.STMonsterdata;
				lpDelMonster.pAniMonNormal = null;
				lpDelMonster.pAniMonHit = null;
				lpDelMonster.pAniCharic = null;
				lpDelMonster = null;

				m_listMonster.Delete(lpDelNode);
			}
		}

		return (0);
	}

	STMonster lpMonster = null;

	/**
	 * Draws head to tail, so monsters later in the list appear over earlier ones.
	 */
	void Draw(int x, int y) {
		lpMonster = m_listMonster.GetHeadData(lpMonster);

		while (lpMonster != null) {
			switch (lpMonster.nState) {
			case MONSTER_STATE_IDLE:
				lpMonster.pAniMonNormal.Draw(x + lpMonster.ptCur.x, y + lpMonster.ptCur.y);
				// digit of the key that hits this monster
				int nWidth = m_pNumber.getWidth() / 10;
				// All idle monsters show the same digit. The strip holds ten equal cells, so a
				// 200-pixel strip gives 20-pixel cells and digit 7 starts at x 140.
				Yulib.m_g.drawRegion(m_pNumber, (RndMonsterNum % 10) * nWidth, 0, nWidth, m_pNumber.getHeight(), 0, x + lpMonster.ptCur.x - 10,
						y + lpMonster.ptCur.y - 20, 0);
				break;
			case MONSTER_STATE_HIT:
				lpMonster.pAniMonHit.Draw(x + lpMonster.ptCur.x, y + lpMonster.ptCur.y);
				break;
			default:
				break;
			}

			if (m_bCharic && lpMonster.nState == MONSTER_STATE_HIT) {
				lpMonster.pAniCharic.Draw(x + lpMonster.ptCur.x + 38, y + lpMonster.ptCur.y);
			}

			lpMonster = m_listMonster.GetNextData(lpMonster);

		}

		// The hint follows the head monster until the first successful hit clears m_bShowClick.
		if (m_bShowClick) {
			lpMonster = m_listMonster.GetHeadData(lpMonster);
			if (lpMonster != null) {
				DrawTouchUp(x + lpMonster.ptCur.x + DIFF_X_TOUCH, y + lpMonster.ptCur.y + DIFF_Y_TOUCH, 0);
			}

		}
	}

	/**
	 * Walks tail to head, so the topmost drawn monster is tested first. It returns 1 on a hit, -1
	 * when the point lands on the monster's pixels without scoring, and 0 when no monster takes
	 * the point.
	 */
	int HitMonster(CSWLPoint ptPos) {

		lpMonster = m_listMonster.GetTailData(lpMonster);

		CSWLRect rtMonster = new CSWLRect();
		CSWLSize siAni = new CSWLSize();
		CSWLPoint ptDatum = new CSWLPoint();
		CSWLPoint ptDiffPos = new CSWLPoint();

		while (lpMonster != null) {
			lpMonster.pAniMonNormal.GetAniSize(siAni);
			lpMonster.pAniMonNormal.GetCurFrmDatum(ptDatum);
			rtMonster.SetRectEmpty();
			rtMonster.right = siAni.cx;
			rtMonster.bottom = siAni.cy;
			// The touch rectangle lies 50 pixels below the one used for bouncing in Process.
			rtMonster.OffsetRect(lpMonster.ptCur.x - ptDatum.x, lpMonster.ptCur.y - ptDatum.y + 50);

			if (rtMonster.PtInRect(ptPos)) {
				ptDiffPos.SetPoint(ptPos.x - (lpMonster.ptCur.x + DIFF_X_TARGET),
						ptPos.y - (lpMonster.ptCur.y + DIFF_Y_TARGET + 50));
				// A scoring touch must fall inside a 30 by 30 box whose corner is 50 pixels below
				// ptCur, and the monster must have health left.
				if ((ptTouch.x > lpMonster.ptCur.x) && (ptTouch.x < lpMonster.ptCur.x + POS_RIGHT_HIT_MONSTER)
						&& (ptTouch.y > lpMonster.ptCur.y + 50) && (ptTouch.y < lpMonster.ptCur.y + 50 + POS_RIGHT_HIT_MONSTER)
						&& lpMonster.nHealth > 0) {
					lpMonster.nState = MONSTER_STATE_HIT;
					lpMonster.pAniMonHit.Play(false);

					if (m_bCharic && !lpMonster.pAniCharic.IsPlay()) {
						lpMonster.pAniCharic.Play(false);
						MainCanvas.Vibrator(300);

					} else {
						lpMonster.nHealth--;
						if (lpMonster.nHealth <= 0) {
							MainCanvas.Vibrator(300);
						}
					}

					if (m_bShowClick) {
						m_bShowClick = false;
					}

					return (1);
				}

				ptDiffPos.x = ptPos.x - (lpMonster.ptCur.x - ptDatum.x);
				ptDiffPos.y = ptPos.y - (lpMonster.ptCur.y - ptDatum.y + 50);
				// A touch on the monster's drawn pixels outside the scoring box still ends the
				// search. Monsters beneath it are not tested.
				if (lpMonster.pAniMonNormal.HitTest(ptDiffPos)) {
					return (-1);
				}
			}

			lpMonster = m_listMonster.GetPrevData(lpMonster);
		}

		return 0;
	}

	/**
	 * Walks from tail to head, and the key matching RndMonsterNum hits the first monster with
	 * health left. Any RndMonsterNum outside 1..9 leaves the key as KEY_NUM1.
	 */
	int HitMonster(STSWLEventKey stEvent) {

		int RndMonsterkey = Canvas.KEY_NUM1;
		lpMonster = m_listMonster.GetTailData(lpMonster);

		// key matching the digit shown on the monster
		switch (RndMonsterNum) {
		case 1:
			RndMonsterkey = Canvas.KEY_NUM1;
			break;
		case 2:
			RndMonsterkey = Canvas.KEY_NUM2;
			break;
		case 3:
			RndMonsterkey = Canvas.KEY_NUM3;
			break;
		case 4:
			RndMonsterkey = Canvas.KEY_NUM4;
			break;
		case 5:
			RndMonsterkey = Canvas.KEY_NUM5;
			break;
		case 6:
			RndMonsterkey = Canvas.KEY_NUM6;
			break;
		case 7:
			RndMonsterkey = Canvas.KEY_NUM7;
			break;
		case 8:
			RndMonsterkey = Canvas.KEY_NUM8;
			break;
		case 9:
			RndMonsterkey = Canvas.KEY_NUM9;
			break;
		default:
			break;
		}

		// The key test is the same for every monster, so a matching key hits the first monster
		// from the tail that still has health, and a wrong key hits none.
		while (lpMonster != null) {

			if ((stEvent.key == RndMonsterkey) && lpMonster.nHealth > 0) {
				lpMonster.nState = MONSTER_STATE_HIT;
				lpMonster.pAniMonHit.Play(false);

				if (m_bCharic && !lpMonster.pAniCharic.IsPlay()) {
					lpMonster.pAniCharic.Play(false);
					MainCanvas.Vibrator(300);

				} else {
					lpMonster.nHealth--;
					// A new digit is drawn only when health is taken, not when the extra animation
					// is started.
					RndMonsterNum = Yulib.RAND(1, 10);
					if (lpMonster.nHealth <= 0) {
						MainCanvas.Vibrator(300);
					}
				}

				if (m_bShowClick) {
					m_bShowClick = false;
				}

				return (1);
			}
			lpMonster = m_listMonster.GetPrevData(lpMonster);
		}

		return 0;
	}

	//-------Monster
	static	final int GIFT_BOX_RATE=90;			//first Gen
	/**
	 * Init copies these two rates into the base class fields.
	 */
	static	final int REGEN_GIFT_BOX_RATE=30;       //re Gen

	int m_dwObstacleState;
	int m_dwFirstGenElapse;
	int m_dwReGenElapse;
	int m_dwGenCount;
	int m_dwHealth;

	/**
	 * Holds the STMonster entries. Entries are added at the end and removed in Process and Free.
	 */
	CSWLList m_listMonster = new CSWLList();
	boolean m_bFirstGen;
	boolean m_bShowClick;
	/**
	 * Kills in this round, saved by DestoryCObstacle.
	 */
	int m_nHitMonsterCnt;
	/**
	 * Set by a scoring touch-down and cleared by the next TouchClick, so that click reports the
	 * hit just once.
	 */
	boolean m_bHitTouch;

	//------------------------------------

	// size
	static final int WIDTH_IMG_NUM = 40;

	// click -> relative
	static final int POS_LEFT_HIT_MONSTER = -30;
	static final int POS_TOP_HIT_MONSTER = 25;
	/**
	 * Used as both the width and the height of the scoring touch box.
	 */
	static final int POS_RIGHT_HIT_MONSTER = 30;
	static final int POS_BOTTOM_HIT_MONSTER = 75;

	static final int DIFF_X_TARGET = -27;
	static final int DIFF_Y_TARGET = -25;
	/**
	 * Offset of the touch hint from the head monster's position.
	 */
	static final int DIFF_X_TOUCH = -82;
	static final int DIFF_Y_TOUCH = -122;

	/**
	 * Digit shared by all monsters. It selects the key to press and the strip cell that is drawn.
	 */
	int RndMonsterNum;
	Image m_pNumber; // digit strip 0~9

};

//---------------------------------------------------------------------------
