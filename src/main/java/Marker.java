/**
 * An empty final class with no fields, methods or declared constructor.
 */
final class Marker {}
