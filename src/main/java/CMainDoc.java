/**
 * The document: the data objects of the whole game, created once at start, and the pack that is
 * loaded now with its saved progress.
 */
class CMainDoc
{
  static int m_wCurPackID = 0;
  static CDPPack m_pCurPack = null;

  static CDPPackInfo m_pCurPackInfo = null;

  /**
   * Each data object is made before the first view, in this order: the achievements read the
   * characters, and the pack list info reads the pack list.
   */
  CMainDoc()
  {
    CDPOptionData.g_pOptionData = new CDPOptionData();
    CDPSaveData.g_pSaveData = new CDPSaveData();
    CDPCharic.g_pCharic = new CDPCharic();
    if (CDPCharic.g_pCharic.LoadCharicData() == 0)
      CDPCharic.g_pCharic.CreateCharicBuyStateFile();
    CDPSkinBack.g_pSkinBack = new CDPSkinBack();
    if (CDPSkinBack.g_pSkinBack.LoadSkinData() == 0)
      CDPSkinBack.g_pSkinBack.CreateSkinBuyStateFile();
    CDPPackList.g_pPackList = new CDPPackList();
    CDPPackList.g_pPackList.LoadPackListFile("pack_list.txt");
    CDPPackListInfo.g_pPackListInfo = new CDPPackListInfo();
    CDPPackListInfo.g_pPackListInfo.LoadPackListInfoFile(GameDefine.FILENAME_PACK_LIST_INFO);
    CDPSaveAchieve.g_pSaveAchieve = new CDPSaveAchieve();
    CDPHelpData.g_pHelpData = new CDPHelpData();
    CDPCashData.g_pCashData = new CDPCashData();
  }

  /**
   * Loads the pack and then its saved info, which is built from the pack when no save exists.
   * The mode picked in the pack view selects the data, so the same id is loaded again too.
   */
  int LoadPack(int wPackID)
  {
    // Unload first, so a failed load leaves no state from an earlier pack.
    UnloadPack();
    m_wCurPackID = wPackID;
    String szPackFile = CDPPackList.g_pPackList.GetPackFileName(m_wCurPackID, "", 256);

    m_pCurPack = new CDPPack();
    int nRet = m_pCurPack.LoadPack(m_wCurPackID, szPackFile);
    // Pack 1's default data-exist flag is 1, a source CDPPack.LoadPack doesn't read (it reads 0,
    // resource, and 2, file), so it returns -1 there, as it does for a pack file that isn't
    // there, and the built-in tables are read instead.
    if (nRet < 0)
      nRet = m_pCurPack.ReadPackDataText();

    // For example, pack 3 in mode 1 reads "pack_04_info.sav".
    m_pCurPackInfo = new CDPPackInfo();
    m_pCurPackInfo.LoadPackInfo(m_wCurPackID);
    return nRet;
  }

  void UnloadPack()
  {
    m_pCurPack = null;
    // Only drops the info: DestoryCDPPackInfo would rewrite the saves.
    m_pCurPackInfo = null;
    m_wCurPackID = 0;
  }

  static int GetCurrentPackID() { return m_wCurPackID; }
  void SetCurrentPackID(int wPackID) { LoadPack(wPackID); }
  CDPPack GetCurrentPackData() { return m_pCurPack; }
  CDPPackInfo GetCurrentPackInfoData() { return m_pCurPackInfo; }
  int GetCurrentLevel() { return m_pCurPack.GetCurrentLevel(); }

  /**
   * The level header is shared by all levels and holds the last one read, so the chosen level
   * is read again.
   */
  void SetCurrentLevel(int cLevel)
  {
    m_pCurPack.SetCurrentLevel(cLevel);
    m_pCurPack.GetLevelData(cLevel).ReadLvlDataText(cLevel);
  }

  CDPLvl GetCurrentLevelData() { return m_pCurPack.GetCurrentLevelData(); }
  static byte GetCurrentRound() { return m_pCurPack.GetCurrentRound(); }
  static void SetCurrentRound(int cRound) { m_pCurPack.SetCurrentRound(cRound); }
  static boolean IsExistNextRound() { return m_pCurPack.IsExistNextRound(); }
  static boolean IsExistNextLevel() { return m_pCurPack.IsExistNextLevel(); }
}
