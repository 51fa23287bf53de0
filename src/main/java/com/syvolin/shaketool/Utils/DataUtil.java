/*
 * Reads and writes the app's settings through typed getters and setters over one private
 * SharedPreferences file. Every setter saves with apply(), so the new value is seen at once and
 * the disk write follows later. Keys are plain string literals, so a getter and its setter must
 * spell the key the same way. Reading a key as a type other than the one written makes
 * SharedPreferences throw. getVip is the one value not read from this file. The two static fields
 * live in memory only and are lost when the process ends.
 */
package com.syvolin.shaketool.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvolin.shaketool.Base.BaseApp;
import com.syvolin.shaketool.wxapi.YYPaySDK;

/**
 * The app's settings, kept in one SharedPreferences file ("DataUtil"); the key of each value is its
 * name (per-day and per-automation values add "_" and the day or autoID). Defaults are the first-run values.
 */
public class DataUtil {
    /**
     * In memory only: this is never written to the preferences file, so it is null again after a
     * process restart until some code sets it.
     */
    public static String ocrResult;
    public static Object scriptBean;

    /**
     * MyPhoneUtil.getIMEI opens this same file by name to keep its InstallID, so renaming the file
     * here would split the two.
     */
    private static SharedPreferences sp(Context c) {
        return c.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    /**
     * Every boolean setting goes through this pair. The default d comes back only while key k has
     * never been written.
     */
    private static boolean gb(Context c, String k, boolean d) {
        return sp(c).getBoolean(k, d);
    }

    /**
     * apply() changes the in-memory copy at once and writes to disk in the background, so a get
     * right after a set already sees the new value.
     */
    private static void pb(Context c, String k, boolean v) {
        sp(c).edit().putBoolean(k, v).apply();
    }

    private static int gi(Context c, String k, int d) {
        return sp(c).getInt(k, d);
    }

    private static void pi(Context c, String k, int v) {
        sp(c).edit().putInt(k, v).apply();
    }

    /**
     * True until it is set false, which marks the first run. The key keeps its spelling; renaming
     * it would make every installed copy see a first run again.
     */
    public static boolean getFisrtData(Context c) { return gb(c, "FisrtData", true); }
    public static void setFisrtData(Context c, boolean v) { pb(c, "FisrtData", v); }
    public static boolean getUserHasRegist(Context c) { return gb(c, "UserHasRegist", false); }
    public static void setUserHasRegist(Context c, boolean v) { pb(c, "UserHasRegist", v); }
    /**
     * Not stored in this file: the VIP state comes from YYPaySDK, which is why this class has no
     * setter beside it.
     */
    public static boolean getVip(Context c) { return YYPaySDK.getVip(c); }
    public static boolean getHasPer(Context c) { return gb(c, "HasPer", false); }
    public static void setHasPer(Context c, boolean v) { pb(c, "HasPer", v); }
    /**
     * An empty string, not null, comes back while WxImg has never been stored.
     */
    public static String getWxImg(Context c) { return sp(c).getString("WxImg", ""); }
    public static int getShareFen(Context c) { return gi(c, "ShareFen", 0); }
    public static void setShareFen(Context c, int v) { pi(c, "ShareFen", v); }

    /**
     * Per-day counter keyed "FreePoint_" plus the day string. Each new day reads a fresh key that
     * starts at 3 until written. It uses the application context, so callers pass no context.
     */
    public static int getFreePoint(String day) { return gi(BaseApp.getContext(), "FreePoint_" + day, 3); }
    public static void setFreePoint(String day, int v) { pi(BaseApp.getContext(), "FreePoint_" + day, v); }
    /**
     * Same per-day scheme as FreePoint, but a day not yet counted starts at 0.
     */
    public static int getAccountingNum(Context c, String day) { return gi(c, "AccountingNum_" + day, 0); }
    public static void setAccountingNum(Context c, String day, int v) { pi(c, "AccountingNum_" + day, v); }
    /**
     * One flag per automation, keyed "ShowAuto_" plus its autoID. It stays true until that
     * automation's flag is set false.
     */
    public static boolean getShowAuto(Context c, String autoID) { return gb(c, "ShowAuto_" + autoID, true); }
    public static void setShowAuto(Context c, String autoID, boolean v) { pb(c, "ShowAuto_" + autoID, v); }

    public static boolean getShakePower(Context c) { return gb(c, "ShakePower", false); }
    public static void setShakePower(Context c, boolean v) { pb(c, "ShakePower", v); }
    // Seek bars run 0..100; the middle is the default.
    public static int getShakeNum(Context c) { return gi(c, "ShakeNum", 50); }
    public static void setShakeNum(Context c, int v) { pi(c, "ShakeNum", v); }
    public static boolean getShakeVoice(Context c) { return gb(c, "ShakeVoice", true); }
    public static void setShakeVoice(Context c, boolean v) { pb(c, "ShakeVoice", v); }
    public static boolean getShakeShowNotic(Context c) { return gb(c, "ShakeShowNotic", true); }
    public static void setShakeShowNotic(Context c, boolean v) { pb(c, "ShakeShowNotic", v); }
    public static boolean getShowFloat(Context c) { return gb(c, "ShowFloat", false); }
    public static void setShowFloat(Context c, boolean v) { pb(c, "ShowFloat", v); }
    public static boolean getHideFloat(Context c) { return gb(c, "HideFloat", false); }
    public static void setHideFloat(Context c, boolean v) { pb(c, "HideFloat", v); }
    public static boolean getHideRecent(Context c) { return gb(c, "HideRecent", false); }
    public static void setHideRecent(Context c, boolean v) { pb(c, "HideRecent", v); }
    public static boolean getPowerSet(Context c) { return gb(c, "PowerSet", false); }
    public static void setPowerSet(Context c, boolean v) { pb(c, "PowerSet", v); }
    public static boolean getCloseAllVibrate(Context c) { return gb(c, "CloseAllVibrate", false); }
    public static void setCloseAllVibrate(Context c, boolean v) { pb(c, "CloseAllVibrate", v); }
    public static boolean getLockStop(Context c) { return gb(c, "LockStop", false); }
    public static void setLockStop(Context c, boolean v) { pb(c, "LockStop", v); }
    public static boolean getPauseCall(Context c) { return gb(c, "PauseCall", true); }
    public static void setPauseCall(Context c, boolean v) { pb(c, "PauseCall", v); }
    public static boolean getClickView(Context c) { return gb(c, "ClickView", true); }
    public static void setClickView(Context c, boolean v) { pb(c, "ClickView", v); }
    public static void setFront(Context c, boolean v) { pb(c, "Front", v); }
    // No setter: the editor comes back after an action is chosen.
    public static boolean getAutoBackEdit(Context c) { return gb(c, "AutoBackEdit", true); }
    public static int getRunTip(Context c) { return gi(c, "RunTip", 1); }
    public static void setRunTip(Context c, int v) { pi(c, "RunTip", v); }
    public static int getNormalDelayTime(Context c) { return gi(c, "NormalDelayTime", 1); }
    public static void setNormalDelayTime(Context c, int v) { pi(c, "NormalDelayTime", v); }
    public static int getMenuBig(Context c) { return gi(c, "MenuBig", 50); }
    public static void setMenuBig(Context c, int v) { pi(c, "MenuBig", v); }
    public static int getMenuAlaph(Context c) { return gi(c, "MenuAlaph", 50); }
    public static void setMenuAlaph(Context c, int v) { pi(c, "MenuAlaph", v); }
    public static int getFloatPoint(Context c) { return gi(c, "FloatPoint", 50); }
    public static void setFloatPoint(Context c, int v) { pi(c, "FloatPoint", v); }
}
