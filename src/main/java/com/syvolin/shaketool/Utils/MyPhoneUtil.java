/*
 * Reports device and install facts: the brand, model and Android release straight from Build, the
 * app's version name, and an install id. getIMEI prefers ANDROID_ID. When that is empty, it makes
 * a random id once and stores it in the DataUtil settings file, so later calls return the same
 * value.
 */
package com.syvolin.shaketool.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.syvolin.shaketool.Base.BaseApp;

import java.util.UUID;

public class MyPhoneUtil {
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    // The maker in lower case, e.g. "xiaomi".
    public static String getPhoneCompany() {
        // Appending "" turns a null MANUFACTURER into "null" instead of throwing.
        return (Build.MANUFACTURER + "").toLowerCase();
    }

    public static String getAPPVersion() {
        try {
            Context c = BaseApp.getContext();
            String v = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
            // A package without a versionName gives "" instead of null, and a lookup failure also
            // gives "".
            return v == null ? "" : v;
        } catch (Exception e) {
            return "";
        }
    }

    // A stable id of this install: ANDROID_ID, else a random UUID kept in the settings file.
    public static String getIMEI(Context context) {
        // ANDROID_ID can be null or empty on some devices, which sends the code to the stored
        // fallback.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
        id = sp.getString("InstallID", null);
        if (id == null) {
            // A random UUID without its dashes is 32 hex characters. It is saved at once so every
            // later call returns the same id.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("InstallID", id).apply();
        }
        return id;
    }
}
