/**
 * Wraps a single int view kind that defaults to 0.
 */
class STMainViewList
{
	int eViewKind;
};
