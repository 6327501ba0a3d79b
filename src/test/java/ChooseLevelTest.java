/*
 * Goes from menu entry 0 through views 4 and 5. A locked level only raises a message box, while a
 * tap on the first level starts level 0 in view 7.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class ChooseLevelTest
{
	@Test
	public void openLevelStartsGameLockedOneSaysSo()
	{
		Play.toMenu();
		Play.menu(0);
		Play.key(-5);
		assertEquals(5, CMainFrame.GetMainView());
		// Moving off level 0 selects a level whose confirm only shows the box.
		Play.key(-2);
		Play.key(-5);
		assertTrue(CMainFrame.m_pMsgBox.IsVisible());
		assertEquals(5, CMainFrame.GetMainView());
		Play.key(-5);
		assertFalse(CMainFrame.m_pMsgBox.IsVisible());
		Play.key(-1);
		Play.tap(100, 100);
		assertEquals(7, CMainFrame.GetMainView());
		assertEquals(0, CMainFrame.g_pMainDoc.GetCurrentLevel());
		assertTrue(Play.inRound());
	}
}
