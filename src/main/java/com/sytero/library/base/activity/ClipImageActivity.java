/*
 * Image clip screen; ClipOptions reads the output path from the intent's "outputPath" extra, null
 * when absent.
 */
package com.sytero.library.base.activity;

import android.app.Activity;
import android.content.Intent;

/** 裁剪页：结果里带输出路径 */
public class ClipImageActivity extends Activity {

    public static class ClipOptions {
        private String outputPath;

        public static ClipOptions createFromBundle(Intent intent) {
            ClipOptions options = new ClipOptions();
            options.outputPath = intent.getStringExtra("outputPath");
            return options;
        }

        public String getOutputPath() {
            return outputPath;
        }
    }
}
