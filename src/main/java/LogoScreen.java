/*
 * Draws a startup screen on black, with a banner near the top and two logo images in a clipped
 * strip at the bottom. Key -6, or a tap with x below 40 and y above 300, stores volume option 1.
 * Key -7, or a tap with x above 200 and y above 300, stores 0. Both then go to screen 17 and drop
 * the logos. Images that fail to load are left null rather than stopping construction.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class LogoScreen extends Screen {
    /**
     * Static, so the banner is loaded only by the first instance and then reused; drawBanner draws
     * it without needing an instance.
     */
    static Image banner = null;
    private Image[] logoImages = new Image[2];
    private int centerx = 0;
    private KeyEvent keyEvent = new KeyEvent();

    public LogoScreen() {
        System.out.println("实例化 CMainViewLogo。。。。。");
        if (banner == null) {
            try {
                banner = Image.createImage("/sjm/3.png");
            } catch (IOException ex) {
            }
        }
        try {
            for (int i = 0; i < 2; ++i) {
                this.logoImages[i] = loadLogoImage("s" + i);
            }
        } catch (Exception ex) {
        }
        // centerx 240 minus the 120 in paint centres each logo on x 120, so a logo 100 pixels wide
        // is drawn from x 70.
        this.centerx = 240;
    }

    final int update(final int dt, final int flag) {
        return 0;
    }

    final int paint() {
        Gfx.graphics.setColor(0);
        Gfx.graphics.fillRect(0, 0, Gfx.screenWidth, Gfx.screenHeight);
        Gfx.drawImage(LogoScreen.banner, 0, 15);
        // Clips to the strip from y 220 to 320 across 240 pixels, so the logos are cut off at its
        // edges.
        Gfx.graphics.setClip(0, 220, 240, 100);
        if (this.logoImages != null) {
            Gfx.drawImage(this.logoImages[0], this.centerx - this.logoImages[0].getWidth() / 2 - 120, Gfx.screenHeight - 55);
            Gfx.drawImage(this.logoImages[1], this.centerx - this.logoImages[1].getWidth() / 2 - 120, Gfx.screenHeight - 100);
        }
        return 0;
    }

    /**
     * Both keys store a volume option, leave for screen 17 and drop the logos, which paint then
     * skips.
     */
    final int handleKey(final KeyEvent e) {
        switch (e.keyCode) {
            case -7: {
                OptionStore.setVolume(0);
                Navigator.navigate(17, 0, 0, 0, true);
                this.logoImages = null;
                break;
            }
            case -6: {
                OptionStore.setVolume(1);
                Navigator.navigate(17, 0, 0, 0, true);
                this.logoImages = null;
                break;
            }
        }
        return 0;
    }

    final int releaseKey(final KeyEvent e) {
        switch (e.keyCode) {
            case -7: {
                this.logoImages = null;
                break;
            }
            case -6: {
                this.logoImages = null;
                break;
            }
        }
        return 0;
    }

    final int handlePointer(final PointerEvent e) {
        if (e.x < 40 && e.y > 300) {
            this.keyEvent.keyCode = -6;
            this.handleKey(this.keyEvent);
        }
        if (e.x > 200 && e.y > 300) {
            this.keyEvent.keyCode = -7;
            this.handleKey(this.keyEvent);
        }
        return 0;
    }

    final int releasePointer(final PointerEvent e) {
        this.keyEvent.keyCode = 0;
        return 0;
    }

    /**
     * Returns null on any load error, after printing the path.
     */
    private static Image loadLogoImage(final String path) {
        try {
            return Image.createImage("/logo/" + path + ".png");
        } catch (Exception e) {
            System.out.println("load_Image:" + path + " don't exist!");
            return null;
        }
    }

    public static void drawBanner() {
        Gfx.drawImage(LogoScreen.banner, 0, 15);
    }
}
