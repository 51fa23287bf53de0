package com.syvolin.shaketool.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ApplicationInfoUtil {
    // null when no app of that package is installed.
    public static Drawable findAppIcon(Context context, String packName) {
        try {
            return context.getPackageManager().getApplicationIcon(packName);
        } catch (Exception e) {
            return null;
        }
    }
}
