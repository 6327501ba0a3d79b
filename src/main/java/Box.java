/**
 * Holds four integer edges: left, top, right and bottom.
 */
final class Box {
    int left;
    int top;
    int right;
    int bottom;
}
