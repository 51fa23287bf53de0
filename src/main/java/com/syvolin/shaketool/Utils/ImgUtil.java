/*
 * Converts icons between Bitmap and Base64 text of a PNG, shows them in ImageViews with a fallback
 * drawable, scales them by width, and saves bitmaps as PNG or JPEG under the app's files dir.
 * bitmapToString and stringToBitMap are inverses, and setAutoIcon relies on stringToBitMap
 * answering null for bad text.
 */
package com.syvolin.shaketool.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** Icons are stored as Base64 text of a PNG. */
public class ImgUtil {
    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect. Base64.DEFAULT adds line breaks,
        // which decode with DEFAULT accepts again.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    // null for empty or undecodable text.
    public static Bitmap stringToBitMap(String s) {
        try {
            // Bad Base64 throws and is caught below. Bytes that are no image make decodeByteArray
            // return null, so both cases end in null.
            byte[] bytes = Base64.decode(s, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    // For both RoundedImageView types; no icon shows the default one.
    public static void setAutoIcon(ImageView view, String icon) {
        Bitmap bitmap = TextUtils.isEmpty(icon) ? null : stringToBitMap(icon);
        if (bitmap == null) {
            view.setImageResource(R.drawable.icon_small);
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    public static Bitmap zoomImgWidth(Bitmap bitmap, int width) {
        // Multiplies before dividing to keep integer precision: 200x100 scaled to width 50 gives
        // 100*50/200 = 25. A very wide image still gets a height of at least 1.
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static String saveBitmpToAPPFile(Bitmap bitmap, String name) {
        return save(bitmap, name + ".png", Bitmap.CompressFormat.PNG);
    }

    public static String saveBitmpToAPPFilePng(Bitmap bitmap, String name) {
        return saveBitmpToAPPFile(bitmap, name);
    }

    public static String saveBitmpToAPPFileJPG(Bitmap bitmap, String name) {
        return save(bitmap, name + ".jpg", Bitmap.CompressFormat.JPEG);
    }

    // Writes the image into the app's files dir and returns the path (a null bitmap writes nothing).
    private static String save(Bitmap bitmap, String name, Bitmap.CompressFormat format) {
        File file = new File(BaseApp.getContext().getFilesDir(), name);
        try {
            if (bitmap != null) {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(format, 100, out);
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path comes back even when the bitmap was null or the write failed, so the file may
        // not exist there.
        return file.getAbsolutePath();
    }
}
