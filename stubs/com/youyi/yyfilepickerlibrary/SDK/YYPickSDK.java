// Small working replacement for the maker's file picker: list dialogs of the folders, or of the files with one extension, under external storage.
package com.youyi.yyfilepickerlibrary.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YYPickSDK {
    private final Context mContext;

    private YYPickSDK(Context context) {
        mContext = context;
    }

    public static YYPickSDK getInstance(Context context) {
        return new YYPickSDK(context);
    }

    public void choseFolder(final OnFolderListener listener) {
        final List<String> paths = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        paths.add(root.getPath());
        find(root, null, paths);
        show("选择文件夹", paths, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.result(which >= 0, which >= 0 ? "" : "未选择文件夹", which >= 0 ? paths.get(which) : null);
            }
        });
    }

    public void choseFile(String ext, int num, boolean single, final OnPickListener listener) {
        final List<String> paths = new ArrayList<>();
        find(Environment.getExternalStorageDirectory(), "." + ext.toLowerCase(), paths);
        if (paths.isEmpty()) {
            listener.result(false, "没有找到." + ext + "文件", null);
            return;
        }
        show("选择文件", paths, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.result(which >= 0, which >= 0 ? "" : "未选择文件", which >= 0 ? Collections.singletonList(paths.get(which)) : null);
            }
        });
    }

    /** A list dialog; a cancel calls the listener with which = -1. */
    private void show(String title, List<String> paths, final DialogInterface.OnClickListener click) {
        new AlertDialog.Builder(mContext).setTitle(title).setItems(paths.toArray(new String[0]), click)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        click.onClick(dialog, -1);
                    }
                }).show();
    }

    /** Folders (ext == null) or files ending in ext, hidden ones left out. */
    private static void find(File dir, String ext, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.getName().startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                if (ext == null) {
                    out.add(f.getPath());
                }
                find(f, ext, out);
            } else if (ext != null && f.getName().toLowerCase().endsWith(ext)) {
                out.add(f.getPath());
            }
        }
    }

    public interface OnFolderListener {
        void result(boolean success, String msg, String path);
    }

    public interface OnPickListener {
        void result(boolean success, String msg, List<String> files);
    }
}
