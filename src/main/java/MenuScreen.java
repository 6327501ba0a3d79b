/*
 * Shows the main menu: eight items slide in from the right, then keys or taps choose one, and
 * activateItem switches to the screen mapped to it. The constructor loads nine item images, with
 * slot 8 an alternate for item 2, resets most static fields and starts a sound. update starts
 * background music after one second, drives the blink timer and moves state from 0 through the
 * slide (1) to ready (2). Input is ignored until state 2, and a visible PopupLayer takes over keys
 * and painting. Most fields are static, so every instance shares them.
 */
import javax.microedition.lcdui.Image;

final class MenuScreen extends Screen {  // main menu screen

    MenuScreen() {
        System.out.println("\u5b9e\u4f8b\u5316\u83dc\u5355\u7c7b \u3002\u3002\u3002\u3002");
        this.bottomImage = Gfx.loadImage("Menu_4_Btm.png");
        int[] arr = new int[3];
        arr[1] = 1;
        arr[2] = 1;
        arr[0] = 1;
        this.animator = new Animation(arr, this.bottomImage);
        for(int i = 0; i < 9; i++) {
            this.menuItems[i] = new MenuItem();
        }
        for(int i = 0; i < 2; i++) {
            this.extraItems[i] = new MenuItem();
        }
        // Starting at 7 makes the first update flip blink at once: 7 becomes 8, which reaches the
        // threshold of 7.
        frameCounter = 7;
        blink = 0;
        selectorOffset = 0;
        new Rect();
        Viewport.recenter();

        // Items start half a screen to the right; on a 240-wide screen that is 120, which update
        // removes in six steps of 20.
        slideOffset = Gfx.screenWidth >> 1;
        state = 0;
        for(int i = 0; i < 9; i++) {
            switch(i) {
                case 4:
                    this.menuItems[4].image = Gfx.loadImage("Menu_3_Btm.png");
                    break;
                case 2:
                    this.menuItems[2].image = Gfx.loadImage("Menu_8_Btm.png");
                    break;
                case 6:
                    this.menuItems[6].image = Gfx.loadImage("Menu_5_Btm.png");
                    break;
                case 0:
                    this.menuItems[0].image = Gfx.loadImage("Menu_1_Btm.png");
                    break;
                case 5:
                    this.menuItems[5].image = Gfx.loadImage("Menu_4_Btm.png");
                    break;
                case 1:
                    this.menuItems[1].image = Gfx.loadImage("Menu_7_1_Btm.png");
                    break;
                case 3:
                    this.menuItems[3].image = Gfx.loadImage("Menu_2_Btm.png");
                    break;
                case 8:
                    this.menuItems[8].image = Gfx.loadImage("Menu_8_1_Btm.png");
                    break;
                case 7:
                    this.menuItems[7].image = Gfx.loadImage("Menu_6_Btm.png");
                    break;
            }
            // Width is read only when the image is not null. Rows sit 30 pixels apart from y 50,
            // so item 7 is at 260 and slot 8 at 290.
            if(this.menuItems[i].image != null) {
                this.menuItems[i].bounds.width = this.menuItems[i].image.getWidth();
            }
            this.menuItems[i].bounds.top = 50 + i * 30;
        }
        // Both extra items use the same image and keep their row in position rather than in
        // bounds.
        this.extraItems[1].image = Gfx.loadImage("Menu_2_Btm.png");
        this.extraItems[0].image = Gfx.loadImage("Menu_2_Btm.png");
        for(int i = 0; i < 2; i++) {
            this.extraItems[i].bounds.width = this.extraItems[i].image.getWidth();
            this.extraItems[i].position.posY = 50 + i * 30;
        }
        // claimState and subIndex are not reset here, so a finished credit claim stays recorded
        // across new menus.
        selectedIndex = 0;
        resetState = 0;
        this.cashEyeImage = Gfx.loadImage("Number_1_Cash_eye.png");
        menuFlag = false;
        Game.sound.select(7);
        Game.sound.play();
        timerStart = System.currentTimeMillis();
    }

    /**
     * Clears every image reference. onPointerReleased calls getWidth on the menuItems images, so
     * pointer releases must not reach this menu after this call.
     */
    final void releaseImages() {
        for(int i = 0; i < 9; i++) {
            this.menuItems[i].image = null;
        }
        for(int i = 0; i < 2; i++) {
            this.extraItems[i].image = null;
        }
        this.cashEyeImage = null;
    }

    final int getSelected() {
        return selectedIndex;
    }

    final void syncSelection() {
        // Maps the current screen id to a menu row through Game.menuIndexFor.
        selectedIndex = Game.menuIndexFor(Screen.currentId);
    }

    /**
     * Every item except 3 stops the background music first. Items 0 and 1 also set state 3 and
     * subIndex 0, and choose their target by whether any of the three pack save files exists. Item
     * 0 goes to 15 if one exists, else to 4; item 1 goes to 4 if one exists, else to 16. Items 2
     * to 7 map to fixed ids, and any other index leaves next at 0, so no switch happens.
     */
    private static void activateItem(int index) {
        if(index != 3) {
            MainCanvas.stopBgm();
        }
        int next = 0;
        switch (index) {
            case 0:
                MenuScreen.state = 3;
                MenuScreen.subIndex = 0;
                FileStore fs = new FileStore();
                next = (fs.exists("pack_03_info.sav")
                        || fs.exists("pack_04_info.sav")
                        || fs.exists("pack_05_info.sav")) ? 15 : 4;
                break;
            case 1:
                MenuScreen.state = 3;
                MenuScreen.subIndex = 0;
                FileStore pack2 = new FileStore();
                next = (pack2.exists("pack_03_info.sav")
                        || pack2.exists("pack_04_info.sav")
                        || pack2.exists("pack_05_info.sav")) ? 4 : 16;
                break;
            case 2:
                next = 18;
                break;
            case 3:
                next = 19;
                break;
            case 4:
                next = 11;
                break;
            case 5:
                next = 12;
                break;
            case 6:
                next = 13;
                break;
            case 7:
                next = 14;
                break;
        }
        if(next != 0) {
            Game.switchScreen(next, 0, 0, 0, true);
        }
    }

    final int onKeyEvent(KeyInput keyEvent) {
        // A visible popup receives every key. The menu itself reacts only from state 2 on and
        // returns -1 during the slide-in.
        if(!PopupLayer.visible) {
            if(state < 2) {
                return -1;
            }
            switch(state) {
                // In state 3 both -4 and -3 toggle subIndex between 0 and 1, since adding 1 modulo
                // 2 flips it.
                case 3:
                    switch(keyEvent.code) {
                        case -4:
                            MenuScreen.subIndex=(MenuScreen.subIndex + 1) % 2;
                            break;
                        case -3:
                            MenuScreen.subIndex=(MenuScreen.subIndex + 1) % 2;
                            break;
                    }
                    break;
                default:
                    switch(keyEvent.code) {
                        case -1:
                        case 50: {
                            // Adding 7 modulo 8 steps back with wrap-around over the eight items,
                            // so 0 becomes 7. Resetting blink and frameCounter shows the new row
                            // lowered by 2 pixels for a full 7-update period.
                            selectedIndex = (selectedIndex + 7) % 8;
                            blink = 1;
                            frameCounter = 0;
                            break;
                        }
                        case -2:
                        case 56: {
                            // Moving down wraps 7 back to 0.
                            selectedIndex = (selectedIndex + 1) % 8;
                            blink = 1;
                            frameCounter = 0;
                            break;
                        }
                        case -5:
                        case 53: {
                            activateItem(selectedIndex);
                            break;
                        }
                    }
                    break;
            }
        } else {
            new PopupLayer();
            PopupLayer.handleKey(keyEvent);
        }
        return 0;
    }

    final int onPointerPressed(PointerInput pointerEvent) {
        // Presses only report whether the menu is ready.
        if(state != 2) {
            return -1;
        }
        return 0;
    }

    final int onPointerReleased(PointerInput pointerEvent) {
        if(state != 2) {
            return -1;
        }
        int itemWidth = 0;
        // Only rows 0 to 7 are tested. On a 240-wide screen a 100-wide item spans x 70 to 170.
        for(int i = 0; i < 8; i++) {
            itemWidth = this.menuItems[i].image.getWidth();
            // Hit box is centred on the screen width, where the item is drawn. slideOffset is
            // already zero in state 2, so it is not added.
            Rect hitBox = new Rect((Gfx.screenWidth - itemWidth) / 2, this.menuItems[i].bounds.top, (Gfx.screenWidth + itemWidth) / 2, this.menuItems[i].bounds.top + this.menuItems[i].image.getHeight());
            if(hitBox.contains(new Position(pointerEvent.x, pointerEvent.y))) {
                // A first tap selects an item, and a second tap on the same item activates it.
                if(selectedIndex == i) {
                    activateItem(i);
                } else {
                    selectedIndex = i;
                }
                return 0;
            }
        }
        return 0;
    }

    final int update(int dt, int y) {
        super.update(dt, y);
        // A timerStart above zero means a delayed music start is pending. Once more than 1000 ms
        // have passed it is cleared, so this runs once, and music starts only if it is not already
        // playing.
        if(timerStart > 0L) {
            long timer = System.currentTimeMillis();
            if(timer > timerStart + 1000L) {
                timerStart=0L;
                if(!MainCanvas.bgmPlaying) {
                    MainCanvas.playBgm(0, true);
                }
            }
        }
        new Rect();
        Viewport.recenter();
        // Every 7 updates blink flips between 0 and 1 and selectorOffset moves 10 along, wrapping
        // to 0 at 240.
        frameCounter++;
        if(frameCounter >= 7) {
            blink=(blink ^ 1);
            frameCounter = 0;
            selectorOffset=(selectorOffset + 10);
            if(selectorOffset >= 240) {
                selectorOffset = 0;
            }
        }
        // State 0 lasts one update. State 1 slides the items left by 20 pixels per update and
        // becomes 2 when the offset reaches 0, clamping any overshoot.
        switch(state) {
            case 0:
                state = 1;
                break;
            case 1:
                slideOffset-=20;
                if(slideOffset <= 0) {
                    slideOffset = 0;
                    state = 2;
                }
                break;
        }
        return 0;
    }

    final int paint() {
        if(PopupLayer.visible) {
            PopupLayer.paint();
        } else {
            for(int i = 0; i < 8; i++) {
                // The flag is true for every row while item 2 is selected, but drawMenuItem swaps
                // the image only for row 2.
                if(selectedIndex == 2) {
                    this.drawMenuItem(i, true);
                } else {
                    this.drawMenuItem(i, false);
                }

            }

            if(state == 2) {
                new Rect();
                Viewport.recenter();
            }
        }
        return 0;
    }

    private void drawMenuItem(int itemIndex, boolean useAltImage) {
        new Rect();
        Viewport.recenter();
        int yOffset = 0;
        // Only the selected row bounces, 0 or 2 pixels down as blink flips.
        if(selectedIndex == itemIndex) {
            yOffset = blink << 1;
        }
        // while item 2 is selected it is drawn with the alternate image from slot 8
        if (useAltImage && itemIndex == 2) {
            // Subtraction binds tighter than >>, so x is half of the screen width minus the item
            // width, plus slideOffset. The alternate image reuses row 2's width and top.
            Gfx.drawImage(this.menuItems[8].image, (Gfx.screenWidth - this.menuItems[2].bounds.width >> 1) + slideOffset, this.menuItems[2].bounds.top + yOffset);
        } else {
            Gfx.drawImage(this.menuItems[itemIndex].image, (Gfx.screenWidth - this.menuItems[itemIndex].bounds.width >> 1) + slideOffset, this.menuItems[itemIndex].bounds.top + yOffset);
        }
    }

    /**
     * In claimState 0 this opens the account and asks for credit. A positive amount adds ten cash
     * per unit (credit 3 gives 30), shows a message, saves and moves to claimState 1, so later
     * calls claim nothing. The account is closed whether or not credit arrived, and the music
     * delay restarts on every call.
     */
    final void loadStep() {
        switch(claimState) {
            case 0:
                Account.open(true);
                String loadedObj = "";
                int credit = Account.fetchCredit(4096);
                if(credit > 0) {
                    Game.showMessage(loadedObj, 0, 0);
                    claimState = 1;
                    Account.setCash(Account.getCash() + credit * 10);
                    SaveData.save();
                }
                Account.close();
                break;
        }
        timerStart = System.currentTimeMillis();
    }

    /**
     * Restarts the one-second delay before update starts the background music.
     */
    final void resetTimer() {
        timerStart = System.currentTimeMillis();
    }

	/**
	 * Updates since the last blink flip; it flips at 7.
	 */
	private static int frameCounter;
	private static int blink;
	private static int selectorOffset;		// offset value for selector box animation
	private static int slideOffset;		// integer for animation of menu appearance
	/**
	 * Key moves wrap this within 0 to 7.
	 */
	private static int selectedIndex;
	private static int resetState;
	private Image cashEyeImage;
	private static boolean menuFlag;
	/**
	 * 0 until a credit claim succeeds, then 1.
	 */
	private static int claimState;
	/**
	 * Time the music delay began, or 0 once the music start has been handled.
	 */
	private static long timerStart;
	private Animation animator;
	private Image bottomImage;
	private MenuItem[] menuItems = new MenuItem[9];
	private MenuItem[] extraItems = new MenuItem[2];
    /**
     * 0 just built, 1 sliding in, 2 ready for input, 3 after item 0 or 1 was activated.
     */
    private static int state;
    private static int subIndex;
    private static int unusedCount = 0;

}
