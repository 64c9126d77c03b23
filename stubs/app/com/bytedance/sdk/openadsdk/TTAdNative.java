// Stand-in for the ad SDK (not served by any registry): loads adCount placeholder express ads on the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts no network and never calls onError: loading posts slot.adCount placeholder ads to the
 * main looper and hands them to onNativeExpressAdLoad.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new PlaceholderAd(context));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /** A grey box showing 广告; its × mark opens the dislike dialog: a reason runs onSelected, cancelling it onCancel. */
    static class PlaceholderAd implements TTNativeExpressAd {
        private final FrameLayout view;
        private ExpressAdInteractionListener listener;
        private TTAdDislike.DislikeInteractionCallback dislike;

        PlaceholderAd(Context context) {
            view = new FrameLayout(context);
            view.setBackgroundColor(Color.LTGRAY);
            view.setMinimumHeight(240);
            TextView label = new TextView(context);
            label.setText("广告");
            label.setTextColor(Color.BLACK);
            view.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            TextView close = new TextView(context);
            close.setText("×");
            close.setTextColor(Color.BLACK);
            close.setPadding(16, 0, 16, 0);
            close.setOnClickListener(v -> {
                if (dislike != null) {
                    new AlertDialog.Builder(v.getContext()).setItems(new String[]{"不感兴趣"}, (d, which) -> dislike.onSelected(which, "不感兴趣", false))
                            .setOnCancelListener(d -> dislike.onCancel()).show();
                }
            });
            view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.END));
        }

        @Override
        public View getExpressAdView() {
            return view;
        }

        @Override
        public void render() {
            // Reports success at once with the view's current size, which is zero before layout,
            // and never calls onAdShow, onAdClicked or onRenderFail.
            if (listener != null) {
                listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
            }
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            // The activity is ignored; the × mark shows the dialog from the ad view's own context.
            dislike = callback;
        }
    }
}
