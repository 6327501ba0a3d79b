/*
 * Skin selection screen. The constructor sizes per-skin arrays from SkinBackManager.getSkinCount,
 * marks skin 0 unlocked, and then loads one tinted box and one preview image per skin.
 * updateSelected takes the current choice from GameEngine and sets the selector's offsets based on
 * whether that skin is unlocked. paint draws the row of boxes with lock overlays, a check marker,
 * the preview, and the chosen skin's name and description. Selection, focus and offset are static,
 * so all instances share them and each constructor resets them. release nulls every image and list
 * reference, so paint must not run after it.
 */
import javax.microedition.lcdui.Image;

class MainViewSkin extends Screen {
   SubMenuBg selector = null;
   Image btmImage = null;
   Image textImage = null;
   Image objImage = null;
   ItemList itemList = null;
   Image checkImage = null;
   ItemList itemListB = null;
   Image boxImage = null;
   Image boxImage2 = null;
   Image objImage7 = null;
   Image characterImage = null;
   Image mouthImage = null;
   Image boxImage3 = null;
   Image[] boxImages = null;
   Image[] skinImages = null;
   static int reservedIndex;
   /**
    * Static, so the choice persists across instances until a constructor sets it back to 0.
    */
   static int selectedIndex = 0;
   TextBlock[] items = null;
   static boolean enabledFlag;
   static int offsetY = 0;
   /**
    * When true, paint draws the focused variants: a locked chosen skin's overlay 2 px lower, the
    * highlight box 1 px lower, boxImage instead of boxImage2, and the mouth image.
    */
   static boolean focusFlag = false;
   static final int NONE_A = 0;
   static final int NONE_B = 0;
   static final int LABEL_X = 12;
   static final int LABEL_Y = 55;
   static final int SKIN_START_X = 13;
   static final int SELECTOR_Y = 92;
   static final int SKIN_SPACING = 22;
   static final int UNUSED_A = 2;
   static final int SELECTOR_OFFSET = -12;
   static final int BOX_COLOR = ColorUtil.rgb(0, 76, 143);
   static final int NONE_C = 0;
   static final int BOX_Y = 119;
   static final int NONE_D = 0;
   static final int PREVIEW_Y = 124;
   static final int CHAR_ICON_X = 8;
   static final int CHAR_ICON_Y = 183;
   static final int TITLE_X = 18;
   static final int UNUSED_B = 200;
   static final int UNUSED_C = 180;
   static final int UNUSED_D = 13;
   static final int CHAR_X = 167;
   static final int CHAR_Y = 226;
   static final int MOUTH_X = 196;
   static final int MOUTH_Y = 260;
   static final int UNUSED_E = 4;

   int getSelectedIndex() {
      return selectedIndex;
   }

   MainViewSkin() {
      System.out.println("\u5b9e\u4f8b\u5316 CMainViewSkin\u3002\u3002\u3002\u3002\u3002");
      selectedIndex = 0;
      enabledFlag = true;
      focusFlag = false;
      offsetY = 0;
      this.itemList = new ItemList();
      this.itemListB = new ItemList();
      this.items = new TextBlock[SkinBackManager.getSkinCount()];

      for(int index = 0; index < SkinBackManager.getSkinCount(); ++index) {
         this.items[index] = new TextBlock();
      }

      // Skin 0 is always available. When allUnlocked is set, the loop below unlocks skins 0 to 4
      // without checking getSkinCount.
      SkinBackManager.getSkin(0).unlocked = true;
      if (GameUtil.allUnlocked) {
         for(int index = 0; index < 5; ++index) {
            SkinBackManager.getSkin(index).unlocked = true;
         }
      }

      this.loadImages();
   }

   /**
    * Indexes boxImages and skinImages up to the skin count, so it must be called only after
    * loadImages has filled them.
    */
   void release() {
      this.selector = null;
      this.itemList = null;
      this.itemListB = null;

      int index;
      for(index = 0; index < SkinBackManager.getSkinCount(); ++index) {
         this.items[index] = null;
      }

      this.items = null;

      for(index = 0; index < SkinBackManager.getSkinCount(); ++index) {
         this.boxImages[index] = null;
         this.skinImages[index] = null;
      }

      this.boxImages = null;
      this.skinImages = null;
      this.btmImage = null;
      this.textImage = null;
      this.objImage = null;
      this.objImage7 = null;
      this.characterImage = null;
      this.mouthImage = null;
      this.boxImage = null;
      this.boxImage2 = null;
      this.boxImage3 = null;
      this.items = null;
   }

   void loadImages() {
      this.btmImage = GameUtil.loadImage("Menu_2_Btm.png");
      // Starting selector offsets; updateSelected changes the middle value to 4 when the chosen
      // skin is unlocked and to 3 otherwise.
      int[] layout = new int[]{1, 3, 0};
      this.selector = new SubMenuBg(layout, this.btmImage, true);
      this.textImage = GameUtil.loadImage("Menu_Text_04.png");
      this.checkImage = GameUtil.loadImage("Check_3_2.png");
      this.objImage = GameUtil.loadImage("WaitingRoom_Obj_01.png");
      this.skinImages = new Image[SkinBackManager.getSkinCount()];
      this.boxImages = new Image[SkinBackManager.getSkinCount()];

      // Each box image is loaded through loadColoredImage with BOX_COLOR and the skin's tint. Each
      // preview image is loaded from the file named by that catalog entry's comment field. Both
      // are appended to their lists in skin order, so list positions match skin indexes.
      for(int i = 0; i < SkinBackManager.getSkinCount(); ++i) {
         this.boxImages[i] = GameUtil.loadColoredImage("Menu_Skin_Box.png", BOX_COLOR,
               SkinBackManager.getSkin(i).tint);
         this.itemList.addImage(this.boxImages[i]);
         this.skinImages[i] = GameUtil.loadImage(SkinCatalog.SKINS[i].comment);
         this.itemListB.addImage(this.skinImages[i]);
      }

      this.boxImage = GameUtil.loadImage("Menu_Skin_Box_2.png");
      this.boxImage2 = GameUtil.loadImage("Menu_Skin_Box_2.png");
      this.objImage7 = GameUtil.loadImage("Obj_07.png");
      this.characterImage = GameUtil.loadImage("Character_nor.png");
      this.mouthImage = GameUtil.loadImage("Character_Nor_Mouth.png");
      this.boxImage3 = GameUtil.loadImage("Menu_Skin_Box_3.png");
   }

   void updateSelected() {
      // The choice comes from GameEngine.getBestScore for Screen.screenIndex. paint indexes
      // skinImages and SkinCatalog.SKINS with it, so it must be below the skin count.
      selectedIndex = GameEngine.getBestScore(Screen.screenIndex);
      this.selector.setOffsets(new int[]{1, SkinBackManager.getSkin(selectedIndex).unlocked ? 4 : 3, 0});
   }

   /**
    * Boxes are 22 px apart starting at x 13, so skin 2's box sits at x 57. A lock overlay is drawn
    * 3 px right of its box, and the check marker 4 px left of the chosen box at y 92. The
    * highlight box uses SkinBackManager.getSelectedIndex rather than this screen's selectedIndex.
    */
   int paint(int column, int row) {
      this.selector.draw(0, 0);
      int spacing = 22;

      for(int index = 0; index < SkinBackManager.getSkinCount(); ++index) {
         GameUtil.drawImage(this.boxImages[index], 13 + index * spacing, 94);
         if (!SkinBackManager.getSkin(index).unlocked) {
            if (focusFlag && index == selectedIndex) {
               GameUtil.drawImage(this.objImage, 13 + index * spacing + 3, 96);
            } else {
               GameUtil.drawImage(this.objImage, 13 + index * spacing + 3, 94);
            }
         }
      }

      GameUtil.drawImage(this.checkImage, 13 + selectedIndex * spacing - 4, 92);
      GameUtil.drawImage(this.textImage, 12, 55);
      if (focusFlag) {
         GameUtil.drawImage(this.boxImage3,
               15 + SkinBackManager.getSelectedIndex() * 22, 81);
      } else {
         GameUtil.drawImage(this.boxImage3,
               15 + SkinBackManager.getSelectedIndex() * 22, 80);
      }

      if (focusFlag) {
         GameUtil.drawImage(this.boxImage, 0, 119);
      } else {
         GameUtil.drawImage(this.boxImage2, 0, 119);
      }

      // The height is reduced by one, so the preview's bottom pixel row is not drawn.
      GameUtil.drawImageRegion(this.skinImages[selectedIndex], 0, 124,
            this.skinImages[selectedIndex].getWidth(),
            this.skinImages[selectedIndex].getHeight() - 1);
      // offsetY moves the icon and both text lines together: the title sits at y 197 + offsetY and
      // the description at 216 + offsetY.
      GameUtil.drawImage(this.objImage7, 8, 183 + offsetY - 1);
      String title = SkinCatalog.SKINS[selectedIndex].name;
      String description = SkinCatalog.SKINS[selectedIndex].description;
      GameUtil.drawString(title, 18, 213 + offsetY - 16, 17, 10, 0, 6, 0);
      GameUtil.drawString(description, 18, 213 + offsetY + 3, 18, 9, 0, 6, 0);
      GameUtil.drawImage(this.characterImage, 167, 226);
      if (focusFlag) {
         GameUtil.drawImage(this.mouthImage, 196, 260);
      }

      return 0;
   }
}
