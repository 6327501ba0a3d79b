/*
 * Runs a mini-game in which a cat animation crosses the screen along a random straight line and
 * leaves obstacles behind it for the player to clear. update drives a three-state cycle kept in
 * phase2: 0 is the initial wait, 1 is the wait between passes and 2 is the cat moving. At the
 * start of each pass, startSegment picks the line and spawnObstacles places obstacles in
 * pendingObstacles; as the cat passes them they are copied into obstacles, where they are drawn
 * and can be hit. An obstacle is worn down either by key code -5, which starts a short jump that
 * update resolves, or by dragging through it until the clipped drag length passes 900; once its
 * speed is used up it is removed and score rises. init, which enter calls, must run before update,
 * because update and startSegment use the animations it creates. The cursor field and each
 * ActionQueue's current pointer are shared iteration state that several methods overwrite.
 */
import javax.microedition.lcdui.Image;

final class CatRunScene extends Actor {

    /**
     * Obstacles the cat has already passed; these are drawn, hit-tested and removed when cleared.
     */
    private ActionQueue obstacles;
    /**
     * Milliseconds update waits in state 0 before the first pass, measured from timer.
     */
    private int phase0Delay;
    /**
     * Milliseconds update waits in state 1 before the next pass; startSegment last set timer, so
     * this counts from the previous pass's start.
     */
    private int phase1Delay;
    /**
     * Obstacles per pass; spawnObstacles divides the path width by it, and enter sets it to 1 for
     * every level type it handles.
     */
    private int segmentCount;
    /**
     * Starting speed for each spawned obstacle; hits count it down, and the obstacle is removed at
     * zero.
     */
    private int obstacleSpeed;
    /**
     * Obstacles placed along the current pass that the cat has not reached yet; update moves them
     * into obstacles one by one.
     */
    private ActionQueue pendingObstacles;
    /**
     * True from startSegment until the pass ends; hit tests against the cat apply only then.
     */
    private boolean moving;
    private Position segmentStart;
    private Position segmentEnd;
    private Position currentPoint;
    /**
     * Line slope in thousandths of a pixel of y per pixel of x.
     */
    private int slope;
    /**
     * -1 when the pass runs toward smaller x, +1 otherwise; update multiplies the elapsed step
     * count by it.
     */
    private int direction;
    /**
     * Time the current pass began, the base for the cat's x position.
     */
    private long startTime;
    /**
     * Jump animation; update sets its playing flag only while an obstacle lies under the touch
     * point, and onKey requires that flag before starting a jump.
     */
    private Animation2 catAnim;
    private Animation2 leftAnim;
    private Animation2 rightAnim;
    private Image obstacleImage;
    private Image obstacleImageAlt;
    private int score;
    /**
     * State of update: 0 initial wait, 1 wait between passes, 2 cat moving.
     */
    private int phase2;
    /**
     * True until the first obstacle is hit; while it is true and an obstacle exists, draw calls
     * Actor.tickFrame.
     */
    private boolean waitingFirst;
    /**
     * Shared iteration pointer over obstacle nodes; findObstacleAt, onHoldCheck, update and draw
     * all overwrite it, so no method may rely on its value across a call to another.
     */
    private ObstacleNode cursor;
    /**
     * Direction bits of the latest drag move, set in onHoldCheck.
     */
    private int collisionMask;
    /**
     * -1 when no jump is running, otherwise the number of update ticks since the jump started.
     */
    private int jumpTimer;
    /**
     * Previous drag point; onHoldCheck measures the segment from it to the new point.
     */
    private Position lastPoint;
    /**
     * List node of the obstacle that the running jump targets.
     */
    private ListNode currentObstacle;

    /**
     * Sets counters to zero and jumpTimer to -1 (no jump); animations and images stay null until
     * init.
     */
    CatRunScene() {
        this.obstacles = new ActionQueue();
        this.phase0Delay = 0;
        this.phase1Delay = 0;
        this.segmentCount = 0;
        this.obstacleSpeed = 0;
        this.pendingObstacles = new ActionQueue();
        this.moving = false;
        this.segmentStart = new Position();
        this.segmentEnd = new Position();
        this.currentPoint = new Position();
        this.slope = 0;
        this.direction = 0;
        this.startTime = 0L;
        this.catAnim = null;
        this.leftAnim = null;
        this.rightAnim = null;
        this.obstacleImage = null;
        this.obstacleImageAlt = null;
        this.score = 0;
        this.phase2 = 0;
        this.waitingFirst = true;
        this.cursor = new ObstacleNode();
        this.moving = false;
        this.phase2 = 0;
        this.jumpTimer = -1;
        this.lastPoint = new Position();
        this.currentObstacle = null;
    }

    /**
     * Loads both walking animations and the obstacle images, records the start time in timer,
     * takes Actor.soundOn from BuyState.isPurchased(1) and creates the jump animation in a stopped
     * state; returns 0.
     */
    final int init() {
        this.leftAnim = new Animation2();
        this.leftAnim.load("ani_cat.txt");
        this.rightAnim = new Animation2();
        this.rightAnim.load("ani_cat_mirror.txt");
        this.obstacleImage = Gfx.loadImage(
                "Obstacle_Cat_Fut.png");
        Loader loader;
        (loader = new Loader()).load();
        this.obstacleImageAlt = Gfx.loadImage(
                "Obstacle_Cat_Fut.png");
        this.timer = System.currentTimeMillis();
        Actor.soundOn = BuyState.isPurchased(1);
        this.catAnim = new Animation2();
        Animation2 anim = this.catAnim;
        boolean playing = false;

        // The jump animation starts stopped; update turns it on only when an obstacle is under the
        // touch point.
        anim.playing = playing;
        this.score = 0;
        this.chance = 40;
        this.base = 10;
        return 0;
    }

    /**
     * Calls init, then picks the level table for the difficulty and reads this stage's timings; a
     * Difficulty.level outside 0 to 3 leaves LevelData2.levels as it was.
     */
    final void enter(Cash cash) {
        this.init();

        if(Difficulty.level == 0) {
            LevelData2.levels = LevelData2.easyLevels;
        } else if(Difficulty.level == 1) {
            LevelData2.levels = LevelData2.normalLevels;
        } else if(Difficulty.level == 2) {
            LevelData2.levels = LevelData2.hardLevels;
        } else if(Difficulty.level == 3) {
            LevelData2.levels = LevelData2.expertLevels;
        }

        // Column 0 of the row for the selected stage and slot state is a level type that picks the
        // columns for the two delays and the speed: type 0 uses 7, 8 and 10, type 1 uses 11, 12
        // and 14, and type 2 uses 9, 10 and 12; any other type leaves the fields as they were.
        if(LevelData2.levels[StageLoader.getSelected()][StageLoader.getSlotState()][0] == 0) {
            this.phase0Delay = LevelData2.levels[StageLoader.getSelected()][StageLoader.getSlotState()][7];
            this.phase1Delay = LevelData2.levels[StageLoader.getSelected()][StageLoader.getSlotState()][8];
            this.segmentCount = 1;
            this.obstacleSpeed = LevelData2.levels[StageLoader.getSelected()][StageLoader.getSlotState()][10];
        }
        else if(LevelData2.levels[StageLoader.getSelected()][StageLoader.getSlotState()][0] == 1) {
            this.phase0Delay = LevelData2.levels[StageLoader.getSelected()][StageLoader.getSlotState()][11];
            this.phase1Delay = LevelData2.levels[StageLoader.getSelected()][StageLoader.getSlotState()][12];
            this.segmentCount = 1;
            this.obstacleSpeed = LevelData2.levels[StageLoader.getSelected()][StageLoader.getSlotState()][14];
        }
        else if(LevelData2.levels[StageLoader.getSelected()][StageLoader.getSlotState()][0] == 2) {
            this.phase0Delay = LevelData2.levels[StageLoader.getSelected()][StageLoader.getSlotState()][9];
            this.phase1Delay = LevelData2.levels[StageLoader.getSelected()][StageLoader.getSlotState()][10];
            this.segmentCount = 1;
            this.obstacleSpeed = LevelData2.levels[StageLoader.getSelected()][StageLoader.getSlotState()][12];
        }

        // Restarts timer so that phase0Delay counts from entering the scene.
        this.timer = System.currentTimeMillis();
    }

    /**
     * Chooses a random pass that starts at one side of rect and ends at the other, with each end
     * at a random y from 30 to 230, then sets slope, direction, the active walking animation and
     * the start time.
     */
    private void startSegment() {
        Rect rect = new Rect();
        Viewport.recenter();

        if (Gfx.randomInt(0, 1) == 1) {
            this.segmentStart.posX = rect.left;
        } else {
            this.segmentStart.posX = rect.right;
        }
        this.segmentStart.posY = Gfx.randomInt(30, 230);
        // The end goes on the opposite side; which side the start took is read from whether its x
        // is positive.
        if(this.segmentStart.posX > 0) {
            this.segmentEnd.posX = rect.left;
        } else {
            this.segmentEnd.posX = rect.right;
        }

        this.segmentEnd.posY = Gfx.randomInt(30, 230);
        // Example: start (0,100) and end (240,40) give (-60*1000)/240 = -250, so y falls a quarter
        // pixel per pixel of x.
        this.slope = ((this.segmentEnd.posY - this.segmentStart.posY) * 1000) / (this.segmentEnd.posX - this.segmentStart.posX);
        if(this.segmentStart.posX > this.segmentEnd.posX) {
            this.direction = -1;
            this.leftAnim.setActive(true);
        } else {
            this.direction = 1;
            this.rightAnim.setActive(true);
        }

        // A new Position, so the cat's point does not alias segmentStart.
        this.currentPoint = new Position(this.segmentStart.posX, this.segmentStart.posY);
        this.startTime = System.currentTimeMillis();
        this.moving = true;
        // timer now marks the start of the pass, which is what the later state 1 delay is measured
        // from.
        this.timer = this.startTime;
    }

    /**
     * Empties pendingObstacles, then places segmentCount obstacles along the new pass, one in each
     * equal slice of its width.
     */
    private void spawnObstacles() {
        Position point = new Position();
        CatRunScene self = this;

        // Repeats reset(0) on the pending queue until its size reaches zero; the node read into
        // cursor is discarded.
        while(this.pendingObstacles.size > 0) {
            ActionQueue queue1 = this.pendingObstacles;
            int index = 0;
            ActionQueue queue2 = queue1;
            ObstacleNode obs;
            if(queue2.size <= 0) {
                obs = null;
            } else {
                queue2.current = queue2.head;
                obs = queue2.current.value;
            }

            self.cursor = obs;
            self.cursor = null;
            this.pendingObstacles.reset(index);
        }

        // Slice width; with segmentCount 1 and ends at x 0 and 240, for example, step is 240 and
        // the single obstacle's x can be anywhere from 0 to 240.
        int step = Math.abs(this.segmentStart.posX - this.segmentEnd.posX) / this.segmentCount;

        int i;
        for(i = 0; i < this.segmentCount; ++i) {
            // For a pass toward smaller x, slice i spans from start minus (i+1)*step to start
            // minus i*step; otherwise the slices run upward from start. y adds slope times the
            // obstacle x, in thousandths, to the end y here and to the start y in the other
            // branch.
            if(this.segmentStart.posX > this.segmentEnd.posX) {
                point.posX = Gfx.randomInt(this.segmentStart.posX - (i + 1) * step, this.segmentStart.posX - i * step);
                point.posY = this.segmentEnd.posY + ((this.slope * point.posX) / 1000);
            } else {
                point.posX = Gfx.randomInt(this.segmentStart.posX + i * step, this.segmentStart.posX + (i + 1) * step);
                point.posY = this.segmentStart.posY + ((this.slope * point.posX) / 1000);
            }

            ObstacleNode obs = new ObstacleNode();
            obs.position = point;
            obs.speed = this.obstacleSpeed;
            // direction 1 marks obstacles from leftward passes; draw shows obstacleImage for them
            // and obstacleImageAlt for the rest.
            if(this.segmentStart.posX > this.segmentEnd.posX) {
                obs.direction = 1;
            } else {
                obs.direction = 0;
            }

            this.pendingObstacles.add(obs);
        }
    }

    /**
     * Hit-tests the active PointerController's touch point against the active obstacles; returns
     * null when there is no controller or no hit.
     */
    private ListNode findNextObstacle() {
        PointerController controller;
        if((controller = Effects.getActive()) != null) {
            new Position();
            Position touch = controller.touchPoint;
            return this.findObstacleAt(touch);
        }

        return null;
    }

    /**
     * Walks obstacles from first() and returns the first node whose image rectangle, centred on
     * its position and moved 50 pixels down as in draw, contains point. It leaves
     * obstacles.current on that node and cursor on its obstacle (or null), so it disturbs any walk
     * over obstacles already in progress.
     */
    private ListNode findObstacleAt(Position point) {
        Rect rect = new Rect();
        ObstacleNode node = obstacles.first();

        while (true) {
            this.cursor = node;
            if (cursor == null) {
                return null;
            }

            // Example: a 40x30 image at (100,60) gives left 80, right 120, top 95 and bottom 125.
            rect.left = cursor.position.posX - (obstacleImage.getWidth() >> 1);
            rect.right = rect.left + obstacleImage.getWidth();
            rect.top = 50 + cursor.position.posY - (obstacleImage.getHeight() >> 1);
            rect.bottom = rect.top + obstacleImage.getHeight();
            if (rect.contains(point)) {
                return obstacles.current;
            }
            // Steps the queue's own current pointer; past the end, node becomes null and the next
            // loop pass returns null.
            if (obstacles.current != null) {
                obstacles.current = obstacles.current.next;
                node = obstacles.current != null ? obstacles.current.value : null;
                continue;
            }
            node = null;
        }
    }

    /**
     * Handles key code -5 only: returns -1 if the touch point is on the moving cat, 1 if a jump
     * starts at the obstacle under the touch point, -1 if the jump is refused, and 0 otherwise.
     */
    final int onKey(KeyEvent key) {

        Position touch;
        Animation2 anim;

        switch (key.code) {
            case -5:
            {

                if (moving) {
                    new Position();
                    PointerController controller;
                    controller = Effects.getActive();
                    touch = controller.touchPoint;
                    if (hitTestRoute(touch) > 0) {
                        return -1;
                    }
                }

                anim = catAnim;
                // update sets catAnim.playing only while an obstacle lies under the touch point.
                if ((anim.playing)) {
                    ListNode found = findNextObstacle();
                    if (found != null) {
                        ObstacleNode obstacle = found.value;
                        // Parsed as (!soundOn && speed > 0) || jumpTimer < 0: with no jump running
                        // the hit is always taken, and during a jump it is taken only when soundOn
                        // is false and speed is positive. Example: soundOn false, speed 0 and
                        // jumpTimer 1 give -1.
                        if (!Actor.soundOn && obstacle.speed > 0 || jumpTimer < 0) {
                            // One hit is taken now; update finishes the jump three ticks later and
                            // removes the obstacle if speed is zero by then.
                            obstacle.speed--;
                            jumpTimer = 0;
                            currentObstacle = found;
                            catAnim.setActive(false);
                            if (waitingFirst) {
                                waitingFirst = false;
                            }
                            return 1;
                        }
                        return -1;
                    }
                }
                break;
            }
        }
        return 0;
    }

    /**
     * Returns -1 to consume a press that lands on the moving cat or on an active obstacle,
     * otherwise 0; no hit state changes here, though findObstacleAt still moves the shared
     * pointers.
     */
    final int onPointerPressed(PointerEvent event) {
        Position point = new Position();
        point.posX = event.x;
        point.posY = event.y;
        if((this.moving) && (this.hitTestRoute(point) > 0)) {
            return -1;
        }

        if(this.findObstacleAt(point) != null) {
            return -1;
        }

        return 0;
    }

    /**
     * Clears the drag hold of the obstacle that obstacles.peek() returns and advances the queue;
     * all other obstacles keep their holdTime.
     */
    final int onPointerReleased(PointerEvent event) {
        ObstacleNode obstacle = this.obstacles.peek();
        if(obstacle != null) {
            obstacle.lastHoldId = 0;
            obstacle.holdTime = 0;
            this.obstacles.next();
        }

        return 0;
    }

    /**
     * Records the drag point as the start of the next onHoldCheck segment; no hit logic runs here.
     */
    final int onPointerDragged(PointerEvent event) {
        Position point = new Position();
        point.posX = event.x;
        point.posY = event.y;
        this.lastPoint = point;
        return 0;
    }

    /**
     * Treats the move from lastPoint to the event point as a swipe. It sets collisionMask, adds
     * the part of the swipe inside each active obstacle to that obstacle's holdTime, takes a hit
     * once holdTime passes 900, and removes obstacles whose speed is no longer positive, adding
     * one to score for each, unless that obstacle's check ended with action 0. Finally it stores
     * the point as lastPoint.
     */
    final int onHoldCheck(PointerEvent event) {
        Position delta;
        int mask = 0;
        Position point = new Position();
        point.posX = event.x;
        point.posY = event.y;
        Position lastPt = this.lastPoint;
        Position pointCopy = point;
        Position lastCopy = lastPt;
        (delta = new Position()).posX = pointCopy.posX - lastCopy.posX;
        delta.posY = pointCopy.posY - lastCopy.posY;
        // drag direction bits: 1 right, 2 left, 4 down, 8 up
        if(delta.posX > 0 && delta.posY < delta.posX << 1 && delta.posY > -delta.posX << 1) {
            ++mask;
        }

        if(delta.posX < 0 && delta.posY < -delta.posX << 1 && delta.posY > delta.posX << 1) {
            mask += 2;
        }

        if(delta.posY > 0 && delta.posX < delta.posY << 1 && delta.posX > -delta.posY << 1) {
            mask += 4;
        }

        if(delta.posY < 0 && delta.posX < -delta.posY << 1 && delta.posX > delta.posY << 1) {
            mask += 8;
        }

        this.collisionMask = mask;
        this.cursor = obstacles.first();
        while(this.cursor != null) {
            Position previous = this.lastPoint;
            ObstacleNode obstacle = this.cursor;
            Position current = point;
            Position previous2 = previous;
            CatRunScene self = this;
            // Uses the same 50-pixel downward offset as draw and findObstacleAt, so the swipe is
            // tested against where the obstacle appears on screen.
            Rect bounds = new Rect(
                    obstacle.position.posX -
                            self.obstacleImage.getWidth() / 2,
                    obstacle.position.posY -
                            self.obstacleImage.getHeight() / 2 + 50,
                    obstacle.position.posX +
                            self.obstacleImage.getWidth() / 2,
                    obstacle.position.posY +
                            self.obstacleImage.getHeight() / 2 + 50
            );
            int action;
            holdCheck:
            {
                if (MainCanvas.segmentIntersectsRect(previous2, current, bounds)) {
                    // clip the drag segment to the obstacle bounds
                    Position entry = new Position(previous2.posX, previous2.posY);
                    Position exit = new Position(current.posX, current.posY);
                    // entry keeps the swipe start when that start is already inside the rectangle;
                    // only a start outside it is moved onto an edge.
                    if (!bounds.contains(previous2)) {
                        // A vertical swipe cannot use the slope form, so the entry is clamped to
                        // the top edge when moving down or to the bottom edge when moving up.
                        if (current.posX - previous2.posX == 0) {
                            if (current.posY > previous2.posY) {
                                entry.posX = previous2.posX;
                                if (previous2.posY < bounds.top) {
                                    entry.posY = bounds.top;
                                } else {
                                    entry.posY = previous2.posY;
                                }
                            } else {
                                entry.posX = previous2.posX;
                                if (previous2.posY > bounds.bottom) {
                                    entry.posY = bounds.bottom;
                                } else {
                                    entry.posY = previous2.posY;
                                }
                            }
                        } else {
                            // The line is y = lineSlope*x/1000 + lineOffset. Moving right, it
                            // enters through the left edge if that edge's y lies within the
                            // rectangle, otherwise through the top for a positive slope or the
                            // bottom for any other, with x solved back from the line. Example:
                            // from (0,0) to (100,50) with left 40, top 10 and bottom 30, lineSlope
                            // is 500, edgeY is 20 and entry is (40,20).
                            int lineSlope = (current.posY - previous2.posY) * 1000 / (current.posX - previous2.posX);
                            int lineOffset = previous2.posY - ((lineSlope * previous2.posX) / 1000);
                            if (current.posX > previous2.posX) {
                                int edgeY;
                                int slopePart = lineSlope * bounds.left / 1000;
                                if ((edgeY = slopePart + lineOffset) <= bounds.bottom && edgeY >= bounds.top) {
                                    entry.posX = bounds.left;
                                    entry.posY = edgeY;
                                } else if (lineSlope > 0) {
                                    entry.posX = (bounds.top - lineOffset) * 1000 / lineSlope;
                                    entry.posY = bounds.top;
                                } else {
                                    entry.posX = (bounds.bottom - lineOffset) * 1000 / lineSlope;
                                    entry.posY = bounds.bottom;
                                }
                            } else {
                                // Moving left, the entry side is the right edge, and the top edge
                                // is used for a negative slope.
                                int edgeY;
                                int slopePart = lineSlope * bounds.right / 1000;
                                if ((edgeY = slopePart + lineOffset) <= bounds.bottom && edgeY >= bounds.top) {
                                    entry.posX = bounds.right;
                                    entry.posY = edgeY;
                                } else if (lineSlope < 0) {
                                    entry.posX = (bounds.top - lineOffset) * 1000 / lineSlope;
                                    entry.posY = bounds.top;
                                } else {
                                    entry.posX = (bounds.bottom - lineOffset) * 1000 / lineSlope;
                                    entry.posY = bounds.bottom;
                                }
                            }
                        }
                    }

                    // The exit mirrors the entry on the far side in the direction of travel: the
                    // left edge when moving left, the right edge when moving right.
                    if (!bounds.contains(current)) {
                        if (previous2.posX - current.posX == 0) {
                            if (previous2.posY > current.posY) {
                                exit.posX = current.posX;
                                if (current.posY < bounds.top) {
                                    exit.posY = bounds.top;
                                } else {
                                    exit.posY = current.posY;
                                }
                            } else {
                                exit.posX = current.posX;
                                if (current.posY > bounds.bottom) {
                                    exit.posY = bounds.bottom;
                                } else {
                                    exit.posY = current.posY;
                                }
                            }
                        } else {
                            int lineSlope = (current.posY - previous2.posY) * 1000 / (current.posX - previous2.posX);
                            int lineOffset = previous2.posY - ((lineSlope * previous2.posX) / 1000);
                            if (previous2.posX > current.posX) {
                                int edgeY;
                                int slopePart = lineSlope * bounds.left / 1000;
                                if ((edgeY = slopePart + lineOffset) <= bounds.bottom && edgeY >= bounds.top) {
                                    exit.posX = bounds.left;
                                    exit.posY = edgeY;
                                } else if (lineSlope > 0) {
                                    exit.posX = (bounds.top - lineOffset) * 1000 / lineSlope;
                                    exit.posY = bounds.top;
                                } else {
                                    exit.posX = (bounds.bottom - lineOffset) * 1000 / lineSlope;
                                    exit.posY = bounds.bottom;
                                }
                            } else {
                                int edgeY;
                                int slopePart = lineSlope * bounds.right / 1000;
                                if ((edgeY = slopePart + lineOffset) <= bounds.bottom && edgeY >= bounds.top) {
                                    exit.posX = bounds.right;
                                    exit.posY = edgeY;
                                } else if (lineSlope < 0) {
                                    exit.posX = (bounds.top - lineOffset) * 1000 / lineSlope;
                                    exit.posY = bounds.top;
                                } else {
                                    exit.posX = (bounds.bottom - lineOffset) * 1000 / lineSlope;
                                    exit.posY = bounds.bottom;
                                }
                            }
                        }
                    }

                    // Manhattan length of the clipped part. Example: entry (40,20) and exit
                    // (60,30) give 20 + 10 = 30.
                    int distance = Gfx.abs(entry.posX - exit.posX) + Gfx.abs(entry.posY - exit.posY);
                    // A running hold keeps adding. A new hold starts only when the swipe's
                    // direction bits differ from lastHoldId, so while lastHoldId still holds the
                    // direction of the swipe that scored the last hit, repeating that direction
                    // builds no fresh count.
                    if (obstacle.holdTime > 0) {
                        obstacle.holdTime += distance;
                    } else if (obstacle.lastHoldId != self.collisionMask) {
                        obstacle.lastHoldId = 0;
                        obstacle.holdTime = distance;
                    }

                    // More than 900 counts as one hit. During a running jump the hit is refused
                    // when soundOn is set or speed is already at most zero, and action 0 then
                    // skips removal for this obstacle.
                    if (obstacle.holdTime > 900) {
                        if ((Actor.soundOn || obstacle.speed <= 0) && self.jumpTimer >= 0) {
                            action = 0;
                            break holdCheck;
                        }
                        obstacle.holdTime = 0;
                        obstacle.lastHoldId = self.collisionMask;
                        // With soundOn set, one hit clears the obstacle; otherwise each hit lowers
                        // speed by one.
                        if (Actor.soundOn) {
                            obstacle.speed = 0;
                        } else {
                            obstacle.speed--;
                        }
                        if (self.waitingFirst) {
                            self.waitingFirst = false;
                        }
                    }

                    // When the swipe ends outside the rectangle the hold restarts from zero, so
                    // the 900 must be gathered by swipes that end inside it.
                    if (!bounds.contains(current)) {
                        obstacle.lastHoldId = 0;
                        obstacle.holdTime = 0;
                    }
                } else {
                    obstacle.lastHoldId = 0;
                    obstacle.holdTime = 0;
                }
                action = 1;
            }
            // next() is called before remove so the walk continues from the following node; the
            // node to remove is taken from obstacles.current before that call.
            if (action != 0) {
                if (cursor.speed > 0) {
                    cursor = this.obstacles.next();
                } else {
                    ListNode done = this.obstacles.current;
                    this.cursor = this.obstacles.next();
                    done.prev = null;
                    this.obstacles.remove(done);
                    ++this.score;
                }
            } else {
                cursor = this.obstacles.next();
            }
        }
        this.lastPoint = point;
        return 0;
    }

    /**
     * Advances the pass state machine, moves the cat and hands passed obstacles to the active
     * list, then runs or resolves the jump and keeps the pointer controller in step with whether
     * an obstacle lies under the touch point; returns 0.
     */
    final int update() {
        long now;

        now = System.currentTimeMillis();
        switch(phase2) {
            case 0:
                // The elapsed time is cast to int before the comparison; active becomes true so
                // that draw starts drawing.
                if((int) (now - timer) > phase0Delay) {
                    active = true;
                    this.startSegment();
                    this.spawnObstacles();
                    phase2 = 2;
                }
                break;
            case 1:
                if((int) (now - timer) > phase1Delay) {
                    active = true;
                    this.startSegment();
                    this.spawnObstacles();
                    phase2 = 2;
                }
                break;
            case 2:
                // The cat moves one pixel per 200 ms. Example on the slope -250 pass from (0,100):
                // after 2000 ms x is 10 and y is 100 + (-2500/1000) = 98.
                currentPoint.posX = segmentStart.posX + direction * (
                        (int) (now - startTime) / 200);
                currentPoint.posY = segmentStart.posY + (
                        (slope * (currentPoint.posX - segmentStart
                                .posX)) / 1000);
                // move the obstacles the cat has passed into the active list
                cursor = pendingObstacles.peek();
                while (cursor != null) {
                    ListNode node = null;
                    // An obstacle counts as passed once the cat's x reaches it, measured in the
                    // direction of the pass.
                    if (segmentStart.posX > segmentEnd.posX) {
                        if (cursor.position.posX >= currentPoint.posX) {
                            ActionQueue queue = pendingObstacles;
                            node = queue.current;
                        }
                    } else if (cursor.position.posX <= currentPoint.posX) {
                        ActionQueue queue = pendingObstacles;
                        node = queue.current;
                    }

                    // The node is captured before next() moves queue.current, and next() runs
                    // before remove so the walk stays on a live node.
                    cursor = pendingObstacles.next();
                    if (node != null) {
                        ObstacleNode src = node.value;
                        // A field-by-field copy is added to obstacles; its Position object is
                        // shared with the pending node.
                        ObstacleNode copy = new ObstacleNode();
                        copy.position = src.position;
                        copy.speed = src.speed;
                        copy.direction = src.direction;
                        copy.lastHoldId = src.lastHoldId;
                        copy.holdTime = src.holdTime;
                        obstacles.add(copy);

                        pendingObstacles.remove(node);
                    }
                }

                // Ends the pass once the cat reaches or passes segmentEnd.posX, using
                // segmentStart.posX equal to 240 or 0 to tell which way it runs; the state then
                // goes to 1 and the cat is no longer hit-tested.
                if ((segmentStart.posX == 240 && currentPoint.posX <= segmentEnd.posX) || segmentStart.posX == 0 && currentPoint.posX >= segmentEnd.posX) {
                    phase2 = 1;
                    leftAnim.reset();
                    rightAnim.reset();
                    moving = false;
                    break;
                } else {
                    leftAnim.advance();
                    rightAnim.advance();
                    break;
                }
            default:
                break;
        }

        if (jumpTimer >= 0) {
            this.catAnim.advance();
            ++this.jumpTimer;
            // Both halves reduce to jumpTimer > 2, so a jump resolves on the third update after it
            // starts.
            if (!Actor.soundOn && this.jumpTimer > 2 || Actor.soundOn && this.jumpTimer > 2) {
                this.jumpTimer = -1;
                cursor = currentObstacle.value;
                // With soundOn set the jump always clears the obstacle; otherwise it is removed
                // only if speed is exactly zero.
                if (Actor.soundOn) {
                    cursor.speed = 0;
                }
                if (cursor.speed == 0) {
                    new Position(cursor.position.posX, cursor.position.posY);
                    spawnReward();
                    cursor = null;
                    this.obstacles.remove(currentObstacle);
                    ++this.score;
                }
                // catAnim plays again only if something is still under the touch point.
                currentObstacle = this.findNextObstacle();
                this.catAnim.setActive(false);
                this.catAnim.reset();
                if (currentObstacle != null) {
                    Animation2 anim = this.catAnim;
                    boolean playing = true;
                    anim.playing = playing;
                }
            }
        } else {
            // With no jump running, an obstacle under the touch point disables the controller and
            // plays catAnim, which lets onKey start a jump; otherwise the controller is enabled
            // again.
            if (this.findNextObstacle() != null) {
                PointerController controller = Effects.getActive();
                boolean enabled = false;
                controller.enabled = enabled;
                Animation2 anim = this.catAnim;
                boolean playing = true;
                anim.playing = playing;
            } else {
                PointerController controller = Effects.getActive();
                boolean enabled = true;
                controller.enabled = enabled;
                Animation2 anim = this.catAnim;
                boolean playing = false;
                anim.playing = playing;
            }
            // Touching the moving cat overrides this and stops catAnim, so onKey cannot start a
            // jump there.
            if (moving && this.hitTestRoute(Effects.getActive().touchPoint) > 0) {
                Animation2 anim = this.catAnim;
                boolean playing = false;
                anim.playing = playing;
                PointerController controller = Effects.getActive();
                boolean enabled = true;
                controller.enabled = enabled;
            }
        }
        cursor = obstacles.peek();
        return 0;
    }

    /**
     * Draws nothing until the first pass has started; obstacles are drawn centred on their
     * positions and 50 pixels lower, the same offset the hit tests use.
     */
    final void draw(int offsetX, int offsetY) {
        boolean visible = this.active;
        if(!visible) {
            return;
        }

        Image image = null;
        cursor = obstacles.first();
        while(cursor != null) {
            if(cursor.direction > 0) {
                image = obstacleImage;
            } else {
                image = obstacleImageAlt;
            }

            Gfx.drawImage(image, 0 + cursor.position.posX -
                    (image.getWidth() >> 1), 50 + cursor.position.posY -
                    (image.getHeight() >> 1));
            cursor = obstacles.next();
        }

        cursor = obstacles.first();
        // While no obstacle has been hit yet and at least one is active, Actor.tickFrame is called
        // on each draw.
        if((cursor != null) && (waitingFirst)) {
            image.getWidth();
            image.getHeight();
            Actor.tickFrame();
        }

        // The walking animation for the pass direction is placed at the cat's point with the same
        // 50-pixel offset.
        if(moving) {
            Animation2 anim;
            if(segmentStart.posX > segmentEnd.posX) {
                anim = leftAnim;
            } else {
                anim = rightAnim;
            }

            anim.setPosition(0 + currentPoint.posX,
                    50 + currentPoint.posY);
        }

        if((catAnim) != null) {
            new Position();
        }
    }

    /**
     * Returns 1 when point falls on the walking animation of the current pass, else 0. The point
     * is first shifted by the gap between the cat's point and the animation's stored position,
     * plus the 50-pixel draw offset, and then collidesWith tests it.
     */
    private int hitTestRoute(Position point) {
        Position pos;
        Animation2 anim;
        if(segmentStart.posX > segmentEnd.posX) {
            anim = leftAnim;
        } else {
            anim = rightAnim;
        }

        pos = new Position();
        anim.getPosition(pos);
        // move the point into the animation's own coordinates
        Position offset;
        (offset = new Position(point.posX, point.posY)).translate(-(currentPoint
                .posX - pos.posX), -(currentPoint.posY - pos.posY + 50));
        anim.collidesWith(offset);
        int hit;
        if(anim.collidesWith(offset)) {
            hit = 1;
        } else {
            hit = 0;
        }

        return hit;
    }
}
