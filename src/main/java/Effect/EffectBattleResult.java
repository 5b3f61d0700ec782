/*
 * Draws the 30-frame battle result banner. Two background halves slide in from the sides as a win,
 * lose or draw text fades in over frames 0–4. They hold at x 36 and 156, then slide out while the
 * text fades from frame 25. GetDrawText chooses the text image from the result code given at
 * construction.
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

public class EffectBattleResult extends EffectsBase {
	
	BitmapNumber _bmpNum;
	Rect enemyPic;
	BattleEffectParts _effectParts;
	int battleresult;
	
	//エフェクトのコンストラクタ
	/**
	 * @param 画像データ
	 * @param 数字画像データ
	 * @param 戦闘結果(0:勝ち,1:負け,2:引き分け)
	 */
	public EffectBattleResult(BattleEffectParts effectParts,BitmapNumber bmpNum, int result){
		super(EffectKind.Effect_Change, new Point(0, 0), new Point(0, 0), null);
		_effectParts = effectParts;
		this._bmpNum = bmpNum;
		_AllFrame = 30;
		this.battleresult = result;
	}
	
	@Override
	public void Draw(GameSystemInfo gameSys, Canvas canvas, Paint paint) {
		
		Paint _tmpPaint = new Paint();
		int drawLeft = 36;
		int drawRight = 156;
		//最初と最後は色を出す
		if(_NowFrame < 5){
			// At frame 1 remainFrm is 4, so each half starts 256 px from its rest position and the
			// text alpha is 51.
			int remainFrm = 5 - _NowFrame;
			
			float movement = 320f;
			
			//移動分と透明度の算出
			float move = movement * remainFrm / 5;
			int alpha = (int)(255.0f * _NowFrame / 5);
			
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
			// Only this text uses the fading paint; the two background halves are drawn with the
			// caller's paint.
			Rect textIs=GetDrawText();
			Point sizeText = PartsBase.GetPartsSize(textIs);
			frame =new FrameBase(new Point(100, 180), sizeText, textIs);
			frame.draw(_effectParts._bmpUse, gameSys, canvas, _tmpPaint);
		}
		
		return;
	}
	
	/**
	 * Maps the result code to a text rectangle: 0 is win, 1 is lose and 2 is draw, and any other
	 * value falls back to the win text.
	 */
	private Rect GetDrawText(){
		Rect DrawRect=null;
		//戦闘結果に応じた文字を選ぶ
		switch(battleresult){
		case 0:
			DrawRect=_effectParts.TEXT_WIN;
			break;
		case 1:
			DrawRect=_effectParts.TEXT_LOSE;
			break;
		case 2:
			DrawRect=_effectParts.TEXT_DRAW;
			break;
		default:
			DrawRect=_effectParts.TEXT_WIN;
			break;
		}
		return DrawRect;
	}

}
