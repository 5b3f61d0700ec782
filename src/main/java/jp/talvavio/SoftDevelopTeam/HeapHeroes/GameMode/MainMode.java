/*
 * Runs the pre-battle formation screen, where the player drags the nine party slots on a 3x3 grid
 * to combine them against a countdown before the battle starts. Action is the per-tick state
 * machine in _modeFlow: 0 waits for the help panel to close and queues the start effect, 1 waits
 * for effects to finish, 2 applies drag results and counts down, 3 waits for the finish effect and
 * stores the formation for the chosen battle mode, and 4 waits for the opponent or server and a
 * tap. The touch handlers only record slots and flags (_selectArmy, _selectPut, _isDiside,
 * _isDragging), and Action applies them on its next tick. Draw renders the same state and never
 * changes it.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import NorraFen.DataAccessRequest;

import Communication.SingleCommand;

import Data.BattleFormation;
import Data.SingleCharData;

import Effect.BattleStart_Effect;
import Effect.EffectFinish;
import Effect.EffectGrowChar;
import Effect.EffectManager;
import Effect.EffectResetChar;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.BackFrameParts;
import CyleNor.BattleEffectParts;
import CyleNor.CharParts;
import CyleNor.HelpPanel;
import CyleNor.PartsBase;
import CyleNor.PartsFactory;
import CyleNor.StageBackGround;
import CyleNor.StatusParts;
import CyleNor.SystemParts;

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

public class MainMode extends ModeBase {
	
	

	/**
	 * Set from the request's _readed flag when the stage-start request has been read in battle
	 * mode 2.
	 */
	public boolean _isSucessCmd;

	/**
	 * True once the stage-start data is available in battle mode 2, either from the request or
	 * because the stage is already held locally; it gates both the tap-to-next prompt and leaving
	 * the screen.
	 */
	public boolean _isReadedHttp;

	/**
	 * Ensures the stage-start request is created and started at most once per screen.
	 */
	public boolean _isSendHttp;

	/**
	 * Set in battle mode 1 once the opponent's formation command has been received; needed,
	 * together with both ready flags, to leave the screen.
	 */
	boolean _dataStored;
	
	/**
	 * Checked at the end of every Action tick, which then switches to the next game mode for the
	 * current battle mode.
	 */
	boolean _IsNextMode = false;
	
	
	
	SystemParts _SysParts;
	
	/**
	 * Counts Action ticks from 0 to 99 and wraps; only used to blink the tap-to-next text.
	 */
	int _GameFrame;
	
	

	
	/**
	 * Nine 80x80 slots in three rows of three, indexed row*3+column; columns start 96 apart and
	 * rows 88 apart. Slot centres (left+40, top+40) anchor the combine effects.
	 */
	Rect[] _charRegion ={
			new Rect(24,56,104,136),
			new Rect(120,56,200,136),
			new Rect(216,56,296,136),
			new Rect(24,144,104,224),
			new Rect(120,144,200,224),
			new Rect(216,144,296,224),
			new Rect(24,232,104,312),
			new Rect(120,232,200,312),
			new Rect(216,232,296,312)};
	
	
	/**
	 * Full length of the time gauge in ticks; the gauge scales _lastFormationFrame against it.
	 */
	int MAX_FRM = 30*10;
	
	/**
	 * Remaining formation ticks; starts at 300 plus the formation's AddTime bonus and drops by one
	 * per Action tick in flow 2.
	 */
	int _lastFormationFrame = 30*10;
	
	int _modeFlow = 0;
	
	boolean _isDragging = false;
	
	Point _startPoint = new Point(0,0);
	
	Point _draggingPoint = new Point(0,0);
	
	/**
	 * Slot pressed in OnPush and not yet picked up by Action; -1 when none.
	 */
	int _selectArmy = -1;
	
	/**
	 * Slot being dragged, copied from _selectArmy by Action. OnMove starts a drag only once this
	 * is set, so a drag cannot begin before an Action tick has run after the press.
	 */
	int _nowSelectingArmy = -1;
	
	/**
	 * Drop target recorded by OnRelease; Action copies it into _nowSelectingPut on its next tick.
	 */
	int _selectPut = -1;
	
	int _nowSelectingPut = -1;
	
	/**
	 * Set by OnRelease when a drag ends over a different slot; Action then combines the two slots
	 * and clears it.
	 */
	boolean _isDiside = false;
	
	boolean _isShowHelp = false;
	
	/**
	 * Ready flags for battle mode 1; the local side sets its own flag on a tap, and the other is
	 * set from the opponent's ready command.
	 */
	boolean _isHostReady = false;
	boolean _isClientReady = false;
	
	BattleFormation _formData = new BattleFormation();
	
	StageBackGround _GameBackGround ;
	BitmapNumber _bmpNum;
	
	BackFrameParts _frmParts;
	StatusParts _statusParts;
	
	CharParts _charParts;
	HelpPanel _help;
	BattleEffectParts _effectParts;
	
	int _battleMode;
	
	EffectManager _manager;
	
	/**
	 * Background music depends first on the stage: stage 100 or 200 plays track 2 in every battle
	 * mode, otherwise mode 0 plays 1, mode 3 plays 4 and any other mode plays 3. The help panel is
	 * shown only in mode 0, only the first time, and the shown flag is saved at once. The
	 * formation is built from the selected parties before its AddTime bonus is added to the timer.
	 */
	public MainMode(int battleMode,Gamemode mode, Resources res,
			Generaldata GeneralData,GameSystemInfo info) {
		super(mode, res, GeneralData,info);
		this._BackColor = Color.BLACK;
		_GameBackGround = PartsFactory.GetMenuBackGroundPicture(res);
		
				
		_bmpNum= new BitmapNumber(GameSystemInfo.DecordResource(res, R.drawable.systemnumbers));
		
		
		_frmParts = new BackFrameParts(res);
		
		_statusParts = new StatusParts(res);
		_charParts= new CharParts(res);
		
		_effectParts=new BattleEffectParts(res);
		
		
		_help = new HelpPanel(res);
		
		
		_battleMode = battleMode;
		
		
		if(_GaneralData._gameParameter._selectingStage == 100 || _GaneralData._gameParameter._selectingStage == 200){
			_GaneralData._SoundBox.BgmPlay(2,this._GaneralData._playerHoldData._isplayBGM);
		}else{
			if(_battleMode == 0){
				_GaneralData._SoundBox.BgmPlay(1,this._GaneralData._playerHoldData._isplayBGM);
			}else if(_battleMode ==3){
				_GaneralData._SoundBox.BgmPlay(4,this._GaneralData._playerHoldData._isplayBGM);
			}else{
				_GaneralData._SoundBox.BgmPlay(3,this._GaneralData._playerHoldData._isplayBGM);
			}
		}
		
		if(_battleMode == 0){
			if(this._GaneralData._playerHoldData._isInitialHelp == false){
				this._isShowHelp = true;
				this._GaneralData._playerHoldData._isInitialHelp = true;
			}
		}
		
		_manager = new EffectManager();
		
		
		this._formData.Initalize(this._GaneralData._playerHoldData._pinfo._store.GetNowSelectParties());
		this._lastFormationFrame +=this._formData.AddTime();
		
		
		
		
	}
	
	/**
	 * Returns a fresh offset for a skill marker: skill 0 on the top edge (y 0), 1 on the left (x
	 * 0), 2 at y 72, 3 at x 72, placed 16 along the edge for posID 0 and 56 otherwise. Any other
	 * skillID gives (0,0).
	 */
	public Point GetPtSkillOffestPos(int posID,int skillID){
		switch(skillID){
		case 0:
			if(posID==0){
				return new Point(16,0);
			}
			return new Point(56,0);
		case 1:
			if(posID==0){
				return new Point(0,16);
			}
			return new Point(0,56);
			
		case 2:
			if(posID==0){
				return new Point(16,72);
			}
			return new Point(56,72);
			
		case 3:
			if(posID==0){
				return new Point(72,16);
			}
			return new Point(72,56);
		}
		
		return new Point(0,0);
	}
	@Override
	public void Action(int gameFrm) {
		
		// Effects advance and finished ones are removed before the flow check, so the
		// IsEmptyEffects tests in flows 1 and 3 see this tick's state.
		_manager.StepupEffects();
		_manager.RemoveEffects();
		
		_GameFrame++;
		
		if(99<_GameFrame){
			_GameFrame=0;
		}
		
		switch(this._modeFlow){
		case 0:
			if(this._isShowHelp==false){
				// Queued only after the help panel is closed; OnRelease in flow 0 clears
				// _isShowHelp.
				this._manager.AddEffect(new BattleStart_Effect(this._effectParts,this._bmpNum));
				
				this._modeFlow=1;
			}
			
			break;
		case 1:
			if(this._manager.IsEmptyEffects()){
				this._modeFlow = 2;
			}
			break;
		case 2:
			// Pending selections are promoted before the combine step, so a drop recorded by
			// OnRelease is applied in this same tick.
			if(_selectArmy != -1){
				_nowSelectingArmy = _selectArmy;
				_selectArmy = -1;
			}
			
			if(_selectPut != -1){
				_nowSelectingPut = _selectPut;
				_selectPut = -1;
			}
			
			if(_isDiside == true){
				
				// On success the slot's character grows in place with sound 1; on failure a reset
				// effect and sound 7 are used. Both are centred in the target slot, and the
				// selection is cleared either way.
				if(this._formData.Conbine(this._nowSelectingPut,this._nowSelectingArmy)){
					Rect rect = this._charRegion[this._nowSelectingPut];
					int charID = this._formData._positionChar[this._nowSelectingPut];
					this._GaneralData._playerHoldData._playsoundID = 1;
					this._manager.AddEffect(new EffectGrowChar(new Point(rect.left+40,rect.top+40),this._effectParts,charID));
				
				}else{
					Rect rect = this._charRegion[this._nowSelectingPut];
					this._manager.AddEffect(new EffectResetChar(new Point(rect.left+40,rect.top+40),this._effectParts));
					
					this._GaneralData._playerHoldData._playsoundID = 7;
				}
					
				
				this._nowSelectingPut=-1;
				this._nowSelectingArmy=-1;
				this._isDiside=false;
			}
			
			this._lastFormationFrame--;
			
			// When time runs out, any pending selection is dropped so no combine happens after the
			// finish effect is queued.
			if(this._lastFormationFrame<=0){
				this._nowSelectingPut=-1;
				this._nowSelectingArmy=-1;
				this._isDiside=false;
				
				this._modeFlow=3;
				
				this._manager.AddEffect(new EffectFinish(this._effectParts,this._bmpNum));
			}
			
			
						
			break;
		case 3:
			// Leaves flow 3 only after the finish effect ends. In mode 1 the host keeps its
			// formation as the player formation and the client as the enemy formation, so each
			// side's data sits in the same field on both devices. Both sides send it as command
			// kind 2, id 2. A battle mode other than 0 to 3 stays in flow 3.
			if(this._manager.IsEmptyEffects()){
				if(this._battleMode==0){
					this._GaneralData._gameParameter._playerFormation = this._formData.ToByteArray();
					
					this._modeFlow = 4;
				}else if(this._battleMode == 1){
					if(_GaneralData._gameParameter._nowMode == BattleMode.MultiHost){
						this._GaneralData._gameParameter._playerFormation = this._formData.ToByteArray();
						SingleCommand cmd = new SingleCommand(2,2,this._formData.ToByteArray());
						this._sysInfo._comm.Write(cmd.CreateCommand());
					}else{
						this._GaneralData._gameParameter._enemyStageFormation = this._formData.ToByteArray();
						SingleCommand cmd = new SingleCommand(2,2,this._formData.ToByteArray());
						this._sysInfo._comm.Write(cmd.CreateCommand());
					}

					
					
					this._modeFlow = 4;
				}else if(this._battleMode==2){
					this._GaneralData._gameParameter._playerFormation = this._formData.ToByteArray();
					this._GaneralData._gameParameter._enemyStageFormation = this._GaneralData._gameParameter._netBattleStage.forcedata;
					this._modeFlow= 4;
				}
				if(this._battleMode==3){
					this._GaneralData._gameParameter._playerFormation = this._formData.ToByteArray();
					
					this._modeFlow = 4;
				}
			}
			break;
		case 4:
			
			
			if(this._battleMode==0){
				
			}else if(this._battleMode==1){
				// Command kind 2, id 2 carries the opponent's formation; kind 1, id 2 is the
				// opponent's ready signal. The screen advances only after both ready flags and the
				// formation are in.
				SingleCommand[] cmds = this._sysInfo._comm.Read();

				for(int i=0;i<cmds.length;i++){
					if(cmds[i]._commandkind==2&&cmds[i]._sendID==2){
						if(_GaneralData._gameParameter._nowMode == BattleMode.MultiHost){
							this._GaneralData._gameParameter._enemyStageFormation = cmds[i]._data;
							this._dataStored=true;
						}else{
							this._GaneralData._gameParameter._playerFormation = cmds[i]._data;
							this._dataStored=true;
						}
					}else if(cmds[i]._commandkind==1&&cmds[i]._sendID==2){
						if(_GaneralData._gameParameter._nowMode == BattleMode.MultiHost){
							this._isClientReady=true;
						}else{
							this._isHostReady=true;
						}
					}
				}
				
				if(this._isHostReady && this._isClientReady&&this._dataStored){
					this._IsNextMode=true;
				}
				
			}else if(this._battleMode == 2){
				// A stage already held locally needs no request. Otherwise the request is started
				// once and polled each tick until it reports read, then cancelled and released
				// from _sysInfo.
				if(this._GaneralData._playerHoldData._netData.IsContainStage(this._GaneralData._gameParameter._netBattleStage.stageId)){
					this._isSendHttp=true;
					this._isReadedHttp=true;
					
				}else if(!this._isSendHttp){
					
					DataAccessRequest request = new DataAccessRequest("http://stage-server.example/vb/stagebattle_start.php"); 
					request.SetData(this._GaneralData._gameParameter._netBattleStage);
					
					this._sysInfo._httpResult = request;
					
					this._sysInfo._httpResult.start();
					
					this._isSendHttp=true;
				}else{
					if(this._sysInfo._httpResult!=null){
						if(this._sysInfo._httpResult._readed){
							this._isReadedHttp=true;
							this._isSucessCmd=this._sysInfo._httpResult._readed;
							this._sysInfo._httpResult.Cancel();
							this._sysInfo._httpResult=null;
						}
					}
				}
			}
			
			break;
		}
		// Evaluated on every tick, after the flow step, so a flag set by a touch handler takes
		// effect on the next Action.
		if(_IsNextMode == true){
			if(this._battleMode == 0){
				SetNextMode(Gamemode.GameBattle);
				SetChangeMode(true);
			}else if(this._battleMode == 1){
				SetNextMode(Gamemode.MenuMultiGameBattle);
				SetChangeMode(true);
			}else if(this._battleMode==2){
				SetNextMode(Gamemode.MenuNetBattle);
				SetChangeMode(true);
				
			}else if(this._battleMode==3){
				SetNextMode(Gamemode.MenuAdventBattle);
				SetChangeMode(true);
				
			}
		}
	}
	
	@Override
	public void Draw(Canvas canvas) {
		// Drawing order sets layering: background, status menu, grid, help overlay, then effects
		// on top of all.
		Paint paint = new Paint();
		DrawBackTitle(canvas,paint);
		
		DrawMenu(canvas,paint);	
		
		this.DrawCharctor(canvas, paint);

		
		if(this._isShowHelp){
			DrawBlackOut(canvas);
			FrameBase frm = new FrameBase(new Point(40,120),PartsBase.GetPartsSize(this._help.BACK_HELP),this._help.BACK_HELP);
			frm.draw(this._help._bmpUse,this._sysInfo,canvas, paint);
			
		}
		
		this._manager.DrawEffects(this._GaneralData._playerHoldData, this._sysInfo, canvas, paint);

	}

	private void DrawCharctor(Canvas canvas, Paint paint) {
		

				// The dragged slot is skipped here and redrawn last so it floats above the grid.
				// Each slot's frame and character come through _positionChar, and a character kind
				// of -1 draws only the frame.
				for(int i=0;i<this._charRegion.length;i++){
					
					if(!(this._isDragging&&i==this._nowSelectingArmy)){
						FrameBase backFrm = new FrameBase(new Point(this._charRegion[i].left+8,this._charRegion[i].top+8),
								PartsBase.GetPartsSize(this._frmParts.CHAR_BACK_FRM[this._formData._positionChar[i]]),
								this._frmParts.CHAR_BACK_FRM[this._formData._positionChar[i]]);
							backFrm.draw(this._frmParts._bmpUse, _sysInfo, canvas, paint);
							
							SingleCharData chr = this._formData._battleChar[this._formData._positionChar[i]];
							
							if(chr._charKind != -1){
							
								Rect charPic = this._charParts.GetCharPic(chr._charKind);
								FrameBase charFrm = new FrameBase(new Point(this._charRegion[i].left+20,this._charRegion[i].top+20),this._charParts.GetCharDrawSize(),charPic);
								
								charFrm.draw(this._charParts._bmpUse, _sysInfo, canvas, paint);
								this._bmpNum.DrawSmallNumber(new Point(this._charRegion[i].left+20,this._charRegion[i].top+20), 
										this._formData._doubleChar[i], 0, this._sysInfo, canvas, paint, true);
							}
					}	
				}
				
				if(this._isDragging){
					// The dragged slot follows the pointer by the offset from the press point; its
					// count number is not drawn while dragging.
					if(this._nowSelectingArmy != -1){

						Point mvdist = new Point();
						mvdist.x = this._draggingPoint.x-this._startPoint.x;
						mvdist.y = this._draggingPoint.y-this._startPoint.y;
						
						
						FrameBase backFrm = new FrameBase(new Point(this._charRegion[this._nowSelectingArmy].left+8+mvdist.x,
								this._charRegion[this._nowSelectingArmy].top+8+mvdist.y),
								PartsBase.GetPartsSize(this._frmParts.CHAR_BACK_FRM[this._formData._positionChar[this._nowSelectingArmy]]),
								this._frmParts.CHAR_BACK_FRM[this._formData._positionChar[this._nowSelectingArmy]]);
							backFrm.draw(this._frmParts._bmpUse, _sysInfo, canvas, paint);
							
							SingleCharData chr = this._formData._battleChar[this._formData._positionChar[this._nowSelectingArmy]];
							
							if(chr._charKind != -1){
							Rect charPic = this._charParts.GetCharPic(chr._charKind);
							FrameBase charFrm = new FrameBase(new Point(this._charRegion[this._nowSelectingArmy].left+20+mvdist.x,
									this._charRegion[this._nowSelectingArmy].top+20+mvdist.y),this._charParts.GetCharDrawSize(),charPic);
							charFrm.draw(this._charParts._bmpUse, _sysInfo, canvas, paint);
							}
					}
					
				}

	}

	
	private void DrawMenu(Canvas canvas, Paint paint) {
		
		
		FrameBase frm = new FrameBase(new Point(0,0),PartsBase.GetPartsSize(this._frmParts.BACK_HELPTEXT),this._frmParts.BACK_HELPTEXT);
		frm.draw(this._frmParts._bmpUse,this._sysInfo,canvas, paint);
		
		// Remaining time scaled to 280 pixels and clamped, so an AddTime bonus above 300 still
		// caps at full width; for example 150 ticks left gives 140.
		int gwidth = (int)(280*((double)this._lastFormationFrame/this.MAX_FRM));
		if(gwidth <0){
			gwidth = 0;
		}
		gwidth = gwidth>280 ? 280:gwidth;
		
		frm = new FrameBase(new Point(20,8),new Point(gwidth,18),this._statusParts.GAGE_TIME);
		frm.draw(this._statusParts._bmpUse,this._sysInfo,canvas, paint);
		frm = new FrameBase(new Point(16,8),PartsBase.GetPartsSize(this._statusParts.TIMEGAGE_FRAMES),this._statusParts.TIMEGAGE_FRAMES);
		frm.draw(this._statusParts._bmpUse,this._sysInfo,canvas, paint);
		frm = new FrameBase(new Point(8,0),PartsBase.GetPartsSize(this._statusParts.TEXT_TIME),this._statusParts.TEXT_TIME);
		frm.draw(this._statusParts._bmpUse,this._sysInfo,canvas, paint);
		this._bmpNum.DrawSmallNumber(new Point(280,16), this._lastFormationFrame,0, this._sysInfo, canvas, paint, true);
		
		Point status_pt = new Point(0,328);
		frm = new FrameBase(status_pt,PartsBase.GetPartsSize(this._frmParts.BACK_FORCEPOW),this._frmParts.BACK_FORCEPOW);
		frm.draw(this._frmParts._bmpUse,this._sysInfo,canvas, paint);
		frm = new FrameBase(new Point(status_pt.x+8,status_pt.y),PartsBase.GetPartsSize(this._statusParts.TEXT_FORCEPOWER),this._statusParts.TEXT_FORCEPOWER);
		frm.draw(this._statusParts._bmpUse,this._sysInfo,canvas, paint);
		this._bmpNum.DrawBigNumber(new Point(status_pt.x+56,status_pt.y+24), this._formData.GetArmyCounts(), 0, this._sysInfo, canvas, paint, true);
		frm = new FrameBase(new Point(status_pt.x+56,status_pt.y+48),PartsBase.GetPartsSize(this._statusParts.TEXT_ARMYIS),this._statusParts.TEXT_ARMYIS);
		frm.draw(this._statusParts._bmpUse,this._sysInfo,canvas, paint);
		
		frm = new FrameBase(new Point(status_pt.x+106,status_pt.y+16),PartsBase.GetPartsSize(this._statusParts.ICON_ATK),this._statusParts.ICON_ATK);
		frm.draw(this._statusParts._bmpUse,this._sysInfo,canvas, paint);
		int a_param = this._formData.GetStr();
		// Each stat gauge scales its value to 160 pixels against 33333 and clamps; for example
		// 16666 gives 79.
		int a_g_width = (int)(160*((double)a_param/33333));
		if(a_g_width < 0){
			a_g_width = 0;
		}
		a_g_width = a_g_width>160 ? 160:a_g_width;
		
		frm = new FrameBase(new Point(status_pt.x+144,status_pt.y+24),new Point(a_g_width,8),this._statusParts.GAGE_ATK);
		frm.draw(this._statusParts._bmpUse,this._sysInfo,canvas, paint);
		this._bmpNum.DrawSmallNumber(new Point(status_pt.x+296,status_pt.y+16), a_param,0, this._sysInfo, canvas, paint, true);
		
		int l_param = this._formData.GetLife();
		int l_g_width = (int)(160*((double)l_param/33333));
		if(l_g_width <0){
			l_g_width = 0;
		}
		l_g_width = l_g_width>160 ? 160:l_g_width;
		
		frm = new FrameBase(new Point(status_pt.x+144,status_pt.y+40),new Point(l_g_width,8),this._statusParts.GAGE_LIFE);
		frm.draw(this._statusParts._bmpUse,this._sysInfo,canvas, paint);
		this._bmpNum.DrawSmallNumber(new Point(status_pt.x+296,status_pt.y+32), l_param,0, this._sysInfo, canvas, paint, true);
		
		frm = new FrameBase(new Point(status_pt.x+106,status_pt.y+32),PartsBase.GetPartsSize(this._statusParts.ICON_LIFE),this._statusParts.ICON_LIFE);
		frm.draw(this._statusParts._bmpUse,this._sysInfo,canvas, paint);
		frm = new FrameBase(new Point(status_pt.x+106,status_pt.y+48),PartsBase.GetPartsSize(this._statusParts.ICON_SPD),this._statusParts.ICON_SPD);
		frm.draw(this._statusParts._bmpUse,this._sysInfo,canvas, paint);
		int s_param = this._formData.GetSpd();
		int s_g_width = (int)(160*((double)s_param/33333));
		if(s_g_width<0){
			s_g_width = 0;
		}
		s_g_width = s_g_width>160 ? 160:s_g_width;
		
		frm = new FrameBase(new Point(status_pt.x+144,status_pt.y+56),new Point(s_g_width,8),this._statusParts.GAGE_SPD);
		frm.draw(this._statusParts._bmpUse,this._sysInfo,canvas, paint);
		this._bmpNum.DrawSmallNumber(new Point(status_pt.x+296,status_pt.y+48), s_param,0, this._sysInfo, canvas, paint, true);
		
		
		boolean can_next=true;
		
		// In battle mode 2 the tap prompt waits for the stage-start data, matching the check in
		// OnRelease.
		if(this._battleMode ==2){
			can_next = this._isReadedHttp;
		}
		
		if(this._modeFlow==4&&can_next){
			// Switches image every 5 ticks, e.g. frame 7 gives 1 and frame 12 gives 0.
			int id=(_GameFrame/5)%2;
			frm = new FrameBase(new Point(8,312),PartsBase.GetPartsSize(this._statusParts.TEXT_TAPTONEXT[id]),this._statusParts.TEXT_TAPTONEXT[id]);
			frm.draw(this._statusParts._bmpUse,this._sysInfo,canvas, paint);
		}
	}

	private void DrawBackTitle(Canvas canvas, Paint paint) {
		FrameBase frm = new FrameBase(new Point(0,0),PartsBase.GetPartsSize(this._GameBackGround.BACK_GROUND_PICTURESIZE),this._GameBackGround.BACK_GROUND_PICTURESIZE);	
		frm.draw(this._GameBackGround._bmpUse, _sysInfo, canvas, paint);
		
	}

	
	@Override
	protected void OnRelease(MotionEvent event) {
		Point pt = _sysInfo.GetPosition(event.getX(), event.getY());
		
		// In flow 0 a tap only closes the help panel; Action then starts the battle-start effect.
		if(this._modeFlow == 0){
			if(this._isShowHelp){
				this._isShowHelp=false;
			}
		}
		
		if(this._modeFlow==2){
			
			// A drop counts only when a drag ends inside a slot other than the dragged one; the
			// early return keeps the selection for Action to combine.
			for(int i=0;i<this._charRegion.length;i++){
				if(RegionUtility.IsPointInRect(pt, this._charRegion[i])){
					if(this._isDragging){
						if(this._nowSelectingArmy != i){
							this._selectPut = i;
							this._isDiside=true;
							this._isDragging=false;
							return;
						}
					}
				}
			}
			

			if(this._isDragging){
				this._isDragging=false;
				
				this._selectArmy= -1;
			}
			// Any other release, whether a tap, a drag dropped outside the grid or onto its own
			// slot, cancels the selection.
			this._selectArmy= -1;
			this._nowSelectingArmy= -1;
			
		}
		if(this._modeFlow==4){
			
			if(this._battleMode==0){
				this._IsNextMode=true;
			}else if(this._battleMode==1){
				
				// Both sides send the same ready command, kind 1 and id 2 with one byte of 1, and
				// set their own flag; each tap in flow 4 writes it again.
				if(_GaneralData._gameParameter._nowMode == BattleMode.MultiHost){
					byte[] data ={(byte) 1};
					SingleCommand cmd = new SingleCommand(1,2,data);
					this._sysInfo._comm.Write(cmd.CreateCommand());
					
					this._isHostReady=true;
				}else{
					byte[] data ={(byte) 1};
					SingleCommand cmd = new SingleCommand(1,2,data);
					this._sysInfo._comm.Write(cmd.CreateCommand());
					
					this._isClientReady=true;
				}
				
				
			}else if(this._battleMode == 2){
				
				if(this._isReadedHttp){
					this._IsNextMode=true;
				}
				
			}else if(this._battleMode==3){
				this._IsNextMode=true;
				
			}
		}
		

		
	}

	
	@Override
	protected void OnPush(MotionEvent event) {
		Point pt = _sysInfo.GetPosition(event.getX(), event.getY());
		
		// Only records the pressed slot and point; if slots overlapped, the last matching index
		// would win.
		if(this._modeFlow==2){
			for(int i=0;i<this._charRegion.length;i++){
				if(RegionUtility.IsPointInRect(pt, this._charRegion[i])){
					if(!this._isDragging){
						// Both fields refer to the same Point; OnMove replaces _draggingPoint
						// instead of changing it, so _startPoint keeps the press position.
						this._draggingPoint = pt;
						this._startPoint = pt;
						this._selectArmy=i;
	
					}
				}
			}
		}
	}

	@Override
	protected void OnMove(MotionEvent event) {
		Point pt =_sysInfo.GetPosition(event.getX(), event.getY());
		
		if(this._modeFlow==2){
			
		
			// For example a press at (50,60) moved to (53,66) gives yd 6 and starts the drag.
			if(!this._isDragging){
				if(this._nowSelectingArmy != -1){
					
						int xd = pt.x - this._startPoint.x;
						int yd = pt.y - this._startPoint.y;
						
						// start dragging once the pointer has moved 5 or more in any direction
						if(xd <= -5 || 5<= xd|| yd <= -5 || 5<= yd){
							this._isDragging=true;
						}
						
						
				}
			}
			// Updated only while dragging, so DrawCharctor's offset is the distance from the press
			// point.
			if(this._isDragging){
				this._draggingPoint=pt;
			}
			
		}
	}

	
}
