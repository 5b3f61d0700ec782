/*
 * Runs the screen where the player browses stored characters page by page and, for a selected one,
 * levels it up, class-changes or rebirths it, equips it into a party slot or sells it. OnRelease
 * turns each touch into pending values (_nextFlow, _nextSelectPos, _nextPage, _NextLostSelect) and
 * action flags (_issell, _levelUpmenu, _isClassChange, _ispushOK, _pushAction). Action, called
 * every frame, first applies the pending values and then carries out whichever flags are set,
 * changing the store, gold and jewels. Draw renders the grid and the overlay for the current
 * _modeFlow from that state. Store positions are always looked up through _itemlists at
 * _nowSelectPos + _nowPage * 12.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import Data.CharStore;
import Data.SingleCharData;

import Effect.EffectLevelUp;
import Effect.EffectManager;
import Effect.EffectRankUp;
import Effect.EffectRebirth;

import Factory.CharFactory;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.BackFrameParts;
import CyleNor.BaseMenuPlateParts;
import CyleNor.CharParts;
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

/**
 * Screen mode whose _modeFlow picks the active view: 0 shows the store grid, 1 a selected
 * character's detail panel, 2 the choice of which skill to drop, 3 the rebirth sacrifice picker
 * and 4 the sell confirmation.
 */
public class CharChangeMode extends ModeBase {
	/**
	 * Frame counter kept in 0..99 by Action; the blinking marks use (_gameFrm / 5) % 2, so each
	 * blink phase lasts five frames.
	 */
	int _gameFrm;
	/**
	 * Store positions that may be sacrificed for a rebirth, rebuilt every frame while _modeFlow is
	 * 3; _ribirthPos indexes into it.
	 */
	int[] _selectList;
	/**
	 * Four 80-pixel-wide menu plates side by side along the bottom (y 336 to 400); only the first
	 * one reacts to touch, and only in view 0.
	 */
	Rect[] _menus = {
			new Rect(0*80, 336, 80 + 0 * 80, 400),
			new Rect(0*80+80, 336, 80 + 0 * 80+80, 400),
			new Rect(0*80+160, 336, 80 + 0 * 80+160, 400),
			new Rect(0*80+240, 336, 80 + 0 * 80+240, 400), 
		};
	/**
	 * A 4 by 3 grid of 64x64 cells on an 80 by 72 pitch, starting at (8, 72); the cell index 0..11
	 * plus _nowPage * 12 gives the index into _itemlists.
	 */
	Rect[] _changeRect = {
			new Rect(8 + 0 * 80, 72 + 0 * 72, 72 + 0 * 80, 136 + 0 * 72),
			new Rect(8 + 0 * 80+80, 72 + 0 * 72, 72 + 0 * 80+80, 136 + 0 * 72),
			new Rect(8 + 0 * 80+160, 72 + 0 * 72, 72 + 0 * 80+160, 136 + 0 * 72),
			new Rect(8 + 0 * 80+240, 72 + 0 * 72, 72 + 0 * 80+240, 136 + 0 * 72),
			
			new Rect(8 + 0 * 80, 72 + 1 * 72, 72 + 0 * 80, 136 + 1 * 72),
			new Rect(8 + 0 * 80+80, 72 + 1 * 72, 72 + 0 * 80+80, 136 + 1 * 72),
			new Rect(8 + 0 * 80+160, 72 + 1 * 72, 72 + 0 * 80+160, 136 + 1 * 72),
			new Rect(8 + 0 * 80+240, 72 + 1 * 72, 72 + 0 * 80+240, 136 + 1 * 72),
			
			new Rect(8 + 0 * 80, 72 + 2 * 72, 72 + 0 * 80, 136 + 2 * 72),
			new Rect(8 + 0 * 80+80, 72 + 2 * 72, 72 + 0 * 80+80, 136 + 2 * 72),
			new Rect(8 + 0 * 80+160, 72 + 2 * 72, 72 + 0 * 80+160, 136 + 2 * 72),
			new Rect(8 + 0 * 80+240, 72 + 2 * 72, 72 + 0 * 80+240, 136 + 2 * 72),
			
		};
	/**
	 * Three 288x56 skill rows for view 2; indices 0 and 1 match _equipskill slots 0 and 1, and
	 * index 2 holds the skill the class change offers, shifted 8 pixels further down.
	 */
	Rect[] _skillRect = {
			new Rect(16 + 0 * 288, 72 + 0 * 64, 16 + 0 * 288+288, 128 + 0 * 64),
			new Rect(16 + 0 * 288, 72 + 1 * 64, 16 + 0 * 288+288, 128 + 1 * 64),
			new Rect(16 + 0 * 288, 72 + 2 * 64 + 8, 16 + 0 * 288+288, 128 + 2 * 64 + 8)
	};
	/**
	 * OK button of the skill-drop view; it acts only after a row has been chosen.
	 */
	Rect _btnSkillOK = new Rect(96, 280, 224, 320);
	Rect _btnNext = new Rect(232, 296, 232+80, 328);
	Rect _btnPrev = new Rect(8, 296, 8+80, 328);
	
	/**
	 * The four buttons of the detail panel (view 1): back, level-up/class-change/rebirth, equip,
	 * and level up as far as gold allows.
	 */
	Rect _btnBack = new Rect(16, 272, 16+128, 312);
	Rect _btnLvUp = new Rect(16+160, 272, 16+160+128, 312);
	Rect _btnChange = new Rect(16, 320, 16+128, 360);
	Rect _btnLimitup = new Rect(16+160, 320, 16+160+128, 360);
	
	/**
	 * OK and back buttons of the rebirth and sell overlays; touches on back are tested against
	 * _btnBack, not _btnMenuBACK.
	 */
	Rect _btnMenuOK = new Rect(192, 264, 192+96, 264+40);
	Rect _btnMenuBACK = new Rect(32, 264, 32+96, 264+40);
	/**
	 * Sell button; its label also shows the sale price.
	 */
	Rect _btnSell = new Rect(176, 48, 176+128, 48+40);
	
	
	
	/**
	 * Party slot being filled, read from the shared game parameters; Equip writes into it and it
	 * picks the cell background frame.
	 */
	int _changeingSlot = 0;
	/**
	 * Current view (0..4); OnRelease mostly changes it through _nextFlow, so it changes at the
	 * start of the next Action.
	 */
	int _modeFlow = 0;
	/**
	 * Pending view, -1 meaning none; applying it also resets _ribirthPos to 0.
	 */
	int _nextFlow = -1;
	
	/**
	 * Pending cell index (0..11 on the current page), -1 meaning no change, so setting it to -1
	 * keeps _nowSelectPos rather than clearing it.
	 */
	int _nextSelectPos = -1;
	/**
	 * Selected cell on the current page; every detail, sell and upgrade step reads the store
	 * position _itemlists[_nowSelectPos + _nowPage * 12].
	 */
	int _nowSelectPos = -1;

	/**
	 * Zero-based last page, (_itemlists.length - 1) / 12: 12 items give 0, 13 give 1, and an empty
	 * list also gives 0 because Java integer division truncates toward zero.
	 */
	int _maxPage = 0;
	int _nowPage = 0;
	/**
	 * Pending page, -1 meaning none; the arrows wrap it between 0 and _maxPage.
	 */
	int _nextPage = -1;
	/**
	 * Level-up request for the next Action: 0 none, 1 one level, 2 as many levels as gold allows.
	 */
	int _levelUpmenu = 0;
	/**
	 * Set by the sell overlay's OK; Action pays out and deletes the character, then clears it.
	 */
	boolean _issell = false;
	/**
	 * Request to spend jewels and start a class change or rebirth, handled in Action; it may
	 * finish at once or move to view 2.
	 */
	boolean _isClassChange = false;
	/**
	 * Skill offered by a pending class change while both skill slots are full, -1 meaning none;
	 * view 2 shows it in row 2.
	 */
	int _ClassChangeSkill = -1;
	/**
	 * Pending and current row chosen for dropping in view 2 (0..2), -1 meaning none; choosing row
	 * 2 drops the offered skill and keeps both old ones.
	 */
	int _NextLostSelect = -1;
	int _NowLostSelect = -1;
	/**
	 * Set when view 2's OK is pressed with a row chosen; Action then applies the rank change and
	 * the skill swap.
	 */
	boolean _ispushOK = false;
	/**
	 * Chooses which party screen the back and equip actions return to.
	 */
	boolean _isMulti = false;
	
	/**
	 * Index of the sacrifice shown in view 3; NextText and PrevText wrap it around _selectList.
	 */
	int _ribirthPos = 0;
	/**
	 * Arrow press in view 3 for the next Action: 1 next, -1 previous, 0 none.
	 */
	int _pushAction = 0;
	
	/**
	 * Left and right arrows at the screen edges that cycle sacrifice candidates in view 3.
	 */
	Rect _btnRevNext = new Rect(288, 184, 288+32, 184+32);
	Rect _btnRevPrev = new Rect(0, 184, 0+32,184+32);
	
	
	
	// Drawing parts
	StageBackGround _backPic;
	BaseMenuPlateParts _baseMenu;
	BitmapNumber _bmpNum;
	BackFrameParts _frmParts;
	StatusParts _statusParts;
	CharParts _charParts;
	OtherParts _otherParts;
	
	// Effects
	EffectManager _manager;
	
	/**
	 * Store positions listed on this screen, fetched once in the constructor; the grid pages
	 * through it 12 at a time.
	 */
	int[] _itemlists;
	
	/**
	 * Builds the drawing parts, starts the menu BGM according to the player's setting, reads the
	 * slot being changed and the store list, and sizes the paging from that list.
	 */
	public CharChangeMode(boolean isMulti,Gamemode gameMode,Resources res, Generaldata generalData,GameSystemInfo sysinfo) {
		super(gameMode,res, generalData, sysinfo);
		_BackColor = Color.BLACK;
		_backPic = PartsFactory.GetMenuBackGroundPicture(res);
		_baseMenu = new BaseMenuPlateParts(res);
		_bmpNum = new BitmapNumber(GameSystemInfo.DecordResource(res, R.drawable.systemnumbers));
		_frmParts = new BackFrameParts(res);
		_statusParts = new StatusParts(res);
		_charParts = new CharParts(res);
		_otherParts = new OtherParts(res);
		_manager = new EffectManager();
		_GaneralData._SoundBox.BgmPlay(0, _GaneralData._playerHoldData._isplayBGM);
		_changeingSlot = _GaneralData._gameParameter._changeingPos;
		_itemlists = _GaneralData._playerHoldData._pinfo._store.GetStoreList(3); 
		// Page count is fixed here from the list length; _itemlists is not fetched again in this
		// class.
		_maxPage =(_itemlists.length - 1)/12;
		_nowPage = 0;
		_isMulti = isMulti;
	}

	@Override
	public void Action(int gameFrm) {
		// Effects are pruned and advanced before any state changes, so an effect added below
		// starts stepping on the next frame.
		_manager.RemoveEffects();
		_manager.StepupEffects();
		// Applies the values OnRelease left pending, so touch handling never changes the view or
		// selection in the middle of a frame.
		if(_nextSelectPos != -1){
			_nowSelectPos = _nextSelectPos;
			_nextSelectPos= -1;
		}
		if(_nextFlow != -1){
			_modeFlow = _nextFlow;
			_nextFlow = -1;
			_ribirthPos = 0;
		}
		
		if(_nextPage != -1){
			_nowPage = _nextPage;
			_nextPage = -1;
		}
		
		
		
		// While the sacrifice picker is open, the candidate list is rebuilt each frame for the
		// selected character, so arrow presses are resolved against the current list.
		if(_modeFlow == 3){
			CharStore stote = _GaneralData._playerHoldData._pinfo._store; 
			_selectList = stote.GetSacrificeList(_itemlists[_nowSelectPos + _nowPage * 12],0);
			
			if(_pushAction == 1){
				NextText();
				_pushAction = 0;
			}else if(_pushAction == -1){
				PrevText();
				_pushAction = 0;
			}
		}
		
		// Sell the selected character
		if(_issell){
			// Sell runs after the pending view is applied, but _nowSelectPos is still the sold
			// character's cell because the sell OK leaves _nextSelectPos at -1, which is not
			// applied.
			_GaneralData._playerHoldData._playsoundID = 5;		
			CharStore stote = _GaneralData._playerHoldData._pinfo._store; 
			SingleCharData chardata = stote.GetCharctorforPosition(_itemlists[_nowSelectPos + _nowPage * 12]);
			// Price comes from CharFactory, with the drop-doubling flag passed through; the same
			// call sets the price shown on the sell button.
			long gold = CharFactory.GetSellPrice(chardata,_sysInfo._isDropx2);
			_GaneralData._playerHoldData._pinfo.AddGold(gold);
			// The character is deleted after its price is added, so the lookup above still finds
			// it.
			stote.DelateChar(_itemlists[_nowSelectPos + _nowPage * 12]);
			_issell = false;
		}
		
		
		
		// Level up: 1 = one level, 2 = as many levels as the gold allows
		if(_levelUpmenu > 0){
			// The button handler checked affordability, and for mode 1 it is checked again here
			// before gold is spent.
			CharStore stote = _GaneralData._playerHoldData._pinfo._store; 
			SingleCharData chardata = stote.GetCharctorforPosition(_itemlists[_nowSelectPos + _nowPage * 12]);
			if(_levelUpmenu == 1){
				long gold = SingleCharData.GetLevelUpCost(chardata);
				if(_GaneralData._playerHoldData._pinfo.IsSpendableGold(gold)){
					_GaneralData._playerHoldData._pinfo.SpendGold(gold);
					chardata._charLevel++;
					_manager.AddEffect(new EffectLevelUp(new Point(48,136),_statusParts));
				}
			}else if(_levelUpmenu == 2){
				// Cost is recomputed after every level, so rising costs are respected: with 250
				// gold and costs of 100 then 120 then 150, two levels are bought and 30 gold is
				// left.
				long gold = SingleCharData.GetLevelUpCost(chardata);
				while(!chardata.IsMaxLevel() && _GaneralData._playerHoldData._pinfo.IsSpendableGold(gold)){
					_GaneralData._playerHoldData._pinfo.SpendGold(gold);
					chardata._charLevel++;
					gold = SingleCharData.GetLevelUpCost(chardata);
				}
				// One effect is added for the whole batch, however many levels were bought.
				_manager.AddEffect(new EffectLevelUp(new Point(48,136),_statusParts));
			}
			_levelUpmenu = 0;
		}
		
		
		// Class change or rebirth
		if(_isClassChange){
			// Jewels are spent before any branch below, so a class change that moves on to view 2
			// has already been paid for.
			CharStore stote = _GaneralData._playerHoldData._pinfo._store; 
			SingleCharData chardata = stote.GetCharctorforPosition(_itemlists[_nowSelectPos + _nowPage * 12]);
			long gold = SingleCharData.GetClassChange(chardata);
			_GaneralData._playerHoldData._pinfo.SpendJewel(gold);
			// With a free skill slot, the rank changes immediately and the character's skill is
			// learned with no choice. _charKind is read after Rebirth or RankUp, so any change
			// they make to it applies. A rebirth learns the chosen sacrifice's skill instead and
			// removes the sacrifice.
			if(!chardata.IsFullSkill()){
				SingleCharData sacrifice = null;
				if(chardata.GetRank() == 2){
					int CharPos = (_selectList != null) ? _selectList[_ribirthPos] : -1;
					if(CharPos != -1) sacrifice = stote.GetCharctorforPosition(CharPos);
					if(sacrifice != null) stote.DelateChar(CharPos);
					_GaneralData._playerHoldData._record.CheckRebive(chardata._charKind);
					chardata.Rebirth();
					_manager.AddEffect(new EffectRebirth(new Point(48,136),_statusParts));
				}else{
					chardata.RankUp();
					_manager.AddEffect(new EffectRankUp(new Point(48,136),_statusParts));
				}
				chardata.LearnSkill(CharFactory.GetCharSkill((sacrifice != null) ? sacrifice._charKind : chardata._charKind));
				_modeFlow = 1;
				_isClassChange = false;
				
			}else{
				// Both skill slots are full: work out which skill the change would add before
				// committing it, so the player can choose one to drop.
				if(chardata.GetRank() == 2){
					if(_selectList != null){
						SingleCharData sacrifice = null;
						// For a rebirth the sacrifice is removed from the store here, before the
						// player picks a skill to drop; if _selectList is null, _ClassChangeSkill
						// keeps its earlier value.
						int CharPos = _selectList[_ribirthPos];
						if(CharPos != -1){
							sacrifice = _GaneralData._playerHoldData._pinfo._store.GetCharctorforPosition(CharPos);
						}
						if(sacrifice != null){
							_ClassChangeSkill = CharFactory.GetCharSkill(sacrifice._charKind);
							_GaneralData._playerHoldData._pinfo._store.DelateChar(CharPos);
						}else{
							_ClassChangeSkill = -1;
						}
					}
				}else{
					// A class change without rebirth offers the skill looked up with the character
					// kind plus 100.
					_ClassChangeSkill = CharFactory.GetCharSkill(chardata._charKind + 100);
				}
				
				// _modeFlow is set directly, not through _nextFlow, so _ribirthPos is not reset
				// and view 2 is drawn on this same frame.
				if(_ClassChangeSkill != -1){
					// Skills are full: let the player choose which one to drop
					_modeFlow = 2;
					_isClassChange  =false;
				}else{
					// No skill is offered: apply the rank change now and return to the detail
					// panel, leaving both skills untouched.
					if(chardata.GetRank() == 2){
						_GaneralData._playerHoldData._record.CheckRebive(chardata._charKind);
						chardata.Rebirth();
						_manager.AddEffect(new EffectRebirth(new Point(48,136),_statusParts));
					}else{
						chardata.RankUp();
						_manager.AddEffect(new EffectRankUp(new Point(48,136),_statusParts));
					}
					
					_modeFlow = 1;
					_isClassChange = false;
				}
				
			}
		}
		
		// Applied after the class-change block, so a row chosen on a frame never acts before that
		// frame's class change has finished.
		if(_NextLostSelect != -1){
			_NowLostSelect = _NextLostSelect;
			_NextLostSelect = -1;
		}
		
		// Apply the class change with the chosen skill replacement
		if(_ispushOK){
			// Second half of a class change: the rank change was held back until the player picked
			// which skill to lose.
			CharStore stote = _GaneralData._playerHoldData._pinfo._store; 
			SingleCharData chardata = stote.GetCharctorforPosition(_itemlists[_nowSelectPos + _nowPage * 12]);
			if(chardata.GetRank() == 2){
				_GaneralData._playerHoldData._record.CheckRebive(chardata._charKind);
				chardata.Rebirth();
				_manager.AddEffect(new EffectRebirth(new Point(48,136),_statusParts));
			}else{
				chardata.RankUp();
				_manager.AddEffect(new EffectRankUp(new Point(48,136),_statusParts));
			}
			
			// Row 0 or 1 replaces that equipped skill with the offered one; row 2 leaves the
			// skills as they are, which discards the offered skill.
			if(_NowLostSelect == 0){
				 chardata.ForgetSkill(0);
				 chardata.LearnSkill(_ClassChangeSkill);
			}else if(_NowLostSelect == 1){
				 chardata.ForgetSkill(1);
				 chardata.LearnSkill(_ClassChangeSkill);
			}
			
			// Resetting these ends the skill-drop view; the detail panel then shows the result.
			_NowLostSelect = -1;
			_ClassChangeSkill = -1;
			_ispushOK = false;
			_modeFlow = 1;
		}		
		
		// Wraps at 100, a multiple of 10, so the five-frame blink keeps its rhythm across the
		// reset.
		_gameFrm++;
		if(99<_gameFrm){
			_gameFrm = 0;
		}
	}

	/**
	 * Moves to the next sacrifice candidate, wrapping from the last index to 0: with three
	 * candidates, 2 goes to 0.
	 */
	public void NextText()
	{
		if(_selectList == null){return;}
		_ribirthPos +=1;
		if(_selectList.length-1 < _ribirthPos ){
			_ribirthPos = 0;
		}
	}
	/**
	 * Moves to the previous sacrifice candidate, wrapping from 0 to the last index: with three
	 * candidates, 0 goes to 2.
	 */
	public void PrevText()
	{
		if(_selectList == null){return;}
		_ribirthPos -=1;
		if(_ribirthPos < 0){
			_ribirthPos = _selectList.length-1;
		}
	}
	

	@Override
	public void Draw(Canvas canvas) {
		// Draw order sets layering: background, menu plates, the screen body with any overlay,
		// then effects on top.
		Paint paint = new Paint();

		DrawBackTitle(canvas,paint);
		DrawButton(canvas,paint);
		DrawMenu(canvas,paint);
		_manager.DrawEffects(_GaneralData._playerHoldData, _sysInfo, canvas, paint);
	}

	/**
	 * Draws the title strip, the grid and the store counters, then dims the screen and draws the
	 * overlay for views 1 to 4.
	 */
	private void DrawMenu(Canvas canvas, Paint paint) {
		final int BASEY = 40; 
		DrawTopFrm(canvas,paint);
		DrawParty(canvas,paint);
		new FrameBase(new Point(0,BASEY), PartsBase.GetPartsSize(_frmParts.BACK_MINI_TITLE_FRM), _frmParts.BACK_MINI_TITLE_FRM).draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
		new FrameBase(new Point(16,BASEY + 4), PartsBase.GetPartsSize(_statusParts.TEXT_ARMYSTORE), _statusParts.TEXT_ARMYSTORE).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		
		new FrameBase(new Point(192,BASEY), PartsBase.GetPartsSize(_frmParts.BACK_MINI_TITLE_FRM), _frmParts.BACK_MINI_TITLE_FRM).draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
		new FrameBase(new Point(200,BASEY + 4), PartsBase.GetPartsSize(_statusParts.TEXT_ARMY), _statusParts.TEXT_ARMY).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		
		new FrameBase(new Point(264,BASEY + 4), PartsBase.GetPartsSize(_assistParts.TEXT_BAR), _assistParts.TEXT_BAR).draw(_assistParts._bmpUse,_sysInfo, canvas, paint);
		// Store usage shown as current / maximum, both read from the store.
		_bmpNum.DrawSmallNumber(new Point(256,BASEY + 4), _GaneralData._playerHoldData._pinfo._store.GetNowStore(_sysInfo), 0, _sysInfo, canvas, paint, true);
		_bmpNum.DrawSmallNumber(new Point(296,BASEY + 4), _GaneralData._playerHoldData._pinfo._store.GetMaxStore(_sysInfo), 0, _sysInfo, canvas, paint, true);
		if(_maxPage != 0){
			// Page arrows only when there is more than one page
			new FrameBase(new Point(_btnPrev.left,_btnPrev.top), PartsBase.GetPartsSize(_assistParts.ICON_PREV), _assistParts.ICON_PREV).draw(_assistParts._bmpUse,_sysInfo, canvas, paint);
			new FrameBase(new Point(_btnNext.left,_btnNext.top), PartsBase.GetPartsSize(_assistParts.ICON_NEXT), _assistParts.ICON_NEXT).draw(_assistParts._bmpUse,_sysInfo, canvas, paint);
		}
		
		// Page indicator shows 1-based numbers: page index 0 of last index 2 is shown as 1 / 3.
		new FrameBase(new Point(96,304), PartsBase.GetPartsSize(_assistParts.TEXT_PAGE), _assistParts.TEXT_PAGE).draw(_assistParts._bmpUse,_sysInfo, canvas, paint);
		new FrameBase(new Point(168,304), PartsBase.GetPartsSize(_assistParts.TEXT_BAR), _assistParts.TEXT_BAR).draw(_assistParts._bmpUse,_sysInfo, canvas, paint);
		
		_bmpNum.DrawSmallNumber(new Point(96+56,304), _nowPage + 1, 0, _sysInfo, canvas, paint, true);
		_bmpNum.DrawSmallNumber(new Point(96+112,304), _maxPage + 1, 0, _sysInfo, canvas, paint, true);

		// Detail panel: character stats, both equipped skills and the action buttons for the
		// selected store position.
		if(_modeFlow == 1){
			DrawBlackOut(canvas);
			CharStore stote = _GaneralData._playerHoldData._pinfo._store; 
			SingleCharData charpanel = stote.GetCharctorforPosition(_itemlists[_nowSelectPos + _nowPage * 12]);
			
			DrawCharPanel(new Point(16,96),charpanel,canvas,paint);
			DrawSkillPanel(new Point(16,152),charpanel,charpanel._equipskill[0],canvas,paint);
			DrawSkillPanel(new Point(16,208),charpanel,charpanel._equipskill[1],canvas,paint);
			DrawCharMenuButtons(charpanel,canvas,paint);
	
			
		}else if(_modeFlow == 2){
			// Skill-drop view: the two current skills and the offered one, each drawn at its
			// _skillRect row so the touch areas line up.
			DrawBlackOut(canvas);
			CharStore stote = _GaneralData._playerHoldData._pinfo._store; 
			SingleCharData charpanel = stote.GetCharctorforPosition(_itemlists[_nowSelectPos + _nowPage * 12]);
			
			DrawSkillPanel(new Point(_skillRect[0].left,_skillRect[0].top),charpanel,charpanel._equipskill[0],canvas,paint);
			DrawSkillPanel(new Point(_skillRect[1].left,_skillRect[1].top),charpanel,charpanel._equipskill[1],canvas,paint);
			DrawSkillPanel(new Point(_skillRect[2].left,_skillRect[2].top),charpanel,_ClassChangeSkill,canvas,paint);
			DrawSkillMenuButtons(charpanel,canvas,paint);
		}else if(_modeFlow == 3){
			// Sacrifice picker: help text, then the current candidate with the skill a rebirth
			// would learn from it.
			DrawBlackOut(canvas);
			
			DrawRebirthMenu(canvas, paint);
			if(_selectList != null){
				int CharPos = _selectList[_ribirthPos];
				SingleCharData charpanel = null;
				if(CharPos != -1){
					charpanel = _GaneralData._playerHoldData._pinfo._store.GetCharctorforPosition(CharPos);
				}
					
				if(charpanel != null){
					DrawCharPanel(new Point(16,144),charpanel,canvas,paint);
					if(_GaneralData._playerHoldData._pinfo._store.IsEquip(CharPos)){
						// An equipped candidate gets a blinking warning tag, shown on the frames
						// where (_gameFrm / 5) is even.
						int index = (_gameFrm / 5) % 2;
						if(index == 0){
							new FrameBase(new Point(16+8,144+16), PartsBase.GetPartsSize(_statusParts.TEXT_EQUIPING_REV), _statusParts.TEXT_EQUIPING_REV).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
						}
						
					}
					// Shows the candidate's own kind skill, the same lookup the rebirth uses to
					// pick the learned skill.
					DrawSkillPanel(new Point(16,200),charpanel,CharFactory.GetCharSkill(charpanel._charKind),canvas,paint);
				}else{
					// Empty candidate: a blank frame and the empty-skill text stand in for the
					// panel.
					new FrameBase(new Point(16,200), PartsBase.GetPartsSize(_frmParts.BACK_STATUS_FRM), _frmParts.BACK_STATUS_FRM).draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
					DrawSkillPanel(new Point(16,200),new SingleCharData(),-1,canvas,paint);
				}
				
				
				
				new FrameBase(new Point(_btnRevPrev.left,_btnRevPrev.top), PartsBase.GetPartsSize(_assistParts.ARROW_LEFT), _assistParts.ARROW_LEFT).draw(_assistParts._bmpUse,_sysInfo, canvas, paint);
				new FrameBase(new Point(_btnRevNext.left,_btnRevNext.top), PartsBase.GetPartsSize(_assistParts.ARROW_RIGHT), _assistParts.ARROW_RIGHT).draw(_assistParts._bmpUse,_sysInfo, canvas, paint);
			}
			

			
		}else if(_modeFlow == 4){
			DrawBlackOut(canvas);
							
			DrawSellCheck(canvas, paint);			
		}
		
		
		
	}
	
	/**
	 * Sell confirmation box with back and OK buttons.
	 */
	private void DrawSellCheck(Canvas canvas, Paint paint) {

		final int BASEX = 16;
		final int BASEY = 128;

		new FrameBase(new Point(BASEX,BASEY), PartsBase.GetPartsSize(_assistParts.MSG_BACK_FRM), _assistParts.MSG_BACK_FRM).draw(_assistParts._bmpUse,_sysInfo, canvas, paint);
		DrawUtility.drawText(new Point(BASEX+16,BASEY+24), _baseText.SELL_CHECKTEXT, Color.BLACK, 12, _sysInfo, canvas);
		
		new FrameBase(new Point(_btnMenuBACK.left,_btnMenuBACK.top), PartsBase.GetPartsSize(_assistParts.BTN_TEXT_BACK), _assistParts.BTN_TEXT_BACK).draw(_assistParts._bmpUse,_sysInfo, canvas, paint);
		new FrameBase(new Point(_btnMenuBACK.left + 32,_btnMenuBACK.top + 8), PartsBase.GetPartsSize(_statusParts.TEXT_BACK), _statusParts.TEXT_BACK).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		
		new FrameBase(new Point(_btnMenuOK.left,_btnMenuOK.top), PartsBase.GetPartsSize(_assistParts.BTN_TEXT_BACK), _assistParts.BTN_TEXT_BACK).draw(_assistParts._bmpUse,_sysInfo, canvas, paint);
		new FrameBase(new Point(_btnMenuOK.left + 40,_btnMenuOK.top + 8), PartsBase.GetPartsSize(_statusParts.TEXT_OK), _statusParts.TEXT_OK).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);

	}

	/**
	 * Rebirth help box with three text lines and back and OK buttons, shared in layout with the
	 * sell box.
	 */
	private void DrawRebirthMenu(Canvas canvas, Paint paint) {
		
		final int BASEX = 16;
		final int BASEY = 64;

		new FrameBase(new Point(BASEX,BASEY), PartsBase.GetPartsSize(_assistParts.MSG_BACK_FRM), _assistParts.MSG_BACK_FRM).draw(_assistParts._bmpUse,_sysInfo, canvas, paint);
		DrawUtility.drawText(new Point(BASEX+16,BASEY+24), _baseText.REBIRTH_HELP_LINE1, Color.BLACK, 12, _sysInfo, canvas);
		DrawUtility.drawText(new Point(BASEX+16,BASEY+44), _baseText.REBIRTH_HELP_LINE2, Color.BLACK, 12, _sysInfo, canvas);
		DrawUtility.drawText(new Point(BASEX+16,BASEY+64), _baseText.REBIRTH_HELP_LINE3, Color.BLACK, 12, _sysInfo, canvas);
		
		new FrameBase(new Point(_btnMenuBACK.left,_btnMenuBACK.top), PartsBase.GetPartsSize(_assistParts.BTN_TEXT_BACK), _assistParts.BTN_TEXT_BACK).draw(_assistParts._bmpUse,_sysInfo, canvas, paint);
		new FrameBase(new Point(_btnMenuBACK.left + 32,_btnMenuBACK.top + 8), PartsBase.GetPartsSize(_statusParts.TEXT_BACK), _statusParts.TEXT_BACK).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		
		new FrameBase(new Point(_btnMenuOK.left,_btnMenuOK.top), PartsBase.GetPartsSize(_assistParts.BTN_TEXT_BACK), _assistParts.BTN_TEXT_BACK).draw(_assistParts._bmpUse,_sysInfo, canvas, paint);
		new FrameBase(new Point(_btnMenuOK.left + 40,_btnMenuOK.top + 8), PartsBase.GetPartsSize(_statusParts.TEXT_OK), _statusParts.TEXT_OK).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);

	}

	/**
	 * Header and buttons for the skill-drop view; the OK button looks enabled only after a row is
	 * chosen, matching the check in OnRelease.
	 */
	private void DrawSkillMenuButtons(SingleCharData charpanel, Canvas canvas, Paint paint) {
		new FrameBase(new Point(0,24), PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT), _frmParts.BACK_HELPTEXT).draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
		new FrameBase(new Point(24,24 + 4), PartsBase.GetPartsSize(_statusParts.TEXT_SKILLSELECT), _statusParts.TEXT_SKILLSELECT).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		DrawUtility.drawText(new Point(120,48), _baseText.SKILL_INFO, Color.BLACK, 12, _sysInfo, canvas);

		Rect pic;
		if(_NowLostSelect != -1){
			pic = _frmParts.BACK_BTN_ENABLE; 
		}else{
			pic = _frmParts.BACK_BTN_DISABLE; 
		}
		
		new FrameBase(new Point(_btnSkillOK.left,_btnSkillOK.top), PartsBase.GetPartsSize(pic), pic).draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
		new FrameBase(new Point(_btnSkillOK.left + 40,_btnSkillOK.top + 8), PartsBase.GetPartsSize(_statusParts.TEXT_OK), _statusParts.TEXT_OK).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
	
		// A blinking "new" mark next to the offered skill in row 2, switching between its two
		// images every five frames.
		new FrameBase(new Point(8,192), PartsBase.GetPartsSize(_frmParts.BACK_NEW_MINI_FRM), _frmParts.BACK_NEW_MINI_FRM).draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
		new FrameBase(new Point(8,192), PartsBase.GetPartsSize(_statusParts.TEXT_NEW[(_gameFrm / 5) % 2]), _statusParts.TEXT_NEW[(_gameFrm / 5) % 2]).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		
		// Blink the "lost" mark on the skill chosen to be dropped
		if(_NowLostSelect != -1){
			if((_gameFrm / 5) % 2 == 0){
				
				// The "lost" mark is placed 72 pixels right of the chosen row's top-left corner.
				Point pos = new Point(_skillRect[_NowLostSelect].left,_skillRect[_NowLostSelect].top);	
				new FrameBase(new Point(pos.x + 72,pos.y + 4), PartsBase.GetPartsSize(_statusParts.LOST_PANEL), _statusParts.LOST_PANEL).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
			}
		}

	}

	/**
	 * Draws the detail panel buttons; the level button changes label, cost icon and price with the
	 * character's state, and its enabled look follows what the player can pay.
	 */
	private void DrawCharMenuButtons(SingleCharData charpanel, Canvas canvas, Paint paint) {
		new FrameBase(new Point(_btnBack.left,_btnBack.top), PartsBase.GetPartsSize(_frmParts.BACK_BTN_ENABLE), _frmParts.BACK_BTN_ENABLE).draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
		new FrameBase(new Point(_btnBack.left + 40,_btnBack.top + 8), PartsBase.GetPartsSize(_statusParts.TEXT_BACK), _statusParts.TEXT_BACK).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		new FrameBase(new Point(_btnChange.left,_btnChange.top), PartsBase.GetPartsSize(_frmParts.BACK_BTN_ENABLE), _frmParts.BACK_BTN_ENABLE).draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
		new FrameBase(new Point(_btnChange.left + 32,_btnChange.top + 8), PartsBase.GetPartsSize(_statusParts.TEXT_EQUIP), _statusParts.TEXT_EQUIP).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
			
		// Sell button
		long gold = CharFactory.GetSellPrice(charpanel,_sysInfo._isDropx2);
		// Sell button with its price, drawn whatever the character's kind.
		new FrameBase(new Point(_btnSell.left,_btnSell.top), PartsBase.GetPartsSize(_frmParts.BACK_BTN_ENABLE), _frmParts.BACK_BTN_ENABLE).draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
		new FrameBase(new Point(_btnSell.left + 40,_btnSell.top), PartsBase.GetPartsSize(_statusParts.TEXT_SELL), _statusParts.TEXT_SELL).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		new FrameBase(new Point(_btnSell.left + 32,_btnSell.top+24), PartsBase.GetPartsSize(_statusParts.ICON_GOLD_COST), _statusParts.ICON_GOLD_COST).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(_btnSell.left + 96,_btnSell.top+24), gold, 0, _sysInfo, canvas, paint, true);

		// Upgrade buttons are drawn only for a real character, the same kind check OnRelease
		// applies.
		if(charpanel._charKind != -1){
			// At max level the button becomes class change or rebirth
			if(charpanel.IsMaxLevel()){
				// Rank 2 at max level shows rebirth and any other rank shows class change; both
				// are priced in jewels through GetClassChange.
				if(charpanel.GetRank() == 2){
					long Jewel = SingleCharData.GetClassChange(charpanel);
					Rect pic;
					if(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(Jewel)){
						pic = _frmParts.BACK_BTN_ENABLE; 
					}else{
						pic = _frmParts.BACK_BTN_DISABLE; 
					}
					
					new FrameBase(new Point(_btnLvUp.left,_btnLvUp.top), PartsBase.GetPartsSize(pic), pic).draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
					new FrameBase(new Point(_btnLvUp.left + 16,_btnLvUp.top), PartsBase.GetPartsSize(_statusParts.TEXT_REBIRTH), _statusParts.TEXT_REBIRTH).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
					new FrameBase(new Point(_btnLvUp.left + 32,_btnLvUp.top+24), PartsBase.GetPartsSize(_statusParts.ICON_STAR_COST), _statusParts.ICON_STAR_COST).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
					_bmpNum.DrawSmallNumber(new Point(_btnLvUp.left + 96,_btnLvUp.top+24),Jewel, 0, _sysInfo, canvas, paint, true);
				}else{
					long Jewel =SingleCharData.GetClassChange(charpanel);
					Rect pic;
					if(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(Jewel)){
						pic = _frmParts.BACK_BTN_ENABLE; 
					}else{
						pic = _frmParts.BACK_BTN_DISABLE; 
					}
					new FrameBase(new Point(_btnLvUp.left,_btnLvUp.top), PartsBase.GetPartsSize(pic), pic).draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
					new FrameBase(new Point(_btnLvUp.left + 8,_btnLvUp.top), PartsBase.GetPartsSize(_statusParts.TEXT_CLASSCHANGE), _statusParts.TEXT_CLASSCHANGE).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
					new FrameBase(new Point(_btnLvUp.left + 32,_btnLvUp.top+24), PartsBase.GetPartsSize(_statusParts.ICON_STAR_COST), _statusParts.ICON_STAR_COST).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
					_bmpNum.DrawSmallNumber(new Point(_btnLvUp.left + 96,_btnLvUp.top+24),Jewel, 0, _sysInfo, canvas, paint, true);
				}
			}else{
				// Below max level the button shows the gold cost of the next level.
				long gold2 = SingleCharData.GetLevelUpCost(charpanel); 
				Rect pic;
				if(_GaneralData._playerHoldData._pinfo.IsSpendableGold(gold2)){
					pic = _frmParts.BACK_BTN_ENABLE; 
				}else{
					pic = _frmParts.BACK_BTN_DISABLE; 
				}
				
				new FrameBase(new Point(_btnLvUp.left,_btnLvUp.top), PartsBase.GetPartsSize(pic), pic).draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
				new FrameBase(new Point(_btnLvUp.left + 24,_btnLvUp.top), PartsBase.GetPartsSize(_statusParts.TEXT_LEVELUP), _statusParts.TEXT_LEVELUP).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
				new FrameBase(new Point(_btnLvUp.left + 32,_btnLvUp.top+24), PartsBase.GetPartsSize(_statusParts.ICON_GOLD_COST), _statusParts.ICON_GOLD_COST).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
				_bmpNum.DrawSmallNumber(new Point(_btnLvUp.left + 96,_btnLvUp.top+24), gold2, 0, _sysInfo, canvas, paint, true);
			}

			// The level-up-to-limit button always looks enabled; OnRelease still ignores it at max
			// level or when one level is unaffordable.
			new FrameBase(new Point(_btnLimitup.left,_btnLimitup.top), PartsBase.GetPartsSize(_frmParts.BACK_BTN_ENABLE), _frmParts.BACK_BTN_ENABLE).draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
			new FrameBase(new Point(_btnLimitup.left + 32,_btnLimitup.top + 8), PartsBase.GetPartsSize(_statusParts.TEXT_LIMITUP), _statusParts.TEXT_LIMITUP).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		}

	}

	/**
	 * Draws one skill frame with the skill's name, or the empty-skill text at a different offset
	 * when the code is -1.
	 */
	private void DrawSkillPanel(Point drawPoint, SingleCharData charpanel, int charSkillCode,Canvas canvas, Paint paint) {
		Point pos = drawPoint;	
		new FrameBase(pos, PartsBase.GetPartsSize(_frmParts.BACK_STATUS_FRM), _frmParts.BACK_STATUS_FRM).draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
		new FrameBase(new Point(pos.x+16,pos.y+16), PartsBase.GetPartsSize(_statusParts.ICON_SKILL), _statusParts.ICON_SKILL).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		if(charSkillCode != -1){
			DrawUtility.drawText(new Point(pos.x+80,pos.y+26), _baseText.GetSkillName(charSkillCode), Color.BLACK, 12, _sysInfo, canvas);
		}else{
			DrawUtility.drawText(new Point(pos.x+96,pos.y+32), _baseText.SKILL_EMPTY, Color.BLACK, 12, _sysInfo, canvas);
		}
		
	}

	/**
	 * Draws a character's status frame with picture, race, name, rebirth count, level against
	 * maximum level, and attack, life and speed; for kind -1 only the frame is drawn.
	 */
	private void DrawCharPanel(Point drawPoint, SingleCharData charpanel ,Canvas canvas, Paint paint) {
		Point pos = drawPoint;	
		new FrameBase(pos, PartsBase.GetPartsSize(_frmParts.BACK_STATUS_FRM), _frmParts.BACK_STATUS_FRM).draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
		if(charpanel._charKind != -1){
			Rect charpic = _charParts.GetCharPic(charpanel._charKind);
			Rect pic;
			new FrameBase(new Point(pos.x + 16,pos.y +8),_charParts.GetCharDrawSize(), charpic).draw(_charParts._bmpUse,_sysInfo, canvas, paint);
			pic = _statusParts.GetRaceIcon(charpanel.GetRace());
			new FrameBase(new Point(pos.x + 64,pos.y +4),PartsBase.GetPartsSize(pic), pic).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
			DrawUtility.drawText(new Point(pos.x + 88,pos.y +16), _baseText.GetCharctorName(charpanel._charKind), Color.BLACK, 12, _sysInfo, canvas);
			
			// The rebirth count appears only after at least one rebirth.
			if(charpanel._rebirthCnt > 0){
				_bmpNum.DrawSmallNumber(new Point(pos.x + 48, pos.y + 4),charpanel._rebirthCnt, 0, _sysInfo, canvas, paint, false);
			}
			
			new FrameBase(new Point(pos.x + 200, pos.y + 4),PartsBase.GetPartsSize(_statusParts.ICON_LV), _statusParts.ICON_LV).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
			new FrameBase(new Point(pos.x + 248, pos.y + 4),PartsBase.GetPartsSize(_assistParts.TEXT_BAR), _assistParts.TEXT_BAR).draw(_assistParts._bmpUse,_sysInfo, canvas, paint);
			// Level and maximum level sit on either side of a bar image, drawn as "current / max".
			_bmpNum.DrawSmallNumber(new Point(pos.x + 232,pos.y + 4), charpanel._charLevel , 1, _sysInfo, canvas, paint, true);
			_bmpNum.DrawSmallNumber(new Point(pos.x + 248+24,pos.y + 4), SingleCharData.GetMaxLevel(charpanel) , 1, _sysInfo, canvas, paint, true);
			
			
			
			
			new FrameBase(new Point(pos.x + 64, pos.y + 32),PartsBase.GetPartsSize(_statusParts.ICON_ATK), _statusParts.ICON_ATK).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
			_bmpNum.DrawSmallNumber(new Point(pos.x + 128,pos.y + 32), charpanel.GetAtk(1,null), 1, _sysInfo, canvas, paint, true);
			new FrameBase(new Point(pos.x + 136, pos.y + 32),PartsBase.GetPartsSize(_statusParts.ICON_LIFE), _statusParts.ICON_LIFE).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
			_bmpNum.DrawSmallNumber(new Point(pos.x + 200,pos.y + 32), charpanel.GetLife(1,null), 1, _sysInfo, canvas, paint, true);

			new FrameBase(new Point(pos.x + 208, pos.y + 32),PartsBase.GetPartsSize(_statusParts.ICON_SPD), _statusParts.ICON_SPD).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
			_bmpNum.DrawSmallNumber(new Point(pos.x + 272,pos.y + 32), charpanel.GetSpd(1,null), 1, _sysInfo, canvas, paint, true);
		}
		
	}
	
	/**
	 * Header with the player's name drawn one glyph every 16 pixels, the best power record, gold
	 * and stars.
	 */
	private void DrawTopFrm(Canvas canvas, Paint paint) {
		new FrameBase(new Point(0,0), PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT), _frmParts.BACK_HELPTEXT).draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
		new FrameBase(new Point(8,0), PartsBase.GetPartsSize(_statusParts.TEXT_NAME), _statusParts.TEXT_NAME).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		
		for(int i = 0;i<_GaneralData._playerHoldData._userName.length;i++){
			_bmpNum.DrawText(new Point(i * 16+8,16), _GaneralData._playerHoldData._userName[i], _sysInfo, canvas, paint);	
		}
		
		new FrameBase(new Point(80,0), PartsBase.GetPartsSize(_statusParts.ICON_MAXPOW), _statusParts.ICON_MAXPOW).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(152,16), _GaneralData._playerHoldData._record._maxpow, 0, _sysInfo, canvas, paint, true);
		
		new FrameBase(new Point(176,4), PartsBase.GetPartsSize(_statusParts.ICON_GOLD), _statusParts.ICON_GOLD).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(304,4), _GaneralData._playerHoldData._pinfo._gold, 0, _sysInfo, canvas, paint, true);
		new FrameBase(new Point(176,20), PartsBase.GetPartsSize(_statusParts.ICON_STAR), _statusParts.ICON_STAR).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(304,20), _GaneralData._playerHoldData._pinfo._star, 0, _sysInfo, canvas, paint, true);
		
	}

	/**
	 * Draws the 12 cells of the current page; each cell takes its background from the slot being
	 * changed and adds the character for slots inside _itemlists.
	 */
	private void DrawParty(Canvas canvas, Paint paint) {
		CharStore stote = _GaneralData._playerHoldData._pinfo._store; ;
		for(int Pos = 0;Pos< _changeRect.length;Pos++){
			// Page 1, cell 3 maps to slot 15 of _itemlists.
			int Slot = Pos + (_nowPage * 12);
			new FrameBase(new Point(_changeRect[Pos].left,_changeRect[Pos].top), PartsBase.GetPartsSize(_frmParts.CHAR_BACK_FRM[_changeingSlot]), _frmParts.CHAR_BACK_FRM[_changeingSlot]).draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
			if(Slot < _itemlists.length){
				SingleCharData charpanel = stote.GetCharctorforPosition(_itemlists[Slot]);
				if(charpanel._charKind != -1){
					Rect charpic = _charParts.GetCharPic(charpanel._charKind);
					new FrameBase(new Point(_changeRect[Pos].left+12,_changeRect[Pos].top + 12), _charParts.GetCharDrawSize(), charpic).draw(_charParts._bmpUse,_sysInfo, canvas, paint);
					
					new FrameBase(new Point(_changeRect[Pos].left,_changeRect[Pos].top+48), PartsBase.GetPartsSize(_statusParts.ICON_LV), _statusParts.ICON_LV).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
					_bmpNum.DrawSmallNumber(new Point(_changeRect[Pos].left + 56,_changeRect[Pos].top+48), charpanel._charLevel, 0, _sysInfo, canvas, paint, false);
					
					if(charpanel._rebirthCnt > 0){
						_bmpNum.DrawSmallNumber(new Point(_changeRect[Pos].left + 48,_changeRect[Pos].top + 4), charpanel._rebirthCnt, 0, _sysInfo, canvas, paint, false);
					}
					
					// Characters already in a party get an equip icon that alternates between two
					// images every five frames.
					if(_GaneralData._playerHoldData._pinfo._store.IsEquip(_itemlists[Slot])){
						int index = (_gameFrm / 5) % 2;
						new FrameBase(new Point(_changeRect[Pos].left,_changeRect[Pos].top), PartsBase.GetPartsSize(_statusParts.ICON_EQUIP[index]), _statusParts.ICON_EQUIP[index]).draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
					}
				}
			}
		}
	}


	/**
	 * Full-screen menu background picture.
	 */
	private void DrawBackTitle(Canvas canvas, Paint paint) {
		new FrameBase(new Point(0,0), PartsBase.GetPartsSize(_backPic.BACK_GROUND_PICTURESIZE), _backPic.BACK_GROUND_PICTURESIZE).draw(_backPic._bmpUse,_sysInfo, canvas, paint);
	}

	/**
	 * Draws the four bottom plates; the first carries the back label and each one is highlighted
	 * when the current mode matches its Gamemode.
	 */
	public void DrawButton(Canvas canvas, Paint paint){
		DrawSingleMenu(new Point(_menus[0].left, _menus[0].top), _baseMenu.PLATE_TEXT_BACK, canvas, paint, _nowmode == Gamemode.MenuBattle);
		DrawSingleMenu(new Point(_menus[1].left, _menus[1].top), _baseMenu.PLATE_TEXT_EMPTY, canvas, paint, _nowmode == Gamemode.MenuParty);
		DrawSingleMenu(new Point(_menus[2].left, _menus[2].top), _baseMenu.PLATE_TEXT_EMPTY, canvas, paint, _nowmode == Gamemode.MenuShop);
		DrawSingleMenu(new Point(_menus[3].left, _menus[3].top), _baseMenu.PLATE_TEXT_EMPTY, canvas, paint, _nowmode == Gamemode.MenuOther);
	}  

	/**
	 * The size comes from index 0 and the image from index 0 or 1, so both variants of a plate
	 * must be the same size; a selected plate lifts its label 8 pixels (16 instead of 24).
	 */
	public void DrawSingleMenu(Point pos,Rect[] plateStrAry,Canvas canvas,Paint paint,boolean isSelect){
		new FrameBase(pos, PartsBase.GetPartsSize(_baseMenu.PLATE_BACK[0]), _baseMenu.PLATE_BACK[isSelect?1:0]).draw(_baseMenu._bmpUse,_sysInfo, canvas, paint);
		// Label offset inside the plate, smaller when selected.
		int ad = isSelect ? 16 : 24;
		new FrameBase(new Point(pos.x,pos.y + ad), PartsBase.GetPartsSize(plateStrAry[0]), plateStrAry[isSelect ? 1 : 0]).draw(_baseMenu._bmpUse,_sysInfo, canvas, paint);
	}

	/**
	 * Handles a finger lift by view; it only records pending changes and flags, leaving the store
	 * and currency to Action, except for equipping and leaving the screen.
	 */
	@Override
	protected void OnRelease(MotionEvent event) {
		
		// Screen coordinates are turned into the game's layout coordinates before any rectangle
		// test.
		Point pos = _sysInfo.GetPosition(event.getX(), event.getY());	
		if(_modeFlow == 0){
			// Back plate: return to the party screen that opened this one and save the player
			// data.
			if(RegionUtility.IsPointInRect(pos, _menus[0])){
				_GaneralData._playerHoldData._playsoundID = 0;		
				if(_isMulti){
					SetNextMode(Gamemode.MenuMultiPartySelect);
				}else{
					SetNextMode(Gamemode.MenuParty);
				}
				SetChangeMode(true);
				_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
			}
			CharStore stote = _GaneralData._playerHoldData._pinfo._store; ;
			for(int Pos = 0;Pos< _changeRect.length;Pos++){
				int Slot = Pos + (_nowPage * 12);
				if(Slot < _itemlists.length){
					if(stote.GetCharctorforPosition(_itemlists[Slot])._charKind != -1){
						// Tapping a cell that holds a character opens its detail panel; the stored
						// index is the cell on this page, and the page is added when the position
						// is resolved.
						if(RegionUtility.IsPointInRect(pos, _changeRect[Pos])){
							_nextFlow = 1;
							_nextSelectPos = Pos;
						}
					}
				}
			}
			// Previous and next arrows wrap between page 0 and _maxPage; with one page both lead
			// back to page 0.
			if(RegionUtility.IsPointInRect(pos, _btnPrev)){
				_nextPage = _nowPage - 1;
				// wrap around
				if(_nextPage < 0){
					_nextPage = _maxPage;
				}
			}
			if(RegionUtility.IsPointInRect(pos, _btnNext)){
				_nextPage = _nowPage + 1;
				// wrap around
				if(_maxPage < _nextPage){
					_nextPage = 0;
				}
			}
			
		}else if(_modeFlow == 1){
			// Each button below is tested on its own, with no else between them.
			CharStore stote = _GaneralData._playerHoldData._pinfo._store; 
			SingleCharData chardata = stote.GetCharctorforPosition(_itemlists[_nowSelectPos + (_nowPage * 12) ]);
			if(RegionUtility.IsPointInRect(pos, _btnBack)){
				_nextFlow = 0;
				_nextSelectPos = -1;
			}
			// Below max level this buys one level; at max level rank 2 opens the sacrifice picker
			// first, while other ranks start the class change at once.
			if(RegionUtility.IsPointInRect(pos, _btnLvUp) && chardata._charKind != -1){
				if(!chardata.IsMaxLevel()){
					long gold = SingleCharData.GetLevelUpCost(chardata);
					if(_GaneralData._playerHoldData._pinfo.IsSpendableGold(gold)){
						_GaneralData._playerHoldData._playsoundID = 1;		
						_levelUpmenu = 1;	
					}
				}else{
					// Class change skips the picker because no sacrifice is involved.
					if(chardata.GetRank() != 2){
						long Jewel = SingleCharData.GetClassChange(chardata);
						if(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(Jewel)){
							_GaneralData._playerHoldData._playsoundID = 0;		
							_isClassChange = true;
						}
					}else{
						// Rebirth goes to view 3 and spends nothing yet; jewels are spent only
						// when view 3's OK sets _isClassChange.
						long Jewel = SingleCharData.GetClassChange(chardata);
						if(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(Jewel)){
							_GaneralData._playerHoldData._playsoundID = 0;		
							_nextFlow = 3;
						}
					}
				}
			}
			
			// Level as far as gold allows; at least one level must be affordable for the request
			// to be made.
			if(RegionUtility.IsPointInRect(pos, _btnLimitup) && chardata._charKind != -1){
				if(!chardata.IsMaxLevel()){
					long gold = SingleCharData.GetLevelUpCost(chardata);
					if(_GaneralData._playerHoldData._pinfo.IsSpendableGold(gold)){
						_GaneralData._playerHoldData._playsoundID = 1;		
						_levelUpmenu = 2;
					}
				}
			}
			
			// Equipping happens right here instead of in Action, because the screen is left and
			// the data saved in the same step.
			if(RegionUtility.IsPointInRect(pos, _btnChange)){
				_GaneralData._playerHoldData._playsoundID = 0;		
				_GaneralData._playerHoldData._pinfo._store.Equip(_changeingSlot, _itemlists[_nowSelectPos + _nowPage * 12 ]);
				if(_isMulti){
					SetNextMode(Gamemode.MenuMultiPartySelect);
				}else{
					SetNextMode(Gamemode.MenuParty);
				}
				SetChangeMode(true);
				_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
			}
			
			// Sell
			if(RegionUtility.IsPointInRect(pos, _btnSell)){
				_nextFlow = 4;
			}
			
		}else if(_modeFlow == 2){
			// Any of the three skill rows can be chosen; the last tap wins.
			for(int i = 0;i<_skillRect.length;i++){
				if(RegionUtility.IsPointInRect(pos, _skillRect[i])){
					_GaneralData._playerHoldData._playsoundID = 0;		
					_NextLostSelect = i;
				}
			}
			// Tests the applied selection, so a row chosen by a tap counts once the next Action
			// has run.
			if(RegionUtility.IsPointInRect(pos, _btnSkillOK)){
				if(_NowLostSelect != -1){
					_GaneralData._playerHoldData._playsoundID = 1;		
					_ispushOK = true;
				}
			}
			
		}else if(_modeFlow == 3){
			// Rebirth: choose the sacrifice
			if(RegionUtility.IsPointInRect(pos, _btnMenuOK)){
				// Confirms the sacrifice; Action then reads _selectList[_ribirthPos] through the
				// rank 2 path.
				_GaneralData._playerHoldData._playsoundID = 0;		
				_isClassChange = true;
			}
			// Going back to view 1 through _nextFlow also resets the candidate index to 0.
			if(RegionUtility.IsPointInRect(pos, _btnBack)){
				_nextFlow = 1;
			}
			
			// Arrow presses are handed to Action, which steps _ribirthPos against the freshly
			// rebuilt list.
			if(RegionUtility.IsPointInRect(pos, _btnRevNext)){
				_pushAction = 1;
			}
			if(RegionUtility.IsPointInRect(pos, _btnRevPrev)){
				_pushAction = -1;
			}
			
		}else if(_modeFlow == 4){
			
			// Confirms the sale; Action sells the character and returns to the grid on the same
			// frame.
			if(RegionUtility.IsPointInRect(pos, _btnMenuOK)){
				_GaneralData._playerHoldData._playsoundID = 5;		
				_issell = true;
				_nextFlow = 0;
				_nextSelectPos=-1;
			}
			// Back returns to the detail panel without selling.
			if(RegionUtility.IsPointInRect(pos, _btnBack)){
				_nextFlow = 1;
			}
		
		
		
		}
		
	}

	
}
