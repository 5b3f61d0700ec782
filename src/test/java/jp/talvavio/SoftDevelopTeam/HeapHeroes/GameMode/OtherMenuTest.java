/*
 * Drives the game through GameHost from the battle menu into the other menu and its NameChange and
 * CharList screens. It taps fixed coordinates, then asserts both the live PlayerHoldData fields
 * and the keys persisted in the DataScores preferences. Several tests write PlayerHoldData fields
 * directly before a tap to set up net rank, stars or stage progress, so each tap is judged against
 * known numbers. Every test builds its own host and stops it at the end.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.BitmapSurfaceView;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.GameHost;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.PlayerHoldData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The other menu's sound settings, name and gold bonus, catalogue, help, tweet and restart. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceView.class)
public class OtherMenuTest {

	/** Title -> battle menu -> other tab. */
	private static GameHost toOther() {
		// Each call starts a new host, so tests share no game state; the tap below is the one that
		// leads to MenuOther, and waitMode allows it up to 3000 ms.
		GameHost host = GameHost.startAtBattleMenu();
		host.tap(280, 368);
		assertTrue(host.waitMode(Gamemode.MenuOther, 3000));
		return host;
	}

	private static PlayerHoldData data(GameHost host) {
		// Reads the live PlayerHoldData through whichever mode is current, so a field written here
		// is what the next tap acts on.
		return host.body.GetNowMode()._GaneralData._playerHoldData;
	}

	private static SharedPreferences saved(GameHost host) {
		// The assertions pass -1 or false as defaults, so a key that was never written fails its
		// check.
		return host.activity.getSharedPreferences("DataScores", Context.MODE_PRIVATE);
	}

	private static GameHost toNameChange() {
		GameHost host = toOther();
		host.tap(240, 260);
		assertTrue(host.waitMode(Gamemode.NameChange, 3000));
		return host;
	}

	@Test
	public void soundSwitchesFlipAndAreSaved() {
		GameHost host = toOther();
		host.tap(48, 320);
		host.tap(136, 320);
		// After the two taps both flags read true, and the saved reads below default to false, so
		// only a written true passes.
		assertTrue(data(host)._isplayBGM);
		assertTrue(data(host)._isplaySE);
		assertEquals(0, host.body.GetNowMode()._GaneralData._SoundBox.GetNowPlayingBGM());
		host.tap(40, 368);
		assertTrue(host.waitMode(Gamemode.MenuBattle, 3000));
		assertTrue(saved(host).getBoolean("phdswbg", false));
		assertTrue(saved(host).getBoolean("phdswse", false));
		host.stop();
	}

	@Test
	public void nameCodesChangeAndAreSaved() {
		GameHost host = toNameChange();
		// The cast holds only because toNameChange has already waited for NameChange.
		int max = ((NameChangeMode) host.body.GetNowMode())._bmpNum.GetMaxCharNo();
		host.tap(88, 96);
		host.tap(136, 184);
		host.tap(40, 368);
		assertTrue(host.waitMode(Gamemode.MenuOther, 3000));
		assertEquals(max, saved(host).getInt("phdnm0", -1));
		assertEquals(24, saved(host).getInt("phdnm1", -1));
		host.stop();
	}

	@Test
	public void goldBonusRisesForNetRank() {
		GameHost host = toNameChange();
		data(host)._record._netRank = 100;
		host.tap(232, 260);
		assertEquals(1, data(host)._pinfo._plusgold);
		// 100 falling to 75 for one bonus point means a bonus spends 25 net rank.
		assertEquals(75, data(host)._record._netRank);
		host.tap(40, 368);
		assertTrue(host.waitMode(Gamemode.MenuOther, 3000));
		assertEquals(1, saved(host).getLong("phdpgd", -1));
		assertEquals(75, saved(host).getInt("rcdnrk", -1));
		host.stop();
	}

	@Test
	public void goldBonusRefusedWithoutEnoughNetRankOrAtMax() {
		GameHost host = toNameChange();
		// 24 is one below the 25 spent in the test above, so the bonus stays 0.
		data(host)._record._netRank = 24;
		host.tap(232, 260);
		assertEquals(0, data(host)._pinfo._plusgold);
		data(host)._record._netRank = 100000;
		// With ample net rank but the bonus already at 100, the tap changes neither value.
		data(host)._pinfo._plusgold = 100;
		host.tap(232, 260);
		assertEquals(100, data(host)._pinfo._plusgold);
		assertEquals(100000, data(host)._record._netRank);
		host.stop();
	}

	@Test
	public void cataloguePagesAndDetailShow() {
		GameHost host = toOther();
		host.tap(160, 208);
		assertTrue(host.waitMode(Gamemode.CharList, 3000));
		CharListMode list = (CharListMode) host.body.GetNowMode();
		host.tap(280, 232);
		assertEquals(1, list._nowpage);
		assertEquals(1002, list._charPage[1]);
		host.tap(120, 104);
		assertEquals(1, list._gameFlow);
		assertEquals(1, list._nowSelPos);
		host.tap(160, 300);
		assertEquals(0, list._gameFlow);
		host.stop();
	}

	@Test
	public void cataloguePagesWrapAround() {
		GameHost host = toOther();
		host.tap(160, 208);
		assertTrue(host.waitMode(Gamemode.CharList, 3000));
		CharListMode list = (CharListMode) host.body.GetNowMode();
		host.tap(40, 232);
		// Back from page 0 gives 13 and forward from 13 gives 0, so the pages run 0 to 13.
		assertEquals(13, list._nowpage);
		host.tap(280, 232);
		assertEquals(0, list._nowpage);
		host.stop();
	}

	@Test
	public void howToAndTweetOpenTheirPages() {
		GameHost host = toOther();
		host.tap(160, 80);
		host.waitFor(100);
		// getNextStartedActivity removes and returns the next recorded started intent, so each
		// read matches the tap just before it.
		Intent help = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		assertEquals("http://studio.example/game/index.html", help.getDataString());
		host.tap(240, 308);
		host.waitFor(100);
		Intent tweet = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tweet.getAction());
		assertTrue(tweet.getDataString().startsWith("https://twitter.com/intent/tweet?text="));
		host.stop();
	}

	@Test
	public void restartSpendsStarsAndBeginsTheNextLoop() {
		GameHost host = toOther();
		data(host)._mainStageStep = 10;
		data(host)._record._mainloop = 1;
		data(host)._pinfo._star = 250;
		host.tap(80, 260);
		// 250 falling to 50 means one restart spends 200 stars; the step resets to 0 and the loop
		// counter moves from 1 to 2.
		assertEquals(50, data(host)._pinfo._star);
		assertEquals(0, data(host)._mainStageStep);
		assertEquals(2, data(host)._record._mainloop);
		// These keys are read before leaving the menu, so the restart itself writes them.
		assertEquals(2, saved(host).getInt("rcdlpc", -1));
		assertEquals(0, saved(host).getInt("phdmsp", -1));
		host.tap(40, 368);
		assertTrue(host.waitMode(Gamemode.MenuBattle, 3000));
		host.stop();
	}

	@Test
	public void restartRefusedWithoutStarsBeforeStepTenOrAtLoopEight() {
		GameHost host = toOther();
		PlayerHoldData d = data(host);
		d._mainStageStep = 10;
		d._pinfo._star = 99;
		host.tap(80, 260);
		d._pinfo._star = 5000;
		d._mainStageStep = 9;
		host.tap(80, 260);
		d._mainStageStep = 10;
		d._record._mainloop = 8;
		host.tap(80, 260);
		// Stars still at 5000 show that neither the step-9 tap nor the loop-8 tap spent anything;
		// step and loop show the last tap began no new loop.
		assertEquals(5000, d._pinfo._star);
		assertEquals(10, d._mainStageStep);
		assertEquals(8, d._record._mainloop);
		host.stop();
	}
}
