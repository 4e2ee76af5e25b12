package com.lock.common;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.CallLog;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScreenLockActivity extends AdSupportedActivity {

	protected int layout;
	protected View wrapperView;
	private List<BroadcastReceiver> receivers = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		wrapperView = getLayoutInflater().inflate(layout, null);
		setContentView(wrapperView);
	}

	private void register(BroadcastReceiver receiver, String action) {
		receivers.add(receiver);
		registerReceiver(receiver, new IntentFilter(action));
	}

	protected void initClockWidget(final TextView time, final TextView date, Typeface tf) {
		time.setTypeface(tf);
		date.setTypeface(tf);
		final String format = prefs.getBoolean("is_12", false) ? "h:mm" : "HH:mm";
		BroadcastReceiver tick = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Date now = new Date();
				time.setText(DateFormat.format(format, now));
				date.setText(DateFormat.format("EEEE, d MMMM", now));
			}
		};
		tick.onReceive(this, null);
		register(tick, Intent.ACTION_TIME_TICK);
	}

	protected void initBatteryWidget(LinearLayout layout, int levelIcons, int chargingIcon, int spacing,
			int textSize, int textColor) {
		final TextView percent = new TextView(this);
		percent.setTextSize(textSize);
		percent.setTextColor(textColor);
		final ImageView level = new ImageView(this);
		level.setImageResource(levelIcons);
		int gap = (int) (spacing * getResources().getDisplayMetrics().density);
		level.setPadding(gap, 0, gap, 0);
		final ImageView charging = new ImageView(this);
		charging.setImageResource(chargingIcon);
		charging.setVisibility(View.GONE);
		layout.addView(percent);
		layout.addView(level);
		layout.addView(charging);
		register(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				int value = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
						/ intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
				percent.setText(value + "%");
				level.setImageLevel(value);
				int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
				charging.setVisibility(status == BatteryManager.BATTERY_STATUS_CHARGING
						|| status == BatteryManager.BATTERY_STATUS_FULL ? View.VISIBLE : View.GONE);
			}
		}, Intent.ACTION_BATTERY_CHANGED);
	}

	protected void initLogsWidget(ImageView phone, ImageView mesg, int color, int style, boolean showZero) {
		drawCount(phone, count(CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE + "=? AND " + CallLog.Calls.NEW + "=?",
				String.valueOf(CallLog.Calls.MISSED_TYPE), "1"), color, style, showZero);
		drawCount(mesg, count(Uri.parse("content://sms/inbox"), "read=?", "0"), color, style, showZero);
	}

	private int count(Uri uri, String selection, String... args) {
		Cursor cursor = getContentResolver().query(uri, null, selection, args, null);
		if (cursor == null)
			return 0;
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	private void drawCount(ImageView icon, int count, int color, int style, boolean showZero) {
		if (count == 0 && !showZero)
			return;
		Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setTypeface(Typeface.defaultFromStyle(style));
		paint.setTextSize(bitmap.getHeight() / 2f);
		paint.setTextAlign(Paint.Align.RIGHT);
		new Canvas(bitmap).drawText(String.valueOf(count), bitmap.getWidth(), bitmap.getHeight() / 2f, paint);
		icon.setImageBitmap(bitmap);
	}

	@Override
	public void onBackPressed() {
		if (prefs.getBoolean("isSound", false))
			new ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME)
					.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
		finish();
	}

	@Override
	protected void onDestroy() {
		for (BroadcastReceiver receiver : receivers)
			unregisterReceiver(receiver);
		super.onDestroy();
	}
}
