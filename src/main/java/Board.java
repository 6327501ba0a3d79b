/**
 * Holds a 10-by-7 int grid, two four-slot arrays and counters.
 */
final class Board {
       int kind;

       int[][] a_boards = new int[10][7];

       int score;

       int[] a_holes = new int[4];
       int[] taPts = new int[4];
       int sub;

       int total;
}
