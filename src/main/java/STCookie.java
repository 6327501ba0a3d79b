/**
 * A spawned cookie: type, state, creation time, screen position and tick counter.
 */
class STCookie {
	int cType;							//	쿠키 종류 
	int eState;						//	쿠키 상태
	long qwCreateTime;					//	생성 시간
	CSWLPoint ptPos = new CSWLPoint();
	int cTick;
}
