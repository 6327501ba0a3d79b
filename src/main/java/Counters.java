/**
 * A plain holder for five int fields, left, right, top, bottom and flags, with no logic.
 */
class Counters {

    Counters() {
    }

    int left;
    int right;
    int top;
    int bottom;
    int flags;
}
