/*
 * Holds the howtopanel drawable decoded at construction, with BACK_HELP marking its top-left 240
 * by 240 area.
 */
package CyleNor;

import android.content.res.Resources;
import android.graphics.Rect;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

public class HelpPanel extends PartsBase
{
	public Rect BACK_HELP = new Rect(0,0,240,240);
    public HelpPanel(Resources res)
    {
    	super(GameSystemInfo.DecordResource(res, R.drawable.howtopanel));
    }
}
