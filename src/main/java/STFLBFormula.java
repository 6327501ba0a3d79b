/**
 * One arithmetic formula shown at rtPos in colour nClrIdx.
 */
class STFLBFormula {
	int nFormulaKind;						//	수식 타입 ( 0 = void, 1 = add, 2 = subtract, 3 = multiple )
	int nOP1;							//	연산자1 ( 0 ~ 99 )
	int nOP2;							//	연산자2 ( 0 ~ 99 )
	int nResult;						//	결과값 (0 ~ 200)
	int nClrIdx;							//	칼라 인덱스
	CSWLRect rtPos = new CSWLRect();							//	표시 위치
}
