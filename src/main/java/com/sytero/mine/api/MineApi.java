/*
 * Declares Retrofit endpoints for membership products, order creation and the user's materials.
 * Each returns an RxJava Observable whose payload is wrapped in BaseResponse.
 */
package com.sytero.mine.api;

import com.sytero.library.base.entity.BaseResponse;
import com.sytero.mine.domain.VipData;
import com.sytero.module.common.domain.HomeItemBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MineApi {
    /** 会员商品 */
    @GET("/v1/vip/products")
    Observable<BaseResponse<VipData>> getVipData();

    /** 下单：支付宝(21)返回订单串，微信(13)返回预支付 JSON */
    @POST("/v1/order/create")
    Observable<BaseResponse<String>> createOrder(@Query("productId") int productId, @Query("paymentType") int paymentType);

    /** 我的素材（按登录 token） */
    @GET("/v1/user/materials")
    Observable<BaseResponse<List<HomeItemBean>>> getMyMaterials();
}
