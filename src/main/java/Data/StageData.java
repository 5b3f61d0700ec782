/*
 * Tracks one stage slot: the stage number on offer and the milliseconds left before it changes,
 * with its kind (main, special, bonus, extra) fixed at construction. StageInitalize sets both the
 * number and the timer, StageClear sets the number to -1 and starts a cooldown, and UpdateStage
 * subtracts each deltatime and draws a new stage once the timer drops below zero. Special and
 * bonus slots rotate on their timers whether cleared or not; main, extra and plain slots refill
 * only after a clear. LoadData and SaveData persist the number and timer under keys built from the
 * save index.
 */
package Data;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.PlayerHoldData;

public class StageData {
	//設定値変数部分
	//定数
	public static long STAGE_INTERVAL = 1000 * 60 * 2;
	/**
	 * All intervals are milliseconds: 2 minutes plain, 10 bonus, 5 per main loop, 12 hours special
	 * and extra.
	 */
	public static long STAGE_INTERVAL_BONUS = 1000 * 60 * 10;
	public static long STAGE_INTERVAL_MAIN = 1000 * 60 * 5;
	public static long STAGE_INTERVAL_SPECIAL = 1000 * 60 * 60 * 12;
	//変数
	public boolean _isMain = false;
	public boolean _isSpecial = false;
	public boolean _isBonus = false;
	public boolean _isExtra = false;

	//保存変数部分
	//変数
	public int _stageNo = 0;
	public long _lastTime = 0;

	static String PREFIX_STAGEDATA = "tgdt";
	static String PREFIX_ID = "si";
	static String PREFIX_LASTTIME = "ltm";

	public StageData(boolean isMain,boolean isSp,boolean bonus,boolean extra)
	{
		_isMain = isMain;
		_isSpecial = isSp;
		_isBonus = bonus;
		_isExtra = extra;
	}
	public void LoadData(SharedPreferences data, int save)
	{
		String str = PREFIX_STAGEDATA + String.valueOf(save);

		_stageNo = data.getInt(str + PREFIX_ID, 0);
		_lastTime = data.getLong(str + PREFIX_LASTTIME, 0);
		// A main slot's saved number from 10010 up is reset to 10000, the value CreateMainStage
		// gives once the step reaches 10.
		if(_isMain)
		{
			if(10010 <= _stageNo)
				_stageNo = 10000;
		}

	}
	public void SaveData(SharedPreferences.Editor editor, int save)
	{
		String str = PREFIX_STAGEDATA + String.valueOf(save);

		editor.putInt(str + PREFIX_ID, _stageNo);
		editor.putLong(str + PREFIX_LASTTIME, _lastTime);
	}

	public void StageInitalize(PlayerHoldData phdata) {
		if (_isSpecial || _isExtra)
			_lastTime = STAGE_INTERVAL_SPECIAL;
		else if (_isBonus)
			_lastTime = STAGE_INTERVAL_BONUS;
		else {
			// The main cooldown grows with _mainloop: at _mainloop 2 it is 5 min × 3 = 15 minutes.
			if(_isMain)
				_lastTime = STAGE_INTERVAL_MAIN * (phdata._record._mainloop + 1);
			else
				_lastTime = STAGE_INTERVAL;
		}
		if (_isSpecial)
			_stageNo = CreateSpecial(phdata);
		else if (_isExtra)
			_stageNo = CreateExtraStage(phdata);
		else if(_isBonus)
			_stageNo = CreateBonus(phdata);
		else
		{
			if(_isMain)
				_stageNo = CreateMainStage(phdata);
			else
				_stageNo = CreateStage(phdata);
		}
	}
	public void StageClear(PlayerHoldData phdata) {
		if (_isSpecial || _isExtra)
			_lastTime = STAGE_INTERVAL_SPECIAL;
		else if (_isBonus)
			_lastTime = STAGE_INTERVAL_BONUS;
		else {
			if(_isMain)
				_lastTime = STAGE_INTERVAL_MAIN * (phdata._record._mainloop + 1);
			else
				_lastTime = STAGE_INTERVAL;
		}
		// -1 marks the slot as cleared; UpdateStage refills main, extra and plain slots only in
		// this state.
		_stageNo = -1;
	}
	public int GetLastTime()
	{
		// Truncates to whole seconds: 90,500 ms gives 90.
		return (int)(_lastTime/ 1000);
	}

	public void UpdateStage(long deltatime, PlayerHoldData phdata)
	{
		if(_isSpecial)
		{
			_lastTime -= deltatime;
			// The timer resets to the full interval, so any overshoot below zero is dropped.
			if(_lastTime < 0)
			{
				_lastTime = STAGE_INTERVAL_SPECIAL;
				_stageNo = CreateSpecial(phdata);
			}
		}
		else if(_isBonus)
		{
			_lastTime -= deltatime;

			if(_lastTime < 0)
			{
				_lastTime = STAGE_INTERVAL_BONUS;
				_stageNo = CreateBonus(phdata);
			}
		}
		else if(_stageNo == -1)
		{
			// Main, extra and plain slots count down only while cleared, so an uncleared stage
			// stays on offer.
			_lastTime -= deltatime;
			if(_lastTime < 0)
			{

				if (_isExtra) {
					_lastTime = STAGE_INTERVAL_SPECIAL;
					_stageNo = 	CreateExtraStage(phdata);
				}else
				{
					if(_isMain)
						_lastTime = STAGE_INTERVAL_MAIN * (phdata._record._mainloop + 1);
					else
						_lastTime = STAGE_INTERVAL;

					if(_isMain)
						_stageNo = CreateMainStage(phdata);
					else
						_stageNo = CreateStage(phdata);
				}
			}
		}
	}

	public int CreateStage(PlayerHoldData phdata){
		List<Integer> sortiec = new ArrayList<>();

		sortiec.add(0);
		sortiec.add(1);
		sortiec.add(2);
		sortiec.add(3);

		// Each reached main step unlocks a block of IDs, and a cleared main stage unlocks all of
		// them; at step 0 without a clear the pool is just 0 to 3. Step 8 adds only four IDs, so
		// the full pool has 72 entries.
		if((1 <= phdata._mainStageStep) || phdata._record._isMainStageClear)
		{
			sortiec.add(4);
			sortiec.add(5);
			sortiec.add(6);
			sortiec.add(7);
			sortiec.add(8);
			sortiec.add(9);
			sortiec.add(10);
			sortiec.add(11);
		}
		if((2 <= phdata._mainStageStep) || phdata._record._isMainStageClear)
		{
			sortiec.add(12);
			sortiec.add(13);
			sortiec.add(14);
			sortiec.add(15);
			sortiec.add(16);
			sortiec.add(17);
			sortiec.add(18);
			sortiec.add(19);
		}
		if((3 <= phdata._mainStageStep) || phdata._record._isMainStageClear)
		{
			sortiec.add(20);
			sortiec.add(21);
			sortiec.add(22);
			sortiec.add(23);
			sortiec.add(24);
			sortiec.add(25);
			sortiec.add(26);
			sortiec.add(27);
		}
		if((4 <= phdata._mainStageStep) || phdata._record._isMainStageClear)
		{
			sortiec.add(28);
			sortiec.add(29);
			sortiec.add(30);
			sortiec.add(31);
			sortiec.add(32);
			sortiec.add(33);
			sortiec.add(34);
			sortiec.add(35);
		}
		if((5 <= phdata._mainStageStep) || phdata._record._isMainStageClear)
		{
			sortiec.add(36);
			sortiec.add(37);
			sortiec.add(38);
			sortiec.add(39);
			sortiec.add(40);
			sortiec.add(41);
			sortiec.add(42);
			sortiec.add(43);
		}
		if((6 <= phdata._mainStageStep) || phdata._record._isMainStageClear)
		{
			sortiec.add(44);
			sortiec.add(45);
			sortiec.add(46);
			sortiec.add(47);
			sortiec.add(48);
			sortiec.add(49);
			sortiec.add(50);
			sortiec.add(51);
		}
		if((7 <= phdata._mainStageStep) || phdata._record._isMainStageClear)
		{
			sortiec.add(52);
			sortiec.add(53);
			sortiec.add(54);
			sortiec.add(55);
			sortiec.add(56);
			sortiec.add(57);
			sortiec.add(58);
			sortiec.add(59);
		}
		if((8 <= phdata._mainStageStep) || phdata._record._isMainStageClear)
		{
			sortiec.add(60);
			sortiec.add(61);
			sortiec.add(62);
			sortiec.add(63);
		}
		if((9 <= phdata._mainStageStep) || phdata._record._isMainStageClear)
		{
			sortiec.add(64);
			sortiec.add(65);
			sortiec.add(66);
			sortiec.add(67);
			sortiec.add(68);
			sortiec.add(69);
			sortiec.add(70);
			sortiec.add(71);
		}

		// Math.random() scaled and truncated gives 0 to 999, reduced modulo the pool size: 0.5371
		// gives 537, 537 % 72 = 33, so stage 33.
		return sortiec.get(((int)(Math.random() * 1000)) % sortiec.size());
	}
	public int CreateSpecial(PlayerHoldData phdata)
	{
		List<Integer> sortiec = new ArrayList<>();

		sortiec.add(30000);
		sortiec.add(30001);
		sortiec.add(30002);
		sortiec.add(30003);
		sortiec.add(30004);
		sortiec.add(30005);
		sortiec.add(30006);
		sortiec.add(30007);
		sortiec.add(30008);
		sortiec.add(30009);
		sortiec.add(30010);
		sortiec.add(30011);
		sortiec.add(30012);
		sortiec.add(30013);
		sortiec.add(30014);
		sortiec.add(30015);
		sortiec.add(30016);
		sortiec.add(30017);
		sortiec.add(30018);
		sortiec.add(30019);

		// 1000 divides evenly by the 20 entries, so each of 30000 to 30019 is equally likely.
		return sortiec.get(((int)(Math.random() * 1000)) % sortiec.size());
	}
	public int CreateMainStage(PlayerHoldData phData)
	{
		// A step of 10 or more maps to 10000, the same number as step 0.
		if(10 <= phData._mainStageStep)
			return 10000;
		return phData._mainStageStep + 10000;
	}
	public int CreateExtraStage(PlayerHoldData phData)
	{
		// Mirrors CreateMainStage on the extra step, with base 40000.
		if(10 <= phData._extraStageStep)
			return 40000;
		return phData._extraStageStep + 40000;
	}
	public int CreateBonus(PlayerHoldData phData)
	{
		// Returns 31000 whatever phData holds.
		return 31000;
	}
}
