/**
 * Pairs an int index with a String label, each given an initial value.
 */
final class NamedValue {
   int index = 0;
   String label = "";

   NamedValue() {
   }
}
