/**
 * Doubly linked list node that also heads a singly linked chain of TOKEN nodes through Head and
 * Front, with int Line and Cnt fields.
 */
class TLIST{
	int Line;
	TLIST TPrev;
	TLIST TNext;
	int Cnt;

	TOKEN Head;
	TOKEN Front;
	
};
