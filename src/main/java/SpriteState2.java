/**
 * Holder for one sprite's position, velocity, point, start time and flags.
 */
final class SpriteState2 {

	Position position = new Position();
	Position velocity = new Position();
	Point sprite = new Point();
	long startTime;
	boolean active;
	boolean visible;
	boolean paused;

}
