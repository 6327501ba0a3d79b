/*
 * Parses text marked with <COLOR=name> and </COLOR> tags and an optional end-of-line marker into a
 * list of colored runs, and draws the stored text as a one-line scrolling marquee. MakeMultiline
 * stores the text, wrap width and marker, then GetClrMultiLineStr walks the string once as a
 * character state machine, adding an STClrStr per run with its source index, length, color, x
 * offset and line index, and returns the widest line. SetUseImgFont reruns that parse when the
 * flag changes, since widths are measured only while it is set. The state fields are static, so
 * every instance shares one content string, run list and scroll position.
 */
import javax.microedition.lcdui.Font;

class CSWLColorString {

    static final int MAX_SWL_COLORSTR_LEN = 4096;
    static final int SWL_COLORSTRING_DEFAULT_COLOR = SWLGrpDefine.RGB(0, 0, 0);
    static final int SWL_COLORSTRING_DEFAULT_LINEGAP = 1;
    /**
     * Because the fields are static, constructing any instance resets the shared content, counts
     * and run list for all instances, dropping runs from earlier parses.
     */
    CSWLColorString() {

        m_bUseImgFont = false;
        m_nLineWidth = 0;
        
        // Text outside any tag, and text after each end tag, gets this color; SetDefaultColor must
        // be called before parsing to affect the runs.
        m_clrDefault = SWL_COLORSTRING_DEFAULT_COLOR;
        m_nLineGap = SWL_COLORSTRING_DEFAULT_LINEGAP;
        m_nLineCount = 0;
        m_nMaxLineWidth = 0;
        
        m_szContent = "";
        m_szEOL = "";
        m_listContent = new CSWLList();
    }

    void DestoryCSWLColorString() {
        ClearList();
    }

    public boolean GetUseImgFont() {
        return m_bUseImgFont;
    }
    /**
     * Reparses only when the flag actually changes and text is present, using the stored width and
     * marker, because wrap points, run offsets and the maximum width all come from default-font
     * measuring, which happens only while the flag is set.
     */
    void SetUseImgFont(boolean bUseImgFont) {
        if(m_bUseImgFont != bUseImgFont) {
            m_bUseImgFont = bUseImgFont;
            if(m_szContent.length() > 0) {
                    String szTemp = "";
                    szTemp = m_szContent;
                    m_nMaxLineWidth = MakeMultiline(szTemp, m_nLineWidth, m_szEOL);
                }
        }
        m_bUseImgFont = bUseImgFont;
    }

    /**
     * Replaces the stored content and width; a null lpEOL keeps the marker from the previous call
     * instead of clearing it. Returns the parser's result: the widest line in pixels, 0 when
     * nothing is measured, or -1 for an empty string.
     */
    int MakeMultiline(String lpStr, int nWidth, String lpEOL) {

        if(m_szContent.length() > 0) {
            ClearList();
        }
        m_szContent = lpStr;
        m_nLineWidth = nWidth;

        if(lpEOL != null) {
            m_szEOL = lpEOL;
        }
        m_nMaxLineWidth = GetClrMultiLineStr(m_szContent, m_listContent, m_nLineCount, nWidth, m_szEOL);
        STClrStr lpTail = null;
        lpTail = m_listContent.GetTailData(lpTail);
        m_nLineCount = (lpTail == null || m_szContent.length() == 0) ? 0 : lpTail.nLineIdx + 1;

        return m_nMaxLineWidth;
    }

    public void SetDefaultColor(int clr) {
        m_clrDefault = clr;
    }

    public int GetDefaultColor() {
        return m_clrDefault;
    }

    public void SetLineGap(int nGap) {
        m_nLineGap = nGap;
    }

    public int GetLineGap() {
        return m_nLineGap;
    }

    public int GetLineCount() {
        return m_nLineCount;
    }

    public int GetMaxLineWidth() {
        return m_nMaxLineWidth;
    }

    /**
     * A second instance parsing new text replaces the first one's content, runs and widths, as all
     * of these are class-wide.
     */
    static boolean m_bUseImgFont;
    static int m_nLineWidth;
    static String m_szEOL = "";
    static int m_clrDefault;
    static String m_szContent = "";
    static int m_nLineGap;
    static CSWLList m_listContent;
    static int m_nLineCount;
    static int m_nMaxLineWidth;

    static void ClearList() {
    }

    static final int MAX_CLR_TAG = 9;

    /**
     * Names accepted after <COLOR=, compared exactly and case-sensitively; entry j maps to
     * CLR_VAL[j], so both arrays must stay in the same order and MAX_CLR_TAG must equal their
     * length.
     */
    static final String[] CLR_TAG = {

            "CLR_BLACK",
            "CLR_WHITE",
            "CLR_RED",
            "CLR_GREEN",
            "CLR_BLUE",
            "CLR_GRAY",
            "CLR_PINK",
            "CLR_YELLOW",
            "CLR_PURPLE",
    };

    /**
     * Values parallel to CLR_TAG, e.g. CLR_GRAY at index 5 yields RGB(128, 128, 128).
     */
    static final int[] CLR_VAL = {
            SWLGrpDefine.RGB(0, 0, 0),
            SWLGrpDefine.RGB(255, 255, 255),
            SWLGrpDefine.RGB(255, 0, 0),
            SWLGrpDefine.RGB(0, 255, 0),
            SWLGrpDefine.RGB(0, 0, 255),
            SWLGrpDefine.RGB(128, 128, 128),
            SWLGrpDefine.RGB(255, 192, 203),
            SWLGrpDefine.RGB(255, 255, 0),// YELLOW
            SWLGrpDefine.RGB(255, 0, 255),// PURPLE

    };

    /**
     * Switches between six modes: plain text, partial begin tag, colored text, partial end tag,
     * and partial marker seen from plain or from colored text. Tag and marker characters are held
     * back and never join a run; when a partial match fails they are put back as ordinary text. A
     * run is added to listStr whenever a begin tag, end tag, marker, wrap or the end of input
     * closes it.
     */
    static int GetClrMultiLineStr(String lpStr, CSWLList listStr, int nLineCount, int nWidth, String lpEOL) {


        // <COLOR=ClrNew>
        // </COLOR>
        // <Enter>
        final int PARSING_MODE_NORMAL = 1;
        final int PARSING_MODE_BEGIN_CLRTAG = 2;
        final int PARSING_MODE_TAGGEDTEXT = 3;
        final int PARSING_MODE_END_CLRTAG = 4;
        final int PARSING_MODE_NEWLINETAG = 5;
        final int PARSING_MODE_NEWLINETAG2 = 6;

        int nParsingMode = PARSING_MODE_NORMAL;

        nLineCount = 0;

        // Empty input adds no runs and returns -1 instead of a width.
        if(lpStr.length() == 0) {
            return -1;
        }
        // 시작 태그 : <COLOR=	
        String szClrBeginTag = "<COLOR=";

        int nClrBeginTagLen = szClrBeginTag.length();

        // 끝 태그: </COLOR>
        String szClrEndTag = "</COLOR>";
        int nClrEndTagLen = szClrEndTag.length();

        int nMatchingTagLen = 0;

        char[] szTag = new char[256];
        boolean bUseNewLineTag = false;
        int nNewLineTagLen = 0;

        // A null or empty marker turns marker detection off, so lines then break only by wrapping.
        if(lpEOL != null && lpEOL.length() > 0) {
            bUseNewLineTag = true;
            nNewLineTagLen = lpEOL.length();
        }

        int nMatchingNewLineTagLen = 0;

        char[] szNewLineTag = new char[256];
        // szOne holds the characters of the current run, and is emptied once the run is added.
        char[] szOne = new char[0];

        int clrCurText = m_clrDefault;

        int nCurTextStartIdx = 0;

        // nPrevWidth is where the open run starts within its line, nTempLineWidth the measured
        // width of that run so far, and nMaxWidth the widest line extent found.
        int nPrevWidth = 0;
        int nMaxWidth = 0;
        int nTempLineWidth = 0;

        STClrStr lpInfo;

        String szClr = "";

        int nStrLen = lpStr.length();
        char strChars[] = new char[nStrLen];
        
        // Callers must pass a non-null lpEOL since its length is read here; MakeMultiline passes
        // m_szEOL, which is only ever set to non-null strings.
        char eolChars[] = new char[lpEOL.length()];
        int i=0;
        for( i=0; i<nStrLen; i++) {
        	strChars[i] = lpStr.charAt(i);
        }
        for( i=0; i<lpEOL.length(); i++) {
        	eolChars[i] = lpEOL.charAt(i);
        }        
 
        for(i=0; i<nStrLen; i++) {

            if(nParsingMode == PARSING_MODE_NORMAL) {
                // nMatchingTagLen is 0 in this mode, so this tests for '<'; the tag test comes
                // first, so a marker starting with '<' is tried as a tag first.
                if(strChars[i] == szClrBeginTag.charAt(nMatchingTagLen)) {
                    nParsingMode = PARSING_MODE_BEGIN_CLRTAG;
                    szTag[szTag.length - 1] = strChars[i];
                    nMatchingTagLen++;
                    continue;
                }
                else if(bUseNewLineTag && strChars[i] == eolChars[nMatchingNewLineTagLen]) {

                    nParsingMode = PARSING_MODE_NEWLINETAG;
                    szNewLineTag[szNewLineTag.length - 1] = strChars[i];
                    nMatchingNewLineTagLen++;
                    continue;
                }
            }
            else if(nParsingMode == PARSING_MODE_BEGIN_CLRTAG) {

                if(strChars[i] == szClrBeginTag.charAt(nMatchingTagLen)) {
                    szTag[szTag.length - 1] = strChars[i];
                    nMatchingTagLen++;
                    if(nMatchingTagLen == nClrBeginTagLen) {
                        // 정보 추가
                        if(szOne.length > 0) {
                            lpInfo = new STClrStr();
                            lpInfo.nStartIdx = nCurTextStartIdx;
                            // Example: for "ab<COLOR=RED>x" the '=' completes the tag at i=8, so
                            // the pending run gets 8 - 0 + 1 - 7 = 2 characters, the "ab" before
                            // the tag.
                            lpInfo.nLineLen = i - nCurTextStartIdx + 1 - nClrBeginTagLen;
                            lpInfo.bExistEOL = 0;
                            lpInfo.clrText = clrCurText;
                            lpInfo.nLineStartPos = nPrevWidth;
                            lpInfo.nLineIdx = nLineCount;

                            listStr.Add(lpInfo);

                            if(m_bUseImgFont) {
                                nPrevWidth += Font.getDefaultFont().stringWidth(new String(szOne));
                            }
                            if(nMaxWidth < nPrevWidth) {
                                nMaxWidth = nPrevWidth;
                            }
                            szOne = new char[0];
                        }
                        // 색정보 얻음
                        int nIdx = lpStr.indexOf('>', i);
                        int nClrStartIdx = i + 1;
                        int nClrLen = nIdx - nClrStartIdx;

                        i=nIdx;

                        szClr = lpStr.substring(nClrStartIdx, nClrLen+nClrStartIdx);// CLR_TAG

                        for(int j=0; j<MAX_CLR_TAG; j++) {

                            if(CLR_TAG[j].equals(szClr)) {
                                clrCurText = CLR_VAL[j];
                                break;
                            }
                        }

                        nCurTextStartIdx = nIdx + 1;

                        nMatchingTagLen = 0;
                        nParsingMode = PARSING_MODE_TAGGEDTEXT;
                    }
                    continue;
                }
                else {
                    // Example "<CX": the held "<C" goes back into szOne as text, then the code
                    // falls through to append 'X', which is not retested as the start of a tag.
                    szOne = (new StringBuffer().append(new String(szOne))).append(lpStr.substring(i - nMatchingTagLen, i)).toString().toCharArray();
                    nMatchingTagLen = 0;
                    nParsingMode = PARSING_MODE_NORMAL;
                }
            }
            else if(nParsingMode == PARSING_MODE_TAGGEDTEXT) {

                // Only the '<' of "</COLOR>" is tested here, so a begin tag inside colored text
                // fails at its 'C' and stays as ordinary text.
                if(strChars[i] == szClrEndTag.charAt(nMatchingTagLen)) {
                    nParsingMode = PARSING_MODE_END_CLRTAG;
                    szTag[szTag.length - 1] = strChars[i];
                    nMatchingTagLen++;
                    continue;
                }
                else if(bUseNewLineTag && strChars[i] == eolChars[nMatchingNewLineTagLen]) {
                    // 중간에 엔터를 만났을 경우
                    nParsingMode = PARSING_MODE_NEWLINETAG2;
                    szNewLineTag[szNewLineTag.length - 1] = strChars[i];
                    nMatchingNewLineTagLen++;
                    continue;
                }
                // 그밖의 글씨기입됨.
            }
            else if(nParsingMode == PARSING_MODE_END_CLRTAG) {

                if(strChars[i] == szClrEndTag.charAt(nMatchingTagLen)) {
                    szTag[szTag.length - 1] = strChars[i];
                    nMatchingTagLen++;
                    if(nMatchingTagLen == nClrEndTagLen) {

                        // Unlike the begin tag, this run is added even when szOne is empty:
                        // "<COLOR=RED></COLOR>" gives 18 - 11 + 1 - 8 = 0 characters. The color
                        // then reverts to the default.
                        lpInfo = new STClrStr();
                        lpInfo.nStartIdx = nCurTextStartIdx;
                        lpInfo.nLineLen = i - nCurTextStartIdx + 1 - nClrEndTagLen;
                        lpInfo.bExistEOL = 0;
                        lpInfo.clrText = clrCurText;
                        lpInfo.nLineStartPos = nPrevWidth;
                        lpInfo.nLineIdx = nLineCount;

                        listStr.Add(lpInfo);

                        if(m_bUseImgFont) {
                            nPrevWidth += Font.getDefaultFont().stringWidth(new String(szOne));
                        }

                        if(nMaxWidth < nPrevWidth) {
                            nMaxWidth = nPrevWidth;
                        }
                        szOne = new char[0];

                        clrCurText = m_clrDefault;
                        nCurTextStartIdx = i + 1;

                        nMatchingTagLen = 0;
                        nParsingMode = PARSING_MODE_NORMAL;
                    }
                    continue;
                }
                else {
                    // Held characters return to the colored text and the mode stays colored, so
                    // the current color continues.
                    szOne = (new StringBuffer().append(new String(szOne))).append(lpStr.substring(i - nMatchingTagLen, i)).toString().toCharArray();
                    nMatchingTagLen = 0;
                    nParsingMode = PARSING_MODE_TAGGEDTEXT;
                }
            }
            else {
                // 개행태그 받음.
                if(strChars[i] == eolChars[nMatchingNewLineTagLen]) {
                    szNewLineTag[szNewLineTag.length - 1] = strChars[i];
                    nMatchingNewLineTagLen++;
                    // A complete marker closes both run and line: the length excludes the marker,
                    // the next run starts at offset 0 on the next line index, and the mode returns
                    // to whichever of plain or colored text saw the marker's first character, so a
                    // color carries across the break.
                    if(nMatchingNewLineTagLen == nNewLineTagLen) {
                        // 정보 추가
                        lpInfo = new STClrStr();
                        lpInfo.nStartIdx = nCurTextStartIdx;
                        lpInfo.nLineLen = i - nCurTextStartIdx + 1 - nNewLineTagLen;
                        lpInfo.bExistEOL = 0;
                        lpInfo.clrText = clrCurText;
                        lpInfo.nLineStartPos = nPrevWidth;
                        lpInfo.nLineIdx = nLineCount;

                        listStr.Add(lpInfo);

                        if(m_bUseImgFont) {
                            nPrevWidth += Font.getDefaultFont().stringWidth(new String(szOne));
                        }
                        if(nMaxWidth < nPrevWidth) {
                            nMaxWidth = nPrevWidth;
                        }



                        szOne = new char[0];
                        nLineCount++;
                        nPrevWidth = 0;
                        nCurTextStartIdx = i + 1;

                        nMatchingNewLineTagLen = 0;
                        if(nParsingMode == PARSING_MODE_NEWLINETAG) {
                            nParsingMode = PARSING_MODE_NORMAL;
                        }
                        else {
                            nParsingMode = PARSING_MODE_TAGGEDTEXT;
                        }
                    }
                    continue;
                }
                else {
                    // With marker "##" and input "#a", the held "#" is put back before 'a' is
                    // appended after this branch.
                    szOne = (new StringBuffer().append(new String(szOne))).append(lpStr.substring(i - nMatchingNewLineTagLen, i)).toString().toCharArray();
                    nMatchingNewLineTagLen = 0;

                    if(nParsingMode == PARSING_MODE_NEWLINETAG) {
                        nParsingMode = PARSING_MODE_NORMAL;
                    }
                    else {
                        nParsingMode = PARSING_MODE_TAGGEDTEXT;
                    }
                }
            }


            // Each character not consumed by a tag or marker joins the open run here; it is
            // remeasured only while the image-font flag is set, otherwise nTempLineWidth and
            // nPrevWidth stay 0 and the wrap test never fires.
            szOne = (new String(szOne) + strChars[i]).toCharArray();
            
            if(m_bUseImgFont) {
                nTempLineWidth = Font.getDefaultFont().stringWidth(new String(szOne));
            }

            // Wraps when the run's start offset plus its width passes nWidth; a width of 0 or less
            // turns wrapping off.
            if(nWidth > 0 && nPrevWidth + nTempLineWidth > nWidth) {
                int nNeedByte = 0;
                for(int k=0; k<szOne.length; k++) {
                    if(((byte)((szOne)[k])) > 0x80) {
                        if(nNeedByte == 1) {
                            nNeedByte = 0;
                        }
                        else {
                            nNeedByte = 1;
                        }
                    }
                    else {
                        nNeedByte = -1;
                    }
                }

                if(nNeedByte == 0) {
                    String szTemp = "";
                    szTemp =  new String(szOne).substring(szOne.length - 2) ;
                    szOne[i] = szTemp.charAt(i);
                    i -= 2;
                }
                else {
                    String szTemp = "";
                    szTemp =  new String(szOne).substring(0, szOne.length - 1) ;
                    szOne = szTemp.toCharArray();
                    i--;	/* 새로줄 들어갔다. next 위해 i--*/
                }

                // After the step back, i is the last kept index: a run starting at 0 that
                // overflowed on index 5 gets 4 - 0 + 1 = 5 characters, and the next line starts at
                // the dropped character with offset 0.
                if(szOne.length > 0) {
                   lpInfo = new STClrStr();
                    lpInfo.nStartIdx = nCurTextStartIdx;
                    lpInfo.nLineLen = i - nCurTextStartIdx + 1;
                    lpInfo.bExistEOL = 0;
                    lpInfo.clrText = clrCurText;
                    lpInfo.nLineStartPos = nPrevWidth;
                    lpInfo.nLineIdx = nLineCount;

                    listStr.Add(lpInfo);

                    if(m_bUseImgFont) {
                        nPrevWidth += Font.getDefaultFont().stringWidth(new String(szOne));
                    }
                    if(nMaxWidth < nPrevWidth) {
                        nMaxWidth = nPrevWidth;
                    }
                }

                szOne = new char[0];
                nLineCount++;
                nPrevWidth = 0;
                nCurTextStartIdx = i + 1;
            }
        }

        // The loop ended with i equal to nStrLen, so this length needs no +1. The run takes
        // m_clrDefault, not clrCurText, so text after a begin tag with no end tag is recorded in
        // the default color.
        if(szOne.length > 0) {
            lpInfo = new STClrStr();
            lpInfo.nStartIdx = nCurTextStartIdx;
            lpInfo.nLineLen = i - nCurTextStartIdx;
            lpInfo.bExistEOL = 0;
            lpInfo.clrText = m_clrDefault;
            lpInfo.nLineStartPos = nPrevWidth;
            lpInfo.nLineIdx = nLineCount;

            listStr.Add(lpInfo);

            if(m_bUseImgFont) {
                nPrevWidth += Font.getDefaultFont().stringWidth(new String(szOne));
            }
            if(nMaxWidth < nPrevWidth) {
                nMaxWidth = nPrevWidth;
            }
        }


        STClrStr lpInfoTemp = null;
        lpInfoTemp = listStr.GetTailData(lpInfoTemp);
        
        if(lpInfoTemp == null) {
            nLineCount = 0;
        }
        else {
            nLineCount = lpInfoTemp.nLineIdx + 1;
        }
        // nMaxWidth is the largest nPrevWidth reached after adding any run, in pixels.
        return nMaxWidth;
    }
    
    /**
     * Marquee offset in pixels and its reset flag, kept static so they persist between DrawText
     * calls and are shared by all instances.
     */
    static public int nTextScrollPos;
    static public int nTextScrollCheck;

    /**
     * Passes the rectangle's left, top and size to the coordinate overload.
     */
    void DrawText(CSWLRect rtDraw, int nStartIdx, int nEndIdx, int nAlign) {
        DrawText(rtDraw.left, rtDraw.top, rtDraw.Width(), rtDraw.Height(), nStartIdx, nEndIdx, nAlign);
    }

    /**
     * Draws the stored string rather than the run list, one pixel further left on each call.
     */
    void DrawText(int x, int y, int w, int h, int nStartIdx, int nEndIdx, int nAlign) {

        if(m_szContent.length() == 0) {
            return;
        }

        Yulib.m_g.setColor(0);

        // scrolls the whole content horizontally through a 170 pixel wide clip
        Yulib.m_g.setClip(x-5, y, 170, Font.getDefaultFont().getHeight() );         
        Yulib.m_g.clipRect(x-5, y, 170, Font.getDefaultFont().getHeight()  );
        
        // At position 0 the text starts at x+170, 5 px past the clip's right edge at x+165, and
        // enters from the right as the position grows.
        CKDotMatrixFont.m_Instance.drawString(Yulib.m_g,m_szContent, x+170-nTextScrollPos, y, 0);
        nTextScrollPos++;
        // With a 100 px string the last frame draws at x-100, after which the position reaches
        // 271, passes 270 and restarts at 0.
        if( nTextScrollPos > Font.getDefaultFont().stringWidth(m_szContent)+170) {
            nTextScrollPos=0;
            nTextScrollCheck=0;
        }

        // Restores a full-screen clip so later drawing on the shared Graphics is not confined to
        // the marquee strip.
        Yulib.m_g.setClip(0, 0, Yulib.swWidth, Yulib.swHeight );
    }
}
