/*
 * Shows a popup with scrollable message text and one or two buttons, closing it by exiting or
 * resuming through GameEngine. showPopup splits the text into the scroller, loads button images
 * for the popup type, sets tabCount and computes the thumb height; key and pointer handlers then
 * move selectedIndex and scrollOffset, and tick toggles blinkPhase so paint can bob the selected
 * button. activateSelection and confirmSelection hide the popup before calling the engine. All
 * popup state and images are static, so the constructor resets them for every new instance and
 * release clears the images.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

class PopupDialog {

    static final int BUTTON_OK = 0;
    static final int BUTTON_CANCEL = 1;
    static final int BUTTON_RELOAD = 2;

    /**
     * Static state shared by every instance: selectedIndex is the highlighted button, tabCount the
     * number of buttons, popupType the type given to showPopup, and scrollOffset the first visible
     * text line.
     */
    static int selectedIndex;
    static int tabCount;
    static int popupType;
    static boolean popupVisible;
    static int scrollOffset;
    static int visibleRows;

    ScrollBar scroller;

    /**
     * frameCounter counts ticks up to SCROLL_STEP; blinkPhase flips between 0 and 1 each time it
     * gets there.
     */
    static int frameCounter;
    static int blinkPhase;

    static Image popupBg;
    static Image popupObj;

    static final int BUTTON_COUNT_MAX = 2;
    static Image[] buttonImages = new Image[2];
    static Image upArrowImage;
    static Image downArrowImage;
    static Image separatorImage;

    /**
     * thumbHeight is set by showPopup and used by the track hit test; lineHeight is the default
     * font height measured in the constructor.
     */
    static int thumbHeight;
    static int lineHeight;

    static final int NO_INDEX = -1;
    static final int DEFAULT_TAB_COUNT = 1;
    static final int POPUP_BG_Y = 65;
    static final int TITLE_Y = 26;
    static final int CONTENT_Y = 85;
    static final int TEXT_Y = 56;
    static final int SCROLL_TRACK_Y = 140;
    static final int UP_ARROW_Y = 91;
    static final int ROW_OFFSET = 14;
    static final int ARROW_X = 241;
    static final int UP_ARROW_TOP = 41;
    static final int SCROLL_X = 241;
    static final int DOWN_ARROW_Y = 141;
    static final int SEPARATOR_Y = 248;
    static final int TEXT_LINE_Y = 58;
    static final int FOOTER_X = 242;
    static final int LINE_Y = 58;
    static final int BAR_HEIGHT = 83;
    static final int MARGIN = 32;
    static final int PADDING = 32;
    static final int BTN_X = 97;
    static final int BTN_Y = 171;
    static final int SOFT_KEY = 2;
    static final int BTN_SPACING = 97;
    static final int DEFAULT_GAP = 8;
    static final int SCROLL_STEP = 7;

    boolean isVisible() {
        return popupVisible;
    }

    PopupDialog() {

        selectedIndex = 0;
        tabCount = 1;
        popupType = 0;
        scrollOffset = 0;
        popupVisible = false;
        frameCounter = 0;
        blinkPhase = 0;
        popupBg = GameUtil.loadImage("Popup_bg.png");
        popupObj = GameUtil.loadImage("Popup_Obj_1.png");
        upArrowImage = GameUtil.loadImage("Obj_02.png");
        downArrowImage = GameUtil.loadImage("Obj_02.png");
        separatorImage = GameUtil.loadImage("Obj_05_Line.png");
        // Both button slots start empty; showPopup fills them, so handlePointer and paintButtons
        // need a showPopup call first.
        for (int i = 0; i < BUTTON_COUNT_MAX; i++)
            buttonImages[i] = null;
        lineHeight = Font.getDefaultFont().getHeight();
        // The 91-pixel text area is split into whole lines: with a 13-pixel font, 91 / 13 gives 7
        // visible rows.
        visibleRows = UP_ARROW_Y / lineHeight;
        scroller = new ScrollBar();
        scroller.setActive(true);
    }

    void release() {
        popupBg = null;
        popupObj = null;
        upArrowImage = null;
        downArrowImage = null;
        separatorImage = null;
        for (int i = 0; i < BUTTON_COUNT_MAX; i++)
            buttonImages[i] = null;
    }

    int handleKeyEvent(Stamp stamp) {
        switch (stamp.value) {
            // Code -7 closes the popup through confirmSelection; -5 or 103 activates the
            // highlighted button.
            case -7:
                confirmSelection();
                break;
            case -5:
            case 103:
                activateSelection();
                break;
            case -4:
            case 104:
                // Selection wraps around the buttons; with a single button it always stays 0.
                selectedIndex = (selectedIndex + 1) % tabCount;
                break;
            case -3:
            case 102:
                // tabCount is added so Java's % never sees a negative dividend: from button 0 of
                // 2, (0 - 1 + 2) % 2 = 1.
                selectedIndex = (selectedIndex - 1 + tabCount) % tabCount;
                break;
        }
        return 0;
    }

    /**
     * Repeated up and down keys scroll the text one line per repeat.
     */
    int handleKeyRepeat(Stamp stamp) {
        switch (stamp.value) {
            case -1:
            case 116:
                scrollBy(-1);
                break;
            case -2:
            case 98:
                scrollBy(1);
                break;
        }
        return 0;
    }

    int onPointerDown(PointerEvent event) {
        return 0;
    }

    int handlePointer(PointerEvent event) {
        Point2 point = new Point2();

        point.x = event.x;
        point.y = event.y;
        // Each button gets an equal slot of the background width less both 32-pixel margins. With
        // a 190-pixel background and 2 buttons, each slot is (190 - 64) / 2 = 63.
        int tabWidth = (popupBg.getWidth() - MARGIN - PADDING) / tabCount;
        for (int tabIndex = 0; tabIndex < tabCount; tabIndex++) {
            // Subtraction binds tighter than >>, so this centers the button in its slot: a
            // 50-pixel button is placed at 97 + 63 * i + (13 >> 1), which is 103 or 166.
            int tabX = BTN_X + tabWidth * tabIndex + (tabWidth - buttonImages[tabIndex].getWidth() >> 1);
            Rect tabRect = new Rect(tabX, BTN_Y, tabX + buttonImages[tabIndex].getWidth(), BTN_Y + buttonImages[tabIndex].getHeight());
            if (tabRect.contains(point)) {
                // A first tap on a button only selects it; a tap on the button that is already
                // selected activates it.
                if (selectedIndex == tabIndex)
                    activateSelection();
                else
                    selectedIndex = tabIndex;
                return 0;
            }
        }
        // Scroll targets are ignored when the whole text fits in the visible rows, which also
        // keeps maxScroll positive for the division below.
        if (scroller.getCount() <= visibleRows)
            return 0;

        Rect upRect = new Rect(ARROW_X, UP_ARROW_TOP, ARROW_X + upArrowImage.getWidth(), UP_ARROW_TOP + upArrowImage.getHeight());
        if (upRect.contains(point)) {
            scrollOffset--;
            if (scrollOffset < 0)
                scrollOffset = 0;
            return 0;
        }
        Rect downRect = new Rect(SCROLL_X, DOWN_ARROW_Y, SCROLL_X + downArrowImage.getWidth(), DOWN_ARROW_Y + downArrowImage.getHeight());
        if (downRect.contains(point)) {
            int maxScroll = scroller.getCount() - visibleRows;
            scrollOffset++;
            if (scrollOffset > maxScroll)
                scrollOffset = maxScroll;
            return 0;
        }
        Rect trackRect = new Rect(ARROW_X, UP_ARROW_TOP, ARROW_X + upArrowImage.getWidth(), DOWN_ARROW_Y);
        if (trackRect.contains(point)) {
            int maxScroll = scroller.getCount() - visibleRows;
            // The thumb moves along the 83-pixel bar minus its own height, starting at y 58. A tap
            // above the thumb scrolls up three lines, a tap below scrolls down three, and a tap on
            // the thumb changes nothing; each result is clamped.
            int thumbPos = scrollOffset * (BAR_HEIGHT - thumbHeight) / maxScroll;
            if (TEXT_LINE_Y + thumbPos > point.y) {
                scrollOffset -= 3;
                if (scrollOffset < 0)
                    scrollOffset = 0;
            } else if (TEXT_LINE_Y + thumbPos + thumbHeight < point.y) {
                scrollOffset += 3;
                if (scrollOffset > maxScroll)
                    scrollOffset = maxScroll;
            }
        }
        return 0;
    }

    int tick(int tickX, int tickY) {
        frameCounter++;
        // With SCROLL_STEP 7, blinkPhase flips every seventh tick, so one full blink cycle lasts
        // 14 ticks.
        if (frameCounter >= SCROLL_STEP) {
            blinkPhase ^= 1;
            frameCounter = 0;
        }
        return 0;
    }

    int paint(int x, int y) {
        // Drawing order puts the background first, then the scroll bar, buttons and body on top.
        paintBackground();
        paintScrollBar();
        paintButtons();
        paintBody();
        return 0;
    }

    void paintBackground() {                  // Draw popup background
        GameUtil.drawImage(popupBg, POPUP_BG_Y, TITLE_Y);
    }

    void paintScrollBar() {                    // Draw scroll track line and arrows
        // The separator image is drawn at (248, 58) with BAR_HEIGHT as its height argument.
        GameUtil.drawImageSized(separatorImage, SEPARATOR_Y, TEXT_LINE_Y, separatorImage.getWidth(), BAR_HEIGHT);
        GameUtil.drawImage(upArrowImage, ARROW_X, UP_ARROW_TOP);
        GameUtil.drawImage(downArrowImage, ARROW_X, DOWN_ARROW_Y);
    }

    void paintButtons() {                  // Draw popup buttons; the selected one blinks
        int tabWidth = (popupBg.getWidth() - MARGIN - PADDING) / tabCount;
        // The selected button is drawn 2 pixels lower while blinkPhase is 1, which makes it bob in
        // time with tick.
        int offsetY = blinkPhase * 2;
        for (int tabIndex = 0; tabIndex < tabCount; tabIndex++)
            if (selectedIndex == tabIndex)
                GameUtil.drawImage(buttonImages[tabIndex], BTN_X + tabWidth * tabIndex
                        + (tabWidth - buttonImages[tabIndex].getWidth() >> 1), BTN_Y + offsetY);
            else
                GameUtil.drawImage(buttonImages[tabIndex], BTN_X + tabWidth * tabIndex
                        + (tabWidth - buttonImages[tabIndex].getWidth() >> 1), BTN_Y);
    }

    void paintBody() {                   // Draw popup body text
        GameUtil.graphics.setColor(0);
        GameUtil.drawImageRegion(ScrollBar.scrollImage, CONTENT_Y, TEXT_Y, GameUtil.graphics.getFont().getHeight(), 7, 0, 6, 0);
    }

    // Show popup with text: split text into scroller, set button images based on popup type (0=OK, 1=Confirm/Cancel, 2=Reload/Delete)
    void showPopup(String text, int type, int index) {
        // A null text leaves the popup unchanged, including its visibility.
        if (text == null)
            return;
        // The scroll position resets before the new text goes into the scroller, with 140 and
        // "/r/n" as the split arguments.
        resetScroll();
        scroller.setText(text, 140, "/r/n");
        // Old button images are dropped before new ones load. Only types 0, 1 and 2 load images,
        // so callers must pass one of them.
        if (buttonImages[0] != null)
            for (int i = 0; i < BUTTON_COUNT_MAX; i++)
                buttonImages[i] = null;
        switch (type) {
            case 0:
                tabCount = 1;
                buttonImages[0] = GameUtil.loadImage("Popup_Btm_Conform.png");
                break;
            case 1:
                tabCount = 2;
                buttonImages[0] = GameUtil.loadImage("Popup_Btm_Conform.png");
                buttonImages[1] = GameUtil.loadImage("Popup_Btm_Cancel.png");
                break;
            case 2:
                tabCount = 2;
                buttonImages[0] = GameUtil.loadImage("Popup_Btm_Reload.png");
                buttonImages[1] = GameUtil.loadImage("Popup_Btm_Del.png");
                break;
        }
        popupType = type;
        // index becomes the highlighted button and should be below the tabCount just set.
        selectedIndex = index;
        popupVisible = true;
        // The thumb height is the share of lines that fit: 7 visible rows of 14 lines give 83 * 7
        // / 14 = 41 pixels. When all lines fit, the thumb fills the whole bar.
        thumbHeight = visibleRows < scroller.getCount() ? BAR_HEIGHT * visibleRows / scroller.getCount() : BAR_HEIGHT;
    }

    void resetScroll() {                   // Reset scroll offset to 0
        scrollOffset = 0;
    }

    /**
     * Does nothing when all lines fit; otherwise the offset is clamped to 0..count minus
     * visibleRows.
     */
    void scrollBy(int amount) {
        if (scroller.getCount() <= visibleRows)
            return;
        int maxScroll = scroller.getCount() - visibleRows;
        scrollOffset += amount;
        if (scrollOffset > maxScroll)
            scrollOffset = maxScroll;
        else if (scrollOffset < 0)
            scrollOffset = 0;
    }

    void activateSelection() {                   // Activate the selected dialog button
        // Type 0 always exits. For types 1 and 2, button 0 exits and button 1 resumes; the popup
        // is hidden before either engine call.
        switch (popupType) {
            case 0:
                popupVisible = false;
                GameEngine.exitGame();
                break;
            case 1:
            case 2:
                popupVisible = false;
                switch (selectedIndex) {
                    case 0:
                        GameEngine.exitGame();
                        return;
                    case 1:
                        GameEngine.resumeCurrent();
                        return;
                }
                break;
        }
    }

    void confirmSelection() {                   // Soft key: close the dialog by its type
        // The soft key exits for type 0 and resumes for type 1; type 2 has no case here, so the
        // popup stays open.
        switch (popupType) {
            case 0:
                popupVisible = false;
                GameEngine.exitGame();
                break;
            case 1:
                popupVisible = false;
                GameEngine.resumeCurrent();
                break;
        }
    }

}
