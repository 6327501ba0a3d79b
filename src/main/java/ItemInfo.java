/**
 * Plain record of an item's score, level, lock flag, count and label.
 */
final class ItemInfo
{
	int score = 0;
	int level = 0;
	boolean locked = false;
	int count = 0;
	String label = "";
}
