package com.syvolin.shaketool.wxapi;

/** Test-only: sets the billing stand-in's VIP flag (paid or not). */
public class VipForTest {
    public static void set(boolean vip) {
        YYPaySDK.sVip = vip;
    }
}
