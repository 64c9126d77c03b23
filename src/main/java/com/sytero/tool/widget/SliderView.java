/*
 * Moves a view sideways so its centre follows either a finger or a stepped automatic position, and
 * reports each new centre x to an optional listener. While autoSlide is set, touches are ignored,
 * so the finger and the automatic steps never drive the view at the same time.
 */
package com.sytero.tool.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** 对比滑块：拖动或自动滑动时报告中心位置 */
public class SliderView extends View {
    private OnViewDragListener listener;
    private boolean autoSlide;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewDragListener(OnViewDragListener listener) {
        this.listener = listener;
    }

    public void setAutoSlide(boolean autoSlide) {
        this.autoSlide = autoSlide;
    }

    /** 自动滑动的第 step 步：中心移到 step * interval（不超过 width） */
    public void autoSlider(int width, int interval, int step) {
        // With width 300 and interval 40, step 5 puts the centre at 200, while step 9 (360) is
        // capped at 300.
        moveCenterTo(Math.min(width, step * interval));
    }

    private void moveCenterTo(float centerX) {
        // setX places the left edge, so half the view's own width is subtracted to centre it on
        // centreX.
        setX(centerX - getWidth() / 2f);
        if (listener != null) {
            listener.onDrag(centerX);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (autoSlide) {
            // Returning false declines the touch, so views underneath can receive it.
            return false;
        }
        // event.getX() is relative to this view, so adding getX() gives the finger's x in the
        // parent's coordinates.
        moveCenterTo(getX() + event.getX());
        return true;
    }

    public interface OnViewDragListener {
        void onDrag(float x);
    }
}
