/*
 * Runs one spot-the-difference round on a 240-pixel-wide play area. SetRoundData reads the
 * selected pack's table row for the current level and round, loads two or three background panels
 * and the object sprites of one image set, and picks three object sets that differ between panels.
 * Key and touch input go through CheckFindObj, which probes a 5x5 neighbourhood, maps each probe
 * onto the other panels and asks CheckDiffObj whether it lands on an unfound differing object; the
 * result goes to the shared game view for animation. EndFindAni records a find and ends the round
 * once all three sets are found, Process scrolls sliding rounds, and Draw paints dividers, panels,
 * objects and check marks. Almost all state is static and is filled by SetRoundData, which must
 * run before Draw or input handling.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

class CViewGameFDP extends CViewGameBase {

	static final int GAME_STATE_IDLE = 0;
	static final int GAME_STATE_FIND_OBJ = 1;
	static final int GAME_STATE_WRONG_OBJ = 2;
	static final int GAME_STATE_CLEAR_RND = 3;
	static final int MAX_GAME_STATE = 4;

	/**
	 * IDLE is the only state in which input is accepted; CheckDiffObj moves it to FIND_OBJ, and
	 * EndFindAni moves it back to IDLE or on to CLEAR_RND.
	 */
	static int m_eGameState;

	class STBack{
		Image pImg;
		CSWLPoint ptDraw;
		STBack()
		{
			ptDraw = new CSWLPoint();
		}
	};
	/**
	 * One object sprite on one panel: ptDraw is its top-left corner relative to its panel, ptDatum
	 * is the point inside the sprite where the check mark is centred, and cObjID is its image-set
	 * data index plus one.
	 */
	class STObj{
		Image pImg;
		CSWLPoint ptDraw;
		CSWLPoint ptDatum;
		int cObjID;
		STObj()
		{
			ptDraw = new CSWLPoint();
			ptDatum = new CSWLPoint();
		}
	};
	/**
	 * One of the three differences to find in the round: the object set it refers to and whether
	 * the player has already found it.
	 */
	class STFindObj{
		int nObjSetIdx;//1 Pair
		boolean bFind;
	};

	static STDPRndFDP m_stFDP = new STDPRndFDP();//设置拼图数据

	static int m_nBackImgCnt;//背景图数量
	static STBack   m_stBackList[] = new STBack[3];//背景图数据
	/**
	 * Indexed [object set][panel], so it holds at most 14 sets, which fits image sets with wObjCnt
	 * up to 28 (two data entries per set).
	 */
	static STObj   m_stObjList[][] = new STObj[14][3];//物体数据
	
	static boolean m_bVertical;//是否垂直

	/**
	 * 255 means no set, the same value FindObjIdxByPos returns on a miss.
	 */
	static int   m_nLastFindObjSetIdx;
	/**
	 * Size class from GetAniCheckIdx: 0 for the largest objects, 2 for the smallest.
	 */
	static int   m_nLastSelAniCheckIdx;

	static Image  m_pImgCheck;

	static Image m_pImgWrong[] = new Image[2];
	/**
	 * Time of the last miss in milliseconds, set by CheckFindObj.
	 */
	static long m_qwImgWrongTick;
	
	static STFindObj m_stFindObj[] = new STFindObj[3];

	/**
	 * Horizontal scroll in pixels, kept in 0..239 by Process; non-zero only when cImgProperty is
	 * 5.
	 */
	static int m_nSlideOffset;

	static boolean m_bDBGShow;

	static final int SLIDE_X = 1;

	/**
	 * Together these give the 5x5 = 25 probe points CheckFindObj tries around each click.
	 */
	static final int WIDTH_FIND_POS = 5;
	static final int HEIGHT_FIND_POS = 5;

	/**
	 * 128 equals the stacked panel height (260-4)/2 for two panels, so this bar sits in the
	 * 4-pixel gap.
	 */
	static final int POS_X_DIV_LINE_NORMAL = 0;
	static final int POS_Y_DIV_LINE_NORMAL = 128;
	static final int WIDTH_DIV_LINE_NORMAL = 240;
	static final int HEIGHT_DIV_LINE_NORMAL = 4;

	/**
	 * Despite the name, this is an upright bar at x 118, the width of the left panel when two
	 * panels sit side by side: (240-4)/2 = 118.
	 */
	static final int POS_X_DIV_LINE_HORI = 118;
	static final int POS_Y_DIV_LINE_HORI = 0;
	static final int WIDTH_DIV_LINE_HORI = 4;
	static final int HEIGHT_DIV_LINE_HORI = 260;
	
	static final int POS_X_DIV_LINE_TRIPPLE = 0;
	static final int POS_Y_DIV_LINE_TRIPPLE_UP = 84;
	static final int WIDTH_DIV_LINE_TRIPPLE = 240;
	static final int HEIGHT_DIV_LINE_TRIPPLE = 4;
	static final int POS_Y_DIV_LINE_TRIPPLE_DOWN = 172;
	
	
	

	/**
	 * Creates the three find slots and all 14x3 object entries once; background entries are
	 * created later in SetRoundData, so they stay null until a round is set.
	 */
	CViewGameFDP()
	{

		int i,j;

		for(i=0 ;i < 3; i++)
		{
			m_stFindObj[i] = new STFindObj();
		}

		for(i=0 ;i < 14; i++)
		{
			for(j=0 ;j < 3; j++)
			{
				m_stObjList[i][j] = new STObj();
			}
		}

		m_eGameState = GAME_STATE_IDLE;
		m_nBackImgCnt = 0;

		// Starts at the same 255 no-set value that FindObjIdxByPos uses.
		m_nLastFindObjSetIdx = 255;
		m_nLastSelAniCheckIdx = 0;
		m_bDBGShow = false;

		m_nSlideOffset = 0;

		m_pImgCheck = Yulib.LoadImage("Check_3_2.png");
		m_pImgWrong[0] = Yulib.LoadImage("Error_1.png");
		m_pImgWrong[1] = Yulib.LoadImage("Error_2.png");


	}

	/**
	 * Drops the image references so they can be collected. It dereferences every m_stBackList
	 * entry, and those are created only in SetRoundData, so a round must have been set before this
	 * runs.
	 */
	void DestoryCViewGame()
	{
System.out.println("-------------------找茬图片释放------------------------------");
		int i,j;
		m_pImgCheck = null;
		for(i=0 ;i < 14; i++)
		{
			for(j=0 ;j < 3; j++)
			{
				m_stObjList[i][j].pImg = null;
			}
		}

		for(i=0 ;i < 3; i++)
		{
			m_stBackList[i].pImg = null;
		}


		m_pImgWrong[0] = null;
		m_pImgWrong[1] = null;
	}

// 每个数据包的关卡数据 [关卡][轮次][字段]：
// [0]拼图种类, [2]图片组Idx, [4]背景分割类型(cImgProperty), 种类0时[5][6]为实物组Idx Min/Max

    static int UseImg_fdp_data1[][][] = {
{{0,0,0, 0, 0, 1, 7,},{0,  0, 1, 1, 1, 1,7},{0,  0, 2,2, 4,1,7}},
{{0,1,3, 3, 0, 1, 7,50000,50000,2,2,3},{0,  2, 4, 4, 1, 1,7,50000,3000,300,13,1},{0,   6, 5,5, 4,1,7,3000,50000,2,3}},
{{0,1,0, 0, 0, 8, 14,35000,30000,2,2,3},{0,  4, 1, 1, 1, 8,14,20000,3000,300,1},{0,  3, 2,2, 4, 8,14,35000,35000,7,4,1}},
{{0,4, 3,3, 0, 8, 14,10000,2000,200,0},{0,  6, 4, 4, 1, 8,14,3000,30000,2,3},{0,  5, 5, 5, 4, 8,14,3000,30000,0,1,3}}
	};





    /**
     * Used when the selected pack index is 2; every row has field 0 equal to 1, so SetRoundData
     * keeps the object range that GetFDP supplies.
     */
    static int UseImg_fdp_data3[][][] = {
{{1,0,   0, 0, 9, 0,0, 8, 8, 3,0},{1,0,   0, 0,19, 0,0, 8, 8,3,0},{1,0,   10,10,19, 8,2, 8, 8,3,0}},
{{1,0,   0, 0,19, 0,0, 8, 0,8,0},{1,0,   0, 0,19, 0,0, 8, 0,8,0},{1,0,   10,10,19, 0,0, 8, 0,8,0}},
{{1,0,   0, 0, 0,  1,  10, 7,0,0,7},{1,0,   0, 0,  0, 1, 10,8,0,0,8},{1,0,   0, 0,  0, 1, 10,9,0,0,9}},
{{1,0,   0, 0, 0,  1,  10, 7,0,0,0},{1,0,   0, 0,  0, 1, 10,8,0,0,0},{1,0,   0, 0,  0, 1, 10,9,0,0,0}},

{{1,6,  0, 0, 9, 1,9, 10,3,3,2,3000,50000,2,3},{1,2, 0, 0, 9, 1,9, 10,3,3,2,50000,3000,300,13,1},{1,0, 0, 0, 9, 1,9, 10,3,3,2,3000,50000,0,1,3}},
{{1,3,  0, 0, 9, 1,9, 11,3,3,3,50000,50000,3,2,1},{1,1, 0, 0, 9, 1,9, 11,3,3,3,50000,50000,2,2,3},{1,0, 0, 0, 9, 1,9, 11,3,3,3,50000,3000,300}},
{{1,2,  0, 0, 9, 1,9, 12,3,3,3,50000,3000,300,13,1},{1,0, 0, 0,19, 1,9, 12,3,3,3,3000,50000,0,1,3},{1,3, 10,10,19, 1,9, 12,3,3,3,50000,50000,4,2,1}},
{{1,1,  10,10,49, 0,0, 11, 11,0,0,50000,50000,3,2,3},{1,6, 10,10,49, 0,0, 12, 12,0,0,3000,50000,2,3},{1,0, 10,10,49, 0,0, 13, 13,0,0,50000,3000,300}},

{{1,0,  10,10,49, 0,0,  11,0,11,0,3000,50000,0,1,3},{1,3, 10,10,49, 0,0,  12,0,12,0,50000,50000,5,3,1},{1,1, 10,10,49, 0,0,  13,0,13,0,50000,50000,4,3,3}},
{{1,6,  0, 0, 0, 6,  29, 11, 0,0,11,3000,50000,2,3},{1,2,0, 0, 0, 6,  29, 12, 0,0,12,50000,3000,300,13,1},{1,0,0, 0, 0, 6,  29, 13, 0,0,13,50000,3000,300}},
	};


    /**
     * Used when the selected pack index is 3; field 0 is 2 in every row, so the object range also
     * comes from GetFDP.
     */
    static int UseImg_fdp_data4[][][] = {
{{2,0,  0, 0,6, 6,0,0,0},{2, 0, 0, 0, 7,6,0,1,0},{2, 0, 0, 0,9, 6,0,2,0}},
{{2,6,  0, 0,9, 7,0,0,0,4000, 50000,2,3},{2, 6, 0, 0,19, 8,0,1,0,4000, 40000,2,3},{2, 6, 10,10,19, 10,0,2,0,4000, 30000,2,3}},
 {{2,0,  0, 0, 9, 7,0,0,0,4000, 50000,0,1,3},{2, 0, 0, 0,19, 8,0,1,0,4000, 40000,0,1,3}, {2,0, 10,10,19, 9,0,2,0,4000, 30000,0,1,3}},
 {{2,1,  0, 0,9, 7,0,0,0,50000, 50000,2,2,3},{2,1, 0, 0,19, 8,0,1,0,40000, 40000,2,2,3},{2,1, 10,10,19, 9,2,0,0,30000, 30000,2,2,3}},

{{2,3,  0, 0,9, 7,0,0,0,50000, 50000,2,2,1},{2,  3, 0, 0,19, 8,0,1,0,40000, 40000,4,2,1},{2,3, 10,10,19, 9,0,3,0,30000, 30000,6,2,1}},
{{2,2,  0, 0,9, 7,0,0,0,30000, 3000,300,13,1},{2, 2, 0, 0,19, 8,0,1,0,20000, 3000,300,13,1},{2, 2, 10,10,19, 9,0,2,0,15000, 3000,300,13,1}},
{{2,  6,0, 0,29, 9,0,0,0,3000, 36000,2,3},{2, 0, 0, 0,29, 10,0,0,0,3000, 36000,0,1,3},  {2,1, 0, 0,29, 11,0,3,0,36000, 36000,2,2,3}},
{{2,  3,0, 0,29, 9,0,2,0,34000, 34000,3,3,1},{2, 1, 0, 0,29, 10,2,0,0,34000, 34000,2,2,3},{2, 6, 0, 0,29, 11,0,3,0,3000, 34000,2,3}},

{{2,  0,10,10,49,  10,0,3,0,3000, 32000,0,1,3},{2, 1,10, 10,49, 11,0,3,0,32000, 32000,2,2,3},{2, 3,10, 10,49, 12,0,4,0,32000, 32000,4,3,3}},
{{2,  2,10,10,49,  12,0,3,0,12000, 3000,300,13,1},{2, 6,10, 10,49, 13,4,0,0,3000, 30000,2,3},{2, 5,10, 10,49, 14,0,5,0,3000, 30000,0,1,3}},

	};



    /**
     * Used for pack index 1, even though it is declared last; rows have field 0 equal to 0, so
     * fields 5 and 6 set the object range.
     */
    static int UseImg_fdp_data2[][][] = {
{{0,3,6, 6, 1, 1, 7,50000,50000,3,3,1},{0, 4, 7,7,  0,1,7,50000,3000,300,0},{0,   5, 8, 8, 4,1,7,3000,50000,0,1,3}},
{{0,5,9,9, 1, 1, 7,3000,45000,0,1,3},{0, 6, 10,10, 0,1, 7,3000,40000,2,3},{0,   2, 11,11,4,1,7,20000,3000,300,13,1}},
{{0,3,12,12, 0, 1,7,40000,40000,5,3,1},{0, 2, 13, 13,1,  1,7,10000,3000,300,13,1},{0,1, 14, 14, 4,1,7,35000,35000,2,2,3}},
{{0,   2,6, 6, 1, 8,14,5000,2000,200,13,1},{0,1, 7, 7, 0, 8,14,35000,25000,2,2,3},{0,6, 8, 8, 4,8,14,3000,20000,2,3}},

{{0,   5,11,11, 4, 8,14,3000,20000,0,1,3},{0,1, 13,13,1, 8,14,30000,20000,2,2,3},{0,7, 12, 12,  0,8,14,5000}},
{{0, 4,9,9, 1, 8, 14,5000,2000,200,1},{0,3, 14,14, 4,8, 14,30000,20000,9,4,1},{0, 7,10, 10, 0,8,14,3000}},

	};


/**
 * Points at one of the four tables above; it stays null until SetRoundData runs.
 */
static int[][][] UseImg_fdp_data = null;

    /**
     * Static slot index reused by GetFindObjPos between calls.
     */
    static int nIdx = 0;
	
    /**
     * Builds a round: chooses the pack table, copies image set, split type and (for kind 0) object
     * range into m_stFDP, lays out the panels, picks the three differing sets and loads every
     * object sprite with its position. A pack index outside 0..3 leaves the previous table in use.
     */
    void SetRoundData(CDPRnd lpRnd)
    {
        if(CMainViewSelPack.m_nSelPackIdx == 0){ UseImg_fdp_data = UseImg_fdp_data1; }
   else if(CMainViewSelPack.m_nSelPackIdx == 1){ UseImg_fdp_data = UseImg_fdp_data2; }
   else if(CMainViewSelPack.m_nSelPackIdx == 2){ UseImg_fdp_data = UseImg_fdp_data3; }
   else if(CMainViewSelPack.m_nSelPackIdx == 3){ UseImg_fdp_data = UseImg_fdp_data4; }
		m_stFDP = lpRnd.GetFDP(m_stFDP);
		// Rows are indexed [level][round]; only fields 0, 2, 4, 5 and 6 are read here, so the
		// extra values at the end of a row have no effect in this class.
		m_stFDP.cUseImgSetIdx = UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][2];
		m_stFDP.cImgProperty = UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][4];
		if (UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][0] == 0)
		{
			m_stFDP.cUseObjMinIdx = UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][5];
			m_stFDP.cUseObjMaxIdx = UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][6];
		}
		CDPPack lpPack = CMainFrame.g_pMainDoc.GetCurrentPackData();
		STDPImgSet lpImgSet[] = lpPack.GetImgSet();


		int i;

		// Split type 4 shows three panels; every other type shows two.
		if(m_stFDP.cImgProperty == 4) m_nBackImgCnt = 3;
		else                          m_nBackImgCnt = 2;

		//设置背景图
		for(i=0 ;i < 3; i++)
		{
			// Fresh entries are made on every round, so the draw points from a previous round do
			// not carry over.
			m_stBackList[i] = new STBack();
		}

		m_stBackList[0].pImg = Yulib.LoadImage(lpImgSet[m_stFDP.cUseImgSetIdx].stHD.szBackImgName);
		// A picture wider than it is tall gets stacked panels; a square or tall picture gets
		// panels side by side.
		if(m_stBackList[0].pImg.getWidth() > m_stBackList[0].pImg.getHeight())m_bVertical = false;
		else m_bVertical = true;

		if(m_stFDP.cImgProperty == 2 || m_stFDP.cImgProperty == 3)
		{
			// Types 2 and 3 show the second panel as a horizontal mirror of the first, which is
			// why object positions and the point mapping are flipped for those types.
			m_stBackList[1].pImg = Image.createImage(m_stBackList[0].pImg, 0, 0, m_stBackList[0].pImg.getWidth(), m_stBackList[0].pImg.getHeight(), Sprite.TRANS_MIRROR);
		}
		else
		{
			m_stBackList[1].pImg = Yulib.LoadImage(lpImgSet[m_stFDP.cUseImgSetIdx].stHD.szBackImgName);
		}
		if(m_stFDP.cImgProperty == 4)
		{
			m_stBackList[2].pImg = Yulib.LoadImage(lpImgSet[m_stFDP.cUseImgSetIdx].stHD.szBackImgName);
		}


		int nImgWidth,nImgHeight;
		if(m_bVertical)//垂直，左右合并
		{
			// Panel width shares 240 pixels minus a 4-pixel gap between panels: two panels give
			// 118 wide at x 0 and 122, three give 77 wide at x 0, 81 and 162.
			nImgWidth = (240-(4*(m_nBackImgCnt-1)))/m_nBackImgCnt;

			m_stBackList[0].ptDraw.x = 0;
			m_stBackList[0].ptDraw.y = 50;

			m_stBackList[1].ptDraw.x = m_stBackList[0].ptDraw.x + nImgWidth + 4;
			m_stBackList[1].ptDraw.y = m_stBackList[0].ptDraw.y;
			if(m_stFDP.cImgProperty == 4)
			{
				m_stBackList[2].ptDraw.x = m_stBackList[1].ptDraw.x + nImgWidth + 4;
				m_stBackList[2].ptDraw.y = m_stBackList[1].ptDraw.y;
			}
		}
		else//水平，上下合并
		{
			// Panel height shares 260 pixels the same way: two panels give 128 high at y 50 and
			// 182, three give 84 high at y 50, 138 and 222.
			nImgHeight = (260-(4*(m_nBackImgCnt-1)))/m_nBackImgCnt;

			m_stBackList[0].ptDraw.x = 0;
			m_stBackList[0].ptDraw.y = 50;

			m_stBackList[1].ptDraw.x = m_stBackList[0].ptDraw.x;
			m_stBackList[1].ptDraw.y = m_stBackList[0].ptDraw.y + nImgHeight + 4;
			if(m_stFDP.cImgProperty == 4)
			{
				m_stBackList[2].ptDraw.x = m_stBackList[1].ptDraw.x;
				m_stBackList[2].ptDraw.y = m_stBackList[1].ptDraw.y + nImgHeight + 4;
			}
		}

	// The three find sets must be chosen before the loop below, which asks IsFindObjSetIdx for
	// each set.
	SetDiffObjSetIdx();

		// Each object set i uses the image-set data entries 2i and 2i+1, a pair of variants of one
		// object.
		int nTempIdx,nIdx1,nIdx2,nIdx3 = -1;
		for(i=0; i < (lpImgSet[m_stFDP.cUseImgSetIdx].stHD.wObjCnt>>1); i++)
		{
			nTempIdx = i*2;

			if(IsFindObjSetIdx(i))
			{
				if(m_stFDP.cImgProperty == 4)
				{
					nIdx1 = nIdx2 = nIdx3 = nTempIdx;
					// With three panels, one panel at random gets the second variant (index +1)
					// and the other two share the first.
					switch(Yulib.RAND(0,3))
					{
					case 0:nIdx1++;break;
					case 1:nIdx2++;break;
					case 2:nIdx3++;break;
					}
				}
				else
				{
					// With two panels, the XOR gives the other variant: 0 becomes 1 and 1 becomes
					// 0, so the two panels always show different entries of the pair.
					nIdx1 = Yulib.RAND(0,2); 
					nIdx2 = 1^nIdx1;
					nIdx1 += nTempIdx;
					nIdx2 += nTempIdx;
				}
			}
			else 
			{
				// Sets that are not among the three differences show the same first variant on
				// every panel.
				nIdx2=nIdx1 = nTempIdx;
				if(m_stFDP.cImgProperty == 4)
				{
					nIdx3 = nTempIdx;
				}
			}

			// Storing index+1 lets FindObjIdxByPos return cObjID-1, the data index, and
			// CheckDiffObj halve it back to the set index.
			m_stObjList[i][0].cObjID   = nIdx1+1;
			m_stObjList[i][0].pImg     = Yulib.LoadImage(lpImgSet[m_stFDP.cUseImgSetIdx].pData[nIdx1].szObjImgName);
			m_stObjList[i][0].ptDraw.SetPoint(lpImgSet[m_stFDP.cUseImgSetIdx].pData[nIdx1].wPosX, lpImgSet[m_stFDP.cUseImgSetIdx].pData[nIdx1].wPosY);
			m_stObjList[i][0].ptDatum.SetPoint(lpImgSet[m_stFDP.cUseImgSetIdx].pData[nIdx1].cDatumX,lpImgSet[m_stFDP.cUseImgSetIdx].pData[nIdx1].cDatumY);

			m_stObjList[i][1].cObjID   = nIdx2+1;
			if(m_stFDP.cImgProperty == 2 || m_stFDP.cImgProperty == 3)
			{
				m_stObjList[i][1].pImg = Yulib.LoadImage(lpImgSet[m_stFDP.cUseImgSetIdx].pData[nIdx2].szObjImgName);
				// Mirrors the sprite's position inside the panel: with a 118-wide panel, wPosX 10
				// and a 20-wide sprite, the left edge becomes 118-(10+20) = 88.
				m_stObjList[i][1].ptDraw.x = m_stBackList[1].pImg.getWidth() -
					(lpImgSet[m_stFDP.cUseImgSetIdx].pData[nIdx2].wPosX+m_stObjList[i][1].pImg.getWidth());
				m_stObjList[i][1].ptDraw.y = lpImgSet[m_stFDP.cUseImgSetIdx].pData[nIdx2].wPosY;
				// The datum is mirrored inside the sprite too, so the check mark lands on the same
				// feature.
				m_stObjList[i][1].ptDatum.x = m_stObjList[i][1].pImg.getWidth() - lpImgSet[m_stFDP.cUseImgSetIdx].pData[nIdx2].cDatumX;
				m_stObjList[i][1].ptDatum.y = lpImgSet[m_stFDP.cUseImgSetIdx].pData[nIdx2].cDatumY;
			}
			else
			{
				m_stObjList[i][1].pImg = Yulib.LoadImage(lpImgSet[m_stFDP.cUseImgSetIdx].pData[nIdx2].szObjImgName);
				m_stObjList[i][1].ptDraw.SetPoint(lpImgSet[m_stFDP.cUseImgSetIdx].pData[nIdx2].wPosX, lpImgSet[m_stFDP.cUseImgSetIdx].pData[nIdx2].wPosY);
				m_stObjList[i][1].ptDatum.SetPoint(lpImgSet[m_stFDP.cUseImgSetIdx].pData[nIdx2].cDatumX,lpImgSet[m_stFDP.cUseImgSetIdx].pData[nIdx2].cDatumY);
				if(m_stFDP.cImgProperty == 4)
				{
					m_stObjList[i][2].cObjID   = nIdx3+1;
					m_stObjList[i][2].pImg     = Yulib.LoadImage(lpImgSet[m_stFDP.cUseImgSetIdx].pData[nIdx3].szObjImgName);
					m_stObjList[i][2].ptDraw.SetPoint(lpImgSet[m_stFDP.cUseImgSetIdx].pData[nIdx3].wPosX, lpImgSet[m_stFDP.cUseImgSetIdx].pData[nIdx3].wPosY);
					m_stObjList[i][2].ptDatum.SetPoint(lpImgSet[m_stFDP.cUseImgSetIdx].pData[nIdx3].cDatumX,lpImgSet[m_stFDP.cUseImgSetIdx].pData[nIdx3].cDatumY);
				}
			}
		}



	}

	/**
	 * True only when all three find slots have bFind set.
	 */
	static boolean CheckClearRound()
	{
		int i;
		for(i=0; i < 3; i++)
		{
			if(!m_stFindObj[i].bFind)return false;
		}
		return true;
	}

	/**
	 * Draws random set indices from the round's object range until three distinct ones are stored
	 * in the find slots; the range must hold at least three distinct values or the loop cannot
	 * finish.
	 */
	static void SetDiffObjSetIdx()
	{
		int nSelCnt = 0,i,nTempIdx;
		do{
			nTempIdx = Yulib.RAND(m_stFDP.cUseObjMinIdx, m_stFDP.cUseObjMaxIdx);
			for(i=0; i < nSelCnt; i++)
			{
				if(m_stFindObj[i].nObjSetIdx == nTempIdx)break;
			}

			// The inner loop reaches i == nSelCnt only when no earlier slot holds nTempIdx; for
			// the first pick the loop does not run, so i is 0 and also equals nSelCnt.
			if(nSelCnt == 0 || (nSelCnt > 0 && i == nSelCnt))
			{
				m_stFindObj[nSelCnt].nObjSetIdx = nTempIdx;
				nSelCnt++;
			}
		}while(nSelCnt < 3);
	}


	/**
	 * True if the set is one of the three differences, found or not.
	 */
	static boolean IsFindObjSetIdx(int nIndex)
	{
		for(int i=0; i < 3; i++)
		{
			if(m_stFindObj[i].nObjSetIdx == nIndex){return true;}
		}
		return false;
	}

	/**
	 * True only if the set is one of the three differences and has already been found, which is
	 * what FindObjIdxByPos uses to skip it and Draw uses to place check marks.
	 */
	static boolean IsAlreadyFindObjSetIdx(int nIndex)
	{
		for(int i=0; i < 3; i++)
		{
			if(m_stFindObj[i].nObjSetIdx == nIndex && 
				m_stFindObj[i].bFind == true)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Only key code -5 is handled, and only while the round is idle and no find animation is
	 * running.
	 */
	int OnSWLKeyUp(STSWLEventKey stEvent)
	{
		if(m_eGameState != GAME_STATE_IDLE)return -1;

		CSWLPoint ptPos = new CSWLPoint();



		switch( stEvent.key )
		{
		case -5:
			if(CMainViewGame.m_bDrawFindAni) break;//在上一次的找茬動畫過程中，無法接受下一次的動作(防呆)
			MainCanvas.Vibrator(300);
			ptPos = m_lpPointer.GetPos(ptPos);
			// The pointer position is on screen, so the slide offset is removed and x wrapped into
			// 0..239: x 10 with offset 30 gives (10-30+240) % 240 = 220.
			ptPos.Offset(-m_nSlideOffset,0);
			ptPos.x = (ptPos.x+240) % 240;
			CheckFindObj(ptPos);
			break;
		}

		return 0;
	}

	/**
	 * Same path as the key handler but with the touch point; returns -1 when input is not
	 * accepted.
	 */
	int TouchClick(STSWLEventTouch stEvent)
	{

		if(m_eGameState != GAME_STATE_IDLE)return -1;
    	if(CMainViewGame.m_bDrawFindAni) 
    	{
    		return -1;//在上一次的找茬動畫過程中，無法接受下一次的動作(防呆)
    	}

		MainCanvas.Vibrator(300);
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;
		ptTouch.Offset(-m_nSlideOffset,0);
		ptTouch.x = (ptTouch.x+240) % 240;
		CheckFindObj(ptTouch);
	
		return 0;
	}

	boolean CheckFindObj(CSWLPoint ptPos)
	{	
		// The flag is raised before checking, so every click, hit or miss, blocks further input
		// until EndFindAni clears it.
		CMainViewGame.m_bDrawFindAni = true;//在上一次的找茬動畫過程中，無法接受下一次的動作(防呆)

		//用于误差
		for(int i=0; i < WIDTH_FIND_POS*HEIGHT_FIND_POS;i++)
		{
			// Probe i covers x offsets i/5-2 and y offsets i%5-2, so the 25 probes scan -2..+2 in
			// both axes; each probe first checks whether it sits directly on a differing object.
			CSWLPoint ptImgPos = new CSWLPoint(ptPos.x-2+(i/5),ptPos.y-2+(i%5));
			CSWLPoint ptOtherImgPos = new CSWLPoint(ptImgPos.x,ptImgPos.y);

			//找到了的情况
			if(CheckDiffObj(ptImgPos, ptImgPos))
			{
				return true;
			}

			//点在底图上时，换算到另一张底图上的对应位置
			int nSourceIdx = GetBackImgIdx(ptImgPos);
			// The next panel in order, wrapping to 0: with two panels, 0 maps to 1 and 1 to 0.
			int nDestIdx = (nSourceIdx + 1) % m_nBackImgCnt;
			if(nSourceIdx >= 0)ptOtherImgPos = GetPointBackImgIdx(ptImgPos, nSourceIdx, nDestIdx);

			switch(m_stFDP.cImgProperty)
			{
			case 0://normal
			case 1://normal
			case 2://horizontal
			case 3://horizontal
			case 5:
				if(CheckDiffObj(ptImgPos, ptOtherImgPos))
				{
					return true;
				}
				break;
			// With three panels the probe is tested on both other panels, stepping the destination
			// index once more.
			case 4:
				if(CheckDiffObj(ptImgPos, ptOtherImgPos))
				{
					return true;
				}

				nDestIdx = (nDestIdx + 1) % m_nBackImgCnt;
				if(nSourceIdx >= 0)ptOtherImgPos = GetPointBackImgIdx(ptImgPos, nSourceIdx, nDestIdx);

				if(CheckDiffObj(ptImgPos, ptOtherImgPos))
				{
					return true;
				}
				break;
			}



		}

		//找错啦return错误的信息
			CSWLPoint ptOtherImgPos = new CSWLPoint(ptPos.x,ptPos.y);
			// A miss is reported on screen coordinates, so the slide offset is added back and x
			// wrapped into 0..239.
			ptOtherImgPos.x = (ptOtherImgPos.x+m_nSlideOffset+240) % 240;
			// Null positions and false tell the game view to play the miss animation at the click
			// point.
			CViewGameBase.m_lpGameView.SetDrawFind(ptOtherImgPos, null, m_nBackImgCnt, 	0, false);
			m_qwImgWrongTick = System.currentTimeMillis();

		return false;
	}

	/**
	 * Marks the slot holding this set as found; a set not among the three changes nothing.
	 */
	static void SetCheckFindObjSet(int nIndex)
	{
		for(int i=0; i < 3; i++)
		{
			if(m_stFindObj[i].nObjSetIdx == nIndex)
			{
				m_stFindObj[i].bFind = true;
			}
		}
	}

	/**
	 * Returns the data index (cObjID-1) of the first object whose on-screen rectangle contains the
	 * point, or 255 when none does. Sets are scanned from the highest index down, the reverse of
	 * Draw's order, so the sprite drawn on top wins; found sets are skipped, but sets that are not
	 * differences can still be returned.
	 */
	static int FindObjIdxByPos(CSWLPoint ptPos)
	{
		int i,j;
		CSWLRect rtObj = new CSWLRect();
		CDPPack lpPack = CMainFrame.g_pMainDoc.GetCurrentPackData();
		STDPImgSet lpImgSet[] = lpPack.GetImgSet();

		for(j=(lpImgSet[m_stFDP.cUseImgSetIdx].stHD.wObjCnt>>1)-1; j >=0 ; j--)
		{
			for(i=0; i < m_nBackImgCnt; i++)
			{
				rtObj.left = m_stBackList[i].ptDraw.x + m_stObjList[j][i].ptDraw.x;
				rtObj.top = m_stBackList[i].ptDraw.y + m_stObjList[j][i].ptDraw.y;
				rtObj.right = rtObj.left+m_stObjList[j][i].pImg.getWidth();
				rtObj.bottom = rtObj.top+m_stObjList[j][i].pImg.getHeight();

				// Coordinates here are unslid play-area coordinates, which is why callers remove
				// the slide offset first.
				if(rtObj.PtInRect(ptPos) && !IsAlreadyFindObjSetIdx(j))
				{
					return m_stObjList[j][i].cObjID-1;
				}
			}
		}

		return 255;
	}

	/**
	 * Takes the largest width and height of the set's sprites over all panels: both at most 20
	 * gives 2, both at most 30 gives 1, otherwise 0; a 25x18 object gives 1.
	 */
	static int GetAniCheckIdx(int nObjIdx)
	{
		CSWLSize siImg = new CSWLSize(0,0);		
		for(int i=0; i<m_nBackImgCnt; i++)
		{
			if(siImg.cx < m_stObjList[nObjIdx][i].pImg.getWidth())siImg.cx = m_stObjList[nObjIdx][i].pImg.getWidth();
			if(siImg.cy < m_stObjList[nObjIdx][i].pImg.getHeight())siImg.cy = m_stObjList[nObjIdx][i].pImg.getHeight();
		}
		if(siImg.cx <= 30 && siImg.cy <= 30)
		{
			if(siImg.cx <= 20 && siImg.cy <= 20)
			{
				return 2;
			}
			else
			{
				return 1;
			}
		}
		else
		{
				return 0;
		}
	}

	/**
	 * Only sliding rounds (type 5) move: the offset grows by one pixel per call and wraps from 239
	 * to 0.
	 */
	int Process()
	{
		if(m_stFDP.cImgProperty == 5)
		{
			m_nSlideOffset++;
			if(m_nSlideOffset >= 240)m_nSlideOffset = 0;
		}
		return 0;
	}

	/**
	 * Paints the dividers for the round's split type, then panels, object sprites and check marks;
	 * only x is added to these positions, y is used as stored.
	 */
	int Draw(int x, int y)
	{
		//分隔线
		switch(m_stFDP.cImgProperty)
		{
		case 0://normal
		case 2://horizontal
		case 5:
			//第一条分隔线
			Yulib.m_g.setColor(0,0,0);
			Yulib.m_g.drawRect(x+POS_X_DIV_LINE_NORMAL, y+POS_Y_DIV_LINE_NORMAL, WIDTH_DIV_LINE_NORMAL, HEIGHT_DIV_LINE_NORMAL);
			Yulib.m_g.setColor(CDPSkinBack.GetSkinData(CDPSkinBack.GetCurrentSkinIdx()).clrBack);
			Yulib.m_g.fillRect(x+POS_X_DIV_LINE_NORMAL+1, y+POS_Y_DIV_LINE_NORMAL+1, WIDTH_DIV_LINE_NORMAL-2, HEIGHT_DIV_LINE_NORMAL-2);
				break;
		case 1://normal
		case 3:
			//第一条分隔线
			Yulib.m_g.setColor(0,0,0);
			Yulib.m_g.drawRect(x+POS_X_DIV_LINE_HORI, y+POS_Y_DIV_LINE_HORI, WIDTH_DIV_LINE_HORI, HEIGHT_DIV_LINE_HORI);
			Yulib.m_g.setColor(CDPSkinBack.GetSkinData(CDPSkinBack.GetCurrentSkinIdx()).clrBack);
			Yulib.m_g.fillRect(x+POS_X_DIV_LINE_HORI+1, y+POS_Y_DIV_LINE_HORI+1, WIDTH_DIV_LINE_HORI-2, HEIGHT_DIV_LINE_HORI-2);
				break;
		case 4:
			//第一条分隔线
			Yulib.m_g.setColor(0,0,0);
			Yulib.m_g.drawRect(x+POS_X_DIV_LINE_TRIPPLE, y+POS_Y_DIV_LINE_TRIPPLE_UP, WIDTH_DIV_LINE_TRIPPLE, HEIGHT_DIV_LINE_TRIPPLE);
			Yulib.m_g.setColor(CDPSkinBack.GetSkinData(CDPSkinBack.GetCurrentSkinIdx()).clrBack);
			Yulib.m_g.fillRect(x+POS_X_DIV_LINE_TRIPPLE+1, y+POS_Y_DIV_LINE_TRIPPLE_UP+1, WIDTH_DIV_LINE_TRIPPLE-2, HEIGHT_DIV_LINE_TRIPPLE-2);
			//第二条分隔线
			Yulib.m_g.setColor(0,0,0);
			Yulib.m_g.drawRect(x+POS_X_DIV_LINE_TRIPPLE, y+POS_Y_DIV_LINE_TRIPPLE_DOWN, WIDTH_DIV_LINE_TRIPPLE, HEIGHT_DIV_LINE_TRIPPLE);
			Yulib.m_g.setColor(CDPSkinBack.GetSkinData(CDPSkinBack.GetCurrentSkinIdx()).clrBack);
			Yulib.m_g.fillRect(x+POS_X_DIV_LINE_TRIPPLE+1, y+POS_Y_DIV_LINE_TRIPPLE_DOWN+1, WIDTH_DIV_LINE_TRIPPLE-2, HEIGHT_DIV_LINE_TRIPPLE-2);
			break;
		}
		CSWLPoint ptObj;
		Image lpImg;
			// Type 5 is drawn separately so that every image can be repeated for the wrap-around
			// scroll.
			if(m_stFDP.cImgProperty != 5)
			{
				for(int i=0; i < m_nBackImgCnt; i++)
				{
					Yulib.m_g.drawImage(m_stBackList[i].pImg, x+m_stBackList[i].ptDraw.x,  m_stBackList[i].ptDraw.y, 0);
				}

				ptObj = new CSWLPoint();
				CDPPack lpPack = CMainFrame.g_pMainDoc.GetCurrentPackData();
				STDPImgSet lpImgSet[] = lpPack.GetImgSet();
				for(int j=0; j < (lpImgSet[m_stFDP.cUseImgSetIdx].stHD.wObjCnt>>1); j++)
				{
					for(int i=0; i < m_nBackImgCnt; i++)
					{
						lpImg= m_stObjList[j][i].pImg ;
						// Object positions are relative to their panel, so the panel's draw point
						// is added.
						ptObj.x = m_stBackList[i].ptDraw.x + m_stObjList[j][i].ptDraw.x + x;
						ptObj.y = m_stBackList[i].ptDraw.y + m_stObjList[j][i].ptDraw.y;

						//画图
						Yulib.m_g.drawImage(lpImg, ptObj.x, ptObj.y, 0);


						if(m_bDBGShow)
						{
							Yulib.m_g.setColor(255,255,255);
							Yulib.m_g.drawRect(ptObj.x, ptObj.y, lpImg.getWidth(),lpImg.getHeight());
						}
					}
				}

				for(int j=0; j < (lpImgSet[m_stFDP.cUseImgSetIdx].stHD.wObjCnt>>1); j++)
				{
					if(IsAlreadyFindObjSetIdx(j))
					{
						for(int i=0; i < m_nBackImgCnt; i++)
						{
							// The check mark is centred on the object's datum point by subtracting
							// half its width and height.
							ptObj.x = m_stBackList[i].ptDraw.x+m_stObjList[j][i].ptDraw.x;
							ptObj.y = m_stBackList[i].ptDraw.y+m_stObjList[j][i].ptDraw.y;
							//画图
							Yulib.m_g.drawImage(m_pImgCheck,x+ptObj.x+m_stObjList[j][i].ptDatum.x-(m_pImgCheck.getWidth()>>1),ptObj.y+m_stObjList[j][i].ptDatum.y-(m_pImgCheck.getHeight()>>1),0);
						}
					}
				}
			}
			else
			{
				for(int i=0; i < m_nBackImgCnt; i++)
				{
					//画图
					Yulib.m_g.drawImage(m_stBackList[i].pImg, x+m_stBackList[i].ptDraw.x+m_nSlideOffset,  m_stBackList[i].ptDraw.y, 0);
					// The second copy 240 pixels to the left fills the gap the scroll opens, so
					// the strip wraps without a hole.
					Yulib.m_g.drawImage(m_stBackList[i].pImg, x+m_stBackList[i].ptDraw.x+m_nSlideOffset-240,  m_stBackList[i].ptDraw.y, 0);
				}

				ptObj = new CSWLPoint();
				CDPPack lpPack = CMainFrame.g_pMainDoc.GetCurrentPackData();
				STDPImgSet lpImgSet[] = lpPack.GetImgSet();
				for(int j=0; j < (lpImgSet[m_stFDP.cUseImgSetIdx].stHD.wObjCnt>>1); j++)
				{
					for(int i=0; i < m_nBackImgCnt; i++)
					{
						lpImg= m_stObjList[j][i].pImg ;
						ptObj.x = m_stBackList[i].ptDraw.x + m_stObjList[j][i].ptDraw.x + x + m_nSlideOffset;
						ptObj.y = m_stBackList[i].ptDraw.y + m_stObjList[j][i].ptDraw.y;

						//画图
						Yulib.m_g.drawImage(lpImg, ptObj.x,ptObj.y,0);
						// Each object is drawn twice as well, matching the two copies of its
						// panel.
						Yulib.m_g.drawImage(lpImg, ptObj.x-240,ptObj.y,0);

						if(m_bDBGShow)
						{
							Yulib.m_g.setColor(255,255,255);
							Yulib.m_g.drawRect(ptObj.x,ptObj.y,lpImg.getWidth(),lpImg.getHeight());
						}
					}
				}

				for(int j=0; j < (lpImgSet[m_stFDP.cUseImgSetIdx].stHD.wObjCnt>>1); j++)
				{
					if(IsAlreadyFindObjSetIdx(j))
					{
						for(int i=0; i < m_nBackImgCnt; i++)
						{
							// Check marks in sliding rounds are drawn at the offset and at
							// offset-240, matching the panels under them.
							ptObj.x = m_stBackList[i].ptDraw.x+m_stObjList[j][i].ptDraw.x;
							ptObj.y = m_stBackList[i].ptDraw.y+m_stObjList[j][i].ptDraw.y;
							//画图
							Yulib.m_g.drawImage(m_pImgCheck,x+ptObj.x+m_stObjList[j][i].ptDatum.x+m_nSlideOffset-(m_pImgCheck.getWidth()>>1),ptObj.y+m_stObjList[j][i].ptDatum.y-(m_pImgCheck.getHeight()>>1),0);
							Yulib.m_g.drawImage(m_pImgCheck,x+ptObj.x+m_stObjList[j][i].ptDatum.x+m_nSlideOffset-240-(m_pImgCheck.getWidth()>>1),ptObj.y+m_stObjList[j][i].ptDatum.y-(m_pImgCheck.getHeight()>>1),0);
						}
					}
				}
			}

		return 0;
	}




	/**
	 * ptPos is the point looked up among objects, ptClick the point the animation starts from. On
	 * a hit in one of the three sets, it stores the set, switches to FIND_OBJ, chooses the check
	 * size and passes the datum point of the set on each panel to the game view.
	 */
	boolean CheckDiffObj(CSWLPoint ptClick, CSWLPoint ptPos)
	{
		int i,nObjSetIdx;
		CSWLPoint  ptObjPos[] = new CSWLPoint[3];
 
		for(i=0; i<3; i++)
		{
			ptObjPos[i] = new CSWLPoint();
		}

												//跳过已经找对的
		int nFindObjIdx = FindObjIdxByPos(ptPos);
	
		// A hit on a set that is not among the differences returns false, so the caller goes on
		// with its remaining probes.
		if (nFindObjIdx != 255) 
		{
			// Halving the data index gives the set: data index 7 belongs to set 3.
			nObjSetIdx = nFindObjIdx>>1;		

			if(IsFindObjSetIdx(nObjSetIdx))
			{
				m_nLastFindObjSetIdx = nObjSetIdx;
				m_eGameState = GAME_STATE_FIND_OBJ;
				m_nLastSelAniCheckIdx = GetAniCheckIdx(nObjSetIdx);
		
				//需要考虑偏移量
				for(i=0;i<m_nBackImgCnt;i++)
				{

					// Datum points are turned into screen coordinates by adding the slide offset
					// and wrapping into 0..239.
					ptObjPos[i].x = (m_stBackList[i].ptDraw.x+m_stObjList[m_nLastFindObjSetIdx][i].ptDraw.x+m_stObjList[m_nLastFindObjSetIdx][i].ptDatum.x + m_nSlideOffset+240) % 240;
					ptObjPos[i].y = m_stBackList[i].ptDraw.y+m_stObjList[m_nLastFindObjSetIdx][i].ptDraw.y+m_stObjList[m_nLastFindObjSetIdx][i].ptDatum.y;
				}


				// This is the same object as ptClick, so the caller's point is rewritten with the
				// slid x.
				CSWLPoint ptClickSlide = ptClick;
				ptClickSlide.x = (ptClickSlide.x+240+m_nSlideOffset) % 240;				
				CViewGameBase.m_lpGameView.SetDrawFind(ptClickSlide, ptObjPos, m_nBackImgCnt, m_nLastSelAniCheckIdx, true);

				return true;
			}
		}

		return false;
	}

	/**
	 * Returns the first panel whose rectangle contains the point, right and bottom edges included,
	 * or -1 when none does.
	 */
	static int GetBackImgIdx(CSWLPoint ptPos)
	{
		for(int i=0; i < m_nBackImgCnt; i++)
		{
			if((m_stBackList[i].ptDraw.x <= ptPos.x) && (m_stBackList[i].ptDraw.y <= ptPos.y) &&
				(m_stBackList[i].ptDraw.x+m_stBackList[i].pImg.getWidth() >= ptPos.x) &&
				(m_stBackList[i].ptDraw.y+m_stBackList[i].pImg.getHeight() >= ptPos.y))
			{	
				return i;
			}
		}

		return -1;
	}


//ptPos = ptImgPos, nSource = nSourceIdx, nDest = nDestIdx
	CSWLPoint GetPointBackImgIdx(CSWLPoint ptPos, int nSource, int nDest)
	{
		CSWLPoint ptDest = new CSWLPoint();
		
		// Types without a mirror keep the point's offset inside its panel and move it to the
		// destination panel's origin.
		switch(m_stFDP.cImgProperty)
		{
		case 0://normal
		case 1://normal//垂直
		case 4:
		case 5:
			ptDest.x = ptPos.x - m_stBackList[nSource].ptDraw.x + m_stBackList[nDest].ptDraw.x;
			ptDest.y = ptPos.y - m_stBackList[nSource].ptDraw.y + m_stBackList[nDest].ptDraw.y;
			break;
		case 2://horizontal//水平
		case 3:
			ptDest.y = ptPos.y - m_stBackList[nSource].ptDraw.y + m_stBackList[nDest].ptDraw.y;
			// For mirrored types x is flipped across the destination panel: source x 0,
			// destination x 122 and width 118, point x 10 gives 122+118-10 = 230.
			ptDest.x = m_stBackList[nDest].ptDraw.x + m_stBackList[nDest].pImg.getWidth()-(ptPos.x-m_stBackList[nSource].ptDraw.x);
			break;
		}

		return ptDest;
	}

	/**
	 * Clears the input block, then finishes the pending result: a hit marks its set found and
	 * either returns to IDLE or, after the third find, clears the round and saves the three set
	 * indices; a miss state returns to IDLE.
	 */
	void EndFindAni()
	{
		CMainViewGame.m_bDrawFindAni = false;
		switch( m_eGameState )
		{
		case GAME_STATE_FIND_OBJ:
			SetCheckFindObjSet(m_nLastFindObjSetIdx);
			if(CheckClearRound())
			{
				SetClearRound(true);
				m_eGameState = GAME_STATE_CLEAR_RND;
				int listFindObj[] = new int[3];
				for(int i=0; i< 3; i++)listFindObj[i]=m_stFindObj[i].nObjSetIdx;
				CDPSaveGame.SetFindObjInRound(CMainFrame.g_pMainDoc.GetCurrentLevel(),CMainDoc.GetCurrentRound(),listFindObj,3);
			}
			else
			{
				m_eGameState = GAME_STATE_IDLE;
			}
			break;

		case GAME_STATE_WRONG_OBJ:
			m_eGameState = GAME_STATE_IDLE;
			break;
		}
	}

	/**
	 * Picks a random find slot that is not yet found and returns its datum point on one panel,
	 * relative to the play area's top at y 50. The loop exits only on an unfound slot, so it must
	 * be called while at least one difference is still unfound.
	 */
	CSWLPoint GetFindObjPos()
	{
		do{
			nIdx = Yulib.RAND(0,3);
		}while(m_stFindObj[nIdx].bFind);

		// The slot index picks the panel: with two panels, slot 2 uses panel 0.
		int nBackIdx = nIdx % m_nBackImgCnt;
		CSWLPoint ptObj = new CSWLPoint(0,50);
		ptObj.x = m_stBackList[nBackIdx].ptDraw.x + m_stObjList[m_stFindObj[nIdx].nObjSetIdx][nBackIdx].ptDraw.x + 
			      m_stObjList[m_stFindObj[nIdx].nObjSetIdx][nBackIdx].ptDatum.x - ptObj.x;
		ptObj.y = m_stBackList[nBackIdx].ptDraw.y + m_stObjList[m_stFindObj[nIdx].nObjSetIdx][nBackIdx].ptDraw.y + 
			      m_stObjList[m_stFindObj[nIdx].nObjSetIdx][nBackIdx].ptDatum.y - ptObj.y;

		// In sliding rounds the point is moved with the scroll and wrapped into 0..239.
		if(m_stFDP.cImgProperty == 5)
		{
			ptObj.x = (ptObj.x+m_nSlideOffset)%240;

		}		


		return ptObj;
	}

}
