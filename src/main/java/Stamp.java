/**
 * Holds a single int value, which defaults to zero.
 */
class Stamp {
  int value;
}
