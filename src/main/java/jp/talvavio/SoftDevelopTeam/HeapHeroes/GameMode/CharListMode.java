/*
 * Shows a paged gallery of eight character slots per page and opens a detail overlay for one slot.
 * Each slot is filled from the player's saved records, and a locked slot holds -1. The overlay
 * shows a slot's unlock condition or, for a revived character, three selectable job variants with
 * picture, name and skill. OnRelease only records requests in the pending fields (_nextSelPos,
 * _nextSelClass, _pushKind), except on the back plate, where it saves and leaves. Action applies
 * those requests on the next frame, derives _gameFlow from _nowSelPos and rebuilds _charPage
 * through CreatePage. Draw then paints from the state Action left: background, status and list,
 * the overlay when _gameFlow is 1, the bottom plates and finally the effects. CreatePage and
 * GetConditionText share the same page and slot numbering, so a slot's character and its condition
 * text must be kept aligned whenever either table changes.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import Data.RecordData;

import Effect.EffectManager;

import Factory.CharFactory;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.BackFrameParts;
import CyleNor.BaseMenuPlateParts;
import CyleNor.CharParts;
import CyleNor.OtherParts;
import CyleNor.PartsBase;
import CyleNor.PartsFactory;
import CyleNor.StageBackGround;
import CyleNor.StatusParts;

import Utility.DrawUtility;
import Utility.RegionUtility;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.Generaldata;

/**
 *キャラ一覧とか
 *
 */
public class CharListMode extends ModeBase {
  /**
   * Four bottom menu plates, each 80 wide and 64 tall across a 320-wide layout. Only the first
   * one, x 0..80, reacts to taps in OnRelease.
   */
  Rect[]  _menus={
      new Rect(0,336,80,400),
      new Rect(80,336,160,400),
      new Rect(160,336,240,400),
      new Rect(240,336,320,400),
  };

  /**
   * Hit areas for the eight slots, 64x64 each. Indices 0..3 are the top row at y 72 and 4..7 the
   * bottom row at y 144, so index i matches element i of the CreatePage array and position i in
   * GetConditionText.
   */
  Rect[]  _panelRegion={
      new Rect(8,72,72,136),
      new Rect(88,72,152,136),
      new Rect(168,72,232,136),
      new Rect(248,72,312,136),
      new Rect(8,144,72,208),
      new Rect(88,144,152,208),
      new Rect(168,144,232,208),
      new Rect(248,144,312,208)
      };

  /**
   * Page-turn hit areas at the left and right ends of the band y 216..248. They are only tested
   * while the list is showing (_gameFlow 0), because the job buttons in _rectJob overlap the same
   * band.
   */
  Rect  _prevRegion=new Rect(0,216,80,248);
  Rect  _nextRegion=new Rect(240,216,320,248);

  //0:押されていない 1:次へ -1:前へ
  int _pushKind=0;
  
  /**
   *フレームカウント
   */
  int _gameFrm;
  /**
   *ページの最大値
   */
  int _maxpage=0;
  /**
   *現在のページ
   */
  int _nowpage=0;
  /**
   * 今のページのキャラ
   */
  int[] _charPage=new int[8];
  /**
   *次に選択されるキャラ
   */
  int _nextSelPos=-1;
  /**
   *選択されているキャラ
   */
  int _nowSelPos=-1;
  /**
   * 選択中モード
   */
  int _gameFlow=0;
  
  /**
   *選択されているジョブ
   */
  int   _nowSelClass=0;
  /**
   * Pending job choice from OnRelease, -1 when there is none. Action copies it into _nowSelClass
   * and clears it on the next frame.
   */
  int   _nextSelClass=-1;
  /**
   * Three job-button hit areas inside the detail overlay. The index of the tapped button becomes
   * the job number, which DrawMenu multiplies by 100 and adds to the slot's character id.
   */
  Rect[]  _rectJob={
      new Rect(32,216,96,240),
      new Rect(128,216,192,240),
      new Rect(224,216,288,240)
  };

  //各種パーツ群

  /**
   *背景
   */
  StageBackGround _backPic;
  /**
   *ベースのメニュー
   */
  BaseMenuPlateParts  _baseMenu;
  /**
   *文字列数字
   */
  BitmapNumber _bmpNum;
  /**
   * フレームパーツ
   */
  BackFrameParts  _frmParts;
  /**
   * ステータスのパーツ
   */
  StatusParts   _statusParts;
  /**
   *キャラのパーツ
   */
  CharParts _charparts;
  /**
   * その他のパーツ
   */
  OtherParts  _otherParts;
  
  /**
   * Stepped once per frame in Action and drawn last in Draw, so effects paint above every other
   * layer.
   */
  EffectManager _manager;
  
  /**
   *  コンストラクタ
   * @param mode 画面遷移前の画面
   * @param res リソースデータ
   * @param data ゲームのパラメータ
   * @param sysinfo システムの取得関係
   */
  public CharListMode(Gamemode mode,Resources res,Generaldata data,GameSystemInfo sysinfo) {
    super(mode,res,data,sysinfo);
    _BackColor=Color.BLACK;
    
    // The part sets are built once here and reused on every Draw. Each one supplies the bitmap in
    // _bmpUse and the named source rectangles that the draw code passes to FrameBase.
    _backPic =   PartsFactory.GetMenuBackGroundPicture(res);
    _baseMenu=  new BaseMenuPlateParts(res);
    _bmpNum=    new BitmapNumber(GameSystemInfo.DecordResource(res,R.drawable.systemnumbers));
    _frmParts=  new BackFrameParts(res);
    _statusParts=new StatusParts(res);
    _charparts= new CharParts(res);
    _otherParts =new OtherParts(res);

    // Starts background track 0, passing along the player's saved BGM switch.
    _GaneralData._SoundBox.BgmPlay(0, _GaneralData._playerHoldData._isplayBGM);
    
    _manager=new EffectManager();
    // Highest page index, not a page count: pages 0..13 exist, matching the fourteen numbered
    // cases in CreatePage, and the footer shows this value plus one, 14.
    _maxpage=13;
  }

  /**
   * Per-frame update. It applies the requests OnRelease left in the pending fields in a fixed
   * order, so the overlay state, the job and the page are all settled before _charPage is rebuilt
   * for Draw.
   */
  @Override
  public void Action(int gameFrm) {

    // Effect upkeep runs once per frame, removal first and then stepping.
    _manager.RemoveEffects();
    _manager.StepupEffects();
    
    // -1 means no request. A slot index 0..7 becomes the open slot and the request is consumed. -2
    // is the close request from the overlay: it clears _nowSelPos but stays in _nextSelPos, so
    // each later frame clears the selection again until a panel tap in the list replaces it with a
    // slot index.
    if(_nextSelPos!=-1) {
      if(_nextSelPos==-2) {
        _nowSelPos=-1;
      }
      else {
        _nowSelPos=_nextSelPos;
        _nextSelPos=-1;
      }
    }

    //ステータスによって分岐
    if(_nowSelPos==-1)
      _gameFlow=0;
    else
      _gameFlow=1;

    // Applied after the slot request, so a close, which also sends job 0, resets the shown job in
    // the same frame the overlay closes.
    if(_nextSelClass!=-1) {
      _nowSelClass=_nextSelClass;
      _nextSelClass=-1;
    }
    
    // At most one page step per frame: 1 goes forward and -1 goes back. The flag is reset before
    // the move, so a single tap turns exactly one page.
    if(_pushKind==1) {
      _pushKind=0;
      NextText();
    }
    else if(_pushKind==-1) {
      _pushKind=0;
      PrevText();
    }
    
    // Rebuilt every frame from the current records rather than cached. DrawMenu and OnRelease read
    // this array by slot index.
    _charPage=CreatePage(_nowpage);
    
    // Frame counter cycling through 0..99: after 99 it reaches 100 and is reset to 0 in the same
    // call.
    _gameFrm++;
    if(99<_gameFrm)
      _gameFrm=0;
  }
  
  /**
   * ページ作り直し
   * @param page 呼ばれるページ
   * @return
   */
  public int[] CreatePage(int page) {
    // Returns the eight character ids for one page in slot order, with -1 for each slot whose
    // condition is not yet met. Across each row the ids are n, 1000+n, 2000+n and 3000+n, so the
    // thousands digit is the column 0..3. The per-kind checks below pass that same column as the
    // kind to GetClearStageForKinds.
    RecordData  tempData=_GaneralData._playerHoldData._record;
    int mainLoop=_GaneralData._playerHoldData._record._mainloop;
    int mainStep=_GaneralData._playerHoldData._mainStageStep;
    // When the main stage step equals 10, the loop count is taken as one higher for the checks
    // below. For example, _mainloop 4 with step 10 gives mainLoop 5, which already satisfies
    // 5<=mainLoop on page 6.
    if(mainStep==10)
      mainLoop++;
    int[] getList=null;
    // Pages are indices 0..13, shown in the footer as index+1. Each case builds a new array.
    switch(page) {
    // Pages 0 and 1 list fixed ids with no condition, so none of these sixteen slots is -1.
    case 0:
      //１ページ：基本キャラ
      getList=new int[]{
          0,
          1000,
          2000,
          3000,
          1,
          1001,
          2001,
          3001
      };
      break;
    case 1:
      //2ページ目：特殊１
      getList=new int[]{
          2,
          1002,
          2002,
          3002,
          3,
          1003,
          2003,
          3003
      };
      break;
    // Unlocks by per-kind clear count, using strict comparisons. The top row needs more than 1
    // clear of that column's kind and the bottom row more than 3. With exactly 2 clears of kind 1,
    // the page shows 1004 but still -1 for 1005.
    case 2:
      //3ページ目：クリア数
      getList=new int[]{
          (1<tempData.GetClearStageForKinds(0))?4:-1,
          (1<tempData.GetClearStageForKinds(1))?1004:-1,
          (1<tempData.GetClearStageForKinds(2))?2004:-1,
          (1<tempData.GetClearStageForKinds(3))?3004:-1,
          (3<tempData.GetClearStageForKinds(0))?5:-1,
          (3<tempData.GetClearStageForKinds(1))?1005:-1,
          (3<tempData.GetClearStageForKinds(2))?2005:-1,
          (3<tempData.GetClearStageForKinds(3))?3005:-1
      };
      break;
    // Same scheme with thresholds above 6 and above 9, so a count of exactly 9 unlocks only the
    // top row.
    case 3:
      //4ページ目：クリア数２
      getList=new int[]{
          (6<tempData.GetClearStageForKinds(0))?6:-1,
          (6<tempData.GetClearStageForKinds(1))?1006:-1,
          (6<tempData.GetClearStageForKinds(2))?2006:-1,
          (6<tempData.GetClearStageForKinds(3))?3006:-1,
          (9<tempData.GetClearStageForKinds(0))?7:-1,
          (9<tempData.GetClearStageForKinds(1))?1007:-1,
          (9<tempData.GetClearStageForKinds(2))?2007:-1,
          (9<tempData.GetClearStageForKinds(3))?3007:-1
      };
      break;
    // The top row needs the main stage cleared. The bottom row needs at least 5, 25, 50 or 100
    // versus battles for columns 0..3. The _isVsCharUnlock flag opens all four bottom slots
    // whatever the count.
    case 4:
      //5ページ目：特殊２
      getList=new int[]{
          (tempData._isMainStageClear)?8:-1,
          (tempData._isMainStageClear)?1008:-1,
          (tempData._isMainStageClear)?2008:-1,
          (tempData._isMainStageClear)?3008:-1,
          (5<=tempData.GetVsBattleCount()||_sysInfo._isVsCharUnlock)?9:-1,
          (25<=tempData.GetVsBattleCount()||_sysInfo._isVsCharUnlock)?1009:-1,
          (50<=tempData.GetVsBattleCount()||_sysInfo._isVsCharUnlock)?2009:-1,
          (100<=tempData.GetVsBattleCount()||_sysInfo._isVsCharUnlock)?3009:-1
      };
      break;

    // Network battle thresholds are inclusive and not ordered by column (200, 500, 50, 100). The
    // bottom row compares _maxpow with 150000, 100000, 200000 and 250000, so a _maxpow of 180000
    // shows 11 and 1011 but -1 for 2011 and 3011.
    case 5:
      //6ページ目：通信
      getList=new int[]{
          (200<=tempData.GetNetBattleCount())?10:-1,
          (500<=tempData.GetNetBattleCount())?1010:-1,
          (50<=tempData.GetNetBattleCount())?2010:-1,
          (100<=tempData.GetNetBattleCount())?3010:-1,
          (150000<=tempData._maxpow)?11:-1,
          (100000<=tempData._maxpow)?1011:-1,
          (200000<=tempData._maxpow)?2011:-1,
          (250000<=tempData._maxpow)?3011:-1
      };
      break;
    // The top row uses the adjusted mainLoop with thresholds 5, 3, 4 and 2 by column. The bottom
    // row asks IsStageClear about stage ids 30000..30003, passing the current main step along.
    case 6:
      //7ページ目：ボス撃破
      getList=new int[]{
          (5<=mainLoop)?13:-1,
          (3<=mainLoop)?1013:-1,
          (4<=mainLoop)?2013:-1,
          (2<=mainLoop)?3013:-1,
          (tempData.IsStageClear(30000,mainStep))?12:-1,
          (tempData.IsStageClear(30001,mainStep))?1012:-1,
          (tempData.IsStageClear(30002,mainStep))?2012:-1,
          (tempData.IsStageClear(30003,mainStep))?3012:-1
      };
      break;
    // The top row needs more than 17 clears of the column's kind. The bottom row checks stage ids
    // 30004..30007.
    case 7:
      //8ページ目：ボス撃破２
      getList=new int[]{
          (17<tempData.GetClearStageForKinds(0))?15:-1,
          (17<tempData.GetClearStageForKinds(1))?1015:-1,
          (17<tempData.GetClearStageForKinds(2))?2015:-1,
          (17<tempData.GetClearStageForKinds(3))?3015:-1,
          (tempData.IsStageClear(30004,mainStep))?14:-1,
          (tempData.IsStageClear(30005,mainStep))?1014:-1,
          (tempData.IsStageClear(30006,mainStep))?2014:-1,
          (tempData.IsStageClear(30007,mainStep))?3014:-1
      };
      break;

    // The top row checks stage ids 30008..30011. The bottom row reads extra-stage progress: step
    // above 0, above 2 and above 5, then the extra-stage-cleared flag for the last column.
    case 8:
      //9ページ目：ボス撃破３
      getList=new int[]{
          (tempData.IsStageClear(30008,mainStep))?16:-1,
          (tempData.IsStageClear(30009,mainStep))?1016:-1,
          (tempData.IsStageClear(30010,mainStep))?2016:-1,
          (tempData.IsStageClear(30011,mainStep))?3016:-1,
          (_GaneralData._playerHoldData._extraStageStep>0)?17:-1,
          (2<_GaneralData._playerHoldData._extraStageStep)?1017:-1,
          (5<_GaneralData._playerHoldData._extraStageStep)?2017:-1,
          (tempData._isExtraStageClear)?3017:-1,
      };
      break;
    // The top row checks stage ids 30012..30015 and the bottom row special-character flags 0..3.
    // Here the bottom-row ids (18 and up) are lower than the top-row ids (19 and up), so id order
    // does not follow slot order.
    case 9:
      //10ページ目
      getList=new int[]{
          (tempData.IsStageClear(30012,mainStep))?19:-1,
          (tempData.IsStageClear(30013,mainStep))?1019:-1,
          (tempData.IsStageClear(30014,mainStep))?2019:-1,
          (tempData.IsStageClear(30015,mainStep))?3019:-1,
          (_GaneralData._playerHoldData._record.IsGetSpecialChar(0))?18:-1,
          (_GaneralData._playerHoldData._record.IsGetSpecialChar(1))?1018:-1,
          (_GaneralData._playerHoldData._record.IsGetSpecialChar(2))?2018:-1,
          (_GaneralData._playerHoldData._record.IsGetSpecialChar(3))?3018:-1,
      };
      break;
    // Stage ids 30016..30019 on the top row, special-character flags 4..7 on the bottom row.
    case 10:
      //11ページ目
      getList=new int[]{
          (tempData.IsStageClear(30016,mainStep))?21:-1,
          (tempData.IsStageClear(30017,mainStep))?1021:-1,
          (tempData.IsStageClear(30018,mainStep))?2021:-1,
          (tempData.IsStageClear(30019,mainStep))?3021:-1,
          (_GaneralData._playerHoldData._record.IsGetSpecialChar(4))?20:-1,
          (_GaneralData._playerHoldData._record.IsGetSpecialChar(5))?1020:-1,
          (_GaneralData._playerHoldData._record.IsGetSpecialChar(6))?2020:-1,
          (_GaneralData._playerHoldData._record.IsGetSpecialChar(7))?3020:-1,
      };
      break;
    // The top row needs an adjusted mainLoop of at least 6, 7, 8 and 9. The bottom row needs
    // _sendwincount strictly above 50, 100, 250 and 500, so a count of exactly 50 keeps slot 4 at
    // -1.
    case 11:
      //12ページ目
      getList=new int[]{
          (6<=mainLoop)?22:-1,
          (7<=mainLoop)?1022:-1,
          (8<=mainLoop)?2022:-1,
          (9<=mainLoop)?3022:-1,
          (50<_GaneralData._playerHoldData._record._sendwincount)?23:-1,
          (100<_GaneralData._playerHoldData._record._sendwincount)?1023:-1,
          (250<_GaneralData._playerHoldData._record._sendwincount)?2023:-1,
          (500<_GaneralData._playerHoldData._record._sendwincount)?3023:-1,
      };
      break;
    // Special-character flags 8..11 on the top row. The bottom row needs a best of at least 10 in
    // the network rank record for its column, one rank per column.
    case 12:
      //13ページ目
      getList=new int[]{
          (_GaneralData._playerHoldData._record.IsGetSpecialChar(8))?24:-1,
          (_GaneralData._playerHoldData._record.IsGetSpecialChar(9))?1024:-1,
          (_GaneralData._playerHoldData._record.IsGetSpecialChar(10))?2024:-1,
          (_GaneralData._playerHoldData._record.IsGetSpecialChar(11))?3024:-1,
          (10<=_GaneralData._playerHoldData._record._netWincount_Beginner_MAX)?25:-1,
          (10<=_GaneralData._playerHoldData._record._netWincount_Regular_MAX)?1025:-1,
          (10<=_GaneralData._playerHoldData._record._netWincount_Veteran_MAX)?2025:-1,
          (10<=_GaneralData._playerHoldData._record._netWincount_Extra_MAX)?3025:-1,
      };
      break;
    // Last page, matching _maxpage 13: at least 30 in each rank record on the top row, and
    // IsBigStageCleared for indices 0..3 on the bottom row.
    case 13:
      //14ページ目
      getList=new int[]{
          (30<=_GaneralData._playerHoldData._record._netWincount_Beginner_MAX)?26:-1,
          (30<=_GaneralData._playerHoldData._record._netWincount_Regular_MAX)?1026:-1,
          (30<=_GaneralData._playerHoldData._record._netWincount_Veteran_MAX)?2026:-1,
          (30<=_GaneralData._playerHoldData._record._netWincount_Extra_MAX)?3026:-1,
          (_GaneralData._playerHoldData._record.IsBigStageCleared(0))?27:-1,
          (_GaneralData._playerHoldData._record.IsBigStageCleared(1))?1027:-1,
          (_GaneralData._playerHoldData._record.IsBigStageCleared(2))?2027:-1,
          (_GaneralData._playerHoldData._record.IsBigStageCleared(3))?3027:-1
      };
      break;
    // A page outside 0..13 yields eight empty slots rather than null, so callers can still index
    // 0..7.
    default:
      getList=new int[]{
          -1,
          -1,
          -1,
          -1,
          -1,
          -1,
          -1,
          -1
      };
      break;
    }
    return getList;
  }

  /**
   * 各キャラ達成条件を持ってくる
   * @param page
   * @param position
   * @return
   */
  public String GetConditionText(int page,int position) {
    // Maps a page and slot to one entry of _baseText.UNLOCK_CONDITION, using the same numbering as
    // CreatePage. The entry is chosen whether or not the slot is unlocked. An unknown page, or a
    // position outside 0..7, matches no case and returns the empty string.
    String text="";
    switch(page) {
    // Both unconditional pages use entry 0 for every slot.
    case 0:
    case 1:
      switch(position) {
      case 0:
        text=_baseText.UNLOCK_CONDITION[0];
        break;
      case 1:
        text=_baseText.UNLOCK_CONDITION[0];
        break;
      case 2:
        text=_baseText.UNLOCK_CONDITION[0];
        break;
      case 3:
        text=_baseText.UNLOCK_CONDITION[0];
        break;
      case 4:
        text=_baseText.UNLOCK_CONDITION[0];
        break;
      case 5:
        text=_baseText.UNLOCK_CONDITION[0];
        break;
      case 6:
        text=_baseText.UNLOCK_CONDITION[0];
        break;
      case 7:
        text=_baseText.UNLOCK_CONDITION[0];
        break;
      }
      break;
      //Ex1 Ex2
      case 2:
        switch(position) {
        case 0:
          text=_baseText.UNLOCK_CONDITION[1];
          break;
        case 1:
          text=_baseText.UNLOCK_CONDITION[2];
          break;
        case 2:
          text=_baseText.UNLOCK_CONDITION[3];
          break;
        case 3:
          text=_baseText.UNLOCK_CONDITION[4];
          break;
        case 4:
          text=_baseText.UNLOCK_CONDITION[5];
          break;
        case 5:
          text=_baseText.UNLOCK_CONDITION[6];
          break;
        case 6:
          text=_baseText.UNLOCK_CONDITION[7];
          break;
        case 7:
          text=_baseText.UNLOCK_CONDITION[8];
          break;
        }
        break;
        //Ex3 Ex4
        case 3:
          switch(position) {
          case 0:
            text=_baseText.UNLOCK_CONDITION[9];
            break;
          case 1:
            text=_baseText.UNLOCK_CONDITION[10];
            break;
          case 2:
            text=_baseText.UNLOCK_CONDITION[11];
            break;
          case 3:
            text=_baseText.UNLOCK_CONDITION[12];
            break;
          case 4:
            text=_baseText.UNLOCK_CONDITION[13];
            break;
          case 5:
            text=_baseText.UNLOCK_CONDITION[14];
            break;
          case 6:
            text=_baseText.UNLOCK_CONDITION[15];
            break;
          case 7:
            text=_baseText.UNLOCK_CONDITION[16];
            break;
          }
          break;
          //不思議２ 不思議１
          case 4:
            switch(position) {
            case 0:
              text=_baseText.UNLOCK_CONDITION[17];
              break;
            case 1:
              text=_baseText.UNLOCK_CONDITION[17];
              break;
            case 2:
              text=_baseText.UNLOCK_CONDITION[17];
              break;
            case 3:
              text=_baseText.UNLOCK_CONDITION[17];
              break;
            case 4:
              text=_baseText.UNLOCK_CONDITION[18];
              break;
            case 5:
              text=_baseText.UNLOCK_CONDITION[19];
              break;
            case 6:
              text=_baseText.UNLOCK_CONDITION[20];
              break;
            case 7:
              text=_baseText.UNLOCK_CONDITION[21];
              break;
            }
            break;
            //不思議４ 不思議３
            case 5:
              switch(position) {
              case 0:
                text=_baseText.UNLOCK_CONDITION[24];
                break;
              case 1:
                text=_baseText.UNLOCK_CONDITION[25];
                break;
              case 2:
                text=_baseText.UNLOCK_CONDITION[22];
                break;
              case 3:
                text=_baseText.UNLOCK_CONDITION[23];
                break;
              case 4:
                text=_baseText.UNLOCK_CONDITION[27];
                break;
              case 5:
                text=_baseText.UNLOCK_CONDITION[26];
                break;
              case 6:
                text=_baseText.UNLOCK_CONDITION[28];
                break;
              case 7:
                text=_baseText.UNLOCK_CONDITION[29];
                break;
              }
              break;
              //不思議６　不思議５
              case 6:
                switch(position) {
                case 0:
                  text=_baseText.UNLOCK_CONDITION[33];
                  break;
                case 1:
                  text=_baseText.UNLOCK_CONDITION[31];
                  break;
                case 2:
                  text=_baseText.UNLOCK_CONDITION[32];
                  break;
                case 3:
                  text=_baseText.UNLOCK_CONDITION[30];
                  break;
                case 4:
                  text=_baseText.UNLOCK_CONDITION[34];
                  break;
                case 5:
                  text=_baseText.UNLOCK_CONDITION[35];
                  break;
                case 6:
                  text=_baseText.UNLOCK_CONDITION[36];
                  break;
                case 7:
                  text=_baseText.UNLOCK_CONDITION[37];
                  break;
                }
                break;
                //不思議８　不思議７
                case 7:
                  switch(position) {
                  case 0:
                    text=_baseText.UNLOCK_CONDITION[42];
                    break;
                  case 1:
                    text=_baseText.UNLOCK_CONDITION[43];
                    break;
                  case 2:
                    text=_baseText.UNLOCK_CONDITION[44];
                    break;
                  case 3:
                    text=_baseText.UNLOCK_CONDITION[45];
                    break;
                  case 4:
                    text=_baseText.UNLOCK_CONDITION[38];
                    break;
                  case 5:
                    text=_baseText.UNLOCK_CONDITION[39];
                    break;
                  case 6:
                    text=_baseText.UNLOCK_CONDITION[40];
                    break;
                  case 7:
                    text=_baseText.UNLOCK_CONDITION[41];
                    break;
                  }
                  break;
                  //不思議１０　不思議９
                  case 8:
                    switch(position) {
                    case 0:
                      text=_baseText.UNLOCK_CONDITION[46];
                      break;
                    case 1:
                      text=_baseText.UNLOCK_CONDITION[47];
                      break;
                    case 2:
                      text=_baseText.UNLOCK_CONDITION[48];
                      break;
                    case 3:
                      text=_baseText.UNLOCK_CONDITION[49];
                      break;
                    case 4:
                      text=_baseText.UNLOCK_CONDITION[50];
                      break;
                    case 5:
                      text=_baseText.UNLOCK_CONDITION[51];
                      break;
                    case 6:
                      text=_baseText.UNLOCK_CONDITION[52];
                      break;
                    case 7:
                      text=_baseText.UNLOCK_CONDITION[53];
                      break;
                    }
                    break;
                    //不思議１２　不思議１１　など
                    case 9:
                      switch(position) {
                      case 0:
                        text=_baseText.UNLOCK_CONDITION[55];
                        break;
                      case 1:
                        text=_baseText.UNLOCK_CONDITION[56];
                        break;
                      case 2:
                        text=_baseText.UNLOCK_CONDITION[57];
                        break;
                      case 3:
                        text=_baseText.UNLOCK_CONDITION[58];
                        break;
                      case 4:
                        text=_baseText.UNLOCK_CONDITION[54];
                        break;
                      case 5:
                        text=_baseText.UNLOCK_CONDITION[54];
                        break;
                      case 6:
                        text=_baseText.UNLOCK_CONDITION[54];
                        break;
                      case 7:
                        text=_baseText.UNLOCK_CONDITION[54];
                        break;
                      }
                      break;
                      //不思議１６　不思議１５　など
                      case 10:
                        switch(position) {
                        case 0:
                          text=_baseText.UNLOCK_CONDITION[59];
                          break;
                        case 1:
                          text=_baseText.UNLOCK_CONDITION[60];
                          break;
                        case 2:
                          text=_baseText.UNLOCK_CONDITION[61];
                          break;
                        case 3:
                          text=_baseText.UNLOCK_CONDITION[62];
                          break;
                        case 4:
                          text=_baseText.UNLOCK_CONDITION[54];
                          break;
                        case 5:
                          text=_baseText.UNLOCK_CONDITION[54];
                          break;
                        case 6:
                          text=_baseText.UNLOCK_CONDITION[54];
                          break;
                        case 7:
                          text=_baseText.UNLOCK_CONDITION[54];
                          break;
                        }
                        break;
                        //不思議２０　不思議１９　など
                        case 11:
                          switch(position) {
                          case 0:
                            text=_baseText.UNLOCK_CONDITION[67];
                            break;
                          case 1:
                            text=_baseText.UNLOCK_CONDITION[68];
                            break;
                          case 2:
                            text=_baseText.UNLOCK_CONDITION[69];
                            break;
                          case 3:
                            text=_baseText.UNLOCK_CONDITION[70];
                            break;
                          case 4:
                            text=_baseText.UNLOCK_CONDITION[63];
                            break;
                          case 5:
                            text=_baseText.UNLOCK_CONDITION[64];
                            break;
                          case 6:
                            text=_baseText.UNLOCK_CONDITION[65];
                            break;
                          case 7:
                            text=_baseText.UNLOCK_CONDITION[66];
                            break;
                          }
                          break;
                          //不思議２４　不思議２３　など
                          case 12:
                            switch(position) {
                            case 0:
                              text=_baseText.UNLOCK_CONDITION[54];
                              break;
                            case 1:
                              text=_baseText.UNLOCK_CONDITION[54];
                              break;
                            case 2:
                              text=_baseText.UNLOCK_CONDITION[54];
                              break;
                            case 3:
                              text=_baseText.UNLOCK_CONDITION[54];
                              break;
                            case 4:
                              text=_baseText.UNLOCK_CONDITION[71];
                              break;
                            case 5:
                              text=_baseText.UNLOCK_CONDITION[72];
                              break;
                            case 6:
                              text=_baseText.UNLOCK_CONDITION[73];
                              break;
                            case 7:
                              text=_baseText.UNLOCK_CONDITION[74];
                              break;
                            }
                            break;
                            //不思議２６　不思議２５　など
                            case 13:
                              switch(position) {
                              case 0:
                                text=_baseText.UNLOCK_CONDITION[75];
                                break;
                              case 1:
                                text=_baseText.UNLOCK_CONDITION[76];
                                break;
                              case 2:
                                text=_baseText.UNLOCK_CONDITION[77];
                                break;
                              case 3:
                                text=_baseText.UNLOCK_CONDITION[78];
                                break;
                              case 4:
                                text=_baseText.UNLOCK_CONDITION[79];
                                break;
                              case 5:
                                text=_baseText.UNLOCK_CONDITION[80];
                                break;
                              case 6:
                                text=_baseText.UNLOCK_CONDITION[81];
                                break;
                              case 7:
                                text=_baseText.UNLOCK_CONDITION[82];
                                break;
                              }
                              break;
    }
    return text;
  }

  /**
   * 次へボタンが押された時
   */
  public void NextText() {
    // Wraps forward: from page 13, calc is 14, which exceeds _maxpage, so the page returns to 0.
    int calc=_nowpage+1;
    _nowpage=(_maxpage<calc)?0:calc;
  }
  /**
   * 前へボタンが押された時
   */
  public void PrevText() {
    // Wraps backward: from page 0, calc is -1, so the page jumps to _maxpage, 13.
    int calc=_nowpage-1;
    _nowpage=(calc<0)?_maxpage:calc;
  }

  @Override
  public void Draw(Canvas canvas) {
    // One Paint is shared by every draw call below. The call order is the paint order, so the
    // bottom plates and the effects are painted after whatever DrawBlackOut covers.
    Paint   paint=new Paint();


    DrawBackTitle(canvas,paint);

    DrawMenu(canvas,paint);

    DrawButton(canvas,paint);
    
    _manager.DrawEffects(_GaneralData._playerHoldData, _sysInfo, canvas, paint);
  }

  /**
   * 上に出るSTATUS周り
   * @param canvas
   * @param paint
   */
  private void DrawTopFrm(Canvas canvas,Paint paint) {
    // Top status band: a help-text frame at the origin with the name label. The user name follows
    // on the second line, one glyph every 16 pixels starting at x 8, so a four-character name
    // starts its glyphs at x 8, 24, 40 and 56, before the max-power icon at x 80.
    FrameBase   frm=new FrameBase(new Point(0,0),
        PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT),
        _frmParts.BACK_HELPTEXT);
    frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
    //文字
    frm=new FrameBase(new Point(8,0),
        PartsBase.GetPartsSize(_statusParts.TEXT_NAME),
        _statusParts.TEXT_NAME);
    frm.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);

    for(int count=0;count<_GaneralData._playerHoldData._userName.length;++count)
      _bmpNum.DrawText(new Point(8+count*16,16),_GaneralData._playerHoldData._userName[count],_sysInfo, canvas,  paint);
    //ステータス
    //最大戦力
    frm=new FrameBase(new Point(80,0),
        PartsBase.GetPartsSize(_statusParts.ICON_MAXPOW),
        _statusParts.ICON_MAXPOW);
    frm.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
    _bmpNum.DrawSmallNumber(new Point(152,16),_GaneralData._playerHoldData._record._maxpow,0, _sysInfo, canvas, paint,true);
    //金
    frm=new FrameBase(new Point(176,4),
        PartsBase.GetPartsSize(_statusParts.ICON_GOLD),
        _statusParts.ICON_GOLD);
    // Gold and star share icon x 176 and number x 304, one row at y 4 and one at y 20. Both values
    // are read from the player data on every frame.
    frm.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
    _bmpNum.DrawSmallNumber(new Point(304,4),_GaneralData._playerHoldData._pinfo._gold, 0,_sysInfo, canvas, paint,true);
    //星
    frm=new FrameBase(new Point(176,20),
        PartsBase.GetPartsSize(_statusParts.ICON_STAR),
        _statusParts.ICON_STAR);
    frm.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
    _bmpNum.DrawSmallNumber(new Point(304,20),_GaneralData._playerHoldData._pinfo._star, 0,_sysInfo, canvas, paint,true);
  }
  /**
   * メイン画面
   * @param canvas
   * @param paint
   */
  private void DrawMenu(Canvas canvas,Paint paint) {
    // Draws the status band, the slot list, the page footer, and the achievement and versus
    // summaries, then the detail overlay last so that it covers the list.
    DrawTopFrm(canvas,paint);

    FrameBase   frm;

    //一覧
    frm=new FrameBase(new Point(0,40),
        PartsBase.GetPartsSize(_frmParts.BACK_MINI_TITLE_FRM),
        _frmParts.BACK_MINI_TITLE_FRM);
    frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
    frm=new FrameBase(new Point(8,44),
        PartsBase.GetPartsSize(_otherParts.TEXT_TROPY),
        _otherParts.TEXT_TROPY);
    frm.draw(_otherParts._bmpUse, _sysInfo, canvas, paint);
    //パネル
    for(int count=0;count<_charPage.length;++count) {
      // Every slot gets its frame; a locked slot (-1) shows only the empty frame.
      frm=new FrameBase(new Point(_panelRegion[count].left,_panelRegion[count].top),
          PartsBase.GetPartsSize(_frmParts.CHAR_BACK_FRM[4]),
          _frmParts.CHAR_BACK_FRM[4]);
      frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
      //キャラ
      if(_charPage[count]!=-1) {
        // The picture sits 12 pixels in from the slot's top-left corner. It uses the base id from
        // CreatePage, the same picture the overlay shows when job 0 is selected.
        Rect  tempGetDraw=_charparts.GetCharPic(_charPage[count]);
        frm=new FrameBase(new Point(_panelRegion[count].left+12,_panelRegion[count].top+12),
            _charparts.GetCharDrawSize(),
            tempGetDraw);
        frm.draw(_charparts._bmpUse, _sysInfo, canvas, paint);
        
        //復刻されたキャラにマークを付ける
        if(_GaneralData._playerHoldData._record.IsRevibed(_charPage[count])) {
          // Revived characters get a mark on the slot's corner. The same IsRevibed check enables
          // the job buttons in the overlay and in OnRelease.
          frm=new FrameBase(new Point(_panelRegion[count].left,_panelRegion[count].top),
              PartsBase.GetPartsSize(_statusParts.ICON_MASTER),
              _statusParts.ICON_MASTER);
          frm.draw(_statusParts._bmpUse,_sysInfo,canvas,paint);
        }
      }
    }
    //左右ボタン
    frm=new FrameBase(new Point(_prevRegion.left,_prevRegion.top),
        PartsBase.GetPartsSize(_assistParts.ICON_PREV),
        _assistParts.ICON_PREV);
    frm.draw(_assistParts._bmpUse, _sysInfo, canvas, paint);
    frm=new FrameBase(new Point(_nextRegion.left,_nextRegion.top),
        PartsBase.GetPartsSize(_assistParts.ICON_NEXT),
        _assistParts.ICON_NEXT);
    frm.draw(_assistParts._bmpUse, _sysInfo, canvas, paint);

    //ページ
    frm=new FrameBase(new Point(12*8,224),
        PartsBase.GetPartsSize(_assistParts.TEXT_PAGE),
        _assistParts.TEXT_PAGE);
    frm.draw(_assistParts._bmpUse, _sysInfo, canvas, paint);
    frm=new FrameBase(new Point(21*8,224),
        PartsBase.GetPartsSize(_assistParts.TEXT_BAR),
        _assistParts.TEXT_BAR);
    frm.draw(_assistParts._bmpUse, _sysInfo, canvas, paint);
    // The footer shows current/total as 1-based numbers: current at x 160, a bar at x 168 and the
    // total at x 200, so page index 0 with _maxpage 13 reads 1 and 14.
    _bmpNum.DrawSmallNumber(new Point(25*8,224),_maxpage+1,0,_sysInfo, canvas, paint,true);
    _bmpNum.DrawSmallNumber(new Point(20*8,224),_nowpage+1,0,_sysInfo, canvas, paint,true);
    
    frm=new FrameBase(new Point(0,248),
        PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT),
        _frmParts.BACK_HELPTEXT);
    frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
    frm=new FrameBase(new Point(8,248),
        PartsBase.GetPartsSize(_statusParts.TEXT_ACHIVE),
        _statusParts.TEXT_ACHIVE);
    frm.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
    frm=new FrameBase(new Point(8,264),
        PartsBase.GetPartsSize(_statusParts.TEXT_MAIN),
        _statusParts.TEXT_MAIN);
    frm.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
    
    //メインクリア
    if(_GaneralData._playerHoldData._record._isMainStageClear) {
      // When the main stage is cleared, a clear label replaces the step number. The label's size
      // is given directly as 48x16 rather than taken from the parts table.
      frm=new FrameBase(new Point(6*8,264),
          new Point(6*8,16), _statusParts.TEXT_CLEAR);
      frm.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
    }
    else {
      //クリアした数字を表示
      _bmpNum.DrawSmallNumber(new Point(8*8,264),
          _GaneralData._playerHoldData._mainStageStep,
          0,
          _sysInfo, canvas, paint,true);
    }
    //種族別
    for(int count=0,useX=12*8;count<4;count++,useX+=34+14) {
      // Four kind columns start at x 96 and step 48 pixels (34+14). Icons sit at x 104, 152, 200
      // and 248, and counts 24 pixels further right at x 128, 176, 224 and 272, all on y 264.
      Rect  tempiamge=_statusParts.GetRaceIcon(count);
      frm=new FrameBase(new Point(useX+1*8,264),
          PartsBase.GetPartsSize(tempiamge),
          tempiamge);
      frm.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
      _bmpNum.DrawSmallNumber(new Point(useX+4*8,264),
          _GaneralData._playerHoldData._record.GetClearStageForKinds(count),
          0,
          _sysInfo, canvas, paint,true);
    }
    //対人
    Point   topPoint=new Point(0,264+32);
    // The versus block starts 32 pixels below the achievement line, at y 296. Its win, loss and
    // draw labels and counts sit on the next 16-pixel row, y 312, at x 0/96, 120/216 and 240/296.
    frm=new FrameBase(topPoint,
        PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT),
        _frmParts.BACK_HELPTEXT);
    frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
    //帯
    frm=new FrameBase(new Point(topPoint.x,topPoint.y+1*16),
        PartsBase.GetPartsSize(_statusParts.TEXT_WIN),
        _statusParts.TEXT_WIN);
    frm.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
    //カウント
    _bmpNum.DrawSmallNumber(new Point(topPoint.x+12*8,topPoint.y+1*16),
        _GaneralData._playerHoldData._record._multiWinCount,
        0,
        _sysInfo, canvas, paint,true);
    //負け
    frm=new FrameBase(new Point(topPoint.x+15*8,topPoint.y+1*16),
        PartsBase.GetPartsSize(_statusParts.TEXT_LOSE),
        _statusParts.TEXT_LOSE);
    frm.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
    //カウント
    _bmpNum.DrawSmallNumber(new Point(topPoint.x+27*8,topPoint.y+1*16),
        _GaneralData._playerHoldData._record._multiLoseCount,
        0, _sysInfo, canvas,paint,true);
    //引き分け
    frm=new FrameBase(new Point(topPoint.x+30*8,topPoint.y+1*16),
        PartsBase.GetPartsSize(_statusParts.TEXT_DRAW),
        _statusParts.TEXT_DRAW);
    frm.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
    //カウント
    _bmpNum.DrawSmallNumber(new Point(topPoint.x+37*8,topPoint.y+1*16),
        _GaneralData._playerHoldData._record._multiDrawCount,
        0, _sysInfo, canvas, paint,true);
    
    //詳細を出す
    if(_gameFlow==1) {
      //黒幕
      DrawBlackOut(canvas);
      // Guards the _charPage lookups below against the -1 no-selection value.
      if(_nowSelPos!=-1) {
        frm=new FrameBase(new Point(6*8,88),
            PartsBase.GetPartsSize(_frmParts.BACK_STAGE_FRM),
            _frmParts.BACK_STAGE_FRM);
        frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
        //ボタン
        frm=new FrameBase(new Point(17*8,104),
            PartsBase.GetPartsSize(_frmParts.BACK_BTN_ENABLE),
            _frmParts.BACK_BTN_ENABLE);
        frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
        
        //イメージ
        if(_charPage[_nowSelPos]!=-1) {
          // Job variants are 100 apart. With job 2 selected on slot id 1004, usePos is 2*100+1004
          // = 1204, which picks the picture and the name, and for jobs above 0 the skill as well.
          int usePos=_nowSelClass*100+_charPage[_nowSelPos];
          Rect  getrect=_charparts.GetCharPic(usePos);
          frm=new FrameBase(new Point(8*8+4,108),
              _charparts.GetCharDrawSize(),
              getrect);
          frm.draw(_charparts._bmpUse, _sysInfo, canvas, paint);
          DrawUtility.drawText(new Point(18*8,128),_baseText.GetCharctorName(usePos),Color.BLACK, 12,_sysInfo, canvas);
          
          // Job 0 shows the unlock condition. Jobs 1 and 2 replace it with the skill icon and the
          // skill name for that job's id.
          if(_nowSelClass==0) {
            //達成系
            frm=new FrameBase(new Point(0,176),
                PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT),
                _frmParts.BACK_HELPTEXT);
            frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
            DrawUtility.drawText(new Point(2*8,200),GetConditionText(_nowpage,_nowSelPos),Color.BLACK, 12,_sysInfo, canvas);
          }
          else {
            frm=new FrameBase(new Point(0,176),
                PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT),
                _frmParts.BACK_HELPTEXT);
            frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
            //スキルの画面
            frm=new FrameBase(new Point(4,176+8),
                PartsBase.GetPartsSize(_statusParts.ICON_SKILL),
                _statusParts.ICON_SKILL);
            frm.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
            DrawUtility.drawText(new Point(7*8,200),_baseText.GetSkillName(CharFactory.GetCharSkill(usePos)),Color.BLACK, 12,_sysInfo, canvas);
          }
        }
        else {
          //達成系
          frm=new FrameBase(new Point(0,176),
              PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT),
              _frmParts.BACK_HELPTEXT);
          frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);

          // A locked slot still opens the overlay, but it shows only its unlock condition, with no
          // picture or name.
          DrawUtility.drawText(new Point(2*8,200),GetConditionText(_nowpage,_nowSelPos),Color.BLACK, 12,_sysInfo, canvas);
        }
        
        //職業ボタン(復刻なら)
        if((_charPage[_nowSelPos]!=-1)
            &&(_GaneralData._playerHoldData._record.IsRevibed(_charPage[_nowSelPos]))) {
          //itemA
          Rect  tempRect=_frmParts.BACK_JOBSELBACK;
          // Job buttons appear only for an unlocked, revived slot. The button whose index equals
          // _nowSelClass gets the selected background, and each label sits 16 pixels right and 4
          // down inside its button.
          if(_nowSelClass==0) {
            tempRect=_frmParts.BACK_JOBSELBACK_SELECTED;
          }
          frm=new FrameBase(new Point(_rectJob[0].left,_rectJob[0].top),
              PartsBase.GetPartsSize(tempRect),
              tempRect);
          frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
          frm=new FrameBase(new Point(_rectJob[0].left+2*8,_rectJob[0].top+1*4),
              PartsBase.GetPartsSize(_statusParts.TEXT_1ST),
              _statusParts.TEXT_1ST);
          frm.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
          //itemB
          tempRect=_frmParts.BACK_JOBSELBACK;
          if(_nowSelClass==1) {
            tempRect=_frmParts.BACK_JOBSELBACK_SELECTED;
          }
          frm=new FrameBase(new Point(_rectJob[1].left,_rectJob[1].top),
              PartsBase.GetPartsSize(tempRect),
              tempRect);
          frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
          frm=new FrameBase(new Point(_rectJob[1].left+2*8,_rectJob[1].top+1*4),
              PartsBase.GetPartsSize(_statusParts.TEXT_2ND),
              _statusParts.TEXT_2ND);
          frm.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
          //itemC
          tempRect=_frmParts.BACK_JOBSELBACK;
          if(_nowSelClass==2) {
            tempRect=_frmParts.BACK_JOBSELBACK_SELECTED;
          }
          frm=new FrameBase(new Point(_rectJob[2].left,_rectJob[2].top),
              PartsBase.GetPartsSize(tempRect),
              tempRect);
          frm.draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
          frm=new FrameBase(new Point(_rectJob[2].left+2*8,_rectJob[2].top+1*4),
              PartsBase.GetPartsSize(_statusParts.TEXT_3RD),
              _statusParts.TEXT_3RD);
          frm.draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
        }
      }
    }
  }


  /**
   * 背景
   * @param canvas
   * @param paint
   */
  private void DrawBackTitle(Canvas canvas,Paint paint) {
    // Full-screen background, drawn first so that every later part paints over it.
    FrameBase   frm=new FrameBase(new Point(0,0),
        PartsBase.GetPartsSize(_backPic.BACK_GROUND_PICTURESIZE),
        _backPic.BACK_GROUND_PICTURESIZE);
    frm.draw(_backPic._bmpUse, _sysInfo, canvas, paint);
  }

  /**
   * メニューのボタン描画まとめ
   * @param canvas
   * @param paint
   */
  public  void  DrawButton(Canvas canvas,Paint paint) {
    // Highlights the plate whose mode matches _nowmode, one mode per plate. Only the first plate
    // carries a label (back); the other three show the empty plate text.
    boolean modeSelect=false;
    //戻る
    modeSelect=(_nowmode==Gamemode.MenuBattle)?true:false;
    DrawSingleMenu(new Point(_menus[0].left,_menus[0].top),
        _baseMenu.PLATE_TEXT_BACK,
        canvas,paint,modeSelect);

    modeSelect=false;
    modeSelect=(_nowmode==Gamemode.MenuParty)?true:false;
    DrawSingleMenu(new Point(_menus[1].left,_menus[1].top),
        _baseMenu.PLATE_TEXT_EMPTY,
        canvas,paint,modeSelect);

    modeSelect=false;
    modeSelect=(_nowmode==Gamemode.MenuShop)?true:false;
    DrawSingleMenu(new Point(_menus[2].left,_menus[2].top),
        _baseMenu.PLATE_TEXT_EMPTY,
        canvas,paint,modeSelect);

    modeSelect=false;
    modeSelect=(_nowmode==Gamemode.MenuOther)?true:false;
    DrawSingleMenu(new Point(_menus[3].left,_menus[3].top),
        _baseMenu.PLATE_TEXT_EMPTY,
        canvas,paint,modeSelect);
  }

  /**
   * Draws one plate and its label. Selection switches both arrays to index 1, while the size
   * always comes from index 0, so a selected variant is drawn at the size of the unselected one.
   */
  public void DrawSingleMenu(Point topPoint,Rect[] menuPic,Canvas canvas,Paint paint,boolean modeselect) {
    //ベース
    FrameBase   frm=new FrameBase(topPoint,
        PartsBase.GetPartsSize(_baseMenu.PLATE_BACK[0]),
        _baseMenu.PLATE_BACK[(modeselect)?1:0]);
    frm.draw(_baseMenu._bmpUse, _sysInfo, canvas, paint);
    // Label offset below the plate top: 16 pixels when selected, 24 otherwise, so a selected label
    // sits 8 pixels higher.
    int useY=(modeselect)?0*16+1*16:0*16+3*8;
    //文字
    frm=new FrameBase(new Point(topPoint.x,topPoint.y+useY),
        PartsBase.GetPartsSize(menuPic[0]),
        menuPic[(modeselect)?1:0]);
    frm.draw(_baseMenu._bmpUse, _sysInfo, canvas, paint);
  }

  @Override
  /**
   * Release時
   */
  protected void OnRelease(MotionEvent event) {
    // The touch position is converted through the system info into the layout space that every hit
    // area in this class uses.
    Point point=_sysInfo.GetPosition(event.getX(),event.getY());

    // Taps only record requests here, and Action applies slot, page and job changes on its next
    // frame. Several taps before one update therefore keep only the last request of each kind.
    if(_gameFlow==0) {
      // Back plate: sets sound id 0, requests the move to the other menu and saves the player data
      // through the system's editor in the same tap.
      if(RegionUtility.IsPointInRect(point, _menus[0])) {
        _GaneralData._playerHoldData._playsoundID=0;
        SetNextMode(Gamemode.MenuOther);
        SetChangeMode(true);

        _GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
      }
      
      // The panels do not overlap, so at most one slot index is requested. Tapping a locked slot
      // also opens the overlay, which then shows its condition.
      for(int dList=0;dList<_panelRegion.length;dList++) {
        if(RegionUtility.IsPointInRect(point, _panelRegion[dList])) {
          _nextSelPos=dList;
        }
      }
      
      // Next and previous are separate areas at opposite ends, so a tap requests at most one page
      // step.
      if(RegionUtility.IsPointInRect(point, _nextRegion)) {
        _pushKind=1;
      }
      if(RegionUtility.IsPointInRect(point, _prevRegion)) {
        _pushKind=-1;
      }
    }
    else if(_gameFlow==1) {
      // Set when a job button is hit. Any other tap in the overlay closes it, including every tap
      // when the job buttons are not shown.
      boolean usePush=false;
      

      //なかにある場合
      if((_nowSelPos!=-1)&&(_charPage[_nowSelPos]!=-1)
          &&(_GaneralData._playerHoldData._record.IsRevibed(_charPage[_nowSelPos]))) {
        //3つは無条件
        for(int jList=0;jList<_rectJob.length;++jList) {
          // A hit on the job that is already selected still counts as a press and keeps the
          // overlay open.
          if(RegionUtility.IsPointInRect(point,_rectJob[jList])) {
            _nextSelClass=jList;
            usePush=true;
          }
        }
      }

      //職業ボタン以外なら詳細を閉じる
      if(!usePush) {
        // Close request: the job resets to 0, and -2 tells Action to clear the selected slot on
        // its next frame.
        _nextSelClass=0;
        _nextSelPos=-2;
      }
    }
  }
}
