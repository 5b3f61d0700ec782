// Stand-in for the ad SDK's full-screen ad: loading marks it ready, showing uses it up; no ad is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private String _adUnitId;
	private boolean _loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		_adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		_loaded = true;
	}

	public boolean isLoaded() {
		return _loaded;
	}

	public void show() {
		_loaded = false;
	}
}
