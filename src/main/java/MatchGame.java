/*
 * Runs a spot-the-difference round: setupLevel picks a deck and a type from the layout tables,
 * lays out two or three picture panels and fills each pair row of cells so that exactly the three
 * randomly chosen slot pairs differ between panels. Taps from onKey or onPointer go to tryMove,
 * which probes a 5x5 area around the tap through findSlotAt, mapPosition, findHitIndex and
 * tryPlace, then hands a hit or a miss to GameScreen.effects. advanceState, called afterwards,
 * marks the pending pair found, reports the level once all three are found and clears
 * GameScreen2.busy. All game data lives in static fields shared by every instance, so setupLevel
 * must run before any input, update or render call. Type 5 scrolls the board horizontally,
 * wrapping every 240 pixels.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

//自己创建游戏中的cell对象和slot对象
class MatchGame extends GameScreen {

	/**
	 * TYPE_TWO and TYPE_THREE show a mirrored second panel, TYPE_FOUR uses three panels, and the
	 * literal type 5 is the scrolling variant handled in update and render.
	 */
	static final int TYPE_NONE = 0;
	static final int TYPE_ONE = 1;
	static final int TYPE_TWO = 2;
	static final int TYPE_THREE = 3;
	static final int TYPE_FOUR = 4;
	
	/**
	 * 0 accepts input, 1 holds a hit until advanceState, 3 follows the last find; advanceState
	 * also turns 2 back into 0.
	 */
	static int state; //游戏状态
	static LevelConfig level = new LevelConfig(); //关卡配置
	static int columns; //列数
	/**
	 * Index 2 is only loaded and drawn when columns is 3.
	 */
	static Piece[] pieces = new Piece[3]; //储存我们的pieces图片
	/**
	 * First index is the pair number i, covering deck cards 2i and 2i+1, second is the panel
	 * column, so a deck may hold at most 28 cards.
	 */
	static Cell[][] cells = new Cell[7*2][3]; //储存每组可点击的图片
	static boolean horizontal; //判断是否是水平
	/**
	 * 255 means nothing is selected, the same sentinel findHitIndex returns on a miss.
	 */
	static int selected; //选中的图片
	/**
	 * Holds the size class from getCellSizeClass for the last hit, 0 to 2, and is passed to the
	 * hit effect.
	 */
	static int score; //分数
	static Image checkImage; //勾选图片
	static Image[] errorImages = new Image[2]; //错误图片
	/**
	 * Set when a tap misses everything.
	 */
	static long lastTime; //时间戳
	/**
	 * Each entry holds a distinct pair index drawn by shuffleSlots and whether the player has
	 * found it.
	 */
	static Slot[] slots = new Slot[3]; //需要找出的三处
	/**
	 * Horizontal scroll of the type 5 board, kept in 0..239; taps subtract it and effects add it
	 * back.
	 */
	static int offset;
	/**
	 * When true, render outlines every cell in white.
	 */
	static boolean showBounds; 	/*显示框框*/
	
	//规则常量
	final static int STEP = 1;
	final static int SCROLL_STEP = 5;
	final static int ROWS_LIMIT = 5;
	final static int ORIGIN_X = 0;
	/**
	 * The RULE_* values, BOARD_* values and BORDER size the divider bar render draws between
	 * panels; the vertical bar at x 118 fills the 4-pixel gap that starts where a 118-wide panel
	 * ends.
	 */
	final static int RULE_Y_BELOW = 83;
	final static int BOARD_WIDTH = 320;
	final static int RULE_THICK = 4;
	final static int RULE_X_RIGHT = 118;
	final static int ORIGIN_Y = 0;
	final static int BORDER = 4;
	final static int BOARD_HEIGHT = 260;
	final static int ZERO = 0;
	final static int RULE_Y_MID = 84;
	final static int BOARD_WIDTH_LARGE = 320;
	final static int RULE_THICK_LARGE = 4;
	final static int RULE_Y_LOW = 172;
	
	//规则数组
	//每关: [0]模式 [2]图包下标 [4]类型 [5][6]随机范围
	static int[][][] LAYOUT_SMALL = new int[][][]{
		{{ZERO, ZERO, 2, 2, ZERO, 1, 4},{},{}},
		{{ZERO, ZERO, 5, 5, ZERO, 1, 4},{},{}}, 
		{{ZERO, ZERO, 2, 2, ZERO, 5, 8},{},{}},
		{{ZERO, ZERO, 5, 5, ZERO, 5, 8},{},{}},		
		{{ZERO, ZERO, 8, 8, ZERO, 1, 4},{},{}}
	},
	LAYOUT_MEDIUM = new int[][][]{
		
	},
	LAYOUT_EMPTY = new int[][][]{
		
	},
	LAYOUT_LARGE = new int[][][]{
		{{0,1,11,11,0,1,4,50000,50000,2,2,1},{},{}},
		{{0,3,14,14,0,1,4,40000,40000,5,3,1},{},{}},
		
		{{0,1,2,2,0,9,14,50000,50000,2,2,1},{},{}},
		{{0,3,11,11,0,5,8,40000,40000,5,3,1},{},{}},
		
		{{0,1,5,5,0,9,14,50000,50000,2,2,1},{},{}},
		{{0,3,8,8,0,5,8,40000,40000,5,3,1},{},{}},
		
		{{0,1,14,14,0,5,8,50000,50000,2,2,1},{},{}},
		{{0,3,11,11,0,9,14,40000,40000,5,3,1},{},{}},
		
		{{0,1,8,8,0,9,14,50000,50000,2,2,1},{},{}},
		{{0,3,14,14,0,9,14,40000,40000,5,3,1},{},{}}
	
		
	};
	
	
	/**
	 * Chosen in setupLevel from the pack list selection and read as [storage selection][stage
	 * level][field].
	 */
	static int[][][] layout = null;
	
	/**
	 * Index into slots, not a pair index.
	 */
	static int lastPick; //提示时随机选中的slot
	

	
	/**
	 * Slots and cells are allocated once here and reused by every later setupLevel call.
	 */
	MatchGame() {
		//创建出我们的slot
		for(int i=0;i<slots.length;i++)
			slots[i] = new Slot();
		
		//创建出我们的cells
		for(int i=0;i<cells.length;i++)
			for(int j=0;j<cells[i].length;j++)
				cells[i][j] = new Cell();

		//初始化数据
		state = 0;
		columns = 0;
		// 255 marks no selection until tryPlace stores a pair index.
		selected = 255; 
		score = 0; 
		showBounds = false;
		
		offset = 0;
		
		checkImage = GameUtil.loadImage("Check_3_2.png");
		errorImages[0] = GameUtil.loadImage("Error_1.png");
		errorImages[1] = GameUtil.loadImage("Error_2.png");		
	}
	
	
	/**
	 * Every pieces entry is dereferenced, so this needs setupLevel to have filled the array first.
	 */
	void releaseImages() {			
		System.out.println("-------------------找茬图片释放------------------------------");
		checkImage = null;
		for(int i=0;i<cells.length;i++)
			for(int j=0;j<cells[i].length;j++)
				cells[i][j].image = null;
		for(int i=0;i<pieces.length;i++)
			pieces[i].image = null;
		errorImages[0] = null;
		errorImages[1] = null;
	}
	
	
	//根据storageChecker设定level
	void setupLevel(Layer layer) {
		
		// Any other selection keeps whatever layout was set before.
		if(PackListView.selectedIndex==0)
			layout = LAYOUT_SMALL;
		else if(PackListView.selectedIndex==1)
			layout = LAYOUT_LARGE;
		else if(PackListView.selectedIndex==2)
			layout = LAYOUT_MEDIUM;
				
		level = layer.loadLevel(level); 

		// Field 2 picks the deck and field 4 the puzzle type.
		level.index = layout[GameEngine.storageChecker.getSelected()][Stage.getLevel()][2];
		level.type = layout[GameEngine.storageChecker.getSelected()][Stage.getLevel()][4];
		
		//只有在普通找茬的情况下才需要规则
		if(layout[GameEngine.storageChecker.getSelected()][Stage.getLevel()][0]==TYPE_NONE)
		{
			// Fields 5 and 6 bound the pair indices shuffleSlots may draw, so they must be set
			// before it runs.
			level.minValue = layout[GameEngine.storageChecker.getSelected()][Stage.getLevel()][5];
			level.maxValue = layout[GameEngine.storageChecker.getSelected()][Stage.getLevel()][6];
		}

		// The deck list is fetched again wherever a card count is needed; setupLevel, findHitIndex
		// and render all index it with level.index.
		Deck[] decks = GameEngine.storageChecker.initSettings().getPacks();
		
		if(level.type==TYPE_FOUR)
			columns = 3;
		else columns = 2;

		// Fresh Piece objects on every call, so pieces[2] keeps no image from an earlier
		// three-panel level.
		for(int i=0;i<pieces.length;i++)
			pieces[i] = new Piece();

		pieces[0].image = GameUtil.loadImage(decks[level.index].source.imageName);
		
		// A picture at least as tall as it is wide gives side-by-side panels; a wider one stacks
		// them.
		if(pieces[0].image.getWidth() > pieces[0].image.getHeight())
			horizontal = false;
		else
			horizontal = true;
		
		// The mirrored types reuse panel 0's image flipped left to right rather than loading it
		// again.
		if( (level.type == TYPE_TWO) || (level.type == TYPE_THREE) ) {
			pieces[1].image = Image.createImage(pieces[0].image, 0, 0, pieces[0].image.getWidth(), pieces[0].image.getHeight(), Sprite.TRANS_MIRROR);
		}
		else {
			pieces[1].image = GameUtil.loadImage(decks[level.index].source.imageName);
		}
		
		if(level.type == TYPE_FOUR)
			pieces[2].image = GameUtil.loadImage(decks[level.index].source.imageName);
		
		{
			if(horizontal) {
				// Two panels give (240-4)/2 = 118, so panel 1 starts at x 122; three give
				// (240-8)/3 = 77, so panels start at 0, 81 and 162.
				int w = (240-BORDER*(columns-1))/columns;
				
				pieces[0].position.x = ORIGIN_X; 
				pieces[0].position.y = 57;
				pieces[1].position.x = pieces[0].position.x+w+BORDER; 
				pieces[1].position.y = pieces[0].position.y;			
				
				if(level.type==TYPE_FOUR) {
					pieces[2].position.x = pieces[1].position.x+w+BORDER; 
					pieces[2].position.y = pieces[1].position.y;
				}
			}
			else {
				// Stacked panels split 171 pixels of height, so with two panels w is 83 and panel
				// 1 starts at y 57+83+4 = 144.
				int w = (171 - BORDER*(columns-1))/columns;

				pieces[0].position.x = ORIGIN_X; 
				pieces[0].position.y = 57;
				pieces[1].position.x = pieces[0].position.x; 
				pieces[1].position.y = pieces[0].position.y+w+BORDER;
				
				if(level.type==TYPE_FOUR) {
					pieces[2].position.x = pieces[1].position.x; 
					pieces[2].position.y = pieces[1].position.y+w+BORDER;					
				}
			}
		}		
		
		//把数组转换为cells pieces 
		shuffleSlots();
		
		// Card index shown in the third column for type 4.
		int row = -1;

		// Cards come in pairs, p = 2i and p+1; a pair that is not a slot shows card p in every
		// column, so those rows look identical.
		for(int i=0;i<decks[level.index].source.count>>1;i++) {

			int p = i << 1; //p代表我们cell的下标 
			int a, b;
			a = b = p;

			if( containsSlot(i) ) 
			{	
				//这一组是要找的不同 随机让其中一张换成不同的图片
				if(level.type==TYPE_FOUR)//type 4找茬
				{ 
					a = b = p;
					row = p; //row = i*2

	        		// Exactly one of the three columns is moved to card p+1: with p = 6 and case
	        		// 1, columns 0 and 2 show card 6 and column 1 shows card 7.
	        		switch ( GameUtil.randomInt(0,3) )
	        		{
	        		case 0: a++; break;
	        		case 1: b++; break;
	        		case 2: row++; break;       			
	        		} 					               
				}
				else {//其他类型 普通找茬
					// c picks which column gets card p+1 and d gives the other one card p; with c
					// = 0 and p = 4, column 0 shows card 4 and column 1 card 5.
					int c = GameUtil.randomInt(0,2);	
					int d = c ^ 1;
					a = c+p;
					b = d+p;
				}
			}
			else 
			{
				if(level.type==TYPE_FOUR)   
					row = p; //row = p = i*2;						
			}

			// Storing the card index plus one lets findHitIndex subtract one back to a card index,
			// which tryPlace halves into the pair index.
			cells[i][0].slotNumber = a + 1;
			cells[i][0].image = GameUtil.loadImage(decks[level.index].cards[a].imageName);
			cells[i][0].position.set(decks[level.index].cards[a].x, decks[level.index].cards[a].y);
			cells[i][0].offset.set(decks[level.index].cards[a].offsetX, decks[level.index].cards[a].offsetY);
						
			cells[i][1].slotNumber = b + 1;
			
			if( (level.type == TYPE_TWO) || (level.type == TYPE_THREE) ) {
				//镜面操作 其实计算好以后能很简单 
				cells[i][1].image = GameUtil.loadImage(decks[level.index].cards[b].imageName);
				// The card's x is reflected within the panel: a panel 118 wide, card x 10 and cell
				// width 20 give 118-(10+20) = 88.
				cells[i][1].position.x = pieces[1].image.getWidth()-(decks[level.index].cards[b].x+cells[i][1].image.getWidth());
				cells[i][1].position.y = decks[level.index].cards[b].y;
				// The marker point is reflected inside the cell the same way.
				cells[i][1].offset.x = cells[i][1].image.getWidth()-decks[level.index].cards[b].offsetX;
				cells[i][1].offset.y = decks[level.index].cards[b].offsetY;
			}
			else{
				
				cells[i][1].image = GameUtil.loadImage(decks[level.index].cards[b].imageName);
				cells[i][1].position.set(decks[level.index].cards[b].x, decks[level.index].cards[b].y);
				cells[i][1].offset.set(decks[level.index].cards[b].offsetX, decks[level.index].cards[b].offsetY);
				
				if(level.type==TYPE_FOUR) {
					cells[i][2].slotNumber = row + 1;
					cells[i][2].image = GameUtil.loadImage(decks[level.index].cards[row].imageName);
					cells[i][2].position.set(decks[level.index].cards[row].x, decks[level.index].cards[row].y);
					cells[i][2].offset.set(decks[level.index].cards[row].offsetX, decks[level.index].cards[row].offsetY);
				}
			}			
		}		
	};
	
	
	static boolean isAllFound() 
	{
		for(int i=0;i<slots.length;i++) 
			if(slots[i].found==false) return false;	
		return true;
	}
	
	//打乱我们的slot
	static void shuffleSlots() { 
		// Counts how many distinct slots are filled; the loop repeats until all three are, so the
		// level's random range must offer at least three values.
		int slotIndex = 0; //初始化为0
		
		do{
			int index = GameUtil.randomInt(level.minValue,level.maxValue);
			
			int k = 0;
			while(k<slotIndex){
				if(slots[k].cellIndex==index)//slots这个数组中有其他值跟index相同的话 k就不会跑到slotIndex
					break;
				k++;
			}
			
			// The first draw is always kept; a later draw is kept only when the scan above reached
			// slotIndex without meeting a duplicate.
			if( (slotIndex==0) || ( (slotIndex>0) && (k==slotIndex) ) ) { 
				slots[slotIndex].cellIndex = index; //保存我们的index
				slotIndex++;
			}
		}while(slotIndex<slots.length);
	}

	
	/**
	 * Takes a pair index, not a card index.
	 */
	static boolean containsSlot(int index) 
	{
		for(int i=0;i<slots.length;i++) 
			if(slots[i].cellIndex==index) return true;	
		return false;
	}

	
	static boolean isSlotFound(int index) {

		for(int i=0;i<slots.length;i++) 
			if(slots[i].cellIndex==index) if(slots[i].found==true) return true;	
		return false;
	}

	/**
	 * Only key code -5 acts; returns -1 while the game is not in state 0, otherwise 0.
	 */
	int onKey(Stamp stamp) {
		
		if(state!=0) return -1;
		Point2 lp = new Point2();
		
		switch(stamp.value) {

		case -5:				

			if(GameScreen2.busy) break;//如果真 为忙 状态 直接跳过

			Haptics.vibrate(300);
			
			// The point is turned into board space, then the scroll is removed and x wrapped into
			// 0..239: x 10 with offset 30 gives -20, then 220.
			lp = viewport.toLocal(lp);
			lp.translate(-offset, 0);//找到本地点
			lp.x = (lp.x+240) % 240; //保存我们的x值
			
			tryMove(lp);
		
			break;
		}
		return 0;
	}
	
	
	/**
	 * Same conversion as onKey but from raw pointer coordinates; returns -1 while a round is busy
	 * or not in state 0.
	 */
	int onPointer(PointerEvent event) {

		if(state==0 && !GameScreen2.busy) {

			Haptics.vibrate(300);
			Point2 lp = new Point2(); //创建一个本地点对象

			lp.x = event.x; //根据我们的event设定对象
			lp.y = event.y; //根据我们的event设定对象
				
			lp.translate(-offset, 0);
			lp.x = (lp.x+240) % 240;
			tryMove(lp);
						
			return 0;				
		}
		
		return -1;
	}

	
	/**
	 * busy is set before probing and cleared again by advanceState.
	 */
	boolean tryMove(Point2 lp) { 

		GameScreen2.busy = true;
		
		//在点击位置周围5*5的范围内逐点尝试
		for(int i=0;i<5*5;i++)
		{
			//创建出一个新的本地点
			Point2 a = new Point2(lp.x-2+(i/5),lp.y-2+(i%5));
			// b stays equal to a when the probe lies outside every panel, since findSlotAt then
			// returns -1 and no mapping is done.
			Point2 b = new Point2(a.x,a.y);	
			// The probe point itself is tried first, so a tap directly on a differing cell counts.
			if(tryPlace(a, a)) return true;
			//找到这个点所在的图片下标
			int k = findSlotAt(a);
			// The next panel in order, wrapping: with two panels 0 maps to 1 and 1 maps to 0.
			int l = (k+1) % columns; 
			//换算到另一张图片上的对应点

			if(k>=0)
				b = mapPosition(a,k,l);
			
			switch(level.type)
			{	
				case TYPE_NONE:
				case TYPE_ONE:
				case TYPE_TWO:
				case TYPE_THREE:
				case 5:				
					if(tryPlace(a, b))
						return true;
					break;
				case TYPE_FOUR:
										
					if(tryPlace(a, b))
						return true;						
					
					// The third panel, so a tap on panel 0 of three is checked against panels 1
					// and 2.
					int m = (l+1) % columns;
					if(k>=0) b = mapPosition(a,k,m);
					
					if(tryPlace(a, b))
						return true;
					break;
			}
		}
		
		// Miss path: the scroll is added back to get the screen x before the miss effect plays
		// without target points.
		Point2 a = new Point2(lp.x,lp.y);   
		a.x = (a.x+offset+240) % 240;
		GameScreen.effects.play(a, null, columns, 0, false);
		lastTime = System.currentTimeMillis();		
		
		return false;
	}
	

	static void markFound(int cellIndex) {

		for(int i=0;i<slots.length;i++) 
			if(slots[i].cellIndex==cellIndex) slots[i].found = true;
	}

	
	/**
	 * Pairs are scanned from the last to the first, so where cells overlap the later one wins;
	 * pairs already found are skipped and 255 means no hit.
	 */
	static int findHitIndex(Point2 lp) {

		int index = 255;
		Rect rect = new Rect();
		Deck[] decks = GameEngine.storageChecker.initSettings().getPacks();
		
		for(int i=(decks[level.index].source.count>>1)-1;i>=0;i--) 
			for(int j=0;j<columns;j++) {

				// Cell bounds are the panel origin plus the cell position, sized by the cell
				// image.
				rect.left = pieces[j].position.x+cells[i][j].position.x;
				rect.top = pieces[j].position.y+cells[i][j].position.y;
				rect.right = rect.left+cells[i][j].image.getWidth();
				rect.bottom = rect.top+cells[i][j].image.getHeight();
				
				if(rect.contains(lp)) 				
					if(!isSlotFound(i)) { //跳过已经找到的
						index = cells[i][j].slotNumber-1;
						return index;
					}
			}

		return index;
	}
	
	
	/**
	 * Uses the largest width and height over the pair's columns: both at most 20 gives 2, both at
	 * most 30 gives 1, anything larger 0, so 25x18 gives 1.
	 */
	static int getCellSizeClass(int index) { 
		int x;
		Point3 d = new Point3(0,0);
		
		for(int i=0;i<columns;i++) {
			
			if(d.posX<cells[index][i].image.getWidth()) 
				d.posX = cells[index][i].image.getWidth();
			if(d.posY<cells[index][i].image.getHeight()) 
				d.posY = cells[index][i].image.getHeight();
		}
				
		if( (d.posX<=30) && (d.posY<=30) ) {
			if( (d.posX<=20) && (d.posY<=20) ) x = 2;
			else x = 1;
		}
		else x = 0;

		return x;
	}
	
	
	/**
	 * One pixel of scroll per call for type 5, wrapping from 239 back to 0.
	 */
	int update() {
		
		if(level.type==5) {
			offset++;
			if(offset>=240) offset = 0;
		}
		
		return 0;
	}

	/**
	 * The divider bar is chosen by type, not by panel orientation: a black outline filled with the
	 * current skin colour.
	 */
	int render(int x, int y) {
		
		switch(level.type) 
		{
			case TYPE_NONE:
			case TYPE_TWO:
			case 5:
				GameUtil.graphics.setColor(0, 0, 0);
				GameUtil.graphics.drawRect(x+ORIGIN_X, y+RULE_Y_BELOW, BOARD_WIDTH, RULE_THICK);			
				GameUtil.graphics.setColor(SkinBackManager.getSkin(SkinBackManager.getSelectedIndex()).color);
				GameUtil.graphics.fillRect(x+ORIGIN_X+1, y+RULE_Y_BELOW+1, BOARD_WIDTH-2, RULE_THICK-2);			
			break;
			
			case TYPE_ONE:
			case TYPE_THREE:
				GameUtil.graphics.setColor(0, 0, 0);
				GameUtil.graphics.drawRect(x+RULE_X_RIGHT, y+ORIGIN_Y, BORDER, BOARD_HEIGHT);			
				GameUtil.graphics.setColor(SkinBackManager.getSkin(SkinBackManager.getSelectedIndex()).color);
				GameUtil.graphics.fillRect(x+RULE_X_RIGHT+1, y+ORIGIN_Y+1, BORDER-2, BOARD_HEIGHT-2);			
			break;
			
			case TYPE_FOUR:
				GameUtil.graphics.setColor(0, 0, 0);
				GameUtil.graphics.drawRect(x+ORIGIN_X, y+RULE_Y_MID, BOARD_WIDTH_LARGE, RULE_THICK_LARGE);			
				GameUtil.graphics.setColor(SkinBackManager.getSkin(SkinBackManager.getSelectedIndex()).color);
				GameUtil.graphics.fillRect(x+ORIGIN_X+1, y+RULE_Y_MID+1, BOARD_WIDTH_LARGE-2, RULE_THICK_LARGE-2);	
				
				GameUtil.graphics.setColor(0, 0, 0);
				GameUtil.graphics.drawRect(x+ORIGIN_X, y+RULE_Y_LOW, BOARD_WIDTH_LARGE, RULE_THICK_LARGE);			
				GameUtil.graphics.setColor(SkinBackManager.getSkin(SkinBackManager.getSelectedIndex()).color);
				GameUtil.graphics.fillRect(x+ORIGIN_X+1, y+RULE_Y_LOW+1, BOARD_WIDTH_LARGE-2, RULE_THICK_LARGE-2);						
			break;
		}

		// Non-scrolling types draw panels, then cells, then markers for found pairs.
		if(level.type!=5) {
			
			for(int i=0;i<columns;i++)
				GameUtil.graphics.drawImage(pieces[i].image, x+pieces[i].position.x, pieces[i].position.y, 0);
			
			Point2 lp = new Point2();
			Deck[] decks = GameEngine.storageChecker.initSettings().getPacks();
			Image img;
			
			for(int i=0;i<decks[level.index].source.count>>1;i++) {

				for(int j=0;j<columns;j++) 
				{					
					img = cells[i][j].image;
					lp.x = pieces[j].position.x+cells[i][j].position.x+x;
					lp.y = pieces[j].position.y+cells[i][j].position.y;

					GameUtil.graphics.drawImage(img, lp.x,lp.y,0);

					if(showBounds) {
						GameUtil.graphics.setColor(255, 255, 255);
						GameUtil.graphics.drawRect(lp.x, lp.y, img.getWidth(), img.getHeight());
					}
				}
			}

			// Markers are drawn in a second pass so no cell drawn later covers them.
			for(int i=0;i<decks[level.index].source.count>>1;i++) {
				
				if(isSlotFound(i)) 
					for(int j=0;j<columns;j++)	
					{
						lp.x = pieces[j].position.x+cells[i][j].position.x;
						lp.y = pieces[j].position.y+cells[i][j].position.y;

						// The check image is centred on the cell's offset point.
						GameUtil.graphics.drawImage(checkImage, 
								x+lp.x+cells[i][j].offset.x-(checkImage.getWidth()>>1),
						  	lp.y+cells[i][j].offset.y-(checkImage.getHeight()>>1), 0);
					}	
			}			
		}
		else {

			// Every scrolled image is drawn twice, 240 pixels apart, so content leaving one edge
			// reappears at the other.
			for(int i=0;i<columns;i++) {
				GameUtil.graphics.drawImage(pieces[i].image, x+pieces[i].position.x+offset, pieces[i].position.y, 0);
				GameUtil.graphics.drawImage(pieces[i].image, x+pieces[i].position.x+offset-240, pieces[i].position.y, 0);
			}
			
			Point2 lp = new Point2();
			Deck[] decks = GameEngine.storageChecker.initSettings().getPacks();
			Image img;
			
			for(int i=0;i<decks[level.index].source.count>>1;i++) {

				for(int j=0;j<columns;j++) {
					
					img = cells[i][j].image;
					lp.x = pieces[j].position.x+cells[i][j].position.x+x+offset;
					lp.y = pieces[j].position.y+cells[i][j].position.y;

					GameUtil.graphics.drawImage(img, lp.x,lp.y,0);
					GameUtil.graphics.drawImage(img, lp.x-240,lp.y,0);

					if(showBounds) {
						GameUtil.graphics.setColor(255, 255, 255);
						GameUtil.graphics.drawRect(lp.x, lp.y, img.getWidth(), img.getHeight());
					}
				}
			}

			for(int i=0;i<decks[level.index].source.count>>1;i++) {
				
				if(isSlotFound(i)) for(int j=0;j<columns;j++) {

					lp.x = pieces[j].position.x+cells[i][j].position.x;
					lp.y = pieces[j].position.y+cells[i][j].position.y;

					GameUtil.graphics.drawImage(checkImage, 
							x+lp.x+cells[i][j].offset.x+offset-(checkImage.getWidth()>>1),
					  	lp.y+cells[i][j].offset.y-(checkImage.getHeight()>>1), 0);
				
					GameUtil.graphics.drawImage(checkImage, 
						x+lp.x+cells[i][j].offset.x+offset-240-(checkImage.getWidth()>>1),
					  lp.y+cells[i][j].offset.y-(checkImage.getHeight()>>1), 0);							
				}	
			}			
		}
		
		return 0;
	}

	
	/**
	 * b is the point tested for a hit and a is where the effect starts; only pairs that are slots
	 * count, and findHitIndex has already skipped found ones.
	 */
	boolean tryPlace(Point2 a, Point2 b) { 

		int i = findHitIndex(b); 	//z总值 - 1
		
		if(i == 255) return false; //没有点中

		// Card index to pair index: cards 8 and 9 both give pair 4.
		i = i >> 1;
		
		if(containsSlot(i)) {
			
			selected = i;
			state = 1;
			score = getCellSizeClass(i);
			
			// One marker point per column, at each cell's offset point, wrapped into 0..239 with
			// the scroll; entries past columns stay at their defaults.
			Point2[] errorPosition = new Point2[3];			
					
			for(int k=0;k<errorPosition.length;k++)
				errorPosition[k] = new Point2();
			
			for(int k=0;k<columns;k++) {
				errorPosition[k].x = (pieces[k].position.x+cells[selected][k].position.x+cells[selected][k].offset.x+offset+240)%240;
				errorPosition[k].y = pieces[k].position.y+cells[selected][k].position.y+cells[selected][k].offset.y;
			}
			
			// a is moved back to screen space for the effect.
			a.x = (a.x+240+offset)%240;

			GameScreen.effects.play(a, errorPosition, columns, score, true);
			return true;
		}
		return false;
	}


	/**
	 * Returns the panel containing the point, edges included, or -1.
	 */
	static int findSlotAt(Point2 lp) { 
	 
		for(int i=0;i<columns;i++)
			if( (pieces[i].position.x<=(lp.x)) && (pieces[i].position.y<=(lp.y)) ) 
				if( (pieces[i].position.x+pieces[i].image.getWidth())>=(lp.x) ) 
					if( (pieces[i].position.y+pieces[i].image.getHeight())>=(lp.y) )
						return i;

		return -1;
	}

	
	/**
	 * ruled is the panel the point lies in and associated the panel it is mapped to.
	 */
	Point2 mapPosition(Point2 lp, int ruled, int associated) {

		Point2 ap = new Point2();
		
		switch(level.type) {

			case TYPE_NONE:
			case TYPE_ONE:
			case TYPE_FOUR:
			case 5:
			//a相互对应 
				ap.x = lp.x-pieces[ruled].position.x+pieces[associated].position.x;
				ap.y = lp.y-pieces[ruled].position.y+pieces[associated].position.y;
				break;	
				
			case TYPE_TWO:
			case TYPE_THREE://镜面对称
				ap.y = lp.y-pieces[ruled].position.y+pieces[associated].position.y;
				// x is measured back from the associated picture's right edge by the tap's distance
				// from the ruled picture's left edge.
				ap.x = pieces[associated].position.x+pieces[associated].image.getWidth()-(lp.x-pieces[ruled].position.x);
				break;
		}
		return ap;
	}


	/**
	 * For state 1 it marks the selected pair found and either ends the round or goes back to
	 * accepting input.
	 */
	void advanceState() {

		GameScreen2.busy = false;
		
		switch(state) {
		
		case 1:

			markFound(selected); //找到
			
			if(isAllFound()) //全部找到
			{ 
				showResult(true);
				state = 3;

				// The three pair indices that were the differences are reported for this storage
				// selection and stage level.
				int a[] = new int[3];				
				for(int j=0;j<3;j++) a[j] = slots[j].cellIndex;
				Reporter.report(GameEngine.storageChecker.getSelected(), Stage.getLevel(), a, 3);
			}
			else
			{
				state = 0;
			}
			break;
			
		case 2:
			state = 0;
			break;
		}
	}
	
	
	/**
	 * Needs at least one unfound slot, or the loop never ends.
	 */
	Point2 randomStart() {

		do{ lastPick = GameUtil.randomInt(0,3); }
		while(slots[lastPick].found); //找到了继续do
		
		// Chooses which panel's copy of the cell to point at.
		int k = lastPick % columns;
		
		// The result is the cell's marker point relative to (0, 57), the top of the first panel.
		Point2 lp = new Point2(0,57);

		lp.x = pieces[k].position.x+ cells[slots[lastPick].cellIndex][k].position.x+
		cells[slots[lastPick].cellIndex][k].offset.x-lp.x;

		lp.y = pieces[k].position.y+ cells[slots[lastPick].cellIndex][k].position.y+
		cells[slots[lastPick].cellIndex][k].offset.y-lp.y;
		
		// For type 5 the scroll is added and x wrapped into 0..239.
		if(level.type==5)
			lp.x = (lp.x + offset) % 240;
				
		return lp;
	}

	//跟着lastPick,slot始终是三个
	class Slot {
		/**
		 * Pair index into cells; found turns true in markFound.
		 */
		int cellIndex; 
		boolean found;
	}

	/**
	 * One copy of a card inside one panel, positioned relative to that panel.
	 */
	class Cell {
		Image image;
		Point2 position = new Point2();
		/**
		 * The marker point inside the cell, used for check marks and hit effects.
		 */
		Point2 offset = new Point2();//像素点
		/**
		 * Deck card index plus one.
		 */
		int slotNumber; //每张图片都有自己的值 每张图片只有一个值
	}

	/**
	 * One full picture panel; position is its top-left corner on the board.
	 */
	class Piece {
		Image image;
		Point2 position = new Point2();//游戏中各张大图的位置
	}
}
