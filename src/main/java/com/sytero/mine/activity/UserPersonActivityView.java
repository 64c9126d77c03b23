/*
 * Personal center screen that binds PersonViewModel. For one specific account channel with a
 * positive totalPack, it fills materialCount with the remaining and total pack counts held in
 * AccountManager.
 */
package com.sytero.mine.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sytero.library.base.BaseViewToolBarActivity;
import com.sytero.library.base.account.AccountManager;
import com.sytero.mine.R;
import com.sytero.mine.databinding.ActivityUserPersonBinding;
import com.sytero.mine.viewmodel.PersonViewModel;

/**
 * @description: 我的-个人中心
 */
@Route(path = "/mine/mine/mineFrag/person")
public class UserPersonActivityView extends BaseViewToolBarActivity<ActivityUserPersonBinding, PersonViewModel> {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_person);
        setToolbarTitle("个人中心");
    }

    @Override
    public void initDataParam() {
    }

    @Override
    public void initData() {
        mBinding.setViewModel(mViewModel);
        // Both conditions must hold; otherwise materialCount keeps whatever value the view model
        // gives it. With leftPack 2 and totalPack 5, the text carries 2 as the claimable count and
        // 5 as the total.
        if ("toutiao_sub01".equals(AccountManager.channel) && AccountManager.totalPack>0){
            mViewModel.materialCount.set("还可领取"+AccountManager.leftPack+"个,"+"共"+AccountManager.totalPack+"个素材包可领取");
        }
    }
}
