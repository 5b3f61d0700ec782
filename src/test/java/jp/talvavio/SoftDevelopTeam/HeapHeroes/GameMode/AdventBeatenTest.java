package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.BitmapSurfaceView;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.GameHost;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.PlayerHoldData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The advent raid that beats the boss (its own class: each raid waits out a formation timer). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceView.class)
public class AdventBeatenTest {
	private GameHost host;

	@After
	public void stop() {
		if (host != null) host.stop();
	}

	@Test
	public void beatenBossPaysAMillionGoldAndLeaves() {
		host = GameHost.startAtBattleMenu();
		PlayerHoldData player = host.body.GetNowMode()._GaneralData._playerHoldData;
		player._record._isMainStageClear = true;
		player._record._mainloop = 3;
		player._record._netRank = 10;
		// Less life than the least damage this team dealt in simulated raids; the fight's own gold
		// stays under a million.
		AdventTest.strongTeamAgainstFirstBoss(player, 10000);
		long gold = player._pinfo._gold;
		host.tap(160, 268);
		assertTrue(host.waitMode(Gamemode.MenuSpStage, 3000));
		host.tap(208, 232);
		host.tap(216, 100);
		assertTrue(host.waitMode(Gamemode.MenuAdventMain, 3000));
		AdventTest.fight(host);
		assertTrue(player._pinfo._gold - gold >= 1000000);
		assertEquals(-1, player._bigStage._stageNo);
		assertTrue(player._record.IsBigStageCleared(0));
		assertFalse(player._record.IsStageClear(0, 0));
		host.tap(160, 372);
		assertTrue(host.waitMode(Gamemode.MenuBattle, 3000));
	}
}
