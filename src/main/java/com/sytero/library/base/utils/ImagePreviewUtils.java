/*
 * Scales a drawable uniformly so that its width fills the ImageView, using an image matrix.
 */
package com.sytero.library.base.utils;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImagePreviewUtils {
    /** 图片按控件宽度缩放 */
    public static void setImageViewMatrix(Drawable drawable, ImageView imageView) {
        // Skips when a size is unknown, e.g. before layout when the view width is still 0, which
        // also avoids dividing by zero.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || imageView.getWidth() <= 0) {
            return;
        }
        // E.g. a 1080 px view and a 540 px image give a scale of 2.0 on both axes, which keeps the
        // aspect ratio.
        float scale = imageView.getWidth() / (float) drawable.getIntrinsicWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(matrix);
    }
}
