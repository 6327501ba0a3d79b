/**
 * Plain record of one string and four int fields, with no behavior.
 */
final class NamedRecord {
       String str;
       int id;
       int type;
       int value;
       int count;
}
