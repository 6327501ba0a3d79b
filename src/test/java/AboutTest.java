/*
 * Opens menu entry 6, which leads to view 13, pages through it with keys -4 and -3, and leaves by
 * a tap.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class AboutTest
{
	@Test
	public void twoPagesWrapThenTheBackButtonReturns()
	{
		Play.toMenu();
		Play.menu(6);
		assertTrue(Play.until(13));
		Play.key(-4);
		assertEquals(1, CMainViewAbout.m_nCurPageNum);
		// From page 1 the same key wraps back to page 0.
		Play.key(-4);
		assertEquals(0, CMainViewAbout.m_nCurPageNum);
		Play.key(-3);
		assertEquals(1, CMainViewAbout.m_nCurPageNum);
		Play.tap(200, 300);
		assertTrue(Play.until(3));
	}
}
