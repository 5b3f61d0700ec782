/*
 * Runs the game from launch under Robolectric and checks four things: the first start, the save
 * written on stopping, the next start's load, and the two link buttons on the title screen. Each
 * test starts a GameHost, waits on Gamemode changes and taps screen coordinates. It then reads the
 * started intents or the saved preferences.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import Data.CharStore;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.PlayerHoldData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceView.class)
public class StartTest {

	@Test
	public void logoThenTitleThenTapReachesTheBattleMenu() {
		GameHost host = GameHost.start();
		assertTrue(host.waitMode(Gamemode.Title, 5000));
		host.tap(160, 200);
		assertTrue(host.waitMode(Gamemode.MenuBattle, 3000));

		// A fresh save gets the four starters in store slots 0-3, all in the first team.
		PlayerHoldData data = host.body._GeneralData._playerHoldData;
		CharStore store = data._pinfo._store;
		assertEquals(0, store.singleCharData[0]._charKind);
		assertEquals(1000, store.singleCharData[1]._charKind);
		assertEquals(2000, store.singleCharData[2]._charKind);
		assertEquals(3000, store.singleCharData[3]._charKind);
		assertEquals(-1, store.singleCharData[4]._charKind);
		assertArrayEquals(new int[] {0, 1, 2, 3}, store.GetNowTeam()._teamNo);
		data._pinfo._gold = 1234;
		// The start time is kept before stopping, so the next start can be checked to load it
		// rather than take a new one.
		long started = data._appStartTime;

		// Pause and destroy save to "DataScores".
		host.stop();
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("DataScores", Activity.MODE_PRIVATE);
		// The raw keys are checked against the values set above: gold 1234 as a long, kind 2000
		// and slot number 3.
		assertEquals(1234L, prefs.getLong("phdgd", -1));
		assertEquals(2000, prefs.getInt("scd2ck", -1));
		assertEquals(3, prefs.getInt("ptm0tn3", -1));

		// The next start loads that save and keeps the first start's time.
		GameHost next = GameHost.start();
		// The preferences are not cleared in between, so this second GameHost starts from the save
		// the first one wrote.
		PlayerHoldData loaded = next.body._GeneralData._playerHoldData;
		assertEquals(1234L, loaded._pinfo._gold);
		assertEquals(3000, loaded._pinfo._store.singleCharData[3]._charKind);
		assertEquals(started, loaded._appStartTime);
		next.stop();
	}

	@Test
	public void moreAndRateOnTheTitleOpenTheirPages() {
		GameHost host = GameHost.start();
		assertTrue(host.waitMode(Gamemode.Title, 5000));

		host.tap(264, 348);
		// getNextStartedActivity takes the intent off the queue, so the second call reads the rate
		// button's intent and not this one again.
		Intent more = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("http://studio.example/workpage.html", more.getDataString());
		// The button opens its page without leaving the title.
		assertEquals(Gamemode.Title, host.mode());

		host.tap(56, 348);
		Intent rate = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("http://market.android.com/details?id=jp.talvavio.SoftDevelopTeam.HeapHeroes", rate.getDataString());
		assertEquals(Gamemode.Title, host.mode());
		host.stop();
	}
}
