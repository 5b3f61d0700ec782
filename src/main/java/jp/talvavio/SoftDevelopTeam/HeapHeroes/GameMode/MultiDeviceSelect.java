/*
 * Runs the Bluetooth connection screen of multiplayer setup, in a host or client role fixed at
 * construction. Action polls each frame for the server or client held in the shared system info to
 * report its read/write streams ready. It then stores that link's comm in the system info and
 * switches to party selection. Draw layers the background, a status bar, an animated waiting panel
 * (host) or up to five found devices (client), a help line, the bottom buttons and the effects.
 * OnRelease handles the back button, which cancels the attempt, and a client's tap on a device
 * row, which creates the client; onActivityResult creates the host's server.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import Effect.EffectManager;

import GameObjects.BitmapNumber;
import GameObjects.FrameBase;

import CyleNor.BackFrameParts;
import CyleNor.BaseMenuPlateParts;
import CyleNor.MultiParts;
import CyleNor.PartsBase;
import CyleNor.PartsFactory;
import CyleNor.StageBackGround;
import CyleNor.StatusParts;

import Utility.DrawUtility;
import Utility.RegionUtility;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.List;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.BattleMode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.SpecialEvents;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.R;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.Generaldata;

import static android.app.Activity.RESULT_CANCELED;

public class MultiDeviceSelect extends ModeBase {
    StageBackGround _backPic;
    BaseMenuPlateParts _baseMenu;
    BitmapNumber _bmpNum;
    BackFrameParts _frmParts;
    StatusParts _statusParts;
    MultiParts _multiParts;

    //メニュー領域
    Rect _menus[] = {
            new Rect(0, 336, 80, 400),
            new Rect(80, 336, 160, 400),
            new Rect(160, 336, 240, 400),
            new Rect(240, 336, 320, 400),
    };

    /**
     * Chosen at construction; picks the host or client branch when polling for a connection,
     * drawing the middle panel, choosing help text and cancelling on back.
     */
    boolean _isHost;
    //ホスト用
    int _gameFrm;
    //エフェクトマネージャ
    EffectManager _manager;
    /**
     * Set by the first device tap and not cleared anywhere in this class, so later taps on the
     * list are ignored and at most one client is created per screen instance.
     */
    boolean _isDeviceSelected;
    //デバイスリスト
    Rect _deviceListBtn[] = {
            new Rect(16,80,304,112),
            new Rect(16,120,304,152),
            new Rect(16,160,304,192),
            new Rect(16,200,304,232),
            new Rect(16,240,304,272),
    };

    public MultiDeviceSelect(boolean isHost,Gamemode nowmode,Resources resource,Generaldata gdata, GameSystemInfo info) {
        super(nowmode,resource,gdata,info);

        //それぞれ初期化
        _BackColor=Color.BLACK;

        _backPic = PartsFactory.GetMenuBackGroundPicture(resource);
        _baseMenu=new BaseMenuPlateParts(resource);
        // Digit and glyph sheet used by DrawTopFrm for the user name and the power, gold and star
        // counters.
        _bmpNum = new BitmapNumber(GameSystemInfo.DecordResource(resource, R.drawable.systemnumbers));
        _frmParts=new BackFrameParts(resource);
        _statusParts =new StatusParts(resource);
        _multiParts=new MultiParts(resource);

        //BGM再生
        _GaneralData._SoundBox.BgmPlay(-1, _GaneralData._playerHoldData._isplayBGM);

        //エフェクトマネージャ生成
        _manager = new EffectManager();

        _isHost=isHost;
    }
    @Override
    public void Action(int gameFrm) {
        // Exit is deferred so the frame counter still advances on the frame a connection
        // completes, and the mode change is requested once, at the end.
        boolean isExit=false;
        if(_isHost) {
            // In this class the server is only created from onActivityResult, so the null check
            // keeps the host polling until the connection request has been accepted.
            if ((_sysInfo._server != null)
                    && (_sysInfo._server.IsCreatedRWIO())) {
                //スレーブとの接続準備完了
                _GaneralData._gameParameter.ResetVsCount();
                // Both roles store their link in the same shared field, so whatever reads
                // _sysInfo._comm does not need to know which side connected.
                _sysInfo._comm = _sysInfo._server.GetComm();
                SetNextMode(Gamemode.MenuMultiPartySelect);
                isExit = true;
            }
        }else{
            //スレーブ
            if((_sysInfo._client!=null)&&(_sysInfo._client.IsCreatedRWIO())){
                // Mirrors the host branch with the client object.
                _GaneralData._gameParameter.ResetVsCount();
                _sysInfo._comm = _sysInfo._client.GetComm();
                SetNextMode(Gamemode.MenuMultiPartySelect);
                isExit=true;
            }
        }
        //カウンタ加算
        _gameFrm++;
        // The counter runs 0..99; because 100 is a multiple of 4, the waiting icon index
        // _gameFrm%4 goes 0,1,2,3 up to 99%4=3 and then wraps to 0 with no skipped animation step.
        if(99<_gameFrm)
        {
            _gameFrm=0;
        }

        //フラグチェック
        if(isExit) {
            SetChangeMode(true);
        }
    }

    @Override
    public void Draw(Canvas canvas) {
        // One Paint per frame, shared by every draw call below.
        Paint paint = new Paint();
        // Order sets layering: background first, then panels and buttons, with effects last so
        // they overlay everything.
        DrawBackTitle(canvas, paint);
        //メニュー描画
        DrawMenu(canvas, paint);
        //ボタン描画
        DrawButton(canvas, paint);
        //エフェクトマネージャ描画
        _manager.DrawEffects(_GaneralData._playerHoldData, _sysInfo, canvas, paint);
    }

    private void DrawTopFrm(Canvas canvas,Paint paint){
        //最上部フレーム
        (new FrameBase(new Point(0,0),PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT),_frmParts.BACK_HELPTEXT))
                .draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
        //名前
        //ユーザー名描画
        (new FrameBase(new Point(8,0),PartsBase.GetPartsSize(_statusParts.TEXT_NAME),_statusParts.TEXT_NAME)).
                draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
        // Each entry of the name array is drawn 16 px right of the previous one from x 8, y 16;
        // the third entry (lp 2) lands at x 40.
        for (int lp = 0; lp < _GaneralData._playerHoldData._userName.length; lp++) {
            _bmpNum.DrawText(new Point(8 + 16 * lp, 0 + 16), _GaneralData._playerHoldData._userName[lp], _sysInfo, canvas, paint);
        }

        //最大火力
        (new FrameBase(new Point(80, 0), PartsBase.GetPartsSize(_statusParts.ICON_MAXPOW), _statusParts.ICON_MAXPOW)).
                draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
        _bmpNum.DrawSmallNumber(new Point(80 + 72, 0 + 16), _GaneralData._playerHoldData._record._maxpow, 0, _sysInfo, canvas, paint, true);

        //所持金
        (new FrameBase(new Point(80+96, 4), PartsBase.GetPartsSize(_statusParts.ICON_GOLD), _statusParts.ICON_GOLD)).
                draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
        // Gold and star values share x 248 and sit at y 4 and y 20, beside their icons drawn at
        // the same heights.
        _bmpNum.DrawSmallNumber(new Point(80+96 + 72, 0 + 4), _GaneralData._playerHoldData._pinfo._gold, 0, _sysInfo, canvas, paint, true);
        //所持スター
        (new FrameBase(new Point(80+96, 20), PartsBase.GetPartsSize(_statusParts.ICON_STAR), _statusParts.ICON_STAR)).
                draw(_statusParts._bmpUse, _sysInfo, canvas, paint);
        _bmpNum.DrawSmallNumber(new Point(80+96 + 72, 0 + 20), _GaneralData._playerHoldData._pinfo._star, 0, _sysInfo, canvas, paint, true);
    }

    private void DrawMenu(Canvas canvas, Paint paint) {
        //トップフレーム描画
        DrawTopFrm(canvas,paint);
        //中段フレーム
        Point pos=new Point(8,48);
        (new FrameBase(pos,PartsBase.GetPartsSize(_frmParts.BACK_MINI_TITLE_FRM),_frmParts.BACK_MINI_TITLE_FRM)).
                draw(_frmParts._bmpUse, _sysInfo, canvas, paint);
        //デバイス選択
        (new FrameBase(new Point(pos.x+8,pos.y+4),PartsBase.GetPartsSize(_multiParts.TEXT_DEVICESELECT),_multiParts.TEXT_DEVICESELECT)).
                draw(_multiParts._bmpUse, _sysInfo, canvas, paint);

        // The host has no list, so its waiting panel reuses the third row (_deviceListBtn[2], top
        // 160), the middle of the five client rows.
        if(_isHost){
            //接続待ち
            Point point=new Point(_deviceListBtn[2].left,_deviceListBtn[2].top);
            //枠
            (new FrameBase(point,PartsBase.GetPartsSize(_multiParts.MENU_BACKFRM_DEVICE),_multiParts.MENU_BACKFRM_DEVICE)).
                    draw(_multiParts._bmpUse, _sysInfo, canvas, paint);
            //アイコン
            (new FrameBase(new Point(point.x+8,point.y+8),PartsBase.GetPartsSize(_multiParts.ICON_WAITING[_gameFrm%4]),_multiParts.ICON_WAITING[_gameFrm%4])).
                    draw(_multiParts._bmpUse, _sysInfo, canvas, paint);
            (new FrameBase(new Point(point.x+264,point.y+8),PartsBase.GetPartsSize(_multiParts.ICON_WAITING[_gameFrm%4]),_multiParts.ICON_WAITING[_gameFrm%4])).
                    draw(_multiParts._bmpUse, _sysInfo, canvas, paint);
            //テキスト
            (new FrameBase(new Point(point.x+112,point.y+8),PartsBase.GetPartsSize(_multiParts.TEXT_WAITING),_multiParts.TEXT_WAITING)).
                    draw(_multiParts._bmpUse, _sysInfo, canvas, paint);

        }else {
            //デバイスリスト
            if (_sysInfo._devfound != null) {
                // The list is read again on every frame, so devices found while the screen is open
                // appear without extra work here.
                List<BluetoothDevice> devices = _sysInfo._devfound.GetDevices();
                int count = devices.size();
                if (0 < count) {
                    final int maxDevice = 5;
                    // Capped at five, the number of rows in _deviceListBtn; with eight devices
                    // only the first five are drawn, and OnRelease applies the same cap so rows
                    // and hit areas line up by index.
                    count = Math.min(count, maxDevice);
                    for (int lp = 0; lp < count; lp++) {
                        //枠
                        (new FrameBase(new Point(_deviceListBtn[lp].left,_deviceListBtn[lp].top),PartsBase.GetPartsSize(_multiParts.MENU_BACKFRM_DEVICE),_multiParts.MENU_BACKFRM_DEVICE)).
                                draw(_multiParts._bmpUse, _sysInfo, canvas, paint);
                        //テキスト
                        (new FrameBase(new Point(_deviceListBtn[lp].left+8,_deviceListBtn[lp].top+8),PartsBase.GetPartsSize(_multiParts.TEXT_DEVICE),_multiParts.TEXT_DEVICE)).
                                draw(_multiParts._bmpUse, _sysInfo, canvas, paint);
                        //デバイス名
                        String deviceName = devices.get(lp).getName();
                        // The name starts 72 px into the row, after the TEXT_DEVICE label drawn at
                        // 8 px, with its baseline 20 px below the row top.
                        DrawUtility.drawText(new Point(_deviceListBtn[lp].left+64+8,_deviceListBtn[lp].top+20),deviceName, Color.BLACK,12,_sysInfo,canvas);
                    }
                }
            }
        }

        //ヘルプフレーム
        Point pos2=new Point(0,296);
        String help;
        // Help text follows the role: the host sees waiting guidance, the client sees device
        // selection guidance.
        if(_isHost){
            help=_baseText.MULTI_HOST_HELP;
        }else{
            help=_baseText.MULTI_CLIENT_HELP;
        }

        (new FrameBase(pos2,PartsBase.GetPartsSize(_frmParts.BACK_HELPTEXT),_frmParts.BACK_HELPTEXT)).
                draw(_frmParts._bmpUse, _sysInfo, canvas, paint);

        DrawUtility.drawText(new Point(pos2.x+16,pos2.y+20), help,Color.BLACK,12,_sysInfo,canvas);
    }

    private void DrawBackTitle(Canvas canvas, Paint paint) {
        //ベース
        (new FrameBase(new Point(0,0),PartsBase.GetPartsSize(_backPic.BACK_GROUND_PICTURESIZE),_backPic.BACK_GROUND_PICTURESIZE))
                .draw(_backPic._bmpUse,_sysInfo,canvas,paint);
    }

    public void DrawButton(Canvas canvas, Paint paint) {
        // Only _menus[0] carries a label (back) and is the only button OnRelease tests; the other
        // three plates are drawn empty. The highlight flag compares the current mode with a fixed
        // menu mode per slot.
        DrawSingleMenu(new Point(_menus[0].left, _menus[0].top), _baseMenu.PLATE_TEXT_BACK, canvas, paint, _nowmode == Gamemode.MenuBattle);
        DrawSingleMenu(new Point(_menus[1].left, _menus[1].top), _baseMenu.PLATE_TEXT_EMPTY, canvas, paint, _nowmode == Gamemode.MenuParty);
        DrawSingleMenu(new Point(_menus[2].left, _menus[2].top), _baseMenu.PLATE_TEXT_EMPTY, canvas, paint, _nowmode == Gamemode.MenuShop);
        DrawSingleMenu(new Point(_menus[3].left, _menus[3].top), _baseMenu.PLATE_TEXT_EMPTY, canvas, paint, _nowmode == Gamemode.MenuOther);

    }
    /**
     * Index 0 of src and PLATE_BACK is the normal image and index 1 the selected one; both are
     * drawn at the index-0 size, and selected text sits 8 px higher (offset 16 instead of 24).
     */
    public void DrawSingleMenu(Point point, Rect src[], Canvas canvas, Paint paint, boolean isSelected) {
        //背景
        (new FrameBase(point,PartsBase.GetPartsSize(_baseMenu.PLATE_BACK[0]),_baseMenu.PLATE_BACK[isSelected?1:0]))
                .draw(_baseMenu._bmpUse,_sysInfo,canvas,paint);
        //文字
        int posY=24;
        if(isSelected){
            posY=16;
        }
        (new FrameBase(new Point(point.x,point.y+posY),PartsBase.GetPartsSize(src[0]),src[isSelected?1:0]))
                .draw(_baseMenu._bmpUse,_sysInfo,canvas,paint);
    }

    @Override
    protected void OnRelease(MotionEvent event) {
        // Maps raw touch coordinates into the layout space used by _menus and _deviceListBtn.
        Point touchPos = _sysInfo.GetPosition(event.getX(), event.getY());
        //メニュー操作
        //モード
        Gamemode[] menuMode = {
                Gamemode.MenuMultiEnter,
        };
        //有効モードなら
        for (int lp = 0; lp < menuMode.length; lp++) {
            //現在のモードと一致しない
            if (menuMode[lp] != _nowmode) {
                //メニュー領域内含んでいた
                if (RegionUtility.IsPointInRect(touchPos, _menus[lp])) {
                    // Back aborts whichever connection attempt this role started before leaving
                    // the screen.
                    if (_isHost) {
                        //ホスト
                        if (_sysInfo._server != null) {
                            _sysInfo._server.Cancel();
                        }
                        // Cleared even when it was already null, so the next screen sees no
                        // server.
                        _sysInfo._server = null;
                    } else {
                        //スレーブ
                        if(_sysInfo._client!=null) {
                            _sysInfo._client.Cancel();
                            // The special event is raised only when a client existed to cancel.
                            SetSpecialEvent(SpecialEvents.SearchConnectionCancel);
                        }

                        _sysInfo._client = null;
                    }
                    //PvP設定解除
                    _GaneralData._playerHoldData._playsoundID=0;
                    // With the sound ID reset and battle mode set to None, the saved player data
                    // is left outside any PvP setup.
                    _GaneralData._gameParameter._nowMode = BattleMode.None;
                    //モード設定
                    SetNextMode(menuMode[lp]);
                    //モード変更
                    SetChangeMode(true);
                    //データ保存
                    _GaneralData._playerHoldData.SaveData(_sysInfo.GetEditor());
                }
            }
        }

        //デバイス選択
        if(!_isHost){
            // A client taps a device only once; the host has no rows to hit.
            if(!_isDeviceSelected) {
                if (_sysInfo._devfound != null) {
                    //デバイス選択
                    List<BluetoothDevice> devices = _sysInfo._devfound.GetDevices();
                    int count = devices.size();
                    if (0 < count) {
                        final int maxDevice = 5;
                        count = Math.min(count, maxDevice);
                        for (int lp = 0; lp < count; lp++) {
                            // The first row containing the touch wins; its index maps straight to
                            // devices.get(lp) because drawing used the same order and cap.
                            if (RegionUtility.IsPointInRect(touchPos, _deviceListBtn[lp])) {
                                //選択フラグON
                                _isDeviceSelected=true;
                                //選択された
                                _sysInfo.CreateClient(devices.get(lp));
                                // Raised after the client is created, the same event the back path
                                // raises when it cancels a client.
                                SetSpecialEvent(SpecialEvents.SearchConnectionCancel);
                                return;
                            }
                        }
                        // When devices are listed, a tap that misses every row also ends handling
                        // here.
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the host reacts; a client ignores activity results entirely.
        if (_isHost) {
            // Any other request code is ignored. A canceled result returns to MenuMultiEnter; any
            // other result creates the server, which Action then polls until its streams are
            // ready.
            if (requestCode == _sysInfo._bluethoothManager.RESULT_REQUEST_CONNECTION) {
                //デバイス選択結果
                if (resultCode == RESULT_CANCELED) {
                    //キャンセル
                    //戻る
                    SetNextMode(Gamemode.MenuMultiEnter);
                    //モード変更
                    SetChangeMode(true);
                } else {
                    //成功
                    //サーバーを生成
                    _sysInfo.CreateServer();
                }
            }
        }
    }
}
