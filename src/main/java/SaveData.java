/**
 * Holds game settings in static fields. Construction resets them to defaults and then restores
 * only the coin count from the save file, while save writes back just the coins at offset 0.
 */
final class SaveData
{
  private static int coins;
  private static boolean musicEnabled;
  private static boolean sfxEnabled;
  private static int level;
  private static int[] slots = new int[3];
  private static int reserved;
  private static boolean hintShown;
  private static boolean tutorialShown;

  static int getCoins()
  {
    return coins;
  }

  static void setCoins(int value)
  {
    coins = value;
  }

  /**
   * The argument is ignored: music is always switched off, and only the constructor switches it
   * back on.
   */
  static void disableMusic(boolean value)
  {
    musicEnabled = false;
  }

  static boolean isMusicEnabled()
  {
    return musicEnabled;
  }

  static void disableSfx(boolean value)
  {
    sfxEnabled = false;
  }

  static boolean isSfxEnabled()
  {
    return sfxEnabled;
  }

  static void setLevel(int value)
  {
    level = value;
  }

  static int getLevel()
  {
    return level;
  }

  /**
   * Returns the stored array itself, so a caller's writes change the saved slots.
   */
  static int[] getSlots()
  {
    return slots;
  }

  /**
   * Always returns 0, whatever the reserved field holds.
   */
  static int getReserved()
  {
    return 0;
  }

  static void disableHint(boolean value)
  {
    hintShown = false;
  }

  static boolean isHintShown()
  {
    return hintShown;
  }

  static void disableTutorial(boolean value)
  {
    tutorialShown = false;
  }

  static boolean isTutorialShown()
  {
    return tutorialShown;
  }

  SaveData()
  {
    coins = 200;
    musicEnabled = true;
    sfxEnabled = true;
    level = 0;
    reserved = 0;
    hintShown = true;
    tutorialShown = true;
    for (int i = 0; i < 3; i++)
      slots[i] = 0;
    new FileStore();
    String fileName = "save_data.sav";
    byte[] data;
    if ((data = FileStore.read(fileName)) != null)
    {
      // Coins are read from offset 0, and every other field keeps its default.
      coins = 0;
      coins = Gfx.readInt(0, data, 0);
    }
  }

  static int save()
  {
    new FileStore();
    String fileName = "save_data.sav";
    char[] buffer = new char[128];
    Gfx.writeInt(coins, buffer, 0);
    FileStore.write(new String(buffer), fileName, buffer.length);
    return 0;
  }
}
