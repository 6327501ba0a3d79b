import javax.microedition.lcdui.Image;

/**
 * Draws a submenu frame: an optional picture centered over a fixed frame image, a black bottom bar
 * with two text labels, and, when active, the player's energy amount with its icons right-aligned
 * near x 280. Each constructor calls loadImages to load the images, and clearImages releases them.
 * The offsets and both flags are static, so every constructor call overwrites them for all
 * instances. getTouchColumn maps a pointer event to a bottom-bar column.
 */
class SubMenuBg
{
    static
    {
        // Allocated once here; the constructors and setOffsets copy exactly three entries into it,
        // so a shorter offsets array throws.
        menuOffsets = new int[3];
        isEnabled = false;
        active = false;
    }

    void setBackground(Image background)
    {
        this.background = background;
    }

    /**
     * Sets isEnabled to false and active to true, so the energy display is drawn.
     */
    public SubMenuBg(int offsets[], Image background)
    {
        System.out.println("\u5B9E\u4F8B\u5316 CSubMenuBg1\u3002\u3002\u3002\u3002\u3002");
        for(int i = 0; i < 3; i++)
            menuOffsets[i] = offsets[i];

        loadImages(background);
        isEnabled = false;
        active = true;
    }

    public SubMenuBg(int offsets[], Image background, boolean isEnabled)
    {
        System.out.println("\u5B9E\u4F8B\u5316 CSubMenuBg2\u3002\u3002\u3002\u3002\u3002");
        for(int i = 0; i < 3; i++)
            menuOffsets[i] = offsets[i];

        loadImages(background);
        this.isEnabled = isEnabled;
        active = true;
    }

    /**
     * Takes both flags from the caller; passing active as false hides the energy display.
     */
    public SubMenuBg(int offsets[], Image background, boolean isEnabled, boolean active)
    {
        System.out.println("\u5B9E\u4F8B\u5316 CSubMenuBg3\u3002\u3002\u3002\u3002\u3002");
        for(int i = 0; i < 3; i++)
            menuOffsets[i] = offsets[i];

        loadImages(background);
        this.isEnabled = isEnabled;
        this.active = active;
    }

    void clearImages()
    {
        bgImage = null;
        cashImage = null;
        w10Image = null;
        cashXImage = null;
    }

    void draw(int basePosX, int basePosY)
    {
        if(background != null)
        {
            GameUtil.graphics.drawImage(bgImage, basePosX + BTN_LEFT_X, basePosY + BTN_TOP_Y, 0);
            // Centers the picture inside the frame: a 100px frame and a 60px picture place it 20px
            // right of basePosX + 3.
            GameUtil.graphics.drawImage(background, (basePosX + BTN_LEFT_X) + (bgImage.getWidth() - background.getWidth()) / 2, (basePosY + BTN_TOP_Y) + (bgImage.getHeight() - background.getHeight()) / 2, 0);
        }
        drawButtons(basePosX, basePosY);
        if(active)
            drawCash(basePosX, basePosY);
    }

    void update()
    {
    }

    void setOffsets(int offsets[])
    {
        for(int i = 0; i < 3; i++)
            menuOffsets[i] = offsets[i];

    }

    // Returns which of the three 80px wide columns was touched in the bottom bar, or -1.
    int getTouchColumn(PointerEvent pointerEvent)
    {
        Point2 ptTouch = new Point2();
        ptTouch.x = pointerEvent.x;
        ptTouch.y = pointerEvent.y;
        System.out.println(" ptTouch.x =========" + ptTouch.x);
        System.out.println(" ptTouch.y =========" + ptTouch.y);
        System.out.println(" ptTouch.x / (AppDefine.WIDTH_GAME_AREA / 3) =========" + ptTouch.x / 80);
        // The y test is inclusive at 296; a touch at (170, 300), for example, gives 170 / 80 = 2.
        if(ptTouch.y >= TOUCH_Y_LIMIT)
            return ptTouch.x / 80;
        else
            return -1;
    }

    void loadImages(Image background)
    {
        this.background = background;
        bgImage = GameUtil.loadImage("Menu_Bg_04.png");
        cashImage = GameUtil.loadImage("Number_1_Cash.png");
        w10Image = GameUtil.loadImage("Number_1_W10.png");
        cashXImage = GameUtil.loadImage("Number_1_Cash_x.png");
    }

    void drawButtons(int basePosX, int basePosY)
    {
        GameUtil.graphics.setColor(0, 0, 0);
        // Ignores the base position; the bar always starts at y 220 and spans 320 pixels.
        GameUtil.graphics.fillRect(0, 220, 320, 240);
        GameUtil.graphics.setColor(0xffffff);
        // Anchors 36 and 40 are BOTTOM|LEFT and BOTTOM|RIGHT, which pin the labels to the two ends
        // of the bar.
        GameUtil.graphics.drawString("\u786E\u8ba4", 2, 238, 36);
        GameUtil.graphics.drawString("\u8fd4\u56de", 320 - 2, 238, 40);
    }

    void drawCash(int basePosX, int basePosY)
    {
        // The return value is used as the drawn number's width, and each icon then sits further
        // left by its own width; with 30 and a 10px multiplier icon, that icon starts at 280 +
        // basePosX - 40.
        int digitCount = NumberDrawer.drawNumber(280 + basePosX, (basePosY + BTN_TOP_Y + ROW_PAD) + 4, w10Image, Player.getEnergy(), 3, -2);
        int w = digitCount + cashXImage.getWidth();
        GameUtil.graphics.drawImage(cashXImage, (280 + basePosX) - w, (basePosY + BTN_TOP_Y + ROW_PAD) + 6, 0);
        w += cashImage.getWidth();
        GameUtil.drawImage(cashImage, (280 + basePosX) - w, basePosY + BTN_TOP_Y + ROW_PAD);
    }

    Image bgImage;
    Image cashImage;
    Image w10Image;
    Image cashXImage;
    static int menuOffsets[];
    Image background;
    static boolean isEnabled;
    /**
     * Static, so the last constructed instance decides whether every instance draws the energy
     * amount.
     */
    static boolean active;
    static final int TOUCH_Y_LIMIT = 296;
    static final int RIGHT_EDGE_X = 280;
    static final int PAD_LEFT = 0;
    static final int PAD_TOP = 0;
    static final int PAD_BOTTOM = 0;
    static final int BTN_LEFT_X = 0 + 3;
    static final int BTN_TOP_Y = 0;
    static final int GAP_TOP = 0;
    static final int BTN_HALF_HEIGHT = 19;
    static final int ROW_PAD = 8;
    static final int SEP_Y = 229;
    static final int ICON_SPACING = 12;
    static final int CASH_MARGIN = 24;
}
