import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Places the 240x320 game area on the canvas: at (60,30) on a portrait screen and (200,20) on a
 * landscape one, the offsets MainCanvas.pointerReleased uses. There are no on-screen keys.
 */
class K_touch
{
	static int S_W;
	static int S_H;

	static int OffX() { return S_W > S_H ? 200 : 60; }
	static int OffY() { return S_W > S_H ? 20 : 30; }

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

	void DrawKeyBoard(Graphics g) {}

	int K_getKey(int x, int y) { return 0; }

	int getTouchX(int x) { return x - OffX(); }

	int getTouchY(int y) { return y - OffY(); }

	void pointerReleased() {}
}
