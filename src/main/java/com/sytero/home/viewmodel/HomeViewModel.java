/*
 * Shared state behind the home list, search screen and hot words. Observable fields drive the
 * data-binding views, and LiveData tells screens about fetching, loading, paging and errors. The
 * list, load-more and search calls all go through load and share one page counter. A first-page
 * call therefore resets paging when switching between browsing and searching. onItemClick decides
 * which detail route a tapped card opens.
 */
package com.sytero.home.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sytero.home.BR;
import com.sytero.home.R;
import com.sytero.home.adapter.ItemAdapter;
import com.sytero.home.adapter.SearchHotAdapter;
import com.sytero.home.api.HomeApi;
import com.sytero.library.base.BaseViewModel;
import com.sytero.library.base.account.AccountManager;
import com.sytero.library.base.entity.BaseResponse;
import com.sytero.library.base.entity.IndexType;
import com.sytero.library.base.http.RetrofitManager;
import com.sytero.library.base.interfaces.DataResponseListener;
import com.sytero.library.base.utils.StringUtils;
import com.sytero.module.common.domain.HomeItemBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/** 首页：分类、素材列表（分页）、搜索、热词 */
public class HomeViewModel extends BaseViewModel {
    /**
     * enableLoadMore is true only after a full page, e.g. 6 items gives true and 4 gives false.
     */
    public static final int PAGE_SIZE = 6;
    /**
     * Cleared by the first category response, whether it succeeded or failed.
     */
    public final ObservableBoolean showBone = new ObservableBoolean();
    public final ObservableBoolean showError = new ObservableBoolean();
    public final ObservableBoolean isSearch = new ObservableBoolean();
    public final ObservableBoolean homeSearch = new ObservableBoolean();
    public final ObservableBoolean isMaterialPackage = new ObservableBoolean();
    /**
     * Starts empty so the count label is blank until getMaterialCount succeeds.
     */
    public final ObservableField<String> materialCount = new ObservableField<>("");
    public int position;
    public int categoryId;
    public int materialType;
    public String searchWord;
    /**
     * 1-based page shared by list and search requests. It is raised before a request and rolled
     * back in load when the request fails.
     */
    private int page = 1;
    public final ObservableArrayList<HomeItemBean> items = new ObservableArrayList<>();
    /**
     * The row layout is picked once, when the model is built, from AccountManager.channel.
     * bindExtra hands this model to every row as BR.viewModel, the id both row bindings accept.
     */
    public final ItemBinding<HomeItemBean> itemBinding = ItemBinding.<HomeItemBean>of(BR.item,
            "toutiao_sub01".equals(AccountManager.channel) ? R.layout.home_fragment_item2 : R.layout.home_fragment_item)
            .bindExtra(BR.viewModel, this);
    public final ItemAdapter itemAdapter = new ItemAdapter();
    public final ObservableArrayList<String> hotWords = new ObservableArrayList<>();
    /**
     * Hot words use the single-TextView row layout.
     */
    public final ItemBinding<String> hotBinding = ItemBinding.of(BR.item, R.layout.home_search_material_item);
    public final SearchHotAdapter hotAdapter = new SearchHotAdapter();
    /**
     * True only during a first-page load that is not a refresh; cleared when any response arrives.
     */
    public final MutableLiveData<Boolean> fetching = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> enableLoadMore = new MutableLiveData<>();
    /**
     * Set to null on success, so observers can clear an earlier error.
     */
    public final MutableLiveData<ApiError> error = new MutableLiveData<>();

    public HomeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds the API proxy on each call.
     */
    private static HomeApi api() {
        return RetrofitManager.create(HomeApi.class);
    }

    /** 分类；失败时显示错误页 */
    public void getIndexTypeData(String type, DataResponseListener<List<IndexType>> listener) {
        // The error view is hidden before the request. On any response the skeleton view is
        // hidden. The listener runs only for a successful response with data; otherwise the error
        // view is shown.
        showError.set(false);
        RetrofitManager.request(api().getIndexType(type), response -> {
            showBone.set(false);
            if (response.isSuccess() && response.data != null) {
                listener.onResponse(response.data);
            } else {
                showError.set(true);
            }
        });
    }

    public void getMaterialCount() {
        RetrofitManager.request(api().materialCount(), response -> {
            // Only success updates the label, placing response.data inside its fixed text; a
            // failure leaves the previous label.
            if (response.isSuccess()) {
                materialCount.set("已收录" + response.data + "个素材");
            }
        });
    }

    /** 第一页 */
    public void refreshFetchData(boolean isRefresh) {
        // Page is reset before options reads it, so the request always asks for page 1.
        page = 1;
        fetching.setValue(!isRefresh);
        load(api().getIndexList(categoryId, options(null)));
    }

    public void loadMoreData() {
        // From page 3 this requests 4; if it fails, load moves page back to 3.
        page++;
        load(api().getIndexList(categoryId, options(null)));
    }

    /** 按 searchWord 搜索；loadMore 为下一页 */
    public void requestSearch(boolean loadMore) {
        // An empty searchWord returns before page or flags change.
        if (StringUtils.isEmpty(searchWord)) {
            return;
        }
        // A new search restarts at 1, and loadMore from page 2 requests 3.
        page = loadMore ? page + 1 : 1;
        fetching.setValue(!loadMore);
        load(api().getSearchData(options(searchWord)));
    }

    private Map<String, Object> options(String keyword) {
        // Page and size come from current state; keyword is added only when given, so list
        // requests never send one.
        Map<String, Object> options = new HashMap<>();
        options.put("page", page);
        options.put("size", PAGE_SIZE);
        if (keyword != null) {
            options.put("keyword", keyword);
        }
        return options;
    }

    private void load(Observable<BaseResponse<List<HomeItemBean>>> call) {
        // The page is captured now, so the callback compares and rolls back against the page this
        // request asked for, even if page changes before the response arrives.
        int requested = page;
        loading.setValue(true);
        RetrofitManager.request(call, response -> {
            fetching.setValue(false);
            if (response.isSuccess() && response.data != null) {
                // A first page replaces the list; later pages append.
                if (requested == 1) {
                    items.clear();
                }
                items.addAll(response.data);
                enableLoadMore.setValue(response.data.size() == PAGE_SIZE);
                error.setValue(null);
            } else {
                // Rollback never goes below 1, e.g. a failed page 1 leaves page at 1 and a failed
                // page 4 sets it to 3.
                page = Math.max(1, requested - 1);
                error.setValue(new ApiError(response.msg));
            }
            // loading is reset after both branches.
            loading.setValue(false);
        });
    }

    public void loadHotWord() {
        RetrofitManager.request(api().loadHotWord(), response -> {
            if (response.isSuccess() && response.data != null) {
                // The list is replaced, so reloading never duplicates words.
                hotWords.clear();
                hotWords.addAll(response.data);
            }
        });
    }

    public void toSearch() {
        ARouter.getInstance().build("/home/view/homeFrag/search/material").navigation();
    }

    /** 卡片点击：素材包打开素材包详情（主渠道 detail，其他 detail2），其他打开素材详情 */
    public void onItemClick(HomeItemBean item) {
        // A package card opens the package detail through "id", which
        // MaterialPkgViewDetailActivity injects. One channel value selects the detail route and
        // every other value selects detail2, whose activity extends the same detail screen.
        if (isMaterialPackage.get()) {
            ARouter.getInstance().build("toutiao_main01".equals(AccountManager.channel)
                    ? "/home/view/homeFrag/sucaiPkg/detail" : "/home/view/homeFrag/sucaiPkg/detail2")
                    .withInt("id", item.id).navigation();
        } else {
            // Other cards pass the whole item as "material" together with the current materialType
            // as "type".
            ARouter.getInstance().build("/home/view/homeFrag/material/detail")
                    .withSerializable("material", item).withInt("type", materialType).navigation();
        }
    }

    /**
     * Holds a failed response's message for the error LiveData.
     */
    public static class ApiError {
        private final String msg;

        public ApiError(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }
    }
}
