/*
 * Menu screen where the player picks whether to host or join a multiplayer room and then starts
 * the connection. The constructor loads the image parts once and starts the BGM; Action steps the
 * effects and a frame counter; Draw paints the background, the player status bar, the two room
 * choices, the connect button, the bottom tabs and the effects, in that order. _selectMode is
 * shared by drawing and touch handling and decides how the room frames and the connect button
 * look. A tap on connect sets the battle mode, a Bluetooth special event and the next screen, then
 * requests the mode change.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import Effect.EffectManager;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.BackFrameParts;
import CyleNor.BaseMenuPlateParts;
import CyleNor.MultiParts;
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

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.BattleMode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.SpecialEvents;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.Generaldata;

public class MultiEnterMenu  extends ModeBase{
	/**
	 * Frame counter that Action advances and wraps so it stays within 0 to 99.
	 */
	int _gameFrm;

	
	//下部のモード選択ボタン
	Rect[] _menus=new Rect[]{
			new Rect(0,336,80,400),
			new Rect(80,336,160,400),
			new Rect(160,336,240,400),
			new Rect(240,336,320,400)};
		
	//Host/Clientの選択ボタン
	Rect _createRoom=new Rect(16,72,304,120);
	/**
	 * Each of these rectangles is both the draw anchor (its top-left corner) and the touch area
	 * checked in OnRelease.
	 */
	Rect _joinRoom=new Rect(16,136,304,184);
	Rect _btnConnect=new Rect(16,216,304,248);
		
	/**
	 * -1 until a room choice is made, 0 after tapping create room, 1 after tapping join room.
	 */
	int _selectMode=-1;
		
	//バック画像
	StageBackGround _backPic;
		
	//メニュー台座画像
	BaseMenuPlateParts _baseMenu;
	
	//素材イメージ
	BitmapNumber _bmpNum;
	BackFrameParts _frmParts;
	StatusParts _statusParts;
	MultiParts _multiParts;
	
	EffectManager _manager;

	public MultiEnterMenu(Gamemode gamemode, Resources resource,
			Generaldata generalData, GameSystemInfo sysInfo) {
		super(gamemode, resource, generalData, sysInfo);
		
		//背景色を黒
		_BackColor=Color.BLACK;
		
		// All image parts are loaded here once and reused by every Draw call.
		_backPic=PartsFactory.GetMenuBackGroundPicture(resource);
		_baseMenu=new BaseMenuPlateParts(resource);
		_bmpNum=new BitmapNumber(GameSystemInfo.DecordResource(resource, R.drawable.systemnumbers));
		_frmParts=new BackFrameParts(resource);
		_statusParts=new StatusParts(resource);
		_multiParts=new MultiParts(resource);
		
		//BGMを再生する
		_GaneralData._SoundBox.BgmPlay(-1, _GaneralData._playerHoldData._isplayBGM);
		_manager=new EffectManager();
		
		
	}

	@Override
	public void Action(int gameFrm) {
		// Finished effects are removed before the remaining ones are stepped, so only live effects
		// advance each frame.
		_manager.RemoveEffects();
		_manager.StepupEffects();

		//カウンタをインクリメントする
		_gameFrm++;
		
		//カウンタを100以上にはしない
		if(_gameFrm>99){
			// The value 99 becomes 100 on increment and is reset here to 0.
			_gameFrm=0;
		}

	}

	@Override
	public void Draw(Canvas canvas) {
			// One Paint is shared by every drawing call of the frame, and layers are drawn back to
			// front, so effects end up above the menus.
			Paint p=new Paint();
			//背景描画
			DrawBackTitle(canvas,p);
			DrawMenu(canvas,p);
			//モード選択(ボタン)描画
			DrawButton(canvas,p);
			//エフェクトの描画
			_manager.DrawEffects(_GaneralData._playerHoldData,_sysInfo, canvas, p);
	}

	private void DrawTopFrm(Canvas c, Paint p){
		//上部プレイヤー情報背景
		FrameBase tm=new FrameBase(new Point(0,0),
		PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT),
		_frmParts.BACK_HELPTEXT
		);
		tm.draw(_frmParts._bmpUse, _sysInfo, c,p);
		
		//ユーザー名
		tm=new FrameBase(new Point(8,00),PartsBase.GetPartsSize(_statusParts.TEXT_NAME),_statusParts.TEXT_NAME);
		tm.draw(_statusParts._bmpUse,_sysInfo,c,p);
		
		//ユーザー名テキスト
		for(int i=0;i<_GaneralData._playerHoldData._userName.length;i++){
			// Each userName element is drawn 16 px right of the previous one at y 16, e.g. the
			// element at i=3 lands at x 56.
			_bmpNum.DrawText(new Point(8+(i*16),16), _GaneralData._playerHoldData._userName[i], _sysInfo, c, p);
		}
		
		//最大パワーアイコン
		tm=new FrameBase(new Point(80,0),PartsBase.GetPartsSize(_statusParts.ICON_MAXPOW),_statusParts.ICON_MAXPOW);
		tm.draw(_statusParts._bmpUse,_sysInfo,c,p);
		
		_bmpNum.DrawSmallNumber(new Point(152, 16), _GaneralData._playerHoldData._record._maxpow, 0, _sysInfo, c, p,true);
		
		//所持金アイコン
		tm=new FrameBase(new Point(176,4),PartsBase.GetPartsSize(_statusParts.ICON_GOLD),_statusParts.ICON_GOLD);
		tm.draw(_statusParts._bmpUse,_sysInfo,c,p);
		
		//所持金テキスト
		_bmpNum.DrawSmallNumber(new Point(304, 4), _GaneralData._playerHoldData._pinfo._gold, 0, _sysInfo, c, p,true);
				
		//装着星アイコン
		tm=new FrameBase(new Point(176,20),PartsBase.GetPartsSize(_statusParts.ICON_STAR),_statusParts.ICON_STAR);
		tm.draw(_statusParts._bmpUse,_sysInfo,c,p);
		
		//装着星テキスト
		_bmpNum.DrawSmallNumber(new Point(304, 20), _GaneralData._playerHoldData._pinfo._star, 0, _sysInfo, c, p,true);
	}
	
	private void DrawMenu(Canvas canvas, Paint p){
		Rect targetRect;

		//上部プレイヤー情報の描画
		DrawTopFrm(canvas, p);

		//外枠
		targetRect=_multiParts.MENU_BACKFRM;
		// The create-room frame switches to its selected image only while _selectMode is 0.
		if(_selectMode==0){
			targetRect=_multiParts.MENU_BACKFRM_SELECT;
		}
		FrameBase frm=new FrameBase(new Point(_createRoom.left,_createRoom.top),
				PartsBase.GetPartsSize(targetRect),
				targetRect);
		frm.draw(_multiParts._bmpUse, _sysInfo, canvas, p);

		//テキスト
		frm=new FrameBase(new Point(_createRoom.left,_createRoom.top),
				PartsBase.GetPartsSize(_multiParts.TEXT_CREATEROOM),
				_multiParts.TEXT_CREATEROOM);
		frm.draw(_multiParts._bmpUse, _sysInfo, canvas, p);
		// The label sits 24 px right and 32 px below the box corner, which for create room is
		// (40,104).
		DrawUtility.drawText(new Point(_createRoom.left+24,_createRoom.top+32), _baseText.MULTI_CREATEROOM, Color.BLACK, 12, _sysInfo, canvas);

		//外枠
		targetRect=_multiParts.MENU_BACKFRM;
		// The join-room frame switches to its selected image only while _selectMode is 1.
		if(_selectMode==1){
			targetRect=_multiParts.MENU_BACKFRM_SELECT;
		}
		frm=new FrameBase(new Point(_joinRoom.left,_joinRoom.top),
				PartsBase.GetPartsSize(targetRect),
				targetRect);
		frm.draw(_multiParts._bmpUse, _sysInfo, canvas, p);

		//テキスト
		frm=new FrameBase(new Point(_joinRoom.left,_joinRoom.top),
				PartsBase.GetPartsSize(_multiParts.TEXT_JOINROOM),
				_multiParts.TEXT_JOINROOM);
		frm.draw(_multiParts._bmpUse, _sysInfo, canvas, p);
		// Same offset as the create-room label, giving (40,168) for join room.
		DrawUtility.drawText(new Point(_joinRoom.left+24,_joinRoom.top+32), _baseText.MULTI_JOINROOM, Color.BLACK, 12, _sysInfo, canvas);

		// The connect button keeps its disabled look until either room choice sets _selectMode
		// away from -1.
		targetRect=_multiParts.MENU_BACKFRM_DEVICE_DESABLE;
		if(_selectMode!=-1){
			targetRect=_multiParts.MENU_BACKFRM_DEVICE;
		}

		//外枠
		frm=new FrameBase(new Point(_btnConnect.left,_btnConnect.top),
				PartsBase.GetPartsSize(targetRect),
				targetRect);
		frm.draw(_multiParts._bmpUse, _sysInfo, canvas, p);

		//テキスト
		frm=new FrameBase(new Point(_btnConnect.left+112,_btnConnect.top+8),
				PartsBase.GetPartsSize(_multiParts.TEXT_CONNECT),
				_multiParts.TEXT_CONNECT);
		frm.draw(_multiParts._bmpUse, _sysInfo, canvas, p);
	}

	
	
	private void DrawBackTitle(Canvas canvas, Paint paint) {
		//背景描画
		FrameBase tm=new FrameBase(new Point(0,0),
				PartsBase.GetPartsSize(_backPic.BACK_GROUND_PICTURESIZE),
				_backPic.BACK_GROUND_PICTURESIZE
				);
		tm.draw(_backPic._bmpUse, _sysInfo, canvas, paint);		
	}
	
	
	//簡易メニュー描画(4つしかないので)
	public void DrawButton(Canvas canvas, Paint p){
		//ボタン位置
		Point BtnPoint;

		BtnPoint=new Point(_menus[0].left,_menus[0].top);
		// A tab is drawn selected when the current mode equals the mode that tab stands for; only
		// the first tab carries a label image, the rest use the empty plate text.
		DrawSingleMenu(BtnPoint, _baseMenu.PLATE_TEXT_BACK,canvas,p,_nowmode==Gamemode.MenuBattle);
		BtnPoint=new Point(_menus[1].left,_menus[1].top);
		DrawSingleMenu(BtnPoint, _baseMenu.PLATE_TEXT_EMPTY,canvas,p,_nowmode==Gamemode.MenuParty);
		BtnPoint=new Point(_menus[2].left,_menus[2].top);
		DrawSingleMenu(BtnPoint, _baseMenu.PLATE_TEXT_EMPTY,canvas,p,_nowmode==Gamemode.MenuShop);
		BtnPoint=new Point(_menus[3].left,_menus[3].top);
		DrawSingleMenu(BtnPoint, _baseMenu.PLATE_TEXT_EMPTY,canvas,p,_nowmode==Gamemode.MenuOther);
	}
	
	/**
	 * Draws one tab: index 1 of the plate and text arrays is the selected image and index 0 the
	 * normal one, with both sizes read from index 0.
	 */
	public void DrawSingleMenu(Point ofst,Rect[] menuRes,Canvas c, Paint p,boolean isSelect){
		Point pnt=ofst;
		int textY=24;

		FrameBase tm=new FrameBase(pnt,
				PartsBase.GetPartsSize(_baseMenu.PLATE_BACK[0]),
				_baseMenu.PLATE_BACK[(isSelect)?1:0]
				);
		tm.draw(_baseMenu._bmpUse, _sysInfo, c,p);
		if(isSelect){
			// Selected tabs lift the text from 24 px to 16 px below the plate top, e.g. the tab at
			// (0,336) puts its text at y 352 instead of 360.
			textY=16;
		}
		pnt=new Point(ofst.x,ofst.y+textY);
		tm=new FrameBase(pnt,
				PartsBase.GetPartsSize(menuRes[0]),
				menuRes[(isSelect)?1:0]
						);
		tm.draw(_baseMenu._bmpUse, _sysInfo, c,p);
	}

	@Override
	protected void OnRelease(MotionEvent event) {
			// Raw touch coordinates are converted into the layout coordinates the button
			// rectangles use.
			Point eventPnt=_sysInfo.GetPosition(event.getX(),event.getY());
			
			// Entry i pairs with _menus[i], so with one entry only the first tab (the back tab) is
			// checked.
			Gamemode[] arr= new Gamemode[]{
					Gamemode.MenuBattle,
			};
			//それぞれのボタンに対するタッチ．
			for(int i=0;i<arr.length;i++){
				//表記と違うボタン場合のみにする
				if(arr[i]!=_nowmode && RegionUtility.IsPointInRect(eventPnt, _menus[i])){
					// Each accepted tap in this handler sets the sound id to 0.
					_GaneralData._playerHoldData._playsoundID=0;
					
					//モードを変更させる
					SetNextMode(arr[i]);
					//モード変更予約を立てる
					SetChangeMode(true);
					//プレイヤーデータを保存する
					_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
					

				}	
			}
			// The room rectangles do not overlap, so one tap selects at most one choice, and a
			// later tap replaces the earlier one.
			if( RegionUtility.IsPointInRect(eventPnt, _createRoom)){
				_GaneralData._playerHoldData._playsoundID=0;
				_selectMode=0;
			}
			if( RegionUtility.IsPointInRect(eventPnt, _joinRoom)){
				_GaneralData._playerHoldData._playsoundID=0;
				_selectMode=1;
			}
			// Connect reacts only after a room choice; taps on it before that do nothing.
			if(_selectMode!=-1 && RegionUtility.IsPointInRect(eventPnt, _btnConnect)){
				if(_selectMode==0){
					// The battle mode and Bluetooth event are set before the mode change is
					// requested, so the next screen gets them.
					_GaneralData._gameParameter._nowMode=BattleMode.MultiHost;
					SetSpecialEvent(SpecialEvents.WaitConnectionBluetooth);
					SetNextMode(Gamemode.MenuMultiHostMenu);
					SetChangeMode(true);
				}else{
					_GaneralData._gameParameter._nowMode=BattleMode.MultiClient;
					SetSpecialEvent(SpecialEvents.SearchConnectionBluetooth);
					SetNextMode(Gamemode.MenuMultiClientMenu);
					SetChangeMode(true);
				}
			}//if

	}

}
