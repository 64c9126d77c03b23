/*
 * Binds the profile screen by showing the view model's user name and material count in two
 * captured TextViews. Setting the view model marks everything dirty. bind registers both fields,
 * under slots 0 and 1, and copies their current values.
 */
package com.sytero.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sytero.library.base.databinding.BaseDataBinding;
import com.sytero.mine.BR;
import com.sytero.mine.R;
import com.sytero.mine.viewmodel.PersonViewModel;

public class ActivityUserPersonBinding extends BaseDataBinding {
    /**
     * The constructor reads these from binding slots 1 and 2 in the same order.
     */
    private static final SparseIntArray sViewsWithIds = ids(R.id.tvName, R.id.tvMaterialCount);
    public final TextView tvName;
    public final TextView tvMaterialCount;
    private PersonViewModel mViewModel;

    public ActivityUserPersonBinding(DataBindingComponent component, View root) {
        this(component, root, views(component, root, sViewsWithIds));
    }

    private ActivityUserPersonBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 2 equals the number of observable slots that bind registers.
        super(component, root, 2);
        tvName = (TextView) bindings[1];
        tvMaterialCount = (TextView) bindings[2];
    }

    public void setViewModel(PersonViewModel viewModel) {
        mViewModel = viewModel;
        // invalidateAll makes the next bind read the new model.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((PersonViewModel) variable);
        }
        // Returns true only for BR.viewModel; any other ID is ignored and reports false.
        return variableId == BR.viewModel;
    }

    @Override
    protected void bind() {
        // Without a view model, both views keep their last text.
        if (mViewModel != null) {
            // Slot 0 holds userName and slot 1 holds materialCount, each registered before its
            // value is read.
            updateRegistration(0, mViewModel.userName);
            updateRegistration(1, mViewModel.materialCount);
            tvName.setText(mViewModel.userName.get());
            tvMaterialCount.setText(mViewModel.materialCount.get());
        }
    }
}
