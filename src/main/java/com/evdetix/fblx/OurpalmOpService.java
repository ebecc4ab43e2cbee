/*
 * Logs the channel, version, user and role values passed to init and open; each method then posts
 * a Runnable to the UI thread of the activity held by Utils.
 */
package com.evdetix.fblx;

import android.util.Log;

import com.evdetix.fblx.common.Utils;

public class OurpalmOpService {
    public static void OpServiceInit(String channelID, String GameVer, String GameResVer) {
        Log.d("OpService", "OpService init channelID=" + channelID + "GameVer=" + GameVer + "GameResVer" + GameResVer);
        // Utils.SetActivity must have run first, or GetActivity returns null and this call throws
        // a NullPointerException.
        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    
    public static void OpServiceOpen(String UserID, String UserName, String ServerID, String RoleID,
            String RoleName, String Reserved) {
        Log.d("OpService", "OpService Open userId=" + UserID + "userName=" + UserName + "gameServerId" + ServerID + "roleId" + RoleID + "roleName" + RoleName + "totalCost" + Reserved);
        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
