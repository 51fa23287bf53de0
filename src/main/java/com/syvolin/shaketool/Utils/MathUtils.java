package com.syvolin.shaketool.Utils;

public class MathUtils {
    // 0 for text that is no whole number.
    public static int getInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
