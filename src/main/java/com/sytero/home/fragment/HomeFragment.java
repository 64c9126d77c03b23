/*
 * Builds the home screen's tabbed pager. requestConfig asks the view model for the "index" types,
 * and initSubFragment turns each one into a tab. Each tab gets an item fragment built through the
 * ARouter route with that type and its index. Tapping the error container repeats the same request
 * and rebuilds every tab. The material count is requested once, when the view is set up.
 */
package com.sytero.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.sytero.home.BR;
import com.sytero.home.R;
import com.sytero.home.databinding.HomeFragmentBinding;
import com.sytero.home.viewmodel.HomeViewModel;
import com.sytero.library.base.BaseFragment;
import com.sytero.library.base.adapter.FragmentAdapter;
import com.sytero.library.base.entity.IndexType;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/view/homeFrag")
public class HomeFragment extends BaseFragment<HomeFragmentBinding, HomeViewModel> {


    /**
     * Tab titles, kept parallel to tabs: entry i of both belongs to the same type.
     */
    private ArrayList<String> titleList = new ArrayList<>();

    /**
     * Page fragments, rebuilt together with titleList on every successful config load.
     */
    private ArrayList<Fragment> tabs = new ArrayList<>();


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.home_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initDataParam() {

    }

    @Override
    public void initData() {
        // Transparent status bar with dark text, and a white navigation bar with dark icons.
        ImmersionBar.with(this).statusBarColor(R.color.transparent)
                .statusBarDarkFont(true).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();
        initView();
    }

    private void initView() {
        requestConfig();
        mBinding.setViewModel(mViewModel);

        // A retry goes through requestConfig again, so the flag is raised again and the tabs are
        // rebuilt from scratch.
        mBinding.errorContainer.setOnClickListener(v -> {
            requestConfig();
        });

        mViewModel.getMaterialCount();

    }

    private void requestConfig() {
        mViewModel.showBone.set(true);
        mViewModel.getIndexTypeData("index", this::initSubFragment);
    }

    /**
     * Both lists are cleared first so that a retry does not duplicate tabs. For example, three
     * types give item fragments with positions 0, 1 and 2. An empty list leaves the pager with no
     * pages.
     */
    private void initSubFragment(List<IndexType> datas) {
        titleList.clear();
        tabs.clear();
        for (int i = 0; i < datas.size(); i++) {
            IndexType data = datas.get(i);
            titleList.add(data.name);
            Fragment fragment = (Fragment) ARouter.getInstance().build("/home/view/homeFrag/item")
                    .withSerializable("indexType", data)
                    .withInt("position", i).navigation();
            tabs.add(fragment);
        }
        // Keeps up to three pages on each side of the current one alive.
        mBinding.viewPager.setOffscreenPageLimit(3);
        mBinding.viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), tabs, titleList));
        // Tab labels come from the adapter, which receives titleList alongside tabs.
        mBinding.tabInfo.setupWithViewPager(mBinding.viewPager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
