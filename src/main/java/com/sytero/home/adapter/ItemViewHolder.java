/*
 * Wraps a row view in a holder and attaches the data binding bound to that view, so the base
 * holder can expose it.
 */
package com.sytero.home.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytero.library.base.view.recycleview.BaseViewHolder;

public class ItemViewHolder extends BaseViewHolder {

  public ItemViewHolder(@NonNull View itemView) {
    super(itemView);

    ViewDataBinding binding = DataBindingUtil.bind(itemView);
    setBinding(binding);
  }
}
