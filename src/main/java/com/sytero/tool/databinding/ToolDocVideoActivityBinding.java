/*
 * Binding for the video-to-text screen that looks up its tab strip and page container; it observes
 * nothing and accepts no variables.
 */
package com.sytero.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytero.library.base.databinding.BaseDataBinding;
import com.sytero.tool.R;

public class ToolDocVideoActivityBinding extends BaseDataBinding {
    private static final SparseIntArray sViewsWithIds = ids(R.id.tabInfo, R.id.viewPager);
    public final TabLayout tabInfo;
    public final ViewPager viewPager;

    public ToolDocVideoActivityBinding(DataBindingComponent component, View root) {
        this(component, root, views(component, root, sViewsWithIds));
    }

    private ToolDocVideoActivityBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // Index 1 is tabInfo and 2 is viewPager, matching the order of the ids in sViewsWithIds.
        tabInfo = (TabLayout) bindings[1];
        viewPager = (ViewPager) bindings[2];
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
