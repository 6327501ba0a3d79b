/*
 * Manages tappable boxes and short rectangle flashes on a game screen. spawnBox adds a closed box
 * to bulletList, and checkHit, reached from a touch or a select key, opens the first box found
 * under the point through assignType. assignType picks a weighted content type and may send a
 * popup or score to the listener. update advances each entry's frame count, releases sprites after
 * per-type timeouts and removes released entries; it also ages and draws the effectList
 * rectangles. paint draws entries by type and stores its offset so that checkHit tests against
 * where boxes were last drawn.
 */
import javax.microedition.lcdui.Image;

class BoxGame {

  static final int PHASE_IDLE = 0;
  static final int PHASE_MOVE = 1;
  static final int PHASE_HIT = 2;
  static final int PHASE_DONE = 3;
  static final int PHASE_FADE = 4;
  static final int PHASE_END = 5;
  GameScreen2 listener;
  Rect hitArea;
  ItemList bulletList = new ItemList();
  ItemList effectList = new ItemList();
  Image boxImage;
  Image whereImage;
  Point2[] boxes = new Point2[3];
  static final int SIZE_NEG_17 = -17;
  static final int SIZE_NEG_2 = -2;
  static final int SIZE_36 = 36;
  static final int SIZE_5 = 5;
  static final int SIZE_NEG_3 = -3;
  static final int KEY_BACK = -7;
  static final int SIZE_NEG_34 = -34;
  static final int SIZE_NEG_3B = -3;
  static final int SIZE_160 = 160;
  static final int SIZE_10 = 10;
  static final int SIZE_10B = 10;
  static final int SIZE_8 = 8;
  static final int SIZE_8B = 8;
  static final int SIZE_10C = 10;
  static final int SIZE_80 = 80;
  static final int SIZE_80B = 80;
  static final int COUNT_3 = 3;
  static final int COUNT_2 = 2;
  static final int COUNT_2B = 2;
  static final int SIZE_9 = 9;
  static final int SIZE_9B = 9;
  static final int LIMIT_10000 = 10000;
  static final int COUNT_5 = 5;
  static final int COUNT_5B = 5;
  /**
   * The seven weights sum to 100, but assignType reads only the first five, which sum to 75.
   */
  static int[] spawnWeights = {3, 7, 15, 25, 25, 15, 10};
  static int hitX;
  static int hitY;
  /**
   * Offsets from the last paint call, added to box positions by checkHit.
   */
  int drawX;
  int drawY;

  void setListener(GameScreen2 listener) {
    this.listener = listener;
  }

  BoxGame() {
    loadImages();
  }

  void dispose() {
    clearAll();
    boxImage = null;
    whereImage = null;
  }

  void loadImages() {
    boxImage = GameUtil.loadImage("Bluebox_02.png");
    whereImage = GameUtil.loadImage("Bluebox_Where_Obj.png");
  }

  int handleEvent(Stamp event) {
    Point2 point;
    switch (event.value) {
      case -5:
        point = new Point2();
        // A select key tests the hit at the pointer's position, as a touch does.
        return checkHit(listener.getLoader().getPosition(point));
      default:
        return 0;
    }
  }

  int handlePointer(PointerEvent event) {
    Point2 point = new Point2();
    point.x = event.x;
    point.y = event.y;
    return checkHit(point);
  }

  int update() {

    // Frames is increased before the type handler runs, so a handler sees 1 on the first update
    // after a spawn or after assignType resets it.
    Branch lb = bulletList.getLastBranch(null);
    while (lb != null) {
      lb.frames++;
      switch (lb.type) {
        case PHASE_IDLE:
          updateBoxState(lb);
          break;
        case 1:
        case COUNT_2B:
        case COUNT_3:
          updateFlash(lb);
          break;
        case PHASE_FADE:
          // For type 4, a non-zero layout flag for the current level and stage makes the entry
          // time out after 9 frames. A zero flag runs the spawner, which adds a flash effect;
          // paint makes the matching choice.
          if (MatchGame.layout[GameEngine.storageChecker.getLevel()][Stage.getIndex()][0] != 0) {
            updateFade(lb);
          } else {
            updateSpawner(lb);
          }
          break;
        case PHASE_END:
          updateFade(lb);
          break;
      }

      // A finished entry has had its sprite released, so it is removed here; after dispose the
      // list is already empty and the cursor null, so there is nothing left to remove.
      if (lb.sprite == null && bulletList.getCursor() != null) {
        // The cursor node is saved before nextBranch moves on, so the entry just handled can still
        // be removed afterwards.
        ListNode ldc = bulletList.getCursor();
        lb = bulletList.nextBranch(lb);
        bulletList.removeNode(ldc);
      } else {
        lb = bulletList.nextBranch(lb);
      }
    }

    Choice li = effectList.getFirstCase(null);
    // Every effect rectangle is filled in this one colour.
    GameUtil.graphics.setColor(0xff00ff);
    while (li != null) {
      li.age++;
      drawEffect(li);
      // Age starts at 0 and is raised before drawing, so an effect is drawn at ages 1 to 8 and is
      // removed after its eighth draw.
      if (li.age > 7) {
        ListNode ldc = effectList.getCursor();
        li = effectList.nextCase(li);
        ldc.label = null;
        effectList.removeNode(ldc);
      } else {
        li = effectList.nextCase(li);
      }
    }
    return 0;
  }

  int paint(int offsetX, int offsetY) {
    // The clip leaves the top 20 rows of the screen untouched.
    GameUtil.graphics.setClip(0, 20, 320, 220);
    drawX = offsetX;
    drawY = offsetY;

    Branch lb = new Branch();
    lb = bulletList.getLastBranch(lb);

    while (lb != null) {
      switch (lb.type) {
        case PHASE_IDLE:
          drawBox(offsetX, offsetY, lb);
          break;
        case 1:
        case COUNT_2B:
        case COUNT_3:
          drawBullet(offsetX, offsetY, lb);
          break;
        case PHASE_FADE:
          if (MatchGame.layout[GameEngine.storageChecker.getLevel()][Stage.getIndex()][0] == 0) {
            drawWarning(offsetX, offsetY, lb);
          } else {
            drawTimeHint(offsetX, offsetY, lb);
          }
          break;
        case PHASE_END:
          drawTimeHint(offsetX, offsetY, lb);
          break;
      }
      lb = bulletList.nextBranch(lb);
    }
    return 0;
  }

  void spawnBox(Point2 position) {
    // Images are loaded again here, so boxes can still be spawned after dispose has cleared them.
    this.loadImages();

    Branch lb = new Branch();
    lb.frames = 0;
    lb.type = PHASE_IDLE;
    lb.position = position;

    lb.sprite = new Sprite();
    lb.sprite.setImage(Haptics.spriteImage);
    lb.sprite.loadAnimation("ani_closed_box.txt");
    lb.sprite.setPlaying(true);
    // Shifting by half the sprite size makes the given point the box's centre. For example, a
    // 40×30 sprite placed at (100,100) gets its origin at (80,85).
    lb.position.translate(-lb.sprite.getWidth() / COUNT_2B,
            -lb.sprite.getHeight() / COUNT_2B);

    bulletList.addBranch(lb);
  }

  void clearAll() {

    if (bulletList == null) {
      return;
    }


    // PHASE_IDLE serves here as index 0, so the list is emptied from its head.
    while (bulletList.getSize() > 0) {
      Branch lb = bulletList.getBranch(PHASE_IDLE, (Branch) null);
      if (lb != null) {
        lb.sprite = null;
        lb = null;
      }
      bulletList.removeAt(PHASE_IDLE);
    }


    while (effectList.getSize() > 0) {
      Choice li = effectList.getCase(0, (Choice) null);
      li = null;
      effectList.removeAt(PHASE_IDLE);
    }
  }

  void reset() {
    clearAll();
  }

  // weighted random pick of what the opened box contains
  void assignType(Branch lb) {
    // For example, a roll of 20 passes the running totals 3 and 10, then stops at 25 with i = 2,
    // giving type 3. A roll from 75 to 99 matches none of the five weights and leaves the box at
    // type 0.
    int roll = GameUtil.random(0, 99);
    int total = 0;
    int i = 0;
    while (i < 5) {
      total += spawnWeights[i];
      if (roll < total) {
        lb.type = i + 1;
        // Resetting frames starts the new type's timeout from the moment the box is opened.
        lb.frames = 0;
        switch (lb.type) {
          case PHASE_MOVE:
          case PHASE_HIT:
          case COUNT_3:
            // Types 1 to 3 show popup 0 to 2, placed 5 pixels right of and 10 pixels above the box
            // origin.
            listener.addPopup(new Point2(lb.position.x + COUNT_5,
                    lb.position.y - 10), lb.type - 1);
            break;
          case PHASE_FADE:
            // Type 4 scores only when the layout flag is non-zero, whereas type 5 always scores.
            if (MatchGame.layout[GameEngine.storageChecker.getLevel()][Stage.getIndex()][0] != 0) {
              listener.addScore(LIMIT_10000);
            }
            break;
          case PHASE_END:
            listener.addScore(LIMIT_10000);
            break;
        }
        break;
      }
      i++;
    }
  }

  void spawnEffect() {
    Choice li = new Choice();
    li.position = listener.getCurrentLevel();
    li.age = PHASE_IDLE;
    // The square's corner is the listener's point moved up and left by 15 pixels, then by a
    // further random amount from 0 to 50 on each axis.
    li.position.translate(-15, -15);
    li.position.translate(-GameUtil.random(0, 50), -GameUtil.random(0, 50));
    effectList.addCase(li);
  }

  int checkHit(Point2 point) {
    Branch lb = bulletList.getLastBranch(null);
    for (; lb != null; lb = bulletList.nextBranch(lb)) {
      switch (lb.type) {
        case PHASE_IDLE:
          Point2 target = point;
          // The -2 and -4 match the shift drawBox uses. With drawX 0 and a box at x 102, boxX is
          // 100, so x values from 101 to 144 hit, and the edges themselves miss.
          int boxX = drawX + lb.position.x - 2;
          int boxY = drawY + lb.position.y - 4;
          for (int i = 0; i < 25; i++) {
            // The hit box is 45 by 42 pixels from this box's own origin at the last paint offset.
            if (target.x > boxX && target.x < boxX + 45
                && target.y > boxY && target.y < boxY + 42) {
              assignType(lb);
              return 1;
            }
          }
          break;
      }
    }
    return 0;
  }

  void updateBoxState(Branch lb) {
    if (lb.sprite == null) {
      lb.sprite = new Sprite();
    }

    lb.sprite.update();
    // After 160 frames an unopened box removes itself.
    if (lb.frames > 160) {
      lb.sprite = null;
    }
  }

  void updateFlash(Branch lb) {
    // Types 1 to 3 last until frame 9, when the sprite is released.
    if (lb.frames > 8) {
      lb.sprite = null;
    }
  }

  void updateSpawner(Branch lb) {
    // The effect is added once, at frame 3, and the entry ends after frame 10.
    if (lb.frames == COUNT_3) {
      this.spawnEffect();
    }
    if (lb.frames > 10) {
      lb.sprite = null;
    }
  }

  void updateFade(Branch lb) {
    if (lb.frames > 9) {
      lb.sprite = null;
    }
  }

  void updateFadeOut(Branch lb) {
    if (lb.frames > 9) {
      lb.sprite = null;
    }
  }

  void drawEffect(Choice li) {

    if (li.age < 2) {
      // For ages below 2 the rectangle shrinks from a larger area toward the 80×80 square. For
      // example, at position (40,30) and age 1, x runs from 20 to 180 and y from 15 to 140; from
      // age 2 on, the square itself is drawn.
      int x1 = li.position.x * li.age / COUNT_2B;
      int x2 = li.position.x + SIZE_80B + (240 - (li.position.x + SIZE_80B)) * (2 - li.age) / COUNT_2B;
      int y1 = li.position.y * li.age / COUNT_2B;
      int y2 = li.position.y + SIZE_80B + (171 - (li.position.y + SIZE_80B)) * (2 - li.age) / COUNT_2B;
      // fillRect takes a width and height, so the sizes are taken from the corner values.
      GameUtil.graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    } else {
      int left = li.position.x;
      int right = li.position.x + SIZE_80B;
      int top = li.position.y;
      int bottom = li.position.y + SIZE_80B;
      GameUtil.graphics.fillRect(left, top, right - left, bottom - top);
    }
  }

  void drawBox(int offsetX, int offsetY, Branch lb) {
    // A null sprite means the box has expired, so nothing is positioned and hitX and hitY keep
    // their old values.
    if (lb.sprite == null) {
      return;
    }

    if (lb.frames < 10) {
      lb.sprite.setPosition(offsetX + lb.position.x - 2,
              offsetY + lb.position.y - 4);
    } else if (lb.frames > 150) {
      lb.sprite.setPosition(offsetX + lb.position.x - 2,
              offsetY + lb.position.y - 4);
    } else {
      lb.sprite.setPosition(offsetX + lb.position.x - 2,
              offsetY + lb.position.y - 4);
    }
    // These store the last drawn box's on-screen origin.
    hitX = offsetX + lb.position.x - 2;
    hitY = offsetY + lb.position.y - 4;
  }

  void drawItem(int offsetX, int offsetY, Branch lb) {
    // The box image is drawn only while frames is below 10; later frames draw nothing here.
    if (lb.frames < 2) {
      GameUtil.drawImage(boxImage, offsetX + lb.position.x,
              offsetY + lb.position.y);
    } else if (lb.frames < 10) {
      GameUtil.drawImage(boxImage, offsetX + lb.position.x,
              offsetY + lb.position.y);
    }
  }

  void drawBullet(int offsetX, int offsetY, Branch lb) {
    drawItem(offsetX, offsetY, lb);
  }

  void drawWarning(int offsetX, int offsetY, Branch lb) {
    drawItem(offsetX, offsetY, lb);

    // The text rises 3 pixels every two frames; at frame 6 it sits 9 pixels above the entry.
    if (lb.frames < 14) {
      GameUtil.graphics.setColor(0, 255, 255);
      GameUtil.graphics.drawString("注意！提示！",
              offsetX + lb.position.x,
              offsetY + lb.position.y - lb.frames / 2 * COUNT_3, 0);
    } else if (lb.frames < 30) {
      int padX = 20;
      int padY = 20;

      // The frame is placed from the last picked piece's origin plus its slot's cell position and
      // size, pulled back 20 pixels on each axis.
      int warnX = MatchGame.pieces[MatchGame.lastPick].origin.x
              + MatchGame.cells[MatchGame.slots[MatchGame.lastPick].index][0].position.x
              + MatchGame.cells[MatchGame.slots[MatchGame.lastPick].index][0].size.x
              - padX;

      int warnY = MatchGame.pieces[MatchGame.lastPick].origin.y
              + MatchGame.cells[MatchGame.slots[MatchGame.lastPick].index][1].position.y
              + MatchGame.cells[MatchGame.slots[MatchGame.lastPick].index][1].size.y
              - padY;

      // four mirrored corners framing the target cell
      GameUtil.drawImage(whereImage, warnX, warnY);
      // With the standard MIDP transforms, 2 mirrors the image horizontally, 1 flips it vertically
      // and 3 rotates it 180°. Together they give four corners 65 pixels apart.
      GameUtil.graphics.drawRegion(whereImage, 0, 0, whereImage.getWidth(), whereImage.getHeight(),
              2, warnX + 65, warnY, 0);
      GameUtil.graphics.drawRegion(whereImage, 0, 0, whereImage.getWidth(), whereImage.getHeight(),
              1, warnX, warnY + 65, 0);
      GameUtil.graphics.drawRegion(whereImage, 0, 0, whereImage.getWidth(), whereImage.getHeight(),
              3, warnX + 65, warnY + 65, 0);
    }
  }

  void drawTimeHint(int offsetX, int offsetY, Branch lb) {
    drawItem(offsetX, offsetY, lb);

    // The red text starts 7 pixels left of and 34 pixels above the entry, and rises 2 pixels every
    // two frames until frame 16.
    if (lb.frames < 16) {
      GameUtil.graphics.setColor(255, 0, 0);
      GameUtil.graphics.drawString("时间 ↑",
              offsetX + lb.position.x - 7,
              offsetY + lb.position.y - 34 - lb.frames / 2 * 2, 0);
    }
  }
}
