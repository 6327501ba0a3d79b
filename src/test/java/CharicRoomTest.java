/*
 * Walks the character room view (19). An entry that cannot be bought only raises a message box,
 * and a buyable one opens the buy view (21). After buying, the selection is kept, also after going
 * to view 3 and back.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class CharicRoomTest
{
	/**
	 * Selection of whichever view is current, so it reads the room only while view 19 is shown.
	 */
	static int sel() { return CMainFrame.m_pCurMainView.GetSelIdx(); }

	@Test
	public void browsePickAskToBuy()
	{
		Play.toMenu();
		Play.room(19);
		assertEquals(19, CMainFrame.GetMainView());
		Play.key(-3);
		assertEquals(3, sel());
		Play.key(-4);
		Play.key(-4);
		Play.key(-5);
		assertEquals("不能购买此技能", Play.box());
		Play.key(-5);
		Play.key(-4);
		Play.key(-5);
		assertTrue(Play.until(21));
		assertEquals(CMainViewBuy.VIEW_BUY_CHARIC, CMainViewBuy.m_eViewKind);
		assertEquals(2, CDPCharic.GetCurrentCharicIdx());
		assertEquals(600, CMainViewBuy.m_nPriceCookie);
		Play.key(-5);
		Play.key(-5);
		assertTrue(Play.until(19));
		assertTrue(CDPCharic.HaveCharic(2));
		assertEquals(2, sel());
		// Confirming an owned character opens no box and no other view.
		Play.key(-5);
		Play.frames(5);
		assertEquals(19, CMainFrame.GetMainView());
		assertNull(Play.box());
		Play.tap(200, 300);
		assertTrue(Play.until(3));
		Play.frames(5);
		Play.key(-5);
		assertTrue(Play.until(19));
		assertEquals(2, sel());
	}
}
