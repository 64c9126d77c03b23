package com.sytero.tool.activity;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Route target; declares no behavior of its own.
 */
@Route(path = "/tool/tool/createFrag/material/result")
public class MaResultActivityView extends Activity {
    @Autowired
    public String url;
}
