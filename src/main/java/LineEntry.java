/**
 * Holds a count plus head and tail TLIST references.
 */
class LineEntry {
   int count;
   TLIST head;
   TLIST tail;
}
