package com.fenmezo.lock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToneGenerator;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.clickscode.allahscreenlock.R;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

	private Application context = RuntimeEnvironment.getApplication();
	private ShadowApplication app = shadowOf(context);
	private SharedPreferences prefs = context.getSharedPreferences("lock_prefs", Application.MODE_PRIVATE);

	private <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	private int icon(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private void assertStarted(Class<?> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
	}

	private void send(String action) {
		context.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void settingsShowSavedFlagsAndMatchTheService() {
		prefs.edit().putBoolean("isActivate", true).putBoolean("is_12", true).commit();
		SettingActivity activity = open(SettingActivity.class);
		assertEquals(R.drawable.on, icon(activity, R.id.ivActivate));
		assertEquals(R.drawable.off, icon(activity, R.id.ivSound));
		assertEquals(R.drawable.h_12, icon(activity, R.id.ivFormat));
		assertStarted(ScreenLockService.class, app.getNextStartedService());
	}

	@Test
	public void lockToggleFlipsFlagIconAndService() {
		SettingActivity activity = open(SettingActivity.class);
		assertEquals(R.drawable.off, icon(activity, R.id.ivActivate));
		assertStarted(ScreenLockService.class, app.getNextStoppedService());
		activity.findViewById(R.id.ivActivate).performClick();
		assertTrue(prefs.getBoolean("isActivate", false));
		assertEquals(R.drawable.on, icon(activity, R.id.ivActivate));
		assertStarted(ScreenLockService.class, app.getNextStartedService());

		activity.findViewById(R.id.ivActivate).performClick();
		assertFalse(prefs.getBoolean("isActivate", true));
		assertStarted(ScreenLockService.class, app.getNextStoppedService());
	}

	@Test
	public void soundAndTimeFormatTogglesFlipTheirFlags() {
		prefs.edit().putBoolean("isSound", true).commit();
		SettingActivity activity = open(SettingActivity.class);
		activity.findViewById(R.id.ivSound).performClick();
		activity.findViewById(R.id.ivFormat).performClick();
		assertFalse(prefs.getBoolean("isSound", true));
		assertEquals(R.drawable.off, icon(activity, R.id.ivSound));
		assertTrue(prefs.getBoolean("is_12", false));
		assertEquals(R.drawable.h_12, icon(activity, R.id.ivFormat));
	}

	@Test
	public void moreAppsAndBackgroundOpenTheirScreensAndBackCloses() {
		SettingActivity activity = open(SettingActivity.class);
		activity.findViewById(R.id.tvMore).performClick();
		assertEquals(Intent.ACTION_VIEW, app.getNextStartedActivity().getAction());

		ArrayList<View> background = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(background, "Background", View.FIND_VIEWS_WITH_TEXT);
		background.get(0).performClick();
		assertStarted(WallpaperActivity.class, app.getNextStartedActivity());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pickingPreviewsAndSetStoresTheIndex() {
		WallpaperActivity activity = open(WallpaperActivity.class);
		((Gallery) activity.findViewById(R.id.bgGallery)).performItemClick(null, 1, 1);
		assertEquals(ImageAdapter.images[1], icon(activity, R.id.ivImage));
		activity.findViewById(R.id.btnSet).performClick();
		assertEquals(1, prefs.getInt("position", -1));
	}

	@Test
	public void screenOffBringsUpTheLockScreenWhileTheServiceRuns() {
		ServiceController<ScreenLockService> service = Robolectric.buildService(ScreenLockService.class).create();
		send(Intent.ACTION_SCREEN_OFF);
		Intent launch = app.getNextStartedActivity();
		assertStarted(LockScreenActivity.class, launch);
		assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		service.destroy();
		send(Intent.ACTION_SCREEN_OFF);
		assertNull(app.getNextStartedActivity());
	}

	@Test
	public void bootStartsTheServiceOnlyWhenTheLockIsOn() {
		send(Intent.ACTION_BOOT_COMPLETED);
		assertNull(app.getNextStartedService());

		prefs.edit().putBoolean("isActivate", true).commit();
		send(Intent.ACTION_BOOT_COMPLETED);
		assertStarted(ScreenLockService.class, app.getNextStartedService());
	}

	@Test
	public void lockScreenShowsTheSavedWallpaperAndTimeFormat() {
		prefs.edit().putInt("position", 2).putBoolean("is_12", true).commit();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT-" + System.currentTimeMillis() / 3600000 % 24));
		String before = DateFormat.format("h:mm", System.currentTimeMillis()).toString();
		LockScreenActivity activity = open(LockScreenActivity.class);
		String time = ((TextView) activity.findViewById(R.id.tv_time)).getText().toString();
		assertTrue(time, time.equals(before) || time.equals(DateFormat.format("h:mm", System.currentTimeMillis())));
		assertEquals(ImageAdapter.images[2], icon(activity, R.id.background));
	}

	@Test
	public void closedLockScreenStopsSignalUpdates() {
		Activity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().destroy().get();
		assertEquals(0, shadowOf((TelephonyManager) activity.getSystemService("phone")).getEventFlags());
	}

	private LockScreenActivity release(boolean sound, double fraction) {
		prefs.edit().putBoolean("isSound", sound).commit();
		LockScreenActivity activity = open(LockScreenActivity.class);
		View button = activity.findViewById(R.id.ivslideButton);
		float x = (float) Math.ceil(activity.findViewById(R.id.slideLayout).getWidth() * fraction);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 0, 0));
		return activity;
	}

	@Test
	public void slidingPastTheMarkUnlocksWithToneOnlyWhenSoundIsOn() {
		assertTrue(release(false, 0.9).isFinishing());
		assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
		assertTrue(release(true, 0.85).isFinishing());
		assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
	}

	@Test
	public void shortReleaseStaysLockedAndTheHintReturns() {
		LockScreenActivity activity = release(true, 0.8);
		assertFalse(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.shimmer_tv).getVisibility());
	}

	@Test
	public void batteryBroadcastShowsPercentageLevelAndChargingMark() {
		LockScreenActivity activity = open(LockScreenActivity.class);
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 21)
				.putExtra(BatteryManager.EXTRA_SCALE, 50)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
		shadowOf(Looper.getMainLooper()).idle();
		LinearLayout widget = (LinearLayout) activity.findViewById(R.id.batLayout);
		assertEquals("42%", ((TextView) widget.getChildAt(0)).getText().toString());
		assertEquals(42, ((ImageView) widget.getChildAt(1)).getDrawable().getLevel());
		assertEquals(View.VISIBLE, widget.getChildAt(2).getVisibility());
	}

	@Test
	public void missedCallIsCountedOnThePhoneIcon() {
		RoboCursor missedCall = new RoboCursor();
		missedCall.setResults(new Object[][] { { 1 } });
		shadowOf(context.getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, missedCall);
		LockScreenActivity activity = open(LockScreenActivity.class);
		assertNotEquals(R.drawable.phone, icon(activity, R.id.ivPhone));
		assertEquals(R.drawable.mesg, icon(activity, R.id.ivMesg));
	}
}
