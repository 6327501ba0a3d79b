import javax.microedition.lcdui.Image;

/**
 * Shows help as pages, with all navigation state kept in static fields. selectedIndex picks the
 * page from HelpTips.tips. Left and right keys cycle pages with wraparound, and up and down scroll
 * within a TextLines model built from TextLimiter text. moveDirection remembers the last move so
 * paint can highlight the matching arrow. The back keys clear running, set MainCanvas.menuOpen and
 * drop every image, so paint must not be called after that.
 */
final class MenuScreen2 {
   static int selectedIndex;
   static int itemCount;
   private static int visibleRows;
   private static int scrollOffset;
   private static TextLines scrollModel;
   static int moveDirection;
   private Image background;
   private Animation cursorAnim;
   private Image normalIconA;
   private Image normalIconB;
   private Image activeIconA;
   private Image activeIconB;
   private Image numberImage;
   private Image barImage;
   static boolean running;

   MenuScreen2() {
      System.out.println("实例化 CViewGameMenuHelp。。。。。");
      Navigator.stack = Navigator.createStack();
      selectedIndex = 0;
      itemCount = 0;
      MenuScreen2.scrollOffset = 0;
      moveDirection = 0;
      scrollModel = new TextLines();
      this.background = Gfx.loadImage("Menu_4_Btm.png");
      // Three frame entries, all 1, are passed to Animation along with the background image.
      int[] frames;
      (frames = new int[3])[0] = 1;
      frames[1] = 1;
      frames[2] = 1;
      this.cursorAnim = new Animation(frames, this.background);
      this.normalIconA = Gfx.loadImage("Obj_01.png");
      this.activeIconA = Gfx.loadImage("Obj_03.png");
      this.normalIconB = Gfx.loadImage("Obj_01.png");
      this.activeIconB = Gfx.loadImage("Obj_03.png");
      this.numberImage = Gfx.loadImage("Number_1_W10.png");
      this.barImage = Gfx.loadImage("Number_1_Bar.png");
      // These return values are discarded.
      Gfx.loadImage("Scroll.png");
      Gfx.loadImage("Obj_02.png");
      Gfx.loadImage("Obj_02.png");
      Gfx.loadImage("Obj_04_Line.png");
      Gfx.loadImage("Menu_Bg_03.png");
      itemCount = TextLimiter.getCount();
      // showPage resets the scroll offset and re-wraps page 0's text at width 165.
      showPage(selectedIndex);
      // visibleRows is read only by scrollBy, so setting it after showPage is enough.
      visibleRows = 4;
   }

   private static void showPage(int page) {
      MenuScreen2.scrollOffset = 0;
      // The label text is capped at 4096 characters before wrapping.
      String content = TextLimiter.truncateLabel(page, "", 4096);
      TextLines model = scrollModel;
      Gfx.drawWrapped(content, model, 165, "/r/n");
   }

   final int handleCommand(KeyEvent key) {
      switch(key.code) {
      case -7:
      case -6:
         running = false;
         MainCanvas.menuOpen = true;
         // cursorAnim is null from here on, and paint dereferences it.
         this.cursorAnim.stop();
         this.cursorAnim = null;
         this.background = null;
         this.normalIconA = null;
         this.normalIconB = null;
         this.activeIconA = null;
         this.activeIconB = null;
         this.numberImage = null;
         this.barImage = null;
         break;
      default:
         break;
      case -4:
      case 54:
         moveDirection = 4;
         // itemCount must be nonzero for the modulo. With 5 items, index 4 moves to (4+1)%5 = 0
         // and index 0 moves back to (0-1+5)%5 = 4.
         showPage(selectedIndex = (selectedIndex + 1) % itemCount);
         break;
      case -3:
      case 52:
         moveDirection = 3;
         showPage(selectedIndex = (selectedIndex - 1 + itemCount) % itemCount);
         break;
      case -2:
      case 56:
         moveDirection = 2;
         scrollBy(1);
         break;
      case -1:
      case 50:
         moveDirection = 1;
         scrollBy(-1);
      }

      return 0;
   }

   final int paint() {
      Gfx.graphics.setClip(0, 0, 240, 320);
      this.cursorAnim.draw(0, 0);
      Gfx.graphics.setColor(0, 255, 0);
      Gfx.graphics.fillRect(0, 0, 240, 300);

      // Tip rows are drawn 42 pixels apart, starting at y 67.
      for(int row = 0; row < HelpTips.tips[selectedIndex].length; ++row) {
         Gfx.drawText(HelpTips.tips[selectedIndex][row], 3, 67 + row * 42, 18, 10, 0, 6, 0);
      }

      Image leftIcon = this.normalIconA;
      Image rightIcon = this.normalIconB;
      // Only left (3) and right (4) highlight an arrow; up and down leave both arrows normal.
      switch(moveDirection) {
      case 3:
         leftIcon = this.activeIconA;
         break;
      case 4:
         rightIcon = this.activeIconB;
      }

      Gfx.graphics.setColor(255, 255, 255);
      Gfx.drawImage(leftIcon, 156, 31);
      // Transform 2 is Sprite.TRANS_MIRROR, so the same arrow image is drawn flipped horizontally
      // for the right side.
      Gfx.graphics.drawRegion(rightIcon, 0, 0, rightIcon.getWidth(), rightIcon.getHeight(), 2, 211, 31, 0);
      // the page counter is right-aligned: "current / total"
      int barX = 209 - (MainCanvas.drawNumber(209, 32, this.numberImage, itemCount, 3, -2) + this.barImage.getWidth()) + 3;
      Gfx.drawImage(this.barImage, barX, 30);
      MainCanvas.drawNumber(barX, 32, this.numberImage, selectedIndex + 1, 3, -2);
      return 0;
   }

   private static void scrollBy(int delta) {
      // When every line fits on screen, scrolling does nothing.
      if(scrollModel.lines.size <= visibleRows) {
         return;
      }

      // The offset is clamped to 0..maxOffset. For example, 10 lines with 4 visible allow offsets
      // 0 to 6.
      int maxOffset = scrollModel.lines.size - visibleRows;
      if((MenuScreen2.scrollOffset += delta) > maxOffset) {
         MenuScreen2.scrollOffset = maxOffset;
      } else if(MenuScreen2.scrollOffset < 0) {
         MenuScreen2.scrollOffset = 0;
      }

   }
}
