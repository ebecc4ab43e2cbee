/*
 * Robolectric tests for the static helpers in Utils: the WeChat launch, the in-app web view, and
 * the MAC and IMEI lookups. Each test first launches MainActivity, because Utils works through the
 * activity that MainActivity hands it. Web view calls do their work on the main looper, so idle()
 * runs that work before the assertions.
 */
package com.evdetix.fblx.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.evtetec.camxuctotvn.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	private MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void openWeiXinStartsItsLaunchIntentOnlyWhenInstalled() {
		// With no WeChat package known to the package manager, the result is -1.
		assertEquals(-1, Utils.OpenWeiXin());

		ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
		// A MAIN/LAUNCHER filter makes the component the package's launcher entry, after which
		// OpenWeiXin must return 1 and start exactly that component.
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
		assertEquals(1, Utils.OpenWeiXin());
		assertEquals(launcher, shadowOf(activity).getNextStartedActivityForResult().intent.getComponent());
	}

	@Test
	public void webViewOpensInsetByTheMarginsGoesBackAndCloses() {
		Utils.OpenWebView("https://example.com/event", 20, 30, 40, 50);
		idle();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The web view container is expected to be the last child added to the activity's content
		// frame.
		FrameLayout container = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
		// The margins follow the argument order left, top, right, bottom, so the call with 20, 30,
		// 40, 50 gives these four values.
		assertEquals(20, params.leftMargin);
		assertEquals(30, params.topMargin);
		assertEquals(40, params.rightMargin);
		assertEquals(50, params.bottomMargin);
		// The WebView is the first view inside the container's second child.
		WebView web = (WebView) ((ViewGroup) container.getChildAt(1)).getChildAt(0);
		assertEquals("https://example.com/event", shadowOf(web).getLastLoadedUrl());

		// Both URLs are intercepted and return true. The http(s) URL loads into the same view, but
		// the tel: URL is not loaded, so the last URL stays at the rank page.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/rank"));
		assertEquals("https://example.com/rank", shadowOf(web).getLastLoadedUrl());
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:123456"));
		assertEquals("https://example.com/rank", shadowOf(web).getLastLoadedUrl());

		// The shadow reports no history by default, so canGoBack is forced to true before the test
		// expects exactly one goBack.
		shadowOf(web).setCanGoBack(true);
		Utils.ReturnWebView();
		idle();
		assertEquals(1, shadowOf(web).getGoBackInvocations());

		Utils.CloseWebView();
		idle();
		// Closing must empty the container, detach the WebView and destroy it.
		assertEquals(0, container.getChildCount());
		assertNull(web.getParent());
		assertTrue(shadowOf(web).wasDestroyCalled());
	}

	@Test
	public void macIsTheWifiAddressWhenValidAndNeverThePlaceholder() {
		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("a4:5e:60:c2:11:7b");
		shadowOf(wifi).setConnectionInfo(info);
		assertEquals("a4:5e:60:c2:11:7b", Utils.getPhoneMAC());

		// The test only requires that Utils never returns the placeholder address; it does not fix
		// what Utils returns instead.
		shadowOf(info).setMacAddress("02:00:00:00:00:00");
		assertNotEquals("02:00:00:00:00:00", Utils.getPhoneMAC());
	}

	@Test
	public void imeiIsTheDeviceIdOrEmptyWhenItCannotBeRead() {
		TelephonyManager telephony = (TelephonyManager) activity.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setDeviceId("356938035643809");
		assertEquals("356938035643809", Utils.getPhoneIMEI());

		// Without READ_PHONE_STATE the device id read fails, and the result must then be an empty
		// string rather than an exception.
		shadowOf(telephony).setReadPhoneStatePermission(false);
		assertEquals("", Utils.getPhoneIMEI());
	}
}
