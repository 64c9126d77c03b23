package com.sytero.module.doc.activity;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Route target; declares no behavior of its own.
 */
@Route(path = "/document/doc/documentSearch")
public class DocSearchViewActivity extends Activity {
}
