/*
 * View holder for a banner row with one image. It accepts no variables (setVariable is false for
 * every id), so the image must be set by whoever holds the binding. bindings[1] holds the view of
 * the first id given to ids().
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

public class HomeBannerItemBinding extends BaseDataBinding {
    private static final SparseIntArray sViewsWithIds = ids(R.id.iv_banner_img);
    public final ImageView ivBannerImg;

    public HomeBannerItemBinding(DataBindingComponent component, View root) {
        this(component, root, views(component, root, sViewsWithIds));
    }

    private HomeBannerItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        ivBannerImg = (ImageView) bindings[1];
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
