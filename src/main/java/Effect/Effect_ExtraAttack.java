/*
 * Plays the extra-attack animation of a battle, timed off the inherited _NowFrame counter: each
 * occupied party slot lunges toward the enemy, bomb particles burst over the enemy, an
 * extra-attack label slides in and the damage number rises and settles. Draw is the per-frame
 * entry point and calls the other draw helpers in a fixed order, so later layers paint over the
 * party sprites. On a fatal hit, StartAction flags the boss as beaten and stretches the effect
 * from 20 to 40 frames, so the enemy sprite can shake and fade and four later particle waves can
 * play. AddSounds writes per-frame sound ids and the enemy shake offset into the shared
 * PlayerHoldData.
 */
package Effect;

import Data.BattleFormation;
import Data.BigStageData;
import Data.SingleCharData;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.BattleEffectParts;
import CyleNor.CharParts;
import CyleNor.PartsBase;

import Stage.StageFactory;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.EffectKind;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.PlayerHoldData;

public class Effect_ExtraAttack extends EffectsBase{
	
	Rect enemyPic;
	//一時的な座標
	Point _playerPosition[] = {new Point(0,128),new Point(48,128),new Point(96,128),new Point(0,184),new Point(48,184),new Point(96,184),new Point(0,240),new Point(48,240),new Point(96,240)};
	Point _enemyPosition = new Point(176, 136);
	/**
	 * Per-slot flags: AddAttackFrm draws the character of slot i only when entry i is nonzero. The
	 * constructor replaces this array with the caller's, and since each index is also used on
	 * _playerPosition, only nine entries line up with a slot.
	 */
	int _position[] = new int [9];
	int _damage = 0;
	int _targetheal = 0;
	int _heatdamage = 0;
	int _healVal = 0;
	int _poisondamage = 0;
	int _repairHeal = 0;
	boolean _isBlock,_isAbsorbed,_isTough,_isSpeedStarAtk=false,_isLastStar=false,_isplife100=false,_iselife100=false;
	/**
	 * Lunge distance per frame as a fraction of 48 px, read for frames 0 to 5, giving 4, 14, 33,
	 * 14, 4 and 0 px after the int cast.
	 */
	double []attackOffset={0.1,0.3,0.7,0.3,0.1,0.0,0.0};
	/**
	 * Rise/slide curve for the damage number and label, one entry per frame for the first eight
	 * frames after their start, scaled by 32 px; it peaks at 1.6 (51 px) on the fifth step and
	 * falls back.
	 */
	double []drawPosLen={0.0,0.2,0.4,0.8,1.6,1.4,1.0,0.2};
	
	/**
	 * Four-step shake cycle indexed by frame modulo 4, used both for the dying sprite and for the
	 * enemy offset handed out by SetDmgOffset.
	 */
	Point []damageOffset ={new Point(2,2),new Point(-2,-1),new Point(2,-3),new Point(-2,4)};
	
	BattleEffectParts _effectParts;
	CharParts _charParts;
	BitmapNumber _bmpNum;
	BattleFormation _hero;
	BigStageData _stgData;
	public boolean _isDead;
	
	/**
	 * Starts with a 20-frame length that StartAction may extend. The base gets a zeroed position
	 * and size and no bitmap because every draw here uses the parts sheets of effectParts and
	 * charParts instead.
	 */
	public Effect_ExtraAttack(int[] _p,int damage,boolean isDead,BattleFormation _h,BigStageData stage,BattleEffectParts effectParts,CharParts charParts,BitmapNumber bmpNum){
		super(EffectKind.Effect_Change, new Point(0,0),new Point(0,0), null);
		_effectParts = effectParts;
		_charParts = charParts;
		_bmpNum = bmpNum;
		_AllFrame=20;
		_hero=_h;
		_stgData=stage;
		_position = _p;
		_isDead=isDead;
		_damage=damage;
	}
	
	public void Draw(GameSystemInfo info,Canvas canvas,Paint paint){
		AddAttackFrm(info,canvas,paint);
		if(_isDead){
			DrawDeadAnime(info, canvas, paint);
			
			DrawDamageParticle_Dead(true,info,canvas,paint);
		}
		
		// Called with true, so the burst is centered on the enemy side at (248,208); its start
		// indices 3 to 6 make it finish by frame 11.
		DrawDamageParticle(true,info,canvas,paint);
		Point eneDmgPos=new Point(240,280);
		
		// The label starts two frames in, 32 px left of and 40 px above the damage number at
		// (240,280).
		DrawExtraText(2,new Point(eneDmgPos.x-32,eneDmgPos.y-40),info,canvas,paint);
		DrawDamage(2,_damage,eneDmgPos,info,canvas,paint);
	}
	
	
	public void DrawDeadAnime(GameSystemInfo info,Canvas canvas,Paint paint){
		Point size=new Point(144,144);
		Rect pic;
		// The dying enemy's image is picked by the current stage number rather than by a character
		// kind.
		pic=_charParts.GetCharPic(StageFactory.BigStageImage(_stgData._stageNo));
		Paint tmpPaint= new Paint();
		
		Point pos=new Point(176,136);
		
		// 後半は揺らしながらフェードアウト
		if(10<_NowFrame && _isDead){
			pos=new Point(pos.x+damageOffset[_NowFrame%damageOffset.length].x,pos.y+damageOffset[_NowFrame%damageOffset.length].y);
			tmpPaint.setAlpha((int)((double)(_AllFrame-10-(_NowFrame-10))/(_AllFrame-10)*255));
		}
		FrameBase charFrm=new FrameBase(pos, size, pic);
		charFrm.draw(_charParts._bmpUse, info, canvas, tmpPaint);
	}
	
	/**
	 * isPlayerAttack picks the burst center, (248,208) on the enemy side or else (72,208). Each
	 * particle index is a start frame, so the eight bombs appear staggered over frames 3 to 11.
	 */
	public void DrawDamageParticle(boolean isPlayerAttack,GameSystemInfo info,Canvas canvas,Paint paint){
		Point basePos;
		if(isPlayerAttack==true)
			basePos=new Point(248,208);
		else
			basePos=new Point(72,208);
		
		
		DrawParticleEffect( 3, new Point(basePos.x-32,basePos.y-32), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 4, new Point(basePos.x+32,basePos.y+24), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 5, new Point(basePos.x-24,basePos.y+32), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 6, new Point(basePos.x+32,basePos.y-32), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 3, new Point(basePos.x-16,basePos.y+24), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 4, new Point(basePos.x-16,basePos.y-40), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 5, new Point(basePos.x+40,basePos.y-48), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 6, new Point(basePos.x+16,basePos.y+40), info, canvas, _effectParts.EFFECT_BOMB);
	}
	
	/**
	 * Uses the same eight bomb positions as DrawDamageParticle, repeated in four waves starting at
	 * frames 10, 15, 20 and 25. The waves past frame 20 show only because StartAction lengthens a
	 * fatal effect to 40 frames, while StepUpFrame clamps _NowFrame to _AllFrame.
	 */
	public void DrawDamageParticle_Dead(boolean isPlayerAttack,GameSystemInfo info,Canvas canvas,Paint paint){
		Point basePos;
		if(isPlayerAttack==true)
			basePos=new Point(248,208);
		else
			basePos=new Point(72,208);
		
		
		DrawParticleEffect( 10, new Point(basePos.x-32,basePos.y-32), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 11, new Point(basePos.x+32,basePos.y+24), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 12, new Point(basePos.x-24,basePos.y+32), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 13, new Point(basePos.x+32,basePos.y-32), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 10, new Point(basePos.x-16,basePos.y+24), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 11, new Point(basePos.x-16,basePos.y-40), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 12, new Point(basePos.x+40,basePos.y-48), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 13, new Point(basePos.x+16,basePos.y+40), info, canvas, _effectParts.EFFECT_BOMB);
		
		DrawParticleEffect( 15, new Point(basePos.x-32,basePos.y-32), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 16, new Point(basePos.x+32,basePos.y+24), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 17, new Point(basePos.x-24,basePos.y+32), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 18, new Point(basePos.x+32,basePos.y-32), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 15, new Point(basePos.x-16,basePos.y+24), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 16, new Point(basePos.x-16,basePos.y-40), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 17, new Point(basePos.x+40,basePos.y-48), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 18, new Point(basePos.x+16,basePos.y+40), info, canvas, _effectParts.EFFECT_BOMB);
		
		DrawParticleEffect( 20, new Point(basePos.x-32,basePos.y-32), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 21, new Point(basePos.x+32,basePos.y+24), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 22, new Point(basePos.x-24,basePos.y+32), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 23, new Point(basePos.x+32,basePos.y-32), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 20, new Point(basePos.x-16,basePos.y+24), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 21, new Point(basePos.x-16,basePos.y-40), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 22, new Point(basePos.x+40,basePos.y-48), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 23, new Point(basePos.x+16,basePos.y+40), info, canvas, _effectParts.EFFECT_BOMB);
		
		DrawParticleEffect( 25, new Point(basePos.x-32,basePos.y-32), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 26, new Point(basePos.x+32,basePos.y+24), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 27, new Point(basePos.x-24,basePos.y+32), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 28, new Point(basePos.x+32,basePos.y-32), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 25, new Point(basePos.x-16,basePos.y+24), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 26, new Point(basePos.x-16,basePos.y-40), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 27, new Point(basePos.x+40,basePos.y-48), info, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect( 28, new Point(basePos.x+16,basePos.y+40), info, canvas, _effectParts.EFFECT_BOMB);
	}
	
	// ParticleIndex:自身のインデックス
	public void DrawParticleEffect(int ParticleIndex,Point pos,GameSystemInfo info,Canvas canvas,Rect pic){
		int r;
		r=_NowFrame - ParticleIndex;
		if(r<0)return;
		if(5<r)return;
		
		double rate=(double)r/5;
		r=8+(int)(rate*(32));
		Paint p=new Paint();
		p.setAlpha((int)(rate*255));
		FrameBase fb=new FrameBase(new Point(pos.x-r/2,pos.y-r/2),new Point(r,r),pic);
		fb.draw(_effectParts._bmpUse,info,canvas,p);
		
	}
	/**
	 * Slides the image 48 px right, or left when isRight is false, over the first 10 frames after
	 * frame, then draws it at offset +48 until 20 frames have passed.
	 */
	public void DrawEffecttedAttackText(boolean isRight,int frame,Point _position,Rect pic,GameSystemInfo info,Canvas canvas,Paint paint){
		int offset;
		int r;
		r=_NowFrame - frame;
		if(r<0)
			return;
		if(20<r)
			return;
		
		if(r<10){
			offset=(int)(48*((double)r/10));
			if(isRight==false)
				offset*=-1;
		}else{
			offset=48;
		}
		
		FrameBase fb=new FrameBase(new Point(_position.x+offset,_position.y),PartsBase.GetPartsSize(pic),pic);
		fb.draw(_effectParts._bmpUse,info,canvas,paint);
		
	}
	public void AddAttackFrm(GameSystemInfo info,Canvas canvas,Paint paint){
		Rect pic;
		// Only occupied slots are drawn; the lunge offset follows attackOffset for frames 0 to 5
		// and is 0 afterwards.
		for(int i=0;i<_position.length;i++){
			if(_position[i]==0)
				continue;
			int offset=0;
			if(_NowFrame<6){
				offset=(int)(attackOffset[_NowFrame]*48);
			}
			// Slot i maps through _positionChar to an index in _battleChar, and the sprite is
			// drawn 4 px inside the slot corner.
			SingleCharData chr=_hero._battleChar[_hero._positionChar[i]];
			Point _playerPos=_playerPosition[i];
			pic=_charParts.GetCharPic(chr._charKind);
			FrameBase atFrm=new FrameBase(new Point(_playerPos.x+offset+4,_playerPos.y+4), _charParts.GetCharDrawSize(), pic);
			atFrm.draw(_charParts._bmpUse, info, canvas, paint);
		}
	}

	/**
	 * Nothing is drawn for a zero or negative Value, before frame f, or after f+20. For the first
	 * eight frames the number and its DMG label fade in with alpha r*255/7 and ride drawPosLen, so
	 * r=4 lifts them 51 px at alpha 145; from r=8 on they rest at Position with the caller's
	 * paint.
	 */
	public void DrawDamage(int f,int Value,Point Position,GameSystemInfo info,Canvas canvas,Paint paint) {
		int r;
		r=_NowFrame - f;
		if(r<0)return;
		if(Value<=0)return;
		if(20<r)return;
		
		//上に上がっていくエフェクト
		int ofs=0;
		r=_NowFrame - f;
		if(r<drawPosLen.length){

			Paint tmpPaint=new Paint();
			tmpPaint.setAlpha((int)((double)r*255/(drawPosLen.length-1)));
			ofs=(int)(drawPosLen[r]*32);

			_bmpNum.DrawBigNumber(new Point(Position.x,Position.y-ofs),Value,0, info,canvas,tmpPaint,true);
			FrameBase fb;

			fb = new FrameBase(new Point(Position.x-8,Position.y+24- ofs),PartsBase.GetPartsSize(_effectParts.TEXT_DMG),_effectParts.TEXT_DMG);
			fb.draw(_effectParts._bmpUse, info, canvas, tmpPaint);
		}else{
			//(back)上がってしまったテキスト
			_bmpNum.DrawBigNumber(new Point(Position.x,Position.y), Value, 0, info,canvas,paint,true);
			FrameBase fb = new FrameBase(new Point(Position.x-8,Position.y+24),PartsBase.GetPartsSize(_effectParts.TEXT_DMG),_effectParts.TEXT_DMG);
			fb.draw(_effectParts._bmpUse, info, canvas, paint);
		}
	}
	
	/**
	 * Uses the same timing and fade as DrawDamage but moves the label sideways; after the eighth
	 * frame it rests 32 px right of Position.
	 */
	public void DrawExtraText(int f,Point Position,GameSystemInfo info,Canvas canvas,Paint paint) {
		int r;
		r=_NowFrame - f;
		if(r<0)return;
		if(20<r)return;
		
		//横に動いていくエフェクト
		int ofs;
		r=_NowFrame - f;
		if(r<drawPosLen.length){

			Paint tmpPaint=new Paint();
			tmpPaint.setAlpha((int)((double)r*255/(drawPosLen.length-1)));
			ofs=(int)(32*drawPosLen[r]);

			FrameBase fb;

			fb = new FrameBase(new Point(Position.x+ofs,Position.y),PartsBase.GetPartsSize(_effectParts.TEXT_EXATTACK),_effectParts.TEXT_EXATTACK);
			fb.draw(_effectParts._bmpUse, info, canvas, tmpPaint);
		}else{
			FrameBase fb = new FrameBase(new Point(Position.x+32,Position.y),PartsBase.GetPartsSize(_effectParts.TEXT_EXATTACK),_effectParts.TEXT_EXATTACK);
			fb.draw(_effectParts._bmpUse, info, canvas, paint);
		}
	}
	
	
	//テキスト描く(上に上がって消える系
	public void DrawSpecialText(Point _position,int frame,Rect pic,GameSystemInfo info,Canvas canvas,Paint paint){
		int offset;
		int r;
		r=_NowFrame - frame;
		if(r<0)
			return;
		if(10<r)
			return;
		
		offset=-(int)((r/(double)10)*32)+24;
		
		Point pnt=new Point(_position.x,_position.y+offset);
		
		Point size=PartsBase.GetPartsSize(pic);
		
		FrameBase fb=new FrameBase(pnt,size,pic);
		fb.draw(_effectParts._bmpUse,info,canvas,paint);
		
	}
	
	/**
	 * A fatal hit marks the boss as beaten and doubles the length to 40 frames, which
	 * DrawDeadAnime's fade and the late particle waves rely on. This has to run before the counter
	 * reaches 20, where IsFinished would already report the effect done.
	 */
	public void StartAction(PlayerHoldData holdData) {
		if(_isDead){
			holdData._isBeatBigBoss=true;
			_AllFrame=40;
		}
	}
	/**
	 * Runs once per frame: it first updates the enemy shake, then requests sound 2 on frames 3, 5
	 * and 7, but only when the damage is positive.
	 */
	public void AddSounds(PlayerHoldData holdData) {
		SetDmgOffset(holdData);
		
		if(0<_damage){
			if(_NowFrame==3){
				holdData._playsoundID = 2;
			}
			if(_NowFrame==5){
				holdData._playsoundID = 2;
			}
			if(_NowFrame==7){
				holdData._playsoundID = 2;
			}
		}
	}
	public void FinishAction(PlayerHoldData holdData) {
		
	}
	
	/**
	 * Frames 3 to 7 set the enemy offset from damageOffset by frame modulo 4, so frame 5 gives
	 * (-2,-1). From frame 8 it is reset to (0,0), and frames 0 to 2 leave it untouched.
	 */
	private void SetDmgOffset(PlayerHoldData holdData) {
		int ofsID=_NowFrame%damageOffset.length;
		if(2<_NowFrame && _NowFrame<8){
			holdData._dmgEnemyEffectOffset=damageOffset[ofsID];
		}else if(7<_NowFrame){
			holdData._dmgEnemyEffectOffset=new Point(0,0);
		}
	}
}
