/*
 * Countdown time bar for a game screen. start sets the full time, and each update call advances it
 * by a fixed 25 units, notifying the GameScreen2 callback on low time and at zero. draw paints the
 * bar, a digit readout and short flash and popup effects. showPenalty shifts the remaining time
 * through extraTime and starts a popup showing the change. Most state is static and shared across
 * instances, while tickAccumulator is per instance; the constructor must run before start, and
 * start before update, draw or release.
 */
import javax.microedition.lcdui.Image;

class TimeBar {

    int getCurrentTime() {
        return currentTime;
    }

    Image barBackground;
    Image barFill;
    Image barIcon;
    Image clockIcon;
    Image digitSheet;
    Image barFillWarn;
    Image whiteDigits;
    Image minusImage;
    Image cookieImage;
    GameScreen2 callback;

    /**
     * Resets the shared static state, since start does not; -1 marks each flash and popup counter
     * as idle. imageRegions is an instance field initializer, so it is already filled when the
     * body reads it.
     */
    TimeBar() {
        currentTime = 0;
        maxTime = 0;
        extraTime = 0;
        lowTimeWarned = false;
        penaltyFlash = -1;
        warnFlash = -1;
        popupTimer = -1;
        penaltyValue = 0;
        flashCounter = -1;
        popupX = 0;
        // barBackground and barFillWarn come from the same sheet as barFill, built with different
        // color pairs from imageRegions.
        barBackground = Gfx.loadRecolored("Skin_Timebar_img_1.png", imageRegions[0][0],
                imageRegions[0][1]);
        barFill = Gfx.loadImage("Skin_Timebar_img_1.png");
        barFillWarn = Gfx.loadRecolored("Skin_Timebar_img_1.png",
                imageRegions[0][0], imageRegions[1][1]);
        barIcon = Gfx.loadImage("Skin_Timebar_Obj_1.png");
        clockIcon = Gfx.loadImage("Skin_Timebar_Obj_2.png");
        digitSheet = Gfx.loadImage("Skin_Timebar_Obj_Number_w4.png");
        whiteDigits = Gfx.loadImage("Number_1_W10.png");
        minusImage = Gfx.loadImage("Number_1_Minus.png");
        cookieImage = Gfx.loadImage("Cookie_Obj.png");
    }

    /**
     * Also releases the callback, so start must have set one first.
     */
    void release() {
        callback.release();
        callback = null;
        barBackground = null;
        barFill = null;
        barBackground = null;
        barIcon = null;
        digitSheet = null;
        clockIcon = null;
        whiteDigits = null;
        minusImage = null;
        cookieImage = null;
        barFillWarn = null;
    }

    void start(int seconds,GameScreen2 callback) {
        // Example: start(30) gives maxTime and currentTime 3000, which update counts down in steps
        // of 25, reaching 0 after 120 calls with no extra time.
        maxTime = seconds * 100;
        currentTime = maxTime;
        this.callback = callback;
    }

    void update() {
    	tickAccumulator += 25;
        // Wraps the counter to 0 once it passes 300010, which restores currentTime to maxTime plus
        // extraTime.
        if (tickAccumulator > 300010) {
            tickAccumulator = 0;
        }
        // extraTime holds the sum of showPenalty deltas, so negative deltas shorten and positive
        // ones lengthen the remaining time; the clamp keeps the readout and bar length from going
        // negative.
        currentTime = maxTime - tickAccumulator + extraTime;
        if (currentTime < 0) {
            currentTime = 0;
        }
        // Fires once: with maxTime 3000 the threshold is 600, reached after 96 calls.
        // lowTimeWarned is reset only by the constructor.
        if (!lowTimeWarned && currentTime <= maxTime / 5) {
            lowTimeWarned = true;
            callback.startTimer();
            warnFlash = 0;
            flashCounter = 0;
        }
        // Runs on every update while time stays at 0, not only the first.
        if (currentTime <= 0) {
            callback.playStartSound();
        }
        // Each effect counter is -1 when idle; once set to 0 it advances on each update and
        // returns to -1 at its length (12, 12, 10 and 6 calls).
        if (penaltyFlash != -1 && ++penaltyFlash == 12)
            penaltyFlash = -1;
        if (warnFlash != -1 && ++warnFlash == 12)
            warnFlash = -1;
        if (popupTimer != -1 && ++popupTimer == 10)
            popupTimer = -1;
        if (flashCounter != -1 && ++flashCounter == 6)
            flashCounter = -1;
    }

    void draw(int xOffset, int yOffset) {
        // Drawing is clipped to x 0-240 and y 215-240, so yOffset must place the bar, drawn 80 to
        // 81 pixels above it, inside that strip.
        Gfx.graphics.setClip(0, 215, 240, 25);
        if (flashCounter != -1) {
            if (flashCounter < 4)
                Gfx.graphics.setColor(barColors[1]);
            else
                Gfx.graphics.setColor(barColors[2]);
        } else {
            Gfx.graphics.setColor(barColors[0]);
        }
        if (flashCounter != -1)
            Gfx.graphics.drawImage(barIcon, (xOffset + 0),
                    (yOffset + 0 - 80), 0);
        else
            Gfx.graphics.drawImage(barIcon, (xOffset + 0),
                    (yOffset + 0 - 80), 0);
        drawTiled(xOffset + 33, yOffset + 0 - 80, 170,
                barBackground.getHeight(), barBackground, 0, 0, barBackground
                        .getWidth(), barBackground.getHeight());
        int barLength;
        // Remaining fraction of 170 pixels, e.g. 1500 of 3000 gives 85; a maxTime of 0 (before
        // start) draws the bar full instead of dividing by zero.
        if (maxTime == 0) {
            barLength = 170;
        } else {
            barLength = currentTime * 170 / maxTime;
        }
        // A longer strip is drawn first and the current fill over it, so the lost part stays
        // visible. penaltyValue is zero or negative when this flash starts; for example, -1 with
        // maxTime 3000 adds 170*1*1000/3000 = 56 pixels.
        if (penaltyFlash != -1) {
            drawTiled(xOffset + 33, yOffset + 0 - 81, barLength + 170
                    * -penaltyValue * 1000 / maxTime, barFill.getHeight(),
                    barFill, 0, 0, barFill.getWidth(), barFill.getHeight());
        }
        if (lowTimeWarned) {
            drawTiled(xOffset + 33, yOffset + 0 - 81, barLength,
                    barFillWarn.getHeight(), barFillWarn, 0, 0, barFillWarn
                            .getWidth(), barFillWarn.getHeight());
        } else {
            drawTiled(xOffset + 33, yOffset + 0 - 81, barLength, barFill
                    .getHeight(), barFill, 0, 0, barFill.getWidth(), barFill
                    .getHeight());
        }
        Gfx.graphics.drawImage(clockIcon, xOffset + 203, yOffset + 0 - 81, 0);
        // Example: currentTime 2750 gives seconds 2 and tenths 27 - 20 = 7.
        int seconds = currentTime / 1000;
        int tenths = currentTime / 100 - seconds * 10;
        if (flashCounter != -1) {
        }
        // The inner call draws the tenths anchored at xOffset+234; its return value plus a 5-pixel
        // gap is subtracted to anchor the seconds further left.
        Haptics.drawNumber((xOffset + 234)
                - Haptics
                        .drawNumber((xOffset + 234), yOffset + 2 - 81,
                                digitSheet, tenths,
                                3, 2) - 5, yOffset + 2 - 81,
                digitSheet, seconds, 3, 2);
        // Red overlay across the filled part while the flash counter runs or once low time is
        // reached; all three drawing branches paint the same rectangle.
        if (flashCounter != -1 && flashCounter < 4) {
            Gfx.graphics.setColor(0xFF0000);
            Gfx.graphics.fillRect(xOffset + 33, yOffset + 0 - 81, barLength,
                    barFill.getHeight());
        } else {
            if (flashCounter != -1) {
                Gfx.graphics.setColor(0xFF0000);
                Gfx.graphics.fillRect(xOffset + 33, yOffset + 0 - 81, barLength,
                        barFill.getHeight());
            } else {
                if (lowTimeWarned) {
                    Gfx.graphics.setColor(0xFF0000);
                    Gfx.graphics.fillRect(xOffset + 33, yOffset + 0 - 81, barLength,
                            barFill.getHeight());
                }
            }
        }
        // The popup drifts down 1 pixel every 2 updates, 0 to 4 over its 10-call life. A zero or
        // negative penaltyValue shows a minus image with its magnitude; a positive one shows the
        // cookie image with the value. The character for seconds follows the number.
        if (popupTimer != -1) {
            int popupSegmentX = popupX - 10;
            int segmentOffset = popupTimer / 2;
            if (penaltyValue <= 0) {
                if (popupTimer >= 6) {
                }
                Gfx.graphics.drawImage(minusImage,
                        xOffset + popupX - minusImage.getWidth() - 10,
                        yOffset - 9 + segmentOffset - 81, 0);
                // popupSegmentX starts at popupX - 10 and advances by drawNumber's return value,
                // placing the seconds label after the digits.
                popupSegmentX += Haptics.drawNumber(xOffset + popupX
                        - 10, yOffset - 14
                        + segmentOffset - 81, whiteDigits, -penaltyValue, 1, 0);
                if (popupTimer >= 6) {
                }
            } else {
                if (popupTimer >= 6) {
                }
                Gfx.graphics.drawImage(cookieImage,
                        xOffset + popupX - cookieImage.getWidth() - 10,
                        yOffset - 12 + segmentOffset - 81, 0);
                popupSegmentX += Haptics.drawNumber(xOffset + popupX
                        - 10, yOffset - 14
                        + segmentOffset - 81, whiteDigits, penaltyValue, 1, 0);
                if (popupTimer >= 6) {
                }
            }
            if (popupTimer >= 6) {
            }
            Gfx.graphics.setColor(255, 255, 255);
            Gfx.graphics.drawString("秒", xOffset
                    + popupSegmentX, yOffset - 15
                    + segmentOffset - 81, 0);
            if (popupTimer >= 6) {
            }
        }
    }

    /**
     * timeDelta is in the same units as currentTime; penaltyValue is it divided by 1000 and
     * truncated toward zero, e.g. -2500 becomes -2.
     */
    void showPenalty(int timeDelta) {
        extraTime += timeDelta;
        if (timeDelta <= 0) {
            penaltyFlash = 0;
        }
        penaltyValue = timeDelta / 1000;
        popupTimer = 0;
        // Places the popup over the bar midway between the current fill end and where the delta
        // will move it. Example: currentTime 1500, delta -1000 and maxTime 3000 give 170*1000/3000
        // + 33 = 89. This divides by maxTime, so start must have run with seconds above 0.
        popupX = 170 * (currentTime + timeDelta / 2) / maxTime + 33;
    }

    /**
     * Fills destWidth by repeating a srcWidth-wide slice of img, then a partial slice for the
     * rest, each drawn destHeight tall. Example: destWidth 170 with a 16-wide slice draws 10 full
     * tiles and a 10-pixel remainder. Zero or negative sizes, such as an empty bar, draw nothing.
     */
    static void drawTiled(int x, int y, int destWidth, int destHeight,
            Image img, int srcX, int srcY, int srcWidth, int srcHeight) {
        if (destWidth <= 0 || destHeight <= 0)
            return;
        if (destWidth < srcWidth)
            srcWidth = destWidth;
        if (srcHeight > destHeight)
            srcHeight = destHeight;
        int fullTiles = destWidth / srcWidth;
        int i;
        for (i = 0; i < fullTiles; i++) {
            Gfx.graphics.drawRegion(img, srcX, srcY, srcWidth, destHeight, 0,
                    x + i * srcWidth, y, 0);
        }
        int remainder = destWidth % srcWidth;
        if (remainder > 0) {
            Gfx.graphics.drawRegion(img, srcX, srcY, remainder, destHeight, 0,
                    x + i * srcWidth, y, 0);
        }
    }

    int[] barColors = { 0xffffff, 0xff0000, 0xff7f7f};
    int[][] imageRegions = {
	    {0x43F443, 0x9E00},
	    {0xFF463E, 0xBE0000},
    };
    int[] clockColors = { 0x9d9d9d, 0x4f4f4f };
    /**
     * Static timer state, reset by the constructor and shared by all instances.
     */
    static int maxTime;
    static int currentTime;
    static int extraTime;
    /**
     * Per-instance elapsed count; start does not reset it, so a second start on the same instance
     * continues from the old count.
     */
    int tickAccumulator = 0;
    static boolean lowTimeWarned;
    static int penaltyFlash;
    static int warnFlash;
    static int popupTimer;
    static int penaltyValue;
    static int flashCounter;
    static int popupX;
    static final int originX = 0;
    static final int originY = 0;
    static final int barLeft = 33;
    static final int zeroOffset = 0;
    static final int barWidth = 170;
    static final int clockX = 203;
    static final int clockY = 0;
    static final int digitsRight = 234;
    static final int digitsTop = 2;
    static final int flashFrames = 12;
    static final int warnFlashFrames = 12;
    static final int popupFrames = 10;
    static final int counterFrames = 6;
    static final int barWidthAlt = 164;
    static final int popupOffsetY = -14;
    static final int digitsAltX = 153;
    static final int popupOffsetYNear = -9;
    static final int barWidthDim = 155;
    static final int popupOffsetYFar = -12;
    static final int clockWidth = 184;
    static final int popupOffsetYTop = -15;
}
