import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class OnScreenKeysTest
{
	/** The keypad fills the 360x290 strip below the game area: * is on row 3, column 0. */
	@Test
	public void tapOnTheKeypadStarSwitchesThePackFilter()
	{
		Play.toMenu();
		Play.menu(0);
		assertTrue(CMainViewSelPack.m_bShowAllPack);
		Play.ui(new Runnable() { public void run() { MainCanvas.disp.pointerPressed(60, 602); } });
		assertEquals(9, MainCanvas.disp.k_Touch_Key.m_nPressed);
		Play.ui(new Runnable() { public void run() { MainCanvas.disp.pointerReleased(60, 602); } });
		assertFalse(CMainViewSelPack.m_bShowAllPack);
		assertEquals(-1, MainCanvas.disp.k_Touch_Key.m_nPressed);
	}
}
