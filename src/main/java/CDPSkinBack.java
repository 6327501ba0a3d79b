/**
 * Keeps the background skin catalogue and which skins the player owns, all in static fields shared
 * by every instance. LoadSkinData fills a fixed table of five skins from the DPSkinBackDefine
 * data, then reads the ownership flags from a save file. CreateSkinBuyStateFile instead sets
 * default ownership from each skin's buy type and writes that file. LoadSkinFile must run before
 * any method that touches m_pSkin, and the current index picks the entry GetCurrentSkinData
 * returns.
 */
class CDPSkinBack {
	static int		m_nSkinCount;
	/*inline*/ static int GetSkinCount( ) { return m_nSkinCount; }
	static int				m_nCurrentSkinIdx;
	/*inline*/ static void SetCurrentSkinIdx(int nIndex) { m_nCurrentSkinIdx = nIndex; }
	/*inline*/ static int GetCurrentSkinIdx( ) { return m_nCurrentSkinIdx; }

	static STSkinBack[] m_pSkin;

	static int				m_nBuySkinIdx;
	/*inline*/ static void SetBuySkinIdx(int nIndex) { m_nBuySkinIdx = nIndex; }
	/*inline*/ static int GetBuySkinIdx( ) { return m_nBuySkinIdx; }

	static CDPSkinBack	g_pSkinBack = null;

	// Series name
	final static String KEY_SKINBACK_HEADER = "skinback_header";
	final static String KEY_SKIN_DATA = "skin_data";
	final static String KEY_CURRENT_SKIN_BACK = "current_skin_back";
	final static String KEY_BUY_STATE = "skin_back_get_flag";
	final static int DEFAULT_SEL_SKIN_IDX = 0;
	
	/*inline*/ 
	CDPSkinBack( ){
		m_nSkinCount = 0;
		m_nCurrentSkinIdx = 0;
		m_pSkin = null;
		m_nBuySkinIdx = 0;
	}
	static void DestoryCDPSkinBack( ) {
		m_pSkin = null;
	}
	int LoadSkinData( )
	{
		// LoadSkinFile always returns 0, so the result comes from the buy-state read: 1 when the
		// file was read, 0 when it was not.
		if (LoadSkinFile() > 0) return -1;
		return LoadSkinBuyStateFile();
	}
	static int SaveSkinData( )
	{
		return SaveSkinBuyStateFile();
	}

	int LoadSkinFile( )
	{
		// The count is fixed at five and must not exceed the length of SkinbGet, which the
		// buy-state load and save index with the same loop.
		m_nSkinCount = 5;
		m_pSkin = new STSkinBack[m_nSkinCount];
		for( int nSetIndex = 0; nSetIndex < m_nSkinCount; nSetIndex++)
			m_pSkin[nSetIndex] = new STSkinBack();
		for(int nIndex = 0; nIndex<m_nSkinCount; nIndex++)
		{
			m_pSkin[nIndex].szName = DPSkinBackDefine.g_pSkinBackData[nIndex].strName;
			m_pSkin[nIndex].szDesc = DPSkinBackDefine.g_pSkinBackData[nIndex].strDesc;
			m_pSkin[nIndex].szDescAfter = DPSkinBackDefine.g_pSkinBackData[nIndex].strOpenDesc;
			m_pSkin[nIndex].szImgFile = DPSkinBackDefine.g_pSkinBackData[nIndex].strImgFile;
			m_pSkin[nIndex].cBuyType = DPSkinBackDefine.g_pSkinBackData[nIndex].cBuyType;
			m_pSkin[nIndex].wBuyCash = DPSkinBackDefine.g_pSkinBackData[nIndex].wBuyCash;
			m_pSkin[nIndex].wBuyMoney = DPSkinBackDefine.g_pSkinBackData[nIndex].wBuyMoney;
			m_pSkin[nIndex].clrBack = SWLGrpDefine.RGB(
				(int)DPSkinBackDefine.g_pSkinBackData[nIndex].clrRed,
				(int)DPSkinBackDefine.g_pSkinBackData[nIndex].clrGreen,
				(int)DPSkinBackDefine.g_pSkinBackData[nIndex].clrBlue);
		}
		return 0;
	}
	int LoadSkinBuyStateFile( )
	{
		int nIndex=0;
		CSWLFile file = new CSWLFile();
		String szInfoFile="skin_back_buy_state.sav";
		byte[] readData = file.ReadFile(szInfoFile);

		if (readData!=null)
		{
			// 스킨마다 4바이트씩 구입 여부를 읽는다
			for(nIndex=0; nIndex<m_nSkinCount; nIndex++)
			{

				SkinbGet[nIndex]=0;
				
				// Each skin owns a 4-byte slot at offset nIndex*4, so skin 2 reads bytes 8 to 11;
				// only a stored value of exactly 1 marks it owned.
				SkinbGet[nIndex] = Yulib.data_ordering(SkinbGet[nIndex], readData, 0+nIndex*4);
				if(SkinbGet[nIndex] ==1)
					m_pSkin[nIndex].bGet = true ;
				else
					m_pSkin[nIndex].bGet = false ;

			}return 1 ;

		}
		return 0;
	}
	static int[] SkinbGet = new int[5];

	static int SaveSkinBuyStateFile( )
	{
		int nIndex=0;
		CSWLFile file = new CSWLFile();
		String szInfoFile="skin_back_buy_state.sav";
		// 128 chars hold 32 four-char slots; five skins fill the first 20, and the rest stay zero
		// but are written as well.
		char[] saveData = new char[128];

		for(nIndex=0; nIndex<m_nSkinCount; nIndex++)
		{
			if(m_pSkin[nIndex].bGet == true)
				SkinbGet[nIndex]=1;
			else  SkinbGet[nIndex]=0;

			Yulib.char_ordering(SkinbGet[nIndex], saveData, 0+nIndex*4);
		}

		String SaveData=new String(saveData);
		file.WriteFile(SaveData, szInfoFile, saveData.length);


		return 0;
	}	
	int CreateSkinBuyStateFile( )
	{
		m_nCurrentSkinIdx = 0;
		for(int nIndex=0; nIndex<m_nSkinCount; nIndex++)
		{
			// Bit 0 of the buy type marks a skin owned from the start; for example, a buy type of
			// 3 starts owned and 2 does not.
			if((m_pSkin[nIndex].cBuyType & 0x01) == 1)
				m_pSkin[nIndex].bGet = true ;
			else
				m_pSkin[nIndex].bGet = false ;
		}
		return(SaveSkinBuyStateFile());
	}

	/*inline*/ static STSkinBack GetSkinData( int nIndex ) {return m_pSkin[nIndex]; }

	static STSkinBack GetCurrentSkinData( ) { return m_pSkin[m_nCurrentSkinIdx]; }
	
}
