/*
 * Runs a curtain obstacle whose level, held in currentSlot from 0 up to MAX_SLOT, rises on its own
 * over time and is lowered by player input. onEvent loads the sprites through getState, then reads
 * timing values, an optional start level and a press countdown from the MatchGame.layout row for
 * the current level and stage. tick raises the level once enough time has passed since timestamp,
 * and while phase is 1 it plays the lowering animation and commits targetSlot when that animation
 * ends. Touch and pointer handlers call retreat, which either queues a full drop (flagB) or counts
 * presses down before a one-step drop; drawOverlay paints the sprites.
 */
import javax.microedition.lcdui.Image;

/**
 * 커튼 장애물 액터.
 * 시간이 지나면 커튼 단계가 올라가고, 입력을 받으면 한 단계씩 내려간다.
 */
class CurtainScene extends Actor {
    // 필드 선언
    int holdTicks;
    /**
     * Wait used by tick when currentSlot sits exactly one step above lastSlot; it is also the base
     * that stepTicks is subtracted from for larger gaps.
     */
    int gapTicks;
    /**
     * Amount taken off gapTicks for each extra level between lastSlot and currentSlot.
     */
    int stepTicks;
    /**
     * Current curtain level, 0 to MAX_SLOT; at 0 nothing is drawn and tryHit ignores input.
     */
    int currentSlot;
    /**
     * Level recorded right after each input-driven retreat; tick compares it with currentSlot to
     * choose the rise delay.
     */
    int lastSlot;
    /**
     * Presses left before a non-flagB retreat drops one level; refilled from countdownStart after
     * each drop.
     */
    int countdown;
    int countdownStart;

    Image curtainImage;
    Sprite windAnim;    // flagB일 때만 쓰는 애니메이션 (ani_curtain_charic.txt)
    Image comboImage;   // 콤보 카운터 숫자 이미지
    int phase = 0;      // 1이면 커튼이 내려가는 중
    Sprite curtainAnim; // 커튼 애니메이션 (ani_curtain_charic_wind.txt / ani_curtain_wind.txt)
    Point2 position = new Point2(); // 마지막으로 누른 좌표
    int targetSlot;     // 내려간 뒤의 단계
    /**
     * Progress value computed during the drop animation from the level difference and frame index;
     * reset to 0 when the drop is committed.
     */
    int comboPoints;

    // 상태 상수
    static final int MODE_NONE = 0;
    static final int MODE_ACTIVE = 1;

    // 카운터
    int animFrame;

    /**
     * Top level: tick stops raising the curtain here and drawOverlay adds the combo counter.
     */
    static final int MAX_SLOT = 13;
    /**
     * Used both as the wrap point for animFrame and as the per-level multiplier in the comboPoints
     * formulas.
     */
    static final int FRAME_WRAP = 20;
    static final int ORIGIN_X = 0;
    static final int ORIGIN_Y = 0;
    static final int SINGLE_X = 95;
    static final int SINGLE_Y = 171;
    static final int LEFT_X = 18;
    static final int TOP_Y = 20;
    static final int RIGHT_X = 170;
    static final int BOTTOM_Y = 187;
    static final int CENTER_X = 93;
    static final int CENTER_Y = 90;
    static final int COMBO_Y = 90;
    static final int COMBO_GAP = 10;
    static final int COMBO_X = 147;
    static final int COMBO_BASE_Y = 185;

    CurtainScene() {
        // Chosen once per actor; it selects between a full drop with the extra windAnim sprite and
        // a step-by-step drop.
        flagB = GameFactory.create(3);
    }

    void dispose2() {
        reset();
    }

    // 애니메이션과 이미지 로드
    int getState() {
        // In flagB mode curtainAnim gets the charic_wind file and a second sprite windAnim is
        // created; otherwise only curtainAnim exists. onEvent calls this first so the sprites
        // exist before tick, retreat or drawOverlay use them; it always returns 0.
        curtainAnim = new Sprite();
        curtainAnim.setSource(Haptics.pattern);
        if (flagB) {
            curtainAnim.load("ani_curtain_charic_wind.txt");
            windAnim = new Sprite();
            windAnim.setSource(Haptics.pattern);
            windAnim.load("ani_curtain_charic.txt");
        } else {
            curtainAnim.load("ani_curtain_wind.txt");
        }
        curtainAnim.setLoop(false);
        comboImage = GameUtil.loadImage("Obstacle_number_W20.png"); // 콤보 카운터 숫자 이미지 로드
        this.delay = 90;
        maxDelay = 10;
        return 0;
    }

    void reset() {
        comboImage = null;
        curtainImage = null;
        windAnim = null;
    }

    void onEvent(Layer layer) {
        getState();
        layer.setMetrics(new Metrics());

        // 팩에 맞는 레이아웃 표 선택
        if (PackListView.selectedIndex == 0) {
            // Any selectedIndex outside 0 to 3 leaves MatchGame.layout as it was.
            MatchGame.layout = MatchGame.LAYOUT_SMALL;
        } else if (PackListView.selectedIndex == 1) {
            MatchGame.layout = MatchGame.LAYOUT_LARGE;
        } else if (PackListView.selectedIndex == 2) {
            MatchGame.layout = MatchGame.LAYOUT_MEDIUM;
        } else if (PackListView.selectedIndex == 3) {
            MatchGame.layout = MatchGame.LAYOUT_EMPTY;
        }

        // 타이머 설정
        int speedIndex = 0;
        // Column 0 of the row picks where the five values start: column 7 for type 0, 11 for type
        // 1, 9 for type 2. For any other type the fields keep their old values and speedIndex
        // stays 0.
        if (MatchGame.layout[GameEngine.storageChecker.level()][Stage.getStageIndex()][0] == 0) {
            holdTicks = MatchGame.layout[GameEngine.storageChecker.level()][Stage.getStageIndex()][7];
            gapTicks = MatchGame.layout[GameEngine.storageChecker.level()][Stage.getStageIndex()][8];
            stepTicks = MatchGame.layout[GameEngine.storageChecker.level()][Stage.getStageIndex()][9];
            speedIndex = MatchGame.layout[GameEngine.storageChecker.level()][Stage.getStageIndex()][10];
            countdownStart = MatchGame.layout[GameEngine.storageChecker.level()][Stage.getStageIndex()][11];
        } else if (MatchGame.layout[GameEngine.storageChecker.level()][Stage.getStageIndex()][0] == 1) {
            holdTicks = MatchGame.layout[GameEngine.storageChecker.level()][Stage.getStageIndex()][11];
            gapTicks = MatchGame.layout[GameEngine.storageChecker.level()][Stage.getStageIndex()][12];
            stepTicks = MatchGame.layout[GameEngine.storageChecker.level()][Stage.getStageIndex()][13];
            speedIndex = MatchGame.layout[GameEngine.storageChecker.level()][Stage.getStageIndex()][14];
            countdownStart = MatchGame.layout[GameEngine.storageChecker.level()][Stage.getStageIndex()][15];
        } else if (MatchGame.layout[GameEngine.storageChecker.level()][Stage.getStageIndex()][0] == 2) {
            holdTicks = MatchGame.layout[GameEngine.storageChecker.level()][Stage.getStageIndex()][9];
            gapTicks = MatchGame.layout[GameEngine.storageChecker.level()][Stage.getStageIndex()][10];
            stepTicks = MatchGame.layout[GameEngine.storageChecker.level()][Stage.getStageIndex()][11];
            speedIndex = MatchGame.layout[GameEngine.storageChecker.level()][Stage.getStageIndex()][12];
            countdownStart = MatchGame.layout[GameEngine.storageChecker.level()][Stage.getStageIndex()][13];
        }
        countdown = countdownStart;

        // 0보다 크면 시작 단계로 사용
        if (speedIndex > 0) {
            // Zero or negative keeps currentSlot unchanged.
            currentSlot = speedIndex;
        }
        // timestamp is the reference point for every rise delay computed in tick.
        timestamp = now();
    }

    // 커튼 한 단계 올리기
    void advance() {
        // Stops at MAX_SLOT, but timestamp is still refreshed, so each call restarts the wait.
        if (currentSlot < MAX_SLOT) {
            curtainAnim.setLoop(false);
            currentSlot++;
        }
        timestamp = now();
    }

    // 커튼 한 단계 내리기
    void retreat() {
        // While a drop is animating (phase 1), further input is ignored in flagB mode or at level
        // 1 or lower; in non-flagB mode above level 1 presses keep counting down.
        if (flagB || currentSlot <= 1) {
            if (phase == 1) return;
        }

        curtainAnim.setActive(false);
        if (flagB) {
            // flagB drops all the way to level 0 at once, clears the countdown and vibrates.
            if (currentSlot > 0) {
                targetSlot = 0;
                countdown = 0;
                windAnim.setActive(false);
                Haptics.vibrate(300);
                phase = 1;
            }
        } else if (countdown != countdownStart || targetSlot != currentSlot - 1) {
            // Example with countdownStart 3 at level 5: the first two calls take countdown to 2
            // and 1, the third reaches 0, queues targetSlot 4 and refills countdown to 3.
            // Vibration marks only the drop from level 1.
            if (--countdown <= 0 && currentSlot > 0) {
                if (currentSlot == 1) {
                    Haptics.vibrate(300);
                }
                targetSlot = currentSlot - 1;
                countdown = countdownStart;
                phase = 1;
            }
        } else {
            currentSlot = targetSlot;
        }
        timestamp = now();
    }

    int onTouch(Stamp stamp) {
        switch (stamp.value) {
        case 109:
            Point2 pt = new Point2();
            // Only stamp value 109 is handled; it hit-tests a fresh Point2 through the owner's
            // screen and hands the result to tryHit.
            return tryHit(owner.getScreen().hitTest(pt));
        }
        return 0;
    }

    // 누른 위치보다 10 넘게 위로 올라가면 커튼을 내린다
    int onKeyUp(PointerEvent event) {
        Point2 p = new Point2();
        p.x = event.x; p.y = event.y;
        // position holds the point stored by onKeyDown or onKeyRepeat, so this is an upward swipe
        // test. Example: pressed at y 150, released at y 130 gives 20 > 10, so retreat runs.
        if (position.y - p.y > 10) {
            retreat();
            // Recording the queued target makes tick measure the next rise from the lowered level.
            lastSlot = targetSlot;
            return 1;
        }
        return 0;
    }

    int onKeyDown(PointerEvent event) {
        Point2 p = new Point2();
        p.x = event.x; p.y = event.y;
        // Stores the press point that onKeyUp measures the swipe from; always returns 0.
        position = new Point2(p.x, p.y);
        if (currentSlot <= 0) return 0;
        p.translate(0, -57);
        return 0;
    }

    int onKeyRepeat(PointerEvent event) {
        Point2 p = new Point2();
        p.x = event.x; p.y = event.y;
        // Keeps the swipe start following the pointer while it repeats.
        position = p;
        return 0;
    }

    int onKey(PointerEvent event) {
        return 0;
    }

    int tryHit(Point2 hitPt) {
        // Ignored at level 0; any other hit lowers the curtain through retreat and returns 1.
        if (currentSlot <= 0) return 0;
        Point2 p = new Point2(hitPt.x, hitPt.y);
        p.translate(0, -57);
        retreat();
        lastSlot = targetSlot;
        return 1;
    }

    int tick() {
        long now = now();
        if (curtainAnim.remaining() == 0) {
            curtainAnim.setLoop(false);
        }

        // Picks the rise delay from how far currentSlot is above lastSlot; nothing rises at
        // MAX_SLOT.
        if (currentSlot != MAX_SLOT) {
            if (lastSlot == currentSlot) {
                if ((int)(now - timestamp) > holdTicks) {
                    advance();
                }
            } else if (lastSlot == currentSlot - 1) {
                if ((int)(now - timestamp) > gapTicks) {
                    advance();
                }
            } else {
                // 내려간 단계가 많을수록 다음 상승까지의 간격이 줄어든다
                int interval = (currentSlot - lastSlot - 1) * stepTicks;
                if (now >= (gapTicks < interval ? 0 : gapTicks - interval) + timestamp) {
                    advance();
                }
            }
        }

        if (phase == 1) {
            if (flagB) {
                if (windAnim.getIndex() >= 3) {
                    // Grows with the wind frame index past 3. Example dropping 4 levels at index 5
                    // of a 9-frame sprite: 4*20*(5-3)*2/(9-3) = 320/6 = 53 in integer division.
                    comboPoints = KeyCode.max((currentSlot - targetSlot) * FRAME_WRAP * (windAnim.getIndex() - 3) * 2 / (windAnim.getLength() - 3), 0);
                }
                if (windAnim.remaining() == 0) {
                    // The level only changes when windAnim finishes; until then drawOverlay still
                    // uses the old level.
                    currentSlot = targetSlot;
                    phase = 0;
                    windAnim.setLoop(false);
                    comboPoints = 0;
                } else if (windAnim.getIndex() == 3 && !curtainAnim.isRunning()) {
                    curtainAnim.setActive(false);
                }
                if (curtainAnim.isRunning() && curtainAnim.remaining() == 0) {
                    curtainAnim.setLoop(false);
                }
            } else {
                if (curtainAnim.remaining() == 0) {
                    // Non-flagB commit happens when curtainAnim finishes playing.
                    currentSlot = targetSlot;
                    phase = 0;
                    curtainAnim.setLoop(false);
                    comboPoints = 0;
                } else if (curtainAnim.getIndex() <= curtainAnim.getLength() / 2) {
                    // Updated only in the first half of the animation. Example dropping 1 level at
                    // index 3 of 10 frames: 1*20*3*2/10 = 12.
                    comboPoints = (currentSlot - targetSlot) * FRAME_WRAP * curtainAnim.getIndex() * 2 / curtainAnim.getLength();
                }
            }

            if (currentSlot <= 0) {
                touchAt(new Point2(120, 85));
            }
        }

        return 0;
    }

    void onSize(int w, int h) {
        // The width and height arrive as the offsets that every sprite position is added to.
        drawOverlay(w, h);
    }

    // 콤보 카운터 그리기
    private void drawComboCounter(int x, int y) {
        int ani_tmp = 0;
        // animFrame is also advanced in drawOverlay, so at MAX_SLOT it moves twice per draw; here
        // it wraps past FRAME_WRAP, there at FRAME_WRAP.
        animFrame++;
        if (animFrame > FRAME_WRAP) {
            animFrame = ani_tmp;
        }
        GameUtil.graphics.drawString("\u8fde\u51fb\uff1a", x + 17, y + 48, 0); // "连击："
        // comboImage is cut into 10 equal-width cells; w1 is one cell, and the first cell is
        // drawn.
        int w1 = comboImage.getWidth() / 10;
        GameUtil.graphics.drawRegion(comboImage, 0 * w1, 0, w1, comboImage.getHeight(), 0, x + 53, y + 45, 0);
    }

    private void drawOverlay(int offsetX, int offsetY) {
        // Nothing is drawn at level 0.
        if (currentSlot <= 0) return;

        // Limits drawing to a 240-wide band from y 57 down to y 285.
        GameUtil.graphics.setClip(0, 57, 240, 228);
        ViewportClip.shiftViewport(new Rect());
        int mm_tmp = 0;
        int savedCal = 0;
        int tmpAni = 0;
        animFrame++;
        if (animFrame >= FRAME_WRAP) {
            animFrame = tmpAni;
        }
        if (animFrame <= 10) {
            tmpAni = savedCal;
        } else {
            tmpAni = 2;
        }
        if (currentSlot == MAX_SLOT) {
            drawComboCounter(COMBO_X, COMBO_BASE_Y);
        }

        // In flagB mode curtainAnim is drawn at all four corner positions; otherwise once at the
        // single position.
        if (curtainAnim.isRunning()) {
            if (flagB) {
                curtainAnim.drawAt(offsetX + LEFT_X, offsetY + TOP_Y);
                curtainAnim.drawAt(offsetX + LEFT_X, offsetY + BOTTOM_Y);
                curtainAnim.drawAt(offsetX + RIGHT_X, offsetY + TOP_Y);
                curtainAnim.drawAt(offsetX + RIGHT_X, offsetY + BOTTOM_Y);
            } else {
                curtainAnim.drawAt(offsetX + SINGLE_X, offsetY + SINGLE_Y);
            }
        }

        // flagB일 때 가운데 애니메이션
        if (flagB && windAnim.isRunning()) {
            // windAnim is created only in flagB mode, so the flagB test also keeps this from
            // touching it otherwise.
            windAnim.drawAt(offsetX + CENTER_X, offsetY + CENTER_Y);
        }
    }
}
