/*
 * Runs a first round, forcing cookies, gift boxes and their rewards by rigging the random source
 * for single frames. `rigged` swaps `Yulib.rnd` for the length of one painted frame. `gift` and
 * `box` rely on the shared view `g`, which each test sets before calling them.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class ItemsTest
{
	/**
	 * Game view of the round in play. Each test assigns it before `gift`, `box` or `rigged` read
	 * it.
	 */
	static CMainViewGame g;

	/** Paints one frame with Yulib.RAND(a, b) giving a + n % (b - a), after preparing it with r. */
	static void rigged(final int n, final Runnable r)
	{
		Play.ui(new Runnable() { public void run() {
			// The real generator is put back after the frame, so every later frame rolls normally.
			java.util.Random k = Yulib.rnd;
			Yulib.rnd = new java.util.Random() { public int nextInt() { return 2 * n; } };
			r.run();
			MainCanvas.disp.paint(Play.g);
			Yulib.rnd = k;
		} });
	}

	/** A gift box comes up and is tapped: the reward is the one a roll of n out of 100 gives. */
	static void gift(int n)
	{
		// A zero generation tick lets the next frame bring up a gift box. The rigged tap then
		// opens it with roll n.
		g.m_qwPrevGiftBoxGenTick = 0;
		Play.frames(1);
		rigged(n, new Runnable() { public void run() {
			// These calls go straight to the canvas, so unlike `Play.tap` no (60,30) offset is
			// added. The point is (80,50) inside the closed box.
			MainCanvas.disp.pointerPressed(CViewGiftBox.ClosedBoxX + 80, CViewGiftBox.ClosedBoxY + 50);
			MainCanvas.disp.pointerReleased(CViewGiftBox.ClosedBoxX + 80, CViewGiftBox.ClosedBoxY + 50);
		} });
	}

	/** A closed gift box comes up at the top left of the picture for n = 0, at the bottom right for n = 150. */
	static void box(int n)
	{
		rigged(n, new Runnable() { public void run() { g.m_qwPrevGiftBoxGenTick = 0; } });
		Play.frames(1);
	}

	static void find(int t)
	{
		// `FdpTest.on` gives target t's game-area point, the form that `Play.tap` takes.
		CSWLPoint p = FdpTest.on(t, 0);
		Play.tap(p.x, p.y);
	}

	@Test
	public void cookieAndGiftBoxes()
	{
		assertTrue(Play.toRound(0));
		g = (CMainViewGame) CMainFrame.m_pCurMainView;
		// A zero creation tick with roll 0 makes a cookie this frame. Pushing its `cTick` past
		// `CREATE_FRAME` skips the appearing stage, so one frame later it is idle.
		rigged(0, new Runnable() { public void run() { g.m_pViewCookie.m_qwNextCreateTick = 0; } });
		STCookie c = g.m_pViewCookie.m_listCookieList.GetHeadData((STCookie) null);
		c.cTick = CViewCookie.CREATE_FRAME + 1;
		Play.frames(1);
		assertEquals(CViewCookie.COOKIE_IDLE, c.eState);
		assertEquals(1, g.m_pViewCookie.m_listCookieList.GetCount());
		Play.tap(30, 80);
		assertEquals(3, CDPSaveGame.GetEatCookie());
		assertTrue(CMainFrame.m_pMsgBox.IsVisible());
		// Key -5 closes the message box shown for the eaten cookie and lifts the pause. The cookie
		// is then gone within 20 frames.
		Play.key(-5);
		assertFalse(CMainViewGame.m_bPause);
		Play.frames(20);
		assertEquals(0, g.m_pViewCookie.m_listCookieList.GetCount());

		// A roll of 60 gives the extra-time reward of 10000.
		gift(60);
		assertEquals(10000, CWndSkinTimeBar.m_nExtraTime);
		find(0);
		find(1);
		// A roll of 30 drops a hint on the third target. The hint may take up to 9 frames to
		// appear.
		gift(30);
		for (int i = 0; i < 9 && g.m_pGiftBox.m_listFindObj.GetCount() == 0; i++)
			Play.frames(1);
		CSWLPoint r = g.m_pGiftBox.m_listFindObj.GetHeadData((STFindObj) null).ptPos;
		boolean on = false;
		for (int b = 0; b < 2; b++)
		{
			// For each of the two backgrounds, the target sits at the background draw point plus
			// the object's draw and datum offsets, 50 higher. It must fall within 80 of the hint
			// on both axes. For example, a target at (130,200) and a hint at (100,140) give x 30
			// and y 10, which is inside.
			CViewGameFDP.STObj o = CViewGameFDP.m_stObjList[CViewGameFDP.m_stFindObj[2].nObjSetIdx][b];
			int x = CViewGameFDP.m_stBackList[b].ptDraw.x + o.ptDraw.x + o.ptDatum.x - r.x;
			int y = CViewGameFDP.m_stBackList[b].ptDraw.y + o.ptDraw.y + o.ptDatum.y - 50 - r.y;
			on |= x >= 0 && x < 80 && y >= 0 && y < 80;
		}
		assertTrue(on);

		Play.clearFdpLevel();
		assertEquals(9, CMainFrame.GetMainView());
		assertEquals(1203, CDPSaveData.GetMyCash());
	}

	@Test
	public void anOlderGiftBoxOpensToo()
	{
		assertTrue(Play.toRound(0));
		g = (CMainViewGame) CMainFrame.m_pCurMainView;
		// The tap point is read while `ClosedBoxX`/`Y` still describe the first box, before
		// `box(150)` places the second. The tap therefore opens the older box.
		box(0);
		final int x = CViewGiftBox.ClosedBoxX + 80, y = CViewGiftBox.ClosedBoxY + 50;
		box(150);
		assertEquals(2, g.m_pGiftBox.m_listGiftBox.GetCount());
		rigged(60, new Runnable() { public void run() {
			MainCanvas.disp.pointerPressed(x, y);
			MainCanvas.disp.pointerReleased(x, y);
		} });
		assertEquals(10000, CWndSkinTimeBar.m_nExtraTime);
	}
}
