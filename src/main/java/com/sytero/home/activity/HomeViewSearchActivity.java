/*
 * Search screen that turns typed or tapped words into a "HOME_SEARCH_DATA" event on the default
 * EventBus. The results list is a routed fragment embedded in searchResult, which gets the words
 * through that event and not through a direct call. The hot-word click listener is set before
 * loadHotWord fetches the words.
 */
package com.sytero.home.activity;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sytero.home.BR;
import com.sytero.home.R;
import com.sytero.home.databinding.HomeSearchActivityBinding;
import com.sytero.home.viewmodel.HomeViewModel;
import com.sytero.library.base.BaseViewActivity;
import com.sytero.library.base.entity.IndexType;
import com.sytero.library.base.event.BaseSimpleEvent;
import com.sytero.library.base.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 素材搜索：热词（一次选中一个）或输入的关键词交给下方的搜索列表
 */
@Route(path = "/home/view/homeFrag/search/material")
public class HomeViewSearchActivity extends BaseViewActivity<HomeSearchActivityBinding, HomeViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.home_search_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        initImmersionBar();
        // The trimmed text is searched on a button tap.
        mBinding.ivBack.setOnClickListener(v -> finish());
        mBinding.tvSearch.setOnClickListener(v -> search(mBinding.etSearch.getText().toString().trim()));
        // Every editor action triggers a search. Only IME_ACTION_SEARCH is reported as consumed,
        // so other actions still get their default handling.
        mBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString().trim());
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
        // A tapped hot word is written into the box and searched right away, untrimmed.
        mViewModel.hotAdapter.setOnClickListener(word -> {
            mBinding.etSearch.setText(word);
            search(word);
        });
        mViewModel.loadHotWord();

        // The empty-named IndexType and isSearch=true open the item fragment in search mode.
        IndexType all = new IndexType();
        all.name = "";
        // The cast requires the route to yield a Fragment. commitNow attaches it before initData
        // returns.
        Fragment result = (Fragment) ARouter.getInstance().build("/home/view/homeFrag/item")
                .withSerializable("indexType", all)
                .withBoolean("isSearch", true).navigation();
        getSupportFragmentManager().beginTransaction().replace(R.id.searchResult, result).commitNow();
    }

    private void search(String word) {
        // Words that StringUtils.isEmpty rejects post no event.
        if (StringUtils.isEmpty(word)) {
            return;
        }
        // Subscribers match on this event name, so it must stay identical on both sides.
        BaseSimpleEvent<String> event = new BaseSimpleEvent<>("HOME_SEARCH_DATA");
        event.setEventData(word);
        EventBus.getDefault().post(event);
    }
}
