/**
 * Keeps a static list of five skin items and their bought states in a save file. load copies the
 * name, score, level and a packed RGB color from SkinConfig into fresh ItemInfo records, with the
 * color stored in the count field. If the save file can be read, load takes one int per item from
 * byte offset index * 4 and marks the item locked when that int equals 1; it returns 1 when the
 * file was read and 0 otherwise. save and writeState do the reverse: they write 1 for locked and 0
 * otherwise into a 128-char buffer at the same offsets and store it under the same file name.
 * Every field is static, so constructing an instance resets them all, and items stays null until
 * load runs.
 */
final class SkinManager {
   private static int count = 0;
   private static int selection = 0;
   private static ItemInfo[] items = null;
   private static int offset = 0;
   static SkinManager instance = null;
   private static int[] states = new int[5];

   static int getCount() {
      return count;
   }

   static int getSelection() {
      return 0;
   }

   static int getOffset() {
      return 0;
   }

   SkinManager() {
      count = 0;
      selection = 0;
      items = null;
      offset = 0;
   }

   final int load() {
      count = 5;
      items = new ItemInfo[5];

      int index;
      for(index = 0; index < 5; ++index) {
         items[index] = new ItemInfo();
      }

      for(index = 0; index < 5; ++index) {
         items[index].label = SkinConfig.entries[index].name;
         items[index].score = SkinConfig.entries[index].score;
         items[index].level = SkinConfig.entries[index].level;
         items[index].count = ColorPacker.packRgb888(SkinConfig.entries[index].red, SkinConfig.entries[index].green, SkinConfig.entries[index].blue);
      }

      new FileStore();
      String fileName = "skin_back_buy_state.sav";
      byte[] data;
      if ((data = FileStore.read(fileName)) != null) {
         for(index = 0; index < count; ++index) {
            states[index] = 0;
            states[index] = Gfx.readInt(states[index], data, 0 + (index << 2));
            if (states[index] == 1) {
               items[index].locked = true;
            } else {
               items[index].locked = false;
            }
         }

         return 1;
      } else {
         return 0;
      }
   }

   static int save() {
      return writeState();
   }

   static int writeState() {
      new FileStore();
      String fileName = "skin_back_buy_state.sav";
      char[] buffer = new char[128];

      for(int index = 0; index < count; ++index) {
         if (items[index].locked) {
            states[index] = 1;
         } else {
            states[index] = 0;
         }

         Gfx.writeInt(states[index], buffer, 0 + (index << 2));
      }

      String data = new String(buffer);
      FileStore.write(data, fileName, buffer.length);
      return 0;
   }

   static ItemInfo get(int index) {
      return items[index];
   }

   static ItemInfo first() {
      return items[0];
   }
}
