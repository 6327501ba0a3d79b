/**
 * Holds no state, and its constructor does nothing.
 */
final class EmptyHolder {

    EmptyHolder() {
    }
}
