/*
 * Rectangles on the netparts sheet decoded by the constructor, covering titles, search and
 * battle-key texts, a gauge, and jewel, bonus and prize icons. GetPushNumbers computes a digit
 * cell instead of storing one field per digit.
 */
package CyleNor;

import android.content.res.Resources;
import android.graphics.Rect;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

public class NetModeParts extends PartsBase
{
	//テキスト関係
	public Rect NET_TITLE = new Rect(0,0,72,16);
	public Rect TITLE_BIGNNER =  new Rect(0,16,88,32);
	public Rect TITLE_NORMAL =  new Rect(0,32,80,48);
	public Rect TITLE_VETERAN =  new Rect(0,48,80,64);
	public Rect TEXT_EXPERT =  new Rect(0,208,72,224);
	public Rect TITLE_MASTER =  new Rect(0,64,72,80);
	
	public Rect TITLE_CONNECT=new Rect(88,16,216,48);
	public Rect TITLE_SEARCH=new Rect(96,48,168,64);
	public Rect TEXT_LOCK=new Rect(96,64,160,80);
	/**
	 * The gauge back is a 240 by 24 band, and NET_GAGE is an 8 by 24 piece of the same height.
	 */
	public Rect NET_GAGE_BACK=new Rect(0,80,240,104);
	public Rect NET_GAGE=new Rect(88,56,96,80);
	public Rect TEXT_PTS=new Rect(168,48,184,56);
	public Rect TEXT_ID=new Rect(168,56,184,72);
	
	/**
	 * Two 16 by 16 frames side by side at x 184 and 200.
	 */
	public Rect BATTLE_KEY[]={new Rect(184,48,200,64),
							  new Rect(200,48,216,64)};
	public Rect TEXT_SEARCH=new Rect(0,120,56,144);
	public Rect TEXT_CLEAR=new Rect(56,120,104,144);
	public Rect TEXT_BATTLE_KEY=new Rect(184,64,216,80);
	
	public Rect TAPTOBATTLE[]={new Rect(0,144,88,160),
							   new Rect(0,144,88,160)};
	public Rect TEXT_RECOVER=new Rect(88,144,152,160);
	
	public Rect TEXT_SEARCHRESULT=new Rect(88,160,192,176);
	public Rect TEXT_WATCHTEXT=new Rect(0,176,72,208);
	public Rect ICON_JEWEL=new Rect(216,48,232,64);
	/**
	 * Two 40 by 16 icons stacked at y 104 and 120.
	 */
	public Rect ICON_BONUS[]={new Rect(176,104,216,120),
							  new Rect(176,120,216,136)};
	public Rect ICON_JEWEL_BLUE=new Rect(216,64,240,80);
	public Rect TEXT_SENDDATA=new Rect(72,176,144,192);
	public Rect ICON_GET=new Rect(72,192,144,208);
	public Rect ICON_SENDEXP=new Rect(72,208,136,224);
	public Rect TEXT_TAPTOGET=new Rect(144,176,216,192);
	public Rect ICON_WINS=new Rect(176,136,216,152);
	
	public Rect ICON_PRIZE[]={new Rect(144,208,168,224),
							  new Rect(168,208,192,224)};
	
	/**********************************************************************
	* 部品情報受け取りコンストラクタ
	* 部品に使用するビットマップを設定
	* 
	**********************************************************************/
    public NetModeParts(Resources res)
    {
    	super(GameSystemInfo.DecordResource(res,R.drawable.netparts));
    }
    
    public Rect GetPushNumbers(int number)
    {
    	// Cells are 16 by 16 along row y 104 to 120, with digit n starting at x 16n, so 3 gives
    	// (48,104)-(64,120). Nothing limits number, and 11 lands at x 176 to 192, inside
    	// ICON_BONUS[0].
    	return new Rect(number*16,104,(number*16)+16,120);
    }
    

}
