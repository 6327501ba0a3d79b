/**
 * Holds user-facing message strings as interface constants, so any class that implements
 * StringDefine can use the names without qualifying them. Interface fields are implicitly public,
 * static and final, so the modifiers written here change nothing. The text is written as Unicode
 * escapes, which the compiler translates before parsing, so the source file's encoding does not
 * affect the values.
 */
interface StringDefine
{
	//help
	public final static String EXPLAIN_CLOSE_LEVEL              = "\u8fbe\u6210\u4e0a\u4e00\u5173\u8981\u6c42\uff0c\u624d\u80fd\u5f00\u542f\u65b0\u5173\u5361.";
	public final static String EXPLAIN_CANT_OPEN_NEXT_LVL      = "\u8fbe\u6210\u4e0a\u4e00\u5173\u8981\u6c42\uff0c\u624d\u80fd\u5f00\u542f\u65b0\u5173\u5361.";
	public final static String EXPLAIN_FIRST_FLB               = "\u95ee\u9898\u548c\u7b54\u6848\u6709\u9519\u8bef\u7684\u5730\u65b9,\u8bf7\u627e\u5230!!!";
	public final static String EXPLAIN_FIRST_FRB               = "\u627e\u5230\u4e0b\u9762\u6570\u5b57\u4e2d\u989c\u8272\u4e0d\u540c\u7684\u6570\u5b57!!!";
	public final static String EXPLAIN_FIRST_TRIPPLE           = "\u627e\u51fa\u4e0e\u5176\u4ed6\u4e24\u5f20\u4e0d\u540c\u7684\u5730\u65b9!";

	
	
	//popup
	 
	public final static String STR_MSG_NOT_ENOUGH_COOKIE      = "\u66f2\u5947\u4e0d\u8db3.";
	public final static String STR_CONFIRM_CHARGE_COOKIE      = "\u66f2\u5947\u4e0d\u8db3.";	 
	/**
	 * These two confirmation strings are identical. So is each cash and cookie pair below, except
	 * the last, where the cookie text has one more character.
	 */
	public final static String STR_FMT_CFM_BUY_CHARIC_COOKIE   = "\u60f3\u8981\u8d2d\u4e70\u5417?";
	public final static String STR_FMT_CFM_BUYING_SKIN_COOKIE  = "\u60f3\u8981\u8d2d\u4e70\u5417?";

	public final static String STR_FMT_CFM_BUY_PACK_UNLIMIT_CASH        = "\u60f3\u8981\u65e0\u9650\u4f7f\u7528\u5417?";
	public final static String STR_FMT_CFM_BUY_PACK_UNLIMIT_COOKIE      = "\u60f3\u8981\u65e0\u9650\u4f7f\u7528\u5417?";
	public final static String STR_FMT_CFM_BUY_PACK_ONEDAY_CASH         = "\u60f3\u8981\u63a5\u53d7\u4e00\u5929\u4f7f\u7528\u6743\u5417?";
	public final static String STR_FMT_CFM_BUY_PACK_ONEDAY_COOKIE       = "\u60f3\u8981\u63a5\u53d7\u4e00\u5929\u4f7f\u7528\u6743\u5417?";
	public final static String STR_FMT_CFM_BUY_PACK_CHNG_CASH      		= "\u60f3\u8981\u8f6c\u5316\u6210\u65e0\u9650\u4f7f\u7528\u7248?";
	public final static String STR_FMT_CFM_BUY_PACK_CHNG_COOKIE      	= "\u60f3\u8981\u8f6c\u5316\u6210\u65e0\u9650\u4f7f\u7528\u7248\u5417?";
	
	public final static String STR_ERR_PACK_NOT_EXIST           = "\u4e0d\u5b58\u5728\u76f8\u5e94\u56fe\u5f62.";

	public final static String STR_FMT_CFM_DOWN_PACK            	= "\u6b63\u5904\u4e8e\u6e05\u9664\u56fe\u5f62\u72b6\u6001. \u5982\u679c\u4e0d\u63a5\u53d7\u6570\u636e\u5b9a\u989d\u5236\u5c06\u4f1a\u53d1\u751f\u5305\u7684\u8d39\u7528.\u514d\u4fe1\u606f\u8d39.\u60f3\u8981\u4e0b\u8f7d\u5417?";

	public final static String STR_CFM_DEL_PACK               	= "\u60f3\u8981\u5220\u9664\u9009\u5b9a\u7684\u5305\u5417?";

	public final static String STR_MSG_NOT_SUPPORT_IN_BETA_TEST 	= "\u4e0d\u652f\u6301\u7684\u6280\u80fd.";
	public final static String STR_NEED_MORE_FREE_SPACE			   	= "\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3\uff0c\u6e38\u620f\u65e0\u6cd5\u7ee7\u7eed. \u6269\u5927\u7a7a\u95f4\u540e\u518d\u8bd5\u5427.";

}
