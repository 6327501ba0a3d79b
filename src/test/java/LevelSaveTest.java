import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Emu.class)
public class LevelSaveTest
{
	static CDPPackInfo info() { return CMainFrame.g_pMainDoc.GetCurrentPackInfoData(); }

	@Test
	public void levelStateSavedPerModeReloadedAndCleared()
	{
		Play.toMenu();
		Play.menu(0);
		Play.key(-2);
		Play.key(-5);
		// mode 1 of pack 3 keeps its levels in pack_04_info.sav, as a cleared level saves them
		info().SetLevelState(1, 1);
		info().SetLevelScore(0, 1234);
		info().SavePackInfo(CMainDoc.GetCurrentPackID());
		info().SetLevelState(2, 1);
		byte[] r = Play.record("pack_04_info.sav");
		assertEquals(1, r[12]);
		assertEquals(1234, (r[4] & 0xff) | (r[5] & 0xff) << 8);
		Play.key(-7);
		Play.key(-5);
		assertEquals(1, info().GetLevelState(1));
		assertEquals(1234, info().GetLevelScore(0));
		assertEquals(0, info().GetLevelState(2));
		Play.key(-2);
		assertEquals(1, ((CMainViewSelLv) CMainFrame.m_pCurMainView).GetState());
		Play.key(-7);
		Play.key(-2);
		Play.key(-5);
		Play.key(-2);
		Play.key(-5);
		assertTrue(CMainFrame.m_pMsgBox.IsVisible());
		Play.key(-5);
		// clearing resets the four mode saves and nothing else
		byte[] charic = Play.record("charic_buy_state.sav"), skin = Play.record("skin_back_buy_state.sav");
		int cash = CDPSaveData.GetMyCash();
		Play.key(-7);
		Play.key(-7);
		Play.menu(0);
		Play.key(-6);
		r = Play.record("pack_04_info.sav");
		assertEquals(0, r[12]);
		assertEquals(0, r[4]);
		assertArrayEquals(charic, Play.record("charic_buy_state.sav"));
		assertArrayEquals(skin, Play.record("skin_back_buy_state.sav"));
		assertEquals(cash, CDPSaveData.GetMyCash());
	}
}
