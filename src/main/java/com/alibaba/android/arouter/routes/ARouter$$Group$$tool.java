/*
 * Loads the thirteen routes of the "tool" group into the caller's atlas. Three are fragments (the
 * tool fragment, the result fragment and this package's DocFragment) and ten are activities. Keys
 * form a path tree rooted at "/tool/tool/createFrag", yet each is an independent map entry whose
 * RouteMeta holds the lowercased path and the group "tool". Three activities declare one named
 * parameter each, and the rest pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sytero.tool.activity.AllDActivityView;
import com.sytero.tool.activity.AllVRActivityView;
import com.sytero.tool.activity.CImgActivityView;
import com.sytero.tool.activity.CreateActivityView;
import com.sytero.tool.activity.DocEActivityView;
import com.sytero.tool.activity.DocEIActivityView;
import com.sytero.tool.activity.MD5ActivityView;
import com.sytero.tool.activity.MaResultActivityView;
import com.sytero.tool.activity.NetVDActivityView;
import com.sytero.tool.activity.VDownloadActivityView;
import com.sytero.tool.fragment.DocFragment;
import com.sytero.tool.fragment.ResultFragment;
import com.sytero.tool.fragment.ToolFragment;

import java.util.Map;

public class ARouter$$Group$$tool implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is the root fragment route. Its key "/tool/tool/createFrag" becomes
    // "/tool/tool/createfrag" inside the meta, and the same casing rule applies to every entry
    // below.
    atlas.put("/tool/tool/createFrag", RouteMeta.build(RouteType.FRAGMENT, ToolFragment.class, "/tool/tool/createfrag", "tool", null, -1, Integer.MIN_VALUE));
    atlas.put("/tool/tool/createFrag/imageChange", RouteMeta.build(RouteType.ACTIVITY, CImgActivityView.class, "/tool/tool/createfrag/imagechange", "tool", null, -1, Integer.MIN_VALUE));
    atlas.put("/tool/tool/createFrag/imageCreate", RouteMeta.build(RouteType.ACTIVITY, CreateActivityView.class, "/tool/tool/createfrag/imagecreate", "tool", null, -1, Integer.MIN_VALUE));
    // Declares a single "url" parameter with code 8, the same code the common group gives its own
    // "url" parameter.
    atlas.put("/tool/tool/createFrag/material/result", RouteMeta.build(RouteType.ACTIVITY, MaResultActivityView.class, "/tool/tool/createfrag/material/result", "tool", new java.util.HashMap<String, Integer>(){{put("url", 8); }}, -1, Integer.MIN_VALUE));
    // This fragment sits under the result activity's path only by naming; the two entries are
    // unrelated in the map.
    atlas.put("/tool/tool/createFrag/material/result/fragment", RouteMeta.build(RouteType.FRAGMENT, ResultFragment.class, "/tool/tool/createfrag/material/result/fragment", "tool", null, -1, Integer.MIN_VALUE));
    // Declares a "type" parameter with code 3, the same name and code the home group's material
    // detail route uses.
    atlas.put("/tool/tool/createFrag/video/doc", RouteMeta.build(RouteType.ACTIVITY, DocEActivityView.class, "/tool/tool/createfrag/video/doc", "tool", new java.util.HashMap<String, Integer>(){{put("type", 3); }}, -1, Integer.MIN_VALUE));
    // This DocFragment is com.sytero.tool.fragment.DocFragment, not the document group's class with
    // the same simple name; the import decides which.
    atlas.put("/tool/tool/createFrag/video/doc/fragment", RouteMeta.build(RouteType.FRAGMENT, DocFragment.class, "/tool/tool/createfrag/video/doc/fragment", "tool", null, -1, Integer.MIN_VALUE));
    atlas.put("/tool/tool/createFrag/video/doc/img", RouteMeta.build(RouteType.ACTIVITY, DocEIActivityView.class, "/tool/tool/createfrag/video/doc/img", "tool", null, -1, Integer.MIN_VALUE));
    atlas.put("/tool/tool/createFrag/video/md5/activity", RouteMeta.build(RouteType.ACTIVITY, MD5ActivityView.class, "/tool/tool/createfrag/video/md5/activity", "tool", null, -1, Integer.MIN_VALUE));
    // The three videoDownload routes share a key prefix, but each names its own activity class and
    // none declares parameters except the "all/result" one.
    atlas.put("/tool/tool/createFrag/videoDownload", RouteMeta.build(RouteType.ACTIVITY, VDownloadActivityView.class, "/tool/tool/createfrag/videodownload", "tool", null, -1, Integer.MIN_VALUE));
    atlas.put("/tool/tool/createFrag/videoDownload/all", RouteMeta.build(RouteType.ACTIVITY, AllDActivityView.class, "/tool/tool/createfrag/videodownload/all", "tool", null, -1, Integer.MIN_VALUE));
    // Declares one parameter, "videoData", with code 9; no other route in this group uses that
    // code.
    atlas.put("/tool/tool/createFrag/videoDownload/all/result", RouteMeta.build(RouteType.ACTIVITY, AllVRActivityView.class, "/tool/tool/createfrag/videodownload/all/result", "tool", new java.util.HashMap<String, Integer>(){{put("videoData", 9); }}, -1, Integer.MIN_VALUE));
    // No key repeats within this method, so all thirteen puts add new entries unless the atlas
    // already held one of these keys, which would then be replaced.
    atlas.put("/tool/tool/createFrag/videoDownload/net", RouteMeta.build(RouteType.ACTIVITY, NetVDActivityView.class, "/tool/tool/createfrag/videodownload/net", "tool", null, -1, Integer.MIN_VALUE));
  }
}
