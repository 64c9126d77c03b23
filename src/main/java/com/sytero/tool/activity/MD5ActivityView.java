package com.sytero.tool.activity;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Route target; declares no behavior of its own.
 */
@Route(path = "/tool/tool/createFrag/video/md5/activity")
public class MD5ActivityView extends Activity {
}
