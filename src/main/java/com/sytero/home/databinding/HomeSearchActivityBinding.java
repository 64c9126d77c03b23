/*
 * Binds the search screen's input views and the hot-word list. When a HomeViewModel is set, bind
 * attaches its hotBinding, hotWords and hotAdapter to hotRecycler. Each word is then inflated with
 * home_search_material_item and bound by HomeSearchMaterialItemBinding. The input and button have
 * no binding logic; the activity wires them.
 */
package com.sytero.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sytero.home.BR;
import com.sytero.home.R;
import com.sytero.library.base.databinding.BaseDataBinding;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sytero.home.viewmodel.HomeViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public class HomeSearchActivityBinding extends BaseDataBinding {
    private static final SparseIntArray sViewsWithIds = ids(R.id.ivBack, R.id.etSearch, R.id.tvSearch, R.id.hotRecycler);
    public final View ivBack;
    public final EditText etSearch;
    public final TextView tvSearch;
    public final RecyclerView hotRecycler;
    private HomeViewModel mViewModel;

    public HomeSearchActivityBinding(DataBindingComponent component, View root) {
        this(component, root, views(component, root, sViewsWithIds));
    }

    private HomeSearchActivityBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observable slots; only setViewModel triggers bind.
        super(component, root, 0);
        ivBack = (View) bindings[1];
        etSearch = (EditText) bindings[2];
        tvSearch = (TextView) bindings[3];
        hotRecycler = (RecyclerView) bindings[4];
    }

    public void setViewModel(HomeViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            // Only BR.viewModel is accepted; other ids are ignored.
            setViewModel((HomeViewModel) variable);
        }
        return variableId == BR.viewModel;
    }

    @Override
    protected void bind() {
        if (mViewModel != null) {
            // Refilling hotWords updates the list without another bind.
            BindingRecyclerViewAdapters.setAdapter(hotRecycler, mViewModel.hotBinding, mViewModel.hotWords, mViewModel.hotAdapter, null, null, null);
        }
    }
}
