/*
 * Shows a paged help screen: each page's text is split into itemList and its tip sprites are
 * drawn. Left and right paging wraps around, and a vertical scroll box appears only when the page
 * has more lines than limit (4). Key and pointer handlers change the static selected, scrollOffset
 * and lastKey fields, and drawAll reads them. The scroll thumb's top is 72 + scrollOffset * 159 /
 * (lines - limit), and the press, drag and click handlers all use or invert that formula. Every
 * back action returns to the screen the constructor stored in Navigator.screen.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

final class MainHelpView extends Screen {
       // variables
       private static int selected = 0; // selected page
       private static int count = 0; // page count
       private static int limit = 0; // visible line count
       /**
        * First visible line, kept within 0..lines - limit by scroll and reset to 0 on each page
        * change.
        */
       private static int scrollOffset = 0;
       /**
        * Lines of the current page, filled by showPage.
        */
       private TextLines itemList;
       /**
        * Arrow last pressed by key (3 left, 4 right, 1 up, 2 down), and 0 after release; drawAll
        * highlights the left or right arrow from it.
        */
       private static int lastKey = 0;

       private Image menuBar;
       private Animation button;
       private Image iconLeft;
       private Image iconRight;
       private Image iconLeftSel;
       private Image iconRightSel;

       private Image numberImage;
       private Image numberBar;

       private Image scrollImage;
       private Image arrowUp;
       private Image arrowDown;

       /**
        * True from a press on the scroll thumb until the next pointer release.
        */
       private static boolean dragging = false;

       /**
        * Thumb top minus the press y, so a drag moves the thumb by the pointer's travel instead of
        * snapping the thumb top to the pointer.
        */
       private static int dragOffset = 0;

       // captured events

       private KeyEvent keyEvent = new KeyEvent();

       // implementation
       MainHelpView() {
              {
                     // initialize Font
                     Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

                     // view setting
                     System.out.println("\u5b9e\u4f8b\u5316 CMainViewHelp\u3002\u3002\u3002\u3002\u3002");
                     // Every back action later passes this stored screen to Navigator.show.
                     Navigator.screen = Navigator.currentScreen();

                     // These statics are shared across instances, so each new view resets them.
                     selected = 0;
                     count = 0;
                     scrollOffset = 0;
                     lastKey = 0;

                     itemList = new TextLines();

                     // load images
                     MainHelpView l_View = this;
                     l_View.menuBar = Gfx.loadImage("Menu_4_Btm.png");

                     int ia[] = new int[3];

                     ia[0] = 1;
                     ia[1] = 1;
                     ia[2] = 1;
                     l_View.button = new Animation(ia, l_View.menuBar);
                     l_View.iconLeft = Gfx.loadImage("Obj_01.png");
                     l_View.iconLeftSel = Gfx.loadImage("Obj_03.png");
                     l_View.iconRight = Gfx.loadImage("Obj_01.png");
                     l_View.iconRightSel = Gfx.loadImage("Obj_03.png");
                     l_View.numberImage = Gfx.loadImage("Number_1_W10.png");
                     l_View.numberBar = Gfx.loadImage("Number_1_Bar.png");

                     l_View.scrollImage = Gfx.loadImage("Scroll.png");
                     l_View.arrowUp = Gfx.loadImage("Obj_02.png");
                     l_View.arrowDown = Gfx.loadImage("Obj_02.png");
                     Gfx.loadImage("Obj_04_Line.png");
                     Gfx.loadImage("Menu_Bg_03.png");

                     // load text
                     MainHelpView l_Page = this;
                     count = TextLimiter.getCount();
                     l_Page.showPage(selected);

                     limit = 4;
              }
       }

       private void showPage(int page) {
              // Every page change starts scrolled to the top; the text comes from
              // TextLimiter.truncateLabel with 4096 and is split into itemList by Gfx.drawLines.
              scrollOffset = 0;

              String l_Text = TextLimiter.truncateLabel(page, "", 4096);

              Gfx.drawLines(l_Text, itemList, 165, "/r/n");
       }

       // methods
       final int onKeyPressed(KeyEvent event) {
              switch (event.code) {
              case -6: // soft left key
              case -7: // soft right key
                     Navigator.show(Navigator.screen, 0, 0, 0, true);
                     break;
              case -3:
              case 52: // left key
                     lastKey = 3;
                     // Wraps backwards: with count 5, page 0 becomes 4, because adding count
                     // before the modulo keeps the value non-negative.
                     selected = (((selected - 1) + count) % count);
                     showPage(selected); // apply
                     break;

              case -4:
              case 54: // right key
                     lastKey = 4;
                     // Wraps forwards, so the last page goes to 0.
                     selected = (selected + 1) % count;
                     showPage(selected); // apply
                     break;

              case -1:
              case 50: // up key
                     lastKey = 1;
                     scroll(-1);
                     break;
              case -2:
              case 56: // down key
                     lastKey = 2;
                     scroll(1);
                     break;
              default:
                     break;
              }
              return 0;
       }

       final int onKeyReleased(KeyEvent event) {
              switch (event.code) {
              // release
              case -6: // soft left key
              case -7: // soft right key
                     Navigator.show(Navigator.screen, 0, 0, 0, true);
                     break;

              case -3:
              case -4:
              case -1:
              case -2:
              case 52: // left key
              case 54: // right key
              case 50: // up key
              case 56: // down key
                     // Releasing any arrow key clears the highlight.
                     lastKey = 0;
                     break;
              default:
                     break;
              }
              return 0;
       }

       final int onPointerPressed(PointerEvent event) {
              // bottom left corner acts as the soft key
              if ((event.x < 40) && (event.y > 300)) {
                     // There is no return here, so the thumb check below still runs after the back
                     // action.
                     keyEvent.code = -6;
                     onKeyPressed(keyEvent);
              }

              // scroll box hit
              if (itemList.getLineCount() > limit) {
                     Position l_Pos = new Position();
                     l_Pos.posX = event.x;
                     l_Pos.posY = event.y;

                     int l_CountRow = itemList.getLineCount();
                     int l_OffsetRow = l_CountRow - limit;
                     // Example: 10 lines and limit 4 give 6 scrollable rows, and offset 3 puts the
                     // thumb top at 72 + 477 / 6 = 151.
                     int l_OffsetX = (scrollOffset * 159) / l_OffsetRow;
                     Rect l_Hit = new Rect(211, l_OffsetX + 72, 211 + scrollImage.getWidth(), l_OffsetX + 72 + scrollImage.getHeight());

                     if (l_Hit.contains(l_Pos) == true) {
                            dragging = true;
                            dragOffset = l_Hit.top - l_Pos.posY;
                     }
              }
              return 0;
       }

       final int onPointerReleased(PointerEvent event) {
              // Any release ends a drag before the hit tests below.
              dragging = false;

              Position l_Pos = new Position();
              l_Pos.posX = event.x;
              l_Pos.posY = event.y;

              // left arrow hit
              Rect l_LeftHit = new Rect(156, 31, 156 + iconLeft.getWidth(), 31 + iconLeft.getHeight());

              // Tests run in order and the first hit returns, so the up and down arrows win over
              // the track box, which also covers the up arrow from y 56.
              if (l_LeftHit.contains(l_Pos) == true) {
                     selected = (((selected - 1) + count) % count);
                     showPage(selected); // apply
                     return 0;
              }

              // right arrow hit
              Rect l_RightHit = new Rect(211, 31, 211 + iconRight.getWidth(), 31 + iconRight.getHeight());

              if (l_RightHit.contains(l_Pos) == true) {
                     selected = (selected + 1) % count;
                     showPage(selected); // apply
                     return 0;
              }

              // scroll box hit
              if (itemList.getLineCount() > limit) // scrollable
              {
                     // upper arrow hit
                     Rect l_UpperHit = new Rect(216, 56, 216 + arrowUp.getWidth(), 56 + arrowUp.getHeight());

                     if (l_UpperHit.contains(l_Pos) == true) {
                            scroll(-1); // up
                            return 0;
                     }

                     // lower arrow hit
                     Rect l_LowerHit = new Rect(216, 270, 216 + arrowDown.getWidth(), 270 + arrowDown.getHeight());

                     if (l_LowerHit.contains(l_Pos) == true) {
                            scroll(1); // down
                            return 0;
                     }

                     // Track click: inside the thumb it does nothing, above it scrolls up 3 lines
                     // and below it down 3; scroll clamps the result.
                     Rect l_ClickHit = new Rect(216, 56, 216 + arrowUp.getWidth(), 270);

                     if (l_ClickHit.contains(l_Pos)) {
                            int l_CountRow = itemList.getLineCount();
                            int l_OffsetRow = l_CountRow - limit;
                            int l_OffsetX = (scrollOffset * 159) / l_OffsetRow;
                            Rect l_Hit = new Rect(211, l_OffsetX + 72, 211 + scrollImage.getWidth(), l_OffsetX + 72 + scrollImage.getHeight());

                            if (l_Hit.contains(l_Pos)) {
                                   return 0;
                            }

                            if (l_Pos.posY < l_Hit.top) {
                                   scroll(-3);
                                   return 0;
                            }
                            scroll(3);
                            return 0;
                     }
              }

              // button regions
              switch (Animation.pointerHit(event)) {
              case 2:
                     Navigator.show(Navigator.screen, 0, 0, 0, true);
                     break;
              default:
                     break;
              }
              return 0;
       }

       final int onPointerDragged(PointerEvent event) {
              Position l_Pos = new Position();
              l_Pos.posX = event.x;
              l_Pos.posY = event.y;

              if (dragging == true) {
                     // Inverts the thumb formula: the grabbed top is clamped to 72..231 and mapped
                     // back with truncation, which keeps the offset within 0..lines - limit.
                     // Example: 6 scrollable rows with the top at 151 give 6 * 79 / 159 = 2.
                     int l_Current = l_Pos.posY + dragOffset;
                     int l_CountRow = itemList.getLineCount();
                     int l_OffsetRow = l_CountRow - limit;
                     int l_OffsetX = Gfx.clamp(l_Current, 72, 231);
                     int l_Offset = l_OffsetX - 72;

                     scrollOffset = (l_OffsetRow * l_Offset) / 159;
              }
              return 0;
       }

       // method
       final int onLayout(int offsetX, int offsetY) {
              super.onLayout(offsetX, offsetY);
              return 0;
       }

       // draw all items
       final int drawAll() {
              MainHelpView l_Self = this;

              // menu bar area 
              l_Self.button.draw(0, 0);

              // The selected page's tip sprites are stacked 50 pixels apart, starting at y 67.
              for (int i = 0; i < HelpTips.tips[selected].length; i++) {
                     Gfx.drawSprite(HelpTips.tips[selected][i], 3, 67 + (i * 50), 20, 10, 0, 6, 0);
              }

              // left arrow
              Image l_ArrowImage1 = l_Self.iconLeft;
              Image l_ArrowImage2 = l_Self.iconRight;

              // lastKey 3 highlights the left arrow and 4 the right; any other value leaves both
              // plain.
              switch (lastKey) {
              default:
                     break;
              case 3:
                     l_ArrowImage1 = l_Self.iconLeftSel;
                     break;
              case 4:
                     l_ArrowImage2 = l_Self.iconRightSel;
                     break;
              }
              // The right arrow is its image mirrored with Sprite.TRANS_MIRROR, drawn at x 211.
              Gfx.drawImage(l_ArrowImage1, 156, 31);

              // right arrow 
              Gfx.graphics.drawRegion(l_ArrowImage2, 0, 0, l_ArrowImage2.getWidth(), l_ArrowImage2.getHeight(), Sprite.TRANS_MIRROR, 211, 31, 0);

              // number
              int tmp = 209 - ((MainCanvas.drawNumber(209, 32, l_Self.numberImage, count, 3, -2)) + l_Self.numberBar.getWidth()) + 3;

              // tmp is 209 minus the sum of drawNumber's return value for the total and the bar's
              // width, plus 3; the bar and the 1-based current page are drawn from tmp.
              Gfx.drawImage(l_Self.numberBar, tmp, 30);

              MainCanvas.drawNumber(tmp, 32, l_Self.numberImage, selected + 1, 3, -2);

              // scroll box, drawn where onPointerReleased hit-tests it
              if (itemList.getLineCount() > limit) {
                     // The same guard as in the pointer handlers keeps the divisor lines - limit
                     // positive.
                     Gfx.drawImage(arrowDown, 216, 270);
                     Gfx.drawImage(arrowUp, 216, 56);
                     Gfx.drawImage(scrollImage, 211, 72 + (scrollOffset * 159) / (itemList.getLineCount() - limit));
              }

              return 0;
       }

       // methods
       private void scroll(int direction) {
              // Adds direction lines and clamps to 0..lines - limit; it does nothing when the page
              // fits. Example: 6 scrollable rows at offset 5 with scroll(3) end at 6.
              if (itemList.getLineCount() > limit) // scrollable
              {
                     int overflow = itemList.getLineCount() - limit;

                     scrollOffset += direction;

                     if (scrollOffset > overflow) {
                            scrollOffset = overflow;
                     } else if (scrollOffset < 0) {
                            scrollOffset = 0;
                     }
              }
       }

       final void release() {
              // The button is reset before its reference is dropped; drawAll cannot run after
              // release because button becomes null.
              button.reset();
              button = null;

              menuBar = null;

              iconLeft = null;
              iconRight = null;

              iconLeftSel = null;
              iconRightSel = null;

              numberImage = null;
              numberBar = null;

              scrollImage = null;
              arrowUp = null;
              arrowDown = null;
       }
}
