/**
 * Holds the screen x and y of a pointer action, read by the screens' pointer handlers.
 */
final class PointerEvent {
    int x;
    int y;
}
