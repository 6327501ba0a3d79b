/**
 * Plain record of position, millisecond time, origin point and step count.
 */
class TimedPoint {
    int xPos;
    int yPos;
    long timeMillis;
    CSWLPoint origin = new CSWLPoint();

    int countSteps;
}
