/*
 * Enters rounds with each obstacle type and checks how they appear, take hits from keys, taps and
 * drags, come back over time, and reset on replay. Helpers pushes timestamps into the past to skip
 * waits. `enter` reaches a round through the menus, by a different path depending on whether an
 * earlier call has set `g`.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class ObstaclesTest
{
	/**
	 * Game view of the last entered round. While null, `enter` starts from the main menu.
	 */
	static CMainViewGame g;
	/**
	 * The digit character codes that hit dummy slots 0 to 5. Slots 0 to 2 are the left column, top
	 * to bottom, and slots 3 to 5 the right.
	 */
	static final int[] DUMMY_KEY = { 49, 52, 55, 51, 54, 57 };

	/** Main menu (or, once in a round, the game menu's way back to it), a pack row, the level opened, its round. */
	static CObstacleBase enter(int pack, int level, int round, int charic)
	{
		if (g == null)
			Play.toMenu();
		else {
			// From a round, these four keys leave through the game menu back to view 3.
			Play.key(-6); Play.key(-1); Play.key(-5); Play.key(-6);
			at(3);
		}
		// Buying the character before the round lets its helper act in it. A negative value buys
		// nothing.
		if (charic >= 0)
			CDPCharic.BuyCharic(charic);
		// Presses -5 every 10 frames, up to 20 times, until the menu lets go. If view 15 comes up,
		// key -6 dismisses it.
		for (int i = 0; i < 20 && CMainFrame.GetMainView() == 3; i++) { Play.frames(10); Play.key(-5); }
		if (CMainFrame.GetMainView() == 15)
			Play.key(-6);
		at(4);
		for (int i = 0; i < pack; i++) Play.key(-2);
		Play.key(-5);
		at(5);
		// Opening the level's state first makes it selectable in the list.
		CMainFrame.g_pMainDoc.GetCurrentPackInfoData().SetLevelState(level, 1);
		for (int i = 0; i < level; i++) Play.key(-2);
		Play.frames(2);
		Play.key(-5);
		at(7);
		// The round is set on the game start screen, before the round begins, so play starts in
		// the chosen round.
		CDPLvl.m_cCurrentRound = round;
		assertTrue(Play.inRound());
		g = (CMainViewGame) CMainFrame.m_pCurMainView;
		if (CMainViewGame.m_bPause)
			Play.key(-5);
		assertFalse(CMainViewGame.m_bPause);
		return g.m_pObstacleCur;
	}

	static void at(int v)
	{
		// Polls in real time, up to 15 s, painting roughly every 10 ms.
		for (long t = System.currentTimeMillis() + 15000; CMainFrame.GetMainView() != v && System.currentTimeMillis() < t;) Play.idle(20);
		assertEquals(v, CMainFrame.GetMainView());
	}

	static int standing()
	{
		int n = 0;
		for (int i = 0; i < 6; i++) if (CObstacleDummy.m_stSlot[i].nState == 1) n++;
		return n;
	}

	static int firstStanding()
	{
		// The caller must know a slot stands. Otherwise the loop runs past the slots.
		for (int i = 0; ; i++) if (CObstacleDummy.m_stSlot[i].nState == 1) return i;
	}

	/** Brings the cat across at once; returns its footprint, the pointer put on it by a tap. */
	static STFootprint catCrossed(CObstacleCat c)
	{
		// Backdating the start by 3001 ms brings the cat out. Backdating the move by 60 s ends its
		// walk, leaving the last footprint as the list's tail.
		c.m_qwGameStartTick -= 3001;
		Play.frames(2);
		assertTrue(c.m_bShowCat);
		c.m_qwMoveStartTick -= 60000;
		Play.frames(2);
		STFootprint f = c.m_listFootprint.GetTailData((STFootprint) null);
		// Adding 50 to the footprint's y gives the game-area tap point.
		Play.tap(f.ptPos.x, f.ptPos.y + 50);
		return f;
	}

	@Test
	public void dummyRoundFromTheStart()
	{
		CObstacleDummy d = (CObstacleDummy) enter(0, 1, 0, -1);
		assertEquals(2, standing());
		int k = firstStanding();
		// Each key press lowers health by one, from 3 to 0. The slot falls within 20 frames.
		for (int i = 3; i > 0; i--) {
			assertEquals(i, CObstacleDummy.m_stSlot[k].nHealth);
			Play.key(DUMMY_KEY[k]);
		}
		Play.frames(20);
		assertEquals(0, CObstacleDummy.m_stSlot[k].nState);
		int j = firstStanding();
		// For example, j 4 taps (180,180). The tap costs a point of health and counts no wrong
		// answer.
		Play.tap(j < 3 ? 50 : 180, 100 + j % 3 * 80);
		assertEquals(2, CObstacleDummy.m_stSlot[j].nHealth);
		assertEquals(0, g.m_nWrongCnt);
		// Backdating the start by 50001 ms makes a third dummy stand.
		d.m_qwGameStartTick -= 50001;
		Play.frames(15);
		assertEquals(3, standing());
	}

	@Test
	public void helpersActOnlyWhereOwned()
	{
		// Each helper is bought just before its round. Purchases persist, so the monster round,
		// which buys none, still has a helper.
		enter(0, 1, 0, 0);
		int k = firstStanding();
		Play.key(DUMMY_KEY[k]);
		assertEquals(0, CObstacleDummy.m_stSlot[k].nHealth);
		Play.idle(1500);
		assertEquals(0, CObstacleDummy.m_stSlot[k].nState);
		CObstacleCurtain c = (CObstacleCurtain) enter(0, 1, 1, 3);
		assertEquals(13, c.m_dwCurStep);
		Play.key(48);
		Play.idle(1500);
		assertEquals(0, c.m_dwCurStep);
		CObstacleMonster m = (CObstacleMonster) enter(0, 3, 2, -1);
		assertTrue(m.UseCharic());
		m.m_qwGameStartTick -= 3001;
		Play.frames(2);
		STMonster mo = m.m_listMonster.GetHeadData((STMonster) null);
		Play.key(48 + m.RndMonsterNum);
		assertEquals(3, mo.nHealth);
		Play.idle(1500);
		assertEquals(0, m.m_listMonster.GetCount());
		CObstacleIce ice = (CObstacleIce) enter(0, 2, 2, 2);
		int i = 0;
		while (CObstacleIce.m_stSlot[i].nHealth == 0) i++;
		Play.tap(i % 3 * 80 + 40, i / 3 * 87 + 93);
		Play.idle(1500);
		assertEquals(0, CObstacleIce.m_stSlot[i].nHealth);
		assertEquals(6, CObstacleIce.m_dwCurIceCnt);
		CObstacleCat cat = (CObstacleCat) enter(0, 1, 2, 1);
		STFootprint f = catCrossed(cat);
		Play.key(-5);
		assertEquals(2, f.dwHealth);
		Play.frames(4);
		assertEquals(0, cat.m_listFootprint.GetCount());
	}

	@Test
	public void dummyCutByStrokeAndFreshOnReplay()
	{
		CObstacleDummy d = (CObstacleDummy) enter(0, 1, 0, -1);
		d.m_qwGameStartTick -= 50001;
		Play.frames(15);
		assertEquals(4, standing());
		int k = firstStanding();
		// A downward stroke on the slot's column: for k 4 it runs from (200,143) to (200,223). It
		// takes one point of health.
		Play.drag(k / 3 * 180 + 20, k % 3 * 83 + 60, k / 3 * 180 + 20, k % 3 * 83 + 140);
		assertEquals(2, CObstacleDummy.m_stSlot[k].nHealth);
		// A replay starts again with two dummies standing.
		d = (CObstacleDummy) enter(0, 1, 0, -1);
		assertEquals(2, standing());
		d.m_qwGameStartTick -= 50001;
		Play.frames(15);
		assertEquals(4, standing());
	}

	@Test
	public void curtainPushedUpByZeroOrUpwardDragAndFallsAgain()
	{
		CObstacleCurtain c = (CObstacleCurtain) enter(0, 1, 1, -1);
		assertEquals(13, c.m_dwCurStep);
		// An upward drag of 100 lowers the curtain one step. Each key 48 lowers one more.
		Play.drag(100, 250, 100, 150);
		Play.idle(600);
		assertEquals(12, c.m_dwCurStep);
		for (int i = 11; i >= 0; i--) {
			Play.key(48);
			Play.idle(600);
			assertEquals(i, c.m_dwCurStep);
		}
		// After a 50001 ms backdate the curtain falls again, from step 0 to 1.
		c.m_qwGameStartTick -= 50001;
		Play.frames(2);
		assertEquals(1, c.m_dwCurStep);
	}

	@Test
	public void catWalksLeavesFootprintsErasedByOkAndComesBack()
	{
		CObstacleCat c = (CObstacleCat) enter(0, 1, 2, -1);
		// A start of now keeps the cat hidden during the first 100 ms.
		c.m_qwGameStartTick = System.currentTimeMillis();
		Play.idle(100);
		assertFalse(c.IsShowObstacle());
		STFootprint f = catCrossed(c);
		assertFalse(c.m_bShowCat);
		assertEquals(1, c.m_listFootprint.GetCount());
		for (int i = 3; i > 0; i--) {
			assertEquals(i, f.dwHealth);
			Play.key(-5);
			Play.frames(4);
		}
		assertEquals(0, c.m_listFootprint.GetCount());
		assertEquals(1, c.m_nClearFootprint);
		c.m_qwGameStartTick -= 50001;
		Play.frames(2);
		assertTrue(c.m_bShowCat);
	}

	@Test
	public void aTapHitsTheCatOnlyWhereItIsDrawn()
	{
		CObstacleCat c = (CObstacleCat) enter(0, 1, 2, -1);
		c.m_qwGameStartTick -= 3001;
		Play.frames(2);
		assertTrue(c.m_bShowCat);
		int hits = 0;
		// Scans a 480x560 grid at 4-pixel steps. Some point must hit, and a far-off point never
		// does.
		for (int x = -120; x < 360; x += 4)
			for (int y = -120; y < 440; y += 4)
				hits += c.HitTest(new CSWLPoint(x, y));
		assertTrue(hits > 0);
		assertEquals(0, c.HitTest(new CSWLPoint(-1000, -1000)));
	}

	@Test
	public void darkLightGrowsWhileZeroIsHeldAndShrinksLater()
	{
		final CObstacleDark d = (CObstacleDark) enter(0, 2, 1, -1);
		assertEquals(10, d.m_dwRadius);
		// Press and release are sent apart, so the 0 key stays held for 1.2 s. The light's radius
		// must grow from 10 to at least 40.
		Play.ui(new Runnable() { public void run() { MainCanvas.disp.keyPressed(48); } });
		Play.idle(1200);
		Play.ui(new Runnable() { public void run() { MainCanvas.disp.keyReleased(48); } });
		Play.idle(400);
		int r = d.m_dwRadius;
		assertTrue(r >= 40);
		Play.idle(700);
		assertEquals(r, d.m_dwRadius);
		// The radius holds after release. Backdating the last input by 20001 ms makes it shrink by
		// 10.
		d.m_qwInputTime -= 20001;
		Play.idle(500);
		assertEquals(r - 10, d.m_dwRadius);
	}

	@Test
	public void iceCrackedByTapsOrDigitsRegrowsAndIsFreshOnReplay()
	{
		CObstacleIce ice = (CObstacleIce) enter(0, 2, 2, -1);
		assertEquals(7, CObstacleIce.m_dwCurIceCnt);
		int i = 0, j;
		while (CObstacleIce.m_stSlot[i].nHealth == 0) i++;
		// A gift box rate of 100 makes the break always drop a box.
		ice.m_nGiftBoxRate = 100;
		for (j = 3; j > 0; j--) {
			assertEquals(j, CObstacleIce.m_stSlot[i].nHealth);
			// Slot i sits at (i%3*80+40, i/3*87+93), so i 4 is tapped at (120,180).
			Play.tap(i % 3 * 80 + 40, i / 3 * 87 + 93);
			Play.idle(700);
		}
		assertEquals(0, CObstacleIce.m_stSlot[i].nState);
		assertEquals(6, CObstacleIce.m_dwCurIceCnt);
		// the won roll drops a gift box where the ice broke
		STReward box = (STReward) g.m_pGiftBox.m_listGiftBox.GetHeadData((STReward) null);
		// The box's centre lies on the x where the ice broke.
		assertEquals(i % 3 * 80 + 40, box.ptPos.x + box.pAniClosedGiftBox.GetCurFrmWidth() / 2);
		for (j = 0; CObstacleIce.m_stSlot[j].nHealth == 0; j++);
		// Digit `'1'+j` hits slot j.
		Play.key(49 + j);
		assertEquals(2, CObstacleIce.m_stSlot[j].nHealth);
		// A 35001 ms backdate regrows the ice from 6 to 9. A replay resets it to 7.
		ice.m_qwGameStartTick -= 35001;
		Play.frames(2);
		assertEquals(9, CObstacleIce.m_dwCurIceCnt);
		enter(0, 2, 2, -1);
		assertEquals(7, CObstacleIce.m_dwCurIceCnt);
		assertEquals(0, CObstacleIce.m_dwObstacleState);
	}

	@Test
	public void monsterComesLateAndFallsToItsDigitOrTaps()
	{
		CObstacleMonster m = (CObstacleMonster) enter(0, 3, 2, -1);
		// A start of now delays the monster. Backdating by 3001 ms brings it out.
		m.m_qwGameStartTick = System.currentTimeMillis();
		Play.idle(100);
		assertEquals(0, m.m_listMonster.GetCount());
		m.m_qwGameStartTick -= 3001;
		Play.frames(2);
		STMonster mo = m.m_listMonster.GetHeadData((STMonster) null);
		// `RndMonsterNum%9+1` never equals `RndMonsterNum` for 0 to 9, so this key misses. Health
		// stays 3 and nothing counts as wrong.
		Play.key(48 + m.RndMonsterNum % 9 + 1);
		assertEquals(3, mo.nHealth);
		Play.key(48 + m.RndMonsterNum);
		assertEquals(2, mo.nHealth);
		Play.idle(600);
		Play.tap(mo.ptCur.x + 10, mo.ptCur.y + 60);
		assertEquals(1, mo.nHealth);
		Play.idle(600);
		Play.key(48 + m.RndMonsterNum);
		Play.idle(600);
		assertEquals(0, m.m_listMonster.GetCount());
		assertEquals(0, g.m_nWrongCnt);
	}

	@Test
	public void momentScrollComesAfterItsDelaySwitchesOnZeroAndClosesOnTap()
	{
		// The scroll's start time is static. The test resets it and then backdates it by 3001 ms
		// to show the scroll.
		CObstacleMoment m = (CObstacleMoment) enter(1, 5, 2, -1);
		CObstacleMoment.m_qwStartTime = System.currentTimeMillis();
		Play.idle(100);
		assertFalse(m.IsShowObstacle());
		CObstacleMoment.m_qwStartTime -= 3001;
		Play.frames(15);
		assertTrue(m.IsShowObstacle());
		assertEquals(CObstacleMoment.ANI_IDLE, CObstacleMoment.m_eAniState);
		Play.key(48);
		assertEquals(1, CObstacleMoment.m_nDrawBackIdx);
		Play.tap(120, 240);
		assertEquals(CObstacleMoment.ANI_SCROLL_CLOSE, CObstacleMoment.m_eAniState);
		Play.frames(8);
		assertEquals(0, CObstacleMoment.m_nDrawBackIdx);
		assertEquals(0, g.m_nWrongCnt);
	}
}
