/*
 * Drives a character selection screen with four thumbnails in one row, an animated preview of the
 * selected entry and a bobbing description panel. The constructor builds description text and then
 * calls InitImg. InitImg must finish before OnInitView, the key and touch handlers, OnTimer or
 * OnPaint, because all of them use m_pBgDraw and m_pAniCheck. Key and touch input move
 * m_nSelectIdx and, through OnBuyCharic, switch to view 21 or show a message. OnTimer advances the
 * counter that flips m_bDrawCharicSmile and moves m_nExplainPosY, and OnPaint reads both to shift
 * images and swap alternates.
 */
import javax.microedition.lcdui.Image;

class CMainViewCharic extends CMainViewBase
{
	CSubMenuBg 									m_pBgDraw;
	Image 											m_pImgTitle;
	Image											m_pImgCharicText;
	/**
	 * One thumbnail per selectable entry; its length of 4 bounds the loops in InitImg and
	 * DestroyCMainView.
	 */
	Image											m_pImgCharicThumb[]		= new Image[4];
	Image											m_pImgCharicLock;
	CSWLAni 										m_pAniCheck;
	/**
	 * Two animation frames per entry, loaded from Character_<i+1>_<j+1>.png and alternated by
	 * DrawAni.
	 */
	Image											m_pImgCharic1[][]		= new Image[4][2];
	CSWLStringList 									m_strExplainList[]		= new CSWLStringList[4];
	Image 											m_pImgCharicDeco;
	Image 											m_pImgCharicDecoRotate;
	Image 											m_pImgCharicBg;
	Image 											m_pImgCharicBgRotate;
	Image 											m_pImgClose;
	Image 											m_pImgExplainBg;
	Image 											m_pImgCharic;
	Image 											m_pImgCharicSmile;
	/**
	 * Timer calls since the last animation step; it resets to 0 once it exceeds TICK_FRAME.
	 */
	int 												m_nFrameCnt;
	int 												m_nSelectIdx;
	/**
	 * Vertical offset of the description panel; OnTimer keeps it between -3 and 0.
	 */
	int 												m_nExplainPosY;
	boolean 										m_bExplainMoveUp;
	/**
	 * Flipped on every animation step; OnPaint uses it to nudge the selected thumb and the check
	 * down by one pixel, swap the background and decoration images and show the smile overlay.
	 */
	boolean 										m_bDrawCharicSmile;
	
	static final int 							POS_X_BG					= 0;
	static final int 							POS_Y_BG					= 0;
	static final int 							POS_X_CHARIC_TEXT			= 12;
	static final int 							POS_Y_CHARIC_TEXT			= 55;
	static final int 							POS_X_CHARIC_THUMB			= 15;
	static final int 							POS_Y_CHARIC_THUMB			= 103;
	static final int 							DIFF_X_CHARIC_THUMB			= 27;
	static final int 							DIFF_Y_CHARIC_THUMB			= 26;
	static final int 							DIFF_X_LOCK					= 7;
	static final int 							DIFF_Y_LOCK					= 3;
	static final int 							DIFF_X_CHECK				= 11;
	static final int 							DIFF_Y_CHECK				= 10;
	/**
	 * With four entries and four per row, i/NUM_HORI_CHARIC_THUMB is always 0, so the
	 * DIFF_Y_CHARIC_THUMB term adds nothing.
	 */
	static final int     						NUM_HORI_CHARIC_THUMB 		= 4;                       	
 	static final int[] 							g_clrCharicThumb 	 		= {
                                                                                 20735,
                                                                                 15099548,
                                                                                 15990784,
                                                                                 6601517,
                                                                                 16427520,
                                                                                 11162880,
                                                                                 16777076
																			   };                  		
	static final int 							CLR_DEFAULT_CHARIC_THUMB 	= 2;   
	static final int 							POS_X_CHARIC_DECO 			= 136;
	static final int 							POS_Y_CHARIC_DECO 			= 87;
	static final int 							POS_X_ANI_CHARIC 			= 183;
	static final int 							POS_Y_ANI_CHARIC 			= 134;
	static final int 							DIFF_X_ANI_CHARIC 			= 44;
	static final int 							DIFF_Y_ANI_CHARIC 			= 44;
	static final int 							POS_X_IMG_CLOSE 			= 183;
	static final int 							POS_Y_IMG_CLOSE 			= 134;
	static final int 							POS_X_IMG_EXPLAIN_BG 		= 8;
	static final int 							POS_Y_IMG_EXPLAIN_BG 		= 183;
	static final int 							POS_X_TEXT_EXPLAIN 			= 18;
	static final int 							POS_Y_TEXT_EXPLAIN 			= 200;
	static final int 							WIDTH_TEXT_EXPLAIN 			= 180;
	static final int 							DIFF_Y_TEXT_EXPLAIN 		= 13;
	static final int 							POS_X_IMG_CHARIC 			= 167;
	static final int 							POS_Y_IMG_CHARIC 			= 226;
	static final int 							POS_X_IMG_CHARIC_SMILE 		= 196;
	static final int 							POS_Y_IMG_CHARIC_SMILE 		= 260;
	/**
	 * OnTimer steps the animation only when m_nFrameCnt exceeds this value, which happens on every
	 * fifth call.
	 */
	static final int 							TICK_FRAME 					= 4;
	
	int GetSelIdx()
	{
		return m_nSelectIdx;
	}
	
	CMainViewCharic()
	{
		System.out.println("实例化 CMainViewCharic。。。。。");
		// The lists must be allocated before the fill loop below, which passes each one to
		// Yulib.GetImgMultiLineStr as its output.
		for(int i=0;i<4;i++)
		{
			m_strExplainList[i] = new CSWLStringList();
		}
		
		m_pAniCheck				= null;
		m_nFrameCnt 			= 0;
		m_nSelectIdx 			= 0;
		m_nExplainPosY 			= 0;
		m_bExplainMoveUp		= true;	
		m_bDrawCharicSmile 		= false;
		
		//create item explain
		for(int i=0; i<4; i++)
		{
			// An owned entry with a non-empty szDescAfter uses that text. Every other entry,
			// including an owned one whose szDescAfter is empty, wraps szDesc to width 180.
			if(CDPCharic.HaveCharic(i) && CDPCharic.GetCharicData(i).szDescAfter.length() > 0) //if have charic, show charic after the upgrade explain
				Yulib.GetImgMultiLineStr(CDPCharic.GetCharicData(i).szDescAfter, m_strExplainList[i], WIDTH_TEXT_EXPLAIN, "/r/n");
			else
				Yulib.GetImgMultiLineStr(CDPCharic.GetCharicData(i).szDesc, m_strExplainList[i], WIDTH_TEXT_EXPLAIN, "/r/n");
		}
		
		InitImg();
	}
	
	/**
	 * Expects InitImg to have run, since it calls into m_pBgDraw and m_pAniCheck; afterwards those
	 * fields and most images are null, so no drawing or input handling may follow.
	 */
	void DestroyCMainView()
	{
		m_pBgDraw.DestoryCSubMenuBg();
		m_pBgDraw 					= null;
		m_pImgTitle 				= null;
		m_pImgCharicText 			= null;
		m_pImgCharicLock 			= null;
		
		// Clears each thumbnail and both frames of each entry before the thumbnail array itself is
		// dropped.
		for(int i = 0 ; i < m_pImgCharicThumb.length ; i++)
		{
			m_pImgCharicThumb[i] = null;
			m_pImgCharic1[i][0] = null;
			m_pImgCharic1[i][1] = null;
		}
		
		m_pImgCharicThumb		= null;
		m_pImgCharicDeco 		= null;
		m_pImgCharicDecoRotate 	= null;
		m_pImgCharicBg 			= null;
		m_pImgCharicBgRotate 	= null;
		m_pImgClose 			= null;
		m_pImgExplainBg 		= null;
		m_pImgCharic 			= null;
		m_pImgCharicSmile 		= null;
		
		m_pAniCheck.DestoryCSWLAni();
		m_pAniCheck				= null;		
	}
	
	void InitImg()
	{
		//set title
		m_pImgTitle 			= Yulib.LoadImage("Menu__2_4_Btm.png");
		
		//Set common control
		int nNaviIdx[] = new int[3];
		
		// The initial navigation indices match the layout {1, 3, 2} for an entry that is not
		// owned; OnInitView and the handlers replace them later.
		nNaviIdx[0] 	= 1;
		nNaviIdx[1] 	= 3;
		nNaviIdx[2] 	= 2;
		
		m_pBgDraw 				= new CSubMenuBg(nNaviIdx, m_pImgTitle, true, true);
		
		m_pImgCharicText 		= Yulib.LoadImage("Menu_Text_05.png");
		m_pImgCharicLock 		= Yulib.LoadImage("WaitingRoom_Obj_01.png");
		
		//CharicThumb
		for(int i = 0 ; i < m_pImgCharicThumb.length ; i++)
		{
			// The first value is always the entry at CLR_DEFAULT_CHARIC_THUMB and the second is
			// the entry for this thumb, so thumb 2 receives the same value twice.
			m_pImgCharicThumb[i]= Yulib.getPalettedImage("Menu_Character_Box.png", g_clrCharicThumb[CLR_DEFAULT_CHARIC_THUMB], g_clrCharicThumb[i]);
		
			//Charic image
				for(int j = 0 ; j < m_pImgCharic1[i].length ; j++)
				{
					// For example, i = 0 and j = 1 load Character_1_2.png.
					String Character= "Character_"+(i + 1)+"_"+(j + 1)+".png";
					m_pImgCharic1[i][j] = Yulib.LoadImage(Character);
				}
		}
		
		//check animation
		m_pAniCheck 			= new CSWLAni();
		m_pAniCheck.SetClock(MainCanvas.g_pInterfaceClock);
		m_pAniCheck.LoadAni("ani_check_3.txt", true, null);
		m_pAniCheck.Play(false);//Set close check animation
		
		//CharicDeco
		m_pImgCharicDeco 		= Yulib.LoadImage("Menu_Character_Box_2.png");
		// Both fields load the same file; OnPaint alternates between them on m_bDrawCharicSmile,
		// as it does for the two background fields.
		m_pImgCharicDecoRotate  = Yulib.LoadImage("Menu_Character_Box_2.png");
		//CharicBg
		m_pImgCharicBg 			= Yulib.LoadImage("Menu_Character_Box_3.png");
		m_pImgCharicBgRotate 	= Yulib.LoadImage("Menu_Character_Box_3.png");
		//Close image
		m_pImgClose 			= Yulib.LoadImage("Packlist_Text_2.png");
		//Item explain bg image
		m_pImgExplainBg 		= Yulib.LoadImage("Obj_07.png");
		//Charic image
		m_pImgCharic 			= Yulib.LoadImage("Character_nor.png");
		//Charic smile image
		m_pImgCharicSmile 		= Yulib.LoadImage("Character_Nor_Mouth.png");
		
		//set/reset text color
		Yulib.m_g.setColor(0);
	}
	
	/**
	 * Restores the last selection for this view kind from CMainFrame. It sets the middle
	 * navigation entry to 4 for an owned entry and to 3 otherwise.
	 */
	void OnInitView()
	{
		//update menu item position
		m_nSelectIdx = CMainFrame.GetPrevSelIdx(CMainViewBase.m_eMainViewKind);		
		m_pAniCheck.Play(false);
		//set navi button index
		m_pBgDraw.SetNaviBtnIdx(new int[] {1, CDPCharic.HaveCharic(m_nSelectIdx) ? 4 : 3, 2});
	}
	
	/**
	 * Does nothing for an owned entry. For an unowned one, bit value 8 in cBuyType blocks the
	 * purchase with a message box; otherwise the index is stored through
	 * CDPCharic.SetCurrentCharicIdx before the switch to view 21.
	 */
	void OnBuyCharic()
	{
		if(!CDPCharic.HaveCharic(m_nSelectIdx))
		{
			if((CDPCharic.GetCharicData(m_nSelectIdx).cBuyType & 8) > 0)
				CMainFrame.ShowMessageBox("不能购买此技能", 0, 0);
			else
			{
				CDPCharic.SetCurrentCharicIdx(m_nSelectIdx);
				CMainFrame.SetMainView(21, 0,0,0, true);
			}
		}
	}
	
	/**
	 * Key -7 goes to view 3. Keys 52/-3 and 54/-4 step the selection backward and forward with
	 * wrap-around. Key 35 goes to view 20, and -5/53 try to buy the selected entry. Every path
	 * returns 0.
	 */
	int OnSWLKeyUp(STSWLEventKey stEvent)
	{
		switch(stEvent.key)
		{
			case -7:
				CMainFrame.SetMainView(3, 0,0,0, true);	
				break;
			case 52:
			case -3:
				// Adding 4 before % keeps the result non-negative, because Java's remainder of a
				// negative number is negative: index 0 becomes (0-1+4)%4 = 3.
				m_nSelectIdx = (m_nSelectIdx - 1 + 4) % 4;
				m_pAniCheck.Play(false);
				int[] nNaviIdx = new int[3];
				
				//Set common control
				if(!CDPCharic.HaveCharic(m_nSelectIdx))
				{
					nNaviIdx[0] 	= 1;
					nNaviIdx[1] 	= 3;
					nNaviIdx[2] 	= 2;
				}
				else
				{
					nNaviIdx[0] 	= 1;
					nNaviIdx[1] 	= 4;
					nNaviIdx[2] 	= 2;
				}
				//set navi button index
				m_pBgDraw.SetNaviBtnIdx(nNaviIdx);
				break;
				
			case 54:
			case -4:
				// Index 3 wraps to (3+1)%4 = 0.
				m_nSelectIdx = (m_nSelectIdx + 1) % 4;
				m_pAniCheck.Play(false);
				int[] nNaviIdx1 = new int[3];
				
				//Set common control
				if(!CDPCharic.HaveCharic(m_nSelectIdx))
				{
					nNaviIdx1[0] 	= 1;
					nNaviIdx1[1] 	= 3;
					nNaviIdx1[2] 	= 2;
				}
				else
				{
					nNaviIdx1[0] 	= 1;
					nNaviIdx1[1] 	= 4;
					nNaviIdx1[2] 	= 2;
				}
				
				//set navi button index
				m_pBgDraw.SetNaviBtnIdx(nNaviIdx1);
				break;
				
			case 35:
				CMainFrame.SetMainView(20, 0,0,0, true);
				break;
			case -5:
			case 53:
				OnBuyCharic();
				break;
			default:
				break;
		}
		return 0;
	}
	
	int OnSWLTouchDown(STSWLEventTouch stEvent)
	{
		return 0;
	}
	
	/**
	 * Thumbnail hits are tested first and end the handler. Only a touch outside all four reaches
	 * m_pBgDraw, whose result 2 leads to view 3 and 1 to a purchase attempt.
	 */
	int OnSWLTouchUp(STSWLEventTouch stEvent)
	{
		
		CSWLPoint ptTouch = new CSWLPoint();
		
		ptTouch.x = stEvent.x;
		ptTouch.y = stEvent.y;
		
		for(int i = 0; i < 4 ; i++)
		{
			int x = POS_X_CHARIC_THUMB + i%NUM_HORI_CHARIC_THUMB * DIFF_X_CHARIC_THUMB;
			// Hit boxes use the grid from OnPaint, always add the one-pixel offset and take the
			// size of thumbnail 0; for i = 2 the box starts at (15 + 2*27, 103 + 0 + 1) = (69,
			// 104).
			int y = POS_Y_CHARIC_THUMB + i/NUM_HORI_CHARIC_THUMB * DIFF_Y_CHARIC_THUMB + 1;
			
			CSWLRect rtCharic = new CSWLRect(x, y, x + m_pImgCharicThumb[0].getWidth(), y + m_pImgCharicThumb[0].getHeight());
			
			if(rtCharic.PtInRect(ptTouch))
			{
				// A tap on the thumb that is already selected attempts a purchase; a tap on
				// another thumb only selects it.
				if(m_nSelectIdx == i)
					OnBuyCharic();
				else 
				{
					m_nSelectIdx = i;
					m_pBgDraw.SetNaviBtnIdx(new int[] {1, CDPCharic.HaveCharic(i) ? 4 : 3, 2});
				}
				return 0;
			}
		}
		switch(m_pBgDraw.OnSWLTouchUp(stEvent))
		{
			case 2:
				CMainFrame.SetMainView(3, 0,0,0, true);
				break;
			case 1:
				OnBuyCharic();
				break;
		}
		return 0;
	}
	
	/**
	 * Each call advances the check animation and m_pBgDraw. Every fifth call also steps the panel
	 * bob and flips m_bDrawCharicSmile, and the base class runs last.
	 */
	int OnTimer(int nParam1, int nParam2)
	{
		m_pAniCheck.Process();
		m_nFrameCnt++;
		if(m_nFrameCnt > TICK_FRAME)
		{
			m_nFrameCnt = 0;
			
			if(m_bExplainMoveUp)
			{
				// From 0 the offset goes -1, -2, -3, and at -3 (below -2) the direction reverses.
				// It then goes -2, -1, 0 and reverses again, so one cycle is six steps, or 30
				// calls.
				m_nExplainPosY--;
				if(m_nExplainPosY < -2)	m_bExplainMoveUp = false;
			}
			else
			{
				m_nExplainPosY++;
				if(m_nExplainPosY == 0) m_bExplainMoveUp = true;
			}
			m_bDrawCharicSmile = !m_bDrawCharicSmile;
		}
		
		m_pBgDraw.Process();
		super.OnTimer(nParam1, nParam2);
		
		return 0;
	}
	/**
	 * Call counter for DrawAni, shared by all entries and not reset when the selection changes.
	 */
	int count;
	/**
	 * Each call advances count, then draws frame 0 while count is 0..19 and frame 1 while it is
	 * 20..40. A value of 41 wraps to 0, so one cycle is 41 paints: 20 on the first frame and 21 on
	 * the second.
	 */
	void DrawAni(Image img[],int x,int y)
	{
		this.count++;
		if(this.count>40)
		{
			this.count=0;
		}
		if(this.count<20)
		{
			Yulib.m_g.drawImage(img[0], x, y, 0);
		}
		else if (20<=this.count&&this.count<=40)
		{
			Yulib.m_g.drawImage(img[1], x, y, 0);
		}
	}
	/**
	 * The draw order sets the layering: background, title, thumbnails with locks, check, preview
	 * background, preview frame, decoration, lock overlay, bobbing description, then the character
	 * with its smile on top.
	 */
	int OnPaint(int nParam1, int nParam2)
	{
		m_pBgDraw.Draw(0, 0);
		
		//Draw title text
		Yulib.m_g.drawImage(m_pImgCharicText, POS_X_CHARIC_TEXT, POS_Y_CHARIC_TEXT, 0);
		
		//Draw charic thumb
		for(int i = 0; i < 4; i++)
		{
			// The selected thumb moves down one pixel while m_bDrawCharicSmile is set, giving a
			// bounce that changes every fifth timer call.
			if(m_bDrawCharicSmile && i == m_nSelectIdx)
				Yulib.m_g.drawImage(m_pImgCharicThumb[i], POS_X_CHARIC_THUMB + i%NUM_HORI_CHARIC_THUMB * DIFF_X_CHARIC_THUMB, POS_Y_CHARIC_THUMB + i/NUM_HORI_CHARIC_THUMB * DIFF_Y_CHARIC_THUMB + 1, 0);
			else 
				Yulib.m_g.drawImage(m_pImgCharicThumb[i], POS_X_CHARIC_THUMB + i%NUM_HORI_CHARIC_THUMB * DIFF_X_CHARIC_THUMB, POS_Y_CHARIC_THUMB + i/NUM_HORI_CHARIC_THUMB * DIFF_Y_CHARIC_THUMB, 0);
			
			//Draw lock
			if(!CDPCharic.HaveCharic(i))
			{
				if(m_bDrawCharicSmile && i == m_nSelectIdx)
					Yulib.m_g.drawImage(m_pImgCharicLock, POS_X_CHARIC_THUMB + DIFF_X_LOCK + i%NUM_HORI_CHARIC_THUMB * DIFF_X_CHARIC_THUMB, POS_Y_CHARIC_THUMB + DIFF_Y_LOCK + i/NUM_HORI_CHARIC_THUMB * DIFF_Y_CHARIC_THUMB + 1, 0);
				else
					Yulib.m_g.drawImage(m_pImgCharicLock, POS_X_CHARIC_THUMB + DIFF_X_LOCK + i%NUM_HORI_CHARIC_THUMB * DIFF_X_CHARIC_THUMB, POS_Y_CHARIC_THUMB + DIFF_Y_LOCK + i/NUM_HORI_CHARIC_THUMB * DIFF_Y_CHARIC_THUMB, 0);
			}
		}
		
		//Draw check
		if(m_bDrawCharicSmile)
			m_pAniCheck.Draw(POS_X_CHARIC_THUMB + DIFF_X_CHECK + m_nSelectIdx%NUM_HORI_CHARIC_THUMB * DIFF_X_CHARIC_THUMB, POS_Y_CHARIC_THUMB + DIFF_Y_CHECK + m_nSelectIdx/NUM_HORI_CHARIC_THUMB * DIFF_Y_CHARIC_THUMB + 1);
		else 
			m_pAniCheck.Draw(POS_X_CHARIC_THUMB + DIFF_X_CHECK + m_nSelectIdx%NUM_HORI_CHARIC_THUMB * DIFF_X_CHARIC_THUMB, POS_Y_CHARIC_THUMB + DIFF_Y_CHECK + m_nSelectIdx/NUM_HORI_CHARIC_THUMB * DIFF_Y_CHARIC_THUMB);
		
		
		//Draw Charicbg	
		if(m_bDrawCharicSmile)
			Yulib.m_g.drawImage(m_pImgCharicBg, POS_X_ANI_CHARIC - m_pImgCharicBg.getWidth()/2, POS_Y_ANI_CHARIC - m_pImgCharicBg.getHeight()/2, 0);
		else
			Yulib.m_g.drawImage(m_pImgCharicBgRotate, POS_X_ANI_CHARIC - m_pImgCharicBg.getWidth()/2, POS_Y_ANI_CHARIC - m_pImgCharicBg.getHeight()/2, 0);
		
		//Draw charic animation image
		DrawAni(m_pImgCharic1[m_nSelectIdx],POS_X_ANI_CHARIC - m_pImgCharic1[m_nSelectIdx][0].getWidth()/2, POS_Y_ANI_CHARIC - m_pImgCharic1[m_nSelectIdx][0].getHeight()/2);
		
		if(m_bDrawCharicSmile)
			Yulib.m_g.drawImage(m_pImgCharicDeco, POS_X_CHARIC_DECO, POS_Y_CHARIC_DECO, 0);
		else 
			Yulib.m_g.drawImage(m_pImgCharicDecoRotate, POS_X_CHARIC_DECO, POS_Y_CHARIC_DECO, 0);
		
		//Draw Charic 
		if(!CDPCharic.HaveCharic(m_nSelectIdx))
			Yulib.m_g.drawImage(m_pImgClose, POS_X_IMG_CLOSE - m_pImgClose.getWidth()/2, POS_Y_IMG_CLOSE - m_pImgClose.getHeight()/2, 0);
		
		//Draw charic explain
		Yulib.m_g.drawImage(m_pImgExplainBg, POS_X_IMG_EXPLAIN_BG, POS_Y_IMG_EXPLAIN_BG + m_nExplainPosY - 1, 0);
		
		// At offset 0 the name is drawn at y = 200 + 13 - 16 = 197 and the description at 216;
		// both move with the panel.
		String szName = DPCharicDefine.g_pCharicData[m_nSelectIdx].szName;
		String szDesc = DPCharicDefine.g_pCharicData[m_nSelectIdx].szDesc;
		Yulib.DrawImgText(szName, POS_X_TEXT_EXPLAIN, POS_Y_TEXT_EXPLAIN + DIFF_Y_TEXT_EXPLAIN + m_nExplainPosY - 16, 17, 10, 0, 6, 0);
		Yulib.DrawImgText(szDesc, POS_X_TEXT_EXPLAIN, POS_Y_TEXT_EXPLAIN + DIFF_Y_TEXT_EXPLAIN + m_nExplainPosY + 3, 18, 9, 0, 6, 0);
		
		//Draw Charic
		Yulib.m_g.drawImage(m_pImgCharic, POS_X_IMG_CHARIC, POS_Y_IMG_CHARIC, 0);
		
		//Draw Charic Smile
		if(m_bDrawCharicSmile)
		{
			Yulib.m_g.drawImage(m_pImgCharicSmile, POS_X_IMG_CHARIC_SMILE, POS_Y_IMG_CHARIC_SMILE, 0);
		}
		
		return 0;
	}
}
