/*
 * Shows one list tab of items, backed by HomeViewModel. initDataParam injects the routing
 * arguments and registers on EventBus, and onDestroy unregisters. initData copies the type into
 * the view model, then starts either a search by the type's name or a plain fetch. In search mode
 * it starts nothing and waits for a HOME_SEARCH_DATA event. Observers map the view model's
 * fetching, loading, load-more and error state onto the loading gif, the refresh layout and the
 * error view. After loads, and once after a delay, a single native express ad is requested and
 * inserted into items wrapped in a HomeItemBean.
 */
package com.sytero.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sytero.home.BR;
import com.sytero.home.R;
import com.sytero.home.databinding.HomeFragmentItemLayoutBinding;
import com.sytero.home.viewmodel.HomeViewModel;
import com.sytero.library.base.BaseFragment;
import com.sytero.library.base.entity.IndexType;
import com.sytero.library.base.event.BaseSimpleEvent;
import com.sytero.library.base.utils.ScreenUtils;
import com.sytero.library.base.utils.StringUtils;
import com.sytero.library.base.widget.loadView.ULoadView;
import com.sytero.module.common.domain.HomeItemBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/home/view/homeFrag/item")
public class HomeItemFragment extends BaseFragment<HomeFragmentItemLayoutBinding, HomeViewModel> {


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.home_fragment_item_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * False unless the caller passes "isSearch". Search-mode instances fill their list only from
     * events.
     */
    @Autowired
    public boolean isSearch;

    @Autowired
    public IndexType indexType;

    @Autowired
    public int position;

    @Autowired
    public String searchTitle;

    /**
     * Wraps the recycler view and shows the loading gif and error view. It is created in initView.
     */
    private ULoadView loadView;


    @Override
    public void initDataParam() {
        // Injection must run before initData, which dereferences indexType.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        initView();

        mViewModel.position = position;
        mViewModel.isSearch.set(isSearch);
        mViewModel.categoryId = indexType.id;
        // The chained assignment stores the type both in the view model and in a local, and the
        // local is then handed to the adapter.
        int materialType = mViewModel.materialType = indexType.type;
        mViewModel.itemAdapter.materialType = materialType;
        mViewModel.itemAdapter.activity = getActivity();

        mViewModel.isMaterialPackage.set(indexType.type == 3);
        mBinding.setViewModel(mViewModel);

        // A type-1 tab with a name runs a search on that name. Setting homeSearch makes later
        // load-more and error retries use search too.
        if (indexType.type == 1 && !StringUtils.isEmpty(indexType.name) && !isSearch) {
            mViewModel.homeSearch.set(true);
            mViewModel.searchWord = indexType.name;
            mViewModel.requestSearch(false);
        } else if (!isSearch) {
            mViewModel.refreshFetchData(false);
        }

    }

    private void initView() {

        loadView = new ULoadView(mBinding.recyclerView);

        // Load-more stays off for an empty search list until the enableLoadMore observer turns it
        // on. Pull-to-refresh is always disabled.
        if (isSearch && mViewModel.items.size() == 0) {
            mBinding.refreshLayout.setEnableLoadMore(false);
        }
        mBinding.refreshLayout.setEnableRefresh(false);

        mViewModel.fetching.observe(this, aBoolean -> {
            if (aBoolean) {
                loadView.showOnlyLoadingGif();
            } else {
                loadView.hideGif();
            }
        });

        mViewModel.enableLoadMore.observe(this, aBoolean -> {
            if (aBoolean != null) {
                mBinding.refreshLayout.setEnableLoadMore(aBoolean);
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Searches append with true, while other tabs page through loadMoreData.
            if (isSearch || mViewModel.homeSearch.get()) {
                mViewModel.requestSearch(true);
            } else {
                mViewModel.loadMoreData();
            }
        });
        mViewModel.loading.observe(this, aBoolean -> {
            // Each completed load on a non-search, non-empty list asks for another ad, placed near
            // the end.
            if (!aBoolean) {
                mBinding.refreshLayout.finishLoadMore();

                if (!isSearch && mViewModel.items.size() != 0) {
                    requestAdData(true);
                }
            }
        });

        mViewModel.error.observe(this, apiError -> {
            if (apiError != null) {
                loadView.showError(apiError.getMsg(), v -> {
                    // The retry follows the same search-or-fetch choice as initData, but without
                    // appending.
                    if (isSearch || mViewModel.homeSearch.get()) {
                        mViewModel.requestSearch(false);
                    } else {
                        mViewModel.refreshFetchData(false);
                    }
                });

            } else {
                loadView.hideErrorView();
            }
        });

        if (!isSearch) {
            //延迟2秒
            mBinding.refreshLayout.postDelayed(() -> {
                // An ad is requested only if items arrived within the delay. It is inserted at
                // index 3.
                if (mViewModel.items.size() != 0) {
                    requestAdData(false);
                }
            }, 2000);
        }

    }

    @Subscribe
    public void searchData(BaseSimpleEvent<String> event) {
        // Because of erasure, EventBus delivers every BaseSimpleEvent to both subscribers, so each
        // one filters by event id.
        if (event == null || !"HOME_SEARCH_DATA".equals(event.getEventId())) return;
        if (isSearch) {
            mViewModel.searchWord = event.getEventData();
            mViewModel.requestSearch(false);
        }
    }

    @Subscribe
    public void removeAdData(BaseSimpleEvent<HomeItemBean> event) {
        // The event data is the disliked ad's item; a list that doesn't hold it is left as it is.
        if (event == null || !"DISLIKE_REMOVE_AD_DATA".equals(event.getEventId())) return;
        mViewModel.items.remove(event.getEventData());
    }


    private void requestAdData(boolean nearEnd) {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getContext());


        // The ad is requested at half the screen width in dp, less 30. For example, if px2dp gives
        // 180 for half the width, the request asks for 150.
        int dpWidth = ScreenUtils.px2dp(ScreenUtils.getScreenWidth() / 2f) - 30;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("948922566")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(dpWidth, 0)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();


        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only a batch of exactly one ad is used; any other count is dropped. The 3 is the
                // default insert index.
                if (ads.size() == 1) {
                    addAdData(ads.get(0), 3, nearEnd);
                }
            }

            @Override
            public void onError(int i, String s) {
            }
        });


    }


    private void addAdData(TTNativeExpressAd ad, int position, boolean nearEnd) {
        // The list may have been emptied between the request and this callback, and an empty list
        // gets no ad.
        if (mViewModel.items.size() == 0) {
            return;
        }
        // A placeholder item that carries the ad, with an empty cover and name.
        HomeItemBean bean = new HomeItemBean();
        bean.cover = "";
        bean.sellPrice = 59.99;
        bean.name = "";
        bean.ttNativeExpressAd = ad;
        int pos = position;

        // With nearEnd set, the ad goes four places before the end, e.g. 10 items gives index 6.
        // With 2 items, -2 clamps to 0, and index 3 clamps to 2.
        if (nearEnd) {
            pos = mViewModel.items.size() - 4;
        }
        // keep the insert index inside the list for short lists
        pos = Math.max(0, Math.min(pos, mViewModel.items.size()));
        mViewModel.items.add(pos, bean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initDataParam.
        EventBus.getDefault().unregister(this);
    }

}
