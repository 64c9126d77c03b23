/*
 * Drives the VIP purchase screens through product listing, payment-channel choice, payment and the
 * dialogs that follow. open() waits for the three listed products. pay() sends the payment request
 * to PaymentActivity and feeds its result back with receiveResult, so the screen handles it as a
 * returned activity result. For one payment the test instance registers on EventBus to count
 * refresh events.
 */
package com.sytero.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.payment.standin.PaymentActivity;
import com.sytero.host.ServerStandIn;
import com.sytero.library.base.account.AccountManager;
import com.sytero.library.base.dialog.AlertBottomDialog;
import com.sytero.library.base.dialog.VipConfirmDialog;
import com.sytero.library.base.dialog.VipDialog;
import com.sytero.library.base.event.BaseSimpleEvent;
import com.sytero.mine.activity.VipViewActivity;
import com.sytero.mine.activity.VipViewActivity2;
import com.sytero.module.common.pay.PayManager;
import com.sytero.support.AppTestBase;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class VipScreensTest extends AppTestBase {


    /** Opens a VIP screen and waits until the products are listed (the type-1 one preselected). */
    private <A extends Activity> A open(Class<A> type) throws Exception {
        A activity = Robolectric.buildActivity(type).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The price label is awaited too, so the preselected product has been applied before the
        // checks.
        waitFor(() -> list.getChildCount() == 3 && text(activity, R.id.tvPayPrice).length() > 0);
        assertEquals(3, list.getChildCount());
        assertTrue(list.getChildAt(0).isSelected());
        return activity;
    }

    /** Pays on the payment stand-in and hands its answer back, as the host does. */
    private Intent pay(Activity activity) throws Exception {
        activity.findViewById(R.id.tvPay).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The payment request is started asynchronously, so the test polls with peek, which leaves
        // the request queued, and then takes it.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(PayManager.REQUEST_CODE_PAYMENT, request.requestCode);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, request.intent).setup().get();
        // The result code and intent PaymentActivity has set after setup are what the VIP screen
        // receives.
        shadow.receiveResult(request.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        return request.intent;
    }

    @Test
    public void vipListsProductsSwitchesPaymentAndShowsTheUnpaidAnswer() throws Exception {
        VipViewActivity activity = open(VipViewActivity.class);
        // Alipay is the initial channel, and ¥198.0 is the preselected product's price.
        assertEquals("支付宝支付 ¥198.0", text(activity, R.id.tvPayPrice));
        assertEquals("立即开通", text(activity, R.id.tvPay));
        // For a non-member a countdown runs, and its shown value begins with 14:.
        waitFor(() -> text(activity, R.id.tvTime).startsWith("14:"));
        assertTrue(text(activity, R.id.tvTime).startsWith("14:"));

        activity.findViewById(R.id.wxContainer).performClick();
        settle();
        assertEquals("微信支付 ¥198.0", text(activity, R.id.tvPayPrice));
        // The WeChat order is JSON carrying a prepayid. The unpaid answer appears in an
        // AlertBottomDialog as status, message and reason on three lines.
        Intent order = pay(activity);
        assertTrue(order.getStringExtra("order").contains("\"prepayid\":\"prepay-YX"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertBottomDialog);
        assertEquals("fail\n未支付\n支付应用不可用（wx）",
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());

        // Back on an unpaid non-member screen shows a VipDialog instead of closing.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        assertTrue(!activity.isFinishing());
    }

    /**
     * JUnit makes a new instance per test, so the count starts at 0 in each.
     */
    private int refreshEvents;

    /**
     * EventBus delivers each posted BaseSimpleEvent while this instance is registered, and only
     * REFRESH_USER_INFO_DATA is counted.
     */
    @Subscribe
    public void onEvent(BaseSimpleEvent<Object> event) {
        if ("REFRESH_USER_INFO_DATA".equals(event.getEventId())) {
            refreshEvents++;
        }
    }

    @Test
    public void alipayOrderAndSuccessfulPaymentConfirmAndClose() throws Exception {
        VipViewActivity activity = open(VipViewActivity.class);
        EventBus.getDefault().register(this);
        // Makes PaymentActivity's next answer a success, so the screen confirms instead of showing
        // the unpaid dialog.
        PaymentActivity.answerNextWithSuccess();
        Intent order = pay(activity);
        // Unregistered straight after paying, so only events from this payment are counted.
        EventBus.getDefault().unregister(this);
        // The Alipay order is a query string that begins with out_trade_no.
        assertTrue(order.getStringExtra("order").startsWith("out_trade_no=YX"));
        assertEquals("alipay", order.getStringExtra("channel"));
        assertEquals(1, refreshEvents);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VipConfirmDialog);
        // The confirm dialog's right button closes the VIP screen.
        dialog.findViewById(R.id.tv_right).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vipMemberGetsRenewalWithoutCountdown() throws Exception {
        // A member gets the renewal label and no countdown, and back closes the screen at once.
        AccountManager.isVip = true;
        VipViewActivity activity = open(VipViewActivity.class);
        assertEquals("立即续费", text(activity, R.id.tvPay));
        assertEquals(View.GONE, activity.findViewById(R.id.tvTime).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vip2RetriesAfterAFailedProductRequest() throws Exception {
        // With ServerStandIn down, this screen's product request fails and its centre shows the
        // retry text.
        ServerStandIn.stop();
        VipViewActivity2 activity = Robolectric.buildActivity(VipViewActivity2.class).setup().get();
        View center = activity.findViewById(R.id.centerContainer);
        waitFor(() -> hasText(center, "网络错误,点击重试"));
        assertTrue(hasText(center, "网络错误,点击重试"));
        List<Throwable> errors = new ArrayList<>();
        // While the server is still down, another screen is opened with an Rx handler collecting
        // otherwise undelivered errors. None arrive, and that screen stays open.
        RxJavaPlugins.setErrorHandler(errors::add);
        Activity other = Robolectric.buildActivity(com.sollelin.mine.activity.VipActivity2.class).setup().get();
        settle();
        RxJavaPlugins.reset();
        assertEquals("[]", errors.toString());
        assertFalse(other.isFinishing());
        ServerStandIn.start(base);
        ((android.view.ViewGroup) center).getChildAt(1).performClick();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void otherVersionScreensListProducts() throws Exception {
        // open() itself asserts three products and the preselection for each screen.
        assertNotNull(open(com.sollelin.mine.activity.VipActivity.class));
        assertNotNull(open(com.sollelin.mine.activity.VipActivity2.class));
    }

}
