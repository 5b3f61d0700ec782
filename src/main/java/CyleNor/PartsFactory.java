/*
 * Static helpers that decode a background drawable with GameSystemInfo.DecordResource and wrap it
 * in a new StageBackGround, one for the menu and one picked by a battle result.
 */
package CyleNor;

import android.content.res.Resources;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

public class PartsFactory
{
	/** メニュー背景画像を取得 **/
	
	public static StageBackGround GetMenuBackGroundPicture(Resources res)
	{
		StageBackGround backImg = new StageBackGround(GameSystemInfo.DecordResource(res, R.drawable.backimage));
		
		return backImg;
	}
	/**
	 * 結果画面の背景画像を取得
	 * @param Result 0:勝利 1:敗北 それ以外:引き分け
	 */
	public static StageBackGround GetResultBgPicture(int Result,Resources res)
	{
		// 0 picks winpicture, 1 picks losepicture, and any other value, negatives included, picks
		// drawpicture; every call decodes again.
		if(Result == 0)
		{
			StageBackGround backImg = new StageBackGround(GameSystemInfo.DecordResource(res, R.drawable.winpicture));
			
			return backImg;
		}
		else if(Result == 1)	
		{
			StageBackGround backImg = new StageBackGround(GameSystemInfo.DecordResource(res, R.drawable.losepicture));
			
			return backImg;
		}
		else
		{
			StageBackGround backImg = new StageBackGround(GameSystemInfo.DecordResource(res, R.drawable.drawpicture));
			
			return backImg;
		}
				
	}
}
