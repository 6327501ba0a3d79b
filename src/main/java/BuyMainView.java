/*
 * Shows a purchase screen for three kinds of goods: entries from PackEntryTable, items from
 * GameFactory and skins from SkinBackManager. initSelection reads the current screen id and fills
 * buyType and the shared static price fields. loadImages then picks the artwork by buyType. A
 * confirm key, or a touch on menu column 1, sets MODE_BUY and calls handleSelect, which shows
 * either a question or a shortage message through GameEngine.showMessage. handleAction carries out
 * the trade for the current buyType and selection only while viewState is MODE_BUY. Each frame,
 * updateFrame advances a bobbing offset and a blink flag, and paintFrame uses both when drawing.
 */
import javax.microedition.lcdui.Image;

class BuyMainView extends Screen {

    BuyMainView() {
        System.out.println("实例化 CMainViewBuy。。。。。");
        // loadImages reads the static buyType that the last initSelection left behind. Before any
        // initSelection has run, buyType is still 0, so the ITEM_FREE artwork is loaded.
        loadImages();
        viewState = MODE_IDLE;
    }

    void unloadImages() {
        // The menu's images are cleared before the reference is dropped, because the SubMenuBg was
        // built with bgImage and holds onto it.
        menu.clearImages();
        menu = null;
        bgImage = null;
        textImage = null;
        numberImage = null;
        objectImage = null;
        characterImage = null;
        mouthImage = null;
        // If checkSavedText returns a nonzero result, the shared state moves to MODE_MENU and the
        // data is saved. A save result of zero or less is passed on to handleSaveFailure.
        if (Stats.checkSavedText("节省5%！", 4096) != 0) {
            viewState = MODE_MENU;
            if (GameSave.saveData() <= 0) {
                Stats.handleSaveFailure();
            }
        }
    }

    void onReturn() {
        // initSelection must run first: it refreshes buyType, and loadImages chooses its images
        // from that value.
        initSelection();
        loadImages();
    }
    static final int MODE_IDLE = 0;
    static final int MODE_MENU = 1;
    static final int MODE_BUY = 2;
    static final int MODE_SELL = 3;
    static final int MODE_CONFIRM = 4;
    static final int MODE_DONE = 5;
    static final int MODE_ERROR = 6;
    /**
     * viewState is static, so every instance shares it. onConfirm sets it to MODE_BUY, and
     * handleAction acts only on MODE_BUY, MODE_DONE or MODE_CONFIRM.
     */
    static int viewState;
    static final int TAB_LEFT = 0;
    static final int TAB_MID = 1;
    static final int TAB_RIGHT = 2;
    int cursor;
    static final int ITEM_FREE = 0;
    static final int ITEM_LIMITED = 1;
    static final int ITEM_TIMED = 2;
    static final int ITEM_ALL = 3;
    static final int BTN_OK = 0;
    static final int BTN_CANCEL = 1;
    static final int BTN_BUY = 0;
    static final int BTN_USE = 1;
    static final int BTN_BACK = 2;
    static final int ROW_0 = 0;
    static final int ROW_1 = 1;
    static final int ROW_2 = 2;
    static final int SIDE_LEFT = 0;
    static final int SIDE_RIGHT = 1;
    int subCursor;
    SubMenuBg menu;
    Image bgImage;
    Image textImage;
    Image numberImage;
    Image buyText;
    Image objectImage;
    Image characterImage;
    Image mouthImage;
    TextBlock panel = new TextBlock();
    static int frameCounter;
    static int selection;
    static int bobOffset;
    static boolean bobUp;
    static boolean blink;
    /**
     * buyType is one of the ITEM_ constants. It decides which images are loaded, how many touch
     * items exist, whether the cost is painted, and which branch runs in handleSelect and
     * handleAction.
     */
    static int buyType;
    static int requirement;
    /**
     * cost is compared against GameSave.getEnergy before any purchase, and the difference becomes
     * the new energy value.
     */
    static int cost;
    static int secondCost;
    /**
     * threshold is filled only for license type 0, from dayPrice. confirmOneDayUse checks energy
     * against it.
     */
    static int threshold;
    static final int MENU_X = 30;
    static final int ZERO = 0;
    static final int TEXT_X = 12;
    static final int TEXT_Y = 55;
    static final int OBJ_X = 120;
    static final int OBJ_Y = 89;
    static final int ICON_Y = 21;
    static final int ICON_X = 8;
    static final int OBJ_Y_SHIFT = 123;
    static final int HALF_MENU_X = 30;
    static final int PANEL_W = 140;
    static final int PANEL_H = 180;
    static final int TEXT_GAP = 13;
    static final int CHAR_X = 244;
    static final int CHAR_Y = 152;
    static final int MOUTH_X = 273;
    static final int MOUTH_Y = 186;
    static final int LINE_GAP = 4;
    static final int COLOR_DARK = 0xdedede;
    static final int COLOR_LIGHT = 0xffe271;
    static boolean isSkinMode;

    /**
     * Screen id 4 prices a pack entry, 19 a shop item and 20 a skin. Any other screen only resets
     * the selection and the bobbing and keeps the previous prices.
     */
    void initSelection() {
        selection = 0;
        bobOffset = ZERO;
        bobUp = true;
        switch (GameEngine.getCurrentScreen()) {
            case 4:
                PackEntry detail = PackEntryTable.getPackEntry(Stage.getSelectedId());
                if (detail == null) {
                    // With no entry for the selected id, the method returns here, so buyType and
                    // the prices keep their earlier values.
                    return;
                }
                String text = "";
                // License type 0 takes the full and day prices as they are. Type 2 charges only
                // the difference. Other types change nothing.
                switch (TypeUtil.getLicenseType(Stage.getSelectedId())) {
                    case 0:
                        buyType = ITEM_FREE;
                        cost = detail.fullPrice;
                        requirement = detail.fullAmount;
                        threshold = detail.dayPrice;
                        secondCost = detail.dayAmount;
                        break;
                    case 2:
                        buyType = ITEM_LIMITED;
                        // For example, a fullPrice of 500 with a dayPrice of 100 gives a cost of
                        // 400.
                        cost = detail.fullPrice - detail.dayPrice;
                        requirement = detail.fullAmount - detail.dayAmount;
                        break;
                    default:
                        break;
                }
                break;
            case 19:
                isSkinMode = true;
                buyType = ITEM_TIMED;
                ShopItem pi = GameFactory.getItem(GameFactory.getSelectedIndex());
                text = "";
                cost = pi.price;
                requirement = pi.requirement;
                break;
            case 20:
                isSkinMode = false;
                buyType = ITEM_ALL;
                text = "";
                // The skin's y field acts as the price and its flags field as the requirement.
                cost = SkinBackManager.getSkin(SkinBackManager.getState()).y;
                requirement = SkinBackManager.getSkin(SkinBackManager.getState()).flags;
                break;
            default:
                break;
        }
    }

    void loadImages() {
        // The two pack cases share the Menu__1_1 background, and the item and skin cases share
        // Menu_2_Btm. Only ITEM_ALL uses text image 04.
        switch (buyType) {
            case ITEM_FREE:
                bgImage = GameUtil.loadImage("Menu__1_1.png");
                textImage = GameUtil.loadImage("Menu_Text_05.png");
                break;
            case ITEM_LIMITED:
                bgImage = GameUtil.loadImage("Menu__1_1.png");
                textImage = GameUtil.loadImage("Menu_Text_05.png");
                break;
            case ITEM_TIMED:
                bgImage = GameUtil.loadImage("Menu_2_Btm.png");
                textImage = GameUtil.loadImage("Menu_Text_05.png");
                break;
            case ITEM_ALL:
                bgImage = GameUtil.loadImage("Menu_2_Btm.png");
                textImage = GameUtil.loadImage("Menu_Text_04.png");
                break;
            default:
                break;
        }
        // This must come after the switch, because the menu is built around whatever bgImage holds
        // at this point.
        menu = new SubMenuBg(new int[]{1,3,1}, bgImage, true, true);
        numberImage = GameUtil.loadImage("Buy_Number_W7.png");
        buyText = GameUtil.loadImage("Buy_Text_4.png");
        objectImage = GameUtil.loadImage("Obj_07.png");
        characterImage = GameUtil.loadImage("Character_nor.png");
        mouthImage = GameUtil.loadImage("Character_Nor_Mouth.png");
    }

    void onConfirm() {
        // MODE_BUY is set before the prompt is shown, so a later handleAction call runs the
        // purchase branch.
        viewState = MODE_BUY;
        handleSelect();
    }

    void goNextPage() {
        // Leaves for screen 19; key -7 and touch column 2 both end up here.
        GameEngine.changeScreen(19, ZERO, ZERO, ZERO, true);
    }

    static void finishTrade() {
        // Only checks that energy covers the cost and then starts loading. For example, 300 energy
        // against a cost of 500 gives -200, and nothing happens.
        if (GameSave.getEnergy() - cost >= ZERO) {
            GameEngine.showLoading(100, ZERO);
            viewState = MODE_SELL;
        }
    }

    static void idleA() {
    }

    static void idleB() {
    }

    static void idleC() {
    }

    static void idleD() {
    }

    static void idleE() {
    }

    static void useItem() {
        // The order is: mark the item bought, store the reduced energy, save, write the buy flags,
        // then return to screen 19, so the purchase is saved before the screen changes.
        int credits = GameSave.getEnergy() - cost;
        if (credits >= ZERO) {
            GameFactory.markBought(GameFactory.getSelectedIndex());
            GameSave.setEnergy(credits);
            GameSave.saveData();
            GameFactory.writeBuyFlags();
            GameEngine.changeScreen(19, ZERO, ZERO, ZERO, true);
        }
    }

    static void idleF() {
    }

    static void activateSkin() {
        int credits = GameSave.getEnergy() - cost;
        if (credits >= ZERO) {
            // Sets the current skin's x flag to true before the energy is reduced and saved.
            // Nothing happens when the balance would go negative.
            SkinBackManager.getSkin(SkinBackManager.getState()).x = true;
            GameSave.setEnergy(credits);
            GameSave.saveData();
            SkinBackManager.writeBuyFlags();
        }
    }

    static void idleG() {
    }

    void confirmUnlimitedUse(PackEntry entry) {
        // The confirm variants check energy against the price first, while the prompt variants
        // always show the question.
        if (GameSave.getEnergy() >= cost) {
            String text = "";
            GameEngine.showMessage("想要无限使用吗?", MODE_MENU, ZERO);
        } else {
            GameEngine.showMessage("曲奇不足.", MODE_MENU, ZERO);
        }
    }

    void promptUnlimitedUse(PackEntry entry) {
        String text = "";
        GameEngine.showMessage("想要无限使用吗?", MODE_MENU, ZERO);
    }

    void confirmOneDayUse(PackEntry entry) {
        // The one-day offer is checked against threshold (the day price), not against cost.
        if (GameSave.getEnergy() >= threshold) {
            String text = "";
            GameEngine.showMessage("想要接受一天使用权吗?", MODE_MENU, ZERO);
        } else {
            GameEngine.showMessage("曲奇不足.", MODE_MENU, ZERO);
        }
    }

    void promptOneDayUse(PackEntry entry) {
        String text = "";
        GameEngine.showMessage("想要接受一天使用权吗?", MODE_MENU, ZERO);
    }

    void confirmConvertUnlimited(PackEntry entry) {
        if (GameSave.getEnergy() >= cost) {
            String text = "";
            GameEngine.showMessage("想要转化成无限使用版吗?", MODE_MENU, ZERO);
        } else {
            GameEngine.showMessage("曲奇不足.", MODE_MENU, ZERO);
        }
    }

    void promptConvertUnlimited(PackEntry entry) {
        String text = "";
        GameEngine.showMessage("想要转化成无限使用版?", MODE_MENU, ZERO);
    }

    void confirmBuy() {
        if (GameSave.getEnergy() >= cost) {
            String text = "";
            GameEngine.showMessage("想要购买吗?", MODE_MENU, ZERO);
        } else {
            GameEngine.showMessage("曲奇不足.", ZERO, ZERO);
        }
    }

    void unsupportedSkill() {
        GameEngine.showMessage("不支持的技能.", ZERO, ZERO);
    }

    void promptBuy() {
        if (GameSave.getEnergy() >= cost) {
            String text = "";
            GameEngine.showMessage("想要购买吗?", MODE_MENU, ZERO);
        } else {
            GameEngine.showMessage("曲奇不足.", ZERO, ZERO);
        }
    }

    void unsupportedSkillMsg() {
        GameEngine.showMessage("不支持的技能.", ZERO, ZERO);
    }

    int handleKey(Stamp event) {
        // Keys -5, -6 and 103 confirm, and -7 goes to the next page. The method always returns 0.
        switch (event.value) {
            case -5:
            case -6:
            case 103:
                onConfirm();
                break;
            case -7:
                goNextPage();
                break;
        }
        return ZERO;
    }

    int onPointerMove(PointerEvent event) {
        return ZERO;
    }

    int onPointerPressed(PointerEvent event) {
        Point2 p = new Point2();
        p.x = event.x;
        p.y = event.y;
        int maxItems = 0;
        // maxItems follows the button counts of each kind: four for ITEM_FREE, two for
        // ITEM_LIMITED and one for the other two.
        switch (buyType) {
            case ITEM_FREE:
                maxItems = 4;
                break;
            case ITEM_LIMITED:
                maxItems = 2;
                break;
            case ITEM_TIMED:
                maxItems = 1;
                break;
            case ITEM_ALL:
                maxItems = 1;
                break;
            default:
                break;
        }
        for (int i = ZERO; i < maxItems; i++) {
        }
        // Only menu columns 1 and 2 react; any other column is ignored.
        switch (menu.getTouchColumn(event)) {
            case 1:
                onConfirm();
                break;
            case 2:
                goNextPage();
                break;
        }
        return ZERO;
    }

    int updateFrame(int value, int flag) {
        frameCounter++;
        // The counter resets after passing 4, so the animation steps once every five frames.
        // bobOffset goes 0, -1, -2, -3 and turns back at -3 because -3 < -2. It then climbs back
        // to 0, where it turns again, so it stays within -3..0.
        if (frameCounter > 4) {
            frameCounter = ZERO;
            if (bobUp) {
                bobOffset--;
                if (bobOffset < -2) {
                    bobUp = false;
                }
            } else {
                bobOffset++;
                if (bobOffset == ZERO) {
                    bobUp = true;
                }
            }
            // The blink flag flips on every animation step, so the mouth image shows for five
            // frames and hides for five.
            blink = !blink;
        }
        // menu.update runs before the base class's updateFrame, and the method always returns 0.
        menu.update();
        super.updateFrame(value, flag);
        return 0;
    }

    int paintFrame(int value, int flag) {
        // Draw order gives the layering: menu, text, cost, the bobbing object, the selected item's
        // icon, the character, and the mouth last so it lands on top of the character.
        menu.draw(MENU_X, ZERO);
        GameUtil.graphics.drawImage(textImage, TEXT_X, TEXT_Y, ZERO);
        switch (buyType) {
            case ITEM_TIMED:
                paintCostLeft(OBJ_X, OBJ_Y);
                break;
            case ITEM_ALL:
                paintCostLeft(OBJ_X, OBJ_Y);
                break;
        }
        GameUtil.graphics.drawImage(objectImage, ICON_X, OBJ_Y_SHIFT + bobOffset, ZERO);
        // selection indexes ItemTable.items directly, so it must stay within that array.
        GameUtil.drawStrip(ItemTable.items[selection].icon, MENU_X, 153 + bobOffset, 16, 10, ZERO, 6, ZERO);
        GameUtil.graphics.drawImage(characterImage, CHAR_X, CHAR_Y, ZERO);
        if (blink) {
            GameUtil.graphics.drawImage(mouthImage, MOUTH_X, MOUTH_Y, ZERO);
        }
        return ZERO;
    }

    void paintCostLeft(int x, int y) {
        int digitCount = 0;
        // Counts the decimal digits of cost: 250 gives 3, and a cost of 0 gives 0 because the loop
        // never runs.
        for (int i = cost; i > 0; i /= 10) {
            digitCount++;
        }
        int offset = 0;
        if (selection > 0) {
        }
        // With x = 120 the label is drawn at x 50.
        GameUtil.graphics.drawImage(buyText, x - offset - 70, y, ZERO);
        int shift = offset - buyText.getWidth();
        // The number's x works out to x + buyText width - 185. For example, a 100-pixel-wide label
        // at x = 120 puts the number at 35.
        shift -= Haptics.drawNumber(x - shift - 185, y, numberImage, cost, MODE_MENU, ZERO);
        if (selection > 0) {
        }
    }

    void paintCostRight(int x, int y) {
        int digitCount = 0;
        // Counts the digits of requirement in the same way, giving 0 for a requirement of 0.
        for (int i = requirement; i > 0; i /= 10) {
            digitCount++;
        }
        int offset = 0;
        if (selection <= 0) {
        }
        offset -= Haptics.drawNumber(x - offset, y, numberImage, requirement, MODE_MENU, ZERO);
        if (selection <= 0) {
        }
    }

    void paintBanner(Image img, int x, int y, int count, int gap, int offset) {
        // The image goes at a fixed x of 50 and the value 600 at x 72, so the x, count, gap and
        // offset arguments have no effect on the result.
        GameUtil.graphics.drawImage(img, 50, y, ZERO);
        x = 72;
        Haptics.drawNumber(x, y, numberImage, 600, MODE_MENU, ZERO);
    }

    void handleAction() {
        // The purchase runs only when onConfirm has set MODE_BUY; which routine runs depends on
        // buyType and selection.
        if (viewState == MODE_BUY) {
            switch (buyType) {
                case ITEM_FREE:
                    switch (selection) {
                        case BTN_BUY:
                            finishTrade();
                            break;
                    }
                    break;
                case ITEM_LIMITED:
                    switch (selection) {
                        case BTN_BUY:
                            idleD();
                            break;
                        case BTN_USE:
                            idleE();
                            break;
                    }
                    break;
                case ITEM_TIMED:
                    switch (selection) {
                        case BTN_BUY:
                            useItem();
                            break;
                        case BTN_USE:
                            idleF();
                            break;
                    }
                    break;
                case ITEM_ALL:
                    switch (selection) {
                        case BTN_BUY:
                            activateSkin();
                            break;
                    }
                    break;
                default:
                    break;
            }
        } else if (viewState == MODE_DONE || viewState == MODE_CONFIRM) {
            GameEngine.hideLoading();
            GameEngine.changeScreen(GameEngine.instance.popScreen(), ZERO, ZERO, ZERO, true);
        }
    }

    void handleSelect() {
        switch (buyType) {
            case ITEM_FREE:
                PackEntry detail = PackEntryTable.getPackEntry(Stage.getSelectedId());
                if (detail == null) {
                    // A missing entry is replaced by a fresh PackEntry, so the ITEM_FREE prompt
                    // still appears.
                    detail = new PackEntry();
                }
                switch (selection) {
                    case BTN_OK:
                        confirmUnlimitedUse(detail);
                        break;
                }
                break;
            case ITEM_LIMITED:
                PackEntry cpd = PackEntryTable.getPackEntry(Stage.getSelectedId());
                if (cpd == null) {
                    // Unlike ITEM_FREE, a missing entry here ends handling without any message.
                    return;
                }
                switch (selection) {
                    case BTN_OK:
                        confirmConvertUnlimited(cpd);
                        break;
                    case BTN_USE:
                        promptConvertUnlimited(cpd);
                        break;
                }
                break;
            case ITEM_TIMED:
                switch (selection) {
                    case BTN_OK:
                        confirmBuy();
                        break;
                    case BTN_USE:
                        unsupportedSkill();
                        break;
                }
                break;
            case ITEM_ALL:
                switch (selection) {
                    case ZERO:
                        promptBuy();
                        break;
                }
        }
    }
}
