/*
 * Shows the result screen after a battle, applies its rewards and progress, and then handles the
 * player's choices on it. The constructor does the one-time bookkeeping. On a mode-0 win it marks
 * the chosen stage cleared and advances main or extra progress. Mode 2 reads whether a stage may
 * be sent, and mode 3 grants a bonus when the big stage is beaten. Touch releases set flags
 * (ready, send, cancel, tweet) that Action, run every frame, turns into state changes: the
 * peer-ready exchange in mode 1 and the stage upload tracked by sendFlow. Draw reads the same
 * fields, so the drawn buttons and the ones that respond follow sendFlow and _battleMode together.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import NorraFen.CreateStageRequest;

import Communication.SingleCommand;

import Data.BattleFormation;
import Data.BigStageData;
import Data.StageData;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.AssistParts;
import CyleNor.BackFrameParts;
import CyleNor.OtherParts;
import CyleNor.PartsBase;
import CyleNor.PartsFactory;
import CyleNor.SpecialStageParts;
import CyleNor.StageBackGround;
import CyleNor.StatusParts;
import CyleNor.SystemParts;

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

public class ResultMode extends ModeBase {
	
	/**
	 * Maps a letter index 0 to 25 to a lower-case letter. The upload step builds the four-letter
	 * sender name by using each stored name value as an index here, so {0,1,2,3} gives "abcd". A
	 * value outside 0 to 25 throws ArrayIndexOutOfBoundsException.
	 */
	char[] inputlist={'a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q','r','s','t','u','v','w','x','y','z'};
	/**
	 * Set once both sides are ready in mode 1 and never cleared in this class, so the mode-change
	 * request is issued again on every later frame.
	 */
	boolean _IsNextMode = false;	
	/**
	 * Hit areas in logical screen coordinates, since touches pass through GetPosition before
	 * testing. OK is 128 by 40. On a mode-2 win it moves to x 184, because at x 96 it would
	 * overlap the send button's 8 to 136 span.
	 */
	Rect _btnOK = new Rect(96,352,224,392);
	Rect _btnSend = new Rect(8,352,136,392);
	/**
	 * Tested and drawn only on a mode-2 win.
	 */
	Rect _btnTweet = new Rect(176,160,304,200);
	
	/**
	 * Mode-1 readiness. The local side's flag is set by the OK tap and the other side's flag by a
	 * received kind 1, id 4 command.
	 */
	boolean _isHostReady = false;
	boolean _isClientReady = false;
	
	/**
	 * Id returned by the upload response. It is shown in the completion dialog and passed into the
	 * tweet text.
	 */
	int _sendStageID=0;
	
	/**
	 * Upload state: 0 idle, 1 request started and awaiting its reply, 2 a single frame that clears
	 * the shared request, 3 result dialog. _readySend moves 0 to 1, _sending stops a second start,
	 * and _isCancel carries an OK tap made during 1 or 2.
	 */
	int sendFlow = 0;
	boolean _readySend=false;
	boolean _sending=false;
	boolean _isCancel=false;
	public boolean _isReadedHttp;
	public boolean _isSendHttp;
	public boolean _isSuccessCmd;
	
	/**
	 * Defaults to true and is recomputed only on a mode-2 win. When false, the send button is
	 * drawn disabled and taps on it are ignored.
	 */
	boolean _canSendStage = true;
	boolean _isBeat = false;
	/**
	 * Frame counter kept within 0 to 99, used for the main-clear blink.
	 */
	int _GameFrame;
	
	BackFrameParts _frmParts;
	StatusParts _statusParts;
	AssistParts _assistParts;
	SpecialStageParts _spParts;
	BitmapNumber _bmpNum;
	StageBackGround _GameBackGround;
	int _battleMode;
	SystemParts _SysParts;
	OtherParts _otherparts;
	
	/**
	 * Bonus added once in the constructor when the big stage is beaten, and shown again in the
	 * bonus panel.
	 */
	static int ADVENT_GOLD = 1000000;
	/**
	 * Set when the main step reaches its cap of 10; Draw then shows the main-clear banner.
	 */
	boolean _isMainClear;
	String _TipsText;
	
	/**
	 * mode picks the bookkeeping branch below and the layout in Draw. Values 0, 2 and 3 have
	 * branches here; any other value gets no bookkeeping and the generic row layout.
	 */
	public ResultMode(int mode,Gamemode nextMode,Resources r,Generaldata ganeralData,GameSystemInfo sysInfo){
		super(nextMode,r,ganeralData,sysInfo);	
		
		_BackColor = Color.BLACK;
		
		_frmParts = new BackFrameParts(r);
		_statusParts = new StatusParts(r);
		_assistParts = new AssistParts(r);		
		_spParts = new SpecialStageParts(r);
		_bmpNum = new BitmapNumber(GameSystemInfo.DecordResource(
				r, R.drawable.systemnumbers));
		
		// The result background is chosen by the win/lose state.
		_GameBackGround = PartsFactory.GetResultBgPicture(
				_GaneralData._gameParameter._winloseState, r);		
		_GaneralData._SoundBox.BgmPlay(-1, _GaneralData._playerHoldData._isplayBGM);
		
		_battleMode = mode;
		_otherparts = new OtherParts(r);
		
		if(_battleMode == 0){
			//ステージに勝利した時
			if(_GaneralData._gameParameter._winloseState == 0){
				StageData stage;
				// _selectingStage values 100, 200, 201 and 202 pick the main, special, bonus and
				// extra stage objects.
				if(_GaneralData._gameParameter._selectingStage == 100){
					stage = _GaneralData._playerHoldData._mainStages;
				}else if(_GaneralData._gameParameter._selectingStage == 200){
					stage = _GaneralData._playerHoldData._specialStage;
				}
				else if(_GaneralData._gameParameter._selectingStage == 201){
					stage = _GaneralData._playerHoldData._bonusStage;
				}
				else if(_GaneralData._gameParameter._selectingStage == 202){
					stage = _GaneralData._playerHoldData._extraStage;
				}
				else{
					// Any other value is used directly as an index, so it must lie inside
					// _freeStages.
					stage = _GaneralData._playerHoldData._freeStages
							[_GaneralData._gameParameter._selectingStage];
				}
				
				// The clear is applied first; the step counters below then decide whether a whole
				// series is finished.
				stage.StageClear(_GaneralData._playerHoldData);
				if(stage._isMain){
					// The step is capped at 10. For example, step 9 becomes 10, is kept, and the
					// record flag plus banner are set. A step already at 10 goes to 11 and is
					// pulled back to 10, so every later main win lands here too.
					_GaneralData._playerHoldData._mainStageStep++;
					if(10 <= _GaneralData._playerHoldData._mainStageStep){
						_GaneralData._playerHoldData._mainStageStep = 10;
						_GaneralData._playerHoldData._record._isMainStageClear = true;
						_isMainClear = true;
					}		
				}
				else if(stage._isExtra){
					// Same cap of 10 for the extra series, but no banner is set.
					_GaneralData._playerHoldData._extraStageStep++;	
					if(10 <= _GaneralData._playerHoldData._extraStageStep){
						_GaneralData._playerHoldData._extraStageStep = 10;
						_GaneralData._playerHoldData._record._isExtraStageClear = true;
					}
				}
			}
			
		}
		else if(_battleMode == 1){
			
		}
		else if(_battleMode == 2){
			// The moved OK button and the send permission apply only on a win. The tweet text is
			// set whether or not the player won.
			if(_GaneralData._gameParameter._winloseState == 0){
				_btnOK = new Rect(184,352,312,392);
				_canSendStage = _GaneralData._playerHoldData._netData.IsSendableStage();
			}
			//ツイート設定
			_GaneralData._gameParameter._tweettext = this._baseText.GetTweetClear(
					_GaneralData._gameParameter._netBattleStage.stageId);
		}
		else if(_battleMode == 3){
			BigStageData stage = 
					_GaneralData._playerHoldData._bigStage;
			// Gold goes both into the wallet and into _getGold, so the gained-gold figure drawn
			// later already includes the bonus. The record entry is written before StageClear is
			// called.
			if(stage.IsBeated()){
				_GaneralData._playerHoldData._pinfo.AddGold(ADVENT_GOLD);
				_GaneralData._gameParameter._getGold += ADVENT_GOLD;
				_isBeat = true;
				_GaneralData._playerHoldData._record.StageBigClear(
						stage._stageNo);
				stage.StageClear(_GaneralData._playerHoldData);
			}
		}
		
		// State 0 picks sound id 9 and state 1 picks 8. Any other state leaves the sound id
		// unchanged.
		if(_GaneralData._gameParameter._winloseState == 0){
			_GaneralData._playerHoldData._playsoundID = 9;
		}
		else if(_GaneralData._gameParameter._winloseState == 1){
			_GaneralData._playerHoldData._playsoundID = 8;
		}
		
		// Fetched once here; Draw shows this stored text in mode 0.
		_TipsText = this._baseText.GetTipText();
	}
	
	@Override
	protected void OnRelease(MotionEvent e){
		// Converts the raw touch into the logical coordinates that the button rectangles use.
		Point pt = _sysInfo.GetPosition(e.getX(), e.getY());
		// In state 0 the normal buttons are live. State 3 handles the result dialog, and states 1
		// and 2 accept only OK, which then acts as cancel.
		if(sendFlow == 0){
	
			if (RegionUtility.IsPointInRect(pt, this._btnOK)) {
				if(sendFlow == 0){
				
					// Modes 0, 2 and 3 return to MenuBattle. Other modes send a kind 1, id 4
					// command, which Action on the other side reads as "ready", and mark the local
					// side ready.
					if((_battleMode == 0)||(_battleMode == 2)||(_battleMode == 3)){
						_GaneralData._playerHoldData._playsoundID = 0;						
						this.SetNextMode(Gamemode.MenuBattle);
						this.SetChangeMode(true);
					}
					else{
						if(_GaneralData._gameParameter._nowMode == 
								BattleMode.MultiHost){
							byte[] src ={1};
							SingleCommand command = new SingleCommand(1,4,src);						
							_sysInfo._comm.Write(command.CreateCommand());
							_isHostReady = true;					
						}
						else{
							byte[] src = {1};
							SingleCommand command = 
									new SingleCommand(1,4,src);
							_sysInfo._comm.Write(command.CreateCommand());
							_isClientReady = true;
						}
					}
				}
			}
			//送信
			if (RegionUtility.IsPointInRect(pt, this._btnSend)
					&& (_battleMode == 2) 
					&& (_GaneralData._gameParameter._winloseState == 0)
					&& _canSendStage){
				// This only raises a flag. Action moves sendFlow to 1 on its next frame and starts
				// the upload one frame after that.
				_readySend = true;
			}
			//ツイート
			if (RegionUtility.IsPointInRect(pt, _btnTweet)
					&& (_battleMode == 2) 
					&& (_GaneralData._gameParameter._winloseState == 0)){
				this.SetShowTweet(true);
			}
		}
		else if(sendFlow == 3){
			// After a successful send, OK leaves the screen. The tweet button is drawn over the
			// send rectangle, so that rectangle now opens the tweet view.
			if(_isSuccessCmd){
				if (RegionUtility.IsPointInRect(pt, this._btnOK)) {
					_GaneralData._playerHoldData._playsoundID = 0;
					this.SetNextMode(Gamemode.MenuBattle);
					this.SetChangeMode(true);
				}
				//ツイート
				if (RegionUtility.IsPointInRect(pt, this._btnSend)){
					this.SetShowTweet(true);
				}
			}
			else{
				// After a failed send, a tap anywhere resets every send flag back to state 0, so
				// the send button works again.
				_sending = false;
				_isSendHttp = false;
				_readySend = false;
				_isCancel = false;
				sendFlow = 0;
			}
		}
		else{
			if (RegionUtility.IsPointInRect(pt, this._btnOK)) {
				// Read by Action only while in state 1. In state 2 the flow moves to 3 without
				// checking it.
				_isCancel = true;
			}
		}
	}
	
	@Override
	protected void OnPush(MotionEvent e){
		_sysInfo.GetPosition(e.getX(), e.getY());
	}
	
	@Override
	protected void OnMove(MotionEvent e){
		_sysInfo.GetPosition(e.getX(), e.getY());
	}
	
	@Override
	public void Action(int gameFrm){
		
		// Wraps 99 to 100 and then to 0, so the counter stays within 0 to 99.
		_GameFrame++;
		if(100 <= _GameFrame){ _GameFrame = 0;}
		
		//相手がリザルトを通過したかを受信する	
		if(_battleMode == 1){
			// Reads all pending commands every frame; only kind 1 with id 4 matters here.
			SingleCommand[] cmd = this._sysInfo._comm.Read();
			for(int i = 0;i <cmd.length;i++){
				// The receiver marks the opposite role as ready: a host marks the client, any
				// other side marks the host.
				if(cmd[i]._commandkind == 1){
					if(cmd[i]._sendID == 4){
						//リザルトを送信してきたのはクライアント
						if(_GaneralData._gameParameter._nowMode == 
								BattleMode.MultiHost){
							this._isClientReady = true;
						}
						//リザルトを送信してきたのはホスト
						else{
							this._isHostReady = true;
						}
					}
				}
			}
			
			// The local flag comes from OnRelease and the remote one from the loop above. Once
			// both are set the flag stays set, and the switch to MenuMultiPartySelect is requested
			// every frame.
			if(_isHostReady && _isClientReady){
				this._IsNextMode = true;
			}
			if(_IsNextMode){
				this.SetNextMode(Gamemode.MenuMultiPartySelect);
				this.SetChangeMode(true);
				
			}
		}
		
		//送信処理
		if(sendFlow == 0){
			// The touch handler only sets _readySend; the state change happens here so the upload
			// starts inside the frame loop.
			if(_readySend){
				sendFlow = 1;
			}
		}
		else if(sendFlow == 1){
			// The first frame in state 1 builds and starts the request. Later frames take the else
			// branch and poll for its result.
			if(!_sending){
				CreateStageRequest temp = 
						new CreateStageRequest(
								"http://stage-server.example/vb/addstage_t.php");
				
				// The first four stored name values become letters through inputlist and are
				// joined into the sender name.
				char[] n = {inputlist[_GaneralData._playerHoldData._userName[0]],
						inputlist[_GaneralData._playerHoldData._userName[1]],
						inputlist[_GaneralData._playerHoldData._userName[2]],
						inputlist[_GaneralData._playerHoldData._userName[3]]};
				String name = String.copyValueOf(n);
				// The formation bytes are decoded to compute its power. That power is sent
				// together with the raw bytes.
				BattleFormation formation = new BattleFormation();
				formation.CreateDataForByteArray(
						_GaneralData._gameParameter._playerFormation);
				temp.SetData(name,formation.GetPow(),
						_GaneralData._gameParameter._playerFormation);
				// Kept in the shared _httpResult so later frames can poll its _readed flag.
				_sysInfo._httpResult = temp;
				_sysInfo._httpResult.run();
				_sending = true;
			}
			else{
				// Cancel returns to state 0. The same frame still checks the reply below, so a
				// reply that is already in can still advance to state 2.
				if(_isCancel){
					_sending = false;
					_isSendHttp = false;
					_readySend = false;	
					_isCancel = false;
					sendFlow = 0;
				}
				// The reply is handled only once the request reports it has been read; until then
				// state 1 repeats.
				if((_sysInfo._httpResult!= null) 
						&& _sysInfo._httpResult._readed){
					CreateStageRequest ret = 
							(CreateStageRequest)_sysInfo._httpResult;
					// Only a successful send is recorded; a failed one leaves the send history and
					// its three-hour wait as they were.
					_isSuccessCmd = ret._isSuccess;
					// The id is taken whether or not the send succeeded, and the state 3 dialog
					// displays it either way.
					_sendStageID = ret.GetSendedId();
					if(_isSuccessCmd)
						_GaneralData._playerHoldData._netData.AddSendStage(_sendStageID);
					// Save happens after the possible AddSendStage, so a recorded send persists.
					// It also runs on failure.
					_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
					//送信完了時の設定
					_GaneralData._gameParameter._tweettext = this.
							_baseText.GetTweetBattle(_sendStageID);
					//次の処理へ
					sendFlow = 2;
				}
			}
		}
		else if(sendFlow == 2){
			// Clears the shared request slot for exactly one frame before the dialog state.
			_sysInfo._httpResult = null;
			sendFlow = 3;
		}
	}
	
	@Override
	public void Draw(Canvas gc){		
		// The background is drawn first so the menu, the overlays and the buttons land on top of
		// it.
		Paint paint = new Paint();
		
		DrawBackTitle(gc,paint);
		
		DrawMenu(gc,paint);				
	}
	
	/**
	 * Draws the title frame, the result label and the message frame, then reward rows that depend
	 * on the mode. The help strip, the buttons and any send overlay come last.
	 */
	private void DrawMenu(Canvas gc,Paint paint){
		Point position = new Point(8,176);
		FrameBase frm = new FrameBase(position,PartsBase.
				GetPartsSize(_frmParts.BACK_MINI_TITLE_FRM),
				_frmParts.BACK_MINI_TITLE_FRM);
		frm.draw(_frmParts._bmpUse, _sysInfo, gc, paint);		
		
		Point position2 = new Point(position.x + 8, position.y + 4);
		FrameBase frm2 = new FrameBase(position2,PartsBase.
				GetPartsSize(_statusParts.TEXT_RESULT),
				_statusParts.TEXT_RESULT);
		frm2.draw(_statusParts._bmpUse, _sysInfo, gc, paint);		
		
		Point position3 = new Point(16,208);
		FrameBase frm3 = new FrameBase(position3,PartsBase.
				GetPartsSize(_assistParts.MSG_BACK_FRM),
				_assistParts.MSG_BACK_FRM);
		frm3.draw(_assistParts._bmpUse, _sysInfo, gc, paint);		
		
		// Mode 2 rows sit at y offsets 8, 32 and 48 inside the message frame. Each row has an icon
		// at x+16, a plus at x+72, the amount gained at x+144, an arrow at x+160 and the resulting
		// value at x+272.
		if(_battleMode == 2){
			Point position4 = new Point(position3.x + 16, position3.y + 8);
			FrameBase frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_statusParts.ICON_GOLD),
					_statusParts.ICON_GOLD);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);			
			
			position4 = new Point(position3.x + 72, position3.y + 8);
			frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_statusParts.ICON_PLUS),
					_statusParts.ICON_PLUS);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);		
			
			Point position5 = new Point(position3.x + 144, position3.y + 8);
			_bmpNum.DrawSmallNumber(position5,
					_GaneralData._gameParameter._getGold, 
					0, _sysInfo, gc, paint,true);
			
			position4 = new Point(position3.x + 160, position3.y + 8);
			frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_statusParts.ICON_ARROW),
					_statusParts.ICON_ARROW);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);			
			
			position5 = new Point(position3.x + 272, position3.y + 8);
			_bmpNum.DrawSmallNumber(position5,
					_GaneralData._playerHoldData._pinfo._gold, 
					0, _sysInfo, gc, paint,true);
			
			position4 = new Point(position3.x + 16, position3.y + 32);
			frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_statusParts.ICON_STAR),
					_statusParts.ICON_STAR);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);			
			
			position4 = new Point(position3.x + 72, position3.y + 32);
			frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_statusParts.ICON_PLUS),
					_statusParts.ICON_PLUS);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);			
			
			position5 = new Point(position3.x + 144, position3.y + 32);
			_bmpNum.DrawSmallNumber(position5,
					_GaneralData._gameParameter._getStar, 
					0, _sysInfo, gc, paint,true);
			
			position4 = new Point(position3.x + 160, position3.y + 32);
			frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_statusParts.ICON_ARROW),
					_statusParts.ICON_ARROW);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);			
			
			position5 = new Point(position3.x + 272, position3.y + 32);
			_bmpNum.DrawSmallNumber(position5,
					_GaneralData._playerHoldData._pinfo._star, 
					0, _sysInfo, gc, paint,true);
			
			// On the jewel row, the value after the arrow is the net rank, not a jewel total.
			position4 = new Point(position3.x + 16, position3.y + 48);
			frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_spParts.ICON_JEWEL),
					_spParts.ICON_JEWEL);
			frm4.draw(_spParts._bmpUse, _sysInfo, gc, paint);			
			
			position4 = new Point(position3.x + 72, position3.y + 48);
			frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_statusParts.ICON_PLUS),
					_statusParts.ICON_PLUS);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);			
			
			position5 = new Point(position3.x + 144, position3.y + 48);
			_bmpNum.DrawSmallNumber(position5,
					_GaneralData._gameParameter._getJewel, 
					0, _sysInfo, gc, paint,true);
			
			position4 = new Point(position3.x + 160, position3.y + 48);
			frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_statusParts.ICON_ARROW),
					_statusParts.ICON_ARROW);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);			
			
			position5 = new Point(position3.x + 272, position3.y + 48);
			_bmpNum.DrawSmallNumber(position5,
					_GaneralData._playerHoldData._record._netRank, 
					0, _sysInfo, gc, paint,true);
		}
		else if(_battleMode == 3){
			//撃破ボーナス分を表示
			if(_isBeat){
				// The bonus panel sits beside the result title and is shown only when the
				// constructor granted ADVENT_GOLD.
				Point position4 = new Point(184,176);
				FrameBase frm4 = new FrameBase(position4,PartsBase.
						GetPartsSize(_frmParts.BACK_MINI_TITLE_FRM),
						_frmParts.BACK_MINI_TITLE_FRM);
				frm4.draw(_frmParts._bmpUse, _sysInfo, gc, paint);			
				
				position4 = new Point(position4.x + 8,position4.y - 8);
				frm4 = new FrameBase(position4,PartsBase.
						GetPartsSize(_spParts.TEXT_ADVENTBONUS),
						_spParts.TEXT_ADVENTBONUS);
				frm4.draw(_spParts._bmpUse, _sysInfo, gc, paint);			
				
				position4 = new Point(position4.x,position4.y + 16);
				frm4 = new FrameBase(position4,PartsBase.
						GetPartsSize(_statusParts.ICON_GOLD),
						_statusParts.ICON_GOLD);
				frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);			
				
				Point position5 = new Point(position4.x + 104,position4.y);
				_bmpNum.DrawSmallNumber(position5,
						ADVENT_GOLD, 
						0, _sysInfo, gc, paint,true);
			}
			
			// The mode 3 rows use the same column offsets as mode 2; the third row shows damage
			// and the stage's remaining life.
			Point position4 = new Point(position3.x + 16, position3.y + 8);
			FrameBase frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_statusParts.ICON_GOLD),
					_statusParts.ICON_GOLD);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);			
			
			position4 = new Point(position3.x + 72, position3.y + 8);
			frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_statusParts.ICON_PLUS),
					_statusParts.ICON_PLUS);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);		
			
			Point position5 = new Point(position3.x + 144, position3.y + 8);
			_bmpNum.DrawSmallNumber(position5,
					_GaneralData._gameParameter._getGold, 
					0, _sysInfo, gc, paint,true);
			
			position4 = new Point(position3.x + 160, position3.y + 8);
			frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_statusParts.ICON_ARROW),
					_statusParts.ICON_ARROW);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);			
			
			position5 = new Point(position3.x + 272, position3.y + 8);
			_bmpNum.DrawSmallNumber(position5,
					_GaneralData._playerHoldData._pinfo._gold, 
					0, _sysInfo, gc, paint,true);
			
			position4 = new Point(position3.x + 16, position3.y + 32);
			frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_statusParts.ICON_STAR),
					_statusParts.ICON_STAR);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);			
			
			position4 = new Point(position3.x + 72, position3.y + 32);
			frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_statusParts.ICON_PLUS),
					_statusParts.ICON_PLUS);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);			
			
			position5 = new Point(position3.x + 144, position3.y + 32);
			_bmpNum.DrawSmallNumber(position5,
					_GaneralData._gameParameter._getStar, 
					0, _sysInfo, gc, paint,true);
			
			position4 = new Point(position3.x + 160, position3.y + 32);
			frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_statusParts.ICON_ARROW),
					_statusParts.ICON_ARROW);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);			
			
			position5 = new Point(position3.x + 272, position3.y + 32);
			_bmpNum.DrawSmallNumber(position5,
					_GaneralData._playerHoldData._pinfo._star, 
					0, _sysInfo, gc, paint,true);
			
			BigStageData stage = 
					_GaneralData._playerHoldData._bigStage;
			// The life row has no plus sign: the damage dealt is at x+144 and the stage life left
			// is after the arrow.
			position4 = new Point(position3.x + 16, position3.y + 48);
			frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_spParts.ICON_LIFE),
					_spParts.ICON_LIFE);
			frm4.draw(_spParts._bmpUse, _sysInfo, gc, paint);			
			
			position5 = new Point(position3.x + 144, position3.y + 48);
			_bmpNum.DrawSmallNumber(position5,
					_GaneralData._gameParameter._getDamage, 
					0, _sysInfo, gc, paint,true);
			
			position4 = new Point(position3.x + 160, position3.y + 48);
			frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_statusParts.ICON_ARROW),
					_statusParts.ICON_ARROW);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);			
			
			position5 = new Point(position3.x + 272, position3.y + 48);
			_bmpNum.DrawSmallNumber(position5,
					stage._stageLife, 
					0, _sysInfo, gc, paint,true);
		}
		else{
			// Other modes draw only gold and star rows, at y offsets 16 and 40, spaced to fill the
			// frame.
			Point position4 = new Point(position3.x + 16, position3.y + 16);
			FrameBase frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_statusParts.ICON_GOLD),
					_statusParts.ICON_GOLD);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);			
			
			position4 = new Point(position3.x + 72, position3.y + 16);
			frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_statusParts.ICON_PLUS),
					_statusParts.ICON_PLUS);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);		
			
			Point position5 = new Point(position3.x + 144, position3.y + 16);
			_bmpNum.DrawSmallNumber(position5,
					_GaneralData._gameParameter._getGold, 
					0, _sysInfo, gc, paint,true);
			
			position4 = new Point(position3.x + 160, position3.y + 16);
			frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_statusParts.ICON_ARROW),
					_statusParts.ICON_ARROW);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);			
			
			position5 = new Point(position3.x + 272, position3.y + 16);
			_bmpNum.DrawSmallNumber(position5,
					_GaneralData._playerHoldData._pinfo._gold, 
					0, _sysInfo, gc, paint,true);
			
			position4 = new Point(position3.x + 16, position3.y + 40);
			frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_statusParts.ICON_STAR),
					_statusParts.ICON_STAR);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);			
			
			position4 = new Point(position3.x + 72, position3.y + 40);
			frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_statusParts.ICON_PLUS),
					_statusParts.ICON_PLUS);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);			
			
			position5 = new Point(position3.x + 144, position3.y + 40);
			_bmpNum.DrawSmallNumber(position5,
					_GaneralData._gameParameter._getStar, 
					0, _sysInfo, gc, paint,true);
			
			position4 = new Point(position3.x + 160, position3.y + 40);
			frm4 = new FrameBase(position4,PartsBase.
					GetPartsSize(_statusParts.ICON_ARROW),
					_statusParts.ICON_ARROW);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);			
			
			position5 = new Point(position3.x + 272, position3.y + 40);
			_bmpNum.DrawSmallNumber(position5,
					_GaneralData._playerHoldData._pinfo._star, 
					0, _sysInfo, gc, paint,true);
		}
		
		// The banner alternates two effect images every 5 frames. (_GameFrame / 5) % 2 gives 0 for
		// frames 0 to 4, 1 for 5 to 9, and so on.
		if(_isMainClear){
			Point position4 = new Point(208,152);
			FrameBase frm4 = new FrameBase(new Point(position4.x,position4.y),
					PartsBase.GetPartsSize(_frmParts.BACK_MAINCLEAR_BACK),
					_frmParts.BACK_MAINCLEAR_BACK);
			frm4.draw(_frmParts._bmpUse, _sysInfo, gc, paint);			
			
			frm4 = new FrameBase(new Point(position4.x,position4.y),
					PartsBase.GetPartsSize(_statusParts.EFFECT_MAINCLEAR
							[(_GameFrame / 5) % 2])
					,_statusParts.EFFECT_MAINCLEAR[(_GameFrame / 5) % 2]);
			frm4.draw(_statusParts._bmpUse, _sysInfo, gc, paint);			
		}
	
		//ツイート
		if (_battleMode == 2 && _GaneralData._gameParameter._winloseState == 0) {
			// The tweet button is drawn at _btnTweet's corner, matching the area OnRelease tests
			// under the same win condition.
			Point position7 = new Point(_btnTweet.left,_btnTweet.top);
			FrameBase frm7 = new FrameBase(position7,PartsBase.
					GetPartsSize(this._frmParts.BACK_BTN_ENABLE),
					this._frmParts.BACK_BTN_ENABLE);		
			frm7.draw(_frmParts._bmpUse, _sysInfo, gc, paint);		
			
			frm7 = new FrameBase(new Point(position7.x + 32, position7.y + 12),
					PartsBase.GetPartsSize(this._otherparts.TEXT_TWEET),this._otherparts.TEXT_TWEET);		
			frm7.draw(_otherparts._bmpUse, _sysInfo, gc, paint);
		}
		
		// The help strip at y 304 shows tips in mode 0, net win/lose/draw totals in mode 2, and
		// this session's counts otherwise.
		Point position6 = new Point(0,304);
		FrameBase frm6 = new FrameBase(position6,PartsBase.
				GetPartsSize(_frmParts.BACK_HELPTEXT),
				_frmParts.BACK_HELPTEXT);
		frm6.draw(_frmParts._bmpUse, _sysInfo, gc, paint);		
		
		if(_battleMode == 0){
			//Tips表示
			frm6 = new FrameBase(new Point(position6.x,position6.y),
					PartsBase.GetPartsSize(_statusParts.TEXT_TIPS),
					_statusParts.TEXT_TIPS);
			frm6.draw(_statusParts._bmpUse, _sysInfo, gc, paint);		
			
			DrawUtility.drawText(new Point(position6.x + 16,position6.y + 24), 
					this._TipsText, 
					Color.BLACK, 12, 
					_sysInfo,gc);				
		}
		//勝敗記録
		else if(_battleMode == 2){
			frm6 = new FrameBase(new Point(position6.x,position6.y + 16),
					PartsBase.GetPartsSize(_statusParts.TEXT_WIN),
					_statusParts.TEXT_WIN);
			frm6.draw(_statusParts._bmpUse, _sysInfo, gc, paint);		
			
			_bmpNum.DrawSmallNumber(new Point(position6.x + 96,
					position6.y + 16), 
					_GaneralData._playerHoldData._record._netWinCount, 
					0, this._sysInfo, gc,paint,true);
			
			frm6 = new FrameBase(new Point(position6.x + 120,position6.y + 16),
					PartsBase.GetPartsSize(_statusParts.TEXT_LOSE),
					_statusParts.TEXT_LOSE);
			frm6.draw(_statusParts._bmpUse, _sysInfo, gc, paint);		
			
			_bmpNum.DrawSmallNumber(new Point(position6.x + 216,
					position6.y + 16), 
					_GaneralData._playerHoldData._record._netLoseCount, 
					0, this._sysInfo, gc,paint,true);
			
			frm6 = new FrameBase(new Point(position6.x + 240,position6.y + 16),
					PartsBase.GetPartsSize(_statusParts.TEXT_DRAW),
					_statusParts.TEXT_DRAW);
			frm6.draw(_statusParts._bmpUse, _sysInfo, gc, paint);		
			
			_bmpNum.DrawSmallNumber(new Point(position6.x + 296,
					position6.y + 16), 
					_GaneralData._playerHoldData._record._netDrawCount, 
					0, this._sysInfo, gc,paint,true);
		}
		else{
			frm6 = new FrameBase(new Point(position6.x,position6.y + 16),
					PartsBase.GetPartsSize(_statusParts.TEXT_WIN),
					_statusParts.TEXT_WIN);
			frm6.draw(_statusParts._bmpUse, _sysInfo, gc, paint);		
			
			_bmpNum.DrawSmallNumber(new Point(position6.x + 96,
					position6.y + 16), 
					_GaneralData._gameParameter._vswincnt, 
					0, this._sysInfo, gc,paint,true);
			
			frm6 = new FrameBase(new Point(position6.x + 120,position6.y + 16),
					PartsBase.GetPartsSize(_statusParts.TEXT_LOSE),
					_statusParts.TEXT_LOSE);
			frm6.draw(_statusParts._bmpUse, _sysInfo, gc, paint);		
			
			_bmpNum.DrawSmallNumber(new Point(position6.x + 216,
					position6.y + 16), 
					_GaneralData._gameParameter._vslosecnt, 
					0, this._sysInfo, gc,paint,true);
			
			frm6 = new FrameBase(new Point(position6.x + 240,position6.y + 16),
					PartsBase.GetPartsSize(_statusParts.TEXT_DRAW),
					_statusParts.TEXT_DRAW);
			frm6.draw(_statusParts._bmpUse, _sysInfo, gc, paint);		
			
			_bmpNum.DrawSmallNumber(new Point(position6.x + 296,
					position6.y + 16), 
					_GaneralData._gameParameter._vsdrawcnt, 
					0, this._sysInfo, gc,paint,true);
		}
		//送信
		if (_battleMode == 2 && _GaneralData._gameParameter._winloseState == 0) {
			// A disallowed send still shows the button, with the disabled image. OnRelease ignores
			// taps on it through the same _canSendStage check.
			Rect bg;
			if(_canSendStage){
				bg = this._frmParts.BACK_BTN_ENABLE;
			}
			else{
				bg = this._frmParts.BACK_BTN_DISABLE;
			}
			Point position7 = new Point(_btnSend.left,_btnSend.top);
			FrameBase frm7 = new FrameBase(position7,PartsBase.
					GetPartsSize(bg),
					bg);		
			frm7.draw(_frmParts._bmpUse, _sysInfo, gc, paint);		
			
			frm7 = new FrameBase(new Point(position7.x + 48, position7.y + 8),
					PartsBase.GetPartsSize(this._statusParts.TEXT_SEND),this._statusParts.TEXT_SEND);		
			frm7.draw(_statusParts._bmpUse, _sysInfo, gc, paint);
		}
		
		//送信完了・送信中
		if(sendFlow == 3){
			// The overlays are drawn after everything else, so the blackout dims the menu and the
			// dialog sits on top. State 3 shows the completion text and the returned id.
			DrawBlackOut(gc);	
			
			Point position8 = new Point(16,208);
			FrameBase frm8 = new FrameBase(position8,PartsBase.
					GetPartsSize(_assistParts.MSG_BACK_FRM),
					_assistParts.MSG_BACK_FRM);
			frm8.draw(_assistParts._bmpUse, _sysInfo, gc, paint);		
			
			DrawUtility.drawText(new Point(position8.x + 16,position8.y + 32), 
					_baseText.SEND_COMPLETE, 
					Color.BLACK, 12, 
					_sysInfo,gc);	
			
			_bmpNum.DrawSmallNumber(new Point(position8.x + 160,
					position8.y + 48), 
					this._sendStageID, 
					0, this._sysInfo, gc,paint,true);
			
			// The upload can start only on a mode-2 win, so this check normally holds here. The
			// tweet button takes the send button's place, matching the state 3 handling in
			// OnRelease.
			if(_GaneralData._gameParameter._winloseState == 0){
				Point position7 = new Point(_btnSend.left,_btnSend.top);
				FrameBase frm7 = new FrameBase(position7,PartsBase.
						GetPartsSize(this._frmParts.BACK_BTN_ENABLE),
						this._frmParts.BACK_BTN_ENABLE);		
				frm7.draw(_frmParts._bmpUse, _sysInfo, gc, paint);		
				
				frm7 = new FrameBase(new Point(position7.x + 32, position7.y + 12),
						PartsBase.GetPartsSize(this._otherparts.TEXT_TWEET),this._otherparts.TEXT_TWEET);		
				frm7.draw(_otherparts._bmpUse, _sysInfo, gc, paint);
			}
			
			Point position5 = new Point(_btnOK.left,_btnOK.top);
			FrameBase frm5 = new FrameBase(position5,PartsBase.
					GetPartsSize(this._frmParts.BACK_BTN_ENABLE),
					this._frmParts.BACK_BTN_ENABLE);		
			frm5.draw(_frmParts._bmpUse, _sysInfo, gc, paint);
			
			frm5 = new FrameBase(new Point(position5.x + 48, position5.y + 8),
					PartsBase.GetPartsSize(this._statusParts.TEXT_OK),
					this._statusParts.TEXT_OK);		
			frm5.draw(_statusParts._bmpUse, _sysInfo, gc, paint);
		}
		else if((sendFlow == 1) || (sendFlow == 2)){
			// While the upload is under way, a connecting message appears and the OK rectangle is
			// labelled as a back button. Tapping it sets _isCancel.
			DrawBlackOut(gc);	
			
			Point position8 = new Point(16,208);
			FrameBase frm8 = new FrameBase(position8,PartsBase.
					GetPartsSize(_assistParts.MSG_BACK_FRM),
					_assistParts.MSG_BACK_FRM);
			frm8.draw(_assistParts._bmpUse, _sysInfo, gc, paint);		
			
			frm8 = new FrameBase(new Point(position8.x + 80,position8.y + 24),
					PartsBase.GetPartsSize(_assistParts.TEXT_CONNECTING),
					_assistParts.TEXT_CONNECTING);
			frm8.draw(_assistParts._bmpUse, _sysInfo, gc, paint);	
			
			
			Point position5 = new Point(_btnOK.left,_btnOK.top);
			FrameBase frm5 = new FrameBase(position5,PartsBase.
					GetPartsSize(this._frmParts.BACK_BTN_ENABLE),
					this._frmParts.BACK_BTN_ENABLE);		
			frm5.draw(_frmParts._bmpUse, _sysInfo, gc, paint);
			
			frm5 = new FrameBase(new Point(position5.x + 48, position5.y + 8),
					PartsBase.GetPartsSize(this._statusParts.TEXT_BACK),
					this._statusParts.TEXT_BACK);		
			frm5.draw(_statusParts._bmpUse, _sysInfo, gc, paint);
		}
		else{
		
			// With no send in progress or finished, the OK button is shown plainly at its current
			// rectangle.
			Point position5 = new Point(_btnOK.left,_btnOK.top);
			FrameBase frm5 = new FrameBase(position5,PartsBase.
					GetPartsSize(this._frmParts.BACK_BTN_ENABLE),
					this._frmParts.BACK_BTN_ENABLE);		
			frm5.draw(_frmParts._bmpUse, _sysInfo, gc, paint);
			
			frm5 = new FrameBase(new Point(position5.x + 48, position5.y + 8),
					PartsBase.GetPartsSize(this._statusParts.TEXT_OK),
					this._statusParts.TEXT_OK);		
			frm5.draw(_statusParts._bmpUse, _sysInfo, gc, paint);
		}
	}
	
	private void DrawBackTitle(Canvas gc,Paint paint){
		//背景描画
		Point position = new Point(0,0);		
		// The background is drawn at the origin, using its picture-size rectangle both for the
		// size and for the source region.
		FrameBase frm = new FrameBase(position,PartsBase.
				GetPartsSize(this._GameBackGround.BACK_GROUND_PICTURESIZE),
				this._GameBackGround.BACK_GROUND_PICTURESIZE);
		frm.draw(_GameBackGround._bmpUse, _sysInfo, gc, paint);	
	}

}
