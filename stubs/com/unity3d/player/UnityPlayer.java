/*
 * Only logs each message under the UnityPlayer tag.
 */
package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's UnityPlayer, which is not rebuilt here. UnitySendMessage writes
 * what Unity would receive to the log, under the tag "UnityPlayer".
 */
public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i("UnityPlayer", gameObject + "." + methodName + " " + message);
	}
}
