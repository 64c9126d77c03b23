package androidx.databinding;

import android.view.View;

import com.sytero.yxiang.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each binding layout of the app (by id and by its root tag "layout/<name>_0") to its binding
 * class, as the data-binding compiler would.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        LAYOUT_IDS.put("layout/app_dialog_privacy_full_0", R.layout.app_dialog_privacy_full);
        LAYOUT_IDS.put("layout/main_act_webview_0", R.layout.main_act_webview);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        Integer tagged = tag instanceof String ? LAYOUT_IDS.get(tag) : null;
        if (tagged == null || tagged != layoutId) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.app_dialog_privacy_full) {
            return new com.sytero.yxiang.databinding.AppDialogPrivacyFullBindingImpl(component, view);
        } else if (layoutId == R.layout.main_act_webview) {
            return new com.sytero.module.common.databinding.MainActWebviewBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
