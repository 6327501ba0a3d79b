/*
 * Runs a two-row settings screen: row 0 flips cVolume between 0 and 1, and row 1 steps the pointer
 * speed through 7, 9 and 11. InitSetting copies the stored values from CDPOptionData into an
 * STOption, ModifyOption edits that copy, and SaveOption writes it back and persists it.
 * OnInitView must run before any paint, timer or input call, since it creates the rows, images,
 * background and STOption those handlers use. Focus, pressed-key state and the bobbing animation
 * live in static fields that each constructor resets.
 */
import javax.microedition.lcdui.Image;

class CMainViewOption extends CMainViewBase 
{
	/**
	 * One row: its label image, its top-left position and its size, copied from the image in
	 * InitImg.
	 */
	class STMenu
	{
		Image pImgNormal;
		CSWLPoint		ptPos;
		CSWLSize		siNormal;
		STMenu()
		{
			ptPos = new CSWLPoint();
			siNormal = new CSWLSize();
		}
	};
	/**
	 * Holds exactly two rows, so m_nOptionNum must never exceed 2.
	 */
	STMenu[] m_stOptionMenu = new STMenu[2];
	/**
	 * The constructor nulls this; the working copy is created in InitSetting.
	 */
	STOption		m_pOption = new STOption();
	static final int					NONE		= 0;
	static final int					LEFT_KEY	= 1;
	static final int					RIGHT_KEY	= 2;
	static int					m_nCurFocusIdx;
	static int					m_eKeyPress;
	static int					m_nMoveTickSelItem;
	static int					m_nMoveYOffset;				
	Image					m_pImgTitle;
	CSubMenuBg				m_pBgDraw;

	Image					m_pImgLeftBtnNormal;
	Image					m_pImgRightBtnNormal;
	Image					m_pImgLeftBtnPush;
	Image					m_pImgRightBtnPush;
	Image					m_pImgNumber;
	Image					m_pImgVibration;
	Image					m_pImgPointer;
	
	static int					m_nOptionNum;
	static final int		MIN_VOLUME				= 0;
	static final int		MAX_VOLUME				= 5;
	static final int		MIN_POINTER_SPEED		= 7;
	static final int		MAX_POINTER_SPEED		= 11;
	/**
	 * Each step moves the speed by 2, so the only values reached from 7 are 7, 9 and 11.
	 */
	static final int		GAP_OPT_POINTER_SPEED	= 2;
	static final int		MIN_POINTER_ACCEL		= 1;
	static final int		MAX_POINTER_ACCEL		= 2;

	// Coordinate
	static final int		POS_X_IMG_MENU			= 29;
	static final int		POS_Y_IMG_MENU			= 71;
	static final int		GAP_Y_IMG_MENU			= 26;
	static final int		MOVE_HEIGHT_MENU		= 2;

	static final int		POS_X_ANI_SELECT_MENU	= 70;
	static final int		DIFF_Y_ANI_SELECT_MENU	= POS_Y_IMG_MENU - 60;
	static final int		MOVE_TICK_SELECT_ITEM	= 7;

	static final int		POS_X_IMG_BTN_LEFT		= 140;
	static final int		DIFF_Y_IMG_BTN_LEFT		= 2;
	static final int		POS_X_IMG_BTN_RIGHT		= 205;
	static final int		DIFF_Y_IMG_BTN_RIGHT	= 2;

	static final int		POS_X_NUM_VOLUME		= 162;
	static final int		POS_Y_NUM_VOLUME		= POS_Y_IMG_MENU - 1;

	static final int		POS_X_IMG_VIBRATION		= 162;
	static final int		POS_Y_IMG_VIBRATION		= 96;
	static final int		WIDTH_IMG_VIBRATION		= 34;

	static final int		POS_X_IMG_POINTER_SPEED		= 170;
	static final int		POS_Y_IMG_POINTER_SPEED		= 96;
	static final int		WIDTH_IMG_POINTER_SPEED		= 17;

	static final int		POS_X_IMG_POINTER_ACCEL		= 170;
	static final int		POS_Y_IMG_POINTER_ACCEL		= 148;
	static final int		WIDTH_IMG_POINTER_ACCEL		= 32;

	static final int		IDX_IMG_BTN_NAVI_1	= 1;
	static final int		IDX_IMG_BTN_NAVI_2	= 1;	
	static final int		IDX_IMG_BTN_NAVI_3	= 1;

	CMainViewOption()
	{	
		System.out.println("实例化 CMainViewOption。。。。。");
		// Remembers the view that was current on creation, so leaving the options returns to it.
		CMainFrame.OldMainView = CMainFrame.GetMainView();
		
		m_pOption = null;

		m_nCurFocusIdx			= 0;
		m_eKeyPress				= 0;
		m_nMoveTickSelItem	= 0;
		m_nMoveYOffset			= 0;
		m_nOptionNum				= 0;

	}
	void DestroyCMainView()
	{
		// m_nOptionNum is 0 until OnInitView, so before initialisation this loop does nothing.
		for (int i = 0; i < m_nOptionNum; i++)
		{
			m_stOptionMenu[i].pImgNormal = null;
		}
		m_pImgLeftBtnNormal = null;
		m_pImgLeftBtnPush = null;
		m_pImgRightBtnNormal = null;
		m_pImgRightBtnPush = null;
		m_pImgNumber = null;
		m_pImgVibration = null;
		m_pImgPointer = null;
		m_pImgNumber = null;
		m_pImgVibration = null;
		m_pImgPointer = null;
		m_pImgTitle = null;
		
		m_pOption = null;
		
		m_pBgDraw = null;
		

	}
	void OnInitView()
	{
		// Must be set before the loops below and in InitImg, all of which are bounded by it.
		m_nOptionNum = 2;
		for (int i = 0; i < m_nOptionNum; i++)
		{
			m_stOptionMenu[i] = new STMenu();
		}
		InitImg();
		InitSetting();
	}
	void InitImg()
	{
		// Option View Graphic
		m_pImgTitle = Yulib.LoadImage("Menu_3_Btm.png");

		int[] nIdxList;
		nIdxList	=	new int[3];

		nIdxList[0]	=	IDX_IMG_BTN_NAVI_1;
		nIdxList[1]	=	IDX_IMG_BTN_NAVI_2;
		nIdxList[2]	=	IDX_IMG_BTN_NAVI_3;
		m_pBgDraw = new CSubMenuBg(nIdxList, m_pImgTitle);
		m_pImgLeftBtnNormal = Yulib.LoadImage("Obj_01.png");
		m_pImgLeftBtnPush = Yulib.LoadImage("Obj_03.png");
		
		m_pImgRightBtnNormal = Yulib.LoadImage("Obj_01.png");
		m_pImgRightBtnPush = Yulib.LoadImage("Obj_03.png");
		m_pImgNumber = Yulib.LoadImage("Number_5_W13.png");
		m_pImgVibration = Yulib.LoadImage("Setting_Text_2_Obj_w33.png");
		m_pImgPointer = Yulib.LoadImage("Setting_Text_4_Obj_w16.png");
		for (int i = 0; i < m_nOptionNum; i++)
		{
			switch (i) {
			case 0:
				m_stOptionMenu[i].pImgNormal = Yulib.LoadImage("Setting_Text_1.png");
				break;
			case 1:
				m_stOptionMenu[i].pImgNormal = Yulib.LoadImage("Setting_Text_3.png");
				break;
			default:
				break;
			}
			
			m_stOptionMenu[i].ptPos.x		= POS_X_IMG_MENU;
			// Rows stack 26 pixels apart: row 0 at y 71, row 1 at y 97.
			m_stOptionMenu[i].ptPos.y		= POS_Y_IMG_MENU + GAP_Y_IMG_MENU * i;
			m_stOptionMenu[i].siNormal.cx= m_stOptionMenu[i].pImgNormal.getWidth();
			m_stOptionMenu[i].siNormal.cy= m_stOptionMenu[i].pImgNormal.getHeight();
		}
		
	}

	void InitSetting()
	{
		m_pOption = new STOption();
		
		m_pOption.cVolume = CDPOptionData.GetVolume();
		m_pOption.bVibration = CDPOptionData.GetVibration();
		m_pOption.cPointerSpeed = CDPOptionData.GetPointerSpeed();
		
	}

	int OnSWLKeyUp(STSWLEventKey stEvent)
	{
		switch (stEvent.key)
		{
		// Key code -7 saves, plays effect 1 and returns to the view remembered in the constructor.
		case -7 :
			SaveOption();
			MainCanvas.PlayEffect(1, true);
			CMainFrame.SetMainView(CMainFrame.OldMainView, 0, 0, 0, true);
			break;
		
		case -3 :
		case 52 :
			// Releasing a left or right key only clears the pressed state, so DrawMenuValue shows
			// the normal button again; the value itself changed on key down.
			m_eKeyPress = CMainViewOption.NONE;
			break;

		case -4 :
		case 54 :
			m_eKeyPress = CMainViewOption.NONE;
			break;

		case -1 :
		case 50 :
			// Adding m_nOptionNum before the modulo keeps the operand non-negative, since Java's %
			// keeps the sign: from row 0, (0 + 2 - 1) % 2 = 1 wraps to the last row.
			m_nCurFocusIdx = (m_nCurFocusIdx + m_nOptionNum - 1) % m_nOptionNum;
			SaveOption();
			break;

		case -2 :
		case 56 :
			m_nCurFocusIdx = (m_nCurFocusIdx+1) % m_nOptionNum;
			SaveOption();
			break;
		}

	
		return 0;
	}
	int OnSWLKeyDown(STSWLEventKey stEvent)
	{
		switch (stEvent.key)
		{
		case -3 :
		case 52 :
			// The pressed state selects the pushed button image, and the change is applied at once
			// on key down.
			m_eKeyPress = CMainViewOption.LEFT_KEY;
			ModifyOption(-1);
			break;

		case -4 :
		case 54 :
			m_eKeyPress = CMainViewOption.RIGHT_KEY;
			ModifyOption(1);
			break;
		}

		
		return 0;
	}
	int OnSWLTouchDown(STSWLEventTouch stEvent)
	{
		
		return 0;
	}
	
	int OnSWLTouchUp(STSWLEventTouch stEvent)
	{

		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;
		
		for (int i = 0; i < m_nOptionNum; i++)
		{
			// The hit box starts at the button's x and at the row's y plus 2, spans the button
			// image's width, but takes its height from the row's label image.
			CSWLRect rtLeft = new CSWLRect(POS_X_IMG_BTN_LEFT, m_stOptionMenu[i].ptPos.y + DIFF_Y_IMG_BTN_LEFT, POS_X_IMG_BTN_LEFT + m_pImgLeftBtnNormal.getWidth(), m_stOptionMenu[i].ptPos.y + DIFF_Y_IMG_BTN_LEFT + m_stOptionMenu[i].siNormal.cy);
			if (rtLeft.PtInRect(ptTouch))
			{
				CMainViewOption.m_nCurFocusIdx = i; 
				ModifyOption(-1);
				return 0;
			}

			// Uses the left button's width; both buttons load the same image file.
			CSWLRect rtRight = new CSWLRect(POS_X_IMG_BTN_RIGHT, m_stOptionMenu[i].ptPos.y + DIFF_Y_IMG_BTN_RIGHT, POS_X_IMG_BTN_RIGHT + m_pImgLeftBtnNormal.getWidth(), m_stOptionMenu[i].ptPos.y + DIFF_Y_IMG_BTN_RIGHT + m_stOptionMenu[i].siNormal.cy);
			if (rtRight.PtInRect(ptTouch))
			{
				CMainViewOption.m_nCurFocusIdx = i; 
				ModifyOption(1);
				return 0;
			}

			// A tap on a row's label focuses that row; tapping the already focused row changes
			// nothing.
			CSWLRect rtOption = new CSWLRect(m_stOptionMenu[i].ptPos.x, m_stOptionMenu[i].ptPos.y, m_stOptionMenu[i].ptPos.x + m_stOptionMenu[i].pImgNormal.getWidth(), m_stOptionMenu[i].ptPos.y + m_stOptionMenu[i].pImgNormal.getHeight());
			if (rtOption.PtInRect(ptTouch))
			{
				if (CMainViewOption.m_nCurFocusIdx == i) // current selected
				{					
					switch (CMainViewOption.m_nCurFocusIdx)
					{
					case 0:
						break;
					case 1:

						break;
					case 2:
						break;
					default:
						break;
					}
				}
				else // current Unseleted
				{
					CMainViewOption.m_nCurFocusIdx = i; // Menu Index
				}
				return 0;
			}
		}

		// Touches outside every row go to the background; a result of 2 saves and returns to the
		// remembered view.
		switch (m_pBgDraw.OnSWLTouchUp(stEvent))
		{
		case 2 :
			SaveOption();
			CMainFrame.SetMainView(CMainFrame.OldMainView, 0, 0, 0, true);
			break;

		default:
			break;
		}
		
		
		return 0;
	}
	
	int OnTimer(int nParam1, int nParam2)
	{
		// The focused row bobs: every 7 ticks m_nMoveYOffset flips between 0 and 1, which DrawMenu
		// scales to a 0 or 2 pixel shift.
		m_nMoveTickSelItem++;
		if (m_nMoveTickSelItem >= MOVE_TICK_SELECT_ITEM)
		{
			m_nMoveYOffset ^= 0x01;
			m_nMoveTickSelItem = 0;
		}
		m_pBgDraw.Process();
		super.OnTimer(nParam1, nParam2);
		return 0;
	}
	
	int OnPaint(int nParam1, int nParam2)
	{
		
		m_pBgDraw.Draw(0, 0);
		for (int i = 0; i < m_nOptionNum; i++)
		{
			DrawMenu(i);
			if (i <= 1)
				DrawMenuValue(i);
		}

		CSWLRect rtScreen = new CSWLRect();
		CSWLScreen.GetSystemScreenRect(rtScreen);

		return 0;
	}
	void DrawMenu(int nIdx)
	{
		int nOffY;
		
		if (m_nCurFocusIdx == nIdx)
		{
			nOffY = m_nMoveYOffset * MOVE_HEIGHT_MENU;
			Yulib.Draw(m_stOptionMenu[nIdx].pImgNormal, m_stOptionMenu[nIdx].ptPos.x, m_stOptionMenu[nIdx].ptPos.y + nOffY);
		}
		else				
			Yulib.Draw(m_stOptionMenu[nIdx].pImgNormal, m_stOptionMenu[nIdx].ptPos.x, m_stOptionMenu[nIdx].ptPos.y);
	}

	void DrawMenuValue(int nIdx)
	{
		 Image pImgLeft;
		 Image pImgRight;

		pImgLeft = m_pImgLeftBtnNormal;
		pImgRight = m_pImgRightBtnNormal;

		// Only the focused row shows a pushed button, and only for the side whose key is held.
		if (m_nCurFocusIdx == nIdx)
		{
			switch (m_eKeyPress)
			{
			case LEFT_KEY:
				pImgLeft = m_pImgLeftBtnPush;
				break;
			case RIGHT_KEY:
				pImgRight = m_pImgRightBtnPush;
				break;
			default:
				break;
			}
		}
		Yulib.Draw(pImgLeft, POS_X_IMG_BTN_LEFT, m_stOptionMenu[nIdx].ptPos.y + DIFF_Y_IMG_BTN_LEFT);
		// right button is the left button image drawn mirrored
		Yulib.m_g.drawRegion(pImgRight, 0, 0, pImgRight.getWidth(), pImgRight.getHeight(),
						 2, POS_X_IMG_BTN_RIGHT, m_stOptionMenu[nIdx].ptPos.y + DIFF_Y_IMG_BTN_RIGHT, 0);

		switch (nIdx)
		{
		case 0: // Vibration
			{
				{
					int nOffX = 0;
					int nVolumeOn=0;

					// Row 0 shows one of two 34-pixel-wide frames: with cVolume 1, (1 ^ 1) * 34
					// gives offset 0; otherwise (0 ^ 1) * 34 gives offset 34.
					if(m_pOption.cVolume==(byte)1)
							nVolumeOn=1;
					else
							nVolumeOn=0;
					nOffX = (nVolumeOn^1)* WIDTH_IMG_VIBRATION;					
					// The frame is drawn at the volume y of 70, on row 0's line, not at
					// POS_Y_IMG_VIBRATION.
					Yulib.Draw(m_pImgVibration, POS_X_IMG_VIBRATION, POS_Y_NUM_VOLUME, WIDTH_IMG_VIBRATION, m_pImgVibration.getHeight(), nOffX, 0);
				}
			}
			break;

		case 1: // Pointer Speed
			{
				{
					int nOffX;
					 
					// Maps speed to a 17-pixel frame: 11 gives (0 >> 1) * 17 = 0, 9 gives 17, and
					// 7 gives (4 >> 1) * 17 = 34.
					nOffX = ((MAX_POINTER_SPEED - m_pOption.cPointerSpeed) >> 1)* WIDTH_IMG_POINTER_SPEED;					
					Yulib.Draw(m_pImgPointer, POS_X_IMG_POINTER_SPEED, POS_Y_IMG_POINTER_SPEED, WIDTH_IMG_POINTER_SPEED, m_pImgPointer.getHeight(), nOffX, 0);
				}
			}
			
			break;
			
		default:
			break;
		}
	}

	void SaveOption()
	{
		// All three values are written back before SaveOptionData persists them.
		CDPOptionData.SetVolume(m_pOption.cVolume);
		CDPOptionData.SetVibration(m_pOption.bVibration);
		CDPOptionData.SetPointerSpeed(m_pOption.cPointerSpeed);

		CDPOptionData.SaveOptionData();
	}

	void ModifyOption(int nValue)
	{
		switch (m_nCurFocusIdx)
		{
		case 0:
			// Row 0 toggles in either direction, ignoring the sign of nValue.
			if(m_pOption.cVolume==1)
				m_pOption.cVolume=0;
			else
				m_pOption.cVolume=1;
			break;
		case 1:
			m_pOption.cPointerSpeed += nValue * GAP_OPT_POINTER_SPEED;
			// Out-of-range results wrap around: 11 + 2 = 13 becomes 7, and 7 - 2 = 5 becomes 11.
			if (m_pOption.cPointerSpeed > MAX_POINTER_SPEED)
				m_pOption.cPointerSpeed = MIN_POINTER_SPEED;
			else if (m_pOption.cPointerSpeed < MIN_POINTER_SPEED)
				m_pOption.cPointerSpeed = MAX_POINTER_SPEED;
			break;

		
		default:
			break;
		}
		
	}
	
}
