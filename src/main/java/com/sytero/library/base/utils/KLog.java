/*
 * Logs all arguments as one verbose line under the tag KLog, formatted like [a, 1].
 */
package com.sytero.library.base.utils;

import android.util.Log;

import java.util.Arrays;

public class KLog {
    public static void v(Object... msg) {
        Log.v("KLog", Arrays.toString(msg));
    }
}
