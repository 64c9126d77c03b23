/*
 * Binds VIP product rows with single selection, like PayAdapter but without price-tag text or view
 * tags. A row of type 1 is selected while it binds and its product is reported if a listener is
 * set. A tap moves the selected state to the tapped row and reports the product this row was bound
 * with. currentView is the selected container shared by all rows.
 */
package com.sytero.mine.adapter;

import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.sytero.library.base.interfaces.DataResponseListener;
import com.sytero.mine.databinding.ActivityVipItemBinding;
import com.sytero.mine.domain.VipData;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class PayAdapter2 extends BindingRecyclerViewAdapter<VipData.ProductsBean> {
    private View currentView;
    private DataResponseListener<VipData.ProductsBean> listener;

    @Override
    public void onBindBinding(@NonNull ViewDataBinding binding, int bindingVariable, int layoutRes, int position,
                              VipData.ProductsBean item) {
        super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
        if (item != null) {
            ActivityVipItemBinding itemBinding = (ActivityVipItemBinding) binding;
            //设置文字划线
            itemBinding.fixPrice.setPaintFlags(itemBinding.fixPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (item.type == 1) {
                itemBinding.viewContainer.setSelected(true);
                // If several rows have type 1, the last one bound becomes currentView.
                currentView = itemBinding.viewContainer;
                if (listener != null) {
                    listener.onResponse(item);
                }
            }
            itemBinding.viewContainer.setOnClickListener(v -> {
                // Tapping the row that is already selected does nothing and sends no callback.
                if (currentView != null && currentView == v) {
                    return;
                }
                v.setSelected(true);
                if (currentView != null) {
                    currentView.setSelected(false);
                }
                currentView = v;
                if (listener != null) {
                    // Reports the item captured at this bind; rebinding the view replaces the
                    // listener, so the item follows the view.
                    listener.onResponse(item);
                }
            });
        }
    }

    /**
     * Set this before rows bind, or the preselected type 1 product is not reported.
     */
    public void setListener(DataResponseListener<VipData.ProductsBean> listener) {
        this.listener = listener;
    }
}
