/**
 * Mutable pair of integer x and y coordinates.
 */
class Point {

  int x;
  int y;
}
