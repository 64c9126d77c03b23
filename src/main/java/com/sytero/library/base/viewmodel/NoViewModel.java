/*
 * An empty BaseViewModel subclass for pages that need a view model type but no logic; it only
 * passes the Application to the base.
 */
package com.sytero.library.base.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sytero.library.base.BaseViewModel;

/** 不需要 ViewModel 的页面使用 */
public class NoViewModel extends BaseViewModel {
    public NoViewModel(@NonNull Application application) {
        super(application);
    }
}
