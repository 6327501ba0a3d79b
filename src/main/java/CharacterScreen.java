/*
 * Runs a four-entry character selection panel: the player moves a selection with keys or taps and
 * buys the selected entry through BuyState if it is not purchased yet. The constructor loads every
 * image and wraps each entry's text. update advances the pointer animation and a shared bob and
 * blink timer, and paint draws the boxes, lock icons, pointer, selected character and titles from
 * that state. The key, tap and syncSelection paths that change the selection also reset the static
 * Animation frame set, with 4 in the middle for a purchased entry and 3 otherwise.
 */
import javax.microedition.lcdui.Image;

final class CharacterScreen extends Screen {
    /**
     * Bottom panel animation built from panelImage with frames 1, 3, 2; its middle frame is later
     * swapped between 3 and 4 through the static Animation.setFrames.
     */
    private Animation buttons;
    private Image panelImage;
    private Image titleImage;
    private Image lockIcon;
    private Image[] boxImages;
    private Animation2 pointer;
    private Image[][] characterImages;
    private TextLines[] descriptions;
    private Image selectedBox;
    private Image normalBox;
    private Image decoImage;
    private Image characterBody;
    private Image characterMouth;
    /**
     * Counts update calls; on the fifth call it resets and steps the bob and blink.
     */
    private int tickCounter;
    private int selected;
    /**
     * Vertical offset shared by the decoration and the title texts, moving between 0 and -3.
     */
    private int bobOffset;
    private boolean bobUp;
    private boolean blink;
    /**
     * Seven colour values, of which only entries 0 to 3 are read, by the box recolouring in the
     * constructor.
     */
    private static int[] colors;
    private KeyEvent keyEvent;
    /**
     * Counts paint calls from 0 to 40 to alternate between the selected character's two frames.
     */
    private int animTick;

    final int getSelected() {
        return this.selected;
    }

    CharacterScreen() {
        this.boxImages = new Image[4];
        this.characterImages = new Image[4][2];
        this.descriptions = new TextLines[4];
        this.keyEvent = new KeyEvent();
        System.out.println("实例化 CMainViewCharic。。。。。");
        for (int i = 0; i < 4; ++i) {
            this.descriptions[i] = new TextLines();
        }
        this.pointer = null;
        this.tickCounter = 0;
        this.selected = 0;
        this.bobOffset = 0;
        this.bobUp = true;
        this.blink = false;
        for (int i = 0; i < 4; ++i) {
            // A purchased entry shows its label when that label is non-empty; otherwise its
            // description is used, wrapped to a width of 180.
            if (BuyState.isPurchased(i) && BuyState.getItem(i).label.length() > 0) {
                Gfx.wrapText(BuyState.getItem(i).label, this.descriptions[i], 180, "/r/n");
            } else {
                Gfx.wrapText(BuyState.getItem(i).description, this.descriptions[i], 180, "/r/n");
            }
        }
        this.panelImage = Gfx.loadImage("Menu_2_Btm.png");
        this.buttons = new Animation(new int[]{1, 3, 2}, this.panelImage, true, true);
        this.titleImage = Gfx.loadImage("Menu_Text_05.png");
        this.lockIcon = Gfx.loadImage("WaitingRoom_Obj_01.png");
        for (int i = 0; i < 4; ++i) {
            // Each box passes colors[2] and its own colors[i] to loadRecolored, so box 2 gets the
            // same value twice.
            this.boxImages[i] = Gfx.loadRecolored("Menu_Character_Box.png", CharacterScreen.colors[2], CharacterScreen.colors[i]);
            for (int j = 0; j < 2; ++j) {
                String name = "Character_" + (i + 1) + "_" + (j + 1) + ".png";
                this.characterImages[i][j] = Gfx.loadImage(name);
            }
        }
        this.pointer = new Animation2();
        this.pointer.load("ani_check_3.txt", true, null);
        this.pointer.setPlaying(false);
        this.selectedBox = Gfx.loadImage("Menu_Character_Box_2.png");
        this.normalBox = Gfx.loadImage("Menu_Character_Box_2.png");
        this.decoImage = Gfx.loadImage("Obj_07.png");
        this.characterBody = Gfx.loadImage("Character_nor.png");
        this.characterMouth = Gfx.loadImage("Character_Nor_Mouth.png");
        Gfx.graphics.setColor(0);
    }

    /**
     * Disposes both animations and drops every image reference. paint, update and the move keys
     * dereference these, so nothing else may run on this instance after unload.
     */
    final void unload() {
        this.buttons.dispose();
        this.buttons = null;
        this.panelImage = null;
        this.titleImage = null;
        this.lockIcon = null;
        for (int i = 0; i < 4; ++i) {
            this.boxImages[i] = null;
            this.characterImages[i][0] = null;
            this.characterImages[i][1] = null;
        }
        this.boxImages = null;
        this.selectedBox = null;
        this.normalBox = null;
        this.decoImage = null;
        this.characterBody = null;
        this.characterMouth = null;
        this.pointer.dispose();
        this.pointer = null;
    }

    /**
     * Takes the selection from Navigator for the current screen, stops the pointer, and sets the
     * panel's middle frame to 4 if that entry is purchased, else to 3.
     */
    final void syncSelection() {
        this.selected = Navigator.readSelection(Screen.current);
        this.pointer.setPlaying(false);
        Animation.setFrames(new int[]{1, BuyState.isPurchased(this.selected) ? 4 : 3, 2});
    }

    /**
     * Does nothing for an entry that is already purchased. An entry with flag bit 0x8 only gets a
     * message; any other is marked purchased and the game navigates straight to screen 21.
     */
    private void tryBuy() {
        if (!BuyState.isPurchased(this.selected)) {
            if ((BuyState.getItem(this.selected).flags & 0x8) > 0) {
                Navigator.showMessage("不能购买此技能", 0, 0);
            } else {
                BuyState.markPurchased(this.selected);
                Navigator.navigate(21, 0, 0, 0, true);
            }
        }
    }

    final int handleKey(final KeyEvent e) {
        // Key 4 or -3 moves back and key 6 or -4 moves forward; key 5, -5 or -6 tries to buy; #
        // goes to screen 20 and -7 to screen 3.
        switch (e.keyCode) {
            case -7: {
                Navigator.navigate(3, 0, 0, 0, true);
                break;
            }
            case 35: {
                Navigator.navigate(20, 0, 0, 0, true);
                break;
            }
            case 53:
            case -5:
            case -6: {
                this.tryBuy();
                break;
            }
            case 52:
            case -3: {
                // Steps back with wrap-around: from 0, (0 - 1 + 4) % 4 gives 3. The +4 keeps the
                // operand non-negative, so % never yields -1.
                this.selected = (this.selected - 1 + 4) % 4;
                this.pointer.setPlaying(false);
                if (!BuyState.isPurchased(this.selected)) {
                    Animation.setFrames(new int[]{1, 3, 2});
                    break;
                }
                Animation.setFrames(new int[]{1, 4, 2});
                break;
            }
            case 54:
            case -4: {
                this.selected = (this.selected + 1) % 4;
                this.pointer.setPlaying(false);
                if (!BuyState.isPurchased(this.selected)) {
                    Animation.setFrames(new int[]{1, 3, 2});
                    break;
                }
                Animation.setFrames(new int[]{1, 4, 2});
                break;
            }
        }
        return 0;
    }

    final int handlePointer(final PointerEvent e) {
        // A tap in the bottom-left corner, with x below 40 and y above 300, is handled as key -6,
        // which tries to buy.
        if (e.x < 40 && e.y > 300) {
            this.keyEvent.keyCode = -6;
            this.handleKey(this.keyEvent);
        }
        return 0;
    }

    /**
     * A tap on a box selects it, or buys it if it is already selected. Only a tap that misses all
     * four boxes reaches the panel hit test, where result 1 buys and result 2 goes to screen 3.
     */
    final int releasePointer(final PointerEvent position) {
        final Position pos = new Position();
        pos.posX = position.x;
        pos.posY = position.y;
        for (int i = 0; i < 4; ++i) {
            final int dy = 104;
            // i / 4 is 0 for all four boxes, so they sit on one row at x 15, 42, 69 and 96.
            final int x = 15 + i % 4 * 27;
            final int y = dy + i / 4 * 26;
            // Every hit rectangle uses the size of box 0 and starts at y 104, one pixel below the
            // drawn top of 103.
            final Rect rect = new Rect(x, y, x + this.boxImages[0].getWidth(), y + this.boxImages[0].getHeight());
            if (rect.contains(pos)) {
                if (this.selected == i) {
                    this.tryBuy();
                } else {
                    this.selected = i;
                    Animation.setFrames(new int[]{1, BuyState.isPurchased(i) ? 4 : 3, 2});
                }
                return 0;
            }
        }
        switch (Animation.hitTest(position)) {
            case 1: {
                this.tryBuy();
                break;
            }
            case 2: {
                Navigator.navigate(3, 0, 0, 0, true);
                break;
            }
        }
        return 0;
    }

    final int update(final int dt, final int flag) {
        this.pointer.tick();
        ++this.tickCounter;
        // Runs on every fifth call. bobOffset steps 0, -1, -2, -3, flips direction once it is
        // below -2, climbs back to 0 and flips again, so a full bob takes 6 steps, or 30 calls;
        // blink toggles on each step.
        if (this.tickCounter > 4) {
            this.tickCounter = 0;
            if (this.bobUp) {
                --this.bobOffset;
                if (this.bobOffset < -2) {
                    this.bobUp = false;
                }
            } else {
                ++this.bobOffset;
                if (this.bobOffset == 0) {
                    this.bobUp = true;
                }
            }
            this.blink = !this.blink;
        }
        super.update(dt, flag);
        return 0;
    }

    final int paint() {
        this.buttons.draw(0, 0);
        Gfx.graphics.drawImage(this.titleImage, 12, 55, 0);
        // While blink is on, the selected box and its lock icon are drawn one pixel lower, which
        // makes them bounce.
        for (int i = 0; i < 4; ++i) {
            if (this.blink && i == this.selected) {
                Gfx.graphics.drawImage(this.boxImages[i], 15 + i % 4 * 27, 103 + i / 4 * 26 + 1, 0);
            } else {
                Gfx.graphics.drawImage(this.boxImages[i], 15 + i % 4 * 27, 103 + i / 4 * 26, 0);
            }
            if (!BuyState.isPurchased(i)) {
                if (this.blink && i == this.selected) {
                    Gfx.graphics.drawImage(this.lockIcon, 22 + i % 4 * 27, 106 + i / 4 * 26 + 1, 0);
                } else {
                    Gfx.graphics.drawImage(this.lockIcon, 22 + i % 4 * 27, 106 + i / 4 * 26, 0);
                }
            }
        }
        if (this.blink) {
            // The pointer sits 11 pixels right of and 10 below the selected box's corner, for
            // example at (26, 113) for entry 0, and drops with the blink as well.
            this.pointer.draw(26 + this.selected % 4 * 27, 113 + this.selected / 4 * 26 + 1);
        } else {
            this.pointer.draw(26 + this.selected % 4 * 27, 113 + this.selected / 4 * 26);
        }
        final Image[] ppImages = this.characterImages[this.selected];
        // The character is centred on (183, 134), using frame 0's size for both frames.
        final int dx = 183 - this.characterImages[this.selected][0].getWidth() / 2;
        final int dy = 134 - this.characterImages[this.selected][0].getHeight() / 2;
        final int x = dx;
        final Image[] pImages = ppImages;
        final int n = dy;
        ++this.animTick;
        // animTick runs 1 to 40 and then 0, so frame 0 shows for ticks 0 to 19 and frame 1 for
        // ticks 20 to 40.
        if (this.animTick > 40) {
            this.animTick = 0;
        }
        if (this.animTick < 20) {
            Gfx.graphics.drawImage(pImages[0], x, n, 0);
        } else if (20 <= this.animTick && this.animTick <= 40) {
            Gfx.graphics.drawImage(pImages[1], x, n, 0);
        }
        if (this.blink) {
            Gfx.graphics.drawImage(this.selectedBox, 136, 87, 0);
        } else {
            Gfx.graphics.drawImage(this.normalBox, 136, 87, 0);
        }
        // An unpurchased entry gets a black text label drawn over the box at (162, 113).
        if (!BuyState.isPurchased(this.selected)) {
            Gfx.graphics.setColor(0, 0, 0);
            Gfx.graphics.drawString("关闭", 162, 113, 0);
        }
        // The decoration and both text lines follow bobOffset, so they move up and down together
        // by up to 3 pixels.
        Gfx.graphics.drawImage(this.decoImage, 8, 183 + this.bobOffset - 1, 0);
        final String buf = RoomCharacterCatalog.characters[this.selected].title;
        final String buf2 = RoomCharacterCatalog.characters[this.selected].subtitle;
        Gfx.drawText(buf, 18, 213 + this.bobOffset - 16, 17, 10, 0, 6, 0);
        Gfx.drawText(buf2, 18, 213 + this.bobOffset + 3, 18, 9, 0, 6, 0);
        Gfx.graphics.drawImage(this.characterBody, 167, 226, 0);
        if (this.blink) {
            // The mouth image is drawn only while blink is on, so it flashes with the same 5-call
            // step.
            Gfx.graphics.drawImage(this.characterMouth, 196, 260, 0);
        }
        return 0;
    }

    static {
        CharacterScreen.colors = new int[]{20735, 15099548, 15990784, 6601517, 16427520, 11162880, 16777076};
    }
}
