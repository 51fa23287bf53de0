// Small working replacement for the maker's view SDK: app context, app chooser; the signature check is a plain stand-in that always refuses.
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.youyi.yyviewsdklibrary.Bean.AppBean;

import java.util.List;

public class YYSDK {
    private static final YYSDK sInstance = new YYSDK();
    private Context mContext;

    public static YYSDK getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }

    /** A list dialog of the installed launchable apps; the chosen one comes back with its icon. */
    public void choseAPP(Context context, String title, final OnAppChoseListener listener) {
        final PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> apps = pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        final String[] names = new String[apps.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = apps.get(i).loadLabel(pm).toString();
        }
        new AlertDialog.Builder(context).setTitle(title).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ResolveInfo info = apps.get(which);
                listener.result(true, new AppBean(info.loadIcon(pm)));
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.result(false, null);
            }
        }).show();
    }

    public interface OnAppChoseListener {
        void result(boolean success, AppBean appBean);
    }
}
