/*
 * Base of the parts classes: it keeps the sprite-sheet bitmap in public _bmpUse, and GetPartsSize
 * turns a part rect into a width and height Point.
 */
package CyleNor;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

public class PartsBase
{
	/********************************************************************** 
	 * 部品を格納しているビットマップ 
	 **********************************************************************/
	public Bitmap _bmpUse;
	
    public PartsBase(Bitmap bmpUse)
    {
    	_bmpUse = bmpUse;
    }
    
    /**
     * For example, Rect(0,80,136,136) gives Point(136,56).
     */
    public static Point GetPartsSize(Rect PartsPic)
    {
    	return new Point(PartsPic.width(),PartsPic.height());
    }

}
