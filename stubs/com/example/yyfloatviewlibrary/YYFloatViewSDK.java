// Small working replacement for the maker's float-view library: views kept by tag in overlay windows (WindowManager).
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class YYFloatViewSDK {
    private static final YYFloatViewSDK ourInstance = new YYFloatViewSDK();
    private final Map<String, View> mViews = new HashMap<>();
    private final Map<String, WindowManager.LayoutParams> mParams = new HashMap<>();
    private final Map<String, Boolean> mShown = new HashMap<>();
    private WindowManager mWindowManager;

    public static YYFloatViewSDK getInstance() {
        return ourInstance;
    }

    /**
     * Shows view under tag at x, y (top-left, pixels) with the given size (or WRAP_CONTENT /
     * MATCH_PARENT); a view that is not touchable lets touches pass through to the screen below.
     */
    @SuppressWarnings("deprecation")
    public void show(Context context, String tag, View view, int x, int y, int width, int height, boolean touchable) {
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        hide(tag);
        WindowManager.LayoutParams p = new WindowManager.LayoutParams(width, height,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | (touchable ? 0 : WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE),
                PixelFormat.TRANSLUCENT);
        p.gravity = Gravity.TOP | Gravity.START;
        p.x = x;
        p.y = y;
        mViews.put(tag, view);
        mParams.put(tag, p);
        mWindowManager.addView(view, p);
        mShown.put(tag, true);
    }

    public void hide(String tag) {
        if (isShow(tag)) {
            mWindowManager.removeView(mViews.get(tag));
            mShown.put(tag, false);
        }
    }

    public boolean isShow(String tag) {
        return Boolean.TRUE.equals(mShown.get(tag));
    }

    public void updateSizeAndshow(String tag, int width, int height) {
        WindowManager.LayoutParams p = mParams.get(tag);
        if (p != null) {
            p.width = width;
            p.height = height;
            relayoutIfShown(tag);
        }
    }

    public void updateAlphaAndshow(String tag, float alpha) {
        WindowManager.LayoutParams p = mParams.get(tag);
        if (p != null) {
            p.alpha = alpha;
            relayoutIfShown(tag);
        }
    }

    // A hidden view is not added back: it takes its size and alpha again when it is next shown.
    private void relayoutIfShown(String tag) {
        if (isShow(tag)) {
            mWindowManager.updateViewLayout(mViews.get(tag), mParams.get(tag));
        }
    }

    // Re-lays out the window of tag with view (shown again if hidden, replaced if another view).
    public void updateView(String tag, View view) {
        WindowManager.LayoutParams p = mParams.get(tag);
        if (p == null) {
            return;
        }
        if (isShow(tag) && mViews.get(tag) == view) {
            mWindowManager.updateViewLayout(view, p);
        } else {
            hide(tag);
            mViews.put(tag, view);
            mWindowManager.addView(view, p);
            mShown.put(tag, true);
        }
    }
}
