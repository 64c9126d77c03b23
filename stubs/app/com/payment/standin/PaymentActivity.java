// Stand-in for the payment apps (Alipay / WeChat Pay) that PayManager hands an order to: no payment can be
// made here, so it answers "fail" (unpaid) at once. Only a test's own call to answerNextWithSuccess() makes
// the next answer "success".
package com.payment.standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    private static boolean nextSuccess;

    /** For tests only: the next payment answers success. */
    public static void answerNextWithSuccess() {
        nextSuccess = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        if (nextSuccess) {
            nextSuccess = false;
            result.putExtra("pay_result", "success");
        } else {
            result.putExtra("pay_result", "fail");
            result.putExtra("error_msg", "未支付");
            result.putExtra("extra_msg", "支付应用不可用（" + getIntent().getStringExtra("channel") + "）");
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
