/*
 * Exercises the party screen and the character selection it opens by tapping through a GameHost.
 * It checks the CharStore's active team index, its team slot arrays and the DataScores keys they
 * are saved under. Tests seed the store or gold before entering the party screen, so that state is
 * in place when those screens open.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import Data.CharStore;

import Factory.CharFactory;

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
 * The party tab (T1) switches the active team with prev / next, and a team slot takes
 * another stored character through MenuCharSelect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceView.class)
public class PartyTest {
	private GameHost host;

	private PlayerHoldData player() {
		return host.body.GetNowMode()._GaneralData._playerHoldData;
	}

	private CharStore store() {
		return player()._pinfo._store;
	}

	private SharedPreferences saved() {
		return host.activity.getSharedPreferences("DataScores", Context.MODE_PRIVATE);
	}

	/** Title -> MenuBattle (a fresh save: store slots 0-3, team {0,1,2,3}). */
	private void toBattleMenu() {
		host = GameHost.startAtBattleMenu();
	}

	private void toParty() {
		host.tap(120, 368);
		assertTrue(host.waitMode(Gamemode.MenuParty, 3000));
	}

	/** Party slot 0 -> Change -> MenuCharSelect. */
	private void toCharSelectForFirstSlot() {
		toParty();
		host.tap(40, 112);
		host.tap(80, 340);
		assertTrue(host.waitMode(Gamemode.MenuCharSelect, 3000));
	}

	@After
	public void stop() {
		if (host != null) host.stop();
	}

	@Test
	public void nextSwitchesTheActiveTeamAndLeavingSavesIt() {
		toBattleMenu();
		toParty();
		host.tap(272, 280);
		host.waitFor(100);
		// From team 0, one next gives 1; cstrstm is checked only after leaving for MenuBattle.
		assertEquals(1, store()._nowSelectTeam);
		host.tap(40, 368);
		assertTrue(host.waitMode(Gamemode.MenuBattle, 3000));
		assertEquals(1, saved().getInt("cstrstm", -1));
	}

	@Test
	public void prevFromTheFirstTeamWrapsToTheLast() {
		toBattleMenu();
		toParty();
		host.tap(48, 280);
		host.waitFor(100);
		// Prev from team 0 lands on 2, so the teams here are indexed 0 to 2.
		assertEquals(2, store()._nowSelectTeam);
	}

	@Test
	public void chosenCharacterTakesTheTeamSlotAndIsSaved() {
		toBattleMenu();
		// A fifth character; at level 10 it sorts first in the selection grid, which orders by level.
		store().singleCharData[4] = CharFactory.CreateChar(1001);
		// Set before toCharSelectForFirstSlot so that store slot 4 exists at level 10 when the
		// selection grid opens; tapping the grid's first cell then picks it.
		store().singleCharData[4]._charLevel = 10;
		toCharSelectForFirstSlot();
		host.tap(40, 104);
		host.tap(80, 340);
		assertTrue(host.waitMode(Gamemode.MenuParty, 3000));
		// Slot 0 of the active team took store index 4, and the other three slots kept 1, 2 and 3.
		assertArrayEquals(new int[] {4, 1, 2, 3}, store().GetNowTeam()._teamNo);
		assertEquals(4, saved().getInt("ptm0tn0", -1));
	}

	@Test
	public void characterAlreadyInTheTeamSwapsSlots() {
		toBattleMenu();
		store().singleCharData[3]._charLevel = 10;
		toCharSelectForFirstSlot();
		host.tap(40, 104);
		host.tap(80, 340);
		assertTrue(host.waitMode(Gamemode.MenuParty, 3000));
		// Index 3 was already in the team, so it moves to slot 0 and the 0 it replaced moves to
		// slot 3 instead of appearing twice.
		assertArrayEquals(new int[] {3, 1, 2, 0}, store().GetNowTeam()._teamNo);
	}

	@Test
	public void tapOnAnEmptyCellOpensNothing() {
		toBattleMenu();
		toCharSelectForFirstSlot();
		host.tap(40, 176);
		host.waitFor(100);
		// _modeFlow still at 0 means the tap opened no detail.
		assertEquals(0, ((CharChangeMode) host.body.GetNowMode())._modeFlow);
	}

	@Test
	public void emptyTeamSlotOffersNoLevelUp() {
		toBattleMenu();
		// Emptying store slot 0 before opening the party leaves team slot 0 with no character.
		store().DelateChar(0);
		player()._pinfo._gold = 100000;
		toParty();
		host.tap(40, 112);
		host.tap(240, 292);
		host.waitFor(100);
		// Gold is untouched after the LvUp position is tapped, so nothing was trained; the later
		// taps still reach MenuBattle.
		assertEquals(100000, player()._pinfo._gold);
		host.tap(80, 292);
		host.tap(40, 368);
		assertTrue(host.waitMode(Gamemode.MenuBattle, 3000));
	}
}
