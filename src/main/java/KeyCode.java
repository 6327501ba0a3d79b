 /**
  * Holds the integer key values that views compare against event values, plus small int helpers.
  * Negative values are device keys: -7 back, -6 and -2 the soft keys, -5 select, -3 and -4 left
  * and right navigation. Positive values are character codes such as 'f', 'g', 'h', '#' and '*'.
  * STATE_ONE to STATE_THREE repeat the values of STATE_FIRST to STATE_THIRD.
  */
 class KeyCode {


	/**
	 * The up, down, left, right, fire and four number names all share -1, so one switch cannot use
	 * two of them as case labels.
	 */
	static final int KEY_UP_1    = -1 ;
	static final int KEY_UP_2    = -1 ;
	static final int KEY_DOWN_1  = -1 ;
	static final int KEY_LEFT_1  = -1 ;
	static final int KEY_RIGHT_1 = -1 ;

	static final int KEY_FIRE_1  = -1 ;
	static final int KEY_FIRE_2  = -1 ;

	static final int KEY_SOFT_RIGHT = -2 ;
	static final int KEY_LEFT_NAV   = -3 ;
	static final int KEY_RIGHT_NAV  = -4 ;
	static final int KEY_SELECT     = -5  ;

	static final int KEY_M = 109 ;
	static final int KEY_R = 114 ;
	static final int KEY_T = 116 ;
	static final int KEY_Y = 121 ;

	static final int KEY_F = 102 ;
	static final int KEY_G = 103 ;
	static final int KEY_H = 104 ;

	static final int KEY_V = 118 ;
	static final int KEY_B = 98 ;
	static final int KEY_N = 110 ;

	static final int KEY_STAR = 42 ;
	static final int KEY_HASH = 35 ;

	static final int KEY_NUM_A = -1 ;
	static final int KEY_NUM_B = -1 ;
	static final int KEY_SOFT_LEFT = -6 ;

	static final int KEY_NUM_C = -1 ;
	static final int KEY_NUM_D = -1 ;
	static final int KEY_BACK      = -7 ;
	
	static final int KEY_BACK_ALT = KEY_BACK ;
	static final int KEY_HASH_ALT = KEY_HASH ;
	
	/**
	 * 'd' widens to the int 100.
	 */
	static final int KEY_D = 'd';
	static final int KEY_NONE = 0 ;

	static final int KEY_ACTION_1 = -101 ;
	static final int KEY_ACTION_2 = -102 ;

	static final int KEY_ITEM_1 = -201 ;
	static final int KEY_ITEM_2 = -202 ;

	static final int KEY_MENU_1 = -301  ;
	static final int KEY_MENU_2 = -302  ;

	static final int KEY_OPT_1 = -401  ;
	static final int KEY_OPT_2 = -402  ;
	static final int KEY_OPT_3 = -403  ;
	static final int KEY_OPT_4 = -404  ;
	static final int KEY_OPT_5 = -405  ;
	static final int KEY_OPT_6 = -406  ;

	static final int KEY_X_1 = -501  ;
	static final int KEY_X_2 = -502  ;
	static final int KEY_X_3 = -503  ;
	static final int KEY_X_4 = -504  ;
	static final int KEY_X_5 = -505  ;
	
	static final int KEY_Y_1 = -601  ;
	
	static final int KEY_Z_1 = -701  ;
	
	static final int KEY_W_1 = -801  ;

	static final int KEY_ALL = -10000 ;


	
	
	
	static final int LIMIT_40 = 40 ;
	static final int LIMIT_48 = 48 ;
	static final int LIMIT_12 = 12 ;

	static final int STATE_ZERO   = 0 ;
	static final int STATE_FIRST  = 1 ;
	static final int STATE_SECOND = 2 ;
	static final int STATE_THIRD  = 3 ;
	static final int STATE_FOUR   = 4 ;
	
	static final int STATE_ONE   = 1 ;
	static final int STATE_TWO   = 2 ;
	static final int STATE_THREE = 3 ;
	
	/**
	 * On a tie both helpers return the same value, so argument order does not matter.
	 */
	static int max(int _a, int _b) { return _a > _b ? _a : _b; };
	static int min(int _a, int _b) { return _a < _b ? _a : _b; };
	
	static int passThrough3(int a ) { return a ; };
	static int passThrough(int a) { return a; };
	static int passThrough2(int a) { return a; };
	
	// Works on local copies only; the caller's values are unchanged.
	static void swap(int _a, int _b) {
		int t = _a ^ _b;
		int u = t ^ (_b ^ t);
	};
	
	
}
