/**
 * Groups five int fields as one mutable value, with no behaviour.
 */
class Metrics {
  int left;
  int top;
  int width;
  int height;
  int padding;
}
