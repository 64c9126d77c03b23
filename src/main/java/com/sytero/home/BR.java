/*
 * Integer ids of binding variables; each setVariable compares its argument against these values.
 */
package com.sytero.home;

public class BR {
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int dataBean = 2;
    public static final int item = 3;
    public static final int viewModel = 4;
}
