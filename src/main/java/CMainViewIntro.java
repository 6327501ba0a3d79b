/*
 * Shows the title screen: the timer flips a flag every 200 ms so the touch prompt blinks, and
 * OnPaint draws the title, the prompt while the flag is set, and the company image. Any touch
 * release or key -5 switches to view 3. A 20-second timer also sets a prologue flag once, and
 * OnMessageBoxOk pays out achievement rewards.
 */
import javax.microedition.lcdui.Image;

class CMainViewIntro extends CMainViewBase
{
	static boolean m_bDrawChangeClr;
	static long m_qwLastBlinkTick;
 
	Image	m_pImgTitle;
	Image	m_pimgPressKey;
	Image	m_pImgCorp;
	static int	m_nPrologueEndTick;
	static boolean	m_bShowPrologue;
	static long	m_qwPrologueShowTime;

	static final int POS_X_IMG_TITLE = 0;
	static final int POS_Y_IMG_TITLE = 0;
	static final int POS_Y_IMG_PRESS_ANI_KEY = 231;
	static final int POS_Y_IMG_CORP = 304;
	static final int POS_Y_IMG_GRADE = 0;
	static final int CHANGE_COLOR_TIME = 200;
		
	static int g_clrBack[] = { SWLGrpDefine.RGB(143, 225, 231), SWLGrpDefine.RGB(219, 251, 255)};
	static final int TICK_PROLOGUE_END = 15;
	static final int TIME_PROLOGUE_SHOW = 20000;

	CMainViewIntro()
	{
		System.out.println("实例化 CMainViewIntro。。。。。");
		m_bDrawChangeClr = false;
		InitImg();
		m_qwLastBlinkTick = System.currentTimeMillis();

		MainCanvas.PlayEffect(1, true);
	}

	void DestroyCMainView()
	{
		m_pImgTitle=null;
	      m_pimgPressKey=null;
	      m_pImgCorp=null;
	}

	void InitImg()
	{
		m_pImgTitle = Yulib.LoadImage("Menu_Title.png");
		m_pimgPressKey = Yulib.LoadImage("Menu_Title_Touch.png");
		m_pImgCorp = Yulib.LoadImage("Menu_Title_Corp.png");

		m_nPrologueEndTick = 0;
		m_qwPrologueShowTime = System.currentTimeMillis() + TIME_PROLOGUE_SHOW;
		m_bShowPrologue = false;
	}

	int OnSWLKeyUp(STSWLEventKey stEvent)
	{
		switch (stEvent.key)
		{
			case -5:
				CMainFrame.SetMainView(3, 0,0,0, true);
				break;
			default :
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
		CMainFrame.SetMainView(3, 0,0,0,true);
		return 0;
	}

	int OnTimer(int nParam1, int nParam2)
	{
		long qwCurTick = System.currentTimeMillis();
		// The timestamp is reset to the current time rather than advanced by the interval, so
		// toggles stay at least CHANGE_COLOR_TIME apart.
		if(qwCurTick - m_qwLastBlinkTick >= CHANGE_COLOR_TIME)
		{
			m_qwLastBlinkTick = qwCurTick;
			m_bDrawChangeClr = !m_bDrawChangeClr;
		}
		
		// Fires once, TIME_PROLOGUE_SHOW ms after InitImg, because nothing here clears
		// m_bShowPrologue; it replays effect 1 only if no sound is playing.
		if(qwCurTick >= m_qwPrologueShowTime && !m_bShowPrologue)
		{
			m_qwPrologueShowTime = qwCurTick + TIME_PROLOGUE_SHOW;
			m_bShowPrologue = true;
			
			if(!MainCanvas.m_bPlaySound)
			{
				MainCanvas.PlayEffect(1, true);			
			}
		}
		
		if(m_bShowPrologue)
		{
		}

		super.OnTimer(nParam1,nParam2);

		return 0;
	}

	int OnPaint(int nParam1, int nParam2)
	{
		Yulib.Draw(m_pImgTitle, POS_X_IMG_TITLE, POS_Y_IMG_TITLE);


		if(m_bDrawChangeClr)
		{
			// Centred on a 240-pixel-wide screen.
			Yulib.Draw(m_pimgPressKey, (240-m_pimgPressKey.getWidth())/2, 230);
		}

		Yulib.Draw(m_pImgCorp, 0, 15);

		return 0;
	}

	/**
	 * When achievements exist, shows their text and credits 10 per achievement to both cash and
	 * the cookie total, so 3 achievements add 30 to each. The achievement data is saved only when
	 * SaveSaveData returns zero or less.
	 */
	void OnMessageBoxOk()
	{
		StringBuffer szAchieve = new StringBuffer();
		int nAchieve = CDPSaveAchieve.GetAchieve(szAchieve, 4096);
		
		if(nAchieve > 0)
		{
			CMainFrame.ShowMessageBox(szAchieve.toString(), 0, 0);
			
			CDPSaveData.SetMyCash( CDPSaveData.GetMyCash() + 10 * nAchieve);
			CDPSaveAchieve.SetTotalCookie(CDPSaveAchieve.GetTotalCookie()+10 * nAchieve);
			
			if(CDPSaveData.SaveSaveData() <= 0)
			{
				CDPSaveAchieve.SaveSaveData();
			}
		}
		else
			MainCanvas.PlayEffect(1, true);
	}
	
	static void DrawPrologue()
	{
	}

}
