/*
 * Drives the game's Premium screen against a PaidBilling service and checks what the game asks to
 * buy and what it unlocks. Each test starts a GameHost with that billing object, taps, waits, then
 * reads billing.asked, the recorded buy request, the flags in _sysInfo and the banner's
 * visibility. A paid service answers getBuyIntent with a pending intent, and the test completes
 * the purchase itself through onActivityResult. An unpaid one answers code 3 with no intent.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The premium options, bought through the billing service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceView.class)
public class PremiumTest {

	/** Title -> battle menu -> shop tab -> Premium. */
	private static GameHost toPremium(PaidBilling billing) {
		// Each tap is followed by a wait on the next mode. The waits are five seconds for the
		// title and three for each menu, so a missed tap fails here rather than later in the test.
		GameHost host = GameHost.start(billing);
		assertTrue(host.waitMode(Gamemode.Title, 5000));
		host.tap(160, 200);
		assertTrue(host.waitMode(Gamemode.MenuBattle, 3000));
		host.tap(200, 368);
		assertTrue(host.waitMode(Gamemode.MenuShop, 3000));
		host.tap(160, 268);
		assertTrue(host.waitMode(Gamemode.PremiumMode, 3000));
		return host;
	}

	@Test
	public void removeAdsBoughtAndPaidHidesTheBanner() {
		PaidBilling billing = new PaidBilling(true);
		GameHost host = toPremium(billing);
		host.tap(56, 64);
		// The wait lets the game handle the tap and call getBuyIntent before asked and the intent
		// sender request are read.
		host.waitFor(200);
		assertEquals(Collections.singletonList("heap_removead"), billing.asked);
		ShadowActivity.IntentSenderRequest buy = shadowOf(host.activity).getLastIntentSenderRequest();
		assertEquals(1001, buy.requestCode);

		// paidResult adds the sku to owned and returns RESPONSE_CODE 0 with the purchase JSON. It
		// is passed back under the request code the game sent, 1001.
		shadowOf(host.activity).callOnActivityResult(buy.requestCode, Activity.RESULT_OK, billing.paidResult("heap_removead"));
		host.waitFor(100);
		assertTrue(host.body._sysInfo._isRemoveAd);
		assertEquals(View.INVISIBLE, host.activity._adView.getVisibility());
		host.stop();
	}

	@Test
	public void eachItemAsksForItsProductAndTheUnpaidStandInSetsNoFlag() {
		PaidBilling billing = new PaidBilling(false);
		GameHost host = toPremium(billing);
		// Three columns at x 56, 160 and 264, rows 56 apart from y 64. The fourteen taps map in
		// order to the fourteen ids below, so (56, 288) asks for heap_value and (160, 288) for
		// heap_vsunlock.
		int[][] items = { { 56, 64 }, { 56, 120 }, { 56, 176 }, { 56, 232 }, { 56, 288 },
				{ 160, 64 }, { 160, 120 }, { 160, 176 }, { 160, 232 }, { 160, 288 },
				{ 264, 64 }, { 264, 120 }, { 264, 176 }, { 264, 232 } };
		for (int[] item : items) host.tap(item[0], item[1]);
		host.waitFor(200);
		assertEquals(Arrays.asList("heap_removead", "heap_dropx2", "heap_freecost", "heap_teamplus", "heap_value",
				"heap_army10_1", "heap_army10_2", "heap_army10_3", "heap_army10_7", "heap_vsunlock",
				"heap_army10_4", "heap_army10_5", "heap_army10_6", "heap_army10_8"), billing.asked);
		// With code 3 and no BUY_INTENT the game launches nothing, and neither the flags nor the
		// banner change.
		assertNull(shadowOf(host.activity).getLastIntentSenderRequest());
		assertFalse(host.body._sysInfo.IsPaied());
		assertEquals(View.VISIBLE, host.activity._adView.getVisibility());
		host.stop();
	}

	@Test
	public void itemsOwnedAreAppliedWhenTheServiceConnects() {
		PaidBilling billing = new PaidBilling(true);
		// Owning heap_value alone turns on all six flags checked below once the purchases are read
		// at start.
		billing.owned.add("heap_value");
		GameHost host = GameHost.start(billing);
		host.waitFor(100);
		assertTrue(host.body._sysInfo._isRemoveAd && host.body._sysInfo._isDropx2 && host.body._sysInfo._freeCost
				&& host.body._sysInfo._isPlusTeam && host.body._sysInfo._isBonusArmy && host.body._sysInfo._isVsCharUnlock);
		assertEquals(View.INVISIBLE, host.activity._adView.getVisibility());
		host.stop();
	}

	@Test
	public void ownedItemAndValuePackAreNotOfferedAgain() {
		PaidBilling billing = new PaidBilling(true);
		billing.owned.add("heap_removead");
		GameHost host = toPremium(billing);
		// Of these three taps, on heap_removead, heap_value and heap_dropx2, only the last reaches
		// getBuyIntent.
		host.tap(56, 64);
		host.tap(56, 288);
		host.tap(56, 120);
		host.waitFor(200);
		assertEquals(Arrays.asList("heap_dropx2"), billing.asked);
		host.stop();
	}

	@Test
	public void helpOpensThePaymentPageAndBackReturnsToTheShop() {
		GameHost host = toPremium(new PaidBilling(false));
		host.tap(264, 288);
		host.waitFor(200);
		Intent help = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		assertEquals("http://studio.example/game/payment.html", help.getDataString());
		host.tap(40, 368);
		assertTrue(host.waitMode(Gamemode.MenuShop, 3000));
		host.stop();
	}
}
