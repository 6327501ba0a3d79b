/*
 * Drives the main menu. The constructor loads nine row images and two sub-menu images, resets the
 * shared static state and starts a storage check. tick runs a blink timer and a page state machine
 * that slides the rows horizontally through scrollX until pageState reaches PAGE_SHOP, the only
 * state that accepts pointer input and the lowest that accepts keys. When subMenuActive is 1,
 * tickTransition, onSubKeyEvent and the sub-row drawing take over. Choosing a row opens another
 * scene through GameEngine.openScene, and exitToTitle saves before leaving. Most state is static,
 * so it carries over to the next instance.
 */
import javax.microedition.lcdui.Image;

/**
 * 메인 메뉴 화면.
 */
class MainMenuScreen extends Screen {

    /**
     * These values double as pageState numbers: PAGE_MAIN start, PAGE_ITEM sliding, PAGE_SHOP
     * ready for input, PAGE_INFO set by activateItem for rows 0 and 1.
     */
    static final int PAGE_MAIN = 0;
    static final int PAGE_ITEM = 1;
    static final int PAGE_SHOP = 2;
    static final int PAGE_INFO = 3;
    static final int PAGE_HELP = 4;

    static final int BASE_Y = 0;
    static final int BASE_HEIGHT = 260;
    static final int ITEM_OFFSET = 62;
    static final int TRAY_COUNT = 3;
    static final int SCROLL_LIMIT = 100;
    static final int ROW_HEIGHT = 28;
    static final int SLOT_ROWS = 2;
    static final int ICON_OFFSET_Y = 50;
    static final int SUB_SPACING = 30;
    static final int SUB_OFFSET_X = 60;
    static final int FLASH_FRAMES = 20;
    static final int HINT_X = 147;
    static final int FOOTER_Y = 226;
    static final int BLINK_PERIOD = 7;
    static final int SCROLL_STEP = 10;
    static final int CURSOR_STEP = 2;
    static final int HINT_HOLD = 76;
    static final int HINT_X_POS = 115;
    static final int HINT_Y_POS = 119;
    static final int HINT_MARGIN = 15;

    /**
     * Steps of pollDownload; only LOAD_IDLE and LOAD_DONE do work there.
     */
    static final int LOAD_IDLE = 0;
    static final int LOAD_FETCH = 1;
    static final int LOAD_SAVE = 2;
    static final int LOAD_DONE = 3;

    // 로드 상태
    static int loadStep;
    static boolean quitPending; // 설정되면 다음 입력에서 타이틀로 나간다
    static long idleStartTime;  // 0보다 크면 1초 뒤 Haptics.start 호출
    static final int CURSOR_SELECT = 0;
    static final int CURSOR_NEXT = 1;

    // 페이지 상태: 0 시작, 1 슬라이드 중, 2 입력 대기, 3 항목 선택 후
    static int pageState;

    // 선택 항목 인덱스
    static int selectedIndex;

    // 애니메이션 상태
    static int waveOffset;
    /**
     * Counts ticks up to BLINK_PERIOD before blinkPhase flips.
     */
    static int frameTick;
    static int blinkPhase; // 0 또는 1
    static int scrollX;    // 가로 스크롤 오프셋

    // 서브 메뉴 상태
    static int subMenuActive = 0;
    /**
     * Toggled between 0 and 1 by keys while pageState is PAGE_INFO.
     */
    static int subSelection;
    /**
     * Set by key -7 in the sub menu; tickTransition then slides the rows back and restores
     * selectedIndex 3.
     */
    static boolean exitRequested;
    /**
     * Cycles 0 to HINT_HOLD in the sub menu's PAGE_SHOP state; render shows cashEyeImage only on
     * frame HINT_HOLD, once every 77 ticks.
     */
    static int hintFrame;

    Image menuFrame;
    /**
     * Bottom button bar built on menuFrame; its column 2 leaves the sub menu.
     */
    SubMenuBg menuPanel2;
    /**
     * Nine images, but only rows 0 to 7 are drawn or hit-tested; image 8 replaces row 2 when row 2
     * is selected.
     */
    MenuItem[] menuItems = new MenuItem[9];
    MenuItem[] subItems = new MenuItem[2];
    Image cashEyeImage;

    /**
     * When positive, drawBackdrop paints white over the black fill.
     */
    static int flashing;

    @Override
    int getSelectedIndex() { return selectedIndex; }

    MainMenuScreen() {
        System.out.println("\u5b9e\u4f8b\u5316\u83dc\u5355\u7c7b \u3002\u3002\u3002\u3002");
        if (GameUtil.enabled) {
            GameUtil.paused = false;
        }

        this.menuFrame = GameUtil.loadImage("Menu_4_Btm.png");

        int[] menBBoottom = new int[3];
        menBBoottom[0] = 1; menBBoottom[1] = 1; menBBoottom[2] = 1;
        this.menuPanel2 = new SubMenuBg(menBBoottom, this.menuFrame);

        for (int i = 0; i < 9; i++) this.menuItems[i] = new MenuItem();
        for (int i = 0; i < this.subItems.length; i++) this.subItems[i] = new MenuItem();

        // Starting at BLINK_PERIOD makes the first tick flip blinkPhase at once.
        frameTick = BLINK_PERIOD;
        blinkPhase = 0;
        waveOffset = 0;
        ViewportClip.shiftViewport(new Rect());
        // Rows start shifted right by half the screen and tick slides them back 20 at a time; on a
        // 240-wide screen 120 reaches 0 after six sliding ticks.
        scrollX = GameUtil.screenWidth >> 1;
        pageState = 0;

        // 메뉴 버튼 이미지 로드
        for (int i = 0; i < 9; i++) {
            switch (i) {
                case 0: menuItems[i].image = GameUtil.loadImage("Menu_1_Btm.png"); break;
                case 1: menuItems[i].image = GameUtil.loadImage("Menu_7_1_Btm.png"); break;
                case 2: menuItems[i].image = GameUtil.loadImage("Menu_8_Btm.png"); break;
                case 3: menuItems[i].image = GameUtil.loadImage("Menu_2_Btm.png"); break;
                case 4: menuItems[i].image = GameUtil.loadImage("Menu_3_Btm.png"); break;
                case 5: menuItems[i].image = GameUtil.loadImage("Menu_4_Btm.png"); break;
                case 6: menuItems[i].image = GameUtil.loadImage("Menu_5_Btm.png"); break;
                case 7: menuItems[i].image = GameUtil.loadImage("Menu_6_Btm.png"); break;
                case 8: menuItems[i].image = GameUtil.loadImage("Menu_8_1_Btm.png"); break;
                default: break;
            }
            if (menuItems[i].image != null) {
                // metrics.top holds the image width used for centring, and metrics.left is the
                // row's y, 3 + i*30, so row 0 sits at 3 and row 7 at 213.
                menuItems[i].metrics.top = menuItems[i].image.getWidth();
            }
            menuItems[i].metrics.left = 3 + i * 30;
        }

        // 서브 메뉴 버튼
        subItems[0].image = GameUtil.loadImage("Menu_2_Btm.png");
        subItems[1].image = GameUtil.loadImage("Menu_2_Btm.png");

        for (int i = 0; i < 2; i++) {
            subItems[i].metrics.top = subItems[i].image.getWidth();
            // layout.left is the sub row's y before SUB_SPACING is added: 50 and 80.
            subItems[i].layout.left = 50 + i * 30;
        }

        // If the sub menu was left open, the screen reopens already slid to the sub-menu position,
        // matching the end point in tickTransition, and ready for input.
        if (1 == subMenuActive) {
            scrollX = -(GameUtil.screenWidth >> 1) - 60;
            selectedIndex = 0;
            pageState = 2;
        } else {
            selectedIndex = 0;
        }

        hintFrame = 0;
        cashEyeImage = GameUtil.loadImage("Number_1_Cash_eye.png");
        exitRequested = false;
        GameEngine.storageChecker.setState(7);
        GameEngine.storageChecker.check();
        // Arms the one-shot Haptics.start that tick fires a second later.
        idleStartTime = System.currentTimeMillis();
    }

    void unloadImages() {
        for (int i = 0; i < menuItems.length; i++) {
            menuItems[i].image = null;
        }
        for (int i = 0; i < 2; i++) {
            subItems[i].image = null;
        }
        cashEyeImage = null;
    }

    void updateSelection() {
        // Takes the selection from GameEngine.getBestScore for the current Screen.kind.
        selectedIndex = GameEngine.getBestScore(Screen.kind);
    }

    // 선택한 메뉴 항목의 화면으로 이동
    void activateItem(int targetIdx) {
        // Every index except 3 stops Haptics, including unknown ones that then return without
        // opening a scene.
        if (targetIdx != 3) Haptics.stop();

        int nextScreen = 0;
        switch (targetIdx) {
            case 0:
                pageState = PAGE_INFO;
                subSelection = CURSOR_SELECT;
                // Rows 0 and 1 both test four pack save files: row 0 opens scene 15 if any test
                // passes, else 4; row 1 opens scene 4 if any passes, else 16.
                FileStorage fm1 = new FileStorage();
                if (fm1.check("pack_03_info.sav", 2, 0)
                    || fm1.check("pack_04_info.sav", 2, 0)
                    || fm1.check("pack_05_info.sav", 2, 0)
                    || fm1.check("pack_06_info.sav", 2, 0)) {
                    nextScreen = 15;
                } else {
                    nextScreen = 4;
                }
                break;

            case 1:
                pageState = PAGE_INFO;
                subSelection = CURSOR_SELECT;
                FileStorage fmm = new FileStorage();
                if (fmm.check("pack_03_info.sav", 2, 0)
                    || fmm.check("pack_04_info.sav", 2, 0)
                    || fmm.check("pack_05_info.sav", 2, 0)
                    || fmm.check("pack_06_info.sav", 2, 0)) {
                    nextScreen = 4;
                } else {
                    nextScreen = 16;
                }
                break;

            case 2: nextScreen = 18; break;
            case 3: nextScreen = 19; break;
            case 4: nextScreen = 11; break;
            case 5: nextScreen = 12; break;
            case 6: nextScreen = 13; break;
            case 7: nextScreen = 14; break;
            default: return;
        }

        GameEngine.openScene(nextScreen, 0, 0, 0, true);
    }

    // 선택한 서브 메뉴 항목의 화면으로 이동
    void activateSubItem(int index) {
        // Index 0 opens scene 19, index 1 scene 20, and any other index scene 1.
        int nextScreen = 1;
        switch (index) {
            case 0: nextScreen = 19; break;
            case 1: nextScreen = 20; break;
        }
        GameEngine.openScene(nextScreen, 0, 0, 0, true);
    }

    int onKeyEvent(Stamp event) {
        // While AboutScreen.active, keys go to a new AboutScreen's handleSoftKey. Otherwise keys
        // return -1 until the slide-in reaches PAGE_SHOP, the sub menu uses its own handler, and a
        // pending quit consumes the key.
        if (!AboutScreen.active) {
            if (pageState < PAGE_SHOP) return -1;
            if (subMenuActive == 1) return onSubKeyEvent(event);

            if (quitPending) {
                exitToTitle();
                return -1;
            }

            switch (pageState) {
                case PAGE_INFO:
                    switch (event.value) {
                        // Both keys toggle subSelection between 0 and 1.
                        case -4:
                            subSelection = (subSelection + 1) % 2;
                            break;
                        case -3:
                            subSelection = (subSelection + 1) % 2;
                            break;
                        default: break;
                    }
                    break;
                default:
                    switch (event.value) {
                        case -5:
                        case 103:
                            activateItem(selectedIndex);
                            break;
                        case -2:
                        case 98:
                            // Wraps over eight rows: from 7 forward gives 0, and from 0 back gives
                            // (0+7)%8 = 7; row 8 is never reached.
                            selectedIndex = (selectedIndex + 1) % 8;
                            // Restarting the blink makes the newly selected row appear shifted
                            // straight away for a full period.
                            blinkPhase = 1;
                            frameTick = 0;
                            break;
                        case -1:
                        case 116:
                            selectedIndex = (selectedIndex + 8 - 1) % 8;
                            blinkPhase = 1;
                            frameTick = 0;
                            break;
                        default: break;
                    }
                    break;
            }
        } else {
            new AboutScreen().handleSoftKey(event);
        }
        return 0;
    }

    int onSubKeyEvent(Stamp event) {
        switch (event.value) {
            case -7:
                // tickTransition then moves PAGE_MAIN to PAGE_ITEM and slides scrollX back to 0
                // before handing control to the main rows.
                exitRequested = true;
                pageState = PAGE_MAIN;
                selectedIndex = -1;
                break;
            case -5:
            case 103: activateSubItem(selectedIndex); break;
            case -2:
            // Both directions toggle between the two sub rows.
            case 98: selectedIndex = (selectedIndex + 1) % 2; blinkPhase = 1; frameTick = 0; break;
            case -1:
            case 116: selectedIndex = (selectedIndex + 1) % 2; blinkPhase = 1; frameTick = 0; break;
            case 102:
            case 114:
            // 114 maps to index 0; 102 and 121 map to -12 and 7, which activateSubItem sends to
            // scene 1.
            case 121: activateSubItem(event.value - 114); break;
            default: break;
        }
        return 0;
    }

    int isReady(PointerEvent event) {
        // Returns 0 only when the menu is ready for input.
        if (pageState != PAGE_SHOP) return -1;
        return 0;
    }

    int onPointerPressed(PointerEvent event) {
        if (pageState != PAGE_SHOP) return -1;
        if (quitPending) {
            exitToTitle();
            return -1;
        }

        if (subMenuActive == 1) {
            for (int i = 0; i < 2; i++) {
                int offset = 0;
                offset += SUB_SPACING;
                // Hit boxes are centred on screenWidth, where the rows are drawn, and sub rows
                // are pushed down by SUB_SPACING.
                if (new Rect(
                    (GameUtil.screenWidth - subItems[i].image.getWidth()) / 2,
                    subItems[i].layout.left + offset,
                    (GameUtil.screenWidth + subItems[i].image.getWidth()) / 2,
                    subItems[i].layout.left + subItems[i].image.getHeight() + offset
                ).contains(new Point2(event.x, event.y))) {
                    // First tap on a row selects it, a second tap on the same row activates it.
                    if (selectedIndex == i) activateSubItem(i);
                    else selectedIndex = i;
                    return 0;
                }
            }
            // Column 2 of the bottom panel closes the sub menu and opens scene 3.
            switch (menuPanel2.getTouchColumn(event)) {
                case 2:
                    subMenuActive = 0;
                    GameEngine.openScene(3, 0, 0, 0, true);
                    break;
                default: break;
            }
        } else {
            for (int i = 0; i < 8; i++) {
                // Hit boxes ignore scrollX, which is 0 in the main menu once pageState is
                // PAGE_SHOP; row 2 is tested against its own image even when image 8 is drawn
                // there.
                if (new Rect(
                    (GameUtil.screenWidth - menuItems[i].image.getWidth()) / 2,
                    menuItems[i].metrics.left,
                    (GameUtil.screenWidth + menuItems[i].image.getWidth()) / 2,
                    menuItems[i].metrics.left + menuItems[i].image.getHeight()
                ).contains(new Point2(event.x, event.y))) {
                    if (selectedIndex == i) activateItem(i);
                    else selectedIndex = i;
                    return 0;
                }
            }
        }
        return 0;
    }

    int tick(int lastTime, int currentTime) {
        super.tick(lastTime, currentTime);

        // 화면이 열리고 1초 뒤 한 번만 시작
        if (!quitPending && idleStartTime > 0L && System.currentTimeMillis() > idleStartTime + 1000L) {
            idleStartTime = 0L;
            if (!Haptics.active) {
                Haptics.start(0, true);
            }
        }

        ViewportClip.shiftViewport(new Rect());

        frameTick++;
        // Every BLINK_PERIOD ticks blinkPhase flips, giving a cursor offset of 0 or CURSOR_STEP,
        // and waveOffset steps by SCROLL_STEP, wrapping to 0 at 320.
        if (frameTick >= BLINK_PERIOD) {
            blinkPhase ^= 1;
            frameTick = 0;
            waveOffset += SCROLL_STEP;
            if (waveOffset >= 320) waveOffset = 0;
        }

        if (subMenuActive == 1) {
            // The sub menu runs its own slide logic instead of the page machine below.
            return tickTransition(lastTime, currentTime);
        }

        switch (pageState) {
            case PAGE_MAIN:
                pageState = PAGE_ITEM;
                break;
            case PAGE_ITEM:
                // Slides left 20 per tick, clamped at 0; reaching PAGE_SHOP enables input.
                scrollX -= 20;
                if (scrollX <= 0) {
                    scrollX = 0;
                    pageState = PAGE_SHOP;
                }
                break;
            default:
                break;
        }
        return 0;
    }

    // 서브 메뉴가 열려 있을 때의 슬라이드 처리
    static int tickTransition(int lastTime, int currentTime) {
        final int dx = 20;

        switch (pageState) {
            case PAGE_MAIN:
                pageState = PAGE_ITEM;
                break;

            case PAGE_ITEM:
                if (exitRequested) {
                    // 서브 메뉴에서 메인으로 돌아가는 중
                    scrollX += dx;
                    // Returning to the main rows: scrollX climbs 20 per tick until it passes 0,
                    // then is clamped to 0.
                    if (scrollX > 0) {
                        scrollX = 0;
                        selectedIndex = 3;
                        pageState = PAGE_SHOP;
                    }
                } else {
                    ViewportClip.shiftViewport(new Rect());
                    scrollX -= dx;
                    // On a 240-wide screen endX is 120 + 60 = 180, so scrollX stops at -180 after
                    // nine ticks from 0.
                    int endX = (GameUtil.screenWidth / 2 + SUB_OFFSET_X);
                    if (scrollX <= -endX) {
                        scrollX = -endX;
                        selectedIndex = 0;
                        pageState = PAGE_SHOP;
                    }
                }
                break;

            case PAGE_SHOP:
                if (exitRequested) {
                    // Clearing subMenuActive hands the next tick back to the main page machine
                    // with row 3 selected.
                    subMenuActive = 0;
                    selectedIndex = 3;
                }
                hintFrame++;
                if (hintFrame > HINT_HOLD) {
                    hintFrame = 0;
                }
                break;

            default:
                break;
        }
        return 0;
    }

    int render(int tickCount, int screenHeight) {
        if (!AboutScreen.active) {
            if (subMenuActive == 1) {
                for (int i = 0; i < 2; i++) {
                    drawSubItem(i);
                }
                if (pageState == PAGE_SHOP) {
                    ViewportClip.shiftViewport(new Rect());
                    int offset = blinkPhase * CURSOR_STEP;
                    offset += SUB_SPACING;
                }
                for (int i = 0; i < 8; i++) {
                    // When row 2 is selected, every row goes through drawPrimaryItem so image 8 is
                    // swapped into slot 2.
                    if (selectedIndex == 2) drawPrimaryItem(i);
                    else drawItem(i);
                }
                if (hintFrame == HINT_HOLD) {
                    GameUtil.drawImage(cashEyeImage, HINT_X_POS, HINT_Y_POS);
                }
            } else {
                for (int i = 0; i < 8; i++) {
                    if (selectedIndex == 2) drawPrimaryItem(i);
                    else drawItem(i);
                }
                if (pageState == PAGE_SHOP) {
                    ViewportClip.shiftViewport(new Rect());
                    int offset = blinkPhase * CURSOR_STEP;
                }
            }

            if (subMenuActive == 1) {
                // The bottom buttons and a black 40 by 20 block at (100, 300) are drawn only while
                // the sub menu is open.
                menuPanel2.drawButtons(0, 0);
                GameUtil.graphics.setColor(0);
                GameUtil.graphics.fillRect(100, 300, 40, 20);
            }
        } else {
            // The AboutScreen dialog replaces all menu drawing.
            AboutScreen.drawConfirmDialog();
        }
        return 0;
    }

    int renderSubMenu(int tickCount, int screenHeight) {
        // Draws only the two sub rows; always returns 0.
        for (int i = 0; i < 2; i++) {
            drawSubItem(i);
        }
        if (pageState == PAGE_SHOP) {
            ViewportClip.shiftViewport(new Rect());
            int offset = blinkPhase * CURSOR_STEP;
        }
        return 0;
    }

    // 2번 항목이 선택되어 있으면 2번 자리에 8번 이미지를 그린다
    void drawPrimaryItem(int index) {
        ViewportClip.shiftViewport(new Rect());
        int offset = 0;
        if (selectedIndex == index) offset = blinkPhase * CURSOR_STEP;
        if (index == 2) {
            // Subtraction binds tighter than the shift, so x is (screenWidth - width) >> 1 plus
            // scrollX; slot 2's width centres image 8. Example: 240 wide, 100-wide image, scrollX
            // 0 gives 70.
            int w1 = (GameUtil.screenWidth - menuItems[2].metrics.top >> 1) + scrollX;
            GameUtil.drawImage(menuItems[8].image, w1, menuItems[2].metrics.left + offset);
        } else {
            GameUtil.drawImage(menuItems[index].image,
                (GameUtil.screenWidth - menuItems[index].metrics.top >> 1) + scrollX,
                menuItems[index].metrics.left + offset);
        }
    }

    void drawItem(int index) {
        ViewportClip.shiftViewport(new Rect());
        int offset = 0;
        // The selected row drops by blinkPhase * CURSOR_STEP, alternating between 0 and 2 pixels.
        if (selectedIndex == index) offset = blinkPhase * CURSOR_STEP;
        GameUtil.drawImage(menuItems[index].image,
            (GameUtil.screenWidth - menuItems[index].metrics.top >> 1) + scrollX,
            menuItems[index].metrics.left + offset);
    }

    void drawSubItem(int index) {
        ViewportClip.shiftViewport(new Rect());
        int offset = 0;
        if (selectedIndex == index) offset = blinkPhase * CURSOR_STEP;
        offset += SUB_SPACING;
        // Here only the width is halved: screenWidth - width/2 + scrollX + 60. At scrollX = -(w/2
        // + 60) this becomes w/2 - width/2, centred; on a 240-wide screen 120 - width/2.
        GameUtil.drawImage(subItems[index].image,
            (GameUtil.screenWidth - (subItems[index].metrics.top >> 1) + scrollX + SUB_OFFSET_X),
            subItems[index].layout.left + offset);
    }

    void pollDownload() {
        // LOAD_IDLE reads up to 4096 characters through Stats.read; a positive count shows the
        // text, moves to LOAD_FETCH, adds ten times the count to Stats, and resets Stats when
        // saveData returns 0 or less. LOAD_DONE opens a fixed web page and ignores the result.
        switch (loadStep) {
            case LOAD_IDLE:
                Stats.setEnabled(true);
                StringBuffer body = new StringBuffer();
                int rc = Stats.read(body, 4096);
                if (rc > 0) {
                    GameEngine.showText(body.toString(), 0, 0);
                    loadStep = LOAD_FETCH;
                    Stats.setCount(Stats.getCount() + rc * 10);
                    if (GameSave.saveData() <= 0) {
                        Stats.reset();
                    }
                }
                break;

            case LOAD_DONE:
                if (GameUtil.openUrl("http://www.mobilegames.example/vm/main.asp?genre_kubun=0102&game_kubun=284") < 0) {
                }
                break;

            default:
                break;
        }
        // Every poll re-arms the idle timer, so Haptics.start waits another second.
        idleStartTime = System.currentTimeMillis();
    }

    void resetIdleTimer() {
        idleStartTime = System.currentTimeMillis();
    }

    static void drawBackdrop() {
        // Black fill first; a positive flashing paints the whole screen white over it.
        GameUtil.graphics.setColor(ColorUtil.rgb(0, 0, 0));
        GameUtil.graphics.fillRect(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
        if (flashing > 0) {
            GameUtil.graphics.setColor(ColorUtil.rgb(255, 255, 255));
            GameUtil.graphics.fillRect(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
        }
    }

    static void exitToTitle() {
        // Haptics stops and the cleared flag is saved before scene 4 opens.
        Haptics.stop();
        GameSave.setFlagG(false);
        GameSave.saveData();
        GameEngine.openScene(4, 0, 0, 0, true);
    }
}
