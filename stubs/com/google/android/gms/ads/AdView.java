// Stand-in for the ad SDK's banner view: an empty View that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private String _adUnitId;
	private AdSize _adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		_adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		_adSize = adSize;
	}

	public void loadAd(AdRequest request) {
	}
}
