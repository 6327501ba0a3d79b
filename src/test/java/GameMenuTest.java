/*
 * Drives the in-round pause menu of round 0 by keys and then by taps. Pausing stops sound, the
 * option page changes volume and pointer speed, the help pages turn, resuming restarts the game
 * music, and the end menu leads to view 3.
 */
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class GameMenuTest
{
	@Test
	public void pauseOptionsHelpResumeThenEndMenuToMainMenu()
	{
		Play.toRound(0);
		assertEquals(2, CMainFrame.GetMainView());
		Play.key(-6);
		assertTrue(CMainViewGame.m_pMenu.IsShow());
		assertTrue(CMainViewGame.m_bPause);
		// Opening the menu pauses both play and sound.
		assertFalse(MainCanvas.m_bPlaySound);
		Play.key(-2);
		Play.key(-5);
		assertTrue(CViewGameMenuOption.m_bShowOption);
		Play.key(-4);
		Play.key(-7);
		assertFalse(CViewGameMenuOption.m_bShowOption);
		// Key -4 on the option page lowered the volume to 0, and it is kept after -7 closes the
		// page.
		assertEquals(0, CDPOptionData.GetVolume());
		Play.key(-2);
		Play.key(-5);
		assertTrue(CViewGameMenuHelp.m_bShowHelp);
		Play.key(-4);
		assertEquals(1, CViewGameMenuHelp.m_nCurPageNum);
		Play.key(-7);
		assertFalse(CViewGameMenuHelp.m_bShowHelp);
		Play.key(-1);
		Play.key(-1);
		Play.key(-5);
		assertFalse(CViewGameMenu.m_bShow);
		assertFalse(CMainViewGame.m_bPause);
		assertEquals(MainCanvas.SND_BGM_GAME_01, MainCanvas.m_sndID);
		assertTrue(MainCanvas.m_bPlaySound);
		Play.key(-6);
		Play.key(-1);
		Play.key(-5);
		assertTrue(CMainViewEndMenu.EndMenu);
		Play.key(-6);
		assertTrue(Play.until(3));
	}

	/** The menu by taps (MainCanvas.pointerPressed): the top-right tap, its rows, option buttons, help arrows, soft keys. */
	@Test
	public void menuByTaps() throws Exception
	{
		Play.toRound(0);
		Play.tap(220, 10);
		assertTrue(CViewGameMenu.m_bShow);
		Play.tap(120, 140);
		assertTrue(CViewGameMenuOption.m_bShowOption);
		Play.tap(145, 80);
		Play.tap(215, 110);
		// Each tap at (215, 110) steps the pointer speed: 11, then 7.
		assertEquals(11, CViewGameMenuOption.m_pOption.cPointerSpeed);
		Play.tap(215, 110);
		assertEquals(7, CViewGameMenuOption.m_pOption.cPointerSpeed);
		Play.tap(145, 110);
		Play.tap(220, 312);
		assertFalse(CViewGameMenuOption.m_bShowOption);
		assertEquals(0, CDPOptionData.GetVolume());
		assertEquals(11, CDPOptionData.GetPointerSpeed());
		// The saved option record holds pointer speed at byte 4.
		assertEquals(11, RecordStore.openRecordStore("option_data.sav", false).getRecord(1)[4]);
		Play.tap(120, 170);
		Play.tap(210, 40);
		assertEquals(1, CViewGameMenuHelp.m_nCurPageNum);
		Play.tap(160, 40);
		// Two taps back from page 1 end on page 12, so paging back from 0 wraps.
		Play.tap(160, 40);
		assertEquals(12, CViewGameMenuHelp.m_nCurPageNum);
		Play.tap(220, 312);
		assertFalse(CViewGameMenuHelp.m_bShowHelp);
		Play.tap(120, 100);
		assertFalse(CViewGameMenu.m_bShow);
		// Resuming by tap counts no wrong check.
		assertEquals(0, ((CMainViewGame) CMainFrame.m_pCurMainView).m_nWrongCnt);
		assertEquals(MainCanvas.SND_BGM_GAME_01, MainCanvas.m_sndID);
		Play.tap(220, 10);
		Play.tap(120, 200);
		// A soft-key tap at (220, 312) on the end menu returns to the pause menu, while (20, 312)
		// leaves to view 3.
		Play.tap(220, 312);
		assertFalse(CMainViewEndMenu.EndMenu);
		assertTrue(CViewGameMenu.m_bShow);
		Play.tap(120, 200);
		Play.tap(20, 312);
		assertTrue(Play.until(3));
	}
}
