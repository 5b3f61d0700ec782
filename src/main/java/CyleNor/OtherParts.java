/*
 * Rectangles on the otherparts sheet decoded by the constructor, for menu texts, chests, reward
 * items and exchange icons. GetTreasureItem maps a reward index to one of the eight item rects.
 */
package CyleNor;

import android.content.res.Resources;
import android.graphics.Rect;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

public class OtherParts extends PartsBase
{
	/** その他関係テキスト **/
	public Rect TEXT_HOWTO = new Rect(0,0,80,16);
	public Rect TEXT_BONUS = new Rect(0,16,80,32);
	public Rect TEXT_PREMIUM = new Rect(0,32,80,48);
	public Rect TEXT_TROPY = new Rect(0,48,80,64);
	public Rect TEXT_REFRESH = new Rect(0,64,80,80);
	public Rect TEXT_SEC = new Rect(0,80,16,88);
	public Rect TEXT_CHANGNAME = new Rect(0,88,80,104);
	public Rect TEXT_TWEET = new Rect(0,104,64,120);
	public Rect TEXT_RESTART = new Rect(0,120,80,136);
	public Rect TEXT_EXCHANGE = new Rect(0,136,80,152);
	public Rect TEXT_SHOWAD = new Rect(80,104,144,120);
	public Rect CHEST_CLOSE = new Rect(80,0,120,40);
	/**
	 * Closed and open chests are 40 by 40 cells side by side at x 80 and 120.
	 */
	public Rect CHEST_OPEN = new Rect(120,0,160,40);
	
	
	/** 秘宝アイテム **/
	public Rect GOLD_500 = new Rect(80,40,128,56);
	public Rect GOLD_1000 = new Rect(80,56,128,72);
	public Rect GOLD_3000 = new Rect(80,72,128,88);
	
	/**
	 * Item rects are 48 by 16 in two columns, x 80 to 128 and x 128 to 176, and ARMY_PLUS and
	 * CHARGET each end a column at y 88 to 104.
	 */
	public Rect ARMY_PLUS = new Rect(80,88,128,104);
	public Rect STAR_1 = new Rect(128,40,176,56);
	public Rect STAR_3 = new Rect(128,56,176,72);
	public Rect STAR_5 = new Rect(128,72,176,88);
	public Rect CHARGET = new Rect(128,88,176,104);
	
	/** おまけ部品 **/
	public Rect ICO_EXCHANGE[] ={ 	new Rect(160,0,176,16),
									new Rect(176,0,192,16),
									new Rect(192,0,208,16),
								};
	
    public OtherParts(Resources res)
    {
    	super(GameSystemInfo.DecordResource(res,R.drawable.otherparts));
    	
    }
    
    public Rect GetTreasureItem(int Contents)
    {
    	// Order is 0-2 gold by amount, 3-5 stars, 6 army, 7 CHARGET; 4 gives STAR_3 at
    	// (128,56)-(176,72). Other values fall back to GOLD_500, and the field object itself is
    	// returned.
    	switch(Contents)
    	{
    		case 0:
    			return GOLD_500;
    		case 1:
    			return GOLD_1000;
    		case 2:
    			return GOLD_3000;
    		case 3:
    			return STAR_1;
    		case 4:
    			return STAR_3;
    		case 5:
    			return STAR_5;
    		case 6:
    			return ARMY_PLUS;
    		case 7:
    			return CHARGET;
    	}
    	return GOLD_500;
    }
    
}
