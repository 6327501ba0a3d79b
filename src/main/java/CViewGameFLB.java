/*
 * Runs one round of a spot-the-wrong-formula puzzle. SetRoundData reads operand ranges and
 * per-operation counts from the selected pack's round table and generates that many arithmetic
 * formulas. It places them on fixed screen slots, then corrupts three of them by replacing one
 * operand. Draw paints the background and every formula from a strip image of digit and symbol
 * cells, and Process scrolls the background each tick. Key or touch input reaches CheckDiffObj,
 * which hit-tests around the point and sets the game state; EndFindAni then records the find and
 * clears the round after the third. Nearly all round state lives in static fields, so SetRoundData
 * must run before any drawing or hit-testing.
 */
import javax.microedition.lcdui.Image;

/**********************************************************************************************
클래스명 : CViewGameFLB
***********************************************************************************************/
class CViewGameFLB extends CViewGameBase{ 
	//////  연산 종류 /////
	
	static final int FLB_CAL_ADD = 0;
	/**
	 * Operation kinds double as indexes into the count and seed arrays below, and MAX_FLB_CAL
	 * sizes those arrays.
	 */
	static final int FLB_CAL_SUB = 1;
	static final int FLB_CAL_MUL = 2;
	static final int FLB_CAL_DIV = 3;
	static final int MAX_FLB_CAL = 4;
	//////////////////////////////////////////////////
	
	//////////////// 함수 이미지 좌표 ///////////
	static final int IDX_NUMBER = 0;
	/**
	 * Cell indexes in the number strip: cells 0 to 9 hold the digits, followed by four operator
	 * cells and the equals cell. IDX_MAX is therefore the cell count, and the strip width divided
	 * by IDX_MAX gives one cell's width.
	 */
	static final int IDX_PLUS = 10;
	static final int IDX_SUB = 11;
	static final int IDX_MUL = 12;
	static final int IDX_DIV = 13;
	static final int IDX_EQUAL = 14;
	static final int IDX_MAX = 15;
	///////////////////////////////////////////////

	//////// 게임 상태 ///////////////////////////
	static final int GAME_STATE_IDLE = 0;	// 그냥
	/**
	 * CheckDiffObj sets FIND_OBJ or WRONG_OBJ, and EndFindAni returns both of them to IDLE;
	 * EndFindAni leaves CLEAR_RND unchanged.
	 */
	static final int GAME_STATE_FIND_OBJ = 1;	// 오브젝트를 찾았을 때
	static final int GAME_STATE_WRONG_OBJ = 2;	// 오브젝트를 못찾았을 때
	static final int GAME_STATE_CLEAR_RND = 3;	// 해당 Round를 Clear했을 때
	static final int MAX_GAME_STATE = 4;	
	///////////////////////////////////////////////	
	
	////////////////// 필요한 변수 ////////////////	
	static int m_eGameState;
	/**
	 * Also bounds every loop over m_pFormulaList and the random index range in
	 * GenerateWrongFormula.
	 */
	static int m_nTotFormulaCnt;	// 수식의 총 개수
	static int[] m_anFormulaCnt = new int[MAX_FLB_CAL];	// Calculat별 만들어지는 함수의 개수
	/**
	 * Operand ranges passed to Yulib.RAND for each kind. SetRoundData copies ADD's range into SUB
	 * and MUL's range into DIV, and swaps any reversed pair.
	 */
	static int[] m_anSeedMin = new int[MAX_FLB_CAL];
	static int[] m_anSeedMax = new int[MAX_FLB_CAL];
	/**
	 * Allocated in SetRoundData with m_nTotFormulaCnt entries and set to null by DestoryCViewGame.
	 */
	static STFLBFormula [] m_pFormulaList ;
	static int m_bDrawGrid;
	static final int m_sBackImgNum = 6;
	static Image[] m_pImgBack = new Image[m_sBackImgNum];
	static Image m_pImgBack1;	// 배경 BackImg
	/**
	 * Nine recoloured copies of the same strip; a formula's nClrIdx picks the copy it is drawn
	 * with, and copy 0 supplies the cell width and height for layout.
	 */
	static Image[] m_pImgNumber = new Image[9];
	/**
	 * Background scroll phase; Process cycles it from 0 to BACK_IMG_FRAME-1.
	 */
	static int m_nBackImgOffset;
	static int m_nFrameCnt;

	/**
	 * One of the three corrupted formulas: nObjIdx indexes m_pFormulaList and is -1 while unset,
	 * and bFind turns true in EndFindAni once the player hits it.
	 */
	class STFindObj{
		int nObjIdx;
		boolean bFind;
	}
	STFindObj[] m_stWrongObject = new STFindObj[3];
	/**
	 * Formula index from the latest correct hit. It is held between CheckDiffObj and EndFindAni so
	 * that bFind is set only after the find animation ends.
	 */
	static int m_nLastFindObj;
	static int m_nFindObjNum;
	static Image m_pImgCheck;
	///////////////////////////////////////////////	
	
	////////////////// 상수 값 ///////////////////	
	static final int GRIDLENGTH_FORMULA = 5;
	static final int GRID_X_SIZE = 18;
	static final int GRID_Y_SIZE = 18;
	
	/**
	 * DrawBack's scroll step is GAP / BACK_IMG_FRAME in integer division, so with 40 and 40 the
	 * image moves one pixel per offset step.
	 */
	static final int GAP_X_BACK_IMG = 40;
	static final int GAP_Y_BACK_IMG = 40;
	static final int BACK_IMG_MOVE_TICK = 1;
	static final int BACK_IMG_FRAME = 40;
	
	/**
	 * Top-left corners of the 17 slots a formula can occupy, in game-area coordinates. GenerateFLB
	 * gives each formula its own slot, so a round needs m_nTotFormulaCnt no greater than
	 * NUM_FORMULA_POS.
	 */
	static final int NUM_FORMULA_POS = 17;
	static final int[][] g_nPosList = {
		{6, 10},
		{134, 17},
		{77, 37},
		
		{10, 59},
		{138, 65},
		{42, 82},

		{118, 100},
		{6, 106},
		{76, 125},
		
		{136, 148},
		{34, 157},
		{6, 179},
		
		{119, 180},
		{66, 199},
		{28, 219},
		
		{134, 224},
		{8, 239},
	};

	
	/**
	 * Size of the tolerance box CheckDiffObj scans around a press: 5/2 is 2, so offsets run from
	 * -2 to +2. That loop also divides by a literal 5, so changing these values means changing
	 * that loop as well.
	 */
	static final int WIDTH_FIND_POS = 5;
	static final int HEIGHT_FIND_POS = 5;
	///////////////////////////////////////////////	
	
	CViewGameFLB(){
		int i;
		// Every colour copy is built from the same strip file by getPalettedImage, using a
		// per-index colour from GameDefine.g_nFBNumClr.
		for(i=0;i<9;i++){
			m_pImgNumber[i] = Yulib.getPalettedImage("Game_Brain_Left_Number_W11.png", 16777215, GameDefine.g_nFBNumClr[i]);
		}		

		String szFileName = "";
		// Builds the names Game_Brain_Bg_01 to Game_Brain_Bg_06 from i+1.
		for (i=0; i<m_sBackImgNum; i++) {
			szFileName = "Game_Brain_Bg_0" + (i+1) + ".png";		
			m_pImgBack[i] = Yulib.LoadImage(szFileName);
		}
		m_pImgBack1 = Yulib.LoadImage("Game_Brain_Bg_07.png");

		m_pImgCheck = Yulib.LoadImage("Check_3_2.png");
		
		// 타이머에 관한 변수 값을 초기화한다.
		m_nFrameCnt = 0;	// Frame Count 값을 0으로 초기화...
		m_nBackImgOffset = 0;	// Background Image Offset 값을 0으로 초기화
	}
	
	/**
	 * Drops the images and the formula list. Draw or a hit test after this would dereference null
	 * until a new instance reloads the images and SetRoundData runs again.
	 */
	void DestoryCViewGame() {
		int i;
		for (i=0; i<9; i++) {
			m_pImgNumber[i] = null;
		}
		
		for (i=0; i<m_sBackImgNum; i++) {
			m_pImgBack[i] = null;
		}
		m_pImgBack1 = null;		
		
		m_pImgCheck = null;
		
		m_pFormulaList = null;
	}
	
	void SetRoundData(CDPRnd lpRnd){
		
		// While num is 2, DrawFormula draws no check marks, because it draws them only while num
		// is below 2.
		CMainViewGame.num = 2;
		STDPRndFLB stFLB = new STDPRndFLB();
		stFLB = lpRnd.GetFLB(stFLB);
		
		int i;

		/////////// Round별 정보를 읽어왔으므로 넘겨준다.////
		
		if(CMainViewSelPack.m_nSelPackIdx == 0){			
			// Points the shared round table at the selected pack's data; a pack index outside 0 to
			// 3 keeps the previous table.
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data1;	
		}else if(CMainViewSelPack.m_nSelPackIdx == 1){
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data2;
		}else if(CMainViewSelPack.m_nSelPackIdx == 2){
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data3;	
		}else if (CMainViewSelPack.m_nSelPackIdx == 3) {
			CViewGameFDP.UseImg_fdp_data = CViewGameFDP.UseImg_fdp_data4;	
		}
		

		// Columns 3 to 10 of the current level and round row hold the ADD and MUL seed ranges, the
		// total formula count, and the ADD, SUB and MUL counts. DIV has no column and gets its
		// count below.
		m_anSeedMin[FLB_CAL_ADD] = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][3];
		m_anSeedMax[FLB_CAL_ADD] = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][4];
		m_anSeedMin[FLB_CAL_MUL] = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][5];
		m_anSeedMax[FLB_CAL_MUL] = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][6];
		m_nTotFormulaCnt = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][7];

		/////////////////////////////// 각 연산의 개수를 구한다.///////
		m_anFormulaCnt[FLB_CAL_ADD] = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][8];
		m_anFormulaCnt[FLB_CAL_ADD+1] = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][9];
		m_anFormulaCnt[FLB_CAL_MUL] = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][10];
		
		// FLB_CAL_ADD+1 is SUB and FLB_CAL_MUL+1 is DIV, so SUB reuses ADD's range and DIV reuses
		// MUL's.
		m_anSeedMin[FLB_CAL_SUB] = m_anSeedMin[FLB_CAL_ADD];
		m_anSeedMax[FLB_CAL_SUB] = m_anSeedMax[FLB_CAL_ADD];
		m_anSeedMin[FLB_CAL_MUL+1] = m_anSeedMin[FLB_CAL_MUL];
		m_anSeedMax[FLB_CAL_MUL+1] = m_anSeedMax[FLB_CAL_MUL];
		//////////////////////////////////////////////////////////////

		////////////////////////////// Seed Min과 Seed Max값이 바뀐 경우를 SWAP/////
		for(i = FLB_CAL_ADD;i<MAX_FLB_CAL ; i++){
			// A reversed pair is swapped, so min never exceeds max when passed to RAND.
			if(m_anSeedMin[i] > m_anSeedMax[i])	{
				int nSwapTemp = m_anSeedMin[i];
				m_anSeedMin[i] = m_anSeedMax[i];
				m_anSeedMax[i] = nSwapTemp;
			}
		}

		// Raises a zero bound of the DIV range to 1; for example a table range of 0..5 becomes
		// 1..5.
		if(m_anSeedMin[MAX_FLB_CAL-1] == 0)	{
			m_anSeedMin[MAX_FLB_CAL-1] = 1;
		}
		if(m_anSeedMax[MAX_FLB_CAL-1] == 0)	{
			m_anSeedMax[MAX_FLB_CAL-1] = 1;				
		}
		///////////////////////////////////////////////////////////////////////

		//// 각 연산별 수식 개수를 총 개수에 맞춘다.////////////		
		int nTotFormulaCnt, nTempTotCnt;
		nTotFormulaCnt = m_nTotFormulaCnt;	// Total Formula Count를 nTotFormulaCnt에 나타낸다.
		nTempTotCnt = m_anFormulaCnt[FLB_CAL_ADD] + m_anFormulaCnt[FLB_CAL_ADD+1] + m_anFormulaCnt[FLB_CAL_MUL];	

		// 남는 개수는 나눗셈 수식에 할당한다.
		if(nTempTotCnt<nTotFormulaCnt){
			// Any shortfall left by ADD, SUB and MUL goes to DIV: a total of 10 with counts 4, 3
			// and 2 gives DIV 1. If the three already reach the total, DIV keeps its value from
			// the previous round, and the clamp below then limits it.
			m_anFormulaCnt[FLB_CAL_DIV] = nTotFormulaCnt - nTempTotCnt;
		}
		
		// Clamps the counts in kind order so they never sum past the total. With a total of 5 and
		// counts 4, 3 and 2, ADD stays 4, SUB drops to 1, and MUL and DIV drop to 0.
		nTempTotCnt = nTotFormulaCnt;
		for(i=FLB_CAL_ADD;i<FLB_CAL_DIV;i++){
			if(nTempTotCnt<m_anFormulaCnt[i]){
				m_anFormulaCnt[i] = nTempTotCnt;
			}
			nTempTotCnt -=m_anFormulaCnt[i];
		}
		if(nTempTotCnt<m_anFormulaCnt[FLB_CAL_DIV]){
			m_anFormulaCnt[FLB_CAL_DIV] = nTempTotCnt;
		}
		///////////////////// 4개의 연산 Formula를 등록한다.///////////
		m_pFormulaList = new STFLBFormula[nTotFormulaCnt];
		for (i=0; i<nTotFormulaCnt; i++) {
			m_pFormulaList[i] = new STFLBFormula();
		}
		nTempTotCnt = 0;
		for(i = FLB_CAL_ADD ; i<MAX_FLB_CAL ;i++){
			GenerateFormula(i,m_anFormulaCnt[i],m_pFormulaList);
			nTempTotCnt +=m_anFormulaCnt[i];
		}	
		
		////////// Formula Position을 설정한다./////
		GenerateFLB();
		///////////////////////////////
		
		m_nFindObjNum = 0;
		// Positions must already be set, because MakeWrongFormula shifts rtPos.right when a
		// replaced operand changes its digit count.
		GenerateWrongFormula();
	}

	/**
	 * Fills lpFormulaList from index 0 with nFormulaCnt formulas of one kind, built from two
	 * different random operands. SUB and DIV are built backwards from an addition or a
	 * multiplication: operands 3 and 5 give 8 - 3 = 5 and 15 / 5 = 3. This keeps every quotient
	 * whole.
	 */
	void GenerateFormula(int nFormulaKind,int nFormulaCnt,STFLBFormula[] lpFormulaList)
	{
		int nOP1 = 0;
		int nOP2 = 0;
		int i;
		for(i=0;i<nFormulaCnt;i++){
			
			nOP1 = Yulib.RAND(m_anSeedMin[nFormulaKind] , m_anSeedMax[nFormulaKind]);
			do{
				// For MUL and DIV, a first operand of 10 or more is paired with a second operand
				// from 1 to 9, so 25 gives at most 225. The loop redraws until the two operands
				// differ.
				if(nOP1 >=10 && (nFormulaKind == FLB_CAL_MUL || nFormulaKind == FLB_CAL_DIV)){
					nOP2 = Yulib.RAND(1 , 9);
				}
				else{
					nOP2 = Yulib.RAND(m_anSeedMin[nFormulaKind] , m_anSeedMax[nFormulaKind]);
				}
			}while(nOP1 == nOP2);
			switch(nFormulaKind)	{
			case FLB_CAL_ADD:
				lpFormulaList[i].nFormulaKind = FLB_CAL_ADD;
				lpFormulaList[i].nOP1 = nOP1;
				lpFormulaList[i].nOP2 = nOP2;
				lpFormulaList[i].nResult = nOP1+nOP2;
				break;
			case FLB_CAL_SUB:
				lpFormulaList[i].nFormulaKind =FLB_CAL_SUB;
				lpFormulaList[i].nOP1 = nOP1+nOP2;
				lpFormulaList[i].nOP2 = nOP1;
				lpFormulaList[i].nResult = nOP2;
				break;
			case FLB_CAL_MUL:
				lpFormulaList[i].nFormulaKind = FLB_CAL_MUL;
				lpFormulaList[i].nOP1 = nOP1;
				lpFormulaList[i].nOP2 = nOP2;
				lpFormulaList[i].nResult = nOP1*nOP2;
				break;
			case FLB_CAL_DIV:
				lpFormulaList[i].nFormulaKind = FLB_CAL_DIV;
				lpFormulaList[i].nOP1 = (nOP1*nOP2);
				lpFormulaList[i].nOP2 = nOP2;
				lpFormulaList[i].nResult = nOP1;
				break;
			}

			
			// 수식의 숫자 색상 Index를 9개 중에서 Random하게 정한다.
			lpFormulaList[i].nClrIdx = Yulib.RAND(0 , 8);

		}
	}
	
	/**
	 * Picks three distinct formula indexes at random and corrupts each with MakeWrongFormula. A
	 * pick that matches an earlier slot decrements i to retry; any other pick fills the first free
	 * slot. Completing needs at least three formulas.
	 */
	void GenerateWrongFormula(){
		int nIdx, i, j;
		// Fresh objects each round reset every bFind from the previous round.
		for (i=0; i<3; i++) {
			m_stWrongObject[i] = new STFindObj();
		}

		// 초기화
		for (i=0; i<3; i++)	{
			m_stWrongObject[i].bFind = false;
			m_stWrongObject[i].nObjIdx = -1;
		}

		for (i=0; i<3; i++)	{
			nIdx = Yulib.RAND(0, m_nTotFormulaCnt-1);
			for (j=0; j<3; j++)	{		
				 //이전에 나온 것인지 체크
				if (m_stWrongObject[j].nObjIdx == nIdx)	{
					i--;
					break;
				}

				if(m_stWrongObject[j].nObjIdx == -1){
					m_stWrongObject[j].nObjIdx = nIdx;
					MakeWrongFormula(nIdx);
					break;
				}
			}
		}
	}
	
	/**
	 * Replaces one operand with a different random value from the kind's seed range, so the shown
	 * equation no longer holds. It moves rtPos.right by one cell when the operand crosses 10: 5
	 * replaced by 12 adds one cell, and 12 replaced by 5 removes one.
	 */
	static void MakeWrongFormula(int nIdx){
		int nWrongOp;

		// nOP1 is replaced only in a MUL or DIV formula whose nOP1 is 0; every other formula has
		// nOP2 replaced.
		if ((m_pFormulaList[nIdx].nFormulaKind >= 2) && (m_pFormulaList[nIdx].nOP1 == 0))	{
			do{
				nWrongOp = Yulib.RAND(m_anSeedMin[m_pFormulaList[nIdx].nFormulaKind] , m_anSeedMax[m_pFormulaList[nIdx].nFormulaKind]);		
			} while (m_pFormulaList[nIdx].nOP1 == nWrongOp);								
			int nWidthDiff;
			nWidthDiff = 0;
			int nOneNumWidth = m_pImgNumber[0].getWidth()/IDX_MAX;
			if ((m_pFormulaList[nIdx].nOP1/10 > 0) && (nWrongOp/10 <= 0))	{
					nWidthDiff = -nOneNumWidth;
				}
			else if ((m_pFormulaList[nIdx].nOP1/10 <= 0) && (nWrongOp/10 > 0)){
				nWidthDiff = nOneNumWidth;
			}
			m_pFormulaList[nIdx].rtPos.right += nWidthDiff;					
			m_pFormulaList[nIdx].nOP1 = nWrongOp;
			return;
		}


		do	{
			nWrongOp = Yulib.RAND(m_anSeedMin[m_pFormulaList[nIdx].nFormulaKind] , m_anSeedMax[m_pFormulaList[nIdx].nFormulaKind]);		
		} while (m_pFormulaList[nIdx].nOP2 == nWrongOp);								
		int nWidthDiff;
		nWidthDiff = 0;
		int nOneNumWidth = m_pImgNumber[0].getWidth()/IDX_MAX;
		if ((m_pFormulaList[nIdx].nOP2/10 > 0) && (nWrongOp/10 <= 0))	{
			nWidthDiff = -nOneNumWidth;
		}
		
		else if ((m_pFormulaList[nIdx].nOP2/10 <= 0) && (nWrongOp/10 > 0)){
			nWidthDiff = nOneNumWidth;
			}
		m_pFormulaList[nIdx].rtPos.right += nWidthDiff;					
		m_pFormulaList[nIdx].nOP2 = nWrongOp;
	}
	
	/*
		// 1. Draw Back
		// 2. Draw Grid
		// 3. Draw Formula
	*/
	int Draw(int x, int y) {
		
		// 1. Draw Back
		DrawBack(x, y);
		
		// 2. Draw Grid
		DrawGrid(x, y);
		
		// 3. Draw Formula
		DrawFormula(x, y);
		
		return 0;
	}
	
	int OnSWLKeyUp(STSWLEventKey stEvent){
		
		
		switch (stEvent.key) {
			case -5:
				MainCanvas.Vibrator(300);
				CSWLPoint ptPos = new CSWLPoint();
				ptPos = m_lpPointer.GetPos(ptPos);
				CheckDiffObj(ptPos);
				break;
			default:
				break;
		}
		return 0;
	}

	int TouchClick(STSWLEventTouch stEvent) {
		MainCanvas.Vibrator(300);
		CSWLPoint ptTouch = new CSWLPoint();
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;
		CheckDiffObj(ptTouch);
		return 0;
	}
	
	int Process() {
		m_nFrameCnt++;
		// With BACK_IMG_MOVE_TICK at 1 the counter goes 1, then 2, then resets, so the offset
		// advances every second call and wraps from 39 to 0.
		if(m_nFrameCnt>BACK_IMG_MOVE_TICK){
			m_nFrameCnt = 0;
			m_nBackImgOffset = (m_nBackImgOffset+1)%BACK_IMG_FRAME;
		}
		return 0;
	}
	
	/**********************************************************************************************
	함수명	: GetFindObjPos
	반환값	: 아직 찾지 않은 틀린 수식 중 하나의 중심 좌표
	***********************************************************************************************/
	CSWLPoint GetFindObjPos(){
		// Retries random slots until it finds one not yet found, so it may be called only while at
		// least one wrong formula remains unfound.
		int nIdx;
		do{
			nIdx = Yulib.RAND(0 , 2);		
		}while(m_stWrongObject[nIdx].bFind);
		CSWLPoint ptPos = new CSWLPoint();
		// Returns the centre of that formula's rectangle, in game-area coordinates.
		ptPos.x = m_pFormulaList[m_stWrongObject[nIdx].nObjIdx].rtPos.left + m_pFormulaList[m_stWrongObject[nIdx].nObjIdx].rtPos.Width()/2;
		ptPos.y = m_pFormulaList[m_stWrongObject[nIdx].nObjIdx].rtPos.top + m_pFormulaList[m_stWrongObject[nIdx].nObjIdx].rtPos.Height()/2;
		return ptPos;
	}	
	
	////////// 3. 맨 마지막에는 FLB를 구성한다. ///////////	
	/**********************************************************************************************
	함수명	: GenerateFLB
	인  수	: 없음
	반환값	: 없음
	***********************************************************************************************/
	static void GenerateFLB()
	{
		// A partial Fisher-Yates shuffle: each pass swaps a random pick from the unused front of
		// nPos to the back, then uses it as the slot. Pass 0 fills nPos[16], pass 1 fills
		// nPos[15], and so on, so no two formulas share a slot.
		int i;
		int nPos[] = new int[NUM_FORMULA_POS];

		for(i=0;i<NUM_FORMULA_POS;i++){
			nPos[i] = i; 
		}

		
		int nWidth;
		int nTempIdx,nTemp;
		int nOneNumWidth = m_pImgNumber[0].getWidth()/IDX_MAX;
		for(i=0;i<m_nTotFormulaCnt;i++){
			nTempIdx = Yulib.RAND(0 , NUM_FORMULA_POS-i-1);
			nTemp = nPos[nTempIdx];
			nPos[nTempIdx] =nPos[NUM_FORMULA_POS-i-1];
			nPos[NUM_FORMULA_POS-i-1] =nTemp;
			m_pFormulaList[i].rtPos.left = g_nPosList[nPos[NUM_FORMULA_POS-i-1]][0];
			m_pFormulaList[i].rtPos.top = g_nPosList[nPos[NUM_FORMULA_POS-i-1]][1];
			// Height is one strip cell; the width below is counted in cells.
			m_pFormulaList[i].rtPos.bottom = m_pFormulaList[i].rtPos.top + m_pImgNumber[0].getHeight();
			// Counts 1, 2 or 3 cells for each operand and for the result, plus two cells for the
			// operator and the equals sign. For 12 + 7 = 19 that is 2+1+2+2 = 7 cells.
			if(m_pFormulaList[i].nOP1 >= 100){
				nWidth = 3;
			}else if(m_pFormulaList[i].nOP1 >= 10){
				nWidth = 2;
			}else{
				nWidth = 1;
			}

			if(m_pFormulaList[i].nOP2 >= 100){
				nWidth += 3;
			}else if(m_pFormulaList[i].nOP2 >= 10){
				nWidth += 2;
			}else{
				nWidth += 1;
			}


			if(m_pFormulaList[i].nResult >= 100){
				nWidth +=3;
			}else if(m_pFormulaList[i].nResult >= 10){
				nWidth +=2;
			}else{
				nWidth +=1;
			}
			nWidth +=2; //  연산자와 등호 +2
			m_pFormulaList[i].rtPos.right = nOneNumWidth*nWidth + m_pFormulaList[i].rtPos.left;
		}
	}
	///////////////////////////////////////////////////////////////////	
	
	/**********************************************************************************************
	함수명	: DrawGrid
	인  수	: x, y - 수식을 그릴 시작 좌표
	반환값	: 없음
	***********************************************************************************************/
	static void DrawGrid(int x, int y){
	
	
		// Only sets the colour to black; nothing is drawn.
		Yulib.m_g.setColor(0, 0, 0);	
	}	
	
	/**********************************************************************************************
	함수명	: DrawFormula
	인  수	: x, y - 수식을 그릴 시작 좌표
	반환값	: 없음
	***********************************************************************************************/
	void DrawFormula(int x, int y){
		// Draws each formula left to right as OP1, operator cell, OP2, equals cell, result. nPosX
		// advances by each drawn width, and every cell comes from the formula's colour copy of the
		// strip.
		int i;
		int nOneCharWidth = (int)m_pImgNumber[0].getWidth()/IDX_MAX;
		int nDrawWidth;
		int nPosX, nPosY;
		for(i=0;i<m_nTotFormulaCnt;i++){
			nPosX = x + m_pFormulaList[i].rtPos.left;
			nPosY = y + m_pFormulaList[i].rtPos.top;
			int nClrIdx = m_pFormulaList[i].nClrIdx;
			nDrawWidth = DrawImageNumber(nPosX , nPosY , m_pImgNumber[nClrIdx] , m_pFormulaList[i].nOP1 , IDX_MAX);
			nPosX += nDrawWidth;			
			switch(m_pFormulaList[i].nFormulaKind){
			case FLB_CAL_ADD:
				Yulib.m_g.drawRegion(m_pImgNumber[nClrIdx] , nOneCharWidth * IDX_PLUS , 0 ,  nOneCharWidth ,
					m_pImgNumber[nClrIdx].getHeight() , 0 , nPosX , nPosY, 0);
				break;
			case FLB_CAL_SUB:
				Yulib.m_g.drawRegion(m_pImgNumber[nClrIdx] , nOneCharWidth * IDX_SUB, 0 ,  nOneCharWidth ,
					m_pImgNumber[nClrIdx].getHeight() , 0 , nPosX , nPosY, 0);
				break;
			case FLB_CAL_MUL:
				Yulib.m_g.drawRegion(m_pImgNumber[nClrIdx] , nOneCharWidth * IDX_MUL , 0 ,  nOneCharWidth ,
					m_pImgNumber[nClrIdx].getHeight() , 0 , nPosX , nPosY, 0);
				break;
			case FLB_CAL_DIV:
				Yulib.m_g.drawRegion(m_pImgNumber[nClrIdx] , nOneCharWidth * IDX_DIV, 0 ,  nOneCharWidth ,
					m_pImgNumber[nClrIdx].getHeight() , 0 , nPosX , nPosY, 0);
				break;
			}
			nPosX = nPosX + nOneCharWidth;
			nDrawWidth = DrawImageNumber(nPosX , nPosY , m_pImgNumber[nClrIdx] , m_pFormulaList[i].nOP2 , IDX_MAX);
			nPosX += nDrawWidth;
			Yulib.m_g.drawRegion(m_pImgNumber[nClrIdx] , nOneCharWidth * IDX_EQUAL, 0 ,  nOneCharWidth ,
				m_pImgNumber[nClrIdx].getHeight() , 0 , nPosX , nPosY, 0);
			nPosX = nPosX + nOneCharWidth;
			DrawImageNumber(nPosX , nPosY , m_pImgNumber[nClrIdx] , m_pFormulaList[i].nResult , IDX_MAX);
		}

		
		int nIdx;
		// Check marks are centred on found wrong formulas, and only while CMainViewGame.num is
		// below 2.
		for (i=0; i<3; i++)	{
			nIdx = m_stWrongObject[i].nObjIdx;
			if (m_stWrongObject[i].bFind && CMainViewGame.num < 2)	{
				Yulib.m_g.drawImage(m_pImgCheck, x + m_pFormulaList[nIdx].rtPos.left + m_pFormulaList[nIdx].rtPos.Width()/2 - m_pImgCheck.getWidth()/2, y + m_pFormulaList[nIdx].rtPos.top + m_pFormulaList[nIdx].rtPos.Height()/2 - m_pImgCheck.getHeight()/2, 0);
			}
		}
	}
	
	/**
	 * Converts nDrawNum to decimal with CSWLStrUtil.ItoA. Digits are read from the char buffer
	 * given to ItoA and the length from the returned string, and one strip cell is drawn per
	 * digit. The total width is returned so callers can place the next symbol. A non-digit
	 * character gives an out-of-range source region; the exception from drawRegion is caught and
	 * that cell is left blank.
	 */
	static int DrawImageNumber(int nDestX , int nDestY , Image pImgNumber,int nDrawNum , int nCharNum){
		char[] number = new char[10];
		String number1="";    
		number1 = CSWLStrUtil.ItoA(nDrawNum, number, 10);;
		int nNumLen = number1.length();
		int nOneCharWidth = pImgNumber.getWidth()/nCharNum;

		int nOneCharHeight = pImgNumber.getHeight();		
		
		int i = 0;
		for(i = 0 ; i<nNumLen;i++){
			try {
				Yulib.m_g.drawRegion(pImgNumber , nOneCharWidth * (number[i]-'0'),0,nOneCharWidth , nOneCharHeight , 0 , nDestX + nOneCharWidth * i , nDestY, 0);
				
			}catch (Exception e) {  
				
			}	
		}

		return nOneCharWidth*nNumLen;
	}

	/**
	 * Accepts the first formula found in a 5 by 5 box around the press. It counts as a hit only if
	 * it is one of the three wrong formulas and not yet found. Either way it starts the find
	 * animation through SetDrawFind and sets FIND_OBJ or WRONG_OBJ, which EndFindAni later
	 * resolves.
	 */
	boolean CheckDiffObj(CSWLPoint ptPos){
		CMainViewGame.m_bDrawFindAni = true;
		
		int nIdx = 0;
		CSWLPoint ptOtherImgPos = new CSWLPoint();

		// 근처에 클릭하였을때도 찾아지도록 주변 5x5 영역을 검사한다.
		for (int i=0; i<(WIDTH_FIND_POS * HEIGHT_FIND_POS); i++)	{
			// i/5 steps x and i%5 steps y, scanning from (x-2, y-2) to (x+2, y+2). If nothing is
			// hit, ptOtherImgPos ends at the last point scanned.
			ptOtherImgPos.SetPoint(ptPos.x - WIDTH_FIND_POS/2 + i/5, ptPos.y - HEIGHT_FIND_POS / 2 + i%5);
			nIdx = FindObjIdxByPos(ptOtherImgPos);
			if (nIdx != -1)	{
				break;
			}
		}


		if (nIdx != -1 && IsWrongObjIdx(nIdx) && !IsAlreadyFindObjIdx(nIdx))	{
			m_nLastFindObj = nIdx;

			CSWLPoint[] ptAniPos = new CSWLPoint[1];
			for (int i=0; i<1; i++)	{
				ptAniPos[i] = new CSWLPoint(m_pFormulaList[nIdx].rtPos.left, m_pFormulaList[nIdx].rtPos.top);
			}

			for (int i=0; i<1; i++)	{
				ptAniPos[i].Offset(m_pFormulaList[nIdx].rtPos.Width()/2, m_pFormulaList[nIdx].rtPos.Height()/2);
				ptAniPos[i].Offset(0, 50);	//Y축 50은 이미지의 타이틀까지 합쳐졌을경우 오프셋을 50
			}

			m_lpGameView.SetDrawFind(ptOtherImgPos, ptAniPos, 1, 1, true);
			m_eGameState = GAME_STATE_FIND_OBJ;
			return true;
		}

		m_lpGameView.SetDrawFind(ptOtherImgPos, null, 0, 0, false);
		m_eGameState = GAME_STATE_WRONG_OBJ;
		return false;
	}

	static int FindObjIdxByPos(CSWLPoint ptPos)	{
		// 화면 좌표를 게임 영역 좌표로 바꾼다.
		CSWLPoint ptGamePos = new CSWLPoint(ptPos.x, ptPos.y);
		// Formula rectangles lie 50 pixels above screen coordinates, the same offset CheckDiffObj
		// adds back to the animation positions.
		ptGamePos.Offset(0, -50);

		// Returns the first formula whose rectangle contains the point, so the lower index wins
		// where rectangles overlap; -1 means no formula.
		for (int i=0; i<m_nTotFormulaCnt; i++)	{
			if (m_pFormulaList[i].rtPos.PtInRect(ptGamePos) ) {
				return i;			
			}
		}
		return -1;
	}

	boolean IsWrongObjIdx(int nIdx){
		for (int i=0; i<3; i++)	{
			if (nIdx == m_stWrongObject[i].nObjIdx)	{
				return true;
			}
		}
		return false;
	}

	/**
	 * True only for a wrong formula already marked found, so pressing it again counts as a miss.
	 */
	boolean IsAlreadyFindObjIdx(int nIdx){
		for (int i=0; i<3; i++)	{
			if (nIdx == m_stWrongObject[i].nObjIdx)	{
				if (m_stWrongObject[i].bFind)	{
					return true;
				}				
			}
		}
		return false;
	}

	/**
	 * Runs when the find animation ends. It clears the animation flag and sets bFind on the slot
	 * holding m_nLastFindObj. After the third find it saves each wrong formula's colour index and
	 * clears the round.
	 */
	void EndFindAni()	{
		CMainViewGame.m_bDrawFindAni = false;
		switch (m_eGameState)	{
			case GAME_STATE_FIND_OBJ:
				for (int i=0; i<3; i++)	{
					if (m_stWrongObject[i].nObjIdx == m_nLastFindObj)	{
						m_stWrongObject[i].bFind = true;
						m_nFindObjNum++;
						break;
					}
				}

				if (m_nFindObjNum == 3)	{
					
					// The inner loop copies nClrIdx when it lies in 0 to 8, which GenerateFormula
					// always produces; any other value would leave 0.
					int[] listFindObj = new int[3];
					for (int i=0; i<3; i++)	{
						for (int j=0; j<9; j++)	{
							if (j == m_pFormulaList[m_stWrongObject[i].nObjIdx].nClrIdx)	{
								listFindObj[i] = j;
							}
						}
					}							

					CDPSaveGame.SetFindObjInRound(CMainFrame.g_pMainDoc.GetCurrentLevel(), CMainDoc.GetCurrentRound(), listFindObj, 3);						

					SetClearRound(true);
					
					m_eGameState = GAME_STATE_IDLE;
				}
				else	{
					m_eGameState = GAME_STATE_IDLE;
				}
				
				break;
			case GAME_STATE_WRONG_OBJ:
				m_eGameState = GAME_STATE_IDLE;
				break;
			case GAME_STATE_CLEAR_RND:
				break;
		}
	}
	
	/**
	 * Fills the 240 by 260 area with one colour, then draws m_pImgBack1 shifted by the scroll
	 * offset. At offset 10, nStartX is -(1*30) = -30 and nStartY is -10, so the image drifts one
	 * pixel per step and repeats every 40 steps.
	 */
	static void DrawBack(int x, int y) {
		Yulib.m_g.setColor(170, 174, 177);
		Yulib.m_g.fillRect(x, y, 240, 260);

		int nIdx = 0;
		int nImgWidth = GAP_X_BACK_IMG;
		int nImgHeight = GAP_Y_BACK_IMG;
		int nStartX = -(nImgWidth/BACK_IMG_FRAME*(BACK_IMG_FRAME-m_nBackImgOffset));
		int nStartY = -(nImgHeight/BACK_IMG_FRAME*m_nBackImgOffset);
		Yulib.m_g.drawImage(m_pImgBack1, x + 0 + nStartX, y + 0 + nStartY, 0);
	}

	
}
