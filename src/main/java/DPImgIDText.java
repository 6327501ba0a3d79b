/**
 * 이미지를 넣는 곳입니다. 
 */

interface DPImgIDText {
	/**
	 * Maps upper-case names to PNG image file names as compile-time String constants. There are no
	 * methods and no state, so at run time it only supplies fixed names to other classes. Every
	 * value is a bare file name ending in ".png" with no directory part, so whatever reads these
	 * names has to add any folder or loader path itself. The interface has no access modifier and
	 * the file has no package statement, so only classes in the unnamed package can implement or
	 * name it. Interface fields are implicitly public, static and final, so the explicit modifiers
	 * change nothing.
	 */
	public final static String IMG_APP_GRADE							= "app_grade.png";
	/**
	 * Each constant is a compile-time constant, so javac copies its string into every class that
	 * uses it; after changing a value, every class that refers to the constant must be recompiled,
	 * or it keeps the old file name. The upper-case constant name never fixes the case of the file
	 * name, and a suffix such as "_1" after "_01" names a separate file, not a form of the same
	 * one.
	 */
	public final static String IMG_BLUEBOX_01							= "Bluebox_01.png";
	public final static String IMG_BLUEBOX_01_1							= "Bluebox_01_1.png";
	public final static String IMG_BLUEBOX_02							= "Bluebox_02.png";
	public final static String IMG_BLUEBOX_BONUS						= "Bluebox_Bonus.png";
	public final static String IMG_BLUEBOX_BONUS_1						= "Bluebox_Bonus_1.png";
	public final static String IMG_BLUEBOX_BONUS_2						= "Bluebox_Bonus_2.png";
	public final static String IMG_BLUEBOX_TIMEUP						= "Bluebox_Timeup.png";
	public final static String IMG_BLUEBOX_WHERE						= "Bluebox_Where.png";
	public final static String IMG_BLUEBOX_WHERE_OBJ					= "Bluebox_Where_Obj.png";
	/**
	 * No array or list groups these constants, so code that wants, say, the third buy text must
	 * name IMG_BUY_TEXT_3 itself or build "Buy_Text_3.png" with the same pattern; the suffixes
	 * here run without gaps from 1 to 8, so such a pattern stays within the declared names for
	 * that range.
	 */
	public final static String IMG_BUY_BAR								= "Buy_Bar.png";
	public final static String IMG_BUY_NUMBER_W7						= "Buy_Number_W7.png";
	public final static String IMG_BUY_TEXT_1							= "Buy_Text_1.png";
	public final static String IMG_BUY_TEXT_2							= "Buy_Text_2.png";
	public final static String IMG_BUY_TEXT_3							= "Buy_Text_3.png";
	public final static String IMG_BUY_TEXT_4							= "Buy_Text_4.png";
	public final static String IMG_BUY_TEXT_5							= "Buy_Text_5.png";
	public final static String IMG_BUY_TEXT_6							= "Buy_Text_6.png";
	public final static String IMG_BUY_TEXT_7							= "Buy_Text_7.png";
	public final static String IMG_BUY_TEXT_8							= "Buy_Text_8.png";
	/**
	 * The numbered character sets use suffixes 1, 2, 3, 4, 6, 7 and 8, mostly with "_1" and "_2";
	 * set 3 adds "_2_Obj_1" and "_2_Obj_2", and set 8 has "_1" plus two "_Obj" images. A loop
	 * building "Character_n_m.png" for n from 1 to 8 would produce names such as
	 * "Character_5_1.png" and "Character_8_2.png" that no constant here holds.
	 */
	public final static String IMG_CHARACTER_1_1						= "Character_1_1.png";
	public final static String IMG_CHARACTER_1_2						= "Character_1_2.png";
	public final static String IMG_CHARACTER_2_1						= "Character_2_1.png";
	public final static String IMG_CHARACTER_2_2						= "Character_2_2.png";
	public final static String IMG_CHARACTER_3_1						= "Character_3_1.png";
	public final static String IMG_CHARACTER_3_2						= "Character_3_2.png";
	public final static String IMG_CHARACTER_3_2_OBJ_1					= "Character_3_2_Obj_1.png";
	public final static String IMG_CHARACTER_3_2_OBJ_2					= "Character_3_2_Obj_2.png";
	public final static String IMG_CHARACTER_4_1						= "Character_4_1.png";
	public final static String IMG_CHARACTER_4_2						= "Character_4_2.png";
	public final static String IMG_CHARACTER_6_1						= "Character_6_1.png";
	public final static String IMG_CHARACTER_6_2						= "Character_6_2.png";
	public final static String IMG_CHARACTER_7_1						= "Character_7_1.png";
	public final static String IMG_CHARACTER_7_2						= "Character_7_2.png";
	public final static String IMG_CHARACTER_8_1						= "Character_8_1.png";
	public final static String IMG_CHARACTER_8_OBJ_1					= "Character_8_Obj_1.png";
	public final static String IMG_CHARACTER_8_OBJ_2					= "Character_8_Obj_2.png";
	/**
	 * Dance frames run 1 to 3 and die frames 1 to 2, so code stepping through either series needs
	 * its own upper bound rather than a shared one.
	 */
	public final static String IMG_CHARACTER_DANCE_1					= "Character_Dance_1.png";
	public final static String IMG_CHARACTER_DANCE_2					= "Character_Dance_2.png";
	public final static String IMG_CHARACTER_DANCE_3					= "Character_Dance_3.png";
	public final static String IMG_CHARACTER_DIE_1						= "Character_Die_1.png";
	public final static String IMG_CHARACTER_DIE_2						= "Character_Die_2.png";
	/**
	 * This value writes "nor" in lower case, while the next file, "Character_Nor_Mouth.png",
	 * capitalises "Nor"; inside a jar or on a case-sensitive file system these are different
	 * spellings, so a renamed file needs its constant's string changed to exactly the same case.
	 */
	public final static String IMG_CHARACTER_NOR						= "Character_nor.png";
	public final static String IMG_CHARACTER_NOR_MOUTH					= "Character_Nor_Mouth.png";
	public final static String IMG_CHARACTER_WALK_1						= "Character_Walk_1.png";
	public final static String IMG_CHARACTER_WALK_2						= "Character_Walk_2.png";
	public final static String IMG_CHARACTER_WALK_3						= "Character_Walk_3.png";
	/**
	 * The shadow series runs 1 to 2 while the walk series above runs 1 to 3, so a walk index of 3
	 * has no matching "Character_Walk_Shadow_3.png" value here.
	 */
	public final static String IMG_CHARACTER_WALK_SHADOW_1				= "Character_Walk_Shadow_1.png";
	public final static String IMG_CHARACTER_WALK_SHADOW_2				= "Character_Walk_Shadow_2.png";
	/**
	 * Check images come in three numbered sets of two, "Check_n_1" and "Check_n_2" for n from 1 to
	 * 3, with all six combinations declared.
	 */
	public final static String IMG_CHECK_1_1							= "Check_1_1.png";
	public final static String IMG_CHECK_1_2							= "Check_1_2.png";
	public final static String IMG_CHECK_2_1							= "Check_2_1.png";
	public final static String IMG_CHECK_2_2							= "Check_2_2.png";
	public final static String IMG_CHECK_3_1							= "Check_3_1.png";
	public final static String IMG_CHECK_3_2							= "Check_3_2.png";
	/**
	 * The combo group mixes a plain image, a "Double" image with two "_Obj" companions, a number
	 * image whose file keeps the "W27" suffix, and two time images; only the shared "Combo" prefix
	 * ties the companions to their base image.
	 */
	public final static String IMG_COMBO								= "Combo.png";
	public final static String IMG_COMBO_DOUBLE							= "Combo_Double.png";
	public final static String IMG_COMBO_DOUBLE_OBJ_1					= "Combo_Double_Obj_1.png";
	public final static String IMG_COMBO_DOUBLE_OBJ_2					= "Combo_Double_Obj_2.png";
	public final static String IMG_COMBO_NUMBER_W27						= "Combo_Number_W27.png";
	public final static String IMG_COMBO_TIME_1							= "Combo_Time_1.png";
	public final static String IMG_COMBO_TIME_2							= "Combo_Time_2.png";
	/**
	 * Cookie images use two-digit, zero-padded suffixes "01" to "08", so building a name from an
	 * int needs a format such as "%02d"; "Cookie_1.png" matches no value here. Only cookie 08 has
	 * "_Obj_" images, numbered 01 to 07, and IMG_COOKIE_OBJ carries no number at all.
	 */
	public final static String IMG_COOKIE_01							= "Cookie_01.png";
	public final static String IMG_COOKIE_02							= "Cookie_02.png";
	public final static String IMG_COOKIE_03							= "Cookie_03.png";
	public final static String IMG_COOKIE_04							= "Cookie_04.png";
	public final static String IMG_COOKIE_05							= "Cookie_05.png";
	public final static String IMG_COOKIE_06							= "Cookie_06.png";
	public final static String IMG_COOKIE_07							= "Cookie_07.png";
	public final static String IMG_COOKIE_08							= "Cookie_08.png";
	public final static String IMG_COOKIE_08_OBJ_01						= "Cookie_08_Obj_01.png";
	public final static String IMG_COOKIE_08_OBJ_02						= "Cookie_08_Obj_02.png";
	public final static String IMG_COOKIE_08_OBJ_03						= "Cookie_08_Obj_03.png";
	public final static String IMG_COOKIE_08_OBJ_04						= "Cookie_08_Obj_04.png";
	public final static String IMG_COOKIE_08_OBJ_05						= "Cookie_08_Obj_05.png";
	public final static String IMG_COOKIE_08_OBJ_06						= "Cookie_08_Obj_06.png";
	public final static String IMG_COOKIE_08_OBJ_07						= "Cookie_08_Obj_07.png";
	public final static String IMG_COOKIE_OBJ							= "Cookie_Obj.png";
	/**
	 * Every value is a string literal, so two constants with equal text would share one interned
	 * String and == would hold between them, but a name built at run time, such as "Error_" + 1 +
	 * ".png", is a different object and has to be compared with equals.
	 */
	public final static String IMG_ERROR_1								= "Error_1.png";
	public final static String IMG_ERROR_2								= "Error_2.png";
	public final static String IMG_GAMBLICLOGO							= "GamblicLogo.png";
	/**
	 * Background suffixes run 01 to 06, zero-padded like the cookies, so index 6 becomes
	 * "Game_Brain_Bg_06.png"; the two number images after them keep their own "W11" and "W19"
	 * suffixes in the file names.
	 */
	public final static String IMG_GAME_BRAIN_BG_01						= "Game_Brain_Bg_01.png";
	public final static String IMG_GAME_BRAIN_BG_02						= "Game_Brain_Bg_02.png";
	public final static String IMG_GAME_BRAIN_BG_03						= "Game_Brain_Bg_03.png";
	public final static String IMG_GAME_BRAIN_BG_04						= "Game_Brain_Bg_04.png";
	public final static String IMG_GAME_BRAIN_BG_05						= "Game_Brain_Bg_05.png";
	public final static String IMG_GAME_BRAIN_BG_06						= "Game_Brain_Bg_06.png";
	public final static String IMG_GAME_BRAIN_LEFT_NUMBER_W11			= "Game_Brain_Left_Number_W11.png";
	public final static String IMG_GAME_BRAIN_RIGHT_NUMBER_W19			= "Game_Brain_Right_Number_W19.png";
	/**
	 * In the game-clear family the "_Obj_" images are zero-padded (01 to 13) while the "_Text_"
	 * images are not (1 to 5), so one format cannot produce both; "%02d" gives
	 * "Game_Clear_Text_03.png", which matches no value here.
	 */
	public final static String IMG_GAME_CLEAR_OBJ_01					= "Game_Clear_Obj_01.png";
	public final static String IMG_GAME_CLEAR_OBJ_02					= "Game_Clear_Obj_02.png";
	public final static String IMG_GAME_CLEAR_OBJ_03					= "Game_Clear_Obj_03.png";
	public final static String IMG_GAME_CLEAR_OBJ_04					= "Game_Clear_Obj_04.png";
	public final static String IMG_GAME_CLEAR_OBJ_05					= "Game_Clear_Obj_05.png";
	public final static String IMG_GAME_CLEAR_OBJ_06					= "Game_Clear_Obj_06.png";
	public final static String IMG_GAME_CLEAR_OBJ_07					= "Game_Clear_Obj_07.png";
	public final static String IMG_GAME_CLEAR_OBJ_08					= "Game_Clear_Obj_08.png";
	public final static String IMG_GAME_CLEAR_OBJ_09					= "Game_Clear_Obj_09.png";
	public final static String IMG_GAME_CLEAR_OBJ_10					= "Game_Clear_Obj_10.png";
	public final static String IMG_GAME_CLEAR_OBJ_11					= "Game_Clear_Obj_11.png";
	public final static String IMG_GAME_CLEAR_OBJ_12					= "Game_Clear_Obj_12.png";
	public final static String IMG_GAME_CLEAR_OBJ_13					= "Game_Clear_Obj_13.png";
	public final static String IMG_GAME_CLEAR_TEXT_1					= "Game_Clear_Text_1.png";
	public final static String IMG_GAME_CLEAR_TEXT_2					= "Game_Clear_Text_2.png";
	public final static String IMG_GAME_CLEAR_TEXT_3					= "Game_Clear_Text_3.png";
	public final static String IMG_GAME_CLEAR_TEXT_4					= "Game_Clear_Text_4.png";
	public final static String IMG_GAME_CLEAR_TEXT_5					= "Game_Clear_Text_5.png";
	/**
	 * Game-over texts run 1 to 8 unpadded, so index 8 maps to "Game_Over_Text_8.png" and 9 to a
	 * name no constant holds.
	 */
	public final static String IMG_GAME_OVER_TEXT_1						= "Game_Over_Text_1.png";
	public final static String IMG_GAME_OVER_TEXT_2						= "Game_Over_Text_2.png";
	public final static String IMG_GAME_OVER_TEXT_3						= "Game_Over_Text_3.png";
	public final static String IMG_GAME_OVER_TEXT_4						= "Game_Over_Text_4.png";
	public final static String IMG_GAME_OVER_TEXT_5						= "Game_Over_Text_5.png";
	public final static String IMG_GAME_OVER_TEXT_6						= "Game_Over_Text_6.png";
	public final static String IMG_GAME_OVER_TEXT_7						= "Game_Over_Text_7.png";
	public final static String IMG_GAME_OVER_TEXT_8						= "Game_Over_Text_8.png";
	public final static String IMG_GAME_START							= "Game_Start.png";
	public final static String IMG_LABEL_1								= "Label_1.png";
	public final static String IMG_LABEL_2								= "Label_2.png";	
	public final static String IMG_LABEL_3								= "Label_3.png";
	public final static String IMG_LABEL_4								= "Label_4.png";
	public final static String IMG_LOADING_BAR							= "Loading_Bar.png";
	/**
	 * Level-choice objects are zero-padded 01 to 06, and "01_1" is a separate file beside "01"
	 * that no incrementing of the number reaches.
	 */
	public final static String IMG_LVCHOICE_OBJ_01						= "Lvchoice_Obj_01.png";
	public final static String IMG_LVCHOICE_OBJ_01_1					= "Lvchoice_Obj_01_1.png";
	public final static String IMG_LVCHOICE_OBJ_02						= "Lvchoice_Obj_02.png";
	public final static String IMG_LVCHOICE_OBJ_03						= "Lvchoice_Obj_03.png";
	public final static String IMG_LVCHOICE_OBJ_04						= "Lvchoice_Obj_04.png";
	public final static String IMG_LVCHOICE_OBJ_05						= "Lvchoice_Obj_05.png";
	public final static String IMG_LVCHOICE_OBJ_06						= "Lvchoice_Obj_06.png";
	/**
	 * The menu button constants are not declared in numeric order ("8" and "8_1" come before "7_1"
	 * to "7_3"), and there is no plain "7" or "3_2" value, so the order of these declarations is
	 * not a numbering to rely on.
	 */
	public final static String IMG_MENU_0_BTM							= "Menu_0_Btm.png";
	public final static String IMG_MENU_1_BTM							= "Menu_1_Btm.png";
	public final static String IMG_MENU_2_BTM							= "Menu_2_Btm.png";
	public final static String IMG_MENU_3_1_BTM							= "Menu_3_1_Btm.png";
	public final static String IMG_MENU_3_BTM							= "Menu_3_Btm.png";
	public final static String IMG_MENU_4_BTM							= "Menu_4_Btm.png";
	public final static String IMG_MENU_5_BTM							= "Menu_5_Btm.png";
	public final static String IMG_MENU_6_BTM							= "Menu_6_Btm.png";
	public final static String IMG_MENU_8_BTM							= "Menu_8_Btm.png";
	public final static String IMG_MENU_8_1_BTM							= "Menu_8_1_Btm.png";
	public final static String IMG_MENU_7_1_BTM							= "Menu_7_1_Btm.png";
	public final static String IMG_MENU_7_2_BTM							= "Menu_7_2_Btm.png";
	public final static String IMG_MENU_7_3_BTM							= "Menu_7_3_Btm.png";
	/**
	 * Menu backgrounds start at "02" and end at "05"; an index of 1 formatted the same way gives
	 * "Menu_Bg_01.png", which no constant here holds.
	 */
	public final static String IMG_MENU_BG_02							= "Menu_Bg_02.png";
	public final static String IMG_MENU_BG_03							= "Menu_Bg_03.png";
	public final static String IMG_MENU_BG_04							= "Menu_Bg_04.png";
	public final static String IMG_MENU_BG_05							= "Menu_Bg_05.png";
	public final static String IMG_MENU_CHARACTER_BOX					= "Menu_Character_Box.png";/** 상점 캐릭터 박스 */
	public final static String IMG_MENU_CHARACTER_BOX_2					= "Menu_Character_Box_2.png";/** 상점 캐릭터 선택 박스 */
	public final static String IMG_MENU_CHARACTER_BOX_3					= "Menu_Character_Box_3.png";/** 상점 캐릭터 플러스 박스 */
	/**
	 * Menu objects run 1 to 9 unpadded, while the menu texts just below run 01 to 07 padded, so
	 * the two neighbouring series need different formatting.
	 */
	public final static String IMG_MENU_OBJ_1							= "Menu_Obj_1.png";
	public final static String IMG_MENU_OBJ_2							= "Menu_Obj_2.png";
	public final static String IMG_MENU_OBJ_3							= "Menu_Obj_3.png";
	public final static String IMG_MENU_OBJ_4							= "Menu_Obj_4.png";
	public final static String IMG_MENU_OBJ_5							= "Menu_Obj_5.png";
	public final static String IMG_MENU_OBJ_6							= "Menu_Obj_6.png";
	public final static String IMG_MENU_OBJ_7							= "Menu_Obj_7.png";
	public final static String IMG_MENU_OBJ_8							= "Menu_Obj_8.png";
	public final static String IMG_MENU_OBJ_9							= "Menu_Obj_9.png";
	public final static String IMG_MENU_SKIN_BOX						= "Menu_Skin_Box.png";/** 상점 색상 박스 */
	public final static String IMG_MENU_SKIN_BOX_2						= "Menu_Skin_Box_2.png";/** 상점 색상 선택 박스 */
	public final static String IMG_MENU_SKIN_BOX_3						= "Menu_Skin_Box_3.png";/** 상점 플러스 박스 */
	public final static String IMG_MENU_TEXT_01							= "Menu_Text_01.png";
	public final static String IMG_MENU_TEXT_02							= "Menu_Text_02.png";
	public final static String IMG_MENU_TEXT_03							= "Menu_Text_03.png";
	public final static String IMG_MENU_TEXT_04							= "Menu_Text_04.png";
	public final static String IMG_MENU_TEXT_05							= "Menu_Text_05.png";
	public final static String IMG_MENU_TEXT_06							= "Menu_Text_06.png";
	public final static String IMG_MENU_TEXT_07							= "Menu_Text_07.png";
	/**
	 * Of the four title images only "Menu_Title_obj.png" writes its last word in lower case,
	 * though its constant spells it OBJ; any match against a real file name has to use the value's
	 * case, not the constant's.
	 */
	public final static String IMG_MENU_TITLE							= "Menu_Title.png";
	public final static String IMG_MENU_TITLE_CORP						= "Menu_Title_Corp.png";
	public final static String IMG_MENU_TITLE_OBJ						= "Menu_Title_obj.png";
	public final static String IMG_MENU_TITLE_TOUCH						= "Menu_Title_Touch.png";
	/**
	 * These constants keep the double underscore of their file names ("Menu__1_1.png"), which
	 * makes them distinct from the single-underscore menu constants above; IMG_MENU__2_1_BTM and
	 * IMG_MENU_2_BTM, for example, hold different file names.
	 */
	public final static String IMG_MENU__1_1							= "Menu__1_1.png";
	public final static String IMG_MENU__1_2							= "Menu__1_2.png";
	public final static String IMG_MENU__2_0_1_BTM						= "Menu__2_0_1_Btm.png";
	public final static String IMG_MENU__2_0_2_BTM						= "Menu__2_0_2_Btm.png";
	public final static String IMG_MENU__2_0_3_BTM						= "Menu__2_0_3_Btm.png";
	public final static String IMG_MENU__2_1_BTM						= "Menu__2_1_Btm.png";
	public final static String IMG_MENU__2_2_BTM						= "Menu__2_2_Btm.png";
	public final static String IMG_MENU__2_3_BTM						= "Menu__2_3_Btm.png";
	public final static String IMG_MENU__2_4_BTM						= "Menu__2_4_Btm.png";
	public final static String IMG_MENU__2_5_BTM						= "Menu__2_5_Btm.png";
	public final static String IMG_MENU__2_6_BTM						= "Menu__2_6_Btm.png";
	/**
	 * The "Menu__5_" series is zero-padded from 01 to 09, so index 9 gives "Menu__5_09.png".
	 */
	public final static String IMG_MENU__5_01							= "Menu__5_01.png";
	public final static String IMG_MENU__5_02							= "Menu__5_02.png";
	public final static String IMG_MENU__5_03							= "Menu__5_03.png";
	public final static String IMG_MENU__5_04							= "Menu__5_04.png";
	public final static String IMG_MENU__5_05							= "Menu__5_05.png";
	public final static String IMG_MENU__5_06							= "Menu__5_06.png";
	public final static String IMG_MENU__5_07							= "Menu__5_07.png";
	public final static String IMG_MENU__5_08							= "Menu__5_08.png";
	public final static String IMG_MENU__5_09							= "Menu__5_09.png";
	/**
	 * The "H24" suffix of the constant name is part of the file name itself, so a name built
	 * without it, "Nevi_All.png", matches no value here.
	 */
	public final static String IMG_NEVI_ALL_H24							= "Nevi_All_H24.png";
	/**
	 * The number images mix capitalisation within one family: the cash images end in lower-case
	 * "_eye" and "_x", and "Number_5_won.png" is lower case too, while all their constants are
	 * upper case; copy the value, not the constant name, when a file has to be matched.
	 */
	public final static String IMG_NUMBER_1_BAR							= "Number_1_Bar.png";
	public final static String IMG_NUMBER_1_CASH						= "Number_1_Cash.png";
	public final static String IMG_NUMBER_1_CASH_EYE					= "Number_1_Cash_eye.png";
	public final static String IMG_NUMBER_1_CASH_X						= "Number_1_Cash_x.png";
	public final static String IMG_NUMBER_1_K							= "Number_1_K.png";
	public final static String IMG_NUMBER_1_MINUS						= "Number_1_Minus.png";
	public final static String IMG_NUMBER_1_PIECE						= "Number_1_Piece.png";
	public final static String IMG_NUMBER_1_SEC							= "Number_1_Sec.png";
	public final static String IMG_NUMBER_1_W10							= "Number_1_W10.png";
	public final static String IMG_NUMBER_2_BAR							= "Number_2_Bar.png";
	public final static String IMG_NUMBER_2_W7							= "Number_2_W7.png";
	public final static String IMG_NUMBER_4_OBJ							= "Number_4_Obj.png";
	public final static String IMG_NUMBER_5_BAR							= "Number_5_Bar.png";
	public final static String IMG_NUMBER_5_OBJ_1						= "Number_5_Obj_1.png";
	public final static String IMG_NUMBER_5_OBJ_2						= "Number_5_Obj_2.png";
	public final static String IMG_NUMBER_5_W13							= "Number_5_W13.png";
	public final static String IMG_NUMBER_5_WON							= "Number_5_won.png";
	/**
	 * In the plain Obj series the numbers 01 to 08 all appear, but 04 and 05 carry a "_Line"
	 * suffix, so "Obj_04.png" and "Obj_05.png" are not values here.
	 */
	public final static String IMG_OBJ_01								= "Obj_01.png";
	public final static String IMG_OBJ_02								= "Obj_02.png";
	public final static String IMG_OBJ_03								= "Obj_03.png";
	public final static String IMG_OBJ_04_LINE							= "Obj_04_Line.png";	
	public final static String IMG_OBJ_05_LINE							= "Obj_05_Line.png";
	public final static String IMG_OBJ_06								= "Obj_06.png";
	public final static String IMG_OBJ_07								= "Obj_07.png";
	public final static String IMG_OBJ_08								= "Obj_08.png";
	/**
	 * The cat obstacle images pair two numbered frames with an unnumbered "Fut" image and two
	 * "Fut_Eraser" frames; all five share the "Obstacle_Cat_" prefix.
	 */
	public final static String IMG_OBSTACLE_CAT_1						= "Obstacle_Cat_1.png";
	public final static String IMG_OBSTACLE_CAT_2						= "Obstacle_Cat_2.png";
	public final static String IMG_OBSTACLE_CAT_FUT						= "Obstacle_Cat_Fut.png";
	public final static String IMG_OBSTACLE_CAT_FUT_ERASER_1			= "Obstacle_Cat_Fut_Eraser_1.png";
	public final static String IMG_OBSTACLE_CAT_FUT_ERASER_2			= "Obstacle_Cat_Fut_Eraser_2.png";
	/**
	 * The curtain button files write "button" in lower case while the tornado files keep "Tornado"
	 * capitalised, so this family follows no single casing rule.
	 */
	public final static String IMG_OBSTACLE_CURTAIN_1					= "Obstacle_Curtain_1.png";
	public final static String IMG_OBSTACLE_CURTAIN_2					= "Obstacle_Curtain_2.png";
	public final static String IMG_OBSTACLE_CURTAIN_3					= "Obstacle_Curtain_3.png";
	public final static String IMG_OBSTACLE_CURTAIN_BUTTON_1			= "Obstacle_Curtain_button_1.png";
	public final static String IMG_OBSTACLE_CURTAIN_BUTTON_2			= "Obstacle_Curtain_button_2.png";
	public final static String IMG_OBSTACLE_CURTAIN_TORNADO_1			= "Obstacle_Curtain_Tornado_1.png";
	public final static String IMG_OBSTACLE_CURTAIN_TORNADO_2			= "Obstacle_Curtain_Tornado_2.png";
	/**
	 * Ice images split into one unnumbered ball, three backgrounds numbered 1 to 3 and two objects
	 * numbered 1 to 2.
	 */
	public final static String IMG_OBSTACLE_ICE_BALL					= "Obstacle_Ice_Ball.png";
	public final static String IMG_OBSTACLE_ICE_BG_1					= "Obstacle_Ice_Bg_1.png";
	public final static String IMG_OBSTACLE_ICE_BG_2					= "Obstacle_Ice_Bg_2.png";
	public final static String IMG_OBSTACLE_ICE_BG_3					= "Obstacle_Ice_Bg_3.png";
	public final static String IMG_OBSTACLE_ICE_OBJ_1					= "Obstacle_Ice_Obj_1.png";
	public final static String IMG_OBSTACLE_ICE_OBJ_2					= "Obstacle_Ice_Obj_2.png";
	/**
	 * "Obstacle_Mob_ef.png" here and "Obstacle_number_W20.png" below use lower-case words inside
	 * otherwise capitalised names, unlike their upper-case constants.
	 */
	public final static String IMG_OBSTACLE_MOB_01						= "Obstacle_Mob_01.png";
	public final static String IMG_OBSTACLE_MOB_02						= "Obstacle_Mob_02.png";
	public final static String IMG_OBSTACLE_MOB_EF						= "Obstacle_Mob_ef.png";
	public final static String IMG_OBSTACLE_NUMBER_W20					= "Obstacle_number_W20.png";
	/**
	 * The paper group has an unnumbered "Button" alongside "Button_1" and "Button_2", three
	 * distinct files sharing one stem, and only the first paper image carries the "W26" suffix.
	 */
	public final static String IMG_OBSTACLE_PAPER_01_W26				= "Obstacle_Paper_01_W26.png";
	public final static String IMG_OBSTACLE_PAPER_02					= "Obstacle_Paper_02.png";
	public final static String IMG_OBSTACLE_PAPER_BUTTON				= "Obstacle_Paper_Button.png";
	public final static String IMG_OBSTACLE_PAPER_BUTTON_1				= "Obstacle_Paper_Button_1.png";
	public final static String IMG_OBSTACLE_PAPER_BUTTON_2				= "Obstacle_Paper_Button_2.png";
	public final static String IMG_OBSTACLE_PAPER_BUTTON_TEXT			= "Obstacle_Paper_Button_Text.png";
	/**
	 * The scarecrow file names are lower case after the prefix, with zero-padded frames 01 to 05
	 * and a separate "ef" series 01 to 03.
	 */
	public final static String IMG_OBSTACLE_SCARECROW_01				= "Obstacle_scarecrow_01.png";
	public final static String IMG_OBSTACLE_SCARECROW_02				= "Obstacle_scarecrow_02.png";
	public final static String IMG_OBSTACLE_SCARECROW_03				= "Obstacle_scarecrow_03.png";
	public final static String IMG_OBSTACLE_SCARECROW_04				= "Obstacle_scarecrow_04.png";
	public final static String IMG_OBSTACLE_SCARECROW_05				= "Obstacle_scarecrow_05.png";
	public final static String IMG_OBSTACLE_SCARECROW_EF_01				= "Obstacle_scarecrow_ef_01.png";
	public final static String IMG_OBSTACLE_SCARECROW_EF_02				= "Obstacle_scarecrow_ef_02.png";
	public final static String IMG_OBSTACLE_SCARECROW_EF_03				= "Obstacle_scarecrow_ef_03.png";
	/**
	 * Opening images use lower-case "img" and "obj" while "Ct_OH" and "Mouth" keep capitals in the
	 * same names; image 3 has the most companions: "3_1", the "Ct_OH" pair and two "obj" images.
	 */
	public final static String IMG_OPENING_IMG_1						= "Opening_img_1.png";
	public final static String IMG_OPENING_IMG_1_OBJ					= "Opening_img_1_obj.png";
	public final static String IMG_OPENING_IMG_2						= "Opening_img_2.png";
	public final static String IMG_OPENING_IMG_3						= "Opening_img_3.png";
	public final static String IMG_OPENING_IMG_3_1						= "Opening_img_3_1.png";
	public final static String IMG_OPENING_IMG_3_CT_OH					= "Opening_img_3_Ct_OH.png";
	public final static String IMG_OPENING_IMG_3_CT_OH_MOUTH			= "Opening_img_3_Ct_OH_Mouth.png";
	public final static String IMG_OPENING_IMG_3_OBJ_1					= "Opening_img_3_obj_1.png";
	public final static String IMG_OPENING_IMG_3_OBJ_2					= "Opening_img_3_obj_2.png";
	/**
	 * Packlist texts run 1 to 7 unpadded, next to three unnumbered images.
	 */
	public final static String IMG_PACKLIST_NEWLIST						= "Packlist_NewList.png";
	public final static String IMG_PACKLIST_NEWLIST_BTM					= "Packlist_NewList_Btm.png";
	public final static String IMG_PACKLIST_PACK_BOX					= "Packlist_Pack_Box.png";
	public final static String IMG_PACKLIST_TEXT_1						= "Packlist_Text_1.png";
	public final static String IMG_PACKLIST_TEXT_2						= "Packlist_Text_2.png";
	public final static String IMG_PACKLIST_TEXT_3						= "Packlist_Text_3.png";
	public final static String IMG_PACKLIST_TEXT_4						= "Packlist_Text_4.png";
	public final static String IMG_PACKLIST_TEXT_5						= "Packlist_Text_5.png";
	public final static String IMG_PACKLIST_TEXT_6						= "Packlist_Text_6.png";
	public final static String IMG_PACKLIST_TEXT_7						= "Packlist_Text_7.png";
	/**
	 * The two plain pointer images use unpadded 1 and 2, while the pointer effect frames below run
	 * 01 to 06 zero-padded.
	 */
	public final static String IMG_POINTER_1							= "Pointer_1.png";
	public final static String IMG_POINTER_2							= "Pointer_2.png";	
	public final static String IMG_POINTER_EF_01						= "Pointer_Ef_01.png";
	public final static String IMG_POINTER_EF_02						= "Pointer_Ef_02.png";
	public final static String IMG_POINTER_EF_03						= "Pointer_Ef_03.png";
	public final static String IMG_POINTER_EF_04						= "Pointer_Ef_04.png";
	public final static String IMG_POINTER_EF_05						= "Pointer_Ef_05.png";
	public final static String IMG_POINTER_EF_06						= "Pointer_Ef_06.png";
	/**
	 * The popup background file writes "bg" in lower case, unlike the capitalised "Btm" and "Obj"
	 * words in the rest of this group.
	 */
	public final static String IMG_POPUP_BG								= "Popup_bg.png";
	public final static String IMG_POPUP_BTM_CANCEL						= "Popup_Btm_Cancel.png";
	public final static String IMG_POPUP_BTM_CONFORM					= "Popup_Btm_Conform.png";
	public final static String IMG_POPUP_BTM_DEL						= "Popup_Btm_Del.png";
	public final static String IMG_POPUP_BTM_RELOAD						= "Popup_Btm_Reload.png";
	public final static String IMG_POPUP_OBJ_1							= "Popup_Obj_1.png";
	/**
	 * The "W80" and "W30" score images come in "1" and "2" pairs for both sizes, while the "_R"
	 * files, "Score_Large_1_R.png" and "Score_Regular_1_Gold_R.png", exist only for set 1.
	 */
	public final static String IMG_SCORE_BESTRECORD						= "Score_Bestrecord.png";
	public final static String IMG_SCORE_LARGE_1_R						= "Score_Large_1_R.png";
	public final static String IMG_SCORE_LARGE_1_W80					= "Score_Large_1_W80.png";
	public final static String IMG_SCORE_LARGE_2_W80					= "Score_Large_2_W80.png";
	public final static String IMG_SCORE_REGULAR_1_GOLD_R				= "Score_Regular_1_Gold_R.png";
	public final static String IMG_SCORE_REGULAR_1_W30					= "Score_Regular_1_W30.png";
	public final static String IMG_SCORE_REGULAR_2_W30					= "Score_Regular_2_W30.png";
	public final static String IMG_SCROLL								= "Scroll.png";
	/**
	 * Setting texts are numbered 1 to 6, but 2 also has an "_Obj_w33" file and 4 exists only as
	 * "Setting_Text_4_Obj_w16.png", with lower-case "w" in the files and upper-case W in the
	 * constants; "Setting_Text_4.png" is not a value here.
	 */
	public final static String IMG_SETTING_TEXT_1						= "Setting_Text_1.png";
	public final static String IMG_SETTING_TEXT_2						= "Setting_Text_2.png";
	public final static String IMG_SETTING_TEXT_2_OBJ_W33				= "Setting_Text_2_Obj_w33.png";
	public final static String IMG_SETTING_TEXT_3						= "Setting_Text_3.png";
	public final static String IMG_SETTING_TEXT_4_OBJ_W16				= "Setting_Text_4_Obj_w16.png";
	public final static String IMG_SETTING_TEXT_5						= "Setting_Text_5.png";
	public final static String IMG_SETTING_TEXT_6						= "Setting_Text_6.png";
	/**
	 * Skin images 1 to 10 are declared in string order, so 10 sits right after 1; the values are
	 * unpadded, so index 10 gives "Skin_img_10.png" and index 1 gives "Skin_img_1.png".
	 */
	public final static String IMG_SKIN_IMG_1							= "Skin_img_1.png";
	public final static String IMG_SKIN_IMG_10							= "Skin_img_10.png";
	public final static String IMG_SKIN_IMG_2							= "Skin_img_2.png";
	public final static String IMG_SKIN_IMG_3							= "Skin_img_3.png";
	public final static String IMG_SKIN_IMG_4							= "Skin_img_4.png";
	public final static String IMG_SKIN_IMG_5							= "Skin_img_5.png";
	public final static String IMG_SKIN_IMG_6							= "Skin_img_6.png";
	public final static String IMG_SKIN_IMG_7							= "Skin_img_7.png";
	public final static String IMG_SKIN_IMG_8							= "Skin_img_8.png";
	public final static String IMG_SKIN_IMG_9							= "Skin_img_9.png";
	/**
	 * The time-bar group has a single "img_1" file, objects "Obj_1" to "Obj_3" and a number image
	 * whose file ends in lower-case "w4" though its constant ends in W4.
	 */
	public final static String IMG_SKIN_TIMEBAR_IMG_1					= "Skin_Timebar_img_1.png";
	public final static String IMG_SKIN_TIMEBAR_OBJ_1					= "Skin_Timebar_Obj_1.png";
	public final static String IMG_SKIN_TIMEBAR_OBJ_2					= "Skin_Timebar_Obj_2.png";
	public final static String IMG_SKIN_TIMEBAR_OBJ_3					= "Skin_Timebar_Obj_3.png";
	public final static String IMG_SKIN_TIMEBAR_OBJ_NUMBER_W4			= "Skin_Timebar_Obj_Number_w4.png";
	/**
	 * The 25 numbered logo frames use every suffix from 1 to 25, all lower case, declared in
	 * string order (1, 10 to 19, 2, 20 to 25, 3 to 9); a loop from 1 to 25 appending the number
	 * unpadded matches every value, but declaration order is not frame order.
	 */
	public final static String IMG_SONEW_LOGO_1							= "sonew_logo_1.png";
	public final static String IMG_SONEW_LOGO_10						= "sonew_logo_10.png";
	public final static String IMG_SONEW_LOGO_11						= "sonew_logo_11.png";
	public final static String IMG_SONEW_LOGO_12						= "sonew_logo_12.png";
	public final static String IMG_SONEW_LOGO_13						= "sonew_logo_13.png";
	public final static String IMG_SONEW_LOGO_14						= "sonew_logo_14.png";
	public final static String IMG_SONEW_LOGO_15						= "sonew_logo_15.png";
	public final static String IMG_SONEW_LOGO_16						= "sonew_logo_16.png";
	public final static String IMG_SONEW_LOGO_17						= "sonew_logo_17.png";
	public final static String IMG_SONEW_LOGO_18						= "sonew_logo_18.png";
	public final static String IMG_SONEW_LOGO_19						= "sonew_logo_19.png";
	public final static String IMG_SONEW_LOGO_2							= "sonew_logo_2.png";
	public final static String IMG_SONEW_LOGO_20						= "sonew_logo_20.png";
	public final static String IMG_SONEW_LOGO_21						= "sonew_logo_21.png";
	public final static String IMG_SONEW_LOGO_22						= "sonew_logo_22.png";
	public final static String IMG_SONEW_LOGO_23						= "sonew_logo_23.png";
	public final static String IMG_SONEW_LOGO_24						= "sonew_logo_24.png";
	public final static String IMG_SONEW_LOGO_25						= "sonew_logo_25.png";
	public final static String IMG_SONEW_LOGO_3							= "sonew_logo_3.png";
	public final static String IMG_SONEW_LOGO_4							= "sonew_logo_4.png";	
	public final static String IMG_SONEW_LOGO_5							= "sonew_logo_5.png";
	public final static String IMG_SONEW_LOGO_6							= "sonew_logo_6.png";
	public final static String IMG_SONEW_LOGO_7							= "sonew_logo_7.png";
	public final static String IMG_SONEW_LOGO_8							= "sonew_logo_8.png";
	public final static String IMG_SONEW_LOGO_9							= "sonew_logo_9.png";
	/**
	 * Star images are unpadded ("Star_1", "Star_2") while the text images below are padded
	 * ("Text_01", "Text_02"), so the two pairs need different formatting.
	 */
	public final static String IMG_STAR_1								= "Star_1.png";
	public final static String IMG_STAR_2								= "Star_2.png";
	public final static String IMG_TEXT_01								= "Text_01.png";
	public final static String IMG_TEXT_02								= "Text_02.png";
	/**
	 * The touch pen files use the camel-case stem "TouchPen", which the constants flatten to
	 * TOUCHPEN, and the "Kook" image has a separate "_Text" companion.
	 */
	public final static String IMG_TOUCHPEN								= "TouchPen.png";
	public final static String IMG_TOUCHPEN_EF							= "TouchPen_Ef.png";
	public final static String IMG_TOUCHPEN_KOOK						= "TouchPen_Kook.png";
	public final static String IMG_TOUCHPEN_KOOK_TEXT					= "TouchPen_Kook_Text.png";
	/**
	 * The touch target has an unnumbered base file plus "_1" and "_2" variants, three distinct
	 * names under one stem.
	 */
	public final static String IMG_TOUCH_MOB_TARGET						= "Touch_Mob_Target.png";	
	public final static String IMG_TOUCH_MOB_TARGET_1					= "Touch_Mob_Target_1.png";
	public final static String IMG_TOUCH_MOB_TARGET_2					= "Touch_Mob_Target_2.png";
	/**
	 * UI character images are zero-padded ("01" to "07") except IMG_UI_CHARACTER_4, whose file is
	 * "Ui_Character_4.png"; set 07 has only an "_Obj" image, so neither "Ui_Character_04.png" nor
	 * "Ui_Character_07.png" is a value here.
	 */
	public final static String IMG_UI_CHARACTER_01						= "Ui_Character_01.png";
	public final static String IMG_UI_CHARACTER_01_EYE					= "Ui_Character_01_Eye.png";
	public final static String IMG_UI_CHARACTER_01_MOUTH				= "Ui_Character_01_Mouth.png";
	public final static String IMG_UI_CHARACTER_02						= "Ui_Character_02.png";
	public final static String IMG_UI_CHARACTER_03						= "Ui_Character_03.png";	
	public final static String IMG_UI_CHARACTER_05						= "Ui_Character_05.png";
	public final static String IMG_UI_CHARACTER_06						= "Ui_Character_06.png";
	public final static String IMG_UI_CHARACTER_06_SHADOW				= "Ui_Character_06_Shadow.png";
	public final static String IMG_UI_CHARACTER_07_OBJ					= "Ui_Character_07_Obj.png";
	public final static String IMG_UI_CHARACTER_4						= "Ui_Character_4.png";
	/**
	 * Big UI character images run 01 to 04 zero-padded, and only 01 has a "_Shadow" companion, as
	 * does the smaller 06 above.
	 */
	public final static String IMG_UI_CHARACTER_BIG_01					= "Ui_Character_Big_01.png";
	public final static String IMG_UI_CHARACTER_BIG_01_SHADOW			= "Ui_Character_Big_01_Shadow.png";
	public final static String IMG_UI_CHARACTER_BIG_02					= "Ui_Character_Big_02.png";
	public final static String IMG_UI_CHARACTER_BIG_03					= "Ui_Character_Big_03.png";
	public final static String IMG_UI_CHARACTER_BIG_04					= "Ui_Character_Big_04.png";	
	/**
	 * The waiting-room object is the only image with this prefix, and it still carries the padded
	 * number "01".
	 */
	public final static String IMG_WAITINGROOM_OBJ_01					= "WaitingRoom_Obj_01.png";
}
