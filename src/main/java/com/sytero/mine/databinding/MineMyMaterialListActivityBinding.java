/*
 * Binds the material list screen: it finds the list and the empty-state text by id, then, whenever
 * a MaterialViewModel is set or its isData flag changes, shows or hides the empty text and
 * attaches the view model's items to the RecyclerView. Nothing is bound until a view model is set.
 */
package com.sytero.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sytero.library.base.databinding.BaseDataBinding;
import com.sytero.mine.BR;
import com.sytero.mine.R;
import androidx.recyclerview.widget.RecyclerView;

import com.sytero.mine.viewmodel.MaterialViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public class MineMyMaterialListActivityBinding extends BaseDataBinding {
    private static final SparseIntArray sViewsWithIds = ids(R.id.recyclerView, R.id.emptyView);
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    private MaterialViewModel mViewModel;

    public MineMyMaterialListActivityBinding(DataBindingComponent component, View root) {
        this(component, root, views(component, root, sViewsWithIds));
    }

    private MineMyMaterialListActivityBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The count 1 matches the single observable slot, index 0, that bind registers.
        super(component, root, 1);
        // Indexes count from 1 in the order of the ids in sViewsWithIds, so reordering that list
        // means reordering these casts.
        recyclerView = (RecyclerView) bindings[1];
        emptyView = (TextView) bindings[2];
    }

    public void setViewModel(MaterialViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((MaterialViewModel) variable);
        }
        return variableId == BR.viewModel;
    }

    @Override
    protected void bind() {
        if (mViewModel != null) {
            updateRegistration(0, mViewModel.isData);
            // isData starts true in the view model, so the empty text stays hidden until a load
            // returns no items; for example, an empty response sets isData false and this line
            // makes emptyView VISIBLE.
            emptyView.setVisibility(mViewModel.isData.get() ? View.GONE : View.VISIBLE);
            // Passing null for the adapter and the remaining options leaves those choices to the
            // library.
            BindingRecyclerViewAdapters.setAdapter(recyclerView, mViewModel.itemBinding, mViewModel.items, null, null, null, null);
        }
    }
}
