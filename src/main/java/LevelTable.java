/**
 * Stores per-level parameters for four difficulty settings and copies one level's row into a
 * single shared Board, either from the built-in tables through loadLevel or from keyed text lines
 * through readLevels. Both loaders overwrite the same Board, subtract 50 from the time limit and
 * rebuild the cashes array with one new Cash per unit of levelCount. currentLevel indexes that
 * array; hasNextLevel and advanceLevel keep it below levelCount, while setLevel does not check it.
 * findTier ranks a remaining time against rank times stored by an earlier loadLevel, so a load
 * must come before it and before the cash getters.
 */
final class LevelTable
{
    /**
     * Created once in the static block; every load writes into this same instance, so a reference
     * obtained from getSettings sees later loads.
     */
    private static Board settings;
    /**
     * One Cash per levelCount entry, replaced wholesale on each load; null until loadLevel or a
     * cash_create_rate line in readLevels has run.
     */
    private static Cash[] cashes;
    /**
     * Index into cashes; advanceLevel only moves it while it stays below levelCount.
     */
    static int currentLevel;
    /**
     * Tables chosen by the latest loadLevel; a Difficulty.current outside 0 to 3 leaves the
     * previous choice in place.
     */
    static int[][] activeTable;
    private static int[][] baseTables;
    private static int[][] hardTables;
    private static int[][] expertTables;
    private static int[][] altTables;
    
    // Each row: time limit (+50), level count, limit, header value, seven rank times,
    // four cash life times, four cash create rates.
    static {
        LevelTable.settings = new Board();
        // Every table has ten rows, so level numbers run 0 to 9; base and alt rows have a level
        // count of 1, while hard and expert rows have 3, which sets how many Cash objects a load
        // creates.
        baseTables = new int[][] { { 900, 1, 5, 26, 853, 783, 675, 540, 360, 180, 0, 60, 70, 80, 80, 10, 20, 55, 15 }, { 877, 1, 6, 55, 829, 763, 658, 526, 351, 175, 0, 50, 50, 60, 60, 7, 15, 63, 15 }, { 900, 1, 6, 55, 850, 783, 675, 540, 360, 180, 0, 50, 50, 60, 60, 7, 15, 63, 15 }, { 900, 1, 5, 55, 726, 676, 583, 466, 311, 155, 0, 50, 50, 60, 60, 7, 15, 63, 15 }, { 1585, 1, 5, 55, 740, 689, 594, 951, 634, 317, 0, 50, 50, 60, 60, 7, 15, 63, 15 }, { 1615, 1, 5, 55, 1507, 1405, 1211, 969, 646, 323, 0, 50, 50, 60, 60, 7, 15, 63, 15 }, { 1645, 1, 5, 55, 1534, 1431, 1233, 987, 658, 329, 0, 50, 50, 60, 60, 7, 15, 63, 15 }, { 1675, 1, 5, 55, 1561, 1457, 1256, 1005, 670, 335, 0, 50, 50, 60, 60, 7, 15, 63, 15 }, { 1705, 1, 5, 55, 1588, 1483, 1278, 1023, 682, 341, 0, 50, 50, 60, 60, 7, 15, 63, 15 }, { 1735, 1, 4, 55, 1615, 1509, 1301, 1041, 694, 347, 0, 50, 50, 60, 60, 7, 15, 63, 15 } };
        hardTables = new int[][] { { 800, 3, 4, 26, 650, 625, 580, 440, 360, 160, 0, 60, 70, 80, 80, 10, 20, 55, 15 }, { 800, 3, 4, 26, 650, 625, 580, 440, 360, 160, 0, 60, 70, 80, 80, 10, 20, 55, 15 }, { 800, 3, 4, 26, 650, 625, 580, 440, 360, 160, 0, 60, 70, 80, 80, 10, 20, 55, 15 }, { 800, 3, 4, 26, 650, 625, 580, 440, 360, 160, 0, 60, 70, 80, 80, 10, 20, 55, 15 }, { 1000, 3, 4, 26, 700, 675, 630, 550, 450, 200, 0, 60, 70, 80, 80, 10, 20, 55, 15 }, { 1100, 3, 4, 26, 755, 730, 685, 605, 495, 220, 0, 60, 70, 80, 80, 10, 20, 55, 15 }, { 1200, 3, 4, 26, 810, 785, 740, 660, 540, 240, 0, 60, 70, 80, 80, 10, 20, 55, 15 }, { 1300, 3, 4, 26, 865, 840, 795, 715, 585, 260, 0, 60, 70, 80, 80, 10, 20, 55, 15 }, { 1500, 3, 3, 26, 1005, 980, 935, 825, 675, 300, 0, 60, 70, 80, 80, 10, 20, 55, 15 }, { 1500, 3, 3, 26, 1005, 980, 935, 825, 675, 300, 0, 60, 70, 80, 80, 10, 20, 55, 15 } };
        expertTables = new int[][] { { 600, 3, 6, 26, 536, 501, 436, 360, 270, 120, 0, 60, 70, 80, 80, 10, 20, 55, 15 }, { 655, 3, 6, 26, 576, 541, 476, 393, 294, 131, 0, 60, 70, 80, 80, 10, 20, 55, 15 }, { 710, 3, 6, 26, 616, 581, 516, 426, 319, 142, 0, 60, 70, 80, 80, 10, 20, 55, 15 }, { 765, 3, 5, 26, 656, 621, 556, 459, 344, 153, 0, 60, 70, 80, 80, 10, 20, 55, 15 }, { 820, 3, 5, 26, 696, 661, 596, 492, 369, 164, 0, 60, 70, 80, 80, 10, 20, 55, 15 }, { 875, 3, 5, 26, 736, 701, 636, 525, 393, 175, 0, 60, 70, 80, 80, 10, 20, 55, 15 }, { 930, 3, 5, 26, 776, 741, 676, 558, 418, 186, 0, 60, 70, 80, 80, 10, 20, 55, 15 }, { 985, 3, 4, 26, 816, 781, 716, 591, 443, 197, 0, 60, 70, 80, 80, 10, 20, 55, 15 }, { 1040, 3, 4, 26, 856, 821, 756, 624, 468, 208, 0, 60, 70, 80, 80, 10, 20, 55, 15 }, { 1095, 3, 4, 26, 896, 861, 796, 657, 492, 219, 0, 60, 70, 80, 80, 10, 20, 55, 15 } };
        altTables = new int[][] { { 882, 1, 4, 55, 821, 767, 661, 529, 353, 176, 0, 50, 50, 60, 60, 7, 15, 63, 15 }, { 897, 1, 4, 55, 834, 780, 673, 538, 359, 179, 0, 50, 50, 60, 60, 7, 15, 63, 15 }, { 912, 1, 4, 55, 848, 793, 684, 547, 365, 182, 0, 50, 50, 60, 60, 7, 15, 63, 15 }, { 927, 1, 4, 55, 861, 806, 695, 556, 371, 185, 0, 50, 50, 60, 60, 7, 15, 63, 15 }, { 942, 1, 4, 55, 875, 819, 706, 565, 377, 188, 0, 50, 50, 60, 60, 7, 15, 63, 15 }, { 957, 1, 3, 55, 888, 833, 718, 574, 383, 191, 0, 50, 50, 60, 60, 7, 15, 63, 15 }, { 972, 1, 3, 55, 902, 846, 729, 583, 389, 194, 0, 50, 50, 60, 60, 7, 15, 63, 15 }, { 987, 1, 3, 55, 915, 859, 740, 592, 395, 197, 0, 50, 50, 60, 60, 7, 15, 63, 15 }, { 1002, 1, 3, 55, 929, 872, 751, 601, 401, 200, 0, 50, 50, 60, 60, 7, 15, 63, 15 }, { 1017, 1, 3, 55, 942, 885, 763, 610, 407, 203, 0, 50, 50, 60, 60, 7, 15, 63, 15 } };
    }
    
    /**
     * Stored as given; callers must keep it below levelCount because getCurrentCash indexes cashes
     * with it.
     */
    static void setLevel(final int lvl) {
        LevelTable.currentLevel = lvl;
    }
    
    /**
     * Reflects the most recent load, from either loadLevel or a level_header line.
     */
    static int getCount() {
        return LevelTable.settings.levelCount;
    }
    
    static int getLimit() {
        return LevelTable.settings.limit;
    }
    
    /**
     * Precondition: levelNumber is a valid table row, 0 to 9, and a valid first index of
     * settings.rankTimes. Always returns 0.
     */
    static int loadLevel(final int levelNumber) {
        // Difficulty codes map 0 to base, 1 to alt, 2 to hard and 3 to expert, which is not the
        // order the tables are declared in.
        if (Difficulty.current == 0) {
            LevelTable.activeTable = LevelTable.baseTables;
        }
        else if (Difficulty.current == 1) {
            LevelTable.activeTable = LevelTable.altTables;
        }
        else if (Difficulty.current == 2) {
            LevelTable.activeTable = LevelTable.hardTables;
        }
        else if (Difficulty.current == 3) {
            LevelTable.activeTable = LevelTable.expertTables;
        }
        final Board settings = LevelTable.settings;
        // The stored limit is the column value minus 50: base row 0 gives 900 - 50 = 850.
        settings.timeLimit = LevelTable.activeTable[levelNumber][0];
        final Board settings2 = LevelTable.settings;
        settings2.timeLimit -= 50;
        LevelTable.settings.levelCount = LevelTable.activeTable[levelNumber][1];
        LevelTable.settings.limit = LevelTable.activeTable[levelNumber][2];
        LevelTable.settings.headerValue = LevelTable.activeTable[levelNumber][3];
        // Rank times are kept per level number, so loading one level leaves other levels' rank
        // rows untouched; findTier reads them back by the same index.
        LevelTable.settings.rankTimes[levelNumber][0] = LevelTable.activeTable[levelNumber][4];
        LevelTable.settings.rankTimes[levelNumber][1] = LevelTable.activeTable[levelNumber][5];
        LevelTable.settings.rankTimes[levelNumber][2] = LevelTable.activeTable[levelNumber][6];
        LevelTable.settings.rankTimes[levelNumber][3] = LevelTable.activeTable[levelNumber][7];
        LevelTable.settings.rankTimes[levelNumber][4] = LevelTable.activeTable[levelNumber][8];
        LevelTable.settings.rankTimes[levelNumber][5] = LevelTable.activeTable[levelNumber][9];
        LevelTable.settings.rankTimes[levelNumber][6] = LevelTable.activeTable[levelNumber][10];
        // Unlike rank times, cash life times and create rates are single arrays that each load
        // overwrites.
        LevelTable.settings.cashLifeTimes[0] = LevelTable.activeTable[levelNumber][11];
        LevelTable.settings.cashLifeTimes[1] = LevelTable.activeTable[levelNumber][12];
        LevelTable.settings.cashLifeTimes[2] = LevelTable.activeTable[levelNumber][13];
        LevelTable.settings.cashLifeTimes[3] = LevelTable.activeTable[levelNumber][14];
        LevelTable.settings.cashCreateRates[0] = LevelTable.activeTable[levelNumber][15];
        LevelTable.settings.cashCreateRates[1] = LevelTable.activeTable[levelNumber][16];
        LevelTable.settings.cashCreateRates[2] = LevelTable.activeTable[levelNumber][17];
        LevelTable.settings.cashCreateRates[3] = LevelTable.activeTable[levelNumber][18];
        // Sized from the levelCount just copied: a hard or expert row gives three new Cash
        // objects, a base or alt row one.
        LevelTable.cashes = new Cash[LevelTable.settings.levelCount];
        for (int j = 0; j < LevelTable.settings.levelCount; j++) {
            LevelTable.cashes[j] = new Cash();
        }
        return 0;
    }
    
    /**
     * Scans lines from startLine, applying recognised keys to the shared Board, and stops at the
     * first cash_create_rate line; returns 0 whether it stops there or runs out of lines.
     */
    static int readLevels(final TextLines levelFile, final int startLine) {
        String str = "";
        final LineParser parser = new LineParser();
        String strupperc = "";
        int i = 0;
        final int linesnumber = levelFile.getLineCount();
        for (i = startLine; i < linesnumber; ++i) {
            str = levelFile.getLine(i, str, 4096);
            final char[] firstarg = new char[str.length()];
            final char[] secondarg = new char["=,".length()];
            for (int j2 = 0; j2 < str.length(); ++j2) {
                firstarg[j2] = str.charAt(j2);
            }
            for (int j2 = 0; j2 < "=,".length(); ++j2) {
                secondarg[j2] = "=,".charAt(j2);
            }
            parser.parse(firstarg);
            // Lines yielding fewer than two tokens are released and skipped before any key is
            // checked.
            if (LineParser.tokenCount < 2) {
                parser.release(parser.firstToken);
            }
            else {
                final Token tok = parser.firstToken;
                strupperc = str;
                // Lines starting with # are treated as comments and only release their tokens.
                if (str.charAt(0) == '#') {
                    parser.release(tok);
                }
                else if (strupperc.length() >= "level_header".length() && strupperc.substring(0, "level_header".length()).compareTo("level_header") == 0) {
                    // The CSV cursor is reset before each keyed line; fields 0 to 3 are read
                    // starting one character past the key, e.g. offset 13 for the 12-character
                    // level_header.
                    CsvParser.position = 0;
                    final Board settings = LevelTable.settings;
                    settings.timeLimit = CsvParser.nextCsvIntFrom(0, strupperc, "level_header".length() + 1);
                    final Board settings2 = LevelTable.settings;
                    // Same 50 offset as loadLevel, so a file value and a table value give the same
                    // stored limit.
                    settings2.timeLimit -= 50;
                    LevelTable.settings.levelCount = CsvParser.nextCsvIntFrom(1, strupperc, "level_header".length() + 1);
                    LevelTable.settings.limit = CsvParser.nextCsvIntFrom(2, strupperc, "level_header".length() + 1);
                    LevelTable.settings.headerValue = CsvParser.nextCsvIntFrom(3, strupperc, "level_header".length() + 1);
                    parser.release(tok);
                }
                else if (strupperc.length() >= "rank_time".length() && strupperc.substring(0, "rank_time".length()).compareTo("rank_time") == 0) {
                    // rank_time lines change nothing, so rank times come only from loadLevel.
                    continue;
                }
                else if (strupperc.length() >= "cash_life_time".length() && strupperc.substring(0, "cash_life_time".length()).compareTo("cash_life_time") == 0) {
                    CsvParser.position = 0;
                    LevelTable.settings.cashLifeTimes[0] = CsvParser.nextCsvIntFrom(0, strupperc, "cash_life_time".length() + 1);
                    LevelTable.settings.cashLifeTimes[1] = CsvParser.nextCsvIntFrom(1, strupperc, "cash_life_time".length() + 1);
                    LevelTable.settings.cashLifeTimes[2] = CsvParser.nextCsvIntFrom(2, strupperc, "cash_life_time".length() + 1);
                    LevelTable.settings.cashLifeTimes[3] = CsvParser.nextCsvIntFrom(3, strupperc, "cash_life_time".length() + 1);
                    parser.release(tok);
                }
                else if (strupperc.length() >= "cash_create_rate".length() && strupperc.substring(0, "cash_create_rate".length()).compareTo("cash_create_rate") == 0) {
                    CsvParser.position = 0;
                    LevelTable.settings.cashCreateRates[0] = CsvParser.nextCsvIntFrom(0, strupperc, "cash_create_rate".length() + 1);
                    LevelTable.settings.cashCreateRates[1] = CsvParser.nextCsvIntFrom(1, strupperc, "cash_create_rate".length() + 1);
                    LevelTable.settings.cashCreateRates[2] = CsvParser.nextCsvIntFrom(2, strupperc, "cash_create_rate".length() + 1);
                    LevelTable.settings.cashCreateRates[3] = CsvParser.nextCsvIntFrom(3, strupperc, "cash_create_rate".length() + 1);
                    parser.release(tok);
                    // A cash_create_rate line ends the scan: cashes are rebuilt from whatever
                    // levelCount the last level_header set, so that header must come earlier in
                    // the lines read.
                    LevelTable.cashes = new Cash[LevelTable.settings.levelCount];
                    for (int i2 = 0; i2 < LevelTable.settings.levelCount; ++i2) {
                        LevelTable.cashes[i2] = new Cash();
                    }
                    return 0;
                }
                else {
                    parser.release(tok);
                }
            }
        }
        return 0;
    }
    
    /**
     * Returns the first of the seven ranks, from index 0, whose time is at or below timeLeft. With
     * base row 0 (853, 783, 675, 540, 360, 180, 0), a timeLeft of 700 fails 853 and 783 and
     * returns 2; a negative timeLeft matches none and falls back to 6.
     */
    static int findTier(final int levelNumber, final int timeLeft) {
        for (int i = 0; i < 7; ++i) {
            if (LevelTable.settings.rankTimes[levelNumber][i] <= timeLeft) {
                return i;
            }
        }
        return 6;
    }
    
    /**
     * The narrowing cast keeps only the low eight bits, so indices above 127 come back negative.
     */
    static byte getLevelByte() {
        return (byte)LevelTable.currentLevel;
    }
    
    /**
     * True while another index fits below levelCount: with a count of 3, levels 0 and 1 give true
     * and 2 gives false; with a count of 1 it is false at 0.
     */
    static boolean hasNextLevel() {
        if (LevelTable.settings.levelCount > LevelTable.currentLevel + 1) {
            return true;
        }
        return false;
    }
    
    static void advanceLevel() {
        // Same test as hasNextLevel, so a call at the last index leaves currentLevel unchanged
        // rather than moving it past cashes.
        if (LevelTable.settings.levelCount > LevelTable.currentLevel + 1) {
            ++LevelTable.currentLevel;
        }
    }
    
    /**
     * Returns the shared instance itself, so changes made through it affect later reads and loads
     * see the same object.
     */
    static Board getSettings() {
        return LevelTable.settings;
    }
    
    /**
     * No bounds check: n must be below the levelCount of the last load.
     */
    static Cash getCash(final int n) {
        return LevelTable.cashes[n];
    }
    
    static Cash getCurrentCash() {
        return LevelTable.cashes[LevelTable.currentLevel];
    }
}
