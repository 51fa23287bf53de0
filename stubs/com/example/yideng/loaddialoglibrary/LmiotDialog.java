// Small working replacement for the maker's loading-dialog library: a plain ProgressDialog.
package com.example.yideng.loaddialoglibrary;

import android.app.ProgressDialog;
import android.content.Context;

public class LmiotDialog {
    private static ProgressDialog mDialog;

    @SuppressWarnings("deprecation")
    public static void show(Context context) {
        hidden();
        mDialog = ProgressDialog.show(context, null, "加载中…", true, true);
    }

    public static void hidden() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }
}
