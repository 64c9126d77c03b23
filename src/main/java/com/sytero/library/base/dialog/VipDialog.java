/*
 * Retention dialog that shows the time left on an offer. The left button reports false and the
 * right button reports true to the listener. Neither button dismisses the dialog, so the listener
 * decides what happens.
 */
package com.sytero.library.base.dialog;

import android.content.Context;

import com.sytero.library.base.interfaces.DataResponseListener;
import com.sytero.library.base.utils.TimeUtil;

/** 离开会员页挽留：显示优惠剩余时间，立即开通 → true，残忍离开 → false */
public class VipDialog extends AlertDialog {
    private DataResponseListener<Boolean> listener;

    public VipDialog(Context context, long seconds) {
        super(context);
        setTitle("限时优惠即将结束");
        // Seconds are multiplied by 1000 before formatting, so 90 seconds is passed as 90000.
        setMessage("优惠剩余 " + TimeUtil.stringForTime((int) (seconds * 1000)));
        setLeftButton("残忍离开", v -> answer(false));
        setRightButton("立即开通", v -> answer(true));
    }

    private void answer(boolean open) {
        if (listener != null) {
            listener.onResponse(open);
        }
    }

    public void setListener(DataResponseListener<Boolean> listener) {
        this.listener = listener;
    }
}
