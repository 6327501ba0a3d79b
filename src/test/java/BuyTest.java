/*
 * Buys character 2 through the buy view (21) with the starting 1200 cookies, then tries character
 * 3 with too few left. After each attempt it checks cash, ownership and the stored save records.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class BuyTest
{
	@Test
	public void buyWithCookiesThenTooFew() throws Exception
	{
		Play.toMenu();
		assertEquals(1200, CDPSaveData.GetMyCash());
		Play.room(19);
		Play.key(-4);
		Play.key(-4);
		Play.key(-5);
		assertTrue(Play.until(21));
		Play.key(-5);
		assertEquals("想要购买吗?", Play.box());
		Play.key(-5);
		assertTrue(Play.until(19));
		// 1200 minus the 600 price that CharicRoomTest reads from m_nPriceCookie.
		assertEquals(600, CDPSaveData.GetMyCash());
		assertTrue(CDPCharic.HaveCharic(2));
		assertEquals(600, Play.stored("save_data.sav", 0));
		// Reads one value per character at offsets 0, 4, 8 and 12; only character 2 reads as
		// bought.
		for (int i = 0; i < 4; i++)
			assertEquals(i == 2 ? 1 : 0, Play.stored("charic_buy_state.sav", i * 4));
		Play.key(-4);
		Play.key(-5);
		assertTrue(Play.until(21));
		Play.key(-5);
		assertEquals("曲奇不足.", Play.box());
		Play.key(-5);
		// After the refusal the view stays 21, and nothing is charged or written.
		Play.frames(5);
		assertEquals(21, CMainFrame.GetMainView());
		assertEquals(600, CDPSaveData.GetMyCash());
		assertFalse(CDPCharic.HaveCharic(3));
		assertEquals(600, Play.stored("save_data.sav", 0));
		assertEquals(0, Play.stored("charic_buy_state.sav", 12));
	}
}
