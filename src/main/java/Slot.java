/**
 * Holds an Element reference together with an index.
 */
class Slot {

	Element target;
	int index;
}
