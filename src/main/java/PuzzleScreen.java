import javax.microedition.lcdui.Image;

class PuzzleScreen extends GameScreen
{
  static final int  MAX_SLOT_COLUMNS  = 6;
  static final int  MAX_BLINK_PHASE   = 4;
  static final int  KIND_NONE         = 0;
  static final int  KIND_SLIDE_H      = 1;
  static final int  KIND_SLIDE_V      = 2;
  static final int  KIND_BLINK        = 3;
  static final int  KIND_SPIN         = 4;
  static final int  ANIM_FIXED        = 0;
  static final int  ANIM_MIRRORED     = 1;
  static final int  ANIM_FLIPPED      = 2;
  static final int  ANIM_REVERSED     = 3;
  static final int  ANIM_ROTATED      = 4;
  static final int  DIGIT_FRAME_COUNT = 10;
  
  static final int STATE_IDLE=0;
  static final int STATE_PICKING=1;
  static final int STATE_CHECKING=2;
  static final int STATE_WON=3;
  static final int STATE_LOST=4;

  static final int SLOT_WIDTH  = 48;
  static final int SLOT_HEIGHT = 43;
  static final int GRID_LEFT   = 20;
  static final int GRID_TOP    = 16;

  int         state;
  static Image[]       digit_images = new Image[ 9 ];
  static Image         background;
  static Image         checkmark;

  int           minValue;
  int           maxValue;
  int           ticks;
  Tile[]        tiles;
  Tile[]        tilesB;
  int           itemCount;
  int[]         rowCounts = new int[ 4 ];
  int[][] /* [4][6] */ slotsA = new int[ 4 ][ MAX_SLOT_COLUMNS ];
  int[][] /* [4][6] */ slotsB = new int[ 4 ][ MAX_SLOT_COLUMNS ];
  int              gridVisible;
  static final int MAX_GRID_ROWS = 6;
  static final int SCROLL_PERIOD  = 40;

  int               frame;
  Target[]          targets;
  static final int SCROLL_WRAP = SCROLL_PERIOD;
  static final int ZERO_OFFSET = 0;
  static final int SECOND_GRID_TOP    = 83;
  static final int SCREEN_WIDTH        = 320;
  static final int GRID_ROWS  = MAX_GRID_ROWS - 1;
  static final int HINT_RADIUS = 5;

  
  PuzzleScreen() {
    
    super();
    targets = new Target[ 3 ];   
    clearSlots();

    for (int ci=0;ci<9;ci++)
    	digit_images[ci]=GameUtil.loadImageKeyed("Game_Brain_Right_Number_W19.png",0xFFFFFF, PackDefaults.colorKeys[ci]);
    
    String dum="";
    ticks = 0;
    checkmark = GameUtil.loadImage("Check_3_2.png");
    tiles = tilesB = null;
     }
  
  void unload() {
    for (int i = 0; i < 9; i++) {
      digit_images[ i ] = null;
    }
    background = null;
    checkmark = null;
    tiles = tilesB = null;
  }
  
	void startLevel( Layer layer )
	{
    Backdrop backdrop = new Backdrop();
		layer.addLayer(backdrop);
    
    // Read the style
    if (PackListView.selectedIndex==0)
    	MatchGame.layout=MatchGame.LAYOUT_SMALL;
    else if (PackListView.selectedIndex==1)
    	MatchGame.layout=MatchGame.LAYOUT_LARGE;
    else if (PackListView.selectedIndex==2)
    	MatchGame.layout=MatchGame.LAYOUT_MEDIUM;
    else if (PackListView.selectedIndex==3)
    	MatchGame.layout=MatchGame.LAYOUT_EMPTY;

    minValue = MatchGame.layout [ GameEngine.storageChecker.getEnergy() ] [ Stage.getStageIndex() ][ 3 ];
    maxValue = MatchGame.layout [ GameEngine.storageChecker.getEnergy() ] [ Stage.getStageIndex() ][ 4 ];
    itemCount       = MatchGame.layout [ GameEngine.storageChecker.getEnergy() ] [ Stage.getStageIndex() ][ 5 ];
    rowCounts[ 1 ]    = MatchGame.layout [ GameEngine.storageChecker.getEnergy() ] [ Stage.getStageIndex() ][ 6 ];
    rowCounts[ 2 ]    = MatchGame.layout [ GameEngine.storageChecker.getEnergy() ] [ Stage.getStageIndex() ][ 7 ];
    rowCounts[ 3 ]    = MatchGame.layout [ GameEngine.storageChecker.getEnergy() ] [ Stage.getStageIndex() ][ 8 ];
    
    // Ensures the value range used by placeTiles runs from the smaller to the larger bound.
    if (minValue>maxValue)
    	KeyCode.swap(minValue,maxValue);

    if (rowCounts[ 1 ] + rowCounts[ 2 ] + rowCounts[ 3 ] < itemCount) {
      rowCounts[ 0 ] = itemCount;
    }
    int remaining = itemCount;
    for (int ri=1;ri<4;ri++)
        if (remaining < rowCounts[ ri ]) {
          rowCounts[ ri ] = remaining;
        }
    if (remaining < rowCounts[ 0 ]) {
      rowCounts[ 0 ] = remaining;
    }
    tiles = new Tile[ itemCount ];
    tilesB = new Tile[ itemCount ];
    for (int t = 0; t < itemCount; t++) {
      tiles[ t ] = new Tile();
      tilesB[ t ] = new Tile();
    } 
    
    for (int t = 0; t < itemCount; t++) {
      tiles[ t ].value = -1;
      tilesB[ t ].value = -1;
    } 
    int startIndex = 0;
    // The row index doubles as the tile kind passed to placeTiles, so row 0 tiles are static and
    // rows 1 to 3 slide horizontally, slide vertically or blink.
    for (int r = 0; r < 4; r++) {
      placeTiles( r, rowCounts[ r ], tiles );
      startIndex += rowCounts[ r ];
    } 
    shuffleTiles( tiles, tilesB );
    int targetCell;
    for (int t = 0; t < 3; t++) {
      targets[ t ] = new Target();
    }
    // Only a cell whose two copies still show the same image can become a target; once its tilesB
    // image is changed below it no longer qualifies, so the three targets are always distinct
    // cells. Needs itemCount of at least 3, or this loop never ends.
    for (int t = 0; t < 3; t++) {
      do {
        targetCell = GameUtil.randomInt( 0, itemCount - 1 );
      } 
      while (tiles[ targetCell ].imageIndex != tilesB[ targetCell ].imageIndex);
      // Rerolls until the second board's image differs, so every target is a visible difference
      // between the boards.
      do {
        tilesB[ targetCell ].imageIndex = GameUtil.randomInt( 0, 8 );
      } 
      while (tiles[ targetCell ].imageIndex == tilesB[ targetCell ].imageIndex);
      targets[ t ].slotIndex = targetCell;
      targets[ t ].found = false;
    } 
    fillSlots();
    state = STATE_IDLE;
    matchCount = 0;
    }

  /**
   * Gives each tile a value not already held in tiles, drawn from minValue to maxValue + 2. If
   * that range holds fewer values than itemCount, the loop never ends.
   */
  void placeTiles( int type, int count, Tile[] arr ) {
    for (int i = 0; i < count; i++) {
      int newValue = 0;
      do {
        newValue = GameUtil.randomInt( minValue, maxValue + 2 );
      } 
      while (isValueUsed( newValue ));
      arr[ i ].value = newValue;
      arr[ i ].kind = type;
      arr[ i ].imageIndex = GameUtil.randomInt( 0, 8 );
      // Only the two sliding kinds need a direction; they start moving toward positive offsets.
      if (type == 1 || type == 2) {
        arr[ i ].direction = 1;
      }
      arr[ i ].rotation = 0;
    } 
  }
  
  boolean isValueUsed( int value ) {
    for (int i = 0; i < itemCount; i++) {
      if (tiles[ i ].value == value) {
        return true;
      }
    } 
    return false;
  }
  
  int backgroundX;

  int drawBoard( int x, int y )
  {
    drawBackground(x,y);
    drawGrid(x,y);
    drawTiles(x,y);
    GameUtil.graphics.setColor( 0, 0, 0 );
    GameUtil.graphics.drawRect( x + ZERO_OFFSET, y + SECOND_GRID_TOP, SCREEN_WIDTH, 4 );
    
    GameUtil.graphics.fillRect( x + ZERO_OFFSET + 1, y + SECOND_GRID_TOP + 1, SCREEN_WIDTH - 2, 4 - 2 );    
    return 0;
  }

  int onKeyEvent(Stamp ge)
  {
    // Only the select key (-5) acts, and only while idle and unlocked.
    if(state!=STATE_IDLE)
      return -1;

    switch(ge.value)
    {
      case -5:
        if(GameScreen2.inputLocked)break;
        Haptics.vibrate(300);
        Point2 offset = new Point2();    
        selectCell(Cursor.getPosition(offset));
        break;
    }
    return 0;
  }

  int onPointerPressed(PointerEvent pe)
  {
    // Touches are ignored outside the idle state and while a selection animation holds the lock.
    if(state!=STATE_IDLE)return -1;
    if(GameScreen2.inputLocked)return -1;
    Haptics.vibrate(300);
    Point2 offset = new Point2();    
    offset.x = pe.x;
    offset.y = pe.y;
    selectCell(offset);
    return 0;
  }

  /**
   * Called once per frame. The background scrolls one pixel every second call and wraps at
   * SCROLL_WRAP; blinking tiles advance one phase every sixth call.
   */
  int update(){

    frame++;
    if (frame > 1) {
      frame = 0;
      backgroundX = (backgroundX + 1) % SCROLL_WRAP;
    }
    ticks++;
    for (int r = 0; r < 4; r++) {
      for (int c = 0; c < MAX_SLOT_COLUMNS; c++) {
        if (slotsA[ r ][ c ] != -1) {
          switch (tiles[ slotsA[ r ][ c ] ].kind) {
            case 1:
              // Offset bounces between -HINT_RADIUS and +HINT_RADIUS: starting at 0 moving +1 it
              // reaches 5, flips, runs down to -5, flips again.
              tiles[ slotsA[ r ][ c ] ].offset += 1 * tiles[ slotsA[ r ][ c ] ].direction;
              if (Math.abs( tiles[ slotsA[ r ][ c ] ].offset ) >= HINT_RADIUS) {
                tiles[ slotsA[ r ][ c ] ].direction *= -1;
              } 
              break;
            case 2:
              tiles[ slotsA[ r ][ c ] ].offset += 1 * tiles[ slotsA[ r ][ c ] ].direction;
              if (Math.abs( tiles[ slotsA[ r ][ c ] ].offset ) >= HINT_RADIUS) {
                tiles[ slotsA[ r ][ c ] ].direction *= -1;
              } 
              break;
            case 3:
              // ticks is reset only after both boards are processed, so all blinking tiles on both
              // boards change phase on the same update.
              if (ticks > 5) {
                // Rotation cycles 0..3 and selects which of the four digit drawing methods is
                // used.
                tiles[ slotsA[ r ][ c ] ].rotation = (tiles[ slotsA[ r ][ c ] ].rotation + 1) % MAX_BLINK_PHASE;
              }
              break;
            case 4:                
              break;
          }
        }
        if (slotsB[ r ][ c ] != -1) {
          switch (tilesB[ slotsB[ r ][ c ] ].kind) {
            case 1:
              tilesB[ slotsB[ r ][ c ] ].offset += 1 * tilesB[ slotsB[ r ][ c ] ].direction;
              if (Math.abs( tilesB[ slotsB[ r ][ c ] ].offset ) >= HINT_RADIUS) {
                tilesB[ slotsB[ r ][ c ] ].direction *= -1;
              }
              break;
            case 2:
              tilesB[ slotsB[ r ][ c ] ].offset += 1 * tilesB[ slotsB[ r ][ c ] ].direction;
              if (Math.abs( tilesB[ slotsB[ r ][ c ] ].offset ) >= HINT_RADIUS) {
                tilesB[ slotsB[ r ][ c ] ].direction *= -1;
              }
              break;
            case 3:
              if (ticks > 5) {
                tilesB[ slotsB[ r ][ c ] ].rotation = (tilesB[ slotsB[ r ][ c ] ].rotation + 1) % MAX_BLINK_PHASE;
              } 
              break;
            case 4:
              break;
          } 
        }
      }
    }

    if (ticks > 5) {
      ticks = 0;
    }
    return 0;
  }

  void clearSlots() {
    for (int r = 0; r < 4; r++) {
      for (int c = 0; c < 6; c++) {
        slotsA[ r ][ c ] = slotsB[ r ][ c ] = -1;
      }
    } 
  }
  /**
   * Places every tile index once on each board at a random empty cell of the 4 x 6 grid. itemCount
   * above 24 would leave no empty cell and loop forever.
   */
  void fillSlots() {
    for (int i = 0; i < itemCount; i++) {
      int emptyCol;
      int emptyRow;
      do {
        emptyCol = GameUtil.randomInt( 0, 5 );
        emptyRow = GameUtil.randomInt( 0, 3 );
      } 
      while (slotsA[ emptyRow ][ emptyCol ] != -1);
      slotsA[ emptyRow ][ emptyCol ] = i;
    }
    for (int i = 0; i < itemCount; i++) {
      int emptyCol;
      int emptyRow;
      do {
        emptyCol = GameUtil.randomInt( 0, 5 );
        emptyRow = GameUtil.randomInt( 0, 3 );
      } 
      while (slotsB[ emptyRow ][ emptyCol ] != -1);
      slotsB[ emptyRow ][ emptyCol ] = i;
    }
  }

  /**
   * Debug outline of both 4 x 6 grids, drawn only while gridVisible is positive; the second grid
   * starts 128 pixels below the first.
   */
  void drawGrid(int x, int y)
  {
    if(gridVisible<=0)return;

    GameUtil.graphics.setColor( 255, 0, 0 );
    for (int r = 0; r <= 4; r++) {
      GameUtil.drawHLine( y + 10 + r * SLOT_HEIGHT,
      x + 10, x + 10 + 6 * SLOT_WIDTH );
    }
    for (int c = 0; c <= 6; c++) {
      GameUtil.drawVLine( x + 10 + c * SLOT_WIDTH, y + 10,
      y + 10 + 4 * SLOT_HEIGHT );
    }
    for (int r = 0; r <= 4; r++) {
      GameUtil.drawHLine( y + 138 + r * SLOT_HEIGHT,
      x + 10, x + 10 + 6 * SLOT_WIDTH );
    } 
    for (int c = 0; c <= 6; c++) {
      GameUtil.drawVLine( x + 10 + c * SLOT_WIDTH, y + 138,
      y + 138 + 4 * SLOT_HEIGHT );
    } 
    GameUtil.graphics.setColor( 0, 0, 0 );    
  }

    void drawTiles(int x, int y)
    {
      for ( int r = 0; r < 4; r++ ) {
        for ( int c = 0; c < MAX_SLOT_COLUMNS; c++ ) {
          if ( slotsA[ r ][ c ] != -1 ) {
            int offsetX = 0;
            int offsetY = 0;
            switch ( tiles[ slotsA[ r ][ c ] ].kind ) {                
              case 1:
                offsetX = tiles[ slotsA[ r ][ c ] ].offset;
                break;
              case 2:
                offsetY = tiles[ slotsA[ r ][ c ] ].offset;
                break;
            }
            switch ( tiles[ slotsA[ r ][ c ] ].rotation ) {                
              case 0:
                drawDigits( x + GRID_LEFT + c * SLOT_WIDTH + offsetX,
                            y + GRID_TOP + r * SLOT_HEIGHT + offsetY,
                  tiles[ slotsA[ r ][ c ] ].value,
                  tiles[ slotsA[ r ][ c ] ].imageIndex, DIGIT_FRAME_COUNT );
                break;
              case 1:
                drawDigitsMirrored( x + GRID_LEFT + c * SLOT_WIDTH + offsetX,
                                    y + GRID_TOP + r * SLOT_HEIGHT + offsetY,
                  tiles[ slotsA[ r ][ c ] ].value,
                  tiles[ slotsA[ r ][ c ] ].imageIndex, DIGIT_FRAME_COUNT );
                break;
              case 2:
                drawDigitsReversed( x + GRID_LEFT + c * SLOT_WIDTH + offsetX,
                                    y + GRID_TOP + r * SLOT_HEIGHT + offsetY,
                  tiles[ slotsA[ r ][ c ] ].value,
                  tiles[ slotsA[ r ][ c ] ].imageIndex, DIGIT_FRAME_COUNT );
                break;
              case 3:
                drawDigitsFlipped( x + GRID_LEFT + c * SLOT_WIDTH + offsetX,
                                   y + GRID_TOP + r * SLOT_HEIGHT + offsetY,
                  tiles[ slotsA[ r ][ c ] ].value,
                  tiles[ slotsA[ r ][ c ] ].imageIndex, DIGIT_FRAME_COUNT );
                break;
            }
            if ( isFound( slotsA[ r ][ c ] ) ) {
              GameUtil.graphics.drawImage( checkmark,
                            x + GRID_LEFT + c * SLOT_WIDTH + offsetX
                                - checkmark.getWidth() / 2,
                            y + GRID_TOP + r * SLOT_HEIGHT + offsetY
                                - checkmark.getHeight() / 2,
                0 );
            }
          }
        }
      }
      for ( int r = 0; r < 4; r++ ) {
        for ( int c = 0; c < MAX_SLOT_COLUMNS; c++ ) {
          if ( slotsB[ r ][ c ] != -1 ) {
            int offsetX = 0;
            int offsetY = 0;
            switch ( tilesB[ slotsB[ r ][ c ] ].kind ) {                
              case 1:
                offsetX = tilesB[ slotsB[ r ][ c ] ].offset;
                break;
              case 2:
                offsetY = tilesB[ slotsB[ r ][ c ] ].offset;
                break;
            }
            switch ( tilesB[ slotsB[ r ][ c ] ].rotation ) {                
              case 0:
                // The second board is drawn 85 pixels below the first, matching the offset used by
                // pickTargetCell.
                drawDigits( x + GRID_LEFT + c * SLOT_WIDTH + offsetX,
                  y + GRID_TOP + r * SLOT_HEIGHT + 85
                                                 + offsetY,
                        tilesB[ slotsB[ r ][ c ] ].value,
                  tilesB[ slotsB[ r ][ c ] ].imageIndex, DIGIT_FRAME_COUNT );
                break;
              case 1:
                drawDigitsMirrored( x + GRID_LEFT + c * SLOT_WIDTH + offsetX,
                  y + GRID_TOP + r * SLOT_HEIGHT + 85
                          + offsetY,
                        tilesB[ slotsB[ r ][ c ] ].value,
                  tilesB[ slotsB[ r ][ c ] ].imageIndex, DIGIT_FRAME_COUNT );
                break;
              case 2:
                drawDigitsReversed( x + GRID_LEFT + c * SLOT_WIDTH + offsetX,
                  y + GRID_TOP + r * SLOT_HEIGHT + 85
                                               + offsetY,
                        tilesB[ slotsB[ r ][ c ] ].value,
                  tilesB[ slotsB[ r ][ c ] ].imageIndex, DIGIT_FRAME_COUNT );
                break;
              case 3:
                drawDigitsFlipped( x + GRID_LEFT + c * SLOT_WIDTH + offsetX,
                  y + GRID_TOP + r * SLOT_HEIGHT + 85
                                                 + offsetY, tilesB[ slotsB[ r ][ c ] ].value,
                        tilesB[ slotsB[ r ][ c ] ].imageIndex, DIGIT_FRAME_COUNT );
                break;
            }
            if ( isFound( slotsB[ r ][ c ] ) ) {
              GameUtil.graphics.drawImage( checkmark,
                                x + GRID_LEFT + c * SLOT_WIDTH + offsetX
                                - checkmark.getWidth() / 2,
                                y + GRID_TOP + r * SLOT_HEIGHT + 85
                                   + offsetY - checkmark.getHeight() / 2,
                0 );
            }
          }        
        }
      }
  }
  // Number Gostergeci
  
  void drawDigits( int x, int y, int value, int colorIndex, int frameWidth ) {
    char[] buffer = new char[ 10 ];
    String numberString = "";
    int numberLen;
    numberString = FieldReader.formatNumber( value, buffer, 10 );
    numberLen = numberString.length();
    // Frame size is taken from image 0 for every colour, so all digit images must share its
    // dimensions.
    int singleDigitWidth = digit_images[ 0 ].getWidth() / frameWidth;
    int singleDigitHeight = digit_images[ 0 ].getHeight();
    int imageX = x - (singleDigitWidth * numberLen) / 2;
    int imageY = y - singleDigitHeight / 2;
    for (int i = 0; i < numberLen; i++) {
      try {
        GameUtil.graphics.drawRegion( digit_images[ colorIndex ],
                   singleDigitWidth * (buffer[ i ] - '0'), 0, singleDigitWidth,
                   singleDigitHeight, 0, imageX + i * singleDigitWidth,
                   imageY, 0 );
      } 
      catch (Exception e) {
      }
    } 
  }
  void drawDigitsMirrored( int x, int y, int value, int colorIndex,
  int frameWidth ) {
    char[] buffer = new char[ 10 ];
    String numberString = "";
    int numberLen;
    numberString = FieldReader.formatNumber( value, buffer, 10 );
    numberLen = numberString.length();
    int singleDigitWidth = digit_images[ 0 ].getWidth() / frameWidth;
    int singleDigitHeight = digit_images[ 0 ].getHeight();
    int imageX = x - (singleDigitWidth * numberLen) / 2;
    int imageY = y - singleDigitHeight / 2;
    for (int i = 0; i < numberLen; i++) {
      try {
        GameUtil.graphics.drawRegion( digit_images[ colorIndex ],
                   singleDigitWidth * (buffer[ i ] - '0'), 0, singleDigitWidth,
                   singleDigitHeight, 5, imageX + i * singleDigitWidth,
                   imageY, 0 );
      } 
      catch (Exception e) {
      }
    } 
  }
  void drawDigitsReversed( int x, int y, int value, int colorIndex,
  int frameWidth ) {
    char[] buffer = new char[ 10 ];
    String numberString = "";
    int numberLen;
    numberString = FieldReader.formatNumber( value, buffer, 10 );
    numberLen = numberString.length();
    int singleDigitWidth = digit_images[ 0 ].getWidth() / frameWidth;
    int singleDigitHeight = digit_images[ 0 ].getHeight();
    int imageX = x - (singleDigitWidth * numberLen) / 2;
    int imageY = y - singleDigitHeight / 2;
    for (int i = numberLen - 1; i >= 0; i--) {
      try {
        GameUtil.graphics.drawRegion( digit_images[ colorIndex ],
                   singleDigitWidth * (buffer[ i ] - '0'), 0, singleDigitWidth,
                   singleDigitHeight, 3,
                   imageX + i * singleDigitWidth, imageY, 0 );
      } 
      catch (Exception e) {
      }
    } 
  }

  void drawDigitsFlipped( int x, int y, int value, int colorIndex,
  int frameWidth ) {
    char[] buffer = new char[ 10 ];
    String numberString = "";
    int numberLen;
    numberString = FieldReader.formatNumber( value, buffer, 10 );
    numberLen = numberString.length();
    int singleDigitWidth = digit_images[ 0 ].getWidth() / frameWidth;
    int singleDigitHeight = digit_images[ 0 ].getHeight();
    int imageX = x - (singleDigitWidth * numberLen) / 2;
    int imageY = y - singleDigitHeight / 2;
    for (int i = numberLen - 1; i >= 0; i--) {
      try {
        GameUtil.graphics.drawRegion( digit_images[ colorIndex ],
                   singleDigitWidth * (buffer[ i ] - '0'), 0, singleDigitWidth,
                   singleDigitHeight, 6, imageX + i * singleDigitWidth,
                   imageY, 0 );
      } 
      catch (Exception e) {
      }
    }
  }

  /**
   * Shuffles only the animation attributes (kind, rotation, offset, direction) into dst;
   * imageIndex and value are copied from the same index, so both boards start with identical
   * images and values per tile index.
   */
  void shuffleTiles( Tile[] src, Tile[] dst ) {
    int k = itemCount;
    int[] sequence = new int[ k ];
    for (int i = 0; i < k; i++) {
      sequence[ i ] = i;
    } 
    // Draws without replacement: the picked index is overwritten by the last live entry, so each
    // src attribute set is used exactly once.
    for (int sequenceIndex = 0; sequenceIndex < k; sequenceIndex++) {
      int pick_pos = 0;
      // With one entry left the only valid pick is 0, so no random call is made.
      if (k - sequenceIndex - 1 != 0) {
        pick_pos = GameUtil.randomInt( 0, k - sequenceIndex - 1 );
      } 
      dst[ sequenceIndex ].rotation = src[ sequence[ pick_pos ] ].rotation;
      dst[ sequenceIndex ].kind = src[ sequence[ pick_pos ] ].kind;
      dst[ sequenceIndex ].offset = src[ sequence[ pick_pos ] ].offset;
      dst[ sequenceIndex ].direction = src[ sequence[ pick_pos ] ].direction;
      dst[ sequenceIndex ].imageIndex = src[ sequenceIndex ].imageIndex;
      dst[ sequenceIndex ].value = src[ sequenceIndex ].value;
      sequence[ pick_pos ] = sequence[ k - sequenceIndex - 1 ];
    } 
    sequence = null;
  }
  
  static int selectedIndex;
  static int matchCount;

  /**
   * Runs when a selection finishes: it releases input and either credits the selected target or
   * just returns to idle.
   */
  void checkSelection()
  {
    GameScreen2.inputLocked = false;        

    switch(state)
    {
      case STATE_PICKING:
        for (int i = 0; i < 3; i++) {
          if (targets[ i ].slotIndex == selectedIndex) {
            targets[ i ].found = true;
            matchCount++;
          } 
        } 
        // All three targets found ends the level and reports the picked images.
        if(matchCount == 3) 
        {
          setPaused( true );
					state = STATE_WON;
          Reporter.report(GameEngine.storageChecker.getEnergy(),Stage.getStageIndex(),picked,3);
        } else 
        {
          state = STATE_IDLE;
        }

        break;        
      case STATE_CHECKING:
        state = STATE_IDLE;
        break;
    }
  }
  
  /**
   * Returns the top-left of a random unfound target on a random board. If all three targets are
   * found the first loop never ends.
   */
  Point2 pickTargetCell() {
    int cell;
    do {
      cell = GameUtil.randomInt( 0, 2 );
    } 
    while (targets[ cell ].found == true);
    Point2 result = new Point2();
    if (GameUtil.randomInt( 0, 1 ) == 1) {
      for (int r = 0; r < 4; r++) {
        for (int c = 0; c < 6; c++) {
          if (slotsA[ r ][ c ] == targets[ cell ].slotIndex) {
            result.x = GRID_LEFT + c * SLOT_WIDTH;
            result.y = GRID_TOP + r * SLOT_HEIGHT;
          }
        } 
      }
    } else {
      for (int r = 0; r < 4; r++) {
        for (int c = 0; c < 6; c++) {
          if (slotsB[ r ][ c ] == targets[ cell ].slotIndex) {
            result.x = GRID_LEFT + c * SLOT_WIDTH;
            result.y = GRID_TOP + 85 + r * SLOT_HEIGHT;
          }
        }
      }
    }   
    return result;
  } 

  /**
   * Maps a screen point to a tile index, or -1 when it misses. The screen y is shifted by 57 and a
   * shifted y below 85 belongs to the first board. Example: (100, 100) gives column 2, row 43 / 43
   * = 1.
   */
  int slotAt( Point2 p )
  {
    if ( p.y - 57 < 85 ) {
      int col = (p.x - ZERO_OFFSET) / SLOT_WIDTH, row = (p.y - 57) / SLOT_HEIGHT;
      // Points outside the grid hit no slot
      if ( col < 0 || col >= MAX_SLOT_COLUMNS || row < 0 || row >= 4 ) {
        return -1;
      }
      return slotsA[ row ][ col ];
    }
    else {
      int col = (p.x - ZERO_OFFSET) / SLOT_WIDTH, row = (p.y - 57 - 85) / SLOT_HEIGHT;
      if ( col < 0 || col >= MAX_SLOT_COLUMNS || row < 0 || row >= 4 ) {
        return -1;
      }
      return slotsB[ row ][ col ];
    }
  }
  
  boolean selectCell(Point2 point) {
    // Stays locked until checkSelection runs, so key and pointer input is ignored while the move
    // animation plays.
    GameScreen2.inputLocked = true;
    int slotIndex=0;
    // Probe a 5x5 area around the point for a slot
    for ( int i = 0; i < 25; i++ ) {
      slotIndex = slotAt(new Point2(point.x-2 + i / 5, point.y-2 + i % 5));
      if ( slotIndex != -1 ) {
        break;
      }
    }
    // Misses, non-target tiles and already found targets all play a move with no destination and
    // end in the checking state.
    if (slotIndex == -1 || isTarget(slotIndex) == false
                        || isFound(slotIndex)
                        ) {
      GameScreen.animator.animateMove(point, null, 0,
                                                   0, false);
      state = STATE_CHECKING;
      return false;
    }
    selectedIndex = slotIndex;    
    Point2[] points = new Point2[2];
    for ( int i = 0; i < 2; i++ ) {
      points[ i ] = new Point2();
    }
    locateSlot(slotIndex, points);
    GameScreen.animator.animateMove(point, points, 2, 1, true);
    state = STATE_PICKING;
    // Clearing kind and rotation on both copies stops the found tile moving and draws it upright
    // on both boards.
    tiles[ slotIndex ].kind = 0;
    tiles[ slotIndex ].rotation = 0;
    tilesB[ slotIndex ].kind = 0;
    tilesB[ slotIndex ].rotation = 0;
    Tile[] t;
    if ( point.y - 57 < 85 ) {
      t = tiles;
    } else {
      t = tilesB;        
    }
    // Records the image from whichever board was touched; matchCount still holds the number of
    // earlier matches, so it indexes the next free entry of picked.
    picked[ matchCount ] = t[ slotIndex ].imageIndex;
    return true;
  }
  
  boolean isTarget(int slotIndex) {
    for ( int i = 0; i < 3; i++ ) {
      if ( slotIndex == targets[ i ].slotIndex ) {
        return true;
      }
    }
    return false;
  } 

  boolean isFound(int slotIndex) {
    for ( int i = 0; i < 3; i++ ) {
      if ( slotIndex == targets[ i ].slotIndex && targets[ i ].found ) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Fills slotLocations[0] and [1] with the tile's cell on each board in the same screen space as
   * slotAt. The break leaves only the column loop; later rows are still scanned, which matters
   * only if an index were placed twice.
   */
  void locateSlot( int slotIndex, Point2[] slotLocations ) {
    for ( int row = 0; row < 4; row++ ) {
      for ( int col = 0; col < 6; col++ ) {
        if ( slotsA[ row ][ col ] == slotIndex ) {
          slotLocations[ 0 ].x = GRID_LEFT + col * SLOT_WIDTH;
          slotLocations[ 0 ].y = GRID_TOP + 57 + row * SLOT_HEIGHT;
          break;
        }
      }
    }
    for ( int row = 0; row < 4; row++ ) {
      for ( int col = 0; col < 6; col++ ) {
        if ( slotsB[ row ][ col ] == slotIndex ) {
          slotLocations[ 1 ].x = GRID_LEFT + col * SLOT_WIDTH;
          slotLocations[ 1 ].y = GRID_TOP + 57 + 85 + row * SLOT_HEIGHT;
          break;
        }
      }
    }
  } 

  /**
   * bg_width / 40 is 1, so left runs from -40 to -1 as backgroundX goes 0..39 while top runs from
   * 0 to -39, moving the image diagonally with a 40 pixel period.
   */
  void drawBackground( int x, int y ) 
  {
                GameUtil.graphics.setColor( 170, 174, 177 );
                GameUtil.graphics.fillRect( x, y, 240, 171 );
                int offset_Y = 0;
                int bg_width = 40;
                int bg_height = 40;
                int left = -((bg_width / 40) * (40 - backgroundX));
                int top = -((bg_height / 40) * backgroundX);
                GameUtil.graphics.drawImage( background, x + 0 + left, y
                                + 0 + top, 0 );
  }


  class Target
  {
    int slotIndex;
    boolean found;
  }

  int picked[]=new int[3];
  


}
