/*
 * Runs a minigame of bouncing monsters that the player hits with digit keys or by touch. start
 * picks a difficulty table, reads the spawn delay, wave sizes and monster hp from the selected
 * stage row, and spawns the first wave. update releases the second wave once the delay has passed,
 * moves and bounces idle monsters, and drops defeated ones. keyPressed and pointerPressed turn
 * input into hits, and paint draws every monster with the shared target digit. All traversals
 * share the cursor field over one EntityList, and a touch hit sets hitPending, which consumeHit
 * reports once.
 */
import javax.microedition.lcdui.Image;

final class MonsterManager extends Actor {
   /**
    * Wave state: 0 waits for spawnDelay, 2 spawns the second wave on the next update, and 1 means
    * both waves are out and nothing more spawns.
    */
   private int state = 0;
   /**
    * Milliseconds after start before the second wave appears; start sets it from the level table.
    */
   private int spawnDelay = 0;
   private int secondWaveCount = 0;
   /**
    * Starting hp of each spawned monster; every counted hit removes one point.
    */
   private int monsterHp = 0;
   private EntityList monsters = new EntityList();
   /**
    * The first monster ever spawned clears this and turns showHint on once; any later hit turns
    * the hint off.
    */
   private boolean firstSpawn = true;
   private boolean showHint = false;
   private int killCount = 0;
   /**
    * Set by a successful touch in pointerPressed and cleared by consumeHit.
    */
   private boolean hitPending = false;
   /**
    * Digit drawn on every idle monster; only the matching key counts as a hit, and a key hit draws
    * a new one.
    */
   private int targetDigit;
   /**
    * Strip of ten equal-width digit cells, indexed by targetDigit % 10 in paint.
    */
   private Image digitImage;
   /**
    * Scratch reference to the monster most recently built by spawn.
    */
   private MonsterEntity template = new MonsterEntity();
   private Position touchPoint;
   /**
    * Traversal position shared by keyPressed, pointerPressed, update and paint; each of them
    * resets it before walking the list.
    */
   private MonsterEntity cursor = null;

   MonsterManager() {
      this.targetDigit = Gfx.random(1, 10);
      this.digitImage = Gfx.loadImage("Obstacle_number_W20.png");
   }

   /**
    * Sets the inherited chance and base fields to 90 and 30; start calls it before spawning.
    */
   final int setup() {
      this.chance = 90;
      this.base = 30;
      return 0;
   }

   /**
    * Difficulty levels 0 to 3 select the four tables; any other level keeps whichever table was
    * active before.
    */
   final void start(Cash cash) {
      if (Difficulty.level == 0) {
         LevelData2.active = LevelData2.easy;
      } else if (Difficulty.level == 1) {
         LevelData2.active = LevelData2.normal;
      } else if (Difficulty.level == 2) {
         LevelData2.active = LevelData2.hard;
      } else if (Difficulty.level == 3) {
         LevelData2.active = LevelData2.expert;
      }

      // Column 0 of the selected stage row gives the layout. Layout 0 reads columns 7, 9, 10 and
      // 11, layout 1 reads 11, 13, 14 and 15, and layout 2 reads 9, 11, 12 and 13, in each case as
      // delay, first wave, second wave and hp. Any other layout leaves the first wave at zero and
      // the other fields unchanged.
      int firstWaveCount = 0;
      if (LevelData2.active[StageLoader.getSelected()][StageLoader.getSlotState()][0] == 0) {
         this.spawnDelay = LevelData2.active[StageLoader.getSelected()][StageLoader.getSlotState()][7];
         firstWaveCount = LevelData2.active[StageLoader.getSelected()][StageLoader.getSlotState()][9];
         this.secondWaveCount = LevelData2.active[StageLoader.getSelected()][StageLoader.getSlotState()][10];
         this.monsterHp = LevelData2.active[StageLoader.getSelected()][StageLoader.getSlotState()][11];
      } else if (LevelData2.active[StageLoader.getSelected()][StageLoader.getSlotState()][0] == 1) {
         this.spawnDelay = LevelData2.active[StageLoader.getSelected()][StageLoader.getSlotState()][11];
         firstWaveCount = LevelData2.active[StageLoader.getSelected()][StageLoader.getSlotState()][13];
         this.secondWaveCount = LevelData2.active[StageLoader.getSelected()][StageLoader.getSlotState()][14];
         this.monsterHp = LevelData2.active[StageLoader.getSelected()][StageLoader.getSlotState()][15];
      } else if (LevelData2.active[StageLoader.getSelected()][StageLoader.getSlotState()][0] == 2) {
         this.spawnDelay = LevelData2.active[StageLoader.getSelected()][StageLoader.getSlotState()][9];
         firstWaveCount = LevelData2.active[StageLoader.getSelected()][StageLoader.getSlotState()][11];
         this.secondWaveCount = LevelData2.active[StageLoader.getSelected()][StageLoader.getSlotState()][12];
         this.monsterHp = LevelData2.active[StageLoader.getSelected()][StageLoader.getSlotState()][13];
      }

      this.setup();
      this.spawn(firstWaveCount);
      // The timer starts after the first wave exists, so update measures spawnDelay from this
      // point.
      this.timer = System.currentTimeMillis();
   }

   /**
    * Every node appended here refers to its own newly created entity.
    */
   private int spawn(int count) {
      for(int index = 0; index < count; ++index) {
         // Each monster starts at (120, 130) in the idle state, with three freshly loaded
         // animations.
         this.template = new MonsterEntity();
         this.template.state = 0;
         this.template.hp = this.monsterHp;
         this.template.position.posX = 120;
         this.template.position.posY = 130;
         int signX;
         if (Gfx.random(0, 2) == 1) {
            signX = 1;
         } else {
            signX = -1;
         }

         // The two speeds always sum to 9 in absolute value: a dx of 4 gives a dy of 5, and each
         // sign is then flipped independently, for example to (-4, 5).
         this.template.dx = Gfx.random(3, 6);
         int signY;
         if (Gfx.random(0, 2) == 1) {
            signY = 1;
         } else {
            signY = -1;
         }

         this.template.dy = 9 - this.template.dx;
         this.template.dx *= signX;
         this.template.dy *= signY;
         this.template.idleAnim = new Animation2();
         this.template.idleAnim.load("ani_monster_normal.txt");
         this.template.hitAnim = new Animation2();
         this.template.hitAnim.load("ani_monster_hit.txt");
         // Only the idle animation starts, looping; the hit and helper animations wait for a hit.
         this.template.idleAnim.play(true);
         this.template.helperAnim = new Animation2();
         this.template.helperAnim.load("ani_monster_charic.txt");

         // append the template to the end of the list
         EntityNode node = new EntityNode();
         node.data = this.template;
         node.prev = this.monsters.tail;
         node.next = null;
         // An empty list has no tail, so the new node also becomes the head.
         if (this.monsters.tail != null) {
            this.monsters.tail.next = node;
         } else {
            this.monsters.head = node;
         }
         this.monsters.tail = node;
         ++this.monsters.size;

         if (this.firstSpawn) {
            this.firstSpawn = false;
            this.showHint = true;
         }
      }

      return 0;
   }

   /**
    * Keys 49 to 57 are the character codes of '1' to '9'; other keys do nothing and still return
    * 0.
    */
   final int keyPressed(KeyEvent event) {
      switch(event.code) {
      case 49:
      case 50:
      case 51:
      case 52:
      case 53:
      case 54:
      case 55:
      case 56:
      case 57:
         // key code of the digit currently shown on the monster
         int expectedKey = 49;
         this.cursor = this.monsters.first();
         switch(this.targetDigit) {
         case 1:
            expectedKey = 49;
            break;
         case 2:
            expectedKey = 50;
            break;
         case 3:
            expectedKey = 51;
            break;
         case 4:
            expectedKey = 52;
            break;
         case 5:
            expectedKey = 53;
            break;
         case 6:
            expectedKey = 54;
            break;
         case 7:
            expectedKey = 55;
            break;
         case 8:
            expectedKey = 56;
            break;
         case 9:
            expectedKey = 57;
         }

         // When the key matches, the first monster with hp left takes the hit. On a wrong key the
         // loop walks the whole list without changing anything.
         while (this.cursor != null) {
            if (event.code == expectedKey && this.cursor.hp > 0) {
               this.cursor.state = 1;
               this.cursor.hitAnim.play(false);
               // With the helper active, the first matching press only starts the helper
               // animation. Presses while it plays, or any press without the helper, cost one hp
               // and pick a new target digit.
               if (!helperActive || this.cursor.helperAnim.isPlaying()) {
                  --this.cursor.hp;
                  this.targetDigit = Gfx.random(1, 10);
               } else {
                  this.cursor.helperAnim.play(false);
               }

               if (this.showHint) {
                  this.showHint = false;
               }
               break;
            } else {
               this.cursor = this.monsters.next();
            }
         }
      }

      return 0;
   }

   /**
    * Returns 1 once after each touch hit, then 0 until pointerPressed sets hitPending again; the
    * event is not read.
    */
   final int consumeHit(PointerEvent event) {
      if (this.hitPending) {
         this.hitPending = false;
         return 1;
      } else {
         return 0;
      }
   }

   /**
    * Returns 1 on a hit. A touch that misses, or that only lands on a monster's frame, returns 0.
    */
   final int pointerPressed(PointerEvent event) {
      this.touchPoint = new Position();
      this.touchPoint.posX = event.x;
      this.touchPoint.posY = event.y;
      Position touch = this.touchPoint;
      this.cursor = this.monsters.first();
      Rect bounds = new Rect();
      Point size = new Point();
      Position origin = new Position();
      Position local = new Position();

      int result;
      while(true) {
         if (this.cursor == null) {
            result = 0;
            break;
         }

         // The frame box is the idle animation's size placed at the monster's position minus its
         // origin, then moved down 50 to match the offset paint draws with.
         this.cursor.idleAnim.getSize(size);
         this.cursor.idleAnim.getOrigin(origin);
         bounds.clear();
         bounds.right = size.x;
         bounds.bottom = size.y;
         bounds.offset(this.cursor.position.posX - origin.posX, this.cursor.position.posY - origin.posY + 50);
         if (bounds.contains(touch)) {
            local.setPosition(touch.posX - (this.cursor.position.posX - 27), touch.posY - (this.cursor.position.posY - 25 + 50));
            // Only a touch strictly inside the 30x30 square starting at the monster's drawn
            // position counts as a hit.
            if (this.touchPoint.posX > this.cursor.position.posX && this.touchPoint.posX < this.cursor.position.posX + 30 && this.touchPoint.posY > this.cursor.position.posY + 50 && this.touchPoint.posY < this.cursor.position.posY + 50 + 30 && this.cursor.hp > 0) {
               // For a monster at (100, 80), reaching this point means the touch had 100 < x < 130
               // and 130 < y < 160, and the monster still had hp.
               this.cursor.state = 1;
               this.cursor.hitAnim.play(false);
               // This is the same helper rule as in keyPressed, but a touch hit leaves targetDigit
               // unchanged.
               if (helperActive && !this.cursor.helperAnim.isPlaying()) {
                  this.cursor.helperAnim.play(false);
               } else {
                  --this.cursor.hp;
               }

               if (this.showHint) {
                  this.showHint = false;
               }

               result = 1;
               break;
            }

            local.posX = touch.posX - (this.cursor.position.posX - origin.posX);
            local.posY = touch.posY - (this.cursor.position.posY - origin.posY + 50);
            // A touch inside the box but outside the hit square goes to the idle animation's
            // hitTest in frame-local coordinates. If the test accepts it, the search stops with
            // -1, so monsters further down the list never see the touch.
            if (this.cursor.idleAnim.hitTest(local)) {
               result = -1;
               break;
            }
         }

         this.cursor = this.monsters.next();
      }

      // Only a positive result marks a pending hit; -1 and 0 both return 0.
      if (result > 0) {
         this.hitPending = true;
         return 1;
      } else {
         return 0;
      }
   }

   final int update() {
      long now = System.currentTimeMillis();
      switch(this.state) {
      case 0:
         // The delay is compared as an int. State 2 is acted on only at the next update, one frame
         // after the delay passes.
         if ((int)(now - this.timer) > this.spawnDelay) {
            this.state = 2;
         }
         break;
      case 1:
      default:
         break;
      case 2:
         this.spawn(this.secondWaveCount);
         this.timer = System.currentTimeMillis();
         // State 1 has no way out, so the second wave spawns at most once.
         this.state = 1;
      }

      Rect bounds = new Rect();
      Point size = new Point();
      Position origin = new Position();
      this.cursor = this.monsters.restart(this.cursor);

      while(this.cursor != null) {
         EntityNode removed = null;
         switch(this.cursor.state) {
         case 0:
            this.cursor.idleAnim.step();
            // Halving truncates toward zero, so a dx of 5 or -5 moves 2 or -2 pixels per frame,
            // and a dx of 3 moves 1.
            this.cursor.position.posX += this.cursor.dx / 2;
            this.cursor.position.posY += this.cursor.dy / 2;
            this.cursor.idleAnim.getSize(size);
            this.cursor.idleAnim.getOrigin(origin);
            bounds.clear();
            bounds.right = size.x;
            bounds.bottom = size.y;
            bounds.offset(this.cursor.position.posX - origin.posX, this.cursor.position.posY - origin.posY);
            // bounce off the play area edges
            if (bounds.left <= 0) {
               // A box past the left or top edge is moved right or down by the overshoot, and that
               // velocity component changes sign.
               this.cursor.position.posX -= bounds.left;
               MonsterEntity monster = this.cursor;
               monster.dx = -monster.dx;
            } else if (bounds.right >= 250) {
               // The play area is 250 by 260: with right at 253, posX drops by 3 and dx flips. The
               // box is not recomputed after the correction.
               this.cursor.position.posX -= bounds.right - 250;
               MonsterEntity monster = this.cursor;
               monster.dx = -monster.dx;
            }

            if (bounds.top <= 0) {
               this.cursor.position.posY -= bounds.top;
               MonsterEntity monster = this.cursor;
               monster.dy = -monster.dy;
            } else if (bounds.bottom >= 260) {
               this.cursor.position.posY -= bounds.bottom - 260;
               MonsterEntity monster = this.cursor;
               monster.dy = -monster.dy;
            }
            break;
         case 1:
            // hitAnim.step runs every frame in the hit state, while helperAnim.step runs only when
            // the first condition fails. Without the helper, a hit monster returns to idle when
            // its hit step returns 0; with the helper, the helper step returning 0 drops hp to 0.
            if (this.cursor.hitAnim.step() == 0 && !helperActive) {
               this.cursor.state = 0;
               this.cursor.idleAnim.play(true);
            } else if (this.cursor.helperAnim.step() == 0 && helperActive) {
               this.cursor.hp = 0;
            }

            // A monster at hp 0 is removed once its hit animation has stopped, and each removal
            // calls monsterDefeated and adds one to killCount.
            if (!this.cursor.hitAnim.isPlaying() && this.cursor.hp == 0) {
               // current is the node holding the cursor's entity; it is kept so the node can be
               // unlinked after the traversal moves on.
               removed = this.monsters.current;
               this.monsterDefeated();
               ++this.killCount;
            }
         }

         // Advancing before unlinking leaves the traversal on the next node rather than on the
         // removed one.
         this.cursor = this.monsters.advance();
         if (removed != null) {
            // release the defeated monster's animations before unlinking it
            MonsterEntity entity = removed.data;
            entity.idleAnim = null;
            entity.hitAnim = null;
            entity.helperAnim = null;
            this.monsters.remove(removed);
         }
      }

      return 0;
   }

   final void paint(int x, int y) {
      this.cursor = this.monsters.restart(this.cursor);

      while(this.cursor != null) {
         switch(this.cursor.state) {
         case 0:
            // Idle monsters draw 50 pixels below their position, the same offset the touch test
            // uses.
            this.cursor.idleAnim.draw(0 + this.cursor.position.posX, 50 + this.cursor.position.posY);
            // Each digit cell is a tenth of the strip's width. For a 200-pixel strip and digit 3,
            // the 20-pixel cell at x 60 is drawn 10 pixels left of and 20 above the monster.
            int digitWidth = this.digitImage.getWidth() / 10;
            Gfx.graphics.drawRegion(this.digitImage, this.targetDigit % 10 * digitWidth, 0, digitWidth, this.digitImage.getHeight(), 0, 0 + this.cursor.position.posX - 10, 50 + this.cursor.position.posY - 20, 0);
            break;
         case 1:
            this.cursor.hitAnim.draw(0 + this.cursor.position.posX, 50 + this.cursor.position.posY);
         }

         // While the helper is active, its animation draws 38 pixels to the right of a monster in
         // the hit state.
         if (helperActive && this.cursor.state == 1) {
            this.cursor.helperAnim.draw(0 + this.cursor.position.posX + 38, 50 + this.cursor.position.posY);
         }

         this.cursor = this.monsters.advance();
      }

      // While the hint is on and at least one monster exists, Actor.tickFrame runs once per paint.
      if (this.showHint) {
         this.cursor = this.monsters.restart(this.cursor);
         if (this.cursor != null) {
            Actor.tickFrame();
         }

      }
   }
}
