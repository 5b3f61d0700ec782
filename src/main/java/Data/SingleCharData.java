/*
 * Holds one character's kind, level, equipped head, rebirth count and two skill slots, and derives
 * stats, level limits and costs from them. The kind ID packs the race in its thousands digit and
 * the rank in its hundreds digit, so RankUp and Rebirth change rank by adding or subtracting
 * hundreds. State is persisted either as SharedPreferences keys built from a caller-given index or
 * as a 24-byte array of six ints whose order CreateForByteArray and ToByteArray share. Stat
 * getters scale CharFactory's base value by rebirth count and, given a ComboEffectParam, add
 * passive skill bonuses and apply a condition multiplier.
 */
package Data;

import Factory.CharFactory;

import Utility.ByteUtility;

import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SingleCharData {

    public int _charKind = -1;
    public int _charLevel = 1;
    public int _equipHead = 0;
    public int _rebirthCnt = 0;
    /**
     * -1 marks an empty slot; LearnSkill fills the first one and IsFullSkill looks for one.
     */
    public int[] _equipskill = {-1, -1};

    static String CHAR_PREFIX = "scd";
    static String CHAR_ID = "ck";
    static String CHAR_LEVEL = "cl";
    static String CHAR_HEAD = "ch";
    static String CHAR_EQUIPSKILL = "skl";
    static String CHAR_REBIRTH = "lvc";
    static int MAX_REBIRTH = 100;

    public SingleCharData() {
    }

    /**
     * A fresh skill array is built here so this instance does not share one with any other.
     */
    public SingleCharData(int categori, int level, int equip, int rebirth, int eskill1, int eskill2) {
        _charKind = categori;
        _charLevel = level;
        _equipHead = equip;
        _rebirthCnt = rebirth;

        _equipskill = new int[]{-1, -1};
        _equipskill[0] = eskill1;
        _equipskill[1] = eskill2;
    }

    public boolean IsMaxRebirth() {
        return MAX_REBIRTH <= _rebirthCnt;
    }

    /**
     * Subtracting 200 drops the rank by two, e.g. 2205 (rank 2) becomes 2005 (rank 0) at level 1;
     * the count stays at 100 once reached.
     */
    public void Rebirth() {
        _rebirthCnt++;
        if (MAX_REBIRTH <= _rebirthCnt) {
            _rebirthCnt = MAX_REBIRTH;
        }
        _charLevel = 1;
        _charKind -= 200;
    }

    /**
     * Adding 100 raises the rank by one, e.g. 1005 (rank 0) to 1105 (rank 1), and level restarts
     * at 1.
     */
    public void RankUp() {
        _charLevel = 1;
        _charKind += 100;
    }

    /**
     * Keys are "scd" + index + suffix, e.g. index 1003 gives "scd1003ck" for the kind and
     * "scd1003skl0" and "scd1003skl1" for the skills; LoadData must use the same index.
     */
    public void SaveData(SharedPreferences.Editor editor, int index) {

        String PrefIndex = CHAR_PREFIX + String.valueOf(index);

        editor.putInt(PrefIndex + CHAR_ID, _charKind);
        editor.putInt(PrefIndex + CHAR_LEVEL, _charLevel);
        editor.putInt(PrefIndex + CHAR_HEAD, _equipHead);
        editor.putInt(PrefIndex + CHAR_REBIRTH, _rebirthCnt);

        for (int i = 0; i < _equipskill.length; i++) {
            editor.putInt(PrefIndex + CHAR_EQUIPSKILL + String.valueOf(i), _equipskill[i]);
        }

    }

    /**
     * Missing keys fall back to kind -1, level 1, rebirth 0, skills -1 and head -1, which differs
     * from the field default of 0.
     */
    public void LoadData(SharedPreferences save, int index) {
        String PrefIndex = CHAR_PREFIX + String.valueOf(index);

        _charKind = save.getInt(PrefIndex + CHAR_ID, -1);
        _charLevel = save.getInt(PrefIndex + CHAR_LEVEL, 1);
        _equipHead = save.getInt(PrefIndex + CHAR_HEAD, -1);
        _rebirthCnt = save.getInt(PrefIndex + CHAR_REBIRTH, 0);

        for (int i = 0; i < _equipskill.length; i++) {
            _equipskill[i] = save.getInt(PrefIndex + CHAR_EQUIPSKILL + String.valueOf(i), -1);
        }

    }

    /**
     * basestate is raised to at least 1, then each rebirth adds 0.01: basestate 1 with 50 rebirths
     * times a CharFactory value of 1000 gives 1500. With a ComboEffectParam, a negative
     * _atkCondition is written back into it as 0 and the result becomes (value + GetPassiveATK())
     * × condition; the int cast truncates.
     */
    public int GetAtk(int basestate, ComboEffectParam tmp) {
        if (basestate <= 0) {
            basestate = 1;
        }

        if (tmp == null) {
            return (int) ((basestate + (double) _rebirthCnt / 100) * CharFactory.GetCharState(this, 0));
        } else {
            if (tmp._atkCondition < 0) {
                tmp._atkCondition = 0;
            }
            return (int) (((basestate + (double) _rebirthCnt / 100) * CharFactory.GetCharState(this, 0) + GetPassiveATK()) * tmp._atkCondition);
        }
    }

    /**
     * Same formula as GetAtk with CharFactory stat 1, GetPassiveLIFE and _lifeCondition.
     */
    public int GetLife(int basestate, ComboEffectParam tmp) {
        if (basestate <= 0) {
            basestate = 1;
        }

        if (tmp == null) {
            return (int) ((basestate + (double) _rebirthCnt / 100) * CharFactory.GetCharState(this, 1));
        } else {
            if (tmp._lifeCondition < 0) {
                tmp._lifeCondition = 0;
            }
            return (int) (((basestate + (double) _rebirthCnt / 100) * CharFactory.GetCharState(this, 1) + GetPassiveLIFE()) * tmp._lifeCondition);
        }
    }

    /**
     * Same formula with stat 2, GetPassiveSPD and _spdCondition.
     */
    public int GetSpd(int basestate, ComboEffectParam tmp) {
        if (basestate <= 0) {
            basestate = 1;
        }

        if (tmp == null) {
            return (int) ((basestate + (double) _rebirthCnt / 100) * CharFactory.GetCharState(this, 2));
        } else {
            if (tmp._spdCondition < 0) {
                tmp._spdCondition = 0;
            }
            return (int) (((basestate + (double) _rebirthCnt / 100) * CharFactory.GetCharState(this, 2) + GetPassiveSPD()) * tmp._spdCondition);
        }
    }

    public int GetRace() {
        return _charKind / 1000;
    }

    /**
     * A _changerace of -1 means no override, so the race comes from the kind as in GetRace.
     */
    public int GetRaceForBattle(ComboEffectParam tmp) {
        if (tmp == null || tmp._changerace == -1) {
            return _charKind / 1000;
        }
        return tmp._changerace;
    }

    /**
     * Example: kind 3105 gives (3105 / 100) % 10 = 31 % 10 = 1.
     */
    public int GetRank() {
        return (_charKind / 100) % 10;
    }

    /**
     * When both slots are filled nothing changes.
     */
    public void LearnSkill(int skillNo) {
        for (int i = 0; i < _equipskill.length; i++) {
            if (_equipskill[i] == -1) {
                _equipskill[i] = skillNo;
                return;
            }
        }
    }

    /**
     * index must be 0 or 1; others throw ArrayIndexOutOfBoundsException.
     */
    public void ForgetSkill(int index) {
        _equipskill[index] = -1;
    }

    public boolean IsFullSkill() {
        for (int i = 0; i < _equipskill.length; i++) {
            if (_equipskill[i] == -1) {
                return false;
            }
        }
        return true;

    }

    public boolean IsMaxLevel() {
        return GetMaxLevel(this) <= _charLevel;
    }

    /**
     * Each slot holding skill 123 adds 6000, so both slots give 12000.
     */
    public int GetPassiveATK() {
        int add = 0;
        if (_equipskill[0] == 123) {
            add += 6000;
        }
        if (_equipskill[1] == 123) {
            add += 6000;
        }
        return add;
    }

    /**
     * Same rule with skill 124.
     */
    public int GetPassiveLIFE() {
        int add = 0;
        if (_equipskill[0] == 124) {
            add += 6000;
        }
        if (_equipskill[1] == 124) {
            add += 6000;
        }
        return add;
    }

    /**
     * Same rule with skill 125.
     */
    public int GetPassiveSPD() {
        int add = 0;
        if (_equipskill[0] == 125) {
            add += 6000;
        }
        if (_equipskill[1] == 125) {
            add += 6000;
        }
        return add;
    }

    /**
     * Ranks 0 to 2 add the rebirth count to 25, 50 or 100 (rank 1 with 3 rebirths gives 53); any
     * other rank gets a flat 25.
     */
    public static int GetMaxLevel(SingleCharData in) {
        int _level = 0;

        switch (in.GetRank()) {
            case 0:
                _level = 25 + in._rebirthCnt;
                break;
            case 1:
                _level = 50 + in._rebirthCnt;
                break;
            case 2:
                _level = 100 + in._rebirthCnt;
                break;
            default:
                _level = 25;
                break;
        }
        return _level;
    }

    public static int GetBaseMaxLevel(SingleCharData in) {
        int _level = 0;

        switch (in.GetRank()) {
            case 0:
                _level = 25;
                break;
            case 1:
                _level = 50;
                break;
            case 2:
                _level = 100;
                break;
            default:
                _level = 25;
                break;
        }
        return _level;
    }

    /**
     * (level + rebirth + 1) times 100, 500 or 1000 by rank, as long via the L literal: rank 1,
     * level 10, rebirth 2 gives 13 × 500 = 6500. Other ranks cost 25.
     */
    public static long GetLevelUpCost(SingleCharData in) {
        long _cost = 0;
        switch (in.GetRank()) {
            case 0:
                _cost = (in._charLevel + (in._rebirthCnt + 1)) * 100L;
                break;
            case 1:
                _cost = (in._charLevel + (in._rebirthCnt + 1)) * 500L;
                break;
            case 2:
                _cost = (in._charLevel + (in._rebirthCnt + 1)) * 1000L;
                break;
            default:
                _cost = 25;
                break;
        }
        return _cost;
    }

    /**
     * Ranks 0 to 2 cost 10, 30 or 50 plus the rebirth count; any other rank leaves the cost at 0.
     */
    public static long GetClassChange(SingleCharData in) {
        long _cost = 0;
        switch (in.GetRank()) {
            case 0:
                _cost = 10 + in._rebirthCnt;
                break;
            case 1:
                _cost = 30 + in._rebirthCnt;
                break;
            case 2:
                _cost = 50 + in._rebirthCnt;
                break;

        }
        return _cost;
    }

    /**
     * Skills go into the new object's own array, so editing the copy's skills leaves the source
     * untouched.
     */
    public static SingleCharData DeepCopy(SingleCharData in) {
        SingleCharData _copy = new SingleCharData();

        _copy._charKind = in._charKind;
        _copy._charLevel = in._charLevel;
        _copy._equipHead = in._equipHead;
        _copy._rebirthCnt = in._rebirthCnt;
        _copy._equipskill[0] = in._equipskill[0];
        _copy._equipskill[1] = in._equipskill[1];

        return _copy;
    }

    public void CreateForByteArray(byte[] data) {
        //バイナリからクラスに復元する処理
        //すべてInt形式・・・4 * 6 = 24byte
        if (data.length != 24) {
            // Any other length leaves every field unchanged.
            return;
        }

        // Six consecutive 4-byte groups are read in the order ToByteArray writes them, each
        // converted through ByteUtility.Bytes2Int.
        int _idx = 0;
        byte[] _int = new byte[4];
        //キャラID
        _int[0] = data[_idx++];
        _int[1] = data[_idx++];
        _int[2] = data[_idx++];
        _int[3] = data[_idx++];
        _charKind = ByteUtility.Bytes2Int(_int);
        //レベル
        _int[0] = data[_idx++];
        _int[1] = data[_idx++];
        _int[2] = data[_idx++];
        _int[3] = data[_idx++];
        _charLevel = ByteUtility.Bytes2Int(_int);
        //装備
        _int[0] = data[_idx++];
        _int[1] = data[_idx++];
        _int[2] = data[_idx++];
        _int[3] = data[_idx++];
        _equipHead = ByteUtility.Bytes2Int(_int);
        //転生回数
        _int[0] = data[_idx++];
        _int[1] = data[_idx++];
        _int[2] = data[_idx++];
        _int[3] = data[_idx++];
        _rebirthCnt = ByteUtility.Bytes2Int(_int);
        //スキル
        _int[0] = data[_idx++];
        _int[1] = data[_idx++];
        _int[2] = data[_idx++];
        _int[3] = data[_idx++];
        _equipskill[0] = ByteUtility.Bytes2Int(_int);
        _int[0] = data[_idx++];
        _int[1] = data[_idx++];
        _int[2] = data[_idx++];
        _int[3] = data[_idx++];
        _equipskill[1] = ByteUtility.Bytes2Int(_int);

    }

    public byte[] ToByteArray() {
        //バイナリでの保存用データ
        //すべてInt形式・・・4 * 6 = 24byte
        byte[] _ret = null;
        // DataOutputStream writes each int as four big-endian bytes, giving 24 bytes in the order
        // CreateForByteArray reads them.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(4 * 6);
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            dos.writeInt(_charKind);
            dos.writeInt(_charLevel);
            dos.writeInt(_equipHead);
            dos.writeInt(_rebirthCnt);
            dos.writeInt(_equipskill[0]);
            dos.writeInt(_equipskill[1]);

            dos.close();
        } catch (IOException e) {
        } finally {
            // The finally block returns whatever bytes reached the stream, even if a write threw.
            _ret = bos.toByteArray();
        }

        return _ret;
    }

}
