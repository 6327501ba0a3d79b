/*
 * Runs a level-select screen that lists stages from the save manager four rows at a time, with a
 * scroll bar, a score strip for the selected stage and a cash counter. The static _selRow
 * (absolute stage index) and _viewStartRow (first visible stage) are shared by the key handler,
 * the pointer handlers and the drawing code, and each input path keeps the selection inside or
 * snaps the window around it. Drawing must call loadStage for a row before drawStageRow, because
 * drawStageRow reads the per-stage fields loadStage fills. Confirming an unlocked stage calls
 * selectLevel and changes to state 7, and going back changes to state 4.
 */
import javax.microedition.lcdui.Image;

class LevelSelectView extends Screen{

	//识别关卡序号
	int getSelectedIndex(){ return _selRow;}
	
	static final int INVALID_INDEX = -2;
	/**
	 * Index of the stage shown in the top visible row; the handlers keep it between 0 and stage
	 * count minus 4 once the list is longer than four rows.
	 */
	static int _viewStartRow;
	/**
	 * Absolute index of the selected stage, not its position among the visible rows.
	 */
	static int _selRow;
	/**
	 * Set when a press lands on the scroll thumb; the next handlePointer call only clears it, so
	 * ending a drag is not also treated as a tap.
	 */
	static boolean _dragging;
	static int _drag_offset_y; // 点下鼠标时和托柄矩形区域top之间的偏移距离
	//选关通用资源
	Image imgBg;

	Image imgLevelbg;
	Image imgScrollBar;
	Image imgScrollUp;
	Image imgScrollDown;

	Image imgScrollThumb;
	Image imgLine;
	Image cashIconImage;
	Image cashDigitImage;
	Image cashIconMulImage;
	
	/**
	 * Screen coordinates in pixels for the backdrop, scroll bar, rows and score strip.
	 */
	static final int MENU_X = 49;
    static final int MENU_Y = 10;
    static final int BG_X = 23;
    static final int ORIGIN_X = 0;
    static final int TRACK_X = 241;
    static final int TRACK_Y = 71;
    static final int ARROW_X = 238;
    static final int UP_ARROW_Y = 55;
    static final int SCROLL_X = 238;
    static final int DOWN_ARROW_Y = 210;
    static final int THUMB_X = 234;
    /**
     * The thumb moves from THUMB_TOP down through TRACK_HEIGHT minus the thumb image's own height.
     */
    static final int THUMB_TOP = 71;
    static final int TRACK_HEIGHT = 139;
    static final int HEADER_Y = 10;
    static final int LIST_Y = 78;
    static final int PANEL_SPAN_A = 197;
    static final int PANEL_SPAN_B = 167;
    static final int TAB_X1 = 114;
    static final int TAB_Y = 60;
    static final int TAB_X2 = 176;
    static final int TAB_ROW_Y = 60;
    static final int CELL_Y_OFFSET = 66;
    static final int SCORE_ROW_X = 50;
    static final int ROW_X = 56;
    static final int ROW_TOP_Y = 76;
    static final int ROW_HEIGHT = 30;
    static final int STAR_X = 180;
    static final int LABEL_OFFSET = 25;
    static final int ICON_PAD = 6;
    static final int COLOR_MAX = 255;
    static final int SCORE_BAR_X = 50;
    static final int SCORE_BAR_Y = 215;
    static final int SCORE_BAR_X2 = 120;
    static final int SCORE_BAR_Y2 = 215;
    static final int SCORE_BAR_X3 = 185;
    static final int SCORE_BAR_Y3 = 215;
    static final int SCORE_BAR_X4 = 85;
    static final int SCORE_BAR_Y4 = 225;
    static final int SCORE_BAR_X5 = 153;
    static final int SCORE_BAR_Y5 = 225;
    static final int SCORE_BAR_X6 = 220;
    static final int SCORE_BAR_Y6 = 225;
    static final int MAX_VISIBLE_ROWS = 4;
    static final int TEXT_COLOR_GOLD = ColorUtil.rgb(52, 82, 24);
    static final int BLACK = ColorUtil.rgb(0, 0, 0);
    static final int SCORE_TITLE_X = 44;
    static final int BUTTON_Y = 194;
    static final int PANEL_RIGHT = 265;
    static final int ICON_GAP = 8;
    static final int LIST_BOTTOM = 215;
	Image numImage_1;
	Image cownWidth;
	Image numImageLv;
	static final String[][] RANK_NAMES = { { "金泡泡" }, { "银泡泡" },
		        { "铜泡泡" }, { "A" }, { "B" }, { "C" }, { "D" } };
	static boolean sceneReady;
	/**
	 * Per-stage values that loadStage overwrites for each row just before drawStageRow reads them.
	 */
	int g_slotRank;
	int g_slotScore;
	int g_slotTime;
	int g_stageTime;
	int m_cx;
	boolean m_bFocus;
	Image badgeImage;
	Image digitsImage;
	Image starImage;
	Image avgNumImage_1;
	Image avgNumBigImage_1;
	Sprite spriteAni_check_1;
	/**
	 * animationTimer counts calls to updateAnimation, and animationFrame flips between 0 and 1
	 * every seventh call.
	 */
	static int animationTimer;
	static int animationFrame;
	 class FrameInfo
	 {
	     int delay;
	     byte type;
	     byte column;
	     byte row;
	     byte flags;
	 }
	static final int ROW_INDEX_BASE = 0;
    static final int ROW_TEXT_OFFSET = 12;
    static final int NAME_OFFSET_X = 6;
    static final int NAME_OFFSET_Y = 8;
    static final int ICON_X = 28;
    static final int ONE = 1;
    static final int TEXT_X = 74;
    static final int TEXT_Y_SMALL = 9;
    static final int NEW_TEXT_X = 77;
    static final int NEW_TEXT_Y = 7;
    static final int VALUE_X = 94;
    static final int VALUE_Y = 9;
    static final int DASH_X = 142;
    static final int DASH_Y = 3;
    static final int DASH_X2 = 142;
    static final int DASH_Y2 = 3;
    static final int DASH_X3 = 142;
    static final int DASH_OFFSET = 8;
    static final int DASH_X4 = 149;
    static final int DASH_Y4 = 13;
    static final int DASH_X5 = 162;
    static final int DASH_Y5 = 9;
    static final int BAR_OFFSET = 23;
    static final int BAR_GAP = 14;
    static final int BAR_STEP = 7;
    static final int BAR_COUNT = 2;
    /**
     * Loads the check sprite and the images, resets the list to the top and sets drawing flag 0
     * only when a save manager exists.
     */
    LevelSelectView(){
		System.out.println("实例化 CMainViewSelLv。。。。");
		 spriteAni_check_1 = new Sprite();
		 spriteAni_check_1.init(DrawHelper.resources);
		 spriteAni_check_1.load("ani_check_2.txt");
	        badgeImage = Painter.loadImage("Number_5_Obj_1.png");
	        digitsImage = Painter.loadImage("Number_5_W13.png");
	        starImage = Painter.loadImage("Number_4_Obj.png");
	        numImage_1 = Painter.loadImage("Number_2_W7.png");
	        cownWidth = Painter.loadImage("Number_2_Bar.png");
	        avgNumBigImage_1 = Painter.loadImage("Score_Regular_2_W30.png");
	        avgNumImage_1 = Painter.loadImage("Score_Regular_1_W30.png");
		
		// These are static, so each new instance starts at the first stage whatever an earlier
		// instance left behind.
		_viewStartRow = 0;
		_selRow = 0;
		loadScrollImages();
		imgLevelbg = Painter.loadImage("Menu__1_2.png");
		imgLine = Painter.loadImage("Obj_05_Line.png");
		avgNumImage_1 = Painter.loadImage("Score_Regular_1_W30.png");
		numImageLv = Painter.loadRecoloredImage("Number_2_W7.png",BLACK,TEXT_COLOR_GOLD);
		imgBg = Painter.loadImage("Menu_Bg_04.png");
		cashIconImage = Painter.loadImage("Number_1_Cash.png");
	    cashDigitImage = Painter.loadImage("Number_1_W10.png");
	    cashIconMulImage = Painter.loadImage("Number_1_Cash_x.png");
	    // With no save manager the constructor returns before setting the drawing flag; drawScene
	    // also draws nothing in that case.
	    if (GameApp.storageChecker.getSaveManager() == null)
	    {
	        return;
	    }
	    DrawHelper.setFlag(0, true);
	}
    /**
     * Reads the cached state, which holds a value only for stages that loadStage has already
     * visited; 0 means locked.
     */
    int getSelectedState() {
        return g_saveGameState[_selRow];
    }
	void releaseImages(){
		spriteAni_check_1 = null;
		badgeImage = null;
		digitsImage = null;
		starImage = null;
		numImage_1 = null;
		cownWidth = null;
		avgNumBigImage_1 = null;
		avgNumImage_1 = null;
		
	}
	 void unloadScrollImages() {
	        imgScrollBar = null;
	        imgScrollUp = null;
	        imgScrollDown = null;
	        imgScrollThumb = null;
	    }
	 void loadScrollImages() {
	        imgScrollBar = Painter.loadImage("Obj_04_Line.png");
	        imgScrollUp = Painter.loadImage("Obj_02.png");
	        imgScrollDown = Painter.loadImage("Obj_02.png");
	        imgScrollThumb = Painter.loadImage("Scroll.png");
	    }
	 /**
	  * Cache of slot states indexed by absolute stage, so every stage index passed to loadStage
	  * must stay below 10.
	  */
	 int[] g_saveGameState = new int[10];
	 /**
	  * Turns a visible row i into an absolute stage m_cx and caches its slot state, score, counts
	  * and rank; drawStageRow later prints m_cx + 1 as the stage number.
	  */
	 void loadStage(int i) {
	        m_cx = i + _viewStartRow;
	        PackCatalog pack = GameApp.storageChecker.getCatalog();
	        PackSaveManager save = GameApp.storageChecker.getSaveManager();
	        g_saveGameState[m_cx] = save.getSlotState(m_cx);
	        g_slotScore = save.getSlotValue(m_cx);
	        g_stageTime = save.slotObjectCount(m_cx);
	        g_slotTime = save.slotFlagCount(m_cx);
	        g_slotRank = pack.getObjectValue(m_cx, g_slotScore);
	    }
	 /**
	  * Stores the flag, but sets the check sprite active on every call, whatever the argument.
	  */
	 void setFocused(boolean bFocus) {
	        m_bFocus = bFocus;
	        spriteAni_check_1.setActive(true);
	    }
	 int onKeyPress(Stamp event) {
	        return 0;
	    }

	    /**
	     * Called once per drawScene; e.g. after seven calls the timer wraps to 0 and
	     * animationFrame goes from 0 to 1, moving the "新" label down one pixel.
	     */
	    int updateAnimation(int i, int i2) {
	        animationTimer++;
	        if (animationTimer >= 7) {
	            animationFrame ^= 1;
	            animationTimer = 0;
	        }
	        spriteAni_check_1.update();
	        return 0;
	    }
	    /**
	     * Draws one row at (x, y) from the fields loadStage just set; row is the absolute stage
	     * index that selects the cached state.
	     */
	    int drawStageRow(int x, int y, int row) {
	        Painter.drawImage(starImage, x + ROW_INDEX_BASE - 3, y + ROW_TEXT_OFFSET);
	        Painter.drawImage(badgeImage, x + NAME_OFFSET_X - 3, y + NAME_OFFSET_Y);
	        // 关卡编号
	        DrawHelper.drawNumber(x + ICON_X + 3, y + 1 + 3, digitsImage, m_cx+1, 1, 0);
	        // State 0 shows a locked label, state 1 a blue "new" label, and state 2 the score plus
	        // a rank cell; any other value draws only the icons and the number.
	        switch (g_saveGameState[row]) {
	            case 0:
	                Painter.graphics.setColor(0, 0, 0);
	                Painter.graphics.drawString("关闭", x + TEXT_X, (y + TEXT_Y_SMALL), 0);
	                Painter.graphics.drawString("---", (x + DASH_X4), y + DASH_Y4,
	                        0);
	                break;
	            case 1:
	                Painter.graphics.setColor(0, 0, 255);
	                // Adding animationFrame makes the label bob by one pixel in step with
	                // updateAnimation.
	                Painter.graphics.drawString("新", x + NEW_TEXT_X,
	                        (y + NEW_TEXT_Y) + animationFrame, 0);
	                Painter.graphics.setColor(0, 0, 0);
	                Painter.graphics.drawString("---", (x + DASH_X4), y + DASH_Y4,
	                        0);
	                break;
	            case 2: {
	                DrawHelper.drawNumber((x + VALUE_X + 12), y + VALUE_Y,
	                        numImage_1, g_slotScore, 3, 0);
	                // Ranks 0 to 2 take third-width cells from the small image, and ranks 3 to 6
	                // from the big image, shifted back by 3.
	                switch (g_slotRank) {
	                    case 0:
	                    case 1:
	                    case 2:
	                        int v20 = avgNumImage_1.getWidth() / 3;
	                        int v21 = avgNumImage_1.getHeight();
	                        Painter.drawRegion(avgNumImage_1, x + DASH_X, y + DASH_Y, v20, v21,
	                                v20 * (g_slotRank - 0), 0);
	                        break;
	                    case 3:
	                    case 4:
	                    case 5:
	                    case 6:
	                        int v43 = avgNumBigImage_1.getWidth() / 4;
	                        int v60 = avgNumBigImage_1.getHeight();
	                        Painter.drawRegion(avgNumBigImage_1, (x) + DASH_X2, y + DASH_Y2,
	                                v43, v60, v43 * (g_slotRank - 3), 0);
	                        break;
	                }
	                break;
	            }
	        }
	       return 0;
	    }

	    

	    /**
	     * Drops every image and the sprite, including those releaseImages and unloadScrollImages
	     * clear.
	     */
	    void unloadImages() {
	        releaseImages();
	        unloadScrollImages();
	        imgLevelbg = null;
	        imgLine = null;
	        avgNumImage_1 = null;
	        numImageLv = null;
	        imgBg = null;
	        cashIconImage = null;
	        cashDigitImage = null;
	        cashIconMulImage = null;
	    }

	    /**
	     * Makes the selection the bottom visible row when it lies beyond the first four; e.g.
	     * _selRow 6 gives _viewStartRow 3. Otherwise the window is left as it is.
	     */
	    void scrollToSelected() {
	        setFocused(false);
	        if (_selRow - 4 >= 0) {
	            _viewStartRow = _selRow - 4 + 1;
	        }
	        setFocused(true);
	    }

	    /**
	     * Maps key values to moves: -2 or 98 moves down, -1 or 116 moves up, -5, 103 or -6
	     * confirms, and -7 goes back.
	     */
	    int handleKeyEvent(Stamp event) {
	        switch (event.value) {
	            case -2:
	            case 98:{ // b：下
		                int vlb_new_rows = GameApp.storageChecker.getSaveManager().computeObjectCount();
		
		                setFocused(false);
		
		                // Moving past the last stage wraps to the first and resets the window to
		                // the top.
		                _selRow += 1;
		
		                if (_selRow == vlb_new_rows) {
		                    // 指向首个关卡
		                    _selRow = 0;
		                    _viewStartRow = 0;
		                } else if (_selRow >= _viewStartRow + 4) {
		                    // Scrolls just far enough that the selection is the bottom row; e.g.
		                    // from window 0, moving to stage 4 sets the window to 1.
		                    _viewStartRow = _selRow - 4 + 1;
		                }
		                setFocused(true);
	            }
	            break;
	            
	            case -1:
	            case 116:{ // t：上
		                int vlb_new_rows = GameApp.storageChecker.getSaveManager().computeObjectCount();
		                
		                setFocused(false);
		                
		                // Moving above the first stage wraps to the last; e.g. with 10 stages,
		                // _selRow becomes 9 and the window 6, and with 3 stages the max keeps the
		                // window at 0.
		                _selRow -= 1;
		                
		                if (_selRow < 0) {
		                    // 指向末尾关卡
		                    _selRow = vlb_new_rows - 1;
		                    _viewStartRow = KeyCode.max(0, (vlb_new_rows - 4));
		                } else if (_selRow < _viewStartRow) {
		                    // Scrolls just far enough that the selection becomes the top row.
		                    _viewStartRow = _selRow;
		                }
		                
		                setFocused(true);
	            }
	            break;
	            
	            case -5:	
	            case 103:
	            case -6:{
		                // Stages with state 0 are locked, so only a message is shown and the
		                // screen stays.
		                if (getSelectedState() != 0) {
		                    GameApp.storageChecker.selectLevel(_selRow);
		                    GameApp.changeState(7, 0, 0, 0, true);
		                } else {
		                    String fab_szError="";
		                    /**输入参数是“达成上一关要求，才能开启新关卡”*/
		                    GameApp.showMessage("达成上一关要求，才能开启新关卡.", 0, 0);
		                }
	            }
	            break;
	            // Back leaves to state 4 without touching the selection.
	            case -7: {
                    GameApp.changeState(4, 0, 0, 0, true);
					break;
		        }
        }
        return 0;
    }

    /**
     * Handles one pointer event in order: the stage rows, then the scroll arrows and track, then
     * the bottom strip. Each scroll action returns early, so one event triggers at most one scroll
     * action.
     */
    int handlePointer(PointerEvent event) {
        Point2 local_point = new Point2();
        local_point.x = event.x;
        local_point.y = event.y;
        PackSaveManager save = GameApp.storageChecker.getSaveManager();
        // A finished thumb drag is consumed here, so it neither selects a row nor pages the list.
        if (_dragging) {
            _dragging = false;
            return 0;
        }
        int levelCount = save.computeObjectCount();
        // Outer area around the rows; only inside it are the row rectangles tested.
        Rect check_rect = new Rect(10, 78, 207, 245);
        if (check_rect.contains(local_point)) {
            // Hit testing checks only the four row rectangles that are drawn.
            int max_show_item_count = 4;
            int count = KeyCode.min(save.computeObjectCount(), max_show_item_count);
            int start = 0;
            while (start < count) {
                // Rows are 30 pixels apart, but each hit box is 25 tall, so a tap in the 5-pixel
                // gap selects nothing.
                Rect rect = new Rect(56, 76 + start * 30, 236, 76 + start * 30 + ROW_HEIGHT - 5);
                if (rect.contains(local_point)) {
                    // A tap on the row that is already selected starts the stage, and a tap on any
                    // other row only moves the selection there.
                    if (_selRow == start + _viewStartRow) {
                        if (getSelectedState() != 0) {
                            GameApp.storageChecker.selectLevel(_selRow);
                            /**切换显示新的界面，输入参数是数字7*/
                            GameApp.changeState(7, 0, 0, 0, true);
                            return 0;
                        } else {
                            String fab_szError="";
                            /**输入参数是“达成上一关要求，才能开启新关卡”*/
                            GameApp.showMessage("达成上一关要求，才能开启新关卡.", 0, 0);
                        }
                    } else {
                        setFocused(false);
                        _selRow = start + _viewStartRow;
                        setFocused(true);
                    }
                }
                ++start;
            }
        }
        // The scroll controls only respond when there are more than four stages, which also keeps
        // the divisor count - 4 below positive.
        if (levelCount > 4) {
            Rect rcUp = new Rect(ARROW_X, 55, imgScrollUp
                    .getWidth() + ARROW_X,
                    imgScrollUp.getHeight() + 55);
            if (rcUp.contains(local_point)) {
                setFocused(false);
                // Scrolls up one row, stops at 0 and pulls the selection up to the new bottom row
                // if it would drop out of view.
                _viewStartRow -= 1;
                if (_viewStartRow < 0)
                    _viewStartRow = 0;
                if (_viewStartRow + 4 <= _selRow)
                    _selRow = _viewStartRow + 4 - 1;

                setFocused(true);
                return 0;
            } else {
                Rect vlb_rc = new Rect(238, 210, imgScrollDown
                        .getWidth() + 238, imgScrollDown.getHeight() + 210);
                if (vlb_rc.contains(local_point)) {
                    setFocused(false);
                    // Scrolls down one row, stops at count - 4 and pushes the selection down to
                    // the new top row if it would leave the window.
                    _viewStartRow += 1;

                    if (_viewStartRow > (levelCount - 4))
                        _viewStartRow = levelCount - 4;

                    if (_selRow < _viewStartRow)
                        _selRow = _viewStartRow;

                    setFocused(true);
                    return 0;
                } else {
                    Rect rcScroll = new Rect(238, UP_ARROW_Y, imgScrollUp
                            .getWidth() + 238, 210);
                    if (rcScroll.contains(local_point)) {
                        // Same thumb position as drawScrollBar; e.g. a 19-pixel thumb leaves 120
                        // pixels of travel, so with 10 stages and window 3 the thumb sits 120 * 3
                        // / 6 = 60 pixels down.
                        int offsetY = (139 - imgScrollThumb.getHeight())
                                * _viewStartRow
                                / (save.computeObjectCount() - 4);

                        Rect vlb_rr = new Rect(234, (71 + offsetY),
                                (imgScrollThumb.getWidth() + 234),
                                ((imgScrollThumb
                                        .getHeight() + 71) + offsetY));

                        if (vlb_rr.contains(local_point)) // 这里意味着鼠标点到滚动条托柄中
                        {
                            return 0;
                        }
                        // A tap on the track above the thumb pages up three rows and one below it
                        // pages down three; a tap on the thumb itself does nothing.
                        if (local_point.y < vlb_rr.top) // 这里意味着点到滚动条托柄上面
                        {
                            setFocused(false);
                            _viewStartRow -= 3;

                            if (_viewStartRow < 0)
                                _viewStartRow = 0;

                            if (_viewStartRow + 4 <= _selRow)
                                _selRow = _viewStartRow + 4 - 1;

                            setFocused(true);
                            return 0;

                        }// 否则点到滚动条托柄下面的位置
                        else {
                            setFocused(false);
                            _viewStartRow += 3;

                            if (_viewStartRow > (levelCount - 4))
                                _viewStartRow = levelCount - 4;

                            if (_selRow < _viewStartRow)
                                _selRow = _viewStartRow;

                            setFocused(true);
                            return 0;
                        }
                    }
                }
            }
        }
        // The bottom strip is split into 80-pixel columns: column 0 acts like the start key and
        // column 3 like the back key.
        if (local_point.y >= LIST_BOTTOM) {
            switch (local_point.x / 80) {
                case 0: // 动作
                {
                    if (getSelectedState() != 0) {
                        GameApp.storageChecker.selectLevel(_selRow);
                        GameApp.changeState(7, 0, 0, 0, true);
                    } else {
                        String fab_szError="";
                        /**输入参数是“达成上一关要求，才能开启新关卡”*/
                        GameApp.showMessage("达成上一关要求，才能开启新关卡.", 0, 0);
                    }
                }
                break;
                case 3: {
                    GameApp.changeState(4, 0, 0, 0, true);
                    return 0;
                }
            }
        }

        return 0;
    }

    /**
     * Starts a thumb drag when the press lands on the thumb, computed the same way handlePointer
     * computes it.
     */
    int onPointerPressed(PointerEvent event) {
        PackSaveManager save = GameApp.storageChecker.getSaveManager();
        if (save.computeObjectCount() > 4) {
            Point2 local_point = new Point2();
            local_point.x = event.x;
            local_point.y = event.y;

            int offsetY = (139 - imgScrollThumb.getHeight())
                    * _viewStartRow
                    / (save.computeObjectCount() - 4);

            Rect vlb_rr = new Rect(234, (71 + offsetY),
                    (imgScrollThumb.getWidth() + 234),
                    ((imgScrollThumb.getHeight() + 71) + offsetY));

            if (vlb_rr.contains(local_point)) // 这里意味着鼠标点下去
                {
                _dragging = true;
                // Remembers how far above the finger the thumb top is, so dragging keeps the grab
                // point instead of jumping the thumb top to the finger.
                _drag_offset_y = vlb_rr.top - local_point.y;
            }
        }

        return 0;
    }

    /**
     * Maps the thumb position to a window start while _dragging is set.
     */
    int onPointerDragged(PointerEvent event) {
        if (_dragging) {
            Point2 local_point = new Point2();

            local_point.x = event.x;
            local_point.y = event.y;

            PackSaveManager save = GameApp.storageChecker.getSaveManager();
            int list_count_needed_scroll = save.computeObjectCount() - 4;
            int roll_bar_range = 139 - imgScrollThumb.getHeight();

            // Thumb top implied by the finger position, clamped so it cannot leave the track.
            int _offsetYY = local_point.y + _drag_offset_y;
            
			_offsetYY = Painter.clamp(_offsetYY, 71, (71 + roll_bar_range));
			// Inverse of the thumb formula; e.g. with 10 stages and 120 pixels of travel, a thumb
			// top at 131 gives 6 * 60 / 120 = 3.
			_viewStartRow = list_count_needed_scroll
                    * (_offsetYY - 71) / roll_bar_range;

            // The selection index is not moved here, even when it falls outside the visible rows;
            // only the focus pair is replayed.
            if (_selRow < _viewStartRow) {
                setFocused(false);
                setFocused(true);
            }
            else if (_selRow >= _viewStartRow + 4) {
                setFocused(false);
                setFocused(true);
            }
        }
        return 0;
    }

    /**
     * Advances the check animation and then defers to the base screen's drawing.
     */
    int drawScene(int x, int y) {
        PackSaveManager save = GameApp.storageChecker.getSaveManager();
        // Nothing is drawn, and the animation does not advance, until a save manager exists.
        if (save == null)
            return 0;

        int i = 0;
        // The animation advances once per frame, so the blink speed of the "new" label does not
        // depend on the level count.
        updateAnimation(x, y);
        

        super.drawScene(x, y);

        return 0;
    }

    /**
     * Draws the buttons, backdrop, list frame, scroll bar, column heads, the visible rows, the
     * score strip and the cash counter, in that order, so later items paint over earlier ones.
     */
    int drawLevelList(int x, int y) {
        // 画确定（左）和取消（右）
        drawBottomButtons(0, 0);
        Painter.drawImage(imgBg, BG_X, ORIGIN_X); // 将背景图画上去

        // 画关卡选择列表框
        Painter.drawImage(imgLevelbg, MENU_X, MENU_Y);
        // 画右边滚动条
        drawScrollBar(0, 0);

        Painter.drawImage(imgLine, TAB_X1, TAB_Y);
        Painter.drawImage(imgLine, TAB_X2, TAB_ROW_Y);

        // 画"关卡"、"完成度"等头部
        Painter.graphics.setColor(200, 0, 200); // 头标字符串颜色
        Painter.graphics.drawString("关卡", 72, 52, 0);
        Painter.graphics.drawString("记录", 136, 52, 0);
        Painter.graphics.drawString("完成度", 192, 52, 0);
      
        int i = GameApp.storageChecker.getSaveManager().computeObjectCount();
        // With fewer than four stages only that many rows are loaded; otherwise exactly four rows
        // from _viewStartRow are loaded and drawn.
        if(i < 4){
        	for (int v56 = 0; v56 < i; v56++) {
                loadStage(v56);
                drawStageRow(56, ROW_TOP_Y + ROW_HEIGHT * v56, v56+_viewStartRow);
	            if (_selRow >= _viewStartRow && _selRow - _viewStartRow < 4) {
	                // 在选中行画选中标记
	            	 spriteAni_check_1.draw(79, ROW_TOP_Y + (_selRow - _viewStartRow) * ROW_HEIGHT + 14);
	            }
        	}
        }
        else
        {
	        for (int v56 = 0; v56 < 4; v56++) {
	            loadStage(v56);
	            drawStageRow(56, ROW_TOP_Y + ROW_HEIGHT * v56, v56+_viewStartRow);
	            if (_selRow >= _viewStartRow && _selRow - _viewStartRow < 4) {
	                // 在选中行画选中标记
	                spriteAni_check_1.draw(79, ROW_TOP_Y + (_selRow - _viewStartRow) * ROW_HEIGHT + 14);
	            }
	        }
        }
        
        // Drawn after the rows so it shows the values of the selected stage rather than the last
        // loaded row.
        drawScoreBar(0, 0);
        drawCashCounter(50, 0);
        return 0;
    }

    /**
     * Labels for the left and right soft keys at the bottom corners; the last drawString argument
     * is the anchor used for each.
     */
    void drawBottomButtons(int x, int y) {
        // 画确定（左）和取消（右）
// x,y 暂时无用
        Painter.graphics.setColor(0, 0, 0);
        Painter.graphics.drawString("开始", 2, 238, 36);
        Painter.graphics.drawString("返回", 318, 238, 40);
    }

    /**
     * Draws the tiled track, both arrows and the thumb; the thumb stays at the top while four or
     * fewer stages leave nothing to scroll.
     */
    void drawScrollBar(int x, int y) {//滚动条
        Painter.drawTiled(imgScrollBar, TRACK_X, TRACK_Y, imgScrollBar.getWidth(),
                TRACK_HEIGHT);

        Painter.drawImage(imgScrollUp, ARROW_X, UP_ARROW_Y);
        Painter.drawImage(imgScrollDown, SCROLL_X, DOWN_ARROW_Y);

        PackSaveManager save = GameApp.storageChecker.getSaveManager();
        int offsetY = 0;
        // The check guards the division by count - 4, which would be zero or negative otherwise.
        if (save.computeObjectCount() > 4) {
            offsetY = (TRACK_HEIGHT - imgScrollThumb.getHeight())
                    * _viewStartRow / (save.computeObjectCount() - 4);
        }
        Painter.drawImage(imgScrollThumb, THUMB_X, THUMB_TOP + offsetY);
    }

    /**
     * Draws three medal cells, taken as thirds of the small rank image, with the selected stage's
     * targets beneath them.
     */
    void drawScoreBar(int x, int y) {//得分条
        int v60 = avgNumImage_1.getWidth() / 3;
        int v71 = avgNumImage_1.getHeight();
        Painter.drawRegion(avgNumImage_1, SCORE_BAR_X, SCORE_BAR_Y, v60, v71, 0, 0);
        
        // Columns 4, 5 and 6 of the active config row for the selected stage feed the three target
        // numbers in order.
        int v49 = LevelConfig2.activeTable[_selRow][4];
        DrawHelper.drawNumber(SCORE_BAR_X4, SCORE_BAR_Y4, numImageLv, v49, 1, 0);
        
        Painter.drawRegion(avgNumImage_1, SCORE_BAR_X2, SCORE_BAR_Y2, v60, v71, v60, 0);
        
        int v51 = LevelConfig2.activeTable[_selRow][5];
        DrawHelper.drawNumber(SCORE_BAR_X5, SCORE_BAR_Y5, numImageLv, v51, 1, 0);
        
        Painter.drawRegion(avgNumImage_1, SCORE_BAR_X3, SCORE_BAR_Y3, v60, v71, 2 * v60, 0);
        
        int v52 = LevelConfig2.activeTable[_selRow][6];
        DrawHelper.drawNumber(SCORE_BAR_X6, SCORE_BAR_Y6, numImageLv, v52, 1, 0);
        Painter.graphics.setColor(0, 155, 155);
        Painter.graphics.drawString("夺牌分数", SCORE_TITLE_X, BUTTON_Y, 0);
    }

    /**
     * Right-aligns the energy total near x + 265 and places the multiply sign and cash icon to its
     * left.
     */
    void drawCashCounter(int x, int y) {// 总钱币
        // The value drawNumber returns is taken as the span the digits use, and the multiply
        // sign's width is added so the icons can be stepped leftward from x + 265.
        int v96 = DrawHelper
                .drawNumber((x + 265),
                        (y + 8 + 4),
                        cashDigitImage, PlayerData.getEnergy(), 3, -2)
                + cashIconMulImage.getWidth();
        
        Painter.graphics.drawImage(cashIconMulImage, x + 265 - v96,
                (y + 8 + 6), 0);
        Painter.drawImage(cashIconImage, (x + 265 - (cashIconImage
                .getWidth() + v96)), (8 + y));
    }
}
