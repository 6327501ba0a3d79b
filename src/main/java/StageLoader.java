/**
 * Loads stage rows, each a background image name plus a list of named object records, and a set of
 * level tables, all into static fields shared by every instance. loadData picks a source from
 * PackManager.getFlag: flag 0 fills 15 rows and 10 level tables from the built-in arrays. Flag 2
 * reads a file and hands its text to parseLevel, which reads key lines into the same rows and then
 * passes the following lines to loadLevelTables. getInventories, getColIndex and comboTimer read
 * what the last load left, and comboTimer also needs setSelected to have chosen a table.
 */
final class StageLoader {

	/**
	 * colIndex is the number of level tables and rowIndex the number of rows in inventories; both
	 * are set by loadData's built-in path or by a pack_header line.
	 */
	private static IntPair packHeader;
	private static Inventory[] inventories;
	/**
	 * Row cursor for parseLevel, reset to 0 by each pack_header line and advanced when a row is
	 * complete.
	 */
	private static int inventoryIndex;
	/**
	 * Next entry slot in the current row, reset by back_img and obj_count lines but not when the
	 * row advances.
	 */
	private static int entryIndex;
	/**
	 * Index into levelTables, read by comboTimer and by resetTimer's default branch.
	 */
	private static int selected;
	private static LevelTable[] levelTables;
	/**
	 * One background file per row, indexed like stageObjects; its 15 entries match the rowIndex
	 * that loadData's built-in path sets.
	 */
	private static String[] backgroundImages = new String[]{"07_01_bg.png", "07_02_bg.png", "07_02_bg.png", "07_04_bg.png", "07_02_bg.png", "07_02_bg.png", "07_07_bg.png", "07_02_bg.png", "07_02_bg.png", "07_10_bg.png", "07_02_bg.png", "07_12_bg.png", "07_12_bg.png", "07_02_bg.png", "07_02_bg.png"};
	/**
	 * Built-in object records, one array per row: rows 3, 6, 9, 11 and 12 hold 28 records each,
	 * with rows 11 and 12 identical, and the rest hold none. Consecutive file numbers come in
	 * pairs sharing the same four ints.
	 */
	private static NamedRecord[][] stageObjects = new NamedRecord[][]{new NamedRecord[0], new NamedRecord[0], new NamedRecord[0],
		new NamedRecord[]{newRecord("07_04_01.png", 0, 40, 17, 17), newRecord("07_04_02.png", 0, 40, 17, 17), newRecord("07_04_03.png", 185, 72, 8, 8),
			newRecord("07_04_04.png", 185, 72, 8, 8), newRecord("07_04_05.png", 65, 59, 17, 7), newRecord("07_04_06.png", 65, 59, 17, 7),
			newRecord("07_04_07.png", 39, 28, 7, 10), newRecord("07_04_08.png", 39, 28, 7, 10), newRecord("07_04_09.png", 205, 0, 23, 8),
			newRecord("07_04_10.png", 205, 0, 23, 8), newRecord("07_04_11.png", 207, 76, 12, 7), newRecord("07_04_12.png", 207, 76, 12, 7),
			newRecord("07_04_13.png", 119, 25, 11, 4), newRecord("07_04_14.png", 119, 25, 11, 4), newRecord("07_04_15.png", 7, 104, 9, 11),
			newRecord("07_04_16.png", 7, 104, 9, 11), newRecord("07_04_17.png", 118, 2, 17, 11), newRecord("07_04_18.png", 118, 2, 17, 11),
			newRecord("07_04_19.png", 70, 44, 11, 5), newRecord("07_04_20.png", 70, 44, 11, 5), newRecord("07_04_21.png", 102, 76, 9, 9),
			newRecord("07_04_22.png", 102, 76, 9, 9), newRecord("07_04_23.png", 100, 114, 9, 7), newRecord("07_04_24.png", 100, 114, 9, 7),
			newRecord("07_04_25.png", 16, 17, 11, 10), newRecord("07_04_26.png", 16, 17, 11, 10), newRecord("07_04_27.png", 62, 87, 9, 9),
			newRecord("07_04_28.png", 62, 87, 9, 9)}, new NamedRecord[0], new NamedRecord[0],
		new NamedRecord[]{newRecord("07_07_01.png", 6, 80, 20, 16), newRecord("07_07_02.png", 6, 80, 20, 16), newRecord("07_07_03.png", 11, 235, 8, 9),
			newRecord("07_07_04.png", 11, 235, 8, 9), newRecord("07_07_05.png", 78, 105, 11, 7), newRecord("07_07_06.png", 78, 105, 11, 7),
			newRecord("07_07_07.png", 36, 217, 6, 9), newRecord("07_07_08.png", 36, 217, 6, 9), newRecord("07_07_09.png", 45, 163, 12, 25),
			newRecord("07_07_10.png", 45, 163, 12, 25), newRecord("07_07_11.png", 89, 152, 14, 7), newRecord("07_07_12.png", 89, 152, 14, 7),
			newRecord("07_07_13.png", 4, 193, 7, 8), newRecord("07_07_14.png", 4, 193, 7, 8), newRecord("07_07_15.png", 6, 14, 11, 26),
			newRecord("07_07_16.png", 6, 14, 11, 26), newRecord("07_07_17.png", 73, 236, 7, 9), newRecord("07_07_18.png", 73, 236, 7, 9),
			newRecord("07_07_19.png", 87, 226, 15, 6), newRecord("07_07_20.png", 87, 226, 15, 6), newRecord("07_07_21.png", 91, 67, 9, 10),
			newRecord("07_07_22.png", 91, 67, 9, 10), newRecord("07_07_23.png", 0, 124, 8, 11), newRecord("07_07_24.png", 0, 124, 8, 11),
			newRecord("07_07_25.png", 86, 43, 9, 9), newRecord("07_07_26.png", 86, 43, 9, 9), newRecord("07_07_27.png", 58, 8, 6, 14),
			newRecord("07_07_28.png", 58, 8, 6, 14)}, new NamedRecord[0], new NamedRecord[0],
		new NamedRecord[]{newRecord("07_10_01.png", 87, 21, 15, 21), newRecord("07_10_02.png", 87, 21, 15, 21), newRecord("07_10_03.png", 1, 246, 18, 7),
			newRecord("07_10_04.png", 1, 246, 18, 7), newRecord("07_10_05.png", 0, 15, 9, 17), newRecord("07_10_06.png", 0, 15, 9, 17),
			newRecord("07_10_07.png", 0, 89, 19, 24), newRecord("07_10_08.png", 0, 89, 19, 24), newRecord("07_10_09.png", 13, 198, 16, 25),
			newRecord("07_10_10.png", 13, 198, 16, 25), newRecord("07_10_11.png", 76, 149, 9, 15), newRecord("07_10_12.png", 76, 149, 9, 15),
			newRecord("07_10_13.png", 78, 100, 8, 8), newRecord("07_10_14.png", 78, 100, 8, 8), newRecord("07_10_15.png", 103, 71, 7, 36),
			newRecord("07_10_16.png", 103, 71, 7, 36), newRecord("07_10_17.png", 65, 83, 8, 10), newRecord("07_10_18.png", 65, 83, 8, 10),
			newRecord("07_10_19.png", 17, 150, 10, 11), newRecord("07_10_20.png", 17, 150, 10, 11), newRecord("07_10_21.png", 75, 128, 9, 10),
			newRecord("07_10_22.png", 75, 128, 9, 10), newRecord("07_10_23.png", 19, 0, 21, 18), newRecord("07_10_24.png", 19, 0, 21, 18),
			newRecord("07_10_25.png", 48, 173, 9, 12), newRecord("07_10_26.png", 48, 173, 9, 12), newRecord("07_10_27.png", 46, 221, 20, 9),
			newRecord("07_10_28.png", 46, 221, 20, 9)}, new NamedRecord[0],
		new NamedRecord[]{newRecord("07_12_01.png", 152, 68, 14, 7), newRecord("07_12_02.png", 152, 68, 14, 7), newRecord("07_12_03.png", 2, 13, 6, 8),
			newRecord("07_12_04.png", 2, 13, 6, 8), newRecord("07_12_05.png", 98, 61, 21, 11), newRecord("07_12_06.png", 98, 61, 21, 11),
			newRecord("07_12_07.png", 214, 23, 13, 14), newRecord("07_12_08.png", 214, 23, 13, 14), newRecord("07_12_09.png", 161, 0, 14, 14),
			newRecord("07_12_10.png", 161, 0, 14, 14), newRecord("07_12_11.png", 103, 25, 8, 11), newRecord("07_12_12.png", 103, 25, 8, 11),
			newRecord("07_12_13.png", 112, 1, 5, 12), newRecord("07_12_14.png", 112, 1, 5, 12), newRecord("07_12_15.png", 18, 31, 9, 9),
			newRecord("07_12_16.png", 18, 31, 9, 9), newRecord("07_12_17.png", 59, 0, 25, 11), newRecord("07_12_18.png", 59, 0, 25, 11),
			newRecord("07_12_19.png", 46, 28, 11, 7), newRecord("07_12_20.png", 46, 28, 11, 7), newRecord("07_12_21.png", 0, 35, 9, 8),
			newRecord("07_12_22.png", 0, 35, 9, 8), newRecord("07_12_23.png", 61, 74, 11, 5), newRecord("07_12_24.png", 61, 74, 11, 5),
			newRecord("07_12_25.png", 29, 57, 7, 10), newRecord("07_12_26.png", 29, 57, 7, 10), newRecord("07_12_27.png", 33, 0, 11, 8),
			newRecord("07_12_28.png", 33, 0, 11, 8)},
		new NamedRecord[]{newRecord("07_12_01.png", 152, 68, 14, 7), newRecord("07_12_02.png", 152, 68, 14, 7), newRecord("07_12_03.png", 2, 13, 6, 8),
			newRecord("07_12_04.png", 2, 13, 6, 8), newRecord("07_12_05.png", 98, 61, 21, 11), newRecord("07_12_06.png", 98, 61, 21, 11),
			newRecord("07_12_07.png", 214, 23, 13, 14), newRecord("07_12_08.png", 214, 23, 13, 14), newRecord("07_12_09.png", 161, 0, 14, 14),
			newRecord("07_12_10.png", 161, 0, 14, 14), newRecord("07_12_11.png", 103, 25, 8, 11), newRecord("07_12_12.png", 103, 25, 8, 11),
			newRecord("07_12_13.png", 112, 1, 5, 12), newRecord("07_12_14.png", 112, 1, 5, 12), newRecord("07_12_15.png", 18, 31, 9, 9),
			newRecord("07_12_16.png", 18, 31, 9, 9), newRecord("07_12_17.png", 59, 0, 25, 11), newRecord("07_12_18.png", 59, 0, 25, 11),
			newRecord("07_12_19.png", 46, 28, 11, 7), newRecord("07_12_20.png", 46, 28, 11, 7), newRecord("07_12_21.png", 0, 35, 9, 8),
			newRecord("07_12_22.png", 0, 35, 9, 8), newRecord("07_12_23.png", 61, 74, 11, 5), newRecord("07_12_24.png", 61, 74, 11, 5),
			newRecord("07_12_25.png", 29, 57, 7, 10), newRecord("07_12_26.png", 29, 57, 7, 10), newRecord("07_12_27.png", 33, 0, 11, 8),
			newRecord("07_12_28.png", 33, 0, 11, 8)}, new NamedRecord[0], new NamedRecord[0]
	};

	static int imgAnimeCnt = 0;

	static int defaultLevel = 0;


	static Inventory[] getInventories() {
		return inventories;
	}

	static void setSelected(int c) {
		selected = c;
	}

	static int getSelected() {
		return selected;
	}

	static int getColIndex() {
		return packHeader.colIndex;
	}


	private static NamedRecord newRecord(String label, int index, int count, int level, int flags) {
		NamedRecord record;
		(record = new NamedRecord()).label = label;
		record.index = index;
		record.count = count;
		record.level = level;
		record.flags = flags;
		return record;
	}

	StageLoader() {
		// Starts at 255, beyond the 10 tables loadData builds, so setSelected must run before
		// comboTimer.
		selected = 0xFF;
		packHeader = new IntPair();
	}

	/**
	 * Returns 0 after a load, and -1 for a null path, a failed read or open, or any pack flag
	 * other than 0 or 2.
	 */
	final int loadData(int curMinigame, String objectType) {
		if (objectType == null) return -1;


		byte filename;


		if ((filename = PackManager.getFlag(curMinigame)) == 0) {
			String path = objectType;
			StageLoader STO = this;


			if (path == null) return -1;

			String s = Gfx.readText(path);


			if (s == null) return -1;

			// Built-in shape: 10 level tables and 15 rows, matching the 15 entries of
			// backgroundImages and stageObjects.
			packHeader.colIndex = 10;
			packHeader.rowIndex = 15;

			inventories = new Inventory[packHeader.rowIndex];
			for (int j = 0; j < packHeader.rowIndex; j++)
				inventories[j] = new Inventory();

			for (int k = 0; k < packHeader.rowIndex; k++) {
				inventories[k].stats.index = backgroundImages[k];
				// label holds the row's object count, 0 or 28 here, and bounds the copy loop
				// below.
				inventories[k].stats.label = stageObjects[k].length;
			}


			for (int k = 0; k < packHeader.rowIndex; k++)
				for (int m = 0; m < inventories[k].stats.label; m++) {
					inventories[k].entries[m].label = stageObjects[k][m].label;
					inventories[k].entries[m].index = stageObjects[k][m].index;
					inventories[k].entries[m].count = stageObjects[k][m].count;
					inventories[k].entries[m].level = stageObjects[k][m].level;
					inventories[k].entries[m].flags = stageObjects[k][m].flags;
					// Creates colIndex (10) fresh LevelTables and loads defaults for 0 to 9; it
					// sits inside the object loop, so it runs only because some rows have objects.
					levelTables = new LevelTable[packHeader.colIndex];
					for (int i2 = 0; i2 < packHeader.colIndex; i2++)
						levelTables[i2] = new LevelTable();


					for (int n = 0; n < packHeader.colIndex; n++)
						LevelTable.loadDefault(n);
				}

			return 0;
		} else if (filename == 2) {
			String path = objectType;
			StageLoader STO = this;


			if (path == null) return -1;
			FileStore mf = new FileStore();
			// An unopenable file returns -1 before anything is read.
			if (!mf.open(path))
				return -1;

			int size = FileStore.size(path);

			byte[] buffer = new byte[size];
			buffer = FileStore.readBytes(path);
			FileStore.reset();
			// The bytes become a String in the platform default charset; this branch returns 0
			// whatever parseLevel finds.
			parseLevel(new String(buffer));

			mf.close();

			return 0;
		}

		return -1;
	}


	/* the level tables, read from the lines after line c1 */
	private static int loadLevelTables(TextLines lines, int c1) {
		levelTables = new LevelTable[packHeader.colIndex];
		for (int i = 0; i < packHeader.colIndex; i++)
			levelTables[i] = new LevelTable();


		// With colIndex 10, lines c1+1 to c1+5 go to LevelTable.load; integer division makes an
		// odd count such as 7 read only 3 lines.
		for (int i = 0; i < packHeader.colIndex / 2; i++) {
			c1++;
			LevelTable.load(lines, c1);
		}

		return 0;
	}

	/* CSV parsing: reads "key=value,..." lines into the pack header, backgrounds and objects */
	private static int parseLevel(String data) {
		String src = data;
		TextLines lines = new TextLines(src, src.length());
		LineParser tokenizer = new LineParser();
		String line = "";
		ActionQueue rt = lines.lines;
		int count = rt.count;

		for (int c1 = 0; c1 < count; c1++) {
			char[] chars = new char[(line = lines.getLine(c1, line, 4096)).length()];
			String sep = "=,";
			char[] sep2 = new char[sep.length()];

			for (int s = 0; s < line.length(); s++)
				chars[s] = line.charAt(s);

			for (int s = 0; s < sep.length(); s++)
				sep2[s] = sep.charAt(s);


			tokenizer.feed(chars);

			// A line is interpreted only when the static LineParser.level is 2 or more after
			// feeding it.
			if (LineParser.level >= 2) {
				Token token = tokenizer.current;
				String lBuf = line;
				// lines starting with '#' are comments
				if (line.charAt(0) != '#') {
					// The length test keeps substring from throwing on short lines; keys are
					// matched as prefixes.
					if (lBuf.length() >= "pack_header".length()
							&& lBuf.substring(0, "pack_header".length()).compareTo("pack_header") == 0) {
						CsvParser.nextCsvIntFrom(1, lBuf, "pack_header".length() + 1);
						lBuf.substring("pack_header".length() + 1, CsvParser.csvLimit);
						CsvParser.nextCsvIntFrom(2, lBuf, "pack_header".length() + 1);
						// Fields 3 and 4 after '=' set colIndex and rowIndex, so the header's
						// fourth and fifth values give the table and row counts.
						packHeader.colIndex = CsvParser.nextCsvIntFrom(3, lBuf, "pack_header".length() + 1);
						packHeader.rowIndex = CsvParser.nextCsvIntFrom(4, lBuf, "pack_header".length() + 1);
						// A pack_header line must come before any row line, since it allocates
						// inventories; a second one discards all rows read so far and restarts at
						// row 0.
						inventories = new Inventory[packHeader.rowIndex];
						for (int k = 0; k < packHeader.rowIndex; k++)
							inventories[k] = new Inventory();

						inventoryIndex = 0;
						continue;
					}
					if (lBuf.length() >= "back_img".length()
							&& lBuf.substring(0, "back_img".length()).compareTo("back_img") == 0) {
						// Takes the characters from index 9 to the end of the line.
						inventories[inventoryIndex].stats.index = lBuf.substring("back_img".length() + 1);
						// entryIndex is reset here but inventoryIndex is not; rows advance only
						// from obj_count and object lines.
						entryIndex = 0;
					} else if (lBuf.length() >= "obj_count".length()
							&& lBuf.substring(0, "obj_count".length()).compareTo("obj_count") == 0) {
						CsvParser.csvLimit = 0;
						// Reads up to two characters from index 10: "obj_count=28" gives 28 and
						// "obj_count=0" gives 0.
						inventories[inventoryIndex].stats.label = CsvParser.parseCsvDecimalStr(lBuf.substring("obj_count".length() + 1, Math.min(12, lBuf.length())));
						// A nonzero count leaves inventoryIndex on this row so the object lines
						// that follow fill it; obj_count=123 reads as 12, as only two digits are
						// taken.
						entryIndex = 0;
						// a row without objects is complete as soon as its count is read
						if (inventories[inventoryIndex].stats.label == 0 && ++inventoryIndex >= packHeader.rowIndex)
							return loadLevelTables(lines, c1);
					} else if (lBuf.length() >= "object".length()
							&& lBuf.substring(0, "object".length()).compareTo("object") == 0) {
						CsvParser.csvLimit = 0;
						// Field 0 is the name: its int is overwritten just below, and the call
						// leaves the csvLimit that ends the name substring. Fields 1 to 4 fill
						// index, count, level and flags.
						inventories[inventoryIndex].entries[entryIndex].index = CsvParser.nextCsvIntFrom(0, lBuf, "object".length() + 1);
						inventories[inventoryIndex].entries[entryIndex].label = lBuf.substring("object".length() + 1, CsvParser.csvLimit);
						inventories[inventoryIndex].entries[entryIndex].index = CsvParser.nextCsvIntFrom(1, lBuf, "object".length() + 1);
						inventories[inventoryIndex].entries[entryIndex].count = CsvParser.nextCsvIntFrom(2, lBuf, "object".length() + 1);
						inventories[inventoryIndex].entries[entryIndex].level = CsvParser.nextCsvIntFrom(3, lBuf, "object".length() + 1);
						// The row then advances only once entryIndex reaches obj_count, e.g. on
						// the 28th object of a 28-object row; completing the last of 15 rows ends
						// parsing, with level tables read from the lines after this one.
						inventories[inventoryIndex].entries[entryIndex].flags = CsvParser.nextCsvIntFrom(4, lBuf, "object".length() + 1);
						// once every pack has all its objects, the level tables follow
						if (++entryIndex >= inventories[inventoryIndex].stats.label && ++inventoryIndex >= packHeader.rowIndex)
							return loadLevelTables(lines, c1);
					} else {
						// Lines matching no key push the tokenizer's current token back.
						tokenizer.push(token);
					}
				}
			}
		}

		// If the lines end before every row is complete, parsing still returns 0 but levelTables
		// is left as it was.
		return 0;
	}


	static int getValue(int first, int second) {
		return LevelTable.getValue(first, second);
	}

	static boolean resetTimer() {
		// Mode 0 returns true while fewer than 3 tables exist and mode 1 while fewer than 6; other
		// modes compare with selected, e.g. colIndex 10 gives true for selected 4 (10 > 5) and
		// false for 9 (10 > 10 fails).
		if (GameState.mode == 0) {
			if (packHeader.colIndex < 3) {
				return true;
			}
		} else if (GameState.mode == 1) {
			if (packHeader.colIndex < 6) {
				return true;
			}
		} else if (packHeader.colIndex > selected + 1) {
			return true;
		}
		return false;
	}

	static void resetPlayers(int event) {
		LevelTable.resetPlayers(event);
	}


	static byte resetAllStats() {
		return LevelTable.resetAllStats();
	}

	static boolean isDone() {
		return LevelTable.isDone();
	}

	static LevelTable comboTimer() {
		// Requires selected between 0 and colIndex - 1, set through setSelected.
		return levelTables[selected];
	}

	static int getCount(int arg) {
		return LevelTable.getCount();
	}
}
