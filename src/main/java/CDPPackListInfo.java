/**
 * Keeps one status record per pack (buy state, whether data and thumbnail exist, find count and
 * buy date) in a static list that all instances and static methods share, and persists it as a
 * text file of key=value lines. LoadPackListInfoFile fills the list from the file; if the file
 * cannot be opened, CreatePackListInfoFile first writes default records taken from the pack list.
 * ReLoadPackListInfoFile appends records for packs that are still missing, and the getters and
 * setters find a record by scanning for its pack ID. The constructor creates the list, so an
 * instance must exist before any static accessor is called. UpdatePackDataExist and
 * UpdateThumbnailExist save at once; the other setters change memory only until
 * SavePackListInfoFile runs.
 */
class CDPPackListInfo {
  static int GetPackListInfoCnt() {return m_listPackListInfo.GetCount();}
  static STOnePackListInfo GetPackListInfoByIdx(int nIdx) {return (STOnePackListInfo)m_listPackListInfo.Item(nIdx);}

  /**
   * Set by LoadPackListInfoFile and reused as the save path by ReLoadPackListInfoFile,
   * CreatePackListInfoFile and both Update methods, so those methods write to the file that was
   * loaded last.
   */
  static String m_szFileName = "";
  static CDPPackListInfo g_pPackListInfo = null;
  static CSWLList m_listPackListInfo = null;

  static final String KEY_PACKLISTINFO_HEADER = "packlistinfo_header";
  static final String KEY_PACK_DATA = "pack_data";

  /**
   * Buy date given to packs that have not been bought, both when defaults are created and when
   * CancelBuyPack resets a record.
   */
  static final String FORMAT_PACK_BUY_DATE = "0000-00-00 00:00:00";

  CDPPackListInfo()
  {
    // The list is static, so each new instance replaces it and drops every record loaded earlier.
    m_listPackListInfo = new CSWLList();
  }

  void DestoryCDPPackListInfo()
  {
    ClearPackListInfo();
  }

  void ClearPackListInfo()
  {
    // Removes the head until the count reaches zero; an already empty list is left as it is.
    while (m_listPackListInfo.GetCount() > 0)
      m_listPackListInfo.Delete(0);
  }

  /**
   * Returns 0 on success and -1 for a null name, a file that still cannot be opened after defaults
   * are written, or a failed read.
   */
  int LoadPackListInfoFile(String lpFileName)
  {
    if (lpFileName == null)
      return -1;

    // The name is stored before opening so that CreatePackListInfoFile saves its defaults to this
    // same path.
    m_szFileName = lpFileName;

    CSWLFile file = new CSWLFile();
    // On a failed open, defaults are built from the pack list and saved, then the open is tried
    // once more.
    if (!file.OpenFile(lpFileName, 2, 0))
    {
      CreatePackListInfoFile();
      if (!file.OpenFile(lpFileName, 2, 0))
        return -1;
    }
    if (Yulib.__BINARY_MODE__)
    {
      int dwResSize = file.GetFileSize(lpFileName);
      byte[] pRes = new byte[dwResSize];
      byte[] lpPtr = pRes;
      byte cPackCnt = 0;
  
      STOnePackListInfo lpInfo = new STOnePackListInfo();
  
      if (!file.ReadFile(pRes, dwResSize))
      {
        pRes = null;
        file.CloseFile();
        return -1;
      }
  
      lpPtr = CSWLStrUtil.GetByte(lpPtr, cPackCnt);
      cPackCnt++;
  
      for (int i = 0; i < cPackCnt; i++)
      {
        STOnePackListInfo pNewInfo = new STOnePackListInfo();
        pNewInfo = lpInfo;
  
        m_listPackListInfo.Add(pNewInfo);
  
        lpPtr = new byte[32+pNewInfo.szBuyDate.length()];
      }
      pRes = null;
      file.CloseFile();
    }
    else
    {
      if (!file.ReadLineStart())
      {
        file.CloseFile();
        return -1;
      }

      CSWLToken tknList = new CSWLToken();

      int nTokenCnt = 0;
      int nRet = 0;
       
      TOKEN first_tok = null, tok = null;

      // Each line is read into a 256-character buffer.
      char[] szBuf = new char[256];
      String szKey = "";

      STDPPackListInfoHD stHD = new STDPPackListInfoHD();
      STOnePackListInfo lpInfo = null;
      while(file.ReadLine(szBuf, 256))
      {
        // Splitting on '=' and ',' turns "pack_data=5,1,0,1,2,..." into the key followed by one
        // token per field.
        char[] delimiters = new char["=,".length()];
        for (int i = 0; i < "=,".length(); i++) {
            delimiters[i] = "=,".charAt(i);
        }
        nRet = tknList.TokenList(szBuf, nTokenCnt, delimiters);

        // Lines that fail to tokenize are skipped, and their tokens are still freed.
        if (nRet < 0)
        {
          tknList.TokenFree(tknList.m_tok);
          continue;
        }
        nTokenCnt = CSWLToken.itok1;
        // A line with fewer than two tokens, such as a blank line or a key with no value, carries
        // nothing to read and is skipped.
        if (nTokenCnt < 2)
        {
          tknList.TokenFree(tknList.m_tok);
          continue;
        }

        first_tok = tknList.m_tok;
        tok = first_tok;
        szKey = new String(tok.Data);
        tok = tok.Next;
        if (szKey.charAt(0) == '#')
        {  /* Dont check other tokens */
          tknList.TokenFree(first_tok);
          continue;
        }

        // The header makes cListCnt empty records and points lpInfo at the first one; with
        // header=3, the next three pack_data lines fill records one, two and three in order. A
        // header line must therefore come before any pack_data line.
        if (szKey.equals(KEY_PACKLISTINFO_HEADER))
        {
          stHD.cListCnt = CSWLStrUtil.AtoI(new String(tok.Data));

          for (int i = 0; i < stHD.cListCnt; i++)
          {
            STOnePackListInfo lpListInfo = new STOnePackListInfo();
            m_listPackListInfo.Add(lpListInfo);
          }

          lpInfo = (STOnePackListInfo)m_listPackListInfo.GetHeadData();
        }
        else if (szKey.equals(KEY_PACK_DATA))
        {
          // Fields are read in the order SavePackListInfoFile writes them: ID, buy flag, data
          // flag, thumbnail flag, find count, buy date, year, year day. wObjCnt is not in the
          // file.
          lpInfo.wPackID = CSWLStrUtil.AtoI(new String(tok.Data));
          tok = tok.Next;
          lpInfo.cBuyFlag = CSWLStrUtil.AtoI(new String(tok.Data));
          tok = tok.Next;
          lpInfo.cPackDataExist = CSWLStrUtil.AtoI(new String(tok.Data));
          tok = tok.Next;
          lpInfo.cThumbnailExist = CSWLStrUtil.AtoI(new String(tok.Data));
          tok = tok.Next;
          lpInfo.wFindObjCnt = CSWLStrUtil.AtoI(new String(tok.Data));
          tok = tok.Next;
          lpInfo.szBuyDate = new String(tok.Data);
          tok = tok.Next;
          lpInfo.wBuyYear = CSWLStrUtil.AtoI(new String(tok.Data));
          tok = tok.Next;
          lpInfo.wBuyYearDay = CSWLStrUtil.AtoI(new String(tok.Data));

          // Moves to the next empty record so that the next pack_data line fills it.
          lpInfo = (STOnePackListInfo)m_listPackListInfo.GetNextData();
        }

        tknList.TokenFree(first_tok);
      }
      file.ReadLineEnd();
      file.CloseFile();
    }
    return 0;
  }


  /**
   * Adds a record holding only ID and object count for each pack in the pack list that has none,
   * then saves; returns -1 if there is no pack list, otherwise the save result.
   */
  int ReLoadPackListInfoFile()
  {
    STDPPackList lpPackList = CDPPackList.GetPackList();
    if (lpPackList == null)
      return -1;

    for (int i = 0; i < lpPackList.stHD.wPackCnt; i++)
    {
      STOnePackListInfo lpPackListInfo = GetPackListInfo(lpPackList.pData[i].wPackID);
      if (lpPackListInfo == null)
      {
        STOnePackListInfo pNewInfo = new STOnePackListInfo();
        pNewInfo.wPackID = lpPackList.pData[i].wPackID;
        pNewInfo.wObjCnt = lpPackList.pData[i].wObjCnt;

        m_listPackListInfo.Add(pNewInfo);
      }
    }

    return SavePackListInfoFile(m_szFileName);
  }

  /**
   * Rewrites the whole file from the list; returns -1 if opening or any write fails, otherwise 0.
   */
  static int SavePackListInfoFile(String lpFileName)
  {
    if (Yulib.__BINARY_MODE__)
    {
      CSWLFile file = new CSWLFile();
      if (!file.OpenFile(lpFileName, 0, 0))
        return -1;
      byte cPackCnt = (byte)m_listPackListInfo.GetCount();;
      STOnePackListInfo lpInfo = (STOnePackListInfo)m_listPackListInfo.GetHeadData();
  
      while (lpInfo != null)
      {
        lpInfo = (STOnePackListInfo)m_listPackListInfo.GetNextData();
      }
  
        file.CloseFile();
    }
    else
    {
      CSWLFile file = new CSWLFile();
      if (!file.OpenFile(lpFileName, 0, 0))
        return -1;

      String szTemp="";
      // With two records this writes "packlistinfo_header=2" and a blank line; on load the blank
      // line has fewer than two tokens and is skipped.
      szTemp = KEY_PACKLISTINFO_HEADER+"="+(m_listPackListInfo.GetCount())+"\r\n\r\n";   
      if (!file.WriteFile(szTemp, lpFileName, szTemp.length()))
      {
        file.CloseFile();
        return -1;
      }

      STOnePackListInfo lpInfo = (STOnePackListInfo)m_listPackListInfo.GetHeadData();
      while (lpInfo != null)
      {               
          // Default pack 1 gives "pack_data=1,3,1,1,0,0000-00-00 00:00:00,0,0". A buy date that
          // contains ',' or '=' would split into extra tokens on load and move every later field.
          szTemp = KEY_PACK_DATA+"="+
            (lpInfo.wPackID)+","+
            (lpInfo.cBuyFlag)+","+
            (lpInfo.cPackDataExist)+","+
            (lpInfo.cThumbnailExist)+","+
            (lpInfo.wFindObjCnt)+","+
            (lpInfo.szBuyDate)+","+
            (lpInfo.wBuyYear)+","+
            (lpInfo.wBuyYearDay)+"\r\n";     
              if (!file.WriteFile(szTemp, lpFileName, szTemp.length()))
            {
              file.CloseFile();
              return -1;
            }
        lpInfo = (STOnePackListInfo)m_listPackListInfo.GetNextData();
      }
      file.CloseFile();
    }
    return 0;
  }

 

  /**
   * Builds default records from the pack list. Pack 1 is marked as having data, with buy flag 3;
   * every other pack starts with flag 0 and no data. The list is saved and then emptied, so
   * LoadPackListInfoFile reads these records back from the file; if the save fails they stay.
   */
  int CreatePackListInfoFile()
  {
    STDPPackList lpPackList = CDPPackList.GetPackList();

    for (int i = 0; i < lpPackList.stHD.wPackCnt; i++)
    {
      STOnePackListInfo lpInfo = new STOnePackListInfo();
      lpInfo.wPackID = lpPackList.pData[i].wPackID;
      lpInfo.wObjCnt = lpPackList.pData[i].wObjCnt;

      if (lpInfo.wPackID == 1)
      {
        lpInfo.cPackDataExist = 1;
        lpInfo.cBuyFlag = 3;
      }
      else
      {
        lpInfo.cPackDataExist = 0;
        lpInfo.cBuyFlag = 0;
      }
      // The thumbnail flag is 1 for every default record, whatever the pack ID.
      lpInfo.cThumbnailExist = 1;
      lpInfo.wFindObjCnt = 0;
      lpInfo.szBuyDate = FORMAT_PACK_BUY_DATE;
      lpInfo.wBuyYear = 0;
      lpInfo.wBuyYearDay = 0;

      m_listPackListInfo.Add(lpInfo);
    }

    int nRet = SavePackListInfoFile(m_szFileName);
    if (nRet == 0)
      ClearPackListInfo();
    return nRet;
  }

  /**
   * Returns the first record with a matching ID, or null if there is none.
   */
  STOnePackListInfo GetPackListInfo(int wPackID)
  {
    STOnePackListInfo lpInfo = (STOnePackListInfo)m_listPackListInfo.GetHeadData();
    while (lpInfo != null)
    {
      if (lpInfo.wPackID == wPackID)
        return lpInfo;
      lpInfo = (STOnePackListInfo)m_listPackListInfo.GetNextData();
    }
    return null;
  }

  /**
   * Returns 0 both for an unknown pack and for a stored 0, so callers cannot tell the two apart.
   */
  static byte GetPackDataExist(int wPackID)
  {
    STOnePackListInfo lpInfo = (STOnePackListInfo)m_listPackListInfo.GetHeadData();
    while (lpInfo != null)
    {
      if (lpInfo.wPackID == wPackID)
        return (byte)lpInfo.cPackDataExist;
      lpInfo = (STOnePackListInfo)m_listPackListInfo.GetNextData();
    }
    return 0;
  }

  /**
   * The file is saved even when no record matches, in which case nothing is changed.
   */
  static void UpdatePackDataExist(int wPackID, int eType)
  {
    STOnePackListInfo lpInfo = (STOnePackListInfo)m_listPackListInfo.GetHeadData();
    while (lpInfo != null)
    {
      if (lpInfo.wPackID == wPackID)
      {
        lpInfo.cPackDataExist = (byte)eType;
        break;
      }
      lpInfo = (STOnePackListInfo)m_listPackListInfo.GetNextData();
    }
    SavePackListInfoFile(m_szFileName);
  }

  static byte GetThumbnailExist(int wPackID)
  {
    STOnePackListInfo lpInfo = (STOnePackListInfo)m_listPackListInfo.GetHeadData();
    while (lpInfo != null)
    {
      if (lpInfo.wPackID == wPackID)
        return (byte)lpInfo.cThumbnailExist;
      lpInfo = (STOnePackListInfo)m_listPackListInfo.GetNextData();
    }
    return 0;
  }

  /**
   * Same pattern as UpdatePackDataExist: sets the first matching record and saves whether or not a
   * match was found.
   */
  void UpdateThumbnailExist(int wPackID, int eType)
  {
    STOnePackListInfo lpInfo = (STOnePackListInfo)m_listPackListInfo.GetHeadData();
    while (lpInfo != null)
    {
      if (lpInfo.wPackID == wPackID)
      {
        lpInfo.cThumbnailExist = (byte)eType;
        break;
      }
      lpInfo = (STOnePackListInfo)m_listPackListInfo.GetNextData();
    }
    SavePackListInfoFile(m_szFileName);
  }

  /**
   * Like the other static getters, returns 0 when no record has the ID.
   */
  static int GetFindObjCnt(int wPackID)
  {
    STOnePackListInfo lpInfo = (STOnePackListInfo)m_listPackListInfo.GetHeadData();
    while (lpInfo != null)
    {
      if (lpInfo.wPackID == wPackID)
        return lpInfo.wFindObjCnt;
      lpInfo = (STOnePackListInfo)m_listPackListInfo.GetNextData();
    }
    return 0;
  }

  static int GetBuyFlag(int wPackID)
  {
    STOnePackListInfo lpInfo = (STOnePackListInfo)m_listPackListInfo.GetHeadData();
    while (lpInfo != null)
    {
      if (lpInfo.wPackID == wPackID)
        return lpInfo.cBuyFlag;
      lpInfo = (STOnePackListInfo)m_listPackListInfo.GetNextData();
    }
    return 0;
  }

  void GetBuyDate(int wPackID, String lpBuf, int nBufLen)
  {
    if (lpBuf == null)
      return;

    STOnePackListInfo lpInfo = (STOnePackListInfo)m_listPackListInfo.GetHeadData();
    while (lpInfo != null)
    {
      if (lpInfo.wPackID == wPackID)
        lpBuf = lpInfo.szBuyDate;
      lpInfo = (STOnePackListInfo)m_listPackListInfo.GetNextData();
    }
  }

  static int GetBuyYear(int wPackID)
  {
    STOnePackListInfo lpInfo = (STOnePackListInfo)m_listPackListInfo.GetHeadData();
    while (lpInfo != null)
    {
      if (lpInfo.wPackID == wPackID)
        return lpInfo.wBuyYear;
      lpInfo = (STOnePackListInfo)m_listPackListInfo.GetNextData();
    }
    return 0;
  }

  static int GetBuyYearDay(int wPackID)
  {
    STOnePackListInfo lpInfo = (STOnePackListInfo)m_listPackListInfo.GetHeadData();
    while (lpInfo != null)
    {
      if (lpInfo.wPackID == wPackID)
        return lpInfo.wBuyYearDay;
      lpInfo = (STOnePackListInfo)m_listPackListInfo.GetNextData();
    }
    return 0;
  }

  /**
   * Appends the caller's own object, so later changes the caller makes to it show in the list;
   * nothing is saved.
   */
  void AddPackData(STOnePackListInfo lpInfo)
  {
    STOnePackListInfo lpListInfo = new STOnePackListInfo();
    lpListInfo = lpInfo;
    m_listPackListInfo.Add(lpListInfo);
  }

  /**
   * Year and year day are overwritten only when positive, and the date only when it is not null;
   * the buy flag is always set. A call with (7, 2, 0, 0, null) changes only pack 7's flag, to 2.
   * Nothing is saved.
   */
  void BuyPack(int wPackID, byte cBuyType, int wYear, int wYearDay, String szBuyDate)
  {
    STOnePackListInfo lpInfo =(STOnePackListInfo)m_listPackListInfo.GetHeadData();
    while (lpInfo != null)
    {
      if (lpInfo.wPackID == wPackID)
      {
        if (wYear > 0)
          lpInfo.wBuyYear = wYear;
        if (wYearDay > 0)
          lpInfo.wBuyYearDay = wYearDay;
        lpInfo.cBuyFlag = cBuyType;
        if (szBuyDate != null)
          lpInfo.szBuyDate = szBuyDate;
        break;
      }
      lpInfo = (STOnePackListInfo)m_listPackListInfo.GetNextData();
    }
  }

  /**
   * Puts back the unbought defaults that CreatePackListInfoFile uses for the buy fields; the data
   * and thumbnail flags are kept, and nothing is saved.
   */
  void CancelBuyPack(int wPackID)
  {
    STOnePackListInfo lpInfo = (STOnePackListInfo)m_listPackListInfo.GetHeadData();
    while (lpInfo != null)
    {
      if (lpInfo.wPackID == wPackID)
      {
        lpInfo.wBuyYear = 0;
        lpInfo.wBuyYearDay = 0;
        lpInfo.cBuyFlag = 0;
        lpInfo.szBuyDate = FORMAT_PACK_BUY_DATE;
        break;
      }

      lpInfo = (STOnePackListInfo)m_listPackListInfo.GetNextData();
    }
  }

  /**
   * Updates only the first matching record and does not save.
   */
  static void SetFindObjCnt(int wPackID, int wObjCnt)
  {
    STOnePackListInfo lpInfo = (STOnePackListInfo)m_listPackListInfo.GetHeadData();
    while (lpInfo != null)
    {
      if (lpInfo.wPackID == wPackID)
      {
        lpInfo.wFindObjCnt = wObjCnt;
        break;
      }
      lpInfo = (STOnePackListInfo)m_listPackListInfo.GetNextData();
    }
  }

  /**
   * Only flags equal to 2 are reset to 0; a data flag of 1 stays 1. Both fields are checked on
   * every record, and nothing is saved.
   */
  void ClearPackDataExist()
  {
    STOnePackListInfo lpInfo = (STOnePackListInfo)m_listPackListInfo.GetHeadData();
    while (lpInfo != null)
    {
      if (lpInfo.cPackDataExist == 2)
        lpInfo.cPackDataExist = 0;
      if (lpInfo.cThumbnailExist == 2)
        lpInfo.cThumbnailExist = 0;
      lpInfo = (STOnePackListInfo)m_listPackListInfo.GetNextData();
    }
  }
}
