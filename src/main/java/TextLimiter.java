/**
 * Caches the first entry of each of the first twelve HelpTips.tips rows, filled in when an
 * instance is created. truncateLabel returns null for null text. Otherwise it clamps the index
 * down to the last slot and returns that label, cut to at most 4095 characters.
 */
final class TextLimiter {
    private static int count;
    private static String[] labels = new String[12];

    static int getCount() {
        return TextLimiter.count;
    }

    TextLimiter() {
        initLabels();
    }

    private static int initLabels() {
        TextLimiter.count = 12;
        for (int i = 0; i < TextLimiter.count; ++i) {
            TextLimiter.labels[i] = HelpTips.tips[i][0];
        }
        return 0;
    }

    static String truncateLabel(int index, final String text, final int max) {
        if (text == null) {
            return null;
        }
        if (TextLimiter.count <= index) {
            index = TextLimiter.count - 1;
        }
        return TextLimiter.labels[index].substring(0, MathHelper.min(TextLimiter.labels[index].length(), 4095));
    }

    static {
        TextLimiter.count = 0;
    }
}
