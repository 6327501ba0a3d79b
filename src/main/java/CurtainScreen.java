/*
 * Runs a timed combo counter that climbs toward 13 and can be knocked back by key 0 or an upward
 * swipe. enter loads a wind animation, plus a curtain animation when purchase 3 is owned, then
 * reads timing values and a starting count from a per-mode level table. update raises comboCount
 * on timers that shorten as it runs ahead of lastCombo. While playState is 1, update waits for the
 * playing animation to end and then drops comboCount to resumeFrame. Reaching zero or below in
 * that phase calls complete(), and draw shows nothing once the count is zero.
 */
import javax.microedition.lcdui.Image;

final class CurtainScreen extends Actor {

    CurtainScreen() {
        // The purchase flag is static on Actor, so it is shared; it is read at construction, and
        // init, rewind, update and draw all branch on it.
        Actor.hasPurchase = BuyState.isPurchased(3);
    }

    final int init() {
        this.animPlayer = new Animation2();
        if(Actor.hasPurchase) {
            // With the purchase curtainPlayer is created too; without it curtainPlayer stays null,
            // and every use of it is guarded by hasPurchase.
            this.animPlayer.load("ani_curtain_charic_wind.txt");
            this.curtainPlayer = new Animation2();
            this.curtainPlayer.load("ani_curtain_charic.txt");
        } else {
            this.animPlayer.load("ani_curtain_wind.txt");
        }
        // Starts hidden; rewind is what starts it.
        this.animPlayer.active = false;
        this.comboDigits = Gfx.loadImage("Obstacle_number_W20.png");
        this.hitWidth = 90;
        this.hitHeight = 10;
        return 0;
    }

    final void enter(ScreenEvent eventData) {
        this.init();
        new StageSetup();
        // A mode outside 0 to 3 keeps whatever table was active before.
        if(GameMode.current == 0) {
            LevelData2.activeTable = LevelData2.tableMode0;
        } else if(GameMode.current == 1) {
            LevelData2.activeTable = LevelData2.tableMode1;
        } else if(GameMode.current == 2) {
            LevelData2.activeTable = LevelData2.tableMode2;
        } else if(GameMode.current == 3) {
            LevelData2.activeTable = LevelData2.tableMode3;
        }
        int i = 0;
        // Column 0 of the row is a layout type: types 0, 1 and 2 hold the same five values
        // (frameLimit, frameRate, frameStep, starting count, loopCount) at columns 7 to 11, 11 to
        // 15 and 9 to 13. Any other type leaves the previous values in place.
        if(LevelData2.activeTable[StageLoader.getSelected()][StageLoader.getSlotState()][0] == 0) {
            this.frameLimit = LevelData2.activeTable[StageLoader.getSelected()][StageLoader.getSlotState()][7];
            this.frameRate = LevelData2.activeTable[StageLoader.getSelected()][StageLoader.getSlotState()][8];
            this.frameStep = LevelData2.activeTable[StageLoader.getSelected()][StageLoader.getSlotState()][9];
            i = LevelData2.activeTable[StageLoader.getSelected()][StageLoader.getSlotState()][10];
            this.loopCount = LevelData2.activeTable[StageLoader.getSelected()][StageLoader.getSlotState()][11];
        } else if(LevelData2.activeTable[StageLoader.getSelected()][StageLoader.getSlotState()][0] == 1) {
            this.frameLimit = LevelData2.activeTable[StageLoader.getSelected()][StageLoader.getSlotState()][11];
            this.frameRate = LevelData2.activeTable[StageLoader.getSelected()][StageLoader.getSlotState()][12];
            this.frameStep = LevelData2.activeTable[StageLoader.getSelected()][StageLoader.getSlotState()][13];
            i = LevelData2.activeTable[StageLoader.getSelected()][StageLoader.getSlotState()][14];
            this.loopCount = LevelData2.activeTable[StageLoader.getSelected()][StageLoader.getSlotState()][15];
        } else if(LevelData2.activeTable[StageLoader.getSelected()][StageLoader.getSlotState()][0] == 2) {
            this.frameLimit = LevelData2.activeTable[StageLoader.getSelected()][StageLoader.getSlotState()][9];
            this.frameRate = LevelData2.activeTable[StageLoader.getSelected()][StageLoader.getSlotState()][10];
            this.frameStep = LevelData2.activeTable[StageLoader.getSelected()][StageLoader.getSlotState()][11];
            i = LevelData2.activeTable[StageLoader.getSelected()][StageLoader.getSlotState()][12];
            this.loopCount = LevelData2.activeTable[StageLoader.getSelected()][StageLoader.getSlotState()][13];
        }
        // A full counter means the next rewind begins a fresh run of loopCount inputs.
        this.repeatsLeft = this.loopCount;
        // A start value of zero or less leaves comboCount as it was.
        if(i > 0) {
            this.comboCount = i;
        }
        // update measures its first delay from this moment.
        this.timer = System.currentTimeMillis();
    }

    /**
     * Adds one to comboCount, stopping at the cap of 13, and hides the wind animation. The timer
     * restarts even at the cap, so the next delay always counts from the last call.
     */
    private void advanceFrame() {
        if(this.comboCount < 13) {
            this.animPlayer.active = false;
            this.comboCount++;
        }
        this.timer = System.currentTimeMillis();
    }

    /**
     * Handles one knock-back input. With the purchase, a single input clears the count:
     * resumeFrame becomes 0 and the curtain plays. Without it, loopCount inputs are needed to
     * lower the count by one. For example, with loopCount 3 and count 5, repeatsLeft falls to 2, 1
     * and then 0 over three calls. resumeFrame then becomes 4 and playState 1, and update applies
     * the drop when the animation ends.
     */
    private void rewind() {
        // && binds tighter than ||, so inputs are ignored while playState is 1. The exception is
        // the case without the purchase when the count is above 1.
        if(!Actor.hasPurchase && this.comboCount > 1 || this.playState != 1) {
            this.animPlayer.start(false);
            if(Actor.hasPurchase) {
                if(this.comboCount > 0) {
                    this.resumeFrame = 0;
                    this.repeatsLeft = 0;
                    this.curtainPlayer.start(false);
                    this.playState = 1;
                }
            } else {
                // While a drop is pending, a fresh counter with resumeFrame one below the count
                // applies that drop at once instead of waiting for the animation.
                if(this.repeatsLeft == this.loopCount && this.resumeFrame == this.comboCount - 1) {
                    this.comboCount = this.resumeFrame;
                } else {
                    this.repeatsLeft--;
                    if(this.repeatsLeft <= 0 && this.comboCount > 0) {
                        this.resumeFrame = this.comboCount - 1;
                        this.repeatsLeft = this.loopCount;
                        this.playState = 1;
                    }
                }
            }
            this.timer = System.currentTimeMillis();
        }
    }

    final int onKey(KeyInput keyEvent) {
        switch(keyEvent.code) {
            case 48: {
                new Position();
                PointerController pointerController = Effects.getPointer();
                Position p = new Position(pointerController.touchPoint.posX, pointerController.touchPoint.posY);
                if(this.comboCount <= 0) {
                    return 0;
                }
                p.translate(0, -50);
                this.rewind();
                // lastCombo records where the count will settle, so update picks its delay
                // relative to that point.
                this.lastCombo = this.resumeFrame;
                return 1;
            }
        }
        return 0;
    }

    final int onPointerPressed(PointerInput pointerEvent) {
        Position p = new Position();
        p.posX = pointerEvent.x;
        p.posY = pointerEvent.y;
        this.touchPoint = new Position(p.posX, p.posY);
        if(this.comboCount <= 0) {
            return 0;
        }
        p.translate(0, -50);
        return 0;
    }

    final int onPointerDragged(PointerInput pointerEvent) {
        Position p = new Position();
        p.posX = pointerEvent.x;
        p.posY = pointerEvent.y;
        this.touchPoint = p;
        return 0;
    }

    /**
     * Counts as an upward swipe when the release is more than 10 pixels above the last drag point;
     * a release without a drag compares against the press point.
     */
    final int onPointerReleased(PointerInput pointerEvent) {
        Position p = new Position();
        p.posX = pointerEvent.x;
        p.posY = pointerEvent.y;
        if(this.touchPoint.posY - p.posY > 10) {
            this.rewind();
            this.lastCombo = this.resumeFrame;
            return 1;
        }
        return 0;
    }

    final int onHoldCheck(PointerInput pointerEvent) {
        return 0;
    }

    final int update() {
        long currentTime = System.currentTimeMillis();
        // A finished wind animation is hidden on every tick.
        if(this.animPlayer.remaining() == 0) {
            this.animPlayer.active = false;
        }
        // At 13 no timer runs. The delay before the next step depends on how far comboCount is
        // ahead of lastCombo: level with it waits frameLimit, one ahead waits frameRate, and
        // further ahead waits less.
        if(this.comboCount != 13) {
            if(this.lastCombo == this.comboCount) {
                // Elapsed milliseconds are cast to int before the comparison.
                if((int)(currentTime - this.timer) > this.frameLimit) {
                    this.advanceFrame();
                }
            } else if(this.lastCombo == this.comboCount - 1) {
                if((int)(currentTime - this.timer) > this.frameRate) {
                    this.advanceFrame();
                }
            } else {
                // Each step beyond the first takes frameStep off frameRate, clamped at 0. For
                // example, with lastCombo 2, comboCount 5 and frameStep 100 the offset is 200. A
                // frameRate of 500 then waits 300 ms, while a frameRate of 150 waits 0 and
                // advances on the next update.
                int offset = (this.comboCount - this.lastCombo - 1) * this.frameStep;
                int effectiveRate = this.frameRate < offset ? 0 : this.frameRate - offset;
                if(currentTime >= this.timer + effectiveRate) {
                    this.advanceFrame();
                }
            }
        }
        if(this.playState == 1) {
            if(Actor.hasPurchase) {
                if(this.curtainPlayer.remaining() == 0) {
                    // The curtain run ends by applying resumeFrame, which rewind set to 0 on this
                    // path.
                    this.comboCount = this.resumeFrame;
                    this.playState = 0;
                    this.curtainPlayer.active = false;
                } else if (this.curtainPlayer.frame == 3 && !this.animPlayer.active) {
                    this.animPlayer.start(false);
                }
                if(this.animPlayer.active && this.animPlayer.remaining() == 0) {
                    this.animPlayer.active = false;
                }
            } else {
                if(this.animPlayer.remaining() == 0) {
                    this.comboCount = this.resumeFrame;
                    this.playState = 0;
                    this.animPlayer.active = false;
                }
            }
            // Checked only in this phase, including the tick on which the drop was just applied.
            if(this.comboCount <= 0) {
                new Position(120, 130);
                this.complete();
            }
        }
        return 0;
    }

    /**
     * Draws only while comboCount is above zero, clipped to a 240 by 310 area starting at y 50.
     * With the purchase the wind animation is drawn at four corners, otherwise once.
     */
    final void draw(int dt, int y) {
        int viewportXRel = 0;
        int boxY = 50;
        int itemW = 0;
        if(this.comboCount > 0) {
            Gfx.graphics.setClip(0, 50, 240, 310);
            new Rect();
            Viewport.recenter();
            // tick wraps from 20 back to 0 and advances twice per frame while the count is 13.
            this.tick++;
            if(this.tick >= 20) {
                this.tick = 0;
            }
            if(this.comboCount == 13) {
                String comboLabel = "\u8fde\u51fb\uff1a";
                int labelX = 164;
                int labelY = 233;
                this.tick++;
                if(this.tick > 20) {
                    this.tick = 0;
                }
                Gfx.graphics.drawString(comboLabel, labelX, labelY, 0);
                // The digit strip holds ten equal cells, and cell 0 is drawn; a 200-pixel-wide
                // strip gives 20-pixel cells.
                itemW = this.comboDigits.getWidth() / 10;
                Gfx.graphics.drawRegion(this.comboDigits, itemW * 0, 0, itemW, this.comboDigits.getHeight(), 0, 200, 230, 0);
            }
            if(this.animPlayer.active) {
                if(Actor.hasPurchase) {
                    this.animPlayer.draw(viewportXRel + 18, boxY + 20);
                    this.animPlayer.draw(viewportXRel + 18, boxY + 187);
                    this.animPlayer.draw(viewportXRel + 170, boxY + 20);
                    this.animPlayer.draw(viewportXRel + 170, boxY + 187);
                } else {
                    this.animPlayer.draw(viewportXRel + 95, boxY + 171);
                }
            }
            if(Actor.hasPurchase && this.curtainPlayer.active) {
                this.curtainPlayer.draw(viewportXRel + 93, boxY + 90);
            }
        }
    }

    private Image comboDigits;
    private Animation2 animPlayer;
    private Animation2 curtainPlayer;
    private int frameLimit;
    /**
     * Inputs still needed before the next one-step drop without the purchase.
     */
    private int repeatsLeft;
    /**
     * Value comboCount drops to when the current animation ends.
     */
    private int resumeFrame;
    private int frameRate;
    private int frameStep;
    private int loopCount;
    /**
     * advanceFrame stops raising this at 13.
     */
    private int comboCount;
    /**
     * Count at the last accepted input; update compares comboCount against it to pick the delay.
     */
    private int lastCombo;
    /**
     * 1 while a knock-back animation plays, 0 otherwise.
     */
    private int playState = 0;
    /**
     * Starts as a fresh Position so that a release with no prior press still has a point to
     * compare.
     */
    private Position touchPoint = new Position();
    private int tick;
}
