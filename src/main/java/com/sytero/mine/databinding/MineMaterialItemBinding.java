/*
 * Binds one material row from a HomeItemBean: the title goes into tvTitle, and the cover is loaded
 * into ivCover through BaseBindingAdapter.loadOrderIcon. The item arrives through setVariable with
 * BR.item, and bind copies the values once without observing anything.
 */
package com.sytero.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sytero.library.base.databinding.BaseDataBinding;
import com.sytero.mine.BR;
import com.sytero.mine.R;
import android.widget.ImageView;

import com.sytero.library.base.BaseBindingAdapter;
import com.sytero.module.common.domain.HomeItemBean;

public class MineMaterialItemBinding extends BaseDataBinding {
    /**
     * The constructor reads these from binding slots 1 and 2 in this order.
     */
    private static final SparseIntArray sViewsWithIds = ids(R.id.ivCover, R.id.tvTitle);
    public final ImageView ivCover;
    public final TextView tvTitle;
    private HomeItemBean mItem;

    public MineMaterialItemBinding(DataBindingComponent component, View root) {
        this(component, root, views(component, root, sViewsWithIds));
    }

    private MineMaterialItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 matches bind, which registers no observable fields.
        super(component, root, 0);
        ivCover = (ImageView) bindings[1];
        tvTitle = (TextView) bindings[2];
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.item) {
            mItem = (HomeItemBean) variable;
            // invalidateAll makes the next bind show the new item.
            invalidateAll();
        }
        // Returns true only for BR.item; any other ID is ignored.
        return variableId == BR.item;
    }

    @Override
    protected void bind() {
        // With no item set, the title and cover stay as they were.
        if (mItem != null) {
            tvTitle.setText(mItem.name);
            BaseBindingAdapter.loadOrderIcon(ivCover, mItem.cover);
        }
    }
}
