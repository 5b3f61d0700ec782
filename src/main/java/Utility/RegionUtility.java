package Utility;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Hit tests in the 320x480 base coordinates.
 */
public class RegionUtility {

	/**
	 * Edges count as inside, as in FrameBase.IsInArea.
	 */
	public static boolean IsPointInRect(Point checkPoint, Rect area){
		return area.left <= checkPoint.x && area.top <= checkPoint.y &&
				checkPoint.x <= area.right && checkPoint.y <= area.bottom;
	}
}
