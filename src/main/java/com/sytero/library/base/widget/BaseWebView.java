/*
 * A WebView subclass with only the Context constructor, so it is built in code rather than
 * inflated.
 */
package com.sytero.library.base.widget;

import android.content.Context;
import android.webkit.WebView;

public class BaseWebView extends WebView {
    public BaseWebView(Context context) {
        super(context);
    }
}
