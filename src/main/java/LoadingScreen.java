/*
 * Draws a loading screen of a background, a 20-segment progress bar and a percent label, and
 * rotates through a fixed list of hint texts. Every field is static, so all instances share one
 * state, and the constructor resets progress to 0 of 100 and reloads the images. setProgress and
 * setProgressMax keep progress within the maximum and recompute the filled segment count and label
 * that draw reads. tick flips blinkOn on every 7th call and, after 10 seconds, moves to the next
 * tip and wraps it into tipBuffer.
 */
import javax.microedition.lcdui.Image;

class LoadingScreen {

	static int maxProgress;
	static int progress;
	static int progressPixels;
	static int frameTick;
	static boolean blinkOn;
	static boolean visible;

	static final int BAR_IMAGE_COUNT = 2;

	static Image[] barImages = new Image[BAR_IMAGE_COUNT];
	static Image menuBackground;
	static TextBlock tipText = new TextBlock();
	static int tipIndex;
	static long lastTipTime;

	static TextBlock tipBuffer = new TextBlock();
	static String progressLabel = "";

	static final int LABEL_X = 0;
	static final int LABEL_Y = 0;
	static final int BAR_Y = 120;
	static final int BAR_X = 5;
	static final int BAR_WIDTH = 124;
	static final int BAR_HEIGHT = 86;

	static final int TIP_Y = 19;
	static final int TIP_X = 161;
	static final int TIP_WIDTH = 10;
	static final int TIP_HEIGHT = 229;

	static final int TEXT_Y = 22;
	static final int TEXT_X = 190;
	static final int TEXT_HEIGHT = 190;

	static final int PROGRESS_Y = 22;
	static final int TEXT_WIDTH = 88;
	static final int WRAP_WIDTH = 200;

	static final int HINT_WIDTH = 20;
	static final int HINT_X = 7;
	static final int HINT_HEIGHT = 200;
	static final int HINT_Y = 8561980;

	static final int[] LABEL_HEIGHT = { 2662485, 16738560 };

	static final int BAR_GAP = 150;

	static final int[] ICON_COLORS = {
			5, 6, 1, 5,
			2, 6, 3, 4,
			2, 3, 1, 2,
			0, 6, 3, 5,
			0, 1, 5, 4
	};

	static final int[] TIP_COLORS = {
			0, 1, 2, 3,
			4, 5, 6, 2,
			3, 1, 6, 0,
			1, 2, 0, 6,
			4, 3, 1, 5
	};

	/**
	 * Must match the number of entries in tips, since tick and pickRandomTip turn it into an index
	 * into that array.
	 */
	static final int TIP_COUNT = 11;

	static final String[] tips = {
			"在图画包选择画面可以得到新列表.",
			"帮褪色的泡泡们重新恢复颜色.",
			"邀请各种泡泡做你的帮手,在游戏中出现障碍物时帮助你迅速清除障碍物.",
			"为布景开锁可以替换游戏上端的布景图片.",
			"收集上场的曲奇，可以激活帮手人物或布景.",
			"有的帮手人物或布景需要在特定条件下才会得到.",
			"通过曲奇或手机清理才会得到图画包.",
			"试着收集金泡泡奖牌.",
			"完成任务可以得到奖金作为奖励.",
			"在规定时间内可以连续找到出错的图片可以得到连击,连击会追加得分.",
			"在组合图片环节如果可以两次找到褪色的图片就会被成双倍组合."
	};

	static int getMaxProgress() {
		return maxProgress;
	}

	static int getProgress() {
		return progress;
	}

	boolean isVisible() {
		return visible;
	}

	LoadingScreen() {
		tipIndex = 0;
		for (int i = 0; i < BAR_IMAGE_COUNT; i++)
			barImages[i] = Platform.loadImage("Loading_Bar.png");

		frameTick = 0;
		blinkOn = true;
		maxProgress = 100;
		progress = 0;
		visible = false;

		menuBackground = Platform.loadImage("Menu_Bg_05.png");
	}

	void release() {
		for (int i = 0; i < BAR_IMAGE_COUNT; i++)
			barImages[i] = null;
		menuBackground = null;
	}

	void show(boolean val) {
		visible = val;
		// Stamping lastTipTime here makes tick wait a full 10 seconds before replacing the tip
		// wrapped below.
		lastTipTime = System.currentTimeMillis();
		Platform.graphics.setClip(0, 0, Platform.width, Platform.height);
		tipBuffer.clear();
		Platform.wrapText(tips[tipIndex], tipBuffer, 200, "/r/n");
	}

	void pickRandomTip() {
		tipIndex = Platform.random(0, TIP_COUNT);
	}

	void draw(int offsetX, int offsetY) {
		Platform.graphics.drawImage(menuBackground, offsetX + 0, offsetY + 0, 0);

		Platform.graphics.setColor(0xffffff);
		Platform.graphics.fillRect(0, 124, Platform.width, BAR_HEIGHT);
		// Segments start at offsetX + 19 and offsetY + 161 and step 10 pixels, so the 20 of them
		// span 200 pixels.
		int barX = 5 + offsetX + 14;
		int barY = 120 + offsetY + 41;
		for (int i = 0; i < 20; i++) {
			// Segments with index at or above progressPixels use image 0; the rest use image 1. For
			// example, 10 pixels of progress fills segments 0 to 9.
			if (progressPixels <= i)
				Platform.graphics.drawImage(barImages[0], barX + i * 10, barY, 0);
			else
				Platform.graphics.drawImage(barImages[1], barX + i * 10, barY, 0);
		}

		Platform.graphics.setColor(0x000000);

		Platform.drawText(progressLabel, 200, 150);
	}

	void tick() {
		frameTick++;
		if (frameTick >= 7) {
			frameTick = 0;
			blinkOn = !blinkOn;
		}

		long now = System.currentTimeMillis();
		if (now > lastTipTime + 10000) {
			tipIndex = (tipIndex + 1) % TIP_COUNT;
			lastTipTime = now;
			tipBuffer.clear();
			Platform.wrapText(tips[tipIndex], tipBuffer, 200, "/r/n");
		}
	}

	void setProgressMax(int max) {
		maxProgress = max;
		if (progress > maxProgress)
			progress = maxProgress;
		// Multiplying before dividing keeps the fraction: progress 7 of 10 gives 20 * 7 / 10 = 14
		// segments and label 70, where 7 / 10 first would give 0. A max of 0 makes these divisions
		// throw ArithmeticException.
		progressPixels = 20 * progress / maxProgress;
		progressLabel = new StringBuffer().append("").append(progress * 100 / maxProgress).toString();
	}

	void setProgress(int val) {
		progress = val;
		// Unlike setProgressMax, this raises the max to meet a larger progress, so such a value
		// reads as full: 20 segments and label 100.
		if (progress > maxProgress)
			maxProgress = progress;
		progressPixels = 20 * progress / maxProgress;
		progressLabel = new StringBuffer().append("").append(progress * 100 / maxProgress).toString();
	}

	void showTip(String text) {
		if (text == null)
			return;
		tipText.clear();
		// Wraps at width 190 into tipText, a buffer apart from tipBuffer, so the tip rotation in
		// tick does not overwrite it.
		Platform.wrapText(text, tipText, 190, "/r/n");
	}
}
