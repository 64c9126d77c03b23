/*
 * Concrete binding for the privacy layout that locates its views by id and tracks rebind state in
 * one flag word. The constructor maps the view tree into a nine-slot array, passes slots 1 to 8 to
 * the parent fields and keeps slot 0 as the root ConstraintLayout. invalidateAll marks the flags
 * dirty and requests a rebind, and executeBindings only clears them, because no variables or
 * observable fields are bound.
 */
package com.sytero.yxiang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sytero.yxiang.R;

public class AppDialogPrivacyFullBindingImpl extends AppDialogPrivacyFullBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings fills; slot 0 is left for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.bottomView, 2);
        sViewsWithIds.put(R.id.iv_01, 3);
        sViewsWithIds.put(R.id.tv_device, 4);
        sViewsWithIds.put(R.id.iv_02, 5);
        sViewsWithIds.put(R.id.tv_space, 6);
        sViewsWithIds.put(R.id.tv_agree, 7);
        sViewsWithIds.put(R.id.tv_un_agree, 8);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1, so hasPendingBindings is true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public AppDialogPrivacyFullBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 covers root slot 0 plus the eight id slots 1 to 8 defined above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AppDialogPrivacyFullBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are tracked, which fits onFieldChange always returning
        // false; each cast index matches sViewsWithIds, for example tv_content to 1 becomes
        // tvContent.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on this so flag changes from other threads are not lost.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for any variableId and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole binding pass here, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
}
