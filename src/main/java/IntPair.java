/**
 * Pairs a row index with a column index.
 */
final class IntPair
{
    int rowIndex;
    int colIndex;
}
