package com.sytero.library.photo.activity;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Route target; declares no behavior of its own.
 */
@Route(path = "/image/img/preview")
public class ImagePreviewActivity extends Activity {
}
