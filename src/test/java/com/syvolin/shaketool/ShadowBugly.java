package com.syvolin.shaketool;

import android.content.Context;

import com.tencent.bugly.Bugly;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Keeps the tests off Bugly's crash-report server: BaseApp.startInit still calls Bugly.init, which does nothing here. */
@Implements(Bugly.class)
public class ShadowBugly {
    @Implementation
    protected static void init(Context context, String appId, boolean isDebug) {
    }
}
