/*
 * Names pixel rectangles (left, top, right, bottom) inside one sprite sheet, which the constructor
 * decodes and hands to PartsBase, so drawing code can pick arrows, page labels, selection-frame
 * corners, message frames and buttons by field instead of by raw coordinates.
 */
package CyleNor;

import android.content.res.Resources;
import android.graphics.Rect;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

public class AssistParts extends PartsBase {
    //前方向ボタン
    public Rect ICON_PREV     = new Rect(0, 0, 80, 32);
    //次方向ボタン
    public Rect ICON_NEXT     = new Rect(80, 0, 160, 32);
    //ページ文字
    public Rect TEXT_PAGE   = new Rect(0, 32, 40, 48);
    /**
     * Eight pixels wide, directly right of TEXT_PAGE on the same row from y 32 to 48.
     */
    public Rect TEXT_BAR    = new Rect(40, 32, 48, 48);
    //選択枠
    public Rect[] SELECTFRAME = {new Rect(160, 0, 176, 16),
                                 new Rect(176, 0, 192, 16),
                                 new Rect(160, 16, 176, 32),
                                 new Rect(176, 16, 192, 32),
    };
    //黒背景
    public Rect FILL_BLACK    = new Rect(192, 0, 200, 8);

    //注意
    public Rect TEXT_NOTICE = new Rect(56, 32, 120, 48);

    //メッセージ枠
    public Rect MSG_BACK_FRM  = new Rect(0, 48, 288, 120);
    //回答はいボタン
    public Rect TEXT_OK     = new Rect(0, 120, 32, 144);
    //回答いいえボタン
    public Rect TEXT_BACK   = new Rect(32, 120, 88, 144);
    //戻るボタン
    public  Rect BTN_TEXT_BACK = new Rect(88, 120, 184, 160);
    //上矢印
    public  Rect ARROW_UP = new Rect(200, 0, 232, 32);
    //下矢印
    public  Rect ARROW_DOWN = new Rect(232, 0, 264, 32);
    //左矢印
    public  Rect ARROW_LEFT = new Rect(288, 48, 320, 80);
    //右矢印
    public  Rect ARROW_RIGHT = new Rect(288, 80, 320, 112);
    //待合せ中
    public  Rect TEXT_CONNECTING = new Rect(184, 120, 312, 152);

    /**
     * Decodes the assistparts drawable with the supplied Resources; every rectangle above is an
     * offset into that image.
     */
    public AssistParts(Resources res){
        super(GameSystemInfo.DecordResource(res, R.drawable.assistparts));
    }
}
