/*
 * Holds the player's progress record (stage clear flags, owned special characters, net and local
 * battle tallies, per-tier win streaks, rank, max power and four sets of rebirth flags) and moves
 * it to and from Android SharedPreferences. StageClear and IsStageClear route a stage id by
 * numeric range to the matching flag. CheckRebive and IsRevibed split a rebirth id into a kind and
 * an index. SaveData and LoadData build each key as RECODE_PREFIX plus a suffix constant, plus an
 * array index where there is one, so the two methods must keep the same keys. All state lives in
 * public fields shared by these methods.
 */
package Data;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/// <summary> クリア状況等の記録を保存するデータクラス. </summary>
public class RecordData {
    // 記録関係
    ///メモリ確認期間
    static int MEMO_MAX = 1500;

    /// 無料プレイのステージで遊べるものの数.
    static int FREESTAGE_NUMBERS=100;
    /// 対戦周回プレイを出来るようにするステージのクリア数.
    static int MULTISTAGE_NUMBERS=50;
    /// 特殊なステージで遊べるものの数.
    static int SPSTAGE_NUMBERS=50;
    /// 裏ステージを遊べるかどうかのフラグの数.
    static int BIGSTAGE_NUMBERS=4;

    /// 購入可能な特殊キャラクターの数.
    static int SPCHAR_NUMBERS=12;

    //転生フラグ関係
    /// 転生できるキャラクターの種類
    static int CHAR_REBIRTH_CNT=28;

    //記録保存接頭辞
    static String RECODE_PREFIX="rcd";
    // 記録関係の文字列
    static String RECODE_MAINCLEAR="mcf";
    /**
     * Each suffix is appended to RECODE_PREFIX to form a preference key, and array flags add their
     * index, so free stage 7 is stored under "rcdfsf7". Renaming a suffix makes values saved under
     * the old key load as their defaults.
     */
    static String RECODE_EXTRACLEAR="exf";
    static String RECODE_FREESTG="fsf";
    static String RECODE_BSSTG="bsst";
    static String RECODE_MULTISTG="msf";
    static String RECODE_SPSTG="spst";
    static String RECODE_SPCHAR="spc";
    static String RECODE_NETWIN="nw";
    static String RECODE_NETLOSE="nl";
    static String RECODE_NETDRAW="nd";
    static String RECODE_NETRANK="nrk";
    static String RECODE_SENDWINCNT="swc";
    static String RECODE_VSWIN="vw";
    static String RECODE_VSLOSE="vl";
    static String RECODE_VSDRAW="vd";
    static String RECODE_MAXPOW="mpw";
    static String RECODE_BIGCLEAR="bsf";
    static String LOOP_COUNT="lpc";
    static String RECODE_SKILLPT="sp";
    static String RECODE_MULTIWIN_BIGINNER="wcbg";
    static String RECODE_MULTIWIN_REGULAR="wcrg";
    static String RECODE_MULTIWIN_VETELAN="wcvt";
    static String RECODE_MULTIWIN_EXPART="wcex";
    static String RECODE_MULTIWIN_BIGINNER_MAX="wcbgx";
    static String RECODE_MULTIWIN_REGULAR_MAX="wcrgx";
    static String RECODE_MULTIWIN_VETELAN_MAX="wcvtx";
    static String RECODE_MULTIWIN_EXPART_MAX="wcexx";

    /**
     * SaveData and LoadData pair each rebirth suffix with its own array, so the order of these
     * lines has no effect on saved data.
     */
    static String REB_FLAG_H="rfh";
    static String REB_FLAG_S="rfs";
    static String REB_FLAG_B="rfb";
    static String REB_FLAG_G="rfg";


    /// 現在の周回数.
    public int _mainloop=0;

    /// 無料ステージでクリアした物のフラグ.
    /** クリアした物ならtrue,まだの物ならfalseのフラグを保持し、各種ステージを遊べるかどうかのフラグに使う物. */
    public boolean[] _freeStageClearFlg = new boolean[FREESTAGE_NUMBERS];
    /// 周回プレイステージでクリアした物のフラグ.
    public boolean[] _multiStageClearFlg = new boolean[MULTISTAGE_NUMBERS];
    /// 特殊プレイステージでクリアした物のフラグ.
    public boolean[] _spStageClearFlg = new boolean[SPSTAGE_NUMBERS];
    /// 両面ステージでクリアした物のフラグ.
    public boolean[] _bigStageClearFlg = new boolean[BIGSTAGE_NUMBERS];
    /// メインストーリーをクリアしたならtrue
    public boolean _isMainStageClear;
    /// エクストラステージをクリアしたならtrue
    public boolean _isExtraStageClear;
    /// ボーナスステージをクリアしたならtrue
    public boolean _bonusClearFlg=false;

    /// 購入可能な特殊キャラクターの種類.
    public boolean[] _spCharFlg=new boolean[SPCHAR_NUMBERS];
    /// ネット対戦でかった試合数.
    public int _netWinCount=0;
    /// ネット対戦で負けた試合数.
    public int _netLoseCount=0;
    /// ネット対戦で引き分けになった試合数.
    public int _netDrawCount=0;

    /// 通信対戦の連勝数 (Beginner)
    public int _netWincount_Beginner=0;
    /// 通信対戦の連勝数 (Regular)
    public int _netWincount_Regular=0;
    /// 通信対戦の連勝数 (Veteran)
    public int _netWincount_Veteran=0;
    /// 通信対戦の連勝数 (Extra)
    public int _netWincount_Extra=0;

    /// 通信対戦の最大連勝数(Beginner)
    public int _netWincount_Beginner_MAX=0;
    /// 通信対戦の最大連勝数(Regular)
    public int _netWincount_Regular_MAX=0;
    /// 通信対戦の最大連勝数(Veteran)
    public int _netWincount_Veteran_MAX=0;
    /// 通信対戦の最大連勝数(Extra)
    public int _netWincount_Extra_MAX=0;


    /// 現在のネット対戦でのランク.
    /** 勝ち試合数と違うのは、ここが上下する点（負け試合用、戦うことによって消費する仕様などもあり得る）. */
    public int _netRank=0;
    /// 連勝カウント
    public int _sendwincount=0;


    /// 対戦でかった試合数.
    public int _multiWinCount=0;
    /// 対戦で負けた試合数.
    public int _multiLoseCount=0;
    /// 対戦で引き分けになった試合数.
    public int _multiDrawCount=0;

    /// 記録された最大パワー
    public int _maxpow=0;


    //転生フラグ
    /** 人ステージでのfalseは敵が転生フラグを持っている場合ありうるが、その中で未転生のもの.
     *  trueは敵が持ってないか、持っているなら転生済みの物 */
    public boolean[] _RebirthHuman=new boolean[CHAR_REBIRTH_CNT];
    /**
     * Indexed by the num that CheckRebive derives from an id. Kind 1 selects the beast array and
     * kind 2 the spirit array, which differs from the order declared here.
     */
    public boolean[] _RebirthSpirit=new boolean[CHAR_REBIRTH_CNT];
    public boolean[] _RebirthBeast=new boolean[CHAR_REBIRTH_CNT];
    public boolean[] _RebirthGhost=new boolean[CHAR_REBIRTH_CNT];

    ///ステージクリア情報のセッター.
    public void StageClear(int stageId){
        // Ranges are tested in ascending order, so each branch only sees ids at or above the
        // previous bound. Free ids are used as indexes directly and must be 0 to 99 to fit the
        // array.
        if(stageId<10000){
            _freeStageClearFlg[stageId] = true;
        }
        else if(stageId<20000){
            //メイン(ここでは記録しない)
        }
        else if(stageId<30000){
            // Ids 20000 to 20049 map to indexes 0 to 49; for example, 20012 sets index 12.
            _multiStageClearFlg[stageId-20000] = true;
        }
        else if(stageId==31000){
            // 31000 is matched before the special range; otherwise it would be taken as special
            // index 1000.
            _bonusClearFlg=true;
        }
        else if(stageId<40000){
            // Special stage 30007 sets index 7; only 30000 to 30049 fit the array.
            _spStageClearFlg[stageId-30000]=true;
        }else {
            //エクストラ(ここでは記録しない)
        }
    }

    /**
     * Big stage ids are array indexes directly, valid from 0 to 3, and are kept apart from the
     * ranges that StageClear handles.
     */
    public void StageBigClear(int stageId)
    {
        _bigStageClearFlg[stageId] = true;
    }

    /// ステージがクリアされているか確認する.
    public boolean IsStageClear(int stageId,int Extrastage){
        // Uses the same ranges and order as StageClear, so a stage reads back the flag that
        // StageClear set for it.
        if(stageId<10000){
            return _freeStageClearFlg[stageId];
        }
        else if(stageId<20000){
            // Every id from 10000 to 19999 shares the single main-story flag. StageClear never
            // sets it, so it changes only through the public field or LoadData.
            return _isMainStageClear;
        }
        else if(stageId<30000){
            return _multiStageClearFlg[stageId-20000];
        }
        else if(stageId==31000){
            return _bonusClearFlg;
        }
        else if(stageId<40000){
            return _spStageClearFlg[stageId-30000];
        }else{
            // Ids of 40000 and above all report the one extra-stage flag, which StageClear also
            // leaves unset.
            return _isExtraStageClear;
        }
    }

    /// 特殊キャラクターをゲットする.
    public void GetSpecialChar(int id){
        _spCharFlg[id]=true;
    }

    /// 特殊キャラクターをゲットしたか確認.
    public boolean IsGetSpecialChar(int id){
        return _spCharFlg[id];
    }

    public boolean IsBigStageCleared(int id)
    {
        return _bigStageClearFlg[id];
    }

    /**
     * Counts cleared free stages whose StageKinds value equals kinds. Only indexes 0 to 71 have a
     * kind from 0 to 3, so kinds 2 checks stages 2, 6, ..., 70, while -1 counts the cleared stages
     * 72 to 99.
     */
    public int GetClearStageForKinds(int kinds){
        int num=0;
        for(int i=0;i< _freeStageClearFlg.length;i++){
            if(_freeStageClearFlg[i]&&StageKinds(i)==kinds){
                num++;
            }
        }
        return num;
    }

    /// 最大パワーを更新する(今より大きい場合のみ).
    public boolean SetMaxPow(int maxpow){
        // The comparison is strict, so an equal value is not a new record: 500 against a stored
        // 500 returns false and leaves the field unchanged.
        if(_maxpow<maxpow){
            _maxpow = maxpow;
            return true;
        }else{
            return false;
        }
    }

    ///総合試合数を返す.
    public int GetNetBattleCount(){
        // Sums net wins, losses and draws; rank and streak counters are not included.
        return _netWinCount+_netLoseCount+_netDrawCount;
    }

    public int GetVsBattleCount(){
        return _multiWinCount + _multiLoseCount + _multiDrawCount;
    }

    /**
     * Only puts values into the given editor. Nothing here calls apply or commit, so the caller
     * has to do that for the record to persist.
     */
    public void SaveData(SharedPreferences.Editor prefs){
        prefs.putBoolean((RECODE_PREFIX+RECODE_MAINCLEAR),_isMainStageClear);
        prefs.putBoolean((RECODE_PREFIX+RECODE_EXTRACLEAR),_isExtraStageClear);
        prefs.putInt((RECODE_PREFIX+RECODE_NETWIN), _netWinCount);
        prefs.putInt((RECODE_PREFIX+RECODE_NETLOSE), _netLoseCount);
        prefs.putInt((RECODE_PREFIX+RECODE_NETDRAW), _netDrawCount);
        prefs.putInt((RECODE_PREFIX+RECODE_VSWIN), _multiWinCount);
        prefs.putInt((RECODE_PREFIX+RECODE_VSLOSE), _multiLoseCount);
        prefs.putInt((RECODE_PREFIX+RECODE_VSDRAW), _multiDrawCount);
        prefs.putInt((RECODE_PREFIX+RECODE_MAXPOW), _maxpow);
        prefs.putInt((RECODE_PREFIX+RECODE_NETRANK), _netRank);
        prefs.putInt((RECODE_PREFIX + RECODE_SENDWINCNT), _sendwincount);
        prefs.putInt((RECODE_PREFIX + RECODE_MULTIWIN_BIGINNER), _netWincount_Beginner);
        prefs.putInt((RECODE_PREFIX + RECODE_MULTIWIN_REGULAR), _netWincount_Regular);
        prefs.putInt((RECODE_PREFIX + RECODE_MULTIWIN_VETELAN), _netWincount_Veteran);
        prefs.putInt((RECODE_PREFIX + RECODE_MULTIWIN_EXPART), _netWincount_Extra);
        prefs.putInt((RECODE_PREFIX + RECODE_MULTIWIN_BIGINNER_MAX), _netWincount_Beginner_MAX);
        prefs.putInt((RECODE_PREFIX + RECODE_MULTIWIN_REGULAR_MAX), _netWincount_Regular_MAX);
        prefs.putInt((RECODE_PREFIX + RECODE_MULTIWIN_VETELAN_MAX), _netWincount_Veteran_MAX);
        prefs.putInt((RECODE_PREFIX + RECODE_MULTIWIN_EXPART_MAX), _netWincount_Extra_MAX);
        prefs.putInt((RECODE_PREFIX + LOOP_COUNT), _mainloop);
        // Writes one boolean key per array slot, so the number of keys follows the array lengths
        // set by the size constants.
        for(int j=0;j< _freeStageClearFlg.length;j++){
            prefs.putBoolean((RECODE_PREFIX+RECODE_FREESTG+String.valueOf(j)), _freeStageClearFlg[j]);
        }
        for(int j=0;j< _multiStageClearFlg.length;j++){
            prefs.putBoolean((RECODE_PREFIX+RECODE_MULTISTG)+String.valueOf(j), _multiStageClearFlg[j]);
        }
        for(int j=0;j< _spStageClearFlg.length;j++){
            prefs.putBoolean((RECODE_PREFIX+RECODE_SPSTG)+String.valueOf(j), _spStageClearFlg[j]);
        }
        for(int j=0;j<_spCharFlg.length;j++){
            prefs.putBoolean((RECODE_PREFIX+RECODE_SPCHAR)+String.valueOf(j), _spCharFlg[j]);
        }
        for(int j=0;j<_bigStageClearFlg.length;j++){
            prefs.putBoolean((RECODE_PREFIX+RECODE_BIGCLEAR)+String.valueOf(j), _bigStageClearFlg[j]);
        }
        // The bonus flag is a single key outside the arrays; StageClear sets it for id 31000.
        prefs.putBoolean((RECODE_PREFIX+RECODE_BSSTG), _bonusClearFlg);

        for(int j=0;j<_RebirthHuman.length;j++){
            prefs.putBoolean((RECODE_PREFIX+REB_FLAG_H)+String.valueOf(j), _RebirthHuman[j]);
        }
        for(int j=0;j<_RebirthBeast.length;j++){
            prefs.putBoolean((RECODE_PREFIX+REB_FLAG_B)+String.valueOf(j), _RebirthBeast[j]);
        }
        for(int j=0;j<_RebirthSpirit.length;j++){
            prefs.putBoolean((RECODE_PREFIX+REB_FLAG_S)+String.valueOf(j), _RebirthSpirit[j]);
        }
        for(int j=0;j<_RebirthGhost.length;j++){
            prefs.putBoolean((RECODE_PREFIX+REB_FLAG_G)+String.valueOf(j), _RebirthGhost[j]);
        }
    }

    /**
     * Each getter falls back to 0 or false when its key is absent, so a record that was never
     * saved loads as empty.
     */
    public void LoadData(SharedPreferences pref){
        _netWinCount=pref.getInt((RECODE_PREFIX+RECODE_NETWIN), 0);
        _netLoseCount=pref.getInt((RECODE_PREFIX+RECODE_NETLOSE), 0);
        _netDrawCount=pref.getInt((RECODE_PREFIX+RECODE_NETDRAW), 0);
        _multiWinCount=pref.getInt((RECODE_PREFIX+RECODE_VSWIN), 0);
        _multiLoseCount=pref.getInt((RECODE_PREFIX+RECODE_VSLOSE), 0);
        _multiDrawCount=pref.getInt((RECODE_PREFIX+RECODE_VSDRAW), 0);
        _maxpow=pref.getInt((RECODE_PREFIX+RECODE_MAXPOW), 0);
        _netRank=pref.getInt((RECODE_PREFIX+RECODE_NETRANK), 0);
        _sendwincount = pref.getInt((RECODE_PREFIX+RECODE_SENDWINCNT), 0);
        _mainloop=pref.getInt((RECODE_PREFIX+LOOP_COUNT), 0);
        _isMainStageClear=pref.getBoolean(RECODE_PREFIX+RECODE_MAINCLEAR, false);
        _isExtraStageClear=pref.getBoolean(RECODE_PREFIX+RECODE_EXTRACLEAR, false);
        _netWincount_Beginner=pref.getInt(RECODE_PREFIX + RECODE_MULTIWIN_BIGINNER, 0);
        _netWincount_Regular=pref.getInt(RECODE_PREFIX+RECODE_MULTIWIN_REGULAR, 0);
        _netWincount_Veteran=pref.getInt(RECODE_PREFIX+RECODE_MULTIWIN_VETELAN, 0);
        _netWincount_Extra=pref.getInt(RECODE_PREFIX+RECODE_MULTIWIN_EXPART, 0);
        _netWincount_Beginner_MAX=pref.getInt(RECODE_PREFIX+RECODE_MULTIWIN_BIGINNER_MAX, 0);
        _netWincount_Regular_MAX=pref.getInt(RECODE_PREFIX+RECODE_MULTIWIN_REGULAR_MAX, 0);
        _netWincount_Veteran_MAX=pref.getInt(RECODE_PREFIX+RECODE_MULTIWIN_VETELAN_MAX, 0);
        _netWincount_Extra_MAX=pref.getInt(RECODE_PREFIX+RECODE_MULTIWIN_EXPART_MAX, 0);
        // Fills the arrays in place up to their current lengths; any slot that has no saved key
        // loads as false.
        for(int j=0;j< _freeStageClearFlg.length;j++){
            _freeStageClearFlg[j]=pref.getBoolean(RECODE_PREFIX+RECODE_FREESTG+String.valueOf(j), false);
        }
        for(int j=0;j<_multiStageClearFlg.length;j++){
            _multiStageClearFlg[j]=pref.getBoolean(RECODE_PREFIX+RECODE_MULTISTG+String.valueOf(j), false);
        }
        for(int j=0;j<_spStageClearFlg.length;j++){
            _spStageClearFlg[j]=pref.getBoolean(RECODE_PREFIX+RECODE_SPSTG+String.valueOf(j), false);
        }
        for(int j=0;j<_spCharFlg.length;j++){
            _spCharFlg[j]=pref.getBoolean(RECODE_PREFIX+RECODE_SPCHAR+String.valueOf(j), false);
        }
        for(int j=0;j<_bigStageClearFlg.length;j++){
            _bigStageClearFlg[j]=pref.getBoolean(RECODE_PREFIX+RECODE_BIGCLEAR+String.valueOf(j), false);
        }
        _bonusClearFlg=pref.getBoolean(RECODE_PREFIX+RECODE_BSSTG,false);

        for(int j=0;j<_RebirthHuman.length;j++){
            _RebirthHuman[j]=pref.getBoolean(RECODE_PREFIX+REB_FLAG_H+String.valueOf(j), false);
        }
        for(int j=0;j<_RebirthBeast.length;j++){
            _RebirthBeast[j]=pref.getBoolean(RECODE_PREFIX+REB_FLAG_B+String.valueOf(j), false);
        }
        for(int j=0;j<_RebirthSpirit.length;j++){
            _RebirthSpirit[j]=pref.getBoolean(RECODE_PREFIX+REB_FLAG_S+String.valueOf(j), false);
        }
        for(int j=0;j<_RebirthGhost.length;j++){
            _RebirthGhost[j]=pref.getBoolean(RECODE_PREFIX+REB_FLAG_G+String.valueOf(j), false);
        }
    }

    //転生フラグ関係
    public void CheckRebive(int id){
        // The thousands part picks the rebirth kind; for example, 1105 gives kind 1.
        int kind=id/1000;
        // Below 100 the remainder is the index itself; from 100 to 999 only the last two digits
        // are kept. So 1105 gives 5 and 2027 gives 27, and the result must stay under
        // CHAR_REBIRTH_CNT, which is 28.
        int num=(100<=(id%1000))?(id%100):(id%1000);

        // Kinds outside 0 to 3 match no case and set nothing.
        switch (kind){
            case 0:
                _RebirthHuman[num]=true;
                break;
            case 1:
                _RebirthBeast[num]=true;
                break;
            case 2:
                _RebirthSpirit[num]=true;
                break;
            case 3:
                _RebirthGhost[num]=true;
                break;
        }
    }

    /**
     * Derives kind and index exactly as CheckRebive does, so a flag set there reads back here. An
     * unknown kind returns false.
     */
    public boolean IsRevibed(int id){
        int kind=id/1000;
        int num=(100<=(id%1000))?(id%100):(id%1000);

        switch (kind){
            case 0:
                return _RebirthHuman[num];
            case 1:
                return _RebirthBeast[num];
            case 2:
                return _RebirthSpirit[num];
            case 3:
                return _RebirthGhost[num];
            default:
                return false;
        }
    }
    //ネット対戦ランク
    /// ネットランクを消費できるかどうかの確認.
    public boolean IsSpendableNetRank(int rank)
    {
        // Also true when the amount equals the rank, for example spending 100 from exactly 100.
        return (rank<=_netRank);
    }
    /// ネットランクを消費する(ここで設定するのは減ってる量).
    public void SpendNetRank(int rank)
    {
        // No lower bound is applied here; IsSpendableNetRank reports whether the amount fits the
        // current rank.
        _netRank -= rank;
    }

    /// ネットランクを増やす.
    public void AddNetRank(long rank)
    {
        // The long argument is added through compound assignment, which narrows the sum back to
        // int.
        _netRank += rank;
        // Caps the rank, so 999990 plus 20 becomes 999999.
        if(999999<_netRank)_netRank=999999;
    }

    /// 連勝カウント
    public void AddSendWincnt(long num){
        // Uses the same upper cap as the rank, so the count is at most 999999 after this call.
        _sendwincount += num;
        if(999999<_sendwincount)_sendwincount=999999;
    }
    //全ての特殊キャラを獲得済みかどうか
    public boolean IsAllGet(){
        // Returns false at the first slot not yet owned, so true means every one of the
        // SPCHAR_NUMBERS slots is set.
        for(int i=0;i< _spCharFlg.length;i++){
            if(_spCharFlg[i]==false)return false;
        }
        return true;
    }
    //未獲得のキャラIDをランダムに返す
    public int GetSpChar(){
        // Collects the indexes of characters not yet owned. At least one must exist: when IsAllGet
        // is true the list is empty and the modulo by zero below throws ArithmeticException.
        List<Integer> charIdList= new ArrayList<Integer>();
        for(int i=0;i< _spCharFlg.length;i++){
            if(_spCharFlg[i]==false)charIdList.add(i);
        }
        int count=charIdList.size();
        // A random whole number from 0 to 99 is reduced modulo the list size to pick an entry; for
        // example, 57 with 12 candidates picks entry 9.
        return charIdList.get((int)(Math.random()*100)%count);
    }
    ///周回プレイ情報
    public int GetMultiWinCount(int type)
    {
        // Types 0 to 3 map to the Beginner, Regular, Veteran and Extra streaks.
        switch(type)
        {
        case 0:
            return _netWincount_Beginner;
        case 1:
            return _netWincount_Regular;
        case 2:
            return _netWincount_Veteran;
        case 3:
            return _netWincount_Extra;
        }
        // Any other type returns -1, which no real streak can hold because streaks start at 0 and
        // only grow or reset.
        return -1;
    }
    /**
     * A win extends the tier's current streak and raises its maximum once the streak passes it; a
     * loss resets only the current streak. For example, with streak 3 and max 5, a win gives 4 and
     * 5 and a loss gives 0 and 5. Unknown types change nothing.
     */
    public void SetMultiWinCount(int type,boolean iswin)
    {
        switch(type)
        {
        case 0:
            if(iswin)
            {
                _netWincount_Beginner++;
                if(_netWincount_Beginner_MAX<_netWincount_Beginner)_netWincount_Beginner_MAX=_netWincount_Beginner;
            }
            else _netWincount_Beginner=0;
            break;
        case 1:
            if(iswin)
            {
                _netWincount_Regular++;
                if(_netWincount_Regular_MAX<_netWincount_Regular)_netWincount_Regular_MAX=_netWincount_Regular;
            }
            else _netWincount_Regular=0;
            break;
        case 2:
            if(iswin)
            {
                _netWincount_Veteran++;
                if(_netWincount_Veteran_MAX<_netWincount_Veteran)_netWincount_Veteran_MAX=_netWincount_Veteran;
            }
            else _netWincount_Veteran=0;
            break;
        case 3:
            if(iswin)
            {
                _netWincount_Extra++;
                if(_netWincount_Extra_MAX<_netWincount_Extra)_netWincount_Extra_MAX=_netWincount_Extra;
            }
            else _netWincount_Extra=0;
            break;
        }
    }

    /// ステージによる属性の決定
    public int StageKinds(int number){
        // Numbers above 10000 return -1 at once, and the switch also returns -1 for any unlisted
        // number.
        if(10000<number)return -1;
        // For 0 to 71 the result equals number mod 4; for example, 37 gives 1. Numbers from 72
        // upward get no kind.
        switch(number)
        {
            case 0:case 4:case 8:case 12:case 16:
            case 20:case 24:case 28:case 32:case 36:
            case 40:case 44:case 48:case 52:case 56:
            case 60:case 64:case 68:
                return 0;
            case 1:case 5:case 9:case 13:case 17:
            case 21:case 25:case 29:case 33:case 37:
            case 41:case 45:case 49:case 53:case 57:
            case 61:case 65:case 69:
            return 1;
            case 2:case 6:case 10:case 14:case 18:
            case 22:case 26:case 30:case 34:case 38:
            case 42:case 46:case 50:case 54:case 58:
            case 62:case 66:case 70:
            return 2;
            case 3:case 7:case 11:case 15:case 19:
            case 23:case 27:case 31:case 35:case 39:
            case 43:case 47:case 51:case 55:case 59:
            case 63:case 67:case 71:
            return 3;
        }
        return -1;
    }
}
