/*
 * Robolectric tests for two notification paths: a broadcast carrying id, title and content extras,
 * and a push intent handled by GCMIntentService. Each test reads what the shadow
 * NotificationManager holds, so a broadcast must have been delivered before any assertion runs.
 */
package com.evdetix.fblx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evtetec.camxuctotvn.GCMIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	private void broadcast(String action, int id, String title, String content) {
		app.sendBroadcast(new Intent(action).putExtra(NotificationReciver.ID_KEY, id)
				.putExtra(NotificationReciver.TITLE_KEY, title)
				.putExtra(NotificationReciver.CONTENT_KEY, content));
		// Robolectric leaves the main looper paused, and broadcast receivers run on it, so idling
		// delivers the intent before the caller inspects the manager.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void notifyBroadcastShowsNotificationOneThatOpensMainActivity() {
		broadcast("com.evdetix.fblx.notify", 7, "Energy", "Your energy is full");
		// The id extra was 7, yet the notification is looked up under id 1, so the test pins that
		// the shown id does not follow the extra.
		Notification n = shadowOf(manager).getNotification(1);
		assertEquals("Energy", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Your energy is full", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.app_icon, n.getSmallIcon().getResId());
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		Intent opens = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals("com.evtetec.camxuctotvn.MainActivity", opens.getComponent().getClassName());

		// A second broadcast with another id must replace notification 1 rather than add one,
		// hence size 1 and the new title.
		broadcast("com.evdetix.fblx.notify", 8, "Raid", "The raid starts");
		assertEquals(1, shadowOf(manager).size());
		assertEquals("Raid", shadowOf(manager).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void anotherActionShowsNothing() {
		broadcast("com.evdetix.fblx.other", 1, "Energy", "Your energy is full");
		assertEquals(0, shadowOf(manager).size());
	}

	@Test
	public void pushMessageShowsNotificationWithTheAppIcon() {
		// Only the message extra is set, so the notification's title is left unchecked.
		Intent push = new Intent(app, GCMIntentService.class).putExtra("message", "Server maintenance at 10:00");
		Robolectric.buildIntentService(GCMIntentService.class, push).create().handleIntent();
		Notification n = shadowOf(manager).getAllNotifications().get(0);
		assertEquals(com.evtetec.camxuctotvn.R.drawable.app_icon, n.getSmallIcon().getResId());
		assertEquals("Server maintenance at 10:00", n.extras.getString(Notification.EXTRA_TEXT));
	}
}
