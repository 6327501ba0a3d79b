/**
 * Image set header: object count and background image name.
 */
class STDPImgSetHD {
	int wObjCnt;
	String szBackImgName = "";						//	연지장 문자열 + Idx + 확장자명
}
