/*
 * Paints a black full-screen exit view with a centred logo and two corner images loaded from the
 * /logo resource folder. handleEvent and handleCommand respond identically: -7 switches to screen
 * 3, -6 clears Haptics.enabled, and both then drop the images. paint loads them again when
 * numberImages is null, and a pointer release repaints.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ExitScreen extends Screen {

  static final int ITEM_FIRST = 0;
  static final int ITEM_SECOND = 1;
  int layoutDirty;
  Image exitImage;
  Image[] numberImages;

  public ExitScreen() {
    loadImages();
  }

  public Image loadLogo(String name) {
    try {
      // A missing resource is reported on standard output and gives null instead of throwing.
      return Image.createImage("/logo/" + name + ".png");
    } catch (Exception e) {
      System.out.println("load_Image:" + name + " don't exist!");
      return null;
    }
  }

  int onPointerPressed(int x, int y) {
    return 0;
  }

  int onPointerReleased(int x, int y) {
    paint(GameUtil.graphics);
    return 0;
  }

  int handleEvent(Stamp event) {
    switch (event.value) {
      case -7:
        GameEngine.switchScreen(3, 0, 0, 0, true);
        this.releaseImages();
        break;

      case -6:
        Haptics.enabled = false;
        this.releaseImages();
        break;
    }
    return 0;
  }

  int handleCommand(Stamp event) {
    switch (event.value) {
      case -7:
        GameEngine.switchScreen(3, 0, 0, 0, true);
        this.releaseImages();
        break;

      case -6:
        Haptics.enabled = false;
        this.releaseImages();
        break;
    }
    return 0;
  }

  public void releaseImages() {
    exitImage = null;
    numberImages = null;
  }

  public void loadImages() {
    exitImage = this.loadLogo("exit");
    numberImages = new Image[4];
    for (int i = 0; i < 4; i++) {
      // "0" + i gives the names 00 to 03.
      numberImages[i] = this.loadLogo("0" + i);
    }
  }

  public void paint(Graphics graphics) {
    graphics.setColor(0);
    graphics.fillRect(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
    // paint reloads the images when releaseImages has set both image fields to null.
    if (numberImages == null) {
      this.loadImages();
    }
    // numberImages[1] is drawn bottom-left and numberImages[0] bottom-right, each anchored by its
    // own matching corner.
    graphics.drawImage(exitImage, GameUtil.screenWidth / 2, GameUtil.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
    graphics.drawImage(numberImages[ITEM_SECOND], 0, GameUtil.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
    graphics.drawImage(numberImages[ITEM_FIRST], GameUtil.screenWidth, GameUtil.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
  }
}
