/*
 * Runs the net-mode screen where the player types a numeric stage ID on a ten-key pad, sends it to
 * the server and, if a valid stage comes back, can start a net battle against it. Action runs once
 * per frame. It first refills battle keys when a refill was requested, then stops if no key is
 * left, and otherwise drives the search state machine in _searchFlow from 0 to 1 to 2 and back to
 * 0. OnRelease only changes fields such as the digits, _nextFlow and _isFullKey, so every server
 * call and jewel spend happens inside Action. The request in flight is kept in the shared
 * _sysInfo._httpResult between frames. Draw paints the background, the menu, the bottom plates and
 * then the effects.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import NorraFen.SearchStageRequest;
import NorraFen.UserStageInfo;

import Data.BattleFormation;

import Effect.EffectManager;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.AssistParts;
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

import java.util.List;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.Generaldata;

/*******************************************************************
*ネットモード ステージ検索モード
*******************************************************************/
public class NetSearchMode extends ModeBase{

	//フレームカウンタ
	int _gameFrm;
	
	//HTTPコマンドを送信するか
	public boolean _isSendHttp;
	
	//HTTPコマンドを受け取ったか
	public boolean _isReadedHttp;
	
	/**
	 * Copied from the finished request's _isSuccess flag when state 2 reads the response.
	 */
	public boolean _isSucessCmd;
	
	
	/**
	 * Four 80x64 plates across the bottom (x 0..320, y 336..400). Index 0 goes back to the net
	 * entry screen and index 3 clears the typed number; OnRelease gives plates 1 and 2 no tap
	 * handling.
	 */
	Rect _menus[];
	
	
	/**
	 * Tap area of the search button; a tap there queues state 1 through _nextFlow.
	 */
	Rect _rectSearch;
	
	//各数字ボタンの範囲
	Rect _rectNum[];
	
	/**
	 * Used only while no battle key is left. They overlap the lower digit row (y 216..256 against
	 * 192..240), but OnRelease returns before digit handling in that case.
	 */
	Rect _btnMenuOK,_btnMenuBACK;//範囲
	
	/**
	 * Tap area of the result card, which is drawn at (16,272); a tap starts the battle only when
	 * _stageInfo is non-null.
	 */
	Rect _rectStage;
	//入力している数字の値
	int _inputNum;
	
	//入力している桁数
	int _digit;
	
	//ステージが見つかったか
	boolean _isFoundStage;
	
	//検索がヒットした時にステージがあること
	UserStageInfo _stageInfo;
	
	//検索の進行状態 0:入力待ち 1:リクエスト送信 2:応答待ち
	int _searchFlow;
	
	//次に移る検索の進行状態（-1:なし）
	int _nextFlow;
	
	/**
	 * _isFullKey is set by an OK tap and cleared by Action once the refill is paid. _isEmptyKey is
	 * recomputed from _battleKey and both blocks input and shows the refill overlay.
	 */
	boolean _isFullKey,_isEmptyKey;
	
	/**
	 * Graphics part sets. Each one pairs rectangles inside a sheet with the bitmap _bmpUse that
	 * FrameBase draws from.
	 */
	StageBackGround _backPic;
	BaseMenuPlateParts _baseMenu;
	
	BitmapNumber _bmpNum;
	
	BackFrameParts _frmParts;
	
	StatusParts _statusParts;
	CharParts _charParts;
	NetModeParts _netParts;
	EffectManager _manager;
	
	public NetSearchMode(Gamemode mode, Resources res,	Generaldata generalData,GameSystemInfo sysObj) {
		super(mode, res, generalData,sysObj);
		
		_menus = new Rect[]{
				new Rect(0,336,80,400),
				new Rect(80,336,160,400),
				new Rect(160,336,240,400),
				new Rect(240,336,320,400),
			};
		
		_rectSearch = new Rect(208,72,304,120);
		// Ten 48x48 keys in two rows of five. The array index is the digit entered, so the top row
		// gives 0-4 and the bottom row 5-9.
		_rectNum = new Rect[]{
				new Rect(8,128,56,176),
				new Rect(72,128,120,176),
				new Rect(136,128,184,176),
				new Rect(200,128,248,176),
				new Rect(264,128,312,176),
				
				new Rect(8,192,56,240),
				new Rect(72,192,120,240),
				new Rect(136,192,184,240),
				new Rect(200,192,248,240),
				new Rect(264,192,312,240),
		};
		
		_btnMenuOK = new Rect(176,216,304,256);
		_btnMenuBACK = new Rect(16,216,144,256);
		
		
		_rectStage = new Rect(16,272,304,320);
		
		// Starts with an empty number, no result shown and the state machine idle.
		_inputNum = 0;
		_digit = 0;
		_isFoundStage = false;
		_stageInfo = null;
		_searchFlow = 0;
		_nextFlow = -1;
		_isFullKey = false;
		_isEmptyKey = false;
		
		_BackColor = Color.BLACK;
		_backPic = PartsFactory.GetMenuBackGroundPicture(res);
		_baseMenu = new BaseMenuPlateParts(res);
		//通常シート
		_bmpNum = new BitmapNumber(GameSystemInfo.DecordResource(res, R.drawable.systemnumbers));
		
		_frmParts = new BackFrameParts(res);
		_statusParts = new StatusParts(res);
		_charParts = new CharParts(res);
		_netParts = new NetModeParts(res);
		_assistParts = new AssistParts(res);
		// Starts background track 0; the player's BGM setting is passed along with it.
		_GaneralData._SoundBox.BgmPlay(0,_GaneralData._playerHoldData._isplayBGM);
		
		_manager = new EffectManager();
		
		
		// Computed here as well so that a Draw before the first Action already shows the overlay
		// when no key is left.
		_isEmptyKey = (_GaneralData._playerHoldData._battleKey > 0) ? false : true;
		
	}
	
	//----------------------------------状態変遷による処理区分--------------------------------	
	@Override
	public void Action(int gameFrm) {
		
		// Old effects are removed and live ones stepped before any mode logic runs in the frame.
		_manager.RemoveEffects();
		_manager.StepupEffects();
		
		// Wraps 0..99. Draw code uses (_gameFrm / 5) % 2 to swap two frames every 5 ticks. 100 is
		// a multiple of 10, so the blink keeps its rhythm across the wrap (95..99 gives frame 1,
		// then 0 gives frame 0). The gameFrm argument is not used.
		_gameFrm++;
		if(99 < _gameFrm){
			_gameFrm = 0;
		}
		
		_GaneralData._playerHoldData.UpdateKey();
		//フルキー---------------------------------------------------------------------------
		if(_isFullKey == true){
			//消費される宝石数
			int costJewel;
			
			// Refill cost is 25 jewels, or 0 when _freeCost is set. Draw and OnRelease repeat the
			// same choice, so all three places must change together.
			if(_sysInfo._freeCost == true){
				costJewel = 0;
			}else{
				costJewel = 25;
			}
			//現在の所有ジェムで足りているか
			if(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(costJewel) == true){
				_GaneralData._playerHoldData._battleKey = 5;
				_GaneralData._playerHoldData._pinfo.SpendJewel(costJewel);
				_isFullKey = false;
				
			}
		}
		
		// Recomputed after the refill so that a successful purchase unblocks the screen in the
		// same frame.
		_isEmptyKey = (_GaneralData._playerHoldData._battleKey > 0) ? false : true;
		
		//キーが足りなかったら以降の処理をしない
		if(_isEmptyKey == true){
			// While this returns, the search state machine does not advance.
			return;
		}
		//-----------------------------------------------------------------------------------
		
		switch(_searchFlow){
		// Idle state. OnRelease writes _nextFlow instead of _searchFlow, so the switch to sending
		// happens here on the following frame.
		case 0:
			
			
			if(_nextFlow != -1){
				_searchFlow = _nextFlow;
				_nextFlow = -1;
			}
			break;
		case 1:
			
			// Cleared before the new request starts, so state 2 handles exactly this response
			// once.
			_isReadedHttp = false;
			
			// ステージ ＩＤを指定してサーバーから探してくるリクエスト
			SearchStageRequest request = new SearchStageRequest("http://game-server.example/api/searchstage_ex.php");
			
			// The typed number is sent as the stage ID; it is 0 if nothing was typed.
			request.SetData(_inputNum);
			
			// Stored in the shared slot and started; state 2 then polls its _readed flag on later
			// frames.
			_sysInfo._httpResult = request;
			_sysInfo._httpResult.start();
			
			_searchFlow = 2;
			
			
			break;
		case 2:
			// The _isReadedHttp guard and the null check keep a response from being processed
			// twice. The frames before _readed turns true simply wait.
			if( _isReadedHttp == false &&	_sysInfo._httpResult != null && _sysInfo._httpResult._readed == true ){
				SearchStageRequest readRequest = (SearchStageRequest)_sysInfo._httpResult;
				_isReadedHttp = true;
				
				_isSucessCmd = readRequest._isSuccess;
				
				List<UserStageInfo> stages = readRequest.GetStages();
				// Only the first returned stage is used.
				if(1<= stages.size() ){
					_stageInfo = stages.get(0);
					//ブロックを構築してみて正しく構築できなかったら検索が失敗したものとみなす。
					
					BattleFormation createFormation = new BattleFormation();
					
					// The formation is rebuilt from the stage's byte data as a check. The stage is
					// rejected if the rebuilt power differs from the reported power or if it has
					// more than 120 armies.
					createFormation.CreateDataForByteArray(_stageInfo.forcedata);
					
					boolean isFail = false;
					
					if(_stageInfo.power != createFormation.GetPow()){
						//パワーが違っている場合は失敗
						isFail = true;
					}
					
					if(120 < createFormation.GetArmyCounts()){
						//陣形データがおかしい
						isFail = true;
					}					
					
					if(isFail == true){
						_stageInfo = null;
						
					}
					
					// Set even when validation nulled _stageInfo, so Draw shows the failure text.
					// An empty list clears only _stageInfo, and _isFoundStage keeps its earlier
					// value, which decides whether the help or the failure text appears.
					_isFoundStage = true;
					
				}else{
					//ステージが存在しなかった
					_stageInfo = null;
				}
				
				// The finished request is cancelled and the slot cleared so the next search starts
				// fresh. Returning to state 0 lets taps be handled again.
				_sysInfo._httpResult.Cancel();
				_sysInfo._httpResult = null;
				
				
				_searchFlow = 0;
			}
			
			break;
		}
		
		
	}

	@Override
	public void Draw(Canvas canvas) {
		// One Paint is created per frame and shared by every helper.
		Paint p = new Paint();
		
		//---------------下地黒背景塗りつぶし-----------------------------------------------------------------
		DrawBackTitle(canvas,p);
		// Drawing order sets layering: the menu covers the background, the bottom plates come
		// next, and effects go on top.
		DrawMenu(canvas,p);
		DrawButton(canvas,p);
		
		_manager.DrawEffects(_GaneralData._playerHoldData,_sysInfo, canvas, p);
		
	}
	
	//上部表示フレーム
	private void DrawTopFrm(Canvas canvas,Paint p){
		Point point;
		Rect rect;
		
		//上部のフレーム
		
		point = new Point(0,0);
		
		rect = _frmParts.BACK_HELPTEXT;
		new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
		.draw(_frmParts._bmpUse, _sysInfo, canvas, p);
		
		//プレイヤー名表示
		//"P:"
		point = new Point(8,0);
		rect = _statusParts.TEXT_NAME;
		new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
		.draw(_statusParts._bmpUse, _sysInfo, canvas, p);
		
		//プレイヤー名表示
		for(int i = 0 ; i < _GaneralData._playerHoldData._userName.length ; i++){
			point = new Point(8+i*16,16);
			_bmpNum.DrawText(point, _GaneralData._playerHoldData._userName[i], _sysInfo, canvas, p);
		}
		
		//最大部隊力
		point = new Point(80,00);
		rect = _statusParts.ICON_MAXPOW;
		new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
		.draw(_statusParts._bmpUse, _sysInfo, canvas, p);
		
		point = new Point(152,16);
		_bmpNum.DrawSmallNumber(point, _GaneralData._playerHoldData._record._maxpow, 0, _sysInfo, canvas, p, true);
		
		
		//ゴールド
		point = new Point(176,4);
		rect = _statusParts.ICON_GOLD;
		new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
		.draw(_statusParts._bmpUse, _sysInfo, canvas, p);
		
		point = new Point(304,4);
		_bmpNum.DrawSmallNumber(point, _GaneralData._playerHoldData._pinfo._gold, 0, _sysInfo, canvas, p, true);
		
		//スター
		point = new Point(176,20);
		rect = _statusParts.ICON_STAR;
		new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
		.draw(_statusParts._bmpUse, _sysInfo, canvas, p);
		
		point = new Point(304,20);
		_bmpNum.DrawSmallNumber(point, _GaneralData._playerHoldData._pinfo._star, 0, _sysInfo, canvas, p, true);
	}
	//どれだけのランクか、残りのキーはどのパーツか
	private void DrawPtAndKey(Canvas canvas,Paint p){
		Point point;
		Rect rect;
		
		
		//左上の
		point = new Point(0,40);
		rect = _frmParts.BACK_MINI_TITLE_FRM;
		new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
		.draw(_frmParts._bmpUse, _sysInfo, canvas, p);
		
		point = new Point(point.x + 8,point.y + 4);
		rect = _netParts.TEXT_BATTLE_KEY;
		new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
		.draw(_netParts._bmpUse, _sysInfo, canvas, p);
		
		// One key icon per remaining key, 16px apart from x=32; with 5 keys they span x 32..96.
		// Each icon blinks between two frames.
		for(int i = 0 ; i < _GaneralData._playerHoldData._battleKey ; i++){
			
			point = new Point(32+16*i,40 + 4);
			rect = _netParts.BATTLE_KEY[(_gameFrm / 5) % 2];
			new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
			.draw(_netParts._bmpUse, _sysInfo, canvas, p);
			
		}
		
		//右上の
		point = new Point(192,40);
		rect = _frmParts.BACK_MINI_TITLE_FRM;
		new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
		.draw(_frmParts._bmpUse, _sysInfo, canvas, p);
		
		point = new Point(point.x + 8,point.y + 4);
		rect = _netParts.ICON_JEWEL;
		new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
		.draw(_netParts._bmpUse, _sysInfo, canvas, p);
		point = new Point(192 + 104,40 + 4);
		// The player's net rank is drawn next to the jewel icon in the right-hand box.
		_bmpNum.DrawSmallNumber(point, _GaneralData._playerHoldData._record._netRank, 0, _sysInfo, canvas, p, true);
	}
	
	private void DrawMenu(Canvas canvas,Paint p){
		
		
		Point point;
		Rect rect;
		
		
		//上段タイトル表示-----------------------------------------------------------------------------------
		//共通のトップメニュー（右上部隊力、スター、ジェム表示）
		DrawTopFrm(canvas,p);
		//レート表示
		DrawPtAndKey(canvas, p);
		
		
		//入力した番号の表示------------------------------------------------------
		point = new Point(16,72);
		rect = _frmParts.BACK_SEARCHNUM;
		new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
		.draw(_frmParts._bmpUse, _sysInfo, canvas, p);
		
		
		// The typed number is drawn at (168,80) inside the input frame.
		point = new Point(point.x + 152, point.y + 8);
		_bmpNum.DrawBigNumber(point, _inputNum, 0, _sysInfo, canvas, p, true);
		
		
		//探すボタン
		point = new Point(_rectSearch.left,_rectSearch.top);
		
		rect = _frmParts.BACK_MAINMODE_BACK;
		new FrameBase(new Point(point.x + 8,point.y + 4), PartsBase.GetPartsSize(rect), rect)
		.draw(_frmParts._bmpUse, _sysInfo, canvas, p);
		
		rect = _netParts.TEXT_SEARCH;
		new FrameBase(new Point(point.x + 22,point.y + 14), PartsBase.GetPartsSize(rect), rect)
		.draw(_netParts._bmpUse, _sysInfo, canvas, p);
		
		//-----------------------------------------------------------------------------------------
		
		//数字キーの表示
		
		//通常数字ボタン 48*48
		for(int i = 0 ; i< _rectNum.length;i++){
			
			// Each key gets the button frame plus glyph GetPushNumbers(i), drawn into a 32x32 box
			// inset by 8px. This keeps the drawn digit in step with the value OnRelease adds for
			// that index.
			rect = _frmParts.BACK_NUMBTN;
			
			new FrameBase(new Point(_rectNum[i].left,_rectNum[i].top), PartsBase.GetPartsSize(rect), rect)
			.draw(_frmParts._bmpUse, _sysInfo, canvas, p);
			
			rect = _netParts.GetPushNumbers(i);
			
			new FrameBase(new Point(_rectNum[i].left + 8,_rectNum[i].top + 8), new Point(32,32), rect)
			.draw(_netParts._bmpUse, _sysInfo, canvas, p);
		}
		//--------------------------------------------------------------------
		
		
		//+++++++++++++++++++++++++++++++++++++++++++++++
		//+++++++++++++++++++++++++++++++++++++++++++++++
		//検索結果表示するための下地を描く
		//+++++++++++++++++++++++++++++++++++++++++++++++
		point = new Point(0,248);
		rect = _frmParts.BACK_MINI_TITLE_FRM;
		new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
		.draw(_frmParts._bmpUse, _sysInfo, canvas, p);
		
		point = new Point(0 + 8, 248 + 4);
		rect = _netParts.TEXT_SEARCHRESULT;
		new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
		.draw(_netParts._bmpUse, _sysInfo, canvas, p);
		
		// Three cases: a valid stage shows its card, a rejected stage shows the failure text, and
		// no result yet shows the help text.
		if(_isFoundStage == true){
			if(_stageInfo != null){
				// Placed at the top-left of _rectStage, so the card and its tap area match.
				DrawSingleUserStage(new Point(16,272), _stageInfo, canvas, p);
				
				point = new Point(24,320);
				
				// The tap-to-battle label blinks below the card.
				rect = _netParts.TAPTOBATTLE[(_gameFrm / 5) % 2];
				new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
				.draw(_netParts._bmpUse, _sysInfo, canvas, p);
				
			}else{
				
				point = new Point(16,272);
				rect = _frmParts.BACK_OTHERMENU;
				new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
				.draw(_frmParts._bmpUse, _sysInfo, canvas, p);
				
				DrawUtility.drawText(new Point(32,302),_baseText.NET_SEARCH_HELP_FAIL, Color.BLACK, 12, _sysInfo, canvas);
				
			}
		}else{
			point = new Point(16,272);
			rect = _frmParts.BACK_OTHERMENU;
			new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
			.draw(_frmParts._bmpUse, _sysInfo, canvas, p);
			
			DrawUtility.drawText(new Point(32,302),_baseText.NET_SEARCH_HELP, Color.BLACK, 12, _sysInfo, canvas);
			
		}
		
		// Drawn after the pad and result so the darkened overlay and refill dialog cover them.
		if(_isEmptyKey == true){
			
			DrawBlackOut(canvas);
			
			rect = _assistParts.MSG_BACK_FRM;
			new FrameBase(new Point(16,128), PartsBase.GetPartsSize(rect), rect)
			.draw(_assistParts._bmpUse, _sysInfo, canvas, p);
			
			DrawUtility.drawText(new Point(32,128+30),_baseText.NET_WARN_1, Color.BLACK, 12, _sysInfo, canvas);
			DrawUtility.drawText(new Point(32,128+50),_baseText.NET_WARN_2, Color.BLACK, 12, _sysInfo, canvas);
			
			//戻るボタン　左下
			point = new Point(_btnMenuBACK.left, _btnMenuBACK.top);
			
			rect = _frmParts.BACK_BTN_ENABLE;
			new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
			.draw(_frmParts._bmpUse, _sysInfo, canvas, p);
			
			point = new Point(_btnMenuBACK.left + 48, _btnMenuBACK.top + 8);
			rect = _statusParts.TEXT_BACK;
			new FrameBase(point,PartsBase.GetPartsSize(rect), rect )
			.draw(_statusParts._bmpUse, _sysInfo, canvas, p);
			
			//---------------------------------------------------------------------
			
			int pushcost;
			
			// Same cost rule as Action and OnRelease.
			if(_sysInfo._freeCost == true){
				pushcost = 0;
			}else{
				pushcost = 25;
			}
			
			// OK is drawn enabled only when the cost is affordable; OnRelease applies the same
			// check before setting _isFullKey.
			if(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(pushcost) == true){
				rect = _frmParts.BACK_BTN_ENABLE;
			}else{
				rect = _frmParts.BACK_BTN_DISABLE;
			}
			point = new Point(_btnMenuOK.left,_btnMenuOK.top);
			new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
			.draw(_frmParts._bmpUse, _sysInfo, canvas, p);
			
			point = new Point(_btnMenuOK.left +32,_btnMenuOK.top);
			rect = _netParts.TEXT_RECOVER;
			new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
			.draw(_netParts._bmpUse, _sysInfo, canvas, p);
			
			point = new Point(_btnMenuOK.left +32,_btnMenuOK.top + 16);
			rect = _statusParts.ICON_STAR_COST;
			new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
			.draw(_statusParts._bmpUse, _sysInfo, canvas, p);
			
			point = new Point(_btnMenuOK.left + 48+32,_btnMenuOK.top + 16);
			// The cost figure next to the star-cost icon, for example 25, or 0 in free-cost mode.
			_bmpNum.DrawSmallNumber(point, pushcost, 0, _sysInfo, canvas, p ,false);
			
		}
	}
	
	
	//一つのユーザーステージを表示
	private void DrawSingleUserStage(Point pt,UserStageInfo stage,Canvas canvas,Paint p){
		Rect rect;
		Point point;
		
		//ブロックを構築してみて正しく構築できなかったら検索が失敗したものとみなす。
		BattleFormation createFormation = new BattleFormation();
		
		// Runs on every frame the result is shown. If the power or army-count check fails, nothing
		// of the card is drawn.
		createFormation.CreateDataForByteArray(stage.forcedata);
		
		
		if(createFormation.GetPow() != stage.power){
			//パワーが違っている場合は失敗
			return;
		}
		
		if(120 < createFormation.GetArmyCounts()){
			//陣形データがおかしい
			return;
		}
		
		
		
		rect = _frmParts.BACK_OTHERMENU ;
		new FrameBase(pt, PartsBase.GetPartsSize(rect), rect)
		.draw(_frmParts._bmpUse, _sysInfo, canvas, p);
		
		
		// The icon shows the kind of the formation's first character.
		rect =  _charParts.GetCharPic(createFormation._battleChar[0]._charKind);
		point = new Point(pt.x+8,pt.y + 4);
		
		//アイコン表示
		new FrameBase(point, _charParts.GetCharDrawSize(), rect)
		.draw(_charParts._bmpUse, _sysInfo, canvas, p);
		
		//ボーナスステージ
		if(stage.IsBonusStage() == true ){
			point = new Point(pt.x,pt.y );
			// The bonus badge overlays the card's top-left corner and blinks like the other
			// animated parts.
			rect = _netParts.ICON_BONUS[(_gameFrm / 5) % 2];
			new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
			.draw(_netParts._bmpUse, _sysInfo, canvas, p);
			
		}
		
		//名前
		int[] names = stage.GetplayerName();
		// The owner's name is drawn from int glyph codes, 16px apart, right of the icon.
		for(int i = 0 ; i < names.length;i++){
			point = new Point(pt.x + 48+i*16,pt.y );
			_bmpNum.DrawText(point, names[i], _sysInfo, canvas, p);
		}
		
		//パワーアイコン
		point = new Point(pt.x + 56,pt.y + 24);
		rect = _statusParts.ICON_POW;
		new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
		.draw(_statusParts._bmpUse, _sysInfo, canvas, p);
		
		//パワー本体
		point = new Point(pt.x + 128,pt.y + 24);
		_bmpNum.DrawSmallNumber(point, stage.power, 0, _sysInfo, canvas, p ,true);
		

		//戦歴
		point = new Point(pt.x + 216,pt.y );
		rect = _statusParts.TEXT_WIN;
		new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
		.draw(_statusParts._bmpUse, _sysInfo, canvas, p);
		
		point = new Point(pt.x + 272,pt.y);
		_bmpNum.DrawSmallNumber(point, stage.winCount, 0, _sysInfo, canvas, p ,true);

		//戦歴
		point = new Point(pt.x + 216,pt.y + 16);
		rect = _statusParts.TEXT_LOSE;
		new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
		.draw(_statusParts._bmpUse, _sysInfo, canvas, p);
		
		point = new Point(pt.x + 272,pt.y + 16);
		_bmpNum.DrawSmallNumber(point, stage.loseCount, 0, _sysInfo, canvas, p ,true);
		
		//戦歴
		point = new Point(pt.x + 216,pt.y + 32);
		rect = _statusParts.TEXT_DRAW;
		new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
		.draw(_statusParts._bmpUse, _sysInfo, canvas, p);
		
		point = new Point(pt.x + 272,pt.y + 32);
		_bmpNum.DrawSmallNumber(point, stage.drawCount, 0, _sysInfo, canvas, p ,true);

		//ID番号
		point = new Point(pt.x + 128,pt.y );
		
		rect = _netParts.TEXT_ID;
		new FrameBase(point, PartsBase.GetPartsSize(rect), rect)
		.draw(_netParts._bmpUse, _sysInfo, canvas, p);

		
		point = new Point(pt.x + 128+72,pt.y );
		_bmpNum.DrawSmallNumber(point, stage.stageId, 0, _sysInfo, canvas, p ,true);
		
		
	}
	
	/**
	 * Fills the screen with the menu background picture before anything else.
	 */
	private void DrawBackTitle(Canvas canvas,Paint p){
		Rect rect;
		
		rect = _backPic.BACK_GROUND_PICTURESIZE;
		new FrameBase(new Point(0,0), PartsBase.GetPartsSize(rect), rect)
		.draw(_backPic._bmpUse, _sysInfo, canvas, p);
	}
	
	/**下部に表示する4ボタンの表示処理*/
	public void DrawButton(Canvas canvas,Paint p){
		
		//戻るボタン
		DrawSingleMenu( new Point(_menus[0].left,_menus[0].top ),_baseMenu.PLATE_TEXT_BACK ,canvas,p, _nowmode == Gamemode.MenuBattle ? true : false);
		
		// A plate is drawn pushed only when _nowmode equals the menu mode named in its call.
		// Plates 1-3 use the empty title.
		DrawSingleMenu( new Point(_menus[1].left,_menus[1].top ) ,_baseMenu.PLATE_TEXT_EMPTY ,canvas,p, _nowmode == Gamemode.MenuParty ? true : false);
		
		
		DrawSingleMenu( new Point(_menus[2].left,_menus[2].top ) ,_baseMenu.PLATE_TEXT_EMPTY ,canvas,p, _nowmode == Gamemode.MenuShop ? true : false);
		
		
		DrawSingleMenu( new Point(_menus[3].left,_menus[3].top ) ,_baseMenu.PLATE_TEXT_EMPTY ,canvas,p, _nowmode == Gamemode.MenuOther ? true : false);
		
		
		// The clear label sits on plate 3, which resets the typed number in OnRelease.
		Rect rect = _netParts.TEXT_CLEAR;
		
		new FrameBase(new Point(_menus[3].left + 12,_menus[3].top + 24), PartsBase.GetPartsSize(rect), rect)
		.draw(_netParts._bmpUse, _sysInfo, canvas,  p);
		
	}
	
	
	
	
	/**単一のメニューボタンの表示部品*/
	public void DrawSingleMenu(Point pt, Rect[] titleParts , Canvas canvas,Paint p,boolean isPushed ){
		// Index 1 of the plate and title arrays is the pushed look and index 0 the normal one.
		// Size is taken from index 0 for both. When pushed, the title is drawn at +16 instead of
		// +24, so it sits 8px higher.
		int addy ;
		Rect rect = _baseMenu.PLATE_BACK[0];
		
		new FrameBase(pt, PartsBase.GetPartsSize(rect), _baseMenu.PLATE_BACK[isPushed ? 1 : 0])
		.draw(_baseMenu._bmpUse, _sysInfo, canvas,  p);
		
		if(isPushed == true){
			addy = 16;
		}else{
			addy = 24;
		}
		
		rect = titleParts[0];
		
		new FrameBase(new Point(pt.x,pt.y + addy ), PartsBase.GetPartsSize(rect), titleParts[isPushed == true ? 1 : 0])
		.draw(_baseMenu._bmpUse, _sysInfo, canvas,  p);
		
	}
	
	
	
	//----------------------------------入力処理--------------------------------
	@Override
	protected void OnRelease(MotionEvent event) {
		
		// Touch coordinates are converted into layout coordinates, the same space as the
		// rectangles above.
		Point point = _sysInfo.GetPosition(event.getX(),event.getY());
		
		// With no keys, only BACK and OK respond and the rest of the screen ignores taps.
		if(_isEmptyKey == true){
			
			if(RegionUtility.IsPointInRect(point, _btnMenuBACK) == true){
				_GaneralData._playerHoldData._playsoundID = 0;
				SetNextMode(Gamemode.MenuNetEnter);
				SetChangeMode(true);
				// Player data is saved before leaving the mode.
				_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
			}
			
			if(RegionUtility.IsPointInRect(point, _btnMenuOK) == true){
				int pushcost;
				
				if(_sysInfo._freeCost == true){
					pushcost = 0;
				}else{
					pushcost = 25;
				}
				// Only marks the refill; Action checks the jewels again and pays on the next
				// frame.
				if(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(pushcost) == true){
					_GaneralData._playerHoldData._playsoundID = 5;
					_isFullKey = true;
				}
					
			}
			
			return;
		}
		
		
		
		// Taps are handled only while idle, so nothing responds while a request is being sent or
		// awaited.
		if(_searchFlow == 0){
			Gamemode[] newModes = new Gamemode[]{
					Gamemode.MenuNetEnter,//netenter
				};
			
			//探しているときは反応しない
			
			if(RegionUtility.IsPointInRect(point, _menus[0])){
				_GaneralData._playerHoldData._playsoundID = 0;
				SetNextMode(newModes[0]);
				SetChangeMode(true);
				_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
			}
			
			for(int i = 0 ; i < _rectNum.length ; i++){
				// At most 7 digits, so the largest value, 9,999,999, fits in an int. Example:
				// tapping 4 then 2 gives 0*10+4 = 4, then 4*10+2 = 42.
				if(_digit < 7&&  RegionUtility.IsPointInRect(point, _rectNum[i]) == true){
					_GaneralData._playerHoldData._playsoundID = 0;
					_digit++;
					
					_inputNum *= 10;
					_inputNum += i;
				}
			}
			
			//クリックで入力番号を消す
			if(RegionUtility.IsPointInRect(point, _menus[3])){
				// Resets both the digit count and the value so a new ID can be typed.
				_GaneralData._playerHoldData._playsoundID = 0;
				_digit = 0;
				_inputNum = 0;
			}
			
			//探すボタンを押しているか
			if(RegionUtility.IsPointInRect(point, _rectSearch) == true){
				_GaneralData._playerHoldData._playsoundID = 0;
				// Queued for Action's state 0 rather than sent here.
				_nextFlow = 1;
			}
			
			//探した結果が表示されているか
			
			if(_stageInfo != null &&RegionUtility.IsPointInRect(point, _rectStage) == true){
				// Starting a battle uses one key and passes the stage to the next mode through
				// _gameParameter._netBattleStage.
				_GaneralData._playerHoldData._battleKey--;
				_GaneralData._playerHoldData._playsoundID = 0;
				
				_GaneralData._gameParameter._netBattleStage = (_stageInfo);
				SetNextMode(Gamemode.MenuNetMain);
				SetChangeMode(true);
				
			}
			
			
			
		}
		
		
	}
	
}
