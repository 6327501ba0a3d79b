/*
 * Shows two pages of text with previous and next arrows, a page counter and a scroll bar, and
 * switches back to the screen captured at construction on a back input. Key commands and pointer
 * taps both change selectedIndex and call showItem, which refills itemList and resets
 * scrollOffset; scrollItems, the track taps and the thumb drag keep scrollOffset within 0 to
 * lineCount minus visibleCount. lastAction links input to drawing: handleCommand sets it,
 * drawHeader reads it to swap in highlighted arrows, and handleKey sets it back to 0. All screen
 * state is static, so the constructor resets it for each new instance.
 */
import javax.microedition.lcdui.Image;

class AboutScreen2 extends Screen {             // About screen with paged text and a scroll bar

    static final int NO_ACTION = -1;
    static final int ACTION_SCROLL_DOWN = 1;
    static final int ACTION_SCROLL_UP = -3;
    static final int ACTION_DRAG_DOWN = 3;
    static final int ACTION_NONE_STATE = 0;
    static final int ACTION_FIRE = 1;
    static final int ACTION_BACK = 2;
    static final int ACTION_DRAG_END = 3;
    static final int ACTION_CLEAR = 4;

    /**
     * Static page state shared by every instance: selectedIndex is the 0-based current page,
     * tabCount the page count, visibleCount the number of lines that fit, and scrollOffset the
     * first visible line.
     */
    static int selectedIndex;
    static int tabCount;
    static int visibleCount;
    static int scrollOffset;

    TextBlock itemList;

    /**
     * drawHeader highlights the previous arrow when this is 3 and the next arrow when it is 4; any
     * other value draws both arrows plain.
     */
    static int lastAction;

    Image bottomImage;
    SubMenuBg menuButtons;
    Image prevIcon;
    Image nextIcon;
    Image prevIconActive;
    Image nextIconActive;
    Image numberImage;
    Image numberBar;
    Image scrollThumb;
    Image scrollUp;
    Image scrollDown;
    Image scrollLine;
    Image background;

    /**
     * Set only by handleDragScroll when a press lands on the thumb, and cleared at the start of
     * every handlePointer; dragOffset keeps the distance from the press to the thumb top so the
     * thumb keeps its grip point while moving.
     */
    static boolean dragging;
    static int dragOffset;

    static final int STATE_IDLE = 1;
    static final int STATE_PRESSED = 1;
    static final int STATE_HELD = 1;
    static final int TEXT_Y_TOP = 17;
    static final int TEXT_Y_MID = 49;
    static final int PREV_BTN_X = 189;
    static final int NEXT_BTN_X = 233;
    static final int ROW_HEIGHT = 90;
    static final int LABEL_X = 67;
    static final int LIST_Y = 165;
    static final int SCROLL_X = 200;
    static final int ITEM_X = 32;
    static final int PREV_ICON_X = 196;
    static final int ICON_Y = 31;
    static final int NEXT_ICON_X = 251;
    static final int NUMBER_Y = 31;
    static final int NUMBER_X = 249;
    static final int NUMBER_BAR_GAP = 32;
    static final int KEY_REPEAT = -2;
    static final int BAR_Y = 30;
    static final int SCROLL_TOP_X = 211;
    static final int SCROLL_TOP_Y = 72;
    static final int SCROLL_TRACK_H = 159;
    static final int SCROLL_X2 = 216;
    static final int LINE_Y = 56;
    static final int SCROLL_BTN_X = 216;
    static final int SCROLL_BOTTOM_Y = 270;
    static final int SCROLL_LINE_X = 221;
    static final int SCROLL_LINE_Y = 72;
    static final int FOOTER_Y = 15;
    static final int HALF_ROW = 90;
    static final int ROW_PAD = 18;
    static final int SOFT_KEY_X = 65;
    static final int SOFT_KEY_Y = 93;
    static final int SOFT_KEY_PAD = 19;
    static final int DEFAULT_TIMEOUT = ColorUtil.makeColor(36, 146, 0);

    AboutScreen2() {
        System.out.println("实例化 CMainViewAbout。。。。。");
        // The screen that is current at construction becomes the target of every back action in
        // this class.
        GameEngine.frameTick = GameEngine.getCurrentScreen();
        selectedIndex = 0;
        tabCount = 0;
        scrollOffset = 0;
        lastAction = 0;
        itemList = new TextBlock();
        loadImages();
        // loadImages must run first because the pointer and draw code measure these images;
        // initSelection then sets the page count before the first page is shown.
        initSelection();
    }

    /**
     * Each image field is set to null, so drawing or hit testing after this call needs loadImages
     * to run again.
     */
    void unload() {                    // Release about screen resources
        menuButtons.clearImages();
        menuButtons = null;
        bottomImage = null;
        prevIcon = null;
        nextIcon = null;
        prevIconActive = null;
        nextIconActive = null;
        numberImage = null;
        numberBar = null;
        scrollThumb = null;
        scrollUp = null;
        scrollDown = null;
        scrollLine = null;
        background = null;
    }

    void loadImages() {                    // Load about screen images
        bottomImage = GameUtil.loadImage("Menu_5_Btm.png");
        // Each of the three entries is 1; SubMenuBg receives them together with the bottom image.
        int[] offsets = new int[3];
        offsets[0] = 1;
        offsets[1] = 1;
        offsets[2] = 1;
        menuButtons = new SubMenuBg(offsets, bottomImage);
        prevIcon = GameUtil.loadImage("Obj_01.png");
        prevIconActive = GameUtil.loadImage("Obj_03.png");
        // The previous and next arrows share the same image files; drawHeader mirrors the next
        // arrow when drawing it.
        nextIcon = GameUtil.loadImage("Obj_01.png");
        nextIconActive = GameUtil.loadImage("Obj_03.png");
        numberImage = GameUtil.loadImage("Number_1_W10.png");
        numberBar = GameUtil.loadImage("Number_1_Bar.png");
        scrollThumb = GameUtil.loadImage("Scroll.png");
        scrollUp = GameUtil.loadImage("Obj_02.png");
        scrollDown = GameUtil.loadImage("Obj_02.png");
        scrollLine = GameUtil.loadImage("Obj_04_Line.png");
        background = GameUtil.loadImage("Menu_Bg_03.png");
    }

    void initSelection() {             // Initialize page count, current page and visible line count
        tabCount = 2;
        showItem(selectedIndex);
        // visibleCount is assigned after showItem, which is harmless because showItem does not
        // read it.
        visibleCount = 6;
    }

    // Show item i: clear item list, split clipped text into lines
    void showItem(int index) {
        // Resetting the offset before refilling the list keeps scrollOffset from pointing past the
        // end of a shorter new page.
        scrollOffset = 0;
        itemList.clear();
        // HelpText2.clipText gets 4096 as its limit, and splitText receives LIST_Y (165) and
        // "/r/n" as its arguments.
        GameUtil.splitText(HelpText2.clipText(index, "", 4096), itemList, LIST_Y, "/r/n");
    }

    // Handle key event: soft keys return to the previous screen, navigation keys clear the last action
    int handleKey(Stamp stamp) {
        // Only the listed keys reset lastAction to 0, which removes the arrow highlight that
        // handleCommand set.
        switch (stamp.value) {
            case -4:
            case -3:
            case -2:
            case -1:
            case 98:
            case 102:
            case 104:
            case 116:
                lastAction = 0;
                return 0;
            case -7:
            case -6:
                GameEngine.switchTo(GameEngine.frameTick, 0, 0, 0, true);
                return 0;
            default:
                return 0;
        }
    }

    int handleCommand(Stamp stamp) {               // Handle key commands (back/scroll/switch page)
        switch (stamp.value) {
            case -7:
            case -6:
                GameEngine.switchTo(GameEngine.frameTick, 0, 0, 0, true);
                break;
            case -4:
            case 104:
                lastAction = ACTION_CLEAR;
                // Pages wrap around: with tabCount 2, page 1 goes to (1 + 1) % 2 = 0.
                selectedIndex = (selectedIndex + 1) % tabCount;
                showItem(selectedIndex);
                break;
            case -3:
            case 102:
                lastAction = ACTION_DRAG_END;
                // tabCount is added before the modulo because Java's % keeps the sign of a
                // negative dividend: from page 0, (0 - 1 + 2) % 2 = 1 instead of -1.
                selectedIndex = (selectedIndex - 1 + tabCount) % tabCount;
                showItem(selectedIndex);
                break;
            case -2:
            case 98:
                lastAction = ACTION_BACK;
                // These keys scroll one line at a time; scrollItems clamps the result and does
                // nothing when the page fits.
                scrollItems(1);
                break;
            case -1:
            case 116:
                lastAction = ACTION_FIRE;
                scrollItems(-1);
                break;
        }
        return 0;
    }

    int handleDragScroll(PointerEvent event) {                 // Start dragging scroll thumb if cursor hits thumb
        // The line-count check also keeps maxScroll above zero, so the division below cannot
        // divide by zero.
        if (itemList.getLineCount() > visibleCount) {
            Point2 point = new Point2();
            point.x = event.x;
            point.y = event.y;
            int maxScroll = itemList.getLineCount() - visibleCount;
            // The thumb offset maps scrollOffset to the 159-pixel track: with 16 lines and 6
            // visible, maxScroll is 10, so an offset of 5 puts the thumb 5 * 159 / 10 = 79 pixels
            // down, at y 72 + 79 = 151.
            int thumbOffset = scrollOffset * SCROLL_TRACK_H / maxScroll;
            Rect thumbRect = new Rect(SCROLL_TOP_X, SCROLL_TOP_Y + thumbOffset, SCROLL_TOP_X + scrollThumb.getWidth(), SCROLL_TOP_Y + thumbOffset + scrollThumb.getHeight());
            if (thumbRect.contains(point)) {
                dragging = true;
                // The point lies inside the thumb, so dragOffset is 0 or negative; handleDrag adds
                // it back to the pointer y.
                dragOffset = thumbRect.top - point.y;
            }
        }
        return 0;
    }

    // Handle pointer: prev/next page buttons, scroll up/down/jump, menu buttons
    int handlePointer(PointerEvent event) {
        // Any press first ends a drag, and the hit tests that follow run in order: previous arrow,
        // next arrow, scroll arrows, scroll track, then the menu buttons.
        dragging = false;
        Point2 point = new Point2();
        point.x = event.x;
        point.y = event.y;
        Rect prevRect = new Rect(PREV_ICON_X, ICON_Y, PREV_ICON_X + prevIcon.getWidth(), ICON_Y + prevIcon.getHeight());
        if (prevRect.contains(point)) {
            selectedIndex = (selectedIndex - 1 + tabCount) % tabCount;
            showItem(selectedIndex);
            return 0;
        }
        // NUMBER_Y and ICON_Y are both 31, so both arrows share the same vertical hit band.
        Rect nextRect = new Rect(NEXT_ICON_X, NUMBER_Y, NEXT_ICON_X + nextIcon.getWidth(), NUMBER_Y + nextIcon.getHeight());
        if (nextRect.contains(point)) {
            selectedIndex = (selectedIndex + 1) % tabCount;
            showItem(selectedIndex);
            return 0;
        }
        // Scroll targets only respond when the text is longer than the visible area; otherwise the
        // tap falls through to the menu buttons.
        if (itemList.getLineCount() > visibleCount) {
            Rect upRect = new Rect(SCROLL_BTN_X, LINE_Y, SCROLL_BTN_X + scrollUp.getWidth(), LINE_Y + scrollUp.getHeight());
            if (upRect.contains(point)) {
                // NO_ACTION is -1 here and is used as a delta, scrolling one line up.
                scrollItems(NO_ACTION);
                return 0;
            }
            Rect downRect = new Rect(SCROLL_BTN_X, SCROLL_BOTTOM_Y, SCROLL_BTN_X + scrollDown.getWidth(), SCROLL_BOTTOM_Y + scrollDown.getHeight());
            if (downRect.contains(point)) {
                scrollItems(1);
                return 0;
            }
            // The track rectangle also covers both arrows, but those were tested first, so only
            // taps between them reach this branch.
            Rect trackRect = new Rect(SCROLL_BTN_X, LINE_Y, SCROLL_BTN_X + scrollUp.getWidth(), SCROLL_BOTTOM_Y);
            if (trackRect.contains(point)) {
                int maxScroll = itemList.getLineCount() - visibleCount;
                int thumbOffset = scrollOffset * SCROLL_TRACK_H / maxScroll;
                Rect thumbRect = new Rect(SCROLL_TOP_X, SCROLL_TOP_Y + thumbOffset, SCROLL_TOP_X + scrollThumb.getWidth(), SCROLL_TOP_Y + thumbOffset + scrollThumb.getHeight());
                if (thumbRect.contains(point))
                    return 0;
                // A tap above the thumb pages up three lines and a tap below pages down three; a
                // tap on the thumb itself changes nothing.
                if (point.y < thumbRect.top) {
                    scrollItems(-3);
                    return 0;
                }
                scrollItems(3);
                return 0;
            }
        }
        // Only column 2 of the menu buttons has an action, which returns to the screen captured at
        // construction.
        switch (menuButtons.getTouchColumn(event)) {
            case 2:
                GameEngine.switchTo(GameEngine.frameTick, 0, 0, 0, true);
                break;
        }
        return 0;
    }

    int handleDrag(PointerEvent event) {                  // Update scroll offset from drag thumb position
        Point2 point = new Point2();
        point.x = event.x;
        point.y = event.y;
        // The thumb top (pointer y plus dragOffset) is clamped to the track from 72 to 231 and
        // scaled back to a line offset: with maxScroll 10 and a thumb top of 151, (151 - 72) * 10
        // / 159 = 4. Clamping keeps the result between 0 and maxScroll.
        if (dragging)
            scrollOffset = (itemList.getLineCount() - visibleCount) * (GameUtil.clamp(point.y + dragOffset, SCROLL_TOP_Y, SCROLL_TOP_Y + SCROLL_TRACK_H) - SCROLL_TOP_Y) / SCROLL_TRACK_H;
        return 0;
    }

    int onPointerRelease(int x, int y) {
        // The menu buttons are updated before the base screen handles the release.
        menuButtons.update();
        super.onPointerRelease(x, y);
        return 0;
    }

    int onEnter(int x, int y) {
        // The menu background is drawn first so the text and header are painted on top of it.
        menuButtons.draw(20, 0);
        drawLines();
        drawHeader();
        return 0;
    }

    /**
     * Does nothing when all lines fit. Otherwise the offset is clamped to 0..maxScroll: with 16
     * lines, 6 visible and offset 9, a delta of 3 gives 12, which is cut to 10.
     */
    void scrollItems(int delta) {                       // Scroll item list by delta, clamp to valid range
        if (itemList.getLineCount() <= visibleCount)
            return;
        int maxScroll = itemList.getLineCount() - visibleCount;
        scrollOffset += delta;
        if (scrollOffset > maxScroll)
            scrollOffset = maxScroll;
        else if (scrollOffset < 0)
            scrollOffset = 0;
    }

    void drawLines() {                         // Draw the current page's text lines, centered
        // The lines come from CreditsInfo.CREDITS_TEXT rather than from itemList, and scrollOffset
        // has no part in this loop; selectedIndex must be a valid row of that table.
        for (int i = 0; i < CreditsInfo.CREDITS_TEXT[selectedIndex].length; i++) {
            GameUtil.graphics.setColor(0, 0, 0);
            // Each line is 20 pixels below the one before, starting at y 60; anchor 17 is HCENTER
            // | TOP, so the text is centered on x 160.
            GameUtil.graphics.drawString(CreditsInfo.CREDITS_TEXT[selectedIndex][i], 160, 60 + i * 20, 17);
        }
    }

    void drawHeader() {                         // Draw prev/next arrows and the page number
        // These locals shadow the fields so a highlighted image can be swapped in for this frame
        // without changing the stored plain images.
        Image prevIcon = this.prevIcon;
        Image nextIcon = this.nextIcon;
        switch (lastAction) {
            case ACTION_DRAG_END:
                prevIcon = prevIconActive;
                break;
            case ACTION_CLEAR:
                nextIcon = nextIconActive;
                break;
        }
        GameUtil.drawImage(prevIcon, PREV_ICON_X, ICON_Y);
        // Transform 2 is Sprite.TRANS_MIRROR, so the next arrow is the previous arrow's image
        // flipped horizontally.
        GameUtil.graphics.drawRegion(nextIcon, 0, 0, nextIcon.getWidth(), nextIcon.getHeight(), 2, NEXT_ICON_X, NUMBER_Y, 0);
        // The total page count is drawn first, and the value drawNumber returns, plus the bar
        // width, is subtracted from 249 to place the bar and the current number to its left.
        int numberX = 249 - (Haptics.drawNumber(NUMBER_X, NUMBER_BAR_GAP, numberImage, tabCount, 3, -2) + numberBar.getWidth()) + 3;
        GameUtil.drawImage(numberBar, numberX, 30);
        // The page number is shown 1-based, so the first page reads as 1.
        Haptics.drawNumber(numberX, NUMBER_BAR_GAP, numberImage, selectedIndex + 1, 3, -2);
    }

    void drawScrollBar() {                          // Draw scroll up/down arrows and scroll thumb
        GameUtil.drawImage(scrollLine, SCROLL_LINE_X, SCROLL_LINE_Y);
        Image scrollDownImage = scrollDown;
        Image scrollUpImage = scrollUp;
        GameUtil.drawImage(scrollDownImage, SCROLL_BTN_X, SCROLL_BOTTOM_Y);
        GameUtil.drawImage(scrollUpImage, SCROLL_BTN_X, LINE_Y);
        int thumbOffset = 0;
        // When scrollOffset is 0 the thumb stays at the top of the track and no division takes
        // place.
        if (scrollOffset > 0 && itemList.getLineCount() >= visibleCount) {
            int maxScroll = itemList.getLineCount() - visibleCount;
            thumbOffset = scrollOffset * SCROLL_TRACK_H / maxScroll;
        }
        GameUtil.drawImage(scrollThumb, SCROLL_TOP_X, SCROLL_TOP_Y + thumbOffset);
    }

}
