/**
 * Keeps a static table of five skin entries built from SkinCatalog, whose bought state is saved in
 * skin_back_buy_state.sav as one 4-byte integer per skin. loadSkins builds the entries and then
 * readBuyFlags sets each entry's pressed flag from the file. writeBuyFlags stores the pressed
 * flags back, and syncBuyFlags first derives them from the catalog. getSkin and getCurrentSkin
 * need initSkins to have run, because skins is null until then.
 */
class SkinBackManager {

  static int skinCount;
  static int selectedIndex;
  static GameState[] skins;
  static int state;
  static SkinBackManager instance = null;
  static final String HEADER_KEY = "skinback_header";
  static final String DATA_KEY = "skin_data";
  static final String CURRENT_KEY = "current_skin_back";
  static final String FLAG_KEY = "skin_back_get_flag";
  static final int STATE_OK = 0;
  static int[] buyFlags = new int[5];

  static int getSkinCount() {
    return skinCount;
  }

  static void setSelectedIndex(int index) {
    selectedIndex = index;
  }

  static int getSelectedIndex() {
    return selectedIndex;
  }

  static void setState(int s) {
    state = s;
  }

  static int getState() {
    return state;
  }

  /**
   * Each new instance resets the shared static state.
   */
  SkinBackManager() {
    skinCount = 0;
    selectedIndex = 0;
    skins = null;
    state = STATE_OK;
  }

  static void clearSkins() {
    skins = null;
  }

  int loadSkins() {
    // initSkins returns 0, so loadSkins returns readBuyFlags' result.
    if (initSkins() > 0) {
      return -1;
    }
    return readBuyFlags();
  }

  static GameState getSkin(int i) {
    return skins[i];
  }

  static int saveSkinState() {
    return writeBuyFlags();
  }

  int initSkins() {
    skinCount = 5;
    skins = new GameState[5];

    for (int i = 0; i < 5; i++) {
      skins[i] = new GameState();
    }

    for (int i = 0; i < 5; i++) {
      skins[i].text = SkinCatalog.SKINS[i].label;
      skins[i].label = SkinCatalog.SKINS[i].path;
      skins[i].hint = SkinCatalog.SKINS[i].version;
      skins[i].description = SkinCatalog.SKINS[i].comment;
      skins[i].pointerY = SkinCatalog.SKINS[i].hint;
      skins[i].eventType = SkinCatalog.SKINS[i].type;
      skins[i].pointerX = SkinCatalog.SKINS[i].index;
      // The packed colour from the catalog's three components is kept in timestamp.
      skins[i].timestamp = ColorUtil.rgb(SkinCatalog.SKINS[i].x,
              SkinCatalog.SKINS[i].y,
              SkinCatalog.SKINS[i].flags);
    }

    return 0;
  }

  int readBuyFlags() {
    FileStorage loader = new FileStorage();
    String filename = "skin_back_buy_state.sav";
    byte[] data = loader.readBytes(filename);

    if (data != null) {
      int offset = 0;
      // one 4-byte flag per skin
      for (int i = 0; i < skinCount; i++) {
        buyFlags[i] = 0;
        // Skin i reads from offset 4·i, so skin 3 uses positions 12 to 15.
        buyFlags[i] = GameUtil.readInt(buyFlags[i], data, offset + i * 4);

        if (buyFlags[i] == 1) {
          skins[i].pressed = true;
        } else {
          skins[i].pressed = false;
        }
      }
      return 1;
    }

    // With no file, 0 is returned and every pressed flag keeps its current value.
    return 0;
  }

  static int writeBuyFlags() {
    FileStorage saver = new FileStorage();
    String filename = "skin_back_buy_state.sav";
    // Five skins at 4 positions each fill the first 20 of the 128 chars; the rest stay zero.
    char[] data = new char[128];
    int offset = 0;

    for (int i = 0; i < skinCount; i++) {
      if (skins[i].pressed) {
        buyFlags[i] = 1;
      } else {
        buyFlags[i] = 0;
      }
      GameUtil.writeInt(buyFlags[i], data, offset + i * 4);
    }

    saver.writeString(new String(data), filename, data.length);
    return 0;
  }

  int syncBuyFlags() {
    selectedIndex = 0;

    for (int i = 0; i < skinCount; i++) {
      // Bit 0 of the catalog hint decides pressed: a hint of 3 marks the skin, and a hint of 2
      // does not.
      if ((skins[i].pointerY & 1) == 1) {
        skins[i].pressed = true;
      } else {
        skins[i].pressed = false;
      }
    }

    return writeBuyFlags();
  }

  static GameState getCurrentSkin() {
    return skins[selectedIndex];
  }
}
