/*
 * Thin static wrappers over android.util.Log. The assertion logs a failed condition at error level
 * under the tag TDLog, with an "assertion failed: " prefix.
 */
package com.evdetix.fblx.common;

import android.util.Log;

/**
 * Log helpers. assertTrue only reports a false condition in the log and never throws, so the
 * caller goes on.
 */
public class TDLog {
	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void assertTrue(boolean condition, String msg) {
		if (!condition) {
			Log.e("TDLog", "assertion failed: " + msg);
		}
	}
}
