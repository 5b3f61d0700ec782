/*
 * Describes where each battle animation piece sits on one sprite sheet: text backings, start and
 * end banners, stat up and down strips, particles, combo frames and skill labels. Each field is an
 * android Rect in sheet pixels (left, top, right, bottom), so its size comes from
 * PartsBase.GetPartsSize. The constructor decodes the battleeffect drawable, which PartsBase keeps
 * in _bmpUse, so a caller pairs that bitmap with one of these rects to crop a piece.
 * GetUpSkillRect and GetDownSkillRect turn an ability number from 0 to 4 into matching icons.
 */
package CyleNor;

import android.content.res.Resources;
import android.graphics.Rect;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

/**********************************************************************
 * バトル中のアニメについて貼り付け部品の情報を設定
 *
 * 
 **********************************************************************/

public class BattleEffectParts extends PartsBase
{
	//テキストの裏地
    public Rect TEXTBACK_LEFT = new Rect(0,0,128,80);
    public Rect TEXTBACK_RIGHT = new Rect(128,0,256,80);
    	
	//ゲーム開始時のテキスト
	public Rect TEXT_STARTFORM = new Rect(0,80,136,136);
	public Rect TEXT_STARTBATTLE = new Rect(0,136,104,192);
	
	//ゲーム終了時のテキスト
	public Rect TEXT_FINISH = new Rect(144,80,240,112);
	/**
	 * The win, lose and draw banners are 120 by 48 cells stacked in column x 136 to 256, starting
	 * at y 112, 160 and 208.
	 */
	public Rect TEXT_WIN = new Rect(136,112,256,160);
	public Rect TEXT_LOSE = new Rect(136,160,256,208);
	public Rect TEXT_DRAW = new Rect(136,208,256,256);
	
	public Rect EFFECT_GROW = new Rect(0,192,64,208);
	public Rect EFFECT_RESET = new Rect(0,208,64,224);
	/**
	 * Four 16 by 16 frames in a row from x 64, where frame i starts at x 64 + 16*i;
	 * EFFECT_RACE_PARTICLE repeats the layout one row lower at y 208.
	 */
	public Rect EFFECT_COLOR_PARTICLE[] = 
		{
			new Rect(64,192,80,208),
			new Rect(80,192,96,208),
			new Rect(96,192,112,208),
			new Rect(112,192,128,208),
		};
	public Rect EFFECT_RACE_PARTICLE[] =
	{
		new Rect(64,208,80,224),
		new Rect(80,208,96,224),
		new Rect(96,208,112,224),
		new Rect(112,208,128,224),
	};
	//能力上昇用のエフェクト
	public Rect EFFECT_ATKUP = new Rect(0,224,64,240);
	/**
	 * Up strips are 64 by 16, stacked at y 224, 240, 256 and 272 in column x 0 to 64, and the down
	 * strips use the same rows at x 64 to 128.
	 */
	public Rect EFFECT_SPDUP = new Rect(0,240,64,256);
	public Rect EFFECT_LIFEUP = new Rect(0,256,64,272);
	public Rect EFFECT_ALLUP = new Rect(0,272,64,288);
	/**
	 * Unlike the other up and down icons this one is 16 by 16, and EFFECT_ARMYDOWN lies directly
	 * below it.
	 */
	public Rect EFFECT_ARMYUP = new Rect(216,256,232,272);
	//能力減退用のエフェクト
	public Rect EFFECT_ATKDOWN = new Rect(64,224,128,240);
	public Rect EFFECT_SPDDOWN = new Rect(64,240,128,256);
	public Rect EFFECT_LIFEDOWN = new Rect(64,256,128,272);
	public Rect EFFECT_ALLDOWN = new Rect(64,272,128,288);
	public Rect EFFECT_ARMYDOWN = new Rect(216,272,232,288);
	
	//コンボ特有のエフェクト
	public Rect EFFECT_COMBOFRM[] =
	{
		new Rect(0,288,48,336),
		new Rect(48,288,96,336),
		new Rect(96,288,144,336),
		new Rect(144,288,192,336),
	};
	//基本エフェクト
	public Rect TEXT_DMG=new Rect(136,256,168,272);
	public Rect TEXT_HEAL=new Rect(136,272,168,288);
	/**
	 * Bomb, hit and heal are 24 by 24 cells side by side on row y 288 to 312, at x 192, 216 and
	 * 240.
	 */
	public Rect EFFECT_BOMB=new Rect(192,288,216,312);
	public Rect EFFECT_HIT=new Rect(216,288,240,312);
	public Rect EFFECT_HEAL=new Rect(240,288,264,312);	
	
	//ブロックに発生するエフェクト
	public Rect EFFECT_STUN=new Rect(0,336,64,352);
	public Rect EFFECT_SUCK=new Rect(0,352,64,368);
	public Rect EFFECT_GUARD=new Rect(0,368,64,384);
	public Rect EFFECT_HEALATTACK=new Rect(0,384,64,400);
	//超能力用のエフェクト
	public Rect EFFECT_CURSE=new Rect(64,368,128,384);
	
	public Rect EFFECT_DOUBLE=new Rect(64,384,128,400);
	public Rect EFFECT_COMBO=new Rect(224,384,272,400);
	public Rect EFFECT_COUNTER=new Rect(224,368,272,384);
	public Rect EFFECT_RISK=new Rect(128,368,176,384);
	public Rect EFFECT_TOUGH=new Rect(128,384,176,400);
	public Rect EFFECT_POISON=new Rect(176,368,224,384);
	public Rect EFFECT_FIRSTATK=new Rect(176,384,224,400);
	
	public Rect EFFECT_WIND=new Rect(0,432,48,448);
	public Rect EFFECT_LASTx10=new Rect(48,432,96,448);
	public Rect EFFECT_RACECHANGE=new Rect(96,432,144,448);
	public Rect EFFECT_THROUGH=new Rect(144,432,192,448);
	public Rect EFFECT_HEAT=new Rect(144,480,192,496);
	public Rect EFFECT_BREAK=new Rect(192,480,240,496);
	public Rect EFFECT_POISON_PARTICLE=new Rect(192,264,216,288);
	public Rect EFFECT_GUARD_PARTICLE=new Rect(208,312,256,360);
	
	//技発動時のエフェクト
	public Rect EFFECT_SEAL_TEXT=new Rect(0,448,144,480);
	public Rect EFFECT_FAIL_TEXT=new Rect(144,448,280,480);
	/**
	 * Reaches x 280 like EFFECT_FAIL_TEXT, further right than any other part here.
	 */
	public Rect EFFECT_SKILL_TEXTBACK=new Rect(0,400,280,432);
	public Rect EFFECT_SKILL_ARROW_HERO=new Rect(64,336,136,360);
	public Rect EFFECT_SKILL_ARROW_ENEMY=new Rect(136,336,208,360);
		
	public Rect EFFECT_SHUN_TEXT=new Rect(192,432,240,448);

	
	public Rect EFFECT_PLUS_FIVE=new Rect(0,480,48,496);
	public Rect EFFECT_MINUS_FIVE=new Rect(48,480,96,496);
	public Rect EFFECT_RECOVER_TEXT=new Rect(96,480,144,496);
	public Rect EFFECT_REPAIR_TEXT=new Rect(0,496,48,512);
	
	public Rect EFFECT_LIFE_100PER=new Rect(48,496,96,512);
	public Rect EFFECT_LIFE_50PER=new Rect(96,496,144,512);
	public Rect EFFECT_LIFE_200PER=new Rect(144,496,192,512);
	public Rect EFFECT_ABSORB_TEXT=new Rect(192,496,240,512);
	public Rect EFFECT_SHIELD_TEXT=new Rect(0,512,48,528);
	public Rect EFFECT_FIX10=new Rect(48,512,96,528);
	public Rect TEXT_EXATTACK=new Rect(0,528,104,544);
			
	/**********************************************************************
	* 部品情報受け取りコンストラクタ
	* 部品に使用するビットマップを設定
	* 
	**********************************************************************/
    public BattleEffectParts(Resources res)
    {
    	// DecordResource receives res and the battleeffect id, and its result becomes _bmpUse, the
    	// image all rects above are measured in.
    	super(GameSystemInfo.DecordResource(res,R.drawable.battleeffect));
    }
    
    /**********************************************************************
	* 能力上昇のアイコン用矩形を取得
	* 
	**********************************************************************/
    public Rect GetUpSkillRect(int AbilityNo)
    {
    	// Index order is 0 attack, 1 life, 2 speed, 3 all, 4 army, which differs from the
    	// declaration order where speed comes before life. The field object itself is returned, so
    	// changing it alters the rect for every later call.
    	switch(AbilityNo)
    	{
    		case 0:
    			return EFFECT_ATKUP;
    		case 1:
    			return EFFECT_LIFEUP;
    		case 2:
    			return EFFECT_SPDUP;
    		case 3:
    			return EFFECT_ALLUP;
    		case 4:
    			return EFFECT_ARMYUP;
    	}
    	// Any other number, such as -1 or 7, gets the attack strip instead of null.
    	return EFFECT_ATKUP;
    }
    /**********************************************************************
	* 能力減退のアイコン用矩形を取得
	* 
	**********************************************************************/
    public Rect GetDownSkillRect(int AbilityNo)
    {
    	// Uses the same index order as GetUpSkillRect so one ability number picks a matching pair;
    	// 2 gives EFFECT_SPDDOWN at (64,240)-(128,256), on the same row as EFFECT_SPDUP.
    	switch(AbilityNo)
    	{
    	    case 0:
    			return EFFECT_ATKDOWN;
    		case 1:
    			return EFFECT_LIFEDOWN;
    		case 2:
    			return EFFECT_SPDDOWN;
    		case 3:
    			return EFFECT_ALLDOWN;
    		case 4:
    			return EFFECT_ARMYDOWN;
    	}
    	return EFFECT_ATKDOWN;
    }
}
