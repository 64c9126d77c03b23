/*
 * Package detail screen. initDataParam injects the routed id. initData then binds the
 * recommendation list and requests the detail, and the response fills the header views and
 * replaces the list. Because initData reads id, injection must already have happened when the
 * request is built.
 */
package com.sytero.home.activity;

import android.os.Bundle;

import androidx.databinding.ObservableArrayList;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sytero.home.BR;
import com.sytero.home.R;
import com.sytero.home.adapter.SuCaiPkgRecommendAdapter;
import com.sytero.home.api.HomeApi;
import com.sytero.home.databinding.HomeSucaiPkgDetailActivityBinding;
import com.sytero.home.domain.SuCaiPkgDetail;
import com.sytero.library.base.BaseBindingAdapter;
import com.sytero.library.base.BaseViewActivity;
import com.sytero.library.base.http.RetrofitManager;
import com.sytero.library.base.utils.ToastUtil;
import com.sytero.library.base.viewmodel.NoViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 素材包详情：名称、封面、价格与推荐素材包
 */
@Route(path = "/home/view/homeFrag/sucaiPkg/detail")
public class MaterialPkgViewDetailActivity extends BaseViewActivity<HomeSucaiPkgDetailActivityBinding, NoViewModel> {
    /**
     * Filled from the "id" extra, the key that HomeViewModel.onItemClick sets with withInt.
     */
    @Autowired
    public int id;
    /**
     * The adapter watches this list, so the recycler updates whenever it changes.
     */
    private final ObservableArrayList<SuCaiPkgDetail.RecommendSuCai> recommend = new ObservableArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.home_sucai_pkg_detail_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initDataParam() {
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        initImmersionBar();
        mBinding.ivBack.setOnClickListener(v -> finish());
        // Each RecommendSuCai is set as BR.item in home_sucai_recommend_item, the variable that
        // HomeSucaiRecommendItemBinding reads. The three trailing nulls skip the optional adapter
        // extras.
        BindingRecyclerViewAdapters.setAdapter(mBinding.recyclerView, ItemBinding.<SuCaiPkgDetail.RecommendSuCai>of(BR.item,
                R.layout.home_sucai_recommend_item), recommend, new SuCaiPkgRecommendAdapter(), null, null, null);
        RetrofitManager.request(RetrofitManager.create(HomeApi.class).getSuCaiPkgDetail(id), response -> {
            if (response.isSuccess() && response.data != null) {
                mBinding.tvName.setText(response.data.name);
                // Double concatenation keeps the decimal, e.g. price 9.9 gives "¥9.9" and 10 gives
                // "¥10.0".
                mBinding.tvPrice.setText("¥" + response.data.price);
                BaseBindingAdapter.loadOrderIcon(mBinding.ivCover, response.data.cover);
                // The list is cleared before adding, so a repeated response replaces rows instead
                // of duplicating them.
                recommend.clear();
                recommend.addAll(response.data.recommend);
            } else {
                // On failure or missing data, only the message is shown and the views keep their
                // earlier content.
                ToastUtil.Short(response.msg);
            }
        });
    }
}
