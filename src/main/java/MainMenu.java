/*
 * Draws a main menu of four image buttons with a cursor sprite. While a sub-screen's static active
 * flag is set, it sends keys and painting to that options, help or about screen instead. Keys move
 * selectedIndex cyclically over 0 to 3, and select acts on the chosen item; a tap selects a
 * button, and a second tap on it acts on it. Each time a sub-screen opens, a new instance is
 * created and its flag set, and AboutScreen clears its own flag to hand control back.
 */
import javax.microedition.lcdui.Image;

class MainMenu {

  SubMenu optionsMenu;
  HelpScreen helpMenu;
  static AboutScreen aboutScreen;
  static boolean flag;
  static int selectedIndex;
  static final int ITEM_PLAY = 0;
  static final int ITEM_HELP = 1;
  static final int ITEM_OPTIONS = 2;
  static final int ITEM_ABOUT = 3;
  static final int ITEM_EXIT = 4;
  static int screenIndex;
  GameScreen2 listener;
  Image[] buttonImages = new Image[4];
  Sprite cursor = new Sprite();
  static final String[] buttonImageNames = {
    "Menu_7_1_Btm.png", "Menu_3_Btm.png", "Menu_4_Btm.png", "Menu_7_3_Btm.png"};
  static final String CHECK_ANIMATION = "ani_check_1.txt";
  static final int ZERO_A = 0;
  static final int ZERO_B = 0;
  static final int ZERO_C = 0;
  static final int ZERO_D = 0;
  static final int ITEM_TOP = 47;
  static final int ITEM_SPACING = 33;
  static final int CURSOR_OFFSET = 12;

  void setListener(GameScreen2 listener) {
    this.listener = listener;
  }

  void setFlag(boolean value) {
    flag = value;
  }

  boolean isFlag() {
    return flag;
  }

  MainMenu() {

    cursor.setImage(Haptics.cursorImage);
    cursor.loadAnimation(CHECK_ANIMATION, true, null);
    cursor.setPlaying(false);
  }

  void release() {

    listener = null;

    for (int i = 0; i < 4; i++) {
      buttonImages[i] = null;
    }

    cursor.release();
    cursor = null;
  }

  int handleEvent(Stamp event) {
    if (!SubMenu.active && !HelpScreen.active && !AboutScreen.active) {
      switch (event.value) {
        // This key resets the selection to Play, turns the overlay off, calls Haptics.vibrate and
        // drops the button images.
        case -7:

          selectedIndex = ITEM_PLAY;
          GameScreen2.setOverlay(false);
          Haptics.vibrate(ZERO_D, true);
          resetButtons();
          break;

        case -1:
        case 116:
          // Adding 4 keeps the result non-negative, because Java's % keeps the sign of the
          // dividend; from 0 this gives 3.
          selectedIndex = (selectedIndex - 1 + 4) % 4;
          cursor.setPlaying(false);
          break;

        case -2:
        case 98:
          selectedIndex = (selectedIndex + 1) % 4;
          cursor.setPlaying(false);
          break;

        case -5:
        case 103:
          switch (selectedIndex) {
            case ITEM_PLAY:

              resetButtons();
              GameScreen2.setOverlay(false);
              Haptics.vibrate(ZERO_D, true);
              break;
            case ITEM_HELP:
              helpMenu = new HelpScreen();
              HelpScreen.active = true;
              break;
            case ITEM_ABOUT:
              aboutScreen = new AboutScreen();
              AboutScreen.active = true;
              break;
            case ITEM_OPTIONS:
              optionsMenu = new SubMenu();
              SubMenu.active = true;
              break;
          }
          break;
      }
    } else if (SubMenu.active) {
      // Only the first active sub-screen in this order receives the event.
      optionsMenu.handleEvent(event);
    } else if (HelpScreen.active) {
      // Help gets the event twice, first through handleKeyAlt and then through handleEvent.
      helpMenu.handleKeyAlt(event);
      helpMenu.handleEvent(event);
    } else if (AboutScreen.active) {
      aboutScreen.handleBackKey(event);
    }

    return ZERO_C;
  }

  void resetButtons() {

    for (int i = 0; i < 4; i++) {
      buttonImages[i] = null;
    }
  }

  int handlePointer(PointerEvent event) {

    // Each tap triggers a 300 pulse before the hit test.
    Haptics.pulse(300);
    Point2 point = new Point2();
    point.x = event.x;
    point.y = event.y;

    for (int i = 0; i < 4; i++) {

      // Button i is centred in a 240-pixel width, with its top at 104 + 33·i; for example, a
      // 100-pixel-wide button spans x 70 to 170.
      int left = ZERO_A + (240 - buttonImages[i].getWidth()) / 2;
      int top = 104 + i * 33;
      int right = left + buttonImages[i].getWidth();
      int bottom = top + buttonImages[i].getHeight();

      // a first tap selects the button, a second tap on it activates it
      if (new Rect(left, top, right, bottom).contains(point)) {
        // A tap on the already selected button activates it; Help, About and Options get their
        // screen objects created and are set active here.
        if (selectedIndex == i) {
          switch (selectedIndex) {
            case ITEM_PLAY:
              GameScreen2.setOverlay(false);
              break;
            case ITEM_HELP:
              helpMenu = new HelpScreen();
              HelpScreen.active = true;
              break;
            case ITEM_ABOUT:
              aboutScreen = new AboutScreen();
              AboutScreen.active = true;
              break;
            case ITEM_OPTIONS:
              optionsMenu = new SubMenu();
              SubMenu.active = true;
              break;
          }
        } else {
          selectedIndex = i;
        }
      }
    }

    return ZERO_C;
  }

  int update() {
    cursor.update();
    return ZERO_C;
  }

  int paint(int x, int y) {
    if (!SubMenu.active && !HelpScreen.active && !AboutScreen.active) {

      GameUtil.graphics.setClip(ZERO_B, ZERO_D, 320, 240);
      GameUtil.graphics.setColor(0, 255, 0);
      GameUtil.graphics.fillRect(ZERO_B, ZERO_D, 320, 240);

      for (int i = 0; i < 4; i++) {
        GameUtil.graphics.drawImage(buttonImages[i], x + (240 - buttonImages[i].getWidth()) / 2, y + 47 + i * 33 - 40, ZERO_A);
      }

      // The cursor sits at x + 120, 19 + 33·selectedIndex pixels below y; for index 2, that is y +
      // 85.
      cursor.setPosition(x + 120, y + 47 + selectedIndex * 33 + 12 - 40);
    } else if (SubMenu.active) {
      optionsMenu.paint(0, 0);
    } else if (HelpScreen.active) {
      helpMenu.paint(0, 0);
    } else if (AboutScreen.active) {
      // The about screen is painted through its pointer handler, which draws its dialog.
      aboutScreen.onPointerPressed(ZERO_C, ZERO_C);
    }
    return ZERO_C;
  }
}
