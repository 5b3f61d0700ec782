/*
 * Keeps an eight-slot shop lineup of characters, saves and restores it with two timers through
 * SharedPreferences, and rerolls every slot once a four-hour countdown runs out. UpdateShop
 * subtracts the wall-clock time since its previous call from the remaining countdown and, at zero
 * or below, fills each slot through CreateLineup. CreateLineup gathers candidate character kinds,
 * a fixed base set plus those the player's record unlocks, and builds one random pick through
 * CharFactory. LoadData or UpdateShop must fill the slots before SaveData runs, since SaveData
 * calls into every slot.
 */
package Data;

import Factory.CharFactory;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.PlayerHoldData;

public class ShopListData {

    static String SHOP_PREFIX = "sdt";
    static String SHOP_CHECKTIME = "lct";
    static String SHOP_UPDATETIME = "udt";
    public static int SHOPLINEUP_MAX = 8;
    public SingleCharData[] _shopCharList = new SingleCharData[SHOPLINEUP_MAX];

    /**
     * Wall-clock milliseconds of the last UpdateShop call; -1 means none yet, and LoadData uses
     * the same -1 when nothing is stored.
     */
    long _lastCheckTime = -1;
    /**
     * Milliseconds left before the next reroll, counted down rather than stored as a timestamp;
     * the load default of -1 makes the first update reroll.
     */
    long _lastUpdateTime = -1;
    /**
     * 1000 × 60 × 60 × 4 = 14,400,000 ms, four hours.
     */
    long UPDATE_TIME = 1000 * 60 * 60 * 4;

    /**
     * Slots are written under indices 1000 to 1007, so slot 3 uses keys beginning "scd1003"
     * through SingleCharData.SaveData; a null slot would throw NullPointerException in the loop.
     */
    public void SaveData(SharedPreferences.Editor editor) {

        // The saved keys start with the literal text "SHOP_PREFIX"
        String saveStr = "SHOP_PREFIX" + SHOP_UPDATETIME;
        editor.putLong(saveStr, _lastUpdateTime);

        saveStr = "SHOP_PREFIX" + SHOP_CHECKTIME;
        editor.putLong(saveStr, _lastCheckTime);

        for (int i = 0; i < _shopCharList.length; i++) {
            _shopCharList[i].SaveData(editor, 1000 + i);
        }

    }

    /**
     * With the countdown at 0, the next UpdateShop subtracts a non-negative elapsed time and
     * rerolls, unless the clock moved backwards.
     */
    public void RefleshList() {
        _lastUpdateTime = 0;
    }

    /**
     * A new SingleCharData is created per slot before loading, because the array starts with null
     * entries.
     */
    public void LoadData(SharedPreferences save) {

        _lastUpdateTime = save.getLong("SHOP_PREFIX" + SHOP_UPDATETIME, -1);

        _lastCheckTime = save.getLong("SHOP_PREFIX" + SHOP_CHECKTIME, -1);

        for (int i = 0; i < _shopCharList.length; i++) {
            _shopCharList[i] = new SingleCharData();
            _shopCharList[i].LoadData(save, 1000 + i);
        }
    }

    /**
     * Example: countdown 14,400,000 with the last check one hour ago leaves 10,800,000 and no
     * reroll; five hours ago gives −3,600,000, so all slots reroll and the countdown restarts at a
     * full four hours, dropping the overshoot.
     */
    public void UpdateShop(PlayerHoldData holddata, GameSystemInfo systeminfo) {

        long _nowTime = System.currentTimeMillis();
        // On the first call the elapsed time is zero, so only a countdown already at or below
        // zero, such as the -1 default, triggers a reroll.
        if (_lastCheckTime == -1) {
            _lastCheckTime = _nowTime;
        }
        // A clock set backwards gives a negative difference, which lengthens the countdown.
        long _time_diff = _nowTime - _lastCheckTime;
        _lastUpdateTime -= _time_diff;

        //でーた更新するフェイズ
        if (_lastUpdateTime <= 0) {
            // Each slot is drawn independently, so the same kind can appear in several slots.
            for (int i = 0; i < _shopCharList.length; i++) {
                _shopCharList[i] = CreateLineup(holddata, systeminfo);
            }

            _lastUpdateTime = UPDATE_TIME;
        }
        // Stored after the reroll check so the next call measures only the time since this one.
        _lastCheckTime = _nowTime;
    }

    /**
     * In every ID added here the thousands digit is the race SingleCharData.GetRace returns and
     * the hundreds digit is 0, so each shop character starts at rank 0; unlocks mostly add one
     * offset per race, such as 4, 1004, 2004, 3004.
     */
    private SingleCharData CreateLineup(PlayerHoldData holddata, GameSystemInfo systeminfo) {

        // These sixteen kinds, four per race, are always present, so the list is never empty and
        // the modulo below never divides by zero.
        List<Integer> _templist = new ArrayList<Integer>();
        _templist.add(0);
        _templist.add(1);
        _templist.add(2);
        _templist.add(3);
        _templist.add(1000);
        _templist.add(1001);
        _templist.add(1002);
        _templist.add(1003);
        _templist.add(2000);
        _templist.add(2001);
        _templist.add(2002);
        _templist.add(2003);
        _templist.add(3000);
        _templist.add(3001);
        _templist.add(3002);
        _templist.add(3003);

        // Strict comparisons: a cleared count of 4 adds offsets 4 and 5 but not 6, which needs 7
        // or more.
        int _clearmainstage = holddata._record.GetClearStageForKinds(0);
        if (1 < _clearmainstage) {
            _templist.add(4);
        }
        if (3 < _clearmainstage) {
            _templist.add(5);
        }
        if (6 < _clearmainstage) {
            _templist.add(6);
        }
        if (9 < _clearmainstage) {
            _templist.add(7);
        }
        if (17 < _clearmainstage) {
            _templist.add(15);
        }
        if (holddata._record._isMainStageClear) {
            _templist.add(8);
        }
        _clearmainstage = holddata._record.GetClearStageForKinds(1);
        if (1 < _clearmainstage) {
            _templist.add(1004);
        }
        if (3 < _clearmainstage) {
            _templist.add(1005);
        }
        if (6 < _clearmainstage) {
            _templist.add(1006);
        }
        if (9 < _clearmainstage) {
            _templist.add(1007);
        }
        if (17 < _clearmainstage) {
            _templist.add(1015);
        }
        if (holddata._record._isMainStageClear) {
            _templist.add(1008);
        }

        _clearmainstage = holddata._record.GetClearStageForKinds(2);
        if (1 < _clearmainstage) {
            _templist.add(2004);
        }
        if (3 < _clearmainstage) {
            _templist.add(2005);
        }
        if (6 < _clearmainstage) {
            _templist.add(2006);
        }
        if (9 < _clearmainstage) {
            _templist.add(2007);
        }
        if (17 < _clearmainstage) {
            _templist.add(2015);
        }
        if (holddata._record._isMainStageClear) {
            _templist.add(2008);
        }

        _clearmainstage = holddata._record.GetClearStageForKinds(3);
        if (1 < _clearmainstage) {
            _templist.add(3004);
        }
        if (3 < _clearmainstage) {
            _templist.add(3005);
        }
        if (6 < _clearmainstage) {
            _templist.add(3006);
        }
        if (9 < _clearmainstage) {
            _templist.add(3007);
        }
        if (17 < _clearmainstage) {
            _templist.add(3015);
        }
        if (holddata._record._isMainStageClear) {
            _templist.add(3008);
        }

        // Offset 9 for all four races unlocks through either the main stage clear or the system
        // flag.
        int _bat = holddata._record.GetVsBattleCount();
        if (holddata._record._isMainStageClear || systeminfo._isVsCharUnlock) {
            _templist.add(9);
            _templist.add(1009);
            _templist.add(2009);
            _templist.add(3009);
        }

        // Thresholds use >=, unlocking 2010, 3010, 10 and 1010 at 50, 100, 200 and 500 net
        // battles.
        _bat = holddata._record.GetNetBattleCount();
        if (50 <= _bat) {
            _templist.add(2010);
        }
        if (100 <= _bat) {
            _templist.add(3010);
        }
        if (200 <= _bat) {
            _templist.add(10);
        }
        if (500 <= _bat) {
            _templist.add(1010);
        }

        // Offset 11 unlocks per race from 100,000 to 250,000 in steps of 50,000.
        int _rank = holddata._record._maxpow;
        if (100000 <= _rank) {
            _templist.add(1011);
        }
        if (150000 <= _rank) {
            _templist.add(11);
        }
        if (200000 <= _rank) {
            _templist.add(2011);
        }
        if (250000 <= _rank) {
            _templist.add(3011);
        }

        // A main stage step of exactly 10 counts as one more loop: _mainloop 1 at step 10 gives 2,
        // which adds 3013.
        int _loopcount = holddata._record._mainloop;
        if (holddata._mainStageStep == 10) {
            _loopcount++;
        }

        if (2 <= _loopcount) {
            _templist.add(3013);
        }
        if (3 <= _loopcount) {
            _templist.add(1013);
        }
        if (4 <= _loopcount) {
            _templist.add(2013);
        }
        if (5 <= _loopcount) {
            _templist.add(13);
        }
        if (6 <= _loopcount) {
            _templist.add(22);
        }
        if (7 <= _loopcount) {
            _templist.add(1022);
        }
        if (8 <= _loopcount) {
            _templist.add(2022);
        }
        if (9 <= _loopcount) {
            _templist.add(3022);
        }

        // Stages 30000 to 30019 are checked at the current main stage step and unlock kinds in
        // groups of four, in race order 0, 1000, 2000, 3000.
        if (holddata._record.IsStageClear(30000, holddata._mainStageStep)) {
            _templist.add(12);
        }
        if (holddata._record.IsStageClear(30001, holddata._mainStageStep)) {
            _templist.add(1012);
        }
        if (holddata._record.IsStageClear(30002, holddata._mainStageStep)) {
            _templist.add(2012);
        }
        if (holddata._record.IsStageClear(30003, holddata._mainStageStep)) {
            _templist.add(3012);
        }

        if (holddata._record.IsStageClear(30004, holddata._mainStageStep)) {
            _templist.add(14);
        }
        if (holddata._record.IsStageClear(30005, holddata._mainStageStep)) {
            _templist.add(1014);
        }
        if (holddata._record.IsStageClear(30006, holddata._mainStageStep)) {
            _templist.add(2014);
        }
        if (holddata._record.IsStageClear(30007, holddata._mainStageStep)) {
            _templist.add(3014);
        }

        if (holddata._record.IsStageClear(30008, holddata._mainStageStep)) {
            _templist.add(16);
        }
        if (holddata._record.IsStageClear(30009, holddata._mainStageStep)) {
            _templist.add(1016);
        }
        if (holddata._record.IsStageClear(30010, holddata._mainStageStep)) {
            _templist.add(2016);
        }
        if (holddata._record.IsStageClear(30011, holddata._mainStageStep)) {
            _templist.add(3016);
        }

        if (holddata._record.IsStageClear(30012, holddata._mainStageStep)) {
            _templist.add(19);
        }
        if (holddata._record.IsStageClear(30013, holddata._mainStageStep)) {
            _templist.add(1019);
        }
        if (holddata._record.IsStageClear(30014, holddata._mainStageStep)) {
            _templist.add(2019);
        }
        if (holddata._record.IsStageClear(30015, holddata._mainStageStep)) {
            _templist.add(3019);
        }

        if (holddata._record.IsStageClear(30016, holddata._mainStageStep)) {
            _templist.add(21);
        }
        if (holddata._record.IsStageClear(30017, holddata._mainStageStep)) {
            _templist.add(1021);
        }
        if (holddata._record.IsStageClear(30018, holddata._mainStageStep)) {
            _templist.add(2021);
        }
        if (holddata._record.IsStageClear(30019, holddata._mainStageStep)) {
            _templist.add(3021);
        }

        // Flags 0 to 11 map in the same groups of four to offsets 18, 20 and 24.
        if (holddata._record.IsGetSpecialChar(0)) {
            _templist.add(18);
        }
        if (holddata._record.IsGetSpecialChar(1)) {
            _templist.add(1018);
        }
        if (holddata._record.IsGetSpecialChar(2)) {
            _templist.add(2018);
        }
        if (holddata._record.IsGetSpecialChar(3)) {
            _templist.add(3018);
        }

        if (holddata._record.IsGetSpecialChar(4)) {
            _templist.add(20);
        }
        if (holddata._record.IsGetSpecialChar(5)) {
            _templist.add(1020);
        }
        if (holddata._record.IsGetSpecialChar(6)) {
            _templist.add(2020);
        }
        if (holddata._record.IsGetSpecialChar(7)) {
            _templist.add(3020);
        }

        if (holddata._record.IsGetSpecialChar(8)) {
            _templist.add(24);
        }
        if (holddata._record.IsGetSpecialChar(9)) {
            _templist.add(1024);
        }
        if (holddata._record.IsGetSpecialChar(10)) {
            _templist.add(2024);
        }
        if (holddata._record.IsGetSpecialChar(11)) {
            _templist.add(3024);
        }

        // Races 0 to 2 need an extra stage step above 0, 2 and 5; race 3 needs the extra stage
        // cleared.
        if (0 < holddata._extraStageStep) {
            _templist.add(17);
        }
        if (2 < holddata._extraStageStep) {
            _templist.add(1017);
        }
        if (5 < holddata._extraStageStep) {
            _templist.add(2017);
        }
        if (holddata._record._isExtraStageClear) {
            _templist.add(3017);
        }

        // Strict thresholds, so exactly 50 send wins does not add kind 23.
        if (50 < holddata._record._sendwincount) {
            _templist.add(23);
        }
        if (100 < holddata._record._sendwincount) {
            _templist.add(1023);
        }
        if (250 < holddata._record._sendwincount) {
            _templist.add(2023);
        }
        if (500 < holddata._record._sendwincount) {
            _templist.add(3023);
        }

        // Each net tier's _MAX count unlocks one race: 10 or more adds offset 25, and 30 or more
        // also adds 26.
        if (10 <= holddata._record._netWincount_Beginner_MAX) {
            _templist.add(25);
        }
        if (10 <= holddata._record._netWincount_Regular_MAX) {
            _templist.add(1025);
        }
        if (10 <= holddata._record._netWincount_Veteran_MAX) {
            _templist.add(2025);
        }
        if (10 <= holddata._record._netWincount_Extra_MAX) {
            _templist.add(3025);
        }

        if (30 <= holddata._record._netWincount_Beginner_MAX) {
            _templist.add(26);
        }
        if (30 <= holddata._record._netWincount_Regular_MAX) {
            _templist.add(1026);
        }
        if (30 <= holddata._record._netWincount_Veteran_MAX) {
            _templist.add(2026);
        }
        if (30 <= holddata._record._netWincount_Extra_MAX) {
            _templist.add(3026);
        }

        if (holddata._record.IsBigStageCleared(0)) {
            _templist.add(27);
        }
        if (holddata._record.IsBigStageCleared(1)) {
            _templist.add(1027);
        }
        if (holddata._record.IsBigStageCleared(2)) {
            _templist.add(2027);
        }
        if (holddata._record.IsBigStageCleared(3)) {
            _templist.add(3027);
        }

        // A random 0 to 999 is reduced modulo the list size, which is close to but not exactly
        // even: with 16 candidates, 1000 % 16 = 8, so indices 0 to 7 come up for 63 of the 1000
        // values and 8 to 15 for 62.
        int _getidx = (int) (Math.random() * 1000) % _templist.size();
        return CharFactory.CreateChar(_templist.get(_getidx));
    }
}
