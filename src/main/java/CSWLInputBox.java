/**
 * Keeps the drawing rectangle, colours, visibility and input-mode state for an on-screen input box
 * and draws its outline. The rectangle, visibility, background and border colours, supported-mode
 * table and current mode are static, so every instance shares them, and constructing an instance
 * resets the mode to 0 and hides the box. Draw paints only the border, through Yulib.m_g, while
 * the box is visible. Modes are indices 0 to 3 into m_nSupportedMode, where -1 marks a mode as
 * unavailable.
 */
class CSWLInputBox
{

    int  GetTextColor()  {  return  m_clrText;  }
    int  GetBackColor()  {  return  m_clrBack;  }
    void  SetBorderColor(int clr)  {  m_clrBorder = clr;  }
    int  GetBorderColor()  {  return  m_clrBorder;  }
    static boolean GetVisible()  {  return  m_bVisible;  }
    int  GetCurrentMode()  {  return  m_eCurrentMode;  }


    // ----------------------------------------
    // 変数
    static int[]  m_nSupportedMode = new int[4];  // 利用可能なモード
    static int   m_eCurrentMode;
    static CSWLRect  m_rtDraw = new CSWLRect();
    static boolean   m_bVisible;

    int   m_clrText;
    static int   m_clrBack = SWLGrpDefine.RGB(255,255,255);
    static int   m_clrBorder;

    int   m_nPlatformVerCnt;
    byte[] m_pPlatformVer;

    int  m_lpHandler;
    int  m_lpCaller;


    final int DEFAULT_CLR_TEXT = SWLGrpDefine.RGB(0,0,0);
    final int DEFAULT_CLR_BACK = SWLGrpDefine.RGB(255,255,255);


    CSWLInputBox()
    {
        m_eCurrentMode = 0;
        m_bVisible = false;

        // ---------
        m_nPlatformVerCnt = 0;
        m_pPlatformVer = null;
    }


    void  DestoryCSWLInputBox()
    {
        Clear();
        m_pPlatformVer = null;
    }


    void  SetRect(int x,int y,int w,int h)
    {
        m_rtDraw.left = x;
        m_rtDraw.top = y;
        m_rtDraw.right = m_rtDraw.left + w;
        m_rtDraw.bottom = m_rtDraw.top + h;
    }


    static void  SetPos(int x,int y)
    {
        // Moves by the difference from the current top-left, so x,y is an absolute position and
        // the size is kept; e.g. left 10 moved to x 30 offsets by 20.
        m_rtDraw.OffsetRect(x-m_rtDraw.left,y-m_rtDraw.top);
    }


    static void  SetSize(int w,int h)
    {
        m_rtDraw.right = m_rtDraw.left + w;
        m_rtDraw.bottom = m_rtDraw.top + h;
    }


    void  SetTextColor(int clr)
    {
        m_clrText = clr;
    }


    static void SetBackColor(int clr)
    {
        m_clrBack = clr;
    }


    static void  SetVisible(boolean bVisible)  {  m_bVisible = bVisible;  }


    static void  SetMaxTextSize(int nSize)
    {
    }


    static int  GetStr(String  lpBuf,int  nBufLen)
    {
        if(lpBuf == null)
        {
            return -1;
        }
        // else

        return 0;
    }


    static void  SetStr(String  lpStr)
    {
        if(lpStr == null)
        {
            return;
        }
        // else
    }


    static boolean  ChangeInputMode(int  eMode)
    {
        // 対応モード配列の範囲外は受け付けない
        if(eMode < 0 || 4 <= eMode)
        {
            return false;
        }

        // Entries start as 0, so every mode counts as available until its entry is set to -1.
        if(m_nSupportedMode[eMode] == -1)
        {
            return false;
        }
        // else

        m_eCurrentMode = eMode;
        return true;
    }


    /**
     * Steps to the next available mode, wrapping after 3; e.g. from 3 with mode 0 marked -1 it
     * lands on 1. If all four entries are -1 the loop does not end.
     */
    int AdvancedInputMode()
    {
        do{
            m_eCurrentMode = (m_eCurrentMode+1)%4;
        } while(m_nSupportedMode[m_eCurrentMode] == -1);

        return m_eCurrentMode;
    }


    static void  Clear()
    {
    }


    static void  Draw()
    {
        if(m_bVisible)
        {
            Yulib.m_g.setColor(m_clrBorder);
            // The outline starts one pixel left of and above m_rtDraw and is 2 larger than its
            // Width() and Height().
            Yulib.m_g.drawRect(m_rtDraw.left-1,m_rtDraw.top-1,m_rtDraw.Width()+2,m_rtDraw.Height()+2);
        }
    }


    void  SetEventHandlerEndInput(int lpHandler,int lpCaller)
    {
        m_lpHandler = lpHandler;
        m_lpCaller = lpCaller;
    }
}
