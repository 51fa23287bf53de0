/*
 * Tells whether the running app was built debuggable by testing FLAG_DEBUGGABLE in its
 * ApplicationInfo flags.
 */
package com.syvolin.shaketool.Utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {
    public static boolean isDebugVersion(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
