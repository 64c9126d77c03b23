/*
 * Binding for the image cutout screen: it looks up the before and after images, a background
 * layer, the slider, and the open and start buttons. It observes nothing and accepts no variables,
 * so the activity sets every view itself.
 */
package com.sytero.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sytero.library.base.databinding.BaseDataBinding;
import com.sytero.tool.R;
import com.sytero.tool.widget.SliderView;

public class CreateImageActivityBinding extends BaseDataBinding {
    private static final SparseIntArray sViewsWithIds = ids(R.id.bottomView, R.id.ivBefore, R.id.ivAfter, R.id.ivBackgroundAlpha,
            R.id.sliderView, R.id.tvOpen, R.id.tvStart);
    public final View bottomView;
    public final ImageView ivBefore;
    public final ImageView ivAfter;
    public final View ivBackgroundAlpha;
    public final SliderView sliderView;
    public final TextView tvOpen;
    public final TextView tvStart;

    public CreateImageActivityBinding(DataBindingComponent component, View root) {
        this(component, root, views(component, root, sViewsWithIds));
    }

    private CreateImageActivityBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 0 observable slots because nothing here is tracked.
        super(component, root, 0);
        // Indexes follow the order of the ids in sViewsWithIds, counting from 1; index 5 must stay
        // the SliderView or the cast fails.
        bottomView = (View) bindings[1];
        ivBefore = (ImageView) bindings[2];
        ivAfter = (ImageView) bindings[3];
        ivBackgroundAlpha = (View) bindings[4];
        sliderView = (SliderView) bindings[5];
        tvOpen = (TextView) bindings[6];
        tvStart = (TextView) bindings[7];
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused.
        return false;
    }
}
