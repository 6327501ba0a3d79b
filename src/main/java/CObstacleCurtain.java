/*
 * Models a curtain obstacle that lowers over the play area one 20-pixel step at a time, up to 13
 * steps, while the player pushes it back up. SetRoundData loads the images and reads timing,
 * acceleration, start step and health from the per-level round table. Process then lowers the
 * curtain on a timer and runs the lift animations, while the key, drag and hit handlers call
 * BackwardStep to start a lift. m_dwCurStep, m_dwNextStep, m_dwInputStep and m_qwGameStartTick are
 * shared by these paths; each ForwardStep and each accepted BackwardStep resets the start tick, so
 * the timer measures from the last change. DrawCurtain renders from the same state, shifting the
 * raised curtain image by the step count and the running animation offset.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

class CObstacleCurtain extends CObstacleBase
{
	/**
	 * Step at which the curtain is fully down; Process stops lowering here and DrawCurtain
	 * switches to the full image.
	 */
	static final int MAX_STEP_CNT = 13;
	/**
	 * Pixels per step; e.g. at step 10 the raised image is drawn (13 - 10) * 20 = 60 pixels above
	 * the full position.
	 */
	static final int HEIGHT_ONE_STEP = 20;
	
	int m_dwFirstDownElapse;
	int m_dwNextDownElapse;
	int m_dwAcceleration;
	/**
	 * Hits needed to lift one step without the character; m_nCurHealth counts down from it and is
	 * refilled after each lift.
	 */
	int m_dwCurtainHealth;
	/**
	 * Current step: 0 is open, MAX_STEP_CNT is fully down.
	 */
	int m_dwCurStep;
	/**
	 * Target step recorded at the last hit; Process compares it with m_dwCurStep to choose the
	 * lowering interval.
	 */
	int m_dwInputStep;
	
	Image m_pImgCurtainFull;
	Image m_pImgCurtainUp;
	Image m_pImgCurtainDeco;
	Image m_pImgCurtainDecoMirror;
	Image m_pImgButton[] = new Image[2];
	Image m_pImgPaopao[] = new Image[2];
	Image m_pImgNumber;
	Image m_pImgClear;
	CSWLAni m_pAniCurtainWind;
	CSWLAni m_pAniCharic;
	int m_nCurHealth;

	static final int OBSTACLE_STATE_IDLE = 0;
	static final int OBSTACLE_STATE_ANI = 1;
	int m_nState = 0;
	/**
	 * Step the running lift animation ends on; Process copies it into m_dwCurStep when the
	 * animation finishes.
	 */
	int m_dwNextStep;
	/**
	 * Extra upward pixel offset while a lift animation plays; set back to 0 once the new step is
	 * committed.
	 */
	int m_nAniCurtainPosY;
	
	CSWLPoint m_ptTouchDown = new CSWLPoint();

	static final int POS_X_IMG_CURTAIN_DECO = 0;
	static final int POS_Y_IMG_CURTAIN_DECO = 0;
	static final int POS_X_ANI_CURTAIN_WIND = 95;
	static final int POS_Y_ANI_CURTAIN_WIND = 171;
	static final int POS_X_ANI_CURTAIN_CHARIC_WIND_LEFT = 18;
	static final int POS_Y_ANI_CURTAIN_CHARIC_WIND_TOP = 20;
	static final int POS_X_ANI_CURTAIN_CHARIC_WIND_RIGHT = 170;
	static final int POS_Y_ANI_CURTAIN_CHARIC_WIND_BOTTOM = 187;
	static final int POS_X_ANI_CHARIC = 93;
	static final int POS_Y_ANI_CHARIC = 90;
	static final int GIFT_BOX_RATE = 90;
	static final int REGEN_GIFT_BOX_RATE = 10;
	static final int POS_X_TOUCH = 147;
	static final int POS_Y_TOUCH = 185;
	/**
	 * Blink counter shared by DrawCurtain and DrawTouchUp; both increment it, so it advances twice
	 * per draw while the touch hint is shown.
	 */
	int count ;

	CObstacleCurtain()
	{
		// Fixed for the object's life: it decides which animation files Init loads and whether one
		// hit opens the whole curtain.
		m_bCharic = CDPCharic.HaveCharic(3);
	}

	void DestoryCObstacle()
	{
		Free();
	}

	/**
	 * Process and DrawCurtain dereference the fields set here, so SetRoundData, which calls this,
	 * must run before them. Always returns 0.
	 */
	int Init()
	{
		// curtain images
		m_pImgCurtainFull = Yulib.LoadImage("Obstacle_Curtain_1.png");
		m_pImgCurtainUp = Yulib.LoadImage("Obstacle_Curtain_2.png");

		// wind animation (plus character animation when the character is owned)
		m_pAniCurtainWind = new CSWLAni();
		m_pAniCurtainWind.SetClock(MainCanvas.g_pGameClock);
		if (m_bCharic)
		{
			m_pAniCurtainWind.LoadFromRes("ani_curtain_charic_wind.txt");
			
			m_pAniCharic = new CSWLAni();
			m_pAniCharic.SetClock(MainCanvas.g_pGameClock);
			m_pAniCharic.LoadFromRes("ani_curtain_charic.txt");
		}
		else
		{
			m_pAniCurtainWind.LoadFromRes("ani_curtain_wind.txt");
		}
		// The wind stays hidden until BackwardStep plays it.
		m_pAniCurtainWind.Show(false);

		m_pImgCurtainDeco = Yulib.LoadImage("Obstacle_Curtain_3.png");
		m_pImgCurtainDecoMirror = Yulib.LoadImage("Obstacle_Curtain_3.png");
		
		m_pImgButton[0] = Yulib.LoadImage("Obstacle_Curtain_button_1.png");
		m_pImgButton[1] = Yulib.LoadImage("Obstacle_Curtain_button_2.png");
		
		m_pImgPaopao[0] = Yulib.LoadImage("Obstacle_Paper_Button_1.png");
		m_pImgPaopao[1] = Yulib.LoadImage("Obstacle_Paper_Button_2.png");

		m_pImgNumber = Yulib.LoadImage("Obstacle_number_W20.png"); 
		m_pImgClear = Yulib.LoadImage("Game_Clear_Obj_03.png");
		
		// gift box rates
		m_nGiftBoxRate = GIFT_BOX_RATE; //90%
		m_nGiftBoxRateRegen = REGEN_GIFT_BOX_RATE; //10%
		

		return 0;
	}

	void Free()
	{
		m_pImgCurtainFull = null;
		m_pImgCurtainUp = null;

		m_pImgCurtainDeco = null;
		m_pImgCurtainDecoMirror = null;
		for (int i = 0; i < 2; i++)
		{
			m_pImgButton[i] = null;
			m_pImgPaopao[i] = null;
		}
		m_pImgNumber = null;

		m_pImgClear = null;
		
		m_pAniCharic = null;
		m_pAniTouch = null;
	}

	/**
	 * Column 0 of the row for the current level and round is a layout code that moves the five
	 * curtain values: code 0 reads columns 7-11, code 1 reads 11-15, code 2 reads 9-13. With any
	 * other code the fields keep their previous values.
	 */
	void SetRoundData(CDPRnd lpRnd)
	{
		Init();

		STObstacleCurtain stCurtain = new STObstacleCurtain();
		stCurtain = lpRnd.GetObstacleCurtain(stCurtain);
		
		// A pack index outside 0-3 leaves the previously selected table in place.
		if(CMainViewSelPack.m_nSelPackIdx == 0){
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data1;
		}else if(CMainViewSelPack.m_nSelPackIdx == 1){
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data2;	
		}else if(CMainViewSelPack.m_nSelPackIdx == 2){
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data3;	
		}else if(CMainViewSelPack.m_nSelPackIdx == 3){
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data4;	
		}
		
		int cBeginState = 0;
		if(CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][0] == 0)
		{
			m_dwFirstDownElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][7];
			m_dwNextDownElapse  = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][8];
			m_dwAcceleration	= CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][9];
			cBeginState			= CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][10];
			m_dwCurtainHealth	= CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][11];
		}
		else if(CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][0] == 1)
		{
			m_dwFirstDownElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][11];
			m_dwNextDownElapse  = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][12];
			m_dwAcceleration	= CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][13];
			cBeginState			= CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][14];
			m_dwCurtainHealth	= CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][15];
		}
		else if(CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][0] == 2)
		{
			m_dwFirstDownElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][9];
			m_dwNextDownElapse  = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][10];
			m_dwAcceleration	= CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][11];
			cBeginState			= CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][12];
			m_dwCurtainHealth	= CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][13];
		}
		
		m_nCurHealth = m_dwCurtainHealth;
		// A start step of 0 or less leaves m_dwCurStep unchanged, which is 0 (open) on a new
		// object.
		if (cBeginState > 0)
			m_dwCurStep = cBeginState;
		this.m_qwGameStartTick = this.GetCurrentTick();

	}
	
	
	
	

	/**
	 * The timer restarts even when the curtain is already at MAX_STEP_CNT and the step does not
	 * change.
	 */
	void ForwardStep()
	{
		if (m_dwCurStep < MAX_STEP_CNT)
		{
			m_pAniCurtainWind.Show(false);
			m_dwCurStep++;
		}

		m_qwGameStartTick = this.GetCurrentTick();
	}

	void BackwardStep()
	{
		// while animating, only a non-character curtain above step 1 accepts input
		if ((m_bCharic == true || m_dwCurStep <= 1) && m_nState == OBSTACLE_STATE_ANI)
		{
			return;
		}

		m_pAniCurtainWind.Play(false);

		// One accepted hit targets step 0 and empties health, and the character animation then
		// carries the curtain fully open.
		if (m_bCharic)
		{
			if (m_dwCurStep > 0)
			{
				m_dwNextStep = 0;
				m_nCurHealth = 0;

				m_pAniCharic.Play(false);
				
				MainCanvas.Vibrator(300);
				
				m_nState = OBSTACLE_STATE_ANI;
			}
		}
		else
		{
			// With health still full and the last target exactly one below the current step, as on
			// a second hit during a one-step lift or after ForwardStep lowered the curtain again,
			// the step drops at once without spending health.
			if (m_nCurHealth == m_dwCurtainHealth && m_dwNextStep == m_dwCurStep - 1)
			{
				m_dwCurStep = m_dwNextStep;
			}
			else if (--m_nCurHealth <= 0 && m_dwCurStep > 0)
			{
				if (m_dwCurStep == 1)
				{
					MainCanvas.Vibrator(300);
				}
				
				m_dwNextStep = m_dwCurStep - 1;
				m_nCurHealth = m_dwCurtainHealth;

				m_nState = OBSTACLE_STATE_ANI;
			}
		}

		// Every accepted call restarts the lowering timer, so continued hitting delays the next
		// descent.
		m_qwGameStartTick = this.GetCurrentTick();
	}

	int OnSWLKeyUp(STSWLEventKey stEvent)
	{
		switch (stEvent.key)
		{
			case 48: // '0' key
				{
					// Key input hits at the current pointer position and returns HitCurtain's 1 or
					// 0.
					CSWLPoint ptCursorPos = new CSWLPoint();
					ptCursorPos = m_lpGameView.GetPointer().GetPos(ptCursorPos);
					return HitCurtain(ptCursorPos);
				}
		}

		return 0;
	}

	/**
	 * The drag is measured from m_ptTouchDown, which is not updated here, so each drag event while
	 * the finger stays more than 10 pixels above the press point counts as another hit. Returns 1
	 * when a hit was made.
	 */
	int TouchDrag(STSWLEventTouch stEvent)
	{
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;

		// an upward drag of more than 10 pixels pushes the curtain up
		if (m_ptTouchDown.y - ptTouch.y > 10)
		{
			BackwardStep();
			m_dwInputStep = m_dwNextStep;

			return 1;
		}

		return 0;
	}

	int TouchClick(STSWLEventTouch stEvent)
	{
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;
		if (m_dwCurStep <= 0)
			return 0;

		ptTouch.Offset(0, -50);

		return 0;
	}

	/**
	 * Stores the press point that TouchDrag measures from.
	 */
	int OnSWLTouchDown(STSWLEventTouch stEvent)
	{
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;
		m_ptTouchDown = ptTouch;

		return 0;
	}

	int OnSWLTouchDrag(STSWLEventTouch stEvent)
	{
		return 0;
	}

	/**
	 * Returns 0 with no effect when the curtain is already open; otherwise applies one
	 * BackwardStep and returns 1. The point does not change the result.
	 */
	int HitCurtain(CSWLPoint ptPos)
	{
		if (m_dwCurStep <= 0)
		{
			return 0;
		}

		CSWLPoint ptCursor = new CSWLPoint(ptPos.x, ptPos.y);
		ptCursor.Offset(0, -50);

		BackwardStep();

		// Process measures the next descent from this recorded target.
		m_dwInputStep = m_dwNextStep;

		return 1;
	}

	/**
	 * Runs once per tick: advances the wind, lowers the curtain on its timer, then drives any lift
	 * animation and commits its target step when it ends. Always returns 0.
	 */
	int Process()
	{
		int dwAccel = 0;
		int dwNextTime = 0;
		
		long qwCurTick = GetCurrentTick();

		if(m_pAniCurtainWind.Process() == 0)
		{
			m_pAniCurtainWind.Show(false);
		}

		// lower the curtain one step once the interval for the current input state has elapsed
		if (m_dwCurStep != MAX_STEP_CNT)
		{
			// No step change since the last hit: wait the first-down interval.
			if (m_dwInputStep == m_dwCurStep)
			{
				if (((int) (qwCurTick - m_qwGameStartTick)) > m_dwFirstDownElapse)
				{
					ForwardStep();
				}
			}
			else if (m_dwInputStep == m_dwCurStep - 1)
			{
				if (((int) (qwCurTick - m_qwGameStartTick)) > m_dwNextDownElapse)
				{
					ForwardStep();
				}
			}
			else
			{
				// Further below the target, each extra step shortens the interval by
				// m_dwAcceleration, floored at 0. Example: step 5, input 2, acceleration 100,
				// next-down 800 gives (5-2-1)*100 = 200 off, so 600.
				dwAccel = (m_dwCurStep - m_dwInputStep - 1) * m_dwAcceleration;
				dwNextTime = m_dwNextDownElapse < dwAccel ? 0 : m_dwNextDownElapse - dwAccel;
				if (qwCurTick >= (dwNextTime + m_qwGameStartTick))
				{
					ForwardStep();
				}
			}
		}

		if (m_nState == OBSTACLE_STATE_ANI)
		{
			if (m_bCharic)
			{
				// from frame 3 on, the curtain rises along with the character animation
				if (m_pAniCharic.GetCurrentFrmIdx() >= 3)
				{
					// The offset grows from 0 at frame 3 to the full lift height halfway through
					// the remaining frames, then holds. Example: an 8-step lift (160 px) over 13
					// frames gives 160*2*2/10 = 64 at frame 5 and caps at 160 from frame 8.
					m_nAniCurtainPosY = SWLDefine.MAX(Math.min(
						(m_dwCurStep - m_dwNextStep) * HEIGHT_ONE_STEP,
						((m_dwCurStep - m_dwNextStep) * HEIGHT_ONE_STEP
							* (m_pAniCharic.GetCurrentFrmIdx() - 3) * 2)
							/ (m_pAniCharic.GetFrameCount() - 3)), 0);
				}
				
				// When the animation ends the target step is committed; the offset returns to 0
				// because the new step now carries the height.
				if (m_pAniCharic.Process() == 0)
				{
					m_dwCurStep = m_dwNextStep;

					m_nState = OBSTACLE_STATE_IDLE;
					
					m_pAniCharic.Show(false);

					m_nAniCurtainPosY = 0;
				}
				else
				{
					// start the wind animation at frame 3
					if (m_pAniCharic.GetCurrentFrmIdx() == 3 && !m_pAniCurtainWind.IsShow())
					{
						m_pAniCurtainWind.Play(false);
					}
				}

				if (m_pAniCurtainWind.IsShow())
				{
					if (m_pAniCurtainWind.Process() == 0)
					{
						m_pAniCurtainWind.Show(false);
					}
				}
			}
			else
			{
				// Here the wind animation is also the lift timer.
				if (m_pAniCurtainWind.Process() == 0)
				{
					m_dwCurStep = m_dwNextStep;
					
					m_nState = OBSTACLE_STATE_IDLE;
					
					m_pAniCurtainWind.Show(false);

					m_nAniCurtainPosY = 0;
				}
				else
				{
					// The offset rises over the first half of the frames, then holds; e.g. a
					// one-step lift (20 px) over 10 frames gives 20*3*2/10 = 12 at frame 3 and 20
					// at frame 5.
					if (m_pAniCurtainWind.GetCurrentFrmIdx() <= m_pAniCurtainWind.GetFrameCount() / 2)
					{
						m_nAniCurtainPosY = (m_dwCurStep - m_dwNextStep) * HEIGHT_ONE_STEP
							* m_pAniCurtainWind.GetCurrentFrmIdx() * 2 / m_pAniCurtainWind.GetFrameCount();
					}
				}
			}

			// curtain fully opened
			if (m_dwCurStep <= 0)
			{
				// This sits inside the animation branch, so it runs on the tick the animation ends
				// at step 0 and on any later animating tick while the step is already 0.
				CSWLPoint ptPos = new CSWLPoint(120, 130);
				GenerateGiftBox(ptPos);
			}
		}

		return 0;
	}

	void Draw(int x, int y)
	{
		DrawCurtain(x, y);
	}

	/**
	 * Blinking hint at a fixed screen position: button and bubble images swap every 10 counts. The
	 * number strip is treated as ten equal-width glyphs, and the first cell is drawn.
	 */
	void DrawTouchUp(int x, int y)
	{
		count++;
		if( count > 20 ) count = 0;
		
		if( count < 10)
		{
			Yulib.m_g.drawImage( m_pImgButton[0], x + 20, y + 40, 0 );
			Yulib.m_g.drawImage( m_pImgPaopao[0], x + 45, y + 40, 0 );
		}
		else if( 10 <= count && count <= 20 )
		{
			Yulib.m_g.drawImage( m_pImgButton[1], x + 20, y + 40, 0 );
			Yulib.m_g.drawImage( m_pImgPaopao[1], x + 45, y + 40, 0 );
		}
		
		Yulib.m_g.drawImage( m_pImgClear,  x + 17, y + 48, 0);
		
		// width of one digit in the number strip
		int nWidth   = m_pImgNumber.getWidth() / 10;
		int idex = 0;
		
		Yulib.m_g.drawRegion( m_pImgNumber, idex * nWidth, 0, nWidth,
				m_pImgNumber.getHeight(), Sprite.TRANS_NONE, x + 53, y + 45, 0 );
	}

	void DrawCurtain(int x, int y)
	{
		// Nothing, including decoration, is drawn once the curtain is open. Drawing is clipped to
		// a 240x310 area starting at y = 50.
		if (m_dwCurStep <= 0)
			return;

		Yulib.m_g.setClip(0, 50, 240, 310);

		CSWLRect rtScreen = new CSWLRect();
		CSWLScreen.GetSystemScreenRect(rtScreen);
		
		int off_x = 0;
		int off_y = 0;
		
		int Flog = 0;
		
		// Counts 0-10 draw unmirrored (Flog 0 is Sprite.TRANS_NONE) and 11-19 mirrored (2 is
		// Sprite.TRANS_MIRROR).
		count++;
		if( count >= 20){
			count = 0;
		}
		
		// alternate between normal and mirrored drawing
		if( count <= 10 ) Flog = 0;
		else	   Flog = 2;
		
		// The full image is used only when the curtain is fully down and no lift is animating.
		if (m_dwCurStep == MAX_STEP_CNT && m_nState == OBSTACLE_STATE_IDLE)
		{
			Yulib.m_g.drawRegion( m_pImgCurtainFull, 0, 0, m_pImgCurtainFull.getWidth(), m_pImgCurtainFull.getHeight(), Flog, off_x + x, off_y + y, 0);
		}
		else if (m_dwCurStep > 0)
		{
			// Example: at step 10 with an animation offset of 8, off_y = -(3*20) - 8 = -68.
			off_y = off_y - (MAX_STEP_CNT - m_dwCurStep) * HEIGHT_ONE_STEP - m_nAniCurtainPosY;
			
			Yulib.m_g.drawRegion( m_pImgCurtainUp, 0, 0, m_pImgCurtainUp.getWidth(), m_pImgCurtainUp.getHeight(), Flog, off_x + x, off_y + y, 0);
		}

		Yulib.m_g.drawImage(m_pImgCurtainDeco, x + POS_X_IMG_CURTAIN_DECO, y + POS_Y_IMG_CURTAIN_DECO, 0);
		Yulib.m_g.drawImage(m_pImgCurtainDecoMirror, x + POS_X_IMG_CURTAIN_DECO + m_pImgCurtainDeco.getWidth(), y
			+ POS_Y_IMG_CURTAIN_DECO, 0);

		// The hint is drawn at fixed coordinates, not offset by x and y.
		if (m_dwCurStep == MAX_STEP_CNT)
			DrawTouchUp(POS_X_TOUCH, POS_Y_TOUCH);

		if (m_pAniCurtainWind.IsShow())
		{
			// With the character, the same wind animation is drawn at four corners.
			if (m_bCharic)
			{
				m_pAniCurtainWind.Draw(x + POS_X_ANI_CURTAIN_CHARIC_WIND_LEFT, y + POS_Y_ANI_CURTAIN_CHARIC_WIND_TOP);
				m_pAniCurtainWind.Draw(x + POS_X_ANI_CURTAIN_CHARIC_WIND_LEFT,
					y + POS_Y_ANI_CURTAIN_CHARIC_WIND_BOTTOM);
				m_pAniCurtainWind.Draw(x + POS_X_ANI_CURTAIN_CHARIC_WIND_RIGHT,
					y + POS_Y_ANI_CURTAIN_CHARIC_WIND_TOP);
				m_pAniCurtainWind.Draw(x + POS_X_ANI_CURTAIN_CHARIC_WIND_RIGHT,
					y + POS_Y_ANI_CURTAIN_CHARIC_WIND_BOTTOM);
			}
			else
			{
				m_pAniCurtainWind.Draw(x + POS_X_ANI_CURTAIN_WIND, y + POS_Y_ANI_CURTAIN_WIND);
			}
		}

		// m_pAniCharic exists only when m_bCharic is set, so the flag test must come first.
		if (m_bCharic == true && m_pAniCharic.IsShow())
		{
			m_pAniCharic.Draw(x + POS_X_ANI_CHARIC, y + POS_Y_ANI_CHARIC);
		}
	}

}
