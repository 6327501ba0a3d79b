/**
 * Copies the first column of eleven HelpText.helpEntries rows into a static array, and clips a
 * chosen line by character count. An index past the end uses the last line, and at most maxWidth -
 * 1 characters are kept; for example, a width of 5 keeps four.
 */
class HelpText2 {

  static int count;
  static String[] lines = new String[11];
  static HelpText2 instance = null;
  static final String HELP_FILE = "help_data.txt";
  static final String PAGE_KEY = "page_num";
  static final String FILENAME_KEY = "filename";

  static int getCount() {
    return count;
  }

  HelpText2() {
    loadLines();
  }

  void release() {
  }

  int loadLines() {
    count = 11;
    for (int i = 0; i < count; i++) {
      lines[i] = HelpText.helpEntries[i][0];
    }
    return 0;
  }

  static String clipText(int index, String text, int maxWidth) {
    if (text == null) {
      return null;
    }

    if (count <= index) {
      index = count - 1;
    }

    // A width below 1 becomes 1, which after the -1 below leaves an empty string.
    if (maxWidth < 1) {
      maxWidth = 1;
    }

    int len = KeyCode.min(lines[index].length(), maxWidth - 1);
    return lines[index].substring(0, len);
  }
}
