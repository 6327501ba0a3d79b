/*
 * Opens help from main menu entry 5 and checks that its 13 pages wrap both ways under keys -3 and
 * -4 and under taps, that key -2 scrolls the page text, and that key -7 returns to view 3.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class HelpTest
{
	@Test
	public void pagesWrapAndScrollThenBackToTheMenu()
	{
		Play.toMenu();
		Play.menu(5);
		assertTrue(Play.until(12));
		assertEquals(13, CMainViewHelp.m_nNumofPage);
		// From page 0, key -3 wraps back to the last page, 12. Two -4 presses then go 12 to 0 to
		// 1.
		Play.key(-3);
		assertEquals(12, CMainViewHelp.m_nCurPageNum);
		Play.key(-4);
		Play.key(-4);
		assertEquals(1, CMainViewHelp.m_nCurPageNum);
		Play.tap(215, 35);
		assertEquals(2, CMainViewHelp.m_nCurPageNum);
		Play.tap(160, 35);
		Play.tap(160, 35);
		assertEquals(0, CMainViewHelp.m_nCurPageNum);
		Play.key(-2);
		assertEquals(1, CMainViewHelp.m_nCurShowIdx);
		Play.key(-4);
		assertEquals(0, CMainViewHelp.m_nCurShowIdx);
		Play.key(-7);
		assertTrue(Play.until(3));
	}
}
