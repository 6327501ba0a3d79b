/**
 * Holds width, height and freshly created config and input objects.
 */
final class GameContext {

	Position config;

	int width;
	int height;

	CSWLAni input;


	GameContext() {
		this.config = new Position();
		this.input = new CSWLAni();
	}
}
