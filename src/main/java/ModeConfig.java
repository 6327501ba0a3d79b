/**
 * Constant tables for the game's modes. thresholds, lives, sizes, flags, the pack image, file and
 * label names, the A and B speeds and delays, and the three time tables each have five entries
 * read by one mode index, so that index must be 0 to 4 in all of them. colors has nine entries and
 * descriptions three, so they are indexed separately.
 */
interface ModeConfig {
    public static final int[] colors = {16777215, 10218305, 16739072, 16766464, 52479, 16734365, 16720416, 28159, 43527};
    public static final String[] descriptions = {"(中级模式)算术达人,迅速找出错误的公式.", "(中高级模式)看数辨色,找出数字相同颜色不同的数字.", "(高级模式)在高级板块中找到出错的图片."};
    public static final int[] thresholds = {476000, 322000, 253000, 3000, 3000};
    public static final int[] lives = {20, 15, 10, 15, 15};
    public static final int[] sizes = {380, 297, 198, 405, 405};
    public static final char[] flags = {0, 1, 1, 0, 0};
    public static final String[] packImages = {"Pack_003.png", "Pack_001.png", "Pack_002.png", "Pack_004.png", "Pack_005.png"};
    public static final String[] packFiles = {"pack_01.txt", "pack_02.txt", "pack_03.txt", "pack_04.txt", "pack_05.txt"};
    public static final String[] packLabels = {"NULL", "NULL", "NULL", "NULL", "NULL"};
    public static final int[] speedsA = {0, 800, 600, 200, 200};
    public static final int[] speedsB = {0, 800, 600, 200, 200};
    public static final int[] delaysA = {0, 400, 300, 100, 100};
    public static final int[] delaysB = {0, 400, 300, 100, 100};
    public static final int[] timeA = {4000, 4800, 4600, 4200, 4200};
    public static final int[] timeB = {4000, 4400, 4300, 4100, 4100};
    public static final int[] timeC = {4000, 4400, 4300, 4100, 4100};
}
