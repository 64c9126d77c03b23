/*
 * Binds the settings screen by capturing four views by ID at construction and showing the view
 * model's cache-size text. Setting the view model marks everything dirty. bind registers the size
 * field under observable slot 0 and copies its current value into tvSize. The other three views
 * are exposed for callers to attach listeners.
 */
package com.sytero.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sytero.library.base.databinding.BaseDataBinding;
import com.sytero.mine.BR;
import com.sytero.mine.R;
import com.sytero.mine.viewmodel.SettingsViewModel;

public class ActivityMoreSettingBinding extends BaseDataBinding {
    /**
     * The constructor reads these views from binding slots 1 to 4 in this same order.
     */
    private static final SparseIntArray sViewsWithIds = ids(R.id.removeGarbage, R.id.tvSize, R.id.cancelContainer, R.id.logoutContainer);
    public final View removeGarbage;
    public final TextView tvSize;
    public final View cancelContainer;
    public final View logoutContainer;
    private SettingsViewModel mViewModel;

    public ActivityMoreSettingBinding(DataBindingComponent component, View root) {
        this(component, root, views(component, root, sViewsWithIds));
    }

    private ActivityMoreSettingBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 equals the number of observable slots that bind registers.
        super(component, root, 1);
        removeGarbage = (View) bindings[1];
        tvSize = (TextView) bindings[2];
        cancelContainer = (View) bindings[3];
        logoutContainer = (View) bindings[4];
    }

    public void setViewModel(SettingsViewModel viewModel) {
        mViewModel = viewModel;
        // invalidateAll makes the next bind read the new model.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((SettingsViewModel) variable);
        }
        // Returns true only for BR.viewModel; any other ID is ignored and reports false.
        return variableId == BR.viewModel;
    }

    @Override
    protected void bind() {
        // Without a view model, tvSize keeps whatever text it showed last.
        if (mViewModel != null) {
            // Registers the size field under slot 0 before its value is read.
            updateRegistration(0, mViewModel.size);
            tvSize.setText(mViewModel.size.get());
        }
    }
}
