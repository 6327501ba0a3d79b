/*
 * Paints a black screen with a shared splash image at (35, 10) and two logo images clipped to the
 * band from y 140 to y 240, and handles the two soft keys. In handleKey, back and soft left set
 * volume 0 or 1 and switch to view 17. handleKeyAlt instead stays put on back and goes to view 3
 * on soft left. Every handled key clears actionPending and drops the logo images, and soft left
 * also sets startPressed.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class LogoView2 extends Screen {

    /**
     * Static, so the splash loads once and is shared by every instance and by drawSplash.
     */
    static Image splashImage = null;
    static boolean startPressed = false;
    static boolean actionPending = false;
    Image[] logoImages = new Image[2];

    int logoX = 0;
    int logoY = 0;
    boolean[] pressedFlags = {false, false};

    public LogoView2() {
        System.out.println("实例化 CMainViewLogo。。。。。");
        loadSplash();
        loadLogoImages();
        logoX = 320;
        logoY = 240;
    }

    int update(int i, int i1) {
        return 0;
    }

    int paint(int i, int i1) {
        Gfx.graphics.setColor(0);
        Gfx.graphics.fillRect(0, 0, Gfx.screenWidth, Gfx.screenHeight);
        Gfx.drawImage(splashImage, 35, 10);
        // The clip limits the logo drawing to this band and is reset to the full screen afterwards.
        Gfx.graphics.setClip(0, 140, 320, 100);
        if (logoImages != null) {
            // With logoX at 320, the first logo's left edge is 160 minus half its width, which
            // centres it on x 160, 55 pixels above the bottom of the screen.
            Gfx.drawImage(logoImages[0], logoX - logoImages[0].getWidth() / 2 - 160, Gfx.screenHeight - 55);
            Gfx.drawImage(logoImages[1], 140, 140);
        }
        Gfx.graphics.setClip(0, 0, Gfx.screenWidth, Gfx.screenHeight);
        return 0;
    }

    int handleKey(Stamp e) {
        switch (e.value) {
            case -7:
                Settings.setVolume(0);
                GameEngine.switchView(17, 0, 0, 0, true);
                actionPending = false;
                // Once the images are cleared the logo array is null, so paint skips drawing the
                // logos on this instance.
                clearImages();
                break;
            case -6:
                Settings.setVolume(1);
                GameEngine.switchView(17, 0, 0, 0, true);
                startPressed = true;
                actionPending = false;
                clearImages();
                break;
            default:
                break;
        }
        return 0;
    }

    int handleKeyAlt(Stamp e) {
        switch (e.value) {
            case -7:
                actionPending = false;
                clearImages();
                break;
            case -6:
                GameEngine.switchView(3, 0, 0, 0, true);
                startPressed = true;
                actionPending = false;
                clearImages();
                break;
            default:
                break;
        }
        return 0;
    }

    public Image loadLogoImage(String fileName) {
        try {
            // The two calls from loadLogoImages read /logo/s0.png and /logo/s1.png; any failure is
            // logged and gives null.
            return Image.createImage("/logo/" + fileName + ".png");
        } catch (Exception e) {
            System.out.println("load_Image:" + fileName + " don't exist!");
            return null;
        }
    }

    public static void drawSplash() {
        Gfx.drawImage(splashImage, 35, 10);
    }

    public void loadSplash() {
        if (splashImage == null) {
            try {
                // A failed load leaves splashImage null, and the next instance's constructor tries
                // again.
                splashImage = Image.createImage("/sjm/3.png");
            } catch (IOException ex) {
            }
        }
    }

    public void loadLogoImages() {
        try {
            for (int i = 0; i < 2; i++) {
                this.logoImages[i] = loadLogoImage("s" + i);
            }
        } catch (Exception localException) {
        }
    }


    public void clearImages() {
        if (logoImages != null) {
            logoImages = null;
        }
    }

}
