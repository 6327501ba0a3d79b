/*
 * Draws the shared frame of a sub-menu screen and maps touches on its bottom navigation bar to
 * button slots. A constructor copies three navigation indices and loads the images. Draw then
 * paints the optional grass, the title on its backing panel, the three-slot bar and the cash
 * count. The index list and both draw flags are static, so each new instance or SetNaviBtnIdx call
 * changes them for every instance.
 */
import javax.microedition.lcdui.Image;

class CSubMenuBg  
{
	
	Image m_pImgBackGrass;
	Image m_pImgTitle;
	Image m_pImgButtonNavi;
	void SetTitle(Image pImgTitle) { m_pImgTitle = pImgTitle; }
	/**
	 * Shared by all instances: each constructor and SetNaviBtnIdx overwrite it, so the latest call
	 * decides what every instance draws. Each entry picks a 24-pixel row of the navigation sheet.
	 */
	static int[] m_nNaviBtnIdxList = new int[3];
	Image m_pImgTitleBg;
	static boolean m_bDrawGrass;

	Image m_pImgCookie;
	Image m_pImgCookieNum;
	Image m_pImgCookieMulti;
	static boolean m_bDrawCookie;

	static final int POS_X_IMG_BACK_WALL = 0;
	static final int POS_Y_IMG_BACK_WALL = 0;

	static final int POS_X_IMG_BACK_GRASS = 0;
	static final int POS_Y_IMG_BACK_GRASS = 229;

	static final int POS_X_IMG_TITLE_BG = 3;
	static final int POS_Y_IMG_TITLE_BG = 0;

	static final int POS_X_IMG_TITLE = 19;
	static final int POS_Y_IMG_TITLE = 12;

	static final int POS_X_IMG_BTN_NAVI = 0;
	static final int POS_Y_IMG_BTN_NAVI = 296;
	static final int HEIGHT_IMG_BTN_NAVI = 24;

	static final int POS_X_ANI_COOKIE = 230;
	static final int POS_Y_ANI_COOKIE = 8;

	/**
	 * pNaviBtnIdxList must hold at least three entries. This form hides the grass and shows the
	 * cash.
	 */
	public CSubMenuBg(int[] pNaviBtnIdxList, Image pImgTitle)
	{
		System.out.println("实例化 CSubMenuBg1。。。。。");

		for(int i = 0; i < 3; i++)
			m_nNaviBtnIdxList[i] = pNaviBtnIdxList[i];
		InitImg(pImgTitle);	
		m_bDrawGrass = false;
		m_bDrawCookie = true;
	}

	public CSubMenuBg(int[] pNaviBtnIdxList, Image pImgTitle, boolean bDrawGrass)
	{
		
		System.out.println("实例化 CSubMenuBg2。。。。。");

		for(int i = 0; i < 3; i++)
			m_nNaviBtnIdxList[i] = pNaviBtnIdxList[i];
		InitImg(pImgTitle);	
		m_bDrawGrass = bDrawGrass;
		m_bDrawCookie = true;
	}

	public CSubMenuBg(int[] pNaviBtnIdxList, Image pImgTitle, boolean bDrawGrass, boolean bDrawCookie)
	{
		
		System.out.println("实例化 CSubMenuBg3。。。。。");

		for(int i = 0; i < 3; i++)
			m_nNaviBtnIdxList[i] = pNaviBtnIdxList[i];
		InitImg(pImgTitle);	
		m_bDrawGrass = bDrawGrass;
		m_bDrawCookie = bDrawCookie;
	}

	void DestoryCSubMenuBg()
	{
		m_pImgBackGrass = null;
		m_pImgButtonNavi = null;
		m_pImgTitleBg = null;
		m_pImgCookie = null;
		m_pImgCookieNum = null;
		m_pImgCookieMulti = null;
	}

	void Draw(int x, int y)
	{
		if(m_bDrawGrass)
			Yulib.m_g.drawImage(m_pImgBackGrass, x + POS_X_IMG_BACK_GRASS, y + POS_Y_IMG_BACK_GRASS, 0);
		if(m_pImgTitle != null)
		{
			Yulib.m_g.drawImage(m_pImgTitleBg, x + POS_X_IMG_TITLE_BG, y + POS_Y_IMG_TITLE_BG, 0);
			// Centres the title inside the panel. A 200-wide panel and a 120-wide title put the
			// title at x + 3 + 40.
			Yulib.m_g.drawImage(m_pImgTitle,
					x + POS_X_IMG_TITLE_BG + (m_pImgTitleBg.getWidth() - m_pImgTitle.getWidth()) / 2,
					y + POS_Y_IMG_TITLE_BG + (m_pImgTitleBg.getHeight() - m_pImgTitle.getHeight()) / 2, 0 );
		}
		DrawBtnNavi(x, y);
		if(m_bDrawCookie)
			DrawCookie(x, y);
	}

	void Process()
	{
	}

	void SetNaviBtnIdx(int[] pNaviBtnIdxList){
		for(int i = 0; i < 3; i++)
			m_nNaviBtnIdxList[i] = pNaviBtnIdxList[i];
	}

	int OnSWLTouchUp(STSWLEventTouch stEvent)
	{
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;
		
		System.out.println(" ptTouch.x =========" + ptTouch.x);
		System.out.println(" ptTouch.y =========" + ptTouch.y);
		System.out.println(" ptTouch.x / (AppDefine.WIDTH_GAME_AREA / 3) =========" + (ptTouch.x / 80));
		
		// Only touches at y 296 or below, on the bar strip, pick a slot; higher touches return -1.
		// An x of 175 gives 175 / 80 = 2, the right slot.
		if(ptTouch.y >= POS_Y_IMG_BTN_NAVI)
		{
			// index of the touched navigation button (three 80px columns)
			return ptTouch.x / 80; 
		}

		return -1;
	}

	/**
	 * The title image is stored as given, not loaded. It may be null, and then Draw skips the
	 * title panel.
	 */
	void InitImg(Image pImgTitle)
	{
		m_pImgBackGrass = Yulib.LoadImage("Menu_Bg_02.png");
		m_pImgButtonNavi = Yulib.LoadImage("Nevi_All_H24.png");
		m_pImgTitle = pImgTitle;
		m_pImgTitleBg = Yulib.LoadImage("Menu_Bg_04.png");

		m_pImgCookie = Yulib.LoadImage("Number_1_Cash.png");
		m_pImgCookieNum = Yulib.LoadImage("Number_1_W10.png");
		m_pImgCookieMulti = Yulib.LoadImage("Number_1_Cash_x.png");
	}

	/**
	 * The x and y arguments are not used, so the bar always draws at fixed positions. The slots
	 * are 91, 69 and 80 pixels wide, taken from source columns 0, 91 and 160, and the row is index
	 * × 24, so index 2 reads from y 48.
	 */
	void DrawBtnNavi(int x, int y)
	{
		Yulib.m_g.drawRegion(m_pImgButtonNavi, 0, m_nNaviBtnIdxList[0] * HEIGHT_IMG_BTN_NAVI, 91, HEIGHT_IMG_BTN_NAVI, 0, POS_X_IMG_BTN_NAVI, POS_Y_IMG_BTN_NAVI, 0);
		if(m_nNaviBtnIdxList[1] !=-1)
			Yulib.m_g.drawRegion(m_pImgButtonNavi, 91, m_nNaviBtnIdxList[1] * HEIGHT_IMG_BTN_NAVI, 69, HEIGHT_IMG_BTN_NAVI, 0, 91, POS_Y_IMG_BTN_NAVI, 0);
		else
			// no middle button: draw a fixed frame in its place
			Yulib.m_g.drawRegion(m_pImgButtonNavi, 150, HEIGHT_IMG_BTN_NAVI, 69, HEIGHT_IMG_BTN_NAVI, 0, 91, POS_Y_IMG_BTN_NAVI, 0);
		Yulib.m_g.drawRegion(m_pImgButtonNavi, 160, m_nNaviBtnIdxList[2] * HEIGHT_IMG_BTN_NAVI, 80, HEIGHT_IMG_BTN_NAVI, 0, 160, POS_Y_IMG_BTN_NAVI, 0);
		
	}

	void DrawCookie(int x, int y)
	{
		int nWidth;

		// Lays out right to left from x + 230. The number ends there, then the multiplier sign and
		// the cash icon each move further left by their own width, added to nWidth.
		nWidth = MainCanvas.DrawImgNumber(x + POS_X_ANI_COOKIE,
				y + POS_Y_ANI_COOKIE + 4,
				m_pImgCookieNum,
				CDPSaveData.GetMyCash(), 3, -2);

		nWidth += m_pImgCookieMulti.getWidth();
		Yulib.m_g.drawImage(m_pImgCookieMulti, x + POS_X_ANI_COOKIE - nWidth, y + POS_Y_ANI_COOKIE + 6, 0 );

		nWidth += m_pImgCookie.getWidth();
		Yulib.Draw(m_pImgCookie,
				x + POS_X_ANI_COOKIE - nWidth,
				y + POS_Y_ANI_COOKIE);
	}
}
