/**
 * Holds two points, a position, a time, a count and three flags.
 */
class SaveRecord {
   Point2 from = new Point2();
   Point2 to = new Point2();
   Point3 position = new Point3();
   long time;
   int count;
   boolean flagA;
   boolean flagB;
   boolean flagC;
}
