/**
 * Defines event kind codes 0 to 11 and a static table with one STSWLEventHandler slot per kind,
 * indexed by those codes. SWLEvent_SetHandler writes the callback int and the CMainFrame into the
 * slot for one kind, and SWLEvent_Proccess reads slot 0 of the same table. The table starts with
 * null slots, so a slot must hold an STSWLEventHandler before either method touches it.
 */
class SWLEvent {

	// event handler
	// callback function pointer

	/**
	 * ------------------------------------------------------------------
	 * - SWLEKIND -
	 * ------------------------------------------------------------------
	 */
	static final int SWL_EVENT_NONE = 0;
	static final int SWL_EVENT_KEY_DOWN = 1;
	static final int SWL_EVENT_KEY_UP = 2;
	static final int SWL_EVENT_KEY_REPEAT = 3;
	static final int SWL_EVENT_TOUCH_DOWN = 4;
	static final int SWL_EVENT_TOUCH_UP = 5;
	static final int SWL_EVENT_TOUCH_DOUBLE_CLICK = 6;
	static final int SWL_EVENT_TOUCH_DRAG = 7;
	static final int SWL_EVENT_TOUCH_REPEAT = 8;
	static final int SWL_EVENT_TIMER = 9;
	static final int SWL_EVENT_APP_FOREGROUND = 10;
	static final int SWL_EVENT_APP_BACKGROUND = 11;
	/**
	 * One past the last kind, so it sizes the handler table and any eEvent index must stay below
	 * it.
	 */
	static final int MAX_E_SWL_EVENT_KIND = 12;
	

	// ------------------------------------------------------------------
	// - SWLEventProc -
	// ------------------------------------------------------------------
	static STSWLEventHandler[] g_astSWLEvtHandler = new STSWLEventHandler[MAX_E_SWL_EVENT_KIND];

	/**
	 * @param eEvent SWL_EVENT_KEY_DOWN, SWL_EVENT_TIMER, ...
	 */
	static void SWLEvent_SetHandler(int eEvent, int cbHandler, CMainFrame lpParam ) {
		g_astSWLEvtHandler[eEvent].cbHandler = cbHandler;
		g_astSWLEvtHandler[eEvent].lpParam = lpParam;
	}

	int SWLEvent_Proccess(int message, int wParam, int lParam )
	{
		int eEvent = 0;

		int nParam = 0;
		if ( g_astSWLEvtHandler[eEvent].cbHandler > 0 ){
			return eEvent;
		}

		return 0;
 
	}
}
