// Small working replacement for the maker's notification library: status notifications through NotificationManager, buttons broadcast their action strings to this app.
package com.youyi.yynoticlibrary;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class YYNoticSDK {
    public static final String CHANNEL = "yynotic";
    private static final YYNoticSDK sInstance = new YYNoticSDK();
    private Context mContext;

    public static YYNoticSDK getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm().createNotificationChannel(new NotificationChannel(CHANNEL, "通知栏", NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** Posts (or replaces) notification id; buttons[i] broadcasts Intent(actions[i]) to this app's package. */
    public void show(int id, String title, String text, String[] buttons, String[] actions) {
        Notification.Builder b = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(mContext, CHANNEL) : new Notification.Builder(mContext);
        int icon = mContext.getApplicationInfo().icon;
        b.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info).setContentTitle(title).setContentText(text).setOngoing(true);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        for (int i = 0; i < buttons.length; i++) {
            Intent intent = new Intent(actions[i]).setPackage(mContext.getPackageName());
            b.addAction(0, buttons[i], PendingIntent.getBroadcast(mContext, id, intent, flags));
        }
        nm().notify(id, b.build());
    }

    public void cancel(int id) {
        nm().cancel(id);
    }

    public void destroy() {
        nm().cancelAll();
    }

    private NotificationManager nm() {
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
