/**
 * Pairs an int index with a byte state, both defaulting to zero.
 */
class Slot2 {
    int index;
    byte state;
}
