/*
 * Gives the rectangles on the plate sprite sheet for menu plates and the SE and BGM toggles, with
 * the decoded sheet passed to PartsBase. Each field is a two-element array whose index picks the
 * variant; for the label arrays index 0 is cut from x 0 to 80 and index 1 from x 80 to 160 on the
 * same 24-pixel row.
 */
package CyleNor;

import android.content.res.Resources;
import android.graphics.Rect;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

/**
 * Both plates are 80 by 64 and sit side by side from y 176, so either index can back the same
 * on-screen plate.
 */
public class BaseMenuPlateParts extends PartsBase {

    //プレート背景
    public Rect[] PLATE_BACK = {new Rect(0, 176, 80, 240),//バーなし
                                new Rect(80, 176, 160, 240),//バーあり

    };
    //メニュー
    public Rect[] PLATE_TEXT_BATTLE = {new Rect(0, 0, 80, 24),//バトル
                                       new Rect(80, 0, 160, 24),//バトル

    };
    public Rect[] PLATE_TEXT_BARRACK  = {new Rect(0, 24, 80, 48),//酒場
                                         new Rect(80, 24, 160, 48),//酒場

    };
    public Rect[] PLATE_TEXT_SHOP     = {new Rect(0, 48, 80, 72),//商店
                                         new Rect(80, 48, 160, 72),//商店

    };
    public Rect[] PLATE_TEXT_OTHER    = {new Rect(0, 72, 80, 96),//その他
                                         new Rect(80, 72, 160, 96),//その他

    };
    public Rect[] PLATE_TEXT_BACK     = {new Rect(0, 96, 80, 120),//戻る
                                         new Rect(80, 96, 160, 120),//戻る

    };
    public Rect[] PLATE_TEXT_EMPTY    = {new Rect(0, 120, 80, 144),//空（文字なし）
                                         new Rect(80, 120, 160, 144),//空（文字なし）

    };
    //SE再生
    public Rect[] SE_PLATE_ON   = {new Rect(160, 176, 240, 208),//有効
                                   new Rect(160, 208, 240, 240),//有効

    };
    /**
     * Both entries are the same rectangle, so the off plate looks identical whichever index is
     * used; the ON arrays instead differ by 32 pixels in y.
     */
    public Rect[] SE_PLATE_OFF  = {new Rect(160, 144, 240, 176),//無効
                                   new Rect(160, 144, 240, 176),//無効

    };
    //BGM再生
    public Rect[] BGM_PLATE_ON  = {new Rect(160, 80, 240, 112),//有効
                                   new Rect(160, 112, 240, 144),//有効

    };
    public Rect[] BGM_PLATE_OFF = {new Rect(160, 48, 240, 80),//無効
                                   new Rect(160, 48, 240, 80)//無効

    };


    /**
     * Decodes the plate drawable; all rectangles above are coordinates in it.
     */
    public BaseMenuPlateParts(Resources res){
        super(GameSystemInfo.DecordResource(res, R.drawable.plate));
    }
}
