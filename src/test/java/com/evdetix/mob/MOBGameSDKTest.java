/*
 * Drives the MOBGameSDK wrapper against the MobGameSDK singleton and reads back what reached Unity
 * from the UnityPlayer log tag. Each entry there is a JSON object with callbackType, code and
 * data. Sign-in answers are posted to the main looper, so tests idle before reading, and entry
 * order in the log is the order in which Unity received the messages.
 */
package com.evdetix.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtetec.camxuctotvn.MainActivity;
import com.mobgame.MobGameSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MOBGameSDKTest {
	private static final String APP_KEY = "YOUR_MOBGAME_APP_KEY";

	@Before
	public void startSignedOut() {
		Robolectric.setupActivity(MainActivity.class);
		MOBGameSDK.MobInit();
		// Static state outlives a test: start each one signed out, with nothing sent yet.
		MOBGameSDK.MobLogout();
		// Runs whatever init and logout posted, so their log lines and any Unity message fall
		// before the clear.
		idle();
		ShadowLog.clear();
	}

	@After
	public void unpaid() {
		// The SDK object is a process-wide singleton, so a paid flag left set would leak into
		// later tests.
		MobGameSDK.getInstance().setPaid(false);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What Unity received through UnitySendMessage("MainControl", "OnMobCallback", json). */
	private static List<JSONObject> unityMessages() throws Exception {
		List<JSONObject> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
			String prefix = "MainControl.OnMobCallback ";
			// Any other line under this tag fails the test, so every Unity message must go to
			// MainControl.OnMobCallback.
			assertTrue(item.msg, item.msg.startsWith(prefix));
			messages.add(new JSONObject(item.msg.substring(prefix.length())));
		}
		return messages;
	}

	private static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	private static void assertCallback(JSONObject message, String type, int code) throws Exception {
		assertEquals(type, message.getString("callbackType"));
		assertEquals(code, message.getInt("code"));
	}

	@Test
	public void initHandsTheSdkTheActivityAndAppKey() {
		// Init is called again because the setup cleared the log after the first init.
		MOBGameSDK.MobInit();
		assertTrue(logged("MobGameSDK", "init activity=" + MainActivity.class.getName() + " appKey=" + APP_KEY));
	}

	@Test
	public void loginAnswersUnityOnceTheSdkSignsInThenFromTheKeptAccount() throws Exception {
		MOBGameSDK.MobLogin();
		// Nothing reaches Unity until the SDK's posted sign-in runs.
		assertEquals(0, unityMessages().size());
		idle();
		List<JSONObject> messages = unityMessages();
		assertEquals(1, messages.size());
		assertCallback(messages.get(0), "MobLogin", 0);
		// The data holds three bar-separated fields: two non-empty account fields, then the app
		// key given to init.
		String[] data = messages.get(0).getString("data").split("\\|");
		assertEquals(3, data.length);
		assertTrue(!data[0].isEmpty() && !data[1].isEmpty());
		assertEquals(APP_KEY, data[2]);

		// A second login is answered at once, with no idle, and repeats the first data, so the
		// wrapper answers from the account it kept.
		MOBGameSDK.MobLogin();
		messages = unityMessages();
		assertEquals(2, messages.size());
		assertEquals(messages.get(0).getString("data"), messages.get(1).getString("data"));
	}

	@Test
	public void unpaidPaymentAnswersUnityWithAFailure() throws Exception {
		MOBGameSDK.MobPay("1001");
		idle();
		List<JSONObject> messages = unityMessages();
		assertEquals(1, messages.size());
		assertCallback(messages.get(0), "MobPay", 1);
		// The wrapper sends the payment info "accountId=1001". The unpaid SDK rejects it through
		// onError with code 1, and that message becomes the data.
		assertEquals("payment not made: accountId=1001", messages.get(0).getString("data"));
	}

	@Test
	public void paidPaymentAnswersUnity() throws Exception {
		MobGameSDK.getInstance().setPaid(true);
		MOBGameSDK.MobPay("1001");
		idle();
		List<JSONObject> messages = unityMessages();
		assertEquals(1, messages.size());
		assertCallback(messages.get(0), "MobPay", 0);
	}

	@Test
	public void logoutAnswersUnityAndTheNextLoginGoesToTheSdk() throws Exception {
		MOBGameSDK.MobLogin();
		idle();
		MOBGameSDK.MobLogout();
		idle();
		// The logout answer is at index 1 because the login answer is entry 0.
		assertCallback(unityMessages().get(1), "MobLogout", 0);

		MOBGameSDK.MobLogin();
		// After logout, login is not answered at once: it goes to the SDK, which makes a new
		// random account because logout cleared the old one.
		assertEquals(2, unityMessages().size());
		idle();
		List<JSONObject> messages = unityMessages();
		assertCallback(messages.get(2), "MobLogin", 0);
		assertNotEquals(messages.get(0).getString("data"), messages.get(2).getString("data"));
	}

	@Test
	public void userInfoReachesTheSdkWithAreaAndRoleNames() {
		MOBGameSDK.MobUploadUserInfo("3", "Dragon Valley", "77", "Mai");
		idle();
		// Names as well as ids must reach setUserConfig.
		assertTrue(logged("MobGameSDK", "areaId=3 areaName=Dragon Valley roleId=77 roleName=Mai"));
	}
}
