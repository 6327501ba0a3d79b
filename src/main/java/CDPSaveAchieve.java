/**
 * Keeps achievement progress in static fields. Each category has a running counter, a paired prev
 * value that records how far its tiers have already been awarded, and an ascending threshold table
 * with a title for each tier. The constructor resets the counters and loads save_achieve.txt,
 * whose lines read key=prev,current or key=prev; if the file can't be opened, it is first written
 * from the defaults. Counters are set through the setters, and GetAchieve then reports each tier
 * whose threshold lies above prev and at or below the current value, sets prev to the current
 * value and rewrites the file. GetAchieveList and GetTotalAchieve mostly read the prev values, so
 * they show the state as of the last GetAchieve or load, not counters set since.
 */
class CDPSaveAchieve {
	/**
	 * The m_nPrev fields hold the value each category had when GetAchieve last ran, or the value
	 * loaded from the file. A tier with threshold t is new when prev < t <= current, so prev is
	 * what stops a tier from being reported twice.
	 */
	static int m_nPrevFindPic;
	static int m_nPrevFindLB;
	static int m_nPrevFindRB;
	/**
	 * Has no current-value partner field: GetAchieve counts bought packs itself and stores that
	 * count here directly. The save file keeps only this value, on the pack_down line.
	 */
	static int m_nPrevPackDown;
	static int m_nPrevCutDummy;
	static int m_nPrevCrackIce;
	static int m_nPrevHitMonster;
	static int m_nPrevClearFootprint;
	static int m_nPrevTotalCookie;
	static int m_nPrevPlayBonus;
	/**
	 * Set in GetAchieve from m_bGiveGame; the gift tier is reported once, on the call where
	 * m_bGiveGame is true and this flag is still false.
	 */
	static boolean m_bPrevGiveGame;
	static int m_nPrevRecomFriend;
	static int m_nPrevWrong;
	/**
	 * Holds the count of obtained skins from the last GetAchieve. The current count is recomputed
	 * from CDPSkinBack on each call rather than stored.
	 */
	static int m_nPrevBuySkin;
	/**
	 * Holds the number of pack entries whose found-object count equalled their object count at the
	 * last GetAchieve. It is persisted as a single value on the perfect line.
	 */
	static int m_nPrevPerfect;
	
	static int GetFindPic() {
		return m_nFindPic;
	}
	/**
	 * Stores the running count only. No tier is awarded here; that waits until GetAchieve compares
	 * this value with m_nPrevFindPic.
	 */
	static void SetFindPic(int nFindPic) {
		m_nFindPic = nFindPic;
	}

	static int GetFindLB() {
		return m_nFindLB;
	}
	static void SetFindLB(int nFindLB) {
		m_nFindLB = nFindLB;
	}

	static int GetFindRB() {
		return m_nFindRB;
	}
	static void SetFindRB(int nFindRB) {
		m_nFindRB = nFindRB;
	}

	static int GetCutDummy() {
		return m_nCutDummy;
	}
	/**
	 * Like the other setters, this overwrites rather than adds, so callers pass the new total and
	 * not an increment.
	 */
	static void SetCutDummy(int nCutDummy) {
		 m_nCutDummy = nCutDummy;
	}

	static int GetCrackIce() {
		return m_nCrackIce;
	}
	static void SetCrackIce(int nCrackIce) {
		 m_nCrackIce = nCrackIce;
	}

	static int   GetHitMonster()
	{
		return m_nHitMonster;
	}

	static void   SetHitMonster(int nHitMonster)
	{
		m_nHitMonster = nHitMonster;
	}

	static int  GetClearFootprint() {
		return m_nClearFootprint;
	}
	static void  SetClearFootprint(int nClearFootprint) {
		m_nClearFootprint = nClearFootprint;
	}

	static int GetTotalCookie()
	{
		return m_nTotalCookie;
	}
	/**
	 * The value set here is compared against g_nTotalCookie (2000 to 30000). The constructor's
	 * starting value of 1200 sits below the first tier.
	 */
	static void SetTotalCookie(int nTotalCookie)
	{
		m_nTotalCookie = nTotalCookie;
	}
	 
	static int GetPlayBonus() {
		return m_nPlayBonus;
	}
	static void SetPlayBonus(int nPlayBonus) {
		m_nPlayBonus = nPlayBonus;
	}

	static int        GetRecomFriend() {
		return m_nRecomFriend;
	}
	static void       SetRecomFriend(int nRecomFriend) {
		m_nRecomFriend = nRecomFriend;
	}

	static int   GetWrong() {
		return m_nWrong;
	}
	static void   SetWrong(int nWrong) {
		m_nWrong = nWrong;
	}

	static boolean GetGiveGame() {
		return m_bGiveGame;
	}
	/**
	 * Only the true/false edge matters to GetAchieve. Setting true once is enough for the gift
	 * tier to appear on the next GetAchieve, if it hasn't been recorded already.
	 */
	static void SetGiveGame(boolean bGiveGame) {
		m_bGiveGame = bGiveGame;
	}
	
	
	/**
	 * One flag per character index 0 to 3, in the same order used by CDPCharic.GetCharicData. A
	 * true flag means that character's tier has already been reported.
	 */
	static boolean[] m_bPrevCharicList = new boolean[4];
	/**
	 * These three store derived counts: the total of the medal list, its first entry, and the
	 * total score. Each is taken from CDPSaveData during GetAchieve and has no current-value field
	 * here.
	 */
	static int m_nPrevMedal;
	static int            m_nPrevGoldMedal;
	static int            m_nPrevScore;
	
	/**
	 * Current counters, filled by the setters or by the second value on a save-file line.
	 * GetAchieve reads them but never changes them.
	 */
	static int m_nFindPic;
	static int m_nFindLB;
	static int m_nFindRB;
	static int m_nCutDummy;
	static int m_nCrackIce;
	static int m_nHitMonster;
	static int m_nClearFootprint;
	static int m_nTotalCookie;
	static int m_nPlayBonus;
	static boolean m_bGiveGame;
	static int m_nRecomFriend;
	static int m_nWrong;
	
	static CDPSaveAchieve g_pSaveAchieve = null;
	
	/**
	 * Each key must equal the text before '=' that SaveSaveData writes, since LoadSaveData matches
	 * on these constants while SaveSaveData spells the same keys as literals. A mismatch silently
	 * drops the value on reload.
	 */
	final static String   KEY_FIND_PICTURE         = ("find_picture");
	final static String   KEY_FIND_LB              = ("find_lb");
	final static String   KEY_FIND_RB              = ("find_rb");
	final static String   KEY_PACK_DOWN            = ("pack_down"); //  record only
	final static String   KEY_CUT_DUMMY            = ("cut_dummy");
	final static String   KEY_CRACK_ICE            = ("crack_ice");
	final static String   KEY_HIT_MONSTER          = ("hit_monster");
	final static String   KEY_CLEAR_FOOTPRINT      = ("clear_footprint");
	final static String   KEY_TOTAL_COOKIE         = ("total_cookie");
	final static String   KEY_PLAY_BONUS           = ("play_bonus");
	final static String   KEY_RECOM_FRIEND         = ("recom_friend");
	final static String   KEY_GIVE_GAME            = ("give_game");
	final static String   KEY_WRONG                = ("wrong");
	final static String   KEY_PREV_BUY_SKIN        = ("buy_skin");// record only
    final static String   KEY_PREV_PERFECT         = ("perfect");// record only
	final static String   KEY_PREV_GET_CHARIC      = ("get_charic") ;  
	final static String   KEY_PREV_GET_MEDAL       = ("get_medal");
	final static String   KEY_PREV_GET_GOLDMEDAL   = ("get_goldmedal");
	final static String   KEY_PREV_SCORE           = ("score");
	                                                
	/**
	 * Every NUM_ constant is the loop bound for its g_n table and equals that table's length. A
	 * threshold added or removed without updating the count either skips a tier or runs past the
	 * array.
	 */
	final static int      NUM_FIND_PIC             =  12;
	/**
	 * Thresholds ascend. GetAchieveList and GetTotalAchieve treat each entry as one tier, and the
	 * last entry (500 here) is titled by STR_FIND_PIC instead of a formatted number.
	 */
	final static  int[] g_nFindPic         ={  10,  20,  30,  50,  70,  100,  150,  200,  250,  300,  400,  500 };
	/**
	 * The STR_DEFAULT_ strings hold one %d or %s that FormatTier replaces with the tier's
	 * threshold or a character name.
	 */
	final  static String STR_DEFAULT_FIND_PIC    = ("找到 %d张图片");
	final static String   STR_FIND_PIC             = ("名画鉴赏家");
	                                               
	                                               
	final static int   NUM_FIND_LB      = 8;
	final  static int[]     g_nFindLB              = {  3,  5,  10,  20,  30,  50,  70,  100 } ;
	final static String   STR_DEFAULT_FIND_LB    = ("找到 %d张错误公式");
	final  static String    STR_FIND_LB            = ("数学教授");
	                                               
	final static int      NUM_FIND_RB      = 8;
	final static int[]     g_nFindRB              = {  3,  5,  10,  20,  30,  50,  70,  100 } ;
	final static String   STR_DEFAULT_FIND_RB    = ("找到 %d张数字颜色不同");
	final static String   STR_FIND_RB            = ("真·色彩无双");
	                                               
	/**
	 * Pack tiers are compared with the number of packs whose buy flag is above 0, which GetAchieve
	 * counts on each call.
	 */
	final static int      NUM_PACK_DOWN    = 9;
	final  static int[]     g_nPackDown            = {  2,  3,  5,  7,  10,  15,  20,  25,  30  } ;
	final  static String   STR_DEFAULT_PACK_DOWN = ("打开%d个板块");
	final static String   STR_PACK_DOWN          = ("找到出错的图片 爱好者");
	                                               
	final static int      NUM_CUT_DUMMY    = 10;
	final  static int[]     g_nCutDummy            = {  10,  30,  50,  100,  150,  200,  300,  500,  700,  1000  } ;
	final  static String   STR_DEFAULT_CUT_DUMMY = ("砍倒%d个木桩");
	final static   String   STR_CUT_DUMMY        = ("剑神");
	                                               
	final static int      NUM_CRACK_ICE    = 10;
	final  static int[]     g_nCrackIce            = {  10,  30,  50,  100,  150,  200,  300,  500,  700,  1000  } ;
	final static String   STR_DEFAULT_CRACK_ICE  = ("攻破 %d块冰块");
	final static String    STR_CRACK_ICE          = ("破冰战士");
   
	final static int      NUM_HIT_MONSTER  = 7;
	final static int[]     g_nHitMonster          = {  3,  10,  20,  30,  50,  70,  100  } ;
	final static String   STR_DEFAULT_HIT_MONSTER = ("赶走%d只疯狂兔子");
	final static String   STR_HIT_MONTER         = ("不吃兔子的大灰狼");
	                                               
	final static int      NUM_CLEAR_FOOTPRINT  = 8;
	final static int[]     g_nClearFootprint      = {  5, 10 , 30,  50,  70,  100,  200 , 300  } ;
	final static String   STR_DEFAULT_CLEAR_FOOTPRINT= ("清理%d次抓印");
	final static String   STR_CLEAR_FOOTPRINT     = ("超级保洁员");
	                                               
	/**
	 * Cookie tiers are reached only once the counter passes its starting value of 1200; the first
	 * is at 2000.
	 */
	final static int      NUM_TOTAL_COOKIE    =    7;
	final static int[]     g_nTotalCookie         = { 2000,3000,5000,7000,10000,20000,30000 } ;
	                                                
	final static String   STR_DEFAULT_TOTAL_COOKIE = ("%d曲奇");
	final  static String   STR_TOTAL_COOKIE        = ("吃不完!就是吃不完!");
	                                                
	final static int      NUM_PLAY_BONUS   = 7;
	final static int[]     g_nPlayBonus           = {  1,  3,  5,  10,  20,  30,  50 } ;
	final static String   STR_DEFAULT_PLAY_BONUS = ("%d次奖金");
	final static String  STR_PLAY_BONUS          = ("黄帝般的生活");
	                                               
	final static int      NUM_RECOM_FRIEND  = 7;
	final static int[]     g_nRecomFriend         = {  1,  3,  5,  7,  10,  20,  30 } ;
	final  static String    STR_DEFAULT_RECOM_FRIEND = ("推荐 %d次朋友");
	final static  String     STR_RECOM_FRIEND          = ("好朋友们");
	                                                
	/**
	 * The gift achievement is a single flag with no tiers, so it adds one row to the list and at
	 * most one to the total.
	 */
	final static  String STR_GIVE_GAME               = ("赠送礼物");
	                                                
	                                                
	final static int        NUM_WRONG       = 8;
	final static  int[]      g_nWrong               = {  3,  5,  10,  30,  50,  70,  100,  300 } ;
	final static  String     STR_DEFAULT_WRONG       = ("%d次出错");
	final  static String      STR_WRONG           = ("火眼金精?");
	                                                
                                                
	final  static int       NUM_BUY_SKIN        = 4;
	final  static int[]      g_nBuySkin             = {   3,  5,  7,  10 } ;
	final  static String      STR_DEFAULT_BUY_SKIN   = ("获得 %d个布景");
	final  static String      STR_BUY_SKIN           = ("美丽新世界");
	                                                
	                                                
	final  static int       NUM_PERFECT         = 8;
	final static int[]     g_nPerfect             = {   1,  3,  5,  7,  10,  15,  20,  30 } ;
	final  static String      STR_DEFAULT_PERFECT    = ("完成 %d个完美");
	final static  String    STR_PERFECT            = ("超级完美!");
	                                                
	/**
	 * Takes a character name (%s) rather than a number. There is one such row per character,
	 * followed by a row with STR_GET_CHARIC for owning all four.
	 */
	final  static String      STR_DEFAULT_GET_CHARIC = ("获得%s");
	final   static String     STR_GET_CHARIC         = ("人物总动员");
	                                                
	/**
	 * Medal tiers use the sum of the first three entries of CDPSaveData.GetMedal(). The gold tiers
	 * below use only entry 0.
	 */
	final  static int       NUM_GET_MEDAL         = 11;
	final static int[]     g_nGetMedal            = {   1,  3,  5,  7,  10,  20,  30,  40,  50,  70,  100 } ;
	final static  String      STR_DEFAULT_GET_MEDAL  = ("获得泡泡奖牌 %d个");
	final  static String        STR_GET_MEDAL          = ("找茬英雄!");
	                                                
	                                                
	final  static int       NUM_GET_GOLD_MEDAL        = 11;
	final static  int[]     g_nGetGoldMedal        = {   1,  3,  5,  7,  10,  20,  30,  40,  50,  70,  100 } ;
	final static  String      STR_DEFAULT_GET_GOLD_MEDAL  = ("获得 %d个金雕像");
	final  static String       STR_GET_GOLD_MEDAL          = ("神一般的找茬冠军!");
	                                                
	final static  int    NUM_SCORE                  = 12;
	/**
	 * Score tiers are checked against CDPSaveData.GetTotalScore(), read fresh on each GetAchieve
	 * call.
	 */
	final  static int[]     g_nScore               = {     3000, 5000, 7000,10000,20000,30000,
		                                                       50000, 70000,100000,150000,200000,300000  } ;
	final  static String     STR_DEFAULT_SCORE       = ("突破%d分");
	final  static String       STR_SCORE               = ("优等生");
	                                                
	/**
	 * Colour set for a list row whose tier isn't earned yet. COLOR_GET_ACHIEVE below marks earned
	 * rows.
	 */
	final static int COLOR_ACHIEVE                     = 0x7F7F7F;
	final static int COLOR_GET_ACHIEVE                 = 0;

	  CDPSaveAchieve()
	{
		// These statics are shared by all instances, so constructing a second object wipes the
		// in-memory counters before LoadSaveData reads them back from the file.
		m_nFindPic      = 0;
		m_nFindLB       = 0;
		m_nFindRB       = 0;
		m_nCutDummy     = 0;
		m_nCrackIce     = 0;
		m_nHitMonster   = 0;
		m_nClearFootprint = 0;
		// If no save file exists, CreateSaveData writes these defaults, so a new file starts with
		// total_cookie=0,1200.
		m_nTotalCookie  = 1200;
		m_nPlayBonus    = 0;
		m_nRecomFriend  = 0;
		m_nWrong        = 0;
		 
		m_nPrevFindPic    = 0;
		m_nPrevFindLB     = 0;
		m_nPrevFindRB     = 0;
		m_nPrevPackDown   = 0;
		m_nPrevCutDummy   = 0;
		m_nPrevCrackIce   = 0;
		m_nPrevHitMonster = 0;
		m_nPrevClearFootprint = 0;
		m_nPrevTotalCookie    = 0;
		m_nPrevPlayBonus      = 0;
		m_nPrevRecomFriend    = 0;
		m_nPrevWrong          = 0;
		m_nPrevBuySkin        = 0;
		m_nPrevPerfect        = 0;
		m_nPrevMedal          = 0;
		m_nPrevGoldMedal      = 0;
		m_nPrevScore          = 0;

		m_bGiveGame      = false;
		m_bPrevGiveGame  = false;

	     
		// Seeds the character flags from each character's cBuyType, where 1 counts as already
		// recorded. A get_charic line in the file replaces these values during LoadSaveData.
		for(int i=0;i<4;++i)
		{
			m_bPrevCharicList[i] = (CDPCharic.GetCharicData(i).cBuyType== 1);
		}
		
		// Must come after the resets above, since each line read from the file overwrites one of
		// the defaults just set. Its return value is not kept.
		LoadSaveData();
	}

	/**
	 * Reads save_achieve.txt into the static fields and returns 0, or -1 when the file can't be
	 * opened even after it is recreated, or can't be read. On -1 the fields keep whatever values
	 * they already had.
	 */
	int         LoadSaveData() {

		  System.out.println("11111111111111");
		int    dwSize;
		CSWLFile  objFile = new CSWLFile();
	 

		// On failure, CreateSaveData writes the current in-memory values as a new file and the
		// open is tried once more. A second failure gives -1.
		if(!objFile.OpenFile("save_achieve.txt", 2,0))
		{
			CreateSaveData();
			
			if(  !objFile.OpenFile("save_achieve.txt", 2,0))
				return -1;
			 
		}

		     
		// The whole file is read in one go into a buffer sized from GetFileSize.
		dwSize = objFile.GetFileSize();
		 
		byte[]  pFileBuf=new byte[dwSize];
		// A failed read closes the file and returns -1 before any field has been changed.
		if(!objFile.ReadFile(pFileBuf, dwSize) )
		{
			objFile. CloseFile();
			pFileBuf = null;
			return -1;
		}
		objFile.CloseFile ();

		// The buffer is decoded with the platform default charset and handed to CSWLStringList.
		// The loop below then walks it entry by entry through GetLine.
		CSWLStringList strList = new CSWLStringList(new String(pFileBuf),dwSize);
		CSWLToken tknList= new CSWLToken();

		 
	 
		TOKEN  first_tok = null, tok = null;
		String szKey  ="";
		 

		  int  i=0;
		  String  szLine = "";
		 
		  int  nLineCount = strList.GetListCount(); 
		  int  nTokenCnt = 0; 
		for(i = 0; i < nLineCount; i++)
		{
		     szLine = strList.GetLine(i, szLine, 4096);
		     // TokenList takes char arrays, so both the line and the separator set "=," are copied
		     // into them. With both characters as separators, "cut_dummy=30,42" yields the tokens
		     // cut_dummy, 30 and 42.
		     char[] szLine1  = new char[szLine.length() ];
		     char[] szLine2  = new char[("=,").length() ];
		     for(int j=0;j<szLine.length();j++)
		    	 szLine1[j] = szLine.charAt(j);
		     
		     for(int j=0;j<("=,").length();j++)
		    	 szLine2[j] = ("=,").charAt(j);
		         
		     tknList. TokenList( szLine1, nTokenCnt, szLine2 );
		     // The token count is read from the static CSWLToken.itok1 after TokenList runs, and
		     // is also passed into the next call.
		     nTokenCnt = CSWLToken.itok1;
			// Lines with fewer than two tokens, such as a bare key or a blank line, carry no
			// value. Their tokens are freed and the line is skipped.
			if( (nTokenCnt  < 2 ) )
		    {
		    	 tknList. TokenFree( tknList.m_tok);
		         continue;
		    }

		 
		    first_tok = tknList .m_tok;
		    tok = first_tok;
		    // The first token is the key. tok then moves to the first value, which for every key
		    // is the prev value.
		    szKey =new String(tok .Data);
		    tok = tok.Next;

		    // Lines whose key starts with "//" are comments; they are freed and skipped before any
		    // key match.
		    if( szKey.startsWith("//") )
		    {
		    	tknList. TokenFree( first_tok );
		        continue;
		    }

		    // Two-value keys read prev from the first value and current from the second. For
		    // "find_picture=25,70", m_nPrevFindPic becomes 25 and m_nFindPic becomes 70.
		    if( szKey.equals(KEY_FIND_PICTURE) )
		    {
		         m_nPrevFindPic = CSWLStrUtil.AtoI (new String( tok.Data));
		         tok = tok.Next;
		         m_nFindPic = CSWLStrUtil.AtoI (new String( tok.Data));
		    }
		    else if( szKey.equals(KEY_FIND_LB) )
		    {
		         m_nPrevFindLB = CSWLStrUtil.AtoI (new String( tok.Data));
		         tok = tok.Next;
		         m_nFindLB = CSWLStrUtil.AtoI (new String( tok.Data));
		    }
		    else if( szKey.equals(KEY_FIND_RB) )
		    {
		         m_nPrevFindRB = CSWLStrUtil.AtoI (new String( tok.Data));
		         tok = tok.Next;
		         m_nFindRB = CSWLStrUtil.AtoI (new String( tok.Data));
		    }
		    else if( szKey.equals(KEY_PACK_DOWN) )
		    {
		         // Record-only key: only the prev value is stored, because the current pack count
		         // is recomputed from the pack list in GetAchieve.
		         m_nPrevPackDown = CSWLStrUtil.AtoI (new String( tok.Data));
		    }
		    else if( szKey.equals(KEY_CUT_DUMMY) )
		    {
		         m_nPrevCutDummy = CSWLStrUtil.AtoI (new String( tok.Data));
		         tok = tok.Next;
		         m_nCutDummy = CSWLStrUtil.AtoI (new String( tok.Data));
		    }
		    else if( szKey.equals(KEY_CRACK_ICE) )
		    {
		         m_nPrevCrackIce = CSWLStrUtil.AtoI (new String( tok.Data));
		         tok = tok.Next;
		         m_nCrackIce = CSWLStrUtil.AtoI (new String( tok.Data));
		    }
		    else if( szKey.equals(KEY_HIT_MONSTER) )
		    {
		         m_nPrevHitMonster = CSWLStrUtil.AtoI (new String( tok.Data));
		         tok = tok.Next;
		         m_nHitMonster = CSWLStrUtil.AtoI (new String( tok.Data));
		    }
		    else if( szKey.equals(KEY_CLEAR_FOOTPRINT) )
		    {
		         m_nPrevClearFootprint = CSWLStrUtil.AtoI (new String( tok.Data));
		         tok = tok.Next;
		         m_nClearFootprint = CSWLStrUtil.AtoI (new String( tok.Data));
		    }
		    else if( szKey.equals(KEY_TOTAL_COOKIE) )
		    {
		         m_nPrevTotalCookie = CSWLStrUtil.AtoI (new String( tok.Data));
		         tok = tok.Next;
		         m_nTotalCookie = CSWLStrUtil.AtoI (new String( tok.Data));
		    }
		    else if( szKey.equals(KEY_PLAY_BONUS) )
		    {
		         m_nPrevPlayBonus = CSWLStrUtil.AtoI (new String( tok.Data));
		         tok = tok.Next;
		         m_nPlayBonus = CSWLStrUtil.AtoI (new String( tok.Data));
		    }
		    else if( szKey.equals(KEY_RECOM_FRIEND) )
		    {
		         m_nPrevRecomFriend = CSWLStrUtil.AtoI (new String( tok.Data));
		         tok = tok.Next;
		         m_nRecomFriend = CSWLStrUtil.AtoI (new String( tok.Data));
		    }
		    else if( szKey.equals(KEY_GIVE_GAME) )
		    {
		    	// A flag is set only when its value parses above 0. SaveSaveData writes 1 or 0 for
		    	// these.
		    	if( CSWLStrUtil.AtoI (new String( tok.Data))>0)
		    	{
		            m_bPrevGiveGame = true;
		    	}
		        else
		    	{
		            m_bPrevGiveGame = false;
		    	}
		        tok = tok.Next;
		    	if( CSWLStrUtil.AtoI (new String( tok.Data))>0)
		    	{
		            m_bGiveGame = true;
		    	}
		        else
		    	{
		            m_bGiveGame = false;
		    	}
		    }
		    else if( szKey.equals(KEY_WRONG) )
		    {
		         m_nPrevWrong = CSWLStrUtil.AtoI (new String( tok.Data));
		         tok = tok.Next;
		         m_nWrong = CSWLStrUtil.AtoI (new String( tok.Data));
		    }
		   else  if( szKey.equals(KEY_PREV_BUY_SKIN) )
		    {
		         m_nPrevBuySkin = CSWLStrUtil.AtoI (new String( tok.Data));
		    }
		    else if( szKey.equals(KEY_PREV_PERFECT) )
		    {
		         m_nPrevPerfect = CSWLStrUtil.AtoI (new String( tok.Data));
		    }
		    else if( szKey.equals(KEY_PREV_GET_CHARIC) )
		    {
		         // Reads four values in character-index order, matching the four flags
		         // SaveSaveData writes on the get_charic line.
		         for(int j = 0; j < 4; j++) 
		         {
		        	 if(CSWLStrUtil.AtoI (new String( tok.Data))>0)
		        		 	m_bPrevCharicList[j] = true;
		        	 else
		        		 m_bPrevCharicList[j] = false;
			         
		             tok = tok.Next;
		         }
		    }
		    else if( szKey.equals(KEY_PREV_GET_MEDAL) )
		    { 
		    	  // The medal, gold-medal and score lines hold a single prev value, because their
		    	  // current values come from CDPSaveData.
		    	  m_nPrevMedal = CSWLStrUtil.AtoI (new String( tok.Data) );
		    }
		    else if( szKey.equals(KEY_PREV_GET_GOLDMEDAL) )
		    {
		         m_nPrevGoldMedal = CSWLStrUtil.AtoI (new String( tok.Data) );
		    }
		    else if( szKey.equals(KEY_PREV_SCORE) )
		    {
		         m_nPrevScore = CSWLStrUtil.AtoI (new String( tok.Data) );
		    }

		    // Keys that match none of the branches above fall through to here, so unknown lines
		    // are freed and ignored.
		    tknList. TokenFree( first_tok);
		     
		}

		pFileBuf = null;

		return 0;
	}
	 
	/**
	 * Writes one line per key, "key=prev,current\r\n", or "key=prev\r\n" for record-only keys.
	 * WriteFile replaces the whole file, so each write carries every line so far. On
	 * the first failed write it closes the file and returns -1; otherwise it returns 0. Each key
	 * written here must be one that LoadSaveData recognises, or its value is dropped on reload.
	 */
	static int SaveSaveData()
	
	{
	    CSWLFile  objFile= new CSWLFile();

	    String  szTemp="";

	    // The first line starts szTemp with plain assignment. Each later line is appended with +=
	    // and the whole text written again, so the final write holds all nineteen lines.
	    szTemp=("find_picture=")+ m_nPrevFindPic+","+ m_nFindPic+"\r\n";
	   if( !objFile.WriteFile(  szTemp, "save_achieve.txt", szTemp.length() ) )
	    {
	         objFile. CloseFile();
	         return -1;
	    }
	   szTemp+=("find_lb=")+ m_nPrevFindLB+","+ m_nFindLB+"\r\n";
	   if( !objFile.WriteFile(  szTemp, "save_achieve.txt", szTemp.length() ) )
	    {
	         objFile. CloseFile();
	         return -1;
	    }
	   szTemp+=("find_rb=")+ m_nPrevFindRB+","+ m_nFindRB+"\r\n";
	   if( !objFile.WriteFile(  szTemp, "save_achieve.txt", szTemp.length() ) )
	    {
	         objFile. CloseFile();
	         return -1;
	    }
	   // The pack_down, buy_skin, perfect, get_medal, get_goldmedal and score lines store only the
	   // prev value, because GetAchieve recomputes their current values from other classes.
	   szTemp+=("pack_down=")+m_nPrevPackDown+"\r\n";
	   if( !objFile.WriteFile(  szTemp, "save_achieve.txt", szTemp.length() ) )
	    {
	         objFile. CloseFile();
	         return -1;
	    }
	   // With m_nPrevCutDummy 30 and m_nCutDummy 42, this appends "cut_dummy=30,42\r\n".
	   szTemp+=("cut_dummy=")+m_nPrevCutDummy+","+m_nCutDummy+"\r\n";
	   if( !objFile.WriteFile(  szTemp, "save_achieve.txt", szTemp.length() ) )
	    {
	         objFile. CloseFile();
	         return -1;
	    }
	   szTemp+=("crack_ice=")+m_nPrevCrackIce+","+m_nCrackIce+"\r\n";
	   if( !objFile.WriteFile(  szTemp, "save_achieve.txt", szTemp.length() ) )
	    {
	         objFile. CloseFile();
	         return -1;
	    }
	   szTemp+=("hit_monster=")+m_nPrevHitMonster+","+m_nHitMonster+"\r\n";
	   if( !objFile.WriteFile(  szTemp, "save_achieve.txt", szTemp.length() ) )
	    {
	         objFile. CloseFile();
	         return -1;
	    }
	   szTemp+=("clear_footprint=")+m_nPrevClearFootprint+","+m_nClearFootprint+"\r\n";
	   if( !objFile.WriteFile(  szTemp, "save_achieve.txt", szTemp.length() ) )
	    {
	         objFile. CloseFile();
	         return -1;
	    }
	   szTemp+=("total_cookie=")+m_nPrevTotalCookie+","+m_nTotalCookie+"\r\n";
	   if( !objFile.WriteFile(  szTemp, "save_achieve.txt", szTemp.length() ) )
	    {
	         objFile. CloseFile();
	         return -1;
	    }
	   szTemp+=("play_bonus=")+m_nPrevPlayBonus+","+m_nPlayBonus+"\r\n";
	   if( !objFile.WriteFile(  szTemp, "save_achieve.txt", szTemp.length() ) )
	    {
	         objFile. CloseFile();
	         return -1;
	    }
	   szTemp+=("recom_friend=")+m_nPrevRecomFriend+","+m_nRecomFriend+"\r\n";
	   if( !objFile.WriteFile(  szTemp, "save_achieve.txt", szTemp.length() ) )
	    {
	         objFile. CloseFile();
	         return -1;
	    }
	   // Flags are written as 1 or 0, the digits that LoadSaveData reads.
	   szTemp+=("give_game=")+(m_bPrevGiveGame?1:0)+","+(m_bGiveGame?1:0)+"\r\n";
	   if( !objFile.WriteFile(  szTemp, "save_achieve.txt", szTemp.length() ) )
	    {
	         objFile. CloseFile();
	         return -1;
	    }
	   szTemp+=("wrong=")+ m_nPrevWrong+","+ m_nWrong+"\r\n";
	   if( !objFile.WriteFile(  szTemp, "save_achieve.txt", szTemp.length() ) )
	    {
	         objFile. CloseFile();
	         return -1;
	    }
	   szTemp+=("buy_skin=")+m_nPrevBuySkin+"\r\n";
	   if( !objFile.WriteFile(  szTemp, "save_achieve.txt", szTemp.length() ) )
	    {
	         objFile. CloseFile();
	         return -1;
	    }
	   szTemp+=("perfect=")+m_nPrevPerfect+"\r\n";
	   if( !objFile.WriteFile(  szTemp, "save_achieve.txt", szTemp.length() ) )
	    {
	         objFile. CloseFile();
	         return -1;
	    }
	   // Writes the four character flags in index order 0 to 3, each as 1 or 0, followed by a
	   // trailing comma.
	   szTemp+=("get_charic=")+(m_bPrevCharicList[0]?1:0)+","+(m_bPrevCharicList[1]?1:0)+","
	    	+ (m_bPrevCharicList[2]?1:0)+","+(m_bPrevCharicList[3]?1:0)+","+"\r\n";
	   if( !objFile.WriteFile(  szTemp, "save_achieve.txt", szTemp.length() ) )
	    {
	         objFile. CloseFile();
	         return -1;
	    }
	   szTemp+=("get_medal=")+m_nPrevMedal+"\r\n";
	   if( !objFile.WriteFile(  szTemp, "save_achieve.txt", szTemp.length() ) )
	    {
	         objFile. CloseFile();
	         return -1;
	    }
	   szTemp+=("get_goldmedal=")+m_nPrevGoldMedal+"\r\n";
	   if( !objFile.WriteFile(  szTemp, "save_achieve.txt", szTemp.length() ) )
	    {
	         objFile. CloseFile();
	         return -1;
	    }
	   szTemp+=("score=")+m_nPrevScore+"\r\n";
	   if( !objFile.WriteFile(  szTemp, "save_achieve.txt", szTemp.length() ) )
	    {
	         objFile. CloseFile();
	         return -1;
	    }
	     
	  

	    // Closed once here after the last write. Every early return above closes it as well.
	    objFile. CloseFile();

	    return 0;
	}

	 
	/**
	 * Writes the in-memory values as a new save file and passes on SaveSaveData's 0 or -1.
	 * LoadSaveData calls it when the file can't be opened, so a first run's file holds the
	 * constructor defaults.
	 */
	int  CreateSaveData()
	{
		return SaveSaveData();
	}
	/**
	 * Puts a tier's number, or a character's name, where a default title holds "%d" or "%s":
	 * "%d次出错" with 3 gives "3次出错".
	 */
	static String FormatTier(String szFormat, Object value)
	{
		// Replaces only the first '%' and the single character after it, so each format passed in
		// must hold exactly one two-character placeholder such as %d or %s.
		int nIdx = szFormat.indexOf('%');
		return szFormat.substring(0, nIdx) + value + szFormat.substring(nIdx + 2);
	}

	/**
	 * For each category in turn, reports the tiers crossed since the last call, sets that
	 * category's prev to the current value, saves the file, and fills lpBuf with a header plus one
	 * "- " row per new tier. Returns the number of new tiers found.
	 */
	static int  GetAchieve(StringBuffer lpBuf , int  nBufLen )
		 
	{
	    int    nGetAchieveCnt = 0;
	    int    i;
	 
	    int    nCnt;

	    String  szTemp ="";
	    String  szTemp2 ="";
	    String  szResult = "";
	    String  szResult2 ="";

	    

	    // Each category loop builds the tier's title first and then tests it. The title is used
	    // only when the tier turns out to be new.
	    for(i = 0; i < NUM_FIND_PIC; i++)
	    {
	         // The last, highest tier gets the category's named title instead of a formatted
	         // count.
	         if(i == NUM_FIND_PIC-1 )
	         {
	                  szTemp2 = STR_FIND_PIC;
	         }
	         else
	         {
	        	  szTemp2 = "\ufffd\u05f8\ufffd ";
	                  
	        	  szTemp2=szTemp2+ ( g_nFindPic[i] )+("\ufffd\ufffd \u00e3=");
	         }

	         // A tier is new when prev < threshold <= current. With m_nPrevFindPic 25 and
	         // m_nFindPic 70, tiers 30, 50 and 70 qualify, giving three rows; 10 and 20 were
	         // already awarded.
	         if(g_nFindPic[i] <= m_nFindPic && g_nFindPic[i] > m_nPrevFindPic)
	         {
	        	  szTemp="- "+szTemp2 + ("/r/n");
	                  
	        	  szResult= szResult+ szTemp;
	        	  nGetAchieveCnt++;
	         }
	    }
	    // Setting prev to current here is what keeps the same tiers from being reported on the
	    // next call.
	    m_nPrevFindPic = m_nFindPic;

	  
	    for(i = 0; i < NUM_FIND_LB; i++)
	    {
	         if(i == NUM_FIND_LB-1 )
	         {
	                  szTemp2 = CDPSaveAchieve. STR_FIND_LB ;
	         }
	         else
	         {
	        	  szTemp2 = "\ufffd\u00b3\ufffd ";
	                  
	        	  szTemp2=szTemp2+ ( g_nFindLB[i] )+("\ufffd\ufffd \u00e3=") ;
	         }

	         if(g_nFindLB[i] <= m_nFindLB && g_nFindLB[i] > m_nPrevFindLB)
	         {
	        	  szTemp="- "+szTemp2 + ("/r/n");
	        		 
				 szResult= szResult+ szTemp;
	        	  nGetAchieveCnt++;
	         }
	    }
	    m_nPrevFindLB = m_nFindLB;

	    for(i = 0; i < NUM_FIND_RB; i++)
	    {
	         if(i == NUM_FIND_RB -1)
	         {
	                  szTemp2 = STR_FIND_RB ;
	         }
	         else
	         {
	        	  szTemp2 = "\ufffd\ufffd\ufffd ";
	                  
	        	  szTemp2=szTemp2+ ( g_nFindRB[i] )+("\ufffd\ufffd \u00e3=") ;
	         }

	         if(g_nFindRB[i] <= m_nFindRB && g_nFindRB[i] > m_nPrevFindRB)
	         {
	        	  szTemp="- "+szTemp2 + ("/r/n");
	        		 szResult= szResult+ szTemp;
	        	  nGetAchieveCnt++;
	         }
	    }
	    m_nPrevFindRB = m_nFindRB;

	  

	    // The pack count is the number of pack-list entries whose buy flag is above 0. It stands
	    // in for a current counter, and at the end of the loop it is stored as the new prev.
	    STDPPackList  pPackList = CDPPackList.GetPackList();

	     nCnt = 0;
	    for(i = 0; i < pPackList.stHD.wPackCnt; i++)
	    {
				    	  if(CDPPackListInfo.GetBuyFlag( pPackList.pData[i].wPackID) >0)
			                  nCnt++;
	    }

	    for(i = 0; i < NUM_PACK_DOWN; i++)
	    {
	         if(i == NUM_PACK_DOWN -1 )
	         {
	                  szTemp2 = STR_PACK_DOWN;
	         }
	         else
	         {
	        	  szTemp2 = "\ufffd\ufffd ";
	                  
	        	  szTemp2=szTemp2+ ( g_nPackDown[i])+("\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd");
	         }

	         // Compared against the freshly counted nCnt rather than a stored field, so buying
	         // packs needs no setter call to register here.
	         if(g_nPackDown[i] <= nCnt && g_nPackDown[i] > m_nPrevPackDown)
	         {
	        	  szTemp="- "+szTemp2 + ("/r/n");
	        		 szResult= szResult+ szTemp;
	        	  nGetAchieveCnt++;
	         }
	    }
	    m_nPrevPackDown = nCnt;

	   

	    // A character row is reported when HaveCharic is true and its prev flag is still false.
	    // The flag is set at once, so it is reported only on that call.
	    STCharic  pCharic;
	    boolean bGetAllCharic = true;
	    boolean bGetNow = false;
	    for(i = 0; i < 4; i++)
	    {
	          pCharic = CDPCharic.GetCharicData(i);
	        
	          szTemp2 =  (pCharic.szName+ (" \u0239\ufffd\ufffd"));

	          if(CDPCharic.HaveCharic(i) )
	          {
	              if(!m_bPrevCharicList[i])
	              {
	                       
	            	   szTemp="- "+szTemp2+"/r/n";
	  	        	   szResult= szResult+ szTemp;
	                   nGetAchieveCnt++;
	                   bGetNow = true;
	                   m_bPrevCharicList[i] = true;
	              }
	          }
	          else
	          {
	                   bGetAllCharic = false;
	          }
	    }
	    // The all-characters row is added only when all four are owned and at least one became
	    // owned on this call, so it shows once, on the call that completes the set.
	    if(bGetAllCharic  && bGetNow)
	    {
		  szTemp="- "+  (STR_GET_CHARIC)  + ("/r/n");
			 szResult= szResult+ szTemp;
		 
	    }

	    for(i = 0; i < NUM_CUT_DUMMY; i++)
	    {
	         if(i ==  NUM_CUT_DUMMY-1 )
	         {
	                  szTemp2 = STR_CUT_DUMMY ;
	         }
	         else
	         {
	        	  szTemp2 = "\ufffd\ufffd\ufffd\u01ba\ufffd ";
	                  
	        	  szTemp2=szTemp2+ ( g_nCutDummy[i])+("\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd");
	         }

	         if(g_nCutDummy[i] <= m_nCutDummy && g_nCutDummy[i] > m_nPrevCutDummy)
	         {
	        	  szTemp="- "+szTemp2 + ("/r/n");
	        		 szResult= szResult+ szTemp;
	        	  nGetAchieveCnt++;
	         }
	    }
	    m_nPrevCutDummy = m_nCutDummy;

	    for(i = 0; i < NUM_CRACK_ICE; i++)
	    {
	         if(i == NUM_CRACK_ICE - 1 )
	         {
	                  szTemp2 = STR_CRACK_ICE;
	         }
	         else
	         {
	        	  szTemp2 = "\ufffd\ufffd\ufffd\u033d\ufffd ";
	                  
	        	  szTemp2=szTemp2+ ( g_nCrackIce[i])+("\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd");
	         }

	         if(g_nCrackIce[i] <= m_nCrackIce  && g_nCrackIce[i] > m_nPrevCrackIce)
	         {
	        	  szTemp="- "+szTemp2 + ("/r/n");
	        		 szResult= szResult+ szTemp;
	        	  nGetAchieveCnt++;
	         }
	    }
	    m_nPrevCrackIce = m_nCrackIce;

	    for(i = 0; i < NUM_HIT_MONSTER; i++)
	    {
	         if(i == NUM_HIT_MONSTER - 1)
	         {
	                  szTemp2 = STR_HIT_MONTER;
	         }
	         else
	         {
	        	  szTemp2 = "\ufffd\ufffd\ufffd\ufffd ";
	                  
	        	  szTemp2=szTemp2+ ( g_nHitMonster[i])+("\ufffd\ufffd\ufffd\ufffd \u00f3\u0121") ;
	         }

	         if(g_nHitMonster[i] <= m_nHitMonster && g_nHitMonster[i] > m_nPrevHitMonster)
	         {
	        	  szTemp="- "+szTemp2 + ("/r/n");
	        		 szResult= szResult+ szTemp;
	        	  nGetAchieveCnt++;
	         }
	    }
	    m_nPrevHitMonster = m_nHitMonster;

	    for(i = 0; i < NUM_CLEAR_FOOTPRINT ; i++)
	    {
	         if(i == NUM_CLEAR_FOOTPRINT  - 1)
	         {
	                  szTemp2 = STR_CLEAR_FOOTPRINT ;
	         }
	         else
	         {
	        	  szTemp2 = "\ufffd\ufffd\ufffd\u06b1\ufffd ";
	                  
	        	  szTemp2=szTemp2+ ( g_nClearFootprint[i])+("\u0238 \ufffd\ufffd\ufffd");
	         }

	         if(g_nClearFootprint[i] <= m_nClearFootprint && g_nClearFootprint[i] > m_nPrevClearFootprint)
	         {
	        	  szTemp="- "+szTemp2 + ("/r/n");
	        		 szResult= szResult+ szTemp;
	        	  nGetAchieveCnt++;
	         }
	    }
	    m_nPrevClearFootprint = m_nClearFootprint;

	    for(i = 0; i < NUM_TOTAL_COOKIE ; i++)
	    {
	         if(i == NUM_TOTAL_COOKIE  - 1)
	         {
	                  szTemp2 = STR_TOTAL_COOKIE ;
	         }
	         else
	         {
	        	  szTemp2 = FormatTier(STR_DEFAULT_TOTAL_COOKIE, g_nTotalCookie[i]);
	         }

	         if(g_nTotalCookie[i] <= m_nTotalCookie && g_nTotalCookie[i] > m_nPrevTotalCookie)
	         {
	        	  szTemp="- "+szTemp2 + ("/r/n");
	        		 szResult= szResult+ szTemp;
	        	  nGetAchieveCnt++;
	         }
	    }
	    m_nPrevTotalCookie  = m_nTotalCookie;

	    for(i = 0; i < NUM_PLAY_BONUS ; i++)
	    {
	         if(i == NUM_PLAY_BONUS  - 1)
	         {
	                  szTemp2 = STR_PLAY_BONUS;
	         }
	         else
	         {
	        	  szTemp2 = FormatTier(STR_DEFAULT_PLAY_BONUS, g_nPlayBonus[i]);
	         }

	         if(g_nPlayBonus[i] <= m_nPlayBonus && g_nPlayBonus[i] > m_nPrevPlayBonus)
	         {
	        
	        	  szTemp="- "+szTemp2 + ("/r/n");
	        		 szResult= szResult+ szTemp;
	        	  nGetAchieveCnt++;
	         }
	    }
	    m_nPrevPlayBonus = m_nPlayBonus;

	    // The medal total is the sum of entries 0 to 2, while gold tiers use entry 0 alone. For
	    // the list {2,5,4}, the medal count is 11 and the gold count is 2.
	    int[]  nMedalList = CDPSaveData.GetMedal();
	     int nMedalCnt = 0;
	    for(i = 0; i < 3; i++)
	    {
	        nMedalCnt += nMedalList[i];
	    }

	    for(i = 0; i < NUM_GET_MEDAL  ; i++)
	    {
	         if(i == NUM_GET_MEDAL  - 1)
	         {
	                  szTemp2 = STR_GET_MEDAL;
	         }
	         else
	         {
	        	  szTemp2 = FormatTier(STR_DEFAULT_GET_MEDAL, g_nGetMedal[i]);
	         }

	         if(g_nGetMedal[i] <= nMedalCnt && g_nGetMedal[i] > m_nPrevMedal)
	         {
	        	  szTemp="- "+szTemp2 + ("/r/n");
	        		 szResult= szResult+ szTemp;
	        	  nGetAchieveCnt++;
	         }
	    }
	    m_nPrevMedal  = nMedalCnt;

	    for(i = 0; i < NUM_GET_GOLD_MEDAL  ; i++)
	    {
	         if(i == NUM_GET_GOLD_MEDAL  - 1)
	         {
	                  szTemp2 = STR_GET_GOLD_MEDAL;
	         }
	         else
	         {
	        	  szTemp2 = FormatTier(STR_DEFAULT_GET_GOLD_MEDAL, g_nGetGoldMedal[i]);
	         }

	         if(g_nGetGoldMedal[i] <= nMedalList[0] && g_nGetGoldMedal[i] > m_nPrevGoldMedal)
	         {
	        	  szTemp="- "+szTemp2 + ("/r/n");
	        		 szResult= szResult+ szTemp;
	        	  nGetAchieveCnt++;
	         }
	    }
	    m_nPrevGoldMedal = nMedalList[0];

	    nCnt = 0;
	    // The skin count is the number of skins whose bGet is set, recounted on each call.
	    for(i = 0; i < CDPSkinBack.GetSkinCount(); i++)
	    {
	         if(CDPSkinBack.GetSkinData(i).bGet )
	                  nCnt++;
	    }

	    for(i = 0; i < NUM_BUY_SKIN; i++)
	    {
	         if(i == NUM_BUY_SKIN- 1)
	         {
	                  szTemp2 = STR_BUY_SKIN;
	         }
	         else
	         {
	        	  szTemp2 = FormatTier(STR_DEFAULT_BUY_SKIN, g_nBuySkin[i]);
	         }

	         if(g_nBuySkin[i] <= nCnt && g_nBuySkin[i] > m_nPrevBuySkin)
	         {
	        	  szTemp="- "+szTemp2 + ("/r/n");
	        		 szResult= szResult+ szTemp;
	        	  nGetAchieveCnt++;
	         }
	    }
	    m_nPrevBuySkin = nCnt;

	 
	    // A pack-info entry counts as perfect when its found-object count equals its object count.
	    // nCnt is reused here to hold the number of entries.
	    int nPerfect = 0;
	    nCnt = CDPPackListInfo.GetPackListInfoCnt();
	    for(i = 0; i < nCnt; i++)
	    {
	         STOnePackListInfo  lpOneInfo = CDPPackListInfo.GetPackListInfoByIdx(i);
	         if(lpOneInfo.wObjCnt == lpOneInfo.wFindObjCnt)
		                  nPerfect++;
	    }

	    for(i = 0; i < NUM_PERFECT; i++)
	    {
	         if(i == NUM_PERFECT- 1)
	         {
	                  szTemp2 = STR_PERFECT;
	         }
	         else
	         {
	        	  szTemp2 = FormatTier(STR_DEFAULT_PERFECT, g_nPerfect[i]);
	         }

	         if(g_nPerfect[i] <= nPerfect && g_nPerfect[i] > m_nPrevPerfect)
	         {
	        	  szTemp="- "+szTemp2 + ("/r/n");
	        		 szResult= szResult+ szTemp;
	        	  nGetAchieveCnt++;
	         }
	    }
	    m_nPrevPerfect = nPerfect;

	   
	    for(i = 0; i < NUM_RECOM_FRIEND ; i++)
	    {
	         if(i == NUM_RECOM_FRIEND - 1)
	         {
	                  szTemp2 = STR_RECOM_FRIEND;
	         }
	         else
	         {
	        	  szTemp2 = FormatTier(STR_DEFAULT_RECOM_FRIEND, g_nRecomFriend[i]);
	         }

	         if(g_nRecomFriend[i] <= m_nRecomFriend  && g_nRecomFriend[i] > m_nPrevRecomFriend)
	         {
	        	  szTemp="- "+szTemp2 + ("/r/n");
	        		 szResult= szResult+ szTemp;
	        	  nGetAchieveCnt++;
	         }
	    }
	    m_nPrevRecomFriend = m_nRecomFriend;

	    // A single row appears when the gift flag has turned true since the last call. Copying it
	    // into the prev flag afterwards prevents a repeat.
	    if( (m_bGiveGame ) && !m_bPrevGiveGame)
	    {
		  szTemp="- "+STR_GIVE_GAME  + ("/r/n");
			 szResult= szResult+ szTemp;
	        nGetAchieveCnt++;
	    }
	    m_bPrevGiveGame = m_bGiveGame ;

	    for(i = 0; i < NUM_WRONG; i++)
	    {
	         if(i == NUM_WRONG- 1)
	         {
	                  szTemp2 =STR_WRONG;
	         }
	         else
	         {
	        	  szTemp2 = FormatTier(STR_DEFAULT_WRONG, g_nWrong[i]);
	         }

	         if(g_nWrong[i] <= m_nWrong && g_nWrong[i] > m_nPrevWrong)
	         {
	        	  szTemp="- "+szTemp2 + ("/r/n");
					 szResult= szResult+ szTemp;
	        	  nGetAchieveCnt++;
	         }
	    }
	    m_nPrevWrong = m_nWrong;

	    for(i = 0; i < NUM_SCORE; i++)
	    {
	         if(i == NUM_SCORE - 1)
	         {
	                  szTemp2 = STR_SCORE;
	         }
	         else
	         {
	        	  szTemp2 = FormatTier(STR_DEFAULT_SCORE, g_nScore[i]);
	         }

	         // The total score is read from CDPSaveData on each tier test, and once more below to
	         // set the new prev.
	         if(g_nScore[i] <= CDPSaveData.GetTotalScore()&& g_nScore[i] > m_nPrevScore)
	         {
	        	  szTemp="- "+szTemp2 + ("/r/n");
					 szResult= szResult+ szTemp;
	        	  nGetAchieveCnt++;
	         }
	    }
	    m_nPrevScore = CDPSaveData.GetTotalScore();

	    // Saves after every prev value has been advanced, so that after a restart the same tiers
	    // are not reported again.
	    SaveSaveData();

	  

	     
	    // The header gives the new-tier count and ten cookies per tier; three new tiers read as 3
	    // and 30.
	    szResult2=nGetAchieveCnt+ ("项新达成成就，"+
	              "获得") + nGetAchieveCnt*10 + ("个曲奇./r/n"+
	              "完成的成就/r/n") +szResult;

	    // A buffer length below 1 is raised to 1 before the copy length is worked out.
	    if(nBufLen < 1) nBufLen = 1;
	    // Copies at most nBufLen - 1 characters onto the end of lpBuf. For a 50-character result
	    // and nBufLen 20, 19 characters are appended; nBufLen 1 appends nothing.
	    int nStrLen = szResult2.length();
	    int nCopyLen = SWLDefine. MIN(nStrLen, nBufLen - (1));


	    lpBuf.append(szResult2.substring(0, nCopyLen));


	    return nGetAchieveCnt;
	}

	/**
	 * Adds one row per tier, in a fixed category order, with a blank row between categories, and
	 * sets a colour for each row in the caller's clrList, which holds at least 179 entries. A tier
	 * counts as earned when prev >= threshold, so the list shows the state as of the last
	 * GetAchieve or load. The list receives 171 rows: 153 tier rows and 18 separators.
	 */
	static void   GetAchieveList(CSWLStringList  strAchieveList, int[] clrList) 
	{
		// iCnt indexes clrList, while the rows go to strAchieveList through AddString.
		String szAchieve = "";

	    int iCnt = 0;

	    for(int i = 0; i < NUM_FIND_PIC; i++)
	    {
	         if(i == NUM_FIND_PIC-1 )
	         {
	                  szAchieve = STR_FIND_PIC;
	         }
	         else
	         {
	        	  szAchieve = FormatTier(STR_DEFAULT_FIND_PIC, g_nFindPic[i]);
	         }
	         strAchieveList. AddString( szAchieve  );

	         // A tier counts as earned when its threshold is at or below prev. With m_nPrevFindPic
	         // 75, the rows for 10 to 70 get COLOR_GET_ACHIEVE and the rest get COLOR_ACHIEVE.
	         if(g_nFindPic[i] <= m_nPrevFindPic )
	              clrList[iCnt++] = COLOR_GET_ACHIEVE;
	         else
				clrList[iCnt++] = COLOR_ACHIEVE;
	    }

	    // blank separator line
	    szAchieve = ("");
	    strAchieveList. AddString( szAchieve);
	    clrList[++iCnt] = COLOR_ACHIEVE;

	   
	    for(int i = 0; i < NUM_FIND_LB; i++)
	    {
	         if(i == NUM_FIND_LB-1 )
	         {
	                  szAchieve = STR_FIND_LB;
	         }
	         else
	         {
	        	  szAchieve = FormatTier(STR_DEFAULT_FIND_LB, g_nFindLB[i]);
	         }
	         strAchieveList. AddString( szAchieve  );

	         if(g_nFindLB[i] <= m_nPrevFindLB )
	              clrList[iCnt++] =  COLOR_GET_ACHIEVE;
	         else
				clrList[iCnt++] = COLOR_ACHIEVE;
	    }

	    szAchieve = ("");
	    strAchieveList. AddString( szAchieve);
	    clrList[++iCnt] = COLOR_ACHIEVE;

	   
	    for(int i = 0; i < NUM_FIND_RB; i++)
	    {
	         if(i == NUM_FIND_RB -1)
	         {
	                  szAchieve = STR_FIND_RB ;
	         }
	         else
	         {
	        	  szAchieve = FormatTier(STR_DEFAULT_FIND_RB, g_nFindRB[i]);
	         }
	         strAchieveList. AddString( szAchieve  );

	         if(g_nFindRB[i] <= m_nPrevFindRB )
	              clrList[iCnt++] = COLOR_GET_ACHIEVE;
	         else
				clrList[iCnt++] = COLOR_ACHIEVE;
	    }

	    szAchieve = ("");
	    strAchieveList. AddString( szAchieve);
	    clrList[++iCnt] = COLOR_ACHIEVE;

	   
	    for(int i = 0; i < NUM_PACK_DOWN; i++)
	    {
	         if(i == NUM_PACK_DOWN -1 )
	         {
	                  szAchieve = STR_PACK_DOWN;
	         }
	         else
	         {
	        	  szAchieve = FormatTier(STR_DEFAULT_PACK_DOWN, g_nPackDown[i]);
	         }
	         strAchieveList. AddString( szAchieve  );

	         if(g_nPackDown[i] <= m_nPrevPackDown )
	              clrList[iCnt++] = COLOR_GET_ACHIEVE;
	         else
				clrList[iCnt++] = COLOR_ACHIEVE;
	    }

	    szAchieve = ("");
	    strAchieveList. AddString( szAchieve);
	    clrList[++iCnt] = COLOR_ACHIEVE;

	    // Character rows put each character's name into "%s" and take their colour from the prev
	    // flags, not from HaveCharic.
	    boolean bGetAllCharic = true;
	    for( int i = 0; i < 4; i++)
	    {
	         szAchieve = FormatTier(STR_DEFAULT_GET_CHARIC, CDPCharic.GetCharicData(i).szName);
	         strAchieveList. AddString( szAchieve  );

	         if(m_bPrevCharicList[i] )
	         	 clrList[iCnt++] = COLOR_GET_ACHIEVE;
	         else
	         {
	               	 clrList[iCnt++] = COLOR_ACHIEVE;
	         		bGetAllCharic = false;
	         }
	    }

	    // The all-characters row counts as earned only when all four prev flags are set.
	    strAchieveList. AddString( STR_GET_CHARIC  );
	    if(bGetAllCharic)
	         clrList[iCnt++] = COLOR_GET_ACHIEVE;
	    else
	    clrList[iCnt++] = COLOR_ACHIEVE;

	    szAchieve = ("");
	    strAchieveList. AddString( szAchieve);
	    clrList[++iCnt] = COLOR_ACHIEVE;

	    for(int i = 0; i < NUM_CUT_DUMMY; i++)
	    {
	         if(i == NUM_CUT_DUMMY -1 )
	         {
	                  szAchieve = STR_CUT_DUMMY;
	         }
	         else
	         {
	        	  szAchieve = FormatTier(STR_DEFAULT_CUT_DUMMY, g_nCutDummy[i]);
	         }
	         strAchieveList. AddString( szAchieve  );

	         if(g_nCutDummy[i] <= m_nPrevCutDummy )
	              clrList[iCnt++] = COLOR_GET_ACHIEVE;
	         else
				clrList[iCnt++] = COLOR_ACHIEVE;
	    }

	    szAchieve = ("");
	    strAchieveList. AddString( szAchieve);
	    clrList[++iCnt] = COLOR_ACHIEVE;

	    for(int i = 0; i < NUM_CRACK_ICE; i++)
	    {
	         if(i == NUM_CRACK_ICE - 1 )
	         {
	                  szAchieve = STR_CRACK_ICE  ;
	         }
	         else
	         {
	        	  szAchieve = FormatTier(STR_DEFAULT_CRACK_ICE, g_nCrackIce[i]);
	         }
	         strAchieveList. AddString( szAchieve  );

	         if(g_nCrackIce[i] <= m_nPrevCrackIce )
	              clrList[iCnt++] = COLOR_GET_ACHIEVE;
	         else
				clrList[iCnt++] = COLOR_ACHIEVE;
	    }

	    szAchieve = ("");
	    strAchieveList. AddString( szAchieve);
	    clrList[++iCnt] = COLOR_ACHIEVE;

	    for(int i = 0; i < NUM_HIT_MONSTER; i++)
	    {
	         if(i == NUM_HIT_MONSTER- 1)
	         {
	                  szAchieve = STR_HIT_MONTER ;
	         }
	         else
	         {
	        	  szAchieve = FormatTier(STR_DEFAULT_HIT_MONSTER, g_nHitMonster[i]);
	         }
	         strAchieveList. AddString( szAchieve  );

	         if(g_nHitMonster[i] <= m_nPrevHitMonster )
	              clrList[iCnt++] = COLOR_GET_ACHIEVE;
	         else
				clrList[iCnt++] = COLOR_ACHIEVE;
	    }

	    szAchieve = ("");
	    strAchieveList. AddString( szAchieve);
	    clrList[++iCnt] = COLOR_ACHIEVE;

	    for(int i = 0; i < NUM_CLEAR_FOOTPRINT ; i++)
	    {
	         if(i == NUM_CLEAR_FOOTPRINT - 1)
	         {
	                  szAchieve = STR_CLEAR_FOOTPRINT;
	         }
	         else
	         {
	        	  szAchieve = FormatTier(STR_DEFAULT_CLEAR_FOOTPRINT, g_nClearFootprint[i]);
	         }
	         strAchieveList. AddString( szAchieve  );

	         if(g_nClearFootprint[i] <= m_nPrevClearFootprint )
	              clrList[iCnt++] = COLOR_GET_ACHIEVE;
	         else
				clrList[iCnt++] = COLOR_ACHIEVE;
	    }

	    szAchieve = ("");
	    strAchieveList. AddString( szAchieve);
	    clrList[++iCnt] = COLOR_ACHIEVE;

	    for(int i = 0; i < NUM_TOTAL_COOKIE ; i++)
	    {
	         if(i == NUM_TOTAL_COOKIE  - 1)
	         {
	                  szAchieve = STR_TOTAL_COOKIE ;
	         }
	         else
	         {
	        	  szAchieve = FormatTier(STR_DEFAULT_TOTAL_COOKIE, g_nTotalCookie[i]);
	         }
	         strAchieveList. AddString( szAchieve  );

	         if(g_nTotalCookie[i] <= m_nPrevTotalCookie )
	              clrList[iCnt++] = COLOR_GET_ACHIEVE;
	         else
				clrList[iCnt++] = COLOR_ACHIEVE;
	    }

	    szAchieve = ("");
	    strAchieveList. AddString( szAchieve);
	    clrList[++iCnt] = COLOR_ACHIEVE;

	    for(int i = 0; i < NUM_PLAY_BONUS ; i++)
	    {
	         if(i == NUM_PLAY_BONUS  - 1)
	         {
	                  szAchieve = STR_PLAY_BONUS  ;
	         }
	         else
	         {
	        	  szAchieve = FormatTier(STR_DEFAULT_PLAY_BONUS, g_nPlayBonus[i]);
	         }
	         strAchieveList. AddString( szAchieve );

	         if(g_nPlayBonus[i] <= m_nPrevPlayBonus )
	              clrList[iCnt++] = COLOR_GET_ACHIEVE;
	         else
				clrList[iCnt++] = COLOR_ACHIEVE;
	    }

	    szAchieve = ("");
	    strAchieveList. AddString( szAchieve);
	    clrList[++iCnt] = COLOR_ACHIEVE;


	    for(int i = 0; i < NUM_GET_MEDAL  ; i++)
	    {
	         if(i == NUM_GET_MEDAL  - 1)
	         {
	                  szAchieve = STR_GET_MEDAL;
	         }
	         else
	         {
	        	  szAchieve = FormatTier(STR_DEFAULT_GET_MEDAL, g_nGetMedal[i]);
	         }
	         strAchieveList. AddString( szAchieve );

	         if(g_nGetMedal[i] <= m_nPrevMedal )
	              clrList[iCnt++] = COLOR_GET_ACHIEVE;
	         else
				clrList[iCnt++] = COLOR_ACHIEVE;
	    }

	    szAchieve = ("");
	    strAchieveList. AddString( szAchieve);
	    clrList[++iCnt] = COLOR_ACHIEVE;

	    for(int i = 0; i < NUM_GET_GOLD_MEDAL  ; i++)
	    {
	         if(i == NUM_GET_GOLD_MEDAL  - 1)
	         {
	                  szAchieve = STR_GET_GOLD_MEDAL;
	         }
	         else
	         {
	        	  szAchieve = FormatTier(STR_DEFAULT_GET_GOLD_MEDAL, g_nGetGoldMedal[i]);
	         }
	         strAchieveList. AddString( szAchieve  );

	         if(g_nGetGoldMedal[i] <= m_nPrevGoldMedal )
	              clrList[iCnt++] = COLOR_GET_ACHIEVE;
	         else
				clrList[iCnt++] = COLOR_ACHIEVE;
	    }

	    szAchieve = ("");
	    strAchieveList. AddString( szAchieve);
	    clrList[++iCnt] = COLOR_ACHIEVE;

	    for(int i = 0; i < NUM_BUY_SKIN; i++)
	    {
	         if(i == NUM_BUY_SKIN - 1 )
	         {
	                  szAchieve = STR_BUY_SKIN;
	         }
	         else
	         {
	        	  szAchieve = FormatTier(STR_DEFAULT_BUY_SKIN, g_nBuySkin[i]);
	         }
	         strAchieveList. AddString( szAchieve  );

	         if(g_nBuySkin[i] <= m_nPrevBuySkin )
	              clrList[iCnt++] = COLOR_GET_ACHIEVE;
	         else
				clrList[iCnt++] = COLOR_ACHIEVE;
	    }

	    szAchieve = ("");
	    strAchieveList. AddString( szAchieve);
	    clrList[++iCnt] = COLOR_ACHIEVE;

	    for(int i = 0; i < NUM_PERFECT; i++)
	    {
	         if(i == NUM_PERFECT- 1)
	         {
	                  szAchieve = STR_PERFECT ;
	         }
	         else
	         {
	        	  szAchieve = FormatTier(STR_DEFAULT_PERFECT, g_nPerfect[i]);
	         }
	         strAchieveList. AddString( szAchieve  );

	         if(g_nPerfect[i] <= m_nPrevPerfect )
	              clrList[iCnt++] = COLOR_GET_ACHIEVE;
	         else
				clrList[iCnt++] = COLOR_ACHIEVE;
	    }

	    szAchieve = ("");
	    strAchieveList. AddString( szAchieve);
	    clrList[++iCnt] = COLOR_ACHIEVE;

	    for(int i = 0; i < NUM_RECOM_FRIEND ; i++)
	    {
	         if(i == NUM_RECOM_FRIEND  - 1)
	         {
	                  szAchieve = STR_RECOM_FRIEND;
	         }
	         else
	         {
	        	  szAchieve = FormatTier(STR_DEFAULT_RECOM_FRIEND, g_nRecomFriend[i]);
	         }
	         strAchieveList. AddString( szAchieve );

	         if(g_nRecomFriend[i] <= m_nPrevRecomFriend )
	              clrList[iCnt++] = COLOR_GET_ACHIEVE;
	         else
				clrList[iCnt++] = COLOR_ACHIEVE;
	    }

	    szAchieve = ("");
	    strAchieveList. AddString( szAchieve);
	    clrList[++iCnt] = COLOR_ACHIEVE;

	    // A single row with no threshold, coloured from the prev gift flag.
	    strAchieveList. AddString( STR_GIVE_GAME  );
	    if(m_bPrevGiveGame )
	        clrList[iCnt++] = COLOR_GET_ACHIEVE;
	    else
			clrList[iCnt++] = COLOR_ACHIEVE;

	    szAchieve = ("");
	    strAchieveList. AddString( szAchieve);
	    clrList[++iCnt] = COLOR_ACHIEVE;

	    for(int i = 0;i < NUM_WRONG; i++)
	    {
	         if(i == NUM_WRONG- 1)
	         {
	                  szAchieve = STR_WRONG  ;
	         }
	         else
	         {
	        	  szAchieve = FormatTier(STR_DEFAULT_WRONG, g_nWrong[i]);
	         }
	         strAchieveList. AddString( szAchieve  );

	         if(g_nWrong[i] <= m_nPrevWrong )
	              clrList[iCnt++] = COLOR_GET_ACHIEVE;
	         else
				clrList[iCnt++] = COLOR_ACHIEVE;
	    }

	    szAchieve = ("");
	    strAchieveList. AddString( szAchieve);
	    clrList[++iCnt] = COLOR_ACHIEVE;

	    // Score is the last category, so no separator row follows it.
	    for(int i = 0; i < NUM_SCORE; i++)
	    {
	         if(i == NUM_SCORE - 1)
	         {
	                  szAchieve = STR_SCORE ;
	         }
	         else
	         {
	        	  szAchieve = FormatTier(STR_DEFAULT_SCORE, g_nScore[i]);
	         }
	         strAchieveList. AddString( szAchieve  );

	         if(g_nScore[i] <= m_nPrevScore )
	              clrList[iCnt++] = COLOR_GET_ACHIEVE;
	         else
				clrList[iCnt++] = COLOR_ACHIEVE;
	    }
	}

	/**
	 * Counts earned tiers with the same threshold <= prev rule as GetAchieveList, except that
	 * characters are checked live through HaveCharic. If every tier is earned, the result is 153,
	 * one per tier row in the list.
	 */
	static int GetTotalAchieve() 
	{
	    int nRet = 0;

	 

	    // With m_nPrevFindPic 75, the thresholds 10, 20, 30, 50 and 70 count here, adding 5.
	    for(int i = 0; i < NUM_FIND_PIC; i++)
	    {
	         if(g_nFindPic[i] <= m_nPrevFindPic )
	         {
	              nRet++;
	         }
	    }

	    for(int i = 0; i < NUM_FIND_LB; i++)
	    {
	         if(g_nFindLB[i] <= m_nPrevFindLB )
	              nRet++;
	    }
	 
	    for(int i = 0; i < NUM_FIND_RB; i++)
	    {
	         if(g_nFindRB[i] <= m_nPrevFindRB )
	              nRet++;
	    }

	    for(int i = 0; i < NUM_PACK_DOWN; i++)
	    {
	         if(g_nPackDown[i] <= m_nPrevPackDown )
	              nRet++;
	    }

	    // Each owned character adds one, and owning all four adds one more for the set, so
	    // characters contribute from 0 to 5.
	    boolean bGetAllCharic = true;
	    for(int i = 0; i < 4; i++)
	    {
	        if(CDPCharic.HaveCharic(i) )
	            nRet++;
	        else
	            bGetAllCharic = false;
	    }

	    if(bGetAllCharic)
	        nRet++;

	    for(int i = 0; i < NUM_CUT_DUMMY; i++)
	    {
	         if(g_nCutDummy[i] <= m_nPrevCutDummy )
	              nRet++;
	    }

	    for(int i = 0; i < NUM_CRACK_ICE; i++)
	    {
	         if(g_nCrackIce[i] <= m_nPrevCrackIce )
	              nRet++;
	    }

	    for(int i = 0; i < NUM_HIT_MONSTER; i++)
	    {
	         if(g_nHitMonster[i] <= m_nPrevHitMonster )
	              nRet++;
	    }

	    for(int i = 0; i < NUM_CLEAR_FOOTPRINT ; i++)
	    {
	         if(g_nClearFootprint[i] <= m_nPrevClearFootprint )
	              nRet++;
	    }

	    for(int i = 0; i < NUM_TOTAL_COOKIE ; i++)
	    {
	         if(g_nTotalCookie[i] <= m_nPrevTotalCookie )
	              nRet++;
	    }

	    for(int i = 0; i < NUM_PLAY_BONUS ; i++)
	    {
	         if(g_nPlayBonus[i] <= m_nPrevPlayBonus )
	              nRet++;
	    }
 
	    for(int i = 0; i < NUM_GET_MEDAL  ; i++)
	    {
	         if(g_nGetMedal[i] <= m_nPrevMedal )
	              nRet++;
	    }
 

	    for(int i = 0; i < NUM_GET_GOLD_MEDAL  ; i++)
	    {
	         if(g_nGetGoldMedal[i] <= m_nPrevGoldMedal )
	              nRet++;
	    }
 

	    for(int i = 0; i < NUM_BUY_SKIN; i++)
	    {
	         if(g_nBuySkin[i] <= m_nPrevBuySkin )
	              nRet++;
	    }
 

	    for(int i = 0; i < NUM_PERFECT; i++)
	    {
	         if(g_nPerfect[i] <= m_nPrevPerfect )
	              nRet++;
	    }

	 

	    for(int i = 0; i < NUM_RECOM_FRIEND ; i++)
	    {
	         if(g_nRecomFriend[i] <= m_nPrevRecomFriend )
	              nRet++;
	    }

	 

	    // The gift achievement adds at most one, from its prev flag.
	    if(m_bPrevGiveGame )
	        nRet++;

	    for(int i = 0; (i < NUM_WRONG); i++)
	    {
	         if(g_nWrong[i] <= m_nPrevWrong )
	              nRet++;
	    }

	    for(int i = 0; i < NUM_SCORE; i++)
	    {
	         if(g_nScore[i] <= m_nPrevScore )
	              nRet++;
	    }
 

	    return nRet;
	}
}
