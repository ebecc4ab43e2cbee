/*
 * Packs a result into a JSON object with callbackType, code and data fields, and delivers it as a
 * string to the OnMobCallback method of Unity's MainControl object. The do*Callback helpers fix
 * the type string for each channel. Codes are SUCCESS (0) or FAIL (1).
 */
package com.evdetix.mob;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class Unity3DCallback {
	public static final String CALLBACKTYPE_Login = "MobLogin";
	public static final String CALLBACKTYPE_Logout = "MobLogout";
	public static final String CALLBACKTYPE_Pay = "MobPay";
	
	public static final int SUCCESS = 0;
	public static final int FAIL = 1;
	
	private static final String TAG = "Unity3DCallback";
    
	public static void unity3dSendMessage(String message) {
		Log.d(TAG, "send message to Unity3D, message data=" + message.toString());
		UnityPlayer.UnitySendMessage("MainControl", "OnMobCallback", message);
	}
	
	/**
	 * For example, doLoginCallback(FAIL, "x") sends callbackType "MobLogin", code 1 and data "x".
	 * Any exception is logged and swallowed, so callers never see it and Unity gets nothing.
	 */
	public static void callback(String type, int code, Object data) {
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("callbackType", type);
			jobj.put("code", code);
			jobj.put("data", data);
			unity3dSendMessage(jobj.toString());
		} catch(Throwable ex) {
			ex.printStackTrace();
			Log.e(TAG, ex.getMessage(), ex);			
		}	
	}
	
	public static void doLoginCallback(int code, String msg) {
		callback(CALLBACKTYPE_Login, code, msg);
	}

	public static void doLogoutCallback(int code, String msg) {
		callback(CALLBACKTYPE_Logout, code, msg);
	}
	
	public static void doPayCallback(int code, String msg) {
		callback(CALLBACKTYPE_Pay, code, msg);
	}
}
