// Small working replacement for the maker's intent library: permission checks. checkXiaoMiOP is a plain stand-in (always granted).
package com.syvolin.intentsdklibrary;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class CheckUtil {
    // Overlay (draw over other apps) permission.
    public static boolean checkOp(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    // The vendor's background-popup permission has no public API to read it: reported as granted.
    public static boolean checkXiaoMiOP(Context context) {
        return true;
    }
}
