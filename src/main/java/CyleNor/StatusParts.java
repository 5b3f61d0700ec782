/*
 * Holds named rectangles, each given as left, top, right, bottom, that mark regions of the
 * statusparts drawable, which the constructor decodes and hands to PartsBase. Callers either read
 * the public fields directly or pass a color or race index from 0 to 3 to the lookup methods.
 * Those methods map the index onto one of the fields and fall back to a fixed field for any other
 * value. The fields are public and not final, and the lookups return the field objects themselves,
 * so changing a returned Rect changes it for every later caller.
 */
package CyleNor;

import android.content.res.Resources;
import android.graphics.Rect;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

public class StatusParts extends PartsBase {
	/**
	 * ICON_GOLD and ICON_STAR are each 48 wide, stacked in rows 0 to 16 and 16 to 32.
	 */
	public Rect ICON_GOLD = new Rect(0,0,48,16);
	public Rect ICON_STAR = new Rect(0,16,48,32);
	/**
	 * The cost icons reuse only the leftmost 16 columns of ICON_GOLD and ICON_STAR.
	 */
	public Rect ICON_GOLD_COST = new Rect(0,0,16,16);
	public Rect ICON_STAR_COST = new Rect(0,16,16,32);
	public Rect ICON_ATK = new Rect(48,0,88,16);
	public Rect ICON_LIFE = new Rect(88,0,136,16);
	public Rect ICON_SPD = new Rect(48,16,88,32);
	public Rect ICON_SKILL = new Rect(88,16,136,32);
	public Rect ICON_LV = new Rect(136,0,160,16);
	public Rect ICON_CLASS = new Rect(160,0,208,16);
	public Rect ICON_COST = new Rect(208,0,232,16);
	public Rect TEXT_ARMYSTORE = new Rect(184,88,264,104);
	public Rect TEXT_MAIN = new Rect(184,104,224,120);
	public Rect TEXT_FREE = new Rect(224,104,264,120);
	public Rect TEXT_WAIT = new Rect(280,104,320,120);
	/**
	 * Each two-element array holds two regions of equal size, and callers choose one by index 0 or
	 * 1.
	 */
	public Rect[] ICON_EQUIP  = {
		new Rect(304,64,320,80),
		new Rect(304,80,320,96),		
	};
	public Rect[] TEXT_NEW  = {
		new Rect(280,32,312,48),
		new Rect(280,48,312,64),		
	};
	public Rect LOST_PANEL = new Rect(176,120,320,168);
	public Rect ICON_POW = new Rect(264,104,280,120);
	public Rect PLAYER_FORCE = new Rect(0,32,72,48);
	public Rect ENEMY_FORCE = new Rect(0,48,72,64);
	public Rect TEXT_LEVELUP = new Rect(0,64,88,88);
	public Rect TEXT_CLASSCHANGE = new Rect(0,88,88,112);
	public Rect TEXT_CHANGE = new Rect(0,112,88,136);
	public Rect TEXT_BACK = new Rect(0,136,88,160);
	public Rect TEXT_SELL = new Rect(0,160,88,184);
	public Rect TEXT_BUY = new Rect(0,184,88,208);
	public Rect TEXT_EQUIP = new Rect(0,208,88,232);
	public Rect TEXT_LIMITUP = new Rect(0,232,88,256);
	public Rect TEXT_REBIRTH = new Rect(0,256,72,280);
	public Rect TEXT_MULTI = new Rect(0,280,72,304);
	public Rect TEXT_NETWORK = new Rect(0,304,72,328);
	public Rect TEXT_OK = new Rect(240,64,272,88);
	public Rect TEXT_SEND = new Rect(0,352,88,376);
	public Rect TEXT_SPECIAL = new Rect(0,376,88,400);
	public Rect TEXT_SKILLSELECT = new Rect(88,88,184,112);
	public Rect TEXT_ACTIVATE = new Rect(88,64,152,88);
	public Rect TEXT_TARGET = new Rect(152,64,208,88);
	public Rect TAG_PLAYER = new Rect(240,16,272,32);
	public Rect TAG_ENEMY = new Rect(272,16,304,32);
	public Rect TEXT_ARMY = new Rect(200,16,240,32);
	
	public Rect TEXT_PARTY = new Rect(88,48,184,64);
	public Rect TEXT_SHOP = new Rect(184,48,224,64);
	public Rect TEXT_TEAM = new Rect(224,48,264,64);
	public Rect TEXT_STGCLEAR = new Rect(272,64,304,72);
	public Rect TEXT_STGSEC = new Rect(272,72,288,80);
	/**
	 * Same coordinates as ICON_EQUIP but separate Rect objects, so changing an entry of one array
	 * does not change the other.
	 */
	public Rect[] ICO_EQUIP ={ 
			new Rect(304,64,320,80),
			new Rect(304,80,320,96), 
	};
	public Rect TEXT_STAGEINFO = new Rect(152,200,232,216);
	public Rect TEXT_FORCEPOWER = new Rect(152,184,264,200);
	public Rect TEXT_TIME = new Rect(152,168,232,184);
	public Rect TEXT_SEC = new Rect(232,168,256,184);
	public Rect TEXT_ARMYIS = new Rect(256,168,296,184);
	/**
	 * The frame strip ends at x 288. GAGE_TIME, 8 by 24, sits right beside it. GAGE_ATK, GAGE_LIFE
	 * and GAGE_SPD are 8 by 8 cells stacked in that same 24-high band at x 296.
	 */
	public Rect TIMEGAGE_FRAMES = new Rect(0,328,288,352);
	public Rect GAGE_TIME = new Rect(288,328,296,352);
	public Rect GAGE_ATK = new Rect(296,328,304,336);
	public Rect GAGE_LIFE = new Rect(296,336,304,344);
	public Rect GAGE_SPD = new Rect(296,344,304,352);
	/**
	 * Four 48-wide slot labels run side by side from x 88 in rows 32 to 48, in the order red,
	 * blue, green, purple that GetColorSlot maps from indexes 0 to 3.
	 */
	public Rect TEXT_SLOT_RED =new Rect(88,32,136,48); 
	public Rect TEXT_SLOT_BLUE = new Rect(136,32,184,48); 
	public Rect TEXT_SLOT_GREEN = new Rect(184,32,232,48); 
	public Rect TEXT_SLOT_PURPLE = new Rect(232,32,280,48); 
	
	/**
	 * Skill tips are 8 by 8. Each color's pair sits 8 further right, starting at x 248 and ending
	 * with the NONE pair at x 280. The two entries of each pair are stacked at y 0 and y 8.
	 */
	public Rect[] SKILL_POS_TIPS_RED = {
		new Rect(248,0,256,8),
		new Rect(248,8,256,16),
	};
	public Rect[] SKILL_POS_TIPS_BLUE = {
			new Rect(256,0,264,8),
			new Rect(256,8,264,16),
	};
	public Rect[] SKILL_POS_TIPS_GREEN = {
			new Rect(264,0,272,8),
			new Rect(264,8,272,16),
	};
	public Rect[] SKILL_POS_TIPS_PURPLE = {
			new Rect(272,0,280,8),
			new Rect(272,8,280,16),
	};
	public Rect[] SKILL_POS_TIPS_NONE = {
			new Rect(280,0,288,8),
			new Rect(280,8,288,16),
	};
	/**
	 * The disable tips continue the same 8-wide run along row 0, from x 288 up to 320, in the same
	 * color order.
	 */
	public Rect SKILL_DISABLE_TIPS_RED = new Rect(288,0,296,8);
	public Rect SKILL_DISABLE_TIPS_BLUE = new Rect(296,0,304,8);
	public Rect SKILL_DISABLE_TIPS_GREEN = new Rect(304,0,312,8);
	public Rect SKILL_DISABLE_TIPS_PURPLE = new Rect(312,0,320,8);
	
	/**
	 * Sixteen-square race icons in the order human, beast, spirit, ghost that GetRaceIcon maps
	 * from 0 to 3.
	 */
	public Rect KIND_HUMAN = new Rect(136,16,152,32);
	public Rect KIND_BEAST = new Rect(152,16,168,32);
	public Rect KIND_SPIRIT = new Rect(168,16,184,32);
	public Rect KIND_GHOST = new Rect(184,16,200,32);
	public Rect[] EFFECT_LEVELUP = {
			new Rect(88,112,152,128),
			new Rect(88,128,152,144),
		};
	public Rect[] EFFECT_RANKUP = {
			new Rect(88,144,152,160),
			new Rect(88,160,152,176),
	};
	public Rect[] EFFECT_REBIRTH = {
			new Rect(88,176,152,192),
			new Rect(88,192,152,208),
	};
	public Rect[] EFFECT_MAINCLEAR = {
			new Rect(88,280,168,320),
			new Rect(168,280,248,320),
	};
	public Rect EFFECT_LEVELUP_PARTICLE = new Rect(152,112,168,128);
	public Rect EFFECT_RANKUP_PARTICLE = new Rect(152,128,168,144);
	public Rect EFFECT_REBIRTH_PARTICLE = new Rect(152,144,168,160); 
	public Rect TEXT_RESULT= new Rect(232,200,296,216);
	public Rect ICON_ARROW = new Rect(288,184,320,200);
	public Rect ICON_PLUS = new Rect(288,80,304,96);
	/**
	 * Shares its top-left corner with TEXT_STGCLEAR but is 24 wide instead of 32, so it covers
	 * only the left part of that region.
	 */
	public Rect TEXT_CLEAR= new Rect(272,64,296,72);
	public Rect TEXT_RACE= new Rect(88,208,120,224);
	public Rect TEXT_FIGHT= new Rect(88,224,152,248);
	public Rect TEXT_TAPTOFIGHT= new Rect(88,248,152,264);
	public Rect[] TEXT_TAPTONEXT= {
		new Rect(152,216,256,232),
		new Rect(152,232,256,248),
	};
	public Rect TEXT_NAME= new Rect(256,232,288,248);
	public Rect ICON_MAXPOW = new Rect(256,216,288,232);
	public Rect TEXT_WIN= new Rect(88,264,120,280);
	public Rect TEXT_LOSE= new Rect(120,264,160,280);
	public Rect TEXT_DRAW= new Rect(160,264,200,280);
	public Rect TEXT_TIPS= new Rect(200,264,232,280);
	public Rect TEXT_ACHIVE= new Rect(152,248,248,264);

	public Rect TEXT_SPEEDX3= new Rect(264,304,320,320);
	public Rect TEXT_SPEEDX2= new Rect(248,248,304,264);
	public Rect TEXT_SPEEDX1= new Rect(248,264,304,280);
	public Rect TEXT_GUIDE_ON= new Rect(248,352,304,368);
	public Rect TEXT_GUIDE_OFF= new Rect(248,368,304,384);
	public Rect TEXT_TAPTOSPEEDUP= new Rect(248,280,304,288);
	public Rect TEXT_EQUIPING_REV= new Rect(96, 352, 152, 368);
	public Rect TEXT_GOLDRATIO= new Rect(184,384,256,400);
	public Rect TEXT_LIFERATIO= new Rect(96, 384, 168, 400);
	public Rect TEXT_PERCENT= new Rect(168, 384, 184, 400);
	public Rect ICON_REGDEAD= new Rect(96,368,112,384);
	public Rect ICON_BLOCK= new Rect(112,368,128,384);
	public Rect ICON_POISON= new Rect(128,368,144,384);
	public Rect ICON_DMGCUT= new Rect(96,400,112,416);
	public Rect ICON_ABSORB= new Rect(112,400,128,416);	
	
	public Rect ICON_PLUS5= new Rect(144, 368, 160, 384);
	public Rect ICON_MINUS5= new Rect(160, 368, 176, 384);
	public Rect ICON_X3= new Rect(176, 368, 192, 384);
	public Rect ICON_X10= new Rect(192, 368, 208, 384);
	public Rect ICON_DMG25_PLUS= new Rect(224, 368, 240, 384);
	public Rect ICON_DMG25_MINUS= new Rect(208, 368, 224, 384);

	
	public Rect ICON_ARM3_SEAL = new Rect(256,384,272,400);
	public Rect ICON_ARM10_SEAL= new Rect(272,384,288,400);
	public Rect ICON_ARM_SEAL= new Rect(288,384,304,400);
	/**
	 * Brackets after the name still declare TEXT_YOU as a Rect array, here with two entries.
	 */
	public Rect TEXT_YOU[] = {
			new Rect(248,288,280,304),
			new Rect(280,288,312,304),
	};
	public Rect TEXT_1ST= new Rect(152,352,184,368);
	public Rect TEXT_2ND= new Rect(184,352,216,368);
	public Rect TEXT_3RD= new Rect(216,352,248,368);
	public Rect ICON_MASTER = new Rect(248,304,264,320);
	/**
	 * The decoded statusparts image goes straight to PartsBase, and every rectangle above refers
	 * to regions of it.
	 */
	public StatusParts(Resources res) {
		super(GameSystemInfo.DecordResource(res, R.drawable.statusparts));
	}
	/**
	 * Colors 0 to 3 map to red, blue, green and purple slots. Any other value, for example 5 or
	 * -1, also yields TEXT_SLOT_RED, so the caller cannot tell it apart from 0.
	 */
	public Rect GetColorSlot(int _color) {
		switch (_color) {
		case 0:
			return TEXT_SLOT_RED;
		case 1:
			return TEXT_SLOT_BLUE;
		case 2:
			return TEXT_SLOT_GREEN;
		case 3:
			return TEXT_SLOT_PURPLE;
		}
		return TEXT_SLOT_RED;
	}
	/**
	 * Any race outside 0 to 3 returns KIND_SPIRIT, the same icon as race 2.
	 */
	public Rect GetRaceIcon(int race) {
		switch (race) {
		case 0:
			return KIND_HUMAN;
		case 1:
			return KIND_BEAST;
		case 2:
			return KIND_SPIRIT;
		case 3:
			return KIND_GHOST;
		}
		return KIND_SPIRIT;
	}	
	/**
	 * Unlike the other color lookups, an unknown color gets its own NONE pair rather than one of
	 * the four colors. GetSkillMiniTip(7), for example, returns SKILL_POS_TIPS_NONE. The shared
	 * array is returned, so writing into it alters the field.
	 */
	public Rect[] GetSkillMiniTip(int _color) {
		switch (_color) {
		case 0:
			return SKILL_POS_TIPS_RED;
		case 1:
			return SKILL_POS_TIPS_BLUE;
		case 2:
			return SKILL_POS_TIPS_GREEN;
		case 3:
			return SKILL_POS_TIPS_PURPLE;
		}
		return SKILL_POS_TIPS_NONE;
	}	
	/**
	 * Any color outside 0 to 3, such as -1, falls back to the blue tip, the same result as color
	 * 1.
	 */
	public Rect GetSkillDisableTip(int _color) {
		switch (_color) {
		case 0:
			return SKILL_DISABLE_TIPS_RED;
		case 1:
			return SKILL_DISABLE_TIPS_BLUE;
		case 2:
			return SKILL_DISABLE_TIPS_GREEN;
		case 3:
			return SKILL_DISABLE_TIPS_PURPLE;
		}
		return SKILL_DISABLE_TIPS_BLUE;
	}	
}
