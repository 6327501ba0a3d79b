/*
 * Edits two settings on a menu screen: item 0 toggles volume between 0 and 1, and item 1 steps
 * pointerSpeed by 2 through 7, 9 and 11 with wraparound. activate builds the items, loads images
 * and copies current values from Settings into a local OptionsData. Edits change only that copy
 * until saveSettings writes all three values back and calls Settings.save, which happens on key
 * item changes and on leaving. Leaving returns to GameEngine.previousView, set in the constructor.
 * selectedItem, selectedAction, tick and blinkPhase are static and shared by every OptionView.
 */
import javax.microedition.lcdui.Image;

class OptionView extends Screen {
	SubMenu menu;
	Image bottomImage;
	Image itemBackground;
	Image pressedBackground;
	Image valueBackground;
	Image highlightImage;
	Image numberImage;
	Image soundLabelImage;
	Image lightLabelImage;
	/**
	 * Zero from construction until activate sets it to 2; the loops and the item modulo in
	 * handleKey depend on activate having run.
	 */
	static int itemCount;
	
	OptionItem[] items = new OptionItem[2];
	OptionsData settings = new OptionsData();
	
	static final int ACTION_NONE = 0;
	static final int ACTION_UP = 1;
	static final int ACTION_DOWN = 2;
	
	
	static final int FIRST_ITEM = 0;
	static final int SOUND_STEP = 5;
	static final int DEFAULT_LIGHT = 7; 
	static final int MAX_LIGHT = 11;
	static final int ACTION_COUNT = 2;
	static final int MODE_NORMAL = 1;
	static final int MODE_ALT = 2;
	static final int ITEM_X = 29;
	static final int ITEM_Y_START = 71;
	static final int ITEM_STEP_Y = 26;
	static final int MODE_TWO = 2;
	static final int LABEL_Y = 70;
	static final int MAX_SOUND = 11;
	static final int MIN_SOUND = 7;
	static final int LEFT_ARROW_X = 140;
	static final int ITEM_COUNT = 2;
	static final int RIGHT_ARROW_X = 205;
	static final int MAX_ITEMS = 2;
	static final int VALUE_X = 162;
	static final int VALUE_Y = 70;
	static final int VALUE_X_ALT = 162;
	static final int BAR_Y = 96;
	static final int BAR_WIDTH = 34;
	static final int SOUND_Y = 170;
	static final int BAR_Y_ALT = 96;
	static final int BAR_STEP = 17;
	static final int SOUND_Y_ALT = 170;
	static final int BOTTOM_Y = 148;
	static final int BOTTOM_LEFT = 32;
	static final int STEP_DOWN = 1;
	static final int STEP_UP = 1;
	static final int STEP_NONE = 1;
	
	static int selectedItem;
	static int selectedAction;
	static int tick;
	static int blinkPhase;

	OptionView()
	{
		System.out.println("实例化 CMainViewOption。。。。。");
		// Records the view that was current when this one was built, which is where the exits
		// return.
		GameEngine.previousView = GameEngine.getCurrentView();
		// settings stays null until activate calls loadSettings.
		this.settings = null;
		this.selectedItem = FIRST_ITEM;
		this.selectedAction = ACTION_NONE;
		this.tick = 0;
		this.blinkPhase = 0;
		itemCount = 0;
	}

	void release()
	{
		for (int i = 0; i < itemCount; i++)
		{
			this.items[i].iconImage=null;
		}
		this.itemBackground = null;
		this.pressedBackground = null; 
		this.valueBackground = null;
		this.highlightImage = null; 
		this.numberImage = null; 
		this.soundLabelImage = null; 
		this.lightLabelImage = null; 	
		this.numberImage = null; 
		this.soundLabelImage = null; 
		this.lightLabelImage = null; 
		
		this.bottomImage=null;
		
		this.settings=null;
		this.menu=null;
	}

	class OptionItem
	{
		Image iconImage;
		Point2 position;
		Point3 size;
		
		OptionItem() {
			this.position = new Point2();
			this.size = new Point3();
		}
	}

	void activate()
	{
		itemCount = 2;
		for (int i = 0; i < 2; i++)
		{
			this.items[i] = new OptionItem();
		}
		
		loadImages();
		loadSettings();
	}

	void loadImages()
	{
		this.bottomImage = Gfx.loadImage("Menu_3_Btm.png");
		int[] tmp = new int[3];
		tmp[0] = 1;
		tmp[1] = 1;
		tmp[2] = 1;
		this.menu = new SubMenu(tmp, bottomImage);
		this.itemBackground = Gfx.loadImage("Obj_01.png");
		this.pressedBackground = Gfx.loadImage("Obj_03.png");
		this.valueBackground = Gfx.loadImage("Obj_01.png");
		this.highlightImage = Gfx.loadImage("Obj_03.png");
		this.numberImage = Gfx.loadImage("Number_5_W13.png");
		this.soundLabelImage = Gfx.loadImage("Setting_Text_2_Obj_w33.png");
		this.lightLabelImage = Gfx.loadImage("Setting_Text_4_Obj_w16.png");


		for (int index = 0; index < this.itemCount; index++)
		{
			switch (index)
			{
			case 0:
				this.items[index].iconImage = Gfx.loadImage("Setting_Text_1.png");
				break;
			case 1:
				this.items[index].iconImage = Gfx.loadImage("Setting_Text_3.png");
				break;
			}
			this.items[index].position.x = ITEM_X;

			// Items stack 26 pixels apart, with item 0 at y 71 and item 1 at y 97.
			this.items[index].position.y = (ITEM_Y_START + index * ITEM_STEP_Y);

			// Each item's size is its label image's size, and handlePointer uses that height for
			// the arrow hit areas.
			this.items[index].size.width = this.items[index].iconImage.getWidth();
			this.items[index].size.height = this.items[index].iconImage.getHeight();
			
		}
	}

	void loadSettings()
	{
		this.settings = new OptionsData();

		this.settings.volume = Settings.getVolume();
		this.settings.vibration = Settings.isVibration();
		this.settings.pointerSpeed = Settings.getPointerSpeed();
	}
	
	int handleKey(Stamp event)
	{
		switch (event.value)
		{
		case -7:
		case -6:
			saveSettings();
			Haptics.vibrate(0, true);
			GameEngine.switchView(GameEngine.previousView, 0, 0, 0, true);
			break;

		// Right (-4 or 'h') and left (-3 or 'f') only clear the pressed-arrow state here;
		// handleKeyAlt does the value change.
		case -4:
		case 104:
			selectedAction = ACTION_NONE;
			break;

		case -3:
		case 102:
			selectedAction = ACTION_NONE;
			break;

		// -2 and 'b' move to the next item with wraparound and save the current values each time.
		case -2:
		case 98:
			selectedItem = (selectedItem + 1) % this.itemCount;
			saveSettings();
			break;

		case -1:
		case 116:
			// Adding itemCount before the modulo keeps the operand non-negative: from item 0 this
			// gives (0 + 2 - 1) % 2 = 1.
			selectedItem = (selectedItem + this.itemCount - 1) % this.itemCount;
			saveSettings();
			break;
		}

		return 0;
	}

	int handleKeyAlt(Stamp event) {
		switch (event.value) {
		case -4:
		case 104:
			// ACTION_DOWN draws the right arrow highlighted and ACTION_UP draws the left arrow
			// pressed; see drawItemContent.
			selectedAction = ACTION_DOWN;
			adjustSetting(1);
			break;

		case -3:
		case 102:
			selectedAction = ACTION_UP;
			adjustSetting(-1);
			break;
		}

		return 0;
	}

	int onPointerDragged(PointerEvent tmp) {
		return 0;
	}

	int handlePointer(PointerEvent event) {
		Point2 point = new Point2();
		point.x = event.x - 40;
		point.y = event.y;

		// Each item has three targets, tested in order: the left arrow steps down, the right arrow
		// steps up and the label only selects. The first hit returns, and taps never set
		// selectedAction.
		for (int i = 0; i < itemCount; i++) {
			Rect rect = new Rect(LEFT_ARROW_X,
					items[i].position.y + 2,
					LEFT_ARROW_X + itemBackground.getWidth(),
					items[i].position.y + 2 + items[i].size.height);

			if (rect.contains(point)) {
				selectedItem = i;
				adjustSetting(-1);
				return 0;
			}

			Rect tmp = new Rect(RIGHT_ARROW_X,
					items[i].position.y + 2,
					RIGHT_ARROW_X + itemBackground.getWidth(),
					items[i].position.y + 2 + items[i].size.height);

			if (tmp.contains(point)) {
				selectedItem = i;
				adjustSetting(1);
				return 0;
			}

			Rect label = new Rect(items[i].position.x,
					items[i].position.y,
					items[i].position.x + items[i].iconImage.getWidth(),
					items[i].position.y + items[i].iconImage.getHeight());
			if (label.contains(point)) {
				if (!(selectedItem == i))
				{
					selectedItem = i;
				}
				return 0;
			}
		}

		// Outside all items only the menu's column 2 acts, saving and leaving.
		switch (menu.getTouchColumn(event)) {
		case 2:
			saveSettings();
			GameEngine.switchView(GameEngine.previousView, 0, 0, 0, true);
			break;
		}

		return 0;
	}


	int update(int dtMillis, int dt) {
		++tick;
		// blinkPhase flips on every seventh update, so the selected label bounces between offsets
		// of 0 and 2 pixels.
		if (tick >= 7) {
			blinkPhase ^= 1;
			tick = 0;
		}
		menu.update();
		super.update(dtMillis, dt);
		return 0;
	}

	int paint(int dtMillis, int dt) {
		menu.draw(20, 0);

		// Item drawing is shifted 40 pixels right and shifted back afterwards; handlePointer
		// removes the same shift from the touch point before testing hit rectangles.
		Gfx.graphics.translate(40, 0);
		
		for (int i = 0; i < itemCount; i++) {
			drawItemBackground(i);

			if (i <= 1) {
				drawItemContent(i);
			}
		}
		Gfx.graphics.translate(-40, 0);
		ShaderViewport.shiftViewport(new Rect());
		
		return 0;
	}

	
	void drawItemBackground(int i) {
		if (selectedItem == i) {
			int bgSprY = blinkPhase * 2;

			Gfx.drawImage(items[i].iconImage, items[i].position.x, items[i].position.y + bgSprY);
		} else {
			Gfx.drawImage(items[i].iconImage, items[i].position.x, items[i].position.y);
		}
	}

	void drawItemContent(int i) {
		Image bg = itemBackground;
		Image num = valueBackground;

		if (this.selectedItem == i) {
			switch (selectedAction) {
			case ACTION_UP:
				bg = pressedBackground;
				break;
			case ACTION_DOWN:
				num = highlightImage;
				break;
			}
		}
		Gfx.drawImage(bg, LEFT_ARROW_X, items[i].position.y + 2);

		// The right arrow is the left one drawn mirrored.
		Gfx.graphics.drawRegion(num, 0, 0,
				num.getWidth(), num.getHeight(),
				2, RIGHT_ARROW_X,
				items[i].position.y + 2, 0);
		switch (i) {
		case 0:
			// The sound label strip is cut into 34-pixel frames: volume 1 selects frame 0 (mute ^
			// 1 = 0) and any other volume selects frame 1.
			int mute = (settings.volume == 1) ? 1 : 0;
			Gfx.drawImageRegion(soundLabelImage, VALUE_X, VALUE_Y, BAR_WIDTH,
					soundLabelImage.getHeight(), BAR_WIDTH * (mute ^ 1),
					0);
			break;
		case 1:
			// Maps speed 11, 9 and 7 to frames 0, 1 and 2 of the 17-pixel strip drawn at (170,
			// 96); for example, (11 - 9) >> 1 = 1.
			int lightOn = ((MAX_LIGHT - settings.pointerSpeed) >> 1);
			Gfx.drawImageRegion(lightLabelImage, SOUND_Y, BAR_Y, BAR_STEP, lightLabelImage
					.getHeight(), BAR_STEP * lightOn, 0);
			break;
		}
	}

	/**
	 * Writes all three values even when only one changed, then persists them.
	 */
	void saveSettings() {
		Settings.setVolume(settings.volume);
		Settings.setVibration(settings.vibration);
		Settings.setPointerSpeed(settings.pointerSpeed);
		Settings.save();
	}

	void adjustSetting(int direction)
	{
		switch (selectedItem)
		{
		case 0:
			// The volume item ignores direction: any step turns 1 into 0, and any value other than
			// 1 into 1.
			if (settings.volume == 1) {
				settings.volume = 0;
			}
			else settings.volume = 1;
			
			break;
		case 1:
			// direction << 1 is +2 or -2. Past either end the value wraps: 11 + 2 = 13 becomes 7,
			// and 7 - 2 = 5 becomes 11.
			settings.pointerSpeed += direction << 1;

			if (settings.pointerSpeed > MAX_LIGHT) {
				settings.pointerSpeed = MIN_SOUND;
			} else if (settings.pointerSpeed < MIN_SOUND) {
				settings.pointerSpeed = MAX_LIGHT;
			}
			
			break;
		}
	}
}
