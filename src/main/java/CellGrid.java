/*
 * Keeps a Layout's cells with one image each and answers which colour region a point falls on.
 * init sizes the arrays from layout.count and resets the fill index, and addCell then fills the
 * slots in order, loading each image from the cell's text. scan and drawAt read every slot, so all
 * of them must be filled first. scan returns the hit pixel's colour as RGB565, or 63519 on a miss,
 * and measure and isHit build on it.
 */
import javax.microedition.lcdui.Image;

class CellGrid {

	TextRecord2[] cells;
	Image[] images;
	int index;
	Genome touchState = new Genome();
	Layout layout = new Layout();
	Genome endTouchState = new Genome();

	void reset() {
	}

	void setTouchState(Genome state) {
		touchState = state;
	}

	void init(Layout layout, Genome state) {
		this.layout = layout;
		if (state != null)
			endTouchState = state;
		cells = new TextRecord2[this.layout.count];
		for (int i = 0; i < this.layout.count; i++) {
			cells[i] = new TextRecord2();
		}
		images = new Image[this.layout.count];
		index = 0;
	}

	/**
	 * A call after all layout.count slots are filled throws ArrayIndexOutOfBoundsException.
	 */
	void addCell(TextRecord2 cell, Genome state) {
		cells[index] = cell;
		images[index] = Platform.loadImage(cells[index].text);
		index++;
	}

	boolean isStartTouched() {
		if (touchState == null) {
			touchState = new Genome();
		}
		return touchState.hasFlags();
	}

	boolean isEndTouched() {
		return endTouchState.hasFlags();
	}

	int paint(Point2 result) {
		result.set(layout.originX, layout.originY);
		return 0;
	}

	int getHeight() {
		return layout.height;
	}

	// 63519 means that no cell was hit
	int scan(Point2 points) {
		int cellIndex = 63519;
		// Walks cells from last to first, and each step shifts the point by that cell's negated
		// offsets and back, so the point passed in ends unchanged.
		for (int i = layout.count - 1; i >= 0; i--) {
			points.translate(-cells[i].level, -cells[i].rate);
			// A pixel that the cell's image holds and draws reads as its RGB565 colour.
			if (points.x >= 0 && points.y >= 0 && points.x < images[i].getWidth() && points.y < images[i].getHeight()) {
				int[] argb = new int[1];
				images[i].getRGB(argb, 0, 1, points.x, points.y, 1, 1);
				if ((argb[0] >>> 24) != 0)
					cellIndex = (argb[0] >> 8 & 0xF800) | (argb[0] >> 5 & 0x07E0) | (argb[0] >> 3 & 0x001F);
			}
			points.translate(cells[i].level, cells[i].rate);
			if (cellIndex != 63519)
				break;
		}
		return cellIndex;
	}

	int measure(Point2 points) {
		return ColorUtil.convertColor(scan(points));
	}

	boolean isHit(Point2 points) {
		if (scan(points) == 63519)
			return false;
		else
			return true;
	}

	int getBaseX() {
		return 0;
	}

	void drawAt(int x, int y) {
		for (int i = 0; i < layout.count; i++)
			Platform.drawImage(images[i], x - layout.originX + cells[i].level, y - layout.originY + cells[i].rate);
	}

	void update(int dt, Edge[] data) {
		for (int i = 0; i < layout.count; i++) {
		}
	}

	void tick() {
		for (int i = 0; i < layout.count; i++) {
		}
	}

	void handleEvent(byte ev) {
		for (int i = 0; i < layout.count; i++) {
		}
	}

	void flush() {
		for (int i = 0; i < layout.count; i++) {
		}
	}
}
