/*
 * Runs and draws a countdown bar for a game view. StartGame sets the total time and the view to
 * notify. Each Process call advances elapsed time, adds any bonus or penalty from AddExtraTime,
 * and raises cbTimeWarning once at one fifth remaining and cbTimeOver at zero. It also steps frame
 * counters that drive short effects. Draw uses those counters and the remaining time to paint a
 * tiled bar, the remaining time in whole seconds and tenths, a flash for time lost, a red warning
 * fill and a floating "+n" or "-n" seconds label.
 */
import javax.microedition.lcdui.Image;

class CWndSkinTimeBar
{
	/**
	 * These timer values are static, so all instances share them; the constructor resets them.
	 */
	static int m_dwGameTime;
	static int m_nRemainTime;
	static int m_nExtraTime;
	CMainViewGame m_lpGameView;
	static boolean m_bWarning;
	/**
	 * Effect counters: -1 means idle, 0 starts the effect and Process moves it forward.
	 */
	static int m_nWrongFrame;
	static int m_nWarningFrame;	
	static int m_nExtraTimeFrame;
	static int m_nCurExtraTime;
	static int m_nWarningTextFrame;

	Image m_pImgBack;
	Image m_pImgBar;
	Image m_pImgTime;
	Image m_pImgTimeNumBack;
	Image m_pImgTimeNum;
	Image m_pImgBarWarning;

	Image m_pImgExtraNum;
	Image m_pImgExtraMinus;
	Image m_pImgExtraPlus;
	Image m_pImgExtraSecond;

	static int m_nExtraPosX;

	int GetRemainTime()
	{
		return m_nRemainTime;		
	}

	static final int POS_X_TIMEBAR_TIMETEXT = 0;
	static final int POS_Y_TIMEBAR_TIMETEXT = 0;
	static final int POS_X_TIMEBAR_BAR = 33;
	static final int POS_Y_TIMEBAR_BAR = 0;
	
	/**
	 * 240 - 0 - 33 - 37 = 170 pixels at full time.
	 */
	static final int WIDTH_TIMEBAR_BAR = 240 - POS_X_TIMEBAR_TIMETEXT - POS_X_TIMEBAR_BAR - 37;
	static final int POS_X_TIMEBAR_TIMEBACK = 203;
	static final int POS_Y_TIMEBAR_TIMEBACK = 0;
	static final int POS_X_TIMEBAR_TIME = 234;
	static final int POS_Y_TIMEBAR_TIME = 2;

	static final int WRONG_EFFECT_TICK = 12;
	static final int WARNING_EFFECT_TICK = 12;
	static final int EXTRATIME_EFFECT_TICK = 10;
	static final int WARNING_TEXT_EFFECT_TICK = 6;

	static final int POS_X_EXTRA_TIME_EFFECT = 164;
	static final int POS_Y_EXTRA_TIME_EFFECT = -14;
	static final int POS_X_EXTRA_TIME_MINUS = 153;
	static final int POS_Y_EXTRA_TIME_MINUS = -9;
	static final int POS_X_EXTRA_TIME_PLUS = 155;
	static final int POS_Y_EXTRA_TIME_PLUS = -12;
	static final int POS_X_EXTRA_TIME_SECOND = 184;
	static final int POS_Y_EXTRA_TIME_SECOND = -15;

	int g_clrTimeText[] = {0xffffff, 
							0xff0000, 
							0xff7f7f};
	int g_clrTimeBar[][] = {{0x43f443, 0x9e00},
							{0xff463e, 0xbe0000}};
	int g_clrTimeBack[] = {0x9d9d9d, 0x4f4f4f};

	CWndSkinTimeBar()
	{
		m_nRemainTime = 0;
		m_dwGameTime = 0;
		m_nExtraTime = 0;
		
		m_bWarning = false;
		m_nWrongFrame = -1;
		m_nWarningFrame = -1;	
		m_nExtraTimeFrame = -1;
		m_nCurExtraTime = 0;
		m_nWarningTextFrame = -1;
		m_nExtraPosX = 0;

		m_pImgBack = Yulib.getPalettedImage("Skin_Timebar_img_1.png", 
																 g_clrTimeBar[0][0],
																 g_clrTimeBar[0][1]);																 

		m_pImgBar = Yulib.LoadImage("Skin_Timebar_img_1.png");

		m_pImgBarWarning = Yulib.getPalettedImage("Skin_Timebar_img_1.png", 
																 g_clrTimeBar[0][0],
																 g_clrTimeBar[1][1]);
																 
		m_pImgTime = Yulib.LoadImage("Skin_Timebar_Obj_1.png");

		m_pImgTimeNumBack = Yulib.LoadImage("Skin_Timebar_Obj_2.png");

		m_pImgTimeNum = Yulib.LoadImage("Skin_Timebar_Obj_Number_w4.png");

		m_pImgExtraNum = Yulib.LoadImage("Number_1_W10.png");

		m_pImgExtraMinus = Yulib.LoadImage("Number_1_Minus.png");

		m_pImgExtraPlus = Yulib.LoadImage("Cookie_Obj.png");

		m_pImgExtraSecond = Yulib.LoadImage("Number_1_Sec.png");
	}
	
	void DestoryCWndSkinTimeBar()
	{
		m_lpGameView.DestroyCMainView();	
		m_lpGameView = null;
		m_pImgBack = null;
		m_pImgBar = null;
		m_pImgBack = null;
		m_pImgTime = null;
		m_pImgTimeNumBack = null;
		m_pImgTimeNum = null;
		m_pImgExtraNum = null;
		m_pImgExtraMinus = null;
		m_pImgExtraPlus = null;
		m_pImgExtraSecond = null;
		m_pImgBarWarning = null;
	}

	void StartGame(int dwGameTime, CMainViewGame lpGameView)
	{
		// Time is kept in units of 100 per unit passed, e.g. 60 gives 6000.
		m_dwGameTime = dwGameTime * 100;
		m_nRemainTime = m_dwGameTime;
		m_lpGameView = lpGameView;
	}

	/**
	 * Elapsed time, which grows by 25 on each Process call.
	 */
	int qwCurTick = 0;
	void Process()
	{
		qwCurTick += 25;
		if (qwCurTick > 300010)
		{
			qwCurTick = 0;
		}
		
		// E.g. total 6000, 100 calls (2500 elapsed) and +1000 extra give 4500; negative results
		// are clamped to 0.
		m_nRemainTime = m_dwGameTime - qwCurTick + m_nExtraTime;
		if (m_nRemainTime < 0)
		{
			m_nRemainTime = 0;
		}

		// With total 6000 the warning starts at 1200 or less; m_bWarning keeps it from firing
		// again until the constructor resets it.
		if (m_bWarning == false && m_nRemainTime <= (m_dwGameTime / 5))
		{
			m_bWarning = true;
			m_lpGameView.cbTimeWarning();
			m_nWarningFrame = 0;
			m_nWarningTextFrame = 0;
		}

		if (m_nRemainTime <= 0)
		{
			// Called on every Process call while the remaining time stays at 0.
			m_lpGameView.cbTimeOver();
		}

		// The counter is advanced before the comparison, so Draw sees frames 0 to 11, and after
		// the twelfth call it is back to -1.
		if (m_nWrongFrame != -1
			&& ++m_nWrongFrame == WRONG_EFFECT_TICK)
		{
			m_nWrongFrame = -1;
		}

		if (m_nWarningFrame != -1
			&& ++m_nWarningFrame == WARNING_EFFECT_TICK)
		{
			m_nWarningFrame = -1;
		}

		if (m_nExtraTimeFrame != -1
			&& ++m_nExtraTimeFrame == EXTRATIME_EFFECT_TICK)
		{
			m_nExtraTimeFrame = -1;
		}

		if (m_nWarningTextFrame != -1
			&& ++m_nWarningTextFrame == WARNING_TEXT_EFFECT_TICK)
		{
			m_nWarningTextFrame = -1;
		}
	}

	void Draw(int x, int y)
	{		
		// The clip is set in absolute screen coordinates and does not depend on x and y.
		Yulib.m_g.setClip(POS_X_TIMEBAR_TIMETEXT, 295, 240, 25);

		if (m_nWarningTextFrame != -1)
		{
			if (m_nWarningTextFrame < 4)
			{
				Yulib.m_g.setColor(g_clrTimeText[1]);
			}
			else
			{
				Yulib.m_g.setColor(g_clrTimeText[2]);
			}
		}
		else
		{
			Yulib.m_g.setColor(g_clrTimeText[0]);
		}

		if (m_nWarningTextFrame != -1)
		{
			Yulib.m_g.drawImage(m_pImgTime, x + POS_X_TIMEBAR_TIMETEXT, y + POS_Y_TIMEBAR_TIMETEXT, 0);
		}
		else
		{
			Yulib.m_g.drawImage(m_pImgTime, x + POS_X_TIMEBAR_TIMETEXT, y + POS_Y_TIMEBAR_TIMETEXT, 0);
		}
		
		// The full-width track is drawn first, so the remaining-time bar covers only its left
		// part.
		DrawImageCopy3(x + POS_X_TIMEBAR_BAR, y + POS_Y_TIMEBAR_BAR, WIDTH_TIMEBAR_BAR,
								   m_pImgBack.getHeight(), m_pImgBack, 0, 0, m_pImgBack.getWidth(), m_pImgBack.getHeight());
												   

		int nBarWidth;
		if (m_dwGameTime == 0)
		{
			nBarWidth = WIDTH_TIMEBAR_BAR;
		}
		else
		{
			// E.g. 3000 of 6000 gives 170*3000/6000 = 85 pixels.
			nBarWidth = m_nRemainTime * WIDTH_TIMEBAR_BAR / m_dwGameTime; 
		}

		if (m_nWrongFrame != -1)
		{
			// This is drawn before the main bar, so only the part past nBarWidth stays visible; -3
			// seconds of 6000 adds 170*3000/6000 = 85 pixels. A zero total time would divide by
			// zero here.
			DrawImageCopy3(x + POS_X_TIMEBAR_BAR, y + POS_Y_TIMEBAR_BAR, 
											nBarWidth + WIDTH_TIMEBAR_BAR * -m_nCurExtraTime * 1000 / m_dwGameTime, 
											m_pImgBar.getHeight(), m_pImgBar, 0, 0, m_pImgBar.getWidth(),
											m_pImgBar.getHeight());									
		}

		if (m_bWarning)
		{
			DrawImageCopy3(x + POS_X_TIMEBAR_BAR, y + POS_Y_TIMEBAR_BAR, nBarWidth, m_pImgBarWarning.getHeight(),
									m_pImgBarWarning, 0, 0, m_pImgBarWarning.getWidth(), m_pImgBarWarning.getHeight());
											
		}
		else
		{
			DrawImageCopy3(x + POS_X_TIMEBAR_BAR, y + POS_Y_TIMEBAR_BAR, nBarWidth, m_pImgBar.getHeight(),
									m_pImgBar, 0, 0, m_pImgBar.getWidth(), m_pImgBar.getHeight());
		}
		Yulib.m_g.drawImage(m_pImgTimeNumBack, x + POS_X_TIMEBAR_TIMEBACK, y + POS_Y_TIMEBAR_TIMEBACK, 0);

		// E.g. 12345 gives 12 whole units and 3 as the tenths digit.
		int nRemainTime1 = m_nRemainTime / 1000;
		int nRemainTime2 = m_nRemainTime / 100 - (nRemainTime1 * 10);

		if (m_nWarningTextFrame != -1)
		{
		}

		// The tenths digit is drawn first; the returned width places the whole part to its left
		// with a 5-pixel gap.
		int nDrawWidth = MainCanvas.DrawImgNumber(x + POS_X_TIMEBAR_TIME, POS_Y_TIMEBAR_TIME + y, m_pImgTimeNum, nRemainTime2, 3, 2);
		
		MainCanvas.DrawImgNumber(x + POS_X_TIMEBAR_TIME - nDrawWidth - 5,
									   POS_Y_TIMEBAR_TIME + y, m_pImgTimeNum, nRemainTime1, 3, 2); 
		
		// All three branches cover the remaining bar with the same red.
		if (m_nWarningTextFrame != -1 && m_nWarningTextFrame < 4)
		{
			Yulib.m_g.setColor(0xff0000);
			Yulib.m_g.fillRect(x + POS_X_TIMEBAR_BAR, y + POS_Y_TIMEBAR_BAR, nBarWidth, m_pImgBar.getHeight());
		}
		else if (m_nWarningTextFrame != -1)
		{
			Yulib.m_g.setColor(0xff0000);
			Yulib.m_g.fillRect(x + POS_X_TIMEBAR_BAR, y + POS_Y_TIMEBAR_BAR, nBarWidth, m_pImgBar.getHeight());
		}
		else if (m_bWarning)
		{
			Yulib.m_g.setColor(0xff0000);
			Yulib.m_g.fillRect(x + POS_X_TIMEBAR_BAR, y + POS_Y_TIMEBAR_BAR, nBarWidth, m_pImgBar.getHeight());
		}



		if (m_nExtraTimeFrame != -1)
		{
			int nPosX = m_nExtraPosX - 10;
			// The label moves down one pixel every two frames, from 0 to 4 over frames 0 to 9.
			int nDiffY = m_nExtraTimeFrame / 2;

			// A value of zero or less gets the minus image and the negated number, so the digits
			// are never negative.
			if (m_nCurExtraTime <= 0)
			{
				if (m_nExtraTimeFrame >= 6)
				{
				}
				Yulib.m_g.drawImage(m_pImgExtraMinus, x + m_nExtraPosX - m_pImgExtraMinus.getWidth() - 10, 
																	y + POS_Y_EXTRA_TIME_MINUS + nDiffY, 0);
																	
				nPosX += MainCanvas.DrawImgNumber(x + m_nExtraPosX - 10,
													 y + POS_Y_EXTRA_TIME_EFFECT + nDiffY, m_pImgExtraNum,
													 -m_nCurExtraTime, 1, 0);
													 
				if (m_nExtraTimeFrame >= 6)
				{
				}
			}
			else
			{
				if (m_nExtraTimeFrame >= 6)
				{
				}

				Yulib.m_g.drawImage(m_pImgExtraPlus, x + m_nExtraPosX - m_pImgExtraPlus.getWidth() - 10,
															 y + POS_Y_EXTRA_TIME_PLUS + nDiffY, 0);

				nPosX += MainCanvas.DrawImgNumber(x + m_nExtraPosX - 10,
													 y + POS_Y_EXTRA_TIME_EFFECT + nDiffY, m_pImgExtraNum,
													 m_nCurExtraTime, 1, 0);
				
				if (m_nExtraTimeFrame >= 6)
				{
				}
			}
			
			if (m_nExtraTimeFrame >= 6)
			{
			}
			// nPosX adds the value returned by DrawImgNumber to the number's start, so the seconds
			// mark follows the digits.
			Yulib.m_g.drawImage(m_pImgExtraSecond, x + nPosX,
														 y + POS_Y_EXTRA_TIME_SECOND + nDiffY, 0);

			if (m_nExtraTimeFrame >= 6)
			{
			}
		}
	}

	void AddExtraTime(int nTime)
	{
		m_nExtraTime += nTime;
		// nTime uses the same units as the remaining time; zero or a negative value also starts
		// the lost-time flash.
		if (nTime <= 0)
		{
			m_nWrongFrame = 0;
		}
		// E.g. -3000 becomes -3 for the label.
		m_nCurExtraTime = nTime / 1000;
		m_nExtraTimeFrame = 0;
		// The label sits midway between the old and new bar ends, e.g. 3000 remaining and +1000
		// give 170*3500/6000 + 33 = 132. StartGame must have set a nonzero total first.
		m_nExtraPosX = WIDTH_TIMEBAR_BAR * (m_nRemainTime + nTime / 2) / m_dwGameTime + POS_X_TIMEBAR_BAR;
	}

	static void DrawImageCopy3(int dx, int dy, int dw, int dh, Image lpImg,
								int sx, int sy, int sw, int sh)
	{
		// A zero or negative width draws nothing, so an empty bar paints no pixels.
		if (dw <= 0 || dh <= 0)
		{
			return;
		}
		if (dw < sw)
		{
			sw = dw;
		}

		if (sh > dh)
		{
			sh = dh;
		}

		int i;
		// The source is tiled across the width, e.g. 170 wide with a 20-pixel source gives 8 full
		// copies (160) and a 10-pixel remainder.
		int nDrawNum = dw / sw;
	
		int nRemain;
		for (i = 0; i < nDrawNum; ++i)
		{
			Yulib.m_g.drawRegion(lpImg, sx, sy, sw, dh, 0, dx + i*sw, dy, 0);
		}

		nRemain = dw % sw;
		if (nRemain > 0)
		{
			Yulib.m_g.drawRegion(lpImg, sx, sy, nRemain, dh, 0, dx + i*sw, dy, 0);		
		}
	}	
}
