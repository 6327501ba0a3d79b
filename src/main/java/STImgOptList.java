/**
 * Holds a byte size and a byte array that starts with one element.
 */
class STImgOptList
{
	byte				cOptSize;
	byte[]				pData = new byte[1];
};
