/*
 * Binds the list container of the home item fragment. Once a HomeViewModel is set, bind attaches a
 * recycler adapter built from the model's itemBinding, items and itemAdapter. Later list changes
 * then flow through the observable items list instead of through this binding.
 */
package com.sytero.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sytero.home.BR;
import com.sytero.home.R;
import com.sytero.library.base.databinding.BaseDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sytero.home.viewmodel.HomeViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public class HomeFragmentItemLayoutBinding extends BaseDataBinding {
    private static final SparseIntArray sViewsWithIds = ids(R.id.refreshLayout, R.id.recyclerView);
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    private HomeViewModel mViewModel;

    public HomeFragmentItemLayoutBinding(DataBindingComponent component, View root) {
        this(component, root, views(component, root, sViewsWithIds));
    }

    private HomeFragmentItemLayoutBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observable slots; bind runs again only after setViewModel.
        super(component, root, 0);
        refreshLayout = (SmartRefreshLayout) bindings[1];
        recyclerView = (RecyclerView) bindings[2];
    }

    public void setViewModel(HomeViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; other ids are ignored.
        if (variableId == BR.viewModel) {
            setViewModel((HomeViewModel) variable);
        }
        return variableId == BR.viewModel;
    }

    @Override
    protected void bind() {
        if (mViewModel != null) {
            // The trailing nulls skip item ids, view-holder factory and diff settings.
            BindingRecyclerViewAdapters.setAdapter(recyclerView, mViewModel.itemBinding, mViewModel.items, mViewModel.itemAdapter, null, null, null);
        }
    }
}
