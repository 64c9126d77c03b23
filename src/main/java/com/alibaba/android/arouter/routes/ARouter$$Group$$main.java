/*
 * Registers the only "main" group route, an activity keyed "/main/view/mainAct" whose RouteMeta
 * holds the lowercased "/main/view/mainact" and no parameter map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sytero.module.main.activity.MainViewActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/view/mainAct", RouteMeta.build(RouteType.ACTIVITY, MainViewActivity.class, "/main/view/mainact", "main", null, -1, Integer.MIN_VALUE));
  }
}
