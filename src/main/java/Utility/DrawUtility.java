package Utility;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

public class DrawUtility {
	
	/**
	 * Drawing Rect
	 * @param rect
	 * @param color
	 * @param sysInfo
	 * @param c
	 */
	public static void drawRect(Rect rect,int color,GameSystemInfo sysInfo,Canvas c){
		Paint p=new Paint();
		p.setColor(color);
		
		c.drawRect(new RectF(rect.left*sysInfo.GetScaleW(),rect.top*sysInfo.GetScaleH(),
							 rect.right*sysInfo.GetScaleW(),rect.bottom*sysInfo.GetScaleH()), p);
	}
	
	/**
	 * Drawing Text.
	 * @param point
	 * @param text
	 * @param color
	 * @param textSize
	 * @param sysInfo
	 * @param c
	 */
	public static void drawText(Point point,String text,int color,int textSize,GameSystemInfo sysInfo,Canvas c){
		Paint p=new Paint();
		p.setColor(color);
		p.setTextSize(textSize*sysInfo.GetScaleW());
		
		PointF pointF=new PointF(point.x*sysInfo.GetScaleW(),point.y*sysInfo.GetScaleH());
		c.drawText(text, pointF.x, pointF.y, p);
	}

}
