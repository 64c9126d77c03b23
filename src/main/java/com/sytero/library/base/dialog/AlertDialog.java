/*
 * Dialog with a title, a message and left and right buttons from one layout. Every part starts
 * hidden and becomes visible only when its setter is called, so unused parts take no space.
 * Subclasses build their content by calling these setters in their constructors.
 */
package com.sytero.library.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sytero.library.base.R;

/**
 * 提示框：标题、内容和左右两个按钮，未设置的部分不显示
 */
public class AlertDialog extends Dialog {
    protected final TextView tvTitle;
    protected final TextView tvMessage;
    protected final TextView tvLeft;
    protected final TextView tvRight;

    public AlertDialog(Context context) {
        super(context);
        // Must come before setContentView; the window title is off because setTitle below writes
        // into the layout's own title view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_dialog_alert);
        if (getWindow() != null) {
            // A transparent window background lets the layout's own background and corners show.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_message);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        // Hidden with GONE so unset parts do not leave gaps.
        tvTitle.setVisibility(View.GONE);
        tvMessage.setVisibility(View.GONE);
        tvLeft.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        show(tvTitle, title, null);
    }

    public void setMessage(CharSequence message) {
        show(tvMessage, message, null);
    }

    public void setLeftButton(CharSequence text, View.OnClickListener listener) {
        show(tvLeft, text, listener);
    }

    public void setRightButton(CharSequence text, View.OnClickListener listener) {
        show(tvRight, text, listener);
    }

    /**
     * A null listener keeps whatever click listener the view already had rather than clearing it.
     */
    protected void show(TextView view, CharSequence text, View.OnClickListener listener) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
        if (listener != null) {
            view.setOnClickListener(listener);
        }
    }
}
