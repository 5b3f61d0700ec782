/*
 * Base for timed battle effects: a frame counter runs from 0 toward _AllFrame through StepUpFrame,
 * and subclasses override the empty Draw, AddSounds, AddEffects, StartAction and FinishAction
 * hooks to act on the current frame.
 */
package Effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.EffectKind;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.PlayerHoldData;

public class EffectsBase {

	public boolean _isLoop=false;
	
	/** エフェクトの種類 */
	EffectKind _EffectKind;
	
	/**
	 * _NowFrame counts up from 0, and _AllFrame is the last frame; subclasses set it, since the
	 * constructor leaves it at 0.
	 */
	int _AllFrame,_NowFrame;
	Point _Position,_Size;

	Bitmap _bmpSrc;
	
	public EffectsBase(EffectKind _EffectKind,Point pos,Point Size,Bitmap bmpSrc){
		this._EffectKind = _EffectKind;
		_AllFrame = 0;
		_NowFrame = 0;
		this._Position = pos;
		this._Size = Size;
		this._bmpSrc = bmpSrc;
	}

	/** 終了しているか */
	public boolean IsFinished() {
		// A non-looping effect sitting on its final frame already counts as finished.
		if(_NowFrame>=_AllFrame)return true;
		return false;
	}
	/** フレーム加算 */
	public void StepUpFrame() {
		// Past _AllFrame a looping effect wraps to 0; otherwise the counter stays clamped at
		// _AllFrame, so IsFinished keeps returning true.
		_NowFrame++;
		if(_AllFrame<_NowFrame){
			if(_isLoop){
				_NowFrame = 0;
			}else{
				_NowFrame = _AllFrame;
			}
		}
	}
	
	/**リセット演出**/
	public void Reset() {
		_NowFrame=0;
	}
	
	public void AddEffects(PlayerHoldData holdData,EffectManager _effectMgr) {
		
	}
	
	/** SE準備 */
	public void AddSounds(PlayerHoldData holdData) {
		
	}
	
	/** 描く*/
	public void Draw(GameSystemInfo info,Canvas canvas,Paint paint){
		
	};
	
	/** 終了処理 */
	public void FinishAction(PlayerHoldData holdData) {
		
	}
	
	/** 開始処理 */
	public void StartAction(PlayerHoldData holdData) {
		
	}
	
}
