/*
 * Shows a full-size overlay with a spinner and a message over a target view for loading and error
 * states. The overlay is built on the first show and added to the nearest FrameLayout found by
 * walking up from the target, then brought to the front. The loading flag decides which hide call
 * works: hideGif only acts while loading, and hideErrorView only while not loading. In the error
 * state the overlay hides itself when tapped and runs the retry listener.
 */
package com.sytero.library.base.widget.loadView;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sytero.library.base.R;

/**
 * 加载/错误遮罩：盖住目标所在的 FrameLayout（目标本身是 FrameLayout 时盖住目标）
 */
public class ULoadView {
    private final View target;
    private LinearLayout overlay;
    private ProgressBar progressBar;
    private TextView message;
    /**
     * True from showOnlyLoadingGif until hideGif or showError.
     */
    private boolean loading;

    public ULoadView(View target) {
        this.target = target;
    }

    private void attach() {
        // The views are created once and reused for every later show.
        if (overlay == null) {
            overlay = new LinearLayout(target.getContext());
            overlay.setOrientation(LinearLayout.VERTICAL);
            overlay.setGravity(Gravity.CENTER);
            overlay.setBackgroundResource(R.color.white);
            // Being clickable makes the overlay consume taps, so views underneath don't receive
            // them.
            overlay.setClickable(true);
            progressBar = new ProgressBar(target.getContext());
            message = new TextView(target.getContext());
            message.setGravity(Gravity.CENTER);
            // This padding is in raw pixels, not dp.
            message.setPadding(24, 24, 24, 24);
            overlay.addView(progressBar);
            overlay.addView(message);
        }
        // Adds the overlay only while it is detached, so repeated shows don't add it twice.
        if (overlay.getParent() == null) {
            View container = target;
            // The walk starts at the target itself, so a FrameLayout target gets the overlay as
            // its own child. If no FrameLayout is found, the overlay stays detached.
            while (container != null && !(container instanceof FrameLayout)) {
                container = container.getParent() instanceof View ? (View) container.getParent() : null;
            }
            if (container != null) {
                ((ViewGroup) container).addView(overlay, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // Raises the overlay above any siblings added after it.
        overlay.bringToFront();
        overlay.setVisibility(View.VISIBLE);
    }

    public void showOnlyLoadingGif() {
        showOnlyLoadingGif("");
    }

    public void showOnlyLoadingGif(String msg) {
        attach();
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        message.setText(msg);
        // Clears a retry handler left by showError. The overlay stays clickable and still blocks
        // taps.
        overlay.setOnClickListener(null);
    }

    public void hideGif() {
        if (loading) {
            loading = false;
            overlay.setVisibility(View.GONE);
        }
    }

    public boolean isShowLoading() {
        return loading;
    }

    /** 错误提示，点击重试 */
    public void showError(String msg, View.OnClickListener listener) {
        attach();
        loading = false;
        // The spinner is hidden, so only the message shows.
        progressBar.setVisibility(View.GONE);
        message.setText(msg);
        // Hides the overlay before running the listener, so a retry that calls showOnlyLoadingGif
        // ends with the overlay visible.
        overlay.setOnClickListener(v -> {
            hideErrorView();
            listener.onClick(v);
        });
    }

    public void hideErrorView() {
        // Does nothing before the first show or while loading.
        if (overlay != null && !loading) {
            overlay.setVisibility(View.GONE);
        }
    }
}
