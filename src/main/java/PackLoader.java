/**
 * Builds a set of packs, each a background image name plus a list of named sprite rectangles, and
 * a row of cells, then answers queries about those cells. The packs come either from the built-in
 * bgFiles and objects tables or from a text script parsed line by line. Every field is static, so
 * config, packs, cells, current, packIndex and objIndex are shared by all instances, and each
 * constructor call resets config and current for all of them. loadByType picks the source from
 * Codec.typeOf. Type 0 opens a resource and fills the packs from the tables through initPacks.
 * Type 2 reads a whole stream and hands it to parseScript, which builds the packs from a header
 * line, fills them from back_img, obj_count and object lines, and calls initCells on the lines
 * that follow the last pack. The accessors that use current need setCurrent first, with an index
 * below cellCount, because the constructor leaves current at 255.
 */
class PackLoader
{
	/**
	 * Returns the static array itself, so changes made through it are seen by every PackLoader; it
	 * is null before any load and after reset.
	 */
	Pack[] getPacks()
	{
		return packs;
	}

	/**
	 * Stores into the static field that every cells[current] accessor reads; there is no range
	 * check here, so with 10 cells the value must be 0 to 9 before those accessors run.
	 */
	void setCurrent(int current)
	{
		PackLoader.current = current;
	}

	int getCurrent()
	{
		return PackLoader.current;
	}

	/**
	 * Reads the shared config, which initPacks sets to 10 and a script header sets from its field
	 * 3; it throws NullPointerException if no PackLoader has been constructed yet.
	 */
	int getCellCount()
	{
		return config.cellCount;
	}

	/**
	 * Static so that the static objects table initializer can call it; the values are stored as
	 * given, with no range or null checks.
	 */
	static SpriteRect makeObject(String name, int x, int y, int width, int height)
	{
		SpriteRect tempObject = new SpriteRect();

		tempObject.name = name;
		tempObject.x = x;
		tempObject.y = y;
		tempObject.width = width;
		tempObject.height = height;

		return (tempObject);
	}

	/**
	 * current starts at 255, which lies outside the 10 built-in cells, so the cell accessors that
	 * use current throw until setCurrent is called; a new Config replaces the shared one for every
	 * instance.
	 */
	PackLoader()
	{
		PackLoader.current = 255;
		PackLoader.config = new Config();
	}

	/**
	 * Only packs and cells are cleared, while config and current keep their values; until the next
	 * load, any cell accessor or indexing of getPacks() throws NullPointerException.
	 */
	void reset()
	{
		PackLoader.packs = null;
		PackLoader.cells = null;
	}

	/**
	 * Returns -1 for a null name or for any type other than 0 or 2; otherwise it returns the
	 * chosen loader's result, so 0 means success on both paths.
	 */
	int loadByType(int loadType, String name)
	{
		if (name == null) return (-1);
		byte type = Codec.typeOf(loadType);

		if (type == 0)
		{
			return (loadResource(name));
		}
		else if (type == 2)
		{
			return (loadCompressed(name));
		}

		return (-1); // not implemented type
	}

	/**
	 * Reads the whole named stream into memory and parses it as one script; it returns -1 if the
	 * name is null, the open fails or the read fails, and otherwise returns parseScript's result.
	 */
	int loadCompressed(String archiveName)
	{
		int result = -1;

		if (archiveName == null) return (result);
		StreamReader mStream = new StreamReader();

		// A failed open returns before any buffer is allocated, so nothing needs closing on this
		// path.
		if (mStream.open(archiveName, 2, 0) == false) return (result);
		// The buffer is sized to the reported length, and read is asked for exactly that many
		// bytes.
		int fileSize = mStream.length(archiveName);
		byte[] buffer = new byte[fileSize];

		// The try/finally starts only after this check, so a failed read must close the stream
		// itself here.
		if (mStream.read(buffer, fileSize) == false)
		{
			mStream.close();
			mStream = null;
			return (result);
		}
		try
		{
			// new String(buffer) decodes with the platform default charset; the finally block
			// closes the stream even if parsing throws.
			result = parseScript(new String(buffer), fileSize);
		}
		finally
		{
			mStream.close();
			mStream = null;
		}
		return (result);
	}

	/**
	 * Only whether the open returns null decides between -1 and loading; the pack contents come
	 * from the built-in tables through initPacks.
	 */
	int loadResource(String resourceName)
	{
		if (resourceName == null) return (-1);

		if (ResourceOpener.open(resourceName, 0) == null) return (-1);
		int result = initPacks();
		return (result);
	}

	/**
	 * Fills config, packs and cells from the static tables instead of a script: 15 packs, each
	 * with its background from bgFiles[i] and its 28 sprites from objects[i].
	 */
	int initPacks()
	{
		int i, j, k;

		// iniconfig
		config.packPrefix = "pack_05";
		config.layout = 1;
		config.cellCount = 10;
		// packCount must not exceed the 15 rows of bgFiles and objects, or the fill loop below
		// throws ArrayIndexOutOfBoundsException.
		config.packCount = 15;
		// initpacks
		packs = new Pack[config.packCount];

		// All packs are created before the fill loops, which dereference packs[i].info and
		// packs[i].sprites.
		for (i = 0; i < config.packCount; i++)
		{
			packs[i] = new Pack();
		}

		for (i = 0; i < config.packCount; i++)
		{
			packs[i].info.bgFile = bgFiles[i];
			// objectCount is taken from the row length, 28 for every row, and it bounds the copy
			// loop below.
			packs[i].info.objectCount = objects[i].length;
		}

		for (i = 0; i < config.packCount; i++)
		{
			for (j = 0; j < packs[i].info.objectCount; j++)
			{
				// This assumes each new Pack already holds sprite entries up to objectCount; the
				// fields are copied one by one into those entries.
				packs[i].sprites[j].name = objects[i][j].name;
				packs[i].sprites[j].x = objects[i][j].x;
				packs[i].sprites[j].y = objects[i][j].y;
				packs[i].sprites[j].width = objects[i][j].width;
				packs[i].sprites[j].height = objects[i][j].height;
				// initcells
				cells = new Cell[config.cellCount];

				// The cells array is created anew on each pass of the inner object loop, so after
				// the loops it holds cellCount (10) fresh cells, each given its own position by
				// setIndex.
				for (k = 0; k < config.cellCount; k++)
				{
					cells[k] = new Cell();
				}

				for (k = 0; k < config.cellCount; k++)
				{
					cells[k].setIndex(k);
				}
			}
		}

		// Always returns 0, which loadResource passes on as success.
		return (0);
	}
	//----------***************----------
	//----------* PARSER PART *----------
	//----------***************----------

	// Every cell is created, but only the first cellCount / 2 are loaded (5 of 10 with the
	// built-in count). Each loads from the line after the previous one, starting after line loop,
	// so the cell data must follow the last object line directly.
	int initCells(LineReader h_data, int loop)
	{
		// Replacing the array drops any cells left by initPacks or an earlier parse; cellCount
		// here is the value read from the script header.
		cells = new Cell[config.cellCount];

		for (int loop2 = 0; loop2 < config.cellCount; loop2++)
		{
			cells[loop2] = new Cell();
		}

		// Integer division rounds down, so a header cell count of 7 loads cells 0 to 2 and leaves
		// cells 3 to 6 constructed but unloaded.
		for (int loop2 = 0; loop2 < config.cellCount / 2; loop2++)
		{
			cells[loop2].load(h_data, ++loop);
		}

		return (0);
	}

	/**
	 * Walks the script line by line, keeping packIndex and objIndex as the write position. It
	 * returns initCells' result once the last pack is complete, or 0 if the lines run out first.
	 */
	int parseScript(String buffer, int size)
	{
		String tmp = buffer;
		LineReader h_data = new LineReader(tmp, tmp.length());
		Tokenizer tok = new Tokenizer();
		int scriptState = 0;
		Token token2 = null;
		Token token = null;
		String tempStr = "";
		String line = "";

		// The line count is read once, and the early returns below end the walk before the
		// remaining lines are reached.
		for (int loop = 0, loopCount = h_data.lineCount(); loop < loopCount; loop++)
		{
			// Each line is fetched by index, with 4096 passed to readLine as its limit.
			line = h_data.readLine(loop, line, 4096);
			char[] temp1 = new char[line.length()];
			// The delimiter set "=," is copied into a char array because tokenize takes char
			// arrays for both the line and the delimiters.
			char[] temp2 = new char["=,".length()];

			for (int index = 0; index < line.length(); index++)
			{
				temp1[index] = line.charAt(index);
			}

			for (int index = 0; index < "=,".length(); index++)
			{
				temp2[index] = "=,".charAt(index);
			}

			// The returned state is passed into the next call, so a negative value both skips this
			// line and carries over to the next one.
			scriptState = tok.tokenize(temp1, scriptState, temp2);

			if (scriptState >= 0)
			{
				// Tokenizer.state is a static field read after the call; lines below 2 are not
				// examined at all.
				if (Tokenizer.state >= 2)
				{
					token = tok.token;
					token2 = token;
					tempStr = line;

					if (tempStr.charAt(0) != '#') // комментарии
					{
						// Each key is matched as a prefix only after a length check, so a line
						// shorter than the key cannot make substring throw.
						if ((tempStr.length() >= headerKey.length()) && tempStr.substring(0, headerKey.length()).compareTo(headerKey) == 0)
						{
							// This call sets FieldParser.fieldEnd, which the next line uses as the
							// end of the prefix text, so it must run before that substring.
							config.layout = FieldParser.parseField(1, tempStr, headerKey.length() + 1);
							config.packPrefix = tempStr.substring(headerKey.length() + 1, FieldParser.fieldEnd);
							// This overwrites the layout just parsed from field 1, so only field
							// 2's value stays in config.layout.
							config.layout = FieldParser.parseField(2, tempStr, headerKey.length() + 1);
							config.cellCount = FieldParser.parseField(3, tempStr, headerKey.length() + 1);
							config.packCount = FieldParser.parseField(4, tempStr, headerKey.length() + 1);
							// create struct initpacks
							packs = new Pack[config.packCount];

							// The header allocates a fresh pack array, so it must come before any
							// back_img, obj_count or object line; lines before it would write into
							// whatever packs held earlier.
							for (int loop2 = 0; loop2 < config.packCount; loop2++)
							{
								packs[loop2] = new Pack();
							}

							// Numbering restarts, so the next back_img and obj_count lines fill
							// pack 0.
							packIndex = 0;
						}
						else if ((tempStr.length() >= backImgKey.length()) && tempStr.substring(0, backImgKey.length()).compareTo(backImgKey) == 0)
						{
							// The file name runs from just past the separator to the end of the line.
							packs[packIndex].info.bgFile = tempStr.substring(backImgKey.length() + 1).trim();
							// Object lines for this pack start filling from sprite 0.
							objIndex = 0;
						}
						else if ((tempStr.length() >= objCountKey.length()) && tempStr.substring(0, objCountKey.length()).compareTo(objCountKey) == 0)
						{
							// fieldEnd is cleared before the count is read, so no end position
							// from an earlier line carries over.
							FieldParser.fieldEnd = 0;
							// The count text is at most indices 10 and 11, after the 9-character key
							// and one separator, so "obj_count=8" gives 8 as well.
							packs[packIndex].info.objectCount = FieldParser.parseCount(tempStr.substring(objCountKey.length() + 1, Math.min(12, tempStr.length())));
							// Cleared again so that object lines fill from sprite 0 even when no
							// back_img line came first.
							objIndex = 0;
							// A pack without objects is complete as soon as its count is read.
							if (packs[packIndex].info.objectCount == 0 && ++packIndex >= config.packCount)
							{
								// loop is the count line's index here, so cell loading starts on
								// the line right after obj_count.
								return initCells(h_data, loop);
							}
						}
						else if ((tempStr.length() >= objectKey.length()) && tempStr.substring(0, objectKey.length()).compareTo(objectKey) == 0)
						{ // имя файла, затем (х,у,ширина,высота)
							// Cleared so that the field-0 scan below starts fresh, with no end
							// position left from the previous line.
							FieldParser.fieldEnd = 0;
							// Stored into x only to set fieldEnd for the name substring; x is
							// overwritten by field 1 two lines later.
							packs[packIndex].sprites[objIndex].x = FieldParser.parseField(0, tempStr, objectKey.length() + 1);
							// Following the layout noted above, object=a.png,1,2,3,4 gives name
							// a.png here, then x 1, y 2, width 3 and height 4.
							packs[packIndex].sprites[objIndex].name = tempStr.substring(objectKey.length() + 1, FieldParser.fieldEnd);
							packs[packIndex].sprites[objIndex].x = FieldParser.parseField(1, tempStr, objectKey.length() + 1);
							packs[packIndex].sprites[objIndex].y = FieldParser.parseField(2, tempStr, objectKey.length() + 1);
							packs[packIndex].sprites[objIndex].width = FieldParser.parseField(3, tempStr, objectKey.length() + 1);
							packs[packIndex].sprites[objIndex].height = FieldParser.parseField(4, tempStr, objectKey.length() + 1);
							// For a pack with objectCount 28, the 28th object line lifts objIndex
							// from 27 to 28, and the check below then moves on to the next pack.
							objIndex++;

							// A pack with objects is finished once an object line brings objIndex
							// up to objectCount.
							if (objIndex >= packs[packIndex].info.objectCount)
							{
								// objIndex is not cleared here; the next pack's back_img or
								// obj_count line resets it before its object lines are read.
								packIndex++;

								// After the last pack the cells are read from the lines that
								// follow. The method returns here, so the outer loop never sees
								// those lines.
								if (packIndex >= config.packCount)
								{
									return initCells(h_data, loop);
								}
							}
						}
						else
						{
							// A non-comment line that matches no key has its token pushed back to
							// the tokenizer instead of being dropped.
							tok.push(token);
						}
					}
				}
			}
		}

		// Reached only when the script ends before the last pack is complete; cells then keep
		// whatever an earlier load left.
		return (0);
	}

	/**
	 * Passes index both to select the cell and as an argument to action; it must lie in 0 to
	 * cellCount-1, and cells must be set by a prior load.
	 */
	int cellAction(int index, int mode)
	{
		return (cells[index].action(index, mode));
	}

	/**
	 * Same bounds as cellAction; on the script path only the first cellCount / 2 cells were
	 * loaded, though every cell exists.
	 */
	int cellValue(int index, int value)
	{
		return (cells[index].value(value));
	}

	/**
	 * The answer depends on GameState.mode. Mode 0 compares cellCount with 3, mode 1 compares it
	 * with 6, and any other mode compares it with current + 1.
	 */
	boolean hasMoreCells()
	{
		int temCellCount = 0;
		boolean isMoreCells;

		// With the built-in count of 10, modes 0 and 1 both give false, since 10 is neither below
		// 3 nor below 6.
		if (GameState.mode == 0)
		{
			if (config.cellCount < 3)
			{
				isMoreCells = true;
			}
			else
			{
				isMoreCells = false;
			}
		}
		else if (GameState.mode == 1)
		{
			if (config.cellCount < 6)
			{
				isMoreCells = true;
			}
			else
			{
				isMoreCells = false;
			}
		}
		else
		{
			temCellCount = config.cellCount;

			// With 10 cells, current 8 gives true (10 > 9) and current 9 gives false; the
			// constructor's 255 also gives false.
			if (temCellCount > current + 1)
			{
				isMoreCells = true;
			}
			else
			{
				isMoreCells = false;
			}
		}

		return (isMoreCells);
	}

	/**
	 * setCellValue and the accessors below all index cells with the shared current, so setCurrent
	 * must have set a value below cellCount after a load.
	 */
	void setCellValue(int value)
	{
		cells[current].setState(value);
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException while current is still 255 from the constructor.
	 */
	byte getCellState()
	{
		return (cells[current].state());
	}

	boolean isCellFlag()
	{
		return (cells[current].flag());
	}

	/**
	 * Returns the cell object itself, so calls on it change the stored cell that the other
	 * accessors read.
	 */
	Cell getCurrentCell()
	{
		return (cells[current]);
	}

	/**
	 * type is passed to part on the current cell; the cell is chosen by current, not by type.
	 */
	CellPart getCellPart(byte type)
	{
		return (cells[current].part(type));
	}

	/**
	 * Unlike the accessors above, this one and getCell take an explicit index and ignore current.
	 */
	int getCellKind(int cellIndex)
	{
		return (cells[cellIndex].kind());
	}

	Cell getCell(int cellIndex)
	{
		return (cells[cellIndex]);
	}

	/**
	 * partIndex selects the cell here, not current, and it must be between 0 and cellCount-1; a
	 * negative byte throws, and bitIndex is passed on to byteAt.
	 */
	byte getCellByte(byte partIndex, int bitIndex)
	{
		return (cells[partIndex].byteAt(bitIndex));
	}

	/**
	 * Index of the cell used by the current-based accessors; it is static, so every instance
	 * shares it, and it starts at 255 after construction.
	 */
	static int current;
	/**
	 * Set by initPacks or initCells, cleared by reset; its length is the cellCount in force when
	 * it was built.
	 */
	static Cell[] cells;
	/**
	 * Created by the constructor, then overwritten by initPacks or by a script header; cellCount
	 * and packCount here decide the array sizes.
	 */
	static Config config;
	/**
	 * Filled by index in initPacks, or by packIndex during parseScript.
	 */
	static Pack[] packs;
	/**
	 * Pack currently written by parseScript; it reaches packCount when the last pack is complete,
	 * which triggers initCells.
	 */
	static int packIndex;
	/**
	 * Next sprite slot in the current pack; it is reset by back_img and obj_count lines and
	 * advanced by each object line.
	 */
	static int objIndex;
	/**
	 * With String.format, a value of 5 gives "pack_05.txt".
	 */
	static final String packNameFormat = "pack_%02d.txt";
	/**
	 * Line prefix of the script header, followed by one separator character and comma-separated
	 * fields.
	 */
	static final String headerKey = "pack_header";

	/**
	 * Prefixes of the per-pack lines that parseScript matches; obj_count and object differ from
	 * their fourth character, so neither prefix matches the other's lines.
	 */
	static final String backImgKey = "back_img";
	static final String objCountKey = "obj_count";
	static final String objectKey = "object";
	/**
	 * One background per pack, in pack order; initPacks reads entry i for pack i, so its 15
	 * entries bound the built-in packCount.
	 */
	static String[] bgFiles =
		{
			"07_01_bg.png",
			"07_02_bg.png",
			"07_03_bg.png",
			"07_04_bg.png",
			"07_05_bg.png",
			"07_06_bg.png",
			"07_07_bg.png",
			"07_08_bg.png",
			"07_09_bg.png",
			"07_10_bg.png",
			"07_11_bg.png",
			"07_12_bg.png",
			"07_13_bg.png",
			"07_14_bg.png",
			"07_15_bg.png"
		};
	/**
	 * Built with makeObject during static initialization; row i holds the 28 sprites of pack i,
	 * and initPacks copies each rectangle as given.
	 */
	static SpriteRect[][] objects =
		{
			new SpriteRect[]
			{
				makeObject("07_01_01.png", 104, 100, 13, 13),
				makeObject("07_01_02.png", 104, 100, 13, 13),
				makeObject("07_01_03.png", 0, 24, 19, 18),
				makeObject("07_01_04.png", 0, 24, 19, 18),
				makeObject("07_01_05.png", 3, 92, 19, 18),
				makeObject("07_01_06.png", 3, 92, 19, 18),
				makeObject("07_01_07.png", 94, 84, 8, 13),
				makeObject("07_01_08.png", 94, 84, 8, 13),
				makeObject("07_01_09.png", 70, 79, 13, 9),
				makeObject("07_01_10.png", 70, 79, 13, 9),
				makeObject("07_01_11.png", 164, 25, 12, 15),
				makeObject("07_01_12.png", 164, 25, 12, 15),
				makeObject("07_01_13.png", 10, 63, 14, 13),
				makeObject("07_01_14.png", 10, 63, 14, 13),
				makeObject("07_01_15.png", 136, 99, 5, 14),
				makeObject("07_01_16.png", 136, 99, 5, 14),
				makeObject("07_01_17.png", 168, 92, 13, 9),
				makeObject("07_01_18.png", 168, 92, 13, 9),
				makeObject("07_01_19.png", 122, 16, 8, 21),
				makeObject("07_01_20.png", 122, 16, 8, 21),
				makeObject("07_01_21.png", 66, 2, 19, 24),
				makeObject("07_01_22.png", 66, 2, 19, 24),
				makeObject("07_01_23.png", 200, 0, 20, 17),
				makeObject("07_01_24.png", 200, 0, 20, 17),
				makeObject("07_01_25.png", 192, 56, 10, 8),
				makeObject("07_01_26.png", 192, 56, 10, 8),
				makeObject("07_01_27.png", 222, 76, 9, 8),
				makeObject("07_01_28.png", 222, 76, 9, 8),
			},
			new SpriteRect[]
			{
				makeObject("07_02_01.png", 78, 187, 19, 27),
				makeObject("07_02_02.png", 78, 187, 19, 27),
				makeObject("07_02_03.png", 6, 139, 15, 13),
				makeObject("07_02_04.png", 6, 139, 15, 13),
				makeObject("07_02_05.png", 0, 99, 11, 18),
				makeObject("07_02_06.png", 0, 99, 11, 18),
				makeObject("07_02_07.png", 14, 179, 11, 12),
				makeObject("07_02_08.png", 14, 179, 11, 12),
				makeObject("07_02_09.png", 101, 65, 8, 18),
				makeObject("07_02_10.png", 101, 65, 8, 18),
				makeObject("07_02_11.png", 45, 77, 8, 12),
				makeObject("07_02_12.png", 45, 77, 8, 12),
				makeObject("07_02_13.png", 89, 0, 14, 8),
				makeObject("07_02_14.png", 89, 0, 14, 8),
				makeObject("07_02_15.png", 59, 219, 7, 9),
				makeObject("07_02_16.png", 59, 219, 7, 9),
				makeObject("07_02_17.png", 2, 206, 11, 12),
				makeObject("07_02_18.png", 2, 206, 11, 12),
				makeObject("07_02_19.png", 83, 38, 16, 11),
				makeObject("07_02_20.png", 83, 38, 16, 11),
				makeObject("07_02_21.png", 41, 163, 9, 20),
				makeObject("07_02_22.png", 41, 163, 9, 20),
				makeObject("07_02_23.png", 0, 19, 30, 13),
				makeObject("07_02_24.png", 0, 19, 30, 13),
				makeObject("07_02_25.png", 14, 83, 10, 9),
				makeObject("07_02_26.png", 14, 83, 10, 9),
				makeObject("07_02_27.png", 1, 232, 33, 11),
				makeObject("07_02_28.png", 1, 232, 33, 11),
			},
			new SpriteRect[]
			{
				makeObject("07_03_01.png", 97, 32, 9, 8),
				makeObject("07_03_02.png", 97, 32, 9, 8),
				makeObject("07_03_03.png", 23, 65, 12, 9),
				makeObject("07_03_04.png", 23, 65, 12, 9),
				makeObject("07_03_05.png", 172, 55, 13, 14),
				makeObject("07_03_06.png", 172, 55, 13, 14),
				makeObject("07_03_07.png", 40, 10, 9, 28),
				makeObject("07_03_08.png", 40, 10, 9, 28),
				makeObject("07_03_09.png", 56, 12, 16, 12),
				makeObject("07_03_10.png", 56, 12, 16, 12),
				makeObject("07_03_11.png", 100, 74, 16, 4),
				makeObject("07_03_12.png", 100, 74, 16, 4),
				makeObject("07_03_13.png", 169, 27, 8, 12),
				makeObject("07_03_14.png", 169, 27, 8, 12),
				makeObject("07_03_15.png", 99, 10, 7, 8),
				makeObject("07_03_16.png", 99, 10, 7, 8),
				makeObject("07_03_17.png", 4, 3, 9, 10),
				makeObject("07_03_18.png", 4, 3, 9, 10),
				makeObject("07_03_19.png", 123, 14, 11, 11),
				makeObject("07_03_20.png", 123, 14, 11, 11),
				makeObject("07_03_21.png", 216, 13, 7, 6),
				makeObject("07_03_22.png", 216, 13, 7, 6),
				makeObject("07_03_23.png", 154, 8, 8, 11),
				makeObject("07_03_24.png", 154, 8, 8, 11),
				makeObject("07_03_25.png", 208, 59, 16, 10),
				makeObject("07_03_26.png", 208, 59, 16, 10),
				makeObject("07_03_27.png", 81, 8, 8, 5),
				makeObject("07_03_28.png", 81, 8, 8, 5),
			},
			new SpriteRect[]
			{
				makeObject("07_04_01.png", 0, 40, 17, 17),
				makeObject("07_04_02.png", 0, 40, 17, 17),
				makeObject("07_04_03.png", 185, 72, 8, 8),
				makeObject("07_04_04.png", 185, 72, 8, 8),
				makeObject("07_04_05.png", 65, 59, 17, 7),
				makeObject("07_04_06.png", 65, 59, 17, 7),
				makeObject("07_04_07.png", 39, 28, 7, 10),
				makeObject("07_04_08.png", 39, 28, 7, 10),
				makeObject("07_04_09.png", 205, 0, 23, 8),
				makeObject("07_04_10.png", 205, 0, 23, 8),
				makeObject("07_04_11.png", 207, 76, 12, 7),
				makeObject("07_04_12.png", 207, 76, 12, 7),
				makeObject("07_04_13.png", 119, 25, 11, 4),
				makeObject("07_04_14.png", 119, 25, 11, 4),
				makeObject("07_04_15.png", 7, 104, 9, 11),
				makeObject("07_04_16.png", 7, 104, 9, 11),
				makeObject("07_04_17.png", 118, 2, 17, 11),
				makeObject("07_04_18.png", 118, 2, 17, 11),
				makeObject("07_04_19.png", 70, 44, 11, 5),
				makeObject("07_04_20.png", 70, 44, 11, 5),
				makeObject("07_04_21.png", 102, 76, 9, 9),
				makeObject("07_04_22.png", 102, 76, 9, 9),
				makeObject("07_04_23.png", 100, 114, 9, 7),
				makeObject("07_04_24.png", 100, 114, 9, 7),
				makeObject("07_04_25.png", 16, 17, 11, 10),
				makeObject("07_04_26.png", 16, 17, 11, 10),
				makeObject("07_04_27.png", 62, 87, 9, 9),
				makeObject("07_04_28.png", 62, 87, 9, 9),
			},
			new SpriteRect[]
			{
				makeObject("07_05_01.png", 85, 237, 1, 1),
				makeObject("07_05_02.png", 85, 237, 10, 10),
				makeObject("07_05_03.png", 99, 7, 9, 17),
				makeObject("07_05_04.png", 99, 7, 9, 17),
				makeObject("07_05_05.png", 91, 165, 12, 12),
				makeObject("07_05_06.png", 91, 165, 12, 12),
				makeObject("07_05_07.png", 4, 5, 10, 10),
				makeObject("07_05_08.png", 4, 5, 10, 10),
				makeObject("07_05_09.png", 2, 67, 16, 16),
				makeObject("07_05_10.png", 2, 67, 16, 16),
				makeObject("07_05_11.png", 75, 76, 19, 15),
				makeObject("07_05_12.png", 75, 76, 19, 15),
				makeObject("07_05_13.png", 36, 8, 7, 11),
				makeObject("07_05_14.png", 36, 8, 7, 11),
				makeObject("07_05_15.png", 23, 238, 16, 9),
				makeObject("07_05_16.png", 22, 238, 16, 9),
				makeObject("07_05_17.png", 15, 211, 10, 9),
				makeObject("07_05_18.png", 15, 211, 10, 9),
				makeObject("07_05_19.png", 14, 102, 8, 9),
				makeObject("07_05_20.png", 14, 102, 8, 9),
				makeObject("07_05_21.png", 0, 126, 11, 13),
				makeObject("07_05_22.png", 0, 126, 11, 13),
				makeObject("07_05_23.png", 70, 52, 12, 13),
				makeObject("07_05_24.png", 70, 52, 12, 13),
				makeObject("07_05_25.png", 75, 165, 8, 8),
				makeObject("07_05_26.png", 75, 165, 8, 8),
				makeObject("07_05_27.png", 90, 110, 12, 12),
				makeObject("07_05_28.png", 90, 110, 12, 12),
			},
			new SpriteRect[]
			{
				makeObject("07_06_01.png", 169, 1, 11, 18),
				makeObject("07_06_02.png", 169, 1, 11, 18),
				makeObject("07_06_03.png", 166, 65, 17, 7),
				makeObject("07_06_04.png", 166, 65, 17, 7),
				makeObject("07_06_05.png", 220, 31, 9, 21),
				makeObject("07_06_06.png", 220, 31, 9, 21),
				makeObject("07_06_07.png", 153, 10, 7, 12),
				makeObject("07_06_08.png", 153, 10, 7, 12),
				makeObject("07_06_09.png", 44, 50, 15, 6),
				makeObject("07_06_10.png", 44, 50, 15, 6),
				makeObject("07_06_11.png", 15, 48, 5, 11),
				makeObject("07_06_12.png", 15, 48, 5, 11),
				makeObject("07_06_13.png", 115, 32, 6, 10),
				makeObject("07_06_14.png", 115, 32, 6, 10),
				makeObject("07_06_15.png", 38, 63, 10, 7),
				makeObject("07_06_16.png", 38, 63, 10, 7),
				makeObject("07_06_17.png", 133, 27, 9, 11),
				makeObject("07_06_18.png", 133, 27, 9, 11),
				makeObject("07_06_19.png", 83, 72, 7, 6),
				makeObject("07_06_20.png", 83, 72, 7, 6),
				makeObject("07_06_21.png", 39, 19, 9, 12),
				makeObject("07_06_22.png", 39, 19, 9, 12),
				makeObject("07_06_23.png", 136, 51, 14, 7),
				makeObject("07_06_24.png", 136, 51, 14, 7),
				makeObject("07_06_25.png", 68, 0, 9, 11),
				makeObject("07_06_26.png", 68, 0, 9, 11),
				makeObject("07_06_27.png", 205, 1, 12, 35),
				makeObject("07_06_28.png", 205, 1, 12, 35),
			},
			new SpriteRect[]
			{
				makeObject("07_07_01.png", 6, 80, 20, 16),
				makeObject("07_07_02.png", 6, 80, 20, 16),
				makeObject("07_07_03.png", 11, 235, 8, 9),
				makeObject("07_07_04.png", 11, 235, 8, 9),
				makeObject("07_07_05.png", 78, 105, 11, 7),
				makeObject("07_07_06.png", 78, 105, 11, 7),
				makeObject("07_07_07.png", 36, 217, 6, 9),
				makeObject("07_07_08.png", 36, 217, 6, 9),
				makeObject("07_07_09.png", 45, 163, 12, 25),
				makeObject("07_07_10.png", 45, 163, 12, 25),
				makeObject("07_07_11.png", 89, 152, 14, 7),
				makeObject("07_07_12.png", 89, 152, 14, 7),
				makeObject("07_07_13.png", 4, 193, 7, 8),
				makeObject("07_07_14.png", 4, 193, 7, 8),
				makeObject("07_07_15.png", 6, 14, 11, 26),
				makeObject("07_07_16.png", 6, 14, 11, 26),
				makeObject("07_07_17.png", 73, 236, 7, 9),
				makeObject("07_07_18.png", 73, 236, 7, 9),
				makeObject("07_07_19.png", 87, 226, 15, 6),
				makeObject("07_07_20.png", 87, 226, 15, 6),
				makeObject("07_07_21.png", 91, 67, 9, 10),
				makeObject("07_07_22.png", 91, 67, 9, 10),
				makeObject("07_07_23.png", 0, 124, 8, 11),
				makeObject("07_07_24.png", 0, 124, 8, 11),
				makeObject("07_07_25.png", 86, 43, 9, 9),
				makeObject("07_07_26.png", 86, 43, 9, 9),
				makeObject("07_07_27.png", 58, 8, 6, 14),
				makeObject("07_07_28.png", 58, 8, 6, 14),
			},
			new SpriteRect[]
			{
				makeObject("07_08_01.png", 80, 54, 6, 8),
				makeObject("07_08_02.png", 80, 54, 6, 8),
				makeObject("07_08_03.png", 201, 0, 7, 6),
				makeObject("07_08_04.png", 201, 0, 7, 6),
				makeObject("07_08_05.png", 0, 82, 10, 12),
				makeObject("07_08_06.png", 0, 82, 10, 12),
				makeObject("07_08_07.png", 184, 89, 12, 8),
				makeObject("07_08_08.png", 184, 89, 12, 8),
				makeObject("07_08_09.png", 11, 5, 13, 10),
				makeObject("07_08_10.png", 11, 5, 13, 10),
				makeObject("07_08_11.png", 86, 81, 8, 8),
				makeObject("07_08_12.png", 86, 81, 8, 8),
				makeObject("07_08_13.png", 224, 81, 8, 12),
				makeObject("07_08_14.png", 224, 81, 8, 12),
				makeObject("07_08_15.png", 129, 115, 8, 6),
				makeObject("07_08_16.png", 129, 115, 8, 6),
				makeObject("07_08_17.png", 209, 23, 9, 13),
				makeObject("07_08_18.png", 209, 23, 9, 13),
				makeObject("07_08_19.png", 91, 32, 10, 7),
				makeObject("07_08_20.png", 91, 32, 10, 7),
				makeObject("07_08_21.png", 120, 2, 13, 16),
				makeObject("07_08_22.png", 120, 2, 13, 16),
				makeObject("07_08_23.png", 62, 26, 9, 8),
				makeObject("07_08_24.png", 62, 26, 9, 8),
				makeObject("07_08_25.png", 23, 90, 10, 12),
				makeObject("07_08_26.png", 23, 90, 10, 12),
				makeObject("07_08_27.png", 142, 68, 9, 7),
				makeObject("07_08_28.png", 142, 68, 9, 7),
			},
			new SpriteRect[]
			{
				makeObject("07_09_01.png", 142, 31, 9, 21),
				makeObject("07_09_02.png", 142, 31, 9, 21),
				makeObject("07_09_03.png", 188, 35, 10, 6),
				makeObject("07_09_04.png", 188, 35, 10, 6),
				makeObject("07_09_05.png", 25, 73, 8, 5),
				makeObject("07_09_06.png", 25, 73, 8, 5),
				makeObject("07_09_07.png", 87, 26, 9, 28),
				makeObject("07_09_08.png", 87, 26, 9, 28),
				makeObject("07_09_09.png", 111, 63, 8, 10),
				makeObject("07_09_10.png", 111, 63, 8, 10),
				makeObject("07_09_11.png", 166, 0, 12, 7),
				makeObject("07_09_12.png", 166, 0, 12, 7),
				makeObject("07_09_13.png", 52, 0, 7, 9),
				makeObject("07_09_14.png", 52, 0, 7, 9),
				makeObject("07_09_15.png", 167, 13, 8, 23),
				makeObject("07_09_16.png", 167, 13, 8, 23),
				makeObject("07_09_17.png", 34, 44, 7, 15),
				makeObject("07_09_18.png", 34, 44, 7, 15),
				makeObject("07_09_19.png", 220, 1, 9, 13),
				makeObject("07_09_20.png", 220, 1, 9, 13),
				makeObject("07_09_21.png", 59, 44, 5, 16),
				makeObject("07_09_22.png", 59, 44, 5, 16),
				makeObject("07_09_23.png", 132, 11, 8, 8),
				makeObject("07_09_24.png", 132, 11, 8, 8),
				makeObject("07_09_25.png", 63, 74, 6, 4),
				makeObject("07_09_26.png", 63, 74, 6, 4),
				makeObject("07_09_27.png", 206, 62, 9, 10),
				makeObject("07_09_28.png", 206, 62, 9, 10),
			},
			new SpriteRect[]
			{
				makeObject("07_10_01.png", 87, 21, 15, 21),
				makeObject("07_10_02.png", 87, 21, 15, 21),
				makeObject("07_10_03.png", 1, 246, 18, 7),
				makeObject("07_10_04.png", 1, 246, 18, 7),
				makeObject("07_10_05.png", 0, 15, 9, 17),
				makeObject("07_10_06.png", 0, 15, 9, 17),
				makeObject("07_10_07.png", 0, 89, 19, 24),
				makeObject("07_10_08.png", 0, 89, 19, 24),
				makeObject("07_10_09.png", 13, 198, 16, 25),
				makeObject("07_10_10.png", 13, 198, 16, 25),
				makeObject("07_10_11.png", 76, 149, 9, 15),
				makeObject("07_10_12.png", 76, 149, 9, 15),
				makeObject("07_10_13.png", 78, 100, 8, 8),
				makeObject("07_10_14.png", 78, 100, 8, 8),
				makeObject("07_10_15.png", 103, 71, 7, 36),
				makeObject("07_10_16.png", 103, 71, 7, 36),
				makeObject("07_10_17.png", 65, 83, 8, 10),
				makeObject("07_10_18.png", 65, 83, 8, 10),
				makeObject("07_10_19.png", 17, 150, 10, 11),
				makeObject("07_10_20.png", 17, 150, 10, 11),
				makeObject("07_10_21.png", 75, 128, 9, 10),
				makeObject("07_10_22.png", 75, 128, 9, 10),
				makeObject("07_10_23.png", 19, 0, 21, 18),
				makeObject("07_10_24.png", 19, 0, 21, 18),
				makeObject("07_10_25.png", 48, 173, 9, 12),
				makeObject("07_10_26.png", 48, 173, 9, 12),
				makeObject("07_10_27.png", 46, 221, 20, 9),
				makeObject("07_10_28.png", 46, 221, 20, 9),
			},
			new SpriteRect[]
			{
				makeObject("07_11_01.png", 35, 34, 9, 13),
				makeObject("07_11_02.png", 35, 34, 9, 13),
				makeObject("07_11_03.png", 206, 8, 10, 8),
				makeObject("07_11_04.png", 206, 8, 10, 8),
				makeObject("07_11_05.png", 4, 104, 37, 12),
				makeObject("07_11_06.png", 4, 104, 37, 12),
				makeObject("07_11_07.png", 95, 62, 7, 8),
				makeObject("07_11_08.png", 95, 62, 7, 8),
				makeObject("07_11_09.png", 165, 99, 5, 12),
				makeObject("07_11_10.png", 165, 99, 5, 12),
				makeObject("07_11_11.png", 175, 106, 21, 11),
				makeObject("07_11_12.png", 175, 106, 21, 11),
				makeObject("07_11_13.png", 51, 40, 11, 15),
				makeObject("07_11_14.png", 51, 40, 11, 15),
				makeObject("07_11_15.png", 142, 96, 11, 16),
				makeObject("07_11_16.png", 142, 96, 11, 16),
				makeObject("07_11_17.png", 15, 5, 19, 11),
				makeObject("07_11_18.png", 15, 5, 19, 11),
				makeObject("07_11_19.png", 101, 102, 4, 6),
				makeObject("07_11_20.png", 101, 102, 4, 6),
				makeObject("07_11_21.png", 160, 0, 13, 8),
				makeObject("07_11_22.png", 160, 0, 13, 8),
				makeObject("07_11_23.png", 133, 7, 8, 7),
				makeObject("07_11_24.png", 133, 7, 8, 7),
				makeObject("07_11_25.png", 113, 0, 11, 11),
				makeObject("07_11_26.png", 113, 0, 11, 11),
				makeObject("07_11_27.png", 0, 87, 5, 16),
				makeObject("07_11_28.png", 0, 87, 5, 16),
			},
			new SpriteRect[]
			{
				makeObject("07_12_01.png", 152, 68, 14, 7),
				makeObject("07_12_02.png", 152, 68, 14, 7),
				makeObject("07_12_03.png", 2, 13, 6, 8),
				makeObject("07_12_04.png", 2, 13, 6, 8),
				makeObject("07_12_05.png", 98, 61, 21, 11),
				makeObject("07_12_06.png", 98, 61, 21, 11),
				makeObject("07_12_07.png", 214, 23, 13, 14),
				makeObject("07_12_08.png", 214, 23, 13, 14),
				makeObject("07_12_09.png", 161, 0, 14, 14),
				makeObject("07_12_10.png", 161, 0, 14, 14),
				makeObject("07_12_11.png", 103, 25, 8, 11),
				makeObject("07_12_12.png", 103, 25, 8, 11),
				makeObject("07_12_13.png", 112, 1, 5, 12),
				makeObject("07_12_14.png", 112, 1, 5, 12),
				makeObject("07_12_15.png", 18, 31, 9, 9),
				makeObject("07_12_16.png", 18, 31, 9, 9),
				makeObject("07_12_17.png", 59, 0, 25, 11),
				makeObject("07_12_18.png", 59, 0, 25, 11),
				makeObject("07_12_19.png", 46, 28, 11, 7),
				makeObject("07_12_20.png", 46, 28, 11, 7),
				makeObject("07_12_21.png", 0, 35, 9, 8),
				makeObject("07_12_22.png", 0, 35, 9, 8),
				makeObject("07_12_23.png", 61, 74, 11, 5),
				makeObject("07_12_24.png", 61, 74, 11, 5),
				makeObject("07_12_25.png", 29, 57, 7, 10),
				makeObject("07_12_26.png", 29, 57, 7, 10),
				makeObject("07_12_27.png", 33, 0, 11, 8),
				makeObject("07_12_28.png", 33, 0, 11, 8),
			},
			new SpriteRect[]
			{
				makeObject("07_13_01.png", 162, 73, 14, 12),
				makeObject("07_13_02.png", 162, 73, 14, 12),
				makeObject("07_13_03.png", 189, 0, 12, 7),
				makeObject("07_13_04.png", 189, 0, 12, 7),
				makeObject("07_13_05.png", 116, 100, 11, 9),
				makeObject("07_13_06.png", 116, 100, 11, 9),
				makeObject("07_13_07.png", 200, 33, 16, 16),
				makeObject("07_13_08.png", 200, 33, 17, 16),
				makeObject("07_13_09.png", 220, 83, 9, 22),
				makeObject("07_13_10.png", 220, 83, 9, 22),
				makeObject("07_13_11.png", 75, 39, 9, 9),
				makeObject("07_13_12.png", 75, 39, 9, 9),
				makeObject("07_13_13.png", 130, 81, 8, 8),
				makeObject("07_13_14.png", 130, 81, 8, 8),
				makeObject("07_13_15.png", 104, 80, 7, 8),
				makeObject("07_13_16.png", 104, 80, 7, 8),
				makeObject("07_13_17.png", 37, 93, 9, 9),
				makeObject("07_13_18.png", 37, 93, 9, 9),
				makeObject("07_13_19.png", 100, 119, 10, 4),
				makeObject("07_13_20.png", 100, 119, 10, 4),
				makeObject("07_13_21.png", 168, 110, 12, 8),
				makeObject("07_13_22.png", 168, 110, 12, 8),
				makeObject("07_13_23.png", 36, 119, 31, 4),
				makeObject("07_13_24.png", 36, 119, 31, 4),
				makeObject("07_13_25.png", 63, 16, 7, 8),
				makeObject("07_13_26.png", 63, 16, 7, 8),
				makeObject("07_13_27.png", 93, 31, 10, 8),
				makeObject("07_13_28.png", 93, 31, 10, 8),
			},
			new SpriteRect[]
			{
				makeObject("07_14_01.png", 32, 40, 21, 12),
				makeObject("07_14_02.png", 32, 40, 21, 12),
				makeObject("07_14_03.png", 1, 63, 8, 14),
				makeObject("07_14_04.png", 1, 63, 8, 14),
				makeObject("07_14_05.png", 69, 98, 6, 8),
				makeObject("07_14_06.png", 69, 98, 6, 8),
				makeObject("07_14_07.png", 98, 62, 10, 8),
				makeObject("07_14_08.png", 98, 62, 10, 8),
				makeObject("07_14_09.png", 47, 82, 6, 12),
				makeObject("07_14_10.png", 47, 82, 6, 12),
				makeObject("07_14_11.png", 19, 205, 9, 12),
				makeObject("07_14_12.png", 19, 205, 9, 12),
				makeObject("07_14_13.png", 85, 232, 11, 13),
				makeObject("07_14_14.png", 85, 232, 11, 13),
				makeObject("07_14_15.png", 46, 120, 8, 10),
				makeObject("07_14_16.png", 46, 120, 8, 10),
				makeObject("07_14_17.png", 0, 105, 4, 13),
				makeObject("07_14_18.png", 0, 105, 4, 13),
				makeObject("07_14_19.png", 0, 154, 7, 6),
				makeObject("07_14_20.png", 0, 154, 7, 6),
				makeObject("07_14_21.png", 60, 193, 7, 16),
				makeObject("07_14_22.png", 60, 193, 7, 16),
				makeObject("07_14_23.png", 13, 169, 5, 11),
				makeObject("07_14_24.png", 13, 169, 5, 11),
				makeObject("07_14_25.png", 16, 98, 5, 17),
				makeObject("07_14_26.png", 16, 98, 5, 17),
				makeObject("07_14_27.png", 89, 167, 8, 10),
				makeObject("07_14_28.png", 89, 167, 8, 10),
			},
			new SpriteRect[]
			{
				makeObject("07_15_01.png", 45, 4, 6, 10),
				makeObject("07_15_02.png", 45, 4, 6, 10),
				makeObject("07_15_03.png", 71, 35, 12, 12),
				makeObject("07_15_04.png", 71, 35, 12, 12),
				makeObject("07_15_05.png", 125, 0, 7, 7),
				makeObject("07_15_06.png", 125, 0, 7, 7),
				makeObject("07_15_07.png", 116, 17, 10, 17),
				makeObject("07_15_08.png", 116, 17, 10, 17),
				makeObject("07_15_09.png", 57, 63, 15, 10),
				makeObject("07_15_10.png", 57, 63, 15, 10),
				makeObject("07_15_11.png", 153, 19, 8, 10),
				makeObject("07_15_12.png", 153, 19, 8, 10),
				makeObject("07_15_13.png", 102, 62, 11, 11),
				makeObject("07_15_14.png", 102, 62, 11, 11),
				makeObject("07_15_15.png", 0, 6, 11, 5),
				makeObject("07_15_16.png", 0, 6, 11, 5),
				makeObject("07_15_17.png", 222, 27, 9, 11),
				makeObject("07_15_18.png", 222, 27, 9, 11),
				makeObject("07_15_19.png", 180, 45, 9, 7),
				makeObject("07_15_20.png", 180, 45, 9, 7),
				makeObject("07_15_21.png", 90, 28, 13, 14),
				makeObject("07_15_22.png", 90, 28, 13, 14),
				makeObject("07_15_23.png", 157, 65, 10, 9),
				makeObject("07_15_24.png", 157, 65, 10, 9),
				makeObject("07_15_25.png", 210, 70, 10, 7),
				makeObject("07_15_26.png", 210, 70, 10, 7),
				makeObject("07_15_27.png", 206, 25, 9, 7),
				makeObject("07_15_28.png", 206, 25, 9, 7),
			},
		};
	static int unused0 = 0;
	static int counter = 0;
}
