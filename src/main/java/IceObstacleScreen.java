/*
 * Runs a 3x3 grid of ice cells that appear on a timer, take hits from the keypad or pointer, crack
 * through stages and clear. enter calls init to rebuild the nine slots, then loads delays, counts
 * and reloadTime from a LevelData2 row and may place cells at once. update first advances the
 * spawn timer kept in phase3, then steps each slot through a state machine held in its frameIndex,
 * with frameDelay as the hits the cell has left. draw picks each cell's background from frameDelay
 * and its sprite from frameIndex. Actor.sfxChance switches the code between clearing a cell in one
 * hit and counting hits down.
 */
import javax.microedition.lcdui.Image;

/**
 * Grid state lives in statics shared by every instance. init rebuilds the nine slots and resets
 * phase3 and filledSlots, but firstRun is not reset there.
 */
final class IceObstacleScreen extends Actor {
    // 0: waiting for the first spawn, 1: waiting for the next spawn, 2: spawn now
    private static int phase3 = 0;
    /**
     * Milliseconds before the first timed spawn, measured from the moment enter sets timer.
     */
    private static int phaseOneDelay;
    /**
     * Milliseconds between later timed spawns, measured from the previous spawn.
     */
    private static int phaseTwoDelay;
    /**
     * Number of cells each timed spawn tries to add.
     */
    private static int spawnCount;
    /**
     * Count of slots whose frameIndex is not 0; spawnSlots and update keep it in step with the
     * grid.
     */
    private static int filledSlots;
    /**
     * Drag hits needed to remove one hit point; it is also the starting frameCount of every
     * spawned cell.
     */
    private static int reloadTime;
    /**
     * Row-major 3x3 grid: slot s is column s % 3 and row s / 3 of 80x87 cells drawn from y = 50.
     */
    private static LevelState[] slots = new LevelState[9];
    /**
     * bgImages[i] holds Obstacle_Ice_Bg_(3 - i), so a cell with n hits left shows bgImages[n - 1].
     */
    private Image[] bgImages = new Image[3];
    private Image ballImage;
    /**
     * Static, so alertPending is raised only by the first spawnSlots call after the class loads.
     */
    private static boolean firstRun = true;
    /**
     * Raised by the first spawn and cleared by any hit; while raised, draw calls Actor.tickFrame.
     */
    private static boolean alertPending;
    /**
     * Grows by one each update pass that finds a slot in state 7 with no hits left.
     */
    private static int escapedCount;
    /**
     * Set by a drag that lands on a cell and consumed by the next press.
     */
    private static boolean pendingHit;
    /**
     * Hit points given to a cell when it is placed or its ball lands.
     */
    private static int maxHits = 3;

    IceObstacleScreen() {
        // Reads BuyState.isPurchased(2) once per instance; the flag then selects one-hit clearing
        // in hitSlot, checkHit and update.
        Actor.sfxChance = BuyState.isPurchased(2);
    }

    /**
     * Loads images, builds the nine slots with crack and shadow animations, and resets the spawn
     * phase and fill count; it must run before spawnSlots, which indexes slots.
     */
    final int init() {
        Object unused = null;

        for(int index = 0; index < 3; ++index) {
            // index 0..2 loads files 3..1, so the array runs from the lightest stage down.
            String fileName = new StringBuffer("Obstacle_Ice_Bg_").append(3 - index).append(".png").toString();
            this.bgImages[index] = Gfx.loadImage(fileName);
        }

        this.ballImage = Gfx.loadImage("Obstacle_Ice_Ball.png");
        Gfx.loadImage("Obstacle_number_W20.png");

        for(int index = 0; index < 9; ++index) {
            slots[index] = new LevelState(this);
        }

        for(int index = 0; index < 9; ++index) {
            slots[index].sprite = new Animation2();
            slots[index].sprite.loadAnimation("ani_crack_ice.txt");
            slots[index].shadowSprite = new Animation2();
            slots[index].shadowSprite.loadAnimation("ani_ice_charic.txt");
        }

        // spawnChance and hits are inherited from Actor and are reset here together with the grid.
        spawnChance = 30;
        hits = 0;
        phase3 = 0;
        filledSlots = 0;
        return 0;
    }

    final void enter(Cash cash) {
        this.init();
        new StageSetup();
        // A level outside 0..3 leaves LevelData2.table as it already was.
        if(Difficulty.level == 0) {
            LevelData2.table = LevelData2.easyTable;
        } else if(Difficulty.level == 1) {
            LevelData2.table = LevelData2.mediumTable;
        } else if(Difficulty.level == 2) {
            LevelData2.table = LevelData2.hardTable;
        } else if(Difficulty.level == 3) {
            LevelData2.table = LevelData2.expertTable;
        }

        int initialCount = 0;
        // Column 0 of the row chooses where the five values sit: 0 reads columns 7..11, 1 reads
        // 11..15, 2 reads 9..13; any other value leaves the statics unchanged and initialCount 0.
        if(LevelData2.table[StageLoader.getSelected()][StageLoader.getSlotState()][0] == 0) {
            phaseOneDelay = LevelData2.table[StageLoader.getSelected()][StageLoader.getSlotState()][7];
            phaseTwoDelay = LevelData2.table[StageLoader.getSelected()][StageLoader.getSlotState()][8];
            initialCount = LevelData2.table[StageLoader.getSelected()][StageLoader.getSlotState()][9];
            spawnCount = LevelData2.table[StageLoader.getSelected()][StageLoader.getSlotState()][10];
            reloadTime = LevelData2.table[StageLoader.getSelected()][StageLoader.getSlotState()][11];
        } else if(LevelData2.table[StageLoader.getSelected()][StageLoader.getSlotState()][0] == 1) {
            phaseOneDelay = LevelData2.table[StageLoader.getSelected()][StageLoader.getSlotState()][11];
            phaseTwoDelay = LevelData2.table[StageLoader.getSelected()][StageLoader.getSlotState()][12];
            initialCount = LevelData2.table[StageLoader.getSelected()][StageLoader.getSlotState()][13];
            spawnCount = LevelData2.table[StageLoader.getSelected()][StageLoader.getSlotState()][14];
            reloadTime = LevelData2.table[StageLoader.getSelected()][StageLoader.getSlotState()][15];
        } else if(LevelData2.table[StageLoader.getSelected()][StageLoader.getSlotState()][0] == 2) {
            phaseOneDelay = LevelData2.table[StageLoader.getSelected()][StageLoader.getSlotState()][9];
            phaseTwoDelay = LevelData2.table[StageLoader.getSelected()][StageLoader.getSlotState()][10];
            initialCount = LevelData2.table[StageLoader.getSelected()][StageLoader.getSlotState()][11];
            spawnCount = LevelData2.table[StageLoader.getSelected()][StageLoader.getSlotState()][12];
            reloadTime = LevelData2.table[StageLoader.getSelected()][StageLoader.getSlotState()][13];
        }

        // Runs after reloadTime is read, because spawnSlots copies it into each placed cell.
        if(initialCount > 0) {
            spawnSlots(initialCount, true);
        }

        // Set last so the first timed spawn counts from entry.
        timer = System.currentTimeMillis();
    }

    // Fills random empty cells of the 3x3 grid; initial cells appear at once, others fly in as a ball
    private static int spawnSlots(int count, boolean initial) {
        // Caps the request at the free cells: with 7 filled and count 5, only 2 are spawned.
        int spawnable = MathHelper.min(9 - filledSlots, count);

        for(int n = 0; n < spawnable; ++n) {
            int slot;
            // Draws random indices until an empty one turns up; this ends only while filledSlots
            // matches the number of non-empty slots.
            do {
                slot = Gfx.randomInt(0, 9);
            } while(slots[slot].frameIndex != 0);

            // Initial cells stand at once with full hits; timed cells start as a flying ball with
            // no hits, so they can't be struck until they land.
            if(initial) {
                slots[slot].frameIndex = 1;
                slots[slot].frameDelay = maxHits;
                slots[slot].frameCount = reloadTime;
            } else {
                slots[slot].frameIndex = 2;
                slots[slot].frameDelay = 0;
                slots[slot].frameCount = reloadTime;
                // Cell centre: column * 80 + 40 and row * 87 + 43, e.g. slot 5 gives (200, 130).
                slots[slot].velocity.posX = slot % 3 * 80 + 40;
                slots[slot].velocity.posY = slot / 3 * 87 + 43;
                // state keeps the intercept of a line through the cell centre whose slope is
                // Gfx.randomSpeed(3) / 1000.
                slots[slot].state = slots[slot].velocity.posY - Gfx.randomSpeed(3) * slots[slot].velocity.posX / 1000;
                slots[slot].position.posY = 0;
                // Start point is where that line meets y = 0; with a speed of 1000 and centre
                // (200, 130), state is -70 and x is 70.
                slots[slot].position.posX = (slots[slot].position.posY - slots[slot].state) * 1000 / Gfx.randomSpeed(3);
                // target refers to the same Position object, so update moves position as it moves
                // target.
                slots[slot].target = slots[slot].position;
            }
        }

        if(firstRun) {
            alertPending = true;
            firstRun = false;
        }

        // Returns the free cells left after this spawn; update ignores the value.
        filledSlots += spawnable;
        return 9 - filledSlots;
    }

    /**
     * Keypad hit: acts only on a cell that is neither flying (2) nor in state 4 and still has
     * hits; it puts the cell back in state 1 and resets the growth counter.
     */
    private static void hitSlot(int slot) {
        if(slots[slot].frameIndex != 2 && slots[slot].frameIndex != 4 && slots[slot].frameDelay != 0) {
            slots[slot].frameIndex = 1;
            slots[slot].width = 0;
            slots[slot].shadowSprite.setLooping(true);
            alertPending = false;
            // With the flag one hit takes every point; otherwise one point is taken per key press.
            if(Actor.sfxChance) {
                slots[slot].frameDelay = 0;
            } else {
                --slots[slot].frameDelay;
            }

            // Only the last point sends the cell to state 5 to start breaking; earlier presses
            // just leave it in state 1.
            if(slots[slot].frameDelay == 0) {
                slots[slot].frameIndex = 5;
            }

        }
    }

    private static int checkHit(Position point) {
        // Maps a screen point to a slot: (170, 230) gives (180 / 87) * 3 + 170 / 80 = 6 + 2 = 8.
        int slot = (point.posY - 50) / 87 * 3 + point.posX / 80;
        if(slot > 8) {
            return 0;
        } else if(slots[slot].frameDelay == 0) {
            return 0;
        } else if(Actor.sfxChance && slots[slot].frameIndex != 1) {
            return 1;
        } else if(slots[slot].frameDelay > 0) {
            slots[slot].frameIndex = 5;
            if(!Actor.sfxChance) {
                --slots[slot].frameCount;
                if(slots[slot].frameCount <= 0) {
                    --slots[slot].frameDelay;
                    slots[slot].frameCount = reloadTime;
                }
            }

            if(alertPending) {
                alertPending = false;
            }

            return 1;
        } else {
            return 0;
        }
    }

    final int onKey(KeyEvent event) {
        switch(event.keyCode) {
        // Fire key tests the controller's current touch point and returns that result.
        case -5:
            new Position();
            Position touchPoint = Effects.getController().touchPoint;
            return checkHit(touchPoint);
        // Key codes 49..57 are the digits 1..9, mapped to slots 0..8 in row-major order; these
        // always return 0.
        case 49:
            hitSlot(0);
            break;
        case 50:
            hitSlot(1);
            break;
        case 51:
            hitSlot(2);
            break;
        case 52:
            hitSlot(3);
            break;
        case 53:
            hitSlot(4);
            break;
        case 54:
            hitSlot(5);
            break;
        case 55:
            hitSlot(6);
            break;
        case 56:
            hitSlot(7);
            break;
        case 57:
            hitSlot(8);
        }

        return 0;
    }

    /**
     * Reports a hit only once after a successful drag, then clears the flag.
     */
    final int onPointerPressed(PointerEvent event) {
        if(pendingHit) {
            pendingHit = false;
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Tests the drag position against the grid and remembers a hit for the next press.
     */
    final int onPointerDragged(PointerEvent event) {
        Position point;
        (point = new Position()).posX = event.x;
        point.posY = event.y;
        if(checkHit(point) > 0) {
            pendingHit = true;
            return 1;
        } else {
            return 0;
        }
    }

    final int onHoldCheck(PointerEvent event) {
        return 0;
    }

    final int update() {
        long now = System.currentTimeMillis();
        switch(phase3) {
        case 0:
            // Spawns only while the grid has room; a full grid waits in this phase until a cell
            // clears.
            if((int)(now - timer) > phaseOneDelay && 9 != filledSlots) {
                phase3 = 2;
            }
            break;
        case 1:
            if((int)(now - timer) > phaseTwoDelay && 9 != filledSlots) {
                phase3 = 2;
            }
            break;
        // The spawn happens on the pass after the delay expires, and timer restarts so phase 1
        // measures from this spawn.
        case 2:
            spawnSlots(spawnCount, false);
            timer = System.currentTimeMillis();
            phase3 = 1;
        }

        for(int slot = 0; slot < 9; ++slot) {
            Animation2 crackSprite;
            switch(slots[slot].frameIndex) {
            // Moves the ball 20 pixels down its line each pass and recomputes x from the stored
            // intercept.
            case 2:
                slots[slot].target.posY += 20;
                slots[slot].target.posX = (slots[slot].target.posY - slots[slot].state) * 1000 / Gfx.randomSpeed(3);
                // Lands when within 10 pixels of the cell centre on both axes, gaining full hits
                // and starting growth.
                if(Math.abs(slots[slot].velocity.posX - slots[slot].target.posX) <= 10 && Math.abs(slots[slot].velocity.posY - slots[slot].target.posY) <= 10) {
                    slots[slot].frameIndex = 3;
                    slots[slot].height = 0;
                    slots[slot].width = 0;
                    slots[slot].frameDelay = maxHits;
                }
                break;
            case 3:
                // width counts passes and height rises by 8 every second pass, so it reaches 32
                // after eight passes and the cell stands.
                ++slots[slot].width;
                if(slots[slot].width % 2 == 0) {
                    slots[slot].height += 8;
                }

                if(slots[slot].height == 32) {
                    slots[slot].frameIndex = 1;
                }
                break;
            // Turns looping off on the sprite whose end state 6 waits for, then starts breaking at
            // full height.
            case 5:
                if(!Actor.sfxChance) {
                    slots[slot].sprite.setLooping(false);
                }

                slots[slot].frameIndex = 6;
                slots[slot].height = 32;
                if(Actor.sfxChance) {
                    slots[slot].shadowSprite.setLooping(false);
                }
                break;
            case 6:
                // With the flag the shadow animation drives the break: frame 1 sets two hits left,
                // frames 3 and 4 shrink height to 16 and 8.
                if(Actor.sfxChance) {
                    if(slots[slot].shadowSprite.remainingFrames() == 0) {
                        slots[slot].frameIndex = 7;
                    }

                    if(slots[slot].shadowSprite.frame == 1) {
                        slots[slot].sprite.setLooping(false);
                        slots[slot].frameDelay = maxHits - 1;
                    } else if(slots[slot].shadowSprite.frame == 3) {
                        slots[slot].height = 16;
                    } else if(slots[slot].shadowSprite.frame == 4) {
                        slots[slot].height = 8;
                    }

                    if(slots[slot].sprite.remainingFrames() == 0) {
                        crackSprite = slots[slot].sprite;
                        boolean looping = false;
                        crackSprite.looping = looping;
                    }
                } else if(slots[slot].sprite.remainingFrames() == 0) {
                    slots[slot].frameIndex = 7;
                } else {
                    switch(slots[slot].sprite.frame) {
                    case 0:
                        slots[slot].height = 24;
                        break;
                    case 1:
                        slots[slot].height = 16;
                        break;
                    case 2:
                        slots[slot].height = 8;
                        break;
                    default:
                        slots[slot].height = 0;
                    }

                    // Moves on to state 7 once the current frame is at or below the animation's
                    // frameCount minus 2.
                    if(slots[slot].sprite.frame <= slots[slot].sprite.data.frameCount - 2) {
                        slots[slot].frameIndex = 7;
                    }
                }
                break;
            case 7:
                // With the flag the cell empties at once, freeing a slot for spawnSlots and
                // calling rollChance.
                if(Actor.sfxChance) {
                    slots[slot].frameDelay = 0;
                    slots[slot].frameIndex = 0;
                    --filledSlots;
                    new Position(slot % 3 * 80 + 40, slot / 3 * 87 + 43);
                    rollChance();
                } else if(slots[slot].sprite.remainingFrames() == 0) {
                    // When the crack animation ends, a cell with no hits empties; otherwise it
                    // stands again with its remaining hits.
                    if(slots[slot].frameDelay == 0) {
                        slots[slot].frameIndex = 0;
                        --filledSlots;
                        new Position(slot % 3 * 80 + 40, slot / 3 * 87 + 43);
                        rollChance();
                    } else {
                        slots[slot].frameIndex = 1;
                    }
                } else {
                    switch(slots[slot].sprite.frame) {
                    case 0:
                        slots[slot].height = 24;
                        break;
                    case 1:
                        slots[slot].height = 16;
                        break;
                    case 2:
                        slots[slot].height = 8;
                        break;
                    default:
                        slots[slot].height = 0;
                    }
                }

                // Counted on every pass that finds this slot in state 7 with no hits left.
                if(slots[slot].frameDelay == 0) {
                    ++escapedCount;
                }
            }
        }

        return 0;
    }

    final void draw(int x, int y) {
        for(int slot = 0; slot < 9; ++slot) {
            // While breaking, the next lighter stage is drawn first, so a cell with 3 hits shows
            // bgImages[1] under bgImages[2].
            if((slots[slot].frameIndex == 6 || slots[slot].frameIndex == 7) && slots[slot].frameDelay > 1) {
                Gfx.graphics.drawImage(this.bgImages[slots[slot].frameDelay - 2], 0 + slot % 3 * 80, 50 + slot / 3 * 87, 0);
            }

            if(slots[slot].frameDelay > 0) {
                Gfx.graphics.drawImage(this.bgImages[slots[slot].frameDelay - 1], 0 + slot % 3 * 80, 50 + slot / 3 * 87, 0);
            }
        }

        // Second pass draws balls and break sprites over all backgrounds; states 2 and 3 centre
        // the ball on target.
        for(int slot = 0; slot < 9; ++slot) {
            switch(slots[slot].frameIndex) {
            case 2: {
                int halfWidth = this.ballImage.getWidth() >> 1;
                int halfHeight = this.ballImage.getHeight() >> 1;
                Gfx.graphics.drawImage(this.ballImage, 0 + slots[slot].target.posX - halfWidth, 50 + slots[slot].target.posY - halfHeight, 0);
                break;
            }
            case 3: {
                int halfWidth = this.ballImage.getWidth() >> 1;
                int halfHeight = this.ballImage.getHeight() >> 1;
                Gfx.graphics.drawImage(this.ballImage, 0 + slots[slot].target.posX - halfWidth, 50 + slots[slot].target.posY - halfHeight, 0);
                break;
            }
            case 6:
            case 7:
                slots[slot].sprite.draw(0 + slot % 3 * 80 - 10, 50 + slot / 3 * 87 - 20);
                if(Actor.sfxChance) {
                    slots[slot].shadowSprite.draw(0 + slot % 3 * 80, 50 + slot / 3 * 87 - 48);
                }
            }
        }

        // tickFrame runs at most once per draw, and only while some cell has hits left.
        if(alertPending) {
            for(int slot = 0; slot < 9; ++slot) {
                if(slots[slot].frameDelay > 0) {
                    Actor.tickFrame();
                    break;
                }
            }
        }

    }
}
