/*
 * Title screen that draws Menu_Title.png, toggles a centred prompt string every 200 ms and
 * switches to screen 3 via GameEngine.switchScreen(3, 0, 0, 0, true) on key value -5 or on any
 * pointer event. updateScreen drives the blink and a 20-second deadline that fires once per
 * loadTitle call. All timing state is static, so it is shared by every TitleScreen instance.
 */
import javax.microedition.lcdui.Image;

class TitleScreen extends Screen {
    static boolean blinkOn;
    static long lastBlinkTime;
    Image titleImage;
    static int selectedIndex;
    static boolean autoStartFired;
    static long autoStartDeadline;
    static final int TITLE_FLAG_A = 0;
    static final int TITLE_FLAG_B = 0;
    static final int TITLE_COLOR_A = 231;
    static final int TITLE_COLOR_B = 304;
    static final int TITLE_FLAG_C = 0;
    static final int BLINK_MS = 200;
    static int[] blinkColors = {
        ColorUtil.rgb(143, 225, 231), ColorUtil.rgb(219, 251, 255)
    };
    static final int TITLE_UNUSED = 15;

    static final int AUTO_START_MS = 20000;

    TitleScreen() {
        System.out.println("实例化 CMainViewIntro。。。。。");
        blinkOn = false;
        loadTitle();
        lastBlinkTime = System.currentTimeMillis();
        Haptics.vibrate(0, true);
    }

    void releaseTitle() {
        titleImage = null;
    }

    void loadTitle() {
        titleImage = GameUtil.loadImage("Menu_Title.png");
        selectedIndex = 0;
        autoStartDeadline = System.currentTimeMillis() + AUTO_START_MS;
        autoStartFired = false;
    }

    /**
     * Only key value -5 acts: it switches screens and drops LogoView2.splashImage. Every other key
     * is ignored, and the result is always 0.
     */
    int onKey(Stamp key) {
        switch (key.value) {
        case -5:
            GameEngine.switchScreen(3, 0, 0, 0, true);
            LogoView2.splashImage = null;
            return 0;
        }
        return 0;
    }

    int onPointerIgnored(PointerEvent pe) {
        return 0;
    }

    /**
     * Any pointer event switches to screen 3; unlike the key path, it leaves LogoView2.splashImage
     * in place.
     */
    int onPointer(PointerEvent pe) {
        GameEngine.switchScreen(3, 0, 0, 0, true);
        return 0;
    }

    /**
     * Both timers use wall-clock time. The blink flips when at least 200 ms have passed since the
     * last flip. After the deadline passes, autoStartFired stays true until loadTitle runs again,
     * and the deadline is pushed 20000 ms ahead.
     */
    int updateScreen(int visible, int hasFocus) {
        long now = System.currentTimeMillis();
        if (now - lastBlinkTime >= BLINK_MS) {
            lastBlinkTime = now;
            blinkOn = !blinkOn;
        }
        if (now >= autoStartDeadline && !autoStartFired) {
            autoStartDeadline = now + AUTO_START_MS;
            autoStartFired = true;
            if (!Haptics.enabled)
                Haptics.vibrate(0, true);
        }
        if (autoStartFired);
        super.updateScreen(visible, hasFocus);
        return 0;
    }

    int paint(int alpha, int disabled) {
        GameUtil.drawImage(titleImage, 0, 0);
        if (blinkOn) {
            GameUtil.graphics.setColor(255, 255, 255);
            // Anchor 17 is HCENTER | TOP in MIDP Graphics, so the text is centred on x = 160 with
            // its top at y = 180.
            GameUtil.graphics.drawString("请按确认键进入", 160, 180, 17);
        }
        LogoView2.drawSplash();
        return 0;
    }

    static void reset() {
    }

    /**
     * Reads up to 4096 characters of input. A positive count loads a screen from that text and
     * adds count × 10 to both energy and bonus; a count of 3 adds 30 to each. If saveData returns
     * 0 or less, the bonus is cleared.
     */
    void handleIncoming() {
        StringBuffer payload = new StringBuffer();
        int count = Stats.readInput(payload, 4096);
        if (count > 0) {
            GameEngine.loadScreen(payload.toString(), 0, 0);
            GameSave.setEnergy(GameSave.getEnergy() + count * 10);
            Stats.setBonus(Stats.getBonus() + count * 10);
            if (GameSave.saveData() <= 0)
                Stats.clearBonus();
            return;
        }
        Haptics.vibrate(0, true);
    }
}
