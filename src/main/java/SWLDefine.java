/**
 * Collects shared int constants for null handles, key codes, error codes, alignment, input modes
 * and name lengths, plus a few static int helpers. Every member is static, so callers use
 * SWLDefine.NAME without an instance. MAX and MIN compare two ints. ID_FROM_PTR, PTR_FROM_ID and
 * ASSERT return their argument, and SWAP works only on its own copies.
 */
class SWLDefine {
	/**
	 * All six handle kinds use -1 as the null value, so any handle equal to -1 counts as empty.
	 */
	static final int SWLHANDLE_NULL = -1;
	static final int HSWLWINDOW_NULL = -1;
	static final int HSWLFILE_NULL = -1;
	static final int HSWLSOCKET_NULL = -1;
	static final int HSWLFONT_NULL = -1;
	static final int HSWLIMGFONT_NULL = -1;

	/**
	 * key codes
	 */
	static final int SWLKEY_UP = -1;
	/**
	 * Navigation keys use negative codes, which keeps them apart from the positive character codes
	 * used for digits, '*' and '#'.
	 */
	static final int SWLKEY_DOWN = -2;
	static final int SWLKEY_LEFT = -3;
	static final int SWLKEY_RIGHT = -4;
	static final int SWLKEY_OK = -5;
	static final int SWLKEY_DELETE = -7;

	/**
	 * Digit keys carry their ASCII codes, so SWLKEY_NUM0 + n is the code for digit n when n is 0
	 * to 9; '*' is 42 and '#' is 35.
	 */
	static final int SWLKEY_NUM0 = 48;
	static final int SWLKEY_NUM1 = 49;
	static final int SWLKEY_NUM2 = 50;
	static final int SWLKEY_NUM3 = 51;
	static final int SWLKEY_NUM4 = 52;
	static final int SWLKEY_NUM5 = 53;
	static final int SWLKEY_NUM6 = 54;
	static final int SWLKEY_NUM7 = 55;
	static final int SWLKEY_NUM8 = 56;
	static final int SWLKEY_NUM9 = 57;
	static final int SWLKEY_ASTERISK = 42;
	static final int SWLKEY_POUND = 35;

	/**
	 * SWLKEY_SIDE_UP, SWLKEY_SIDE_DOWN, SWLKEY_END and SWLKEY_IME all equal SWLKEY_UP (-1). A key
	 * of -1 therefore matches each of them, and no two of them can be case labels in the same
	 * switch.
	 */
	static final int SWLKEY_SIDE_UP = -1;
	static final int SWLKEY_SIDE_DOWN = -1;
	static final int SWLKEY_SEND = -6;
	static final int SWLKEY_END = -1;

	static final int SWLKEY_IME = -1;

	/**
	 * FUNC1 has the delete key's value (-7) and FUNC2 the pound key's value (35), so each test
	 * matches the same presses as its original.
	 */
	static final int SWLKEY_FUNC1 = SWLKEY_DELETE;
	static final int SWLKEY_FUNC2 = SWLKEY_POUND;

	/** Error Codes */
	static final int E_SUCCESS = 0;
	/**
	 * E_SUCCESS is 0 and failures are negative, grouped by hundreds per resource kind. E_DEL_IMG
	 * is the only positive code, so a result < 0 test does not count it as a failure.
	 */
	static final int E_DEL_IMG = 100;
	static final int E_INVALID_ID = -101;
	static final int E_INVALID_PTR = -102;

	static final int E_CANT_FIND_IMG = -201;
	static final int E_ATTACH_ERR_IMG = -202;

	static final int E_CANT_FIND_LIF = -301;
	static final int E_CANT_ADD_LIF = -302;

	static final int E_CANT_FIND_LID = -401;
	static final int E_ATTACH_ERR_LID = -402;
	static final int E_DETACH_ERR_LID = -403;
	static final int E_CANT_ADD_LID = -404;
	static final int E_FILE_READ_LID = -405;
	static final int E_UNCOMPRESS_ERR_LID = -406;

	static final int E_CANT_FIND_LIP = -501;
	static final int E_ATTACH_ERR_LIP = -502;
	static final int E_DETACH_ERR_LIP = -503;
	static final int E_CANT_ADD_LIP = -504;
	static final int E_FILE_READ_LIP = -505;

	static final int E_CANT_ADD_LAD = -601;

	static final int E_CANT_ADD_LAS = -701;

	static final int E_CANT_FIND_SPR = -801;

	/**
	 * At -10000 it lies below every listed error code, so it bounds the negative range.
	 */
	static final int MAX_SWL_ERROR_CODE = -10000;

	/**
	 * Values 1, 2 and 3 are plain enumerations, not bit flags, unlike the SWL_TXT_ALIGN set in
	 * SWLGrpDefine.
	 */
	static final int SWL_ALIGN_LEFT = 0x1;
	static final int SWL_ALIGN_CENTER = 0x2;
	static final int SWL_ALIGN_RIGHT = 0x3;

	/**
	 * Input modes run from 0 to 3, and MAX_SWL_INPUTMODE equals their count, 4, so it can size an
	 * array or bound a loop.
	 */
	static final int SWL_INPUTMODE_KR = 0;
	static final int SWL_INPUTMODE_EN_L = 1;
	static final int SWL_INPUTMODE_EN_S = 2;
	static final int SWL_INPUTMODE_N123 = 3;
	static final int MAX_SWL_INPUTMODE = 4;

	static final int LEN_FILE_NAME = 40;
	static final int LEN_TEXTFILE_NAME = 48;
	static final int LEN_VERSION = 12;

	/**
	 * When the inputs are equal both MAX and MIN return b, which has the same value as a.
	 */
	static int MAX(int a, int b) {
		return a > b ? a : b;
	}

	static int MIN(int a, int b) {
		return a < b ? a : b;
	}

	/**
	 * ID_FROM_PTR, PTR_FROM_ID and ASSERT each return the argument as it is, so ids and pointers
	 * are the same int values.
	 */
	static int ID_FROM_PTR(int ptr) {
		return ptr;
	}

	static int PTR_FROM_ID(int id) {
		return id;
	}

	static int ASSERT(int x) {
		return x;
	}

	// arguments are passed by value, so the caller's variables are left unchanged
	static void SWAP(int a, int b) {
		a ^= b;
		b ^= a;
		a ^= b;
	}

}
