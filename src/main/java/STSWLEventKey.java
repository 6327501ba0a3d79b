/**
 * Wraps the int key code of a key event.
 */
class STSWLEventKey
{
	int				key;
};
