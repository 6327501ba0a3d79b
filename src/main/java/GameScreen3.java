/*
 * Runs a timed cookie-catching layer on top of a stage. Cookies spawn at random on a timer, each
 * as a TimedPoint whose xPos holds its kind (0–3) and yPos its state (0 appear, 1 animate, 2 idle,
 * 3 ending, -1 removed). A cookie is scored either by a tap in handleTap or, in moveTowardTarget,
 * when the stage's movement since the previous update sweeps across it while input is active.
 * update advances the spawn timer, step counters and per-state handlers and unlinks removed
 * cookies, and paint draws each cookie by state. setStage and setListener must be called before
 * update or handleTap, because both fields are used there without null checks.
 */
import javax.microedition.lcdui.Image;

class GameScreen3 {
    static final int STATE_APPEAR = 0;
    static final int STATE_ANIMATE = 1;
    static final int STATE_IDLE = 2;
    static final int STATE_FADE = 3;
    static final int STATE_REMOVED = -1;

    int spawnIntervalSec;
    /**
     * Per-kind time limit in units of 100 ms, counted from the cookie's spawn time; a value of 25
     * moves an animating cookie to idle once 2500 ms have passed since it was created.
     */
    int[] spawnDelays = new int[4];
    /**
     * Per-kind percentage weights that spawnCookieAt accumulates against a roll of
     * GameUtil.random(1, 100); the array index is the kind.
     */
    int[] spawnWeights = new int[4];
    boolean running;
    long pauseTime;
    /**
     * Live cookies. In each TimedPoint, origin is the draw position, xPos the kind, yPos the
     * state, countSteps the step counter and timeMillis the spawn time.
     */
    ItemList cookies = new ItemList();
    Bubble stage;
    GameScreen2 listener;
    Image cookieImage;
    Image cookieImageAlt;
    Image[] objImages = new Image[2];
    Sprite pointerAnim;
    Image[] spareImages = new Image[3];
    Image numberImage;
    Image objImage;
    Sprite hintAnim;
    Point2 cursorPos;
    long nextSpawnTime;
    /**
     * Stage position saved at the end of the previous update (or in loadState); moveTowardTarget
     * compares it with the current position to get the stage's motion over one frame.
     */
    Point2 targetPos = new Point2();
    /**
     * Toggles between 0 and 1 on each update, so cookie step counters advance only on every second
     * update.
     */
    int phase;
    /**
     * When set, every point award is doubled, paint takes the split-badge path and release skips
     * saving hits.
     */
    boolean bonusActive;
    int score;
    /**
     * Number of kind-3 cookies caught; restored from GameSave in the constructor and written back
     * in release.
     */
    int hits;

    static final int SPAWN_MIN_X = 20;
    static final int SPAWN_MAX_X = 200;
    static final int SPAWN_MIN_Y = 20;
    static final int SPAWN_MAX_Y = 131;
    static final int BADGE_DY = -28;
    static final int BADGE_DX = -25;
    static final int CHEER_TYPE = 2;
    static final int APPEAR_LIMIT = 180;
    static final int IDLE_LIMIT = 8;
    static final int FADE_LIMIT = 7;
    static final int FRAME_DELAY = 11;
    static final int LIFE_FRAMES = 8;
    static final int ANIM_FRAMES_A = 22;
    static final int ANIM_FRAMES_B = 26;
    static final int SCORE_STEP = 5;
    static final int FRAME_LIMIT = 5;
    static final int TYPE_ENDING = 3;
    static final int MAX_HITS = 2;
    static final int TYPE_BONUS = 1;

    void setListener(GameScreen2 screen) {
        listener = screen;
    }

    void setStage(Bubble stage) {
        this.stage = stage;
    }

    GameScreen3() {
        spawnIntervalSec = 0;
        stage = null;
        listener = null;
        nextSpawnTime = 0;
        phase = 0;
        score = 0;
        hits = 0;
        // Replaces the zero above with the saved value, so the catch count carries over between
        // instances.
        hits = GameSave.getLastSlot();
        loadImages();
    }

    void release() {
        clearCookies();
        cookieImage = null;
        cookieImageAlt = null;
        for (int i = 0; i < 2; i++) {
            objImages[i] = null;
        }
        pointerAnim = null;
        hintAnim = null;
        numberImage = null;
        objImage = null;
        // The catch count is persisted only when bonusActive is false.
        if (!bonusActive) {
            GameSave.setLastSlot(hits);
            GameSave.saveData();
        }
    }

    void clearCookies() {
        if (cookies == null)
            return;
        // Drains the list from its head, one element per pass, until getSize reaches 0.
        while (cookies.getSize() > 0) {
            cookies.getGoto(0, null);
            cookies.removeAt(0);
        }
    }

    void loadImages() {
        cookieImage = GameUtil.loadImage("Cookie_01.png");
        cookieImageAlt = GameUtil.loadImage("Cookie_02.png");
        objImages[0] = GameUtil.loadImage("Cookie_08_Obj_01.png");
        objImages[1] = GameUtil.loadImage("Cookie_08_Obj_02.png");
        pointerAnim = new Sprite();
        pointerAnim.setMode(Haptics.spriteMode);
        pointerAnim.load("ani_pointer.txt");
        pointerAnim.setLooping(true);
        numberImage = GameUtil.loadImage("Number_1_W10.png");
        objImage = GameUtil.loadImage("Cookie_Obj.png");
        hintAnim = new Sprite();
        hintAnim.setMode(Haptics.spriteMode);
        hintAnim.setVisible(false);
    }

    /**
     * Copies the level header into the timer and the per-kind arrays (scores become delays,
     * bonuses become weights), then seeds targetPos from the stage. The stage is only read if
     * setStage was called first.
     */
    void loadState(LevelConfig2 config) {
        BoardState board = config.getHeader(new BoardState());
        spawnIntervalSec = board.count;
        for (int i = 0; i < 4; i++) {
            spawnDelays[i] = board.scores[i];
            spawnWeights[i] = board.bonuses[i];
        }
        // Stored as a plain duration, while update compares it with System.currentTimeMillis();
        // the first running update after this call therefore spawns a cookie and restarts the
        // timer from the current time.
        nextSpawnTime = spawnIntervalSec * 1000;
        if (stage != null) {
            Point2 p = new Point2();
            p = stage.getPosition(p);
            targetPos.x = p.x;
            targetPos.y = p.y;
        }
    }

    /**
     * Keys are ignored; the result is always 0.
     */
    int onKey(Stamp key) {
        return 0;
    }

    /**
     * Returns 1 when the tap lands on a cookie's hit box, and only the first matching cookie in
     * list order is handled. Otherwise it returns 0. Scoring here mirrors moveTowardTarget.
     */
    int handleTap(PointerEvent pe) {
        Point2 tap = new Point2();
        tap.x = pe.x;
        tap.y = pe.y;
        TimedPoint cookie = cookies.getFirstGoto(null);
        while (cookie != null) {
            Rect bounds = new Rect();
            bounds.left = cookie.origin.x + 0;
            // The hit box starts 57 px below the cookie's draw origin and takes cookieImage's
            // size; moveTowardTarget builds the same box.
            bounds.top = cookie.origin.y + 57;
            bounds.right = bounds.left + cookieImage.getWidth();
            bounds.bottom = bounds.top + cookieImage.getHeight();
            int i = 0;
            // probe a 5x5 area around the tap point
            for (; i < 25; i++) {
                // Probe i maps to the offset (i/5 - 2, i%5 - 2). For a tap at (100, 100), i = 0
                // tests (98, 98), i = 7 tests (99, 100) and i = 24 tests (102, 102).
                if (bounds.contains(new Point2(tap.x - 2 + i / 5, tap.y - 2 + i % 5))) {
                    // A cookie already in the ending state swallows the tap without scoring again.
                    if (cookie.yPos == TYPE_ENDING)
                        return 1;
                    // Kind 0 earns 3 points, kind 1 earns 2 and kind 2 earns 1, each doubled when
                    // bonusActive is set; a kind-1 hit with the bonus adds 4.
                    switch (cookie.xPos) {
                        case 0:
                            score += 3;
                            if (bonusActive)
                                score += 3;
                            break;
                        case 1:
                            score += 2;
                            if (bonusActive)
                                score += 2;
                            break;
                        case 2:
                            score += 1;
                            if (bonusActive)
                                score += 1;
                            break;
                        // Kind 3 earns no points; it calls stage.start(1600), hides the stage hint
                        // (updateFading shows it again) and counts a catch.
                        case 3:
                            stage.start(1600);
                            stage.setHintVisible(false);
                            hits++;
                            break;
                        default:
                            break;
                    }
                    Reporter.report(score);
                    if (GameSave.isVibrateOn()) 
                        listener.showMiracleMessage();
                    // The counter restarts so that the ending state's timing in updateFading and
                    // paintWithPointer begins at step 0.
                    cookie.countSteps = 0;
                    cookie.yPos = TYPE_ENDING;
                    if (cookie.xPos != TYPE_ENDING) {
                        cursorPos = new Point2(cookie.origin.x, cookie.origin.y);
                        // The badge is drawn 10 pixels left of and 54 above the cookie origin.
                        cursorPos.translate(-10, -54);
                        hintAnim.setLooping(false);
                        stage.markStart();
                    }
                    // At step 0 neither removal threshold in updateFading is passed, so the cookie
                    // stays listed and plays its ending frames.
                    updateFading(cookie);
                    return 1;
                }
            }
            cookie = cookies.nextGoto(cookie);
        }
        return 0;
    }

    /**
     * One frame: spawn check, phase toggle, animation ticks, then sweep scoring and a state
     * handler for each cookie. It always returns 0 and does nothing while paused.
     */
    int update() {
        if (!running)
            return 0;
        long now = System.currentTimeMillis();
        if (nextSpawnTime <= now) {
            spawnRandomCookie();
            // The next spawn is timed from now rather than from the old deadline, so a late frame
            // pushes back all later spawns.
            nextSpawnTime = now;
            nextSpawnTime += spawnIntervalSec * 1000;
        }
        phase++;
        if (phase >= 2)
            phase = 0;
        pointerAnim.update();
        // The hint sprite is hidden as soon as its update reports 0 while active.
        if (hintAnim.isActive() && hintAnim.update() == 0)
            hintAnim.setVisible(false);

        TimedPoint cookie = cookies.getFirstGoto(null);
        while (cookie != null) {
            if (phase <= 0)
                cookie.countSteps = cookie.countSteps + 1;
            moveTowardTarget(cookie);
            switch (cookie.yPos) {
                case 0:
                    updateAppearing(cookie);
                    break;
                case 1:
                    updateAnimating(cookie);
                    break;
                case 2:
                    updateIdle(cookie);
                    break;
                case 3:
                    updateFading(cookie);
                    break;
                default:
                    break;
            }
            // A cookie marked STATE_REMOVED by its state handler is taken out of the list here.
            if (cookie.yPos == STATE_REMOVED) {
                // The current node is captured before nextGoto moves on, so removing it does not
                // lose the position of the next cookie.
                ListNode node = cookies.getCursor();
                cookie = cookies.nextGoto(cookie);
                cookies.removeNode(node);
            } else {
                cookie = cookies.nextGoto(cookie);
            }
        }
        // Saved only after all cookies are processed, so the next frame's moveTowardTarget sees
        // this frame's stage position as the previous one.
        Point2 targetMin = new Point2();
        targetMin = stage.getPosition(targetMin);
        targetPos.x = targetMin.x;
        targetPos.y = targetMin.y;
        return 0;
    }

    /**
     * Draws every cookie at baseX/baseY plus its origin through the painter for its state; removed
     * cookies are already unlinked by update. Always returns 0.
     */
    int paint(int baseX, int baseY) {
        // Resets the clip to the full 320x240 area before drawing.
        GameUtil.graphics.setClip(0, 0, 320, 240);
        // hintAnim is positioned before the cookie loop while its state is below 2 and after the
        // loop from state 2 on; both use cursorPos, which a scored cookie sets.
        if (bonusActive && hintAnim.getState() < 2)
            hintAnim.setPosition(baseX + cursorPos.x, baseY + cursorPos.y);

        TimedPoint cookie = cookies.getFirstGoto(null);
        while (cookie != null) {
            switch (cookie.yPos) {
                case 0:
                    paintAppearing(baseX, baseY, cookie);
                    break;
                case 1:
                    paintAnimating(baseX, baseY, cookie);
                    break;
                case 2:
                    paintPlain(baseX, baseY, cookie);
                    break;
                case 3:
                    paintWithPointer(baseX, baseY, cookie);
                    break;
                default:
                    break;
            }
            cookie = cookies.nextGoto(cookie);
        }
        if (bonusActive && hintAnim.getState() >= 2)
            hintAnim.setPosition(baseX + cursorPos.x, baseY + cursorPos.y);
        return 0;
    }

    void spawnRandomCookie() {
        Point2 pos = new Point2();
        // Spawn origins fall in the 20–200 by 20–131 range that GameUtil.random returns for these
        // bounds.
        pos.x = GameUtil.random(SPAWN_MIN_X, SPAWN_MAX_X);
        pos.y = GameUtil.random(SPAWN_MIN_Y, SPAWN_MAX_Y);
        spawnCookieAt(pos);
    }

    void spawnCookieAt(Point2 pos) {
        TimedPoint cookie = new TimedPoint();
        cookie.origin.x = pos.x;
        cookie.origin.y = pos.y;
        cookie.timeMillis = System.currentTimeMillis();
        // weighted random choice of the cookie kind
        int roll = GameUtil.random(1, 100);
        int acc = 0;
        for (int i = 0; i < 4; i++) {
            acc += spawnWeights[i];
            if (roll <= acc) {
                cookie.xPos = i;
                break;
            }
        }
        cookies.addGoto(cookie);
    }

    /**
     * Adds a cookie of the given kind that is already in the ending state and awards its points at
     * once. Unlike the tap path, it neither calls stage.markStart nor counts a kind-3 catch.
     */
    void spawnCookieOfKind(Point2 pos, int kind) {
        TimedPoint cookie = new TimedPoint();
        cookie.origin.x = pos.x;
        cookie.origin.y = pos.y;
        cookie.timeMillis = System.currentTimeMillis();
        cookie.xPos = kind;
        cookie.yPos = TYPE_ENDING;
        cookie.countSteps = 0;
        switch (cookie.xPos) {
            case 0:
                score += 3;
                if (bonusActive)
                    score += 3;
                break;
            case 1:
                score += 2;
                if (bonusActive)
                    score += 2;
                break;
            case 2:
                score += 1;
                if (bonusActive)
                    score += 1;
                break;
            default:
                break;
        }
        Reporter.report(score);
        if (GameSave.isVibrateOn()) 
            listener.showMiracleMessage();
        cursorPos = new Point2(cookie.origin.x, cookie.origin.y);
        cursorPos.translate(-10, -54);
        hintAnim.setLooping(false);
        cookies.addGoto(cookie);
    }

    /**
     * Must follow pause, since pauseTime is only set there.
     */
    void resume() {
        running = true;
        // Shifts the deadline by the paused span. With 2000 ms left at pause and a 5000 ms pause,
        // 2000 ms are still left after resume.
        nextSpawnTime += System.currentTimeMillis() - pauseTime;
        stage.setHintVisible(true);
    }

    /**
     * Records the pause moment for resume and discards every live cookie.
     */
    void pause() {
        pauseTime = System.currentTimeMillis();
        clearCookies();
        running = false;
    }

    /**
     * Scores a cookie when the stage moves across it during a drag or active stage input.
     * Haptics.collides checks the path from the previous position targetPos to the current
     * position against the cookie's hit box. The cookie is nudged opposite to the stage's motion,
     * then scored exactly as in handleTap.
     */
    void moveTowardTarget(TimedPoint cookie) {
        if (!listener.isDragging() && !stage.isInputActive())
            return;
        // Cookies already ending, and frames after the stage has expired, are left alone.
        if (cookie.yPos == TYPE_ENDING || stage.isExpired())
            return;
        Point2 pos = new Point2();
        pos = stage.getPosition(pos);
        Rect bounds = new Rect();
        bounds.left = cookie.origin.x + 0;
        bounds.top = cookie.origin.y + 57;
        bounds.right = bounds.left + cookieImage.getWidth();
        bounds.bottom = bounds.top + cookieImage.getHeight();
        if (Haptics.collides(targetPos, pos, bounds)) {
            if (targetPos.x > pos.x) {
                // The nudge is stage.getElapsedTime() / 2000 pixels in integer division; an
                // elapsed value of 4500 moves the cookie 2 px, and values under 2000 move it not
                // at all.
                cookie.origin.x -= stage.getElapsedTime() / 2000;
            } else if (targetPos.x < pos.x) {
                cookie.origin.x += stage.getElapsedTime() / 2000;
            }
            if (targetPos.y > pos.y) {
                cookie.origin.y -= stage.getElapsedTime() / 2000;
            } else if (targetPos.y < pos.y) {
                cookie.origin.y += stage.getElapsedTime() / 2000;
            }
            switch (cookie.xPos) {
                case 0:
                    score += 3;
                    if (bonusActive)
                        score += 3;
                    break;
                case 1:
                    score += 2;
                    if (bonusActive)
                        score += 2;
                    break;
                case 2:
                    score += 1;
                    if (bonusActive)
                        score += 1;
                    break;
                case 3:
                    stage.start(1600);
                    stage.setHintVisible(false);
                    hits++;
                    break;
                default:
                    break;
            }
            Reporter.report(score);
            if (GameSave.isVibrateOn()) 
                listener.showMiracleMessage();
            cookie.countSteps = 0;
            cookie.yPos = TYPE_ENDING;
            if (cookie.xPos != TYPE_ENDING) {
                cursorPos = new Point2(cookie.origin.x, cookie.origin.y);
                cursorPos.translate(-10, -54);
                hintAnim.setLooping(false);
                stage.markStart();
            }
        }
    }

    void updateAppearing(TimedPoint cookie) {
        // APPEAR_LIMIT is 180 counted steps, 360 updates since steps advance every second update;
        // the cookie then moves on to the animating state.
        if (cookie.countSteps > APPEAR_LIMIT) {
            cookie.countSteps = 0;
            cookie.yPos = STATE_ANIMATE;
        }
    }

    /**
     * Leaves for idle once the per-kind time since spawn passes spawnDelays × 100 ms. Until then
     * the step counter wraps so it cycles through 22 frames for kind 0 and 26 frames for the other
     * kinds.
     */
    void updateAnimating(TimedPoint cookie) {
        if (System.currentTimeMillis() - cookie.timeMillis > spawnDelays[cookie.xPos] * 100) {
            cookie.countSteps = 0;
            cookie.yPos = 2;
        } else if (cookie.xPos == 0) {
            cookie.countSteps %= ANIM_FRAMES_A;
        } else {
            cookie.countSteps %= ANIM_FRAMES_B;
        }
    }

    /**
     * An idle cookie is removed once its counter passes 8, that is after 9 steps or about 18
     * updates.
     */
    void updateIdle(TimedPoint cookie) {
        if (cookie.countSteps > IDLE_LIMIT)
            cookie.yPos = STATE_REMOVED;
    }

    /**
     * Scored kinds 0–2 are removed once the counter passes 7. Kind 3 waits until it passes 8 and
     * also makes the stage hint visible again, undoing the hide done when it was caught.
     */
    void updateFading(TimedPoint cookie) {
        if (cookie.xPos != TYPE_ENDING && cookie.countSteps > FADE_LIMIT)
            cookie.yPos = STATE_REMOVED;
        else if (cookie.xPos == TYPE_ENDING && cookie.countSteps > LIFE_FRAMES) {
            stage.setHintVisible(true);
            cookie.yPos = STATE_REMOVED;
        }
    }

    void paintAppearing(int baseX, int baseY, TimedPoint cookie) {
        GameUtil.drawImage(cookieImage, baseX + cookie.origin.x, baseY + cookie.origin.y);
    }

    /**
     * Kind 0 shows cookieImageAlt on steps 10 and 11 of its 22-step cycle and cookieImage on the
     * rest. Kinds 1–3 show cookieImage for steps 0–9 of the 26-step cycle; on later steps img
     * remains null when passed to GameUtil.drawImage.
     */
    void paintAnimating(int baseX, int baseY, TimedPoint cookie) {
        Image img = null;
        switch (cookie.xPos) {
            case 0:
                if (cookie.countSteps == 10 || cookie.countSteps == 11) {
                    img = cookieImageAlt;
                } else {
                    img = cookieImage;
                }
                break;
            case 1:
                if (cookie.countSteps < 10)
                    img = cookieImage;
                break;
            case 2:
                if (cookie.countSteps < 10)
                    img = cookieImage;
                break;
            case 3:
                if (cookie.countSteps < 10)
                    img = cookieImage;
                break;
            default:
                break;
        }
        GameUtil.drawImage(img, baseX + cookie.origin.x, baseY + cookie.origin.y);
    }

    void paintPlain(int baseX, int baseY, TimedPoint cookie) {
        GameUtil.drawImage(cookieImage, baseX + cookie.origin.x, baseY + cookie.origin.y);
    }

    /**
     * Ending-state painter. type is the point digit handed to Haptics.drawNumber: 3, 2 or 1 for
     * kinds 0–2 and 0 for kind 3. Every kind uses cookieImageAlt as its image.
     */
    void paintWithPointer(int baseX, int baseY, TimedPoint cookie) {
        int type = 0;
        Image img = null;
        int frame = cookie.countSteps / 2;
        switch (cookie.xPos) {
            case 0:
                type = 3;
                img = cookieImageAlt;
                break;
            case 1:
                type = 2;
                img = cookieImageAlt;
                break;
            case 2:
                type = 1;
                img = cookieImageAlt;
                break;
            case 3:
                img = cookieImageAlt;
                break;
            default:
                break;
        }
        if (cookie.xPos != TYPE_ENDING) {
            if (bonusActive) {
                if (cookie.countSteps >= 4) {
                    // With the bonus, two badges spread left and right by dx and rise 3 px per
                    // step from step 4. At step 6, dx = min(14, 20) = 14 and the rise is 6 px; dx
                    // reaches its cap of 20 from step 7 on.
                    int dx = KeyCode.min((cookie.countSteps - 4) * 7, 20);
                    // Subtracting -28 places the badge 28 px below the origin before the rise is
                    // applied; the number is drawn beside it at 25 px below.
                    GameUtil.drawImage(objImage, baseX + cookie.origin.x + dx, baseY + cookie.origin.y - -28 - (cookie.countSteps - 4) * 3);
                    Haptics.drawNumber(baseX + cookie.origin.x + dx + objImage.getWidth(), baseY + cookie.origin.y - -25 - (cookie.countSteps - 4) * 3, numberImage, type, 1, 0);
                    GameUtil.drawImage(img, baseX + cookie.origin.x + dx, baseY + cookie.origin.y);
                    GameUtil.drawImage(objImage, baseX + cookie.origin.x - dx, baseY + cookie.origin.y - -28 - (cookie.countSteps - 4) * 3);
                    Haptics.drawNumber(baseX + cookie.origin.x - dx + objImage.getWidth(), baseY + cookie.origin.y - -25 - (cookie.countSteps - 4) * 3, numberImage, type, 1, 0);
                }
                // The plain cookie remains visible under the badges for steps 0–5.
                if (cookie.countSteps < 6)
                    GameUtil.drawImage(cookieImage, baseX + cookie.origin.x, baseY + cookie.origin.y);
            } else if (cookie.countSteps < 16) {
                GameUtil.drawImage(objImage, baseX + cookie.origin.x, baseY + cookie.origin.y - -28 - cookie.countSteps / 2 * 3);
                Haptics.drawNumber(baseX + cookie.origin.x + objImage.getWidth(), baseY + cookie.origin.y - -25 - cookie.countSteps / 2 * 3, numberImage, type, 1, 0);
            }
        } else if (frame < 2) {
            frame *= 2;
            GameUtil.drawImage(img, baseX + cookie.origin.x, baseY + cookie.origin.y);
            if (frame % 2 == 0) {
                GameUtil.drawImage(objImages[1], baseX + cookie.origin.x + 32, baseY + cookie.origin.y - 21);
            } else {
                GameUtil.drawImage(objImages[0], baseX + cookie.origin.x + 33, baseY + cookie.origin.y - 14);
            }
            Point2 pos = new Point2();
            pos = stage.getPosition(pos);
            pointerAnim.setPosition(pos.x, pos.y);
        }
    }
}
