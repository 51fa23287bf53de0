package com.syvolin.shaketool.Utils;

/** The stop flag of a running backup: set to stop one, cleared before a new one starts. */
public class ZipSDK {
    public static volatile boolean mStopZip;

    public static void setStopZipFlag(boolean stop) {
        mStopZip = stop;
    }
}
