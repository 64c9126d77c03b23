/*
 * Loads the signed-in user's materials from MineApi into an observable list shown by the list
 * binding, and reports the outcome through isData and error.
 */
package com.sytero.mine.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.sytero.library.base.BaseViewModel;
import com.sytero.library.base.http.RetrofitManager;
import com.sytero.mine.BR;
import com.sytero.mine.R;
import com.sytero.mine.api.MineApi;
import com.sytero.module.common.domain.HomeItemBean;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/** 我的素材：登录用户的素材列表；失败时 error 有值 */
public class MaterialViewModel extends BaseViewModel {
    public final ObservableArrayList<HomeItemBean> items = new ObservableArrayList<>();
    public final ItemBinding<HomeItemBean> itemBinding = ItemBinding.of(BR.item, R.layout.mine_material_item);
    public final MutableLiveData<Throwable> error = new MutableLiveData<>();
    public final ObservableBoolean isData = new ObservableBoolean(true);

    public MaterialViewModel(@NonNull Application application) {
        super(application);
    }

    public void refreshFetchData(boolean isRefresh) {
        // Each call fetches the whole list and, on success, replaces items completely.
        RetrofitManager.request(RetrofitManager.create(MineApi.class).getMyMaterials(), response -> {
            // A success with null data counts as failure; on failure, items and isData keep their
            // previous values, so the last list stays visible.
            if (response.isSuccess() && response.data != null) {
                items.clear();
                items.addAll(response.data);
                // Example: a response with zero materials leaves items empty, sets isData false,
                // and the list binding then shows its empty text.
                isData.set(!items.isEmpty());
                // Clearing error tells observers the last load succeeded.
                error.setValue(null);
            } else {
                error.setValue(new Exception(response.msg));
            }
        });
    }
}
