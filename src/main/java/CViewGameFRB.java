/*
 * One round of the number mirror: the upper board and its mirror show the same numbers, and the
 * player finds the three whose colour differs. Round data lives in instance fields, because the
 * old and the next round are alive together while they slide.
 */
import javax.microedition.lcdui.Image;

class CViewGameFRB extends CViewGameBase
{
  static final int  MAX_SLOT_COLUMNS  = 6;
  static final int  MAX_BLINK_PHASE   = 4;
  static final int  DIGIT_FRAME_COUNT = 10;
  
  static final int GAME_STATE_IDLE=0;
  static final int GAME_STATE_FIND_OBJ=1;
  static final int GAME_STATE_WRONG_OBJ=2;
  static final int GAME_STATE_CLEAR_RND=3;

  static final int SLOT_WIDTH  = 48;
  static final int SLOT_HEIGHT = 43;
  static final int GRID_LEFT   = 20;
  static final int GRID_TOP    = 16;

  int         state;
  static Image[]       digit_images = new Image[ 9 ];
  static Image         background;
  static Image         checkmark;
  // The instance that loaded the shared images last; only it releases them.
  static CViewGameFRB  imageOwner;

  int           minValue;
  int           maxValue;
  int           ticks;
  STFRBNumber[]        tiles;
  STFRBNumber[]        tilesB;
  int           itemCount;
  int[]         rowCounts = new int[ 4 ];
  int[][] /* [4][6] */ slotsA = new int[ 4 ][ MAX_SLOT_COLUMNS ];
  int[][] /* [4][6] */ slotsB = new int[ 4 ][ MAX_SLOT_COLUMNS ];
  static final int SCROLL_PERIOD  = 40;

  int               frame;
  Target[]          targets;
  static final int SCROLL_WRAP = SCROLL_PERIOD;
  static final int ZERO_OFFSET = 0;
  // Game-area y of the divider and of the mirror board; only 3 x 5 cells of each board are used.
  static final int DIV_LINE_TOP       = 128;
  static final int SECOND_GRID_TOP    = 132;
  static final int SCREEN_WIDTH        = 240;
  static final int HINT_RADIUS = 5;

  
  CViewGameFRB() {
    
    super();
    targets = new Target[ 3 ];   
    clearSlots();

    for (int ci=0;ci<9;ci++)
    	digit_images[ci]=Yulib.getPalettedImage("Game_Brain_Right_Number_W19.png",0xFFFFFF, GameDefine.g_nFBNumClr[ci]);
    
    ticks = 0;
    checkmark = Yulib.LoadImage("Check_3_2.png");
    background = Yulib.LoadImage("Game_Brain_Bg_07.png");
    imageOwner = this;
    tiles = tilesB = null;
     }
  
  void DestoryCViewGame() {
    if (imageOwner == this) {
      for (int i = 0; i < 9; i++) {
        digit_images[ i ] = null;
      }
      background = null;
      checkmark = null;
      imageOwner = null;
    }
    tiles = tilesB = null;
  }
  
	void SetRoundData( CDPRnd lpRnd )
	{
    // The parameters come from the round table below.
    STDPRndFRB stFRB = new STDPRndFRB();
    stFRB = lpRnd.GetFRB(stFRB);
    
    // Read the style
    if (CMainViewSelPack.m_nSelPackIdx==0)
    	CViewGameFDP.UseImg_fdp_data=CViewGameFDP.UseImg_fdp_data1;
    else if (CMainViewSelPack.m_nSelPackIdx==1)
    	CViewGameFDP.UseImg_fdp_data=CViewGameFDP.UseImg_fdp_data2;
    else if (CMainViewSelPack.m_nSelPackIdx==2)
    	CViewGameFDP.UseImg_fdp_data=CViewGameFDP.UseImg_fdp_data3;
    else if (CMainViewSelPack.m_nSelPackIdx==3)
    	CViewGameFDP.UseImg_fdp_data=CViewGameFDP.UseImg_fdp_data4;

    // Columns 3 to 8: value range, total count, and the horizontal, vertical and rotating counts.
    minValue = CViewGameFDP.UseImg_fdp_data [ CMainFrame.g_pMainDoc.GetCurrentLevel() ] [ CMainDoc.GetCurrentRound() ][ 3 ];
    maxValue = CViewGameFDP.UseImg_fdp_data [ CMainFrame.g_pMainDoc.GetCurrentLevel() ] [ CMainDoc.GetCurrentRound() ][ 4 ];
    itemCount       = CViewGameFDP.UseImg_fdp_data [ CMainFrame.g_pMainDoc.GetCurrentLevel() ] [ CMainDoc.GetCurrentRound() ][ 5 ];
    rowCounts[ 1 ]    = CViewGameFDP.UseImg_fdp_data [ CMainFrame.g_pMainDoc.GetCurrentLevel() ] [ CMainDoc.GetCurrentRound() ][ 6 ];
    rowCounts[ 2 ]    = CViewGameFDP.UseImg_fdp_data [ CMainFrame.g_pMainDoc.GetCurrentLevel() ] [ CMainDoc.GetCurrentRound() ][ 7 ];
    rowCounts[ 3 ]    = CViewGameFDP.UseImg_fdp_data [ CMainFrame.g_pMainDoc.GetCurrentLevel() ] [ CMainDoc.GetCurrentRound() ][ 8 ];
    
    // Ensures the value range used by placeTiles runs from the smaller to the larger bound.
    if (minValue>maxValue) {
      int swapTemp = minValue;
      minValue = maxValue;
      maxValue = swapTemp;
    }

    // The static kind 0 starts at the total; then each kind is clamped in turn, so kind 0 keeps
    // what the moving kinds leave and the counts sum to exactly itemCount.
    if (rowCounts[ 1 ] + rowCounts[ 2 ] + rowCounts[ 3 ] < itemCount) {
      rowCounts[ 0 ] = itemCount;
    }
    int remaining = itemCount;
    for (int ri=1;ri<4;ri++) {
        if (remaining < rowCounts[ ri ]) {
          rowCounts[ ri ] = remaining;
        }
        remaining -= rowCounts[ ri ];
    }
    if (remaining < rowCounts[ 0 ]) {
      rowCounts[ 0 ] = remaining;
    }
    tiles = new STFRBNumber[ itemCount ];
    tilesB = new STFRBNumber[ itemCount ];
    for (int t = 0; t < itemCount; t++) {
      tiles[ t ] = new STFRBNumber();
      tilesB[ t ] = new STFRBNumber();
    } 
    
    for (int t = 0; t < itemCount; t++) {
      tiles[ t ].nNumber = -1;
      tilesB[ t ].nNumber = -1;
    } 
    int startIndex = 0;
    // The row index doubles as the tile kind passed to placeTiles, so row 0 tiles are static and
    // rows 1 to 3 slide horizontally, slide vertically or rotate. Each kind fills its own block.
    for (int r = 0; r < 4; r++) {
      placeTiles( r, startIndex, rowCounts[ r ], tiles );
      startIndex += rowCounts[ r ];
    } 
    shuffleTiles( tiles, tilesB );
    int targetCell;
    for (int t = 0; t < 3; t++) {
      targets[ t ] = new Target();
    }
    // Only a cell whose two copies still show the same image can become a target; once its tilesB
    // image is changed below it no longer qualifies, so the three targets are always distinct
    // cells. RAND never returns its upper bound, so this needs itemCount of at least 4.
    for (int t = 0; t < 3; t++) {
      do {
        targetCell = Yulib.RAND( 0, itemCount - 1 );
      } 
      while (tiles[ targetCell ].nClrIdx != tilesB[ targetCell ].nClrIdx);
      // Rerolls until the second board's image differs, so every target is a visible difference
      // between the boards.
      do {
        tilesB[ targetCell ].nClrIdx = Yulib.RAND( 0, 8 );
      } 
      while (tiles[ targetCell ].nClrIdx == tilesB[ targetCell ].nClrIdx);
      targets[ t ].slotIndex = targetCell;
      targets[ t ].found = false;
    } 
    fillSlots();
    state = GAME_STATE_IDLE;
    matchCount = 0;
    }

  /**
   * Gives count tiles from index start a value not already held in tiles, drawn from minValue to
   * maxValue + 1. If that range holds fewer values than itemCount, the loop never ends.
   */
  void placeTiles( int type, int start, int count, STFRBNumber[] arr ) {
    for (int i = 0; i < count; i++) {
      int newValue = 0;
      do {
        newValue = Yulib.RAND( minValue, maxValue + 2 );
      } 
      while (isValueUsed( newValue ));
      arr[ start + i ].nNumber = newValue;
      arr[ start + i ].nActKind = type;
      arr[ start + i ].nClrIdx = Yulib.RAND( 0, 8 );
      // Only the two sliding kinds need a direction; they start moving toward positive offsets.
      if (type == 1 || type == 2) {
        arr[ start + i ].nSign = 1;
      }
      arr[ start + i ].eRotate = 0;
    } 
  }
  
  boolean isValueUsed( int value ) {
    for (int i = 0; i < itemCount; i++) {
      if (tiles[ i ].nNumber == value) {
        return true;
      }
    } 
    return false;
  }
  
  int backgroundX;

  int Draw( int x, int y )
  {
    drawBackground(x,y);
    drawTiles(x,y);
    Yulib.m_g.setColor( 0, 0, 0 );
    Yulib.m_g.drawRect( x + ZERO_OFFSET, y + DIV_LINE_TOP, SCREEN_WIDTH, 4 );
    Yulib.m_g.fillRect( x + ZERO_OFFSET + 1, y + DIV_LINE_TOP + 1, SCREEN_WIDTH - 2, 4 - 2 );    
    return 0;
  }

  int OnSWLKeyUp(STSWLEventKey stEvent)
  {
    // Only the select key (-5) acts, and only while idle and unlocked.
    if(state!=GAME_STATE_IDLE)
      return -1;

    switch(stEvent.key)
    {
      case -5:
        if(CMainViewGame.m_bDrawFindAni)break;
        MainCanvas.Vibrator(300);
        // GetPos returns the pointer's own point; SetDrawFind keeps the point, so pass a copy.
        CSWLPoint offset = m_lpPointer.GetPos(new CSWLPoint());
        CheckDiffObj(new CSWLPoint(offset.x, offset.y));
        break;
    }
    return 0;
  }

  int TouchClick(STSWLEventTouch pe)
  {
    // Touches are ignored outside the idle state and while a selection animation holds the lock.
    if(state!=GAME_STATE_IDLE)return -1;
    if(CMainViewGame.m_bDrawFindAni)return -1;
    MainCanvas.Vibrator(300);
    CSWLPoint offset = new CSWLPoint();    
    offset.x = pe.x;
    offset.y = pe.y;
    CheckDiffObj(offset);
    return 0;
  }

  /**
   * Called once per frame. The background scrolls one pixel every second call and wraps at
   * SCROLL_WRAP; rotating tiles turn a quarter every sixth call.
   */
  int Process(){

    frame++;
    if (frame > 1) {
      frame = 0;
      backgroundX = (backgroundX + 1) % SCROLL_WRAP;
    }
    ticks++;
    for (int r = 0; r < 4; r++) {
      for (int c = 0; c < MAX_SLOT_COLUMNS; c++) {
        if (slotsA[ r ][ c ] != -1) {
          switch (tiles[ slotsA[ r ][ c ] ].nActKind) {
            case 1:
              // Offset bounces between -HINT_RADIUS and +HINT_RADIUS: starting at 0 moving +1 it
              // reaches 5, flips, runs down to -5, flips again.
              tiles[ slotsA[ r ][ c ] ].nOffSet += 1 * tiles[ slotsA[ r ][ c ] ].nSign;
              if (Math.abs( tiles[ slotsA[ r ][ c ] ].nOffSet ) >= HINT_RADIUS) {
                tiles[ slotsA[ r ][ c ] ].nSign *= -1;
              } 
              break;
            case 2:
              tiles[ slotsA[ r ][ c ] ].nOffSet += 1 * tiles[ slotsA[ r ][ c ] ].nSign;
              if (Math.abs( tiles[ slotsA[ r ][ c ] ].nOffSet ) >= HINT_RADIUS) {
                tiles[ slotsA[ r ][ c ] ].nSign *= -1;
              } 
              break;
            case 3:
              // ticks is reset only after both boards are processed, so all rotating tiles on both
              // boards change phase on the same update.
              if (ticks > 5) {
                // Rotation cycles 0..3 and selects which of the four digit drawing methods is
                // used.
                tiles[ slotsA[ r ][ c ] ].eRotate = (tiles[ slotsA[ r ][ c ] ].eRotate + 1) % MAX_BLINK_PHASE;
              }
              break;
          }
        }
        if (slotsB[ r ][ c ] != -1) {
          switch (tilesB[ slotsB[ r ][ c ] ].nActKind) {
            case 1:
              tilesB[ slotsB[ r ][ c ] ].nOffSet += 1 * tilesB[ slotsB[ r ][ c ] ].nSign;
              if (Math.abs( tilesB[ slotsB[ r ][ c ] ].nOffSet ) >= HINT_RADIUS) {
                tilesB[ slotsB[ r ][ c ] ].nSign *= -1;
              }
              break;
            case 2:
              tilesB[ slotsB[ r ][ c ] ].nOffSet += 1 * tilesB[ slotsB[ r ][ c ] ].nSign;
              if (Math.abs( tilesB[ slotsB[ r ][ c ] ].nOffSet ) >= HINT_RADIUS) {
                tilesB[ slotsB[ r ][ c ] ].nSign *= -1;
              }
              break;
            case 3:
              if (ticks > 5) {
                tilesB[ slotsB[ r ][ c ] ].eRotate = (tilesB[ slotsB[ r ][ c ] ].eRotate + 1) % MAX_BLINK_PHASE;
              } 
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
   * Places every tile index once on each board at a random empty cell of the 4 x 6 grid. RAND
   * excludes its upper bound, so only rows 0-2 and columns 0-4 are used; itemCount above 15 would
   * leave no empty cell and loop forever.
   */
  void fillSlots() {
    for (int i = 0; i < itemCount; i++) {
      int emptyCol;
      int emptyRow;
      do {
        emptyCol = Yulib.RAND( 0, 5 );
        emptyRow = Yulib.RAND( 0, 3 );
      } 
      while (slotsA[ emptyRow ][ emptyCol ] != -1);
      slotsA[ emptyRow ][ emptyCol ] = i;
    }
    for (int i = 0; i < itemCount; i++) {
      int emptyCol;
      int emptyRow;
      do {
        emptyCol = Yulib.RAND( 0, 5 );
        emptyRow = Yulib.RAND( 0, 3 );
      } 
      while (slotsB[ emptyRow ][ emptyCol ] != -1);
      slotsB[ emptyRow ][ emptyCol ] = i;
    }
  }

    void drawTiles(int x, int y)
    {
      for ( int r = 0; r < 4; r++ ) {
        for ( int c = 0; c < MAX_SLOT_COLUMNS; c++ ) {
          if ( slotsA[ r ][ c ] != -1 ) {
            int offsetX = 0;
            int offsetY = 0;
            switch ( tiles[ slotsA[ r ][ c ] ].nActKind ) {                
              case 1:
                offsetX = tiles[ slotsA[ r ][ c ] ].nOffSet;
                break;
              case 2:
                offsetY = tiles[ slotsA[ r ][ c ] ].nOffSet;
                break;
            }
            switch ( tiles[ slotsA[ r ][ c ] ].eRotate ) {                
              case 0:
                drawDigits( x + GRID_LEFT + c * SLOT_WIDTH + offsetX,
                            y + GRID_TOP + r * SLOT_HEIGHT + offsetY,
                  tiles[ slotsA[ r ][ c ] ].nNumber,
                  tiles[ slotsA[ r ][ c ] ].nClrIdx, DIGIT_FRAME_COUNT );
                break;
              case 1:
                drawDigitsMirrored( x + GRID_LEFT + c * SLOT_WIDTH + offsetX,
                                    y + GRID_TOP + r * SLOT_HEIGHT + offsetY,
                  tiles[ slotsA[ r ][ c ] ].nNumber,
                  tiles[ slotsA[ r ][ c ] ].nClrIdx, DIGIT_FRAME_COUNT );
                break;
              case 2:
                drawDigitsReversed( x + GRID_LEFT + c * SLOT_WIDTH + offsetX,
                                    y + GRID_TOP + r * SLOT_HEIGHT + offsetY,
                  tiles[ slotsA[ r ][ c ] ].nNumber,
                  tiles[ slotsA[ r ][ c ] ].nClrIdx, DIGIT_FRAME_COUNT );
                break;
              case 3:
                drawDigitsFlipped( x + GRID_LEFT + c * SLOT_WIDTH + offsetX,
                                   y + GRID_TOP + r * SLOT_HEIGHT + offsetY,
                  tiles[ slotsA[ r ][ c ] ].nNumber,
                  tiles[ slotsA[ r ][ c ] ].nClrIdx, DIGIT_FRAME_COUNT );
                break;
            }
            if ( isFound( slotsA[ r ][ c ] ) ) {
              Yulib.m_g.drawImage( checkmark,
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
            switch ( tilesB[ slotsB[ r ][ c ] ].nActKind ) {                
              case 1:
                offsetX = tilesB[ slotsB[ r ][ c ] ].nOffSet;
                break;
              case 2:
                offsetY = tilesB[ slotsB[ r ][ c ] ].nOffSet;
                break;
            }
            switch ( tilesB[ slotsB[ r ][ c ] ].eRotate ) {                
              case 0:
                // The second board is drawn SECOND_GRID_TOP pixels below the first, matching the
                // offset used by GetFindObjPos, locateSlot and slotAt.
                drawDigits( x + GRID_LEFT + c * SLOT_WIDTH + offsetX,
                  y + GRID_TOP + r * SLOT_HEIGHT + SECOND_GRID_TOP
                                                 + offsetY,
                        tilesB[ slotsB[ r ][ c ] ].nNumber,
                  tilesB[ slotsB[ r ][ c ] ].nClrIdx, DIGIT_FRAME_COUNT );
                break;
              case 1:
                drawDigitsMirrored( x + GRID_LEFT + c * SLOT_WIDTH + offsetX,
                  y + GRID_TOP + r * SLOT_HEIGHT + SECOND_GRID_TOP
                          + offsetY,
                        tilesB[ slotsB[ r ][ c ] ].nNumber,
                  tilesB[ slotsB[ r ][ c ] ].nClrIdx, DIGIT_FRAME_COUNT );
                break;
              case 2:
                drawDigitsReversed( x + GRID_LEFT + c * SLOT_WIDTH + offsetX,
                  y + GRID_TOP + r * SLOT_HEIGHT + SECOND_GRID_TOP
                                               + offsetY,
                        tilesB[ slotsB[ r ][ c ] ].nNumber,
                  tilesB[ slotsB[ r ][ c ] ].nClrIdx, DIGIT_FRAME_COUNT );
                break;
              case 3:
                drawDigitsFlipped( x + GRID_LEFT + c * SLOT_WIDTH + offsetX,
                  y + GRID_TOP + r * SLOT_HEIGHT + SECOND_GRID_TOP
                                                 + offsetY, tilesB[ slotsB[ r ][ c ] ].nNumber,
                        tilesB[ slotsB[ r ][ c ] ].nClrIdx, DIGIT_FRAME_COUNT );
                break;
            }
            if ( isFound( slotsB[ r ][ c ] ) ) {
              Yulib.m_g.drawImage( checkmark,
                                x + GRID_LEFT + c * SLOT_WIDTH + offsetX
                                - checkmark.getWidth() / 2,
                                y + GRID_TOP + r * SLOT_HEIGHT + SECOND_GRID_TOP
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
    numberString = CSWLStrUtil.ItoA( value, buffer, 10 );
    numberLen = numberString.length();
    // Frame size is taken from image 0 for every colour, so all digit images must share its
    // dimensions.
    int singleDigitWidth = digit_images[ 0 ].getWidth() / frameWidth;
    int singleDigitHeight = digit_images[ 0 ].getHeight();
    int imageX = x - (singleDigitWidth * numberLen) / 2;
    int imageY = y - singleDigitHeight / 2;
    for (int i = 0; i < numberLen; i++) {
      try {
        Yulib.m_g.drawRegion( digit_images[ colorIndex ],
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
    numberString = CSWLStrUtil.ItoA( value, buffer, 10 );
    numberLen = numberString.length();
    int singleDigitWidth = digit_images[ 0 ].getWidth() / frameWidth;
    int singleDigitHeight = digit_images[ 0 ].getHeight();
    int imageX = x - (singleDigitWidth * numberLen) / 2;
    int imageY = y - singleDigitHeight / 2;
    for (int i = 0; i < numberLen; i++) {
      try {
        Yulib.m_g.drawRegion( digit_images[ colorIndex ],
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
    numberString = CSWLStrUtil.ItoA( value, buffer, 10 );
    numberLen = numberString.length();
    int singleDigitWidth = digit_images[ 0 ].getWidth() / frameWidth;
    int singleDigitHeight = digit_images[ 0 ].getHeight();
    int imageX = x - (singleDigitWidth * numberLen) / 2;
    int imageY = y - singleDigitHeight / 2;
    for (int i = numberLen - 1; i >= 0; i--) {
      try {
        Yulib.m_g.drawRegion( digit_images[ colorIndex ],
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
    numberString = CSWLStrUtil.ItoA( value, buffer, 10 );
    numberLen = numberString.length();
    int singleDigitWidth = digit_images[ 0 ].getWidth() / frameWidth;
    int singleDigitHeight = digit_images[ 0 ].getHeight();
    int imageX = x - (singleDigitWidth * numberLen) / 2;
    int imageY = y - singleDigitHeight / 2;
    for (int i = numberLen - 1; i >= 0; i--) {
      try {
        Yulib.m_g.drawRegion( digit_images[ colorIndex ],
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
   * nClrIdx and nNumber are copied from the same index, so both boards start with identical
   * colours and values per tile index.
   */
  void shuffleTiles( STFRBNumber[] src, STFRBNumber[] dst ) {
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
        pick_pos = Yulib.RAND( 0, k - sequenceIndex - 1 );
      } 
      dst[ sequenceIndex ].eRotate = src[ sequence[ pick_pos ] ].eRotate;
      dst[ sequenceIndex ].nActKind = src[ sequence[ pick_pos ] ].nActKind;
      dst[ sequenceIndex ].nOffSet = src[ sequence[ pick_pos ] ].nOffSet;
      dst[ sequenceIndex ].nSign = src[ sequence[ pick_pos ] ].nSign;
      dst[ sequenceIndex ].nClrIdx = src[ sequenceIndex ].nClrIdx;
      dst[ sequenceIndex ].nNumber = src[ sequenceIndex ].nNumber;
      sequence[ pick_pos ] = sequence[ k - sequenceIndex - 1 ];
    } 
    sequence = null;
  }
  
  int selectedIndex;
  int matchCount;

  /**
   * Runs when a selection finishes: it releases input and either credits the selected target or
   * just returns to idle.
   */
  void EndFindAni()
  {
    CMainViewGame.m_bDrawFindAni = false;        

    switch(state)
    {
      case GAME_STATE_FIND_OBJ:
        for (int i = 0; i < 3; i++) {
          if (targets[ i ].slotIndex == selectedIndex) {
            targets[ i ].found = true;
            matchCount++;
          } 
        } 
        // All three targets found ends the round and saves the picked colours.
        if(matchCount == 3) 
        {
          SetClearRound( true );
					state = GAME_STATE_CLEAR_RND;
          CDPSaveGame.SetFindObjInRound(CMainFrame.g_pMainDoc.GetCurrentLevel(),CMainDoc.GetCurrentRound(),picked,3);
        } else 
        {
          state = GAME_STATE_IDLE;
        }

        break;        
      case GAME_STATE_WRONG_OBJ:
        state = GAME_STATE_IDLE;
        break;
    }
  }
  
  /**
   * Returns the centre of a random unfound target on a random board, in game-area coordinates.
   * If all three targets are found the first loop never ends.
   */
  CSWLPoint GetFindObjPos() {
    int cell;
    do {
      cell = Yulib.RAND( 0, 3 );
    } 
    while (targets[ cell ].found == true);
    CSWLPoint result = new CSWLPoint();
    if (Yulib.RAND( 0, 2 ) == 1) {
      for (int r = 0; r < 4; r++) {
        for (int c = 0; c < 6; c++) {
          if (slotsB[ r ][ c ] == targets[ cell ].slotIndex) {
            result.x = GRID_LEFT + c * SLOT_WIDTH;
            result.y = GRID_TOP + SECOND_GRID_TOP + r * SLOT_HEIGHT;
          }
        } 
      }
    } else {
      for (int r = 0; r < 4; r++) {
        for (int c = 0; c < 6; c++) {
          if (slotsA[ r ][ c ] == targets[ cell ].slotIndex) {
            result.x = GRID_LEFT + c * SLOT_WIDTH;
            result.y = GRID_TOP + r * SLOT_HEIGHT;
          }
        }
      }
    }   
    return result;
  } 

  /**
   * Maps a screen point to a tile index, or -1 when it misses. The screen y is shifted by 50 and a
   * shifted y below SECOND_GRID_TOP belongs to the first board. Example: (100, 100) gives column
   * 2, row 50 / 43 = 1.
   */
  int slotAt( CSWLPoint p )
  {
    // Negative coordinates would divide to cell 0, so they hit no slot
    if ( p.x < 0 || p.y - 50 < 0 ) {
      return -1;
    }
    if ( p.y - 50 < SECOND_GRID_TOP ) {
      int col = (p.x - ZERO_OFFSET) / SLOT_WIDTH, row = (p.y - 50) / SLOT_HEIGHT;
      // Points outside the grid hit no slot
      if ( col < 0 || col >= MAX_SLOT_COLUMNS || row < 0 || row >= 4 ) {
        return -1;
      }
      return slotsA[ row ][ col ];
    }
    else {
      int col = (p.x - ZERO_OFFSET) / SLOT_WIDTH, row = (p.y - 50 - SECOND_GRID_TOP) / SLOT_HEIGHT;
      if ( col < 0 || col >= MAX_SLOT_COLUMNS || row < 0 || row >= 4 ) {
        return -1;
      }
      return slotsB[ row ][ col ];
    }
  }
  
  boolean CheckDiffObj(CSWLPoint point) {
    // Stays locked until EndFindAni runs, so key and pointer input is ignored while the move
    // animation plays.
    CMainViewGame.m_bDrawFindAni = true;
    int slotIndex=0;
    // Probe a 5x5 area around the point for a slot
    for ( int i = 0; i < 25; i++ ) {
      slotIndex = slotAt(new CSWLPoint(point.x-2 + i / 5, point.y-2 + i % 5));
      if ( slotIndex != -1 ) {
        break;
      }
    }
    // Misses, non-target tiles and already found targets all play a move with no destination and
    // end in the wrong state.
    if (slotIndex == -1 || isTarget(slotIndex) == false
                        || isFound(slotIndex)
                        ) {
      m_lpGameView.SetDrawFind(point, null, 0,
                                                   0, false);
      state = GAME_STATE_WRONG_OBJ;
      return false;
    }
    selectedIndex = slotIndex;    
    CSWLPoint[] points = new CSWLPoint[2];
    for ( int i = 0; i < 2; i++ ) {
      points[ i ] = new CSWLPoint();
    }
    locateSlot(slotIndex, points);
    m_lpGameView.SetDrawFind(point, points, 2, 1, true);
    state = GAME_STATE_FIND_OBJ;
    // Clearing kind and rotation on both copies stops the found tile moving and draws it upright
    // on both boards.
    tiles[ slotIndex ].nActKind = 0;
    tiles[ slotIndex ].eRotate = 0;
    tilesB[ slotIndex ].nActKind = 0;
    tilesB[ slotIndex ].eRotate = 0;
    STFRBNumber[] t;
    if ( point.y - 50 < SECOND_GRID_TOP ) {
      t = tiles;
    } else {
      t = tilesB;        
    }
    // Records the colour from whichever board was touched; matchCount still holds the number of
    // earlier matches, so it indexes the next free entry of picked.
    picked[ matchCount ] = t[ slotIndex ].nClrIdx;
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
  void locateSlot( int slotIndex, CSWLPoint[] slotLocations ) {
    for ( int row = 0; row < 4; row++ ) {
      for ( int col = 0; col < 6; col++ ) {
        if ( slotsA[ row ][ col ] == slotIndex ) {
          slotLocations[ 0 ].x = GRID_LEFT + col * SLOT_WIDTH;
          slotLocations[ 0 ].y = GRID_TOP + 50 + row * SLOT_HEIGHT;
          break;
        }
      }
    }
    for ( int row = 0; row < 4; row++ ) {
      for ( int col = 0; col < 6; col++ ) {
        if ( slotsB[ row ][ col ] == slotIndex ) {
          slotLocations[ 1 ].x = GRID_LEFT + col * SLOT_WIDTH;
          slotLocations[ 1 ].y = GRID_TOP + 50 + SECOND_GRID_TOP + row * SLOT_HEIGHT;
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
                Yulib.m_g.setColor( 170, 174, 177 );
                Yulib.m_g.fillRect( x, y, 240, 260 );
                int offset_Y = 0;
                int bg_width = 40;
                int bg_height = 40;
                int left = -((bg_width / 40) * (40 - backgroundX));
                int top = -((bg_height / 40) * backgroundX);
                Yulib.m_g.drawImage( background, x + 0 + left, y
                                + 0 + top, 0 );
  }


  class Target
  {
    int slotIndex;
    boolean found;
  }

  int picked[]=new int[3];
  


}
