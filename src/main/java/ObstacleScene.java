/*
 * Runs an obstacle panel that, after a delay read from a Layer, grows a paper bar across the
 * screen and, once it is fully shown, closes it when onKeyDown reports a hit. tick steps a frame
 * counter: the bar widens 49 pixels a frame in IDLE, the state becomes WAIT at frame 6, SHOW at 10
 * and HIDE at 11, and a hit during HIDE sets NO_STATE, which shrinks the bar over 6 frames and
 * then restarts on the other row. Most state is static and shared; drawBar sets barWidth, which
 * hitTest reads.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

class ObstacleScene extends Actor {

	/**
	 * The values equal the frameCounter values at which tick switches to each state; NO_STATE is
	 * set only by onKeyDown.
	 */
	static final int STATE_IDLE = 0;
	static final int STATE_WAIT = 6;
	static final int STATE_SHOW = 10;
	static final int STATE_HIDE = 11;
	static final int NO_STATE = -1;

	static int state;
	static long startTime;
	static TimingConfig timing = new TimingConfig();
	static int frameCounter;
	static int row;
	static int barWidth;

	Image leftCap;
	Image rightCap;
	Image middle;
	Image digitSheet;
	Image iconImage;

	static int selectedIndex;

	static int savedFrame;
	static boolean showLabel;

	static final int ORIGIN_X = 0;
	static final int ORIGIN_Y = 0;
	static final int PANEL_WIDTH = 320;
	static final int PANEL_HEIGHT = 125;
	static final int ROW_COUNT = 7;
	static final int MIN_BAR_WIDTH = 26;
	static final int SCREEN_WIDTH = 320;
	static final int CELL_WIDTH = 49;
	static final int FRAME_DELAY = 6;

	static final int SLOT_A_X = 100;
	static final int MAX_BAR_WIDTH = 300;
	static final int SLOT_B_X = 100;
	static final int SLOT_C_Y = 80;

	static final int PADDING = 20;

	static final int HALF_FRAME = 6;

	static final int SLOT_D_Y = 166;
	static final int ICON_Y = 73;
	static final int SLOT_E_Y = 166;
	static final int GAP = 9;
	static final int SLOT_F_Y = 210;
	static final int LABEL_Y = 104;
	static final int SLOT_G_Y = 210;
	static final int LABEL_X = 44;
	static final int ICON_X = 119;
	static final int LABEL_HEIGHT = 18;
	static final int LABEL_WIDTH = 15;
	static final int TEXT_GAP = 10;

	static final int[] PALETTE_A = {
			ColorUtil.rgb(255, 200, 210),
			ColorUtil.rgb(240, 160, 170),
			ColorUtil.rgb(200, 120, 130)
	};

	static int[] PALETTE_B = {
			ColorUtil.rgb(60, 140, 136),
			ColorUtil.rgb(255, 110, 96),
			ColorUtil.rgb(98, 79, 79),
			ColorUtil.rgb(255, 93, 38),
			ColorUtil.rgb(170, 215, 74),
			ColorUtil.rgb(160, 135, 50),
			ColorUtil.rgb(55, 181, 232),
			ColorUtil.rgb(164, 74, 207),
			ColorUtil.rgb(168, 135, 136),
			ColorUtil.rgb(246, 210, 0),
			ColorUtil.rgb(0, 132, 255),
			ColorUtil.rgb(208, 113, 203),
			ColorUtil.rgb(253, 173, 19),
			ColorUtil.rgb(112, 181, 21)
	};

	static final int[][] CELL_POSITIONS = {
			{ 97, 41 },
			{ 47, 41 },
			{ 147, 41 },
			{ 73, 11 },
			{ 123, 11 },
			{ 73, 71 },
			{ 123, 71 },
			{ 23, 11 },
			{ 173, 11 },
			{ 23, 71 }
	};

	static int frameTick;

	ObstacleScene() {
		frameCounter = 0;
		loadImages();
		flagA = false;
		selectedIndex = 0;
		showLabel = true;
	}

	void releaseImages() {
		leftCap = null;
		rightCap = null;
		middle = null;
		digitSheet = null;
	}

	void loadImages() {
		leftCap = Platform.loadImage("Obstacle_Paper_02.png");
		rightCap = Platform.loadImage("Obstacle_Paper_02.png");
		middle = Platform.loadImage("Obstacle_Paper_01_W26.png");
		digitSheet = Platform.loadImage("Obstacle_number_W20.png");
		int[] order = new int[15];
		for (int i = 0; i < 15; i++)
			order[i] = i;
		// Shuffles the last 10 slots of order, which starts as 0 to 14, by swapping each slot i
		// from 14 down to 5 with slot Platform.random(0, i).
		for (int k = 0; k < 10; k++) {
			int i = 15 - k - 1;
			int swapIndex = Platform.random(0, i);
			int temp = order[i];
			order[i] = order[swapIndex];
			order[swapIndex] = temp;
		}
		iconImage = Platform.loadImage("Obstacle_Paper_Button.png");
	}

	void onEvent(Layer layer) {
		layer.readTiming(timing);
		startTime = now();
	}

	/**
	 * Ignored until the delay has passed; code -5 hit-tests the cursor position and returns 1 on a
	 * hit, and code 109 moves the panel between rows 0 and 1.
	 */
	int onTouch(Stamp stamp) {
		if (!flagA)
			return 0;
		switch (stamp.value) {
			case -5:
				Point2 point = new Point2();
				point = owner.getCursor().locate(point);
				return hitTest(point);
			case 109:
				if (row == 1)
					row = 0;
				else
					row = 1;
				return 0;
		}
		return 0;
	}

	int onKeyDown(PointerEvent event) {
		Point2 point = new Point2();
		point.x = event.x;
		point.y = event.y;
		int hit = hitTest(point);
		// Returns -1 for a hit before the bar is fully shown, 1 when the hit starts the close from
		// frame savedFrame, and 0 for a miss.
		if (hit > 0) {
			if (state != STATE_HIDE)
				return -1;
			savedFrame = frameCounter;
			state = NO_STATE;
			if (showLabel)
				showLabel = !showLabel;
			return 1;
		}
		return 0;
	}

	int tick() {
		long elapsed = now() - startTime;
		// Until more than timing.delay has passed since startTime, the scene holds at frame 0 in
		// IDLE; after that startTime restarts and row 0 is used.
		if (!flagA) {
			frameCounter = 0;
			state = STATE_IDLE;
			if (elapsed > timing.delay) {
				flagA = true;
				startTime = now();
				row = 0;
			}
			return 0;
		}
		switch (frameCounter) {
			case 0:
				state = STATE_IDLE;
				break;
			case 6:
				state = STATE_WAIT;
				break;
			case 10:
				state = STATE_SHOW;
				if (selectedIndex < 10)
					selectedIndex++;
				break;
			case 11:
				state = STATE_HIDE;
				break;
		}
		if (state == NO_STATE) {
			// The close takes 6 frames from savedFrame; the cycle then restarts at IDLE on the
			// other row without waiting for the delay again, since flagA stays set.
			if (frameCounter >= savedFrame + 6) {
				state = STATE_IDLE;
				frameCounter = 0;
				row ^= 1;
				startTime = now();
			}
		}
		frameCounter++;
		return 0;
	}

	void drawWithBlink(int x, int y) {
		// frameTick cycles through 0 to 20, so the icon sits at y for 10 calls and at y + 3 for
		// 11. drawNumber advances the same static counter, so drawing the label speeds the bob.
		frameTick++;
		if (frameTick > 20)
			frameTick = 0;
		if (frameTick < 10)
			Platform.graphics.drawImage(iconImage, x, y, 0);
		else if (10 <= frameTick && frameTick <= 20)
			Platform.graphics.drawImage(iconImage, x, y + 3, 0);
	}

	void drawRegionWithBlink(int x, int y) {
		frameTick++;
		if (frameTick > 20)
			frameTick = 0;
		if (frameTick < 10)
			Platform.graphics.drawRegion(iconImage, 0, 0, iconImage.getWidth(), iconImage.getHeight(),
					Sprite.TRANS_ROT180, x, y, 0);
		else if (10 <= frameTick && frameTick <= 20)
			Platform.graphics.drawRegion(iconImage, 0, 0, iconImage.getWidth(), iconImage.getHeight(),
					Sprite.TRANS_ROT180, x, y + 3, 0);
	}

	void drawNumber(int x, int y) {
		frameTick++;
		if (frameTick > 20)
			frameTick = 0;
		// The sheet holds ten equal-width digits side by side; with index 0 the source is its
		// leftmost tenth.
		int digitWidth = digitSheet.getWidth() / 10;
		int index = 0;
		Platform.graphics.drawRegion(digitSheet, index * digitWidth, 0, digitWidth, digitSheet.getHeight(),
				Sprite.TRANS_NONE, x + 83, y + 45, 0);
	}

	void draw(int offsetX, int offsetY) {
		if (!flagA)
			return;
		drawBar(offsetX, offsetY);
		drawOverlay(offsetX, offsetY);
		if (state != STATE_HIDE)
			return;
		// Row 0 draws the icon upright at a fixed y of 73; other rows draw it rotated 180 degrees,
		// 9 pixels below that row's top at 132 * row.
		if (row > 0) {
			int y = 0 + offsetY + 132 * row;
			drawRegionWithBlink(offsetX + 166, y + 9);
			if (showLabel)
				drawNumber(offsetX + 119, y + 9);
		} else {
			drawWithBlink(offsetX + 166, offsetY + 73);
			if (showLabel)
				drawNumber(offsetX + 119, offsetY + 18);
		}
	}

	void drawBar(int offsetX, int offsetY) {
		// For example, at frame 2 in IDLE the width is 26 + 49 * 2 = 124, and by frame 6 it
		// reaches 320; closing runs the same steps back from 320 to 26.
		if (state == STATE_IDLE)
			barWidth = 26 + 49 * (frameCounter - 0);
		else if (state == NO_STATE)
			barWidth = 26 + 49 * (6 - (frameCounter - savedFrame));
		else
			barWidth = 320;
		if (barWidth >= 320)
			barWidth = 320;
		else if (barWidth < 26)
			barWidth = 26;
		int rowY = 0 + offsetY + 132 * row;
		// Centring on x 160 puts the bar in the middle of the 320-wide panel; the middle strip
		// fills the space between the two caps, and a width under two cap widths gives drawTiled
		// nothing to draw.
		int left = 160 - barWidth / 2 + offsetX;
		drawTiled(left + leftCap.getWidth(), rowY, barWidth - leftCap.getWidth() * 2,
				middle.getHeight(), middle, 0, 0, middle.getWidth(), middle.getHeight());
		Platform.graphics.drawImage(leftCap, left, rowY, 0);
		Platform.graphics.drawImage(rightCap, left + barWidth - rightCap.getWidth(), rowY, 0);
	}

	void drawOverlay(int offsetX, int offsetY) {
	}

	static void drawTiled(int startX, int startY, int totalW, int totalH,
			Image sourceImage, int srcX, int srcY, int srcW, int srcH) {
		if (totalW <= 0 || totalH <= 0)
			return;
		int sliceW = srcW;
		int sliceH = srcH;
		if (totalW < srcW)
			sliceW = totalW;
		if (srcH > totalH)
			sliceH = totalH;
		// For example, totalW 100 with srcW 26 draws 3 full slices at 0, 26 and 52 and a 22-pixel
		// remainder at 78; a totalW below srcW becomes one slice.
		int fullCount = totalW / sliceW;
		for (int i = 0; i < fullCount; i++) {
			Platform.graphics.drawRegion(sourceImage, srcX, srcY, sliceW, totalH,
					Sprite.TRANS_NONE, startX + i * sliceW, startY, 0);
		}
		int remainder = totalW % sliceW;
		if (remainder > 0) {
			Platform.graphics.drawRegion(sourceImage, srcX, srcY, remainder, totalH,
					Sprite.TRANS_NONE, startX + fullCount * sliceW, startY, 0);
		}
	}

	static int hitTest(Point2 point) {
		// The hit box is centred on 160, like the drawn bar; it is 125 high,
		// starting at y 57 plus 132 per row.
		Rect hitRect = new Rect(0 + (320 - barWidth) / 2, 57 + 132 * row,
				0 + (320 + barWidth) / 2, 57 + 132 * row + 125);
		if (hitRect.contains(point))
			return 1;
		return 0;
	}
}
