/*
 * View holder for the package detail screen. MaterialPkgViewDetailActivity names BR.viewModel as
 * its variable id. This binding reports that id as accepted but discards the value, so the
 * activity sets every view directly.
 */
package com.sytero.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sytero.home.BR;
import com.sytero.home.R;
import com.sytero.library.base.databinding.BaseDataBinding;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class HomeSucaiPkgDetailActivityBinding extends BaseDataBinding {
    private static final SparseIntArray sViewsWithIds = ids(R.id.ivBack, R.id.ivCover, R.id.tvName, R.id.tvPrice, R.id.recyclerView);
    public final View ivBack;
    public final ImageView ivCover;
    public final TextView tvName;
    public final TextView tvPrice;
    public final RecyclerView recyclerView;

    public HomeSucaiPkgDetailActivityBinding(DataBindingComponent component, View root) {
        this(component, root, views(component, root, sViewsWithIds));
    }

    private HomeSucaiPkgDetailActivityBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observable slots and no bind logic.
        super(component, root, 0);
        ivBack = (View) bindings[1];
        ivCover = (ImageView) bindings[2];
        tvName = (TextView) bindings[3];
        tvPrice = (TextView) bindings[4];
        recyclerView = (RecyclerView) bindings[5];
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for BR.viewModel without storing anything.
        return variableId == BR.viewModel;
    }
}
