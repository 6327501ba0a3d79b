/*
 * Shows one box per skin in a row, a lock over each locked one, a selector on the chosen skin, and
 * that skin's picture, title and description. The constructor sizes every per-skin array from
 * SkinManager.getCount, marks skin 0 unlocked, and loads a tinted box and a picture for each skin,
 * also queueing them in two lists. onShow picks the skin from the navigator's index of the current
 * screen, and paint then indexes the arrays and SkinConfig.entries with it.
 */
import javax.microedition.lcdui.Image;

final class SkinView extends Screen
{
    /**
     * Static, so getSelectedSkin reports the value from the last onShow, whichever instance set
     * it.
     */
    private static int selectedSkin;
    private static boolean busy;
    private static int currentPage;
    /**
     * Base colour packed from 0, 76, 143 that every skin box is tinted from.
     */
    private static int themeColor = ColorPacker.packRgb888(0, 76, 143);
    private Animation menuAnim;
    private Image frameImage;
    private Image tabLabelImage;
    private Image skinBoxImage;
    private Image selectorImage;
    private Image skinMarkImage;
    private Image lockMarkImage;
    private Image dialogImage;
    private Image characterImage;
    private Image mouthImage;
    private Image lockImage;
    private TextLines[] skinTexts;
    private Image[] skinBoxes;
    private Image[] skinBoxesSelected;
    private ActionQueue skinListA;
    private ActionQueue skinListB;

    final int getSelectedSkin()
    {
        return selectedSkin;
    }

    SkinView()
    {
        System.out.println("实例化 CMainViewSkin。。。。。");
        selectedSkin = 0;
        busy = false;
        currentPage = 0;
        this.skinListA = new ActionQueue();
        this.skinListB = new ActionQueue();
        this.skinTexts = new TextLines[SkinManager.getCount()];

        for (int index = 0; index < SkinManager.getCount(); ++index)
        {
            this.skinTexts[index] = new TextLines();
        }

        // Skin 0 is marked unlocked each time the screen is built.
        SkinManager.get(0).unlocked = true;
        this.frameImage = Gfx.loadImage("Menu_2_Btm.png");
        this.menuAnim = new Animation(new int[] {
            1, 3, 0
        }, this.frameImage, true);
        this.tabLabelImage = Gfx.loadImage("Menu_Text_04.png");
        this.selectorImage = Gfx.loadImage("Check_3_2.png");
        this.lockImage = Gfx.loadImage("WaitingRoom_Obj_01.png");
        this.skinBoxesSelected = new Image[SkinManager.getCount()];
        this.skinBoxes = new Image[SkinManager.getCount()];

        for (int index = 0; index < SkinManager.getCount(); ++index)
        {
            // Every box is tinted from themeColor with that skin's own colour, kept in count.
            this.skinBoxes[index] = Gfx.loadImageTinted("Menu_Skin_Box.png", themeColor, SkinManager.get(index).count);
            // Pictures are numbered from 1, so skin 0 uses Skin_img_1.png.
            this.skinBoxesSelected[index] = Gfx.loadImage("Skin_img_" + (index + 1) + ".png");
            this.skinListA.add(this.skinBoxes[index]);
            this.skinListB.add(this.skinBoxesSelected[index]);
        }

        this.skinMarkImage = Gfx.loadImage("Menu_Skin_Box_2.png");
        this.lockMarkImage = Gfx.loadImage("Menu_Skin_Box_2.png");
        this.dialogImage = Gfx.loadImage("Obj_07.png");
        this.characterImage = Gfx.loadImage("Character_nor.png");
        this.mouthImage = Gfx.loadImage("Character_Nor_Mouth.png");
        this.skinBoxImage = Gfx.loadImage("Menu_Skin_Box_3.png");
    }

    /**
     * Both loops use getCount, so the count must not change between construction and release.
     */
    final void releaseImages()
    {
        this.menuAnim = null;
        this.skinListA = null;
        this.skinListB = null;

        for (int index = 0; index < SkinManager.getCount(); ++index)
        {
            this.skinTexts[index] = null;
        }

        this.skinTexts = null;

        for (int index = 0; index < SkinManager.getCount(); ++index)
        {
            this.skinBoxes[index] = null;
            this.skinBoxesSelected[index] = null;
        }

        this.skinBoxes = null;
        this.skinBoxesSelected = null;
        this.frameImage = null;
        this.tabLabelImage = null;
        this.lockImage = null;
        this.dialogImage = null;
        this.characterImage = null;
        this.mouthImage = null;
        this.skinMarkImage = null;
        this.lockMarkImage = null;
        this.skinBoxImage = null;
        this.skinTexts = null;
    }

    final void onShow()
    {
        // The index must lie within 0 to getCount - 1, since paint indexes the arrays and
        // SkinConfig.entries with it.
        selectedSkin = Navigator.indexOf(Screen.current);
        // The middle frame value is 4 for an unlocked skin and 3 for a locked one.
        Animation.setFrames(new int[] {1, SkinManager.get(selectedSkin).unlocked ? 4 : 3, 0});
    }

    final int paint()
    {
        this.menuAnim.draw(0, 0);

        for (int index = 0; index < SkinManager.getCount(); ++index)
        {
            // Boxes sit 22 pixels apart from x 13; skin 2 is at 57, with its lock 3 pixels in, at
            // 60.
            Gfx.drawImage(this.skinBoxes[index], 13 + index * 22, 94);
            if (!SkinManager.get(index).unlocked)
            {
                Gfx.drawImage(this.lockImage, 13 + index * 22 + 3, 94);
            }
        }

        // The selector sits 4 pixels left of and 2 above the chosen box, e.g. at x 53 for skin 2.
        Gfx.drawImage(this.selectorImage, 13 + selectedSkin * 22 - 4, 92);
        Gfx.drawImage(this.tabLabelImage, 12, 55);
        // This highlight uses SkinManager.getSelection rather than selectedSkin, placed at 15 plus
        // 22 per skin.
        Gfx.drawImage(this.skinBoxImage, 15 + SkinManager.getSelection() * 22, 80);
        Gfx.drawImage(this.lockMarkImage, 0, 119);
        // Draws the chosen skin's picture at y 124, passing its full width and its height less
        // one.
        Gfx.drawImageRegion(this.skinBoxesSelected[selectedSkin], 0, 124, this.skinBoxesSelected[selectedSkin].getWidth(), this.skinBoxesSelected[selectedSkin].getHeight() - 1);
        Gfx.drawImage(this.dialogImage, 8, 182);
        String title = SkinConfig.entries[selectedSkin].title;
        String description = SkinConfig.entries[selectedSkin].description;
        Gfx.drawFormattedText(title, 18, 197, 17, 10, 0, 6, 0);
        Gfx.drawFormattedText(description, 18, 216, 18, 9, 0, 6, 0);
        Gfx.drawImage(this.characterImage, 167, 226);
        return 0;
    }
}
