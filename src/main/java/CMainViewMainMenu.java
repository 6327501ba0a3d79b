/*
 * Runs the game's main menu screen: it loads the button images and a walking-character animation,
 * slides the menu in from the right on timer ticks, moves a highlight with keys or taps, and
 * leaves through CMainFrame.SetMainView. Choosing entry 3 switches to an item-zone mode in the
 * same view, where the main menu slides off to the left and two item buttons slide in to the
 * centre. Sub-states go ENTER, ANIMENU, IDLE through OnTimer or ItemZoneTimer, and input waits
 * until IDLE. Most state is static, so it outlives each instance. While CMainViewEndMenu.EndMenu
 * is set, keys and painting go to the end menu instead.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

class CMainViewMainMenu extends CMainViewBase
{
	/**
	 * OnTimer or ItemZoneTimer advance these in order; SelectMenu sets POPUP_RESUME_GAME for
	 * entries 0 and 1, and key handling then only toggles m_nPopupFocusIdx.
	 */
	static final int	SUB_STATE_ENTER				= 0;
	static final int	SUB_STATE_ANIMENU			= 1;
	static final int	SUB_STATE_IDLE				= 2;
	static final int	SUB_STATE_POPUP_RESUME_GAME	= 3;
	static final int MAX_STATE				= 4;
	
	static final int	MENU_MAIN					= 0;

	/**
	 * Four frames for Yulib.DrawAni; frames 0 and 2 share an image, so the walk cycle is 1, 2, 1,
	 * 3.
	 */
	Image	m_pImgCheck_1[];

	static int			m_nSubState;
	int GetSelIdx()
	{
		return m_nCurFocusIdx;
	}

	/**
	 * Nine entries, but only 0 to 7 can take focus; entry 8 only replaces entry 2's image in
	 * DrawMenu1. siNormal.cx holds the image width and siNormal.cy the entry's y position, not a
	 * height.
	 */
	STMenu		m_stMainMenu[] 			= new STMenu[9];

	/**
	 * Ranges over 0 to 7 in main mode and 0 to 1 in item-zone mode; it is -1 while sliding back
	 * out of the item zone.
	 */
	static int	m_nCurFocusIdx;				// 현재 하이라이트되는 메뉴
	/**
	 * Added to every button's x. Main mode slides it from half the screen width down to 0, and
	 * item-zone mode slides it to -(swWidth/2 + 60).
	 */
	static int	m_nMoveXOffset;
	static int	m_nPopupFocusIdx;

	Image		m_pImgBack2;
	/**
	 * The strip is drawn at this x and 240 pixels to its left, so it wraps seamlessly across a
	 * 240-pixel width.
	 */
	static int	m_nBackMoveX;
	
	static int	m_nMoveTickSelItem;
	/**
	 * Toggles between 0 and 1; times 2, it makes the focused button bob down by 0 or 2 pixels.
	 */
	static int	m_nMoveFlagSelItem;



	STMenu[]	m_stItemZone 				= new STMenu[2];

	static final int MENU_ITEMZONE = 1;
	static int	m_eMenuType = MENU_MAIN;


	Image		m_pImgCookieEye;
	/**
	 * Counts 0 to 76 while the item zone is idle; the eye image is drawn only at 76, so it flashes
	 * once every 77 ticks.
	 */
	static int	m_nCookieEyeFrame;
	/**
	 * Set by the -7 key in the item zone; it makes ItemZoneTimer slide the menus back right and
	 * then return to main mode.
	 */
	static boolean m_bIsOutItemZone;
	
	static final int	MESSAGE_GIVE_GAME		= 0;
	static final int	MESSAGE_ACHIEVE			= 1;
	static final int	MESSAGE_CONFIRM			= 2;
	static final int	MESSAGE_GAMEZONE		= 3;
	/**
	 * Chooses what OnMessageBoxOk does for the message box now open.
	 */
	static int			m_eMessage;

	/**
	 * While set, any key or touch ends the prologue, and OnTimer holds back the background sound.
	 */
	static boolean	m_bShowPrologue;
	static int		m_nPrologueEndTick;

	/**
	 * Time from which the background sound waits 1000 ms; 0 means no start is pending.
	 */
	static long		m_qwWaitBGMStartTick;
	
	static final int POS_X_IMG_BACK2			= 0;
	static final int POS_Y_IMG_BACK2			= 220 + 40;
	static final int BACKITEM_FRAME_COUNT		= 62;

	static final int	POS_Y_MAINMENU			= 50;
	static final int WIDTH_ONE_MAINMENU = 100;
	static final int HEIGHT_ONE_MAINMENU		= 28;
	static final int GAP_Y_MAINMENU			= 2;
	
	static final int POS_Y_ITEMZONE_MENU 		= 50;
	static final int HEIGHT_ONE_ITEMZONE_MENU	= 30;
	static final int POS_X_ITEMZONE_MENU		= 60;

	static final int MOVE_X_MAINMENU			= 20;

	static final int POS_X_ANI_CHARIC			= 147;
	static final int POS_Y_ANI_CHARIC			= 226;
	/**
	 * The same constant also moves the background strip: 7 + 3 = 10 pixels per toggle.
	 */
	static final int MOVE_TICK_SELECT_ITEM	= 7;		// 선택된 메뉴가 위 아래로 움직이는 인터벌
	static final int MOVE_X_SELECT_ITEM		= 10;
	
	static final int MAX_POPUP_FOCUS = 2;
	static final int TICK_COOKIE_EYE 	= 76;
	static final int POS_X_COOKIE_EYE 	= 115;
	static final int POS_Y_COOKIE_EYE 	= 119;
	static final int TICK_PROLOGUE_END	= 15;

	Image m_pImgTitle;
	CSubMenuBg	m_pBgDraw;
	/**
	 * Constructor for CMainViewMainMenu.
	 */
	CMainViewMainMenu()
	{
		System.out.println("实例化菜单类 。。。。");

		if(Yulib.Demo)
			Yulib.bGetBefore = false;
		m_pImgTitle = Yulib.LoadImage("Menu_4_Btm.png");
		int[] nIdxList = new int[3];
		nIdxList[0]=1;
		nIdxList[1]=1;
		nIdxList[2]=1;
		m_pBgDraw = new CSubMenuBg(nIdxList,m_pImgTitle) ;

		int i;
		
		// All entries are created before the image loop, because it writes into them by index.
		for(i = 0; i < 9; i++)
			m_stMainMenu[i] = new STMenu();
		for(i = 0; i < 2; i++)
			m_stItemZone[i] = new STMenu();

		// Starting at the interval means the first OnTimer tick already toggles the bob flag.
		m_nMoveTickSelItem = 7;
		m_nMoveFlagSelItem = 0;

		m_pImgBack2 = Yulib.LoadImage("Menu_Bg_02.png");
		m_nBackMoveX = 0;
		
		CSWLRect rtScreen = new CSWLRect();
		CSWLScreen.GetSystemScreenRect(rtScreen);
		// Starts the menu half a screen to the right, so ANIMENU can slide it into place.
		m_nMoveXOffset = Yulib.swWidth>>1;

		m_nSubState = SUB_STATE_ENTER;

		for(i = 0; i < 9; i ++)
		{
			switch(i)
			{
				case 0: m_stMainMenu[i].pImgNormal = Yulib.LoadImage("Menu_1_Btm.png")	; break;
				case 1: m_stMainMenu[i].pImgNormal = Yulib.LoadImage("Menu_7_1_Btm.png"); break;
				case 2: m_stMainMenu[i].pImgNormal = Yulib.LoadImage("Menu_8_Btm.png")	; break;
				case 3: m_stMainMenu[i].pImgNormal = Yulib.LoadImage("Menu_2_Btm.png")	; break;
				case 4: m_stMainMenu[i].pImgNormal = Yulib.LoadImage("Menu_3_Btm.png")	; break;
				case 5: m_stMainMenu[i].pImgNormal = Yulib.LoadImage("Menu_4_Btm.png")	; break;
				case 6: m_stMainMenu[i].pImgNormal = Yulib.LoadImage("Menu_5_Btm.png")	; break;
				case 7: m_stMainMenu[i].pImgNormal = Yulib.LoadImage("Menu_6_Btm.png")	; break;
				case 8: m_stMainMenu[i].pImgNormal = Yulib.LoadImage("Menu_8_1_Btm.png"); break;
			}
			if(m_stMainMenu[i].pImgNormal != null)
				m_stMainMenu[i].siNormal.cx = m_stMainMenu[i].pImgNormal.getWidth();
		
			// Y positions step by 30 from 50; for example, entry 3 sits at y = 140.
			m_stMainMenu[i].siNormal.cy = 50 + i * 30;			
		}
		
		m_stItemZone[0].pImgNormal = Yulib.LoadImage("Menu__2_4_Btm.png");
		m_stItemZone[1].pImgNormal = Yulib.LoadImage("Menu__2_5_Btm.png");
		for(i = 0; i < 2; i++)
		{
			m_stItemZone[i].siNormal.cx = m_stItemZone[i].pImgNormal.getWidth();
			// The item buttons sit at y = 50 and y = 80 before ItemZoneDrawMenu adds its 30-pixel
			// shift.
			m_stItemZone[i].ptPos.y = (POS_Y_ITEMZONE_MENU + (i * (HEIGHT_ONE_ITEMZONE_MENU)));
		}

		m_pImgCheck_1		 	= new Image[4];
		m_pImgCheck_1[0]		= Yulib.LoadImage("Character_Walk_1.png");
		m_pImgCheck_1[1]		= Yulib.LoadImage("Character_Walk_2.png");
		m_pImgCheck_1[2]		= Yulib.LoadImage("Character_Walk_1.png");
		m_pImgCheck_1[3]		= Yulib.LoadImage("Character_Walk_3.png");
		
		// The mode is static, so a new instance made while still in item-zone mode starts idle,
		// with the item buttons already centred.
		if(MENU_ITEMZONE == m_eMenuType)
		{
			m_nMoveXOffset = -(Yulib.swWidth>>1) - POS_X_ITEMZONE_MENU;
			m_nCurFocusIdx = 0;
			m_nSubState = SUB_STATE_IDLE;
		}
		else
		{
			m_nCurFocusIdx = 0;
		}
		
		m_nCookieEyeFrame = 0;
		m_pImgCookieEye = Yulib.LoadImage("Number_1_Cash_eye.png");

		m_bIsOutItemZone = false;
		CMainFrame.g_pMainDoc.SetCurrentPackID(7);
		CMainFrame.g_pMainDoc.UnloadPack();

		// The background sound starts about one second after the menu is created.
		m_qwWaitBGMStartTick = System.currentTimeMillis();
	}

	/**
	 * Drops the image references held by this view; the arrays and entries themselves stay.
	 */
	void DestroyCMainView()
	{

		for(int i = 0; i < 9; i++)
		{	
			m_stMainMenu[i].pImgNormal = null;
		}
		for(int i = 0; i < 2; i++)
		{	m_stItemZone[i].pImgNormal = null;}

		for(int i = 0; i < 4; i ++)
			m_pImgCheck_1[i] = null;
		m_pImgBack2 = null;
		m_pImgCookieEye = null;

	}

	// 이번 메뉴가 활성화되기전에 최종 하이라이트가 표시된 메뉴의 인덱스를 설정한다.
	void OnInitView()
	{
		m_nCurFocusIdx = CMainFrame.GetPrevSelIdx(CMainViewBase.m_eMainViewKind);
	}

	/**
	 * Turns a menu index into a view kind for SetMainView. Entry 3 instead switches to item-zone
	 * mode without leaving, and keeps the sound playing. Index 8 and any other value return
	 * without change.
	 */
	void SelectMenu(int nMenuIdx)
	{
		if (nMenuIdx != 3)
			MainCanvas.StopEffect();
		int eKind = 0;
		switch(nMenuIdx)
		{
			case 0:
				{
					m_nSubState = SUB_STATE_POPUP_RESUME_GAME;
					m_nPopupFocusIdx = 0;
					
					CSWLFile file = new CSWLFile();
					String szInfoFile1 = "pack_03_info.sav";
					String szInfoFile2 = "pack_04_info.sav";
					String szInfoFile3 = "pack_05_info.sav";
					String szInfoFile4 = "pack_06_info.sav";

					// The && chain stops at the first save file that opens. If none opens, entry 0
					// goes to kind 4 and entry 1 to kind 16; if any opens, entry 0 goes to kind 15
					// and entry 1 to kind 4.
					if ((file.OpenFile(szInfoFile1, 2, 0) == false) &&
						(file.OpenFile(szInfoFile2, 2, 0) == false) &&
						(file.OpenFile(szInfoFile3, 2, 0) == false) &&
						(file.OpenFile(szInfoFile4, 2, 0) == false))
					{
						eKind = 4;
					}
					else
					{
						eKind = 15;
					}
					
				}
				
				break;
				
			case 1:
				{
					m_nSubState = SUB_STATE_POPUP_RESUME_GAME;
					m_nPopupFocusIdx = 0;
					
					CSWLFile file = new CSWLFile();
					String szInfoFile1 = "pack_03_info.sav";
					String szInfoFile2 = "pack_04_info.sav";
					String szInfoFile3 = "pack_05_info.sav";
					String szInfoFile4 = "pack_06_info.sav";

					if ((file.OpenFile(szInfoFile1, 2, 0) == false) &&
						(file.OpenFile(szInfoFile2, 2, 0) == false) &&
						(file.OpenFile(szInfoFile3, 2, 0) == false) &&
						(file.OpenFile(szInfoFile4, 2, 0) == false))
					{
						eKind = 16;
					}
					else
					{
						eKind = 4;
					}
					
				}
				
				break;
					
				case 2:
					eKind = 18;
					break;
					
				// 게임 ZONE 처리
				case 3:
					{
						CSWLRect rtScreen = new CSWLRect();
						CSWLScreen.GetSystemScreenRect(rtScreen);
						// From ENTER, ItemZoneTimer moves to ANIMENU and slides the offset left by
						// 20 per tick.
						m_eMenuType = MENU_ITEMZONE;
						m_nSubState = SUB_STATE_ENTER;
						m_bIsOutItemZone = false;

						return ;
					}

				case 4:
					eKind = 11;
					break;

				case 5:
					eKind = 12;
					break;
					
				case 6:
					eKind = 13;
					break;
					
				case 7:
					eKind = 14;
					break;

				default:
					return;
			}
			
			CMainFrame.SetMainView(eKind, 0, 0, 0, true);
	}
	
	/**
	 * Unlisted indexes keep the default kind 1. For example, KEY_NUM4 reaches here as index 3 and
	 * opens kind 1.
	 */
	void ItemZoneSelectMenu(int nMenuIdx)
	{
		int eKind = 1;
		switch(nMenuIdx)
		{
			case 0:
				eKind = 19;
				break;

			case 1:
				eKind = 20;
				break;
		}
		
		CMainFrame.SetMainView(eKind, 0, 0, 0, true);
	}
	
	int OnSWLKeyUp(STSWLEventKey stEvent)
	{
		// End Menu 가 선택되지 않았을 때
		if(CMainViewEndMenu.EndMenu == false)
		{
			// 아직 메뉴창을 못띄웠거든 패스한다.
			if(m_nSubState < SUB_STATE_IDLE)
					return -1;
			
			if(m_eMenuType == MENU_ITEMZONE)
			{
				return ItemZoneKeyUp(stEvent);
			}
			
			// Item-zone keys are handled before this check, so the prologue only ends from main
			// mode.
			if(m_bShowPrologue)
			{
				EndPrologue();
					return -1;
			}
			switch(m_nSubState)
			{
				case SUB_STATE_POPUP_RESUME_GAME:
					switch(stEvent.key)
					{
						// Both keys add 1 modulo 2, so either one toggles between the two popup
						// choices.
						case -4:
							m_nPopupFocusIdx = (m_nPopupFocusIdx + 1) % MAX_POPUP_FOCUS;
							break;

						case -3:
							m_nPopupFocusIdx = (m_nPopupFocusIdx + 1) % MAX_POPUP_FOCUS;
							break;
					}
					break;

				default:
				// 버튼을 누른 경우
				switch(stEvent.key)
				{
					// 53, 56 and 50 are the key codes for the 5, 8 and 2 number keys.
					case -5:
					case 53: SelectMenu(m_nCurFocusIdx);			break;	// Enter

					case -2:
					// The wrap is modulo 8, so focus never reaches entry 8.
					case 56: m_nCurFocusIdx = (m_nCurFocusIdx + 1) % 8;
							 m_nMoveFlagSelItem = 1;
							 m_nMoveTickSelItem = 0;
		        break;

					case -1:
					// Adding 7 modulo 8 steps back one place without going negative; for example,
					// 0 becomes 7.
					case 50: m_nCurFocusIdx = (m_nCurFocusIdx + 7) % 8;
							 m_nMoveFlagSelItem = 1;
							 m_nMoveTickSelItem = 0;
								break;
				}
			}
	}
	else
	{
		// Each key event goes to a newly created end-menu instance.
		final CMainViewEndMenu EndMenu = new CMainViewEndMenu();
		EndMenu.OnSWLKeyUp(stEvent);
	}

		return 0;
	}
	// 아이템권
	int ItemZoneKeyUp(STSWLEventKey stEvent)
	{
			switch(stEvent.key)
			{
			// Starts the slide back; ItemZoneTimer sets focus to 3 once the main menu is back in
			// place.
			case -7:
				m_bIsOutItemZone = true;
				m_nSubState = SUB_STATE_ENTER;
				m_nCurFocusIdx = -1;
				break;
			case Canvas.KEY_NUM5:
			case -5:
				ItemZoneSelectMenu(m_nCurFocusIdx); break;	// Enter
			case -2:
			// Up and down both add 1 modulo 2, so each simply toggles between the two buttons.
			case Canvas.KEY_NUM8: m_nCurFocusIdx = (m_nCurFocusIdx + 1) % 2;
						 m_nMoveFlagSelItem = 1;
						 m_nMoveTickSelItem = 0;
						 break;
			case -1:
			case Canvas.KEY_NUM2: m_nCurFocusIdx = (m_nCurFocusIdx + 1) % 2;
						 m_nMoveFlagSelItem = 1;
						 m_nMoveTickSelItem = 0;
		        break;

			case Canvas.KEY_NUM1:
			case Canvas.KEY_NUM3:
			case Canvas.KEY_NUM4: 
			{
				ItemZoneSelectMenu(stEvent.key - Canvas.KEY_NUM1 );
				break;
			}
			}

		return 0;
	}
	
	
	int OnSWLTouchDown( STSWLEventTouch stEvent )
	{

		// 아직 메뉴창을 못띄웠거든 패스한다.
		if(m_nSubState != SUB_STATE_IDLE) return -1;

		return 0;
	}

	/**
	 * Unlike keys, taps are ignored in the popup state. A tap on an unfocused button only moves
	 * the focus, and a second tap selects it.
	 */
	int OnSWLTouchUp( STSWLEventTouch stEvent )
	{
		// 아직 메뉴창을 못띄웠거든 패스한다.
		if( m_nSubState != SUB_STATE_IDLE) return -1;
		if(m_bShowPrologue)
		{
			EndPrologue();
			return -1;
		}
		if(m_eMenuType == MENU_ITEMZONE)
		{
			for(int i = 0; i < 2; i++)
	    {
		    int nOffY = 0;
				// Matches the 30-pixel shift in ItemZoneDrawMenu; for example, item 1 at y = 80
				// gets a tap area starting at y = 110.
				nOffY += 30;
				CSWLRect rtMenu	= new CSWLRect( (240 - m_stItemZone[i].pImgNormal.getWidth())/2,
									  m_stItemZone[i].ptPos.y + nOffY,
									  (240 + m_stItemZone[i].pImgNormal.getWidth())/2,
									  m_stItemZone[i].ptPos.y + m_stItemZone[i].pImgNormal.getHeight() + nOffY);
		        
		    if( rtMenu.PtInRect(new CSWLPoint(stEvent.x,stEvent.y) ))
				{
						// 선택한 메뉴를 선택하도록 하고 그렇지 않으면 단지 Focusing만 한다.
						if(m_nCurFocusIdx == i)
							ItemZoneSelectMenu(i);
						else
							m_nCurFocusIdx = i;
			
						return 0;
				}
	    }
			
			// Taps that miss both buttons go to the background's handler, and its result is
			// ignored.
			switch(m_pBgDraw.OnSWLTouchUp(stEvent) )
			{
				default:
					break;
			};
		}
		else
		{
			for(int i = 0; i < 8; i++)
	    {
				// The tap area is centred in 240 pixels with no offset; this matches the drawn
				// position because the offset is 0 once main mode is idle.
				CSWLRect rtMenu	= new CSWLRect((240 - m_stMainMenu[i].pImgNormal.getWidth())/2,
										m_stMainMenu[i].siNormal.cy,
										(240 + m_stMainMenu[i].pImgNormal.getWidth())/2,
										m_stMainMenu[i].siNormal.cy + m_stMainMenu[i].pImgNormal.getHeight());

				if( rtMenu.PtInRect(new CSWLPoint(stEvent.x,stEvent.y)))
		        {
		            // 선택한 메뉴를 선택하도록 하고 그렇지 않으면 단지 Focusing만 한다.
		            if(m_nCurFocusIdx == i)
		                SelectMenu(i);
                
		            else
		                m_nCurFocusIdx = i;
                
		            return 0;
		        }
	    }
		}

		return 0;
	}
	
	int OnTimer(int nParam1, int nParam2)
	{
		super.OnTimer(nParam1, nParam2);

		if(!m_bShowPrologue)
		{
			if (m_qwWaitBGMStartTick > 0)
			{
				final long qwCurTick = System.currentTimeMillis();
				// Plays effect 1 on loop, but only if no sound is already playing, and only once
				// per wait because the tick is cleared first.
				if (qwCurTick > m_qwWaitBGMStartTick + 1000)
				{
					m_qwWaitBGMStartTick = 0;
					if (MainCanvas.m_bPlaySound == false)
					{
						MainCanvas.PlayEffect(1, true);
					}
				}
			}
		}

		final CSWLRect rtScreen = new CSWLRect();
	CSWLScreen.GetSystemScreenRect(rtScreen);

		// 아이템 선택 표시 애니메이션
		if((++m_nMoveTickSelItem) >= MOVE_TICK_SELECT_ITEM)
		{
			m_nMoveFlagSelItem ^= 1;
			m_nMoveTickSelItem = 0;
			m_nBackMoveX += MOVE_TICK_SELECT_ITEM + 3;
			if(m_nBackMoveX >= 240)
				m_nBackMoveX = 0;
		}

		// The bob and background animation above run in both modes; only the sub-state logic
		// differs.
		if(m_eMenuType == MENU_ITEMZONE)
			return ItemZoneTimer(nParam1, nParam2);

			switch(m_nSubState)
			{
				case SUB_STATE_ENTER:
					m_nSubState++;
					break;

					case SUB_STATE_ANIMENU:
					// On a 240-pixel screen, the offset goes from 120 to 0 in six ticks.
					m_nMoveXOffset -= MOVE_X_MAINMENU;
								if(m_nMoveXOffset <= 0)
								{
									m_nMoveXOffset = 0;
									m_nSubState = SUB_STATE_IDLE;
								}
					break;

					case SUB_STATE_IDLE: break;

						default:
					return 0;
			}


		return 0;
	}
	
	static int ItemZoneTimer(int nParam1, int nParam2)
	{
	
		switch(m_nSubState)
		{
			case SUB_STATE_ENTER:
				m_nSubState++;
				break;
	
						case SUB_STATE_ANIMENU:
								{
									// Sliding back from -180 on a 240-pixel screen takes ten
									// ticks, because the offset must pass 0 before it is clamped.
									if(m_bIsOutItemZone)
									{
										m_nMoveXOffset += MOVE_X_MAINMENU;
										if(m_nMoveXOffset > 0)
										{
											m_nMoveXOffset = 0;
											m_nCurFocusIdx = 3;
											m_nSubState = SUB_STATE_IDLE;
										}
										break;
									}
									final CSWLRect rtScreen = new CSWLRect();
									CSWLScreen.GetSystemScreenRect(rtScreen);
									m_nMoveXOffset -= MOVE_X_MAINMENU;
									// On a 240-pixel screen the target is 180, so the slide from 0
									// takes nine ticks.
									final int nScreenWidthHalf = ((Yulib.swWidth )/2) + POS_X_ITEMZONE_MENU;
									if(m_nMoveXOffset <= -nScreenWidthHalf)
									{
										m_nMoveXOffset = -nScreenWidthHalf;
										m_nCurFocusIdx = 0;
										m_nSubState = SUB_STATE_IDLE;
									}
								}	
									break;
					case SUB_STATE_IDLE:
						// Main mode comes back on the idle tick after the slide, with entry 3
						// focused again.
						if(m_bIsOutItemZone)
						{
							m_eMenuType = MENU_MAIN;
							m_nCurFocusIdx = 3;
						}
								m_nCookieEyeFrame++;
								if(m_nCookieEyeFrame > TICK_COOKIE_EYE)
									m_nCookieEyeFrame = 0;
								break;
	
								default: return 0;
			}
		
		return 0;
	}
	int OnPaint(int nParam1, int nParam2)
	{
		if(CMainViewEndMenu.EndMenu ==false){
			// Main-mode painting only reaches the else branch below; item-zone mode still draws
			// the main menu, shifted off to the left.
			Yulib.Draw(m_pImgBack2,m_nBackMoveX,POS_Y_IMG_BACK2);
			Yulib.Draw(m_pImgBack2,m_nBackMoveX - 240,POS_Y_IMG_BACK2);
   
			Yulib.DrawAni(m_pImgCheck_1,POS_X_ANI_CHARIC,POS_Y_ANI_CHARIC);
    
			if(m_eMenuType == MENU_ITEMZONE)
			{
				for(int i = 0; i < 2; i++)
		    {
					ItemZoneDrawMenu(i);
		    }

			if(m_nSubState == SUB_STATE_IDLE)
			{
				CSWLRect rtScreen = new CSWLRect();
				CSWLScreen.GetSystemScreenRect(rtScreen);
				int nOffY = 0;
								nOffY = m_nMoveFlagSelItem * 2;
				nOffY += 30;
	    }

			for(int i = 0; i < 8; i++){
				// This tests the focus, not i, so entry 2 shows entry 8's image only while entry 2
				// is focused.
				if(m_nCurFocusIdx == 2)
				{
					DrawMenu1(i);
				}
				else
				{
		   		DrawMenu(i);
		  	  	}
			}

									if(m_nCookieEyeFrame == TICK_COOKIE_EYE)
										Yulib.Draw(m_pImgCookieEye,POS_X_COOKIE_EYE,POS_Y_COOKIE_EYE);
			}

			else
			{
				for(int i = 0; i < 8; i++){
				if(m_nCurFocusIdx == 2)
				{
					DrawMenu1(i);
				}
				else
				{
		   		DrawMenu(i);
		  	  	}
		}

				if(m_nSubState == SUB_STATE_IDLE)
	    {
				CSWLRect rtScreen = new CSWLRect();
				CSWLScreen.GetSystemScreenRect(rtScreen);
				int nOffY = 0;
				nOffY = m_nMoveFlagSelItem * 2;
			}
    	}

	if(m_eMenuType == MENU_ITEMZONE)
	{
			m_pBgDraw.DrawBtnNavi(0,0);
				Yulib.m_g.setColor(0);
			Yulib.m_g.fillRect(100,300,40,20);
	}
	}else
			CMainViewEndMenu.DrawEndMenu();
		

		return 0;

	}
	int ItemZonePaint(int nParam1, int nParam2)
	{
		for(int i = 0; i < 2; i++)
    {
			ItemZoneDrawMenu(i);
    }
    if(m_nSubState == SUB_STATE_IDLE)
		{
			CSWLRect rtScreen = new CSWLRect();
			CSWLScreen.GetSystemScreenRect(rtScreen);
	    int nOffY = 0;
	    nOffY = m_nMoveFlagSelItem * 2;
    }
		return 0;
	}
	
	/**
	 * Works like DrawMenu, except slot 2 draws entry 8's image, placed using entry 2's width and
	 * y.
	 */
	void DrawMenu1(int nIdx)
	{
		CSWLRect rtScreen = new CSWLRect();
		CSWLScreen.GetSystemScreenRect(rtScreen);
		int nOffY = 0;
		if (m_nCurFocusIdx == nIdx)
		{
		nOffY = m_nMoveFlagSelItem * 2;
		}
		if(nIdx == 2)
		{
				Yulib.Draw(
					m_stMainMenu[8].pImgNormal,
					(240 - m_stMainMenu[2].siNormal.cx>>1) + m_nMoveXOffset,
					m_stMainMenu[2].siNormal.cy + nOffY);
		}
		else
		{
			Yulib.Draw(
				m_stMainMenu[nIdx].pImgNormal,
				(240 - m_stMainMenu[nIdx].siNormal.cx>>1) + m_nMoveXOffset,
				m_stMainMenu[nIdx].siNormal.cy + nOffY);
		}

			}

	void DrawMenu(int nIdx)
				 {
		CSWLRect rtScreen = new CSWLRect();
		CSWLScreen.GetSystemScreenRect(rtScreen);
					int nOffY = 0;

				if (m_nCurFocusIdx == nIdx)
						{
				nOffY = m_nMoveFlagSelItem * 2;
	    	}
		// The shift binds looser than the minus, so x is ((240 - width) >> 1) + offset; for
		// example, a width of 100 at offset 0 gives 70.
		Yulib.Draw(
			m_stMainMenu[nIdx].pImgNormal,
			(240 - m_stMainMenu[nIdx].siNormal.cx>>1) + m_nMoveXOffset,
			m_stMainMenu[nIdx].siNormal.cy + nOffY);
    	}
	
	void ItemZoneDrawMenu(int nIdx)
	{
		CSWLRect rtScreen = new CSWLRect();
		CSWLScreen.GetSystemScreenRect(rtScreen);
	int nOffY = 0;
		if (m_nCurFocusIdx == nIdx)
				nOffY = m_nMoveFlagSelItem * 2;
		nOffY += 30;

	// Here only the width is halved. With the offset at -(w/2 + 60), x works out to w/2 - width/2;
	// for example, w = 240 and width 100 give 70.
	Yulib.Draw(
			m_stItemZone[nIdx].pImgNormal, 
			Yulib.swWidth - (m_stItemZone[nIdx].siNormal.cx>>1) + m_nMoveXOffset + POS_X_ITEMZONE_MENU,
		m_stItemZone[nIdx].ptPos.y + nOffY);

	}

	/**
	 * Both branches, and any other message, restart the one-second wait before the background
	 * sound.
	 */
	void OnMessageBoxOk()
	{
		switch(m_eMessage)
		{
		case MESSAGE_GIVE_GAME:
			{
				CDPSaveAchieve.SetGiveGame(true);
				StringBuffer szAchieve = new StringBuffer();
				final int nAchieve = CDPSaveAchieve.GetAchieve(szAchieve, 1024*4);
				// Each achievement adds 10 cookies; for example, 3 achievements add 30. Setting
				// MESSAGE_ACHIEVE means the next OK skips this branch.
				if(nAchieve > 0)
				{
					CMainFrame.ShowMessageBox(szAchieve.toString(), 0, 0);
					m_eMessage = MESSAGE_ACHIEVE;
					CDPSaveAchieve.SetTotalCookie( CDPSaveAchieve.GetTotalCookie() + (10 * nAchieve) );
					// CDPSaveAchieve.SaveSaveData is called only when CDPSaveData.SaveSaveData
					// returns 0 or less.
					if(CDPSaveData.SaveSaveData() <= 0)
						CDPSaveAchieve.SaveSaveData();
				}
			}
			break;
		
		case MESSAGE_GAMEZONE:
			{
				Yulib.ExecuteWapBrowser("http://wap.store.example/vm/main.asp?genre_kubun=0102&game_kubun=284");
			}
			
			break;
		}

		m_qwWaitBGMStartTick = System.currentTimeMillis();
	}

	void OnMessageBoxCancel()
	{
		m_qwWaitBGMStartTick = System.currentTimeMillis();
	}

	static void DrawPrologue()
	{
		Yulib.m_g.setColor(SWLGrpDefine.RGB(0, 0, 0));
		Yulib.m_g.fillRect(0, 0, Yulib.swWidth, Yulib.swHeight);

		// A positive end tick paints the whole screen white over the black.
		if (m_nPrologueEndTick > 0)
		{
			Yulib.m_g.setColor(SWLGrpDefine.RGB(255, 255, 255));
			Yulib.m_g.fillRect(0, 0, Yulib.swWidth, Yulib.swHeight);
		}

	}

	/**
	 * Clears and saves the stored prologue flag, then switches to view kind 4.
	 */
	static void EndPrologue()
	{
		MainCanvas.StopEffect();
		CDPSaveData.SetShowPrologue(false);
		CDPSaveData.SaveSaveData();
		CMainFrame.SetMainView(4, 0, 0, 0, true);
	}
}
