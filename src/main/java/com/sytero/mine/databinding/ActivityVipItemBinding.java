/*
 * Binds one membership product row from a VipData.ProductsBean. The item arrives through
 * setVariable with BR.item, as there is no typed setter. bind copies the name and two prices once;
 * no field is observed, so later changes to the item need another bind.
 */
package com.sytero.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sytero.library.base.databinding.BaseDataBinding;
import com.sytero.mine.BR;
import com.sytero.mine.R;
import com.sytero.mine.domain.VipData;

public class ActivityVipItemBinding extends BaseDataBinding {
    /**
     * The constructor reads these from slots 1 to 4, and slot 0 is cast to viewContainer.
     */
    private static final SparseIntArray sViewsWithIds = ids(R.id.priceTag, R.id.tvName, R.id.tvPrice, R.id.fixPrice);
    public final View viewContainer;
    public final TextView priceTag;
    public final TextView tvName;
    public final TextView tvPrice;
    public final TextView fixPrice;
    private VipData.ProductsBean mItem;

    public ActivityVipItemBinding(DataBindingComponent component, View root) {
        this(component, root, views(component, root, sViewsWithIds));
    }

    private ActivityVipItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 matches bind, which registers no observable fields.
        super(component, root, 0);
        viewContainer = (View) bindings[0];
        priceTag = (TextView) bindings[1];
        tvName = (TextView) bindings[2];
        tvPrice = (TextView) bindings[3];
        fixPrice = (TextView) bindings[4];
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.item) {
            mItem = (VipData.ProductsBean) variable;
            // invalidateAll makes the next bind show the new item.
            invalidateAll();
        }
        // Returns true only for BR.item; any other ID is ignored.
        return variableId == BR.item;
    }

    @Override
    protected void bind() {
        // With no item set, the labels keep their last text.
        if (mItem != null) {
            tvName.setText(mItem.name);
            // The price is appended to ¥ as it is, e.g. a price of 19.9 shows "¥19.9".
            tvPrice.setText("¥" + mItem.price);
            fixPrice.setText("¥" + mItem.fixPrice);
        }
    }
}
