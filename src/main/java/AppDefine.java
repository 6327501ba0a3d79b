/**
 * Compile-time constants shared by the classes that implement this interface: feature switches, an
 * app identifier, charge codes and prices for characters, skins and cookie packs, and screen
 * layout coordinates. In each item group, the PRICING_* values are indices into that group's
 * parallel arrays.
 */
interface AppDefine
{
	public static final boolean __USE_COMPANY_LOGO__             =  false;
	public static final boolean __LOGGING_TO_SCREEN__            =  false;
	
	/*__USE_CHEAT__ TRUE일때 는 CHEAT KEY 가 사용가능하다.*/	
	public static final boolean __USE_CHEAT__                    =  false;
	
	public static final String APP_MCID = "YOUR_APP_MCID";

	/*Gamblic CODE*/
	public static final int GAMBLIC_APP_ID = 101;
	
	/*캐릭터 관련 define*/
	public static final int PRICING_CHARIC_1 = 0;
	public static final int PRICING_CHARIC_2 = 1;
	public static final int PRICING_CHARIC_3 = 2;
	public static final int PRICING_CHARIC_4 = 3;
	/**
	 * PRICING_CHARIC_1 to 4 (0 to 3) index this array and CHARIC_PRICE together, so both arrays
	 * must keep four entries in the same order.
	 */
	public static final int GAMBLIC_CHARGE_CODE_CHARIC[] = {1500,1600,1700,1800};
	
	public static final int CHARIC_PRICE[] = {500,600,700,800};
	
	/*스킨 관련 define*/
	public static final int PRICING_SKIN_1 = 0;
	public static final int PRICING_SKIN_2 = 1;
	public static final int PRICING_SKIN_4 = 2;
	public static final int PRICING_SKIN_5 = 3;
	public static final int PRICING_SKIN_6 = 4;
	/**
	 * There are five entries, indexed 0 to 4 by the PRICING_SKIN_* constants; the names skip 3,
	 * but the indices run without a gap.
	 */
	public static final int GAMBLIC_CHARGE_CODE_SKIN[] = {2500,2500,2500,2300,2300};
	
	public static final int SKIN_PRICE[] = {500,500,500,300,300};
	
	/*쿠키 관련 Define*/
	public static final int PRICING_COOKIE_1 = 0; 
	public static final int PRICING_COOKIE_2 = 1;
	public static final int PRICING_COOKIE_3 = 2;
	public static final int PRICING_COOKIE_4 = 3;
	public static final int GAMBLIC_CHARGE_CODE_COOKIE[] = {3050,3100,3200,3300};
	
	public static final int COOKIE_PRICE[] = {500,1000,2000,3000}; 
	/**
	 * COOKIE_COUNT[i] is paired with COOKIE_PRICE[i]; for example, index 1 pairs 1100 with 1000.
	 * CDPCashData repeats the same values in g_nCash and g_nMoney.
	 */
	public static final int COOKIE_COUNT[] = {500,1100,2400,4000};
    
   
    // Game View Position
    public static final int POS_X_GAME_AREA = 0;
    public static final int POS_Y_GAME_AREA = 50;
    public static final int WIDTH_GAME_AREA = 240;
    public static final int HEIGHT_GAME_AREA = 260;
    
    
    // Obstacle View Position
    public static final int POS_Y_OBSTACLE_AREA = POS_Y_GAME_AREA+0;
    public static final int HEIGHT_OBSTACLE_AREA = 260;
    
    //background imgs
    public static final int POS_Y_IMG_BACK_1 = 51;
    public static final int POS_Y_IMG_BACK_2 = 181;
}
