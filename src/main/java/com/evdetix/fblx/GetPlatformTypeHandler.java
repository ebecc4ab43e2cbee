/*
 * Returns a fixed platform-type value and a fixed region value, logging each call and its result;
 * nothing is read from the device or configuration.
 */
package com.evdetix.fblx;

import android.util.Log;

public class GetPlatformTypeHandler {
	public static int getPlatformType() {
		Log.d("JNI_GET_PLATFORM_TYPE", "getPlatformType calling...");
        int ret  = 41; 
        Log.d("JNI_GET_PLATFORM_TYPE", "getPlatformType=" + ret);
        return ret;
	}

    public static int getRegionID() {
        Log.d("JNI_GET_REGION_ID", "getRegionID calling...");
        int ret = 1;
        Log.d("JNI_GET_REGION_ID", "getRegionID=" + ret);
        return ret;
    }
}
