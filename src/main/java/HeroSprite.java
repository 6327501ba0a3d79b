/*
 * Animates a level value that climbs in steps of 10 from 10 toward 90 while the static paused flag
 * stays set, and sinks back toward 10 otherwise. Input handlers only set paused, mode and
 * lastTick. update does the work: once a pause has lasted 330 ms it raises targetLevel and starts
 * a transition, steps state toward targetLevel over later calls, and, when idle, lowers
 * targetLevel by 10 after delays taken from the level table. enter selects that table and, with
 * sound on, creates the two animations that update and draw then use.
 */
import javax.microedition.lcdui.Image;

final class HeroSprite extends Actor {
       /**
        * Displayed level, set to 10 by enter and moved toward targetLevel by update's transition
        * steps.
        */
       private int state;
       private Animation2 runAnim;
       private Animation2 idleAnim;
       /**
        * Level the current transition heads for; only the constructor sets it to 10, pauses raise
        * it and idle drops lower it by 10.
        */
       private int targetLevel;
       /**
        * -1 when no transition runs; the soundless transition counts steps 0..5 in it, while with
        * sound only its sign matters.
        */
       private int idleStep;
       /**
        * Time of the last pause raise or idle drop; drop waits are measured from it.
        */
       private long lastMoveTime;
       /**
        * Level reached by the most recent pause raise; the first idle drop from it waits delay,
        * and later drops wait less.
        */
       private int pendingLevel;
       /**
        * delay, slack and factor are read by enter from columns 7, 8 and 9 of the active
        * level-table row.
        */
       private int delay;
       private int slack;
       private int factor;

       /**
        * Distance from the starting state to 90 when a sounded rise begins, used to interpolate
        * state from the animation index.
        */
       private int stepDelta;
       /**
        * 0 after a drag and 2 once a pause has lasted long enough; onPointerPressed returns 1 for
        * mode 1 or 2.
        */
       private int mode;
       /**
        * Last time a drag or a pause step reset the 330 ms hold window.
        */
       private long lastTick;
       /**
        * Static, so every instance shares it; key 48, any pointer press and onHoldCheck set it,
        * while a drag or init clears it.
        */
       static boolean paused = false;
       private PointerController frame = new PointerController();
       private int tickCount;

       private Image obstacleImage;
       private Image clearImage;

       HeroSprite() {
              state = 0;
              targetLevel = 10;
              idleStep = -1;
              mode = 0;
       }

       final int init() {
              obstacleImage = Gfx.loadImage("Obstacle_number_W20.png");
              clearImage = Gfx.loadImage("Game_Clear_Obj_03.png");
              // chance, base, phase, timer and animator are inherited fields.
              this.chance = 90;
              this.base = 10;
              this.lastTick = System.currentTimeMillis();
              paused = false;
              this.phase = 4;
              return 0;
       }

       final void enter(Cash data) {
              // enter starts at the floor level; it does not reset the constructor's targetLevel,
              // idleStep or mode.
              this.state = 10;

              // 音ある時
              if (Actor.soundOn) {
                     runAnim = new Animation2();
                     runAnim.load("ani_dark_charic_pointer.txt");

                     idleAnim = new Animation2();
                     idleAnim.load("ani_dark_charic.txt");
              }

              //////////////////////////////////////////
              // ビープの動きの変動をセット

              if (Difficulty.level == 0) {
                     // Difficulty levels outside 0..3 keep whichever table was active before.
                     LevelData2.active = LevelData2.levelA;
              } else if (Difficulty.level == 1) {
                     LevelData2.active = LevelData2.levelB;
              } else if (Difficulty.level == 2) {
                     LevelData2.active = LevelData2.levelC;
              } else if (Difficulty.level == 3) {
                     LevelData2.active = LevelData2.levelD;
              }

              // The row is chosen by the selected stage and its slot state; update explains how
              // delay, slack and factor shape idle drops.
              this.delay = LevelData2.active[StageLoader.getSelected()][StageLoader.getSlotState()][7];
              this.slack = LevelData2.active[StageLoader.getSelected()][StageLoader.getSlotState()][8];
              this.factor = LevelData2.active[StageLoader.getSelected()][StageLoader.getSlotState()][9];

              //////////////////////////////////////////

              new Box();
              // Calling init after clearing data restarts the hold window and clears paused.
              data.clear();
              init();

              this.timer = System.currentTimeMillis();
       }

       final int onKey(KeyEvent event) {
              switch (event.code) {
              // ポーズ
              case 48:
                     paused = true;
                     break;
              default:
                     break;
              }
              return 0;
       }

       final int onPointerPressed(PointerEvent event) {
              // Every press pauses whatever the mode is; the return value only reports mode.
              paused = true;
              switch (mode) {
              case 0:
                     return 0;
              case 1:
                     return 1; // 入力不可
              case 2:
                     return 1; // continue
              default:
                     return 0;
              }
       }

       final int onPointerDragged(PointerEvent event) {
              Position l_touch = new Position();
              l_touch.posX = event.x;
              l_touch.posY = event.y;

              l_touch.posY -= 50;

              // A drag restarts the hold window and unpauses, which stops further rises until the
              // next pause.
              lastTick = System.currentTimeMillis();
              paused = false;
              mode = 0;
              return 0;
       }

       final int onHoldCheck(PointerEvent event) {
              if (paused == true) {
                     return 0;
              }

              // While unpaused, a ready animator turns paused on.
              if (animator.isReady() == true) {
                     paused = true;
              }
              return 0;
       }

       final int update() {
              long now = System.currentTimeMillis();

              // Moving lastTick to now means this fires at most once per 330 ms; each firing below
              // 90 starts one rise.
              if ((paused == true) && ((lastTick + 330) < now)) {
                     mode = 2; // continue
                     lastMoveTime = now;

                     lastTick = now;

                     // Once targetLevel is 90, further firings only update mode and the
                     // timestamps.
                     if (targetLevel != 90) {
                            idleStep = 0; // frames
                            if (Actor.soundOn) {
                                   // With sound the rise goes to 90 in one transition; starting
                                   // from state 10, stepDelta is 80.
                                   targetLevel = 90; // goal level
                                   stepDelta = targetLevel - state;
                                   idleAnim.setEnabled(false);

                                   frame = Effects.get();
                                   frame.setActiveButton(runAnim);
                            } else {
                                   // Without sound each firing adds one step of 10, so 8 firings
                                   // take the target from 10 to 90.
                                   targetLevel += 10;
                            }
                            pendingLevel = targetLevel;

                            // Reaching the top level triggers rollChance.
                            if (targetLevel == 90) {
                                   frame = Effects.get();

                                   Position l_cenv = new Position();
                                   l_cenv.translate(0, -50);
                                   rollChance();
                            }
                     }
              }

              // ビープ開始
              if (idleStep >= 0) {
                     // 音ある時
                     if (Actor.soundOn) {
                            frame = Effects.get();
                            frame.enabled = false;

                            // With sound, frame 0 ends the transition, snaps state to targetLevel
                            // and re-enables the effect frame. From index 5 on, state is
                            // targetLevel - stepDelta * (7 - index) / 3 in integer math; with
                            // stepDelta 80, index 5 gives 37 and index 6 gives 64.
                            if (idleAnim.currentFrame() == 0) {
                                   idleAnim.looping = false;

                                   frame = Effects.get();
                                   frame.enabled = true;

                                   idleStep = -1; // next
                                   state = targetLevel;
                            } else if (idleAnim.index >= 5) {
                                   // レベルの画像検討
                                   this.state = targetLevel - (stepDelta * (7 - idleAnim.index) / 3);
                            }
                     } else // 音ない時
                     {
                            // Soundless steps sit 10 away at step 0 and close in by 2 per call.
                            // Example: a rise to 20 shows 10, 12, 14, 16, 18, 20 for idleStep
                            // 0..5, and a fall to 80 shows 90, 88, ..., 80.
                            if (this.state < targetLevel) {
                                   this.state = targetLevel - (10 - ((idleStep * 10) / 5));
                            } else {
                                   this.state = targetLevel + (10 - ((idleStep * 10) / 5));
                            }
                     }

                     // 音ない時
                     if (Actor.soundOn == false) {
                            // next
                            idleStep++;

                            // 最後まで
                            if (idleStep > 5) {
                                   // At step 5 state already equals targetLevel, so ending here
                                   // leaves them equal.
                                   idleStep = -1;
                            }
                     }
              }
              // レベルごとの問題の判定
              else if (this.state > 10) {
                     // Decay runs only when no transition is in progress and state is above 10;
                     // the first drop after a rise waits the full delay since lastMoveTime.
                     if (pendingLevel == this.state) // はしめ
                     {
                            if (now >= (lastMoveTime + delay)) {
                                   frame = Effects.get();
                                   frame.setActiveButton((Animation2) null);

                                   // Each drop clears the rise button, lowers the target by one
                                   // step and starts a transition.
                                   targetLevel -= 10; // down level
                                   idleStep = 0;
                                   lastMoveTime = now;
                            }
                     } else // 2回目以降
                     {
                            // 変化レベル
                            int adjust = ((((pendingLevel - this.state) / 10) - 1) * factor);
                            // Later drops come sooner: the wait is slack - ((pendingLevel - state)
                            // / 10 - 1) * factor, floored at 0. Example with pendingLevel 90,
                            // slack 500 and factor 100: state 80 waits 500, 70 waits 400, 40 waits
                            // 100 and 30 waits 0.
                            adjust = ((slack < adjust) ? 0 : (slack - adjust));

                            if (now >= (lastMoveTime + adjust)) {
                                   frame = Effects.get();
                                   frame.setActiveButton((Animation2) null);

                                   targetLevel -= 10; // down level
                                   idleStep = 0;

                                   lastMoveTime = now;
                            }
                     }
              }
              return 0;
       }

       final void draw(int offsetX, int offsetY) {
              this.frame = Effects.get();

              Position l_pos = new Position();

              l_pos = this.frame.touchPoint;

              // ビープ開始
              if (Actor.soundOn == true) {
                     // The effect frame is enabled only for its own draw call and disabled again,
                     // so it shows here only while idleAnim loops; idleAnim is placed 8 pixels
                     // above the touch point.
                     if (idleAnim.looping == true) {
                            this.frame.enabled = true;
                            this.frame.draw();
                            this.frame.enabled = false;
                            idleAnim.setPosition(l_pos.posX, l_pos.posY - 8);
                     }
              }

              // レベルごとの画像
              if (state == 10) {
                     // At the floor level, draws clearImage and the first digit cell of
                     // obstacleImage relative to the touch point.
                     int l_x = l_pos.posX;
                     int l_y = l_pos.posY;

                     HeroSprite self = this;

                     //
                     // graphics
                     //
                     self.tickCount++;

                     if (self.tickCount > 20) {
                            self.tickCount = 0;
                     }
                     Gfx.graphics.drawImage(clearImage, l_x + 17, l_y + 48, 0);

                     int w = obstacleImage.getWidth() / 10;

                     Gfx.graphics.drawRegion(obstacleImage, 0 * w, 0, w, obstacleImage.getHeight(), 0, l_x + 53, l_y + 45, 0);
              }
       }
}
