// Stand-in for the ad SDK (not served by any registry): the entry point that hands out ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final AdManager MANAGER = new AdManager();

    public static void init(Context context) {
    }

    public static AdManager getAdManager() {
        return MANAGER;
    }

    public static class AdManager {
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative(context);
        }
    }
}
