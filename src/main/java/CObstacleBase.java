import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Base for obstacles. Every hook is a no-op default that obstacle kinds override.
 */
class CObstacleBase
{
    CMainViewGame m_lpGameView;
    int m_nObstacleKind;
    long m_qwGameStartTick;
    boolean m_bShowObstacle; //장애물이 나와있는지의 상태
    boolean m_bCharic;
    
    int m_nGiftBoxRate;         // 선물상자 등장확율
    int m_nGiftBoxRateRegen;    // 재등장시 초기화될 등장확율
    
    final static int POS_X_ANI_CLICK = 170;
    final static int POS_Y_ANI_CLICK = 180;
  
	final static int DIFF_X_IMG_NUMBER = 38;
	final static int DIFF_Y_IMG_NUMBER = 29;
	final static int MOVE_X_IMG_NUMBER = 7;

	final static int INC_GIFT_BOX_RATE = 5;     //미등장 시 +5%확율 증가
	Image m_pAniTouch;
    
    CObstacleBase() { }
    void SetRoundData(CDPRnd lpRnd) { return ; }    
	void ShowObstacle(boolean bShow) { m_bShowObstacle = bShow; }
	boolean IsShowObstacle() {return m_bShowObstacle; }
	void ShowCharicEffect() { return ; }

	//Touch Event
	int OnSWLKeyUp(STSWLEventKey stEvent) { return 0; }
	int TouchClick(STSWLEventTouch stEvent) { return 0; }
	int TouchDrag(STSWLEventTouch stEvent) { return 0; }
	int OnSWLTouchDown(STSWLEventTouch stEvent) { return 0; }
	int OnSWLTouchDrag(STSWLEventTouch stEvent) { return 0; }
	
	
	int Process() { return 0; }
	void Draw(int i, int j) { return ; }
    boolean UseCharic () { return m_bCharic; }
	int GetObstacleKind(){ return m_nObstacleKind; }
	
	
	// Touch Up Animation
	static int count = 0;
	/**
	 * count is static, so every call from any obstacle advances the same animation. It runs 1..20
	 * and then wraps to 0. Below 10 the marks slide forward by count and from 10 on they slide
	 * back. flag 1 moves them horizontally, anything else vertically.
	 */
	void DrawTouchUp(int x, int y,int flag) {
	
		// The image is loaded on first use and reloaded after DestoryCObstacle clears it.
		if( m_pAniTouch==null )
		{m_pAniTouch = Yulib.LoadImage("TouchPen_Ef.png");}

		count ++;
		if(count>20){
			count=0;
		}
		
		if(count < 10)
		{
			if(flag==1)
			{					
				for(int i=0;i<2;i++)Yulib.m_g.drawRegion( m_pAniTouch, 0, 0,m_pAniTouch.getWidth(),m_pAniTouch.getHeight(), Sprite.TRANS_ROT90,
														  x+(15*i)+count+40,y+40, 0);				
			}
			else
			{
				for(int i=0;i<2;i++)Yulib.m_g.drawRegion( m_pAniTouch, 0, 0,m_pAniTouch.getWidth(),m_pAniTouch.getHeight(), Sprite.TRANS_NONE,
				 										x+(0 * i)+40, 	y+(15*i)+count+40, 0);
			}
		}
		else if( 10<=count && count<=20 )
		{
			if(flag==1)
			{				
				for(int i=0;i<2;i++)Yulib.m_g.drawRegion( m_pAniTouch, 0, 0,m_pAniTouch.getWidth(),m_pAniTouch.getHeight(), Sprite.TRANS_MIRROR_ROT270,
														  x+(15*i)-count+40, y+40, 0);				
			}
			else
			{
				for(int i=0;i<2;i++)Yulib.m_g.drawRegion( m_pAniTouch,	0, 0,m_pAniTouch.getWidth(),m_pAniTouch.getHeight(), Sprite.TRANS_MIRROR_ROT180,
														x+40,	y+(15*i)-count+40, 0);
			}
		}
	}
	
	void DestoryCObstacle()
	{		
        m_pAniTouch = null;
	}

    int Init() { return 0; }
    void Free() { return ; } 
    void SetGameView(CMainViewGame lpView)
    {
        m_lpGameView = lpView;        
    }
    
    long GetCurrentTick() { 
        return System.currentTimeMillis();
    }
    /**
     * A won roll hands ptPos, where the obstacle was cleared, to the game view, which puts a gift
     * box there, and resets the rate to m_nGiftBoxRateRegen. Each lost roll raises it 5 points, so
     * with a regen value of 10, two losses give 20.
     */
    void GenerateGiftBox(CSWLPoint ptPos)
    {
        int nRand = Yulib.RAND(0, 99);
        if (nRand < m_nGiftBoxRate)
        {   //등장 당첨인 경우
            m_lpGameView.cbGenerateGiftBox(ptPos);
            //다시 확율 초기값으로 세팅
            m_nGiftBoxRate = m_nGiftBoxRateRegen;
        }
        else
        {   //떨어졌을 경우 확율 증가
            m_nGiftBoxRate += INC_GIFT_BOX_RATE;
            
        }
    }
}
