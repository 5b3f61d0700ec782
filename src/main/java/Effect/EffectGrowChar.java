/*
 * Draws a 10-frame growth burst at a character's centre. Four copies of a coloured particle move
 * out diagonally from the centre while a grow image rises through it. Both motions are linear in
 * the frame counter over _AllFrame. The particle colour is an index into the parts' colour
 * particle rectangles.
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

public class EffectGrowChar extends EffectsBase {

	BitmapNumber bmpNum;
	BattleEffectParts parts;
	int _growcolor = 0;
	//エフェクトのコンストラクタ
	/**
	 * @param 画像データの座標(キャラの真ん中座標)
	 * @param パーツ
	 * @param パーティクルの色
	 */
	public EffectGrowChar(Point position, BattleEffectParts parts, int _growcolor){
		// Size is zero and no bitmap is passed; Draw reads its image from parts._bmpUse instead.
		super(EffectKind.Effect_Elase, position, new Point(0,0), null);
		this._AllFrame = 10;
		this.parts = parts;
		this._growcolor = _growcolor;
	}
	
	//描画する
	@Override
	public void Draw(GameSystemInfo gameSys, Canvas canvas, Paint paint) {
		
		//パーティクルの描画
		int DrawPosY = 0;
		int DrawPosX = 0;
		
		// _growcolor must be a valid index into EFFECT_COLOR_PARTICLE.
		Rect rect = parts.EFFECT_COLOR_PARTICLE[_growcolor];
		// Both axes use the same offset, so particles move along 45-degree diagonals at 6.4 px per
		// frame before truncation: frame 5 gives 32 and frame 7 gives 44.
		DrawPosX = DrawPosY = (int)(_NowFrame * 64.0 / _AllFrame);
		
		
		//左上
		{
			Point rectsize = PartsBase.GetPartsSize(rect);
			// Subtracting half the sprite size centres each particle on its point.
			Point drawpos = new Point(_Position.x - DrawPosX - (rectsize.x/2), _Position.y - DrawPosY - (rectsize.y/2));
			FrameBase drawframe = new FrameBase(drawpos, rectsize, rect);
			drawframe.draw(parts._bmpUse, gameSys, canvas, paint);
		}
		//右上
		{
			Point rectsize = PartsBase.GetPartsSize(rect);
			Point drawpos = new Point(_Position.x + DrawPosX - (rectsize.x/2), _Position.y - DrawPosY - (rectsize.y/2));
			FrameBase drawframe = new FrameBase(drawpos, rectsize, rect);
			drawframe.draw(parts._bmpUse, gameSys, canvas, paint);
		}
		//左下
		{
			Point rectsize = PartsBase.GetPartsSize(rect);
			Point drawpos = new Point(_Position.x - DrawPosX - (rectsize.x/2), _Position.y + DrawPosY - (rectsize.y/2));
			FrameBase drawframe = new FrameBase(drawpos, rectsize, rect);
			drawframe.draw(parts._bmpUse, gameSys, canvas, paint);
		}
		//右下
		{
			Point rectsize = PartsBase.GetPartsSize(rect);
			Point drawpos = new Point(_Position.x + DrawPosX - (rectsize.x/2), _Position.y + DrawPosY - (rectsize.y/2));
			FrameBase drawframe = new FrameBase(drawpos, rectsize, rect);
			drawframe.draw(parts._bmpUse, gameSys, canvas, paint);
		}
		
		
		//成長の描画
		{
			// The grow image climbs 48 px over the effect; frame 3 gives 14 (14.4 truncated).
			int riseY = (int)(_NowFrame * 48.0 / _AllFrame);
			Rect growrect = parts.EFFECT_GROW;
			Point rectsize = PartsBase.GetPartsSize(parts.EFFECT_GROW);
			// The top edge starts half the image height below the centre, less 8, and then rises
			// by riseY.
			Point drawpos= new Point(_Position.x - (rectsize.x/2), _Position.y - riseY + (rectsize.y/2) - 8);
			
			FrameBase drawframe = new FrameBase(drawpos, rectsize, growrect);
			drawframe.draw(parts._bmpUse, gameSys, canvas, paint);
		}
		
	}

}
