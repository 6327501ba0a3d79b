/**
 * Keeps the player's profile in static fields shared by every instance and by the static
 * accessors, so constructing one resets them all to defaults: 1200 cash, first-time flags set,
 * zero score and medals, and the default nickname and club. The constructor then calls
 * LoadSaveData, which, if save_data.sav can be read, replaces only the cash. SaveSaveData likewise
 * writes only the cash back, and the other fields change only through their setters.
 */
class CDPSaveData {
	static int			m_nMyCash;			// 캐시
    static String       m_szNickName = "";         // 캐릭터 닉네임
    static String       m_szClubName = "";         // 가입된 클럽명
    static boolean		m_bFirstLB;			// 첫 LB 여부
    static boolean		m_bFirstRB;			// 첫 RB 여부
    static int			m_nTotalScore;			// 전체 누적 점수
    /**
     * Three counters zeroed by the constructor. SetMedal replaces the array itself, and GetMedal
     * returns the live array, so writes through either array change the stored counts.
     */
    static int[]	    m_nMedalCnt	= new int[3];		// 전체 메달 갯수 
    static long			m_tLastBonusTime;			// LB 처리한 시간
    static int			m_nEatSulkCash;			// 쿠키 먹고 있는 동안 번 팩
    static boolean		m_bFirstEatCookie;	// 쿠키 먹은 적 있는지 여부
    static boolean		m_bFirstTripple;		// 3배 해본 적 있는지 여부
	
    static boolean      m_bFirstExec;
    
    // 본인 인증 통과 여부
    static boolean      m_bPassValidation;
    static boolean 		m_bPassAgreementSMS;
    
    static boolean		m_bIsShowPrologue;		// 스토리 보여줄지 여부
    
    /**
     * These are instance methods, yet the field is static, so every instance sees the same value.
     */
    void     SetFirstExec(boolean bFirstExec) {  m_bFirstExec = bFirstExec;      }
    boolean  GetFirstExec() {  return m_bFirstExec;      }
    
    static CDPSaveData g_pSaveData = null;
    
    /**
     * Since every field is static, each construction overwrites all of them before LoadSaveData
     * restores the cash; with no save file the cash stays 1200.
     */
    CDPSaveData() {
        m_nMyCash = 1200;
        m_bFirstLB = true;
        m_bFirstRB = true;
        m_nTotalScore = 0;
        m_nEatSulkCash = 0;
        m_bFirstEatCookie = true;
        m_bFirstTripple = true;
        m_bFirstExec = true;
        m_bPassValidation = false;
        m_bPassAgreementSMS = false;
        m_bIsShowPrologue = true;
        m_szNickName = DEFAULT_NICK;
        m_szClubName = DEFAULT_CLUB;
        for( int i = 0; i < 3; i++ )        m_nMedalCnt[i] = 0;
        LoadSaveData();
    }
    static void     SetMyCash(int nMyCash) {  m_nMyCash = nMyCash;      }
    static void     SetMyNickname(String lpNickName) {
        if(lpNickName==null)    return;
        
        int nStrLen = lpNickName.length();
        // Names of 20 or more characters keep only the first 19, so 25 characters become 19; 19 or
        // fewer stay whole, and null leaves the current name.
        if( nStrLen >= 20 )    nStrLen = 19;
        
        m_szNickName = lpNickName.substring(0, nStrLen);

    } 
    
    static void     SetMyClub(String lpClubName) {
        if(lpClubName==null)    return;
        
        int nStrLen = lpClubName.length();

        // Unlike the nickname, the club name has no length cap: substring(0, length) keeps the
        // whole string.
        m_szClubName = lpClubName.substring(0, nStrLen);
         

    }    
    /* key */
    static final String KEY_MY_CASH		= "my_cash";
    static final String KEY_MY_NICKNAME = "my_nickname";
    static final String KEY_MY_CLUB = "my_club";
    static final String KEY_FIRST_LB		= "first_lb";
    static final String KEY_FIRST_RB		= "first_rb";
    static final String KEY_TOTAL_SCORE	= "total_score";
    static final String KEY_MEDAL_CNT		 = "medal_cnt";
    static final String KEY_LAST_PLAY_BONUS_TIME	= "play_bonus_time";
    static final String KEY_EAT_SULK_CASH			= "eat_sulk_cash";
    static final String KEY_FIRST_EAT_COOKIE		= "first_eat_cookie";
    static final String KEY_FIRST_TRIPPLE			= "first_tripple";
    static final String KEY_FIRST_EXEC			= "first_execute";
    static final String KEY_PASS_VALIDATION		= "pass_validation";
    static final String KEY_PASS_AGREEMENT_SMS	= "pass_agreement_sms";
    static final String KEY_SHOW_PROLOGUE			= "show_prologue";
    
    static final String DEFAULT_NICK = "\ufffd\u05f8\ufffd\ufffd\ufffd";
    static final String DEFAULT_CLUB	= "\ufffd\u05fa?";
    
	static boolean		GetPassValidation() { return m_bPassValidation;  };
	static void			SetPassValidation(boolean bPass) { m_bPassValidation = bPass; };
	static boolean		GetPassAgreementSMS() { return m_bPassAgreementSMS;  };
	static void			SetPassAgreementSMS(boolean bPass) { m_bPassAgreementSMS = bPass; };
    static int         GetMyCash() { return m_nMyCash;      }
    static void         SetFirstLB(boolean bFirstLB) {  m_bFirstLB = bFirstLB;      }
    static boolean      GetFirstLB()    {  return m_bFirstLB;       }
    
    static void         SetFirstRB(boolean bFirstRB) {  m_bFirstRB = bFirstRB;      }
    static boolean      GetFirstRB() {  return m_bFirstRB;      }
    
    static void         SetTotalScore(int nTotalScore) {  m_nTotalScore = nTotalScore;      }
    static int          GetTotalScore() {  return m_nTotalScore;      }
    
    static void         SetMedal(int[] nMedalList) {  m_nMedalCnt = nMedalList;      }
    static int []       GetMedal() {  return m_nMedalCnt;      }
    
    static long             GetLastBonusTime() {  return m_tLastBonusTime;      }
	
    static void		SetEatSulkCash( int nEatSulkCash ) {  m_nEatSulkCash = nEatSulkCash;      }
    static int		GetEatSulkCash() {  return m_nEatSulkCash;      }
    static void		SetFirstEatCookie(boolean bFirstEat) {  m_bFirstEatCookie = bFirstEat;      }
    static boolean	GetFirstEatCookie() {  return m_bFirstEatCookie;      }
	
    static void         SetFirstTripple(boolean bFirstTripple) {  m_bFirstTripple = bFirstTripple;      }
    static boolean      GetFirstTripple() {  return m_bFirstTripple;      }

    static void        SetShowPrologue(boolean bShow) { m_bIsShowPrologue = bShow; };
    static boolean     GetShowPrologue() { return m_bIsShowPrologue; };
	
    /**
     * Returns 1 and replaces the cash when the read yields bytes, or 0 when it yields null; the
     * other fields keep the constructor's defaults either way.
     */
    int LoadSaveData() {    	  	
    	CSWLFile file = new CSWLFile();

    	String szInfoFile = "save_data.sav";

    	byte[] readData = file.ReadFile(szInfoFile);
    	    	
    	if (readData != null) { // 게임 저장한게 있다.
    		m_nMyCash = 0;
    		
    		m_nMyCash = Yulib.data_ordering(m_nMyCash, readData, 0);

    		return 1;
    	}
    	return 0;

    };
    
    /**
     * Places the cash at offset 0 of a 128-character buffer and turns the whole buffer, including
     * any remaining default characters, into the string, so 128 is the length passed to WriteFile.
     * Always returns 0.
     */
    static int SaveSaveData() {

    	String SaveData = null;
    	
    	CSWLFile file = new CSWLFile();

    	String szInfoFile = "save_data.sav";
    	
    	char saveData[] = new char[128];

		Yulib.char_ordering(m_nMyCash, saveData, 0);
    	
    	SaveData = new String(saveData);
    	    	    	
    	file.WriteFile(SaveData, szInfoFile, saveData.length);
    	
    	return 0;

    };
    
    /**
     * Delegates to SaveSaveData, so the new file holds the current cash.
     */
    int CreateSaveData() {

    	SaveSaveData();
    	return 0;
    };
    
    /**
     * Appends the nickname to whatever lpBuf already holds. nBufLen must exceed the name length,
     * so a 5-character name needs at least 6, otherwise the result is -1; a null buffer also gives
     * -1.
     */
    static int GetMyNickname(StringBuffer lpBuf, int nBufLen) {
        if( lpBuf == null )     return -1;
        
        int nStrLen = m_szNickName.length();
        if( nBufLen <= nStrLen )        return -1;
        
        lpBuf.append(m_szNickName);
        
        return 0;


    }
    /**
     * Same length rule as GetMyNickname, but a null buffer returns 0 rather than -1, with nothing
     * appended.
     */
    static int GetMyClub(StringBuffer lpBuf, int nBufLen) {
        if( lpBuf == null )     return 0;
       
        int nStrLen = m_szClubName.length();               
        if( nBufLen <= nStrLen )        return -1;
        
        lpBuf.append(m_szClubName);
        return 0;        
    };
}
