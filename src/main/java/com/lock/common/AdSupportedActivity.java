package com.lock.common;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;

public class AdSupportedActivity extends Activity {

	protected SharedPreferences prefs;
	protected StartAppAd startAppAd;

	protected void initStartApp(String appId) {
		startAppAd = new StartAppAd(this, appId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("lock_prefs", MODE_PRIVATE);
	}

	protected void initAdMob(LinearLayout layout, String adUnitId) {
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(adUnitId);
		layout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
}
