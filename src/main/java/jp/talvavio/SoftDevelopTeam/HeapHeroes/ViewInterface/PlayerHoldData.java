/*
 * Holds the player's persistent progress and the transient battle state, and maps the persistent
 * part to SharedPreferences. The constructor sets defaults, LoadData replaces them from stored
 * keys, and SaveData writes the same keys back and commits them. UpdateStage, UpdateKey and
 * UpdateTreasure advance stages, battle keys and treasure boxes by the wall-clock time since their
 * stored stamp, where -1 means never stamped. They rely on LoadData having filled the arrays
 * first. The remaining per-battle fields are cleared by ResetDrawAssistValue and
 * ResetBattleEffect.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface;

import Data.AxesInstallInfo;
import Data.BigStageData;
import Data.BonusTreasureBox;
import Data.NetBattleData;
import Data.PlayerInfo;
import Data.RecordData;
import Data.ShopListData;
import Data.SingleCharData;
import Data.StageData;

import Factory.CharFactory;

import android.content.SharedPreferences;
import android.graphics.Point;

public class PlayerHoldData {

	public AxesInstallInfo[] _installInfo; // アプリ課金情報 - 種類
	public PlayerInfo _pinfo;
	public BonusTreasureBox[] _treasures;
	/**
	 * Every top-level key is this prefix plus a suffix, so "phd"+"swse" names the SE switch.
	 * Changing any of these strings leaves the values already stored under the old keys unread.
	 */
	public static String HOLDDATA_HEAD = "phd";
	public static String HOLDDATA_GUIDE = "dgd";
	public static String HOLDDATA_LASTUPDATE_TREASURE = "lstg";
	public static String HOLDDATA_LASTUPDATE_STAGE = "lsstg";
	public static String HOLDDATA_SESWITCH = "swse";
	public static String HOLDDATA_BGMSWITCH = "swbg";
	public static String HOLDDATA_NET_KEY = "nbk";
	public static String HOLDDATA_NET_KEY_SPAN = "nbksp";
	public static String HOLDDATA_NET_KEY_TIME = "nbklt";
	public static String HOLDDATA_MAINSTAGESTEP = "msp";
	public static String HOLDDATA_EXTRASTAGESTEP = "xsp";
	public static String HOLDDATA_APPSTARTTIME = "ast";
	public static String HOLDDATA_SPEED = "sksp";
	public static String HOLDDATA_SPEEDx3 = "skspt";

	/**
	 * Name codes are stored one per slot under prefix, suffix and slot index, from "phdnm0" to
	 * "phdnm3" for the four codes.
	 */
	public static String HOLDDANA_NAME = "nm";

	public static String HOLDDATA_INITIAL = "inhlp";

	public StageData[] _freeStages; //ステージ情報 - 一日毎0:4:冒険の続き
	public StageData _mainStages; //ステージ情報 - メインストーリーの敵選択
	public StageData _specialStage; //ステージ情報 - 猛者の挑戦
	public StageData _bonusStage; //ステージ情報 - 温泉
	public StageData _extraStage; //ステージ情報 - 隠しダンジョン
	public BigStageData _bigStage; //ステージ情報 - 襲来
	public RecordData _record;
	public NetBattleData _netData;
	public int _mainStageStep;
	public int _extraStageStep;
	public long _lastupdateStage;
	public long _lastupdateTreasure;
	public ShopListData _shopList;
	public long _appStartTime;

	public long _lastupdateBattleKey;

	/**
	 * -1 means no character is attacking; ResetDrawAssistValue puts both back to -1.
	 */
	public int _attackingPlayerChar = -1;
	public int _attackingEnemyChar = -1;
	public Point _dmgPlayerEffectOffset = new Point(0, 0);
	public Point _dmgEnemyEffectOffset = new Point(0, 0);

	public boolean _isBeatBigBoss = false; // 大ボスを倒した
	public boolean _speedStar = false; // 戦闘中のステータス
	public boolean _finalStar = false; // 全滅直前のステータス
	public int _fieldEffect = 0;

	public boolean _isDeadPlayer = false;
	public boolean _isDeadEnemy = false;

	/**
	 * _battleKey starts at 5 and is capped at 5. _battleKeyTime holds the banked milliseconds not
	 * yet turned into a key.
	 */
	public int _battleKey;
	public long _battleKeyTime;

	public double _spaddgoldbonus;
	public int[] _userName; // ユーザーの名前
	/**
	 * Default name as four codes; the constructor copies it.
	 */
	public int[] USERNAME_INIT = new int[] { 0, 23, 4, 18 }; // あなた
	public boolean _isplaySE;
	public boolean _isplayBGM;
	public int _playsoundID;

	public boolean _isSpeed; // 2倍速再生中
	public boolean _isSpeedx3; // 3倍速再生中

	public boolean _isGuide;// ガイド非表示

	public static int _CAPED_MAXLEVEL = 5;
	public int _attackNos;
	public int _nowattackNo;

	public boolean _isInitialHelp; // 初回アプリ起動

	public int _heroMaxLife;
	public int _playerDamage;
	public int _playerBlock;
	public int _playerAttack;
	public int _playerCombo;
	public boolean _playerPoison;
	public boolean _playerRepair;
	public int _playerSkillSeal;
	public int _playerDmgCut;
	public int _playerAbsorb;
	public int _playerTough;
	/**
	 * Multiplier applied to max life; the constructor sets it to 1.0.
	 */
	public double _playerMaxlifeCorrection;

	public int _enemyDamage;
	public int _enemyMaxLife;
	public int _enemyBlock;
	public int _enemyAttack;
	public int _enemyCombo;
	public int _enemySkillSeal;
	public int _enemyDmgCut;
	public boolean _enemyRepair; // 敵用修復
	public boolean _enemyPoison; // 敵用弱体
	public int _enemyAbsorb;
	public int _enemyTough;
	public double _enemyMaxlifeCorrection;

	public PlayerHoldData() {
		_isplaySE = false;
		_isplayBGM = false;
		_playsoundID = -1;
		_isInitialHelp = false;

		// These arrays are only allocated here, and their elements stay null until LoadData fills
		// them (or TreasureInitalize, for the treasures). SaveData and the Update methods
		// dereference the elements, so they must not run before that.
		_installInfo = new AxesInstallInfo[8];
		_treasures = new BonusTreasureBox[12];
		_lastupdateTreasure = -1;

		_battleKey = 5;
		_lastupdateBattleKey = -1;
		_battleKeyTime = 0;

		_freeStages = new StageData[5];
		// The four booleans choose which kind of stage each StageData represents; LoadData
		// rebuilds these objects with the same flags.
		_mainStages = new StageData(true, false, false, false);
		_specialStage = new StageData(false, true, false, false);
		_bonusStage = new StageData(false, false, true, false);
		_extraStage = new StageData(false, false, false, true);
		_bigStage = new BigStageData();
		_record = new RecordData();
		_netData = new NetBattleData();
		_mainStageStep = 0;
		_extraStageStep = 0;
		_lastupdateStage = -1;
		_shopList = new ShopListData();
		_appStartTime = -1;

		_dmgPlayerEffectOffset = new Point(0, 0);
		_dmgEnemyEffectOffset = new Point(0, 0);

		_isDeadPlayer = false;
		_isDeadEnemy = false;

		_isBeatBigBoss = false;

		_fieldEffect = 0;

		_spaddgoldbonus = 0;
		// Cloned so that editing the player's name does not alter the defaults LoadData falls back
		// to.
		_userName = USERNAME_INIT.clone();
		this._isSpeed = false;
		this._isSpeedx3 = false;

		this._isGuide = false;

		_attackNos = 0;
		_nowattackNo = 0;

		_playerMaxlifeCorrection = 1.0;
		_enemyMaxlifeCorrection = 1.0;

		_pinfo = new PlayerInfo();
	}

	public void LoadData(SharedPreferences pref) {

		// With no preferences nothing is loaded, and the array elements stay null.
		if (pref == null) {
			return;
		}

		_isplaySE = pref.getBoolean(HOLDDATA_HEAD + HOLDDATA_SESWITCH, false);
		_isplayBGM = pref.getBoolean(HOLDDATA_HEAD + HOLDDATA_BGMSWITCH, false);
		_lastupdateTreasure = pref.getLong(HOLDDATA_HEAD
				+ HOLDDATA_LASTUPDATE_TREASURE, -1);
		_lastupdateStage = pref
				.getLong(HOLDDATA_HEAD + HOLDDATA_LASTUPDATE_STAGE, -1);
		// These literal suffixes equal HOLDDATA_MAINSTAGESTEP, HOLDDATA_EXTRASTAGESTEP,
		// HOLDDATA_APPSTARTTIME and the speed keys. SaveData uses the same literals, so both sides
		// must change together.
		_mainStageStep = pref.getInt(HOLDDATA_HEAD + "msp", 0);
		_extraStageStep = pref.getInt(HOLDDATA_HEAD + "xsp", 0);
		_lastupdateBattleKey = pref.getLong(HOLDDATA_HEAD
				+ HOLDDATA_NET_KEY_TIME, -1);
		_battleKeyTime = pref.getLong(HOLDDATA_HEAD + HOLDDATA_NET_KEY_SPAN, 0);
		_battleKey = pref.getInt(HOLDDATA_HEAD + HOLDDATA_NET_KEY, 5);
		_appStartTime = pref.getLong(HOLDDATA_HEAD + "ast", -1);

		_isSpeed = pref.getBoolean(HOLDDATA_HEAD + "sksp", false);
		_isSpeedx3 = pref.getBoolean(HOLDDATA_HEAD + "skspt", false);
		_isGuide = pref.getBoolean(HOLDDATA_HEAD + HOLDDATA_GUIDE, false);
		_isInitialHelp = pref.getBoolean(HOLDDATA_HEAD + HOLDDATA_INITIAL,
				false);

		for (int i = 0; i < _userName.length; i++) {
			// A missing slot falls back to the matching default code, so a fresh install reads the
			// default name.
			_userName[i] = pref.getInt(HOLDDATA_HEAD + HOLDDANA_NAME + i,
					USERNAME_INIT[i]);
		}

		_shopList.LoadData(pref);
		_pinfo.LoadData(pref);

		_record.LoadData(pref);

		// Fresh objects are created on every load, so any instance held from before stops being
		// the one saved and updated.
		for (int i = 0; i < _installInfo.length; i++) {
			_installInfo[i] = new AxesInstallInfo();
			_installInfo[i].LoadData(pref, i);
		}

		for (int i = 0; i < _treasures.length; i++) {
			// The first four boxes (indices 0 to 3) are built with true and the other eight with
			// false. TreasureInitalize uses the same split.
			_treasures[i] = new BonusTreasureBox((i < 4));
			_treasures[i].LoadData(pref, i);
		}

		// Free stages are stored under indices 0 to 4, the named stages under 100, 200, 201 and
		// 202, and the big stage under 0. SaveData must use exactly these indices.
		for (int i = 0; i < _freeStages.length; i++) {
			_freeStages[i] = new StageData(false, false, false, false);
			_freeStages[i].LoadData(pref, i);
		}

		_mainStages = new StageData(true, false, false, false);
		_mainStages.LoadData(pref, 100);

		_specialStage = new StageData(false, true, false, false);
		_specialStage.LoadData(pref, 200);

		_bonusStage = new StageData(false, false, true, false);
		_bonusStage.LoadData(pref, 201);

		_extraStage = new StageData(false, false, false, true);
		_extraStage.LoadData(pref, 202);

		_bigStage = new BigStageData();
		_bigStage.LoadData(pref, 0);

		_netData.LoadData(pref);

		return;

	}

	public void SaveData(SharedPreferences.Editor edit) {

		// Writes every key that LoadData reads, using identical key strings and indices.
		edit.putBoolean(HOLDDATA_HEAD + HOLDDATA_SESWITCH, _isplaySE);
		edit.putBoolean(HOLDDATA_HEAD + HOLDDATA_BGMSWITCH, _isplayBGM);
		edit.putLong(HOLDDATA_HEAD + HOLDDATA_LASTUPDATE_TREASURE,
				_lastupdateTreasure);
		edit.putLong(HOLDDATA_HEAD + HOLDDATA_LASTUPDATE_STAGE, _lastupdateStage);
		edit.putInt(HOLDDATA_HEAD + "msp", _mainStageStep);
		edit.putInt(HOLDDATA_HEAD + "xsp", _extraStageStep);

		edit.putLong(HOLDDATA_HEAD + HOLDDATA_NET_KEY_TIME, _lastupdateBattleKey);
		edit.putLong(HOLDDATA_HEAD + HOLDDATA_NET_KEY_SPAN, _battleKeyTime);
		edit.putInt(HOLDDATA_HEAD + HOLDDATA_NET_KEY, _battleKey);
		edit.putLong(HOLDDATA_HEAD + "ast", _appStartTime);

		edit.putBoolean(HOLDDATA_HEAD + "sksp", _isSpeed);
		edit.putBoolean(HOLDDATA_HEAD + "skspt", _isSpeedx3);
		edit.putBoolean(HOLDDATA_HEAD + HOLDDATA_GUIDE, _isGuide);
		edit.putBoolean(HOLDDATA_HEAD + HOLDDATA_INITIAL, _isInitialHelp);

		for (int i = 0; i < this._userName.length; i++) {
			edit.putInt(HOLDDATA_HEAD + HOLDDANA_NAME + i, this._userName[i]);
		}

		_pinfo.SaveData(edit);
		_shopList.SaveData(edit);

		for (int i = 0; i < _installInfo.length; i++) {
			_installInfo[i].SaveData(edit, i);
		}

		for (int i = 0; i < _treasures.length; i++) {
			_treasures[i].SaveData(edit, i);
		}

		for (int i = 0; i < _freeStages.length; i++) {
			_freeStages[i].SaveData(edit, i);
		}

		_mainStages.SaveData(edit, 100);
		_specialStage.SaveData(edit, 200);
		_bonusStage.SaveData(edit, 201);
		_extraStage.SaveData(edit, 202);
		_bigStage.SaveData(edit, 0);
		_record.SaveData(edit);
		_netData.SaveData(edit);

		// commit writes synchronously, so the data is stored by the time this returns.
		edit.commit();

	}

	/**
	 * -1 means never updated: the stamp is set and stages are initialised first, so the first
	 * elapsed time is near zero.
	 */
	public void UpdateStage() {

		if (_lastupdateStage == -1) {
			_lastupdateStage = System.currentTimeMillis();
			for (int i = 0; i < _freeStages.length; i++) {
				_freeStages[i].StageInitalize(this);
			}

			_mainStages.StageInitalize(this);
			_specialStage.StageInitalize(this);
			_bonusStage.StageInitalize(this);
			_extraStage.StageInitalize(this);

			_bigStage.StageInitalize(this);
		}

		long now = System.currentTimeMillis();
		// clip is the number of milliseconds since the last update. Every stage receives the same
		// span, and the stamp moves to now only after all of them have used it.
		long clip = now - _lastupdateStage;

		for (int i = 0; i < _freeStages.length; i++) {
			_freeStages[i].UpdateStage(clip, this);
		}

		_mainStages.UpdateStage(clip, this);
		_specialStage.UpdateStage(clip, this);
		_bonusStage.UpdateStage(clip, this);
		_extraStage.UpdateStage(clip, this);

		_bigStage.UpdateStage(clip, this);

		_lastupdateStage = now;
	}

	public void UpdateKey() {
		// The first call stamps the current time and grants the full five keys.
		if (_lastupdateBattleKey == -1) {
			_lastupdateBattleKey = System.currentTimeMillis();
			_battleKey = 5;
		}

		long now = System.currentTimeMillis();
		long clip = now - _lastupdateBattleKey;

		_battleKeyTime += clip;
		// One key every five minutes: 1000 * 60 * 5 = 300000 ms.
		long changetime = 1000 * 60 * 5;

		// The comparison is strict, so exactly 300000 ms banked does not yet give a key. Example:
		// 700000 banked makes two passes, adding two keys (capped at 5) and leaving 100000. Time
		// is still consumed while the count sits at the cap.
		while (changetime < _battleKeyTime) {
			_battleKey++;
			if (5 < _battleKey)
				_battleKey = 5;
			_battleKeyTime -= changetime;
			if (_battleKeyTime < 0)
				_battleKeyTime = 0;
		}

		_lastupdateBattleKey = now;
	}

	public void UpdateTreasure() {
		// The first call replaces every box with a fresh one and starts the clock, so the first
		// Update receives a span of about zero.
		if (_lastupdateTreasure == -1) {
			_lastupdateTreasure = System.currentTimeMillis();
			TreasureInitalize();
		}

		long now = System.currentTimeMillis();
		long clip = now - _lastupdateTreasure;

		for (int i = 0; i < _treasures.length; i++) {
			// Each box receives the same elapsed span before the stamp moves to now.
			_treasures[i].Update(clip);
		}

		_lastupdateTreasure = now;
	}

	public void TreasureInitalize() {
		for (int i = 0; i < _treasures.length; i++) {
			_treasures[i] = new BonusTreasureBox((i < 4));
		}
	}

	public void StartApp() {

		// -1 marks the first launch. Once the stamp is set, later calls skip this block, so the
		// starter characters and initial stages are set up only once.
		if (_appStartTime == -1) {
			_appStartTime = System.currentTimeMillis();

			// Seeds the first four store slots with characters created from IDs 0, 1000, 2000 and
			// 3000.
			_pinfo._store.singleCharData[0] = CharFactory.CreateChar(0);
			_pinfo._store.singleCharData[1] = CharFactory.CreateChar(1000);
			_pinfo._store.singleCharData[2] = CharFactory.CreateChar(2000);
			_pinfo._store.singleCharData[3] = CharFactory.CreateChar(3000);

			for (int i = 0; i < _freeStages.length; i++) {
				_freeStages[i].StageInitalize(this);
			}

			_mainStages.StageInitalize(this);
		}
	}

	public void ResetDrawAssistValue() {
		this._attackingEnemyChar = -1;
		this._attackingPlayerChar = -1;
		// Each offset gets a fresh Point rather than being zeroed in place, so any Point a caller
		// still holds keeps its old value.
		this._dmgEnemyEffectOffset = new Point(0, 0);
		this._dmgPlayerEffectOffset = new Point(0, 0);
	}

	//新規バトルの場合は前の戦闘パラメータをリセットする
	public void ResetBattleEffect() {

		//リセット
		this._speedStar = false;
		// Only these fields are reset. Damage, attack, combo, damage cut, absorb, repair,
		// _finalStar and the life corrections keep their previous values.
		this._playerBlock = this._enemyBlock = 0;
		this._playerTough = this._enemyTough = 0;
		this._enemySkillSeal = this._playerSkillSeal = 0;
		this._playerPoison = this._enemyPoison = false;

	}

}
