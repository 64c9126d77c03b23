/*
 * Turns a layout id and an inflated view into the matching binding object. The static initializer
 * fills two lookup tables once. getDataBinder checks the view's root tag against the expected
 * layout before it calls the stored constructor, and getLayoutId turns a root tag back into a
 * layout id. Both tables are written only through add, so any layout id reached through a
 * registered tag also has a factory.
 */
package androidx.databinding;

import android.view.View;

import com.sytero.yxiang.R;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Maps each binding layout of the app (by id and by its root tag "layout/<name>_0") to its binding
 * class, as the data-binding compiler would.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Root tag to layout id; add builds each key from the layout name with the fixed "layout/"
     * prefix and "_0" suffix, e.g. "layout/home_fragment_0" maps to R.layout.home_fragment.
     */
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();
    /**
     * Layout id to the binding constructor; if a layout id is added twice, the last factory wins.
     */
    private static final Map<Integer, BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDINGS = new HashMap<>();

    static {
        // Twenty-two layouts are registered; for a layout absent from this list, getDataBinder
        // throws and getLayoutId returns 0.
        add("app_dialog_privacy_full", R.layout.app_dialog_privacy_full, com.sytero.yxiang.databinding.AppDialogPrivacyFullBindingImpl::new);
        add("main_act_webview", R.layout.main_act_webview, com.sytero.module.common.databinding.MainActWebviewBinding::new);
        add("activity_user_person", R.layout.activity_user_person, com.sytero.mine.databinding.ActivityUserPersonBinding::new);
        add("activity_more_setting", R.layout.activity_more_setting, com.sytero.mine.databinding.ActivityMoreSettingBinding::new);
        add("activity_vip_item", R.layout.activity_vip_item, com.sytero.mine.databinding.ActivityVipItemBinding::new);
        add("mine_material_item", R.layout.mine_material_item, com.sytero.mine.databinding.MineMaterialItemBinding::new);
        add("mine_my_material_list_activity", R.layout.mine_my_material_list_activity, com.sytero.mine.databinding.MineMyMaterialListActivityBinding::new);
        add("vip_feature_layout", R.layout.vip_feature_layout, com.sytero.mine.databinding.VipFeatureLayoutBinding::new);
        add("vip_activity_layout", R.layout.vip_activity_layout, com.sytero.mine.databinding.VipActivityLayoutBinding::new);
        add("vip_activity_layout2", R.layout.vip_activity_layout2, com.sytero.mine.databinding.VipActivityLayout2Binding::new);
        add("home_fragment", R.layout.home_fragment, com.sytero.home.databinding.HomeFragmentBinding::new);
        add("home_fragment_item_layout", R.layout.home_fragment_item_layout, com.sytero.home.databinding.HomeFragmentItemLayoutBinding::new);
        add("home_fragment_item", R.layout.home_fragment_item, com.sytero.home.databinding.HomeFragmentItemBinding::new);
        add("home_fragment_item2", R.layout.home_fragment_item2, com.sytero.home.databinding.HomeFragmentItem2Binding::new);
        add("home_search_material_item", R.layout.home_search_material_item, com.sytero.home.databinding.HomeSearchMaterialItemBinding::new);
        add("home_search_activity", R.layout.home_search_activity, com.sytero.home.databinding.HomeSearchActivityBinding::new);
        add("home_material_detail_activity", R.layout.home_material_detail_activity, com.sytero.home.databinding.HomeMaterialDetailActivityBinding::new);
        add("home_sucai_recommend_item", R.layout.home_sucai_recommend_item, com.sytero.home.databinding.HomeSucaiRecommendItemBinding::new);
        add("home_banner_item", R.layout.home_banner_item, com.sytero.home.databinding.HomeBannerItemBinding::new);
        add("home_sucai_pkg_detail_activity", R.layout.home_sucai_pkg_detail_activity, com.sytero.home.databinding.HomeSucaiPkgDetailActivityBinding::new);
        add("create_image_activity", R.layout.create_image_activity, com.sytero.tool.databinding.CreateImageActivityBinding::new);
        add("tool_doc_video_activity", R.layout.tool_doc_video_activity, com.sytero.tool.databinding.ToolDocVideoActivityBinding::new);
    }

    /**
     * Writing both tables in one call is what lets getDataBinder use BINDINGS.get without a null
     * check once the tag has matched.
     */
    private static void add(String name, int layoutId, BiFunction<DataBindingComponent, View, ViewDataBinding> factory) {
        LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
        BINDINGS.put(layoutId, factory);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // The tag must be a String that names this exact layout. A null or non-String tag, an
        // unknown name, or a name registered for another layout all throw; e.g. tag
        // "layout/home_banner_item_0" with layoutId R.layout.home_fragment fails the equality
        // test.
        Integer tagged = tag instanceof String ? LAYOUT_IDS.get(tag) : null;
        if (tagged == null || tagged != layoutId) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        return BINDINGS.get(layoutId).apply(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root requests are not resolved here; every call yields null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null or unregistered tags give 0 instead of throwing, e.g. "layout/home_fragment_0"
        // returns R.layout.home_fragment, while "layout/unknown_0" returns 0.
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No variable names are kept, so every id maps to null.
        return null;
    }
}
