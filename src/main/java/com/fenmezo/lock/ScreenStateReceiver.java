/*
 * Brings LockScreenActivity forward whenever the screen turns off or on. Both actions send the
 * same intent, and any other action is ignored.
 */
package com.fenmezo.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * this receiver launches the lock screen when the screen turns off or on
 */
public class ScreenStateReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			Intent launch = new Intent(context, LockScreenActivity.class);
			// NEW_TASK is required to start an activity from a receiver's context. SINGLE_TOP
			// reuses the lock screen if it is already on top instead of stacking another copy.
			launch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launch);
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			Intent launch = new Intent(context, LockScreenActivity.class);
			launch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launch);
		}
	}

}
