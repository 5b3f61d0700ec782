/*
 * Runs one battle screen as a frame-driven state machine. The constructor builds both formations
 * and resets the per-battle values in the shared player data; Action then moves through placement,
 * skill, attack and result phases, and Draw paints the board, status panels and the current
 * effect. _modeFlow selects the phase, and _mainEffects with _nowEffectCount form the queue that
 * RunNormal steps one effect at a time, so every phase change clears the queue, refills it and
 * calls StartEffect. Skill and attack effects are sorted by speed, fastest first, before they are
 * queued. Once _IsNextMode is set, by a tap in OnRelease or by the multiplayer handshake, Action
 * pays gold and stars, updates records, saves and requests the result screen for the battle mode.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import NorraFen.ResultUpdateRequest;

import Communication.SingleCommand;

import Data.BattleFormation;
import Data.BigStageData;
import Data.SingleCharData;
import Data.StageData;

import Effect.EffectActivateSkill_Left;
import Effect.EffectBattleResult;
import Effect.EffectBattleStart;
import Effect.EffectCharDeadEffect;
import Effect.EffectCharctorAttack;
import Effect.Effect_ExtraAttack;
import Effect.EffectsBase;

import Factory.SkillFactory;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.BackFrameParts;
import CyleNor.BattleEffectParts;
import CyleNor.CharParts;
import CyleNor.PartsBase;
import CyleNor.PartsFactory;
import CyleNor.StageBackGround;
import CyleNor.StatusParts;
import CyleNor.SystemParts;

import Stage.BigStageFactory;
import Stage.StageFactory;

import Utility.RegionUtility;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Pair;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.BattleMode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.Generaldata;

/**
 * Fields not declared here, such as _GaneralData, _sysInfo, _baseText and _BackColor, and the
 * SetNextMode and SetChangeMode calls come from ModeBase.
 */
public class MainModeBattle extends ModeBase {
	
	StageBackGround _GameBackGround;
	BitmapNumber _bmpNum;
	BackFrameParts _frmParts;
	StatusParts _statusParts;
	CharParts _charParts;
	SystemParts _SysParts;
	BattleEffectParts _effectParts;
	
	BattleFormation _formFriends;
	/**
	 * Effects played one after another; _nowEffectCount is the index of the running one, and
	 * ClearEffectList resets both together.
	 */
	List<EffectsBase> _mainEffects = new ArrayList<EffectsBase>();
	int _nowEffectCount = 0;
	/**
	 * Touch area for the speed button, from left/top 216,288 to right/bottom 320,328; OnRelease
	 * checks it in every phase except 4.
	 */
	Rect _speedChange = new Rect(216,288,320,328);
	/**
	 * Touch area for the guide toggle, from 8,288 to 96,328, checked like the speed area.
	 */
	Rect _guideChange = new Rect(8,288,96,328);
	
	/**
	 * Top-left corners of the nine player slots, a 3 by 3 grid with 48 px between columns and 56
	 * px between rows, indexed by position slot in DrawChar.
	 */
	Point[] _playerPosition = {
			new Point(  0,128),
			new Point( 48,128),
			new Point( 96,128),
			new Point(  0,184),
			new Point( 48,184),
			new Point( 96,184),
			new Point(  0,240),
			new Point( 48,240),
			new Point( 96,240)
	};
	
	/**
	 * Enemy grid with the same spacing, shifted 176 px right; slot 0 also anchors the big boss
	 * picture in mode 3.
	 */
	Point[] _enemyPosition = {
			new Point(176,128),
			new Point(224,128),
			new Point(272,128),
			new Point(176,184),
			new Point(224,184),
			new Point(272,184),
			new Point(176,240),
			new Point(224,240),
			new Point(272,240)
	};
	
	/**
	 * Set once the result is confirmed; Action then pays rewards, saves and requests the next
	 * screen.
	 */
	boolean _IsNextMode = false;
	/**
	 * Battle phase: 0 slide-in and start effect, 1 skill effects, 2 attack effects, 3 result
	 * effects, 4 waiting for confirmation.
	 */
	int _modeFlow = 0;
	/**
	 * Cycles 0 to 99, one step per simulated frame, and drives the blinking labels.
	 */
	int _GameFrame;
	/**
	 * Frame counter for phase 0; reaching 30 ends the slide-in.
	 */
	int _interval = 0;
	/**
	 * Ready flags for the mode 1 handshake; each is set either by this side's tap or by the peer's
	 * command.
	 */
	boolean _isHostReady = false;
	boolean _isClientReady = false;
	
	int _battleMode;
	/**
	 * _isSendHttp marks that the mode 2 result request has started, and _isReadedHttp that its
	 * reply was read; the tap-to-next label and the tap itself wait on the latter.
	 */
	public boolean _isSendHttp;
	public boolean _isReadedHttp;
	public boolean _isSucessCmd;
	/**
	 * Damage that the player's unplayed attacks add to the big boss in mode 3, summed by
	 * GetDamageForLastEffects.
	 */
	int _battleDamage = 0;
	/**
	 * One flag per player slot, set to 1 for each slot whose attack was counted into
	 * _battleDamage; it is passed to Effect_ExtraAttack.
	 */
	int[] _attackAnime = new int[9];
	
	BattleFormation _formPlayer;
	BattleFormation _formEnemy;
	
	//プレイ画面生成
	public MainModeBattle(int battleMode,Gamemode gameMode,Resources res,Generaldata generalData, GameSystemInfo info) {
		// Loads the drawing parts, picks the music, builds both formations for the battle mode and
		// zeroes the per-battle state in _playerHoldData before the first effect starts.
		super(gameMode,res,generalData,info);
		_BackColor = Color.BLACK;
		_GameBackGround = PartsFactory.GetMenuBackGroundPicture(res);
		_bmpNum = new BitmapNumber(GameSystemInfo.DecordResource(res,R.drawable.systemnumbers));
		_frmParts = new BackFrameParts(res);
		_statusParts = new StatusParts(res);
		_charParts = new CharParts(res);
		_effectParts = new BattleEffectParts(res);
		
		_battleMode = battleMode;
		
		// Stage selections 100, 200 and 202 get the same track whatever the battle mode; every
		// other selection chooses its track by battle mode.
		if(_GaneralData._gameParameter._selectingStage==100 || _GaneralData._gameParameter._selectingStage==200
				|| _GaneralData._gameParameter._selectingStage==202)
			_GaneralData._SoundBox.BgmPlay(2, _GaneralData._playerHoldData._isplayBGM);
		else {
			if(_battleMode == 0)
				_GaneralData._SoundBox.BgmPlay(1, _GaneralData._playerHoldData._isplayBGM);
			else if(_battleMode == 3)
				_GaneralData._SoundBox.BgmPlay(4, _GaneralData._playerHoldData._isplayBGM);
			else
				_GaneralData._SoundBox.BgmPlay(3, _GaneralData._playerHoldData._isplayBGM);
		}
		
		_formPlayer = new BattleFormation();
		// The player formation is decoded from the byte array kept in the game parameters.
		_formPlayer.CreateDataForByteArray(_GaneralData._gameParameter._playerFormation);
		
		// Enemy source per mode: mode 0 builds a stage from the selected slot's stage number (100
		// main, 200 special, 201 bonus, 202 extra, any other value indexes _freeStages) plus the
		// main loop count; modes 1 and 2 decode the received byte formation; mode 3 uses the big
		// stage factory.
		if(_battleMode==0){
			_formEnemy = StageFactory.CreateStage(
					(_GaneralData._gameParameter._selectingStage==100)?_GaneralData._playerHoldData._mainStages._stageNo:
					((_GaneralData._gameParameter._selectingStage==200)?_GaneralData._playerHoldData._specialStage._stageNo:
					((_GaneralData._gameParameter._selectingStage==201)?_GaneralData._playerHoldData._bonusStage._stageNo:
					((_GaneralData._gameParameter._selectingStage==202)?_GaneralData._playerHoldData._extraStage._stageNo:
					_GaneralData._playerHoldData._freeStages[_GaneralData._gameParameter._selectingStage]._stageNo))),
					_GaneralData._playerHoldData._record._mainloop);
		}else if (_battleMode==1){
			_formEnemy = new BattleFormation();
			_formEnemy.CreateDataForByteArray(_GaneralData._gameParameter._enemyStageFormation);
		}else if (_battleMode==2){
			_formEnemy = new BattleFormation();
			_formEnemy.CreateDataForByteArray(_GaneralData._gameParameter._enemyStageFormation);
		}else if (_battleMode==3){
			_formEnemy = new BattleFormation();
			_formEnemy = BigStageFactory.CreateBigStage(_GaneralData._playerHoldData._bigStage._stageNo);
		}
		// The battle-start effect is queued first, and StartEffect at the end of the constructor
		// begins it.
		_mainEffects.add(new EffectBattleStart(_effectParts,_bmpNum));
		// Resets every battle value that effects and skills read or write through _playerHoldData,
		// so nothing carries over from an earlier battle; the life corrections start at 1.0, which
		// leaves max life unchanged when phase 1 multiplies by them.
		_GaneralData._playerHoldData._attackNos = 0;
		_GaneralData._playerHoldData._nowattackNo = 0;
		_GaneralData._playerHoldData._fieldEffect = 0;
		_GaneralData._playerHoldData._spaddgoldbonus = 0.0;
		_GaneralData._playerHoldData._enemyDamage = 0;
		_GaneralData._playerHoldData._playerDamage = 0;
		_GaneralData._playerHoldData._playerAttack = 0;
		_GaneralData._playerHoldData._enemyAttack = 0;
		_GaneralData._playerHoldData._enemyCombo = 0;
		_GaneralData._playerHoldData._playerCombo = 0;
		_GaneralData._playerHoldData._playerMaxlifeCorrection = 1.0;
		_GaneralData._playerHoldData._playerPoison = false;
		_GaneralData._playerHoldData._playerBlock = 0;
		_GaneralData._playerHoldData._playerTough = 0;
		_GaneralData._playerHoldData._playerSkillSeal = 0;
		_GaneralData._playerHoldData._playerDmgCut = 0;
		_GaneralData._playerHoldData._playerAbsorb = 0;
		_GaneralData._playerHoldData._playerRepair = false;
		_GaneralData._playerHoldData._enemyPoison = false;
		_GaneralData._playerHoldData._enemyBlock = 0;
		_GaneralData._playerHoldData._enemyTough = 0;
		_GaneralData._playerHoldData._enemySkillSeal = 0;
		_GaneralData._playerHoldData._enemyDmgCut = 0;
		_GaneralData._playerHoldData._enemyAbsorb = 0;
		_GaneralData._playerHoldData._enemyRepair = false;
		_GaneralData._playerHoldData._enemyMaxlifeCorrection = 1.0;
		_GaneralData._playerHoldData._isDeadEnemy = false;
		_GaneralData._playerHoldData._isDeadPlayer = false;
		_GaneralData._playerHoldData._isBeatBigBoss = false;
		_GaneralData._playerHoldData._attackNos = 0;
		_GaneralData._playerHoldData._nowattackNo = 0;
		_GaneralData._playerHoldData._finalStar = false;
		_GaneralData._playerHoldData._speedStar = false;
		// Max lives are taken from the unscaled formations here; the end of phase 1 recomputes
		// them with the correction factors.
		_GaneralData._playerHoldData._heroMaxLife = _formPlayer.GetLife();
		_GaneralData._playerHoldData._enemyMaxLife = _formEnemy.GetLife();
		_formPlayer.StandbyBattle();
		_formEnemy.StandbyBattle();
		
		// Starting the first effect now lets RunNormal step it from the first frame.
		StartEffect();
	}

	@Override
	public void Action(int gameFrm) {
		// Simulation steps per call: 1 normally, 2 with _isSpeed, 3 with _isSpeedx3, which wins
		// when both are set. Each step runs the whole phase logic, so speed-up advances the battle
		// itself, not only the drawing.
		int iTime = 1;
		if(_GaneralData._playerHoldData._isSpeed)
			iTime = 2;
		
		if(_GaneralData._playerHoldData._isSpeedx3)
			iTime = 3;
		
		for(int i=0;i<iTime;i++){
			// 100 is a multiple of 10, so the 5-frame blink in the draw code keeps its rhythm
			// across the wrap: frames 95 to 99 give 1 and frames 0 to 4 give 0.
			_GameFrame++;
			if(100<=_GameFrame)
				_GameFrame = 0;
			
			//最初のアクション(戦場配置)
			if(_modeFlow==0){
				// If the start effect ends before 30 frames, the queue is cleared, and later calls
				// in this phase just get true back from the empty queue.
				if(RunNormal()){
					ClearEffectList();
				}
				_interval++;
				// After 30 frames, the same span over which GetCharOffset slides the formations
				// in, the phase moves to 1 and the skill effects are queued.
				if(30<=_interval){
					ClearEffectList();
					_interval = 0;
					_modeFlow = 1;
					
					//使用スキルチェック
					List<Pair<EffectsBase,Integer> > list_p = CheckActivateSkill(_formPlayer,_formEnemy,true);
					List<Pair<EffectsBase,Integer> > list_e = CheckActivateSkill(_formPlayer,_formEnemy,false);
					
					// Merges each enemy skill into the player list before the first entry whose
					// speed is not strictly greater. With player entries at 80 and 40, an enemy
					// skill at 40 lands at index 1, ahead of the player's 40, so the enemy goes
					// first on speed ties.
					for(int q=0;q<list_e.size();q++){
						Pair<EffectsBase,Integer> ppp = list_e.get(q);
						int plus_Count = 0;
						for(int ii=0;ii<list_p.size();ii++){
							Pair<EffectsBase,Integer> ppp2 = list_p.get(ii);
							
							if(ppp.second < ppp2.second)
								plus_Count++;
						}
						list_p.add(plus_Count,ppp);
					}
					
					// Only the effects are queued; the speed keys are dropped once the order is
					// fixed.
					for(int ii=0;ii<list_p.size();ii++)
						_mainEffects.add(list_p.get(ii).first);									
					
					// With no skills queued, nothing starts and the first RunNormal in phase 1
					// returns true at once.
					StartEffect();
				}
			//第2のアクション(攻撃エフェクト)
			}else if(_modeFlow==1){
				// When every skill effect has finished, attack effects replace them, and max lives
				// are scaled by the current correction factors: life 2000 with a correction of 1.2
				// gives a max of 2400.
				if(RunNormal()){
					ClearEffectList();
					_modeFlow = 2;
					_mainEffects.addAll(CreateAttackEffect(_formPlayer,_formEnemy));
					StartEffect();
					_GaneralData._playerHoldData._heroMaxLife = (int)(_formPlayer.GetLife() * _GaneralData._playerHoldData._playerMaxlifeCorrection);
					_GaneralData._playerHoldData._enemyMaxLife = (int)(_formEnemy.GetLife() * _GaneralData._playerHoldData._enemyMaxlifeCorrection);
				}
			//第3のアクション(ダメージエフェクト)
			}else if(_modeFlow==2){
				// Once the whole attack queue has played out, the winner is decided by remaining
				// life percentage rather than raw life, so each side is measured against its own
				// scaled max.
				if(RunNormal()){
					ClearEffectList();
					_modeFlow = 3;
					//一括処理系
					int eLife = LifeRatio(_GaneralData._playerHoldData._enemyMaxLife,
							_formEnemy.GetLife(),_GaneralData._playerHoldData._enemyDamage);
					
					int pLife = LifeRatio(_GaneralData._playerHoldData._heroMaxLife,
							_formPlayer.GetLife(),_GaneralData._playerHoldData._playerDamage);

					
					// Equal percentages give a draw (state 2); each side at 0% or below gets a
					// death effect, the enemy's first.
					if(eLife==pLife){
						_GaneralData._gameParameter._winloseState = 2;
						if(eLife <= 0)
							_mainEffects.add(new EffectCharDeadEffect(false,_formPlayer,_formEnemy,_effectParts,_charParts,_bmpNum));
						
						if(pLife <= 0)
							_mainEffects.add(new EffectCharDeadEffect(true,_formPlayer,_formEnemy,_effectParts,_charParts,_bmpNum));
						
					}else if(eLife < pLife){
						_GaneralData._gameParameter._winloseState = 0;
						if(_battleMode==1){
							if(_GaneralData._gameParameter._nowMode==BattleMode.MultiClient){
								_GaneralData._gameParameter._winloseState = 1;
							}
						}
						if(eLife <= 0)
							_mainEffects.add(new EffectCharDeadEffect(false,_formPlayer,_formEnemy,_effectParts,_charParts,_bmpNum));

					}else{
						_GaneralData._gameParameter._winloseState = 1;
						if(_battleMode==1){
							if(_GaneralData._gameParameter._nowMode==BattleMode.MultiClient){
								_GaneralData._gameParameter._winloseState = 0;
							}
						}
						if(pLife <= 0)
							_mainEffects.add(new EffectCharDeadEffect(true,_formPlayer,_formEnemy,_effectParts,_charParts,_bmpNum));
						
					}
					// The result effect is queued after the death effects so it plays last.
					_mainEffects.add(new EffectBattleResult(_effectParts, _bmpNum, _GaneralData._gameParameter._winloseState));
					
					StartEffect();
				}else if(	_formEnemy.GetLife()<_GaneralData._playerHoldData._enemyDamage &&
							_formPlayer.GetLife()<_GaneralData._playerHoldData._playerDamage ){
					ClearEffectList();
					_modeFlow = 3;
					_GaneralData._gameParameter._winloseState = 2;
					_mainEffects.add(new EffectCharDeadEffect(false,_formPlayer,_formEnemy,_effectParts,_charParts,_bmpNum));
					_mainEffects.add(new EffectCharDeadEffect(true,_formPlayer,_formEnemy,_effectParts,_charParts,_bmpNum));
					_mainEffects.add(new EffectBattleResult(_effectParts, _bmpNum, _GaneralData._gameParameter._winloseState));
					
					StartEffect();
				}else if(_formEnemy.GetLife()<_GaneralData._playerHoldData._enemyDamage ){
					// In mode 3 the attacks not yet played still count as boss damage. This must
					// run before ClearEffectList, which empties the queue and resets the index the
					// tally starts from.
					if(_battleMode==3){
						GetDamageForLastEffects();
					}
					ClearEffectList();
					_modeFlow = 3;
					_GaneralData._gameParameter._winloseState = 0;
					if(_battleMode==1){
						if(_GaneralData._gameParameter._nowMode==BattleMode.MultiClient){
							_GaneralData._gameParameter._winloseState = 1;
						}
					}
					_mainEffects.add(new EffectCharDeadEffect(false,_formPlayer,_formEnemy,_effectParts,_charParts,_bmpNum));
					_mainEffects.add(new EffectBattleResult(_effectParts, _bmpNum, _GaneralData._gameParameter._winloseState));
					// The summed damage is applied to the big stage data, and whether that beat it
					// is passed to the extra-attack effect, which is queued after the result.
					if(_battleMode==3){
						BigStageData bData = _GaneralData._playerHoldData._bigStage;
						bData.AddDamage(_battleDamage);
						boolean beat = bData.IsBeated();
						_mainEffects.add(new Effect_ExtraAttack(_attackAnime,_battleDamage,beat,_formPlayer,_GaneralData._playerHoldData._bigStage,_effectParts,_charParts,_bmpNum));
					}
					StartEffect();
				}else if(_formPlayer.GetLife()<_GaneralData._playerHoldData._playerDamage ){
					ClearEffectList();
					_modeFlow = 3;
					_GaneralData._gameParameter._winloseState = 1;
					if(_battleMode==1){
						if(_GaneralData._gameParameter._nowMode==BattleMode.MultiClient){
							_GaneralData._gameParameter._winloseState = 0;
						}
					}
					_mainEffects.add(new EffectCharDeadEffect(true,_formPlayer,_formEnemy,_effectParts,_charParts,_bmpNum));
					_mainEffects.add(new EffectBattleResult(_effectParts, _bmpNum, _GaneralData._gameParameter._winloseState));
					StartEffect();
				}
			//第4のアクション(結果エフェクトの実行)
			}else if(_modeFlow==3){
				// After the result effects, phase 4 waits for confirmation.
				if(RunNormal()){
					ClearEffectList();
					_modeFlow = 4;
				}
			}else{
				// Mode 1 handshake: each side sends command kind 1 with id 3 when tapped in phase
				// 4 and marks itself ready, and receiving that command marks the peer ready. The
				// screen moves on only when both flags are set, in either order.
				if(_battleMode==1){
					SingleCommand[] cmds = _sysInfo._comm.Read();
					if(0 < cmds.length){
						for(int ii=0;ii<cmds.length;ii++){
							if(cmds[ii]._commandkind == 1){
								if(cmds[ii]._sendID == 3){
									//自分に応じて各自を設定する
									if(_GaneralData._gameParameter._nowMode==BattleMode.MultiHost){
										_isClientReady = true;
									}else{
										_isHostReady = true;
									}
								}
							}
						}
					}
					if(_isHostReady && _isClientReady)
						_IsNextMode = true;
				}else if(_battleMode==2){
					//ネットデータを送信
					if(!_isSendHttp){
						// http送信
						ResultUpdateRequest httpResult = new ResultUpdateRequest("http://battle-server.example/heapheroes/vb/stagebattle_finish_ex.php");
						// Result code sent: state 0 gives 1, state 2 gives 2 and state 1 gives 0;
						// 3 replaces any of these when the stage id is already in _netData.
						int winLose = _GaneralData._gameParameter._winloseState == 0?1:0;
						winLose = _GaneralData._gameParameter._winloseState == 2?2:winLose;
						// This check runs before AddBattleStage below, so the first win over a
						// stage sends 1 and later wins send 3.
						if(_GaneralData._playerHoldData._netData.IsContainStage(_GaneralData._gameParameter._netBattleStage.stageId))
							winLose = 3;
						httpResult.SetData(_GaneralData._gameParameter._netBattleStage, winLose);
						if(_GaneralData._gameParameter._winloseState == 0){
							_GaneralData._playerHoldData._netData.AddBattleStage(_GaneralData._gameParameter._netBattleStage.stageId);
						}
						// The request is kept in _sysInfo so that later frames can poll it.
						_sysInfo._httpResult = httpResult;
						_sysInfo._httpResult.start();
						_isSendHttp = true;
					}else if(_sysInfo._httpResult != null){
						// Once the reply is read, the request is cancelled and dropped, and
						// _isReadedHttp unlocks the tap-to-next label and the tap.
						if(_sysInfo._httpResult._readed){
							_isReadedHttp = true;
							_isSucessCmd = _sysInfo._httpResult._readed;
							_sysInfo._httpResult.Cancel();
							_sysInfo._httpResult = null;
						}
					}
					
				}
				
				
			}
		}
		
		//画面遷移
		if(_IsNextMode){
	        // Gold bonus rate, from _plusgold in percent: 50 gives 0.5. With double drops, both
	        // this rate and the formation's AddMoney are doubled.
	        double dAmount = _GaneralData._playerHoldData._pinfo._plusgold * 0.01;
	        int addMoney = _formPlayer.AddMoney();
	        if(_sysInfo._isDropx2){
	        	dAmount *= 2;
	        	addMoney *= 2;
	        }
	        // A player still at 100% life or more also adds _spaddgoldbonus to the rate.
	        int lcnt = LifeRatio(_GaneralData._playerHoldData._heroMaxLife,
					_formPlayer.GetLife(),_GaneralData._playerHoldData._playerDamage);
	        if(100<=lcnt){
	        	dAmount += _GaneralData._playerHoldData._spaddgoldbonus;
	        }
			// Without double drops, gold is (power / 1.75 + money) * (rate + 1): power 3500, money
			// 100 and rate 0.5 give 2100 * 1.5 = 3150. With double drops it is (power + money) *
			// (rate + 1.25): 3500, 200 and 1.0 give 3700 * 2.25 = 8325. The cast truncates.
			_GaneralData._gameParameter._getGold = (_sysInfo._isDropx2)?(int)((_formPlayer.GetPow() + addMoney) * (dAmount+1.25)):
				(int)((_formPlayer.GetPow() / 1.75 + addMoney) * (dAmount+1));
			// Stage selection 201 doubles the gold.
			if(_GaneralData._gameParameter._selectingStage==201)
				_GaneralData._gameParameter._getGold *= 2;
			
			// Jewels are paid only on a mode 2 win; all other outcomes leave 0.
			_GaneralData._gameParameter._getJewel = 0;
			if(_battleMode==1){
				if(_GaneralData._gameParameter._nowMode==BattleMode.MultiClient){
					// A multiplayer client's gold is replaced by the enemy formation's power,
					// halved by integer division without double drops (4001 gives 2000).
					_GaneralData._gameParameter._getGold = (_sysInfo._isDropx2)?_formEnemy.GetPow():_formEnemy.GetPow() / 2;
				}
			}
			// The recorded max power comes from _formEnemy for a client and from _formPlayer
			// otherwise.
			_GaneralData._playerHoldData._record.SetMaxPow((_battleMode==1 && _GaneralData._gameParameter._nowMode==BattleMode.MultiClient)?_formEnemy.GetPow():_formPlayer.GetPow());
			// On a win, stars are the opposing formation's power / 10000 + 1, so 25000 gives 3,
			// doubled with double drops. For a client the formations swap here as elsewhere.
			if(_GaneralData._gameParameter._winloseState == 0){
				if(_battleMode==1){
					_GaneralData._gameParameter._vswincnt++;
					_GaneralData._playerHoldData._record._multiWinCount++;
					if(_GaneralData._gameParameter._nowMode==BattleMode.MultiClient){
						int gst = (_formPlayer.GetPow()/10000 + 1);
						_GaneralData._gameParameter._getStar = (_sysInfo._isDropx2)?gst*2:gst;
					}else{
						int gst = (_formEnemy.GetPow()/10000 + 1);
						_GaneralData._gameParameter._getStar = (_sysInfo._isDropx2)?gst*2:gst;
					}
					// A multiplayer win multiplies gold by 4; the other winning modes multiply it
					// by 2.
					_GaneralData._gameParameter._getGold *= 4;
				}else if(_battleMode==2){
					_GaneralData._playerHoldData._record._netWinCount++;
					int gst = (_formEnemy.GetPow()/10000 + 1);
					_GaneralData._gameParameter._getStar = (_sysInfo._isDropx2)?gst*2:gst;
					// Net battle jewels come from the stage bonus, doubled with double drops, and
					// are also added to the net rank.
					_GaneralData._gameParameter._getJewel = (_sysInfo._isDropx2)?_GaneralData._gameParameter._netBattleStage.GetBonusJewel()*2:
						_GaneralData._gameParameter._netBattleStage.GetBonusJewel();
					_GaneralData._playerHoldData._record.AddNetRank(_GaneralData._gameParameter._getJewel);
					_GaneralData._gameParameter._getGold *= 2;
					_GaneralData._playerHoldData._record.SetMultiWinCount(_GaneralData._gameParameter._netStageKind, true);
				}else if(_battleMode==3){
					BigStageData bigData = _GaneralData._playerHoldData._bigStage;
					int gst = (_formEnemy.GetPow()/10000 + 1);
					_GaneralData._gameParameter._getStar = (_sysInfo._isDropx2)?gst*2:gst;
					_GaneralData._gameParameter._getGold *= 2;
					_GaneralData._gameParameter._getDamage = _battleDamage;
					// The boss clear is recorded only if the accumulated damage beat it.
					if(bigData.IsBeated()){
						_GaneralData._playerHoldData._record.StageBigClear(bigData._stageNo);
					}
				}else {
					// Uses the same mapping from stage selection to stage data as the constructor.
					StageData stageData = (_GaneralData._gameParameter._selectingStage==100)?_GaneralData._playerHoldData._mainStages:
											((_GaneralData._gameParameter._selectingStage==200)?_GaneralData._playerHoldData._specialStage:
											((_GaneralData._gameParameter._selectingStage==201)?_GaneralData._playerHoldData._bonusStage:
											((_GaneralData._gameParameter._selectingStage==202)?_GaneralData._playerHoldData._extraStage:
											_GaneralData._playerHoldData._freeStages[_GaneralData._gameParameter._selectingStage])));
					_GaneralData._playerHoldData._record.StageClear(stageData._stageNo);
					int gst = (_formEnemy.GetPow()/10000 + 1);
					_GaneralData._gameParameter._getStar = (_sysInfo._isDropx2)?gst*2:gst;
					_GaneralData._gameParameter._getGold *= 2;
				}
			}else{
				// A loss or draw pays no stars and no boss damage.
				_GaneralData._gameParameter._getStar = 0;
				_GaneralData._gameParameter._getDamage = 0;
				// Multiplayer counts losses and draws apart, and doubles gold for both.
				if(_battleMode==1){
					if(_GaneralData._gameParameter._winloseState == 1){
						_GaneralData._gameParameter._vslosecnt++;
						_GaneralData._playerHoldData._record._multiLoseCount++;
					}else{
						_GaneralData._gameParameter._vsdrawcnt++;
						_GaneralData._playerHoldData._record._multiDrawCount++;
					}
					_GaneralData._gameParameter._getGold *= 2;
				}else if(_battleMode==2){
					// Mode 2 records a loss and a draw the same way, as a net loss.
					if(_GaneralData._gameParameter._winloseState == 1){
						_GaneralData._playerHoldData._record._netLoseCount++;
						_GaneralData._playerHoldData._record.SetMultiWinCount(_GaneralData._gameParameter._netStageKind, false);
					}else{
						_GaneralData._playerHoldData._record._netLoseCount++;
						_GaneralData._playerHoldData._record.SetMultiWinCount(_GaneralData._gameParameter._netStageKind, false);
					}
					
				}
			}
			
			// Stars are credited as jewels, and the data is saved before the result screen for the
			// battle mode is requested.
			_GaneralData._playerHoldData._pinfo.AddGold(_GaneralData._gameParameter._getGold);
			_GaneralData._playerHoldData._pinfo.AddJewel(_GaneralData._gameParameter._getStar);
			_GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
			//リザルト画面に遷移
			//バトル結果を渡す処理も書きます。
			if(_battleMode == 0){
				SetNextMode(Gamemode.GameResult);
				SetChangeMode(true);
			}else if(_battleMode == 1){
				SetNextMode(Gamemode.MenuMultiResult);
				SetChangeMode(true);
			}else if(_battleMode == 2){
				SetNextMode(Gamemode.MenuNetResult);
				SetChangeMode(true);
			}else if(_battleMode == 3){
				SetNextMode(Gamemode.MenuAdventResult);
				SetChangeMode(true);
			}
		}
	}

	/**
	 * Walks the queue from the current effect to the end and adds the damage of every player
	 * attack effect, computed against _playerHoldData, to _battleDamage. It also flags that
	 * attack's slot in _attackAnime; a _position of -1 adds damage but flags no slot. It leaves
	 * _nowEffectCount at the queue size.
	 */
	private void GetDamageForLastEffects() {
		while(_nowEffectCount < _mainEffects.size()){
			EffectsBase effect = _mainEffects.get(_nowEffectCount);
			if(effect != null){
				if(effect instanceof EffectCharctorAttack){
					EffectCharctorAttack rEffect = (EffectCharctorAttack)effect;
					if(rEffect._isPlayerAttack){
						_battleDamage += rEffect.GetDamage(_GaneralData._playerHoldData);
						if(rEffect._position != -1){
							_attackAnime[rEffect._position] = 1;
						}
					}
				}
			}
			_nowEffectCount++;
		}
	}
	/**
	 * Gathers one side's skill effects, with bPlayer choosing the formation. For each character
	 * both equip slots, 0 and 1, are checked, and each effect is inserted so the list stays in
	 * descending speed order. A new entry goes before earlier ones of equal speed, so later
	 * characters, and slot 1 before slot 0, lead on ties.
	 */
	private List<Pair<EffectsBase,Integer> > CheckActivateSkill(BattleFormation formPlayer, BattleFormation formEnemy,
			boolean bPlayer) {
		List<Pair<EffectsBase,Integer> > list = new ArrayList<Pair<EffectsBase,Integer> >();
		BattleFormation selectedForm = (bPlayer)?formPlayer:formEnemy;
		for(int i=0;i<selectedForm._battleChar.length;i++){
			List<Pair<EffectsBase,Integer> > list2 = CreateSkillEffect(formPlayer,formEnemy,bPlayer,selectedForm,i,0);
			if(list2!=null){
				for(int ii=0;ii<list2.size();ii++){
					Pair<EffectsBase,Integer> ppp = list2.get(ii);
					int plus_Count = 0;
					for(int q=0;q<list.size();q++){
						Pair<EffectsBase,Integer> ppp2 = list.get(q);
						
						if(ppp.second < ppp2.second)
							plus_Count++;
					}
					list.add(plus_Count,ppp);
				}
			}
			list2 = CreateSkillEffect(formPlayer,formEnemy,bPlayer,selectedForm,i,1);
			if(list2!=null){
				for(int ii=0;ii<list2.size();ii++){
					Pair<EffectsBase,Integer> ppp = list2.get(ii);
					int plus_Count = 0;
					for(int q=0;q<list.size();q++){
						Pair<EffectsBase,Integer> ppp2 = list.get(q);
						
						if(ppp.second < ppp2.second)
							plus_Count++;
					}
					list.add(plus_Count,ppp);
				}
			}
		}
		return list;
	}
	
	/**
	 * Builds one attack effect per position slot of both sides, fastest first. Player slots are
	 * keyed 0 upward and enemy slots 10 upward; keys below 10 become player attacks, and the rest
	 * become enemy attacks at key minus 10. A slot whose condition has _isDouble is inserted twice
	 * and so attacks twice.
	 */
	private List<EffectsBase> CreateAttackEffect(BattleFormation formPlayer, 
			BattleFormation formEnemy) {
		List<EffectsBase> list = new ArrayList<EffectsBase>();
		List<Pair<Integer,Integer> > sortList = new ArrayList<Pair<Integer,Integer>>();
		for(int i=0;i<formPlayer._positionChar.length;i++){
			// Speed depends on the character at this slot, the slot's double count and its
			// conditions.
			int spd = formPlayer._battleChar[formPlayer._positionChar[i]].GetSpd(formPlayer._doubleChar[i],formPlayer._conditions[i]);
			Pair<Integer,Integer> intPair = new Pair<Integer, Integer>(i, spd); 
			int plus_Count=0;
			for(int qq=0;qq<sortList.size();qq++){
				Pair<Integer,Integer> ppp = sortList.get(qq); 
				if(intPair.second < ppp.second)
					plus_Count++;
			}
			// Insertion goes before equal speeds, so enemies, which are added after all players,
			// move first on ties: players at 60 and 30 plus an enemy at 30 give 60, enemy 30,
			// player 30.
			sortList.add(plus_Count,intPair);
			if(formPlayer._conditions[i]._isDouble)
				sortList.add(plus_Count,intPair);
		}

		for(int i=0;i<formEnemy._positionChar.length;i++){
			int spd = formEnemy._battleChar[formEnemy._positionChar[i]].GetSpd(formEnemy._doubleChar[i],formEnemy._conditions[i]);
			// Player keys stay below 10 only while the player formation has at most 10 slots.
			Pair<Integer,Integer> intPair = new Pair<Integer, Integer>(i+10, spd); 
			int plus_Count=0;
			for(int qq=0;qq<sortList.size();qq++){
				Pair<Integer,Integer> ppp = sortList.get(qq); 
				if(intPair.second < ppp.second)
					plus_Count++;
			}
			sortList.add(plus_Count,intPair);
			if(formEnemy._conditions[i]._isDouble)
				sortList.add(plus_Count,intPair);
		}
		
		for(int i=0;i<sortList.size();i++){
			Pair<Integer,Integer> intPair = sortList.get(i);
			if(intPair.first < 10)
				list.add(new EffectCharctorAttack(intPair.first,true,formPlayer,formEnemy,_effectParts,_charParts,_bmpNum));
			else
				list.add(new EffectCharctorAttack(intPair.first-10,false,formPlayer,formEnemy,_effectParts,_charParts,_bmpNum));
		}
		// The total attack count, including doubled slots, is stored for the effects to read.
		_GaneralData._playerHoldData._attackNos = list.size();
		return list;
	}

	/**
	 * Returns the activation effects of skill slot no of character ch, each paired with a speed
	 * key. A skill that SkillFactory reports as multi is tried for 9 indices, each passed to
	 * GetActivate and the effect, and each activation is queued multi times; other skills are
	 * tried once. Passive skills set flags through PassiveEffect instead of producing effects, and
	 * skill -1 yields an empty list.
	 */
	private List<Pair<EffectsBase, Integer>> CreateSkillEffect(BattleFormation formPlayer, BattleFormation formEnemy,
			boolean bPlayer, BattleFormation battleFormation,int ch,int no) {
		List<Pair<EffectsBase,Integer> > slist = new ArrayList<Pair<EffectsBase, Integer>>();
		// myForm is the acting side and enemyForm the other; CheckActivateSkill passes the acting
		// formation as battleFormation too.
		BattleFormation myForm = (bPlayer)?formPlayer:formEnemy;
		BattleFormation enemyForm = (!bPlayer)?formPlayer:formEnemy;
		int skillType = battleFormation._battleChar[ch]._equipskill[no];
		//特殊スキルの場合、処理回数を加算する
		int effectCount = 1; 
		int loop = 1;
		int multi = SkillFactory.IsCheckMulti(skillType);
		if(multi != 0){
			effectCount = 9;
			loop = multi;
		}

		for(int i=0;i<effectCount;i++){
			if(skillType != -1){
				if(SkillFactory.IsPassive(skillType)){
					
					PassiveEffect(skillType,ch,myForm);
					
				}else{
					int[] activeStatus = SkillFactory.GetActivate(
							battleFormation._battleChar[ch],
							ch,i,
							skillType,
							myForm,
							enemyForm);
					
					//エフェクト追加
					boolean isActivate = false;
					int totalSpd= 0;
					for(int q=0;q<activeStatus.length;q++){
						// activeStatus is indexed by position slot. Only slots holding this
						// character count, and the key is the sum of GetSpd over those slots, so
						// two activating slots at 30 each give 60.
						if(activeStatus[q] == 1 && battleFormation._positionChar[q] == ch){
							totalSpd += battleFormation._battleChar[ch].GetSpd(battleFormation._doubleChar[q],null);
							isActivate = true;
						}
					}
					if(isActivate){
						// Each activation is queued loop times as separate effect objects that
						// share the same key.
						for(int q=0;q<loop;q++){
							Pair<EffectsBase,Integer> ppp2 = new Pair<EffectsBase,Integer>(new EffectActivateSkill_Left(battleFormation._battleChar[ch],
						 							ch,i,no,ch,bPlayer,formPlayer,formEnemy,_effectParts,_charParts,_bmpNum,_baseText), totalSpd);

							slist.add(ppp2);
						}
					}
				}
			}
		}
		return slist;
	}

	//パッシブスキル: 該当キャラの各種低下耐性を付与する
	private void PassiveEffect(int skillType, int ch, BattleFormation myForm) {
		// Each handled skill sets one flag in the conditions of every slot holding ch: 42 sets
		// _isRegistDownAtk, 43 _isRegistDownLife, 44 _isRegistDownSpd and 106 _isRegistDownArmy.
		// Any other type changes nothing.
		switch(skillType){
		case 42:
			for(int i=0;i<myForm._positionChar.length;i++){
				if(myForm._positionChar[i] == ch)
					myForm._conditions[i]._isRegistDownAtk = true;
			}
			break;
		case 43:
			for(int i=0;i<myForm._positionChar.length;i++){
				if(myForm._positionChar[i] == ch)
					myForm._conditions[i]._isRegistDownLife = true;
			}
			break;
		case 44:
			for(int i=0;i<myForm._positionChar.length;i++){
				if(myForm._positionChar[i] == ch)
					myForm._conditions[i]._isRegistDownSpd = true;
			}
			break;
		case 106:
			for(int i=0;i<myForm._positionChar.length;i++){
				if(myForm._positionChar[i] == ch)
					myForm._conditions[i]._isRegistDownArmy = true;
			}
		break;
		}
		
	}

	/**
	 * Starts the effect at the current index, if there is one; on an empty queue it does nothing,
	 * so callers can call it right after refilling.
	 */
	private void StartEffect() {
		if(_mainEffects.size()>_nowEffectCount)
			_mainEffects.get(_nowEffectCount).StartAction(_GaneralData._playerHoldData);
		
	}

	/**
	 * Advances the current effect by one frame and reports whether the queue is done: true for an
	 * empty queue or once the last effect finishes. A finished effect gets FinishAction and its
	 * sounds, and the next one starts in the same call; an unfinished one steps a frame and adds
	 * its sounds. Each phase in Action waits on this before switching.
	 */
	private boolean RunNormal() {
		if(_mainEffects.size()<=0)
			return true;
		
		EffectsBase effect = _mainEffects.get(_nowEffectCount);
		if(effect!=null){
			if(effect.IsFinished()){
				effect.FinishAction(_GaneralData._playerHoldData);
				effect.AddSounds(_GaneralData._playerHoldData);
				_nowEffectCount++;
				if(_mainEffects.size()<=_nowEffectCount){
					return true;
				}else{
					_mainEffects.get(_nowEffectCount).StartAction(_GaneralData._playerHoldData);
				}
			}else{
				effect.StepUpFrame();
				effect.AddSounds(_GaneralData._playerHoldData);
			}
		}
		return false;
	}

	/**
	 * Empties the queue, resets the index and resets the draw helpers in _playerHoldData; callers
	 * then refill the queue and call StartEffect.
	 */
	private void ClearEffectList() {
		_GaneralData._playerHoldData.ResetDrawAssistValue();
		_nowEffectCount = 0;
		_mainEffects.clear();
	}
	/**
	 * Draws back to front: background, status panels, characters, then the current effect on top
	 * of the board.
	 */
	@Override
	public void Draw(Canvas canvas) {
		Paint paint = new Paint();
		
		//基本設定
		DrawBackTitle(canvas,paint);

		DrawMenu(canvas,paint);
		
		//--キャラクター----------------------------
		DrawChar(canvas, paint);
		//キャラクター関係
		if(_mainEffects.size()>0){
			EffectsBase effect = _mainEffects.get(_nowEffectCount);
			if(effect!=null){
				effect.Draw(_sysInfo,canvas,paint);
			}
		}
	}
	
		/**
		 * Draws both formations slot by slot: a frame picked by the slot's character index, plus
		 * the character picture inset 4 px, both shifted by the phase offset. A side whose dead
		 * flag is set is not drawn, the slot currently attacking is skipped, and slots whose
		 * character kind is -1 stay empty. With guide on and after placement, each slot also shows
		 * its battle race icon and its double count.
		 */
		private void DrawChar(Canvas canvas, Paint paint) {
			BattleFormation myForm = _formPlayer;
			Point offset = GetCharOffset();
			if(!_GaneralData._playerHoldData._isDeadPlayer){
				for(int i=0;i<myForm._positionChar.length;i++){
					if(_GaneralData._playerHoldData._attackingPlayerChar != i){
						SingleCharData charData = myForm._battleChar[myForm._positionChar[i]];
						if(charData._charKind != -1){
							int ch = myForm._positionChar[i];
							Rect rect = _charParts.GetCharPic(charData._charKind);
							Point charSize = _charParts.GetCharDrawSize();
							FrameBase frame = new FrameBase(new Point(_playerPosition[i].x+offset.x,_playerPosition[i].y+offset.y),
									PartsBase.GetPartsSize(_frmParts.CHAR_BATTLE_BACK_FRM[ch]),_frmParts.CHAR_BATTLE_BACK_FRM[ch]);
							frame.draw(_frmParts._bmpUse,_sysInfo,canvas,paint);
							//キャラ画像
							FrameBase frame2 = new FrameBase(new Point(_playerPosition[i].x+4+offset.x,_playerPosition[i].y+4+offset.y),
										charSize,rect);
							frame2.draw(_charParts._bmpUse,_sysInfo,canvas,paint);
							
							if(_modeFlow > 0){
								
								if(_GaneralData._playerHoldData._isGuide)
								{
									//タイプアイコンの表示
									Rect raceIcon = _statusParts.GetRaceIcon(charData.GetRaceForBattle(_formPlayer._conditions[i]));
									FrameBase frame3 =  new FrameBase(new Point(_playerPosition[i].x+offset.x,_playerPosition[i].y+offset.y),
											PartsBase.GetPartsSize(raceIcon),raceIcon);
									frame3.draw(_statusParts._bmpUse,_sysInfo,canvas,paint);
									//二人攻撃
									_bmpNum.DrawSmallNumber(new Point(_playerPosition[i].x+offset.x+40,_playerPosition[i].y+offset.y+32),
											_formPlayer._doubleChar[i], 0, _sysInfo, canvas, paint,true);	
								}
							}
						}
					}
				}
			}
			
			myForm = _formEnemy;
			offset = GetEnemyOffset();
			
			// In mode 3, until the boss is beaten, a 144 by 144 boss picture is drawn at enemy
			// slot 0, 8 px lower, beneath the enemy slots.
			if(_battleMode==3 && !_GaneralData._playerHoldData._isBeatBigBoss){
				Point pBigChar = new Point(144,144);
				Rect rBigChar = _charParts.GetCharPic(StageFactory.BigStageImage(_GaneralData._playerHoldData._bigStage._stageNo));
				FrameBase pic = new FrameBase(new Point(_enemyPosition[0].x,_enemyPosition[0].y+8),pBigChar,rBigChar);
				pic.draw(_charParts._bmpUse, _sysInfo, canvas, paint);
			}
			
			if(!_GaneralData._playerHoldData._isDeadEnemy){
				for(int i=0;i<myForm._positionChar.length;i++){
					if(_GaneralData._playerHoldData._attackingEnemyChar != i){
						SingleCharData charData = myForm._battleChar[myForm._positionChar[i]];
						if(charData._charKind != -1){
							int ch = myForm._positionChar[i];
							Rect rect = _charParts.GetCharPic(charData._charKind);
							Point charSize = _charParts.GetCharDrawSize();
							FrameBase frame = new FrameBase(new Point(_enemyPosition[i].x+offset.x,_enemyPosition[i].y+offset.y),
									PartsBase.GetPartsSize(_frmParts.CHAR_BATTLE_BACK_FRM[ch]),_frmParts.CHAR_BATTLE_BACK_FRM[ch]);
							frame.draw(_frmParts._bmpUse,_sysInfo,canvas,paint);
							//キャラ画像
							FrameBase frame2 = new FrameBase(new Point(_enemyPosition[i].x+4+offset.x,_enemyPosition[i].y+4+offset.y),charSize,rect);
							frame2.draw(_charParts._bmpUse,_sysInfo,canvas,paint);
							if(_modeFlow > 0){
								if(_GaneralData._playerHoldData._isGuide)
								{
									//タイプアイコンの表示
									Rect raceIcon = _statusParts.GetRaceIcon(charData.GetRaceForBattle(_formEnemy._conditions[i]));
									FrameBase frame3 =  new FrameBase(new Point(_enemyPosition[i].x+offset.x,_enemyPosition[i].y+offset.y),
											PartsBase.GetPartsSize(raceIcon),raceIcon);
									frame3.draw(_statusParts._bmpUse,_sysInfo,canvas,paint);
									//二人攻撃
									_bmpNum.DrawSmallNumber(new Point(_enemyPosition[i].x+offset.x+40,_enemyPosition[i].y+offset.y+32),
											_formEnemy._doubleChar[i], 0, _sysInfo, canvas, paint,true);	
								}
							}
						}
					}
				}
				
			}
		}
		
	/**
	 * Player slide offset: in phase 0 it goes from -320 at interval 0 to -160 at 15 and 0 at 30.
	 * In phase 2 it returns the point object held in _dmgPlayerEffectOffset itself; in every other
	 * phase it is zero.
	 */
	public Point GetCharOffset() {
		Point p;
		if(_modeFlow==0){
			double dd = (30 - _interval) / 30.0;
			p = new Point((int)(dd * -320),0);	
		}else if(_modeFlow == 2){
			return _GaneralData._playerHoldData._dmgPlayerEffectOffset; 
		}else{
			p= new Point(0,0);
		}
		return p;
	}

	/**
	 * Mirror of GetCharOffset for the enemy, sliding in from +320 and using _dmgEnemyEffectOffset
	 * in phase 2.
	 */
	public Point GetEnemyOffset() {
		Point p;
		if(_modeFlow==0){
			double dd = (30 - _interval) / 30.0;
			p = new Point((int)(dd * 320),0);	
		}else if(_modeFlow == 2){
			return _GaneralData._playerHoldData._dmgEnemyEffectOffset; 
		}else{
			p= new Point(0,0);
		}
		return p;
	}

	/**
	 * Enemy panel at the top and player panel at y 328, then status icons, the speed label, the
	 * blinking tap-to-speed-up text and the guide label, and in phase 4 the alternating
	 * tap-to-next text. In mode 2 tap-to-next also waits for the server reply.
	 */
	private void DrawMenu(Canvas canvas,Paint paint){
		//システムデータの表示(戦力など)
		DrawEnemyData(new Point(0,0),_formEnemy,canvas,paint);
		DrawPlayerData(new Point(0,328),_formPlayer,canvas,paint);
		DrawBattleOption(canvas,paint);
		Rect rect=_statusParts.TEXT_SPEEDX1;
		boolean sucess = true;
		if(_battleMode==2){
			sucess = _isReadedHttp;
		}
		if(_GaneralData._playerHoldData._isSpeed)
			rect= _statusParts.TEXT_SPEEDX2;
		if(_GaneralData._playerHoldData._isSpeedx3)
			rect= _statusParts.TEXT_SPEEDX3;
		FrameBase frmBase = new FrameBase(new Point(256,312),PartsBase.GetPartsSize(rect),rect);
		frmBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		
		// _GameFrame / 5 % 2 is 0 for frames 0 to 4 and 1 for frames 5 to 9, so the text shows for
		// 5 frames and hides for 5.
		if(_GameFrame/5%2==0){
			frmBase = new FrameBase(new Point(256,304),PartsBase.GetPartsSize(_statusParts.TEXT_TAPTOSPEEDUP),_statusParts.TEXT_TAPTOSPEEDUP);
			frmBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		}
		if(_GaneralData._playerHoldData._isGuide)
			rect = _statusParts.TEXT_GUIDE_ON;
		else
			rect = _statusParts.TEXT_GUIDE_OFF;
		frmBase = new FrameBase(new Point(8,312),PartsBase.GetPartsSize(rect),rect);
		frmBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		
		if(_modeFlow==4 && sucess ){
			int readPoint =_GameFrame / 5 % 2;
			frmBase = new FrameBase(new Point(108,312),PartsBase.GetPartsSize(_statusParts.TEXT_TAPTONEXT[readPoint]),_statusParts.TEXT_TAPTONEXT[readPoint]);
			frmBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		}
	}
	
	/**
	 * Shows life percentages once attacks have started, then the status counters of both sides.
	 * Player icons fill rightward from x 0, taking 32 px for an icon with a number and 16 px for
	 * one without. Enemy icons fill leftward from x 320, with the block icon fixed at 288.
	 */
	private void DrawBattleOption(Canvas canvas, Paint paint) {
		int shiftX=0;
		int shiftXCounter=0;
		FrameBase fBase;
		if(1<_modeFlow){
			int percent;
			percent = LifeRatio(_GaneralData._playerHoldData._heroMaxLife,
					_formPlayer.GetLife(),_GaneralData._playerHoldData._playerDamage);
			
			// Negative percentages are shown as 0; values over 100 are shown as they are.
			percent=0>percent?0:percent;
			
			fBase = new FrameBase(new Point(0,72),PartsBase.GetPartsSize(_statusParts.TEXT_LIFERATIO),_statusParts.TEXT_LIFERATIO);
			fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			fBase = new FrameBase(new Point(64,104),PartsBase.GetPartsSize(_statusParts.TEXT_PERCENT),_statusParts.TEXT_PERCENT);
			fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			
			_bmpNum.DrawBigNumber(new Point(48,88), percent,0, _sysInfo, canvas, paint,true);
		}
		
		if(_GaneralData._playerHoldData._playerBlock > 0){
			fBase = new FrameBase(new Point(0,296),PartsBase.GetPartsSize(_statusParts.ICON_BLOCK),_statusParts.ICON_BLOCK);
			fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			_bmpNum.DrawSmallNumber(new Point(24,296), _GaneralData._playerHoldData._playerBlock,0, _sysInfo, canvas, paint,true);
			shiftXCounter+=32;
		}
		
		if(_GaneralData._playerHoldData._playerTough > 0){
			fBase = new FrameBase(new Point(shiftXCounter,296),PartsBase.GetPartsSize(_statusParts.ICON_REGDEAD),_statusParts.ICON_REGDEAD);
			fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			_bmpNum.DrawSmallNumber(new Point(shiftXCounter+24,296), _GaneralData._playerHoldData._playerTough,0, _sysInfo, canvas, paint,true);
			shiftXCounter+=32;
		}
		
		if(_GaneralData._playerHoldData._playerPoison){
			fBase = new FrameBase(new Point(shiftXCounter,296),PartsBase.GetPartsSize(_statusParts.ICON_POISON),_statusParts.ICON_POISON);
			fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			shiftXCounter+=16;
		}
		
		//修復
		if(_GaneralData._playerHoldData._playerRepair){
			fBase = new FrameBase(new Point(shiftXCounter,296),PartsBase.GetPartsSize(_statusParts.ICON_ABSORB),_statusParts.ICON_ABSORB);
			fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			shiftXCounter+=16;
		}
		
		//吸収系
		if(_GaneralData._playerHoldData._playerAbsorb > 0){
			fBase = new FrameBase(new Point(shiftXCounter,296),PartsBase.GetPartsSize(_statusParts.ICON_ABSORB),_statusParts.ICON_ABSORB);
			fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			shiftXCounter+=16;
			_bmpNum.DrawSmallNumber(new Point(shiftXCounter+8,296),_GaneralData._playerHoldData._playerAbsorb,0, _sysInfo, canvas, paint,true);
		}
		
		if(_GaneralData._playerHoldData._playerDmgCut > 0){
			fBase = new FrameBase(new Point(248,328),PartsBase.GetPartsSize(_statusParts.ICON_DMGCUT),_statusParts.ICON_DMGCUT);
			fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			_bmpNum.DrawSmallNumber(new Point(304,328),_GaneralData._playerHoldData._playerDmgCut,0, _sysInfo, canvas, paint,true);
		}
		
		
		//-----------------------------------------------------------------------------
		//enemy
		shiftX = 320;
		//----------------------------------------------------
		//シールド　
		if(_GaneralData._playerHoldData._enemyBlock > 0){
			fBase = new FrameBase(new Point(288,296),PartsBase.GetPartsSize(_statusParts.ICON_BLOCK),_statusParts.ICON_BLOCK);
			fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			_bmpNum.DrawSmallNumber(new Point(312,296), _GaneralData._playerHoldData._enemyBlock,0, _sysInfo, canvas, paint,true);
			// The next enemy icons are placed to the left of the block icon.
			shiftX=288;
		}
		
		if(_GaneralData._playerHoldData._enemyTough > 0){
			shiftX -= 32;
			fBase = new FrameBase(new Point(shiftX,296),PartsBase.GetPartsSize(_statusParts.ICON_REGDEAD),_statusParts.ICON_REGDEAD);
			fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			_bmpNum.DrawSmallNumber(new Point(shiftX+24,296), _GaneralData._playerHoldData._enemyTough,0, _sysInfo, canvas, paint,true);
		}

		if(_GaneralData._playerHoldData._enemyPoison){
			shiftX -= 16;
			fBase = new FrameBase(new Point(shiftX,296),PartsBase.GetPartsSize(_statusParts.ICON_POISON),_statusParts.ICON_POISON);
			fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		}

		//修復
		if(_GaneralData._playerHoldData._enemyRepair){
			shiftX -= 16;
			fBase = new FrameBase(new Point(shiftX,296),PartsBase.GetPartsSize(_statusParts.ICON_ABSORB),_statusParts.ICON_ABSORB);
			fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		}

		if(_GaneralData._playerHoldData._enemyAbsorb > 0){
			shiftX -= 32;
			fBase = new FrameBase(new Point(shiftX,296),PartsBase.GetPartsSize(_statusParts.ICON_ABSORB),_statusParts.ICON_ABSORB);
			fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			_bmpNum.DrawSmallNumber(new Point(shiftX+24,296),_GaneralData._playerHoldData._enemyAbsorb,0, _sysInfo, canvas, paint,true);
		}

		if(_GaneralData._playerHoldData._enemyDmgCut > 0){
			fBase = new FrameBase(new Point(160,0),PartsBase.GetPartsSize(_statusParts.ICON_DMGCUT),_statusParts.ICON_DMGCUT);
			fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			_bmpNum.DrawSmallNumber(new Point(216,0),_GaneralData._playerHoldData._enemyDmgCut,0, _sysInfo, canvas, paint,true);
		}
		//---------------------------------------
		//HP
		if(1<_modeFlow){
			int percent;
			percent = LifeRatio(_GaneralData._playerHoldData._enemyMaxLife,
					_formEnemy.GetLife(),_GaneralData._playerHoldData._enemyDamage);
			
			percent=0>percent?0:percent;
			fBase = new FrameBase(new Point(248,72),PartsBase.GetPartsSize(_statusParts.TEXT_LIFERATIO),_statusParts.TEXT_LIFERATIO);
			fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			fBase = new FrameBase(new Point(304,104),PartsBase.GetPartsSize(_statusParts.TEXT_PERCENT),_statusParts.TEXT_PERCENT);
			fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			_bmpNum.DrawBigNumber(new Point(288,88), percent, 0, _sysInfo, canvas, paint,true);
		}
		
		//力増加系表示
		if(_GaneralData._playerHoldData._speedStar){
			fBase = new FrameBase(new Point(128,296),PartsBase.GetPartsSize(_statusParts.ICON_X3),_statusParts.ICON_X3);
			fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		}
		if(_GaneralData._playerHoldData._finalStar){
			fBase = new FrameBase(new Point(144,296),PartsBase.GetPartsSize(_statusParts.ICON_X10),_statusParts.ICON_X10);
			fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		}
		
		//現状効果の表示
		if(_GaneralData._playerHoldData._fieldEffect != 0){
			Rect pic = _statusParts.ICON_MINUS5;
			if(_GaneralData._playerHoldData._fieldEffect==2)
				pic = _statusParts.ICON_PLUS5;
			if(_GaneralData._playerHoldData._fieldEffect==3)
				pic = _statusParts.ICON_DMG25_MINUS;
			if(_GaneralData._playerHoldData._fieldEffect==4)
				pic = _statusParts.ICON_DMG25_PLUS;
			if(_GaneralData._playerHoldData._fieldEffect==5)
				pic = _statusParts.ICON_ARM_SEAL;
			if(_GaneralData._playerHoldData._fieldEffect==6)
				pic = _statusParts.ICON_ARM3_SEAL;
			if(_GaneralData._playerHoldData._fieldEffect==7)
				pic = _statusParts.ICON_ARM10_SEAL;
			fBase =  new FrameBase(new Point(160,296),PartsBase.GetPartsSize(pic),pic);
			fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			
		}
	}

	/**
	 * Enemy panel with the army count and three gauges: attack, remaining life and speed. Each
	 * gauge is 160 px at 33333, scales linearly and is clamped to 0..160, so 10000 gives 48 px.
	 * Remaining life is life minus enemy damage, floored at 0.
	 */
	private void DrawEnemyData(Point point,BattleFormation form, Canvas canvas, Paint paint) {
		FrameBase fBase = 
				new FrameBase(point,PartsBase.GetPartsSize(_frmParts.BACK_FORCEPOW),_frmParts.BACK_FORCEPOW);
		fBase.draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
		
		fBase = 
			new FrameBase(new Point(point.x+232,point.y),PartsBase.GetPartsSize(_statusParts.ENEMY_FORCE),_statusParts.ENEMY_FORCE);
		fBase.draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		_bmpNum.DrawBigNumber(new Point(point.x+272,point.y+24), form.GetArmyCounts(), 0, _sysInfo, canvas, paint,true);
		
		fBase = 
			new FrameBase(new Point(point.x+280,point.y+48),PartsBase.GetPartsSize(_statusParts.TEXT_ARMYIS),_statusParts.TEXT_ARMYIS);
		fBase.draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		
		
		// readPoint alternates the two TEXT_YOU images every 5 frames.
		int readPoint =_GameFrame / 5 % 2;
		if(_battleMode==1){
			// For a client, the TEXT_YOU label goes on this top panel; for a host, DrawPlayerData
			// puts it on the bottom one.
			if(_GaneralData._gameParameter._nowMode == BattleMode.MultiClient){
				fBase = new FrameBase(new Point(point.x+200,point.y),PartsBase.GetPartsSize(_statusParts.TEXT_YOU[readPoint]),_statusParts.TEXT_YOU[readPoint]);
				fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			}
		}
		
		fBase = new FrameBase(new Point(point.x+16,point.y+16),PartsBase.GetPartsSize(_statusParts.ICON_ATK),_statusParts.ICON_ATK);
		fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		int data = form.GetStr();
		double gage = 160.0 * data / 33333;
		
		int gageDraw = (int) gage;
		if(gageDraw < 0) 
			gageDraw = 0;
		
		if(160 < gageDraw)
			gageDraw = 160;
		
		fBase = new FrameBase(new Point(point.x+56,point.y+24),new Point(gageDraw,8),_statusParts.GAGE_ATK);
		fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(point.x+208,point.y+16), data, 0, _sysInfo, canvas, paint,true);
		
		//LIFE------------------------------------------------------------
		data = form.GetLife() - _GaneralData._playerHoldData._enemyDamage;
		
		if(data < 0) data = 0;
		
		gage = 160.0 * data / 33333;
		gageDraw = (int) gage;
		if(gageDraw < 0) 
			gageDraw = 0;
		
		if(160 < gageDraw)
			gageDraw = 160;
		fBase = new FrameBase(new Point(point.x+56,point.y+40),new Point(gageDraw,8),_statusParts.GAGE_LIFE);
		fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(point.x+208,point.y+32), data, 0, _sysInfo, canvas, paint,true);
		
		fBase = new FrameBase(new Point(point.x+16,point.y+32),PartsBase.GetPartsSize(_statusParts.ICON_LIFE),_statusParts.ICON_LIFE);
		fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		
		//SPD----------------------------------
		fBase = new FrameBase(new Point(point.x+16,point.y+48),PartsBase.GetPartsSize(_statusParts.ICON_SPD),_statusParts.ICON_SPD);
		fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		
		data = form.GetSpd();
		gage = 160.0 * data / 33333;
		gageDraw = (int) gage;
		if(gageDraw < 0) gageDraw = 0;
		if(160 < gageDraw) gageDraw = 160;
		
		fBase = new FrameBase(new Point(point.x+56,point.y+56),new Point(gageDraw,8),_statusParts.GAGE_SPD);
		fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(point.x+208,point.y+48), data, 0, _sysInfo, canvas, paint,true);
	}

	/**
	 * Same content as DrawEnemyData, with icons at x+106, gauges at x+144 and numbers at x+296;
	 * the life shown subtracts player damage.
	 */
	private void DrawPlayerData(Point point, BattleFormation form, Canvas canvas, Paint paint) {
		FrameBase fBase = 
				new FrameBase(point,PartsBase.GetPartsSize(_frmParts.BACK_FORCEPOW),_frmParts.BACK_FORCEPOW);
		fBase.draw(_frmParts._bmpUse,_sysInfo, canvas, paint);
		
		fBase = 
			new FrameBase(new Point(point.x+8,point.y),PartsBase.GetPartsSize(_statusParts.PLAYER_FORCE),_statusParts.PLAYER_FORCE);
		fBase.draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		_bmpNum.DrawBigNumber(new Point(point.x+56,point.y+24), form.GetArmyCounts(), 0, _sysInfo, canvas, paint,true);
		
		fBase = 
			new FrameBase(new Point(point.x+56,point.y+48),PartsBase.GetPartsSize(_statusParts.TEXT_ARMYIS),_statusParts.TEXT_ARMYIS);
		fBase.draw(_statusParts._bmpUse,_sysInfo, canvas, paint);
		
		if(_battleMode==1){
			int readPoint =_GameFrame / 5 % 2;
			if(_GaneralData._gameParameter._nowMode == BattleMode.MultiHost){
				fBase = new FrameBase(new Point(point.x+80,point.y),PartsBase.GetPartsSize(_statusParts.TEXT_YOU[readPoint]),_statusParts.TEXT_YOU[readPoint]);
				fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
			}
		}
		
		fBase = new FrameBase(new Point(point.x+106,point.y+16),PartsBase.GetPartsSize(_statusParts.ICON_ATK),_statusParts.ICON_ATK);
		fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		int data = form.GetStr();
		double gage = 160.0 * data / 33333;
		
		int gageDraw = (int) gage;
		if(gageDraw < 0) 
			gageDraw = 0;
		
		if(160 < gageDraw)
			gageDraw = 160;
		
		fBase = new FrameBase(new Point(point.x+144,point.y+24),new Point(gageDraw,8),_statusParts.GAGE_ATK);
		fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(point.x+296,point.y+16), data, 0, _sysInfo, canvas, paint,true);
		
		//LIFE------------------------------------------------------------
		data = form.GetLife() - _GaneralData._playerHoldData._playerDamage;
		
		if(data < 0) data = 0;
		
		gage = 160.0 * data / 33333;
		gageDraw = (int) gage;
		if(gageDraw < 0) 
			gageDraw = 0;
		
		if(160 < gageDraw)
			gageDraw = 160;
		fBase = new FrameBase(new Point(point.x+144,point.y+40),new Point(gageDraw,8),_statusParts.GAGE_LIFE);
		fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(point.x+296,point.y+32), data, 0, _sysInfo, canvas, paint,true);
		
		fBase = new FrameBase(new Point(point.x+106,point.y+32),PartsBase.GetPartsSize(_statusParts.ICON_LIFE),_statusParts.ICON_LIFE);
		fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		
		//SPD----------------------------------
		fBase = new FrameBase(new Point(point.x+106,point.y+48),PartsBase.GetPartsSize(_statusParts.ICON_SPD),_statusParts.ICON_SPD);
		fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		
		data = form.GetSpd();
		gage = 160.0 * data / 33333;
		gageDraw = (int) gage;
		if(gageDraw < 0) gageDraw = 0;
		if(160 < gageDraw) gageDraw = 160;
				
		fBase = new FrameBase(new Point(point.x+144,point.y+56),new Point(gageDraw,8),_statusParts.GAGE_SPD);
		fBase.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		_bmpNum.DrawSmallNumber(new Point(point.x+296,point.y+48), data, 0, _sysInfo, canvas, paint,true);
		
	}
	
	//タイトル背景の描画
	private void DrawBackTitle(Canvas canvas,Paint paint){
		// The background is drawn at the origin at its full part size.
		Point pos = new Point(0,0);
		FrameBase idb = new FrameBase(pos,PartsBase.GetPartsSize(_GameBackGround.BACK_GROUND_PICTURESIZE),_GameBackGround.BACK_GROUND_PICTURESIZE); 
		idb.draw(_GameBackGround._bmpUse,_sysInfo, canvas, paint);
	}
	
	/**
	 * Taps act on release. In phase 4 a tap confirms: modes 0 and 3 move on at once, mode 2 only
	 * once the reply is read, and mode 1 sends the ready command and marks its own side, leaving
	 * the move to the handshake in Action. Before phase 4, taps inside _speedChange change the
	 * speed and taps inside _guideChange toggle the guide.
	 */
	@Override
	protected void OnRelease(MotionEvent ev) {
		Point pos = _sysInfo.GetPosition(ev.getX(),ev.getY());
		if(_modeFlow==4){
			if(_battleMode==0)
				_IsNextMode = true;
			else if(_battleMode==1){
				if(_GaneralData._gameParameter._nowMode == BattleMode.MultiHost){
					// Command kind 1, id 3, payload {1}: the message the Action handshake looks
					// for from the peer. Host and client differ only in which ready flag they set.
					byte[] data = {1};
					SingleCommand command = new SingleCommand(1,
																3,
																data);
					_sysInfo._comm.Write(command.CreateCommand());
					_isHostReady = true;
				}else{
					byte[] data = {1};
					SingleCommand command = new SingleCommand(1,
																3,
																data);
					_sysInfo._comm.Write(command.CreateCommand());
					_isClientReady = true;
				}
			}else if(_battleMode==2){
				if(_isReadedHttp){
					_IsNextMode = true;
				}
			}else if(_battleMode==3)
				_IsNextMode = true;
			
		}else{
			if(RegionUtility.IsPointInRect(pos, _speedChange)){
				// With double drops, the button cycles x1, x2, x3 and back to x1. Otherwise it
				// toggles only _isSpeed and leaves _isSpeedx3 as it is.
				if(_sysInfo._isDropx2){
					if(_GaneralData._playerHoldData._isSpeed){
						_GaneralData._playerHoldData._isSpeed = false;
						_GaneralData._playerHoldData._isSpeedx3 = true;
					}
					else if(_GaneralData._playerHoldData._isSpeedx3){
						_GaneralData._playerHoldData._isSpeedx3 = false;
						_GaneralData._playerHoldData._isSpeed = false;
					}
					else{
						_GaneralData._playerHoldData._isSpeedx3 = false;
						_GaneralData._playerHoldData._isSpeed = true;
					}
				}else{
					_GaneralData._playerHoldData._isSpeed = !_GaneralData._playerHoldData._isSpeed;
				}
			}
			if(RegionUtility.IsPointInRect(pos, _guideChange))
				_GaneralData._playerHoldData._isGuide = !_GaneralData._playerHoldData._isGuide;
		}
	}

	/**
	 * Presses and moves are ignored; all input is handled in OnRelease.
	 */
	@Override
	protected void OnPush(MotionEvent ev) {
	}

	@Override
	protected void OnMove(MotionEvent ev) {
		
	}
	
	
	/**
	 * Remaining life as a percentage of max, truncated toward zero: max 2400, life 2000 and damage
	 * 800 give 50, and damage 2120 gives -5. With a maxlife of 0, the double division gives
	 * infinity or NaN, which the cast turns into Integer.MAX_VALUE, Integer.MIN_VALUE or 0.
	 */
	public int LifeRatio(int maxlife,int life,int damage){
		return (int)(((double)(life - damage) / maxlife) * 100);
	}

}
