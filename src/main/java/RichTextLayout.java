import javax.microedition.lcdui.Font;

/**
 * Splits text that may contain <COLOR=name>...</COLOR> tags and a separator string into TextLine
 * entries in a shared static ActionQueue, and returns the widest measured width. All state is
 * static: the constructor resets it, and layout runs layoutText on the stored text only until
 * measured is set. Widths are measured with the default font only while measured is already true,
 * so the pass started by layout records widths of 0. Colour names pair by index with packed RGB
 * values.
 */
final class RichTextLayout {
   /**
    * Packed black, used as the starting text colour.
    */
   private static int defaultColor = ColorPacker.packRgb888(0, 0, 0);
   private static boolean measured = false;
   private static int wrapWidth = 0;
   private static String highlightText = "";
   private static int textColor;
   static String text = "";
   private static ActionQueue lineList;
   private static int lineOffset;
   private static int lastWidth;
   private static String[] COLOR_NAMES;
   private static int[] COLOR_VALUES;

   /**
    * Always returns 0.
    */
   public static int getVersion() {
      return 0;
   }

   /**
    * Every field is static, so creating an instance clears the text and lines shared by all
    * instances.
    */
   RichTextLayout() {
      measured = false;
      wrapWidth = 0;
      textColor = defaultColor;
      lineOffset = 0;
      lastWidth = 0;
      text = "";
      highlightText = "";
      lineList = new ActionQueue();
   }

   final void layout(boolean flag) {
      // Empty text is skipped but still marked as measured, so later calls do nothing.
      if(!measured && text.length() > 0) {
         lastWidth = layoutText(text, wrapWidth, highlightText);
      }

      measured = true;
   }

   // Splits the text into lines at <COLOR=...>...</COLOR> tags, at the separator and at the wrap width.
   // States: 1 plain text, 2 inside an opening tag, 3 coloured text, 4 inside a closing tag,
   // 5 and 6 matching the separator from state 1 or 3.
   static int layoutText(String newText, int newWrapWidth, String separator) {
      text.length();
      text = newText;
      wrapWidth = newWrapWidth;
      // A null separator keeps the previous highlightText, which is used below.
      if(separator != null) {
         highlightText = separator;
      }
      separator = highlightText;

      String source = text;
      ActionQueue queue = lineList;
      int maxWidth = newWrapWidth;
      int state = 1;
      int lineIndex = 0;
      int result;
      // Empty text returns -1, which is also stored in lastWidth, and the queue is left untouched.
      if(source.length() != 0) {
         String openTag = "<COLOR=";
         int openTagLength = "<COLOR=".length();
         String closeTag = "</COLOR>";
         int closeTagLength = "</COLOR>".length();
         int tagPos = 0;
         // Matched tag and separator characters are stored only in the last slot of each buffer.
         char[] tagBuffer = new char[256];
         int hasSeparator = 0;
         int separatorLength = 0;
         if(separator != null) {
            separatorLength = separator.length();
            hasSeparator = separatorLength > 0 ? 1 : 0;
         }

         int separatorPos = 0;
         char[] separatorBuffer = new char[256];
         // A fixed 4096 length, which appends only lengthen and a wrap cuts to one char, means
         // every lineChars.length > 0 check passes and each flush adds a TextLine.
         char[] lineChars = new char[4096];
         int lineWidth = 0;
         int widest = 0;
         int charsWidth = 0;
         int sourceLength;
         char[] sourceChars = new char[sourceLength = source.length()];
         char[] separatorChars = new char[separator.length()];

         for(int pos = 0; pos < sourceLength; ++pos) {
            sourceChars[pos] = source.charAt(pos);
         }

         for(int pos = 0; pos < separator.length(); ++pos) {
            separatorChars[pos] = separator.charAt(pos);
         }

         for(int pos = 0; pos < sourceLength; ++pos) {
            if(state == 1) {
               // In plain text, '<' starts matching an opening tag, and the separator's first
               // character starts matching a separator.
               if(sourceChars[pos] == openTag.charAt(tagPos)) {
                  state = 2;
                  tagBuffer[tagBuffer.length - 1] = sourceChars[pos];
                  ++tagPos;
                  continue;
               }

               if(hasSeparator != 0 && sourceChars[pos] == separatorChars[separatorPos]) {
                  state = 5;
                  separatorBuffer[separatorBuffer.length - 1] = sourceChars[pos];
                  ++separatorPos;
                  continue;
               }
            } else if(state == 2) {
               if(sourceChars[pos] == openTag.charAt(tagPos)) {
                  tagBuffer[tagBuffer.length - 1] = sourceChars[pos];
                  // Once all seven characters of "<COLOR=" have matched, the text before the tag
                  // is flushed as a TextLine under the current lineIndex, and the state moves to
                  // coloured text.
                  if(++tagPos == openTagLength) {
                     if(lineChars.length > 0) {
                        TextLine line;
                        (line = new TextLine()).index = lineIndex;
                        queue.add(line);
                        if(measured) {
                           lineWidth += Font.getDefaultFont().stringWidth(new String(lineChars));
                        }

                        if(widest < lineWidth) {
                           widest = lineWidth;
                        }
                     }

                     // 62 is the character code of '>', and indexOf searches the source from the
                     // current position. For "<COLOR=CLR_RED>hi</COLOR>", pos is 6 at '=', nameStart is
                     // 7, tagEnd is 14 and colorName is "CLR_RED".
                     int tagEnd = source.indexOf(62, pos);
                     int nameStart = pos + 1;
                     String colorName = source.substring(nameStart, tagEnd - nameStart + nameStart);

                     // looks up the colour name
                     int colorIndex;
                     for(colorIndex = 0; colorIndex < 9 && !COLOR_NAMES[colorIndex].equals(colorName); ++colorIndex) {
                     }

                     if(colorIndex < 9) {
                        textColor = COLOR_VALUES[colorIndex];
                     }

                     pos = tagEnd;
                     tagPos = 0;
                     state = 3;
                  }

                  continue;
               }

               // A partial tag match is abandoned: tagPos resets, the state returns to plain text,
               // and the current character falls through to be appended below.
               lineChars = new StringBuffer(String.valueOf(new String(lineChars))).append(source.substring(pos - tagPos, pos)).toString().toCharArray();
               tagPos = 0;
               state = 1;
            } else if(state == 3) {
               // Inside coloured text, '<' starts matching the closing tag, and the separator's
               // first character starts a separator match.
               if(sourceChars[pos] == closeTag.charAt(tagPos)) {
                  state = 4;
                  tagBuffer[tagBuffer.length - 1] = sourceChars[pos];
                  ++tagPos;
                  continue;
               }

               if(hasSeparator != 0 && sourceChars[pos] == separatorChars[separatorPos]) {
                  state = 6;
                  separatorBuffer[separatorBuffer.length - 1] = sourceChars[pos];
                  ++separatorPos;
                  continue;
               }
            } else if(state == 4) {
               if(sourceChars[pos] == closeTag.charAt(tagPos)) {
                  tagBuffer[tagBuffer.length - 1] = sourceChars[pos];
                  // A full "</COLOR>" (8 characters) flushes the coloured run and returns to plain
                  // text. lineIndex does not advance, so tagged and untagged runs on one line
                  // share the same index.
                  if(++tagPos == closeTagLength) {
                     TextLine line;
                     (line = new TextLine()).index = lineIndex;
                     queue.add(line);
                     if(measured) {
                        lineWidth += Font.getDefaultFont().stringWidth(new String(lineChars));
                     }

                     if(widest < lineWidth) {
                        widest = lineWidth;
                     }

                     tagPos = 0;
                     state = 1;
                  }

                  continue;
               }

               lineChars = new StringBuffer(String.valueOf(new String(lineChars))).append(source.substring(pos - tagPos, pos)).toString().toCharArray();
               tagPos = 0;
               state = 3;
            } else {
               // States 5 and 6 continue a separator match. With "/r/n", the first '/' enters the
               // state and the remaining three characters complete the match. A completed match
               // flushes the line, advances lineIndex, resets lineWidth, and returns to state 1 or
               // 3 depending on where the match began.
               if(sourceChars[pos] == separatorChars[separatorPos]) {
                  separatorBuffer[separatorBuffer.length - 1] = sourceChars[pos];
                  if(++separatorPos == separatorLength) {
                     TextLine line;
                     (line = new TextLine()).index = lineIndex;
                     queue.add(line);
                     if(measured) {
                        lineWidth += Font.getDefaultFont().stringWidth(new String(lineChars));
                     }

                     if(widest < lineWidth) {
                        widest = lineWidth;
                     }

                     ++lineIndex;
                     lineWidth = 0;
                     separatorPos = 0;
                     if(state == 5) {
                        state = 1;
                        continue;
                     }

                     state = 3;
                  }

                  continue;
               }

               // On a separator mismatch, matching restarts, the state returns to where it came
               // from, and the character is appended below.
               lineChars = new StringBuffer(String.valueOf(new String(lineChars))).append(source.substring(pos - separatorPos, pos)).toString().toCharArray();
               separatorPos = 0;
               if(state == 5) {
                  state = 1;
               } else {
                  state = 3;
               }
            }

            // The character is appended to the buffer. charsWidth is the width of
            // the whole buffer, and it is measured only when the measured flag is set.
            lineChars = new StringBuffer(String.valueOf(new String(lineChars))).append(sourceChars[pos]).toString().toCharArray();
            if(measured) {
               charsWidth = Font.getDefaultFont().stringWidth(new String(lineChars));
            }

            // A wrap happens only when a positive wrap width is set and the measured width exceeds
            // it.
            if(maxWidth > 0 && lineWidth + charsWidth > maxWidth) {
               int parity = 0;

               // parity ends at 0 only after an even run of qualifying characters at the end of
               // the buffer; any other character sets it to -1.
               for(int index = 0; index < lineChars.length; ++index) {
                  if((byte)lineChars[index] > 128) {
                     if(parity == 1) {
                        parity = 0;
                     } else {
                        parity = 1;
                     }
                  } else {
                     parity = -1;
                  }
               }

               // pos steps back two characters when parity is 0 and one otherwise, so the
               // overflowing characters are scanned again on the next line.
               if(parity == 0) {
                  lineChars[pos] = new String(lineChars).substring(lineChars.length - 2).charAt(pos);
                  pos -= 2;
               } else {
                  String rest;
                  lineChars = (rest = new String(lineChars).substring(lineChars.length - 1)).toCharArray();
                  --pos;
               }

               if(lineChars.length > 0) {
                  TextLine line;
                  (line = new TextLine()).index = lineIndex;
                  queue.add(line);
                  if(measured) {
                     lineWidth += Font.getDefaultFont().stringWidth(new String(lineChars));
                  }

                  if(widest < lineWidth) {
                     widest = lineWidth;
                  }
               }

               // After a wrap, the next characters belong to a new line index and start from zero
               // width.
               ++lineIndex;
               lineWidth = 0;
            }
         }

         // Flushes whatever remains after the last tag, separator or wrap.
         if(lineChars.length > 0) {
            TextLine line;
            (line = new TextLine()).index = lineIndex;
            queue.add(line);
            if(measured) {
               lineWidth += Font.getDefaultFont().stringWidth(new String(lineChars));
            }

            if(widest < lineWidth) {
               widest = lineWidth;
            }
         }

         // The queue is given a first node if it has none and is rewound, so readers start at the
         // first line.
         if(queue.first == null) {
            queue.first = new ListNode();
         }

         queue.current = queue.first;
         TextLine head = queue.current.head;
         // The widest width found becomes the result and is also stored in lastWidth below.
         result = widest;
      } else {
         result = -1;
      }

      lastWidth = result;
      return result;
   }

   static {
      // Names and packed values pair by index. For example, index 2, "CLR_RED", maps to
      // packRgb888(255, 0, 0).
      String[] names = new String[]{"CLR_BLACK", "CLR_WHITE", "CLR_RED", "CLR_GREEN", "CLR_BLUE", "CLR_GRAY", "CLR_PINK", "CLR_YELLOW", "CLR_PURPLE"};
      COLOR_NAMES = names;
      int[] values = new int[]{ColorPacker.packRgb888(0, 0, 0), ColorPacker.packRgb888(255, 255, 255), ColorPacker.packRgb888(255, 0, 0), ColorPacker.packRgb888(0, 255, 0), ColorPacker.packRgb888(0, 0, 255), ColorPacker.packRgb888(128, 128, 128), ColorPacker.packRgb888(255, 192, 203), ColorPacker.packRgb888(255, 255, 0), ColorPacker.packRgb888(255, 0, 255)};
      COLOR_VALUES = values;
   }
}
