/**
 * Holds three integers, row, col and kind, with no logic of its own.
 */
final class IntTriple{
    int row;
    int col;
    int kind;

    IntTriple() {
        super();
    }
}
