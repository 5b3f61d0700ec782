/*
 * Runs the battle menu screen. It draws the player's status bar, the five free stage slots, the
 * main stage slot, optional network, special and multiplayer buttons, a help line and the four-tab
 * menu bar. Touches in OnRelease only record what was asked for in _nextSelectPos, _nextFlow and
 * _isChangeStage. Action applies those on its next call and then spends jewels and creates stages.
 * _modeFlow selects both what Draw overlays and which touches OnRelease accepts: 0 is stage
 * selection, 1 is the stage info window, and 2 is a warning shown while IsReadyToFight on the
 * player's store returns false.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import Data.StageData;

import Effect.EffectManager;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.AssistParts;
import CyleNor.BackFrameParts;
import CyleNor.BaseMenuPlateParts;
import CyleNor.CharParts;
import CyleNor.PartsBase;
import CyleNor.PartsFactory;
import CyleNor.StageBackGround;
import CyleNor.StatusParts;

import Stage.StageFactory;

import Utility.DrawUtility;
import Utility.RegionUtility;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.SpecialEvents;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.Generaldata;

/**
 * _GaneralData, _sysInfo, _nowmode, _baseText and _BackColor are used here but declared in
 * ModeBase, which also supplies SetNextMode, SetChangeMode and SetSpecialEvent.
 */
public class BattleMode extends ModeBase {
	//ゲーム内フレーム
	int _gameFrm;
	//メニュー
	Rect[] _menus = {
			new Rect(0,336,80,400),
			new Rect(80,336,160,400),
			new Rect(160,336,240,400),
			new Rect(240,336,320,400)
	};

	/**
	 * Slot for the main stage. Selection code 100 refers to it, while codes 0 to 4 index the free
	 * stages.
	 */
	Rect _mainStageRect = new Rect(120,64,200,144);
	/**
	 * Indexed in parallel with _playerHoldData._freeStages. DrawMenu loops to _freeStages.length
	 * and reads _freeStageRect[i], so the player's free stage array must not hold more than these
	 * five entries.
	 */
	Rect[] _freeStageRect = {
		new Rect(24,64,104,144),
		new Rect(216,64,296,144),
		new Rect(24,152,104,232),
		new Rect(120,152,200,232),
		new Rect(216,152,296,232)
	};

	/**
	 * The network and special buttons are only drawn and hit-tested after unlock conditions are
	 * met, while the multiplayer button is always active.
	 */
	Rect _networkRect = new Rect(16,248,96,288);
	Rect _multiRect = new Rect(224,248,304,288);
	Rect _spRectRect = new Rect(120,248,200,288);

	/**
	 * These three buttons exist only inside the info window (flow 1), so OnRelease tests them only
	 * in that flow.
	 */
	Rect _btnOK = new Rect(152,80,280,120);
	Rect _btnBack = new Rect(152,128,280,168);
	Rect _btnChange = new Rect(152,192,280,232);

	/**
	 * Set by OnRelease once the change cost was found affordable, and consumed by Action, which
	 * spends the jewels and regenerates the stage.
	 */
	boolean _isChangeStage = false;

	/**
	 * Screen state: 0 selection, 1 info window, 2 not-ready warning.
	 */
	int _modeFlow = 0;
	/**
	 * The value -1 means no pending change. OnRelease writes these next-values and Action copies
	 * them into the current fields, so touch handling never switches state in the middle of a
	 * draw.
	 */
	int _nextFlow = -1;
	/**
	 * A value of 100 here and in _nowSelectPos selects the main stage; 0 to 4 select a free stage.
	 */
	int _nextSelectPos = -1;
	int _nowSelectPos = -1;

	//パーツ
	StageBackGround _backPic;
	BaseMenuPlateParts _baseMenu;
	/**
	 * Draws both the numeric readouts and the user name glyphs, using the systemnumbers bitmap.
	 */
	BitmapNumber _bmpNum;
	BackFrameParts _frmParts;
	StatusParts _statusParts;
	CharParts _charParts;
	AssistParts _assistParts;

	//エフェクトマネージャー
	EffectManager _manager;

	/**
	 * 戦闘モードコントラクタ
	 * @param newMode
	 * @param resources
	 * @param generalData
	 * @param sInfo
	 */
	public BattleMode(Gamemode newMode, Resources resources, Generaldata generalData, GameSystemInfo sInfo) {
		super(newMode,resources,generalData,sInfo);

		_BackColor = Color.BLACK;

		_backPic = PartsFactory.GetMenuBackGroundPicture(resources);
		_baseMenu = new BaseMenuPlateParts(resources);
		_bmpNum = new BitmapNumber(GameSystemInfo.DecordResource(resources,R.drawable.systemnumbers));
		_frmParts = new BackFrameParts(resources);
		_statusParts = new StatusParts(resources);
		_charParts = new CharParts(resources);
		_assistParts = new AssistParts(resources);

		//エフェクトマネージャー生成
		_manager = new EffectManager();

		// Starts BGM track 0, passing the player's saved BGM on/off flag.
		_GaneralData._SoundBox.BgmPlay(0,_GaneralData._playerHoldData._isplayBGM);

		// Opens straight into the warning overlay. In flow 2, OnRelease only accepts tab switches,
		// so the player has to leave the screen.
		if(!_GaneralData._playerHoldData._pinfo._store.IsReadyToFight()){
			_modeFlow = 2;
		}
	}

	/**
	 * アクション
	 */
	@Override
	public void Action(int gameFrm) {
		//エフェクトアクション
		_manager.RemoveEffects();
		// Finished effects are removed before the rest are advanced, so a removed effect is not
		// stepped again this frame.
		_manager.StepupEffects();

		// The player's stage data is updated on every frame, even while an overlay is open.
		_GaneralData._playerHoldData.UpdateStage();

		_gameFrm++;
		// The frame counter cycles through 0 to 99.
		if(99 < _gameFrm)_gameFrm=0;

		//選択中ステージをセット
		if(_nextSelectPos != -1){
			// The selection is applied before the flow. OnRelease sets both in the same touch when
			// entering flow 1, so the info window's first draw already sees the new slot.
			_nowSelectPos = _nextSelectPos;
			_nextSelectPos = -1;
		}

		//画面フロー更新
		if(_nextFlow != -1){
			_modeFlow = _nextFlow;
			_nextFlow = -1;
		}


		//ステージ取得
		if(_isChangeStage){
			// Cost is spent here without rechecking. OnRelease already confirmed it with
			// IsSpendableJewel before setting _isChangeStage.
			if(_nowSelectPos != 100){
				int costUse = _sysInfo._freeCost ? 0 : 5;
				_GaneralData._playerHoldData._pinfo.SpendJewel(costUse);	//手数料
				// CreateStage's return value becomes the slot's stage number, replacing whatever
				// stage was there.
				_GaneralData._playerHoldData._freeStages[_nowSelectPos]._stageNo =
						_GaneralData._playerHoldData._freeStages[_nowSelectPos].CreateStage(_GaneralData._playerHoldData);
				_isChangeStage = false;
				_modeFlow=0;
			}else if(_nowSelectPos == 100
					&& _GaneralData._playerHoldData._mainStages._stageNo == -1
					&& _GaneralData._playerHoldData._mainStageStep < 10){
				// Cost grows with the loop count. For example, _mainloop 2 gives 10 + 2*10 = 30
				// jewels, or 0 when _freeCost is set.
				int costUse = _sysInfo._freeCost ? 0 : 10+_GaneralData._playerHoldData._record._mainloop*10;
				_GaneralData._playerHoldData._pinfo.SpendJewel(costUse);	//手数料
				_GaneralData._playerHoldData._mainStages._stageNo = _GaneralData._playerHoldData._mainStages.CreateMainStage(_GaneralData._playerHoldData);
				// The wait time also scales with the loop. Loop 0 gives one STAGE_INTERVAL_MAIN
				// and loop 2 gives three.
				_GaneralData._playerHoldData._mainStages._lastTime = (_GaneralData._playerHoldData._record._mainloop+1) * StageData.STAGE_INTERVAL_MAIN;
				_isChangeStage = false;
				_modeFlow=0;
			}
		}
	}

	@Override
	public void Draw(Canvas canvas) {
		// A single Paint is created per frame and shared by every helper draw call.
		Paint paint = new Paint();

		// Draw order sets layering: background, then tabs, then menu content and overlays, then
		// effects on top of everything.
		DrawBackTitle(canvas, paint);
		DrawButton(canvas, paint);

		DrawMenu(canvas, paint);

		//エフェクトマネージャー描画
		_manager.DrawEffects(_GaneralData._playerHoldData, _sysInfo, canvas, paint);
	}

	/**
	 * メニューを描画
	 * @param canvas
	 * @param paint
	 */
	private void DrawMenu(Canvas canvas, Paint paint){
		//上画面領域を描画
		DrawTopFrm(canvas, paint);

		//マルチ用
		new FrameBase(
				new Point(_multiRect.left,_multiRect.top),
				PartsBase.GetPartsSize(_frmParts.BACK_MAINMODE_BACK),
				_frmParts.BACK_MAINMODE_BACK).draw(
				_frmParts._bmpUse,
				_sysInfo,
				canvas,
				paint);
		// The label is inset 8 px from the button frame. The other button labels follow the same
		// offset.
		new FrameBase(
				new Point(_multiRect.left+8,_multiRect.top+8),
				PartsBase.GetPartsSize(_statusParts.TEXT_MULTI),
				_statusParts.TEXT_MULTI).draw(
				_statusParts._bmpUse,
				_sysInfo,
				canvas,
				paint);
		//ネットワーク用
		if(4 < _GaneralData._playerHoldData._mainStageStep
				|| _GaneralData._playerHoldData._record._isMainStageClear){
			// Uses the same unlock condition (story step above 4, or main story cleared) as the
			// hit test in OnRelease. Change both together.
			new FrameBase(
					new Point(_networkRect.left,_networkRect.top),
					PartsBase.GetPartsSize(_frmParts.BACK_MAINMODE_BACK),
					_frmParts.BACK_MAINMODE_BACK).draw(
					_frmParts._bmpUse,
					_sysInfo,
					canvas,
					paint);
			//ステージ名
			new FrameBase(
					new Point(_networkRect.left+8,_networkRect.top+8),
					PartsBase.GetPartsSize(_statusParts.TEXT_NETWORK),
					_statusParts.TEXT_NETWORK).draw(
					_statusParts._bmpUse,
					_sysInfo,
					canvas,
					paint);
		}
		//隠しステージ用
		if(_GaneralData._playerHoldData._record._isMainStageClear){
			// The special stage button appears only after the main story is cleared, matching
			// OnRelease.
			new FrameBase(
					new Point(_spRectRect.left,_spRectRect.top),
					PartsBase.GetPartsSize(_frmParts.BACK_MAINMODE_BACK),
					_frmParts.BACK_MAINMODE_BACK).draw(
					_frmParts._bmpUse,
					_sysInfo,
					canvas,
					paint);
			//ステージ名
			new FrameBase(
					new Point(_spRectRect.left+8,_spRectRect.top+8),
					PartsBase.GetPartsSize(_statusParts.TEXT_SPECIAL),
					_statusParts.TEXT_SPECIAL).draw(
					_statusParts._bmpUse,
					_sysInfo,
					canvas,
					paint);
		}

		//フリーステージ画面枠
		for(int i=0;i<_GaneralData._playerHoldData._freeStages.length;i++){
			// Each free stage is drawn into the slot rectangle with the same index.
			DrawStageFrm(
					new Point(_freeStageRect[i].left,_freeStageRect[i].top),
					_GaneralData._playerHoldData._freeStages[i],
					canvas,
					paint);
		}

		//メインステージ
		if(_GaneralData._playerHoldData._mainStageStep < 10)
			DrawStageFrm(
					new Point(_mainStageRect.left,_mainStageRect.top),
					_GaneralData._playerHoldData._mainStages,
					canvas,
					paint);
		//ヘルプ表示欄
		new FrameBase(
				new Point(0,296),
				PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT),
				_frmParts.BACK_HELPTEXT).draw(
				_frmParts._bmpUse,
				_sysInfo,
				canvas,paint);
		//ヘルプ描画
		DrawUtility.drawText(
				new Point (16,320),
				_baseText.BATTLE_HELP,
				Color.BLACK, 12, _sysInfo, canvas);

		//ゲーム開始ウィンドウ
		if(_modeFlow == 1){
			//影をかける
			DrawBlackOut(canvas);

			// _nowSelectPos is always a valid code in flow 1, because entering that flow also sets
			// a selection on the same Action call.
			StageData nowSelectedS;
			if(_nowSelectPos == 100){
				nowSelectedS = _GaneralData._playerHoldData._mainStages;
			}else{
				nowSelectedS = _GaneralData._playerHoldData._freeStages[_nowSelectPos];
			}

			// The selected slot is redrawn enlarged-position at (56,80) over the blacked-out
			// screen.
			DrawStageFrm(
					new Point(56,80),
					nowSelectedS,
					canvas,
					paint);

			//説明を描画
			DrawInfoAcc(nowSelectedS,canvas,paint);
		}else if(_modeFlow == 2){
			// Warning overlay with two lines of text. It stays up as long as _modeFlow is 2.
			DrawBlackOut(canvas);
			//枠組を描画
			new FrameBase(
					new Point(16,112),
					PartsBase.GetPartsSize(_assistParts.MSG_BACK_FRM),
					_assistParts.MSG_BACK_FRM).draw(
					_assistParts._bmpUse,
					_sysInfo,
					canvas,
					paint);
			DrawUtility.drawText(
					new Point(24,136),
					_baseText.BATTLE_WARN_1,
					Color.BLACK, 12, _sysInfo, canvas);
			DrawUtility.drawText(
					new Point(24,156),
					_baseText.BATTLE_WARN_2,
					Color.BLACK, 12, _sysInfo, canvas);
		}
	}

	/**
	 * ステージ情報を描画
	 * @param nowSelectedS
	 * @param canvas
	 * @param paint
	 */
	private void DrawInfoAcc(StageData nowSelectedS, Canvas canvas, Paint paint) {
		//枠
		new FrameBase(
				new Point(24,48),
				PartsBase.GetPartsSize(_frmParts.BACK_MINI_TITLE_FRM),
				_frmParts.BACK_MINI_TITLE_FRM).draw(
				_frmParts._bmpUse,
				_sysInfo,
				canvas,
				paint);
		//太文字
		new FrameBase(
				new Point(48,52),
				PartsBase.GetPartsSize(_statusParts.TEXT_STAGEINFO),
				_statusParts.TEXT_STAGEINFO).draw(
				_statusParts._bmpUse,
				_sysInfo,
				canvas,
				paint);
		//okボタン
		if(nowSelectedS._stageNo != -1){
			// OK is drawn only for an occupied slot, matching the start-battle check in OnRelease.
			new FrameBase(
					new Point(_btnOK.left,_btnOK.top),
					PartsBase.GetPartsSize(_frmParts.BACK_BTN_ENABLE),
					_frmParts.BACK_BTN_ENABLE).draw(
					_frmParts._bmpUse,
					_sysInfo,
					canvas,
					paint);
			new FrameBase(
					new Point(_btnOK.left+48,_btnOK.top+8),
					PartsBase.GetPartsSize(_statusParts.TEXT_OK),
					_statusParts.TEXT_OK).draw(
					_statusParts._bmpUse,
					_sysInfo,
					canvas,
					paint);
		}
		//backボタン
		new FrameBase(
				new Point(_btnBack.left,_btnBack.top),
				PartsBase.GetPartsSize(_frmParts.BACK_BTN_ENABLE),
				_frmParts.BACK_BTN_ENABLE).draw(
				_frmParts._bmpUse,
				_sysInfo,
				canvas,
				paint);
		// The label sits 44 px into the button.
		new FrameBase(
				new Point(_btnBack.left+40+4,_btnBack.top+8),
				PartsBase.GetPartsSize(_statusParts.TEXT_BACK),
				_statusParts.TEXT_BACK).draw(
				_statusParts._bmpUse,
				_sysInfo,
				canvas,
				paint);

		//changeボタン
		if(!nowSelectedS._isMain || (nowSelectedS._isMain &&
				nowSelectedS._stageNo == -1 &&
				_GaneralData._playerHoldData._mainStageStep < 10)){
			// Same cost formula as Action and OnRelease. For a main stage at _mainloop 1, the cost
			// is 10 + 10 = 20.
			int costUse = _sysInfo._freeCost ? 0 : 5;
			if(nowSelectedS._isMain)	costUse = (_sysInfo._freeCost ? 0 : 10+_GaneralData._playerHoldData._record._mainloop*10);
			// A disabled frame is shown when the player can't afford the change. OnRelease also
			// refuses the touch in that case.
			Rect rect = _frmParts.BACK_BTN_DISABLE;
			if(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(costUse)){
				rect = _frmParts.BACK_BTN_ENABLE;
			}
			new FrameBase(
					new Point(_btnChange.left,_btnChange.top),
					PartsBase.GetPartsSize(rect),
					rect).draw(
					_frmParts._bmpUse,
					_sysInfo,
					canvas,
					paint);
			new FrameBase(
					new Point(_btnChange.left+40,_btnChange.top),
					PartsBase.GetPartsSize(_statusParts.TEXT_CHANGE),
					_statusParts.TEXT_CHANGE).draw(
					_statusParts._bmpUse,
					_sysInfo,
					canvas,
					paint);
			//コスト
			new FrameBase(
					new Point(_btnChange.left+40,_btnChange.top+24),
					PartsBase.GetPartsSize(_statusParts.ICON_STAR_COST),
					_statusParts.ICON_STAR_COST).draw(
					_statusParts._bmpUse,
					_sysInfo,
					canvas,
					paint);
			// The cost digits are drawn to the right of the star icon.
			_bmpNum.DrawSmallNumber(new Point(_btnChange.left+80,_btnChange.top+24), costUse,0, _sysInfo, canvas, paint,true);
		}

		//ヘルプ表示欄
		new FrameBase(
				new Point(0,296),
				PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT),
				_frmParts.BACK_HELPTEXT).draw(
				_frmParts._bmpUse,
				_sysInfo,
				canvas,paint);
		//ヘルプ描画
		String helpText = _baseText.BATTLE_INFO_HELP ;
		// An empty slot gets different help text, since it can only be changed, not started.
		if(nowSelectedS._stageNo == -1){
			helpText = _baseText.BATTLE_INFO_HELP_NO;
		}
		DrawUtility.drawText(
				new Point (16,320),
				helpText,
				Color.BLACK, 12, _sysInfo, canvas);
	}

	/**
	 * 各ステージ説明枠
	 * @param point
	 * @param stageData
	 * @param canvas
	 * @param paint
	 */
	private void DrawStageFrm(
			Point point,
			StageData stageData,
			Canvas canvas,
			Paint paint){
		//背景描画
		new FrameBase(
				point,
				PartsBase.GetPartsSize(_frmParts.BACK_STAGE_FRM),
				_frmParts.BACK_STAGE_FRM).draw(
				_frmParts._bmpUse,
				_sysInfo,
				canvas,
				paint);
		//ステージがあれば
		if(stageData._stageNo != -1){
			// Main and free stages use different name plates.
			Rect text = _statusParts.TEXT_FREE;
			if(stageData._isMain) text = _statusParts.TEXT_MAIN;

			//ステージ名
			new FrameBase(
					new Point(point.x, point.y-8),
					PartsBase.GetPartsSize(text),
					text).draw(
					_statusParts._bmpUse,
					_sysInfo,
					canvas,
					paint);

			//キャラ絵
			Rect charPic = _charParts.GetCharPic(
					StageFactory.StageImage(stageData._stageNo, _GaneralData._playerHoldData._record._mainloop)
					);
			// The portrait is picked by StageFactory.StageImage from the stage number and the loop
			// count.
			new FrameBase(
					new Point(point.x+20, point.y+14),
					_charParts.GetCharDrawSize(),
					charPic).draw(
					_charParts._bmpUse,
					_sysInfo,
					canvas,
					paint);
			//攻撃力
			int stagePow = StageFactory.CreateStage(stageData._stageNo, _GaneralData._playerHoldData._record._mainloop).GetPow();
			// A stage object is built on every draw just to read its power via GetPow.
			new FrameBase(
					new Point(point.x+0, point.y+64),
					PartsBase.GetPartsSize(_statusParts.ICON_POW),
					_statusParts.ICON_POW).draw(
					_statusParts._bmpUse,
					_sysInfo,
					canvas,
					paint);
			// The power value is drawn 64 px right of the power icon.
			_bmpNum.DrawSmallNumber(new Point(point.x+64, point.y+64),
					stagePow, 0, _sysInfo, canvas, paint,true);

			//クリア状態
			if(_GaneralData._playerHoldData._record.IsStageClear(stageData._stageNo,_GaneralData._playerHoldData._mainStageStep)){
				//クリアの種族を取得
				int stagekinds = _GaneralData._playerHoldData._record.StageKinds(stageData._stageNo);
				// StageKinds returning -1 skips both the race icon and the clear label, even when
				// IsStageClear was true.
				if(stagekinds != -1){
					// The icon for the race recorded for this stage's clear.
					Rect stageClear = _statusParts.GetRaceIcon(stagekinds);
					new FrameBase(
							new Point(point.x+56,point.y-8),
							PartsBase.GetPartsSize(stageClear),
							stageClear).draw(
							_statusParts._bmpUse,
							_sysInfo,
							canvas,
							paint);
					// The clear label sits 16 px left of the race icon on the same row as the
					// stage name plate.
					new FrameBase(
							new Point(point.x+40,point.y-8),
							PartsBase.GetPartsSize(_statusParts.TEXT_CLEAR),
							_statusParts.TEXT_CLEAR).draw(
							_statusParts._bmpUse,
							_sysInfo,
							canvas,
							paint);
				}
			}
		}else{
			//待機中
			new FrameBase(
					new Point(point.x+20, point.y+24),
					PartsBase.GetPartsSize(_statusParts.TEXT_WAIT),
					_statusParts.TEXT_WAIT).draw(
					_statusParts._bmpUse,
					_sysInfo,
					canvas,
					paint);
			//sec
			new FrameBase(
					new Point(point.x+64, point.y+68),
					PartsBase.GetPartsSize(_statusParts.TEXT_SEC),
					_statusParts.TEXT_SEC).draw(
					_statusParts._bmpUse,
					_sysInfo,
					canvas,
					paint);

			//数字
			int num = stageData.GetLastTime();
			// An empty slot shows the value from GetLastTime beside a sec label instead of a
			// character.
			_bmpNum.DrawSmallNumber(
					new Point(point.x+48, point.y+64),
					num, 0, _sysInfo, canvas, paint,true);
		}
	}

	/**
	 * 上画面領域を描画
	 * @param canvas
	 * @param paint
	 */
	private void DrawTopFrm(Canvas canvas, Paint paint) {
		//背景
		new FrameBase(
				new Point(0,0),
				PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT),
				_frmParts.BACK_HELPTEXT).draw(
				_frmParts._bmpUse,
				_sysInfo,
				canvas,paint);

		//ユーザー名
		new FrameBase(
				new Point(8,0),
				PartsBase.GetPartsSize(_statusParts.TEXT_NAME),
				_statusParts.TEXT_NAME).draw(
				_statusParts._bmpUse,
				_sysInfo,
				canvas,paint);
		//名前を書き込む
		for(int i=0;i<_GaneralData._playerHoldData._userName.length;i++){
			// Each element of the user name is drawn 16 px after the previous one, on one row
			// under the name label.
			_bmpNum.DrawText(
					new Point(8+16*i,16),
					_GaneralData._playerHoldData._userName[i],
					_sysInfo,
					canvas,
					paint);
		}
		//攻撃力アイコン
		new FrameBase(
				new Point(80,0),
				PartsBase.GetPartsSize(_statusParts.ICON_MAXPOW),
				_statusParts.ICON_MAXPOW).draw(
				_statusParts._bmpUse,
				_sysInfo,
				canvas,paint);
		//最大攻撃力
		_bmpNum.DrawSmallNumber(
				new Point(152,16),
				_GaneralData._playerHoldData._record._maxpow,
				0,
				_sysInfo,
				canvas,
				paint,true);
		//おかね
		new FrameBase(
				new Point(176,4),
				PartsBase.GetPartsSize(_statusParts.ICON_GOLD),
				_statusParts.ICON_GOLD).draw(
				_statusParts._bmpUse,
				_sysInfo,
				canvas,paint);
		// Gold amount, with its icon row at y=4.
		_bmpNum.DrawSmallNumber(
				new Point(304,4),
				_GaneralData._playerHoldData._pinfo._gold,
				0,
				_sysInfo,
				canvas,
				paint,true);
		//おほしさま
		new FrameBase(
				new Point(176,20),
				PartsBase.GetPartsSize(_statusParts.ICON_STAR),
				_statusParts.ICON_STAR).draw(
				_statusParts._bmpUse,
				_sysInfo,
				canvas,paint);
		// Star amount, drawn one row below gold.
		_bmpNum.DrawSmallNumber(
				new Point(304,20),
				_GaneralData._playerHoldData._pinfo._star,
				0,
				_sysInfo,
				canvas,
				paint,true);
	}

	/**
	 * 背景のみ描画
	 * @param canvas
	 * @param paint
	 */
	private void DrawBackTitle(Canvas canvas, Paint paint){
		// Full-screen background, drawn first so everything else covers it.
		new FrameBase(new Point(0,0),
				PartsBase.GetPartsSize(_backPic.BACK_GROUND_PICTURESIZE),
				_backPic.BACK_GROUND_PICTURESIZE).draw(
				_backPic._bmpUse,
				_sysInfo,
				canvas,
				paint);
	}

	/**
	 * ボタン類を描画
	 */
	public void DrawButton(Canvas canvas, Paint paint) {
		//戦闘
		DrawSingleMenu(
				new Point(_menus[0].left,_menus[0].top),
			_baseMenu.PLATE_TEXT_BATTLE,
			canvas,
			paint,
			_nowmode == Gamemode.MenuBattle
			);
		//パーティ設定
		DrawSingleMenu(
				new Point(_menus[1].left,_menus[1].top),
			_baseMenu.PLATE_TEXT_BARRACK,
			canvas,
			paint,
			_nowmode == Gamemode.MenuParty
			);
		//ショップ
		DrawSingleMenu(
				new Point(_menus[2].left,_menus[2].top),
			_baseMenu.PLATE_TEXT_SHOP,
			canvas,
			paint,
			_nowmode == Gamemode.MenuShop
			);
		//その他
		DrawSingleMenu(
				new Point(_menus[3].left,_menus[3].top),
			_baseMenu.PLATE_TEXT_OTHER,
			canvas,
			paint,
			_nowmode == Gamemode.MenuOther
			);
	}

	/**
	 * ボタンを1つ描画
	 * @param point
	 * @param mode
	 * @param canvas
	 * @param paint
	 * @param isnow
	 */
	public void DrawSingleMenu(
			Point point,
			Rect[] mode,
			Canvas canvas,
			Paint paint,
			boolean isnow){
		// The size comes from index 0 while the image uses index 1 for the current mode, so both plate
		// states must be the same size. The same applies to mode[].
		new FrameBase(
				point,
				PartsBase.GetPartsSize(_baseMenu.PLATE_BACK[0]),
				_baseMenu.PLATE_BACK[isnow ? 1 : 0]).draw(
				_baseMenu._bmpUse,
				_sysInfo,
				canvas,paint);
		// The active tab's text sits 8 px higher (16 instead of 24) on the raised plate.
		int text_dy = 24;
		if(isnow) text_dy=16;
		new FrameBase(
				new Point(point.x,point.y+text_dy),
				PartsBase.GetPartsSize(mode[0]),
				mode[isnow ? 1 : 0]).draw(
				_baseMenu._bmpUse,
				_sysInfo,
				canvas,paint);
	}

	@Override
	protected void OnRelease(MotionEvent event) {
		// GetPosition maps the raw touch coordinates to a Point in the layout coordinates used by
		// the rectangles.
		Point nowPos = _sysInfo.GetPosition(event.getX(),event.getY());

		// Only touches valid for the current flow are handled. Every branch records changes for
		// Action or hands off to another mode.
		if(_modeFlow == 0){
			//モード切替
			Gamemode[] mode = {Gamemode.MenuBattle,Gamemode.MenuParty,Gamemode.MenuShop,Gamemode.MenuOther};
			// The mode[] order must match the order of _menus. The current tab is skipped, so
			// touching it does nothing.
			for(int i=0;i<_menus.length;i++){
				if(mode[i] != _nowmode &&
						RegionUtility.IsPointInRect(nowPos,_menus[i])){
					//メニュー選択音
					_GaneralData._playerHoldData._playsoundID = 0;

					// Player data is saved on every tab switch, after the next mode is queued.
					SetNextMode(mode[i]);
					SetChangeMode(true);

					//データ保存
					_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
				}
			}
			//ステージ選択
			//フリーステージ
			for(int i=0;i<_freeStageRect.length;i++){
				// The free slot rectangles don't overlap, so at most one of them matches a touch.
				if(RegionUtility.IsPointInRect(nowPos, _freeStageRect[i])){
					//メニュー選択音
					_GaneralData._playerHoldData._playsoundID = 0;

					// This is deferred. Action moves it into _nowSelectPos and opens the info
					// window on its next call.
					_nextSelectPos = i;
					_nextFlow=1;
				}
			}
			//本編ステージ
			if(_GaneralData._playerHoldData._mainStageStep < 10 &&
					RegionUtility.IsPointInRect(nowPos, _mainStageRect)){
				//メニュー選択音
				_GaneralData._playerHoldData._playsoundID = 0;

				// 100 marks the main stage for Action, DrawMenu and the start-battle code.
				_nextSelectPos = 100;
				_nextFlow=1;
			}

			//ネットワークへ移動
			if((4 < _GaneralData._playerHoldData._mainStageStep
					|| _GaneralData._playerHoldData._record._isMainStageClear) &&
					RegionUtility.IsPointInRect(nowPos,_networkRect)){
				//メニュー選択音
				_GaneralData._playerHoldData._playsoundID = 0;

				// Uses the same unlock condition as the network button drawing in DrawMenu.
				SetNextMode(Gamemode.MenuNetEnter);
				SetChangeMode(true);
			}

			//クリア後ステージへ
			if(_GaneralData._playerHoldData._record._isMainStageClear &&
					RegionUtility.IsPointInRect(nowPos,_spRectRect)){
				//メニュー選択音
				_GaneralData._playerHoldData._playsoundID = 0;

				// Only reachable once the main story is cleared, like the button's drawing.
				SetNextMode(Gamemode.MenuSpStage);
				SetChangeMode(true);
			}

			//マルチへ
			if(RegionUtility.IsPointInRect(nowPos,_multiRect)) SetSpecialEvent(SpecialEvents.EnableBluetooth);
		}else if(_modeFlow == 1){
			//ゲーム内説明
			if(RegionUtility.IsPointInRect(nowPos, _btnBack)){
				// Back only queues flow 0. _nowSelectPos keeps its old value, because -1 in
				// _nextSelectPos means no pending change.
				_nextFlow = 0;
				_nextSelectPos = -1;
			}

			if(_nowSelectPos != 100){
				// A free stage change always costs 5 jewels unless _freeCost is set. Action spends
				// the cost after the window closes.
				if(RegionUtility.IsPointInRect(nowPos, _btnChange)){
					int costUse = _sysInfo._freeCost ? 0 : 5;
					if(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(costUse)){
						_nextFlow = 0;
						_isChangeStage = true;
					}
				}
			}else{
				// The main stage can only be changed while its slot is empty and the story step is
				// below 10, the same conditions Action rechecks.
				if(_nowSelectPos == 100 &&
						RegionUtility.IsPointInRect(nowPos, _btnChange) &&
						_GaneralData._playerHoldData._mainStages._stageNo == -1 &&
						_GaneralData._playerHoldData._mainStageStep < 10){
					// The cost is written as mainloop*10+10, equal to Action's 10+mainloop*10.
					int costUse = _sysInfo._freeCost ? 0 : _GaneralData._playerHoldData._record._mainloop*10 + 10;
					if(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(costUse)){
						_nextFlow = 0;
						_isChangeStage = true;
					}
				}
			}

			//ゲーム開始
			StageData nowSelectedS;
			// Back or Change in this same touch only set next-values, so _nowSelectPos still names
			// a valid slot here.
			if(_nowSelectPos == 100)	nowSelectedS = _GaneralData._playerHoldData._mainStages;
			else						nowSelectedS = _GaneralData._playerHoldData._freeStages[_nowSelectPos];
			if(nowSelectedS._stageNo != -1 &&
					RegionUtility.IsPointInRect(nowPos, _btnOK)){
				//メニュー選択音
				_GaneralData._playerHoldData._playsoundID = 0;

				// The game mode reads the selection code, either 0 to 4 for a free stage or 100
				// for the main stage.
				_GaneralData._gameParameter._selectingStage = _nowSelectPos;
				SetNextMode(Gamemode.GameMain);
				SetChangeMode(true);
			}
		}else if(_modeFlow == 2){//戦闘準備未完了の警告表示中
			//モード切替
			Gamemode[] mode = {Gamemode.MenuBattle,Gamemode.MenuParty,Gamemode.MenuShop,Gamemode.MenuOther};
			// While the warning is shown, tab switching is the only accepted input.
			for(int i=0;i<_menus.length;i++){
				if(mode[i] != _nowmode &&
						RegionUtility.IsPointInRect(nowPos,_menus[i])){
					//メニュー選択音
					_GaneralData._playerHoldData._playsoundID = 0;

					SetNextMode(mode[i]);
					SetChangeMode(true);

					//データ保存
					_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
				}
			}
		}
	}

	/**
	 * onActivityResultが呼ばれた時に行う処理
	 *
	 * @param requestCode	Activityを起動したときに設定した値
	 * @param resultCode	RESULT_OK(定数)で成功
	 * @param data	起動先から渡される値
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		//Bluetooth有効化要求から戻ってきた時の処理
		if(requestCode == _sysInfo._bluethoothManager.RESULT_REQUEST_BLUETOOTH_ACTIVATE){
			// Multiplayer entry happens only if the user agreed to enable Bluetooth. Any other
			// result leaves this screen as it is.
			if (resultCode == Activity.RESULT_OK) {
				//マルチへ
				SetNextMode(Gamemode.MenuMultiEnter);
				SetChangeMode(true);
			}
		}
	}
}
