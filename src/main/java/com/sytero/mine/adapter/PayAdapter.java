/*
 * Binds VIP product rows and keeps a single selection across them. A row of type 1 is selected
 * while it binds and its product is reported to the listener. Tapping another row moves the
 * selected state there and reports that row's product, read back from the row's tag. currentView
 * holds the selected row container and is shared by all rows.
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

public class PayAdapter extends BindingRecyclerViewAdapter<VipData.ProductsBean> {
    private View currentView;
    /**
     * Receives each product that becomes selected.
     */
    private DataResponseListener<VipData.ProductsBean> listener;

    @Override
    public void onBindBinding(@NonNull ViewDataBinding binding, int bindingVariable, int layoutRes, int position,
                              VipData.ProductsBean item) {
        super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
        if (item != null) {
            ActivityVipItemBinding itemBinding = (ActivityVipItemBinding) binding;
            // The click handler reads the product from this tag, so it always gets the item of the
            // view's latest bind.
            itemBinding.viewContainer.setTag(item);
            //设置文字划线
            itemBinding.fixPrice.setPaintFlags(itemBinding.fixPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Type 1 rows get the free-download tag and automatic selection; every other row gets
            // the limited-offer tag.
            if (item.type == 1) {
                itemBinding.priceTag.setText("素材包免费下载");
                itemBinding.viewContainer.setSelected(true);
                // If several rows have type 1, the last one bound becomes currentView.
                currentView = itemBinding.viewContainer;
                listener.onResponse(item);
            } else {
                itemBinding.priceTag.setText("限时优惠");
            }
            itemBinding.viewContainer.setOnClickListener(v -> {
                // Tapping the row that is already selected changes nothing and sends no callback.
                if (currentView != null && currentView == v) {
                    return;
                }
                v.setSelected(true);
                if (currentView != null) {
                    currentView.setSelected(false);
                }
                currentView = v;
                if (listener != null) {
                    listener.onResponse((VipData.ProductsBean) v.getTag());
                }
            });
        }
    }

    public void setListener(DataResponseListener<VipData.ProductsBean> listener) {
        this.listener = listener;
    }
}
