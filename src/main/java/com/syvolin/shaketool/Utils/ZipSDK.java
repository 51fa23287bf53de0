package com.syvolin.shaketool.Utils;

/** The stop flag of a running backup. The backup here runs at once on the caller's thread, so nothing reads it. */
public class ZipSDK {

    public static void setStopZipFlag(boolean stop) {
    }
}
