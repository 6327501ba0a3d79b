//| NUM1       NUM2       NUM3      |
//|                                 |
//|                                 |
//| NUM4       NUM5       NUM6      |
//|                                 |
//|                                 |
//| NUM7       NUM8       NUM9      |
//|                                 |
//|                                 |
//| STAR       NUM0       GATE      |
public class gameKey {
    /** Up Action constant. */
    
	public static final int SWLKEY_UP = -1;
	/** Down Action constant. */
	public static final int SWLKEY_DOWN = -2;
	/** Left Action constant. */
	public static final int SWLKEY_LEFT = -3;
	/** Right Action constant. */
	public static final int SWLKEY_RIGHT = -4;
	/** Selection (OK, Enter, Return) Action constant. */
	public static final int SWLKEY_OK = -5;
	/** Soft Button select Key Code Constant. */
	public static final int SWLKEY_SELECT = -6;
	/** Soft Button delete Key Code Constant. */
	public static final int SWLKEY_DELETE = -7;
	
	
	/** Number key 0. */
	public static final int SWLKEY_NUM0 = 48;
	/** Number key 1. */
	public static final int SWLKEY_NUM1 = 49;
	/** Number key 2. */
	public static final int SWLKEY_NUM2 = 50;
	/** Number key 3. */
	public static final int SWLKEY_NUM3 = 51;
	/** Number key 4. */
	public static final int SWLKEY_NUM4 = 52;
	/** Number key 5. */
	public static final int SWLKEY_NUM5 = 53;
	/** Number key 6. */
	public static final int SWLKEY_NUM6 = 54;
	/** Number key 7. */
	public static final int SWLKEY_NUM7 = 55;
	/** Number key 8. */
	public static final int SWLKEY_NUM8 = 56;
	/** Number key 9. */
	public static final int SWLKEY_NUM9 = 57;
	/** Pound (#) key. */
	public static final int SWLKEY_POUND = 35;
	/** Asterisk (*) key. */
	public static final int SWLKEY_ASTERISK = 42;


	/** Menu1 Key (User Defineable). */
	public static final int SWLKEY_FUNC1 = -7;
	/** Menu2 Key (User Defineable). */
	public static final int SWLKEY_FUNC2 = 35;
	/** Send ( i.e., Dial/Off-Hook) Action constant. */
	public static final int SWLKEY_SEND = -5;
}
