/*
 * A view model that adds nothing to BaseViewModel beyond passing the application to its
 * constructor.
 */
package com.sytero.tool.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sytero.library.base.BaseViewModel;

public class DocViewModel extends BaseViewModel {
    public DocViewModel(@NonNull Application application) {
        super(application);
    }
}
