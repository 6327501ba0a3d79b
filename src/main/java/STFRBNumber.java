/**
 * Holds six int fields with no behavior, all starting at 0.
 */
class STFRBNumber
{
	int nNumber;
	int nActKind;
	int nClrIdx;
	int nOffSet;
	int nSign;
	int eRotate;
};
