/*
 * Holds device-wide state: the display size and density read from the WindowManager, scale factors
 * against a 320x480 base, purchase flags, preferences and the Bluetooth connection objects. The
 * constructor has to run first, because it reads the display and builds the BlueToothManager whose
 * adapter CreateServer and CreateClient use. GetPosition divides raw touch coordinates by the
 * scale factors to map them into base coordinates. IsBonusArmy and IsPaied summarise the purchase
 * flags for callers.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface;

import NorraFen.AxesAsyncHttpRequest;

import Communication.BlueToothClient;
import Communication.BlueToothManager;
import Communication.BlueToothServer;
import Communication.DeviceFoundReciver;
import Communication.ReadWriteCommunication;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class GameSystemInfo {

	public SharedPreferences _AppPref;
	/**
	 * Each call returns a new editor from _AppPref, so _AppPref must be assigned before this is
	 * used.
	 */
	public SharedPreferences.Editor GetEditor() { return _AppPref.edit(); }
	public SharedPreferences.Editor _AppEditor;

	public BlueToothServer _server;
	public BlueToothClient _client;
	public DeviceFoundReciver _devfound;
	public ReadWriteCommunication _comm;

	public boolean[] _AppInstalled = new boolean[8]; // インストール済みのアプリ
	public boolean _isRemoveAd = false; //広告消去
	public boolean _isDropx2 = false; // ドロップ2倍
	public boolean _isPlusTeam = false; // 編成強化Plus
	public boolean _freeCost = false; //コスト消費なし
	public boolean[] _isArmyPlus = new boolean[8]; // アーミー補正強化 - 種類
	public boolean _isBonusArmy = false; // ボーナスアーミー
	public boolean _isVsCharUnlock = false; // VSキャラ開放

	public AxesAsyncHttpRequest _httpResult;


	// ゲーム画面のサイズパラメータ
	int _BaseWidth = 320;
	/**
	 * Every scale factor and every mapped touch position is relative to this 320x480 base.
	 */
	int _BaseHeight = 480;
	int _GameSizeBase;
	int _WidthOffset;
	int _GameSizeRun;
	int _RunWidth;
	int _RunHeight;
	float _density; //ピクセルの密度(160pxをベースにする現在の端末の密度)

	float _ScaleWidth; // ドット表現のための拡大縮小係数
	float _ScaleHeight; // ドット表現のための拡大縮小係数

	float _GameSizeRatio; // ベースサイズと実機の比率

	public BlueToothManager _bluethoothManager;

	public GameSystemInfo(WindowManager wm){
		//ゲーム表示サイズを実機から取得
		_RunWidth = wm.getDefaultDisplay().getWidth();
		_RunHeight = wm.getDefaultDisplay().getHeight();

		//Dpi取得
		//Display（画面表示）の基本的な情報を取り扱うクラス
		//DisplayMetrics.・・・Displayの属性をJavaオブジェクトとして利用できるようにするクラス

		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		this._density = dm.density;

		// 拡大縮小率算出
		_ScaleWidth = (float)_RunWidth / (float)_BaseWidth;
		// Example: a 720x1280 display gives 2.25 across and about 2.667 down. Width and height
		// scale independently, so the base aspect ratio is not preserved.
		_ScaleHeight = (float)_RunHeight / (float)_BaseHeight;

		// 拡大縮小率(ゲーム自体)
		_GameSizeRatio = (float)_GameSizeRun / (float)_GameSizeBase;

		_bluethoothManager = new BlueToothManager(BluetoothAdapter.getDefaultAdapter());

	}

	public float GetScaleW(){
		return _ScaleWidth;
	}

	public float GetScaleH(){
		return _ScaleHeight;
	}

	public int GetNowWidth(){
		return _RunWidth;
	}

	public int GetNowHeight(){
		return _RunHeight;
	}

	public float GetDensity(){
		return _density;
	}

	//リソースファイルから画像を生成
	public static Bitmap DecordResource(Resources _r,int _rdID){
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// Turning off density scaling makes the bitmap keep its stored pixel size whatever the
		// device density is.
		opt.inScaled=false;
	    return BitmapFactory.decodeResource(_r,_rdID,opt);
	}

	//タップ位置を画面サイズから正確な位置に合わせる
	public Point GetPosition(float x,float y){
		// Example: on a 720x1280 display a tap at (360, 640) maps to (160, 240). The int cast
		// truncates any fraction toward zero.
		float nowx = x/this._ScaleWidth;
		float nowy = y/this._ScaleHeight;
		return new Point((int)nowx,(int)nowy);
	}

	public Point GetPosition(Point pos){
		return this.GetPosition(pos.x, pos.y);
	}

	public void CreateServer(){
		// Replaces any previous server reference and starts the new one at once, using the adapter
		// held by the manager from the constructor.
		this._server = new BlueToothServer(this._bluethoothManager._adapter);
		this._server.start();
	}

	public void CreateClient(BluetoothDevice d){
		this._client = new BlueToothClient(d,this._bluethoothManager._adapter);
		this._client.start();
	}

	public boolean IsBonusArmy(){

		int cnt = 0;
		// Counts the set entries across all eight army-plus slots.
		for(int i = 0; i < this._isArmyPlus.length; ++i){
			if(this._isArmyPlus[i]) cnt++;
		}

		// True only when at least three of the eight slots are set.
		return 3 <= cnt;

	}

	public boolean IsPaied(){

		// Returns on the first purchase found: any of these five flags or any army-plus slot
		// counts.
		if(this._isRemoveAd) return true;
		if(this._isDropx2) return true;
		if(this._isPlusTeam) return true;
		if(this._freeCost) return true;
		if(this._isVsCharUnlock) return true;

		for(int i = 0; i < this._isArmyPlus.length; ++i){
			if(this._isArmyPlus[i]) return true;
		}

		return false;

	}

}
