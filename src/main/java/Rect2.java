/**
 * Four integer rectangle edges held as plain mutable fields.
 */
class Rect2 {

  int left;
  int top;
  int right;
  int bottom;
}
