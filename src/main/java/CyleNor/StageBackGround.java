/*
 * Passes its bitmap to PartsBase and exposes a 320x400 rectangle at the origin as
 * BACK_GROUND_PICTURESIZE.
 */
package CyleNor;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class StageBackGround extends PartsBase
{
	/** The 320x400 play area. */
	public Rect BACK_GROUND_PICTURESIZE = new Rect(0,0,320,400);

    public StageBackGround(Bitmap bmpUse)
    {
    	super(bmpUse);
    }
}
