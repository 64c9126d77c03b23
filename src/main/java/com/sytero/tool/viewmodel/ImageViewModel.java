/*
 * Wraps one ToolApi call behind a listener. getKouImage builds the request through RetrofitManager
 * and hands the listener the response data when the response reports success, or an empty string
 * when it does not.
 */
package com.sytero.tool.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sytero.library.base.BaseViewModel;
import com.sytero.library.base.http.RetrofitManager;
import com.sytero.library.base.interfaces.DataResponseListener;
import com.sytero.tool.api.ToolApi;

public class ImageViewModel extends BaseViewModel {
    public ImageViewModel(@NonNull Application application) {
        super(application);
    }

    /** 服务端抠像，回调结果地址；失败时为空 */
    public void getKouImage(String url, DataResponseListener<String> listener) {
        // When isSuccess() is false the listener gets "" rather than null, so callers test for an
        // empty string.
        RetrofitManager.request(RetrofitManager.create(ToolApi.class).getKouImage(url),
                response -> listener.onResponse(response.isSuccess() ? response.data : ""));
    }
}
