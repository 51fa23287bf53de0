package com.syvolin.shaketool.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

/**
 * Plain stand-in for billing and VIP: the user is not logged in and has not paid.
 */
public class YYPaySDK {

    /** Unpaid; only tests set it. */
    static boolean sVip;

    private static final YYPaySDK ourInstance = new YYPaySDK();

    public static YYPaySDK getInstance() {
        return ourInstance;
    }

    public static boolean getVip(Context context) {
        return sVip;
    }

    public boolean checkLogin(Context context) {
        return false;
    }

    /** Shows why VIP is needed; from a screen it offers the VIP page. */
    public static void checkVIP(final Context context, String msg) {
        if (!(context instanceof Activity)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(context).setTitle("温馨提示").setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("开通会员", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(context, PayVIPActivity.class));
                    }
                }).show();
    }
}
