/**
 * Holds a position, a kind and a frame array; the constructor sets none of them.
 */
final class LevelInfo {
    int posX;
    int posY;
    int kind;
    ColorPacker[] frames;

    LevelInfo(final Level level) {
    }
}
