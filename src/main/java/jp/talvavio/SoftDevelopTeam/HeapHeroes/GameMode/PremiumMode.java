/*
 * Shows the purchase screen as a 320×400 layout with a grid of product buttons, a help button and
 * a bottom row of four menu plates, and turns a released touch into a shop request, a help request
 * or a return to the shop menu. Each frame, Action advances the effect manager and a 20-step
 * counter. Draw repaints the background, the product buttons and the effects, greying a button
 * when its purchase flag in the shared system info is set. OnRelease reads the same flags, so an
 * item drawn as bought also ignores taps. The constructor loads every bitmap and calls BgmPlay
 * with track 0 before any drawing happens.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import Effect.EffectManager;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.BaseMenuPlateParts;
import CyleNor.PartsBase;
import CyleNor.PartsFactory;
import CyleNor.PremiumParts;
import CyleNor.StageBackGround;

import Utility.RegionUtility;
import Utility.ShopItemUtlity;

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
 * 課金画面
 *
 */
public class PremiumMode extends ModeBase {
    /**
     * remove adボタンの範囲
     */
    Rect _removeAdBtn = new Rect(0x08,0x28,0x68,0x58);
	/**
	 * x2ボタンの範囲
	 */
	Rect _dropx2Btn = new Rect(0x08,0x60,0x68,0x90);
	/**
	 * freecostボタンの範囲
	 */
	Rect _freecostBtn = new Rect(0x08,0x98,0x68,0xC8);
	/**
	 * teamplusボタンの範囲
	 */
	Rect _teamplusBtn = new Rect(0x08,0xD0,0x68,0x100);
	/**
	 * valuepackボタンの範囲
	 */
	Rect _valuepackbtn = new Rect(0x08,0x108,0x68,0x138);
	
	/**
	 * army 1ボタンの範囲
	 */
	Rect _armybtn1 = new Rect(0x70,0x28,0xD0,0x58);
	/**
	 * army 2ボタンの範囲
	 */
	Rect _armybtn2 = new Rect(0x70,0x60,0xD0,0x90);
	/**
	 * army 3ボタンの範囲
	 */
	Rect _armybtn3 = new Rect(0x70,0x98,0xD0,0xC8);
	
	/**
	 * vs unlockボタンの範囲
	 */
	Rect _vsUnlock = new Rect(0x70,0x108,0xD0,0x138);
	
	/**
	 * army 4ボタンの範囲
	 */
	Rect _armybtn4 = new Rect(0xD8,0x28,0x138,0x58);
	/**
	 * army 5ボタンの範囲
	 */
	Rect _armybtn5 = new Rect(0xD8,0x60,0x138,0x90);
	/**
	 * army 6ボタンの範囲
	 */
	Rect _armybtn6 = new Rect(0xD8,0x98,0x138,0xC8);
	/**
	 * army 7ボタンの範囲
	 */
	Rect _armybtn7 = new Rect(0x70,0xD0,0xD0,0x100);
	/**
	 * army 8ボタンの範囲
	 */
	Rect _armybtn8 = new Rect(0xD8,0xD0,0x138,0x100);
	/**
	 * helpボタンの範囲
	 */
	Rect _HelpBtn = new Rect(0xD8,0x108,0x138,0x138);
	/**
	 * メニューボタンの範囲
	 */
	Rect[] _menus = 
	{
		new Rect(0x00,0x150,0x50,0x190),
		new Rect(0x50,0x150,0xA0,0x190),
		new Rect(0xA0,0x150,0xF0,0x190),
		new Rect(0xF0,0x150,0x140,0x190),
	};
	
	/**
	 * エフェクトを管理するエンジン
	 */
	EffectManager _mng = new EffectManager();

	/**
	 * フレームの数をカウントする
	 */
	int _leftfreamcount;

	// 課金画面に必要な画像たち
	/**
	 * 背景画像
	 */
	StageBackGround _backPic;
	/**
	 * Atlas for the bottom menu plates; DrawSingleMenu takes both the plate and its text from this
	 * bitmap.
	 */
	BaseMenuPlateParts _baseMenu;
	/**
	 * 数字アトラス
	 */
	BitmapNumber _Numbers;
	/**
	 * Atlas holding every product button part, the price images and the screen title; every
	 * DrawItem call draws from its bitmap.
	 */
	PremiumParts _premiumParts;
	/**
	 * コンストラクタ
	 * @param mode モード
	 * @param res リソース
	 * @param genrlData ゲームの基礎情報
	 */
	public PremiumMode(Gamemode mode, Resources res, Generaldata genrlData, GameSystemInfo _sysInfo) {
		// All image atlases are decoded here, so Draw can rely on them being loaded; the counter
		// starts at 100, so the first Action call wraps it to 0.
		super(mode,res, genrlData, _sysInfo);
		// 背景色は黒
		_BackColor = Color.BLACK;

		// フレームのカウント
		_leftfreamcount = 100;

		// 背景画像のロード
		_backPic = PartsFactory.GetMenuBackGroundPicture(res);
		// 通常BGMを鳴らす
		_GaneralData._SoundBox.BgmPlay(0, _GaneralData._playerHoldData._isplayBGM);
		
		_baseMenu = new BaseMenuPlateParts(res);
		// 数字画像のロード
		_Numbers = new BitmapNumber(GameSystemInfo.DecordResource(res,R.drawable.systemnumbers));
		
		_premiumParts = new PremiumParts(GameSystemInfo.DecordResource(res,R.drawable.premiumpartspng));
	}
	/**
	 *  1フレームごとの処理
	 */
	@Override
	public void Action(int gameFrm) {
		// Removal runs before stepping each frame; Draw then renders whatever effects the manager
		// still holds.
		_mng.RemoveEffects();

		// すべてのエフェクトをステップアップさせる
		_mng.StepupEffects();

		// フレームのカウントが20カウントごとに再設定される
		_leftfreamcount++;
		// Counter cycles 0 to 19; from the initial 100, the first call gives 101, which is reset
		// to 0.
		if (_leftfreamcount >= 20) {
			_leftfreamcount = 0;
		}
	}

	/**
	 * 画像の描画
	 */
	@Override
	public void Draw(Canvas canvas) {
		// One Paint is made per frame and shared by every part below; draw order sets the
		// layering, from the background up to the effects on top.
		Paint paint = new Paint();
		FrameBase drawPics = new FrameBase(
				new Point(0,0),
                new Point(320,400),
                _backPic.BACK_GROUND_PICTURESIZE);
		// Full-screen background first; its 320×400 destination matches the logical screen in
		// which the button rectangles are laid out.
		drawPics.draw(_backPic._bmpUse, _sysInfo, canvas, paint);

		// The premium panel and title are drawn at their own source size from the premium atlas,
		// over the menu background.
		drawPics = new FrameBase(
				new Point(0,0),
				PartsBase.GetPartsSize(_premiumParts.PREMIUM_BACK), 
				_premiumParts.PREMIUM_BACK);
		drawPics.draw(_premiumParts._bmpUse, _sysInfo, canvas, paint);
		drawPics = new FrameBase(
				new Point(0x4,0x4),
				PartsBase.GetPartsSize(_premiumParts.TEXT_PREMIUM_TITLE), 
				_premiumParts.TEXT_PREMIUM_TITLE);
		drawPics.draw(_premiumParts._bmpUse, _sysInfo, canvas, paint);
		
		// Each product is drawn at its touch rectangle's top-left corner, so the picture and the
		// hit area tested in OnRelease stay aligned; moving a button means changing only its Rect
		// field.
		DrawItem(new Point(_removeAdBtn.left,_removeAdBtn.top),
				_premiumParts.TEXT_REMOVEAD,
				200,
				_sysInfo._isRemoveAd,
				canvas,paint);
		
		DrawItem(new Point(_dropx2Btn.left,_dropx2Btn.top),
				_premiumParts.TEXT_DROPx2,
				200,
				_sysInfo._isDropx2,
				canvas,paint);
		
		DrawItem(new Point(_freecostBtn.left,_freecostBtn.top),
				_premiumParts.FREE_COST,
				100,
				_sysInfo._freeCost,
				canvas,paint);
		
		DrawItem(new Point(_teamplusBtn.left,_teamplusBtn.top),
				_premiumParts.PLUS_TEAM,
				100,
				_sysInfo._isPlusTeam,
				canvas,paint);
		
		// The value pack counts as bought once any one of these five flags is set (the army flags
		// are not part of it); for example, owning only the x2 drop greys it out. OnRelease tests
		// the negation of the same expression, so the display and the tap rule agree.
		boolean valuePack = _sysInfo._isRemoveAd || _sysInfo._isDropx2 || 
				_sysInfo._freeCost || _sysInfo._isPlusTeam || _sysInfo._isVsCharUnlock;
		
		DrawItem(new Point(_valuepackbtn.left,_valuepackbtn.top),
				_premiumParts.TEXT_VALUEPACK,
				500,
				valuePack,
				canvas,paint);
		
		// Army slots 1 to 8 share the ARMY_PLUS label and differ only by position and by index 0
		// to 7 of _isArmyPlus; slots 7 and 8 sit on the fourth row.
		DrawItem(new Point(_armybtn1.left,_armybtn1.top),
				_premiumParts.ARMY_PLUS,
				100,
				_sysInfo._isArmyPlus[0],
				canvas,paint);
		
		DrawItem(new Point(_armybtn2.left,_armybtn2.top),
				_premiumParts.ARMY_PLUS,
				100,
				_sysInfo._isArmyPlus[1],
				canvas,paint);
		
		DrawItem(new Point(_armybtn3.left,_armybtn3.top),
				_premiumParts.ARMY_PLUS,
				100,
				_sysInfo._isArmyPlus[2],
				canvas,paint);
		
		DrawItem(new Point(_vsUnlock.left,_vsUnlock.top),
				_premiumParts.VS_UNLOCK,
				100,
				_sysInfo._isVsCharUnlock,
				canvas,paint);
		
		DrawItem(new Point(_armybtn4.left,_armybtn4.top),
				_premiumParts.ARMY_PLUS,
				100,
				_sysInfo._isArmyPlus[3],
				canvas,paint);
		
		DrawItem(new Point(_armybtn5.left,_armybtn5.top),
				_premiumParts.ARMY_PLUS,
				100,
				_sysInfo._isArmyPlus[4],
				canvas,paint);
		
		DrawItem(new Point(_armybtn6.left,_armybtn6.top),
				_premiumParts.ARMY_PLUS,
				100,
				_sysInfo._isArmyPlus[5],
				canvas,paint);

		DrawItem(new Point(_armybtn7.left,_armybtn7.top),
				_premiumParts.ARMY_PLUS,
				100,
				_sysInfo._isArmyPlus[6],
				canvas,paint);
		
		DrawItem(new Point(_armybtn8.left,_armybtn8.top),
				_premiumParts.ARMY_PLUS,
				100,
				_sysInfo._isArmyPlus[7],
				canvas,paint);
		
		// Help has no price or purchase state, so it skips DrawItem, uses the normal back and
		// offsets its label by 16 instead of 8.
		Point posI = new Point(_HelpBtn.left,_HelpBtn.top);
		drawPics = new FrameBase(
				new Point(posI.x,posI.y),
                PartsBase.GetPartsSize(_premiumParts.BTN_BACK), 
                _premiumParts.BTN_BACK);
		drawPics.draw(_premiumParts._bmpUse, _sysInfo, canvas, paint);
		drawPics = new FrameBase(
				new Point(posI.x + 16,posI.y + 16),
                PartsBase.GetPartsSize(_premiumParts.TEXT_HELP), 
                _premiumParts.TEXT_HELP);
		drawPics.draw(_premiumParts._bmpUse, _sysInfo, canvas, paint);
		// メニューを描画する
		DrawButton(canvas, paint);
		// エフェクトの描画
		_mng.DrawEffects(_GaneralData._playerHoldData, _sysInfo, canvas, paint);
	}
	
	/**
	 * 商品ボタンの描画（購入済みなら無効の背景）
	 */
	private void DrawItem(Point pos,Rect picpos,int price,boolean isDone,Canvas canvas,Paint paint){
		FrameBase drawPics;
		// Only the back image shows the bought state; the label and price are drawn the same way
		// either way.
		Rect backPo = isDone ? _premiumParts.BTN_BACK_DISABLE : _premiumParts.BTN_BACK;
		drawPics = new FrameBase(
				new Point(pos.x,pos.y),
                PartsBase.GetPartsSize(backPo), 
                backPo);
		drawPics.draw(_premiumParts._bmpUse, _sysInfo, canvas, paint);
		// Label sits at +8,+8 from the button corner; for example, remove ad at (8,40) puts its
		// label at (16,48).
		drawPics = new FrameBase(
				new Point(pos.x + 0x8,pos.y + 0x8),
                PartsBase.GetPartsSize(picpos), 
                picpos);
		drawPics.draw(_premiumParts._bmpUse, _sysInfo, canvas, paint);
		// Price image is chosen from the numeric price (100, 200 or 500 here) and placed at
		// +40,+24; for remove ad that is (48,64).
		Rect rPrice = _premiumParts.GetDrawPracePic(price);
		drawPics = new FrameBase(
				new Point(pos.x + 0x28,pos.y + 0x18),
                PartsBase.GetPartsSize(rPrice), 
                rPrice);
		drawPics.draw(_premiumParts._bmpUse, _sysInfo, canvas, paint);
	}

	// ---------メニュー系---------------
	/* ボタンを描画するまとめメソッド */
	/**
	 * ボタンの描画の呼び出し
	 * @param canvas Canvas
	 * @param paint Paint
	 */
	public void DrawButton(Canvas canvas, Paint paint) {
		// Only the first plate carries a label (back); the other three are empty. Every call
		// passes false, so all plates use the unpressed images.
		DrawSingleMenu(new Point(_menus[0].left,_menus[0].top), 
				_baseMenu.PLATE_TEXT_BACK, 
				canvas, paint, 
				false);
		DrawSingleMenu(new Point(_menus[1].left,_menus[1].top), 
				_baseMenu.PLATE_TEXT_EMPTY, 
				canvas, paint, 
				false);
		DrawSingleMenu(new Point(_menus[2].left,_menus[2].top), 
				_baseMenu.PLATE_TEXT_EMPTY, 
				canvas, paint, 
				false);
		DrawSingleMenu(new Point(_menus[3].left,_menus[3].top), 
				_baseMenu.PLATE_TEXT_EMPTY, 
				canvas, paint, 
				false);
	}

	/**
	 * 1ボタンの描画
	 * @param sLeft ボタンの左上座標
	 * @param datas ボタンの画像（押されていない時、押されている時）
	 * @param canvas Canvas
	 * @param paint Paint
	 * @param isOnMenu 画面上か？
	 */
	public void DrawSingleMenu(Point sLeft, Rect[] datas, Canvas canvas,
			Paint paint, boolean isOnMenu) {
		// The size always comes from PLATE_BACK[0] while the source rect follows isOnMenu, so both
		// states are drawn at the unpressed plate's size.
		FrameBase drawPics = new FrameBase(
				sLeft,
				PartsBase.GetPartsSize(_baseMenu.PLATE_BACK[0]), 
                _baseMenu.PLATE_BACK[isOnMenu  ? 1 : 0]);
		drawPics.draw(_baseMenu._bmpUse, _sysInfo, canvas, paint);
		// The text sits 24 below the plate top when unpressed and 16 when pressed; its size
		// likewise comes from datas[0].
		int yplus = isOnMenu ? 16 : 24;
		drawPics = new FrameBase(
				new Point(sLeft.x,sLeft.y + yplus),
				PartsBase.GetPartsSize(datas[0]), 
                datas[isOnMenu ? 1 : 0]);
		drawPics.draw(_baseMenu._bmpUse, _sysInfo, canvas, paint);
	}
	
	@Override
	protected void OnRelease(MotionEvent event) {
		// Raw touch coordinates are mapped by the system info into the 320×400 layout before they
		// are tested against the button rectangles.
		Point touchPoint = _sysInfo.GetPosition(event.getX(), event.getY());
		// The first matching rectangle wins in this else-if chain; a tap on an owned item does
		// nothing, and a tap outside every region or on plates 2 to 4 is ignored.
		if (RegionUtility.IsPointInRect(touchPoint,_removeAdBtn)){
		    if(!_sysInfo._isRemoveAd){
				SetShowShop(true, ShopItemUtlity.REMOVE_ADOPTION);
		    }
		}
		else if (RegionUtility.IsPointInRect(touchPoint,_dropx2Btn)){
			if(!_sysInfo._isDropx2){
				SetShowShop(true, ShopItemUtlity.DROP_OPTION);
			}
		}
		else if (RegionUtility.IsPointInRect(touchPoint,_freecostBtn)){
			if(!_sysInfo._freeCost){
				SetShowShop(true, ShopItemUtlity.FREE_COST);
			}
		}
		else if (RegionUtility.IsPointInRect(touchPoint,_teamplusBtn)){
			if(!_sysInfo._isPlusTeam){
				SetShowShop(true, ShopItemUtlity.TEAM_PLUS);
			}
		}
		else if (RegionUtility.IsPointInRect(touchPoint,_valuepackbtn)){
			// True only when none of the five pack items is owned, which matches the greyed state
			// drawn in Draw.
			boolean valuePack = !(_sysInfo._isRemoveAd || _sysInfo._isDropx2 || 
					_sysInfo._freeCost || _sysInfo._isPlusTeam || _sysInfo._isVsCharUnlock);
			if(valuePack){
				SetShowShop(true, ShopItemUtlity.VALUE_PACK);
			}
		}
		else if (RegionUtility.IsPointInRect(touchPoint,_armybtn1)){
			if(!_sysInfo._isArmyPlus[0]){
				SetShowShop(true, ShopItemUtlity.ARMY10PLUS_1);
			}
		}
		else if (RegionUtility.IsPointInRect(touchPoint,_armybtn2)){
			if(!_sysInfo._isArmyPlus[1]){
				SetShowShop(true, ShopItemUtlity.ARMY10PLUS_2);
			}
		}
		else if (RegionUtility.IsPointInRect(touchPoint,_armybtn3)){
			if(!_sysInfo._isArmyPlus[2]){
				SetShowShop(true, ShopItemUtlity.ARMY10PLUS_3);
			}
		}
		else if (RegionUtility.IsPointInRect(touchPoint,_armybtn4)){
			if(!_sysInfo._isArmyPlus[3]){
				SetShowShop(true, ShopItemUtlity.ARMY10PLUS_4);
			}
		}
		else if (RegionUtility.IsPointInRect(touchPoint,_armybtn5)){
			if(!_sysInfo._isArmyPlus[4]){
				SetShowShop(true, ShopItemUtlity.ARMY10PLUS_5);
			}
		}
		else if (RegionUtility.IsPointInRect(touchPoint,_armybtn6)){
			if(!_sysInfo._isArmyPlus[5]){
				SetShowShop(true, ShopItemUtlity.ARMY10PLUS_6);
			}
		}
		else if (RegionUtility.IsPointInRect(touchPoint,_armybtn7)){
			if(!_sysInfo._isArmyPlus[6]){
				SetShowShop(true, ShopItemUtlity.ARMY10PLUS_7);
			}
		}
		else if (RegionUtility.IsPointInRect(touchPoint,_armybtn8)){
			if(!_sysInfo._isArmyPlus[7]){
				SetShowShop(true, ShopItemUtlity.ARMY10PLUS_8);
			}
		}
		else if (RegionUtility.IsPointInRect(touchPoint,_vsUnlock)){
			if(!_sysInfo._isVsCharUnlock){
				SetShowShop(true, ShopItemUtlity.VSUNLOCK);
			}
		}
		else if (RegionUtility.IsPointInRect(touchPoint,_HelpBtn)){
			// Help has no purchase check, so it always responds.
			SetMoreHelp(true);
		}
		else if (RegionUtility.IsPointInRect(touchPoint,_menus[0])){
			// The sound ID is reset to 0 before leaving; the switch is requested by setting the
			// next mode first and then the change flag.
			_GaneralData._playerHoldData._playsoundID = 0;
			SetNextMode(Gamemode.MenuShop);
			SetChangeMode(true);
		}
	}
}
