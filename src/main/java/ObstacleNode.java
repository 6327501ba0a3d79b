/**
 * Data for one obstacle: a Position created at construction, plus speed, direction, holdTime and
 * lastHoldId.
 */
final class ObstacleNode{
    Position position;
    int speed;
    int direction;
    int holdTime;
    int lastHoldId;

    ObstacleNode() {
        super();
        this.position = new Position();
    }
}
