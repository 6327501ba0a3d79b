/*
 * Opens each of the eight main menu entries and checks the view it reaches. It also enters both
 * game zone rooms, then checks that focus wraps and that a tap first focuses an entry and then
 * opens it.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class MainMenuTest
{
	@Test
	public void entriesOpenTheirViews()
	{
		Play.toMenu();
		// new game (no save yet), continue (none), more games, game zone, options, help, about, exit
		int[] view = { 4, 16, 18, 3, 11, 12, 13, 14 };
		for (int i = 0; i < 8; i++)
		{
			Play.menu(i);
			assertEquals(view[i], CMainFrame.GetMainView());
			// The game zone changes the menu type in place. After 12 frames key -5 opens room 19,
			// and key -1 then picks room 20. Key -7 returns from each.
			if (i == 3)
			{
				assertEquals(CMainViewMainMenu.MENU_ITEMZONE, CMainViewMainMenu.m_eMenuType);
				Play.frames(12);
				Play.key(-5);
				assertEquals(19, CMainFrame.GetMainView());
				Play.key(-7);
				assertTrue(Play.until(3));
				Play.key(-1);
				Play.key(-5);
				assertEquals(20, CMainFrame.GetMainView());
				Play.key(-7);
				assertTrue(Play.until(3));
			}
			// Exit is answered with -6 and every other entry is closed with -7, each back to view
			// 3.
			Play.key(i == 7 ? -6 : -7);
			assertTrue(Play.until(3));
		}
		Play.frames(20);
		// Focus is left on entry 7. Key -2 wraps it to 0 and key -1 wraps it back to 7.
		assertEquals(7, CMainViewMainMenu.m_nCurFocusIdx);
		Play.key(-2);
		assertEquals(0, CMainViewMainMenu.m_nCurFocusIdx);
		Play.key(-1);
		assertEquals(7, CMainViewMainMenu.m_nCurFocusIdx);
		// Rows 30 high start at y 50, so y 210 falls in entry 5. The first tap only focuses it;
		// the second opens view 12.
		Play.tap(120, 50 + 5 * 30 + 10);
		assertEquals(5, CMainViewMainMenu.m_nCurFocusIdx);
		assertEquals(3, CMainFrame.GetMainView());
		Play.tap(120, 50 + 5 * 30 + 10);
		assertEquals(12, CMainFrame.GetMainView());
	}
}
