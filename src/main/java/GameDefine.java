/**
 * Gathers the game's shared constants: integer codes for round kinds, background effects,
 * obstacles, characters, achievements, pack states, level ranks and options, plus field lengths,
 * file names and default pack tables. Most code runs start at 0 and end in a MAX or count value
 * one past the last code, so that value can size an array indexed by the codes. Skin and character
 * buy conditions are single bits that can be combined with OR. Many default-pack arrays are taken
 * straight from ModeConfig, so their values and lengths live there.
 */
interface GameDefine
{
	// 힌트 라운드의 종류, 정답효과주는 라운드
	public static final int DP_RND_FDP					= 0x00;
	public static final int DP_RND_FLB					= 0x01;
	public static final int DP_RND_FRB					= 0x02;
	/**
	 * Round codes run 0 to 2, so three slots cover each kind.
	 */
	public static final int MAX_DP_ROUND				= 3;
	
	// 배경이미지 변형의 종류
	public static final int DP_BACK_PROP_NONE			= 0x00;
	public static final int DP_BACK_PROP_HORI			= 0x01;
	public static final int DP_BACK_PROP_MIRROR			= 0x02;
	/**
	 * Value 3 equals HORI|MIRROR numerically, but the run goes on 4, 5, 6, 7, 8, so these are
	 * plain codes to compare, not bits to combine.
	 */
	public static final int DP_BACK_PROP_HORI_MIRROR	= 0x03;
	public static final int DP_BACK_PROP_TRIPPLE		= 0x04;
	public static final int DP_BACK_PROP_SLIDE			= 0x05;
	public static final int DP_BACK_PROP_ONE_BY_ONE		= 0x06;
	public static final int DP_BACK_PROP_ONE_BY_ONE_HORI= 0x07;
	public static final int DP_BACK_PROP_ONE_BY_ONE_TRIPPLE= 0x08;
	public static final int MAX_DP_BACK_PROP			= 9;
	
	// 장애물의 종류
	public static final int DP_OBSTACLE_NONE			= 0x00;	// 장애물 없음
	public static final int DP_OBSTACLE_DUMMY			= 0x01;
	public static final int DP_OBSTACLE_CURTAIN			= 0x02;
	public static final int DP_OBSTACLE_ICE				= 0x03;
	public static final int DP_OBSTACLE_DARK			= 0x04;
	public static final int DP_OBSTACLE_MONSTER			= 0x05;
	public static final int DP_OBSTACLE_CAT				= 0x06;	// MENU CAT
	public static final int DP_OBSTACLE_MOMENT			= 0x07;	// 힌트에서 찾아야될 오브젝트가 순간적으로 왔다갔다 하는 경우
	public static final int MAX_DP_OBSTACLE			    = 8;	//장애물의 최대 종류

	//캐릭터의 종류
	public static final int DP_CHARIC_KNIGHT		  = 0x00;	//기사단장
	public static final int DP_CHARIC_CLEANER			= 0x01;	//청소부
	public static final int DP_CHARIC_FIRE			  = 0x02;	//요술사
	public static final int DP_CHARIC_WIND				= 0x03;	//팬이
	public static final int DP_CHARIC_MAX				  = 4;	//캐릭터의 최대 종류

	// 업적의 종류
	public static final int DP_ACHIEVE_GET_CASH			= 0x00;
	public static final int DP_ACHIEVE_FIND_IMG			= 0x01;
	public static final int DP_ACHIEVE_DOWN_PACK		= 0x02;
	public static final int DP_ACHIEVE_GET_CHARIC		= 0x03;
	public static final int DP_ACHIEVE_EXEC_BONUS		= 0x04;
	public static final int DP_ACHIEVE_BRONZEMEDAL		= 0x05;
	public static final int DP_ACHIEVE_SILVERMEDAL		= 0x06;
	public static final int DP_ACHIEVE_GOLDMEDAL		= 0x07;
	public static final int DP_ACHIEVE_FIND_LB			= 0x08;
	public static final int DP_ACHIEVE_FIND_RB			= 0x09;
	public static final int DP_ACHIEVE_CUT_DUMMY		= 0x0A;
	public static final int DP_ACHIEVE_CRACK_ICE		= 0x0B;
	public static final int DP_ACHIEVE_HIT_MONSTER		= 0x0C;
	public static final int DP_ACHIEVE_CLEAR_FOOTPRINT	= 0x0D;
	public static final int DP_ACHIEVE_RECOM_FRIEND		= 0x0E;
	public static final int DP_ACHIEVE_GIVE_GAME		= 0x0F;
	public static final int DP_ACHIEVE_WRONG			= 0x10;
	public static final int DP_ACHIEVE_TOTAL_SCORE		= 0x11;
	/**
	 * Achievement codes run 0x00 to 0x11, which is 17, so 18 slots cover each achievement code.
	 */
	public static final int MAX_DP_ACHIEVEMENT			= 18;

	// 팩의 종류
	public static final int DP_PACK_EXIST_NONE			= 0x00;
	public static final int DP_PACK_EXIST_RES			= 0x01;
	public static final int DP_PACK_EXIST_FILE			= 0x02;
	public static final int MAX_DP_PACK_EXIST			= 3;
	
	public static final int DP_PACK_BUY_NONE			= 0x00;	// res이건 aa_exe이건, DownPack을 할 수 없는 경우
	public static final int DP_PACK_BUY_FREE			= 0x01;	// Free 제공
	public static final int DP_PACK_BUY_ONEDAY			= 0x02;	// OneDay Limit
	public static final int DP_PACK_BUY_UNLIMITED		= 0x03;	// Unlimit
	/**
	 * Four purchase codes, 0 to 3; these are exclusive values, unlike the skin and character buy
	 * bits below.
	 */
	public static final int MAX_DP_PACK_BUY				= 4;

	/**
	 * Rank codes ordered gold, silver, bronze, then A to D, values 0 to 6; MAX_DP_LVL_RANK is
	 * their count of seven.
	 */
	public static final int DP_LVL_RANK_GOLD			= 0x00;
	public static final int DP_LVL_RANK_SILVER			= 0x01;
	public static final int DP_LVL_RANK_BRONZE			= 0x02;
	public static final int DP_LVL_RANK_A				= 0x03;
	public static final int DP_LVL_RANK_B				= 0x04;
	public static final int DP_LVL_RANK_C				= 0x05;
	public static final int DP_LVL_RANK_D				= 0x06;
	public static final int MAX_DP_LVL_RANK				= 7;

	public static final int DP_LVL_CASH_WINK			= 0x00;
	public static final int DP_LVL_CASH_KISS			= 0x01;
	public static final int DP_LVL_CASH_HI				= 0x02;
	public static final int DP_LVL_CASH_SULK			= 0x03;
	public static final int MAX_DP_LVL_CASH				= 4;
	
	public static final int DP_LVL_STATE_CLOSED			= 0x00;
	public static final int DP_LVL_STATE_OPEN			= 0x01;
	public static final int DP_LVL_STATE_CLEAR			= 0x02;
	/**
	 * Level states are closed 0, open 1 and clear 2, three in all.
	 */
	public static final int MAX_DP_LVL_STATE			= 3;
	
	// 기호로 정의한 크기
	public static final int MAX_PATH					= 256;
	public static final int LEN_PACK_NAME				= 64;
	public static final int LEN_FILE_NAME				= 40;
	public static final int LEN_TEXTFILE_NAME			= 48;
	public static final int LEN_DATETIME				= 20;
	public static final int MAX_BACK_IMG_IN_ROUND		= 3;
	public static final int MAX_OBJ_IN_BACK_IMG			= 14;
	public static final int FIND_OBJ_CNT_CLEAR_RND		= 3;
	public static final int GAP_FDP_IMG_BACK			= 4;
	public static final int MAX_ANI_CHECK_KIND			= 3;
	public static final int LEN_PHONENUMBER				= 12;
	public static final int LEN_COOKIE_COUNT			= 12;
	public static final int DEFAULT_COOKIE_COUNT		= 1200;

	public static final String	FILENAME_PACK_LIST_INFO = "pack_list_info.txt";
	/**
	 * Pattern for String.format, where %02d pads the pack number to two digits: pack 3 gives
	 * pack_03_info.txt and pack 12 gives pack_12_info.txt.
	 */
	public static final String	PACKINFO_FILE_NAME_FORMAT = "pack_%02d_info.txt";
	public static final String	FILENAME_CHARIC_BUY_STATE = "charic_buy_state.sav";
	public static final String	FILENAME_SKIN_BACK_BUY_STATE = "skin_back_buy_state.sav";
	public static final String	FILENAME_ACHIEVEMENT = "save_achieve.txt";
	public static final String	FILENAME_OPTION      = "option_data.txt";
	public static final String  FILENAME_GAME_SAVE   = "save_data.sav";

	public static final int		OPTION_VOLUME		= 0x00;		// 볼륨조정
	public static final int		OPTION_POINTER_SPEED= 0x01;		// 포인터 스피드 조정
	public static final int		OPTION_KIND_MAX		= 0x02;

	public static final int		FB_CLR_WRITE		= 0x00;
	public static final int    	MAX_FB_CLR          = 9;

	/**
	 * The same array object as ModeConfig.colors, not a copy; a write through either name is seen
	 * by both, and final only stops the reference from being reassigned.
	 */
	public static final int[]  	g_nFBNumClr   		= ModeConfig.colors;

	// 진동관련
	public static final int 	VIB_LVL_FIND_OBJ	= 10;
	public static final int 	VIB_TERM_FIND_OBJ	= 100;
	public static final int 	VIB_LVL_BREAK_OBSTACLE_NORMAL	= 10;
	public static final int 	VIB_LVL_BREAK_OBSTACLE_CHARIC	= 10;
	/**
	 * Every vibration level is 10; the term for breaking an obstacle, 200, is twice that for
	 * finding an object, 100.
	 */
	public static final int 	VIB_TERM_BREAK_OBSTACLE			= 200;

	//웹사이트 URL관련
	public static final String	WAP_URL_GAMEZONE		= "http://www.gamezone.example/vm/main.asp?genre_kubun=0102&game_kubun=284";
	
	//스킨 백의 크기
	public final static int		LEN_SKIN_BACK_NAME = 40;
	public final static int		LEN_SKIN_BACK_DESC = 256;
	public final static int		LEN_SKIN_BACK_IMG_FILENAME = 32;
	
	//스킨 백의 구매조건
	public final static int		DP_SKIN_BACK_BUY_FREE	= 0x0001;
	public final static int		DP_SKIN_BACK_BUY_CASH	= 0x0002;
	public final static int		DP_SKIN_BACK_BUY_MONEY	= 0x0004;
	public final static int		DP_SKIN_BACK_GET_REWARD	= 0x0008;
	
	//캐릭터 구매 조건
	public final static int		DP_CHARIC_BUY_FREE		= 0x0001;
	public final static int		DP_CHARIC_BUY_CASH		= 0x0002;
	public final static int		DP_CHARIC_BUY_MONEY		= 0x0004;
	public final static int		DP_CHARIC_GET_REWARD	= 0x0008;
	
	//캐릭터 표시 형태
	public final static int		DP_CHARIC_SHOW_ALWAYS	= 0x0000;
	/**
	 * SHOW_ALWAYS is 0, so it means the HAVE bit is absent rather than being a bit of its own.
	 */
	public final static int		DP_CHARIC_SHOW_HAVE		= 0x0001;

	//캐릭터의 크기
	public final static int		LEN_CHARIC_NAME		= 12;
	public final static int		LEN_CHARIC_DESC		= 128;
	
	// pack list file name
	public static final String	FILENAME_PACK_LIST = "pack_list.txt";
	public static final String  KEY_PACKLIST_HEADER = "packlist_header";
	public static final String  KEY_PACK_DATA		= "pack_data";

	// pack list default data 설정
	public static final int		DEFAULT_PACKLIST_VERSION = 1;
	/**
	 * g_szDefaultPackName holds three entries, matching this count, while the thumbnail, data-file
	 * and res-name arrays below hold five.
	 */
	public static final int		DEFAULT_PACKLIST_CNT	 = 3;
	public static final String   g_szDefaultPackName[] = { "(中级模式)算术达人,迅速找出错误的公式.", 
														  "(中高级模式)看数辨色,找出数字相同颜色不同的数字.", 
														  "(高级模式)在高级板块中找到出错的图片.", 
														};
	// 사이즈 및 각종 카운트
	public static final int		g_nDefaultPackSize[] = ModeConfig.thresholds; 
	/**
	 * These arrays are the ModeConfig arrays themselves, so their lengths come from there and not
	 * from DEFAULT_PACKLIST_CNT.
	 */
	public static final int		g_nDefaultPackLvlCnt [] = ModeConfig.lives; 
	public static final int		g_nDefaultPackObjCnt [] = ModeConfig.sizes; 
	public static final char	g_cDefaultPackHotFlag [] = ModeConfig.flags;
	// 썸네일 파일 명
	public static final String	g_szDefaultPackThumbnail[] = { "Pack_003.png", 
																"Pack_001.png", 
																"Pack_002.png", 
																"Pack_004.png", 
																"Pack_005.png", 
																};
	// pack 데이터파일 명
	public static final String	g_szDefaultPackPackData[] = { "pack_01.txt", 
															   "pack_02.txt", 
															   "pack_03.txt", 
															   "pack_04.txt", 
															   "pack_05.txt", 
															   };
	// pack res 이름
	public static final String	g_szDefaultPackPackRes[] = { "NULL", 
															 "NULL", 
															 "NULL",
															 "NULL",
															 "NULL",
															};		
	// pack 가격 정보
	public static final int		g_nDefaultPackUnlimitBuyCookie[] = ModeConfig.speedsA;
	/**
	 * Price tables for unlimited and one-day packs, in cookies and in money; each is the matching
	 * ModeConfig array, so an edit there changes these too.
	 */
	public static final int		g_nDefaultPackUnlimitBuyMoney[] = ModeConfig.speedsB;
	public static final int		g_nDefaultPackOnedayBuyCookie[] = ModeConfig.delaysA;
	public static final int		g_nDefaultPackOnedayBuyMoney[] = ModeConfig.delaysB;
	
	// pack 상품 ID 정보
	public static final int		g_dwDefaultPackCIDUnlimit[] = ModeConfig.timeA;
	public static final int		g_dwDefaultPackCIDOneday[]  = ModeConfig.timeB;
	public static final int		g_dwDefaultPackCIDChange[]  = ModeConfig.timeC;
	
}
