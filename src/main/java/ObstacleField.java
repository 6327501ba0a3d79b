/*
 * Runs a field of up to six scarecrow obstacles in two columns of three rows, spawning them in
 * timed waves from the stage's level table and letting the player knock them over by keypad, tap
 * or vertical swipe. All slot state is static and shared in the slots array, where each
 * SpriteState's x field is a state code: 0 empty, 2 arriving, 1 standing, 3 struck, 4 leaving.
 * enter() must run first to load images and stage values and place the opening wave. After that,
 * update() advances the wave timer and each slot's counters once per tick, the input handlers call
 * triggerSlot, and draw() paints each slot by its state.
 */
import javax.microedition.lcdui.Image;

final class ObstacleField extends Actor {
    /**
     * Wave timer state: 0 waits firstInterval ms after enter, 1 waits secondInterval ms after each
     * wave, and 2 spawns the next wave on the following update.
     */
    private static int phase4;
    /**
     * These five values come from the level table row read in enter(); the intervals are
     * milliseconds compared with the time elapsed since timer.
     */
    private static int firstInterval;
    private static int secondInterval;
    /**
     * Size of each timed wave, capped by the free slots in spawnObstacles.
     */
    private static int spawnAmount;
    /**
     * Copied into each spawned slot's y as the number of strikes it takes when soundOn is false;
     * with soundOn one strike is enough.
     */
    private static int spawnType;
    /**
     * Index k maps to column k / 3 at x offset k / 3 * 120 and row k % 3 at y offset k % 3 * 83;
     * for example slot 4 sits at 120, 83 before the 50-pixel top margin.
     */
    private static SpriteState[] slots = new SpriteState[6];
    /**
     * Count of non-empty slots; spawnObstacles raises it and a finished leaving slot lowers it, so
     * 6 - activeCount is the free count.
     */
    private static int activeCount;
    /**
     * Each plain and Mirror pair is loaded from the same file; the right column draws the Mirror
     * copy flipped through drawRegion transform 2, the MIDP horizontal mirror.
     */
    private Image scarecrowBody;
    private Image scarecrowHead;
    private Image scarecrowArm;
    private Image scarecrowHat;
    private Image scarecrowHatMirror;
    private Image scarecrowEffect;
    private Image scarecrowEffectMirror;
    private Image scarecrowBodyMirror;
    private Image scarecrowHeadMirror;
    private Image scarecrowArmMirror;
    private Image scarecrowFoot;
    /**
     * Cleared the first time a spawn call asks for a non-zero count.
     */
    private static boolean firstSpawn;
    /**
     * Cleared whenever a slot is struck.
     */
    private static boolean pendingHit;
    /**
     * Counts slots that ran out of strikes and started leaving.
     */
    private static int hitCount;
    /**
     * Previous pointer point, with y already shifted by 56, which onHoldCheck compares with the
     * current point to detect band crossings.
     */
    private Position lastTouch = new Position();

    /**
     * Resets the shared counters, which as statics would otherwise carry over from an earlier
     * instance; soundOn, read from BuyState.isPurchased(0), selects one-strike removal with a
     * sprite animation over multi-strike removal with a static effect image.
     */
    ObstacleField() {
        phase4 = 0;
        Actor.soundOn = BuyState.isPurchased(0);
        pendingHit = false;
        firstSpawn = true;
        hitCount = 0;
        activeCount = 0;
    }

    /**
     * Loads every scarecrow image, then gives slots 0-2 the plain animation and slots 3-5 the
     * mirrored one; it must run before spawnObstacles or draw, which dereference the slots. chance
     * and base are inherited fields set to 30 and 0.
     */
    final int init() {
        scarecrowBody = Gfx.loadImage("Obstacle_scarecrow_01.png");
        scarecrowBodyMirror = Gfx.loadImage("Obstacle_scarecrow_01.png");
        scarecrowHead = Gfx.loadImage("Obstacle_scarecrow_02.png");
        scarecrowHeadMirror = Gfx.loadImage("Obstacle_scarecrow_02.png");
        scarecrowArm = Gfx.loadImage("Obstacle_scarecrow_03.png");
        scarecrowArmMirror = Gfx.loadImage("Obstacle_scarecrow_03.png");
        Gfx.loadImage("Obstacle_number_W20.png");
        scarecrowFoot = Gfx.loadImage("Obstacle_scarecrow_04.png");
        scarecrowHat = Gfx.loadImage("Obstacle_scarecrow_05.png");
        scarecrowHatMirror = Gfx.loadImage("Obstacle_scarecrow_05.png");
        scarecrowEffect = Gfx.loadImage("Obstacle_scarecrow_ef_01.png");
        scarecrowEffectMirror = Gfx.loadImage("Obstacle_scarecrow_ef_01.png");
        // Every slot gets a fresh SpriteState, so running init again discards all earlier slot
        // state.
        for (int i = 0; i < 6; i++)
            slots[i] = new SpriteState(this);

        for (int i = 0; i < 3; i++) {
            slots[i].sprite = new Animation2();
            slots[i].sprite.load("ani_dummy_charic.txt");
        }

        for (int i = 3; i < 6; i++) {
            slots[i].sprite = new Animation2();
            slots[i].sprite.load("ani_dummy_charic_mirror.txt");
        }

        chance = 30;
        base = 0;
        return 0;
    }

    /**
     * Picks the level table for Difficulty.value 0 to 3 (any other value leaves currentTable as it
     * was), then reads the row for the selected stage and slot state. Column 0 of that row is a
     * layout code that decides where the five obstacle values sit: columns 7-11 for code 0, 11-15
     * for code 1, 9-13 for code 2. With any other code, count stays 0 and the intervals, amount
     * and type keep their previous static values.
     */
    final void enter(Cash cash) {
        init();
        new StageSetup();
        if (Difficulty.value == 0)
            LevelData2.currentTable = LevelData2.easyTable;
        else if (Difficulty.value == 1)
            LevelData2.currentTable = LevelData2.normalTable;
        else if (Difficulty.value == 2)
            LevelData2.currentTable = LevelData2.hardTable;
        else if (Difficulty.value == 3)
            LevelData2.currentTable = LevelData2.expertTable;
        // Size of the opening wave, which is placed immediately.
        int count = 0;
        if (LevelData2.currentTable[StageLoader.getSelected()][StageLoader.getSlotState()][0] == 0) {
            firstInterval = LevelData2.currentTable[StageLoader.getSelected()][StageLoader.getSlotState()][7];
            secondInterval = LevelData2.currentTable[StageLoader.getSelected()][StageLoader.getSlotState()][8];
            count = LevelData2.currentTable[StageLoader.getSelected()][StageLoader.getSlotState()][9];
            spawnAmount = LevelData2.currentTable[StageLoader.getSelected()][StageLoader.getSlotState()][10];
            spawnType = LevelData2.currentTable[StageLoader.getSelected()][StageLoader.getSlotState()][11];
        } else if (LevelData2.currentTable[StageLoader.getSelected()][StageLoader.getSlotState()][0] == 1) {
            firstInterval = LevelData2.currentTable[StageLoader.getSelected()][StageLoader.getSlotState()][11];
            secondInterval = LevelData2.currentTable[StageLoader.getSelected()][StageLoader.getSlotState()][12];
            count = LevelData2.currentTable[StageLoader.getSelected()][StageLoader.getSlotState()][13];
            spawnAmount = LevelData2.currentTable[StageLoader.getSelected()][StageLoader.getSlotState()][14];
            spawnType = LevelData2.currentTable[StageLoader.getSelected()][StageLoader.getSlotState()][15];
        } else if (LevelData2.currentTable[StageLoader.getSelected()][StageLoader.getSlotState()][0] == 2) {
            firstInterval = LevelData2.currentTable[StageLoader.getSelected()][StageLoader.getSlotState()][9];
            secondInterval = LevelData2.currentTable[StageLoader.getSelected()][StageLoader.getSlotState()][10];
            count = LevelData2.currentTable[StageLoader.getSelected()][StageLoader.getSlotState()][11];
            spawnAmount = LevelData2.currentTable[StageLoader.getSelected()][StageLoader.getSlotState()][12];
            spawnType = LevelData2.currentTable[StageLoader.getSelected()][StageLoader.getSlotState()][13];
        }
        // The opening wave skips the arriving state because flag true puts slots straight into
        // state 1; timer is set afterwards, so firstInterval counts from this point.
        spawnObstacles(count, true);
        timer = System.currentTimeMillis();
    }

    /**
     * Places up to count new obstacles, capped at the free slots: with activeCount 4 and count 5,
     * j = min(2, 5) = 2. It returns the number of slots still free. Flag true creates standing
     * slots (state 1); false creates arriving ones (state 2) that stand after 10 ticks.
     */
    private static int spawnObstacles(int count, boolean flag) {
        int j = MathHelper.min(6 - activeCount, count);
        for (int i = 0; i < j; i++) {
            // Random probing retries until it finds an empty slot (x == 0); because j never
            // exceeds the number of empty slots, each pick has one to find.
            int slot = 0;
            do
                slot = Gfx.randomInt(0, 6);
            while (slots[slot].x != 0);
            // y gets the strike count, and width, height and frame reset the arrival counter,
            // wobble counter and wobble offset.
            slots[slot].y = spawnType;
            slots[slot].width = 0;
            slots[slot].height = 0;
            slots[slot].frame = 0;
            if (flag)
                slots[slot].x = 1;
            else
                slots[slot].x = 2;
        }

        if (firstSpawn && count != 0)
            firstSpawn = false;
        // activeCount rises by the number actually placed, not by count.
        activeCount += j;
        return 6 - activeCount;
    }

    /**
     * Strikes slot i unless it is arriving, leaving or out of strikes (y == 0). The slot enters
     * state 3 with its 9-tick counter (speed) reset and its sprite playing. With soundOn, y drops
     * to 0, so one strike ends it. Otherwise y drops by one: a slot spawned with spawnType 2
     * stands again after the first strike and leaves only after the second. A slot already in
     * state 3 can be struck again, which restarts its counter and spends another strike.
     */
    static void triggerSlot(int i) {
        if (slots[i].x != 2 && slots[i].x != 4 && slots[i].y != 0) {
            slots[i].x = 3;
            slots[i].speed = 0;
            slots[i].sprite.setPlaying(true);
            pendingHit = false;
            if (Actor.soundOn) {
                slots[i].y = 0;
                return;
            }
            slots[i].y--;
        }
    }

    /**
     * Returns the left-column slot whose row band holds posY, provided that slot is standing,
     * struck or leaving; arriving and empty slots never match, and no match gives -2. The bands
     * are strict, y between 0 and 85, 85 and 175, or 175 and 250, so a y of exactly 85 or 175 hits
     * nothing. x is not tested here; the caller splits the columns at 120.
     */
    private static int findLeftHit(Position position) {
        for (int i = 0; i < 3; i++) {
            Position position1 = new Position(position.posX, position.posY);
            switch (slots[i].x) {
                case 1: // '\001'
                case 3: // '\003'
                    int j = 0;
                    if (slots[i].frame > 0)
                        j = -5;
                    position1.translate(-(i / 3 * 120 + j), -(i % 3 * 83 + 3));
                    if (i == 0 && position.posY > 0 && position.posY < 85 || i == 1 && position.posY > 85 && position.posY < 175 || i == 2 && position.posY > 175 && position.posY < 250)
                        return i;
                    break;

                case 2: // '\002'
                    position1.translate(-(i / 3 * 120 - 40), -(i % 3 * 83 + 13));
                    break;

                case 4: // '\004'
                    position1.translate(-(i / 3 * 120), -(i % 3 * 83 + 3));
                    if (i == 0 && position.posY > 0 && position.posY < 85 || i == 1 && position.posY > 85 && position.posY < 175 || i == 2 && position.posY > 175 && position.posY < 250)
                        return i;
                    break;
            }
        }
        return -2;
    }

    /**
     * Same band test for slots 3-5, using row i % 3, but a miss returns 0, which the callers'
     * switches treat as the default no-hit case.
     */
    private static int findRightHit(Position position) {
        for (int i = 3; i < 6; i++) {
            Position position1 = new Position(position.posX, position.posY);
            switch (slots[i].x) {
                case 1: // '\001'
                case 3: // '\003'
                    int j = 0;
                    if (slots[i].frame > 0)
                        j = 5;
                    position1.translate(-(i / 3 * 120 + j + 70), -(i % 3 * 83 + 3));
                    if (i == 3 && position.posY > 0 && position.posY < 85 || i == 4 && position.posY > 85 && position.posY < 175 || i == 5 && position.posY > 175 && position.posY < 250)
                        return i;
                    break;

                case 2: // '\002'
                    position1.translate(-(i / 3 * 120 + 62), -(i % 3 * 83 + 13));
                    break;

                case 4: // '\004'
                    position1.translate(-(i / 3 * 120 + 70), -(i % 3 * 83 + 3));
                    if (i == 3 && position.posY > 0 && position.posY < 85 || i == 4 && position.posY > 85 && position.posY < 175 || i == 5 && position.posY > 175 && position.posY < 250)
                        return i;
                    break;
            }
        }
        return 0;
    }

    /**
     * Key -5 strikes the slot under the pointer controller's current touch point and returns 1 on
     * a hit. The digit keys follow the keypad's columns: 1, 4 and 7 strike slots 0, 1 and 2, while
     * 3, 6 and 9 strike slots 3, 4 and 5; these return 0.
     */
    final int onKey(KeyEvent keyevent) {
        switch (keyevent.keyCode) {
            case -5:
                Position position = new Position();
                PointerController controller = Effects.getPointerController();
                position = controller.touchPoint;
                Position position1 = new Position();
                position1.posX = position.posX;
                // Subtracting 50 turns screen y into field y, matching the 50 that draw adds to
                // every y.
                position1.posY = position.posY - 50;
                // Points outside this field rectangle fall through to return 0.
                Rect area = new Rect(0, 0, 240, 260);
                if (area.contains(position1))
                    // the left column holds slots 0-2, the right column slots 3-5
                    if (position1.posX < 120) {
                        int hit = findLeftHit(position1);
                        switch (hit) {
                            case -1:
                                return -1;

                            case -2:
                            default:
                                return 0;

                            case 0: // '\0'
                            case 1: // '\001'
                            case 2: // '\002'
                                triggerSlot(hit);
                                return 1;
                        }
                    } else {
                        int hit = findRightHit(position1);
                        switch (hit) {
                            case -1:
                                return -1;

                            case -2:
                            default:
                                return 0;

                            case 3: // '\003'
                            case 4: // '\004'
                            case 5: // '\005'
                                triggerSlot(hit);
                                break;
                        }
                        return 1;
                    }
                break;

            case 49: // '1'
                triggerSlot(0);
                break;

            case 52: // '4'
                triggerSlot(1);
                break;

            case 55: // '7'
                triggerSlot(2);
                break;

            case 51: // '3'
                triggerSlot(3);
                break;

            case 54: // '6'
                triggerSlot(4);
                break;

            case 57: // '9'
                triggerSlot(5);
                break;
        }
        return 0;
    }

    /**
     * Runs the same hit test as key -5 on the press point but strikes nothing; it only reports 1
     * when a live slot lies under the press, else 0.
     */
    final int onPointerPressed(PointerEvent pointerevent) {
        Position position = new Position();
        position.posX = pointerevent.x;
        position.posY = pointerevent.y;
        position.posX = position.posX;
        position.posY -= 50;
        Rect area = new Rect(0, 0, 240, 260);
        if (area.contains(position)) {
            if (position.posX < 120) {
                switch (findLeftHit(position)) {
                    case -1:
                        return -1;

                    case -2:
                    default:
                        return 0;

                    case 0: // '\0'
                    case 1: // '\001'
                    case 2: // '\002'
                        return 1;
                }
            }
            switch (findRightHit(position)) {
                case -1:
                    return -1;

                case -2:
                default:
                    return 0;

                case 3: // '\003'
                case 4: // '\004'
                case 5: // '\005'
                    return 1;
            }
        }
        return 0;
    }

    /**
     * Only records the drag point as lastTouch, shifted by 56 like the points in onHoldCheck, so
     * both use the same frame.
     */
    final int onPointerDragged(PointerEvent pointerevent) {
        Position position = new Position();
        position.posX = pointerevent.x;
        position.posY = pointerevent.y;
        position.posY -= 56;
        lastTouch = position;
        return 0;
    }

    /**
     * Detects vertical swipes through each row's strike band, which runs from y = i * 83 + 25 to
     * 32 pixels below it (row 0: 25-57, row 1: 108-140, row 2: 191-223). An x of 100 or less means
     * the left slot, 140 or more the right one, and 101-139 is a dead zone. Each slot's delay
     * records how the finger entered the band: 1 from above, 0 from below, 2 not inside. Leaving
     * through the opposite edge strikes.
     */
    final int onHoldCheck(PointerEvent pointerevent) {
        Position position = new Position();
        position.posX = pointerevent.x;
        position.posY = pointerevent.y;
        position.posY -= 56;
        for (int i = 0; i < 3; i++) {
            int j = i * 83 + 25;
            int k = j + 32;
            // When both points are on the same side of the band nothing is crossing, so both
            // records reset.
            if (position.posY < j && lastTouch.posY < j || position.posY > k && lastTouch.posY > k) {
                slots[i].delay = 2;
                slots[i + 3].delay = 2;
                continue;
            }
            // A single step that jumps the whole band, in either direction, strikes at once using
            // the midpoint x of the two points; for example x 40 and 80 give 60, which is slot i.
            if (position.posY < j && lastTouch.posY >= k) {
                if ((position.posX + lastTouch.posX) / 2 <= 100)
                    triggerSlot(i);
                else if ((position.posX + lastTouch.posX) / 2 >= 140)
                    triggerSlot(i + 3);
                continue;
            }
            if (position.posY > k && lastTouch.posY < j) {
                if ((position.posX + lastTouch.posX) / 2 <= 100)
                    triggerSlot(i);
                else if ((position.posX + lastTouch.posX) / 2 >= 140)
                    triggerSlot(i + 3);
                continue;
            }
            // While the finger stays inside, the column it is not over loses its record: x above
            // 100 resets the left slot, otherwise the right one.
            if (position.posY >= j && lastTouch.posY >= j && position.posY <= k && lastTouch.posY <= k) {
                if (position.posX > 100) {
                    slots[i].delay = 2;
                    continue;
                }
                if (position.posX < 140)
                    slots[i + 3].delay = 2;
                continue;
            }
            // On entry the record becomes 1 if the previous point was above the band, else 0 for a
            // finger coming from below.
            if (position.posY >= j && position.posY <= k) {
                if (lastTouch.posY < j) {
                    if (position.posX <= 100)
                        slots[i].delay = 1;
                    if (position.posX >= 140)
                        slots[i + 3].delay = 1;
                    continue;
                }
                if (position.posX <= 100)
                    slots[i].delay = 0;
                if (position.posX >= 140)
                    slots[i + 3].delay = 0;
                continue;
            }
            // Past this check the current point is outside the band, and only a previous point
            // inside counts as an exit.
            if (lastTouch.posY < j || lastTouch.posY > k)
                continue;
            // An exit through the top strikes only a slot entered from below (delay 0); in row 0,
            // moving at x 50 from y 70 to 40 sets delay 0, then moving to y 10 strikes slot 0.
            if (position.posY <= j) {
                if (lastTouch.posX <= 100 && slots[i].delay == 0)
                    triggerSlot(i);
                if (lastTouch.posX >= 140 && slots[i + 3].delay == 0)
                    triggerSlot(i + 3);
                slots[i].delay = 2;
                slots[i + 3].delay = 2;
                continue;
            }
            // An exit through the bottom strikes only a slot entered from above (delay 1); either
            // way both records then reset, so one pass strikes once.
            if (lastTouch.posX <= 100 && slots[i].delay == 1)
                triggerSlot(i);
            if (lastTouch.posX >= 140 && slots[i + 3].delay == 1)
                triggerSlot(i + 3);
            slots[i].delay = 2;
            slots[i + 3].delay = 2;
        }
        // Storing this point makes the next call measure movement from here.
        lastTouch = position;
        return 0;
    }

    /**
     * Runs once per tick: first the wave timer, then each slot's counters.
     */
    final int update() {
        long l = System.currentTimeMillis();
        switch (phase4) {
            case 0: // '\0'
                // The elapsed milliseconds are cut to int; with firstInterval 3000, phase 2 starts
                // on the first update more than 3 s after enter, and the wave spawns on the update
                // after that.
                if ((int) (l - timer) > firstInterval)
                    phase4 = 2;
                break;
            case 1: // '\001'
                if ((int) (l - timer) > secondInterval)
                    phase4 = 2;
                break;
            case 2: // '\002'
                // Timed waves arrive in state 2 and are capped by the free slots, so a full field
                // skips a wave without queuing it.
                spawnObstacles(spawnAmount, false);
                timer = System.currentTimeMillis();
                phase4 = 1;
                break;
        }
        for (int i = 0; i < 6; i++)
            switch (slots[i].x) {
                // While standing, frame flips between 0 and 1 every 6 ticks, and draw shifts the
                // figure 5 pixels when it is 1, making a wobble.
                case 1: // '\001'
                    slots[i].height++;
                    if (slots[i].height == 6) {
                        slots[i].frame ^= 1;
                        slots[i].height = 0;
                    }
                    break;
                // Arriving lasts 10 ticks, after which the slot stands and can be struck.
                case 2: // '\002'
                    slots[i].width++;
                    if (slots[i].width == 10)
                        slots[i].x = 1;
                    break;
                case 3: // '\003'
                    // With soundOn the strike waits on the sprite: whenever getFrame() reports 0
                    // its playing flag is cleared, and while its index is below 4 the continue
                    // skips this slot's counter for the tick, so the 9-tick count starts only from
                    // index 4.
                    if (Actor.soundOn) {
                        if (slots[i].sprite.getFrame() == 0) {
                            Animation2 animation2 = slots[i].sprite;
                            animation2.playing = false;
                        }
                        Animation2 animation2 = slots[i].sprite;
                        if (animation2.index < 4)
                            continue;
                    }
                    slots[i].speed++;
                    // After 9 counted ticks, a slot with strikes left stands again, and one with
                    // none starts leaving, calls the inherited rollChance and adds to hitCount.
                    if (slots[i].speed == 9) {
                        if (slots[i].y == 0) {
                            slots[i].direction = 0;
                            slots[i].x = 4;
                            Position position1 = new Position();
                            position1.posX = i / 3 * 120 + 60;
                            position1.posY = i % 3 * 83 + 41;
                            rollChance();
                            hitCount++;
                        } else {
                            slots[i].x = 1;
                        }
                    }
                    break;
                case 4: // '\004'
                    // Leaving lasts 7 ticks; then the slot frees and activeCount drops so a spawn
                    // can reuse it.
                    slots[i].direction++;
                    if (slots[i].direction == 7) {
                        slots[i].x = 0;
                        activeCount--;
                    }
                    break;
            }
        return 0;
    }

    /**
     * Paints every slot by its state with the field origin at y 50. Right-column parts use the
     * Mirror images flipped with transform 2, with x offsets mirrored within the 120-pixel column.
     */
    final void draw(int i, int j) {
        for (int k = 0; k < 6; k++)
            switch (slots[k].x) {
                case 1: // '\001'
                case 3: // '\003'
                    // For standing or struck slots, frame 1 moves left figures 5 pixels left and
                    // right figures 5 pixels right. The hat appears from 3 ticks into a strike,
                    // and the effect image stands in for the sprite animation when soundOn is
                    // false.
                    if (k < 3) {
                        int l = 0;
                        if (slots[k].frame > 0)
                            l = -5;
                        Gfx.graphics.drawImage(scarecrowBody, 0 + k / 3 * 120 + l, 50 + k % 3 * 83 + 3, 0);
                        Gfx.graphics.drawImage(scarecrowHead, 0 + k / 3 * 120 + 22 + l, 50 + k % 3 * 83 + 13, 0);
                        if (slots[k].x == 3 && slots[k].speed >= 3)
                            Gfx.graphics.drawImage(scarecrowHat, 0 + k / 3 * 120 + 70 + l, 50 + k % 3 * 83 + 16, 0);
                        if (!Actor.soundOn && slots[k].x == 3)
                            Gfx.graphics.drawImage(scarecrowEffect, 0 + k / 3 * 120 + 5 + l, 50 + k % 3 * 83 + 19, 0);
                        Gfx.graphics.drawImage(scarecrowFoot, 0 + k / 3 * 120 + 20 + l, 50 + k % 3 * 83 + 35, 0);
                        break;
                    }
                    int i1 = 0;
                    if (slots[k].frame > 0)
                        i1 = 5;
                    Gfx.graphics.drawRegion(scarecrowBodyMirror, 0, 0, scarecrowBodyMirror.getWidth(), scarecrowBodyMirror.getHeight(), 2, 0 + k / 3 * 120 + 70 + i1, 50 + k % 3 * 83 + 3, 0);
                    Gfx.graphics.drawRegion(scarecrowHeadMirror, 0, 0, scarecrowHeadMirror.getWidth(), scarecrowHeadMirror.getHeight(), 2, 0 + k / 3 * 120 + i1, 50 + k % 3 * 83 + 13, 0);
                    if (slots[k].x == 3 && slots[k].speed >= 3)
                        Gfx.graphics.drawRegion(scarecrowHatMirror, 0, 0, scarecrowHatMirror.getWidth(), scarecrowHatMirror.getHeight(), 2, 0 + k / 3 * 120 + 13 + i1, 50 + k % 3 * 83 + 16, 0);
                    if (!Actor.soundOn && slots[k].x == 3)
                        Gfx.graphics.drawRegion(scarecrowEffectMirror, 0, 0, scarecrowEffectMirror.getWidth(), scarecrowEffectMirror.getHeight(), 2, 0 + k / 3 * 120 + 51 + i1, 50 + k % 3 * 83 + 19, 0);
                    Gfx.graphics.drawImage(scarecrowFoot, 0 + k / 3 * 120 + 70 + i1, 50 + k % 3 * 83 + 35, 0);
                    break;
                // An arriving slot shows only the head, at x -40 on the left, partly off the
                // field, or at x 182 on the right.
                case 2: // '\002'
                    if (k < 3)
                        Gfx.graphics.drawImage(scarecrowHead, 0 + k / 3 * 120 - 40, 50 + k % 3 * 83 + 13, 0);
                    else
                        Gfx.graphics.drawRegion(scarecrowHeadMirror, 0, 0, scarecrowHeadMirror.getWidth(), scarecrowHeadMirror.getHeight(), 2, 0 + k / 3 * 120 + 62, 50 + k % 3 * 83 + 13, 0);
                    break;
                // For a leaving slot, the head, arm and foot move 5 pixels per tick down and
                // toward the middle column edge while the body stays; at direction 6, the last
                // value drawn before the slot frees, they are 30 pixels off.
                case 4: // '\004'
                    if (k < 3) {
                        int j1 = slots[k].direction * 5;
                        int l1 = slots[k].direction * 5;
                        Gfx.graphics.drawImage(scarecrowBody, 0 + k / 3 * 120, 50 + k % 3 * 83 + 3, 0);
                        Gfx.graphics.drawImage(scarecrowHead, 0 + k / 3 * 120 + 22 + j1, 50 + k % 3 * 83 + 13 + l1, 0);
                        Gfx.graphics.drawImage(scarecrowArm, 0 + k / 3 * 120 + 52 + j1, 50 + k % 3 * 83 + 22 + l1, 0);
                        Gfx.graphics.drawImage(scarecrowFoot, 0 + k / 3 * 120 + j1, 50 + k % 3 * 83 + 39, 0);
                    } else {
                        int k1 = slots[k].direction * -5;
                        int i2 = slots[k].direction * 5;
                        Gfx.graphics.drawRegion(scarecrowBodyMirror, 0, 0, scarecrowBodyMirror.getWidth(), scarecrowBodyMirror.getHeight(), 2, 0 + k / 3 * 120 + 70, 50 + k % 3 * 83 + 3, 0);
                        Gfx.graphics.drawRegion(scarecrowHeadMirror, 0, 0, scarecrowHeadMirror.getWidth(), scarecrowHeadMirror.getHeight(), 2, 0 + k / 3 * 120 + k1, 50 + k % 3 * 83 + 13 + i2, 0);
                        Gfx.graphics.drawRegion(scarecrowArmMirror, 0, 0, scarecrowArmMirror.getWidth(), scarecrowArmMirror.getHeight(), 2, 0 + k / 3 * 120 + 48 + k1, 50 + k % 3 * 83 + 22 + i2, 0);
                        Gfx.graphics.drawImage(scarecrowFoot, 0 + k / 3 * 120 + k1, 50 + k % 3 * 83 + 39, 0);
                    }
                    break;
            }

        // With soundOn, each struck slot's sprite is drawn after all the figures, so it lies on
        // top of them.
        if (Actor.soundOn) {
            for (int j2 = 0; j2 < 6; j2++)
                if (slots[j2].x == 3)
                    if (j2 < 3)
                        slots[j2].sprite.draw(0 + j2 / 3 * 120 - 36, 50 + j2 % 3 * 83 - 1);
                    else
                        slots[j2].sprite.draw(0 + j2 / 3 * 120 - 47, 50 + j2 % 3 * 83 - 1);
        }
    }
}
