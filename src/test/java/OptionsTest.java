/*
 * Changes volume and pointer speed in the options view and checks what is shown, kept and written
 * to the option record. It also checks that speed shortens the run loop's frame delay.
 */
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class OptionsTest
{
	static STOption shown() { return ((CMainViewOption) CMainFrame.m_pCurMainView).m_pOption; }

	@Test
	public void volumeAndSpeedShownSavedAndReadBack() throws Exception
	{
		Play.toMenu();
		Play.menu(4);
		assertTrue(Play.until(11));
		// Key -4 sets volume to 0. Key -2 moves to the speed row, where -4 shows 11 and then 7,
		// and -3 returns to 11.
		Play.key(-4);
		assertEquals(0, shown().cVolume);
		Play.key(-2);
		Play.key(-4);
		assertEquals(11, shown().cPointerSpeed);
		Play.key(-4);
		assertEquals(7, shown().cPointerSpeed);
		Play.key(-3);
		Play.key(-7);
		assertTrue(Play.until(3));
		assertEquals(0, CDPOptionData.GetVolume());
		assertEquals(11, CDPOptionData.GetPointerSpeed());
		byte[] b = RecordStore.openRecordStore("option_data.sav", false).getRecord(1);
		// Byte 0 of the record is the volume and byte 4 is the speed.
		assertEquals(0, b[0]);
		assertEquals(11, b[4]);
	}

	/** MainCanvas.run sleeps 70 - (speed - 5) * 10 ms a frame: 10 ms at 11, 50 ms at 7. */
	@Test
	public void pointerSpeedSetsTheFrameDelay()
	{
		Play.toMenu();
		CDPOptionData.SetPointerSpeed(11);
		int fast = loops();
		CDPOptionData.SetPointerSpeed(7);
		int slow = loops();
		// The fast run must complete at least 1.5 times the slow run's loops. For example, 40
		// against 12 passes.
		assertTrue(fast + " vs " + slow, fast * 2 > slow * 3);
	}

	static int loops()
	{
		// The first pause lets the new delay take hold before counting starts.
		Play.pause(100);
		int n = MainCanvas.m_count1;
		Play.pause(600);
		return MainCanvas.m_count1 - n;
	}
}
