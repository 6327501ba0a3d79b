import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

/**
 * Wraps the MIDP RecordStore and keeps each file's content in record 1. The static helpers
 * writeBytes and readBytes store a string as bytes or read record 1 back by name. openFile saves
 * its name in the static fileName, which readDefaultFile and getDefaultStoreSize then use.
 * splitLines, readNextLine and reset manage an ActionQueue of lines with a read cursor, and
 * splitLines depends on openFile having set fileSize first.
 */
final class FileStore {
   private int fileSize;
   private static String fileName = "";
   private int lineCount;
   private ActionQueue lines;
   private int readIndex;
   private int openCount = 0;

   /**
    * Returns false only for null. Any other name is passed to CsvParser.scramble, the result is
    * discarded, and the method returns true.
    */
   static boolean validateName(String name) {
      if(name == null) {
         return false;
      } else {
         CsvParser.scramble(name);
         return true;
      }
   }

   /**
    * Returns -1 for null. Otherwise it returns the store size when the store has no records, 0
    * when it has records, and the size read so far when an exception occurs. The true flag makes
    * openRecordStore create a missing store.
    */
   static int getRecordStoreSize(String name) {
      if(name == null) {
         return -1;
      } else {
         int size = 0;
         String storeName = name;
         CsvParser.scramble(name);

         RecordStore store = null;
         try {
            store = RecordStore.openRecordStore(storeName, true);
            size = store.getSize();
            if(store.getNumRecords() <= 0) {
               return size;
            }

            return 0;
         } catch (Exception e) {
            return size;
         } finally {
            closeStore(store);
         }
      }
   }

   private static void closeStore(RecordStore store) {
      if(store != null) {
         try {
            store.closeRecordStore();
         } catch (Exception e) {
         }
      }
   }

   FileStore() {
      this.fileSize = 0;
      this.lines = null;
   }

   final boolean openFile(String name) {
      fileName = name;
      CsvParser.scramble(name);

      RecordStore store = null;
      try {
         // Record IDs in a RecordStore start at 1, so record 1 is the first record added.
         if((store = RecordStore.openRecordStore(fileName, true)).getNumRecords() > 0) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(store.getRecord(1));
            DataInputStream dataStream = new DataInputStream(byteStream);
            // fileSize becomes the byte length of record 1, because the stream is backed by that
            // whole array.
            this.fileSize = dataStream.available();
            dataStream.close();
            byteStream.close();
         }
      } catch (Exception e) {
         System.out.println("OpenFile Error!");
      } finally {
         closeStore(store);
      }

      // a 129-byte record is the blank default written by Level.createDefaults
      if(this.fileSize <= 0 || this.fileSize == 129) {
         // A failed read leaves fileSize at whatever value it already had.
         return false;
      } else {
         ++this.openCount;
         return true;
      }
   }

   final void closeFile() {
      // openCount is decremented only while a size is held, matching the increment in openFile.
      if(this.fileSize <= 0) {
         return;
      }

      --this.openCount;
      this.fileSize = 0;
   }

   static byte[] readBytes(String name) {
      byte[] data = null;
      RecordStore store = null;

      try {
         if((store = RecordStore.openRecordStore(name, true)).getNumRecords() > 0) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(store.getRecord(1));
            DataInputStream dataStream;
            // The buffer is sized to the record's length. data stays null when the store has no
            // records or the read fails.
            data = new byte[(dataStream = new DataInputStream(byteStream)).available()];
            dataStream.read(data, 0, dataStream.available());
            dataStream.close();
            byteStream.close();
         }
      } catch (Exception e) {
         System.out.println("Read File Error!");
      } finally {
         closeStore(store);
      }

      return data;
   }

   /**
    * Reads record 1 of the file last opened by openFile into a local buffer, then discards it. The
    * method always returns true.
    */
   static boolean readDefaultFile() {
      RecordStore store = null;
      try {
         if((store = RecordStore.openRecordStore(fileName, true)).getNumRecords() > 0) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(store.getRecord(1));
            DataInputStream dataStream;
            byte[] data = new byte[(dataStream = new DataInputStream(byteStream)).available()];
            dataStream.read(data, 0, dataStream.available());
            dataStream.close();
            byteStream.close();
         }
      } catch (Exception e) {
         System.out.println("Read File Error!");
      } finally {
         closeStore(store);
      }

      return true;
   }

   /**
    * Each char is cut to its low 8 bits. length must not exceed text.length(); otherwise charAt
    * throws, which is caught. The method returns false when the write fails.
    */
   static boolean writeBytes(String text, String name, int length) {
      RecordStore store = null;
      try {
         store = RecordStore.openRecordStore(name, true);
         byte[] data = new byte[length];

         for(int i = 0; i < length; ++i) {
            char ch = text.charAt(i);
            data[i] = (byte)ch;
         }

         // An existing record 1 is overwritten; an empty store gets the data added as its first
         // record.
         if(store.getNumRecords() > 0) {
            store.setRecord(1, data, 0, data.length);
         } else {
            store.addRecord(data, 0, data.length);
         }

         return true;
      } catch (Exception e) {
         System.out.println("Write File Error!");
         return false;
      } finally {
         closeStore(store);
      }
   }

   /**
    * Same rule as getRecordStoreSize, applied to the stored fileName with no null check.
    */
   static int getDefaultStoreSize() {
      int size = 0;

      RecordStore store = null;
      try {
         size = (store = RecordStore.openRecordStore(fileName, true)).getSize();
         if(store.getNumRecords() <= 0) {
            return size;
         }

         return 0;
      } catch (Exception e) {
         e.printStackTrace();
         return size;
      } finally {
         closeStore(store);
      }
   }

   /**
    * Empties the queue from the front, then drops it and rewinds the read cursor.
    */
   private void clearLines() {
      this.readIndex = 0;
      if(this.lines == null) {
         return;
      }

      while(this.lines.size > 0) {
         if(this.lines.peek(0) != null) {
            this.lines.removeAt(0);
         }
      }

      this.lines = null;
   }

   /**
    * Splits the content at each newline, keeping the newline inside the line, and adds any
    * trailing piece without a newline as a final line. For example, "ab\ncd" gives "ab\n" and
    * "cd". The scan runs over the bytes of record 1 of the opened file.
    */
   final boolean splitLines() {
      if(this.fileSize <= 0) {
         return false;
      } else {
         int storeSize = getDefaultStoreSize();
         String content = "";
         readDefaultFile();
         this.lineCount = 0;
         this.readIndex = 0;
         if(this.lines != null) {
            this.clearLines();
         }

         this.lines = new ActionQueue();
         byte[] bytes = readBytes(fileName);
         if(bytes == null) {
            bytes = content.getBytes();
         }
         int end = 0;
         int start = 0;

         while(end < bytes.length) {
            char ch = (char)bytes[end];
            ++end;
            if(ch == '\n') {
               String line = new String(bytes, start, end - start);
               this.lines.add(line);
               ++this.lineCount;
               start = end;
            }
         }

         if(end - start > 0) {
            String line = new String(bytes, start, end - start);
            this.lines.add(line);
            ++this.lineCount;
         }

         return true;
      }
   }

   /**
    * Returns false once the cursor passes lineCount or the stored line is null. Otherwise it finds
    * where a trailing CRLF begins, caps that at 255 and advances the cursor. A line must have at
    * least two characters for the CRLF check. For example, "abc\r\n" (length 5) gives min(255, 3)
    * = 3.
    */
   final boolean readNextLine(int value) {
      if(this.lineCount <= this.readIndex) {
         return false;
      } else {
         String line;
         if((line = this.lines.peek(this.readIndex)) == null) {
            return false;
         } else {
            int length = line.length();
            int start;
            if(length >= 2 && line.charAt(length - 2) == '\r' && line.charAt(length - 1) == '\n') {
               start = MathHelper.min(255, length - 2);
            } else {
               start = MathHelper.min(255, length);
            }

            line.substring(start);
            ++this.readIndex;
            return true;
         }
      }
   }

   /**
    * Drops all lines and rewinds the read cursor.
    */
   final void reset() {
      this.clearLines();
   }
}
