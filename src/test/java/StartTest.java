/*
 * Checks the start sequence: the sound choice on the first screen sets the volume to 1 or 0, and
 * play then passes through rooms 17 and 1 to room 3, where menu music plays. Keys pressed after
 * hiding and showing the app leave the main view at 0.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class StartTest
{
	@Test
	public void soundOnThenSplashTitleAndMenuWithMusic()
	{
		assertTrue(Play.until(0));
		Play.key(-6);
		assertEquals(1, CDPOptionData.GetVolume());
		assertTrue(Play.until(17));
		assertTrue(Play.until(1));
		Play.tap(120, 160);
		assertTrue(Play.until(3));
		assertEquals(MainCanvas.SND_BGM_MENU, MainCanvas.m_sndID);
	}

	@Test
	public void soundOffAtTheLogo()
	{
		Play.key(-7);
		assertEquals(0, CDPOptionData.GetVolume());
		assertTrue(Play.until(1));
		Play.key(-5);
		assertTrue(Play.until(3));
	}

	@Test
	public void logoPaintsOnAfterAKeyWhilePaused()
	{
		assertTrue(Play.until(0));
		PauseOnHideTest.hideAndShow();
		Play.key(-7);
		Play.key(-5);
		assertEquals(0, CMainFrame.GetMainView());
	}
}
