/*
 * Observer that forwards each value to onSuccess. It ignores the subscription's Disposable, so it
 * cannot cancel through itself. Errors are only logged and reach no subclass callback.
 */
package com.sytero.library.base.observer;

import com.sytero.library.base.utils.KLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** 只关心结果的 Observer：每个值交给 onSuccess，错误记入日志 */
public abstract class ResponseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        KLog.v(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);
}
