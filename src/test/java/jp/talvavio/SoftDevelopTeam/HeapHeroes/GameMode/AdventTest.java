package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import Data.SingleCharData;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.BitmapSurfaceView;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.GameHost;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.PlayerHoldData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The advent raid of MenuSpStage after the second loop: OK spends 10 net rank and leads
 * through MenuAdventMain and MenuAdventBattle to MenuAdventResult; the damage dealt comes off the
 * boss's life.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceView.class)
public class AdventTest {
	private GameHost host;

	private PlayerHoldData player() {
		return host.body.GetNowMode()._GaneralData._playerHoldData;
	}

	/** Title -> MenuBattle, then a cleared story, the given loop and net rank, and Special. */
	private void toSpecialMenu(int loop, int netRank) {
		host = GameHost.startAtBattleMenu();
		player()._record._isMainStageClear = true;
		player()._record._mainloop = loop;
		player()._record._netRank = netRank;
		host.tap(160, 268);
		assertTrue(host.waitMode(Gamemode.MenuSpStage, 3000));
	}

	/**
	 * Four level 99 characters with 10000 rebirths and no skills, at triple speed, against boss 0
	 * with the given life: in 150 simulated raids this team always won before the boss's last
	 * attacks, dealing 37,000 to 110,000 damage.
	 */
	static void strongTeamAgainstFirstBoss(PlayerHoldData p, int life) {
		for (int i = 0; i < 4; i++) p._pinfo._store.singleCharData[i] = new SingleCharData(i * 1000, 99, -1, 10000, -1, -1);
		p._isSpeedx3 = true;
		p._bigStage._stageNo = 0;
		p._bigStage._stageLife = life;
	}

	/**
	 * Taps through the formation timer and the fight until the result shows; (40,372) lies off the
	 * result's OK, so a tap that lands late does not leave it.
	 */
	static void fight(GameHost host) {
		long end = System.currentTimeMillis() + 90000;
		while (host.mode() != Gamemode.MenuAdventResult && System.currentTimeMillis() < end) host.tap(40, 372);
		assertEquals(Gamemode.MenuAdventResult, host.mode());
	}

	@After
	public void stop() {
		if (host != null) host.stop();
	}

	@Test
	public void raidSpendsTenNetRankAndItsDamageComesOffTheBoss() {
		toSpecialMenu(3, 15);
		strongTeamAgainstFirstBoss(player(), 250000);
		long gold = player()._pinfo._gold;
		host.tap(208, 232);
		host.tap(216, 100);
		assertTrue(host.waitMode(Gamemode.MenuAdventMain, 3000));
		assertEquals(5, player()._record._netRank);
		fight(host);
		int damage = host.body.GetNowMode()._GaneralData._gameParameter._getDamage;
		assertTrue(damage > 0);
		assertEquals(250000 - damage, player()._bigStage._stageLife);
		assertTrue(player()._pinfo._gold - gold < 1000000);
		assertEquals(250000 - damage, host.activity.getSharedPreferences("DataScores", Context.MODE_PRIVATE).getInt("btgdt0lfpx", -1));
		host.tap(160, 372);
		assertTrue(host.waitMode(Gamemode.MenuBattle, 3000));
	}

	@Test
	public void raidIsOfferedOnlyAfterTheSecondLoop() {
		toSpecialMenu(2, 15);
		host.tap(208, 232);
		host.waitFor(200);
		assertEquals(0, ((SpecialStageMode) host.body.GetNowMode())._modeFlow);
	}

	@Test
	public void raidIsRefusedBelowTenNetRank() {
		toSpecialMenu(3, 9);
		host.tap(208, 232);
		host.tap(216, 100);
		host.waitFor(300);
		assertEquals(Gamemode.MenuSpStage, host.mode());
		assertEquals(9, player()._record._netRank);
	}

	@Test
	public void raidIsShutWhileTheBossIsAway() {
		toSpecialMenu(3, 15);
		player()._bigStage.StageClear(player());
		host.tap(208, 232);
		host.tap(216, 100);
		host.waitFor(300);
		assertEquals(Gamemode.MenuSpStage, host.mode());
		assertEquals(15, player()._record._netRank);
	}
}
