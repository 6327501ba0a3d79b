/*
 * Pack selection screen that lists card packs nine to a page, three rows at a time, with a filter
 * that switches between all packs and only the downloaded ones. The constructor reads the pack
 * table and copies the downloaded packs to the front of lt_LevelData; updatePageItems, scrollLink
 * and toggleFilter then load the current page's slots through loadPackSlot. Keys, taps and slider
 * drags move currentSelection and the first visible row selectionDisplayX, and paint draws the
 * rows, the selection frame and the coins from them. Most state is static, so it carries over from
 * one instance to the next. confirmDelete sets difficultyAction to 5 and shows a message, and
 * handleAction later acts on that value.
 */
import java.util.Calendar;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

final class Difficulty extends Screen {
    /**
     * Step marker read by handleAction: 5 after a delete request, 8 to 12 for reward claiming, and
     * 1 and 3 for transitions that move it on to 2 and 4.
     */
    private static int difficultyAction = 0;

    private Image img_title; // 标题栏
    private Image scrollBar; // 滚动条向上按钮
    private Image scrollBarSlider; // 滚动条向下按钮
    private Image menugangela; // 滚动条滑块
    private Animation2 line_SP; //  选中框动画
    private Image backlog; //  背景
    private static int selectionDisplayX; //  列表中第一个可见条目的索引
    static int currentSelection = 1; //  当前选中的条目
    private static int buttonGap; //  计数器
    private static int ebuttonGap; //  选中条目的跳动状态
    private Image img_coin; //  钱币
    private Image img_num;
    private Image img_coin1; //  钱币1
    private static boolean flag_virtualPakeUp; //  标识正在拖动滚动条
    private static int flag_scroll; //  拖动时滑块与触点的偏移
    private PackSet levelData = new PackSet(); //  用来存放卡包信息
    private LevelData[] lt_LevelData; //  用来存放过滤出已下载的卡包
    private static int kindNumber; //  用来存放过滤出已下载的卡包数量
    private RichTextLayout TotalFont; //  带字体信息的布局
    private static int cur; //  当前页
    private static int levelInWhole = 1; //  页数
    private Image BottomMenu; //  上一页按钮
    private Image BottomMenu1Card; //  下一页按钮
    /**
     * Press animation counter: -1 means inactive; otherwise loop moves it to 1 and back to 0 each
     * tick while stepping pressedBtnOffset.
     */
    private static int pressedSelectBtn = -1;
    /**
     * Offset raised by 2 on each active tick; once it reaches 0 or more it restarts at -10.
     */
    private static int pressedBtnOffset = 10;
    private static boolean showAllPacks = true; //  标志置为true来看所有的包裹，置为false看已经下载了的卡包
    private Image img_menufoot; // 底部菜单
    private Animation animation_menufoot;
    private Image[] img_thumbnail = new Image[5]; //  缩略图加载
    private static int currentPackId; // 当前卡包编号
    private static int currentLevelNum;
    private Image img_iconOfNewDownload; //  新卡包
    private Image img_cardBg; //  卡的背景
    private static int kindOfthePack; //  正在绘制的条目

    /**
     * Some static fields, such as currentSelection, selectionDisplayX and showAllPacks, are not
     * reset here and keep the values left by the previous instance.
     */
    Difficulty() {
        System.out.println("实例化 CMainViewSelPack。。。。。");
        this.img_menufoot = Gfx.loadImage("Menu_4_Btm.png");
        int[] array = new int[3];
        array[0] = 1;
        array[1] = 1;
        array[2] = 1;
        this.animation_menufoot = new Animation(array, this.img_menufoot);
        currentPackId = 0;
        currentLevelNum = 0;
        this.img_iconOfNewDownload = Gfx.loadImage("Packlist_NewList.png");
        this.img_cardBg = Gfx.loadImage("Packlist_Pack_Box.png");
        Gfx.loadImage("Packlist_Text_2.png");
        Gfx.loadImage("Packlist_Text_3.png");
        Gfx.loadImage("Number_1_W10.png");
        Gfx.loadImage("Number_1_K.png");
        Gfx.loadImage("Number_5_W13.png");
        Gfx.loadImage("Number_5_Bar.png");
        final Difficulty difficulty = this;
        Gfx.loadImage("Obj_04_Line.png");
        difficulty.scrollBar = Gfx.loadImage("Obj_02.png");
        difficulty.scrollBarSlider = Gfx.loadImage("Obj_02.png");
        difficulty.menugangela = Gfx.loadImage("Scroll.png");
        this.img_title = Gfx.loadImage("Menu__1_1.png");
        (this.line_SP = new Animation2()).parseScript("ani_check_1.txt");
        this.line_SP.start(false);
        this.backlog = Gfx.loadImage("Menu_Bg_04.png");
        this.img_coin = Gfx.loadImage("Number_1_Cash.png");
        this.img_num = Gfx.loadImage("Number_1_W10.png");
        this.img_coin1 = Gfx.loadImage("Number_1_Cash_x.png");
        this.BottomMenu = Gfx.loadImage("Obj_01.png");
        this.BottomMenu1Card = Gfx.loadImage("Obj_01.png");
        Gfx.loadImage("Number_1_W10.png");
        Gfx.loadImage("Number_1_Bar.png");

        Font.getDefaultFont().charWidth('0');
        this.TotalFont = new RichTextLayout();
        this.TotalFont.layout(true);

        final Difficulty difficulty2 = this;
        // Pack table; header.count is the total number of packs and slots holds one LevelData per
        // pack.
        this.levelData = PackLoader.getPackTable();

        // Sized for every pack so the downloaded ones always fit; entries from kindNumber onward
        // stay as fresh LevelData objects.
        difficulty2.lt_LevelData = new LevelData[difficulty2.levelData.header.count];

        for (int i = 0; i < difficulty2.levelData.header.count; ++i) {
            difficulty2.lt_LevelData[i] = new LevelData();
        }

        difficulty2.loadPackSlot((LevelData) null);
        kindNumber = 0;
        // Pages of nine packs, rounded up: 20 packs give (20 + 8) / 9 = 3 pages, 18 give 2, and 0
        // packs give 0.
        levelInWhole = (difficulty2.levelData.header.count + 10 - 2) / 9;
        cur = 0;

        // 过滤出已下载的卡包
        for (int i = 0; i < difficulty2.levelData.header.count; ++i) {
            // A positive kind from PackManager counts as downloaded; such packs are copied in
            // table order.
            if (PackManager.getKind(difficulty2.levelData.slots[i].packId) > 0) {
                difficulty2.lt_LevelData[kindNumber++] = difficulty2.levelData.slots[i];
            }
        }
        if (!showAllPacks) {
            levelInWhole = (kindNumber + 10 - 2) / 9;
        }
        MainCanvas.playSong(0, true);
    }

    /**
     * 加载包信息
     *
     * @param l_LevelData 卡包，为null时不加载
     */
    private void loadPackSlot(final LevelData l_LevelData) {
        // Besides loading the thumbnail, this overwrites currentPackId and currentLevelNum, so
        // after a page load they describe the last pack passed in, and enterPack, the delete key
        // and handleAction act on that id.
        if (l_LevelData == null) {
            return;
        }
        PackManager.getStatus(currentPackId = l_LevelData.packId);
        // The thumbnail array holds five images indexed by pack id minus one, so packId must lie
        // between 1 and 5.
        this.img_thumbnail[currentPackId - 1] = Gfx.loadImage(l_LevelData.imageName);
        PackManager.getLevel(l_LevelData.packId);
        PackManager.getFlag(l_LevelData.packId);
        currentLevelNum = PackManager.getKind(l_LevelData.packId);
        final int probeEntry = PackManager.probeEntry(l_LevelData.packId);
        final int scanEntry = PackManager.scanEntry(l_LevelData.packId);
        final Calendar instance = Calendar.getInstance();
        // Calendar.get(1) is the year and get(5) the day of the month; the values from probeEntry
        // and scanEntry are compared with them.
        if (probeEntry == instance.get(1) && (scanEntry == instance.get(5) || scanEntry + 1 == instance.get(5))) {
            return;
        }
        if (scanEntry + 1 == instance.get(1)) {
            instance.get(5);
        }
    }

    /** 画卡包条目 */
    private int printPackName(final int x, final int y) {
        // kindOfthePack 0 draws the new-download icon and any other value k draws thumbnail k - 1;
        // in both cases the card frame goes on top at x = 25, whatever x is passed.
        if (kindOfthePack == 0) {
            Gfx.drawImage(this.img_iconOfNewDownload, 25, y);
            Gfx.drawImage(this.img_cardBg, 25, y);
            return 0;
        }

        Gfx.drawImage(this.img_thumbnail[kindOfthePack - 1], 25, y);
        Gfx.drawImage(this.img_cardBg, 25, y);
        return 0;
    }

    /** 释放资源 */
    final void release() {
        // Drops the image, animation and table references; after this the screen must not be
        // painted or given input again, since those paths dereference the cleared fields.
        final Difficulty difficulty = this;

        //卡包图片
        this.img_iconOfNewDownload = null;
        difficulty.img_cardBg = null;

        for (int i = 0; i < 5; i++) {
            difficulty.img_thumbnail[i] = null;
        }

        difficulty.img_thumbnail = null;

        //菜单的底部图标
        this.img_menufoot = null;
        this.animation_menufoot = null;

        this.img_title = null;
        // Frames are cleared before the reference is dropped.
        this.line_SP.clearFrames();
        this.line_SP = null;

        //背景图片
        this.backlog = null;

        this.img_coin = null;
        this.img_num = null;
        this.img_coin1 = null;

        this.BottomMenu = null;
        this.BottomMenu1Card = null;

        this.levelData = null;
        this.TotalFont = null;
        this.lt_LevelData = null;
    }

    /* 查找刷新页面的各个条目 */
    final void updatePageItems() {
        // Restores page and row from the navigator's saved selection and reloads that page's pack
        // slots.
        int totalSelection;
        // The selection packs page and row as page * 10 + row, the inverse of getSelectedPackId:
        // 23 gives page 2, row 3. A row of 0 or less, as from a negative selection, becomes 0.
        cur = (totalSelection = Navigator.getSelection(Screen.currentId)) / 10;
        if ((currentSelection = totalSelection % 10) <= 0) {
            currentSelection = 0;
        }

        final Difficulty difficulty = this;
        if (cur + 1 == levelInWhole) {
            if (showAllPacks) {
                // Packs on the last page: with 20 packs, 20 - 2 * 9 = 2, loaded from slots 18 and 19,
                // and the window start is capped at 2 - 3 + 1 = 0.
                final int i = difficulty.levelData.header.count - cur * 9;
                selectionDisplayX = MathHelper.min(currentSelection, i - 3 + 1);
                for (int j = 0; j < i; j++) {
                    difficulty.loadPackSlot(difficulty.levelData.slots[cur * 9 + j]);
                }
                for (int n2 = i + 1; n2 < 10; n2++) {
                    difficulty.loadPackSlot((LevelData) null);
                }
            } else {
                final int currentSelect = kindNumber - cur * 9;
                selectionDisplayX = MathHelper.min(currentSelection, currentSelect - 3 + 1);
                for (int i2 = 0; i2 < currentSelect; i2++) {
                    difficulty.loadPackSlot(difficulty.lt_LevelData[cur * 9 + i2]);
                }
                for (int n3 = currentSelect + 1; n3 < 10; n3++) {
                    difficulty.loadPackSlot((LevelData) null);
                }
            }
        } else {
            // Full pages have ten rows, so the first of the three visible rows can be at most 7.
            selectionDisplayX = MathHelper.min(currentSelection, 7);
            for (int i3 = 1; i3 < 10; i3++) {
                if (showAllPacks) {
                    difficulty.loadPackSlot(difficulty.levelData.slots[cur * 9 + i3 - 1]);
                } else {
                    difficulty.loadPackSlot(difficulty.lt_LevelData[cur * 9 + i3 - 1]);
                }
            }
        }
        // Selections in the first three rows always show the window from the top.
        if (currentSelection < 3) {
            selectionDisplayX = 0;
        }
    }

    final int getSelectedPackId() {
        // Same page * 10 + row encoding that updatePageItems splits apart.
        return cur * 10 + currentSelection;
    }

    final int handleKey(final KeyInput event) {
        // Returns 0 on every path. The -7 key goes to screen 3, confirm opens the selected pack,
        // left and right turn pages, up and down move the selection, # asks to delete and *
        // toggles the filter.
        switch (event.keyCode) {
        case -7:
            Navigator.navigate(3, 0, 0, 0, true);
            break;

        case -5:
            // 确定
        case 53://按下5键
            enterPack();
            break;

        case -4:
            // 右键
            scrollLink(false);
            break;

        case -3:
            // 左键
            scrollLink(true);
            break;

        case -2:
        case 56: {
            int number;

            // number is the current page's row count and the point where the selection wraps to 0;
            // a last page counts its packs plus row 0.
            if (showAllPacks) {
                if (cur + 1 == levelInWhole) {
                    number = (levelData.header.count - cur * 9) + 1;
                } else {
                    number = 10;
                }
            } else if (cur + 1 == levelInWhole) {
                number = (kindNumber - cur * 9) + 1;
            } else {
                number = 10;
            }

            if (++currentSelection == number) {
                currentSelection = 0;
                selectionDisplayX = 0;
            } else if (currentSelection >= selectionDisplayX + 3) {
                selectionDisplayX = currentSelection - 3 + 1;
            }
            this.line_SP.start(false);
            break;
        }

        case -1:
        case 50:
            // Wrapping upward lands on the page's last row and shows it at the bottom of the
            // window: row 9 gives a window start of 9 - 3 + 1 = 7.
            if (--currentSelection < 0) {
                if (showAllPacks) {
                    if (cur + 1 == levelInWhole) {
                        currentSelection = levelData.header.count - cur * 9;
                    } else {
                        currentSelection = 9;
                    }
                } else if (cur + 1 == levelInWhole) {
                    currentSelection = kindNumber - cur * 9;
                } else {
                    currentSelection = 9;
                }
                selectionDisplayX = MathHelper.max(0, currentSelection - 3 + 1);
            } else if (currentSelection < selectionDisplayX) {
                selectionDisplayX = currentSelection;
            }
            this.line_SP.start(false);
            break;

        case 35:
            // 删除选定的卡包
            if (currentSelection > 0) {
                switch (PackManager.getFlag(currentPackId)) {
                    case 2:
                        confirmDelete();
                        break;

                    default:
                        break;
                }
            }
            break;

        case 42:
            // 查找所有卡包/已下载卡包
            toggleFilter();
            break;

        default:
            break;
        }
        return 0;
    }

    /**
     * Hit-tests a tap against, in order, the visible rows, the scroll arrows and track, the page
     * arrows and the bottom menu; the first match acts and returns 0.
     */
    final int handlePointerPressed(final PointerEvent pntEvent) {
        final Point point = new Point();
        point.posX = pntEvent.x;
        point.posY = pntEvent.y;
        final int nLevelPcak;
        final int nMenu_Num;

        // A slider grab set by handleScrollBarPressed makes this call only clear the flag and
        // return, with no hit-test.
        if (flag_virtualPakeUp) {
            flag_virtualPakeUp = false;
            return 0;
        }

        // nMenu_Num is the page's row count and nLevelPcak the number of tappable rows, at most
        // the three on screen.
        if (levelInWhole == cur + 1) {
            if (showAllPacks) {
                nMenu_Num = (levelData.header.count - cur * 9) + 1;
            } else {
                nMenu_Num = (kindNumber - cur * 9) + 1;
            }
            nLevelPcak = MathHelper.min(3, nMenu_Num);
        } else {
            nMenu_Num = 10;
            nLevelPcak = 3;
        }

        for (int i = 0; i < nLevelPcak; i++) {
            // Rows are 48 pixels high on a 53-pixel pitch from y = 68, so row 1 spans y 121 to 169
            // and x 25 to 198. A tap on the selected row opens it; any other tap selects the row
            // under it.
            final Rect rect = new Rect(25, 68 + i * 53, 25 + 173, 68 + i * 53 + 48);
            if (rect.contains(point)) {
                final int row = i + selectionDisplayX;
                if (currentSelection == row) {
                    enterPack();
                } else {
                    currentSelection = row;
                }
                return 0;
            }
        }

        // The scroll controls exist only when the page has more rows than the window.
        if (nMenu_Num > 3) {
            // 滚动条向上按钮
            final Rect LevelLRRect = new Rect(216, 56, 216 + this.scrollBar.getWidth(), 56 + this.scrollBar.getHeight());
            if (LevelLRRect.contains(point)) {
                // The arrow moves the window by one row and pulls the selection along so it stays
                // visible.
                if (--selectionDisplayX < 0) {
                    selectionDisplayX = 0;
                }
                if (selectionDisplayX + 3 <= currentSelection) {
                    currentSelection = selectionDisplayX + 3 - 1;
                }
                this.line_SP.start(false);
                return 0;
            }
            // 滚动条向下按钮
            final Rect LevelRRRect = new Rect(216, 56 + 214, 216 + this.scrollBarSlider.getWidth(), 56 + 214 + this.scrollBarSlider.getHeight());
            if (LevelRRRect.contains(point)) {
                if (++selectionDisplayX > nMenu_Num - 3) {
                    selectionDisplayX = nMenu_Num - 3;
                }
                if (currentSelection < selectionDisplayX) {
                    currentSelection = selectionDisplayX;
                }
                this.line_SP.start(false);
                return 0;
            }
            // 滚动条轨道
            final Rect LevelRRMenuRect = new Rect(216, 56, 216 + this.scrollBar.getWidth(), 214 + 56);
            if (LevelRRMenuRect.contains(point)) {
                // Slider position for the tap test: with 10 rows and window start 7, 158 * 7 / 10
                // = 110, so the slider top is at y = 182.
                final int sliderY = 158 * selectionDisplayX / nMenu_Num;
                final Rect rect7 = new Rect(211, sliderY + 72, 211 + this.menugangela.getWidth(), sliderY + 72 + this.menugangela.getHeight());
                if (rect7.contains(point)) {
                    return 0;
                }
                // A tap above the slider pages the window up by three rows and a tap below pages
                // it down, clamped to 0..nMenu_Num - 3; a tap on the slider itself does nothing.
                if (point.posY < rect7.top) {
                    selectionDisplayX -= 3;
                    if (selectionDisplayX < 0) {
                        selectionDisplayX = 0;
                    }
                    if (selectionDisplayX + 3 <= currentSelection) {
                        currentSelection = selectionDisplayX + 3 - 1;
                    }
                    this.line_SP.start(false);
                    return 0;
                }
                selectionDisplayX += 3;
                if (selectionDisplayX > nMenu_Num - 3) {
                    selectionDisplayX = nMenu_Num - 3;
                }
                if (currentSelection < selectionDisplayX) {
                    currentSelection = selectionDisplayX;
                }
                this.line_SP.start(false);
                return 0;
            }
        }

        // Page arrows in the top corners respond only when there is more than one page.
        if (levelInWhole > 1) {
            final Rect LevelUPNum = new Rect(0, 31, 0 + this.BottomMenu.getWidth(), 31 + this.BottomMenu.getHeight());
            if (LevelUPNum.contains(point)) {
                this.scrollLink(true);
                return 0;
            }
            final Rect LevelDownNum = new Rect(211, 31, 211 + this.BottomMenu1Card.getWidth(), 31 + this.BottomMenu1Card.getHeight());
            if (LevelDownNum.contains(point)) {
                this.scrollLink(false);
                return 0;
            }
        }

        // On screen 4 taps go to Animation.hitTest; elsewhere the bottom strip from y = 296 splits
        // into 80-pixel columns, so a tap at x = 170 falls in column 2, the delete action.
        if (Screen.currentId == 4) {
            switch (Animation.hitTest(pntEvent)) {
                case 0:
                case 1:
                    System.out.println("22222222222222222222");
                    break;

                case 2:
                    Navigator.navigate(3, 0, 0, 0, true);
                    break;

                default:
                    break;
            }
        } else if (point.posY >= 296) {
            // 底部菜单栏
            switch (point.posX / 80) {
                case 0:
                    toggleFilter();
                    break;

                case 1:
                    enterPack();
                    break;

                case 2:
                    if (currentSelection > 0) {
                        switch (PackManager.getFlag(currentPackId)) {
                            case 2:
                                confirmDelete();
                                break;

                            default:
                                break;
                        }
                    }
                    break;

                default:
                    break;
            }
        }
        return 0;
    }

    /**
     * Starts a slider drag when the tap lands on the slider, recording how far the slider top sits
     * above the touch point so the slider keeps its place under the finger. Here the slider top is
     * 72 + 158 * windowStart / (rows - 3), so the 158 pixels of travel map onto the possible
     * window starts; requiring more than 3 rows keeps the divisor positive.
     */
    final int handleScrollBarPressed(final PointerEvent pntEvent) {
        int nLevelPacked;
        if (levelInWhole == cur + 1) {
            if (showAllPacks) {
                nLevelPacked = (levelData.header.count - cur * 9) + 1;
            } else {
                nLevelPacked = (kindNumber - cur * 9) + 1;
            }
        } else {
            nLevelPacked = 10;
        }

        if (nLevelPacked > 3) {
            final Point point2;
            (point2 = new Point()).posX = pntEvent.x;
            point2.posY = pntEvent.y;
            final int sliderY = 158 * selectionDisplayX / (nLevelPacked - 3);
            final Rect rect2 = new Rect(211, sliderY + 72, 211 + this.menugangela.getWidth(), sliderY + 72 + this.menugangela.getHeight());
            if (rect2.contains(point2)) {
                flag_virtualPakeUp = true;
                flag_scroll = rect2.top - point2.posY;
            }
        }
        return 0;
    }

    /**
     * Acts only while a drag started by handleScrollBarPressed is under way.
     */
    final int handlePointerDragged(final PointerEvent pntEvent) {
        if (flag_virtualPakeUp) {
            final Point point = new Point();
            point.posX = pntEvent.x;
            point.posY = pntEvent.y;
            final int nLevelPacked;
            if (levelInWhole == cur + 1) {
                if (showAllPacks) {
                    nLevelPacked = (levelData.header.count - cur * 9) + 1;
                } else {
                    nLevelPacked = (kindNumber - cur * 9) + 1;
                }
            } else {
                nLevelPacked = 10;
            }

            // Inverse of the slider mapping: the slider top, clamped to 72..230, is scaled back to
            // a window start in 0..rows - 3. With 10 rows and a slider top of 151, 7 * 79 / 158 =
            // 3.
            selectionDisplayX = (nLevelPacked - 3) * (Gfx.clamp(point.posY + flag_scroll, 72, 230) - 72) / 158;
            // The selection follows the window so it stays among the three visible rows.
            if (currentSelection < selectionDisplayX) {
                currentSelection = selectionDisplayX;
            } else if (currentSelection >= selectionDisplayX + 3) {
                currentSelection = selectionDisplayX + 3 - 1;
            }
        }
        return 0;
    }

    /** 循环 */
    @Override
    final int loop(int tick, int dtMillis) {
        // Every seventh tick flips ebuttonGap, which paint doubles into the 0 or 2 pixel bounce of
        // the selected row and the selection frame.
        if (++buttonGap >= 7) {
            ebuttonGap ^= 1;
            buttonGap = 0;
        }
        // line_SP must advance each tick for the selection frame to animate; the base loop runs
        // after it.
        this.line_SP.advance();
        super.loop(tick, dtMillis);
        // While active, pressedSelectBtn goes to 1 and straight back to 0 each tick and
        // pressedBtnOffset climbs by 2: -10, -8, ... -2, then reaching 0 restarts it at -10. From
        // its initial 10 the first step gives 12 and so -10.
        if (pressedSelectBtn != -1 && ++pressedSelectBtn > 0) {
            pressedSelectBtn = 0;
            if ((pressedBtnOffset += 2) >= 0) {
                pressedBtnOffset = -10;
            }
        }
        return 0;
    }

    /** 画图 */
    @Override
    final int paint() {
        // The back label is drawn first, then the background, title, rows, selection frame and
        // coin display over it.
        this.drawBackButton();
        Gfx.drawImage(this.backlog, 3, 0);

        //标题栏
        Gfx.drawImage(this.img_title, 20, 10);
        final int BlueAlpha = ebuttonGap << 1;
        int rowCount;
        // rowCount follows the row counts the input handlers use, except that the last page of all
        // packs counts the packs left after the full pages, plus 1, as rows here.
        if (levelInWhole == cur + 1) {
            if (showAllPacks) {
                rowCount = (this.levelData.header.count - cur * 9) + 1;
            } else {
                rowCount = kindNumber - cur * 9;
            }
        } else {
            rowCount = 10;
        }

        //画出菜单上的卡包条目，选中的条目上下跳动
        if (rowCount < 3) {
            for (int row = 0; row < rowCount; row++) {
                int pngY;
                if (row >= 0 && currentSelection == row) {
                    pngY = BlueAlpha;
                } else {
                    pngY = 0;
                }
                this.printPackName(25, 68 + row * 53 + pngY);
            }
        } else {
            for (int row = 0; row < 3; row++) {
                kindOfthePack = row;
                int pngY;
                if (row + selectionDisplayX >= 0 && currentSelection == row + selectionDisplayX) {
                    pngY = BlueAlpha;
                } else {
                    pngY = 0;
                }
                this.printPackName(25, 68 + row * 53 + pngY);
            }
        }

        new Rect();
        // After the viewport is recentered, the selection frame is drawn centered horizontally and
        // 27 pixels below the top of the selected visible row: selection 4 with window 2 gives y =
        // 68 + 106 + 27 = 201, plus the bounce.
        Viewport.recenter();

        //选中框
        this.line_SP.drawFrame(Gfx.screenWidth >> 1, 68 + (currentSelection - selectionDisplayX) * 53 + 24 + BlueAlpha + 3);

        //当前货币
        final int numberWidth = MainCanvas.drawNumber(235, 12, this.img_num, SaveData.getCoins(), 3, -2);
        final int coinXWidth = numberWidth + this.img_coin1.getWidth();
        Gfx.graphics.drawImage(this.img_coin1, 235 - coinXWidth, 14, 0);

        //画货币
        final int coinWidth = coinXWidth + this.img_coin.getWidth();
        Gfx.drawImage(this.img_coin, 235 - coinWidth, 8);
        return 0;
    }

    /**
     * Flags 0, 1 and 2 all draw the same label at the bottom-right point (238, 318), since anchor
     * 40 is BOTTOM | RIGHT; any other flag draws nothing.
     */
    private void drawBackButton() {
        switch (PackManager.getFlag(currentPackId)) {
        case 0:
        case 1:
            Gfx.graphics.drawString("返回", 238, 318, 40);
            break;

        case 2:
            Gfx.graphics.drawString("返回", 238, 318, 40);
            return;

        default:
            break;
        }
    }

    /**
     * Runs the pending step named by difficultyAction; unknown values do nothing.
     */
    final void handleAction() {
        switch (difficultyAction) {
            case 8:
            case 9:
            case 10:
            case 11:
            case 12: {
                // Steps 8 to 12 reset the marker and claim any reward; a positive count n adds n *
                // 10 to both the coins and the score total before both are saved, so 3 claimed
                // gives 30, and the marker moves to 6.
                difficultyAction = 0;
                Navigator.refresh();
                String message = "";
                int num;
                if ((num = Scores.claimReward(4096)) > 0) {
                    difficultyAction = 6;
                    Navigator.showMessage(message, 0, 0);
                    SaveData.setCoins(SaveData.getCoins() + num * 10);
                    Scores.setTotal(Scores.getTotal() + num * 10);
                    SaveData.save();
                    Scores.save();
                }
                break;
            }

            case 5: {
                final int packId = currentPackId;
                // Step 5 acts only on packs still flagged 2: it validates the stored name, clears
                // the flag and reloads the pack's slot; difficultyAction stays 5 afterward.
                if (PackManager.getFlag(packId) == 2) {
                    String name;
                    if ((name = PackLoader.getPackName(packId, "", 256)).length() > 0) {
                        FileStore.validateName(name);
                    }
                    PackLoader.isPackValid(packId, name, 256);
                    if (name.length() > 0) {
                        FileStore.validateName(name);
                    }
                    PackManager.clearFlag(packId, 0);
                    this.loadPackSlot(PackLoader.findPack(packId));
                    return;
                }
                break;
            }
            case 1:{
                // Steps 1 and 3 advance the marker to 2 and 4 and start Navigator.transition(100,
                // 0).
                difficultyAction = 2;
                Navigator.transition(100, 0);
                return;
            }

            case 3: {
                difficultyAction = 4;
                Navigator.transition(100, 0);
                return;
            }

            default:
                break;
        }
    }

    /** 进入选中的卡包 */
    private void enterPack() {
        // Uses currentPackId, the id last set by loadPackSlot, then switches to screen 5.
        final int packId = currentPackId;
        Navigator.packOps.select(packId);
        Navigator.navigate(5, 0, 0, 0, true);
    }

    /** 询问是否删除选定的卡包 */
    private static void confirmDelete() {
        // Marks step 5 for handleAction and shows a message of type 1; nothing is deleted until
        // handleAction runs.
        difficultyAction = 5;
        Navigator.showMessage("想要删除选定的包吗?", 1, 0);
    }

    /** 切换查看所有卡包/已下载卡包 */
    private void toggleFilter() {
        // Flipping the filter returns to the first page and row, loads up to nine packs of the
        // newly chosen list and recomputes the page count for it: 10 downloaded packs give (10 +
        // 8) / 9 = 2 pages.
        showAllPacks = !showAllPacks;
        cur = 0;
        currentSelection = 0;
        selectionDisplayX = 0;

        if (showAllPacks) {
            for (int k = 0; k < this.levelData.header.count; k++) {
                if (k < 9) {
                    this.loadPackSlot(this.levelData.slots[k]);
                }
            }
            for (int l = this.levelData.header.count + 1; l < 10; l++) {
                this.loadPackSlot((LevelData) null);
            }
            levelInWhole = (this.levelData.header.count + 10 - 2) / 9;
            return;
        }

        for (int n = 0; n < kindNumber; n++) {
            if (n < 9) {
                this.loadPackSlot(this.lt_LevelData[n]);
            }
        }
        for (int n2 = kindNumber + 1; n2 < 10; n2++) {
            this.loadPackSlot((LevelData) null);
        }
        levelInWhole = (kindNumber + 10 - 2) / 9;
    }

    /** 翻页 */
    private void scrollLink(final boolean previous) {
        // With one page or none, turning pages does nothing.
        if (levelInWhole <= 1) {
            return;
        }
        if (previous) {
            cur--;
        } else {
            cur++;
        }
        // Pages wrap in both directions: with 3 pages, going back from page 0 gives (-1 + 3) % 3 =
        // 2.
        cur = (cur + levelInWhole) % levelInWhole;
        currentSelection = 0;
        selectionDisplayX = 0;
        // Changing page cancels any slider drag and resets the selection and window to the top.
        flag_virtualPakeUp = false;
        if (cur + 1 == levelInWhole) {
            if (showAllPacks) {
                // The last page holds the count - cur * 9 packs left, starting at slot cur * 9.
                final int count = this.levelData.header.count - cur * 9;
                for (int i = 0; i < count; i++) {
                    this.loadPackSlot(this.levelData.slots[cur * 9 + i]);
                }
                for (int i = count + 1; i < 10; i++) {
                    this.loadPackSlot((LevelData) null);
                }
                return;
            }
            final int count = kindNumber - cur * 9;
            for (int i = 0; i < count; i++) {
                this.loadPackSlot(this.lt_LevelData[cur * 9 + i]);
            }
            for (int i = count + 1; i < 10; i++) {
                this.loadPackSlot((LevelData) null);
            }
            return;
        }
        // A full page loads its nine packs from slot cur * 9 onward.
        for (int i = 1; i < 10; i++) {
            if (showAllPacks) {
                this.loadPackSlot(this.levelData.slots[cur * 9 + i - 1]);
            } else {
                this.loadPackSlot(this.lt_LevelData[cur * 9 + i - 1]);
            }
        }
    }
}
