/*
 * Lists up to five of the player's stages, with battle records fetched from a server, and lets the
 * player tap a row to collect that stage's bonus or tap the first bottom plate to return to
 * MenuNetEnter. Action drives _searchFlow: state 0 starts a WatchStageRefRequest carrying the
 * player's stage ids and parks it in the shared _sysInfo._httpResult, and state 1 polls that
 * object until it is read, then copies its stage list into _stageInfo. Draw uses _searchFlow to
 * show either a connecting message or the fetched rows. OnRelease works on the same _stageInfo, so
 * row taps do nothing until state 2 fills it. Showing and granting a bonus both depend on
 * SingleNetRef.IsGetableBonus at the current time and use the same point formula.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import NorraFen.UserStageInfo;
import NorraFen.WatchStageRefRequest;

import Data.BattleFormation;
import Data.SingleNetRef;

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

public class WatchStageRef extends ModeBase{

	//ボタン
	Rect[] _menus = new Rect[]{
			new Rect(0,336,80,400), //戻る
			new Rect(80,336,160,400), //編成
			new Rect(160,336,240,400), //店
			new Rect(240,336,320,400), //その他
	};

	/**
	 * Five row areas, each 288 wide and 48 tall, with tops 52 apart from y=68 to y=276. Their
	 * count limits how many fetched stages are drawn or can be tapped, so a sixth UserStageInfo is
	 * never shown.
	 */
	Rect[] _netStage = new Rect[]{
			new Rect(16,16 + 52,304,16 + 100),
			new Rect(16,16 + 104,304,16 + 152),
			new Rect(16,16 + 156,304,16 + 204),
			new Rect(16,16 + 208,304,16 + 256),
			new Rect(16,16 + 260,304,16 + 308),
	};

	boolean _isFoundStage = false; //ネットステージがあるかどうか
	/**
	 * Starts empty so Draw and OnRelease can call size() before any response. State 1 of Action
	 * replaces the whole list with the result of GetStages.
	 */
	List<UserStageInfo> _stageInfo = new ArrayList<UserStageInfo>();

	//パーツ
	StageBackGround _backPic;
	BaseMenuPlateParts _baseMenu;
	BitmapNumber _bmpNum; //パーツ
	BackFrameParts _frmParts;
	StatusParts _statusParts;
	CharParts _charParts;
	NetModeParts _netParts;

	//エフェクトマネージャ
	EffectManager _manager;

	/**
	 * Action handles only states 0 and 1, so the request is sent once per instance and state 2
	 * stays once it is reached.
	 */
	int _searchFlow = 0; //0=通信開始前,1=通信中,2=読み込み完了
	int _nextFlow = -1; //次の状態に飛ぶ


	//Httpアクセス
	public 	boolean _isReadedHttp;
	public 	boolean _isSendHttp;
	/**
	 * Copied from the response's _isSuccess. The stage list is taken from the response whatever
	 * this flag holds.
	 */
	public 	boolean _isSucessCmd;


	/**
	 * Cycles from 0 to 99 and drives the blinking icons through _gameFrm / 5 % 2, which switches
	 * the image every 5 Action calls (0–4 gives 0, 5–9 gives 1). Because 100 is a multiple of 10,
	 * the wrap does not break the rhythm.
	 */
	int _gameFrm = 0;

	/**
	 * Loads every drawing part from resources, starts BGM track 0 according to the player's BGM
	 * setting, and creates an empty effect manager.
	 */
	public WatchStageRef(Gamemode mode, Resources resources, Generaldata data , GameSystemInfo sysInfo)
	{
		super(mode,resources,data,sysInfo);
		this._BackColor = Color.BLACK;

		_backPic = PartsFactory.GetMenuBackGroundPicture(resources);
		_baseMenu = new BaseMenuPlateParts(resources);
		_bmpNum = new BitmapNumber(GameSystemInfo.DecordResource(resources, R.drawable.systemnumbers));
		_frmParts = new BackFrameParts(resources);
		_statusParts = new StatusParts(resources);
		_charParts = new CharParts(resources);
		_netParts = new NetModeParts(resources);

		// Supplies the message frame and connecting text that DrawMenu shows during state 1.
		_assistParts = new AssistParts(resources);

		_GaneralData._SoundBox.BgmPlay(0,this._GaneralData._playerHoldData._isplayBGM);

		_manager = new EffectManager();
	}

	@Override
	public void Action(int gameFrm) {
		_manager.RemoveEffects();
		_manager.StepupEffects();
		// The frame counter advances on its own count, and the gameFrm parameter is not used for
		// it.
		_gameFrm++;
		if(99 < _gameFrm)
			_gameFrm = 0;


		this._GaneralData._playerHoldData.UpdateKey();

		switch(this._searchFlow)
		{
		case 0:
			{
				// Cleared before a new request so that state 1 takes exactly one response.
				_isReadedHttp = false;
				//通信開始
				NorraFen.WatchStageRefRequest tmp = new NorraFen.WatchStageRefRequest("http://stage-server.example/vb/stagewatchref_ex.php");
				tmp.SetData(_GaneralData._playerHoldData._netData.GetStageIds());

				// Stored in the shared _sysInfo slot so state 1 can poll it on later frames. The
				// state moves to 1 at once, without waiting for the request.
				_sysInfo._httpResult = tmp;
				_sysInfo._httpResult.start();

				_searchFlow = 1;
			}
			break;
		case 1:
			{
				// _isReadedHttp stops the response from being handled twice, and the null check
				// covers an empty slot. If _readed never becomes true, the mode stays in state 1
				// and keeps showing the connecting message.
				if(_isReadedHttp == false && _sysInfo._httpResult != null && _sysInfo._httpResult._readed == true)
				{
					NorraFen.WatchStageRefRequest sres = (NorraFen.WatchStageRefRequest)_sysInfo._httpResult;
					_isReadedHttp = true;
					this._isSucessCmd = sres._isSuccess;

					_stageInfo = sres.GetStages();


					// Once the list has been copied, the shared slot is cancelled and emptied,
					// which leaves _stageInfo as the only holder of the result.
					_sysInfo._httpResult.Cancel();
					_sysInfo._httpResult = null;
					_searchFlow = 2;
				}
			}
			break;
		}
	}

	@Override
	public void Draw(Canvas canvas) {

		// Paint order sets the layering: background first, then status panels and rows, then the
		// bottom buttons, with effects drawn last on top.
		Paint paint = new Paint();
		this.DrawBackTitle(canvas, paint);
		this.DrawMenu(canvas, paint);
		this.DrawButton(canvas, paint);

		this._manager.DrawEffects(_GaneralData._playerHoldData,_sysInfo, canvas, paint);
	}



	/**
	 * Top status bar: the player's name, then maximum power, gold and stars, each an icon from the
	 * parts sheet followed by a number.
	 */
	private void DrawTopFrm(Canvas canvas,Paint paint)
	{
		//最上のフレームを描く
		FrameBase fb1 = new FrameBase(
				new Point(0,0),
				PartsBase.GetPartsSize(this._frmParts.BACK_HELPTEXT),
				this._frmParts.BACK_HELPTEXT
				);
		fb1.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);

		fb1 = new FrameBase(
				new Point(8,0),
				PartsBase.GetPartsSize(this._statusParts.TEXT_NAME),
				this._statusParts.TEXT_NAME
				);
		fb1.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		//名前を書く
		for(int i=0;i<_GaneralData._playerHoldData._userName.length;i++)
			_bmpNum.DrawText(new Point(8 + i * 16,16), _GaneralData._playerHoldData._userName[i], _sysInfo, canvas, paint);

		fb1 = new FrameBase(
				new Point(80,0),
				PartsBase.GetPartsSize(this._statusParts.ICON_MAXPOW),
				this._statusParts.ICON_MAXPOW
				);
		fb1.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		//戦闘力を書く
		this._bmpNum.DrawSmallNumber
		(
				new Point(80 + 72,16),
				_GaneralData._playerHoldData._record._maxpow,
				0,
				_sysInfo,
				canvas,
				paint,
				true
				);

		fb1 = new FrameBase(
				new Point(176,4),
				PartsBase.GetPartsSize(this._statusParts.ICON_GOLD),
				this._statusParts.ICON_GOLD
				);
		fb1.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		//所持金を書く
		this._bmpNum.DrawSmallNumber
		(
				new Point(176 + 128,4),
				_GaneralData._playerHoldData._pinfo._gold,
				0,
				_sysInfo,
				canvas,
				paint,
				true
				);

		fb1 = new FrameBase(
				new Point(176,20),
				PartsBase.GetPartsSize(this._statusParts.ICON_STAR),
				this._statusParts.ICON_STAR
				);
		fb1.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		//星の数を書く
		this._bmpNum.DrawSmallNumber
		(
				new Point(176 + 128,20),
				_GaneralData._playerHoldData._pinfo._star,
				0,
				_sysInfo,
				canvas,
				paint,
				true
				);

	}

	/**
	 * Two mini panels at y=40. The left one, at x=0, shows one blinking key icon per battle key,
	 * and the right one, at x=192, shows the net rank next to a pts label.
	 */
	private void DrawPtAndKey(Canvas canvas,Paint paint)
	{
		{
			Point p1 = new Point(0,40);

			FrameBase fb1 = new FrameBase(
					p1,
					PartsBase.GetPartsSize(this._frmParts.BACK_MINI_TITLE_FRM),
					this._frmParts.BACK_MINI_TITLE_FRM
					);

			fb1.draw(_frmParts._bmpUse, _sysInfo,canvas,paint);

			//バトルキー
			fb1 = new FrameBase(
					new Point(p1.x + 8,p1.y + 4),
					PartsBase.GetPartsSize(this._netParts.TEXT_BATTLE_KEY),
					this._netParts.TEXT_BATTLE_KEY
					);

			fb1.draw(_netParts._bmpUse, _sysInfo, canvas, paint);

			// Key icons start at x=32 and step by 16, so three keys draw at x=32, 48 and 64. With
			// zero keys only the label shows.
			for(int j=0;j<_GaneralData._playerHoldData._battleKey;j++)
			{
				fb1 = new FrameBase(
						new Point(p1.x + 8 + 24 + j * 16,p1.y + 4),
						PartsBase.GetPartsSize(this._netParts.BATTLE_KEY[this._gameFrm / 5 % 2]),
						this._netParts.BATTLE_KEY[this._gameFrm / 5 % 2]
						);

				fb1.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
			}
		}


		{
			Point p1 = new Point(192,40);

			FrameBase fb1 = new FrameBase(
					p1,
					PartsBase.GetPartsSize(this._frmParts.BACK_MINI_TITLE_FRM),
					this._frmParts.BACK_MINI_TITLE_FRM
					);

			fb1.draw(_frmParts._bmpUse, _sysInfo,canvas,paint);

			//pt表示
			fb1 = new FrameBase(
					new Point(p1.x + 104,p1.y + 16),
					PartsBase.GetPartsSize(this._netParts.TEXT_PTS),
					this._netParts.TEXT_PTS
					);

			fb1.draw(_netParts._bmpUse, _sysInfo, canvas, paint);

			//pt数を書く
			this._bmpNum.DrawSmallNumber
			(
					new Point(p1.x + 96,p1.y + 4),
					_GaneralData._playerHoldData._record._netRank,
					0,
					_sysInfo,
					canvas,
					paint,
					true
					);
		}
	}


	private void DrawMenu(Canvas canvas,Paint paint)
	{
		this.DrawTopFrm(canvas, paint);
		this.DrawPtAndKey(canvas, paint);



		// State 0 draws neither branch. State 1 shows the connecting box at (16,208), and state 2
		// draws the rows.
		if(this._searchFlow == 1)
		{
			//検索中
			Point p3 = new Point(16,208);

			FrameBase fb1 = new FrameBase(
					p3,
					PartsBase.GetPartsSize(this._assistParts.MSG_BACK_FRM),
					this._assistParts.MSG_BACK_FRM
					);

			fb1.draw(_assistParts._bmpUse, _sysInfo,canvas,paint);

			fb1 = new FrameBase(
					new Point(p3.x + 80,p3.y + 24),
					PartsBase.GetPartsSize(this._assistParts.TEXT_CONNECTING),
					this._assistParts.TEXT_CONNECTING
					);

			fb1.draw(_assistParts._bmpUse, _sysInfo,canvas,paint);
		}
		else if(this._searchFlow == 2)
		{
			////////////////////////////////////////////////
			//探したステージを描く
			for(int i=0;i<_netStage.length ;i++)
			{
				// Rows past the end of the fetched list stay empty, and a null entry also leaves
				// its row blank.
				if(i < _stageInfo.size())
				{
					UserStageInfo usi = _stageInfo.get(i);
					Point p3 = new Point(_netStage[i].left,_netStage[i].top);

					if(usi != null)
					{
						this.DrawSingleUserStage(p3, usi, canvas, paint);
					}
				}
			}

		}
	}

	/**
	 * Decodes usi.forcedata into a BattleFormation and draws nothing for the row when the decoded
	 * power differs from the reported power or when more than 120 units are counted.
	 */
	private void DrawSingleUserStage(Point p3,UserStageInfo usi,Canvas canvas,Paint paint)
	{
		//編成データが戦闘力と合わない、または数が多すぎる場合は描かない
		BattleFormation bf = new BattleFormation();
		bf.CreateDataForByteArray(usi.forcedata);
		if(bf.GetPow() != usi.power) return;
		if(120 < bf.GetArmyCounts()) return;

		///////////////////////////////////////////////
		//書く場所を示すフレームを描く
		FrameBase fb1 = new FrameBase(
				p3,
				PartsBase.GetPartsSize(this._frmParts.BACK_OTHERMENU),
				this._frmParts.BACK_OTHERMENU );

		fb1.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);

		//代表者の絵を描く
		Rect rect = this._charParts.GetCharPic(bf._battleChar[0]._charKind);
		fb1 = new FrameBase(
				new Point(p3.x + 8,p3.y + 4),
				this._charParts.GetCharDrawSize(),
				rect
				);
		fb1.draw(_charParts._bmpUse, _sysInfo, canvas, paint);

		//ボーナスステージであることを示す
		if(usi.IsBonusStage())
		{
			// Alternates between the two bonus icons with the same 5-frame blink as the key icons.
			int ip = this._gameFrm / 5 % 2;
			fb1 = new FrameBase(
					new Point(p3.x + 0,p3.y ),
					PartsBase.GetPartsSize(this._netParts.ICON_BONUS[ip]),
					this._netParts.ICON_BONUS[ip]
					);
			fb1.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
		}

		//名前を書く
		int[] uName = usi.GetplayerName();
		// The stage owner's name glyphs start 48 px into the row and step by 16 px.
		for(int i=0;i<uName.length;i++)
			this._bmpNum.DrawText(new Point(p3.x + 48 + i * 16,p3.y), uName[i], _sysInfo, canvas, paint);


		fb1 = new FrameBase(
				new Point(p3.x + 56,p3.y + 24),
				PartsBase.GetPartsSize(this._statusParts.ICON_POW),
				this._statusParts.ICON_POW
				);
		fb1.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		//戦闘力を書く
		this._bmpNum.DrawSmallNumber
		(
				new Point(p3.x + 128,p3.y + 24),
				usi.power,
				0,
				_sysInfo,
				canvas,
				paint,
				true
				);

		//////////////////////////////////////////////////////////

		fb1 = new FrameBase(
				new Point(p3.x + 216,p3.y ),
				PartsBase.GetPartsSize(this._statusParts.TEXT_WIN),
				this._statusParts.TEXT_WIN
				);
		fb1.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		//勝ち数を書く
		this._bmpNum.DrawSmallNumber
		(
				new Point(p3.x + 272,p3.y ),
				usi.winCount,
				0,
				_sysInfo,
				canvas,
				paint,
				true
				);

		//負け数
		fb1 = new FrameBase(
				new Point(p3.x + 216,p3.y + 16),
				PartsBase.GetPartsSize(this._statusParts.TEXT_LOSE),
				this._statusParts.TEXT_LOSE
				);
		fb1.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		//負け数を書く
		this._bmpNum.DrawSmallNumber
		(
				new Point(p3.x + 272,p3.y +16 ),
				usi.loseCount,
				0,
				_sysInfo,
				canvas,
				paint,
				true
				);

		//引き分け数
		fb1 = new FrameBase(
				new Point(p3.x + 216,p3.y + 32),
				PartsBase.GetPartsSize(this._statusParts.TEXT_DRAW),
				this._statusParts.TEXT_DRAW
				);
		fb1.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
		//引き分け数を書く
		this._bmpNum.DrawSmallNumber
		(
				new Point(p3.x + 272,p3.y + 32 ),
				usi.drawCount,
				0,
				_sysInfo,
				canvas,
				paint,
				true
				);


		//ステージ番号
		fb1 = new FrameBase(
				new Point(p3.x + 128,p3.y),
				PartsBase.GetPartsSize(this._netParts.TEXT_ID),
				this._netParts.TEXT_ID
				);
		fb1.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
		//ステージ番号を書く
		this._bmpNum.DrawSmallNumber
		(
				new Point(p3.x + 128 + 72,p3.y ),
				usi.stageId,
				0,
				_sysInfo,
				canvas,
				paint,
				true
				);


		//もらえる文字を表示しておく
		SingleNetRef snr = this._GaneralData._playerHoldData._netData.GetMyStageSendInfo(usi.stageId);
		if(snr != null)
		{
			long cTime = System.currentTimeMillis();
			if(snr.IsGetableBonus(cTime) == true)
			{
				// Points preview is losses plus twice the wins, so 3 wins and 4 losses give 10.
				// OnRelease credits the same amount through AddNetRank.
				int gp = usi.loseCount + usi.winCount * 2;
				fb1 = new FrameBase(
						new Point(p3.x + 8,p3.y + 4),
						PartsBase.GetPartsSize(this._frmParts.BACK_BTN_ENABLE),
						this._frmParts.BACK_BTN_ENABLE
						);

				fb1.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);



				fb1 = new FrameBase(
						new Point(p3.x + 16,p3.y + 16),
						PartsBase.GetPartsSize(this._netParts.ICON_JEWEL),
						this._netParts.ICON_JEWEL
						);
				fb1.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
				this._bmpNum.DrawSmallNumber(new Point(p3.x + 56,p3.y + 16),gp,0,_sysInfo,canvas,paint,true);

				// The blue jewel shows the win count alone, which matches what OnRelease adds
				// through AddSendWincnt.
				gp = usi.winCount;
				fb1 = new FrameBase(
						new Point(p3.x + 72,p3.y + 16),
						PartsBase.GetPartsSize(this._netParts.ICON_JEWEL_BLUE),
						this._netParts.ICON_JEWEL_BLUE
						);
				fb1.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
				this._bmpNum.DrawSmallNumber(new Point(p3.x + 112,p3.y + 16),gp,0,_sysInfo,canvas,paint,true);
			}
			else if(snr._isGet == true)
			{
				fb1 = new FrameBase(
						new Point(p3.x + 0,p3.y),
						PartsBase.GetPartsSize(this._netParts.ICON_GET),
						this._netParts.ICON_GET
						);
				fb1.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
			}

		}
	}

	private void DrawBackTitle(Canvas canvas,Paint paint)
	{
		FrameBase fb1 = new FrameBase(
				new Point(0,0),
				PartsBase.GetPartsSize(this._backPic.BACK_GROUND_PICTURESIZE),
				this._backPic.BACK_GROUND_PICTURESIZE
				);

		fb1.draw(_backPic._bmpUse, _sysInfo, canvas, paint);
	}

	/**
	 * Draws four bottom plates, each highlighted when _nowmode equals its mode. Only the first
	 * carries the back text. A panel at (248,352) shows the player's total sent win count beside a
	 * blue jewel.
	 */
	public void DrawButton(Canvas canvas,Paint paint)
	{
		//////////////////////////////////////////////////
		this.DrawSingleMenu(new Point(_menus[0].left, _menus[0].top), this._baseMenu.PLATE_TEXT_BACK, canvas, paint,_nowmode == Gamemode.MenuBattle);
		//////////////////////////////////////////////////
		this.DrawSingleMenu(new Point(_menus[1].left, _menus[1].top), this._baseMenu.PLATE_TEXT_EMPTY, canvas, paint,_nowmode == Gamemode.MenuParty);
		//////////////////////////////////////////////////
		this.DrawSingleMenu(new Point(_menus[2].left, _menus[2].top), this._baseMenu.PLATE_TEXT_EMPTY, canvas, paint,_nowmode == Gamemode.MenuShop);
		//////////////////////////////////////////////////
		this.DrawSingleMenu(new Point(_menus[3].left, _menus[3].top), this._baseMenu.PLATE_TEXT_EMPTY, canvas, paint,_nowmode == Gamemode.MenuOther);

		{
			Point p1 = new Point(320 - 72, 336 + 16);

			FrameBase fb1 = new FrameBase(
					new Point(p1.x + 0,p1.y + 0),
					PartsBase.GetPartsSize(this._netParts.ICON_SENDEXP),
					this._netParts.ICON_SENDEXP
					);
			fb1.draw(_netParts._bmpUse, _sysInfo, canvas, paint);

			fb1 = new FrameBase(
					new Point(p1.x + 0,p1.y + 16),
					PartsBase.GetPartsSize(this._netParts.ICON_JEWEL_BLUE),
					this._netParts.ICON_JEWEL_BLUE
					);
			fb1.draw(_netParts._bmpUse, _sysInfo, canvas, paint);
			this._bmpNum.DrawSmallNumber(new Point(p1.x + 56,p1.y + 16),_GaneralData._playerHoldData._record._sendwincount,0,_sysInfo,canvas,paint,true);
		}

		//////////////////////////////////////////////////

	}

	/**
	 * onMode chooses index 1 of both the plate and the text rects, and drops the text 16 px down
	 * instead of 24. The size for both states is taken from index 0.
	 */
	public void DrawSingleMenu(Point p,Rect[] rects,Canvas canvas,Paint paint,boolean onMode)
	{
		FrameBase fb1 = new FrameBase(
				p,
				PartsBase.GetPartsSize(this._baseMenu.PLATE_BACK[0]),
				this._baseMenu.PLATE_BACK[onMode ? 1 : 0]
				);

		fb1.draw(_baseMenu._bmpUse, _sysInfo, canvas, paint);

		int pos = onMode ? 16 : 24;

		fb1 = new FrameBase(
				new Point(p.x,p.y + pos),
				PartsBase.GetPartsSize(rects[0]),
				rects[onMode ? 1 : 0]
				);
		fb1.draw(_baseMenu._bmpUse, _sysInfo, canvas, paint);
	}

	@Override
	protected void OnRelease(MotionEvent event) {
		// Converts the raw touch coordinates into the game's coordinate space before any hit test.
		Point tPos = this._sysInfo.GetPosition(event.getX(),event.getY());
		Gamemode[] chs = new Gamemode[]{Gamemode.MenuNetEnter};

		//戻る
		if(RegionUtility.IsPointInRect(tPos, this._menus[0]))
		{
			//ネットメニューに戻る
			this._GaneralData._playerHoldData._playsoundID = 0;
			this.SetNextMode(chs[0]);
			this.SetChangeMode(true);
			// Saves player data after requesting the switch back to the net menu.
			this._GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
		}

		//ステージを押したらボーナスを受け取る
		for(int i=0;i<this._netStage.length;i++)
		{
			if(RegionUtility.IsPointInRect(tPos, this._netStage[i]) == true)
			{
				if(i < this._stageInfo.size())
				{
					UserStageInfo usi = _stageInfo.get(i);
					if(usi != null)
					{
						SingleNetRef snr = this._GaneralData._playerHoldData._netData.GetMyStageSendInfo(usi.stageId);
						if(snr != null)
						{
							long cTime = System.currentTimeMillis();
							if(snr.IsGetableBonus(cTime) == true)
							{
								// Credits the amount shown in the row preview: losses plus twice
								// the wins go to net rank, and then the wins alone go to the sent
								// win count.
								int gp = (usi.loseCount + usi.winCount * 2);
								this._GaneralData._playerHoldData._record.AddNetRank(gp);
								gp = usi.winCount;
								this._GaneralData._playerHoldData._record.AddSendWincnt(gp);

								// Marks the reference as collected, which the row drawing shows
								// with ICON_GET once the bonus is no longer collectable.
								snr._isGet = true;
							}
						}
					}
				}

			}
		}
	}

}
