/*
 * Draws one sprite region of a bitmap moving in a straight line from a start point to an end point
 * over a fixed number of frames.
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

public class MoveEffect extends EffectsBase{
	Rect _RectDraw;
	Point _EndPoint;
	
	public MoveEffect(Point StartPos,Point EndPoint,Point size,int f,Rect pic,Bitmap bmp){
		super(EffectKind.Effect_Elase, StartPos, size, bmp);
		this._AllFrame = f;
		this._RectDraw = pic;
		_EndPoint = EndPoint;
	}
	
	/** 描画*/
	public void Draw(GameSystemInfo info,Canvas canvas,Paint paint){
		int dx = _EndPoint.x - _Position.x;
		int dy = _EndPoint.y - _Position.y;
		// Linear interpolation by _NowFrame/_AllFrame: a start of (0,0) and end of (100,50) over
		// 10 frames puts the sprite at (30,15) on frame 3 and exactly at the end point on the last
		// frame.
		Point drawPos = new Point( (int)(_Position.x + ((double)dx *(double)_NowFrame)/_AllFrame),(int)(_Position.y + ((double)dy *(double)_NowFrame)/_AllFrame));
		FrameBase fb = new FrameBase(drawPos,_Size, _RectDraw);
		fb.draw(_bmpSrc, info, canvas, paint);
	};
	
	

}
