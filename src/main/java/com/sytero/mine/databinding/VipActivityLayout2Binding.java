package com.sytero.mine.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** vip_activity_layout2: the views of vip_activity_layout without the feature block (vipFeature is null). */
public class VipActivityLayout2Binding extends VipActivityLayoutBinding {
    public VipActivityLayout2Binding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
