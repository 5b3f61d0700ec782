/*
 * Rectangles on the spstageparts sheet decoded by the constructor: a special label, two 16 by 16
 * icons and four stacked texts.
 */
package CyleNor;

import android.content.res.Resources;
import android.graphics.Rect;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

public class SpecialStageParts extends PartsBase
{
	/** 特別な状態の文字列設定（パーツ部分） **/
	public Rect TEXT_SPECIAL = new Rect(0,0,56,16);
	public Rect ICON_JEWEL = new Rect(64,0,80,16);
	public Rect ICON_LIFE = new Rect(80,0,96,16);
	public Rect TEXT_BONUS = new Rect(0,48,64,64);
	public Rect TEXT_EXTRA = new Rect(0,64,48,80);
	/**
	 * TEXT_BONUS through TEXT_ADVENTBONUS stack 16 tall from y 48 at x 0, with widths 64, 48, 64
	 * and 80.
	 */
	public Rect TEXT_ADVENT = new Rect(0,80,64,96);
	public Rect TEXT_ADVENTBONUS = new Rect(0,96,80,112);
	
    public SpecialStageParts(Resources res)
    {
    	super(GameSystemInfo.DecordResource(res, R.drawable.spstageparts));
    }
    

}
