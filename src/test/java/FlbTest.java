/*
 * Plays round 2, where some formulas are wrong. Each formula's result is recomputed from its
 * operands to tell the wrong ones apart. A right one is tapped as a miss, then every wrong one is
 * tapped until the round clears.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class FlbTest
{
	/** Taps the centre of formula i and returns it in screen coordinates. */
	static CSWLPoint tap(int i)
	{
		CSWLRect r = CViewGameFLB.m_pFormulaList[i].rtPos;
		// Formula rectangles are offset 50 px in y from the coordinates Play.tap takes.
		CSWLPoint p = new CSWLPoint(r.left + r.Width() / 2, 50 + r.top + r.Height() / 2);
		Play.tap(p.x, p.y);
		return p;
	}

	@Test
	public void pickTheWrongFormulas()
	{
		assertTrue(Play.toRound(2));
		assertEquals("问题和答案有错误的地方,请找到!!!", Play.box());
		Play.key(-5);
		CMainViewGame g = (CMainViewGame) CMainFrame.m_pCurMainView;
		CViewGameFLB v = (CViewGameFLB) g.m_pViewGameCur;
		int right = 0, wrong = 0;
		for (int i = 0; i < CViewGameFLB.m_nTotFormulaCnt; i++)
		{
			STFLBFormula f = CViewGameFLB.m_pFormulaList[i];
			// Indexed by nFormulaKind: add, subtract, multiply, divide, with a zero divisor giving
			// -1. For example, 7 and 2 of kind 3 give 3.
			int[] r = { f.nOP1 + f.nOP2, f.nOP1 - f.nOP2, f.nOP1 * f.nOP2, f.nOP2 == 0 ? -1 : f.nOP1 / f.nOP2 };
			assertEquals(v.IsWrongObjIdx(i), r[f.nFormulaKind] != f.nResult);
			if (v.IsWrongObjIdx(i))
				wrong = i;
			else
				right = i;
		}
		tap(right);
		assertEquals(1, g.m_nWrongCnt);
		assertEquals(-10000, CWndSkinTimeBar.m_nExtraTime);
		Play.frames(12);

		CSWLPoint p = tap(wrong);
		assertTrue(CMainViewGame.m_bFind);
		assertEquals(p.x, g.m_ptFindAniPos[0].x);
		assertEquals(p.y, g.m_ptFindAniPos[0].y);
		for (int i = 0; i < 3; i++)
			if (v.m_stWrongObject[i].nObjIdx != wrong)
				tap(v.m_stWrongObject[i].nObjIdx);
		assertEquals(1, g.m_nWrongCnt);
		assertTrue(v.GetClearRound());
		Play.roundOver(g, v);
		assertTrue(g.m_pViewGameCur instanceof CViewGameFLB);
	}
}
