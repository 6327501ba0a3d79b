/**
 * Pairs a Position with an integer index and has no behaviour.
 */
final class TouchPoint {
    Position point;
    int index;
}
