/*
 * Plays levels through time-out and retry, a full clear with grade, save record and follow-up
 * message boxes, a game over listing new achievements, and the clear view's start of the next
 * level. Several tests share `timeOutToTheAchievementBox` and `boxText`.
 */
import static org.junit.Assert.*;

import java.util.Arrays;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class LevelFlowTest
{
	@Test
	public void timeOutRetryAndClearTheLevel() throws Exception
	{
		assertTrue(Play.toRound(3));
		Play.key(-5);
		CMainViewGame g = (CMainViewGame) CMainFrame.m_pCurMainView;
		// Setting the elapsed tick to the full game time runs the clock out, which leads to view
		// 8. Key 35 there retries the level.
		g.m_pWndSkinTimeBar.qwCurTick = CWndSkinTimeBar.m_dwGameTime;
		assertTrue(Play.until(8));
		Play.key(-5);
		Play.key(35);
		assertTrue(Play.inRound());
		g = (CMainViewGame) CMainFrame.m_pCurMainView;
		for (int n = 0; n < 3; n++)
		{
			// `FrbTest.tap` acts on `FrbTest.v`, so `FrbTest.v` is pointed at the round now shown.
			CViewGameFRB v = FrbTest.v = (CViewGameFRB) g.m_pViewGameCur;
			assertEquals(n, CMainDoc.GetCurrentRound());
			// The third round restarts its clock at 0 before its three targets are tapped.
			if (n == 2)
				g.m_pWndSkinTimeBar.qwCurTick = 0;
			for (int t = 0; t < 3; t++)
				FrbTest.tap(v.targets[t].slotIndex, 0);
			Play.roundOver(g, v);
		}
		assertEquals(9, CMainFrame.GetMainView());
		CMainViewGameClear c = (CMainViewGameClear) CMainFrame.m_pCurMainView;
		int rank = 0;
		// The grade counts the thresholds at `level_header4[0][4..]` that exceed the points. With
		// thresholds 900, 700, 500 and 750 points, the loop stops at 1.
		while (CDPLvl.level_header4[0][4 + rank] > c.m_nPoint)
			rank++;
		assertEquals(rank, c.m_nGrade);
		assertTrue(c.m_nGrade <= 2 && c.m_bBestScore && c.m_pImgOpenNextLvl != null && CDPCharic.HaveCharic(1));
		// Bytes 4 and 5 of the pack record hold the points as a little-endian 16-bit value: 0x2C
		// then 0x01 is 300.
		byte[] b = RecordStore.openRecordStore("pack_06_info.sav", false).getRecord(1);
		assertEquals(2, b[0]);
		assertEquals(c.m_nPoint, b[4] & 255 | (b[5] & 255) << 8);
		assertEquals(1, b[12]);

		// Each key -5 steps to the next box: first the character box, then the achievement list.
		Play.key(-5);
		Play.frames(2);
		assertTrue(CMainFrame.m_pMsgBox.IsVisible());
		assertEquals(CMainViewGameClear.DRAW_GET_CLEAN_CHARIC, CMainViewGameClear.m_eMessageBoxStatus);
		Play.key(-5);
		Play.frames(2);
		assertTrue(CMainFrame.m_pMsgBox.IsVisible());
		assertEquals(CMainViewGameClear.DRAW_ACHIEVE_LIST, CMainViewGameClear.m_eMessageBoxStatus);
		Play.key(-5);
		// Back in the level list, key -2 moves to the next level. Opening it must reach view 7
		// with current level 1.
		Play.key(-7);
		assertTrue(Play.until(5));
		Play.key(-2);
		Play.key(-5);
		assertTrue(Play.until(7));
		assertEquals(1, CMainFrame.g_pMainDoc.GetCurrentLevel());
	}

	/** Runs the round's clock out, then waits for game over's achievement box. */
	static void timeOutToTheAchievementBox()
	{
		((CMainViewGame) CMainFrame.m_pCurMainView).m_pWndSkinTimeBar.qwCurTick = CWndSkinTimeBar.m_dwGameTime;
		// Waits up to 200 frames for game over's message box.
		assertTrue(Play.until(8));
		for (int i = 0; i < 200 && !CMainFrame.m_pMsgBox.IsVisible(); i++)
			Play.frames(1);
	}

	@Test
	public void gameOverShowsTheNewAchievementsAndMovesOn()
	{
		assertTrue(Play.toRound(3));
		Play.key(-5);
		// Bringing the wrong count to the first threshold of `g_nWrong` makes game over credit
		// exactly one new achievement. The box text's start and end are checked verbatim.
		CDPSaveAchieve.SetWrong(CDPSaveAchieve.g_nWrong[0]);
		timeOutToTheAchievementBox();
		assertEquals(CMainViewGameOver.DRAW_ACHIEVE_LIST, CMainViewGameOver.m_eMessageBoxStatus);
		assertTrue(CMainFrame.m_pMsgBox.m_strMessageList.m_szContent.startsWith("1项新达成成就"));
		assertTrue(CMainFrame.m_pMsgBox.m_strMessageList.m_szContent.endsWith("- 3次出错/r/n"));
		Play.key(-5);
		Play.frames(2);
		assertEquals(CMainViewGameOver.STATUS_MESSAGE_BOX_NONE, CMainViewGameOver.m_eMessageBoxStatus);
	}

	/** The message box's text area, as painted. */
	static int[] boxText()
	{
		Image screen = Play.screen();
		int[] a = new int[150 * 100];
		// The grab starts at screen point (98,134): the game area's (60,30) plus (38,104) within
		// it. It covers a 150x100 region with a scan length of 150.
		screen.getRGB(a, 0, 150, 60 + 38, 30 + 104, 150, 100);
		return a;
	}

	@Test
	public void aLongAchievementBoxScrollsToItsHiddenLines()
	{
		assertTrue(Play.toRound(3));
		Play.key(-5);
		CDPSaveAchieve.SetWrong(CDPSaveAchieve.g_nWrong[0]);
		CDPSaveAchieve.SetFindLB(CDPSaveAchieve.g_nFindLB[0]);
		CDPSaveAchieve.SetFindRB(CDPSaveAchieve.g_nFindRB[0]);
		CDPSaveAchieve.SetCutDummy(CDPSaveAchieve.g_nCutDummy[0]);
		CDPSaveAchieve.SetCrackIce(CDPSaveAchieve.g_nCrackIce[0]);
		timeOutToTheAchievementBox();
		// Five achievements are reached at once, so the list is longer than the box shows. Key -2
		// can then scroll it, and the painted text must change.
		assertTrue(CMainFrame.m_pMsgBox.m_strMessageList.GetLineCount() > CMessageBox.m_nMaxMessageLineNum);
		int[] top = boxText();
		Play.key(-2);
		assertEquals(1, CMessageBox.m_nCurShowIdx);
		assertFalse(Arrays.equals(top, boxText()));
	}

	@Test
	public void barTapStartsTheNextLevelOfModeZeroButNotPastItsLast()
	{
		assertTrue(Play.toRound(0));
		Play.clearFdpLevel();
		assertTrue(Play.until(9));
		// The tap at (40,300) starts the next level. The two -5 presses close the boxes that
		// follow.
		Play.tap(40, 300);
		Play.frames(2);
		Play.key(-5);
		Play.frames(2);
		Play.key(-5);
		// At level 3 the tap is ignored and view 9 stays. From level 0 it opens level 1 in view 7.
		CMainFrame.g_pMainDoc.SetCurrentLevel(3);
		Play.tap(40, 300);
		assertEquals(9, CMainFrame.GetMainView());
		CMainFrame.g_pMainDoc.SetCurrentLevel(0);
		Play.tap(40, 300);
		assertTrue(Play.until(7));
		assertEquals(1, CMainFrame.g_pMainDoc.GetCurrentLevel());
	}
}
