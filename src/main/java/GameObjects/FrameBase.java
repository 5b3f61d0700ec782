/*
 * Pairs a destination rectangle in unscaled layout coordinates with a source rectangle on a
 * bitmap, draws by stretching one onto the other after scaling, and hit-tests points against the
 * same unscaled rectangle.
 */
package GameObjects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

public class FrameBase {
    public Point _objectPosition;
    Point _objectSize;

    Rect  _drawRegionSrc;

    public FrameBase(Point objectPos,Point objectSize,Rect drawSrc){
        _objectPosition = objectPos;
        _objectSize = objectSize;
        _drawRegionSrc = drawSrc;
    }

    public void draw(Bitmap srcImg, GameSystemInfo gsi, Canvas surfaceCanvas, Paint resPaint){
        if(srcImg == null)return;

        // Position and size are multiplied by the current scale; with position (10, 20), size (16,
        // 32) and scales 2.0 and 1.5 the target runs from (20, 30) to (52, 78).
        RectF drawTarg = new RectF((float)_objectPosition.x * gsi.GetScaleW(),(float)_objectPosition.y * gsi.GetScaleH(),((float)_objectPosition.x+(float)_objectSize.x) * gsi.GetScaleW(),((float)_objectPosition.y + (float)_objectSize.y) * gsi.GetScaleH());

        //Bitmapオリジナルの場所からサイズ分を切り取り、
        //Canvasオブジェクトの場所に描画をおこなう。
        surfaceCanvas.drawBitmap(srcImg,_drawRegionSrc,drawTarg,resPaint);

    }
    /**
     * Keeps the given Point itself, so later changes to that object move the frame too.
     */
    public void SetPosition(Point newPosition){
        _objectPosition = newPosition;
    }
    public Point GetPosition(){
        return _objectPosition;
    }

    //指定座標が枠内にあるか否かを判断する
    public boolean IsInArea(Point checkPoint){
        boolean response = true;

        // Edges are inclusive and no scale is applied, so a 16-wide frame at x 0 accepts x from 0
        // to 16.
        if(_objectPosition.x <= checkPoint.x &&
           _objectPosition.y <= checkPoint.y &&
           checkPoint.x <= _objectPosition.x + _objectSize.x &&
           checkPoint.y <= _objectPosition.y + _objectSize.y){
            response = true;
        } else {
            response = false;
        }
        return response;
    }
}
