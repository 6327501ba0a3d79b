/*
 * Loads the graphics for a round (cookie front and back, two objects, a pointer animation, a
 * number image and a non-looping object animation) and holds its timing and score state.
 * processTasks empties the action queue. pause sets paused, adds the time since lastTimestamp to
 * accumulatedTime and enables the PointerController, and onMessage enables it for one kind of
 * record. session starts null, so it has to be assigned before pause or a matching onMessage call.
 */
import javax.microedition.lcdui.Image;

final class CookieGame {
    int state;
    int[] offsets;
    int[] scores;
    boolean paused;
    long lastTimestamp;
    ActionQueue taskQueue;
    PointerController session;
    Effects effects;
    Image cookieFront;
    Image cookieBack;
    Image[] cookieObjects;
    Animation2 pointerAnim;
    Image numberImage;
    Image cookieObj;
    Animation2 objAnim;
    Position pointerPos;
    long accumulatedTime;
    Position startPos;
    int comboCount;
    int hits;
    int difficulty;

    CookieGame() {
        this.offsets = new int[4];
        this.scores = new int[4];
        this.taskQueue = new ActionQueue();
        this.startPos = new Position();
        this.state = 0;
        this.session = null;
        this.effects = null;
        this.accumulatedTime = 0L;
        this.comboCount = 0;
        this.hits = 0;
        this.difficulty = 0;
        // The 0 set above is replaced by whatever SaveData.getReserved returns.
        this.difficulty = SaveData.getReserved();
        this.cookieFront = Gfx.loadImage("Cookie_01.png");
        this.cookieBack = Gfx.loadImage("Cookie_02.png");
        this.cookieObjects = new Image[2];
        this.cookieObjects[0] = Gfx.loadImage("Cookie_08_Obj_01.png");
        this.cookieObjects[1] = Gfx.loadImage("Cookie_08_Obj_02.png");
        (this.pointerAnim = new Animation2()).load("ani_pointer.txt");
        this.pointerAnim.setPlaying(true);
        this.numberImage = Gfx.loadImage("Number_1_W10.png");
        this.cookieObj = Gfx.loadImage("Cookie_Obj.png");
        (this.objAnim = new Animation2()).looping = false;
    }

    final void processTasks() {
        if (this.taskQueue == null) {
            return;
        }
        // Each pass removes entry 0, so the loop runs until count reaches 0.
        while (this.taskQueue.count > 0) {
            final ActionQueue actionQueue = this.taskQueue;
            if (actionQueue.count > 0) {
                if (actionQueue.head != null) {
                    actionQueue.current = actionQueue.head;
                } else {
                    actionQueue.current = new ListNode();
                }
                // the head record is fetched but not used
                final SlotRecord record = actionQueue.current.record;
            }
            this.taskQueue.remove(0);
        }
    }

    final void pause() {
        this.paused = true;
        // Adds the milliseconds elapsed since lastTimestamp to the running total.
        this.accumulatedTime += System.currentTimeMillis() - this.lastTimestamp;
        this.session.enabled = true;
    }

    final void onMessage(final SlotRecord type) {
        // The test reduces to kind 3 with an amount above 8. Kind 3 with amount 9 enables the
        // session; amount 8, or any other kind, does nothing.
        if ((type.kind == 3 || type.amount <= 7) && type.kind == 3 && type.amount > 8) {
            this.session.enabled = true;
        }
    }
}
