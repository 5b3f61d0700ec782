/*
 * Exchange screen that trades one player resource for another at fixed rates across eight buttons.
 * OnRelease only records which button was tapped, or switches to the shop when the first bottom
 * plate is hit. The next Action call reads that pending index, checks the charge can be paid,
 * deducts it, credits the payout, stores a sound ID and queues a rising text effect. Draw repaints
 * the background, header, totals, the eight buttons (enabled or disabled art from the same
 * affordability check), the bottom plates and lastly the effects. The rate table in Action and the
 * DrawBtn arguments in DrawMenu are separate copies of the same numbers and must match.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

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
import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.Generaldata;

/**
 * 換金センターメニュー
 */
public class ModeExchange extends ModeBase {
	
	/**
	 * 背景
	 */
	StageBackGround _backPic;
	/**
	 * メニュー共通パーツ
	 */
	BaseMenuPlateParts _baseMenu;
	
	/**
	 * 表示数字
	 */
	BitmapNumber _bmpNum;
	
	/**
	 * 背景枠
	 */
	BackFrameParts _frmParts;
	
	/**
	 * ステータステキスト
	 */
	StatusParts _statusParts;
	
	/**
	 * その他部品集
	 */
	OtherParts _otherParts;
	
	/**
	 * 押したボタンID
	 */
	int _pushBtnID;
	
	/**
	 * ゲームフレーム
	 */
	int _gameFrm;
	
	/**
	 * エフェクトマネージャ
	 */
	EffectManager _manager;
	
	/**
	 * メインメニュー集
	 */
	Rect[] _menus = new Rect[]{
			new Rect(0, 336, 80, 336 + 64),
			new Rect(80, 336, 80 * 2, 336 + 64),
			new Rect(80 * 2, 336, 80 * 3, 336 + 64),
			new Rect(80 * 3, 336, 80 * 4, 336 + 64),
	};
	
	/**
	 * ボタン集
	 */
	Rect[] _btnexchange = new Rect[] {
			new Rect(16,80,144,80 + 40),
			new Rect(176,80,304,80 + 40),
			new Rect(16,80 + 48,144,80 * 2 + 8),
			new Rect(176,80 + 48,304,80 * 2 + 8),
			new Rect(16,80 + 96,144,80 + 96 + 40),
			new Rect(176,80 + 96,304,80 + 96 + 40),
			new Rect(16,80 + 144,144,80 + 144 + 40),
			new Rect(176,80 + 144,304,80 + 144 + 40),
	};

	/**
	 * コンストラクタ
	 * @param nMode Gameモード
	 * @param res リソース
	 * @param ganeral 汎用データ
	 * @param info ゲーム基本情報
	 */
	public ModeExchange(Gamemode nMode, Resources res,
			Generaldata ganeral, GameSystemInfo info) {
		// The base constructor runs first so _GaneralData and _sysInfo exist before the sound box
		// is used below. The black colour replaces the base class's white.
		super(nMode, res, ganeral, info);
		this._BackColor = Color.BLACK;
		this._backPic = PartsFactory.GetMenuBackGroundPicture(res);
		this._baseMenu = new BaseMenuPlateParts(res);
		this._bmpNum = new BitmapNumber(
				GameSystemInfo.DecordResource(res, R.drawable.systemnumbers));
		this._frmParts = new BackFrameParts(res);
		this._statusParts = new StatusParts(res);
		this._otherParts = new OtherParts(res);
		// -1 means no exchange is pending. OnRelease stores 0 to 7, and Action resets the value
		// after a successful trade.
		this._pushBtnID = -1;
		// The general data and its sound box are dereferenced without a null check, so both must
		// exist when this screen is built. BGM track 0 starts using the player's on/off setting.
		this._GaneralData._SoundBox.BgmPlay(0, this._GaneralData._playerHoldData._isplayBGM);
		this._manager = new EffectManager();
	}
	
	@Override
	public void Action(int gameFrm) {
		// Old effects are pruned and the rest advanced before any new one is added, so an effect
		// queued this call is first stepped on the next call.
		this._manager.RemoveEffects();
		this._manager.StepupEffects();
		//カウントを進める
		this._gameFrm++;
		// _gameFrm cycles from 0 to 99: from 99 it becomes 100 and is reset to 0 here.
		if(99 < _gameFrm){
			this._gameFrm = 0;
		}
		
		if(this._pushBtnID != -1){
			int exIC, execCost;
			int spcost;
			int kindcode = 0;
			
			// Each case sets four values. exIC is what is paid out (0 AddGold, 1 AddJewel, any
			// other AddNetRank) and execCost is the amount paid. kindcode is what is charged (0
			// gold by default, 1 jewel, 2 net rank) and spcost is the amount charged. Example:
			// case 0 charges 1 jewel for 10000 gold, and case 1 charges 10000 gold for 1 jewel.
			switch (this._pushBtnID) {
			case 0:
				exIC = 0;
				execCost = 10000;
				spcost = 1;
				kindcode = 1;
				break;
			case 1:
				exIC = 1;
				execCost = 1;
				spcost = 10000;
				break;
			case 2:
				exIC = 0;
				execCost = 100000;
				spcost = 10;
				kindcode = 1;
				break;
			case 3:
				exIC = 1;
				execCost = 10;
				spcost = 100000;
				break;
			case 4:
				exIC = 0;
				execCost = 1000000;
				spcost = 100;
				kindcode = 1;
				break;
			case 5:
				exIC = 1;
				execCost = 100;
				spcost = 1000000;
				break;
			case 6:
				exIC = 0;
				execCost = 100000;
				spcost = 10;
				kindcode = 2;
				break;
			case 7:
				exIC = 1;
				execCost = 10;
				spcost = 10;
				kindcode = 2;
				// Cases 6 and 7 both charge 10 net rank. Case 6 pays 100000 gold and case 7 pays
				// 10 jewels.
				break;

			// OnRelease only stores 0 to 7, so this branch is not reached from the shown touch
			// path. It would charge and pay zero gold.
			default:
				exIC = 0;
				execCost = 0;
				spcost = 0;
				break;
			}
			
			boolean isSpendable = false;
			//交換可能かを調べる。
			if(kindcode == 0){
				isSpendable = this._GaneralData._playerHoldData._pinfo.IsSpendableGold(spcost);
			}else if(kindcode == 1){
				isSpendable = this._GaneralData._playerHoldData._pinfo.IsSpendableJewel(spcost);
			}else{
				isSpendable = this._GaneralData._playerHoldData._record.IsSpendableNetRank(spcost);
			}
			
			// The charge is taken before the payout is credited. If the check fails nothing
			// changes and _pushBtnID keeps its value, so the same check repeats on each later
			// Action call until a trade succeeds or another button is tapped.
			if(isSpendable){
				if(kindcode == 0){
					this._GaneralData._playerHoldData._pinfo.SpendGold(spcost);
				}else if(kindcode == 1){
					this._GaneralData._playerHoldData._pinfo.SpendJewel(spcost);
				}else{
					this._GaneralData._playerHoldData._record.SpendNetRank(spcost);
				}
				if(exIC == 0){
					this._GaneralData._playerHoldData._pinfo.AddGold(execCost);
				}else if(exIC == 1){
					this._GaneralData._playerHoldData._pinfo.AddJewel(execCost);
				}else{
					this._GaneralData._playerHoldData._record.AddNetRank(execCost);
				}
				// Only stores sound ID 5 in the player data; nothing in this class plays it.
				this._GaneralData._playerHoldData._playsoundID = 5;
				
				// The text effect rises 44 pixels from an offset of 24,12 inside the tapped
				// button. For button 0 at (16,80) it moves from (40,92) to (40,48).
				this._manager.AddEffect(new MoveEffect(
						new Point(_btnexchange[_pushBtnID].left + 24,
								_btnexchange[_pushBtnID].top + 12),
						new Point(_btnexchange[_pushBtnID].left + 24,
								_btnexchange[_pushBtnID].top - 32),
						PartsBase.GetPartsSize(_otherParts.TEXT_EXCHANGE), 5, _otherParts.TEXT_EXCHANGE, _otherParts._bmpUse));
				// Clearing the pending index makes one tap yield at most one trade.
				_pushBtnID = -1;
			}
		}
	}

	@Override
	public void Draw(Canvas gc) {
		// Draw order sets layering: background, then header, totals and buttons, then bottom
		// plates, with effects last so they sit on top.
		Paint pt = new Paint();
		//背景描画
		this.DrawBackTitle(gc, pt);
		//メインメニュー描画
		this.DrawMenu(gc, pt);
		//ボタン描画
		this.DrawButton(gc,pt);
		
		this._manager.DrawEffects(this._GaneralData._playerHoldData, _sysInfo, gc, pt);
	}
	
	/**
	 * 上部フレーム描画
	 * @param gc
	 * @param pt
	 */
	private void DrawTopFrm(Canvas gc,Paint pt){
		FrameBase baseFrm = null;
		baseFrm = new FrameBase(new Point(0, 0),
				PartsBase.GetPartsSize(this._frmParts.BACK_HELPTEXT),
				this._frmParts.BACK_HELPTEXT);
		baseFrm.draw(this._frmParts._bmpUse, this._sysInfo, gc, pt);
		
		baseFrm = new FrameBase(new Point(8, 0),
				PartsBase.GetPartsSize(this._statusParts.TEXT_NAME),
				this._statusParts.TEXT_NAME);
		baseFrm.draw(this._statusParts._bmpUse, this._sysInfo, gc, pt);
		
		//名前
		for(int i = 0;i < this._GaneralData._playerHoldData._userName.length; i ++){
			// Each name entry is drawn as bitmap text 16 pixels apart, starting at (8,16).
			this._bmpNum.DrawText(new Point(i * 16 + 8, 16),
					this._GaneralData._playerHoldData._userName[i], this._sysInfo, gc, pt);
		}
		//一人強化数値
		
		baseFrm = new FrameBase(new Point(16 * 5, 0),
				PartsBase.GetPartsSize(this._statusParts.ICON_MAXPOW),
				this._statusParts.ICON_MAXPOW);
		baseFrm.draw(this._statusParts._bmpUse, this._sysInfo, gc, pt);
		// The max-power value sits at (152,16), to the right of its icon at x=80.
		this._bmpNum.DrawSmallNumber(new Point(152,16),
				this._GaneralData._playerHoldData._record._maxpow,
				0, this._sysInfo, gc, pt, true);
		
		//所持コイン
		
		baseFrm = new FrameBase(new Point(16 * 11, 4),
				PartsBase.GetPartsSize(this._statusParts.ICON_GOLD),
				this._statusParts.ICON_GOLD);
		baseFrm.draw(this._statusParts._bmpUse, this._sysInfo, gc, pt);
		// Gold uses an icon at x=176 (16*11) and a value at x=304 (16*19). The star row below
		// repeats this layout 16 pixels lower, at y=20.
		this._bmpNum.DrawSmallNumber(new Point(16 * 19, 4),
				this._GaneralData._playerHoldData._pinfo._gold,
				0, this._sysInfo, gc, pt, true);
		
		//所持スター
		
		baseFrm = new FrameBase(new Point(16 * 11, 20),
				PartsBase.GetPartsSize(this._statusParts.ICON_STAR),
				this._statusParts.ICON_STAR);
		baseFrm.draw(this._statusParts._bmpUse, this._sysInfo, gc, pt);
		this._bmpNum.DrawSmallNumber(new Point(16 * 19, 20),
				this._GaneralData._playerHoldData._pinfo._star,
				0, this._sysInfo, gc, pt, true);
	}
	
	/**
	 * メニュー描画
	 * @param gc
	 * @param pt
	 */
	private void DrawMenu(Canvas gc,Paint pt){
		
		//上部フレーム描画
		this.DrawTopFrm(gc, pt);
		
		//所持ポイントを描画
		this.DrawPtAndKey(gc, pt);
		//ボタン1
		this.DrawBtn(new Point(_btnexchange[0].left,_btnexchange[0].top),
				0, 10000, 1, 1,gc,pt);
		//ボタン2
		this.DrawBtn(new Point(_btnexchange[1].left,_btnexchange[1].top),
				1, 1, 0, 10000, gc, pt);
		//ボタン3
		this.DrawBtn(new Point(_btnexchange[2].left,_btnexchange[2].top),
				0, 100000, 1, 10, gc, pt);
		//ボタン4
		this.DrawBtn(new Point(_btnexchange[3].left,_btnexchange[3].top),
				1, 10, 0, 100000, gc, pt);
		//ボタン5
		this.DrawBtn(new Point(_btnexchange[4].left,_btnexchange[4].top),
				0, 1000000, 1, 100, gc, pt);
		//ボタン6
		this.DrawBtn(new Point(_btnexchange[5].left,_btnexchange[5].top),
				1, 100, 0, 1000000, gc, pt);
		//ボタン7
		this.DrawBtn(new Point(_btnexchange[6].left,_btnexchange[6].top),
				0, 100000, 2, 10, gc, pt);
		//ボタン8
		this.DrawBtn(new Point(_btnexchange[7].left,_btnexchange[7].top),
				1, 10, 2, 10, gc, pt);
		
		// The lower help frame sits at y=296, with the exchange help text drawn in black at size
		// 12 at (16,320).
		FrameBase baseFrm = new FrameBase(new Point(0,296),
				PartsBase.GetPartsSize(this._frmParts.BACK_HELPTEXT),
				this._frmParts.BACK_HELPTEXT);
		baseFrm.draw(this._frmParts._bmpUse, this._sysInfo, gc, pt);
		
		DrawUtility.drawText(new Point(16,320),
				_baseText.EXCHANGE_HELP, Color.BLACK, 12,_sysInfo, gc);

	}
	
	
	/**
	 * タイトルバック描画
	 * @param gc グラフィック
	 * @param pt ペイントシンタックス
	 */
	private void DrawBackTitle(Canvas gc,Paint pt){
		// The background picture is drawn at the origin at its own part size.
		FrameBase base_back = new FrameBase(new Point(0,0),
				PartsBase.GetPartsSize(this._backPic.BACK_GROUND_PICTURESIZE),
				this._backPic.BACK_GROUND_PICTURESIZE);
		base_back.draw(this._backPic._bmpUse, this._sysInfo, gc, pt);
	}
	
	/**
	 * ボタン部分
	 * @param gc グラフィック
	 * @param pt ペイント
	 */
	public void DrawButton(Canvas gc,Paint pt){
		
		// Four plates 80 pixels wide sit at y=336, and each is drawn highlighted only when
		// _nowmode equals the mode listed for it. Built by ModeFactory with ExchangeMode, none of
		// the four match, so every plate uses its normal image. Only the first uses
		// PLATE_TEXT_BACK, matching OnRelease, which reacts only to _menus[0].
		this.DrawSingleMenu(new Point(this._menus[0].left,_menus[0].top),
				this._baseMenu.PLATE_TEXT_BACK,
				gc, pt, (this._nowmode == Gamemode.MenuBattle ? true : false));
		this.DrawSingleMenu(new Point(this._menus[1].left,_menus[1].top),
				this._baseMenu.PLATE_TEXT_EMPTY,
				gc, pt, (this._nowmode == Gamemode.MenuParty ? true : false));
		this.DrawSingleMenu(new Point(this._menus[2].left,_menus[2].top),
				this._baseMenu.PLATE_TEXT_EMPTY,
				gc, pt, (this._nowmode == Gamemode.MenuShop ? true : false));
		this.DrawSingleMenu(new Point(this._menus[3].left,_menus[3].top),
				this._baseMenu.PLATE_TEXT_EMPTY,
				gc, pt, (this._nowmode == Gamemode.MenuOther ? true : false));
	}

	/**
	 * 所持ポイント関係描画
	 * @param gc
	 * @param pt
	 */
	private void DrawPtAndKey(Canvas gc, Paint pt) {
		// The totals row at y=40 holds two mini title frames: the exchange title on the left, and
		// net rank at x=192.
		Point drPoint = new Point(0,40);
		FrameBase frBase;
		
		//換金センターフレーム描画
		frBase = new FrameBase(drPoint,
				PartsBase.GetPartsSize(this._frmParts.BACK_MINI_TITLE_FRM),
				this._frmParts.BACK_MINI_TITLE_FRM);
		frBase.draw(this._frmParts._bmpUse, this._sysInfo, gc, pt);
		
		frBase = new FrameBase(new Point(drPoint.x + 8,drPoint.y + 4),
				PartsBase.GetPartsSize(this._otherParts.TEXT_EXCHANGE),
				this._otherParts.TEXT_EXCHANGE);
		frBase.draw(this._otherParts._bmpUse, this._sysInfo, gc, pt);
		
		//所持ランクポイント枠描画
		drPoint = new Point(192,40);
		frBase = new FrameBase(drPoint,
				PartsBase.GetPartsSize(this._frmParts.BACK_MINI_TITLE_FRM),
				this._frmParts.BACK_MINI_TITLE_FRM);
		frBase.draw(this._frmParts._bmpUse, this._sysInfo, gc, pt);
		
		frBase = new FrameBase(new Point(drPoint.x + 8,drPoint.y + 4),
				PartsBase.GetPartsSize(this._otherParts.ICO_EXCHANGE[2]),
				this._otherParts.ICO_EXCHANGE[2]);
		// ICO_EXCHANGE[2] is the icon DrawBtn shows for net-rank amounts. The total is drawn at
		// x=296 (192 + 13*8).
		frBase.draw(this._otherParts._bmpUse, this._sysInfo, gc, pt);
		//所持ランクポイントを描画
		_bmpNum.DrawSmallNumber(new Point(drPoint.x + 13 * 8,drPoint.y + 4),
				this._GaneralData._playerHoldData._record._netRank,
				0, this._sysInfo, gc, pt, true);
		
	}

	/**
	 * ボタン描画
	 * @param gc
	 * @param pt
	 */
	private void DrawBtn(Point dbPoint,int datID,int rvalue,int exID,int evalue,Canvas gc,Paint pt){
		
		// exID chooses which balance to test (0 gold, 1 jewel, any other net rank), and evalue is
		// the amount that would be charged.
		boolean canConvert = false;
		//交換可能か否か判断
		if(exID == 0){
			canConvert = this._GaneralData._playerHoldData._pinfo.IsSpendableGold(evalue);
		}else if(exID == 1){
			canConvert = this._GaneralData._playerHoldData._pinfo.IsSpendableJewel(evalue);
		}else{
			canConvert = this._GaneralData._playerHoldData._record.IsSpendableNetRank(evalue);
		}
		
		FrameBase baseFrm;
		Rect buttonImg;
		
		// Affordability only swaps the button art; taps on a disabled button are still recorded
		// and rechecked in Action.
		if(canConvert){
			buttonImg = this._frmParts.BACK_BTN_ENABLE;
		}else{
			buttonImg = this._frmParts.BACK_BTN_DISABLE;
		}
		
		//背景描画
		baseFrm = new FrameBase(dbPoint,
				PartsBase.GetPartsSize(buttonImg),
				buttonImg);
		baseFrm.draw(this._frmParts._bmpUse, this._sysInfo, gc, pt);
		
		//払い出しアイコン
		buttonImg = this._otherParts.ICO_EXCHANGE[datID];
		baseFrm = new FrameBase(new Point(dbPoint.x + 16,dbPoint.y + 4),
				PartsBase.GetPartsSize(buttonImg),
				buttonImg);
		baseFrm.draw(this._otherParts._bmpUse, this._sysInfo, gc, pt);
		
		//メイン数字描画
		this._bmpNum.DrawSmallNumber(new Point(dbPoint.x + 13 * 8,dbPoint.y + 4),
				rvalue, 0, this._sysInfo, gc, pt, true);
		
		//消費アイコン
		buttonImg = this._otherParts.ICO_EXCHANGE[exID];
		baseFrm = new FrameBase(new Point(dbPoint.x + 16,dbPoint.y + 4 + 16),
				PartsBase.GetPartsSize(buttonImg),
				buttonImg);
		baseFrm.draw(this._otherParts._bmpUse, this._sysInfo, gc, pt);
		
		this._bmpNum.DrawSmallNumber(new Point(dbPoint.x + 13 * 8,dbPoint.y + 4 + 16),
				evalue, 0, this._sysInfo, gc, pt, true);
	}
	
	/**
	 * 個別メニュー
	 * @param gc グラフィック
	 * @param pt ペイント
	 * @param drawpoint 座標
	 * @param picids ピック
	 */
	public void DrawSingleMenu(Point drawpoint,Rect[] picids,Canvas gc,Paint pt,boolean isnow){
		// isnow selects the second image of each pair and moves the label from 24 to 16 pixels
		// below the plate top. Sizes are always read from index 0, so the selected image is drawn
		// at index 0's size.
		int drawIndex = 0;
		if(isnow){
			drawIndex = 1;
		}
		FrameBase base_helpmain;
		base_helpmain = new FrameBase(drawpoint,
				PartsBase.GetPartsSize(this._baseMenu.PLATE_BACK[0]),
				this._baseMenu.PLATE_BACK[drawIndex]);
		base_helpmain.draw(this._baseMenu._bmpUse, this._sysInfo, gc, pt);
		
		int drawble_height = 24;
		if(isnow){
			drawble_height = 16;
		}
		base_helpmain = new FrameBase(new Point(drawpoint.x,drawpoint.y + drawble_height),
				PartsBase.GetPartsSize(picids[0]),
				picids[drawIndex]);
		base_helpmain.draw(this._baseMenu._bmpUse, this._sysInfo, gc, pt);
	}
	
	@Override
	protected void OnRelease(MotionEvent event) {
		// Touch coordinates are mapped into game space through _sysInfo before any rect test.
		Point realPoint = this._sysInfo.GetPosition(event.getX(), event.getY());
		Gamemode[] tapmenus = new Gamemode[]{
				Gamemode.MenuShop,
		};
		// Only the first plate responds. It stores sound ID 0, targets MenuShop, raises the change
		// flag and saves player data through the editor from _sysInfo.
		if(RegionUtility.IsPointInRect(realPoint, this._menus[0])){
			this._GaneralData._playerHoldData._playsoundID = 0;
			this.SetNextMode(tapmenus[0]);
			this.SetChangeMode(true);
			this._GaneralData._playerHoldData.SaveData(this._sysInfo.GetEditor());
		}
		// The eight button rects do not overlap, so at most one index matches. A tap that hits
		// none leaves any pending index unchanged, and this loop runs even when the plate test
		// above matched.
		for(int i = 0;i < this._btnexchange.length; i++){
			if(RegionUtility.IsPointInRect(realPoint, this._btnexchange[i])){
				this._pushBtnID = i;
			}
		}
	}
	
	/**
	 * レート取得
	 */
	public int GetRate(){
		// Fixed at 10000; not derived from the rate table in Action.
		return 10000;
	}
}
