/*
 * Passes its bitmap to PartsBase and exposes ICON_SIZE, a 48x48 rectangle at the origin.
 */
package CyleNor;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class IconParts extends PartsBase
{
	public Rect ICON_SIZE = new Rect(0,0,48,48);

    public IconParts(Bitmap bmpUse)
    {
    	super(bmpUse);
    }
}
