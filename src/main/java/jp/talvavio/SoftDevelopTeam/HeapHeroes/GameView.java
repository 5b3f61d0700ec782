/*
 * Runs the game on a SurfaceView. The constructor builds a GameBody from the app resources and the
 * shared GameSystemInfo, loads held player data, and registers for surface callbacks. While the
 * surface exists, one background thread ticks every 50 ms: it advances the current mode, draws it,
 * plays its sounds and switches modes when asked. On each tick, every request flag raised by the
 * mode is cleared and then turned into a call on the parent GameMain activity. Touch events and
 * activity results go to whichever mode is current. Destroying the surface stops the loop and
 * waits for it before player data is saved and shared data is disposed.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.SpecialEvents;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode.ModeBase;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

/**
 * SurfaceViewを継承した画面表示部分に関する実装を行う
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {
    //ゲーム制御
    private GameBody _gamebody;


    /**
     * Frame number handed to the current mode's Action. It is read and incremented only on the
     * game-loop thread, once per tick, after the value is passed.
     */
    private int framecount;
    /**  ゲームループ用のスケジューラー */
    private ScheduledExecutorService executor;

    /**
     * Target of every request forwarded below. Each forwarder checks it for null, so without an
     * activity those requests do nothing.
     */
    private GameMain _parentActivity;


    /**
     * The GameSystemInfo is handed to GameBody, and its preferences are then read to load player
     * data. Those preferences must therefore be usable before the view is built.
     */
    public GameView(GameMain activity,Context context,GameSystemInfo sigoto){
        super(context);
        //クラスのメインActivity取得
        _parentActivity = activity;

        Resources rs = context.getResources();
        // GameBody has to exist before the next line, which reaches into its general data to load
        // the selected character.
        _gamebody = new GameBody(rs, sigoto);
        //パラメーターをロードする　ここで選択されているキャラクターのデータがロードされる
        _gamebody._GeneralData._playerHoldData.LoadData(sigoto._AppPref);

        //サーフェスホルダー取得
        SurfaceHolder  surfaceholder = getHolder();
        //コールバックを登録
        surfaceholder.addCallback(this);

        //ビューをフォーカスさせないとタッチイベントは取得できない
        setFocusable(true);
        requestFocus();
    }

    /**
     *  Surfaceが生成された時に呼ばれる。
     *  この時にUIスレッド以外のスレッドでゲームループを開始する。
     */
    public void surfaceCreated(SurfaceHolder holder) {


        //ゲームのタスクを生成して描画タスクを生成する
        executor = Executors.newSingleThreadScheduledExecutor();
        // The first tick runs 50 ms after creation and then every 50 ms, about 20 per second.
        // Under fixed rate, a tick that overruns makes later ticks start late, but ticks never
        // overlap. An exception escaping run stops all later ticks.
        executor.scheduleAtFixedRate(new Runnable() {
            public void run() {
                // A tick can start before GameBody is ready. In that case it simply does nothing.
                if(_gamebody == null)
                    return;
                // The mode is read once per tick, so the flag checks below still talk to the mode
                // that raised them even after ModeChange has swapped in the next mode.
                ModeBase now = _gamebody.GetNowMode();
                //モードのフレーム処理
                now.Action(framecount++);

                //描画処理
                doDraw();

                //音の再生
                now.PlaySound();



                //次のモードに設定がある場合切り替える
                if(now.IsChangeMode()){
                    // The switch comes after drawing and sound, so the new mode first acts and
                    // draws on the next tick.
                    _gamebody.ModeChange();
                }
                //おすすめページ表示
                if(now.IsShowRate()){
                    // Each flag is cleared before its handler runs, so the request fires once
                    // rather than on every following tick.
                    now.SetRateMode(false);
                    Showrate();
                }
                //更新情報表示
                if(now.IsShowMore()){
                    now.SetMoreMode(false);
                    Showmore();
                }
                //ヘルプ表示
                if(now.IsShowHelp()){
                    now.SetMoreHelp(false);
                    ShowHelp();
                }
                //ソーシャルサービストゥイート
                if(now.IsShowTweet()){
                    now.SetShowTweet(false);
                    ShowTweet();
                }
                //Appc表示要求
                if(now.IsShowAppc()){
                    now.SetAppcMode(false);
                    ShowAppc();
                }
                //アイテムショップ店のモードが指定されるので表示する
                if(now.IsShowShop())
                {
                    // The shop id is read first because the next call clears it to an empty
                    // string.
                    String shopid = now.GetShopID();
                    now.SetShowShop(false, "");
                    ShowShop(shopid);
                }
                //重い処理系統イベント処理（♯重いもの）
                if(now.GetSpecialEvent() == SpecialEvents.EnableBluetooth)
                {
                    // Each special event is reset to none before it is handled, so the Bluetooth
                    // action is not started again 50 ms later.
                    now.SetSpecialEvent(SpecialEvents.none);
                    ActivateBluetooth();
                }
                if(now.GetSpecialEvent() == SpecialEvents.WaitConnectionBluetooth)
                {
                    now.SetSpecialEvent(SpecialEvents.none);
                    WaitConnectBluetooth();
                }
                if(now.GetSpecialEvent() == SpecialEvents.SearchConnectionBluetooth)
                {
                    now.SetSpecialEvent(SpecialEvents.none);
                    DetectConnectBluetooth();
                }
                if(now.GetSpecialEvent() == SpecialEvents.SearchConnectionCancel)
                {
                    now.SetSpecialEvent(SpecialEvents.none);
                    DetectConnectCancel();
                }
                if(now.IsShowInterstitial())
                {
                    //インタースティシャルディスプレイ
                    now.SetShowInterstitial(false);
                    // An interstitial request is handled after the Bluetooth events in the same
                    // tick.
                    ShowDispAd();
                }

            }
            // 50 ミリ秒のループ
        }, 50, 50, TimeUnit.MILLISECONDS );

    }

    /**
     * 描画処理  を実装する
     */
    protected void doDraw() {
        // lockCanvas returns null when the surface is not available, for example while it is being
        // destroyed. That frame is then skipped without drawing.
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null)
            return;
        canvas.save();
        //背景をモードの背景色で塗りつぶす。
        canvas.drawColor(_gamebody.GetNowMode()._BackColor);

        // Mode に処理を委譲する
        _gamebody.GetNowMode().Draw(canvas);


        //スクリーン情報を復元して画面を完成させる
        canvas.restore();
        // This must pair with the lockCanvas above, or the surface stays locked and later frames
        // cannot draw.
        getHolder().unlockCanvasAndPost(canvas);
    }

    /**
     *  サイズが変わったときの処理
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Only logs. The new width and height are not passed to the game.
        Log.d(this.getClass().getName(), "surfaceChanged");

    }

    /**
     * Surfaceが破棄された時に呼ばれる
     * ここでマルチタスクを終了させる。
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        //タスクスケジューラーを終了
        executor.shutdown();
        try {
            // Waits without a time limit for any tick still running. Without this wait, a frame
            // could draw or act on images that DestoryData is about to release.
            executor.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag. Saving and cleanup below still run after an interrupt.
            Thread.currentThread().interrupt();
        }

        //パラメーターを保存する
        _gamebody._GeneralData._playerHoldData.SaveData(_gamebody._sysInfo._AppEditor);

        //ここですべてのイメージを破棄する
        _gamebody._GeneralData.DestoryData();

        Log.d(this.getClass().getName(), "surfaceDestroyed");
    }


    /** タッチした際に呼ばれる */
    public boolean onTouchEvent(MotionEvent event){
        // Mode に処理を委譲する
        _gamebody.GetNowMode().TouchAction(event);

        // Returning true consumes the gesture, so the move and up events that follow are also
        // delivered here.
        return true;
    }

    /**
     * レジューム時の処理を行う。（ここでサウンドを作り直す）
     * @param c
     */
    public void OnResume(Context c){
        // OnPause disposes the sound box, so here it is rebuilt and the BGM stored in _lastBgm is
        // resumed.
        if(_gamebody._GeneralData != null &&
                _gamebody._GeneralData._SoundBox != null)
        {
            _gamebody._GeneralData._SoundBox.CreateSoundBox(c);
            _gamebody._GeneralData._SoundBox.SetPlayMusic(_gamebody._GeneralData._gameParameter._lastBgm);
            _gamebody._GeneralData._SoundBox.ResumeBgm();
        }

    }

    /**
     * 画面を一時停止させる。サウンドを破棄し音を止める
     */
    public void OnPause(){
        // Both null checks guard calls made before the general data or sound box exist.
        if(_gamebody._GeneralData != null &&
                _gamebody._GeneralData._SoundBox != null)
        {
            //再生中のBGMを記憶する
            _gamebody._GeneralData._gameParameter._lastBgm = _gamebody._GeneralData._SoundBox.GetNowPlayingBGM();
            // The sound is stopped before the box is disposed.
            _gamebody._GeneralData._SoundBox.StopSound();
            _gamebody._GeneralData._SoundBox.Dispose();
        }
    }


    /**
     * 無線有効化とりあえずの対処
     */
    public void ActivateBluetooth() {
        if (_parentActivity != null) {
            _parentActivity.ActivateBluetooth(_gamebody._sysInfo);
        }
    }

    //接続待ち
    public void WaitConnectBluetooth()
    {
        if(_parentActivity != null)
        {
            _parentActivity.WaitConnectBluetooth(_gamebody._sysInfo);
        }
    }

    public void DetectConnectBluetooth()
    {
        if(_parentActivity != null)
        {
            _parentActivity.DetectConnectBluetooth(_gamebody._sysInfo);
        }
    }

    public void DetectConnectCancel()
    {
        if(_parentActivity != null)
        {
            // Forwards the cancel of a connection search to the activity method under the name it
            // has there.
            _parentActivity.DetectConnectCanel(_gamebody._sysInfo);
        }
    }

    /**
     * 無線有効化後
     *
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (_gamebody != null) {
            // Results of activities started by the game go to the mode current at the time the
            // result arrives.
            _gamebody.GetNowMode().onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Appcレーティングページ表示 */
    public void Showrate()
    {
        if(_parentActivity != null)
        {
            _parentActivity.ShowRate();
        }
    }

    /** Appcmore表示 */
    public void Showmore()
    {
        if(_parentActivity != null)
        {
            _parentActivity.ShowMore();
        }
    }
    /** Appcヘルプ表示 */
    public void ShowHelp()
    {
        if(_parentActivity != null)
        {
            //どのモードかを書く
            if(_gamebody._nowmode._nowmode == Gamemode.PremiumMode)
            {
                // In PremiumMode, a help request opens ShowPainment instead of the help page.
                _parentActivity.ShowPainment();
            }else{
                _parentActivity.ShowHelp();
            }
        }
    }

    /** Appcタイトル表示 */
    public void ShowAppc()
    {
        if(_parentActivity != null)
        {
            //とりあえず今のところAppcirkusの広告は非表示にすることにする
        }
    }

    /** ツイート表示 */
    public void ShowTweet()
    {
        if(_parentActivity != null)
        {
            // The tweet text is read from the game parameters when the request is handled, not
            // when it was raised.
            _parentActivity.ShowTweet(_gamebody._GeneralData._gameParameter._tweettext);
        }
    }

    /**　アイテムショップ表示 */
    public void ShowShop(String id)
    {
        if(_parentActivity != null)
        {
            // The shop id taken from the mode selects which purchase option is shown.
            _parentActivity.WatchPayOption(id);
        }
    }
    public void ShowDispAd()
    {
        if(_parentActivity != null)
        {
            _parentActivity.displayInterstitial();
        }
    }



    /** Bluetoothをキャンセル */
    public void OnDestory() {
        //すべてのThreadを破棄する
        if(_gamebody._sysInfo._comm != null && _gamebody._sysInfo._comm.isAlive())
        {
            // Each of the three communication threads is cancelled only if it exists and is still
            // alive. Threads that never started or have already ended are left alone.
            _gamebody._sysInfo._comm.Cancel();
        }
        if (_gamebody._sysInfo._server != null && _gamebody._sysInfo._server.isAlive()) {
            _gamebody._sysInfo._server.Cancel();
        }
        if (_gamebody._sysInfo._client != null && _gamebody._sysInfo._client.isAlive()) {
            _gamebody._sysInfo._client.Cancel();
        }
    }

}
