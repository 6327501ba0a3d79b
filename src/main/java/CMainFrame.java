import javax.microedition.lcdui.Image;

/**
 * Drives the main views: it builds the next view, hands over input, and steps and paints the
 * current view, the incoming one, the progress bar, the message box and the menu backdrop.
 */
class CMainFrame {
   static int m_eCurMainView = 0;
   static CMainViewBase m_pCurMainView = null;
   static int m_eZOrder;
   static CMainViewBase m_pNextMainView = null;
   /**
    * The last view asked for; it is never reset, so MainCanvas.run can read it at any time.
    */
   static int m_eNextMainView;
   static int m_eNextFadeIn;
   static int m_ePrevMainView = MainViewBaseDefine.MAIN_VIEW_NONE;
   static int[] m_anPrevSelIdx = new int[22];
   static boolean m_bDeleteCurMainView = false;
   static CMessageBox m_pMsgBox = null;
   static CViewProgressBar m_pProgressBar = null;
   static Image m_pImgBack = null;
   static boolean m_bDrawBack;
   static CMainDoc g_pMainDoc = null;
   static CMainFrame g_pMain = null;
   /**
    * Written and read by the views that return to where they came from; the frame never sets it.
    */
   static int OldMainView = MainViewBaseDefine.MAIN_VIEW_MAINMENU;

   static int GetMainView() {
      return m_eCurMainView;
   }

   static int GetPrevSelIdx(int eView) {
      return m_anPrevSelIdx[eView];
   }

   /**
    * m_anPrevSelIdx holds the saved selection for each of 22 view kinds, indexed by view kind, so
    * every kind number must stay below 22. No side effects: STSWLEventHandler builds one per
    * instance; Create does the work.
    */
   CMainFrame() {
   }

   boolean Create() {
      g_pMain = this;
      g_pMainDoc = new CMainDoc();
      m_pImgBack = Yulib.LoadImage("Menu_Bg_05.png");
      // Starts on view 0 and discards the previous view.
      SetMainView(MainViewBaseDefine.MAIN_VIEW_LOGO, 0, 0, 0, true);
      UpdateMainView();
      return true;
   }

   static CMainViewBase CreateMainView(int eView) {
      switch(eView) {
      case 0:
         return new CMainViewLogo();
      case 1:
         return new CMainViewIntro();
      case 2:
         return new CMainViewGame();
      case 3:
         return new CMainViewMainMenu();
      case 4:
         return new CMainViewSelPack();
      case 5:
         return new CMainViewSelLv();
      case 7:
         return new CMainViewGameStart();
      case 8:
         return new CMainViewGameOver();
      case 9:
         return new CMainViewGameClear();
      case 11:
         return new CMainViewOption();
      case 12:
         return new CMainViewHelp();
      case 13:
         return new CMainViewAbout();
      case 14:
         return new CMainViewExit();
      case 15:
         return new CMainViewClear();
      case 16:
         return new CMainViewReturn();
      case 17:
         return new CMainViewSKT();
      case 18:
         return new CMainViewMoreGame();
      case 19:
         return new CMainViewCharic();
      case 20:
         return new CMainViewSkin();
      case 21:
         return new CMainViewBuy();
      default:
         return null;
      }
   }

   // eZOrder 0 draws the incoming view below the current one, 1 above it
   static void SetMainView(int eView, int eFadeOut, int eFadeIn, int eZOrder, boolean bDelete) {
      // The kind decides the concrete view class. A kind with no view (6, 10 or above 21)
      // returns before anything changes.
      if (m_pCurMainView != null) {
         // The selection is stored under the outgoing view's kind so OnInitView can restore it on
         // a later visit.
         m_anPrevSelIdx[m_eCurMainView] = m_pCurMainView.GetSelIdx();
      }

      // The new view is built while the old one is still current: its constructor and
      // OnInitView read GetMainView() and data that the old view's DestroyCMainView wipes.
      CMainViewBase pView = CreateMainView(eView);
      if (pView == null) {
         return;
      }

      pView.SetMainViewKind(eView);
      pView.OnInitView();
      if (eView == MainViewBaseDefine.MAIN_VIEW_MAINMENU) {
         CDPLvl.m_cCurrentRound = 0;
      }

      m_pNextMainView = pView;
      m_eNextMainView = eView;
      m_eNextFadeIn = eFadeIn;
      m_eZOrder = eZOrder;
      m_bDeleteCurMainView = bDelete;
      if (m_pCurMainView != null) {
         m_pCurMainView.SetFadeOut(eFadeOut);
      }

      // Kinds above 2 turn the backdrop on; UpdateMainView turns it off again once a view of
      // kind 0 to 2 becomes current.
      if (eView > 2) {
         m_bDrawBack = true;
      }

   }

   /**
    * The swap to the next view happens only once the current view has finished fading out, or
    * when there is none.
    */
   static void UpdateMainView() {
      if (m_pNextMainView != null && (m_pCurMainView == null || CMainViewBase.m_eViewState == CMainViewBase.VIEW_FADEOUT_END)) {
         if (m_bDeleteCurMainView && m_pCurMainView != null) {
            m_pCurMainView.DestroyCMainView();
         }

         m_ePrevMainView = m_pCurMainView != null ? m_eCurMainView : MainViewBaseDefine.MAIN_VIEW_NONE;
         m_eCurMainView = m_eNextMainView;
         m_pCurMainView = m_pNextMainView;
         m_pNextMainView = null;
         CMainViewBase.m_rtView.OffsetRect(-CMainViewBase.m_rtView.left, -CMainViewBase.m_rtView.top);
         CMainViewBase.m_nAlpha = 32;
         m_pCurMainView.SetFadeIn(m_eNextFadeIn);
         if (m_eCurMainView <= 2) {
            m_bDrawBack = false;
         }
      }

   }

   /**
    * A visible message box takes the key first, and a visible progress bar swallows it; only
    * otherwise does the view see it.
    */
   int OnSWLKeyDown(STSWLEventKey stEvent) {
      if (m_pMsgBox != null && m_pMsgBox.IsVisible()) {
         return m_pMsgBox.OnSWLKeyDown(stEvent);
      } else if (m_pProgressBar != null && m_pProgressBar.IsVisible()) {
         return 0;
      } else {
         if (m_pCurMainView != null) {
            m_pCurMainView.OnSWLKeyDown(stEvent);
         }

         return 0;
      }
   }

   int OnSWLKeyUp(STSWLEventKey stEvent) {
      if (m_pMsgBox != null && m_pMsgBox.IsVisible()) {
         m_pMsgBox.OnSWLKeyUp(stEvent);
      } else if (m_pProgressBar == null || !m_pProgressBar.IsVisible()) {
         if (m_pCurMainView != null) {
            m_pCurMainView.OnSWLKeyUp(stEvent);
         }
      }

      UpdateMainView();
      return 0;
   }

   int OnSWLTouchDown(STSWLEventTouch stEvent) {
      if (m_pMsgBox != null && m_pMsgBox.IsVisible()) {
         return m_pMsgBox.OnSWLTouchDown(stEvent);
      } else if (m_pProgressBar != null && m_pProgressBar.IsVisible()) {
         return 0;
      } else {
         if (m_pCurMainView != null) {
            m_pCurMainView.OnSWLTouchDown(stEvent);
         }

         return 0;
      }
   }

   int OnSWLTouchUp(STSWLEventTouch stEvent) {
      if (m_pMsgBox != null && m_pMsgBox.IsVisible()) {
         m_pMsgBox.OnSWLTouchUp(stEvent);
      } else if (m_pProgressBar == null || !m_pProgressBar.IsVisible()) {
         if (m_pCurMainView != null) {
            m_pCurMainView.OnSWLTouchUp(stEvent);
         }
      }

      UpdateMainView();
      return 0;
   }

   int OnSWLTouchDrag(STSWLEventTouch stEvent) {
      if (m_pCurMainView != null && (m_pMsgBox == null || !m_pMsgBox.IsVisible())
            && (m_pProgressBar == null || !m_pProgressBar.IsVisible())) {
         m_pCurMainView.OnSWLTouchDrag(stEvent);
      }

      return 0;
   }

   /**
    * The pending view is not stepped: view state is shared, so it would step the fade twice.
    */
   int OnTimer(int nParam1, int nParam2) {
      UpdateMainView();
      if (m_pMsgBox != null && m_pMsgBox.IsVisible()) {
         m_pMsgBox.OnTimer(nParam1, nParam2);
      }

      if (m_pProgressBar != null && m_pProgressBar.IsVisible()) {
         m_pProgressBar.Process();
      }

      if (m_pCurMainView != null) {
         m_pCurMainView.OnTimer(nParam1, nParam2);
      }

      return 0;
   }

   int OnPaint(int nParam1, int nParam2) {
      Yulib.m_g.setClip(0, 0, Yulib.swWidth, Yulib.swHeight);
      Yulib.m_g.setColor(0);
      Yulib.m_g.fillRect(0, 0, Yulib.swWidth, Yulib.swHeight);
      if (m_bDrawBack) {
         Yulib.m_g.drawImage(m_pImgBack, 0, 0, 0);
      }

      // m_eZOrder 0 paints the incoming view under the current one; 1 paints it on top.
      if (m_eZOrder == MainViewBaseDefine.NEXT_VIEW_ZORDER_BOTTOM && m_pNextMainView != null) {
         m_pNextMainView.OnPaint(nParam1, nParam2);
      }

      if (m_pCurMainView != null) {
         m_pCurMainView.OnPaint(nParam1, nParam2);
      }

      if (m_eZOrder == MainViewBaseDefine.NEXT_VIEW_ZORDER_TOP && m_pNextMainView != null) {
         m_pNextMainView.OnPaint(nParam1, nParam2);
      }

      // The clip is reset to the full screen so that clips set by views do not carry over into
      // the bar, the box or the next frame.
      Yulib.m_g.setClip(0, 0, Yulib.swWidth, Yulib.swHeight);
      if (m_pProgressBar != null && m_pProgressBar.IsVisible()) {
         m_pProgressBar.Draw(0, 0);
      }

      if (m_pMsgBox != null && m_pMsgBox.IsVisible()) {
         m_pMsgBox.OnPaint(nParam1, nParam2);
      }

      Yulib.m_g.setClip(0, 0, Yulib.swWidth, Yulib.swHeight);
      return 0;
   }

   static void ShowMessageBox(String lpMessage, int eBtnKind, int nDefBtnIdx) {
      if (lpMessage == null) {
         return;
      }

      if (m_pMsgBox == null) {
         m_pMsgBox = new CMessageBox();
      }

      m_pMsgBox.ShowMessageBox(lpMessage, eBtnKind, nDefBtnIdx);
   }

   /**
    * When a view exists it handles the OK itself; the application is destroyed directly only when
    * there is none.
    */
   static void cbBtnOk() {
      if (m_pCurMainView != null) {
         m_pCurMainView.OnMessageBoxOk();
      } else {
         ZCMidlet.instance.destroyApp(true);
      }

   }

   static void cbBtnCancel() {
      m_pCurMainView.OnMessageBoxCancel();
   }

   static void ShowProgressBar(int nMax, int nCur) {
      if (m_pProgressBar == null) {
         m_pProgressBar = new CViewProgressBar();
         m_pProgressBar.InitGameTip();
      }

      m_pProgressBar.SetVisible(true);
      m_pProgressBar.SetMaxValue(nMax);
      m_pProgressBar.SetCurValue(nCur);
   }

   static void HideProgressBar() {
      if (m_pProgressBar != null) {
         m_pProgressBar.SetVisible(false);
      }
   }

   /**
    * Returns the kind of the view that was current before the current one, or -1 when there is
    * none.
    */
   int GetPrevMainView() {
      return m_ePrevMainView;
   }
}
