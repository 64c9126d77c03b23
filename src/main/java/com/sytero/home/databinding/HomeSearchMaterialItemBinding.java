/*
 * Binding for one hot-word row whose root view is itself the text view, so no id lookup is needed.
 * The row's string is set as BR.item and written to the text on bind.
 */
package com.sytero.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sytero.home.BR;
import com.sytero.home.R;
import com.sytero.library.base.databinding.BaseDataBinding;

public class HomeSearchMaterialItemBinding extends BaseDataBinding {
    public final TextView content;
    private String mItem;

    public HomeSearchMaterialItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The cast requires the layout root to be a TextView.
        content = (TextView) root;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.item) {
            mItem = (String) variable;
            invalidateAll();
        }
        return variableId == BR.item;
    }

    @Override
    protected void bind() {
        // A null item makes the text empty.
        content.setText(mItem);
    }
}
