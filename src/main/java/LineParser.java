/**
 * Builds a singly linked Token list starting at chunkHead, with one fresh 1024-char buffer for
 * each element of the input array, whatever its content. It stores the node count in the static
 * chunkCount and returns 1. freeChunks recurses to the tail first, then drops each node's chars on
 * the way back, and clears chunkHead when it reaches that node.
 */
final class LineParser {
  Token chunkHead = new Token();
  static int chunkCount = 0;

  final int allocateChunks(char[] in)
  {
    Token curr;
    Token prev = null;
    int count = 0;

    // start clean
    chunkHead = null;

    // one 1024-char chunk per input character
    for (int i = 0; i < in.length; i++) {

      char[] buffer = new char[1024];
      if (in == null) break;

      // create token
      curr = null;
      if (buffer.length > 0) {
        curr = new Token();
        curr.chars = new char[buffer.length + 1];
        curr.chars = buffer;
        curr.next = null;
      }

      if (curr != null) {

        // global head?
        if (chunkHead == null) {
          prev = curr;
          chunkHead = prev;
        }
        else {
          prev.next = curr;
          prev = curr;
        }
        // increment count
        count++;
      }
    }

    chunkCount = count;
    return 1;
  }

  // free any allocated chunks
  final void freeChunks(Token t) {

    if (t != null) {
      if (t.next != null) {
        freeChunks(t.next);
      }
      t.chars = null;

      if (t == chunkHead) {
        chunkHead = null;
      }
    }
    return;
  }
}
