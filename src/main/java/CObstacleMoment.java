/*
 * Runs a timed scroll obstacle that appears after a delay, unrolls, waits for a tap, rolls up and
 * reopens in the other of two vertical slots. SetRoundData sets the delay and start tick. Process
 * advances a frame counter that picks the animation state, and Draw renders the scroll from that
 * state. TouchClick and OnSWLKeyUp hit-test the scroll through InScroll. Most state is static and
 * so shared by every instance, and InScroll reads m_nScrollWidth as last set by DrawScroll.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

class CObstacleMoment extends CObstacleBase
{
	static final int ANI_SCROLL_OPEN = 0;
	static final int ANI_SCRAWL = 6;
	static final int ANI_CHARIC_CREATE = 10;
	static final int ANI_IDLE = 11;
	static final int ANI_SCROLL_CLOSE = -1;

	/**
	 * Holds one of the ANI_ values; Process sets it only at frames 0, 6, 10 and 11, and between
	 * those frames it keeps its previous value.
	 */
	static int m_eAniState;
	static long m_qwStartTime;
	static STObstacleMoment m_stMoment = new STObstacleMoment();

	/**
	 * Counts Process calls since the scroll began opening; it is held at 0 while hidden and reset
	 * to 0 on reopen.
	 */
	static int m_dwFrameCnt;

	/**
	 * Vertical slot of the scroll, 0 or 1; slot 1 sits HEIGHT_IMAGE+GAP_IMAGE = 132 pixels below
	 * slot 0.
	 */
	static int m_nDrawBackIdx;

	static int m_nScrollWidth;

	Image m_pImgScrollLeft;
	Image m_pImgScrollRight;
	Image m_pImgPaper;
	Image [] m_pImgPaopao  = new Image[2];
	Image m_pImgNumber;
	Image m_pAniArrow;

	static int m_nCharicNum;
	/**
	 * Frame count at which the close began; the close lasts NUM_FRAME_SCRAWL_CREATE frames from
	 * here.
	 */
	static int m_dwCloseTick;
	/**
	 * True until the first accepted tap; while true, Draw adds the touch hint.
	 */
	static boolean m_bFirstGen;


	final static int POS_X_IMAGE	= 0 ;
	final static int POS_Y_IMAGE	= 0 ;

	final static int WIDTH_IMAGE	= 240 ;
	final static int HEIGHT_IMAGE	= 125 ;

	final static int GAP_IMAGE = 7;

	final static int MIN_SCROLL_WIDTH = 26 ;
	final static int MAX_SCROLL_WIDTH = 240 ;

	final static int INC_SCROLL_WIDTH = 35 ;
	
	final static int NUM_FRAME_CHARIC_CREATE = 6;
	final static int POS_X_CHARIC_CREATE = 100;
	final static int POS_Y_CHARIC_CREATE = 300;
	final static int DIFF_X_CHARIC = 100;
	final static int DIFF_Y_CHARIC = 80;
	final static int DIFF_X_CHARIC_POS = 20;
	
	final static int NUM_FRAME_SCRAWL_CREATE = ANI_SCRAWL;

	final static int DIFF_X_ANI_ARROW_UP = 166 ;
	final static int DIFF_Y_ANI_ARROW_UP = 73 ;
	final static int DIFF_X_ANI_ARROW_DOWN = 166 ;
	final static int DIFF_Y_ANI_ARROW_DOWN = 9 ;

	final static int DIFF_X_IMG_NUM_UP = 210 ;
	final static int DIFF_Y_IMG_NUM_UP = 104 ;
	final static int DIFF_X_IMG_NUM_DOWN = 210 ;
	final static int DIFF_Y_IMG_NUM_DOWN = 44 ;

	final static int DIFF_X_IMG_TOUCH_UP = 119 ;
	final static int DIFF_Y_IMG_TOUCH_UP = 18 ;



	final static int NUM_CHARIC_COLOR = 15;
	final static int NUM_CHARIC_MAX = 10;
	final static int [] g_nCharicClr = 
	{
		SWLGrpDefine.RGB(255, 200, 210) ,
		SWLGrpDefine.RGB(240, 160, 170) ,
		SWLGrpDefine.RGB(200, 120, 130) 
	};
	static int [] g_clrCharic =
	{
		SWLGrpDefine.RGB(60 , 140, 136) ,
		SWLGrpDefine.RGB(255, 110, 96) ,
		SWLGrpDefine.RGB(98 , 79 , 79) ,
		SWLGrpDefine.RGB(255, 93 , 38) ,
		SWLGrpDefine.RGB(170, 215, 74) ,
		SWLGrpDefine.RGB(160, 135, 50) ,
		SWLGrpDefine.RGB(55 , 181, 232) ,
		SWLGrpDefine.RGB(164, 74 , 207) ,
		SWLGrpDefine.RGB(168, 135, 136) ,
		SWLGrpDefine.RGB(246, 210, 0) ,
		SWLGrpDefine.RGB(0 , 132, 255) ,
		SWLGrpDefine.RGB(208, 113, 203) ,
		SWLGrpDefine.RGB(253, 173, 19) ,
		SWLGrpDefine.RGB(112, 181, 21) ,
	};
	final static int[][] g_nCharicPos = 
	{
		{97,41}, {47,41}, {147,41},  {73,11}, {123,11},  {73,71}, {123,71},  {23,11}, {173,11},  {23,71}
	};
	
	
	CObstacleMoment()
	{ 
		m_dwFrameCnt = 0;

		InitImg();

		m_bShowObstacle = false;

		m_nCharicNum = 0;

		m_bFirstGen = true;
	}
	

	void DestoryCObstacle()
	{
		m_pImgScrollLeft = null;
		m_pImgScrollRight = null;
		m_pImgPaper = null;

		for(int i=0;i<2;i++)
		     m_pImgPaopao[i] = null;

		m_pImgNumber = null;
		m_pAniTouch = null;
	}



	void InitImg()
	{
		m_pImgScrollLeft 		= Yulib.LoadImage("Obstacle_Paper_02.png");
		m_pImgScrollRight 	= Yulib.LoadImage("Obstacle_Paper_02.png");
		m_pImgPaper 			= Yulib.LoadImage("Obstacle_Paper_01_W26.png");
		m_pImgPaopao[0]			= Yulib.LoadImage("Obstacle_Paper_Button_1.png");
		m_pImgPaopao[1]			= Yulib.LoadImage("Obstacle_Paper_Button_2.png");
		m_pImgNumber 				= Yulib.LoadImage("Obstacle_number_W20.png");

		int[] nClrIdx = new int[NUM_CHARIC_COLOR];

		int i;
		for(i=0; i<NUM_CHARIC_COLOR; i++)
		{
			nClrIdx[i] = i;
		}

		// partial shuffle of the colour indices
		for(i=0; i<NUM_CHARIC_MAX; i++)
		{
			// Each pass swaps slot 14-i with a slot drawn from Yulib.RAND(0, nLastIdx), shrinking
			// the range by one, like a shuffle stopped after NUM_CHARIC_MAX passes.
			int nLastIdx = NUM_CHARIC_COLOR-i-1;

			int nRand = Yulib.RAND(0,nLastIdx);

			int nTemp = nClrIdx[nLastIdx];
			nClrIdx[nLastIdx] = nClrIdx[nRand];
			nClrIdx[nRand] = nTemp;
		}


		m_pAniArrow 	= Yulib.LoadImage("Obstacle_Paper_Button.png");
	}


	void SetRoundData(CDPRnd lpRnd)
	{
		m_stMoment = lpRnd.GetObstacleMoment(m_stMoment);
		// Replaces the generation delay from the round data with the entry at index 7 of the table
		// for the current level and round.
		m_stMoment.dwGenElapse = CViewGameFDP.UseImg_fdp_data[CMainFrame.g_pMainDoc.GetCurrentLevel()][CMainDoc.GetCurrentRound()][7];

		// Process measures the delay from this tick.
		m_qwStartTime = GetCurrentTick();
	}	


	int OnSWLKeyUp(STSWLEventKey stEvent)
	{
		if(m_bShowObstacle)
		{
			switch(stEvent.key)
			{
			// Key code -5 hit-tests the pointer position and returns 1 when it is inside the
			// scroll and 0 otherwise; it does not start the close.
			case -5:

				CSWLPoint ptCursorPos = new CSWLPoint();
				ptCursorPos = m_lpGameView.GetPointer().GetPos(ptCursorPos);

				return InScroll(ptCursorPos);
				
			// '0' moves the scroll to the other slot.
			case '0' :
				
				if(m_nDrawBackIdx == 1) 
				     m_nDrawBackIdx = 0;
				else  m_nDrawBackIdx = 1;
				
				break;
			}
		}

		return 0;

	}
	
	
	int TouchClick(STSWLEventTouch stEvent)
	{
		CSWLPoint ptTouch = new CSWLPoint();

		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;

		if(InScroll(ptTouch) > 0)
		{
			// A hit during any state but idle returns -1, so the caller can tell it apart from a
			// miss (0).
			if(m_eAniState != ANI_IDLE)
				return -1;

			// Process ends the close six frames after this tick, and DrawScroll shrinks the width
			// counted from it.
			m_dwCloseTick = m_dwFrameCnt;

			m_eAniState = ANI_SCROLL_CLOSE;


			if(m_bFirstGen)
				m_bFirstGen = false;

			return 1;
		}

		return 0;
	}


	int Process()
	{
		long qwCurTick = GetCurrentTick();

		long qwDiff = qwCurTick - m_qwStartTime;

		if(!m_bShowObstacle)
		{			
			// Holding the counter at 0 and the state at open makes the first shown frame start
			// unrolling from the narrowest width.
			m_dwFrameCnt = 0;
			m_eAniState = ANI_SCROLL_OPEN;


			if(qwDiff > m_stMoment.dwGenElapse) 
			{
				m_bShowObstacle = true;		

				m_qwStartTime = GetCurrentTick();

				m_nDrawBackIdx = 0;
			}
		}
		else
		{
			// Frames 1 to 5 stay open, 6 to 9 scrawl, 10 adds one charic up to NUM_CHARIC_MAX, and
			// 11 on stay idle. Past 11 no case matches, so the ANI_SCROLL_CLOSE set by TouchClick
			// is not overwritten.
			switch (m_dwFrameCnt)
			{
			case ANI_SCROLL_OPEN:
				{
					m_eAniState = ANI_SCROLL_OPEN;
				}
				break;
			case ANI_SCRAWL:
				{
					m_eAniState = ANI_SCRAWL;					
				}
				break;
			case ANI_CHARIC_CREATE:
				{
					m_eAniState = ANI_CHARIC_CREATE;

					if(m_nCharicNum < NUM_CHARIC_MAX) 
						m_nCharicNum++;
				}
				break;
			case ANI_IDLE:
				{
					m_eAniState = ANI_IDLE;
				}
				break;
			}


			if(m_eAniState == ANI_SCROLL_CLOSE)
			{
				// Example: a close tapped at frame 20 ends when the counter reaches 26, and the
				// scroll then reopens from frame 0 in the other slot.
				if(m_dwFrameCnt >= (m_dwCloseTick+NUM_FRAME_SCRAWL_CREATE))
				{
					m_eAniState = ANI_SCROLL_OPEN;

					m_dwFrameCnt = 0;
					
					m_nDrawBackIdx = (m_nDrawBackIdx==0)?1:0;

					m_qwStartTime = GetCurrentTick(); 
				}
			}

			m_dwFrameCnt++;
		}

		return 0;
	}

	/**
	 * Shared by the three Draw helpers below, so when two of them run in one Draw the cycle
	 * advances twice.
	 */
	static int count = 0;
	void DrawArrowDown(int x, int y)
	{
		count++;

		if(count > 20)
		{
		   count = 0;
		}
		
		// count cycles through 0 to 20; below 10 the image is drawn at y, and from 10 to 20 three
		// pixels lower, which makes it bob.
		if( count < 10 )
		    Yulib.m_g.drawImage(m_pAniArrow, x, y, 0); 
		else
			if( 10 <= count && count <=20)  
			    Yulib.m_g.drawImage(m_pAniArrow, x, y+3, 0);	   
	}

	void DrawArrowUp(int x, int y)
	{
		count++;

		if(count > 20)
		{
		   count = 0;
		}
		
		// The up arrow is the down-arrow image rotated 180 degrees.
		if( count < 10 )
		     Yulib.m_g.drawRegion(m_pAniArrow, 0, 0, m_pAniArrow.getWidth(), m_pAniArrow.getHeight(), Sprite.TRANS_ROT180, x, y, 0 );
		else
			if( 10 <= count && count <=20 )
			     Yulib.m_g.drawRegion(m_pAniArrow, 0, 0, m_pAniArrow.getWidth(), m_pAniArrow.getHeight(), Sprite.TRANS_ROT180, x, y+3, 0);	   
	}
	
	void DrawTouchUp(int x, int y)
	{
		count++;

		if(count > 20)
		{
		   count = 0;
		}
		
		// Alternates the two bubble images on the same count cycle.
		if( count < 10 )
		     Yulib.m_g.drawImage(m_pImgPaopao[0], x+75, y+40, 0); 
		else
			if( 10 <= count && count <=20 )  
			     Yulib.m_g.drawImage(m_pImgPaopao[1], x+75, y+40, 0);	   

	    // The number strip holds ten equal cells side by side, and cell 0 is drawn.
	    int nWidth = (m_pImgNumber.getWidth() / 10);
		 
	    Yulib.m_g.drawRegion( m_pImgNumber, 0*nWidth, 0,nWidth, m_pImgNumber.getHeight(), 0, x+83, y+45, 0 );
	}
	
	
	void Draw(int x, int y)
	{
		if(!m_bShowObstacle) return;

		DrawScroll(x, y);		
		DrawCharic(x, y);

		// Arrows and the touch hint appear only while idle; the upper slot gets a down arrow and
		// the lower slot an up arrow.
		if(m_eAniState != ANI_IDLE) return;

		if(m_nDrawBackIdx > 0)
		{
			int nDrawPosY = y+POS_Y_IMAGE + (HEIGHT_IMAGE+GAP_IMAGE)*m_nDrawBackIdx;
			DrawArrowUp(x+DIFF_X_ANI_ARROW_UP, nDrawPosY+DIFF_Y_ANI_ARROW_DOWN);

			if(m_bFirstGen)
				DrawTouchUp(x+DIFF_X_IMG_TOUCH_UP, nDrawPosY+DIFF_Y_ANI_ARROW_DOWN);
		}
		else
		{
			DrawArrowDown(x+DIFF_X_ANI_ARROW_DOWN, y+DIFF_Y_ANI_ARROW_UP);

			if(m_bFirstGen)
				DrawTouchUp(x+DIFF_X_IMG_TOUCH_UP, y+DIFF_Y_IMG_TOUCH_UP);
		}

		
	}

	void DrawScroll(int x, int y)
	{
		if(m_eAniState == ANI_SCROLL_OPEN)
		{
			// Example: frame 0 gives 26, frame 3 gives 131, frame 6 gives 236, and frame 7 gives
			// 271, which is clamped to 240.
			m_nScrollWidth = MIN_SCROLL_WIDTH + (m_dwFrameCnt-ANI_SCROLL_OPEN)*INC_SCROLL_WIDTH;
		}
		else if(m_eAniState == ANI_SCROLL_CLOSE)
		{
			// Shrinks by 35 per frame since the close began: 0 frames gives 236 and 6 frames gives
			// 26.
			int nWidth = INC_SCROLL_WIDTH*(ANI_SCRAWL - (m_dwFrameCnt - m_dwCloseTick));
			m_nScrollWidth = MIN_SCROLL_WIDTH + nWidth;
		}
		else
			m_nScrollWidth = MAX_SCROLL_WIDTH;

		if(m_nScrollWidth >= MAX_SCROLL_WIDTH)
			m_nScrollWidth = MAX_SCROLL_WIDTH;
		else if(m_nScrollWidth < MIN_SCROLL_WIDTH)
			m_nScrollWidth = MIN_SCROLL_WIDTH;

		int nDrawPosY = y+POS_Y_IMAGE + (HEIGHT_IMAGE+GAP_IMAGE)*m_nDrawBackIdx;
		// Centres the scroll in the 240-wide area, so a width of 26 starts at x+107.
		int nDrawPosX = POS_X_IMAGE + MAX_SCROLL_WIDTH/2-m_nScrollWidth/2 + x;

		// Paper fills the span between the two end caps, which are drawn over it afterwards.
		DrawImageCopy3(
			nDrawPosX+m_pImgScrollLeft.getWidth(), nDrawPosY, 
			m_nScrollWidth-m_pImgScrollLeft.getWidth()*2, m_pImgPaper.getHeight(),
			m_pImgPaper, 
			0, 0, m_pImgPaper.getWidth(), m_pImgPaper.getHeight()
			);

		Yulib.m_g.drawImage(m_pImgScrollLeft, nDrawPosX, nDrawPosY, 0);
		Yulib.m_g.drawImage(m_pImgScrollRight, nDrawPosX+m_nScrollWidth-m_pImgScrollRight.getWidth(), nDrawPosY, 0);
	}

	void DrawCharic(int x, int y)
	{

	}



	static void DrawImageCopy3(int dx, int dy, int dw, int dh, Image lpImg, int sx, int sy, int sw, int sh)
	{
		if(dw<=0 || dh<=0)
			return;

		// A source tile wider than the target is cut down to the target width.
		if(dw < sw) sw = dw;
		if(sh > dh) sh = dh;

		// Example: dw 100 and sw 26 draw full tiles at dx, dx+26 and dx+52, then a 22-pixel
		// remainder at dx+78.
		int nDrawNum = dw / sw;

		int i;
		for(i=0; i<nDrawNum; i++)
		{
			Yulib.m_g.drawRegion(lpImg, sx, sy, sw, dh, 0, dx+(i*sw), dy, 0);
		}

		int nRemain = dw % sw;

		if(nRemain > 0)
		{
			Yulib.m_g.drawRegion(lpImg, sx, sy, nRemain, dh, 0, dx+(i*sw), dy, 0);
		}			
	}


	static int InScroll(CSWLPoint ptPos)
	{
		// Uses fixed offsets rather than Draw's x and y: horizontally centred in 0 to 240 with the
		// last drawn width, and vertically from 50 plus 132 per slot. For example, width 240 in
		// slot 1 spans (0,182) to (240,307).
		CSWLRect rtScroll = new CSWLRect( 
			POS_X_IMAGE+(MAX_SCROLL_WIDTH-m_nScrollWidth)/2, 50 + (HEIGHT_IMAGE+GAP_IMAGE)*m_nDrawBackIdx,	   
			POS_X_IMAGE+(MAX_SCROLL_WIDTH+m_nScrollWidth)/2, 50 + (HEIGHT_IMAGE+GAP_IMAGE)*m_nDrawBackIdx+HEIGHT_IMAGE
			);

		if(rtScroll.PtInRect(ptPos))
			return 1;
		
		return 0;
	}


}
