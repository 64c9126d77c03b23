/*
 * Retrofit service for the tool module; getKouImage returns an RxJava Observable of the wrapped
 * result.
 */
package com.sytero.tool.api;

import com.sytero.library.base.entity.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ToolApi {
    /** 抠像：上传后的图片地址 → 抠好的图片地址 */
    @POST("/v1/tool/kou")
    Observable<BaseResponse<String>> getKouImage(@Query("url") String url);
}
