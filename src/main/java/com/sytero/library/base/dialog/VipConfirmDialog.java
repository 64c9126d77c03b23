/*
 * Non-cancelable success notice whose only button dismisses the dialog and then reports true to
 * the listener. There is no path that reports false.
 */
package com.sytero.library.base.dialog;

import android.content.Context;

import com.sytero.library.base.interfaces.DataResponseListener;

/** 开通成功提示，按钮交给监听 */
public class VipConfirmDialog extends AlertDialog {
    private DataResponseListener<Boolean> listener;

    public VipConfirmDialog(Context context) {
        super(context);
        setCancelable(false);
        setTitle("开通成功");
        setRightButton("确定", v -> {
            dismiss();
            if (listener != null) {
                listener.onResponse(true);
            }
        });
    }

    public void setListener(DataResponseListener<Boolean> listener) {
        this.listener = listener;
    }
}
