/**
 * Keeps an array of LevelInfo records, each holding posX, posY and kind, and saves them through
 * FileStore as one record per file named pack_0N_info.sav. Each record is packed as three ints
 * with a 12-char stride. initPack sizes the array from StageLoader, fills in starting values and
 * per-frame ColorPacker spans, and then calls savePack. createDefaults writes blank files for
 * packs 3 to 5. getLimit maps the selected difficulty slot to a limit and copies it into
 * StageLoader.tempB.
 */
final class Level {
   private static int slotCount;
   LevelInfo[] infos = null;

   /**
    * Slot 0 gives 4, slot 1 gives 5 and any other slot gives 10. The value is stored in
    * StageLoader.tempB before it is returned.
    */
   static int getLimit() {
      int limit;
      switch(Difficulty.selectedSlot) {
      case 0:
         limit = 4;
         StageLoader.tempB = 4;
         return limit;
      case 1:
         limit = 5;
         StageLoader.tempB = 5;
         return limit;
      default:
         limit = 10;
         StageLoader.tempB = 10;
         break;
      }

      return limit;
   }

   final void createDefaults() {
      new FileStore();

      for(int pack = 3; pack < 6; ++pack) {
         String fileName = new StringBuffer("pack_0").append(pack).append("_info.sav").toString();
         // The 129-char length marks these files as defaults, because FileStore.openFile treats a
         // record of exactly 129 bytes as empty. Ten records at 12 chars fill only the first 120.
         char[] data = new char[129];
         // The array is allocated once and reused for every pack, so each pass of the outer loop
         // overwrites the same ten entries.
         if(this.infos == null) {
            this.infos = new LevelInfo[10];

            for(int i = 0; i < 10; ++i) {
               this.infos[i] = new LevelInfo(this);
            }
         }

         for(int i = 0; i < 10; ++i) {
            // Only the first entry starts with posX 1; every other entry gets 0.
            if(i == 0) {
               this.infos[i].posX = 1;
            } else {
               this.infos[i].posX = 0;
            }

            this.infos[i].posY = 0;
            this.infos[i].kind = 0;
            // Record i starts at i*12, with posX at +0, posY at +4 and kind at +8. For example,
            // entry 3 starts at 36, its posY is at 40 and its kind is at 44.
            Gfx.writeInt(this.infos[i].posX, data, 0 + i * 12);
            Gfx.writeInt(this.infos[i].posY, data, 4 + i * 12);
            Gfx.writeInt(this.infos[i].kind, data, 8 + i * 12);
         }

         String content = new String(data);
         FileStore.writeBytes(content, fileName, data.length);
      }

   }

   final int savePack(int pack) {
      new FileStore();
      // The file number is pack plus the difficulty slot. For example, pack 3 with slot 1 writes
      // pack_04_info.sav.
      String fileName = new StringBuffer("pack_0").append(pack + Difficulty.selectedSlot).append("_info.sav").toString();
      // At 128 chars this record is never the 129-byte length that openFile rejects as a default.
      char[] data = new char[128];

      for(int i = 0; i < 10; ++i) {
         Gfx.writeInt(this.infos[i].posX, data, 0 + i * 12);
         Gfx.writeInt(this.infos[i].posY, data, 4 + i * 12);
         Gfx.writeInt(this.infos[i].kind, data, 8 + i * 12);
      }

      String content = new String(data);
      FileStore.writeBytes(content, fileName, data.length);
      return 0;
   }

   final int initPack(int pack) {
      // The array is allocated only when it is null, so later calls keep the length from the first
      // allocation.
      slotCount = StageLoader.getSlotCount();
      if(this.infos == null) {
         this.infos = new LevelInfo[Math.max(slotCount, 10)];

         for(int slot = 0; slot < this.infos.length; ++slot) {
            this.infos[slot] = new LevelInfo(this);
         }
      }

      new Box();

      for(int slot = 0; slot < slotCount; ++slot) {
         if(slot == 0) {
            this.infos[slot].posX = 1;
         } else {
            this.infos[slot].posX = 0;
         }

         this.infos[slot].posY = 0;
         // kind serves as both the slot's value and the number of frames it owns.
         this.infos[slot].kind = StageLoader.getSlotValue(slot);
         this.infos[slot].frames = new ColorPacker[this.infos[slot].kind];

         int frame;
         for(frame = 0; frame < this.infos[slot].kind; ++frame) {
            this.infos[slot].frames[frame] = new ColorPacker(this);
         }

         for(frame = 0; frame < this.infos[slot].kind; ++frame) {
            Cash cash = LevelTable.getCash(frame);
            Box bounds = cash.getCache();
            // For example, right 20 and top 5 give a span of 16. Frames are looked up by frame
            // index alone, so every slot reads the same LevelTable entries.
            int span = bounds.right - bounds.top + 1;
            this.infos[slot].frames[frame].first = span;
            this.infos[slot].frames[frame].second = 0;
         }
      }

      // savePack writes only entries 0 to 9.
      this.savePack(pack);
      return 0;
   }

   final void setPosX(int index, int value) {
      this.infos[index].posX = value;
   }

   final int getPosX(int index) {
      return this.infos[index].posX;
   }

   final int getPosY(int index) {
      return this.infos[index].posY;
   }
}
