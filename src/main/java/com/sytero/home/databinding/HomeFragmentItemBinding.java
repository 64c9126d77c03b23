/*
 * Default row binding for the material list. It receives the item and view model from the list
 * adapter, shows the title, and makes the whole row clickable through getRoot. The fields are
 * protected, so subclasses can read the bound item and model.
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

import com.sytero.home.viewmodel.HomeViewModel;
import com.sytero.module.common.domain.HomeItemBean;

/** A material card; a tap hands the item to the view model. */
public class HomeFragmentItemBinding extends BaseDataBinding {
    private static final SparseIntArray sViewsWithIds = ids(R.id.ivCover, R.id.tvTitle);
    public final ImageView ivCover;
    public final TextView tvTitle;
    protected HomeItemBean mItem;
    protected HomeViewModel mViewModel;

    public HomeFragmentItemBinding(DataBindingComponent component, View root) {
        this(component, root, views(component, root, sViewsWithIds));
    }

    private HomeFragmentItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observable slots; changes reach the views only through setVariable.
        super(component, root, 0);
        ivCover = (ImageView) bindings[1];
        tvTitle = (TextView) bindings[2];
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.item) {
            mItem = (HomeItemBean) variable;
        } else if (variableId == BR.viewModel) {
            mViewModel = (HomeViewModel) variable;
        }
        // Any id invalidates, but only BR.item and BR.viewModel return true.
        invalidateAll();
        return variableId == BR.item || variableId == BR.viewModel;
    }

    @Override
    protected void bind() {
        if (mItem != null) {
            tvTitle.setText(mItem.name);
            // Passing null for an ad row also clears a listener left from an earlier bind of a
            // recycled row.
            HomeItemBean item = mItem;
            // an ad row (a blank card here) opens nothing
            getRoot().setOnClickListener(item.ttNativeExpressAd != null ? null : v -> mViewModel.onItemClick(item));
        }
    }
}
