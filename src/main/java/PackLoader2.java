final class PackLoader2
{
  static int packIndex = 0;
  private static StageLoader packLoader = null;

  Level packData = null;
  final void loadPack(int index)
  {
    // Clear first, so a failed load leaves no state from an earlier pack.
    clearPack();
    packIndex = index;
    String packName = PackLoader.getPackName(packIndex, "", 256);

    packLoader = new StageLoader();
    packLoader.loadData(packIndex, packName);
    packData = new Level();
    Level level = packData;

    int pack = packIndex;

    new FileStore();
    byte[] data;
    // For example, pack 1 with packBase 2 reads "pack_03_info.sav". A sum of 10 gives
    // "pack_010_info.sav".
    if ((data = FileStore.read("pack_0" + (pack + Difficulty.packBase) + "_info.sav")) != null)
    {
      level.infos = new LevelInfo[10];
      for (int k = 0; k < 10; k++)
      {
        level.infos[k] = new LevelInfo(level);
        level.infos[k].frames = new ColorPacker[3];
        for (int m = 0; m < 3; m++)
          level.infos[k].frames[m] = new ColorPacker(level);
      }
      // each record holds three ints: x, y and kind
      for (int k = 0; k < 10; k++)
      {
        level.infos[k].posX = 0;
        level.infos[k].posY = 0;
        level.infos[k].kind = 0;
        // Record k starts at byte 12 * k, so k = 2 reads offsets 24, 28 and 32. The ten records
        // span 120 bytes.
        level.infos[k].posX = Gfx.readInt(level.infos[k].posX, data, 0 + k * 12);
        level.infos[k].posY = Gfx.readInt(level.infos[k].posY, data, 4 + k * 12);
        level.infos[k].kind = Gfx.readInt(level.infos[k].kind, data, 8 + k * 12);
      }
    }
    else
    {
      // With no saved info the level is built from defaults for this pack.
      level.createDefault(pack);
    }

  }

  final void clearPack()
  {
    if (packLoader != null)
      packLoader = null;
    packData = null;
    // packIndex is static, so clearing it here affects every instance.
    packIndex = 0;
  }
}
