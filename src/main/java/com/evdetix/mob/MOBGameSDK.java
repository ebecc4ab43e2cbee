/*
 * Bridges a Unity game to the MobGame SDK. Init registers one shared listener; the login, pay,
 * logout and user-info calls run SDK work on the activity's UI thread. Results arrive through that
 * listener, which forwards them to Unity via Unity3DCallback. The static fields cache the account
 * ID and access token after a login, so a later MobLogin can answer at once. isLoginFunction marks
 * a pending login, so the listener knows whether a success or error belongs to the login or the
 * pay channel. Init should run first, or no SDK results reach Unity.
 */
package com.evdetix.mob;

import android.text.TextUtils;
import android.util.Log;

import com.mobgame.MobGameListener;
import com.mobgame.MobGameSDK;
import com.evdetix.fblx.common.Utils;

public class MOBGameSDK {
	/**
	 * Passed to the SDK's init and appended as the third field of every successful login payload.
	 */
	private static final String APP_ID_AND_KEY = "YOUR_MOBGAME_APP_KEY";
	
	private static final String TAG = MOBGameSDK.class.getSimpleName();
	private static String AccountID;
	private static String AccessToken;
	/**
	 * Set only while a login started by MobLogin awaits its success or error callback.
	 */
	private static boolean isLoginFunction = false;
	private static MobGameListener mMobGameListener = new MobGameListener() {

		@Override
		public void onLoginSuccessful(
				final String accountID, final String accessToken) {
			// Credentials are cached on every success, but Unity is told only when a login was
			// requested.
			AccountID = accountID;
			AccessToken = accessToken;
			if(isLoginFunction) {
				// Payload is account|token|key; for example, account "42" and token "abc" give
				// "42|abc|" followed by the key.
				Unity3DCallback.doLoginCallback(Unity3DCallback.SUCCESS,
						AccountID + "|" + AccessToken + "|" + APP_ID_AND_KEY);
				isLoginFunction = false;
			}
		}

		@Override
		public void onPaySuccessful(final String userId,
				final String orderId, final String orderProduct,
				final String orderInfo, final String orderTime,
				final String platformPrice, final String gamePrice,
				final String state, final String game_role_id,
				final String game_area_id, final String is_sandbox) {
			Log.i(TAG, "onPaySuccessful:userId=" + userId + ";orderId="
					+ orderId + ";orderProduct=" + orderProduct
					+ ";orderInfo=" + orderInfo + ";orderTime=" + orderTime
					+ ";platformPrice=" + platformPrice + ";gamePrice="
					+ gamePrice + ";state=" + state + ";game_role_id="
					+ game_role_id + ";game_area_id=" + game_area_id + ";is_sandbox=" + is_sandbox);
			// Unity receives only a fixed message; the order details go to the log alone.
			Unity3DCallback.doPayCallback(Unity3DCallback.SUCCESS,
					"PaySuccessful");
		}

		@Override
		public void onError(final int errorCode, final String message) {
			Log.i(TAG, "onError: " + errorCode + "; " + message);
			// Any error arriving while no login is pending is reported to Unity as a pay failure.
			if(isLoginFunction) {
				Unity3DCallback.doLoginCallback(Unity3DCallback.FAIL, message);
				isLoginFunction = false;
			} else {
				Unity3DCallback.doPayCallback(Unity3DCallback.FAIL, message);
			}
		}
	};
	/** Init */
	public static void MobInit() {
		Init();
	}

	public static void Init() {
		MobGameSDK.getInstance().init(Utils.GetActivity(), APP_ID_AND_KEY);
		MobGameSDK.getInstance().setMobGameListener(mMobGameListener);
	}

	/** Login */
	public static void MobLogin() {
		// TextUtils.isEmpty also treats null as empty, so a fresh start or a cleared cache forces
		// a real SDK login.
		if(!TextUtils.isEmpty(AccountID) && !TextUtils.isEmpty(AccessToken)) {
			Unity3DCallback.doLoginCallback(Unity3DCallback.SUCCESS, AccountID
					+ "|" + AccessToken + "|" + APP_ID_AND_KEY);
		} else {
			Utils.GetActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MobGameSDK.getInstance().login();	
					// Set on the UI thread inside the same runnable, right after the SDK call.
					isLoginFunction = true;								
				}
			});
		}
	}

	/** Pay */
	public static void MobPay(final String accountID) {
		Utils.GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The account ID is wrapped into a single "accountId=<id>" string.
				MobGameSDK.getInstance().payment("accountId=" + accountID);
			}
		});
	}

	/** Logout */
	public static void MobLogout() {
		Log.d(TAG, "MobLogout");

		Utils.GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MobGameSDK.getInstance().logout();	
				Unity3DCallback.doLogoutCallback(Unity3DCallback.SUCCESS, "logout");
				// Clearing the cache makes the next MobLogin go through the SDK again.
				AccountID = "";
				AccessToken = "";
			}
		});
	}

	public static void MobUploadUserInfo(final String areaID, final String areaName,
			final String roleId, final String roleName) {
		Utils.GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Runs on the UI thread like the other SDK calls; nothing is reported back to
				// Unity.
				MobGameSDK.getInstance().setUserConfig(areaID, areaName, roleId, roleName);	
			}
		});
	}
}
