/*
 * Saves options, a bought character and skin, and a cleared level. It then restarts the MIDlet
 * through MicroEmulator and checks in the new instance that everything came back. A text file
 * round trip through `CSWLFile` is checked as well.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class SavedStateTest
{
	/**
	 * Key -5 opens view 21, and two more -5 presses confirm the purchase.
	 */
	static void buy()
	{
		Play.key(-5);
		assertTrue(Play.until(21));
		Play.key(-5);
		Play.key(-5);
	}

	@Test
	public void quitAndStartAgain() throws Exception
	{
		Play.toMenu();
		Play.frames(10);
		// Entry 4 opens options. Volume and speed are changed there as in `OptionsTest`.
		while (CMainViewMainMenu.m_nCurFocusIdx != 4)
			Play.key(-2);
		Play.key(-5);
		assertTrue(Play.until(11));
		Play.key(-4);
		Play.key(-2);
		Play.key(-4);
		Play.key(-7);
		assertTrue(Play.until(3));
		Play.room(19);
		buy();
		assertTrue(Play.until(19));
		Play.key(-7);
		assertTrue(Play.until(3));
		// In the game zone list, the next entry opens room 20. Key -4 there picks another skin
		// before buying.
		Play.key(-2);
		Play.key(-5);
		assertTrue(Play.until(20));
		Play.key(-4);
		buy();
		assertTrue(Play.until(20));
		Play.key(-7);
		assertTrue(Play.until(3));
		Play.key(-7);
		Play.menu(0);
		assertTrue(Play.until(4));
		Play.frames(10);
		Play.key(-5);
		assertTrue(Play.until(5));
		// the first level cleared opens the next one
		Play.key(-5);
		assertTrue(Play.until(7));
		Play.key(-5);
		assertTrue(Play.inRound());
		Play.clearFdpLevel();
		assertTrue(Play.until(9));
		// Waits up to about 5 s for the previous find count to catch up with the current one.
		for (int i = 0; i < 100 && CDPSaveAchieve.m_nPrevFindPic != CDPSaveAchieve.GetFindPic(); i++)
			Play.idle(50);
		int cash = CDPSaveData.GetMyCash();
		// `charics` is under 16, so the count times 16 plus the bits is unique. For example, count
		// 2 with bits 0101 gives 37.
		int achieved = CDPSaveAchieve.GetFindPic() * 16 + charics();

		// The bridge comes from the parent loader, the emulator's own. `initMIDlet(true)` starts a
		// fresh MIDlet. `Again` is loaded through that MIDlet's loader, so its statics belong to
		// the new instance.
		Class bridge = getClass().getClassLoader().getParent().loadClass("org.microemu.MIDletBridge");
		Object emu = bridge.getMethod("getMicroEmulator").invoke(null);
		emu.getClass().getMethod("initMIDlet", boolean.class).invoke(emu, Boolean.TRUE);
		ClassLoader cl = bridge.getMethod("getCurrentMIDlet").invoke(null).getClass().getClassLoader();
		((Runnable) cl.loadClass("SavedStateTest$Again").getConstructor(int.class, int.class).newInstance(cash, achieved)).run();
	}

	/** The characters whose achievement is credited, one bit each. */
	static int charics()
	{
		int n = 0;
		for (int i = 0; i < 4; i++)
			n |= CDPSaveAchieve.m_bPrevCharicList[i] ? 1 << i : 0;
		return n;
	}

	/**
	 * Runs in the restarted MIDlet's class loader, checking the saved values passed in as ints.
	 */
	public static class Again implements Runnable
	{
		final int cash, achieved;

		public Again(int cash, int achieved) { this.cash = cash; this.achieved = achieved; }

		public void run()
		{
			assertTrue(Play.until(0));
			assertEquals(0, CDPOptionData.GetVolume());
			assertEquals(11, CDPOptionData.GetPointerSpeed());
			assertEquals(cash, CDPSaveData.GetMyCash());
			// the achievement counts and credited flags come back as saved
			assertEquals(achieved, CDPSaveAchieve.GetFindPic() * 16 + charics());
			assertTrue(CDPCharic.HaveCharic(0));
			assertFalse(CDPCharic.HaveCharic(2));
			assertTrue(CDPSkinBack.GetSkinData(1).bGet);
			assertFalse(CDPSkinBack.GetSkinData(2).bGet);
			Play.toMenu();
			Play.frames(10);
			Play.key(-2);
			Play.key(-5);
			assertTrue(Play.until(4));
			Play.frames(10);
			Play.key(-5);
			assertTrue(Play.until(5));
			// Clearing level 0 opened level 1, while level 2 stays closed.
			assertEquals(1, CMainFrame.g_pMainDoc.GetCurrentPackInfoData().GetLevelState(1));
			assertEquals(0, CMainFrame.g_pMainDoc.GetCurrentPackInfoData().GetLevelState(2));
		}
	}

	@Test
	public void aTextFileReadsBackWholeAndLineByLine()
	{
		Play.toMenu();
		CSWLFile file = new CSWLFile();
		// The text holds CRLF breaks and a blank line. `ReadLine` returns each line without its
		// break.
		String szText = "packlist_header=1,3\r\n\r\npack_data=1";
		assertTrue(file.WriteFile(szText, "pack_list.txt", szText.length()));
		assertTrue(file.OpenFile("pack_list.txt", 2, 0));
		assertEquals(szText.length(), file.GetFileSize());
		byte[] pRes = new byte[szText.length()];
		assertTrue(file.ReadFile(pRes, pRes.length));
		assertEquals(szText, new String(pRes));
		assertTrue(file.ReadLineStart());
		char[] szBuf = new char[256];
		assertTrue(file.ReadLine(szBuf, 256));
		// The 20th char is the terminating 0, which `trim` strips along with spaces.
		assertEquals("packlist_header=1,3", new String(szBuf, 0, 20).trim());
		assertTrue(file.ReadLine(szBuf, 256));
		// The blank line comes back as a 0 in the first char. After the last line `ReadLine`
		// returns false.
		assertEquals(0, szBuf[0]);
		assertTrue(file.ReadLine(szBuf, 256));
		assertEquals("pack_data=1", new String(szBuf, 0, 12).trim());
		assertFalse(file.ReadLine(szBuf, 256));
		// LF-only breaks split the same way: the lines are "#", an empty line, then "1".
		szText = "#\n\n1";
		assertTrue(file.WriteFile(szText, "pack_list.txt", szText.length()));
		assertTrue(file.OpenFile("pack_list.txt", 2, 0));
		assertTrue(file.ReadLineStart());
		for (int i = 0; i < 3; i++)
			assertTrue(file.ReadLine(szBuf, 256));
		assertEquals("1", new String(szBuf, 0, 2).trim());
		// a copy takes the record along; one from a store without a record fails
		assertEquals(0, file.CopyFile("pack_list.txt", "pack_copy.txt"));
		assertEquals(szText, new String(Play.record("pack_copy.txt")));
		assertEquals(-1, file.CopyFile("no_file.txt", "pack_copy2.txt"));
	}
}
