/*
 * Feeds a list of BannerBean items into a banner carousel. onCreateHolder inflates
 * home_banner_item through data binding, and the holder keeps that layout's image view. onBindView
 * then loads the item's cover with Glide and stores the bean as the view's tag. A click passes
 * that tag, which is the bean bound most recently, to the listener given at construction.
 */
package com.sytero.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.sytero.home.R;
import com.sytero.home.domain.BannerBean;
import com.sytero.library.base.interfaces.DataResponseListener;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<BannerBean, HomeBannerAdapter.BannerViewHolder> {

  /**
   * Receives the clicked BannerBean as an Object; the click handler calls it directly, so it must
   * be non-null.
   */
  private DataResponseListener responseListener;

  public HomeBannerAdapter(List<BannerBean> mDatas, DataResponseListener responseListener) {
    super(mDatas);
    this.responseListener = responseListener;
  }

  @Override public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
    ViewDataBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.getContext()),
        R.layout.home_banner_item, parent, false);

    return new BannerViewHolder(binding);
  }

  @Override
  public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {

    loadBannerImage(holder.imageView, data);
    // The tag is rewritten on every bind, so a recycled view reports the bean it now shows rather
    // than the first one it held.
    holder.imageView.setTag(data);
    holder.imageView.setOnClickListener(v -> responseListener.onResponse(v.getTag()));
  }

  public void loadBannerImage(ImageView imageView, BannerBean data) {
    RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.icon_placeholder_soso)
        .error(R.mipmap.icon_placeholder_soso)
        .centerCrop();

    // A null or empty cover loads the placeholder resource itself instead of requesting an empty
    // URL; both branches share the same placeholder and error image.
    if (TextUtils.isEmpty(data.cover)) {
      Glide.with(imageView.getContext())
          .applyDefaultRequestOptions(requestOptions)
          .load(R.mipmap.icon_placeholder_soso)
          .fitCenter()
          .into(imageView);
    } else {

      Glide.with(imageView.getContext())
          .applyDefaultRequestOptions(requestOptions)
          .load(data.cover)
          .fitCenter()
          .into(imageView);
    }
  }

  class BannerViewHolder extends RecyclerView.ViewHolder{

    ImageView imageView;

    public BannerViewHolder(@NonNull ViewDataBinding binding) {
      super(binding.getRoot());
      // The image view is found by id on the binding's root rather than through a generated field,
      // so the generic ViewDataBinding type is enough here.
      imageView = binding.getRoot().findViewById(R.id.iv_banner_img);
    }
  }
}
