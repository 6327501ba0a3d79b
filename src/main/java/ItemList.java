/*
 * A doubly linked list whose nodes each carry one of several payload kinds (points, actions,
 * images, choices, branches, tokens, strings, guards, save records or numbers), tracked by head,
 * tail and a size count. Each add method creates a node with one payload field set and links it at
 * the tail; the push methods link it at the head instead. A single shared cursor is the iteration
 * position: getFirst, getLast, nodeAt and the indexed getters place it, and next and previous step
 * it. Because nodeAt and most indexed calls move the cursor, using them inside a cursor walk loses
 * the walk position.
 */
import javax.microedition.lcdui.Image;

class ItemList {
  int getSize() {
    return size;
  }

  ListNode getHead() {
    return head;
  }

  ListNode getTail() {
    return tail;
  }

  ListNode getCursor() {
    return cursor;
  }

  ItemList() {
    reset();
  }

  void clear() {
    removeAll();
  }

  /**
   * Drops the references without touching the nodes; the constructor ends here and removeAll does
   * too, leaving an empty list with size 0.
   */
  void reset() {
    head = (tail = (cursor = null));
    size = 0;
  }

  /**
   * Appends at the tail and returns the new size, so adding to a list of 2 returns 3; on an empty
   * list the node also becomes head. The sibling add methods below follow the same steps for their
   * own payload field.
   */
  int addPoint(TimedPoint point) {
    ListNode node = new ListNode();
    node.point = point;
    node.prev = tail;
    node.next = null;
    if (tail != null) {
      tail.next = node;
    } else {
      head = node;
    }
    tail = node;
    size++;
    return size;
  }

  int addAction(Action action) {
    ListNode node = new ListNode();
    node.action = action;
    node.prev = tail;
    node.next = null;
    if (tail != null) {
      tail.next = node;
    } else {
      head = node;
    }
    tail = node;
    size++;
    return size;
  }

  int addImage(Image image) {
    ListNode node = new ListNode();
    node.image = image;
    node.prev = tail;
    node.next = null;
    if (tail != null) {
      tail.next = node;
    } else {
      head = node;
    }
    tail = node;
    size++;
    return size;
  }

  int addChoice(Choice choice) {
    ListNode node = new ListNode();
    node.choice = choice;
    node.prev = tail;
    node.next = null;
    if (tail != null) {
      tail.next = node;
    } else {
      head = node;
    }
    tail = node;
    size++;
    return size;
  }

  int addBranch(Branch branch) {
    ListNode node = new ListNode();
    node.branch = branch;
    node.prev = tail;
    node.next = null;
    if (tail != null) {
      tail.next = node;
    } else {
      head = node;
    }
    tail = node;
    size++;
    return size;
  }

  int addToken(Token token) {
    ListNode node = new ListNode();
    node.token = token;
    node.prev = tail;
    node.next = null;
    if (tail != null) {
      tail.next = node;
    } else {
      head = node;
    }
    tail = node;
    size++;
    return size;
  }

  int addString(String text) {
    ListNode node = new ListNode();
    node.text = text;
    node.prev = tail;
    node.next = null;
    if (tail != null) {
      tail.next = node;
    } else {
      head = node;
    }
    tail = node;
    size++;
    return size;
  }

  int addGuard(Guard guard) {
    ListNode node = new ListNode();
    node.guard = guard;
    node.prev = tail;
    node.next = null;
    if (tail != null) {
      tail.next = node;
    } else {
      head = node;
    }
    tail = node;
    size++;
    return size;
  }

  int addPayload(SaveRecord payload) {
    ListNode node = new ListNode();
    node.payload = payload;
    node.prev = tail;
    node.next = null;
    if (tail != null) {
      tail.next = node;
    } else {
      head = node;
    }
    tail = node;
    size++;
    return size;
  }

  int addInt(Number number) {
    ListNode node = new ListNode();
    node.number = number;
    node.prev = tail;
    node.next = null;
    if (tail != null) {
      tail.next = node;
    } else {
      head = node;
    }
    tail = node;
    size++;
    return size;
  }

  /**
   * Mirror of addInt at the head end: the new node's next is the old head, and on an empty list it
   * also becomes the tail.
   */
  int pushInt(Number number) {
    ListNode node = new ListNode();
    node.number = number;
    node.prev = null;
    node.next = head;
    if (head != null) {
      head.prev = node;
    } else {
      tail = node;
    }
    head = node;
    size++;
    return size;
  }

  /**
   * Same as pushInt but returns the node, so a caller can later hand it to insertIntBeforeNode,
   * insertIntAfterNode or removeNode without walking by index.
   */
  ListNode pushIntNode(Number number) {
    ListNode node = new ListNode();
    node.number = number;
    node.prev = null;
    node.next = head;
    if (head != null) {
      head.prev = node;
    } else {
      tail = node;
    }
    head = node;
    size++;
    return node;
  }

  ListNode appendIntNode(Number number) {
    ListNode node = new ListNode();
    node.number = number;
    node.prev = tail;
    node.next = null;
    if (tail != null) {
      tail.next = node;
    } else {
      head = node;
    }
    tail = node;
    size++;
    return node;
  }

  /**
   * The new node goes after the node at index, through linkAfter: with A B C, index 1 gives A B n
   * C. An out-of-range index appends at the tail instead.
   */
  void insertIntBeforeIndex(Number number, int index) {
    ListNode target = nodeAt(index);
    if (target != null) {
      ListNode node = new ListNode();
      node.number = number;
      linkAfter(node, target);
      size++;
    } else {
      addInt(number);
    }
  }

  /**
   * Links the new node after target, or appends when target is null; target must belong to this
   * list, since size is bumped here.
   */
  void insertIntBeforeNode(Number number, ListNode target) {
    if (target != null) {
      ListNode node = new ListNode();
      node.number = number;
      linkAfter(node, target);
      size++;
    } else {
      addInt(number);
    }
  }

  /**
   * The new node goes before the node at index, through linkBefore: with A B C, index 1 gives A n
   * B C, and index 0 makes it the head. Out of range appends.
   */
  void insertIntAfterIndex(Number number, int index) {
    ListNode target = nodeAt(index);
    if (target != null) {
      ListNode node = new ListNode();
      node.number = number;
      linkBefore(node, target);
      size++;
    } else {
      addInt(number);
    }
  }

  /**
   * Links the new node before anchor, making it head when anchor was head; a null anchor appends.
   */
  void insertIntAfterNode(Number number, ListNode anchor) {
    if (anchor != null) {
      ListNode node = new ListNode();
      node.number = number;
      linkBefore(node, anchor);
      size++;
    } else {
      addInt(number);
    }
  }

  /**
   * Out-of-range indexes do nothing. Afterwards the cursor rests on the node that followed the
   * removed one, or null when the tail was removed.
   */
  void removeAt(int index) {
    if ((index < 0) || (index >= size)) {
      return;
    }
    // Positions the cursor on the node to remove.
    getInt(index);
    ListNode node = unlink(cursor);
    cursor = null;
    cursor = node;
    size--;
  }

  /**
   * Moves the cursor to the successor only when the cursor pointed at node; size drops by one, so
   * node must be in this list.
   */
  void removeNode(ListNode node) {
    ListNode next = unlink(node);
    if (node == cursor) {
      cursor = next;
    }
    ListNode copy = next;
    node = null;
    size--;
  }

  /**
   * An empty list returns at once without calling reset. Otherwise head is walked to null, then
   * reset clears tail, cursor and size.
   */
  void removeAll() {
    if (head == null) {
      return;
    }
    ListNode scratch = null;
    while (head != null) {
      ListNode node = head;
      head = head.next;
      scratch = null;
    }
    reset();
  }

  /**
   * Exchanges only the number payloads; the nodes stay in place with their other fields. Either
   * index out of range does nothing.
   */
  void swapInts(int index1, int index2) {
    ListNode first = nodeAt(index1);
    ListNode second = nodeAt(index2);
    if ((first == null) || (second == null)) {
      return;
    }
    Number number = first.number;
    first.number = second.number;
    second.number = number;
  }

  // Moves count nodes starting at fromIndex to just after the node at toIndex.
  void moveRange(int fromIndex, int toIndex, int count) {
    // All three nodes are resolved first, and each nodeAt call moves the cursor, leaving it on
    // last. Example: A B C D E with moveRange(0, 3, 2) takes A B out, making C head, then links
    // them after D, giving C D A B E.
    ListNode first = nodeAt(fromIndex);
    ListNode dest = nodeAt(toIndex);
    ListNode last = nodeAt(fromIndex + (count - 1));
    if ((first == null) || (dest == null) || (last == null)) {
      return;
    }
    // Closes the gap left by the range, updating head or tail when it sat at either end.
    if (first.prev != null) {
      first.prev.next = last.next;
    } else {
      head = last.next;
    }
    if (last.next != null) {
      last.next.prev = first.prev;
    } else {
      tail = first.prev;
    }
    // Links the range in after dest; if dest was the tail, last becomes the new tail.
    if (dest.next != null) {
      dest.next.prev = last;
    } else {
      tail = last;
    }
    last.next = dest.next;
    dest.next = first;
    first.prev = dest;
  }

  /**
   * Bridges node's neighbours around it and fixes head or tail at the ends. The node's own prev
   * and next are left as they were; linkBefore and linkAfter overwrite them when the node is
   * moved. Returns the successor, or null when node was the tail.
   */
  ListNode unlink(ListNode node) {
    ListNode next = null;
    if (node.prev != null) {
      node.prev.next = node.next;
    } else {
      head = node.next;
    }
    if (node.next != null) {
      node.next.prev = node.prev;
      next = node.next;
    } else {
      tail = node.prev;
    }
    return next;
  }

  /**
   * Inserts node just before anchor, becoming head when anchor had no predecessor. Size is left to
   * the caller.
   */
  void linkBefore(ListNode node, ListNode anchor) {
    if (node == anchor) {
      return;
    }
    node.next = anchor;
    node.prev = anchor.prev;
    if (anchor.prev != null) {
      anchor.prev.next = node;
    } else {
      head = node;
    }
    anchor.prev = node;
  }

  /**
   * Inserts node just after anchor, becoming tail when anchor was last. Size is left to the
   * caller.
   */
  void linkAfter(ListNode node, ListNode anchor) {
    node.prev = anchor;
    node.next = anchor.next;
    if (anchor.next != null) {
      anchor.next.prev = node;
    } else {
      tail = node;
    }
    anchor.next = node;
  }

  /**
   * Indexes are resolved before the move: with A B C D, moveAfter(0, 2) unlinks A and links it
   * after C, giving B C A D.
   */
  void moveAfter(int fromIndex, int toIndex) {
    ListNode anchor = nodeAt(toIndex);
    ListNode moved = nodeAt(fromIndex);
    if ((anchor == null) || (moved == null) || (moved == anchor)) {
      return;
    }
    unlink(moved);
    linkAfter(moved, anchor);
  }

  /**
   * Like moveAfter but places the node before the anchor: with A B C D, moveBefore(3, 1) gives A D
   * B C.
   */
  void moveBefore(int fromIndex, int toIndex) {
    ListNode anchor = nodeAt(toIndex);
    ListNode moved = nodeAt(fromIndex);
    if ((anchor == null) || (moved == null)) {
      return;
    }
    if (moved == anchor) {
      return;
    }
    unlink(moved);
    linkBefore(moved, anchor);
  }

  void moveNodeBefore(ListNode node, ListNode anchor) {
    if (node == anchor) {
      return;
    }
    unlink(node);
    linkBefore(node, anchor);
  }

  void moveToFrontAt(int index) {
    ListNode node = nodeAt(index);
    if (node == null) {
      return;
    }
    moveToFront(node);
  }

  /**
   * A node that is already the tail is left alone. Past that check node.next is non-null, so the
   * successor's back link is patched without a test.
   */
  void moveToEnd(ListNode node) {
    if (node.next == null) {
      return;
    }
    node.next.prev = node.prev;
    if (node.prev != null) {
      node.prev.next = node.next;
    } else {
      head = node.next;
    }
    node.prev = tail;
    node.next = null;
    if (tail != null) {
      tail.next = node;
    } else {
      head = node;
    }
    tail = node;
  }

  void moveAtToEnd(int index) {
    moveToEnd(nodeAt(index));
  }

  /**
   * A node with no predecessor is already the head and is left alone.
   */
  void moveToFront(ListNode node) {
    if (node.prev == null) {
      return;
    }
    node.prev.next = node.next;
    if (node.next != null) {
      node.next.prev = node.prev;
    } else {
      tail = node.prev;
    }
    node.prev = null;
    node.next = head;
    if (head != null) {
      head.prev = node;
    } else {
      tail = node;
    }
    head = node;
  }

  // Detaches count nodes from start (or everything from start when the range
  // reaches the end) and returns how many were removed.
  int cutRange(int start, int count, ListNode target) {
    // Negative arguments, or a start past the end, return -1 and leave the list and cursor
    // unchanged.
    if ((start < 0) || (count < 0)) {
      return -1;
    }
    ListNode first = nodeAt(start);
    if (first == null) {
      return -1;
    }
    // Cleared because the cursor, moved by nodeAt, may point into the part being detached.
    cursor = null;
    int cut = count;
    // Only a nonzero count that ends before the last node cuts from the middle, and there
    // last.next is never null. Example: size 5, cutRange(1, 2, t) removes indexes 1 and 2, size
    // becomes 3, returns 2.
    if ((count > 0) && (start + count < size)) {
      ListNode last = nodeAt(start + count - 1);
      if (start > 0) {
        first.prev.next = last.next;
        last.next.prev = first.prev;
        last.next = null;
        first.prev = null;
      } else {
        head = last.next;
        head.prev = null;
        last.next = null;
      }
      size -= cut;
    } else {
      // Every other case removes everything from start to the tail, whatever count was, including
      // 0: size 5, cutRange(3, 5, t) cuts 2 nodes and the node at index 2 becomes the tail.
      cut = size - start;
      tail = first.prev;
      size -= cut;
      if (start <= 0) {
        head = null;
      } else {
        first.prev.next = null;
      }
      first.prev = null;
    }
    ListNode copy = first;
    first = null;
    return cut;
  }

  // Links a chain of count nodes beginning at list next to the node at index.
  boolean spliceIn(int index, int count, ListNode list, boolean after) {
    ListNode last = list;
    // Finds the chain's last node by following count - 1 next links; a chain shorter than count
    // returns false before anything is changed.
    for (int step = 1; step < count; step++) {
      last = last.next;
      if (last == null) {
        return false;
      }
    }
    // An empty list takes the whole chain at index 0, using its first and last nodes as head and
    // tail.
    if ((0 == size) && (0 == index)) {
      head = list;
      tail = last;
      size = count;
      return true;
    }
    // Otherwise index must name an existing node. Size grows before nodeAt, which has no effect on
    // the lookup because index was already checked against the old size.
    if ((index < 0) || (index >= size)) {
      return false;
    }
    size += count;
    ListNode node = nodeAt(index);
    // Example: A B C with chain x y at index 1 gives A B x y C when after is set, and A x y B C
    // otherwise; tail or head is updated when the chain lands at an end.
    if (after) {
      last.next = node.next;
      node.next = list;
      list.prev = node;
      if (last.next != null) {
        last.next.prev = last;
      } else {
        tail = last;
      }
    } else {
      list.prev = node.prev;
      node.prev = last;
      last.next = node;
      if (list.prev != null) {
        list.prev.next = list;
      } else {
        head = list;
      }
    }
    return true;
  }

  /**
   * On an empty list this and the getLast methods return null and install no node. The other
   * getFirst methods install a blank node as head instead; size stays 0.
   */
  Number getFirstInt() {
    cursor = head;
    if (cursor == null) {
      return null;
    }
    return cursor.number;
  }

  Action getFirstAction(Action action) {
    if (head == null) {
      // The blank head leaves tail null, so the next add sees an empty list and replaces it as
      // head.
      head = new ListNode();
    }
    cursor = head;
    return cursor.action;
  }

  Branch getLastBranch(Branch branch) {
    cursor = tail;
    if (cursor == null) {
      return null;
    }
    return cursor.branch;
  }

  Image getFirstImage(Image image) {
    if (head == null) {
      head = new ListNode();
    }
    cursor = head;
    return cursor.image;
  }

  TimedPoint getFirstPoint(TimedPoint point) {
    if (head == null) {
      head = new ListNode();
    }
    cursor = head;
    return cursor.point;
  }

  Choice getFirstChoice(Choice choice) {
    if (head == null) {
      head = new ListNode();
    }
    cursor = head;
    return cursor.choice;
  }

  Guard getFirstGuard(Guard guard) {
    if (head == null) {
      head = new ListNode();
    }
    cursor = head;
    return cursor.guard;
  }

  SaveRecord getFirstPayload(SaveRecord payload) {
    if (head == null) {
      head = new ListNode();
    }
    cursor = head;
    return cursor.payload;
  }

  Token getFirstToken(Token token) {
    if (head == null) {
      head = new ListNode();
    }
    cursor = head;
    return cursor.token;
  }

  Number getLastInt() {
    cursor = tail;
    if (cursor == null) {
      return null;
    }
    return cursor.number;
  }

  Action getLastAction(Action action) {
    cursor = tail;
    if (cursor == null) {
      return null;
    }
    return cursor.action;
  }

  Guard getLastGuard(Guard guard) {
    cursor = tail;
    if (cursor == null) {
      return null;
    }
    return cursor.guard;
  }

  /**
   * With no cursor, a blank node that is not linked into the list becomes the cursor.
   */
  Number getCursorInt() {
    if (cursor == null) {
      cursor = new ListNode();
    }
    return cursor.number;
  }

  /**
   * Reaching past the head leaves the cursor null, and every later next or previous call returns
   * null until the cursor is placed again. A null return can also mean the node's number is null;
   * getCursor tells the two apart.
   */
  Number previousInt() {
    if (cursor != null) {
      cursor = cursor.prev;
      if (cursor != null) {
        return cursor.number;
      }
      return null;
    }
    return null;
  }

  Action previousAction(Action action) {
    if (cursor != null) {
      cursor = cursor.prev;
      if (cursor != null) {
        return cursor.action;
      }
      return null;
    }
    return null;
  }

  /**
   * Forward counterpart of previousInt for the point field; the usual walk is getFirstPoint, then
   * nextPoint until null, with the same end-of-list behaviour.
   */
  TimedPoint nextPoint(TimedPoint point) {
    if (cursor != null) {
      cursor = cursor.next;
      if (cursor != null) {
        return cursor.point;
      }
      return null;
    }
    return null;
  }

  Image nextImage(Image image) {
    if (cursor != null) {
      cursor = cursor.next;
      if (cursor != null) {
        return cursor.image;
      }
      return null;
    }
    return null;
  }

  Branch nextBranch(Branch branch) {
    if (cursor != null) {
      cursor = cursor.next;
      if (cursor != null) {
        return cursor.branch;
      }
      return null;
    }
    return null;
  }

  Choice nextChoice(Choice choice) {
    if (cursor != null) {
      cursor = cursor.next;
      if (cursor != null) {
        return cursor.choice;
      }
      return null;
    }
    return null;
  }

  Guard nextGuard(Guard guard) {
    if (cursor != null) {
      cursor = cursor.next;
      if (cursor != null) {
        return cursor.guard;
      }
      return null;
    }
    return null;
  }

  SaveRecord nextPayload(SaveRecord payload) {
    if (cursor != null) {
      cursor = cursor.next;
      if (cursor != null) {
        return cursor.payload;
      }
      return null;
    }
    return null;
  }

  Number nextInt() {
    if (cursor != null) {
      cursor = cursor.next;
      if (cursor != null) {
        return cursor.number;
      }
      return null;
    }
    return null;
  }

  Action nextAction(Action action) {
    if (cursor != null) {
      cursor = cursor.next;
      if (cursor != null) {
        return cursor.action;
      }
      return null;
    }
    return null;
  }

  /**
   * Reads a node's number without moving the cursor, for nodes kept from pushIntNode or
   * appendIntNode.
   */
  Number intOf(ListNode node) {
    if (node == null) {
      return null;
    }
    return node.number;
  }

  /**
   * Walks index links from head, so the cost grows with index. On success the cursor is left on
   * the returned node; out of range returns null and leaves the cursor alone.
   */
  ListNode nodeAt(int index) {
    if ((index < 0) || (index >= size)) {
      return null;
    }
    cursor = head;
    for (int step = 0; step < index; step++)  cursor = cursor.next;
    return cursor;
  }

  /**
   * Leaves the cursor on the node read, so a following nextInt continues from index + 1.
   */
  Number getInt(int index) {
    if ((index < 0) || (index >= size)) {
      return null;
    }
    if (head != null) {
      cursor = head;
    } else {
      cursor = new ListNode();
    }
    for (int step = 0; step < index; step++)  cursor = cursor.next;
    return cursor.number;
  }

  /**
   * Overwrites only the number field; an out-of-range index is ignored.
   */
  void setInt(int index, Number number) {
    if ((index < 0) || (index >= size)) {
      return;
    }
    cursor = head;
    for (int step = 0; step < index; step++)  cursor = cursor.next;
    cursor.number = number;
  }

  /**
   * Like every indexed getter, this leaves the cursor on the node at index.
   */
  Action getAction(int index, Action action) {
    if ((index < 0) || (index >= size)) {
      return null;
    }
    cursor = head;
    for (int step = 0; step < index; step++)  cursor = cursor.next;
    return cursor.action;
  }

  String getString(int index, String text) {
    if ((index < 0) || (index >= size)) {
      return null;
    }
    cursor = head;
    for (int step = 0; step < index; step++)  cursor = cursor.next;
    return cursor.text;
  }

  Image getImage(int index, Image image) {
    if ((index < 0) || (index >= size)) {
      return null;
    }
    cursor = head;
    for (int step = 0; step < index; step++)  cursor = cursor.next;
    return cursor.image;
  }

  TimedPoint getPoint(int index, TimedPoint point) {
    if ((index < 0) || (index >= size)) {
      return null;
    }
    if (head != null) {
      cursor = head;
    } else {
      cursor = new ListNode();
    }
    for (int step = 0; step < index; step++)  cursor = cursor.next;
    return cursor.point;
  }

  Choice getChoice(int index, Choice choice) {
    if ((index < 0) || (index >= size)) {
      return null;
    }
    cursor = head;
    for (int step = 0; step < index; step++)  cursor = cursor.next;
    return cursor.choice;
  }

  Branch getBranch(int index, Branch branch) {
    if ((index < 0) || (index >= size)) {
      return null;
    }
    if (head != null) {
      cursor = head;
    } else {
      cursor = new ListNode();
    }
    for (int step = 0; step < index; step++)  cursor = cursor.next;
    return cursor.branch;
  }

  Guard getGuard(int index, Guard guard) {
    if ((index < 0) || (index >= size)) {
      return null;
    }
    cursor = head;
    for (int step = 0; step < index; step++)  cursor = cursor.next;
    return cursor.guard;
  }

  SaveRecord getPayload(int index, SaveRecord payload) {
    if ((index < 0) || (index >= size)) {
      return null;
    }
    cursor = head;
    for (int step = 0; step < index; step++)  cursor = cursor.next;
    return cursor.payload;
  }

  /**
   * Unlike the next and previous methods, these neighbour lookups do not move the cursor.
   */
  ListNode previousNode(ListNode node) {
    if (node == null) {
      return null;
    }
    return node.prev;
  }

  ListNode nextNode(ListNode node) {
    if (node == null) {
      return null;
    }
    return node.next;
  }

  /**
   * Compares by reference, not equals, so a different Number object holding the same value is not
   * found. Returns the first matching index or -1, and leaves the cursor alone.
   */
  int indexOfInt(Number number) {
    ListNode node = getHead();
    if (node == null) {
      return -1;
    }
    int index = 0;
    for (;;) {
      if (node.number == number) {
        return index;
      }
      index++;
      node = nextNode(node);
      if (node == null) {
        return -1;
      }
    }
  }

  /**
   * First node, with a null prev; while size is 0 it may be a blank node installed by a getFirst
   * call.
   */
  ListNode head;
  /**
   * Shared walk position, moved by the cursor methods and most indexed calls; null once a walk
   * runs off either end.
   */
  ListNode cursor;
  /**
   * Last node, with a null next.
   */
  ListNode tail;
  /**
   * Node count, kept by the add, insert, remove, cut and splice methods; moves and swaps leave it
   * unchanged.
   */
  int size;
}
