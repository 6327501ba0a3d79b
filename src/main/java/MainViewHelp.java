/*
 * Paged help viewer. HelpText2 supplies the page count and each page's text, which showPage wraps
 * into pageList; drawItems draws the HelpText.helpEntries rows of the selected page. Left/right
 * keys or the header arrows step selectedIndex cyclically and reload the page. Up/down keys, the
 * scroll buttons, the track and a dragged thumb change scrollOffset, which stays within pageList's
 * line count minus visibleItemCount. Most state is static, so each new instance resets it in the
 * constructor; pressState records the last direction pressed so drawHeader can show a pressed
 * arrow.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

class MainViewHelp extends Screen {
   static final int KEY_UP = -1;
   static final int KEY_DOWN = 1;
   static final int KEY_LEFT = -3;
   static final int KEY_RIGHT = 3;
   static final int STATE_IDLE = 0;
   static final int STATE_UP = 1;
   static final int STATE_DOWN = 2;
   static final int STATE_LEFT = 3;
   static final int STATE_RIGHT = 4;
   static int selectedIndex;
   static int pageCount;
   static int visibleItemCount;
   static int scrollOffset;
   TextBlock pageList;
   static int pressState;
   Image menuBackgroundImage;
   SubMenuBg buttonGroup;
   Image arrowLeftImage;
   Image arrowRightImage;
   Image arrowLeftPressedImage;
   Image arrowRightPressedImage;
   Image digitImage;
   Image numberBarImage;
   Image scrollThumbImage;
   Image upButtonImage;
   Image downButtonImage;
   Image lineImage;
   Image backgroundImage;
   static boolean scrolling;
   static int dragOffset;
   static final int SCROLL_STEP = 1;
   static final int ITEM_STEP = 1;
   static final int MARGIN_STEP = 1;
   static final int TEXT_OFFSET_X = 17;
   static final int ITEM_SPACING = 49;
   static final int HEADER_Y = 233;
   static final int TRACK_LEFT = 189;
   static final int COLUMN_GAP = 3;
   static final int LIST_X = 67;
   static final int TRACK_HEIGHT = 165;
   static final int ARROW_X = 200;
   static final int ITEM_START_X = 50;
   static final int LIST_RIGHT = 206;
   static final int ARROW_Y = 31;
   static final int RIGHT_BUTTON_X = 261;
   static final int HEADER_OFFSET_Y = 31;
   static final int NUMBER_X = 259;
   static final int NUMBER_Y = 32;
   static final int NUMBER_PAD = -2;
   static final int BAR_Y = 30;
   static final int THUMB_X = 211;
   static final int THUMB_Y = 72;
   static final int TRACK_SPAN = 159;
   static final int BUTTON_X = 216;
   static final int BUTTON_UP_Y = 56;
   static final int BUTTON_DOWN_Y = 216;
   static final int BUTTON_DOWN_LINE_Y = 270;
   static final int LINE_X = 221;
   static final int LINE_Y = 72;
   static final int HALF_ROW = 15;
   static final int ROW_HEIGHT = 90;
   static final int LABEL_OFFSET = 18;
   static final int HIT_SLOP = 65;
   static final int PANEL_WIDTH = 93;
   static final int MARGIN = 19;
   static final int listHeight;
   Font font = Font.getFont(0, 0, 0);

   static {
      listHeight = ColorUtil.rgb(36, 146, 0);
   }

   MainViewHelp() {
      System.out.println("实例化 CMainViewHelp。。。。。");
      // Saves the current screen in GameEngine.frameTick; every exit path passes it to
      // changeScreen to return there.
      GameEngine.frameTick = GameEngine.getCurrentScreen();
      selectedIndex = 0;
      pageCount = 0;
      scrollOffset = 0;
      pressState = 0;
      // pageList must exist before initLayout runs, because showPage clears and refills it.
      this.pageList = new TextBlock();
      this.loadImages();
      this.initLayout();
   }

   void releaseImages() {
      // The button group releases its own images before its reference is dropped.
      this.buttonGroup.clearImages();
      this.buttonGroup = null;
      this.menuBackgroundImage = null;
      this.arrowLeftImage = null;
      this.arrowRightImage = null;
      this.arrowLeftPressedImage = null;
      this.arrowRightPressedImage = null;
      this.digitImage = null;
      this.numberBarImage = null;
      this.scrollThumbImage = null;
      this.upButtonImage = null;
      this.downButtonImage = null;
      this.lineImage = null;
      this.backgroundImage = null;
   }

   void loadImages() {
      this.menuBackgroundImage = GameUtil.loadImage("Menu_4_Btm.png");
      // The button group draws over the bottom-menu image. onPointerPressed treats its touch
      // column 2 as the exit button.
      this.buttonGroup = new SubMenuBg(new int[]{1, 1, 1}, this.menuBackgroundImage);
      this.arrowLeftImage = GameUtil.loadImage("Obj_01.png");
      this.arrowLeftPressedImage = GameUtil.loadImage("Obj_03.png");
      // Both arrows load the same file; drawHeader mirrors the right one when drawing it.
      this.arrowRightImage = GameUtil.loadImage("Obj_01.png");
      this.arrowRightPressedImage = GameUtil.loadImage("Obj_03.png");
      this.digitImage = GameUtil.loadImage("Number_1_W10.png");
      this.numberBarImage = GameUtil.loadImage("Number_1_Bar.png");
      this.scrollThumbImage = GameUtil.loadImage("Scroll.png");
      this.upButtonImage = GameUtil.loadImage("Obj_02.png");
      this.downButtonImage = GameUtil.loadImage("Obj_02.png");
      this.lineImage = GameUtil.loadImage("Obj_04_Line.png");
      this.backgroundImage = GameUtil.loadImage("Menu_Bg_03.png");
   }

   void initLayout() {
      // pageCount is the modulus in every page step, so navigation needs it to be at least 1.
      pageCount = HelpText2.getCount();
      this.showPage(selectedIndex);
      // Four lines fit in the view; the scroll controls are drawn and respond only when pageList
      // holds more lines than this.
      visibleItemCount = 4;
   }

   void showPage(int index) {
      // Each page opens scrolled to the top. GameUtil.splitText fills pageList from
      // HelpText2.clipText's result, using a width argument of 165 and the literal separator
      // "/r/n" (slashes, not escape sequences).
      scrollOffset = 0;
      this.pageList.clear();
      GameUtil.splitText(HelpText2.clipText(index, "", 4096), this.pageList, 165, "/r/n");
   }

   int onKeyEvent(KeyInput event) {
      // For any direction key, pressState returns to idle so the header arrows show unpressed
      // again. -7 leaves to the saved screen.
      switch (event.value) {
         case -7:
            GameEngine.changeScreen(GameEngine.frameTick, 0, 0, 0, true);
            break;
         case -4:
         case -3:
         case -2:
         case -1:
         case 98:
         case 102:
         case 104:
         case 116:
            pressState = 0;
      }

      return 0;
   }

   int onKeyPressed(KeyInput event) {
      switch (event.value) {
         case -7:
         case -6:
            GameEngine.changeScreen(GameEngine.frameTick, 0, 0, 0, true);
            break;
         case -4:
         case 104:
            // Next page wraps around: with pageCount 5, index 4 goes to 0.
            pressState = 4;
            selectedIndex = (selectedIndex + 1) % pageCount;
            this.showPage(selectedIndex);
            break;
         case -3:
         case 102:
            pressState = 3;
            // Adding pageCount before % keeps the result non-negative: index 0 with pageCount 5
            // gives (0 - 1 + 5) % 5 = 4.
            selectedIndex = (selectedIndex - 1 + pageCount) % pageCount;
            this.showPage(selectedIndex);
            break;
         case -2:
         case 98:
            pressState = 2;
            // Down keys scroll one line toward the end and up keys one line toward the start;
            // scrollBy clamps both.
            this.scrollBy(1);
            break;
         case -1:
         case 116:
            pressState = 1;
            this.scrollBy(-1);
      }

      return 0;
   }

   int onPointerDragged(PointerInput event) {
      Point point;
      // A drag arms thumb scrolling only if the pointer is on the thumb's current rectangle.
      // dragOffset keeps the gap between the thumb top and the pointer, so onPointerMoved moves
      // the thumb without a jump.
      if (this.pageList.getLineCount() > visibleItemCount) {
         point = new Point();
         point.x = event.x;
         point.y = event.y;
         int scrollRange = this.pageList.getLineCount() - visibleItemCount;
         // The thumb position is proportional to the offset: with 10 lines the range is 6, and
         // scrollOffset 3 gives 3 * 159 / 6 = 79.
         int thumbY = scrollOffset * 159 / scrollRange;
         Rect thumbRect = new Rect(211, 72 + thumbY, 211 + scrollThumbImage.getWidth(), 72 + thumbY + scrollThumbImage.getHeight());
         if (thumbRect.contains(point)) {
            scrolling = true;
            dragOffset = thumbRect.top - point.y;
         }
      }

      return 0;
   }

   int onPointerPressed(PointerInput event) {
      // Any press ends an earlier thumb drag; a later onPointerDragged on the thumb arms it again.
      scrolling = false;
      Point touchPoint = new Point();
      touchPoint.x = event.x;
      touchPoint.y = event.y;
      // Hit tests run in this order: previous arrow, next arrow, scroll buttons and track, then
      // the bottom button group. The first match handles the touch.
      Rect prevArrowRect = new Rect(206, 31, 206 + this.arrowLeftImage.getWidth(), 31 + this.arrowLeftImage.getHeight());
      if (prevArrowRect.contains(touchPoint)) {
         selectedIndex = (selectedIndex - 1 + pageCount) % pageCount;
         this.showPage(selectedIndex);
         return 0;
      } else {
         Rect nextArrowRect = new Rect(261, 31, 261 + this.arrowRightImage.getWidth(), 31 + this.arrowRightImage.getHeight());
         if (nextArrowRect.contains(touchPoint)) {
            selectedIndex = (selectedIndex + 1) % pageCount;
            this.showPage(selectedIndex);
            return 0;
         } else {
            // The scroll controls react only when the page overflows, the same condition under
            // which onPaint draws them.
            if (this.pageList.getLineCount() > visibleItemCount) {
               Rect scrollUpRect = new Rect(216, 56, 216 + this.upButtonImage.getWidth(), 56 + this.upButtonImage.getHeight());
               if (scrollUpRect.contains(touchPoint)) {
                  this.scrollBy(-1);
                  return 0;
               }

               Rect scrollDownRect = new Rect(216, 270, 216 + this.downButtonImage.getWidth(), 270 + this.downButtonImage.getHeight());
               if (scrollDownRect.contains(touchPoint)) {
                  this.scrollBy(1);
                  return 0;
               }

               // The track runs from the up button's top at y 56 down to y 270, where the down
               // button starts. It overlaps the up button, but that area is already handled above.
               Rect thumbTrackRect = new Rect(216, 56, 216 + this.upButtonImage.getWidth(), 270);
               if (thumbTrackRect.contains(touchPoint)) {
                  int pageScrollRange = this.pageList.getLineCount() - visibleItemCount;
                  int thumbY = scrollOffset * 159 / pageScrollRange;
                  Rect thumbRect = new Rect(211, 72 + thumbY, 211 + this.scrollThumbImage.getWidth(), 72 + thumbY + this.scrollThumbImage.getHeight());
                  // A tap on the track above the thumb scrolls up three lines and a tap below it
                  // scrolls down three. A tap on the thumb itself only consumes the touch.
                  if (!thumbRect.contains(touchPoint)) {
                     if (touchPoint.y < thumbRect.top) {
                        this.scrollBy(-3);
                     } else {
                        this.scrollBy(3);
                     }

                     return 0;
                  }

                  return 0;
               }
            }

            // Touches not handled above go to the button group. Column 2 returns to the saved
            // screen; any other result does nothing.
            switch (this.buttonGroup.getTouchColumn(event)) {
               case 2:
                  GameEngine.changeScreen(GameEngine.frameTick, 0, 0, 0, true);
               default:
                  return 0;
            }
         }
      }
   }

   int onPointerMoved(PointerInput event) {
      Point point = new Point();
      point.x = event.x;
      point.y = event.y;
      if (scrolling) {
         // map the dragged thumb position back to a line offset
         int rawThumbY = point.y + dragOffset;
         int clampedY = GameUtil.clamp(rawThumbY, 72, 231);
         // The clamp 72..231 is the 159-pixel track. For example, with range 6 and clampedY 151,
         // scrollOffset = 6 * 79 / 159 = 2 after integer division.
         scrollOffset = (this.pageList.getLineCount() - visibleItemCount) * (clampedY - 72) / 159;
      }

      return 0;
   }

   int onUpdate(int bg, int ani) {
      this.buttonGroup.update();
      super.onUpdate(bg, ani);
      return 0;
   }

   int onPaint(int bg, int ani) {
      // Paint order: the button group at (20, 0) first, then page rows and header over it, and the
      // scroll bar last, only when the page overflows.
      this.buttonGroup.draw(20, 0);
      this.drawItems();
      this.drawHeader();
      if (this.pageList.getLineCount() > visibleItemCount) {
         this.drawScrollArea();
      }

      return 0;
   }

   void scrollBy(int delta) {
      if (this.pageList.getLineCount() > visibleItemCount) {
         // scrollMax is the offset that shows the last visibleItemCount lines; 10 lines give 6. On
         // pages that fit in the view, scrollOffset is left unchanged.
         int scrollMax = this.pageList.getLineCount() - visibleItemCount;
         scrollOffset += delta;
         if (scrollOffset > scrollMax) {
            scrollOffset = scrollMax;
         } else if (scrollOffset < 0) {
            scrollOffset = 0;
         }
      }

   }

   void drawItems() {
      // Rows come from HelpText.helpEntries for the selected page. The third argument steps by 50
      // from 67, giving 67, 117, 167 and so on.
      for(int col = 0; col < HelpText.helpEntries[selectedIndex].length; ++col) {
         GameUtil.drawEntry(HelpText.helpEntries[selectedIndex][col], 3, 67 + col * 50, 20, 10, 0, 6, 0);
      }

   }

   void drawHeader() {
      Image leftArrowImg = this.arrowLeftImage;
      Image rightArrowImg = this.arrowRightImage;
      // Only pressState 3 or 4 swaps in a pressed arrow image; the up and down states leave both
      // arrows normal.
      switch (pressState) {
         case 3:
            leftArrowImg = arrowLeftPressedImage;
            break;
         case 4:
            rightArrowImg = arrowRightPressedImage;
      }

      GameUtil.drawImage(leftArrowImg, 206, 31);
      // Transform 2 is the MIDP mirror transform, so the right arrow is the left arrow's image
      // flipped horizontally at (261, 31).
      GameUtil.graphics.drawRegion(rightArrowImg, 0, 0, rightArrowImg.getWidth(), rightArrowImg.getHeight(), 2, 261, 31, 0);
      int drawnWidth = DeviceUtil.drawNumber(259, 32, this.digitImage, pageCount, 3, -2);
      // The width returned when drawing the total places the bar and the current page number:
      // width 20 and an 8-pixel bar give 259 - 28 + 3 = 234.
      int centerX = 259 - (drawnWidth + this.numberBarImage.getWidth()) + 3;
      GameUtil.drawImage(this.numberBarImage, centerX, 30);
      DeviceUtil.drawNumber(centerX, 32, this.digitImage, selectedIndex + 1, 3, -2);
   }

   void drawScrollArea() {
      GameUtil.drawImage(this.lineImage, 221, 72);
      Image downButton = this.downButtonImage;
      Image upButton = this.upButtonImage;
      int thumbY = 0;
      int barIndent = 216;
      // The down button at y 270 and the up button at y 56 bracket the track, which starts at the
      // line image's y 72.
      GameUtil.drawImage(downButton, barIndent, 270);
      GameUtil.drawImage(upButton, barIndent, 56);
      // With scrollOffset 0 the thumb stays at the track top. Otherwise it uses the same
      // scrollOffset * 159 / scrollMax mapping as the touch hit tests, so drawing and touch agree.
      if (scrollOffset > 0 && this.pageList.getLineCount() >= visibleItemCount) {
         int scrollMax = this.pageList.getLineCount() - visibleItemCount;
         thumbY = scrollOffset * 159 / scrollMax;
      }

      GameUtil.drawImage(this.scrollThumbImage, 211, 72 + thumbY);
   }
}
