/*
 * Runs the party screen: Action applies state changes, Draw renders the screen, and OnRelease
 * reacts to taps. OnRelease mostly records requests in fields such as _nextFlow, _levelUpmenu,
 * _issell or _isClassChange, and the next Action call applies them to the character store, gold
 * and jewels and then clears them. _modeFlow selects the sub-screen, and Draw and OnRelease branch
 * on the same value. In multiplayer stage mode the bottom menu becomes a back button and a ready
 * button, and Action polls _sysInfo._comm for the other side's ready command until both sides are
 * ready.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import Communication.SingleCommand;

import Data.CharStore;
import Data.SingleCharData;
import Data.SingleTeam;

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

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.BattleMode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.Generaldata;

/**
 * パーティモード
 * 
 *
 */
public class PartyMode extends ModeBase {
	/**
	 * Counter advanced at the end of each Action and wrapped from 100 back to 0. The draw code
	 * blinks on (_gameFrm / 5) % 2, so each blink phase lasts 5 Action calls. Because 100 is a
	 * multiple of 10, the wrap does not break the rhythm.
	 */
	int _gameFrm;
	/**
	 * Store positions of the characters that can be sacrificed for the selected character's
	 * rebirth. Action rebuilds it on every call while _modeFlow is 3. _ribirthPos indexes it, and
	 * an entry of -1 is treated as no character.
	 */
	int[] _selectList;	
	/**
	 * Hit areas of the four bottom menu plates, in the coordinates returned by
	 * _sysInfo.GetPosition. OnRelease pairs index i with the i-th entry of its mode list, and
	 * DrawButton draws plate i at the same corner, so the order must agree in all three places.
	 */
	Rect[] _menus = new Rect[] {
			new Rect(0,336,80,400),			//バトルメニュー
			new Rect(80,336,160,400),	//パーティメニュー
			new Rect(160,336,240,400),	//ショップメニュー
			new Rect(240,336,320,400)	//助っ人メニュー
			};
	/**
	 * Tap and draw areas of the party slots. Index i is also the index into the current team's
	 * _teamNo, so this array's length sets how many slots DrawParty and OnRelease read.
	 */
	Rect[] _partyRect = new Rect[] {
			new Rect(8,80,72,144),
			new Rect(88,80,152,144),
			new Rect(168,80,232,144),
			new Rect(248,80,312,144)
			};
	/**
	 * Top-left corners of the stat boxes drawn under each party slot, parallel to _partyRect by
	 * index.
	 */
	Point[] _partyStatStart = new Point[] {
			new Point(0,152),
			new Point(80,152),
			new Point(160,152),
			new Point(240,152),
			};
	/**
	 * Rows of the skill swap screen: 0 and 1 show the two equipped skills and 2 shows the new
	 * skill. The tapped index becomes _NextLostSelect.
	 */
	Rect[] _skillRect = new Rect[] {
			new Rect(16,72,304,128),
			new Rect(16,136,304,192),
			new Rect(16,208,304,264)
			};
	Rect _btnSkillOK = new Rect(96,280,224,320);
	Rect _btnNext = new Rect(232,264,312,296);
	Rect _btnPrev = new Rect(8,264,88,296);
	Rect _btnBack = new Rect(16,272,144,312);
	Rect _btnLvUp = new Rect(176,272,304,312);
	Rect _btnChange = new Rect(16,320,144,360);
	Rect _btnLimitup = new Rect(176,320,304,360);
	Rect _btnMenuOK = new Rect(192,264,288,304);
	Rect _btnMenuBACK = new Rect(32,264,128,304);
	Rect _btnSell = new Rect(176,48,304,88);
	
	/**
	 * Sub-screen selector: 0 is the party overview with team paging, 1 is the settings of one
	 * character, 2 is choosing a skill to lose on a class change, 3 is choosing a rebirth
	 * sacrifice, and 4 is the sell confirmation.
	 */
	int _modeFlow = 0;							//現在のモード
	/**
	 * Filled by OnRelease and moved into _modeFlow at the start of the next Action; -1 means
	 * nothing is reserved. A flow change made this way also resets _ribirthPos to 0.
	 */
	int _nextFlow = -1;						//次モード予約領域
	/**
	 * -1 means keep the current slot, so resetting this to -1 does not clear _nowSelectPos.
	 */
	int _nextSelectPos = -1;					//次選択位置
	/**
	 * Party slot that screens 1 to 4 act on. It is read as _teamNo[_nowSelectPos], so it must hold
	 * a valid slot before _modeFlow leaves 0, which the party panel tap ensures by reserving slot
	 * and flow together.
	 */
	int _nowSelectPos = -1;					//現在選択位置
	/**
	 * -1 pages to the previous team and 1 to the next; Action applies it once and sets it back to
	 * 0.
	 */
	int _changeTeam = 0;						//変更チーム番号
	/**
	 * 1 buys one level, and 2 buys levels repeatedly while gold lasts or until the maximum level;
	 * 0 means no request.
	 */
	int _levelUpmenu = 0;						//レベルアップ結果
	boolean _issell = false;						//売却フラグ
	boolean _isClassChange = false;			//クラスチェンジフラグ
	/**
	 * Skill offered when both skill slots are full; -1 means there is none to swap in.
	 */
	int _ClassChangeSkill = -1;				//クラス変更時スキル保存場所
	/**
	 * Reserved row index into _skillRect, applied to _NowLostSelect by Action.
	 */
	int _NextLostSelect = -1;					//次ロストスキル選択位置 
	/**
	 * 0 or 1 names the equipped skill to forget, 2 keeps both equipped skills, and -1 means
	 * nothing is chosen yet.
	 */
	int _NowLostSelect = -1; 					//ロストスキルの選択位置
	boolean _ispushOK = false;				//OKがおされたかフラグ 
	boolean _isEndMulti = false;					//マルチ初期化画面へ
	boolean _isHostReady = false;					//ホストの準備完了確認フラグ
	boolean _isClientReady = false;				//クライアントの準備完了確認フラグ
	int _ribirthPos = 0;								//キャラ選択位置
	/**
	 * Action reads this only while _modeFlow is 3, after rebuilding _selectList.
	 */
	int _pushAction = 0;								//決定動作をしたかどうかの判定 1=決定+1 -1=決定-1
	Rect _btnRevNext = new Rect(288,184,320,216);
	Rect _btnRevPrev = new Rect(0,184,32,216);
	/**
	 * Set once in the constructor. It switches the bottom menu layout, the target of the Change
	 * button and the command polling in Action.
	 */
	boolean _isMultiMode;									//マルチのステージかのフラグ  
	
	//パーツ
	StageBackGround _backPic;
	BaseMenuPlateParts _baseMenu;
	BitmapNumber _bmpNum;
	BackFrameParts _frmParts;
	StatusParts _statusParts;
	CharParts _charParts;
	OtherParts _otherParts;
	/**
	 * Action steps the effects and adds new ones here, and Draw renders them last so they sit
	 * above every overlay.
	 */
	EffectManager _manager;
	//コンストラクタ
	/**
	 * コンストラクタ
	 * /@param isMultiMode マルチモードかどうか
	 * /@param mode モード
	 * /@param data 基本情報データ
	 * /@param sysInfo ゲームシステム情報
	 * 
	 * */
	public PartyMode(boolean isMultiMode,Gamemode mode,Resources resource,Generaldata data,GameSystemInfo sysInfo) {
		super(mode,resource,data,sysInfo);
		_BackColor = Color.BLACK;

		_backPic = PartsFactory.GetMenuBackGroundPicture(resource);
		_baseMenu = new BaseMenuPlateParts(resource);
		_bmpNum = new BitmapNumber(GameSystemInfo.DecordResource(resource,R.drawable.systemnumbers));
		_frmParts = new BackFrameParts(resource);
		_statusParts = new StatusParts(resource);
		_charParts = new CharParts(resource);
		_otherParts = new OtherParts(resource);
		_manager = new EffectManager();
		
		//BGM
		_GaneralData._SoundBox.BgmPlay(0, _GaneralData._playerHoldData._isplayBGM);
		_isMultiMode = isMultiMode;
	}
	
	/**
	 * Applies pending requests in a fixed order: slot, flow, sacrifice list, team page, level up,
	 * sale, class change, lost-skill choice, swap confirm, multiplayer end, then multiplayer
	 * polling. The slot is applied before the flow, because screen 1 reads _nowSelectPos as soon
	 * as _modeFlow becomes 1.
	 */
	@Override
	public void Action(int gameFrm) {
		//汎用管理
		_manager.RemoveEffects();
		_manager.StepupEffects();
		
		//次選択位置を現在の選択位置に代入
		if(_nextSelectPos != -1) {
			_nowSelectPos = _nextSelectPos;
			_nextSelectPos = -1;
		}
		//次フローを現在フローに代入
		if(_nextFlow != -1) {
			_modeFlow = _nextFlow;
			_nextFlow = -1;
			_ribirthPos = 0;
		}
		//復活の時の除外処理
		if(_modeFlow == 3) {
			// On screen 3 the candidate list is rebuilt on every call from the selected
			// character's store position. A pending arrow tap is then applied to the fresh list,
			// so the wrap in NextText and PrevText uses its current length.
			CharStore store = _GaneralData._playerHoldData._pinfo._store;
			_selectList = store.GetSacrificeList(store.GetNowTeam()._teamNo[_nowSelectPos], 0);
			if(_pushAction == 1) {
				NextText();
				_pushAction = 0;
			}else if(_pushAction == -1) {
				PrevText();
				_pushAction = 0;
			}
		}
		//チーム変更の処理
		if(_changeTeam != 0) {
			// Both calls receive _sysInfo, and the store decides how far paging may go.
			if(_changeTeam < 0) _GaneralData._playerHoldData._pinfo._store.PrevTeam(_sysInfo);
			else if(_changeTeam > 0) _GaneralData._playerHoldData._pinfo._store.NextTeam(_sysInfo);
			_changeTeam = 0;
		}
		//キャラクターのレベルアップ処理
		if(_levelUpmenu > 0) {
			CharStore store = _GaneralData._playerHoldData._pinfo._store;
			// The character is looked up through the current team's slot each time rather than
			// cached, so it always matches the team shown.
			SingleCharData data = store.GetCharctorforPosition(store.GetNowTeam()._teamNo[_nowSelectPos]);
			if(_levelUpmenu == 1) {
				// Gold is checked again here, because OnRelease only checked it at tap time. The
				// level and the effect follow only when the payment succeeds.
				long levelCost = SingleCharData.GetLevelUpCost(data);
				if(_GaneralData._playerHoldData._pinfo.IsSpendableGold(levelCost)) {
					_GaneralData._playerHoldData._pinfo.SpendGold(levelCost);
					data._charLevel++;
					_manager.AddEffect(new EffectLevelUp(new Point(48,136),_statusParts));
				}
			}else if(_levelUpmenu == 2) {
				long levelCost = SingleCharData.GetLevelUpCost(data);
				// The cost is recomputed after every level. With, say, 100 gold and costs of 30,
				// 40 and 50, two levels are bought and 30 gold is left. The effect is added once,
				// whatever the count.
				while(!data.IsMaxLevel() && _GaneralData._playerHoldData._pinfo.IsSpendableGold(levelCost)) {
					_GaneralData._playerHoldData._pinfo.SpendGold(levelCost);
					data._charLevel++;
					levelCost = SingleCharData.GetLevelUpCost(data);
				}
				_manager.AddEffect(new EffectLevelUp(new Point(48,136),_statusParts));
			}
			_levelUpmenu = 0;
		}
		//売却の処理
		if(_issell) {
			// The sale uses _nowSelectPos, which still holds the sold slot. OnRelease on screen 4
			// sets _nextSelectPos to -1, and that value means no change.
			_GaneralData._playerHoldData._playsoundID = 5;
			CharStore store = _GaneralData._playerHoldData._pinfo._store;
			SingleTeam team = store.GetNowTeam();
			SingleCharData data = store.GetCharctorforPosition(team._teamNo[_nowSelectPos]);
			// The price is read from the character data before DelateChar removes it.
			long gold = CharFactory.GetSellPrice(data, _sysInfo._isDropx2);
			_GaneralData._playerHoldData._pinfo.AddGold(gold);
			store.DelateChar(team._teamNo[_nowSelectPos]);
			_issell = false;
		}
		//クラスチェンジの処理
		if(_isClassChange) {
			CharStore store = _GaneralData._playerHoldData._pinfo._store;
			SingleCharData data = store.GetCharctorforPosition(store.GetNowTeam()._teamNo[_nowSelectPos]);
			// The jewel cost is spent once, before any branch, on every class change or rebirth
			// path that follows.
			long startCost = SingleCharData.GetClassChange(data);
			_GaneralData._playerHoldData._pinfo.SpendJewel(startCost);
			
			// With a free skill slot, the new skill is learned straight after the rank change and
			// the result is saved at once. A rebirth learns the chosen sacrifice's skill and removes
			// the sacrifice; with none, the character's own skill is learned.
			if(!data.IsFullSkill()) {		//スキルが空きあり
				SingleCharData sacrifice = null;
				if(data.GetRank() == 2) {	//再誕
					// When there is no list, or the entry is -1, there is no sacrifice, and the
					// skill learned below falls back to the character's own kind.
					int index = (_selectList != null) ? _selectList[_ribirthPos] : -1;
					if(index != -1) sacrifice = store.GetCharctorforPosition(index);
					if(sacrifice != null) store.DelateChar(index);
					// The record is called with _charKind as it stands before Rebirth runs.
					_GaneralData._playerHoldData._record.CheckRebive(data._charKind);
					data.Rebirth();
					_manager.AddEffect(new EffectRebirth(new Point(48,136),_statusParts));
				}else {						//通常ランクアップ
					data.RankUp();
					_manager.AddEffect(new EffectRankUp(new Point(48,136),_statusParts));
				}
				// _charKind is read after RankUp or Rebirth has run.
				data.LearnSkill(CharFactory.GetCharSkill((sacrifice != null) ? sacrifice._charKind : data._charKind));
				_modeFlow = 1;
				_isClassChange = false;
				_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
			}else{							//スキルがいっぱい	
				// With both slots full the rank change waits for the swap screen. For a rebirth
				// the sacrifice is deleted now, before the player picks which skill to lose, and
				// its skill is kept in _ClassChangeSkill.
				if(data.GetRank() == 2) {	//再誕
					if(_selectList != null) {
						int index = _selectList[_ribirthPos];
						SingleCharData holder = null;
						if(index != -1) holder = _GaneralData._playerHoldData._pinfo._store.GetCharctorforPosition(index);
						if(holder != null) {
							_ClassChangeSkill = CharFactory.GetCharSkill(holder._charKind);
							_GaneralData._playerHoldData._pinfo._store.DelateChar(index);
						}else {
							_ClassChangeSkill = -1;
						}
					}
				}else {						//通常ランクアップ
					// A normal rank up offers the skill that CharFactory.GetCharSkill returns for
					// the character's kind plus 100.
					_ClassChangeSkill = CharFactory.GetCharSkill(data._charKind+100);	//上位スキルの取得
				}
				// -1 means there is nothing to swap in, so the change is applied at once without
				// the swap screen.
				if(_ClassChangeSkill != -1) {
					//ロストリング処理
					_modeFlow = 2;
					_isClassChange = false;	
					
				}else {
					//そのまま再誕
					if(data.GetRank() == 2) {
						_GaneralData._playerHoldData._record.CheckRebive(data._charKind);
						data.Rebirth();
						_manager.AddEffect(new EffectRebirth(new Point(48,136),_statusParts));
					}else {
						data.RankUp();
						_manager.AddEffect(new EffectRankUp(new Point(48,136),_statusParts));
					}
					_modeFlow = 1;
					_isClassChange = false;
					_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
				}
			}
		}
		//予約領域
		if(_NextLostSelect != -1) {
			// Applied after the class change block and before the swap confirm. OnRelease
			// therefore tests the value applied by a previous call when it accepts an OK tap.
			_NowLostSelect = _NextLostSelect;
			_NextLostSelect = -1;
		}
		//スキル入れ替えの確定処理
		if(_ispushOK) {
			CharStore store = _GaneralData._playerHoldData._pinfo._store;
			SingleCharData data = store.GetCharctorforPosition(store.GetNowTeam()._teamNo[_nowSelectPos]);
			if(data.GetRank() == 2) {
				_GaneralData._playerHoldData._record.CheckRebive(data._charKind);
				data.Rebirth();
				_manager.AddEffect(new EffectRebirth(new Point(48,136),_statusParts));
			}else {
				data.RankUp();
				_manager.AddEffect(new EffectRankUp(new Point(48,136),_statusParts));
			}
			//取得スキルの設定
			if(_NowLostSelect == 0) {
				data.ForgetSkill(0);
				data.LearnSkill(_ClassChangeSkill);
			}else if(_NowLostSelect == 1) {
				data.ForgetSkill(1);
				data.LearnSkill(_ClassChangeSkill);
			}
			// Cleared so that the next class change starts with no row selected and no pending
			// skill.
			_NowLostSelect = -1;
			_ClassChangeSkill = -1;
			_ispushOK = false;
			_modeFlow = 1;
		}
		//マルチエンド処理
		if(_isEndMulti) {
			// The channel is cancelled and dropped, then the server or the client is cancelled
			// depending on role. Because _comm is null afterwards, the polling block below takes
			// its disconnected branch in this same call, which also targets MenuBattle.
			_sysInfo._comm.Cancel();
			_sysInfo._comm = null;
			if(_GaneralData._gameParameter._nowMode == BattleMode.MultiHost) {
				_sysInfo._server.Cancel();
				_sysInfo._server = null;
			}else {
				_sysInfo._client.Cancel();
				_sysInfo._client = null;
			}
			_GaneralData._gameParameter._nowMode = BattleMode.None;
			SetNextMode(Gamemode.MenuBattle);
			SetChangeMode(true);
		}
		//マルチ用ここのみマルチ条項を付ける
		if(_isMultiMode) {
			//データ待ち
			if(_sysInfo._comm != null) {
				if(_sysInfo._comm.isAlive()) {
					// A command with kind 1 and send ID 1 marks the other side as ready: the host
					// sets _isClientReady and the client sets _isHostReady. Each side sets its own
					// flag in OnRelease when it sends.
					SingleCommand[] command = _sysInfo._comm.Read();
					//データ受理
					if(command.length > 0) {
						//受取情報の会話
						for(int i=0;i < command.length;i++) {
							//コマンド確認
							if(command[i]._commandkind == 1 && command[i]._sendID == 1) {
								if(_GaneralData._gameParameter._nowMode == BattleMode.MultiHost) {
									_isClientReady = true;
								}else if(_GaneralData._gameParameter._nowMode == BattleMode.MultiClient) {
									_isHostReady = true;
								}
							}
						}
					}
					//おたがいの準備完了確認
					if(_isHostReady && _isClientReady) {
						// Only the target is recorded here; the change itself is requested below.
						_NextMode = Gamemode.MenuMultiGameMain;
					}
				}else {
					//切断時処理
					_NextMode = Gamemode.MenuBattle;
					SetNextMode(_NextMode);
					SetChangeMode(true);
				}
			}else {
				//切断時処理
				_NextMode = Gamemode.MenuBattle;
				SetNextMode(_NextMode);
				SetChangeMode(true);
			}
			//モードチェンジ処理
			if(_isHostReady && _isClientReady) {
				SetNextMode(_NextMode);
				SetChangeMode(true);
			}
		}
		// Wraps within 0 to 99, so the blink phase (_gameFrm / 5) % 2 alternates every five calls.
		_gameFrm ++;
		if(99 < _gameFrm) _gameFrm = 0;
	}
	
	/**
	 * Draws back to front: background, bottom menu, party screen with its overlay, then effects on
	 * top. A new Paint is made for each call.
	 */
	@Override
	public void Draw(Canvas Canvas) {
		Paint paint = new Paint();
		
		//背景
		DrawBackTitle(Canvas,paint);
		DrawButton(Canvas,paint);
		DrawMenu(Canvas,paint);
		//汎用
		_manager.DrawEffects(_GaneralData._playerHoldData,_sysInfo, Canvas,paint);
	}

	/**
	 * パーティモードメニュー描画
	 */
	private void DrawMenu(Canvas canvas,Paint paint) {
		//上部
		DrawTopFrm(canvas,paint);
		//パーティ部
		DrawParty(canvas,paint);
		//メニュー部分
		FrameBase MAINFRM = new FrameBase(new Point(0,40),PartsBase.GetPartsSize(_frmParts.BACK_MINI_TITLE_FRM),_frmParts.BACK_MINI_TITLE_FRM);
		// Draws the header, the four party slots, the title plates, the team counter, the paging
		// arrows and the help text. It then adds an overlay for the current _modeFlow over a
		// blackout.
		MAINFRM.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase PARTYFRM = new FrameBase(new Point(16,44),PartsBase.GetPartsSize(_statusParts.TEXT_PARTY),_statusParts.TEXT_PARTY);
		PARTYFRM.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase TEAMFRM = new FrameBase(new Point(192,40),PartsBase.GetPartsSize(_frmParts.BACK_MINI_TITLE_FRM),_frmParts.BACK_MINI_TITLE_FRM);
		TEAMFRM.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase TEAMSTR = new FrameBase(new Point(200,44),PartsBase.GetPartsSize(_statusParts.TEXT_TEAM),_statusParts.TEXT_TEAM);
		TEAMSTR.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase BAR = new FrameBase(new Point(264,44),PartsBase.GetPartsSize(_assistParts.TEXT_BAR),_assistParts.TEXT_BAR);
		BAR.draw(_assistParts._bmpUse, _sysInfo, canvas, paint);
		
		// The store's team index starts at 0, so it is shown plus one; index 0 appears as 1 beside
		// the maximum from GetMaxTeam.
		_bmpNum.DrawSmallNumber(new Point(256,44),_GaneralData._playerHoldData._pinfo._store._nowSelectTeam+1,0,_sysInfo,canvas,paint,true);
		_bmpNum.DrawSmallNumber(new Point(296,44),_GaneralData._playerHoldData._pinfo._store.GetMaxTeam(_sysInfo),0,_sysInfo,canvas,paint,true);
		
		// The arrows are drawn at the corners of the same rects that OnRelease tests for team
		// paging.
		FrameBase PREV = new FrameBase(new Point(_btnPrev.left,_btnPrev.top),PartsBase.GetPartsSize(_assistParts.ICON_PREV),_assistParts.ICON_PREV);
		PREV.draw(_assistParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase NEXT = new FrameBase(new Point(_btnNext.left,_btnNext.top),PartsBase.GetPartsSize(_assistParts.ICON_NEXT),_assistParts.ICON_NEXT);
		NEXT.draw(_assistParts._bmpUse, _sysInfo, canvas, paint);
		
		//説明文
		FrameBase HELP = new FrameBase(new Point(0,296),PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT),_frmParts.BACK_HELPTEXT);
		HELP.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		DrawUtility.drawText(new Point(16,320), _baseText.PARTY_HELP, Color.BLACK, 12, _sysInfo, canvas);
		
		
		//モードフロー
		if(_modeFlow == 1) {
			//キャラ設定
			DrawBlackOut(canvas);
			// Screen 1 shows the selected character's panel with both equipped skills below it.
			CharStore store = _GaneralData._playerHoldData._pinfo._store;
			SingleCharData data = store.GetCharctorforPosition(store.GetNowTeam()._teamNo[_nowSelectPos]);
			DrawCharPanel(new Point(16,96),data,canvas,paint);
			DrawSkillPanel(new Point(16,152),data,data._equipskill[0],canvas,paint);
			DrawSkillPanel(new Point(16,208),data,data._equipskill[1],canvas,paint);
			DrawCharMenuButtons(data,canvas,paint);
		}else if(_modeFlow == 2) {
			//スキルの入れ替え
			DrawBlackOut(canvas);
			CharStore store = _GaneralData._playerHoldData._pinfo._store;
			SingleCharData data = store.GetCharctorforPosition(store.GetNowTeam()._teamNo[_nowSelectPos]);
			DrawSkillPanel(new Point(_skillRect[0].left,_skillRect[0].top),data,data._equipskill[0],canvas,paint);
			DrawSkillPanel(new Point(_skillRect[1].left,_skillRect[1].top),data,data._equipskill[1],canvas,paint);
			// The third row shows the pending _ClassChangeSkill at the _skillRect[2] hit area, so
			// tapping it chooses to keep the old skills.
			DrawSkillPanel(new Point(_skillRect[2].left,_skillRect[2].top),data,_ClassChangeSkill,canvas,paint);
			DrawSkillMenuButtons(data,canvas,paint);
		}else if(_modeFlow == 3) {
			//再誕時のメニュー
			DrawBlackOut(canvas);
			
			DrawRebirthMenu(canvas,paint);
			
			// Screen 3 shows the candidate at _ribirthPos with the skill it would pass on. When
			// store.IsEquip(index) is true, a blinking label is drawn over it. An entry of -1
			// shows an empty frame and an empty skill panel, built from a new SingleCharData and
			// skill -1.
			if(_selectList != null) {
				int index = _selectList[_ribirthPos];
				SingleCharData holder = null;
				if(index != -1) holder = _GaneralData._playerHoldData._pinfo._store.GetCharctorforPosition(index);
				if(holder != null) {
					DrawCharPanel(new Point(16,144),holder,canvas,paint);
					if(_GaneralData._playerHoldData._pinfo._store.IsEquip(index) && (_gameFrm / 5) % 2 == 0) {
						FrameBase EQCHAR = new FrameBase(new Point(24,160),PartsBase.GetPartsSize(_statusParts.TEXT_EQUIPING_REV),_statusParts.TEXT_EQUIPING_REV);
						EQCHAR.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
					}
					DrawSkillPanel(new Point(16,200),holder,CharFactory.GetCharSkill(holder._charKind),canvas,paint);
				}else {
					FrameBase REVFRM = new FrameBase(new Point(16,200),PartsBase.GetPartsSize(_frmParts.BACK_STATUS_FRM),_frmParts.BACK_STATUS_FRM);
					REVFRM.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
					DrawSkillPanel(new Point(16,200),new SingleCharData(),-1,canvas,paint);
				}
				FrameBase LEFT = new FrameBase(new Point(_btnRevPrev.left,_btnRevPrev.top),PartsBase.GetPartsSize(_assistParts.ARROW_LEFT),_assistParts.ARROW_LEFT);
				LEFT.draw(_assistParts._bmpUse, _sysInfo, canvas, paint);
				FrameBase RIGHT = new FrameBase(new Point(_btnRevNext.left,_btnRevNext.top),PartsBase.GetPartsSize(_assistParts.ARROW_RIGHT),_assistParts.ARROW_RIGHT);
				RIGHT.draw(_assistParts._bmpUse, _sysInfo, canvas, paint);
			}
		}else if(_modeFlow == 4) {
			//売却するかどうかのチェック
			DrawBlackOut(canvas);
			DrawSellCheck(canvas,paint);
		}
	}
	/**
	 * 再誕時の説明メニューの描画
	 */
	private void DrawRebirthMenu(Canvas canvas,Paint paint) {
		// Message frame with three help lines, plus back and OK buttons placed at _btnMenuBACK and
		// _btnMenuOK with their labels inset.
		FrameBase BACK = new FrameBase(new Point(16,64),PartsBase.GetPartsSize(_assistParts.MSG_BACK_FRM),_assistParts.MSG_BACK_FRM);
		BACK.draw(_assistParts._bmpUse, _sysInfo, canvas, paint);
		
		DrawUtility.drawText(new Point(32,88), _baseText.REBIRTH_HELP_LINE1, Color.BLACK, 12, _sysInfo, canvas);
		DrawUtility.drawText(new Point(32,108), _baseText.REBIRTH_HELP_LINE2, Color.BLACK, 12, _sysInfo, canvas);
		DrawUtility.drawText(new Point(32,128), _baseText.REBIRTH_HELP_LINE3, Color.BLACK, 12, _sysInfo, canvas);
		
			FrameBase CANCELBTN = new FrameBase(new Point(_btnMenuBACK.left,_btnMenuBACK.top),PartsBase.GetPartsSize(_assistParts.BTN_TEXT_BACK),_assistParts.BTN_TEXT_BACK);
			CANCELBTN.draw(_assistParts._bmpUse, _sysInfo, canvas, paint);
			FrameBase CANCELSTR = new FrameBase(new Point(_btnMenuBACK.left + 32,_btnMenuBACK.top + 8),PartsBase.GetPartsSize(_statusParts.TEXT_BACK),_statusParts.TEXT_BACK);
			CANCELSTR.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			FrameBase OKBTN = new FrameBase(new Point(_btnMenuOK.left,_btnMenuOK.top),PartsBase.GetPartsSize(_assistParts.BTN_TEXT_BACK),_assistParts.BTN_TEXT_BACK);
			OKBTN.draw(_assistParts._bmpUse, _sysInfo, canvas, paint);
			FrameBase OKSTR = new FrameBase(new Point(_btnMenuOK.left + 40,_btnMenuOK.top + 8),PartsBase.GetPartsSize(_statusParts.TEXT_OK),_statusParts.TEXT_OK);
			OKSTR.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
	}
	/**
	 * 売却時のチェックメニュー
	 */
	private void DrawSellCheck(Canvas canvas,Paint paint) {
		// Same button layout as the rebirth menu, with one line of confirmation text.
		FrameBase BACK = new FrameBase(new Point(16,128),PartsBase.GetPartsSize(_assistParts.MSG_BACK_FRM),_assistParts.MSG_BACK_FRM);
		BACK.draw(_assistParts._bmpUse, _sysInfo, canvas, paint);
		
		DrawUtility.drawText(new Point(32,152), _baseText.SELL_CHECKTEXT, Color.BLACK, 12, _sysInfo, canvas);
		
		FrameBase CANCELBTN = new FrameBase(new Point(_btnMenuBACK.left,_btnMenuBACK.top),PartsBase.GetPartsSize(_assistParts.BTN_TEXT_BACK),_assistParts.BTN_TEXT_BACK);
		CANCELBTN.draw(_assistParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase CANCELSTR = new FrameBase(new Point(_btnMenuBACK.left + 32,_btnMenuBACK.top + 8),PartsBase.GetPartsSize(_statusParts.TEXT_BACK),_statusParts.TEXT_BACK);
		CANCELSTR.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase OKBTN = new FrameBase(new Point(_btnMenuOK.left,_btnMenuOK.top),PartsBase.GetPartsSize(_assistParts.BTN_TEXT_BACK),_assistParts.BTN_TEXT_BACK);
		OKBTN.draw(_assistParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase OKSTR = new FrameBase(new Point(_btnMenuOK.left + 40,_btnMenuOK.top + 8),PartsBase.GetPartsSize(_statusParts.TEXT_OK),_statusParts.TEXT_OK);
		OKSTR.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
	}
	/**
	 * スキル選択中のボタン群
	 * /@param data キャラデータ
	 * /@param Canvas キャンバス
	 * /@param paint ペイント
	 */
	private void DrawSkillMenuButtons(SingleCharData data,Canvas canvas,Paint paint) {
		//説明部分
		FrameBase HELP = new FrameBase(new Point(0,24),PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT),_frmParts.BACK_HELPTEXT);
		HELP.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase SKILLSTR = new FrameBase(new Point(24,28),PartsBase.GetPartsSize(_statusParts.TEXT_SKILLSELECT),_statusParts.TEXT_SKILLSELECT);
		SKILLSTR.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		// Header for screen 2, drawn over the top area.
		DrawUtility.drawText(new Point(120,48), _baseText.SKILL_INFO, Color.BLACK, 12, _sysInfo, canvas);
		//ボタン部分
		Rect BTN = _frmParts.BACK_BTN_DISABLE;
		// OK stays disabled until a row is chosen, matching OnRelease, which ignores the OK tap
		// while _NowLostSelect is -1.
		if(_NowLostSelect != -1) BTN = _frmParts.BACK_BTN_ENABLE;
		FrameBase OKBTN = new FrameBase(new Point(_btnSkillOK.left,_btnSkillOK.top),PartsBase.GetPartsSize(BTN),BTN);
		OKBTN.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase OKSTR = new FrameBase(new Point(_btnSkillOK.left + 40,_btnSkillOK.top + 8),PartsBase.GetPartsSize(_statusParts.TEXT_OK),_statusParts.TEXT_OK);
		OKSTR.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		//new表記
		FrameBase NEW = new FrameBase(new Point(8,192),PartsBase.GetPartsSize(_frmParts.BACK_NEW_MINI_FRM),_frmParts.BACK_NEW_MINI_FRM);
		NEW.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		// The NEW label switches between the two TEXT_NEW images on each blink phase.
		FrameBase NEWSTR = new FrameBase(new Point(8,192),PartsBase.GetPartsSize(_statusParts.TEXT_NEW[(_gameFrm / 5) % 2]),_statusParts.TEXT_NEW[(_gameFrm / 5) % 2]);
		NEWSTR.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		//ロスト部分
		if(_NowLostSelect != -1) {
			// The LOST mark blinks over the chosen row, offset 72 right and 4 down from its
			// corner. Choosing row 2 marks the new skill itself.
			if((_gameFrm / 5) % 2 == 0) {
				Point basePoint = new Point(_skillRect[_NowLostSelect].left,_skillRect[_NowLostSelect].top);
				FrameBase LOST = new FrameBase(new Point(basePoint.x + 72,basePoint.y + 4),PartsBase.GetPartsSize(_statusParts.LOST_PANEL),_statusParts.LOST_PANEL);
				LOST.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			}
		}
	}
	/**
	 * キャラ設定時のボタン群
	 */
	private void DrawCharMenuButtons(SingleCharData data,Canvas canvas,Paint paint) {
		// Back and Change are always drawn. Sell, level and limit buttons appear only for an
		// occupied slot (_charKind not -1), the same condition OnRelease checks.
		FrameBase BK = new FrameBase(new Point(_btnBack.left,_btnBack.top),PartsBase.GetPartsSize(_frmParts.BACK_BTN_ENABLE),_frmParts.BACK_BTN_ENABLE);
		BK.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase BS = new FrameBase(new Point(_btnBack.left + 40, _btnBack.top + 8),PartsBase.GetPartsSize(_statusParts.TEXT_BACK),_statusParts.TEXT_BACK);
		BS.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase CHANGE = new FrameBase(new Point(_btnChange.left,_btnChange.top),PartsBase.GetPartsSize(_frmParts.BACK_BTN_ENABLE),_frmParts.BACK_BTN_ENABLE);
		CHANGE.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		FrameBase CHANGESTR = new FrameBase(new Point(_btnChange.left + 32, _btnChange.top + 8),PartsBase.GetPartsSize(_statusParts.TEXT_CHANGE),_statusParts.TEXT_CHANGE);
		CHANGESTR.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		//売却ボタン
		if(data._charKind != -1) {
			long gold = CharFactory.GetSellPrice(data,_sysInfo._isDropx2);
			
			FrameBase SELL = new FrameBase(new Point(_btnSell.left,_btnSell.top),PartsBase.GetPartsSize(_frmParts.BACK_BTN_ENABLE),_frmParts.BACK_BTN_ENABLE);
			SELL.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
			FrameBase SELLSTR = new FrameBase(new Point(_btnSell.left + 40, _btnSell.top),PartsBase.GetPartsSize(_statusParts.TEXT_SELL),_statusParts.TEXT_SELL);
			SELLSTR.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			FrameBase SELLICON = new FrameBase(new Point(_btnSell.left + 32, _btnSell.top + 24),PartsBase.GetPartsSize(_statusParts.ICON_GOLD_COST),_statusParts.ICON_GOLD_COST);
			SELLICON.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			_bmpNum.DrawSmallNumber(new Point(_btnSell.left + 96, _btnSell.top + 24),gold,0,_sysInfo,canvas,paint,true);
		}
		
		//レベルアップ・ランクアップ時
		if(data._charKind != -1) {
			// The label follows the same rules as OnRelease. Below max level it shows level up
			// with a gold cost. At max level with rank 2 it shows rebirth, otherwise class change,
			// both with a jewel cost. The enabled image is used only when the cost is affordable.
			if(data.IsMaxLevel()) {
				if(data.GetRank() == 2) {
					//再誕
					long JewelCost = SingleCharData.GetClassChange(data);
					Rect RB = _frmParts.BACK_BTN_DISABLE;
					if(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(JewelCost)) RB = _frmParts.BACK_BTN_ENABLE;
					FrameBase LUBACK2 = new FrameBase(new Point(_btnLvUp.left,_btnLvUp.top),PartsBase.GetPartsSize(RB),RB);
					LUBACK2.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
					FrameBase LUSTR2 = new FrameBase(new Point(_btnLvUp.left + 16,_btnLvUp.top),PartsBase.GetPartsSize(_statusParts.TEXT_REBIRTH),_statusParts.TEXT_REBIRTH);
					LUSTR2.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
					FrameBase JewelCOST = new FrameBase(new Point(_btnLvUp.left + 32,_btnLvUp.top + 24),PartsBase.GetPartsSize(_statusParts.ICON_STAR_COST),_statusParts.ICON_STAR_COST);
					JewelCOST.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
					_bmpNum.DrawSmallNumber(new Point(_btnLvUp.left + 96, _btnLvUp.top + 24),JewelCost,0,_sysInfo,canvas,paint,true);
				}else {
					//クラスチェンジ
					long JewelCost = SingleCharData.GetClassChange(data);
					Rect CB = _frmParts.BACK_BTN_DISABLE;
					if(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(JewelCost)) CB = _frmParts.BACK_BTN_ENABLE;
					FrameBase LUBACK = new FrameBase(new Point(_btnLvUp.left,_btnLvUp.top),PartsBase.GetPartsSize(CB),CB);
					LUBACK.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
					FrameBase LUSTR = new FrameBase(new Point(_btnLvUp.left + 8,_btnLvUp.top),PartsBase.GetPartsSize(_statusParts.TEXT_CLASSCHANGE),_statusParts.TEXT_CLASSCHANGE);
					LUSTR.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
					FrameBase JewelCOST = new FrameBase(new Point(_btnLvUp.left + 32,_btnLvUp.top + 24),PartsBase.GetPartsSize(_statusParts.ICON_STAR_COST),_statusParts.ICON_STAR_COST);
					JewelCOST.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
					_bmpNum.DrawSmallNumber(new Point(_btnLvUp.left + 96, _btnLvUp.top + 24),JewelCost,0,_sysInfo,canvas,paint,true);
				}
			}else {
				//レベルアップ
				long levelCost = SingleCharData.GetLevelUpCost(data);
				Rect LULB = _frmParts.BACK_BTN_DISABLE;
				if(_GaneralData._playerHoldData._pinfo.IsSpendableGold(levelCost)) LULB = _frmParts.BACK_BTN_ENABLE;
				
				FrameBase LUBACK = new FrameBase(new Point(_btnLvUp.left,_btnLvUp.top),PartsBase.GetPartsSize(LULB),LULB);
				LUBACK.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
				FrameBase LUSTR = new FrameBase(new Point(_btnLvUp.left + 24,_btnLvUp.top),PartsBase.GetPartsSize(_statusParts.TEXT_LEVELUP),_statusParts.TEXT_LEVELUP);
				LUSTR.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
				FrameBase GOLDCOST = new FrameBase(new Point(_btnLvUp.left + 32, _btnLvUp.top + 24),PartsBase.GetPartsSize(_statusParts.ICON_GOLD_COST),_statusParts.ICON_GOLD_COST);
				GOLDCOST.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
				_bmpNum.DrawSmallNumber(new Point(_btnLvUp.left + 96, _btnLvUp.top + 24),levelCost,0,_sysInfo,canvas,paint,true);
			}
			
			// This button is drawn with the enabled image regardless of gold, and OnRelease checks
			// gold before it requests _levelUpmenu 2.
			FrameBase LIMIT = new FrameBase(new Point(_btnLimitup.left,_btnLimitup.top),PartsBase.GetPartsSize(_frmParts.BACK_BTN_ENABLE),_frmParts.BACK_BTN_ENABLE);
			LIMIT.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
			FrameBase LIMITSTR = new FrameBase(new Point(_btnLimitup.left + 32,_btnLimitup.top + 8),PartsBase.GetPartsSize(_statusParts.TEXT_LIMITUP),_statusParts.TEXT_LIMITUP);
			LIMITSTR.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		}
	}
	/**
	 * スキルパネル作成
	 */
	private void DrawSkillPanel(Point start,SingleCharData data,int Skill,Canvas canvas,Paint paint) {
		// A skill of -1 shows SKILL_EMPTY at a different offset instead of a skill name.
		FrameBase SKILLBACK = new FrameBase(start,PartsBase.GetPartsSize(_frmParts.BACK_STATUS_FRM),_frmParts.BACK_STATUS_FRM);
		SKILLBACK.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		
		FrameBase SKILLICON = new FrameBase(new Point(start.x + 16,start.y + 16),PartsBase.GetPartsSize(_statusParts.ICON_SKILL),_statusParts.ICON_SKILL);
		SKILLICON.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		if(Skill != -1) {
			DrawUtility.drawText(new Point(start.x + 80,start.y + 26), _baseText.GetSkillName(Skill), Color.BLACK, 12, _sysInfo, canvas);
		}else {
			DrawUtility.drawText(new Point(start.x + 96,start.y + 32), _baseText.SKILL_EMPTY, Color.BLACK, 12, _sysInfo, canvas);
		}
	}
	
	/**
	 * キャラパネル作成
	 */
	private void DrawCharPanel(Point start,SingleCharData data,Canvas canvas,Paint paint) {
		// The frame is always drawn. The picture, race, name, level and stats appear only for an
		// occupied slot.
		FrameBase CHARBACK = new FrameBase(start,PartsBase.GetPartsSize(_frmParts.BACK_STATUS_FRM),_frmParts.BACK_STATUS_FRM);
		CHARBACK.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		
		if(data._charKind != -1) {
			Rect CHARPIC = _charParts.GetCharPic(data._charKind);
			FrameBase CHARICON = new FrameBase(new Point(start.x + 16,start.y + 8),_charParts.GetCharDrawSize(),CHARPIC);
			CHARICON.draw(_charParts._bmpUse, _sysInfo, canvas, paint);
			Rect TYPEICON = _statusParts.GetRaceIcon(data.GetRace());
			FrameBase RACE = new FrameBase(new Point(start.x + 64,start.y + 4),PartsBase.GetPartsSize(TYPEICON),TYPEICON);
			RACE.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			DrawUtility.drawText(new Point(start.x + 88, start.y + 16), _baseText.GetCharctorName(data._charKind), Color.BLACK, 12, _sysInfo, canvas);
			// The rebirth count is drawn only once it is above 0.
			if(data._rebirthCnt > 0) _bmpNum.DrawSmallNumber(new Point(start.x + 48,start.y + 4),data._rebirthCnt,0, _sysInfo, canvas, paint,false);
			FrameBase CHARLV = new FrameBase(new Point(start.x + 200,start.y + 4),PartsBase.GetPartsSize(_statusParts.ICON_LV),_statusParts.ICON_LV);
			CHARLV.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			FrameBase BAR = new FrameBase(new Point(start.x + 248,start.y + 4),PartsBase.GetPartsSize(_assistParts.TEXT_BAR),_assistParts.TEXT_BAR);
			BAR.draw(_assistParts._bmpUse,_sysInfo, canvas, paint);
					
			// Current level beside the maximum from SingleCharData.GetMaxLevel, separated by the
			// bar image.
			_bmpNum.DrawSmallNumber(new Point(start.x + 232,start.y + 4),data._charLevel,1,_sysInfo,canvas,paint,true);
			_bmpNum.DrawSmallNumber(new Point(start.x + 272,start.y + 4),SingleCharData.GetMaxLevel(data),1,_sysInfo,canvas,paint,true);
			
			FrameBase ATKICON = new FrameBase(new Point(start.x + 64,start.y + 32),PartsBase.GetPartsSize(_statusParts.ICON_ATK),_statusParts.ICON_ATK);
			ATKICON.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			_bmpNum.DrawSmallNumber(new Point(start.x + 128,start.y + 32),data.GetAtk(1,null),1,_sysInfo,canvas,paint,true);
			FrameBase LIFEICON = new FrameBase(new Point(start.x + 136,start.y + 32),PartsBase.GetPartsSize(_statusParts.ICON_LIFE),_statusParts.ICON_LIFE);
			LIFEICON.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			_bmpNum.DrawSmallNumber(new Point(start.x + 200,start.y + 32),data.GetLife(1,null),1,_sysInfo,canvas,paint,true);
			FrameBase SPDICON = new FrameBase(new Point(start.x + 208,start.y + 32),PartsBase.GetPartsSize(_statusParts.ICON_SPD),_statusParts.ICON_SPD);
			SPDICON.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			_bmpNum.DrawSmallNumber(new Point(start.x + 272,start.y + 32),data.GetSpd(1,null),1,_sysInfo,canvas,paint,true);
		}

	}
	/**
	 * パーティモード上部描画
	 */
	private void DrawTopFrm(Canvas canvas,Paint paint) {
		FrameBase STATUSBACK = new FrameBase(new Point(0,0),PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT),_frmParts.BACK_HELPTEXT);
		STATUSBACK.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
		
		FrameBase NAMETEXT = new FrameBase(new Point(8,0),PartsBase.GetPartsSize(_statusParts.TEXT_NAME),_statusParts.TEXT_NAME);
		NAMETEXT.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		
		// The name is drawn one element per 16 pixels from x 8, so element 2 lands at x 40.
		for(int i = 0;i < _GaneralData._playerHoldData._userName.length;i++) {
			_bmpNum.DrawText(new Point(i * 16 + 8,16), _GaneralData._playerHoldData._userName[i], _sysInfo, canvas, paint);
		}
		
		FrameBase MAXPOWICON = new FrameBase(new Point(80,0),PartsBase.GetPartsSize(_statusParts.ICON_MAXPOW),_statusParts.ICON_MAXPOW);
		MAXPOWICON.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(152,16),_GaneralData._playerHoldData._record._maxpow, 0, _sysInfo, canvas, paint,true);
		//総合金表示
		FrameBase GOLDICON = new FrameBase(new Point(176,4),PartsBase.GetPartsSize(_statusParts.ICON_GOLD),_statusParts.ICON_GOLD);
		GOLDICON.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(304,4), _GaneralData._playerHoldData._pinfo._gold, 0, _sysInfo, canvas, paint,true);
		//宝石表示
		FrameBase JewelICON = new FrameBase(new Point(176,20),PartsBase.GetPartsSize(_statusParts.ICON_STAR),_statusParts.ICON_STAR);
		JewelICON.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(304,20), _GaneralData._playerHoldData._pinfo._star, 0, _sysInfo, canvas, paint,true);
	}
	/**
	 * パーティ配置
	 */
	private void DrawParty(Canvas canvas,Paint paint) {
		// Slot i reads team._teamNo[i]. Its frame and colour tab are drawn even when empty, while
		// the picture, level and stat box need _charKind other than -1.
		CharStore store = _GaneralData._playerHoldData._pinfo._store;
		SingleTeam team = store.GetNowTeam();
		
		for(int i = 0;i < _partyRect.length;i++) {
			//キャラデータ取得
			SingleCharData data = store.GetCharctorforPosition(team._teamNo[i]);
			
			FrameBase PARTYBACK = new FrameBase(new Point(_partyRect[i].left,_partyRect[i].top),PartsBase.GetPartsSize(_frmParts.CHAR_BACK_FRM[i]),_frmParts.CHAR_BACK_FRM[i]);
			PARTYBACK.draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
			Rect COLORSLOT = _statusParts.GetColorSlot(i);
			FrameBase PARTYCOLOR = new FrameBase(new Point(_partyRect[i].left,_partyRect[i].top - 16),PartsBase.GetPartsSize(COLORSLOT),COLORSLOT);
			PARTYCOLOR.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			if(data._charKind != -1) {
				//キャラクター掲載
				Rect CHARPIC = _charParts.GetCharPic(data._charKind);
				FrameBase PARTYCHAR = new FrameBase(new Point(_partyRect[i].left + 12,_partyRect[i].top + 12),_charParts.GetCharDrawSize(),CHARPIC);
				PARTYCHAR.draw(_charParts._bmpUse, _sysInfo, canvas, paint);
				//キャラクターレベル
				FrameBase PARTYLV = new FrameBase(new Point(_partyRect[i].left,_partyRect[i].top + 48),PartsBase.GetPartsSize(_statusParts.ICON_LV),_statusParts.ICON_LV);
				PARTYLV.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
				_bmpNum.DrawSmallNumber(new Point(_partyRect[i].left + 56,_partyRect[i].top + 48), data._charLevel, 0, _sysInfo, canvas, paint,false);
				//キャラクター再臨回数
				if(data._rebirthCnt > 0) _bmpNum.DrawSmallNumber(new Point(_partyRect[i].left + 48,_partyRect[i].top + 4),data._rebirthCnt,0,_sysInfo,canvas,paint,false);
				//ステータス面
				Point start = _partyStatStart[i];
				FrameBase STATBACK = new FrameBase(new Point(start.x,start.y),PartsBase.GetPartsSize(_frmParts.BACK_STAGE_FRM),_frmParts.BACK_STAGE_FRM);
				STATBACK.draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
				Rect RACEICON = _statusParts.GetRaceIcon(data.GetRace());
				FrameBase RACESTAT = new FrameBase(new Point(start.x + 48,start.y + 8),PartsBase.GetPartsSize(RACEICON),RACEICON);
				RACESTAT.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
				
				FrameBase ATKICON = new FrameBase(new Point(start.x + 8,start.y + 24),PartsBase.GetPartsSize(_statusParts.ICON_ATK),_statusParts.ICON_ATK);
				ATKICON.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
				_bmpNum.DrawSmallNumber(new Point(start.x + 64,start.y + 24),data.GetAtk(1,null),0,_sysInfo,canvas,paint,false);
				FrameBase LIFEICON = new FrameBase(new Point(start.x + 8,start.y + 40),PartsBase.GetPartsSize(_statusParts.ICON_LIFE),_statusParts.ICON_LIFE);
				LIFEICON.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
				_bmpNum.DrawSmallNumber(new Point(start.x + 64,start.y + 40),data.GetLife(1,null),0,_sysInfo,canvas,paint,false);
				FrameBase SPDICON = new FrameBase(new Point(start.x + 8,start.y + 56),PartsBase.GetPartsSize(_statusParts.ICON_SPD),_statusParts.ICON_SPD);
				SPDICON.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
				_bmpNum.DrawSmallNumber(new Point(start.x + 64,start.y + 56),data.GetSpd(1,null),0,_sysInfo,canvas,paint,false);
				
			}
		}
	}
	/**
	 * 背景描画
	 */ 
	private void DrawBackTitle(Canvas Canvas,Paint paint) {
		// Fills the screen with the menu background before anything else is drawn.
		FrameBase BACK = new FrameBase(new Point(0,0),PartsBase.GetPartsSize(_backPic.BACK_GROUND_PICTURESIZE),_backPic.BACK_GROUND_PICTURESIZE);
		BACK.draw(_backPic._bmpUse,_sysInfo, Canvas, paint);
	}
	public void DrawButton(Canvas canvas,Paint paint) {
		// In single mode the four plates lead to the main menus, and the plate for the current
		// _nowmode is highlighted. In multiplayer, plate 0 is back, the rest are empty, and plate
		// 3 carries the fight labels.
		if(!_isMultiMode) {
			DrawSingleMenu(new Point(_menus[0].left,_menus[0].top),_baseMenu.PLATE_TEXT_BATTLE, canvas, paint,(_nowmode == Gamemode.MenuBattle));			//バトルメニュー
			DrawSingleMenu(new Point(_menus[1].left,_menus[1].top),_baseMenu.PLATE_TEXT_BARRACK, canvas, paint,(_nowmode == Gamemode.MenuParty));			//パーティメニュー
			DrawSingleMenu(new Point(_menus[2].left,_menus[2].top),_baseMenu.PLATE_TEXT_SHOP, canvas, paint,(_nowmode == Gamemode.MenuShop));				//ショップメニュー
			DrawSingleMenu(new Point(_menus[3].left,_menus[3].top),_baseMenu.PLATE_TEXT_OTHER, canvas, paint,(_nowmode == Gamemode.MenuOther));			//その他メニュー
		}else {
			DrawSingleMenu(new Point(_menus[0].left,_menus[0].top),_baseMenu.PLATE_TEXT_BACK, canvas, paint,(_nowmode == Gamemode.MenuBattle));			//戻る
			DrawSingleMenu(new Point(_menus[1].left,_menus[1].top),_baseMenu.PLATE_TEXT_EMPTY, canvas, paint,(_nowmode == Gamemode.MenuParty));
			DrawSingleMenu(new Point(_menus[2].left,_menus[2].top),_baseMenu.PLATE_TEXT_EMPTY, canvas, paint,(_nowmode == Gamemode.MenuShop));
			DrawSingleMenu(new Point(_menus[3].left,_menus[3].top),_baseMenu.PLATE_TEXT_EMPTY, canvas, paint,(_nowmode == Gamemode.MenuOther));
			//TAPTOFIGHT
			FrameBase GAMETEXT = new FrameBase(new Point(_menus[3].left + 8,_menus[3].top + 24),PartsBase.GetPartsSize(_statusParts.TEXT_FIGHT),_statusParts.TEXT_FIGHT);
			GAMETEXT.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			// OffsetY is 0 or 2. For example, _gameFrm 7 gives 7 / 5 = 1 and 1 % 2 = 1, so the
			// label is raised 2 pixels.
			int OffsetY = 2 * ((_gameFrm / 5) % 2);
			FrameBase GAMETEXT2 = new FrameBase(new Point(_menus[3].left + 8,_menus[3].top + 8 - OffsetY),PartsBase.GetPartsSize(_statusParts.TEXT_TAPTOFIGHT),_statusParts.TEXT_TAPTOFIGHT);
			GAMETEXT2.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		}
	}
	
	public void DrawSingleMenu(Point menuhand,Rect[] plate,Canvas Canvas,Paint paint,boolean isnow) {
		// isnow picks image index 1 and a text offset of 16 instead of 24. The size always comes
		// from index 0.
		FrameBase BACK = new FrameBase(menuhand,PartsBase.GetPartsSize(_baseMenu.PLATE_BACK[0]),_baseMenu.PLATE_BACK[(isnow) ? 1:0]);
		BACK.draw(_baseMenu._bmpUse,_sysInfo, Canvas, paint);
		//判定
		int offset = (isnow) ? 16:24;
		FrameBase STRING = new FrameBase(new Point(menuhand.x,menuhand.y + offset),PartsBase.GetPartsSize(plate[0]),plate[(isnow) ? 1:0]);
		STRING.draw(_baseMenu._bmpUse, _sysInfo, Canvas, paint);
	}
	
	/**
	 * 次へ
	 */
	public void NextText() {
		// Wraps forward. With a length of 3, position 2 moves to 3, which is past 2, so it returns
		// to 0.
		if(_selectList == null) return;
		_ribirthPos++;
		if(_selectList.length - 1 <  _ribirthPos) {
			_ribirthPos = 0;
		}
	}
	/**
	 * 前へ
	 */
	public void PrevText() {
		// Wraps backward. Position 0 becomes -1, which is reset to the last index, so a length of
		// 3 gives 2.
		if(_selectList == null) return;
		_ribirthPos--;
		if(_ribirthPos < 0) {
			_ribirthPos = _selectList.length - 1;
		}
	}
	@Override
	protected void OnRelease(MotionEvent event) {
		// Raw touch coordinates are mapped by _sysInfo.GetPosition into the space used by every
		// hit rect. Each screen tests only its own buttons.
		Point p = _sysInfo.GetPosition(event.getX(), event.getY());
		if(_modeFlow == 0) {
			if(!_isMultiMode) {
				Gamemode[] modes = new Gamemode[] {Gamemode.MenuBattle,Gamemode.MenuParty,Gamemode.MenuShop,Gamemode.MenuOther};
				for(int i = 0;i < _menus.length;i++) {
					// The menu for the mode already shown is skipped. Data is saved before leaving
					// for another mode.
					if(modes[i] != _nowmode && RegionUtility.IsPointInRect(p, _menus[i])) {
						_GaneralData._playerHoldData._playsoundID = 0;
						SetNextMode(modes[i]);
						SetChangeMode(true);					//モードチェンジ
						_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
					}
				}
			}else {
				// Plate 0 requests the multiplayer teardown, which Action performs.
				if(RegionUtility.IsPointInRect(p, _menus[0])){
					_GaneralData._playerHoldData._playsoundID = 0;
					_isEndMulti = true;
				}
				// Plate 3 sends a one-byte command built as SingleCommand(1,1,bytes) and marks
				// this side as ready. The other side's flag is set only when Action reads that
				// side's command.
				if(RegionUtility.IsPointInRect(p, _menus[3])) {
					if(_GaneralData._gameParameter._nowMode == BattleMode.MultiHost) {
						byte[] bytes = new byte[1];
						bytes[0] = (byte) 1;
						SingleCommand sendData = new SingleCommand(1,1,bytes);
						_sysInfo._comm.Write(sendData.CreateCommand());
						_isHostReady = true;
					}else if(_GaneralData._gameParameter._nowMode == BattleMode.MultiClient) {
						byte[] bytes = new byte[1];
						bytes[0] = (byte) 1;
						SingleCommand sendData = new SingleCommand(1,1,bytes);
						_sysInfo._comm.Write(sendData.CreateCommand());
						_isClientReady = true;
					}
				}
			}
			//パーティーパネル
			for(int i= 0;i < _partyRect.length;i++) {
				// Slot and flow are reserved together, so Action sets _nowSelectPos before
				// _modeFlow becomes 1.
				if(RegionUtility.IsPointInRect(p, _partyRect[i])){
					_GaneralData._playerHoldData._playsoundID = 0;
					_nextFlow = 1;
					_nextSelectPos = i;
				}
			}
			//前変更
			if(RegionUtility.IsPointInRect(p, _btnPrev)){
				_GaneralData._playerHoldData._playsoundID = 0;
				_changeTeam = -1;
			}
			//次変更
			if(RegionUtility.IsPointInRect(p, _btnNext)){
				_GaneralData._playerHoldData._playsoundID = 0;
				_changeTeam = 1;
			}
		}else if(_modeFlow == 1) {
			//選択キャラを取得
			CharStore store = _GaneralData._playerHoldData._pinfo._store;
			// The character is looked up once, before the button tests, because several buttons
			// below need it.
			SingleCharData data = store.GetCharctorforPosition(store.GetNowTeam()._teamNo[_nowSelectPos]);
			//戻る
			if(RegionUtility.IsPointInRect(p, _btnBack)) {
				// Returning to the overview keeps _nowSelectPos, because -1 in _nextSelectPos
				// means no change.
				_nextFlow = 0;
				_nextSelectPos = -1;
			}
			//レベルアップ
			if(RegionUtility.IsPointInRect(p, _btnLvUp)) {
				if(data._charKind != -1) {
					if(!data.IsMaxLevel()) {
						long levelUpCost = SingleCharData.GetLevelUpCost(data);
						if(_GaneralData._playerHoldData._pinfo.IsSpendableGold(levelUpCost)) {
							_GaneralData._playerHoldData._playsoundID = 1;
							_levelUpmenu = 1;
						}
					}else {
						//クラスチェンジ(再誕か)
						if(data.GetRank() != 2) {
							//クラスチェンジ
							long Jewel = SingleCharData.GetClassChange(data);
							if(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(Jewel)) {
								_GaneralData._playerHoldData._playsoundID = 0;
								_isClassChange = true;
							}
						}else {
							//星消費型再誕処理
							long Jewel = SingleCharData.GetClassChange(data);
							if(_GaneralData._playerHoldData._pinfo.IsSpendableJewel(Jewel)) {
								_GaneralData._playerHoldData._playsoundID = 0;
								// Rank 2 first opens screen 3 to pick a sacrifice. The jewel check
								// here only gates entry, and the payment happens in Action.
								_nextFlow = 3;
							}
						}
					}
				}
			}
			//最大まで上げる
			if(RegionUtility.IsPointInRect(p, _btnLimitup)) {
				if(data._charKind != -1) {
					if(!data.IsMaxLevel()) {
						long levelCost = SingleCharData.GetLevelUpCost(data);
						if(_GaneralData._playerHoldData._pinfo.IsSpendableGold(levelCost)) {
							_GaneralData._playerHoldData._playsoundID = 1;
							_levelUpmenu = 2;
						}
					}
				}
			}
			//チェンジ(キャラセレクトへ)
			if(RegionUtility.IsPointInRect(p, _btnChange)) {
				// The slot is stored in _changeingPos for the selection mode. Multiplayer uses its
				// own party change mode.
				_GaneralData._gameParameter._changeingPos = _nowSelectPos;
				_GaneralData._playerHoldData._playsoundID = 0;
				if(_isMultiMode) {
					SetNextMode(Gamemode.MenuMultiPartyChange);
					SetChangeMode(true);
				}else {
					SetNextMode(Gamemode.MenuCharSelect);
					SetChangeMode(true);
				}
			}
			if(RegionUtility.IsPointInRect(p, _btnSell)) {
				if(data._charKind != -1) {
					_nextFlow = 4;
				}
			}
		}else if(_modeFlow == 2) {
			//選択処理
			for(int i = 0;i < _skillRect.length;i++) {
				// A row tap is only reserved, and it becomes _NowLostSelect on the next Action.
				if(RegionUtility.IsPointInRect(p, _skillRect[i])) {
					_GaneralData._playerHoldData._playsoundID = 0;
					_NextLostSelect = i;
				}
			}
			//OKボタン処理
			if(RegionUtility.IsPointInRect(p, _btnSkillOK) && _NowLostSelect != -1) {
				_GaneralData._playerHoldData._playsoundID = 1;
				_ispushOK = true;
			}
			
		}else if(_modeFlow == 3) {
			// OK requests the class change. Action sees rank 2, performs the rebirth with
			// _selectList[_ribirthPos] as the sacrifice, and returns to screen 1 or goes on to
			// screen 2.
			if(RegionUtility.IsPointInRect(p, _btnMenuOK)) {
				//再誕処理に遷移
				_GaneralData._playerHoldData._playsoundID = 0;
				_isClassChange = true;
			}
			if(RegionUtility.IsPointInRect(p, _btnBack)) {
				_nextFlow = 1;
			}
			// Arrow taps are recorded in _pushAction and applied by Action after the candidate
			// list is rebuilt.
			if(RegionUtility.IsPointInRect(p, _btnRevNext)){
				_pushAction = 1;
			}
			if(RegionUtility.IsPointInRect(p, _btnRevPrev)) {
				_pushAction = -1;
			}
		}else if(_modeFlow == 4) {
			// OK requests the sale and reserves the overview. The sold slot stays in _nowSelectPos
			// for Action to use.
			if(RegionUtility.IsPointInRect(p, _btnMenuOK)) {
				//売却処理へ遷移
				_GaneralData._playerHoldData._playsoundID = 5;
				_issell = true;
				_nextFlow = 0;
				_nextSelectPos = -1;
			}
			if(RegionUtility.IsPointInRect(p, _btnBack)) {
				_nextFlow = 1;
			}
		}
	}

}
