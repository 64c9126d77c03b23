/*
 * Starts the payment screen for a result and picks the channel by whether WeChat prepay data is
 * present.
 */
package com.sytero.module.common.pay;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.payment.standin.PaymentActivity;

/** 把订单交给支付应用：支付宝为订单串，微信为预支付参数；结果回到 REQUEST_CODE_PAYMENT */
public class PayManager {
    public static final int REQUEST_CODE_PAYMENT = 1001;

    public static void createPayment(Activity activity, PrepayEntity prepayEntity, String orderInfo) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        // A non-null prepayEntity always wins: the channel becomes wx and orderInfo is ignored;
        // otherwise the channel is alipay with orderInfo as given.
        intent.putExtra("channel", prepayEntity != null ? "wx" : "alipay");
        intent.putExtra("order", prepayEntity != null ? new Gson().toJson(prepayEntity) : orderInfo);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
