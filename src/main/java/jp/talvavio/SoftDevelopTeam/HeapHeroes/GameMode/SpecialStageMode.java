/*
 * Runs the special-stage selection menu: Action advances effects and applies pending selections,
 * Draw paints the stage tiles and any overlay, and OnRelease turns taps into state changes. All
 * three share _modeFlow (0 tile grid, 1 info for the special, bonus or extra stage, 2 not-ready
 * warning, 3 info for the big stage) and _nowSelectPos. Taps never change these two directly; they
 * write _nextFlow and _nextSelectPos, which Action copies over and resets to -1 on its next call.
 * Starting a stage spends net rank, saves player data and switches mode, while changing the
 * special stage spends jewels inside Action.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import Data.BigStageData;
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
import CyleNor.SpecialStageParts;
import CyleNor.StageBackGround;
import CyleNor.StatusParts;

import Stage.StageFactory;

import Utility.DrawUtility;
import Utility.RegionUtility;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.Generaldata;

public class SpecialStageMode extends ModeBase {

	
	/**
	 * Frame counter advanced by Action; it wraps from 99 to 0, so after each Action call it lies
	 * in 0..99.
	 */
	int _gameFrm ;
	/**
	 * Bottom tab bar: four 80 x 64 hit areas side by side from x=0 to 320, in the same order as
	 * the tabs drawn by DrawButton and the mode list used for taps in flow 2.
	 */
	Rect[] _menus  = new Rect[]{
		new Rect(0 , 336 , 80 , 400),
		new Rect(80 , 336 , 160 , 400),
		new Rect(160 , 336 , 240 , 400),
		new Rect(240 , 336 , 320 , 400)
	};
	
	/**
	 * Tiles for the special, bonus, extra and big stage, each 80 x 80; DrawMenu draws at their
	 * top-left corners and OnRelease hit-tests the same rectangles, so moving one moves both the
	 * art and the touch area.
	 */
	Rect _spStageRect = new Rect(72 , 96 ,  72 + 80 , 96 +80);
	Rect _bonusStageRect = new Rect(168 , 96 , 168 + 80 , 96 +80);
	Rect _extraStageRect = new Rect(72 , 192 ,  72 + 80 , 192 +80);
	Rect _adventStageRect = new Rect(168 , 192 , 168 + 80 , 192 +80);
	Rect _networkRect = new Rect( 16 , 248 , 16 + 128 , 248+40);
	Rect _multiRect = new Rect( 176 , 248 , 176 + 128 , 248+40);
	
	/**
	 * Overlay buttons shared by flows 1 and 3; the info drawing places its images relative to
	 * these corners, so the drawn button and its touch area stay aligned.
	 */
	Rect _btnOK = new Rect( 152 , 80 , 280 , 120);
	Rect _btnBack = new Rect( 152 , 128 , 280 , 168);
	Rect _btnChange = new Rect( 152 , 192 , 280 , 232);
	
	/**
	 * Set by a Change tap in flow 1 and consumed by Action, which performs the jewel spend and
	 * special-stage regeneration and then clears it.
	 */
	boolean _isChangeStage = false ;
	
	/**
	 * Starts at 0, or 2 when the constructor finds the player not ready; it is written only by the
	 * constructor and Action, never by OnRelease.
	 */
	int _modeFlow = 0 ;
	/**
	 * -1 means no pending change; Action applies and clears any other value.
	 */
	int _nextFlow = -1 ;
	/**
	 * Index of the stage whose info is shown: 0 special, 1 bonus, 2 extra, 3 big stage, -1 none;
	 * taps write only the pending value, Action copies it into _nowSelectPos.
	 */
	int _nextSelectPos = -1 ;
	int _nowSelectPos = -1 ;
	
	
	StageBackGround _backPic ;
	BaseMenuPlateParts _baseMenu ;
	BitmapNumber _bmpNum ;
	BackFrameParts _frmParts ;
	StatusParts _statusParts ;
	CharParts _charParts ;
	AssistParts _assistParts ;
	
	EffectManager _manager ;
	
	SpecialStageParts _spParts ;
	
	/**
	 * Loads every drawing part from resources, starts background music track 0 according to the
	 * player's BGM flag, and opens on the warning overlay (flow 2) when the store reports the
	 * player is not ready to fight; in that flow only the tab bar responds.
	 */
	public SpecialStageMode(Gamemode gameMode, Resources res , Generaldata gdata , GameSystemInfo sinfo) {
		super(gameMode, res , gdata , sinfo);
		_BackColor =  Color.BLACK ;
		
		_backPic = PartsFactory.GetMenuBackGroundPicture(res);	
		_baseMenu = new BaseMenuPlateParts(res);
        _bmpNum = new BitmapNumber(GameSystemInfo.DecordResource(res, R.drawable.systemnumbers));
        _frmParts = new BackFrameParts(res);
        _statusParts = new StatusParts(res);
        _charParts = new CharParts(res);
        _assistParts = new AssistParts(res);
        _manager = new EffectManager();
        
        _spParts = new SpecialStageParts(res);
        _GaneralData._SoundBox.BgmPlay(0, _GaneralData._playerHoldData._isplayBGM);
		
        if( _GaneralData._playerHoldData._pinfo._store.IsReadyToFight() == false){
        	//戦闘準備ができていなければ警告表示へ
        	_modeFlow = 2 ;
      }
	}

	/**
	 * Per-frame update. Effects are pruned before being stepped, player stage data is updated,
	 * then pending tap results are applied; the pending position is copied before the flow so both
	 * come from the same tap.
	 */
	@Override
	public void Action(int gameFrm) {
       _manager.RemoveEffects();
       _manager.StepupEffects();
       
       _GaneralData._playerHoldData.UpdateStage();
       
       _gameFrm ++ ;
		if(99< _gameFrm){
			_gameFrm = 0 ;
		}
		
		if(_nextSelectPos != -1){
			_nowSelectPos = _nextSelectPos ;
			_nextSelectPos = -1 ;
		}
		if(_nextFlow != -1){
			_modeFlow = _nextFlow ;
			_nextFlow = -1 ;
		}
		// A Change tap sets _nextFlow to 0 and _isChangeStage while _nowSelectPos is 0; since the
		// pending flow was applied just above, the change runs in this same call and the grid
		// returns with the new stage. Cost is 50 jewels, or 0 under _freeCost; affordability was
		// already checked in OnRelease.
		if(_isChangeStage == true && _nowSelectPos == 0 ){
			//スペシャルステージのチェンジ実行
			int cost = 50 ;
			if( this._sysInfo._freeCost == true){
				cost = 0 ;
			}
			_GaneralData._playerHoldData._pinfo.SpendJewel(cost);
			
			// Regenerates the special stage number from player data and restarts its remaining
			// time from StageData.STAGE_INTERVAL_SPECIAL.
			_GaneralData._playerHoldData._specialStage._stageNo = _GaneralData._playerHoldData._specialStage.CreateSpecial(_GaneralData._playerHoldData);
			_GaneralData._playerHoldData._specialStage._lastTime = StageData.STAGE_INTERVAL_SPECIAL;
			
			_isChangeStage = false ;
			_modeFlow = 0 ;
			
		}
	}

	
	
	/**
	 * Paint order sets the layering: background, tab bar, then tiles and any overlay, with effects
	 * last so they sit above everything. A fresh Paint is made on every call and passed to all
	 * helpers.
	 */
	@Override
	public void Draw(Canvas can) {
		Paint pnt = new Paint();
		
		DrawBackTitle(can , pnt);
		DrawButton(can , pnt);
		DrawMenu(can , pnt);
		
		_manager.DrawEffects(_GaneralData._playerHoldData, this._sysInfo,can, pnt);
	}
	
	/**
	 * Draws header, net rank, the stage tiles and the bottom help bar, then the overlay for the
	 * current _modeFlow on top of them.
	 */
	private void DrawMenu(Canvas can , Paint pnt){
		
		DrawTopFrm(can , pnt);
		DrawPtAndKey(can , pnt);
		
		DrawStageFrm(new Point(_spStageRect.left , _spStageRect.top), _GaneralData._playerHoldData._specialStage ,can , pnt);
		DrawStageFrm(new Point(_bonusStageRect.left , _bonusStageRect.top), _GaneralData._playerHoldData._bonusStage ,can , pnt);
		
		// Extra and big stage tiles need _mainloop above 2, and the extra tile also hides once the
		// extra stage is cleared; OnRelease repeats these conditions for hit-testing, so both
		// places must change together.
		if( 2 <  _GaneralData._playerHoldData._record._mainloop && _GaneralData._playerHoldData._record._isExtraStageClear == false){
				DrawStageFrm(new Point(_extraStageRect.left , _extraStageRect.top), _GaneralData._playerHoldData._extraStage ,can , pnt);
		}
		
		if( 2 < _GaneralData._playerHoldData._record._mainloop ){
			DrawBigStageFrm(new Point(_adventStageRect.left , _adventStageRect.top), _GaneralData._playerHoldData._bigStage ,can , pnt);	
		}
		
		
		// Bottom help bar at y=296; the info overlays later draw their own bar at the same spot,
		// covering this text.
		FrameBase fb = new FrameBase(new Point(0, 296), PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT), _frmParts.BACK_HELPTEXT);
		fb.draw(_frmParts._bmpUse , this._sysInfo ,can , pnt);
		
		
		DrawUtility.drawText(new Point(16, 320), _baseText.BATTLE_HELP, Color.BLACK, 12, _sysInfo, can);
		
		// Flow 1 shows one StageData chosen by _nowSelectPos, falling back to the special stage
		// for 0 or any other value; OnRelease makes the same choice when OK is tapped.
		if(_modeFlow == 1){
			//ステージInfo表示
			DrawBlackOut(can);
			
			StageData sdata = _GaneralData._playerHoldData._specialStage ;
			if(_nowSelectPos == 1 ){
				sdata = _GaneralData._playerHoldData._bonusStage ;
			}else if(_nowSelectPos == 2){
				sdata = _GaneralData._playerHoldData._extraStage ;
			}
			
			DrawStageFrm(new Point(56 , 80) ,sdata , can , pnt);
			
			
			DrawInfoAcc(sdata , can , pnt);
		}
		// Flow 3 always shows the big stage; flow 2 only shows the two warning lines, with no
		// buttons of its own.
		if(_modeFlow == 3 ){
			DrawBlackOut(can);
			
			BigStageData sdata = _GaneralData._playerHoldData._bigStage ;
			
			DrawBigStageFrm(new Point(56 , 80) ,sdata , can , pnt);
			DrawBigInfoAcc(sdata , can , pnt);
			
		}else if(_modeFlow == 2 ){
			DrawBlackOut(can);
			
			FrameBase fbi = new FrameBase(new Point(16 , 112), PartsBase.GetPartsSize(_assistParts.MSG_BACK_FRM), _assistParts.MSG_BACK_FRM);
			fbi.draw(_assistParts._bmpUse, _sysInfo, can, pnt);
			
			DrawUtility.drawText(new Point(24 , 136), _baseText.BATTLE_WARN_1, Color.BLACK, 12, _sysInfo, can);
			DrawUtility.drawText(new Point(24 , 156), _baseText.BATTLE_WARN_2, Color.BLACK, 12, _sysInfo, can);
			
		}
		
	
	}
	
	/**
	 * Draws the info overlay for a special, bonus or extra stage. OK with its cost appears only
	 * when the stage exists, Back always appears, and Change appears for any stage not flagged
	 * bonus or extra. Button art switches to the disabled variant when the player cannot afford
	 * the cost, mirroring the checks OnRelease makes.
	 */
	private void DrawInfoAcc(StageData dat , Canvas can , Paint pnt){
		//タイトル
		FrameBase fbi = new FrameBase(new Point(24, 48), PartsBase.GetPartsSize(_frmParts.BACK_MINI_TITLE_FRM), _frmParts.BACK_MINI_TITLE_FRM);
		fbi.draw(_frmParts._bmpUse , this._sysInfo ,can , pnt);
		Rect side = _statusParts.TEXT_STAGEINFO ;
		fbi = new FrameBase(new Point(48, 52), PartsBase.GetPartsSize(side), side);
		fbi.draw(_statusParts._bmpUse , this._sysInfo ,can , pnt);
		
		
		
		if(dat._stageNo != -1){
			
			int cost = 50 ;
			if( this._sysInfo._freeCost == true){
				cost = 0 ;
			}
			
			// ok 戦闘開始のボタン
			Rect side2 = _frmParts.BACK_BTN_ENABLE ;
			if(_GaneralData._playerHoldData._record.IsSpendableNetRank(cost) == false){
				side2 = _frmParts.BACK_BTN_DISABLE;
			}
			
			// Special stages cost 50 net rank, bonus and extra 20, and _freeCost drops either to
			// 0. For bonus or extra the button state is recomputed with the new cost, overriding
			// the result of the earlier 50 check.
			if( dat._isBonus == true || dat._isExtra == true){
				cost = 20 ;
				
				if( this._sysInfo._freeCost == true){
					cost = 0 ;
				}
				
				if(_GaneralData._playerHoldData._record.IsSpendableNetRank(cost) == true){
					// netRankの スペンドでチェック
					side2 = _frmParts.BACK_BTN_ENABLE ;
				}else{
					side2 = _frmParts.BACK_BTN_DISABLE ;
				}
			}
			
			
			
			FrameBase fbi2 = new FrameBase(new Point(_btnOK.left, _btnOK.top), PartsBase.GetPartsSize(side2), side2);
			fbi2.draw(_frmParts._bmpUse , this._sysInfo ,can , pnt);
	
			fbi2 = new FrameBase(new Point(_btnOK.left +48 , _btnOK.top +0), PartsBase.GetPartsSize(_statusParts.TEXT_OK), _statusParts.TEXT_OK);
			fbi2.draw(_statusParts._bmpUse , this._sysInfo ,can , pnt);
			
			//コスト表示
			fbi2 = new FrameBase(new Point(_btnOK.left + 24 , _btnOK.top +24), PartsBase.GetPartsSize(_spParts.ICON_JEWEL), _spParts.ICON_JEWEL);
			fbi2.draw(_spParts._bmpUse , this._sysInfo ,can , pnt);
			
			// Cost is printed right of the jewel icon; for a bonus stage without free cost this
			// draws 20 at (152+96, 80+24) = (248, 104).
			_bmpNum.DrawSmallNumber( new Point(_btnOK.left + 48+48 , _btnOK.top +24), cost, 1, this._sysInfo , can , pnt , true);
			
			
		}
		
		// back
		Rect side3 = _frmParts.BACK_BTN_ENABLE ;
		FrameBase fbi3 = new FrameBase(new Point(_btnBack.left, _btnBack.top), PartsBase.GetPartsSize(side3), side3);
		fbi3.draw(_frmParts._bmpUse , this._sysInfo ,can , pnt);
		
		fbi3 = new FrameBase(new Point(_btnBack.left +44 , _btnBack.top + 8), PartsBase.GetPartsSize(_statusParts.TEXT_BACK), _statusParts.TEXT_BACK);
		fbi3.draw(_statusParts._bmpUse , this._sysInfo ,can , pnt);
		
		
		
		// The Change button is judged against the jewel balance rather than net rank, matching the
		// IsSpendableJewel check in OnRelease and the SpendJewel call in Action.
		if(dat._isBonus != true && dat._isExtra != true){
			//ボーナス・エクストラとスペシャルステージを分けるための処理
			int cost =  50 ;
			if( this._sysInfo._freeCost == true){
				cost = 0 ;
			}
			
			//Change
			Rect side4 = _frmParts.BACK_BTN_ENABLE;
			if(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(cost) == false){
				side4 = _frmParts.BACK_BTN_DISABLE;
			}
			FrameBase fbi4 = new FrameBase(new Point(_btnChange.left, _btnChange.top), PartsBase.GetPartsSize(side4), side4);
			fbi4.draw(_frmParts._bmpUse , this._sysInfo ,can , pnt);
			
			fbi4 = new FrameBase(new Point(_btnChange.left +40 , _btnChange.top), PartsBase.GetPartsSize(_statusParts.TEXT_CHANGE), _statusParts.TEXT_CHANGE);
			fbi4.draw(_statusParts._bmpUse , this._sysInfo ,can , pnt);
			
			//コスト表示
			fbi4 = new FrameBase(new Point(_btnChange.left + 40 , _btnChange.top +24), PartsBase.GetPartsSize(_statusParts.ICON_STAR_COST), _statusParts.ICON_STAR_COST);
			fbi4.draw(_statusParts._bmpUse , this._sysInfo ,can , pnt);
			
			_bmpNum.DrawSmallNumber( new Point(_btnChange.left +80, _btnChange.top + 24), cost, 0, this._sysInfo , can , pnt , true);
		}
		
		
		
		
		
		FrameBase fb = new FrameBase(new Point(0, 296), PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT), _frmParts.BACK_HELPTEXT);
		fb.draw(_frmParts._bmpUse , this._sysInfo ,can , pnt);
		
		String text = _baseText.BATTLE_INFO_HELP ;
		// A stage number of -1 means no stage is available, so the help text switches to the
		// no-stage message.
		if(dat._stageNo == -1){
			text = _baseText.BATTLE_INFO_HELP_NO ;
		}
		DrawUtility.drawText(new Point(16, 320),text, Color.BLACK, 12, this._sysInfo, can);
	}

	/**
	 * Same layout as DrawInfoAcc for the big stage, without a Change button; the OK cost ends as
	 * 10 net rank, or 0 under _freeCost, and must match what OnRelease spends in flow 3.
	 */
	private void DrawBigInfoAcc(BigStageData dat , Canvas can , Paint pnt){
		//タイトル
		FrameBase fbi = new FrameBase(new Point(24, 48), PartsBase.GetPartsSize(_frmParts.BACK_MINI_TITLE_FRM), _frmParts.BACK_MINI_TITLE_FRM);
		fbi.draw(_frmParts._bmpUse , this._sysInfo ,can , pnt);
		Rect side = _statusParts.TEXT_STAGEINFO ;
		fbi = new FrameBase(new Point(48, 52), PartsBase.GetPartsSize(side), side);
		fbi.draw(_statusParts._bmpUse , this._sysInfo ,can , pnt);
		
		
		
		if(dat._stageNo != -1){
			
			int cost = 5 ;
			if( this._sysInfo._freeCost == true){
				cost = 0 ;
			}else{
				cost = 10 ;
			}
			
			
			Rect side2 = _frmParts.BACK_BTN_ENABLE ;
			if(_GaneralData._playerHoldData._record.IsSpendableNetRank(cost) == false){
				side2 = _frmParts.BACK_BTN_DISABLE;
			}
			
			
			FrameBase fbi2 = new FrameBase(new Point(_btnOK.left, _btnOK.top), PartsBase.GetPartsSize(side2), side2);
			fbi2.draw(_frmParts._bmpUse , this._sysInfo ,can , pnt);
	
			fbi2 = new FrameBase(new Point(_btnOK.left +48 , _btnOK.top +0), PartsBase.GetPartsSize(_statusParts.TEXT_OK), _statusParts.TEXT_OK);
			fbi2.draw(_statusParts._bmpUse , this._sysInfo ,can , pnt);
			
			//コスト表示
			fbi2 = new FrameBase(new Point(_btnOK.left + 24 , _btnOK.top +24), PartsBase.GetPartsSize(_spParts.ICON_JEWEL), _spParts.ICON_JEWEL);
			fbi2.draw(_spParts._bmpUse , this._sysInfo ,can , pnt);
			
			_bmpNum.DrawSmallNumber( new Point(_btnOK.left + 48+48 , _btnOK.top +24), cost, 1, this._sysInfo , can , pnt , true);
			
			
		}
		
		// back
		Rect side3 = _frmParts.BACK_BTN_ENABLE ;
		FrameBase fbi3 = new FrameBase(new Point(_btnBack.left, _btnBack.top), PartsBase.GetPartsSize(side3), side3);
		fbi3.draw(_frmParts._bmpUse , this._sysInfo ,can , pnt);
		
		fbi3 = new FrameBase(new Point(_btnBack.left +44 , _btnBack.top + 8), PartsBase.GetPartsSize(_statusParts.TEXT_BACK), _statusParts.TEXT_BACK);
		fbi3.draw(_statusParts._bmpUse , this._sysInfo ,can , pnt);
		
			
		FrameBase fb = new FrameBase(new Point(0, 296), PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT), _frmParts.BACK_HELPTEXT);
		fb.draw(_frmParts._bmpUse , this._sysInfo ,can , pnt);
		
		String text = _baseText.BATTLE_INFO_HELP ;
		if(dat._stageNo == -1){
			text = _baseText.BATTLE_INFO_HELP_NO ;
		}
		DrawUtility.drawText(new Point(16, 320),text, Color.BLACK, 12, this._sysInfo, can);
	}
	
	
	/**
	 * Small panel at (192, 40) showing the player's net rank beside the jewel icon; the number is
	 * drawn at x = 192 + 104 = 296.
	 */
	private void DrawPtAndKey(Canvas can , Paint pnt){
		
		Point start = new Point(192, 40);
		//タイトル
		FrameBase fb = new FrameBase(start, PartsBase.GetPartsSize(_frmParts.BACK_MINI_TITLE_FRM), _frmParts.BACK_MINI_TITLE_FRM);
		fb.draw(_frmParts._bmpUse , this._sysInfo ,can , pnt);
		//Pt
		Rect side = _spParts.ICON_JEWEL ;
		FrameBase fbi2 = new FrameBase(new Point(start.x +8, start.y +4), PartsBase.GetPartsSize(side), side);
		fbi2.draw(_spParts._bmpUse , this._sysInfo ,can , pnt);
		_bmpNum.DrawSmallNumber(new Point(start.x +104 , start.y +4), _GaneralData._playerHoldData._record._netRank, 0, this._sysInfo , can , pnt , true);
		
		
	}
	
	/**
	 * Draws one stage tile at start. For an existing stage it shows a type label, the stage's
	 * character, its power and a clear mark; with stage number -1 it shows a wait label and the
	 * seconds left from GetLastTime.
	 */
	private void DrawStageFrm(Point start , StageData sdata , Canvas can , Paint pnt){
		Rect side = _frmParts.BACK_STAGE_FRM ;
		FrameBase fb = new FrameBase(start , PartsBase.GetPartsSize(side), side);
		fb.draw(_frmParts._bmpUse , this._sysInfo ,can , pnt);
		
		if(sdata._stageNo != -1){
			// Label priority is extra over bonus over special, since each later check overwrites
			// type.
			Rect type = _spParts.TEXT_SPECIAL ;
			if(sdata._isBonus == true ){
				type = _spParts.TEXT_BONUS ;
			}
			if(sdata._isExtra == true){
				type = _spParts.TEXT_EXTRA;
			}
			
			FrameBase fbi2 = new FrameBase(new Point(start.x , start.y -8), PartsBase.GetPartsSize(type), type);
			fbi2.draw(_spParts._bmpUse , this._sysInfo ,can , pnt);
			
			Rect charSide = _charParts.GetCharPic(StageFactory.StageImage( sdata._stageNo,  _GaneralData._playerHoldData._record._mainloop));
			fbi2 = new FrameBase(new Point(20 + start.x , 14 + start.y), _charParts.GetCharDrawSize(), charSide);
			fbi2.draw(_charParts._bmpUse , this._sysInfo ,can , pnt);
			
			// Power is read from a stage built by StageFactory.CreateStage for this stage number
			// and main loop, so a stage object is created every time the tile is drawn.
			int pow  = (StageFactory.CreateStage(sdata._stageNo, _GaneralData._playerHoldData._record._mainloop)).GetPow();
			fbi2 = new FrameBase(new Point(0+ start.x , 64 + start.y), PartsBase.GetPartsSize(_statusParts.ICON_POW), _statusParts.ICON_POW);
			fbi2.draw(_statusParts._bmpUse , this._sysInfo ,can , pnt);
			
			_bmpNum.DrawSmallNumber(new Point(64 + start.x,64 + start.y), pow, 0, this._sysInfo , can , pnt , true);
			
			// Clear state depends on _mainStageStep as well as the stage number.
			if(_GaneralData._playerHoldData._record.IsStageClear(sdata._stageNo, _GaneralData._playerHoldData._mainStageStep) == true){
				fbi2 = new FrameBase(new Point(40 + start.x , -8 + start.y), PartsBase.GetPartsSize(_statusParts.TEXT_CLEAR), _statusParts.TEXT_CLEAR);
				fbi2.draw(_statusParts._bmpUse , this._sysInfo ,can , pnt);
		
			}
			
			
		}else {
			FrameBase fbi2 = new FrameBase(new Point(20+ start.x , 24 + start.y), PartsBase.GetPartsSize(_statusParts.TEXT_WAIT), _statusParts.TEXT_WAIT);
			fbi2.draw(_statusParts._bmpUse , this._sysInfo ,can , pnt);
			
			fbi2 = new FrameBase(new Point(64 + start.x ,68+ start.y), PartsBase.GetPartsSize(_statusParts.TEXT_SEC), _statusParts.TEXT_SEC);
			fbi2.draw(_statusParts._bmpUse , this._sysInfo ,can , pnt);
			
			_bmpNum.DrawSmallNumber(new Point(48 + start.x ,64+ start.y), sdata.GetLastTime(), 0, this._sysInfo , can , pnt , true);
		}
		
	}
	
	/**
	 * Big-stage version of the tile: the label is always the advent text, the image comes from
	 * BigStageImage without the main loop, and it shows the stage's life and remaining time
	 * instead of power; clear state comes from IsBigStageCleared.
	 */
	private void DrawBigStageFrm(Point start , BigStageData bdata , Canvas can , Paint pnt){
		Rect side = _frmParts.BACK_STAGE_FRM ;
		FrameBase fb = new FrameBase(start , PartsBase.GetPartsSize(side), side);
		fb.draw(_frmParts._bmpUse , this._sysInfo ,can , pnt);
		
		if(bdata._stageNo != -1){
			Rect type = _spParts.TEXT_ADVENT ;
			
			
			FrameBase fbi2 = new FrameBase(new Point(start.x , start.y -8), PartsBase.GetPartsSize(type), type);
			fbi2.draw(_spParts._bmpUse , this._sysInfo ,can , pnt);
			
			Rect charSide = _charParts.GetCharPic(StageFactory.BigStageImage( bdata._stageNo));
			fbi2 = new FrameBase(new Point(20 + start.x , 14 + start.y), _charParts.GetCharDrawSize(), charSide);
			fbi2.draw(_charParts._bmpUse , this._sysInfo ,can , pnt);
			
			
			fbi2 = new FrameBase(new Point(0+ start.x , 64 + start.y), PartsBase.GetPartsSize(_spParts.ICON_LIFE), _spParts.ICON_LIFE);
			fbi2.draw(_spParts._bmpUse , this._sysInfo ,can , pnt);
			_bmpNum.DrawSmallNumber(new Point(64 + start.x,64 + start.y), bdata._stageLife, 0, this._sysInfo , can , pnt , true);
			
			fbi2 = new FrameBase(new Point(64 + start.x ,52+ start.y), PartsBase.GetPartsSize(_statusParts.TEXT_SEC), _statusParts.TEXT_SEC);
			fbi2.draw(_statusParts._bmpUse , this._sysInfo ,can , pnt);
			
			// Here remaining time sits at y+48 with its seconds label at y+52, above the life
			// number at y+64, unlike the wait layout below.
			_bmpNum.DrawSmallNumber(new Point(48 + start.x ,48+ start.y), bdata.GetLastTime(), 0, this._sysInfo , can , pnt , true);
			
			if(_GaneralData._playerHoldData._record.IsBigStageCleared(bdata._stageNo) == true){
				fbi2 = new FrameBase(new Point(40 + start.x , -8 + start.y), PartsBase.GetPartsSize(_statusParts.TEXT_CLEAR), _statusParts.TEXT_CLEAR);
				fbi2.draw(_statusParts._bmpUse , this._sysInfo ,can , pnt);
		
			}
			
			
		}else {
			FrameBase fbi2 = new FrameBase(new Point(20+ start.x , 24 + start.y), PartsBase.GetPartsSize(_statusParts.TEXT_WAIT), _statusParts.TEXT_WAIT);
			fbi2.draw(_statusParts._bmpUse , this._sysInfo ,can , pnt);
			
			fbi2 = new FrameBase(new Point(64 + start.x ,68+ start.y), PartsBase.GetPartsSize(_statusParts.TEXT_SEC), _statusParts.TEXT_SEC);
			fbi2.draw(_statusParts._bmpUse , this._sysInfo ,can , pnt);
			
			_bmpNum.DrawSmallNumber(new Point(48 + start.x ,64+ start.y), bdata.GetLastTime(), 0, this._sysInfo , can , pnt , true);
		}
		
	}
	
	
	/**
	 * Header bar with player name, max power, gold and stars. Name characters are drawn one per 16
	 * px from x=8, so the third character lands at x=40.
	 */
	private void DrawTopFrm(Canvas can , Paint pnt){
		
		FrameBase fb = new FrameBase(new Point(0, 0), PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT), _frmParts.BACK_HELPTEXT);
		fb.draw(_frmParts._bmpUse , this._sysInfo ,can , pnt);
		
		
		Rect side = _statusParts.TEXT_NAME ;
		FrameBase fbi2 = new FrameBase(new Point(8, 0), PartsBase.GetPartsSize(side), side);
		fbi2.draw(_statusParts._bmpUse , this._sysInfo ,can , pnt);
		
		for(int i=0 ; i<_GaneralData._playerHoldData._userName.length ; i++){
			_bmpNum.DrawText(new Point(8 + (i*16), 16),_GaneralData._playerHoldData._userName[i], this._sysInfo, can, pnt);
		}
		
		fbi2 = new FrameBase(new Point(80, 0), PartsBase.GetPartsSize(_statusParts.ICON_MAXPOW), _statusParts.ICON_MAXPOW);
		fbi2.draw(_statusParts._bmpUse , this._sysInfo ,can , pnt);
		_bmpNum.DrawSmallNumber(new Point(152 ,16), _GaneralData._playerHoldData._record._maxpow, 0, this._sysInfo , can , pnt , true);
		
		
		fbi2 = new FrameBase(new Point(176, 4), PartsBase.GetPartsSize(_statusParts.ICON_GOLD), _statusParts.ICON_GOLD);
		fbi2.draw(_statusParts._bmpUse , this._sysInfo ,can , pnt);
		_bmpNum.DrawSmallNumber(new Point(304 ,4), _GaneralData._playerHoldData._pinfo._gold, 0, this._sysInfo , can , pnt , true);
		
		fbi2 = new FrameBase(new Point(176, 20), PartsBase.GetPartsSize(_statusParts.ICON_STAR), _statusParts.ICON_STAR);
		fbi2.draw(_statusParts._bmpUse , this._sysInfo ,can , pnt);
		_bmpNum.DrawSmallNumber(new Point(304 ,20), _GaneralData._playerHoldData._pinfo._star, 0, this._sysInfo , can , pnt , true);
	}
	
	/**
	 * Fills the screen with the shared menu background picture obtained from PartsFactory.
	 */
	private void DrawBackTitle(Canvas can , Paint pnt){
		FrameBase fb = new FrameBase(new Point(0, 0), PartsBase.GetPartsSize(_backPic.BACK_GROUND_PICTURESIZE), _backPic.BACK_GROUND_PICTURESIZE);
		fb.draw(_backPic._bmpUse , this._sysInfo ,can , pnt);
	}
	
	
	/**
	 * Four tab plates along the bottom; only the first carries a label (the back text), the rest
	 * use the empty label. A tab is highlighted when _nowmode is MenuBattle, MenuParty, MenuShop
	 * or MenuOther in that order, the same list flow 2 uses for taps.
	 */
	public void DrawButton(Canvas can , Paint pnt){
		DrawSingleMenu(new Point(_menus[0].left , _menus[0].top), _baseMenu.PLATE_TEXT_BACK, can,pnt , _nowmode == Gamemode.MenuBattle);
		DrawSingleMenu(new Point(_menus[1].left , _menus[1].top), _baseMenu.PLATE_TEXT_EMPTY, can,pnt,_nowmode == Gamemode.MenuParty );
		DrawSingleMenu(new Point(_menus[2].left , _menus[2].top), _baseMenu.PLATE_TEXT_EMPTY, can,pnt,_nowmode == Gamemode.MenuShop );
		DrawSingleMenu(new Point(_menus[3].left , _menus[3].top), _baseMenu.PLATE_TEXT_EMPTY, can,pnt,_nowmode == Gamemode.MenuOther );
	}

	public void DrawSingleMenu(Point start , Rect[] matrix , Canvas can,Paint pnt ,  boolean isnow){
		// The current mode's tab uses index 1 of the plate and label arrays, the others index 0. Sizes
		// always come from index 0, so both variants must be the same size. The label sits 16 px
		// down for the current mode and 24 px for the others.
		FrameBase fb = new FrameBase(start, PartsBase.GetPartsSize(_baseMenu.PLATE_BACK[0]), _baseMenu.PLATE_BACK[isnow ? 1 : 0]);
		fb.draw(_baseMenu._bmpUse , this._sysInfo ,can , pnt);
		int pos = 24 ;
		if(isnow) {
			pos = 16 ;
		}
		fb = new FrameBase(new Point(start.x , start.y + pos), PartsBase.GetPartsSize(matrix[0]), matrix[(isnow ? 1 : 0)]);
		fb.draw(_baseMenu._bmpUse , this._sysInfo ,can , pnt);
	}
	
	
	/**
	 * Handles a finger release. The point is first converted to game coordinates through _sysInfo,
	 * then handled by the current _modeFlow; selection and flow changes are only queued, while
	 * mode switches, saves and net-rank spending happen at once.
	 */
	@Override
	protected void OnRelease(MotionEvent evt){
		Point tmp = _sysInfo.GetPosition(evt.getX(), evt.getY());
		if(this._modeFlow == 0){
				Gamemode modes[] = {
					Gamemode.MenuBattle , 
					
				};
				
				// In the grid only the first tab responds: it returns to the battle menu and saves
				// player data.
				if( RegionUtility.IsPointInRect(tmp, _menus[0])){
					// Battle
					_GaneralData._playerHoldData._playsoundID = 0 ;
					SetNextMode(modes[0]);
					SetChangeMode(true);
					//保存
					_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
				}
				
			
			// Tile taps queue an overlay: flow 1 with positions 0, 1, 2 for special, bonus and
			// extra, flow 3 with position 3 for the big stage. Tiles respond even when their stage
			// number is -1; the overlay then has no OK button.
			if( RegionUtility.IsPointInRect(tmp, _spStageRect)){
				_GaneralData._playerHoldData._playsoundID = 0 ;
				_nextSelectPos = 0 ;
				_nextFlow = 1 ;
			}
			if( RegionUtility.IsPointInRect(tmp, _bonusStageRect)){
				_GaneralData._playerHoldData._playsoundID = 0 ;
				_nextSelectPos = 1 ;
				_nextFlow = 1 ;
			}
			if(  2 <  _GaneralData._playerHoldData._record._mainloop && 
					_GaneralData._playerHoldData._record._isExtraStageClear == false){
					if( RegionUtility.IsPointInRect(tmp, _extraStageRect)){
						_GaneralData._playerHoldData._playsoundID = 0 ;
						_nextSelectPos = 2 ;
						_nextFlow = 1 ;
					}
			}
			if( 2 <  _GaneralData._playerHoldData._record._mainloop ){
			if( RegionUtility.IsPointInRect(tmp, _adventStageRect)){
				_GaneralData._playerHoldData._playsoundID = 0 ;
				_nextSelectPos = 3 ;
				_nextFlow = 3 ;
			}
			}
				
		
			
		}else if(this._modeFlow == 1){
			// Back queues the grid and clears the pending selection; _nowSelectPos itself keeps
			// its value until Action copies the -1 over it.
			if( RegionUtility.IsPointInRect(tmp, _btnBack)){
				_nextFlow = 0 ;
				_nextSelectPos = -1 ;
			}
			
			// Change is honoured only while the special stage is selected and the player can spend
			// 50 jewels (0 under _freeCost); the actual spend happens later in Action.
			int cost =  50 ;
			if(_nowSelectPos == 0){
				if( RegionUtility.IsPointInRect(tmp, _btnChange)){
					if( this._sysInfo._freeCost == true){
						cost = 0 ;
					}
					if( _GaneralData._playerHoldData._pinfo.IsSpendableJewel(cost) == true){
						_nextFlow = 0 ;
						_isChangeStage = true ;
					}
				}
			}
			
			StageData sdata = _GaneralData._playerHoldData._specialStage ;
			if(_nowSelectPos == 1 ){
				sdata = _GaneralData._playerHoldData._bonusStage ;
			}else if(_nowSelectPos == 2){
				sdata = _GaneralData._playerHoldData._extraStage ;
			}
			
			
			// OK starts the chosen stage if it exists: the cost for its flag (50 for special, 20
			// for bonus or extra, 0 under _freeCost) is taken from net rank, _selectingStage is
			// set to 200, 201 or 202, data is saved and the mode switches to GameMain. Nothing
			// happens when net rank is short.
			if(sdata._stageNo != -1){
				if( RegionUtility.IsPointInRect(tmp, _btnOK)){
					if(sdata._isSpecial == true){
						cost = 50 ;
						if( this._sysInfo._freeCost == true){
							cost = 0 ;
						}
						if(_GaneralData._playerHoldData._record.IsSpendableNetRank(cost) == true){
							_GaneralData._playerHoldData._record.SpendNetRank(cost);
							
							_GaneralData._playerHoldData._playsoundID = 0 ;
							_GaneralData._gameParameter._selectingStage = 200 ;
							//保存
							_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
							SetNextMode(Gamemode.GameMain);
							SetChangeMode(true);
						}
					}
					if(sdata._isBonus == true){
						cost = 20 ;
						if( this._sysInfo._freeCost == true){
							cost = 0 ;
						}
						if(_GaneralData._playerHoldData._record.IsSpendableNetRank(cost) == true){
							_GaneralData._playerHoldData._record.SpendNetRank(cost);
							
							_GaneralData._playerHoldData._playsoundID = 0 ;
							_GaneralData._gameParameter._selectingStage = 201 ;
							//保存
							_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
							SetNextMode(Gamemode.GameMain);
							SetChangeMode(true);
						}
					}
					if(sdata._isExtra == true){
						cost = 20 ;
						if( this._sysInfo._freeCost == true){
							cost = 0 ;
						}
						if(_GaneralData._playerHoldData._record.IsSpendableNetRank(cost) == true){
							_GaneralData._playerHoldData._record.SpendNetRank(cost);
							
							_GaneralData._playerHoldData._playsoundID = 0 ;
							_GaneralData._gameParameter._selectingStage = 202 ;
							//保存
							_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
							SetNextMode(Gamemode.GameMain);
							SetChangeMode(true);
						}
					}
					
					
					
					}
			}
			
			
		}else if(this._modeFlow == 2){
			// Warning state: each tab other than the one for the current mode switches to its mode
			// after saving; modes must stay parallel to _menus.
			Gamemode modes[] = {
					Gamemode.MenuBattle ,
					Gamemode.MenuParty , 
					Gamemode.MenuShop , 
					Gamemode.MenuOther
				};
				
			for(int i=0 ; i<_menus.length ; i++){
				if(modes[i] != this._nowmode ){
						if( RegionUtility.IsPointInRect(tmp, _menus[i])){
							_GaneralData._playerHoldData._playsoundID = 0 ;
							SetNextMode(modes[i]);
							SetChangeMode(true);
							//保存
							_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
						}
				}
			}
		}else if(this._modeFlow == 3 ){
			// Big stage info: Back works as in flow 1; OK, when a big stage exists and 10 net rank
			// (0 under _freeCost) can be spent, spends it, sets _selectingStage to 0, saves and
			// switches to MenuAdventMain.
			if( RegionUtility.IsPointInRect(tmp, _btnBack)){
				_nextFlow = 0 ;
				_nextSelectPos = -1 ;
			}
			if( RegionUtility.IsPointInRect(tmp, _btnOK)){
				if(_GaneralData._playerHoldData._bigStage._stageNo != -1){
					int cost = 5;
					if( this._sysInfo._freeCost == true){
						cost = 0 ;
					}else{
						cost = 10 ;
					}
					
					if(_GaneralData._playerHoldData._record.IsSpendableNetRank(cost) == true){
						_GaneralData._playerHoldData._record.SpendNetRank(cost);
						
						_GaneralData._playerHoldData._playsoundID = 0 ;
						_GaneralData._gameParameter._selectingStage = 0 ;
						//保存
						_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
						SetNextMode(Gamemode.MenuAdventMain);
						SetChangeMode(true);
					}
				}
			}
		}
	}
	
	
}
