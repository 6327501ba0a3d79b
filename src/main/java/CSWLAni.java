/**
 * Parses a line-based text animation description into one frame object per frame, then picks the
 * frame to show from the time elapsed since play began. LoadFromRes splits the resource into
 * lines, skips comment lines and lines with fewer than two tokens, and sends each remaining line
 * by its key prefix to a Load* method. The Load* methods share a parse state (m_eLoadAniState), a
 * frame cursor and several counters, and they need the ani_data line first because it allocates
 * the frames. Options from img_opt and chng_clr lines build up in m_imgOpt until the count
 * declared by the preceding ani_data, frm_data or img_data line is reached, and are then handed to
 * the current frame at that level. During playback Process turns elapsed milliseconds into a frame
 * index, while Draw and the pixel and hit queries are passed to that frame.
 */
class CSWLAni
{
    /**
     * Playback states kept in m_eState; Process returns STOP (0), PLAY or PLAY_REPEAT, and Pause
     * stores PAUSE.
     */
    public static final int SWL_ANI_STATE_STOP = 0;
    public static final int SWL_ANI_STATE_PLAY = 1;
    public static final int SWL_ANI_STATE_PAUSE = 2;
    public static final int SWL_ANI_STATE_PLAY_REPEAT = 3;
    public static final int MAX_SWL_ANI_STATE = 4;
//*------------------------------------------------
//##  DATA LOAD 시 파싱 상태 (엔진 내부용)
    static final int LOAD_ANI_STATE_ANI = 0;
    /**
     * An img_opt line moves each base level (ani, frm, img) to its _OPT state, and a chng_clr line
     * moves it on to _CHNGCLR; the state decides which frame setter gets the finished options.
     */
    static final int LOAD_ANI_STATE_ANI_OPT = 1;
    static final int LOAD_ANI_STATE_ANI_OPT_CHNGCLR = 2;

    static final int LOAD_ANI_STATE_FRM = 3;
    static final int LOAD_ANI_STATE_FRM_OPT = 4;
    static final int LOAD_ANI_STATE_FRM_OPT_CHNGCLR = 5;

    static final int LOAD_ANI_STATE_IMG = 6;
    static final int LOAD_ANI_STATE_IMG_OPT = 7;
    static final int LOAD_ANI_STATE_IMG_OPT_CHNGCLR = 8;

    static final int MAX_LOAD_ANI_STATE = 9;

    void SetClock(CSWLClock lpClock) {
        m_lpClock = lpClock;
    }

    boolean IsShow() {
        return m_bShow;
    }

    int GetFrameCount() {
        return m_stAni.cFrmCnt;
    }

    int GetCurrentFrmIdx() {
        return m_nCurFrmIdx;
    }

    //INTERNAL
    STSWLAni m_stAni;
    /**
     * Index into m_ppAniFrm of the frame that is drawn and queried; Play sets it to 0 and Process
     * advances it.
     */
    int m_nCurFrmIdx;
    /**
     * Holds cFrmCnt frame objects and is allocated by LoadAniData, so it stays null until an
     * ani_data line is parsed.
     */
    CSWLAniFrm m_ppAniFrm[];
    int m_eState;
    /**
     * Gates Process: Play and Resume set it, and Stop and Pause clear it.
     */
    boolean m_bAdvanceFrame;
    boolean m_bRepeat;
    boolean m_bShow;
    CSWLClock m_lpClock;
    /**
     * Set only by Play; Resume leaves it alone, so time spent paused still counts toward the
     * elapsed time in Process.
     */
    long m_qwStartAniTick;
    long m_qwFrmStartTick;
    //ALI 파싱용
    CSWLImgOpt m_imgOptOpt;
    STSWLAniFrm m_stLoadAniFrm;
    STSWLAniImg m_stLoadAniImg;
    /**
     * Number of options declared by the last ani_data, frm_data or img_data line; options are
     * committed when m_nLoadImgOptCnt reaches it.
     */
    int m_nCurImgOptCnt;
    int m_nLoadImgOptCnt;
    /**
     * Images stored into the current frame; when it equals the frame's cImgCnt, the frame cursor
     * moves on.
     */
    int m_nLoadImgCnt;
    CSWLImgOpt m_imgOpt;
    /**
     * Colour-change pairs are collected here: an img_opt line of kind 2 sizes the buffer and the
     * chng_clr lines that follow fill it.
     */
    STImgOptChngClrOne m_pChngClrOne[];
    int m_nCurChngClrCnt;
    int m_nLoadChngClrCnt;
    /**
     * Index of the frame being filled by the parser.
     */
    int m_nLoadFrmCnt;
    int m_eLoadAniState;

    public CSWLAni() {

        m_stAni = new STSWLAni();
        m_imgOpt = new CSWLImgOpt();
        m_stLoadAniImg = new STSWLAniImg();
        m_stLoadAniFrm = new STSWLAniFrm();
        m_imgOptOpt = new CSWLImgOpt();
        // Both option objects start non-null, so the Load* methods can call them even when LoadAni
        // got a null option.
        m_eLoadAniState = LOAD_ANI_STATE_ANI;
        m_eState = SWL_ANI_STATE_STOP;

    }

    void DestoryCSWLAni() {
        int i;

        // After the frames are released, the null checks in GetCurFrmDatum, GetPixelColor16,
        // GetPixelColor and HitTest make them return 0 or false.
        for (i = 0; i < m_stAni.cFrmCnt; i++) {
            m_ppAniFrm[i] = null;
        }
        m_ppAniFrm = null;
    }

    // bRes - true면 res에 있는 ALI, false면 SWL_ANI_DATA_TYPE 파일
    int LoadAni(String lpAniName, boolean bRes, CSWLImgOpt lpAniOpt) {
        // A null name fails with -1. bRes selects resource parsing; otherwise LoadFromFile is
        // called, which returns 0 without loading.
        if (lpAniName == null) {
            return -1;
        }

        // A null option keeps the current m_imgOptOpt, which is the empty one from the constructor
        // unless an earlier call replaced it.
        if (lpAniOpt != null) {
            m_imgOptOpt = lpAniOpt;
        }

        if (bRes) {
            return LoadFromRes(lpAniName);
        } else {
            return LoadFromFile(lpAniName);
        }
    }

    /** LOAD ALI FROM RESOURCE INTERNAL FUNCTION */
    int LoadFromRes(String lpAniName) {
        if (lpAniName == null) {
            return -1;
        }

        int dwResSize = 0;
        // Java passes the int by value, so dwResSize stays 0 in this method.
        String lpRes = Yulib.LoadWipiRes(lpAniName, dwResSize);
        if (lpRes == null) {
            return -1;
        }
        CSWLStringList strList = new CSWLStringList(lpRes, (int) lpRes.length());

        int nListCnt = strList.GetListCount();

        char[] szLine1;
        char[] szLine2;
        int nTokenCnt = 0;
        CSWLToken tknList = new CSWLToken();
        int nRet = 0;

        TOKEN first_tok = null;
        TOKEN tok = null;
        String szKey = "";
        String szLine = "";
        int i;
        for (i = 0; i < nListCnt; i++) {
            /* copy line i into szLine*/
            szLine = strList.GetLine(i, szLine, 4096);

            /* convert szLine and the delimiters to char arrays*/
            szLine1 = new char[szLine.length()];
            szLine2 = new char["=, ".length()];

            for (int j = 0; j < szLine.length(); j++) {
                szLine1[j] = szLine.charAt(j);
            }
            for (int j = 0; j < "=, ".length(); j++) {
                szLine2[j] = "=, ".charAt(j);
            }
            // Splits the line on '=', ',' and space; a negative result frees the list and skips
            // the line.
            nRet = tknList.TokenList(szLine1, nTokenCnt, szLine2);

            if (nRet < 0) {
                tknList.TokenFree(tknList.m_tok);
                continue;
            }
            /* skip lines with fewer than two tokens*/
            if (CSWLToken.itok1 < 2) {
                // The token count is read from the static CSWLToken.itok1, not from nTokenCnt,
                // which stays 0 in this method.
                tknList.TokenFree(tknList.m_tok);
                continue;
            }

            // Dispatch below compares prefixes of the raw line rather than the tokens; first_tok
            // is kept so the whole token list can be freed.
            first_tok = tknList.m_tok;
            tok = first_tok;
            szKey = szLine;
            tok = tok.Next;

            if (szKey.length() >= 2 && (szKey.substring(0, 2) /*  '//'*/)
                    .compareTo("//") == 0) {

                tknList.TokenFree(first_tok);
                continue;
            }

            // Selects by first character and then compares a fixed-length prefix with a KEY_
            // constant; lines with any other prefix are ignored.
            switch ((int) szKey.charAt(0)) {

                case (int) 'a':
                    if (szKey.length() >= 8
                            && (szKey.substring(0, 8)/*  'ani_data='*/)
                            .compareTo(KEY_ANI_DATA) == 0) {

                        LoadAniData(szKey);
                    }
                    break;
                case (int) 'f':
                    if (szKey.length() >= 8
                            && (szKey.substring(0, 8)/*  'frm_data='*/)
                            .compareTo(KEY_FRM_DATA) == 0) {

                        LoadFrmData(szKey);
                    }
                    break;
                // Both img_data and img_opt start with 'i'; the 8-character img_data test runs
                // first, and an img_data line fails the 7-character test because its seventh
                // character differs.
                case (int) 'i':
                    if (szKey.length() >= 8
                            && (szKey.substring(0, 8)/*  'img_data='*/)
                            .compareTo(KEY_IMG_DATA) == 0) {

                        LoadImgData(szKey);
                    } else if (szKey.length() >= 7
                            && (szKey.substring(0, 7)/*  'img_opt='*/)
                            .compareTo(KEY_IMG_OPT) == 0) {

                        LoadImgOpt(szKey);
                    }
                    break;
                case (int) 'c':
                    if (szKey.length() >= 8
                            && (szKey.substring(0, 8)/*  'chng_clr='*/)
                            .compareTo(KEY_IMG_OPT_CHNG_CLR) == 0) {

                        LoadImgOptChngClr(szKey);
                    }
                    break;
                default:
                    break;
            }

            // Frees the token list on every path through the loop body, so tokens do not carry
            // over from one line to the next.
            tknList.TokenFree(first_tok);

        }
        lpRes = null;

        // Returns 0 once the resource has loaded, even if no line matched a key.
        return 0;
    }

    int LoadFromFile(String lpAniName) {
        return 0;
    }

    /*LOAD DATA INTERNAL FUNTION */
    void LoadAniData(String szKey) {
        int i;

        // CSWLStrUtil.next is a shared static parse position, so it is reset before this line's
        // fields are read with AtoI1.
        CSWLStrUtil.next = 0;
        m_eLoadAniState = LOAD_ANI_STATE_ANI;
        m_stAni.cWidth = CSWLStrUtil.AtoI1(0, szKey);
        m_stAni.cHeight = CSWLStrUtil.AtoI1(1, szKey);
        m_stAni.cFrmCnt = CSWLStrUtil.AtoI1(2, szKey);
        m_stAni.cAniOptCnt = CSWLStrUtil.AtoI1(3, szKey);
        // Must happen before any frm_data or img_data line, because those index m_ppAniFrm through
        // m_nLoadFrmCnt.
        m_ppAniFrm = new CSWLAniFrm[(int) m_stAni.cFrmCnt];

        for (i = 0; i < m_stAni.cFrmCnt; i++) {
            m_ppAniFrm[i] = new CSWLAniFrm();
        }
        m_nLoadFrmCnt = 0;
        // When ani-level options are declared, they are applied after the last one is read, to
        // m_ppAniFrm[m_nLoadFrmCnt], which is frame 0 at that point.
        m_nCurImgOptCnt = m_stAni.cAniOptCnt;
        if (m_nCurImgOptCnt > 0) {
            m_imgOpt.Clear();
            m_nLoadImgOptCnt = 0;
        }
    }

    void LoadFrmData(String szKey) {
        CSWLStrUtil.next = 0;
        m_eLoadAniState = LOAD_ANI_STATE_FRM;
        // Reads elapse, datum X and Y, image count and frame option count, in field order.
        m_stLoadAniFrm.wElapse = CSWLStrUtil.AtoI1(0, szKey);
        m_stLoadAniFrm.sDatumX = CSWLStrUtil.AtoI1(1, szKey);
        m_stLoadAniFrm.sDatumY = CSWLStrUtil.AtoI1(2, szKey);
        m_stLoadAniFrm.cImgCnt = CSWLStrUtil.AtoI1(3, szKey);
        m_stLoadAniFrm.cFrmOptCnt = CSWLStrUtil.AtoI1(4, szKey);
        m_nLoadImgCnt = 0;

        // With frame options, SetFrmData waits for the last img_opt or chng_clr line; without them
        // it runs now with a null option.
        m_nCurImgOptCnt = m_stLoadAniFrm.cFrmOptCnt;
        if (m_nCurImgOptCnt > 0) {
            m_imgOpt.Clear();
            m_nLoadImgOptCnt = 0;
            //opt가 있으니 opt loading으로
        } else {
            // The caller's option becomes the frame's ani data only if the frame has no ani option
            // of its own.
            if (m_imgOptOpt.IsExistOpt() == true
                    && m_ppAniFrm[m_nLoadFrmCnt].IsExistAniOpt() == false) {
                m_ppAniFrm[m_nLoadFrmCnt].SetAniData(m_imgOptOpt);
            }
            m_ppAniFrm[m_nLoadFrmCnt].SetFrmData(m_stLoadAniFrm, null);
        }
    }

    void LoadImgData(String szKey) {
        CSWLStrUtil.next = 0;
        m_eLoadAniState = LOAD_ANI_STATE_IMG;
        m_stLoadAniImg.cImgOptCnt = CSWLStrUtil.AtoI1(1, szKey);

        // At each comma from index 11 on, the name is set to the text between index 11 and
        // CSWLStrUtil.next as left by the AtoI1 call above; with no comma the previous name is
        // kept.
        for (int i = 11; i < szKey.length(); i++) {
            if (szKey.charAt(i) == ',') {
                m_stLoadAniImg.szImgFileName = szKey.substring(11, CSWLStrUtil.next);
            }
        }

        m_stLoadAniImg.sDrawX = CSWLStrUtil.AtoI1(2, szKey);
        m_stLoadAniImg.sDrawY = CSWLStrUtil.AtoI1(3, szKey);

        // With image options, SetImgData waits for the last option line; without them it runs now
        // with a null option.
        m_nCurImgOptCnt = m_stLoadAniImg.cImgOptCnt;
        if (m_nCurImgOptCnt > 0) {
            m_imgOpt.Clear();
            m_nLoadImgOptCnt = 0;
            //옵션에 대한 parsing 재개
        } else {
            if (m_imgOptOpt.IsExistOpt() == true
                    && m_ppAniFrm[m_nLoadFrmCnt].IsExistAniOpt() == false
                    && m_ppAniFrm[m_nLoadFrmCnt].IsExistFrmOpt() == false) {
                m_ppAniFrm[m_nLoadFrmCnt].SetAniData(m_imgOptOpt);
            }
            m_ppAniFrm[m_nLoadFrmCnt].SetImgData(m_stLoadAniImg, null);
            m_nLoadImgCnt++;

            // Example: with cImgCnt 2, the second image moves the cursor from frame 0 to 1. With
            // cImgCnt 0 this test never matches, because the counter is already 1 when first
            // compared.
            if (m_stLoadAniFrm.cImgCnt == m_nLoadImgCnt) {
                m_nLoadFrmCnt++;
            }
        }
    }

    void LoadImgOpt(String szKey) {
        CSWLStrUtil.next = 0;
        char nCalR, nCalG, nCalB;
        int nDegree, nScale, nFXKind, nAlpha;

        // States already at _OPT or _CHNGCLR stay unchanged, so later option lines at the same
        // level keep their level.
        switch (m_eLoadAniState) {
            case LOAD_ANI_STATE_ANI:
                m_eLoadAniState = LOAD_ANI_STATE_ANI_OPT;
                break;
            case LOAD_ANI_STATE_FRM:
                m_eLoadAniState = LOAD_ANI_STATE_FRM_OPT;
                break;
            case LOAD_ANI_STATE_IMG:
                m_eLoadAniState = LOAD_ANI_STATE_IMG_OPT;
                break;
            default:
                break;
        }

        // Each kind reads its own field of the line: 1 for the pair count, 2–4 for the colour, 5
        // for the degree, 6 for the scale, and 7–8 for the effect.
        int nImgOptKind = CSWLStrUtil.AtoI1(0, szKey);

        switch (nImgOptKind) {
            case 8:
                m_imgOpt.Mirror();
                break;
            case 2:
                m_nCurChngClrCnt = CSWLStrUtil.AtoI1(1, szKey);
                // Kind 2 only sizes the pair buffer; the option is counted in LoadImgOptChngClr
                // once all of its chng_clr lines are read.
                m_pChngClrOne = new STImgOptChngClrOne[m_nCurChngClrCnt];

                for (int i = 0; i < m_nCurChngClrCnt; i++) {
                    m_pChngClrOne[i] = new STImgOptChngClrOne();
                }
                m_nLoadChngClrCnt = 0;
                break;
            case 32:
                nScale = CSWLStrUtil.AtoI1(6, szKey);
                m_imgOpt.Scaling(nScale);

                break;
            case 16:
                nDegree = CSWLStrUtil.AtoI1(5, szKey);
                m_imgOpt.Rotate(nDegree);

                break;
            case 4:
                nCalR = (char) CSWLStrUtil.AtoI1(2, szKey);
                nCalG = (char) CSWLStrUtil.AtoI1(3, szKey);
                nCalB = (char) CSWLStrUtil.AtoI1(4, szKey);

                m_imgOpt.SetCalClr(nCalR, nCalG, nCalB);
                break;
            case 64:
                nFXKind = CSWLStrUtil.AtoI1(7, szKey);
                switch (nFXKind) {
                    case 1:
                        nAlpha = CSWLStrUtil.AtoI1(8, szKey);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        // 색상 변경 옵션은 chng_clr 줄을 모두 읽은 뒤에 카운트함
        if (nImgOptKind != 2) {
            // Kinds not listed above still count toward the declared total. Example: frm_data
            // declaring 2 options takes two img_opt lines, and the second triggers SetFrmData.
            m_nLoadImgOptCnt++;
            if (m_nCurImgOptCnt == m_nLoadImgOptCnt) {
                switch (m_eLoadAniState) {
                    case LOAD_ANI_STATE_ANI_OPT:
                        // At ani level the caller's option is merged into the collected ones with
                        // operatorAddEqual, and the result becomes the frame's ani data.
                        if (m_imgOptOpt.IsExistOpt() == true) {
                            m_imgOpt = m_imgOpt.operatorAddEqual(m_imgOptOpt);
                        }
                        m_ppAniFrm[m_nLoadFrmCnt].SetAniData(m_imgOpt);

                        break;
                    case LOAD_ANI_STATE_FRM_OPT:
                        if (m_imgOptOpt.IsExistOpt() == true
                                && m_ppAniFrm[m_nLoadFrmCnt].IsExistAniOpt() == false) {
                            m_ppAniFrm[m_nLoadFrmCnt].SetAniData(m_imgOptOpt);
                        }

                        m_ppAniFrm[m_nLoadFrmCnt].SetFrmData(m_stLoadAniFrm, m_imgOpt);
                        break;
                    case LOAD_ANI_STATE_IMG_OPT:
                        if (m_imgOptOpt.IsExistOpt() == true
                                && m_ppAniFrm[m_nLoadFrmCnt].IsExistAniOpt() == false
                                && m_ppAniFrm[m_nLoadFrmCnt].IsExistFrmOpt() == false) {
                            m_ppAniFrm[m_nLoadFrmCnt].SetAniData(m_imgOptOpt);
                        }

                        m_ppAniFrm[m_nLoadFrmCnt].SetImgData(m_stLoadAniImg, m_imgOpt);

                        m_nLoadImgCnt++;

                        if (m_stLoadAniFrm.cImgCnt == m_nLoadImgCnt) {
                            m_nLoadFrmCnt++;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    void LoadImgOptChngClr(String szKey) {
        // Moves the _OPT state to its _CHNGCLR twin; any other state is left as it is.
        switch (m_eLoadAniState) {
            case LOAD_ANI_STATE_ANI_OPT:
                m_eLoadAniState = LOAD_ANI_STATE_ANI_OPT_CHNGCLR;
                break;
            case LOAD_ANI_STATE_FRM_OPT:
                m_eLoadAniState = LOAD_ANI_STATE_FRM_OPT_CHNGCLR;
                break;
            case LOAD_ANI_STATE_IMG_OPT:
                m_eLoadAniState = LOAD_ANI_STATE_IMG_OPT_CHNGCLR;
                break;
            default:
                break;
        }

        CSWLStrUtil.next = 0;
        // Source RGB come first, then destination RGB. The byte casts wrap values above 127, so
        // 200 is stored as -56.
        int nSrcR = CSWLStrUtil.AtoI1(0, szKey);
        int nSrcG = CSWLStrUtil.AtoI1(1, szKey);
        int nSrcB = CSWLStrUtil.AtoI1(2, szKey);
        int nDestR = CSWLStrUtil.AtoI1(3, szKey);
        int nDestG = CSWLStrUtil.AtoI1(4, szKey);
        int nDestB = CSWLStrUtil.AtoI1(5, szKey);

        // Relies on an earlier img_opt line of kind 2 having allocated m_pChngClrOne with a free
        // slot at m_nLoadChngClrCnt.
        m_pChngClrOne[m_nLoadChngClrCnt].cSrcRed = (byte) nSrcR;
        m_pChngClrOne[m_nLoadChngClrCnt].cSrcGreen = (byte) nSrcG;
        m_pChngClrOne[m_nLoadChngClrCnt].cSrcBlue = (byte) nSrcB;
        m_pChngClrOne[m_nLoadChngClrCnt].cDestRed = (byte) nDestR;
        m_pChngClrOne[m_nLoadChngClrCnt].cDestGreen = (byte) nDestG;
        m_pChngClrOne[m_nLoadChngClrCnt].cDestBlue = (byte) nDestB;
        m_nLoadChngClrCnt++;

        // Example: a pair count of 3 needs three chng_clr lines; the third hands the pairs to
        // m_imgOpt and counts them as one option.
        if (m_nCurChngClrCnt == m_nLoadChngClrCnt) {
            m_imgOpt.SetChngClr(m_nCurChngClrCnt, m_pChngClrOne);
            // Cleared after hand-off, so the next kind-2 img_opt line allocates a new buffer.
            m_pChngClrOne = null;
            m_nLoadImgOptCnt++;
            // Commits the options the same way LoadImgOpt does, keyed on the _CHNGCLR states.
            if (m_nCurImgOptCnt == m_nLoadImgOptCnt) {
                switch (m_eLoadAniState) {
                    case LOAD_ANI_STATE_ANI_OPT_CHNGCLR:
                        if (m_imgOptOpt.IsExistOpt() == true) {
                            m_imgOpt = m_imgOpt.operatorAddEqual(m_imgOptOpt);
                        }
                        m_ppAniFrm[m_nLoadFrmCnt].SetAniData(m_imgOpt);

                        break;
                    case LOAD_ANI_STATE_FRM_OPT_CHNGCLR:
                        if (m_imgOptOpt.IsExistOpt() == true
                                && m_ppAniFrm[m_nLoadFrmCnt].IsExistAniOpt() == false) {
                            m_ppAniFrm[m_nLoadFrmCnt].SetAniData(m_imgOptOpt);
                        }

                        m_ppAniFrm[m_nLoadFrmCnt].SetFrmData(m_stLoadAniFrm, m_imgOpt);
                        break;
                    case LOAD_ANI_STATE_IMG_OPT_CHNGCLR:
                        if (m_imgOptOpt.IsExistOpt() == true
                                && m_ppAniFrm[m_nLoadFrmCnt].IsExistAniOpt() == false
                                && m_ppAniFrm[m_nLoadFrmCnt].IsExistFrmOpt() == false) {
                            m_ppAniFrm[m_nLoadFrmCnt].SetAniData(m_imgOptOpt);
                        }

                        m_ppAniFrm[m_nLoadFrmCnt].SetImgData(m_stLoadAniImg, m_imgOpt);

                        m_nLoadImgCnt++;

                        if (m_stLoadAniFrm.cImgCnt == m_nLoadImgCnt) {
                            m_nLoadFrmCnt++;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // SWL_ANI_DATA_TYPE로부터 ANI 정보를 얻게 호출하는 API
    void GetAniSize(CSWLSize siAni) {
        siAni.SetSize((int) m_stAni.cWidth, (int) m_stAni.cHeight);
    }

    // SWL_ANI_DATA_TYPE 현재 FRM에 대한 정보 얻기 API
    int GetCurFrmWidth() {
        // Returns the animation-wide width and height, not values stored per frame.
        return m_stAni.cWidth;
    }

    int GetCurFrmHeight() {
        return m_stAni.cHeight;
    }

    int GetCurFrmDatum(CSWLPoint ptDatum) {
        // Returns 0 when there are no frames or the current slot is null.
        if (m_ppAniFrm != null && m_ppAniFrm[m_nCurFrmIdx] != null) {
            return m_ppAniFrm[m_nCurFrmIdx].GetDatum(ptDatum);
        }

        return 0;
    }


    // SWL_ANI_DATA_TYPE Input Point 대한 Pixel 정보 얻기 API
    // Ani 입장에서의 좌표주기
    int GetPixelColor16(CSWLPoint ptPixel) {
        if (m_ppAniFrm != null && m_ppAniFrm[m_nCurFrmIdx] != null) {
            return m_ppAniFrm[m_nCurFrmIdx].GetPixelColor16(ptPixel);
        }

        return 0;
    }

    int GetPixelColor(CSWLPoint ptPixel) {
        if (m_ppAniFrm != null && m_ppAniFrm[m_nCurFrmIdx] != null) {
            return m_ppAniFrm[m_nCurFrmIdx].GetPixelColor(ptPixel);
        }

        return 0;
    }

    // 현재 BITMAP DATA에 대한 Hit Test
    // Ani 입장에서의 ptTest으로부터
    // Ani 내부에서 Hit 판단
    boolean HitTest(CSWLPoint ptTest) {
        if (m_ppAniFrm != null && m_ppAniFrm[m_nCurFrmIdx] != null) {
            return m_ppAniFrm[m_nCurFrmIdx].HitTest(ptTest);
        }

        return false;
    }

    // SWL_ANI 재생 시작 (bRepeat면 반복 재생)
    void Play(boolean bRepeat) {
        //일단 SHOW ONLY
        m_bShow = true;

        //SHOW FIRST FRAME
        m_nCurFrmIdx = 0;

        //FRAME START TICK
        m_qwFrmStartTick = System.currentTimeMillis();

        //MAKE ANI STATE PLAY
        m_eState = SWL_ANI_STATE_PLAY;

        m_bRepeat = bRepeat;

        //state_play
        m_bAdvanceFrame = true;

        // Process picks frames from the time since this tick.
        m_qwStartAniTick = System.currentTimeMillis();
    }

    void Stop() {
        // ANI STATE 설정
        m_eState = SWL_ANI_STATE_STOP;

        // The frame index is kept, so Draw keeps showing the current frame while m_bShow is true.
        m_bAdvanceFrame = false;
    }

    void Pause() {
        // ANI STATE 설정
        m_eState = SWL_ANI_STATE_PAUSE;

        m_bAdvanceFrame = false;
    }

    void Resume() {
        // ANI STATE 설정
        m_eState = SWL_ANI_STATE_PLAY;

        // Because the start tick is unchanged, Process may skip ahead to the frame for the total
        // elapsed time, pauses included.
        m_bAdvanceFrame = true;
    }

    boolean IsPlay() {
        // PLAY 중인지 체크
        if (SWL_ANI_STATE_PLAY == m_eState || SWL_ANI_STATE_PLAY_REPEAT == m_eState) {
            return true;
        }

        return false;
    }

    void Show(boolean bShow) {
        // Show 상태 설정
        m_bShow = bShow;
    }

    //리턴값은 SWL_ANI_STATE 값 (정지 시 0)
    int Process() {
        // Returns 0 when stopped or paused; the PAUSE and STOP states also reach the default case
        // below.
        if (m_bAdvanceFrame == false) {
            return 0;
        }

        long qwCurTick = System.currentTimeMillis();

        long qwTotalAniElapse = 0;
        long qwElapse = (qwCurTick - m_qwStartAniTick);
        int nCurFrmIdx = -1;

        switch (m_eState) {

            case SWL_ANI_STATE_PLAY:

                // PLAY
                qwTotalAniElapse = GetTotalAniElapse();
                // A total of 0 skips the modulo. Example: durations 100, 200 and 300 give 600, and
                // 750 ms in repeat becomes 150, which is frame 1. Without repeat, 750 yields -1.
                if (qwTotalAniElapse != 0
                        && m_bRepeat == true && qwElapse >= qwTotalAniElapse) {
                    //repeat이면 전체 재생 시간 안으로 되감음
                    qwElapse = qwElapse % qwTotalAniElapse;
                }

                nCurFrmIdx = CalCurFrmIdx(qwElapse);

                if (nCurFrmIdx < 0) // 끝까지 재생했으면 마지막 프레임에서 정지
                {
                    m_nCurFrmIdx = m_stAni.cFrmCnt - 1;
                    Stop();
                    return 0;
                }

                int nRet;
                // Fires whenever repeat play moves off frame 0, which includes the first pass
                // after Play.
                if (m_bRepeat == true
                        && m_nCurFrmIdx != nCurFrmIdx && m_nCurFrmIdx == 0) {
                    nRet = SWL_ANI_STATE_PLAY_REPEAT;
                } else {
                    nRet = SWL_ANI_STATE_PLAY;
                }

                m_nCurFrmIdx = nCurFrmIdx;

                return nRet;
            default:
                return 0;

        }

    }

    /**
     * Sums the frame durations; Process uses the total as the length of one repeat cycle.
     */
    int GetTotalAniElapse() {
        int dwTempElapse = 0;

        for (int i = 0; i < m_stAni.cFrmCnt; i++) {
            dwTempElapse += m_ppAniFrm[i].GetElapse();
        }
        return dwTempElapse;
    }

    /**
     * Returns the first frame whose cumulative end is past qwElapse. With durations 100 and 200,
     * an elapsed time of exactly 100 gives frame 1, and 300 or more gives -1.
     */
    int CalCurFrmIdx(long qwElapse) {
        long qwTempElapse = 0;

        for (int i = 0; i < m_stAni.cFrmCnt; i++) {
            qwTempElapse += (long) m_ppAniFrm[i].GetElapse();

            if (qwTempElapse > qwElapse) {
                return i;
            }
        }
        return -1;
    }

    // SWL_ANI 그림 그리기
    // x,y 기준으로 현재 프레임을 그림
    void Draw(int x, int y) {
        if (m_bShow == false) {
            return;
        }
        // Draws the current frame anchored at x,y; a hidden animation draws nothing.
        m_ppAniFrm[m_nCurFrmIdx].Draw(x, y);
    }

    // 현재 프레임에 색상 변경 옵션 설정
    void SetDrawOptChngClr(int nCnt, STImgOptChngClrOne[] lpData) {
        // The option goes to the current frame object only, so after Process changes frames a
        // different frame draws without it.
        m_ppAniFrm[m_nCurFrmIdx].SetDrawOptChngClr(nCnt, lpData);
    }

    void ResetDrawOptChngClr() {
        m_ppAniFrm[m_nCurFrmIdx].ResetDrawOptChngClr();
    }

    // 현재 프레임에 알파 옵션 설정
    void SetDrawOptAlpha(byte cAlpha) {
        m_ppAniFrm[m_nCurFrmIdx].SetDrawOptAlpha(cAlpha);
    }

    void ResetDrawOptAlpha() {
        m_ppAniFrm[m_nCurFrmIdx].ResetDrawOptAlpha();
    }

    /**
     * The prefix compares in LoadFromRes use 8 characters for each key except img_opt, which uses
     * 7; these lengths match the key lengths.
     */
    static final String KEY_ANI_DATA = "ani_data";
    static final String KEY_FRM_DATA = "frm_data";
    static final String KEY_IMG_DATA = "img_data";
    static final String KEY_IMG_OPT = "img_opt";
    static final String KEY_IMG_OPT_CHNG_CLR = "chng_clr";
};
