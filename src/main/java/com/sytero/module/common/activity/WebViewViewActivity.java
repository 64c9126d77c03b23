/*
 * Shows a routed web page in a WebView set up from values the router injects, with a title bar,
 * back and close buttons, a loading animation and a network-error panel with a reload button.
 * initUi requires a non-empty url, then builds the WebView, wires the views and loads the url. Two
 * client subclasses drive progress, title and error display, and a JavaScript bridge named
 * AndroidInterface lets the page call into the activity, posting view work to the main thread. A
 * page file input keeps its pending callback in a field until onActivityResult delivers the chosen
 * URIs or null.
 */
package com.sytero.module.common.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sytero.library.base.BaseViewActivity;
import com.sytero.library.base.account.AccountManager;
import com.sytero.library.base.dialog.ListDialog;
import com.sytero.library.base.dialog.LoginDialog;
import com.sytero.library.base.event.BaseSimpleEvent;
import com.sytero.library.base.utils.FileUtils;
import com.sytero.library.base.utils.NetWorkUtil;
import com.sytero.library.base.utils.RxJavaManager;
import com.sytero.library.base.utils.StringUtils;
import com.sytero.library.base.utils.ToastUtil;
import com.sytero.library.base.utils.Utils;
import com.sytero.library.base.viewmodel.NoViewModel;
import com.sytero.library.base.widget.BaseWebView;
import com.sytero.library.base.widget.loadView.ULoadView;
import com.sytero.module.common.BR;
import com.sytero.module.common.R;
import com.sytero.module.common.databinding.MainActWebviewBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * des:通用WebView页面
 */
@Route(path = "/common/view/webView")
public class WebViewViewActivity extends BaseViewActivity<MainActWebviewBinding, NoViewModel> {
    /**
     * Request code that ties the chooser started in openImageChooserActivity to the matching
     * branch of onActivityResult.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * When true, the first finished page load starts one more reload, then the flag is cleared so
     * the extra reload happens only once.
     */
    @Autowired
    protected boolean isReload;
    @Autowired
    protected byte[] ivVrImage;
    /**
     * Start address; initUi rejects it when empty, and getToken compares the current page's scheme
     * and authority against it.
     */
    @Autowired
    protected String url;
    @Autowired
    protected String vrImageUrl;
    @Autowired
    protected boolean isVR;
    @Autowired
    protected boolean isNeedLogin;
    @Autowired
    protected boolean isClearCacheWithOnCreate;//启动时是否清理缓存（默认false）
    @Autowired
    protected boolean isClearHistoryWithOnCreate;//启动时是否清理历史记录（默认false）
    @Autowired
    protected String title;//标题
    @Autowired
    protected boolean isShowToolbar = true;//是否显示WebView标题（默认显示）
    @Autowired
    protected boolean isAutoTitle;//是否自动修改标题（即WebView加载的标题）默认不自动
    /**
     * When non-empty, wrapped into a function named updateJs and run on each resource load.
     */
    @Autowired
    protected String jsStr;//要注入页面的js代码
    @Autowired
    protected boolean showClose;//是否显示关闭按钮
    /**
     * Built in code rather than inflated; set to null in onDestroy, which is why several methods
     * check it first.
     */
    protected BaseWebView mWebView;
    /**
     * Single-URI callback stored by the openFileChooser overloads; answered and cleared in
     * onActivityResult.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Multi-URI callback from onShowFileChooser; answered and cleared in onActivityResultAboveL.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private ULoadView loadView;
    private ListDialog typeListDialog;
    private boolean isweixinPlay;

    @Override
    public void initDataParam() {
        // Fills the @Autowired fields from the launching intent's extras; initUi and both clients
        // read those fields.
        ARouter.getInstance().inject(this);
        // Needed for the @Subscribe finish method to receive events; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main_act_webview;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initUi() {
        // A null or empty url stops startup here with a NullPointerException, before any view is
        // built.
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("WebRequest can not null !");
        }
        // Order matters: initView adds mWebView to the layout and load calls loadUrl on it, so the
        // WebView must exist first.
        initWebView();
        initView();
        load();
    }


    /*初始化WebView设置*/
    private void initWebView() {
        // Created in code so initView can put it into webViewLayout after clearing that container.
        mWebView = new BaseWebView(this);
        mWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //获取WebView设置
        WebSettings setting = mWebView.getSettings();
        //开启JavaScript支持
        setting.setJavaScriptEnabled(true);
        //允许JS本地方法(window.open等)，true才会打开新的webView
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启数据库存储功能
        setting.setDatabaseEnabled(true);
        //开启缓存功能
        setting.setAppCacheEnabled(true);
        //设置缓存路径
        setting.setAppCachePath(mWebView.getContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        //开启dom缓存功能
        setting.setDomStorageEnabled(true);
        //设置缓存模式为：默认的cache模式，只要是缓存过的做缓存
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setAllowContentAccess(true);
        setting.setMediaPlaybackRequiresUserGesture(false);
        //开启JS调用Android函数，h5使用 window.AndroidInterface.goWeiChat();
        mWebView.addJavascriptInterface(new WebAppInterface(this), "AndroidInterface");
        //Android 5.0及以上系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //开启http与https混合模式
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //允许访问文件
        setting.setAllowFileAccess(true);
        //设置文本编码格式
        setting.setDefaultTextEncodingName("utf-8");
        //支持缩放
        setting.setSupportZoom(true);
        // Pages whose url ends with that file name are laid out without the wide viewport; all
        // others use it and zoom out to fit the screen width.
        if (url != null && url.endsWith("ErrCLogInfo.html")) {
            setting.setUseWideViewPort(false);
        } else {
            setting.setUseWideViewPort(true);//关键点
            setting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        }
        setting.setAllowFileAccessFromFileURLs(true);
        //去除滚动白边
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Passing true also deletes the cached files on disk, not just the in-memory cache.
        if (isClearCacheWithOnCreate) {
            mWebView.clearCache(true);
        }
        if (isClearHistoryWithOnCreate) {
            mWebView.clearHistory();
        }
        // Both clients are inner classes, so their callbacks update this activity's title,
        // progress bar and loading view.
        mWebView.setWebViewClient(new WebViewClientImpl());
        mWebView.setWebChromeClient(new WebChromeClientImpl());
    }


    private void initView() {
        /*加载动画*/
        loadView = new ULoadView(mBinding.webViewLayout);
        // The title bar is shown first, then showToolbar hides it again when isShowToolbar is
        // false.
        mBinding.titleContainer.setVisibility(View.VISIBLE);
        mBinding.webViewTitle.setText(title);
        showToolbar(isShowToolbar);
        mBinding.webViewBack.setOnClickListener(v -> goBack());
        /*添加view到容器*/
        mBinding.webViewLayout.removeAllViews();
        mBinding.webViewLayout.addView(mWebView);
        // When online, blanks the current body, clears the view, reloads, and swaps the error
        // panel back for the WebView; when offline it only shows a toast.
        mBinding.btnReload.setOnClickListener(v -> {
            if (NetWorkUtil.isConnected()) {
                mWebView.loadUrl("javascript:document.body.innerHTML=\"\"");
                mWebView.clearView();
                mWebView.reload();
                showWebView();
            } else {
                ToastUtil.Short(getString(R.string.err_no_network));
            }
        });
        // The close button stays hidden unless the router asked for it or the page calls
        // showCloseButton.
        if (showClose) {
            showCloseBtn();
        }
    }

    private void showCloseBtn() {
        mBinding.webViewClose.setVisibility(View.VISIBLE);
        // Finishes the activity outright, skipping the WebView history that the back button walks.
        mBinding.webViewClose.setOnClickListener(v -> finishActivity());
    }

    private void hideCloseBtn() {
        // INVISIBLE rather than GONE keeps the button's space in the title bar.
        mBinding.webViewClose.setVisibility(View.INVISIBLE);
    }


    /*加载页面*/
    protected void load() {
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }


    /*处理WebViewClient*/
    private final class WebViewClientImpl extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            // Runs on every resource the page loads, so a page with ten images re-defines and
            // re-runs the script at least ten times.
            if (!StringUtils.isEmpty(jsStr)){
                updateUrlContent();
            }
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false leaves a null url to the WebView's default handling.
            if (url == null) {
                return false;
            }
            // Subclass hook runs first; when it returns true, nothing below runs.
            if (onShouldOverrideUrlLoading(view, url)) {
                return true;
            }
            try {
                if (url.startsWith("weixin://")) { //微信跳转
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                    return true;
                }
            } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                return false;
            }

            // Every other url, http or not, is loaded in this same WebView, and true tells the
            // WebView the load was handled here.
            view.loadUrl(url);//在当前的webview中跳转到新的url
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // A certificate error cancels the request, so the page is not shown.
            handler.cancel();// 证书校验失败时拒绝加载
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error panel only appears when the device is offline; other load errors leave the
            // WebView's own content in place.
            if (!NetWorkUtil.isConnected()) {
                showNetError();
            }
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isAutoTitle) {
                mBinding.webViewTitle.setText(view.getTitle());
            }
            // The reload fires onPageFinished again, but the flag is already false by then, so it
            // does not loop.
            if (isReload) {
                mWebView.reload();
                isReload = false;
            }
            mBinding.progressBar.setVisibility(View.GONE);
            loadView.hideGif();
            // Subclass hook, called after the progress bar and animation are hidden.
            WebViewViewActivity.this.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mBinding.progressBar.setVisibility(View.VISIBLE);
            loadView.showOnlyLoadingGif();
        }
    }

    private void updateUrlContent() {
        // Example: jsStr "a();" gives "javascript:function updateJs() {a();}"; the second loadUrl
        // then calls that function in the page.
        String jsText = "javascript:function updateJs() {" + jsStr + "}";
        mWebView.loadUrl(jsText);
        mWebView.loadUrl("javascript:updateJs();");
    }


    /**
     * Empty hook for subclasses, called at the end of each page finish.
     */
    protected void onPageFinished(WebView view, String url) {
    }

    /**
     * Hook for subclasses; returning true claims the url before the weixin and default handling.
     */
    protected boolean onShouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void showToolbar(boolean isShowToolbar) {
        if (isShowToolbar) {
            mBinding.titleContainer.setVisibility(View.VISIBLE);
        } else {
            mBinding.titleContainer.setVisibility(View.GONE);
        }
    }

    private void showNetError() {
        // Guards against calls after onDestroy has set mWebView to null.
        if (mWebView == null) {
            return;
        }
        mWebView.setVisibility(View.GONE);
        mBinding.llNetError.setVisibility(View.VISIBLE);
    }

    private void showWebView() {
        mWebView.setVisibility(View.VISIBLE);
        mBinding.llNetError.setVisibility(View.GONE);
    }

    private void finishActivity() {
        finish();
    }

    /*js方法*/
    public class WebAppInterface {
        /**
         * The context is ignored; the methods reach the enclosing activity directly.
         */
        WebAppInterface(Context c) {
        }

        /**
         * 调起微信
         */
        @JavascriptInterface
        public void goWeiChat() {
            // Bridge methods are called off the main thread, so view and dialog work is posted
            // through runUI.
            RxJavaManager.runUI(WebViewViewActivity.this::onClickWeiChat);
        }

        @JavascriptInterface
        public void goFinish() {
            // Calls finish from the bridge thread without posting to the main thread.
            finishActivity();
        }

        @JavascriptInterface
        public void goBack() {
            RxJavaManager.runUI(() -> WebViewViewActivity.this.goBack());
        }


        @JavascriptInterface
        public void showCloseButton() {
            RxJavaManager.runUI(WebViewViewActivity.this::showCloseBtn);
        }

        @JavascriptInterface
        public void hideCloseButton() {
            RxJavaManager.runUI(WebViewViewActivity.this::hideCloseBtn);
        }

        /**
         * 打开百度网盘App
         */
        @JavascriptInterface
        public void openBaiduSaveApp() {
            // Checks that a fixed package is installed; getLaunchIntentForPackage can still return
            // null when it has no launcher activity, and then nothing happens.
            boolean canNext = Utils.checkPackInfo("com.baidu.netdisk");
            if (canNext) {
                PackageManager packageManager = WebViewViewActivity.this.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.baidu.netdisk");
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    WebViewViewActivity.this.startActivity(intent);
                }
            } else {
                //提示用户下载百度网盘
                ToastUtil.Short("请先下载百度网盘App");
            }
        }

        @JavascriptInterface
        public void openActivity(String number) {
        }


        @JavascriptInterface
        public void openCharge(String url) {
            RxJavaManager.runUI(() -> {
            });
        }

        @JavascriptInterface
        public void getToken() {
            RxJavaManager.runUI(() -> {
                // Only a page of the opened page's origin gets the token.
                Uri page = Uri.parse(String.valueOf(mWebView.getUrl())), start = Uri.parse(url);
                if (!TextUtils.equals(page.getScheme() + "://" + page.getAuthority(), start.getScheme() + "://" + start.getAuthority())) {
                    return;
                }
                // Calls the page's getTokenSuccess function with the account token inside single
                // quotes; the script's return value is ignored.
                mWebView.evaluateJavascript("javascript:" + "getTokenSuccess('" + AccountManager.getToken() + "')", value -> {

                });
            });
        }


        @JavascriptInterface
        public void openWebView(String _url) {
        }

        @JavascriptInterface
        public void showTypeListDialog(String types) {
        }

        /**
         * 用浏览器打开页面传入的链接
         */
        @JavascriptInterface
        public void byBrowser(String url) {//浏览器打开
            Intent it = new Intent();
            it.setAction(Intent.ACTION_VIEW);
            it.setData(Uri.parse(url));
            // When no app can handle the url, resolveActivity returns null and nothing is started,
            // so no exception is thrown.
            ComponentName cn = it.resolveActivity(WebViewViewActivity.this.getPackageManager());
            if (cn != null) {
                WebViewViewActivity.this.startActivity(it);
            }
        }

        /**
         * 保存图片
         */
        @JavascriptInterface
        public void saveImage(String imageBase) {
            WebViewViewActivity.this.runOnUiThread(() -> {
                loadView.showOnlyLoadingGif("保存中...");
                // Expects a data URL such as "data:image/png;base64,AAAA"; the text after the
                // first comma is decoded. A string without a comma has no second element and
                // throws.
                String[] images = imageBase.split(",");
                byte[] buff = Base64.decode(images[1], Base64.DEFAULT);
                // The file is named by the current time in milliseconds; on failure the animation
                // is hidden and no message is shown.
                FileUtils.saveImageFileByByte(WebViewViewActivity.this, buff, System.currentTimeMillis() + ".jpg", b -> {
                    loadView.hideGif();
                    if (b) {
                        ToastUtil.Short("保存成功");
                    }
                });
            });
        }
    }

    public void onClickWeiChat() {
        String token = AccountManager.getToken();
        // Without a token, a login dialog is shown and no chat request is made.
        if (StringUtils.isEmpty(token)) {
            LoginDialog loginDialog = new LoginDialog(WebViewViewActivity.this);
            loginDialog.show();
            return;
        }
        String appId = "YOUR_WX_APP_ID"; // 填应用AppId
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        // The customer service request is only sent when the installed app's support level is at
        // least this value; otherwise the method does nothing.
        if (api.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_CORP_ID"; // 填企业ID
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID";//填客服URL
            api.sendReq(req);
        }
    }

    /**
     * 处理WebChromeClient
     */
    private final class WebChromeClientImpl extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 percent the same cleanup as onPageFinished runs, whichever callback comes
            // first.
            if (newProgress == 100) {
                mBinding.progressBar.setVisibility(View.GONE);
                loadView.hideGif();
            }
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (isAutoTitle) {
                mBinding.webViewTitle.setText(view.getTitle());
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Alerts are confirmed at once without a dialog, so the page's alert() returns
            // immediately.
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // Confirms are cancelled without a dialog, so the page's confirm() always returns
            // false.
            result.cancel();
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            WebViewViewActivity.this.uploadMessage = uploadMsg;
            WebViewViewActivity.this.openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            WebViewViewActivity.this.uploadMessage = uploadMsg;
            WebViewViewActivity.this.openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            WebViewViewActivity.this.uploadMessage = uploadMsg;
            WebViewViewActivity.this.openImageChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            // Returning true commits the activity to call this callback once;
            // onActivityResultAboveL does that, with null on cancel.
            uploadMessageAboveL = uploadMsg;
            WebViewViewActivity.this.openImageChooserActivity();
            return true;
        }
    }

    /**
     * 打开图片选择器
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // The chooser only offers image types, whatever the page's input accepts.
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Nothing is pending, so the result is ignored.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // A cancelled pick or a missing intent gives null.
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            // When both callbacks are set, the multi-URI one wins and the single-URI one is left
            // untouched.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else {
            // A result for any other request code answers a pending callback with null, so the
            // page is not left waiting.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            } else if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }


    @SuppressLint("NewApi")
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        // Only a RESULT_OK with an intent yields URIs; anything else sends null.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // The single data string replaces any clip list: a pick of three images that also
                // carries a data string delivers one URI, not three.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        // Cleared so a later result cannot answer the same callback twice.
        uploadMessageAboveL = null;
    }


    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // Steps back through the WebView history first; with no history it finishes with
        // RESULT_OK.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }


    @Subscribe
    public void finish(BaseSimpleEvent<Integer> event) {
        // Any event with this id closes the page; other ids are ignored.
        if (event != null && "FINISH_CLOSE_VIEW".equals(event.getEventId())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery for this instance.
        EventBus.getDefault().unregister(this);
        if (mWebView == null) {
            return;
        }
        goBack();
        try {
            // Set to null after destroy so the null checks elsewhere skip the dead view.
            mWebView.destroy();
            mWebView = null;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Clears the WebView container in the layout.
        mBinding.webViewLayout.removeAllViews();

    }


}
