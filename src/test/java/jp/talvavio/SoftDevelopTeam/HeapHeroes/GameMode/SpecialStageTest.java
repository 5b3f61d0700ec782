package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import Stage.StageFactory;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.BitmapSurfaceView;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.GameHost;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.Generaldata;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The special, bonus and extra stages of MenuSpStage, opened from MenuBattle once the main
 * story is cleared; OK spends net rank, sets _selectingStage and starts the fight.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceView.class)
public class SpecialStageTest {
	private GameHost host;

	private Generaldata data() {
		return host.body.GetNowMode()._GaneralData;
	}

	/** Title -> MenuBattle, then a cleared story, the given loop and net rank, and Special. */
	private void toSpecialMenu(int loop, int netRank) {
		host = GameHost.startAtBattleMenu();
		data()._playerHoldData._record._isMainStageClear = true;
		data()._playerHoldData._record._mainloop = loop;
		data()._playerHoldData._record._netRank = netRank;
		host.tap(160, 268);
		assertTrue(host.waitMode(Gamemode.MenuSpStage, 3000));
	}

	@After
	public void stop() {
		if (host != null) host.stop();
	}

	@Test
	public void bonusStageSpendsTwentyNetRankAndItsFightRuns() {
		toSpecialMenu(0, 30);
		data()._playerHoldData._isSpeedx3 = true;
		host.tap(208, 136);
		host.tap(216, 100);
		assertTrue(host.waitMode(Gamemode.GameMain, 3000));
		assertEquals(10, data()._playerHoldData._record._netRank);
		assertEquals(201, data()._gameParameter._selectingStage);
		assertEquals(10, host.activity.getSharedPreferences("DataScores", Context.MODE_PRIVATE).getInt("rcdnrk", -1));
		// Taps close the help, wait out the formation timer and the fight, then open the result;
		// (40,372) lies off the result's OK, so a tap that lands late does not leave it.
		long end = System.currentTimeMillis() + 90000;
		while (host.mode() != Gamemode.GameResult && System.currentTimeMillis() < end) host.tap(40, 372);
		assertEquals(Gamemode.GameResult, host.mode());
		host.tap(160, 372);
		assertTrue(host.waitMode(Gamemode.MenuBattle, 3000));
	}

	@Test
	public void specialStageIsRefusedBelowFiftyNetRank() {
		toSpecialMenu(0, 49);
		host.tap(112, 136);
		host.tap(216, 100);
		host.waitFor(300);
		assertEquals(Gamemode.MenuSpStage, host.mode());
		assertEquals(49, data()._playerHoldData._record._netRank);
		data()._playerHoldData._record._netRank = 50;
		host.tap(216, 100);
		assertTrue(host.waitMode(Gamemode.GameMain, 3000));
		assertEquals(0, data()._playerHoldData._record._netRank);
		assertEquals(200, data()._gameParameter._selectingStage);
	}

	/** A new save's extra slot holds the first extra stage, 40000, and that stage is fought. */
	@Test
	public void extraStageIsOfferedOnlyAfterTheSecondLoop() {
		toSpecialMenu(2, 20);
		assertEquals(40000, data()._playerHoldData._extraStage._stageNo);
		host.tap(112, 232);
		host.waitFor(200);
		assertEquals(0, ((SpecialStageMode) host.body.GetNowMode())._modeFlow);
		data()._playerHoldData._record._mainloop = 3;
		host.tap(112, 232);
		host.tap(216, 100);
		assertTrue(host.waitMode(Gamemode.GameMain, 3000));
		assertEquals(0, data()._playerHoldData._record._netRank);
		assertEquals(202, data()._gameParameter._selectingStage);
		// The formation timer is cut short and taps off the buttons go on to the battle.
		MainMode formation = (MainMode) host.body.GetNowMode();
		long end = System.currentTimeMillis() + 20000;
		while (host.mode() == Gamemode.GameMain && System.currentTimeMillis() < end) {
			formation._lastFormationFrame = 1;
			host.tap(40, 372);
		}
		assertTrue(host.waitMode(Gamemode.GameBattle, 3000));
		assertArrayEquals(StageFactory.CreateStage(40000, 3).ToByteArray(),
				((MainModeBattle) host.body.GetNowMode())._formEnemy.ToByteArray());
	}

	@Test
	public void specialButtonIsShutUntilTheStoryIsCleared() {
		host = GameHost.startAtBattleMenu();
		data()._playerHoldData._record._netRank = 100;
		host.tap(160, 268);
		host.waitFor(300);
		assertEquals(Gamemode.MenuBattle, host.mode());
	}
}
