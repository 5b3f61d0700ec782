/*
 * Checks CharFactory's money and character rules: an empty slot costs and sells for 0, the drop
 * option doubles a sell value, and each kind of the 4 races, 3 ranks and 28 idx gets a skill from
 * 0 to 197 and stats that rise from level 1 to 200 within the panel limits.
 */
package Factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Data.SingleCharData;

import org.junit.Test;

public class CharFactoryTest {

	@Test
	public void anEmptySlotCostsAndSellsForNothing() {
		assertEquals(0, CharFactory.GetCharPrice(-1));
		assertEquals(0, CharFactory.GetSellPrice(new SingleCharData(), true));
	}

	@Test
	public void theDropOptionDoublesTheSellValue() {
		SingleCharData c = new SingleCharData(2105, 30, -1, 2, 7, -1);
		assertEquals(2 * CharFactory.GetSellPrice(c, false), CharFactory.GetSellPrice(c, true));
		// Kind 2105 is race 2, rank 1, idx 5, so its price is (300 + 500) * 5 = 4000; at level 1
		// with no rebirths it sells for 1000 + 20 = 1020, or 2040 doubled.
		assertTrue(CharFactory.GetSellPrice(CharFactory.CreateChar(2105), true) < CharFactory.GetCharPrice(2105));
	}

	@Test
	public void everyKindHasASkillAndStatsThatFitThePanelsFromLevel1To200() {
		for (int race = 0; race < 4; race++)
			for (int rank = 0; rank < 3; rank++)
				for (int idx = 0; idx < 28; idx++) {
					int kind = race * 1000 + rank * 100 + idx;
					int skill = CharFactory.GetCharSkill(kind);
					assertTrue(kind + " skill " + skill, 0 <= skill && skill < 198);
					SingleCharData low = CharFactory.CreateChar(kind);
					SingleCharData high = new SingleCharData(kind, 200, -1, 0, skill, -1);
					assertEquals(skill, low._equipskill[0]);
					for (int stat = 0; stat < 3; stat++) {
						int first = CharFactory.GetCharState(low, stat);
						int last = CharFactory.GetCharState(high, stat);
						assertTrue(kind + " stat " + stat, 0 < first && first < last);
						// Twice the level 200 value must stay under 1000 for life and under 10000
						// for atk and spd.
						assertTrue(kind + " stat " + stat, 2 * last < (stat == 1 ? 1000 : 10000));
					}
				}
	}
}
