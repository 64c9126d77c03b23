/*
 * Populates the caller's atlas with the ten routes of the "mine" group: one fragment and nine
 * activities, none declaring parameters. Keys keep their mixed case while each RouteMeta stores
 * the lowercased path, so "/mine/mine/mineFrag/loginByToken" is held as
 * "/mine/mine/minefrag/loginbytoken". Several keys nest under "/mine/mine/mineFrag/", but each is
 * a separate map entry, and nothing links a child path to the fragment route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sytero.mine.activity.AboutUsActivityView;
import com.sytero.mine.activity.CancelAccountActivityView;
import com.sytero.mine.activity.LoginViewActivity;
import com.sytero.mine.activity.MoreSettingActivityView;
import com.sytero.mine.activity.MyCollectionActivityView;
import com.sytero.mine.activity.MyMaterialActivityView;
import com.sytero.mine.activity.UserPersonActivityView;
import com.sytero.mine.activity.VipViewActivity;
import com.sytero.mine.activity.VipViewActivity2;
import com.sytero.mine.fragment.MineFragment;

import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/mine/mineAboutUs", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivityView.class, "/mine/mine/mineaboutus", "mine", null, -1, Integer.MIN_VALUE));
    // This is the only FRAGMENT entry in the group; every other route here is an ACTIVITY.
    atlas.put("/mine/mine/mineFrag", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/mine/mine/minefrag", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/mine/mineFrag/cancel", RouteMeta.build(RouteType.ACTIVITY, CancelAccountActivityView.class, "/mine/mine/minefrag/cancel", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/mine/mineFrag/loginByToken", RouteMeta.build(RouteType.ACTIVITY, LoginViewActivity.class, "/mine/mine/minefrag/loginbytoken", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/mine/mineFrag/myCollections", RouteMeta.build(RouteType.ACTIVITY, MyCollectionActivityView.class, "/mine/mine/minefrag/mycollections", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/mine/mineFrag/myMaterial", RouteMeta.build(RouteType.ACTIVITY, MyMaterialActivityView.class, "/mine/mine/minefrag/mymaterial", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/mine/mineFrag/person", RouteMeta.build(RouteType.ACTIVITY, UserPersonActivityView.class, "/mine/mine/minefrag/person", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/mine/mineSetting", RouteMeta.build(RouteType.ACTIVITY, MoreSettingActivityView.class, "/mine/mine/minesetting", "mine", null, -1, Integer.MIN_VALUE));
    // "vip" and "vip2" are distinct keys with distinct classes, so adding one never replaces the
    // other. Map.put overwrites only when the key string is exactly equal.
    atlas.put("/mine/mine/vip", RouteMeta.build(RouteType.ACTIVITY, VipViewActivity.class, "/mine/mine/vip", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/mine/vip2", RouteMeta.build(RouteType.ACTIVITY, VipViewActivity2.class, "/mine/mine/vip2", "mine", null, -1, Integer.MIN_VALUE));
  }
}
