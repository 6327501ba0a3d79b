// Base widget
class Widget {

	static Effects activeView;


	static void setActiveView(Effects s) {
		activeView = s;
	}


	PointerController owner;


	/**
	 * Static, so pausing applies to all widgets at once.
	 */
	static boolean paused;

	void update() {
	}

	void attach(Attachment attachment) {
	}


	static void setPaused(boolean pause) {
		paused = pause;
	}


	static boolean isPaused() {
		return paused;
	}

	void draw() {
	}

	/**
	 * Constructing any widget clears the shared activeView, so set it only after widgets are
	 * created.
	 */
	Widget() {
		activeView = null;
		this.owner = null;
	}

	Position getConfig() {
		return null;
	}

	int onCommand(KeyEvent ev) {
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

	final void setOwner(PointerController port) {
		this.owner = port;
	}
}
