/**
 * Holds lines of text in an ItemList. split fills the list from a string by breaking on newlines,
 * and addLine appends a single line. getLine hands back a stored line only when it is shorter than
 * a given length. reset calls clear, which does nothing.
 */
class TextBlock {
   ItemList lines;

   int getLineCount() {
      return this.lines.getSize();
   }

   TextBlock(String text, int max_width) {
      this.lines = new ItemList();
      this.split(text, max_width);
   }

   TextBlock() {
      this.lines = new ItemList();
   }

   void reset() {
      this.clear();
   }

   void clear() {
   }

   void addLine(String line) {
      String pending = "";
      this.lines.add(line);
   }

   // splits on '\n'; the character right before each break is left out
   void split(String text, int max_width) {
      // max_width is the number of characters scanned, so it must not exceed text.length() or
      // charAt throws. For example, "ab\ncd" with max_width 5 gives "a" and "cd", and "a\n" gives
      // an empty line.
      int index = 0;
      int lineStart = 0;
      int count = 0;
      String pending = "";

      while(index < max_width) {
         if (text.charAt(index) == '\n') {
            String line;
            if (index - lineStart - 1 > 0) {
               line = text.substring(lineStart, index - 1);
            } else {
               line = "";
            }

            this.lines.add(line);
            ++index;
            lineStart = index;
         } else {
            ++index;
         }
      }

      if (index - lineStart > 0) {
         String line = text.substring(lineStart, index);
         this.lines.add(line);
      }
   }

   /**
    * Returns null for null text, an index at or past the line count, a stored null, or a line
    * whose length is max_length or more. For example, max_length 3 rejects "abc" but returns "ab".
    */
   String getLine(int index, String text, int max_length) {
      if (text != null) {
         if (this.lines.getSize() <= index) {
            return null;
         } else {
            String line = (String)this.lines.get(index, "");
            if (line == null) {
               return null;
            } else if (max_length <= line.length()) {
               return null;
            } else {
               return line;
            }
         }
      } else {
         return null;
      }
   }
}
