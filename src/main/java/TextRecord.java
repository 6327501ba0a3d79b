/**
 * Plain holder pairing a text string with start and end coordinates.
 */
class TextRecord {
    int startX;

    int startY;

    int endX;

    int endY;

    String text;
}
