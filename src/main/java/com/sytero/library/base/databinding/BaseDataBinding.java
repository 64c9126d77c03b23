package com.sytero.library.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Shared part of the hand-written bindings (what the data-binding compiler would generate in each):
 * the slot table of the bound view ids, a dirty flag, and a rebind when a registered observable changes.
 */
public abstract class BaseDataBinding extends ViewDataBinding {
    private boolean dirty = true;

    protected BaseDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        setRootTag(root);
    }

    /** Slot 0 is the root; the view with ids[i] goes into slot i + 1. */
    protected static SparseIntArray ids(int... ids) {
        SparseIntArray slots = new SparseIntArray();
        for (int i = 0; i < ids.length; i++) {
            slots.put(ids[i], i + 1);
        }
        return slots;
    }

    protected static Object[] views(DataBindingComponent component, View root, SparseIntArray ids) {
        return mapBindings(component, root, ids.size() + 1, null, ids);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        bind();
    }

    /** Sets the views from the variables and registers the observables it reads. */
    protected void bind() {
    }
}
