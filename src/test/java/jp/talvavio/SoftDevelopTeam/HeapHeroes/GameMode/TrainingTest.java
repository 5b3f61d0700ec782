package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Data.SingleCharData;


import Factory.CharFactory;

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
 * Training and selling the character of party slot 0 from its detail screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceView.class)
public class TrainingTest {
	GameHost host;
	PlayerHoldData data;

	/** From the start to the party screen (T1); a fresh save has team {0,1,2,3}. */
	@Before
	public void toParty() {
		host = GameHost.startAtBattleMenu();
		host.tap(120, 368);
		assertTrue(host.waitMode(Gamemode.MenuParty, 3000));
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

	PartyMode party() {
		return (PartyMode) host.body.GetNowMode();
	}

	SingleCharData slot(int i) {
		return data._pinfo._store.singleCharData[i];
	}

	/** LvUp and Max level up for gold; at the level cap LvUp changes the class for stars. */
	@Test
	public void trainLevelsUpForGoldAndChangesClassForStars() {
		data._pinfo._gold = 1000000;
		data._pinfo._star = 10;
		tap(40, 112);
		tap(240, 292);
		assertEquals(2, slot(0)._charLevel);
		assertEquals(1000000 - 200, data._pinfo._gold);
		tap(240, 340);
		assertEquals(25, slot(0)._charLevel);
		tap(240, 292);
		assertEquals(100, slot(0)._charKind);
		assertEquals(1, slot(0)._charLevel);
		assertEquals(0, data._pinfo._star);
		assertArrayEquals(new int[] {CharFactory.GetCharSkill(0), CharFactory.GetCharSkill(100)}, slot(0)._equipskill);
	}

	/** Sell and OK add the sell price to the gold and empty the store slot. */
	@Test
	public void sellAddsTheSellPriceAndEmptiesTheSlot() {
		long gold = data._pinfo._gold + CharFactory.GetSellPrice(slot(0), false);
		tap(40, 112);
		tap(240, 68);
		tap(240, 284);
		assertEquals(gold, data._pinfo._gold);
		assertEquals(-1, slot(0)._charKind);
		assertEquals(0, party()._modeFlow);
	}

	/** A level costs (level + rebirths + 1) * 100 at rank 0; short of it LvUp does nothing and Max stops. */
	@Test
	public void levelUpCostsGoldByLevel() {
		data._pinfo._gold = 199;
		tap(40, 112);
		tap(240, 292);
		assertEquals(1, slot(0)._charLevel);
		assertEquals(199, data._pinfo._gold);
		data._pinfo._gold = 200 + 300 + 400 + 450;
		tap(240, 340);
		assertEquals(4, slot(0)._charLevel);
		assertEquals(450, data._pinfo._gold);
	}

	/** Rank 1 to 2 costs 30 + rebirths stars; with both skills held, one is dropped for the upper skill. */
	@Test
	public void classChangeWithFullSkillsCostsStarsAndDropsASkill() {
		data._pinfo._store.singleCharData[0] = new SingleCharData(101, 51, -1, 1, 3, 7);
		data._pinfo._star = 30;
		tap(40, 112);
		tap(240, 292);
		assertEquals(101, slot(0)._charKind);
		data._pinfo._star = 31;
		tap(240, 292);
		assertEquals(0, data._pinfo._star);
		assertEquals(2, party()._modeFlow);
		tap(160, 164);
		tap(160, 300);
		assertEquals(201, slot(0)._charKind);
		assertEquals(1, slot(0)._charLevel);
		assertArrayEquals(new int[] {3, CharFactory.GetCharSkill(201)}, slot(0)._equipskill);
		assertEquals(1, party()._modeFlow);
	}

	/** Rebirth costs 50 + rebirths stars, takes the sacrifice's skill and removes the sacrifice. */
	@Test
	public void rebirthTakesTheSacrificesSkillAndRemovesIt() {
		data._pinfo._store.singleCharData[0] = new SingleCharData(205, 100, -1, 0, 45, 91);
		data._pinfo._star = 50;
		tap(40, 112);
		tap(240, 292);
		assertEquals(3, party()._modeFlow);
		tap(304, 200);
		int sacrifice = party()._selectList[party()._ribirthPos];
		int skill = CharFactory.GetCharSkill(slot(sacrifice)._charKind);
		tap(240, 284);
		assertEquals(0, data._pinfo._star);
		assertEquals(-1, slot(sacrifice)._charKind);
		tap(160, 100);
		tap(160, 300);
		assertEquals(5, slot(0)._charKind);
		assertEquals(1, slot(0)._charLevel);
		assertEquals(1, slot(0)._rebirthCnt);
		assertArrayEquals(new int[] {skill, 91}, slot(0)._equipskill);
	}

	/**
	 * With a free skill slot, a rebirth from the sacrifice screen learns the sacrifice's skill,
	 * removes the sacrifice, is paid once and goes back to the character's page: from the party
	 * and from the character selection.
	 */
	@Test
	public void rebirthWithAFreeSkillSlotTakesTheSacrificesSkillAndReturns() {
		data._pinfo._store.singleCharData[0] = new SingleCharData(1203, 100, -1, 0, 92, -1);
		data._pinfo._star = 50;
		tap(40, 112);
		tap(240, 292);
		tap(304, 200);
		int sacrifice = party()._selectList[party()._ribirthPos];
		int skill = CharFactory.GetCharSkill(slot(sacrifice)._charKind);
		tap(240, 284);
		assertEquals(1, party()._modeFlow);
		assertEquals(0, data._pinfo._star);
		assertEquals(-1, slot(sacrifice)._charKind);
		assertEquals(1003, slot(0)._charKind);
		assertEquals(1, slot(0)._rebirthCnt);
		assertArrayEquals(new int[] {92, skill}, slot(0)._equipskill);

		slot(0)._charKind = 1203;
		slot(0)._charLevel = 101;
		slot(0)._equipskill[1] = -1;
		data._pinfo._star = 51;
		tap(80, 340);
		assertTrue(host.waitMode(Gamemode.MenuCharSelect, 3000));
		CharChangeMode select = (CharChangeMode) host.body.GetNowMode();
		tap(40, 104);
		tap(240, 292);
		tap(304, 200);
		sacrifice = select._selectList[select._ribirthPos];
		skill = CharFactory.GetCharSkill(slot(sacrifice)._charKind);
		tap(240, 284);
		assertEquals(1, select._modeFlow);
		assertEquals(0, data._pinfo._star);
		assertEquals(-1, slot(sacrifice)._charKind);
		assertEquals(2, slot(0)._rebirthCnt);
		assertArrayEquals(new int[] {92, skill}, slot(0)._equipskill);
	}

	/** Sell asks first (Back keeps the character); an empty slot offers neither Sell nor LvUp. */
	@Test
	public void sellBackKeepsTheCharacterAndAnEmptySlotDoesNothing() {
		tap(40, 112);
		tap(240, 68);
		tap(80, 292);
		assertEquals(0, slot(0)._charKind);
		assertEquals(1, party()._modeFlow);
		data._pinfo._store.DelateChar(0);
		data._pinfo._gold = 1000000;
		tap(240, 68);
		assertEquals(1, party()._modeFlow);
		tap(240, 292);
		assertEquals(1000000, data._pinfo._gold);
		assertEquals(-1, slot(0)._charKind);
	}
}
