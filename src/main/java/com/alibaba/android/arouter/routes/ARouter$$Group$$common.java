/*
 * Registers a single activity route in the "common" group. loadInto adds one RouteMeta to the
 * caller's atlas, keyed by the mixed-case path, while the meta itself stores that path lowercased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sytero.module.common.activity.WebViewViewActivity;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The anonymous HashMap pairs each of thirteen parameter names with an integer code. Putting
    // this into atlas replaces any earlier entry with the same key.
    atlas.put("/common/view/webView", RouteMeta.build(RouteType.ACTIVITY, WebViewViewActivity.class, "/common/view/webview", "common", new java.util.HashMap<String, Integer>(){{put("vrImageUrl", 8); put("jsStr", 8); put("showClose", 0); put("ivVrImage", 9); put("isClearCacheWithOnCreate", 0); put("title", 8); put("url", 8); put("isNeedLogin", 0); put("isReload", 0); put("isClearHistoryWithOnCreate", 0); put("isShowToolbar", 0); put("isVR", 0); put("isAutoTitle", 0); }}, -1, Integer.MIN_VALUE));
  }
}
