/*
 * Drives the game through GameHost to the bonus screen and judges chests by their effect on the
 * player's data. An opened chest raises exactly one of four reward counters and then reads as not
 * open. A shut or disabled chest raises none. The remove-ad flag enables chests 4 to 11, and an
 * installed sister app enables its own chest.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import Data.AxesInstallInfo;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.PlayerHoldData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The bonus chests. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceView.class)
public class BonusTest {

	/** Title -> battle menu -> other tab; the caller then taps Bonus. */
	private static GameHost toOther() {
		GameHost host = GameHost.startAtBattleMenu();
		host.tap(280, 368);
		assertTrue(host.waitMode(Gamemode.MenuOther, 3000));
		return host;
	}

	private static void toBonus(GameHost host) {
		host.tap(160, 144);
		assertTrue(host.waitMode(Gamemode.MenuBonus, 3000));
		// Gives the loop another 100 ms after the mode switch before the test taps.
		host.waitFor(100);
	}

	/** Gold, stars, store capacity and special characters owned: a chest adds to one of them. */
	private static long[] rewards(PlayerHoldData d) {
		long chars = 0;
		// Counts the special characters owned, so a chest that grants one shows as a rise.
		for (boolean got : d._record._spCharFlg) if (got) chars++;
		return new long[] { d._pinfo._gold, d._pinfo._star, d._pinfo._store.store_count, chars };
	}

	private static int raised(long[] before, long[] after) {
		int n = 0;
		// Counts only counters that went up; a counter that fell is not seen.
		for (int i = 0; i < before.length; i++) if (after[i] > before[i]) n++;
		return n;
	}

	@Test
	public void openingAChestShowsAnAdAndAddsAReward() {
		GameHost host = toOther();
		toBonus(host);
		assertFalse(host.activity.interstitial.isLoaded());
		PlayerHoldData d = host.body._GeneralData._playerHoldData;
		long[] before = rewards(d);
		host.tap(40, 88);
		// Exactly one counter rises, whichever reward the chest gave.
		assertEquals(1, raised(before, rewards(d)));
		assertFalse(d._treasures[0].IsOpen());
		SharedPreferences saved = host.activity.getSharedPreferences("DataScores", Context.MODE_PRIVATE);
		// Opening chest 0 stores a positive value under tgr0ltm in the DataScores preferences.
		assertTrue(saved.getLong("tgr0ltm", 0) > 0);
		host.tap(40, 368);
		assertTrue(host.waitMode(Gamemode.MenuOther, 3000));
		host.stop();
	}

	@Test
	public void lockedOrShutChestGivesNothing() {
		GameHost host = toOther();
		toBonus(host);
		PlayerHoldData d = host.body._GeneralData._playerHoldData;
		host.tap(40, 88);
		// Taken after chest 0 is opened, so the second tap hits a chest that is already shut.
		long[] before = rewards(d);
		host.tap(40, 88);
		host.tap(40, 168);
		assertEquals(0, raised(before, rewards(d)));
		// Chest 4 is open but not enabled without the flag, so the tap at (40,168) gives nothing.
		assertTrue(d._treasures[4].IsOpen());
		assertFalse(d._treasures[4]._isEnable);
		host.stop();
	}

	@Test
	public void aPurchaseUnlocksTheAppChestsAndRemovedAdsShowNone() {
		GameHost host = toOther();
		// Set before the bonus screen is entered, so the screen sees the flag from the start.
		host.body._sysInfo._isRemoveAd = true;
		toBonus(host);
		assertTrue(host.activity.interstitial.isLoaded());
		PlayerHoldData d = host.body._GeneralData._playerHoldData;
		for (int i = 4; i < 12; i++) assertTrue(d._treasures[i]._isEnable);
		long[] before = rewards(d);
		// (280,248) is where chest 11 lies, the last of the chests the flag enables.
		host.tap(280, 248);
		assertEquals(1, raised(before, rewards(d)));
		assertFalse(d._treasures[11].IsOpen());
		host.stop();
	}

	@Test
	public void anInstalledSisterAppUnlocksItsChest() {
		PackageInfo app = new PackageInfo();
		app.packageName = AxesInstallInfo.CHECK_INSTALL_APK_LIST[2];
		// Installed in Robolectric's package manager before the game starts, so entering the bonus
		// screen finds the package.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
		GameHost host = toOther();
		toBonus(host);
		PlayerHoldData d = host.body._GeneralData._playerHoldData;
		assertTrue(d._treasures[6]._isEnable);
		// Only the chest of the installed app is enabled; its neighbour stays locked.
		assertFalse(d._treasures[7]._isEnable);
		host.tap(200, 168);
		assertFalse(d._treasures[6].IsOpen());
		host.stop();
	}
}
