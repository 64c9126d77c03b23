/*
 * Binds the home fragment's header and state views to HomeViewModel. bind registers three
 * observable fields, so a later set on any of them refreshes the skeleton view, the error view and
 * the material count. Until a view model is set, bind changes nothing.
 */
package com.sytero.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sytero.home.BR;
import com.sytero.home.R;
import com.sytero.library.base.databinding.BaseDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytero.home.viewmodel.HomeViewModel;

public class HomeFragmentBinding extends BaseDataBinding {
    /**
     * The order of these ids fixes which bindings slot each field reads, 1 through 6.
     */
    private static final SparseIntArray sViewsWithIds = ids(R.id.searchView, R.id.tvCount, R.id.tabInfo, R.id.viewPager,
            R.id.boneView, R.id.errorContainer);
    public final TextView searchView;
    public final TextView tvCount;
    public final TabLayout tabInfo;
    public final ViewPager viewPager;
    public final View boneView;
    public final View errorContainer;
    private HomeViewModel mViewModel;

    public HomeFragmentBinding(DataBindingComponent component, View root) {
        this(component, root, views(component, root, sViewsWithIds));
    }

    private HomeFragmentBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 3 matches the registration slots 0 to 2 used in bind.
        super(component, root, 3);
        searchView = (TextView) bindings[1];
        tvCount = (TextView) bindings[2];
        tabInfo = (TabLayout) bindings[3];
        viewPager = (ViewPager) bindings[4];
        boneView = (View) bindings[5];
        errorContainer = (View) bindings[6];
    }

    /**
     * invalidateAll makes bind run again with the new model.
     */
    public void setViewModel(HomeViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((HomeViewModel) variable);
        }
        // Only BR.viewModel is accepted; any other id is ignored and reported as false.
        return variableId == BR.viewModel;
    }

    @Override
    protected void bind() {
        if (mViewModel != null) {
            // Re-registering on each bind keeps the binding listening to the current model's
            // fields.
            updateRegistration(0, mViewModel.showBone);
            updateRegistration(1, mViewModel.showError);
            updateRegistration(2, mViewModel.materialCount);
            boneView.setVisibility(mViewModel.showBone.get() ? View.VISIBLE : View.GONE);
            errorContainer.setVisibility(mViewModel.showError.get() ? View.VISIBLE : View.GONE);
            // materialCount starts as an empty string, so the label is blank until the count
            // request succeeds.
            tvCount.setText(mViewModel.materialCount.get());
            // The listener reads mViewModel when the tap happens, not when bind runs.
            searchView.setOnClickListener(v -> mViewModel.toSearch());
        }
    }
}
