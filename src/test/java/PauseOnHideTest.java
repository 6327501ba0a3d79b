/*
 * Hides the canvas behind another screen and shows it again, then checks that the game stays
 * paused and silent until the expected input. In the menu, -5 resumes with menu music. In a round,
 * a tap resumes with game music, unless the game's own pause holds.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class PauseOnHideTest
{
	static void hideAndShow()
	{
		final Display d = Display.getDisplay(ZCMidlet.instance);
		// Showing another screen hides the canvas. The loop waits up to about 1 s for the pause
		// flag.
		Play.ui(new Runnable() { public void run() { d.setCurrent(new Form("")); } });
		for (int i = 0; i < 100 && !MainCanvas.disp.m_bPaused; i++)
			Play.pause(10);
		assertFalse(MainCanvas.m_bPlaySound);
		Play.ui(new Runnable() { public void run() { d.setCurrent(MainCanvas.disp); } });
		Play.frames(3);
		assertTrue(MainCanvas.disp.m_bPaused);
	}

	@Test
	public void menuResumesOnOkWithMenuMusic()
	{
		Play.toMenu();
		hideAndShow();
		// In the menu, -4 leaves the pause in place; only -5 lifts it.
		Play.key(-4);
		assertTrue(MainCanvas.disp.m_bPaused);
		Play.key(-5);
		assertFalse(MainCanvas.disp.m_bPaused);
		assertEquals(MainCanvas.SND_BGM_MENU, MainCanvas.m_sndID);
		assertTrue(MainCanvas.m_bPlaySound);
	}

	@Test
	public void roundResumesOnTapWithGameMusicButNotWhilePaused()
	{
		Play.toRound(0);
		hideAndShow();
		Play.tap(120, 160);
		assertFalse(MainCanvas.disp.m_bPaused);
		assertEquals(MainCanvas.SND_BGM_GAME_01, MainCanvas.m_sndID);
		assertTrue(MainCanvas.m_bPlaySound);
		// Key -6 pauses the game itself. The canvas later resumes, but the game pause keeps the
		// sound off.
		Play.key(-6);
		hideAndShow();
		Play.key(-5);
		assertFalse(MainCanvas.disp.m_bPaused);
		assertTrue(CMainViewGame.m_bPause);
		assertFalse(MainCanvas.m_bPlaySound);
	}
}
