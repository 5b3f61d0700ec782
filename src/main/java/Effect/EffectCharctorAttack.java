/*
 * Animates and resolves one character's attack in a battle. StartAction reads the attacking slot's
 * character and its condition flags, then computes damage, healing, poison and repair amounts. It
 * also spends absorb, block and tough charges held in the shared PlayerHoldData. Each frame, Draw
 * uses the inherited _NowFrame to draw the attacker's lunge, particle bursts, rising numbers and
 * status text, while AddSounds picks a sound ID and a shake offset for the defender. FinishAction
 * then applies the stored amounts to both sides' accumulated damage and updates attack, combo,
 * poison and repair state. StartAction must run first, because _attackCondition stays null until
 * it does.
 */
package Effect;

import Data.BattleFormation;
import Data.ComboEffectParam;
import Data.SingleCharData;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.BattleEffectParts;
import CyleNor.CharParts;
import CyleNor.PartsBase;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.EffectKind;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.PlayerHoldData;

/**
 * Draws only from fields filled by StartAction. Player slots sit on the left half of the screen
 * and enemy slots on the right, so attacker-side and defender-side positions swap with
 * _isPlayerAttack throughout.
 */
public class EffectCharctorAttack extends EffectsBase {

	//キャラがいる場所
	Point[] _playerPosition = {new Point(0,128),new Point(48,128),new Point(96,128),
			new Point(0,184),new Point(48,184),new Point(96,184),
			new Point(0,240),new Point(48,240),new Point(96,240)};

	/**
	 * Both tables are indexed by _position as a 3x3 grid in row order: indices 0-2 share y 128,
	 * 3-5 share y 184 and 6-8 share y 240, with enemy columns 176 px right of the player's. Slot 4
	 * is (48,184) for the player and (224,184) for the enemy.
	 */
	Point[] _enemyPosition = {new Point(176,128),new Point(224,128),new Point(272,128),
			new Point(176,184),new Point(224,184),new Point(272,184),
			new Point(176,240),new Point(224,240),new Point(272,240)};

	//攻撃側になったときに相手の絵
	Rect enemyPic;

	//プレイヤーか相手か
	public boolean _isPlayerAttack;

	//使うキャラの位置
	public int _position = -1;

	//ダメージ受けるときの特殊処理をする
	ComboEffectParam _attackCondition;

	//被ダメージ
	int _damage = 0;
	/**
	 * Set when the defender had an absorb charge; the hit's damage is moved to _targetheal and
	 * _damage becomes 0.
	 */
	boolean _isAbsorbed;
	/**
	 * Amount the defender regains in FinishAction when _isAbsorbed is set.
	 */
	int _targetheal = 0;
	/**
	 * Set when a block charge zeroes this hit; Draw then shows only the sprite and the guard
	 * effect, and AddSounds plays a single sound.
	 */
	boolean _isBlock;
	/**
	 * Set when this hit would take the defender past its remaining life and a tough charge was
	 * spent; FinishAction then leaves the defender at 1 life.
	 */
	boolean _isTough;
	/**
	 * Half of the attacker's life, taken as self damage when the heat condition is on.
	 */
	int _heatdamage = 0;
	/**
	 * Shared by recover (half the attacker's life) and full heal (the attacker side's accumulated
	 * damage at the time of the hit).
	 */
	int _healVal = 0;

	//毒ダメージ
	int _poisondamage = 0;
	/**
	 * Thirty percent of the attacker's life, regained when repair is active for the attacker's
	 * side.
	 */
	int _repairHeal = 0;
	/**
	 * True only when the special heal applies at 50% life or less; Draw then shows a heal equal to
	 * _damage.
	 */
	boolean _isSpSuck = false;
	/**
	 * Set whenever a pending speed star is used by this action, including by a stunned attacker;
	 * Draw then shows the first-attack text.
	 */
	boolean _isSpeedStarAtk = false;
	/**
	 * Set when the final-star multiplier is spent on this hit.
	 */
	boolean _isLastStar = false;
	/**
	 * Draw shows the life-100 text on the attacker's side for _isplife100 and on the other side
	 * for _iselife100.
	 */
	boolean _isplife100 = false;
	boolean _iselife100 = false;

	//攻撃モーションのオフセットデータ
	double[] attackOffset = {0.1, 0.3, 0.7, 0.3, 0.1, 0,0};

	//被弾した時の値
	double[] drawPosLen = {0,0.2,0.4,0.8,1.6,1.4,1.0,0.2};

	//攻撃が当たったときの
	Point[] damageOffset = {new Point(2,2),new Point(-2,-1),new Point(2,-3),new Point(-2,4)};

	//パーツ括る用のクラス
	BattleEffectParts _effectParts;
	/**
	 * Supplies character images by kind and the common sprite size used by AddAttackFrm.
	 */
	CharParts _charParts;
	/**
	 * Draws the large numerals for damage and heal values.
	 */
	BitmapNumber _bmpNum;
	/**
	 * GetLife on each formation serves as that side's max life, compared against the accumulated
	 * damage kept in PlayerHoldData.
	 */
	BattleFormation _hero;
	BattleFormation _enemy;

	//コンストラクタ
	public EffectCharctorAttack(int position,boolean isPlayerAttack,BattleFormation hero,BattleFormation enemy,BattleEffectParts effectParts,CharParts charParts,BitmapNumber bmpNum){
		//親のコンストラクタに渡す
		super(EffectKind.Effect_Change,new Point(0,0) ,new Point(0,0),null);
		//渡された値をセットする
		_effectParts = effectParts;
		_charParts = charParts;
		_bmpNum = bmpNum;
		// Base animation length. StartAction raises it to 30 when poison or repair numbers, which
		// start at frame 20, must also be shown.
		_AllFrame = 20;
		_hero = hero;
		_enemy = enemy;
		// Slot index 0-8 into the position tables and into the formation's per-slot arrays.
		_position = position;
		_isPlayerAttack = isPlayerAttack;
	}


	/**
	 * Layers are drawn in a fixed order: the attacker sprite first, then guard, stun text, or
	 * heal/damage numbers with self-effects, then poison, repair and star texts on top. Nothing is
	 * drawn before StartAction sets _attackCondition.
	 */
	@Override
	public void Draw(GameSystemInfo info, Canvas canvas, Paint p) {
		//初期の状態じゃなければ
		if(_attackCondition == null) return;
		//ブロックされていたら
		if(_isBlock){
			// A blocked hit shows the sprite, the optional speed-star text and the guard animation
			// over the defender, then returns so no numbers appear.
			AddAttackFrm(info,canvas,p);
			if(_isSpeedStarAtk)	{
				Point pnt = null;
				// These start points sit 48 px outside the final ones used further down.
				// DrawEffecttedAttackText slides the text 48 px and holds it there, so -48 ends at
				// 0 and 272 ends at 224.
				if(_isPlayerAttack == true) {pnt = new Point( -48,112) ;}
				else {pnt = new Point( 272,112);}
				this.DrawEffecttedAttackText(_isPlayerAttack,5,pnt,_effectParts.EFFECT_FIRSTATK, info, canvas, p);
			}
			// The guard sits over the defender's side: (200,156) when the player attacks.
			DrawBlock(5,(_isPlayerAttack == true?new Point(200,156):new Point(24,156)),info,canvas,p);
			return;
		}

		// Drawn before numbers and particles so they overlay the sprite.
		AddAttackFrm(info,canvas,p);

		// A stunned attacker only shows the stun text, rising over its own slot from frame 0.
		if(_attackCondition._isStun){
			DrawSpecialText((_isPlayerAttack == true?_playerPosition[_position]:_enemyPosition[_position]),0,_effectParts.EFFECT_STUN, info, canvas, p);
		}else if (_attackCondition._isHeal) {
			DrawHealParticle(_isPlayerAttack, info, canvas, p);
			Point p1 = (_isPlayerAttack == true?new Point(80,280):new Point(240,280));

			//回復量を出力
			DrawHeal(2,_damage + _healVal,p1,info,canvas,p);
		}else{
			//ダメージを出力
			DrawDamageParticle(_isPlayerAttack, info, canvas, p);
			// Damage numbers go on the defender's side: x 240 when the player attacks, x 80
			// otherwise.
			Point p2 = (_isPlayerAttack == true?new Point(240,280):new Point(80,280));

			// An absorbed hit has _damage 0, so the defender's heal of _targetheal is shown
			// instead.
			if(_isAbsorbed){
				DrawHeal(2,_targetheal,p2,info,canvas,p);
			}else{
				//ダメージを受けた様子を表す
				DrawDamage(2,_damage,p2,info,canvas,p);
			}

			// Self-effects appear on the attacker's side, and each one below that draws moves the
			// next number 32 px up. With suck and recover both on, the suck heal sits at y 280 and
			// the recover heal at 248.
			int y  =280;
			// Shows the attacker regaining half the damage, truncated: 25 damage shows 12.
			if(_attackCondition._isSuck){
				DrawHealParticle(_isPlayerAttack, info, canvas, p);
				Point p1 = (_isPlayerAttack == true?new Point(80,280):new Point(240,280));

				//ダメージの半分渡す
				DrawHeal(2,(int)(_damage * 0.5),p1,info,canvas,p);
				y -= 32;
			}

			if(_attackCondition._isRecover){
				DrawHealParticle(_isPlayerAttack, info, canvas, p);
				Point p1 = (_isPlayerAttack == true?new Point(80,y):new Point(240,y));

				DrawHeal(2,_healVal,p1,info,canvas,p);
				y -= 32;
			}
			// Curse and risk each show half the damage as self damage. With risk the damage was
			// already doubled, so a base 40 hit shows 80 on the defender and 40 on the attacker.
			if(_attackCondition._isCurse){
				DrawDamageParticle(_isPlayerAttack, info, canvas, p);
				Point p1 = (_isPlayerAttack == true?new Point(80,y):new Point(240,y));

				//ダメージの半分渡す
				DrawDamage(2,(int)(_damage * 0.5),p1,info,canvas,p);
				y -= 32;
			}
			if(_attackCondition._isRisk){
				DrawDamageParticle(_isPlayerAttack, info, canvas, p);
				Point p1 = (_isPlayerAttack == true?new Point(80,y):new Point(240,y));

				//ダメージの半分渡す
				DrawDamage(2,(int)(_damage * 0.5),p1,info,canvas,p);
				y -= 32;
			}
			// Shows the heat self damage, which is half the attacker's life.
			if(_attackCondition._isHeat){
				DrawDamageParticle(_isPlayerAttack, info, canvas, p);
				Point p1 = (_isPlayerAttack == true?new Point(80,y):new Point(240,y));

				DrawDamage(2,_heatdamage,p1,info,canvas,p);
				y -= 32;
			}
			// Drawn only when StartAction found the attacker at 50% life or less.
			if(_attackCondition._spatkheal){
				if(this._isSpSuck){
					DrawHealParticle(_isPlayerAttack, info, canvas, p);
					Point p1 = (_isPlayerAttack == true?new Point(80,y):new Point(240,y));

					DrawHeal(2,this._damage,p1,info,canvas,p);
					y -= 32;
				}
			}

			if(_attackCondition._spfullheal){
				DrawDamageParticle(_isPlayerAttack, info, canvas, p);
				Point p1 = (_isPlayerAttack == true?new Point(80,y):new Point(240,y));

				//フルヒール
				DrawHeal(2,-1,p1,info,canvas,p);
			}

			// Tough shows the guard plus the tough label 24 px to its right, both from frame 5.
			if(_isTough) {
				DrawBlock(5,(_isPlayerAttack == true?new Point(200,156):new Point(24,156)),info,canvas,p);
				DrawSpecialText((_isPlayerAttack == true?new Point(224,156):new Point(48,156)),5,_effectParts.EFFECT_TOUGH, info, canvas, p);
			}
		}
		// Poison and repair numbers start at frame 20, which is why StartAction extends the
		// animation to 30 frames. Both appear on the attacker's side and run their own 20-frame
		// window.
		if(this._poisondamage > 0) {
			DrawPoisonParticle(_isPlayerAttack, info, canvas, p);
			Point p1 = (_isPlayerAttack == true?new Point(80,280):new Point(240,280));

			//ダメージを受けた様子を表す
			DrawDamage(20,_poisondamage,p1,info,canvas,p);
		}

		if(this._repairHeal > 0) {
			DrawHealParticle(_isPlayerAttack, info, canvas, p);
			Point p1 = (_isPlayerAttack == true?new Point(80,280):new Point(240,280));

			//回復した様子を表す
			DrawHeal(20,_repairHeal,p1,info,canvas,p);
		}


		// This is where the speed-star text rests after its 48 px slide: (96,112) for the player,
		// (272,112) for the enemy.
		if(this._isSpeedStarAtk)	{
			Point pnt = null;
			if(_isPlayerAttack == true) {pnt = new Point( 48,112) ;}
			else {pnt = new Point(320,112);}
			this.DrawEffecttedAttackText(_isPlayerAttack,5,pnt,_effectParts.EFFECT_FIRSTATK, info, canvas, p);
		}

		if(this._isplife100)	{
			Point pnt = null;

			pnt = this._isPlayerAttack?new Point(48,112):new Point(320,112);

			this.DrawEffecttedAttackText(_isPlayerAttack,5,pnt,_effectParts.EFFECT_LIFE_100PER, info, canvas, p);
		}
		// Uses the side opposite to _isplife100, while the slide direction still follows the
		// attacker.
		if(this._iselife100)	{
			Point pnt = null;

			pnt = !this._isPlayerAttack?new Point(48,112):new Point(320,112);

			this.DrawEffecttedAttackText(_isPlayerAttack ,5,pnt,_effectParts.EFFECT_LIFE_100PER, info, canvas, p);
		}

	}
	/*------------------------------------------------------------------------------*/
	/*ダメージパーティクル描写												        */
	/*------------------------------------------------------------------------------*/
	public void DrawDamageParticle(boolean isPlayerAttack,GameSystemInfo info, Canvas canvas, Paint p) {

		//出力先のPointを取得
		Point p1 = (isPlayerAttack == true?new Point(248,208):new Point(72,208));

		//中心に8つさそう
		DrawParticleEffect(3, new Point( p1.x - 32, p1.y - 32 ),info,canvas, _effectParts.EFFECT_BOMB);
		// Together with the call above, eight bursts surround the defender's center, (248,208) for
		// a player attack. Their start frames cycle 3 to 6, so they pop in two staggered rounds of
		// four.
		DrawParticleEffect(4, new Point( p1.x + 32, p1.y + 24 ),info,canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(5, new Point( p1.x - 24, p1.y + 32 ),info,canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(6, new Point( p1.x + 32, p1.y - 32 ),info,canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(3, new Point( p1.x - 16, p1.y + 24 ),info,canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(4, new Point( p1.x - 16, p1.y - 40 ),info,canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(5, new Point( p1.x + 40, p1.y - 48 ),info,canvas, _effectParts.EFFECT_BOMB);
		DrawParticleEffect(6, new Point( p1.x + 16, p1.y + 40 ),info,canvas, _effectParts.EFFECT_BOMB);
	}

	/*------------------------------------------------------------------------------*/
	/*回復パーティクル描写												        */
	/*------------------------------------------------------------------------------*/
	public void DrawHealParticle(boolean isPlayerAttack,GameSystemInfo info, Canvas canvas, Paint p) {
		//出力先のPointを取得
		Point p1 = (isPlayerAttack == true?new Point(72,208):new Point(248,208));

		//中心に8つさそう
		DrawParticleEffect(3, new Point( p1.x - 32, p1.y - 32 ),info,canvas, _effectParts.EFFECT_HEAL);
		// Same eight offsets and timing as the damage bursts, centered on the attacker's side
		// instead.
		DrawParticleEffect(4, new Point( p1.x + 32, p1.y + 24 ),info,canvas, _effectParts.EFFECT_HEAL);
		DrawParticleEffect(5, new Point( p1.x - 24, p1.y + 32 ),info,canvas, _effectParts.EFFECT_HEAL);
		DrawParticleEffect(6, new Point( p1.x + 32, p1.y - 32 ),info,canvas, _effectParts.EFFECT_HEAL);
		DrawParticleEffect(3, new Point( p1.x - 16, p1.y + 24 ),info,canvas, _effectParts.EFFECT_HEAL);
		DrawParticleEffect(4, new Point( p1.x - 16, p1.y - 40 ),info,canvas, _effectParts.EFFECT_HEAL);
		DrawParticleEffect(5, new Point( p1.x + 40, p1.y - 48 ),info,canvas, _effectParts.EFFECT_HEAL);
		DrawParticleEffect(6, new Point( p1.x + 16, p1.y + 40 ),info,canvas, _effectParts.EFFECT_HEAL);
	}

	/*------------------------------------------------------------------------------*/
	/*毒パーティクル描写												            */
	/*------------------------------------------------------------------------------*/
	public void DrawPoisonParticle(boolean isPlayerAttack,GameSystemInfo info, Canvas canvas, Paint p) {
		//出力先のPointを取得
		Point p1 = (isPlayerAttack == true?new Point(72,208):new Point(248,208));

		//中心に8つさそう
		DrawParticleEffect(23, new Point( p1.x - 32, p1.y - 32 ),info,canvas, _effectParts.EFFECT_POISON_PARTICLE);
		// Same pattern with start frames 23 to 26, three frames after the poison number begins at
		// frame 20.
		DrawParticleEffect(24, new Point( p1.x + 32, p1.y + 24 ),info,canvas, _effectParts.EFFECT_POISON_PARTICLE);
		DrawParticleEffect(25, new Point( p1.x - 24, p1.y + 32 ),info,canvas, _effectParts.EFFECT_POISON_PARTICLE);
		DrawParticleEffect(26, new Point( p1.x + 32, p1.y - 32 ),info,canvas, _effectParts.EFFECT_POISON_PARTICLE);
		DrawParticleEffect(23, new Point( p1.x - 16, p1.y + 24 ),info,canvas, _effectParts.EFFECT_POISON_PARTICLE);
		DrawParticleEffect(24, new Point( p1.x - 16, p1.y - 40 ),info,canvas, _effectParts.EFFECT_POISON_PARTICLE);
		DrawParticleEffect(25, new Point( p1.x + 40, p1.y - 48 ),info,canvas, _effectParts.EFFECT_POISON_PARTICLE);
		DrawParticleEffect(26, new Point( p1.x + 16, p1.y + 40 ),info,canvas, _effectParts.EFFECT_POISON_PARTICLE);
	}
	/*------------------------------------------------------------------------------*/
	/*パーティクル描写												                */
	/*------------------------------------------------------------------------------*/
	public void DrawParticleEffect(int startFrm,Point p1,GameSystemInfo info, Canvas canvas,Rect rect) {

		//描写開始フレームよりもNowFrameが小さいなら
		if(_NowFrame - startFrm < 0){
			//何もしない
			return;
		}


		//描写開始フレームから5フレームより後だったら
		if(5 < _NowFrame - startFrm)
		{
			//終了しているので終了
			return;
		}

		//拡大率を取得
		double div = (_NowFrame - startFrm) / 5.0;

		//縮小のサイズを取得
		int size = 8 + (int)(32 * div);

		//中心用のPointを作成
		Point p2 = new Point(p1.x - size/2,p1.y - size/2);
		// Each burst lives for offsets 0 to 5 past startFrm and grows while fading in: div =
		// offset/5 and size = 8 + 32*div. Offset 0 is 8 px at alpha 0 and offset 5 is 40 px at
		// alpha 255. p1 is the burst's center because p2 subtracts half the size.
		Paint p_paint = new Paint();
		p_paint.setAlpha((int)(255 * div));

		//画像を表示する枠を作成
		FrameBase frm = new FrameBase( p2, new Point(size,size),rect);
		//画像を出力
		frm.draw(_effectParts._bmpUse, info, canvas, p_paint);
	}
	/*------------------------------------------------------------------------------*/
	/*特殊効果文章描写												            */
	/*------------------------------------------------------------------------------*/
	public void DrawEffecttedAttackText(boolean isPlayerAttack,int startFrm,Point p1,Rect pic,GameSystemInfo info, Canvas canvas,Paint p) {
		// top_move is how many frames the slide takes and left_move is its distance in pixels; the
		// text shows for offsets 0 to 20 past startFrm.
		int top_move = 10;
		int left_move = 48;

		//描写開始フレームよりもNowFrameが小さいなら
		if(_NowFrame - startFrm < 0){
			//何もしない
			return;
		}

		//描写開始フレームから20フレームより後だったら
		if(20 < _NowFrame - startFrm)
		{
			//終了しているので終了
			return;
		}
		// During the slide the offset grows linearly: at offset 5, move = 5*48/10 = 24 px, negated
		// for an enemy attack.
		if(_NowFrame - startFrm < top_move)
		{
			//演出途中のmoveを取得
			int move = (int)((_NowFrame - startFrm) * left_move / (double)(top_move));

			//左に出す
			if(isPlayerAttack != true) move *= -1;

			FrameBase frm = new FrameBase( new Point(p1.x + move, p1.y), PartsBase.GetPartsSize(pic),pic);
			frm.draw(_effectParts._bmpUse, info, canvas, p);
		}
		else{
			// After the slide, the text is held 48 px from p1, on the side it slid toward.
			FrameBase frm = new FrameBase( new Point(p1.x + (isPlayerAttack == true ? left_move : -left_move), p1.y), PartsBase.GetPartsSize(pic),pic);
			frm.draw(_effectParts._bmpUse, info, canvas, p);
		}
	}
	/*------------------------------------------------------------------------------*/
	/*攻撃表示											*/
	/*------------------------------------------------------------------------------*/
	public void AddAttackFrm(GameSystemInfo info, Canvas canvas,Paint p_b) {

		//攻撃場所を示すint
		int move_attack = 0;

		//攻撃フレームが6F未満で
		//スタン状態じゃないなら
		if(_attackCondition._isStun != true && _NowFrame < 6){
			//攻撃モーション分移動させる
			//移動量数分、動かす
			move_attack= (int) (48 * attackOffset[_NowFrame]);

			//敵ターンなら移動量をマイナスに変換
			if(_isPlayerAttack != true) move_attack *= -1;
		}

		// The lunge offset computed above applies on frames 0 to 5 only, indexing attackOffset by
		// the frame. Frame 2 gives 48*0.7 = 33 px toward the defender, negative for the enemy; a
		// stunned attacker stays put.
		Point p = (_isPlayerAttack == true?_playerPosition[_position]:_enemyPosition[_position]);
		//画像を正しい位置に出力
		FrameBase frm = null;

		//BattleFormationを参照
		BattleFormation btlFrm = null;

		//プレイヤーか敵か読み込む
		btlFrm = (_isPlayerAttack == true?_hero:_enemy);

		//シーンから取るデータを出す
		SingleCharData c = btlFrm._battleChar[btlFrm._positionChar[_position]];

		//攻撃位置を加味して画像を出す
		Rect pic = _charParts.GetCharPic(c._charKind);
		// The sprite is inset 4 px from the slot corner; its character is found through
		// _positionChar, which maps the slot to an index in _battleChar.
		Point p2 = new Point(p.x + move_attack + 4, p.y + 4);
		frm = new FrameBase( p2, _charParts.GetCharDrawSize(),pic);
		frm.draw(_charParts._bmpUse, info, canvas, p_b);
	}
	/*------------------------------------------------------------------------------*/
	/*ダメージ表示											*/
	/*------------------------------------------------------------------------------*/
	//被弾した時の値
	public void DrawDamage(int startFrm,int _damage,Point p1,GameSystemInfo info, Canvas canvas,Paint p) {
		//描写開始フレームよりもNowFrameが小さいなら
		if(_NowFrame - startFrm < 0){
			//何もしない
			return;
		}
		// A value of zero or less draws nothing, so blocked, absorbed or cut-to-zero hits show no
		// number.
		if(_damage <= 0){
			//何もしない
			return;
		}

		//描写開始フレームから20フレームより後だったら
		if(20 < _NowFrame - startFrm)
		{
			//終了しているので終了
			return;
		}

		// For offsets 0 to 7 the number rises and fades in, with alpha 255*offset/7 and a lift of
		// 32*drawPosLen[offset]. Offset 4 gives alpha 145 and a lift of 51 px. From offset 8 to 20
		// it is drawn at p1 with the caller's paint.
		if(_NowFrame - startFrm < drawPosLen.length ){
			//変更
			Paint p_b = new Paint();
			//透明度
			p_b.setAlpha(255 * (_NowFrame - startFrm) / (drawPosLen.length - 1));
			//ドロー
			int move =(int) (32* drawPosLen[_NowFrame - startFrm]);
			// Negated because screen y grows downward, so the number moves up.
			move *= -1;

			//現状のNumberを出す
			_bmpNum.DrawBigNumber(new Point(p1.x,p1.y + move), _damage, 0, info, canvas, p_b,true);
			//文字画像出す
			FrameBase frm = new FrameBase( new Point(p1.x - 8, p1.y + 24 + move), PartsBase.GetPartsSize(_effectParts.TEXT_DMG),_effectParts.TEXT_DMG);
			frm.draw(_effectParts._bmpUse, info, canvas, p_b);
		}else{
			//現状のNumberを出す
			_bmpNum.DrawBigNumber(new Point(p1.x,p1.y), _damage, 0, info, canvas, p,true);
			//文字画像出す
			FrameBase frm = new FrameBase( new Point(p1.x - 8, p1.y + 24), PartsBase.GetPartsSize(_effectParts.TEXT_DMG),_effectParts.TEXT_DMG);
			frm.draw(_effectParts._bmpUse, info, canvas, p);
		}
	}
	/*------------------------------------------------------------------------------*/
	/*回復表示											*/
	/*------------------------------------------------------------------------------*/
	//回復した時の値
	public void DrawHeal(int startFrm,int _damage,Point p1,GameSystemInfo info, Canvas canvas,Paint p) {
		//描写開始フレームよりもNowFrameが小さいなら
		if(_NowFrame - startFrm < 0){
			//何もしない
			return;
		}
		// Same timing and motion as DrawDamage, with the heal label image; a value of zero or less
		// draws nothing.
		if(_damage <= 0){
			//何もしない
			return;
		}

		//描写開始フレームから20フレームより後だったら
		if(20 < _NowFrame - startFrm)
		{
			return;
		}

		if( _NowFrame - startFrm < drawPosLen.length ){
			//変更
			Paint p_b = new Paint();
			//透明度
			p_b.setAlpha(255 * (_NowFrame - startFrm) / (drawPosLen.length - 1));
			//ドロー
			int move =(int) (32* drawPosLen[_NowFrame - startFrm]);
			move *= -1;
			//現状のNumberを出す
			_bmpNum.DrawBigNumber( new Point(p1.x,p1.y + move), _damage, 0, info, canvas, p_b,true);
			//文字画像出す
			FrameBase frm = new FrameBase( new Point(p1.x - 8, p1.y + 24 + move), PartsBase.GetPartsSize(_effectParts.TEXT_HEAL),_effectParts.TEXT_HEAL);
			frm.draw(_effectParts._bmpUse, info, canvas, p_b);
		}
		else{
			//現状のNumberを出す
			_bmpNum.DrawBigNumber(new Point(p1.x,p1.y), _damage, 0, info, canvas, p,true);
			//文字画像出す
			FrameBase frm = new FrameBase(new Point(p1.x - 8, p1.y + 24), PartsBase.GetPartsSize(_effectParts.TEXT_HEAL),_effectParts.TEXT_HEAL);
			frm.draw(_effectParts._bmpUse, info, canvas, p);
		}
	}
	/*------------------------------------------------------------------------------*/
	/*ガード表示											*/
	/*------------------------------------------------------------------------------*/
	public void DrawBlock(int startFrm,Point p1,GameSystemInfo info, Canvas canvas,Paint p) {
		// How far each guard image starts from p1.
		int temp = 96;

		//描写開始フレームよりもNowFrameが小さいなら
		if(_NowFrame - startFrm < 0){
			//何もしない
			return;
		}

		//描写開始フレームから10フレームより後だったら
		if(10 < _NowFrame - startFrm)
		{
			return;
		}

		// per runs from 0 to 1 over offsets 0 to 10. Two 96 px guard images start 96 px either
		// side of p1 and meet there while fading in; offset 5 puts them 48 px out at alpha 127.
		double per = (_NowFrame - startFrm) / 10.0;
		//画像を表示する枠を作成
		FrameBase frm = null;

		//左右から中央に寄せるようにする
		int left_move = (int)((1 - per) * temp);
		Paint p_temp = new Paint();
		p_temp.setAlpha((int)(per * 255));
		frm = new FrameBase( new Point(p1.x + left_move, p1.y), new Point(96,96), _effectParts.EFFECT_GUARD_PARTICLE);
		frm.draw(_effectParts._bmpUse, info, canvas, p_temp);
		frm = new FrameBase( new Point(p1.x - left_move, p1.y), new Point(96,96), _effectParts.EFFECT_GUARD_PARTICLE);
		frm.draw(_effectParts._bmpUse, info, canvas, p_temp);
	}

	/*------------------------------------------------------------------------------*/
	/*特殊文字表示											*/
	/*------------------------------------------------------------------------------*/
	public void DrawSpecialText(Point p1,int startFrm,Rect pic,GameSystemInfo info, Canvas canvas,Paint p) {
		//描写開始フレームよりもNowFrameが小さいなら
		if(_NowFrame - startFrm < 0){
			//何もしない
			return;
		}
		//描写開始フレームから10フレームより後だったら
		if(10 < _NowFrame - startFrm)
		{
			return;
		}

		// Always 0, so the text simply starts 24 px below p1 and rises 32 px over 10 frames; at
		// offset 5 it is 8 px below p1.
		int move_bomb = 0;

		//特殊文字を上に移動させながら出す
		FrameBase frm = new FrameBase( new Point(p1.x, p1.y + 24 - (int)((_NowFrame - startFrm) / 10.0 * 32) + move_bomb), PartsBase.GetPartsSize(pic),pic);

		frm.draw(_effectParts._bmpUse, info, canvas, p);
	}

	/*------------------------------------------------------------------------------*/
	/*演出効果(攻撃時の処理)															*/
	/*------------------------------------------------------------------------------*/
	@Override
	public void StartAction(PlayerHoldData _playerData) {
		//攻撃に支度時
		_playerData._nowattackNo++;

		//ダメージ受けた際のエフェクトを当てるposition取得
		if(_isPlayerAttack){
			// Records the attacking slot for this side and clears the defender's shake offset
			// before SetDmgOffset sets it again.
			_playerData._attackingPlayerChar = this._position;
			_playerData._dmgEnemyEffectOffset = new Point(0,0);
		}else{
			_playerData._attackingEnemyChar = this._position;
			_playerData._dmgPlayerEffectOffset = new Point(0,0);
		}

		//プレイヤーか相手か
		BattleFormation btlForm;

		//プレイヤーか敵か見る
		btlForm = _isPlayerAttack == true?_hero:_enemy;

		// _positionChar maps the slot to an index in _battleChar.
		SingleCharData c = btlForm._battleChar[btlForm._positionChar[_position]];
		// Life percent is computed for the attacker's own side, from its max life and accumulated
		// damage; the special conditions below depend on it.
		int damageTaken = this._isPlayerAttack == true?_playerData._playerDamage:_playerData._enemyDamage;
		int lifePercent = LifeRatio(btlForm.GetLife(), damageTaken);
		//攻撃条件を取得


		_attackCondition = btlForm._conditions[_position];
		// A stunned attacker deals 0 and skips every modifier and charge check below.
		if(_attackCondition._isStun != true){
			//キャラの場合は
			if(c._charKind != -1){
				//攻撃力を取得する
				_damage = c.GetAtk(btlForm._doubleChar[_position],btlForm._conditions[_position]);

				// Field effect values 3 and 4 scale the base attack to 75% or 125%, truncated: 30
				// becomes 22 or 37.
				if(_playerData._fieldEffect == 3 )
				{
					//ダメージを７５％に
					_damage = (int)(_damage * 0.75);
				}

				if(_playerData._fieldEffect == 4)
				{
					//ダメージを１２５％に
					_damage = (int)(_damage * 1.25);
				}
				if(_attackCondition._isHeat){
					_heatdamage = (int)(c.GetLife(btlForm._doubleChar[_position], btlForm._conditions[_position]) * 0.5);
				}
				if(_attackCondition._isRecover){
					_healVal = c.GetLife(btlForm._doubleChar[_position], btlForm._conditions[_position])/2;
				}
				// Risk doubles the value after field scaling.
				if(_attackCondition._isRisk){
					_damage *= 2;
				}
				// Wind adds half the attacker's speed, truncated.
				if(_attackCondition._isWindAttack){
					_damage += (int)(c.GetSpd(btlForm._doubleChar[_position], btlForm._conditions[_position]) * 0.5);
				}
				// The thresholds stack: at 25% life both the x2 and the x4 special apply, so 10
				// becomes 80. At 80% or less the speed bonus is added after them.
				if (lifePercent <= 50) {
					if(_attackCondition._spatkx2){
						_damage *= 2;
					}
					if(_attackCondition._spatkheal){
						_isSpSuck = true;
					}
				}
				if(lifePercent <= 30){
					if(_attackCondition._spatkx4){
						_damage *= 4;
					}
				}
				if(lifePercent <= 80){
					if(_attackCondition._spspdplus){
						_damage += c.GetSpd(btlForm._doubleChar[_position], btlForm._conditions[_position]);
					}
				}
				//ターンの始めに伴う、ステータス加算
				//スピードスター
				if(_playerData._speedStar && _playerData._nowattackNo == 1) {
					// _nowattackNo was incremented at the top, so this triples only the side's
					// first attack of the turn; clearing the flag limits it to one use.
					_damage *= 3;
					_playerData._speedStar = false;
					this._isSpeedStarAtk = true;
				}
				//最後の一撃
				if(_playerData._finalStar && _playerData._nowattackNo == _playerData._attackNos) {
					// The final star multiplies the turn's last attack, when _nowattackNo reaches
					// _attackNos, by 10 and is then cleared.
					_damage *= 10;
					_playerData._finalStar = false;
					this._isLastStar = true;

				}

				// Combo adds 20% per consecutive attack by this side: combo 3 turns 50 into 80.
				if(_attackCondition._isCombo){
					int combo = (this._isPlayerAttack == true?_playerData._playerCombo:_playerData._enemyCombo);
					_damage = (int)(_damage * (1 + combo * 0.2));
				}

				// Counter adds 15% per attack the other side has made: 4 attacks turn 100 into
				// 160.
				if(_attackCondition._isCounter){
					int comboNo = (this._isPlayerAttack == true?_playerData._enemyAttack:_playerData._playerAttack);
					_damage = (int)(_damage * (1 + comboNo * 0.15));
				}


				// When the player attacks, the defender's absorb, cut, block and tough counters
				// are the enemy's.
				if(_isPlayerAttack){
					// Absorb runs before the cut and block checks and spends one charge.
					if(_playerData._enemyAbsorb > 0){
						this._isAbsorbed = true;
						_targetheal = _damage;
						_damage = 0;
						_playerData._enemyAbsorb--;
					}

					// Without the through condition, the flat damage cut applies first and the
					// result is floored at 0.
					if(_attackCondition._isThrough != true){
						_damage -= _playerData._enemyDmgCut;
						if(_damage < 0){
							_damage = 0;
						}
						// Replaces the value computed so far with 10% of the enemy's life,
						// truncated.
						if(_attackCondition._spattack_elife10p){
							_damage = (int)(this._enemy.GetLife() * 0.1);
						}
						// A block charge zeroes the hit and is spent.
						if(_playerData._enemyBlock > 0){
							_playerData._enemyBlock--;
							_damage = 0;
							this._isBlock = true;
						}
						// Break runs after the block check, so it clears the remaining charges for
						// later hits but not for this one.
						if(_attackCondition._isBreak){
							_playerData._enemyBlock = 0;
						}
						// Tough triggers when the damage exceeds the enemy's remaining life (life
						// minus accumulated damage), spending one charge.
						if(_enemy.GetLife() - _playerData._enemyDamage < _damage
								&& _playerData._enemyTough > 0){
							_playerData._enemyTough--;
							this._isTough = true;
						}
						// At 10% life or less, full heal stores the player side's accumulated
						// damage in _healVal.
						if(lifePercent <= 10){
							//フルヒールの場合は、相手のダメージをこっちの回復に
							if(_attackCondition._spfullheal) {
								//相手のダメージ
								_healVal = _playerData._playerDamage;
							}
						}
					}
					else {
						// A through attack ignores cut and block but still spends one block charge
						// if any remain.
						if(_playerData._enemyBlock > 0){
							_playerData._enemyBlock--;
						}
					}
				}
				else{
					// An enemy attack mirrors the branch above against the player side's charges;
					// here the 10% rule is skipped when the hit was blocked.
					if(_playerData._playerAbsorb > 0){
						this._isAbsorbed = true;
						_targetheal = _damage;
						_damage = 0;
						_playerData._playerAbsorb--;
					}

					if(_attackCondition._isThrough != true){
						_damage -= _playerData._playerDmgCut;
						if(_damage < 0){
							_damage = 0;
						}
						if(_playerData._playerBlock > 0){
							_playerData._playerBlock--;
							_damage = 0;
							this._isBlock = true;
						}
						if(_attackCondition._isBreak){
							_playerData._playerBlock = 0;
						}
						if(_attackCondition._spattack_elife10p && this._isBlock != true){
							_damage = (int)(this._hero.GetLife() * 0.1);
						}
						if(lifePercent <= 10){
							//フルヒールの場合は、相手のダメージをこっちの回復に
							if(_attackCondition._spfullheal) {
								//相手のダメージ
								_healVal = _playerData._enemyDamage;
							}
						}
						if(_hero.GetLife() - _playerData._playerDamage < _damage
								&& _playerData._playerTough > 0){
							_playerData._playerTough--;
							this._isTough = true;
						}
					}
					else {
						if(_playerData._playerBlock > 0){
							_playerData._playerBlock--;
						}
					}

				}
			}
		}
		else
		{
			// A stunned attacker still uses up a pending speed star.
			if(_playerData._speedStar) {
				_playerData._speedStar = false;
				this._isSpeedStarAtk = true;
			}

			_damage = 0;
		}
		// Poison and repair follow the attacker side's flags, or the slot's own repair condition,
		// and take 30% of the attacker's life: life 100 gives 30.
		if(_isPlayerAttack){
			if(_playerData._playerPoison){

				this._AllFrame = 30;
				_poisondamage = (int)(c.GetLife(btlForm._doubleChar[_position], btlForm._conditions[_position]) * 0.3);
			}
			if(_playerData._playerRepair || btlForm._conditions[this._position]._isRepair){

				this._AllFrame = 30;
				_repairHeal = (int)(c.GetLife(btlForm._doubleChar[_position], btlForm._conditions[_position]) * 0.3);
			}
		}else{
			if(_playerData._enemyPoison){

				this._AllFrame = 30;
				_poisondamage = (int)(c.GetLife(btlForm._doubleChar[_position], btlForm._conditions[_position]) * 0.3);
			}
			if(_playerData._enemyRepair || btlForm._conditions[this._position]._isRepair){

				this._AllFrame = 30;
				_repairHeal = (int)(c.GetLife(btlForm._doubleChar[_position], btlForm._conditions[_position]) * 0.3);
			}
		}
	}
	/*------------------------------------------------------------------------------*/
	/*演出効果(攻撃終了時の処理)														*/
	/*------------------------------------------------------------------------------*/
	@Override
	public void FinishAction(PlayerHoldData _playerData) {
		//攻撃中のキャラを-1
		_playerData._attackingPlayerChar = -1;
		// Clears both sides' attacking slots and shake offsets.
		_playerData._attackingEnemyChar = -1;

		_playerData._dmgEnemyEffectOffset = new Point(0,0);
		_playerData._dmgPlayerEffectOffset = new Point(0,0);

		//プレイヤーか相手か
		BattleFormation btlForm;

		//プレイヤーか敵か見る
		btlForm = _isPlayerAttack == true?_hero:_enemy;

		// Recomputed from the current totals, so it matches what StartAction saw unless the totals
		// changed in between.
		int damageTaken = this._isPlayerAttack == true?_playerData._playerDamage:_playerData._enemyDamage;
		int lifePercent = LifeRatio(btlForm.GetLife(), damageTaken);
		if(_isPlayerAttack){

			// Poison and repair flags set here take effect on later actions, when StartAction and
			// this method compute and apply the 30% amounts.
			if(_attackCondition._isPoison){
				//毒状態にする
				_playerData._enemyPoison = true;
			}
			if(_attackCondition._isRepair){
				_playerData._playerRepair = true;
			}

			// Repair reduces the attacker side's accumulated damage by _repairHeal.
			if(_playerData._playerRepair || btlForm._conditions[this._position]._isRepair ){
				_playerData._playerDamage -= _repairHeal;
			}
			if(_attackCondition._isRecover){
				//回復量を引く
				_playerData._playerDamage -= _healVal;
			}
			//回復の場合は
			if(_attackCondition._isHeal){
				// For a heal, the computed attack value is subtracted from the attacker's own
				// damage instead of being dealt.
				_playerData._playerDamage -= _damage;
			}else{
				//ダメージを加算する
				_playerData._enemyDamage += _damage;
				// All on the attacker's side: suck returns half the damage, curse and risk each
				// add half of it as self damage, and heat adds _heatdamage.
				if(_attackCondition._isSuck){
					_playerData._playerDamage -= (int)(_damage * 0.5);
				}
				if(_attackCondition._isCurse){
					_playerData._playerDamage = (int)(_playerData._playerDamage + _damage * 0.5);
				}
				if(_attackCondition._isRisk){
					_playerData._playerDamage = (int)(_playerData._playerDamage + _damage * 0.5);
				}
				if(_attackCondition._isHeat){
					_playerData._playerDamage += _heatdamage;
				}

				// At 50% life or less, the special heal subtracts the full damage.
				if(lifePercent <= 50){
					if(_attackCondition._spatkheal){
						_playerData._playerDamage -= _damage;
					}
				}

				// Full heal at 10% life or less wipes the accumulated damage, overriding the
				// adjustments above.
				if(lifePercent <= 10){
					if(_attackCondition._spfullheal){
						_playerData._playerDamage = 0;
					}
				}
				// Caps the side's max life at its current remaining life, with a minimum of 1:
				// life 200 with 150 taken gives 50.
				if(_attackCondition._splife100hero){
					int tmpLife = _hero.GetLife() - _playerData._playerDamage;
					_playerData._heroMaxLife = tmpLife <= 0?1:tmpLife;
				}
				if(_attackCondition._splife100enemy){
					int tmpLife = _enemy.GetLife() - _playerData._enemyDamage;
					_playerData._enemyMaxLife = tmpLife <= 0?1:tmpLife;
				}
				// Tough overrides the total so the enemy is left with 1 life.
				if(_isTough){
					_playerData._enemyDamage = _enemy.GetLife() - 1;
				}

			}
			// Poison ticks on the attacker's side after the hit.
			if(_playerData._playerPoison){
				_playerData._playerDamage += _poisondamage;
			}


			// The absorbed amount heals the enemy.
			if(_isAbsorbed){
				_playerData._enemyDamage -= _targetheal;
			}
			// These counters feed the combo and counter multipliers in later StartAction calls;
			// the attacker's combo grows and the other side's resets.
			_playerData._playerAttack++;
			_playerData._enemyCombo = 0;
			_playerData._playerCombo++;
		}
		else{
			// Mirrors the player branch with the sides swapped.
			if(_attackCondition._isPoison){
				//毒状態にする
				_playerData._playerPoison = true;
			}
			if(_attackCondition._isRepair){
				_playerData._enemyRepair = true;
			}

			if(_playerData._enemyRepair || btlForm._conditions[this._position]._isRepair ){
				_playerData._enemyDamage -= _repairHeal;
			}

			if(_attackCondition._isRecover){
				//回復量を引く
				_playerData._enemyDamage -= _healVal;
			}
			//回復の場合は
			if(_attackCondition._isHeal){
				_playerData._enemyDamage -= _damage;
			}else{
				//ダメージを加算する
				_playerData._playerDamage += _damage;
				if(_attackCondition._isSuck){
					_playerData._enemyDamage -= (int)(_damage * 0.5);
				}
				if(_attackCondition._isCurse){
					_playerData._enemyDamage = (int)(_playerData._enemyDamage + _damage * 0.5);
				}
				if(_attackCondition._isRisk){
					_playerData._enemyDamage = (int)(_playerData._enemyDamage + _damage * 0.5);
				}
				if(_attackCondition._isHeat){
					_playerData._enemyDamage += _heatdamage;
				}

				if(lifePercent <= 50){
					if(_attackCondition._spatkheal){
						_playerData._enemyDamage -= _damage;
					}
				}

				if(lifePercent <= 10){
					if(_attackCondition._spfullheal){
						_playerData._enemyDamage = 0;
					}
				}
				// The hero and enemy flags are read relative to the attacker, so here
				// _splife100hero caps the enemy side.
				if(_attackCondition._splife100hero){
					int tmpLife = _enemy.GetLife() - _playerData._enemyDamage;
					_playerData._enemyMaxLife = tmpLife <= 0?1:tmpLife;
				}
				if(_attackCondition._splife100enemy){
					int tmpLife = _hero.GetLife() - _playerData._playerDamage;
					_playerData._heroMaxLife = tmpLife <= 0?1:tmpLife;
				}
				if(_isTough){
					_playerData._playerDamage = _hero.GetLife() - 1;
				}
			}

			if(_playerData._enemyPoison){
				_playerData._enemyDamage += _poisondamage;
			}

			if(_isAbsorbed){
				_playerData._playerDamage -= _targetheal;
			}

			_playerData._enemyAttack++;
			_playerData._playerCombo = 0;
			_playerData._enemyCombo++;
		}
	}



	//サウンド設定
	@Override
	public void AddSounds(PlayerHoldData _playerData) {
		// Shake offsets are set every frame before the sound is chosen, even for blocked hits.
		SetDmgOffset(_playerData);
		// Blocked hits play one sound at frame 3 and skip the poison sound.
		if(this._isBlock){
			if( _NowFrame == 3){
				_playerData._playsoundID = 11;
			}
			return;
		}
		//サウンド設定
		if(_attackCondition._isHeal){
			// A heal plays a single sound at frame 3.
			if( _NowFrame ==3){
				_playerData._playsoundID = 3;
			}
		}else{
			// Stunned attackers play nothing, and this return also skips the poison sound.
			if(_attackCondition._isStun){
				return;
			}else{
				// Hit sounds are written at frames 3, 5 and 7.
				if( _NowFrame ==3){
					_playerData._playsoundID = 2;
				}
				if( _NowFrame ==5){
					_playerData._playsoundID = 2;
				}
				if( _NowFrame ==7){
					_playerData._playsoundID = 2;
				}
			}
		}
		// Frame 23 matches the first poison burst.
		if(this._poisondamage > 0){
			if( _NowFrame ==23){
				_playerData._playsoundID = 10;
			}
		}
	}

	/**
	 * ダメージオフセット設定
	 */
	private void SetDmgOffset(PlayerHoldData _playerData) {

		// The offset cycles through the four entries by frame: frame 5 uses index 1, (-2,-1).
		int offsetInt = _NowFrame % damageOffset.length;

		boolean isSetValue = true;
		if(_NowFrame < 3 ) isSetValue = false;
		// Together with the line above, this leaves the shake active only on frames 3 to 8.
		if(_NowFrame > 8 ) isSetValue = false;
		// Stun and heal never shake.
		if(_attackCondition._isStun)isSetValue = false;
		if(_attackCondition._isHeal)isSetValue = false;

		if(isSetValue ) {
			if(_isPlayerAttack) {
				// The shake is applied to the defender's side.
				_playerData._dmgEnemyEffectOffset  = damageOffset[offsetInt];
			}else {
				_playerData._dmgPlayerEffectOffset = damageOffset[offsetInt];
			}
		}
	}

	/**
	 * ダメージを獲得
	 */
	public int GetDamage(PlayerHoldData data) {
		// Runs the whole StartAction, so besides returning the damage it increments _nowattackNo
		// and spends shared charges and star flags.
		StartAction(data);
		return _damage;

	}
	/**
	 * HP残割合
	 */
	public int LifeRatio(int maxLife,int damageTaken){
		// The result is the remaining percent: life 200 with 150 taken gives 25.
		return (int)((double)(maxLife - damageTaken) / (double)maxLife * 100);
	}

}
