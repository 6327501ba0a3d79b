/**
 * Holds one mutable int field named count, with no behavior.
 */
final class Counter {
       int count;
}
