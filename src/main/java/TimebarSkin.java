/*
 * Loads the time-bar and number images and keeps the time-bar progress in static fields, which
 * each new instance resets. addScore adds a time value to the score and moves the marker
 * proportionally along the bar, and drawTiled repeats an image's left edge across a width.
 */
import javax.microedition.lcdui.Image;

final class TimebarSkin {
    // 时间条参数
    static int totalTime;
    static int elapsed;
    static int totalScore;
    static boolean paused;
    static int pendingState;
    static int lastIndex;
    static int lastHit;
    static int lastSeconds;
    static int selected;
    static int markerX;

    // 图形对象
    Effects helper;
    Image timebarBg;
    Image timebarLine;
    Image objImage1;
    Image objImage2;
    Image numberImage;
    Image timebarGlow;
    Image digitImage;
    Image minusImage;
    Image cookieImage;

    // 颜色表
    int[] palette = { 0xffffff, 0xff0000, 0xff7f7f };

    // 颜色生成表
    private int[][] colorTable = {
        { 0x43F443, 0x009E00 },
        { 0xFF463E, 0xbe0000 }
    };

    int offset = 0;

    TimebarSkin() {
        int[] adjustments = { 0x9D9D9D, 0x4F4F4F };

        elapsed = 0;
        totalTime = 0;
        totalScore = 0;
        paused = false;
        pendingState = -1;
        lastIndex = -1;
        lastHit = -1;
        lastSeconds = 0;
        selected = -1;
        markerX = 0;

        // The background and glow images come from the same file, loaded with different color
        // pairs from colorTable.
        timebarBg = Gfx.loadRegion("Skin_Timebar_img_1.png",
            colorTable[0][0], colorTable[0][1]);
        timebarLine = Gfx.loadImage("Skin_Timebar_img_1.png");
        timebarGlow = Gfx.loadRegion("Skin_Timebar_img_1.png",
            colorTable[0][0], colorTable[1][1]);
        objImage1 = Gfx.loadImage("Skin_Timebar_Obj_1.png");
        objImage2 = Gfx.loadImage("Skin_Timebar_Obj_2.png");
        numberImage = Gfx.loadImage("Skin_Timebar_Obj_Number_w4.png");
        digitImage = Gfx.loadImage("Number_1_W10.png");
        minusImage = Gfx.loadImage("Number_1_Minus.png");
        cookieImage = Gfx.loadImage("Cookie_Obj.png");
    }

    // 添加分数
    static void addScore(int time) {
        totalScore += time;
        if (time <= 0) {
            pendingState = 0;
        }

        // Integer division truncates toward zero: 2500 gives 2 and -1500 gives -1.
        lastSeconds = time / 1000;
        lastHit = 0;

        // 计算新的标记位置
        int markPos = time / 2;
        // Maps elapsed time plus half the added time onto a 170-pixel span starting at x 33.
        // Example: totalTime 10000, elapsed 4000 and time 2000 give 170*5000/10000+33 = 118.
        // totalTime must be non-zero.
        markerX = 170 * (elapsed + markPos) / totalTime + 33;
    }

    // 水平平铺绘制
    static void drawTiled(int x, int y, int width, int height,
            Image img, int rowStart, int columnStart, int tileWidth, int tileHeight) {
        if (width <= 0 || height <= 0) return;
        // A tile never exceeds the requested width; a width of 30 with a 50-pixel tile draws one
        // 30-pixel copy.
        if (width < tileWidth) tileWidth = width;

        int fullTiles = width / tileWidth;
        int i = 0;

        while (i < fullTiles) {
            Gfx.graphics.drawRegion(img, 0, 0, tileWidth, height, 0,
                x + i * tileWidth, y, 0);
            i++;
        }

        // Example: width 130 with tile 50 draws full copies at x and x+50 and a 30-pixel strip at
        // x+100, each starting at the image's origin.
        int partialWidth = width % tileWidth;
        if (partialWidth > 0) {
            Gfx.graphics.drawRegion(img, 0, 0, partialWidth, height, 0,
                x + i * tileWidth, y, 0);
        }
    }
}
