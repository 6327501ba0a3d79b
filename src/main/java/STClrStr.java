/**
 * One line of coloured text: start index and length in the source, colour, and line position.
 */
class STClrStr
{
	int nStartIdx;
	int	nLineLen;			//	한글문자 2바이트 + 영어 1바이트 연산을 해주지 않고, 모두 1바이트화 시킬 경우, 보이지 않는 바이트가 생성됨. 
	byte 	bExistEOL;
	int  	clrText;
	
	int     nLineIdx;         
	int		nLineStartPos;
}
