/**
 * Groups a line number with two TLIST references, Head and Front.
 */
class LINEINFO 
{
	int			Line;
	TLIST		Head;
	TLIST		Front;
}
