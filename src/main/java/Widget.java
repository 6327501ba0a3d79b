// Base widget
class Widget {

	static CMainViewGame activeView;


	static void setActiveView(CMainViewGame s) {
		activeView = s;
	}


	CGamePointer owner;


	/**
	 * The pause flag is static, shared by every widget rather than held per instance.
	 */
	static boolean paused;

	void update() {
	}

	void attach(CDPRnd attachment) {
	}


	static void setPaused(boolean pause) {
		paused = pause;
	}


	static boolean isPaused() {
		return paused;
	}

	void draw() {
	}

	Widget() {
		// Each constructor call clears the shared activeView, so setActiveView must come after
		// widgets are created.
		activeView = null;
		this.owner = null;
	}

	Position getConfig() {
		return null;
	}

	int onCommand(STSWLEventKey ev) {
		return 0;
	}

	int onPointer(PointerEvent ev) {
		return 0;
	}

	int getFlags() {
		return 0;
	}

	int triggerAction(int x, int y) {
		return 0;
	}

	final void setOwner(CGamePointer port) {
		this.owner = port;
	}
}
