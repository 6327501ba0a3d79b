/**
 * Holds a set of image-modification options (colour replacement pairs, per-channel colour
 * calibration, mirroring, rotation, percentage scaling and a special effect) together with a bit
 * mask in m_cOptFlag recording which of them have been set. Each setter stores its value and ORs
 * in the matching MDIF_ bit, while ResetFlag, ResetDrawOpt and ResetFXOpt clear bits.
 * operatorAddEqual composes another option set onto this one by chaining colour mappings, adding
 * calibration, toggling the mirror, summing rotation and multiplying scale, and operatorDEqual
 * compares two sets field by field. Colour pairs are kept twice in four parallel arrays, packed
 * through SWLGrpDefine.RGBTO565 and as RGBQUAD, indexed 0 to m_nChngClrCnt-1. Readers trust that
 * count rather than the array lengths, and copying shares those arrays and the effect data by
 * reference.
 */
class CSWLImgOpt
{
    /**
     * Distinct single-bit masks stored in m_cOptFlag; IsSetFlag and the checks in operatorAddEqual
     * test them with (flag & mask) == mask.
     */
    final static byte MDIF_CHNGCOLOR         = 0x02;
    final static byte MDIF_CALIBCOLOR        = 0x04;
    final static byte MDIF_MIRROR            = 0x08;
    final static byte MDIF_ROTATE            = 0x10;
    final static byte MDIF_SCALE             = 0x20;
    final static byte MDIF_SPECIALFX         = 0x40;

    /**
     * Capacity of the scratch buffer in operatorAddEqual; the merged count of both sides' colour
     * pairs has to fit, or indexing it throws ArrayIndexOutOfBoundsException.
     */
    final static int MAX_CHNGCOLOR_CNT         = 256*6;

    // ----------------------------------------
    // 変数
    // カラー関係
    int         m_nChngClrCnt;            // 色の変更数
    /**
     * Parallel to m_pPalSrc and m_pPalDest; null after ClearChngClr and whenever SetChngClr keeps
     * no pair, and may be longer than m_nChngClrCnt.
     */
    int[]       m_pwChngClrSrc = null;   // RGB565 変換前の色
    int[]       m_pwChngClrDest = null;  // RGB565 変換後の色

    RGBQUAD[]   m_pPalSrc = null;        // RGB888 変換前の色
    RGBQUAD[]   m_pPalDest = null;       // RGB888 変換後の色

    /**
     * Java char is unsigned, so a negative correction is held as its 16-bit two's-complement
     * pattern and read back through a (short) cast; e.g. -5 is held as 65531.
     */
    char        m_cCalRed;                  // 赤色補正値 -31～31        5bit
    char        m_cCalGreen;                // 緑色補正値 -63～63       6bit
    char        m_cCalBlue;                 // 青色補正値 -31～31        5bit

    //// 反転関係
    boolean     m_bMirror;

    /**
     * Angle in degrees; Clear sets 0, Rotate accepts 1 to 359 and composition keeps it modulo 360.
     */
    int         m_wRotate;
    /**
     * Percentage where 100, set by Clear, leaves the size unchanged.
     */
    int         m_wScale;

    //// その他の加工
    byte    m_cOptFlag;
    /**
     * Effect kind; IsSetFXOpt treats 0 as none, and operatorDEqual compares m_lpFXData only when
     * this is 1.
     */
    int   m_eFXOpt;
    /**
     * Effect payload held by reference; copies and composition share the same array.
     */
    byte[] m_lpFXData;  // void*のヌルとみなす

    byte  GetFlag()  {  return  m_cOptFlag;  }
    boolean  GetMirror()  {  return  m_bMirror;  }
    int  GetRotate()  {  return  m_wRotate;  }
    int  GetScale()  {  return  m_wScale;  }
    int  GetFXOpt()  {  return  m_eFXOpt;  }


    /**
     * Starts with every option off, scale 100 and no colour pairs.
     */
    CSWLImgOpt()
    {
        Clear();
    }


    /**
     * Each colour array is allocated and then replaced by the reference from rhs, so the new
     * object shares the four colour arrays and m_lpFXData with rhs; changing an element through
     * one is seen by the other.
     */
    CSWLImgOpt(CSWLImgOpt rhs)
    {
        m_nChngClrCnt = rhs.m_nChngClrCnt;
        // pnChngClrSrc
        if(rhs.m_pwChngClrSrc != null)
        {
            m_pwChngClrSrc = new int[m_nChngClrCnt];
            m_pwChngClrSrc = rhs.m_pwChngClrSrc;
        }
        // pnChngClrDest
        if(rhs.m_pwChngClrDest != null)
        {
            m_pwChngClrDest = new int[m_nChngClrCnt];
            m_pwChngClrDest = rhs.m_pwChngClrDest;
        }
        // pPalSrc
        if(rhs.m_pPalSrc != null)
        {
            m_pPalSrc = new RGBQUAD[m_nChngClrCnt];
            m_pPalSrc = rhs.m_pPalSrc;
        }
        // pPalDest
        if(rhs.m_pPalDest != null)
        {
            m_pPalDest = new RGBQUAD[m_nChngClrCnt];
            m_pPalDest = rhs.m_pPalDest;
        }
        m_cCalRed = rhs.m_cCalRed;
        m_cCalGreen = rhs.m_cCalGreen;
        m_cCalBlue = rhs.m_cCalBlue;
        m_bMirror = rhs.m_bMirror;
        m_wRotate = rhs.m_wRotate;
        m_wScale = rhs.m_wScale;
        m_cOptFlag = rhs.m_cOptFlag;
        m_eFXOpt = rhs.m_eFXOpt;
        m_lpFXData = rhs.m_lpFXData;
    }


    void  DestoryCSWLImgOpt()
    {
        Clear();
    }


    /**
     * ClearChngClr runs first so that, when rhs has null colour arrays, this object does not keep
     * its old arrays next to the count from rhs. Arrays end up shared with rhs as in the copy
     * constructor, and returning this lets calls chain.
     */
    CSWLImgOpt operatorEqual(CSWLImgOpt rhs)
    {
        ClearChngClr();

        m_nChngClrCnt = rhs.m_nChngClrCnt;
        // pnChngClrSrc
        if(rhs.m_pwChngClrSrc != null)
        {
            m_pwChngClrSrc = new int[m_nChngClrCnt];
            m_pwChngClrSrc = rhs.m_pwChngClrSrc;
        }
        // pnChngClrDest
        if(rhs.m_pwChngClrDest != null)
        {
            m_pwChngClrDest = new int[m_nChngClrCnt];
            m_pwChngClrDest = rhs.m_pwChngClrDest;
        }
        // pPalSrc
        if(rhs.m_pPalSrc != null)
        {
            m_pPalSrc = new RGBQUAD[m_nChngClrCnt];
            m_pPalSrc = rhs.m_pPalSrc;
        }
        // pPalDest
        if(rhs.m_pPalDest != null)
        {
            m_pPalDest = new RGBQUAD[m_nChngClrCnt];
            m_pPalDest = rhs.m_pPalDest;
        }
        m_cCalRed = rhs.m_cCalRed;
        m_cCalGreen = rhs.m_cCalGreen;
        m_cCalBlue = rhs.m_cCalBlue;
        m_bMirror = rhs.m_bMirror;
        m_wRotate = rhs.m_wRotate;
        m_wScale = rhs.m_wScale;
        m_cOptFlag = rhs.m_cOptFlag;
        m_eFXOpt = rhs.m_eFXOpt;
        m_lpFXData = rhs.m_lpFXData;    // void*のヌルとみなす

        return this;
    }


    /**
     * Only options whose bit is set in rhs.m_cOptFlag are applied, and each applied option also
     * sets its bit here; options not flagged in rhs keep their current values.
     */
    CSWLImgOpt operatorAddEqual(CSWLImgOpt rhs)
    {
        // rhs で設定されている加工を現在の加工に合成する
        byte cOptFlag = rhs.m_cOptFlag;

        if((cOptFlag & CSWLImgOpt.MDIF_CHNGCOLOR) == CSWLImgOpt.MDIF_CHNGCOLOR)
        {
            // Pre-filled with objects because the merge writes into their fields rather than
            // replacing elements.
            STImgOptChngClrOne[] lpTempChngClrOne = new STImgOptChngClrOne[MAX_CHNGCOLOR_CNT];
            for(int i=0; i < MAX_CHNGCOLOR_CNT; i++)
            {
                lpTempChngClrOne[i] = new STImgOptChngClrOne();
            }

            int nTempChngClrCnt = 0;    // 重複及び大小の整理後の色の変更数
            int[] pnUsedFlagOld = null;
            // With no existing pairs the old-side flags stay null; every loop that reads them runs
            // zero times in that case.
            if(m_nChngClrCnt > 0)
            {
                pnUsedFlagOld = new int[m_nChngClrCnt];
            }
            int[] pnUsedFlagNew = new int[rhs.m_nChngClrCnt];

            // Pass 1: a pair present on both sides with the same source and destination is kept
            // once, and both sides are marked used so passes 3 and 4 do not add it again.
            for(int i=0; i < m_nChngClrCnt; i++)
            {
                for(int j=0; j < rhs.m_nChngClrCnt; j++)
                {
                    if(// まったく同じ
                        (m_pPalSrc[i].rgbRed == rhs.m_pPalSrc[j].rgbRed
                            && m_pPalSrc[i].rgbGreen == rhs.m_pPalSrc[j].rgbGreen
                            && m_pPalSrc[i].rgbBlue == rhs.m_pPalSrc[j].rgbBlue
                            && m_pPalDest[i].rgbRed == rhs.m_pPalDest[j].rgbRed
                            && m_pPalDest[i].rgbGreen == rhs.m_pPalDest[j].rgbGreen
                            && m_pPalDest[i].rgbBlue == rhs.m_pPalDest[j].rgbBlue)
                    )
                    {
                        lpTempChngClrOne[nTempChngClrCnt].cSrcRed = m_pPalSrc[i].rgbRed;
                        lpTempChngClrOne[nTempChngClrCnt].cSrcGreen = m_pPalSrc[i].rgbGreen;
                        lpTempChngClrOne[nTempChngClrCnt].cSrcBlue = m_pPalSrc[i].rgbBlue;
                        lpTempChngClrOne[nTempChngClrCnt].cDestRed = m_pPalDest[i].rgbRed;
                        lpTempChngClrOne[nTempChngClrCnt].cDestGreen = m_pPalDest[i].rgbGreen;
                        lpTempChngClrOne[nTempChngClrCnt].cDestBlue = m_pPalDest[i].rgbBlue;
                        pnUsedFlagOld[i] = 1;
                        pnUsedFlagNew[j] = 1;
                        nTempChngClrCnt++;
                        break;
                    }
                }
            }
            // Pass 2 chains mappings: when this side maps A to B and rhs maps B to C, the merged
            // pair maps A to C. E.g. red to blue here and blue to green in rhs gives red to green,
            // and neither original is copied later. A chain back to its start, red to blue then
            // blue to red, gives red to red, which SetChngClr drops.
            for(int i=0; i < m_nChngClrCnt; i++)
            {
                for(int j=0; j < rhs.m_nChngClrCnt; j++)
                {
                    if(// 変更後の色が rhs の変更前の色と同じ
                        pnUsedFlagOld[i] <= 0 && (
                            m_pPalDest[i].rgbRed == rhs.m_pPalSrc[j].rgbRed
                            && m_pPalDest[i].rgbGreen == rhs.m_pPalSrc[j].rgbGreen
                            && m_pPalDest[i].rgbBlue == rhs.m_pPalSrc[j].rgbBlue)
                    )
                    {
                        lpTempChngClrOne[nTempChngClrCnt].cSrcRed = m_pPalSrc[i].rgbRed;
                        lpTempChngClrOne[nTempChngClrCnt].cSrcGreen = m_pPalSrc[i].rgbGreen;
                        lpTempChngClrOne[nTempChngClrCnt].cSrcBlue = m_pPalSrc[i].rgbBlue;
                        lpTempChngClrOne[nTempChngClrCnt].cDestRed = rhs.m_pPalDest[j].rgbRed;
                        lpTempChngClrOne[nTempChngClrCnt].cDestGreen = rhs.m_pPalDest[j].rgbGreen;
                        lpTempChngClrOne[nTempChngClrCnt].cDestBlue = rhs.m_pPalDest[j].rgbBlue;
                        pnUsedFlagOld[i] = 1;
                        pnUsedFlagNew[j] = 1;
                        nTempChngClrCnt++;
                        break;
                    }
                }
            }
            // 合成されなかった変更をそのまま追加する
            for(int i=0; i < m_nChngClrCnt; i++)
            {
                if(pnUsedFlagOld[i] <= 0)
                {
                    lpTempChngClrOne[nTempChngClrCnt].cSrcRed = m_pPalSrc[i].rgbRed;
                    lpTempChngClrOne[nTempChngClrCnt].cSrcGreen = m_pPalSrc[i].rgbGreen;
                    lpTempChngClrOne[nTempChngClrCnt].cSrcBlue = m_pPalSrc[i].rgbBlue;
                    lpTempChngClrOne[nTempChngClrCnt].cDestRed = m_pPalDest[i].rgbRed;
                    lpTempChngClrOne[nTempChngClrCnt].cDestGreen = m_pPalDest[i].rgbGreen;
                    lpTempChngClrOne[nTempChngClrCnt].cDestBlue = m_pPalDest[i].rgbBlue;
                    nTempChngClrCnt++;
                }
            }
            for(int i=0; i < rhs.m_nChngClrCnt; i++)
            {
                if(pnUsedFlagNew[i] <= 0)
                {
                    lpTempChngClrOne[nTempChngClrCnt].cSrcRed = rhs.m_pPalSrc[i].rgbRed;
                    lpTempChngClrOne[nTempChngClrCnt].cSrcGreen = rhs.m_pPalSrc[i].rgbGreen;
                    lpTempChngClrOne[nTempChngClrCnt].cSrcBlue = rhs.m_pPalSrc[i].rgbBlue;
                    lpTempChngClrOne[nTempChngClrCnt].cDestRed = rhs.m_pPalDest[i].rgbRed;
                    lpTempChngClrOne[nTempChngClrCnt].cDestGreen = rhs.m_pPalDest[i].rgbGreen;
                    lpTempChngClrOne[nTempChngClrCnt].cDestBlue = rhs.m_pPalDest[i].rgbBlue;
                    nTempChngClrCnt++;
                }
            }

            // データの設定
            SetChngClr(nTempChngClrCnt,lpTempChngClrOne);

            // 色変え変更の後始末
            lpTempChngClrOne = null;
            // The merged list has been handed to SetChngClr, which rebuilds all four colour arrays
            // and drops pairs whose source equals destination, so the stored count can be lower
            // than nTempChngClrCnt.
            pnUsedFlagOld = null;
            pnUsedFlagNew = null;

            SetFlag(MDIF_CHNGCOLOR);
        }
        if((cOptFlag & CSWLImgOpt.MDIF_CALIBCOLOR) == CSWLImgOpt.MDIF_CALIBCOLOR)
        {
            // Each channel is summed as signed 16-bit values, undoing the char storage, and passed
            // with that channel's range to Yulib.SWL_Limit before being stored back as char; e.g.
            // -5 (held as 65531) plus 3 gives -2.
            m_cCalRed = (char)Yulib.SWL_Limit((short)m_cCalRed+(short)rhs.m_cCalRed,-31,31);
            m_cCalGreen = (char)Yulib.SWL_Limit((short)m_cCalGreen+(short)rhs.m_cCalGreen,-63,63);
            m_cCalBlue = (char)Yulib.SWL_Limit((short)m_cCalBlue+(short)rhs.m_cCalBlue,-31,31);

            SetFlag(MDIF_CALIBCOLOR);
        }
        if((cOptFlag & CSWLImgOpt.MDIF_MIRROR) == CSWLImgOpt.MDIF_MIRROR)
        {
            // 左右反転が指定されていれば、現在の状態を反転する
            if(rhs.m_bMirror)
            {
                // Mirroring composes like XOR: two mirrors cancel, and an rhs whose bit is set but
                // whose m_bMirror is false leaves this unchanged.
                m_bMirror = !m_bMirror;
            }

            SetFlag(MDIF_MIRROR);
        }
        if((cOptFlag & CSWLImgOpt.MDIF_ROTATE) == CSWLImgOpt.MDIF_ROTATE)
        {
            // E.g. 270 plus 180 is 450, stored as 90.
            m_wRotate = (m_wRotate+rhs.m_wRotate)%360;

            SetFlag(MDIF_ROTATE);
        }
        // Percentages multiply with integer division: 200 then 50 gives 100, and 150 then 33 gives
        // 4950/100, truncated to 49.
        if((cOptFlag & CSWLImgOpt.MDIF_SCALE) == CSWLImgOpt.MDIF_SCALE)
        {
            // 代入ではなく、計算
            m_wScale = (m_wScale*rhs.m_wScale)/100;

            SetFlag(MDIF_SCALE);
        }
        if((cOptFlag & CSWLImgOpt.MDIF_SPECIALFX) == CSWLImgOpt.MDIF_SPECIALFX)
        {
            // The effect is replaced rather than combined, and its payload is shared by reference
            // with rhs.
            m_eFXOpt = rhs.m_eFXOpt;
            m_lpFXData = rhs.m_lpFXData;

            SetFlag(MDIF_SPECIALFX);
        }

        return this;
    }


    /**
     * Colour pairs are compared by position, so the same pairs in another order count as
     * different. The effect payload is compared by reference, and only when the kind is 1.
     */
    boolean operatorDEqual(CSWLImgOpt rhs)
    {
        if(m_cOptFlag != rhs.m_cOptFlag)
        {
            return false;
        }
        // else ok

        if(m_nChngClrCnt != rhs.m_nChngClrCnt)
        {
            return false;
        }
        // else ok

        if(m_cCalRed != rhs.m_cCalRed)
        {
            return false;
        }
        // else ok

        if(m_cCalGreen != rhs.m_cCalGreen)
        {
            return false;
        }
        // else ok

        if(m_cCalBlue != rhs.m_cCalBlue)
        {
            return false;
        }
        // else ok

        if(m_bMirror != rhs.m_bMirror)
        {
            return false;
        }
        // else ok

        if(m_wRotate != rhs.m_wRotate)
        {
            return false;
        }
        // else ok

        if(m_wScale != rhs.m_wScale)
        {
            return false;
        }
        // else ok

        for(int i=0; i < m_nChngClrCnt; i++)
        {
            // Both sides hold the same count here, so rhs arrays are read up to the same index;
            // with a count of 0 null arrays are never touched.
            if(m_pwChngClrSrc[i] != rhs.m_pwChngClrSrc[i])
            {
                return false;
            }
            // else ok

            if(m_pwChngClrDest[i] != rhs.m_pwChngClrDest[i])
            {
                return false;
            }
            // else ok

            if(m_pPalSrc[i].rgbRed != rhs.m_pPalSrc[i].rgbRed
                || m_pPalSrc[i].rgbGreen != rhs.m_pPalSrc[i].rgbGreen
                || m_pPalSrc[i].rgbBlue != rhs.m_pPalSrc[i].rgbBlue)
            {
                return false;
            }
            // else ok

            if(m_pPalDest[i].rgbRed != rhs.m_pPalDest[i].rgbRed
                || m_pPalDest[i].rgbGreen != rhs.m_pPalDest[i].rgbGreen
                || m_pPalDest[i].rgbBlue != rhs.m_pPalDest[i].rgbBlue)
            {
                return false;
            }
            // else ok

        }

        if(m_eFXOpt != rhs.m_eFXOpt)
        {
            return false;
        }
        // else ok

        if((m_eFXOpt == 1) && m_lpFXData != rhs.m_lpFXData)
        {
            return false;
        }
        // else ok

        return true;
    }


    /**
     * The constructor calls this too, so these values define the neutral state, with 100 as the
     * identity scale.
     */
    void  Clear()
    {
        ClearChngClr();
        m_cCalRed = 0x00;
        m_cCalGreen = 0x00;
        m_cCalBlue = 0x00;
        m_bMirror = false;
        m_wRotate = 0;
        m_wScale = 100;
        m_cOptFlag = 0x00;
        m_eFXOpt = 0x00;
        m_lpFXData = null;
    }


    /**
     * Drops references to the colour arrays without touching the MDIF_CHNGCOLOR bit; objects
     * sharing those arrays keep them.
     */
    void  ClearChngClr()
    {
        m_pwChngClrSrc = null;
        m_pwChngClrDest = null;
        m_pPalSrc = null;
        m_pPalDest = null;
        m_nChngClrCnt = 0;
    }


    boolean  IsExistOpt()
    {
        // The defined flags all lie below 0x80, so with them any set bit makes the signed byte
        // positive.
        if(m_cOptFlag > 0x00)
        {
            return true;
        }

        return false;
    }


    void  SetFlag(byte cFlag)  {  m_cOptFlag |= cFlag;  }
    /**
     * ~cFlag is computed as int and the compound assignment narrows the result back to byte,
     * clearing exactly the bits in cFlag.
     */
    void  ResetFlag(byte cFlag)  {  m_cOptFlag &= ~cFlag;  }
    boolean  IsSetFlag(byte cFlag)
    {  // フラグが複数有ってもしっかり対処できる
        // True only when every bit of cFlag is set, e.g. MDIF_MIRROR|MDIF_ROTATE (0x18) needs
        // both; a cFlag of 0 always returns true.
        if((m_cOptFlag&cFlag) == cFlag)
        {
            return true;
        }
        // else

        return false;
    }


    /**
     * Replaces all colour pairs with the first nCnt entries of lpData, which needs at least that
     * many elements. Pairs whose source equals destination are skipped and the rest are packed to
     * the front, so m_nChngClrCnt becomes the kept count. The MDIF_CHNGCOLOR bit is set even when
     * nothing is kept, and the result is always true.
     */
    boolean  SetChngClr(int    nCnt,          // 変更する色の数
                        STImgOptChngClrOne[]  lpData)    // 色の変換データ
    {
        ClearChngClr();
        SetFlag(MDIF_CHNGCOLOR);

        int[] pTempChngClrSrc = new int[nCnt];
        int[] pTempChngClrDest = new int[nCnt];
        RGBQUAD[] pTempPalSrc = new RGBQUAD[nCnt];
        for(int i=0;i < nCnt;i++){
            pTempPalSrc[i] = new RGBQUAD();
        }
        RGBQUAD[] pTempPalDest = new RGBQUAD[nCnt];
        for(int i=0;i < nCnt;i++){
            pTempPalDest[i] = new RGBQUAD();
        }
        int nRealCnt = 0;

        for(int i=0; i < nCnt; i++)
        {
            // 色が同じ場合は色の変更がないことになる。
            if(lpData[i].cSrcRed != lpData[i].cDestRed
                || lpData[i].cSrcGreen != lpData[i].cDestGreen
                || lpData[i].cSrcBlue != lpData[i].cDestBlue)
            {
                pTempChngClrSrc[nRealCnt] = SWLGrpDefine.RGBTO565(lpData[i].cSrcRed,
                    lpData[i].cSrcGreen,
                    lpData[i].cSrcBlue);
                pTempChngClrDest[nRealCnt] = SWLGrpDefine.RGBTO565(lpData[i].cDestRed,
                    lpData[i].cDestGreen,
                    lpData[i].cDestBlue);
                pTempPalSrc[nRealCnt].SetVal(
                    lpData[i].cSrcRed,
                    lpData[i].cSrcGreen,
                    lpData[i].cSrcBlue);
                pTempPalDest[nRealCnt].SetVal(
                    lpData[i].cDestRed,
                    lpData[i].cDestGreen,
                    lpData[i].cDestBlue);

                nRealCnt++;
            }
        }

        // The stored arrays are the temporaries of length nCnt, so entries from nRealCnt onward
        // are zeros or blank RGBQUADs; with nRealCnt 0 the fields stay null from ClearChngClr.
        if(nRealCnt > 0)
        {
            m_pwChngClrSrc = new int[nRealCnt];
            m_pwChngClrDest = new int[nRealCnt];
            m_pPalSrc = new RGBQUAD[nRealCnt];
            m_pPalDest = new RGBQUAD[nRealCnt];

            m_pwChngClrSrc = pTempChngClrSrc;
            m_pwChngClrDest = pTempChngClrDest;
            m_pPalSrc = pTempPalSrc;
            m_pPalDest = pTempPalDest;
        }

        pTempChngClrSrc = null;
        pTempChngClrDest = null;
        pTempPalSrc = null;
        pTempPalDest = null;

        m_nChngClrCnt = nRealCnt;

        return true;
    }


    /**
     * Writes the pair count to nCnt[0] and stops there when lpData is null, allowing a count query
     * before a second call. Otherwise lpData must hold at least that many constructed elements,
     * which are filled from the RGBQUAD copies.
     */
    void  GetChngClr(int[]  nCnt,
                     STImgOptChngClrOne[]  lpData)
    {
        nCnt[0] = m_nChngClrCnt;

        if(lpData == null)
        {
            return;
        }

        for(int i=0; i < m_nChngClrCnt; i++)
        {
            lpData[i].cSrcRed = m_pPalSrc[i].rgbRed;
            lpData[i].cSrcGreen = m_pPalSrc[i].rgbGreen;
            lpData[i].cSrcBlue = m_pPalSrc[i].rgbBlue;
            lpData[i].cDestRed = m_pPalDest[i].rgbRed;
            lpData[i].cDestGreen = m_pPalDest[i].rgbGreen;
            lpData[i].cDestBlue = m_pPalDest[i].rgbBlue;
        }

        return;
    }


    /**
     * Stores the values without range checks; clamping happens only when composing in
     * operatorAddEqual. Negative values arrive as char bit patterns.
     */
    boolean  SetCalClr(char  r,char  g,char  b)
    {
        SetFlag(MDIF_CALIBCOLOR);

        m_cCalRed = r;
        m_cCalGreen = g;
        m_cCalBlue = b;

        return true;
    }


    void  GetCalClr(char[]  r,char[]  g,char[]  b)
    {
        r[0] = m_cCalRed;
        g[0] = m_cCalGreen;
        b[0] = m_cCalBlue;

        return;
    }

    /**
     * Sets the percentage directly, while composition multiplies it; no range check.
     */
    boolean  Scaling(int  wPercent)
    {
        SetFlag(MDIF_SCALE);
        m_wScale = wPercent;

        return true;
    }


    /**
     * Always turns mirroring on; only operatorAddEqual toggles it.
     */
    boolean  Mirror()
    {
        SetFlag(MDIF_MIRROR);
        m_bMirror = true;
        return true;
    }


    /**
     * Accepts 1 to 359; 0, 360 and negatives return false and leave the angle and flag unchanged.
     */
    boolean  Rotate(int  nDegree)
    {
        if(nDegree > 0 && nDegree < 360)
        {
            SetFlag(MDIF_ROTATE);
            m_wRotate = nDegree;
            return true;
        }

        return false;
    }


    /**
     * Sets the flag for any kind, including 0, while IsSetFXOpt looks only at the kind, so the two
     * can disagree.
     */
    void  SetFXOpt(int eKind, byte[] lpData)
    {
        m_eFXOpt = eKind;
        m_lpFXData = lpData;  // void*ヌルとみなす
        SetFlag(MDIF_SPECIALFX);
    }


    void  ResetFXOpt()
    {
        m_eFXOpt = 0;
        m_lpFXData = null;
        ResetFlag(MDIF_SPECIALFX);
    }


    boolean  IsSetFXOpt()
    {
        if(m_eFXOpt != 0)
        {
            return true;
        }
        // else
        return false;
    }


    /**
     * Clears the given bits, but colour data is dropped only when cOpt is exactly MDIF_CHNGCOLOR,
     * so a combined mask clears that bit and keeps the pairs. Values of other options stay in
     * their fields.
     */
    void  ResetDrawOpt(byte cOpt)
    {
        ResetFlag(cOpt);
        if(cOpt == MDIF_CHNGCOLOR)
        {
            ClearChngClr();
        }
    }


    /**
     * Reports success without reading or storing cAlpha.
     */
    boolean  SetAlpha(byte[] cAlpha)
    {
        return true;
    }
}
