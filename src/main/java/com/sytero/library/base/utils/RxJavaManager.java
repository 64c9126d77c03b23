/*
 * Runs a runnable on the Android main thread through RxJava's main-thread scheduler.
 */
package com.sytero.library.base.utils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxJavaManager {
    /** 在主线程执行 */
    public static void runUI(Runnable runnable) {
        AndroidSchedulers.mainThread().scheduleDirect(runnable);
    }
}
