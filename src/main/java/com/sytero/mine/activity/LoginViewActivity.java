package com.sytero.mine.activity;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Route target; declares no behavior of its own.
 */
@Route(path = "/mine/mine/mineFrag/loginByToken")
public class LoginViewActivity extends Activity {
}
