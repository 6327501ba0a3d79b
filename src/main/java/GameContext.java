/**
 * The constructor creates config and input, so neither is null afterwards. width and height start
 * at 0.
 */
final class GameContext {

	Position config;

	int width;
	int height;

	Animation2 input;


	GameContext() {
		this.config = new Position();
		this.input = new Animation2();
	}
}
