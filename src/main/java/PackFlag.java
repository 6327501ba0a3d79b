/**
 * Holds a one-byte tag and an int size, with no behaviour.
 */
class PackFlag {

    byte tag;
    int size;

}
