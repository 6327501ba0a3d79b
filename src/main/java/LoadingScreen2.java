/*
 * Shows a black loading frame while a frame counter runs, then hands control to screen 2. The
 * constructor resets the level index and the static counters. onUpdate waits ten updates, then
 * moves loadState forward one stage per call, and on leaving STAGE_LOAD it calls
 * GameEngine.changeScreen and DeviceUtil.vibrate. onPaint separately advances a scroll offset and
 * passes it to drawLoading, which does not use it. The image fields are never loaded here;
 * clearImages only nulls them.
 */
import javax.microedition.lcdui.Image;

class LoadingScreen2 extends Screen {
   static final int STAGE_INIT = 0;
   static final int STAGE_LOAD = 1;
   static final int STAGE_READY = 2;
   static final int STAGE_DONE = 3;
   static int loadState;
   Image loadingImage1;
   Image loadingImage2;
   static int frameCount;
   Image loadingImage3;
   static int minCount;
   Image loadingImage4;
   Image loadingImage5;
   static final int LOADING_X = 0;
   static final int BAR_RIGHT = 230;
   static final int BAR_Y = 90;
   static final int TEXT_ORIGIN = 0;
   static final int TEXT_Y = 17;
   static final int BAR_TOP = 131;
   static final int BAR_BOTTOM = 207;
   static final int BAR_STEP = 2;
   static final int TEXT_OFFSET = 20;
   static final int TEXT_PAD = 10;
   static final int FRAME_START = 0;
   static final int FRAME_END = 11;
   static final int BAR_WIDTH = 230;
   static final int DOT_COUNT = 4;
   int scrollX = 0;
   int scrollFrames = 0;

   LoadingScreen2() {
      LevelConfig2.currentLevel = 0;
      loadState = STAGE_INIT;
      frameCount = 0;
      this.initView();
      // Stores one past the limit reported by the room cookie character animation.
      minCount = GameEngine.roomCookieCharicAnim.getLimit() + 1;
   }

   void initView() {
   }

   void releaseImages() {
      this.clearImages();
   }

   void clearImages() {
      this.loadingImage1 = null;
      this.loadingImage2 = null;
      this.loadingImage3 = null;
      this.loadingImage4 = null;
      this.loadingImage5 = null;
   }

   int onKeyEvent(KeyInput event) {
      return 0;
   }

   int onUpdate(int bg, int ani) {
      super.onUpdate(bg, ani);
      ++frameCount;
      // Updates 1 through 9 return -1. From the tenth update on, each call moves loadState by at
      // most one stage and returns 0.
      if (frameCount < 10) {
         return -1;
      } else {
         switch (loadState) {
            case 0:
               loadState = STAGE_LOAD;
               break;
            // Falls through into the empty STAGE_READY case. Once loadState is 2, later updates
            // only return 0, so the screen change and vibration happen once per construction.
            case 1:
               loadState = STAGE_READY;
               GameEngine.changeScreen(2, 1, 2, 0, true);
               DeviceUtil.vibrate(0, true);
            case 2:
         }

         return 0;
      }
   }

   int onPaint(int bg, int ani) {
      // scrollX stays 0 for the first ten paints, then grows by 10 per paint until it reaches the
      // cap of 320. For example, paint 11 gives 10 and paint 12 gives 20.
      ++this.scrollFrames;
      if (this.scrollFrames > 10) {
         this.scrollX += 10;
      }

      if (this.scrollX > 320) {
         this.scrollX = 320;
      }

      this.drawLoading(Screen.screenSize.width - this.scrollX, Screen.screenSize.height);
      return 0;
   }

   void drawLoading(int width, int height) {
      GameUtil.graphics.setColor(0, 0, 0);
      // Ignores width and height: it always clears a fixed 320x240 area and draws a fixed string
      // at (12, 225).
      GameUtil.graphics.fillRect(0, 0, 320, 240);
      GameUtil.graphics.setColor(255, 255, 255);
      GameUtil.graphics.drawString("\u8f7d\u5165\u4e2d...", 12, 225, 0);
   }
}
