/*
 * Builds one shared Retrofit client and runs requests with their results delivered back on the
 * main thread. The client is created lazily on the first create call. Its base URL is read from a
 * string resource at that moment, so the context behind Utils must be ready by then. Every request
 * carries the current token header.
 */
package com.sytero.library.base.http;

import com.sytero.library.base.R;
import com.sytero.library.base.account.AccountManager;
import com.sytero.library.base.entity.BaseResponse;
import com.sytero.library.base.interfaces.DataResponseListener;
import com.sytero.library.base.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** 接口客户端：api_base_url 上的 Retrofit（Gson、RxJava2），请求头带 token */
public class RetrofitManager {
    private static Retrofit retrofit;

    public static synchronized <T> T create(Class<T> api) {
        // Guarded by the method's lock, so concurrent first calls still build a single instance.
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", AccountManager.getToken()).build()))
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(Utils.getContext().getString(R.string.api_base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(api);
    }

    /** io 线程请求、主线程回调；请求失败时回调 code 为 -1 的结果 */
    public static <T> Disposable request(Observable<BaseResponse<T>> call, DataResponseListener<BaseResponse<T>> listener) {
        // Failures reach the same listener as a response with code -1, so callers branch on
        // isSuccess rather than on a separate error callback. The returned Disposable cancels
        // delivery.
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(listener::onResponse, e -> {
            BaseResponse<T> response = new BaseResponse<>();
            response.code = -1;
            response.msg = "网络错误,点击重试";
            listener.onResponse(response);
        });
    }
}
