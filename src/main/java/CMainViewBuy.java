/*
 * Runs the purchase screen for a content pack, an upgrade of a pack to unlimited use, a character
 * or a skin, paying in cookies. InitData chooses the kind (m_eViewKind), the prices and the
 * explanation text from the current main view and the pack's buy flag. InitImg then loads the
 * title and bar images for that kind, so InitData must run first. A key or tap calls OnBuy, which
 * sets m_eSubState to CONFIRM_BUYING and opens a confirmation box through ShowMessageBox.
 * OnMessageBoxOk then sends the chosen row to a static handler that checks the balance, saves and
 * switches view. Most state is static and is shared with those static handlers.
 */
import javax.microedition.lcdui.Image;

class CMainViewBuy extends CMainViewBase {
	static final int VIEW_SUB_STATE_IDLE			= 0x00000000;
	static final int VIEW_SUB_STATE_ACHIEVEMENT		= 0x00000001;
	static final int VIEW_SUB_STATE_CONFIRM_BUYING	= 0x00000002;
	static final int VIEW_SUB_STATE_BUYING			= 0x00000003;
	static final int VIEW_SUB_STATE_NETWORK_ERROR	= 0x00000004;
	static final int VIEW_SUB_STATE_SUCCESS			= 0x00000005;
	static final int VIEW_SUB_STATE_SAVE_ERROR		= 0x00000006;
	
	/**
	 * Static, so its value outlives an instance; the constructor resets it to IDLE, and
	 * OnMessageBoxOk acts only in CONFIRM_BUYING, SUCCESS or NETWORK_ERROR.
	 */
	static int		m_eSubState;
	
	static final int CONNECT_ERROR		= 0x0000;
	static final int PURCHASE_CONFIRM	= 0x0001;
	static final int SHOW_ACHIEVE		= 0x0002;
	int				m_eMessage;
	
	/**
	 * m_eViewKind holds one of these values; it picks the title images, the number of tappable
	 * rows, the painted rows and which confirm and purchase handlers run.
	 */
	static final int VIEW_BUY_PACK		= 0x0000;//就是数字的索引值
	static final int VIEW_CHNG_UNLIMITED	= 0x0001;
	static final int VIEW_BUY_CHARIC	= 0x0002;
	static final int VIEW_BUY_SKIN		= 0x0003;
	
	/**
	 * Row indices per kind, compared against m_nSelectIdx; each MENU_MAX value is also the row
	 * count and appears as a case label that does nothing.
	 */
	static final int	BUY_PACK_UNLIMITED_CASH		= 0x0000;
	static final int	BUY_PACK_MENU_MAX			= 0x0001;
	
	static final int	CHNG_UNLIMITED_CASH			= 0x0000;
	static final int	CHNG_UNLIMITED_MONEY		= 0x0001;
	static final int	CHNG_UNLIMITED_MENU_MAX		= 0x0002;
	
	static final int	BUY_CHARIC_CASH				= 0x0000;
	static final int	BUY_CHARIC_MONEY			= 0x0001;
	static final int	BUY_CHARIC_MENU_MAX			= 0x0002;
	
	static final int	BUY_SKIN_CASH				= 0x0000;
	static final int	BUY_SKIN_MENU_MAX			= 0x0001;
	
	int				m_nSelectBuyIndex;
	CSubMenuBg		m_pBgDraw;
	Image			m_pImgTitle;
	Image			m_pImgBuyText;
	Image			m_pImgMenuBg;
	Image			m_pImgMenuBgGray;
	Image			m_pImgMenuNumber;
	Image			m_pImgTxtCookie;
	Image			m_pImgExplainBg;
	Image			m_pImgCharic;
	Image			m_pImgCharicSmile;
	CSWLStringList m_strExplainList = new CSWLStringList();
	
	/**
	 * Frame counter and animation state for OnTimer; m_nExplainPosY is the vertical offset of the
	 * explanation box and text, between -3 and 0.
	 */
	static int		m_nFrameCnt;
	static int		m_nSelectIdx;
	static int		m_nExplainPosY;
	static boolean	m_bExplainMoveUp;
	static boolean	m_bDrawCharicSmile;
	/**
	 * Static, so InitImg in the constructor uses whatever kind the previous screen left here (0,
	 * the pack kind, before any InitData).
	 */
	static int		m_eViewKind;
	static int		m_nPriceMoney;
	static int		m_nPriceCookie;
	
	
	//for one day
	static int		m_nOneDayPriceMoney;
	static int      m_nOneDayPriceCookie;
	
	static final int	POS_X_BG							= 0;
	static final int	POS_Y_BG							= 0;
	static final int	POS_X_IMG_EXPLAIN_TEXT				= 12;
	static final int	POS_Y_IMG_EXPLAIN_TEXT				= 55;
	static final int	POS_X_IMG_MENU						= 120;
	static final int	POS_Y_IMG_MENU						= 89;
	static final int	DIFF_Y_IMG_MENU						= 21;
	static final int	POS_X_IMG_EXPLAIN_BG				= 8;
	static final int	POS_Y_IMG_EXPLAIN_BG				= 183;
	static final int	POS_X_TEXT_EXPLAIN					= 28;
	static final int	POS_Y_TEXT_EXPLAIN					= 200;
	static final int	WIDTH_TEXT_EXPLAIN					= 180;
	static final int	DIFF_Y_TEXT_EXPLAIN					= 13;
	static final int	POS_X_IMG_CHARIC					= 152;
	static final int	POS_Y_IMG_CHARIC					= 226;
	static final int	POS_X_IMG_CHARIC_SMILE				= 181;
	static final int	POS_Y_IMG_CHARIC_SMILE				= 260;
	/**
	 * The counter is reset once it exceeds 4, so the animation steps on every fifth OnTimer call.
	 */
	static final int	TICK_FRAME							= 4;
	/**
	 * Passed to getPalettedImage so that the normal bar colour is swapped for gray in the copy
	 * used for unselected rows.
	 */
	static final int	CLR_IMG_MENU_BG_GRAY				= 0xDEDEDE;
	static final int	CLR_IMG_MENU_BG_NORMAL				= 0xFFE271;
	
	static final String	FMT_CFM_DOWN_PACK				= "测试！";
	static final String	FMT_CFM_BUY_CHARIC				= "测试！！";
	static final String	FMT_CFM_BUY_SKIN				= "测试！！！";
	/**
	 * Set true when the screen is opened from view 19 and false from view 20; OnCancel uses it to
	 * go back to that view.
	 */
	static boolean		BuyBefore = false;
	
	/**
	 * Loads images before any InitData call, so the title matches the static m_eViewKind from
	 * earlier; OnInitView reloads after InitData.
	 */
	CMainViewBuy() {
		System.out.println("实例化 CMainViewBuy。。。。。");
		InitImg();
		m_eSubState = VIEW_SUB_STATE_IDLE;
	}
	
	/**
	 * After releasing images, GetAchieve is checked; a nonzero result sets the ACHIEVEMENT
	 * sub-state, and the achievement file is saved only when the main save returns zero or less.
	 */
	void DestroyCMainView() {
		m_pBgDraw.DestoryCSubMenuBg();
		m_pBgDraw = null;
		m_pImgTitle = null;
		m_pImgBuyText = null;
		m_pImgMenuBg = null;
		m_pImgMenuBgGray = null;
		m_pImgMenuNumber = null;
		m_pImgExplainBg = null;
		m_pImgCharic = null;
		m_pImgCharicSmile = null;
		
		StringBuffer szAchieve = new StringBuffer("节约5%！");
		int	nAchieve = CDPSaveAchieve.GetAchieve(szAchieve, 4096);
		if(nAchieve != 0){
			m_eSubState = VIEW_SUB_STATE_ACHIEVEMENT;
			if(CDPSaveData.SaveSaveData() <= 0){
				CDPSaveAchieve.SaveSaveData();
			}
		}
	}
	
	/**
	 * InitData must come first because InitImg chooses the title image from the m_eViewKind that
	 * InitData sets.
	 */
	void OnInitView() {
		InitData();
		InitImg();
	}
	
	void InitData() {
		// Each entry starts on row 0 with the explanation box at rest and moving up.
		m_nSelectIdx = 0;
		m_nExplainPosY = 0;
		m_bExplainMoveUp = true;
		
		switch (CMainFrame.GetMainView()) {
			// A missing pack returns early, keeping the kind and prices from the previous screen;
			// buy flags other than 0 and 2 also keep the previous kind.
			case 4: {
				STDPOnePackList lpOnePack = CDPPackList.GetOnePackData(CMainDoc.GetCurrentPackID());
				if (lpOnePack == null) {
					return;
				}
				
				switch (CDPPackListInfo.GetBuyFlag(CMainDoc.GetCurrentPackID())) {
					case 0:
						m_eViewKind = VIEW_BUY_PACK;
						m_nPriceCookie = lpOnePack.wUnlimitedBuyCash;
						m_nPriceMoney = lpOnePack.wUnlimitedBuyMoney;
						
						m_nOneDayPriceCookie = lpOnePack.wOnedayBuyCash;
						m_nOneDayPriceMoney = lpOnePack.wOnedayBuyMoney;
						break;
						
					case 2:
						m_eViewKind = VIEW_CHNG_UNLIMITED;
						// The upgrade costs the difference between the two prices; for example, an
						// unlimited price of 500 and a one-day price of 100 give 400.
						m_nPriceCookie = lpOnePack.wUnlimitedBuyCash - lpOnePack.wOnedayBuyCash;
						m_nPriceMoney = lpOnePack.wUnlimitedBuyMoney - lpOnePack.wOnedayBuyMoney;
						break;
					default:
						break;
				}
				String szText = "";
				szText = FMT_CFM_DOWN_PACK;
				// Splits the text into lines no wider than WIDTH_TEXT_EXPLAIN (180) and stores
				// them in m_strExplainList.
				Yulib.GetImgMultiLineStr(szText, m_strExplainList, WIDTH_TEXT_EXPLAIN, "/r/n");
			}
			break;
			
			case 19:
				BuyBefore = true;
				m_eViewKind = VIEW_BUY_CHARIC;
				// The character lookup has no null check, unlike the pack case.
				STCharic lpCharic = CDPCharic.GetCharicData(CDPCharic.GetCurrentCharicIdx());
				
				m_nPriceCookie = lpCharic.wBuyCash;
				m_nPriceMoney = lpCharic.wBuyMoney;
				
				String szMessage = "";
				szMessage = FMT_CFM_BUY_CHARIC;
				Yulib.GetImgMultiLineStr(szMessage, m_strExplainList, WIDTH_TEXT_EXPLAIN, "/r/n");
				break;
				
			case 20:
				BuyBefore = false;
				m_eViewKind = VIEW_BUY_SKIN;
				
				m_nPriceCookie = CDPSkinBack.GetSkinData(CDPSkinBack.GetBuySkinIdx()).wBuyCash;
				m_nPriceMoney = CDPSkinBack.GetSkinData(CDPSkinBack.GetBuySkinIdx()).wBuyMoney;
				
				String szMessage2 = "";
				szMessage2 = FMT_CFM_BUY_SKIN;
				Yulib.GetImgMultiLineStr(szMessage2, m_strExplainList, WIDTH_TEXT_EXPLAIN, "/r/n");
				break;
		}
	}
	
	void InitImg() {
		switch (m_eViewKind) {
			case VIEW_BUY_PACK:
				m_pImgTitle = Yulib.LoadImage("Menu__1_1.png");
				m_pImgBuyText = Yulib.LoadImage("Menu_Text_05.png");
				break;
				
			case VIEW_CHNG_UNLIMITED:
				m_pImgTitle = Yulib.LoadImage("Menu__1_1.png");
				m_pImgBuyText = Yulib.LoadImage("Menu_Text_05.png");
				break;
				
			case VIEW_BUY_CHARIC:
				m_pImgTitle = Yulib.LoadImage("Menu__2_4_Btm.png");
				m_pImgBuyText = Yulib.LoadImage("Menu_Text_05.png");
				break;
				
			case VIEW_BUY_SKIN:
				m_pImgTitle = Yulib.LoadImage("Menu__2_5_Btm.png");
				m_pImgBuyText = Yulib.LoadImage("Menu_Text_04.png");
				break;
				
			default:
				break;
		}
		// The three values are passed as given to CSubMenuBg, which owns the navigation and title
		// drawing; a new one is built on every call.
		int[] nNaviIdx = new int[3];
		nNaviIdx[0] = 1;
		nNaviIdx[1] = 3;
		nNaviIdx[2] = 1;
		m_pBgDraw = new CSubMenuBg(nNaviIdx, m_pImgTitle, true, true);
		
		m_pImgMenuBg = Yulib.LoadImage("Buy_Bar.png");
		m_pImgMenuBgGray = Yulib.getPalettedImage("Buy_Bar.png", CLR_IMG_MENU_BG_NORMAL, CLR_IMG_MENU_BG_GRAY);
		m_pImgMenuNumber = Yulib.LoadImage("Buy_Number_W7.png");
		m_pImgTxtCookie = Yulib.LoadImage("Buy_Text_4.png");
		m_pImgExplainBg = Yulib.LoadImage("Obj_07.png");
		
		m_pImgCharic = Yulib.LoadImage("Character_nor.png");
		m_pImgCharicSmile = Yulib.LoadImage("Character_Nor_Mouth.png");
	}
	
	/**
	 * The state must be set before the box opens, because OnMessageBoxOk ignores confirmations in
	 * any other state.
	 */
	void OnBuy() {
		m_eSubState = VIEW_SUB_STATE_CONFIRM_BUYING;
		ShowMessageBox();
	}
	
	void OnCancel() {
		if(BuyBefore)
			CMainFrame.SetMainView(19,0,0,0,true);
		else
			CMainFrame.SetMainView(20,0,0,0,true);
	}
	
	/**
	 * Subtracts the price from the balance and goes on only if the result is zero or more, e.g.
	 * 300 - 200 = 100; this path shows the progress bar and enters BUYING without changing the
	 * stored cash.
	 */
	static void OnBuyPackUnlimitedByCookie() {
		int nCash = CDPSaveData.GetMyCash() - m_nPriceCookie;
		if (nCash >= 0) {
			CMainFrame.ShowProgressBar(100, 0);
			m_eSubState = VIEW_SUB_STATE_BUYING;
		}
	}
	
	static void OnBuyPackUnlimitedByMoney() {
	}
	
	static void OnBuyPackOnedayByCookie() {
	}
	
	static void OnBuyPackOnedayByMoney() {
	}
	
	static void OnChangePackUnlimitedByCookie() {
	}
	
	static void OnChangePackUnlimitedByMoney() {
	}
	
	/**
	 * On enough cash, marks the character bought, stores the new balance, writes the save data and
	 * the character buy-state file, then returns to view 19; with 150 cash and a price of 200 the
	 * result is -50 and nothing happens.
	 */
	static void OnBuyCharicByCookie() {
		int nCash = CDPSaveData.GetMyCash() - m_nPriceCookie;
		if (nCash >= 0) {
			CDPCharic.BuyCharic(CDPCharic.GetCurrentCharicIdx());
			CDPSaveData.SetMyCash(nCash);
			CDPSaveData.SaveSaveData();
			CDPCharic.SaveCharicBuyStateFile();
			CMainFrame.SetMainView(19, 0, 0,0,true);
		}
	}
	
	static void OnBuyCharicByMoney() {
	}
	
	/**
	 * Same flow as the character purchase, but it sets the skin's bGet flag, writes the skin
	 * buy-state file and returns to view 20.
	 */
	static void OnBuySkinByCookie() {
		int nCash = CDPSaveData.GetMyCash() - m_nPriceCookie;
		if (nCash >= 0) {
			CDPSkinBack.GetSkinData(CDPSkinBack.GetBuySkinIdx()).bGet = true;
			CDPSaveData.SetMyCash(nCash);
			CDPSaveData.SaveSaveData();
			CDPSkinBack.SaveSkinBuyStateFile();
			CMainFrame.SetMainView(20,0,0,0,true);
		}
	}
	
	static void OnBuySkinByMoney() {
	}
	
	/**
	 * A balance equal to the price is enough; otherwise an out-of-cookies message is shown instead
	 * of the question, and no purchase runs until the box is confirmed.
	 */
	void OnConfirmBuyUnlimitedByCookie(STDPOnePackList lpOnePack) {
		if (CDPSaveData.GetMyCash() >= m_nPriceCookie) {
			String szMessage = FMT_CFM_DOWN_PACK;
			szMessage = "想要无限使用吗?";
			CMainFrame.ShowMessageBox(szMessage, 1, 0);
		}
		else {
			CMainFrame.ShowMessageBox("曲奇不足.", 1, 0);
		}
	}
	
	void OnConfirmBuyUnlimitedByMoney(STDPOnePackList lpOnePack) {
		String szMessage = FMT_CFM_DOWN_PACK;
		szMessage = "想要无限使用吗?";
		CMainFrame.ShowMessageBox(szMessage, 1, 0);
	}
	
	/**
	 * Compares against the one-day price that InitData stores only for buy flag 0.
	 */
	void OnConfirmBuyOnedayByCookie(STDPOnePackList lpOnePack) {
		if (CDPSaveData.GetMyCash() >= m_nOneDayPriceCookie) {
			String szMessage = FMT_CFM_DOWN_PACK;
			szMessage = "想要接受一天使用权吗?";
			CMainFrame.ShowMessageBox(szMessage, 1, 0);
		}
		else {
			CMainFrame.ShowMessageBox("曲奇不足.", 1, 0);
		}
	}
	
	void OnConfirmBuyOnedayByMoney(STDPOnePackList lpOnePack) {
		String szMessage = FMT_CFM_DOWN_PACK;
		szMessage = "想要接受一天使用权吗?";
		CMainFrame.ShowMessageBox(szMessage, 1, 0);
	}
	
	void OnConfirmChangeUnlimitedByCookie(STDPOnePackList lpOnePack) {
		if (CDPSaveData.GetMyCash() >= m_nPriceCookie) {
			String szMessage = FMT_CFM_DOWN_PACK;
			szMessage = "想要转化成无限使用版吗?";
			CMainFrame.ShowMessageBox(szMessage, 1, 0);
		}
		else {
			CMainFrame.ShowMessageBox("曲奇不足.", 1, 0);
		}
	}
	
	void OnConfirmChangeUnlimitedByMoney(STDPOnePackList lpOnePack) {
		String szMessage = FMT_CFM_DOWN_PACK;
		szMessage = "想要转化成无限使用版?";
		CMainFrame.ShowMessageBox(szMessage, 1, 0);
	}
	
	void OnConfirmBuyCharicByCookie() {
		if (CDPSaveData.GetMyCash() >= m_nPriceCookie) {
			String szMessage = FMT_CFM_BUY_CHARIC;
			szMessage = "想要购买吗?";
			CMainFrame.ShowMessageBox(szMessage, 1, 0);
		}
		else {
			CMainFrame.ShowMessageBox("曲奇不足.", 0, 0);
		}
	}
	
	/**
	 * The money options only show a message and never lead to a purchase handler.
	 */
	void OnConfirmBuyCharicByMoney() {
		CMainFrame.ShowMessageBox("不支持的技能.", 0, 0);
	}
	
	void OnConfirmBuySkinByCookie() {
		if (CDPSaveData.GetMyCash() >= m_nPriceCookie) {
			String szMessage = FMT_CFM_BUY_SKIN;
			szMessage = "想要购买吗?";
			CMainFrame.ShowMessageBox(szMessage, 1, 0);
		}
		else {
			CMainFrame.ShowMessageBox("曲奇不足.", 0, 0);
		}
	}
	
	void OnConfirmBuySkinByMoney() {
		CMainFrame.ShowMessageBox("不支持的技能.", 0, 0);
	}
	
	/**
	 * Key codes -5 and 53 open the confirmation and -7 cancels; the return value is always 0.
	 */
	int OnSWLKeyUp(STSWLEventKey stEvent) {
		switch (stEvent.key) {
			case -5:
			case 53:
				OnBuy();
				break;
				
			case -7:
				OnCancel();
				break;
				
			default:
				break;
		}
		
		return 0;
	}
	
	int OnSWLTouchDown(STSWLEventTouch stEvent) {
		return 0;
	}
	
	/**
	 * First tests each row's rectangle, then lets the background decide whether the tap hit its
	 * buy or cancel control.
	 */
	int OnSWLTouchUp(STSWLEventTouch stEvent) {
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;
		
		int nBtnNum = 0;
		// Tappable rows per kind: pack 1, upgrade 2, character 1, skin 1.
		switch (m_eViewKind) {
			case VIEW_BUY_PACK:
				nBtnNum = BUY_PACK_MENU_MAX;
				break;
				
			case VIEW_CHNG_UNLIMITED:
				nBtnNum = CHNG_UNLIMITED_MENU_MAX;
				break;
				
			case VIEW_BUY_CHARIC:
				nBtnNum = BUY_CHARIC_MENU_MAX - 1;
				break;
				
			case VIEW_BUY_SKIN:
				nBtnNum = BUY_SKIN_MENU_MAX;
				break;
		}
		
		for (int i = 0; i < nBtnNum; i++) {
			// Each row is the bar's width centred on x 120; with a bar 200 wide, row 1 spans x 20
			// to 220 and starts at y 89 + 21 = 110.
			CSWLRect rtBtn = new CSWLRect(
				POS_X_IMG_MENU - m_pImgMenuBg.getWidth() / 2,//where x1_left
				POS_Y_IMG_MENU + i * DIFF_Y_IMG_MENU,//where y1_top.
				POS_X_IMG_MENU + m_pImgMenuBg.getWidth() / 2,//where x2_right
				POS_Y_IMG_MENU + i * DIFF_Y_IMG_MENU + m_pImgMenuBg.getHeight());//where y2_bottom
			
			// 点击已选中的项即购买，否则只切换选中项
			if (rtBtn.PtInRect(ptTouch)) {
				if (m_nSelectIdx == i) {
					OnBuy();
				}
				else {
					m_nSelectIdx = i;
				}
			}
		}
		// A result of 1 from the background buys and 2 cancels, as the keys do.
		switch (m_pBgDraw.OnSWLTouchUp(stEvent)) {
			case 1:
				OnBuy();
				break;
				
			case 2:
				OnCancel();
				break;
				
			default:
				break;
		}
		return 0;
	}
	
	/**
	 * Each step moves the offset by one, 0 to -1, -2, -3 (where direction flips because -3 < -2),
	 * then -2, -1, 0 (flips again), and toggles the mouth.
	 */
	int OnTimer(int nParam1, int nParam2) {
		// 说明框上下浮动，角色嘴巴交替显示
		m_nFrameCnt++;
		if (m_nFrameCnt > TICK_FRAME) {
			m_nFrameCnt = 0;
			if (m_bExplainMoveUp) {
				m_nExplainPosY--;
				if (m_nExplainPosY < -2) {
					m_bExplainMoveUp = false;
				}
			}
			else {
				m_nExplainPosY++;
				if (m_nExplainPosY == 0) {
					m_bExplainMoveUp = true;
				}
			}
			m_bDrawCharicSmile = !m_bDrawCharicSmile;
		}
		m_pBgDraw.Process();
		
		// Background processing and the base class timer run on every tick, not only on animation
		// steps.
		super.OnTimer(nParam1, nParam2);
		return 0;
	}
	
	/**
	 * Draws back to front: background, text image, rows, price, bobbing explanation box and text,
	 * then the character with its mouth on alternate animation steps.
	 */
	int OnPaint(int nParam1, int nParam2) {
		m_pBgDraw.Draw(POS_X_BG, POS_Y_BG);
		
		Yulib.m_g.drawImage(m_pImgBuyText, POS_X_IMG_EXPLAIN_TEXT, POS_Y_IMG_EXPLAIN_TEXT, 0);
		
		switch (m_eViewKind) {
			case VIEW_BUY_PACK:
				// Only the selected row is drawn, so the single pack row shows only while
				// m_nSelectIdx is 0.
				for (int i = 0; i < 1; i++) {
					if (m_nSelectIdx == i) {
						Yulib.m_g.drawImage(m_pImgMenuBg, POS_X_IMG_MENU - m_pImgMenuBg.getWidth() / 2, POS_Y_IMG_MENU + i * DIFF_Y_IMG_MENU, 0);
					}
				}
				break;
				
			case VIEW_CHNG_UNLIMITED:
				// The upgrade view draws both rows, normal for the selected one and gray for the
				// other.
				for (int i = 0; i < 2; i++) {
					if (m_nSelectIdx == i) {
						Yulib.m_g.drawImage(m_pImgMenuBg, POS_X_IMG_MENU - m_pImgMenuBg.getWidth() / 2, POS_Y_IMG_MENU + i * DIFF_Y_IMG_MENU, 0);
					}
					else {
						Yulib.m_g.drawImage(m_pImgMenuBgGray, POS_X_IMG_MENU - m_pImgMenuBg.getWidth() / 2, POS_Y_IMG_MENU + i * DIFF_Y_IMG_MENU, 0);
					}
				}
				break;
				
			case VIEW_BUY_CHARIC:
				for (int i = 0; i < 2; i++) {
					if (m_nSelectIdx == i) {
						Yulib.m_g.drawImage(m_pImgMenuBg, POS_X_IMG_MENU - m_pImgMenuBg.getWidth() / 2, POS_Y_IMG_MENU + i * DIFF_Y_IMG_MENU, 0);
					}
				}
				DrawOpenbyCookie(POS_X_IMG_MENU, POS_Y_IMG_MENU);
				break;
				
			case VIEW_BUY_SKIN:
				for (int i = 0; i < 1; i++) {
					if (m_nSelectIdx == i) {
						Yulib.m_g.drawImage(m_pImgMenuBg, POS_X_IMG_MENU - m_pImgMenuBg.getWidth() / 2, POS_Y_IMG_MENU + i * DIFF_Y_IMG_MENU, 0);
					}
				}
				DrawOpenbyCookie(POS_X_IMG_MENU, POS_Y_IMG_MENU);
				break;
		}
		Yulib.m_g.drawImage(m_pImgExplainBg, POS_X_IMG_EXPLAIN_BG, POS_Y_IMG_EXPLAIN_BG + m_nExplainPosY, 0);
		
		// The text is read from the character table at m_nSelectIdx, so the selected row must be a
		// valid index into g_pCharicData.
		String szDescAfter = DPCharicDefine.g_pCharicData[m_nSelectIdx].szDescAfter;
		Yulib.DrawImgText(szDescAfter, POS_X_TEXT_EXPLAIN, POS_Y_TEXT_EXPLAIN + DIFF_Y_TEXT_EXPLAIN + m_nExplainPosY, 16, 10, 0, 6, 0);
		
		Yulib.m_g.drawImage(m_pImgCharic, POS_X_IMG_CHARIC, POS_Y_IMG_CHARIC, 0);
		if (m_bDrawCharicSmile) {
			Yulib.m_g.drawImage(m_pImgCharicSmile, POS_X_IMG_CHARIC_SMILE, POS_Y_IMG_CHARIC_SMILE, 0);
		}
		
		return 0;
	}
	
	/**
	 * Draws the cookie label at x - 70 and the price digits at x + labelWidth - 185, since nWidth
	 * is made negative by the label's width before the number is drawn.
	 */
	void DrawOpenbyCookie(int x, int y) {
		int nCookieNum = 0;
		for (int nTemp = m_nPriceCookie; nTemp > 0; nTemp /= 10) {
			nCookieNum++;
		}
		
		int nWidth = 0;
		if (m_nSelectIdx > 0) {
		}
		
		Yulib.m_g.drawImage(m_pImgTxtCookie, x - nWidth - 70, y, 0);
		nWidth -= m_pImgTxtCookie.getWidth();//把这个宽度记录起来，后面画的时候可以知道要画到那里。
		nWidth -= MainCanvas.DrawImgNumber(x - nWidth - 185, y, m_pImgMenuNumber, m_nPriceCookie, 1, 0);
		if (m_nSelectIdx > 0) {
		}
	}
	
	/**
	 * Draws the money price digits starting at x; nWidth is still 0 when the number is drawn.
	 */
	void DrawOpenbyMoney(int x, int y) {
		int nMoneyNum = 0;
		for (int nTemp = m_nPriceMoney; nTemp > 0; nTemp /= 10) {
			nMoneyNum++;
		}
		
		int nWidth = 0;
		if (m_nSelectIdx <= 0) {
		}
		nWidth -= MainCanvas.DrawImgNumber(x - nWidth, y, m_pImgMenuNumber, m_nPriceMoney, 1, 0);
		
		if (m_nSelectIdx <= 0) {
		}
	}
	
	/**
	 * Draws pHeadImg at x 50 and the number 600 at x 72, both at row y.
	 */
	void DrawTwoMenu(Image pHeadImg, int x, int y, int nCookie, int nMoney, int nSelIdx) {
		Yulib.m_g.drawImage(pHeadImg, 50, y, 0);
		MainCanvas.DrawImgNumber(72, y, m_pImgMenuNumber, 600, 1, 0);
	}
	
	/**
	 * In CONFIRM_BUYING, sends the selected row of the current kind to its purchase handler; in
	 * SUCCESS or NETWORK_ERROR, hides the progress bar and returns to the previous main view;
	 * other states do nothing.
	 */
	void OnMessageBoxOk() {
		if (m_eSubState == VIEW_SUB_STATE_CONFIRM_BUYING) {
			switch (m_eViewKind) {
				case VIEW_BUY_PACK:
					switch (m_nSelectIdx) {
						case BUY_PACK_UNLIMITED_CASH:
							OnBuyPackUnlimitedByCookie();
							break;
							
						case BUY_PACK_MENU_MAX:
							break;
							
						default:
							break;
					}
					break;
					
				case VIEW_CHNG_UNLIMITED:
					switch (m_nSelectIdx) {
						case CHNG_UNLIMITED_CASH:
							OnChangePackUnlimitedByCookie();
							break;
							
						case CHNG_UNLIMITED_MONEY:
							OnChangePackUnlimitedByMoney();
							break;
							
						case CHNG_UNLIMITED_MENU_MAX:
							break;
					}
					break;
					
				case VIEW_BUY_CHARIC:
					switch (m_nSelectIdx) {
						case BUY_CHARIC_CASH:
							OnBuyCharicByCookie();
							break;
							
						case BUY_CHARIC_MONEY:
							OnBuyCharicByMoney();
							break;
							
						case BUY_CHARIC_MENU_MAX:
							break;
					}
					break;
					
				case VIEW_BUY_SKIN:
					switch (m_nSelectIdx) {
						case BUY_SKIN_CASH:
							OnBuySkinByCookie();
							break;
							
						case BUY_SKIN_MENU_MAX:
							break;
					}
					break;
			}
		}
		else if (m_eSubState == VIEW_SUB_STATE_SUCCESS
					||	m_eSubState == VIEW_SUB_STATE_NETWORK_ERROR) {
			CMainFrame.HideProgressBar();
			CMainFrame.SetMainView(CMainFrame.g_pMain.GetPrevMainView(),0,0,0,true);
		}
	}
	
	/**
	 * Picks the confirmation handler from the kind and the selected row; the pack kind goes on
	 * with an empty pack record if the lookup fails, while the upgrade kind returns without a box.
	 */
	void ShowMessageBox() {
		switch (m_eViewKind) {
			case VIEW_BUY_PACK: {
				STDPOnePackList lpOnePack = CDPPackList.GetOnePackData(CMainDoc.GetCurrentPackID());
				if (lpOnePack == null) {
					lpOnePack = new STDPOnePackList();
				}
				
				switch (m_nSelectIdx) {
					case BUY_PACK_UNLIMITED_CASH:
						OnConfirmBuyUnlimitedByCookie(lpOnePack);
						break;
						
					case BUY_PACK_MENU_MAX:
						break;
						
					default:
						break;
				}
			}
			break;
			
			case VIEW_CHNG_UNLIMITED: {
				STDPOnePackList lpOnePack = CDPPackList.GetOnePackData(CMainDoc.GetCurrentPackID());
				if (lpOnePack == null) {
					return;
				}
				switch (m_nSelectIdx) {
					case CHNG_UNLIMITED_CASH:
						OnConfirmChangeUnlimitedByCookie(lpOnePack);
						break;
						
					case CHNG_UNLIMITED_MONEY:
						OnConfirmChangeUnlimitedByMoney(lpOnePack);
						break;
						
					case CHNG_UNLIMITED_MENU_MAX:
						break;
				}
			}
			break;
			
			case VIEW_BUY_CHARIC:
				switch (m_nSelectIdx) {
					case BUY_CHARIC_CASH:
						OnConfirmBuyCharicByCookie();
						break;
						
					case BUY_CHARIC_MONEY:
						OnConfirmBuyCharicByMoney();
						break;
						
					case BUY_CHARIC_MENU_MAX:
						break;
				}
				
				break;
				
			case VIEW_BUY_SKIN:
				switch (m_nSelectIdx) {
					case BUY_SKIN_CASH:
						OnConfirmBuySkinByCookie();
						break;
						
					case BUY_SKIN_MENU_MAX:
						break;
				}
				break;
		}
	}
	
}
