package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import jp.talvavio.SoftDevelopTeam.HeapHeroes.BitmapSurfaceView;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.GameHost;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.PlayerHoldData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Exchanging gold, stars and net rank in the shop's exchange.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceView.class)
public class ExchangeTest {
	GameHost host;
	PlayerHoldData data;

	/** From the start through the shop (T2) to the exchange (264,268). */
	@Before
	public void toExchange() {
		host = GameHost.startAtBattleMenu();
		host.tap(200, 368);
		assertTrue(host.waitMode(Gamemode.MenuShop, 3000));
		host.tap(264, 268);
		assertTrue(host.waitMode(Gamemode.ExchangeMode, 3000));
		data = host.body.GetNowMode()._GaneralData._playerHoldData;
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

	/** Each of the eight buttons changes gold, stars and net rank as its row of the table says. */
	@Test
	public void eachButtonTradesAsTheTableSays() {
		data._pinfo._gold = 2000000;
		data._pinfo._star = 200;
		data._record._netRank = 30;
		long[][] table = {
				// x, y, gold, stars, net rank
				{80, 100, 10000, -1, 0},
				{240, 100, -10000, 1, 0},
				{80, 148, 100000, -10, 0},
				{240, 148, -100000, 10, 0},
				{80, 196, 1000000, -100, 0},
				{240, 196, -1000000, 100, 0},
				{80, 244, 100000, 0, -10},
				{240, 244, 0, 10, -10},
		};
		for (long[] row : table) {
			long gold = data._pinfo._gold;
			long star = data._pinfo._star;
			int rank = data._record._netRank;
			tap((int) row[0], (int) row[1]);
			assertEquals(gold + row[2], data._pinfo._gold);
			assertEquals(star + row[3], data._pinfo._star);
			assertEquals(rank + row[4], data._record._netRank);
		}
	}

	/** Short of what a button spends, the trade is refused and no balance moves. */
	@Test
	public void aTradeWithoutFundsIsRefused() {
		data._pinfo._gold = 9999;
		data._pinfo._star = 0;
		data._record._netRank = 9;
		tap(240, 100);
		tap(80, 100);
		tap(80, 244);
		assertEquals(9999, data._pinfo._gold);
		assertEquals(0, data._pinfo._star);
		assertEquals(9, data._record._netRank);
	}
}
