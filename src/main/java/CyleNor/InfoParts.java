/*
 * Wraps a caller-supplied bitmap with one 120 by 40 part at its top-left corner.
 */
package CyleNor;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class InfoParts extends PartsBase
{
	public Rect ICON_SIZE = new Rect(0,0,120,40);
    public InfoParts(Bitmap bmpUse)
    {
    	super(bmpUse);
    }
    

}
