/*
 * Draws a level-up effect: four particle sprites move diagonally outward from the center while a
 * two-frame text sprite rises and blinks. The constructor fixes the run at 10 frames, and Draw
 * computes every position from the inherited _NowFrame and _AllFrame counters, so each call
 * redraws the whole effect for the current frame. All sprites come from one StatusParts sheet.
 */
package Effect;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.PartsBase;
import CyleNor.StatusParts;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.EffectKind;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

//レベルアップエフェクトクラス
public class EffectLevelUp extends EffectsBase {
    //素材
    StatusParts parts;
    //表示数値
    BitmapNumber bmpNum;
    /**
     * _AllFrame is set after super, so the 10-frame length replaces whatever the base constructor
     * assigned.
     */
    public EffectLevelUp(Point center , StatusParts parts) {
        super(EffectKind.Effect_Elase, center , new Point(0 , 0) , null);
        _AllFrame = 10;
        this.parts = parts;
    }
    public void Draw(GameSystemInfo info , Canvas canvas , Paint p) {
        //四方に広がるパーティクル描画
        int per_y = (int)((double)_NowFrame * 64.f / (double)_AllFrame);
        int per_x = (int)((double)_NowFrame * 64.f / (double)_AllFrame);
        Point parSize = PartsBase.GetPartsSize(parts.EFFECT_LEVELUP_PARTICLE);
        // The upper-left particle comes first; subtracting half the sprite size places the
        // sprite's center on the offset point rather than its corner.
        Point pos = new Point(_Position.x - per_x - parSize.x / 2 ,
                _Position.y - per_y - parSize.y / 2);
        new FrameBase(pos , parSize , parts.EFFECT_LEVELUP_PARTICLE).draw(
                parts._bmpUse , info , canvas , p);
        // Upper-right particle: only the sign of the x offset changes.
        pos.x = _Position.x + per_x - parSize.x / 2;
        pos.y = _Position.y - per_y - parSize.y / 2;
        new FrameBase(pos , parSize , parts.EFFECT_LEVELUP_PARTICLE).draw(
                    parts._bmpUse , info , canvas , p);
        // Lower-left particle.
        pos.x = _Position.x - per_x - parSize.x / 2;
        pos.y = _Position.y + per_y - parSize.y / 2;
        new FrameBase(pos , parSize , parts.EFFECT_LEVELUP_PARTICLE).draw(
                parts._bmpUse , info , canvas , p);
        // Lower-right particle, completing the four diagonal directions.
        pos.x = _Position.x + per_x - parSize.x / 2;
        pos.y = _Position.y + per_y - parSize.y / 2;
        new FrameBase(pos, parSize, parts.EFFECT_LEVELUP_PARTICLE).draw(
                parts._bmpUse, info, canvas, p);
        //レベルアップテキスト描画
        per_y = (int)((double)_NowFrame * 48.f / (double)_AllFrame);
        // _NowFrame % 2 switches between entries 0 and 1 on every frame, which makes the text
        // blink, so this array needs at least two entries.
        parSize = PartsBase.GetPartsSize(parts.EFFECT_LEVELUP[_NowFrame % 2]);
        pos = new Point(_Position.x - parSize.x / 2 ,
                _Position.y - per_y + parSize.y / 2 - 8);
        new FrameBase(pos , parSize , parts.EFFECT_LEVELUP[_NowFrame % 2]).draw(
                parts._bmpUse , info , canvas , p);
    }
}
