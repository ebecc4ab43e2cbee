/*
 * A singleton that answers login on the main looper with a kept or random account, rejects payment
 * unless setPaid(true), and forgets the account on logout.
 */
package com.mobgame;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the MobGame SDK (sign-in and billing), which is not rebuilt here. Sign-in makes an
 * account and token of its own and answers on the main thread's next turn, as its sign-in screen
 * would. Billing answers unpaid, unless a test has called setPaid(true).
 */
public class MobGameSDK {
	private static final String TAG = "MobGameSDK";
	private static final int ERROR_NOT_PAID = 1;

	private static MobGameSDK instance;

	private String appKey;
	private MobGameListener listener;
	private String accountId;
	private String accessToken;
	private String areaId;
	private String roleId;
	private boolean paid;

	public static synchronized MobGameSDK getInstance() {
		if (instance == null) {
			instance = new MobGameSDK();
		}
		return instance;
	}

	public void init(Activity activity, String appKey) {
		this.appKey = appKey;
		Log.i(TAG, "init activity=" + activity.getClass().getName() + " appKey=" + appKey);
	}

	public void setMobGameListener(MobGameListener listener) {
		this.listener = listener;
	}

	public void login() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (accountId == null) {
					accountId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
					accessToken = UUID.randomUUID().toString();
				}
				Log.i(TAG, "login account=" + accountId + " appKey=" + appKey);
				listener.onLoginSuccessful(accountId, accessToken);
			}
		});
	}

	public void payment(String info) {
		if (!paid) {
			listener.onError(ERROR_NOT_PAID, "payment not made: " + info);
			return;
		}
		listener.onPaySuccessful(accountId, UUID.randomUUID().toString(), info, info,
				String.valueOf(System.currentTimeMillis()), "", "", "paid", roleId, areaId, "1");
	}

	public void logout() {
		Log.i(TAG, "logout account=" + accountId);
		accountId = null;
		accessToken = null;
	}

	public void setUserConfig(String areaId, String areaName, String roleId, String roleName) {
		this.areaId = areaId;
		this.roleId = roleId;
		Log.i(TAG, "setUserConfig areaId=" + areaId + " areaName=" + areaName + " roleId=" + roleId
				+ " roleName=" + roleName);
	}

	/** Only tests call this: it stands for the player having paid in the store. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}
}
