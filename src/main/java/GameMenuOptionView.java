/*
 * Runs a two-entry settings screen. Key presses change a sound toggle and a level value held in
 * the static settings object. render draws the entries with a blinking selection and arrow
 * highlights. A soft-key release writes the values to OptionStore and tears the screen down. The
 * constructor must run first, because loadAssets fills the options, the images and the settings
 * that render and the key handlers read. The selection, arrow highlight and blink counters are
 * static, so all instances share them.
 */
import javax.microedition.lcdui.Image;

final class GameMenuOptionView
{
    /**
     * Reacts to key releases: soft keys save and close, left/right clear the arrow highlight set
     * on press, and up/down move the selection with wraparound; always returns 0.
     */
    final int handleKeyReleased(KeyEvent keyevent)
    {
        switch(keyevent.keyCode)
        {
        case -7: // '\371'
        case -6: // '\372'
            // persist the edited settings and leave the options menu
            OptionStore.setVolume(settings.speed);
            OptionStore.setEnabled(settings.enabled);
            OptionStore.setDifficulty(settings.maxCount);
            OptionStore.save();
            menuActive = false;
            MenuFlags.optionsClosed = true;
            releaseAssets();
            break;

        case -4: // '\374'
        case 54: // '6'
            // Clearing arrowState on release means an arrow stays highlighted only while its key
            // is held.
            arrowState = 0;
            break;

        case -3: // '\375'
        case 52: // '4'
            arrowState = 0;
            break;

        case -2: // '\376'
        case 56: // '8'
            selectedIndex = (selectedIndex + 1) % optionCount;
            break;

        case -1: // '\377'
        case 50: // '2'
            // Adding optionCount keeps the left operand non-negative, so with two options index 0
            // wraps to (0+2-1)%2 = 1 rather than -1.
            selectedIndex = (selectedIndex + optionCount - 1) % optionCount;
            break;

        default:
            break;
        }
        return 0;
    }

    /**
     * A press of either paired key sets the arrow highlight (1 for left, 2 for right) and steps
     * the selected setting by -1 or +1 through decTest; always returns 0.
     */
    final int handleKeyPressed(KeyEvent keyevent)
    {
        switch(keyevent.keyCode)
        {
        case -4: 
        case 54: // '6'
            arrowState = 2;
            decTest(1);
            break;

        case -3: 
        case 52: // '4'
            arrowState = 1;
            decTest(-1);
            break;

        default:
            break;
        }
        return 0;
    }

    final int render()
    {
        gfx.graphics.setClip(0, 0, 240, 320);
        backdrop.draw(0, 0);
        gfx.graphics.setColor(0, 255, 0);
        gfx.graphics.fillRect(0, 0, 240, 300);
        frameTick++;
        // The blink phase flips between 0 and 1 every 7 rendered frames.
        if(frameTick >= 7)
        {
            blinkPhase = 1 - blinkPhase;
            frameTick = 0;
        }
        for(int i = 0; i < optionCount; i++)
        {
            if(selectedIndex == i)
            {
                // The selected entry is drawn 0 or 2 pixels lower depending on the phase, so it
                // bobs while selected.
                int j = blinkPhase << 1;
                gfx.drawImage(options[i].icon, options[i].position.posX, options[i].position.posY + j);
            } else
            {
                gfx.drawImage(options[i].icon, options[i].position.posX, options[i].position.posY);
            }
            // Arrows and value images are drawn only for entries 0 and 1.
            if(i <= 1)
            {
                Image image = leftArrowImage;
                Image image1 = rightArrowImage;
                if(selectedIndex == i)
                {
                    switch(arrowState)
                    {
                    case 1: // '\001'
                        image = leftArrowSelectedImage;
                        break;

                    case 2: // '\002'
                        image1 = rightArrowSelectedImage;
                        break;
                    }
                }
                // draw arrows 2px below the option's posY
                gfx.drawImage(image, 140, options[i].position.posY + 2);                
                // Transform 2 is Sprite.TRANS_MIRROR, so the right arrow is its image flipped
                // horizontally and placed at x 205.
                gfx.graphics.drawRegion(image1, 0, 0, image1.getWidth(), image1.getHeight(), 2, 205, options[i].position.posY + 2, 0);
                switch(i)
                {
                case 0:
                    // Picks a 34-pixel-wide column of the toggle strip: speed 1 gives k 1, flipped
                    // to 0, so offset 0; any other speed gives offset 34.
                    int k = settings.speed == 1 ? 1 : 0;
                    k ^= 1;
                    gfx.drawImageRegion(soundToggleImage, 162, 70, 34, soundToggleImage.getHeight(), 34 * k, 0);
                    break;
                case 1:
                	// Maps maxCount to a 17-pixel column of the level strip: 11 gives 0, 9 gives
                	// ((11-9)>>1)*17 = 17, and 7 gives 34.
                	int l1 = ((11 - settings.maxCount) >> 1) * 17;                	
                    gfx.drawImageRegion(levelImage, 170, 96, 17, levelImage.getHeight(), l1, 0);
                    break;                    
                }
            }
        }

        new Rect();
        Viewport.recenter();
        return 0;
    }

    /**
     * Entry 0 toggles speed between 0 and 1 whatever the direction. Entry 1 steps maxCount by 2
     * per press and wraps within 7..11, so 11+2=13 becomes 7 and 7-2=5 becomes 11.
     */
    private static void decTest(int i)
    {
        switch(selectedIndex)
        {
        case 0: // '\0'
            if(settings.speed == 1)
                settings.speed = 0;
            else
                settings.speed = 1;
            break;
        case 1: // '\001'
        	settings.maxCount += i*2;
        	if (settings.maxCount > 11){
        		settings.maxCount = 7;
        	}else if (settings.maxCount < 7){
        		settings.maxCount = 11;
        	}
            break;
        }
    }

    private MathHelper options[] = new MathHelper[2];
    static GameConfig settings = new GameConfig();
    static boolean menuActive;
    static int selectedIndex;
    private static int arrowState;
    private static int frameTick;
    private static int blinkPhase;
    private Image backgroundImage;
    private Animation backdrop;
    private Image leftArrowImage;
    private Image rightArrowImage;
    private Image leftArrowSelectedImage;
    private Image rightArrowSelectedImage;
    private Image soundToggleImage;
    private Image levelImage;
    private static int optionCount;

    GameMenuOptionView()
    {
        System.out.println("实例化 CViewGameMenuOption。。。");
	    nav.instance = nav.create();	   
        settings = null;
        selectedIndex = 0;
        arrowState = 0;
        frameTick = 0;
        blinkPhase = 0;
        optionCount = 0;
        loadAssets(); 
    }

    /**
     * Creates the option holders, loads the images and places the entries 26 pixels apart starting
     * at (29,71). Each icon's size goes into timer, then settings is reloaded from OptionStore.
     */
    private void loadAssets(){    	
    	optionCount = 2;
    	 for(int i = 0; i < optionCount; i++)
         {
             options[i] = new MathHelper(this);
         }
         backgroundImage = gfx.loadImage("Menu_3_Btm.png");            
         int sFrame[] = {
           1,1,1
         };
         backdrop = new Animation(sFrame, backgroundImage);    
         leftArrowImage = gfx.loadImage("Obj_01.png");
         leftArrowSelectedImage = gfx.loadImage("Obj_03.png");
         rightArrowImage = gfx.loadImage("Obj_01.png");
         rightArrowSelectedImage = gfx.loadImage("Obj_03.png");
         
         gfx.loadImage("Number_5_W13.png");                    
         soundToggleImage = gfx.loadImage("Setting_Text_2_Obj_w33.png"); 
         levelImage = gfx.loadImage("Setting_Text_4_Obj_w16.png");         
    	 for(int i = 0; i < optionCount; i++)
         {
    		switch(i){        		
            case 0: // '\0'
            	options[i].icon = gfx.loadImage("Setting_Text_1.png");
                break;
            case 1: // '\001'
            	options[i].icon = gfx.loadImage("Setting_Text_3.png"); 
            	break;
    		}
            options[i].position.setPosition(29, 71 + i * 26);
            options[i].timer.setPosition(options[i].icon.getWidth(), options[i].icon.getHeight());
         }
         settings = new GameConfig();
         settings.speed = OptionStore.getVolume();
         settings.enabled = OptionStore.isEnabled();
         settings.maxCount = OptionStore.getDifficulty();   
    }
    /**
     * Clears every image reference, plus settings and backdrop, once the values have been saved on
     * exit.
     */
    private void releaseAssets(){
        for(int i = 0; i < optionCount; i++){
    		options[i].icon = null;
    	}
    	leftArrowImage = null;
    	leftArrowSelectedImage = null;
    	rightArrowImage = null;
    	rightArrowSelectedImage = null;
    	soundToggleImage = null;
    	levelImage = null;    	
    	backgroundImage = null;
    	settings = null;
    	backdrop = null;
    }
    
}
