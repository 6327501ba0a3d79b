import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Places the 240x320 game area on the canvas: at (60,30) on a portrait screen and (200,20) on a
 * landscape one, the offsets MainCanvas.pointerReleased uses. The rest of the screen holds the
 * on-screen phone keypad (1-9, *, 0, #), plain rectangles with their labels: below the game area
 * in portrait, to its right in landscape. A tap on a key is that key's MIDP key code to MainCanvas.
 */
class K_touch
{
	static int S_W;
	static int S_H;

	static final String[] KEY_LABEL = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#" };
	static final int[] KEY_CODE = { Canvas.KEY_NUM1, Canvas.KEY_NUM2, Canvas.KEY_NUM3, Canvas.KEY_NUM4,
			Canvas.KEY_NUM5, Canvas.KEY_NUM6, Canvas.KEY_NUM7, Canvas.KEY_NUM8, Canvas.KEY_NUM9,
			Canvas.KEY_STAR, Canvas.KEY_NUM0, Canvas.KEY_POUND };

	/** The key under the last press, shown pressed until pointerReleased; -1 for none. */
	int m_nPressed = -1;

	static int OffX() { return S_W > S_H ? 200 : 60; }
	static int OffY() { return S_W > S_H ? 20 : 30; }

	/** The keypad's area on the screen: x, y, width, height. */
	static int[] PadRect()
	{
		if (S_W > S_H)
			return new int[] { OffX() + 240, 0, S_W - OffX() - 240, S_H };
		return new int[] { 0, OffY() + 320, S_W, S_H - OffY() - 320 };
	}

	Graphics Init_Graphics(Canvas c, Graphics g)
	{
		S_W = c.getWidth();
		S_H = c.getHeight();
		// paint can return before Resume_Graphics, so a translation may be left over.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, S_W, S_H);
		g.setColor(0);
		g.fillRect(0, 0, S_W, S_H);
		g.translate(OffX(), OffY());
		g.setClip(0, 0, 240, 320);
		return g;
	}

	Graphics Resume_Graphics(Graphics g)
	{
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, S_W, S_H);
		return g;
	}

	void DrawKeyBoard(Graphics g)
	{
		int[] r = PadRect();
		int w = r[2] / 3, h = r[3] / 4;
		for (int i = 0; i < 12; i++)
		{
			int x = r[0] + i % 3 * w, y = r[1] + i / 3 * h;
			g.setColor(i == m_nPressed ? 0x808080 : 0x404040);
			g.fillRect(x + 2, y + 2, w - 4, h - 4);
			g.setColor(0xFFFFFF);
			CKDotMatrixFont.m_Instance.drawString(g, KEY_LABEL[i], x + w / 2, y + h / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/** The key code of the key at screen point (x, y), or 0 off the keypad; that key shows pressed. */
	int K_getKey(int x, int y)
	{
		int[] r = PadRect();
		m_nPressed = -1;
		if (r[2] < 3 || r[3] < 4 || x < r[0] || y < r[1] || x >= r[0] + r[2] / 3 * 3 || y >= r[1] + r[3] / 4 * 4)
			return 0;
		m_nPressed = (y - r[1]) / (r[3] / 4) * 3 + (x - r[0]) / (r[2] / 3);
		return KEY_CODE[m_nPressed];
	}

	int getTouchX(int x) { return x - OffX(); }

	int getTouchY(int y) { return y - OffY(); }

	void pointerReleased() { m_nPressed = -1; }
}
