/*
 * Draws a rebirth effect: particle sprites burst out toward the four diagonals while a two-image
 * rebirth caption rises above the center. The length is fixed at 10 frames in the constructor.
 * Draw recomputes all positions from the inherited frame counters on every call, taking each
 * sprite from the StatusParts sheet.
 */
package Effect;

import GameObjects.FrameBase;

import CyleNor.PartsBase;
import CyleNor.StatusParts;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.EffectKind;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

//転生エフェクトクラス
public class EffectRebirth extends EffectsBase {
    //素材
    StatusParts parts;
    public EffectRebirth(Point center , StatusParts parts) {
        super(EffectKind.Effect_Elase, center , new Point(0 , 0) , null);
        // Set after super, so 10 frames wins over any default from the base class.
        _AllFrame = 10;
        this.parts = parts;
    }
    public void Draw(GameSystemInfo info , Canvas canvas , Paint p) {
        //四方に広がるパーティクル描画
        int per_y = (int)((double)_NowFrame * 64.f / (double)_AllFrame);
        int per_x = (int)((double)_NowFrame * 64.f / (double)_AllFrame);
        Point parSize = PartsBase.GetPartsSize(parts.EFFECT_REBIRTH_PARTICLE);
        // Upper-left particle; half the sprite size is taken off so the sprite's middle, not its
        // corner, follows the offset.
        Point pos = new Point(_Position.x - per_x - parSize.x / 2 ,
                _Position.y - per_y - parSize.y / 2);
        new FrameBase(pos , parSize , parts.EFFECT_REBIRTH_PARTICLE).draw(
                parts._bmpUse , info , canvas , p);
        // Upper-right.
        pos.x = _Position.x + per_x - parSize.x / 2;
        pos.y = _Position.y - per_y - parSize.y / 2;
        new FrameBase(pos , parSize , parts.EFFECT_REBIRTH_PARTICLE).draw(
                parts._bmpUse , info , canvas , p);
        // Lower-left.
        pos.x = _Position.x - per_x - parSize.x / 2;
        pos.y = _Position.y + per_y - parSize.y / 2;
        new FrameBase(pos , parSize , parts.EFFECT_REBIRTH_PARTICLE).draw(
                parts._bmpUse , info , canvas , p);
        // Lower-right.
        pos.x = _Position.x + per_x - parSize.x / 2;
        pos.y = _Position.y + per_y - parSize.y / 2;
        new FrameBase(pos, parSize, parts.EFFECT_REBIRTH_PARTICLE).draw(
                parts._bmpUse, info, canvas, p);
        //転生テキスト描画
        per_y = (int)((double)_NowFrame * 48.f / (double)_AllFrame);
        // Even frames show entry 0 and odd frames entry 1, so the caption blinks; two entries are
        // required.
        parSize = PartsBase.GetPartsSize(parts.EFFECT_REBIRTH[_NowFrame % 2]);
        pos = new Point(_Position.x - parSize.x / 2 ,
                _Position.y - per_y + parSize.y / 2 - 8);
        new FrameBase(pos , parSize , parts.EFFECT_REBIRTH[_NowFrame % 2]).draw(
                parts._bmpUse , info , canvas , p);
    }
}
