package Factory;

import Data.SingleCharData;

/**
 * Rules for every character kind. A kind is race * 1000 + rank * 100 + idx, with race 0 to 3,
 * rank 0 to 2 and idx 0 to 27. No per-kind table exists: stats, skill and price all follow from
 * those three parts and the level, so stages, the shop and the starters share one rule.
 */
public class CharFactory {

	/** Highest level any rank can reach (rank 2 with 100 rebirths). */
	private static int MAX_LEVEL = 200;

	/**
	 * Level offset of each rank. A rank 1 at level 1 stands where a rank 0 at level 25 stands, and
	 * a rank 2 at level 1 where a rank 1 at level 50 stands, so a class change never loses power.
	 */
	private static int[] RANK_LEVEL_OFFSET = {0, 25, 75};

	/** Shop price multiplier of each rank. */
	private static long[] RANK_PRICE = {1, 5, 25};

	private static int GetRaceOf(int kind) {
		return Math.min(Math.max(kind, 0) / 1000, 3);
	}

	private static int GetRankOf(int kind) {
		return Math.min((Math.max(kind, 0) / 100) % 10, 2);
	}

	private static int GetIdxOf(int kind) {
		return (Math.max(kind, 0) % 100) % 28;
	}

	/**
	 * The stat a kind leans to: 0 atk, 1 life, 2 spd. The race turns the cycle, so each race has
	 * its own mix over the 28 idx.
	 */
	private static int GetFocus(int kind) {
		return (GetIdxOf(kind) + GetRaceOf(kind)) % 3;
	}

	/**
	 * The skill a kind brings, always a valid id from 0 to 197. The focus stat and the race pick
	 * the member of a family, and v = idx / 3 picks the family. Rank 0 draws from the plain
	 * families, rank 1 from their stronger forms and rank 2 from the signature ones.
	 */
	public static int GetCharSkill(int kind) {
		int race = GetRaceOf(kind);
		int f = GetFocus(kind);
		int v = GetIdxOf(kind) / 3;

		switch (GetRankOf(kind)) {
			case 0:
				switch (v % 4) {
					case 0: return f;					// self +20%
					case 1: return 6 + 2 * f;			// neighbours +10%
					case 2: return 12 + 2 * f;			// enemy at the same place -15%
					default: return 18 + 3 * race + f;	// own race +10%
				}
			case 1:
				switch (v % 5) {
					case 0: return 3 + f;				// self +40%
					case 1: return 7 + 2 * f;			// neighbours +20%
					case 2: return 13 + 2 * f;			// enemy at the same place -30%
					case 3: return 60 + f;				// whole party +5%
					default: return 78 + (3 - f) % 3;	// same colour +10% (atk, spd, life order)
				}
			default:
				switch (v) {
					case 0: return 45 + f;				// alone: +100%
					case 1: return 91 + f;				// army 4 or more: +75%
					case 2: return 173 - f;				// purple atk, green life, blue spd +30%
					case 3: return 191 + f;				// whole party +15% once
					case 4: return 63 + (race + 3) % 4;	// two of a kind: race bonus
					case 5: return 158 + race;			// twice: race bonus
					case 6: return 111 + f;				// column +25%
					case 7: return 76 + GetIdxOf(kind) % 2;	// all stats +10%, self or neighbours
					case 8: return 162 + f / 2;			// low life: stronger attack
					default: return 130;				// two present: whole party +15%
				}
		}
	}

	/**
	 * Base value of one unit: stat 0 atk, 1 life, 2 spd. With E = level + rank offset (1 to 275),
	 * power u = 20 + 2 * E, and the stat is u * weight / 100. The weights are 60 atk, 72 life and
	 * 60 spd, with +14 on the focus stat and -7 on the other two, so every kind of a rank and level
	 * holds the same total. At level 200 life stays below 500 and atk and spd below 430, so twice
	 * that after 100 rebirths still fits the panels.
	 */
	public static int GetCharState(SingleCharData d, int stat) {
		if (d == null || d._charKind < 0 || stat < 0 || 2 < stat) {
			return 0;
		}
		int level = Math.min(Math.max(d._charLevel, 1), MAX_LEVEL);
		int e = level + RANK_LEVEL_OFFSET[GetRankOf(d._charKind)];
		int u = 20 + 2 * e;
		int weight = (stat == 1 ? 72 : 60) + (stat == GetFocus(d._charKind) ? 14 : -7);
		return u * weight / 100;
	}

	/**
	 * Gold price in the shop: (300 + 100 * idx) times 1, 5 or 25 by rank. -1 (an empty slot) costs
	 * 0.
	 */
	public static long GetCharPrice(int kind) {
		if (kind < 0) {
			return 0;
		}
		return (300L + 100L * GetIdxOf(kind)) * RANK_PRICE[GetRankOf(kind)];
	}

	/**
	 * Sell value: a quarter of the price, plus 10 per level times (rank + 1), plus 100 per rebirth.
	 * Doubled when isDropx2. Even doubled, a level 1 character sells for less than its price and a
	 * level adds less than it costs, so buying or levelling to sell never pays. An empty character
	 * (_charKind -1) sells for 0.
	 */
	public static long GetSellPrice(SingleCharData d, boolean isDropx2) {
		if (d == null || d._charKind < 0) {
			return 0;
		}
		long gold = GetCharPrice(d._charKind) / 4
				+ 10L * Math.max(d._charLevel, 1) * (GetRankOf(d._charKind) + 1)
				+ 100L * Math.max(d._rebirthCnt, 0);
		return isDropx2 ? gold * 2 : gold;
	}

	/**
	 * A new level 1 character of the kind holding its own skill, built the same way as the stage
	 * rosters.
	 */
	public static SingleCharData CreateChar(int kind) {
		return new SingleCharData(kind, 1, -1, 0, GetCharSkill(kind), -1);
	}
}
