/*
 * Draws a full-screen prompt asking whether to return to the main menu and maps the two soft-key
 * codes either to navigation or to exiting the app. The handlers close the prompt by clearing
 * dialogOpen and setting MainCanvas.menuOpen.
 */
import javax.microedition.lcdui.Graphics;

final class HelpScreen {
    static boolean dialogOpen = false; // 对话框内部循环标志

    // 构造函数 ──────────────────
    HelpScreen() {
        new KeyEvent();
    }

    // 绘制退出弹窗 ──────────────────
    static void drawExitPrompt() {
        // 设置绘图区域
        Gfx.graphics.setClip(0, 0, 240, 320);

        // 绿色背景
        Gfx.graphics.setColor(0, 255, 0);
        // Covers the whole 240x320 area, so nothing behind the prompt shows through.
        Gfx.graphics.fillRect(0, 0, 240, 320);

        // 标题文字
        Gfx.graphics.setColor(0x000000);
        Gfx.graphics.drawString("是否返回主菜单", 120, 160, Graphics.TOP | Graphics.HCENTER);

        // 底部选项提示
        Gfx.graphics.drawString("是", 2, 318, Graphics.BOTTOM | Graphics.LEFT);
        Gfx.graphics.drawString("否", 238, 318, Graphics.BOTTOM | Graphics.RIGHT);
    }

    // 显示退出弹窗 ──────────────────
    static int showExitPrompt() {
        drawExitPrompt();
        return 0;
    }

    // 处理退出命令 ──────────────────
    static int handleExitCommand(KeyEvent event) {
        // Returns 0 for any code, and other codes change nothing.
        switch (event.code) {
            case -7:    // 请求返回主菜单
                Navigator.navigate(3, 0, 0, 0, true);
                dialogOpen = false;
                MainCanvas.menuOpen = true;
                break;
            case -6:    // 请求退出游戏
                MainCanvas.midlet.destroyApp(true);
            default:
                break;
        }
        return 0;
    }

    // 处理取消命令 ──────────────────
    static int handleCancelCommand(KeyEvent event) {
        // The two codes play opposite roles here to those in handleExitCommand: -7 only closes the
        // dialog, while -6 navigates to screen 3 and also turns Effects off.
        switch (event.code) {
            case -7:    // 取消退出
                dialogOpen = false;
                MainCanvas.menuOpen = true;
                break;
            case -6:    // 请求返回主菜单
                Navigator.navigate(3, 0, 0, 0, true);
                Effects.setEnabled(false);
                dialogOpen = false;
            default:
                break;
        }
        return 0;
    }
}
