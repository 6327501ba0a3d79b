/**
 * A plain record of a text string that starts empty, plus three int fields.
 */
class TextRecord2 {

    TextRecord2() {
    }
    String text = "";
    int level;
    int rate;
    int value;
}
