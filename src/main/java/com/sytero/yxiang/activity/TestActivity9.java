/*
 * Declares an empty Activity subclass that keeps all default behavior.
 */
package com.sytero.yxiang.activity;

import android.app.Activity;

public class TestActivity9 extends Activity {
}
