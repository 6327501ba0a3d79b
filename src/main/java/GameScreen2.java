/*
 * Runs one play session of a stage-based touch game: it builds a board screen and an overlay actor
 * for each stage from a layout table picked by the pack index, and routes keys and pointer events
 * through the menu, bubble, box game, overlay and board. Each update moves the children, the combo
 * timer, the hit animations and the flying cards. When a stage is cleared, the next board slides
 * in, and after the last stage a result screen opens. The constructor must run before update or
 * renderScene, and release() drops every resource and saves the miss count. gameOver, mainMenu,
 * bubble and sessionStart are static and shared with the static setGameOver.
 */
import javax.microedition.lcdui.Image;

class GameScreen2 extends Screen {

	static final int PHASE_INIT = 0;
	static final int PHASE_PLAY = 1;
	static final int PHASE_SLIDE = 2;
	static final int PHASE_RESULT = 3;
	static final int PHASE_EXIT = 4;
	/**
	 * Moves from PHASE_INIT to PHASE_SLIDE while a new board slides in, and to PHASE_RESULT once
	 * the last stage is cleared. Only update changes it.
	 */
	int phase = PHASE_INIT;
	GameScreen currentScreen;
	Actor currentActor;
	GameScreen nextScreen;
	Actor nextActor;
	/**
	 * Static so that setGameOver can reach it. The constructor replaces it and release sets it to
	 * null, which is why most uses check for null.
	 */
	static Bubble bubble = new Bubble();
	LevelConfig2 levelConfig = new LevelConfig2();
	BoardState boardState = new BoardState();
	ImageSprite titleSprite;
	TimeBar timeBar;
	/**
	 * Grows by 20 each update during PHASE_SLIDE. The swap happens once it passes 320, which is at
	 * 340 after 17 updates. renderScene draws the next board at 320 minus this value.
	 */
	int slideOffset;
	/**
	 * Counts update frames of the miss animation. Frame 1 sets progress to MODE_E, the shake
	 * starts at frame 5, and the animation ends after frame 10.
	 */
	int errorFrames;
	Point2[] cardPoints = new Point2[3];
	int levelIndex;
	static boolean correctRound;
	static int roundResult;
	/**
	 * While true, update advances the hit or miss animation and renderScene calls drawErrorHint.
	 */
	static boolean errorActive;
	Sprite errorSprite;
	Image[] errorImages = new Image[2];
	Point2 errorPos = new Point2();
	int errorShake;
	int visibleCards;
	/**
	 * When true, update stops after the menu step, so boards, timers, flying cards and box spawns
	 * all freeze.
	 */
	static boolean gameOver;
	Image objIconA;
	Image digitImage;
	Image objIconB;
	GameScreen3 scene3;
	long lastRoundStart;
	/**
	 * Time of the last correct hit, or 0 when no combo is running. Later correct hits within 10000
	 * ms of it add to pendingScore.
	 */
	long roundStart;
	boolean flashing;
	Point2 popupPos = new Point2();
	int pendingCount;
	int bonusValue;
	int remainingMs;
	boolean roundStarted;
	long lastInputTime;
	Point2 startPoint = new Point2();
	/**
	 * -1 means idle. startTimer sets it to 0, update counts it up to 40 frames, and the red frame
	 * is drawn while it is 0 or more.
	 */
	int warnTimer = -1;
	BoxGame boxGame;
	static final int MODE_A = 0;
	static final int MODE_B = 1;
	static final int MODE_C = 2;
	static final int MODE_D = 3;
	static final int MODE_E = 4;
	static final int MODE_F = 5;
	static final int gridSize = 3;
	/**
	 * Holds the card colour of each of the three rounds, written by registerHit at roundIndex and
	 * used as the colour of that round's flying cards.
	 */
	int[] roundScores = new int[3];
	/**
	 * Round display state read by drawProgress and update: 1 while the activate sprite plays, 2 or
	 * 3 after it, MODE_E after a miss, and MODE_F once all three rounds are done.
	 */
	int progress;
	int roundIndex;
	Image characterImage;
	Image[] characterImages = new Image[4];
	Image[] bigCharacterImages = new Image[4];
	Sprite activateSprite;
	boolean blinkOn = true;
	Sprite[] clearSprites = new Sprite[3];
	ItemList cardList = new ItemList();
	int roundCounter;
	static MainMenu mainMenu = new MainMenu();
	long nextSpawn;
	boolean timerStarted;
	static final int FLOW_0 = 0;
	static final int FLOW_1 = 1;
	static final int FLOW_2 = 2;
	static final int FLOW_3 = 3;
	static final int FLOW_4 = 4;
	/**
	 * Says which GameSave flag showResult turns off after a one-time message. MODE_E matches no
	 * case, so nothing is turned off.
	 */
	int resultKind = 4;
	/**
	 * Position stored by pointerReleased; pointerPressed and pointerDragged measure the 10-pixel
	 * drag threshold from it.
	 */
	Point2 lastTouch = new Point2();
	boolean dragging;

	/** Time stamp in milliseconds of the current play session */
	static long sessionStart;

	int loadStep;
	static final int HUD_X = 0;
	static final int HUD_Y = 0;
	static final int BOARD_X = 0;
	static final int TIMEBAR_Y = 310;
	static final int HUD_MARGIN = 5;
	static final int LEVEL_DIGIT_X = 220;
	static final int LEVEL_DIGIT_Y = 27;
	static final int LEVEL_LABEL_WIDTH = 34;
	static final int LEVEL_BASE = 1;
	static final int LEVEL_DIGITS = 3;
	static final int MISS_PENALTY = -10000;
	static final int COMBO_WINDOW = 10000;
	static final int COMBO_NONE = 0;
	static final int COMBO_DELAY = 400;
	static final int BOARD_SHIFT_X = 40;
	static final int OFFSET_A = -33;
	static final int OFFSET_B = -20;
	static final int OFFSET_C = -53;
	static final int OFFSET_D = -19;
	static final int OFFSET_E = -32;
	static final int OFFSET_F = -51;
	static final int POPUP_START_X = -72;
	static final int OFFSET_G = -3;
	static final int OFFSET_H = 314;
	static final int OFFSET_I = -5;
	static final int OFFSET_J = 1;
	static final int OFFSET_K = -4;
	static final int OFFSET_L = 7;
	static final int NONE = -1;
	static final int OFFSET_M = 5;
	static final int OFFSET_N = 11;
	static final int CARD_SPACING = 42;
	int pendingScore = 0;
	int totalScore = 0;
	int penaltyTimer = -1;
	boolean penaltyHit;
	static final int CARD_BASE = 0;
	static final int CARD_MARGIN = 8;
	static final int OFFSET_P = -67;
	static final int OFFSET_Q = -10;
	static final int CARD_LEFT = 5;
	static final int FIELD_LEFT_EDGE = 50;
	static final int OFFSET_R = 5;
	static final int OFFSET_U = 20;
	static final int OFFSET_V = 42;
	static final int OFFSET_W = 12;
	static final int OFFSET_S = 50;
	static final int OFFSET_X = 72;
	static final int OFFSET_Y = 12;
	static final int CHEER_Y = 137;
	static final int OFFSET_Z = 72;
	static final int SHAKE_MAX = 7;
	static final int OFFSET_AA = 5;
	static final int OFFSET_AB = 20;
	static final int SCREEN_LIMIT_Y = 380;
	/**
	 * Starting velocity of each of the seven cards thrown by registerHit. The first three have
	 * cardFlags true, which picks a slightly different target point.
	 */
	static int[][] cardOffsets = {{-7, -9}, {-12, 3}, {7, 0}, {-13, -3}, {7, -6}, {-7, 11}, {5, 9}};
	static boolean[] cardFlags = {true, true, true, false, false, false, false};
	static final int BONUS_SCORE = 2;
	static final int ROUND_COUNT = 3;
	static final int MAX_CARDS = 3;
	static final int HIT_SCORE = 1;
	static final int SPAWN_MIN_X = 20;
	static final int SPAWN_MAX_X = 180;
	static final int SPAWN_MIN_Y = 20;
	static final int SPAWN_MAX_Y = 190;
	static final int SPAWN_INTERVAL = 50000;
	static final int DRAG_THRESHOLD = 10;

	//---------------------------------------------------------------------------
	// Level tables, one per pack, 10 levels each; column 0 is passed to the time bar
	// Pack selection: 0 = tableC, 1 = tableD, 2 = tableB, 3 = tableA
	//---------------------------------------------------------------------------
	static int[][] tableC = {{1027, 3, 6, 33}, {877, 3, 6, 33}, {900, 3, 6, 33}, {900, 3, 5, 33}, {792, 1, 5, 33},
			{807, 1, 5, 33}, {822, 1, 5, 33}, {837, 1, 5, 33}, {852, 1, 5, 33}, {867, 1, 4, 33}};
	static int[][] tableB = {{800, 3, 4, 26}, {800, 3, 4, 26}, {800, 3, 4, 26}, {800, 3, 4, 26}, {1000, 3, 4, 26},
			{1100, 3, 4, 26}, {1200, 3, 4, 26}, {1300, 3, 4, 26}, {1500, 3, 3, 26}, {1500, 3, 3, 26}};
	static int[][] tableA = {{600, 3, 6, 26}, {655, 3, 6, 26}, {710, 3, 6, 26}, {765, 3, 5, 26}, {820, 3, 5, 26},
			{875, 3, 5, 26}, {930, 3, 5, 26}, {985, 3, 4, 26}, {1040, 3, 4, 26}, {1095, 3, 4, 26}};
	static int[][] tableD = {{882, 3, 4, 33}, {897, 3, 4, 33}, {912, 3, 4, 33}, {927, 3, 4, 33}, {942, 3, 4, 33},
			{957, 3, 3, 33}, {972, 1, 3, 33}, {987, 1, 3, 33}, {1002, 1, 3, 33}, {1017, 1, 3, 33}};

	/**
	 * Filled by the constructor from the pack index. Only column 0 is read here, in the row given
	 * by the stored level, as the time bar's start value.
	 */
	static int[][] selectedLevels;
	static boolean levelsLoaded;
	int counter = 0;

	Bubble getLoader()
	{
		return bubble;
	}

	boolean isDragging()
	{
		return dragging;
	}

	GameScreen2()
	{
		phase = PHASE_INIT;
		lastRoundStart = 0;
		roundStart = 0;
		totalScore = 0;
		pendingScore = 0;
		roundStarted = false;
		warnTimer = NONE;
		penaltyTimer = NONE;
		penaltyHit = false;
		flashing = false;
		pendingCount = 0;
		bonusValue = 0;
		remainingMs = 0;
		errorActive = false;
		correctRound = false;
		roundResult = 0;
		blinkOn = true;
		slideOffset = 0;
		errorFrames = 0;
		levelIndex = 0;
		visibleCards = 0;
		gameOver = false;
		lastInputTime = 0;
		roundCounter = 0;
		timerStarted = false;
		resultKind = MODE_E;
		dragging = false;
		sessionStart = 0;
		// The effects must exist before the sprites below attach to Haptics.primary.
		Haptics.primary = new Effect();
		Haptics.primary.init(Haptics.root, 0);
		Haptics.secondary = new Effect();
		Haptics.secondary.init(Haptics.primary, 0);
		levelConfig = GameEngine.storageChecker.createLevelConfig();
		levelConfig.getHeader(boardState);
		Rect vp = new Rect();
		ViewportClip.shiftViewport(vp);
		bubble = new Bubble();
		bubble.showText("ani_pointer.txt");
		bubble.placeAt(vp.getCenter());
		titleSprite = new ImageSprite();
		timeBar = new TimeBar();
		// An index outside 0..3 leaves selectedLevels at its earlier static value.
		if (PackListView.selectedIndex == 0) {
			selectedLevels = tableC;
		} else if (PackListView.selectedIndex == 1) {
			selectedLevels = tableD;
		} else if (PackListView.selectedIndex == 2) {
			selectedLevels = tableB;
		} else if (PackListView.selectedIndex == 3) {
			selectedLevels = tableA;
		}
		timeBar.start(selectedLevels[GameEngine.storageChecker.getLevel()][0], this);
		Layer layer = levelConfig.getCurrentLevel();
		// With no current level, the constructor stops here, so the board, overlay, images,
		// scene3, boxGame and the new menu are never set.
		if (layer == null) {
			return;
		}
		currentScreen = createBoard(currentScreen, layer);
		currentActor = createOverlay(currentActor, layer);
		errorSprite = new Sprite();
		errorImages[0] = GameUtil.loadImage("Error_1.png");
		errorImages[1] = GameUtil.loadImage("Error_2.png");
		objIconA = GameUtil.loadImage("Number_5_Obj_1.png");
		digitImage = GameUtil.loadImage("Number_5_W13.png");
		objIconB = GameUtil.loadImage("Number_5_Obj_2.png");
		scene3 = new GameScreen3();
		scene3.setListener(this);
		scene3.setStage(bubble);
		scene3.loadState(levelConfig);
		scene3.resume();
		String s = "";
		boxGame = new BoxGame();
		boxGame.setListener(this);
		progress = 0;
		roundIndex = 0;
		characterImage = GameUtil.loadImage("Ui_Character_05.png");
		// Loads Ui_Character_01.png to Ui_Character_04.png; the loop below loads the Big variants
		// the same way.
		for (int i = 0; i < 4; i++) {
			String fileName = ("Ui_Character_0" + (i + 1) + ".png");
			characterImages[i] = GameUtil.loadImage(fileName);
		}
		for (int i = 0; i < 4; i++) {
			String fileName = ("Ui_Character_Big_0" + (i + 1) + ".png");
			bigCharacterImages[i] = GameUtil.loadImage(fileName);
		}
		activateSprite = new Sprite();
		// The activate sprite plays once and is restarted after each correct round by update.
		activateSprite.attach(Haptics.primary);
		activateSprite.load("ani_charic_activate.txt");
		activateSprite.start(false);
		for (int i = 0; i < 3; i++) {
			clearSprites[i] = new Sprite();
			clearSprites[i].attach(Haptics.primary);
			String fileName = ("ani_charic_clear_" + (i + 1) + ".txt");
			clearSprites[i].load(fileName);
		}
		Reporter.begin();
		for (int i = 0; i < 3; i++) {
			// Each round's colour is black until registerHit records a correct hit for it.
			roundScores[i] = ColorUtil.rgb(0, 0, 0);
		}
		mainMenu = new MainMenu();
		mainMenu.setListener(this);
		errorShake = 0;
		// The first random box appears 50000 ms after construction, since update compares against
		// this time plus 50000.
		nextSpawn = System.currentTimeMillis();
		bubble.resetState();
		loadStep = 0;
		sessionStart = System.currentTimeMillis();
	}

	void release()
	{
		// Resets the menu's static selection so the next screen starts on its first item.
		MainMenu.selectedIndex = 0;
		titleSprite = null;
		timeBar = null;
		currentActor = null;
		nextActor = null;
		bubble = null;
		if (currentScreen != null) currentScreen.dispose();
		currentScreen = null;
		nextScreen = null;
		boardState = null;
		for (int i = 0; i < 3; i++)
		{
			cardPoints[i] = null;
		}
		cardPoints = null;
		errorPos = null;
		popupPos = null;
		startPoint = null;
		objIconA = null;
		digitImage = null;
		objIconB = null;
		errorSprite = null;
		errorImages[0] = null;
		errorImages[1] = null;
		scene3 = null;
		boxGame = null;
		characterImage = null;
		for (int i = 0; i < 4; i++)
		{
			characterImages[i] = null;
			bigCharacterImages[i] = null;
		}
		characterImages = null;
		bigCharacterImages = null;
		activateSprite = null;
		for (int i = 0; i < 3; i++)
		{
			clearSprites[i] = null;
		}
		clearSprites = null;
		// Empties the card list before the reference to the list's owner is dropped.
		clearCards();
		Haptics.secondary = null;
		Haptics.primary = null;
		mainMenu = null;
		lastTouch = null;
		// Adds this session's misses, counted in roundCounter, to the stored total and saves it.
		int statsValue = Stats.getTotal();
		Stats.setTotal(statsValue + roundCounter);
		Stats.save();
		Reporter.end();
	}

	/**
	 * Picks the board class from the layout table chosen by the pack index. The row is the stored
	 * level, the column is the current stage, and element 0 gives 0 for MatchGame, 1 for ShapeGame
	 * and 2 for PuzzleScreen. Any other value returns null. For example, level 2 at stage 1 reads
	 * layout[2][1][0].
	 */
	GameScreen createBoard(GameScreen oldScreen, Layer layer)
	{
		GameScreen screen;
		if (PackListView.selectedIndex == 0) {
			MatchGame.layout = MatchGame.LAYOUT_SMALL;
		} else if (PackListView.selectedIndex == 1) {
			MatchGame.layout = MatchGame.LAYOUT_LARGE;
		} else if (PackListView.selectedIndex == 2) {
			MatchGame.layout = MatchGame.LAYOUT_MEDIUM;
		} else if (PackListView.selectedIndex == 3) {
			MatchGame.layout = MatchGame.LAYOUT_EMPTY;
		}
		switch (MatchGame.layout[GameEngine.storageChecker.getLevel()][Stage.current()][0])
		{
		case 0:
			screen = new MatchGame();
			break;
		case 1:
			screen = new ShapeGame();
			break;
		case 2:
			screen = new PuzzleScreen();
			break;
		default:
			return null;
		}
		screen.setOwner(this);
		screen.setBubble(bubble);
		screen.setLayer(layer);
		return screen;
	}

	/**
	 * Uses element 1 of the same layout entry as createBoard. Values 1, 2, 3 and 7 pick an overlay
	 * actor; any other value, including 0, gives no overlay.
	 */
	Actor createOverlay(Actor oldActor, Layer layer)
	{
		Actor actor;

		if (PackListView.selectedIndex == 0) {
			MatchGame.layout = MatchGame.LAYOUT_SMALL;
		} else if (PackListView.selectedIndex == 1) {
			MatchGame.layout = MatchGame.LAYOUT_LARGE;
		} else if (PackListView.selectedIndex == 2) {
			MatchGame.layout = MatchGame.LAYOUT_MEDIUM;
		} else if (PackListView.selectedIndex == 3) {
			MatchGame.layout = MatchGame.LAYOUT_EMPTY;
		}
		switch (MatchGame.layout[GameEngine.storageChecker.getLevel()][Stage.current()][1])
		{
		case 1:
			actor = new PlainActor();
			break;
		case 2:
			actor = new CurtainScene();
			break;
		case 3:
			actor = new SlideActor();
			break;
		case 7:
			actor = new ObstacleScene();
			break;
		default:
			return null;
		}
		actor.setOwner(this);
		actor.setLayer(layer);
		return actor;
	}

	int keyReleased(Stamp key)
	{
		// While the menu is open, released keys go nowhere.
		if (mainMenu.isFlag()) return 0;
		if (bubble != null) bubble.onKeyReleased(key);
		return 0;
	}

	int keyPressed(Stamp key)
	{
		Image[] buttonImages;

		// An open menu takes every key press.
		if (GameScreen2.mainMenu.isFlag())
		{
			return GameScreen2.mainMenu.handleEvent(key);
		}
		if (bubble.isActive()) return 0;

		switch (key.value)
		{
		// Key -6 reloads the four menu button images before opening the menu with
		// setGameOver(true).
		case -6:
			for (int i = 0; i < 4; i++)
			{
				buttonImages = GameScreen2.mainMenu.buttonImages;
				int menu = i;
				buttonImages[menu] = GameUtil.loadImage(MainMenu.buttonImageNames[i]);
			}
			setGameOver(true);
			break;
		default:
			break;
		}
		// The bubble always sees the key. After that, the box game, then the overlay, then the
		// board get it, and the first one that returns a positive value stops the chain.
		if (bubble != null) bubble.onKeyPressed(key);
		if (boxGame != null && boxGame.handleEvent(key) > 0)
		{
			return 0;
		}
		if (currentActor != null && currentActor.onTouch(key) > 0)
		{
			return 0;
		}
		currentScreen.onKey(key);
		return 0;
	}

	int pointerPressed(PointerEvent pointer)
	{
		// A cleared board, the open menu or an active bubble each swallow the event, in that
		// order.
		if (currentScreen != null && currentScreen.isCleared())
		{
			return 0;
		}
		if (mainMenu != null && mainMenu.isFlag())
		{
			return mainMenu.handlePointer(pointer);
		}
		if (bubble != null && bubble.isActive()) return 0;
		if (bubble != null) bubble.onPointerEnd(pointer);
		// a move of more than 10 pixels since the last touch counts as a drag
		if (!dragging && MatchGame.layout[GameEngine.storageChecker.getLevel()][Stage.current()][1] != 0)
		{
			Point2 law;
			int deltaX, deltaY;
			law = new Point2();
			law.x = pointer.x;
			law.y = pointer.y;
			deltaX = law.x - lastTouch.x;
			deltaY = law.y - lastTouch.y;
			if (deltaX > 10 || deltaX < -10 || deltaY > 10 || deltaY < -10)
			{
				dragging = true;
			}
		}
		// drags go to the overlay, taps to the board
		if (dragging) forwardKeyUp(pointer);
		else handlePointerEvent(pointer);
		// Cleared after each dispatch, so every gesture starts as a tap unless it moves again.
		dragging = false;
		// a tap in the top strip at x 200..399 opens the menu
		int zone = -1;
		Point2 law = new Point2();
		law.x = pointer.x;
		law.y = pointer.y;
		// Below y 20 the zone stays -1, so no menu opens.
		if (law.y <= 20)
		{
			zone = law.x / 200;
		}
		switch (zone)
		{
		// the menu tap does what the menu key -6 does, which also loads the menu's images
		case 1: Stamp menuKey = new Stamp(); menuKey.value = -6; keyPressed(menuKey); break;
		default:
			break;
		}
		return 0;
	}

	int pointerReleased(PointerEvent pointer)
	{
		if (currentScreen != null && currentScreen.isCleared())
		{
			return 0;
		}
		if (mainMenu != null && mainMenu.isFlag())
		{
			return 0;
		}
		if (bubble != null && bubble.isActive()) return 0;
		{
			Point2 law = new Point2();
			law.x = pointer.x;
			law.y = pointer.y;
			// This position is the reference point for the drag test in the next pointerPressed
			// and pointerDragged.
			lastTouch = law;
		}
		dragging = false;  // reset tracking for new gesture
		// When the bubble returns -1 it keeps the event, and the overlay does not see it.
		if (bubble != null && bubble.onPointerDragged(pointer) == -1) return 0;
		if (currentActor != null) currentActor.onKeyRepeat(pointer);
		return 0;
	}

	int pointerDragged(PointerEvent pointer)
	{
		if (currentScreen != null && currentScreen.isCleared())
		{
			return 0;
		}
		if (mainMenu != null && mainMenu.isFlag())
		{
			return 0;
		}
		if (bubble != null && bubble.isActive()) return 0;
		{
			Point2 law = new Point2();
			law.x = pointer.x;
			law.y = pointer.y;
			// Once set, dragging stays true until pointerPressed or pointerReleased clears it,
			// which makes the next pointerPressed go to the overlay.
			if (!dragging)
			{
				int deltaX = law.x - lastTouch.x;
				int deltaY = law.y - lastTouch.y;
				if (deltaX > 10 || deltaX < -10 || deltaY > 10 || deltaY < -10)
				{
					dragging = true;
				}
			}
		}
		if (bubble != null) bubble.onPointerHeld(pointer);
		if (currentActor != null) currentActor.onKey(pointer);
		return 0;
	}

	int update(int dt, int ms)
	{
		super.update(dt, ms);
		if (phase == PHASE_SLIDE)
		{
			// At 20 pixels per update the slide takes 17 updates to pass 320.
			slideOffset += 20;
			if (slideOffset > 320)
			{
				// Swaps the prepared board and overlay in, resets the round display and restarts
				// the session clock and the paused effects.
				currentScreen = null;
				currentScreen = nextScreen;
				nextScreen = null;
				currentActor = nextActor;
				nextActor = null;
				phase = PHASE_INIT;
				slideOffset = 0;
				sessionStart = System.currentTimeMillis();
				if (scene3 != null) scene3.resume();
				gameOver = false;
				Haptics.secondary.resume();
				roundIndex = 0;
				progress = 0;
				Layer layer = levelConfig.getCurrentLevel();
				if (bubble != null) bubble.resetState();
				// Each of the three checks shows a one-time message for its layer kind while the
				// matching GameSave flag is on. It pauses play with gameOver and records
				// resultKind so that showResult can turn the flag off. If more than one matches,
				// the last one sets resultKind.
				if (GameSave.isSoundOn() && layer != null && layer.getKind() == 1)
				{
					gameOver = true;
					Haptics.primary.pause();
					String s = "\u95ee\u9898\u548c\u7b54\u6848\u6709\u9519\u8bef\u7684\u5730\u65b9,\u8bf7\u627e\u5230!!!";
					GameEngine.showMessage(s, 0, 0);
					resultKind = 1;
				}
				if (GameSave.isMusicOn() && layer != null && layer.getKind() == 2)
				{
					gameOver = true;
					Haptics.primary.pause();
					String s = "\u627e\u5230\u4e0b\u9762\u6570\u5b57\u4e2d\u989c\u8272\u4e0d\u540c\u7684\u6570\u5b57!!!";
					GameEngine.showMessage(s, 0, 0);
					resultKind = MODE_A;
				}
				if (GameSave.isTipsOn() && layer != null && layer.getKind() == 0 && layer.loadConfig(new LevelConfig()).count == 4)
				{
					gameOver = true;
					Haptics.primary.pause();
					String s = "\u627e\u51fa\u4e0e\u5176\u4ed6\u4e24\u5f20\u4e0d\u540c\u7684\u5730\u65b9!";
					GameEngine.showMessage(s, 0, 0);
					resultKind = MODE_C;
				}
				if (bubble != null) bubble.hideHint();
			}
		}
		else if (currentScreen != null && currentScreen.isCleared())
		{
			// After a stage is cleared, blinkOn stays true until the frame count is a multiple of
			// 80. The next update then either builds the next stage or, after the last one,
			// finishes the session.
			if (blinkOn)
			{
				if (Haptics.frameCount % 80 == 0)
					blinkOn = false;
			}
			else if (Stage.hasNext())
			{
				blinkOn = true;
				if (currentScreen != null)
					currentScreen.setEnabled(false);
				levelConfig.advanceLevel();
				Layer layer = levelConfig.getCurrentLevel();
				// A missing next level makes update return -1 and leaves the phase unchanged.
				if (layer == null) return -1;
				nextScreen = createBoard(nextScreen, layer);
				nextActor = createOverlay(nextActor, layer);
				currentActor = null;
				slideOffset = 0;
				phase = PHASE_SLIDE;
				scene3.pause();
				if (boxGame != null) boxGame.reset();
			}
			else if (phase != PHASE_RESULT)
			{
				if (timeBar != null) Reporter.reportTime(timeBar.getCurrentTime());
				totalScore += pendingScore;
				Reporter.reportScore(totalScore);
				phase = PHASE_RESULT;
				GameEngine.openScreen(9, 0, 0, 0, true);
				return 0;
			}
		}
		if (mainMenu != null) mainMenu.update();
		// The menu still updates while the game is paused, so it can be closed.
		if (gameOver) return 0;
		if (nextScreen != null) nextScreen.update();
		if (currentScreen != null) currentScreen.update();
		if (bubble != null) bubble.update();
		if (currentActor != null) currentActor.update();
		if (titleSprite != null) titleSprite.reset();
		if (timeBar != null) timeBar.update();
		if (scene3 != null) scene3.update();
		long currentTimeMillis = System.currentTimeMillis();
		long currentTimeMillis1 = System.currentTimeMillis();
		// Once armed, this counts update frames and after 6 starts the flashing bonus display. For
		// example, at 3350 ms into the combo, (10000 - 3350) / 67 = 99 and 386000 / 99 gives
		// remainingMs 3898.
		if (penaltyTimer != NONE)
		{
			penaltyTimer++;
			if (penaltyTimer > 5)
			{
				penaltyTimer = NONE;
				flashing = true;
				popupPos.x = POPUP_START_X;
				bonusValue = KeyCode.min(pendingScore, 7);
				penaltyHit = false;
				remainingMs = (int) (386000L / ((10000L - (currentTimeMillis1 - roundStart)) / 67L));
			}
		}
		if (errorActive)
		{
			// A correct hit ends when the error sprite's update returns 0. The board is then told,
			// the round counter moves on and the activate sprite restarts.
			if (correctRound)
			{
				if (errorSprite.update() == 0)
				{
					errorActive = false;
					currentScreen.onHitDone();
					roundIndex++;
					progress = 1;
					if (activateSprite != null)
						activateSprite.start(false);
				}
			}
			else
			{
				flashing = false;
				errorFrames++;
				if (errorFrames == 1)
					progress = MODE_E;
				if (errorFrames > 10)
				{
					errorActive = false;
					errorFrames = 0;
					if (currentScreen != null)
						currentScreen.onHitDone();
				}
				// From frame 5, every update nudges the error image by -2..2 on each axis, clamped
				// to 3 pixels around its centred spot. For example, an image 100 wide has its
				// centre at x 70 and moves only within 67..73.
				if (errorFrames >= 5)
				{
					errorShake++;
					if (errorShake >= 1)
					{
						int errorX, errorY;

						if (errorImages[0] == null)
							errorImages[0] = GameUtil.loadImage("Error_1.png");
						errorX = 0 + (240 - errorImages[0].getWidth()) / 2;
						errorY = 57 + (171 - errorImages[0].getHeight()) / 2;
						errorShake = 0;
						if (errorPos == null)
							errorPos = new Point2();
						errorPos.x = GameUtil.clamp(errorPos.x + GameUtil.random(-2, 2), errorX - 3, errorX + 3);
						errorPos.y = GameUtil.clamp(errorPos.y + GameUtil.random(-2, 2), errorY - 3, errorY + 3);
					}
				}
			}
		}
		// After 10000 ms without a correct hit the combo ends, and its points move from
		// pendingScore into totalScore.
		if (roundStart > 0L && currentTimeMillis1 - roundStart > 10000L)
		{
			roundStart = 0L;
			totalScore += pendingScore;
			pendingScore = 0;
			flashing = false;
			popupPos.x = POPUP_START_X;
		}
		if (warnTimer >= 0)
		{
			warnTimer++;
			if (warnTimer > 40)
				warnTimer = NONE;
			// timerStarted is only set here, so only the first warning on this screen restarts
			// sessionStart.
			if (!timerStarted && warnTimer >= 0)
			{
				timerStarted = true;
				sessionStart = System.currentTimeMillis();
			}
		}
		if (boxGame != null) boxGame.update();
		switch (progress)
		{
		case 1:
			// After the third round, once the activate sprite reaches frame 2, the clear animation
			// starts, play pauses and the flying cards are dropped.
			if (roundIndex == 3 && activateSprite.getFrame() >= 2 && !gameOver)
			{
				clearSprites[0].start(false);
				gameOver = true;
				progress = MODE_F;
				clearCards();
			}
			else if (activateSprite != null && activateSprite.update() == 0)
			{
				// When the activate sprite finishes, progress becomes 2 after the first round and
				// 3 after later rounds.
				if (roundIndex == 1)
					progress = 2;
				else
					progress = 3;
			}
			break;
		default:
			break;
		}
		{
			// move the flying cards towards their targets and drop the finished ones
			SaveRecord record = new SaveRecord();
			SaveRecord current = cardList.getFirstPayload(record);
			while (current != null)
			{
				// A card keeps moving until it is near its target or falls below y 380, and then
				// it is removed.
				if (!isNear(current) && current.dataA.y <= SCREEN_LIMIT_Y)
				{
					// Each card first drifts with its starting offset for 5 ticks of 67 ms, and
					// then gets its final velocity once.
					if (current.flagC && (currentTimeMillis - current.time) / 67L >= 5L)
					{
						current.flagC = false;
						if (current.flagB)
						{
							// Cards from a correct hit head for their slot at 1/7 to 1/13 of the
							// distance per update. For example, a distance of 84 with divisor 12
							// gives 7, and because 84 % 12 is 0 the step becomes 8.
							int divisor = GameUtil.random(7, 13);
							current.dataC.set((current.dataB.x - current.dataA.x) / divisor, (current.dataB.y - current.dataA.y) / divisor);
							if ((current.dataB.x - current.dataA.x) % divisor == 0) current.dataC.x++;
							if ((current.dataB.y - current.dataA.y) % divisor == 0) current.dataC.y++;
						}
						else
						{
							// Cards from a miss keep a fifth of their sideways speed and fall 20
							// pixels per update.
							current.dataC.set(current.dataC.x / 5, 20);
						}
					}
					current.dataA.translate(current.dataC.x, current.dataC.y);
					current = cardList.nextPayload(current);
				}
				else
				{
					// Takes the node at the list cursor, fetches the next payload, then removes
					// that node so the walk can go on.
					ListNode node = cardList.getCursor();
					current = cardList.nextPayload(null);
					cardList.removeNode(node);
				}
			}
		}
		// Spawns one box at a random point in 20..180 by 20..190 every 50000 ms.
		if (nextSpawn + 50000L <= currentTimeMillis1)
		{
			spawnBox(new Point2(GameUtil.random(20, 180), GameUtil.random(20, 190)));
			nextSpawn = currentTimeMillis1;
		}
		return 0;
	}

	int renderScene(int viewportX, int x)
	{
		// The board area is drawn 40 pixels to the right. During a slide the next board enters
		// from x 320 while the current one leaves to the left.
		GameUtil.graphics.translate(40, 0);
		if (nextScreen != null) nextScreen.draw(320 - slideOffset, 57);
		if (nextActor != null) nextActor.onSize(320 - slideOffset, 57);
		if (currentScreen != null) currentScreen.draw(-slideOffset, 57);
		// The translation is undone for the status bar, the level numbers and the round slots,
		// then applied again for the overlay and the effects.
		GameUtil.graphics.translate(-40, 0);
		drawStatusBar();
		drawErrorCount();
		if (progress != MODE_F)
		{
			drawProgress();
		}
		GameUtil.graphics.translate(40, 0);
		if (currentActor != null) currentActor.onSize(0, 57);
		if (warnTimer >= 0)
		{
			drawFrame();
		}
		drawTimer();
		if (boxGame != null) boxGame.paint(0, 57);
		if (scene3 != null) scene3.draw(0, 57);
		if (bubble != null) bubble.render();
		if (errorActive)
		{
			drawErrorHint();
		}
		if (penaltyTimer >= 0 && pendingScore > 0)
		{
		}
		// The big character images are shown only after all three rounds are done on a cleared
		// board.
		if (currentScreen != null && progress == MODE_F && currentScreen.isCleared())
		{
			drawSlideCards();
		}
		if (progress != MODE_F)
		{
			drawCards();
		}
		GameUtil.graphics.translate(-40, 0);
		if (mainMenu != null && mainMenu.isFlag())
		{
			mainMenu.paint(40, 57);
		}
		return 0;
	}

	void drawStatusBar()
	{
		if (titleSprite != null)
			titleSprite.draw(0, 0);
	}

	void drawTimer()
	{
		if (timeBar != null)
			timeBar.draw(0, 310);
	}

	void registerHit(Point2 point, Point2[] points, int count, int level, boolean correct)
	{
		// Records where and how the player hit. It then either scores a correct hit and throws
		// seven cards toward the round slot, or handles a miss with a time penalty and cards
		// toward the slot's lower spot.
		lastInputTime = System.currentTimeMillis();
		roundStarted = true;
		this.startPoint = point;
		this.visibleCards = count;
		this.levelIndex = level;
		correctRound = correct;
		if (correctRound)
		{
			roundResult = 1;
		}
		else
		{
			roundResult = 0;
		}
		// card colour: the current drawing colour with each channel kept within 40..215
		int color = GameUtil.graphics.getColor();
		int[] channels = new int[3];
		channels[0] = GameUtil.clamp(ColorUtil.red(color), 40, 215);
		channels[1] = GameUtil.clamp(ColorUtil.green(color), 40, 215);
		channels[2] = GameUtil.clamp(ColorUtil.blue(color), 40, 215);
		int cardColor = ColorUtil.rgb(channels[0], channels[1], channels[2]);
		if (correctRound)
		{
			for (int i = 0; i < 3; i++)
			{
				cardPoints[i] = new Point2();
			}
			// Only the first count points are copied, so count must be 3 or less.
			for (int i = 0; i < count; i++)
			{
				cardPoints[i].x = points[i].x;
				cardPoints[i].y = points[i].y;
			}
			long elapsed = System.currentTimeMillis() - roundStart;
			// The first correct hit only starts the combo. For example, a second hit 3500 ms later
			// falls in the 3000..3900 window and adds 2, while one at 5000 ms adds 1.
			if (roundStart > 0L && elapsed <= 10000L)
			{
				if (elapsed >= 3000L && elapsed <= 3900L || elapsed >= 8000L && elapsed <= 8900L)
				{
					pendingScore += 2;
					penaltyHit = true;
				}
				else
				{
					pendingScore++;
				}
			}
			lastRoundStart = System.currentTimeMillis();
			roundStart = System.currentTimeMillis();
			// roundIndex must be 0..2 here, because it indexes the three-entry array.
			roundScores[roundIndex] = cardColor;
			// The third correct hit starts a 1600 timer on the bubble and pauses the secondary
			// effect.
			if (roundIndex == 2)
			{
				bubble.setTimer(1600);
				Haptics.secondary.pause();
			}
			for (int i = 0; i < 7; i++)
			{
				SaveRecord record = new SaveRecord();
				record.flagB = true;
				record.dataA.set(point.x, point.y);
				record.dataC.set(cardOffsets[i][0], cardOffsets[i][1]);
				record.color = roundScores[roundIndex];
				record.flagA = cardFlags[i];
				record.time = System.currentTimeMillis();
				if (record.flagA)
				{
					// The slot for round r is 42 pixels wide, starting at x 5. For round 1, cards
					// aim at (57,19) or (59,21).
					record.dataB = new Point2(5 + roundIndex * 42 + 10, 19);
				}
				else
				{
					record.dataB = new Point2(5 + roundIndex * 42 + 12, 21);
				}
				record.flagC = true;
				cardList.append(record);
			}
		}
		else
		{
			// A miss ends any running combo, and its points are banked.
			if (roundStart > 0L)
			{
				lastRoundStart = 0L;
				roundStart = 0L;
				totalScore += pendingScore;
				pendingScore = 0;
			}
			timeBar.showPenalty(MISS_PENALTY);
			flashing = false;
			for (int i = 0; i < 7; i++)
			{
				SaveRecord record = new SaveRecord();
				record.flagB = false;
				record.dataA.set(point.x, point.y);
				record.dataC.set(cardOffsets[i][0], cardOffsets[i][1]);
				record.color = cardColor;
				record.flagA = cardFlags[i];
				record.time = System.currentTimeMillis();
				record.dataB = new Point2(5 + roundIndex * 42, 11);
				record.flagC = true;
				cardList.append(record);
			}
			// Counts misses; release adds this to the stored statistics.
			roundCounter++;
			// Centres the error image in the 240 by 171 board area that starts at y 57.
			errorPos.x = 0 + (240 - errorImages[0].getWidth()) / 2;
			errorPos.y = 57 + (171 - errorImages[0].getHeight()) / 2;
		}
	}

	void drawErrorHint()
	{
		if (correctRound)
		{
			// Draws the error sprite at each hit point stored by registerHit.
			for (int i = 0; i < visibleCards; i++)
			{
				errorSprite.draw(cardPoints[i].x, cardPoints[i].y);
			}
		}
		else
		{
			GameUtil.graphics.drawImage(errorImages[0], errorPos.x, errorPos.y, 0);
			// From frame 5 on, the second error image is drawn over the first.
			if (errorFrames >= 5)
			{
				GameUtil.graphics.drawImage(errorImages[1], errorPos.x, errorPos.y, 0);
			}
		}
	}

	void showMenuScreen()
	{
		GameEngine.openScreen(8, 0, 1, 1, true);
	}

	void spawnBox(Point2 point)
	{
		if (boxGame != null)
			boxGame.spawnBox(point);
	}

	void showPenalty(int i)
	{
		timeBar.showPenalty(i);
	}

	void spawnCookieOfKind(Point2 point, int kind)
	{
		scene3.spawnCookieOfKind(point, kind);
	}

	Point2 getCurrentLevel()
	{
		return currentScreen.getPosition();
	}

	void drawErrorCount()
	{
		int width;
		// The stage number is drawn at x 220 first. The icon and then the level number are placed
		// further left by the widths returned so far.
		width = Haptics.drawNumber(220, 27, digitImage, Stage.current() + 1, 3, 0);
		width += 1;
		GameUtil.graphics.drawImage(objIconA, 220 - width + 1, 30, 0);
		width += Haptics.drawNumber(220 - width - 1, 27, digitImage, GameEngine.storageChecker.getLevel() + 1, 3, 0);
	}

	void startTimer()
	{
		// Starts the 40-frame warning frame drawn by drawFrame.
		warnTimer = 0;
	}

	void drawFrame()
	{
		GameUtil.graphics.setColor(ColorUtil.rgb(225, 0, 0));
		int i = warnTimer % 20;
		if (i > 10)
			i = 20 - i;
		int width = (32 * i) / 10;
		// Draws a 2-pixel red border around the board area, which is 240 wide and 171 high from y
		// 57.
		GameUtil.graphics.fillRect(0, 57, 2, 171);
		GameUtil.graphics.fillRect(0, 226, 240, 2);
		GameUtil.graphics.fillRect(238, 57, 2, 171);
		GameUtil.graphics.fillRect(0, 57, 240, 2);
	}

	void drawProgress()
	{
		for (int i = 0; i < roundIndex - 1; i++)
		{
			if (progress == 2 || progress == MODE_E)
			{
			}
		}
		// Slots for completed rounds show the character images; every slot from roundIndex to 2
		// shows the empty image.
		if (roundIndex > 0)
		{
			switch (progress)
			{
			case 0:
				GameUtil.graphics.drawImage(characterImage, 5 + (roundIndex - 1) * 42, 11, 0);
				break;
			case 1:
				if (roundIndex == 1)
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 1) * 42, 11);
				if (roundIndex == 2)
				{
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 1) * 42, 11);
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 2) * 42, 11);
				}
				if (roundIndex == 3)
				{
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 1) * 42, 11);
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 2) * 42, 11);
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 3) * 42, 11);
				}
				break;
			case 2:
				if (roundIndex == 1)
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 1) * 42, 11);
				if (roundIndex == 2)
				{
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 1) * 42, 11);
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 2) * 42, 11);
				}
				if (roundIndex == 3)
				{
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 1) * 42, 11);
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 2) * 42, 11);
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 3) * 42, 11);
				}
				break;
			case 3:
				if (roundIndex == 1)
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 1) * 42, 11);
				if (roundIndex == 2)
				{
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 1) * 42, 11);
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 2) * 42, 11);
				}
				if (roundIndex == 3)
				{
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 1) * 42, 11);
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 2) * 42, 11);
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 3) * 42, 11);
				}
				break;
			case MODE_E:
				if (roundIndex == 1)
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 1) * 42, 11);
				if (roundIndex == 2)
				{
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 1) * 42, 11);
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 2) * 42, 11);
				}
				if (roundIndex == 3)
				{
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 1) * 42, 11);
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 2) * 42, 11);
					GameUtil.drawImages(characterImages, 5 + (roundIndex - 3) * 42, 11);
				}
				break;
			default:
				break;
			}
		}
		// empty slots for the remaining rounds
		for (int remainGroup = roundIndex; remainGroup < 3; remainGroup++)
		{
			GameUtil.graphics.drawImage(characterImage, 5 + remainGroup * 42, 11, 0);
		}
		// While flashing, dots count down to the bonus windows that start 3000 and 8000 ms after a
		// correct hit. There are no dots from 1700 to 2200 ms, one dot until 2600 ms and two dots
		// until 3000 ms, and the same again 5000 ms later.
		if (!flashing) return;
		long elapsed;

		elapsed = System.currentTimeMillis() - roundStart;
		// countdown dots before the bonus windows
		GameUtil.graphics.setColor(ColorUtil.rgb(0, 0, 0));
		if ((elapsed >= 1700L && elapsed <= 2200L) || (elapsed >= 6700L && elapsed <= 7200L))
			return;
		if ((elapsed > 2200L && elapsed <= 2600L) || (elapsed > 7200L && elapsed <= 7600L))
		{
			GameUtil.graphics.fillRect(5 + 42 * roundIndex + 7 + 9, 16, 2, 2);
		}
		else if ((elapsed > 2600L && elapsed <= 3000L) || (elapsed > 7600L && elapsed <= 8000L))
		{
			GameUtil.graphics.fillRect(5 + 42 * roundIndex + 7 + 9, 16, 2, 2);
			GameUtil.graphics.fillRect(5 + 42 * roundIndex + 7 + 13, 16, 2, 2);
		}
	}

	void drawSlideCards()
	{
		// The three big images sit 72 pixels apart and slide left together with slideOffset.
		int offsetA = 12 - slideOffset;
		int offsetB = 84 - slideOffset;
		int offsetC = 156 - slideOffset;
		if (clearSprites[0].isPlaying())
		{
			GameUtil.drawImages(bigCharacterImages, offsetA, 137);
			GameUtil.drawImages(bigCharacterImages, offsetB, 137);
			GameUtil.drawImages(bigCharacterImages, offsetC, 137);
		}
		else if (clearSprites[1].isPlaying())
		{
			GameUtil.drawImages(bigCharacterImages, offsetA, 137);
			GameUtil.drawImages(bigCharacterImages, offsetB, 137);
			GameUtil.drawImages(bigCharacterImages, offsetC, 137);
		}
		else
		{
			GameUtil.drawImages(bigCharacterImages, offsetA, 137);
			GameUtil.drawImages(bigCharacterImages, offsetB, 137);
			GameUtil.drawImages(bigCharacterImages, offsetC, 137);
		}
	}

	void clearCards()
	{
		SaveRecord record = new SaveRecord();
		// Removes entries from the front until the list is empty.
		while (cardList.getSize() > 0)
		{
			cardList.getPayload(0, record);
			record = null;
			cardList.removeAt(0);
		}
	}

	void drawCards()
	{
		SaveRecord record = new SaveRecord();
		SaveRecord current = cardList.getFirstPayload(record);
		// Clips drawing to the band from y 20 before walking the card list.
		GameUtil.graphics.setClip(0, 20, 320, 220);
		while (current != null)
		{
			if (current.flagA)
			{
			}
			current = cardList.nextPayload(current);
		}
		for (int i = 0; i < 3; i++)
		{
		}
	}

	// a card is near when it is within 25 pixels of its target on both axes
	static boolean isNear(SaveRecord record)
	{
		// For example, a card at (80,30) with its target at (57,19) is within 25 on both axes, so
		// it counts as near.
		if (record.dataB.x + 25 < record.dataA.x ||
				record.dataB.x - 25 > record.dataA.x ||
				record.dataB.y + 25 < record.dataA.y ||
				record.dataB.y - 25 > record.dataA.y)
			return false;
		return true;
	}

	void showResult()
	{
		// Turns off the flag whose message was just shown, so that message does not appear again,
		// and then saves and resumes play.
		switch (resultKind)
		{
		case MODE_A:
			GameSave.setMusicOn(false);
			break;
		case 1:
			GameSave.setSoundOn(false);
			break;
		case MODE_C:
			GameSave.setTipsOn(false);
			break;
		case MODE_D:
			GameSave.setVibrateOn(false);
			break;
		default:
			break;
		}
		sessionStart = System.currentTimeMillis();
		GameSave.saveData();
		gameOver = false;
		Haptics.primary.resume();
	}

	/**
	 * Opens or closes the menu and pauses or resumes play with it. The null checks allow the call
	 * after release has cleared the effects.
	 */
	static void setGameOver(boolean over)
	{
		gameOver = over;
		if (mainMenu == null) mainMenu = new MainMenu();
		mainMenu.setFlag(over);
		if (bubble != null) bubble.resetState();
		if (gameOver)
		{
			Haptics.stop();
			if (Haptics.secondary != null) Haptics.secondary.pause();
		}
		else
		{
			// Restarting sessionStart on resume keeps the paused time out of the session time.
			sessionStart = System.currentTimeMillis();
			if (Haptics.secondary != null) Haptics.secondary.resume();
		}
	}

	void showCookieTip()
	{
		// Pauses play for the message. resultKind MODE_D makes showResult turn off the vibrate
		// flag afterwards.
		gameOver = true;
		Haptics.primary.pause();
		String s = "\u83b7\u5f97\u66f2\u5947!";
		GameEngine.showMessage(s, 0, 0);
		resultKind = MODE_D;
		bubble.resetState();
	}

	int checkAnswers()
	{
		// Runs the same three one-time message checks that follow a slide, against the current
		// level.
		Screen.state = 2;
		bubble.hideHint();
		Layer layer = levelConfig.getCurrentLevel();
		if (GameSave.isSoundOn() && layer.getKind() == 1)
		{
			gameOver = true;
			Haptics.primary.pause();
			String s = "\u95ee\u9898\u548c\u7b54\u6848\u6709\u9519\u8bef\u7684\u5730\u65b9,\u8bf7\u627e\u5230!!!";
			GameEngine.showMessage(s, 0, 0);
			resultKind = 1;
		}
		if (GameSave.isMusicOn() && layer.getKind() == 2)
		{
			gameOver = true;
			Haptics.primary.pause();
			String s = "\u627e\u5230\u4e0b\u9762\u6570\u5b57\u4e2d\u989c\u8272\u4e0d\u540c\u7684\u6570\u5b57!!!";
			GameEngine.showMessage(s, 0, 0);
			resultKind = MODE_A;
		}
		if (GameSave.isTipsOn() && layer.getKind() == 0 && layer.loadConfig(new LevelConfig()).count == 4)
		{
			gameOver = true;
			Haptics.primary.pause();
			String s = "\u627e\u51fa\u4e0e\u5176\u4ed6\u4e24\u5f20\u4e0d\u540c\u7684\u5730\u65b9!";
			GameEngine.showMessage(s, 0, 0);
			resultKind = MODE_C;
		}
		return 0;
	}

	void forwardKeyUp(PointerEvent pointer)
	{
		if (currentActor != null)
			currentActor.onKeyUp(pointer);
	}

	void handlePointerEvent(PointerEvent pointer)
	{
		Point2 law = new Point2();
		law.x = pointer.x;
		law.y = pointer.y;
		// Only taps inside the board rectangle are handled, and the bubble is moved to each such
		// tap.
		Rect rect = new Rect(0, 57, 240, 228);
		if (!rect.contains(law))
			return;
		if (bubble != null) bubble.placeAt(law);
		boolean handled = false;
		// When scene3 or the box game takes the tap, handling stops unless the overlay's id is 4
		// or there is no overlay, and the board never gets a tap that one of them took.
		if (scene3 != null && scene3.handleTap(pointer) > 0)
		{
			handled = true;
			if (currentActor != null && currentActor.getId() != 4) return;
		}
		if (boxGame != null && boxGame.handlePointer(pointer) > 0)
		{
			handled = true;
			if (currentActor != null && currentActor.getId() != 4) return;
		}
		if (currentActor != null && currentActor.onKeyDown(pointer) > 0) return;
		if (currentScreen != null && !handled) currentScreen.onPointer(pointer);
	}

}
