/*
 * One static slot for the Application, null until MainActivity's onCreate runs.
 */
package com.evdetix.fblx.common;

import android.app.Application;

/**
 * Process-wide values. application is set by MainActivity when it starts.
 */
public class GlobalVariables {
	public static Application application;
}
