/*
 * Plays a find-the-differences round (round 0) by tap and by pointer keys. Targets are located
 * from the round's own object and background tables, through FindObjIdxByPos, the same lookup the
 * round uses.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class FdpTest
{
	/** True when a check at (x, y) finds a difference not yet found. */
	static boolean target(int x, int y)
	{
		// 255 means nothing is hit; otherwise i >> 1 is taken as the object set, as on() compares
		// it.
		int i = CViewGameFDP.FindObjIdxByPos(new CSWLPoint(x, y));
		return i != 255 && CViewGameFDP.IsFindObjSetIdx(i >> 1);
	}

	/** A point of difference t's object on panel b where a check finds it, from its centre on. */
	static CSWLPoint on(int t, int b)
	{
		int set = CViewGameFDP.m_stFindObj[t].nObjSetIdx;
		CViewGameFDP.STObj o = CViewGameFDP.m_stObjList[set][b];
		int w = o.pImg.getWidth(), h = o.pImg.getHeight();
		for (int k = 0; k < w * h; k++)
		{
			// Starts at the centre pixel and wraps modulo w*h, so each pixel is tried once; for w
			// 10 and h 6 the first i is 35, which is column 5, row 3.
			int i = (k + h / 2 * w + w / 2) % (w * h);
			// Panel origin plus the object's origin plus the pixel's column and row.
			CSWLPoint p = new CSWLPoint(CViewGameFDP.m_stBackList[b].ptDraw.x + o.ptDraw.x + i % w,
					CViewGameFDP.m_stBackList[b].ptDraw.y + o.ptDraw.y + i / w);
			if (CViewGameFDP.FindObjIdxByPos(p) >> 1 == set)
				return p;
		}
		// Null only when no pixel of the object resolves to its set.
		return null;
	}

	/** Moves the pointer with the arrow keys to within 2 px of p. */
	static void pointTo(CSWLPoint p)
	{
		CSWLPoint c = CMainViewGame.m_pPointer.m_ptPos;
		for (int i = 0; i < 300; i++)
		{
			// Key -4 moves right, -3 left, -2 down and -1 up; x is corrected before y, and 0 means
			// within 2 px on both axes.
			final int k = c.x < p.x - 2 ? -4 : c.x > p.x + 2 ? -3 : c.y < p.y - 2 ? -2 : c.y > p.y + 2 ? -1 : 0;
			if (k == 0)
				return;
			// Press and release go to the UI thread with one frame between them, so each step is
			// one key press.
			Play.ui(new Runnable() { public void run() { MainCanvas.disp.keyPressed(k); } });
			Play.frames(1);
			Play.ui(new Runnable() { public void run() { MainCanvas.disp.keyReleased(k); } });
		}
	}

	@Test
	public void findTheDifferences()
	{
		assertTrue(Play.toRound(0));
		CMainViewGame g = (CMainViewGame) CMainFrame.m_pCurMainView;
		CViewGameFDP v = (CViewGameFDP) g.m_pViewGameCur;
		CSWLPoint miss = null;
		// Tries 20 columns 11 px apart and 20 rows 5 px apart. It keeps the first point where
		// neither a 5x5 square around it nor one 132 px lower hits an unfound difference.
		for (int i = 0; miss == null && i < 400; i++)
		{
			miss = new CSWLPoint(5 + i % 20 * 11, 60 + i / 20 * 5);
			for (int j = 0; j < 25; j++)
				if (target(miss.x - 2 + j / 5, miss.y - 2 + j % 5) || target(miss.x - 2 + j / 5, miss.y + 130 + j % 5))
					miss = null;
		}
		Play.tap(miss.x, miss.y);
		assertTrue(CMainViewGame.m_bDrawFindAni && !CMainViewGame.m_bFind);
		// A miss counts one wrong check and sets the extra time to -10000.
		assertEquals(1, g.m_nWrongCnt);
		assertEquals(-10000, CWndSkinTimeBar.m_nExtraTime);
		assertEquals((240 - g.m_pImgWrong[0].getWidth()) / 2, g.m_ptWrong.x);
		// 12 frames let the miss animation end, as FrbTest checks, before the next check.
		Play.frames(12);

		CSWLPoint p = on(0, 1);
		Play.tap(p.x, p.y);
		assertTrue(CViewGameFDP.m_stFindObj[0].bFind);
		for (int b = 0; b < 2; b++)
		{
			CViewGameFDP.STObj o = CViewGameFDP.m_stObjList[CViewGameFDP.m_stFindObj[0].nObjSetIdx][b];
			// Each panel's animation y is the panel origin plus the object's origin plus its datum
			// point.
			assertEquals(CViewGameFDP.m_stBackList[b].ptDraw.y + o.ptDraw.y + o.ptDatum.y, g.m_ptFindAniPos[b].y);
		}
		pointTo(on(1, 0));
		Play.key(-5);
		assertTrue(CViewGameFDP.m_stFindObj[1].bFind);
		assertEquals(1, g.m_nCurComboCnt);
		assertTrue(g.m_nComboTick >= 0);
		Play.frames(CMainViewGame.COMBO_TICK + 1);
		assertTrue(g.m_bDrawComboTime);
		p = on(2, 0);
		Play.tap(p.x, p.y);
		// The third find clears the round, and the single miss is still the only one.
		assertTrue(v.GetClearRound());
		assertEquals(1, g.m_nWrongCnt);
	}
}
