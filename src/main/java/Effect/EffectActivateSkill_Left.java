/*
 * Runs a 20-frame battle effect for one equipped skill of one character: it draws a skill-name
 * panel, highlights the grid cells that trigger the skill, and shows a rising or sinking indicator
 * over each target cell. StartAction must run first, because it decides whether the skill fails or
 * is sealed and sets the field offset `_addField`. Draw and FinishAction both read those flags.
 * FinishAction then writes the skill's result into the target cells' ComboEffectParam records, the
 * formations' `_doubleChar` counts and the shared PlayerHoldData counters. The percentages drawn
 * on screen match the fractions FinishAction applies.
 */
package Effect;

import Data.BattleFormation;
import Data.ComboEffectParam;
import Data.SingleCharData;

import RenmeRix.DisplayTextBase;

import Factory.SkillFactory;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.BattleEffectParts;
import CyleNor.CharParts;
import CyleNor.PartsBase;

import Utility.DrawUtility;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.EffectKind;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.PlayerHoldData;




/**
 * The timeline runs from frame 0 to frame 20. The panel appears from frame 0, and the cell frames
 * and target indicators appear from frame 3 to frame 13. The block particles in DrawBlock start at
 * frame 5 but are only drawn while the target indicators are.
 */
public class EffectActivateSkill_Left extends EffectsBase
{
	/**
	 * This is a percent offset added to every displayed status number. It is -5 when the field is
	 * 1, +5 when the field is 2, and 0 otherwise, matching reviseValue of -0.05 and +0.05 in
	 * FinishAction. It is written only in StartAction and never reset.
	 */
	int _addField;
	/**
	 * StartAction sets this when the skill is not usable or CheckSkillSuccess rejects it. It shows
	 * the fail text in the panel, stops the target indicators and makes FinishAction return
	 * without applying anything.
	 */
	boolean _isFailSkill;
	/**
	 * StartAction sets this when it uses up one point of the caster side's skill-seal counter. It
	 * suppresses the skill the same way `_isFailSkill` does, but draws the seal text instead.
	 */
	boolean _isSealSkill;;
	Rect enemyPic;

	/**
	 * This is the left 3x3 grid of 48-pixel cells, with rows 56 pixels apart. Index i equals
	 * row*3+col, and it is the same index used by the SkillFactory result arrays and by a
	 * formation's `_conditions` and `_doubleChar`. For example, cell 4 (middle) is at (48,184).
	 */
	Point[] _playerPosition = new Point[]
	{
		new Point(0,128),	new Point(48,128),	new Point(96,128),
		new Point(0,184),	new Point(48,184),	new Point(96,184),
		new Point(0,240),	new Point(48,240),	new Point(96,240)
	};

	/**
	 * This is the right-hand grid, with the same layout shifted 176 pixels to the right. For
	 * example, cell 4 is at (224,184).
	 */
	Point[] _enemyPosition = new Point[]
	{
		new Point(176,128),	new Point(224,128),	new Point(272,128),
		new Point(176,184),	new Point(224,184),	new Point(272,184),
		new Point(176,240),	new Point(224,240),	new Point(272,240)
	};

	/**
	 * These are the sprite sheets and number renderer used for every draw. Each FrameBase takes a
	 * source Rect from one of these parts and draws from that part's `_bmpUse` bitmap.
	 */
	BattleEffectParts _effectParts;
	CharParts _charParts;
	BitmapNumber _bmpNum;
	/**
	 * Both formations are held as given; which one is the caster's side is chosen on every call
	 * from `_isPlayerSkill`.
	 */
	BattleFormation _hero;
	BattleFormation _enemy;


	/**
	 * This is true when the caster is on the `_hero` side. It flips which formation counts as
	 * self, which grid shows the activation frames, which way the panel slides, and which
	 * PlayerHoldData counters (seal, block, tough, absorb, life correction) are changed.
	 */
	public boolean _isPlayerSkill;
	SingleCharData _actChar;
	/**
	 * This is a slot index into `_actChar._equipskill`, not the skill number itself. Every method
	 * looks up the actual skill number through it when called.
	 */
	int _skillNo;
	/**
	 * This number selects the sprite from `EFFECT_COMBOFRM` for the activation frames. It is also
	 * compared against a cell's `_positionChar` value for skills 78–80 and 94–97.
	 */
	int _colorNo;
	/**
	 * This and `_equipPos` are passed unchanged to SkillFactory, which uses them to work out
	 * activation and target cells.
	 */
	int _charPosNo;
	int _equipPos;
	/**
	 * This supplies the skill name drawn in the settled panel.
	 */
	DisplayTextBase _textBase;
	/**
	 * The constructor only stores its arguments and fixes the length at 20 frames. The fail, seal
	 * and field state stay at false/0 until StartAction runs.
	 */
	public EffectActivateSkill_Left(SingleCharData cData,int equipPos,int charPosNo,int skillno,int color,boolean isPlayerSkill
								,BattleFormation hero,BattleFormation enemy
								,BattleEffectParts effectparts,CharParts charparts,BitmapNumber bmpNum
								,DisplayTextBase tb)
	{
		// The base effect gets zero start and end points because every position here is computed
		// inside the draw methods.
		super(EffectKind.Effect_Change,new Point(0,0),new Point(0,0),null);
		_effectParts = effectparts;
		_charParts = charparts;
		_bmpNum = bmpNum;

		// This is the frame count that IsFinished and StepUpFrame test against.
		_AllFrame = 20;
		_hero = hero;
		_enemy = enemy;
		_isPlayerSkill = isPlayerSkill;
		_actChar = cData;
		_skillNo = skillno;
		_colorNo = color;
		_charPosNo = charPosNo;
		_equipPos = equipPos;
		_textBase = tb;
	}
	@Override
	public boolean IsFinished()
	{
		// The effect reports finished from frame 20. A non-looping effect is held at 20 by
		// StepUpFrame, so it stays finished.
		return _NowFrame >= _AllFrame;
	}
	@Override
	public void StepUpFrame()
	{
		// The frame is incremented before the test, so a non-looping effect moves through frames 1
		// to 20. An increment to 21 is pulled back to 20, and a looping one goes back to 0.
		_NowFrame++;
		if(_AllFrame < _NowFrame)
		{
			if(_isLoop == true)
			{
				_NowFrame = 0;
			}
			else
			{
				_NowFrame = _AllFrame;
			}
		}

	}
	@Override
	public void Reset()
	{
		// Only the frame counter is rewound. The fail, seal and field values set by StartAction
		// are kept.
		_NowFrame = 0;
	}
	@Override
	public void Draw(GameSystemInfo systemInfo, Canvas canvas, Paint paint)
	{
		// The caster's own side and the opposing side are swapped when the enemy is casting, so
		// SkillFactory always sees them from the caster's point of view.
		BattleFormation self = _isPlayerSkill ? _hero:_enemy;
		BattleFormation enemy = _isPlayerSkill ? _enemy:_hero;
		int SkillNo = _actChar._equipskill[_skillNo];

		DrawSkillPanel(new Point(0,72),0,systemInfo,canvas,paint);
		{
			// In the returned array, 1 marks a cell on the caster's side that makes the skill
			// activate. Those cells get a growing frame on the caster's grid from frame 3.
			int argArray[] = SkillFactory.GetActivate(_actChar, _equipPos, _charPosNo, SkillNo, self, enemy);
			for(int i=0;i<argArray.length;i++)
			{
				if(argArray[i] == 1)
				{
					DrawActivateFrame(
							_isPlayerSkill ? _playerPosition[i] : _enemyPosition[i],
							3,
							systemInfo,canvas,paint);
				}
			}
		}

		// A sealed or failed skill stops here, after the panel and activation frames. No target
		// indicators are drawn, which matches FinishAction applying nothing in these cases.
		if(_isSealSkill)
		{
			return;
		}
		if(_isFailSkill)
		{
			return;
		}

		{
			// These are the cells the skill affects. When the skill targets the enemy, a player
			// cast draws on the right grid using `_enemy`, and an enemy cast draws on the left
			// grid using `_hero`. Otherwise the caster's own grid and formation are used. The
			// formation passed in provides the conditions and counts read at that cell.
			int argArray[] = SkillFactory.GetTarget(_actChar, _equipPos, _charPosNo, SkillNo, self, enemy);
			boolean isEnemyTag =SkillFactory.IsSkillTargetEnemy(SkillNo);
			for(int i=0;i<argArray.length;i++)
			{
				if(argArray[i] == 1)
				{
					if(_isPlayerSkill)
					{
						DrawEffectFrame(
								isEnemyTag ? _enemyPosition[i] : _playerPosition[i],
								i,
								SkillNo,3,
								isEnemyTag ? _enemy : _hero,
								systemInfo,canvas,paint);
					}
					else
					{
						DrawEffectFrame(
								isEnemyTag ? _playerPosition[i] : _enemyPosition[i],
								i,
								SkillNo,3,
								isEnemyTag ? _hero: _enemy,
								systemInfo,canvas,paint);
					}


				}
			}

		}
	}
	/**
	 * The panel has two phases. For the first 6 frames after setFrame it slides and fades in
	 * without the skill name. After that it is drawn at fixed positions with the name. The setpos
	 * argument does not affect where anything is drawn.
	 */
	public void DrawSkillPanel(Point setpos,int setFrame,GameSystemInfo systemInfo, Canvas canvas, Paint paint)
	{
		// A negative value means the panel's start frame has not come yet, so nothing is drawn.
		int Frame = _NowFrame - setFrame;
		if(Frame < 0)
		{
			return;
		}


		if(Frame < 6)
		{
			// panel slides in and fades in during the first frames
			double Percent = (double)Frame / 6;
			// This gives the slide distance. For example, at frame 3 Percent is 0.5, so addlong is
			// 160. The player's text back is then at x = 160 - 280 = -120, and the enemy's is at x
			// = -160 + 320 = 160.
			int addlong = (int)(320 * Percent);
			// The distance is negated for an enemy cast so its panel moves leftwards from beyond
			// the right edge instead of rightwards from the left.
			addlong = _isPlayerSkill ? addlong : addlong*(-1);
			Paint posPaint = new Paint();
			// Opacity rises with the slide. At frame 3 the alpha is (int)(0.5 * 255) = 127, and at
			// frame 0 it is fully transparent.
			posPaint.setAlpha((int)(Percent * 255));

			// At frame 5 a player panel reaches about x = -14, then sits at 40 from frame 6. The
			// enemy panel goes from about 54 to 0.
			Point Skillpos  = _isPlayerSkill ? new Point(addlong - 280 ,88): new Point(addlong + 320 ,88);

			new FrameBase(
					Skillpos,
					PartsBase.GetPartsSize(_effectParts.EFFECT_SKILL_TEXTBACK),
					_effectParts.EFFECT_SKILL_TEXTBACK
					).draw(_effectParts._bmpUse, systemInfo, canvas, posPaint);
			Rect pt = _isPlayerSkill ? _effectParts.EFFECT_SKILL_ARROW_HERO : _effectParts.EFFECT_SKILL_ARROW_ENEMY;
			// The enemy arrow starts 208 pixels further right than its text back (528 against
			// 320). That keeps the same 208-pixel gap it has in the settled layout, at 208 against
			// 0.
			Point skillarrow = _isPlayerSkill ?  new Point(addlong - 280 ,72):
											new Point(addlong + 528 ,72);
			new FrameBase(
					skillarrow,
					PartsBase.GetPartsSize(pt),
					pt
					).draw(_effectParts._bmpUse, systemInfo, canvas, posPaint);

			// The character thumbnail does not slide. It stays at x 0 or 280 and only fades in
			// with the shared alpha.
			Rect charPic = _charParts.GetCharPic(_actChar._charKind);
			Point CharThum = _isPlayerSkill ?  new Point(0 ,72) : new Point(280,72);
			new FrameBase(
					CharThum,
					_charParts.GetCharDrawSize(),
					charPic).draw(_charParts._bmpUse, systemInfo, canvas, posPaint);
			// The fail and seal texts are drawn on top of the panel here, during the fade-in phase
			// too. Their x positions differ by side: 112 or 108 for a player cast, and 72 or 68
			// for an enemy cast.
			if(_isFailSkill)
			{
				Point Setposition = _isPlayerSkill ? new Point(112,88) : new Point(72,88);
				new FrameBase(
						Setposition,
						PartsBase.GetPartsSize(_effectParts.EFFECT_FAIL_TEXT),
						_effectParts.EFFECT_FAIL_TEXT).draw(_effectParts._bmpUse, systemInfo, canvas, posPaint);
			}
			if(_isSealSkill)
			{
				Point Setposition = _isPlayerSkill ? new Point(108,88) : new Point(68,88);
				new FrameBase(
						Setposition,
						PartsBase.GetPartsSize(_effectParts.EFFECT_SEAL_TEXT),
						_effectParts.EFFECT_SEAL_TEXT).draw(_effectParts._bmpUse, systemInfo, canvas, posPaint);
			}

		}
		else
		{
			// In the settled phase the player panel sits at x 40 and the enemy panel at x 0. This
			// phase uses the caller's paint, so the opacity is whatever that paint holds.
			Point Skillpos  = null;
			if(_isPlayerSkill)
			{
				Skillpos  = new Point(40,88);
			}
			else
			{
				Skillpos  = new Point(0,88);
			}
			new FrameBase(
					Skillpos,
					PartsBase.GetPartsSize(_effectParts.EFFECT_SKILL_TEXTBACK),
					_effectParts.EFFECT_SKILL_TEXTBACK
					).draw(_effectParts._bmpUse, systemInfo, canvas, paint);
			Rect pt = _isPlayerSkill ? _effectParts.EFFECT_SKILL_ARROW_HERO : _effectParts.EFFECT_SKILL_ARROW_ENEMY;
			Point skillarrow = _isPlayerSkill ?  new Point(40,72): new Point(208,72);
			new FrameBase(
					skillarrow,
					PartsBase.GetPartsSize(pt),
					pt
					).draw(_effectParts._bmpUse, systemInfo, canvas, paint);
			// The name is looked up from the skill number each frame and drawn in black at size
			// 12, 24 pixels right of and below the panel's corner.
			int SkillNo = _actChar._equipskill[_skillNo];
			String tex = _textBase.GetSkillName(SkillNo);
			DrawUtility.drawText(new Point(Skillpos.x + 24, Skillpos.y + 24)
			,tex,Color.BLACK,12,systemInfo, canvas);
			Rect charPic = _charParts.GetCharPic(_actChar._charKind);
			Point CharThum = _isPlayerSkill ?  new Point(0 ,72) : new Point(280,72);
			new FrameBase(
					CharThum,
					_charParts.GetCharDrawSize(),
					charPic).draw(_charParts._bmpUse, systemInfo, canvas, paint);
			if(_isFailSkill)
			{
				Point Setposition = _isPlayerSkill ? new Point(112,88) : new Point(72,88);
				new FrameBase(
						Setposition,
						PartsBase.GetPartsSize(_effectParts.EFFECT_FAIL_TEXT),
						_effectParts.EFFECT_FAIL_TEXT).draw(_effectParts._bmpUse, systemInfo, canvas, paint);
			}
			if(_isSealSkill)
			{
				Point Setposition = _isPlayerSkill ? new Point(108,88) : new Point(68,88);
				new FrameBase(
						Setposition,
						PartsBase.GetPartsSize(_effectParts.EFFECT_SEAL_TEXT),
						_effectParts.EFFECT_SEAL_TEXT).draw(_effectParts._bmpUse, systemInfo, canvas, paint);
			}
		}
	}
	/**
	 * This draws one target cell's indicator while the frame is between setFrame and setFrame +
	 * 10. With setFrame 3 that is frames 3 to 13. The switch turns the skill number into a status
	 * indicator, a fixed text sprite or a race-change icon. Status numbers are the percent applied
	 * in FinishAction plus `_addField`. The change kind is 0 for attack, 1 for life, 2 for speed,
	 * 3 for all three and 4 for the `_doubleChar` count.
	 */
	public void DrawEffectFrame(Point BasePos,int BattlePos,int SkillNo,int setFrame ,BattleFormation Target,GameSystemInfo systemInfo, Canvas canvas, Paint paint)
	{
		int Frame = _NowFrame - setFrame;
		if(Frame < 0)
		{
			return;
		}
		// Past ten frames the indicator has finished its rise or fall and is no longer drawn.
		if((10) < Frame )
		{
			return;
		}

		// This is the side opposing the caster. Skills 102–105 and 182–185 count races on it, as
		// FinishAction does with enemySide.
		BattleFormation enemy = _isPlayerSkill ? _enemy : _hero;

		// This is the target cell's condition record. The draw helpers read its `_isShun` and
		// resistance flags to choose between the number, the guard text or the shun text.
		ComboEffectParam Change = Target._conditions[BattlePos];
		int addField = _addField;

		switch(SkillNo)
		{
		// For example, skill 0 in field 2 has `_addField` 5 and shows a rising attack indicator
		// with 25. FinishAction adds 0.2 + 0.05 = 0.25 to `_atkCondition`.
		case 0:
			DrawStatusChangeSkill(BasePos, Frame, addField + 20, Change , 0, systemInfo, canvas, paint);break;
		case 1:
			DrawStatusChangeSkill(BasePos, Frame, addField + 20, Change , 1, systemInfo, canvas, paint);break;
		case 2:
			DrawStatusChangeSkill(BasePos, Frame, addField + 20, Change , 2, systemInfo, canvas, paint);break;
		case 3:
			DrawStatusChangeSkill(BasePos, Frame, addField + 40, Change , 0, systemInfo, canvas, paint);break;
		case 4:
			DrawStatusChangeSkill(BasePos, Frame, addField + 40, Change , 1, systemInfo, canvas, paint);break;
		case 5:
			DrawStatusChangeSkill(BasePos, Frame, addField + 40, Change , 2, systemInfo, canvas, paint);break;
		case 6:
			DrawStatusChangeSkill(BasePos, Frame, addField + 10, Change , 0, systemInfo, canvas, paint);break;
		case 7:
			DrawStatusChangeSkill(BasePos, Frame, addField + 20, Change , 0, systemInfo, canvas, paint);break;
		case 8:
			DrawStatusChangeSkill(BasePos, Frame, addField + 10, Change , 1, systemInfo, canvas, paint);break;
		case 9:
			DrawStatusChangeSkill(BasePos, Frame, addField + 20, Change , 1, systemInfo, canvas, paint);break;
		case 10:
			DrawStatusChangeSkill(BasePos, Frame, addField + 10, Change , 2, systemInfo, canvas, paint);break;
		case 11:
			DrawStatusChangeSkill(BasePos, Frame, addField + 20, Change , 2, systemInfo, canvas, paint);break;
		case 12:
			// A negative value takes the falling branch. Skill 12 shows 15 going down, or the
			// guard text if the cell resists attack loss. In field 1 it shows 20, matching -0.15 -
			// 0.05 in FinishAction.
			DrawStatusChangeSkill(BasePos, Frame, addField - 15, Change , 0, systemInfo, canvas, paint);break;
		case 13:
			DrawStatusChangeSkill(BasePos, Frame, addField - 30, Change , 0, systemInfo, canvas, paint);break;
		case 14:
			DrawStatusChangeSkill(BasePos, Frame, addField - 15, Change , 1, systemInfo, canvas, paint);break;
		case 15:
			DrawStatusChangeSkill(BasePos, Frame, addField - 30, Change , 1, systemInfo, canvas, paint);break;
		case 16:
			DrawStatusChangeSkill(BasePos, Frame, addField - 15, Change , 2, systemInfo, canvas, paint);break;
		case 17:
			DrawStatusChangeSkill(BasePos, Frame, addField - 30, Change , 2, systemInfo, canvas, paint);break;
		case 18:
			// The race filter is checked again here, so only cells whose battle race is 0 show the
			// +10 attack indicator. This matches the +0.1 that FinishAction gives those cells.
			SkillChangeEffectForRace(0, 0, addField + 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 19:
			SkillChangeEffectForRace(0, 1, addField + 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 20:
			SkillChangeEffectForRace(0, 2, addField + 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 21:
			SkillChangeEffectForRace(1, 0, addField + 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 22:
			SkillChangeEffectForRace(1, 1, addField + 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 23:
			SkillChangeEffectForRace(1, 2, addField + 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 24:
			SkillChangeEffectForRace(2, 0, addField + 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 25:
			SkillChangeEffectForRace(2, 1, addField + 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 26:
			SkillChangeEffectForRace(2, 2, addField + 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 27:
			SkillChangeEffectForRace(3, 0, addField + 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 28:
			SkillChangeEffectForRace(3, 1, addField + 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 29:
			SkillChangeEffectForRace(3, 2, addField + 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 30:
			// These are the race-filtered decreases of 10. The resistance check for them happens
			// inside DrawStatusChangeSkill rather than in the race helper.
			SkillChangeEffectForRace(0, 0, addField - 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 31:
			SkillChangeEffectForRace(0, 1, addField - 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 32:
			SkillChangeEffectForRace(0, 2, addField - 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 33:
			SkillChangeEffectForRace(1, 0, addField - 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 34:
			SkillChangeEffectForRace(1, 1, addField - 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 35:
			SkillChangeEffectForRace(1, 2, addField - 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 36:
			SkillChangeEffectForRace(2, 0, addField - 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 37:
			SkillChangeEffectForRace(2, 1, addField - 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 38:
			SkillChangeEffectForRace(2, 2, addField - 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 39:
			SkillChangeEffectForRace(3, 0, addField - 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 40:
			SkillChangeEffectForRace(3, 1, addField - 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 41:
			SkillChangeEffectForRace(3, 2, addField - 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 45:
			// A value of 100 stands for the +1.0 FinishAction adds to the single stat.
			DrawStatusChangeSkill(BasePos, Frame, addField + 100, Change , 0, systemInfo, canvas, paint);break;
		case 46:
			DrawStatusChangeSkill(BasePos, Frame, addField + 100, Change , 1, systemInfo, canvas, paint);break;
		case 47:
			DrawStatusChangeSkill(BasePos, Frame, addField + 100, Change , 2, systemInfo, canvas, paint);break;
		case 48:
			// Kind 3 shows one +50 for all three stats, matching the 0.5 added to each. No
			// resistance flag applies to kind 3.
			DrawStatusChangeSkill(BasePos, Frame, addField + 50, Change , 3, systemInfo, canvas, paint);break;
		case 49:
		case 149:
			// The fixed text sprites carry no number and share the same ten-frame rise as the
			// other indicators.
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_STUN,systemInfo,canvas,paint);
			break;
		case 50:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_FIRSTATK,systemInfo,canvas,paint);
			break;
		case 51:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_SUCK,systemInfo,canvas,paint);
			break;
		case 52:
		{
			// The block graphic is drawn at a fixed place rather than over the cell: (200,156) for
			// a player cast and (24,156) for an enemy cast. It is drawn once for each marked
			// target cell.
			Point blockPos = _isPlayerSkill ? new Point(200,156) : new Point(24,156);
			// DrawBlock starts at frame 5. Because it is only called while this method's window is
			// open, it shows from frame 5 to frame 13. The guard text is placed 48 right of and 52
			// below the block's corner.
			DrawBlock(5, blockPos, systemInfo, canvas, paint);
			DrawSpecialText(new Point(blockPos.x + 48, blockPos.y + 52),Frame , _effectParts.EFFECT_GUARD,systemInfo,canvas,paint);
			break;
		}
		case 53:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_DOUBLE,systemInfo,canvas,paint);
			break;
		case 54:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_CURSE,systemInfo,canvas,paint);
			break;
		case 55:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_RISK,systemInfo,canvas,paint);
			break;
		case 56:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_HEALATTACK,systemInfo,canvas,paint);
			break;
		case 59:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_POISON,systemInfo,canvas,paint);
			break;
		case 60:
			// These are the small +5 changes. In field 1, `_addField` -5 brings the value to 0, so
			// DrawStatusChangeSkill draws nothing, and FinishAction adds 0.05 - 0.05 = 0.
			DrawStatusChangeSkill(BasePos, Frame, addField + 5, Change , 0, systemInfo, canvas, paint);break;
		case 61:
			DrawStatusChangeSkill(BasePos, Frame, addField + 5, Change , 1, systemInfo, canvas, paint);break;
		case 62:
			DrawStatusChangeSkill(BasePos, Frame, addField + 5, Change , 2, systemInfo, canvas, paint);break;
		case 63:
			// Skill 63 shows a +40 speed indicator only on race-1 cells, matching FinishAction's
			// +0.4 speed for race 1. Skills 64 and 65 pair race 2 with life and race 3 with attack
			// in the same way.
			SkillChangeEffectForRace(1, 2, addField + 40, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 64:
			SkillChangeEffectForRace(2, 1, addField + 40, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 65:
			SkillChangeEffectForRace(3, 0, addField + 40, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 66:
			// The count indicator uses a fixed 1 with no field offset, because FinishAction adds
			// exactly one to `_doubleChar` for race-0 cells.
			SkillChangeEffectForRace(0, 4, 1, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 67:
			// These are count increases of 1 and 2, matching the increments FinishAction applies
			// to `_doubleChar`.
			DrawStatusChangeSkill(BasePos, Frame, 1, Change , 4, systemInfo, canvas, paint);break;
		case 68:
			DrawStatusChangeSkill(BasePos, Frame, 2, Change , 4, systemInfo, canvas, paint);break;
		case 69:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_COUNTER,systemInfo,canvas,paint);
			break;
		case 70:
			// Skills 70–75 are race-filtered decreases of 30 or 60, matching FinishAction's -0.3
			// and -0.6 on the same race and stat.
			SkillChangeEffectForRace(1, 0, addField - 30, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 71:
			SkillChangeEffectForRace(1, 2, addField - 60, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 72:
			SkillChangeEffectForRace(2, 2, addField - 30, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 73:
			SkillChangeEffectForRace(2, 1, addField - 60, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 74:
			SkillChangeEffectForRace(3, 1, addField - 30, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 75:
			SkillChangeEffectForRace(3, 0, addField - 60, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 76 :
		case 77 :
			// Both skills raise all three stats. FinishAction adds 0.1 to each.
			DrawStatusChangeSkill(BasePos, Frame, addField + 10 , Change , 3, systemInfo, canvas, paint);
			break;
		case 78 :
			// The indicator appears only where the cell's `_positionChar` value equals `_colorNo`,
			// as in FinishAction. Skill 79 shows speed and skill 80 shows life.
			if(_colorNo == Target._positionChar[BattlePos])
			{
				DrawStatusChangeSkill(BasePos, Frame, addField + 10 , Change , 0, systemInfo, canvas, paint);
			}
			break;
		case 79 :
			if(_colorNo == Target._positionChar[BattlePos])
			{
				DrawStatusChangeSkill(BasePos, Frame, addField + 10 , Change , 2, systemInfo, canvas, paint);
			}
			break;
		case 80 :
			if(_colorNo == Target._positionChar[BattlePos])
			{
				DrawStatusChangeSkill(BasePos, Frame, addField + 10 , Change , 1, systemInfo, canvas, paint);
			}
			break;
		case 81:
		case 84:
			// Race -1 passes every cell. The -1 count falls by one, or shows the guard text where
			// `_isRegistDownArmy` is set.
			SkillChangeEffectForRace(-1, 4, -1, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 82:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_WIND,systemInfo,canvas,paint);
			break;
		case 83:
			// Stun is shown only where the count is at most 1, which is the same test FinishAction
			// uses before setting `_isStun`.
			if(Target._doubleChar[BattlePos] <= 1)
			{
				DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_STUN,systemInfo,canvas,paint);
			}
			break;
		case 85:
			// This passes half the current count through the rising branch. For example, a count
			// of 6 shows 3. A count of 1 gives 0 by integer division, so nothing is drawn.
			SkillChangeEffectForRace(-1, 4, Target._doubleChar[BattlePos] / 2, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 86:
		case 118:
		case 134:
			// The race-change icon appears only on cells without `_isRegistChange`, and the race
			// index picks the particle sprite.
			if(Change._isRegistChange == false)
			{
				DrawChangeRace(BasePos, Frame, 0, systemInfo, canvas, paint);
			}
			break;
		case 87:
		case 119:
		case 135:
			if(Change._isRegistChange == false)
			{
				DrawChangeRace(BasePos, Frame, 1, systemInfo, canvas, paint);
			}
			break;
		case 88:
		case 120:
		case 136:
			if(Change._isRegistChange == false)
			{
				DrawChangeRace(BasePos, Frame, 2, systemInfo, canvas, paint);
			}
			break;
		case 89:
		case 121:
		case 137:
			if(Change._isRegistChange == false)
			{
				DrawChangeRace(BasePos, Frame, 3, systemInfo, canvas, paint);
			}
			break;
		case 90:
			// This is a count increase of 3, matching FinishAction's += 3.
			DrawStatusChangeSkill(BasePos, Frame, 3 , Change , 4, systemInfo, canvas, paint);
			break;
		case 91:
			DrawStatusChangeSkill(BasePos, Frame, addField + 75, Change , 0, systemInfo, canvas, paint);break;
		case 92:
			DrawStatusChangeSkill(BasePos, Frame, addField + 75, Change , 1, systemInfo, canvas, paint);break;
		case 93:
			DrawStatusChangeSkill(BasePos, Frame, addField + 75, Change , 2, systemInfo, canvas, paint);break;
		case 94:
			if(_colorNo == Target._positionChar[BattlePos])
			{
				// This is a count decrease of 1 on colour-matched cells. Because kind 4 is used,
				// `_isRegistDownArmy` turns it into the guard text.
				DrawStatusChangeSkill(BasePos, Frame, -1, Change , 4, systemInfo, canvas, paint);
			}
			break;
		case 95:
			if(_colorNo == Target._positionChar[BattlePos])
			{
				DrawStatusChangeSkill(BasePos, Frame, addField - 10, Change , 0, systemInfo, canvas, paint);
			}
			break;
		case 96:
			if(_colorNo == Target._positionChar[BattlePos])
			{
				DrawStatusChangeSkill(BasePos, Frame, addField - 10, Change , 1, systemInfo, canvas, paint);
			}
			break;
		case 97:
			if(_colorNo == Target._positionChar[BattlePos])
			{
				DrawStatusChangeSkill(BasePos, Frame, addField - 10, Change , 2, systemInfo, canvas, paint);
			}
			break;
		case 98:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_THROUGH,systemInfo,canvas,paint);
			break;
		case 102:
			// This is the number of race-0 characters on the opposing side times 10, shown for all
			// three stats. For example, 2 such characters in field 0 show 20, and FinishAction
			// adds 0.2 to each stat.
			DrawStatusChangeSkill(BasePos, Frame, addField + enemy.GetRaceNos(0) * 10 , Change , 3, systemInfo, canvas, paint);
			break;
		case 103:
			DrawStatusChangeSkill(BasePos, Frame, addField + enemy.GetRaceNos(2) * 10 , Change , 0, systemInfo, canvas, paint);
			break;
		case 104:
			DrawStatusChangeSkill(BasePos, Frame, addField + enemy.GetRaceNos(1) * 10 , Change , 1, systemInfo, canvas, paint);
			break;
		case 105:
			DrawStatusChangeSkill(BasePos, Frame, addField + enemy.GetRaceNos(3) * 10 , Change , 2, systemInfo, canvas, paint);
			break;
		case 107:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_COMBO,systemInfo,canvas,paint);
			break;
		case 108:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_LASTx10,systemInfo,canvas,paint);
			break;
		case 109:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_SHUN_TEXT,systemInfo,canvas,paint);
			break;
		case 110:
		case 126:
			DrawStatusChangeSkill(BasePos, Frame, 1 , Change , 4, systemInfo, canvas, paint);break;
		case 111:
		case 127:
			DrawStatusChangeSkill(BasePos, Frame, addField + 25 , Change , 0, systemInfo, canvas, paint);break;
		case 112:
		case 128:
			DrawStatusChangeSkill(BasePos, Frame, addField + 25 , Change , 1, systemInfo, canvas, paint);break;
		case 113:
		case 129:
			DrawStatusChangeSkill(BasePos, Frame, addField + 25 , Change , 2, systemInfo, canvas, paint);break;
		case 114:
			// A value of -5 falls with the number 5, matching the -5 FinishAction applies to the
			// count. Where `_isRegistDownArmy` is set, the guard text is drawn instead.
			DrawStatusChangeSkill(BasePos, Frame,-5 , Change , 4, systemInfo, canvas, paint);break;
		case 115:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_MINUS_FIVE,systemInfo,canvas,paint);
			break;
		case 116:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_RECOVER_TEXT,systemInfo,canvas,paint);
			break;
		case 117:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_PLUS_FIVE,systemInfo,canvas,paint);
			break;
		case 130:
			DrawStatusChangeSkill(BasePos, Frame, addField + 15 , Change , 3, systemInfo, canvas, paint);break;
		case 138:
		case 139:
		case 140:
		case 141:
		case 154:
			// These skills set resistance flags in FinishAction. Their indicator is the guard
			// text.
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_GUARD,systemInfo,canvas,paint);
			break;
		case 142:
		case 150:
			DrawStatusChangeSkill(BasePos, Frame, -1 , Change , 4, systemInfo, canvas, paint);break;
		case 143:
		case 151:
			DrawStatusChangeSkill(BasePos, Frame, addField - 25 , Change , 0, systemInfo, canvas, paint);break;
		case 144:
		case 152:
			DrawStatusChangeSkill(BasePos, Frame, addField - 25 , Change , 1, systemInfo, canvas, paint);break;
		case 145:
		case 153:
			DrawStatusChangeSkill(BasePos, Frame, addField - 25 , Change , 2, systemInfo, canvas, paint);break;
		case 147:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_BREAK,systemInfo,canvas,paint);
			break;
		case 148:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_HEAT,systemInfo,canvas,paint);
			break;
		case 158:
			// Skill 158 shows a small all-stat rise on race-0 cells: 2 in field 0, 7 in field 2,
			// and nothing in field 1 because 2 - 5 is negative and kind 3 has no resistance flag.
			SkillChangeEffectForRace(0, 3, 2 + addField, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 159:
			SkillChangeEffectForRace(1, 2, addField + 5, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 160:
			SkillChangeEffectForRace(2, 1, addField + 5, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 161:
			SkillChangeEffectForRace(3, 0, addField + 5, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 166:
			// Colour skills filter on the cell's `_positionChar` value rather than on race. Skills
			// 167–169 pair colour 1 with speed, colour 2 with life and colour 3 with attack, as in
			// FinishAction.
			SkillChangeEffectForColor(0, 3, addField + 5, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 167:
			SkillChangeEffectForColor(1, 2, addField + 15, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 168:
			SkillChangeEffectForColor(2, 1, addField + 15, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 169:
			SkillChangeEffectForColor(3, 0, addField + 15, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 170:
			SkillChangeEffectForColor(0, 3, addField + 10, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 171:
			SkillChangeEffectForColor(1, 2, addField + 30, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 172:
			SkillChangeEffectForColor(2, 1, addField + 30, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 173:
			SkillChangeEffectForColor(3, 0, addField + 30, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 175:
			DrawStatusChangeSkill(BasePos, Frame, addField + 5, Change , 0, systemInfo, canvas, paint);break;
		case 176:
			DrawStatusChangeSkill(BasePos, Frame, addField + 5, Change , 1, systemInfo, canvas, paint);break;
		case 177:
			DrawStatusChangeSkill(BasePos, Frame, addField + 5, Change , 2, systemInfo, canvas, paint);break;
		case 178:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_ABSORB_TEXT,systemInfo,canvas,paint);
			break;
		case 179:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_FIX10,systemInfo,canvas,paint);
			break;
		case 180:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_REPAIR_TEXT,systemInfo,canvas,paint);
			break;
		case 181:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_SHIELD_TEXT,systemInfo,canvas,paint);
			break;
		case 182:
			// The value is the count of race-3 characters on the opposing side times 2. For
			// example, 3 of them in field 0 show 6 for all stats, matching 0.06.
			SkillChangeEffectForRace(-1, 3, addField + enemy.GetRaceNos(3) * 2, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 183:
			SkillChangeEffectForRace(-1, 3, addField + enemy.GetRaceNos(0) * 2, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 184:
			SkillChangeEffectForRace(-1, 3, addField + enemy.GetRaceNos(2) * 2, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 185:
			SkillChangeEffectForRace(-1, 3, addField + enemy.GetRaceNos(1) * 2, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 188:
		case 189:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_LIFE_50PER,systemInfo,canvas,paint);
			break;
		case 190:
			// Race -1 means every target cell shows the indicator, with no race test.
			SkillChangeEffectForRace(-1, 3, addField + 5, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 191:
			SkillChangeEffectForRace(-1, 0, addField + 15, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 192:
			SkillChangeEffectForRace(-1, 1, addField + 15, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 193:
			SkillChangeEffectForRace(-1, 2, addField + 15, BasePos, BattlePos, Target, systemInfo, canvas, paint, Frame, Change); break;
		case 196:
		case 197:
			DrawSpecialText(BasePos,Frame , _effectParts.EFFECT_LIFE_200PER,systemInfo,canvas,paint);
			break;
		// Skill numbers without a case draw nothing in the target phase. Some of them, such as 100
		// and 162, still change state in FinishAction.
		default:
			break;
		}
	}
	/**
	 * The indicator is drawn only if the cell's battle race equals Race, or if Race is -1. The
	 * race is read through the same lookup FinishAction uses.
	 */
	private void SkillChangeEffectForRace(int Race,int changeKind,int Bair,Point setPos,int BattlePos,BattleFormation Target,GameSystemInfo info, Canvas canvas, Paint paint,int NowFrame,ComboEffectParam posParam)
	{
		// The cell's `_positionChar` value indexes `_battleChar`. GetRaceForBattle receives the
		// cell's condition record, so the race it reports is the one given for that record.
		int testRace = Target._battleChar[Target._positionChar[BattlePos]].GetRaceForBattle(Target._conditions[BattlePos]);
		if(testRace==Race)
		{
			DrawStatusChangeSkill(setPos, NowFrame, Bair , posParam , changeKind, info, canvas,  paint);
		}
		else
		{
			// -1 applies to every race
			if(Race==-1)
			{
				DrawStatusChangeSkill(setPos, NowFrame, Bair , posParam , changeKind, info, canvas,  paint);
			}
		}
	}
	/**
	 * The indicator is drawn when the cell's `_positionChar` value itself equals Color, or when
	 * Color is -1. No race lookup is made.
	 */
	private void SkillChangeEffectForColor(int Color,int changeKind,int Bair,Point setPos,int BattlePos,BattleFormation Target,GameSystemInfo info, Canvas canvas, Paint paint,int NowFrame,ComboEffectParam posParam)
	{
		SingleCharData Char = Target._battleChar[Target._positionChar[BattlePos]];
		if(Target._positionChar[BattlePos]==Color)
		{
			DrawStatusChangeSkill(setPos, NowFrame, Bair , posParam , changeKind, info, canvas,  paint);
		}
		else
		{
			if(Color==-1)
			{
				DrawStatusChangeSkill(setPos, NowFrame, Bair , posParam , changeKind, info, canvas,  paint);
			}
		}
	}
	/**
	 * Two guard particles start 96 pixels either side of setpos and meet there after ten frames.
	 * Their alpha falls from 255 to 0 as they close in.
	 */
	public void DrawBlock(int setFrame,Point setpos,GameSystemInfo info, Canvas canvas, Paint paint)
	{
		int Frame = _NowFrame - setFrame;
		if(Frame < 0)
		{
			return;
		}
		if((10) < Frame )
		{
			return;
		}
		// two guard particles close in from both sides while fading in
		double Percent = 1.0 - (double)Frame / 10;
		int addlong = (int)(96 * Percent);
		Paint posPaint = new Paint();
		posPaint.setAlpha((int)(Percent * 255));
		new FrameBase(
				new Point(setpos.x - addlong, setpos.y),
				new Point(96,96),
				_effectParts.EFFECT_GUARD_PARTICLE
				).draw(_effectParts._bmpUse, info, canvas, posPaint);
		new FrameBase(
				new Point(setpos.x + addlong, setpos.y),
				new Point(96,96),
				_effectParts.EFFECT_GUARD_PARTICLE
				).draw(_effectParts._bmpUse, info, canvas, posPaint);
	}

	/**
	 * This chooses what to show for a numeric change. A cell with `_isShun` always gets the shun
	 * text. Otherwise a positive value rises, a negative value sinks with its magnitude unless the
	 * cell resists that kind, and zero draws nothing.
	 */
	private void DrawStatusChangeSkill(Point setPos,int NowFrame,int addLong,ComboEffectParam posParam
			,int changeKind
			,GameSystemInfo info, Canvas canvas, Paint paint)
	{
		// The resistance flag matching the kind is picked here. Kind 3 and any other value count
		// as not resisted, so an all-stat change is never replaced by the guard text.
		boolean _isRegister = (changeKind == 0 ? posParam._isRegistDownAtk:
								changeKind == 1 ? posParam._isRegistDownLife:
								changeKind == 2 ? posParam._isRegistDownSpd:
								changeKind == 4 ? posParam._isRegistDownArmy :false);

		if(posParam._isShun)
		{
			DrawSpecialText(setPos,NowFrame ,_effectParts.EFFECT_SHUN_TEXT,info, canvas, paint);
		}
		else
		{
			if(addLong > 0)
			{
				DrawUpSkill(setPos, NowFrame, addLong , changeKind, info, canvas, paint);
			}
			else if(addLong < 0)
			{
				if(_isRegister==false)
				{
					// DrawDownSkill expects a positive magnitude. For example, -35 is drawn as 35
					// beside the down arrow.
					DrawDownSkill(setPos, NowFrame, addLong * -1, changeKind, info, canvas, paint);
				}
				else
				{
					DrawSpecialText(setPos,NowFrame , _effectParts.EFFECT_GUARD,info, canvas, paint);
				}
			}
		}
	}
	/**
	 * The up icon and its number rise together by 32 pixels over ten frames, from setPos.y + 24 to
	 * setPos.y - 8.
	 */
	public void DrawUpSkill(Point setPos,int Frame,int addLong,int changeKind
			,GameSystemInfo info, Canvas canvas, Paint paint)
	{

		// For example, at frame 5 this is (int)(0.5 * 32) = 16, so the icon sits at setPos.y + 8.
		int Percent = (int)(((double)Frame / (double)10) * (double)32);
		Rect pt = _effectParts.GetUpSkillRect(changeKind);
		new FrameBase(
				new Point(setPos.x , setPos.y+24 - Percent),
				PartsBase.GetPartsSize(pt),
				pt
				).draw(_effectParts._bmpUse, info, canvas, paint);

		// The number is placed 32 pixels right of the icon, at the same height.
		_bmpNum.DrawSmallNumber(new Point(setPos.x + 32,setPos.y+24 - Percent), addLong ,0,info, canvas, paint,true);

	}
	/**
	 * This is the mirror of DrawUpSkill. The down icon starts at setPos.y and sinks 32 pixels over
	 * ten frames, with its number 32 pixels to the right.
	 */
	public void DrawDownSkill(Point setPos,int Frame,int addLong,int changeKind
			,GameSystemInfo info, Canvas canvas, Paint paint)
	{

		int Percent = (int)(((double)Frame / (double)10) * (double)32);
		Rect pt = _effectParts.GetDownSkillRect(changeKind);
		new FrameBase(
				new Point(setPos.x , setPos.y +   Percent),
				PartsBase.GetPartsSize(pt),
				pt
				).draw(_effectParts._bmpUse, info, canvas, paint);

		_bmpNum.DrawSmallNumber(new Point(setPos.x + 32,setPos.y +  Percent), addLong ,0,info, canvas, paint,true);

	}
	/**
	 * The given sprite rises the same way DrawUpSkill's icon does, from setPos.y + 24 upward by up
	 * to 32 pixels, with no number.
	 */
	public void DrawSpecialText(Point setPos,int Frame,Rect Pos
			,GameSystemInfo info, Canvas canvas, Paint paint)
	{

		int Percent = (int)(((double)Frame / (double)10) * (double)32);
		Rect pt = Pos;
		Point CenterA = new Point(setPos.x , setPos.y+24 - Percent);
		Point CenterB = PartsBase.GetPartsSize(pt);
		new FrameBase(
				CenterA,
				CenterB,
				pt
				).draw(_effectParts._bmpUse, info, canvas, paint);

	}
	/**
	 * Race is an index into `EFFECT_RACE_PARTICLE`. The new-race particle is drawn 32 pixels right
	 * of the change icon, and both rise like DrawUpSkill.
	 */
	public void DrawChangeRace(Point setPos,int Frame,int Race
			,GameSystemInfo info, Canvas canvas, Paint paint)
	{
		int Percent = (int)(((double)Frame / (double)10) * (double)32);
		new FrameBase(
				new Point(setPos.x , setPos.y+24 - Percent),
				PartsBase.GetPartsSize(_effectParts.EFFECT_RACECHANGE),
				_effectParts.EFFECT_RACECHANGE
				).draw(_effectParts._bmpUse, info, canvas, paint);
		new FrameBase(
				new Point(setPos.x + 32, setPos.y+24 - Percent),
				PartsBase.GetPartsSize(_effectParts.EFFECT_RACE_PARTICLE[Race]),
				_effectParts.EFFECT_RACE_PARTICLE[Race]
				).draw(_effectParts._bmpUse, info, canvas, paint);
	}
	/**
	 * This draws a frame that grows from the centre of a 48x48 cell over ten frames, using the
	 * sprite picked by `_colorNo`.
	 */
	public void DrawActivateFrame(Point setPos,int setFrame
			,GameSystemInfo info, Canvas canvas, Paint paint)
	{
		int Frame = _NowFrame - setFrame;
		if(Frame < 0)
		{
			return;
		}
		if((10) < Frame )
		{
			return;
		}
		// frame grows around the centre of the 48x48 cell
		int size = (int)(((double)Frame / (double)10) * (double)48) + 24;
		// Offsetting by 24 - half keeps the centre fixed. At frame 5 the 48-pixel frame sits
		// exactly on the cell, and at frame 10 it overhangs by 12 on each side.
		int half = size / 2;
		new FrameBase(
				new Point(setPos.x + 24 - half, setPos.y + 24 - half),
				new Point(size, size),
				_effectParts.EFFECT_COMBOFRM[_colorNo]
				).draw(_effectParts._bmpUse, info, canvas, paint);
	}

	/**
	 * This decides the fate of the skill before it is drawn or applied. It sets the fail flag, the
	 * field offset and the seal flag, and it may use up one seal point from PlayerHoldData.
	 */
	@Override
	public void StartAction(PlayerHoldData data)
	{
		BattleFormation self = _isPlayerSkill ? _hero:_enemy;
		BattleFormation enemy = _isPlayerSkill ? _enemy:_hero;
		int SkillNo = _actChar._equipskill[_skillNo];

		int argArray[] = SkillFactory.GetActivate(_actChar, _equipPos, _charPosNo, SkillNo, self, enemy);

		boolean isActive = false;
		for(int i=0;i<argArray.length;i++)
		{
			// The skill counts as active if at least one caster-side cell is marked 1. An empty
			// array leaves it inactive, and the skill then fails.
			if(argArray[i]==1)	isActive = true;
		}
		// a field skill cannot be used while a field is already active
		boolean isUsable = false;
		// A field skill is usable only when no field is active (`_fieldEffect` 0). Any other skill
		// is usable whenever it is active.
		if(!SkillFactory.IsFieldSkill(SkillNo) || data._fieldEffect == 0)
		{
			isUsable = isActive;
		}
		// Because of short-circuit evaluation, CheckSkillSuccess is only asked when the skill is
		// usable.
		if(isUsable == false || CheckSkillSuccess(data._fieldEffect) == false)
		{
			_isFailSkill = true;
		}
		// Only fields 1 and 2 change the displayed offset. Other field values leave `_addField` at
		// its current value.
		if(data._fieldEffect==1)
		{
			_addField = -5;
		}
		else if(data._fieldEffect==2)
		{
			_addField = 5;
		}
		if(_isPlayerSkill)
		{
			if(data._playerSkillSeal >0)
			{
				_isSealSkill = true;
				// One seal point is used up per sealed skill, even if the skill has already failed
				// above.
				data._playerSkillSeal--;

			}
		}
		else
		{
			if(data._enemySkillSeal >0)
			{
				_isSealSkill = true;
				data._enemySkillSeal--;
			}
		}

	}

	/**
	 * This applies the skill's result, unless it is sealed or failed. A per-target switch changes
	 * each marked cell's ComboEffectParam and `_doubleChar` count. A second switch then applies
	 * effects that happen once per cast to PlayerHoldData.
	 */
	@Override
	public void FinishAction(PlayerHoldData data)
	{

		if(_isSealSkill) return;

		if(_isFailSkill) return;

		// The field adjustment is read again from PlayerHoldData here. It gives -0.05 in field 1
		// and +0.05 in field 2, matching `_addField` if the field has not changed since
		// StartAction.
		double reviseValue = 0;
		if(data._fieldEffect==1)
		{
			reviseValue = -0.05;
		}
		else if(data._fieldEffect==2)
		{
			reviseValue = 0.05;
		}



		int SkillNo = _actChar._equipskill[_skillNo];
		BattleFormation ownSide = _isPlayerSkill ? _hero : _enemy;
		BattleFormation enemySide = _isPlayerSkill ? _enemy : _hero;

		// The same targeting arguments as Draw are used, so the cells changed here are the cells
		// that showed indicators.
		int argArray[] = SkillFactory.GetTarget(_actChar, _equipPos, _charPosNo, SkillNo, ownSide, enemySide);

		boolean isEnemyTag =SkillFactory.IsSkillTargetEnemy(SkillNo);
		// targetFormation holds whichever side the skill targets: the caster's own side unless
		// IsSkillTargetEnemy says otherwise.
		BattleFormation targetFormation = _isPlayerSkill ? _hero : _enemy;
		if(isEnemyTag)
		{
			targetFormation = _isPlayerSkill ? _enemy : _hero;
		}

		// Index i addresses the target formation's `_conditions`, `_positionChar` and
		// `_doubleChar` in parallel.
		for(int i=0;i<argArray.length;i++)
		{
			if(argArray[i] == 1)
			{
				ComboEffectParam Change = targetFormation._conditions[i];
				switch(SkillNo)
				{
				case 0:
					// A target with _isShun is skipped; the remaining targets and the once-only
					// switch after the loop still take effect.
					if(Change._isShun)break; Change._atkCondition +=reviseValue + 0.2;break;
				case 1:
					if(Change._isShun)break; Change._lifeCondition +=reviseValue + 0.2;break;
				case 2:
					if(Change._isShun)break; Change._spdCondition +=reviseValue + 0.2;break;
				case 3:
					if(Change._isShun)break; Change._atkCondition +=reviseValue + 0.4;break;
				case 4:
					if(Change._isShun)break; Change._lifeCondition +=reviseValue + 0.4;break;
				case 5:
					if(Change._isShun)break; Change._spdCondition +=reviseValue + 0.4;break;
				case 6:
					if(Change._isShun)break; Change._atkCondition +=reviseValue + 0.1;break;
				case 7:
					if(Change._isShun)break; Change._atkCondition +=reviseValue + 0.2;break;
				case 8:
					if(Change._isShun)break; Change._lifeCondition +=reviseValue + 0.1;break;
				case 9:
					if(Change._isShun)break; Change._lifeCondition +=reviseValue + 0.2;break;
				case 10:
					if(Change._isShun)break; Change._spdCondition +=reviseValue + 0.1;break;
				case 11:
					if(Change._isShun)break; Change._spdCondition +=reviseValue + 0.2;break;
				case 12:
					if(Change._isShun)break;
					// A decrease is skipped entirely where the matching resistance flag is set.
					// For example, skill 12 in field 1 gives -0.15 - 0.05 = -0.20, but only on
					// cells without `_isRegistDownAtk`.
					if(!Change._isRegistDownAtk) Change._atkCondition += -0.15 + reviseValue;
					break;
				case 13:
					if(Change._isShun)break;
					if(!Change._isRegistDownAtk) Change._atkCondition += reviseValue + (-0.3);
					break;
				case 14:
					if(Change._isShun)break;
					if(!Change._isRegistDownLife) Change._lifeCondition += -0.15 + reviseValue;
					break;
				case 15:
					if(Change._isShun)break;
					if(!Change._isRegistDownLife) Change._lifeCondition += reviseValue + (-0.3);
					break;
				case 16:
					if(Change._isShun)break;
					if(!Change._isRegistDownSpd) Change._spdCondition += -0.15 + reviseValue;
					break;
				case 17:
					if(Change._isShun)break;
					if(!Change._isRegistDownSpd) Change._spdCondition += reviseValue + (-0.3);
					break;
				case 18:
					if(Change._isShun)break;
					// The race is read the same way as in SkillChangeEffectForRace, so only cells
					// shown with an indicator receive the change.
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 0) Change._atkCondition += reviseValue + 0.1;
					break;
				case 19:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 0) Change._lifeCondition += reviseValue + 0.1;
					break;
				case 20:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 0) Change._spdCondition += reviseValue + 0.1;
					break;
				case 21:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 1) Change._atkCondition += reviseValue + 0.1;
					break;
				case 22:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 1) Change._lifeCondition += reviseValue + 0.1;
					break;
				case 23:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 1) Change._spdCondition += reviseValue + 0.1;
					break;
				case 24:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 2) Change._atkCondition += reviseValue + 0.1;
					break;
				case 25:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 2) Change._lifeCondition += reviseValue + 0.1;
					break;
				case 26:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 2) Change._spdCondition += reviseValue + 0.1;
					break;
				case 27:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 3) Change._atkCondition += reviseValue + 0.1;
					break;
				case 28:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 3) Change._lifeCondition += reviseValue + 0.1;
					break;
				case 29:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 3) Change._spdCondition += reviseValue + 0.1;
					break;
				case 30:
					if(Change._isShun)break;
					// Race-filtered decreases need both the race match and the absence of the
					// resistance flag for that stat.
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 0 && !Change._isRegistDownAtk) Change._atkCondition += reviseValue + (-0.1);
					break;
				case 31:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 0 && !Change._isRegistDownLife) Change._lifeCondition += reviseValue + (-0.1);
					break;
				case 32:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 0 && !Change._isRegistDownSpd) Change._spdCondition += reviseValue + (-0.1);
					break;
				case 33:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 1 && !Change._isRegistDownAtk) Change._atkCondition += reviseValue + (-0.1);
					break;
				case 34:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 1 && !Change._isRegistDownLife) Change._lifeCondition += reviseValue + (-0.1);
					break;
				case 35:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 1 && !Change._isRegistDownSpd) Change._spdCondition += reviseValue + (-0.1);
					break;
				case 36:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 2 && !Change._isRegistDownAtk) Change._atkCondition += reviseValue + (-0.1);
					break;
				case 37:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 2 && !Change._isRegistDownLife) Change._lifeCondition += reviseValue + (-0.1);
					break;
				case 38:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 2 && !Change._isRegistDownSpd) Change._spdCondition += reviseValue + (-0.1);
					break;
				case 39:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 3 && !Change._isRegistDownAtk) Change._atkCondition += reviseValue + (-0.1);
					break;
				case 40:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 3 && !Change._isRegistDownLife) Change._lifeCondition += reviseValue + (-0.1);
					break;
				case 41:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 3 && !Change._isRegistDownSpd) Change._spdCondition += reviseValue + (-0.1);
					break;
				case 45:
					if(Change._isShun)break; Change._atkCondition += 1.0 + reviseValue;break;
				case 46:
					if(Change._isShun)break; Change._lifeCondition += 1.0 + reviseValue;break;
				case 47:
					if(Change._isShun)break; Change._spdCondition += 1.0 + reviseValue;break;
				case 48:
				{
					if(Change._isShun)break;
					// The same amount is added to all three stats. For example, in field 2 each
					// rises by 0.55.
					double addValue = 0.5 + reviseValue;
					Change._atkCondition += addValue;
					Change._lifeCondition += addValue;
					Change._spdCondition += addValue;
					break;
				}
				case 49:
				case 149:
					// Flag-setting skills like this one ignore `_isShun` and set their flag on
					// every marked cell.
					Change._isStun = true;	break;
				case 51:
					Change._isSuck = true;	break;
				case 53:
					// `_isDouble` is set before the shun test, so a shun cell still gets the flag
					// but not the -0.5 attack.
					Change._isDouble = true;
					if(Change._isShun)break;
					Change._atkCondition += -0.5 + reviseValue;
					break;
				case 54:
					Change._isCurse = true;	break;
				case 55:
					Change._isRisk = true;	break;
				case 56:
					Change._isHeal = true;	break;
				case 59:
					Change._isPoison = true;	break;
				case 60:
					if(Change._isShun)break; Change._atkCondition +=reviseValue + 0.05;break;
				case 61:
					if(Change._isShun)break; Change._lifeCondition +=reviseValue + 0.05;break;
				case 62:
					if(Change._isShun)break; Change._spdCondition +=reviseValue + 0.05;break;
				case 63:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 1) Change._spdCondition += reviseValue + 0.4;
					break;
				case 64:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 2) Change._lifeCondition += reviseValue + 0.4;
					break;
				case 65:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 3) Change._atkCondition += reviseValue + 0.4;
					break;
				case 66:
					if(Change._isShun)break;
					// Skill 66 adds one to the count, but only on race-0 cells.
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 0) targetFormation._doubleChar[i]++;
					break;
				case 67:
					if(Change._isShun)break; targetFormation._doubleChar[i]++;break;
				case 68:
					if(Change._isShun)break; targetFormation._doubleChar[i] += 2;break;
				case 69:
					Change._isCounter = true;	break;
				case 70:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 1 && !Change._isRegistDownAtk) Change._atkCondition += reviseValue + (-0.3);
					break;
				case 71:
					if(Change._isShun)break;
					// Skill 71 takes 0.6 off speed on race-1 cells. In field 2 it is -0.55.
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 1 && !Change._isRegistDownSpd) Change._spdCondition += -0.6 + reviseValue;
					break;
				case 72:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 2 && !Change._isRegistDownSpd) Change._spdCondition += reviseValue + (-0.3);
					break;
				case 73:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 2 && !Change._isRegistDownLife) Change._lifeCondition += -0.6 + reviseValue;
					break;
				case 74:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 3 && !Change._isRegistDownLife) Change._lifeCondition += reviseValue + (-0.3);
					break;
				case 75:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 3 && !Change._isRegistDownAtk) Change._atkCondition += -0.6 + reviseValue;
					break;
				case 76:
				case 77:
				{
					if(Change._isShun)break;
					double addValue = reviseValue + 0.1;
					Change._atkCondition += addValue;
					Change._lifeCondition += addValue;
					Change._spdCondition += addValue;
					break;
				}
				case 78:
					if(Change._isShun)break;
					// The cell's `_positionChar` value is compared with `_colorNo`, as in the draw
					// code for this skill.
					if(_colorNo == targetFormation._positionChar[i]) Change._atkCondition += reviseValue + 0.1;
					break;
				case 79:
					if(Change._isShun)break;
					if(_colorNo == targetFormation._positionChar[i]) Change._spdCondition += reviseValue + 0.1;
					break;
				case 80:
					if(Change._isShun)break;
					if(_colorNo == targetFormation._positionChar[i]) Change._lifeCondition += reviseValue + 0.1;
					break;
				case 81:
				case 84:
					if(Change._isShun)break;
					// The count is lowered only where `_isRegistDownArmy` is not set.
					if(Change._isRegistDownArmy ==false)
					{
						targetFormation._doubleChar[i] -= 1;
					}
					break;
				case 82:
					Change._isWindAttack = true;	break;
				case 83:
					// This test has no `_isShun` check. A count of 1 or less (including negative
					// counts) stuns the cell.
					if(targetFormation._doubleChar[i] <= 1)
					{
						Change._isStun = true;
					}
					break;
				case 85:
					if(Change._isShun)break;
					if(Change._isRegistDownArmy ==false)
					{
						// Integer division rounds down, so 7 becomes 3. The count is halved only
						// where `_isRegistDownArmy` is not set.
						targetFormation._doubleChar[i] = targetFormation._doubleChar[i] / 2;
					}
					break;
				case 86:
				case 118:
				case 134:
					// The race change is skipped on cells holding `_isRegistChange`. The same
					// number set is used by the indicator in DrawEffectFrame.
					if(Change._isRegistChange == false) Change._changerace = 0;
					break;
				case 87:
				case 119:
				case 135:
					if(Change._isRegistChange == false) Change._changerace = 1;
					break;
				case 88:
				case 120:
				case 136:
					if(Change._isRegistChange == false) Change._changerace = 2;
					break;
				case 89:
				case 121:
				case 137:
					if(Change._isRegistChange == false) Change._changerace = 3;
					break;
				case 90:
					if(Change._isShun)break; targetFormation._doubleChar[i] += 3;break;
				case 91:
					if(Change._isShun)break; Change._atkCondition += 0.75 + reviseValue;break;
				case 92:
					if(Change._isShun)break; Change._lifeCondition += 0.75 + reviseValue;break;
				case 93:
					if(Change._isShun)break; Change._spdCondition += 0.75 + reviseValue;break;
				case 94:
					if(Change._isShun)break;
					// The count drops by one only on colour-matched cells that lack
					// `_isRegistDownArmy`.
					if(_colorNo == targetFormation._positionChar[i] && !Change._isRegistDownArmy) targetFormation._doubleChar[i]--;
					break;
				case 95:
					if(Change._isShun)break;
					if(_colorNo == targetFormation._positionChar[i] && !Change._isRegistDownAtk) Change._atkCondition += reviseValue + (-0.1);
					break;
				case 96:
					if(Change._isShun)break;
					if(_colorNo == targetFormation._positionChar[i] && !Change._isRegistDownLife) Change._lifeCondition += reviseValue + (-0.1);
					break;
				case 97:
					if(Change._isShun)break;
					if(_colorNo == targetFormation._positionChar[i] && !Change._isRegistDownSpd) Change._spdCondition += reviseValue + (-0.1);
					break;
				case 98:
					Change._isThrough = true;	break;
				case 100:
					// Skills 100 and 101 add one per marked target, so three targets add three.
					// Skills 52 and 58 in the once-only switch add one per cast.
					if(_isPlayerSkill) { data._playerBlock++; }
					else { data._enemyBlock++; }
					break;
				case 101:
					if(_isPlayerSkill) { data._playerTough++; }
					else { data._enemyTough++; }
					break;
				case 102:
				{
					if(Change._isShun)break;
					// The amount scales with the race-0 count on the opposing side. For example, 3
					// such characters give 0.3 (+ reviseValue) to each stat.
					double addValue = enemySide.GetRaceNos(0) * 0.1 + reviseValue;
					Change._atkCondition += addValue;
					Change._spdCondition += addValue;
					Change._lifeCondition += addValue;
					break;
				}
				case 103:
					if(Change._isShun)break; Change._atkCondition += enemySide.GetRaceNos(2) * 0.1 + reviseValue;break;
				case 104:
					if(Change._isShun)break; Change._lifeCondition += enemySide.GetRaceNos(1) * 0.1 + reviseValue;break;
				case 105:
					if(Change._isShun)break; Change._spdCondition += enemySide.GetRaceNos(3) * 0.1 + reviseValue;break;
				case 107:
					Change._isCombo = true;	break;
				case 109:
					Change._isShun = true;	break;
				case 110:
				case 126:
					if(Change._isShun)break; targetFormation._doubleChar[i]++;break;
				case 111:
				case 127:
					if(Change._isShun)break; Change._atkCondition += 0.25 + reviseValue;break;
				case 112:
				case 128:
					if(Change._isShun)break; Change._lifeCondition += 0.25 + reviseValue;break;
				case 113:
				case 129:
					if(Change._isShun)break; Change._spdCondition += 0.25 + reviseValue;break;
				case 114:
					// Five is taken from the count with no resistance check, so the count can
					// become negative.
					if(Change._isShun)break; targetFormation._doubleChar[i] -= 5;break;
				case 116:
					Change._isRecover = true;	break;
				case 130:
				{
					if(Change._isShun)break;
					double addValue = reviseValue + 0.15;
					Change._spdCondition += addValue;
					Change._atkCondition += addValue;
					Change._lifeCondition += addValue;
					break;
				}
				case 138:
					// These resistance flags are what later decreases and race changes test before
					// they apply. They are set regardless of `_isShun`.
					Change._isRegistChange = true;	break;
				case 139:
					Change._isRegistDownAtk = true;	break;
				case 140:
					Change._isRegistDownLife = true;	break;
				case 141:
					Change._isRegistDownSpd = true;	break;
				case 142:
				case 150:
					if(Change._isShun)break; targetFormation._doubleChar[i]--;break;
				case 143:
				case 151:
					if(Change._isShun)break;
					if(!Change._isRegistDownAtk) Change._atkCondition += -0.25 + reviseValue;
					break;
				case 144:
				case 152:
					if(Change._isShun)break;
					if(!Change._isRegistDownLife) Change._lifeCondition += -0.25 + reviseValue;
					break;
				case 145:
				case 153:
					if(Change._isShun)break;
					if(!Change._isRegistDownSpd) Change._spdCondition += -0.25 + reviseValue;
					break;
				case 147:
					Change._isBreak = true;	break;
				case 148:
					Change._isHeat = true;	break;
				case 154:
					Change._isRegistStun = true;	break;
				case 158:
					if(Change._isShun)break;
					// Skill 158 also appears in the once-only switch, where it raises the gold
					// bonus once per cast.
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 0)
					{
						double addValue = reviseValue + 0.02;
						Change._atkCondition += addValue;
						Change._lifeCondition += addValue;
						Change._spdCondition += addValue;
					}
					break;
				case 159:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 1) Change._spdCondition += reviseValue + 0.05;
					break;
				case 160:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 2) Change._lifeCondition += reviseValue + 0.05;
					break;
				case 161:
					if(Change._isShun)break;
					if(targetFormation._battleChar[targetFormation._positionChar[i]].GetRaceForBattle(Change) == 3) Change._atkCondition += reviseValue + 0.05;
					break;
				case 162:
					Change._spatkx2 = true;	break;
				case 163:
					Change._spspdplus = true;	break;
				case 165:
					Change._spatkheal = true;	break;
				case 166:
					// Colour skills test the cell's `_positionChar` value against a fixed colour,
					// 0 to 3.
					if(targetFormation._positionChar[i] == 0 && !Change._isShun)
					{
						double addValue = reviseValue + 0.05;
						Change._atkCondition += addValue;
						Change._lifeCondition += addValue;
						Change._spdCondition += addValue;
					}
					break;
				case 167:
					if(targetFormation._positionChar[i] == 1 && !Change._isShun) Change._spdCondition += reviseValue + 0.15;
					break;
				case 168:
					if(targetFormation._positionChar[i] == 2 && !Change._isShun) Change._lifeCondition += reviseValue + 0.15;
					break;
				case 169:
					if(targetFormation._positionChar[i] == 3 && !Change._isShun) Change._atkCondition += reviseValue + 0.15;
					break;
				case 170:
					if(targetFormation._positionChar[i] == 0 && !Change._isShun)
					{
						double addValue = reviseValue + 0.1;
						Change._atkCondition += addValue;
						Change._lifeCondition += addValue;
						Change._spdCondition += addValue;
					}
					break;
				case 171:
					if(targetFormation._positionChar[i] == 1 && !Change._isShun) Change._spdCondition += reviseValue + 0.3;
					break;
				case 172:
					if(targetFormation._positionChar[i] == 2 && !Change._isShun) Change._lifeCondition += reviseValue + 0.3;
					break;
				case 173:
					if(targetFormation._positionChar[i] == 3 && !Change._isShun) Change._atkCondition += reviseValue + 0.3;
					break;
				case 175:
					if(Change._isShun)break; Change._atkCondition +=reviseValue + 0.05;break;
				case 176:
					if(Change._isShun)break; Change._lifeCondition +=reviseValue + 0.05;break;
				case 177:
					if(Change._isShun)break; Change._spdCondition +=reviseValue + 0.05;break;
				case 179:
					Change._spattack_elife10p = true;	break;
				case 180:
					Change._isRepair = true;	break;
				case 181:
				{
					// damage cut is 10% of the target's speed
					int cutValue = (int)(targetFormation._battleChar[targetFormation._positionChar[i]].GetSpd(targetFormation._doubleChar[i], Change) * 0.1);
					if(_isPlayerSkill) { data._playerDmgCut += cutValue; }
					else { data._enemyDmgCut += cutValue; }
					break;
				}
				case 182:
				{
					if(Change._isShun)break;
					// The value is 0.02 per race-3 character on the opposing side. For example, 3
					// of them give 0.06 (+ reviseValue) to each stat.
					double addValue = enemySide.GetRaceNos(3) * 0.02 + reviseValue;
					Change._atkCondition += addValue;
					Change._lifeCondition += addValue;
					Change._spdCondition += addValue;
					break;
				}
				case 183:
				{
					if(Change._isShun)break;
					double addValue = enemySide.GetRaceNos(0) * 0.02 + reviseValue;
					Change._atkCondition += addValue;
					Change._lifeCondition += addValue;
					Change._spdCondition += addValue;
					break;
				}
				case 184:
				{
					if(Change._isShun)break;
					double addValue = enemySide.GetRaceNos(2) * 0.02 + reviseValue;
					Change._atkCondition += addValue;
					Change._lifeCondition += addValue;
					Change._spdCondition += addValue;
					break;
				}
				case 185:
				{
					if(Change._isShun)break;
					double addValue = enemySide.GetRaceNos(1) * 0.02 + reviseValue;
					Change._atkCondition += addValue;
					Change._lifeCondition += addValue;
					Change._spdCondition += addValue;
					break;
				}
				case 186:
					// These flags are set on every marked cell with no `_isShun` test.
					Change._splife100hero = true; break;
				case 187:
					Change._splife100enemy = true; break;
				case 190:
				{
					if(Change._isShun)break;
					double addValue = reviseValue + 0.05;
					Change._atkCondition += addValue;
					Change._lifeCondition += addValue;
					Change._spdCondition += addValue;
					break;
				}
				case 191:
					if(Change._isShun)break; Change._atkCondition +=reviseValue + 0.15;break;
				case 192:
					if(Change._isShun)break; Change._lifeCondition +=reviseValue + 0.15;break;
				case 193:
					if(Change._isShun)break; Change._spdCondition +=reviseValue + 0.15;break;
				case 194:
					Change._spatkx4 = true;	break;
				case 195:
					Change._spfullheal = true;	break;
				default:
					break;
				}
			}
		}

		// effects applied once, independent of the targets
		switch(SkillNo)
		{
		// These effects apply once per cast, even when the target array marks no cells.
		case 50:
			data._speedStar = true;break;
		case 52:
			if(_isPlayerSkill) { data._playerBlock++; }
			else { data._enemyBlock++; }
			break;
		case 58:
			if(_isPlayerSkill) { data._playerTough++; }
			else { data._enemyTough++; }
			break;
		case 99:
			if(_isPlayerSkill) { data._enemySkillSeal++; }
			else { data._playerSkillSeal++; }
			break;
		case 108:
			data._finalStar = true;break;
		case 115:
			// Field-setting skills work only when no field is active, so an existing field is
			// never replaced. The new field then changes `_addField` and reviseValue for skills
			// that follow.
			if(data._fieldEffect==0) { data._fieldEffect = 1; }break;
		case 117:
			if(data._fieldEffect==0) { data._fieldEffect = 2; }break;
		case 131:
			if(_isPlayerSkill) { data._enemySkillSeal+=2; }
			else { data._playerSkillSeal += 2; }
			break;
		case 132:
			if(data._fieldEffect==0) { data._fieldEffect = 3; }break;
		case 133:
			if(data._fieldEffect==0) { data._fieldEffect = 4; }break;
		case 146:
			// This returns any active field to 0, which then allows field skills and a new field
			// to be set.
			if(data._fieldEffect!= 0)
			{
				data._fieldEffect = 0;
			}break;
		case 155:
			if(data._fieldEffect==0) { data._fieldEffect = 5; }break;
		case 156:
			if(data._fieldEffect==0) { data._fieldEffect = 6; }break;
		case 157:
			if(data._fieldEffect==0) { data._fieldEffect = 7; }break;
		case 158:
			// This is added once per cast, in addition to the per-target race-0 boost of skill
			// 158.
			data._spaddgoldbonus += 0.1;break;
		case 178:
			if(_isPlayerSkill) { data._playerAbsorb++; }
			else { data._enemyAbsorb++; }
			break;
		case 188:
			// The life correction is assigned rather than accumulated. Skills 188 and 196 set the
			// caster's side, and skills 189 and 197 set the opposing side.
			if(_isPlayerSkill) { data._playerMaxlifeCorrection = 2.0; }
			else { data._enemyMaxlifeCorrection = 2.0; }
			break;
		case 189:
			if(_isPlayerSkill) { data._enemyMaxlifeCorrection = 2.0; }
			else { data._playerMaxlifeCorrection = 2.0; }
			break;
		case 196:
			if(_isPlayerSkill) { data._playerMaxlifeCorrection = 0.5; }
			else { data._enemyMaxlifeCorrection = 0.5; }
			break;
		case 197:
			if(_isPlayerSkill) { data._enemyMaxlifeCorrection = 0.5; }
			else { data._playerMaxlifeCorrection = 0.5; }
			break;
		default:
			break;
		}
	}

	@Override
	public void AddSounds(PlayerHoldData data)
	{
		// The sound ID is set on frame 1 only, so it is chosen once for each pass through the
		// frames.
		if(_NowFrame == 1)
		{
			int skillNo = (_actChar._equipskill[_skillNo]);
			switch(skillNo)
			{
			// The decreases 12–17 and the race-filtered decreases 30–41 use sound 7. Every other
			// skill uses sound 1.
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
				data._playsoundID = 7;
				break;
			default:
				switch(skillNo)
				{
				case 30:case 31:case 32:case 33:
				case 34:case 35:case 36:case 37:
				case 38:case 39:case 40:case 41:
					data._playsoundID = 7;break;
				default:
					data._playsoundID = 1;
					break;
				}
			}
		}
	}

	/**
	 * This is a field-dependent veto over the cells that activate the skill. It returns false at
	 * the first active cell that breaks the current field's rule, and true otherwise, including
	 * when no cell is active.
	 */
	private boolean CheckSkillSuccess(int fieldNo)
	{
		BattleFormation self = _isPlayerSkill ? _hero:_enemy;
		BattleFormation enemy = _isPlayerSkill ? _enemy:_hero;
		int SkillNo = _actChar._equipskill[_skillNo];

		int argArray[] = SkillFactory.GetActivate(_actChar, _equipPos, _charPosNo, SkillNo, self, enemy);

		for(int i=0;i<argArray.length;i++)
		{
			if(argArray[i] == 1)
			{
				if(fieldNo == 5)
				{
					// Field 5 blocks every skill whose case in FinishAction changes `_doubleChar`.
					switch(SkillNo)
					{
					case 67:
					case 68:
					case 81:
					case 84:
					case 85:
					case 90:
					case 94:
					case 110:
					case 114:
					case 126:
					case 142:
					case 150:
					case 66:
						return false;
					}
				}
				else if(fieldNo == 6)
				{
					// Field 6 rejects the skill if any active cell on the caster's side has a
					// count of 3 or less. For example, counts of 5 and 3 fail on the second cell.
					if(self._doubleChar[i] <=3) return false;
				}
				else if(fieldNo == 7)
				{
					// Field 7 rejects the skill if any active cell on the caster's side has a
					// count of 10 or more.
					if(self._doubleChar[i] >= 10) return false;
				}
			}
		}
		return true;
	}

}
