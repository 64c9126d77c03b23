/*
 * Binding for the web page screen: it looks up the title bar with its back, title and close
 * buttons, the progress bar, the container that holds the web content, and the network error block
 * with its reload button. It registers no observables and binds no data, so callers drive every
 * view directly.
 */
package com.sytero.module.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sytero.library.base.databinding.BaseDataBinding;
import com.sytero.module.common.BR;
import com.sytero.module.common.R;

public class MainActWebviewBinding extends BaseDataBinding {
    private static final SparseIntArray sViewsWithIds = ids(R.id.titleContainer, R.id.webViewBack, R.id.webViewTitle,
            R.id.webViewClose, R.id.progressBar, R.id.webViewLayout, R.id.llNetError, R.id.btnReload);
    public final FrameLayout titleContainer;
    public final TextView webViewBack;
    public final TextView webViewTitle;
    public final TextView webViewClose;
    public final ProgressBar progressBar;
    public final FrameLayout webViewLayout;
    public final LinearLayout llNetError;
    public final TextView btnReload;

    public MainActWebviewBinding(DataBindingComponent component, View root) {
        this(component, root, views(component, root, sViewsWithIds));
    }

    private MainActWebviewBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 0 observable slots, since nothing here is observed.
        super(component, root, 0);
        // Indexes follow the order of the ids in sViewsWithIds, counting from 1; keep both lists
        // in step when adding a view.
        titleContainer = (FrameLayout) bindings[1];
        webViewBack = (TextView) bindings[2];
        webViewTitle = (TextView) bindings[3];
        webViewClose = (TextView) bindings[4];
        progressBar = (ProgressBar) bindings[5];
        webViewLayout = (FrameLayout) bindings[6];
        llNetError = (LinearLayout) bindings[7];
        btnReload = (TextView) bindings[8];
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports BR.viewModel as handled but keeps no reference, so setting it changes no view.
        return variableId == BR.viewModel;
    }
}
