import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class ChooseLevelTest
{
	@Test
	public void openLevelStartsGameLockedOneSaysSo() throws Exception
	{
		Play.toMenu();
		Play.menu(0);
		Play.key(-5);
		assertEquals(5, CMainFrame.GetMainView());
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
		// the start screen slides out in real time before the game view takes over
		for (int i = 0; i < 200 && CMainFrame.GetMainView() != 2; i++)
		{
			Play.frames(1);
			Thread.sleep(10);
		}
		assertEquals(2, CMainFrame.GetMainView());
	}
}
