/*
 * Holds a few named rectangles over a bitmap that the caller decodes and passes in, unlike
 * StatusParts, which decodes its own resource.
 */
package CyleNor;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class SystemParts  extends PartsBase{
	public Rect RECT_TOUCH = new Rect(0,0,160,32);
	public Rect AXES_LOGO = new Rect(0,72,128,96);
	public Rect VER_LOGO = new Rect(128,72,184,96);
	public Rect RATE_BUTTON = new Rect(0,32,96,72);
	public Rect MORE_BUTTON = new Rect(96,32,192,72);
	public Rect DAMAGED_EFFECT = new Rect(224,0,240,16);
	public SystemParts(Bitmap _parts) {
		super(_parts);
	}
}
