/*
 * Non-cancelable message dialog: back key and outside taps do not close it, so the caller must
 * dismiss it.
 */
package com.sytero.library.base.dialog;

import android.content.Context;

/** 加载中提示 */
public class LoadingDialog extends AlertDialog {
    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public void setLoadingMessage(String msg) {
        setMessage(msg);
    }
}
