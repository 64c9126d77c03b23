/*
 * Adds the seven routes of the "home" group, two fragments and five activities, to the atlas the
 * caller passes in. Each key is the path as written, for example
 * "/home/view/homeFrag/sucaiPkg/bill", while the RouteMeta stores it lowercased,
 * "/home/view/homefrag/sucaipkg/bill", along with the group "home". loadInto only writes to the
 * map, so calling it twice leaves the same seven entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sytero.home.activity.HomeViewSearchActivity;
import com.sytero.home.activity.MaterialPkgViewBillActivity;
import com.sytero.home.activity.MaterialPkgViewDetailActivity;
import com.sytero.home.activity.MaterialPkgViewDetailActivity2;
import com.sytero.home.activity.MaterialViewDetailActivity;
import com.sytero.home.fragment.HomeFragment;
import com.sytero.home.fragment.HomeItemFragment;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home/view/homeFrag", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/home/view/homefrag", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/view/homeFrag/item", RouteMeta.build(RouteType.FRAGMENT, HomeItemFragment.class, "/home/view/homefrag/item", "home", null, -1, Integer.MIN_VALUE));
    // Only activity routes in this group attach a parameter map. Each map ties a parameter name
    // such as "material" or "type" to an integer code.
    atlas.put("/home/view/homeFrag/material/detail", RouteMeta.build(RouteType.ACTIVITY, MaterialViewDetailActivity.class, "/home/view/homefrag/material/detail", "home", new java.util.HashMap<String, Integer>(){{put("material", 9); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/view/homeFrag/search/material", RouteMeta.build(RouteType.ACTIVITY, HomeViewSearchActivity.class, "/home/view/homefrag/search/material", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/view/homeFrag/sucaiPkg/bill", RouteMeta.build(RouteType.ACTIVITY, MaterialPkgViewBillActivity.class, "/home/view/homefrag/sucaipkg/bill", "home", new java.util.HashMap<String, Integer>(){{put("countdownTime", 4); put("sucaiPkgDetail", 9); put("favorableRate", 3); }}, -1, Integer.MIN_VALUE));
    // detail and detail2 declare the same single "id" parameter with the same code but point at
    // different activity classes, so a caller chooses between them by path alone.
    atlas.put("/home/view/homeFrag/sucaiPkg/detail", RouteMeta.build(RouteType.ACTIVITY, MaterialPkgViewDetailActivity.class, "/home/view/homefrag/sucaipkg/detail", "home", new java.util.HashMap<String, Integer>(){{put("id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/view/homeFrag/sucaiPkg/detail2", RouteMeta.build(RouteType.ACTIVITY, MaterialPkgViewDetailActivity2.class, "/home/view/homefrag/sucaipkg/detail2", "home", new java.util.HashMap<String, Integer>(){{put("id", 3); }}, -1, Integer.MIN_VALUE));
  }
}
