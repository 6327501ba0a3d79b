/**
 * Integer constants for the main views, shared by any class that implements the interface. They
 * cover the view lifecycle states, the fade-in and fade-out styles, the z-order of the next view,
 * the view and main-menu IDs, and the item-zone rooms. Each group numbers its entries from 0. In
 * most groups a closing MAX_ entry sits one past the last entry: fade-in styles run 0..2 and
 * MAX_MAIN_VIEW_FADEIN is 3, so it can bound a loop or size an array.
 */
interface MainViewBaseDefine {
	//	메인 뷰 상태
	static final int MAIN_VIEW_STATE_FADEIN_START			= 0;
	static final int MAIN_VIEW_STATE_FADEIN_END				= 1;
	static final int MAIN_VIEW_STATE_IDLE					= 2;
	static final int MAIN_VIEW_STATE_FADEOUT_START			= 3;
	static final int MAIN_VIEW_STATE_FADEOUT_END			= 4;
	/**
	 * Five states, 0..4, run from fade-in start through idle to fade-out end.
	 */
	static final int MAX_SUB_VIEW_STATE						= 5;
	
	//	Fade - in 모양
	static final int MAIN_VIEW_FADEIN_NONE					= 0;
	static final int MAIN_VIEW_FADEIN_HORI_SEPERATE			= 1;
	static final int MAIN_VIEW_FADEIN_BRIGHTEN				= 2;
	static final int MAX_MAIN_VIEW_FADEIN					= 3;
	
	//	Fade - out 모양
	static final int MAIN_VIEW_FADEOUT_NONE					= 0;
	static final int MAIN_VIEW_FADEOUT_SLIDING_LEFT			= 1;
	static final int MAX_MAIN_VIEW_FADEOUT					= 2;
	
	//	뷰 Z 오더 위치 
	static final int NEXT_VIEW_ZORDER_BOTTOM					= 0;
	static final int NEXT_VIEW_ZORDER_TOP					= 1;
	static final int MAX_NEXT_VIEW_ZORDER					= 2;
	
	//	MainView 종류
	static final int MAIN_VIEW_LOGO				   		 	= 0;
	static final int MAIN_VIEW_INTRO				   		= 1;
	static final int MAIN_VIEW_GAME				  			= 2;
	static final int MAIN_VIEW_MAINMENU				  		= 3;
	static final int MAIN_VIEW_SEL_PACK			  			= 4;
	static final int MAIN_VIEW_SEL_LV			   			= 5;
	static final int MAIN_VIEW_LOBBY			   			= 6;
	static final int MAIN_VIEW_GAME_START		  			= 7;
	static final int MAIN_VIEW_GAME_OVER			   		= 8;
	static final int MAIN_VIEW_GAME_CLEAR			   		= 9;
	static final int MAIN_VIEW_ITEMZONE				   		= 10;
	static final int MAIN_VIEW_OPTION				   		= 11;
	static final int MAIN_VIEW_HELP			   			= 12;
	static final int MAIN_VIEW_ABOUT			   			= 13;
	static final int MAIN_VIEW_EXIT			   		  		= 14;
	static final int MAIN_VIEW_CLEAR			   	  		= 15;
	static final int MAIN_VIEW_RETURN				    	= 16;
	static final int MAIN_VIEW_SKT					    	= 17;
	static final int MAIN_VIEW_MORE_GAME			    	= 18;
	static final int MAIN_VIEW_CHARIC			        	= 19;
	static final int MAIN_VIEW_SKIN						= 20;
	static final int MAIN_VIEW_BUY						= 21;
	/**
	 * -1 lies outside the 0..21 view range, so it never matches a real view ID.
	 */
	static final int MAIN_VIEW_NONE						= -1;
	
	/**
	 * Three gamma levels spaced 16 apart, with NOT_GAMMA midway between black at 0 and white at
	 * 32.
	 */
	static final int GAMMA_WHITE = 32;
	static final int NOT_GAMMA = 16;
	static final int GAMMA_BLACK = 0;
	
	static final int MAINMENU_GAME       = 0;
	static final int MAINMENU_CONTINUE   = 1;
	static final int MAINMENU_MOREGAME   = 2;
	static final int MAINMENU_ITEMZONE   = 3;
	static final int MAINMENU_OPTION     = 4;
	static final int MAINMENU_HELP       = 5;
	static final int MAINMENU_ABOUT      = 6;
	static final int MAINMENU_GAMEZONE = 7;
	static final int MAX_MAINMENU        = 9;

	static final int ITEMZONE_CHARIC_ROOM = 0;
	static final int ITEMZONE_SKIN_ROOM   = 1;
	static final int MAX_ITEMZONE         = 2;
}
