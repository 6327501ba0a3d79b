/**
 * Holds the pack catalogue in the static m_pPackList, which every instance and the static lookups
 * share: a header with a version and pack count, plus an array of per-pack entries.
 * LoadPackListFile parses a text file of key=value,value lines into that list. When the file
 * cannot be opened, CreatePackListFile first fills three default entries from GameDefine and
 * writes them out in the same line format. The lookup methods scan the first wPackCnt entries for
 * a matching wPackID. In binary mode the loader keeps only a fresh header, and CreatePackListFile
 * ends by setting the list to null.
 */
class CDPPackList
{
	/**
	 * Returns the shared list itself, so changes made through it are seen by every user.
	 */
	static STDPPackList GetPackList()
		{
		return m_pPackList;
		}

	/**
	 * One list shared by every instance. DestoryCDPPackList sets it to null,
	 * and only GetPackCnt checks for null.
	 */
	static STDPPackList m_pPackList = new STDPPackList();


	static CDPPackList g_pPackList = null;

	static void DestoryCDPPackList()
	{
		m_pPackList = null;
	}


	/**
	 * Returns -1 for a null name, when neither the given file nor the fallback can be opened, or
	 * when line reading cannot start; otherwise returns 0.
	 */
	int	LoadPackListFile(String lpFileName)
	{
		if( lpFileName == null )										return (-1);
		CSWLFile file = new CSWLFile();
		// If the open fails, the defaults are written and the fixed pack_list.txt is opened,
		// whatever name was passed in.
		if( file.OpenFile(lpFileName, 2, 0) == false ) {
			CreatePackListFile();
			if( file.OpenFile("pack_list.txt", 2, 0) == false )			return -1;
		}


		// Binary mode replaces the list with a new one holding a fresh header and reads nothing
		// from the opened file.
		if(Yulib.__BINARY_MODE__ == true)
		{
			STDPPackListHD stPackListHD = new STDPPackListHD();
			CDPPackList.m_pPackList = new STDPPackList();
			CDPPackList.m_pPackList.stHD = stPackListHD;
			file.CloseFile();
			return 0;
		}
		else
		{

			int nTokenCnt = 0, nRet = 0;
			TOKEN first_tok = null;
			TOKEN tok = null;
			char szBuf[] = new char[256];
			CSWLToken tknList = new CSWLToken();
			String szKey = new String();

			if( file.ReadLineStart() == false )								{ file.CloseFile();  return -1; }
			STDPPackListHD stPackListHD = new STDPPackListHD();
			int nReadPackIdx = 0;

			while( file.ReadLine(szBuf, 256) )

			{

				char[] separators = new char["=,".length()];
				for(int i=0;i<"=,".length();i++)
				{
					separators[i] = "=,".charAt(i);
				}

				// The nTokenCnt passed in is the count left from the previous line; this line's
				// count is read afterwards from the static CSWLToken.itok1.
				nRet = tknList.TokenList( szBuf, nTokenCnt , separators );										
				nTokenCnt = CSWLToken.itok1;
				// Every path frees the token chain before moving to the next line: both skips
				// here, the comment skip and the end of the loop.
				if( nRet < 0 )							{ tknList.TokenFree(tknList.m_tok);		continue; }
				if( nTokenCnt < 2 )						{ tknList.TokenFree(tknList.m_tok);		continue; }
				first_tok = tknList.m_tok;
				tok = first_tok;
				szKey = new String(tok.Data);
				tok = tok.Next;

				// Lines whose first token begins with # are treated as comments.
				if(szKey.charAt(0)=='#') {tknList.TokenFree(first_tok); continue;}	

					// The header line sets the version and pack count; lines with any key other
					// than these two are ignored.
					if(szKey.equals("packlist_header")) {
						stPackListHD.dwPackListVer	= CSWLStrUtil.AtoI(new String(tok.Data));
						tok = tok.Next;
						stPackListHD.wPackCnt	= (int)CSWLStrUtil.AtoI(new String(tok.Data));
						m_pPackList.stHD = stPackListHD;
					}
					else if(szKey.equals("pack_data")){					
						m_pPackList.pData[nReadPackIdx].wPackID				= (int)CSWLStrUtil.AtoI(new String(tok.Data));				tok = tok.Next;
						m_pPackList.pData[nReadPackIdx].szPackName			= new String(tok.Data);				tok = tok.Next;
						m_pPackList.pData[nReadPackIdx].dwPackSize			= CSWLStrUtil.AtoI(new String(tok.Data));				tok = tok.Next;
						m_pPackList.pData[nReadPackIdx].cLvlCnt				= (int)CSWLStrUtil.AtoI(new String(tok.Data));				tok = tok.Next;
						m_pPackList.pData[nReadPackIdx].wObjCnt				= (int)CSWLStrUtil.AtoI(new String(tok.Data));				tok = tok.Next;
						m_pPackList.pData[nReadPackIdx].cHotFlag			= (int)CSWLStrUtil.AtoI(new String(tok.Data));				tok = tok.Next;
						m_pPackList.pData[nReadPackIdx].szThumbName			= new String(tok.Data);				tok = tok.Next;
						m_pPackList.pData[nReadPackIdx].wUnlimitedBuyCash	= (int)CSWLStrUtil.AtoI(new String(tok.Data));				tok = tok.Next;
						m_pPackList.pData[nReadPackIdx].wUnlimitedBuyMoney	= (int)CSWLStrUtil.AtoI(new String(tok.Data));				tok = tok.Next;
						m_pPackList.pData[nReadPackIdx].wOnedayBuyCash		= (int)CSWLStrUtil.AtoI(new String(tok.Data));				tok = tok.Next;
						m_pPackList.pData[nReadPackIdx].wOnedayBuyMoney		= (int)CSWLStrUtil.AtoI(new String(tok.Data));				tok = tok.Next;
						m_pPackList.pData[nReadPackIdx].szPackFile			= new String(tok.Data);				tok = tok.Next;
						m_pPackList.pData[nReadPackIdx].szResFile			= new String(tok.Data);				tok = tok.Next;
						m_pPackList.pData[nReadPackIdx].dwChargeIDUnlimited= CSWLStrUtil.AtoI(new String(tok.Data));				tok = tok.Next;
						m_pPackList.pData[nReadPackIdx].dwChargeIDOneday	= CSWLStrUtil.AtoI(new String(tok.Data));				tok = tok.Next;
						m_pPackList.pData[nReadPackIdx].dwChargeIDChange	= CSWLStrUtil.AtoI(new String(tok.Data));						tok = tok.Next;
						m_pPackList.pData[nReadPackIdx].dwInsertVer	= CSWLStrUtil.AtoI(new String(tok.Data));							
						nReadPackIdx++;
					}


				tknList.TokenFree(first_tok);
			}
			file.ReadLineEnd();

			file.CloseFile();
		}

		return 0;
	}

	int	ReLoadPackListFile()
	{
		// A fresh list drops entries from the earlier load, since parsing only overwrites the
		// slots that new lines fill.
		m_pPackList = new STDPPackList();
		return LoadPackListFile("pack_list.txt");
	}

	int CreatePackListFile()
	{
		// Defaults are version 1 and three packs with IDs 1 to 3, each field taken from the
		// GameDefine array at the same index.
		m_pPackList.stHD.dwPackListVer = 1;
		m_pPackList.stHD.wPackCnt = 3;

		for(int i=0 ; i<m_pPackList.stHD.wPackCnt ; i++ )
		{
			m_pPackList.pData[i].wPackID = (i + 1);
			m_pPackList.pData[i].szPackName = GameDefine.g_szDefaultPackName[i];
			m_pPackList.pData[i].dwPackSize = GameDefine.g_nDefaultPackSize[i];
			m_pPackList.pData[i].cLvlCnt = GameDefine.g_nDefaultPackLvlCnt[i];
			m_pPackList.pData[i].wObjCnt = GameDefine.g_nDefaultPackObjCnt[i];
			m_pPackList.pData[i].cHotFlag = GameDefine.g_cDefaultPackHotFlag[i];
			m_pPackList.pData[i].szThumbName = GameDefine.g_szDefaultPackThumbnail[i];
			m_pPackList.pData[i].wUnlimitedBuyCash = GameDefine.g_nDefaultPackUnlimitBuyCookie[i];
			m_pPackList.pData[i].wUnlimitedBuyMoney = GameDefine.g_nDefaultPackUnlimitBuyMoney[i];
			m_pPackList.pData[i].wOnedayBuyCash = GameDefine.g_nDefaultPackOnedayBuyCookie[i];
			m_pPackList.pData[i].wOnedayBuyMoney = GameDefine.g_nDefaultPackOnedayBuyMoney[i];
			m_pPackList.pData[i].szPackFile = GameDefine.g_szDefaultPackPackData[i];
			m_pPackList.pData[i].szResFile = GameDefine.g_szDefaultPackPackRes[i];
			m_pPackList.pData[i].dwChargeIDUnlimited = GameDefine.g_dwDefaultPackCIDUnlimit[i];
			m_pPackList.pData[i].dwChargeIDOneday = GameDefine.g_dwDefaultPackCIDOneday[i];
			m_pPackList.pData[i].dwChargeIDChange = GameDefine.g_dwDefaultPackCIDChange[i];
			m_pPackList.pData[i].dwInsertVer = 1;

		}

		String szTemp = new String();

		// In binary mode the file is only opened and closed, then the list is set to null.
		// LoadPackListFile replaces it right after, but any other caller finds it null, and
		// GetPackCnt then returns -1.
		if(Yulib.__BINARY_MODE__ == true)
		{
			CSWLFile file = new CSWLFile();
			if( file.OpenFile("pack_list.txt", 0, 0) == false )				{ 
					m_pPackList = null;							
					return -1; }
			file.CloseFile();										
			m_pPackList = null;										
			return 0;
		}
		else
		{
			CSWLFile file = new CSWLFile();
			if( file.OpenFile("pack_list.txt", 0, 0) == false )				return -1;

			// The header line comes first, followed by a blank line, then one pack_data line per
			// pack with its fields comma-separated in the order LoadPackListFile reads them.
			szTemp = "packlist_header=" + m_pPackList.stHD.dwPackListVer + "," + m_pPackList.stHD.wPackCnt + "\r\n\r\n";
			if( file.WriteFile(szTemp, "pack_list.txt", szTemp.length()) == false )
			{ 
				file.CloseFile(); 
				return -1; 
			}

			for(int i=0 ; i<m_pPackList.stHD.wPackCnt ; i++ )
			{
				szTemp = "pack_data=" + m_pPackList.pData[i].wPackID						+ "," + m_pPackList.pData[i].szPackName			+ "," + m_pPackList.pData[i].dwPackSize	+ "," + m_pPackList.pData[i].cLvlCnt
						+ "," + m_pPackList.pData[i].wObjCnt					+ "," + m_pPackList.pData[i].cHotFlag					+ "," + m_pPackList.pData[i].szThumbName	+ "," + m_pPackList.pData[i].wUnlimitedBuyCash
						+ "," + m_pPackList.pData[i].wUnlimitedBuyMoney			+ "," + m_pPackList.pData[i].wOnedayBuyCash				+ "," + m_pPackList.pData[i].wOnedayBuyMoney		+ "," + m_pPackList.pData[i].szPackFile
						+ "," + m_pPackList.pData[i].szResFile					+ "," + m_pPackList.pData[i].dwChargeIDUnlimited+ "," + m_pPackList.pData[i].dwChargeIDOneday	+ "," + m_pPackList.pData[i].dwChargeIDChange
						+ "," + m_pPackList.pData[i].dwInsertVer   
                        + "\r\n";

				if( file.WriteFile(szTemp, "pack_list.txt", szTemp.length()) == false )
				{ 
					file.CloseFile(); 

					return -1; }
			}

			file.CloseFile();
		}

		return 0;
	}

	int	GetPackCnt()
		{
		// Only this getter checks for a null list; -1 then means there is no list.
		if( m_pPackList == null )			{
			return -1;}

		return m_pPackList.stHD.wPackCnt;
	}

	/**
	 * Returns null for a null lpBuf or when nBufLen is not larger than the name's length, so a
	 * 10-char name needs nBufLen 11 or more. On a match it returns the stored name; with no match,
	 * lpBuf comes back unchanged.
	 */
	String GetPackFileName(int wPackID, String lpBuf,int nBufLen)
	{
		int i;

		if( lpBuf == null )						return null;

		for(i=0 ; i<m_pPackList.stHD.wPackCnt ; i++ )
		{
			if( m_pPackList.pData[i].wPackID == wPackID )
			{

				int nStrLen = m_pPackList.pData[i].szPackFile.length();
				if( nBufLen <= nStrLen )
					return null;
				lpBuf = m_pPackList.pData[i].szPackFile;	
				return lpBuf;
			}
		}
		return lpBuf;
	}

    /**
     * Same rules as GetPackFileName: the name comes back through the return value.
     */
    static String	GetResFileName(int wPackID, String lpBuf,int nBufLen)
	{
		int i;

		if( lpBuf == null )						return null;

		for(i=0 ; i<m_pPackList.stHD.wPackCnt ; i++ )
		{
			if( m_pPackList.pData[i].wPackID == wPackID )
			{
				int nStrLen = m_pPackList.pData[i].szResFile.length();
				if( nBufLen <= nStrLen )			{
					return null;}
				lpBuf = m_pPackList.pData[i].szResFile;
				return lpBuf;
			}
		}
		return lpBuf;
	}

	/**
	 * On a match, appends the name to lpBuf and returns 0. Returns -1 for a null buffer, a
	 * too-short nBufLen or no match, and appends nothing in those cases.
	 */
	int	GetThumbnailFileName(int wPackID, StringBuffer lpBuf, int  nBufLen)
	{
		int i;

		if( lpBuf == null )							return -1;

		for(i=0 ; i<m_pPackList.stHD.wPackCnt ; i++ )
		{
			if( m_pPackList.pData[i].wPackID == wPackID )
			{
				int nStrLen = m_pPackList.pData[i].szThumbName.length();
				if( nBufLen <= nStrLen )			{
					return -1;}
				lpBuf.append(m_pPackList.pData[i].szThumbName);
				return 0;
			}
		}
		return -1;
	}

	/**
	 * Returns 0 when no entry has the ID, which callers cannot tell apart from a stored size of 0.
	 */
	static int GetPackDataSize(int wPackID)
	{
		for(int i=0 ; i<m_pPackList.stHD.wPackCnt ; i++ )
		{
			if( m_pPackList.pData[i].wPackID == wPackID )
			{
				return m_pPackList.pData[i].dwPackSize;			
			}
		}
		return 0;

	}

	/**
	 * Returns the stored entry, not a copy, so changes made through it alter the shared list;
	 * returns null when no ID matches.
	 */
	static STDPOnePackList GetOnePackData(int wPackID)
	{
		int i;
		for(i=0 ; i<m_pPackList.stHD.wPackCnt ; i++ )
		{
			if( m_pPackList.pData[i].wPackID == wPackID )	
				return m_pPackList.pData[i];
		}
		return null;
	}
}
