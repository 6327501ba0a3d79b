/**
 * Collects the resource file names of the game's animations as string constants, each a distinct
 * text file name with no directory part. Fields of an interface are implicitly public, static and
 * final, so a class implementing it can name these constants unqualified. Being compile-time
 * constants, their values are inlined into every class that reads them, so changing one means
 * recompiling those readers too. The names cover the cat, helper characters and their room
 * variants, combo timers, curtains, stars, menus, pointers and touch effects.
 */
interface AnimationFiles {
	/**
	 * Mirrored variants have their own file next to the plain one, as with the cat here and the
	 * dummy helper below.
	 */
	static final String catAnim = "ani_cat.txt";
	static final String catMirrorAnim = "ani_cat_mirror.txt";
	static final String charicActivateAnim = "ani_charic_activate.txt";
	static final String charicCleanAnim = "ani_charic_clean.txt";
	/**
	 * The clear animations 1 to 3 are three separate constants with no array over them, so code
	 * choosing one by number has to map the number to a name itself.
	 */
	static final String charicClearAnim1 = "ani_charic_clear_1.txt";
	static final String charicClearAnim2 = "ani_charic_clear_2.txt";
	static final String charicClearAnim3 = "ani_charic_clear_3.txt";
	static final String charicDanceBigAnim = "ani_charic_dance_big.txt";
	static final String charicDanceSmallAnim = "ani_charic_dance_small.txt";
	static final String charicDespairAnim = "ani_charic_despair.txt";
	static final String charicIdleAnim = "ani_charic_idle.txt";
	static final String check1Anim = "ani_check_1.txt";
	static final String check2Anim = "ani_check_2.txt";
	static final String check3Anim = "ani_check_3.txt";
	static final String clearGoldEffectAnim = "ani_clear_gold_effect.txt";
	static final String closedBoxAnim = "ani_closed_box.txt";
	static final String comboTimeAnim = "ani_combo_time.txt";
	/**
	 * The combo timer has an unnumbered file, eight numbered ones from 1 to 8, and an effect file
	 * whose name ends in ef rather than effect.
	 */
	static final String comboTime1Anim = "ani_combo_time_1.txt";
	static final String comboTime2Anim = "ani_combo_time_2.txt";
	static final String comboTime3Anim = "ani_combo_time_3.txt";
	static final String comboTime4Anim = "ani_combo_time_4.txt";
	static final String comboTime5Anim = "ani_combo_time_5.txt";
	static final String comboTime6Anim = "ani_combo_time_6.txt";
	static final String comboTime7Anim = "ani_combo_time_7.txt";
	static final String comboTime8Anim = "ani_combo_time_8.txt";
	static final String comboTimeEffectAnim = "ani_combo_time_ef.txt";
	static final String cookieCharicAnim = "ani_cookie_charic.txt";
	static final String cookieMenuAnim = "ani_cookie_menu.txt";
	static final String crackIceAnim = "ani_crack_ice.txt";
	static final String curtainCharicAnim = "ani_curtain_charic.txt";
	static final String curtainCharicWindAnim = "ani_curtain_charic_wind.txt";
	static final String curtainFullAnim = "ani_curtain_full.txt";
	static final String curtainUpAnim = "ani_curtain_up.txt";
	static final String curtainWindAnim = "ani_curtain_wind.txt";
	static final String darkCharicAnim = "ani_dark_charic.txt";
	static final String darkCharicPointerAnim = "ani_dark_charic_pointer.txt";
	static final String dummyCharicAnim = "ani_dummy_charic.txt";
	static final String dummyCharicMirrorAnim = "ani_dummy_charic_mirror.txt";
	static final String eraserAnim = "ani_eraser.txt";
	static final String iceCharicAnim = "ani_ice_charic.txt";
	static final String largeStarDestroyAnim = "ani_large_star_destroy.txt";
	static final String levelGoldEffectAnim = "ani_level_gold_effect.txt";
	static final String lobbyCharicBackAnim = "ani_lobby_charic_back.txt";
	static final String mainmenuCharicAnim = "ani_mainmenu_charic.txt";
	static final String menuSelectAnim = "ani_menu_select.txt";
	static final String momentArrowDownAnim = "ani_moment_arrow_down.txt";
	static final String momentArrowUpAnim = "ani_moment_arrow_up.txt";
	static final String monsterCharicAnim = "ani_monster_charic.txt";
	static final String monsterHitAnim = "ani_monster_hit.txt";
	static final String monsterNormalAnim = "ani_monster_normal.txt";
	/**
	 * This file name and the touch names below contain capital letters, unlike the rest; Java
	 * string comparison is case-sensitive, so that case must be kept for any match by name.
	 */
	static final String openingAnim = "ani_Opening.txt";
	static final String pointerAnim = "ani_pointer.txt";
	static final String pointerStartEffectAnim = "ani_pointer_start_ef.txt";
	static final String roomCharicCleanAnim = "ani_room_charic_clean.txt";
	static final String roomCookieCharicAnim = "ani_room_cookie_charic.txt";
	static final String roomCurtainCharicAnim = "ani_room_curtain_charic.txt";
	static final String roomDarkCharicAnim = "ani_room_dark_charic.txt";
	static final String roomDummyCharicAnim = "ani_room_dummy_charic.txt";
	static final String roomIceCharicAnim = "ani_room_ice_charic.txt";
	static final String roomMonsterCharicAnim = "ani_room_monster_charic.txt";
	static final String scanAnim = "ani_scan.txt";
	static final String smallStarDestroyAnim = "ani_small_star_destroy.txt";
	/**
	 * Here the constant's name and the file name share no words, so a search by either one will
	 * not find the other.
	 */
	static final String companyLogoAnim = "ani_sonew_logo.txt";
	static final String startgameCharicAnim = "ani_startgame_charic.txt";
	static final String touchCleanAnim = "ani_Touch_clean.txt";
	static final String touchCurtainAnim = "ani_Touch_curtain.txt";
	static final String touchDarkAnim = "ani_Touch_dark.txt";
	static final String touchDummyAnim = "ani_Touch_dummy.txt";
	static final String touchIceAnim = "ani_Touch_ice.txt";
	static final String touchMonsterAnim = "ani_Touch_monster.txt";
	static final String touchMonsterTargetAnim = "ani_Touch_monster_target.txt";
	static final String touchPaperAnim = "ani_Touch_paper.txt";
}
