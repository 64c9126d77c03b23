/*
 * Bare Dialog subclass with only the plain constructor.
 */
package com.sytero.library.base.dialog;

import android.app.Dialog;
import android.content.Context;

/** 列表选择框 */
public class ListDialog extends Dialog {
    public ListDialog(Context context) {
        super(context);
    }
}
