/**
 * Singly linked node holding a typed character buffer, its used length and the next node.
 */
class TextNode {
    int type;
    int length;
    char[] chars;
    TextNode next;
}
