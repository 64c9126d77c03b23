/*
 * Runs once per process when Android creates the Application. It initialises the ARouter router,
 * the shared Utils, the account channel read from a string resource, the ad SDK, and the big-image
 * viewer with a Glide loader.
 */
package com.sytero.yxiang;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.sytero.library.base.account.AccountManager;
import com.sytero.library.base.utils.Utils;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        Utils.init(this);
        AccountManager.channel = getString(R.string.channel);
        TTAdSdk.init(this);
        BigImageViewer.initialize(GlideImageLoader.with(this));
    }
}
