/*
 * Rectangles on the multiparts sheet, decoded by the constructor: text labels, 288-pixel-wide menu
 * frames and a four-frame waiting icon.
 */
package CyleNor;

import android.content.res.Resources;
import android.graphics.Rect;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

public class MultiParts extends PartsBase
{
	//テキスト関係
	public Rect TEXT_CREATEROOM = new Rect(0,0,88,16);
	public Rect TEXT_JOINROOM = new Rect(0,16,88,32);
	public Rect TEXT_CONNECT = new Rect(88,0,152,16);
	public Rect TEXT_DEVICESELECT = new Rect(152,0,248,16);
	/**
	 * TEXT_WAITING starts at x 152 just after the ICON_WAITING frames, which fill x 88 to 152 on
	 * the same row; frame i starts at x 88 + 16*i.
	 */
	public Rect TEXT_WAITING = new Rect(152,16,224,32);
	public Rect TEXT_DEVICE = new Rect(0,192,56,208);
	//背景
	public Rect MENU_BACKFRM = new Rect(0,32,288,80);
	/**
	 * The menu frames stack in column x 0 to 288: two 48-tall frames at y 32 and 80, then the
	 * disabled and normal device frames, 32 tall, at y 128 and 160.
	 */
	public Rect MENU_BACKFRM_SELECT = new Rect(0,80,288,128);
	public Rect MENU_BACKFRM_DEVICE = new Rect(0,160,288,192);
	public Rect MENU_BACKFRM_DEVICE_DESABLE = new Rect(0,128,288,160);	
	
	//アイコン関係
	public Rect ICON_WAITING[] ={	new Rect(88,16,104,32),
									new Rect(104,16,120,32),
									new Rect(120,16,136,32),
									new Rect(136,16,152,32)};//待機アニメのフレーム
	/**********************************************************************
	* 部品情報受け取りコンストラクタ
	* 部品に使用するビットマップを設定
	* 
	**********************************************************************/
    public MultiParts(Resources res)
    {
    	super(GameSystemInfo.DecordResource(res,R.drawable.multiparts));
    }
    

}
