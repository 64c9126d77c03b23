/*
 * Static Glide helpers that load a URL, resource id or path into an ImageView. Remote loads use
 * the same placeholder for loading and for error and crop to fill the view. Local and picked-image
 * loads take the caller's placeholder and a RequestListener instead.
 */
package com.sytero.library.base;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

/** Glide 加载图片，带占位图 */
public class BaseBindingAdapter {

    public static void loadOrderIcon(ImageView imageView, String url) {
        // A failed or null load falls back to the same placeholder image shown while loading.
        Glide.with(imageView).load(url).placeholder(R.mipmap.icon_placeholder_soso)
                .error(R.mipmap.icon_placeholder_soso).centerCrop().into(imageView);
    }

    /** 原图较大：先显示缩略图 */
    public static void loadOrderIcon4K(ImageView imageView, String url) {
        // thumbnail(0.1f) first shows a copy at a tenth of the full size, then swaps in the full
        // image when it arrives.
        Glide.with(imageView).load(url).placeholder(R.mipmap.icon_placeholder_soso)
                .error(R.mipmap.icon_placeholder_soso).thumbnail(0.1f).centerCrop().into(imageView);
    }

    public static void loadLocalImage(ImageView imageView, Drawable placeholder, int res, RequestListener<Drawable> listener) {
        Glide.with(imageView).load(res).placeholder(placeholder).listener(listener).into(imageView);
    }

    public static void loadLocalImage(ImageView imageView, Drawable placeholder, String path, RequestListener<Drawable> listener) {
        Glide.with(imageView).load(path).placeholder(placeholder).listener(listener).into(imageView);
    }

    /**
     * Same request chain as the path overload of loadLocalImage; the listener gets Glide's success
     * and failure callbacks.
     */
    public static void loadPickImage(ImageView imageView, Drawable placeholder, String url, RequestListener<Drawable> listener) {
        Glide.with(imageView).load(url).placeholder(placeholder).listener(listener).into(imageView);
    }
}
