/*
 * Drives the game from the menu into room 20, where skin 0 is already owned, then moves to skin 1
 * and opens its buy view in room 21. It backs out once, then confirms the purchase and checks the
 * cash, the stored buy state and the skin in use. Finally it starts a round and compares one
 * screen pixel with a pixel of that skin's image.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class SkinRoomTest
{
	/**
	 * Reads one ARGB pixel by asking getRGB for a 1x1 region at (x, y) into a one-element array
	 * with scan length 1.
	 */
	static int pixel(Image img, int x, int y)
	{
		int[] a = new int[1];
		img.getRGB(a, 0, 1, x, y, 1, 1);
		return a[0];
	}

	@Test
	public void browsePickAskToBuyUsedInGame() throws Exception
	{
		Play.toMenu();
		Play.room(20);
		assertTrue(CDPSkinBack.GetSkinData(0).bGet);
		Play.key(-4);
		Play.key(-5);
		assertTrue(Play.until(21));
		assertEquals(CMainViewBuy.VIEW_BUY_SKIN, CMainViewBuy.m_eViewKind);
		assertEquals(1, CDPSkinBack.GetBuySkinIdx());
		assertEquals(500, CMainViewBuy.m_nPriceCookie);
		Play.key(-7);
		assertTrue(Play.until(20));
		Play.key(-5);
		assertTrue(Play.until(21));
		Play.key(-5);
		Play.key(-5);
		assertTrue(Play.until(20));
		assertEquals(700, CDPSaveData.GetMyCash());
		assertEquals(1, Play.stored("skin_back_buy_state.sav", 4));
		Play.key(-5);
		assertEquals(1, CDPSkinBack.GetCurrentSkinIdx());
		assertEquals("已经使用布景了", Play.box());
		Play.key(-5);
		Play.key(-7);
		assertTrue(Play.until(3));
		Play.key(-7);
		Play.menu(0);
		assertTrue(Play.until(4));
		Play.frames(10);
		Play.key(-5);
		assertTrue(Play.until(5));
		Play.frames(10);
		Play.key(-5);
		assertTrue(Play.inRound());
		Image screen = Play.screen();
		assertEquals(pixel(Image.createImage("/Skin_img_2.png"), 5, 5), pixel(screen, 65, 35));
	}
}
