/*
 * Draws and drives the skin selection screen, with a row of skin thumbnails, a large preview of
 * the selected skin, lock marks on skins not owned, and a caption panel with a character. The
 * selected index is shared static state: key presses and taps move it, OnPaint reads it, and the
 * static OnBuySkin acts on it, either applying, refusing or handing off to the purchase view.
 * OnTimer advances the animation state that OnPaint reads. InitImg, called by the constructor,
 * must fill the image arrays before OnPaint, OnSWLTouchUp or DestroyCMainView use them.
 */
import javax.microedition.lcdui.Image;

class	CMainViewSkin extends CMainViewBase
{
	CSubMenuBg	m_pBgDraw;			///< 배경그릴 클래스

	Image		m_pImgTitle;
	Image		m_pImgSkinText;			///< 스킨 텍스트
	Image		m_pImgSkinLock;			///< 잠금이미지

	Image		pImgSkinThumb[];		///< 스킨썸네일들
	CSWLList	m_SkinThumbList;		///< 스킨 썸네일 리스트
	
	Image		m_pImgCheck;
	
	Image		pImgSkin[];				///< 스킨
	CSWLList	m_SkinList;				///< 스킨 리스트
	Image		m_pImgSkinDeco;			///< 스킨 데코
	Image		m_pImgSkinDecoMirror;	///< 스킨 미러 데코
	Image		m_pImgClose;			///< 나가기
	Image		m_pImgExplainBg;		///< 설명부분 배경
	Image		m_pImgCharic;			///< 캐릭터 그림
	Image		m_pImgCharicSmile;		///< 캐릭터 웃음
	Image		m_pImgSelectSkin;							///< 선택된 스킨

	CSWLStringList	m_strExplainList[];	///< 스킨 설명부분

		
	/**
	 * Static and never reset by the constructor, so a new instance continues the previous tick
	 * count.
	 */
	static int		m_nFrameCnt;		///< 프레임카운트

	/**
	 * Static so that the static OnBuySkin can read it; it stays within 0 to GetSkinCount()-1
	 * through modulo wrapping and touch hit-testing.
	 */
	static int		m_nSelectIdx;		///< 선택된 스킨 인덱스

	/**
	 * Vertical offset of the caption panel, swinging between -3 and 0 (see OnTimer).
	 */
	static	int		m_nExplainPosY;
	static	boolean	m_bExplainMoveUp;
	/**
	 * Despite its name, this flag also drives the lock bob, the applied-skin marker bob and the
	 * deco/mirror swap in OnPaint.
	 */
	static 	boolean	m_bDrawCharicSmile;

	static final	int	POS_X_BG			= 0;		///< 배경
	static final	int	POS_Y_BG			= 0;			


	static final	int	POS_X_SKIN_TEXT		= 12;		///< 스킨 텍스트
	static final	int	POS_Y_SKIN_TEXT		= 55;

	static final	int	POS_X_GAME_BG		= 13;		///< 스킨 썸네일
	static final	int	POS_Y_GAME_BG		= 92;
	static final	int	DIFF_X_GAME_BG		= 22;

	static final	int	DIFF_X_SELECT_SKIN	= 2;		///< 스킨선택시
	static final	int	DIFF_Y_SELECT_SKIN	= -12;

	int GetSelIdx()
	{
		return m_nSelectIdx;
	}

	static final	int	CLR_GAME_BG			= SWLGrpDefine.RGB(0, 76, 143);

	static final	int	POS_X_SKIN_BG		= 0;		///< 배경
	static final	int	POS_Y_SKIN_BG		= 119;		
	
	static final	int	POS_X_SKIN			= 0;		///< 스킨
	static final	int	POS_Y_SKIN			= 124;		

	static final	int	POS_X_IMG_EXPLAIN_BG =	8;			///< 설명부분 이미지
	static final	int	POS_Y_IMG_EXPLAIN_BG =	183;

	static final	int	POS_X_TEXT_EXPLAIN	=	18;			///< 설명부분 텍스트
	static final	int	POS_Y_TEXT_EXPLAIN	=	200;
	static final	int	WIDTH_TEXT_EXPLAIN	=	180;
	static final	int	DIFF_Y_TEXT_EXPLAIN	=	13;
		
	static final	int	POS_X_IMG_CHARIC	=	167;			///< 캐릭터 이미지
	static final	int	POS_Y_IMG_CHARIC	=	226;

	static final	int	POS_X_IMG_CHARIC_SMILE	=	196;			///< 캐릭터 스마일 이미지
	static final	int	POS_Y_IMG_CHARIC_SMILE	=	260;

	/**
	 * OnTimer resets the counter only once it exceeds this, so animations step once every 5 ticks.
	 */
	static final	int	TICK_FRAME	= 4;		///< 틱카운트


	CMainViewSkin()
	{
		System.out.println("实例化 CMainViewSkin。。。。。");
		

		m_nSelectIdx = 0;
		m_bExplainMoveUp = true;
		m_bDrawCharicSmile = false;
		m_nExplainPosY = 0;

		m_SkinThumbList = new CSWLList();
		m_SkinList = new CSWLList();

		m_strExplainList = new CSWLStringList[CDPSkinBack.GetSkinCount()];

		// 스킨 설명 리스트 생성
		for (int i = 0; i < CDPSkinBack.GetSkinCount(); i++)
		{
			m_strExplainList[i] = new CSWLStringList();
		}

				// 디폴트 스킨은 항상 가진다.
				CDPSkinBack.GetSkinData(0).bGet = true;
		// Marks indices 0 to 4 as owned, so this path reads at least five skin entries.
		if( Yulib.bGet )
		{
			for( int i = 0 ; i < 5 ; i++ ) CDPSkinBack.GetSkinData(i).bGet = true;
		}

		// Must run after both lists are created, because InitImg adds each thumbnail and preview
		// to them.
		InitImg();

	}

	/**
	 * Indexes the arrays built by InitImg, so it must only run after InitImg and while
	 * GetSkinCount() is unchanged.
	 */
	void DestroyCMainView()
	{
		m_pBgDraw		= null;

		m_SkinThumbList	= null;

		m_SkinList		= null;

		for (int i = 0; i < CDPSkinBack.GetSkinCount(); i++)
		{
			m_strExplainList[i] = null;
		}
		m_strExplainList = null;
		
		// 스킨썸네일
		for (int i = 0; i < CDPSkinBack.GetSkinCount(); i++)
		{
			pImgSkinThumb[i] = null;
			pImgSkin[i] = null;
		}
		pImgSkinThumb = null;
		pImgSkin = null;

		m_pImgTitle				= null;

		m_pImgSkinText			= null;

		m_pImgSkinLock			= null;

		m_pImgExplainBg			= null;

		m_pImgClose				= null;
	
		m_pImgCharic			= null;
	
		m_pImgCharicSmile		= null;

		m_pImgSkinDeco			= null;

		m_pImgSkinDecoMirror	= null;

		m_pImgSelectSkin		= null;

		m_strExplainList = null;
	}

	void InitImg()
	{	
		// 게임타이틀
		m_pImgTitle = Yulib.LoadImage("Menu__2_5_Btm.png");

		int nNaviIdx[] = new int[3];		
		nNaviIdx[0] = 1;
		nNaviIdx[1] = 3;
		nNaviIdx[2] = 0;

		// 게임타이틀 및 메뉴
		m_pBgDraw = new CSubMenuBg(nNaviIdx, m_pImgTitle, true);
		
		// 스킨텍스트
		m_pImgSkinText = Yulib.LoadImage("Menu_Text_04.png");

		// 선택스킨표시
		m_pImgCheck	= Yulib.LoadImage("Check_3_2.png");

		// 스킨락
		m_pImgSkinLock = Yulib.LoadImage("WaitingRoom_Obj_01.png");
		
		// 스킨썸네일
		pImgSkin = new Image[CDPSkinBack.GetSkinCount()];
		pImgSkinThumb = new Image[CDPSkinBack.GetSkinCount()];

		for (int i = 0; i < CDPSkinBack.GetSkinCount(); i++)
		{
			// The thumbnail is built from the same box image for every skin, with CLR_GAME_BG and
			// that skin's clrBack passed to the paletted loader.
			pImgSkinThumb[i] = Yulib.getPalettedImage("Menu_Skin_Box.png", CLR_GAME_BG, CDPSkinBack.GetSkinData(i).clrBack);
			m_SkinThumbList.Add(pImgSkinThumb[i]);

			pImgSkin[i] = Yulib.LoadImage(CDPSkinBack.GetSkinData(i).szImgFile);
			m_SkinList.Add(pImgSkin[i]);
		}

		// 스킨데코레이션
		m_pImgSkinDeco = Yulib.LoadImage("Menu_Skin_Box_2.png");

		// 스킨데코레이션(미러효과)
		m_pImgSkinDecoMirror = Yulib.LoadImage("Menu_Skin_Box_2.png");

		// 나가기
		m_pImgClose = Yulib.LoadImage("Packlist_Text_2.png");

		// 설명부분 배경
		m_pImgExplainBg = Yulib.LoadImage("Obj_07.png");

		// 캐릭터 
		m_pImgCharic = Yulib.LoadImage("Character_nor.png");

		// 캐릭터 웃음
		m_pImgCharicSmile = Yulib.LoadImage("Character_Nor_Mouth.png");

		// 선택된 스킨
		m_pImgSelectSkin = Yulib.LoadImage("Menu_Skin_Box_3.png");
	}

	//////////////////////////////////////////

	void OnInitView()
	{
		// Restores the selection previously recorded for this view kind, then sets the middle nav
		// button to 4 if the skin is owned or 3 if not, matching the key and touch handlers.
		m_nSelectIdx = CMainFrame.GetPrevSelIdx(CMainViewBase.m_eMainViewKind);		
		m_pBgDraw.SetNaviBtnIdx(new int[] {1, CDPSkinBack.GetSkinData(m_nSelectIdx).bGet ? 4 : 3, 0});
	}

	/////////////////////////////////////////
	//보조용
	static	void OnBuySkin()
	{
		// An owned skin is applied and saved at once; a cBuyType of 8 is refused; anything else
		// records the index and switches to view 21.
		if (CDPSkinBack.GetSkinData(m_nSelectIdx).bGet) // 이미 구입한 것인가?
		{
			CDPSkinBack.SetCurrentSkinIdx(m_nSelectIdx);
			CDPSkinBack.SaveSkinData();

			String szMessage = "";

			szMessage = "已经使用" + CDPSkinBack.GetCurrentSkinData().szName + "布景了";

			CMainFrame.ShowMessageBox(szMessage, 0, 0);
		}
		else if (CDPSkinBack.GetSkinData(m_nSelectIdx).cBuyType == 8)
		{
			CMainFrame.ShowMessageBox("不能购买此布景", 0, 0);
		}
		else
		{
			CDPSkinBack.SetBuySkinIdx(m_nSelectIdx);
			CMainFrame.SetMainView(21, 0, 0, 0, true);
		}
	}

	int		OnSWLKeyUp(STSWLEventKey stEvent)
	{
		switch (stEvent.key)
		{
		case -5:	// 스킨 구입
		case 53:
			{
				OnBuySkin();
			}
			break;

		case -4:		// 다음 스킨
		case 54:
			{
				// Wraps forward, for example with 6 skins index 5 becomes (5+1)%6 = 0.
				m_nSelectIdx = (int)((m_nSelectIdx + 1) % CDPSkinBack.GetSkinCount());

				int	nNaviIdx[] = new int[3];
			
				if (!CDPSkinBack.GetSkinData(m_nSelectIdx).bGet)
				{
					nNaviIdx[0] = 1;
					nNaviIdx[1] = 3;
					nNaviIdx[2] = 0;
				}
				else
				{
					nNaviIdx[0] = 1;
					nNaviIdx[1] = 4;
					nNaviIdx[2] = 0;
				}

				m_pBgDraw.SetNaviBtnIdx(nNaviIdx);
			}
			break;

		case -3:			// 이전 스킨
		case 52:
			{
				// Adding the count before the modulo keeps the value non-negative, for example 0
				// becomes (0-1+6)%6 = 5.
				m_nSelectIdx = (int)((m_nSelectIdx - 1 + CDPSkinBack.GetSkinCount()) % CDPSkinBack.GetSkinCount()); 

				int	nNaviIdx[] = new int[3];
			
				if (!CDPSkinBack.GetSkinData(m_nSelectIdx).bGet)
				{
					nNaviIdx[0] = 1;
					nNaviIdx[1] = 3;
					nNaviIdx[2] = 0;
				}
				else
				{
					nNaviIdx[0] = 1;
					nNaviIdx[1] = 4;
					nNaviIdx[2] = 0;
				}

				m_pBgDraw.SetNaviBtnIdx(nNaviIdx);
			}
			break;

		case -7:
			{
				// Same exit routing as the close button in OnSWLTouchUp.
				if (Yulib.Demo  && Yulib.bGetBefore)
				{
					CMainFrame.SetMainView(5, 0, 0, 0, true);
				}
				else
				{
					CMainFrame.SetMainView(3, 0, 0, 0, true);
				}
			}
			break;
		}

		return 0;
	}

	int		OnSWLTouchDown(STSWLEventTouch stEvent)
	{
		return 0;
	}

	int		OnSWLTouchUp(STSWLEventTouch stEvent)
	{
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;

		int nWidth = 0;
        int nHeight = 0;

		// Every thumbnail is hit-tested with the size of thumbnail 0.
		nWidth	= (int)(pImgSkinThumb[0].getWidth());
		nHeight	= (int)(pImgSkinThumb[0].getHeight());

		for (int i = 0; i < CDPSkinBack.GetSkinCount(); i++)
		{
			// Rectangle for thumbnail i, for example i = 2 spans x 13+44 = 57 to 57+width and y 92
			// to 92+height.
			CSWLRect rtSkin = new CSWLRect(
				(int)(POS_X_GAME_BG + i * DIFF_X_GAME_BG),
				POS_Y_GAME_BG,
				(int)(POS_X_GAME_BG + i * DIFF_X_GAME_BG + nWidth),
				(int)(POS_Y_GAME_BG + nHeight));

			if (rtSkin.PtInRect(ptTouch))
			{
				// A second tap on the already selected thumbnail acts as a buy/apply request; the
				// first tap only selects it.
				if (m_nSelectIdx == i)
				{
					OnBuySkin();
				}
				else
				{
					m_nSelectIdx = i;
					m_pBgDraw.SetNaviBtnIdx(new int[] {1, CDPSkinBack.GetSkinData(i).bGet ? 4 : 3, 0});
				}

				// Returning here keeps a thumbnail tap from also reaching the background's
				// buttons.
				return 0;
			}
		}

		// Only taps outside every thumbnail reach the navigation buttons: 2 closes the screen, 1
		// buys.
		int nReturn = m_pBgDraw.OnSWLTouchUp(stEvent);

		switch(nReturn)
		{
		case 2: //열린창 닫기
			{
				if (Yulib.Demo  && Yulib.bGetBefore)
				{
					CMainFrame.SetMainView(5, 0, 0, 0, true);
				}
				else
				{
					CMainFrame.SetMainView(3, 0, 0, 0, true);
				}
			}
			break;
		case 1: //구입하기
			{
				OnBuySkin();
			}
			break;
		};
		
		return 0;
	}
	
	int		OnTimer(int nParam1, int nParam2)
	{		
		m_nFrameCnt++;
		
		// The counter is reset once it reaches 5, so the block below runs on every fifth tick.
		if (m_nFrameCnt > TICK_FRAME)
		{
			m_nFrameCnt = 0;

			if (m_bExplainMoveUp)
			{
				m_nExplainPosY--;
				// The offset flips direction at -3 and again at 0, giving the cycle 0, -1, -2, -3,
				// -2, -1, 0.
				if (m_nExplainPosY < -2)
				{
					m_bExplainMoveUp = false;
				}
			}
			else
			{
				m_nExplainPosY++;
				if (m_nExplainPosY == 0)
				{
					m_bExplainMoveUp = true;
				}
			}

			// Toggled on each animation step, which makes every effect it drives blink or bob in
			// step.
			m_bDrawCharicSmile = !m_bDrawCharicSmile;
		}

		// Each tick still calls the background update and the base timer, whether or not an
		// animation step occurred.
		m_pBgDraw.Process();

		super.OnTimer(nParam1, nParam2);

		return 0;
	}


	int		OnPaint(int nParam1, int nParam2)
	{
		m_pBgDraw.Draw(0, 0);

		int		nDiffX = 0;

		nDiffX	= DIFF_X_GAME_BG;

		for (int i = 0; i < CDPSkinBack.GetSkinCount(); i++)
		{
			Yulib.Draw(pImgSkinThumb[i], POS_X_GAME_BG + i * nDiffX, POS_Y_GAME_BG + 2);
			
			// 보유하지 않은 스킨은 잠금 표시
			if (!CDPSkinBack.GetSkinData(i).bGet)
			{
				// Only the lock on the selected unowned skin bobs 2 pixels down on alternate
				// steps.
				if (m_bDrawCharicSmile && i == m_nSelectIdx)
				{
					Yulib.Draw(m_pImgSkinLock, POS_X_GAME_BG + i * nDiffX + 3, POS_Y_GAME_BG + 4);
				}
				else
				{
					Yulib.Draw(m_pImgSkinLock, POS_X_GAME_BG + i * nDiffX + 3, POS_Y_GAME_BG + 2);
				}
				
			}
		}


		// The check mark follows the selection, while the marker below follows the applied skin
		// from GetCurrentSkinIdx.
		Yulib.Draw(m_pImgCheck, POS_X_GAME_BG + m_nSelectIdx * nDiffX - 4, POS_Y_GAME_BG);

		Yulib.Draw(m_pImgSkinText, POS_X_SKIN_TEXT, POS_Y_SKIN_TEXT);
		
		// 선택된 스킨 표시
		if (m_bDrawCharicSmile)
		{
			// Alternating between y offsets -11 and -12 makes the applied-skin marker bob by one
			// pixel.
			Yulib.Draw(m_pImgSelectSkin, POS_X_GAME_BG + 2 + CDPSkinBack.GetCurrentSkinIdx() * nDiffX, POS_Y_GAME_BG - 11);
		}
		else
		{
			Yulib.Draw(m_pImgSelectSkin, POS_X_GAME_BG + 2 + CDPSkinBack.GetCurrentSkinIdx() * nDiffX, POS_Y_GAME_BG - 12);
		}

		// 스킨데코
		if (m_bDrawCharicSmile)
		{
			// Alternates two images loaded from the same file on each animation step.
			Yulib.Draw(m_pImgSkinDeco, POS_X_SKIN_BG, POS_Y_SKIN_BG);
		}
		else
		{
			Yulib.Draw(m_pImgSkinDecoMirror, POS_X_SKIN_BG, POS_Y_SKIN_BG);
		}

		// 스킨
		Yulib.Draw(
			pImgSkin[m_nSelectIdx],
			POS_X_SKIN,
			POS_Y_SKIN,
			(int)(pImgSkin[m_nSelectIdx].getWidth()),
			(int)(pImgSkin[m_nSelectIdx].getHeight() - 1));
		


		// 스킨 설명부분 배경
		Yulib.Draw(m_pImgExplainBg, POS_X_IMG_EXPLAIN_BG, POS_Y_IMG_EXPLAIN_BG + m_nExplainPosY - 1);

		// Name and description come from the static skin table by selected index, and both lines
		// move with the caption panel's offset.
		String strName = DPSkinBackDefine.g_pSkinBackData[m_nSelectIdx].strName;
		String strDesc = DPSkinBackDefine.g_pSkinBackData[m_nSelectIdx].strDesc;
		Yulib.DrawImgText(strName, POS_X_TEXT_EXPLAIN, POS_Y_TEXT_EXPLAIN + DIFF_Y_TEXT_EXPLAIN + m_nExplainPosY - 16, 17, 10, 0, 6, 0);
		Yulib.DrawImgText(strDesc, POS_X_TEXT_EXPLAIN, POS_Y_TEXT_EXPLAIN + DIFF_Y_TEXT_EXPLAIN + m_nExplainPosY + 3, 18, 9, 0, 6, 0);

		// 캐릭터그림
		Yulib.Draw(m_pImgCharic, POS_X_IMG_CHARIC, POS_Y_IMG_CHARIC);

		// The mouth overlay appears on alternate animation steps over the base character image.
		if (m_bDrawCharicSmile)
		{
			Yulib.Draw(m_pImgCharicSmile, POS_X_IMG_CHARIC_SMILE, POS_Y_IMG_CHARIC_SMILE);
		}

		return 0;
	}
}
