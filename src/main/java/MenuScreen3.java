/*
 * Draws a black screen with the "exit" image centred and two of the four loaded button images in
 * the bottom corners. Taps in those corners set the shared command's code to -6 or -7 and pass it
 * to onCommand. There, -7 calls Navigator.navigate with 3 and releases the images, and -6 clears
 * MainCanvas.keepAlive.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuScreen3 extends Screen {

	private Image exitImage;
	private Image[] buttonImages;

	public MenuScreen3() {
		this.exitImage = loadImage("exit");
		this.buttonImages = new Image[4];
		for (int i = 0; i < 4; i++) {
			// Names run "00" to "03"; a missing file leaves that slot null.
			this.buttonImages[i] = MenuScreen3.loadImage(new StringBuffer("0").append(i).toString());
		}
	}

	private static Image loadImage(String name) {
		Image img = null;
		try {
			img = Image.createImage(new StringBuffer("/logo/").append(name).append(".png").toString());
		} catch (Exception e) {
			// Any exception while creating the image is logged and turned into a null result.
			System.out.println(new StringBuffer("load_Image:").append(name).append(" don't exist!").toString());
			return null;
		}

		return img;
	}

	final int tick(int key, int time) {
		return 0;
	}

	final int paint() {
		Graphics g = Gfx.graphics;
		MenuScreen3 GamePlayScreen = this;
		g.setColor(0);
		g.fillRect(0, 0, Gfx.screenWidth, Gfx.screenHeight);
		// Anchor 3 is HCENTER | VCENTER, so the image's centre sits on the screen's centre.
		g.drawImage(GamePlayScreen.exitImage, (Gfx.screenWidth) / 2, (Gfx.screenHeight) / 2, 3);

		g.drawImage(GamePlayScreen.buttonImages[1], 0, (Gfx.screenHeight), Graphics.LEFT | Graphics.BOTTOM);
		g.drawImage(GamePlayScreen.buttonImages[0], (Gfx.screenWidth), (Gfx.screenHeight), Graphics.RIGHT | Graphics.BOTTOM);

		return 0;
	}

	final int onPointerPressed(PointerEvent p) {
		// Hit areas are fixed pixels, not scaled to the screen: a tap at (20, 310) sends -6 and
		// one at (220, 310) sends -7.
		if (p.x < 40 && p.y > 300) {
			this.command.code = -6;
			this.onCommand(this.command);
		}
		if (p.x > 200 && p.y > 300) {
			this.command.code = -7;
			this.onCommand(this.command);
		}

		return 0;
	}

	final int onPointerReleased(PointerEvent p) {
		this.command.code = 0;
		return 0;
	}

	/**
	 * -7 drops the images as it leaves; -6 keeps them, since this screen stays current and paints
	 * again.
	 */
	final int onCommand(KeyEvent key) {
		switch (key.code) {
			case -7:
				Navigator.navigate(3, 0, 0, 0, true);
				clearImages();
				break;
			case -6:
				MainCanvas.keepAlive = false;
				break;
		}
		return 0;
	}

	final int onCommandReleased(KeyEvent key) {
		switch (key.code) {
			case -7:
				Navigator.navigate(3, 0, 0, 0, true);
				clearImages();
				break;
			case -6:
				MainCanvas.keepAlive = false;
				break;
		}
		return 0;
	}

	private void clearImages() {
		this.exitImage = null;
		this.buttonImages = null;
	}

	private KeyEvent command = new KeyEvent();
}
