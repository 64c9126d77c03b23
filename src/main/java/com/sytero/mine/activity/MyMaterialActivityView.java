/*
 * Screen listing the user's materials. initData observes the view model's error stream, then binds
 * the view model, sets the title and starts a first load with refreshFetchData(false). Any
 * non-null error published later sets isData to false.
 */
package com.sytero.mine.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sytero.library.base.BaseViewToolBarActivity;
import com.sytero.mine.R;
import com.sytero.mine.databinding.MineMyMaterialListActivityBinding;
import com.sytero.mine.viewmodel.MaterialViewModel;

/**
 * @description: 我的-我的素材
 */
@Route(path = "/mine/mine/mineFrag/myMaterial")
public class MyMaterialActivityView extends BaseViewToolBarActivity<MineMyMaterialListActivityBinding, MaterialViewModel> {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_my_material_list_activity);
    }

    /**
     * Nothing is read from the launching intent.
     */
    @Override
    public void initDataParam() {

    }

    @Override
    public void initData() {
        // Registered before the fetch in initView, so an error from the very first load is already
        // observed.
        mViewModel.error.observe(this, throwable -> {
            if (throwable != null) {
                mViewModel.isData.set(false);
            }
        });
        initView();
    }

    private void initView() {
        setToolbarTitle("我的素材");
        mBinding.setViewModel(mViewModel);
        mViewModel.refreshFetchData(false);
    }
}
