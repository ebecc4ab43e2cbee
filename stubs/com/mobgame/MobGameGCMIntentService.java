/*
 * Posts each handled "message" as an auto-cancel notification, titled by "title" or the app label.
 */
package com.mobgame;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

/**
 * Stand-in for the MobGame SDK's push service, which is not rebuilt here. It shows each arriving
 * push message (extras "title" and "message") as a notification whose small icon is
 * getDrawableSmall().
 */
public abstract class MobGameGCMIntentService extends IntentService {
	private static int lastId;

	public MobGameGCMIntentService() {
		super("MobGameGCMIntentService");
	}

	protected abstract int getDrawableSmall();

	@Override
	protected void onHandleIntent(Intent intent) {
		String title = intent.getStringExtra("title");
		if (title == null) {
			title = getApplicationInfo().loadLabel(getPackageManager()).toString();
		}
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(getDrawableSmall())
				.setContentTitle(title)
				.setContentText(intent.getStringExtra("message"))
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		manager.notify(++lastId, notification);
	}
}
