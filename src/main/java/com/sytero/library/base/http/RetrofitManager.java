package com.sytero.library.base.http;

import com.sytero.library.base.R;
import com.sytero.library.base.account.AccountManager;
import com.sytero.library.base.utils.Utils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** 接口客户端：api_base_url 上的 Retrofit（Gson、RxJava2），请求头带 token */
public class RetrofitManager {
    private static Retrofit retrofit;

    public static synchronized <T> T create(Class<T> api) {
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
}
