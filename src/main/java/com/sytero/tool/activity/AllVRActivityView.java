package com.sytero.tool.activity;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.io.Serializable;

/**
 * Route target; declares no behavior of its own.
 */
@Route(path = "/tool/tool/createFrag/videoDownload/all/result")
public class AllVRActivityView extends Activity {
    @Autowired
    public Serializable videoData;
}
