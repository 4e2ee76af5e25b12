/*
 * Shows the lock screen: the chosen wallpaper, a clock, battery, call and message widgets, a live
 * signal icon, an ad banner and a slide-to-unlock button. onCreate fixes the setup order.
 * initClock loads the typeface, init applies it and wires the slider, and initPowerAndSignal
 * registers a signal listener that writes into the icon init looked up. onDestroy removes that
 * listener. Releasing a drag near the far end of the track calls onBackPressed, and a shorter drag
 * animates the button back.
 */
package com.fenmezo.lock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.clickscode.allahscreenlock.R;
import com.lock.common.ScreenLockActivity;

@SuppressLint("ClickableViewAccessibility")
public class LockScreenActivity extends ScreenLockActivity {

	private TextView tvUnlock;
	/**
	 * Loaded in initClock and reused by init for the unlock hint, so initClock must run first or
	 * the hint gets a null typeface.
	 */
	private Typeface tf;
	private ImageView ivSignal;
	private FrameLayout slideLayout;
	private Button slideButton;
	/**
	 * Kept in a field so onDestroy can unregister the same instance.
	 */
	private SignalListener signalListener;

	/*
	 * initialize text color, signal level from provided xml files,
	 * battery level and signal level widget
	 */
	private void initPowerAndSignal() {
		ImageView btnPhone = (ImageView) wrapperView.findViewById(R.id.ivPhone);
		ImageView btnMesg = (ImageView) wrapperView.findViewById(R.id.ivMesg);
		initLogsWidget(btnPhone, btnMesg, Color.RED, Typeface.BOLD, false);

		LinearLayout batLayout = (LinearLayout) wrapperView.findViewById(R.id.batLayout);
		initBatteryWidget(batLayout, R.xml.charge_level_icons, R.drawable.crg, 3, 10, Color.WHITE);

		signalListener = new SignalListener();
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Callbacks may arrive from here on and set ivSignal's level, so init must already have
		// assigned ivSignal.
		telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	}

	// initialize date time
	private void initClock() {
		TextView tvTime = (TextView) wrapperView.findViewById(R.id.tv_time);
		TextView tvDate = (TextView) wrapperView.findViewById(R.id.tv_date);
		tf = Typeface.createFromAsset(getAssets(), "KOKILA.TTF");
		initClockWidget(tvTime, tvDate, tf);
	}

	private void init() {
		ImageView background = (ImageView) wrapperView.findViewById(R.id.background);
		// The wallpaper index saved by WallpaperActivity picks the background; with nothing saved,
		// index 0 is used.
		background.setImageResource(ImageAdapter.images[prefs.getInt("position", 0)]);
		ivSignal = (ImageView) wrapperView.findViewById(R.id.ivSignal);
		// The signal icon is a level-list resource; SignalListener picks among its entries with
		// setImageLevel.
		ivSignal.setImageResource(R.xml.signal_level_icons);
		tvUnlock = (TextView) wrapperView.findViewById(R.id.shimmer_tv);
		tvUnlock.setTypeface(tf);
		slideLayout =(FrameLayout) wrapperView.findViewById(R.id.slideLayout);
		slideButton=(Button)wrapperView.findViewById(R.id.ivslideButton);
		slideButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch ( event.getAction() ) {
		        case MotionEvent.ACTION_DOWN: 
		        // Touching the button hides the hint text until the drag is released.
		        tvUnlock.setVisibility(View.GONE);
		        break;
		        case MotionEvent.ACTION_UP:
		        float x=event.getX();
		        // Releasing counts as unlock only at or beyond 85% of the track width, with x
		        // taken relative to the button. For example, a 400px track needs x >= 340.
		        if(x>=slideLayout.getWidth()*0.85){
		        	onBackPressed();
		        	break;
		        }else{
		        // Otherwise the button slides from the release point back to its start over 300
		        // ms. The hint reappears after the same 300 ms, so it shows once the button is
		        // home.
		        TranslateAnimation slide = new TranslateAnimation(x,
 				   0, 0,0);
	            slide.setDuration(300);
	            slideButton.startAnimation(slide);
	            slide.setFillAfter(true); 
	            Handler handler=new Handler();
	            handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						tvUnlock.setVisibility(View.VISIBLE);
					}
				}, 300); 
		        break;
		        }
		        case MotionEvent.ACTION_MOVE:
		        int xPos=(int)event.getX(); 
		        int frameWidth=slideLayout.getWidth();
		        int buttonWidth=slideButton.getWidth();
		        // The button follows the finger only while 0 < x < track width minus button width,
		        // so it never runs past either end. With a 400px track and an 80px button, x from
		        // 1 to 319 moves it.
		        if( xPos < frameWidth - buttonWidth &&xPos > 0&& event.getX() <= slideLayout.getWidth() && event.getX() >= 0) {
		 		   // A zero-duration translation with fill-after pins the drawn button at the
		 		   // finger's x. Only the drawing moves; the view's layout position stays put.
		 		   TranslateAnimation slide = new TranslateAnimation(event.getX(),
		            		   event.getX(), 0,0);
		            slide.setDuration(0);
		            slide.setFillAfter(true);  
		            slideButton.startAnimation(slide);
		 	      } 
		        break;
		    }
			// Returning false leaves the event unconsumed, so the button's own touch handling
			// still runs.
			return false;
		  }
		});
	}

	// handles on create event of activity
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout id is assigned before super.onCreate. All later lookups go through
		// wrapperView.
		layout = R.layout.iphone_lock_activity;
		super.onCreate(savedInstanceState);
		initClock();
		init();
		initPowerAndSignal();
		LinearLayout adLayout = (LinearLayout) wrapperView.findViewById(R.id.adLayout);
		initAdMob(adLayout, getString(R.string.adMobId));
	}

	@Override
	protected void onDestroy() {
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(signalListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	class SignalListener extends PhoneStateListener {
		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			super.onSignalStrengthsChanged(signalStrength);
			// GSM strength is 0 to 31, or 99 when unknown. It is passed straight in as the
			// drawable level, so the level-list ranges decide which icon shows.
			int signalValue = signalStrength.getGsmSignalStrength();
			ivSignal.setImageLevel(signalValue);
		}
	}

}
