/*
 * Holds the profile page's texts: the user name, read once from AccountManager when the view model
 * is built, and a material package line with a fixed default.
 */
package com.sytero.mine.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.sytero.library.base.BaseViewModel;
import com.sytero.library.base.account.AccountManager;

public class PersonViewModel extends BaseViewModel {
    public final ObservableField<String> userName = new ObservableField<>(AccountManager.getUserName());
    public final ObservableField<String> materialCount = new ObservableField<>("暂无可领取的素材包");

    public PersonViewModel(@NonNull Application application) {
        super(application);
    }
}
