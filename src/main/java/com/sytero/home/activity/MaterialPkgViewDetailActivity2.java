package com.sytero.home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 素材包详情（其他渠道）
 */
@Route(path = "/home/view/homeFrag/sucaiPkg/detail2")
public class MaterialPkgViewDetailActivity2 extends MaterialPkgViewDetailActivity {
}
