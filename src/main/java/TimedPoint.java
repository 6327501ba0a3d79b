/**
 * Holds a position, a time in milliseconds and a step count together.
 */
class TimedPoint {
    int xPos;
    int yPos;
    long timeMillis;
    Point2 origin = new Point2();

    int countSteps;
}
