/*
 * Base for data-binding activities. onCreate first calls initDataParam, then binds the layout,
 * gets an activity-scoped ViewModel typed by the second type argument and sets it as the binding
 * variable, then calls initUi and initData. onCreate does not call initImmersionBar.
 */
package com.sytero.library.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 数据绑定页面：initDataParam → 绑定布局 → 创建 ViewModel 并设为变量 → initUi → initData
 */
public abstract class BaseViewActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V mBinding;
    protected VM mViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is bound, so mBinding and mViewModel are still null inside
        // initDataParam.
        initDataParam();
        mBinding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        mViewModel = new ViewModelProvider(this).get(BaseViewModel.<VM>typeOf(getClass()));
        // initVariableId must return a variable declared in the layout, or the ViewModel is not
        // attached.
        mBinding.setVariable(initVariableId(), mViewModel);
        mBinding.setLifecycleOwner(this);
        // initUi and initData run only after the binding and ViewModel exist.
        initUi();
        initData();
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initDataParam() {
    }

    public void initUi() {
    }

    public void initData() {
    }

    /** 状态栏样式：默认白色 */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }
}
