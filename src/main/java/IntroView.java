/*
 * Shows the title image with a blinking two-line prompt and starts the background music; key -5 or
 * any pointer release moves to screen 3. updateFrame toggles the prompt every 200 ms and, once 20
 * seconds have passed, restarts the music if it has stopped, a single time per construction.
 * handleAction turns a claimed reward into coins.
 */
import javax.microedition.lcdui.Image;

final class IntroView extends Screen
{
    private static boolean showPrompt;
    private static long lastBlinkTime;
    private static boolean introEnded;
    private static long introDeadline;
    private Image titleImage;

    static
    {
        final int[] colors = new int[] {
            ColorPacker.packRgb888(143, 225, 231), ColorPacker.packRgb888(219, 251, 255)
        };
    }

    IntroView()
    {
        System.out.println("实例化 CMainViewIntro。。。。。");
        showPrompt = false;
        this.titleImage = Gfx.loadImage("Menu_Title.png");
        // Deadline for the one-time music check in updateFrame, 20 seconds from now.
        introDeadline = System.currentTimeMillis() + 20000L;
        introEnded = false;
        lastBlinkTime = System.currentTimeMillis();
        MainCanvas.playBgm(0, true);
    }

    final void releaseImages()
    {
        this.titleImage = null;
    }

    final int onKeyEvent(KeyEvent event)
    {
        switch (event.keyCode)
        {
        case -5:
            Navigator.navigate(3, 0, 0, 0, true);
            // Only the key path clears the logo banner; a pointer release navigates without doing
            // so.
            LogoScreen.banner = null;
            break;
        }

        return 0;
    }

    final int onPointerDown(PointerEvent event)
    {
        return 0;
    }

    final int onPointerUp(PointerEvent event)
    {
        Navigator.navigate(3, 0, 0, 0, true);
        return 0;
    }

    final int updateFrame(int elapsed, int extra)
    {
        long now;
        if ((now = System.currentTimeMillis()) - lastBlinkTime >= 200L)
        {
            lastBlinkTime = now;
            showPrompt = !showPrompt;
        }

        if (now >= introDeadline && !introEnded)
        {
            introDeadline = now + 20000L;
            introEnded = true;
            if (!MainCanvas.bgmPlaying)
            {
                MainCanvas.playBgm(0, true);
            }
        }

        super.updateFrame(elapsed, extra);
        return 0;
    }

    final int paint()
    {
        Gfx.drawImage(this.titleImage, 0, 0);
        if (showPrompt)
        {
            Gfx.graphics.setColor(255, 255, 255);
            // Anchor 17 is HCENTER | TOP, so both lines are centred on x 120.
            Gfx.graphics.drawString("请按确认键或", 120, 240, 17);
            Gfx.graphics.drawString("点击屏幕进入", 120, 260, 17);
        }

        LogoScreen.drawBanner();
        return 0;
    }

    final void handleAction()
    {
        String message = "";
        int reward;
        // Each reward unit adds 10 to the coins and to the score total, e.g. 3 gives 30; without a
        // reward the music starts again.
        if ((reward = Scores.claimReward(4096)) > 0)
        {
            Navigator.showMessage(message, 0, 0);
            SaveData.setCoins(SaveData.getCoins() + reward * 10);
            Scores.setTotal(Scores.getTotal() + reward * 10);
            SaveData.save();
            Scores.save();
            return;
        }

        MainCanvas.playBgm(0, true);
    }
}
