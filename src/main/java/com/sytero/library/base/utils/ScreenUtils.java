/*
 * Reads display metrics from the application context for pixel conversion and screen size.
 */
package com.sytero.library.base.utils;

import android.util.DisplayMetrics;

public class ScreenUtils {
    private static DisplayMetrics metrics() {
        return Utils.getContext().getResources().getDisplayMetrics();
    }

    public static int px2dp(float px) {
        // Adding 0.5 before the int cast rounds to the nearest value: 47 px at density 3.0 is
        // 15.67, which becomes 16.
        return (int) (px / metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        // Follows the current display metrics, so the values swap when the orientation changes.
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
