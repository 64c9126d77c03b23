/*
 * Binds recommended material-package entries so that tapping a row opens the package detail route
 * through ARouter. The entry's id goes along as the "id" int extra.
 */
package com.sytero.home.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sytero.home.domain.SuCaiPkgDetail;
import com.sytero.library.base.account.AccountManager;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class SuCaiPkgRecommendAdapter extends BindingRecyclerViewAdapter<SuCaiPkgDetail.RecommendSuCai> {

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
      @NonNull List<Object> payloads) {

    super.onBindViewHolder(holder, position, payloads);

  }

  @Override public void onBindBinding(@NonNull ViewDataBinding binding, int bindingVariable,
      int layoutRes, int position, SuCaiPkgDetail.RecommendSuCai item) {
    super.onBindBinding(binding, bindingVariable, layoutRes, position, item);

    // The listener is set again on every bind, so a recycled row opens the entry it currently
    // shows.
    binding.getRoot().setOnClickListener(v -> toDetail(item.id));
  }

  private void toDetail(int sucaiId) {
    // 主渠道跳转到素材包详情
    if ("toutiao_main01".equals(AccountManager.channel)){
      ARouter.getInstance().build("/home/view/homeFrag/sucaiPkg/detail")
          .withInt("id", sucaiId)
          .navigation();
    }else {
      ARouter.getInstance().build("/home/view/homeFrag/sucaiPkg/detail2")
          .withInt("id", sucaiId)
          .navigation();
    }
  }
}
