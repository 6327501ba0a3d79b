import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class OnScreenKeysTest
{
	@Test
	public void tapOnTheKeypadStarSwitchesThePackFilter()
	{
		Play.toMenu();
		Play.menu(0);
		assertEquals(4, CMainFrame.GetMainView());
		assertTrue(CMainViewSelPack.m_bShowAllPack);
		// The keypad fills the 360x290 strip below the game area: * is row 3, column 0
		Play.ui(new Runnable() { public void run() { MainCanvas.disp.pointerPressed(60, 602); } });
		assertEquals(9, MainCanvas.disp.k_Touch_Key.m_nPressed);
		Play.ui(new Runnable() { public void run() { MainCanvas.disp.pointerReleased(60, 602); } });
		Play.frames(1);
		assertFalse(CMainViewSelPack.m_bShowAllPack);
		assertEquals(-1, MainCanvas.disp.k_Touch_Key.m_nPressed);
		assertEquals(4, CMainFrame.GetMainView());
	}
}
