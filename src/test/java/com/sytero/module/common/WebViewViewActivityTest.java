/*
 * Drives WebViewViewActivity through its ARouter route under Robolectric. Each test opens the
 * screen with a url, a title and a showClose flag, reaches the page's JavaScript bridge through
 * the WebView's shadow, and checks how the screen answers. The helpers need the WebView to be the
 * first child of webViewLayout and the bridge to be registered as AndroidInterface. The main
 * looper is paused, so work the screen posts to the main thread runs only when waitForIdle idles
 * it; that is why most bridge calls are followed by waitForIdle.
 */
package com.sytero.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sytero.library.base.account.AccountManager;
import com.sytero.library.base.dialog.LoginDialog;
import com.sytero.library.base.event.BaseSimpleEvent;
import com.sytero.module.common.activity.WebViewViewActivity;
import com.sytero.support.AppTestBase;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


public class WebViewViewActivityTest extends AppTestBase {

    /**
     * Navigates by route rather than building the Intent by hand, so the url, title and showClose
     * extras arrive as a real caller sends them. The started Intent is then taken from the
     * application shadow and the activity is fully set up from it.
     */
    private WebViewViewActivity open(String url, boolean showClose) {
        ARouter.getInstance().build("/common/view/webView").withString("url", url)
                .withString("title", "服务协议").withBoolean("showClose", showClose).navigation();
        // Fails here, before any setup runs, if the route resolves to a class other than
        // WebViewViewActivity.
        Intent started = nextStarted();
        assertEquals(WebViewViewActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewViewActivity.class, started).setup().get();
    }

    /**
     * Takes child 0 of webViewLayout, so the activity must add its WebView to that container as
     * the first view.
     */
    private static WebView webView(Activity activity) {
        return (WebView) ((android.view.ViewGroup) activity.findViewById(R.id.webViewLayout)).getChildAt(0);
    }

    private static WebViewViewActivity.WebAppInterface js(Activity activity) {
        // The shadow keeps the object that was passed to addJavascriptInterface, so the test can
        // call the bridge methods directly, as the page's script would.
        return (WebViewViewActivity.WebAppInterface) shadowOf(webView(activity)).getJavascriptInterface("AndroidInterface");
    }

    @Test
    public void routeShowsTitleLoadsUrlAndJsInterfaceWorks() throws InterruptedException {
        String url = base + "agreement?name=x";
        WebViewViewActivity activity = open(url, false);
        assertEquals("服务协议", ((TextView) activity.findViewById(R.id.webViewTitle)).getText().toString());
        assertEquals(url, shadowOf(webView(activity)).getLastLoadedUrl());
        assertTrue(webView(activity).getSettings().getJavaScriptEnabled());

        // goWeiChat runs on its own thread, as a bridge call from the page would arrive off the
        // main thread. Joining the thread and then idling the looper lets the dialog it posts to
        // the main thread show before the assertions.
        Thread bridge = new Thread(js(activity)::goWeiChat);
        bridge.start();
        bridge.join();
        waitForIdle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // No idling happens before the check, so goFinish must call finish before it returns.
        js(activity).goFinish();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeButtonTokenAndFinishEvent() {
        WebViewViewActivity activity = open(base + "agreement?name=y", true);
        View close = activity.findViewById(R.id.webViewClose);
        assertEquals(View.VISIBLE, close.getVisibility());
        // The close button changes only after the looper has been idled, because the change is
        // applied on the main thread.
        js(activity).hideCloseButton();
        waitForIdle();
        assertEquals(View.INVISIBLE, close.getVisibility());

        AccountManager.login("token-demo", "印象用户");
        ShadowWebView shadow = shadowOf(webView(activity));
        // Calling shouldOverrideUrlLoading directly moves the page to another origin. getToken
        // must then evaluate no script, so the last evaluated JavaScript stays null.
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView(activity), "https://other.example/page");
        js(activity).getToken();
        waitForIdle();
        assertNull("a page of another origin gets no token", shadow.getLastEvaluatedJavascript());
        // Back on a url under base, getToken answers with the logged-in token through
        // getTokenSuccess.
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView(activity), base + "agreement?name=z");
        js(activity).getToken();
        waitForIdle();
        assertEquals("javascript:getTokenSuccess('token-demo')", shadow.getLastEvaluatedJavascript());

        // Nothing idles the looper before the check, so the FINISH_CLOSE_VIEW event must be
        // handled during post and finish the screen there.
        EventBus.getDefault().post(new BaseSimpleEvent<Integer>("FINISH_CLOSE_VIEW"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileChooserResultAndSavedImage() {
        WebViewViewActivity activity = open(base + "agreement?name=z", false);
        // A one-element array, so that the lambda can store the Uris it is handed.
        Uri[][] received = new Uri[1][];
        shadowOf(webView(activity)).getWebChromeClient().onShowFileChooser(webView(activity), value -> received[0] = value, null);
        // The chooser Intent that the activity started is answered with RESULT_OK and a data Uri,
        // which must reach the file-chooser callback as element 0.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertEquals(Uri.parse("content://media/1"), received[0][0]);
        List<Boolean> answers = new ArrayList<>();
        // Only the alert must be confirmed, which leaves the list as [true]. The confirm is
        // expected to be cancelled, and the test reads that from the confirm's shadow rather than
        // from the list.
        JsResult confirm = new JsResult(r -> answers.add(r.getResult()));
        shadowOf(webView(activity)).getWebChromeClient().onJsAlert(webView(activity), null, "提示", new JsResult(r -> answers.add(r.getResult())));
        shadowOf(webView(activity)).getWebChromeClient().onJsConfirm(webView(activity), null, "确定?", confirm);
        assertEquals("the alert is answered", Arrays.asList(true), answers);
        assertTrue("the confirm is answered", shadowOf(confirm).wasCancelled());

        // After idling, the external images table must hold exactly one row, so the data URI
        // handed to saveImage must be written to the media store.
        js(activity).saveImage("data:image/png;base64,iVBORw0KGgo=");
        waitForIdle();
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertNotNull(cursor);
            assertEquals(1, cursor.getCount());
        }
    }

    /**
     * Opening the screen with an empty url is expected to end in a NullPointerException somewhere
     * in routing or setup.
     */
    @Test(expected = NullPointerException.class)
    public void emptyUrlThrows() {
        open("", false);
    }

    /**
     * Runs only the tasks already due on the paused main looper and does not wait for other
     * threads; that is why the bridge thread is joined first.
     */
    private static void waitForIdle() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
