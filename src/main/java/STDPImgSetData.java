/**
 * One object image placed at wPosX, wPosY and anchored by cDatumX and cDatumY.
 */
class STDPImgSetData {
	String szObjImgName;							//	연지장 문자열 + Idx + 확장자명
	int wPosX;
	int wPosY;
	int cDatumX;						// [ 0 ~ 4 ]
	int cDatumY;						// [ 0 ~ 4 ]
}
