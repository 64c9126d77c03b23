/*
 * Binding for the included feature block: it only looks up the material package text view,
 * observes nothing and holds no variables.
 */
package com.sytero.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sytero.library.base.databinding.BaseDataBinding;
import com.sytero.mine.BR;
import com.sytero.mine.R;

public class VipFeatureLayoutBinding extends BaseDataBinding {
    private static final SparseIntArray sViewsWithIds = ids(R.id.tvMaterialPackage);
    public final TextView tvMaterialPackage;

    public VipFeatureLayoutBinding(DataBindingComponent component, View root) {
        this(component, root, views(component, root, sViewsWithIds));
    }

    private VipFeatureLayoutBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 0 observable slots, since nothing in this binding registers one.
        super(component, root, 0);
        tvMaterialPackage = (TextView) bindings[1];
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, so setting a variable on this binding has no effect.
        return false;
    }
}
