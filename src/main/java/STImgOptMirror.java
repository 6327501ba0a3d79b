/**
 * Holds a single option byte with no behavior.
 */
class STImgOptMirror
{
	byte				cOpt;
};
