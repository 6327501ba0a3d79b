/*
 * Plays round 3, where two boards show the same numbers and three of them differ in colour. It
 * checks a miss, finds on either board, a repeated tap and a pointer-key find until round 1 is
 * current.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class FrbTest
{
	/**
	 * Round view, set by the test before cell() is used.
	 */
	static CViewGameFRB v;

	/** Game-area centre of number id's cell on the upper board (b 0) or the mirror (b 1). */
	static CSWLPoint cell(int id, int b)
	{
		// Boards are 4 rows of 6 slots holding number ids, in cells 48 by 43 px from (20, 66),
		// with board 1 132 px lower. Id 7 in slot 7 on board 1 gives (68, 241).
		int[][] s = b == 0 ? v.slotsA : v.slotsB;
		for (int i = 0; i < 24; i++)
			if (s[i / 6][i % 6] == id)
				return new CSWLPoint(20 + 48 * (i % 6), 66 + 132 * b + 43 * (i / 6));
		return null;
	}

	static void tap(int id, int b)
	{
		CSWLPoint p = cell(id, b);
		Play.tap(p.x, p.y);
	}

	@Test
	public void pickTheNumbersOfOtherColour()
	{
		assertTrue(Play.toRound(3));
		assertEquals("找到下面数字中颜色不同的数字!!!", Play.box());
		// wider than the box's 140 px text width: laid out on two lines
		assertEquals(2, CMainFrame.m_pMsgBox.m_strMessageList.GetLineCount());
		Play.key(-5);
		CMainViewGame g = (CMainViewGame) CMainFrame.m_pCurMainView;
		v = (CViewGameFRB) g.m_pViewGameCur;
		int targets = 0, other = 0;
		for (int i = 0; i < v.itemCount; i++)
		{
			assertEquals(v.tiles[i].nNumber, v.tilesB[i].nNumber);
			// Targets are exactly the tiles whose two colours differ; the numbers match on both
			// boards and are unique.
			assertEquals(v.isTarget(i), v.tiles[i].nClrIdx != v.tilesB[i].nClrIdx);
			assertTrue(cell(i, 0) != null && cell(i, 1) != null);
			for (int j = 0; j < i; j++)
				assertTrue(v.tiles[i].nNumber != v.tiles[j].nNumber);
			if (v.isTarget(i))
				targets++;
			else
				other = i;
		}
		assertEquals(3, targets);

		tap(other, 1);
		assertTrue(CMainViewGame.m_bDrawFindAni && !CMainViewGame.m_bFind);
		assertEquals(-10000, CWndSkinTimeBar.m_nExtraTime);
		Play.frames(12);
		assertFalse(CMainViewGame.m_bDrawFindAni);

		int t = v.targets[0].slotIndex;
		// Target 0 is tapped on board 1, and the animation is placed at its cell on each board.
		tap(t, 1);
		assertTrue(CMainViewGame.m_bFind && v.targets[0].found);
		assertEquals(cell(t, 0).x, g.m_ptFindAniPos[0].x);
		assertEquals(cell(t, 0).y, g.m_ptFindAniPos[0].y);
		assertEquals(cell(t, 1).y, g.m_ptFindAniPos[1].y);
		int stars = 0;
		for (STOneStar s = g.m_listStar.GetHeadData((STOneStar) null); s != null; s = g.m_listStar.GetNextData(s))
			stars += s.bFind ? 1 : 0;
		assertEquals(7, stars);
		tap(v.targets[1].slotIndex, 0);
		assertEquals(1, g.m_nCurComboCnt);
		// Tapping an already found number counts a second wrong check and doubles the loss to
		// -20000.
		tap(t, 0);
		assertEquals(2, g.m_nWrongCnt);
		assertEquals(-20000, CWndSkinTimeBar.m_nExtraTime);
		Play.frames(12);

		FdpTest.pointTo(cell(v.targets[2].slotIndex, 0));
		Play.key(-5);
		assertTrue(v.GetClearRound());
		assertEquals(1, CDPSaveGame.m_listFindObjInRound.GetCount());
		Play.roundOver(g, v);
		assertTrue(g.m_pViewGameCur instanceof CViewGameFRB);
		assertEquals(1, CMainDoc.GetCurrentRound());
	}
}
