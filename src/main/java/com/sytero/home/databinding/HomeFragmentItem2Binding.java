/*
 * Row binding chosen by HomeViewModel.itemBinding for one channel value. The list adapter hands it
 * the row item and, through bindExtra, the view model. bind sets the title and a click on
 * itemContainer. adViewContainer and ivCover are left for the adapter to fill.
 */
package com.sytero.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sytero.home.BR;
import com.sytero.home.R;
import com.sytero.library.base.databinding.BaseDataBinding;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytero.home.viewmodel.HomeViewModel;
import com.sytero.module.common.domain.HomeItemBean;

/** A material card that can hold an ad instead (channel toutiao_sub01); a tap on the card hands the item to the view model. */
public class HomeFragmentItem2Binding extends BaseDataBinding {
    private static final SparseIntArray sViewsWithIds = ids(R.id.adViewContainer, R.id.itemContainer, R.id.ivCover, R.id.tvTitle);
    public final ViewGroup adViewContainer;
    public final View itemContainer;
    public final ImageView ivCover;
    public final TextView tvTitle;
    private HomeItemBean mItem;
    private HomeViewModel mViewModel;

    public HomeFragmentItem2Binding(DataBindingComponent component, View root) {
        this(component, root, views(component, root, sViewsWithIds));
    }

    private HomeFragmentItem2Binding(DataBindingComponent component, View root, Object[] bindings) {
        // No observable slots; bind runs only after setVariable invalidates.
        super(component, root, 0);
        adViewContainer = (ViewGroup) bindings[1];
        itemContainer = (View) bindings[2];
        ivCover = (ImageView) bindings[3];
        tvTitle = (TextView) bindings[4];
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.item) {
            mItem = (HomeItemBean) variable;
        } else if (variableId == BR.viewModel) {
            mViewModel = (HomeViewModel) variable;
        }
        // Any id invalidates, even an unknown one, but only BR.item and BR.viewModel return true.
        invalidateAll();
        return variableId == BR.item || variableId == BR.viewModel;
    }

    @Override
    protected void bind() {
        if (mItem != null) {
            tvTitle.setText(mItem.name);
            // The local copy pins the item that was bound, so a recycled row's listener does not
            // pick up a later mItem.
            HomeItemBean item = mItem;
            itemContainer.setOnClickListener(v -> mViewModel.onItemClick(item));
        }
    }
}
