/*
 * Base for data-binding fragments. It inflates the subclass layout, gets a fragment-scoped
 * ViewModel whose class is read from the second type argument, and sets it as the binding
 * variable. After the view exists it calls initDataParam and then initData. Both mBinding and
 * mViewModel are set before either hook runs.
 */
package com.sytero.library.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * 数据绑定 Fragment：onCreateView 绑定布局与 ViewModel，onViewCreated 调用 initDataParam 和 initData
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V mBinding;
    protected VM mViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        // Scoped to this fragment, so the same instance survives configuration changes but is not
        // shared with the host activity.
        mViewModel = new ViewModelProvider(this).get(BaseViewModel.<VM>typeOf(getClass()));
        mBinding.setVariable(initVariableId(), mViewModel);
        mBinding.setLifecycleOwner(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initDataParam always runs before initData, so initData can rely on parameters read
        // there.
        initDataParam();
        initData();
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    public abstract void initDataParam();

    public abstract void initData();
}
