/*
 * Registers one activity route, "/image/img/preview", in the "image" group. Its key and stored
 * path match because the path has no uppercase letters, and it declares no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sytero.library.photo.activity.ImagePreviewActivity;

import java.util.Map;

public class ARouter$$Group$$image implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/image/img/preview", RouteMeta.build(RouteType.ACTIVITY, ImagePreviewActivity.class, "/image/img/preview", "image", null, -1, Integer.MIN_VALUE));
  }
}
