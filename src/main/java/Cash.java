/**
 * Creates its Box on the first getCache call and returns that same instance afterward.
 */
final class Cash {
	Cash() {
		new Logger();
		count = 0;
	}

	private Box cache;
	private int count;

	final Box getCache() {
		if (cache == null) {
			cache = new Box();
		}
		return cache;
	}
}
