/*
 * Paints a black screen with a centred no-records message and a back label, and on key code -7,
 * whether pressed or released, sets GameEngine to state 3.
 */
import javax.microedition.lcdui.Graphics;

class NoRecordScreen extends Screen {

	static boolean shown = false;

	void drawEmptyMessage() {

		Platform.graphics.setColor(0x000000);
		// The clear covers Platform.width by Platform.height, matching the text below, which is
		// placed from Platform.width and Platform.height.
		Platform.graphics.fillRect(0, 0, Platform.width, Platform.height);

		Platform.graphics.setColor(255, 255, 255);

		Platform.graphics.drawString("没有存储记录", Platform.width / 2, Platform.height / 2, Graphics.HCENTER | Graphics.TOP);

		// Anchoring RIGHT | TOP at Platform.width puts the label flush with the right edge, its
		// top one font height plus 2 pixels above the bottom.
		Platform.graphics.drawString("返回", Platform.width, Platform.height - Platform.graphics.getFont().getHeight() - 2, Graphics.RIGHT | Graphics.TOP);
	}

	int onEnter(int flags, int count) {
		super.onEnter(flags, count);
		return 0;
	}

	int render(int delta, int flags) {
		drawEmptyMessage();
		return 0;
	}

	int onKeyEvent(Stamp stamp) {
		switch (stamp.value) {
			case -7:
				GameEngine.setState(3, 0, 0, 0, true);
				break;
		}
		return 0;
	}

	int onKeyReleased(Stamp stamp) {
		switch (stamp.value) {
			case -7:
				GameEngine.setState(3, 0, 0, 0, true);
				break;
		}
		return 0;
	}
}
