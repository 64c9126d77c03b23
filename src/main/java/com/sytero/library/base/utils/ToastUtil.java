/*
 * Shows a short toast with the application context; it must be called on the main thread.
 */
package com.sytero.library.base.utils;

import android.widget.Toast;

public class ToastUtil {
    public static void Short(String msg) {
        Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
