/**
 * Singly linked node carrying two ints and a char array, chained through Next.
 */
class TOKEN{
	int Idx;
	int Pos;
	char[] Data;
	TOKEN Next;
};
