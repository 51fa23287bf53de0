// Small working replacement for the maker's image library: chosePic is a list picker of the jpg/png files under external storage.
// camera(...) is a plain stand-in for the camera (a device): its "photo" is the file named by the setting
// getSharedPreferences("stand_in", 0).getString("camera_image", ...), else the System property "camera_image".
package com.youyi.imgsdklibrary.PhotoSDK;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.youyi.imgsdklibrary.data.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YYImgSDK {
    private final Context mContext;

    private YYImgSDK(Context context) {
        mContext = context;
    }

    public static YYImgSDK getInstance(Context context) {
        return new YYImgSDK(context);
    }

    public void camera(String dir, OnPicListener listener) {
        String path = mContext.getSharedPreferences("stand_in", 0).getString("camera_image", null);
        if (path != null && new File(path).isFile()) {
            listener.result(true, path, Collections.singletonList(new ImageBean(path)));
        } else {
            listener.result(false, "没有拍到照片", null);
        }
    }

    public void chosePic(String dir, boolean showCamera, int num, final OnPicListener listener) {
        final String root = Environment.getExternalStorageDirectory().getPath();
        final List<String> paths = new ArrayList<>();
        find(new File(root), paths);
        String[] names = new String[paths.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = paths.get(i).substring(root.length());
        }
        new AlertDialog.Builder(mContext).setTitle("选择图片").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.result(true, paths.get(which), Collections.singletonList(new ImageBean(paths.get(which))));
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.result(false, "未选择图片", null);
            }
        }).show();
    }

    private static void find(File dir, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String n = f.getName().toLowerCase();
            if (f.isDirectory() && !n.startsWith(".")) {
                find(f, out);
            } else if (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png")) {
                out.add(f.getPath());
            }
        }
    }

    public interface OnPicListener {
        void result(boolean success, String msg, List<ImageBean> list);
    }
}
