/**
 * Holds pack and object data in static fields shared by every instance: a header, an array of
 * decks whose cards carry a sprite name and four coordinates, and an array of LevelConfig2
 * objects. loadByType sends a load either to loadPacks, which fills everything from the built-in
 * BG_FILES and IMAGE_SPRITES tables through initSettings, or to loadPackFromFile, which reads a
 * text file for parseConfig. parseConfig fills the header and decks line by line, then hands the
 * remaining lines to parseObjects. The current-object accessors index objects with selected, so a
 * load and a setSelected inside the array must come first.
 */
class PackCatalog {

	/**
	 * header.count is the number of objects (returned by getObjectsPerPack and used to size
	 * objects); header.time is the number of decks and sizes packs in both loaders.
	 */
	static SaveSlot header;
	static Deck[] packs;
	/**
	 * Parse cursors for parseConfig: packIndex is the deck being filled and objIndex the next card
	 * in it.
	 */
	static int packIndex, objIndex;
	/**
	 * The constructor sets 255, which is outside the ten objects initSettings creates, so a real
	 * index must be set before any current-object accessor runs.
	 */
	static int selected;
	static final String PACK_FILE_FORMAT = "pack_%02d.txt";
	/**
	 * Line prefixes matched at the start of a line by parseConfig; each value begins one character
	 * after its key, past the separator.
	 */
	static final String PACK_HEADER_KEY = "pack_header";
	static final String BACK_IMG_KEY = "back_img";
	static final String OBJ_COUNT_KEY = "obj_count";
	static final String OBJECT_KEY = "object";

	/**
	 * Built only by initSettings or parseObjects and set to null by clearData, so every accessor
	 * that indexes it needs a load first.
	 */
	static LevelConfig2[] objects;

	Deck[] getPacks() {
		return packs;
	}

	void setSelected(int i) {
		selected = i;
	}

	int getSelected() {
		return selected;
	}

	int getObjectsPerPack() {
		return header.count;
	}

	/**
	 * Replaces the shared header for all instances; packs and objects keep whatever was loaded.
	 */
	PackCatalog() {
		selected = 255;
		header = new SaveSlot();
	}

	/**
	 * header and selected keep their values; indexing the null arrays afterwards throws
	 * NullPointerException until the next load.
	 */
	void clearData() {
		packs = null;
		objects = null;
	}

	/**
	 * Returns -1 for a null path or for a type whose TypeUtil.typeOf result is neither 0 nor 2;
	 * otherwise the chosen loader's result, 0 on success or -1 on failure.
	 */
	int loadByType(int type, String path) {
		if (path == null)
			return -1;

		byte actionType = TypeUtil.typeOf(type);

		if (actionType == 0)
			return loadPacks(path);
		else
			return actionType == 2 ? loadPackFromFile(path) : -1;
	}

	/**
	 * The whole file goes into one buffer sized by fs.size; once open succeeds, the storage is
	 * closed on every later path, and the finally block closes it even if parseConfig throws.
	 */
	int loadPackFromFile(String packFile) {

		if (packFile == null)
			return -1;

		int packFileSize;
		byte[] fileContents;
		FileStorage fs = new FileStorage();

		// When open fails, nothing was opened, so it returns without calling close.
		if (!fs.open(packFile, 2, 0))
			return -1;

		packFileSize = fs.size(packFile);
		fileContents = new byte[packFileSize];
		// The file's bytes are read into fileContents, and parseConfig receives a String built
		// from them.
		if (!fs.readInto(fileContents, packFileSize)) {
			fs.close();
			fileContents = null;
			return -1;
		}

		int resultCode;
		try {
			// new String(byte[]) decodes with the platform default charset.
			resultCode = parseConfig(new String(fileContents), packFileSize);
		} finally {
			fs.close();
		}
		fileContents = null;
		return resultCode;
	}

	/**
	 * The file's bytes only decide success: a null result returns -1 and leaves current data
	 * unchanged, otherwise the decks and objects come from the built-in tables through
	 * initSettings.
	 */
	int loadPacks(String packsDirPath) {

		if (packsDirPath == null)
			return -1;

		String packPath = packsDirPath;
		byte[] packFileContents = GameUtil.loadFile(packPath, 0);

		if (packFileContents == null)
			return -1;

		int resultCode = initSettings();
		packFileContents = null;
		return resultCode;
	}

	/**
	 * header.time of 15 sizes packs to match the 15 entries of BG_FILES and IMAGE_SPRITES. Each
	 * deck's spriteCount is its row length, 28 for rows 2, 5, 8, 11 and 14 and 0 elsewhere, so
	 * only those five decks get cards copied. Always returns 0.
	 */
	int initSettings() {
		header.name = "pack_05";
		header.stars = 1;
		header.count = 10; // object count
		header.time = 15;

		packs = new Deck[header.time];
		for (int i = 0; i < header.time; ++i) {
			packs[i] = new Deck();
		}

		for (int i = 0; i < header.time; ++i) {
			packs[i].source.background = BG_FILES[i];
			packs[i].source.spriteCount = IMAGE_SPRITES[i].length;
		}

		for (int i = 0; i < header.time; ++i) {
			for (int j = 0; j < packs[i].source.spriteCount; ++j) {
				packs[i].cards[j].text = IMAGE_SPRITES[i][j].text;
				packs[i].cards[j].startX = IMAGE_SPRITES[i][j].startX;
				packs[i].cards[j].startY = IMAGE_SPRITES[i][j].startY;
				packs[i].cards[j].endX = IMAGE_SPRITES[i][j].endX;
				packs[i].cards[j].endY = IMAGE_SPRITES[i][j].endY;

				// objects is rebuilt for each card copied, so after the loops the kept array holds
				// header.count, that is 10, fresh objects with setIndex(k) applied.
				objects = new LevelConfig2[header.count];
				for (int k = 0; k < header.count; ++k) {
					objects[k] = new LevelConfig2();
				}

				for (int k = 0; k < header.count; ++k) {
					objects[k].setIndex(k);
				}
			}
		}

		return 0;
	}

	/**
	 * A single pass whose state lives in the static packIndex and objIndex: a pack_header line
	 * must come first to create the decks, then each deck takes a back_img line, an obj_count line
	 * and that many object lines. Example with time 2: first count 2, two object lines move
	 * packIndex to 1; second count 0 moves it to 2 and parseObjects runs. If the text ends before
	 * every deck is full, 0 is still returned and objects is not rebuilt.
	 */
	int parseConfig(String text, int length) {

		TextBlock block = new TextBlock(text, text.length());
		FieldTokenizer tokenizer = new FieldTokenizer();
		int lineCount, lineIndex;
		int minTokenCount = 2;
		int pos;
		char[] lineChars;
		char[] delimiters = { '=', ',' };

		pos = 0;
		lineCount = 0;
		lineIndex = 0;
		TextNode node = null;
		String currentLine;
		currentLine = "";
		lineCount = block.getLineCount();

		for (lineIndex = 0; lineIndex < lineCount; ++lineIndex) {
			// Read the next line, at most 4096 chars
			currentLine = block.getLine(lineIndex, currentLine, 4096);

			lineChars = new char[currentLine.length()];
			char[] chars = new char[delimiters.length];
			for (int k = 0; k < currentLine.length(); ++k) {
				lineChars[k] = currentLine.charAt(k);
			}

			for (int k = 0; k < delimiters.length; ++k) {
				chars[k] = delimiters[k];
			}

			// Each call starts at pos, the value returned for the previous line, so the cursor
			// carries across lines; the skip test just below also reads the static
			// FieldTokenizer.minFields this call left behind.
			pos = tokenizer.tokenize(lineChars, pos, chars);

			// Skip lines that could not be tokenized
			if (pos < 0 || FieldTokenizer.minFields < minTokenCount)
				continue;

			// node goes back to tokenizer.skip only for lines that match no key; comment lines and
			// key lines continue before that call.
			node = tokenizer.result;

			String line = currentLine;

			// Skip comments
			if (line.charAt(0) == '#')
				continue;

			// Matching is a plain prefix test in this order, so any line starting with object,
			// such as objects, is read as an object line; obj_count and object differ at the
			// fourth character and never collide.
			if (line.length() >= PACK_HEADER_KEY.length()
					&& line.substring(0, PACK_HEADER_KEY.length()).compareTo(PACK_HEADER_KEY) == 0) {
				// Pack header line: name followed by numeric fields
				header.stars = FieldReader.readField(1, line, PACK_HEADER_KEY.length() + 1);
				// The readField(1) call above sets FieldReader.lastEnd, the end of the name, and
				// its value in stars is replaced by field 2. With a key length of 11, the name
				// starts at index 12.
				header.name = line.substring(PACK_HEADER_KEY.length() + 1, FieldReader.lastEnd);
				header.stars = FieldReader.readField(2, line, PACK_HEADER_KEY.length() + 1);
				header.count = FieldReader.readField(3, line, PACK_HEADER_KEY.length() + 1);
				header.time = FieldReader.readField(4, line, PACK_HEADER_KEY.length() + 1);

				// Reallocating packs discards decks from earlier loads, and packIndex restarts at
				// deck 0.
				packs = new Deck[header.time];
				for (int i = 0; i < header.time; ++i) {
					packs[i] = new Deck();
				}

				packIndex = 0;
				continue;
			}

			if (line.length() >= BACK_IMG_KEY.length()
					&& line.substring(0, BACK_IMG_KEY.length()).compareTo(BACK_IMG_KEY) == 0) {
				// Background image line
				packs[packIndex].source.background = line.substring(BACK_IMG_KEY.length() + 1);
				// Resetting objIndex makes the deck's object lines fill from card 0.
				objIndex = 0;
				continue;
			}

			if (line.length() >= OBJ_COUNT_KEY.length()
					&& line.substring(0, OBJ_COUNT_KEY.length()).compareTo(OBJ_COUNT_KEY) == 0) {
				// Object count line
				FieldReader.lastEnd = 0;
				// parseCount receives only the text after the key and its separator; the count
				// read here decides how many object lines close the deck.
				packs[packIndex].source.spriteCount = FieldReader
						.parseCount(line.substring(OBJ_COUNT_KEY.length() + 1));

				objIndex = 0;
				// A pack without objects is complete as soon as its count is read.
				if (packs[packIndex].source.spriteCount == 0 && ++packIndex >= header.time)
					return parseObjects(block, lineIndex);
				continue;
			}

			if (line.length() >= OBJECT_KEY.length()
					&& line.substring(0, OBJECT_KEY.length()).compareTo(OBJECT_KEY) == 0) {

				// Object line: sprite name followed by x, y, width, height
				FieldReader.lastEnd = 0;
				// Field 0 lands in startX only so that lastEnd marks the end of the sprite name;
				// field 1 then overwrites startX.
				packs[packIndex].cards[objIndex].startX = FieldReader.readField(0, line, OBJECT_KEY.length() + 1);
				packs[packIndex].cards[objIndex].text = line.substring(OBJECT_KEY.length() + 1, FieldReader.lastEnd);
				packs[packIndex].cards[objIndex].startX = FieldReader.readField(1, line, OBJECT_KEY.length() + 1);
				packs[packIndex].cards[objIndex].startY = FieldReader.readField(2, line, OBJECT_KEY.length() + 1);
				packs[packIndex].cards[objIndex].endX = FieldReader.readField(3, line, OBJECT_KEY.length() + 1);
				packs[packIndex].cards[objIndex].endY = FieldReader.readField(4, line, OBJECT_KEY.length() + 1);

				// Cards past spriteCount are never written, so each deck's cards array must have
				// room for spriteCount entries.
				++objIndex;
				if (objIndex < packs[packIndex].source.spriteCount)
					continue;

				++packIndex;
				if (packIndex < header.time)
					continue;

				// lineIndex is this last object line, so level data starts on the line after it.
				return parseObjects(block, lineIndex);
			}
			tokenizer.skip(node);
		}

		return 0;
	}

	/**
	 * After the last object of the last pack, objects are created and the lines after lineIndex
	 * are treated as level data.
	 */
	int parseObjects(TextBlock block, int lineIndex) {
		// Only the first header.count / 2 objects get level data: with count 10, objects 0 to 4
		// receive line indexes lineIndex + 1 to lineIndex + 5, and objects 5 to 9 stay as
		// constructed. Each parseLevels call is given one line index.
		objects = new LevelConfig2[header.count];
		for (int k = 0; k < header.count; ++k) {
			objects[k] = new LevelConfig2();
		}

		// Parse level data from pack file
		for (int i = 0; i < (header.count) / 2; ++i) {
			objects[i].parseLevels(block, ++lineIndex);
		}

		return 0;
	}

	int getObjectValue(int i, int j) {
		// The object index i is both the array index and the first argument to rankFor.
		return objects[i].rankFor(i, j);
	}

	int getObjectField(int i, int j) {
		return objects[i].getThreshold(j);
	}

	/**
	 * Answers whether another object follows the current one. The first two list selections cap
	 * play at 3 and 6 objects; other selections end at the last object.
	 */
	boolean hasMoreObjects() {

		// Example with selectedIndex 0 and count 10: selected 1 gives 2, so true; selected 2 gives
		// 3, so false. The initial 255 gives false in the first two branches, and in the third
		// whenever count is at most 256.
		boolean isLastObject = false;

		if (PackListView.selectedIndex == 0)
			isLastObject = selected + 1 >= 3 || header.count <= selected + 1;
		else if (PackListView.selectedIndex == 1)
			isLastObject = selected + 1 >= 6 || header.count <= selected + 1;
		else
			isLastObject = header.count <= selected + 1;

		return !isLastObject;
	}

	void setCurrentState(int i) {
		// The accessors from here to getCurrentLayer all index objects with selected, so they need
		// a load and a selected value within the array.
		objects[selected].setCurrentLevel(i);
	}

	byte getCurrentState() {
		return objects[selected].getCurrentLevelId();
	}

	boolean isCurrentActive() {
		return objects[selected].hasNextLevel();
	}

	LevelConfig2 getCurrentObject() {
		return objects[selected];
	}

	Layer getCurrentLayer(byte s) {
		return objects[selected].getLevel(s);
	}

	int getObjectCount(int index) {
		return objects[index].getLevelCount();
	}

	LevelConfig2 getObject(int index) {
		return objects[index];
	}

	/**
	 * index is a signed byte, so only objects 0 to 127 can be reached.
	 */
	byte getObjectByte(byte index, int dim) {
		return objects[index].getLevelRank(dim);
	}

	/**
	 * One background per deck, indexed like packs in initSettings; consecutive groups of three
	 * decks share a file.
	 */
	static String[] BG_FILES = { "07_03_bg.png", "07_03_bg.png", "07_03_bg.png", "07_06_bg.png", "07_06_bg.png",
			"07_06_bg.png", "07_09_bg.png", "07_09_bg.png", "07_09_bg.png", "07_12_bg.png", "07_12_bg.png",
			"07_12_bg.png", "07_15_bg.png", "07_15_bg.png", "07_15_bg.png" };

	/**
	 * Indexed by deck; within each filled row the sprites come in pairs with consecutive names and
	 * identical coordinates, and the four numbers go to startX, startY, endX and endY in that
	 * order.
	 */
	static TextRecord[][] IMAGE_SPRITES = {
			{},
			{},
			{
					// 28
					createSprite("07_03_01.png", 97, 32, 9, 8), createSprite("07_03_02.png", 97, 32, 9, 8),
					createSprite("07_03_03.png", 23, 65, 12, 9), createSprite("07_03_04.png", 23, 65, 12, 9),
					createSprite("07_03_05.png", 172, 55, 13, 14), createSprite("07_03_06.png", 172, 55, 13, 14),
					createSprite("07_03_07.png", 40, 10, 9, 28), createSprite("07_03_08.png", 40, 10, 9, 28),
					createSprite("07_03_09.png", 56, 12, 16, 12), createSprite("07_03_10.png", 56, 12, 16, 12),
					createSprite("07_03_11.png", 100, 74, 16, 4), createSprite("07_03_12.png", 100, 74, 16, 4),
					createSprite("07_03_13.png", 169, 27, 8, 12), createSprite("07_03_14.png", 169, 27, 8, 12),
					createSprite("07_03_15.png", 99, 10, 7, 8), createSprite("07_03_16.png", 99, 10, 7, 8),
					createSprite("07_03_17.png", 4, 3, 9, 10), createSprite("07_03_18.png", 4, 3, 9, 10),
					createSprite("07_03_19.png", 123, 14, 11, 11), createSprite("07_03_20.png", 123, 14, 11, 11),
					createSprite("07_03_21.png", 216, 13, 7, 6), createSprite("07_03_22.png", 216, 13, 7, 6),
					createSprite("07_03_23.png", 154, 8, 8, 11), createSprite("07_03_24.png", 154, 8, 8, 11),
					createSprite("07_03_25.png", 208, 59, 16, 10), createSprite("07_03_26.png", 208, 59, 16, 10),
					createSprite("07_03_27.png", 81, 8, 8, 5), createSprite("07_03_28.png", 81, 8, 8, 5) },
			{},
			{},
			{
					// 28
					createSprite("07_06_01.png", 169, 1, 11, 18), createSprite("07_06_02.png", 169, 1, 11, 18),
					createSprite("07_06_03.png", 166, 65, 17, 7), createSprite("07_06_04.png", 166, 65, 17, 7),
					createSprite("07_06_05.png", 220, 31, 9, 21), createSprite("07_06_06.png", 220, 31, 9, 21),
					createSprite("07_06_07.png", 153, 10, 7, 12), createSprite("07_06_08.png", 153, 10, 7, 12),
					createSprite("07_06_09.png", 44, 50, 15, 6), createSprite("07_06_10.png", 44, 50, 15, 6),
					createSprite("07_06_11.png", 15, 48, 5, 11), createSprite("07_06_12.png", 15, 48, 5, 11),
					createSprite("07_06_13.png", 115, 32, 6, 10), createSprite("07_06_14.png", 115, 32, 6, 10),
					createSprite("07_06_15.png", 38, 63, 10, 7), createSprite("07_06_16.png", 38, 63, 10, 7),
					createSprite("07_06_17.png", 133, 27, 9, 11), createSprite("07_06_18.png", 133, 27, 9, 11),
					createSprite("07_06_19.png", 83, 72, 7, 6), createSprite("07_06_20.png", 83, 72, 7, 6),
					createSprite("07_06_21.png", 39, 19, 9, 12), createSprite("07_06_22.png", 39, 19, 9, 12),
					createSprite("07_06_23.png", 136, 51, 14, 7), createSprite("07_06_24.png", 136, 51, 14, 7),
					createSprite("07_06_25.png", 68, 0, 9, 11), createSprite("07_06_26.png", 68, 0, 9, 11),
					createSprite("07_06_27.png", 205, 1, 12, 35), createSprite("07_06_28.png", 205, 1, 12, 35) },
			{},
			{},
			{
					// 28
					createSprite("07_09_01.png", 142, 31, 9, 21), createSprite("07_09_02.png", 142, 31, 9, 21),
					createSprite("07_09_03.png", 188, 35, 10, 6), createSprite("07_09_04.png", 188, 35, 10, 6),
					createSprite("07_09_05.png", 25, 73, 8, 5), createSprite("07_09_06.png", 25, 73, 8, 5),
					createSprite("07_09_07.png", 87, 26, 9, 28), createSprite("07_09_08.png", 87, 26, 9, 28),
					createSprite("07_09_09.png", 111, 63, 8, 10), createSprite("07_09_10.png", 111, 63, 8, 10),
					createSprite("07_09_11.png", 166, 0, 12, 7), createSprite("07_09_12.png", 166, 0, 12, 7),
					createSprite("07_09_13.png", 52, 0, 7, 9), createSprite("07_09_14.png", 52, 0, 7, 9),
					createSprite("07_09_15.png", 167, 13, 8, 23), createSprite("07_09_16.png", 167, 13, 8, 23),
					createSprite("07_09_17.png", 34, 44, 7, 15), createSprite("07_09_18.png", 34, 44, 7, 15),
					createSprite("07_09_19.png", 220, 1, 9, 13), createSprite("07_09_20.png", 220, 1, 9, 13),
					createSprite("07_09_21.png", 59, 44, 5, 16), createSprite("07_09_22.png", 59, 44, 5, 16),
					createSprite("07_09_23.png", 132, 11, 8, 8), createSprite("07_09_24.png", 132, 11, 8, 8),
					createSprite("07_09_25.png", 63, 74, 6, 4), createSprite("07_09_26.png", 63, 74, 6, 4),
					createSprite("07_09_27.png", 206, 62, 9, 10), createSprite("07_09_28.png", 206, 62, 9, 10) },
			{},
			{},
			{
					// 28
					createSprite("07_12_01.png", 152, 68, 14, 7), createSprite("07_12_02.png", 152, 68, 14, 7),
					createSprite("07_12_03.png", 2, 13, 6, 8), createSprite("07_12_04.png", 2, 13, 6, 8),
					createSprite("07_12_05.png", 98, 61, 21, 11), createSprite("07_12_06.png", 98, 61, 21, 11),
					createSprite("07_12_07.png", 214, 23, 13, 14), createSprite("07_12_08.png", 214, 23, 13, 14),
					createSprite("07_12_09.png", 161, 0, 14, 14), createSprite("07_12_10.png", 161, 0, 14, 14),
					createSprite("07_12_11.png", 103, 25, 8, 11), createSprite("07_12_12.png", 103, 25, 8, 11),
					createSprite("07_12_13.png", 112, 1, 5, 12), createSprite("07_12_14.png", 112, 1, 5, 12),
					createSprite("07_12_15.png", 18, 31, 9, 9), createSprite("07_12_16.png", 18, 31, 9, 9),
					createSprite("07_12_17.png", 59, 0, 25, 11), createSprite("07_12_18.png", 59, 0, 25, 11),
					createSprite("07_12_19.png", 46, 28, 11, 7), createSprite("07_12_20.png", 46, 28, 11, 7),
					createSprite("07_12_21.png", 0, 35, 9, 8), createSprite("07_12_22.png", 0, 35, 9, 8),
					createSprite("07_12_23.png", 61, 74, 11, 5), createSprite("07_12_24.png", 61, 74, 11, 5),
					createSprite("07_12_25.png", 29, 57, 7, 10), createSprite("07_12_26.png", 29, 57, 7, 10),
					createSprite("07_12_27.png", 33, 0, 11, 8), createSprite("07_12_28.png", 33, 0, 11, 8) },
			{},
			{},
			{
					// 28
					createSprite("07_15_01.png", 45, 4, 6, 10), createSprite("07_15_02.png", 45, 4, 6, 10),
					createSprite("07_15_03.png", 71, 35, 12, 12), createSprite("07_15_04.png", 71, 35, 12, 12),
					createSprite("07_15_05.png", 125, 0, 7, 7), createSprite("07_15_06.png", 125, 0, 7, 7),
					createSprite("07_15_07.png", 116, 17, 10, 17), createSprite("07_15_08.png", 116, 17, 10, 17),
					createSprite("07_15_09.png", 57, 63, 15, 10), createSprite("07_15_10.png", 57, 63, 15, 10),
					createSprite("07_15_11.png", 153, 19, 8, 10), createSprite("07_15_12.png", 153, 19, 8, 10),
					createSprite("07_15_13.png", 102, 62, 11, 11), createSprite("07_15_14.png", 102, 62, 11, 11),
					createSprite("07_15_15.png", 0, 6, 11, 5), createSprite("07_15_16.png", 0, 6, 11, 5),
					createSprite("07_15_17.png", 222, 27, 9, 11), createSprite("07_15_18.png", 222, 27, 9, 11),
					createSprite("07_15_19.png", 180, 45, 9, 7), createSprite("07_15_20.png", 180, 45, 9, 7),
					createSprite("07_15_21.png", 90, 28, 13, 14), createSprite("07_15_22.png", 90, 28, 13, 14),
					createSprite("07_15_23.png", 157, 65, 10, 9), createSprite("07_15_24.png", 157, 65, 10, 9),
					createSprite("07_15_25.png", 210, 70, 10, 7), createSprite("07_15_26.png", 210, 70, 10, 7),
					createSprite("07_15_27.png", 206, 25, 9, 7), createSprite("07_15_28.png", 206, 25, 9, 7) } };

	static int spareZero = 0, spareCount = 0;

	/**
	 * Builds one card template; initSettings copies its fields into the deck's own cards instead
	 * of storing the record.
	 */
	static TextRecord createSprite(String text, int startX, int startY, int endX, int endY) {
		TextRecord sprite = new TextRecord();
		sprite.text = text;
		sprite.startX = startX;
		sprite.startY = startY;
		sprite.endX = endX;
		sprite.endY = endY;

		return sprite;
	}
}
