/*
 * Declares the Retrofit endpoints of the home module. Each returns an RxJava Observable of
 * BaseResponse wrapping the payload, so no request is sent until a caller subscribes. Path values
 * fill the braces in the URL, and QueryMap entries become query parameters.
 */
package com.sytero.home.api;

import com.sytero.home.domain.HomeData;
import com.sytero.home.domain.SuCaiPkgDetail;
import com.sytero.library.base.entity.BaseResponse;
import com.sytero.library.base.entity.CheckDetailBean;
import com.sytero.library.base.entity.IndexType;
import com.sytero.module.common.domain.HomeItemBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface HomeApi {

  /**
   * Takes no arguments and returns the home screen payload as a single HomeData object.
   */
  @GET("/v1/ml/index")
  Observable<BaseResponse<HomeData>> requestHomeData();

  /**
   * 素材列表
   * */
  @GET("/v1/sucai/list/{categoryId}")
  Observable<BaseResponse<List<HomeItemBean>>> getIndexList(@Path("categoryId") int categoryId, @QueryMap Map<String, Object> options);

  /**
   * 素材类型
   * */
  @GET("/v1/sucai/category/list/{type}")
  Observable<BaseResponse<List<IndexType>>> getIndexType(@Path("type") String type);

  /**
   * 热词
   * */
  @GET("/v1/sucai/hotwords")
  Observable<BaseResponse<List<String>>> loadHotWord();

  /**
   * 搜索
   * */
  @GET("/v1/sucai/search")
  Observable<BaseResponse<List<HomeItemBean>>> getSearchData(@QueryMap Map<String, Object> options);

  /**
   * 查看审核
   * */
  @GET("/v1/check/detail")
  Observable<BaseResponse<CheckDetailBean>> requestCheckDetail();

  /**
   * 素材数量
   * */
  @GET("/v1/sucai/added")
  Observable<BaseResponse<String>> materialCount();

  /**
   * pkgId is substituted into the {id} path segment; unlike the list and search calls it takes no
   * query options.
   */
  @GET("/v1/sucai/package/detail/{id}")
  Observable<BaseResponse<SuCaiPkgDetail>> getSuCaiPkgDetail(@Path("id") int pkgId);
}
