/**
 * Holds the level settings for the chosen pack in static fields shared by every instance: a
 * BoardState header and one Layer per level. loadLevel fills the header from a row of one of four
 * built-in tables, picked by PackListView.selectedIndex. parseLevels fills the same header from
 * key=value text lines instead. Both rebuild the levels array with header.turn fresh Layers. The
 * query methods read the header for level counts, rank thresholds and scores, and use currentLevel
 * to step through levels, so one of the loaders must run before getLevel or getCurrentLevel.
 */
class LevelConfig2 {

    void setCurrentLevel(int level) {
        // There is no range check; getCurrentLevel later indexes levels with this value.
        currentLevel = level;
    }


    int getLevelCount() {
        // header.turn is also the number of Layers the loaders create, so after a load this equals
        // levels.length.
        return header.turn;
    }


    int getMaxRank() {
        return header.total;
    }


    void clearLevels() {
        // After this, getLevel and getCurrentLevel cannot index levels until a loader runs again,
        // while getLevelValue returns -1.
        levels = null;
    }


    int loadLevel(int levelIndex) {
        // Pack 0 uses defaultTable, 1 rareTable, 2 shortTable and 3 longTable; any other index
        // keeps the table chosen by the previous call.
        if(PackListView.selectedIndex == 0) {
            table = defaultTable;
        } else if(PackListView.selectedIndex == 1) {
            table = rareTable;
        } else if(PackListView.selectedIndex == 2) {
            table = shortTable;
        } else if(PackListView.selectedIndex == 3) {
            table = longTable;
        }

        // Row layout: column 0 minus 50 gives currentIndex, 1 gives turn (the level count), 2
        // gives total (the maximum rank) and 3 gives count. Columns 4 to 10 are seven rank
        // thresholds, 11 to 14 are scores and 15 to 18 are bonuses. Example: defaultTable row 0
        // gives currentIndex 850, turn 1 and total 5.
        header.currentIndex = table[levelIndex][0];
        header.currentIndex -= 50;
        header.turn = table[levelIndex][1];
        header.total = table[levelIndex][2];
        header.count = table[levelIndex][3];
        // Thresholds go into row levelIndex of header.cells, which is the row rankFor reads when
        // its list argument equals levelIndex.
        header.cells[levelIndex][0] = table[levelIndex][4];
        header.cells[levelIndex][1] = table[levelIndex][5];
        header.cells[levelIndex][2] = table[levelIndex][6];
        header.cells[levelIndex][3] = table[levelIndex][7];
        header.cells[levelIndex][4] = table[levelIndex][8];
        header.cells[levelIndex][5] = table[levelIndex][9];
        header.cells[levelIndex][6] = table[levelIndex][10];
        header.scores[0] = table[levelIndex][11];
        header.scores[1] = table[levelIndex][12];
        header.scores[2] = table[levelIndex][13];
        header.scores[3] = table[levelIndex][14];
        header.bonuses[0] = table[levelIndex][15];
        header.bonuses[1] = table[levelIndex][16];
        header.bonuses[2] = table[levelIndex][17];
        header.bonuses[3] = table[levelIndex][18];
        // Levels are rebuilt from scratch, discarding earlier Layers, but currentLevel is not
        // reset.
        levels = new Layer[header.turn];

        for(int walkingPalindrome = 0; walkingPalindrome < header.turn; walkingPalindrome++) {
            levels[walkingPalindrome] = new Layer();
        }
        return 0;
    }


    /**
     * Reads lines from linenum until a cash_create_rate line is seen or the text ends, and returns
     * 0 either way.
     */
    int parseLevels(TextBlock textData, int linenum) {
        FieldTokenizer fieldtok = new FieldTokenizer();
        int result = 0;
        String delim = "";
        String data = "";
        int lines = textData.getLineCount();
        int cursor;

        for(cursor = linenum; cursor < lines; cursor++) {
            // Each line is copied into char arrays for the tokenizer, with '=' and ',' both acting
            // as field separators.
            data = textData.getLine(cursor, data, 4096);
            char buffer[] = new char[data.length()];
            char delimarr[] = new char["=,".length()];

            for(int i = 0; i < data.length(); i++) {
                buffer[i] = data.charAt(i);
            }

            for(int i = 0; i < "=,".length(); i++) {
                delimarr[i] = "=,".charAt(i);
            }

            result = fieldtok.tokenize(buffer, result, delimarr);

            // Lines that fail to tokenize or give fewer than two fields are skipped after their
            // tokens are released.
            if(result < 0) {
                fieldtok.release(fieldtok.head);
            } else if(FieldTokenizer.fieldCount < 2) {
                fieldtok.release(fieldtok.head);
            } else {
                TextNode field = null;
                field = fieldtok.head;

                TextNode cursorfield = field;
                String linearray = data;
                cursorfield = cursorfield.next;

                // Lines starting with '#' are comments, and keys are matched as line prefixes.
                if(linearray.charAt(0) == '#') {
                    fieldtok.release(field);
                } else if(linearray.length() >= "level_header".length() && linearray.substring(0, "level_header".length()).compareTo("level_header") == 0) {
                    FieldParser.position = 0;
                    // Each value is read by FieldParser.readInt with field index 0 to 3 and a
                    // start offset of the key length plus one. The first value is shifted down by
                    // 50 as in loadLevel, so a value of 900 gives currentIndex 850.
                    header.currentIndex = FieldParser.readInt(0, linearray, "level_header".length() + 1);
                    header.currentIndex -= 50;
                    cursorfield = cursorfield.next;
                    header.turn = FieldParser.readInt(1, linearray, "level_header".length() + 1);
                    cursorfield = cursorfield.next;
                    header.total = FieldParser.readInt(2, linearray, "level_header".length() + 1);
                    cursorfield = cursorfield.next;
                    header.count = FieldParser.readInt(3, linearray, "level_header".length() + 1);
                    fieldtok.release(field);
                } else if(linearray.length() >= "rank_time".length() && linearray.substring(0, "rank_time".length()).compareTo("rank_time") == 0) {
                } else if(linearray.length() >= "cash_life_time".length() && linearray.substring(0, "cash_life_time".length()).compareTo("cash_life_time") == 0) {
                    FieldParser.position = 0;
                    header.scores[0] = FieldParser.readInt(0, linearray, "cash_life_time".length() + 1);
                    cursorfield = cursorfield.next;
                    header.scores[1] = FieldParser.readInt(1, linearray, "cash_life_time".length() + 1);
                    cursorfield = cursorfield.next;
                    header.scores[2] = FieldParser.readInt(2, linearray, "cash_life_time".length() + 1);
                    cursorfield = cursorfield.next;
                    header.scores[3] = FieldParser.readInt(3, linearray, "cash_life_time".length() + 1);
                    fieldtok.release(field);
                } else if(linearray.length() >= "cash_create_rate".length() && linearray.substring(0, "cash_create_rate".length()).compareTo("cash_create_rate") == 0) {
                    FieldParser.position = 0;
                    header.bonuses[0] = FieldParser.readInt(0, linearray, "cash_create_rate".length() + 1);
                    cursorfield = cursorfield.next;
                    header.bonuses[1] = FieldParser.readInt(1, linearray, "cash_create_rate".length() + 1);
                    cursorfield = cursorfield.next;
                    header.bonuses[2] = FieldParser.readInt(2, linearray, "cash_create_rate".length() + 1);
                    cursorfield = cursorfield.next;
                    header.bonuses[3] = FieldParser.readInt(3, linearray, "cash_create_rate".length() + 1);
                    fieldtok.release(field);
                    // cash_create_rate ends the scan. It must therefore follow level_header in the
                    // text, since levels is sized by the header.turn read earlier and later lines
                    // are never read.
                    levels = new Layer[header.turn];

                    for(int walkingPalindrome = 0; walkingPalindrome < header.turn; walkingPalindrome++) {
                        levels[walkingPalindrome] = new Layer();
                    }

                    break;
                } else {
                    // Lines with unknown keys are ignored.
                    fieldtok.release(field);
                }
            }
        }

        result = cursor;
        return 0;
    }


    /**
     * Thresholds in each built-in row descend, so the first one not above totalScore gives the
     * rank, with 0 being best. Example with defaultTable row 0 (853, 783, 675, 540, 360, 180, 0):
     * a score of 700 gives rank 2 and 900 gives rank 0. A score below every threshold falls back
     * to 6.
     */
    int rankFor(int list, int totalScore) {
        for(int rank = 0; rank < 7; rank++) {
            if(header.cells[list][rank] <= totalScore) {
                return rank;
            }
        }

        return 6;
    }


    int getThreshold(int index) {
        // The row comes from LevelSelectView.selectedIndex rather than the current level, and
        // index should lie within 0 to 6.
        return header.cells[LevelSelectView.selectedIndex][index];
    }


    byte getCurrentLevelId() {
        // The value is cast to a byte, so level numbers above 127 wrap to negative.
        return (byte) currentLevel;
    }


    boolean hasNextLevel() {
        // turn is the level count, so with turn 3 this is true at levels 0 and 1 only.
        if(header.turn > currentLevel + 1) {
            return true;
        }

        return false;
    }


    void advanceLevel() {
        // currentLevel never moves past turn minus 1; at the last level the call does nothing.
        if(header.turn > currentLevel + 1) {
            currentLevel++;
        }
    }


    BoardState getHeader(BoardState state) {
        // Returns the shared static header itself, so a caller's changes show in every instance.
        return header;
    }


    Layer getLevel(int index) {
        return levels[index];
    }


    Layer getCurrentLevel() {
        return levels[currentLevel];
    }


    byte getLevelValue(int index) {
        if(levels != null && index >= 0 && index < header.turn) {
            // Gives -1 when no levels are loaded or when index is outside 0 to turn minus 1; Layer
            // values are cut to a byte.
            return (byte) levels[index].getValue();
        }

        return -1;
    }

    /**
     * Shared by all instances, and both loaders overwrite it in place.
     */
    static BoardState header = new BoardState();

    static Layer[] levels;

    static int currentLevel;

    static final String levelHeaderKey = "level_header";

    static final String rankTimeKey = "rank_time";

    static final String cashLifeTimeKey = "cash_life_time";

    static final String cashCreateRateKey = "cash_create_rate";

    /**
     * The table chosen by the last loadLevel call; it is null until then.
     */
    static int table[][];

    /**
     * Each pack table has ten rows of 19 columns, indexed by level, with columns as laid out in
     * loadLevel.
     */
    static int defaultTable[][] = {
        { 900, 1, 5, 26, 853, 783, 675, 540, 360, 180, 0, 60, 70, 80, 80, 10, 20, 55, 15 },
        { 877, 1, 6, 55, 829, 763, 658, 526, 351, 175, 0, 50, 50, 60, 60, 7, 15, 63, 15 },
        { 900, 1, 6, 55, 850, 783, 675, 540, 360, 180, 0, 50, 50, 60, 60, 7, 15, 63, 15 },
        { 900, 1, 5, 55, 726, 676, 583, 466, 311, 155, 0, 50, 50, 60, 60, 7, 15, 63, 15 },
        { 792, 1, 5, 55, 740, 689, 594, 475, 317, 158, 0, 50, 50, 60, 60, 7, 15, 63, 15 },
        { 1615, 1, 5, 55, 1507, 1405, 1211, 969, 646, 323, 0, 50, 50, 60, 60, 7, 15, 63, 15 },
        { 1645, 1, 5, 55, 1534, 1431, 1233, 987, 658, 329, 0, 50, 50, 60, 60, 7, 15, 63, 15 },
        { 1675, 1, 5, 55, 1561, 1457, 1256, 1005, 670, 335, 0, 50, 50, 60, 60, 7, 15, 63, 15 },
        { 1705, 1, 5, 55, 1588, 1483, 1278, 1023, 682, 341, 0, 50, 50, 60, 60, 7, 15, 63, 15 },
        { 1735, 1, 4, 55, 1615, 1509, 1301, 1041, 694, 347, 0, 50, 50, 60, 60, 7, 15, 63, 15 },
    };

    static int shortTable[][] = {
        { 800, 3, 4, 26, 650, 625, 580, 440, 360, 160, 0, 60, 70, 80, 80, 10, 20, 55, 15 },
        { 800, 3, 4, 26, 650, 625, 580, 440, 360, 160, 0, 60, 70, 80, 80, 10, 20, 55, 15 },
        { 800, 3, 4, 26, 650, 625, 580, 440, 360, 160, 0, 60, 70, 80, 80, 10, 20, 55, 15 },
        { 800, 3, 4, 26, 650, 625, 580, 440, 360, 160, 0, 60, 70, 80, 80, 10, 20, 55, 15 },
        { 1000, 3, 4, 26, 700, 675, 630, 550, 450, 200, 0, 60, 70, 80, 80, 10, 20, 55, 15 },
        { 1100, 3, 4, 26, 755, 730, 685, 605, 495, 220, 0, 60, 70, 80, 80, 10, 20, 55, 15 },
        { 1200, 3, 4, 26, 810, 785, 740, 660, 540, 240, 0, 60, 70, 80, 80, 10, 20, 55, 15 },
        { 1300, 3, 4, 26, 865, 840, 795, 715, 585, 260, 0, 60, 70, 80, 80, 10, 20, 55, 15 },
        { 1500, 3, 3, 26, 1005, 980, 935, 825, 675, 300, 0, 60, 70, 80, 80, 10, 20, 55, 15 },
        { 1500, 3, 3, 26, 1005, 980, 935, 825, 675, 300, 0, 60, 70, 80, 80, 10, 20, 55, 15 },
    };

    static int longTable[][] = {
        { 600, 3, 6, 26, 536, 501, 436, 360, 270, 120, 0, 60, 70, 80, 80, 10, 20, 55, 15 },
        { 655, 3, 6, 26, 576, 541, 476, 393, 294, 131, 0, 60, 70, 80, 80, 10, 20, 55, 15 },
        { 710, 3, 6, 26, 616, 581, 516, 426, 319, 142, 0, 60, 70, 80, 80, 10, 20, 55, 15 },
        { 765, 3, 5, 26, 656, 621, 556, 459, 344, 153, 0, 60, 70, 80, 80, 10, 20, 55, 15 },
        { 820, 3, 5, 26, 696, 661, 596, 492, 369, 164, 0, 60, 70, 80, 80, 10, 20, 55, 15 },
        { 875, 3, 5, 26, 736, 701, 636, 525, 393, 175, 0, 60, 70, 80, 80, 10, 20, 55, 15 },
        { 930, 3, 5, 26, 776, 741, 676, 558, 418, 186, 0, 60, 70, 80, 80, 10, 20, 55, 15 },
        { 985, 3, 4, 26, 816, 781, 716, 591, 443, 197, 0, 60, 70, 80, 80, 10, 20, 55, 15 },
        { 1040, 3, 4, 26, 856, 821, 756, 624, 468, 208, 0, 60, 70, 80, 80, 10, 20, 55, 15 },
        { 1095, 3, 4, 26, 896, 861, 796, 657, 492, 219, 0, 60, 70, 80, 80, 10, 20, 55, 15 },
    };

    static int rareTable[][] = {
        { 882, 1, 4, 55, 821, 767, 661, 529, 353, 176, 0, 50, 50, 60, 60, 7, 15, 63, 15 },
        { 897, 1, 4, 55, 834, 780, 673, 538, 359, 179, 0, 50, 50, 60, 60, 7, 15, 63, 15 },
        { 912, 1, 4, 55, 848, 793, 684, 547, 365, 182, 0, 50, 50, 60, 60, 7, 15, 63, 15 },
        { 927, 1, 4, 55, 861, 806, 695, 556, 371, 185, 0, 50, 50, 60, 60, 7, 15, 63, 15 },
        { 942, 1, 4, 55, 875, 819, 706, 565, 377, 188, 0, 50, 50, 60, 60, 7, 15, 63, 15 },
        { 957, 1, 3, 55, 888, 833, 718, 574, 383, 191, 0, 50, 50, 60, 60, 7, 15, 63, 15 },
        { 972, 1, 3, 55, 902, 846, 729, 583, 389, 194, 0, 50, 50, 60, 60, 7, 15, 63, 15 },
        { 987, 1, 3, 55, 915, 859, 740, 592, 395, 197, 0, 50, 50, 60, 60, 7, 15, 63, 15 },
        { 1002, 1, 3, 55, 929, 872, 751, 601, 401, 200, 0, 50, 50, 60, 60, 7, 15, 63, 15 },
        { 1017, 1, 3, 55, 942, 885, 763, 610, 407, 203, 0, 50, 50, 60, 60, 7, 15, 63, 15 },
    };

}
