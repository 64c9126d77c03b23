/*
 * Holds the cache size text for the settings page as an observable string that starts empty until
 * something sets it.
 */
package com.sytero.mine.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.sytero.library.base.BaseViewModel;

public class SettingsViewModel extends BaseViewModel {
    /** 缓存大小 */
    public final ObservableField<String> size = new ObservableField<>("");

    public SettingsViewModel(@NonNull Application application) {
        super(application);
    }
}
