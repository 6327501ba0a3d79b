/**
 * Image set to use, plus the object index range from min to max.
 */
class STDPRndFDP {
	int cUseImgSetIdx;						//	쓰고자 하는 Pack 인덱스
	int cUseObjMinIdx;						//	최소
	int cUseObjMaxIdx;						//	최대
	int cImgProperty;						//	이미지 성격 
}
