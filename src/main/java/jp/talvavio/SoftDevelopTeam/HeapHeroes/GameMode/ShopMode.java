/*
 * Runs the in-game shop screen: each frame it refreshes the shop lineup and effects, draws the
 * menu plates, status header, an eight-slot character lineup and action buttons, and reacts to
 * touch releases. Screen state is a small flow value: 0 is the lineup, 1 is a purchase popup for
 * the selected slot, and 2 is a warning shown while the store is full. Touch handling never
 * changes the flow or selection directly; it writes pending values that Action applies on its next
 * call, after any purchase has been moved into the store.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import Data.SingleCharData;

import Effect.EffectManager;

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

public class ShopMode extends ModeBase {

	/**
	 * Four 80x64 bottom menu plates laid side by side across x 0..320; index i matches the mode at
	 * the same index in the arrays built in OnRelease.
	 */
	Rect[] _menus=new Rect[]{
			new Rect(0,336,80,400),
			new Rect(80,336,160,400),
			new Rect(160,336,240,400),
			new Rect(240,336,320,400)
	};
	
	/**
	 * Eight 64x64 lineup slots in two rows of four, 16 pixels apart; slot i shows and sells
	 * _shopCharList[i], so the list must have at least eight entries.
	 */
	Rect[] _shopItemRegion=new Rect[]{
		new Rect(8,72,72,136),
		new Rect(88,72,152,136),
		new Rect(168,72,232,136),
		new Rect(248,72,312,136),
		new Rect(8,160,72,224),
		new Rect(88,160,152,224),
		new Rect(168,160,232,224),
		new Rect(248,160,312,224)
	};
	
	Rect _refreshRegion=new Rect(16,248,96,288);
	Rect _premiumRegion=new Rect(120,248,200,288);
	Rect _exchangeRegion=new Rect(224,248,304,288);
	/**
	 * The back and buy buttons overlap the refresh, premium and exchange buttons on screen, but
	 * they are only drawn and tested in flow 1, while the others are only tested in flow 0.
	 */
	Rect _backBtnRegion=new Rect(16,272,144,312);
	Rect _buyBtnRegion=new Rect(176,272,304,312);
	
	StageBackGround _backPic;
	BaseMenuPlateParts _baseMenu;
	BitmapNumber _bmpNum;
	BackFrameParts _frmParts;
	StatusParts _statusParts;
	CharParts _charParts;
	OtherParts _otherParts;
	
	EffectManager _manager;
	
	/**
	 * Current screen flow: 0 lineup, 1 purchase popup, 2 store-full warning; Draw and OnRelease
	 * both branch on it.
	 */
	int _modeFlow=0;
	/**
	 * Pending flow written by OnRelease or by a purchase; -1 means no change, and Action copies it
	 * into _modeFlow and clears it.
	 */
	int _nextFlow=-1;
	/**
	 * Pending slot selection from a lineup tap, applied by Action in the same way as _nextFlow.
	 */
	int _nextSelectPos=-1;
	/**
	 * Slot shown in the purchase popup; flow 1 indexes _shopCharList with it, so it must be 0..7
	 * while _modeFlow is 1.
	 */
	int _nowSelectPos=-1;
	/**
	 * Set by a confirmed purchase after the gold is spent; Action then moves the character into
	 * the store exactly once and clears it.
	 */
	boolean _isBuy=false;
	
	/**
	 * Frame counter that Action keeps within 0..99.
	 */
	int _gameFrm;
	public ShopMode(Gamemode mode, Resources res, Generaldata g,GameSystemInfo info) {
		super(mode, res, g,info);
		_BackColor=Color.BLACK;
		_backPic=PartsFactory.GetMenuBackGroundPicture(res);
		_baseMenu=new BaseMenuPlateParts(res);
		_bmpNum=new BitmapNumber(GameSystemInfo.DecordResource(res, R.drawable.systemnumbers));
		_frmParts=new BackFrameParts(res);
		_statusParts=new StatusParts(res);
		_charParts=new CharParts(res);
		_otherParts=new OtherParts(res);
		
		_manager=new EffectManager();
		
		//BGM音楽起動
		_GaneralData._SoundBox.BgmPlay(0, _GaneralData._playerHoldData._isplayBGM);
		
		//ショップリスト更新
		_GaneralData._playerHoldData._shopList.UpdateShop(_GaneralData._playerHoldData, _sysInfo);
		
		//保管庫が一杯の場合、警告フローへ遷移
		if(_GaneralData._playerHoldData._pinfo._store.IsFull(_sysInfo))
		{
			// Entering the shop with a full store opens the warning at once, so the lineup cannot
			// be used to buy.
			_modeFlow=2;
		}
	}

	/**
	 * Runs once per frame. The purchase is handled before pending values are applied, so it uses
	 * the slot that was on screen when buy was pressed.
	 */
	@Override
	public void Action(int gameFrm) {
		//ショップ内容更新、エフェクト更新
		_GaneralData._playerHoldData._shopList.UpdateShop(_GaneralData._playerHoldData, _sysInfo);
		_manager.RemoveEffects();
		_manager.StepupEffects();
		// Counts 0..99: when it reaches 100, the check below resets it to 0.
		_gameFrm++;
		if(99<_gameFrm){
			_gameFrm=0;
		}
		
		//ショップから購入したキャラを保管庫へ入れる
		if(_isBuy){
			SingleCharData nowOpen=
					_GaneralData._playerHoldData._shopList._shopCharList[_nowSelectPos];
			_GaneralData._playerHoldData._pinfo._store.PlusChar(nowOpen, _sysInfo);
			_GaneralData._playerHoldData._playsoundID=5;
			
			//購入済みシングルデータを初期化
			_GaneralData._playerHoldData._shopList._shopCharList[_nowSelectPos]
					=new SingleCharData();
			_nowSelectPos=-1;
			_isBuy=false;
			
			//保管庫が一杯の場合、警告フローへ遷移
			if(_GaneralData._playerHoldData._pinfo._store.IsFull(_sysInfo))
			{
				_nextFlow=2;
			}
		}
		
		//フロー遷移
		if(_nextFlow!=-1){
			_modeFlow=_nextFlow;
			_nextFlow=-1;
		}
		//選択キャラデータ設定
		if(_nextSelectPos!=-1){
			_nowSelectPos=_nextSelectPos;
			_nextSelectPos=-1;
		}
	}

	/**
	 * Draw order sets what covers what: background, then menu plates, then the shop screen and any
	 * popup, with effects drawn last on top of everything.
	 */
	@Override
	public void Draw(Canvas canvas) {
		// A new Paint is made on every frame and passed to every part drawer.
		Paint paint=new Paint();
		DrawBackTitle(canvas,paint);
		DrawButton(canvas,paint);
		DrawMenu(canvas,paint);
		
		_manager.DrawEffects(_GaneralData._playerHoldData, _sysInfo, canvas, paint);
	}
	
	/**
	 * Draws the top header: the help-text frame at the origin, the player name one glyph every 16
	 * pixels, the max-power figure, and the gold and jewel totals.
	 */
	private void DrawTopFrm(Canvas canvas,Paint paint){
		FrameBase front=new FrameBase(
				new Point(0,0),
				PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT),
				_frmParts.BACK_HELPTEXT);
		front.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		
		//プレイヤー名と戦力ゲージ描画
		FrameBase name=new FrameBase(new Point(8,0),
				PartsBase.GetPartsSize(_statusParts.TEXT_NAME),_statusParts.TEXT_NAME);
		name.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		for(int i=0;i<_GaneralData._playerHoldData._userName.length;i++){
			_bmpNum.DrawText(
					new Point((i*16)+8,16),
					_GaneralData._playerHoldData._userName[i],
					_sysInfo, canvas, paint);
		}
		
		FrameBase front2=new FrameBase(new Point(80,0),
				PartsBase.GetPartsSize(_statusParts.ICON_MAXPOW),_statusParts.ICON_MAXPOW);
		front2.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(152,16), 
				_GaneralData._playerHoldData._record._maxpow, 
				0, _sysInfo, canvas, paint, true);
		
		//所持ゴールドと所持ジェムを描画
		FrameBase gold=new FrameBase(new Point(176,4),
				PartsBase.GetPartsSize(_statusParts.ICON_GOLD),_statusParts.ICON_GOLD);
		gold.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(304,4), 
				_GaneralData._playerHoldData._pinfo._gold, 
				0, _sysInfo, canvas, paint, true);
		
		FrameBase jewel=new FrameBase(new Point(176,20),
				PartsBase.GetPartsSize(_statusParts.ICON_STAR),_statusParts.ICON_STAR);
		jewel.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(304,20), 
				_GaneralData._playerHoldData._pinfo._star, 
				0, _sysInfo, canvas, paint,true);
	}
	
	/**
	 * Draws the shop body, then the popup for the current flow. The popup is drawn after the
	 * lineup so that DrawBlackOut covers it.
	 */
	private void DrawMenu(Canvas canvas,Paint paint){
		//上部説明フレーム描画
		DrawTopFrm(canvas, paint);
		//ショップフレーム描画
		FrameBase shopBar=new FrameBase(
				new Point(0,40),PartsBase.GetPartsSize(_frmParts.BACK_MINI_TITLE_FRM),
				_frmParts.BACK_MINI_TITLE_FRM);
		shopBar.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase shopName=new FrameBase(new Point(16,44),
				PartsBase.GetPartsSize(_statusParts.TEXT_SHOP),_statusParts.TEXT_SHOP);
		shopName.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		
		//保管庫フレーム描画
		FrameBase storeBar=new FrameBase(
				new Point(192,40),PartsBase.GetPartsSize(_frmParts.BACK_MINI_TITLE_FRM),
				_frmParts.BACK_MINI_TITLE_FRM);
		storeBar.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase store=new FrameBase(new Point(200,44),
				PartsBase.GetPartsSize(_statusParts.TEXT_ARMY),_statusParts.TEXT_ARMY);
		store.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase storeBar2=new FrameBase(new Point(264,44),
				PartsBase.GetPartsSize(_assistParts.TEXT_BAR),_assistParts.TEXT_BAR);
		storeBar2.draw(_assistParts._bmpUse, _sysInfo, canvas, paint);
		// The store maximum is drawn at x 308 and the current count at x 256, on either side of
		// the bar chip at x 264, so the pair reads as count/max.
		_bmpNum.DrawSmallNumber(new Point(308,44), 
				_GaneralData._playerHoldData._pinfo._store.GetMaxStore(_sysInfo), 
				0, _sysInfo, canvas, paint,true);
		_bmpNum.DrawSmallNumber(new Point(256,44), 
				_GaneralData._playerHoldData._pinfo._store.NowStoreCount(_sysInfo), 
				0, _sysInfo, canvas, paint,true);
		
		//更新ボタン描画
		int jewelCost=10;
		if(_sysInfo._freeCost){
			jewelCost=0;
		}
		// The refresh button uses the disabled chip unless the player can pay the cost; with
		// _freeCost the cost is 0.
		Rect refreshChip=_frmParts.BACK_MAINMODE_BACK_DISABLE;
		if(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(jewelCost)){
			refreshChip=_frmParts.BACK_MAINMODE_BACK;
		}
		FrameBase refreshBack=new FrameBase(
				new Point(_refreshRegion.left,_refreshRegion.top),
				PartsBase.GetPartsSize(refreshChip),refreshChip);
		refreshBack.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase refreshText=new FrameBase(
				new Point(_refreshRegion.left,_refreshRegion.top+4),
				PartsBase.GetPartsSize(_otherParts.TEXT_REFRESH),_otherParts.TEXT_REFRESH);
		refreshText.draw(_otherParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase cost=new FrameBase(
				new Point(_refreshRegion.left,_refreshRegion.top+20),
				PartsBase.GetPartsSize(_statusParts.ICON_STAR_COST),_statusParts.ICON_STAR_COST);
		cost.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(
				new Point(_refreshRegion.left+72,_refreshRegion.top+20),
				jewelCost, 0, _sysInfo, canvas, paint,true);
		//プレミアムショップチップ
		Rect premium=_frmParts.BACK_MAINMODE_BACK;
		FrameBase premiumBack=new FrameBase(
				new Point(_premiumRegion.left,_premiumRegion.top),
				PartsBase.GetPartsSize(premium),premium);
		premiumBack.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase premiumText=new FrameBase(
				new Point(_premiumRegion.left,_premiumRegion.top+12),
				PartsBase.GetPartsSize(_otherParts.TEXT_PREMIUM),_otherParts.TEXT_PREMIUM);
		premiumText.draw(_otherParts._bmpUse, _sysInfo, canvas, paint);
		//交換所チップ
		Rect exchange=_frmParts.BACK_MAINMODE_BACK;
		FrameBase exchangeBack=new FrameBase(
				new Point(_exchangeRegion.left,_exchangeRegion.top),
				PartsBase.GetPartsSize(exchange),exchange);
		exchangeBack.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase exchangeText=new FrameBase(
				new Point(_exchangeRegion.left,_exchangeRegion.top+12),
				PartsBase.GetPartsSize(_otherParts.TEXT_EXCHANGE),_otherParts.TEXT_EXCHANGE);
		exchangeText.draw(_otherParts._bmpUse, _sysInfo, canvas, paint);
		
		//ショップヘルプ枠描画
		FrameBase front=new FrameBase(
				new Point(0,296),
				PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT),
				_frmParts.BACK_HELPTEXT);
		front.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		DrawUtility.drawText(
				new Point(16,320), 
				_baseText.SHOP_HELP, 
				Color.BLACK, 12, _sysInfo, canvas);
		
		//ショップラインナップ描画
		for(int i=0;i<_shopItemRegion.length;i++){
			SingleCharData open=_GaneralData._playerHoldData._shopList._shopCharList[i];
			FrameBase charBack=new FrameBase(
					new Point(_shopItemRegion[i].left,_shopItemRegion[i].top),
					PartsBase.GetPartsSize(_frmParts.CHAR_BACK_FRM[4]),
					_frmParts.CHAR_BACK_FRM[4]);
			charBack.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
			if(open._charKind!=-1){//キャラ開放時のみ描画
				Rect charPic=_charParts.GetCharPic(open._charKind);
				FrameBase charChip=new FrameBase(
						new Point(_shopItemRegion[i].left+12,_shopItemRegion[i].top+12),
						_charParts.GetCharDrawSize(),charPic);
				charChip.draw(_charParts._bmpUse, _sysInfo, canvas, paint);
			}
		}
		
		// Flow 1 reads the selected slot, so _nowSelectPos must have been set by Action before the
		// first draw in this flow.
		if(_modeFlow==1){
			//フロー１のみ
			//ポップアップのみ
			DrawBlackOut(canvas);
			SingleCharData open=_GaneralData._playerHoldData._shopList._shopCharList[_nowSelectPos];
			//キャラパネル描画
			DrawCharPanel(new Point(16,96), open, canvas, paint);
			//スキル描画
			DrawSkillPanel(new Point(16,152), open, open._equipskill[0], canvas, paint);
			DrawSkillPanel(new Point(16,208), open, open._equipskill[1], canvas, paint);
			DrawBuyMenuButtons(open, canvas, paint);
		}else if(_modeFlow==2){
			//フロー２のみ
			//警告ポップアップのみ
			DrawBlackOut(canvas);
			FrameBase msgBack=new FrameBase(new Point(16,112),
					PartsBase.GetPartsSize(_assistParts.MSG_BACK_FRM),
					_assistParts.MSG_BACK_FRM);
			msgBack.draw(_assistParts._bmpUse, _sysInfo, canvas, paint);
			DrawUtility.drawText(new Point(24,136), 
					_baseText.SHOP_WARN_1, 
					Color.BLACK, 12, _sysInfo, canvas);
			DrawUtility.drawText(new Point(24,156), 
					_baseText.SHOP_WARN_2, 
					Color.BLACK, 12, _sysInfo, canvas);
		}
	}
	
	/**
	 * Draws the back and buy buttons of the purchase popup. The buy button looks enabled only when
	 * the price in gold can be paid and the slot holds a character, the same conditions OnRelease
	 * checks before buying.
	 */
	private void DrawBuyMenuButtons(SingleCharData open,Canvas canvas,Paint paint){
		//戻るボタン描画
		FrameBase backBtn=new FrameBase(
				new Point(_backBtnRegion.left,_backBtnRegion.top),
				PartsBase.GetPartsSize(_frmParts.BACK_BTN_ENABLE),
				_frmParts.BACK_BTN_ENABLE);
		backBtn.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase backText=new FrameBase(
				new Point(_backBtnRegion.left+40,_backBtnRegion.top+8),
				PartsBase.GetPartsSize(_statusParts.TEXT_BACK),
				_statusParts.TEXT_BACK);
		backText.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		//購入ボタン描画
		long gold=CharFactory.GetCharPrice(open._charKind);
		Rect buyBtn=_frmParts.BACK_BTN_DISABLE;
		if(_GaneralData._playerHoldData._pinfo.IsSpendableGold(gold)){
			buyBtn=_frmParts.BACK_BTN_ENABLE;
		}
		if(open._charKind==-1){
			//キャラがいない枠は購入不可
			buyBtn=_frmParts.BACK_BTN_DISABLE;
		}
		FrameBase buyBtnDraw=new FrameBase(
				new Point(_buyBtnRegion.left,_buyBtnRegion.top),
				PartsBase.GetPartsSize(buyBtn),buyBtn);
		buyBtnDraw.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase buyText=new FrameBase(
				new Point(_buyBtnRegion.left+48,_buyBtnRegion.top),
				PartsBase.GetPartsSize(_statusParts.TEXT_BUY),
				_statusParts.TEXT_BUY);
		buyText.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase goldDraw=new FrameBase(
				new Point(_buyBtnRegion.left+32,_buyBtnRegion.top+24),
				PartsBase.GetPartsSize(_statusParts.ICON_GOLD_COST),
				_statusParts.ICON_GOLD_COST);
		goldDraw.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(
				new Point(_buyBtnRegion.left+96,_buyBtnRegion.top+24), 
				gold, 0, _sysInfo, canvas, paint,true);
	}
	
	/**
	 * Draws one skill row at pos: the skill name when skillnum is set, or the empty-skill text at
	 * a different offset when it is -1.
	 */
	private void DrawSkillPanel(Point pos,SingleCharData data,int skillnum,
			Canvas canvas,Paint paint){
		FrameBase skillFoot=new FrameBase(pos,PartsBase.GetPartsSize(_frmParts.BACK_STATUS_FRM),
				_frmParts.BACK_STATUS_FRM);
		skillFoot.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase skillIcon=new FrameBase(pos,PartsBase.GetPartsSize(_statusParts.ICON_SKILL),
				_statusParts.ICON_SKILL);
		skillIcon.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		if(skillnum!=-1){
			DrawUtility.drawText(
					new Point(pos.x+64,pos.y+16), 
					_baseText.GetSkillName(skillnum), 
					Color.BLACK, 12, _sysInfo, canvas);
		}else{
			DrawUtility.drawText(
					new Point(pos.x+96,pos.y+32), 
					_baseText.SKILL_EMPTY, 
					Color.BLACK, 12, _sysInfo, canvas);
		}
	}
	
	/**
	 * Draws the selected character's panel at a fixed position of (16,96). If the slot is empty
	 * only the frame is drawn; otherwise it shows portrait, race icon, name, level over max level,
	 * and attack, life and speed.
	 */
	private void DrawCharPanel(Point pos,SingleCharData data,Canvas canvas,Paint paint){
		Point allpos=new Point(16,96);
		FrameBase charFoot=new FrameBase(allpos,PartsBase.GetPartsSize(_frmParts.BACK_STATUS_FRM),
				_frmParts.BACK_STATUS_FRM);
		charFoot.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		if(data._charKind!=-1){
			//キャラ開放時のみ描画
			Rect char_rec=_charParts.GetCharPic(data._charKind);
			FrameBase charPic=new FrameBase(
					new Point(allpos.x+16,allpos.y+8),
					_charParts.GetCharDrawSize(),char_rec);
			charPic.draw(_charParts._bmpUse, _sysInfo, canvas, paint);
			Rect race_rec=_statusParts.GetRaceIcon(data.GetRace());
			FrameBase race=new FrameBase(
					new Point(allpos.x+64,allpos.y+4),
					PartsBase.GetPartsSize(race_rec),race_rec);
			race.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			DrawUtility.drawText(
					new Point(allpos.x+88,allpos.y+16), 
					_baseText.GetCharctorName(data._charKind), 
					Color.BLACK, 12, _sysInfo, canvas);
			FrameBase level=new FrameBase(
					new Point(allpos.x+200,allpos.y+4),
					PartsBase.GetPartsSize(_statusParts.ICON_LV),
					_statusParts.ICON_LV);
			level.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			FrameBase levelBar=new FrameBase(
					new Point(allpos.x+248,allpos.y+4),
					PartsBase.GetPartsSize(_assistParts.TEXT_BAR),
					_assistParts.TEXT_BAR);
			levelBar.draw(_assistParts._bmpUse, _sysInfo, canvas, paint);
			// The level is drawn at x+232, left of the bar at x+248, and the max level at x+272,
			// so they read as level/max.
			_bmpNum.DrawSmallNumber(
					new Point(allpos.x+232,allpos.y+4), 
					data._charLevel, 1, _sysInfo, canvas, paint,true);
			_bmpNum.DrawSmallNumber(
					new Point(allpos.x+272,allpos.y+4), 
					SingleCharData.GetMaxLevel(data), 1, _sysInfo, canvas, paint,true);
			FrameBase atk=new FrameBase(
					new Point(allpos.x+64,allpos.y+32),
					PartsBase.GetPartsSize(_statusParts.ICON_ATK),
					_statusParts.ICON_ATK);
			atk.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			// The stats are read with arguments 1 and null for the preview.
			_bmpNum.DrawSmallNumber(
					new Point(allpos.x+128,allpos.y+32), 
					data.GetAtk(1, null), 1, _sysInfo, canvas, paint,true);
			FrameBase life=new FrameBase(
					new Point(allpos.x+136,allpos.y+32),
					PartsBase.GetPartsSize(_statusParts.ICON_LIFE),
					_statusParts.ICON_LIFE);
			life.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			_bmpNum.DrawSmallNumber(
					new Point(allpos.x+200,allpos.y+32), 
					data.GetLife(1, null), 1, _sysInfo, canvas, paint,true);
			FrameBase spd=new FrameBase(
					new Point(allpos.x+208,allpos.y+32),
					PartsBase.GetPartsSize(_statusParts.ICON_SPD),
					_statusParts.ICON_SPD);
			spd.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			_bmpNum.DrawSmallNumber(
					new Point(allpos.x+272,allpos.y+32), 
					data.GetSpd(1, null), 1, _sysInfo, canvas, paint,true);
		}
	}
	
	private void DrawBackTitle(Canvas canvas,Paint paint){
		FrameBase bg=new FrameBase(
				new Point(0,0),
				PartsBase.GetPartsSize(_backPic.BACK_GROUND_PICTURESIZE),
				_backPic.BACK_GROUND_PICTURESIZE);
		bg.draw(_backPic._bmpUse, _sysInfo, canvas, paint);
	}
	
	/**
	 * Draws the four bottom menu plates, highlighting the one for the current mode.
	 */
	public void DrawButton(Canvas canvas,Paint paint){
		DrawSingleMenu(
				new Point(_menus[0].left,_menus[0].top), 
				_baseMenu.PLATE_TEXT_BATTLE, 
				canvas, paint, _nowmode==Gamemode.MenuBattle);
		DrawSingleMenu(
				new Point(_menus[1].left,_menus[1].top), 
				_baseMenu.PLATE_TEXT_BARRACK, 
				canvas, paint, _nowmode==Gamemode.MenuParty);
		DrawSingleMenu(
				new Point(_menus[2].left,_menus[2].top), 
				_baseMenu.PLATE_TEXT_SHOP, 
				canvas, paint, _nowmode==Gamemode.MenuShop);
		DrawSingleMenu(
				new Point(_menus[3].left,_menus[3].top), 
				_baseMenu.PLATE_TEXT_OTHER, 
				canvas, paint, _nowmode==Gamemode.MenuOther);
	}
	
	/**
	 * The focused plate uses index 1 of the background and text chip pairs, with text 16 pixels
	 * down instead of 24. The size always comes from index 0, so both states need chips of the
	 * same size.
	 */
	public void DrawSingleMenu(Point pos,Rect[] drawTexts,Canvas canvas,Paint paint,boolean isfocus){
		FrameBase back=new FrameBase(
				pos, PartsBase.GetPartsSize(_baseMenu.PLATE_BACK[0]),
				_baseMenu.PLATE_BACK[isfocus?1:0]);
		back.draw(_baseMenu._bmpUse, _sysInfo, canvas, paint);
		
		int yPlus=isfocus?16:24;
		FrameBase menuText=new FrameBase(
				new Point(pos.x,pos.y+yPlus), 
				PartsBase.GetPartsSize(drawTexts[0]),
				drawTexts[isfocus?1:0]);
		menuText.draw(_baseMenu._bmpUse, _sysInfo, canvas, paint);
	}
	
	/**
	 * Handles a finished touch according to the current flow. Changes to the flow or selection are
	 * only queued here and take effect in Action; money is spent here at once.
	 */
	@Override
	protected void OnRelease(MotionEvent e) {
		// Converts the raw touch coordinates into the screen coordinates that the region
		// rectangles use.
		Point po=_sysInfo.GetPosition(e.getX(),e.getY());
		if(_modeFlow==0){
			Gamemode[] gamemodes=new Gamemode[]{
					Gamemode.MenuBattle,Gamemode.MenuParty,Gamemode.MenuShop,Gamemode.MenuOther	
			};
			for(int i=0;i<_menus.length;i++){
				// The plate for the current mode is skipped, so tapping the shop plate does
				// nothing.
				if(gamemodes[i]!=_nowmode){
					if(RegionUtility.IsPointInRect(po,_menus[i])){
						_GaneralData._playerHoldData._playsoundID=0;
						//ボタンが押されたらそのモードに推移
						SetNextMode(gamemodes[i]);
						SetChangeMode(true);
						// Player data is saved before each mode switch so that purchases and
						// refreshes made in the shop are kept.
						_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
					}
				}
			}
			//プレミアムショップ
			if(RegionUtility.IsPointInRect(po, _premiumRegion)){
				_GaneralData._playerHoldData._playsoundID=0;
				//ボタンが押されたらそのモードに推移
				SetNextMode(Gamemode.PremiumMode);
				SetChangeMode(true);
				_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
			}
			//交換所
			if(RegionUtility.IsPointInRect(po, _exchangeRegion)){
				_GaneralData._playerHoldData._playsoundID=0;
				//ボタンが押されたらそのモードに推移
				SetNextMode(Gamemode.ExchangeMode);
				SetChangeMode(true);
				_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
			}
			
			//更新ボタン
			if(RegionUtility.IsPointInRect(po, _refreshRegion)){
				int jewelCost=10;
				if(_sysInfo._freeCost){
					jewelCost=0;
				}
				//宝石を消費できる場合のみショップ更新
				if(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(jewelCost)){
					_GaneralData._playerHoldData._pinfo.SpendJewel(jewelCost);
					_GaneralData._playerHoldData._shopList.RefleshList();
				}
			}
			
			//ショップラインナップ
			for(int i=0;i<_shopItemRegion.length;i++){
				if(RegionUtility.IsPointInRect(po, _shopItemRegion[i])){
					_isBuy=false;
					_nextSelectPos=i;
					_nextFlow=1;
				}
			}
			
		}else if(_modeFlow==1){
			// Read before the button checks; this relies on the selection applied in Action being
			// valid while flow 1 is shown.
			SingleCharData open=_GaneralData._playerHoldData._shopList._shopCharList[_nowSelectPos];
			//戻るボタン
			if(RegionUtility.IsPointInRect(po, _backBtnRegion)){
				_nextFlow=0;
			}
			//購入ボタン
			if(!_isBuy && open._charKind!=-1 && RegionUtility.IsPointInRect(po, _buyBtnRegion)){
				long gold=CharFactory.GetCharPrice(open._charKind);
				if(_GaneralData._playerHoldData._pinfo.IsSpendableGold(gold)){
					_GaneralData._playerHoldData._pinfo.SpendGold(gold);
					_isBuy=true;
					// Queues a return to the lineup; Action may replace this with 2 if the
					// purchase fills the store.
					_nextFlow=0;
				}
			}
		}else if(_modeFlow==2){
			// In the warning flow only the menu plates for other modes respond, so the player
			// leaves the shop through them.
			Gamemode[] gamemodes=new Gamemode[]{
					Gamemode.MenuBattle,Gamemode.MenuParty,Gamemode.MenuShop,Gamemode.MenuOther	
			};
			for(int i=0;i<_menus.length;i++){
				if(gamemodes[i]!=_nowmode){
					if(RegionUtility.IsPointInRect(po,_menus[i])){
						_GaneralData._playerHoldData._playsoundID=0;
						//ボタンが押されたらそのモードに推移
						SetNextMode(gamemodes[i]);
						SetChangeMode(true);
						_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
					}
				}
			}
		}
	}
	
}
