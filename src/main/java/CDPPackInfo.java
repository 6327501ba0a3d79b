/**
 * Tracks per-level progress for the selected pack: each level's state, score and round count, and
 * for each round how many objects it holds and which of them have been found. LoadPackInfo reads
 * the level records from a pack_0N_info.sav file. When that read returns null, it builds them
 * through CreatePackInfoFile, which writes them out with SavePackInfo. Either way, CreateRndInfo
 * then sizes each level's round slots from the current pack data. The array m_pLvlInfo is shared
 * by every getter and setter, so a load or create must run before them. ClearPackInfo rewrites the
 * save files for pack numbers 3 to 6.
 */
class CDPPackInfo {
	static int m_cLvlCnt;

	/**
	 * Maps the selected pack index to a level count and stores the same value in CDPPack.Max_Lvl:
	 * index 0 gives 4, index 1 gives 6, and any other index, negative ones included, gives 10.
	 */
	int GetLevelCount() {
		int levelCount = 0;
		switch (CMainViewSelPack.m_nSelPackIdx) {
		case 0: {
			levelCount = 4;
			CDPPack.Max_Lvl = 4;
			break;
		}
		case 1: {
			levelCount = 6;
			CDPPack.Max_Lvl = 6;
			break;
		}
		default: {
			levelCount = 10;
			CDPPack.Max_Lvl = 10;
			break;
		}
		}
		return levelCount;
	}

	class STRndInfo {
		int cObjCnt;
		int cFindObjCnt;
		byte[] pFindObjID;
	}

	class STLvlInfo {
		int cLvlState;
		int wLvlScore;
		int cRndCnt;
		STRndInfo[] lpRndInfo;
	}

	/**
	 * Holds ten entries once loaded or cleared. CreatePackInfoFile may make it longer when the
	 * pack has more than ten levels, but saving, loading and the pack-wide totals touch only the
	 * first ten.
	 */
	STLvlInfo m_pLvlInfo[] = null;

	static final String KEY_LEVEL_COUNT = "level_count";
	static final String KEY_LEVEL_DATA = "level_data";
	static final String KEY_ROUND_DATA = "round_data";
	static final String KEY_FIND_OBJECT_ID = "find_object_id";

	void DestoryCDPPackInfo() {
		ClearPackInfo();
	}

	void ClearPackInfo() {
		int i, j, wPackID = 3;
		String szInfoFile = new String();

		CSWLFile file = new CSWLFile();

		// resets the save files of packs 3 to 6
		for(j=3;j<7;j++)
		{

			wPackID = j;

			// For j from 3 to 6 this gives pack_03_info.sav through pack_06_info.sav, the same
			// name LoadPackInfo builds when wPackID plus the selected pack index equals j.
			szInfoFile = "pack_0" + (j) + "_info.sav";

			char SaveData[] = new char[129];

			// The in-memory array is reset as well, so after this call it holds the cleared
			// values: state 1 for level 0 and 0 for the rest.
			if (m_pLvlInfo == null) {
				m_pLvlInfo = new STLvlInfo[10];
				for (i = 0; i < 10; i++) {
					m_pLvlInfo[i] = new STLvlInfo();
				}
			}
			for (i = 0; i < 10; i++) {

				if (i == 0) {
					m_pLvlInfo[i].cLvlState = 1;
				} else {
					m_pLvlInfo[i].cLvlState = 0;
				}

				m_pLvlInfo[i].wLvlScore = (int) 0;
				// The round count is set to zero but lpRndInfo is left as it was; the per-level
				// totals loop only up to cRndCnt, so they do not read it.
				m_pLvlInfo[i].cRndCnt = 0;

				// static method; each level takes 12 chars: state, score, round count
				Yulib.char_ordering(m_pLvlInfo[i].cLvlState, SaveData, 0 + i * 12);
				Yulib.char_ordering(m_pLvlInfo[i].wLvlScore, SaveData, 4 + i * 12);
				Yulib.char_ordering(m_pLvlInfo[i].cRndCnt, SaveData, 8 + i * 12);
			}

			String SaveData2 = new String(SaveData);

			file.WriteFile(SaveData2, szInfoFile, SaveData.length);
		}
		
	}

	int SavePackInfo(int wPackID) {
		int i;
		// Same name rule as LoadPackInfo: wPackID 3 with selected index 1 gives pack_04_info.sav,
		// and a sum of 10 or more gives a name such as pack_010_info.sav.
		String szInfoFile = "pack_0" + (int) (wPackID + CMainViewSelPack.m_nSelPackIdx) + "_info.sav";
		CSWLFile file = new CSWLFile();
		// Ten records of 12 chars use the first 120 chars; the tail stays zero.
		char SaveData[] = new char[128];
		for (i = 0; i < 10; i++) {
			Yulib.char_ordering(m_pLvlInfo[i].cLvlState, SaveData, 0 + i * 12);
			Yulib.char_ordering(m_pLvlInfo[i].wLvlScore, SaveData, 4 + i * 12);
			Yulib.char_ordering(m_pLvlInfo[i].cRndCnt, SaveData, 8 + i * 12);
		}
		String SaveData2 = new String(SaveData);
		file.WriteFile(SaveData2, szInfoFile, SaveData.length);

		// Always returns 0, which CreatePackInfoFile passes back to the caller of LoadPackInfo.
		return 0;
	}

	int LoadPackInfo(int wPackID) {
		int i, j;
		String szInfoFile = "pack_0" + (int) (wPackID + CMainViewSelPack.m_nSelPackIdx) + "_info.sav";
		CSWLFile file = new CSWLFile();

		// A null result is taken to mean no save exists yet, and a fresh file is created instead.
		byte pFileData[] = file.ReadFile(szInfoFile);

		if (pFileData != null) {
			// Each load replaces the whole array. Round slots are sized from the saved round count,
			// and object counts come from the pack data since they are not in the file.
			CDPPack pCurPack = CMainFrame.g_pMainDoc.GetCurrentPackData();
			m_pLvlInfo = new STLvlInfo[10];
			for (j = 0; j < 10; j++) {
				m_pLvlInfo[j] = new STLvlInfo();
			}
			for (i = 0; i < 10; i++) {
				m_pLvlInfo[i].cLvlState = (int) 0;
				m_pLvlInfo[i].wLvlScore = (int) 0;
				m_pLvlInfo[i].cRndCnt = 0;

				// Reads the three fields back from the same offsets 0, 4 and 8 within each 12-char
				// record that SavePackInfo wrote.
				m_pLvlInfo[i].cLvlState = Yulib.data_ordering((int) m_pLvlInfo[i].cLvlState, pFileData,
						0 + i * 12);
				m_pLvlInfo[i].wLvlScore = Yulib.data_ordering((int) m_pLvlInfo[i].wLvlScore, pFileData,
						4 + i * 12);
				m_pLvlInfo[i].cRndCnt = Yulib.data_ordering((int) m_pLvlInfo[i].cRndCnt, pFileData,
						8 + i * 12);
				// Must follow the cRndCnt read, because that count sizes the round slots.
				// Found-object flags are not stored in the file, so every load starts each round
				// with nothing found.
				CreateRndInfo(pCurPack, i);
			}
		}

		else {
			return CreatePackInfoFile(wPackID);
		}
		// Returns 1 when the data was read from file; the create path returns the 0 from
		// SavePackInfo, so callers can tell the two apart.
		return 1;
	}

	int CreatePackInfoFile(int wPackID) {
		int i;
		CDPPack pCurPack = CMainFrame.g_pMainDoc.GetCurrentPackData();

		// Unlike LoadPackInfo, this takes the level count from the pack data rather than a fixed
		// ten.
		m_cLvlCnt = pCurPack.GetLevelCnt();

		// An existing array is reused as it is. Only a null array is sized, to at least the ten
		// entries SavePackInfo writes.
		if (m_pLvlInfo == null) {
			m_pLvlInfo = new STLvlInfo[Math.max(m_cLvlCnt, 10)];
			for (i = 0; i < m_pLvlInfo.length; i++) {
				m_pLvlInfo[i] = new STLvlInfo();
			}
		}

		for (i = 0; i < m_cLvlCnt; i++) {

			// With the cheat flag set, every level gets state 1; otherwise only level 0 does.
			if (Yulib.__USE_CHEAT__ == true) {
				m_pLvlInfo[i].cLvlState = 1;
			} else if (i == 0) {
				m_pLvlInfo[i].cLvlState = 1;
			} else {
				m_pLvlInfo[i].cLvlState = 0;
			}
			m_pLvlInfo[i].wLvlScore = (int) 0;
			// The round count comes from the pack here, and CreateRndInfo depends on it being set
			// first.
			m_pLvlInfo[i].cRndCnt = pCurPack.GetRoundCount(i);
			CreateRndInfo(pCurPack, i);
		}

		// Levels from m_cLvlCnt to the end of the array keep whatever values they had and are
		// saved that way.
		int nRet = SavePackInfo(wPackID);

		return nRet;

	}

	/** Makes level i's cRndCnt round slots, sized from the pack's round data. */
	void CreateRndInfo(CDPPack pCurPack, int i) {
		CDPLvl pLvl = null;
		CDPRnd pRnd = null;
		STDPRndFDP stFDP = new STDPRndFDP();

		m_pLvlInfo[i].lpRndInfo = new STRndInfo[m_pLvlInfo[i].cRndCnt];
		for (int j = 0; j < m_pLvlInfo[i].cRndCnt; j++) {
			m_pLvlInfo[i].lpRndInfo[j] = new STRndInfo();
		}
		for (int j = 0; j < m_pLvlInfo[i].cRndCnt; j++) {

			pLvl = pCurPack.GetLevelData(i);

			pRnd = pLvl.GetRoundData(j);

			if (pRnd.GetRoundType() == 0) {
				stFDP = pRnd.GetFDP(stFDP);
				// The object range is inclusive, so cUseObjMinIdx 5 and cUseObjMaxIdx 12 give 8
				// objects; other round types get a fixed 9.
				m_pLvlInfo[i].lpRndInfo[j].cObjCnt = stFDP.cUseObjMaxIdx - stFDP.cUseObjMinIdx + 1;
			} else {
				m_pLvlInfo[i].lpRndInfo[j].cObjCnt = 9;
			}

			m_pLvlInfo[i].lpRndInfo[j].cFindObjCnt = 0;
			// Allocates one flag byte per object, all zero at first; SetFindObjInRound sets them
			// to 1.
			m_pLvlInfo[i].lpRndInfo[j].pFindObjID = new byte[m_pLvlInfo[i].lpRndInfo[j].cObjCnt];
		}
	}

	void SetLevelState(int cLevel, int cLvlState) {
		m_pLvlInfo[cLevel].cLvlState = cLvlState;
	}

	int GetLevelState(int cLevel) {
		return (int) m_pLvlInfo[cLevel].cLvlState;
	}

	void SetLevelScore(int cLevel, int nScore) {
		m_pLvlInfo[cLevel].wLvlScore = nScore;
	}

	int GetLevelScore(int cLevel) {
		return m_pLvlInfo[cLevel].wLvlScore;
	}

	int GetObjCntInPack() {
		int i, nObjCnt = 0;

		// Sums a fixed ten levels whatever the pack's level count, so m_pLvlInfo needs at least
		// ten entries.
		for (i = 0; i < 10; i++) {
			nObjCnt += GetObjCntInLevel(i);
		}
		return nObjCnt;
	}

	int GetObjCntInLevel(int cLevel) {
		int i, nObjCnt = 0;

		for (i = 0; i < m_pLvlInfo[cLevel].cRndCnt; i++) {
			nObjCnt += (int) m_pLvlInfo[cLevel].lpRndInfo[i].cObjCnt;
		}

		return nObjCnt;
	}

	int GetFindObjCntInPack() {
		int i, nFindObjCnt = 0;

		for (i = 0; i < 10; i++) {
			nFindObjCnt += (int) GetFindObjCntInLevel(i);
		}

		return nFindObjCnt;
	}

	int GetFindObjCntInLevel(int cLevel) {
		int i, nFindObjCnt = 0;

		for (i = 0; i < m_pLvlInfo[cLevel].cRndCnt; i++) {
			nFindObjCnt += m_pLvlInfo[cLevel].lpRndInfo[i].cFindObjCnt;
		}

		return nFindObjCnt;

	}

	void SetFindObjInRound(int cLevel, byte cRound, int pFindObjID[], int nObjCnt) {
		int i, nSetNum = 0;

		CDPPack pCurPack = CMainFrame.g_pMainDoc.GetCurrentPackData();
		// Returns without changing anything when the pack, level or round lookup gives null.
		if (pCurPack == null) {
			return;
		}

		CDPLvl pLvl = pCurPack.GetLevelData(cLevel);
		if (pLvl == null) {
			return;
		}

		CDPRnd pRnd = pLvl.GetRoundData(cRound);
		if (pRnd == null) {
			return;
		}

		// Type 0 rounds number their objects from cUseObjMinIdx, so ID 7 with a minimum of 5 marks
		// flag 2; other round types use the ID itself as the flag index.
		if (pRnd.GetRoundType() == 0) {

			STDPRndFDP stFDP = new STDPRndFDP();
			stFDP = pRnd.GetFDP(stFDP);
			for (i = 0; i < nObjCnt; i++) {
				if (m_pLvlInfo[cLevel].lpRndInfo[cRound].pFindObjID[pFindObjID[i] - stFDP.cUseObjMinIdx] == 0) {
					m_pLvlInfo[cLevel].lpRndInfo[cRound].pFindObjID[pFindObjID[i] - stFDP.cUseObjMinIdx] = 1;
					nSetNum++;
				}
			}
		} else {
			for (i = 0; i < nObjCnt; i++) {
				if (m_pLvlInfo[cLevel].lpRndInfo[cRound].pFindObjID[pFindObjID[i]] == 0) {
					m_pLvlInfo[cLevel].lpRndInfo[cRound].pFindObjID[pFindObjID[i]] = 1;
					nSetNum++;
				}
			}
		}

		// Only flags that went from 0 to 1 are counted, so reporting the same object twice, within
		// one call or across calls, adds it once.
		m_pLvlInfo[cLevel].lpRndInfo[cRound].cFindObjCnt += (int) nSetNum;
	}
}
