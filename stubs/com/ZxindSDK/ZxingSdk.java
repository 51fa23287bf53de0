// Plain stand-in for the camera QR scanner: the frame is the image file named by the setting stand_in/qr_image, decoded with zxing.
package com.ZxindSDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

public class ZxingSdk {
    private final Context mContext;

    private ZxingSdk(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ZxingSdk getInstance(Context context) {
        return new ZxingSdk(context);
    }

    // Calls back at once with the decoded text, or null when there is no image or no readable code in it.
    public void startScan(boolean showResult, OnZxingResultListener listener) {
        String text = null;
        try {
            Bitmap bmp = BitmapFactory.decodeFile(mContext.getSharedPreferences("stand_in", 0).getString("qr_image", null));
            int w = bmp.getWidth(), h = bmp.getHeight();
            int[] px = new int[w * h];
            bmp.getPixels(px, 0, w, 0, 0, w, h);
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)));
            text = new MultiFormatReader().decode(image, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (Exception e) {
            // no image, or nothing readable in it
        }
        listener.result(text);
    }

    public interface OnZxingResultListener {
        void result(String result);
    }
}
