/*
 * Plays a sprite animation centred on a point, showing each source rectangle in the array for
 * animeframe frames, so its length is the cell count times animeframe.
 */
package Effect;

import GameObjects.FrameBase;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.EffectKind;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

public class AnimeEffect extends EffectsBase {

	Rect[] _rectDraw;
	int _AnimeFrame = 0;
	
	//アニメーションエフェクトのコンストラクタ
	/**
	 * @param 座標
	 * @param 大きさ
	 * @param 画像データ
	 * @param アニメーションフレーム
	 */
	public AnimeEffect(Point position , Point size ,Rect[] rectDraw ,Bitmap bmp,int animeframe){
		super(EffectKind.Effect_Change, position, size, bmp);
		_rectDraw = rectDraw;
		_AllFrame = rectDraw.length * animeframe;
		_NowFrame = 0;
		_AnimeFrame = animeframe;
	}
	
	@Override
	public void Draw(GameSystemInfo gameSys, Canvas canvas, Paint paint) {
		
		// Integer division turns the frame counter into a cell index, so with 3 frames per cell
		// frame 7 shows cell 2; animeframe must be non-zero, and past the last cell nothing is
		// drawn.
		int drawnum = _NowFrame / _AnimeFrame;
		if(drawnum < _rectDraw.length){
			
			Point pos = new Point(_Position.x - (_Size.x / 2), _Position.y - (_Size.y / 2));
			
			FrameBase frame = new FrameBase(pos, _Size, _rectDraw[drawnum]);
			frame.draw(_bmpSrc, gameSys, canvas, paint);
		}
		
		return;
	}

}
