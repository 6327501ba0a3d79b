/**
 * Holds two CSWLPoint values, a Point3, a time, a count and three flags.
 */
class SaveRecord {
   CSWLPoint from = new CSWLPoint();
   CSWLPoint to = new CSWLPoint();
   Point3 position = new Point3();
   long time;
   int count;
   boolean flagA;
   boolean flagB;
   boolean flagC;
}
