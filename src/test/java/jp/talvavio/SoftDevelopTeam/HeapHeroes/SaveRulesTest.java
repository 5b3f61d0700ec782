/*
 * Round-trips PlayerHoldData through the game's "DataScores" preferences without starting the
 * game. One instance is loaded from the empty store, started, given distinct values in each part
 * of the save and written with SaveData. A second instance loaded from the same store must read
 * each value back.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import Factory.CharFactory;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.PlayerHoldData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The save: what PlayerHoldData writes to "DataScores" reads back the same. */
@RunWith(RobolectricTestRunner.class)
public class SaveRulesTest {

	@Test
	public void holdDataReadsBackWhatItSaved() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("DataScores", Activity.MODE_PRIVATE);
		PlayerHoldData saved = new PlayerHoldData();
		// Loading the empty store and calling StartApp first gives the fresh state that the checks
		// on fields the test never sets compare against, such as slot 1's kind 1000.
		saved.LoadData(prefs);
		saved.StartApp();
		saved._pinfo._gold = 4321;
		saved._pinfo._star = 77;
		saved._pinfo._plusgold = 3;
		// Slot 5 gets a created character of kind 2105 at level 12, and team 1, made current,
		// lists it first. Both must survive the save.
		saved._pinfo._store.singleCharData[5] = CharFactory.CreateChar(2105);
		saved._pinfo._store.singleCharData[5]._charLevel = 12;
		saved._pinfo._store._nowSelectTeam = 1;
		saved._pinfo._store._team[1]._teamNo = new int[] {5, 0, 1, 2};
		saved._mainStageStep = 4;
		saved._extraStageStep = 2;
		saved._freeStages[2]._stageNo = 17;
		// -1 checks that a negative stage number reads back unchanged.
		saved._mainStages._stageNo = -1;
		saved._mainStages._lastTime = 12345;
		saved._record._maxpow = 999;
		saved._record._mainloop = 2;
		saved._record._isMainStageClear = true;
		// The cleared stage is checked after loading through IsStageClear(17, 4) rather than by
		// reading the record's fields.
		saved._record.StageClear(17);
		saved._isplaySE = true;
		saved._isSpeedx3 = true;
		saved._isInitialHelp = true;
		saved._userName = new int[] {1, 2, 3, 4};
		saved.SaveData(prefs.edit());

		PlayerHoldData loaded = new PlayerHoldData();
		loaded.LoadData(prefs);
		assertEquals(4321, loaded._pinfo._gold);
		assertEquals(77, loaded._pinfo._star);
		assertEquals(3, loaded._pinfo._plusgold);
		assertEquals(2105, loaded._pinfo._store.singleCharData[5]._charKind);
		assertEquals(12, loaded._pinfo._store.singleCharData[5]._charLevel);
		// The equipped skills come from CreateChar, not the test, so the loaded array is compared
		// with the saved one. _freeStages[0] and _appStartTime below are checked the same way.
		assertArrayEquals(saved._pinfo._store.singleCharData[5]._equipskill, loaded._pinfo._store.singleCharData[5]._equipskill);
		assertEquals(1000, loaded._pinfo._store.singleCharData[1]._charKind);
		assertEquals(1, loaded._pinfo._store._nowSelectTeam);
		assertArrayEquals(new int[] {5, 0, 1, 2}, loaded._pinfo._store.GetNowTeam()._teamNo);
		assertEquals(4, loaded._mainStageStep);
		assertEquals(2, loaded._extraStageStep);
		assertEquals(17, loaded._freeStages[2]._stageNo);
		assertEquals(saved._freeStages[0]._stageNo, loaded._freeStages[0]._stageNo);
		assertEquals(-1, loaded._mainStages._stageNo);
		assertEquals(12345, loaded._mainStages._lastTime);
		assertEquals(999, loaded._record._maxpow);
		assertEquals(2, loaded._record._mainloop);
		assertTrue(loaded._record._isMainStageClear);
		assertTrue(loaded._record.IsStageClear(17, 4));
		assertTrue(loaded._isplaySE);
		assertTrue(loaded._isSpeedx3);
		assertTrue(loaded._isInitialHelp);
		assertArrayEquals(new int[] {1, 2, 3, 4}, loaded._userName);
		assertEquals(saved._appStartTime, loaded._appStartTime);
	}
}
