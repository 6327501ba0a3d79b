/**
 * Fills the 320×240 screen green and draws a centred line of text with two labels in the lower
 * corners. handleSoftKey and handleBackKey clear the static active flag, which MainMenu checks to
 * route input and painting here.
 */
class AboutScreen {

  static boolean active = false;

  static void drawConfirmDialog() {
    GameUtil.graphics.setClip(0, 0, 320, 240);
    GameUtil.graphics.setColor(0, 255, 0);
    GameUtil.graphics.fillRect(0, 0, 320, 240);
    GameUtil.graphics.setColor(0);
    // Anchor 17 centres the text horizontally with its top at y; anchors 36 and 40 pin the two
    // labels by their bottom-left and bottom-right corners.
    GameUtil.graphics.drawString("是否返回主菜单", 160, 120, 17);
    GameUtil.graphics.drawString("是", 2, 238, 36);
    GameUtil.graphics.drawString("否", 318, 238, 40);
  }

  int onPointerDragged(int x, int y) {
    return 0;
  }

  int onPointerPressed(int x, int y) {
    drawConfirmDialog();
    return 0;
  }

  int handleSoftKey(Stamp event) {

    switch (event.value) {
      case -7:
        GameEngine.switchScreen(3, 0, 0, 0, true);
        active = false;
        break;

      case -6:
        Haptics.midlet.destroyApp(true);
        break;
    }

    return 0;
  }

  int handleBackKey(Stamp event) {

    switch (event.value) {
      case -7:
        active = false;
        break;

      case -6:
        // Unlike -7, this key also switches to screen 3 and turns the overlay off.
        GameEngine.switchScreen(3, 0, 0, 0, true);
        GameScreen2.setOverlay(false);
        active = false;
        break;
    }
    return 0;
  }
}
