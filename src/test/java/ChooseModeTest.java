import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class ChooseModeTest
{
	@Test
	public void pickedModeIsLoadedAndLevelSelectOpens()
	{
		Play.toMenu();
		Play.menu(0);
		assertEquals(4, CMainFrame.GetMainView());
		// Row 1 of all packs: mode 1 of pack 3, with its own save
		Play.key(-2);
		Play.key(-5);
		assertEquals(5, CMainFrame.GetMainView());
		assertEquals(1, CMainViewSelPack.m_nSelPackIdx);
		assertEquals(3, CMainDoc.GetCurrentPackID());
		assertEquals(10, CMainFrame.g_pMainDoc.GetCurrentPackData().GetLevelCnt());
		assertEquals(128, Play.record("pack_04_info.sav").length);
		Play.key(-7);
		assertEquals(4, CMainFrame.GetMainView());
		// Owned packs only: the free pack 1, on row 1 after the leading row
		Play.key(42);
		assertFalse(CMainViewSelPack.m_bShowAllPack);
		Play.key(-2);
		Play.key(-2);
		assertEquals(0, CMainViewSelPack.m_nSelPackIdx);
		Play.key(-2);
		Play.key(-5);
		assertEquals(5, CMainFrame.GetMainView());
		assertEquals(1, CMainDoc.GetCurrentPackID());
		Play.key(-7);
		Play.key(42);
		assertTrue(CMainViewSelPack.m_bShowAllPack);
	}
}
