// Plain stand-in for the maker's device-automation accessibility service: declared so that the user can switch it on
// (ActionAsSDK.checkAs looks for it); it carries out nothing, ActionAsSDK records the gestures.
package com.syvolin.intentsdklibrary.SDK.Action;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

public class ActionAsService extends AccessibilityService {
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
