/*
 * Routed screen whose fields are filled by name, through ARouter injection, from the extras
 * countdownTime, sucaiPkgDetail and favorableRate.
 */
package com.sytero.home.activity;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sytero.home.domain.SuCaiPkgDetail;

/**
 * Route target; declares no behavior of its own.
 */
@Route(path = "/home/view/homeFrag/sucaiPkg/bill")
public class MaterialPkgViewBillActivity extends Activity {
    @Autowired
    public long countdownTime;
    @Autowired
    public SuCaiPkgDetail sucaiPkgDetail;
    @Autowired
    public int favorableRate;
}
