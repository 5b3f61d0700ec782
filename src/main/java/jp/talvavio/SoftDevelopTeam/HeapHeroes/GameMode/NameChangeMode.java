/*
 * Shows a screen where the player edits a name made of character codes, one slot at a time, and
 * raises a gold bonus level by spending net rank. OnRelease only records which slot's up or down
 * arrow was released, in _pushSlot and _pushKind. The next Action call applies that step to
 * _GaneralData._playerHoldData._userName and clears the request, so the edit happens on the
 * game-loop tick. Draw reads the same player data to render the background, the status bar, the
 * name editor and bonus buttons, the bottom menu plates, and finally the effects. Of the code
 * here, only releasing the back plate calls SaveData.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import Data.PlayerInfo;

import Effect.EffectManager;
import Effect.MoveEffect;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.BackFrameParts;
import CyleNor.BaseMenuPlateParts;
import CyleNor.NetModeParts;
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
import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.Generaldata;

public class NameChangeMode extends ModeBase
{
	/**
	 * Frame counter that Action advances and wraps back to 0 after 99.
	 */
	int _gameFrm;

	/**
	 * Hit boxes for the four bottom menu plates, each 80 wide, spanning y 336 to 400; DrawButton
	 * also uses their top-left corners to place the plates.
	 */
	Rect _menus[]= new Rect[]
	{
		new Rect(0 * 80, 336, (0+1) * 80, 400),
		new Rect(1 * 80, 336, (1+1) * 80, 400),
		new Rect(2 * 80, 336, (2+1) * 80, 400),
		new Rect(3 * 80, 336, (3+1) * 80, 400),
	};

	/**
	 * Up arrows, 32x32 and 48 px apart; index i edits _userName[i], so the drawing loop over
	 * _userName.length needs a name of at most four slots.
	 */
	Rect _upbtn[]= new Rect[]{
			new Rect(72, 80, 72+32, 80+32),
			new Rect(120, 80, 120+32, 80+32),
			new Rect(168, 80, 168+32, 80+32),
			new Rect(216, 80, 216+32, 80+32),
	};

	/**
	 * Down arrows in the same columns as _upbtn, 88 px lower.
	 */
	Rect _downbtn[] = new Rect[]{
			new Rect(72, 168, 72+32, 168+32),
			new Rect(120, 168, 120+32, 168+32),
			new Rect(168, 168, 168+32, 168+32),
			new Rect(216, 168, 216+32, 168+32),
	};

	/**
	 * Big-character positions, placed at y 124 between the up arrow bottom (112) and the down
	 * arrow top (168).
	 */
	Point _ptText[] = new Point[]{
			new Point(72, 80 + 44),
			new Point(120, 80 + 44),
			new Point(168, 80 + 44),
			new Point(216, 80 + 44),
	};

	Rect _rectLvup = new Rect(168, 240, 296, 280);
	Rect _rectGoldPlus= new Rect(24, 240, 152, 280);
	Rect _bgmRegion = new Rect(8, 304, 88, 336);
	Rect _seRegion = new Rect(96, 304, 176, 336);

	/**
	 * -1 means no arrow press is pending; any other value is the slot index that Action will
	 * change.
	 */
	int _pushSlot = -1;
	/**
	 * 1 selects PrevText and any other value selects NextText; Action resets it to -1 after use.
	 */
	int _pushKind = 0;

	StageBackGround _backPic;
	BaseMenuPlateParts _baseMenu;
	BitmapNumber _bmpNum;
	BackFrameParts _frmParts;
	StatusParts _statusParts;
	NetModeParts _netParts;
	OtherParts _otherParts;

	EffectManager _manager;

	/**
	 * Loads every sprite sheet the screen draws from and starts BGM track 0, passing the player's
	 * stored BGM on/off flag.
	 */
	public NameChangeMode(Gamemode moderequest ,Resources rs, Generaldata gdata,GameSystemInfo sysinfo) 
	{
		super(moderequest,rs ,gdata,sysinfo);
		_BackColor = Color.BLACK;
		_backPic = PartsFactory.GetMenuBackGroundPicture(rs);
		_baseMenu = new BaseMenuPlateParts(rs);
		_bmpNum = new BitmapNumber(GameSystemInfo.DecordResource(rs, R.drawable.systemnumbers));
		_frmParts = new BackFrameParts(rs);
		_statusParts = new StatusParts(rs);
		_netParts = new NetModeParts(rs);
		_otherParts = new OtherParts(rs);
		//音楽開始
		_GaneralData._SoundBox.BgmPlay(0, _GaneralData._playerHoldData._isplayBGM);
		_manager = new EffectManager();
	}

	@Override
	public void Action(int gameFrm) 
	{
		//エフェクト動作
		_manager.RemoveEffects();
		// Effects advance once per Action call, so their speed follows the frame rate.
		_manager.StepupEffects();
		// A pending press is consumed here exactly once, however many frames pass before the next
		// release.
		if(_pushSlot != -1){
			if(_pushKind == 1)
				PrevText(_pushSlot);
			else
				NextText(_pushSlot);
			// Clearing the slot keeps a single release from stepping the character again on later
			// frames.
			_pushSlot = -1;
			_pushKind = -1;
		}

		_gameFrm++;
		// Wraps the counter, for example 99 becomes 100 and then resets to 0.
		if(99 < _gameFrm)_gameFrm = 0;
	}

	/**
	 * Steps the slot to the next code, wrapping to 0 once it passes the highest code the number
	 * bitmap can draw; with a maximum M, code M becomes 0.
	 */
	public void NextText(int slot){
		int charCode = _GaneralData._playerHoldData._userName[slot];
		charCode++;
		if(_bmpNum.GetMaxCharNo() < charCode)charCode= 0;
		_GaneralData._playerHoldData._userName[slot] = charCode;
	}
	/**
	 * Steps the slot to the previous code, wrapping from 0 to GetMaxCharNo so the code always
	 * stays in 0..max.
	 */
	public void PrevText(int slot){
		int charCode = _GaneralData._playerHoldData._userName[slot];
		charCode--;
		if(charCode < 0){
			charCode = _bmpNum.GetMaxCharNo();
		}
		_GaneralData._playerHoldData._userName[slot] = charCode;
	}
	@Override
	public void Draw(Canvas cv) {
		// One Paint is created per frame and shared by every draw call below.
		Paint pt = new Paint();
		//バック描画
		DrawBackTitle(cv, pt);
		//メニュー描画
		DrawMenu(cv ,pt);
		DrawButton(cv ,pt);
		// Effects are drawn last so they appear above the menu and buttons.
		_manager.DrawEffects(_GaneralData._playerHoldData, _sysInfo, cv, pt);
	}
	/**
	 * Draws the top status bar: the name in small characters, max power, gold and stars.
	 */
	private void DrawTopFrm(Canvas cv,Paint pt){

		FrameBase btnbase;
		btnbase = new FrameBase(new Point(0,0), _frmParts.GetPartsSize(_frmParts.BACK_HELPTEXT), _frmParts.BACK_HELPTEXT);
		btnbase.draw(_frmParts._bmpUse, _sysInfo, cv, pt);

		//名前表示
		btnbase = new FrameBase(new Point(0 * 8  + 8,0), _statusParts.GetPartsSize(_statusParts.TEXT_NAME), _statusParts.TEXT_NAME);
		btnbase.draw(_statusParts._bmpUse, _sysInfo, cv, pt);
		for(int i = 0 ;i < _GaneralData._playerHoldData._userName.length;i++){
			// Each name character sits 16 px to the right of the previous one, starting at x 8 and
			// y 16.
			_bmpNum.DrawText(new Point(0 * 8  + (i * 16) + 8 ,2 * 8), 
					_GaneralData._playerHoldData._userName[i], _sysInfo, cv, pt);
		}
		//的撃破数や金貨表示
		btnbase = new FrameBase(new Point(10 * 8,0), _statusParts.GetPartsSize(_statusParts.ICON_MAXPOW), _statusParts.ICON_MAXPOW);
		btnbase.draw(_statusParts._bmpUse, _sysInfo, cv, pt);
		_bmpNum.DrawSmallNumber(new Point(19 * 8,2 * 8), _GaneralData._playerHoldData._record._maxpow,0, _sysInfo, cv, pt,true);

		btnbase = new FrameBase(new Point(22 * 8,0+4), _statusParts.GetPartsSize(_statusParts.ICON_GOLD), _statusParts.ICON_GOLD);
		btnbase.draw(_statusParts._bmpUse, _sysInfo, cv, pt);
		_bmpNum.DrawSmallNumber(new Point(38 * 8,4), _GaneralData._playerHoldData._pinfo._gold,0, _sysInfo, cv, pt,true);

		btnbase = new FrameBase(new Point(22 * 8, 0+20), _statusParts.GetPartsSize(_statusParts.ICON_STAR), _statusParts.ICON_STAR);
		btnbase.draw(_statusParts._bmpUse, _sysInfo, cv, pt);
		_bmpNum.DrawSmallNumber(new Point(38 * 8,0+20), _GaneralData._playerHoldData._pinfo._star,0, _sysInfo, cv, pt,true);
	}

	private void DrawMenu(Canvas cv,Paint pt){

		DrawTopFrm(cv ,pt);	
		FrameBase btnbase;
		// Box at (192, 40) showing the jewel icon and the current net rank, the currency spent by
		// the level-up button.
		Point startpt = new Point(24 * 8,5 * 8);
		btnbase = new FrameBase(startpt, _frmParts.GetPartsSize(_frmParts.BACK_MINI_TITLE_FRM), _frmParts.BACK_MINI_TITLE_FRM);
		btnbase.draw(_frmParts._bmpUse, _sysInfo, cv, pt);
		btnbase = new FrameBase(new Point(startpt.x + 8,startpt.y + 4), _netParts.GetPartsSize(_netParts.ICON_JEWEL)
				, _netParts.ICON_JEWEL);
		btnbase.draw(_netParts._bmpUse, _sysInfo, cv, pt);
		_bmpNum.DrawSmallNumber(new Point(startpt.x + 104,startpt.y + 4), _GaneralData._playerHoldData._record._netRank, 0, _sysInfo, cv, pt,true);
		//タイトル
		btnbase = new FrameBase(new Point(0,5 * 8), _frmParts.GetPartsSize(_frmParts.BACK_MINI_TITLE_FRM), _frmParts.BACK_MINI_TITLE_FRM);
		btnbase.draw(_frmParts._bmpUse, _sysInfo, cv, pt);
		//Textbase
		btnbase = new FrameBase(new Point(0 * 8 + 8,5 * 8 + 4), _otherParts.GetPartsSize(_otherParts.TEXT_CHANGNAME)
				, _otherParts.TEXT_CHANGNAME);
		btnbase.draw(_otherParts._bmpUse, _sysInfo, cv, pt);
		btnbase = new FrameBase(new Point(0 * 8 + 16,5 * 8 + 8 * 8), _assistParts.GetPartsSize(_assistParts.MSG_BACK_FRM)
				, _assistParts.MSG_BACK_FRM);
		btnbase.draw(_assistParts._bmpUse, _sysInfo, cv, pt);
		//Button
		for(int i = 0 ;i < _GaneralData._playerHoldData._userName.length;i++){
			// Arrows are drawn at the top-left corners of the same rects OnRelease hit-tests, so
			// the visuals and the touch areas stay aligned.
			btnbase = new FrameBase(new Point(_upbtn[i].left, _upbtn[i].top), _assistParts.GetPartsSize(_assistParts.ARROW_UP)
					, _assistParts.ARROW_UP);
			btnbase.draw(_assistParts._bmpUse, _sysInfo, cv, pt);
			btnbase = new FrameBase(new Point(_downbtn[i].left, _downbtn[i].top), _assistParts.GetPartsSize(_assistParts.ARROW_DOWN)
					, _assistParts.ARROW_DOWN);
			btnbase.draw(_assistParts._bmpUse, _sysInfo, cv, pt);

			_bmpNum.DrawBigText(new Point(_ptText[i].x, _ptText[i].y), 
					_GaneralData._playerHoldData._userName[i], _sysInfo, cv, pt);
		}
		//Explain
		btnbase = new FrameBase(new Point(0 * 8 ,37 * 8), _frmParts.GetPartsSize(_frmParts.BACK_HELPTEXT), _frmParts.BACK_HELPTEXT);
		btnbase.draw(_frmParts._bmpUse, _sysInfo, cv, pt);
		DrawUtility.drawText(new Point(3 * 8,40 * 8), _baseText.CHANGENAME_HELP, Color.BLACK, 12, _sysInfo, cv);


		// The left button always uses the enabled picture; it only shows the current gold bonus
		// ratio.
		Rect buttonPic = _frmParts.BACK_BTN_ENABLE;


		btnbase = new FrameBase(new Point(_rectGoldPlus.left,_rectGoldPlus.top), PartsBase.GetPartsSize(buttonPic)
				, buttonPic);
		btnbase.draw(_frmParts._bmpUse, _sysInfo, cv, pt);

		btnbase = new FrameBase(new Point(_rectGoldPlus.left + 2 * 8,_rectGoldPlus.top), _statusParts.GetPartsSize(_statusParts.TEXT_GOLDRATIO)
				, _statusParts.TEXT_GOLDRATIO);
		btnbase.draw(_statusParts._bmpUse, _sysInfo, cv, pt);

		btnbase = new FrameBase(new Point(_rectGoldPlus.left + 12 * 8,_rectGoldPlus.top + 2 * 8), _statusParts.GetPartsSize(_statusParts.TEXT_PERCENT)
				, _statusParts.TEXT_PERCENT);
		btnbase.draw(_statusParts._bmpUse, _sysInfo, cv, pt);

		_bmpNum.DrawSmallNumber(new Point(_rectGoldPlus.left + 10 * 8,_rectGoldPlus.top + 2 * 8), _GaneralData._playerHoldData._pinfo._plusgold,0, _sysInfo, cv, pt,true);

		// Same cost formula as OnRelease, so the price shown equals the amount charged.
		int cost = PlayerInfo.GetGoldPlusCost((int)_GaneralData._playerHoldData._pinfo._plusgold);
		if(_GaneralData._playerHoldData._record.IsSpendableNetRank(cost))
			buttonPic = _frmParts.BACK_BTN_ENABLE;
		else
			buttonPic = _frmParts.BACK_BTN_DISABLE;

		// At the maximum level the button looks disabled even when the player can afford the cost.
		if(_GaneralData._playerHoldData._pinfo.IsMaxGoldPlus()){
			buttonPic = _frmParts.BACK_BTN_DISABLE;
		}

		btnbase = new FrameBase(new Point(_rectLvup.left,_rectLvup.top), PartsBase.GetPartsSize(buttonPic)
				, buttonPic);
		btnbase.draw(_frmParts._bmpUse, _sysInfo, cv, pt);

		// At the maximum level the label and price are left off, leaving a bare disabled button.
		if(!_GaneralData._playerHoldData._pinfo.IsMaxGoldPlus()){
			btnbase = new FrameBase(new Point(_rectLvup.left + 2 * 8 + 2 * 8,_rectLvup.top), _statusParts.GetPartsSize(_statusParts.TEXT_LEVELUP)
					, _statusParts.TEXT_LEVELUP);
			btnbase.draw(_statusParts._bmpUse, _sysInfo, cv, pt);

			btnbase = new FrameBase(new Point(_rectLvup.left + 3 * 8,_rectLvup.top + 3 * 8), _netParts.GetPartsSize(_netParts.ICON_JEWEL)
					, _netParts.ICON_JEWEL);
			btnbase.draw(_netParts._bmpUse, _sysInfo, cv, pt);

			_bmpNum.DrawSmallNumber(new Point(_rectLvup.left + 10 * 8,_rectLvup.top + 3 * 8), cost,0, _sysInfo, cv, pt,true);
		}
	}
	private void DrawBackTitle(Canvas cv,Paint pt)
	{
		FrameBase btnbase;
		//背景
		btnbase = new FrameBase(new Point(0,0), this._backPic.GetPartsSize(_backPic.BACK_GROUND_PICTURESIZE),
				_backPic.BACK_GROUND_PICTURESIZE);
		btnbase.draw(_backPic._bmpUse, _sysInfo, cv, pt);
	}
	/**
	 * Draws the four bottom plates, each pressed when _nowmode matches its mode; only the first
	 * carries back text.
	 */
	public void DrawButton(Canvas cv,Paint pt)
	{
		int ix = 0;
		Point basepoint = new Point(0,0);
		//メニューボタンを描画する点

		basepoint.x = _menus[ix].left;
		basepoint.y = _menus[ix].top;
		DrawSingleMenu(basepoint, _baseMenu.PLATE_TEXT_BACK ,cv,pt, _nowmode == Gamemode.MenuBattle);

		basepoint.x = _menus[1].left;
		basepoint.y = _menus[1].top;
		DrawSingleMenu(basepoint, _baseMenu.PLATE_TEXT_EMPTY ,cv,pt, _nowmode == Gamemode.MenuParty);

		basepoint.x = _menus[2].left;
		basepoint.y = _menus[2].top;
		DrawSingleMenu(basepoint, _baseMenu.PLATE_TEXT_EMPTY ,cv,pt, _nowmode == Gamemode.MenuShop);

		basepoint.x = _menus[3].left;
		basepoint.y = _menus[3].top;
		DrawSingleMenu(basepoint, _baseMenu.PLATE_TEXT_EMPTY ,cv,pt, _nowmode == Gamemode.MenuOther);
	}


	/*メニュープレート一つ分の表示*/
	public void DrawSingleMenu(Point basepoint,Rect textrc[],Canvas cv,Paint pt,boolean isPush)
	{

		// Pressed state picks index 1 of the plate and text pairs, normal picks 0; both sizes come
		// from index 0, so the two states must have equal dimensions.
		FrameBase plate = 
				new FrameBase(basepoint, _baseMenu.GetPartsSize(_baseMenu.PLATE_BACK[0]) ,_baseMenu.PLATE_BACK[isPush ? 1 : 0]);

		plate.draw(_baseMenu._bmpUse ,_sysInfo ,cv,pt);

		// The text sits 8 px higher when pressed; with a plate top of 336 it lands at y 352
		// pressed and 360 normal.
		Point textpoint = new Point(basepoint.x, basepoint.y + ((isPush)? 16 : 24));

		FrameBase textplate = 
				new FrameBase(textpoint, PartsBase.GetPartsSize(textrc[0]) ,textrc[isPush ? 1 : 0]);

		textplate.draw(_baseMenu._bmpUse,_sysInfo ,cv,pt);

	}
	@Override
	protected void OnRelease(MotionEvent event) 
	{
		// Screen coordinates are mapped into the layout space used by all the rects; the checks
		// below are independent, so one release can match more than one area.
		Point pt = _sysInfo.GetPosition(event.getX() ,event.getY());
		{
			int ix = 0;
			// Back plate: sets sound 0, requests the switch to MenuOther and saves player data
			// before the mode changes.
			if(RegionUtility.IsPointInRect(pt ,this._menus[ix]) == true)
			{	_GaneralData._playerHoldData._playsoundID = 0;
			SetNextMode(Gamemode.MenuOther);
			//play音を鳴らす
			SetChangeMode(true);
			_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
			}

			if(RegionUtility.IsPointInRect(pt ,this._rectLvup) == true && 
					!_GaneralData._playerHoldData._pinfo.IsMaxGoldPlus())
			{	
				// The cost is read before LevelUpGoldPlus, so the player pays the price of the
				// level being bought, not the next one.
				int cost = PlayerInfo.GetGoldPlusCost((int)_GaneralData._playerHoldData._pinfo._plusgold);
				if(_GaneralData._playerHoldData._record.IsSpendableNetRank(cost))
				{
					_GaneralData._playerHoldData._playsoundID = 5;
					//play音を鳴らす
					_GaneralData._playerHoldData._pinfo.LevelUpGoldPlus();
					// Net rank is spent only after the affordability check passes, so a failed
					// check changes nothing.
					_GaneralData._playerHoldData._record.SpendNetRank(cost);
					
					// Spawns the level-up sprite, which moves from (208, 256) up to (208, 208).
					_manager.AddEffect(
							new MoveEffect(new Point(8 * 26,8 * 32), new Point(8 * 26,8 * 26) , 
							PartsBase.GetPartsSize(_statusParts.EFFECT_LEVELUP[0]), 5, _statusParts.EFFECT_LEVELUP[0],
									_statusParts._bmpUse));
				}
			}
			
			// Only records the request; if areas overlapped, the last matching arrow checked would
			// win.
			for( ix = 0; ix < _upbtn.length;ix++){
				if(RegionUtility.IsPointInRect(pt ,this._upbtn[ix]) == true){	
					_pushSlot = ix;
					_pushKind = 1;
				}
			}

			for( ix = 0; ix < _downbtn.length;ix++){
				if(RegionUtility.IsPointInRect(pt ,this._downbtn[ix]) == true){	
					_pushSlot = ix;
					// Any value other than 1 makes Action call NextText, so a down arrow advances
					// the character code.
					_pushKind = -1;
				}
			}
		}

	}


}
