/**
 * Keeps one focus rectangle and slot selection in static fields, so every Cursor and every caller
 * of the static methods share bounds, selectedSlot, visible and penColor; constructing a Cursor
 * resets selectedSlot to 0 and hides it. setBounds, moveTo and setSize edit the shared bounds in
 * place, and moveTo translates so width and height are kept. drawFocusRect outlines bounds one
 * pixel outside in penColor, and only while visible. Slots are indices 0..3 into slotValues, where
 * -1 marks a slot that selectSlot refuses and nextSlot skips as it steps forward with wraparound.
 */
class Cursor {
	int offsetX;
	int offsetY;

	static int penColor;
	
	static int selectedSlot;
	static boolean visible;
	static Rect bounds = new Rect();
	int lastSlot;
	
	byte[] buffer;
	static int[] slotValues = new int[4];

	int cursorX = 0;
	int cursorY = 0;
	
	final int black = ColorUtil.rgb(0x00, 0x00, 0x00);
	final int white = ColorUtil.rgb(0xff, 0xff, 0xff);
	
	
	int getOffsetX() {
		return offsetX;
	}
	int getOffsetY() {
		return offsetY;
	}
	
	void setPenColor(int newColor) {
		penColor = newColor;
	}
	
	int getPenColor() {
		return penColor;
	}
	
	
	
	static boolean isVisible() {
		return visible;
	};
	
	int getSelectedSlot() {
		return selectedSlot;
	};


	
	Cursor() {
		selectedSlot = -0;
		
		visible = false;
		
		lastSlot = 0;
		buffer = null;
	}

	void clearBuffer() {
		flush();
		buffer = null;
	}
	
	void setBounds(int x, int y, int width, int height) {
		
		bounds.left = x;
		bounds.top = y;
		bounds.right = bounds.left + width;
		bounds.bottom = bounds.top + height;
		
	}
	
	static void moveTo(int offsetX, int offsetY) {
		bounds.translate(offsetX - bounds.left, offsetY - bounds.top);
	}

	static void setSize(int width, int height) {
		bounds.right = bounds.left + width;
		bounds.bottom = bounds.top + height;
	}


	void setColor(int newColor) {
		Gfx.graphics.setColor(newColor);
	}

	static void applyColor(int newColor) {
		Gfx.graphics.setColor(newColor);
	}

	static void setVisible(boolean v) {
		visible = v;
	}

	static void reset(int a) {
	}
	
	static int lookup(String s, int i) {
		if (s == null) {
			return -1;
		} else {
			return 0;
		}
	}

	static void validate(String s) {
		if (s==null) {
			return;
		}
	}
	
	
	static boolean selectSlot(int slot) {
		if (slot < 0 || slot >= 4) {
			return false;
		}
		if (slotValues[slot] == -1) {
			return false;
		}
		selectedSlot = slot;
		return true;
	}
	
	int nextSlot() {
		do {
			selectedSlot = (selectedSlot + 1) % 4;
		} while (slotValues[selectedSlot] == -1);
		return selectedSlot;
	}


	static void flush() {
	}

	static void drawFocusRect() {
		if (visible) {
			Gfx.graphics.setColor(penColor);
			Gfx.graphics.drawRect(bounds.left - 1, bounds.top - 1, bounds.getWidth() + 2,
					bounds.getHeight() + 2);
		}
	}


	void setPosition(int x, int y){
		this.cursorX = x;
		this.cursorY = y;
	}
	
	

}
