/*
 * Drives the menu through the record screens. Confirming with -6 rewrites the mode saves pack_03
 * to pack_06 while the purchase records and the cash stay unchanged. Views 4, 15 and 16 mark each
 * step, and view 16 comes back once the saves are reset.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class ClearRecordsTest
{
	@Test
	public void noRecordThenKeepThenClear()
	{
		Play.toMenu();
		Play.menu(1);
		assertEquals(16, CMainFrame.GetMainView());
		Play.key(-7);
		Play.menu(0);
		assertEquals(4, CMainFrame.GetMainView());
		Play.key(-2);
		Play.key(-5);
		Play.key(-7);
		Play.key(-7);
		Play.menu(0);
		assertEquals(15, CMainFrame.GetMainView());
		Play.key(-7);
		assertTrue(Play.until(3));
		// Picking a mode in view 4 wrote its 128-byte save.
		assertEquals(128, Play.record("pack_04_info.sav").length);
		Play.menu(1);
		assertEquals(4, CMainFrame.GetMainView());
		Play.key(-7);
		// clearing resets the four mode saves and nothing else
		byte[] charic = Play.record("charic_buy_state.sav"), skin = Play.record("skin_back_buy_state.sav");
		int cash = CDPSaveData.GetMyCash();
		Play.menu(0);
		Play.key(-6);
		assertEquals(4, CMainFrame.GetMainView());
		// Each reset save is one byte longer than the save a picked mode writes, and it starts
		// with 1.
		for (int n = 3; n < 7; n++)
		{
			byte[] r = Play.record("pack_0" + n + "_info.sav");
			assertEquals(129, r.length);
			assertEquals(1, r[0]);
		}
		assertArrayEquals(charic, Play.record("charic_buy_state.sav"));
		assertArrayEquals(skin, Play.record("skin_back_buy_state.sav"));
		assertEquals(cash, CDPSaveData.GetMyCash());
		Play.key(-7);
		Play.menu(1);
		assertEquals(16, CMainFrame.GetMainView());
	}
}
