// Plain stand-in for the screen capture (a device): the "screen" is the image file named by the setting
// getSharedPreferences("stand_in", 0).getString("screen_image", ...) (else System property "screen_image"), the chosen
// rect is "left,top,right,bottom" from getString("screen_rect", null) or the whole image; the crop is computed from that image.
package com.youyi.yyscreencutlibrary.SDK;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

public class YYScreenCutSDK {
    private static final YYScreenCutSDK sInstance = new YYScreenCutSDK();

    public static YYScreenCutSDK getInstance() {
        return sInstance;
    }

    public void cutRect(Context context, String tip, OnCutListener listener) {
        SharedPreferences sp = context.getSharedPreferences("stand_in", 0);
        String path = sp.getString("screen_image", null);
        Bitmap screen = path == null ? null : BitmapFactory.decodeFile(path);
        if (screen == null) {
            listener.result(false, null);
            return;
        }
        Rect r = new Rect(0, 0, screen.getWidth(), screen.getHeight());
        String rect = sp.getString("screen_rect", null);
        if (rect != null) {
            String[] v = rect.split(",");
            if (!r.intersect(Integer.parseInt(v[0].trim()), Integer.parseInt(v[1].trim()),
                    Integer.parseInt(v[2].trim()), Integer.parseInt(v[3].trim()))) {
                listener.result(false, null);
                return;
            }
        }
        listener.result(true, Bitmap.createBitmap(screen, r.left, r.top, r.width(), r.height()));
    }

    public interface OnCutListener {
        void result(boolean success, Bitmap bitmap);
    }
}
