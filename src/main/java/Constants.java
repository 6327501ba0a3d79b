/**
 * Key and character codes for input handling. Several names share one value: KEY_CLEAR and
 * KEY_RIGHT are both -7, KEY_SELECT and KEY_DOWN are both -5, and KEY_FIRE and SOFT_KEY_A are both
 * 35, so a comparison against one also matches the other.
 */
public class Constants {
   public static final int KEY_NONE = -1;
   public static final int KEY_SOFT_LEFT = -2;
   public static final int KEY_SOFT_RIGHT = -3;
   public static final int KEY_UP = -4;
   public static final int KEY_DOWN = -5;
   public static final int KEY_LEFT = -6;
   public static final int KEY_RIGHT = -7;
   static final int CODE_M = 109;
   static final int CODE_R = 114;
   static final int CODE_T = 116;
   static final int CODE_Y = 121;
   static final int CODE_F = 102;
   static final int CODE_G = 103;
   static final int CODE_H = 104;
   static final int CODE_V = 118;
   static final int CODE_B = 98;
   static final int CODE_N = 110;
   public static final int SOFT_KEY_A = 35;
   public static final int SOFT_KEY_B = 42;
   public static final int KEY_CLEAR = -7;
   public static final int KEY_FIRE = 35;
   public static final int KEY_SELECT = -5;
}
