/*
 * Moves an on-screen pointer around a fixed play rectangle, driven either by held direction keys
 * or by pointer drags. The key handlers keep four held flags and fold them into a direction code
 * with getDirectionCode. update() then turns that code into a step through computeStep each frame,
 * wrapping the position when it leaves bounds. The pointer handlers set the position directly
 * through placeAt, which clamps to the same rectangle. start() arms a lifetime that update() ends
 * by clearing active, and render() draws the pointer image and moves the current bubble sprite to
 * the same spot.
 */
import javax.microedition.lcdui.Image;

class Bubble
{
    static final int DEFAULT_TURN_TIME = 9000;
    static final int MAX_TURN_TIME = 20000;
    static final int MIN_TURN_TIME = 1000;
    /**
     * Time factor passed to computeStep on every moving frame; it comes from the pointer speed
     * setting times 1000, so a speed of 9 gives 9000.
     */
    int turnTime;
    int maxTime = 20000;
    int minTime = 1000;
    /**
     * Set to turnTime whenever the direction changes and on every moving frame, and zeroed when
     * input goes idle or a pointer gesture starts.
     */
    int elapsedTime;
    Sprite currentBubble;
    Point2 position;
    Sprite defaultBubble;
    boolean upHeld;
    boolean downHeld;
    boolean leftHeld;
    boolean rightHeld;
    int direction;
    /**
     * Per-axis remainder below one whole step (2000000 units), carried from one computeStep call
     * to the next so slow motion still adds up.
     */
    Point3 drift = new Point3();
    boolean visible;
    Rect bounds = new Rect();
    boolean active;
    long startTime;
    int duration;
    /**
     * True only on a frame where update() had to wrap the position back inside bounds; the next
     * in-bounds frame clears it.
     */
    boolean expired;
    long idleStart;
    Image pointerImage;
    Sprite hintSprite;
    boolean dragging;
    /**
     * Distance from the touch point to the pointer position, kept while dragging so the grabbed
     * spot stays under the finger.
     */
    Point2 pointerOffset;
    static final int DIR_NONE = 0;
    static final int DIR_UP = 1;
    static final int DIR_UP_RIGHT = 2;
    static final int DIR_RIGHT = 3;
    static final int DIR_DOWN_RIGHT = 4;
    static final int DIR_DOWN = 5;
    static final int DIR_DOWN_LEFT = 6;
    static final int DIR_LEFT = 7;
    static final int DIR_UP_LEFT = 8;
    static final int DIR_MAX = 9;

    void setVisible(boolean flag)
    {
        visible = flag;
    }

    boolean isExpired()
    {
        return expired;
    }

    boolean isActive()
    {
        return active;
    }

    int getElapsedTime()
    {
        return elapsedTime;
    }

    void hideHint()
    {
        hintSprite.setVisible(false);
    }

    Bubble()
    {
        pointerOffset = new Point2();
        idleStart = 0L;
        turnTime = Settings.getPointerSpeed() * 1000;
        maxTime = 20000;
        minTime = 1000;
        elapsedTime = 0;
        upHeld = false;
        downHeld = false;
        leftHeld = false;
        rightHeld = false;
        direction = 0;
        drift.setPosition(0, 0);
        currentBubble = null;
        visible = true;
        // The same limits that placeAt clamps to: x 0..240 and y 57..228.
        bounds.left = 0;
        bounds.top = 57;
        bounds.right = 240;
        bounds.bottom = 228;
        pointerImage = GameUtil.loadImage("Pointer_Ef_06.png");
        hintSprite = new Sprite();
        hintSprite.setType(Haptics.POINTER_HINT);
    }

    void release()
    {
        defaultBubble = null;
        pointerImage = null;
        hintSprite = null;
    }

    void showText(String content)
    {
        if(content == null)
        {
            return;
        } else
        {
            defaultBubble = new Sprite();
            defaultBubble.setType(Haptics.TEXT_BUBBLE);
            defaultBubble.setText(content);
            defaultBubble.setVisible(true);
            currentBubble = defaultBubble;
            return;
        }
    }

    void setPosition(int x, int y)
    {
        position.setPosition(x, y);
    }

    /**
     * Adopts the passed object itself as position rather than copying it, then clamps it into the
     * play rectangle; the pointer handlers pass a fresh Point2 each time.
     */
    void placeAt(Point2 target)
    {
        position = target;
        position.x = GameUtil.clamp(position.x, 0, 240);
        position.y = GameUtil.clamp(position.y, 57, 228);
    }

    /**
     * Returns the stored object, not a copy, and ignores its argument, so a caller that changes
     * the result moves the pointer.
     */
    Point2 getPosition(Point2 target)
    {
        return position;
    }

    /**
     * The lifetime is checked in update(), which clears active once more than lifetime
     * milliseconds have passed since this call; held keys are also cleared so movement starts from
     * rest.
     */
    void start(int lifetime)
    {
        startTime = System.currentTimeMillis();
        duration = lifetime;
        active = true;
        resetState();
    }

    /**
     * A null source selects the sprite last built by showText.
     */
    void setBubble(Sprite source)
    {
        if(source != null)
        {
            currentBubble = source;
        } else
        {
            currentBubble = defaultBubble;
        }
        currentBubble.setVisible(true);
    }

    /**
     * Scales a per-axis speed by time, adds the carried drift, and returns the number of whole
     * 2000000-unit steps, keeping the rest in drift. For example, with time 9000 on a straight
     * code, the first call sums 9000000 and moves 4 with 1000000 carried over; the next call sums
     * 10000000 and moves 5 with 0 carried.
     */
    Point2 computeStep(int dir, int time, Point3 drift)
    {
        int dx;
        int dy;
        // Odd codes move along one axis at 1000 per time unit; even codes are diagonals and use
        // the 45-degree cosine and sine instead.
        if(dir == 1 || dir == 3 || dir == 5 || dir == 7)
        {
            dx = 1000;
            dy = 1000;
        } else
        {
            dx = GameUtil.cosScaled(45);
            dy = GameUtil.sinScaled(45);
        }
        // the part below one whole step is carried over in drift
        Point3 total = new Point3();
        Point3 quotient = new Point3();
        total.posX = time * dx + drift.posX;
        total.posY = time * dy + drift.posY;
        quotient.posX = total.posX / 2000000;
        quotient.posY = total.posY / 2000000;
        drift.posX = total.posX - quotient.posX * 2000000;
        drift.posY = total.posY - quotient.posY * 2000000;
        Point2 result = new Point2(0, 0);
        // The code sets the sign of each axis: 8 gives +x+y, 7 +x, 6 +x-y, 5 -y, 4 -x-y, 3 -x, 2
        // -x+y and 1 +y. Code 0 and any other value give no movement.
        switch(dir)
        {
        default:
            break;

        case 8:
            result.x = quotient.posX;
            result.y = quotient.posY;
            break;

        case 7:
            result.x = quotient.posX;
            break;

        case 6:
            result.x = quotient.posX;
            result.y = -quotient.posY;
            break;

        case 5:
            result.y = -quotient.posY;
            break;

        case 4:
            result.x = -quotient.posX;
            result.y = -quotient.posY;
            break;

        case 3:
            result.x = -quotient.posX;
            break;

        case 2:
            result.x = -quotient.posX;
            result.y = quotient.posY;
            break;

        case 1:
            result.y = quotient.posY;
            break;
        }
        return result;
    }

    void onKeyPressed(Stamp event)
    {
        // Pressing a key clears its opposite flag, so left and right, or up and down, are never
        // held together.
        switch(event.value)
        {
        case -1: 
            leftHeld = true;
            if(rightHeld)
            {
                rightHeld = false;
            }
            break;

        case -2: 
            rightHeld = true;
            if(leftHeld)
            {
                leftHeld = false;
            }
            break;

        case -3: 
            upHeld = true;
            if(downHeld)
            {
                downHeld = false;
            }
            break;

        case -4: 
            downHeld = true;
            if(upHeld)
            {
                upHeld = false;
            }
            break;

        default:
            break;
        }
        int nextDir = getDirectionCode();
        if(nextDir != direction)
        {
            elapsedTime = turnTime;
        }
        // idleStart is stamped only when movement begins from rest, not when the direction changes
        // while already moving.
        if(direction == 0 && nextDir != 0)
        {
            idleStart = System.currentTimeMillis();
        }
        direction = nextDir;
        if(direction == 0)
        {
            elapsedTime = 0;
            idleStart = 0L;
        }
    }

    void onKeyReleased(Stamp key)
    {
        // Releasing a key clears only its own flag; an opposite key that is still physically held
        // stays cleared until it is pressed again.
        switch(key.value)
        {
        case -1: 
            leftHeld = false;
            break;

        case -2: 
            rightHeld = false;
            break;

        case -3: 
            upHeld = false;
            break;

        case -4: 
            downHeld = false;
            break;

        default:
            break;
        }
        int nextDir = getDirectionCode();
        if(nextDir != direction)
        {
            elapsedTime = turnTime;
        }
        direction = nextDir;
        if(direction == 0)
        {
            elapsedTime = 0;
            idleStart = 0L;
        }
    }

    /**
     * Ends a drag so the next drag that starts inside the bubble computes a fresh offset.
     */
    int onPointerEnd(PointerEvent input)
    {
        pointerOffset.x = 0;
        pointerOffset.y = 0;
        dragging = false;
        return 0;
    }

    int onPointerDragged(PointerEvent e)
    {
        dragging = true;
        markStart();
        Point2 pos = new Point2();
        pos.x = e.x;
        pos.y = e.y;
        // This local rectangle hides the bounds field; it covers the current bubble sprite at the
        // pointer position, and the grab offset is taken only when the touch lands inside it.
        Rect bounds = new Rect(position.x, position.y, position.x + currentBubble.getWidth(), position.y + currentBubble.getHeight());
        if(bounds.contains(pos))
        {
            // For example, with the pointer at (100,80) and a touch at (110,90), the offset is
            // (-10,-10), so a later drag to (150,120) places the pointer at (140,110).
            pointerOffset.x = position.x - pos.x;
            pointerOffset.y = position.y - pos.y;
        }
        pos.x += pointerOffset.x;
        pos.y += pointerOffset.y;
        placeAt(pos);
        return 0;
    }

    /**
     * Reuses the offset from the last drag without re-testing the bubble area.
     */
    int onPointerHeld(PointerEvent e)
    {
        dragging = true;
        markStart();
        Point2 pos = new Point2();
        pos.x = e.x;
        pos.y = e.y;
        pos.x += pointerOffset.x;
        pos.y += pointerOffset.y;
        placeAt(pos);
        return 0;
    }

    /**
     * Up with left gives 4, up with right 2, up alone 3; down with left 6, down with right 8, down
     * alone 7; left alone 5, right alone 1; nothing held gives 0. Up wins over down, and the press
     * handlers already prevent both being held.
     */
    int getDirectionCode()
    {
        int result;
        if(upHeld)
        {
            if(leftHeld)
            {
                result = 4;
            } else
            if(rightHeld)
            {
                result = 2;
            } else
            {
                result = 3;
            }
        } else
        if(downHeld)
        {
            if(leftHeld)
            {
                result = 6;
            } else
            if(rightHeld)
            {
                result = 8;
            } else
            {
                result = 7;
            }
        } else
        if(leftHeld)
        {
            result = 5;
        } else
        if(rightHeld)
        {
            result = 1;
        } else
        {
            result = 0;
        }
        return result;
    }

    void update()
    {
        // The bubble sprite and the lifetime check run every frame, even when no direction is
        // held.
        currentBubble.update();
        long now = System.currentTimeMillis();
        if(active && (int)(now - startTime) > duration)
        {
            active = false;
        }
        if(!hintSprite.isDone())
        {
            hintSprite.update();
        }
        if(direction == 0)
        {
            return;
        }
        // Each moving frame uses the full turnTime rather than real elapsed time, so the speed per
        // frame depends only on the setting.
        elapsedTime = turnTime;
        Point2 step = computeStep(direction, elapsedTime, drift);
        position.x += step.x;
        position.y += step.y;
        // Leaving the rectangle wraps by one bounds width or height onto the other side instead of
        // stopping, and marks the frame as expired.
        if(!bounds.contains(position))
        {
            if(position.x > bounds.right)
            {
                position.x -= bounds.getWidth();
            } else
            if(position.x < bounds.left)
            {
                position.x += bounds.getWidth();
            }
            if(position.y > bounds.bottom)
            {
                position.y -= bounds.getHeight();
            } else
            if(position.y < bounds.top)
            {
                position.y += bounds.getHeight();
            }
            expired = true;
        } else
        if(expired)
        {
            expired = false;
        }
    }

    void render()
    {
        if(!visible)
        {
            return;
        } else
        {
            // The clip is reset before drawing so that clips left by other drawing code do not cut
            // off the pointer.
            GameUtil.graphics.setClip(0, 0, 320, 240);
            GameUtil.graphics.drawImage(pointerImage, position.x, position.y, 0);
            // The bubble sprite is only repositioned here; this method does not draw it.
            currentBubble.setPosition(position.x, position.y);
            return;
        }
    }

    /**
     * A true flag rereads the speed setting, so a change made in settings takes effect.
     */
    void rerollTimer(boolean flag)
    {
        if(flag)
        {
            rollTurnTime();
        }
    }

    void rollTurnTime()
    {
        turnTime = Settings.getPointerSpeed() * 1000;
    }

    /**
     * Clears all held keys and the timers, leaving direction 0 so update() does not move.
     */
    void resetState()
    {
        upHeld = false;
        downHeld = false;
        leftHeld = false;
        rightHeld = false;
        direction = 0;
        elapsedTime = 0;
        idleStart = 0L;
    }

    /**
     * Called at the start of each pointer move, so key-driven timing restarts from zero.
     */
    void markStart()
    {
        elapsedTime = 0;
        idleStart = System.currentTimeMillis();
    }

    boolean isInputActive()
    {
        if(rightHeld || downHeld || upHeld || leftHeld)
        {
            return true;
        } else
        {
            return false;
        }
    }
}
