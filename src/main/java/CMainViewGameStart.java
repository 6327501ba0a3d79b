/*
 * Shows the game-start splash: the background, the start banner and the current level number.
 * After a short wait it switches to the game view. OnTimer counts ticks and, once START_WAIT_TICK
 * is reached, steps through ENTER and TOGAME. On the TOGAME step it changes the view and plays a
 * sound effect. OnPaint slides the whole picture left by its own paint counter.
 */
import javax.microedition.lcdui.Image;

class CMainViewGameStart extends CMainViewBase 
{
	static final int SUB_STATE_ENTER			= 0;
	static final int SUB_STATE_TOGAME			= 1;
	static final int SUB_STATE_IDLE				= 2;
	static final int MAX_STATE					= 3;


	/**
	 * Static, so the constructor must reset it along with m_nFrameCnt for each new start screen.
	 */
	static int 	m_nSubState			= SUB_STATE_ENTER;


	Image 	m_pImgBack1;//Menu_Bg_05
	Image 	m_pImgBack2;//Menu_Bg_02
	static int 	m_nFrameCnt			= 0;
	Image 	m_pImgStart;
	static int		m_nLevel = 0;
	Image	m_pImgLevel;
	Image	m_pImgLevelNum;


	static final int POS_X_GAME_IMG_BACK2			= 	0;
	static final int POS_Y_GAME_IMG_BACK2			= 	230;
	static final int HEIGHT_IMG_BACK2				= 	90;

	static final int POS_X_GAME_START_BACK			= 	0;
	static final int POS_Y_GAME_START_BACK			= 	17;

	static final int POS_X_ANI_CHARIC				= 	131;
	static final int POS_Y_ANI_CHARIC				= 	207;

	static final int POS_X_IMG_START				= 	2;
	static final int POS_Y_IMG_START				= 	20;

	static final int START_WAIT_TICK				= 	10;

	static final int RGB_FADE_IN					= 	0;

	static final int POS_Y_IMG_LEVEL_TEXT			= 	11;
	static final int POS_X_IMG_LEVEL_NUM			= 	230; 
	static final int POS_Y_IMG_LEVEL_NUM			= 	4;




	CMainViewGameStart()
	{
		// Resets the round counter so the game begins from round 0.
		CDPLvl.m_cCurrentRound = 0;
		m_nSubState = SUB_STATE_ENTER;

		m_nFrameCnt			= 0;
		CreateBackground();
		
		 m_nLevel = CMainFrame.g_pMainDoc.GetCurrentLevel() + 1;
	}

	void CreateBackground()
	{
		m_pImgBack1 		= 	Yulib.LoadImage("Menu_Bg_05.png") ;
		m_pImgBack2 		= 	Yulib.LoadImage("Menu_Bg_02.png");
		m_pImgStart			=	Yulib.LoadImage("Game_Start.png");
		m_pImgLevel			=	Yulib.LoadImage("Number_5_Obj_1.png");
		m_pImgLevelNum		= 	Yulib.LoadImage("Number_5_W13.png");
	}

	void DestroyCMainView()
	{
		DestroyBackground();
	}

	void DestroyBackground()
	{
		m_pImgBack1 = null;
		m_pImgBack2 = null;
		m_pImgStart = null;
		m_pImgLevel = null;
		m_pImgLevelNum = null;
	}


	int	OnSWLKeyUp(STSWLEventKey stEvent)
	{
		return 0;
	}

	int	OnTimer(int nParam1,int nParam2)
	{
		super.OnTimer(nParam1,nParam2);
		
		m_nFrameCnt++;	
		// Returns -1 for the first nine ticks. Tick 10 moves ENTER to TOGAME, and tick 11 switches
		// the view.
		if (m_nFrameCnt < START_WAIT_TICK) return -1;

		switch(m_nSubState) 
		{
		case SUB_STATE_ENTER:
			m_nSubState = SUB_STATE_TOGAME;
			break;
		case SUB_STATE_TOGAME:
			m_nSubState = SUB_STATE_IDLE;
			// The state is set to IDLE first, so any later ticks do nothing and the view is
			// switched only once.
			CMainFrame.SetMainView(2,1,2,0,true);
			MainCanvas.PlayEffect(0,true);
			break;
		default:
			break;
		}

		return 0;
	}

	int m_StartGameOffX = 0;
	int	m_StartGameCount = 0;
	
	int	OnPaint(int nParam1,int nParam2)
	{
		// After 10 paints the picture moves 10 pixels left per paint, stopping at an offset of
		// 240.
		m_StartGameCount++;
		if( m_StartGameCount > 10 )
			m_StartGameOffX += 10;
		
		if( m_StartGameOffX > 240 )
			m_StartGameOffX = 240;

		DrawBackground(m_rtView.left - m_StartGameOffX,m_rtView.top);

		return 0;
	}


	void DrawBackground(int x,int y)
	{
		Yulib.Draw(m_pImgBack1,x,y);
		
		CSWLRect rtScreen = new CSWLRect();
		CSWLScreen.GetSystemScreenRect(rtScreen);
		// Rounds up so the tiles cover the full screen width. A width of 240 with a 100-pixel
		// image gives (239/100)+1 = 3 tiles.
		int nBack2DrawCnt = ((rtScreen.Width() - 1) / m_pImgBack2.getWidth()) + 1;
		for(int i = 0; i < nBack2DrawCnt; i++)
		{
			Yulib.Draw(	m_pImgBack2,x + POS_X_GAME_IMG_BACK2 + i * m_pImgBack2.getWidth(),
					y + POS_Y_GAME_IMG_BACK2,
					m_pImgBack2.getWidth(),
					HEIGHT_IMG_BACK2,0,0);
		}
		
		Yulib.m_g.setColor(0);
		Yulib.Draw(m_pImgStart,x+POS_X_IMG_START,y+POS_Y_IMG_START);

		// Places the level label left of the number, as on the game-over screen, with both shifted
		// by the slide offset x.
		int nWidth = MainCanvas.DrawImgNumber(x+POS_X_IMG_LEVEL_NUM,y+POS_Y_IMG_LEVEL_NUM,
				m_pImgLevelNum,m_nLevel,3,-1);
		nWidth += m_pImgLevel.getWidth();
		Yulib.Draw(m_pImgLevel,x+POS_X_IMG_LEVEL_NUM-nWidth + 1,
				y+POS_Y_IMG_LEVEL_TEXT);
	}
}
