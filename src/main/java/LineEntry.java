/**
 * Keeps a count together with the head and tail elements.
 */
class LineEntry {
   int count;
   Element head;
   Element tail;
}
