/*
 * Draws a reset effect as a single sprite, centered horizontally, that drops 48 pixels during a
 * 10-frame run. The position comes from the inherited _NowFrame and _AllFrame, and the sprite
 * comes from a BattleEffectParts sheet.
 */
package Effect;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.BattleEffectParts;
import CyleNor.PartsBase;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.EffectKind;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

//リセットエフェクトクラス
public class EffectResetChar extends EffectsBase {
    //素材
    BattleEffectParts parts;
    //表示数値
    BitmapNumber bmpNum;
    public EffectResetChar(Point center , BattleEffectParts parts) {
        super(EffectKind.Effect_Elase, center , new Point(0 , 0) , null);
        // Assigned after super, so this 10-frame length overrides the base default.
        _AllFrame = 10;
        this.parts = parts;
    }
    public void Draw(GameSystemInfo info , Canvas canvas , Paint p) {
        //落ちるようなモーション
        int per_y = (int)((double)_NowFrame * 48.f / (double)_AllFrame);
        Point parSize = PartsBase.GetPartsSize(parts.EFFECT_RESET);
        Point pos = new Point(_Position.x - parSize.x / 2 ,
                _Position.y + per_y + parSize.y / 2 - 32);
        new FrameBase(pos , parSize , parts.EFFECT_RESET).draw(
                parts._bmpUse , info , canvas , p);
    }
}
