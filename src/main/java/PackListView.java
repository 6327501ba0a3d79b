/*
 * Shows packs in a two-row scrolling list split into pages of nine. It takes key, touch and
 * thumb-drag input, turns pages, and can switch to a filter that lists only packs whose slot count
 * is above zero. The key, pointer, page and paint methods all share the static pageIndex,
 * selectedIndex and scrollOffset, and together they keep the selected row inside the two visible
 * rows. loadSlot copies one entry's details into the static slot fields and caches its image by
 * slot number; paint then draws the visible rows through drawSlot. actionState records which
 * message box is open so that handleAction can act on it later.
 */
import java.util.Calendar;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

class PackListView extends Screen {

	static final int ACTION_0 = 0;
	static final int ACTION_1 = 1;
	static final int ACTION_2 = 2;
	static final int ACTION_3 = 3;
	static final int ACTION_4 = 4;
	static final int ACTION_5 = 5;
	static final int ACTION_6 = 6;
	static final int ACTION_7 = 7;
	static final int ACTION_8 = 8;
	static final int ACTION_9 = 9;
	static final int ACTION_10 = 10;
	static final int ACTION_11 = 11;
	static final int ACTION_12 = 12;
	/**
	 * Holds the current dialog step. confirmDelete sets 5, checkImage sets 3 or 7 and
	 * showSkillUnsupported sets 7. handleAction moves 1 to 2 and 3 to 4, and sends 8 to 12 back to
	 * 0.
	 */
	static int actionState = ACTION_0;
	Image menuTitleImage;
	Image lineImage;
	Image upButtonImage;
	Image downButtonImage;
	Image scrollBarImage;
	Sprite cursorAnim;
	Image backgroundImage;
	/**
	 * Page row shown in the upper of the two visible slots; the handlers keep selectedIndex at
	 * scrollOffset or scrollOffset + 1.
	 */
	static int scrollOffset;
	/**
	 * Selected row on the current page; onEnter, the key handlers, turnPage and toggleMode all
	 * overwrite this starting value.
	 */
	static int selectedIndex = 1;
	static int frameCounter;
	/**
	 * Flips between 0 and 1 every seven frames in update; paint doubles it into a 0 or 2 pixel
	 * downward nudge of the selected row and the cursor.
	 */
	static int blinkPhase;
	Image cashIcon;
	Image digitImage;
	Image cashXImage;
	/**
	 * Set when a press lands on the scroll thumb, so that drags move the list and the matching
	 * release does nothing but end the drag.
	 */
	static boolean scrollDragging;
	/**
	 * Thumb top minus the press y, so zero or negative; adding it to each drag y keeps the thumb
	 * under the same grab point.
	 */
	static int dragOffset;
	PackList packs = new PackList();
	/**
	 * Filtered list whose first packCount entries are the packs with a slot count above zero; the
	 * remaining places keep the blank entries made in initPacks.
	 */
	PackEntry[] packArray;
	static int packCount;
	ScrollBar cursorPanel;
	static int pageIndex;
	static int pageCount = 1;
	Image leftPageButton;
	Image rightPageButton;
	Image numberFontImage;
	/**
	 * A value of -1 keeps the pulse off; any other value lets update move pulseOffset by 2 per
	 * frame, wrapping it to -10 once it reaches pulseLimit.
	 */
	static int pulseTimer = -1;
	static int pulseOffset = 10;
	static int pulseLimit;
	static int digitCharWidth;
	/**
	 * X of the left page button. drawTopBar works it out from the drawn page numbers and
	 * onPointerReleased uses it for the button's hit box, so it stays 0 until drawTopBar has run.
	 */
	static int leftPageX;	static final int TITLE_X = 40;
	static final int TITLE_Y = 10;
	static final int HEADER_HEIGHT = 26;
	static final int SCROLL_TOP_Y = 54;
	/**
	 * Row geometry: rows start at y 53, are 48 tall and sit 53 apart, so the second visible row
	 * spans y 106 to 154.
	 */
	static final int BG_X = 23;
	static final int BG_Y = 0;
	static final int SLOT_X = 68;
	static final int SLOT_Y = 53;
	static final int SLOT_HEIGHT = 48;
	static final int SLOT_SPACING = 53;
	static final int TRACK_UNUSED = 173;
	static final int SCROLL_X = 238;
	static final int SCROLL_UP_Y = 54;
	static final int SCROLL_BUTTON_X = 238;
	static final int SCROLL_BUTTON_TOP_Y = 54;
	static final int SCROLL_BUTTON_X_ALT = 238;
	static final int SCROLL_DOWN_Y = 214;
	static final int THUMB_X = 211;
	/**
	 * The thumb top moves between y 54 and 212, a range of 158 pixels.
	 */
	static final int TRACK_HEIGHT = 158;
	static final int MENU_OFFSET_X = 7;
	static final int VISIBLE_ROWS = 2;
	static final int ROW_CAP = 2;
	static final int ZERO = 0;
	static final int TOUCH_BAR_Y = 296;
	static final int CASH_RIGHT_X = 265;
	static final int CASH_Y_OFFSET = 8;
	static final int TEXT_LEFT_OFFSET = 10;
	static final int NAME_X = 250;
	static final int PAGE_BUTTON_Y = 31;
	static final int RIGHT_PAGE_X = 291;
	static final int PAGE_BUTTON_Y_ALT = 31;
	static final int HEADER_RIGHT_X = 289;
	static final int HEADER_Y = 32;
	static final int NUMBER_ALIGN = -2;
	static final int BAR_Y = 30;	static final String emptyStringA = "";	static final String emptyStringB = "";	static final String emptyString = "";
	/**
	 * True while every pack is listed; false while only packArray's filtered packs are listed.
	 */
	static boolean showingAll = true;

	Image menuBottomImage;
	SubMenuBg menuBar;


	static final int STATE_0 = 0;
	static final int STATE_1 = 1;
	static final int STATE_2 = 2;
	static final int STATE_3 = 3;


	/**
	 * Cached pack images indexed by slot number minus one, so slot numbers 1 to 5 fill indices 0
	 * to 4.
	 */
	Image[] slotImages = new Image[ 5 ];
	static int slotSizeKb;
	static int slotFlagC;
	static int slotTypeCode;
	static int selectedPackId;
	static int slotCount;
	static boolean slotExpired;
	static boolean slotHasData;
	static boolean paused;


	Image newListImage;
	Image packBoxImage;
	Image emptyImage;
	Image textImage2;
	Image textImage3;
	Image numberImageW10;
	Image numberImageK;
	Image numberImageW13;
	Image numberBarImage;
	Image extraImage1;
	Image extraImage2;
	Image extraImage3;
	/**
	 * loadSlot sets this to 0 to 3 from the entry's counters; see the order of tests there.
	 */
	static int slotState;
	

	static final int PAGE_TOP_OFFSET = 7;
	static final int PAGE_MID = 32;
	static final int PAGE_HEIGHT = 103;
	static final int PAGE_TEXT_Y = 27;
	static final int skillSlotOffset = 48;
	static final int PAGE_ROW_OFFSET = 14;
	static final int PAGE_STEP = 5;
	static final int PAGE_NEG = -3;
	static final int PAGE_WIDTH = 152;
	static final int PAGE_NUM_Y = 28;
	static final int PAGE_MIN = 1;
	static final int PAGE_TWO = 2;

	static int slotIndex;

	/**
	 * Loads every image the screen draws, resets the static slot fields, and then reads the pack
	 * list through initPacks so that pages and counts exist before the first paint.
	 */
	PackListView() {
		System.out.println("\u5b9e\u4f8b\u5316 CMainViewSelPack\u3002\u3002\u3002\u3002\u3002");
		menuBottomImage = GameUtil.loadImage( "Menu_4_Btm.png" );
		menuBar = new SubMenuBg( new int[] { 1, 1, 1 }, menuBottomImage );
		// Clears a confirmation that an earlier useSelected left pending.
		if ( GameUtil.useConfirm ) {
			GameUtil.confirmPending = false;
		}
		selectedPackId = 0;
		paused = false;
		slotSizeKb = 0;
		slotFlagC = 0;
		slotTypeCode = 0;
		slotCount = 0;
		slotExpired = false;
		slotHasData = false;
		slotState = 3;
		newListImage = GameUtil.loadImage( "Packlist_NewList.png" );
		packBoxImage = GameUtil.loadImage( "Packlist_Pack_Box.png" );
		textImage2 = GameUtil.loadImage( "Packlist_Text_2.png" );
		textImage3 = GameUtil.loadImage( "Packlist_Text_3.png" );
		numberImageW10 = GameUtil.loadImage( "Number_1_W10.png" );
		numberImageK = GameUtil.loadImage( "Number_1_K.png" );
		numberImageW13 = GameUtil.loadImage( "Number_5_W13.png" );
		numberBarImage = GameUtil.loadImage( "Number_5_Bar.png" );

		loadLineImages();


		menuTitleImage = GameUtil.loadImage( "Menu__1_1.png" );
		cursorAnim = new Sprite();
		cursorAnim.setEffect( Haptics.effect );
		cursorAnim.loadFrames( "ani_check_1.txt" );
		cursorAnim.setLoop( false );
		backgroundImage = GameUtil.loadImage( "Menu_Bg_04.png" );
		cashIcon = GameUtil.loadImage( "Number_1_Cash.png" );
		digitImage = GameUtil.loadImage( "Number_1_W10.png" );
		cashXImage = GameUtil.loadImage( "Number_1_Cash_x.png" );
		leftPageButton = GameUtil.loadImage( "Obj_01.png" );
		rightPageButton = GameUtil.loadImage( "Obj_01.png" );
		numberFontImage = GameUtil.loadImage( "Number_1_W10.png" );
		numberBarImage = GameUtil.loadImage( "Number_1_Bar.png" );
		// Width of the digit zero in the default font, kept for laying out numbers.
		digitCharWidth = Font.getDefaultFont().charWidth( '0' );
		cursorPanel = new ScrollBar();
		cursorPanel.setActive(true);

		initPacks();

		Haptics.setEnabled( 0, true );
	}

	void setPaused(boolean paused) {
		PackListView.paused = paused;
	}

	int getSelectedId() {
		return selectedPackId;
	}


	/**
	 * Leaves slotImages itself null, so loadSlot and drawSlot must not run after this call.
	 */
	void releaseImages() {
		newListImage = null;
		packBoxImage = null;
		emptyImage = null;
		textImage3 = null;
		numberImageW10 = null;
		textImage2 = null;
		numberImageK = null;
		numberImageW13 = null;
		numberBarImage = null;

		for ( int i = 0; i < 5; i++ ) {
			slotImages[ i ] = null;
		}
		slotImages = null;
		extraImage1 = null;
		extraImage2 = null;
		extraImage3 = null;
	}

	/**
	 * A null entry returns at once, which makes the padding calls in the page loaders do nothing.
	 * Each call overwrites the shared slot fields and selectedPackId, so after a page loop they
	 * describe the last entry loaded.
	 */
	void loadSlot(PackEntry entry) {
		if ( entry == null ) {
			return;
		}
		selectedPackId = entry.slotNo;

		if (PackStatus.getTypeCode(selectedPackId) == 1) {

			// The slot number must lie between 1 and 5, or the five-element array index fails.
			slotImages[selectedPackId -1] = GameUtil.loadImage(entry.imageName);
		} else {
			slotImages[selectedPackId - 1] = GameUtil.loadImage(entry.imageName);
		}
		// Integer division rounds down, so 2500 bytes gives 2.
		slotSizeKb = entry.sizeBytes / 1024;
		slotFlagC = entry.flagC;
		slotTypeCode = PackStatus.getSlotType( entry.slotNo );

		if ( PackStatus.getPackState( entry.slotNo ) == 0 ) {
			slotHasData = false;
		} else {
			slotHasData = true;
		}
		slotCount = PackStatus.getSlotCount( entry.slotNo );
		int year = PackStatus.getYear( entry.slotNo );
		int month = PackStatus.getDayOfYear( entry.slotNo );
		Calendar now = Calendar.getInstance();
		// The slot is fresh when its stored year equals the current year and its stored day equals
		// today's day of month or one less.
		if ( (year == now.get( Calendar.YEAR) ) && ( (month == now.get( Calendar.DAY_OF_MONTH ) ) || (month + 1 == now.get( Calendar.DAY_OF_MONTH ) ) ) ) {
			slotExpired = false;
		} else if (((month + 1 == now.get( Calendar.YEAR) ) && (now.get( Calendar.DAY_OF_MONTH ) == 0 ) ) && ( ((month == 364 ) && (!isLeapYear(year) ) ) || ((month == 365 ) && (isLeapYear(year) ) ) ) ) {
			slotExpired = false;
		} else {
			slotExpired = true;
		}
		// The first matching test wins. A pack with slot count 2 and count 0 gets state 3, not 0.
		if ( slotCount > 0 ) {
			slotState = 3;
		} else if ( entry.count <= 0 ) {
			slotState = 0;
		}
		else if ( entry.limit > 0 ) {
			slotState = 2;
		}
		else if ( entry.packId == PackManager.getPackList().header.currentId ) {
			slotState = 1;
		}
		else {
			slotState = 3;
		}
	}

	int onKeyReleased( KeyEvent keyEvent ) {
		return 0;
	}

	/**
	 * Uses the static slotIndex that paint sets before each call. Row 0 draws the new-list image,
	 * and any other row draws the cached image at slotIndex - 1; the box frame is drawn over both.
	 */
	int drawSlot( int x, int y ) {
		if ( slotIndex == 0 ) {
			GameUtil.drawImage( newListImage, x, y );
			GameUtil.drawImage( packBoxImage, x, y );
			return 0;
		}
		GameUtil.drawImage( slotImages[ slotIndex - 1 ], x, y );
		GameUtil.drawImage( packBoxImage, x, y );
		return 0;
	}

	int getSlotState() {
		return slotState;
	}

	/**
	 * Releases the images, the sprite and the lists, so the view cannot be drawn again afterwards.
	 */
	void destroy() {
		releaseImages();
		menuBottomImage = null;
		menuBar = null;

		menuTitleImage = null;
		cursorAnim.release();
		cursorAnim = null;
		backgroundImage = null;
		cashIcon = null;
		digitImage = null;
		cashXImage = null;
		leftPageButton = null;
		rightPageButton = null;
		numberFontImage = null;
		numberBarImage = null;
		packs = null;
		cursorPanel = null;

		clearPacks();
	}

	/**
	 * Splits the stored value into page and row, so 23 opens page 2 at row 3. A negative remainder
	 * is raised to row 0.
	 */
	void onEnter() {
		setPaused(false);
		int bestScore = GameApp.getBestScore( Screen.currentId );
		pageIndex = bestScore / 10;
		selectedIndex = bestScore % 10;
		if ( selectedIndex <= 0 ) {
			selectedIndex = 0;
		}
		setPaused(true);
		refreshPage();
	}

	/**
	 * Reloads the current page's entries after pageIndex and selectedIndex change, and scrolls so
	 * that the selection is visible.
	 */
	void refreshPage() {
		// On the last page only the packs left after the earlier full pages are loaded.
		if ( pageIndex + 1 == pageCount ) {
			if ( showingAll ) {
				int i3 = packs.header.count - (pageIndex * 9);
				// Limits the window's top row to the page's last row; with five packs left, a
				// selection of 7 gives scrollOffset 4.
				scrollOffset = KeyCode.min( selectedIndex, (i3 - 2) + 1 );
				for ( int i4 = 0; i4 < i3; i4++ ) {
					loadSlot( packs.entries[ (pageIndex * 9) + i4 ] );
				}
				for ( int i5 = i3 + 1; i5 < 10; i5++ ) {
					loadSlot( null );
				}
			} else {
				int i6 = packCount - (pageIndex * 9);
				scrollOffset = KeyCode.min( selectedIndex, (i6 - 2) + 1 );
				for ( int i7 = 0; i7 < i6; i7++ ) {
					loadSlot( packArray[ (pageIndex * 9) + i7 ] );
				}
				for ( int i8 = i6 + 1; i8 < 10; i8++ ) {
					loadSlot( null );
				}
			}
		} else {
			// A full page has rows 0 to 8, so the top row can be at most 8.
			scrollOffset = KeyCode.min( selectedIndex, 8 );
			for ( int i9 = 1; i9 < 10; i9++ ) {
				if ( showingAll ) {
					loadSlot( packs.entries[ ( (pageIndex * 9) + i9 ) - 1 ] );
				} else {
					loadSlot( packArray[ ( (pageIndex * 9) + i9 ) - 1 ] );
				}
			}
		}
		// Rows 0 and 1 already fit in the two-row window, so the list stays at the top.
		if ( selectedIndex < 2 ) {
			scrollOffset = 0;
		}
		refresh();
	}

	int getAbsoluteIndex() {
		// Packs the page and row back in the same way onEnter splits them; page 2 row 3 gives 23.
		return (pageIndex * 10) + selectedIndex;
	}

	/**
	 * Fills packArray with blank entries first, then copies in each pack whose slot count is above
	 * zero, keeping their order, and counts them in packCount.
	 */
	void initPacks() {
		packs = PackManager.getPackList();
		packArray = new PackEntry[packs.header.count];
		for ( int i = 0; i < packs.header.count; i++ ) {
			packArray[ i ] = new PackEntry();
		}
		loadSlot( null );
		packCount = 0;
		// This is ceiling division by nine: 10 packs give 18 / 9 = 2 pages, 9 packs give 1 page,
		// and none give 0.
		pageCount = ( (packs.header.count + 10) - 2) / 9;
		pageIndex = 0;
		for ( int i2 = 0; i2 < packs.header.count; i2++ ) {
			if ( PackStatus.getSlotCount( packs.entries[ i2 ].slotNo ) > 0 ) {
				PackEntry[] packEntryArr = packArray;
				int i3 = packCount;
				packCount = i3 + 1;
				packEntryArr[ i3 ] = packs.entries[ i2 ];
			}
		}
	}

	void clearPacks() {
		packArray = null;
	}


	void loadLineImages() {
		lineImage = GameUtil.loadImage( "Obj_04_Line.png" );
		upButtonImage = GameUtil.loadImage( "Obj_02.png" );
		downButtonImage = GameUtil.loadImage( "Obj_02.png" );
		scrollBarImage = GameUtil.loadImage( "Scroll.png" );
	}


	void releaseLineImages() {
		lineImage = null;
		upButtonImage = null;
		downButtonImage = null;
		scrollBarImage = null;
	}

	/**
	 * Handles keys. Next/previous row keys move the selection with wrap-around, page keys turn
	 * pages, and the select, delete and filter keys act on the current row. Every key returns 0.
	 */
	int handleKey( KeyEvent keyEvent ) {
		switch ( keyEvent.value ) {
			case -7:
				GameApp.navigate( 3, 0, 0, 0, true );
				break;
			case -5:
			case 103:
				useSelected();
				break;
			case -4:
				turnPage( false );
				break;
			case -3:
				turnPage( true );
				break;
			case -2:
			case 98:
				int i;
				setPaused(false);

				// Sets the row count at which moving down wraps back to the first row: 10 on full
				// pages and a smaller count on the last page.
				if ( showingAll ) {
					if ( pageIndex + 1 == pageCount ) {
						i = 2;
					} else {
						i = 10;
					}
				} else if ( pageIndex + 1 == pageCount ) {
					i = (packCount - (pageIndex * 9)) + 1;
				} else {
					i = 10;
				}

				selectedIndex++;
				if ( selectedIndex == i ) {
					selectedIndex = 0;
					scrollOffset = 0;
				} else if ( selectedIndex >= scrollOffset + 2 ) {
					scrollOffset = (selectedIndex - 2) + 1;
				}
				setPaused(true);

				cursorAnim.setLoop( false );

				refresh();
				break;
			case -1:
			case 116:
				setPaused(false);

				// Moving up from row 0 wraps to the page's last row, and the window then shows
				// that row in its lower slot.
				selectedIndex--;
				if ( selectedIndex < 0 ) {
					if ( showingAll ) {
						if ( pageIndex + 1 == pageCount ) {
							selectedIndex = 1;
						} else {
							selectedIndex = 9;
						}
					} else if ( pageIndex + 1 == pageCount ) {
						selectedIndex = packCount - (pageIndex * 9);
					} else {
						selectedIndex = 9;
					}
					scrollOffset = KeyCode.max( 0, (selectedIndex - 2) + 1 );
				} else if ( selectedIndex < scrollOffset ) {
					scrollOffset = selectedIndex;
				}
				setPaused(true);

				cursorAnim.setLoop( false );

				refresh();
				break;
			// 35 and 42 are the MIDP Canvas key codes for pound and star. Pound deletes only when
			// a row other than 0 is selected and that pack's state is 2.
			case 35:
				if ( selectedIndex > 0 ) {
					switch ( PackStatus.getPackState( getSelectedId() ) ) {
						case 2:
							confirmDelete();
							break;
					}
				}
				break;
			case 42:
				toggleMode();
				break;
		}
		return 0;
	}

	/**
	 * Tests hits in priority order: the end of a drag, the two visible rows, the scroll buttons
	 * and track, the page buttons, and then the bottom menu. The first hit returns.
	 */
	int onPointerReleased( PointerEvent event ) {
		int i;
		Point point = new Point();
		point.x = event.x;
		point.y = event.y;
		// A release that ends a thumb drag does nothing else, so the drag cannot also count as a
		// tap.
		if ( scrollDragging ) {
			scrollDragging = false;
			return 0;
		}
		int i2;
		// i is the page's row count and i2 is how many of the two slots hold rows.
		if ( pageCount == pageIndex + 1 ) {
			if (showingAll) {
				i = 2;
			} else {
				i = (packCount - (pageIndex * 9)) + 1;
			}
			i2 = KeyCode.min( 2, i );
		} else {
			i = 10;
			i2 = 2;
		}
		for ( int i3 = 0; i3 < i2; i3++ ) {
			// A tap on the row that is already selected uses it; a tap on the other row only
			// selects it.
			if ( new Rect( 68, 53 + (i3 * 53), 241, ((53 + (i3 * 53)) + 48) ).contains( point ) ) {
				if ( selectedIndex == scrollOffset + i3 ) {
					useSelected();
				} else {
					selectedIndex = scrollOffset + i3;
					refresh();
				}
				return 0;
			}
		}


		// Scroll controls respond only when the page has more rows than fit in the window.
		if ( i > 2 ) {
			// The up button overlaps the top of the track rectangle, so it is tested first and
			// takes the tap.
			if ( new Rect( SCROLL_BUTTON_X, 54, SCROLL_BUTTON_X + upButtonImage.getWidth(), 54 + upButtonImage.getHeight() ).contains( point ) ) {
				setPaused(false);
				scrollOffset--;
				if ( scrollOffset < 0 ) {
					scrollOffset = 0;
				}
				if ( scrollOffset + 2 <= selectedIndex ) {
					selectedIndex = (scrollOffset + 2) - 1;
					refresh();
				}

				cursorAnim.setLoop( false );
				setPaused(true);

				return 0;
			}
			else if ( new Rect( SCROLL_BUTTON_X, SCROLL_DOWN_Y, SCROLL_BUTTON_X + downButtonImage.getWidth(), SCROLL_DOWN_Y + downButtonImage.getHeight() ).contains( point ) ) {
				setPaused(false);
				scrollOffset++;
				if ( scrollOffset > i - 2 ) {
					scrollOffset = i - 2;
				}
				if ( selectedIndex < scrollOffset ) {
					selectedIndex = scrollOffset;
					refresh();
				}
				setPaused(true);

				cursorAnim.setLoop( false );
				return 0;
			}
			else if ( new Rect( SCROLL_BUTTON_X_ALT, 54, SCROLL_BUTTON_X_ALT + upButtonImage.getWidth(), SCROLL_DOWN_Y ).contains( point ) ) {
				// The thumb position scales the offset into the 158-pixel track, for example an
				// offset of 4 with 10 rows puts the thumb 79 pixels down.
				int i4 = ( TRACK_HEIGHT * scrollOffset) / (i - 2);
				Rect rect = new Rect( THUMB_X, SCROLL_BUTTON_TOP_Y + i4, THUMB_X + scrollBarImage.getWidth(), (SCROLL_BUTTON_TOP_Y + i4) + scrollBarImage.getHeight() );
				if ( rect.contains( point ) ) {
					return 0;
				} else if ( point.y < rect.top ) {
					setPaused(false);
					scrollOffset -= 3;
					if ( scrollOffset < 0 ) {
						scrollOffset = 0;
					}
					if ( scrollOffset + 2 <= selectedIndex ) {
						selectedIndex = (scrollOffset + 2) - 1;
						refresh();
					}
					setPaused(true);

					cursorAnim.setLoop( false );
					return 0;
				} else {
					setPaused(false);
					scrollOffset += 3;
					if ( scrollOffset > i - 2 ) {
						scrollOffset = i - 2;
					}
					if ( selectedIndex < scrollOffset ) {
						selectedIndex = scrollOffset;
						refresh();
					}
					setPaused(true);

					cursorAnim.setLoop( false );
					return 0;
				}
			}
		}

		// Page buttons are live only when there is more than one page.
		if ( pageCount > 1 ) {
			if ( new Rect( leftPageX, 31, leftPageX + leftPageButton.getWidth(), 31 + leftPageButton.getHeight() ).contains( point ) ) {
				turnPage( true );
				return 0;
			} else if ( new Rect( 291, 31, 291 + rightPageButton.getWidth(), 31 + rightPageButton.getHeight() ).contains( point ) ) {
				turnPage( false );
				return 0;
			}
		}
		// Screen 4 passes the tap to the menu bar's three columns; other screens use the fixed
		// bottom bar described below.
		if ( Screen.currentId == 4 ) {
			int touchColumn = menuBar.getTouchColumn( event );
			switch ( touchColumn ) {
				case 0:
				case 1:
					System.out.println("22222222222222222222" );
					break;
				case 2:
					GameApp.navigate( 3, 0, 0, 0, true );
					break;
			}
		} else if ( point.y >= 296 ) {
			// bottom bar is split into 80 pixel wide columns
			switch ( point.x / 80 ) {
				case 0:
					toggleMode();
					break;
				case 1:
					useSelected();
					break;
				case 2:
					if ( selectedIndex > 0 ) {
						switch ( PackStatus.getPackState( getSelectedId() ) ) {
							case 2:
								confirmDelete();
								break;
						}
					}
					break;
			}
		}
		return 0;
	}

	/**
	 * Starts a thumb drag only when the press hits the thumb at its current scaled position and
	 * the page has more than two rows.
	 */
	int onPointerPressed( PointerEvent event ) {
		int i;
		if ( pageCount == pageIndex + 1 ) {
			if (showingAll) {
				i = 2;
			} else {
				i = (packCount - (pageIndex * 9)) + 1;
			}
		} else {
			i = 10;
		}
		if ( i > 2 ) {
			Point point = new Point();
			point.x = event.x;
			point.y = event.y;
			int i2 = ( TRACK_HEIGHT * scrollOffset) / (i - 2);
			Rect rect = new Rect( THUMB_X, SCROLL_BUTTON_TOP_Y + i2, THUMB_X + scrollBarImage.getWidth(), (SCROLL_BUTTON_TOP_Y + i2) + scrollBarImage.getHeight() );
			if ( rect.contains( point ) ) {
				scrollDragging = true;
				dragOffset = rect.top - point.y;
			}
		}
		return 0;
	}

	/**
	 * Converts the thumb's top into a row offset and pulls the selection into the window when it
	 * falls outside.
	 */
	int onPointerDragged( PointerEvent event ) {
		if ( scrollDragging ) {
			Point point = new Point();
			point.x = event.x;
			point.y = event.y;
			int i = point.y + dragOffset;
			int i2 = pageCount == pageIndex + 1 ?
				(
showingAll ?

						3 : (packCount - (pageIndex * 9)) + 1

			) : 10;
			// The thumb top is clamped to 54 to 212 and scaled into 0 to rows - 2. With 10 rows
			// and a top of 133, the offset is 8 * 79 / 158 = 4.
			scrollOffset = ( (i2 - 2) * (GameUtil.clamp( i, SCROLL_BUTTON_TOP_Y, 212 ) - 54)) / TRACK_HEIGHT;
			if ( selectedIndex < scrollOffset ) {
				setPaused(false);

				selectedIndex = scrollOffset;
				setPaused(true);

				refresh();
			} else if ( selectedIndex >= scrollOffset + 2 ) {
				setPaused(false);

				selectedIndex = (scrollOffset + 2) - 1;
				setPaused(true);

				refresh();
			}
		}
		return 0;
	}

	/**
	 * Advances the blink counter, the cursor sprite and the optional pulse once per frame.
	 */
	int update( int i, int i2 ) {
		frameCounter++;
		if ( frameCounter >= 7 ) {
			blinkPhase ^= 1;
			frameCounter = 0;
		}
		cursorAnim.step();
		super.update( i, i2 );
		if ( pulseTimer != -1 ) {
			pulseTimer++;
			// The timer goes from 0 to 1 on each running frame and is reset at once, so the pulse
			// moves every frame.
			if ( pulseTimer >= 1 ) {
				pulseTimer = 0;
				pulseOffset += 2;
				if ( pulseOffset >= pulseLimit ) {
					pulseOffset = -10;
				}
			}
		}
		return 0;
	}

	/**
	 * Draws the header, background and title, then the visible rows with the blinking nudge on the
	 * selected one, then the cursor and the cash count.
	 */
	int paint( int i, int i2 ) {
		int i3;
		int i4;
		paintHeader( 0, 0 );
		GameUtil.drawImage( backgroundImage, 23, 0 );
		GameUtil.drawImage( menuTitleImage, 40, 10 );
		int i5 = blinkPhase * 2;
		int i6 = 0;
		if ( pageCount == pageIndex + 1 ) {
			if (showingAll) {
				i3 = (packs.header.count - (pageIndex * 9)) + 1;
			} else {
				i3 = packCount - (pageIndex * 9);
			}
		} else {
			i3 = 10;
		}
		// With fewer than two rows, each row is drawn at its own slot without any scroll offset.
		if ( i3 < 2 ) {
			int i7 = 0;
			while ( i7 < i3 ) {
				if ( i7 >= 0 && selectedIndex == i7 ) {
					i4 = i5;
				} else {
					i4 = 0;
				}
				drawSlot( 68, 53 + (i7 * 53) + i4 );
				i7++;
			}
		} else {
			int i8 = 0;
			while ( i8 < 2 ) {
				// drawSlot reads this static to choose which row's image to draw.
				slotIndex = i8 + scrollOffset;
				if ( i8 + scrollOffset >= 0 && selectedIndex == scrollOffset + i8 ) {
					i6 = i5;
				}
				drawSlot( 68, 53 + (i8 * 53) + i6 );
				i8++;
				i6 = 0;
			}
		}
		Viewport.shiftViewport( new Rect());
		// Centres the cursor on the selected slot; row 1 of the window with a nudge of 2 gives y
		// 53 + 53 + 24 + 2 + 3 = 135.
		cursorAnim.setPosition( GameUtil.screenWidth >> 1, 53 + ((selectedIndex - scrollOffset) * 53) + 24 + i5 + 3 );
		drawCash( 50, 0 );
		return 0;
	}

	/**
	 * The first argument depends on the mode, but paintButtons ignores its arguments.
	 */
	void paintHeader( int i, int i2 ) {
		if (showingAll) {
			paintButtons( 3, 1, 3 );
		} else {
			paintButtons( 2, 1, 3 );
		}
	}

	/**
	 * Draws the track line, both buttons and the thumb. The thumb scales scrollOffset into the
	 * 158-pixel track and stays at the top when no more than two rows exist.
	 */
	void paintScrollBar( int i, int i2 ) {
		GameUtil.drawImage( lineImage, 238, 54 );
		GameUtil.drawImage( upButtonImage, 238, 54 );
		GameUtil.drawImage( downButtonImage, 238, 214 );
		int i3 = 0;
		int i4 = pageCount == pageIndex + 1 ?
			(
showingAll ?

					(packs.header.count - (pageIndex * 9)) + 1 : (packCount - (pageIndex * 9)) + 1

			) : 10;
		if ( i4 > 2 ) {
			i3 = (TRACK_HEIGHT * scrollOffset) / ( i4 - 2);
		}
		GameUtil.drawImage( scrollBarImage, THUMB_X, 54 + i3 );
	}

	void paintButtons( int i, int i2, int i3 ) {
		switch ( PackStatus.getPackState( getSelectedId() ) ) {
			case 0:
			case 1:
				// In MIDP, anchor 40 is RIGHT combined with BOTTOM, so the text ends at x 318 and
				// sits on y 238.
				GameUtil.graphics.drawString( "\u8fd4\u56de", 318, 238, 40 );
				break;
			case 2:
				GameUtil.graphics.drawString( "\u8fd4\u56de", 318, 238, 40 );
				break;
		}
	}

	/**
	 * Acts on the step recorded in actionState.
	 */
	void handleAction() {
		switch ( actionState ) {
			case 1:
				actionState = 2;
				GameApp.showLoading( 100, 0 );
				break;
			case 3:
				actionState = 4;
				GameApp.showLoading( 100, 0 );
				break;
			case 5:
				// Delete step: for a pack in state 2, it looks up the two names tied to the
				// selected pack and passes each non-empty one to FileStorage.write. It then sets
				// the pack's state to 0 and reloads its slot.
				int selectedId = getSelectedId();
				if ( PackStatus.getPackState( selectedId ) == 2 ) {
					String nameA = PackManager.instance.lookupName( selectedId, "", 256 );
					if ( nameA.length() > 0 ) {
						FileStorage.write( nameA );
					}
					nameA = PackManager.lookupSizeB( selectedId, nameA, 256 );
					if ( nameA.length() > 0 ) {
						FileStorage.write( nameA );
					}
					PackStatus.setPackState( selectedId, 0 );
					loadSlot( PackManager.getPackEntry( selectedId ) );
				}
				break;
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
				actionState = 0;
				GameApp.hideLoading();
				// Billing steps: the state returns to 0 and the loading display is hidden before
				// the input is read; a positive read switches to step 6 with a message.
				String input = "";
				int readInput = Billing.readInput( input, 4096 );
				if ( readInput > 0 ) {
					actionState = 6;
					GameApp.showMessage( input, 0, 0 );
					// Each unit read adds ten to both the energy and the billing count, so a read
					// of 3 adds 30 to each.
					Wallet.setEnergy( Wallet.getEnergy() + (readInput * 10) );
					Billing.setCount( Billing.getCount() + (readInput * 10) );
					// When saving the wallet reports zero or less, the billing count is reset.
					if ( Wallet.saveData() <= 0 ) {
						Billing.resetCount();
					}
				}
				break;
		}
	}

	// the year is stored as an offset from 1900
	boolean isLeapYear(int i) {
		// Follows the Gregorian rule: stored 100 means 2000, a leap year, and stored 200 means
		// 2100, which is not.
		int i2 = i + 1900;
		if ( i2 % 400 == 0 ) {
			return true;
		}
		if ( i2 % 100 == 0 ) {
			return false;
		}
		if ( i2 % 4 == 0 ) {
			return true;
		}
		return false;
	}

	/**
	 * Draws the energy number near x 265 + i. The return value of drawNumber plus the cross
	 * image's width sets how far left of that point the cross goes, and the cash icon sits one
	 * icon width further left.
	 */
	void drawCash( int i, int i2 ) {
		int drawNumber =
				Haptics.drawNumber( 265 + i, i2 + 8 + 4,
						digitImage, Wallet.getEnergy(), 3,
						-2 ) + cashXImage.getWidth();
		GameUtil.graphics.drawImage( cashXImage, (i + CASH_RIGHT_X) - drawNumber, (i2 + 8) + 6,
				0 );
		GameUtil.drawImage( cashIcon, (i + 265) - (drawNumber + cashIcon.getWidth()), i2 + 8 );
	}

	/**
	 * Passes the selected pack to the storage check, then opens screen 20 with a pending
	 * confirmation when confirmation is on, or screen 5 otherwise.
	 */
	void useSelected() {
		int selectedId = getSelectedId();
		GameApp.storageChecker.check(selectedId);

		if (GameUtil.useConfirm) {

			GameUtil.confirmPending = true;
			GameApp.navigate(20, 0, 0, 0, true);
			return;
		}
		GameApp.navigate(5, 0, 0, 0, true);
	}

	void showSkillUnsupported() {
		actionState = 7;
		GameApp.showMessage( "\u4e0d\u652f\u6301\u7684\u6280\u80fd.", 0, 0 );
	}

	/**
	 * When the pack has something new, this opens the message with second argument 1, as
	 * confirmDelete does, and records step 3; otherwise it records step 7.
	 */
	static void checkImage(int id) {
		String nameA = "";
		if ( PackManager.getPackNew(id) > 0) {
			actionState = 3;
			GameApp.showMessage( "\u6b63\u5904\u4e8e\u6e05\u9664\u56fe\u5f62\u72b6\u6001. \u5982\u679c\u4e0d\u63a5\u53d7\u6570\u636e\u5b9a\u989d\u5236\u5c06\u4f1a\u53d1\u751f\u5305\u7684\u8d39\u7528.\u514d\u4fe1\u606f\u8d39.\u60f3\u8981\u4e0b\u8f7d\u5417?", 1, 0 );
		} else {
			actionState = 7;
			GameApp.showMessage("\u4e0d\u5b58\u5728\u76f8\u5e94\u56fe\u5f62.", 0, 0);
		}
	}

	/**
	 * Opens the delete question and records step 5, which handleAction then carries out.
	 */
	void confirmDelete() {
		actionState = 5;
		GameApp.showMessage( "\u60f3\u8981\u5220\u9664\u9009\u5b9a\u7684\u5305\u5417?", 1, 0 );
	}

	/**
	 * Switches between all packs and the filtered list, returns to the first row of the first
	 * page, loads up to nine entries and recomputes the page count for the new list.
	 */
	void toggleMode() {
		showingAll = !showingAll;

		pageIndex = 0;
		selectedIndex = 0;
		scrollOffset = 0;
		if (showingAll) {
			for (int i = 0; i < packs.header.count; i++) {
				if ( i < 9 ) {
					loadSlot( packs.entries[ i ] );
				}
			}
			for (int i2 = packs.header.count + 1; i2 < 10; i2++) {
				loadSlot( null );
			}
			// Same ceiling division by nine as in initPacks.
			pageCount = (( packs.header.count + 10) - 2) / 9;
		} else {
			for (int i3 = 0; i3 < packCount; i3++) {
				if ( i3 < 9 ) {
					loadSlot( packArray[ i3 ] );
				}
			}
			for (int i4 = packCount + 1; i4 < 10; i4++) {
				loadSlot( null );
			}
			pageCount = (( packCount + 10) - 2) / 9;
		}
		setPaused(true);
		refresh();
	}

	/**
	 * Moves back one page when z is true and forward otherwise, wrapping at both ends, then resets
	 * the selection and scroll and loads that page's entries.
	 */
	void turnPage(boolean z) {
		if ( pageCount <= 1 ) {
			return;
		}
		if ( z ) {
			pageIndex--;
		} else {
			pageIndex++;
		}
		// Wraps the page index: with three pages, stepping back from page 0 gives (-1 + 3) % 3 =
		// 2.
		pageIndex = (pageIndex + pageCount) % pageCount;
		selectedIndex = 0;
		scrollOffset = 0;
		scrollDragging = false;
		if ( pageIndex + 1 == pageCount ) {
			if (showingAll) {
				int i = packs.header.count - (pageIndex * 9);
				for (int i2 = 0; i2 < i; i2++) {
					loadSlot( packs.entries[ (pageIndex * 9) + i2 ] );
				}
				for (int i3 = i + 1; i3 < 10; i3++) {
					loadSlot( null );
				}
			} else {
				int i4 = packCount - (pageIndex * 9);
				for (int i5 = 0; i5 < i4; i5++) {
					loadSlot( packArray[ (pageIndex * 9) + i5 ] );
				}
				for (int i6 = i4 + 1; i6 < 10; i6++) {
					loadSlot( null );
				}
			}
		} else {
			for (int i7 = 1; i7 < 10; i7++) {
				if (showingAll) {
					loadSlot( packs.entries[ ( (pageIndex * 9) + i7 ) - 1 ] );
				} else {
					loadSlot( packArray[ ( (pageIndex * 9) + i7 ) - 1 ] );
				}
			}
		}
		refresh();
	}

	/**
	 * Draws the right page button and the page count, then places the current page number to its
	 * left. Where that number ends sets leftPageX, which the touch handler uses for the left
	 * button.
	 */
	void drawTopBar(int i, int i2) {
		// Transform 2 in MIDP is TRANS_MIRROR, so the same arrow image faces the other way for
		// this button.
		GameUtil.graphics.drawRegion( rightPageButton, 0, 0, rightPageButton.getWidth(), rightPageButton.getHeight(), 2, 291, 31, 0 );
		int drawNumber = (289 - (Haptics.drawNumber( 363, 32, numberFontImage, pageCount, 3, -2 ) + numberBarImage.getWidth())) + 3;
		GameUtil.drawImage( numberBarImage, drawNumber + 70, 30 );
		leftPageX = (drawNumber - Haptics.drawNumber( drawNumber + 140, 32, numberFontImage, pageIndex + 1, 3, -2 )) - leftPageButton.getWidth() + 140;
		GameUtil.drawImage( leftPageButton, leftPageX, 31 );
	}

	/**
	 * Has an empty body, so the calls to it after each state change have no effect in this class.
	 */
	void refresh() {}
}
