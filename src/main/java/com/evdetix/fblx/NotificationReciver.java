/*
 * Turns a matching broadcast into a status-bar notification whose title and content come from
 * intent extras. onReceive reads the extras, builds the notification with the app icon as both
 * small and large icon, and attaches a PendingIntent for a launcher intent aimed at MainActivity
 * in the app's own package, so tapping the notification opens the app.
 */
package com.evdetix.fblx;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.evdetix.fblx.common.GlobalVariables;
import com.evdetix.fblx.common.TDLog;

public class NotificationReciver extends BroadcastReceiver
{
    private static final String TAG = "NotificationReciver";
    
    private static final String RECIVER_ACTION = "com.evdetix.fblx.notify";
    public static final String ID_KEY = "id";
    public static final String TITLE_KEY = "title";
    public static final String CONTENT_KEY = "coontent";
    public static final String TYPE_KEY = "type";
    public static final String TIME_KEY = "time";
    public static final String ROUND_KEY = "round";
    
    @Override
    public void onReceive(Context context, Intent intent) {
        
        // Broadcasts with any other action are ignored; the action must match this string exactly.
        if (intent.getAction().equals(RECIVER_ACTION)) {
            // The id extra defaults to 1 when absent. It is used only as the PendingIntent request
            // code, so different ids get distinct pending intents rather than one shared one.
            int id = intent.getIntExtra(ID_KEY, 1);
            String title = intent.getStringExtra(TITLE_KEY);
            String content = intent.getStringExtra(CONTENT_KEY);
            intent.getIntExtra(TYPE_KEY, 1);
            
            Log.v(TAG, "recive notify " + RECIVER_ACTION + " " + id + " " + title + " " + content);
            
            // 设置默认通知
            Bitmap icon_bmp = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.app_icon)).getBitmap();

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.app_icon)
                    .setLargeIcon(icon_bmp)
                    .setContentTitle(title)
                    .setAutoCancel(true)//点击后是否取消
                    .setContentText(content);

            Intent i = new Intent();
            i.setAction(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            
            // 设置启动模式：FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            
            String package_name = context.getApplicationContext().getPackageName();
            TDLog.v(TAG, "package name : " + package_name);
            TDLog.assertTrue(GlobalVariables.application != null, "reciver application is null");
            // The class name is the package name plus ".MainActivity", e.g. package a.b gives
            // a.b.MainActivity, so that activity must exist in the app's own package.
            i.setComponent(new ComponentName(package_name, package_name + ".MainActivity"));
            
            PendingIntent pI = PendingIntent.getActivity(context, id, i, 0);
            builder.setContentIntent(pI);

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification is always posted under id 1, so a later one replaces an earlier one
            // that is still shown.
            manager.notify(1, builder.build());
        }
    }

}
