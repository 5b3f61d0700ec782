/*
 * Hosts the game as an Activity. It builds a vertical layout with the game view above a banner ad,
 * loads an interstitial, and binds the in-app billing service. Purchases go from WatchPayOption
 * through the store's purchase screen to onActivityResult, and owned items are read again through
 * GetPaidItemList whenever the service connects. Both paths end in PaymentEffect, which sets flags
 * on the shared GameSystemInfo. Other activity results, such as the Bluetooth enable and
 * discoverability requests, are passed on to the game view, and ad visibility changes are posted
 * through callhandler.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes;

import Communication.DeviceFoundReciver;

import Data.AxesInstallInfo;

import Utility.ShopItemUtlity;
import Utility.ShopUtility;

import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main Activity.
 *
 */
public class GameMain extends Activity {

	//Advertise
	AdView _adView;
	InterstitialAd interstitial;

	private int Ad_HeightSize = 50;
	/**
	 * Name of the private shared-preferences file. Its reader and editor are stored on _sysInfo.
	 */
	private String STR_PREF_KEY = "DataScores";

	private GameView gameView;	 	// gameView  Class
	/**
	 * Shared with the game view. PaymentEffect writes purchase flags here, and the ad tasks read
	 * them when they run.
	 */
	private GameSystemInfo _sysInfo = null; // device infomation

	// UI thread handler
	Handler callhandler;

	// google play billing service.
	private ServiceConnection serviceConnection = null;
	/**
	 * Null until onServiceConnected runs, and null again after a disconnect. WatchPayOption and
	 * GetPaidItemList return early while it is null.
	 */
	private IInAppBillingService billingService = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Vertical stacking places the game view on top and the banner below it.
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

		callhandler = new Handler();

		//ビリングサービス起動
		StandbyMoneytizeModule();

		//システム情報取得
		_sysInfo = new GameSystemInfo(getWindowManager()); 

		callhandler = new Handler();

		//Other Apk Check.
		for(int i=0; i<AxesInstallInfo.CHECK_INSTALL_APK_LIST.length; i++)
			_sysInfo._AppInstalled[i] = AxesInstallInfo.CheckApkInstall(i, this);

		//Preference Read.
		_sysInfo._AppPref = getSharedPreferences(STR_PREF_KEY, Activity.MODE_PRIVATE);
		// The editor is created once here and stored beside the preferences it writes to.
		_sysInfo._AppEditor = _sysInfo._AppPref.edit();

		LinearLayout.LayoutParams params = 
				new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		params.weight = 0.0f;

		// Create an ad.
		_adView = new AdView(this);
		_adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		_adView.setAdSize(AdSize.SMART_BANNER);
		_adView.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));

		// Initiate a generic request to load it with an ad.
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		_adView.loadAd(adRequest);

		//adMob位置調整
		int layoutHeight=(int)(_sysInfo.GetNowHeight()*0.84);

		// Create a gameview.
		gameView = new GameView(this,this,_sysInfo);
		gameView.setLayoutParams(params);

		// The game view gets the full screen width and 84% of the screen height. For example, a
		// 1280-pixel-tall screen gives (int)(1280*0.84) = 1075 pixels, and the rest is left for
		// the banner.
		layout.addView(gameView,_sysInfo.GetNowWidth(),layoutHeight);
		// The banner's width and height are the smart-banner size from the com.google.ads SDK,
		// each multiplied by GetDensity to turn it into pixels.
		layout.addView(_adView,(int)((float)(com.google.ads.AdSize.SMART_BANNER).getWidth() * _sysInfo.GetDensity())
				  ,(int)((float)(com.google.ads.AdSize.SMART_BANNER).getHeight() * _sysInfo.GetDensity()));

		// Keeps the display from dimming or locking while this activity's window is shown.
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Create the interstitial
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		// Create ad request.
		com.google.android.gms.ads.AdRequest adInterstitialRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adInterstitialRequest);

		setContentView(layout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Lifecycle events are passed on to the game view, and on resume it also receives this
		// activity.
		if (gameView != null)
			gameView.OnResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (gameView != null)
			gameView.OnPause();
	}

	/**
	 * Process when activity destroy.
	 */
	@Override
	protected void onDestroy() {
		// billing service destroy
		if (serviceConnection != null)
			unbindService(serviceConnection);

		//destroy view
		gameView.OnDestory();

		// The billing binding and the game view are released before the base class finishes
		// destruction.
		super.onDestroy();
	}

	/**
	 * Showing Rate..
	 */
	public void ShowRate() {

		// Opens the store listing for this game's package in whichever app handles the view
		// intent.
		Uri uri = Uri.parse("http://market.android.com/details?id=jp.talvavio.SoftDevelopTeam.HeapHeroes");
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);

	}

	/**
	 * Showing More use Browse.
	 */
	public void ShowMore() {

		// Opens a web page in the app the system picks for ACTION_VIEW.
		Uri uri = Uri.parse("http://studio.example/workpage.html");
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);

	}

	public void ShowTweet(String shareMessage) {
		// The message is appended to the query string unchanged, so the caller must supply text
		// that is already usable in a URL.
		String tweetUrl = "https://twitter.com/intent/tweet?text=" + shareMessage;
		Uri uri = Uri.parse(tweetUrl);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		startActivity(intent);
	}

	public void ShowHelp() {

		Uri uri = Uri.parse("http://studio.example/game/index.html");
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}

	public void ShowPainment() {
		Uri uri = Uri.parse("http://studio.example/game/payment.html");
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}

	/**
	 * Activate bluetooth.
	 * @param sysinfo
	 */
	public void ActivateBluetooth(GameSystemInfo sysinfo){

		// Does nothing on a device without Bluetooth support.
		if(!sysinfo._bluethoothManager.IsSupported()) return;
		// When Bluetooth is already on, the game view gets the same result an accepted enable
		// request would produce (RESULT_OK with null data), so it handles both cases through one
		// path.
		if(sysinfo._bluethoothManager.IsEnabled()){
			//有効なら要求せずにそのまま結果を渡す
			gameView.onActivityResult(sysinfo._bluethoothManager.RESULT_REQUEST_BLUETOOTH_ACTIVATE, RESULT_OK, null);
			return;
		}

		//Intent for activate.
		Intent intentBtEnabled = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		// The user's answer arrives in onActivityResult, which passes non-billing request codes to
		// the game view.
		startActivityForResult(intentBtEnabled, sysinfo._bluethoothManager.RESULT_REQUEST_BLUETOOTH_ACTIVATE);
	}

	/**
	 * Connect bluetooth.
	 * @param sysInfo
	 */
	public void WaitConnectBluetooth(GameSystemInfo sysInfo){

		if(!sysInfo._bluethoothManager.IsSupported()) return;
		if(!sysInfo._bluethoothManager.IsEnabled()) return;

		//Intent for connect.
		Intent intentDetectable = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
		// Asks the system to keep the device discoverable for 60 seconds. Android reports the
		// granted duration as the result code, or RESULT_CANCELED if the user refuses.
		intentDetectable.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 60);
		startActivityForResult(intentDetectable,sysInfo._bluethoothManager.RESULT_REQUEST_CONNECTION);
	}

	/**
	 * Starts a device scan. Found devices are delivered to a new DeviceFoundReciver, which is also
	 * stored in sysInfo._devfound so the game can read what it collects.
	 */
	public void DetectConnectBluetooth(GameSystemInfo sysInfo){

		if(!sysInfo._bluethoothManager.IsSupported()) return;
		if(!sysInfo._bluethoothManager.IsEnabled()) return;

		//Receiver for found devices.
		DeviceFoundReciver dfReciver = new DeviceFoundReciver();
		IntentFilter dfFilter = new IntentFilter();
		dfFilter.addAction(BluetoothDevice.ACTION_FOUND);
		// Only ACTION_FOUND broadcasts reach the receiver.
		registerReceiver(dfReciver, dfFilter);

		sysInfo._devfound = dfReciver;

		// A scan that is already running is cancelled first, so startDiscovery always begins a
		// fresh one.
		if(sysInfo._bluethoothManager._adapter.isDiscovering()) sysInfo._bluethoothManager._adapter.cancelDiscovery();

		sysInfo._bluethoothManager._adapter.startDiscovery();
	}

	/**
	 * Stops a running scan. The receiver stored in _devfound stays registered.
	 */
	public void DetectConnectCanel(GameSystemInfo sysInfo){

		if(!sysInfo._bluethoothManager.IsSupported()) return;
		if(!sysInfo._bluethoothManager.IsEnabled()) return;

		if(sysInfo._bluethoothManager._adapter.isDiscovering()) 
			sysInfo._bluethoothManager._adapter.cancelDiscovery();
	}

	/**
	 * StandbyMoneytize Module.
	 */
	private void StandbyMoneytizeModule()
	{
		//assign service.
		serviceConnection = new ServiceConnection(){

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				// Wraps the binder in the billing interface so later purchase and query calls go
				// to the store app.
				billingService = IInAppBillingService.Stub.asInterface(service);

				//Check payment.
				List<String> paidedItemIds = GetPaidItemList();

				// Every product the user already owns is applied again each time the service
				// connects. This restores purchase flags after a restart without a new purchase.
				for(int i=0,len=paidedItemIds.size(); i<len; i++){
					PaymentEffect(paidedItemIds.get(i));
				}
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				// With the service gone, purchase and query calls return early until it
				// reconnects.
				billingService = null;
			}
		};

		// A SecurityException from bindService is caught and ignored. billingService then stays
		// null, and no store purchases take effect.
		try{

			//replacement service.
			Intent serviceItent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			// Setting the package limits the bind to the Play Store's own billing service.
			serviceItent.setPackage("com.android.vending");

			//bind service.
			bindService(serviceItent, serviceConnection, Context.BIND_AUTO_CREATE);

		}catch(SecurityException e){
		}
	}

	/**
	 * Activate billing. And UX.
	 */
	public void WatchPayOption(String productId){

		// billing service not connected yet.
		if(billingService == null) return;

		// Either exception is ignored, so a failed request simply shows no purchase screen.
		try{

			//get BuyIntent for buy item.
			Bundle buyItent = billingService.getBuyIntent(3, getPackageName(), productId, "inapp", "developerPayload");

			// Billing API version 3 is used. The bundle's RESPONSE_CODE decides whether a purchase
			// screen is available to launch.
			int response = buyItent.getInt("RESPONSE_CODE");

			if(ShopUtility.BILLING_RESPONSE_RESULT_OK == response){

				//activity for activate BuyIntent popup.
				PendingIntent pendingIntent = buyItent.getParcelable("BUY_INTENT");

				// The purchase screen is started for a result under BILLING_ACTIVITY_ID, which
				// sends its reply to the billing branch of onActivityResult.
				startIntentSenderForResult(pendingIntent.getIntentSender(),ShopUtility.BILLING_ACTIVITY_ID, new Intent(), Integer.valueOf(0), Integer.valueOf(0),Integer.valueOf(0));
			}

		}catch(RemoteException e){

		}catch(IntentSender.SendIntentException e){

		}
	}

	/**
	 * Show item lists of paided.
	 */
	public List<String> GetPaidItemList(){

		// Returns an empty list when the service is not bound, the remote call fails, or the
		// response is not OK.
		List<String> paidList = new ArrayList<String>();

		if(billingService == null) return paidList;
		try{

			//get paided item infomation from google play storage.
			Bundle ownedItems = billingService.getPurchases(3, getPackageName(),"inapp",null);
			int response = ownedItems.getInt("RESPONSE_CODE");

			if(ShopUtility.BILLING_RESPONSE_RESULT_OK == response){
				// Each entry is a JSON purchase record, and only its productId is kept. An entry
				// that fails to parse is skipped without stopping the loop.
				List<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

				for(int i=0; i<ownedSkus.size(); ++i){

					try{
						String sku = ownedSkus.get(i);
						JSONObject jsonObj = new JSONObject(sku);

						paidList.add(jsonObj.getString("productId"));
					}
					catch(JSONException e){
					}
				}
			}
		}catch(RemoteException e){
		}

		return paidList;
	}

	/**
	 * Process after Activity of ActivityResult.
	 */
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){

		// The request code picks the handler: billing replies are handled here and every other
		// code goes to the game view.
		if(requestCode == ShopUtility.BILLING_ACTIVITY_ID){

			//case billing responce.
			String purchaseData = null;

			// A reply without a RESPONSE_CODE extra reads as 0.
			int response = data.getIntExtra("RESPONSE_CODE",0);
			if(resultCode == RESULT_OK && response == ShopUtility.BILLING_RESPONSE_RESULT_OK){

				purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");

				try{

					JSONObject jsonObj = new JSONObject(purchaseData);

					// Only purchaseState "0" applies the item. Any other state, or malformed JSON,
					// leaves the flags unchanged.
					if(jsonObj.getString("purchaseState").equals("0")){
						PaymentEffect(jsonObj.getString("productId"));
					}
				}
				catch(JSONException e){
				}
			}
		}
		else{
			// This covers Bluetooth results and any other requests the game view started.
			gameView.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Activate effect from serve items on game.
	 * @param productId
	 */
	private void PaymentEffect(String productId){

		//remove advertise on main.
		 if(productId.equals(ShopItemUtlity.REMOVE_ADOPTION))
		 {
			 // The checks are independent ifs, but the constants are all different strings, so one
			 // call changes the flags of at most one product. The remove-ad flag is set before
			 // StopAd because the posted task hides the banner only when the flag is true.
			 _sysInfo._isRemoveAd = true;
			 StopAd();
		 }

		//advance drop rate...
		 if(productId.equals(ShopItemUtlity.DROP_OPTION))
		 {
			 _sysInfo._isDropx2 = true;
		 }

		//Unnecessary summoning cost...
		 if(productId.equals(ShopItemUtlity.FREE_COST))
		 {
			 _sysInfo._freeCost = true;
		 }

		//Raise total main army count...
		 if(productId.equals(ShopItemUtlity.TEAM_PLUS))
		 {
			 _sysInfo._isPlusTeam = true;
		 }

		 if(productId.equals(ShopItemUtlity.VSUNLOCK))
		 {
			 _sysInfo._isVsCharUnlock = true;
		 }

		 if(productId.equals(ShopItemUtlity.VALUE_PACK))
		 {
			 // The value pack grants the other single-flag items (remove ad, drop x2, free cost,
			 // team plus and versus unlock) plus _isBonusArmy. It does not set any of the eight
			 // _isArmyPlus entries.
			 _sysInfo._freeCost = true;
			 _sysInfo._isPlusTeam = true;
			 _sysInfo._isDropx2 = true;
			 _sysInfo._isRemoveAd = true;
			 _sysInfo._isBonusArmy = true;

			 _sysInfo._isVsCharUnlock = true;

			 StopAd();
		 }

		//multiplied main...
		 if(productId.equals(ShopItemUtlity.ARMY10PLUS_1))
		 {
			 // ARMY10PLUS_n maps to index n-1 of _isArmyPlus, so for example ARMY10PLUS_3 sets
			 // _isArmyPlus[2].
			 _sysInfo._isArmyPlus[0] = true;
		 }

		 if(productId.equals(ShopItemUtlity.ARMY10PLUS_2))
		 {
			 _sysInfo._isArmyPlus[1] = true;
		 }

		 if(productId.equals(ShopItemUtlity.ARMY10PLUS_3))
		 {
			 _sysInfo._isArmyPlus[2] = true;
		 }

		 if(productId.equals(ShopItemUtlity.ARMY10PLUS_4))
		 {
			 _sysInfo._isArmyPlus[3] = true;
		 }

		 if(productId.equals(ShopItemUtlity.ARMY10PLUS_5))
		 {
			 _sysInfo._isArmyPlus[4] = true;
		 }

		 if(productId.equals(ShopItemUtlity.ARMY10PLUS_6))
		 {
			 _sysInfo._isArmyPlus[5] = true;
		 }

		 if(productId.equals(ShopItemUtlity.ARMY10PLUS_7))
		 {
			 _sysInfo._isArmyPlus[6] = true;
		 }

		 if(productId.equals(ShopItemUtlity.ARMY10PLUS_8))
		 {
			 _sysInfo._isArmyPlus[7] = true;
		 }

		 // _isBonusArmy is only ever set to true, so once IsBonusArmy reports true or the value
		 // pack is applied, it stays set.
		 if(_sysInfo.IsBonusArmy())
			 _sysInfo._isBonusArmy = true;
	}

	/**
	 * Displaying Interstitial..
	 */
	public void displayInterstitial() {

		// Posting to callhandler runs the ad work on the thread that created the handler in
		// onCreate, whichever thread calls this method.
		callhandler.post(new Runnable() {
			@Override
			public void run() {

				// The ad shows only when ads have not been removed and the interstitial has
				// finished loading; otherwise the call does nothing.
				if(!_sysInfo._isRemoveAd){

					// Any exception while showing is caught and ignored, so a failing ad leaves
					// the game running.
					try{
						// Show interstitial.
						if (interstitial.isLoaded()) {
							interstitial.show();
						}
					}
					catch(Exception e){

					}
				}
			}
		});
	}

	/**
	 * Stop Showing Advertise.
	 */
	public void StopAd() {

		// Returns at once if the banner was never created.
		if(_adView == null) return;
		callhandler.post(new Runnable() {
			@Override
			public void run() {
				// The flag is read again when the task runs, so only a purchase that has set
				// _isRemoveAd hides the banner.
				if(_sysInfo._isRemoveAd){
					try{
						// INVISIBLE hides the banner but keeps its space in the layout, so the
						// game view's size does not change.
						if(_adView != null) _adView.setVisibility(View.INVISIBLE);
					}
					catch(Exception e){

					}
				}
			}
		});

	}
}
