/*
 * Prints a transcript of a game session against the Android side. Each step is made first, and
 * then call() runs the main looper and prints the step, its result and the new log lines under the
 * four tags that carry Unity messages, SDK traffic and OpService traffic. All steps share the log
 * cursor logsShown, so each line appears under the step that caused it.
 */
package com.evtetec.camxuctotvn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evdetix.fblx.GetPlatformTypeHandler;
import com.evdetix.fblx.NotificationReciver;
import com.evdetix.fblx.OurpalmOpService;
import com.evdetix.fblx.common.Utils;
import com.evdetix.mob.MOBGameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Does the Unity host's part: starts MainActivity as Android would, then makes the calls that the
 * game's C# side makes through JNI, in a game's order, and prints each call and what came back,
 * Unity's messages included. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	/**
	 * Index of the first log entry not yet printed. It only grows, so no entry is shown twice.
	 */
	private int logsShown;

	private void call(String call, Object result) {
		// Idles first so that posted work, such as the SDK's sign-in answer, runs and logs before
		// printing.
		shadowOf(Looper.getMainLooper()).idle();
		// A null result prints the step alone, for calls with no return value.
		System.out.println(call + (result == null ? "" : " -> " + result));
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		// Walks only the entries added since the last call; entries under other tags are skipped
		// but still counted.
		for (; logsShown < logs.size(); logsShown++) {
			ShadowLog.LogItem item = logs.get(logsShown);
			if (item.tag.equals("UnityPlayer") || item.tag.equals("MobGameSDK") || item.tag.equals("MOBGameSDK")
					|| item.tag.equals("OpService")) {
				System.out.println("    [" + item.tag + "] " + item.msg);
			}
		}
	}

	@Test
	public void run() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		call("Android launches MainActivity; Utils.GetActivity()", Utils.GetActivity().getClass().getName());
		call("GetPlatformTypeHandler.getPlatformType()", GetPlatformTypeHandler.getPlatformType());
		call("GetPlatformTypeHandler.getRegionID()", GetPlatformTypeHandler.getRegionID());

		MOBGameSDK.MobInit();
		call("MOBGameSDK.MobInit()", null);
		MOBGameSDK.MobLogin();
		// The login answer reaches Unity only when call() idles, so it is printed under this step.
		call("MOBGameSDK.MobLogin()", null);
		MOBGameSDK.MobUploadUserInfo("3", "Dragon Valley", "77", "Mai");
		call("MOBGameSDK.MobUploadUserInfo(\"3\", \"Dragon Valley\", \"77\", \"Mai\")", null);
		MOBGameSDK.MobPay("1001");
		// With paid left false, this step prints a failure message with code 1.
		call("MOBGameSDK.MobPay(\"1001\") (the store stand-in is unpaid)", null);
		MOBGameSDK.MobLogout();
		call("MOBGameSDK.MobLogout()", null);

		activity.sendBroadcast(new Intent("com.evdetix.fblx.notify").putExtra(NotificationReciver.ID_KEY, 2)
				.putExtra(NotificationReciver.TITLE_KEY, "Energy")
				.putExtra(NotificationReciver.CONTENT_KEY, "Your energy is full"));
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// The receiver runs only when the looper idles, which must happen before notification 1 is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Notification shown = shadowOf(manager).getNotification(1);
		call("broadcast com.evdetix.fblx.notify (Energy / Your energy is full)", "notification 1: "
				+ shown.extras.getString(Notification.EXTRA_TITLE) + " / " + shown.extras.getString(Notification.EXTRA_TEXT));

		call("Utils.OpenWeiXin() (WeChat not installed)", Utils.OpenWeiXin());
		// OpenWebView returns before the view is built; call() then idles, so the view exists
		// before ReturnWebView runs.
		call("Utils.OpenWebView(\"https://example.com/event\", 20, 30, 40, 50)", Utils.OpenWebView("https://example.com/event", 20, 30, 40, 50));
		call("Utils.ReturnWebView()", Utils.ReturnWebView());
		call("Utils.CloseWebView()", Utils.CloseWebView());
		// Quotes make an empty string visible in the output.
		call("Utils.getPhoneMAC()", "\"" + Utils.getPhoneMAC() + "\"");
		call("Utils.getPhoneIMEI()", "\"" + Utils.getPhoneIMEI() + "\"");
		OurpalmOpService.OpServiceInit("ch7", "1.2", "1.2.5");
		call("OurpalmOpService.OpServiceInit(\"ch7\", \"1.2\", \"1.2.5\")", null);
		OurpalmOpService.OpServiceOpen("u1", "Mai", "s3", "r9", "Hero", "120");
		call("OurpalmOpService.OpServiceOpen(\"u1\", \"Mai\", \"s3\", \"r9\", \"Hero\", \"120\")", null);
	}
}
