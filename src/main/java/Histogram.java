/**
 * Holds a count and an int array that starts with one slot.
 */
class Histogram {
    int count;
    int[] values = new int[1];
}
