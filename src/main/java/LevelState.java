/**
 * Mutable record of two sprites, frame counters, three points, a size and a state; the constructor
 * only allocates the three Position objects.
 */
final class LevelState{
    CSWLAni sprite;
    CSWLAni shadowSprite;
    int frameDelay;
    int frameIndex;
    int frameCount;
    Position position;
    Position velocity;
    Position target;
    int width;
    int height;
    int state;

    LevelState(CObstacleIce screen) {
        this.position = new Position();
        this.velocity = new Position();
        this.target = new Position();
    }
}
