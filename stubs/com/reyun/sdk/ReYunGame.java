/*
 * Returns the current application's TelephonyManager device id.
 */
package com.reyun.sdk;

import android.app.ActivityThread;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Stand-in for the ReYun device-tracking SDK, which is not rebuilt here. getDeviceId gives what the
 * platform's TelephonyManager reports for the running application, and throws where the platform
 * does (no permission to read it).
 */
public class ReYunGame {
	public static String getDeviceId() {
		Context context = ActivityThread.currentApplication();
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephony.getDeviceId();
	}
}
