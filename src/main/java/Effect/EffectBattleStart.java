/*
 * Draws a 30-frame battle start banner. Two background halves slide in from the edges and meet at
 * x 36 and 156 while the start text fades in during the first five frames. From frame 25 the same
 * motion runs in reverse.
 */
package Effect;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.BattleEffectParts;
import CyleNor.PartsBase;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.EffectKind;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

public class EffectBattleStart extends EffectsBase {
	
	BitmapNumber _bmpNum;
	Rect enemyPic;
	BattleEffectParts _effectParts;
	
	//エフェクトのコンストラクタ
	/**
	 * @param 画像データ
	 * @param 数字画像データ
	 */
	public EffectBattleStart(BattleEffectParts effectParts,BitmapNumber bmpNum){
		super(EffectKind.Effect_Change, new Point(0, 0), new Point(0, 0), null);
		_effectParts = effectParts;
		this._bmpNum = bmpNum;
		_AllFrame = 30;
	}
	
	@Override
	public void Draw(GameSystemInfo gameSys, Canvas canvas, Paint paint) {
		
		Paint _tmpPaint = new Paint();
		int drawLeft = 36;
		int drawRight = 156;
		//最初と最後は色を出す
		if(_NowFrame < 5){
			// At frame 0 remainFrm is 5, which puts each half 320 px from rest with alpha 0; at
			// frame 4 the gap is 64 px and alpha is 204.
			int remainFrm = 5 - _NowFrame;
			
			float movement = 320f;
			
			//移動分と透明度の算出
			float move = movement * remainFrm / 5;
			int alpha = (int)(255.0f * _NowFrame / 5);
			
			// Adding a float to an int with += narrows the result to int by truncation.
			drawLeft += move * -1;
			drawRight += move;
			_tmpPaint.setAlpha(alpha);
		}
		else if(25 <= _NowFrame){
			float movement = 320f;
			
			//移動分と透明度の算出
			int remainFrm = _NowFrame - 25;
			float move = movement * remainFrm / 5;
			int alpha = (int)(255.0f * (5 - remainFrm) / 5);
			
			drawLeft += move * -1;
			drawRight += move;
			_tmpPaint.setAlpha(alpha);
		}
		
		
		{
			Point sizeLeft = PartsBase.GetPartsSize(_effectParts.TEXTBACK_LEFT);
			FrameBase frame =new FrameBase(new Point(drawLeft, 160), sizeLeft, _effectParts.TEXTBACK_LEFT);
			frame.draw(_effectParts._bmpUse, gameSys, canvas, paint);
			
			Point sizeRight = PartsBase.GetPartsSize(_effectParts.TEXTBACK_RIGHT);
			frame =new FrameBase(new Point(drawRight, 160), sizeRight, _effectParts.TEXTBACK_RIGHT);
			frame.draw(_effectParts._bmpUse, gameSys, canvas, paint);
			
			Point sizeText = PartsBase.GetPartsSize(_effectParts.TEXT_STARTBATTLE);
			frame =new FrameBase(new Point(108, 176), sizeText, _effectParts.TEXT_STARTBATTLE);
			// The text alone uses the fading paint.
			frame.draw(_effectParts._bmpUse, gameSys, canvas, _tmpPaint);
		}
		
		return;
	}

}
