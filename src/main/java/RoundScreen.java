/*
 * Runs the end-of-round screen: a background with the round number and score image, a short intro,
 * then a message and two footer actions. Its progress lives in static fields, which the
 * constructor resets. tick() advances subState, introPhase and resultStage and jitters bubble
 * positions, while render() draws from that state. Any key press or pointer release during the
 * intro jumps straight to its end. The constructor unlocks at most one skin on entry, and
 * updateStage() can chain on to further unlocks.
 */
import javax.microedition.lcdui.Image;

class RoundScreen extends Screen
{
    static final int STATE_INTRO = 0;
    static final int STATE_MENU = 1;
    static final int STATE_PLAY = 2;
    static final int STATE_END = 3;
    /**
     * Runs from 0 to 8; the value 8 marks the intro as finished, and only then do keys and taps
     * trigger navigation.
     */
    static int introPhase;
    static int frameCounter;
    static boolean blinkFlag;
    
    static int roundNumber;
    static int subState;
    Image backgroundImage;
    Image scoreImage;
    Image digitImage;
    static final int MAX_BUBBLES = 8;
    static final int BTN_0 = 0;
    static final int BTN_1 = 1;
    static final int BTN_2 = 2;
    static final int BTN_3 = 3;
    static final int BTN_4 = 4;
    static final int BTN_5 = 5;
    static final int BTN_6 = 6;
    static final int BTN_7 = 7;
    static final int BTN_8 = 8;
    static final int BTN_9 = 9;
    static final int BTN_10 = 10;
    /**
     * The stage values 2, 4 and 6 mean skin 1, 2 or 3 was just unlocked and saved, and 8 means
     * none was. When the intro ends, tick() turns 8 into 9 or 10 from a stat, and turns 0 into 1
     * after showing a message.
     */
    static int resultStage;
    Point2 bubblePositions[] = new Point2[8];
    static final int ROW_A = 0;
    static final int ROW_B = 0;
    static final int ROW_C = 0;
    static final int LEFT_X = 90;
    static final int GAP = 11;
    static final int RIGHT_X = 230;
    static final int COUNT_DIGITS = 4;
    static final int MID_X = 140;
    static final int RIGHT_EDGE = 230;
    static final int MID_Y = 137;
    static final int BOTTOM_Y = 193;
    static final int MID_Y2 = 137;
    static final int BOTTOM_Y2 = 191;
    static final int MAX_ROWS = 6;
    static final int ORIGIN = 0;
    static final int FOOTER_Y = 296;
    static final int ICON_SIZE = 24;
    static final int MAX_COLS = 6;
    /**
     * Eight x,y pairs, one for each entry of bubblePositions; jitter keeps each position within
     * one pixel of its pair.
     */
    static final int bubbleHomes[] = {
        16, 31, 60, 68, 84, 62, 141, 40, 33, 116, 
        93, 119, 129, 127, 166, 117
    };
    static final int MAX_CHAIN = 33;

    RoundScreen()
    {
        super();
        frameCounter = 0;
        introPhase = 0;
        blinkFlag = false;
        roundNumber = 1;
        subState = 0;
        resultStage = 10;
        loadImages();
        // Only the first matching condition unlocks a skin, and the skin state is saved at once;
        // the checks go in order by total score, high score and play count.
        if(!SkinBackManager.getSkin(1).unlocked && Stats.getTotalScore() >= 1000)
        {
            resultStage = 2;
            SkinBackManager.getSkin(1).unlocked = true;
            SkinBackManager.saveSkinState();
        } else
        if(!SkinBackManager.getSkin(2).unlocked && Stats.getHighScore() >= 1000)
        {
            resultStage = 4;
            SkinBackManager.getSkin(2).unlocked = true;
            SkinBackManager.saveSkinState();
        } else
        if(!SkinBackManager.getSkin(3).unlocked && Stats.getPlayCount() >= 300)
        {
            resultStage = 6;
            SkinBackManager.getSkin(3).unlocked = true;
            SkinBackManager.saveSkinState();
        } else
        {
            resultStage = 8;
        }
        // Shown as the round number; it is one more than the stored level.
        roundNumber = GameEngine.storageChecker.getLevel() + 1;
        for(int i = 0; i < 8; i++)
        {
            bubblePositions[i] = new Point2();
        }

        for(int i = 0; i < 8; i++)
        {
            // Pair i sits at indices 2i and 2i+1, so bubble 0 starts at (16,31) and bubble 7 at
            // (166,117).
            bubblePositions[i].setPosition(bubbleHomes[i * 2], bubbleHomes[i * 2 + 1]);
        }

        Haptics.play(0, true);
    }

    void releaseImages()
    {
        backgroundImage = null;
        scoreImage = null;
        digitImage = null;
    }

    void loadImages()
    {
        backgroundImage = GameUtil.loadImage("Menu_Bg_05.png");
        scoreImage = GameUtil.loadImage("Number_5_Obj_1.png");
        digitImage = GameUtil.loadImage("Number_5_W13.png");
        String failureMsg = "";
    }

    int onKeyPressed(Stamp stamp)
    {
        // Any key during the intro, the one pressed included, only skips to the finished state and
        // has no other effect.
        if(introPhase != 8)
        {
            subState = 2;
            introPhase = 8;
            return 0;
        }
        switch(stamp.value)
        {
        case -7: 
            GameEngine.navigate(5, 0, 0, 0, true);
            break;

        case 35: // '#'
            GameEngine.navigate(7, 0, 0, 0, true);
            break;
        }
        return 0;
    }

    int onPointerPressed(PointerEvent pe)
    {
        return 0;
    }

    int onPointerReleased(PointerEvent input)
    {
        Point2 coord = new Point2();
        coord.x = input.x;
        coord.y = input.y;
        if(introPhase != 8)
        {
            subState = 2;
            introPhase = 8;
            return 0;
        }
        // The footer row at y 296 and below is split into 80-pixel columns: x 80..159 navigates to
        // 7, the same as '#', and x 160..239 navigates to 5, the same as key -7; other columns do
        // nothing.
        if(coord.y >= 296)
        {
            switch(coord.x / 80)
            {
            case 1:
                GameEngine.navigate(7, 0, 0, 0, true);
                break;

            case 2:
                GameEngine.navigate(5, 0, 0, 0, true);
                break;
            }
        }
        return 0;
    }

    int tick(int dirX, int dirY)
    {
        frameCounter++;
        // Every sixth tick toggles blinkFlag, and during subState 2 it also advances the intro by
        // one phase, so a full intro takes 48 ticks.
        if(frameCounter >= 6)
        {
            blinkFlag = !blinkFlag;
            frameCounter = 0;
            if(introPhase < 8 && 2 == subState)
            {
                introPhase++;
            }
        }
        // subState moves from 0 to 1 to 2 over the first two ticks; the stage handling below runs
        // only once the intro has reached phase 8.
        switch(subState)
        {
        default:
            break;

        case 0: 
            subState = 1;
            break;

        case 1: 
            subState = 2;
            break;

        case 2: 
            if(introPhase < 8)
            {
                break;
            }
            if(resultStage == 0)
            {
                GameEngine.showMessage("\u5F97\u5230\u4E86\u5E2E\u624B\u8C46\u6CE1\u6CE1.", 0, 0);
                resultStage = 1;
            } else
            if(resultStage == 8)
            {
                // Stage 8 becomes 9 when the stat is positive and 10 otherwise; the earlier stages
                // are left for updateStage().
                if(Stats.getStatValue("", 4096) > 0)
                {
                    resultStage = 9;
                } else
                {
                    resultStage = 10;
                }
            }
            break;
        }
        // Only the first introPhase bubbles jitter, each by -2..2 per tick, clamped to its home
        // ±1; introPhase never passes 8, so the index stays within the array.
        for(int i = 0; i < introPhase; i++)
        {
            bubblePositions[i].x = GameUtil.clamp(bubblePositions[i].x + GameUtil.randomRange(-2, 2), bubbleHomes[i * 2] - 1, bubbleHomes[i * 2] + 1);
            bubblePositions[i].y = GameUtil.clamp(bubblePositions[i].y + GameUtil.randomRange(-2, 2), bubbleHomes[i * 2 + 1] - 1, bubbleHomes[i * 2 + 1] + 1);
        }

        super.tick(dirX, dirY);
        return 0;
    }

    int render(int dirX, int dirY)
    {
        drawMenu();
        // The message and the end hook are drawn only after subState reaches 2.
        if(subState == 2)
        {
            drawTimeUpMessage(introPhase);
            onRenderEnd();
        }
        return 0;
    }

    void drawMenu()
    {
        GameUtil.drawImage(backgroundImage, 0, 0);
        ViewportClip.shiftViewport(new Rect());
        int offsetX = 230;
        // The round number is drawn ending at x 230; the value returned, plus the score image's
        // width, places the score image just to the left of the digits.
        int digitWidth = Haptics.drawNumber(offsetX, 4, digitImage, roundNumber, 3, -1) + scoreImage.getWidth();
        GameUtil.drawImage(scoreImage, offsetX - digitWidth + 1, 11);
        drawRetryButtons(1, 5, 5);
    }

    void drawTimeUpMessage(int bubbleCount)
    {
        GameUtil.graphics.setColor(0, 0, 255);
        GameUtil.graphics.drawString(" \u65F6 \u95F4 \u5230 \u4E86\uFF0C", 30, 50, 0);
        GameUtil.graphics.drawString(" \u4E0B \u6B21 \u52AA \u529B \u5427\uFF01", 50, 70, 0);
    }

    void onRenderEnd()
    {
    }

    /**
     * Fills a strip targetWidth wide with columns that each draw the same source cell at full
     * targetHeight. The cell width is capped at the target width. For example, a width of 50 with
     * 16-wide cells draws columns at x, x+16 and x+32, then a 2-wide remainder at x+48.
     */
    static void drawTiledImage(int x, int y, int targetWidth, int targetHeight, Image img, int srcX, int srcY, int cellWidth, int cellHeight)
    {
        if(targetWidth <= 0 || targetHeight <= 0)
        {
            return;
        }
        int width = cellWidth;
        int height = cellHeight;
        if(width >= targetWidth)
        {
            width = targetWidth;
        }
        if(height <= targetHeight);
        int fullCols = targetWidth / width;
        int col;
        for(col = 0; col < fullCols; col++)
        {
            GameUtil.drawImage(img, x + col * width, y, width, targetHeight, srcX, srcY);
        }

        int remainderW = targetWidth % width;
        if(remainderW != 0)
        {
            GameUtil.drawImage(img, x + col * width, y, remainderW, targetHeight, srcX, srcY);
        }
    }

    void drawRetryButtons(int imgW, int imgH, int offset)
    {
        GameUtil.graphics.setColor(0, 0, 0);
        GameUtil.graphics.drawString("#\u518D\u6311\u6218", 160, 238, 33);
        GameUtil.graphics.drawString("\u53D6\u6D88", 318, 238, 40);
    }

    void updateStage()
    {
        // Odd stages fall through to the next skin check, so stage 1 tries skins 1, 2 and 3 in
        // turn and ends at 8 if none qualifies. Stages 2, 4 and 6 keep their value.
        switch(resultStage)
        {
        case 1:
            if(!SkinBackManager.getSkin(1).unlocked && Stats.getTotalScore() >= 1000)
            {
                resultStage = 2;
                SkinBackManager.getSkin(1).unlocked = true;
                SkinBackManager.saveSkinState();
                break;
            } // fall through

        case 3:
            if(!SkinBackManager.getSkin(2).unlocked && Stats.getHighScore() >= 1000)
            {
                resultStage = 4;
                SkinBackManager.getSkin(2).unlocked = true;
                SkinBackManager.saveSkinState();
                break;
            } // fall through

        case 5:
            if(!SkinBackManager.getSkin(3).unlocked && Stats.getPlayCount() >= 300)
            {
                resultStage = 6;
                SkinBackManager.getSkin(3).unlocked = true;
                SkinBackManager.saveSkinState();
                break;
            } // fall through

        case 7:
        case 9:
            resultStage = 8;
            break;

        case 2:
        case 4:
        case 6:
        default:
            break;
        }
    }
}
