// Small working replacement for the maker's intent library: plain Android calls (settings pages, clipboard, wake, ringer).
package com.syvolin.intentsdklibrary.SDK.Action;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

public class ActionNormalSDK {
    private static final ActionNormalSDK ourInstance = new ActionNormalSDK();

    public static ActionNormalSDK getInstance() {
        return ourInstance;
    }

    /**
     * kind is the action's kind name, detail its JSON: settings pages for SYSTEM_GOTO_*, ringer
     * modes for SYSTEM_MODEL_*, wake for ACTION_SCREEN_ON; any other kind is only recorded.
     */
    public void doAction(Context context, String kind, String detail) {
        Log.d("ActionNormalSDK", kind + " " + detail);
        switch (kind) {
            case "SYSTEM_GOTO_SETTING": gotoSetting(context, Settings.ACTION_SETTINGS); break;
            case "SYSTEM_GOTO_WIFI": gotoSetting(context, Settings.ACTION_WIFI_SETTINGS); break;
            case "SYSTEM_GOTO_FLY": gotoSetting(context, Settings.ACTION_AIRPLANE_MODE_SETTINGS); break;
            case "SYSTEM_GOTO_DEV": gotoSetting(context, Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS); break;
            case "SYSTEM_GOTO_TF": gotoSetting(context, Settings.ACTION_INTERNAL_STORAGE_SETTINGS); break;
            case "SYSTEM_GOTO_APP": gotoSetting(context, Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS); break;
            case "SYSTEM_GOTO_AS": gotoAsSetting(context); break;
            case "SYSTEM_MODEL_QUEIT": setRingerMode(context, AudioManager.RINGER_MODE_SILENT); break;
            case "SYSTEM_MODEL_VIBRARY": setRingerMode(context, AudioManager.RINGER_MODE_VIBRATE); break;
            case "SYSTEM_MODEL_STANDER": setRingerMode(context, AudioManager.RINGER_MODE_NORMAL); break;
            case "ACTION_SCREEN_ON": wakeUp(context); break;
            default: break;
        }
    }

    private void gotoSetting(Context context, String action) {
        gotoSetting(context, new Intent(action));
    }

    private void gotoSetting(Context context, Intent intent) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            Log.w("ActionNormalSDK", "no page for " + intent.getAction());
        }
    }

    public void gotoAsSetting(Context context) {
        gotoSetting(context, Settings.ACTION_ACCESSIBILITY_SETTINGS);
    }

    public void gotoAssibilityPermissionSetting(Context context) {
        gotoSetting(context, Settings.ACTION_ACCESSIBILITY_SETTINGS);
    }

    public void gotoFloatPermissionSetting(Context context) {
        gotoSetting(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())));
    }

    public void gotoSelfSetting(Context context) {
        gotoSetting(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())));
    }

    public boolean isScreenPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public void setCopyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    @SuppressWarnings("deprecation")
    public void wakeUp(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "intentsdk:wake").acquire(3000);
    }

    private void setRingerMode(Context context, int mode) {
        try {
            ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(mode);
        } catch (SecurityException e) {
            Log.w("ActionNormalSDK", "ringer mode needs Do Not Disturb access");
        }
    }
}
