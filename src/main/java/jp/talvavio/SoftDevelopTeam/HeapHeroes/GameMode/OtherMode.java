/*
 * Runs a settings-and-extras menu screen: Action advances queued effects and a frame counter, Draw
 * paints the screen from the player's saved data, and OnRelease hit-tests a released touch against
 * fixed rectangles. The same Rect fields give both where each panel is drawn and where it reacts
 * to taps. Taps can switch to another mode, toggle the BGM and SE flags, open help or the tweet
 * view, or spend jewels to restart the main stage loop. The restart condition and cost are
 * computed separately in DrawMenu and OnRelease, so the two copies must be changed together.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import Data.StageData;

import Effect.EffectManager;
import Effect.MoveEffect;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.BackFrameParts;
import CyleNor.BaseMenuPlateParts;
import CyleNor.OtherParts;
import CyleNor.PartsBase;
import CyleNor.PartsFactory;
import CyleNor.StageBackGround;
import CyleNor.StatusParts;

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
import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.TextType;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.Generaldata;

public class OtherMode extends ModeBase
{
	/**
	 * Frame counter kept in 0..99 by Action; DrawMenu uses (_gameFrm / 5) % 2 to flip the BGM and
	 * SE plates between two images every 5 frames (frames 0-4 give 0, frames 5-9 give 1).
	 */
	int _gameFrm;
	
	/**
	 * Bottom bar slots, each 80 wide, in the order battle, party, shop, other; DrawButton and the
	 * pointorder array in OnRelease depend on this same index order.
	 */
	Rect[] _menus = {
			new Rect(0,336,80,400),
			new Rect(80,336,160,400),
			new Rect(160,336,240,400),
			new Rect(240,336,320,400),
	};
	
	/**
	 * OnRelease tests every region below independently and does not stop at the first hit, so
	 * overlapping regions would fire more than one action for a single tap.
	 */
	Rect _howtoregion = new Rect(16,56,304,104);
	Rect _bonusregion = new Rect(16,120,304,168);
	Rect _charlistregion = new Rect(16,184,304,232);
	Rect _changenameregion = new Rect(176,240,304,280);
	Rect _twitterregion = new Rect(176,288,304,328);
	Rect _restartregion = new Rect(16,240,144,280);
	
	Rect _bgmRegion = new Rect(8,304,88,336);
	Rect _seRegion = new Rect(96,304,176,336);

	
	
	StageBackGround _backPic;
	BaseMenuPlateParts _baseMenu;
	BitmapNumber _bmpNum;

	BackFrameParts _frmParts;
	StatusParts _statusParts;
	OtherParts _otherParts;
	
	EffectManager 	_manager;

	/**
	 * Built once in the constructor from the max power record and also copied into the shared game
	 * parameters, so later changes to the record do not update it while this mode lives.
	 */
	String _tweetText;

	
	/**
	 * Loads the bitmaps for all parts used here, calls BgmPlay with 0 and the saved BGM flag, and
	 * prepares the tweet text before the first frame.
	 */
	public OtherMode(Gamemode mode, Resources res, Generaldata generaldata,GameSystemInfo info) 
	{
		super(mode, res, generaldata,info);
		_BackColor = Color.BLACK;
		_backPic = PartsFactory.GetMenuBackGroundPicture(res);
		_baseMenu = new BaseMenuPlateParts(res);
		
		_bmpNum = new BitmapNumber(GameSystemInfo.DecordResource(res, R.drawable.systemnumbers));
		_frmParts = new BackFrameParts(res);
		_statusParts = new StatusParts(res);
		_otherParts = new OtherParts(res);

		_GaneralData._SoundBox.BgmPlay(0,_GaneralData._playerHoldData._isplayBGM);
		_manager = new EffectManager();


		_tweetText = _baseText.GetTweetText(_GaneralData._playerHoldData._record._maxpow);
		_GaneralData._gameParameter._tweettext = _tweetText;

	}

	/**
	 * Effects are pruned before being stepped, so each effect still present is advanced exactly
	 * once per call.
	 */
	@Override
	public void Action(int gameFrm) {

		_manager.RemoveEffects();
		_manager.StepupEffects();
		
		_gameFrm ++;
		// Wrapping at 100 keeps the counter a multiple of 10 long, so the 5-frame blink phase
		// stays even across the wrap.
		if(99 < _gameFrm)
		{
			_gameFrm = 0;
		}		
	}

	/**
	 * Painting order is back to front: background, menu panels, bottom bar, and effects last so
	 * they appear on top; one Paint is shared by all these calls.
	 */
	@Override
	public void Draw(Canvas canvas) {
		Paint paint = new Paint();
		
		DrawBackTitle(canvas, paint);
		DrawMenu(canvas, paint);
		DrawButton(canvas, paint);
		_manager.DrawEffects(_GaneralData._playerHoldData, _sysInfo, canvas, paint);
		
	}

	
	/**
	 * Header strip: the help-text frame, the player name, max power, gold and star counts.
	 */
	private void DrawTopFrm(Canvas canvas, Paint paint)
	{
		FrameBase frm = new FrameBase(new Point(0,0), PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT), _frmParts.BACK_HELPTEXT);
		frm.draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
		
	// 名前枠
		frm = new FrameBase(new Point(8,0), PartsBase.GetPartsSize(_statusParts.TEXT_NAME), _statusParts.TEXT_NAME);
		frm.draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		
		// Each name entry is drawn 16 pixels to the right of the previous one, so entries 0..3
		// start at x 8, 24, 40 and 56.
		for(int pos = 0;pos < _GaneralData._playerHoldData._userName.length;pos ++)
		{
			_bmpNum.DrawText(new Point(8+16*pos,16), _GaneralData._playerHoldData._userName[pos],  _sysInfo, canvas, paint);		
		}

		frm = new FrameBase(new Point(80,0), PartsBase.GetPartsSize(_statusParts.ICON_MAXPOW), _statusParts.ICON_MAXPOW);
		frm.draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(152,16), _GaneralData._playerHoldData._record._maxpow, 0, _sysInfo, canvas, paint,true);		

		frm = new FrameBase(new Point(176,4), PartsBase.GetPartsSize(_statusParts.ICON_GOLD), _statusParts.ICON_GOLD);
		frm.draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(304,4), _GaneralData._playerHoldData._pinfo._gold, 0, _sysInfo, canvas, paint,true);		

		frm = new FrameBase(new Point(176,20), PartsBase.GetPartsSize(_statusParts.ICON_STAR), _statusParts.ICON_STAR);
		frm.draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(304,20), _GaneralData._playerHoldData._pinfo._star, 0, _sysInfo, canvas, paint,true);		

	}

	// そのほかメニュー描画
	private void DrawMenu(Canvas canvas, Paint paint)
	{
		// 頭枠描画
		DrawTopFrm(canvas,paint);

		// つかいかた
		FrameBase frm = new FrameBase(new Point(_howtoregion.left,_howtoregion.top), PartsBase.GetPartsSize(_frmParts.BACK_OTHERMENU), _frmParts.BACK_OTHERMENU);
		// Each panel stacks the shared menu plate, then its own title art at the same origin, then
		// help text offset 24 right and 32 down.
		frm.draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
		frm = new FrameBase(new Point(_howtoregion.left,_howtoregion.top), PartsBase.GetPartsSize(_otherParts.TEXT_HOWTO), _otherParts.TEXT_HOWTO);
		frm.draw(_otherParts._bmpUse,_sysInfo, canvas, paint);
		DrawUtility.drawText(new Point(_howtoregion.left + 24,_howtoregion.top + 32), _baseText.HOWTO_HELP, Color.BLACK,12,_sysInfo,canvas);

		// ボーナスへ
		frm = new FrameBase(new Point(_bonusregion.left,_bonusregion.top), PartsBase.GetPartsSize(_frmParts.BACK_OTHERMENU), _frmParts.BACK_OTHERMENU);
		frm.draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
		frm = new FrameBase(new Point(_bonusregion.left,_bonusregion.top), PartsBase.GetPartsSize(_otherParts.TEXT_BONUS), _otherParts.TEXT_BONUS);
		frm.draw(_otherParts._bmpUse,_sysInfo, canvas, paint);
		DrawUtility.drawText(new Point(_bonusregion.left + 24,_bonusregion.top + 32), _baseText.BONUS_HELP, Color.BLACK,12,_sysInfo,canvas);

		// The ad label sits 200 pixels right of the bonus panel and is only drawn while ads are
		// not removed.
		if(_sysInfo._isRemoveAd == false)
		{
			frm = new FrameBase(new Point(_bonusregion.left + 200,_bonusregion.top), PartsBase.GetPartsSize(_otherParts.TEXT_SHOWAD), _otherParts.TEXT_SHOWAD);
			frm.draw(_otherParts._bmpUse,_sysInfo, canvas, paint);
		}

		// トロフィー
		frm = new FrameBase(new Point(_charlistregion.left,_charlistregion.top), PartsBase.GetPartsSize(_frmParts.BACK_OTHERMENU), _frmParts.BACK_OTHERMENU);
		frm.draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
		frm = new FrameBase(new Point(_charlistregion.left,_charlistregion.top), PartsBase.GetPartsSize(_otherParts.TEXT_TROPY), _otherParts.TEXT_TROPY);
		frm.draw(_otherParts._bmpUse,_sysInfo, canvas, paint);
		DrawUtility.drawText(new Point(_charlistregion.left + 24,_charlistregion.top + 32), _baseText.CHARLIST_HELP, Color.BLACK,12,_sysInfo,canvas);

		// 名前を変える
		frm = new FrameBase(new Point(_changenameregion.left,_changenameregion.top), PartsBase.GetPartsSize(_frmParts.BACK_BTN_ENABLE), _frmParts.BACK_BTN_ENABLE);
		frm.draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
		frm = new FrameBase(new Point(_changenameregion.left + 24,_changenameregion.top + 12), PartsBase.GetPartsSize(_otherParts.TEXT_CHANGNAME), _otherParts.TEXT_CHANGNAME);
		frm.draw(_otherParts._bmpUse,_sysInfo, canvas, paint);
		
		// ツイッター
		frm = new FrameBase(new Point(_twitterregion.left,_twitterregion.top), PartsBase.GetPartsSize(_frmParts.BACK_BTN_ENABLE), _frmParts.BACK_BTN_ENABLE);
		frm.draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
		frm = new FrameBase(new Point(_twitterregion.left + 32,_twitterregion.top + 12), PartsBase.GetPartsSize(_otherParts.TEXT_TWEET), _otherParts.TEXT_TWEET);
		frm.draw(_otherParts._bmpUse,_sysInfo, canvas, paint);

		// 最初からやり直す
		if(10 <= _GaneralData._playerHoldData._mainStageStep && _GaneralData._playerHoldData._record._mainloop < 8)
		{
			// Cost grows with each loop: loop 0 costs 100, loop 7 costs 800; with _freeCost set it
			// is 0.
			int cost = ( _GaneralData._playerHoldData._record._mainloop + 1) * 100;
			
			if(_sysInfo._freeCost)
			{
				cost = 0;
			}
				
			Rect frmRt = _frmParts.BACK_BTN_ENABLE;
			// With too few jewels the button is still drawn, but on the disabled plate; OnRelease
			// checks the same affordability before spending.
			if(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(cost) == false)
			{
				frmRt = _frmParts.BACK_BTN_DISABLE;
			}
			
			frm = new FrameBase(new Point(_restartregion.left,_restartregion.top), PartsBase.GetPartsSize(frmRt), frmRt);
			frm.draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
			frm = new FrameBase(new Point(_restartregion.left + 24,_restartregion.top + 4), PartsBase.GetPartsSize(_otherParts.TEXT_RESTART), _otherParts.TEXT_RESTART);
			frm.draw(_otherParts._bmpUse,_sysInfo, canvas, paint);
			
			frm = new FrameBase(new Point(_restartregion.left + 24,_restartregion.top + 20), PartsBase.GetPartsSize(_statusParts.ICON_STAR_COST), _statusParts.ICON_STAR_COST);
			frm.draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
			_bmpNum.DrawNumber(new Point(_restartregion.left + 96,_restartregion.top + 20), cost, 0, TextType.small, _sysInfo, canvas, paint,true);

		}
		
		// BGM
		FrameBase frmNum;
		// aniline is 0 or 1 and indexes the two-image ON and OFF arrays; the flag decides the
		// array, the counter decides the frame.
		int aniline = (_gameFrm / 5) % 2;
		Rect face = _baseMenu.BGM_PLATE_OFF[aniline];
		if(_GaneralData._playerHoldData._isplayBGM)
		{
			face = _baseMenu.BGM_PLATE_ON[aniline];
		}
		frmNum = new FrameBase(new Point(_bgmRegion.left,_bgmRegion.top), PartsBase.GetPartsSize(face), face);
		frmNum.draw(_baseMenu._bmpUse,_sysInfo, canvas, paint);
		
		// SE
		aniline = (_gameFrm / 5) % 2;
		face = _baseMenu.SE_PLATE_OFF[aniline];
		if(_GaneralData._playerHoldData._isplaySE)
		{
			face = _baseMenu.SE_PLATE_ON[aniline];
		}
		frmNum = new FrameBase(new Point(_seRegion.left,_seRegion.top), PartsBase.GetPartsSize(face), face);
		frmNum.draw(_baseMenu._bmpUse,_sysInfo, canvas, paint);
		
	}

	
	private void DrawBackTitle(Canvas canvas, Paint paint)
	{
		FrameBase frm = new FrameBase(new Point(0,0), PartsBase.GetPartsSize(_backPic.BACK_GROUND_PICTURESIZE), _backPic.BACK_GROUND_PICTURESIZE);
		frm.draw(_backPic._bmpUse,_sysInfo, canvas, paint);
	}
	
	/**
	 * The slot matching the current mode is drawn in its selected state.
	 */
	public void DrawButton(Canvas canvas, Paint paint)
	{
		DrawSingleMenu(new Point(_menus[0].left,_menus[0].top),_baseMenu.PLATE_TEXT_BATTLE,canvas, paint,_nowmode == Gamemode.MenuBattle);

		DrawSingleMenu(new Point(_menus[1].left,_menus[1].top),_baseMenu.PLATE_TEXT_BARRACK,canvas, paint,_nowmode == Gamemode.MenuParty);

		DrawSingleMenu(new Point(_menus[2].left,_menus[2].top),_baseMenu.PLATE_TEXT_SHOP,canvas, paint,_nowmode == Gamemode.MenuShop);

		DrawSingleMenu(new Point(_menus[3].left,_menus[3].top),_baseMenu.PLATE_TEXT_OTHER,canvas, paint,_nowmode == Gamemode.MenuOther);
	}

	/**
	 * Index 1 of both PLATE_BACK and textpos is the selected art, but the size always comes from
	 * index 0, so both images must share one size; selected text sits 8 pixels higher (16 instead
	 * of 24).
	 */
	public void DrawSingleMenu(Point zahyouTop,Rect[] textpos,Canvas canvas, Paint paint,boolean select)
	{
		FrameBase frm = new FrameBase(zahyouTop, PartsBase.GetPartsSize(_baseMenu.PLATE_BACK[0]), _baseMenu.PLATE_BACK[select ? 1 : 0]);
		frm.draw(_baseMenu._bmpUse,_sysInfo, canvas, paint);
		
		int yoff = select ? 16 : 24;
		frm = new FrameBase(new Point(zahyouTop.x,zahyouTop.y + yoff), PartsBase.GetPartsSize(textpos[0]), textpos[ select ? 1 : 0]);
		frm.draw(_baseMenu._bmpUse,_sysInfo, canvas, paint);

	}

	@Override
	protected void OnRelease(MotionEvent event)
	{
		// Raw touch coordinates are converted through _sysInfo before any region test, because all
		// regions are in the same coordinates used for drawing.
		Point point = _sysInfo.GetPosition(event.getX(), event.getY());
		
		// 画面遷移
		Gamemode[] pointorder = { Gamemode.MenuBattle, Gamemode.MenuParty,Gamemode.MenuShop, Gamemode.MenuOther };
		// The slot of the current mode is skipped, so tapping the active tab does nothing; other
		// tabs save player data before the mode switch.
		for(int pos = 0; pos < _menus.length;pos++)
		{
			if(pointorder[pos] != _nowmode && RegionUtility.IsPointInRect(point, _menus[pos]))
			{
				_GaneralData._playerHoldData._playsoundID = 0;
				SetNextMode(pointorder[pos]);
				SetChangeMode(true);

				_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
			}
		}
		
		// つかいかた
		if(RegionUtility.IsPointInRect(point, _howtoregion))
		{
			_GaneralData._playerHoldData._playsoundID = 0;
			// Help is only flagged on; no mode change happens here.
			SetMoreHelp(true);
		}

		// ボーナス
		if(RegionUtility.IsPointInRect(point, _bonusregion))
		{
			_GaneralData._playerHoldData._playsoundID = 0;
			SetNextMode(Gamemode.MenuBonus);
			SetChangeMode(true);
		}
		// BGM
		if(RegionUtility.IsPointInRect(point, _bgmRegion))
		{
			// Turning BGM on calls BgmPlay again with the new flag; turning it off calls
			// StopSound. Neither toggle here saves data; in this class SaveData runs only on a tab
			// switch or a restart.
			_GaneralData._playerHoldData._isplayBGM = !_GaneralData._playerHoldData._isplayBGM;
			
			if(_GaneralData._playerHoldData._isplayBGM)
			{
				_GaneralData._SoundBox.BgmPlay(0,_GaneralData._playerHoldData._isplayBGM);
			}
			else
			{
				_GaneralData._SoundBox.StopSound();
			}			
		}

		// SE
		if(RegionUtility.IsPointInRect(point, _seRegion))
		{
			_GaneralData._playerHoldData._isplaySE = !_GaneralData._playerHoldData._isplaySE;
		}		

		// ツイッター
		if(RegionUtility.IsPointInRect(point, _twitterregion))
		{
			// Unlike the other actions, the tweet view does not set _playsoundID.
			SetShowTweet(true);
		}

		// なまえを変える
		if(RegionUtility.IsPointInRect(point, _changenameregion))
		{
			_GaneralData._playerHoldData._playsoundID = 0;
			SetNextMode(Gamemode.NameChange);
			SetChangeMode(true);
		}

		// トロフィー
		if(RegionUtility.IsPointInRect(point, _charlistregion))
		{
			_GaneralData._playerHoldData._playsoundID = 0;
			SetNextMode(Gamemode.CharList);
			SetChangeMode(true);
		}

		// はじめからやり直す
		if(10 <= _GaneralData._playerHoldData._mainStageStep && _GaneralData._playerHoldData._record._mainloop < 8)
		{
			if(RegionUtility.IsPointInRect(point, _restartregion))
			{
				// Cost is recomputed with the same formula as DrawMenu, so the price shown and the
				// price charged agree.
				int cost = ( _GaneralData._playerHoldData._record._mainloop + 1) * 100;

				if(_sysInfo._freeCost)
				{
					cost = 0;
				}
				// On payment the step goes back to 0 and the loop count goes up by one, then data
				// is saved and sound ID 4 is set; the new main stage is built after that save
				// call.
				if(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(cost))
				{
					// 支払って一歩を0へ、一周の数を１進める
					_GaneralData._playerHoldData._pinfo.SpendJewel(cost);
					_GaneralData._playerHoldData._mainStageStep = 0;
					_GaneralData._playerHoldData._record._mainloop ++ ;
					_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
					_GaneralData._playerHoldData._playsoundID = 4;	
					
					// 初期のメインステージを作る
					_GaneralData._playerHoldData._mainStages._stageNo = _GaneralData._playerHoldData._mainStages.CreateMainStage(_GaneralData._playerHoldData);
					// Uses the loop count after it was incremented: after the first restart the
					// loop is 1, so the time is twice STAGE_INTERVAL_MAIN.
					_GaneralData._playerHoldData._mainStages._lastTime = StageData.STAGE_INTERVAL_MAIN * (_GaneralData._playerHoldData._record._mainloop + 1);
					
					// Adds a restart label effect that moves from (40,248) up to (40,200); Action
					// advances it and Draw paints it over the menu.
					MoveEffect move = new MoveEffect(new Point(40,248),new Point(40,200),PartsBase.GetPartsSize(_otherParts.TEXT_RESTART) ,5,_otherParts.TEXT_RESTART,_otherParts._bmpUse);
					_manager.AddEffect(move);
				}
			}
		}
		
	}
	
}
