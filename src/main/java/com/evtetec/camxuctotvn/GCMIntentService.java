/*
 * Supplies the app icon as the small drawable for the MobGame GCM intent service.
 */
package com.evtetec.camxuctotvn;

import com.mobgame.MobGameGCMIntentService;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends MobGameGCMIntentService{

	@Override
	protected int getDrawableSmall() {
		return R.drawable.app_icon;
	}
}
