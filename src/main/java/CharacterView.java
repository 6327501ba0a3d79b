/*
 * Runs a character selection screen over two slots. It shows each slot's box, a marker on unowned
 * slots, the selected character's two-frame portrait with name and intro, and a bottom SubMenu
 * whose middle offset is 4 for an owned character and 3 otherwise. Keys and taps move
 * selectedIndex between 0 and 1 or confirm it. Confirming an unowned character either refuses it
 * by its flags or buys it and switches view. update advances the shared bob and blink state that
 * paint reads; the constructor loads everything and release drops it.
 */
import javax.microedition.lcdui.Image;

class CharacterView extends Screen {
    SubMenu menu;
    Image titleImage;
    Image waitingObjImage;
    Image[] characterBoxImages = new Image[4];
    Sprite animation;
    /**
     * Two frames per character, indexed [slot][frame] and loaded from
     * Character_<slot+1>_<frame+1>.png; slot 0 frame 1, for example, is Character_1_2.png.
     */
    Image[][] characterImages = new Image[4][2];
    TextBlock[] itemDescriptions;
    Image menuBottomImage;
    Image boxOnImage;
    Image boxOffImage;
    Image objImage;
    Image characterImage;
    Image mouthImage;
    int tickCounter;
    int selectedIndex;
    /**
     * Vertical offset shared by the floating object and the name and intro text; update keeps it
     * within -3..0.
     */
    int bobOffset;
    boolean bobUp;
    /**
     * Flips on every fifth update; paint uses it to drop the selected box, its marker and the
     * check animation by one pixel and to show the mouth overlay.
     */
    boolean blink;

    static final int PANEL_MARGIN = 20;
    static final int ZERO_OFFSET = 0;
    static final int TITLE_X = 12;
    static final int TITLE_Y = 55;
    static final int BOX_START_X = 15;
    static final int BOX_START_Y = 90;
    static final int BOX_STEP_X = 27;
    static final int BOX_STEP_Y = 26;
    static final int SLOT_PAD = 7;
    static final int ROW_COUNT = 3;
    static final int ICON_PAD_X = 11;
    static final int ICON_PAD_Y = 10;
    static final int SLOT_COUNT = 4;
    /**
     * Each slot i is tinted with BOX_COLORS[2] and BOX_COLORS[i], so only indices 0..3 of these
     * seven colors are ever read.
     */
    static final int[] BOX_COLORS = {
        0x50FF, 0xE6669C, 0xF40000, 0x64BB2D,
        0xFAAA00, 0xAA5500, 0xFFFF74
    };
    static final int BUY_LIMIT = 2;
    static final int BOX_ON_X = 221;
    static final int BOX_ON_Y = 44;
    static final int CHAR_X = 268;
    static final int CHAR_Y = 91;
    static final int BOX_OFF_Y = 44;
    static final int BOX_ON_Y_ALT = 44;
    static final int CHAR_X_ALT = 268;
    static final int CHAR_Y_ALT = 91;
    static final int OBJ_X = 8;
    static final int OBJ_Y = 123;
    static final int TEXT_X = 25;
    static final int LOCK_X = 140;
    static final int DESC_WIDTH = 180;
    static final int TEXT_LINE = 13;
    static final int CROSS_X = 244;
    static final int CROSS_Y = 152;
    static final int MOUTH_X = 273;
    static final int MOUTH_Y = 186;
    static final int SLOT_COUNT_ALT = 4;
    int frame;

    CharacterView() {
        int i = 0;

        System.out.println("实例化 CMainViewCharic。。。。。");

        this.itemDescriptions = new TextBlock[SLOT_COUNT];

        for (i = 0; i < SLOT_COUNT; i++) {
            this.itemDescriptions[i] = new TextBlock();
        }

        this.animation = null;
        this.tickCounter = 0;
        this.selectedIndex = 0;
        this.bobOffset = 0;
        this.bobUp = true;
        this.blink = false;

        for (i = 0; i < SLOT_COUNT; i++) {
            // An owned entry with non-empty ownedText shows that text; every other entry falls
            // back to description, wrapped to 180 pixels.
            if ((CharacterStore.isOwned(i)) && (CharacterStore.getEntry(i).ownedText.length() > 0)) {
                Gfx.wrapText(CharacterStore.getEntry(i).ownedText,
                        this.itemDescriptions[i],
                        DESC_WIDTH, "/r/n");
            } else {
                Gfx.wrapText(CharacterStore.getEntry(i).description,
                        this.itemDescriptions[i],
                        DESC_WIDTH, "/r/n");
            }
        }

        loadImages();
    }

    /**
     * Needs the menu and animation that loadImages created. Afterwards characterBoxImages itself
     * is null, so paint and handlePointer must not run on this view again.
     */
    void release() {
        this.menu.clearImages();
        this.menu = null;
        this.menuBottomImage = null;
        this.titleImage = null;
        this.waitingObjImage = null;

        for (int i = 0; i < SLOT_COUNT; i++) {
            this.characterBoxImages[i] = null;
            this.characterImages[i][0] = null;
            this.characterImages[i][1] = null;
        }

        this.characterBoxImages = null;
        this.boxOnImage = null;
        this.boxOffImage = null;
        this.objImage = null;
        this.characterImage = null;
        this.mouthImage = null;

        this.animation.dispose();
        this.animation = null;
    }

    void loadImages() {
        int[] tmp = new int[3];

        int i;
        int j;
        String str;

        this.menuBottomImage = Gfx.loadImage("Menu_2_Btm.png");

        // The menu starts with middle offset 3, the value activate and the key handlers use for an
        // unowned character; owned ones get 4.
        tmp[0] = 1;
        tmp[1] = 3;
        tmp[2] = 2;
        this.menu = new SubMenu(tmp, this.menuBottomImage, true, true);

        this.titleImage = Gfx.loadImage("Menu_Text_05.png");
        this.waitingObjImage = Gfx.loadImage("WaitingRoom_Obj_01.png");

        for (i = 0; i < SLOT_COUNT; i++) {
            // Every slot tints the same box image, passing BOX_COLORS[2] and the slot's own color;
            // for slot 2 both arguments are equal.
            this.characterBoxImages[i] =
                    Gfx.loadTintedImage("Menu_Character_Box.png",
                            BOX_COLORS[2], BOX_COLORS[i]
                    );

            for (j = 0; j < 2; j++) {
                str = "Character_" + (i + 1) + "_" + (j + 1) + ".png";
                this.characterImages[i][j] = Gfx.loadImage(str);
            }
        }

        // The check animation is attached to Haptics.owner and starts stopped; activate and
        // key-driven selection changes stop it again.
        this.animation = new Sprite();
        this.animation.attach(Haptics.owner);
        this.animation.load("ani_check_3.txt", true, null);
        this.animation.setPlaying(false);

        this.boxOnImage = Gfx.loadImage("Menu_Character_Box_2.png");
        this.boxOffImage = Gfx.loadImage("Menu_Character_Box_2.png");
        this.objImage = Gfx.loadImage("Obj_07.png");

        this.characterImage = Gfx.loadImage("Character_nor.png");
        this.mouthImage = Gfx.loadImage("Character_Nor_Mouth.png");

        Gfx.graphics.setColor(0x00000000);
    }

    void activate() {
        // The starting slot comes from GameEngine.getBestScore called with the transition
        // argument.
        this.selectedIndex = GameEngine.getBestScore(Screen.transitionArg);
        this.animation.setPlaying(false);
        this.menu.setOffsets(new int[] {1, CharacterStore.isOwned(this.selectedIndex) ? 4 : 3, 2});
    }

    /**
     * Acts only on an unowned selection. If bit value 8 of its flags is set, it shows a message
     * and buys nothing; otherwise it purchases the character and switches to view 21. An owned
     * selection does nothing.
     */
    void confirmSelection() {
        if (!CharacterStore.isOwned(this.selectedIndex)) {
            if ((CharacterStore.getEntry(this.selectedIndex).flags & 8) > 0) {
                GameEngine.showMessage("不能购买此技能", 0, 0);
                return;
            } else {
                CharacterStore.purchase(this.selectedIndex);
                GameEngine.switchView(21, 0, 0, 0, true);
                return;
            }
        }

        return;
    }

    int handleKey(Stamp e) {
        switch (e.value) {
            // -7 is KeyCode.KEY_BACK and leaves for view 3, the same target as the menu's second
            // column.
            case -7:
                GameEngine.switchView(3, 0, 0, 0, true);
                break;

            case -6:
            case -5:
            case 103:
                confirmSelection();
                break;

            case -4:
            case 104: {
                // Wraps over the two shown slots, so 0 becomes 1 and 1 becomes 0.
                this.selectedIndex = (this.selectedIndex + 1) % 2;
                this.animation.setPlaying(false);

                int[] offsets = new int[3];
                if (!CharacterStore.isOwned(this.selectedIndex)) {
                    offsets[0] = 1;
                    offsets[1] = 3;
                    offsets[2] = 2;
                } else {
                    offsets[0] = 1;
                    offsets[1] = 4;
                    offsets[2] = 2;
                }
                this.menu.setOffsets(offsets);
                break;
            }

            case -3:
            case 102: {
                // Adding 2 before the modulo keeps the operand non-negative, because Java's %
                // keeps the sign of the left side; from 0 this gives (0 - 1 + 2) % 2 = 1.
                this.selectedIndex = (this.selectedIndex - 1 + 2) % 2;
                this.animation.setPlaying(false);

                int[] offsets = new int[3];
                if (!CharacterStore.isOwned(this.selectedIndex)) {
                    offsets[0] = 1;
                    offsets[1] = 3;
                    offsets[2] = 2;
                } else {
                    offsets[0] = 1;
                    offsets[1] = 4;
                    offsets[2] = 2;
                }

                this.menu.setOffsets(offsets);
                break;
            }

            case 35:
                GameEngine.switchView(20, 0, 0, 0, true);
                break;

            default:
                break;
        }
        return 0;
    }

    int onPointerDragged(PointerEvent args) {
        return 0;
    }

    int handlePointer(PointerEvent args) {
        Point2 tmp = new Point2();
        tmp.x = args.x;
        tmp.y = args.y;

        // Only the two drawn slots can be tapped, matching paint and the two-slot key wrap.
        for (int i = 0; i < 2; i++) {
            // Uses the same grid as paint: slot 1 starts at x = 15 + 27 = 42 and y = 90 + 1 = 91.
            // Every slot uses slot 0's box size, and Rect takes left, top, right and bottom.
            int sx = BOX_START_X + BOX_STEP_X * (i % 4);
            int sy = BOX_START_Y + BOX_STEP_Y * (i / 4) + 1;
            int ex = sx + this.characterBoxImages[0].getWidth();
            int ey = sy + this.characterBoxImages[0].getHeight();

            if (new Rect(sx, sy, ex, ey).contains(tmp)) {
                // Tapping the already selected slot confirms it; tapping the other slot only
                // selects it and refreshes the menu's middle offset.
                if (selectedIndex == i) {
                    confirmSelection();
                } else {
                    selectedIndex = i;
                    this.menu.setOffsets(new int[] {1, CharacterStore.isOwned(i) ? 4 : 3, 2});
                }
                return 0;
            }
        }

        // Taps outside both slots go to the bottom menu, where column 1 confirms and column 2
        // leaves for view 3.
        switch (this.menu.getTouchColumn(args)) {
            case 1:
                confirmSelection();
                break;
            case 2:
                GameEngine.switchView(3, 0, 0, 0, true);
                break;
            default:
                break;
        }
        return 0;
    }

    int update(int dtMillis, int dtDelta) {

        this.animation.tick();

        this.tickCounter++;
        if (this.tickCounter > 4) {
            this.tickCounter = 0;
            // Going up, bobOffset runs 0, -1, -2, -3 and turns at -3; going down it runs -2, -1, 0
            // and turns at 0.
            if (this.bobUp) {
                this.bobOffset--;
                if (this.bobOffset < -2) {
                    this.bobUp = false;
                }
            } else {
                this.bobOffset++;
                if (this.bobOffset == 0) {
                    this.bobUp = true;
                }
            }
            this.blink = !this.blink;
        }

        this.menu.update();

        super.update(dtMillis, dtDelta);

        return 0;
    }

    // Alternates between the two frames of the character every 20 ticks.
    void drawAnimation(Image[] imgs, int x, int y) {

        // frame counts paint calls from 1 to 40 and then returns to 0. Values 0..19 show frame 0
        // and 20..40 show frame 1, so the second frame lasts one call longer.
        this.frame++;
        if (this.frame > 40) {
            this.frame = 0;
        }

        if (this.frame < 20) {
            Gfx.graphics.drawImage(imgs[0], x, y, 0);
        } else if ((20 <= this.frame) && (this.frame <= 40)) {
            Gfx.graphics.drawImage(imgs[1], x, y, 0);
        }
    }

    int paint(int dtMillis, int dt) {

        this.menu.draw(PANEL_MARGIN, 0);

        Gfx.graphics.drawImage(this.titleImage,
                TITLE_X, TITLE_Y, 0);

        for (int i = 0; i < 2; i++) {
            int bx = BOX_START_X + BOX_STEP_X * (i % 4);
            int by = BOX_START_Y + BOX_STEP_Y * (i / 4);
            // The unowned marker sits 7 right and 3 down from its box, at (22, 93) for slot 0;
            // these values are taken before any blink drop.
            int objx = bx + 7;
            int objy = by + 3;

            if ((this.blink) && (i == this.selectedIndex)) {
                by++;
            }
            Gfx.graphics.drawImage(this.characterBoxImages[i],
                    bx, by, 0);

            if (CharacterStore.isOwned(i)) {
                continue;
            }

            if ((this.blink) && (i == this.selectedIndex)) {
                objy++;
            }
            Gfx.graphics.drawImage(this.waitingObjImage,
                    objx, objy, 0);
        }


        if (this.blink) {
            // The check animation follows the selected slot at x = 26 + 27 * index and y = 100,
            // one pixel lower on blink phases.
            this.animation.draw(26 + BOX_STEP_X * (this.selectedIndex % 4),
                    100 + BOX_STEP_Y * (this.selectedIndex / 4) + 1);
        } else {
            this.animation.draw(26 + BOX_STEP_X * (this.selectedIndex % 4),
                    100 + BOX_STEP_Y * (this.selectedIndex / 4));
        }
        // The portrait is centred on (268, 91), using frame 0's size for both frames.
        drawAnimation(this.characterImages[this.selectedIndex],
                CHAR_X - this.characterImages[this.selectedIndex][0].getWidth() / 2,
                CHAR_Y - this.characterImages[this.selectedIndex][0].getHeight() / 2);

        if (this.blink) {
            Gfx.graphics.drawImage(this.boxOnImage,
                    BOX_ON_X,
                    BOX_ON_Y, 0);
        } else {
            Gfx.graphics.drawImage(this.boxOffImage,
                    BOX_ON_X,
                    BOX_OFF_Y, 0);
        }

        if (!CharacterStore.isOwned(this.selectedIndex)) {
            Gfx.graphics.setColor(0, 0, 0);
            Gfx.graphics.drawString("关闭", 247, 70, 0);
        }

        // With bobOffset in -3..0, the object moves between y 119 and y 122.
        Gfx.graphics.drawImage(this.objImage,
                OBJ_X, OBJ_Y + this.bobOffset - 1, 0);

        String name = CharacterInfo.entries[this.selectedIndex].name;
        String intro = CharacterInfo.entries[this.selectedIndex].intro;

        // Name and intro follow the same bob: the name sits at y 137 + bobOffset and the intro at
        // y 156 + bobOffset.
        Gfx.drawText(name,
                TEXT_X,
                153 + this.bobOffset - 16,
                18 - 1, 10, 0, 6, 0);
        Gfx.drawText(intro,
                TEXT_X,
                153 + this.bobOffset + 3,
                18 - 1 + 1, 9, 0, 6, 0);

        Gfx.graphics.drawImage(this.characterImage,
                CROSS_X, CROSS_Y, 0);
        if (this.blink) {
            Gfx.graphics.drawImage(this.mouthImage,
                    MOUTH_X,
                    MOUTH_Y, 0);
        }

        return 0;
    }

    int getSelectedIndex() {
        return this.selectedIndex;
    }
}
