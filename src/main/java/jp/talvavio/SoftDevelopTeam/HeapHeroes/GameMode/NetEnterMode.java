/*
 * A network-play entry menu screen that draws the player's status, their battle keys and rank, and
 * six option rows, some of which unlock with game progress, above a row of four bottom buttons.
 * Each tick, Action advances the effects and the _gameFrm counter, which Draw then uses to choose
 * between the two frames of its blinking sprites. OnRelease turns a tap into the next mode. For
 * the option rows it also stores a kind number from 0 to 5 in _netStageKind, then calls
 * SetNextMode and SetChangeMode(true). The unlock tests are written twice, once in DrawMenu and
 * once in OnRelease, and the two copies must stay identical so that a row drawn as locked also
 * ignores taps.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import Effect.EffectManager;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.BackFrameParts;
import CyleNor.BaseMenuPlateParts;
import CyleNor.NetModeParts;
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

public class NetEnterMode extends ModeBase {
	StageBackGround _backPic;
	/**
	 * Four 80 by 64 button slots side by side along the bottom strip (y 336 to 400), together
	 * covering x 0 to 320. Slot 0 leads back to MenuBattle and slot 3 leads to WatchSendStage.
	 * Slots 1 and 2 are drawn with empty plates and OnRelease never tests them.
	 */
	Rect[] _menus = { new Rect(0, 336, 80, 400), new Rect(80, 336, 160, 400),
			new Rect(160, 336, 240, 400), new Rect(240, 336, 320, 400) };
	BaseMenuPlateParts _baseMenu;
	/**
	 * Tick counter that Action keeps in the range 0 to 99. The expression (_gameFrm/5)%2 turns it
	 * into a sprite frame index that switches between 0 and 1 every five ticks.
	 */
	int _gameFrm;
	BitmapNumber _bmpNum;
	BackFrameParts _frmParts;
	StatusParts _statusParts;
	// フレーム座標定数
	Rect _netBignner = new Rect(16, 68, 304, 108);
	/**
	 * Each option row is 288 wide and 40 tall, and the tops step by 44 from y 68 (68, 112, 156,
	 * 200, 244, 288), leaving 4-pixel gaps. Every rect is both the drawing origin (left, top) and
	 * the tap area, so no two rows can match the same tap.
	 */
	Rect _netNormal = new Rect(16, 112, 304, 152);
	Rect _netVeteran = new Rect(16, 156, 304, 196);
	Rect _netExpert = new Rect(16, 200, 304, 240);
	Rect _netMaster = new Rect(16, 244, 304, 284);
	Rect _netSearch = new Rect(16, 288, 304, 328);
	//ネット対戦用パーツ
	NetModeParts _netParts;
	//エフェクトマネージャー
	EffectManager _manager;

	/**
	 * Builds every sprite sheet that the draw methods read and starts background music. _manager
	 * has to exist before the first Action or Draw call, because both of those use it with no null
	 * check.
	 */
	public NetEnterMode(Gamemode nextmode, Resources resources,
			Generaldata generalData, GameSystemInfo info) {
		super(nextmode, resources, generalData, info);
		_BackColor = Color.BLACK;
		_backPic = PartsFactory.GetMenuBackGroundPicture(resources);
		_baseMenu = new BaseMenuPlateParts(resources);
		_bmpNum = new BitmapNumber(GameSystemInfo.DecordResource(resources,
				R.drawable.systemnumbers));
		_frmParts = new BackFrameParts(resources);
		_statusParts = new StatusParts(resources);
		_netParts=new NetModeParts(resources);
		// Plays BGM track 0, passing the player's saved BGM setting as the second argument.
		_GaneralData._SoundBox.BgmPlay(0, _GaneralData._playerHoldData._isplayBGM);
		//エフェクトマネージャー生成
		_manager=new EffectManager();
	}

	@Override
	public void Action(int gameFrm) {
		// RemoveEffects runs before StepupEffects on every tick, and this same order must be kept
		// each tick.
		_manager.RemoveEffects();
		_manager.StepupEffects();
		_gameFrm++;
		// The wrap happens after 99 rather than at some other value because 100 is a multiple of
		// 10, so the blink pattern never breaks. At 99, 99/5 = 19 gives index 1, and after the
		// wrap 0/5 = 0 gives index 0, exactly as an ordinary step from 99 to 100 would.
		if (99<_gameFrm) {
			_gameFrm=0;
			}
		_GaneralData._playerHoldData.UpdateKey();
	}

	@Override
	public void Draw(Canvas canvas) {
		// Painter's order: the background goes first, then the menu rows, then the buttons, and
		// the effects go last so they appear on top of everything. A single Paint object is shared
		// by all the helper methods.
		Paint paint = new Paint();
		DrawBackTitle(canvas, paint);
		DrawMenu(canvas, paint);
		DrawButton(canvas, paint);
		_manager.DrawEffects(_GaneralData._playerHoldData, _sysInfo, canvas, paint);
	}

	/**
	 * Draws the header strip at y 0, which holds the name label, the name itself, max power, gold
	 * and stars.
	 */
	private void DrawTopFrm(Canvas canvas, Paint paint) {
		FrameBase frm;
		// タイトル部分に下敷きを引く
		frm = new FrameBase(new Point(0, 0),
				PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT),
				_frmParts.BACK_HELPTEXT);
		frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		// ネーム
		frm = new FrameBase(new Point(8, 0),
				PartsBase.GetPartsSize(_statusParts.TEXT_NAME),
				_statusParts.TEXT_NAME);
		frm.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		// Draws the name one element at a time, 16 pixels apart, starting at x 8 on line y 16. For
		// example, a five-element name places its characters at x 8, 24, 40, 56 and 72. An empty
		// array draws only the label.
		for (int i = 0; i < _GaneralData._playerHoldData._userName.length; i++) {
			_bmpNum.DrawText(new Point(8 + i * 16, 16),
					_GaneralData._playerHoldData._userName[i], _sysInfo, canvas,
					paint);
		}
		// 最大パワー
		frm = new FrameBase(new Point(80, 0),
				PartsBase.GetPartsSize(_statusParts.ICON_MAXPOW),
				_statusParts.ICON_MAXPOW);
		frm.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(152, 16),
				_GaneralData._playerHoldData._record._maxpow, 0,
				_sysInfo, canvas, paint, true);
		// 金
		frm = new FrameBase(new Point(176, 4),
				PartsBase.GetPartsSize(_statusParts.ICON_GOLD),
				_statusParts.ICON_GOLD);
		frm.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(304, 4),
				_GaneralData._playerHoldData._pinfo._gold, 0,
				_sysInfo, canvas, paint, true);
		// 星
		frm = new FrameBase(new Point(176, 20),
				PartsBase.GetPartsSize(_statusParts.ICON_STAR),
				_statusParts.ICON_STAR);
		frm.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(304, 20),
				_GaneralData._playerHoldData._pinfo._star, 0,
				_sysInfo, canvas, paint, true);
	}

	/**
	 * Draws the row at y 40: the battle key counter on the left and the network rank on the right.
	 */
	private void DrawPtAndKey(Canvas canvas, Paint paint) {
		FrameBase frm;
		Point pos = new Point(0, 40);
		// 対戦鍵表示
		frm = new FrameBase(pos,
				PartsBase.GetPartsSize(_frmParts.BACK_MINI_TITLE_FRM),
				_frmParts.BACK_MINI_TITLE_FRM);
		frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		frm = new FrameBase(new Point(pos.x + 8, pos.y + 4),
				PartsBase.GetPartsSize(_netParts.TEXT_BATTLE_KEY),
				_netParts.TEXT_BATTLE_KEY);
		frm.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
		// Draws one key icon for each key held, at x = 32 + 16·i. For three keys the icons land at
		// x 32, 48 and 64. All the icons use the same blink frame, so they flash together, and a
		// count of zero or less draws no icons.
		for (int i = 0; i < _GaneralData._playerHoldData._battleKey; i++) {
			frm = new FrameBase(new Point(pos.x + 32 + i*16, pos.y+4),
					PartsBase.GetPartsSize(_netParts.BATTLE_KEY[(_gameFrm/5)%2]),
					_netParts.BATTLE_KEY[(_gameFrm/5)%2]);
			frm.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
			
		}
		
		// ランク
		pos = new Point(192,40);
		frm = new FrameBase(pos,
				PartsBase.GetPartsSize(_frmParts.BACK_MINI_TITLE_FRM),
				_frmParts.BACK_MINI_TITLE_FRM);
		frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		frm = new FrameBase(new Point(pos.x +8, pos.y + 4),
				PartsBase.GetPartsSize(_netParts.ICON_JEWEL),
				_netParts.ICON_JEWEL);
		frm.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
		// The rank number sits 104 pixels to the right of the panel origin, at x 296.
		_bmpNum.DrawSmallNumber(
				new Point(pos.x + 104, pos.y + 4),
				_GaneralData._playerHoldData._record._netRank,
				0,_sysInfo, canvas, paint, true);
	}

	/**
	 * Draws the header and the key row, then the six option rows. Every open row is drawn as
	 * frame, title sprite, then text at (left+16, top+28). Every locked row is drawn as a disabled
	 * frame plus TEXT_LOCK, and shows NET_CONDITION[kind] in place of the menu text. Kind numbers
	 * match the _netStageKind values that OnRelease stores.
	 */
	private void DrawMenu(Canvas canvas, Paint paint) {
		
		FrameBase frm;
		DrawTopFrm(canvas, paint);
		DrawPtAndKey(canvas, paint);
		// 初級ネット
		frm = new FrameBase(new Point(_netBignner.left, _netBignner.top),
				PartsBase.GetPartsSize(_frmParts.BACK_NET_FRM),
				_frmParts.BACK_NET_FRM);
		frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		
		frm = new FrameBase(new Point(_netBignner.left, _netBignner.top),
				PartsBase.GetPartsSize(_netParts.TITLE_BIGNNER),
				_netParts.TITLE_BIGNNER);
		frm.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
		DrawUtility.drawText(new Point(16 + _netBignner.left, 28 + _netBignner.top),
				_baseText.NET_MENU_BIGNNER,Color.BLACK, 12, _sysInfo,
				canvas);
		// 勝利数を表示
		int wc = _GaneralData._playerHoldData._record.GetMultiWinCount(0);
		if (wc > 0) {
			frm = new FrameBase(new Point(232+_netBignner.left, _netBignner.top),
					PartsBase.GetPartsSize(_netParts.ICON_WINS), _netParts.ICON_WINS);
			frm.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
			_bmpNum.DrawSmallNumber(new Point(272+_netBignner.left, _netBignner.top),
					wc, 0, _sysInfo, canvas, paint, true);
		}

		// ノーマルネット
		Point pos = new Point(_netNormal.left, _netNormal.top);
		// Normal is locked while _mainStageStep is 7 or less and the main stage is not cleared.
		// This is the exact negation of the tap test in OnRelease. For example, step 7 and not
		// cleared means locked, while step 8 means open.
		if (7 >= _GaneralData._playerHoldData._mainStageStep
				&& !_GaneralData._playerHoldData._record._isMainStageClear) {
			// ノーマルネットもベテランネットも開放されていない時に表示
			frm = new FrameBase(new Point(pos.x, pos.y),
					PartsBase.GetPartsSize(_frmParts.BACK_NET_DISABLE),
					_frmParts.BACK_NET_DISABLE);
			frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
			frm = new FrameBase(new Point(pos.x, pos.y),
					PartsBase.GetPartsSize(_netParts.TEXT_LOCK),
					_netParts.TEXT_LOCK);
			frm.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
			DrawUtility.drawText(new Point(16 + pos.x, 28 + pos.y),
					_baseText.NET_CONDITION[1],Color.BLACK, 12, _sysInfo,
					canvas);
		} else {
			frm = new FrameBase(new Point(pos.x, pos.y),
					PartsBase.GetPartsSize(_frmParts.BACK_NET_FRM),
					_frmParts.BACK_NET_FRM);
			frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
			frm = new FrameBase(new Point(pos.x, pos.y),
					PartsBase.GetPartsSize(_netParts.TITLE_NORMAL),
					_netParts.TITLE_NORMAL);
			frm.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
			DrawUtility.drawText(new Point(16 + pos.x, 28 + pos.y),
					_baseText.NET_MENU_NORMAL, Color.BLACK, 12, _sysInfo,
					canvas);
			// 勝利数を表示
			wc = _GaneralData._playerHoldData._record.GetMultiWinCount(1);
			if (wc > 0) {
				frm = new FrameBase(new Point(232+pos.x, pos.y),
						PartsBase.GetPartsSize(_netParts.ICON_WINS),
						_netParts.ICON_WINS);
				frm.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
				_bmpNum.DrawSmallNumber(new Point(272+pos.x, pos.y), wc,
						0, _sysInfo, canvas, paint, true);
			}
		}
		// ベテランネット
		pos = new Point(_netVeteran.left, _netVeteran.top);
		// The veteran row opens only once the main stage is cleared, whatever the step value is.
		if (_GaneralData._playerHoldData._record._isMainStageClear) {
			frm = new FrameBase(new Point(pos.x, pos.y),
					PartsBase.GetPartsSize(_frmParts.BACK_NET_FRM),
					_frmParts.BACK_NET_FRM);
			frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
			frm = new FrameBase(new Point(pos.x, pos.y),
					PartsBase.GetPartsSize(_netParts.TITLE_VETERAN),
					_netParts.TITLE_VETERAN);
			frm.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
			DrawUtility.drawText(new Point(16 + pos.x, 28 + pos.y),
					_baseText.NET_MENU_VETERAN, Color.BLACK, 12, _sysInfo,
					canvas);
			wc = _GaneralData._playerHoldData._record.GetMultiWinCount(2);
			if (wc > 0) {
				frm = new FrameBase(new Point(232+pos.x, pos.y),
						PartsBase.GetPartsSize(_netParts.ICON_WINS),
						_netParts.ICON_WINS);
				frm.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
				_bmpNum.DrawSmallNumber(new Point(272+pos.x, pos.y), wc,
						0, _sysInfo, canvas, paint, true);
			}
		} else {
			frm = new FrameBase(new Point(pos.x, pos.y),
					PartsBase.GetPartsSize(_frmParts.BACK_NET_DISABLE),
					_frmParts.BACK_NET_DISABLE);
			frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
			frm = new FrameBase(new Point(pos.x, pos.y),
					PartsBase.GetPartsSize(_netParts.TEXT_LOCK),
					_netParts.TEXT_LOCK);
			frm.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
			DrawUtility.drawText(new Point(16 + pos.x, 28 + pos.y),
					_baseText.NET_CONDITION[2], Color.BLACK, 12, _sysInfo,
					canvas);
		}

		// コアネット・エキスパート
		pos = new Point(_netExpert.left, _netExpert.top);
		// Expert needs _mainloop to be 2 or more. A value of 1 keeps the row locked with
		// NET_CONDITION[3].
		if (1 < _GaneralData._playerHoldData._record._mainloop) {
			frm = new FrameBase(new Point(pos.x, pos.y),
					PartsBase.GetPartsSize(_frmParts.BACK_NET_FRM),
					_frmParts.BACK_NET_FRM);
			frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
			frm = new FrameBase(new Point(pos.x, pos.y),
					PartsBase.GetPartsSize(_netParts.TEXT_EXPERT),
					_netParts.TEXT_EXPERT);
			frm.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
			DrawUtility.drawText(new Point(16 + pos.x, 28 + pos.y),
					_baseText.NET_MENU_EXPERT, Color.BLACK, 12, _sysInfo,
					canvas);
			wc = _GaneralData._playerHoldData._record.GetMultiWinCount(3);
			if (wc > 0) {
				frm = new FrameBase(new Point(232+pos.x, pos.y),
						PartsBase.GetPartsSize(_netParts.ICON_WINS),
						_netParts.ICON_WINS);
				frm.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
				_bmpNum.DrawSmallNumber(new Point(272+pos.x, pos.y), wc,
						0, _sysInfo, canvas, paint, true);
			}
		} else {
			frm = new FrameBase(new Point(pos.x, pos.y),
					PartsBase.GetPartsSize(_frmParts.BACK_NET_DISABLE),
					_frmParts.BACK_NET_DISABLE);
			frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
			frm = new FrameBase(new Point(pos.x, pos.y),
					PartsBase.GetPartsSize(_netParts.TEXT_LOCK),
					_netParts.TEXT_LOCK);
			frm.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
			DrawUtility.drawText(new Point(16 + pos.x, 28 + pos.y),
					_baseText.NET_CONDITION[3], Color.BLACK, 12, _sysInfo,
					canvas);
		}
		// コアネット・マスター
		pos = new Point(_netMaster.left, _netMaster.top);
		// Master needs _mainloop to be 5 or more. Unlike the other open rows, this one draws no
		// win count.
		if (4 < _GaneralData._playerHoldData._record._mainloop) {
			frm = new FrameBase(new Point(pos.x, pos.y),
					PartsBase.GetPartsSize(_frmParts.BACK_NET_FRM),
					_frmParts.BACK_NET_FRM);
			frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
			frm = new FrameBase(new Point(pos.x, pos.y),
					PartsBase.GetPartsSize(_netParts.TITLE_MASTER),
					_netParts.TITLE_MASTER);
			frm.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
			DrawUtility.drawText(new Point(16 + pos.x, 28 + pos.y),
					_baseText.NET_MENU_MASTER, Color.BLACK, 12, _sysInfo,
					canvas);
		} else {
			frm = new FrameBase(new Point(pos.x, pos.y),
					PartsBase.GetPartsSize(_frmParts.BACK_NET_DISABLE),
					_frmParts.BACK_NET_DISABLE);
			frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
			frm = new FrameBase(new Point(pos.x, pos.y),
					PartsBase.GetPartsSize(_netParts.TEXT_LOCK),
					_netParts.TEXT_LOCK);
			frm.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
			DrawUtility.drawText(new Point(16 + pos.x, 28 + pos.y),
					_baseText.NET_CONDITION[4], Color.BLACK, 12, _sysInfo,
					canvas);
		}

		// 自動検索
		pos = new Point(_netSearch.left, _netSearch.top);
		// The search row is never locked. It uses the BACK_OTHERMENU frame, and its text sits at
		// y+32 where the other rows use y+28.
		frm = new FrameBase(new Point(pos.x, pos.y),
				PartsBase.GetPartsSize(_frmParts.BACK_OTHERMENU),
				_frmParts.BACK_OTHERMENU);
		frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		frm = new FrameBase(new Point(pos.x, pos.y),
				PartsBase.GetPartsSize(_netParts.TITLE_SEARCH),
				_netParts.TITLE_SEARCH);
		frm.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
		DrawUtility.drawText(new Point(pos.x + 16, pos.y + 32),
				_baseText.NET_MENU_SEARCH, Color.BLACK, 12, _sysInfo, canvas);
	}

	/**
	 * Fills the screen from the origin with the menu background picture, drawn at that picture's
	 * own part size.
	 */
	private void DrawBackTitle(Canvas canvas, Paint paint) {
		// 背景を描画
		FrameBase frm = new FrameBase(new Point(0, 0),
				PartsBase.GetPartsSize(_backPic.BACK_GROUND_PICTURESIZE),
				_backPic.BACK_GROUND_PICTURESIZE);
		frm.draw(_backPic._bmpUse, _sysInfo, canvas, paint);

	}

	/**
	 * Slot 0 shows the back label. Slots 1 to 3 use empty plates, and each slot is marked active
	 * when _nowmode equals the mode named beside it. The watch label is laid over slot 3, offset
	 * by 4 and 24.
	 */
	public void DrawButton(Canvas canvas, Paint paint) {
		// メニューボタンを描画
		DrawSingleMenu(new Point(_menus[0].left, _menus[0].top),
				_baseMenu.PLATE_TEXT_BACK, canvas, paint,
				_nowmode == Gamemode.MenuBattle);
		DrawSingleMenu(new Point(_menus[1].left, _menus[1].top),
				_baseMenu.PLATE_TEXT_EMPTY, canvas, paint,
				_nowmode == Gamemode.MenuParty);
		DrawSingleMenu(new Point(_menus[2].left, _menus[2].top),
				_baseMenu.PLATE_TEXT_EMPTY, canvas, paint,
				_nowmode == Gamemode.MenuShop);
		DrawSingleMenu(new Point(_menus[3].left, _menus[3].top),
				_baseMenu.PLATE_TEXT_EMPTY, canvas, paint,
				_nowmode == Gamemode.MenuOther);
		FrameBase frm = new FrameBase(new Point(_menus[3].left+4, _menus[3].top+24),
				PartsBase.GetPartsSize(_netParts.TEXT_WATCHTEXT),
				_netParts.TEXT_WATCHTEXT);
		frm.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
		//報酬とれるか判定
		if(_GaneralData._playerHoldData._netData.HaveGetableBonusStage()){
			// Gives 0 for ticks 0 to 4, 1 for ticks 5 to 9, and so on. ICON_PRIZE therefore needs
			// at least two entries.
			int count = _gameFrm / 5 % 2;
			frm = new FrameBase(new Point(_menus[3].left, _menus[3].top),
					PartsBase.GetPartsSize(_netParts.ICON_PRIZE[count]),
					_netParts.ICON_PRIZE[count]);
			frm.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
		}
	}

	/**
	 * Both the plate array and textRects must hold at least two rects, with [0] for idle and [1]
	 * for active. Both states are drawn at the size of entry [0].
	 */
	public void DrawSingleMenu(Point pos, Rect[] textRects, Canvas canvas,
			Paint paint, boolean isActive) {
		// アクティブかどうかでテキストの位置を変える。
		FrameBase frm = new FrameBase(pos,
				PartsBase.GetPartsSize(_baseMenu.PLATE_BACK[0]),
				_baseMenu.PLATE_BACK[isActive ? 1 : 0]);
		frm.draw(_baseMenu._bmpUse, _sysInfo, canvas, paint);
		// When the button is active, the label is drawn 8 pixels higher: 16 below the top in place
		// of 24.
		int offsetY = isActive ? 16 : 24;
		frm = new FrameBase(new Point(pos.x, pos.y + offsetY),
				PartsBase.GetPartsSize(textRects[0]),
				textRects[isActive ? 1 : 0]);
		frm.draw(_baseMenu._bmpUse, _sysInfo, canvas, paint);

	}

	@Override
	protected void OnRelease(MotionEvent event) {
		// Converts raw screen coordinates into game coordinates, so that every rect below can be
		// tested in the game's own coordinate system.
		Point touchPoint = _sysInfo.GetPosition(event.getX(), event.getY());
		// Entry i here pairs with _menus[i] in the loop below, so the loop bound of 1 must never
		// go above the length of this array.
		Gamemode[] nextmodes = { Gamemode.MenuBattle, };

		// タッチ解除時の処理
		for (int i = 0; i < 1; i++) {
			if (RegionUtility.IsPointInRect(touchPoint, _menus[i])) {
				_GaneralData._playerHoldData._playsoundID = 0;
				SetNextMode(nextmodes[i]);
				SetChangeMode(true);
				// Only the bottom-button exits save player data through the editor. The option
				// rows change mode without saving.
				_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
			}
		}
		// Slot 3 opens WatchSendStage. This is the same slot where the watch label and the prize
		// icon are drawn.
		if (RegionUtility.IsPointInRect(touchPoint, _menus[3])) {
			_GaneralData._playerHoldData._playsoundID = 0;
			SetNextMode(Gamemode.WatchSendStage);
			SetChangeMode(true);
			_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
		}
		// 選択肢のタッチ判定
		if (RegionUtility.IsPointInRect(touchPoint, _netBignner)) {
			_GaneralData._playerHoldData._playsoundID = 0;
			SetNextMode(Gamemode.MenuNetStageSelect);
			_GaneralData._gameParameter._netStageKind = 0;
			SetChangeMode(true);
		}
		// 選択肢のタッチ判定
		if ((7 < _GaneralData._playerHoldData._mainStageStep || _GaneralData._playerHoldData._record._isMainStageClear)
				&& RegionUtility.IsPointInRect(touchPoint, _netNormal)) {
			_GaneralData._playerHoldData._playsoundID = 0;
			SetNextMode(Gamemode.MenuNetStageSelect);
			_GaneralData._gameParameter._netStageKind = 1;
			SetChangeMode(true);
		}
		// Veteran (kind 2) has the same cleared-main-stage requirement that DrawMenu uses to
		// unlock it.
		if (_GaneralData._playerHoldData._record._isMainStageClear
				&& RegionUtility.IsPointInRect(touchPoint, _netVeteran)) {
			_GaneralData._playerHoldData._playsoundID = 0;
			SetNextMode(Gamemode.MenuNetStageSelect);
			_GaneralData._gameParameter._netStageKind = 2;
			SetChangeMode(true);
		}
		// Expert (kind 3) uses the same _mainloop of 2 or more as its drawing code.
		if (1<_GaneralData._playerHoldData._record._mainloop
				&& RegionUtility.IsPointInRect(touchPoint, _netExpert)) {
			_GaneralData._playerHoldData._playsoundID = 0;
			SetNextMode(Gamemode.MenuNetStageSelect);
			//コア種別を設定
			_GaneralData._gameParameter._netStageKind = 3;
			SetChangeMode(true);
		}
		// Master (kind 4) needs _mainloop of 5 or more, which matches the drawn lock state.
		if (4<_GaneralData._playerHoldData._record._mainloop
				&& RegionUtility.IsPointInRect(touchPoint, _netMaster)) {
			_GaneralData._playerHoldData._playsoundID = 0;
			SetNextMode(Gamemode.MenuNetStageSelect);
			//コア種別を設定
			_GaneralData._gameParameter._netStageKind = 4;
			SetChangeMode(true);
		}
		// Search is never locked. It goes to MenuNetSearch, not to stage select, and stores kind
		// 5.
		if (RegionUtility.IsPointInRect(touchPoint, _netSearch)) {
			_GaneralData._playerHoldData._playsoundID = 0;
			SetNextMode(Gamemode.MenuNetSearch);
			//コア種別を設定
			_GaneralData._gameParameter._netStageKind = 5;
			SetChangeMode(true);
		}
	}

}
