// Plain stand-in for the maker's accessibility (device-automation) service: checks the real setting, records gestures.
package com.syvolin.intentsdklibrary.SDK.Action;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import com.syvolin.intentsdklibrary.ClickViewBean;
import com.syvolin.intentsdklibrary.PathViewBean;

import org.greenrobot.eventbus.EventBus;

public class ActionAsSDK {
    private static final ActionAsSDK ourInstance = new ActionAsSDK();
    // The last action asked for, as "KIND detail" (gestures on other apps are not carried out here).
    public static volatile String lastRequest;

    public static ActionAsSDK getInstance() {
        return ourInstance;
    }

    public void init(Context context) {
    }

    // True when this app's accessibility service (ActionAsService) is enabled in the system settings.
    public boolean checkAs(Context context) {
        String s = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return s != null && s.contains(new ComponentName(context, ActionAsService.class).flattenToString());
    }

    /**
     * kind is the action's kind name, detail its JSON. The action details hold no coordinates, so
     * click kinds act at the screen centre and swipe kinds swipe up through it: posted as
     * ClickViewBean / PathViewBean so the app shows where they would act. HOME is an intent; the
     * rest is only recorded.
     */
    public void doAction(Context context, String kind, String detail) {
        lastRequest = kind + " " + detail;
        Log.d("ActionAsSDK", lastRequest);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int x = dm.widthPixels / 2, y = dm.heightPixels / 2;
        if (kind.equals("ACTION_HOME")) {
            context.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (kind.startsWith("ACTION_") && kind.contains("CLICK")) {
            EventBus.getDefault().post(new ClickViewBean(x, y));
        } else if (kind.startsWith("ACTION_SWIPE") || kind.equals("ACTION_DRAP")) {
            Path path = new Path();
            path.moveTo(x, y + y / 2);
            path.lineTo(x, y / 2);
            EventBus.getDefault().post(new PathViewBean(path));
        }
    }
}
