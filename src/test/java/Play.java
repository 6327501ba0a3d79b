import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Plays the running game as a user does: keys and taps go to MainCanvas on the emulator's event
 * thread, between frames, and frames are painted there too, so an exception in the game's code
 * fails the test. Taps take game-area coordinates; the area sits at (60,30) of the screen.
 */
class Play
{
	static Graphics g = Image.createImage(360, 640).getGraphics();

	static void ui(final Runnable r)
	{
		final Throwable[] failed = new Throwable[1];
		final boolean[] done = new boolean[1];
		Display.getDisplay(ZCMidlet.instance).callSerially(new Runnable() {
			public void run() {
				try { r.run(); } catch (Throwable t) { failed[0] = t; }
				synchronized (done) { done[0] = true; done.notifyAll(); }
			}
		});
		synchronized (done) {
			while (!done[0])
				try { done.wait(); } catch (InterruptedException e) { throw new RuntimeException(e); }
		}
		if (failed[0] != null) throw new AssertionError(failed[0]);
	}

	static void frames(int n)
	{
		for (int i = 0; i < n; i++)
			ui(new Runnable() { public void run() { MainCanvas.disp.paint(g); } });
	}

	static void key(final int k)
	{
		ui(new Runnable() { public void run() { MainCanvas.disp.keyPressed(k); MainCanvas.disp.keyReleased(k); } });
		frames(1);
	}

	static void tap(final int x, final int y)
	{
		ui(new Runnable() { public void run() { MainCanvas.disp.pointerPressed(x + 60, y + 30); MainCanvas.disp.pointerReleased(x + 60, y + 30); } });
		frames(1);
	}

	/** Presses at one point and releases at another, as a finger drags. */
	static void drag(final int x1, final int y1, final int x2, final int y2)
	{
		ui(new Runnable() { public void run() { MainCanvas.disp.pointerPressed(x1 + 60, y1 + 30); MainCanvas.disp.pointerReleased(x2 + 60, y2 + 30); } });
		frames(1);
	}

	/** Paints frames until the view is current, and one more to end the paint that swapped it; false if it isn't after 400 frames. */
	static boolean until(int eView)
	{
		for (int i = 0; i < 400 && CMainFrame.GetMainView() != eView; i++)
			frames(1);
		frames(1);
		return CMainFrame.GetMainView() == eView;
	}

	/** Waits until the main menu takes keys, moves the focus down to entry i and opens it. */
	static void menu(int i)
	{
		until(3);
		for (int n = 0; n < 40 && (CMainViewMainMenu.m_nSubState != 2 || CMainViewMainMenu.m_eMenuType != 0); n++)
			frames(1);
		for (int n = 0; n < 8 && CMainViewMainMenu.m_nCurFocusIdx != i; n++)
			key(-2);
		key(-5);
	}

	/** Record 1 of a record store (the game keeps each file there), or null if there is none. */
	static byte[] record(String name)
	{
		try {
			RecordStore rs = RecordStore.openRecordStore(name, false);
			byte[] b = rs.getRecord(1);
			rs.closeRecordStore();
			return b;
		} catch (Exception e) { return null; }
	}

	/** From the start: sound on at the logo, the splash, the title, then the main menu. */
	static void toMenu()
	{
		until(0);
		key(-6);
		until(1);
		key(-5);
		until(3);
	}

	/** From the main menu: the game zone, then its room 19 (characters) or 20 (skins). */
	static void room(int eView)
	{
		menu(3);
		frames(15);
		if (eView == 20) key(-2);
		key(-5);
		until(eView);
	}

	/** Text of the message box shown, or null. */
	static String box()
	{
		return CMainFrame.m_pMsgBox != null && CMainFrame.m_pMsgBox.IsVisible() ? CSWLColorString.m_szContent : null;
	}

	/** The little-endian int at off in a record store's record 1, as CSWLFile writes it. */
	static int stored(String name, int off)
	{
		byte[] b = record(name);
		return b[off] & 255 | (b[off + 1] & 255) << 8 | (b[off + 2] & 255) << 16 | b[off + 3] << 24;
	}

	/** Paints a frame into a fresh screen image, which later frames paint too, and returns it. */
	static Image screen()
	{
		Image screen = Image.createImage(360, 640);
		g = screen.getGraphics();
		frames(1);
		return screen;
	}

	/** Paints a frame about every 10 ms for ms milliseconds: what runs on the clock (slides, waits) moves on. */
	static void idle(int ms)
	{
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; frames(1))
			try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
	}

	/** Until the game view is current and its round has begun; false after about 5 s. */
	static boolean inRound()
	{
		for (int i = 0; i < 500 && (CMainFrame.GetMainView() != 2 || CMainViewBase.m_eViewState != 2); i++)
			idle(10);
		frames(1);
		return CMainFrame.GetMainView() == 2 && CMainViewBase.m_eViewState == 2;
	}

	/** From the start: new game, pack row nRow, the first level, its game start screen, then its first round. */
	static boolean toRound(int nRow)
	{
		toMenu();
		for (int i = 0; i < 100 && CMainViewMainMenu.m_nSubState != 2; i++)
			frames(1);
		key(-5);
		until(4);
		for (int i = 0; i < nRow; i++)
			key(-2);
		key(-5);
		until(5);
		key(-5);
		return inRound();
	}

	/** Finds what is left to find in each round of an FDP level, up to its game clear view. */
	static void clearFdpLevel()
	{
		CMainViewGame g = (CMainViewGame) CMainFrame.m_pCurMainView;
		for (int n = 0; n < 3 && CMainFrame.GetMainView() == 2; n++)
		{
			CViewGameBase v = g.m_pViewGameCur;
			for (int t = 0; t < 3; t++)
				if (!CViewGameFDP.m_stFindObj[t].bFind)
				{
					CSWLPoint p = FdpTest.on(t, 0);
					tap(p.x, p.y);
				}
			roundOver(g, v);
			if (box() != null)
				key(-5);
		}
	}

	/** Paints until game view g has slid past round view v and no pause holds the next round, or has gone. */
	static void roundOver(CMainViewGame g, CViewGameBase v)
	{
		for (int i = 0; i < 100 && CMainFrame.GetMainView() == 2 && (g.m_pViewGameCur == v || CMainViewGame.m_pPointer != null && CMainViewGame.m_pPointer.IsStop()); i++)
			idle(50);
		frames(1);
	}

	static void pause(int ms)
	{
		try { Thread.sleep(ms); } catch (InterruptedException e) { throw new RuntimeException(e); }
	}

	/** What the MIDlet asked of MicroEmulator: [0] the platformRequest URL (kept from it), [1] set on notifyDestroyed. */
	static final String[] emu = new String[2];

	/** The emulator's own classes, not the MIDlet loader's copies, carry the calls: a proxy records them. */
	static void watchEmu() throws Exception
	{
		ClassLoader sys = Display.class.getClassLoader();
		Class b = sys.loadClass("org.microemu.MIDletBridge"), i = sys.loadClass("org.microemu.MicroEmulator");
		final Object real = b.getMethod("getMicroEmulator").invoke(null);
		b.getMethod("setMicroEmulator", i).invoke(null, Proxy.newProxyInstance(sys, new Class[] { i }, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) throws Throwable {
				if (m.getName().equals("platformRequest")) { emu[0] = (String) a[0]; return Boolean.FALSE; }
				if (m.getName().equals("notifyDestroyed")) emu[1] = "destroyed";
				return m.invoke(real, a);
			}
		}));
	}
}
