/*
 * Runs the bonus screen, where the player opens timed treasure chests for rewards. The constructor
 * loads the graphics, plays music, refreshes which chests are enabled and may request an
 * interstitial ad. Each frame, Action updates the effects and treasure state, and Draw paints the
 * background, status bar, chest grid, help text, buttons and effects. OnRelease hit-tests a tap
 * against the leftmost button and the twelve chest regions. A chest tap opens it, applies the
 * reward through TreasureEffect, starts a flying-icon effect and saves the player data.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import Effect.EffectManager;
import Effect.MoveEffect;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.BackFrameParts;
import CyleNor.BaseMenuPlateParts;
import CyleNor.IconParts;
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

public class BonusMode extends ModeBase {
	/**
	 * ゲームフレームのカウント
	 */
	int _gameFrm;
	/**
	 * 後ろの背景
	 */
	StageBackGround _backPic;
	/**
	 * 基本メニューパーツ
	 */
	BaseMenuPlateParts _baseMenu;
	/**
	 * 数字パーツ
	 */
	BitmapNumber _bmpNum;
	/**
	 * 枠パーツ
	 */
	BackFrameParts _frmParts;
	/**
	 * ステータスパーツ
	 */
	StatusParts _statusParts;
	/**
	 * その他パーツ
	 */
	OtherParts _otherParts;
	/*
	 * インストールしたアプリアイコンへのアクセス
	 */
	IconParts _appIcons[];
	/**
	 * エフェクトマネージャ
	 */
	EffectManager _manager;

	/**
	 * メニュー
	 */
	Rect[] _menus = {
			new Rect(0, 336, 80, 400),
			new Rect(80, 336, 160, 400),
			new Rect(160, 336, 240, 400),
			new Rect(240, 336, 320, 400) };

	/**
	 * 宝箱の枠
	 */
	Rect[] _ChestRegion = {
			new Rect(8, 56, 72, 120),
			new Rect(88, 56, 152, 120),
			new Rect(168, 56, 232, 120),
			new Rect(248, 56, 312, 120),
			new Rect(8, 136, 72, 200),
			new Rect(88, 136, 152, 200),
			new Rect(168, 136, 232, 200),
			new Rect(248, 136, 312, 200),
			new Rect(8, 216, 72, 280),
			new Rect(88, 216, 152, 280),
			new Rect(168, 216, 232, 280),
			new Rect(248, 216, 312, 280), };

	/**
	 * コンストラクタ
	 * 
	 * @param mode
	 * @param res
	 * @param data
	 * @param info
	 */
	public BonusMode(Gamemode mode, Resources res, Generaldata data,
			GameSystemInfo info) {
		super(mode, res, data, info);

		_BackColor = Color.BLACK;

		// パーツの読み込み
		_backPic = PartsFactory.GetMenuBackGroundPicture(res);
		_baseMenu = new BaseMenuPlateParts(res);
		_bmpNum = new BitmapNumber(
				GameSystemInfo.DecordResource(res, R.drawable.systemnumbers));
		_frmParts = new BackFrameParts(res);
		_statusParts = new StatusParts(res);
		_otherParts = new OtherParts(res);

		// アプリアイコン
		_appIcons = new IconParts[8];
		// Icons fill slots 0–7, and DrawMenu pairs slot k with chest region k+4, so this order
		// sets which icon sits over which chest in the lower two rows.
		_appIcons[0] = new IconParts(GameSystemInfo.DecordResource(res,
				R.drawable.iconpower));
		_appIcons[1] = new IconParts(GameSystemInfo.DecordResource(res,
				R.drawable.iconencounter));
		_appIcons[2] = new IconParts(GameSystemInfo.DecordResource(res,
				R.drawable.icontap));
		_appIcons[3] = new IconParts(GameSystemInfo.DecordResource(res,
				R.drawable.iconvictory));
		_appIcons[4] = new IconParts(GameSystemInfo.DecordResource(res,
				R.drawable.iconbrave));
		_appIcons[5] = new IconParts(GameSystemInfo.DecordResource(res,
				R.drawable.icononeside));
		_appIcons[6] = new IconParts(GameSystemInfo.DecordResource(res,
				R.drawable.iconmonster));
		_appIcons[7] = new IconParts(GameSystemInfo.DecordResource(res,
				R.drawable.iconunion));
		// BGMの再生
		_GaneralData._SoundBox.BgmPlay(0, _GaneralData._playerHoldData._isplayBGM);
		// マネージャ生成
		_manager = new EffectManager();

		// インストールデータの更新
		UpdateInstallData();

		// 広告の表示
		if (!_sysInfo._isRemoveAd) {
			SetShowInterstitial(true);
		}
	}

	/**
	 * インストールデータの更新
	 */
	private void UpdateInstallData() {
		// Treasure state is refreshed before the enable flags are rewritten, and this loop changes
		// only entries from index 4 upward, so treasures 0–3 are left as they were.
		_GaneralData._playerHoldData.UpdateTreasure();

		// Install flag i maps to treasure i+4, so treasures needs at least _AppInstalled.length +
		// 4 entries; for example flag 0 enables treasure 4, the chest under _appIcons[0].
		for (int i = 0; i < _sysInfo._AppInstalled.length; i++) {
			// A paid state enables every app-linked chest whatever the install flags say.
			if(_sysInfo.IsPaied())
			{
				_GaneralData._playerHoldData._treasures[i + 4]._isEnable=true;
				continue;
			}
			
			_GaneralData._playerHoldData._treasures[i + 4]._isEnable = _sysInfo._AppInstalled[i];
		}
	}

	@Override
	/**
	 * プレイヤーデータベース更新&&アニメーション更新
	 */
	public void Action(int gameFrm) {

		// Finished effects are removed before the rest advance, so each live effect steps once per
		// frame.
		_manager.RemoveEffects();
		_manager.StepupEffects();
		_GaneralData._playerHoldData.UpdateTreasure();

		// ゲーム時間の加算とセット
		_gameFrm++;
		// Keeps the counter in 0–99: the call that would make it 100 sets it back to 0.
		if (99 < _gameFrm) {
			_gameFrm = 0;

		}
	}

	@Override
	/**
	 * 画像の描写
	 */
	public void Draw(Canvas cv) {

		
		
		// Paints back to front: background, then status bar, chests and help text, then buttons,
		// then effects last so flying treasure icons appear above everything.
		Paint paint = new Paint();

		// 背景の描写
		DrawBackTitle(cv, paint);
		//メニュー描写
		DrawMenu(cv, paint);
		//ボタンの描写
		DrawButton(cv, paint);
		
		//エフェクト描写
		_manager.DrawEffects(_GaneralData._playerHoldData, _sysInfo, cv, paint);
	}

	/**
	 * 上部ステータス枠の描写
	 * @param cv
	 * @param paint
	 */
	private void DrawTopFrm(Canvas cv, Paint paint) {
		Rect frame;
		FrameBase base;
		
		//説明の枠
		frame = _frmParts.BACK_HELPTEXT;
		base=new FrameBase(new Point(0, 0), PartsBase.GetPartsSize(frame), frame);
		base.draw(_frmParts._bmpUse, _sysInfo, cv, paint);
		
		//主人公名の枠
		frame = _statusParts.TEXT_NAME;
		// The name is drawn one glyph at a time, 16 px apart from x=8, so the third character sits
		// at x=40.
		base=new FrameBase(new Point(8, 0), PartsBase.GetPartsSize(frame), frame);
		base.draw(_statusParts._bmpUse, _sysInfo, cv, paint);
		
		//主人公名
		for(int i=0;i<_GaneralData._playerHoldData._userName.length;++i)
			_bmpNum.DrawText(new Point(8+i*16, 16), _GaneralData._playerHoldData._userName[i], _sysInfo, cv, paint);
		
		
		//歴代最長を示す枠
		frame = _statusParts.ICON_MAXPOW;
		base=new FrameBase(new Point(80, 0), PartsBase.GetPartsSize(frame), frame);
		// Values are placed to the right of their frames: max power at x=152 on row 16, gold and
		// stars at x=304 on rows 4 and 20.
		base.draw(_statusParts._bmpUse, _sysInfo, cv, paint);
		//最長の値
		_bmpNum.DrawSmallNumber(new Point(80+24+48, 16),_GaneralData._playerHoldData._record._maxpow , 0,_sysInfo, cv, paint,true);
		
		//ゴールドの枠
		frame = _statusParts.ICON_GOLD;
		base=new FrameBase(new Point(176, 4), PartsBase.GetPartsSize(frame), frame);
		base.draw(_statusParts._bmpUse, _sysInfo, cv, paint);
		//ゴールドの値
		_bmpNum.DrawSmallNumber(new Point(176+80+48, 4), _GaneralData._playerHoldData._pinfo._gold, 0, _sysInfo, cv, paint,true);
		
		//スター枠
		frame = _statusParts.ICON_STAR;
		base=new FrameBase(new Point(176, 20), PartsBase.GetPartsSize(frame), frame);
		base.draw(_statusParts._bmpUse, _sysInfo, cv, paint);
		//スターの値
		_bmpNum.DrawSmallNumber(new Point(176+80+48, 20), _GaneralData._playerHoldData._pinfo._star, 0, _sysInfo, cv, paint,true);
		
	}
	
	private void DrawMenu(Canvas cv, Paint paint) {
		Rect frame=null;
		FrameBase base;

		// The top status bar is painted in this pass, before the chest grid.
		DrawTopFrm(cv, paint);
		
		// There are twelve 64×64 regions in three rows of four, and treasures[i] is read for each
		// one, so treasures needs at least 12 entries. The top row (i<4) uses the first backdrop
		// and has no app icon. The other rows use the second backdrop plus _appIcons[i-4].
		for (int i = 0; i < _ChestRegion.length; i++) {

			//背景枠
			if(i<4)
				frame = _frmParts.CHAR_BACK_FRM[0];
			else
				frame = _frmParts.CHAR_BACK_FRM[1];
			base=new FrameBase(new Point(_ChestRegion[i].left, _ChestRegion[i].top), PartsBase.GetPartsSize(frame), frame);
			base.draw(_frmParts._bmpUse, _sysInfo, cv, paint);

			//インストールアプリアイコン
			if (4 <= i) {
				
				// Example: for i=5 the region starts at (88,136), so _appIcons[1] is drawn at
				// (96,144).
				base=new FrameBase(new Point(_ChestRegion[i].left+8, _ChestRegion[i].top+8), PartsBase.GetPartsSize(_appIcons[i-4].ICON_SIZE), _appIcons[i-4].ICON_SIZE);
				base.draw(_appIcons[i-4]._bmpUse, _sysInfo, cv, paint);
			}

			//宝箱
			if(!_GaneralData._playerHoldData._treasures[i]._isEnable)
					continue;
				
			// A true IsOpen() is the same condition OnRelease needs to open the chest. In that
			// state the CHEST_CLOSE image is drawn with no countdown. Otherwise the CHEST_OPEN
			// image is drawn with LastTime() and the seconds label.
			boolean openflg=_GaneralData._playerHoldData._treasures[i].IsOpen();
			
			Rect chest;
			if(openflg)
				chest = _otherParts.CHEST_CLOSE;
			else
				chest = _otherParts.CHEST_OPEN;
			
			base=new FrameBase(new Point(_ChestRegion[i].left+12, _ChestRegion[i].top+12), PartsBase.GetPartsSize(chest), chest);
			
				base.draw(_otherParts._bmpUse, _sysInfo, cv, paint);
				
				//値(未空け)
				if(!openflg){
					// For i=5 the remaining time is drawn at (124,180) and the seconds label at
					// (132,188).
					_bmpNum.DrawSmallNumber(new Point(_ChestRegion[i].left+36, _ChestRegion[i].top+44), _GaneralData._playerHoldData._treasures[i].LastTime(), 0, _sysInfo, cv, paint,true);
					base=new FrameBase(new Point(_ChestRegion[i].left+36+8, _ChestRegion[i].top+44+8), PartsBase.GetPartsSize(_otherParts.TEXT_SEC),_otherParts.TEXT_SEC );
					base.draw(_otherParts._bmpUse, _sysInfo, cv, paint);
				}
				
		}
		
		//メニュー枠
		frame = _frmParts.BACK_HELPTEXT;
		// The help panel reuses the top-bar frame, placed at y=296, and its text baseline sits 10
		// px above the button row at y=336.
		base=new FrameBase(new Point(0, 296), PartsBase.GetPartsSize(frame), frame);
		base.draw(_frmParts._bmpUse, _sysInfo, cv, paint);
		
		//説明文
		DrawUtility.drawText(new Point(20, 336-10), _baseText.BONUS_TEXT, Color.BLACK,12, _sysInfo, cv);
	}

	/**
	 * 背景の描写
	 * @param cv
	 * @param paint
	 */
	private void DrawBackTitle(Canvas cv, Paint paint) {
		FrameBase base = new FrameBase(new Point(0, 0), PartsBase
				.GetPartsSize(_backPic.BACK_GROUND_PICTURESIZE),
				_backPic.BACK_GROUND_PICTURESIZE);
		base.draw(_backPic._bmpUse, _sysInfo, cv, paint);
	}

	/**
	 * 横ならびのメニューを一つ描写
	 * @param point　位置
	 * @param frame　中身部分の画像データ
	 * @param nowmode 現在のモードと一致するか
	 */
	public void DrawSingleMenu(Point point, Rect[] frame, Canvas cv, Paint paint, boolean nowmode) {
		int step;
		// The size always comes from PLATE_BACK[0], so the highlighted PLATE_BACK[1] is drawn at
		// the size of the plain plate. frame[0] and frame[1] below work the same way.
		FrameBase base = new FrameBase(point, PartsBase
				.GetPartsSize(_baseMenu.PLATE_BACK[0]),
				_baseMenu.PLATE_BACK[ (nowmode ? 1 : 0)
				                      ]);
				
		base.draw(_baseMenu._bmpUse, _sysInfo, cv, paint);
		// Content sits 16 px below the plate top when current and 24 px otherwise. For example,
		// the leftmost button at (0,336) shows its content at y=352 when current and at y=360 when
		// not.
		step=nowmode?16:24;
		base=new FrameBase(new Point(point.x,point.y+step), PartsBase
				.GetPartsSize(frame[0]),
				frame[ (nowmode ? 1 : 0)
				                      ]);
		base.draw(_baseMenu._bmpUse, _sysInfo, cv, paint);                  

	}

	/**
	 * メニューボタンの描写
	 * @param cv
	 * @param paint
	 */
	public void DrawButton(Canvas cv, Paint paint) {
		// Only the leftmost button carries a text image; the other three use empty plates. Each
		// plate is highlighted when _nowmode equals its mode.
		DrawSingleMenu(new Point(_menus[0].left,_menus[0].top), _baseMenu.PLATE_TEXT_BACK,
				cv, paint,_nowmode==Gamemode.MenuBattle);
		DrawSingleMenu(new Point(_menus[1].left,_menus[1].top), _baseMenu.PLATE_TEXT_EMPTY,
				cv, paint,_nowmode==Gamemode.MenuParty);
		DrawSingleMenu(new Point(_menus[2].left,_menus[2].top), _baseMenu.PLATE_TEXT_EMPTY,
				cv, paint,_nowmode==Gamemode.MenuShop);
		DrawSingleMenu(new Point(_menus[3].left,_menus[3].top), _baseMenu.PLATE_TEXT_EMPTY,
				cv, paint,_nowmode==Gamemode.MenuOther);
	}

	@Override
	/**
	 * タップで呼ばれる
	 */
	protected void OnRelease(MotionEvent event) {

		// The raw touch coordinates are converted by the system info before being tested against
		// the layout rectangles.
		Point point = _sysInfo.GetPosition(event.getX(), event.getY());

		Gamemode[] modes;
		Gamemode mode;
		
		mode = Gamemode.MenuOther;
		modes = new Gamemode[] { mode };

		// The leftmost button switches to MenuOther unless that is already the current mode: it
		// sets sound id 0, requests the change and saves. The method then carries on, but the
		// button row and the chest regions do not overlap, so a tap reaches at most one of them.
		if ((modes[0]!=_nowmode)&& RegionUtility.IsPointInRect(point, _menus[0])) {
			
			_GaneralData._playerHoldData._playsoundID=0;
			SetNextMode(modes[0]);
			SetChangeMode(true);
			_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
		}
		
		// The loop is bounded by treasures.length but also indexes _ChestRegion, so the regions
		// must number at least as many. The regions do not overlap, so a tap opens at most one
		// chest, and only an enabled chest whose IsOpen() is true.
		for(int i=0;i<_GaneralData._playerHoldData._treasures.length;++i){
			if(RegionUtility.IsPointInRect(point, _ChestRegion[i])&&
					_GaneralData._playerHoldData._treasures[i]._isEnable&& _GaneralData._playerHoldData._treasures[i].IsOpen())
			{
				_GaneralData._playerHoldData._playsoundID=6;
				//箱を開ける
				int id=_GaneralData._playerHoldData._treasures[i].Open();
				
				//何度もゲット扱いになるものは他のアイテムにする
				if(_GaneralData._playerHoldData._pinfo._store.IsExtStore(_sysInfo) && id==6)
					id=5;
				// Together with the IsExtStore check above, these checks turn id 6 or id 7 into id
				// 5, and id 7 is turned into 5 once IsAllGet() holds. The resulting id decides
				// both the reward and the icon shown.
				if(_GaneralData._playerHoldData._record.IsAllGet()&&id==7)
					id=5;
				
				//中身の効果
				TreasureEffect(id);
				
				//エフェクト
				Rect rect=_otherParts.GetTreasureItem(id);
				Point size=PartsBase.GetPartsSize(rect);
				// The icon flies from 24 px below the region top to 48 px above it, a 72 px rise;
				// for chest 0 that is from (16,80) to (16,8).
				_manager.AddEffect(new MoveEffect(new Point(_ChestRegion[i].left+8, _ChestRegion[i].top+24),new Point(_ChestRegion[i].left+8, _ChestRegion[i].top-48),size,10,rect,_otherParts._bmpUse));
				
				//セーブ
				_GaneralData._playerHoldData.SaveData(_sysInfo._AppEditor);
			
			}
		}

	}

	/**
	 * 宝箱の中身毎の処理
	 * @param id 中身ID
	 */
	public void TreasureEffect(int id)
	{
		// Every reward is doubled while _isDropx2 is set: for example, id 1 gives 2000 gold
		// instead of 1000, and id 5 gives ten jewels instead of five. Ids outside 0–7 match no
		// case and give nothing.
		int power=1;
		if(_sysInfo._isDropx2)
			power=2;
			
		switch(id)
		{
		//金を少量ゲット
		case 0:	_GaneralData._playerHoldData._pinfo.AddGold(power*500);break;
		//金を大量ゲット
		case 1:	_GaneralData._playerHoldData._pinfo.AddGold(power*1000);break;
		//金を伝説ゲット
		case 2:	_GaneralData._playerHoldData._pinfo.AddGold(power*3000);break;
		//スターをゲット
		case 3:	_GaneralData._playerHoldData._pinfo.AddJewel(power*1);break;
		//スターを大量ゲット
		case 4:	_GaneralData._playerHoldData._pinfo.AddJewel(power*3);break;
		//スターを伝説ゲット
		case 5:_GaneralData._playerHoldData._pinfo.AddJewel(power*5);break;
		//乙宝を獲得
		case 6:	_GaneralData._playerHoldData._pinfo._store.AddStore(power*1);break;
		//特殊店舗キャラ獲得
		case 7:
			{
				// GetSpChar picks the character id, which is then passed to GetSpecialChar.
				int ID=_GaneralData._playerHoldData._record.GetSpChar();
				_GaneralData._playerHoldData._record.GetSpecialChar(ID);
			}
			break;
		}
		
	}
	
}
