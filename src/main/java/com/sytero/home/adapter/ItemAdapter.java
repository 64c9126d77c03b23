/*
 * Binds HomeItemBean rows whose layout depends on the app channel. For the one channel string
 * checked, rows use HomeFragmentItem2Binding, and an item carrying a native express ad shows that
 * ad's view in place of the normal cover. Every other channel uses HomeFragmentItemBinding. Normal
 * rows hide the title when the name is empty and choose the image source by materialType. For ads,
 * a successful render attaches a dislike dialog, and choosing a reason posts an EventBus event so
 * the list can drop that item.
 */
package com.sytero.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sytero.home.databinding.HomeFragmentItem2Binding;
import com.sytero.home.databinding.HomeFragmentItemBinding;
import com.sytero.library.base.BaseBindingAdapter;
import com.sytero.library.base.account.AccountManager;
import com.sytero.library.base.event.BaseSimpleEvent;
import com.sytero.library.base.utils.KLog;
import com.sytero.library.base.utils.StringUtils;
import com.sytero.module.common.domain.HomeItemBean;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;

public class ItemAdapter extends BindingRecyclerViewAdapter<HomeItemBean> {

  /**
   * Chooses the image source: 2 loads item.url through the 4K loader, and any other value,
   * including the default 0, loads item.cover.
   */
  public int materialType;
  /**
   * Hosts the ad dislike dialog; it is read when an ad finishes rendering, so callers must set it
   * before ad rows are bound.
   */
  public Activity activity;

  @Override
  public void onBindBinding(@NonNull ViewDataBinding binding, int bindingVariable,
      int layoutRes, int position, HomeItemBean item) {
    if (item != null){
      // The cast below assumes this channel's row layout generates HomeFragmentItem2Binding; a
      // different binding would throw ClassCastException.
      if ("toutiao_sub01".equals(AccountManager.channel)){
        HomeFragmentItem2Binding itemsBinding = (HomeFragmentItem2Binding)binding;
        if (item.ttNativeExpressAd != null){
          itemsBinding.adViewContainer.setVisibility(View.VISIBLE);
          itemsBinding.itemContainer.setVisibility(View.GONE);

          // A view can have only one parent, so the ad view is detached from whatever container
          // held it before, such as another recycled row, before it is added here.
          final ViewParent parent = item.ttNativeExpressAd.getExpressAdView().getParent();
          if (parent != null) {
            ViewGroup ttAdViewContainer = (ViewGroup) parent;
            ttAdViewContainer.removeAllViews();
          }

          // A non-null tag shows this container received an ad on an earlier bind, so the old ad
          // view is cleared before the new one goes in.
          if (itemsBinding.adViewContainer.getTag() != null){
            itemsBinding.adViewContainer.removeAllViews();
          }

          initAdClickListener(item.ttNativeExpressAd, item);

          itemsBinding.adViewContainer.setTag(item.id);
          itemsBinding.adViewContainer.addView(item.ttNativeExpressAd.getExpressAdView());

          // Ad rows return here without calling super.onBindBinding, so the binding variable is
          // never set for them.
          item.ttNativeExpressAd.render();
          return;
        }else {
          itemsBinding.adViewContainer.setVisibility(View.GONE);
          itemsBinding.itemContainer.setVisibility(View.VISIBLE);

          itemsBinding.tvTitle.setVisibility(StringUtils.isEmpty(item.name) ? View.GONE : View.VISIBLE);
          if (materialType == 2){
            BaseBindingAdapter.loadOrderIcon4K(itemsBinding.ivCover, item.url);
          }else {
            BaseBindingAdapter.loadOrderIcon(itemsBinding.ivCover, item.cover);
          }

        }
      }else {
        HomeFragmentItemBinding itemsBinding = (HomeFragmentItemBinding)binding;
        itemsBinding.tvTitle.setVisibility(StringUtils.isEmpty(item.name) ? View.GONE : View.VISIBLE);
        if (materialType == 2){
          BaseBindingAdapter.loadOrderIcon4K(itemsBinding.ivCover, item.url);
        }else {
          BaseBindingAdapter.loadOrderIcon(itemsBinding.ivCover, item.cover);
        }
      }

      // Only non-null items reach this call; a null item leaves the row showing whatever it was
      // last bound to.
      super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
    }
  }

  /**
   * Does nothing when the ad is null; otherwise it replaces any interaction listener set by an
   * earlier bind of the same ad.
   */
  private void initAdClickListener(TTNativeExpressAd mTTExpressAd, HomeItemBean item) {
    if (mTTExpressAd != null) {
      mTTExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {

        }

        @Override
        public void onAdShow(View view, int type) {
          KLog.v(type);
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
          KLog.v(code);
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
          // The dislike dialog is attached only after a successful render; an ad whose render
          // fails never gets one.
          bindDislike(mTTExpressAd, item);
        }
      });
    }
  }

  private void bindDislike(TTNativeExpressAd mTTExpressAd, HomeItemBean adItem) {
    mTTExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
      @Override public void onShow() {
        KLog.v();
      }

      // Picking a dislike reason posts DISLIKE_REMOVE_AD_DATA with this ad's item, which only
      // the list that holds it removes. Cancelling the dialog posts nothing.
      @Override public void onSelected(int position, String value, boolean enforce) {
        BaseSimpleEvent<HomeItemBean> event = new BaseSimpleEvent<>("DISLIKE_REMOVE_AD_DATA");
        event.setEventData(adItem);
        EventBus.getDefault().post(event);
      }

      @Override public void onCancel() {
      }
    });
  }
}
