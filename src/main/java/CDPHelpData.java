/**
 * Serves help pages: the constructor copies the first string of each of 13 entries in
 * CDPHelpDataDefine.g_strHelpString into a static page list, and GetPage returns one page, clamped
 * and truncated.
 */
class CDPHelpData
{
	// Function
	static int GetNumofPage()
	{
		return m_nNumofPage;
	}
	// Returns at most nBufLen - 1 characters of the requested page
    static String GetPage(final int nPageNum, String lpBuf, final int nBufLen)
	{
		int nCopyLen = 0;
		int nStrLen  = 0;
		// lpBuf only has to be non-null; the result replaces it and comes back as the return
		// value.
		if(lpBuf == null)
			return null;
		
		int nCurPageNum = nPageNum;
		// A page number past the end clamps to the last page, so page 20 becomes page 12.
		if(m_nNumofPage<=nCurPageNum)
			nCurPageNum = (int)(m_nNumofPage - 1);
	
		int nCurBufLen = nBufLen;
		if(nCurBufLen < 1)
			nCurBufLen = 1;
	
		nStrLen =  m_szPageList[nCurPageNum].length();
		// One slot stays reserved, so nBufLen 10 on a 30-character page gives 9 characters, and
		// nBufLen 1 gives an empty string.
		nCopyLen = (int)(SWLDefine.MIN(nStrLen,nCurBufLen - 1));
		lpBuf    =  m_szPageList[nCurPageNum].substring(0,nCopyLen);
	
		
		return lpBuf;
	}

	int LoadHelpData()
	{
		m_nNumofPage = 13;

		for(int i=0;i<m_nNumofPage;i++)
		{
			m_szPageList[i] = CDPHelpDataDefine.g_strHelpString[i][0];
		}
		
		return 0;
	}

	// Attribute
	static int m_nNumofPage;
	/**
	 * Sized to match the 13 pages that LoadHelpData sets.
	 */
	static String m_szPageList[] = new String[13];
	
	static CDPHelpData g_pHelpData = null;

	static final String HELP_FILE_NAME					= "help_data.txt";
	static final String KEY_PAGE_NUM					= "page_num";
	static final String KEY_PAGE_FILENAME				= "filename";
	

	CDPHelpData()
	{
		LoadHelpData();
	}
	
	void DestoryCDPHelpData(){}
}
