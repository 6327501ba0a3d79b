/*
 * Menu entry 7 opens view 14, where -6 returns to the menu and -7 confirms.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class ExitTest
{
	@Test
	public void cancelReturnsThenConfirmEndsTheMidlet() throws Exception
	{
		Play.watchEmu();
		Play.toMenu();
		Play.menu(7);
		assertTrue(Play.until(14));
		Play.key(-6);
		assertTrue(Play.until(3));
		Play.menu(7);
		assertTrue(Play.until(14));
		Play.key(-7);
		// Key -7 sent through Play.key leaves emu[1] null; a -7 press delivered on the UI thread
		// sets it.
		assertNull(Play.emu[1]);
		Play.ui(new Runnable() { public void run() { MainCanvas.disp.keyPressed(-7); } });
		assertNotNull(Play.emu[1]);
	}
}
