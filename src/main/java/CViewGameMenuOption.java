/*
 * Runs the in-game settings screen, which has two rows: a toggle drawn with the vibration image,
 * and a pointer speed that steps by two through 7, 9 and 11. Each row has left and right arrow
 * buttons. The constructor loads the images and copies the stored values from CDPOptionData into
 * m_pOption. Key and touch handlers move the focus and change m_pOption, while OnTimer and OnPaint
 * animate and draw it. Values go back to CDPOptionData only through SaveOption, which runs on the
 * -7 key or when the background returns event 2 from a touch.
 */
import javax.microedition.lcdui.Image;

class CViewGameMenuOption
{
    /**
     * Cleared when the screen is left by either exit path; nothing in this class sets it true.
     */
    static boolean m_bShowOption;
    /**
     * One label row: its image, its top-left position from InitImg and the image size, which also
     * sets the height of the touch areas for its arrow buttons.
     */
    class STMenu{
        Image pImgNormal;
        CSWLPoint ptPos = new CSWLPoint();
        CSWLSize siNormal = new CSWLSize();
    };
    
    /**
     * Sized for two rows to match m_nOptionNum; InitImg only loads images for indices 0 and 1, so
     * any further row would have a null image and fail at getWidth.
     */
    STMenu[] m_stOptionMenu = new STMenu[2];
    /**
     * Working copy of the settings; edits stay here until SaveOption writes them back.
     */
    static STOption m_pOption = new STOption();
    
    static final int NONE = 0;
    static final int LEFT_KEY = 1;
    static final int RIGHT_KEY = 2;
    
    /**
     * Index of the focused row, from 0 to m_nOptionNum - 1; arrow keys and arrow touches act on
     * this row.
     */
    static int m_nCurFocusIdx;
    /**
     * NONE, LEFT_KEY or RIGHT_KEY while an arrow key is held; DrawMenuValue uses it to show the
     * pushed button on the focused row.
     */
    static int m_eKeyPress;
    /**
     * Float animation: the tick counter counts up to MOVE_TICK_SELECT_ITEM, then the offset flips
     * between 0 and 1 and the counter restarts.
     */
    static int m_nMoveTickSelItem, m_nMoveYOffset;
    
    //----------------------------------
    //图片
    //------------ 标题 ----------------
    //图片编号 Menu_3_Btm.png
    Image m_pImgTitle;
    //------------ 设置项 ---------------
    CSubMenuBg m_pBgDraw; //背景

    Image m_pImgLeftBtnNormal; //按钮图片编号 Obj_01.png
    Image m_pImgRightBtnNormal;
    Image m_pImgLeftBtnPush; //按钮图片编号 Obj_03.png
    Image m_pImgRightBtnPush;

    Image m_pImgNumber; //数字图片 Number_5_W13.png
    Image m_pImgVibration; //震动图片 Setting_Text_2_Obj_w33.png
    Image m_pImgPointer; //指针速度图片 Setting_Text_4_Obj_w16.png
        
    static int m_nOptionNum;
    static final int MIN_VOLUME 	= 0;
    static final int MAX_VOLUME 	= 5; 
    //指针速度的等级
    static final int MIN_POINTER_SPEED = 7; 
    /**
     * Pointer speed takes 7, 9 or 11; ModifyOption steps it by 2 and wraps between these bounds.
     */
    static final int MAX_POINTER_SPEED = 11;
    static final int GAP_OPT_POINTER_SPEED = 2;
    static final int MIN_POINTER_ACCEL = 1;
    static final int MAX_POINTER_ACCEL = 2;
    
    //参数定义
    //------------ 菜单 -----------------
    static final int POS_X_IMG_MENU = 29;
    static final int POS_Y_IMG_MENU = 71;
	static final int GAP_Y_IMG_MENU = 26;
    
    static final int MOVE_HEIGHT_MENU = 2;  
    
    //------------ 闪烁的矩形 ------------
    static final int POS_X_ANI_SELECT_MENU = 70;
    static final int DIFF_Y_ANI_SELECT_MENU = 11;
    static final int MOVE_TICK_SELECT_ITEM = 7;
    //------------ 左右按钮 -------------
    static final int POS_X_IMG_BTN_LEFT = 140;
    static final int DIFF_Y_IMG_BTN_LEFT = 2;
    
    static final int POS_X_IMG_BTN_RIGHT = 205;
    static final int DIFF_Y_IMG_BTN_RIGHT = 2;

    //------------ 图片 ------------------

    static final int POS_X_NUM_VOLUME = 162;
    static final int POS_Y_NUM_VOLUME = 70;
    static final int POS_X_IMG_VIBRATION = 162;
    static final int POS_Y_IMG_VIBRATION = 96;
    static final int WIDTH_IMG_VIBRATION = 34;
        
    static final int POS_X_IMG_POINTER_SPEED = 170;
    static final int POS_Y_IMG_POINTER_SPEED = 96;
    static final int WIDTH_IMG_POINTER_SPEED = 17;

    static final int POS_X_IMG_POINTER_ACCEL = 170;
    static final int POS_Y_IMG_POINTER_ACCEL = 148;
    static final int WIDTH_IMG_POINTER_ACCEL = 32;
    
    //背景图片编号
    static final int IDX_IMG_BTN_NAVI_1 = 1;
    static final int IDX_IMG_BTN_NAVI_2 = 1;
    static final int IDX_IMG_BTN_NAVI_3 = 1;
    
    /**
     * Records the current main view in CMainFrame.OldMainView, resets the shared focus and
     * animation state, then builds images and settings through OnInitView.
     */
    CViewGameMenuOption(){
        System.out.println("实例化 CViewGameMenuOption。。。");
        
        CMainFrame.OldMainView = CMainFrame.GetMainView();
        // Replaced by a fresh STOption in InitSetting, which OnInitView calls below.
        m_pOption = null;
        m_nCurFocusIdx = 0;
        m_eKeyPress = NONE;
        
        m_nMoveTickSelItem = 0;
        m_nMoveYOffset = 0;
        m_nOptionNum = 0;
        
        OnInitView();
    }
    
    /**
     * Drops the references to every image, the background and m_pOption, so the view must be
     * rebuilt before it paints or handles input again.
     */
    void DestroyCMainView()
    {
        for(int i = 0; i < m_nOptionNum; ++i)
        {
            m_stOptionMenu[i].pImgNormal = null;
        }
        m_pImgLeftBtnNormal = null;
        m_pImgLeftBtnPush = null;
        m_pImgRightBtnNormal = null;
        m_pImgRightBtnPush = null;
        m_pImgNumber = null;
        m_pImgVibration = null;
        m_pImgPointer = null;
        
        m_pImgTitle = null;
        
        m_pOption = null;
        m_pBgDraw = null;
    }

    //初始化主视图
    void OnInitView()
    {
        // The count must be set and the rows allocated before InitImg, which loops over
        // m_nOptionNum and writes into each STMenu.
        m_nOptionNum = 2;
        for(int i = 0; i < 2; ++i){
            m_stOptionMenu[i] = new STMenu();
        }
        InitImg();
        InitSetting();
    }


    //初始化图片和一些相关数据
    void InitImg()
    {
        //title
        m_pImgTitle = Yulib.LoadImage("Menu_3_Btm.png");

        //创建三个标题的Bg
        int[] nIdxList = new int[3];
        nIdxList[0] = IDX_IMG_BTN_NAVI_1;
        nIdxList[1] = IDX_IMG_BTN_NAVI_2;
        nIdxList[2] = IDX_IMG_BTN_NAVI_3;
        // The title image is passed to the background object, which also takes unmatched touches
        // and runs per-tick processing.
        m_pBgDraw = new CSubMenuBg(nIdxList,m_pImgTitle);

        //左右按钮
        m_pImgLeftBtnNormal = Yulib.LoadImage("Obj_01.png");
        m_pImgLeftBtnPush = Yulib.LoadImage("Obj_03.png");

        // The right button uses the same image files as the left one; DrawMenuValue mirrors it
        // when drawing.
        m_pImgRightBtnNormal = Yulib.LoadImage("Obj_01.png");
        m_pImgRightBtnPush = Yulib.LoadImage("Obj_03.png");
        //数字
        m_pImgNumber = Yulib.LoadImage("Number_5_W13.png");
        //震动, 指针速度
        m_pImgVibration = Yulib.LoadImage("Setting_Text_2_Obj_w33.png");
        m_pImgPointer = Yulib.LoadImage("Setting_Text_4_Obj_w16.png");
        //选项
        for(int i = 0; i < m_nOptionNum; ++i)
        {
            switch(i)
            {
            case 0:
                m_stOptionMenu[i].pImgNormal = Yulib.LoadImage("Setting_Text_1.png");
                break;
            case 1:
                m_stOptionMenu[i].pImgNormal = Yulib.LoadImage("Setting_Text_3.png");
                break;
            default:
                break;
            }
            m_stOptionMenu[i].ptPos.x = POS_X_IMG_MENU;
            // Rows sit 26 pixels apart starting at y 71, so row 0 is at y 71 and row 1 at y 97.
            m_stOptionMenu[i].ptPos.y = POS_Y_IMG_MENU + i * GAP_Y_IMG_MENU;
            // The label size is cached here; OnSWLTouchUp uses its height for the arrow button hit
            // areas.
            m_stOptionMenu[i].siNormal.cx = m_stOptionMenu[i].pImgNormal.getWidth();
            m_stOptionMenu[i].siNormal.cy = m_stOptionMenu[i].pImgNormal.getHeight();
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    //描述	：初始化Option的设置
    //参数	：无
    //返回值	：无
    ////////////////////////////////////////////////////////////////////////////////
    void InitSetting(){
    	// Copies the three stored values from CDPOptionData; only cVolume and cPointerSpeed are
    	// changed on this screen, and bVibration is passed back unchanged.
    	m_pOption = new STOption();
        m_pOption.cVolume = CDPOptionData.GetVolume();
        m_pOption.bVibration = CDPOptionData.GetVibration();
        m_pOption.cPointerSpeed = CDPOptionData.GetPointerSpeed();
        
    }

    /**
     * Handles key releases; 50, 52, 54 and 56 are the MIDP keypad codes for 2, 4, 6 and 8, each
     * paired here with a negative code.
     */
    int OnSWLKeyUp(STSWLEventKey stEvent)
    {
        switch(stEvent.key)
        {
        case -2:
        case 56:
            // Focus moves down with wrap-around: with two rows, 0 goes to 1 and 1 goes to 0.
            m_nCurFocusIdx = (m_nCurFocusIdx+1)%m_nOptionNum;
            break;
        case -1:
        case 50:
            // Adding m_nOptionNum before the modulo keeps the result non-negative: from 0, (0 + 2
            // - 1) % 2 gives 1.
            m_nCurFocusIdx = (m_nCurFocusIdx+m_nOptionNum-1)%m_nOptionNum;
            break;
        case -3:
        case 52:
            // Releasing left or right clears the pushed state so the button is drawn normally
            // again.
            m_eKeyPress = NONE;
            break;
        // Saves, hides this screen, shows the game menu, then releases the images; SaveOption must
        // come first, while m_pOption is still set.
        case -7:
            //保存设置并返回
            SaveOption();
            m_bShowOption = false;
            MainCanvas.m_bShowGameMenu = true;
            DestroyCMainView();
            break;
        case -4:
        case 54:
            m_eKeyPress = NONE;
            break;
        default:
            break;
        }
        return 0;
    }

    /**
     * Pressing left or right marks which button is pushed and applies the change immediately.
     */
    int OnSWLKeyDown(STSWLEventKey stEvent)
    {
        switch(stEvent.key)
        {
        case -3:
        case 52:
            m_eKeyPress = LEFT_KEY;
            ModifyOption(-1);
            break;
        case -4:
        case 54:
            m_eKeyPress = RIGHT_KEY;
            ModifyOption(1);
            break;
        }
        return 0;
    }

    int OnSWLTouchDown(STSWLEventTouch stEvent)
    {
        //do Nothing 
        return 0;
    }

    /**
     * Tests each row in turn: the left button area, then the right button area, then the label;
     * the first hit returns. A touch outside all rows goes to the background.
     */
    int OnSWLTouchUp(STSWLEventTouch stEvent)
    {
        CSWLPoint ptTouch = new CSWLPoint();
        ptTouch.x = stEvent.x;
        ptTouch.y = stEvent.y;
        
        for (int i = 0; i < m_nOptionNum; ++i) 
        {
            // For row 0 the left area spans x 140 to 140 plus the button width, and y 73 to 73
            // plus the label height.
            CSWLRect rtLeft = new CSWLRect(POS_X_IMG_BTN_LEFT, m_stOptionMenu[i].ptPos.y + DIFF_Y_IMG_BTN_LEFT,
                    POS_X_IMG_BTN_LEFT  + m_pImgLeftBtnNormal.getWidth(), m_stOptionMenu[i].ptPos.y + DIFF_Y_IMG_BTN_LEFT + m_stOptionMenu[i].siNormal.cy);
            if(rtLeft.PtInRect(ptTouch))
            {
                m_nCurFocusIdx = i;
                ModifyOption(-1);
                return 0;
            }
            CSWLRect rtRight = new CSWLRect(NONE + POS_X_IMG_BTN_RIGHT, m_stOptionMenu[i].ptPos.y + DIFF_Y_IMG_BTN_RIGHT,
                    NONE+POS_X_IMG_BTN_RIGHT  + m_pImgLeftBtnNormal.getWidth(), m_stOptionMenu[i].ptPos.y + DIFF_Y_IMG_BTN_RIGHT + m_stOptionMenu[i].siNormal.cy);
            if(rtRight.PtInRect(ptTouch))
            {
                m_nCurFocusIdx = i;
                // LEFT_KEY is 1, so this steps the value upward, the same as the right key.
                ModifyOption(LEFT_KEY);
                return 0;
            }

            // Touching a label only moves the focus; it never changes a value.
            CSWLRect rtOption = new CSWLRect(m_stOptionMenu[i].ptPos.x, m_stOptionMenu[i].ptPos.y, 
                    m_stOptionMenu[i].ptPos.x + m_stOptionMenu[i].pImgNormal.getWidth(), m_stOptionMenu[i].ptPos.y + m_stOptionMenu[i].pImgNormal.getHeight());
            if(rtOption.PtInRect(ptTouch))
            {
                if(m_nCurFocusIdx == i)
                {
                    // Do nothing...
                }
                else
                {
                    m_nCurFocusIdx = i;
                }
                return 0;
            }
        }
        // Check for MenuBg rect
        
            int nEvent = m_pBgDraw.OnSWLTouchUp(stEvent);
            switch(nEvent)
            {
            case 2:
                // Saves and clears m_bShowOption but does not destroy the view or set MainCanvas.m_bShowGameMenu,
                // unlike the soft-key exit.
                SaveOption();
                m_bShowOption = false;
                break;
            default:
                    break;     
            }

        return 0;
    }

    /**
     * Advances the float animation and lets the background run its per-tick processing.
     */
    int OnTimer(int nTimerId, int nElapse)
    {
         //选中项上下浮动
         m_nMoveTickSelItem++;
         if(m_nMoveTickSelItem>=MOVE_TICK_SELECT_ITEM)
         {
             // XOR with 1 flips the offset between 0 and 1 each time the counter reaches seven.
             m_nMoveYOffset = m_nMoveYOffset^1;
            m_nMoveTickSelItem=0;
         }
        m_pBgDraw.Process();
        return 0;
    }

    int OnPaint(int nArg0, int nArg1)
    {
        Yulib.m_g.setClip(0,0,240,320);
        m_pBgDraw.Draw(0,0);
        //draw content
        Yulib.m_g.setColor(0x000000);
        // The top 300 rows are filled black over the background before the labels and values are
        // drawn.
        Yulib.m_g.fillRect(0, 0, 240, 300);
        // The counter is also advanced here, so both paints and timer ticks count toward the flip.
        m_nMoveTickSelItem++;
        if(m_nMoveTickSelItem>=MOVE_TICK_SELECT_ITEM)
        {
            m_nMoveYOffset = (m_nMoveYOffset^1);
            m_nMoveTickSelItem=0;
        }
        //draw menu
        int i = 0;
        for (i = 0; i < m_nOptionNum; i++) 
        {
            DrawMenu(i);
            
            // draw value
            if(i<=1)
            {
                DrawMenuValue(i);
            }
        }
        CSWLRect rtScreen = new CSWLRect();
        CSWLScreen.GetSystemScreenRect(rtScreen);

        return 0;
    }
    
    //绘制菜单
    void DrawMenu(int nIdx)
    {
        // Only the focused label floats; nOffY is 0 or 2 pixels depending on m_nMoveYOffset.
        if(m_nCurFocusIdx == nIdx)
        {
        	int nOffY = m_nMoveYOffset*2;
            //draw select obj，选中项按浮动偏移绘制
            Yulib.Draw(m_stOptionMenu[nIdx].pImgNormal, m_stOptionMenu[nIdx].ptPos.x,
                m_stOptionMenu[nIdx].ptPos.y+nOffY);
        }
        else{
            Yulib.Draw(m_stOptionMenu[nIdx].pImgNormal,m_stOptionMenu[nIdx].ptPos.x,
                m_stOptionMenu[nIdx].ptPos.y);
        }
    }

    //绘制Menu的值
    void DrawMenuValue(int nIdx)
    {
        // Normal images are used unless this row is focused and an arrow key is held, in which
        // case that side shows the pushed image.
        Image pImgLeft = m_pImgLeftBtnNormal;
        Image pImgRight = m_pImgRightBtnNormal;
        //draw left&right btn
        if(m_nCurFocusIdx == nIdx)
        {
            switch(m_eKeyPress)
            {
            case LEFT_KEY:
                pImgLeft = m_pImgLeftBtnPush;
                break;
            case RIGHT_KEY:
                pImgRight = m_pImgRightBtnPush;
                break;
            }
        }
        // The right button is drawn with drawRegion using transform 2, Sprite.TRANS_MIRROR, so the
        // same art faces the other way; an anchor of 0 means top-left.
        Yulib.Draw(pImgLeft, POS_X_IMG_BTN_LEFT, m_stOptionMenu[nIdx].ptPos.y + DIFF_Y_IMG_BTN_LEFT);
        //右按钮为左按钮图片的水平镜像
        Yulib.m_g.drawRegion(pImgRight,0,0,pImgRight.getWidth(),pImgRight.getHeight(),2,POS_X_IMG_BTN_RIGHT,m_stOptionMenu[nIdx].ptPos.y + DIFF_Y_IMG_BTN_RIGHT, 0);
        
        switch(nIdx)
        {
        case 0:
            int visibility;
            if(m_pOption.cVolume==1){
            	visibility = 1;
            }else{
            	visibility = 0;
            }
            // nOffX is 0 when cVolume is 1 and 34 otherwise; it is passed to Yulib.Draw with the
            // 34-pixel width, at the volume row's y.
            int nOffX = (WIDTH_IMG_VIBRATION) * (-visibility+1);
            Yulib.Draw(m_pImgVibration, POS_X_IMG_VIBRATION, POS_Y_NUM_VOLUME,
                WIDTH_IMG_VIBRATION, m_pImgVibration.getHeight(), nOffX, 0);
            break;
        
        case 1:
            // For speeds 11, 9 and 7, (11 - speed) >> 1 gives 0, 1 and 2, so nOffX is 0, 17 or 34.
            nOffX = ((MAX_POINTER_SPEED-m_pOption.cPointerSpeed)>>1)*WIDTH_IMG_POINTER_SPEED;
            Yulib.Draw(m_pImgPointer, POS_X_IMG_POINTER_SPEED, POS_Y_IMG_POINTER_SPEED,
                WIDTH_IMG_POINTER_SPEED, m_pImgPointer.getHeight(), nOffX, 0);
            
            break;
 
        }
    }
    //保存设置
    void SaveOption(){
        // Writes the working values into CDPOptionData, then calls SaveOptionData to store them.
        CDPOptionData.SetVolume(m_pOption.cVolume);
        CDPOptionData.SetVibration(m_pOption.bVibration);
        CDPOptionData.SetPointerSpeed(m_pOption.cPointerSpeed);
        
        CDPOptionData.SaveOptionData();
    }
    
    /**
     * Changes the focused row: row 0 toggles cVolume whatever the sign of nValue, and row 1 moves
     * the pointer speed by 2 * nValue.
     */
    void ModifyOption(int nValue){
        switch(m_nCurFocusIdx){
        case 0:
            if(m_pOption.cVolume==1)
            	m_pOption.cVolume = 0;
            else
            	m_pOption.cVolume = 1;
            break;
        case 1:
            
            m_pOption.cPointerSpeed += nValue*2;
            // Out-of-range values wrap to the other end: 11 + 2 = 13 becomes 7, and 7 - 2 = 5
            // becomes 11.
            if(m_pOption.cPointerSpeed>MAX_POINTER_SPEED)
                m_pOption.cPointerSpeed = MIN_POINTER_SPEED;
            else if(m_pOption.cPointerSpeed<MIN_POINTER_SPEED)
                m_pOption.cPointerSpeed = MAX_POINTER_SPEED;
            break;
    }
}
}
