/*
 * On each broadcast it receives, starts ScreenLockService only when the "isActivate" flag in
 * "lock_prefs" is true. SettingActivity toggles that flag, and a missing flag counts as false.
 */
package com.fenmezo.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootCompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = context.getSharedPreferences("lock_prefs", Context.MODE_PRIVATE);
		boolean isActivate = prefs.getBoolean("isActivate", false);
		if (isActivate)
			context.startService(new Intent(context, ScreenLockService.class));
	}

}
