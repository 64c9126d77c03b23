/*
 * Bottom-anchored variant of AlertDialog with one confirm button that closes the dialog and then
 * calls the optional listener.
 */
package com.sytero.library.base.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/** 底部提示框：内容和一个确定按钮，点击后关闭 */
public class AlertBottomDialog extends AlertDialog {
    private View.OnClickListener listener;

    public AlertBottomDialog(Context context) {
        super(context);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
        // Dismisses before calling the listener, so the listener runs with the dialog already
        // closing.
        setRightButton("确定", v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public void setMsgContent(String msg) {
        setMessage(msg);
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
