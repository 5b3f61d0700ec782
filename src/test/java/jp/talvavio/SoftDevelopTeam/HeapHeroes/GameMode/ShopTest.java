package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import Data.CharStore;
import Data.SingleCharData;

import Factory.CharFactory;


import jp.talvavio.SoftDevelopTeam.HeapHeroes.BitmapSurfaceView;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.GameHost;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.PlayerHoldData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Buying a character in the shop (T2) and refreshing its lineup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceView.class)
public class ShopTest {
	GameHost host;
	PlayerHoldData data;
	CharStore store;
	GameSystemInfo info;

	/** From the start to the battle menu; a fresh save holds store slots 0-3. */
	@Before
	public void toBattleMenu() {
		host = GameHost.startAtBattleMenu();
		data = host.body.GetNowMode()._GaneralData._playerHoldData;
		info = host.body.GetNowMode()._sysInfo;
		store = data._pinfo._store;
	}

	@After
	public void stop() {
		host.stop();
	}

	/** A tap, then three more ticks of the loop. */
	void tap(int x, int y) {
		host.tap(x, y);
		host.waitTicks(3);
	}

	void toShop() {
		tap(200, 368);
		assertTrue(host.waitMode(Gamemode.MenuShop, 3000));
	}

	/** Buy takes GetCharPrice and puts the offer in the store; Refresh costs 10 stars. */
	@Test
	public void buyPaysThePriceIntoTheStoreAndRefreshCostsTenStars() {
		data._pinfo._gold = 100000;
		data._pinfo._star = 10;
		toShop();
		SingleCharData offer = data._shopList._shopCharList[0];
		tap(40, 104);
		tap(240, 292);
		assertEquals(100000 - CharFactory.GetCharPrice(offer._charKind), data._pinfo._gold);
		assertEquals(5, store.NowStoreCount(info));
		assertSame(offer, store.singleCharData[4]);
		assertEquals(-1, data._shopList._shopCharList[0]._charKind);
		tap(56, 268);
		assertEquals(0, data._pinfo._star);
		assertNotEquals(-1, data._shopList._shopCharList[0]._charKind);
	}

	/** Two taps on Buy before the loop's next step pay once, for the one character bought. */
	@Test
	public void aDoubleTapOnBuyPaysOnce() {
		data._pinfo._gold = 100000;
		ShopMode shop = new ShopMode(Gamemode.MenuShop, host.activity.getResources(), host.body.GetNowMode()._GaneralData, info);
		long price = CharFactory.GetCharPrice(data._shopList._shopCharList[0]._charKind);
		shop.TouchAction(release(40, 104));
		shop.Action(0);
		shop.TouchAction(release(240, 292));
		shop.TouchAction(release(240, 292));
		shop.Action(0);
		assertEquals(100000 - price, data._pinfo._gold);
		assertEquals(5, store.NowStoreCount(info));
	}

	MotionEvent release(int x, int y) {
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x * info.GetScaleW(), y * info.GetScaleH(), 0);
	}

	/** With the store full the shop shows its warning and Buy takes nothing. */
	@Test
	public void aFullStoreRefusesThePurchase() {
		for (int i = 0; i < store.GetMaxStore(info); i++) store.singleCharData[i] = CharFactory.CreateChar(0);
		data._pinfo._gold = 100000;
		toShop();
		SingleCharData offer = data._shopList._shopCharList[0];
		tap(40, 104);
		tap(240, 292);
		assertEquals(2, ((ShopMode) host.body.GetNowMode())._modeFlow);
		assertEquals(100000, data._pinfo._gold);
		assertEquals(store.GetMaxStore(info), store.NowStoreCount(info));
		assertSame(offer, data._shopList._shopCharList[0]);
	}

	/** One gold short Buy does nothing; nine stars short of ten Refresh keeps the lineup. */
	@Test
	public void aPurchaseWithoutEnoughGoldOrARefreshWithoutStarsChangesNothing() {
		toShop();
		SingleCharData offer = data._shopList._shopCharList[0];
		data._pinfo._gold = CharFactory.GetCharPrice(offer._charKind) - 1;
		data._pinfo._star = 9;
		tap(40, 104);
		tap(240, 292);
		assertEquals(CharFactory.GetCharPrice(offer._charKind) - 1, data._pinfo._gold);
		assertEquals(4, store.NowStoreCount(info));
		tap(80, 292);
		tap(56, 268);
		assertEquals(9, data._pinfo._star);
		assertSame(offer, data._shopList._shopCharList[0]);
	}
}
