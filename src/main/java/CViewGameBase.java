/**
 * Base for game views: nearly every method is an empty default that a subclass can override,
 * returning 0, null or nothing. The round result, the game view and the ptObjXY table are static,
 * so setting them through one instance changes them for all.
 */
class CViewGameBase {

    static int [][] ptObjXY = new int[3][2];
	
	void DestoryCViewGame(){}

	static CMainViewGame m_lpGameView;
        CGamePointer m_lpPointer;
	static boolean	m_bClearRound;				// 本游戏回合的游戏结果 true-clear false-fail
	

	void SetPointer(CGamePointer lpPointer) { m_lpPointer = lpPointer; }
	void SetRoundData(CDPRnd lpRnd) {}
	void SetClearRound(boolean bClear) {m_bClearRound = bClear;}
	boolean GetClearRound() {return m_bClearRound;}
	int OnSWLKeyUp(STSWLEventKey stEvent){return 0;}
	int TouchClick(STSWLEventTouch stEvent){return 0;}
	int Process(){return 0;}
	int Draw(int x, int y){return 0;}
	void EndFindAni(){}
		
        CSWLPoint GetFindObjPos(){return null;}
        int GetColor(CSWLPoint ptPos){return 0;}

	static int ptObjXYCount = 0;

	CViewGameBase()
	{
		m_lpGameView=null;
		m_lpPointer=null;
	}
	
	void SetGameView(CMainViewGame lpView)
	{
		m_lpGameView=lpView;
	}
}
