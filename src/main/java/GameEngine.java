import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Drives the screen stack: it builds the next screen, hands over input, and steps and paints the
 * current screen, the incoming one, the loading bar, the dialog and the animated menu backdrop.
 */
class GameEngine {
   static int currentScreen = 0;
   static Screen currentScene = null;
   static int drawOrder;
   static Screen next = null;
   static int nextScreenType;
   static Screen paneImage = null;
   static int[] items = new int[22];
   static boolean discardCurrent = false;
   static ItemList uiList = null;
   long frameStartTime = 0L;
   long frameEndTime = 0L;
   long lastRenderTime = 0L;
   static Dialog dialog = null;
   static LoadingScreen loadingBar = null;
   int cmd = 0;
   Image backgroundImage = null;
   static final int SKIN_COUNT = 9;
   Animator[] animators;
   static int counter;
   static int tickCount;
   static int cycleFrame;
   static boolean drawBackdrop;
   static Stage storageChecker = null;
   static Cursor screenColor = null;
   /**
    * Created eagerly, so the constructor below runs when the class is first used and overwrites
    * currentScene, items and uiList.
    */
   static GameEngine instance = new GameEngine();
   static final String SYSTEM_NAME = "system";
   static final int ANIM_COUNT = 9;
   static final int INIT_ID_B = 77;
   static final int INIT_ID_A = 0;
   static final int INIT_ID_C = 194;
   static final int INIT_ID_D = 15;
   static final int INIT_ID_E = 104;
   static final int INIT_ID_F = 184;
   static final int INIT_ID_G = 190;
   static final int INIT_ID_H = 140;
   /**
    * Length of the backdrop animation cycle in backdrop steps; cycleFrame wraps to 0 at 542.
    */
   static final int CYCLE_LENGTH = 542;
   static final int STATE_READY = 1;
   /**
    * STATE_READY is used as the tick threshold in update; with a value of 1 the backdrop advances
    * on every frame.
    */
   static final int STATE_ACTIVE = 1;
   static final int SCREEN_BG_COLOR = 13107400;
   Font font = null;
   Screen overlay = new Screen();

   static int getCurrentScreen() {
      return currentScreen;
   }

   static int getBestScore(int index) {
      return items[index];
   }

   /**
    * items holds the saved selection for each of 22 screen types, indexed by screen type, so every
    * type number must stay below 22.
    */
   GameEngine() {
      currentScene = new Screen();
      this.animators = new Animator[9];

      for(int index = 0; index < 9; ++index) {
         this.animators[index] = new Animator();
      }

      this.cmd = 0;
      discardCurrent = false;
      tickCount = 0;
      cycleFrame = 0;
      drawBackdrop = false;
      uiList = new ItemList();

      for(int idx = 0; idx < 22; ++idx) {
         items[idx] = 0;
      }

   }

   void release() {
      GameUtil.releaseImage(this.backgroundImage);
      this.backgroundImage = null;

      for(int idx = 0; idx < 9; ++idx) {
      }

      next = null;
      currentScene = null;
      this.clearItems();
      loadingBar = null;
      dialog = null;
   }

   boolean init() {
      this.font = Font.getFont(0, 0, 8);
      if (this.font == null) {
         return false;
      } else {
         screenColor = new Cursor();
         screenColor.configure(SCREEN_BG_COLOR);
         storageChecker = new Stage();
         // When storage is short a popup is shown and true is still returned, but no screen is
         // started and the background is not loaded.
         if (!Stage.hasStorageSpace()) {
            showPopup("\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3\uff0c\u6e38\u620f\u65e0\u6cd5\u7ee7\u7eed. \u6269\u5927\u7a7a\u95f4\u540e\u518d\u8bd5\u5427.",
                  0, 0);
            return true;
         } else {
            this.backgroundImage = GameUtil.loadImage("Menu_Bg_05.png");
            int[] animType = new int[]{9, 77, 0, 194, 15, 104, 184, 190, 140};

            for(int idx = 0; idx < 9; ++idx) {
            }

            tickCount = 1;
            // Starts on screen type 0 and discards the previous screen.
            switchScreen(0, 0, 0, 0, true);
            return true;
         }
      }
   }

   // order 0 draws the incoming screen below the current one, order 1 above it
   static void switchScreen(int type, int exitParam, int enterParam, int order, boolean discard) {
      // The type decides the concrete screen class. A type with no case (6, 10 or above 21)
      // returns before anything changes except the exit of the current screen and its saved
      // selection.
      drawOrder = order;
      discardCurrent = discard;
      if (currentScene != null) {
         currentScene.onExit(exitParam);
      }

      if (currentScene != null) {
         // The selection is stored under the outgoing screen's type so updateSelected can restore
         // it on a later visit.
         items[currentScreen] = currentScene.getSelectedIndex();
      }

      // A screen kept back earlier (not discarded) is reused when the same type is asked for
      // again, instead of being rebuilt.
      if (paneImage != null && paneImage.getScreenType() == type) {
         next = paneImage;
         paneImage = null;
         if (currentScene != null) {
            recordScreen(next);
         }
      } else {
         if (type == 1) {
            clearFlags();
         }

         switch(type) {
         case 0:
            next = new SplashScreen();
            break;
         case 1:
            next = new TitleScreen();
            break;
         case 2:
            next = new GameScreen();
            break;
         case 3:
            next = new StageSelectScreen();
            break;
         case 4:
            next = new ShopScreen();
            break;
         case 5:
            next = new OptionScreen();
            break;
         case 7:
            next = new HelpScreen();
            break;
         case 8:
            next = new AboutScreen();
            break;
         case 9:
            next = new RankScreen();
            break;
         case 11:
            next = new RecordScreen();
            break;
         case 12:
            next = new ModeScreen();
            break;
         case 13:
            next = new ItemScreen();
            break;
         case 14:
            next = new MedalScreen();
            break;
         case 15:
            next = new ResultScreen();
            break;
         case 16:
            next = new PauseScreen();
            break;
         case 17:
            next = new ClubScreen();
            break;
         case 18:
            next = new NicknameScreen();
            break;
         case 19:
            next = new BonusScreen();
            break;
         case 20:
            next = new MainViewSkin();
            break;
         case 21:
            next = new SmsScreen();
            break;
         default:
            return;
         }

         next.setScreenType(type);
         if (currentScene != null) {
            recordScreen(next);
         }

         next.updateSelected();
         if (type == 3) {
            LevelConfig2.currentLevel = 0;
         }

         System.out.println("--------------------------\u91ca\u653e\u8d44\u6e90---------------------------------");
         // The current screen is released here even though update and render still touch
         // currentScene; it is set to null right after, so they skip it until updateScreen swaps
         // in the next screen.
         currentScene.release();
         currentScene = null;
         paneImage = null;
      }

      next.enter(enterParam);
      nextScreenType = type;
      // Types above 2 turn the animated backdrop on; updateScreen turns it off again once a screen
      // of type 0 to 2 becomes current.
      if (nextScreenType > 2) {
         drawBackdrop = true;
      }

   }

   /**
    * The swap to the next screen happens only while the current screen reports state 0 or 1, or
    * when there is none. A non-discarded screen is parked in paneImage for reuse.
    */
   void updateScreen() {
      if (currentScene == null || currentScene.getState() == 1 || currentScene.getState() == 0) {
         if (discardCurrent) {
            currentScene = null;
         } else {
            paneImage = currentScene;
         }

         if (next != null) {
            currentScreen = nextScreenType;
            currentScene = next;
         }

         if (currentScreen <= 2) {
            drawBackdrop = false;
         }
      }

   }

   int onTimer(int timerId, int value, int extra) {
      switch(timerId) {
      default:
         return 0;
      }
   }

   void forwardKey(Stamp event, GameEngine target) {
      GameEngine receiver = target;
      if (receiver == null) {
         return;
      }

      receiver.handleKey(event);
   }

   /**
    * A visible dialog takes the key first, and a visible loading bar swallows it; only otherwise
    * does the screen see it.
    */
   int handleKey(Stamp event) {
      if (dialog != null && dialog.isVisible()) {
         return dialog.handleKeyRepeat(event);
      } else if (loadingBar != null && loadingBar.isVisible()) {
         return 0;
      } else {
         if (currentScene != null) {
            currentScene.keyPressed(event);
         }

         return 0;
      }
   }

   void forwardKeyRelease(Stamp event, GameEngine target) {
      GameEngine receiver = target;
      if (receiver == null) {
         return;
      }

      receiver.handleKeyRelease(event);
   }

   int handleKeyRelease(Stamp event) {
      if (dialog != null && dialog.isVisible()) {
         return dialog.handleKeyEvent(event);
      } else if (loadingBar != null && loadingBar.isVisible()) {
         return 0;
      } else {
         if (currentScene != null) {
            currentScene.keyReleased(event);
         }

         this.updateScreen();
         return 0;
      }
   }

   void forwardPointerReleased(PointerEvent event, GameEngine target) {
      GameEngine receiver = target;
      if (receiver == null) {
         return;
      }

      receiver.handlePointerReleased(event);
   }

   /**
    * Unlike the other handlers, a visible dialog does not stop the release from reaching the
    * screen as well.
    */
   int handlePointerReleased(PointerEvent event) {
      if (dialog != null && dialog.isVisible()) {
         dialog.handlePointerDragged(event);
      }

      if (loadingBar != null && loadingBar.isVisible()) {
         return 0;
      } else {
         if (currentScene != null) {
            currentScene.onPointerReleased(event);
         }

         return 0;
      }
   }

   void forwardPointer(PointerEvent event, GameEngine target) {
      GameEngine receiver = target;
      if (receiver == null) {
         return;
      }

      receiver.handlePointer(event);
   }

   int handlePointer(PointerEvent event) {
      if (dialog != null && dialog.isVisible()) {
         return dialog.handlePointer(event);
      } else if (loadingBar != null && loadingBar.isVisible()) {
         return 0;
      } else {
         if (currentScene != null) {
            currentScene.onPointer(event);
         }

         this.updateScreen();
         return 0;
      }
   }

   void forwardPointerDragged(PointerEvent event, GameEngine target) {
      GameEngine receiver = target;
      if (receiver == null) {
         return;
      }

      receiver.handlePointerDragged(event);
   }

   int handlePointerDragged(PointerEvent event) {
      if (currentScene != null) {
         currentScene.onPointerDragged(event);
      }

      return 0;
   }

   void forwardOffset(Offset event, GameEngine target) {
      GameEngine receiver = target;
      if (receiver == null) {
         return;
      }

      receiver.handleOffset(event);
   }

   void handleOffset(Offset event) {
      this.clearFlags();
      this.onLeave();
   }

   void forwardPoint(Point event, GameEngine target) {
      GameEngine receiver = target;
      if (receiver == null) {
         return;
      }

      receiver.handlePoint(event);
   }

   void handlePoint(Point event) {
   }

   static void clearFlags() {
   }

   void onLeave() {
   }

   int update(int column, int row) {
      this.frameStartTime = System.currentTimeMillis();
      this.updateScreen();
      if (dialog != null && dialog.isVisible()) {
         dialog.tick(column, row);
      }

      if (loadingBar != null && loadingBar.isVisible()) {
         loadingBar.tick();
      }

      if (next != null) {
         next.update(column, row);
      }

      if (currentScene != null) {
         currentScene.update(column, row);
      }

      this.frameEndTime = System.currentTimeMillis();
      if (drawBackdrop) {
         ++tickCount;
         // Each backdrop step advances cycleFrame. At chosen frames some animators are restarted
         // at given clip frames, and every animator with a non-negative frame then moves on by
         // one.
         if (tickCount >= STATE_READY) {
            tickCount = 0;
            ++cycleFrame;
            if (cycleFrame >= CYCLE_LENGTH) {
               cycleFrame = 0;
            }

            switch(cycleFrame) {
            case 1:
               this.animators[0].clip.frame = 230;
               this.animators[1].clip.frame = 76;
               this.animators[8].clip.frame = 214;
               this.animators[2].clip.frame = 1;
               this.animators[3].clip.frame = 0;
               break;
            case 193:
               this.animators[4].clip.frame = 8;
               break;
            case 220:
               this.animators[5].clip.frame = 7;
               break;
            case 246:
               this.animators[7].clip.frame = 4;
               break;
            case 274:
               this.animators[6].clip.frame = 4;
               break;
            case 312:
               this.animators[0].clip.frame = 0;
               break;
            case 332:
               this.animators[8].clip.frame = 4;
               break;
            case 474:
               this.animators[1].clip.frame = 6;
            }

            for(int idx = 0; idx < 9; ++idx) {
               if (this.animators[idx].clip.frame >= 0) {
                  ++this.animators[idx].clip.frame;
               }
            }
         }
      }

      return 0;
   }

   int render(int column, int row) {
      this.lastRenderTime = System.currentTimeMillis();
      GameUtil.graphics.setColor(0);
      GameUtil.graphics.fillRect(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
      if (drawBackdrop) {
         this.drawBackground(0, 0);
      }

      // drawOrder 0 paints the incoming screen under the current one; drawOrder 1 paints it on
      // top.
      if (drawOrder == 0 && next != null) {
         next.paint(column, row);
      }

      if (currentScene != null) {
         currentScene.paint(column, row);
      }

      if (drawOrder == 1 && next != null) {
         next.paint(column, row);
      }

      if (loadingBar != null && loadingBar.isVisible()) {
         loadingBar.draw(0, 0);
      }

      if (dialog != null && dialog.isVisible()) {
         dialog.paint(column, row);
      }

      this.overlay.paint(0, 0);
      // The clip is reset to the full screen so that clips set by screens do not carry over into
      // the next frame.
      GameUtil.graphics.setClip(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
      return 0;
   }

   static void showPopup(String text, int x, int y) {
      if (text == null) {
         return;
      }

      if (dialog == null) {
         dialog = new Dialog();
      }

      dialog.showPopup(text, x, y);
   }

   /**
    * When a screen exists it is asked to exit by itself; the application is destroyed directly
    * only when there is none.
    */
   static void exitGame() {
      if (currentScene != null) {
         currentScene.requestExit();
      } else {
         Haptics.instance.destroyApp(true);
      }

   }

   static void resumeCurrent() {
      currentScene.resume();
   }

   static void showLoading(int max, int progress) {
      if (loadingBar == null) {
         loadingBar = new LoadingScreen();
         loadingBar.init();
      }

      loadingBar.show(true);
      loadingBar.setProgressMax(max);
      loadingBar.setProgress(progress);
   }

   /**
    * Assumes showLoading has run before, since loadingBar is only created there.
    */
   static void hideLoading() {
      loadingBar.show(false);
   }

   void setLoadingValue(int max) {
      loadingBar.setProgressMax(max);
   }

   void setProgress(int progress) {
      loadingBar.setProgress(progress);
   }

   void showTip(String text) {
      if (text == null) {
         return;
      }

      if (loadingBar == null) {
         return;
      }

      loadingBar.showTip(text);
   }

   void drawBackground(int x, int y) {
      GameUtil.graphics.drawImage(this.backgroundImage, x, y, 0);

      for(int idx = 0; idx < 9; ++idx) {
         if (this.animators[idx].clip.frame >= 0) {
         }
      }

   }

   // a screen type already in the history is dropped there instead of being added again
   static void recordScreen(Screen screen) {
      int screenType = screen.getScreenType();
      Action probe = new Action();

      for(Action entry = (Action)uiList.first(probe); entry != null; entry = (Action)uiList.next(entry)) {
         if (entry.screenType == screenType) {
            ListNode node = uiList.getCursor();
            uiList.remove(node);
            return;
         }
      }

      Action added = new Action();
      added.screenType = screenType;
      uiList.add(added);
   }

   /**
    * Returns the type of the second-to-last history entry, or -1 when there is none.
    */
   int popScreen() {
      Action probe = new Action();
      Action last = (Action)uiList.last(probe);
      Action previous = (Action)uiList.previous(last);
      return previous != null ? previous.screenType : -1;
   }

   void clearItems() {
      // Empties the history by always removing the first entry until the size is zero.
      for(Action entry = new Action(); uiList.getSize() > 0; entry = null) {
         uiList.get(0, entry);
         entry = null;
         uiList.removeAt(0);
      }

   }
}
