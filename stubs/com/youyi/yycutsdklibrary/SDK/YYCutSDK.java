// Small working replacement for the maker's crop library: a centre square crop saved as PNG in the app's files dir.
package com.youyi.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class YYCutSDK {
    private final Context mContext;

    private YYCutSDK(Context context) {
        mContext = context;
    }

    public static YYCutSDK getInstance(Context context) {
        return new YYCutSDK(context);
    }

    public void cut(String path, boolean edit, CutShape shape, OnYYCutListener listener) {
        Bitmap src = path == null ? null : BitmapFactory.decodeFile(path);
        if (src == null) {
            listener.result(false, "图片读取失败", null);
            return;
        }
        int w = src.getWidth(), h = src.getHeight(), s = Math.min(w, h);
        Bitmap out = Bitmap.createBitmap(src, (w - s) / 2, (h - s) / 2, s, s);
        File file = new File(mContext.getFilesDir(), "cut_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (IOException e) {
            listener.result(false, "图片保存失败", null);
            return;
        }
        listener.result(true, file.getPath(), out);
    }

    public enum CutShape {
        Squar
    }

    public interface OnYYCutListener {
        void result(boolean success, String path, Bitmap bitmap);
    }
}
