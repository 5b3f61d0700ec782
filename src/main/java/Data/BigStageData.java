/*
 * Runs a shared stage with a life pool on a millisecond countdown: while a stage is active, each
 * expiry of the 15-minute interval refills its life, and after StageClear marks it with -1 the
 * next expiry, 24 hours later, picks a new stage. The stage number, remaining time and life
 * persist in SharedPreferences under keys prefixed with btgdt and the slot number.
 */
package Data;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.PlayerHoldData;

/**
 * 大勢力ステージのデータ管理クラス
 */
public class BigStageData
{
	static String PREFIX_STAGEDATA = "btgdt";
	static String PREFIX_ID = "si";
	static String PREFIX_LIFE = "lfpx";
	static String PREFIX_LASTTIME = "ltm";
	/**
	 * 15 × 60 × 1000 = 900000 ms, and 24 × 60 × 60 × 1000 = 86400000 ms.
	 */
	public static long STAGE_INTERVAL_MAIN = 1000 * 60 * 15;
	public static long STAGE_INTERVAL_NEXT = 1000 * 60 * 60 * 24;
	/** ステージ切り替え残り時間 */
	public long _lastTime = STAGE_INTERVAL_MAIN;
	/** 大勢力ステージ番号 */
	public int _stageNo = 0;
	/** 今のステージの残りLife */
	public int _stageLife = 100000;

	/**
	 * 保存したデータをロードする。
	 * 
	 * @param ppre
	 * @param number
	 */
	public void LoadData(SharedPreferences ppre, int number)
	{
		String head = PREFIX_STAGEDATA + String.valueOf(number);

		// 大勢力情報
		this._stageNo = ppre.getInt(head + PREFIX_ID, 0);
		// A missing key gives 0 here rather than the field default, so the first UpdateStage with
		// any positive time expires at once; ppre must be non-null.
		this._lastTime = ppre.getLong(head + PREFIX_LASTTIME, 0);
		this._stageLife = ppre.getInt(head + PREFIX_LIFE, 100000);
	}

	/**
	 * データを保存する。
	 * 
	 * @param ppre
	 * @param number
	 */
	public void SaveData(SharedPreferences.Editor ppre, int number)
	{
		String head = PREFIX_STAGEDATA + String.valueOf(number);

		ppre.putInt(head + PREFIX_ID, this._stageNo);
		ppre.putLong(head + PREFIX_LASTTIME, this._lastTime);
		ppre.putInt(head + PREFIX_LIFE, this._stageLife);
	}

	/**
	 * 大勢力ステージ情報を初期化する
	 * 
	 * @param stageData
	 *            パワー情報
	 */
	public void StageInitalize(PlayerHoldData stageData)
	{
		// ステージNo選択
		_stageNo = CreateStage(stageData);
		// ライフ設定
		_stageLife = GetStageLife(_stageNo);
	}

	/**
	 * 初期状態にする
	 * 
	 * @param stageData
	 *            パワー情報
	 */
	public void StageClear(PlayerHoldData stageData)
	{
		_stageLife = 0;
		_lastTime = STAGE_INTERVAL_NEXT;
		_stageNo = -1;
	}

	/**
	 * 残り寿命を返す
	 * 
	 * @return 秒
	 */
	public int GetLastTime()
	{
		// Truncates toward zero, so 900000 ms gives 900.
		return (int) (_lastTime / 1000);
	}

	/**
	 * ステージの変化処理
	 * 
	 * @param time
	 *            経った時間(ms)
	 * @param stageData
	 *            パワー情報
	 */
	public void UpdateStage(long time, PlayerHoldData stageData)
	{
		if (_stageNo == -1)
		{
			_lastTime -= time;
			// Only a strictly negative value expires, and the overshoot is dropped: 500 left minus
			// 800 elapsed resets to a full 900000.
			if (_lastTime < 0)
			{
				_lastTime = STAGE_INTERVAL_MAIN;
				// ステージNo選択
				_stageNo = CreateStage(stageData);
				// ライフ設定
				_stageLife = GetStageLife(_stageNo);
			}
		}
		else
		{
			_lastTime -= time;
			if (_lastTime < 0)
			{
				_lastTime = STAGE_INTERVAL_MAIN;
				// ライフ設定
				_stageLife = GetStageLife(_stageNo);
			}
		}
	}

	/**
	 * ステージを選択する
	 * 
	 * @return ステージNo
	 */
	public int CreateStage(PlayerHoldData stageData)
	{
		List<Integer> StageList = new ArrayList<Integer>();
		StageList.add(0);
		StageList.add(1);
		StageList.add(2);
		StageList.add(3);
		// 0 to 999 modulo 4 picks one of the four stage numbers.
		return StageList.get(((int) (Math.random() * 1000)) % StageList.size());
	}

	/**
	 * ダメージを与える
	 * 
	 * @param damage
	 *            ダメージ
	 */
	public void AddDamage(int damage)
	{
		// Life is clamped at 0 from below only.
		_stageLife -= damage;
		if (_stageLife <= 0)
		{
			_stageLife = 0;
		}
	}

	/**
	 * ステージを倒したかどうか
	 * 
	 * @return
	 */
	public boolean IsBeated()
	{
		return (_stageLife <= 0);
	}

	/**
	 * ステージNoにより初期LifePointを返す
	 * 
	 * @param stageNo
	 *            ステージNo
	 * @return Life
	 */
	public int GetStageLife(int stageNo)
	{
		// Every stage number gets the same life, which differs from the 100000 used as the field's
		// start and load default.
		return 250000;
	}
}
