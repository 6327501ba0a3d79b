/**
 * Keeps settings and progress in static fields with static accessors, so every part of the program
 * sees one shared copy. Each construction resets most fields to defaults (200 energy, and sound,
 * music, vibration, tips, hints and prompts on) and then calls loadData. loadData replaces energy
 * with the value stored in "save_data.sav" when that file can be read. saveData writes only energy
 * back to that file, so the other fields are not persisted here. The name and text setters and
 * checkers apply simple length rules to two stored strings.
 */
class GameSave {
   static int energy;
   static boolean soundOn;
   static boolean musicOn;
   static int slot;
   static int lastSlot;
   static boolean vibrateOn;
   static boolean hintsOn;
   static boolean tipsOn;
   static boolean tutorialDone;
   static boolean extraEnabled;
   static boolean promptEnabled;
   /**
    * setSlots stores the given array itself rather than a copy, so the caller and this class share
    * it. The constructor zeroes entries 0 to 2, so the array must hold at least three.
    */
   static int[] slots = new int[3];
   static long playTime;
   static String playerName = "";
   static String savedText = "";
   static GameSave instance = null;
   static final String KEY_CASH = "my_cash";
   static final String KEY_NICKNAME = "my_nickname";
   static final String KEY_CLUB = "my_club";
   static final String KEY_FIRST_LB = "first_lb";
   static final String KEY_FIRST_RB = "first_rb";
   static final String KEY_TOTAL_SCORE = "total_score";
   static final String KEY_MEDAL_COUNT = "medal_cnt";
   static final String KEY_PLAY_BONUS_TIME = "play_bonus_time";
   static final String KEY_EAT_SULK_CASH = "eat_sulk_cash";
   static final String KEY_FIRST_EAT_COOKIE = "first_eat_cookie";
   static final String KEY_FIRST_TRIPLE = "first_tripple";
   static final String KEY_FIRST_EXECUTE = "first_execute";
   static final String KEY_PASS_VALIDATION = "pass_validation";
   static final String KEY_PASS_AGREEMENT_SMS = "pass_agreement_sms";
   static final String KEY_SHOW_PROLOGUE = "show_prologue";
   static final String DEFAULT_NAME_TEXT = "\ufffd\u05f8\ufffd\ufffd\ufffd";
   static final String DEFAULT_SAVED_TEXT = "\ufffd\u05fa?";

   static int getEnergy() {
      return energy;
   }

   static void setEnergy(int energyCount) {
      energy = energyCount;
   }

   static void setSoundOn(boolean enabled) {
      soundOn = enabled;
   }

   static boolean isSoundOn() {
      return soundOn;
   }

   static void setMusicOn(boolean enabled) {
      musicOn = enabled;
   }

   static boolean isMusicOn() {
      return musicOn;
   }

   static void setSlot(int value) {
      slot = value;
   }

   static int getSlot() {
      return slot;
   }

   static void setSlots(int[] values) {
      slots = values;
   }

   static int[] getSlots() {
      return slots;
   }

   static long getPlayTime() {
      return playTime;
   }

   static void setLastSlot(int value) {
      lastSlot = value;
   }

   static int getLastSlot() {
      return lastSlot;
   }

   static void setVibrateOn(boolean enabled) {
      vibrateOn = enabled;
   }

   static boolean isVibrateOn() {
      return vibrateOn;
   }

   static void setTipsOn(boolean enabled) {
      tipsOn = enabled;
   }

   static boolean isTipsOn() {
      return tipsOn;
   }

   /**
    * These two are instance methods, unlike the other accessors. They still read and write the
    * static field, so any instance sees the same value.
    */
   void setHintsOn(boolean enabled) {
      hintsOn = enabled;
   }

   boolean isHintsOn() {
      return hintsOn;
   }

   static void setTutorialDone(boolean done) {
      tutorialDone = done;
   }

   static boolean isTutorialDone() {
      return tutorialDone;
   }

   static void setExtraEnabled(boolean enabled) {
      extraEnabled = enabled;
   }

   static boolean isExtraEnabled() {
      return extraEnabled;
   }

   static void setPromptEnabled(boolean enabled) {
      promptEnabled = enabled;
   }

   static boolean isPromptEnabled() {
      return promptEnabled;
   }

   GameSave() {
      energy = 200;
      soundOn = true;
      musicOn = true;
      slot = 0;
      lastSlot = 0;
      vibrateOn = true;
      tipsOn = true;
      hintsOn = true;
      tutorialDone = false;
      extraEnabled = false;
      promptEnabled = true;
      playerName = DEFAULT_NAME_TEXT;
      savedText = DEFAULT_SAVED_TEXT;

      // Clears the current slot array in place, so an array installed earlier through setSlots is
      // zeroed as well.
      for(int index = 0; index < 3; ++index) {
         slots[index] = 0;
      }

      // Runs after the defaults are set, so a stored energy value overrides 200. When no file is
      // read, the defaults stay.
      this.loadData();
   }

   /**
    * Returns 1 when the file was read and 0 when read gave null. energy is cleared to 0 before
    * GameUtil.readInt decodes it from offset 0 of the data.
    */
   int loadData() {
      byte[] data = (new FileStorage()).read("save_data.sav");
      if (data != null) {
         energy = 0;
         energy = GameUtil.readInt(energy, data, 0);
         return 1;
      } else {
         return 0;
      }
   }

   /**
    * Encodes energy at offset 0 of a 128-char buffer with GameUtil.writeInt, then writes the
    * buffer as a String to save_data.sav. The result of storage.write is not checked, and 0 is
    * returned in every case.
    */
   static int saveData() {
      FileStorage storage = new FileStorage();
      String fileName = "save_data.sav";
      char[] buffer = new char[128];
      GameUtil.writeInt(energy, buffer, 0);
      storage.write(new String(buffer), fileName, buffer.length);
      return 0;
   }

   int save() {
      return saveData();
   }

   /**
    * Null input leaves the name unchanged. Names of 20 or more characters keep only their first
    * 19; for example, 25 characters become 19. Shorter names are stored whole.
    */
   static void setPlayerName(String name) {
      if (name == null) {
         return;
      }

      int length = name.length();
      if (length >= 20) {
         length = 19;
      }

      playerName = name.substring(0, length);
   }

   /**
    * Returns -1 for a null name, or when maxLength is not greater than the stored name's length,
    * and 0 otherwise. For example, a stored length of 5 gives -1 with maxLength 5 and 0 with
    * maxLength 6. The argument is checked only for null.
    */
   static int checkPlayerName(String name, int maxLength) {
      if (name == null) {
         return -1;
      } else if (maxLength <= playerName.length()) {
         return -1;
      } else {
         String current = playerName;
         return 0;
      }
   }

   /**
    * Null leaves the text unchanged; any other text is stored whole, with no length cap, unlike
    * setPlayerName.
    */
   static void setSavedText(String text) {
      if (text == null) {
         return;
      }

      int length = text.length();
      savedText = text.substring(0, length);
   }

   /**
    * Applies the same length test as checkPlayerName against savedText, except that null input
    * returns 0 instead of -1.
    */
   static int checkSavedText(String text, int maxLength) {
      if (text == null) {
         return 0;
      } else if (maxLength <= savedText.length()) {
         return -1;
      } else {
         String current = savedText;
         return 0;
      }
   }
}
