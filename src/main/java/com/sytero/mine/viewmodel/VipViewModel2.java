/*
 * Variant of VipViewModel that wires a PayAdapter2 to the same select logic and reports a failed
 * product load as a null countdown.
 */
package com.sytero.mine.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sytero.library.base.interfaces.DataResponseListener;
import com.sytero.mine.adapter.PayAdapter2;

/** 会员页 2：商品请求失败时回调 null，由页面显示重试 */
public class VipViewModel2 extends VipViewModel {
    /**
     * Hides the inherited payAdapter field; the parent's PayAdapter still exists and still calls
     * select.
     */
    public PayAdapter2 payAdapter = new PayAdapter2();

    public VipViewModel2(@NonNull Application application) {
        super(application);
        payAdapter.setListener(this::select);
    }

    @Override
    protected void onVipDataFailed(String msg, DataResponseListener<Integer> listener) {
        listener.onResponse(null);
    }
}
