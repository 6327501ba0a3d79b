/*
 * Runs the pack selection screen. It pages a pack list nine packs at a time behind a fixed row 0,
 * shows four rows at once with a scroll bar, and turns keys, taps, drags and message-box answers
 * into selection, paging, mode and pack actions. CreatePackList builds an all-pack list and a
 * bought-only list at construction. SetPackData then loads each pack of a page and stores its
 * thumbnail, size, counts, flags and tag in static fields shared by every instance, as are the
 * selected row, first visible row, page and mode that each handler reads. OnPaint must run before
 * a tap on the left page arrow can hit, since DrawPage stores that arrow's x position;
 * confirmations pass through m_eSubState, which OnMessageBoxOk reads when a box is accepted.
 */
import java.util.Calendar;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

class CMainViewSelPack extends CMainViewBase
{
    /**
     * Sub-states kept in m_eSubState. A CONFIRM state is set just before its message box is shown,
     * and OnMessageBoxOk moves it on when the box is accepted; the result and error states go back
     * to IDLE there.
     */
    final static int VIEW_SUB_STATE_IDLE						= 0;
    final static int VIEW_SUB_STATE_CONFIRM_UPDATE_PACKLIST		= 1;
    final static int VIEW_SUB_STATE_UPDATE_PACKLIST				= 2;
    final static int VIEW_SUB_STATE_CONFIRM_DOWNLOAD_PACK		= 3;
    final static int VIEW_SUB_STATE_DOWNLOAD_PACK				= 4;
    final static int VIEW_SUB_STATE_CONFIRM_DELETE_PACK			= 5;
    final static int VIEW_SUB_STATE_SHOW_ACHIEVEMENT			= 6;
    final static int VIEW_SUB_STATE_UI_ERROR					= 7;
    final static int VIEW_SUB_STATE_NETWORK_ERROR				= 8;
    final static int VIEW_SUB_STATE_FILESPACE_ERROR				= 9;
    final static int VIEW_SUB_STATE_NO_UPDATE_PACKLIST			= 10;
    final static int VIEW_SUB_STATE_SUCCESS_UPDATE_PACKLIST		= 11;
    final static int VIEW_SUB_STATE_SUCCESS_DOWNLOAD_PACK		= 12;
    
    /**
     * Static, so the sub-state outlives any one instance of the view and can also be written by
     * the static OnConfirmDownloadPack.
     */
    static int m_eSubState										= VIEW_SUB_STATE_IDLE;
    
    Image m_pImgBack3		= null;
    Image m_pImgViewTitle	= null;
    Image m_pImgScrlBack		= null;
    Image m_pImgScrlBtn1		= null;
    Image m_pImgScrlBtn2		= null;
    Image m_pImgScrlThumb	= null;
    
    CSWLAni m_pAniSelect		= null;
    
    Image m_pImgTitleBg		= null;

    /**
     * Row numbers on a page: row 0 draws the new-list image and rows 1 to 9 draw packs.
     * m_nShowStartIdx is the first of the four visible rows and m_nSelPackIdx the selected row;
     * being static, both keep their values when a new instance is built.
     */
    static int m_nShowStartIdx		= 0;
    static int m_nSelPackIdx		= 1;
    /**
     * Timer count and 0/1 flag that make the selected row bob by MOVE_Y_SELECT_ITEM pixels;
     * OnTimer flips the flag every MOVE_TICK_SELECT_ITEM ticks.
     */
    static int m_nMoveTickSelItem	= 0;
    static int m_nMoveFlagSelItem = 0;
    
    Image m_pImgCookie		= null;
    Image m_pImgCookieNum	= null;
    Image m_pImgCookieMulti	= null;
    
    /**
     * Set by OnSWLTouchDown when the press lands on the scroll thumb; m_nDiffThumb is thumb top
     * minus touch y, so a drag keeps the point where the thumb was grabbed.
     */
    static boolean m_bTouchThumb = false;
    static int m_nDiffThumb = 0;
    
    /**
     * All packs from CDPPackList. m_pBuyPackList holds the bought ones at its front, m_nBuyPackCnt
     * of them, with later slots left as empty placeholder entries.
     */
    STDPPackList             m_pAllPackListData = new STDPPackList();
    STDPOnePackList[]		 m_pBuyPackList;
    static int 		 		 m_nBuyPackCnt;
    
    CSWLColorString          m_strPackName;
    
    /**
     * Zero-based page on screen and the page count; each page lists MAX_LIST_ONE_PAGE-1 = 9 packs,
     * so 20 packs give 3 pages.
     */
    static int	m_nCurPageNum;
    static int	m_nNumofPage	 = 1;
    
    Image		m_pImgLeftBtnNormal;
    Image		m_pImgRightBtnNormal;
    Image		m_pImgNumber;
    
    /**
     * Text scroll state; while m_nStrMoveTick is -1, OnTimer leaves m_nStartStrIdx where it is.
     */
    static int m_nStrMoveTick = -1;
    static int m_nStartStrIdx = 10;
    static int m_nStrWidth;
    static int m_nOneTextWidth;

    /**
     * x of the left page arrow, written by DrawPage during paint and read by OnSWLTouchUp.
     */
    static int m_nLeftBtnPosX;
    final static int POS_X_VIEW_TITLE		= 20;
    final static int POS_Y_VIEW_TITLE		= 10;
    final static int POS_X_VIEW_DESC		= 26;
    final static int POS_Y_VIEW_DESC		= 70-16;
    final static int POS_X_IMG_TITLE_BG		= 3;
    final static int POS_Y_IMG_TITLE_BG		= 0;
    /**
     * Row layout shared by painting and touch hit tests: row slot i is drawn at POS_Y_THUMB_FRAME
     * + i * GAP_Y_THUMB_FRAME, so changing a value here moves both the drawing and the tap area.
     */
    final static int POS_X_THUMB_FRAME		= 25;
    final static int POS_Y_THUMB_FRAME		= 68;
    final static int HEIGHT_Y_THUMB_FRAME   = 48;
    final static int GAP_Y_THUMB_FRAME      = 53;
    final static int WIDTH_THUMB_FRAME		= 173;
    final static int POS_X_SCRL_BACK		= 221;
    final static int POS_Y_SCRL_BACK		= 72;
    final static int POS_X_SCRL_BTN1		= 216;
    final static int POS_Y_SCRL_BTN1		= 56;
    final static int POS_X_SCRL_BTN2		= 216;
    final static int POS_Y_SCRL_BTN2		= 270;
    final static int POS_X_SCRL_THUMB		= 211;
    /**
     * Travel of the scroll thumb in pixels; the thumb top sits at POS_Y_SCRL_BACK +
     * HEIGHT_SCRL_THUMB * m_nShowStartIdx / (rows - MAX_LIST_SHOW).
     */
    final static int HEIGHT_SCRL_THUMB		= 158;
    final static int MOVE_TICK_SELECT_ITEM	= 7;
    final static int MOVE_Y_SELECT_ITEM		= 2;
    final static int MAX_LIST_SHOW			= 4;
    final static int POS_X_IMG_BTN_NAVI		= 0;
    final static int POS_Y_IMG_BTN_NAVI		= 296;
    final static int POS_X_ANI_COOKIE		= 185;
    final static int POS_Y_ANI_COOKIE		= 8;
    
    /**
     * Rows per page counting row 0, so a full page lists nine packs.
     */
    final static int MAX_LIST_ONE_PAGE	= 10;
    
    final static int POS_X_IMG_PAGE_LEFT	= 170;
    final static int POS_Y_IMG_PAGE_LEFT	= 31;
    final static int POS_X_IMG_PAGE_RIGHT	= 211;
    final static int POS_Y_IMG_PAGE_RIGHT	= 31;
    final static int POS_X_NUM_PAGE			= 209;
    final static int POS_Y_NUM_PAGE			= 31+1;
    final static int GAP_X_NUM_PAGE			= -2;
    final static int POS_Y_SLASH_PAGE		= 31 - 1;

    final static String STR_FREE_PACK = "";
    final static String STR_HOT_PACK  = "";
    final static String STR_NEW_PACK  = "";
    
    static boolean			 m_bShowAllPack = true;
    
    Image m_pImgTitle;
    CSubMenuBg 	m_pBgDraw;
    
    /**
     * Tag values for m_ePackState, chosen in SetPackData.
     */
    final static int FREE_PACK = 0;
    final static int NEW_PACK  = 1;
    final static int HOT_PACK  = 2;
    final static int STATE_NONE = 3;
    
    /**
     * Builds the view: loads its images, the background drawer and the selection animation, clears
     * the shared per-pack fields, and calls CreatePackList last so the lists and page count exist
     * before any handler runs.
     */
    CMainViewSelPack()
    {
    	System.out.println("实例化 CMainViewSelPack。。。。。");
    	m_pImgTitle = Yulib.LoadImage("Menu_4_Btm.png");
    	int[] nIdxList = {
    			1, 1, 1
    	};
        m_pBgDraw = new CSubMenuBg(nIdxList, m_pImgTitle);
        // In demo mode the flag is cleared on entry; SelectPack sets it again before leaving for
        // view 20.
        if (Yulib.Demo)
        	Yulib.bGetBefore = false;
        m_wPackID = 0;
        m_bSelect = false;
        m_nSize = 0;
        m_wObjCnt = 0;
        m_wFindObjCnt = 0;
        m_cBuyFlag = 0;
        m_bExpiration = false;
        m_bExist = false;
        m_ePackState = STATE_NONE;
        m_pImgDownPack = Yulib.LoadImage("Packlist_NewList.png");
        m_pImgThumbFrame = Yulib.LoadImage("Packlist_Pack_Box.png");
        m_pImgClosed = Yulib.LoadImage("Packlist_Text_2.png");
        m_pImgExpiration = Yulib.LoadImage("Packlist_Text_3.png");
        m_pImgNumSize = Yulib.LoadImage("Number_1_W10.png");
        m_pImgK = Yulib.LoadImage("Number_1_K.png");
        m_pImgNumFindObj = Yulib.LoadImage("Number_5_W13.png");
        m_pImgSlash = Yulib.LoadImage("Number_5_Bar.png");
        m_pImgBack3 = Yulib.LoadImage("Nevi_All_H24.png");
        CreateScrlBar();
        m_pImgViewTitle = Yulib.LoadImage("Menu__1_1.png");
        m_pAniSelect = new CSWLAni();
        // The animation runs on the shared interface clock and is advanced by OnTimer each tick.
        m_pAniSelect.SetClock(MainCanvas.g_pInterfaceClock);
        m_pAniSelect.LoadFromRes("ani_check_1.txt");
        m_pAniSelect.Play(false);
        m_pImgTitleBg = Yulib.LoadImage("Menu_Bg_04.png");
        m_pImgCookie = Yulib.LoadImage("Number_1_Cash.png");
        m_pImgCookieNum = Yulib.LoadImage("Number_1_W10.png");
        m_pImgCookieMulti = Yulib.LoadImage("Number_1_Cash_x.png");
        m_pImgLeftBtnNormal = Yulib.LoadImage("Obj_01.png");
        m_pImgRightBtnNormal = Yulib.LoadImage("Obj_01.png");
        m_pImgNumber = Yulib.LoadImage("Number_1_W10.png");
        m_pImgSlash = Yulib.LoadImage("Number_1_Bar.png");
        // Width in pixels of one digit in the default font.
        m_nOneTextWidth = Font.getDefaultFont().charWidth('0');
        m_strPackName = new CSWLColorString();
        m_strPackName.SetUseImgFont(true); 
        CreatePackList();

        MainCanvas.PlayEffect(1, true);
    }
    
    void SetSelect(boolean bSelect){ m_bSelect = bSelect;}
    int GetPackID(){ return m_wPackID;}
    /**
     * Five thumbnail slots: SetPackData fills slot wPackID-1, and OnPaint1 draws slot row-1 for
     * rows above 0.
     */
    Image[] m_pImgThumb = new Image[5];
    /**
     * Details of the pack last passed to SetPackData. There is a single static copy, so each call
     * replaces the previous pack's values.
     */
    static int					m_nSize;
    static int          		m_wObjCnt;
    static int          		m_wFindObjCnt;
    static int					m_wPackID;			 
    static int         			m_cBuyFlag;
    static boolean      		m_bExpiration;
    static boolean              m_bExist;
    static boolean   			m_bSelect;
    
    Image m_pImgDownPack;
    Image m_pImgThumbFrame;  
    Image m_pImgPerfect;
    Image m_pImgClosed;
    Image m_pImgExpiration;
    Image m_pImgNumSize;
    Image m_pImgK;
    Image m_pImgNumFindObj;
    Image m_pImgSlash;
    Image m_pImgFree;
    Image m_pImgNew;
    Image m_pImgHot;
    static int m_ePackState;
    final static int POS_X_PACK_SIZE			= 7;					
    final static int POS_Y_PACK_SIZE			= 32;
    final static int POS_X_PACK_CLOSE			= 103;				
    final static int POS_Y_PACK_CLOSE			= 27;
    final static int POS_X_PACK_EXPIRATION		= 48;	
    final static int POS_Y_PACK_EXPIRATION		= 14;
    final static int POS_X_PACK_PERFECT			= 5;	
    final static int POS_Y_PACK_PERFECT			= -3;
    final static int POS_X_PACK_FINDOBJ			= 152;				
    final static int POS_Y_PACK_FINDOBJ			= 28;
    final static int POS_X_PACK_STATE			= 1;
    final static int POS_Y_PACK_STATE			= 2;

    /**
     * Drops the per-pack image references, the thumbnail array itself included; DestroyCMainView
     * calls it first.
     */
    void DestoryCWndOneSelPack()
    {   
    	m_pImgDownPack = null;
        m_pImgThumbFrame = null;
        m_pImgPerfect = null;
        m_pImgExpiration = null;
        m_pImgNumSize = null;
        m_pImgClosed = null;
        m_pImgK = null;
        m_pImgNumFindObj = null;
        m_pImgSlash = null;
        
        for(int i=0; i< 5; i++){
        	m_pImgThumb[i] = null;
        }
        
        m_pImgThumb = null;
        
        m_pImgFree = null;
        m_pImgNew = null;
        m_pImgHot = null;
    }
    /**
     * Row being painted, set by OnPaint just before each OnPaint1 call.
     */
    static int countImgae = 0;
    /**
     * Copies one pack's data into the shared static fields and loads its thumbnail; a null pack
     * returns at once and leaves every field as it was.
     */
    void SetPackData(STDPOnePackList lpOnePack){
    	
    	if(lpOnePack == null)
    		return ;
    	
   
         m_wPackID = lpOnePack.wPackID;
         byte cExist = CDPPackListInfo.GetThumbnailExist(m_wPackID);

         // The thumbnail goes into slot wPackID-1, so pack IDs must lie from 1 to 5 to fit the
         // five-slot array.
         if(cExist == 1)    
        	 m_pImgThumb[m_wPackID-1] = (Yulib.LoadImage(lpOnePack.szThumbName));
         else
        	 m_pImgThumb[m_wPackID-1] = (Yulib.LoadImage(lpOnePack.szThumbName));
         
         // Size in whole kilobytes, rounded down: 2,048,000 bytes give 2000.
         m_nSize = lpOnePack.dwPackSize / 1024;

         m_wObjCnt = lpOnePack.wObjCnt;
         m_wFindObjCnt = CDPPackListInfo.GetFindObjCnt(lpOnePack.wPackID);

         // A data state of 0 means no data; any other value counts as present here, while the
         // delete paths act only on state 2.
         if(CDPPackListInfo.GetPackDataExist(lpOnePack.wPackID) == 0)
             m_bExist = false;
         else
             m_bExist = true;

         m_cBuyFlag = CDPPackListInfo.GetBuyFlag(lpOnePack.wPackID);

         int wBuyYear = CDPPackListInfo.GetBuyYear(lpOnePack.wPackID);
         int wBuyYearDay = CDPPackListInfo.GetBuyYearDay(lpOnePack.wPackID);
         
         Calendar calendar = Calendar.getInstance();
         
         int wYear = calendar.get(Calendar.YEAR);
         int wDay = calendar.get(Calendar.DATE);

         // Not expired when the stored buy year is the current year and the stored day equals
         // today's Calendar.DATE or is one less; a second test with day 364 or 365 and IsLeapYear
         // also clears the flag, and every other case marks the pack expired.
         if(wBuyYear == wYear && (wBuyYearDay == wDay ||	wBuyYearDay + 1 == wDay))
             m_bExpiration = false;
         else if(wBuyYearDay + 1 == wYear && wDay == 0 &&
     			((wBuyYearDay == 364 && !(IsLeapYear(wBuyYear))) || (wBuyYearDay == 365 && IsLeapYear(wBuyYear))))
             m_bExpiration = false;
         else
             m_bExpiration = true;

         // Tag order matters: a bought pack gets no tag; otherwise free (one-day price 0 or less)
         // wins over hot, and hot over new, where new means the pack's insert version equals the
         // current pack-list version.
         if(m_cBuyFlag > 0)
             m_ePackState = STATE_NONE;
         else{
             if(lpOnePack.wOnedayBuyMoney <= 0)
                 m_ePackState = FREE_PACK;
             else if(lpOnePack.cHotFlag > 0)
                 m_ePackState = HOT_PACK;
             else{
                 if(lpOnePack.dwInsertVer == CDPPackList.GetPackList().stHD.dwPackListVer)
                     m_ePackState = NEW_PACK;
                 else
                     m_ePackState = STATE_NONE;
             }
         }
    }
    
    int OnSWLKeyUp1(STSWLEventKey stEvent)
    {
    	return 0;
    }

    /**
     * Draws one row at (x, y): row 0 shows the new-list image and any other row its thumbnail
     * slot, with the frame drawn on top in both cases.
     */
    int OnPaint1(int x, int y)
    {
        if(countImgae == 0)
        {
        	Yulib.Draw(m_pImgDownPack, x, y);
            Yulib.Draw(m_pImgThumbFrame, x,y);
            return 0;
        }else{
        

        Yulib.Draw(m_pImgThumb[countImgae - 1], x, y);
        Yulib.Draw(m_pImgThumbFrame, x,y);
        
        }
        return 0;
    }
    
    /**
     * Returns the FREE_PACK, NEW_PACK, HOT_PACK or STATE_NONE tag of the pack last stored.
     */
    int GetPackStateStr()
    {
    	return m_ePackState;
    }
    
    /**
     * Releases the view's resources: per-pack images first, then the animation is destroyed before
     * its reference is dropped, and the bought-pack array last.
     */
    void DestroyCMainView()
    { 
    	DestoryCWndOneSelPack(); 
    	
    	m_pImgTitle = null;
    	m_pBgDraw = null;
    	m_pImgBack3 = null;
        m_pImgViewTitle = null;
        m_pAniSelect.DestoryCSWLAni();
        m_pAniSelect = null;
        m_pImgTitleBg = null;
        m_pImgCookie = null;
        m_pImgCookieNum = null;
        m_pImgCookieMulti = null;
        m_pImgLeftBtnNormal = null;
        m_pImgRightBtnNormal = null;
        m_pImgNumber = null;
        m_pImgSlash = null;
        m_pAllPackListData = null;
        m_strPackName = null;
        DestroyPackList();
    }
    
    /**
     * Restores the selection saved for this view kind. The saved index encodes page * 10 + row, so
     * 23 gives page 2, row 3; the selection is switched off while the fields change and back on
     * before the page's packs load.
     */
    void OnInitView()
    {
    	SetSelect(false);
        int nSelIdx = CMainFrame.GetPrevSelIdx(CMainViewBase.m_eMainViewKind);
        m_nCurPageNum = nSelIdx / MAX_LIST_ONE_PAGE;
        m_nSelPackIdx = nSelIdx % MAX_LIST_ONE_PAGE;

        // Java's % keeps the sign of a negative index, so a negative saved value would give a
        // negative row; it is raised to 0.
        if( m_nSelPackIdx <= 0)
        	m_nSelPackIdx = 0;
        
        SetSelect(true);
        SetPackData();
    }

    /**
     * Loads the current page's packs through SetPackData and places the four-row window. Page p
     * starts at pack p * 9, and row r (1 to 9) maps to pack p * 9 + r - 1.
     */
    void SetPackData(){
        
        if(m_nCurPageNum+1 == m_nNumofPage)
        {
            if(m_bShowAllPack)
            {
                // Packs left on the last page: 20 packs on page 2 leave 20 - 18 = 2.
                int nListCnt = m_pAllPackListData.stHD.wPackCnt - m_nCurPageNum*(MAX_LIST_ONE_PAGE-1);
                
                // nListCnt - MAX_LIST_SHOW + 1 is the last window start for nListCnt + 1 rows;
                // with 2 packs it is -1, which the check at the end raises to 0 for a selection in
                // the first four rows.
                m_nShowStartIdx = SWLDefine.MIN(m_nSelPackIdx, nListCnt-MAX_LIST_SHOW+1);
                
                for(int i=0; i<nListCnt; i++)
                    SetPackData(m_pAllPackListData.pData[m_nCurPageNum*(MAX_LIST_ONE_PAGE-1)+i]);
                
                // SetPackData(null) returns at once, so these calls leave the stored fields
                // holding the last pack's data.
                for(int i=nListCnt+1; i<MAX_LIST_ONE_PAGE; i++)
                    SetPackData(null);
            }
            else
            {
                // Bought mode uses the same layout with m_nBuyPackCnt and m_pBuyPackList.
                int nListCnt = m_nBuyPackCnt - m_nCurPageNum*(MAX_LIST_ONE_PAGE-1);
                
                m_nShowStartIdx = SWLDefine.MIN(m_nSelPackIdx, nListCnt-MAX_LIST_SHOW+1);
                
                for(int i=0; i<nListCnt; i++)
                    SetPackData(m_pBuyPackList[m_nCurPageNum*(MAX_LIST_ONE_PAGE-1)+i]);
                
                for(int i=nListCnt+1; i<MAX_LIST_ONE_PAGE; i++)
                    SetPackData(null);
            }
        }
        else
        {
            // A full page has 10 rows, so the window can start no later than row 6.
            m_nShowStartIdx = SWLDefine.MIN(m_nSelPackIdx, MAX_LIST_ONE_PAGE-MAX_LIST_SHOW);
            
            // Rows 1 to 9 of a full page: on page 1, row 1 is pack 9.
            for(int i=1; i<MAX_LIST_ONE_PAGE; i++)
            {
                if(m_bShowAllPack)
                    SetPackData(m_pAllPackListData.pData[m_nCurPageNum*(MAX_LIST_ONE_PAGE-1)+i-1]);
                else
                    SetPackData(m_pBuyPackList[m_nCurPageNum*(MAX_LIST_ONE_PAGE-1)+i-1]);
            }
        }
        // Any selection within the first four rows shows the list from row 0.
        if(m_nSelPackIdx < MAX_LIST_SHOW)
            m_nShowStartIdx = 0;
        
        SetPackName();
    }
    
    /**
     * Inverse of the decoding in OnInitView: page 2, row 3 gives 23.
     */
    int GetSelIdx(){
    	return m_nCurPageNum * MAX_LIST_ONE_PAGE + m_nSelPackIdx;
    }
    
    /**
     * Builds the all-pack and bought-pack lists and the page count from the current CDPPackList;
     * handlers that read m_pBuyPackList or m_nNumofPage need this to have run.
     */
    void CreatePackList(){
    	m_pAllPackListData = CDPPackList.GetPackList();
    	m_pBuyPackList = new STDPOnePackList[m_pAllPackListData.stHD.wPackCnt];
    	for(int i= 0; i < m_pAllPackListData.stHD.wPackCnt; i++){
    		m_pBuyPackList[i] = new STDPOnePackList();
    	}
    	SetPackData(null);
        
    	m_nBuyPackCnt = 0;
        // Pages are the pack count divided by 9, rounded up: 20 packs give (20 + 8) / 9 = 3, 9
        // give 1 and 0 give 0. The count comes from all packs whatever the mode.
        m_nNumofPage = (m_pAllPackListData.stHD.wPackCnt+MAX_LIST_ONE_PAGE-2) / (MAX_LIST_ONE_PAGE-1);
        m_nCurPageNum=0;
        
        // Bought packs keep their list order and overwrite the placeholders from index 0 upward.
        for(int i=0; i<m_pAllPackListData.stHD.wPackCnt; i++){
        	  if(CDPPackListInfo.GetBuyFlag(m_pAllPackListData.pData[i].wPackID) > 0){
        		  m_pBuyPackList[m_nBuyPackCnt++] = m_pAllPackListData.pData[i];
        	  }
        }
        
    }
    
    void DestroyPackList(){

        m_pBuyPackList = null;
    }
    
    /**
     * Loads the scroll track, the two arrow buttons (both from the same file) and the thumb.
     */
    void CreateScrlBar()
    {
        m_pImgScrlBack = Yulib.LoadImage("Obj_04_Line.png");
        m_pImgScrlBtn1 = Yulib.LoadImage("Obj_02.png");
        m_pImgScrlBtn2 = Yulib.LoadImage("Obj_02.png");
        m_pImgScrlThumb = Yulib.LoadImage("Scroll.png");
    }
    
    void DestroyScrlBar()
    {
        m_pImgScrlBack = null;
        m_pImgScrlBtn1 = null;
        m_pImgScrlBtn2 = null;
        m_pImgScrlThumb = null;
    }
    
    /**
     * Key handler. 56, 50, 53, 42 and 35 are the character codes of '8', '2', '5', '*' and '#';
     * the negative codes are device key codes.
     */
    int OnSWLKeyUp(STSWLEventKey stEvent)
    {
        switch(stEvent.key)
        {
            // Code -7 leaves for view 3.
            case -7:   
            	CMainFrame.SetMainView(3, 0, 0, 0, true); 
                break;
            case -5:
            	SelectPack();    
                break;

            // Codes -3 and -4 page backward and forward, wrapping at the ends.
            case -3:
                MovePage(true);
                break;
            case -4:
                MovePage(false);
                break;
                
            // Moves the selection one row down; past the last row it wraps to row 0 and resets the
            // window, otherwise the window follows once the row passes its bottom.
            case -2:        
            case 56:
            {
            	SetSelect(false);
               
                int nMaxListCnt;

                if(m_bShowAllPack)
                {
                    // The last page has the packs left after the full pages plus row 0, while other
                    // pages have all 10 rows. For example, 20 packs give 3 rows on the third page.
                    if(m_nCurPageNum+1 == m_nNumofPage)
                        nMaxListCnt = (m_pAllPackListData.stHD.wPackCnt - m_nCurPageNum*(MAX_LIST_ONE_PAGE-1)) + 1;
                    else
                        nMaxListCnt = MAX_LIST_ONE_PAGE;
                }
                else
                {
                    if(m_nCurPageNum+1 == m_nNumofPage)
                        nMaxListCnt = (m_nBuyPackCnt - m_nCurPageNum*(MAX_LIST_ONE_PAGE-1)) + 1;
                    else
                        nMaxListCnt = MAX_LIST_ONE_PAGE;
                }

                // Example: window start 0 with row 3 selected; moving down gives row 4, below the
                // window, so the start becomes 4 - 4 + 1 = 1.
                if (++m_nSelPackIdx == nMaxListCnt)
                {
                    m_nSelPackIdx = 0;
                    m_nShowStartIdx = 0;
                }
                else if(m_nSelPackIdx >= m_nShowStartIdx + MAX_LIST_SHOW)
                     m_nShowStartIdx = m_nSelPackIdx - MAX_LIST_SHOW + 1;
                
                SetSelect(true);
                m_pAniSelect.Play(false);
                SetPackName();

                break;
            }
            
            // Moves the selection one row up; above row 0 it wraps to the page's last row.
            case -1:     
            case 50:
            {      
            	SetSelect(false);

                if (--m_nSelPackIdx < 0)
                {
                    if(m_bShowAllPack)
                    {
                        // Row 0 comes first, so the last row number equals the packs left on the
                        // page: 20 packs on page 2 give row 2. Full pages end at row 9.
                        if(m_nCurPageNum+1 == m_nNumofPage)
                            m_nSelPackIdx = m_pAllPackListData.stHD.wPackCnt - m_nCurPageNum*(MAX_LIST_ONE_PAGE-1);
                        else
                            m_nSelPackIdx = MAX_LIST_ONE_PAGE - 1;
                    }
                    else
                    {
                        if(m_nCurPageNum+1 == m_nNumofPage)
                            m_nSelPackIdx = m_nBuyPackCnt - m_nCurPageNum*(MAX_LIST_ONE_PAGE-1);
                        else
                            m_nSelPackIdx = MAX_LIST_ONE_PAGE - 1;
                    }
                    
                    // The window is placed to end on the wrapped row: row 9 gives start 6, and a
                    // short page gives 0.
                    m_nShowStartIdx = SWLDefine.MAX(0, m_nSelPackIdx - MAX_LIST_SHOW + 1);
                }
                else if( m_nSelPackIdx < m_nShowStartIdx)
                     m_nShowStartIdx = m_nSelPackIdx;
                
                SetSelect(true);
                m_pAniSelect.Play(false);
                SetPackName();

                break;
            }

            case 53:     
            	SelectPack();
                break;  

            case 42:
                ChangeShowMode();
                break;

            // '#' offers deletion only on a pack row and only when the data state is 2; other
            // states do nothing. GetPackID returns the ID last stored by SetPackData.
            case 35:
            {
                if(m_nSelPackIdx > 0)
                {
                    int wPackID = GetPackID();

                    byte cPackDataExist = CDPPackListInfo.GetPackDataExist(wPackID);

                    switch(cPackDataExist)
                    {
                        case 0:
                            break;
                        case 1:
                            break;
                        case 2:
                        	OnConfirmDeletePack();     
                            break;
                        case 3:
                            break;
                    }
                }
                
                break;
            }

            default:
                break;
        }
        
    	return 0;
    }
    
    /**
     * Touch release handler. Tests run in order: end of a thumb drag, list rows, scroll controls,
     * page arrows, then the bottom bar or the background drawer; the first hit returns.
     */
    int OnSWLTouchUp(STSWLEventTouch stEvent)
    {
        CSWLPoint ptTouch = new CSWLPoint();
        ptTouch.x = stEvent.x; ptTouch.y = stEvent.y;
        // The release that ends a thumb drag is consumed here so that it does not also pick a row.
        if(m_bTouchThumb)
        {
            m_bTouchThumb = false;
            return 0;
        }

        // nPackCnt counts the page's rows including row 0, and nPackList how many of them are on
        // screen, at most four.
        int nPackCnt;
        int nPackList;
        if(m_nNumofPage == m_nCurPageNum+1)
        {
            if(m_bShowAllPack)
                nPackCnt = (m_pAllPackListData.stHD.wPackCnt - m_nCurPageNum*(MAX_LIST_ONE_PAGE-1)) + 1;
            else
                nPackCnt = (m_nBuyPackCnt - m_nCurPageNum*(MAX_LIST_ONE_PAGE-1)) + 1;
            
            nPackList = SWLDefine.MIN(MAX_LIST_SHOW, nPackCnt);
        }
        else
        {
            nPackCnt = MAX_LIST_ONE_PAGE;
            nPackList = MAX_LIST_SHOW;
        }
        
        for(int i=0; i<nPackList; i++)
        {
            // Row slot i covers x 25 to 198 and y 68 + 53i to 116 + 53i; a tap at y 130 hits slot
            // 1.
            CSWLRect rtPack = new CSWLRect(
            		POS_X_THUMB_FRAME,
            		POS_Y_THUMB_FRAME + i * GAP_Y_THUMB_FRAME,
            		POS_X_THUMB_FRAME + WIDTH_THUMB_FRAME,
            		POS_Y_THUMB_FRAME + i * GAP_Y_THUMB_FRAME + HEIGHT_Y_THUMB_FRAME);

            if(rtPack.PtInRect(ptTouch))
            {
                // Screen slot to list row: slot 1 with the window at 3 is row 4. Tapping the
                // selected row opens it, and tapping any other row just selects it.
                i += m_nShowStartIdx;
                if(m_nSelPackIdx == i)
                {
                    SelectPack();
                }
                else
                {
                    m_nSelPackIdx = i;
                    SetPackName();
                }
                
                return 0;
            }
        }

        // Scroll controls take taps only when the rows do not fit in four.
        if(nPackCnt > MAX_LIST_SHOW)
        {
            {   
                CSWLRect rtScrlUp = new CSWLRect(
                		POS_X_SCRL_BTN1,
                		POS_Y_SCRL_BTN1, 
                		POS_X_SCRL_BTN1 + m_pImgScrlBtn1.getWidth(),
                		POS_Y_SCRL_BTN1 + m_pImgScrlBtn1.getHeight());
                if(rtScrlUp.PtInRect(ptTouch))
                {
                    SetSelect(false);

                    // Up arrow scrolls one row, clamped at 0; a selection that falls below the
                    // window moves to the last visible row.
                    if(--m_nShowStartIdx < 0)
                        m_nShowStartIdx = 0;
                    if(m_nShowStartIdx + MAX_LIST_SHOW <= m_nSelPackIdx)
                    {
                        m_nSelPackIdx = m_nShowStartIdx + MAX_LIST_SHOW - 1;
                        SetPackName();
                    }
                    
                    m_pAniSelect.Play(false);
                    SetSelect(true);
                    
                    return 0;
                }
            }

            {
                CSWLRect rtScrlDown = new CSWLRect(
                		POS_X_SCRL_BTN2,
                		POS_Y_SCRL_BTN2, 
                		POS_X_SCRL_BTN2 + m_pImgScrlBtn2.getWidth(),
                		POS_Y_SCRL_BTN2 + m_pImgScrlBtn2.getHeight());
                if(rtScrlDown.PtInRect(ptTouch))
                {
                    SetSelect(false);

                    // Down arrow scrolls one row, clamped at rows - 4; a selection above the
                    // window moves to its first row.
                    if(++m_nShowStartIdx > nPackCnt-MAX_LIST_SHOW)
                        m_nShowStartIdx = nPackCnt-MAX_LIST_SHOW; 
                    if(m_nSelPackIdx < m_nShowStartIdx)
                    {
                        m_nSelPackIdx = m_nShowStartIdx;
                        SetPackName();
                    }

                    SetSelect(true);
                    m_pAniSelect.Play(false);

                    return 0;
                }
            }
            {
                // Track area from the top of the up arrow to the top of the down arrow.
                CSWLRect rtScrlBg = new CSWLRect(
                		POS_X_SCRL_BTN1,
                		POS_Y_SCRL_BTN1, 
                		POS_X_SCRL_BTN1 + m_pImgScrlBtn1.getWidth(),
                		POS_Y_SCRL_BTN2);
                if(rtScrlBg.PtInRect(ptTouch))
                {
                    // Same thumb formula as DrawScrlBar, so the test matches what is drawn: 10
                    // rows with start 3 give 158 * 3 / 6 = 79.
                    int nPosY = (HEIGHT_SCRL_THUMB * m_nShowStartIdx) / (nPackCnt - MAX_LIST_SHOW);
                    
                    CSWLRect rtScrlBar = new CSWLRect(
                    		POS_X_SCRL_THUMB, 
                    		POS_Y_SCRL_BACK+nPosY,
                    		POS_X_SCRL_THUMB + m_pImgScrlThumb.getWidth(),
                            POS_Y_SCRL_BACK + nPosY + m_pImgScrlThumb.getHeight());
                    // A tap on the thumb itself is left to the drag handlers.
                    if(rtScrlBar.PtInRect(ptTouch))
                        return 0;

                    if(ptTouch.y < rtScrlBar.top)
                    {
                        SetSelect(false);
                        
                        // A tap above the thumb pages up by three rows, so one row stays on screen
                        // across the jump.
                        m_nShowStartIdx -= MAX_LIST_SHOW - 1;
                        if(m_nShowStartIdx < 0)
                            m_nShowStartIdx = 0;
                        if(m_nShowStartIdx + MAX_LIST_SHOW <= m_nSelPackIdx)
                        {
                            m_nSelPackIdx = m_nShowStartIdx + MAX_LIST_SHOW - 1;
                            SetPackName();
                        }

                        SetSelect(true);
                        m_pAniSelect.Play(false);
                        
                        return 0;
                    }
                    else
                    {
                        SetSelect(false);

                        // A tap below the thumb pages down by three rows, clamped to the last
                        // valid start.
                        m_nShowStartIdx += MAX_LIST_SHOW - 1;
                        if(m_nShowStartIdx > nPackCnt - MAX_LIST_SHOW)
                            m_nShowStartIdx = nPackCnt - MAX_LIST_SHOW; 
                        if(m_nSelPackIdx < m_nShowStartIdx)
                        {
                            m_nSelPackIdx = m_nShowStartIdx;
                            SetPackName();
                        }

                        SetSelect(true);
                        m_pAniSelect.Play(false);
                
                        return 0;
                    }
                }
            }
        }
        
        // The left arrow rectangle uses m_nLeftBtnPosX from the last DrawPage, so it matches where
        // the arrow was painted.
        if(m_nNumofPage > 1)
        {
            {
                CSWLRect rtLeftBtn = new CSWLRect(
                		m_nLeftBtnPosX,
                		POS_Y_IMG_PAGE_LEFT,
                		m_nLeftBtnPosX + m_pImgLeftBtnNormal.getWidth(), 
                		POS_Y_IMG_PAGE_LEFT + m_pImgLeftBtnNormal.getHeight());

                if(rtLeftBtn.PtInRect(ptTouch))
                {
                	MovePage(true);     
                    return 0;
                }
            }
            
            {
                CSWLRect rtRightBtn = new CSWLRect(
                		POS_X_IMG_PAGE_RIGHT,
                		POS_Y_IMG_PAGE_RIGHT,
                		POS_X_IMG_PAGE_RIGHT + m_pImgRightBtnNormal.getWidth(), 
                		POS_Y_IMG_PAGE_RIGHT + m_pImgRightBtnNormal.getHeight());

                if(rtRightBtn.PtInRect(ptTouch))
                {
                	MovePage(false);     
                    return 0;
                }
            }
        }
        // In view kind 4 the background drawer takes the rest of the tap: result 2 leaves for view
        // 3, while 0 and 1 only log.
        switch(CMainViewBase.m_eMainViewKind)
        {
            case 4:
            {
                switch(m_pBgDraw.OnSWLTouchUp(stEvent))
                {
                    case 0:
                    case 1:               
                    	System.out.println("22222222222222222222");        
                        break;
                    case 2:   
                        CMainFrame.SetMainView(3, 0, 0, 0, true);
                        break;
                    default:
                    	break;
                }
                
                break;
            }

            default:
            {
                // Bottom bar in 80-pixel columns, so x 170 is column 2: column 0 toggles the mode,
                // 1 opens the pack, and 2 offers deletion as the '#' key does.
                if(ptTouch.y >= POS_Y_IMG_BTN_NAVI)
                {
                    switch(ptTouch.x / 80)
                    {
                        case 0: ChangeShowMode();       break;
                        case 1: SelectPack();    break;
                        case 2: 
                        {
                            if(m_nSelPackIdx > 0)
                            {
                                int wPackID = GetPackID();
                                
                                byte cPackDataExist = CDPPackListInfo.GetPackDataExist(wPackID);
                                
                                switch(cPackDataExist)
                                {
                                    case 0:
                                        break;
                                    case 1:
                                        break;
                                    case 2:
                                    	OnConfirmDeletePack();     
                                        break;
                                    case 3:
                                        break;
                                }
                            }
                            break;

                        }
                        
                        default:
                        	break;
                    }
                }
                break;
            }
        }
        
    	return 0;
    }

    /**
     * Starts a thumb drag when the press lands on the thumb, found with the same row count and
     * formula used in painting.
     */
    int OnSWLTouchDown(STSWLEventTouch stEvent)
    {
        int nPackCnt;
        if(m_nNumofPage == m_nCurPageNum+1)
        {
            if(m_bShowAllPack)
                nPackCnt = (m_pAllPackListData.stHD.wPackCnt - m_nCurPageNum*(MAX_LIST_ONE_PAGE-1)) + 1;
            else
                nPackCnt = (m_nBuyPackCnt - m_nCurPageNum*(MAX_LIST_ONE_PAGE-1)) + 1;
        }
        else
            nPackCnt = MAX_LIST_ONE_PAGE;

        if(nPackCnt > MAX_LIST_SHOW)
        {
            CSWLPoint ptTouch = new CSWLPoint();
            ptTouch.x = stEvent.x; ptTouch.y = stEvent.y;

            int nPosY = (HEIGHT_SCRL_THUMB * m_nShowStartIdx) / (nPackCnt - MAX_LIST_SHOW);

            CSWLRect rtScrlBar = new CSWLRect(
            		POS_X_SCRL_THUMB,
            		POS_Y_SCRL_BACK + nPosY,
            		POS_X_SCRL_THUMB + m_pImgScrlThumb.getWidth(),
            		POS_Y_SCRL_BACK + nPosY + m_pImgScrlThumb.getHeight());
            if(rtScrlBar.PtInRect(ptTouch))
            {
                m_bTouchThumb = true;
                m_nDiffThumb = rtScrlBar.top - ptTouch.y;
            }
        }

    	return 0;
    }

    /**
     * During a thumb drag, moves the window with the finger and pulls the selection back inside
     * the four visible rows.
     */
    int OnSWLTouchDrag(STSWLEventTouch stEvent)
    {
        if(m_bTouchThumb)
        {
            CSWLPoint ptTouch = new CSWLPoint();
            ptTouch.x = stEvent.x; ptTouch.y = stEvent.y;

            int nPackCnt;
            if(m_nNumofPage == m_nCurPageNum+1)
            {
                if(m_bShowAllPack)
                    nPackCnt = (m_pAllPackListData.stHD.wPackCnt - m_nCurPageNum*(MAX_LIST_ONE_PAGE-1)) + 1;
                else
                    nPackCnt = (m_nBuyPackCnt - m_nCurPageNum*(MAX_LIST_ONE_PAGE-1)) + 1;
            }
            else
                nPackCnt = MAX_LIST_ONE_PAGE;

            int nMax = nPackCnt - MAX_LIST_SHOW;
            // map the dragged thumb position onto the first visible list index
            int nScrollY = Yulib.SWL_Limit(ptTouch.y + m_nDiffThumb, POS_Y_SCRL_BACK, POS_Y_SCRL_BACK + HEIGHT_SCRL_THUMB);
            // Example with 10 rows, so nMax 6: a thumb top at 151 gives 6 * 79 / 158 = 3, and the
            // clamp keeps the start between 0 and nMax.
            m_nShowStartIdx = nMax * (nScrollY - POS_Y_SCRL_BACK) / HEIGHT_SCRL_THUMB;

            // A selection outside the new window snaps to the nearest edge row of it.
            if(m_nSelPackIdx < m_nShowStartIdx)
            {
                SetSelect(false);
                m_nSelPackIdx = m_nShowStartIdx;
                SetSelect(true);
                SetPackName();
            }
            else if(m_nSelPackIdx >= m_nShowStartIdx + MAX_LIST_SHOW)
            {
                SetSelect(false);
                m_nSelPackIdx = m_nShowStartIdx + MAX_LIST_SHOW - 1;
                SetSelect(true);
                SetPackName();
            }
        }

    	return 0;
    }
    
    
    /**
     * Text scroll step: every STR_MOVE_TICK ticks, m_nStartStrIdx moves STR_MOVE_X pixels.
     */
    final static int STR_MOVE_TICK = 1;
    final static int STR_MOVE_X = 2;

    /**
     * Per-tick update: flips the bob flag every seven ticks, advances the select animation, runs
     * the base timer, then moves the text offset when text scrolling is on.
     */
    int OnTimer(int nParam1, int nParam2)
    {
        if(++m_nMoveTickSelItem >= MOVE_TICK_SELECT_ITEM)
        {
            m_nMoveFlagSelItem ^= 1;
            m_nMoveTickSelItem = 0;
        }
        
        m_pAniSelect.Process();

        super.OnTimer(nParam1, nParam2);

        if(m_nStrMoveTick != -1)
        {
            m_nStrMoveTick++;
            if(m_nStrMoveTick >= STR_MOVE_TICK)
            {
                m_nStrMoveTick = 0;
                m_nStartStrIdx += STR_MOVE_X;
                
                // Once the offset reaches the text width it starts again from -10.
                if(m_nStartStrIdx >= m_nStrWidth)
                    m_nStartStrIdx = -10;
            }
        }
        
        return 0;
    }
    
    /**
     * Paints the bottom bar, title, visible rows, scroll bar and page indicator when needed, the
     * selection animation and the cash counter, in that order.
     */
    int OnPaint(int nParam1, int nParam2)
    {
        

        DrawBackground(0,  0);

        Yulib.Draw(m_pImgTitleBg, POS_X_IMG_TITLE_BG, POS_Y_IMG_TITLE_BG);
        Yulib.Draw(m_pImgViewTitle, POS_X_VIEW_TITLE, POS_Y_VIEW_TITLE);
        

        // Bob offset for the selected row, 0 or 2 pixels.
        int nOffY = m_nMoveFlagSelItem * MOVE_Y_SELECT_ITEM;
        int nPackCnt;
        int nMoveOffY = 0; 
        if(m_nNumofPage == m_nCurPageNum+1)
        {
            if(m_bShowAllPack)
                nPackCnt = (m_pAllPackListData.stHD.wPackCnt - m_nCurPageNum*(MAX_LIST_ONE_PAGE-1)) + 1;
            else
                nPackCnt = (m_nBuyPackCnt - m_nCurPageNum*(MAX_LIST_ONE_PAGE-1)) + 1;
        }
        else
            nPackCnt = MAX_LIST_ONE_PAGE;
        
        // Fewer than four rows are all drawn from row 0; otherwise four rows are drawn from the
        // window start.
        if (nPackCnt < MAX_LIST_SHOW)
        {
            for(int i=0; i<nPackCnt; i++)
            {
                countImgae = i;
                if( i >= 0 && m_nSelPackIdx == i)
                    nMoveOffY = nOffY;
                else
                    nMoveOffY = 0;
                
                OnPaint1(POS_X_THUMB_FRAME, 
                		POS_Y_THUMB_FRAME+ i * GAP_Y_THUMB_FRAME+nMoveOffY);
            }
        }
        else
        {
        	for (int i = 0; i < MAX_LIST_SHOW; i++)
            {
             
         	// countImgae carries the list row shown in this slot into OnPaint1.
         	countImgae = i + m_nShowStartIdx;
                if( i + m_nShowStartIdx >= 0 && m_nSelPackIdx == i + m_nShowStartIdx)
                    nMoveOffY = nOffY;
                else
                    nMoveOffY = 0;
                
                OnPaint1(POS_X_THUMB_FRAME, 
                		POS_Y_THUMB_FRAME + i * GAP_Y_THUMB_FRAME + nMoveOffY);
            }
        }
        // Scroll bar and page arrows are drawn where OnSWLTouchUp takes taps on them.
        if(nPackCnt > MAX_LIST_SHOW)
            DrawScrlBar(0, 0);
        if(m_nNumofPage > 1)
            DrawPage(0, 0);

        CSWLRect rtScreen = new CSWLRect();
        CSWLScreen.GetSystemScreenRect(rtScreen);
        // The animation is centred horizontally on the selected row's slot: row 2 with start 0
        // gives y 68 + 106 + 24 + 3 = 201, plus the bob.
        m_pAniSelect.Draw(Yulib.swWidth>>1, POS_Y_THUMB_FRAME + (m_nSelPackIdx-m_nShowStartIdx) * GAP_Y_THUMB_FRAME
        		+ HEIGHT_Y_THUMB_FRAME/2 + nOffY + 3);

        DrawCookie(50, 0);


    	return 0;
    }
    
    /**
     * Draws only the bottom button bar; the first cell uses strip row 3 in all-pack mode and 2 in
     * bought mode. x and y are not used.
     */
    void DrawBackground(int x, int y)
    {
        if(m_bShowAllPack)
            DrawBtnNavi(3, 1, 3);
        else
            DrawBtnNavi(2, 1, 3);
    }

    /**
     * Draws the track, both arrows and the thumb; with four rows or fewer the thumb stays at the
     * top.
     */
    void DrawScrlBar(int x, int y)
    {
        Yulib.Draw(m_pImgScrlBack, POS_X_SCRL_BACK, POS_Y_SCRL_BACK);

        Yulib.Draw(m_pImgScrlBtn1, POS_X_SCRL_BTN1, POS_Y_SCRL_BTN1);
        Yulib.Draw(m_pImgScrlBtn2, POS_X_SCRL_BTN2, POS_Y_SCRL_BTN2);
        
        int nPosY = 0;
        int nPackCnt;
        if(m_nNumofPage == m_nCurPageNum+1)
        {
            if(m_bShowAllPack)
                nPackCnt = (m_pAllPackListData.stHD.wPackCnt - m_nCurPageNum*(MAX_LIST_ONE_PAGE-1)) + 1;
            else
                nPackCnt = (m_nBuyPackCnt - m_nCurPageNum*(MAX_LIST_ONE_PAGE-1)) + 1;
        }
        else
            nPackCnt = MAX_LIST_ONE_PAGE;
        
        if (nPackCnt > MAX_LIST_SHOW)
            nPosY = (HEIGHT_SCRL_THUMB * m_nShowStartIdx) / (nPackCnt - MAX_LIST_SHOW);
        Yulib.Draw(m_pImgScrlThumb, POS_X_SCRL_THUMB, POS_Y_SCRL_BACK + nPosY);
    }
    
 /**
  * Bottom bar cell widths, 91, 89 and 60 pixels, laid side by side from x 0; each strip row in
  * m_pImgBack3 is 24 pixels tall.
  */
 final static int BTNNAVI_WIDTH = 91;
 final static int BTNNAVI_WIDTH1 = 89;
 final static int BTNNAVI_WIDTH2 = 60;
 final static int BTNNAVI_HEIGHT = 24;

    /**
     * Each index picks the strip row for one cell, at source y index * 24. The third cell follows
     * the pack's data state: 0 or 1 draws strip row 1, 2 draws row nIdx3, and 3 draws nothing.
     */
    void DrawBtnNavi(int nIdx1, int nIdx2, int nIdx3){
        Yulib.Draw(m_pImgBack3, POS_X_IMG_BTN_NAVI, POS_Y_IMG_BTN_NAVI,BTNNAVI_WIDTH, BTNNAVI_HEIGHT, 0, nIdx1 * BTNNAVI_HEIGHT);
        Yulib.Draw(m_pImgBack3, POS_X_IMG_BTN_NAVI + BTNNAVI_WIDTH, POS_Y_IMG_BTN_NAVI, BTNNAVI_WIDTH1, BTNNAVI_HEIGHT, BTNNAVI_WIDTH, nIdx2 * BTNNAVI_HEIGHT);
        int wPackID = GetPackID();
        byte cPackDataExist = CDPPackListInfo.GetPackDataExist(wPackID);
        switch(cPackDataExist)
        {
        case 0:
        case 1:
        	Yulib.Draw(m_pImgBack3, POS_X_IMG_BTN_NAVI + BTNNAVI_WIDTH + BTNNAVI_WIDTH1, POS_Y_IMG_BTN_NAVI, BTNNAVI_WIDTH2, BTNNAVI_HEIGHT, BTNNAVI_WIDTH+BTNNAVI_WIDTH1, 24);
            break;
        case 2:
        	 Yulib.Draw(m_pImgBack3, POS_X_IMG_BTN_NAVI + BTNNAVI_WIDTH + BTNNAVI_WIDTH1, POS_Y_IMG_BTN_NAVI, BTNNAVI_WIDTH2, BTNNAVI_HEIGHT, BTNNAVI_WIDTH+BTNNAVI_WIDTH1, nIdx3 * BTNNAVI_HEIGHT);
            break;
        case 3:
           break;
        }
        
    }
    
    /**
     * Acts on an accepted message box according to m_eSubState; IDLE, SHOW_ACHIEVEMENT and
     * UI_ERROR have no case and change nothing.
     */
    void OnMessageBoxOk(){
        switch(m_eSubState)
        {
            case VIEW_SUB_STATE_CONFIRM_UPDATE_PACKLIST:
            {
                m_eSubState = VIEW_SUB_STATE_UPDATE_PACKLIST;

                // The progress bar comes up for the update step that the new state stands for.
                CMainFrame.ShowProgressBar(100, 0);

                break;
            }
            
            case VIEW_SUB_STATE_CONFIRM_DOWNLOAD_PACK:
            {
                m_eSubState = VIEW_SUB_STATE_DOWNLOAD_PACK;
                
                CMainFrame.ShowProgressBar(100, 0);
                
                break;
            }

            case VIEW_SUB_STATE_CONFIRM_DELETE_PACK:
            {
                int wPackID = GetPackID();
                
                byte cPackDataExist = CDPPackListInfo.GetPackDataExist(wPackID);
                
                // Deletion runs only while the data state is still 2: the pack file and its
                // resource file are each removed when a name comes back, the state is set to 0,
                // and the pack is reloaded so its stored flags match.
                if(cPackDataExist == 2)
                {
                	String szFileName = "";
                    
                    szFileName = CDPPackList.g_pPackList.GetPackFileName(wPackID, szFileName, 256);
                    if(szFileName.length() > 0)
                    {
                    	CSWLFile.RemoveFile(szFileName);
                    }

                    szFileName = CDPPackList.GetResFileName(wPackID, szFileName, 256);
                    if(szFileName.length() > 0)
                    {
                    	CSWLFile.RemoveFile(szFileName);
                    }

                    CDPPackListInfo.UpdatePackDataExist(wPackID, 0);

                    STDPOnePackList lpOnePack = CDPPackList.GetOnePackData(wPackID);
                    SetPackData(lpOnePack);
                }

                break;
            }

            case VIEW_SUB_STATE_NO_UPDATE_PACKLIST:
            case VIEW_SUB_STATE_SUCCESS_UPDATE_PACKLIST:
            case VIEW_SUB_STATE_SUCCESS_DOWNLOAD_PACK:
            case VIEW_SUB_STATE_NETWORK_ERROR:
            case VIEW_SUB_STATE_FILESPACE_ERROR:
            {
                // Result and error boxes return to IDLE and hide the progress bar; any pending
                // achievements are then shown and rewarded.
                m_eSubState = VIEW_SUB_STATE_IDLE;
                CMainFrame.HideProgressBar();

                StringBuffer szAchieve = new StringBuffer();
                int nAchieve = CDPSaveAchieve.GetAchieve(szAchieve, 4096);
                if(nAchieve > 0)
                {
                    m_eSubState = VIEW_SUB_STATE_SHOW_ACHIEVEMENT;
                    
                    CMainFrame.ShowMessageBox(szAchieve.toString(), 0, 0);

                    // Each achievement adds 10 to the cash and to the cookie total, so 3 add 30.
                    CDPSaveData.SetMyCash(CDPSaveData.GetMyCash() + nAchieve * 10);
                    CDPSaveAchieve.SetTotalCookie(CDPSaveAchieve.GetTotalCookie() + nAchieve * 10);

                    // The achievement data is saved only when SaveSaveData returns 0 or less.
                    if(CDPSaveData.SaveSaveData() <= 0)
                        CDPSaveAchieve.SaveSaveData();
                }

            	break;
            }
        }
    }
    /**
     * Takes a year counted from 1900 and applies the Gregorian rule: 100 (2000) is leap, 200
     * (2100) is not, and 116 (2016) is.
     */
    boolean IsLeapYear(int wYear)
    {
    	wYear += 1900;
        if ((wYear % 400) == 0) return true;
        else if((wYear % 100) == 0) return false;
        else if((wYear % 4) == 0) return true;
        else return false;
    }
    
    /**
     * Draws the cash amount at x + 185, then the multiplier mark and the cash icon to its left,
     * each shifted by the widths summed so far from the number's returned width.
     */
    void DrawCookie(int x, int y)
    {
        int nWidth = MainCanvas.DrawImgNumber(x+POS_X_ANI_COOKIE, y+POS_Y_ANI_COOKIE+4, m_pImgCookieNum, CDPSaveData.GetMyCash(), 3, -2);
        nWidth += m_pImgCookieMulti.getWidth();
        Yulib.m_g.drawImage(m_pImgCookieMulti, x+POS_X_ANI_COOKIE-nWidth, y+POS_Y_ANI_COOKIE+6, 0);
        nWidth += m_pImgCookie.getWidth();
        Yulib.Draw(m_pImgCookie, x+POS_X_ANI_COOKIE-nWidth, y+POS_Y_ANI_COOKIE);
    }

    /**
     * Opens the pack whose ID SetPackData stored last; demo builds set bGetBefore and go to view
     * 20, others go to view 5.
     */
    void SelectPack(){
    	int wPackID = GetPackID();
        CMainFrame.g_pMainDoc.SetCurrentPackID(wPackID);
        if (Yulib.Demo)
        {
        	Yulib.bGetBefore = true;
        	CMainFrame.SetMainView(20, 0, 0 ,0, true);    
        }
        else
        	CMainFrame.SetMainView(5, 0, 0 ,0, true);    
    }
    
    /**
     * A pack-list update leads only to an error box: the state becomes UI_ERROR, which
     * OnMessageBoxOk leaves unhandled.
     */
    void OnConfirmUpdatePacklist()
    {
        m_eSubState = VIEW_SUB_STATE_UI_ERROR;
        CMainFrame.ShowMessageBox("不支持的技能.", 0, 0);
    }
    
    /**
     * Static. Asks to confirm the download when the pack's size is above 0, and otherwise shows an
     * error box; only m_eSubState and the box change here, and OnMessageBoxOk moves the state on.
     */
    static void OnConfirmDownloadPack(int wPackID)
    {
        String szMessage = "";

        int dwPackSize = CDPPackList.GetPackDataSize(wPackID);
        if(dwPackSize > 0)
        {
            m_eSubState = VIEW_SUB_STATE_CONFIRM_DOWNLOAD_PACK;
            szMessage = "正处于清除图形状态. 如果不接受数据定额制将会发生包的费用.免信息费.想要下载吗?";
            CMainFrame.ShowMessageBox(szMessage, 1, 0);
        }
        else
        {
            m_eSubState = VIEW_SUB_STATE_UI_ERROR;
            szMessage = "不存在相应图形.";
            CMainFrame.ShowMessageBox(szMessage, 0, 0);
        }
    }
    
    /**
     * Asks to confirm deletion; OnMessageBoxOk removes the files only when the box is accepted.
     */
    void OnConfirmDeletePack()
    {
        m_eSubState = VIEW_SUB_STATE_CONFIRM_DELETE_PACK;
        String szMessage = "想要删除选定的包吗?";
        CMainFrame.ShowMessageBox(szMessage, 1, 0);
    }
    
    /**
     * Toggles between all packs and bought packs, goes back to page 0 with row 0 selected, and
     * loads the first nine packs of the new list.
     */
    void ChangeShowMode()
    {          
    	m_bShowAllPack = !m_bShowAllPack;
        
        m_nCurPageNum = 0;
        
        m_nSelPackIdx = 0;
        m_nShowStartIdx = 0;
        
        if(m_bShowAllPack)
        {
            // Only the first MAX_LIST_ONE_PAGE-1 packs belong to page 0.
            for(int i=0; i<m_pAllPackListData.stHD.wPackCnt; i++)
                if(i < MAX_LIST_ONE_PAGE-1)
                	SetPackData(m_pAllPackListData.pData[i]);
            
            for(int i=m_pAllPackListData.stHD.wPackCnt+1; i<MAX_LIST_ONE_PAGE; i++)
                SetPackData(null);
            
            // Page count is recomputed for the new mode. An empty bought list still gets one page,
            // holding only row 0, so the last-page tests below see it as the last page.
            m_nNumofPage = (m_pAllPackListData.stHD.wPackCnt + MAX_LIST_ONE_PAGE-2) / (MAX_LIST_ONE_PAGE-1);
        }
        else
        {
            for(int i=0; i<m_nBuyPackCnt; i++)
                if(i < MAX_LIST_ONE_PAGE-1)
                	SetPackData(m_pBuyPackList[i]);
            
            for(int i=m_nBuyPackCnt+1; i<MAX_LIST_ONE_PAGE; i++)
                SetPackData(null);
            
            m_nNumofPage = SWLDefine.MAX(1, (m_nBuyPackCnt + MAX_LIST_ONE_PAGE-2) / (MAX_LIST_ONE_PAGE-1));
        }

        SetSelect(true);
        SetPackName();
    }
    
    /**
     * Moves one page left or right with wraparound and reloads that page's packs; with one page or
     * none it returns at once.
     */
    void MovePage(boolean bIsLeft)
    {
        if (m_nNumofPage <= 1) return;

        if(bIsLeft)
            m_nCurPageNum--;
        else
            m_nCurPageNum++;
        
        // Adding the page count before % keeps the result non-negative: page 0 moving left with 3
        // pages gives (-1 + 3) % 3 = 2.
        m_nCurPageNum =  (m_nCurPageNum + m_nNumofPage)%(m_nNumofPage);
        
        m_nSelPackIdx = 0;
        m_nShowStartIdx = 0;
        // Any drag in progress is dropped, since the window has just been reset.
        m_bTouchThumb = false;

        if(m_nCurPageNum+1 == m_nNumofPage)
        {
            if(m_bShowAllPack)
            {
                int nListCnt = m_pAllPackListData.stHD.wPackCnt - m_nCurPageNum*(MAX_LIST_ONE_PAGE-1);
                for(int i=0; i< nListCnt; i++)
                    SetPackData(m_pAllPackListData.pData[m_nCurPageNum*(MAX_LIST_ONE_PAGE-1)+i]);
                
                for(int i=nListCnt+1; i<MAX_LIST_ONE_PAGE; i++)
                    SetPackData(null);
            }
            else
            {
                int nListCnt = m_nBuyPackCnt - m_nCurPageNum*(MAX_LIST_ONE_PAGE-1);
                for(int i=0; i< nListCnt; i++)
                    SetPackData(m_pBuyPackList[m_nCurPageNum*(MAX_LIST_ONE_PAGE-1)+i]);
                
                for(int i=nListCnt+1; i<MAX_LIST_ONE_PAGE; i++)
                    SetPackData(null);
            }
        }
        else
        {
            for(int i=1; i<MAX_LIST_ONE_PAGE; i++)
            {
                if(m_bShowAllPack)
                    SetPackData(m_pAllPackListData.pData[m_nCurPageNum*(MAX_LIST_ONE_PAGE-1)+i-1]);
                else
                    SetPackData(m_pBuyPackList[m_nCurPageNum*(MAX_LIST_ONE_PAGE-1)+i-1]);
            }
        }
        SetPackName();
    }


    final static int OVERLAP_X_NUM_PAGE  = 3;
    /**
     * Draws the page indicator from right to left: the right arrow, the page count, a slash, the
     * current page and the left arrow, whose x is saved for the touch test.
     */
    void DrawPage(int x, int y)
    {
        // Both arrows load the same file; transform 2 is Sprite.TRANS_MIRROR, so the right arrow
        // is that picture flipped.
        Yulib.m_g.drawRegion(m_pImgRightBtnNormal, 0, 0, m_pImgRightBtnNormal.getWidth(), m_pImgRightBtnNormal.getHeight(), 2, POS_X_IMG_PAGE_RIGHT, POS_Y_IMG_PAGE_RIGHT, 0);
        int nPosX = MainCanvas.DrawImgNumber(POS_X_NUM_PAGE+74, POS_Y_NUM_PAGE, m_pImgNumber, m_nNumofPage, 3, GAP_X_NUM_PAGE);
        nPosX = POS_X_NUM_PAGE-(nPosX + m_pImgSlash.getWidth()) + OVERLAP_X_NUM_PAGE;
        Yulib.Draw(m_pImgSlash, nPosX + 70, POS_Y_SLASH_PAGE);
        
        nPosX -= MainCanvas.DrawImgNumber(nPosX + 70 * 2, POS_Y_NUM_PAGE, m_pImgNumber, m_nCurPageNum+1, 3, GAP_X_NUM_PAGE);
        
        // Saved so that OnSWLTouchUp tests the left arrow where it was last drawn.
        m_nLeftBtnPosX = nPosX - m_pImgLeftBtnNormal.getWidth() + 70 * 2;
        Yulib.Draw(m_pImgLeftBtnNormal, m_nLeftBtnPosX, POS_Y_IMG_PAGE_LEFT);

    }

    /**
     * The body is empty, so the calls made after each selection change have no effect here.
     */
    void SetPackName()
    {
    }
    
 }
