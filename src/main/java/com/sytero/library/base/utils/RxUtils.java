/*
 * Supplies a reusable thread-switching transformer for compose, as used by
 * FileUtils.downloadImage.
 */
package com.sytero.library.base.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {
    /** io 线程执行，主线程接收 */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        // subscribeOn sets where the upstream work starts, and observeOn delivers each item and
        // error on the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
