/*
 * Fills the caller's atlas with the three routes of the "document" group, two fragments and one
 * activity. Each is keyed by its mixed-case path, and its RouteMeta carries a lowercased copy of
 * that path plus the group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sytero.module.doc.activity.DocSearchViewActivity;
import com.sytero.module.doc.fragment.DocFragment;
import com.sytero.module.doc.fragment.DocItemFragment;

import java.util.Map;

public class ARouter$$Group$$document implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null parameter map means none of these routes declares named parameters. The trailing -1
    // and Integer.MIN_VALUE are identical on every entry.
    atlas.put("/document/doc/documentFrag", RouteMeta.build(RouteType.FRAGMENT, DocFragment.class, "/document/doc/documentfrag", "document", null, -1, Integer.MIN_VALUE));
    atlas.put("/document/doc/documentFrag/itemFrag", RouteMeta.build(RouteType.FRAGMENT, DocItemFragment.class, "/document/doc/documentfrag/itemfrag", "document", null, -1, Integer.MIN_VALUE));
    atlas.put("/document/doc/documentSearch", RouteMeta.build(RouteType.ACTIVITY, DocSearchViewActivity.class, "/document/doc/documentsearch", "document", null, -1, Integer.MIN_VALUE));
  }
}
