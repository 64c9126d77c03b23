/*
 * Fixed prompt telling the user to log in first; its button closes the dialog and then routes
 * through ARouter to the login path.
 */
package com.sytero.library.base.dialog;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/** 请先登录：按钮打开登录页 */
public class LoginDialog extends AlertDialog {
    public LoginDialog(Context context) {
        super(context);
        setMessage("请先登录");
        setRightButton("去登录", v -> {
            dismiss();
            ARouter.getInstance().build("/mine/mine/mineFrag/loginByToken").navigation();
        });
    }
}
