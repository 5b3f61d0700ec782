/*
 * Rectangles on a caller-supplied sheet: title, back band, feature texts, price labels and two
 * back buttons. GetDrawPracePic turns a price into its label rect.
 */
package CyleNor;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class PremiumParts extends PartsBase
{
	public Rect TEXT_PREMIUM_TITLE = new Rect(0,0,168,24);
	public Rect PREMIUM_BACK = new Rect(0,24,320,56);
	public Rect TEXT_REMOVEAD = new Rect(0,56,80,72);
	public Rect TEXT_DROPx2 = new Rect(0,72,80,88);
	public Rect TEXT_VALUEPACK = new Rect(128,96,208,112);
	public Rect FREE_COST = new Rect(0,88,80,104);
	public Rect PLUS_TEAM = new Rect(0,104,80,120);
	public Rect ARMY_PLUS = new Rect(0,120,80,136);
	public Rect VS_UNLOCK = new Rect(0,136,80,152);
	public Rect TEXT_HELP = new Rect(128,112,168,128);
	public Rect TEXT_BACK = new Rect(0,88,72,120);
	/**
	 * Price labels are 48 by 16 in column x 80 to 128, 16 apart from y 56 for 100 through 300,
	 * with 500 at y 136.
	 */
	public Rect TEXT_100 = new Rect(80,56,128,72);
	public Rect TEXT_150 = new Rect(80,72,128,88);
	public Rect TEXT_200 = new Rect(80,88,128,104);
	public Rect TEXT_250 = new Rect(80,104,128,120);
	public Rect TEXT_300 = new Rect(80,120,128,136);
	public Rect TEXT_500 = new Rect(80,136,128,152);
	public Rect BTN_BACK = new Rect(128,56,224,96);
	public Rect BTN_BACK_DISABLE = new Rect(224,56,320,96);
	
	public PremiumParts(Bitmap bmpUse) {
		super(bmpUse);
	}

	public Rect GetDrawPracePic(int Price)
	{
		// Only exact matches count, so 350 or 0 fall through to TEXT_100, and the shared field
		// object is returned.
		if(Price == 100)
			return TEXT_100;
		else if(Price == 150)
			return TEXT_150;
		else if(Price == 200)
			return TEXT_200;
		else if(Price == 250)
			return TEXT_250;
		else if(Price == 300)
			return TEXT_300;
		else if(Price == 500)
			return TEXT_500;
		else
			return TEXT_100;
	}

}
