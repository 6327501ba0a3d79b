/**
 * Wraps one Position, offset, which the constructor allocates.
 */
final class PointHolder {
    Position offset;

    PointHolder() {
        offset = new Position();
    }
}
