/**
 * Keeps the shop's purchase state in static fields shared by all instances. loadBuyState copies
 * the name, texts, icon, level, id and price of the first four catalog characters into fresh
 * entries, then reads one int flag per entry from the save file. The index accessors need
 * loadBuyState to have run first, since items stays null until then, and writeBuyState stores the
 * flags back.
 */
final class BuyState
{
  private static int count = 0;

  private static int selected = 0;

  private static StageInfo[] items = null;

  static BuyState instance = null;
  private static int[] stateFlags = new int[4];

  static void setSelected(int index)
  {
    selected = index;
  }

  static boolean isPurchased(int index)
  {
    return items[index].purchased;
  }

  static int getSelected()
  {
    return selected;
  }

  static void markPurchased(int index)
  {
    items[index].purchased = true;
  }

  BuyState()
  {
    count = 0;
    // Construction clears the shared static state, dropping any entries already loaded.
    selected = 0;
    items = null;
  }

  final int loadBuyState()
  {
    count = 4;
    items = new StageInfo[4];
    for (int i = 0; i < 4; i++)
      items[i] = new StageInfo();
    int i = 0;
    while (i < count)
    {
      items[i].name = RoomCharacterCatalog.characters[i].name;
      items[i].description = RoomCharacterCatalog.characters[i].description;
      items[i].icon = RoomCharacterCatalog.characters[i].icon;
      items[i].level = RoomCharacterCatalog.characters[i].level;
      items[i].id = RoomCharacterCatalog.characters[i].id;
      items[i].price = RoomCharacterCatalog.characters[i].price;
      i++;
    }
    new FileStore();
    String fileName = "charic_buy_state.sav";
    byte[] data;
    if ((data = FileStore.read(fileName)) != null)
    {
      int j = 0;
      while (j < count)
      {
        stateFlags[j] = 0;
        // Flag j sits at offset j*4, so entry 2 is read from offset 8; only a value of exactly 1
        // counts as purchased.
        stateFlags[j] = Gfx.readInt(stateFlags[j], data, 0 + (j << 2));
        if (stateFlags[j] == 1)
          items[j].purchased = true;
        else
          items[j].purchased = false;
        j++;
      }
      return 1;
    }
    return 0;
  }

  static int savePurchases()
  {
    return writeBuyState();
  }

  static int writeBuyState()
  {
    new FileStore();
    String fileName = "charic_buy_state.sav";
    char[] buffer = new char[128];
    // The four flags fill the first sixteen of the 128 chars, and the rest stay zero.
    for (int i = 0; i < count; i++)
    {
      if (items[i].purchased)
        stateFlags[i] = 1;
      else
        stateFlags[i] = 0;
      Gfx.writeInt(stateFlags[i], buffer, 0 + (i << 2));
    }
    FileStore.write(new String(buffer), fileName, buffer.length);
    return 0;
  }

  static StageInfo getItem(int index)
  {
    return items[index];
  }
}
