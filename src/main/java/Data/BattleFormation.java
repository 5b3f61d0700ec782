/*
 * Models a battle formation of four characters spread over nine slots: each slot stores an index 0
 * to 3 into _battleChar and a multiplier, and combat stats are summed per slot from the referenced
 * character, its multiplier and that slot's ComboEffectParam. Initalize sets the characters and
 * random slots, Conbine merges or replaces slots, StandbyBattle creates the slot effects, and the
 * formation round-trips through a fixed 168-byte array.
 */
package Data;

import Utility.ByteUtility;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 侵略パートのバトル隊列　ダンジョンパートバトル隊列もこれを使う
 * 
 */
public class BattleFormation
{
	public SingleCharData _battleChar[] = new SingleCharData[4];
	public int _positionChar[] = new int[9];
	public int _doubleChar[] = new int[9];
	/**
	 * Entries stay null until StandbyBattle fills them, and the stat getters pass them on as they
	 * are.
	 */
	public ComboEffectParam _conditions[] = new ComboEffectParam[9];

	/**
	 * コンストラクタ
	 */
	public BattleFormation()
	{
		_battleChar = new SingleCharData[4];
		_positionChar = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		_doubleChar = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1 };
	}

	public void Initalize(SingleCharData[] characterPool)
	{
		// The caller's array is kept, not copied, so later writes such as CreateDataForByteArray
		// change it too.
		_battleChar = characterPool;
		for (int i = 0; i < _positionChar.length; ++i)
		{
			// (int)(random*100) is 0 to 99, and % 4 turns it into a valid character index 0 to 3.
			_positionChar[i] = (((int) (Math.random() * 100.0)) % 4);
			_doubleChar[i] = 1;
		}
	}

	/**
	 * 時間を増やす
	 * 
	 * @return 増える分の時間
	 */
	public int AddTime()
	{
		int add = 0;
		for (int i = 0; i < _battleChar.length; ++i)
		{
			// Both skill slots of each entry are checked and every entry of _battleChar must be
			// non-null; with four characters the most is 8 × 15 = 120.
			if (_battleChar[i]._equipskill[0] == 57)
			{
				add += 15;
			}
			if (_battleChar[i]._equipskill[1] == 57)
			{
				add += 15;
			}
		}
		return add;
	}

	/**
	 * 合体
	 * 
	 * @param one1
	 *            合体する片方
	 * @param one2
	 *            ２乗になる者
	 * @return 一方本当にこわされたかどうか
	 */
	public boolean Conbine(int one1, int one2)
	{
		// 合体する。
		if (_positionChar[one1] == _positionChar[one2])
		{
			// 合体する。
			_doubleChar[one1] += _doubleChar[one2];
			// Merge example: multipliers 2 and 3 on slots with the same character leave one1 at 5
			// and one2 at 1 with a new random character.
			_doubleChar[one2] = 1;
			_positionChar[one2] = (((int) (Math.random() * 100.0)) % 4);
			return true;
		}
		else
		{
			// 交換する。
			_positionChar[one1] = _positionChar[one2];
			// Otherwise one1 takes one2's character and both multipliers drop to 1, so the stacked
			// count of one1 is lost.
			_doubleChar[one1] = 1;
			_doubleChar[one2] = 1;
			_positionChar[one2] = (((int) (Math.random() * 100.0)) % 4);
			return false;
		}
	}

	/**
	 * 指定したポジションに置くキャラの物数
	 * 
	 * @param Position
	 *            　ポジション
	 * @return　物数
	 */
	public int GetCharCounts(int Position)
	{
		int counter = 0;
		for (int i = 0; i < _positionChar.length; ++i)
		{
			if (_positionChar[i] == Position)
			{
				++counter;
			}
		}
		return counter;
	}

	/**
	 * 指定した種族の物数を返す
	 * 
	 * @param raceNo
	 *            種族No
	 * @return 物数
	 */
	public int GetRaceNos(int raceNo)
	{
		int counter = 0;
		for (int i = 0; i < _positionChar.length; ++i)
		{
			// Counts a slot only when the conditions array exists, passing that slot's effect to
			// the race lookup.
			if (_conditions != null)
			{
				int thisRaceNo = _battleChar[_positionChar[i]].GetRaceForBattle(_conditions[i]);
				if (thisRaceNo == raceNo)
				{
					++counter;
				}
			}
		}
		return counter;
	}

	/**
	 * 発表できる兵力数
	 * 
	 * @return
	 */
	public int GetArmyCounts()
	{
		int armyCount = 0;
		for (int i = 0; i < _doubleChar.length; ++i)
		{
			// Each multiplier starts at 1, so a fresh formation has 9.
			armyCount += _doubleChar[i];
		}
		return armyCount;
	}

	/**
	 * 戦力のStr値を返す
	 * 
	 * @return 単位
	 */
	public int GetStr()
	{
		int value = 0;
		for (int i = 0; i < _doubleChar.length; ++i)
		{
			value += _battleChar[_positionChar[i]].GetAtk(_doubleChar[i], _conditions[i]);
		}
		return value;
	}

	/**
	 * 戦力のSpd値を返す
	 * 
	 * @return 単位
	 */
	public int GetSpd()
	{
		int value = 0;
		for (int i = 0; i < _doubleChar.length; ++i)
		{
			value += _battleChar[_positionChar[i]].GetSpd(_doubleChar[i], _conditions[i]);
		}
		return value;
	}

	/**
	 * 戦力のLife値を返す
	 * 
	 * @return 単位
	 */
	public int GetLife()
	{
		int value = 0;
		for (int i = 0; i < _doubleChar.length; ++i)
		{
			value += _battleChar[_positionChar[i]].GetLife(_doubleChar[i], _conditions[i]);
		}
		return value;
	}

	/**
	 * パワーを返す。
	 * 
	 * @return
	 */
	public int GetPow()
	{
		return GetStr() + GetSpd() + GetLife();
	}

	/**
	 * バトルに突入する前に準備する
	 */
	public void StandbyBattle()
	{
		for (int i = 0; i < _conditions.length; ++i)
		{
			_conditions[i] = new ComboEffectParam();
		}
	}

	// キャラ4体(24バイトずつ)＋ポジション9個＋倍数9個
	public byte[] ToByteArray()
	{
		// 4 characters of 24 bytes plus 9 positions and 9 multipliers of 4 bytes: 96 + 36 + 36 =
		// 168.
		int length = 168;
		ByteArrayOutputStream byteO = new ByteArrayOutputStream(length);
		DataOutputStream sr = new DataOutputStream(byteO);
		try
		{
			for (int i = 0; i < _battleChar.length; ++i)
			{
				sr.write(_battleChar[i].ToByteArray());
			}

			for (int i = 0; i < _positionChar.length; ++i)
			{
				sr.writeInt(_positionChar[i]);
			}
			for (int i = 0; i < _doubleChar.length; ++i)
			{
				sr.writeInt(_doubleChar[i]);
			}
			sr.close();
		}
		catch (IOException e)
		{

		}
		return byteO.toByteArray();
	}

	public int AddMoney()
	{
		int add = 0;
		for (int i = 0; i < _battleChar.length; ++i)
		{
			// Same pattern as AddTime: each skill slot holding 122 adds 50000.
			if (_battleChar[i]._equipskill[0] == 122)
			{
				add += 50000;
			}
			if (_battleChar[i]._equipskill[1] == 122)
			{
				add += 50000;
			}
		}
		return add;
	}

	public boolean CreateDataForByteArray(byte[] data)
	{
		// Any other length returns false before touching the formation.
		if (data.length != 168)
		{
			return false;
		}
		int samplen = 24;
		int startp = 0;
		int endp = startp + samplen;
		byte[] a = new byte[samplen];
		for (int i = startp; i < endp; ++i)
		{
			a[i - startp] = data[i];
		}
		// New character objects are written into the existing _battleChar array rather than a new
		// one.
		this._battleChar[0] = new SingleCharData();
		this._battleChar[0].CreateForByteArray(a);

		startp = samplen;
		endp = startp + samplen;
		a = new byte[samplen];
		for (int i = startp; i < endp; ++i)
		{
			a[i - startp] = data[i];
		}
		this._battleChar[1] = new SingleCharData();
		this._battleChar[1].CreateForByteArray(a);

		startp = samplen * 2;
		endp = startp + samplen;
		a = new byte[samplen];
		for (int i = startp; i < endp; ++i)
		{
			a[i - startp] = data[i];
		}
		this._battleChar[2] = new SingleCharData();
		this._battleChar[2].CreateForByteArray(a);

		startp = samplen * 3;
		endp = startp + samplen;
		a = new byte[samplen];
		for (int i = startp; i < endp; ++i)
		{
			a[i - startp] = data[i];
		}
		this._battleChar[3] = new SingleCharData();
		this._battleChar[3].CreateForByteArray(a);

		// Bytes 96 to 131 hold the positions and 132 to 167 the multipliers, four bytes per value
		// in slot order.
		startp = samplen * 4;
		a = new byte[36];
		endp = startp + 36;
		for (int i = startp; i < endp; ++i)
		{
			a[i - startp] = data[i];
		}
		for (int i = 0; i < _positionChar.length; ++i)
		{
			_positionChar[i] = ByteUtility.Bytes2Int(new byte[] { a[i * 4 + 0], a[i * 4 + 1], a[i * 4 + 2], a[i * 4 + 3] });
		}

		startp = samplen * 4 + 36;
		a = new byte[36];
		endp = startp + 36;
		for (int i = startp; i < endp; ++i)
		{
			a[i - startp] = data[i];
		}
		for (int i = 0; i < _doubleChar.length; ++i)
		{
			_doubleChar[i] = ByteUtility.Bytes2Int(new byte[] { a[i * 4 + 0], a[i * 4 + 1], a[i * 4 + 2], a[i * 4 + 3] });
		}
		return true;
	}

}
