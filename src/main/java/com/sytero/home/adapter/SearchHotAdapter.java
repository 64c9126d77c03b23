/*
 * Binds hot-word strings as tappable chips, with at most one selected at a time. A tap moves the
 * selected state from the previous view to the tapped one. It then reports the word to the
 * listener set through setOnClickListener.
 */
package com.sytero.home.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.sytero.home.databinding.HomeSearchMaterialItemBinding;
import com.sytero.library.base.interfaces.DataResponseListener;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class SearchHotAdapter extends BindingRecyclerViewAdapter<String> {

  /**
   * This is the last selected chip view; tapping it again returns early, so a repeat tap neither
   * deselects it nor notifies the listener.
   */
  private View currentView;
  private DataResponseListener<String> listener;

  @Override
  public void onBindBinding(@NonNull ViewDataBinding binding, int bindingVariable, int layoutRes,
      int position, String item) {

    if (item != null){
      HomeSearchMaterialItemBinding itemBinding = (HomeSearchMaterialItemBinding)binding;
      itemBinding.content.setOnClickListener(view -> {

        if (currentView == view){
          return;
        }
        if (currentView != null){
          currentView.setSelected(false);
        }
        view.setSelected(true);
        currentView = view;

        // With no listener set, the tap still updates the selection but reports nothing.
        if (listener != null){
          listener.onResponse(item);
        }
      });

      super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
    }
  }

  public void setOnClickListener(DataResponseListener<String> onClickListener){
    listener = onClickListener;
  }
}
