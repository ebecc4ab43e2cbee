/*
 * On creation, stores this activity as both the Utils context and the Utils activity, and records
 * the application in GlobalVariables, so static calls made later find them once onCreate has run.
 */
package com.evtetec.camxuctotvn;

import android.app.Activity;
import android.os.Bundle;

import com.evdetix.fblx.common.GlobalVariables;
import com.evdetix.fblx.common.Utils;

/**
 * The start. Hands the activity to Utils and the application to GlobalVariables, for the methods
 * that Unity calls.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.SetContext(this);
		Utils.SetActivity(this);
		GlobalVariables.application = getApplication();
	}
}
