/*
 * Backs out of the more-games view once, then reopens it and presses -6, which makes the MIDlet
 * send a platform request and end. Both are caught by the proxy that `Play.watchEmu` installs.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class MoreGameTest
{
	@Test
	public void backThenPortalRequestEndsTheMidlet() throws Exception
	{
		Play.watchEmu();
		Play.toMenu();
		Play.menu(2);
		assertTrue(Play.until(18));
		Play.key(-7);
		assertTrue(Play.until(3));
		Play.menu(2);
		assertTrue(Play.until(18));
		Play.ui(new Runnable() { public void run() { MainCanvas.disp.keyPressed(-6); MainCanvas.disp.keyReleased(-6); MainCanvas.disp.paint(Play.g); } });
		// Polls every 20 ms, up to 100 times, for the destroy notice.
		for (int i = 0; i < 100 && Play.emu[1] == null; i++)
			Play.pause(20);
		assertEquals("http://portal.example/go", Play.emu[0]);
		assertNotNull(Play.emu[1]);
	}
}
