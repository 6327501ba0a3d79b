/**
 * Holds mutable board data: a 10 by 7 int grid plus four-slot score and bonus arrays.
 */
class BoardState {
  int currentIndex;  
    int[][] cells = new int[10][7];
    int count;
    int[] scores = new int[4];
    int turn; 
    int[] bonuses = new int[4];
    int total;

    BoardState() { }
}
