/*
 * Settings screen for three flags in prefs: "isActivate", "isSound" and "is_12". Each on* handler
 * flips one flag, commits it and swaps the matching icon. The activate toggle also starts or stops
 * ScreenLockService, whose flag BootCompleteReceiver reads at boot. init runs once from onCreate:
 * it syncs the icons to the stored values and builds the ad banner that onResume and onPause
 * drive. onBackgroundClick opens WallpaperActivity.
 */
package com.fenmezo.lock;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.clickscode.allahscreenlock.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lock.common.AdSupportedActivity;
import com.startapp.android.publish.StartAppAd;

/**
 * provide lock screen set up
 */
public class SettingActivity extends AdSupportedActivity {

	public static final String PASS = "password";
	private ImageView ivActivate;
	private ImageView ivSound;
	private ImageView ivFormat;
	private TextView tvMoreApps;
	private TextView tvActivate;
	private TextView tvSound;
	private TextView tvFormat;
	private TextView tvAppName;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The ad SDK is initialised before super.onCreate runs, and the splash is shown before the
		// content view is set.
		initStartApp(getString(R.string.startAppId));
		super.onCreate(savedInstanceState);
		StartAppAd.showSplash(this, savedInstanceState);
		setContentView(R.layout.setting_layout);
		init();
	}

	public void onBackgroundClick(View v) {
		startActivity(new Intent(this, WallpaperActivity.class));
	}

	private void init() {
		Typeface tf = Typeface.createFromAsset(getAssets(), "KOKILA.TTF");
		tvAppName = (TextView) findViewById(R.id.appName);
		tvAppName.setTypeface(tf);
		tvActivate = (TextView) findViewById(R.id.tvActivate);
		tvActivate.setTypeface(tf);
		tvSound = (TextView) findViewById(R.id.tvSound);
		tvSound.setTypeface(tf);
		tvFormat = (TextView) findViewById(R.id.tvFormat);
		tvFormat.setTypeface(tf);
		tvMoreApps = (TextView) findViewById(R.id.tvMore);
		tvMoreApps.setTypeface(tf);
		ivActivate = (ImageView) findViewById(R.id.ivActivate);
		// On every creation the service is started or stopped to match the stored flag, so it
		// follows the preference even if it was in another state.
		if (prefs.getBoolean("isActivate", false)) {
			ivActivate.setImageResource(R.drawable.on);
			startService(new Intent(this, ScreenLockService.class));
		} else {
			ivActivate.setImageResource(R.drawable.off);
			stopService(new Intent(this, ScreenLockService.class));
		}

		ivSound = (ImageView) findViewById(R.id.ivSound);
		if (prefs.getBoolean("isSound", false)) {
			ivSound.setImageResource(R.drawable.on);
		} else {
			ivSound.setImageResource(R.drawable.off);
		}

		ivFormat = (ImageView) findViewById(R.id.ivFormat);
		// A true flag means 12-hour format; unset or false means 24-hour.
		if (prefs.getBoolean("is_12", false)) {
			ivFormat.setImageResource(R.drawable.h_12);
		} else {
			ivFormat.setImageResource(R.drawable.h_24);
		}
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		// The banner is created in code and added to the layout container. Because init runs in
		// onCreate, adView is already set when onResume and onPause use it.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.adMobId));
		adLayout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder()
								.build();
		adView.loadAd(adRequest);
	}

	public void onActivate(View v) {
		if (prefs.getBoolean("isActivate", false)) {
			ivActivate.setImageResource(R.drawable.off);
			// commit writes synchronously, so the flag is saved before the service is stopped and
			// before the next boot reads it.
			prefs.edit().putBoolean("isActivate", false).commit();
			stopService(new Intent(this, ScreenLockService.class));
			Toast.makeText(getBaseContext(), "Lock screen disabled", Toast.LENGTH_SHORT).show();
		} else {
			ivActivate.setImageResource(R.drawable.on);
			prefs.edit().putBoolean("isActivate", true).commit();
			startService(new Intent(this, ScreenLockService.class));
			Toast.makeText(getBaseContext(), "Lock screen enabled", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Only the stored flag and icon change here; nothing else on this screen reads "isSound".
	 */
	public void onSound(View v) {
		if (prefs.getBoolean("isSound", false)) {
			ivSound.setImageResource(R.drawable.off);
			prefs.edit().putBoolean("isSound", false).commit();
		} else {
			ivSound.setImageResource(R.drawable.on);
			prefs.edit().putBoolean("isSound", true).commit();
		}
	}

	/**
	 * Same toggle pattern as onSound: the icon always shows the value just committed.
	 */
	public void onTimeFormat(View v) {
		if (prefs.getBoolean("is_12", false)) {
			ivFormat.setImageResource(R.drawable.h_24);
			prefs.edit().putBoolean("is_12", false).commit();
		} else {
			ivFormat.setImageResource(R.drawable.h_12);
			prefs.edit().putBoolean("is_12", true).commit();
		}
	}

	public void onMoreAppsClick(View v) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
		startActivity(i);
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		adView.pause();
	}

	@Override
	public void onBackPressed() {
		// The ad object sees the back press first, then normal back handling finishes the
		// activity.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
}
