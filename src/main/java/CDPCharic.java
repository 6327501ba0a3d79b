/**
 * Tracks four playable characters and whether each is owned, all in static state. LoadCharicFile
 * fills m_pCharic from DPCharicDefine.g_pCharicData, then LoadCharicBuyStateFile reads ownership
 * flags from charic_buy_state.sav. CreateCharicBuyStateFile rebuilds the flags from each buy type
 * and saves them. LoadCharicFile must run before any accessor, BuyCharic or save call.
 */
class CDPCharic
{
	static int GetCharicCount(){return m_nCharicCount;}
	
	static void SetCurrentCharicIdx(int nIndex){m_nCurrentCharicIdx = nIndex;}
	static boolean HaveCharic(int nIdx){return m_pCharic[nIdx].bGet;};
	
	static int GetCurrentCharicIdx()
	{
		return m_nCurrentCharicIdx;
	}
	static void BuyCharic(int nIdx){m_pCharic[nIdx].bGet = true;}
	
	int LoadCharicData()
	{
		if(LoadCharicFile()>0)
			return -1;	

		// Returns 1 when the save file was read and 0 when it is absent.
		return LoadCharicBuyStateFile();  
	}
	static int SaveCharicData()
	{
		return SaveCharicBuyStateFile();  
	}
	
	int LoadCharicFile()
	{
		int i;
		m_nCharicCount = 4;
		
		m_pCharic = new STCharic[4];
		for(i=0; i<4; i++)
			m_pCharic[i] = new STCharic();
		
		for (i = 0; i < m_nCharicCount; i++)
		{
			m_pCharic[i].szName			= DPCharicDefine.g_pCharicData[i].szName;
			m_pCharic[i].szDesc			= DPCharicDefine.g_pCharicData[i].szDesc;
			m_pCharic[i].szDescAfter	= DPCharicDefine.g_pCharicData[i].szDescAfter;
			m_pCharic[i].szAniFile		= DPCharicDefine.g_pCharicData[i].szAniCharic;
		
			m_pCharic[i].cBuyType	 = DPCharicDefine.g_pCharicData[i].cBuyType;
			m_pCharic[i].cShowType	 = DPCharicDefine.g_pCharicData[i].cBuyType;
			m_pCharic[i].wBuyCash	 = DPCharicDefine.g_pCharicData[i].wBuyCash;
			m_pCharic[i].wBuyMoney	 = DPCharicDefine.g_pCharicData[i].wBuyMoney;
			
		}		
		
		return 0;		
	}
	int LoadCharicBuyStateFile()
	{
		CSWLFile pSWLFile;
		
		
		pSWLFile    = new CSWLFile();
		// Create CharicBuyStateFile Name
		String szInfoFile = "charic_buy_state.sav";

		 byte[] readData = pSWLFile.ReadFile(szInfoFile);
		
		 // Load file
		 if (readData != null)
		 {
			int i;

		
			for(i=0;i<m_nCharicCount;i++)
			{
				CharicbGet[i] = 0;
				// Character i's flag is read at byte offset i*4, so character 2 starts at offset
				// 8.
				CharicbGet[i] = Yulib.data_ordering(CharicbGet[i],readData,0+(i*4));
				
				// Only the stored value 1 marks a character as owned; any other value clears
				// ownership.
				if(CharicbGet[i] == 1)
				{
					m_pCharic[i].bGet = true;
				}
				else
				{
					m_pCharic[i].bGet = false;
				}
			}
			
			
		
			 return 1;
		 }
		
			
		 return 0;		
		
		
	}

	/**
	 * Scratch flags shared by load and save, with one slot per character.
	 */
	static int[] CharicbGet = new int[4];
	static int SaveCharicBuyStateFile()
	{
		CSWLFile pSWLFile;
		
		pSWLFile    = new CSWLFile();
		// Create CharicBuyStateFile Name
		String szInfoFile = "charic_buy_state.sav";

		
		// Four characters at a stride of four use 16 of the 128 slots; the whole buffer becomes
		// the string that is written.
		char[] saveData = new char[128];
	
		for(int i=0;i<m_nCharicCount;i++)
		{
			if(m_pCharic[i].bGet)
				CharicbGet[i] = 1;
			else
				CharicbGet[i] = 0;
			
			Yulib.char_ordering(CharicbGet[i],saveData,0+(i*4));
		}
		
	    String SaveData    = new String(saveData);
		
		// Save Resource
		pSWLFile.WriteFile(SaveData, szInfoFile, saveData.length);
		return 0;		
	}
	int CreateCharicBuyStateFile()
	{
		// Resets the selection to the first character before the flags are rebuilt and saved.
		m_nCurrentCharicIdx = 0;
		for (int i = 0; i < m_nCharicCount; i++)
		{
			// characters with the default buy flag are owned from the start
			if ((m_pCharic[i].cBuyType & 1) == 1)
			{
				m_pCharic[i].bGet = true;
			}
			else
			{
				m_pCharic[i].bGet = false;
			}
		}
		return SaveCharicBuyStateFile();
	}
	static STCharic GetCharicData(int nIndex){return m_pCharic[nIndex];}
	/**
	 * Indices are not bounds-checked; an index of m_nCharicCount or more throws
	 * ArrayIndexOutOfBoundsException, and any use before LoadCharicFile hits a null array.
	 */
	static STCharic[] m_pCharic;												
	static int m_nCharicCount;	
	static int m_nCurrentCharicIdx;	
	static void DestoryCDPCharic(){m_pCharic			= null;} 
	
	static CDPCharic g_pCharic				= null;

	static final String KEY_CHARIC_HEADER = "charic_header";												
	static final String KEY_CHARIC_DATA = "charic_data";
	static final String KEY_CURRENT_CHARIC = "current_charic";
	
	static final String KEY_BUY_STATE = "charic_get_flag";

	// Define
	static final int DEFAULT_SEL_CHARIC_IDX = 0;//현재캐릭을 default 캐릭으로 설정
	
	
	
	CDPCharic()
	{
		m_nCharicCount = 0;	
		m_nCurrentCharicIdx = DEFAULT_SEL_CHARIC_IDX;
		m_pCharic			= null;
		
	}
	


}
