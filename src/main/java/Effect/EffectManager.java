/*
 * Keeps the live effects in a list and runs them as a group. Callers add effects, advance them
 * with StepupEffects, draw them with DrawEffects and prune them with RemoveEffects. All three
 * loops skip null entries. A finished effect stays in the list, and keeps being stepped and drawn,
 * until RemoveEffects runs.
 */
package Effect;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.PlayerHoldData;

//エフェクト管理クラス
public class EffectManager {
    //各種エフェクト
    ArrayList<EffectsBase> _effects;
    public EffectManager() {
        _effects = new ArrayList<EffectsBase>();
    }
    //エフェクトを追加
    public void AddEffect(EffectsBase addEffect) {
        // Null is accepted here; the loops ignore such entries, and the next RemoveEffects drops
        // them.
        _effects.add(addEffect);
    }
    //不要となったエフェクトを削除
    public void RemoveEffects() {
        //新しくコンテナを作ってそこに有効なエフェクトだけを追加していく
        ArrayList<EffectsBase> newEffects = new ArrayList<EffectsBase>();
        for(int i = 0 , n = _effects.size() ; i < n ; ++ i) {
            EffectsBase buff = _effects.get(i);
            // A null entry falls through both checks and so is left out of the new list.
            if(buff != null)
                //まだ有効なら追加する
                if(buff.IsFinished() == false) {
                    newEffects.add(buff);
                }
        }
        //終わり
        _effects = newEffects;
    }
    //エフェクトをステップアップさせる
    public void StepupEffects() {
        // The size is read once, so the effects are expected not to add entries to this list while
        // they step.
        for(int i = 0 , n = _effects.size() ; i < n ; ++i) {
            EffectsBase buff = _effects.get(i);
            if(buff != null) {
                buff.StepUpFrame();
            }
        }
    }
    //エフェクトを描画
    public void DrawEffects(PlayerHoldData player , GameSystemInfo info , Canvas canvas , Paint paint) {
        for(int i = 0 , n = _effects.size() ; i < n ; ++i) {
            EffectsBase buff = _effects.get(i);
            if(buff != null) {
                buff.Draw(info , canvas , paint);
            }
        }
    }
    //保持しているエフェクトが0個か
    public boolean IsEmptyEffects() {
        // The size counts null and finished entries too, so this only turns true after
        // RemoveEffects has pruned them.
        if(_effects.size() == 0) return true;
        return false;
    }
}
