/*
 * Holds a string with its layout position, color and size, and draws it onto a Canvas after
 * scaling position and size into screen coordinates with the factors from GameSystemInfo.
 */
package GameObjects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

public class TextBase {
    public Point _objectPosition;
    public int _textColor;
    public int _textSize;
    String _drawText;

    public TextBase(Point objectPos, String drawTxt, int textColor,int textSize){
        _objectPosition = objectPos;
        _drawText  =drawTxt;
        _textColor = textColor;
        _textSize  = textSize;;

    }

    public void draw(GameSystemInfo gsi, Canvas surfaceCanvas){
        Paint txtPaint = new Paint();
        txtPaint.setColor(_textColor);
        // Only the width scale is applied to the font size, and a fresh Paint is built on every
        // draw.
        txtPaint.setTextSize(_textSize * gsi.GetScaleW());

        //Canvasオブジェクトの場所に描画をおこなう。
        PointF pf = new PointF((float)_objectPosition.x * gsi.GetScaleW(),(float)_objectPosition.y * gsi.GetScaleH());
        // Canvas.drawText treats y as the text baseline, so _objectPosition.y marks the bottom of
        // most letters, not their top.
        surfaceCanvas.drawText(_drawText,pf.x,pf.y,txtPaint);

    }
    public void SetPosition(Point newPosition){
        _objectPosition = newPosition;
    }
    public Point GetPosition(){
        return _objectPosition;
    }
}
