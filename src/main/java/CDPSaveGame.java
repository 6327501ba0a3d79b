/**
 * All state here is static and shared by every instance; the constructor and Clear reset the same
 * globals.
 */
class CDPSaveGame {
	static int		m_dwRemainTime;		// 남은시간
	/*inline*/ static void SetRemainTime(int dwRemainTime) { m_dwRemainTime = dwRemainTime; }// 시간 저장
	/*inline*/ static int GetRemainTime( ) { return m_dwRemainTime; }// 시간 얻기

	static int m_nCookieCnt;
	/*inline*/ static void SetEatCookie(int nCookieCnt) { m_nCookieCnt = nCookieCnt; }//쿠키먹은갯수 저장
	/*inline*/ static int GetEatCookie( ) { return m_nCookieCnt; }// 쿠키먹은갯수 얻기

	static int m_nComboCnt;
	/*inline*/ static void SetComboCnt(int nComboCnt) { m_nComboCnt = nComboCnt; }//콤보갯수저장
	/*inline*/ static int GetComboCnt( ) { return m_nComboCnt; }//콤보갯수얻기

	static int m_nBonus;
	/*inline*/ static void SetBonus(int nBonus) { m_nBonus = nBonus; }//총점수저장
	/*inline*/ static int GetBonus( ) { return m_nBonus; }//총점수얻기

	static CSWLList m_listFindObjInRound = new CSWLList( );// 라운드상의 찾아야할 물건의 리스트

	static CDPSaveGame g_pSaveGame = null;


	static final String FILENAME_SAVEGAME = "save_game.cfg";

/**************************************************************************************/
//Series name
	static final String PACK_ID		= "pack_id";
	static final String LEVEL		= "level";
	static final String ROUND		= "round";
	static final String FIND_OBJECT_CNT = "find_object_cnt";
	static final String SKIN_BACK_IDX = "skin_back_idx";
	static final String SKIN_TIMEBAR_IDX = "skin_timebar_idx";
	static final String OBSTACLE_TYPE = "obstacle_type";
	static final String RGB_CHARIC1 = "rgb_charic1";
	static final String RGB_CHARIC2 = "rgb_charic2";
	static final String COOKIE_CNT = "cookie_cnt";
	static final String COOKIE_DATA = "cookie_data";
	static final String IMG_TYPE = "img_type";
	static final String CURSOR_POS = "cursor_pos";
/**************************************************************************************/
	class STSaveGame
	{
		byte	cPackID;			// 제작된 기계번호
		byte	cLevelID;			// 제작된 게임의 LEVEL
		byte	cRndID;				// 제작된 ROUND의 번호
		int		dwPastTime;			// 제작된 ROUND의 걸린 시간
		int		dwCookie;			// 획득한 쿠키갯수
		int[]		rgbCharic = new int[2];		// 캐릭터 인형들의 색정보
		int		wCursorX;			// 포인터의 컨트롤 좌표
		int		wCursorY;
	}
	class STSaveFootOne
	{
		int		wCursorX;			// 발도장의 좌표
		int		wCursorY;
		byte	cHealth;			// 발도장의 건강도
	}
	class STSaveCat
	{
		byte	cFootNum;			// 고양이발도장
		/**
		 * Object arrays start with null slots, so every element must be allocated before its
		 * fields are read.
		 */
		STSaveFootOne[] stFoot = new STSaveFootOne[1];
	}
	class STSaveCurtain
	{
		byte	cCurStep;			// 커튼의 단계
		byte	cHealth;			// 커튼의 체력
	}
	class STSaveDummyOne
	{
		byte	cIdx;				//토끼의 종류
		byte	cHealth;			//토끼의 건강
	};
	class STSaveDummy
	{
		byte	cDummyNum;			// 더미의 갯수
		STSaveDummyOne[] stDummy = new STSaveDummyOne[1];
	}
	class STSaveIceOne
	{
		byte	cIdx;				//얼린물건의 종류
		byte	cHealth;			//얼린물건의 건강
	};
	class STSaveIce
	{
		byte	cIceNum;			// 얼린물건의 갯수
		STSaveIceOne[]	stIce= new STSaveIceOne[1];
	}
	class STSaveMoment
	{
		boolean	bIsUp;				// 순간이동의 위,아래 정보
	}
	class STSaveMonsterOne
	{
		int		nDeltaX;				// 몬스터의 Delta X Pos
		int		nDeltaY;				// 몬스터의 Delta Y Pos
		int 	nHitNum;
		int 	nHealth;
		int 	wPosX;				// 몬스터의 좌표
		int 	wPosY;
	}
	class STSaveMonster
	{
		byte   cMonsterNum; 						// 몬스터의 수
		STSaveMonsterOne[] stMonsterOne = new STSaveMonsterOne[1];
	}
	class STSaveFLB
	{
		byte	cFormulaNum;		// 공식판숫자갯수
		STFLBFormula[] stFormula= new STFLBFormula[1];//* formula wall
	}
	class STSaveFRB
	{
		byte	cFormulaNum;		// 거울속숫자판갯수
		STFRBNumber[] stFormula = new STFRBNumber[1];//* number wall
	}
	class STDiffObj
	{
		byte	cObjIdx;			// snow, faint etc...
		byte	cBackIdx;			// index
	}
	class STSaveFDP
	{
		byte	cFLBNum;			// 뭔가 찾아야하는 갯수
		/**
		 * Three slots are created, all null until filled.
		 */
		STDiffObj[] stDiffObj= new STDiffObj[3];
	}
	class STFindObj
	{
		byte	cObjCnt;
		byte[]	cObjIdx= new byte[1];
	}
	class STCookieOne
	{
		int			wPosX;
		int			wPosY;
		int			dwRemainTime;		// 1000 by 1's ...
		byte		cType;				// 쿠키종류
	}
	CDPSaveGame()
	{
		// Constructing another instance wipes the running counters of the current one.
		m_dwRemainTime = 0;

		m_nCookieCnt = 0;

		m_nComboCnt = 0;

		m_nBonus = 0;
	}
	void DestoryCDPSaveGame( )
	{
		Clear();
	}
	boolean IsExistSaveGame( )
	{
		if(CSWLFile.IsExistFile("./",FILENAME_SAVEGAME,false))
			return true;
		else
			return false;
		
	}
	int LoadSaveGame( )
	{
		DelSaveGame( );
		return 0;
	}
	int SaveSaveGame( )
	{
		return 0;
	}
	/**
	 * Returns 0 when the file was removed and -1 otherwise.
	 */
	int DelSaveGame( ){
		boolean bRet = CSWLFile.RemoveFile(FILENAME_SAVEGAME);
		if(bRet == true)
			return 0;
		else
			return -1;
	}
	/*inline*/ static void Init( )
	{
		// Init resets only the counters; the find-object list and the remaining time are kept.
		m_nCookieCnt = 0;
		m_nComboCnt = 0;
		m_nBonus = 0;
	}
	/*inline*/ static void Clear( )
	{
		// Clear also empties the find-object list; the remaining time is still not reset.
		m_nCookieCnt = 0;
		m_nComboCnt = 0;
		m_nBonus = 0;
		// Always removes the head entry until the count reaches zero, so an empty list skips the
		// loop.
		while(m_listFindObjInRound.GetCount() > 0)
		{
			STFindObjList pData = null;
			pData = m_listFindObjInRound.GetHeadData(pData);
			pData.pFindObj = null;
			pData = null;
			m_listFindObjInRound.Delete(0);
		}
	}
	static void SetFindObjInRound(int cLevel, byte cRound, int[] pFindObj, int nObjCnt)
	{
		int[] pFindObjList = null;
		pFindObjList = new int[nObjCnt];
		// The list keeps the caller's array itself, so later changes to that array show in the
		// stored entry.
		pFindObjList = pFindObj;//각레벨별 찾을 물건의 인덱스를 저장함
		STFindObjList pstFindObj = new STFindObjList();
			// The level is narrowed to a byte, so values above 127 are stored as negatives.
			pstFindObj.cLevel = (byte)cLevel;
			pstFindObj.cRound = cRound;
			pstFindObj.nObjCnt = nObjCnt;
			pstFindObj.pFindObj = pFindObjList;
			m_listFindObjInRound.Add(pstFindObj);
	}
	/**
	 * Removes every entry of the given level and keeps the others.
	 */
	static void SaveFindObjInLevel(int cLevel)
	{
		STSWLListNode pList = m_listFindObjInRound.GetHead();
		CMainFrame.g_pMainDoc.GetCurrentPackInfoData( );
		while(true)
		{
			if(pList == null) break;
			
			STFindObjList pFindObjList = (STFindObjList)(pList.STFindObjListdata);
			// The stored byte is sign-extended before comparing with the int level.
			if(pFindObjList.cLevel == cLevel)
			{
				pFindObjList.pFindObj = null;
				pFindObjList = null;
				m_listFindObjInRound.Delete(pList);
				// After a delete the walk restarts from the head, so it never advances from a
				// removed node.
				pList = m_listFindObjInRound.GetHead( );
			}
			else
			{
				pList = m_listFindObjInRound.GetNext(pList);
			}
		}
	}
}
