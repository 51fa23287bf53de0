package com.syvolin.shaketool.ADVSDK;

import android.content.Context;

/**
 * Plain stand-in for the ad service: no ad is ever shown, so every listener hears "not finished".
 */
public class MYAD {

    /** Host of the terms and privacy pages. */
    public static final String HOST = "https://www.example.com";
    public static final String appFlag = "shaketool";
    public static String nowCheckVersion = "";
    public static boolean mIsGDT = false;

    private static final MYAD ourInstance = new MYAD();

    public static MYAD getInstance() {
        return ourInstance;
    }

    public void init(Context context) {
    }

    public void showAD(Context context, boolean isFull, OnADFinishListener listener) {
        listener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean isFinish);
    }
}
