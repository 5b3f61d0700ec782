/*
 * Base for each game screen. It holds the context that every mode shares: general data, system
 * info, base texts, shared parts built from resources, and a background colour. It also offers
 * empty per-frame and touch hooks for subclasses to override. Whatever code drives a mode calls
 * Action and Draw each frame and passes touch events to TouchAction, which dispatches them to
 * OnRelease, OnMove or OnPush. A mode asks to leave by storing a target with SetNextMode and
 * raising the flag with SetChangeMode(true), both read back through GetNextMode and IsChangeMode.
 * The remaining flags, the event code and the shop product ID are plain get/set state for dialogs
 * outside the mode.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import NorraFen.AxesAsyncHttpRequest;

import RenmeRix.DisplayTextBase;
import RenmeRix.DisplayTextFactory;

import GameObjects.FrameBase;

import CyleNor.AssistParts;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.SpecialEvents;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.Generaldata;

/**
 * モード毎のユーザーインターフェイス基底クラス
 */
public class ModeBase {
	
	/**
	 * 次モード命令
	 */
	Gamemode _NextMode;
	
	/**
	 * モード変化通知
	 */
	boolean _isChangeMode;
	
	/**
	 * ゲームシステム情報
	 */
	GameSystemInfo _sysInfo;
	
	/**
	 * 現在のモード
	 */
	public Gamemode _nowmode;
	
	/**
	 * 基本文字列群
	 */
	DisplayTextBase _baseText;
	
	/**
	 * 背景色
	 */
	public int _BackColor;
	
	/**
	 * 共用パーツ群
	 */
	AssistParts _assistParts;
	
	/**
	 * 汎用データ
	 */
	Generaldata _GaneralData;
	
	/**
	 * 通信クラス
	 */
	AxesAsyncHttpRequest _request;
	
	/**
	 * 表示状態フラグ群
	 */
	boolean _isShowShop;
	/**
	 * Only written together with _isShowShop in SetShowShop, so it holds whatever product ID came
	 * with the last call.
	 */
	String _shopProductID;
	boolean _isShowAppc;
	boolean _showtweet;
	boolean _isShowRate;
	boolean _isShowMore;
	boolean _isShowHelp;
	boolean _isShowInterstitial;
	
	/**
	 * Plain storage: stays null until SetSpecialEvent is called.
	 */
	SpecialEvents _eventcode;
	
	/**
	 * The change flag starts false with Logo as a placeholder target, so nothing switches until a
	 * subclass sets both. Every display flag starts false by Java default, and the background is
	 * white unless a subclass overrides it.
	 */
	public ModeBase (Gamemode nMode,Resources res,Generaldata ganeral,GameSystemInfo info){
		this._GaneralData = ganeral;
		this._sysInfo = info;
		this._nowmode = nMode;
		this._isChangeMode = false;
		this._NextMode = Gamemode.Logo;
		this._baseText = DisplayTextFactory.CreateDisplayText();
		this._BackColor = Color.WHITE;
		this._assistParts = new AssistParts(res);
	}
	
	//****************************************************
	//フレーム処理関数群
	//****************************************************
	
	/**
	 * 行動
	 * @param gameFrm ゲームフレーム
	 */
	public void Action(int gameFrm){
		
	}
	
	/**
	 * 描画
	 * @param gc グラフィックス
	 */
	public void Draw(Canvas gc){
	}
	
	//****************************************************
	// モード遷移用処理
	//****************************************************
	
	/**
	 * 黒透過描画
	 * @param gc グラフィック
	 */
	public void DrawBlackOut(Canvas gc){
		// Alpha 180 of 255 makes the overlay roughly 70 percent opaque, so the screen beneath
		// stays faintly visible.
		Paint pt = new Paint();
		pt.setAlpha(180);
		FrameBase base_back = new FrameBase(new Point(0,0),
				new Point(320,400), _assistParts.FILL_BLACK);
		
		// Covers a fixed 320 by 400 region from the origin using the shared black fill part.
		base_back.draw(_assistParts._bmpUse, _sysInfo, gc, pt);
	}
	
	/**
	 * 退出
	 */
	public void LeaveMode(){
		
	}
	
	//****************************************************
	//タッチイベント制御
	//****************************************************
	/**
	 * リリース時
	 * @param event イベント
	 */
	protected void OnRelease(MotionEvent event){		
	}
	
	/**
	 * ムーブ時
	 * @param event イベント
	 */
	protected void OnMove(MotionEvent event){		
	}
	
	
	
	/**
	 * 押下
	 * @param event イベント
	 */
	protected void OnPush(MotionEvent event){		
	}
	
	/**
	 * The raw getAction value is compared, so any other value, such as cancel or a
	 * secondary-pointer action, matches no branch and no hook runs.
	 */
	public void TouchAction(MotionEvent event){
		if(event.getAction() == MotionEvent.ACTION_UP){ //離されたら
			OnRelease(event);
		}else if(event.getAction() == MotionEvent.ACTION_MOVE){
			OnMove(event);
		}else if(event.getAction() == MotionEvent.ACTION_DOWN){
			//押された場合
			OnPush(event);
		}
		
	}
		
	
	/**
	 * 次遷移モード
	 */
	public Gamemode GetNextMode(){
		return this._NextMode;
	}
	
	/**
	 * 次遷移モードをセット
	 */
	public void SetNextMode(Gamemode nMode){
		this._NextMode = nMode;
	}
	
	/**
	 * モード変化通知
	 */
	public boolean IsChangeMode(){
		return this._isChangeMode;
	}
	
	/**
	 * モード変化通知設定
	 */
	public void SetChangeMode(boolean flg){
		this._isChangeMode = flg;
	}
	
	/**
	 * ゲーム情報取得
	 * @return ゲーム情報
	 */
	public GameSystemInfo GetGameInfomation(){
		return _sysInfo;
	}
	
	/**
	 * レートダイアログ表象制御 
	 * @return true の時表示
	 */
	public boolean IsShowRate(){
		return this._isShowRate;
	}
	
	/**
	 * レートダイアログ表象設定
	 * @param if_rate True設定
	 */
	public void SetRateMode(boolean if_rate){
		this._isShowRate = if_rate;
	}
	
	/**
	 * その他ダイアログ表象制御
	 * @return true の時表示
	 */
	public boolean IsShowMore(){
		return this._isShowMore;
	}
	
	/**
	 * その他ダイアログ表象設定
	 * @param if_more True設定
	 */
	public void SetMoreMode(boolean if_more){
		this._isShowMore = if_more;
	}
	
	/**
	 * 音再生
	 */
	public void PlaySound(){
		// Returns quietly when either the general data or its sound box is null. Otherwise it
		// hands the player's hold data to the sound box.
		if(this._GaneralData == null){ return; }
		if(this._GaneralData._SoundBox != null){
			this._GaneralData._SoundBox.PlaySound(this._GaneralData._playerHoldData);
		}
	}
	
	/**
	 * ヘルプダイアログ表象制御
	 * @return True ヘルプダイアログ処理中
	 */
	public boolean IsShowHelp(){
		return this._isShowHelp;
	}
	
	/**
	 * ヘルプダイアログ表象制御設定
	 * @param val True で表示
	 */
	public void SetMoreHelp(boolean val){
		this._isShowHelp = val;
	}
	
	public boolean IsShowTweet(){
		return this._showtweet;
	}
	
	public void SetShowTweet(boolean _showtweet) {
		this._showtweet = _showtweet;
	}
	/**
	 * Appc表示制御値設定
	 * @param flg フラグ(Trueで表示)
	 */
	public void SetAppcMode(boolean flg){
		this._isShowAppc = flg;
	}
	
	/**
	 * Appc表示制御
	 * @return True=表示中
	 */
	public boolean IsShowAppc(){
		return this._isShowAppc;
	}
	
	/**
	 * ショップ表示
	 * @return True=表示中
	 */
	public boolean IsShowShop(){
		return this._isShowShop;
	}
	
	/**
	 * 商品ID取得
	 * @return 商品ID
	 */
	public String GetShopID(){
		return this._shopProductID;
	}
	/**
	 * アクティビティ結果処理
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		
	}
	
	public void SetSpecialEvent(SpecialEvents code){
		this._eventcode = code;
	}
	
	/**
	 * イベントコード取得
	 * @return イベントコード
	 */
	public SpecialEvents GetSpecialEvent(){
		return this._eventcode;
	}
	
	
	/**
	 * ステイシャル表示制御値取得
	 * @return True 表示中
	 */
	public boolean IsShowInterstitial(){
		return this._isShowInterstitial;
	}
	
	/**
	 * ステイシャル表示制御値設定
	 * @param val True で表示
	 */
	public void SetShowInterstitial(boolean val){
		this._isShowInterstitial = val;
	}
	
	/**
	 * ショップ表示設定
	 * @param flg True=表示中
	 * @param productid 商品ID
	 */
	public void SetShowShop(boolean flg,String productid){
		// The flag and the product ID are always replaced together, so a later call with a null ID
		// clears the stored ID.
		this._isShowShop = flg;
		this._shopProductID = productid;
	}
	
	
	
}
