/*
 * Runs a timed press-the-bar minigame. update advances a shared tick that opens a paper bar over
 * six ticks and marks it ready at tick 11. draw turns the tick into a bar width centered on x 120
 * in one of two lanes. A pointer press inside that width while ready starts a six-tick closing
 * phase, after which update flips the lane and restarts the cycle. All game state lives in static
 * fields, so every instance shares one tick, lane, bar width and combo count, and hitTest reads
 * the width that draw last computed.
 */
import javax.microedition.lcdui.Image;

// ボーナスゲーム
final class BonusGame extends Actor {
       /**
        * Follows tick: 0 while the bar opens, 6 and 10 while it stays full, 11 while a press is
        * accepted, and -1 while it closes after a press.
        */
       private static int state = 0;
       /**
        * Set by enter and reset on activation and on each lane switch; update compares it with the
        * current time only to decide activation.
        */
       private static long startTime = 0L; // time
       private static EmptyHolder holder = new EmptyHolder();

       /**
        * Frame counter advanced once per active update; only its values 0, 6, 10 and 11 change
        * state.
        */
       private static int tick = 0;

       /**
        * Current bar width in pixels; draw writes it within 26..240 and hitTest reads it.
        */
       private static int barLength = 0;
       /**
        * Either 0 or 1; lane 1's bar top sits 132 pixels below lane 0's, at y 182 instead of 50.
        */
       private static int lane = 0; // lane

       private Image numberImage;
       private Image leftImage;
       private Image rightImage;
       private Image paperImage;
       private Image arrowImage;

       /**
        * Incremented once per cycle when tick reaches 10, and it stops at 10.
        */
       private static int comboCount = 0;
       /**
        * Tick at which the accepted press happened; the closing width and the lane switch are both
        * measured from it.
        */
       private static int pendingTick = 0;

       /**
        * Set by the constructor and cleared by the first accepted press; while true, draw adds the
        * counter digit beside the arrow.
        */
       private static boolean blinking = false;
       /**
        * Cycles through 0..20; the arrow is drawn 3 pixels lower for values 10..20, which makes it
        * bob.
        */
       private static int blinkTick = 0;

       static {
              int[] s_hitColors = new int[] { ColorPacker.packRgb888(255, 200, 210), ColorPacker.packRgb888(240, 160, 170), ColorPacker.packRgb888(200, 120, 130) };

              // cell colors
              int[] s_cellColors = new int[] { ColorPacker.packRgb888(60, 140, 136), ColorPacker.packRgb888(255, 110, 96), ColorPacker.packRgb888(98, 79, 79), ColorPacker.packRgb888(255, 93, 38), ColorPacker.packRgb888(170, 215, 74), ColorPacker.packRgb888(160, 135, 50), ColorPacker.packRgb888(55, 181, 232), ColorPacker.packRgb888(164, 74, 207), ColorPacker.packRgb888(168, 135, 136), ColorPacker.packRgb888(246, 210, 0),
                            ColorPacker.packRgb888(0, 132, 255), ColorPacker.packRgb888(208, 113, 203), ColorPacker.packRgb888(253, 173, 19), ColorPacker.packRgb888(112, 181, 21) };

              int[][] s_LineDots = new int[][] { { 97, 41 }, { 47, 41 }, { 147, 41 }, { 73, 11 }, { 123, 11 }, { 73, 71 }, { 123, 71 }, { 23, 11 }, { 173, 11 }, { 23, 71 }

              };
       }

       BonusGame() {
              tick = 0;

              // Both caps come from the same image; draw places one at each end of the bar.
              leftImage = Gfx.loadImage("Obstacle_Paper_02.png");
              rightImage = Gfx.loadImage("Obstacle_Paper_02.png");
              paperImage = Gfx.loadImage("Obstacle_Paper_01_W26.png");
              numberImage = Gfx.loadImage("Obstacle_number_W20.png");

              // shuffle an index table
              int[] l_order = new int[15];
              int gi;

              for (gi = 0; gi < 15; gi++) {
                     l_order[gi] = gi;
              }
              for (gi = 0; gi < 10; gi++) {
                     int rd = Gfx.randomInt(0, 15 - gi - 1);
                     int vd = l_order[15 - gi - 1];

                     l_order[15 - gi - 1] = l_order[rd];
                     l_order[rd] = vd;
              }

              arrowImage = Gfx.loadImage("Obstacle_Paper_Button.png");

              // Stays inactive until the first update finds time has passed since enter, which
              // then switches to play.
              active = false; // activation

              comboCount = 0;
              blinking = true;
       }

       // initialize
       final void enter(Cash data) {
              // Baseline for update's activation check.
              startTime = System.currentTimeMillis();
       }

       final int onKey(KeyEvent event) {
              // Keys are ignored before activation, and the method returns 0.
              if (this.active == true) {
                     switch (event.code) {
                     case 48:
                            // Flips between the two lanes without touching tick or state.
                            if (lane == 1) {
                                   lane = 0;
                            } else {
                                   lane = 1;
                            }
                            break;
                     // 中央ボタンのとき、ヒットテストのみを考慮する
                     case -5:
                            Position l_touch = new Position();

                            l_touch = Effects.get().touchPoint;

                            // Unlike onPointerPressed, a hit here leaves state, pendingTick and
                            // blinking unchanged; it only reports 1 for a hit or 0 for a miss.
                            return hitTest(l_touch);
                     default:
                            break;
                     }
              }
              return 0;
       }

       final int onPointerPressed(PointerEvent event) {
              // Returns 1 when a press inside the bar is accepted in state 11, -1 when the bar is
              // hit in any other state, and 0 on a miss; it does not check active.
              Position l_touch = new Position();

              l_touch.posX = event.x;
              l_touch.posY = event.y;

              // hit
              if (hitTest(l_touch) > 0) {
                     if (state == 11) {
                            // Closing is timed from this tick; update restarts the cycle 6 ticks
                            // later.
                            pendingTick = tick;
                            state = -1;

                            if (blinking == true) {
                                   blinking = false;
                            }
                     } else {
                            return -1;
                     }
                     return 1;
              }
              return 0;
       }

       final int update() {
              long now = System.currentTimeMillis();

              long elapsed = now - startTime;

              if (this.active == false) // game start
              {
                     // Holding tick and state at 0 until activation makes the first active frame
                     // start from the narrowest width; elapsed > 0 needs at least one millisecond
                     // since startTime.
                     tick = 0;
                     state = 0;

                     // action start
                     if (elapsed > 0) {
                            this.active = true; // effect activation
                            startTime = System.currentTimeMillis();

                            // Play always begins in lane 0.
                            BonusGame.lane = 0;
                     }
              } else {
                     // action
                     {
                            // Other ticks keep the previous state, so state stays 11 until a
                            // press. state 11 is set when tick is 11, and the increment below
                            // makes it 12 before any press, so pendingTick is at least 12 and the
                            // closing phase never reaches these cases.
                            switch (tick) {
                            case 0:
                                   state = 0;
                                   break;
                            case 6:
                                   state = 6;
                                   break;
                            case 10:
                                   state = 10;
                                   if (comboCount < 10) {
                                          comboCount++;
                                   }
                                   break;
                            case 11:
                                   state = 11;
                                   break;
                            default:
                                   break;
                            }

                            // closing after a hit, then switch lanes
                            if (state == -1) {
                                   // Example: a press at tick 14 restarts at tick 20; tick resets
                                   // to 0 and the increment below leaves it at 1 for the next
                                   // frame.
                                   if (tick >= (pendingTick + 6)) {
                                          state = 0;
                                          tick = 0;
                                          // XOR with 1 swaps lane 0 and lane 1.
                                          BonusGame.lane = BonusGame.lane ^ 1;

                                          startTime = System.currentTimeMillis();
                                   }
                            }
                            tick++;
                     }
              }
              return 0;
       }

       /**
        * Always draws the first of ten equal-width cells in numberImage, offset (83, 45) from the
        * given point. It also advances blinkTick, the same counter the arrow bob uses.
        */
       private void drawCounter(int x, int y) {
              if ((++blinkTick) > 20) {
                     blinkTick = 0;
              }

              int w = numberImage.getWidth() / 10;

              Gfx.graphics.drawRegion(numberImage, 0 * w, 0, w, numberImage.getHeight(), 0, x + 83, y + 45, 0);
       }

       private static int hitTest(Position l_touch) // hit test
       {
              // The hit box is the current width centered on x 120: left (240 - barLength) / 2,
              // right (240 + barLength) / 2, and 125 pixels tall from the lane top. Example: width
              // 26 in lane 1 spans x 107..133 and y 182..307.
              int l_cx = (240 - barLength) / 2;

              Rect l_hit = new Rect(0 + l_cx, 50 + (132 * lane), 0 + (240 + barLength) / 2, 50 + (132 * lane) + 125);

              if (l_hit.contains(l_touch) == true) {
                     return 1;
              }
              return 0;
       }

       // draw
       final void draw(int offsetX, int offsetY) {
              // Nothing is drawn before activation.
              if (this.active == false) {
                     return;
              }
              int l_startY = 50;
              int l_startX = 0;

              if (state == 0) {
                     // (240 - 26) / 6 is 35 in integer math, so tick 0 gives 26, tick 3 gives 131
                     // and tick 5 gives 201; from tick 6, state 6 takes over with the full 240.
                     barLength = 26 + ((240 - 26) / 6) * tick;
              } else if (state == -1) {
                     // Mirrors the opening from the press tick: 0 ticks after it give 236 and 6
                     // ticks give 26. For example, 2 ticks after the press the width is 35 * 4 +
                     // 26 = 166.
                     barLength = ((240 - 26) / 6) * (6 - (tick - pendingTick)) + 26;
              } else {
                     barLength = 240;
              }

              // Keeps the width within 26..240, the range hitTest and the tiling below rely on.
              if (barLength >= 240) {
                     barLength = 240;
              } else if (barLength < 26) {
                     barLength = 26;
              }
              int l_top = l_startY + (132 * lane);
              // The bar's left edge is 120 minus half its width, which centers it on x 120.
              int l_left = l_startX + (120 - (barLength / 2));

              // middle part of the bar, tiled
              int l_innerX = l_left + leftImage.getWidth();
              // Inner span between the two caps, each counted as leftImage's width; when the caps
              // are wider than the bar this goes negative and no tiles are drawn.
              int l_innerWidth = barLength - (leftImage.getWidth() << 1);
              int l_tileHeight = paperImage.getHeight();
              int l_tileWidth = paperImage.getWidth();
              paperImage.getHeight();
              Image l_tile = paperImage;
              if (l_innerWidth > 0 && l_tileHeight > 0) {
                     // A span narrower than one tile shrinks the tile, so a single clipped tile
                     // fills it.
                     if (l_innerWidth < l_tileWidth) {
                            l_tileWidth = l_innerWidth;
                     }
                     int l_tiles = l_innerWidth / l_tileWidth;
                     int ti;
                     for (ti = 0; ti < l_tiles; ti++) {
                            Gfx.graphics.drawRegion(l_tile, 0, 0, l_tileWidth, l_tileHeight, 0, l_innerX + ti * l_tileWidth, l_top, 0);
                     }
                     int l_rest;
                     // The leftover after whole tiles is drawn as a partial tile after the last
                     // full one. Example: a span of 100 with 26-pixel tiles gives 3 tiles and a
                     // 22-pixel remainder.
                     if ((l_rest = l_innerWidth % l_tileWidth) > 0) {
                            Gfx.graphics.drawRegion(l_tile, 0, 0, l_rest, l_tileHeight, 0, l_innerX + ti * l_tileWidth, l_top, 0);
                     }
              }
              // Caps are drawn after the tiles so they cover the ends of the inner span.
              Gfx.graphics.drawImage(leftImage, l_left, l_top, 0);
              Gfx.graphics.drawImage(rightImage, l_left + barLength - rightImage.getWidth(), l_top, 0);

              // The arrow and the counter appear only while a press is accepted.
              if (state == 11) {
                     if (lane > 0) {
                            // In lane 1 the arrow is drawn with transform 3 just below the bar
                            // top; lane 0 draws it untransformed at a fixed y of 123.
                            int l_y = 50 + (132 * lane) + 9;
                            int l_x = 120 + 46;
                            if ((++blinkTick) > 20) {
                                   blinkTick = 0;
                            }

                            // 押せるとき
                            if (blinkTick < 10) {
                                   Gfx.graphics.drawRegion(arrowImage, 0, 0, arrowImage.getWidth(), arrowImage.getHeight(), 3, l_x, l_y, 0);
                            } else if ((10 <= blinkTick) && (blinkTick <= 20)) {
                                   Gfx.graphics.drawRegion(arrowImage, 0, 0, arrowImage.getWidth(), arrowImage.getHeight(), 3, l_x, l_y + 3, 0);
                            }

                            if (blinking == true) {
                                   drawCounter(119, l_y);
                            }
                     } else {
                            int l_x = 120 + 46;
                            int l_y = 123;
                            if ((++blinkTick) > 20) {
                                   blinkTick = 0;
                            }
                            // 押せるとき
                            if (blinkTick < 10) {
                                   Gfx.graphics.drawImage(arrowImage, l_x, l_y, 0);
                            } else if ((10 <= blinkTick) && (blinkTick <= 20)) {
                                   Gfx.graphics.drawImage(arrowImage, l_x, l_y + 3, 0);
                            }

                            if (blinking == true) {
                                   // In lane 0 the counter's y is fixed at 68, whereas in lane 1
                                   // it follows the arrow.
                                   drawCounter(119, 68);
                            }

                     }
              }
       }
}
