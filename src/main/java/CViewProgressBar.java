/*
 * Shows a loading screen and keeps its state: a background, a 20-segment progress bar, a
 * percentage label, the caller's text and a game tip that changes over time. The fields are
 * static, so every instance reads and writes the same values. SetMaxValue and SetCurValue
 * recompute how many segments are filled and the percentage string that Draw shows. SetVisible
 * (after InitGameTip if a random tip is wanted) wraps the current tip into lines. Each frame,
 * Process rotates the tip every 10 seconds and rewraps it, and Draw paints the background, the
 * segments and then the wrapped lines.
 */
import javax.microedition.lcdui.Image;

class CViewProgressBar
{

	static int m_nMaxValue;
	static int m_nCurValue;
	/**
	 * Number of leading segments drawn with image 1, from 0 to NUM_IMG_PROGRESS; only SetMaxValue
	 * and SetCurValue recompute it.
	 */
	static int m_nDrawNum;
	static int m_nFrameCnt;
	/**
	 * Flipped by Process once every FRAME_COUNT calls.
	 */
	static boolean m_bDrawProgress1;
	
	static boolean m_bIsVisible;		

	static final int m_sProgressImgNum = 2;  // 로딩 그림 개수

	static Image m_pImgProgress[] = new Image[m_sProgressImgNum];
	static Image m_pImgGrass;
	static Image m_pImgBack;  
	static CSWLStringList m_strText = new CSWLStringList();
	static int m_nGameTipIndex;
	/**
	 * Time in milliseconds when the current tip was first shown; Process measures the 10-second
	 * rotation from here.
	 */
	static long m_qwStartShowGameTipTick;
	static CSWLStringList m_strTip = new CSWLStringList();
	/**
	 * Percentage text drawn by Draw; it stays empty until a value setter runs.
	 */
	static String m_szRate = "";
	static int GetMaxValue()
	{
		return m_nMaxValue;
	}
	static int GetCurValue()
	{
		return m_nCurValue;
	}
	boolean IsVisible()
	{
		return m_bIsVisible;	
	} 
	
	static final int POS_X_IMG_BACK = 0;
	static final int POS_Y_IMG_BACK = 0;

	static final int POS_X_IMG_LOGO = 120;
	static final int POS_Y_IMG_LOGO = 5;
	
	static final int POS_Y_RECT_BG = 124;
	static final int HEIGHT_RECT_BG = 86;
	static final int POS_X_IMG_PROGRESS = 19;
	static final int POS_Y_IMG_PROGRESS = 161;
	static final int DIFF_X_IMG_PROGRESS = 10;
	static final int POS_Y_IMG_GRASS = 229;
	
	static final int POS_X_TEXT = 22;
	static final int POS_Y_TEXT = 190;
	static final int WIDTH_TEXT = 190;
	
	static final int POS_X_TIP = 22;
	static final int POS_Y_TIP = 88;
	static final int WIDTH_TIP = 200;

	static final int POS_X_PROGRESS_RATE = 200;
	static final int POS_Y_PROGRESS_RATE = 150;
	static final int g_clrProgress[] = {0x28a055, 0xff6900};
	static final int CLR_DEFAULT_PROGRESS = 0x82a53c;

	static final int NUM_IMG_PROGRESS = 20;

	static final int g_nProgressImgList1[] = {0, 1, 2, 3, 4, 5, 6, 2, 3, 1,
													6, 0, 1, 2, 0, 6, 4, 3, 1, 5};
	static final int g_nProgressImgList2[] = {5, 6, 1, 5, 2, 6, 3, 4, 2, 3,
													1, 2, 0, 6, 3, 5, 0, 1, 5, 4};
	static final int FRAME_COUNT = 7;
	
	static final int MAX_GAME_TIP = 11;
	static final String STR_GAME_TIP[] = {
		"在图画包选择画面可以得到新列表.",
		"帮褪色的泡泡们重新恢复颜色.",
		"邀请各种泡泡做你的帮手,在游戏中出现障碍物时帮助你迅速清除障碍物.",
		"为布景开锁可以替换游戏上端的布景图片.",
		"收集上场的曲奇，可以激活帮手人物或布景.",
		"有的帮手人物或布景需要在特定条件下才会得到.",		
		"通过曲奇或手机清理才会得到图画包.",
		"试着收集金泡泡奖牌.",
		"完成任务可以得到奖金作为奖励.",
		"在规定时间内可以连续找到出错的图片可以得到连击,连击会追加得分.",
		"在组合图片环节如果可以两次找到褪色的图片就会被成双倍组合.",
	};

	CViewProgressBar()
	{
		m_nGameTipIndex = 0;
		
		m_pImgGrass = Yulib.LoadImage("Menu_Bg_02.png");

		for (int i = 0; i < m_sProgressImgNum; ++i)
		{
			m_pImgProgress[i] = Yulib.LoadImage("Loading_Bar.png");
		}

		m_nFrameCnt = 0;
		m_bDrawProgress1 = true;

		// Defaults give 0 of 100, but m_nDrawNum and m_szRate keep their previous static values
		// until a setter is called.
		m_nMaxValue = 100;
		m_nCurValue = 0;
		m_bIsVisible = false;

		m_pImgBack = Yulib.LoadImage("Menu_Bg_05.png");
	}

	void DestoryCViewProgressBar()
	{
		m_pImgGrass = null;

		for (int i = 0; i < m_sProgressImgNum; ++i)
		{
			m_pImgProgress[i] = null;
		}
		m_pImgBack = null;
	}

	void SetVisible(boolean bVisible)
	{
		m_bIsVisible = bVisible;

		// Restarting the tick gives the tip shown now a full 10 seconds before Process replaces
		// it.
		m_qwStartShowGameTipTick = System.currentTimeMillis();
		Yulib.m_g.setClip(0, 0, Yulib.swWidth, Yulib.swHeight);

		m_strTip.Clear();
		// Draw only paints what is in m_strTip, so no tip appears until this call or a Process
		// rotation fills it.
		Yulib.GetImgMultiLineStr(STR_GAME_TIP[m_nGameTipIndex], m_strTip,
								WIDTH_TIP, "/r/n");	
	}
	
	void InitGameTip()
	{
		// Call before SetVisible, which wraps the tip at this index.
		m_nGameTipIndex = Yulib.RAND(0, MAX_GAME_TIP);		
	}

	void Draw(int x, int y)
	{
		Yulib.m_g.drawImage(m_pImgBack,	x + POS_X_IMG_BACK, y + POS_Y_IMG_BACK, 0);
		Yulib.m_g.setColor(0xffffff);
		Yulib.m_g.fillRect(0, POS_Y_RECT_BG, Yulib.swWidth, HEIGHT_RECT_BG);
	
		Yulib.m_g.drawImage(m_pImgGrass, 0, POS_Y_IMG_GRASS, 0);
		for (int i = 0; i < NUM_IMG_PROGRESS; i++)
		{
			// Segments with an index at or above m_nDrawNum use image 0 and the rest use image 1,
			// so at 0% no segment uses image 1.
			if (m_nDrawNum <= i)
			{
				Yulib.m_g.drawImage(m_pImgProgress[0], x + POS_X_IMG_PROGRESS + DIFF_X_IMG_PROGRESS * i, y + POS_Y_IMG_PROGRESS, 0);
			}
			else
			{
				Yulib.m_g.drawImage(m_pImgProgress[1], x + POS_X_IMG_PROGRESS + DIFF_X_IMG_PROGRESS * i, y + POS_Y_IMG_PROGRESS, 0);
			}	
		}
		Yulib.m_g.setColor(0);
		Yulib.DrawImgText(m_szRate, POS_X_PROGRESS_RATE, POS_Y_PROGRESS_RATE);
		// The tip and the set text, one wrapped line per font height.
		int nLineHeight = Yulib.m_g.getFont().getHeight();
		for (int i = 0; i < m_strTip.GetListCount(); i++)
			Yulib.DrawImgText(m_strTip.GetLine(i, "", 256), x + POS_X_TIP, y + POS_Y_TIP + i * nLineHeight);
		for (int i = 0; i < m_strText.GetListCount(); i++)
			Yulib.DrawImgText(m_strText.GetLine(i, "", 256), x + POS_X_TEXT, y + POS_Y_TEXT + i * nLineHeight);
	}

	void Process()
	{
		// With FRAME_COUNT 7, calls 1 to 6 leave the flag alone and call 7 resets the counter and
		// flips it.
		m_nFrameCnt++;
		if (m_nFrameCnt >= FRAME_COUNT)
		{
			m_nFrameCnt = 0;
			m_bDrawProgress1 = !m_bDrawProgress1;
		}

		long qwCurTick = System.currentTimeMillis();
		// Once more than 10000 ms have passed, the next tip is wrapped and the timer restarts; the
		// index wraps from 10 back to 0.
		if (qwCurTick > (m_qwStartShowGameTipTick + 10000))
		{
			m_nGameTipIndex = (m_nGameTipIndex + 1) % MAX_GAME_TIP;
			m_qwStartShowGameTipTick = qwCurTick;

			m_strTip.Clear();
			Yulib.GetImgMultiLineStr(STR_GAME_TIP[m_nGameTipIndex], m_strTip,
									WIDTH_TIP, "/r/n");
		}		
	}

	void SetMaxValue(int nMaxValue)
	{
		m_nMaxValue = nMaxValue;
		// A smaller maximum clamps the current value, e.g. max 50 with current 80 gives 50 of 50,
		// a full bar and "100".
		if (m_nCurValue > m_nMaxValue)
		{
			m_nCurValue = m_nMaxValue;
		}
		// Integer scaling, e.g. 37 of 100 gives 20*37/100 = 7, so segments 0..6 use image 1.
		m_nDrawNum = NUM_IMG_PROGRESS * m_nCurValue / m_nMaxValue;
		// Integer division truncates, e.g. 1 of 3 gives "33" and 20*1/3 = 6 filled segments.
		m_szRate = "" + (m_nCurValue * 100) / m_nMaxValue;
	}

	void SetCurValue(int nCurValue)
	{
		m_nCurValue = nCurValue;
		if (m_nCurValue > m_nMaxValue)
		{
			// A value above the maximum raises the maximum, e.g. 150 with max 100 gives 150 of
			// 150, all 20 segments and "100".
			m_nMaxValue = m_nCurValue;
		}
		m_nDrawNum = NUM_IMG_PROGRESS * m_nCurValue / m_nMaxValue;
		m_szRate = "" + (m_nCurValue * 100) / m_nMaxValue;
	}

	void SetText(String lpText)
	{
		if (lpText == null)
		{
			// Null keeps the previous text lines.
			return;
		}
		
		m_strText.Clear();
		Yulib.GetImgMultiLineStr(lpText, m_strText, WIDTH_TEXT, "/r/n");
	}

}
