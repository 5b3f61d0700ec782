/*
 * Maps a character number to its 20 by 20 cell on the chardata sheet decoded by the constructor.
 * The hundreds part of the number picks the row and the last two digits pick the column.
 * GetCharDrawSize returns a fixed 40 by 40 size, twice the cell.
 */
package CyleNor;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

/**********************************************************************
 * キャラクタの画像を矩形情報から返すためのクラス
 *
 * 
 **********************************************************************/
public class CharParts extends PartsBase
{
	
	/**********************************************************************
	* 部品情報受け取りコンストラクタ
	* 部品に使用するビットマップを設定
	* 
	**********************************************************************/
    public CharParts(Resources res)
    {
    	super(GameSystemInfo.DecordResource(res,R.drawable.chardata));
    }
    
    public Point GetCharDrawSize()
    {
    	// A new Point is built on each call, so callers may change it.
    	return new Point (40,40);
    }

    /**********************************************************************
	* キャラクタの矩形取得
	* 百の位以上で行、下二桁で列を決める
	* 
	**********************************************************************/
    public Rect GetCharPic(int CharNo)
    {
    	// Example: 1105 gives 1105/100 = 11, row y 80 to 100, and 1105%100 = 5, x 100 to 120.
    	// Hundreds 0-2, 10-12, 20-22 and 30-32 map to twelve consecutive rows from y 0 to 240.
    	switch(CharNo/100)
    	{
    		case 0:
    			return new Rect(0+(CharNo%100)*20,0,20+(CharNo%100)*20,20);
    		case 1:
    			return new Rect(0+(CharNo%100)*20,20,20+(CharNo%100)*20,40);
    		case 2:
    			return new Rect(0+(CharNo%100)*20,40,20+(CharNo%100)*20,60);
    		case 10:
    			return new Rect(0+(CharNo%100)*20,60,20+(CharNo%100)*20,80);
    		case 11:
    			return new Rect(0+(CharNo%100)*20,80,20+(CharNo%100)*20,100);
    		case 12:
    			return new Rect(0+(CharNo%100)*20,100,20+(CharNo%100)*20,120);
    		case 20:
    			return new Rect(0+(CharNo%100)*20,120,20+(CharNo%100)*20,140);
    		case 21:
    			return new Rect(0+(CharNo%100)*20,140,20+(CharNo%100)*20,160);
    		case 22:
    			return new Rect(0+(CharNo%100)*20,160,20+(CharNo%100)*20,180);
    		case 30:
    			return new Rect(0+(CharNo%100)*20,180,20+(CharNo%100)*20,200);
    		case 31:
    			return new Rect(0+(CharNo%100)*20,200,20+(CharNo%100)*20,220);
    		case 32:
    			return new Rect(0+(CharNo%100)*20,220,20+(CharNo%100)*20,240);
    	}
    	// Other hundreds, such as 350, get an empty Rect rather than null.
    	return new Rect();
    }

}
