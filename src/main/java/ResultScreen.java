/*
 * Picks at most one skin unlock when built. Over later update calls it reveals eight jittering
 * points, one every six calls, and shows the pending unlock message once the reveal ends. update
 * moves state from 0 through 1 to 2 and runs a six-call blink timer, while mode records which
 * message is pending and whether it was shown; advanceMode can move mode on to the next unlock.
 * Keys and taps first cut the reveal short, and only once all eight points are out do they lead to
 * screen 7 or 5.
 */
import javax.microedition.lcdui.Image;

/**
 * End-of-round screen. Most of its fields are static, so they are shared across instances, and the
 * constructor resets all of them.
 */
final class ResultScreen extends Screen {
    /**
     * Counts update calls from 0 to 5; the sixth call toggles blinkOn and may reveal one more
     * point.
     */
    private static int frameTick;
    /**
     * How many of the eight points are out; 8 means the reveal is complete and input starts to
     * navigate.
     */
    private static int revealed;
    private static boolean blinkOn;
    /**
     * Stage number drawn at the top, one above StageLoader's selected index.
     */
    private static int stage;
    /**
     * Takes the values 0, 1 or 2. The first two update calls move it to 2, and only then are
     * points revealed.
     */
    private static int state;
    private Image background;
    private Image countdownImage;
    private Image buttonImages;
    /**
     * The even values 0, 2, 4 and 6 are unlock messages waiting to be shown, and the next odd
     * value means the message was shown; 8 waits to choose between 9 and 10.
     */
    private static int mode;
    private Position[] points;
    /**
     * Home coordinates as x, y pairs: point i sits at (pointCoords[2i], pointCoords[2i + 1]), so
     * point 3 is at (141, 40).
     */
    private static int[] pointCoords;

    ResultScreen() {
        this.points = new Position[8];
        ResultScreen.frameTick = 0;
        ResultScreen.revealed = 0;
        ResultScreen.blinkOn = false;
        ResultScreen.stage = 1;
        ResultScreen.state = 0;
        ResultScreen.mode = 10;
        this.background = Gfx.loadImage("Menu_Bg_05.png");
        this.countdownImage = Gfx.loadImage("Number_5_Obj_1.png");
        this.buttonImages = Gfx.loadImage("Number_5_W13.png");
        // At most one skin is unlocked per round, checked in the order 1, 2, 3 against thresholds
        // of 1000, 1000 and 300. Each unlock is followed by a call to SkinManager.loadStates.
        if (!SkinManager.getSkin(1).unlocked && Scores.getScoreA() >= 1000) {
            ResultScreen.mode = 2;
            SkinManager.getSkin(1).unlocked = true;
            SkinManager.loadStates();
        } else if (!SkinManager.getSkin(2).unlocked && Scores.getScoreB() >= 1000) {
            ResultScreen.mode = 4;
            SkinManager.getSkin(2).unlocked = true;
            SkinManager.loadStates();
        } else if (!SkinManager.getSkin(3).unlocked && Scores.getScoreC() >= 300) {
            ResultScreen.mode = 6;
            SkinManager.getSkin(3).unlocked = true;
            SkinManager.loadStates();
        } else {
            ResultScreen.mode = 8;
        }
        ResultScreen.stage = StageLoader.getSelected() + 1;
        for (int i = 0; i < 8; ++i) {
            this.points[i] = new Position();
        }
        for (int i = 0; i < 8; ++i) {
            this.points[i].setPosition(ResultScreen.pointCoords[i << 1], ResultScreen.pointCoords[(i << 1) + 1]);
        }
        MainCanvas.playBgm(0, true);
    }

    final void unload() {
        this.background = null;
        this.countdownImage = null;
        this.buttonImages = null;
    }

    final int handleKey(final KeyEvent e) {
        // Any key pressed before the reveal ends just completes it. Only after that does # go to
        // screen 7 and -7 to screen 5.
        if (ResultScreen.revealed != 8) {
            ResultScreen.state = 2;
            ResultScreen.revealed = 8;
            return 0;
        }
        switch (e.keyCode) {
            case 35: {
                Navigator.navigate(7, 0, 0, 0, true);
                break;
            }
            case -7: {
                Navigator.navigate(5, 0, 0, 0, true);
                break;
            }
        }
        return 0;
    }

    final int handlePointer(final PointerEvent e) {
        return 0;
    }

    final int releasePointer(final PointerEvent position) {
        final Position pt = new Position();
        pt.posX = position.x;
        pt.posY = position.y;
        if (ResultScreen.revealed != 8) {
            ResultScreen.state = 2;
            ResultScreen.revealed = 8;
            return 0;
        }
        // The bottom strip from y 296 is split into 80-pixel columns. x 80 to 159 goes to screen 7
        // and x 160 to 239 to screen 5, matching the two labels drawn there; x below 80 does
        // nothing.
        if (pt.posY >= 296) {
            switch (pt.posX / 80) {
                case 2: {
                    Navigator.navigate(5, 0, 0, 0, true);
                    break;
                }
                case 1: {
                    Navigator.navigate(7, 0, 0, 0, true);
                    break;
                }
            }
        }
        return 0;
    }

    final int update(final int dt, final int flag) {
        if (++ResultScreen.frameTick >= 6) {
            ResultScreen.blinkOn = !ResultScreen.blinkOn;
            ResultScreen.frameTick = 0;
            // Once state 2 is reached, revealing all eight points takes 8 toggles, or 48 update
            // calls.
            if (ResultScreen.revealed < 8 && 2 == ResultScreen.state) {
                ++ResultScreen.revealed;
            }
        }
        switch (ResultScreen.state) {
            case 0: {
                ResultScreen.state = 1;
                break;
            }
            case 1: {
                ResultScreen.state = 2;
                break;
            }
            case 2: {
                // With all points out, each pending message is shown once and mode moves to the
                // odd value, so later calls skip it. Mode 8 picks 9 when score flag 4096 is set,
                // and 10 otherwise.
                if (ResultScreen.revealed >= 8) {
                    if (ResultScreen.mode == 0) {
                        Navigator.showMessage("得到了帮手豆泡泡.", 0, 0);
                        ResultScreen.mode = 1;
                        break;
                    }
                    if (ResultScreen.mode == 2) {
                        Navigator.showMessage("可以使用布景童年麦田.", 0, 0);
                        ResultScreen.mode = 3;
                        break;
                    }
                    if (ResultScreen.mode == 4) {
                        Navigator.showMessage("可以使用布景企鹅之家.", 0, 0);
                        ResultScreen.mode = 5;
                        break;
                    }
                    if (ResultScreen.mode == 6) {
                        Navigator.showMessage("可以使用布景疯狂兔子.", 0, 0);
                        ResultScreen.mode = 7;
                        break;
                    }
                    if (ResultScreen.mode == 8) {
                        if (Scores.getScoreFlag(4096) > 0) {
                            ResultScreen.mode = 9;
                            break;
                        }
                        ResultScreen.mode = 10;
                        break;
                    }
                }
                break;
            }
        }
        // Each revealed point moves by a random step of -2 to 2 on each axis, then is clamped to
        // within one pixel of its home.
        for (int i = 0; i < ResultScreen.revealed; ++i) {
            final Position position = this.points[i];
            position.posX += Gfx.randomInRange(-2, 2);
            final Position position2 = this.points[i];
            position2.posX = Gfx.clamp(position2.posX, ResultScreen.pointCoords[i << 1] - 1, ResultScreen.pointCoords[i << 1] + 1);
            final Position position3 = this.points[i];
            position3.posY += Gfx.randomInRange(-2, 2);
            final Position position4 = this.points[i];
            position4.posY = Gfx.clamp(position4.posY, ResultScreen.pointCoords[(i << 1) + 1] - 1, ResultScreen.pointCoords[(i << 1) + 1] + 1);
        }
        super.update(dt, flag);
        return 0;
    }

    final int paint() {
        Gfx.drawImage(this.background, 0, 0);
        final Rect dest = new Rect();
        Viewport.recenter();
        // The value drawNumber returns, plus the image's width, is subtracted from 230 to place
        // countdownImage to the left of the stage number.
        final int num = MainCanvas.drawNumber(230, 4, this.buttonImages, ResultScreen.stage, 3, -1);
        final int shift = num + this.countdownImage.getWidth();
        Gfx.drawImage(this.countdownImage, 230 - shift + 1, 11);
        Gfx.graphics.setColor(0, 0, 0);
        // Anchors 33 and 40 are HCENTER|BOTTOM and RIGHT|BOTTOM in MIDP Graphics.
        Gfx.graphics.drawString("再挑战", 120, 318, 33);
        Gfx.graphics.drawString("取消", 238, 318, 40);
        if (ResultScreen.state == 2) {
            Gfx.graphics.setColor(0, 0, 255);
            Gfx.graphics.drawString(" 时 间 到 了，", 30, 50, 0);
            Gfx.graphics.drawString(" 下 次 努 力 吧！", 50, 70, 0);
        }
        return 0;
    }

    /**
     * Trace from mode 1, with skin 1 already unlocked, score B at 1000 and skin 2 locked: the
     * first check fails, control falls into case 3 and sets mode 4. From 7 or 9, or when no check
     * applies, mode becomes 8. Modes 0, 2, 4, 6, 8 and 10 are left unchanged.
     */
    final void advanceMode() {
        // each unlock check falls through to the next one when it does not apply
        switch (ResultScreen.mode) {
            case 1: {
                if (!SkinManager.getSkin(1).unlocked && Scores.getScoreA() >= 1000) {
                    ResultScreen.mode = 2;
                    SkinManager.getSkin(1).unlocked = true;
                    SkinManager.loadStates();
                    return;
                }
            }
            case 3: {
                if (!SkinManager.getSkin(2).unlocked && Scores.getScoreB() >= 1000) {
                    ResultScreen.mode = 4;
                    SkinManager.getSkin(2).unlocked = true;
                    SkinManager.loadStates();
                    return;
                }
            }
            case 5: {
                if (!SkinManager.getSkin(3).unlocked && Scores.getScoreC() >= 300) {
                    ResultScreen.mode = 6;
                    SkinManager.getSkin(3).unlocked = true;
                    SkinManager.loadStates();
                    return;
                }
            }
            case 7:
            case 9: {
                ResultScreen.mode = 8;
                break;
            }
        }
    }

    static {
        ResultScreen.pointCoords = new int[]{16, 31, 60, 68, 84, 62, 141, 40, 33, 116, 93, 119, 129, 127, 166, 117};
    }
}
