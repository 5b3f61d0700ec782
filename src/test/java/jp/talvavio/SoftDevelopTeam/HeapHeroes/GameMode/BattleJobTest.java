/*
 * Drives a running game from the battle menu with GameHost taps and drags, then checks balances,
 * story progress and stored preferences. The first test fights the first main stage through the
 * formation, battle and result screens. The second rerolls a free slot and then an empty main
 * slot. Both tests read and write the live PlayerHoldData held by the current mode. Values set
 * before a tap therefore steer what the game does next, and later assertions see what the game
 * wrote.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.function.BooleanSupplier;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.BitmapSurfaceView;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.GameHost;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameParameter;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.PlayerHoldData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Fight a stage from the battle menu, reroll a stage slot. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceView.class)
public class BattleJobTest {

	/** Starts the game and taps through the title to the battle menu. */
	static GameHost toBattleMenu() {
		GameHost host = GameHost.startAtBattleMenu();
		return host;
	}

	/**
	 * Polls the condition every 20 ms of host time until it holds or the deadline passes. The
	 * final assert checks it once more, so a timeout fails the test instead of returning quietly.
	 */
	static void waitUntil(GameHost host, BooleanSupplier done, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) host.waitFor(20);
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void winningTheMainStagePaysAndStepsTheStory() {
		GameHost host = toBattleMenu();
		// Both objects come from the running mode, so the result screen's later writes show up
		// here without fetching them again.
		PlayerHoldData data = ((ModeBase) host.body.GetNowMode())._GaneralData._playerHoldData;
		GameParameter param = ((ModeBase) host.body.GetNowMode())._GaneralData._gameParameter;
		// A trained team, so the first main stage is won; three times speed to keep the battle short.
		for (int i = 0; i < 4; i++) data._pinfo._store.singleCharData[i]._charLevel = 200;
		data._isSpeedx3 = true;
		// The balances before the battle are kept so the payout can be checked as a difference.
		long gold = data._pinfo._gold;
		long star = data._pinfo._star;

		host.tap(160, 104);
		host.tap(216, 100);
		assertTrue(host.waitMode(Gamemode.GameMain, 2000));
		MainMode formation = (MainMode) host.body.GetNowMode();
		host.tap(160, 200);
		// The drag is only tried once the formation screen has reached flow 2.
		waitUntil(host, () -> formation._modeFlow == 2, 3000);
		host.drag(64, 96, 160, 96);
		// The formation timer runs out now instead of in 15 s.
		waitUntil(host, () -> { formation._lastFormationFrame = 1; return formation._modeFlow == 4; }, 3000);
		host.tap(160, 200);
		assertTrue(host.waitMode(Gamemode.GameBattle, 2000));
		MainModeBattle battle = (MainModeBattle) host.body.GetNowMode();
		// At three times speed the battle gets up to 20 s to reach its end flow.
		waitUntil(host, () -> battle._modeFlow == 4, 20000);
		host.tap(160, 200);
		assertTrue(host.waitMode(Gamemode.GameResult, 2000));

		assertEquals(0, param._winloseState);
		assertTrue(param._getGold > 0);
		assertEquals(gold + param._getGold, data._pinfo._gold);
		// Stars are the enemy power divided by 10000 with integer division, plus one; an enemy
		// power of 25000 gives 2 + 1 = 3.
		assertEquals(battle._formEnemy.GetPow() / 10000 + 1, param._getStar);
		assertEquals(star + param._getStar, data._pinfo._star);
		assertEquals(battle._formPlayer.GetPow(), data._record._maxpow);
		assertEquals(1, data._mainStageStep);
		// Clearing the main stage leaves its slot waiting at -1.
		assertEquals(-1, data._mainStages._stageNo);

		host.tap(160, 372);
		assertTrue(host.waitMode(Gamemode.MenuBattle, 2000));
		// The stored values are read after the host stops and must match the in-memory balances
		// under these keys.
		host.stop();
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("DataScores", Activity.MODE_PRIVATE);
		assertEquals(data._pinfo._gold, prefs.getLong("phdgd", -1));
		assertEquals(data._pinfo._star, prefs.getLong("phdst", -1));
		assertEquals(data._record._maxpow, prefs.getInt("rcdmpw", -1));
		assertEquals(1, prefs.getInt("phdmsp", -1));
	}

	@Test
	public void changeRerollsAFreeSlotForFiveStarsAndAnEmptyMainSlotForTenPerLoop() {
		GameHost host = toBattleMenu();
		PlayerHoldData data = ((ModeBase) host.body.GetNowMode())._GaneralData._playerHoldData;
		data._pinfo._star = 100;
		// Stage 71 is beyond the first step's pool (0-3), so a reroll shows.
		data._freeStages[0]._stageNo = 71;

		host.tap(64, 104);
		host.tap(216, 212);
		host.waitFor(100);
		// A free-slot reroll costs 5 stars, so 100 becomes 95.
		assertEquals(95, data._pinfo._star);
		assertTrue(0 <= data._freeStages[0]._stageNo && data._freeStages[0]._stageNo <= 3);

		// The main slot waits after a clear; on the second loop a new one costs 20.
		data._record._mainloop = 1;
		data._mainStages._stageNo = -1;
		host.tap(160, 104);
		host.tap(216, 212);
		host.waitFor(100);
		// 95 stars less 20 leaves 75, and the main slot now holds stage 10000.
		assertEquals(75, data._pinfo._star);
		assertEquals(10000, data._mainStages._stageNo);
		host.stop();
	}
}
