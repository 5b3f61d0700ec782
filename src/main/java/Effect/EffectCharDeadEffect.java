/*
 * Plays a 30-frame defeat sequence for one side of the battle. Each of the nine grid slots on that
 * side hops, drops and then disappears, each starting on its own staggered frame. Meanwhile
 * explosion sprites appear in three waves around a fixed point of that side. The boolean given at
 * construction picks the side to draw and which dead flag StartAction sets on the shared
 * PlayerHoldData. AddSounds requests a sound on odd frames 3 to 17.
 */
package Effect;

import Data.BattleFormation;
import Data.SingleCharData;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.BattleEffectParts;
import CyleNor.CharParts;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.EffectKind;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.PlayerHoldData;

/**
 * キャラクター戦闘不能エフェクト
 */
public class EffectCharDeadEffect extends EffectsBase {
	/**
	 * Top-left corners of the player's nine slots, row by row, 48 px apart across and 56 px apart
	 * down; the slot index passed to AddDeadFrm selects the entry.
	 */
	Point[] _playerPosition ={
		new Point(0,128),new Point(48,128),new Point(96, 128),
		new Point(0,184),new Point(48,184),new Point(96, 184),
		new Point(0,240),new Point(48,240),new Point(96, 240)
	};
	/**
	 * Same layout as the player grid, shifted 176 px to the right.
	 */
	Point[] _enemyPosition ={
		new Point(176,128),new Point(224,128),new Point(272, 128),
		new Point(176,184),new Point(224,184),new Point(272, 184),
		new Point(176,240),new Point(224,240),new Point(272, 240)
	};
	/**
	 * Per-frame lift in units of 48 px: positive values raise the character and negative values
	 * drop it, so 0.3 gives 14 px up and -6.3 gives 302 px down.
	 */
	double[] _deadOffset = {0.2, 0.3, 0.2, -0.1, -0.9, -1.5, -3.1, -6.3};
	/**
	 * Start frame for each slot index. The odd values 3 to 19 each appear once, so characters fall
	 * one at a time in a scattered order, and the last one, starting at 19, finishes its eight
	 * steps by frame 26.
	 */
	int[] _deadStartFrm ={13, 3, 19, 7, 11, 15, 9, 17, 5};
	
	BitmapNumber _bmpNum;
	Rect enemyPic;
	BattleEffectParts _effectParts;
	CharParts _charParts;
	BattleFormation _hero;
	BattleFormation _enemy;
	
	boolean _isPlayerDead;
	
	//エフェクトのコンストラクタ
	/**
	 * @param プレイヤーかエネミーのの死亡判定
	 * @param ヒーロー情報
	 * @param エネミー情報
	 * @param 画像データ
	 * @param 数字画像データ
	 */
	public EffectCharDeadEffect(boolean isPlayer, BattleFormation playerData, BattleFormation enemyData, BattleEffectParts effectParts, CharParts charParts, BitmapNumber bmpNum){
		super(EffectKind.Effect_Change, new Point(0, 0), new Point(0, 0), null);
		_effectParts = effectParts;
		_charParts = charParts;
		this._bmpNum = bmpNum;
		_AllFrame = 30;
		
		_hero = playerData;
		_enemy = enemyData;
		_isPlayerDead = isPlayer;
	}
	
	@Override
	public void Draw(GameSystemInfo gameSys, Canvas canvas, Paint paint) {
		
		//キャラに対しての死亡モーション
		{
			// All nine slots are drawn, so the chosen formation's _positionChar needs an entry for
			// each slot.
			for(int idx = 0; idx < 9; ++idx){
				AddDeadFrm(idx, _deadStartFrm[idx], gameSys, canvas, paint);
			}
		}
		
		//爆発パーティクルの描画
		DrawDamageParticle(gameSys, canvas, paint);
		
		return;
	}
	
	/**
	 * ダメージパーティクルの描画
	 * @param gameSys
	 * @param canvas
	 * @param paint
	 */
	public void DrawDamageParticle(GameSystemInfo gameSys, Canvas canvas, Paint paint){

		// Burst centre for the chosen side; the enemy centre is 176 px to the right, matching the
		// grid shift.
		Point drawPos = new Point(0, 0);
		if(_isPlayerDead){
			drawPos.x = 72;
			drawPos.y = 208;
		}
		else{
			drawPos.x = 248;
			drawPos.y = 208;
		}
		//1回目
		DrawParticleEffect(3, new Point(drawPos.x - 32, drawPos.y - 32), gameSys, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(4, new Point(drawPos.x + 32, drawPos.y + 24), gameSys, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(5, new Point(drawPos.x - 24, drawPos.y + 32), gameSys, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(6, new Point(drawPos.x + 32, drawPos.y - 32), gameSys, canvas, _effectParts.EFFECT_BOMB);
		
		DrawParticleEffect(3, new Point(drawPos.x - 16, drawPos.y + 24), gameSys, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(4, new Point(drawPos.x - 16, drawPos.y - 40), gameSys, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(5, new Point(drawPos.x + 40, drawPos.y - 48), gameSys, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(6, new Point(drawPos.x + 16, drawPos.y + 40), gameSys, canvas, _effectParts.EFFECT_BOMB);

		/////2回目
		DrawParticleEffect(9, new Point(drawPos.x - 32, drawPos.y - 32), gameSys, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(10, new Point(drawPos.x + 32, drawPos.y + 24), gameSys, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(11, new Point(drawPos.x - 24, drawPos.y + 32), gameSys, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(12, new Point(drawPos.x + 32, drawPos.y - 32), gameSys, canvas, _effectParts.EFFECT_BOMB);
		
		DrawParticleEffect(9, new Point(drawPos.x - 16, drawPos.y + 24), gameSys, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(10, new Point(drawPos.x - 16, drawPos.y - 40), gameSys, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(11, new Point(drawPos.x + 40, drawPos.y - 48), gameSys, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(12, new Point(drawPos.x + 16, drawPos.y + 40), gameSys, canvas, _effectParts.EFFECT_BOMB);

		
		/////3回目
		DrawParticleEffect(15, new Point(drawPos.x - 32, drawPos.y - 32), gameSys, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(16, new Point(drawPos.x + 32, drawPos.y + 24), gameSys, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(17, new Point(drawPos.x - 24, drawPos.y + 32), gameSys, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(18, new Point(drawPos.x + 32, drawPos.y - 32), gameSys, canvas, _effectParts.EFFECT_BOMB);
		
		DrawParticleEffect(15, new Point(drawPos.x - 16, drawPos.y + 24), gameSys, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(16, new Point(drawPos.x - 16, drawPos.y - 40), gameSys, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(17, new Point(drawPos.x + 40, drawPos.y - 48), gameSys, canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(18, new Point(drawPos.x + 16, drawPos.y + 40), gameSys, canvas, _effectParts.EFFECT_BOMB);

		return;
	}
	
	/**
	 * パーティクル描画
	 * @param 開始フレーム
	 * @param 第１描画座標
	 * @param gameSys
	 * @param canvas
	 * @param rect
	 */
	public void DrawParticleEffect(int firstFrm, Point firstPoint, GameSystemInfo gameSys, Canvas canvas, Rect rect){
		
		//星の生産段階までの経過フレーム
		int framet = _NowFrame - firstFrm;
		
		// Each burst is visible only while framet is 0 to 5, six frames in all.
		if(framet < 0){
			return;
		}
		
		if(5 < framet){
			return;
		}
		
		//6フレームで画像と透明を変化させる
		double sizeBase = framet / 5.0;
		
		//星の大きさ
		int TYPE0_STARSIZE = (int)(sizeBase * 32.0 ) + 8;
		
		// sizeBase goes from 0 to 1, so the star grows from 8 to 40 px and its alpha from 0 to
		// 255; framet 2 gives sizeBase 0.4, size 12 + 8 = 20 and alpha 102.
		Paint tmpPaint = new Paint();
		tmpPaint.setAlpha((int)(255.0 * sizeBase));
		
		// Subtracting half the size keeps the star centred on firstPoint as it grows.
		new FrameBase(
				new Point(firstPoint.x - TYPE0_STARSIZE / 2, firstPoint.y - TYPE0_STARSIZE / 2) , 
				new Point(TYPE0_STARSIZE, TYPE0_STARSIZE), rect).draw(_effectParts._bmpUse, gameSys, canvas, tmpPaint);
		
		return;
	}
	
	
	/**
	 * キャラの倒れ込み
	 * @param Position		配置位置
	 * @param startFrm 		開始フレーム
	 * @param gameSys		ゲームのシステム情報
	 * @param canvas		絵描き先
	 * @param paint			描画設定
	 */
	public void AddDeadFrm(int Position, int startFrm, GameSystemInfo gameSys, Canvas canvas, Paint paint){
		//キャラ情報を取得
		BattleFormation Data = _isPlayerDead ? _hero : _enemy;
		// Position is a slot from 0 to 8, mapped through _positionChar to an index in _battleChar.
		SingleCharData charData = Data._battleChar[Data._positionChar[Position]];
		
		Point charpos;
		if(_isPlayerDead)
		{
			charpos = _playerPosition[Position];
		}
		else
		{
			charpos = _enemyPosition[Position];
		}
		
		
		//キャラの絵情報を取得
		Rect drawPic = _charParts.GetCharPic(charData._charKind);
		
		// Before its start frame the character is drawn at rest, for the eight frames after that
		// it follows _deadOffset, and afterwards it is not drawn at all.
		int cFrm = _NowFrame - startFrm;
		if(cFrm < 0) {
			//待ちフレーム
			new FrameBase(new Point(charpos.x + 4, charpos.y + 4), _charParts.GetCharDrawSize(), drawPic).draw(_charParts._bmpUse, gameSys, canvas, paint);
		}
		else if(cFrm < _deadOffset.length){
			//倒れる
			int drawY = charpos.y + 4 - (int)(_deadOffset[cFrm] * 48.0);
			// For example, slot 1 on the player side starts at frame 3. At frame 7 cFrm is 4, the
			// offset -0.9 gives -43, and the character is drawn at y 128 + 4 + 43 = 175.
			new FrameBase(new Point(charpos.x + 4, drawY), _charParts.GetCharDrawSize(), drawPic).draw(_charParts._bmpUse, gameSys, canvas, paint);
		}
		else{
			//終わり
		}
		
	}
	
	/**
	 * Sets only the flag for the defeated side and leaves the other flag as it is.
	 */
	@Override
	public void StartAction(PlayerHoldData Player) {
		if(_isPlayerDead){
			Player._isDeadPlayer = true;
		}
		else{
			Player._isDeadEnemy = true;
		}
	}

	/**
	 * Sets sound ID 2 only on odd frames 3 to 17, which match slot start frames in _deadStartFrm;
	 * on other frames the field is left unchanged.
	 */
	@Override
	public void AddSounds(PlayerHoldData Player) {
		//効果音設定
		if(_NowFrame == 3){
			Player._playsoundID = 2;
		}
		if(_NowFrame == 5){
			Player._playsoundID = 2;
		}
		if(_NowFrame == 7){
			Player._playsoundID = 2;
		}
		if(_NowFrame == 9){
			Player._playsoundID = 2;
		}
		if(_NowFrame == 11){
			Player._playsoundID = 2;
		}
		if(_NowFrame == 13){
			Player._playsoundID = 2;
		}
		if(_NowFrame == 15){
			Player._playsoundID = 2;
		}
		if(_NowFrame == 17){
			Player._playsoundID = 2;
		}
		
	}

}
