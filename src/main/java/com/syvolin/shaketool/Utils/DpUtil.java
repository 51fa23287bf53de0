/*
 * Converts dp to rounded pixels: 10 dp at density 1.5 gives (int) 15.5 = 15.
 */
package com.syvolin.shaketool.Utils;

import android.content.Context;

public class DpUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
