/*
 * Binding for one recommended package row, bound through BR.item by the recycler on the package
 * detail screen. bind writes the name and loads the cover with the same loader the detail screen
 * uses for its own cover.
 */
package com.sytero.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sytero.home.BR;
import com.sytero.home.R;
import com.sytero.library.base.databinding.BaseDataBinding;
import android.widget.ImageView;

import com.sytero.home.domain.SuCaiPkgDetail;
import com.sytero.library.base.BaseBindingAdapter;

public class HomeSucaiRecommendItemBinding extends BaseDataBinding {
    private static final SparseIntArray sViewsWithIds = ids(R.id.ivCover, R.id.tvName);
    public final ImageView ivCover;
    public final TextView tvName;
    private SuCaiPkgDetail.RecommendSuCai mItem;

    public HomeSucaiRecommendItemBinding(DataBindingComponent component, View root) {
        this(component, root, views(component, root, sViewsWithIds));
    }

    private HomeSucaiRecommendItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observable slots; only setVariable triggers bind.
        super(component, root, 0);
        ivCover = (ImageView) bindings[1];
        tvName = (TextView) bindings[2];
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is stored; other ids are ignored.
        if (variableId == BR.item) {
            mItem = (SuCaiPkgDetail.RecommendSuCai) variable;
            invalidateAll();
        }
        return variableId == BR.item;
    }

    @Override
    protected void bind() {
        // A null item leaves the row's earlier name and image in place.
        if (mItem != null) {
            tvName.setText(mItem.name);
            BaseBindingAdapter.loadOrderIcon(ivCover, mItem.cover);
        }
    }
}
