/*
 * Maps named background and frame pieces to pixel rectangles on the backfrm sprite sheet, which
 * the constructor decodes and passes to PartsBase. Several pieces come in enabled and disabled
 * pairs of the same size, one directly below the other, so drawing code can change state by
 * swapping the source rectangle without moving anything on screen. Each instance gets its own
 * mutable Rect objects.
 */
package CyleNor;

import android.content.res.Resources;
import android.graphics.Rect;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

public class BackFrameParts extends PartsBase {

    //ヘルプ本文背景
    public Rect  BACK_HELPTEXT      = new Rect(0,0,320,40);
     //ヘルプ強化項目背景
     public  Rect BACK_FORCEPOW      = new Rect(0,392,320,464);
     /**
      * 288 by 48 pixels from y 40; the disabled version directly below at y 88 has the same size,
      * so either can fill the same on-screen slot.
      */
     public  Rect BACK_OTHERMENU = new Rect(0,40,288,88);
     public  Rect BACK_OTHERMENU_DISABLE = new Rect(0,88,288,136);
     //人画像背景枠
     public  Rect[] CHAR_BACK_FRM  = {new Rect(0,136,64,200),
                                      new Rect(64,136,128,200),
                                      new Rect(128,136,192,200),
                                      new Rect(192,136,256,200),
                                      new Rect(256,136,320,200)
     };
     //バトル人画像背景枠
     public  Rect[] CHAR_BATTLE_BACK_FRM  = {new Rect(0,288,48,336),
                                             new Rect(48,288,96,336),
                                             new Rect(96,288,144,336),
                                             new Rect(144,288,192,336),
                                             new Rect(192,288,240,336)
     };
     //ステータス
     public  Rect BACK_STATUS_FRM  = new Rect(0,336,288,392);
     /**
      * A 128 by 24 strip at (96, 240), on the row just above the BACK_JOBSELBACK pair.
      */
     public  Rect BACK_MINI_TITLE_FRM  = new Rect(96,240,224,264);
     //有効ボタン
     public  Rect BACK_BTN_ENABLE  = new Rect(0,200,128,240);
     //無効ボタン
     public  Rect BACK_BTN_DISABLE  = new Rect(128,200,256,240);
    //自動転職枠
    public  Rect BACK_ATC_FRM  = new Rect(256,200,312,232);
    /**
     * A 32 by 16 piece at the right edge of the sheet, beside the end of BACK_OTHERMENU's row.
     */
    public  Rect BACK_NEW_MINI_FRM      = new Rect(288,40,320,56);
    //戦闘モード背景
    public  Rect BACK_STAGE_FRM      = new Rect(240,240,320,320);
    //大枠背景
    public  Rect BACK_FORCE_FRM      = new Rect(0,392,320,464);
    //メイン・クリア画面背景
    public  Rect BACK_MAINCLEAR_BACK = new Rect(0,240,96,288);
    //検索数字テキスト枠
    public  Rect BACK_SEARCHNUM      = new Rect(0,464,176,512);
    //数字ボタン背景
    public  Rect BACK_NUMBTN         = new Rect(176,464,224,512);
    //職業リスト非選択背景
    public  Rect BACK_JOBSELBACK     = new Rect(96,264,160,288);
    //職業リスト選択背景
    public  Rect BACK_JOBSELBACK_SELECTED     = new Rect(160,264,224,288);
    //メイン・戦闘背景
    public  Rect BACK_MAINMODE_BACK  = new Rect(224,464,304,504);
    //メイン・戦闘背景（無効）
    public  Rect BACK_MAINMODE_BACK_DISABLE  = new Rect(0,240,80,280);
    /**
     * 287 pixels wide from y 512 to 552; BACK_NET_DISABLE directly below uses the same width and
     * height.
     */
    public  Rect BACK_NET_FRM  = new Rect(0,512,287,552);
    public  Rect BACK_NET_DISABLE  = new Rect(0,552,287,592);


    /**
     * Decodes backfrm with the given Resources; every rectangle above refers to that image.
     */
    public BackFrameParts(Resources res){
        super(GameSystemInfo.DecordResource(res, R.drawable.backfrm));
    }
}
