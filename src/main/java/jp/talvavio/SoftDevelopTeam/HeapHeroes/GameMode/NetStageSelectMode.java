/*
 * Shows a paged list of player-made stages fetched from a server for the chosen difficulty, and
 * lets the player spend a battle key to fight one. The constructor lays out the tap areas, loads
 * the part images and starts a ReadStageRequest. Action polls that request each frame and keeps
 * only the stages the player's net data does not already contain; after that it applies page turns
 * and key refills. Draw shows a connecting message until the list is read, then up to four stages
 * per page, the key count and, when no keys are left, a refill dialog. OnRelease mostly records
 * flags and reserved pages for Action to apply, or requests a mode change.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import NorraFen.ReadStageRequest;
import NorraFen.UserStageInfo;

import Data.BattleFormation;

import Effect.EffectManager;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.BackFrameParts;
import CyleNor.BaseMenuPlateParts;
import CyleNor.CharParts;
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

import java.util.ArrayList;
import java.util.List;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.Generaldata;

/**
 * Action, Draw and OnRelease all branch on the same flag fields, and _isReadedHttp decides which
 * half of each method's logic runs.
 */
public class NetStageSelectMode extends ModeBase{
	//アニメーション用のフレーム数
	int _gameFrm;
	
	public NetStageSelectMode(Gamemode aNowMode, Resources aRes, Generaldata aGeneralData,GameSystemInfo aSysInfo) {
		super(aNowMode, aRes, aGeneralData,aSysInfo);
		//Http通信
		_isReadedHttp=false;
		_isSuccessCmd=false;
		_isSendHttp=false;
		//メニューの情報
		_menus=new Rect[]
		{
			new Rect(  0,336, 80,400),
			new Rect( 80,336,160,400),
			new Rect(160,336,240,400),
			new Rect(240,336,320,400)
		};		
		//ボタンの初期値
		_netStage=new Rect[]
		{
				new Rect( 16, 68, 304,116),
				new Rect( 16, 120, 304,168),
				new Rect( 16, 172, 304,220),
				new Rect( 16, 224, 304, 272)};
	
		//切り替えボタン
		_nextBtn=new Rect(232,296,312,328);
		// Both page buttons span y 296 to 328, between the last stage row (bottom 272) and the
		// menu bar (top 336), so a tap on them never also lands on a stage slot.
		_prevBtn=new Rect(8,296,88,328);
		
		//キーが無いとき用のボタン
		_btnMenuOK=new Rect(176,216,304,256);
		// These two rects are only hit-tested while _isEmptyKey is set, when the refill dialog
		// covers the stage list.
		_btnMenuBACK=new Rect(16,216,144,256);
		//通信のフラグ
		sendFlow=0;
		_readySend=false;_sending=false;
		_isCancel=false;
		//同様のページ数類
		_nowPage=_nextPage=_maxPage=0;
		// _nextPage starts at 0 rather than -1, so the first Action after the read applies page 0
		// and then marks the reservation as used.
		_isEmptyKey=_isFullKey=false;
		//通信用
		_detectStages=new ArrayList<UserStageInfo>();
		//背景に色をつける
		_BackColor=Color.BLACK;
		//画像類
		_backPic=PartsFactory.GetMenuBackGroundPicture(aRes);
		_baseMenu=new BaseMenuPlateParts(aRes);
		_bmpNum=new BitmapNumber(GameSystemInfo.DecordResource(aRes, R.drawable.systemnumbers));
		_frmParts=new BackFrameParts(aRes);
		_statusParts=new StatusParts(aRes);
		_charParts=new CharParts(aRes);
		_netParts=new NetModeParts(aRes);
		//BGMプレイ
		_GaneralData._SoundBox.BgmPlay(0, _GaneralData._playerHoldData._isplayBGM);	
		//インターネット上から情報を取得させる
		_sysInfo._httpResult=new ReadStageRequest(GetRequestUrlForMode(_GaneralData._gameParameter._netStageKind));
		// The constructor does not wait for the result; Action checks _readed on the stored
		// request every frame instead.
		_sysInfo._httpResult.start();
		//エフェクトマネージャ生成
		_manager=new EffectManager();
		// This is set before any data arrives, so OnRelease already routes taps to the dialog
		// buttons, although the dialog itself is only drawn after the read.
		_isEmptyKey=(_GaneralData._playerHoldData._battleKey>0)?false:true;
	}
	
	@Override
	public void Action(int gameFrm) {
		//エフェクト関係のアクション
		_manager.RemoveEffects();_manager.StepupEffects();
		// _gameFrm counts 0 to 99 and wraps. Blinking parts use (_gameFrm/5)%2, which is 0 for
		// frames 0 to 4 and 1 for frames 5 to 9; since 100 is a multiple of 10, the wrap from 99
		// to 0 keeps the rhythm.
		_gameFrm=(++_gameFrm>99)?0:_gameFrm;
		_GaneralData._playerHoldData.UpdateKey();
		//HTTP読みが終了した後の処理
		if(_isReadedHttp)
		{
			//キー数を復活させる
			if(_isFullKey){
				// The refill costs 25 jewels, or nothing when _freeCost is set. The dialog and
				// OnRelease compute the same value.
				int aCost=(_sysInfo._freeCost)?0:25;
				// Affordability is checked again here because the tap only raised _isFullKey. The
				// flag stays set until the cost can be paid, and then keys jump to 5. The refill
				// waits for the stage list, since only this branch looks at the flag.
				if(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(aCost)){
					_GaneralData._playerHoldData._battleKey=5;
					_GaneralData._playerHoldData._pinfo.SpendJewel(aCost);
					_isFullKey=false;
				}
			}
			//最大ページ数の調べ上げ
			_maxPage=(_detectStages.size()-1)/4;
			//予約されたページ送りを反映する
			if(_nextPage!=-1){_nowPage=_nextPage;_nextPage=-1;}
			_isEmptyKey=(_GaneralData._playerHoldData._battleKey>0)?false:true;
			if(_isEmptyKey){return;}
		}
		else if(_sysInfo._httpResult!=null && _sysInfo._httpResult._readed)
		{
			// The cast assumes _httpResult was created as a ReadStageRequest, as it is in the
			// constructor.
			ReadStageRequest aReq=(ReadStageRequest)_sysInfo._httpResult;
			List<UserStageInfo> aStages=aReq.GetStages();
			//検出されたステージから、検出型として表記
			_detectStages=new ArrayList<UserStageInfo>();
			for(int i=0,icnt=aStages.size();i<icnt;++i)
			{
				UserStageInfo aStage=aStages.get(i);
				// Null entries are skipped, and stages whose id the player's net data already
				// contains are left out, so the list only offers stages not yet held.
				if(aStage==null){continue;}
				//コンテインされていないのなら、登録する
				if(!_GaneralData._playerHoldData._netData.IsContainStage(aStage.stageId))
				{
					_detectStages.add(aStage);
				}
			}
			//ここのＢｏｏｌｅａｎを変更する
			_isReadedHttp=true;_isSuccessCmd=aReq._isSuccess;		
			// Dropping the request ensures this branch runs once, even though _isReadedHttp alone
			// would already stop it.
			_sysInfo._httpResult.Cancel();_sysInfo._httpResult=null;
		}
	}

	@Override
	public void Draw(Canvas canvas) {
		Paint aPaint=new Paint();
		// Later calls paint over earlier ones: background, then status and stage list, then the
		// bottom menu, and effects last.
		DrawBackTitle(canvas,aPaint);
		DrawMenu(canvas,aPaint);
		//ボタンを描き出す
		DrawButton(canvas, aPaint);
		//エフェクトマネージャ上のエフェクトも描き出す
		_manager.DrawEffects(_GaneralData._playerHoldData,_sysInfo, canvas, aPaint);
	}
	
	//上部の枠画像を描き出す
	private void DrawTopFrm(Canvas canvas,Paint aPaint)
	{
		//トップフレームを描き出す
		new FrameBase(new Point(0,0),PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT),_frmParts.BACK_HELPTEXT).draw(_frmParts._bmpUse, _sysInfo,canvas, aPaint);
		//現在のプレイヤー名を描く
		new FrameBase(new Point(8,0),PartsBase.GetPartsSize(_statusParts.TEXT_NAME),_statusParts.TEXT_NAME).draw(_statusParts._bmpUse, _sysInfo,canvas, aPaint);
		// Each entry of the name array is one glyph, placed 16 px to the right of the previous
		// one.
		for(int i=0;i<_GaneralData._playerHoldData._userName.length;++i)	//名前を描く
		{
			_bmpNum.DrawText(new Point(8+16*i,16), _GaneralData._playerHoldData._userName[i],_sysInfo, canvas, aPaint);
		}
		//最高ＰＯＷ
		new FrameBase(new Point(80,0),PartsBase.GetPartsSize(_statusParts.ICON_MAXPOW),_statusParts.ICON_MAXPOW).draw(_statusParts._bmpUse, _sysInfo,canvas, aPaint);
		_bmpNum.DrawSmallNumber(new Point(152,16), _GaneralData._playerHoldData._record._maxpow,0,_sysInfo, canvas, aPaint,true);
		//現在のＧｏｌｄ＆Ｓｔａｒ
		new FrameBase(new Point(176,4),PartsBase.GetPartsSize(_statusParts.ICON_GOLD),_statusParts.ICON_GOLD).draw(_statusParts._bmpUse, _sysInfo,canvas, aPaint);
		_bmpNum.DrawSmallNumber(new Point(304,4), _GaneralData._playerHoldData._pinfo._gold,0,_sysInfo, canvas, aPaint,true);
		//Star
		new FrameBase(new Point(176,20),PartsBase.GetPartsSize(_statusParts.ICON_STAR),_statusParts.ICON_STAR).draw(_statusParts._bmpUse, _sysInfo,canvas, aPaint);
		_bmpNum.DrawSmallNumber(new Point(304,20), _GaneralData._playerHoldData._pinfo._star,0,_sysInfo, canvas, aPaint,true);
	}
	
	@SuppressWarnings("deprecation")
	private void DrawMenu(Canvas canvas,Paint aPaint)
	{
		//最上段の枠を描く
		DrawTopFrm(canvas,aPaint);
		//キーとランクの描き込み
		DrawPtAndKey(canvas,aPaint);
		//成功しステージ情報が得られた場合、表記する
		if(_isReadedHttp)
		{
			//ステージメニューの描き込み
			for(int i=0;i<_netStage.length;i++)
			{
				// Slot i on a page shows list entry _nowPage*4+i; page 1, slot 2 shows entry 6.
				// The loop stops at the first slot past the end of the list.
				int aIndex=_nowPage*4+i;
				if(aIndex>=_detectStages.size()){break;}
				UserStageInfo aInfo=_detectStages.get(aIndex);
				DrawSingleUserStage(new Point(_netStage[i].left,_netStage[i].top),aInfo,canvas,aPaint);
			}
			//次ページ・戻りページの処理
			if(_maxPage>0)
			{
				new FrameBase(new Point(_nextBtn.left,_nextBtn.top),PartsBase.GetPartsSize(_assistParts.ICON_NEXT),_assistParts.ICON_NEXT).draw(_assistParts._bmpUse, _sysInfo,canvas, aPaint);
				new FrameBase(new Point(_prevBtn.left,_prevBtn.top),PartsBase.GetPartsSize(_assistParts.ICON_PREV),_assistParts.ICON_PREV).draw(_assistParts._bmpUse, _sysInfo,canvas, aPaint);
			}
			//キーが無いときの場合
			if(_isEmptyKey)
			{
				// The dialog is drawn over the darkened list, and its buttons sit on the same
				// rects OnRelease tests.
				DrawBlackOut(canvas);
				new FrameBase(new Point(16,128),PartsBase.GetPartsSize(_assistParts.MSG_BACK_FRM),_assistParts.MSG_BACK_FRM).draw(_assistParts._bmpUse, _sysInfo,canvas, aPaint);
				DrawUtility.drawText(new Point(32,158), _baseText.NET_WARN_1, Color.BLACK, 12, _sysInfo, canvas);
				DrawUtility.drawText(new Point(32,178), _baseText.NET_WARN_2, Color.BLACK, 12, _sysInfo,canvas);
				//クリックエリアに対し、ボタンを配置
				new FrameBase(new Point(_btnMenuBACK.left,_btnMenuBACK.top),PartsBase.GetPartsSize(_frmParts.BACK_BTN_ENABLE),_frmParts.BACK_BTN_ENABLE).draw(_frmParts._bmpUse, _sysInfo, canvas, aPaint);
				new FrameBase(new Point(_btnMenuBACK.left+48,_btnMenuBACK.top+8),PartsBase.GetPartsSize(_statusParts.TEXT_BACK),_statusParts.TEXT_BACK).draw(_statusParts._bmpUse, _sysInfo,canvas, aPaint);
				//宝石回復
				int aCost=(_sysInfo._freeCost)?0:25;
				// The refill button is drawn disabled when the cost cannot be paid; OnRelease
				// ignores taps on it in that case too.
				Rect aOKBtn=(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(aCost))?_frmParts.BACK_BTN_ENABLE:_frmParts.BACK_BTN_DISABLE;
				new FrameBase(new Point(_btnMenuOK.left,_btnMenuOK.top),PartsBase.GetPartsSize(aOKBtn),aOKBtn).draw(_frmParts._bmpUse, _sysInfo, canvas, aPaint);
				new FrameBase(new Point(_btnMenuOK.left+32,_btnMenuOK.top),PartsBase.GetPartsSize(_netParts.TEXT_RECOVER),_netParts.TEXT_RECOVER).draw(_netParts._bmpUse, _sysInfo, canvas, aPaint);
				new FrameBase(new Point(_btnMenuOK.left+32,_btnMenuOK.top+16),PartsBase.GetPartsSize(_statusParts.ICON_STAR_COST),_statusParts.ICON_STAR_COST).draw(_statusParts._bmpUse, _sysInfo, canvas, aPaint);
				_bmpNum.DrawSmallNumber(new Point(_btnMenuOK.left+80,_btnMenuOK.top+16),aCost, 0, _sysInfo, canvas, aPaint, false);
			}
		}
		else //取り出しに行った場合の描写メソッド
		{
			//会話の背景「飾り枠」を描き込む
			Point aPoint=new Point(16,208);
			new FrameBase(aPoint,PartsBase.GetPartsSize(_assistParts.MSG_BACK_FRM),_assistParts.MSG_BACK_FRM).draw(_assistParts._bmpUse, _sysInfo,canvas, aPaint);
			new FrameBase(new Point(aPoint.x+80,aPoint.y+24),PartsBase.GetPartsSize(_assistParts.TEXT_CONNECTING),_assistParts.TEXT_CONNECTING).draw(_assistParts._bmpUse, _sysInfo,canvas, aPaint);
		}
	}
	
	private void DrawSingleUserStage(Point aPoint,UserStageInfo aInfo,Canvas canvas,Paint aPaint)
	{
		//不正なデータの場合は描画しない
		BattleFormation aSpec=new BattleFormation();
		// The stage's force data is decoded, and the entry is not drawn if the decoded power
		// differs from the reported power or if it holds more than 120 units. The slot then stays
		// blank but is still tested for taps in OnRelease.
		aSpec.CreateDataForByteArray(aInfo.forcedata);
		if(aSpec.GetPow()!=aInfo.power){return;}
		if(120<aSpec.GetArmyCounts()){return;}
		//土台を表記する
		new FrameBase(aPoint,PartsBase.GetPartsSize(_frmParts.BACK_OTHERMENU),_frmParts.BACK_OTHERMENU).draw(_frmParts._bmpUse, _sysInfo,canvas, aPaint);
		//キャラクターの表記
		Rect aPicture=_charParts.GetCharPic(aSpec._battleChar[0]._charKind);
		new FrameBase(new Point(aPoint.x+8,aPoint.y+4),_charParts.GetCharDrawSize(),aPicture).draw(_charParts._bmpUse, _sysInfo,canvas, aPaint);
		//ボーナスステージのアイコン
		if(aInfo.IsBonusStage()){
			// The bonus icon switches between its two frames every 5 game frames.
			int aPhase=(_gameFrm/5)%2;
			new FrameBase(new Point(aPoint.x,aPoint.y),PartsBase.GetPartsSize(_netParts.ICON_BONUS[aPhase]),_netParts.ICON_BONUS[aPhase]).draw(_netParts._bmpUse, _sysInfo,canvas, aPaint);
		}
		//攻略者の名前
		int[] aNames=aInfo.GetplayerName();
		// The finder's name is drawn one glyph per int, 16 px apart, starting 48 px right of the
		// slot.
		for(int i=0;i<aNames.length;++i)
		{
			_bmpNum.DrawText(new Point(aPoint.x+48+i*16,aPoint.y), aNames[i],_sysInfo,canvas,aPaint);
		}
		//ＰＯＷ数の発表
		new FrameBase(new Point(aPoint.x+56,aPoint.y+24),PartsBase.GetPartsSize(_statusParts.ICON_POW),_statusParts.ICON_POW).draw(_statusParts._bmpUse, _sysInfo,canvas, aPaint);
		_bmpNum.DrawSmallNumber(new Point(aPoint.x+128,aPoint.y+24), aInfo.power,0,_sysInfo,canvas,aPaint,true);
		//Win/Lose/Draw表記ができるようにする
		new FrameBase(new Point(aPoint.x+216,aPoint.y),PartsBase.GetPartsSize(_statusParts.TEXT_WIN),_statusParts.TEXT_WIN).draw(_statusParts._bmpUse, _sysInfo,canvas, aPaint);
		_bmpNum.DrawSmallNumber(new Point(aPoint.x+272,aPoint.y), aInfo.winCount,0,_sysInfo,canvas,aPaint,true);
		new FrameBase(new Point(aPoint.x+216,aPoint.y+16),PartsBase.GetPartsSize(_statusParts.TEXT_LOSE),_statusParts.TEXT_LOSE).draw(_statusParts._bmpUse, _sysInfo,canvas, aPaint);
		_bmpNum.DrawSmallNumber(new Point(aPoint.x+272,aPoint.y+16), aInfo.loseCount,0,_sysInfo,canvas,aPaint,true);
		new FrameBase(new Point(aPoint.x+216,aPoint.y+32),PartsBase.GetPartsSize(_statusParts.TEXT_DRAW),_statusParts.TEXT_DRAW).draw(_statusParts._bmpUse, _sysInfo,canvas, aPaint);
		_bmpNum.DrawSmallNumber(new Point(aPoint.x+272,aPoint.y+32), aInfo.drawCount,0,_sysInfo,canvas,aPaint,true);
		new FrameBase(new Point(aPoint.x+128,aPoint.y),PartsBase.GetPartsSize(_netParts.TEXT_ID),_netParts.TEXT_ID).draw(_netParts._bmpUse, _sysInfo,canvas, aPaint);
		_bmpNum.DrawSmallNumber(new Point(aPoint.x+200,aPoint.y), aInfo.stageId,0,_sysInfo,canvas,aPaint,true);
	}
	
	private void DrawPtAndKey(Canvas canvas,Paint aPaint)
	{
		//キーの数を表記する
		Point aBattleKey=new Point(0,40);
		new FrameBase(aBattleKey,PartsBase.GetPartsSize(_frmParts.BACK_MINI_TITLE_FRM),_frmParts.BACK_MINI_TITLE_FRM).draw(_frmParts._bmpUse, _sysInfo,canvas, aPaint);
		new FrameBase(new Point(aBattleKey.x+8,aBattleKey.y+4),PartsBase.GetPartsSize(_netParts.TEXT_BATTLE_KEY),_netParts.TEXT_BATTLE_KEY).draw(_netParts._bmpUse, _sysInfo,canvas, aPaint);
		// One key icon is drawn per remaining battle key, 16 px apart, and all of them blink in
		// step on _gameFrm.
		for(int i=0;i<_GaneralData._playerHoldData._battleKey;i++)
		{
			new FrameBase(new Point(aBattleKey.x+32+i*16,aBattleKey.y+4),PartsBase.GetPartsSize(_netParts.BATTLE_KEY[(_gameFrm/5)%2]),_netParts.BATTLE_KEY[(_gameFrm/5)%2]).draw(_netParts._bmpUse, _sysInfo,canvas, aPaint);
		}
		
		//ネットランクを表記する
		Point aJewelKey=new Point(192,40);
		new FrameBase(aJewelKey,PartsBase.GetPartsSize(_frmParts.BACK_MINI_TITLE_FRM),_frmParts.BACK_MINI_TITLE_FRM).draw(_frmParts._bmpUse, _sysInfo,canvas, aPaint);
		//クリスタルを描き込む
		new FrameBase(new Point(aJewelKey.x+8,aJewelKey.y+4),PartsBase.GetPartsSize(_netParts.ICON_JEWEL),_netParts.ICON_JEWEL).draw(_netParts._bmpUse, _sysInfo,canvas, aPaint);
		// The number is drawn 104 px right of the rank frame's left edge.
		_bmpNum.DrawSmallNumber(new Point(aJewelKey.x+104,aJewelKey.y+4), _GaneralData._playerHoldData._record._netRank,0,_sysInfo,canvas, aPaint,true);
	}
	
	private void DrawBackTitle(Canvas canvas,Paint aPaint)
	{
		//各種背景の描き込み
		new FrameBase(new Point(0,0),PartsBase.GetPartsSize(_backPic.BACK_GROUND_PICTURESIZE),_backPic.BACK_GROUND_PICTURESIZE).draw(_backPic._bmpUse, _sysInfo,canvas, aPaint);
	}
	
	public void DrawButton(Canvas canvas,Paint aPaint)
	{
		//指定の儀礼メニュー・表記メニューを作成する
		DrawSingleMenu(new Point(_menus[0].left,_menus[0].top),_baseMenu.PLATE_TEXT_BACK,canvas, aPaint, (_nowmode==Gamemode.MenuBattle)?true:false);
		//パーティは使えないが、名前は適用するため、ブランクを代替運用
		DrawSingleMenu(new Point(_menus[1].left,_menus[1].top),_baseMenu.PLATE_TEXT_EMPTY,canvas, aPaint, (_nowmode==Gamemode.MenuParty)?true:false);
		//ショップは使えないため、ブランクを代替運用
		DrawSingleMenu(new Point(_menus[2].left,_menus[2].top),_baseMenu.PLATE_TEXT_EMPTY,canvas, aPaint, (_nowmode==Gamemode.MenuShop)?true:false);
		DrawSingleMenu(new Point(_menus[3].left,_menus[3].top),_baseMenu.PLATE_TEXT_EMPTY,canvas, aPaint, (_nowmode==Gamemode.MenuOther)?true:false);
	}
	
	/**
	 * When aIsNow is true, the plate and the name both use image index 1 and the name sits 16 px
	 * down instead of 24. Both sizes are taken from index 0.
	 */
	public void DrawSingleMenu(Point aPoint,Rect[] aName,Canvas canvas,Paint aPaint,boolean aIsNow)//枠が小さくなったボタン
	{
		//ボタンの板を大きく描く
		new FrameBase(aPoint,PartsBase.GetPartsSize(_baseMenu.PLATE_BACK[0]),_baseMenu.PLATE_BACK[(aIsNow)?1:0]).draw(_baseMenu._bmpUse, _sysInfo,canvas, aPaint);
		//名前を小さく描く
		int aOffset=(aIsNow)?16:24;
		// aName needs at least two entries, because index 1 is read when aIsNow is true.
		new FrameBase(new Point(aPoint.x,aPoint.y+aOffset),PartsBase.GetPartsSize(aName[0]),aName[(aIsNow)?1:0]).draw(_baseMenu._bmpUse, _sysInfo,canvas, aPaint);
	}
	
	@Override
	protected void OnRelease(MotionEvent aEvent) {
		// The raw touch is converted to layout coordinates so it can be compared with the rects
		// set in the constructor.
		Point aTap=_sysInfo.GetPosition(aEvent.getX(), aEvent.getY());
		//エンプティキーの場合
		if(_isEmptyKey)
		{
			// While no keys are left, only the two dialog buttons respond, and the method returns
			// before the menu, stage and page checks.
			if(RegionUtility.IsPointInRect(aTap, _btnMenuBACK))
			{
				_GaneralData._playerHoldData._playsoundID=0;
				SetNextMode(Gamemode.MenuNetEnter);
				SetChangeMode(true);
				_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
			}
			if(RegionUtility.IsPointInRect(aTap,_btnMenuOK))
			{
				int aCost=(_sysInfo._freeCost)?0:25;
				if(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(aCost))
				{
					_GaneralData._playerHoldData._playsoundID=5;
					_isFullKey=true;
				}
			}
			return;
		}
		// Only the first menu plate changes mode; the other three plates are not checked here.
		Gamemode[] anID={
				Gamemode.MenuNetEnter};
		if(RegionUtility.IsPointInRect(aTap, _menus[0]))
		{
			_GaneralData._playerHoldData._playsoundID=0;
			SetNextMode(anID[0]);
			SetChangeMode(true);
			_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
		}
		if(_isReadedHttp)
		{
			for(int i=0;i<_netStage.length;i++)
			{
				int aIndex=_nowPage*4+i;
				if(aIndex>=_detectStages.size()){break;}
				// A slot cannot be picked without a key. The stage rects do not overlap, so at
				// most one slot matches a tap.
				if(_GaneralData._playerHoldData._battleKey<=0){continue;}
				if(RegionUtility.IsPointInRect(aTap,_netStage[i]))
				{
					UserStageInfo aInfo=_detectStages.get(aIndex);
					// Entries that fail IsRightData are skipped, so that tap does nothing.
					if(!aInfo.IsRightData()){continue;}
					// The key is spent and the chosen stage is handed to the next mode through
					// _gameParameter. Unlike the back path, no SaveData happens here.
					_GaneralData._playerHoldData._battleKey--;
					_GaneralData._playerHoldData._playsoundID=0;
					_GaneralData._gameParameter._netBattleStage=aInfo;
					SetNextMode(Gamemode.MenuNetMain);
					SetChangeMode(true);
				}
			}
			//切替範囲をタップすると、動くようになる
			if(_maxPage>0)
			{
				if(RegionUtility.IsPointInRect(aTap, _nextBtn))
				{
					// The page turn is only reserved here and Action applies it. _maxPage is one less
					// than the stage count, divided by 4, so 9 stages give pages 0 to 2, and "next" from
					// page 2 wraps back to 0.
					_nextPage=(_nowPage+1>_maxPage)?0:_nowPage+1;
					_GaneralData._playerHoldData._playsoundID=0;
				}
				if(RegionUtility.IsPointInRect(aTap, _prevBtn))
				{
					// Previous from page 0 wraps to the last page, mirroring the next button.
					_nextPage=(_nowPage-1<0)?_maxPage:_nowPage-1;
					_GaneralData._playerHoldData._playsoundID=0;
				}
			}
		}
		return;
	}

		private String GetRequestUrlForMode(int aID)
		{
			// Kinds 0 to 4 each select their own request address; any other value falls back to
			// the same address as kind 0.
			switch(aID)
			{
			case 0:return "http://stage-server.example/heapheroes/vb/readstage_beginner_ex.php";
			case 1:return "http://stage-server.example/heapheroes/vb/readstage_normal_ex.php";
			case 2:return "http://stage-server.example/heapheroes/vb/readstage_veteran_ex.php";
			case 3:return "http://stage-server.example/heapheroes/vb/readstage_expert_ex.php";
			case 4:return "http://stage-server.example/heapheroes/vb/readstage_master_ex.php";
			}
			return "http://stage-server.example/heapheroes/vb/readstage_beginner_ex.php";
		}
		
	//自分セットデータの送信
	int sendFlow;
	boolean _readySend,_sending;
	boolean _isCancel;
	//ページ数のおさらい
	int _nowPage,_nextPage,_maxPage;
	/**
	 * _isEmptyKey switches drawing and taps to the refill dialog, and _isFullKey holds a paid
	 * refill request until Action can apply it.
	 */
	boolean _isEmptyKey,_isFullKey;
	//ＨＴＴＰ読み込み結果のおさらい
	public boolean _isReadedHttp,_isSuccessCmd,_isSendHttp;
	/**
	 * Action replaces this list with a filtered one once the request has read, and both drawing
	 * and tap handling index into it by page.
	 */
	public List<UserStageInfo> _detectStages;
	
	//各種メニュー類
	Rect[] _menus,_netStage;
	/**
	 * Action relies on these rects matching the drawn positions, since DrawMenu places the buttons
	 * at their left and top corners.
	 */
	Rect _nextBtn,_prevBtn,_btnMenuOK,_btnMenuBACK;
	BitmapNumber _bmpNum;
	StageBackGround _backPic;
	BaseMenuPlateParts _baseMenu;
	BackFrameParts _frmParts;
	StatusParts _statusParts;
	CharParts _charParts;
	NetModeParts _netParts;
	
	/**
	 * Action removes finished effects and advances the others each frame, and Draw paints them
	 * last, on top of everything else.
	 */
	EffectManager _manager;
}
