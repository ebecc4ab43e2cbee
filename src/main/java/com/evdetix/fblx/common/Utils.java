/*
 * Keeps the current context, activity and main class in static fields for code with no reference
 * of its own, and adds web-view overlay and device-id helpers. OpenWebView, CloseWebView and
 * ReturnWebView only post codes 0, 1 and 2 to a shared Handler, whose handleMessage calls
 * OpenWebViews, CloseWebViews or ReturnWebViews to build, tear down or step back the views. Those
 * views and the margins live in shared static fields, so one overlay is tracked at a time.
 */
package com.evdetix.fblx.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.reyun.sdk.ReYunGame;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class Utils {

	private static Context curContext;
	private static Activity curActivity;
	private static Class<?> curMainClass;

	private static String loadUrl;
	private static WebView m_webView;
	private static ImageView m_imageView;
	private static FrameLayout m_webLayout;
	private static LinearLayout m_topLayout;
	private static int leftMargin;
	private static int topMargin;
	private static int rightMargin;
	private static int bottomMargin;

	public static void SetContext(Context context) {
		curContext = context;
		// Setting the context also records its runtime class as the main class; a later
		// SetMainClass call overrides it.
		SetMainClass(curContext.getClass());
	}
	public static Context GetContext() {
		return curContext;
	}
	public static void SetActivity(Activity activity) {
		curActivity = activity;
	}
	public static Activity GetActivity() {
		return curActivity;
	}
	public static void SetMainClass(Class<?> mainClass) {
		curMainClass = mainClass;
	}
	public static Class<?> GetMainClass() {
		return curMainClass;
	}
	
	/**
	 * 打开微信
	 */
	public static int OpenWeiXin() {
		// Returns 1 after starting the launch intent for the hardcoded package with request code
		// 0, or -1 if anything throws, including when no activity has been set.
		int iRet = 1;
		try {
			Intent intent = curActivity.getPackageManager()
					.getLaunchIntentForPackage("com.tencent.mm");
			curActivity.startActivityForResult(intent, 0);
		} catch (Exception e) {
			e.printStackTrace();
			iRet = -1;
		}
		return iRet;
	}
	
	/**
	 * 处理网页的打开、关闭和后退消息
	 */
	private static Handler handler = new Handler() {
		// The no-argument Handler constructor binds to the Looper of the thread that first
		// initializes Utils, so these cases run on that thread, which must have a Looper; unknown
		// codes are ignored.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				OpenWebViews(loadUrl, leftMargin, topMargin, rightMargin, bottomMargin);
				break;
			case 1:
				CloseWebViews();
				break;
			case 2:
				ReturnWebViews();
				break;
			}
		}
	};
	
	/**
	 * 打开网页
	 */
	public static int OpenWebView(String urlPath, int left, int top, int right, int bottom) {
		int iRet = 1;
		try {
			// The arguments sit in static fields because the message carries none; a second call
			// before the first message is handled overwrites them, so both opens use the latest
			// values.
			loadUrl = urlPath;
			leftMargin = left;
			topMargin = top;
			rightMargin = right;
			bottomMargin = bottom;
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
			iRet = -1;
		}
		return iRet;
	}
	
	/**
	 * 关闭网页
	 */
	public static int CloseWebView() {
		int iRet = 1;
		try {
			handler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
			iRet = -1;
		}
		return iRet;
	}

	public static int ReturnWebView() {
		int iRet = 1;
		try {
			handler.sendEmptyMessage(2);
		} catch (Exception e) {
			e.printStackTrace();
			iRet = -1;
		}
		return iRet;
	}

	/**
	 * 控制主线程打开网页
	 */
	@SuppressWarnings("deprecation")
	public static void OpenWebViews(final String urlPath, final int left, final int top, final int right, final int bottom) {
		// The container is added on the handler's thread before the Runnable fills it on the UI
		// thread; it fills the parent minus the margins, e.g. left and right 10 on a 1080-wide
		// screen leave 1060 across.
		m_webLayout = new FrameLayout(GetActivity());
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT, Gravity.NO_GRAVITY);
		p.setMargins(left, top, right, bottom);
		p.gravity = Gravity.CENTER;
		GetActivity().addContentView(m_webLayout, p);
		GetActivity().runOnUiThread(new Runnable() {
			@SuppressLint("SetJavaScriptEnabled")
			@Override
			public void run() {
				m_webView = new WebView(GetActivity());
				m_webView.getSettings().setJavaScriptEnabled(true);
				m_webView.getSettings().setSupportZoom(true);
				m_webView.getSettings().setAppCacheEnabled(true);
				m_webView.getSettings().setBuiltInZoomControls(true);
				m_webView.getSettings().setUseWideViewPort(true);
				m_webView.getSettings().setLoadWithOverviewMode(true);
				m_webView.getSettings().setDomStorageEnabled(true);
				m_webView.loadUrl(urlPath);
				m_webView.requestFocus();
				m_webView.setWebViewClient(new WebViewClient() {
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// URLs containing "tel:" anywhere are not loaded, and others reload in
						// this same view; returning true in both cases marks the URL as handled
						// here, so a tel: link does nothing.
						if (url.indexOf("tel:") < 0) {
							view.loadUrl(url);
						}
						return true;
					}
				});

				m_imageView = new ImageView(GetActivity());
				m_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				m_topLayout = new LinearLayout(GetActivity());
				m_topLayout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.RIGHT;
				// The image view is added first and the layout holding the WebView second, so the
				// WebView draws on top.
				m_webLayout.addView(m_imageView);
				m_topLayout.addView(m_webView);
				m_webLayout.addView(m_topLayout);
			}
		});
	}
	
	public static void CloseWebViews() {
		GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Needs OpenWebViews to have run, since all four view fields start null. The
				// WebView is removed from its parent before destroy(), as a WebView should be
				// detached before it is destroyed.
				m_webLayout.removeView(m_imageView);
				m_imageView.destroyDrawingCache();
				m_webLayout.removeView(m_topLayout);
				m_topLayout.destroyDrawingCache();
				m_topLayout.removeView(m_webView);
				m_webView.destroy();
			}
		});
	}
	
	public static void ReturnWebViews() {
		GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				m_webView.goBack();
			}
		});
	}
	
	/**
	 * 获取mac地址
	 */
	public static String getPhoneMAC() {
		String mac = "";
		try {
			WifiManager wifi = (WifiManager) curActivity.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			mac = info.getMacAddress();
			TDLog.i("msg", "info.getMacAddress(), mac == " + mac);
			// A valid address has 17 characters, six two-digit groups plus five colons; the
			// all-zero value and 02:00:00:00:00:00 are rejected, falling through to the file-based
			// lookup.
			if (mac != null && mac.length() == 17 && !"00:00:00:00:00:00".equals(mac) && !"02:00:00:00:00:00".equals(mac)) {
				return mac;
			}
			mac = getMacAddress();
			TDLog.i("msg", "this.getMacAddress(), mac == " + mac);
			if (mac != null && mac.length() == 17 && !"00:00:00:00:00:00".equals(mac) && !"02:00:00:00:00:00".equals(mac)) {
				return mac;
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return "";
	}

	private static String getMacAddress() {
		String Mac = null;
		String line = "";
		Process pp = null;
		try {
			pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			// line starts as an empty string so the loop runs once; only the first output line is
			// kept, and end of output ends the loop on the next pass.
			while (true) {
				if (line == null)
					break;
				line = input.readLine();
				if (line != null) {
					Mac = line.trim();
					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.i("msg", "getMacAddress from wlan0, Exception ex == " + ex);
		} finally {
			if (pp != null)
				pp.destroy();
		}

		// Falls back to eth0 when wlan0 gave nothing; the text is upper-cased and cut to 17
		// characters, and a shorter file throws StringIndexOutOfBoundsException, which escapes
		// this IOException catch and reaches getPhoneMAC's handler.
		if (Mac == null || "".equals(Mac)) {
			try {
				Mac = loadFileAsString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
			} catch (IOException e) {
				e.printStackTrace();
				Mac = null;
			}
		}
		return Mac;
	}

	private static String loadFileAsString(String filename) throws IOException {
		StringBuffer fileData = new StringBuffer(1000);
		BufferedReader is = new BufferedReader(new FileReader(filename));
		char[] buf = new char[1024];
		int numRead = 0;
		while ((numRead = is.read(buf)) != -1)
		{
			fileData.append(String.valueOf(buf, 0, numRead));
		}
		is.close();
		return fileData.toString();
	}
	
	/**
	 * 获取IMEI
	 */
	public static String getPhoneIMEI() {
		String imei = "";
		try {
			// An exception from the device-id call leaves the empty string as the result.
			imei = ReYunGame.getDeviceId(); 
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		return imei;
	}
}
