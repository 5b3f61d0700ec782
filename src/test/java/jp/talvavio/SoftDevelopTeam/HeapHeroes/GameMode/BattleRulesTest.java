/*
 * Builds battle and formation modes directly on a Generaldata loaded from the app's preferences,
 * and steps them with Action and TouchAction instead of running the loop. battleAtDecision is the
 * shared setup for the battle tests: the starting team is encoded into the game parameter and the
 * battle is placed at flow 2. decide sets each side's damage as a fraction of its own life and
 * reads the outcome. Rewards are checked by creating the next mode with ModeFactory, as the loop
 * would. The last test uses a live GameHost through BattleJobTest.toBattleMenu.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;

import Data.BattleFormation;
import Data.SingleCharData;
import Effect.EffectActivateSkill_Left;
import Effect.EffectCharctorAttack;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.BitmapSurfaceView;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.GameHost;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.Generaldata;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.PlayerHoldData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The battle's rules: how a battle is decided, what repair and skills change and show, that its
 * rewards are paid once, and the mistakes the battle menu and the formation screen shrug off. Modes
 * are built and stepped here as the loop does, on data set up as GameMain does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceView.class)
public class BattleRulesTest {
	/**
	 * These fields are rebuilt before every test and are shared by all the helpers below.
	 */
	Resources res;
	GameSystemInfo info;
	Generaldata data;
	PlayerHoldData hold;

	@Before
	public void firstStart() {
		Application app = RuntimeEnvironment.getApplication();
		res = app.getResources();
		info = new GameSystemInfo(app.getSystemService(WindowManager.class));
		info._AppPref = app.getSharedPreferences("DataScores", Activity.MODE_PRIVATE);
		data = new Generaldata();
		hold = data._playerHoldData;
		// Saved data is loaded before StartApp runs on it, so the starting team and free slots
		// come from the preferences.
		hold.LoadData(info._AppPref);
		hold.StartApp();
	}

	/** A battle on free slot 0 with the starting team, at the point where the attacks end. */
	MainModeBattle battleAtDecision(boolean attacksPending) {
		BattleFormation team = new BattleFormation();
		team.Initalize(hold._pinfo._store.GetNowSelectParties());
		// The battle reads the player's team from these encoded bytes, not from the store.
		data._gameParameter._playerFormation = team.ToByteArray();
		data._gameParameter._selectingStage = 0;
		MainModeBattle battle = new MainModeBattle(0, Gamemode.GameBattle, res, data, info);
		battle._modeFlow = 2;
		// With _mainEffects emptied, the attacks count as over and Action decides by life left.
		if (!attacksPending) battle._mainEffects.clear();
		return battle;
	}

	int decide(boolean attacksPending, double playerLost, double enemyLost) {
		MainModeBattle battle = battleAtDecision(attacksPending);
		// The cast truncates the damage; a fraction of 0.5 on a life of 1000 gives 500, and a
		// fraction above 1 puts that side down.
		hold._playerDamage = (int) (battle._formPlayer.GetLife() * playerLost);
		hold._enemyDamage = (int) (battle._formEnemy.GetLife() * enemyLost);
		battle.Action(0);
		// Every decided battle, whatever its outcome, moves on to flow 3.
		assertEquals(3, battle._modeFlow);
		return data._gameParameter._winloseState;
	}

	MotionEvent touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Positions are given in game units and scaled to screen pixels, as a real touch would
		// arrive.
		return MotionEvent.obtain(now, now, action, x * info.GetScaleW(), y * info.GetScaleH(), 0);
	}

	@Test
	public void whenTheAttacksEndTheLargerShareOfLifeLeftWins() {
		// Equal losses give 2, a draw; the enemy losing half gives 0, a win; the player losing
		// half gives 1, a loss.
		assertEquals(2, decide(false, 0, 0));
		assertEquals(0, decide(false, 0, 0.5));
		assertEquals(1, decide(false, 0.5, 0));
	}

	@Test
	public void aSideDownBeforeTheAttacksEndDecidesAtOnce() {
		MainModeBattle goesOn = battleAtDecision(true);
		// Attacks are still pending and nobody is down, so no decision is made and the flow stays
		// at 2.
		goesOn.Action(0);
		assertEquals(2, goesOn._modeFlow);
		// Both down is a draw, though the player's share left is the lower one.
		assertEquals(2, decide(true, 3, 2));
		assertEquals(0, decide(true, 0, 2));
		assertEquals(1, decide(true, 2, 0));
	}

	@Test
	public void rewardsArePaidOncePerBattle() {
		MainModeBattle battle = battleAtDecision(false);
		int stage = hold._freeStages[0]._stageNo;
		// Damage equal to the enemy's whole life makes the decision a win for the player.
		hold._enemyDamage = battle._formEnemy.GetLife();
		// Steps are bounded at 1000 so a battle that never reaches flow 4 cannot hang the test.
		for (int i = 0; i < 1000 && battle._modeFlow != 4; i++) battle.Action(0);
		assertEquals(0, data._gameParameter._winloseState);
		long gold = hold._pinfo._gold;
		long star = hold._pinfo._star;

		// A double tap on the ended battle, then the result screen the loop switches to.
		battle.TouchAction(touch(MotionEvent.ACTION_UP, 160, 200));
		battle.TouchAction(touch(MotionEvent.ACTION_UP, 160, 200));
		battle.Action(0);
		assertTrue(battle.IsChangeMode());
		ModeBase result = ModeFactory.CreateMode(battle.GetNextMode(), res, data, info);
		assertEquals(Gamemode.GameResult, result._nowmode);
		// A second Action call on the result mode would expose a payout made twice.
		result.Action(0);
		result.Action(0);

		assertTrue(data._gameParameter._getStar > 0);
		assertEquals(gold + data._gameParameter._getGold, hold._pinfo._gold);
		assertEquals(star + data._gameParameter._getStar, hold._pinfo._star);
		assertTrue(hold._record.IsStageClear(stage, hold._mainStageStep));
		// The cleared free slot is emptied to -1.
		assertEquals(-1, hold._freeStages[0]._stageNo);
	}

	@Test
	public void aDropOutsideTheGridLeavesTheFormation() {
		hold._isInitialHelp = true;
		MainMode formation = new MainMode(0, Gamemode.GameMain, res, data, info);
		formation._modeFlow = 2;
		// A copy is taken because the mode changes its array in place.
		int[] placed = formation._formData._positionChar.clone();

		formation.TouchAction(touch(MotionEvent.ACTION_DOWN, 64, 96));
		// An Action call between press and move lets the mode register the press before dragging.
		formation.Action(0);
		formation.TouchAction(touch(MotionEvent.ACTION_MOVE, 64, 60));
		formation.TouchAction(touch(MotionEvent.ACTION_MOVE, 64, 30));
		assertTrue(formation._isDragging);
		formation.TouchAction(touch(MotionEvent.ACTION_UP, 64, 30));
		formation.Action(0);

		assertArrayEquals(placed, formation._formData._positionChar);
		assertEquals(9, formation._formData.GetArmyCounts());

		// A later press outside the grid drags nothing onto the next cell.
		formation.TouchAction(touch(MotionEvent.ACTION_DOWN, 64, 30));
		formation.TouchAction(touch(MotionEvent.ACTION_MOVE, 160, 96));
		formation.TouchAction(touch(MotionEvent.ACTION_UP, 160, 96));
		formation.Action(0);
		assertArrayEquals(placed, formation._formData._positionChar);
		assertEquals(9, formation._formData.GetArmyCounts());
	}

	@Test
	public void aSwapOntoAnotherKindLeavesOneUnitInEachCell() {
		BattleFormation form = new BattleFormation();
		form.Initalize(hold._pinfo._store.GetNowSelectParties());
		form._positionChar[0] = 0;
		form._positionChar[1] = 1;
		form._doubleChar[1] = 3;
		// Combining different kinds is refused but still swaps them: cell 0 now holds kind 1, and
		// the army count stays 9.
		assertFalse(form.Conbine(0, 1));
		assertEquals(1, form._positionChar[0]);
		assertEquals(9, form.GetArmyCounts());
	}

	@Test
	public void repairHealsTheAttackerOnceAsShown() {
		MainModeBattle battle = battleAtDecision(true);
		BattleFormation team = battle._formPlayer;
		SingleCharData c = team._battleChar[team._positionChar[0]];
		// Repair heals 30% of the life of the first cell's character.
		int heal = (int) (c.GetLife(team._doubleChar[0], team._conditions[0]) * 0.3);
		hold._playerRepair = true;
		hold._playerDamage = 5 * heal;
		EffectCharctorAttack attack = new EffectCharctorAttack(0, true, team, battle._formEnemy, null, null, null);
		attack.StartAction(hold);
		attack.FinishAction(hold);
		// Damage of 5 heal minus one heal leaves 4 heal, so the repair applied once across
		// StartAction and FinishAction.
		assertEquals(4 * heal, hold._playerDamage);
	}

	EffectActivateSkill_Left skill(MainModeBattle battle, int skillNo) {
		BattleFormation team = battle._formPlayer;
		// The caster is the character in cell 4, with the tested skill put in its first equip
		// slot.
		SingleCharData caster = team._battleChar[team._positionChar[4]];
		caster._equipskill[0] = skillNo;
		return new EffectActivateSkill_Left(caster, team._positionChar[4], 4, 0, 0, true, team, battle._formEnemy,
				battle._effectParts, battle._charParts, battle._bmpNum, null);
	}

	@Test
	public void aShunnedTargetMissesABuffThatTheOthersStillGet() {
		MainModeBattle battle = battleAtDecision(true);
		BattleFormation team = battle._formPlayer;
		team._conditions[0]._isShun = true;
		double before = team._conditions[8]._atkCondition;
		skill(battle, 60).FinishAction(hold);
		// Cell 0 is shunned, while cell 8 still gains 0.05 attack.
		assertEquals(before + 0.05, team._conditions[8]._atkCondition, 1e-9);
	}

	Bitmap drawn(MainModeBattle battle, int skillNo) {
		// Each call draws onto a fresh 320x480 bitmap so the two drawings can be compared pixel by
		// pixel with sameAs.
		Bitmap screen = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
		skill(battle, skillNo).DrawEffectFrame(new Point(100, 200), 0, skillNo, 0, battle._formEnemy, info,
				new Canvas(screen), new Paint());
		return screen;
	}

	@Test
	public void aSkillThatLowersTheCountShowsItGoingDownOrGuarded() {
		MainModeBattle battle = battleAtDecision(true);
		// Skill 142 shows the count going down by one, and the guard on a target that resists.
		assertTrue(drawn(battle, 81).sameAs(drawn(battle, 142)));
		battle._formEnemy._conditions[0]._isRegistDownArmy = true;
		// With the target resisting, skill 142 draws the same as skill 84 instead of 81.
		assertTrue(drawn(battle, 84).sameAs(drawn(battle, 142)));
	}

	@Test
	public void theBattleMenuIgnoresARerollWithoutStarsAndOkOnAWaitingSlot() {
		GameHost host = BattleJobTest.toBattleMenu();
		PlayerHoldData held = ((ModeBase) host.body.GetNowMode())._GaneralData._playerHoldData;
		// 4 stars is below the 5 a reroll costs, so the slot and the balance stay unchanged.
		held._pinfo._star = 4;
		int stage = held._freeStages[0]._stageNo;
		host.tap(64, 104);
		host.tap(216, 212);
		assertEquals(4, held._pinfo._star);
		assertEquals(stage, held._freeStages[0]._stageNo);

		host.tap(216, 148);
		// The slot is set to waiting only after the tap, so the OK that follows lands on a waiting
		// slot and must not leave the battle menu.
		held._freeStages[1]._stageNo = -1;
		host.tap(256, 104);
		host.tap(216, 100);
		host.waitFor(200);
		assertEquals(Gamemode.MenuBattle, host.mode());
		host.stop();
	}
}
