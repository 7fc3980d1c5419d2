/*
 * Handles notification broadcasts: only the GPSNotify kind is acted on. It brings MainActivity to
 * the front and, if its tabs already exist, switches both the menu highlight and the visible tab
 * to the fifth tab.
 */
package com.galsanix.xiaoxinbao.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galsanix.xiaoxinbao.activity.MainActivity;

/**
 * 通知点击的广播：定位通知（notify = GPSNotify）把主框架带到前台并切到定位页
 */
public class NotifyReceiver extends BroadcastReceiver {

	private static final int GPS_TAB = 4;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!"GPSNotify".equals(intent.getStringExtra("notify"))) {
			return;
		}
		Intent mainIntent = new Intent(context, MainActivity.class);
		// NEW_TASK is needed to start an activity from a receiver's context; REORDER_TO_FRONT
		// brings an existing MainActivity forward instead of stacking a new one.
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		context.startActivity(mainIntent);
		// tabHost is static and stays null until MainActivity has built its tabs; before that,
		// only the start request takes effect.
		if (MainActivity.tabHost != null) {
			MainActivity.SetCurrentMenu(GPS_TAB);
			MainActivity.tabHost.setCurrentTab(GPS_TAB);
		}
	}
}
